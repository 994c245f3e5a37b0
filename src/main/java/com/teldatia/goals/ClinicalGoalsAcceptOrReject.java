/*
 * Activity that lists suggested goals and sends the patient's answer to the server. Subclasses
 * change what is shown and sent through four hooks: rows for the list, titleId for the title,
 * goalsKind for the endpoint suffix and putGoals for the accept body. answer posts physician_id,
 * plus the goals on accept, to the matching endpoint. Success sets RESULT_OK and finishes; failure
 * offers a retry dialog that repeats the same answer.
 */
package com.teldatia.goals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicalGoalsAcceptRejectBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.ClinicalGoal;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Shows the goals a clinician suggests. Accept makes them the patient's goals (accept_...), reject
 * declines them (reject_...); either closes the screen once the server has it.
 */
public class ClinicalGoalsAcceptOrReject extends RRNoDrawActivity {
    protected ClinicalGoalsAcceptRejectBinding binding;

    @InjectExtra("physicianId")
    protected Integer physicianId;

    /**
     * Optional because a subclass can supply its goals through other extras. It is read only by
     * this class's rows and putGoals.
     */
    @InjectExtra(value = "clinicalGoalsJSON", optional = true)
    protected String clinicalGoalsJSON;

    /** Name and description of each suggested goal. */
    protected List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        // Each row is two strings: index 0 is shown as the name and index 1 as the description.
        for (ClinicalGoal goal : new SAMapper<ClinicalGoal[]>().fromJSON(clinicalGoalsJSON, ClinicalGoal[].class)) {
            rows.add(new String[]{goal.name, goal.description});
        }
        return rows;
    }

    protected int titleId() {
        return R.string.new_clinical_goals;
    }

    /** What the endpoints are named after: accept_&lt;it&gt; and reject_&lt;it&gt;. */
    protected String goalsKind() {
        return "clinical_goals";
    }

    /** Adds the accepted goals to an accept request. */
    protected void putGoals(ObjectNode body) {
        // The JSON is parsed again rather than reusing the rows, so whole ClinicalGoal objects,
        // not just their name and description, go into the body.
        body.put("clinical_goals", SAMapper.objectMapperInstance().valueToTree(
                Arrays.asList(new SAMapper<ClinicalGoal[]>().fromJSON(clinicalGoalsJSON, ClinicalGoal[].class))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClinicalGoalsAcceptRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // titleId is a hook, so a subclass's title is the one used here.
        setupActivity(getString(titleId()));
        registerThrobber(binding.throbber.throbber);

        binding.listView.setAdapter(new ArrayAdapter<String[]>(this, R.layout.clinicial_goal_entry, rows()) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused when one is given. The two text views are found by tag,
                // so the entry layout must carry the goalName and goalDescription tags.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.clinicial_goal_entry, parent, false);
                ((TextView) row.findViewWithTag("goalName")).setText(getItem(position)[0]);
                ((TextView) row.findViewWithTag("goalDescription")).setText(getItem(position)[1]);
                return row;
            }
        });
        binding.acceptButton.setOnClickListener(v -> answer(true));
        binding.rejectButton.setOnClickListener(v -> answer(false));
    }

    /**
     * The accept flag picks both the endpoint, for example accept_clinical_goals or
     * reject_clinical_goals, and whether the goals go into the body.
     */
    private void answer(final boolean accept) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("physician_id", physicianId);
        if (accept) {
            putGoals(body);
        }
        new SAHTTPRequest<>((accept ? "accept_" : "reject_") + goalsKind(), body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                if (accept) {
                    // Alarms are reset only after an accepted answer; a rejection leaves them as
                    // they were.
                    app.resetAlarms();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry calls answer again with the same flag, which rebuilds the body and shows
                // the throbber again.
                GenericNetworkFailureDialog.createDialog(ClinicalGoalsAcceptOrReject.this, () -> answer(accept)).show();
            }
        }, 1, EmptyResponse.class, app);
    }
}
