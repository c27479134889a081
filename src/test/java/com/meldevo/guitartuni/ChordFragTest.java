/*
 * Drives the chords tab of MainActivity, opened through LockedTab at index 3, and checks the
 * fingering string it shows. The first test reads the default shape and picks a root and minor. It
 * then switches the instrument through a dialog and picks a root and major again. The second test
 * changes the stored notation and sets need_init_chord while the activity is paused. It then
 * checks that the roots are renamed on resume and that the flag is cleared.
 */
package com.meldevo.guitartuni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.meldevo.guitartuni.ui.frags.ChordFrag;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChordFragTest {
    @Test
    public void showsGuitarShapesThenUkuleleChosenInTheDialog() {
        View page = LockedTab.page(LockedTab.open(3), ChordFrag.class);
        ViewGroup roots = page.findViewById(R.id.ll_roots);
        TextView fingering = page.findViewById(R.id.txt_fingering);
        assertEquals("x32010", fingering.getText().toString());
        // Roots are the children of ll_roots in index order; child 9 followed by minor must give
        // x02210.
        LockedTab.click(roots.getChildAt(9));
        LockedTab.click(page.findViewById(R.id.btn_minor));
        assertEquals("x02210", fingering.getText().toString());

        LockedTab.click(page.findViewById(R.id.btn_chord_instrument));
        // The dialog's instrument button is a RippleView, which acts only once its ripple is
        // drawn, so ripple is used instead of click.
        LockedTab.ripple(ShadowDialog.getLatestDialog().findViewById(R.id.btn_uku_chords));
        LockedTab.click(roots.getChildAt(0));
        LockedTab.click(page.findViewById(R.id.btn_major));
        // Four characters, one per string, show the switch to ukulele took effect.
        assertEquals("0003", fingering.getText().toString());
    }

    @Test
    public void rootsFollowTheNotationChangedWhileAway() {
        ActivityController<MainActivity> main = LockedTab.open(3);
        Hawk.put("name_note_notation", "Fixed Do Solfège (♯)");
        Hawk.put("need_init_chord", true);
        // Pausing and then resuming is what makes the page reread the notation and the flag.
        main.pause().resume();
        ViewGroup roots = LockedTab.page(main, ChordFrag.class).findViewById(R.id.ll_roots);
        assertEquals("Do", ((TextView) roots.getChildAt(0)).getText().toString());
        assertEquals("Do♯", ((TextView) roots.getChildAt(1)).getText().toString());
        assertEquals("Re", ((TextView) roots.getChildAt(2)).getText().toString());
        // The default here is true, so a missing key would fail; only a stored false passes.
        assertFalse(Hawk.get("need_init_chord", true));
    }
}
