/*
 * Fills and clears ItemTabMain's bound view fields for ButterKnife. The constructor looks each
 * view up by id in source and casts it, and unbind nulls the fields and the link to the target.
 */
package com.meldevo.guitartuni.view.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldevo.guitartuni.R;

public class ItemTabMain_ViewBinding implements Unbinder {
    private ItemTabMain target;

    public ItemTabMain_ViewBinding(ItemTabMain target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws here, naming the field.
        target.imvTabIcon = Utils.findRequiredViewAsType(source, R.id.imv_tab_icon, "field 'imvTabIcon'", ImageView.class);
        target.txtTabName = Utils.findRequiredViewAsType(source, R.id.txt_tab_name, "field 'txtTabName'", TextView.class);
        target.imvTabLock = Utils.findRequiredViewAsType(source, R.id.imv_tab_lock, "field 'imvTabLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemTabMain target = this.target;
        // A second unbind throws, since the first clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvTabIcon = null;
        target.txtTabName = null;
        target.imvTabLock = null;
    }
}
