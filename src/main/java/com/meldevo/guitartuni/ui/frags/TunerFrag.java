/*
 * Shows how far the live pitch is from a string of the saved tuning, and marks strings as tuned.
 * onResume rebuilds the instrument view when "need_init_musical" is set or the saved setup differs
 * from the one shown. It then starts a tick that reads MainActivity.pitch every TICK_MS until
 * pause. Each tick picks a target string (the nearest to the pitch, or the tapped one in manual
 * mode), draws the cents offset and marks the string tuned after HOLD in-tune readings in a row.
 * When every string is tuned, a done panel and an ad appear.
 */
package com.meldevo.guitartuni.ui.frags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.activities.MainActivity;
import com.meldevo.guitartuni.ui.activities.SelectActivity;
import com.orhanobut.hawk.Hawk;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdShowListener;
import unnamed.EventBusHolder;
import unnamed.HeadstockChangedEvent;
import unnamed.InstrumentTuningView;
import unnamed.LeftHandChangedEvent;
import unnamed.MandobassTuner;
import unnamed.MandocelloTuner;
import unnamed.MandolaTuner;
import unnamed.MandolinTuner;
import unnamed.NoteNames;

/**
 * The home tab: tunes the instrument saved in Hawk ("name_musical" page, "type_musical" tuning)
 * from MainActivity.pitch, read every TICK_MS while the tab is resumed.
 */
public class TunerFrag extends Fragment {
    /**
     * At 100 ms with HOLD at 3, a string needs about 300 ms of steady in-tune readings.
     */
    private static final int TICK_MS = 100;
    // Readings in a row inside the window before a string counts as tuned, so a passing pitch
    // does not tick it off.
    private static final int HOLD = 3;
    // Cents shown by a full bar.
    private static final int BAR_MAX = 50;

    @BindView(R.id.rl_musical_container) RelativeLayout rlMusicalContainer;
    @BindView(R.id.view_bg_one) LinearLayout viewBgOne;
    @BindView(R.id.view_bg_two) LinearLayout viewBgTwo;
    @BindView(R.id.layout_chart_container) RelativeLayout layoutChartContainer;
    @BindView(R.id.txt_wrong_string) TextView txtWrongString;
    @BindView(R.id.imv_chord) ImageView imvChord;
    @BindView(R.id.imv_tick) ImageView imvTick;
    @BindView(R.id.txt_chord) TextView txtChord;
    @BindView(R.id.rl_chord) RelativeLayout rlChord;
    @BindView(R.id.txt_too_low) TextView txtTooLow;
    @BindView(R.id.txt_too_high) TextView txtTooHigh;
    @BindView(R.id.pgb_name_string1) RoundedHorizontalProgressBar pgbNameString1;
    @BindView(R.id.pgb_name_string2) RoundedHorizontalProgressBar pgbNameString2;
    @BindView(R.id.txt_name_string) AppCompatTextView txtNameString;
    @BindView(R.id.txt_sharp) TextView txtSharp;
    @BindView(R.id.txt_freq_detected) TextView txtFreqDetected;
    @BindView(R.id.btn_select_tuning) RelativeLayout btnSelectTuning;
    @BindView(R.id.imv_select_tuning) ImageView imvSelectTuning;
    @BindView(R.id.btn_auto_tuner) ImageView btnAutoTuner;
    @BindView(R.id.txt_name_musical) AppCompatTextView txtNameMusical;
    @BindView(R.id.rl_tune_done) RelativeLayout rlTuneDone;

