/*
 * ButterKnife view binding for SettingsFrag. The constructor looks up each view by id under the
 * inflated root and assigns it straight to the fragment's package-private field, and unbind clears
 * those same fields. ButterKnife's findRequiredView helpers throw with the quoted field name when
 * an id is missing or the view has the wrong type, so a layout change that removes or retypes a
 * view fails at bind time, not later. SettingsFrag gets a new instance from ButterKnife.bind in
 * each onCreateView and calls unbind in onDestroyView.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class SettingsFrag_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private SettingsFrag target;

    public SettingsFrag_ViewBinding(SettingsFrag target, View source) {
        this.target = target;

        // Direct assignment requires these SettingsFrag fields to stay non-private, and ids are
        // looked up only under source, the view inflated from frag_settings.
        target.btnLeftHand = Utils.findRequiredViewAsType(source, R.id.btn_left_hand, "field 'btnLeftHand'", RelativeLayout.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
        target.btnRemoveAd = Utils.findRequiredViewAsType(source, R.id.btn_ads_remove, "field 'btnRemoveAd'", RippleView.class);
        target.btnPrivacy = Utils.findRequiredViewAsType(source, R.id.btn_privacy, "field 'btnPrivacy'", RelativeLayout.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", RelativeLayout.class);
        target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rate, "field 'btnRate'", RelativeLayout.class);
        target.btnRecommend = Utils.findRequiredViewAsType(source, R.id.btn_recommend, "field 'btnRecommend'", RelativeLayout.class);
        target.btnAbouts = Utils.findRequiredViewAsType(source, R.id.btn_abouts, "field 'btnAbouts'", RelativeLayout.class);
        target.btnSelectTuning = Utils.findRequiredViewAsType(source, R.id.btn_select_tuning, "field 'btnSelectTuning'", RelativeLayout.class);
        target.switchLeftHand = Utils.findRequiredViewAsType(source, R.id.switch_left_hand, "field 'switchLeftHand'", ImageView.class);
        target.btnGuitarHeadstock = Utils.findRequiredViewAsType(source, R.id.btn_guitar_headstock, "field 'btnGuitarHeadstock'", RelativeLayout.class);
        // viewLineAds is a plain View, so the lookup needs no type check.
        target.viewLineAds = Utils.findRequiredView(source, R.id.view_line_ads, "field 'viewLineAds'");
        target.btnSelectLanguage = Utils.findRequiredViewAsType(source, R.id.btn_select_language, "field 'btnSelectLanguage'", RelativeLayout.class);
        target.txtNameLanguage = Utils.findRequiredViewAsType(source, R.id.txt_name_language, "field 'txtNameLanguage'", AppCompatTextView.class);
        target.imvBgBanner = Utils.findRequiredViewAsType(source, R.id.imv_bg_banner, "field 'imvBgBanner'", ImageView.class);
        target.btnUpConcertFreq = Utils.findRequiredViewAsType(source, R.id.btn_up_concert_freq, "field 'btnUpConcertFreq'", ImageView.class);
        target.btnDownConcertFreq = Utils.findRequiredViewAsType(source, R.id.btn_down_concert_freq, "field 'btnDownConcertFreq'", ImageView.class);
        target.txtConcertFreq = Utils.findRequiredViewAsType(source, R.id.txt_concert_freq, "field 'txtConcertFreq'", TextView.class);
        target.btnResetConcertFreq = Utils.findRequiredViewAsType(source, R.id.btn_reset_concert_freq, "field 'btnResetConcertFreq'", TextView.class);
        target.switchProAccurate = Utils.findRequiredViewAsType(source, R.id.switch_pro_accurate, "field 'switchProAccurate'", ImageView.class);
        target.btnProAccurate = Utils.findRequiredViewAsType(source, R.id.btn_pro_accurate, "field 'btnProAccurate'", RelativeLayout.class);
        target.txtNoteNotation = Utils.findRequiredViewAsType(source, R.id.txt_note_notation, "field 'txtNoteNotation'", TextView.class);
        target.btnNoteNotation = Utils.findRequiredViewAsType(source, R.id.btn_note_notation, "field 'btnNoteNotation'", RelativeLayout.class);
        target.btnRecommendApp = Utils.findRequiredViewAsType(source, R.id.btn_recommend_app, "field 'btnRecommendApp'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingsFrag target = this.target;
        // A second unbind on the same instance throws IllegalStateException instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call take the exception path above.
        this.target = null;

        // Each field set in the constructor is nulled here, so the fragment stops referring to the
        // destroyed view hierarchy; a field added to one list must be added to the other.
        target.btnLeftHand = null;
        target.rlAds = null;
        target.btnRemoveAd = null;
        target.btnPrivacy = null;
        target.btnShare = null;
        target.btnRate = null;
        target.btnRecommend = null;
        target.btnAbouts = null;
        target.btnSelectTuning = null;
        target.switchLeftHand = null;
        target.btnGuitarHeadstock = null;
        target.viewLineAds = null;
        target.btnSelectLanguage = null;
        target.txtNameLanguage = null;
        target.imvBgBanner = null;
        target.btnUpConcertFreq = null;
        target.btnDownConcertFreq = null;
        target.txtConcertFreq = null;
        target.btnResetConcertFreq = null;
        target.switchProAccurate = null;
        target.btnProAccurate = null;
        target.txtNoteNotation = null;
        target.btnNoteNotation = null;
        target.btnRecommendApp = null;
    }
}
