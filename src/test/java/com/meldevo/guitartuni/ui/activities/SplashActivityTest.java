/*
 * Robolectric tests of SplashActivity's microphone-permission and start flow. On first run the
 * permission panel shows and RECORD_AUDIO is requested; once it is granted the start panel shows,
 * and Start opens MainActivity once and finishes. A result that denies the permission turns the
 * panel's button into a link to the app's settings. A returning user (is_started in Hawk) who
 * holds the permission goes straight to MainActivity, and one who lacks it stays until granting it
 * and resuming.
 */
package com.meldevo.guitartuni.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.meldevo.guitartuni.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Idles the main looper after setup so that callbacks posted during creation, such as the ad's
     * answer, run before the test asserts.
     */
    private SplashActivity open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void grantMicrophone() {
        // Robolectric shows no permission dialog, so the tests grant on the shadow application and
        // then call onRequestPermissionsResult themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void firstRunAsksForTheMicrophoneThenStartOpensMainOnce() {
        SplashActivity splash = open();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llSplashPermission).getVisibility());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Drops the permission-request intent queued so far, so the later getNextStartedActivity
        // sees only what the Start clicks start.
        shadowOf(splash).clearNextStartedActivities();

        grantMicrophone();
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_splash_start).getVisibility());
        // The "op_start" ad has answered: Start and the policy link show, the loader hides.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_policy).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.ad_loading).getVisibility());

        splash.findViewById(R.id.btn_start).performClick();
        // Start is clicked twice, yet the assertions below find exactly one MainActivity intent
        // and then null.
        splash.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void deniedForGoodTheButtonOpensTheAppSettings() {
        SplashActivity splash = open();
        // No grant was made on the shadow application, so the permission really is missing when
        // the denied result arrives.
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(splash.getString(R.string.splash_go_settings), ((TextView) splash.findViewById(R.id.txtSplashPermission)).getText().toString());

        splash.findViewById(R.id.btnSplashPermission).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        // The button now starts the system's application-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void aReturningUserGoesStraightToMainWhenTheAdAnswers() {
        // The grant is made before open, so the permission is already held when the activity is
        // created.
        grantMicrophone();
        Hawk.put("is_started", true);
        SplashActivity splash = open();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturningUserWithoutTheMicrophoneStaysUntilGrantingIt() {
        Hawk.put("is_started", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = controller.get();
        // Without the permission, the activity neither finishes nor starts MainActivity.
        assertFalse(splash.isFinishing());
        // Only the microphone is asked for.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Null here means nothing else was started, MainActivity included.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The ad has answered; the system's permission dialog pauses the screen until the grant.
        controller.pause();
        grantMicrophone();
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Following the pause, grant, result and resume order of a real dialog, only the resume
        // leads on to MainActivity.
        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
