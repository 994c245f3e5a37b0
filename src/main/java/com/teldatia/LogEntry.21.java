package com.teldatia;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.photosofmeals.TakeMealPhotoHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.IMEKeyboardDismissListener;
import com.teldatia.util.ImeEditText;
import com.teldatia.util.OnSingleClickListener;
import java.util.Date;
import java.util.Map;

/**
 * Log entry form screen. Most form sections live in view stubs and are inflated the first time
 * they are asked to show. After that, the setVisible methods only toggle visibility and refresh
 * the section backgrounds of the container that holds them.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    /**
     * Filled from the optional "QuickLog" launch extra. When true, the food section loses its top
     * margin.
     */
    @InjectExtra(optional = true, value = "QuickLog")
    protected Boolean isQuickLog;

    /**
     * Custom feelings keyed by display name. A built-in Fearful, Frustrated or Grateful section is
     * never shown when its localized name is a key here. This map must therefore be set before any
     * of those setVisible calls.
     */
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    private TakeMealPhotoHandler mTakeMealPhotoHandler;
    /**
     * Prompt toast for food and drink. It is cancelled and cleared when the food field gains
     * focus.
     */
    private Toast mEatDrinkToast;

    private static int REQUEST_CODE_MEAL_HISTORY;

    /**
     * The section views below stay null until their stub is inflated, so null means "never shown".
     * A hide request on a null section returns early and leaves backgrounds untouched.
     */
    protected View exerciseSection;
    protected RadioGroup exerciseYesNo;

    protected View feelingSection;
    protected SeekBar feelingSlider;
    protected TextView feelingSliderValue;

    protected View fearfulSection;
    protected View fearfulScaleBox;
    protected CheckBox fearfulCheckbox;
    protected SeekBar fearfulScale;
    protected TextView fearfulSliderValue;
    protected View fearfulReasonSection;
    protected EditText fearfulReason;

    protected View frustratedSection;
    protected View frustratedScaleBox;
    protected CheckBox frustratedCheckbox;
    protected SeekBar frustratedScale;
    protected TextView frustratedSliderValue;
    protected View frustratedReasonSection;
    protected EditText frustratedReason;

    protected View gratefulSection;
    protected View gratefulScaleBox;
    protected CheckBox gratefulCheckbox;
    protected SeekBar gratefulScale;
    protected EditText gratefulReason;
    protected TextView gratefulSliderValue;
    protected View gratefulReasonSection;

    protected View foodHidingSection;
    protected RadioGroup foodHidingYesNo;
    protected RadioButton foodHidingYesNo_No;
    protected RadioButton foodHidingYesNo_Yes;

    protected View foodAndDrinkSection;
    protected ImeEditText foodAndDrink;

    protected View nourishlyMealPlanSection;

    /**
     * Tick tables passed to updateSliderValue together with the matching slider and its value
     * label.
     */
    private static Integer[] tickValuesFeeling;
    private static Integer[] tickValuesFrustrated;
    private static Integer[] tickValuesGrateful;
    private static Integer[] tickValuesFearful;

    /**
     * Shows or hides the exercise yes/no section. ERC residential hides it whatever beVisible
     * says. isForMorePage picks the stub only on the first visible call. Later calls keep that
     * view but still use the flag to choose which container's backgrounds are refreshed.
     */
    protected void setVisibleExerciseSection(final boolean beVisible, final boolean isForMorePage) {
		   /*
				* If both are true, the exercise section should not be visible (hidden.)
				 */
        boolean finalBeVisible = beVisible && (! app.isERCResidential());

        if (finalBeVisible) {
            if (exerciseSection == null) {
                exerciseSection = (isForMorePage) ?
                        binding.moreBehaviorsExerciseStub.inflate()
                        :
                        binding.exerciseStub.inflate();

                // findViewById searches the whole window. It finds the group from the stub just
                // inflated, because this method inflates only one of the two exercise stubs.
                exerciseYesNo = (RadioGroup) findViewById(R.id.exerciseYesNo);
                exerciseYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
				    	/*
				    	 * If the user changes the yesno that controls the extra form
				    	 * fields for exercise, hide the keyboard
				    	 */
                        hideKeyboard();
                        // Yes shows the duration fields and any other choice hides them, on the
                        // same page the section was built for.
                        setVisibleExerciseDurationSection((checkedId == R.id.exerciseYesNo_Yes), isForMorePage);
                    }
                });
            }
            exerciseSection.setVisibility(View.VISIBLE);
        } else {
            if (exerciseSection == null) {
                return;
            }
            exerciseSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage) ? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the free-text reason under Fearful. Only the main page has this stub, so
     * backgrounds are always refreshed on binding.content.
     */
    protected void setVisibleFearfulReasonSection(final boolean beVisible) {
        if(beVisible){
            if(fearfulReasonSection == null){
                fearfulReasonSection = binding.fearfulReasonStub.inflate();
                fearfulReason = (EditText) fearfulReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) fearfulReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label followed by the reason string, so "A" and "B"
                // give "A B". It is set only at inflation. If the Fearful section did not exist
                // yet, the label keeps its layout text for good.
                if(fearfulSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)fearfulSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            fearfulReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(fearfulReasonSection != null){
                fearfulReasonSection.setVisibility(View.GONE);
            }else{
                return;
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the Fearful checkbox and its intensity scale. When a custom feeling has the
     * same name, this acts as a hide request even if beVisible is true.
     */
    protected void setVisibleFearfulSection(final boolean beVisible, final boolean isForMorePage){
        // hide the "Fearful" checkboxes if the current customFeelingDefns contain "Fearful".
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.fearful))) {
            if (fearfulSection == null) {
                fearfulSection = (isForMorePage) ?
                        binding.moreFeelingsFearfulStub.inflate()
                        :
                        binding.fearfulStub.inflate();

                // Records, as a Boolean view tag, which page the section was built on.
                fearfulSection.setTag(isForMorePage);

                fearfulCheckbox = (CheckBox) findViewById(R.id.fearfulCheckbox);
                // A tap anywhere on the row flips the checkbox. setChecked fires the checked
                // listener below when the state changes, so the scale box and reason section react
                // as they would to a direct tap.
                fearfulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fearfulCheckbox.setChecked(!fearfulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                fearfulScale = (SeekBar) findViewById(R.id.fearfulScale);
                fearfulScaleBox = findViewById(R.id.fearfulScaleBox);
                fearfulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        fearfulScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Fearful" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_fearfulReasonSection", false)) {
                            // The reason section is tied to the checkbox only on the main page and
                            // only with the config flag on. Otherwise it is left as it is.
                            setVisibleFearfulReasonSection(isChecked);
                        }
                    }
                });
                fearfulSliderValue = (TextView)fearfulSection.findViewWithTag("seekValue");
                // Fills the value label once from the slider's starting position, before the user
                // moves it.
                updateSliderValue(fearfulScale, tickValuesFearful, fearfulSliderValue);
                fearfulScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(fearfulScale, tickValuesFearful, fearfulSliderValue);
                            }
                        });

            }
            fearfulSection.setVisibility(View.VISIBLE);
        } else {
            if(fearfulSection == null) {
                return;
            }
            fearfulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the feeling slider section. It follows the same inflate-once rule:
     * isForMorePage picks the stub on first show and the background container on every call.
     */
    protected void setVisibleFeelingSection(final boolean beVisible, final boolean isForMorePage){
        if (beVisible) {
            if (feelingSection == null) { // hence, beVisible == true at this point
                feelingSection = (isForMorePage) ?
                        binding.moreBehaviorsFeelingStub.inflate()
                        :
                        binding.feelingStub.inflate();

                feelingSlider = (SeekBar) findViewById(R.id.feelingSlider);
                feelingSliderValue = (TextView)feelingSection.findViewWithTag("seekValue");
                Drawable sliderBackground = getResources().getDrawable(R.drawable.ticks_7_big);
                feelingSlider.setBackgroundDrawable(sliderBackground);
                // Shows the starting value before any drag, as for the other sliders.
                updateSliderValue(feelingSlider, tickValuesFeeling, feelingSliderValue);
                feelingSlider
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }
                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(feelingSlider, tickValuesFeeling, feelingSliderValue);
                            }
                        });
            }
            feelingSection.setVisibility(View.VISIBLE);
        } else {
            if(feelingSection == null) {
                return;
            }
            feelingSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds((isForMorePage)? binding.moreBehaviorsContainer : binding.content);
    }

    /**
     * Shows or hides the food and drink section. As with exercise, ERC residential hides it.
     * Unlike the other sections, the history button, photo handler and photo button are set up
     * again on every visible call, not only at inflation.
     */
    protected void setVisibleFoodAndDrinkSection(final boolean beVisible){
	   /*
		* If both are true, the food section should not be visible (hidden.)
		 */
        boolean finalBeVisible = beVisible && (! app.isERCResidential());

        if (finalBeVisible) {
            if (foodAndDrinkSection == null) {
                foodAndDrinkSection = binding.foodAndDrinkStub.inflate();
                foodAndDrink = (ImeEditText) findViewById(R.id.foodAndDrink);
                foodAndDrink.setOnKeyboardDismissListener(new IMEKeyboardDismissListener() {
                    @Override
                    public void onKeyboardDismissed() {
                        //This will close the meal images view
                        hideMealPhotoAnnotations();
                    }
                });

                // With this config flag on, the hint says the field is not always required.
                if(app.conf().getBoolean("disable_food_and_drink_required", false)){
                    // Customize placeholder text in stub views
                    foodAndDrink.setHint("[Only required outside of program unless indicated otherwise by RD]");
                }

                foodAndDrink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus)
                    {
                        /*
                         * foodAndDrink textbox gained focus: dismiss the eat/drink toast
                         * and show the meal photo annotations.
                         * foodAndDrink textbox lost focus: hide the meal photo annotations.
                         */

                        if(hasFocus){
                            // The prompt is cancelled once the field is focused. The reference is
                            // dropped so a later focus does not cancel it again.
                            if(mEatDrinkToast !=null) {
                                mEatDrinkToast.cancel();
                                mEatDrinkToast = null;
                            }
                            showMealPhotoAnnotations();
                        }

                        if (!hasFocus){
                            hideMealPhotoAnnotations();
                        }
                    }
                });
            }

            foodAndDrinkSection.setVisibility(View.VISIBLE);

            // the select_from_history button opens the meal history
            foodAndDrinkSection.findViewById(R.id.select_from_history)
                    .setOnClickListener(new OnSingleClickListener(){
                        @Override
                        public void onSingleClick(View v) {
                            Intent intent = new Intent(LogEntry.this,MealHistory.class);

                            // The result comes back to this activity with
                            // REQUEST_CODE_MEAL_HISTORY as its request code.
                            startActivityForResult(intent, REQUEST_CODE_MEAL_HISTORY);

                            transitionPushHorizontal();
                        }
                    });

            // remove the top margin of food section if on Quick Log page
            if(isQuickLog || isUncLinked() ) {
                ((ViewGroup.MarginLayoutParams) foodAndDrinkSection.getLayoutParams()).topMargin = 0;
            }

            /*
             * Initialize the photo handler
             */
            this.mTakeMealPhotoHandler = new TakeMealPhotoHandler(this, new TakeMealPhotoHandler.OnPhotoReadyListener() {
                // Every photo that is taken or chosen goes straight to compression and upload.
                @Override
                public void onPhotoReady(Uri photoUri, Date photoDate) {
                    compressAndUploadMealPhoto(photoUri, photoDate);
                }
                @Override
                public void onValidPhotoNotFound() {
                    // nothing to do.
                }
            });

            // Lets the handler receive this activity's lifecycle events. Each visible call
            // registers the newly created handler.
            getLifecycle().addObserver(this.mTakeMealPhotoHandler);

            /*
             * If this is a backfill log, the user can only attach an existing photo,
             * restricted to the date of the log entry.
             */
            foodAndDrinkSection.findViewById(R.id.photo_button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mTakeMealPhotoHandler is read at click time, so the latest handler
                            // created above is used. In backfill the dialog is skipped and only an
                            // existing photo can be picked.
                            if (LogEntry.this.isBackFill()) {
                                // ensure that photo is restricted to date of log
                                mTakeMealPhotoHandler.restrictExistingPhotoToDate(getEntryDate());

                                // choose an existing photo directly when page is in backfill mode
                                mTakeMealPhotoHandler.choosePhoto();
                                return;
                            }

                            // Outside backfill, the negative button picks an existing photo
                            // limited to the entry date. The positive button takes a new photo
                            // with no date limit.
                            AlertDialog alertDialog = new AlertDialog.Builder(LogEntry.this)
                                    .setTitle(getString(R.string.attach_a_before_or_after_photo_of_the_meal))
                                    .setNegativeButton(R.string.existing_photo, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ensure that photo is restricted to date of log
                                            mTakeMealPhotoHandler.restrictExistingPhotoToDate(getEntryDate());
                                            mTakeMealPhotoHandler.choosePhoto();
                                        }
                                    })
                                    .setPositiveButton(R.string.take_photo, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mTakeMealPhotoHandler.takePhoto();
                                        }
                                    })
                                    .create();

                            alertDialog.show();

                        }
                    });

            // Refreshes the meal index only when the Nourishly meal plan section already exists.
            // This method never creates that section.
            if(FlavorHelper.isNourishly()) { // nourishly feature
                if(!(this.nourishlyMealPlanSection == null)) {
                    updateNourishlyMealIndex();
                }
            }

        } else {
            if(foodAndDrinkSection != null) {
                foodAndDrinkSection.setVisibility(View.GONE);
            }
            // Hiding food also hides the Nourishly meal plan section, if it exists.
            if(this.nourishlyMealPlanSection !=null) {
                setVisibleNourishlyMealPlanSection(false);
            }
        }

        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the food hiding yes/no section. Its answer only dismisses the keyboard here,
     * and no other fields depend on it. isForMorePage picks the stub on first show and the
     * background container on every call.
     */
    protected void setVisibleFoodHidingSection(final boolean beVisible, final boolean isForMorePage ){
        if (beVisible) {
            if (foodHidingSection == null) { // hence  beVisible == true at this point
                foodHidingSection = (isForMorePage) ?
                        binding.moreBehaviorsFoodHidingStub.inflate()
                        :
                        binding.foodHidingStub.inflate();

                foodHidingYesNo = (RadioGroup) findViewById(R.id.foodHidingYesNo);
                foodHidingYesNo_No = (RadioButton) findViewById(R.id.foodHidingYesNo_No);
                foodHidingYesNo_Yes = (RadioButton) findViewById(R.id.foodHidingYesNo_Yes);
                foodHidingYesNo
                        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group,
                                                         int checkedId) {
                                hideKeyboard();
                            }
                        });
            }
            foodHidingSection.setVisibility(View.VISIBLE);
        } else {
            if(foodHidingSection == null) {
                return;
            }
            foodHidingSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds((isForMorePage)? binding.moreBehaviorsContainer : binding.content);
    }




    /**
     * Shows or hides the free-text reason under Frustrated. Only the main page has this stub.
     */
    protected void setVisibleFrustratedReasonSection(final boolean beVisible) {

        if(beVisible){
            if(frustratedReasonSection == null){
                frustratedReasonSection = binding.frustratedReasonStub.inflate();
                frustratedReason = (EditText) frustratedReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) frustratedReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label plus the reason string, set only at inflation.
                // Without an existing Frustrated section it keeps its layout text.
                if(frustratedSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)frustratedSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            frustratedReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(frustratedReasonSection == null){
                return;
            }else {
                frustratedReasonSection.setVisibility(View.GONE);

            }
        }
        updateSectionBackgrounds(binding.content);
    }


    /**
     * Shows or hides the Frustrated checkbox and scale. A custom feeling with the same name turns
     * this into a hide request.
     */
    protected void setVisibleFrustratedSection(final boolean beVisible, final boolean isForMorePage) {
        // hide the "Frustrated" checkboxes if the current customFeelingDefns contain "Frustrated"
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.frustrated))) {
            if (frustratedSection == null) {
                frustratedSection = (isForMorePage) ?
                        binding.moreFeelingsFrustratedStub.inflate()
                        :
                        binding.frustratedStub.inflate();

                frustratedSection.setTag(isForMorePage);

                frustratedCheckbox = (CheckBox) findViewById(R.id.frustratedCheckbox);
                // A row tap flips the checkbox, and setChecked then fires the checked listener
                // below. The scale box and reason section therefore follow as they would for a
                // direct tap.
                frustratedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frustratedCheckbox.setChecked(!frustratedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                frustratedScale = (SeekBar) findViewById(R.id.frustratedScale);
                frustratedScaleBox = findViewById(R.id.frustratedScaleBox);
                frustratedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        frustratedScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Frustrated" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_frustratedReasonSection", false)) {
                            setVisibleFrustratedReasonSection(isChecked);
                        }
                    }

                });

                frustratedSliderValue = (TextView)frustratedSection.findViewWithTag("seekValue");
                // Shows the slider's starting value before any drag.
                updateSliderValue(frustratedScale, tickValuesFrustrated, frustratedSliderValue);
                frustratedScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(frustratedScale, tickValuesFrustrated, frustratedSliderValue);
                            }

                        });

            }
            frustratedSection.setVisibility(View.VISIBLE);
        } else {
            if(frustratedSection == null) {
                return;
            }
            frustratedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Shows or hides the free-text reason under Grateful. Only the main page has this stub.
     */
    protected void setVisibleGratefulReasonSection(final boolean beVisible) {
        if(beVisible){
            if(gratefulReasonSection == null){
                gratefulReasonSection = binding.gratefulReasonStub.inflate();
                gratefulReason = (EditText) gratefulReasonSection.findViewWithTag("textEdit");

                // set the section label just to be clear
                TextView label = (TextView) gratefulReasonSection.findViewWithTag("reasonLabel");
                // The label is the primary label plus the reason string, set only at inflation.
                // Without an existing Grateful section it keeps its layout text.
                if(gratefulSection != null) {
                    label.setText(String.format("%s %s",
                            ((TextView)gratefulSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            gratefulReasonSection.setVisibility(View.VISIBLE);
        }else{
            if(gratefulReasonSection == null){
                return;
            }else {
                gratefulReasonSection.setVisibility(View.GONE);

            }
        }
        updateSectionBackgrounds(binding.content);
    }


    /**
     * Shows or hides the Grateful checkbox and scale. A custom feeling with the same name turns
     * this into a hide request.
     */
    protected void setVisibleGratefulSection(final boolean beVisible, final boolean isForMorePage) {
        // hide the "Grateful" checkboxes if the current customFeelingDefns contain "Grateful"
        if (beVisible && !mCustomFeelingDefnsMap.keySet().contains(getString(R.string.grateful))) {
            if (gratefulSection == null) {
                gratefulSection = (isForMorePage) ?
                        binding.moreFeelingsGratefulStub.inflate()
                        :
                        binding.gratefulStub.inflate();

                gratefulSection.setTag(isForMorePage);

                gratefulCheckbox = (CheckBox) findViewById(R.id.gratefulCheckbox);
                // A row tap flips the checkbox, and setChecked then fires the checked listener
                // below. The scale box and reason section react the same way as for a direct tap.
                gratefulSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gratefulCheckbox.setChecked(!gratefulCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                gratefulScale = (SeekBar) findViewById(R.id.gratefulScale);
                gratefulScaleBox = findViewById(R.id.gratefulScaleBox);
                gratefulCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        hideKeyboard();
                        gratefulScaleBox
                                .setVisibility((isChecked) ? View.VISIBLE : View.GONE);
                        // if user clicks "Grateful" and ERC selects to have the "Reason" box and the EditText widget underneathe:
                        if (!isForMorePage && app.conf().getBoolean("full_form_enable_gratefulReasonSection", false)) {
                            setVisibleGratefulReasonSection(isChecked);
                        }
                    }
                });
                gratefulSliderValue = (TextView)gratefulSection.findViewWithTag("seekValue");
                // Shows the slider's starting value before any drag.
                updateSliderValue(gratefulScale, tickValuesGrateful, gratefulSliderValue);
                gratefulScale
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) { }

                            @Override
                            public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
                                updateSliderValue(gratefulScale, tickValuesGrateful, gratefulSliderValue);
                            }

                        });

            }
            gratefulSection.setVisibility(View.VISIBLE);
        } else {
            if(gratefulSection == null) {
                return;
            }
            gratefulSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(this.binding.content);
    }

  }
