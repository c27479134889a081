/*
 * Hosts five pages in a pager that cannot be swiped, driven by a custom bottom bar, and runs pitch
 * detection between onResume and onPause, keeping the latest pitch in a static field. Tab clicks
 * go through onTabSelected, which keeps a most-recent-first back history, and then through
 * switchTab. switchTab either moves the pager or, for a locked tab, schedules an unlock offer.
 * Back walks that history; at the root it asks once for a rating, and otherwise needs a second
 * press within two seconds to exit. While started, it listens on the event bus for metronome taps,
 * restarts, tab refreshes, remove-ad requests and purchases.
 */
package com.meldevo.guitartuni.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.dialog.RateDialog;
import com.meldevo.guitartuni.ui.frags.ChordFrag;
import com.meldevo.guitartuni.ui.frags.ChromaticFrag;
import com.meldevo.guitartuni.ui.frags.MetronomeFrag;
import com.meldevo.guitartuni.ui.frags.SettingsFrag;
import com.meldevo.guitartuni.ui.frags.TunerFrag;
import com.meldevo.guitartuni.view.NonSwipeViewPager;
import com.meldevo.guitartuni.view.layout.ItemTabMain;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPurchasedEvent;
import unnamed.AdShowListener;
import unnamed.AppUtils;
import unnamed.AudioFrame;
import unnamed.AudioStage;
import unnamed.Billing;
import unnamed.EventBusHolder;
import unnamed.FeedbackDialog;
import unnamed.LocaleContextWrapper;
import unnamed.TabPagerAdapter;
import unnamed.MetronomeTapEvent;
import unnamed.PitchAnalyzer;
import unnamed.PitchListener;
import unnamed.PitchRecorder;
import unnamed.PitchResult;
import unnamed.RefreshTabsEvent;
import unnamed.RemoveAdsRequestEvent;
import unnamed.RestartEvent;
import unnamed.RetryDialog;
import unnamed.StatusBarHelper;
import unnamed.TabChangedEvent;
import unnamed.TabSelectedEvent;
import unnamed.UnlockOfferDialog;

public class MainActivity extends AppCompatActivity {

    // Last pitch reported by the detector.
    public static float pitch;

