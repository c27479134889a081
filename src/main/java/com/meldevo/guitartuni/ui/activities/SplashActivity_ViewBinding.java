/*
 * Looks up each view that SplashActivity declares with @BindView and stores it in the matching
 * field, then clears all of those fields again on unbind. Lookups run against the layout root
 * passed in, so the activity must have set its content first. Once unbind has run, the activity
 * holds no references to these views.
 */
package com.meldevo.guitartuni.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

/**
 * Assigns SplashActivity's nine view fields from the inflated layout by resource ID. Each quoted
 * field name is handed to Utils alongside the expected view class.
 */
public class SplashActivity_ViewBinding implements Unbinder {

  private SplashActivity target;

  /**
   * If any ID is missing, or its view is of a different class, Utils throws and names the quoted
   * field. The splash layout must therefore contain all of these IDs with matching types.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;
    target.btnSplashStart = Utils.findRequiredViewAsType(
        source,
        R.id.btn_start,
        "field 'btnSplashStart'",
        RelativeLayout.class
    );
    target.btnSplashPermission = Utils.findRequiredViewAsType(
        source,
        R.id.btnSplashPermission,
        "field 'btnSplashPermission'",
        RelativeLayout.class
    );
    target.llSplashPermission = Utils.findRequiredViewAsType(
        source,
        R.id.llSplashPermission,
        "field 'llSplashPermission'",
        LinearLayout.class
    );
    target.llSplashStart = Utils.findRequiredViewAsType(
        source,
        R.id.ll_splash_start,
        "field 'llSplashStart'",
        LinearLayout.class
    );
    target.txtSplashPermission = Utils.findRequiredViewAsType(
        source,
        R.id.txtSplashPermission,
        "field 'txtSplashPermission'",
        TextView.class
    );
    target.imvBg = Utils.findRequiredViewAsType(
        source,
        R.id.imv_bg,
        "field 'imvBg'",
        ImageView.class
    );
    target.btnPolicy = Utils.findRequiredViewAsType(
        source,
        R.id.btn_policy,
        "field 'btnPolicy'",
        TextView.class
    );
    target.llPolicy = Utils.findRequiredViewAsType(
        source,
        R.id.ll_policy,
        "field 'llPolicy'",
        LinearLayout.class
    );
    target.adLoading = Utils.findRequiredViewAsType(
        source,
        R.id.ad_loading,
        "field 'adLoading'",
        RelativeLayout.class
    );
  }

  /**
   * Allowed once per binding: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the reference first marks this binding as used, while the local copy still reaches
    // the fields below.
    this.target = null;

    target.btnSplashStart = null;
    target.btnSplashPermission = null;
    target.llSplashPermission = null;
    target.llSplashStart = null;
    target.txtSplashPermission = null;
    target.imvBg = null;
    target.btnPolicy = null;
    target.llPolicy = null;
    target.adLoading = null;
  }
}
