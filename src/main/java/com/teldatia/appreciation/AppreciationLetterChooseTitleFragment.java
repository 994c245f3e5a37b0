/*
 * Shows the "titles" argument in a plain ListView with the platform's one-line row layout and
 * passes the tapped title to the host's onTitleChosen.
 */
package com.teldatia.appreciation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Step 2: the titles in "titles"; a tapped title is chosen.
 */
public class AppreciationLetterChooseTitleFragment extends Fragment {
    public interface ChooseTitleEventListener {
        void onTitleChosen(String title);
    }

    private ChooseTitleEventListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is kept only when it implements ChooseTitleEventListener.
        if (context instanceof ChooseTitleEventListener) {
            mListener = (ChooseTitleEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> found = getArguments() == null ? null : getArguments().getStringArrayList("titles");
        // No arguments or no list give an empty list rather than null, so the adapter and the
        // click handler need no check.
        final ArrayList<String> titles = found == null ? new ArrayList<>() : found;
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        // position indexes the same titles list the adapter shows, so the tapped row and the
        // chosen title match.
        list.setOnItemClickListener((parent, view, position, id) -> mListener.onTitleChosen(titles.get(position)));
        return list;
    }
}
