package com.meldevo.guitartuni.ui.frags;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;

import unnamed.NoteNames;

/**
 * Names the nearest equal-tempered note to the detected pitch, with its octave, how many cents it is
 * off and the frequency. It reads MainActivity.pitch only while its page is shown (resumed).
 */
public class ChromaticFrag extends Fragment {
    private static final long POLL_MS = 80;

    @BindView(R.id.txt_chromatic_note) TextView txtNote;
    @BindView(R.id.txt_chromatic_cents) TextView txtCents;
    @BindView(R.id.txt_chromatic_freq) TextView txtFreq;
    Unbinder unbinder;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = this::showPitch;
    private List<String> names;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chromatic, container, false);
        unbinder = ButterKnife.bind(this, view);
        names = NoteNames.names();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // NoteNotationActivity raises the flag when the notation changes.
        if (Hawk.get("need_init_chromatic", false)) {
            names = NoteNames.names();
            Hawk.put("need_init_chromatic", false);
        }
        showPitch();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(poll);
        super.onPause();
    }

    private void showPitch() {
        float pitch = MainActivity.pitch;
        if (pitch > 0) {
            // The concert A is read on each call, so a change in settings applies at once.
            int midi = (int) Math.round(NoteNames.midiOf(pitch));
            int cents = (int) Math.round(NoteNames.cents(pitch, midi));
            txtNote.setText(names.get(Math.floorMod(midi, 12)) + NoteNames.octaveOf(midi));
            txtCents.setText(cents == 0 ? "0" : String.format(Locale.US, "%+d", cents));
            txtFreq.setText(getString(R.string.chromatic_frequency, pitch));
        } else {
            txtNote.setText(R.string.chromatic_no_note);
            txtCents.setText("");
            txtFreq.setText("");
        }
        handler.postDelayed(poll, POLL_MS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
