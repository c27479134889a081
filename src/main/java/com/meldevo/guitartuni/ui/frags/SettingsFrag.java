/*
 * Shows the tuner's stored settings and lets the user change them, with most values persisted in
 * Hawk under string keys. onCreateView binds the views with ButterKnife, fills them from Hawk and
 * routes every row click to one onClick. onActivityCreated then requests a banner ad. Between
 * onStart and onStop the fragment is registered on the shared EventBus, so its subscriber methods
 * react to refresh and purchase events only while started. Toggles write the negated flag and
 * redraw the switch image from storage, and the concert A pitch is stored as an integer and
 * clamped by the up and down buttons.
 */
package com.meldevo.guitartuni.ui.frags;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.activities.NoteNotationActivity;
import com.meldevo.guitartuni.ui.activities.SelectActivity;
import com.meldevo.guitartuni.ui.dialog.HeadstockDialog;
import com.meldevo.guitartuni.ui.dialog.RateDialog;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import unnamed.AboutDialog;
import unnamed.AdPurchasedEvent;
import unnamed.AdShowListener;
import unnamed.Billing;
import unnamed.EventBusHolder;
import unnamed.FeedbackDialog;
import unnamed.LanguageDialog;
import unnamed.LeftHandChangedEvent;
import unnamed.ProAccuracyDialog;
import unnamed.RemoveAdClickedEvent;
import unnamed.SettingsChangedEvent;

