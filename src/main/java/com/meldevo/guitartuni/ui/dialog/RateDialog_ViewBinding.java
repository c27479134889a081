/*
 * Finds RateDialog's rating bar, give-us button and next-time text in the source view and assigns
 * them to the dialog's fields. unbind nulls them.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.internal.Utils;

public class RateDialog_ViewBinding implements Unbinder {

    private RateDialog target;

    public RateDialog_ViewBinding(RateDialog target, View source) {
        this.target = target;

        // Lookups throw while binding if an id is missing or its view has another class.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ScaleRatingBar.class);
        target.btnRateGiveUs = Utils.findRequiredViewAsType(source, R.id.btnRateGiveUs, "field 'btnRateGiveUs'", RelativeLayout.class);
        target.btnRateNextTime = Utils.findRequiredViewAsType(source, R.id.btnRateNextTime, "field 'btnRateNextTime'", TextView.class);
    }

    @Override
    public void unbind() {
        RateDialog target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ratingBar = null;
        target.btnRateGiveUs = null;
        target.btnRateNextTime = null;
    }
}
