/*
 * Sets and clears ItemTuning's four bound view fields for ButterKnife, looking each one up by id
 * in source and casting it to the field's type.
 */
package com.meldevo.guitartuni.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldevo.guitartuni.R;

public class ItemTuning_ViewBinding implements Unbinder {
    private ItemTuning target;

    public ItemTuning_ViewBinding(ItemTuning target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or belongs to another view type, so a layout that
        // lacks any of the four fails at bind time.
        target.txtTuningName = Utils.findRequiredViewAsType(source, R.id.txt_tuning_name, "field 'txtTuningName'", TextView.class);
        target.txtTuningNotes = Utils.findRequiredViewAsType(source, R.id.txt_tuning_notes, "field 'txtTuningNotes'", TextView.class);
        target.imvTuningTick = Utils.findRequiredViewAsType(source, R.id.imv_tuning_tick, "field 'imvTuningTick'", ImageView.class);
        target.imvTuningLock = Utils.findRequiredViewAsType(source, R.id.imv_tuning_lock, "field 'imvTuningLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemTuning target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtTuningName = null;
        target.txtTuningNotes = null;
        target.imvTuningTick = null;
        target.imvTuningLock = null;
    }
}
