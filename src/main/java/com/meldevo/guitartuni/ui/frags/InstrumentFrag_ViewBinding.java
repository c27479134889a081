/*
 * Connects InstrumentFrag's tuning container to its layout and clears it on unbind. A second
 * unbind throws because the target is already cleared.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldevo.guitartuni.R;

public class InstrumentFrag_ViewBinding implements Unbinder {
    private InstrumentFrag target;

    public InstrumentFrag_ViewBinding(InstrumentFrag target, View source) {
        this.target = target;
        // Throws, naming the field, if the layout lacks ll_tunings or that view is not a
        // LinearLayout.
        target.llTunings = Utils.findRequiredViewAsType(source, R.id.ll_tunings, "field 'llTunings'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InstrumentFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTunings = null;
    }
}
