/*
 * Lets the user choose an acoustic or electric guitar headstock and stores it as the Hawk boolean
 * is_guitar_electric. Construction binds the views, ticks the stored choice and wires the two
 * ripple buttons. Each selection saves the value, refreshes the ticks, dismisses, then posts a
 * HeadstockChangedEvent on the shared bus so subscribers can react.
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

import unnamed.EventBusHolder;
import unnamed.HeadstockChangedEvent;

public class HeadstockDialog extends Dialog {

    @BindView(R.id.imv_tick_electric)
    ImageView imvTickElectric;
    @BindView(R.id.imv_tick_acoustic)
    ImageView imvTickAcoustic;
    @BindView(R.id.btn_guitar_acoustic)
    RippleView btnGuitarAcoustic;
    @BindView(R.id.btn_guitar_electric)
    RippleView btnGuitarElectric;

    public HeadstockDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setContentView(R.layout.dialog_guitar_headstock);
        // The views must be bound before updateTicks and setupListeners use them.
        ButterKnife.bind(this);

        updateTicks();
        setupListeners();
    }

    private void setupListeners() {
        btnGuitarAcoustic.setOnRippleCompleteListener(this::onAcousticSelected);
        btnGuitarElectric.setOnRippleCompleteListener(this::onElectricSelected);
    }

    private void onAcousticSelected(RippleView view) {
        Hawk.put("is_guitar_electric", false);
        updateTicks();
        dismiss();
        // Both choices post the same true argument, so the event does not tell acoustic from
        // electric. The saved Hawk value does.
        EventBusHolder.get().post(new HeadstockChangedEvent(true));
    }

    private void onElectricSelected(RippleView view) {
        Hawk.put("is_guitar_electric", true);
        updateTicks();
        dismiss();
        EventBusHolder.get().post(new HeadstockChangedEvent(true));
    }

    private void updateTicks() {
        // A missing key reads as false, so acoustic is ticked by default.
        boolean isElectric = Hawk.get("is_guitar_electric", false);
        if (isElectric) {
            imvTickElectric.setVisibility(View.VISIBLE);
            imvTickAcoustic.setVisibility(View.INVISIBLE);
        } else {
            imvTickAcoustic.setVisibility(View.VISIBLE);
            imvTickElectric.setVisibility(View.INVISIBLE);
        }
    }
}
