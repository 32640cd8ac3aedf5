/*
 * A fragment listing past addresses. onCreateView inflates the layout and fetches the filtered
 * history for the current context and the inherited app. It wraps the entries in an AddressAdapter
 * and attaches a HistoryEntryClickListener built with this fragment.
 */
package com.obtetec.gettaxi.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

import unnamed.AddressAdapter;
import unnamed.AddressEntry;
import unnamed.BaseTaxiFragment;
import unnamed.HistoryEntryClickListener;

public class HistorySimplify extends BaseTaxiFragment {


    public interface OnHistoryClickListener {
        void onHistoryClick(Address address);
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_history_simplify, container, false);
        historyList = view.findViewById(R.id.list_history);

        historyList.setOnItemClickListener(new HistoryEntryClickListener(this));
        // History is read once per view creation, so the list shows the entries as they stood when
        // the view was built.
        ArrayList<AddressEntry<Address, String, String>> entries =
                History.filterHistoryAddr(requireContext(), app);
        historyAdapter = new AddressAdapter(requireContext(), entries, app);
        historyList.setAdapter(historyAdapter);
        return view;
    }

    /**
     * Only stores the listener, which can be set before the view exists.
     */
    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        historyClickListener = listener;
    }

    public AddressAdapter historyAdapter;

    public ClickableRecyclerView historyList;

    public OnHistoryClickListener historyClickListener;
}
