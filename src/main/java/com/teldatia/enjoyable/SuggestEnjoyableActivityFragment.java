/*
 * A child step of the enjoyable-activity dialog that builds its ListView in code and fills it from
 * the get_enjoyable_activities request once the view exists. A tapped name is returned by popping
 * back to an earlier step. Names are deduplicated in the order the server sends them. A failed
 * request shows the generic network dialog, whose retry issues the same request again. The click
 * handler and the request callback share one adapter.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Lists the names of the activities the user has planned or done before. A tapped name goes back
 * as "activity_name" to the step in "previous_dialog_type".
 */
public class SuggestEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {
    /**
     * Created in onCreateView; the request callback writes to it, so it has to exist before
     * loadNames runs, which onViewCreated ensures.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle result = new Bundle();
            result.putString("activity_name", mAdapter.getItem(position));
            // Without child arguments or the key, previous is 0, the ordinal of ADD_ACTIVITY, so
            // the name goes back to the add step.
            int previous = getChildArguments() == null ? 0 : getChildArguments().getInt("previous_dialog_type", 0);
            getListener().popFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.fromInt(previous), result);
        });
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view fetches the names again.
        loadNames();
    }

    private void loadNames() {
        new SAHTTPRequest<>("get_enjoyable_activities", null, new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
            @Override
            public void requestSuccess(EnjoyableActivitiesResponse response, int statusCode) {
                // LinkedHashSet drops repeated names while keeping first-seen order; e.g. Walk,
                // Read, Walk shows Walk, Read.
                LinkedHashSet<String> names = new LinkedHashSet<>();
                if (response.enjoyableActivities != null) {
                    for (EnjoyableActivitiesResponse.EnjoyableActivity activity : response.enjoyableActivities) {
                        names.add(activity.activityName);
                    }
                }
                // clear before addAll replaces the earlier contents, so a successful retry does
                // not stack duplicates.
                mAdapter.clear();
                mAdapter.addAll(names);
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> extras) {
                // When the fragment is in no state to show UI, the failure ends here silently and
                // no retry is offered.
                if (isBadStateForFragmentTransaction()) {return;}
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadNames();
                    }
                }).show();
            }
        }, 0, EnjoyableActivitiesResponse.class, ContextUtil.getApp(getContext()));
    }
}
