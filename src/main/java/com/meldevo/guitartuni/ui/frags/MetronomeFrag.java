/*
 * Runs a metronome on the main thread. start calls beat(), which sounds a short tone, moves the
 * position in the bar and posts a MetronomeTapEvent. It then schedules itself again after
 * 60000/bpm ms until stop removes it. Tempo and beat are stored in Hawk and read back at each use,
 * so changes apply during play. Pausing, destroying the view, or a tab change to any position but
 * 0 stops it. The beat list is a panel toggled by the beat button and closed by back.
 */
package com.meldevo.guitartuni.ui.frags;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.meldevo.guitartuni.entities.MetronomeBeat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHolder;
import unnamed.MetronomeTapEvent;
import unnamed.TabChangedEvent;

/**
 * Metronome tab: a tempo saved under "metronome_bpm", a beat (beats per bar) saved under
 * "metronome_beat", and a click on every beat with the first of the bar stressed.
 */
public class MetronomeFrag extends Fragment {
    /**
     * Row i of the beat list stands for BEATS[i]. The number before the slash is the beats per
     * bar, so "6/8" gives 6.
     */
    private static final String[] BEATS = {"1/4", "2/4", "3/4", "4/4", "5/4", "6/8"};
    /**
     * changeBpm keeps the stored tempo in this range, which gives 1500 ms between beats at 40 and
     * 250 ms at 240.
     */
    private static final int MIN_BPM = 40;
    private static final int MAX_BPM = 240;

    @BindView(R.id.txt_bpm)
    TextView txtBpm;
    @BindView(R.id.btn_bpm_down)
    Button btnBpmDown;
    @BindView(R.id.btn_bpm_up)
    Button btnBpmUp;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_beat)
    Button btnBeat;
    @BindView(R.id.ll_beat_list)
    LinearLayout llBeatList;

    private final List<MetronomeBeat> rows = new ArrayList<>();
    // Beats run on the main looper, beside the start/stop taps: a beat is too short to need its
    // own thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in stop finds the pending beat.
     */
    private final Runnable beat = this::beat;
    private ToneGenerator tone;
    private boolean running;
    /**
     * Position 0..perBar-1 of the next beat; position 0 plays the stressed tone.
     */
    private int beatInBar;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_metronome, container, false);
        unbinder = ButterKnife.bind(this, view);
        rows.clear();
        for (int i = 0; i < BEATS.length; i++) {
            MetronomeBeat row = new MetronomeBeat(getContext());
            row.setPosition(i);
            row.setOnClickItem(this::onBeatChosen);
            // setBeat only ever ticks, so the row starts unticked.
            row.setChoose(false);
            row.setBeat(BEATS[i]);
            llBeatList.addView(row);
            rows.add(row);
        }
        btnBpmDown.setOnClickListener(v -> changeBpm(-1));
        btnBpmUp.setOnClickListener(v -> changeBpm(1));
        btnStart.setOnClickListener(v -> {
            if (running) stop(); else start();
        });
        btnBeat.setOnClickListener(v -> showBeatList(llBeatList.getVisibility() != View.VISIBLE));
        showBpm();
        showBeat();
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
    public void onPause() {
        stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        stop();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(TabChangedEvent event) {
        if (event.getPosition() != 0) stop();
    }

    /**
     * MainActivity stops the back press when this is false, so an open beat list is closed here.
     */
    public boolean canGoBack() {
        // When the view is gone the list is null, which counts as nothing open.
        if (llBeatList == null || llBeatList.getVisibility() != View.VISIBLE) return true;
        showBeatList(false);
        return false;
    }

    private int bpm() {
        return Hawk.get("metronome_bpm", 120);
    }

    private String savedBeat() {
        return Hawk.get("metronome_beat", "4/4");
    }

    private void changeBpm(int step) {
        // Example: at 240, a step of +1 stores 240 again, and at 40 a step of -1 stays at 40.
        Hawk.put("metronome_bpm", Math.max(MIN_BPM, Math.min(MAX_BPM, bpm() + step)));
        showBpm();
    }

    private void showBpm() {
        txtBpm.setText(String.valueOf(bpm()));
    }

    private void showBeat() {
        btnBeat.setText(getString(R.string.metronome_beat, savedBeat()));
    }

    private void showBeatList(boolean show) {
        String saved = savedBeat();
        for (int i = 0; i < rows.size(); i++) {
            // Ticks only the row that matches the saved beat and unticks the rest, whether the
            // list is being shown or hidden.
            rows.get(i).setChoose(BEATS[i].equals(saved));
        }
        llBeatList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onBeatChosen(int position) {
        Hawk.put("metronome_beat", BEATS[position]);
        // A new bar starts with the next beat.
        beatInBar = 0;
        showBeatList(false);
        showBeat();
    }

    private void start() {
        running = true;
        beatInBar = 0;
        try {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            // No free audio track for the tone: the beat still runs and flashes, silently.
            tone = null;
        }
        btnStart.setText(R.string.metronome_stop);
        // The first beat plays at once and is stressed, since beatInBar was just reset.
        beat();
    }

    private void stop() {
        // Repeated calls return at once, since onPause, onDestroyView and tab changes may each
        // call it.
        if (!running) return;
        running = false;
        handler.removeCallbacks(beat);
        if (tone != null) tone.release();
        tone = null;
        // btnStart may already be null once the view is unbound.
        if (btnStart != null) btnStart.setText(R.string.metronome_start);
    }

    private void beat() {
        // Read on every beat. For example, "3/4" gives 3, so beatInBar runs 0, 1, 2, 0 and so on.
        int perBar = Integer.parseInt(savedBeat().split("/")[0]);
        if (tone != null) {
            // The tone lasts 50 ms. The stress is a different DTMF tone on the first beat of the
            // bar, and nothing sounds while tone is null.
            tone.startTone(beatInBar == 0 ? ToneGenerator.TONE_DTMF_D : ToneGenerator.TONE_DTMF_1, 50);
        }
        beatInBar = (beatInBar + 1) % perBar;
        EventBusHolder.get().post(new MetronomeTapEvent(true));
        // The tempo is read on every beat, so up/down take effect while running.
        handler.postDelayed(beat, 60000L / bpm());
    }
}
