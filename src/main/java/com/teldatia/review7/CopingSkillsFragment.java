package com.teldatia.review7;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.copingtactics.CopingTacticGroups;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.CopingTacticsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.CopingSkill;
import com.teldatia.jsonmapped.review7.CopingSkillsScreen;
import com.teldatia.jsonmapped.review7.Review7Screen;
import com.teldatia.review7.view.CheckboxContainerView;
import com.teldatia.review7.view.DetailedCheckbox;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Fragment for handling a single Coping Skill screen.
 */

public class CopingSkillsFragment extends Review7Fragment<CopingSkillsScreen> {
    /**
     * Bundle key under which the previous screen passes the kept CopingSkill list.
     */
    public static final String COPING_SKILL_LIST_KEY = "coping_skill_list_key";
    public static final int COPING_TACTIC_GROUP_REQUEST_CODE = 0;

    //tag for debugging
    private static final String TAG = CopingSkillsFragment.class.getSimpleName();

    //List of CopingSkill objects passed to the Fragment in the inter-screen data
    private List<CopingSkill> mKeptSkills = new ArrayList<>();
    /**
     * Ids of skills passed in from the previous screen. They decide which checkboxes start checked
     * and which screen options are skipped as duplicates.
     */
    private Set<String> mKeptSkillIds = new HashSet<>();

    //Used for generating ids of skills picked out from the coping skills library
    private static int sLibraryIndex = 0;

    //Used for checking if the coping skills library HTTPRequest is finished
    private static boolean sLibraryDataIsFetched = false;

    //Used for checking if we should show the the coping skills library when the HTTPRequest is finished
    private static boolean sShouldLoadLibrary = false;

    //TextView for the screen's header text
    private TextView mPickedOutSkillsView;

    //CheckboxContainerView containing the coping skills checkboxes
    private CheckboxContainerView<DetailedCheckbox> mCheckboxContainerView;

    /**
     * Set once the commitment popup has been shown. It gates both the popup and
     * buildInterScreenData.
     */
    private boolean hasShownCommitmentPopup = false;
    /**
     * True only after the neutral popup button is pressed.
     */
    private boolean wasCommitmentPopupUnEnthusiastic = false;

    @Override
    public boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Unpack the ArrayList of CopingSkill objects
        if (getInterScreenData() != null) {
            // Replaces the empty default list with the skills kept on the previous screen.
            mKeptSkills = ((Bundle)getInterScreenData()).getParcelableArrayList(COPING_SKILL_LIST_KEY);
        }

        fetchCopingTacticLibraryData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setActionBarColor(R.color.transparent);

        // Background for the help bar that holds the library button.
        setBottomBarBackground(getResources().getDrawable(R.drawable.review7_coping_skills_toolbar));

