/*
 * Shows an existing dashboard link decoded from the JSON extra, with its clinic, its age and a
 * permission notice, and lets the patient delete it. The delete button opens a yes/no
 * confirmation, and only "yes" runs doDeleteLink, which posts the link ref with this activity as
 * the HTTP delegate. On success a toast appears and allDone returns the server's LinkData as JSON
 * under "linkData" with RESULT_OK, then finishes. On failure a dialog offers to resend the request
 * without asking for confirmation again.
 */
package com.teldatia.linking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicianLinkBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.DashboardLink;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class EditDashboardLink extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {
    /**
     * Decoded in onCreate; deleteLink reads its displayName and doDeleteLink its ref.
     */
    private DashboardLink theLink;
    private ClinicianLinkBinding binding;

    @InjectExtra("dashboardLinkJSON")
    private String dashboardLinkJSON;

    // ======
    // = UI =
    // ======

    private void allDone(LinkData linkData) {
        // Pass back out
        Intent data = new Intent();
        // Callers treat the "linkData" extra as completion; here it carries the server's reply to
        // the delete.
        data.putExtra("linkData", (new SAMapper()).toJSON(linkData));  // SPECIALLY indicates ALL DONE

        // Go...
        setResult(RESULT_OK, data);
        // finish() only marks the activity to close, so the pop transition after it still applies.
        finish();
        transitionPopHorizontal();
    }

    private void deleteLink() {
        // Verify ...
        String are_you_sure = String.format(getString(R.string.are_you_sure_delete_link), theLink.displayName);
        // The prompt names the link by displayName; being cancelable, back dismisses it just as
        // "no" does, and nothing is sent.
        AlertDialog.Builder builder = new AlertDialog.Builder(EditDashboardLink.this);
        builder.setCancelable(true);
        builder.setMessage(are_you_sure);
        builder.setTitle(getString(R.string.confirm));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirmation is asked only on this path; retries from requestFailed call
                // doDeleteLink directly.
                doDeleteLink();
            }
        });

        // Neutral = CANCEL
        builder.setNeutralButton(getString(R.string.no), null);

        // Go
        builder.create().show();

    }

    private void doDeleteLink() {
        // Call server
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The throbber goes up before the request is built; requestSuccess and requestFailed both
        // take it down.
        ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
        postData.put("ref", Integer.toString(theLink.ref));
        // With this activity as delegate, the reply comes back through requestSuccess or
        // requestFailed.
        new SAHTTPRequest<>("delete_dashboard_link", postData, EditDashboardLink.this, 1, LinkData.class, app);
    }

    // =========
    // = Hooks =
    // =========

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    // ===================
    // = AppCompatActivity =
    // ===================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClinicianLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.dashboard_link));

        // Pull link
        theLink = new SAMapper<DashboardLink>().fromJSON(dashboardLinkJSON, DashboardLink.class);

        // Set custom text giving permission
        binding.infoLabel.setText(String.format("This link gives %s permission to see your outcomes in order to evaluate and improve care. The link is designed to be kept post-treatment - you will receive in-app surveys at 3, 6 and 12 months. Your information is kept secure and confidential, even when shared with your treatment team.", theLink.clinicName));

        // Setup
        binding.linkCodeLabel.setVisibility(View.GONE);
        // Controls that a dashboard link does not use are hidden: the link code, the name and the
        // avatar change button.
        binding.nameLabel.setVisibility(View.GONE);
        binding.changeAvatarButton.setVisibility(View.GONE);

        // Set "time ago"
        PrettyTime pretty = new PrettyTime(new Date(0));
        // PrettyTime's reference is Date(0), so a date createdSecondsAgo seconds before it reads
        // as that age: 7200 gives -7,200,000 ms and "2 hours ago". The long literal keeps the
        // product in long arithmetic.
        binding.timeAgoLabel.setText(pretty.format(new Date(theLink.createdSecondsAgo * -1000L)));

        // Clinic name
        binding.clinicNameLabel.setText(String.format(getString(R.string.clinic_practice), theLink.clinicName));

        // Wire up delete button to ask for confirmation
        binding.deleteLinkButton.setText(getString(R.string.delete_dashboard_link));
        // Tapping delete only opens the confirmation; no request is sent until "yes".
        binding.deleteLinkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteLink();
            }
        });

    }

    // ===============
    // = HTTP Result =
    // ===============

    @Override
    public void requestSuccess(LinkData linkData, int id) {
        binding.throbber.throbber.setVisibility(View.GONE);

        // ------
        // Toast
        // ------

        Context context = getApplicationContext();
        String text = " " + getString(R.string.deleted) + " ";
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

        // --------------
        // Pass back out
        // --------------

        allDone(linkData);
    }

    /**
     * The retry goes straight to doDeleteLink, since the user already confirmed.
     */
    @Override
    public void requestFailed(SAHTTPDelegate.FailureType type, String error, int id, HashMap<String, Object> details) {
        // Cancel throbber
        binding.throbber.throbber.setVisibility(View.GONE);

        // Alert via dialog
        GenericNetworkFailureDialog.createDialog(this, () -> doDeleteLink()).show();

    }

}
