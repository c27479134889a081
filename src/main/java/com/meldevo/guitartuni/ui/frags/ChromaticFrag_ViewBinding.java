/*
 * Used through ButterKnife.bind in ChromaticFrag.onCreateView; after unbind the fragment's three
 * text fields are null.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldevo.guitartuni.R;

/**
 * Binds the three text fields of ChromaticFrag; unbind clears them.
 */
public class ChromaticFrag_ViewBinding implements Unbinder {
    private ChromaticFrag target;

    /**
     * A missing id or a view of the wrong type makes the lookup throw, naming the field.
     */
    public ChromaticFrag_ViewBinding(ChromaticFrag target, View source) {
        this.target = target;

        target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_chromatic_note, "field 'txtNote'", TextView.class);
        target.txtCents = Utils.findRequiredViewAsType(source, R.id.txt_chromatic_cents, "field 'txtCents'", TextView.class);
        target.txtFreq = Utils.findRequiredViewAsType(source, R.id.txt_chromatic_freq, "field 'txtFreq'", TextView.class);
    }

    @Override
    public void unbind() {
        ChromaticFrag target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNote = null;
        target.txtCents = null;
        target.txtFreq = null;
    }
}
