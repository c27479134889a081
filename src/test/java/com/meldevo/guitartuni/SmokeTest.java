package com.meldevo.guitartuni;

import static org.junit.Assert.assertNotNull;

import com.meldevo.guitartuni.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashOpens() {
        assertNotNull(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }
}
