/*
 * Shows one clinician link that arrives as a JSON extra, and lets the user delete it or pick a new
 * avatar for the clinician. onCreate parses the link, fills the labels and asks the server for the
 * clinician's expectation text through a separate handler. Deletion is confirmed in a dialog, and
 * this activity is the delegate only for the delete request, so its success and failure callbacks
 * concern deletion alone. An avatar change is sent without waiting for the reply and reported to
 * the caller on back press.
 */
package com.teldatia.linking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.SettingsAvatar;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ClinicianLinkBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.GetExpectationMgmtTextFromPhysicianResponse;
import com.teldatia.jsonmapped.Link;
import com.teldatia.jsonmapped.LinkData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.universal.UniversalString;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

/**
 * Each of the three requests gets its own delegate: this activity for deletion,
 * ExpectationMgmtTextHandler for the expectation text, and avatarHandler for the avatar.
 */
public class ClinicianLink extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {
    @InjectExtra("linkJSON")
    private String linkJSON;

    private Link theLink;
    private ClinicianLinkBinding binding;

    /**
     * Stays null until the avatar screen returns an intent; a non-null value makes onBackPressed
     * send the change back to the caller.
     */
    private Integer changedAvatarId;

    private AvatarHandler avatarHandler = new AvatarHandler();

    /**
     * Ignores both outcomes of the avatar request, so the change is shown locally whether or not
     * the server accepts it. Being a static nested class, it holds no reference to the activity.
     */
    public static class AvatarHandler implements SAHTTPDelegate<EmptyResponse> {

        @Override
        public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> extraInfo) {
            // unsolicited..
        }

