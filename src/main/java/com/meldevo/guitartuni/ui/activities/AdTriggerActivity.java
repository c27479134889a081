/*
 * Shows a loading screen with a background image and a faster loading animation while the ad for
 * the in_trigger placement loads, then closes itself either way. A failure shows a short toast
 * before finishing. A successful load shows the ad before finishing. Resources are read through a
 * context wrapped by LocaleContextWrapper.
 */
package com.meldevo.guitartuni.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.meldevo.guitartuni.R;

import unnamed.AdResult;
import unnamed.AdShowListener;
import unnamed.LocaleContextWrapper;

public class AdTriggerActivity extends AppCompatActivity {

    @BindView(R.id.txt_time_close) TextView txtTriggerClose;
    @BindView(R.id.imv_close) ImageView imvTriggerClose;
    @BindView(R.id.btn_close) RelativeLayout btnTriggerClose;
    @BindView(R.id.rl_ad_container) RelativeLayout rlAdContainer;
    @BindView(R.id.pgb_ads) LottieAnimationView pgbAds;
    @BindView(R.id.rl_ads_loading) RelativeLayout rlAdsLoading;
    @BindView(R.id.iv_background) ImageView ivBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_trigger);

        ButterKnife.bind(this);

        setupViews();
        loadTriggerAd();
    }

    private void setupViews() {
        Glide.with(this)
            .load(R.drawable.bg_adsfull)
            .into(ivBackground);

        pgbAds.setSpeed(2);
        rlAdsLoading.setVisibility(View.VISIBLE);
    }

    private void loadTriggerAd() {
        AdShowListener.instance.load(this, "in_trigger", new AdShowListener.AdListener() {
            @Override
            public void onFailed(AdResult.Failure fail) {
                // The toast is shown before finish, and a toast stays on screen after its activity
                // closes.
                Toast.makeText(AdTriggerActivity.this, getString(R.string.trigger_no_gifts), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onLoaded() {
                // The user may leave while the ad loads, so nothing is shown over an activity that
                // is already finishing.
                if (isFinishing()) return;
                AdShowListener.instance.show(AdTriggerActivity.this, "in_trigger");
                finish();
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity goes through the context returned by
        // LocaleContextWrapper.wrap.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
