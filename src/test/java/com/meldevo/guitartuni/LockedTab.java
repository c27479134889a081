package com.meldevo.guitartuni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a locked tab of the real MainActivity behind a test-only purchase. */
final class LockedTab {
    static ActivityController<MainActivity> open(int tab) {
        Hawk.put("PURCHASE_HAWK", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(((LinearLayout) main.get().findViewById(R.id.ll_navigation_bar)).getChildAt(tab));
        assertEquals(tab, main.get().<ViewPager>findViewById(R.id.vpg_container).getCurrentItem());
        return main;
    }

    static View page(ActivityController<MainActivity> main, Class<? extends Fragment> type) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
