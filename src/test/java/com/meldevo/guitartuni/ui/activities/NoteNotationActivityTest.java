/*
 * Robolectric tests that launch NoteNotationActivity and check its rows. Choosing a row stores its
 * name in Hawk under "name_note_notation", raises the chromatic, chord and musical re-init flags,
 * moves the tick and closes the screen. The ticked and notes helpers read a row's tick visibility
 * and note text by view id, and both tests go through them.
 */
package com.meldevo.guitartuni.ui.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevo.guitartuni.LockedTab;
import com.meldevo.guitartuni.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteNotationActivityTest {

    /**
     * A row counts as ticked only when imvTick is VISIBLE, so INVISIBLE and GONE both read as
     * unticked.
     */
    static boolean ticked(View row) {
        return row.findViewById(R.id.imvTick).getVisibility() == View.VISIBLE;
    }

    static String notes(View row) {
        return ((TextView) row.findViewById(R.id.txtNote)).getText().toString();
    }

    @Test
    public void choosingFrenchFlatSavesTicksAndGoesBack() {
        Activity a = Robolectric.buildActivity(NoteNotationActivity.class).setup().get();
        // With nothing saved in Hawk, the container holds four rows and English starts ticked.
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.llContainer)).getChildCount());
        assertTrue(ticked(LockedTab.row(a, "English")));
        LockedTab.row(a, "French (♭)").performClick();
        assertEquals("French (♭)", Hawk.get("name_note_notation"));
        // Each flag is read with a default of false, so a flag that was never written fails the
        // assertion instead of returning null.
        for (String flag : new String[]{"need_init_chromatic", "need_init_chord", "need_init_musical"})
            assertTrue(flag, Hawk.get(flag, false));
        assertTrue(ticked(LockedTab.row(a, "French (♭)")));
        assertFalse(ticked(LockedTab.row(a, "English")));
        // isFinishing being true shows that the same click also closed the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void rowsNameTheirNotesRightly() {
        Activity a = Robolectric.buildActivity(NoteNotationActivity.class).setup().get();
        // Each expected string holds twelve names split by slashes, one per semitone upward from
        // C.
        assertEquals("Ut/Re♭/Re/Mi♭/Mi/Fa/Sol♭/Sol/La♭/La/Si♭/Si", notes(LockedTab.row(a, "French (♭)")));
        assertEquals("C/Des/D/Es/E/F/Ges/G/As/A/B/H", notes(LockedTab.row(a, "Northern European (-es)")));
        assertEquals("C/Cis/D/Dis/E/F/Fis/G/Gis/A/Ais/H", notes(LockedTab.row(a, "Northern European (-is)")));
    }
}
