package com.meldevo.guitartuni;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.android.billingclient.api.*;
import com.meldevo.guitartuni.ui.activities.*;
import com.meldevo.guitartuni.ui.dialog.*;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsPremiumTest {
    static final String SKU = "tuni_premium_monthly_trial";
    final List<ActivityController<MainActivity>> started = new ArrayList<>();
    MainActivity a;

    MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        return a = c.get();
    }

    @After public void stop() { for (ActivityController<MainActivity> c : started) c.pause().stop().destroy(); }

    void tab(int i) { ((ViewGroup) a.findViewById(R.id.ll_navigation_bar)).getChildAt(i).performClick(); idle(); }
    void click(int id) { a.findViewById(id).performClick(); idle(); }
    static void idle() { ShadowLooper.idleMainLooper(); }
    static Dialog latest() { return ShadowDialog.getLatestDialog(); }
    String text(int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    Intent next() { return shadowOf(a).getNextStartedActivity(); }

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
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test public void formatPrice() throws Exception {
        assertEquals("€4.99/month", SkuCatalog.Companion.formatPrice(sku("€4.99", "P1M")));
        assertEquals("€9.99/3 months", SkuCatalog.Companion.formatPrice(sku("€9.99", "P3M")));
    }

    @Test public void offerOpensUnpaidContinueFailsSkipLeadsToSecondOffer() {
        start();
        Dialog pro = latest();
        assertTrue(pro instanceof ProDialog && pro.isShowing());
        // The store is missing: the price query errors, so "-" and Skip show at once.
        assertEquals(a.getString(R.string.pro_price_info_format, "-"), ((TextView) pro.findViewById(R.id.tv_price_info)).getText().toString());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.tv_skip).getVisibility());
        pro.findViewById(R.id.tv_continue).performClick();
        idle();
        assertEquals(a.getString(R.string.pro_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(pro.isShowing());
        assertFalse(Billing.INSTANCE.isPurchased());
        pro.findViewById(R.id.tv_skip).performClick();
        idle();
        assertFalse(pro.isShowing());
        Dialog pro2 = latest();
        assertTrue(pro2 instanceof Pro2Dialog);
        pro2.onBackPressed();
        idle();
        // Still locked: the metronome tab keeps the tuner page and opens the offer again.
        tab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(latest() instanceof ProDialog && latest() != pro);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_trigger).getVisibility());
    }

    @Test public void purchaseSeenByTheOfferUnlocks() throws Exception {
        start();
        tab(4);
        Dialog pro = latest();
        Object manager = field(Billing.INSTANCE, "manager");
        ((Map<String, SkuDetails>) field(manager, "skuDetailsMap")).put(SKU, sku("€4.99", "P1M"));
        pro.findViewById(R.id.tv_continue).performClick();
        idle();
        Purchase p = new Purchase("{\"productId\":\"" + SKU + "\",\"purchaseState\":1,\"purchaseToken\":\"t\",\"acknowledged\":false}", "s");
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
        assertEquals("440 Hz", text(R.id.txt_concert_freq));
        assertEquals(View.GONE, a.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        click(R.id.btn_up_concert_freq);
        assertEquals("441 Hz", text(R.id.txt_concert_freq));
        assertEquals(441, (int) Hawk.get("concert_a_freq"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_reset_concert_freq).getVisibility());
        click(R.id.btn_reset_concert_freq);
        assertEquals(440, (int) Hawk.get("concert_a_freq"));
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
        Dialog rate = latest();
        ((ViewGroup) rate.findViewById(R.id.rating_bar)).getChildAt(2).performClick();
        rate.findViewById(R.id.btnRateGiveUs).performClick();
        idle();
        assertTrue(latest() instanceof FeedbackDialog);
        click(R.id.btn_rate);
        rate = latest();
        ((ViewGroup) rate.findViewById(R.id.rating_bar)).getChildAt(4).performClick();
        rate.findViewById(R.id.btnRateGiveUs).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), next().getDataString());

        click(R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(R.id.btn_privacy);
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        click(R.id.btn_recommend);
        assertTrue(next().getDataString().contains("developer"));
        click(R.id.btn_note_notation);
        assertEquals(NoteNotationActivity.class.getName(), next().getComponent().getClassName());
        Hawk.put("name_note_notation", "Fixed Do");
        started.get(0).pause().resume();
        assertEquals("Fixed Do", text(R.id.txt_note_notation));
        click(R.id.btn_abouts);
        assertEquals(a.getString(R.string.about_version, "1.0"), ((TextView) latest().findViewById(R.id.txt_about_version)).getText().toString());
    }

    @Test public void languageRestartsAndRemoveAdsOpensOffer() {
        start();
        tab(4);
        Dialog first = latest();
        ripple(a.findViewById(R.id.btn_ads_remove));
        assertTrue(latest() instanceof ProDialog && latest() != first);
        click(R.id.btn_select_language);
        ((ViewGroup) latest().findViewById(R.id.ll_languages)).getChildAt(1).performClick();
        idle();
        assertEquals("French", Hawk.get("LANGUAGE"));
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        start();
        assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("French", text(R.id.txt_name_language));
    }
}
