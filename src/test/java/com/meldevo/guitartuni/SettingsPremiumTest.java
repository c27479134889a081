package com.meldevo.guitartuni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.android.billingclient.api.*;
import com.meldevo.guitartuni.ui.activities.*;
import com.meldevo.guitartuni.ui.dialog.*;
import com.orhanobut.hawk.Hawk;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {
    static final String SKU = "tuni_premium_monthly_trial";
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    MainActivity a;

    void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        a = started.get(started.size() - 1).get();
    }

    @After public void stop() { for (ActivityController<MainActivity> c : started) c.pause().stop().destroy(); }

    void tab(int i) { click(((ViewGroup) a.findViewById(R.id.ll_navigation_bar)).getChildAt(i)); }
    void click(int id) { click(a.findViewById(id)); }
    static void click(View v) { v.performClick(); idle(); }
    static void idle() { ShadowLooper.idleMainLooper(); }
    static Dialog latest() { return ShadowDialog.getLatestDialog(); }
    static String text(View v) { return ((TextView) v).getText().toString(); }
    String text(int id) { return text(a.findViewById(id)); }
    Intent next() { return shadowOf(a).getNextStartedActivity(); }
    static void child(int id, int i) { click(((ViewGroup) latest().findViewById(id)).getChildAt(i)); }

    // RippleView reports its tap once the ripple has been drawn to the end.
    static void ripple(View v) {
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 5, 5, 0));
        Canvas c = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) v.draw(c);
        idle();
    }

    static SkuDetails sku(String price, String period) throws Exception {
        return new SkuDetails("{\"productId\":\"" + SKU + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"subscriptionPeriod\":\"" + period + "\"}");
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test public void formatPrice() throws Exception {
        assertEquals("€4.99/month", SkuCatalog.Companion.formatPrice(sku("€4.99", "P1M")));
        assertEquals("€9.99/3 months", SkuCatalog.Companion.formatPrice(sku("€9.99", "P3M")));
    }

    @Test public void offerAtStartContinueFailsSkipShowsSecondOffer() {
        start();
        Dialog pro = latest();
        assertTrue(pro instanceof ProDialog);
        // No store: the price query errors, so "-" and Skip show at once.
        assertEquals(a.getString(R.string.pro_price_info_format, "-"), text(pro.findViewById(R.id.tv_price_info)));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.tv_skip).getVisibility());
        click(pro.findViewById(R.id.tv_continue));
        assertEquals(a.getString(R.string.pro_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(Billing.INSTANCE.isPurchased());
        click(pro.findViewById(R.id.tv_skip));
        assertFalse(pro.isShowing());
        assertTrue(latest() instanceof Pro2Dialog);
        latest().onBackPressed();
        // Still locked: the metronome tab keeps the tuner page and opens the offer again.
        tab(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(latest() instanceof ProDialog && latest() != pro);
    }

    @Test public void purchaseSeenByTheOfferUnlocks() throws Exception {
        start();
        tab(4);
        Dialog pro = latest();
        Object manager = field(Billing.INSTANCE, "manager");
        // Billing outlives the test: cache the price for this Continue only.
        Map m = (Map) field(manager, "skuDetailsMap");
        m.put(SKU, sku("€4.99", "P1M"));
        click(pro.findViewById(R.id.tv_continue));
        m.clear();
        Purchase p = new Purchase("{\"purchaseToken\":\"t\"}", "s");
        ((PurchasesUpdatedListener) manager).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(p));
        idle();
        assertFalse(pro.isShowing());
        assertEquals(SKU, MainApplication.analytics.events.get(MainApplication.analytics.events.size() - 1).second.getString("sku"));
        assertEquals(View.GONE, a.findViewById(R.id.btn_trigger).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_ads_remove).getVisibility());
        tab(0);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vpg_container)).getCurrentItem());
    }

    @Test public void concertAAndSwitchRows() {
        start();
        tab(4);
        click(R.id.btn_up_concert_freq);
        assertEquals("441 Hz", text(R.id.txt_concert_freq));
        assertEquals(441, (int) Hawk.get("concert_a_freq"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        click(R.id.btn_reset_concert_freq);
        assertEquals(View.GONE, a.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        Hawk.put("concert_a_freq", 415);
        click(R.id.btn_down_concert_freq);
        assertEquals("415 Hz", text(R.id.txt_concert_freq));

        click(R.id.btn_left_hand);
        assertTrue(Hawk.get("is_left_hand_mode"));
        click(R.id.btn_pro_accurate);
        assertTrue(Hawk.get("is_pro_accurate"));
        assertTrue(latest() instanceof ProAccuracyDialog);
        click(R.id.btn_guitar_headstock);
        Dialog head = latest();
        ripple(head.findViewById(R.id.btn_guitar_electric));
        assertTrue(Hawk.get("is_guitar_electric"));
        assertFalse(head.isShowing());
    }

    @Test public void rateSplitAndLinkRows() {
        start();
        tab(4);
        click(R.id.btn_rate);
        child(R.id.rating_bar, 2);
        click(latest().findViewById(R.id.btnRateGiveUs));
        assertTrue(latest() instanceof FeedbackDialog);
        click(R.id.btn_rate);
        child(R.id.rating_bar, 4);
        click(latest().findViewById(R.id.btnRateGiveUs));
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), next().getDataString());

        click(R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(R.id.btn_privacy);
        assertTrue(next().getDataString().contains("privacy"));
        click(R.id.btn_note_notation);
        assertEquals(NoteNotationActivity.class.getName(), next().getComponent().getClassName());
        Hawk.put("name_note_notation", "Fixed Do");
        started.get(0).pause().resume();
        assertEquals("Fixed Do", text(R.id.txt_note_notation));
        click(R.id.btn_abouts);
        assertEquals(a.getString(R.string.about_version, "1.0"), text(latest().findViewById(R.id.txt_about_version)));
    }

    @Test public void removeAdsOpensOfferAndLanguageRestarts() {
        start();
        tab(4);
        Dialog first = latest();
        ripple(a.findViewById(R.id.btn_ads_remove));
        assertTrue(latest() instanceof ProDialog && latest() != first);
        click(R.id.btn_select_language);
        child(R.id.ll_languages, 1);
        assertEquals("French", Hawk.get("LANGUAGE"));
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        start();
        assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("French", text(R.id.txt_name_language));
    }
}
