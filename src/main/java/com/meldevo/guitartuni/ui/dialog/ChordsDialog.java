/*
 * Lets the user pick guitar or ukulele chords and saves the choice in Hawk under musical_chords.
 * The constructor binds the views, ticks the stored choice, then wires both ripple buttons. A
 * selection saves the new value, refreshes the ticks, notifies the listener and closes the dialog.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;

public class ChordsDialog extends Dialog {

    public interface ChordsListener {
        void onClick();
    }

    /**
     * Called after either choice is saved. setListener must be called before the user picks,
     * because both handlers call it without a null check.
     */
    private ChordsListener listener;

    @BindView(R.id.imv_tick_guitar)
    ImageView imvTickGuitar;
    @BindView(R.id.btn_guitar_chords)
    RippleView btnGuitarChords;
    @BindView(R.id.imv_tick_uku)
    ImageView imvTickUku;
    @BindView(R.id.btn_uku_chords)
    RippleView btnUkuChords;

    public ChordsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setContentView(R.layout.dialog_musical_chords);
        // Binding must come before updateTicks and setupListeners, because both use the bound
        // views.
        ButterKnife.bind(this);

        updateTicks();
        setupListeners();
    }

    private void setupListeners() {
        btnGuitarChords.setOnRippleCompleteListener(this::onGuitarChordsSelected);
        btnUkuChords.setOnRippleCompleteListener(this::onUkuChordsSelected);
    }

    private void onGuitarChordsSelected(RippleView view) {
        Hawk.put("musical_chords", "guitar_chords");
        updateTicks();
        listener.onClick();
        dismiss();
    }

    private void onUkuChordsSelected(RippleView view) {
        Hawk.put("musical_chords", "ukulele_chords");
        updateTicks();
        listener.onClick();
        dismiss();
    }

    private void updateTicks() {
        // A missing key reads as guitar_chords, so a first run ticks guitar. Any other stored
        // value, not only ukulele_chords, ticks ukulele.
        String musicalChords = Hawk.get("musical_chords", "guitar_chords");
        if (musicalChords.equals("guitar_chords")) {
            imvTickGuitar.setVisibility(View.VISIBLE);
            imvTickUku.setVisibility(View.INVISIBLE);
        } else {
            imvTickUku.setVisibility(View.VISIBLE);
            imvTickGuitar.setVisibility(View.INVISIBLE);
        }
    }

    public void setListener(ChordsListener listener) {
        this.listener = listener;
    }
}
