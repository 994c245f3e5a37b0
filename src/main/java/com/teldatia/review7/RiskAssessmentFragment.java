/*
 * Shows a risk-assessment screen: an HTML question, one checkbox per tick-box question from the
 * model, and the bottom bar's single button, whose label follows the selection. Pressing the
 * button with nothing ticked calls handleNext. With any box ticked it writes two preference flags,
 * posts the ticked ids and swaps the question for high-risk information; the button then reads
 * Done and the next press calls handleCancel. mShowingRiskInfo is the state shared by the click
 * handler, the label logic and back-press handling.
 */
package com.teldatia.review7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.teldatia.R;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.review7.RiskAssessmentScreen;
import com.teldatia.jsonmapped.review7.TextWithId;
import com.teldatia.review7.view.CheckboxContainerView;
import com.teldatia.review7.view.DelayedWebViewClient;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RiskAssessmentFragment extends Review7Fragment<RiskAssessmentScreen> {

    private View mMainContainer;
    private Button mNextButton;
    private WebView mQuestionWebView;
    private CheckboxContainerView<AppCompatCheckBox> mCheckboxContainerView;
    private WebView mHighRiskInfoWebView;

    /**
     * Set only by updateUIForRiskInfo and never reset here; it switches handleClick to the cancel
     * path, the button label to Done, and willHandleBackPress to true.
     */
    private boolean mShowingRiskInfo = false;

    /** Handlers */
    private SAHTTPDelegate<EmptyResponse> mSaveCheckedHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestSuccess(EmptyResponse data, int responseCode) {
        }

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> errorData) {
        }
    };

    /** Life Cycle */

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_risk_assessment, container, false);

        mMainContainer = root.findViewById(R.id.main_container);

        mQuestionWebView = root.findViewById(R.id.questionWebView);
        // The question HTML is loaded and given a DelayedWebViewClient bound to mMainContainer,
        // the same pairing used later for the risk-info web view.
        mQuestionWebView.loadData(getModel().questionSentenceHtml, "text/html", "UTF-8");
        mQuestionWebView.setWebViewClient(new DelayedWebViewClient(mMainContainer));

        mCheckboxContainerView = root.findViewById(R.id.checkbox_container);
        for (TextWithId ticks : getModel().tickBoxQuestions) {
            AppCompatCheckBox checkbox = new AppCompatCheckBox(getContext());
            // The tag carries the question id, which saveCheckedData casts back to String, so ids
            // must be strings.
            checkbox.setTag(ticks.id);
            checkbox.setText(ticks.text);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Any tick change relabels the button; for example ticking the first box
                    // switches it from nextButtonText to nextButtonAtRiskText.
                    updateButtonText();
                }
            });
            mCheckboxContainerView.addCheckbox(checkbox);
        }

        mHighRiskInfoWebView = root.findViewById(R.id.highRiskInfoWebView);

        // mNextButton is assigned only in setupBottomToolbar, so that callback has to have run
        // before this line.
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick();
            }
        });
        // Sets the initial label; with no boxes ticked yet this is nextButtonText.
        updateButtonText();
        return root;
    }

    /** Bottom bar **/
    @Override
    protected int getBottomToolbarLayoutId() {
        return R.layout.toolbar_program_setup_one_button;
    }

    @Override
    protected void setupBottomToolbar(Activity parentActivity, View bottomBar) {
        mNextButton = bottomBar.findViewById(R.id.nextButton);
    }

    @Override
    public String getTitle() {
        return getModel().title;
    }

    /** Fragment Overrides */

    @Override
    protected boolean validateFragment() {
        return true;
    }  // always allowed

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // ignore the back button in this screen
    }

    /** Privates **/

    private void handleClick() {
        // Three outcomes in order: Done while the info shows, Next with nothing ticked, otherwise
        // the at-risk path.
        if (mShowingRiskInfo) {
            // Done button was clicked while showing info
            handleCancel();
            return;
        }

        List<AppCompatCheckBox> checked = mCheckboxContainerView.getSelectedCheckboxes();
        if (checked.isEmpty()) {
            // pressed the nextButton (no options selected)
            handleNext();
            return;
        }

        // Display risk info
        SharedPreferences.Editor editor = getApplication().conf().edit();
        editor.putBoolean("review7_eligibility", false);
        editor.putBoolean("review7_at_risk", true);
        editor.apply();

        saveCheckedData();

        updateUIForRiskInfo();
    }

    private void saveCheckedData() {
        ObjectMapper mapper = new ObjectMapper();
        // Builds {"at_risk_selected_ids": [...]} from the ticked boxes' tags; ticks with ids a and
        // c give [a, c] in the order getSelectedCheckboxes returns them.
        ArrayNode selectedIds = mapper.createArrayNode();
        List<AppCompatCheckBox> checked = mCheckboxContainerView.getSelectedCheckboxes();
        for (AppCompatCheckBox checkbox : checked) {
            selectedIds.add((String) checkbox.getTag());  // ids stored as tag
        }

        ObjectNode node = mapper.createObjectNode();
        node.put("at_risk_selected_ids", selectedIds);

        // The request object is not kept; its outcome goes only to mSaveCheckedHandler.
        new SAHTTPRequest<>("review7_screened_at_risk", node, mSaveCheckedHandler, 1, EmptyResponse.class, getApplication());
    }

    private void updateButtonText() {
        if (mShowingRiskInfo) {
            mNextButton.setText(getString(R.string.done));
        } else {
            List<AppCompatCheckBox> checked = mCheckboxContainerView.getSelectedCheckboxes();
            if (checked.isEmpty()) {
                mNextButton.setText(getModel().nextButtonText);
            } else {
                mNextButton.setText(getModel().nextButtonAtRiskText);
            }
        }
    }

    private void updateUIForRiskInfo() {
        // The flag is set first so the updateButtonText call at the end picks the Done label.
        mShowingRiskInfo = true;

        mQuestionWebView.setVisibility(View.GONE);
        mCheckboxContainerView.setVisibility(View.GONE);

        mHighRiskInfoWebView.setVisibility(View.VISIBLE);
        mHighRiskInfoWebView.loadData(getModel().screenedHighRiskInformationHtml, "text/html", "UTF-8");
        mHighRiskInfoWebView.setWebViewClient(new DelayedWebViewClient(mMainContainer));
        updateButtonText();
    }

    /**
     * Claims the back press only while the risk info is shown; onBackPressed above does nothing,
     * so back then has no effect.
     */
    @Override
    public boolean willHandleBackPress() {
        return mShowingRiskInfo;
    }

    @Override
    protected ObjectNode getSaveData() {
        // The saved payload is an empty object under save_risk_assessment; the ticked ids travel
        // only through saveCheckedData.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode data = mapper.createObjectNode();
        data.put("save_risk_assessment", mapper.createObjectNode());
        return data;
    }
}
