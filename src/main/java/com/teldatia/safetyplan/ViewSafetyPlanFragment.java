/*
 * Displays the safety plan by binding the layout to the activity-scoped SafetyPlanViewModel and to
 * the host's SafetyPlanEventListener, so the layout can call back into the activity for dialling,
 * texting, mapping and editing. Its one action of its own shares the plan with the treatment team:
 * it sends the local time to share_safety_plan_with_team, then marks the current plan as shared,
 * caches it and refreshes the bindings. A failed share shows a network-failure dialog that retries
 * the same request.
 */
package com.teldatia.safetyplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentViewSafetyPlanBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.safetyplan.model.SafetyPlanModel;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.viewmodel.SafetyPlanViewModelFactory;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ViewSafetyPlanFragment extends Fragment
{
    private FragmentViewSafetyPlanBinding binding;
    private Application mApp;
    private SafetyPlanEventListener mListener;
    private SafetyPlanViewModel mViewModel;

    /**
     * Looked up lazily because the context is available only after the fragment attaches.
     */
    private Application getApp()
    {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The listener is required here because it is handed to the data binding in onCreateView.
        if (!(context instanceof SafetyPlanEventListener)) {
            throw new IllegalStateException("Context must implement SafetyPlanEventListener");
        }
        mListener = (SafetyPlanEventListener)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without an activity, mViewModel stays null and the binding gets a null view model.
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so this is the same view model instance that the activity
        // observes.
        mViewModel = ViewModelProviders.of(getActivity(), new SafetyPlanViewModelFactory(getContext())).get(SafetyPlanViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_safety_plan, container, false);
        View view = binding.getRoot();
        // Binds both the view model and the listener, letting layout expressions call numberedText
        // and the activity's event methods.
        binding.setViewModel(mViewModel);
        binding.setEventListener(mListener);

        return view;
    }

    private void shareSafetyPlanWithTeam ()
    {
        // The throbber is hidden again in both callbacks, on success and on failure.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode json = objectMapper.createObjectNode();

        // Sends only the device's current local time; the server is expected to identify the plan
        // from the request itself.
        json.put("local_time", DateHelper.dateTimeString(new Date()));

        new SAHTTPRequest<>("share_safety_plan_with_team", json, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorString, int statusCode, @Nullable HashMap<String, Object> errorMap)
            {
                binding.throbber.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog
                .createDialog(getActivity(),
                        new FailureRetryHandler() {
                            @Override
                            public void retry()
                            {
                                // Retrying calls the whole method again, which shows the throbber
                                // and builds a fresh request body.
                                shareSafetyPlanWithTeam();
                            }
                })
                .show();
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                LiveData<SafetyPlanModel> livePlan = mViewModel.getSafetyPlan();
                // If no plan is loaded, the server-side share still stands but nothing is marked
                // locally.
                if (livePlan.getValue() == null) {
                    return;
                }
                // Changes the plan object in LiveData in place without calling setValue, so
                // observers are not notified. The updated plan is written to the cache, and
                // invalidateAll then redraws the bindings that read the flag.
                livePlan.getValue().shareSafetyPlanWithTeam = true;
                (new SafetyPlanHelper(getContext())).save(livePlan.getValue());
                binding.invalidateAll();
            }
        }, 0, EmptyResponse.class, getApp());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.safety_plan);
        // The single-click listener keeps a double tap from sending two share requests.
        binding.shareWithTreatmentTeamButton.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View view)
            {
                shareSafetyPlanWithTeam();
            }
        });
    }
}
