/*
 * Robolectric tests of TunerFrag as hosted by MainActivity, fed by SineMic, whose tone the tests
 * set through its hz field. play sets the tone, waits until SineMic.awaitPitch reports the tone
 * heard, then idles the main looper so the fragment's polling updates its views. The tests check
 * string naming, the frequency text, the tick and too-low and too-high markers, the concert-A
 * setting, and instruments chosen in Hawk. They also cover manual string picking, pro accuracy,
 * the tune-done panel and the left-hand rebuild.
 */
package com.meldevo.guitartuni.ui.frags;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldevo.guitartuni.SineMic;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.orhanobut.hawk.Hawk;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EventBusHolder;
import unnamed.LeftHandChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class TunerFragTest {
    private SineMic mic;

    private TunerFrag start() {
        // A new SineMic is made for each test before MainActivity is built.
        mic = new SineMic(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns the first TunerFrag among the fragments MainActivity has added, or fails the
        // test with an AssertionError if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TunerFrag) return (TunerFrag) f;
        throw new AssertionError("no tuner tab");
    }

    /** Plays hz into the microphone until the detector hears it, then lets the tab poll. */
    private void play(float hz) {
        mic.hz = hz;
        try {
            SineMic.awaitPitch(hz, 0.05);
        } catch (InterruptedException e) {
            // An interruption becomes an AssertionError, so the test fails without each caller
            // declaring the checked exception.
            throw new AssertionError(e);
        }
        // Half a second of main-looper time gives the fragment's polling time to read the detected
        // pitch and update its views.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static ViewGroup strings(TunerFrag frag) {
        // The string rows are the children of rlMusicalContainer's first child, one per string.
        return (ViewGroup) frag.rlMusicalContainer.getChildAt(0);
    }

    @Test
    public void guitarStandardTunesTheAStringAndFollowsConcertA() {
        TunerFrag frag = start();
        play(110);
        assertEquals("A", frag.txtNameString.getText().toString());
        // The detected frequency is shown with one decimal and a " Hz" suffix.
        assertEquals("110.0 Hz", frag.txtFreqDetected.getText().toString());
        assertTrue(shown(frag.imvTick));
        assertFalse(shown(frag.txtTooLow) || shown(frag.txtTooHigh));

        // 105 Hz is 1200 × log2(105/110) ≈ −80.5 cents from A2, so the tick hides, the low bar
        // fills and the high bar stays at 0.
        play(105);
        assertTrue(shown(frag.txtTooLow));
        assertFalse(shown(frag.imvTick));
        assertTrue(frag.pgbNameString1.getProgress() > 0);
        assertEquals(0, frag.pgbNameString2.getProgress());

        // With concert A at 432, the A2 target becomes 432 / 4 = 108 Hz, so 110 now reads as too
        // high and 108 as in tune; the new value is picked up without restarting the fragment.
        Hawk.put("concert_a_freq", 432);
        play(110);
        assertTrue(shown(frag.txtTooHigh));
        play(108);
        assertTrue(shown(frag.imvTick));
    }

    @Test
    public void mandolinShowsItsEightStrings() {
        Hawk.put("name_musical", "Folk Instrument");
        Hawk.put("type_musical", "Mandolin: Standard");
        TunerFrag frag = start();
        assertEquals(8, strings(frag).getChildCount());
        // txtChord lists the string names in row order, with the pairs written twice.
        assertEquals("G G D D A A E E", frag.txtChord.getText().toString());
        play(196); // G3
        assertTrue(shown(frag.imvTick));
    }

    @Test
    public void twelveStringVariantTwoTunesItsLowEPairAnOctaveApart() {
        Hawk.put("name_musical", "Guitar 7&12-string");
        Hawk.put("type_musical", "12-string: Variant 2");
        TunerFrag frag = start();
        play(164.81f); // E3, an octave above E2
        assertTrue(shown(frag.imvTick));
    }

    @Test
    public void pickedStringWarnsOfAnotherStringAndProNarrowsTheWindow() {
        TunerFrag frag = start();
        // Picking a string fixes the target to it, whatever pitch is heard.
        strings(frag).getChildAt(3).performClick(); // G3
        play(110);
        assertEquals("G", frag.txtNameString.getText().toString());
        assertTrue(shown(frag.txtWrongString));
        // The warning names A2, the string that 110 Hz belongs to.
        assertTrue(frag.txtWrongString.getText().toString().contains("A2"));
        // Against G3 at 196 Hz, the 110 Hz tone reads as too low.
        assertTrue(shown(frag.txtTooLow));

        frag.btnAutoTuner.performClick(); // back to the nearest string
        play(110.25f); // +3.9 cents: in tune, but not for pro
        assertFalse(shown(frag.txtWrongString));
        assertTrue(shown(frag.imvTick));
        // The same tone loses its tick, so the pro window is narrower than 3.9 cents while the
        // normal one is wider.
        Hawk.put("is_pro_accurate", true);
        play(110.25f);
        assertFalse(shown(frag.imvTick));
    }

    @Test
    public void everyStringTunedShowsDone() {
        TunerFrag frag = start();
        // Standard tuning from E2 to B3 is played first; the panel stays hidden until E4 (329.63
        // Hz) completes all six strings.
        float[] hz = {82.41f, 110f, 146.83f, 196f, 246.94f};
        for (float f : hz) play(f);
        assertFalse(shown(frag.rlTuneDone));
        play(329.63f);
        assertTrue(shown(frag.rlTuneDone));
        frag.rlTuneDone.performClick();
        // Clicking the panel hides it again.
        assertFalse(shown(frag.rlTuneDone));
    }

    @Test
    public void rebuildsOnLeftHand() {
        TunerFrag frag = start();
        View low = strings(frag).getChildAt(0);
        // Stores the lowest string's left margin before left-hand mode is turned on.
        int right = ((ViewGroup.MarginLayoutParams) low.getLayoutParams()).leftMargin;
        Hawk.put("is_left_hand_mode", true);
        EventBusHolder.get().post(new LeftHandChangedEvent(true));
        // Child 0 is read again because the rows are rebuilt, and the test reads it right after
        // the post without idling the looper.
        low = strings(frag).getChildAt(0);
        assertTrue(((ViewGroup.MarginLayoutParams) low.getLayoutParams()).leftMargin > right);
    }
}
