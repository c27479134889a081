/*
 * Exercises the settings tab (index 4) and the premium offer dialogs on a MainActivity built by
 * start, which first installs a silent SineMic. Small helpers find views, read text, tap and drain
 * the main looper through LockedTab, and read the next started intent. Prices are built as
 * SkuDetails from JSON using the test SKU. The purchase test reaches into the Billing singleton by
 * reflection: it seeds the private price cache and calls the purchase listener directly. Other
 * tests check the values stored in Hawk after a row is tapped, and the intents or dialogs that
 * follow.
 */
package com.meldevo.guitartuni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.meldevo.guitartuni.ui.activities.NoteNotationActivity;
import com.meldevo.guitartuni.ui.activities.SplashActivity;
import com.meldevo.guitartuni.ui.dialog.Pro2Dialog;
import com.meldevo.guitartuni.ui.dialog.ProDialog;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Billing;
import unnamed.FeedbackDialog;
import unnamed.ProAccuracyDialog;
import unnamed.SkuCatalog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {
    /**
     * The product id placed in every SkuDetails built here, and expected back in the analytics
     * event after a purchase.
     */
    private static final String SKU = "tuni_premium_monthly_trial";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void start() {
        // Constructing SineMic grants the microphone and installs itself as the shadow recorder's
        // source; 0 Hz means the recorder reads silence.
        new SineMic(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void tab(int index) {
        LockedTab.click(((ViewGroup) main.findViewById(R.id.ll_navigation_bar)).getChildAt(index));
    }

    private void click(int id) {
        LockedTab.click(main.findViewById(id));
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String text(int id) {
        return text(main.findViewById(id));
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Taps a star in the latest dialog's rating bar by child index, so index 2 is the third star.
     */
    private static void star(int index) {
        LockedTab.click(((ViewGroup) latest().findViewById(R.id.rating_bar)).getChildAt(index));
    }

    private static SkuDetails sku(String price, String period) throws Exception {
        // Builds a subscription SkuDetails from JSON, with a price and an ISO 8601 period such as
        // P1M or P3M.
        return new SkuDetails("{\"productId\":\"" + SKU + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"subscriptionPeriod\":\"" + period + "\"}");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared on a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void formatPrice() throws Exception {
        // P1M is shown as "/month" and P3M as "/3 months", each after the unchanged price string.
        assertEquals("€4.99/month", SkuCatalog.Companion.formatPrice(sku("€4.99", "P1M")));
        assertEquals("€9.99/3 months", SkuCatalog.Companion.formatPrice(sku("€9.99", "P3M")));
    }

    @Test
    public void offerAtStartContinueFailsSkipShowsSecondOffer() {
        start();
        // The offer dialog is already showing after start-up, without any tap.
        Dialog pro = latest();
        assertTrue(pro instanceof ProDialog);
        // No store: the price query errors, so "-" and Skip show at once.
        assertEquals(main.getString(R.string.pro_price_info_format, "-"), text(pro.findViewById(R.id.tv_price_info)));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.tv_skip).getVisibility());
        // With no price available, Continue fails and shows the purchase-failed toast.
        LockedTab.click(pro.findViewById(R.id.tv_continue));
        assertEquals(main.getString(R.string.pro_purchase_failed), ShadowToast.getTextOfLatestToast());
        LockedTab.click(pro.findViewById(R.id.tv_skip));
        assertFalse(pro.isShowing());
        // Skipping the first offer opens a second, different offer dialog.
        assertTrue(latest() instanceof Pro2Dialog);
    }

    @Test
    public void purchaseSeenByTheOfferUnlocks() throws Exception {
        start();
        tab(4);
        // The latest dialog at this point is the offer whose Continue is tapped below.
        Dialog pro = latest();
        // The Billing singleton's private manager object also serves as the
        // PurchasesUpdatedListener called below.
        Object manager = field(Billing.INSTANCE, "manager");
        // Billing outlives the test: cache the price for this Continue only.
        Map<String, SkuDetails> prices = (Map<String, SkuDetails>) field(manager, "skuDetailsMap");
        prices.put(SKU, sku("€4.99", "P1M"));
        LockedTab.click(pro.findViewById(R.id.tv_continue));
        prices.clear();
        // A purchase whose JSON holds only a token, with signature "s"; response code 0 is the
        // billing library's OK.
        Purchase purchase = new Purchase("{\"purchaseToken\":\"t\"}", "s");
        ((PurchasesUpdatedListener) manager).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), List.of(purchase));
        // Idled so that any UI work the listener posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pro.isShowing());
        // The last analytics event's bundle carries the SKU, showing that the purchase was
        // recorded.
        assertEquals(SKU, MainApplication.analytics.events.get(MainApplication.analytics.events.size() - 1).second.getString("sku"));
        // Once paid, both the trigger and remove-ads buttons are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.btn_trigger).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_ads_remove).getVisibility());
        tab(0);
        // Tab 0 is locked while unpaid; after the purchase, the pager moves there.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vpg_container)).getCurrentItem());
    }

    @Test
    public void concertAAndSwitchRows() {
        start();
        tab(4);
        // Up raises concert A from 440 to 441; the new value is saved in Hawk and shown with its
        // Hz unit.
        click(R.id.btn_up_concert_freq);
        assertEquals("441 Hz", text(R.id.txt_concert_freq));
        assertEquals(441, (int) Hawk.get("concert_a_freq"));
        // The reset button shows once the value has changed and hides again after a reset.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        click(R.id.btn_reset_concert_freq);
        assertEquals(View.GONE, main.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        Hawk.put("concert_a_freq", 415);
        click(R.id.btn_down_concert_freq);
        assertEquals("415 Hz", text(R.id.txt_concert_freq));

        click(R.id.btn_left_hand);
        assertTrue(Hawk.get("is_left_hand_mode"));
        click(R.id.btn_pro_accurate);
        assertTrue(Hawk.get("is_pro_accurate"));
        // Turning on pro accuracy both stores the flag and opens ProAccuracyDialog.
        assertTrue(latest() instanceof ProAccuracyDialog);
        click(R.id.btn_guitar_headstock);
        Dialog headstock = latest();
        // The headstock choices are RippleViews; choosing electric stores the flag and closes the
        // dialog.
        LockedTab.ripple(headstock.findViewById(R.id.btn_guitar_electric));
        assertTrue(Hawk.get("is_guitar_electric"));
        assertFalse(headstock.isShowing());
    }

    @Test
    public void rateSplitAndLinkRows() {
        start();
        tab(4);
        click(R.id.btn_rate);
        // Index 2 is three stars, which sends Give Us to the feedback form; index 4, five stars,
        // opens the store page instead.
        star(2);
        LockedTab.click(latest().findViewById(R.id.btnRateGiveUs));
        assertTrue(latest() instanceof FeedbackDialog);
        click(R.id.btn_rate);
        star(4);
        LockedTab.click(latest().findViewById(R.id.btnRateGiveUs));
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), next().getDataString());

        click(R.id.btn_share);
        // Share starts a chooser; the wrapped intent in EXTRA_INTENT is ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(R.id.btn_privacy);
        assertTrue(next().getDataString().contains("privacy"));
        click(R.id.btn_note_notation);
        assertEquals(NoteNotationActivity.class.getName(), next().getComponent().getClassName());
        Hawk.put("name_note_notation", "Fixed Do");
        // Pausing and resuming makes the row reread the notation stored in Hawk.
        controller.pause().resume();
        assertEquals("Fixed Do", text(R.id.txt_note_notation));
        click(R.id.btn_abouts);
        // The about dialog formats the version, 1.0 here, into its string.
        assertEquals(main.getString(R.string.about_version, "1.0"), text(latest().findViewById(R.id.txt_about_version)));
    }

    @Test
    public void removeAdsOpensOfferAndLanguageRestarts() {
        start();
        tab(4);
        Dialog first = latest();
        // Remove-ads is a RippleView; its ripple opens a fresh ProDialog, distinct from the one
        // shown at start.
        LockedTab.ripple(main.findViewById(R.id.btn_ads_remove));
        assertTrue(latest() instanceof ProDialog && latest() != first);
        click(R.id.btn_select_language);
        // Child 1 of the language list is French, stored under LANGUAGE; choosing it restarts from
        // SplashActivity.
        LockedTab.click(((ViewGroup) latest().findViewById(R.id.ll_languages)).getChildAt(1));
        assertEquals("French", Hawk.get("LANGUAGE"));
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        // A new start applies the stored language, so the first locale in the resources is fr.
        start();
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("French", text(R.id.txt_name_language));
    }
}
