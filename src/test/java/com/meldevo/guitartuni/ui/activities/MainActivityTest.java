/*
 * Checks MainActivity's tab navigation, back handling and rating flow. Before each test, the
 * microphone is granted, the test registers on the event bus, and the activity is built and idled;
 * afterwards, it unregisters. Two subscriber methods record TabChangedEvent and TabSelectedEvent
 * as "changed n" and "selected n" in delivery order. This lets a test compare the exact sequence a
 * tap or Back produced. Helpers read the current pager item and the title text.
 */
package com.meldevo.guitartuni.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldevo.guitartuni.LockedTab;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.dialog.RateDialog;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventBusHolder;
import unnamed.FeedbackDialog;
import unnamed.TabChangedEvent;
import unnamed.TabSelectedEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Event strings in delivery order; each test clears the list just before the action it checks.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Subscribe
    public void onEvent(TabChangedEvent event) {
        events.add("changed " + event.getPosition());
    }

    @Subscribe
    public void onEvent(TabSelectedEvent event) {
        events.add("selected " + event.getPosition());
    }

    @Before
    public void openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registered before the activity is built, so events posted during start-up are recorded
        // too; tests clear these first.
        EventBusHolder.get().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @After
    public void unregister() {
        // Unregistering stops this instance from receiving events in later tests on the same bus.
        EventBusHolder.get().unregister(this);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(int index) {
        return ((ViewGroup) main.findViewById(R.id.ll_navigation_bar)).getChildAt(index);
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.vpg_container)).getCurrentItem();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndBackWalksTheHistoryHome() {
        events.clear();
        // Tapping an unlocked tab posts changed and then selected for the same index.
        tab(4).performClick();
        assertEquals(4, page());
        assertEquals(main.getString(R.string.tab_settings), title());
        assertEquals(List.of("changed 4", "selected 4"), events);

        events.clear();
        // Back walks the tab history: from 4 it returns to page 2, posting only changed.
        main.onBackPressed();
        assertEquals(2, page());
        assertEquals(List.of("changed 2"), events);
    }

    @Test
    public void aLockedTabKeepsThePageAndOpensTheOfferLater() {
        Dialog before = ShadowDialog.getLatestDialog();
        events.clear();
        // A locked tab posts selected but not changed, and the pager stays on 2.
        tab(0).performClick();
        assertEquals(2, page());
        assertEquals(List.of("selected 0"), events);

        // The offer opens later, so the looper is idled 500 ms before a new dialog is expected to
        // be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void rate(int stars) {
        // While not yet rated, Back from page 2 shows RateDialog instead of exiting.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        ((ViewGroup) rate.findViewById(R.id.rating_bar)).getChildAt(stars - 1).performClick();
        rate.findViewById(R.id.btnRateGiveUs).performClick();
        assertTrue(Hawk.get("is_rate", false));
    }

    @Test
    public void aLowRatingOpensTheFeedbackFormAndSendingItExits() {
        // Three stars lead to the feedback form; the activity finishes only once feedback is sent.
        rate(3);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog);
        assertFalse(main.isFinishing());
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aHighRatingOpensTheStorePageAndExits() {
        // Four stars open the store page and finish the activity.
        rate(4);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void onceRatedTwoBacksWithinTwoSecondsExit() {
        // With is_rate set, Back skips the rating dialog and shows the back-to-exit toast instead.
        Hawk.put("is_rate", true);
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void twoBacksMoreThanTwoSecondsApartDoNotExit() {
        Hawk.put("is_rate", true);
        main.onBackPressed();
        // Idling 2000 ms is already enough for the first Back to no longer count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTuningChosenFromSettingsReturnsToAFreshTunerTabOnce() {
        tab(4).performClick();
        main.findViewById(R.id.btn_select_tuning).performClick();
        // Paused and stopped, as when the picker covers the activity.
        controller.pause().stop();
        // The picker is built from the intent MainActivity started.
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Taps the clickable row holding the exact label Open D.
        LockedTab.click(LockedTab.row(select, "Open D"));
        // Restarting MainActivity applies the choice: pager on 2, the tuner title and the tuning's
        // name.
        controller.restart().resume();
        assertEquals(2, page());
        assertEquals(main.getString(R.string.tab_tuner), title());
        assertEquals("Guitar - Open D", ((TextView) main.findViewById(R.id.txt_name_musical)).getText().toString());
        main.onBackPressed();
        // Back goes straight to RateDialog, so the history through tab 4 was cleared.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);

        tab(4).performClick();
        // A second pause and resume keeps tab 4, so the return to the tuner tab happens only once
        // per chosen tuning.
        controller.pause().resume();
        assertEquals(4, page());
    }

    @Test
    public void theTriggerButtonOpensTheGiftScreenWhileUnpaid() {
        View trigger = main.findViewById(R.id.btn_trigger);
        // Visible while unpaid; its click starts AdTriggerActivity.
        assertEquals(View.VISIBLE, trigger.getVisibility());
        trigger.performClick();
        assertEquals(AdTriggerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
