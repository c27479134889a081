package com.meldevo.guitartuni.ui.frags;

import androidx.fragment.app.Fragment;

// SKELETON: its issue fills this in.
public class ChordFrag extends Fragment {
}
