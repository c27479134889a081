/*
 * Covers the metronome tab (index 0), opened through LockedTab: the beat list, the tick loop and
 * the tempo limits. The test object subscribes to the event bus itself and counts
 * MetronomeTapEvent posts in taps. It registers only for the tick test and unregisters before that
 * test's last check. Tick timing is driven by idling the Robolectric main looper for fixed
 * durations. The tones played are read back from ShadowToneGenerator.
 */
package com.meldevo.guitartuni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.ToneGenerator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.meldevo.guitartuni.ui.frags.MetronomeFrag;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import unnamed.EventBusHolder;
import unnamed.MetronomeTapEvent;

@RunWith(RobolectricTestRunner.class)
public class MetronomeFragTest {
    /**
     * Counts tap events delivered while registered; it is reset after Start so that only ticks
     * from the idled window count.
     */
    private int taps;

    @Subscribe
    public void onTap(MetronomeTapEvent event) {
        taps++;
    }

    @Test
    public void chosenBeatIsSavedTickedAndBackClosesTheList() {
        ActivityController<MainActivity> main = LockedTab.open(0);
        View page = LockedTab.page(main, MetronomeFrag.class);
        ViewGroup list = page.findViewById(R.id.ll_beat_list);
        LockedTab.click(page.findViewById(R.id.btn_beat));
        // Child 2 of the beat list is saved in Hawk as "3/4" under metronome_beat.
        LockedTab.click(list.getChildAt(2));
        assertEquals("3/4", Hawk.get("metronome_beat"));
        // The list is reopened so its ticks can be read; only the saved beat's tick is visible.
        LockedTab.click(page.findViewById(R.id.btn_beat));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 2 ? View.VISIBLE : View.INVISIBLE,
                    list.getChildAt(i).findViewById(R.id.imv_tick).getVisibility());
        }
        // Back first closes the open list rather than changing tab, so the pager stays on 0.
        main.get().onBackPressed();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, main.get().<ViewPager>findViewById(R.id.vpg_container).getCurrentItem());
    }

    @Test
    public void beatsTickAtTheTempoUntilTheTabIsLeft() {
        ActivityController<MainActivity> main = LockedTab.open(0);
        View page = LockedTab.page(main, MetronomeFrag.class);
        // The tempo starts at 120 bpm, one beat every 0.5 s.
        assertEquals("120", ((TextView) page.findViewById(R.id.txt_bpm)).getText().toString());
        EventBusHolder.get().register(this);
        LockedTab.click(page.findViewById(R.id.btn_start));
        // Reset after the click, so anything counted by Start itself is dropped.
        taps = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 120 bpm over 2 s: 2 × 120 / 60 = 4 taps counted after the reset.
        assertEquals(4, taps);
        // Start plus 2 s is five clicks of a 4/4 bar: stressed, three plain, stressed.
        int s = ToneGenerator.TONE_DTMF_D, p = ToneGenerator.TONE_DTMF_1;
        assertArrayEquals(new int[] {s, p, p, p, s},
                ShadowToneGenerator.getPlayedTones().stream().mapToInt(ShadowToneGenerator.Tone::type).toArray());
        // Leaving for tab 2 must stop the loop: another 2 s of idling adds no taps, so the count
        // stays at 4.
        LockedTab.click(main.get().<ViewGroup>findViewById(R.id.ll_navigation_bar).getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EventBusHolder.get().unregister(this);
        assertEquals(4, taps);
    }

    @Test
    public void tempoStaysWithin40And240() {
        View page = LockedTab.page(LockedTab.open(0), MetronomeFrag.class);
        TextView bpm = page.findViewById(R.id.txt_bpm);
        // Both loops overshoot the limits even at one bpm per press: 120 − 100 = 20 and 40 + 250 =
        // 290, so the shown values prove clamping.
        for (int i = 0; i < 100; i++) page.findViewById(R.id.btn_bpm_down).performClick();
        assertEquals("40", bpm.getText().toString());
        for (int i = 0; i < 250; i++) page.findViewById(R.id.btn_bpm_up).performClick();
        assertEquals("240", bpm.getText().toString());
    }
}
