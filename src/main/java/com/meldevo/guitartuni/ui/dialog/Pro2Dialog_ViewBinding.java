/*
 * Binds Pro2Dialog's price and continue text views from the source view and loads its price format
 * string from resources. It gives the continue view a debounced click listener that calls
 * onContinueClicked. That view is kept so unbind can detach the listener.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pro2Dialog_ViewBinding implements Unbinder {
    private Pro2Dialog target;

    private View continueView;

    public Pro2Dialog_ViewBinding(Pro2Dialog target, View source) {
        this.target = target;

        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        View view;
        // One lookup serves as both the field and the click target. The message names both uses,
        // so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onContinueClicked'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        continueView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onContinueClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueClicked();
            }
        });

        Context context = source.getContext();
        // Resolved through the source view's context to fill the field marked @BindString in
        // Pro2Dialog.
        target.priceInfoFormat = context.getResources().getString(R.string.pro_price_info_format);
    }

    @Override
    public void unbind() {
        Pro2Dialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPriceInfo = null;
        target.tvContinue = null;

        // Removing the listener drops the anonymous class's reference back to target.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
