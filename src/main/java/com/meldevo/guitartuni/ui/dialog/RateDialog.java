/*
 * Collects a star rating and offers two actions. The give-us button is enabled only while the
 * rating is above zero. The next-time text reports onNextTime and dismisses. The whole-star rating
 * is kept for getRating, and both callbacks go to a RateListener that must be set before either
 * action is used.
 */
package com.meldevo.guitartuni.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldevo.guitartuni.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class RateDialog extends Dialog implements View.OnClickListener {

    private RateListener listener;

    @BindView(R.id.rating_bar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.btnRateGiveUs)
    RelativeLayout btnRateGiveUs;
    @BindView(R.id.btnRateNextTime)
    TextView btnRateNextTime;

    private int rating = 0;

    public RateDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setContentView(R.layout.dialog_rate);
        ButterKnife.bind(this);

        // Starts disabled at half opacity, matching the initial rating of zero.
        resetRating();
        setupListeners();
    }

    private void resetRating() {
        setGiveUsEnabled(false);
    }

    private void setupListeners() {
        btnRateGiveUs.setOnClickListener(this::onGiveUsClicked);
        ratingBar.setOnRatingChangeListener(this::onRatingChanged);
        btnRateNextTime.setOnClickListener(this);
    }

    private void onGiveUsClicked(View view) {
        // This handler does not dismiss the dialog; only the next-time path does.
        listener.onGiveUs();
    }

    private void onRatingChanged(BaseRatingBar changedBar, float newRating, boolean fromUser) {
        // The float is truncated. For example, 3.5 stars stores 3, and 0.5 stores 0, which keeps
        // give-us disabled.
        this.rating = (int) newRating;
        setGiveUsEnabled(this.rating > 0);
    }

    private void setGiveUsEnabled(boolean enabled) {
        btnRateGiveUs.setEnabled(enabled);
        if (enabled) {
            btnRateGiveUs.setAlpha(1f);
        } else {
            btnRateGiveUs.setAlpha(0.5f);
        }
    }

    public void setNextTimeVisibility(int visibility) {
        btnRateNextTime.setVisibility(visibility);
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void onClick(View v) {
        // Only the next-time view is registered with this listener, so this id check is what its
        // clicks pass.
        if (v.getId() == R.id.btnRateNextTime) {
            listener.onNextTime();
            dismiss();
        }
    }

    public interface RateListener {
        void onGiveUs();

        void onNextTime();
    }
}
