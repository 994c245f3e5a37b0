/*
 * Collects one or more invite recipients, each a name and an email, as a growing list of cards,
 * validates them and posts them in one request. mListEntries pairs each inflated card with its
 * Invite object. createCard appends a card to cardContent and wires its remove and add-another
 * buttons, and updateCardViews must run after any change to the list to refresh headers and button
 * visibility. sendInvites reads the fields, stops at the first invalid card with a toast naming
 * its position, and hands the filled Invite objects to doSendInvites, which shows a throbber,
 * posts them, retries on failure and finishes on success.
 */
package com.teldatia.nourishly.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyGroupInviteMembersBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.NyGroupModel;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.NumUtil;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class NyGroupInviteMembers extends RRNoDrawActivity {
    private ActivityNyGroupInviteMembersBinding binding;

    @InjectExtra("group_json")
    private String groupJSON;

    /**
     * Kept in the same order as the cards in cardContent; each entry's Invite object is what the
     * remove button matches on.
     */
    private ArrayList<ListEntry> mListEntries = new ArrayList<>();

    /**
     * Serialized through valueToTree, so each public field becomes a property of a recipient
     * object in the request.
     */
    private class Invite {
        public String username = "";
        public String email = "";
    }

    private class ListEntry {
        public View entryView;
        public Invite invite;
    }

    private NyGroupModel mGroup;


    /**
     * Hides the soft keyboard and clears focus for both fields of every card, since any of them
     * may hold focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        for (ListEntry e : mListEntries) {
            EditText nameEdit = e.entryView.findViewById(R.id.nameEdit);
            EditText emailEdit = e.entryView.findViewById(R.id.emailEdit);

            imm.hideSoftInputFromWindow(nameEdit.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
            nameEdit.clearFocus();

            imm.hideSoftInputFromWindow(emailEdit.getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
            emailEdit.clearFocus();
        }

    }


    private void doSendInvites(ArrayList<Invite> invitesToSend) {
        ObjectMapper mapper = SAMapper.objectMapperInstance();

        ObjectNode body = mapper.createObjectNode();

        body.put("group_id", mGroup.id);
        // The body becomes {"group_id": <id>, "recipients": [{"username": ..., "email": ...},
        // ...]}.
        body.put("recipients", mapper.valueToTree(invitesToSend));

        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<EmptyResponse>("/nourishly_groups/send_invite", body, new SAHTTPDelegate<EmptyResponse> () {
            @Override
            public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> context) {
                // The throbber is hidden before the retry prompt; a retry shows it again in
                // doSendInvites.
                binding.throbber.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retrying resends the same validated list without re-reading the fields.
                        doSendInvites(invitesToSend);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);

                // One recipient gives "Invite Sent"; two or more give "Invites Sent".
                String toast = invitesToSend.size() > 1 ? "Invites Sent" : "Invite Sent";
                Toast.makeText(NyGroupInviteMembers.this, toast, Toast.LENGTH_SHORT).show();
                finish();
                transitionPopVertical();
            }

        }, 1, EmptyResponse.class, app);
    }


    private void sendInvites() {
        ArrayList<Invite> invitesToSend = new ArrayList<>();

        // i counts cards already validated; because the loop returns at the first bad card, i is
        // that card's index, so the third card gives ordinal(3).
        int i = 0;
        for (ListEntry e : mListEntries) {
            EditText nameEdit = e.entryView.findViewById(R.id.nameEdit);
            EditText emailEdit = e.entryView.findViewById(R.id.emailEdit);

            String username = nameEdit.getText().toString().trim();
            String email = emailEdit.getText().toString().trim();

            if (username.isEmpty()) {
                Toast.makeText(this, String.format("Please check the name of the %s recipient", NumUtil.ordinal(i+1)), Toast.LENGTH_SHORT).show();
                return;
            } else if (!EmailValidator.getInstance().isValid(email)) {
                Toast.makeText(this, String.format("Please check the email of the %s recipient", NumUtil.ordinal(i+1)), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The trimmed values are written into the entry's own Invite object, which is then
                // queued for sending.
                Invite invite = e.invite;
                invite.username = username;
                invite.email = email;

                invitesToSend.add(invite);
                i++;
            }
        }

        // Reached only when every card passed both checks.
        doSendInvites(invitesToSend);
    }


    private void updateCardViews() {
        int i = 0;
        for (ListEntry e : mListEntries) {
            TextView headerTextView = e.entryView.findViewById(R.id.headerTextView);
            Button removeButton = e.entryView.findViewById(R.id.removeButton);
            Button addAnotherButton = e.entryView.findViewById(R.id.addAnotherRecipient);

            // Remove appears only with two or more cards, so the list can never be emptied through
            // the buttons.
            removeButton.setVisibility(mListEntries.size() > 1 ? View.VISIBLE : View.GONE);
            // Only the last card shows add-another, e.g. with three cards only index 2.
            addAnotherButton.setVisibility(i == (mListEntries.size() - 1) ? View.VISIBLE : View.GONE);

            // Cards are numbered once there are two or more. A single card reads "Recipient
            // Details".
            if (mListEntries.size() > 1) {
                headerTextView.setText(String.format("Recipient #%d Details", i+1));
            } else {
                headerTextView.setText("Recipient Details");

            }

            i++;
        }
    }

    private View createCard(Invite invite) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the card can be added to cardContent explicitly at the end
        // of this method.
        View cardView = inflater.inflate(R.layout.ny_group_invite_entry, binding.cardContent, false);
        Button removeButton = cardView.findViewById(R.id.removeButton);
        Button addAnotherButton = cardView.findViewById(R.id.addAnotherRecipient);

        removeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                // The card is found by Invite reference because positions shift after earlier
                // removals; i tracks the matching index for remove.
                int i = 0;
                for (ListEntry e : mListEntries) {
                    if (e.invite == invite) {
                        // The loop breaks right after removing, so the for-each never advances
                        // over the modified list.
                        mListEntries.remove(i);
                        ViewGroup v = (ViewGroup) e.entryView.getParent();
                        v.removeView(e.entryView);
                        break;
                    }
                    i++;
                }

                updateCardViews();
            }
        });

        addAnotherButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                ListEntry e = new ListEntry();

                e.invite = new Invite();
                // createCard appends the new card to cardContent itself, keeping view order in
                // step with mListEntries.
                e.entryView = createCard(e.invite);

                mListEntries.add(e);

                updateCardViews();

                // Clears focus and the keyboard so the user starts fresh on the new card.
                hideKeyboard();
            }
        });

        binding.cardContent.addView(cardView);

        return cardView;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupInviteMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("Invite to Group");

        mGroup = new SAMapper<NyGroupModel>().fromJSON(groupJSON, NyGroupModel.class);

        binding.groupNameTextView.setText(mGroup.name);

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View clickedView) {
                sendInvites();
            }
        });

        // The screen starts with one empty card; updateCardViews then gives it the unnumbered
        // header and hides its remove button.
        ListEntry e = new ListEntry();

        e.invite = new Invite();
        e.entryView = createCard(e.invite);

        mListEntries.add(e);

        updateCardViews();
    }
}
