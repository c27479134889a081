package com.meldevo.guitartuni.ui.frags;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

// SKELETON: the tuner issue fills this in.
public class TunerFrag extends Fragment {
    RelativeLayout rlMusicalContainer;
    LinearLayout viewBgOne;
    LinearLayout viewBgTwo;
    RelativeLayout layoutChartContainer;
    TextView txtWrongString;
    ImageView imvChord;
    ImageView imvTick;
    TextView txtChord;
    RelativeLayout rlChord;
    TextView txtTooLow;
    TextView txtTooHigh;
    RoundedHorizontalProgressBar pgbNameString1;
    RoundedHorizontalProgressBar pgbNameString2;
    AppCompatTextView txtNameString;
    TextView txtSharp;
    TextView txtFreqDetected;
    RelativeLayout btnSelectTuning;
    ImageView imvSelectTuning;
    ImageView btnAutoTuner;
    AppCompatTextView txtNameMusical;
    RelativeLayout rlTuneDone;
}
