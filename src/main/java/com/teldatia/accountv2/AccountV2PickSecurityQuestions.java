/*
 * Shows the offered security questions as a multi-choice list and keeps no more than two checked,
 * unchecking the oldest when a third is picked. Done requires exactly two checked questions and
 * passes them, with the email and any modal-flow flag, to the answers screen. selectedIndexes
 * records the order of selection only so the oldest can be unchecked, and it is saved and restored
 * across recreation. Back does nothing here, and the only way out is a child returning
 * ACCOUNT_CREATED, which this screen passes up.
 */
package com.teldatia.accountv2;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountV2PickSecurityQuestionsBinding;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class AccountV2PickSecurityQuestions extends RRNoDrawActivity {

    @InjectExtra("security_questions") protected String[] securityQuestions;
    @InjectExtra("email") protected String email;
    @InjectExtra(optional = true, value = "behaveAsModalFlow") protected Boolean behaveAsModalFlow;
    protected ActivityAccountV2PickSecurityQuestionsBinding binding;

    @Override
    public String screenName() {
        return "PickSecurityQuestions";
    }

    /**
     * Left empty, so the back button cannot leave this screen.
     */
    @Override
    public void onBackPressed() { }

    /**
     * Positions in the order they were checked, oldest first; the click handler keeps at most two.
     */
    ArrayList<Integer> selectedIndexes = new ArrayList<>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntegerArrayList("selectedIndexes", selectedIndexes);
    }

    protected Class answersForSecurityQuestionsClass() {
        return AccountV2AnswersForSecurityQuestions.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The list is restored only when the saved bundle holds one, otherwise the empty initial
        // list stays.
        if(savedInstanceState != null) {
            ArrayList<Integer> restoredIndexes = savedInstanceState.getIntegerArrayList("selectedIndexes");
            if(restoredIndexes != null) {
                selectedIndexes = restoredIndexes;
            }
        }

        binding = ActivityAccountV2PickSecurityQuestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_security_questions));

        binding.listView.setAdapter(new ArrayAdapter(this, R.layout.multi_choice_list_item, securityQuestions));
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The ListView has already toggled the item when this runs, so the checked state read here
        // is the new one.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {

            SparseBooleanArray checkedPositions = binding.listView.getCheckedItemPositions();
            if(checkedPositions.get(position)) {
                RRAnalytics.event(screenName(), "Toggled", "QuestionOn", RRAnalytics.valueStr1(securityQuestions[position]), "eiGh0eed");
                if(!selectedIndexes.contains(position)) {
                    selectedIndexes.add(position);
                }
            } else {
                RRAnalytics.event(screenName(), "Toggled", "QuestionOff", RRAnalytics.valueStr1(securityQuestions[position]), "quua7HuH");
                selectedIndexes.remove(Integer.valueOf(position));
            }

            // Keep at most two selected; uncheck the oldest selection
            if(selectedIndexes.size() > 2) {
                // For example, checking 3, then 5, then 7 gives [3, 5, 7]. Position 3 is then
                // removed and unchecked, leaving [5, 7].
                Integer index = selectedIndexes.get(0);
                selectedIndexes.remove(0);
                binding.listView.setItemChecked(index, false);
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneClicked();
            }
        });
    }

    /**
     * The list's checked positions are read here, not selectedIndexes, so questions are passed in
     * list order. Checking position 5 and then 2 sends question 2 first.
     */
    protected void doneClicked() {

        RRAnalytics.event(screenName(), "Clicked", "Done", "jo6To0mu");

        SparseBooleanArray checkedPositions = binding.listView.getCheckedItemPositions();
        ArrayList<String> locallySelectedSecurityQuestions = new ArrayList<>();
        for(int x = 0; x < securityQuestions.length; x++) {
            if(checkedPositions.get(x)) {
                locallySelectedSecurityQuestions.add(securityQuestions[x]);
            }
        }
        done(locallySelectedSecurityQuestions);
    }

    private void done(ArrayList<String> locallySelectedSecurityQuestions) {

        // Anything other than two checked questions shows a toast and stays on the screen.
        if(locallySelectedSecurityQuestions.size() != 2) {
            RRAnalytics.event(screenName(), "ValidationFailed", "TooFewSelected", "uu1jizaM");
            Toast.makeText(this, R.string.please_select_two_answers, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, answersForSecurityQuestionsClass());
        intent.putExtra("security_questions", new String[] { locallySelectedSecurityQuestions.get(0), locallySelectedSecurityQuestions.get(1)});
        intent.putExtra("email", email);

        // Preserve the modal behavior down the flow
        if(Boolean.TRUE.equals(behaveAsModalFlow)) {
            intent.putExtra("behaveAsModalFlow", true);
        }

        // The request code is not checked in onActivityResult; only the result code is.
        startActivityForResult(intent, 1);
        transitionPushHorizontal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // ACCOUNT_CREATED from the child closes this screen and passes the result up. Any other
        // result leaves the user here.
        if(resultCode == AccountV2Create.ACCOUNT_CREATED) {
            setResult(resultCode, intent);
            finish();
            transitionNone();
            return;
        }
    }
}