        //Configure the "Coping skills library" button in the help bar
        Button findTacticButton = getLeftButton();
        findTacticButton.setVisibility(View.VISIBLE);
        findTacticButton.setText(R.string.review7_choose_from_library);
        findTacticButton.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                // These flags are static, so they outlive this fragment instance. Once the data is
                // fetched, later instances open the library right away.
                if(sLibraryDataIsFetched){ //Check if the library data is ready to be passed in the Intent
                    showCopingTacticsLibrary();
                }
                else{
                    // Defers opening the library until requestSuccess sees that the data has
                    // arrived.
                    sShouldLoadLibrary = true;
                }
            }
        });

        //Inflate the view for the fragment
        View contentView = inflater.inflate(R.layout.fragment_coping_skills, container, false);

        //Update the header text
        mPickedOutSkillsView = (TextView)contentView.findViewById(R.id.picked_out_skills_text);
        mPickedOutSkillsView.setText(getModel().headerText);

        //Get the container for all Checkbox Views and add them all
        mCheckboxContainerView = (CheckboxContainerView<DetailedCheckbox>)contentView.findViewById(R.id.checkbox_container);

        // getAllCopingSkills fills mKeptSkillIds as it builds the list, and the list is complete
        // before this loop runs, so the contains() check here already sees every kept id.
        for (CopingSkill copingSkill: getAllCopingSkills()) {
            addCheckBox(copingSkill, mKeptSkillIds.contains(copingSkill.id));
        }

        //Makes the background of the CheckboxContainerView the coping-skills canvas

        //Set up to get the screen size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        //Load the coping skills canvas
        Bitmap copingSkillsCanvas = BitmapFactory.decodeResource(getResources(), R.drawable.review7_coping_skills_background);

        //Get the canvas' original width and height
        int canvasWidth = copingSkillsCanvas.getWidth();
        int canvasHeight = copingSkillsCanvas.getHeight();

        //Scale the canvas to make it equal the screen width, keeping its aspect ratio
        copingSkillsCanvas = Bitmap.createScaledBitmap(copingSkillsCanvas, size.x, size.x*canvasHeight/canvasWidth, true);

        //Make the scaled-up canvas image the background of the CheckboxContainerView
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), copingSkillsCanvas);
        // Tiles vertically so the background keeps repeating when the checkbox list is taller than
        // one scaled canvas.
        bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
        mCheckboxContainerView.setBackground(bitmapDrawable);

        //Restore the screen's checkbox state
        restoreScreen();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //Release the background bitmap and view references
        View checkboxContainerView = mCheckboxContainerView;
        if (checkboxContainerView != null) {
            checkboxContainerView.setBackground(null);
        }
        mCheckboxContainerView = null;
        mPickedOutSkillsView = null;
        mKeptSkills = null;
        mKeptSkillIds = null;
    }

    @Override
    public Map<Review7Screen.ScreenType, Parcelable> buildInterScreenData() {
        // Nothing is passed on until the commitment popup has been shown, because only then is
        // there an answer to report.
        if (!hasShownCommitmentPopup) {
            return null;
        }

        //Pass the commitment popup answer on to the message-to-yourself screen
        Map<Review7Screen.ScreenType, Parcelable> interScreenData = new HashMap<>();
        Bundle bundle = new Bundle();
        // True means the neutral (unenthusiastic) button was chosen.
        bundle.putBoolean("enthusiasm_key", wasCommitmentPopupUnEnthusiastic);
        interScreenData.put(Review7Screen.ScreenType.MESSAGE_TO_YOURSELF, bundle);
        return interScreenData;
    }

    /** Adds a checkbox for the given coping skill to the checkbox container.
     */
    private void addCheckBox(CopingSkill copingSkill, boolean checked){
        //Make a DetailedCheckbox view to display the skill's data
        DetailedCheckbox detailedCheckbox = new DetailedCheckbox(getContext());

        //Tag the checkbox with the skill id
        detailedCheckbox.setTag(copingSkill.id);

        //Add the name and description of the skill
        detailedCheckbox.setTitle(copingSkill.name);
        detailedCheckbox.setDetails(copingSkill.description);

        //Should the checkbox be checked?
        detailedCheckbox.setChecked(checked);

        //Add the configured DetailedCheckbox to our CheckboxContainerView
        mCheckboxContainerView.addCheckbox(detailedCheckbox);
    }

    /**
     * Returns kept skills first, then screen options whose id is not already kept. For example,
     * kept [a] and options [a, b] give [a, b], with a checked.
     */
    private List<CopingSkill> getAllCopingSkills(){
        //Generate a blank list of all skills
        List<CopingSkill> allCopingSkills = new ArrayList<>();

        //Add all kept skills to the list
        for (CopingSkill copingSkill : mKeptSkills) {
            mKeptSkillIds.add(copingSkill.id);
            allCopingSkills.add(copingSkill);
        }

        //Add all not picked skills to the list
        for (CopingSkill copingSkill : getModel().copingSkillOptions) {
            if (!mKeptSkillIds.contains(copingSkill.id)) { //Skip already kept skills
                allCopingSkills.add(copingSkill);
            }
        }

        //Return the list of all Coping Skills
        return allCopingSkills;
    }

    /**
     * Returns null when the JSON cannot be parsed. The counter is only advanced on success.
     */
    private CopingSkill getCopingSkillFromJSON(String json) {
        CopingSkill copingSkill;
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        try {
            JsonNode rootNode = mapper.readTree(json);
            copingSkill = mapper.readValue(rootNode, CopingSkill.class);
        } catch (IOException e) {
            LogWrapper.e(TAG, "Failed to convert JSON string to Coping Skill.", e);
            return null;
        }
        // Any id in the JSON is overwritten. The counter is static, so ids stay distinct across
        // fragment instances in the same process, e.g. library_skill_0, then library_skill_1.
        copingSkill.id = "library_skill_" + sLibraryIndex;
        sLibraryIndex++;
        return copingSkill;
    }

    @Override
    public boolean validateFragment() {
        //If no Checkboxes are checked, show an alert dialog
        if (mCheckboxContainerView.getSelectedCheckboxes().isEmpty()){
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("Please pick at least one")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return false;
        } else if (!hasShownCommitmentPopup && getModel().showCommitmentPopup) {
            hasShownCommitmentPopup = true;

            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(getModel().commitmentPopupTitle)
                .setMessage(getModel().commitmentPopupMessage)
                .setCancelable(false)
                .setPositiveButton(getModel().commitmentPopupButton1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // enthusiastic answer
                        wasCommitmentPopupUnEnthusiastic = false;
                        handleNext();
                    }
                })
                .setNeutralButton(getModel().commitmentPopupButton2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // unenthusiastic answer
                        wasCommitmentPopupUnEnthusiastic = true;
                        handleNext();
                    }
                })
                .show();

            return false;
        }


        // All clear
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.review7_coping_skills);
    }

    @Override
    protected ObjectNode getSaveData() {
        ObjectMapper mapper = new ObjectMapper();

        ObjectNode fragmentSaveData = mapper.createObjectNode();

            // The saved shape is {"save_coping_skills": {"selected_skills": [{id, name,
            // description}]}}, built from the currently checked boxes.
            ObjectNode copingSkillsData = mapper.createObjectNode();

                ArrayNode selectedSkillsData = mapper.createArrayNode();
                for(DetailedCheckbox checkbox : mCheckboxContainerView.getSelectedCheckboxes()) {
                    ObjectNode selectedSkillData = mapper.createObjectNode();
                    selectedSkillData.put("id", (String) checkbox.getTag());
                    selectedSkillData.put("name", checkbox.getTitle());
                    selectedSkillData.put("description", checkbox.getDetails());
                    selectedSkillsData.add(selectedSkillData);
                }
            copingSkillsData.put("selected_skills", selectedSkillsData);

        fragmentSaveData.put("save_coping_skills", copingSkillsData);

        if (hasShownCommitmentPopup) {
            Log.i("TODO", "I couldn't be arsed decrementing to correct the hack I introduced in validate().");
        }

        return fragmentSaveData;
    }

    private void restoreScreen() {
        ObjectNode restoreScreen = getScreenRestoreData();
        if (restoreScreen == null) return;

        ObjectNode copingSkillsSave = restoreScreen.with(String.format("save_%s", mModel.id));
        if (copingSkillsSave == null) return;

        JsonNode selectedSkills = copingSkillsSave.get("selected_skills");
        if (selectedSkills != null && selectedSkills.isArray()) {
            for (JsonNode selectedSkill : selectedSkills) {
                JsonNode skillId = selectedSkill.get("id");
                if (skillId != null) {
                    String skillIdString = skillId.asText();
                    // Tags are the skill ids set in addCheckBox. A saved id with no matching
                    // checkbox is skipped.
                    DetailedCheckbox checkbox = (DetailedCheckbox) mCheckboxContainerView.findViewWithTag(skillIdString);
                    if (checkbox != null) {
                        checkbox.setChecked(true);
                    }
                }
            }
        }
    }

    /** Start an sahttp request for the coping tactic library data
     *
     */
    private void fetchCopingTacticLibraryData() {
        //Create the JSON object node for the request
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode requestObject = mapper.createObjectNode();

        //Ask to not get the "All Categories" data
        requestObject.put("no_all_category", true);

        //Make the request
        new SAHTTPRequest<CopingTacticsResponse>("coping_tactic_data", requestObject, new CopingTacticLibraryRequester(), 0, CopingTacticsResponse.class, getApplication());
    }

    /**Show the coping tactic library
     *
     */
    private void showCopingTacticsLibrary() {
        Intent intent = new Intent(getActivity(), CopingTacticGroups.class);
        startActivityForResult(intent, COPING_TACTIC_GROUP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled pick or a result without the template extra adds nothing and only logs.
        if(resultCode == Activity.RESULT_OK && data.hasExtra("templateJSON")) {
            CopingSkill copingSkill = getCopingSkillFromJSON(data.getStringExtra("templateJSON"));

            if (copingSkill != null) {
                // Library picks are appended checked after the existing options, but they are not
                // added to mKeptSkills.
                addCheckBox(copingSkill, true);
            }
        }

        else {
            LogWrapper.e(TAG, "Failed to get result from activity.");
        }
    }

    /**Response handler for the coping tactic library HTTP request
     *
     */
    private class CopingTacticLibraryRequester implements SAHTTPDelegate<CopingTacticsResponse> {

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String response, int requestCode, HashMap<String, Object> headers) {
            // Without an attached activity there is nothing to show the dialog on.
            if (getActivity() == null) {
                return;
            }

            //Show a dialog explaining that there was a network problem
            GenericNetworkFailureDialog.createDialog(getActivity(), new FailureRetryHandler() {
                @Override
                public void retry() {
                    // Retrying issues the same library request again.
                    fetchCopingTacticLibraryData();
                }
            }).show();
        }

        @Override
        public void requestSuccess(CopingTacticsResponse response, int requestCode) {
            // Skips the callback if the application is no longer reachable from this fragment.
            if (getApplication() == null) {
                return;
            }

            //Set the cached Coping Tactic Data
            getApplication().setCurrentCopingTacticData(response.copingTacticData);

            //Use the boolean sLibraryDataIsFetched to keep track if it is available to be passed in Intent
            sLibraryDataIsFetched = true;

            //If the "Coping skills library" button was pressed, show the library
            if(sShouldLoadLibrary){
                sShouldLoadLibrary = false;
                showCopingTacticsLibrary();
            }
        }
    }
}
