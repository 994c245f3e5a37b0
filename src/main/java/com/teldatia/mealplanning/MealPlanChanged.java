/*
 * Shows a changed meal plan for the patient to acknowledge or inspect. The plan JSON is parsed
 * once in onCreate and shown as week rows built by MealPlanAcceptOrReject.weekRows and rendered by
 * MealPlanDay.rowsAdapter. Acknowledging posts ack_meal_plan_changed, and the screen closes only
 * when the server reports success. On failure the spinner is hidden and a retry runs the same
 * request again.
 */
package com.teldatia.mealplanning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicalGoalsAcceptRejectBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Tells the patient that their clinician changed the meal plan ("mealPlanJSON", from
 * "physicianId") and shows it. "Got it" acknowledges the change to the server; "View" opens the
 * meal planner.
 */
public class MealPlanChanged extends RRNoDrawActivity {
    @InjectExtra("mealPlanJSON") protected String mealPlanJSON;
    /**
     * Optional, so it may be null; the acknowledgement then carries no physician_id.
     */
    @InjectExtra(value = "physicianId", optional = true) protected Integer physicianId;

    private ClinicalGoalsAcceptRejectBinding binding;

    /**
     * Builds a new body on every call, so a retry sends the same content; with no physicianId the
     * body is an empty JSON object.
     */
    private void acknowledge() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        if (physicianId != null) {
            body.put("physician_id", physicianId);
        }
        new SAHTTPRequest<>("ack_meal_plan_changed", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The retry action calls acknowledge() again, which shows the spinner and sends a
                // new request.
                genericNetworkFailureWithRetry(type, () -> acknowledge());
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Closes only on success, so after a failed acknowledgement the screen stays open.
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
        setupActivity(getString(R.string.meal_plan_changed));
        registerThrobber(binding.throbber.throbber);

        MealPlan mealPlan = new SAMapper<MealPlan>().fromJSON(mealPlanJSON, MealPlan.class);
        binding.listView.setAdapter(MealPlanDay.rowsAdapter(this, MealPlanAcceptOrReject.weekRows(this, mealPlan)));
        binding.acceptButton.setText("Got it");
        binding.rejectButton.setText("View");
        binding.acceptButton.setOnClickListener(v -> acknowledge());
        // MealPlanDays opens on top of this screen without finishing it, so going back returns
        // here, still unacknowledged.
        binding.rejectButton.setOnClickListener(v -> {
            startActivity(new Intent(this, MealPlanDays.class));
            transitionPushHorizontal();
        });
    }
}
