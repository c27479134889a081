/*
 * Builds one tuning row. It inflates and binds its layout, sets the name, and turns each of the
 * tuning's note strings into a MIDI number and back into a name with octave, joined by spaces. The
 * current flag sets the name colour and the tick once, at construction; only the lock can change
 * later.
 */
package com.meldevo.guitartuni.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldevo.guitartuni.R;

import unnamed.NoteNames;
import unnamed.TuningNote;

/**
 * One tuning row of a SelectActivity page: name, notes in the saved notation, a tick on the
 * current tuning and a lock while the page needs the premium purchase.
 */
public class ItemTuning extends LinearLayout {

    @BindView(R.id.txt_tuning_name)
    TextView txtTuningName;
    @BindView(R.id.txt_tuning_notes)
    TextView txtTuningNotes;
    @BindView(R.id.imv_tuning_tick)
    ImageView imvTuningTick;
    @BindView(R.id.imv_tuning_lock)
    ImageView imvTuningLock;

    public ItemTuning(Context context, TuningNote tuning, boolean current) {
        super(context);
        inflate(context, R.layout.item_tuning, this);
        ButterKnife.bind(this);
        txtTuningName.setText(tuning.getName());
        StringBuilder notes = new StringBuilder();
        for (String note : tuning.getNotes()) {
            // A space goes before every note but the first, so three notes give "a b c" with no
            // trailing space.
            if (notes.length() > 0) notes.append(' ');
            notes.append(NoteNames.nameWithOctave(NoteNames.midiOf(note)));
        }
        txtTuningNotes.setText(notes);
        int color = getResources().getColor(current ? R.color.main_yellow : R.color.main_text);
        txtTuningName.setTextColor(color);
        // INVISIBLE still takes up the tick's space in the layout, unlike the lock's GONE.
        imvTuningTick.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLocked(boolean locked) {
        imvTuningLock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
