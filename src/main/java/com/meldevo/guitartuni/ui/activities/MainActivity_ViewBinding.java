/*
 * Connects MainActivity's seven bound fields to the views of its layout. The constructor finds
 * each id under source and casts the view to the field's type. If the view is missing or of
 * another type, it fails with a message that names the field. unbind nulls every field and then
 * the target reference, and a repeated call throws instead of clearing twice.
 */
package com.meldevo.guitartuni.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.view.NonSwipeViewPager;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * ButterKnife.bind(this) in onCreate creates this binding after setContentView has inflated
     * the views.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
        // The view is looked up as a NonSwipeViewPager, so the layout must use that class at
        // vpg_container.
        target.vpgContainer = Utils.findRequiredViewAsType(source, R.id.vpg_container, "field 'vpgContainer'", NonSwipeViewPager.class);
        target.btnTrigger = Utils.findRequiredViewAsType(source, R.id.btn_trigger, "field 'btnTrigger'", LottieAnimationView.class);
        target.rlMetronomeAnimTap = Utils.findRequiredViewAsType(source, R.id.rl_metronome_anim_tap, "field 'rlMetronomeAnimTap'", RelativeLayout.class);
        target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNavigationBar = null;
        target.vpgContainer = null;
        target.btnTrigger = null;
        target.rlMetronomeAnimTap = null;
        target.imvLogo = null;
        target.txtTitle = null;
        target.adBanner = null;
    }
}
