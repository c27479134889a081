/*
 * Fills the seven view fields of AdTriggerActivity from the inflated layout and clears them again.
 * The constructor looks up each view by id under source and casts it to the field's type. A
 * missing id, or a view of another type, makes the lookup throw with the field named in the
 * message. unbind nulls every field and drops the target, so a second call throws.
 */
package com.meldevo.guitartuni.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class AdTriggerActivity_ViewBinding implements Unbinder {
    private AdTriggerActivity target;

    /**
     * ButterKnife.bind(this) in onCreate creates this binding after setContentView, so source
     * already holds the inflated layout.
     */
    public AdTriggerActivity_ViewBinding(AdTriggerActivity target, View source) {
        this.target = target;

        target.txtTriggerClose = Utils.findRequiredViewAsType(source, R.id.txt_time_close, "field 'txtTriggerClose'", TextView.class);
        target.imvTriggerClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvTriggerClose'", ImageView.class);
        target.btnTriggerClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnTriggerClose'", RelativeLayout.class);
        target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rl_ad_container, "field 'rlAdContainer'", RelativeLayout.class);
        target.pgbAds = Utils.findRequiredViewAsType(source, R.id.pgb_ads, "field 'pgbAds'", LottieAnimationView.class);
        target.rlAdsLoading = Utils.findRequiredViewAsType(source, R.id.rl_ads_loading, "field 'rlAdsLoading'", RelativeLayout.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        AdTriggerActivity target = this.target;
        // The target is cleared just after this check, and that is how a repeated unbind is
        // detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTriggerClose = null;
        target.imvTriggerClose = null;
        target.btnTriggerClose = null;
        target.rlAdContainer = null;
        target.pgbAds = null;
        target.rlAdsLoading = null;
        target.ivBackground = null;
    }
}
