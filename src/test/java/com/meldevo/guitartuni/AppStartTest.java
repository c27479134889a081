/*
 * Walks the app's start path by following intents rather than naming activities. The launch intent
 * resolves to the first activity, its start button yields the next started intent, and each
 * intent's component class is built and set up in turn. After each screen, the texts visible in
 * its window are printed, along with any dialog still showing over the main screen. The test then
 * checks that the first screen is finishing, the second is MainActivity, and its title is the
 * tuner tab's string.
 */
package com.meldevo.guitartuni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevo.guitartuni.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start: the app launched in Robolectric as the system does, from the manifest's launcher
 * activity through to MainActivity, with the microphone granted, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherToTheTunerTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(splash.getClass().getSimpleName(), splash.getWindow().getDecorView());
        // In Robolectric the click only records a started intent; the next activity is built from
        // that intent below.
        splash.findViewById(R.id.btn_start).performClick();

        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
        // The latest dialog may be null or already dismissed, hence both checks before printing.
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing()) print("Dialog over it", offer.getWindow().getDecorView());

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(main.getString(R.string.tab_tuner), ((TextView) main.findViewById(R.id.txt_title)).getText().toString());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the class from the intent's component name; a class that is not an Activity
        // makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the view tree exists
        // before it is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idles the main looper so work posted during start-up has run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(String screen, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Prints one line per screen, such as "[SplashActivity] first | second", with texts in the
        // order collect visits them.
        System.out.println("[" + screen + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Only what is on screen: the pages the pager keeps beside the shown one are left out.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped, so blank labels add no separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited by index, depth first, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
