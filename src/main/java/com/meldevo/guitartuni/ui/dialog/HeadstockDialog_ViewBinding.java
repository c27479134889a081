/*
 * Finds HeadstockDialog's two tick images and two ripple buttons in the source view and assigns
 * them to the dialog's fields. unbind clears them.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class HeadstockDialog_ViewBinding implements Unbinder {
    private HeadstockDialog target;

    public HeadstockDialog_ViewBinding(HeadstockDialog target, View source) {
        this.target = target;

        // Each lookup throws at bind time if its id is missing from the layout or the view is not
        // of the requested class.
        target.imvTickElectric = Utils.findRequiredViewAsType(source, R.id.imv_tick_electric, "field 'imvTickElectric'", ImageView.class);
        target.imvTickAcoustic = Utils.findRequiredViewAsType(source, R.id.imv_tick_acoustic, "field 'imvTickAcoustic'", ImageView.class);
        target.btnGuitarAcoustic = Utils.findRequiredViewAsType(source, R.id.btn_guitar_acoustic, "field 'btnGuitarAcoustic'", RippleView.class);
        target.btnGuitarElectric = Utils.findRequiredViewAsType(source, R.id.btn_guitar_electric, "field 'btnGuitarElectric'", RippleView.class);
    }

    @Override
    public void unbind() {
        HeadstockDialog target = this.target;
        // The first unbind nulls target, so calling unbind again throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvTickElectric = null;
        target.imvTickAcoustic = null;
        target.btnGuitarAcoustic = null;
        target.btnGuitarElectric = null;
    }
}
