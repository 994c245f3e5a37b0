/*
 * Parses the proposed plan from its JSON extra, lists its meals for all seven days, and sends
 * accept or reject to the matching endpoint. Each answer shows the throbber until the reply
 * arrives. A failure offers a retry that sends the same answer again. A success starts a
 * background sync and closes the screen.
 */
package com.teldatia.mealplanning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicalGoalsAcceptRejectBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/**
 * A meal plan a clinician proposed ("mealPlanJSON", from "physicianId"), day by day, to accept or
 * reject. Either answer goes to the server and closes the screen; an accepted plan becomes the
 * patient's meal plan.
 */
public class MealPlanAcceptOrReject extends RRNoDrawActivity {
    /**
     * Required; the plan arrives as JSON text and is parsed in onCreate.
     */
    @InjectExtra("mealPlanJSON") protected String mealPlanJSON;
    /**
     * Optional, so it may be null; when it is null the request body has no physician_id.
     */
    @InjectExtra(value = "physicianId", optional = true) protected Integer physicianId;

    protected ClinicalGoalsAcceptRejectBinding binding;
    protected MealPlan mealPlan;

    /** The plan's meals, day by day from Monday. */
    static ArrayList<String[]> weekRows(RRNoDrawActivity activity, MealPlan plan) {
        List<List<MealPlan.Meal>> days = new ArrayList<>();
        days.add(plan.monday);
        days.add(plan.tuesday);
        days.add(plan.wednesday);
        days.add(plan.thursday);
        days.add(plan.friday);
        days.add(plan.saturday);
        days.add(plan.sunday);
        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            rows.addAll(MealPlanDay.mealRows((com.teldatia.Application) activity.getApplication(), MealPlanDay.dayName(activity, i) + " - ", days.get(i), false));
        }
        return rows;
    }

    private void answer(final boolean accept) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The body holds physician_id when known and, only on accept, the plan converted back to a
        // JSON tree; a reject sends no plan.
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        if (physicianId != null) {
            body.put("physician_id", physicianId);
        }
        if (accept) {
            body.put("meal_plan", SAMapper.objectMapperInstance().valueToTree(mealPlan));
        }
        // The flag picks the endpoint: accept_meal_plan or reject_meal_plan.
        new SAHTTPRequest<>(accept ? "accept_meal_plan" : "reject_meal_plan", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry rebuilds the body and resends the same answer.
                        answer(accept);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(MealPlanAcceptOrReject.this, accept ? R.string.accepted : R.string.done, Toast.LENGTH_SHORT).show();
                // A sync starts in the background, then the screen closes with a vertical pop
                // transition.
                app.syncWithServerBackground();
                finish();
                transitionPopVertical();
            }
        }, 0, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClinicalGoalsAcceptRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.new_meal_plan_suggestion));
        registerThrobber(binding.throbber.throbber);

        // Parsed once here; answer sends this parsed plan back on accept.
        mealPlan = new SAMapper<MealPlan>().fromJSON(mealPlanJSON, MealPlan.class);
        binding.listView.setAdapter(MealPlanDay.rowsAdapter(this, weekRows(this, mealPlan)));
        // The button labels are fixed text, not string resources.
        binding.acceptButton.setText("Accept");
        binding.rejectButton.setText("Reject");
        binding.acceptButton.setOnClickListener(v -> answer(true));
        binding.rejectButton.setOnClickListener(v -> answer(false));
    }
}