public class SettingsFrag extends Fragment implements View.OnClickListener {
    @BindView(R.id.btn_ads_remove)
    RippleView btnRemoveAd;
    @BindView(R.id.btn_select_tuning)
    RelativeLayout btnSelectTuning;
    @BindView(R.id.btn_left_hand)
    RelativeLayout btnLeftHand;
    @BindView(R.id.btn_guitar_headstock)
    RelativeLayout btnGuitarHeadstock;
    @BindView(R.id.btn_privacy)
    RelativeLayout btnPrivacy;
    @BindView(R.id.btn_share)
    RelativeLayout btnShare;
    @BindView(R.id.btn_rate)
    RelativeLayout btnRate;
    @BindView(R.id.btn_recommend)
    RelativeLayout btnRecommend;
    @BindView(R.id.btn_abouts)
    RelativeLayout btnAbouts;
    @BindView(R.id.switch_left_hand)
    ImageView switchLeftHand;
    @BindView(R.id.switch_pro_accurate)
    ImageView switchProAccurate;
    @BindView(R.id.rl_ads)
    RelativeLayout rlAds;
    @BindView(R.id.view_line_ads)
    View viewLineAds;
    @BindView(R.id.txt_name_language)
    AppCompatTextView txtNameLanguage;
    @BindView(R.id.btn_select_language)
    RelativeLayout btnSelectLanguage;
    @BindView(R.id.imv_bg_banner)
    ImageView imvBgBanner;
    @BindView(R.id.btn_up_concert_freq)
    ImageView btnUpConcertFreq;
    @BindView(R.id.btn_down_concert_freq)
    ImageView btnDownConcertFreq;
    @BindView(R.id.txt_concert_freq)
    TextView txtConcertFreq;
    @BindView(R.id.btn_reset_concert_freq)
    TextView btnResetConcertFreq;
    @BindView(R.id.btn_pro_accurate)
    RelativeLayout btnProAccurate;
    @BindView(R.id.txt_note_notation)
    TextView txtNoteNotation;
    @BindView(R.id.btn_note_notation)
    RelativeLayout btnNoteNotation;
    @BindView(R.id.btn_recommend_app)
    RelativeLayout btnRecommendApp;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field,
     * so none of them may be used between onDestroyView and the next onCreateView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_settings, container, false);
        // Binding must come first because setupViews and updateConcertFreq dereference the bound
        // fields right away.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // Shows the stored pitch and hides the reset button when it equals 440.
        updateConcertFreq();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on each resume picks up values changed while another screen, such as the one
        // opened from the note notation row, was in front.
        refresh();
        updateNoteNotation();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events posted while the fragment is stopped
        // never reach it.
        EventBusHolder.get().register(this);
    }

    @Override
    public void onStop() {
        EventBusHolder.get().unregister(this);
        super.onStop();
    }

    private void setupViews() {
        refreshSettings();
        setClickListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run, so rlAds and viewLineAds are bound.
        loadAd();
    }

    private void loadAd() {
        // Clears any earlier banner and shows the divider line until an ad arrives; onLoaded then
        // hides the line with INVISIBLE, which keeps its space in the layout.
        rlAds.removeAllViews();
        viewLineAds.setVisibility(View.VISIBLE);
        if (rlAds == null) return;

        AdShowListener.instance.load(getActivity(), "ad_none", new AdShowListener.AdListener() {
            @Override
            public void onLoaded() {
                AdShowListener.instance.showBanner(getActivity(), "ad_none", rlAds);
                // unbind nulls viewLineAds in onDestroyView, and the load callback can arrive
                // after that, hence the check.
                if (viewLineAds != null) viewLineAds.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void updateNoteNotation() {
        // Falls back to "English" when no notation has been stored.
        txtNoteNotation.setText(Hawk.get("name_note_notation", "English"));
    }

    private void refreshSettings() {
        // Without a stored choice, the device locale's language name is shown, as that locale
        // itself spells it.
        txtNameLanguage.setText(Hawk.get("LANGUAGE", Locale.getDefault().getDisplayLanguage()));
        // Both flags default to false when their keys are absent.
        setSwitchImage(switchLeftHand, Hawk.get("is_left_hand_mode", false));
        setSwitchImage(switchProAccurate, Hawk.get("is_pro_accurate", false));
        Glide.with(this).load(R.drawable.bg_banner_ad).into(imvBgBanner);
        updateRemoveAdVisibility();
    }

    private void updateRemoveAdVisibility() {
        // GONE takes the button out of the layout; onAdPurchasedEvent calls this again after a
        // purchase.
        btnRemoveAd.setVisibility(Billing.INSTANCE.isPurchased() ? View.GONE : View.VISIBLE);
    }

    /**
     * Chooses the bt_on or bt_off drawable and loads it into the given view through Glide.
     */
    private void setSwitchImage(ImageView imageView, boolean isOn) {
        if (isOn) {
            Glide.with(this).load(R.drawable.bt_on).into(imageView);
        } else {
            Glide.with(this).load(R.drawable.bt_off).into(imageView);
        }
    }

    /**
     * Every row shares the single onClick below; the remove-ad button instead uses the
     * ripple-complete callback, so its event is posted when the ripple finishes.
     */
    private void setClickListeners() {
        btnSelectTuning.setOnClickListener(this);
        btnLeftHand.setOnClickListener(this);
        btnGuitarHeadstock.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        btnAbouts.setOnClickListener(this);
        btnSelectLanguage.setOnClickListener(this);
        btnUpConcertFreq.setOnClickListener(this);
        btnDownConcertFreq.setOnClickListener(this);
        btnResetConcertFreq.setOnClickListener(this);
        btnProAccurate.setOnClickListener(this);
        btnNoteNotation.setOnClickListener(this);
        btnRecommendApp.setOnClickListener(this);
        btnRemoveAd.setOnRippleCompleteListener(SettingsFrag::postRemoveAdEvent);
    }

    /**
     * Only posts RemoveAdClickedEvent on the shared bus and ignores the view argument; no purchase
     * is started in this class.
     */
    private static void postRemoveAdEvent(RippleView rippleView) {
        EventBusHolder.get().post(new RemoveAdClickedEvent());
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_share:
                // The shared text is a store link built from this app's package name with a
                // share_friends referrer parameter appended.
                String shareUrl = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&referrer=share_friends";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The flag is set on the inner send intent; the chooser built below wraps it.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_friend_subject));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                startActivity(Intent.createChooser(shareIntent, getContext().getResources().getString(R.string.setting_frag_share)));
                break;
            case R.id.btn_select_tuning:
                Intent intent = new Intent(getContext(), SelectActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_guitar_headstock:
                HeadstockDialog headstockDialog = new HeadstockDialog(getContext(), R.style.ThemeDialog);
                headstockDialog.show();
                break;
            case R.id.btn_left_hand:
                // Reads the current flag (default false), stores its negation, then reads it back
                // to draw the switch.
                Hawk.put("is_left_hand_mode", !Hawk.get("is_left_hand_mode", false));
                setSwitchImage(switchLeftHand, Hawk.get("is_left_hand_mode", false));
                // The event always carries true, whichever way the switch moved, so receivers
                // learn of a change but not its direction.
                EventBusHolder.get().post(new LeftHandChangedEvent(true));
                break;
            case R.id.btn_privacy:
                // Any exception from starting the viewer, for example when no app can open the
                // link, ends in a short "Error" toast.
                try {
                    Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyIntent.setData(Uri.parse("https://app-developer.example/privacy-policy"));
                    startActivity(privacyIntent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.btn_rate:
                RateDialog rateDialog = new RateDialog(getContext(), R.style.ThemeDialog);
                // Hides the "next time" choice, so onNextTime does nothing here.
                rateDialog.setNextTimeVisibility(View.GONE);
                rateDialog.setListener(new RateDialog.RateListener() {
                    @Override
                    public void onNextTime() {
                    }

                    @Override
                    public void onGiveUs() {
                        // The dialog is dismissed before handleRateResult reads its rating.
                        rateDialog.dismiss();
                        handleRateResult(rateDialog);
                    }
                });

                rateDialog.show();
                break;
            case R.id.btn_recommend:
                openDeveloperPage();
                break;
            case R.id.btn_abouts:
                AboutDialog aboutDialog = new AboutDialog(getContext(), R.style.ThemeDialog);
                aboutDialog.init();
                aboutDialog.show();
                break;
            case R.id.btn_select_language:
                LanguageDialog languageDialog = new LanguageDialog(getContext(), R.style.ThemeDialog);
                languageDialog.show();
                break;
            case R.id.btn_up_concert_freq:
                adjustConcertFreq(true);
                break;
            case R.id.btn_down_concert_freq:
                adjustConcertFreq(false);
                break;
            case R.id.btn_reset_concert_freq:
                // Stores 440; updateConcertFreq then hides the reset button because the value is
                // back at 440.
                txtConcertFreq.setText("440 Hz");
                Hawk.put("concert_a_freq", 440);
                updateConcertFreq();
                break;
            case R.id.btn_pro_accurate:
                // The old value is kept so the accuracy dialog opens only when the mode goes from
                // off to on.
                boolean isProAccurateMode = Hawk.get("is_pro_accurate", false);
                Hawk.put("is_pro_accurate", !isProAccurateMode);
                setSwitchImage(switchProAccurate, Hawk.get("is_pro_accurate", false));
                if (!isProAccurateMode) {
                    ProAccuracyDialog proAccuracyDialog = new ProAccuracyDialog(getContext(), R.style.ThemeDialogFull);
                    proAccuracyDialog.show();
                }
                break;
            case R.id.btn_note_notation:
                Intent noteIntent = new Intent(getContext(), NoteNotationActivity.class);
                startActivity(noteIntent);
                break;
            case R.id.btn_recommend_app:
                // This row only shows a toast.
                Toast.makeText(getContext(), getString(R.string.recommend_app), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // Concert A is kept between 415 and 466 Hz
    private void adjustConcertFreq(boolean isUp) {
        // Clamps after stepping by 1: at 466 "up" stays 466, at 415 "down" stays 415, and a stored
        // 470 goes to 466 on "up" but to 469 on "down".
        int currentFreq = Hawk.get("concert_a_freq", 440);
        int newFreq = isUp ? Math.min(currentFreq + 1, 466) : Math.max(currentFreq - 1, 415);
        // updateConcertFreq rewrites this same text from storage and updates the reset button's
        // visibility.
        txtConcertFreq.setText(newFreq + " Hz");
        Hawk.put("concert_a_freq", newFreq);
        updateConcertFreq();
    }

    private void updateConcertFreq() {
        // Defaults to 440 when unset; any other value, such as 441, makes the reset button
        // visible.
        int freq = Hawk.get("concert_a_freq", 440);
        txtConcertFreq.setText(freq + " Hz");
        btnResetConcertFreq.setVisibility(freq == 440 ? View.GONE : View.VISIBLE);
    }

    private void openDeveloperPage() {
        // Opens the store's developer page through ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(i);

    }

    private void handleRateResult(RateDialog rateDialog) {
        // Marked as rated before the rating is checked, so a low rating counts as rated too.
        Hawk.put("is_rate", true);
        int rating = rateDialog.getRating();
        // Ratings of 3 or below go to the feedback dialog and higher ones to the store page, so 3
        // asks for feedback and 4 opens the store.
        if (rating <= 3) {
            rateDialog.dismiss();
            FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(), R.style.ThemeDialog);
            // The lambda captures rating and feedbackDialog, so the text is read when the user
            // submits, not when the dialog opens.
            feedbackDialog.setOnSubmitListener(() -> onFeedbackSubmitted(rating, feedbackDialog));
            feedbackDialog.show();
        } else {
            // High ratings carry an empty feedback string.
            sendRating(rating, "");
            openAppStorePage();
        }
    }

    private void sendRating(int rating, String feedback) {
    }

    private void onFeedbackSubmitted(int rating, FeedbackDialog feedbackDialog) {
        sendRating(rating, feedbackDialog.getFeedbackText());
    }

    private void openAppStorePage() {
        String packageName = getContext().getPackageName();
        // Same store link as the share row, without the referrer parameter.
        String appUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appUrl));
        startActivity(intent);
    }

    @Subscribe
    public void onReceiverEventBus(SettingsChangedEvent event) {
        // Events whose isRefresh is false are ignored.
        if (event.isRefresh()) {
            refresh();
        }
    }

    private void refresh() {
    }

    @Subscribe
    public void onAdPurchasedEvent(AdPurchasedEvent event) {
        // Skips work when the fragment is not attached; otherwise it hides the remove-ad button,
        // drops the banner and shows the divider line again.
        if (isAdded()) {
            updateRemoveAdVisibility();
            rlAds.removeAllViews();
            viewLineAds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; an ad callback or event that arrives later sees null views.
        unbinder.unbind();
    }
}