    private Unbinder unbinder;
    /**
     * Null before buildInstrument and after onDestroyView; showPitch and the left-hand handler
     * check for this.
     */
    private InstrumentTuningView tuningView;
    // What the shown view was built from, to notice a choice made in SelectActivity.
    private String shownSetup;
    /**
     * Starts in auto mode, and buildInstrument applies the current mode again to each new view.
     */
    private boolean autoMode = true;
    /**
     * Target of the previous reading, or -1 when there is none; inTuneCount grows only while the
     * target stays the same.
     */
    private int lastTarget = -1;
    private int inTuneCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself, so only one loop may be pending. onResume removes any pending tick before
     * posting, and onPause and onDestroyView remove it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showPitch(MainActivity.pitch);
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tuner, container, false);
        unbinder = ButterKnife.bind(this, view);
        btnSelectTuning.setOnClickListener(v -> openSelectTuning());
        btnAutoTuner.setOnClickListener(v -> setAutoMode(!autoMode));
        // Hides the done panel and clears the tuned marks so tuning can start over.
        rlTuneDone.setOnClickListener(v -> {
            rlTuneDone.setVisibility(View.GONE);
            tuningView.clearTuned();
        });
        buildInstrument();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.get().register(this);
    }

    @Override
    public void onStop() {
        EventBusHolder.get().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean needInit = Hawk.get("need_init_musical", false);
        if (needInit) Hawk.put("need_init_musical", false);
        // The flag is cleared first, so it causes one rebuild; a changed setup string also forces
        // a rebuild.
        if (needInit || !currentSetup().equals(shownSetup)) buildInstrument();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(tick);
        tuningView = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeftHandChanged(LeftHandChangedEvent event) {
        // Rebuilds only while a view exists, because building needs the bound views.
        if (tuningView != null) buildInstrument();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadstockChanged(HeadstockChangedEvent event) {
        if (imvChord != null) showHeadstock();
    }

    private String currentSetup() {
        // Joins page, tuning, left-hand flag and the string form of the note names, so a change to
        // any of them makes onResume rebuild. With nothing saved it starts
        // "Guitar|Standard|false|".
        return Hawk.get("name_musical", "Guitar") + "|" + Hawk.get("type_musical", "Standard") + "|"
            + Hawk.get("is_left_hand_mode", false) + "|" + NoteNames.names();
    }

    private void buildInstrument() {
        String page = Hawk.get("name_musical", "Guitar");
        String type = Hawk.get("type_musical", "Standard");
        Context context = requireContext();
        // Uses the height from the container's layout params, not a measured height.
        int height = rlMusicalContainer.getLayoutParams().height;
        // A type prefix such as "Mandolin:" picks a dedicated tuner view; every other type uses
        // the generic view for the page.
        if (type.startsWith("Mandolin:")) tuningView = new MandolinTuner(context, height, type);
        else if (type.startsWith("Mandola:")) tuningView = new MandolaTuner(context, height, type);
        else if (type.startsWith("Mandocello:")) tuningView = new MandocelloTuner(context, height, type);
        else if (type.startsWith("Mandobass:")) tuningView = new MandobassTuner(context, height, type);
        else tuningView = new InstrumentTuningView(page, context, height, type);
        // Tapping a string turns auto mode off, so showPitch targets the view's selected index.
        tuningView.setOnStringClickListener(index -> setAutoMode(false));
        rlMusicalContainer.removeAllViews();
        rlMusicalContainer.addView(tuningView);
        // Recorded so onResume can compare it with currentSetup.
        shownSetup = currentSetup();

        txtNameMusical.setText(page + " - " + type);
        StringBuilder names = new StringBuilder();
        // The names of the tuning's notes joined by single spaces; trim removes the leading space.
        for (String note : tuningView.getNotes()) names.append(' ').append(NoteNames.nameOf(NoteNames.midiOf(note)));
        txtChord.setText(names.toString().trim());
        showHeadstock();
        setAutoMode(autoMode);
        rlTuneDone.setVisibility(View.GONE);
        // Resets tuning state: there is no previous target, and showPitch(-1) clears the readouts.
        lastTarget = -1;
        showPitch(-1);
    }

    private void showHeadstock() {
        // The electric headstock is shown only when its setting is on and the page name starts
        // with "Guitar".
        boolean electric = Hawk.get("is_guitar_electric", false)
            && Hawk.get("name_musical", "Guitar").startsWith("Guitar");
        imvChord.setImageResource(electric ? R.drawable.headstock_electric : R.drawable.headstock_acoustic);
    }

    /** Auto picks the string nearest the pitch; otherwise the string the user tapped is tuned. */
    private void setAutoMode(boolean auto) {
        autoMode = auto;
        // Going back to auto clears the tapped string, so the nearest string becomes the target
        // again.
        if (auto) tuningView.clearSelection();
        btnAutoTuner.setImageResource(auto ? R.drawable.ic_auto_on : R.drawable.ic_auto_off);
    }

    private void openSelectTuning() {
        startActivity(new Intent(getContext(), SelectActivity.class));
        showAd("in_tuner");
    }

    /**
     * The ad is shown only once it has loaded, through the listener.
     */
    private void showAd(String position) {
        AdShowListener.instance.load(getActivity(), position, new AdShowListener.AdListener() {
            @Override
            public void onLoaded() {
                AdShowListener.instance.show(getActivity(), position);
            }
        });
    }

    private void showPitch(float pitch) {
        if (tuningView == null) return;
        List<String> notes = tuningView.getNotes();
        // Also covers a tuning with no notes, which leaves no string to target.
        if (pitch <= 0 || notes.isEmpty()) { // -1: no pitch
            txtFreqDetected.setText(R.string.tuner_no_pitch);
            pgbNameString1.setProgress(0);
            pgbNameString2.setProgress(0);
            txtTooLow.setVisibility(View.INVISIBLE);
            txtTooHigh.setVisibility(View.INVISIBLE);
            imvTick.setVisibility(View.INVISIBLE);
            txtWrongString.setVisibility(View.GONE);
            // The count restarts, so a gap in the signal breaks the HOLD run.
            inTuneCount = 0;
            return;
        }
        int nearest = nearestString(pitch, notes);
        int picked = tuningView.getSelectedIndex();
        // Manual mode uses the tapped string if one is selected. With none (an index below 0) it
        // falls back to the nearest string.
        int target = !autoMode && picked >= 0 ? picked : nearest;
        int midi = NoteNames.midiOf(notes.get(target));
        double cents = NoteNames.cents(pitch, midi);
        // Pro accuracy narrows the in-tune window from ±5 to ±2 cents.
        double window = Hawk.get("is_pro_accurate", false) ? 2 : 5;
        boolean inTune = Math.abs(cents) <= window;

        tuningView.setTarget(target);
        txtFreqDetected.setText(String.format(Locale.US, "%.1f Hz", pitch));
        String name = NoteNames.nameOf(midi);
        // Splits a trailing ♯, ♭ or # off the name into txtSharp, so the letter and the accidental
        // sit in separate fields.
        char last = name.charAt(name.length() - 1);
        boolean accidental = last == '♯' || last == '♭' || last == '#';
        txtNameString.setText(accidental ? name.substring(0, name.length() - 1) : name);
        txtSharp.setText(accidental ? String.valueOf(last) : "");
        // One bar per side, capped at BAR_MAX. At -12.4 cents the low bar shows 12; at +73 cents
        // the high bar shows 50. The other bar goes to 0.
        pgbNameString1.setProgress(cents < 0 ? (int) Math.min(BAR_MAX, Math.round(-cents)) : 0);
        pgbNameString2.setProgress(cents > 0 ? (int) Math.min(BAR_MAX, Math.round(cents)) : 0);
        // The too-low and too-high labels appear only outside the window, so -3 cents in normal
        // mode shows neither.
        txtTooLow.setVisibility(cents < -window ? View.VISIBLE : View.INVISIBLE);
        txtTooHigh.setVisibility(cents > window ? View.VISIBLE : View.INVISIBLE);
        imvTick.setVisibility(inTune ? View.VISIBLE : View.INVISIBLE);

        // A picked string whose note is not the nearest one: the user plays another string.
        int nearestMidi = NoteNames.midiOf(notes.get(nearest));
        // Compares notes, not indexes, so two strings with the same note never count as the wrong
        // string.
        if (nearestMidi != midi) {
            txtWrongString.setText(getString(R.string.tuner_wrong_string,
                NoteNames.nameWithOctave(nearestMidi)));
            txtWrongString.setVisibility(View.VISIBLE);
        } else {
            txtWrongString.setVisibility(View.GONE);
        }

        // Example: in-tune readings on string 2, 2, 2 give counts 1, 2, 3, and the string is
        // marked tuned. Switching to string 3 while in tune restarts the count at 1, and an
        // out-of-tune reading sets it to 0.
        inTuneCount = inTune && target == lastTarget ? inTuneCount + 1 : (inTune ? 1 : 0);
        lastTarget = target;
        // Each string is marked tuned once; further in-tune readings change nothing.
        if (inTuneCount >= HOLD && !tuningView.isTuned(target)) {
            tuningView.setTuned(target);
            // The done panel and the ad come only on the reading that tunes the last string.
            if (tuningView.allTuned()) {
                rlTuneDone.setVisibility(View.VISIBLE);
                showAd("in_turn_done");
            }
        }
    }

    /** The string nearest the pitch; of strings with the same note, one not yet tuned. */
    private int nearestString(float pitch, List<String> notes) {
        int best = 0;
        double bestCents = Double.MAX_VALUE;
        for (int i = 0; i < notes.size(); i++) {
            double off = Math.abs(NoteNames.cents(pitch, NoteNames.midiOf(notes.get(i))));
            // Offsets within 1e-6 cents count as equal, as for two strings with the same note.
            boolean sameNote = Math.abs(off - bestCents) < 1e-6;
            // A strictly closer string wins. On a tie, an untuned string replaces a tuned best:
            // with two strings of the same note and the first tuned, string 1 wins, so the next
            // reading targets it.
            if (off < bestCents - 1e-6 || (sameNote && tuningView.isTuned(best) && !tuningView.isTuned(i))) {
                best = i;
                // On a tie bestCents stays the same.
                bestCents = Math.min(off, bestCents);
            }
        }
        return best;
    }
}
