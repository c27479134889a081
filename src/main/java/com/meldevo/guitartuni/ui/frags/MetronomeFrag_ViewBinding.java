/*
 * Connects MetronomeFrag's tempo label, tempo buttons, start button, beat button and beat list to
 * its layout, and sets all of them to null on unbind. This is why MetronomeFrag.stop checks
 * btnStart for null.
 */
package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.meldevo.guitartuni.R;

import butterknife.internal.Utils;

public class MetronomeFrag_ViewBinding implements Unbinder {
    private MetronomeFrag target;

    /**
     * Each lookup throws, naming the field, if its id is missing or the view has a different type.
     */
    public MetronomeFrag_ViewBinding(MetronomeFrag target, View source) {
        this.target = target;

        target.txtBpm = Utils.findRequiredViewAsType(source, R.id.txt_bpm, "field 'txtBpm'", TextView.class);
        target.btnBpmDown = Utils.findRequiredViewAsType(source, R.id.btn_bpm_down, "field 'btnBpmDown'", Button.class);
        target.btnBpmUp = Utils.findRequiredViewAsType(source, R.id.btn_bpm_up, "field 'btnBpmUp'", Button.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
        target.btnBeat = Utils.findRequiredViewAsType(source, R.id.btn_beat, "field 'btnBeat'", Button.class);
        target.llBeatList = Utils.findRequiredViewAsType(source, R.id.ll_beat_list, "field 'llBeatList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MetronomeFrag target = this.target;
        // The first unbind clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBpm = null;
        target.btnBpmDown = null;
        target.btnBpmUp = null;
        target.btnStart = null;
        target.btnBeat = null;
        target.llBeatList = null;
    }
}
