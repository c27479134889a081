/*
 * A selectable row for one metronome time signature. It inflates its layout into itself, binds the
 * label and tick views, and reports taps to a single listener with the index given through
 * setPosition. A selected row shows white text with a visible tick; an unselected row shows gray
 * text with the tick hidden.
 */
package com.meldevo.guitartuni.entities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;

public class MetronomeBeat extends RelativeLayout {
    private int position;
    private boolean selected;
    private OnClickItemListener clickListener;

    @BindView(R.id.txt_beat)
    TextView txtBeat;
    @BindView(R.id.imv_tick)
    ImageView imvTick;

    public MetronomeBeat(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        inflate(getContext(), R.layout.layout_item_beat, this);
        ButterKnife.bind(this);

        // A tap anywhere on the row sends the stored position. Call setPosition before the row can
        // be tapped, or it reports 0.
        setOnClickListener(this::notifyClick);
    }

    private void notifyClick(View view) {
        clickListener.onClick(position);
    }

    public void setOnClickItem(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBeat(String beat) {
        txtBeat.setText(beat);
        // This only turns selection on, when the label equals the saved signature ("4/4" if none
        // is stored). A non-matching beat leaves the current state as it is.
        if (Hawk.get("metronome_beat", "4/4").equals(beat)) {
            setChoose(true);
        }
    }

    public void setChoose(boolean choose) {
        this.selected = choose;
        if (selected) {
            txtBeat.setTextColor(getResources().getColor(R.color.color_beat_white));
            imvTick.setVisibility(View.VISIBLE);
        } else {
            txtBeat.setTextColor(getResources().getColor(R.color.color_beat_gray));
            imvTick.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnClickItemListener {
        void onClick(int position);
    }
}
