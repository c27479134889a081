/*
 * ButterKnife view binding for TunerFrag, with the same shape as the settings binding. The
 * constructor finds 21 views by id under the given root, type-checks them and stores them in the
 * fragment's package-private fields, including two RoundedHorizontalProgressBar views from an
 * external library. A missing id or a mismatched type throws at bind time with the quoted field
 * name. unbind nulls the same 21 fields and refuses a second call.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class TunerFrag_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards.
     */
    private TunerFrag target;

    public TunerFrag_ViewBinding(TunerFrag target, View source) {
        this.target = target;

        // Lookups are scoped to source, so an id such as btn_select_tuning that also appears in
        // the settings layout resolves only within this fragment's own view.
        target.rlMusicalContainer =
            Utils.findRequiredViewAsType(source, R.id.rl_musical_container, "field 'rlMusicalContainer'", RelativeLayout.class);
        target.viewBgOne = Utils.findRequiredViewAsType(source, R.id.view_bg_one, "field 'viewBgOne'", LinearLayout.class);
        target.viewBgTwo = Utils.findRequiredViewAsType(source, R.id.view_bg_two, "field 'viewBgTwo'", LinearLayout.class);
        target.layoutChartContainer =
            Utils.findRequiredViewAsType(source, R.id.layout_chart_container, "field 'layoutChartContainer'", RelativeLayout.class);
        target.txtWrongString = Utils.findRequiredViewAsType(source, R.id.txt_wrong_string, "field 'txtWrongString'", TextView.class);
        target.imvChord = Utils.findRequiredViewAsType(source, R.id.imv_chord, "field 'imvChord'", ImageView.class);
        target.imvTick = Utils.findRequiredViewAsType(source, R.id.imv_tick, "field 'imvTick'", ImageView.class);
        target.txtChord = Utils.findRequiredViewAsType(source, R.id.txt_chord, "field 'txtChord'", TextView.class);
        target.rlChord = Utils.findRequiredViewAsType(source, R.id.rl_chord, "field 'rlChord'", RelativeLayout.class);
        target.txtTooLow = Utils.findRequiredViewAsType(source, R.id.txt_too_low, "field 'txtTooLow'", TextView.class);
        target.txtTooHigh = Utils.findRequiredViewAsType(source, R.id.txt_too_high, "field 'txtTooHigh'", TextView.class);
        // The expected class must match the view in the layout exactly enough to cast, or binding
        // fails for pgbNameString1 and pgbNameString2.
        target.pgbNameString1 =
            Utils.findRequiredViewAsType(source, R.id.pgb_name_string1, "field 'pgbNameString1'", RoundedHorizontalProgressBar.class);
        target.pgbNameString2 =
            Utils.findRequiredViewAsType(source, R.id.pgb_name_string2, "field 'pgbNameString2'", RoundedHorizontalProgressBar.class);
        target.txtNameString =
            Utils.findRequiredViewAsType(source, R.id.txt_name_string, "field 'txtNameString'", AppCompatTextView.class);
        target.txtSharp = Utils.findRequiredViewAsType(source, R.id.txt_sharp, "field 'txtSharp'", TextView.class);
        target.txtFreqDetected = Utils.findRequiredViewAsType(source, R.id.txt_freq_detected, "field 'txtFreqDetected'", TextView.class);
        target.btnSelectTuning =
            Utils.findRequiredViewAsType(source, R.id.btn_select_tuning, "field 'btnSelectTuning'", RelativeLayout.class);
        target.imvSelectTuning = Utils.findRequiredViewAsType(source, R.id.imv_select_tuning, "field 'imvSelectTuning'", ImageView.class);
        target.btnAutoTuner = Utils.findRequiredViewAsType(source, R.id.btn_auto_tuner, "field 'btnAutoTuner'", ImageView.class);
        target.txtNameMusical =
            Utils.findRequiredViewAsType(source, R.id.txt_name_musical, "field 'txtNameMusical'", AppCompatTextView.class);
        target.rlTuneDone = Utils.findRequiredViewAsType(source, R.id.rl_tune_done, "field 'rlTuneDone'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TunerFrag target = this.target;
        // Calling unbind twice throws IllegalStateException, since target was cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field assigned in the constructor, releasing the view hierarchy; new bound
        // fields need a line in both places.
        target.rlMusicalContainer = null;
        target.viewBgOne = null;
        target.viewBgTwo = null;
        target.layoutChartContainer = null;
        target.txtWrongString = null;
        target.imvChord = null;
        target.imvTick = null;
        target.txtChord = null;
        target.rlChord = null;
        target.txtTooLow = null;
        target.txtTooHigh = null;
        target.pgbNameString1 = null;
        target.pgbNameString2 = null;
        target.txtNameString = null;
        target.txtSharp = null;
        target.txtFreqDetected = null;
        target.btnSelectTuning = null;
        target.imvSelectTuning = null;
        target.btnAutoTuner = null;
        target.txtNameMusical = null;
        target.rlTuneDone = null;
    }
}
