package com.meldevo.guitartuni;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;

import com.meldevo.guitartuni.ui.activities.MainActivity;

import java.util.Random;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** The shadow microphone plays a sine of hz (0 = silence, -1 = read error) at MainActivity's 48 kHz. */
public class SineMic implements ShadowAudioRecord.AudioRecordSource {
    public volatile double hz;
    public volatile double noise;
    private long n;
    private final Random random = new Random(1);

    public SineMic(double hz) {
        this.hz = hz;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> this);
    }

    @Override
    public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
        if (hz < 0) return AudioRecord.ERROR_INVALID_OPERATION;
        for (int i = offset; i < offset + size; i++, n++) {
            buffer[i] = (short) (16000 * Math.sin(2 * Math.PI * hz * n / 48000) + noise * random.nextGaussian());
        }
        return size;
    }

    /** Waits up to 3 s for MainActivity.pitch to come within tolerance of want; returns the last pitch. */
    public static float awaitPitch(double want, double tolerance) throws InterruptedException {
        for (int i = 0; i < 60 && Math.abs(MainActivity.pitch - want) > tolerance; i++) Thread.sleep(50);
        return MainActivity.pitch;
    }
}
