package com.meldevo.guitartuni.ui.frags;

import androidx.fragment.app.Fragment;

// SKELETON: the metronome issue fills this in.
public class MetronomeFrag extends Fragment {
    public boolean canGoBack() {
        return true;
    }
}
