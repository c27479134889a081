/*
 * Wires ProDialog to its layout. Eleven views are looked up in the source view and stored in the
 * dialog's fields. The skip and continue views get debounced listeners that call onLaterClicked
 * and onContinueClicked, and the price format string is loaded from resources. The two clickable
 * views are remembered, so unbind can remove their listeners after nulling the fields.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.meldevo.guitartuni.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProDialog_ViewBinding implements Unbinder {

    private ProDialog target;

    /**
     * Kept only so unbind can detach the click listeners. The dialog's own fields are nulled
     * separately.
     */
    private View skipView;
    private View continueView;

    public ProDialog_ViewBinding(ProDialog target, View source) {
        this.target = target;

        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // findRequiredView followed by castView lets one view be both the tvSkip field and the
        // click source for onLaterClicked.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onLaterClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        skipView = view;
        // Debounced, so a burst of taps on skip reaches onLaterClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLaterClicked();
            }
        });

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // The layout must hold a LoopingViewPager with this id, or the lookup throws while
        // binding.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LoopingViewPager.class);
        target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlViewPager'", RelativeLayout.class);
        target.llRow1 = Utils.findRequiredViewAsType(source, R.id.ll_row1, "field 'llRow1'", LinearLayout.class);
        target.llRow2 = Utils.findRequiredViewAsType(source, R.id.ll_row2, "field 'llRow2'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onContinueClicked'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        continueView = view;
        // Same debounced pattern as skip, so a rapid double tap on continue calls onContinue once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueClicked();
            }
        });

        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);

        Context context = source.getContext();
        // Loaded from the source view's context to fill the field marked @BindString.
        target.priceInfoFormat = context.getResources().getString(R.string.pro_price_info_format);
    }

    @Override
    public void unbind() {
        ProDialog target = this.target;
        // A repeat unbind fails here, since the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBackground = null;
        target.tvName = null;
        target.tvSkip = null;
        target.toolbar = null;
        target.viewpager = null;
        target.rlViewPager = null;
        target.llRow1 = null;
        target.llRow2 = null;
        target.tvContinue = null;
        target.tvPriceInfo = null;
        target.layoutBottom = null;

        // Removing both listeners drops the anonymous classes' references back to the dialog.
        skipView.setOnClickListener(null);
        skipView = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