    @BindView(R.id.ll_navigation_bar) LinearLayout llNavigationBar;
    @BindView(R.id.vpg_container) NonSwipeViewPager vpgContainer;
    @BindView(R.id.btn_trigger) LottieAnimationView btnTrigger;
    @BindView(R.id.rl_metronome_anim_tap) RelativeLayout rlMetronomeAnimTap;
    @BindView(R.id.imv_logo) ImageView imvLogo;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.ad_banner) RelativeLayout adBanner;

    private List<Fragment> fragments;
    private List<ItemTabMain> tabs;
    /**
     * Back history, most recent first: index 0 is the page on screen and index 1 is the page Back
     * returns to. It starts as [2], the tuner.
     */
    private List<Integer> tabHistory;

    private PitchRecorder audioProcessor;
    /**
     * Built once and kept across pause and resume; only the recorder in audioProcessor is created
     * again each time.
     */
    private AudioStage pitchDetector;
    /**
     * Set by the first back press at the root and cleared 2000 ms later. A back press while it is
     * set exits.
     */
    private boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs only when a language is stored, and before super.onCreate and layout inflation.
        if (Hawk.get("LANGUAGE") != null) {
            AppUtils.setLocale(this, Hawk.get("LANGUAGE"));
        }
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.main_status_bar), 0);

        // Must follow setContentView, because binding looks up views in the layout just set and
        // every later step uses those fields.
        ButterKnife.bind(this);

        Hawk.put("is_started", true);
        // The title starts on the tuner because setupTabs opens page 2.
        setTitleAndIcon(getString(R.string.tab_tuner), R.drawable.ic_tuner_tab);

        initViews();
        setupTriggerClick();
        initTabHistory();

        // An unlock offer is requested on every create, with its own source string.
        showUnlockOffer("EventLog.OFFER_FROM_AUTO_SHOW");

        loadBannerAd();
    }

    private void loadBannerAd() {
        // The banner is placed into adBanner only from onLoaded.
        AdShowListener.instance.load(this, "bn_main", new AdShowListener.AdListener() {
            @Override
            public void onLoaded() {
                AdShowListener.instance.showBanner(MainActivity.this, "bn_main", adBanner);
            }
        });
    }

    private void showUnlockOffer(String source) {
        // The callback is static and posts AdPurchasedEvent. onAdPurchasedEvent receives it while
        // the activity is started, updates the trigger button and refreshes the tab locks.
        Runnable onOfferDone = MainActivity::postAdPurchasedEvent;
        UnlockOfferDialog dialog = new UnlockOfferDialog(this, onOfferDone);
        dialog.show(source);
    }

    private static void postAdPurchasedEvent() {
        EventBusHolder.get().post(new AdPurchasedEvent());
    }


    private void setTitleAndIcon(String title, int logoId) {
        txtTitle.setText(title);
        imvLogo.setColorFilter(getResources().getColor(R.color.main_yellow));
        Glide.with(this).load(logoId).into(imvLogo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so the @Subscribe methods below get no
        // events while the activity is stopped.
        EventBusHolder.get().register(this);
    }

    @Override
    public void onStop() {
        EventBusHolder.get().unregister(this);
        super.onStop();
    }

    private void setupTriggerClick() {
        btnTrigger.setOnClickListener(this::openAdTrigger);
    }

    private void openAdTrigger(View view) {
        Intent intent = new Intent(this, AdTriggerActivity.class);
        startActivity(intent);
    }

    private void initTabHistory() {
        tabHistory = new ArrayList<>();
        // Page 2, the tuner, is the root of the history; onTabSelected and onResume both reset the
        // history to [2].
        tabHistory.add(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from SelectActivity shows the tuner tab once; the flag is reset here so
        // later resumes keep the current tab.
        if (Hawk.get("comeback_from_select", false)) {
            Hawk.put("comeback_from_select", false);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).setClick(false);
            }
            tabs.get(2).setClick(true);
            vpgContainer.setCurrentItem(2, true);
            setTitleAndIcon(tabs.get(2).getName(), tabs.get(2).getRes());
            initTabHistory();
        }

        // Paired with stopPitchDetection in onPause; a new recorder is built on every resume.
        startPitchDetection();
        // Posted on every resume, so subscribers learn the current page even when no tab was
        // clicked.
        postTabChanged(vpgContainer.getCurrentItem());

        if (isFinishing()) return;

        updateTriggerButton();
        // Locks are read again on resume, because purchase events posted while the activity was
        // stopped never reached it.
        refreshTabLocks();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).refresh();
        }
    }

    @Override
    public void onPause() {
        stopPitchDetection();
        super.onPause();
    }

    private void stopPitchDetection() {
        // Needs a prior startPitchDetection; the null marks that no recorder exists until the next
        // resume or Retry.
        audioProcessor.stop();
        audioProcessor = null;
    }

    private void startPitchDetection() {
        PitchListener pitchDetectionHandler = new PitchListener() {
            @Override
            public void onPitch(PitchResult pitchDetectionResult, AudioFrame audioEvent) {
                pitch = pitchDetectionResult.getPitch();
            }

            private void handleFailure() {
                showExitDialog();
            }

            @Override
            public void onFailure() {
                // Dialogs must be shown from the UI thread, and this callback may run on another
                // thread.
                runOnUiThread(this::handleFailure);
            }
        };
        if (pitchDetector == null) {
            // Created only on the first start. Later starts, including Retry, reuse it and only
            // wrap a new PitchRecorder around it.
            pitchDetector = new PitchAnalyzer(PitchAnalyzer.Algorithm.FFT_YIN, findSampleRate(), 4096, pitchDetectionHandler);
        }
        audioProcessor = new PitchRecorder(pitchDetector, findSampleRate());

    }

    private void showExitDialog() {
        final RetryDialog dialog = new RetryDialog(this, R.style.ThemeDialog);
        dialog.setListener(new RetryDialog.Listener() {
            @Override
            public void onExit() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onRetry() {
                dialog.dismiss();
                // Retry goes through startPitchDetection again and reuses the existing analyzer.
                startPitchDetection();
            }
        });
        dialog.show();
    }

    // Returns the first sample rate the device can record at, or 0 if none works.
    private int findSampleRate() {
        int result = 0;
        // Rates are tried from highest to lowest. Example: if 48000 gives a non-positive result
        // (an error code) and 44100 gives a positive buffer size, 44100 is returned.
        int[] sampleRates = {48000, 44100, 22050, 16000, 8000};
        for (int s : sampleRates) {
            int minBufferSize = AudioRecord.getMinBufferSize(s, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minBufferSize > 0) {
                result = s;
                break;
            }
        }
        return result;
    }

    private void initViews() {
        setupFragments();

        setupTabs();


        updateTriggerButton();
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        fragments.add(new MetronomeFrag());
        fragments.add(new ChromaticFrag());
        fragments.add(new TunerFrag());
        fragments.add(new ChordFrag());
        fragments.add(new SettingsFrag());

        TabPagerAdapter frAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpgContainer.setAdapter(frAdapter);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not create them again.
        vpgContainer.setOffscreenPageLimit(fragments.size());
    }

    private void setupTabs() {
        tabs = new ArrayList<>();
        // The order must match setupFragments, because tab i shows fragment i; index 2, the tuner,
        // is the default everywhere.
        tabs.add(new ItemTabMain(this, R.drawable.ic_metronome_tab, getString(R.string.tab_metronome), true));
        tabs.add(new ItemTabMain(this, R.drawable.ic_chromatic_tab, getString(R.string.tab_chromatic), true));
        tabs.add(new ItemTabMain(this, R.drawable.ic_tuner_tab, getString(R.string.tab_tuner), false));
        tabs.add(new ItemTabMain(this, R.drawable.ic_chord_tab, getString(R.string.tab_chord), true));
        tabs.add(new ItemTabMain(this, R.drawable.ic_settings_tab, getString(R.string.tab_settings), false));

        // One params object with weight 1 is shared, which gives each tab an equal share of the
        // bar's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        for (int i = 0; i < tabs.size(); i++) {
            final ItemTabMain tab = tabs.get(i);
            final int position = i;
            // i is copied so that each click reports its own index.
            tab.setOnClickItem(() -> onTabSelected(position));
            llNavigationBar.addView(tab, params);
        }
        // Page 2 is selected at start to match the tuner title and the history [2].
        vpgContainer.setCurrentItem(2, true);
        tabs.get(2).setClick(true);
    }

    private void onTabSelected(int i) {
        // Choosing the tuner resets the history to [2]. Any other tab moves to the front: with
        // history [3, 0, 2], choosing 0 removes it and gives [0, 3, 2].
        if (i == 2) {
            tabHistory.clear();
            tabHistory.add(2);
        } else {
            for (int k = 0; k < tabHistory.size(); k++) {
                if (tabHistory.get(k) == i) {
                    tabHistory.remove(k);
                }
            }
            tabHistory.add(0, i);
        }
        // The history is updated before switchTab, which may take a locked tab back out of it.
        switchTab(i, false);
    }

    private void refreshTabLocks() {
        if (tabs == null) {
            return;
        }

        for (ItemTabMain tab : tabs)
            tab.refreshLock();
    }

    void updateTriggerButton() {
        // The trigger button shows only until Billing reports a purchase.
        boolean isAdsVisible = !Billing.INSTANCE.isPurchased();
        btnTrigger.setVisibility(isAdsVisible ? View.VISIBLE : View.GONE);
    }

    private void postTabChanged(int position) {
        EventBusHolder.get().post(new TabChangedEvent(position));
    }

    private void switchTab(int tabPosition, boolean isGoBack) {
        // Clicking the page already on screen changes nothing and posts no event.
        if (tabPosition == vpgContainer.getCurrentItem()) {
            return;
        }

        // A locked tab keeps the current page and leaves the back history. Subscribers still get
        // TabSelectedEvent, and the offer opens after 500 ms.
        if (tabs.get(tabPosition).isLocked()) {
            // Removes by value: Integer.valueOf selects remove(Object), whereas an int argument
            // would remove the element at that index.
            tabHistory.remove(Integer.valueOf(tabPosition));
            new Handler().postDelayed(this::showOfferForLockedTab, 500);
            EventBusHolder.get().post(new TabSelectedEvent(tabPosition));
            return;
        }

        for (int k = 0; k < tabs.size(); k++) {
            tabs.get(k).setClick(false);
        }

        tabs.get(tabPosition).setClick(true);
        vpgContainer.setCurrentItem(tabPosition, true);
        postTabChanged(tabPosition);

        setTitleAndIcon(tabs.get(tabPosition).getName(), tabs.get(tabPosition).getRes());
        // Back navigation returns here, so TabSelectedEvent is posted only for clicks.
        if (isGoBack) return;

        EventBusHolder.get().post(new TabSelectedEvent(tabPosition));
    }

    private void showOfferForLockedTab() {
        showUnlockOffer("from");
    }

    private boolean shouldRate() {
        // A rating prompt stays due until is_rate is stored, which handleRate does after onGiveUs.
        return Hawk.get("is_rate") == null;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFr = fragments.get(vpgContainer.getCurrentItem());
        // The metronome page is asked first; when it returns false, history and exit handling are
        // both skipped.
        if (currentFr instanceof MetronomeFrag && !((MetronomeFrag) currentFr).canGoBack()) {
            return;
        }

        // Example: history [3, 0, 2] switches to page 0 and then drops 3, leaving [0, 2]. At [2],
        // the root handling below runs.
        if (tabHistory.size() > 1) {
            switchTab(tabHistory.get(1), true);
            tabHistory.remove(0);
        } else {

            if (shouldRate()) {

                final RateDialog dialog = new RateDialog(this, R.style.ThemeDialog);
                dialog.setNextTimeVisibility(View.VISIBLE);
                dialog.setListener(new RateDialog.RateListener() {
                    @Override
                    public void onGiveUs() {
                        dialog.dismiss();
                        handleRate(dialog);
                    }

                    @Override
                    public void onNextTime() {
                        // Next Time finishes the activity without storing is_rate, so the prompt
                        // comes back on the next back press at the root.
                        finish();
                    }
                });
                dialog.show();
                return;
            }

            // A second press within the 2000 ms window takes the normal back path, which finishes
            // this activity.
            if (exitPending) {
                super.onBackPressed();
                return;
            }

            exitPending = true;
            Toast.makeText(this, getString(R.string.main_back_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(this::resetExitPending, 2000);
        }
    }

    private void resetExitPending() {
        exitPending = false;
    }

    private void handleRate(RateDialog dialog) {
        int rateValue = dialog.getRating();
        // A rating of 3 or less asks for feedback and finishes after submit. Higher ratings open
        // this app's store page and finish at once.
        if (rateValue <= 3) {
            final FeedbackDialog feedbackDialog = new FeedbackDialog(this, R.style.ThemeDialog);
            feedbackDialog.setOnSubmitListener(() -> handleRateResult(rateValue, feedbackDialog));
            feedbackDialog.show();
        } else {
            logRateEvent(rateValue, "");

            String appPackageName = getPackageName();
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(rateIntent);
            finish();
        }

        // Stored in both branches, so the rating prompt is not shown again.
        Hawk.put("is_rate", true);
    }

    private void handleRateResult(int rateValue, FeedbackDialog feedbackDialog) {
        logRateEvent(rateValue, feedbackDialog.getFeedbackText());
        finish();
    }

    private void logRateEvent(int rating, String message) {
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEventBus(MetronomeTapEvent event) {
        // Flashes the tap overlay, taking alpha from 0 to 1 and back to 0 over 100 ms.
        if (event.isTap()) {
            ViewAnimator
                    .animate(rlMetronomeAnimTap)
                    .alpha(0, 1, 0)
                    .duration(100)
                    .start();
        }
    }

    /**
     * Opens the same unlock offer as onCreate, with a source string for the remove-ad request.
     */
    @Subscribe
    public void onEventRequestRemoveAds(RemoveAdsRequestEvent event) {
        showUnlockOffer("EventLog.OFFER_FROM_SETT_REMOVE_AD");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEventBus(RestartEvent event) {
        // A restart goes through SplashActivity and finishes this activity, so onPause stops pitch
        // detection on the way out.
        if (event.shouldRestart()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverEventBus(RefreshTabsEvent event) {
        if (event.shouldRefresh()) {
            refreshTabs();
        }
    }

    /**
     * Also posted by the unlock offer callback. It hides the trigger button once Billing reports a
     * purchase, and checks again which tabs are locked.
     */
    @Subscribe
    public void onAdPurchasedEvent(AdPurchasedEvent event) {
        updateTriggerButton();
        refreshTabLocks();
    }
}
