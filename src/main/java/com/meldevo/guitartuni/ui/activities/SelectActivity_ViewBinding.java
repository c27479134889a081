/*
 * Connects the five view fields that SelectActivity reads to the views in its inflated layout, and
 * later disconnects them. The constructor needs the layout root, and unbind releases every field
 * at once.
 */
package com.meldevo.guitartuni.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.view.SnapCenterScrollView;

import me.huseyinozer.TooltipIndicator;

import butterknife.internal.Utils;

/**
 * Fills SelectActivity's view fields from the inflated hierarchy by resource ID. The quoted name
 * identifies each field to Utils.
 */
public class SelectActivity_ViewBinding implements Unbinder {

  private SelectActivity target;

  /**
   * Searches under source. Each lookup throws if its ID is absent or if the view is not of the
   * class given.
   */
  public SelectActivity_ViewBinding(SelectActivity target, View source) {
    this.target = target;
    target.btnBack = Utils.findRequiredViewAsType(
        source,
        R.id.btn_back,
        "field 'btnBack'",
        ImageView.class
    );
    target.llTabStrip = Utils.findRequiredViewAsType(
        source,
        R.id.ll_tab_strip,
        "field 'llTabStrip'",
        LinearLayout.class
    );
    target.scrollView = Utils.findRequiredViewAsType(
        source,
        R.id.scroll_view,
        "field 'scrollView'",
        SnapCenterScrollView.class
    );
    target.indicator = Utils.findRequiredViewAsType(
        source,
        R.id.indicator,
        "field 'indicator'",
        TooltipIndicator.class
    );
    target.vpgContainer = Utils.findRequiredViewAsType(
        source,
        R.id.vpg_container,
        "field 'vpgContainer'",
        ViewPager.class
    );
  }

  /**
   * May run only once: the first call sets target to null, so a second call throws. Afterwards
   * every view field on the activity is null.
   */
  @Override
  public void unbind() {
    SelectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.btnBack = null;
    target.llTabStrip = null;
    target.scrollView = null;
    target.indicator = null;
    target.vpgContainer = null;
  }
}
