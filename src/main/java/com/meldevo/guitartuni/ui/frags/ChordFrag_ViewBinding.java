/*
 * Connects ChordFrag's seven view fields to the views of its inflated layout and disconnects them
 * again. ChordFrag binds in onCreateView and unbinds in onDestroyView; after that the fields are
 * null, and showChord returns early.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class ChordFrag_ViewBinding implements Unbinder {
    private ChordFrag target;

    /**
     * Each lookup throws, naming the field, if the id is missing from the layout or the view has
     * another type. The layout must therefore hold all seven views.
     */
    public ChordFrag_ViewBinding(ChordFrag target, View source) {
        this.target = target;

        target.llRoots = Utils.findRequiredViewAsType(source, R.id.ll_roots, "field 'llRoots'", LinearLayout.class);
        target.btnMajor = Utils.findRequiredViewAsType(source, R.id.btn_major, "field 'btnMajor'", TextView.class);
        target.btnMinor = Utils.findRequiredViewAsType(source, R.id.btn_minor, "field 'btnMinor'", TextView.class);
        target.txtChordName = Utils.findRequiredViewAsType(source, R.id.txt_chord_name, "field 'txtChordName'", TextView.class);
        target.txtStrings = Utils.findRequiredViewAsType(source, R.id.txt_strings, "field 'txtStrings'", TextView.class);
        target.txtFingering = Utils.findRequiredViewAsType(source, R.id.txt_fingering, "field 'txtFingering'", TextView.class);
        target.btnChordInstrument = Utils.findRequiredViewAsType(source, R.id.btn_chord_instrument, "field 'btnChordInstrument'", Button.class);
    }

    @Override
    public void unbind() {
        ChordFrag target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoots = null;
        target.btnMajor = null;
        target.btnMinor = null;
        target.txtChordName = null;
        target.txtStrings = null;
        target.txtFingering = null;
        target.btnChordInstrument = null;
    }
}
