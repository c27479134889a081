/*
 * Shows the fingering for a chosen chord. Twelve root buttons and a major/minor pair set the root
 * index and the minor flag, and each change calls showChord. showChord redraws the note names, the
 * highlight colors, the chord title and the shape from ChordShapes for guitar or ukulele. The
 * instrument comes from Hawk and is changed through ChordsDialog, whose listener redraws. Note
 * names are read again when onResume finds the "need_init_chord" flag set.
 */
package com.meldevo.guitartuni.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.hawk.Hawk;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.dialog.ChordsDialog;

import java.util.List;

import unnamed.ChordShapes;
import unnamed.NoteNames;

/**
 * Chord tab: a root and a type (major/minor) give the fingering for the instrument saved under
 * "musical_chords" (guitar unless it holds another value, as ChordsDialog reads it).
 */
public class ChordFrag extends Fragment {
    @BindView(R.id.ll_roots)
    LinearLayout llRoots;
    @BindView(R.id.btn_major)
    TextView btnMajor;
    @BindView(R.id.btn_minor)
    TextView btnMinor;
    @BindView(R.id.txt_chord_name)
    TextView txtChordName;
    @BindView(R.id.txt_strings)
    TextView txtStrings;
    @BindView(R.id.txt_fingering)
    TextView txtFingering;
    @BindView(R.id.btn_chord_instrument)
    Button btnChordInstrument;

    /**
     * Index 0..11 into the twelve note names and the twelve root buttons; it starts at 0, the
     * first name.
     */
    private int root;
    private boolean minor;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chord, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Adds exactly twelve root items with no text yet, because showChord fills it in.
        // showChord relies on children 0..11 of llRoots being these items in this order.
        for (int i = 0; i < 12; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setPadding(24, 24, 24, 24);
            item.setTextSize(18);
            item.setOnClickListener(v -> {
                root = index;
                showChord();
            });
            llRoots.addView(item);
        }
        btnMajor.setOnClickListener(v -> setMinor(false));
        btnMinor.setOnClickListener(v -> setMinor(true));
        btnChordInstrument.setOnClickListener(v -> openChordsDialog());
        showChord();
        return view;
    }

    /**
     * NoteNotationActivity sets "need_init_chord" when the notation changes; the names are read
     * again then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before redrawing, so one notation change gives a single refresh.
        if (Hawk.get("need_init_chord", false)) {
            Hawk.put("need_init_chord", false);
            showChord();
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setMinor(boolean minor) {
        this.minor = minor;
        showChord();
    }

    private void openChordsDialog() {
        ChordsDialog dialog = new ChordsDialog(getContext(), R.style.ThemeDialog);
        // Redraws when the dialog reports a choice, so the new "musical_chords" value is picked
        // up.
        dialog.setListener(this::showChord);
        dialog.show();
    }

    private void showChord() {
        // Returns early while the views are unbound, for example when a dialog callback arrives
        // after onDestroyView.
        if (txtFingering == null) return;
        List<String> names = NoteNames.names();
        int chosen = getResources().getColor(R.color.main_yellow);
        int other = getResources().getColor(R.color.main_text_dim);
        // Needs NoteNames.names() to hold at least twelve entries. The chosen root is drawn in
        // yellow and the others dimmed.
        for (int i = 0; i < 12; i++) {
            TextView item = (TextView) llRoots.getChildAt(i);
            item.setText(names.get(i));
            item.setTextColor(i == root ? chosen : other);
        }
        btnMajor.setTextColor(minor ? other : chosen);
        btnMinor.setTextColor(minor ? chosen : other);
        txtChordName.setText(names.get(root) + " " + getString(minor ? R.string.chord_minor : R.string.chord_major));

        // Any stored value other than "guitar_chords" counts as ukulele; with nothing stored it
        // falls back to guitar.
        boolean ukulele = !"guitar_chords".equals(Hawk.get("musical_chords", "guitar_chords"));
        txtStrings.setText(ukulele ? R.string.chord_strings_ukulele : R.string.chord_strings_guitar);
        txtFingering.setText(ChordShapes.shape(ukulele, root, minor));
        btnChordInstrument.setText(getString(R.string.chord_instrument,
                getString(ukulele ? R.string.chord_ukulele : R.string.chord_guitar)));
    }
}
