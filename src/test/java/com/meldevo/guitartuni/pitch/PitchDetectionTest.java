/*
 * Checks the pitch path from the shadow microphone to MainActivity.pitch, and the recovery when
 * reading fails. The first test adds Gaussian noise to a 440 Hz sine and allows 0.3 Hz of error.
 * The second makes every read fail and polls up to 60 times, sleeping and idling 50 ms each time,
 * until a RetryDialog is the latest dialog. It then restores the sine and taps retry, expecting
 * the dialog closed, a 440 Hz pitch and the activity still running.
 */
package com.meldevo.guitartuni.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.SineMic;
import com.meldevo.guitartuni.ui.activities.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RetryDialog;

@RunWith(RobolectricTestRunner.class)
public class PitchDetectionTest {
    @Test
    public void microphoneSineBecomesMainActivityPitch() throws Exception {
        SineMic mic = new SineMic(440);
        // The noise has a standard deviation of 500 against a sine amplitude of 16000, about 3
        // percent.
        mic.noise = 500;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(440, SineMic.awaitPitch(440, 0.3), 0.3);
    }

    @Test
    public void failedRecorderOffersRetryWhichRecordsAgain() throws Exception {
        SineMic mic = new SineMic(-1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = null;
        for (int i = 0; i < 60 && !(dialog instanceof RetryDialog); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog instanceof RetryDialog && dialog.isShowing());

        // Set before retry so that the restarted recording reads the sine straight away.
        mic.hz = 440;
        dialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(440, SineMic.awaitPitch(440, 0.1), 0.1);
        assertFalse(activity.isFinishing());
    }
}
