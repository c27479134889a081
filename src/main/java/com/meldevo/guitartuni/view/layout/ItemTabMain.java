/*
 * Builds one tab view from an icon resource and a name, inflating its layout and binding the three
 * child views through ButterKnife before any of them is set. A click on the tab goes to the one
 * OnClickItem set on it, if there is one. refresh recolours the icon tint and the label from the
 * clicked flag, then re-reads the lock, which depends on the lockable flag and the shared Billing
 * purchase state.
 */
package com.meldevo.guitartuni.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldevo.guitartuni.R;

import unnamed.Billing;

/**
 * One tab of the main bar: icon, name, and a lock while the tab needs the premium purchase.
 */
public class ItemTabMain extends LinearLayout {

    @BindView(R.id.imv_tab_icon)
    ImageView imvTabIcon;
    @BindView(R.id.txt_tab_name)
    TextView txtTabName;
    @BindView(R.id.imv_tab_lock)
    ImageView imvTabLock;

    private final int res;
    private final String name;
    private final boolean lockable;
    private boolean clicked;
    private OnClickItem onClickItem;

    public ItemTabMain(Context context, int res, String name, boolean lockable) {
        super(context);
        this.res = res;
        this.name = name;
        this.lockable = lockable;
        inflate(context, R.layout.item_tab_main, this);
        // Binding needs the children inflated on the line above; the setters below would reach
        // null fields without it.
        ButterKnife.bind(this);
        imvTabIcon.setImageResource(res);
        txtTabName.setText(name);
        setOnClickListener(this::notifyClick);
        // Colours start dim, because clicked stays false until setClick is called.
        refresh();
    }

    private void notifyClick(View view) {
        if (onClickItem != null) onClickItem.onClick();
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public void setClick(boolean clicked) {
        this.clicked = clicked;
        refresh();
    }

    public void refresh() {
        int color = getResources().getColor(clicked ? R.color.main_yellow : R.color.main_text_dim);
        imvTabIcon.setImageTintList(ColorStateList.valueOf(color));
        txtTabName.setTextColor(color);
        refreshLock();
    }

    /**
     * Updates only the lock icon and leaves the colours as they are.
     */
    public void refreshLock() {
        imvTabLock.setVisibility(isLocked() ? View.VISIBLE : View.GONE);
    }

    /**
     * A lockable tab stays locked until the premium purchase is made.
     */
    public boolean isLocked() {
        return lockable && !Billing.INSTANCE.isPurchased();
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public interface OnClickItem {
        void onClick();
    }
}
