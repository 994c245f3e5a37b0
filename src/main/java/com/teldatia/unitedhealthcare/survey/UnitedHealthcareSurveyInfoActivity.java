/*
 * Offers the survey to the user. Tapping take shows the throbber and asks the view model for the
 * survey. On success it hands the survey JSON and its save id to TakeUnitedHealthcareSurvey and
 * closes itself. Declining asks the server not to offer the survey again and then closes. If
 * either request fails, a network failure dialog appears whose retry runs the same step again.
 */
package com.teldatia.unitedhealthcare.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityUnitedHealthcareSurveyInfoBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

import org.codehaus.jackson.JsonNode;

/**
 * Asks the user to take the UnitedHealthcare survey: taking it fetches the survey and opens it;
 * the other button declines it for good.
 */
public class UnitedHealthcareSurveyInfoActivity extends RRNoDrawActivity {
    private ActivityUnitedHealthcareSurveyInfoBinding binding;
    private UnitedHealthcareSurveyViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareSurveyInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.survey));
        // The throbber starts hidden and is shown only while the survey fetch is pending.
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(UnitedHealthcareSurveyViewModel.class);
        binding.takeSurveyButton.setOnClickListener(v -> takeSurvey());
        binding.dontAskButton.setOnClickListener(v -> dontAsk());
    }

    private void takeSurvey() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The view model writes the reply into this holder before it reports success, so
        // survey.getValue() is already set when isSuccess is true.
        MutableLiveData<JsonNode> survey = new MutableLiveData<>();
        // observeOnce handles a single state for this request; each retry makes a new request and
        // a new holder.
        LiveDataUtils.observeOnce(this, mViewModel.getSurvey(survey), state -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (state.isSuccess) {
                Intent intent = new Intent(this, TakeUnitedHealthcareSurvey.class);
                // path() never returns null, so a missing key still yields a text value here
                // instead of throwing.
                intent.putExtra("survey_json", survey.getValue().path("survey_json").asText());
                intent.putExtra("survey_save_uuid", survey.getValue().path("save_uuid").asText());
                startActivity(intent);
                finish();
                transitionPushVertical();
            } else {
                // The retry calls takeSurvey itself, which shows the throbber again and starts a
                // new fetch.
                GenericNetworkFailureDialog.createDialog(this, this::takeSurvey).show();
            }
        });
    }

    private void dontAsk() {
        // No throbber is shown for this request; the screen simply closes once the server
        // confirms.
        LiveDataUtils.observeOnce(this, mViewModel.dontAskAgain(), state -> {
            if (state.isSuccess) {
                finish();
                transitionPopVertical();
            } else {
                GenericNetworkFailureDialog.createDialog(this, this::dontAsk).show();
            }
        });
    }
}
