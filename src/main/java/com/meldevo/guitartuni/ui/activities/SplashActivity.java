/*
 * Holds the user on a splash screen until the microphone permission is granted and the opening ad
 * has answered. onCreate shows either the start panel or the permission panel, asks for
 * RECORD_AUDIO, and then registers the ad listener. First-time users get a start button once the
 * ad answers and must tap it; users with the stored "is_started" flag are sent on automatically.
 * onResume and the permission callback re-evaluate the panels, and mainLaunched makes sure
 * MainActivity is started at most once.
 */
package com.meldevo.guitartuni.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;

import unnamed.AdResult;
import unnamed.AdShowListener;
import unnamed.AppUtils;
import unnamed.LocaleContextWrapper;
import unnamed.StatusBarHelper;

public class SplashActivity extends AppCompatActivity {

  @BindView(R.id.btn_start)
  RelativeLayout btnSplashStart;

  @BindView(R.id.btnSplashPermission)
  RelativeLayout btnSplashPermission;

  @BindView(R.id.llSplashPermission)
  LinearLayout llSplashPermission;

  @BindView(R.id.ll_splash_start)
  LinearLayout llSplashStart;

  @BindView(R.id.txtSplashPermission)
  TextView txtSplashPermission;

  @BindView(R.id.imv_bg)
  ImageView imvBg;

  @BindView(R.id.btn_policy)
  TextView btnPolicy;

  @BindView(R.id.ll_policy)
  LinearLayout llPolicy;

  @BindView(R.id.ad_loading)
  RelativeLayout adLoading;

  /**
   * True when the last denial came without a rationale. It turns the permission button into a link
   * to this app's settings screen.
   */
  private boolean permissionDenied = false;

  /**
   * Guards both launch paths, the start tap and onAdReady, so MainActivity is started and this
   * screen finished only once.
   */
  private boolean mainLaunched = false;

  /** Set once an ad callback has ended the wait, so a later microphone grant can still go on. */
  private boolean adAnswered = false;

  @Override
  public void onCreate(Bundle state) {
    if (Hawk.get("LANGUAGE") != null) {
      AppUtils.setLocale(SplashActivity.this, Hawk.get("LANGUAGE"));
    }
    super.onCreate(state);
    setContentView(R.layout.activity_splash);
    StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.main_status_bar), 0);
    ButterKnife.bind(this);
    loadSplashImage();
    // Runs before setupAds so that setupAds can hide both panels again for returning users.
    updatePermissionState();
    setupClickListeners();
    setupAds();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rechecks on every resume, which covers returning from the permission dialog or the settings
    // screen. Returning users ("is_started") never get the start panel back: once the ad has
    // answered, they go on to MainActivity.
    if (hasAudioPermission()) {
      if (!Hawk.get("is_started", false)) {
        llSplashStart.setVisibility(View.VISIBLE);
      }
      llSplashPermission.setVisibility(View.INVISIBLE);
      if (adAnswered) onAdReady();
    } else {
      llSplashStart.setVisibility(View.INVISIBLE);
      llSplashPermission.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(LocaleContextWrapper.wrap(base));
  }

  private void loadSplashImage() {
    Glide.with(this).load(R.drawable.bg_splash).into(imvBg);
  }

  private void updatePermissionState() {
    if (hasAudioPermission()) {
      llSplashStart.setVisibility(View.VISIBLE);
      llSplashPermission.setVisibility(View.INVISIBLE);
    } else {
      llSplashStart.setVisibility(View.INVISIBLE);
      llSplashPermission.setVisibility(View.VISIBLE);
      // The answer arrives in onRequestPermissionsResult with request code 0.
      requestAudioPermission();
    }
  }

  private void requestAudioPermission() {
    ActivityCompat.requestPermissions(
        this,
        new String[]{ Manifest.permission.RECORD_AUDIO },
        0
    );
  }

  private boolean hasAudioPermission() {
    return AppUtils.hasPermission(
        this,
        Manifest.permission.RECORD_AUDIO
    );
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults
  ) {
    // Results are read by index. A grant rebuilds the panels; a denial only changes the permission
    // text and decides what the next tap on the button does.
    if (requestCode == 0) {
      for (int i = 0; i < permissions.length; i++) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          updatePermissionState();
        }
        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without a rationale the user chose "don't ask again", so only the settings screen can grant it.
            if (shouldShowRequestPermissionRationale(permissions[i])) {
              permissionDenied = false;
              txtSplashPermission.setText(R.string.splash_allow);
            } else {
              permissionDenied = true;
              txtSplashPermission.setText(R.string.splash_go_settings);
            }
          }
        }
      }
    }
  }

  private void onStartClick(View v) {
    enterMainActivity();
  }

  private void setupClickListeners() {
    btnSplashStart.setOnClickListener(this::onStartClick);
    btnSplashPermission.setOnClickListener(this::onPermissionButtonClick);
    btnPolicy.setOnClickListener(this::openPrivacyPolicy);
  }

  private void onPermissionButtonClick(View v) {
    // After a denial without a rationale, only the app details screen can grant the permission. In
    // every other case the tap asks again through updatePermissionState. A grant made in settings
    // is picked up by onResume on return, not by request code 1.
    if (permissionDenied) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts(
          "package",
          getPackageName(),
          null
      );
      intent.setData(uri);
      startActivityForResult(intent, 1);
    } else {
      updatePermissionState();
    }
  }

  private void openPrivacyPolicy(View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://app.example/privacy-policy"));
    startActivity(intent);
  }

  // --------------------------- UI & ADS ---------------------------

  private void setupAds() {
    AdShowListener.instance.attachLoadingView(
        SplashActivity.this,
        adLoading,
        -1
    );

    AdShowListener.instance.registerListener(
        SplashActivity.this,
        "op_start",
        new AdShowListener.AdListener() {

          @Override
          public void onAdResult(AdResult.Status status) {
            // Any outcome ends the wait, whether the ad succeeds or fails.
            onAdReady();
          }

          @Override
          public void onFailed(AdResult.Failure failure) {
            onAdReady();
            AdShowListener.instance.show(
                SplashActivity.this,
                "op_start"
            );
          }
        }
    );

    // The start button and policy link stay hidden until onAdReady, so a first-time user cannot
    // continue before the ad answers.
    btnSplashStart.setVisibility(View.INVISIBLE);
    llPolicy.setVisibility(View.INVISIBLE);

    // Returning users see neither panel; they wait behind the loading view until onAdReady sends
    // them on.
    if (Hawk.get("is_started", false)) {
      llSplashStart.setVisibility(View.INVISIBLE);
      llSplashPermission.setVisibility(View.INVISIBLE);
    }
  }

  private void onAdReady() {
    adAnswered = true;
    // For a first-time user this reveals the start button and policy and hides the loading view,
    // but stays on this screen; the tap then calls enterMainActivity.
    if (!Hawk.get("is_started", false)) {
      btnSplashStart.setVisibility(View.VISIBLE);
      llPolicy.setVisibility(View.VISIBLE);
      adLoading.setVisibility(View.INVISIBLE);
      return;
    }
    // A returning user without permission stays on this screen until onResume sees the grant.
    if (!hasAudioPermission()) return;
    if (mainLaunched) return;
    mainLaunched = true;
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void enterMainActivity() {
    // Permission is checked again at launch time; without it, the tap does nothing.
    if (!hasAudioPermission()) return;
    if (mainLaunched) return;
    mainLaunched = true;
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  /**
   * Left empty so that the system back button cannot close this screen while it waits.
   */
  @Override
  public void onBackPressed() { }
}
