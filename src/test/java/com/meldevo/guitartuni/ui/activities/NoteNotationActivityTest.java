package com.meldevo.guitartuni.ui.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevo.guitartuni.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.NoteNames;

@RunWith(RobolectricTestRunner.class)
public class NoteNotationActivityTest {

    static View row(Activity a, String name) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(name));
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    static boolean ticked(View row) {
        return row.findViewById(R.id.imvTick).getVisibility() == View.VISIBLE;
    }

    static String notes(View row) {
        return ((TextView) row.findViewById(R.id.txtNote)).getText().toString();
    }

    @Test
    public void choosingFrenchFlatSavesTicksAndGoesBack() {
        Activity a = Robolectric.buildActivity(NoteNotationActivity.class).setup().get();
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.llContainer)).getChildCount());
        assertTrue(ticked(row(a, "English")));
        row(a, "French (♭)").performClick();
        assertEquals("French (♭)", Hawk.get("name_note_notation"));
        for (String flag : new String[]{"need_init_chromatic", "need_init_chord", "need_init_musical"})
            assertTrue(flag, Hawk.get(flag, false));
        assertTrue(ticked(row(a, "French (♭)")));
        assertFalse(ticked(row(a, "English")));
        assertTrue(a.isFinishing());
        // What the tuner and chromatic tabs now name C♯ and F♯.
        assertEquals("Re♭", NoteNames.names().get(1));
        assertEquals("Sol♭", NoteNames.names().get(6));
    }

    @Test
    public void rowsNameTheirNotesRightly() {
        Activity a = Robolectric.buildActivity(NoteNotationActivity.class).setup().get();
        assertEquals("Ut/Re♭/Re/Mi♭/Mi/Fa/Sol♭/Sol/La♭/La/Si♭/Si", notes(row(a, "French (♭)")));
        assertEquals("C/Des/D/Es/E/F/Ges/G/As/A/B/H", notes(row(a, "Northern European (-es)")));
        assertEquals("C/Cis/D/Dis/E/F/Fis/G/Gis/A/Ais/H", notes(row(a, "Northern European (-is)")));
    }
}
