/*
 * Finds ChordsDialog's two tick images and two ripple buttons in the source view and stores them
 * in the dialog's package-visible fields. unbind nulls those fields again.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class ChordsDialog_ViewBinding implements Unbinder {
    private ChordsDialog target;

    public ChordsDialog_ViewBinding(ChordsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or has the wrong view type, so the
        // layout must hold all four views.
        target.imvTickGuitar = Utils.findRequiredViewAsType(source, R.id.imv_tick_guitar, "field 'imvTickGuitar'", ImageView.class);
        target.btnGuitarChords = Utils.findRequiredViewAsType(source, R.id.btn_guitar_chords, "field 'btnGuitarChords'", RippleView.class);
        target.imvTickUku = Utils.findRequiredViewAsType(source, R.id.imv_tick_uku, "field 'imvTickUku'", ImageView.class);
        target.btnUkuChords = Utils.findRequiredViewAsType(source, R.id.btn_uku_chords, "field 'btnUkuChords'", RippleView.class);
    }

    @Override
    public void unbind() {
        ChordsDialog target = this.target;
        // target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvTickGuitar = null;
        target.btnGuitarChords = null;
        target.imvTickUku = null;
        target.btnUkuChords = null;
    }
}