        @Override
        public void requestSuccess(EmptyResponse processedResponse, int requestId) {
            // unsolicited..
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClinicianLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.clinician_link));

        // linkJSON must be filled by the extra injection before this point; every later use of
        // theLink depends on this parse.
        theLink = (new SAMapper<Link>()).fromJSON(linkJSON, Link.class);
        binding.nameLabel.setText(theLink.physicianName);

        // PrettyTime is anchored at the epoch, and the link's date is placed that many seconds
        // before it. For example createdSecondsAgo 3600 gives Date(-3,600,000), one hour before
        // the anchor, which prints as an hour ago.
        PrettyTime formatter = new PrettyTime(new Date(0));
        binding.timeAgoLabel.setText(formatter.format(new Date(theLink.createdSecondsAgo * -1000L)));

        binding.linkCodeLabel.setText(String.format(getString(R.string.clinician_link_code), theLink.physicianLinkCode));
        binding.clinicNameLabel.setText(String.format(getString(R.string.clinic_practice), theLink.clinicName));
        binding.infoLabel.setText(getString(R.string.xyz_has_access_to_all, theLink.physicianName, UniversalString.getString(this, R.string.short_app_name)));

        // With no avatar id the button keeps its layout appearance.
        if (theLink.avatarId != null) {
            setAvatarImage(theLink.avatarId);
        }

        binding.changeAvatarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAvatar();
            }
        });

        binding.deleteLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLink();
            }
        });

        fetchExpectation();
    }

    private void deleteLink() {
        String proof = String.format(getString(R.string.are_you_sure_delete_link), theLink.physicianName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(proof);
        builder.setTitle(getString(R.string.confirm));
        // Only the positive button starts the request; "no" is set as a neutral button with no
        // listener, so it just closes the dialog.
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                doDeleteLink();
            }
        });
        builder.setNeutralButton(getString(R.string.no), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void doDeleteLink() {
        // The throbber stays visible until requestSuccess or requestFailed hides it.
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectNode parameters = SAMapper.objectMapperInstance().createObjectNode();
        // The ref is sent as a string; request id 1 is passed with this activity as delegate.
        parameters.put("ref", Integer.toString(theLink.ref));
        new SAHTTPRequest<>("delete_link", parameters, this, 1, LinkData.class, app);
    }

    void setAvatarImage(Integer avatarId) {
        // Finds the drawable by name, so avatarId 3 looks up "avatar_no_bg_3"; a blank avatar
        // drawable goes on the button's right side.
        int id = getResources().getIdentifier("drawable/avatar_no_bg_" + avatarId.toString(), null, getPackageName());
        Drawable avatarImage = getResources().getDrawable(id);
        // Bounds 20,0,90,70 draw a 70 by 70 image shifted 20 pixels from the left, the same for
        // both drawables.
        avatarImage.setBounds(20, 0, 90, 70);
        int id2 = getResources().getIdentifier("drawable/avatar_no_bg_blank", null, getPackageName());
        Drawable avatarSpecimenRight = getResources().getDrawable(id2);
        avatarSpecimenRight.setBounds(20, 0, 90, 70);
        binding.changeAvatarButton.setCompoundDrawables(avatarImage, null, avatarSpecimenRight, null);
    }

    private void fetchExpectation() {
        ObjectNode parameters = SAMapper.objectMapperInstance().createObjectNode();
        parameters.put("physician_id", theLink.physicianId);

        // Request id 2 with its own handler, so a failure here offers to refetch the text rather
        // than to repeat a deletion.
        new SAHTTPRequest<>("get_expectation_management_text_from_physician", parameters, new ExpectationMgmtTextHandler(), 2, GetExpectationMgmtTextFromPhysicianResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        // if avatar was set, bounce info to parent
        if (changedAvatarId != null) {
            Intent intent = new Intent();
            intent.putExtra("new_avatar_id", changedAvatarId);
            intent.putExtra("ref", theLink.ref);
            // Result code 1 (the first user code) tells the caller that only the avatar changed; a
            // deletion finishes with RESULT_OK instead.
            setResult(1, intent);
        }

        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any returned intent is taken as an avatar choice, whatever the request or result code; a
        // missing "avatar_id" becomes 0.
        if (intent != null) {
            ObjectNode parameters = SAMapper.objectMapperInstance().createObjectNode();
            parameters.put("ref", Integer.toString(theLink.ref));
            changedAvatarId = intent.getIntExtra("avatar_id", 0);
            parameters.put("avatar_id", Integer.toString(changedAvatarId));
            // Sent through avatarHandler, which ignores the reply; the button is updated straight
            // away without waiting.
            new SAHTTPRequest<>("set_physician_avatar", parameters, avatarHandler, 1, EmptyResponse.class, app);
            setAvatarImage(changedAvatarId);
        }
    }

    private void changeAvatar() {
        Intent intent = new Intent(this, SettingsAvatar.class);
        // 1444 is the request code for the avatar screen; the reply arrives in onActivityResult.
        startActivityForResult(intent, 1444);
        transitionPushHorizontal();
    }

    @Override
    public void requestFailed(FailureType failureType, String userMessage, int code, HashMap<String, Object> extraInfo) {
        binding.throbber.throbber.setVisibility(View.GONE);
        // The retry callback repeats the deletion, since this activity is the delegate for delete
        // requests only.
        GenericNetworkFailureDialog.createDialog(this, () -> ClinicianLink.this.doDeleteLink()).show();
    }

    @Override
    public void requestSuccess(LinkData response, int requestId) {
        binding.throbber.throbber.setVisibility(View.GONE);
        // On success the returned LinkData goes back to the caller as JSON under "linkData", and
        // the activity finishes.
        Toast.makeText(getApplicationContext(), " " + getString(R.string.deleted) + " ", Toast.LENGTH_LONG).show();
        allDone(response);
    }

    private void allDone(LinkData linkData) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("linkData", (new SAMapper()).toJSON(linkData));
        setResult(RESULT_OK, returnIntent);
        finish();
        transitionPopHorizontal();
    }

    private void showExpectationText(String text) {
        binding.expectationContainer.setVisibility(View.VISIBLE);

        String header = getString(R.string.expectation_policy_set_by, theLink.physicianName);
        binding.expectationHeader.setText(header);

        binding.expectationText.setText(text);
    }

    private class ExpectationMgmtTextHandler implements SAHTTPDelegate<GetExpectationMgmtTextFromPhysicianResponse> {
        public void requestSuccess(GetExpectationMgmtTextFromPhysicianResponse response, int requestId) {
            // A null response and a text not yet assigned both hide the container; only an
            // assigned text shows it, with the clinician's name in the header.
            if (response == null || !response.hasBeenAssigned) {
                binding.expectationContainer.setVisibility(View.GONE);
            } else {
                showExpectationText(response.text);
            }
        }

        public void requestFailed(FailureType failureType, String userMessage, int code, HashMap<String, Object> extraInfo) {
            // Offers a retry that issues the expectation request again; the delete flow is not
            // affected.
            GenericNetworkFailureDialog.createDialog(ClinicianLink.this, () -> {
                ClinicianLink.this.fetchExpectation();
            }).show();
        }
    }
}
