/*
 * Feeds the chromatic tab a SineMic tone and reads the note, cents and frequency it displays. The
 * tab is navigation child 1, opened after the purchase flag is set. shown first waits for
 * MainActivity's pitch to come near the target, then idles the main looper 100 ms so the tab's
 * polling updates the text views. The test steps through an exact A, a sharp A, a renamed notation
 * after pause and resume with need_init_chromatic set, a changed concert A, and silence.
 */
package com.meldevo.guitartuni.pitch;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.SineMic;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChromaticFragTest {
    private MainActivity activity;

    /** The note, cents and frequency shown once the tab has polled a pitch near hz. */
    private String shown(double hz) throws Exception {
        // The wait sleeps in real time; after it, the main looper is advanced so the tab can show
        // the new pitch.
        SineMic.awaitPitch(hz, 0.1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return text(R.id.txt_chromatic_note) + " " + text(R.id.txt_chromatic_cents) + " " + text(R.id.txt_chromatic_freq);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chromaticTabNamesTheNoteBehindTheLock() throws Exception {
        SineMic mic = new SineMic(440);
        Hawk.put("PURCHASE_HAWK", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.ll_navigation_bar)).getChildAt(1).performClick();

        assertEquals("A4 0 440.0 Hz", shown(440));
        mic.hz = 445;
        // 445 Hz against 440 is 1200·log2(445/440) ≈ 19.6 cents, shown rounded as +20; only the
        // first six characters are compared.
        assertEquals("A4 +20", shown(445).substring(0, 6));

        Hawk.put("name_note_notation", "Fixed Do Solfège (♯)");
        Hawk.put("need_init_chromatic", true);
        controller.pause().resume();
        mic.hz = 466.16;
        // 466.16 Hz is one semitone above 440, so in the sharp solfège notation it reads La♯4 with
        // 0 cents.
        assertEquals("La♯4 0", shown(466.16).substring(0, 6));

        Hawk.put("concert_a_freq", 432);
        mic.hz = 432;
        // With concert A at 432, a 432 Hz tone is that same note with no offset.
        assertEquals("La4 0 432.0 Hz", shown(432));

        mic.hz = 0;
        // With silence, the three fields trimmed of spaces read only a dash.
        assertEquals("–", shown(-1).trim());
    }
}
