/*
 * Builds the list of tuning rows for the one instrument page named in its arguments. Entries from
 * InstrumentTunings with no notes become headers; the rest become tappable ItemTuning rows. A tap
 * on an unlocked row stores the page and tuning in Hawk and sets "need_init_musical" so TunerFrag
 * rebuilds on resume. It then posts a ReceiverEvent. A tap on a locked row posts an
 * UnlockRequestEvent instead.
 */
package com.meldevo.guitartuni.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.view.layout.ItemTuning;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import unnamed.Billing;
import unnamed.EventBusHolder;
import unnamed.InstrumentTunings;
import unnamed.ReceiverEvent;
import unnamed.TuningNote;
import unnamed.UnlockRequestEvent;

/**
 * One page of SelectActivity: the tunings of one instrument family under their group headers.
 * Tapping a tuning saves it and asks the activity to go back.
 */
public class InstrumentFrag extends Fragment {

    @BindView(R.id.ll_tunings)
    LinearLayout llTunings;

    /**
     * Holds only the tuning rows, not the headers, so lock state is applied to the rows alone.
     */
    private final List<ItemTuning> rows = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Page and type must be non-null, because onCreateView reads both back and calls page.equals.
     */
    public static InstrumentFrag newInstance(String page, String type) {
        Bundle args = new Bundle();
        args.putString("page", page);
        args.putString("type", type);
        InstrumentFrag frag = new InstrumentFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.frag_instrument, container, false);
        unbinder = ButterKnife.bind(this, view);
        String page = requireArguments().getString("page");
        String type = requireArguments().getString("type");
        // A row is marked as current only on the page saved as the current instrument. A tuning
        // name shared by two pages is therefore marked on one page only.
        boolean currentPage = page.equals(Hawk.get("name_musical", "Guitar"));
        // rows is a field that outlives the view, so rows from an earlier view are dropped before
        // rebuilding.
        rows.clear();
        for (TuningNote tuning : InstrumentTunings.forPage(page)) {
            if (tuning.getNotes().isEmpty()) {
                TextView header = (TextView) inflater.inflate(R.layout.item_tuning_header, llTunings, false);
                header.setText(tuning.getName());
                llTunings.addView(header);
                continue;
            }
            ItemTuning row = new ItemTuning(getContext(), tuning, currentPage && tuning.getName().equals(type));
            row.setOnClickListener(v -> onTuningClicked(page, tuning.getName()));
            rows.add(row);
            llTunings.addView(row);
        }
        refreshLocks();
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The Guitar page is free, like the tuner tab in MainActivity; the other instruments are
     * premium, as MainActivity's extra tabs are.
     */
    private boolean isLocked() {
        return !"Guitar".equals(requireArguments().getString("page")) && !Billing.INSTANCE.isPurchased();
    }

    private void refreshLocks() {
        boolean locked = isLocked();
        for (ItemTuning row : rows) row.setLocked(locked);
    }

    private void onTuningClicked(String page, String name) {
        // The lock is checked again at each tap rather than taken from how the row is shown.
        if (isLocked()) {
            EventBusHolder.get().post(new UnlockRequestEvent());
            return;
        }
        Hawk.put("name_musical", page);
        Hawk.put("type_musical", name);
        Hawk.put("need_init_musical", true);
        EventBusHolder.get().post(new ReceiverEvent(true));
    }
}
