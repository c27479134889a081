/*
 * Robolectric tests of SelectActivity, which pairs a ViewPager of instrument pages with a
 * horizontally scrolling tab strip. The tests check that the page saved in Hawk opens selected and
 * that tapping a tuning saves it. Without the purchase flag, tapping a tuning beyond the guitar
 * page posts an UnlockRequestEvent on the app's EventBus and saves nothing. Scrolling the strip
 * and clicking a tab must keep the strip's selection and the pager's page in step.
 */
package com.meldevo.guitartuni.ui.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.meldevo.guitartuni.LockedTab;
import com.meldevo.guitartuni.R;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.EventBusHolder;
import unnamed.UnlockRequestEvent;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    /**
     * Counts the UnlockRequestEvents delivered while this object is registered. JUnit makes a new
     * instance for each test method, so the count starts at zero every time.
     */
    private int unlockRequests;

    @Subscribe
    public void onUnlock(UnlockRequestEvent e) {
        unlockRequests++;
    }

    @Test
    public void savedPageOpensAndTappedTuningIsSaved() {
        // Marks the purchase as made, so the tap below saves the tuning; in the unpaid test the
        // same kind of tap only asks for the unlock.
        Hawk.put("PURCHASE_HAWK", true);
        Hawk.put("name_musical", "Ukulele");
        Hawk.put("type_musical", "Low G");
        Activity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // The saved Ukulele page opens at index 2, and strip child 2 is selected along with it.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vpg_container)).getCurrentItem());
        assertTrue(((ViewGroup) a.findViewById(R.id.ll_tab_strip)).getChildAt(2).isSelected());

        LockedTab.click(LockedTab.row(a, "Baritone"));
        assertEquals("Ukulele", Hawk.get("name_musical"));
        assertEquals("Baritone", Hawk.get("type_musical"));
        // Saving a tuning also raises need_init_musical, which is read with a default of false so
        // that a missing key fails.
        assertTrue(Hawk.get("need_init_musical", false));
    }

    @Test
    public void tuningsBeyondTheGuitarPageAskForTheUnlockUnpaid() {
        Activity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // Registering only after setup means only events caused by the click are counted.
        // Unregistering before the asserts leaves the bus holding no reference to the test.
        EventBusHolder.get().register(this);
        LockedTab.click(LockedTab.row(a, "7-string: Jazz"));
        EventBusHolder.get().unregister(this);
        assertEquals(1, unlockRequests);
        // Nothing is saved: type_musical stays absent, so Hawk returns null.
        assertNull(Hawk.get("type_musical"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void stripSnapsAndPagerFollows() {
        Activity a = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vpg_container);
        ViewGroup strip = a.findViewById(R.id.ll_tab_strip);
        // Left a little past item 4: the strip settles on 4 and the pager opens page 4.
        ((HorizontalScrollView) a.findViewById(R.id.scroll_view)).scrollTo(AppUtils.dpToPx(164) * 4 + 30, 0);
        // The strip selection changes at once on scroll, while the pager only follows after the
        // looper is idled. For example, at a density of 1 the scroll is 164 × 4 + 30 = 686 px,
        // which is just past the start of item 4.
        assertTrue(strip.getChildAt(4).isSelected());
        // Running two seconds of main-looper time lets the delayed work that turns the pager run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, pager.getCurrentItem());

        // A tab click moves the pager straight away, with no idling, and clears the selection from
        // tab 4.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(4).isSelected());
    }
}
