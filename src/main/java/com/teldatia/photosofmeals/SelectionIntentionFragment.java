/*
 * Shows the view model's suggested intentions as a plain list built in code. A tap stores the
 * chosen text as the meal's intentions and asks the host to pop this step off the back stack.
 */
package com.teldatia.photosofmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Lists suggested intentions; a tapped one becomes the meal's intentions and the flow goes back.
 */
public class SelectionIntentionFragment extends MealPhotoStepFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(0xffffffff);
        ArrayList<String> suggestions = viewModel().getSuggestedIntentions();
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, suggestions));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the same suggestions list given to the adapter, so the stored
            // text matches the tapped row.
            viewModel().setIntentions(suggestions.get(position));
            listener().popFragment();
        });
        return list;
    }
}
