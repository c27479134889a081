/*
 * Provides shared helpers that tests call on a live MainActivity. open stores the purchase flag
 * before building the activity, taps a navigation-bar child and asserts the pager moved there.
 * page finds a fragment's view by type, and row climbs from an exact text match to its first
 * clickable ancestor. click and ripple tap a view and then drain the main looper, so posted UI
 * work has run before the caller checks state.
 */
package com.meldevo.guitartuni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.andexert.library.RippleView;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a locked tab of the real MainActivity behind a test-only purchase; finds and taps views. */
public final class LockedTab {
    static ActivityController<MainActivity> open(int tab) {
        // Stored before the activity is built; if the tab stayed locked, the pager would keep its
        // page and the assertion below would fail.
        Hawk.put("PURCHASE_HAWK", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Navigation-bar children are in tab order, so child n is tab n, which matches the pager
        // item asserted next.
        click(((LinearLayout) main.get().findViewById(R.id.ll_navigation_bar)).getChildAt(tab));
        assertEquals(tab, main.get().<ViewPager>findViewById(R.id.vpg_container).getCurrentItem());
        return main;
    }

    static View page(ActivityController<MainActivity> main, Class<? extends Fragment> type) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of that type; that view is null if the
            // fragment has none.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs main-looper work posted by the click, such as page changes or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing exactly this text: the text's clickable ancestor. */
    public static View row(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings and ignores case, so only exact matches are kept;
        // if none are left, get(0) throws.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        View row = found.get(0);
        while (!row.isClickable()) row = (View) row.getParent();
        return row;
    }

    /** Taps a RippleView, which acts once its ripple has been drawn to the end. */
    static void ripple(RippleView view) {
        // Starts the ripple at (5, 5) inside the view.
        view.animateRipple(5, 5);
        Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // Sixty draws on a 20 by 20 bitmap step the ripple frame by frame until it ends and its
        // action fires.
        for (int i = 0; i < 60; i++) view.draw(canvas);
        // Then runs whatever the finished ripple posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
