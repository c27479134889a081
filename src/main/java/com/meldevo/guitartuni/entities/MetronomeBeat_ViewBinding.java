/*
 * Connects a MetronomeBeat to its child views. The constructor finds the label and tick views
 * under source by id and stores them in the row's fields. unbind clears those fields and the
 * target, so a second unbind throws.
 */
package com.meldevo.guitartuni.entities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class MetronomeBeat_ViewBinding implements Unbinder {
    private MetronomeBeat target;

    public MetronomeBeat_ViewBinding(MetronomeBeat target, View source) {
        this.target = target;

        target.txtBeat = Utils.findRequiredViewAsType(source, R.id.txt_beat, "field 'txtBeat'", TextView.class);
        target.imvTick = Utils.findRequiredViewAsType(source, R.id.imv_tick, "field 'imvTick'", ImageView.class);
    }

    @Override
    public void unbind() {
        MetronomeBeat target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBeat = null;
        target.imvTick = null;
    }
}
