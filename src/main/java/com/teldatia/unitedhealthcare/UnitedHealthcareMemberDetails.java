/*
 * Fills a form, checks it on Done and posts it; notAMember posts an empty body to another
 * endpoint, and both go through send. On success, send finishes the activity it was given; on
 * failure, it shows a retry dialog that resends the same endpoint and body. Ask later closes
 * without any request.
 */
package com.teldatia.unitedhealthcare;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityUnitedHealthcareMemberDetailsBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Collects the UnitedHealthcare member's name, member ID and date of birth and sends them to the
 * server. The user may also say they are not a member, or be asked later.
 */
public class UnitedHealthcareMemberDetails extends RRNoDrawActivity {
    /**
     * May be absent when the screen is opened without it.
     */
    @InjectExtra(value = "intro_paragraph", optional = true)
    String introParagraph;

    private ActivityUnitedHealthcareMemberDetailsBinding binding;
    /** "yyyy-MM-dd", null until picked. */
    private String dateOfBirth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareMemberDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("UnitedHealthcare");
        binding.throbber.throbber.setVisibility(View.GONE);
        binding.topPara.setText(introParagraph);
        binding.useExistingNameButton.setOnClickListener(v -> {
            // Copies the stored patient names, or empty strings when none are stored, over
            // whatever was typed.
            binding.firstNameEdit.setText(app.conf().getString("patient_name", ""));
            binding.lastNameEdit.setText(app.conf().getString("patient_last_name", ""));
        });
        binding.dateOfBirthButton.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (picker, y, m, d) -> {
                // The picker's month is zero-based, hence m + 1, so month 0 prints as 01; each
                // part is zero-padded, and Locale.US keeps the digits ASCII.
                dateOfBirth = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
                binding.dateOfBirthButton.setText(dateOfBirth);
            }, c.get(Calendar.YEAR) - 30, 0, 1).show();
        });
        binding.doneButton.setOnClickListener(v -> done());
        binding.notMemberButton.setOnClickListener(v -> notAMember(this));
        binding.askLaterButton.setOnClickListener(v -> finish());
    }

    private void done() {
        // Names and ID are trimmed, so entries of only spaces fail the check below and are never
        // sent.
        String first = binding.firstNameEdit.getText().toString().trim();
        String last = binding.lastNameEdit.getText().toString().trim();
        String memberId = binding.memberIDEdit.getText().toString().trim();
        // Any one gap blocks the request; the toast names all the fields together.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(last) || TextUtils.isEmpty(memberId) || dateOfBirth == null) {
            Toast.makeText(this, "Please fill in your name, member ID and date of birth", Toast.LENGTH_LONG).show();
            return;
        }
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("first_name", first);
        body.put("last_name", last);
        body.put("member_id", memberId);
        body.put("date_of_birth", dateOfBirth);
        // The screen stays open until the server accepts.
        send(this, "united_healthcare/save_member_details", body);
    }

    /** Tells the server the user is not a member, and closes the screen. */
    static void notAMember(Activity activity) {
        // Static and taking an Activity, so the membership question screen can call it too; the
        // body is an empty JSON object.
        send(activity, "united_healthcare/not_a_member", SAMapper.objectMapperInstance().createObjectNode());
    }

    private static void send(Activity activity, String endpoint, ObjectNode body) {
        new SAHTTPRequest<>(endpoint, body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpStatusCode, HashMap<String, Object> response) {
                // The retry builds a new request with the same endpoint and body, and the dialog
                // appears again on each further failure.
                GenericNetworkFailureDialog.createDialog(activity, () -> send(activity, endpoint, body)).show();
            }

            @Override
            public void requestSuccess(EmptyResponse response, int rawBytes) {
                // Finishes the activity passed in, which may be either screen.
                activity.finish();
            }
        }, 0, EmptyResponse.class, ContextUtil.getApp(activity));
    }
}
