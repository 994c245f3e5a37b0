package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.logs.MealPhotosView;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.CheckableImageView;
import com.teldatia.util.ImeEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Log entry form. Most sections sit in ViewStubs and are inflated the first time they are asked to
 * show. A null section field means that section has never been shown. Each setVisible method
 * inflates at most once, because a ViewStub can be inflated only once, and only hides a section
 * that already exists.
 */
public class LogEntry extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus {
    private static Integer[] tickValuesMotivated;
    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;
    protected RadioGroup whenOpts;
    protected RadioButton whenOpts_Other;
    protected TextView mealPlan;
    protected RadioGroup mealSkipNoYes;
    protected View mealSkipSection;
    protected View mealSkipWhySection;
    protected EditText mealSkipWhyEdit;
    protected RadioGroup mindfulnessOfMealOpts;
    protected View mindfulnessOfMealSection;
    protected View mealPlanSection;
    protected RadioGroup mealSizeOpts;
    protected View mealSizeSection;
    protected ViewGroup mealPhotoSection;
    protected View moreBehaviorsSection;
    protected View moreFeelingsSection;
    protected Button whenOtherButton;
    protected ImeEditText foodAndDrink;
    protected CheckBox motivatedCheckbox;
    protected SeekBar motivatedScale;
    protected View motivatedScaleBox;
    protected EditText motivatedReason;
    protected ImageView nourishlyMealPlanImageView;
    protected EditText numbReason;
    protected RadioGroup nourishlyFollowedMealPlanSegmented;
    protected TextView nourishlyMealPlanName;
    protected View nourishlyMealPlanSection;
    protected View numbSection;
    protected TextView motivatedSliderValue;
    protected MealPhotosView mealPhotosView;
    protected View motivatedReasonSection;
    protected View motivatedSection;
    protected View numbReasonSection;
    private List<MealPhoto> mCheckedMealPhotos = new ArrayList<>();
    private List<MealPhoto> mUnCheckedMealPhotos = new ArrayList<>();
    /**
     * Set when the user picks a time. Once set, the photo-based auto-fill below neither fills nor
     * clears the "when" answer.
     */
    protected boolean hasManuallySetWhen = false;
    /**
     * Set only when the time was filled from a photo. It lets a later photo change undo that
     * auto-filled answer.
     */
    protected boolean hasAutoSetWhen = false;
    /**
     * Raised only around programmatic changes to whenOpts so they can be told apart from a user's
     * choice. It must be lowered again right after.
     */
    protected boolean ignoreWhenChange = false;
    private Map<String, CustomFeelingDefinition> mCustomFeelingDefnsMap;
    private String mFollowedMealPlanSelection;
    private Meal editMeal;

    /**
     * Shows the photo strip when photoCount is above zero, and hides it otherwise. Its listeners
     * are attached only once, when the section is first inflated.
     */
    protected void setVisibleMealPhotoSection(int photoCount) {
        // With zero photos and no section ever inflated, this returns early. That skips the hunger
        // and background refresh at the end.
        if (photoCount > 0) {
            if (mealPhotoSection == null) {
                mealPhotoSection = (ViewGroup) binding.mealPhotoStub.inflate();
                mealPhotosView = new MealPhotosView(this);
                mealPhotosView.setCanDelete(true);
                mealPhotosView.setOnDeletePhotoListener(new MealPhotosView.OnDeletePhotoListener() {
                    @Override
                    public void onPhotoDeleted() {
                        updateMealPhotoAndExchangeSections();
                    }
                });
                mealPhotosView.setOnCheckedChangeListener(new CheckableImageView.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CheckableImageView view, boolean checked) {
                        updateHungerSectionForCheckedMealPhotos();
                        updateAnnotationSuggestions();
                        // Photo checks can change the intention, so the met-intentions section is
                        // refreshed on every toggle.
                        if (isLinkedWithAlsana()) {
                            setVisibleMetIntentions(getMealPhotoIntention() != null);
                        }
                    }
                });
                mealPhotoSection.addView(mealPhotosView);
            }
            // The full checked and unchecked lists are handed over on every call, not only on
            // first inflation.
            mealPhotosView.setMealPhotos(mCheckedMealPhotos, mUnCheckedMealPhotos);
            if (isLinkedWithAlsana()) {
                setVisibleMetIntentions(getMealPhotoIntention() != null);
            }
            if (mealPhotosView.earliestPhotoTime() != null && editMeal == null && !isBackFill() && !hasManuallySetWhen) {
                // Pre-fill the "when" time from the earliest photo of a new entry
                setVisibleWhenSection(true);
                // The flag brackets only the check() call. The "Other" section is then shown
                // explicitly.
                ignoreWhenChange = true;
                whenOpts.check(R.id.whenOpts_Other);
                ignoreWhenChange = false;
                setVisibleWhenOtherSection(true);
                String language = Locale.getDefault().getLanguage();
                // German and Danish get a 24-hour clock, and everything else gets 12-hour with a
                // marker. Locale.US keeps the marker in English, so 13:05 shows as "13:05" or
                // "1:05PM".
                DateFormat timeFormat = language.equals("de") || language.equals("da")
                        ? new SimpleDateFormat("HH:mm", Locale.US)
                        : new SimpleDateFormat("h:mma", Locale.US);
                // Flagged before the text is set, so a later call can clear this auto-filled time.
                hasAutoSetWhen = true;
                whenOtherButton.setText(timeFormat.format(mealPhotosView.earliestPhotoTime()));
            } else if (hasAutoSetWhen && !hasManuallySetWhen) {
                ignoreWhenChange = true;
                whenOpts.clearCheck();
                setVisibleWhenOtherSection(false);
                ignoreWhenChange = false;
            }
            mealPhotoSection.setVisibility(View.VISIBLE);
        } else {
            if (mealPhotoSection == null) {
                return;
            }
            mealPhotoSection.setVisibility(View.GONE);
            // Removing the last photo withdraws an auto-filled time in the same way.
            if (hasAutoSetWhen && !hasManuallySetWhen) {
                ignoreWhenChange = true;
                whenOpts.clearCheck();
                setVisibleWhenOtherSection(false);
                ignoreWhenChange = false;
            }
        }
        updateHungerSectionForCheckedMealPhotos();
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealPlanSection(boolean visible) {
        // ERC residential never shows the meal plan. A visible request there falls into the hide
        // branch.
        if (visible && !app.isERCResidential()) {
            if (mealPlanSection == null) {
                mealPlanSection = binding.mealPlanStub.inflate();
                mealPlan = (TextView) findViewById(R.id.mealPlan);
            }
            mealPlanSection.setVisibility(View.VISIBLE);
        } else {
            if (mealPlanSection == null) {
                return;
            }
            mealPlanSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSizeSection(boolean visible) {
        // Hidden for ERC residential and for users linked with Alsana, even when visible is
        // requested.
        if (visible && !(app.isERCResidential() || isLinkedWithAlsana())) {
            if (mealSizeSection == null) {
                mealSizeSection = binding.mealSizeStub.inflate();
                mealSizeOpts = (RadioGroup) findViewById(R.id.mealSizeOpts);
                // Post-op bariatric users past stage 1 get a different question wording. The
                // wording is set only at first inflation.
                if (isUncBariatricPostOp() && !isBariatricStage1()) {
                    ((TextView) mealSizeSection.findViewById(R.id.meal_size_text))
                            .setText(R.string.was_amount_of_food_adequate_for_new_stomach);
                }
                mealSizeOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            mealSizeSection.setVisibility(View.VISIBLE);
        } else {
            if (mealSizeSection == null) {
                return;
            }
            mealSizeSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSkipSection(boolean visible) {
        if (visible && !app.isERCResidential()) {
            if (mealSkipSection == null) {
                mealSkipSection = binding.mealSkipStub.inflate();
                mealSkipNoYes = (RadioGroup) findViewById(R.id.mealSkipNoYes);
                mealSkipNoYes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // Any id other than Yes rebuilds the normal form. This includes -1, which
                        // RadioGroup reports after clearCheck().
                        if (checkedId == R.id.mealSkipNoYes_Yes) {
                            setupFormSkipped();
                        } else {
                            setupForm();
                        }
                    }
                });
            }
            mealSkipSection.setVisibility(View.VISIBLE);
        } else {
            if (mealSkipSection == null) {
                return;
            }
            mealSkipSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMealSkipWhySection(boolean visible) {
        if (visible) {
            if (mealSkipWhySection == null) {
                mealSkipWhySection = binding.mealSkipWhyStub.inflate();
                mealSkipWhyEdit = (EditText) findViewById(R.id.mealSkipWhyEdit);
            }
            mealSkipWhySection.setVisibility(View.VISIBLE);
        } else {
            if (mealSkipWhySection == null) {
                return;
            }
            mealSkipWhySection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleMindfulnessOfMealSection(boolean visible) {
        if (visible && !app.isERCResidential()) {
            if (mindfulnessOfMealSection == null) {
                mindfulnessOfMealSection = binding.mindfulnessOfMealStub.inflate();
                mindfulnessOfMealOpts = (RadioGroup) findViewById(R.id.mindfulnessOfMealOpts);
                mindfulnessOfMealOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            mindfulnessOfMealSection.setVisibility(View.VISIBLE);
        } else {
            if (mindfulnessOfMealSection == null) {
                return;
            }
            mindfulnessOfMealSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * There is no hide branch. Passing false leaves an inflated row as it is and only refreshes
     * the backgrounds.
     */
    protected void setVisibleMoreBehaviorsSection(boolean visible) {
        if (visible) {
            if (moreBehaviorsSection == null) {
                moreBehaviorsSection = binding.moreBehaviorsStub.inflate();
                // Opens the separate screen listing every behaviour section
                moreBehaviorsSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The main scroll view is swapped for the behaviours page. The true second
                        // argument asks each section to inflate into that page.
                        binding.scrollView.setVisibility(View.GONE);
                        binding.moreBehaviorsScrollView.setVisibility(View.VISIBLE);
                        setVisibleFeelingSection(true, true);
                        setVisibleRestrictSection(true, true);
                        setVisibleLaxativesSection(true, true);
                        setVisibleExerciseSection(true, true);
                        setVisibleAlcoholSection(true, true);
                        setVisibleUrgeToBingeSection(true, true);
                        setVisibleUrgeToPurgeSection(true, true);
                        setVisibleUrgeToRestrictSection(true, true);
                        setVisibleUrgeToExcessivelyExerciseSection(true, true);
                        setVisibleDietPillsSection(true, true);
                        setVisibleCopingTacticsUsedSection(true, true);
                        setVisibleBingeSection(true, true);
                        setVisiblePurgeSection(true, true);
                        setVisibleThoughtsSection(true, true);
                        setVisibleFoodHidingSection(true, true);
                        setVisibleEatInSecretSection(true, true);
                        setVisibleCountCaloriesSection(true, true);
                        setVisibleWeightYourselfSection(true, true);
                        setVisibleBodyCheckSection(true, true);
                        setVisibleBodyAvoidSection(true, true);
                        setVisibleSwallowAndRegurgitateSection(true, true);
                        setVisibleChewAndSpitSection(true, true);
                        updateSectionBackgrounds(binding.moreBehaviorsContainer);
                    }
                });
            }
            moreBehaviorsSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * As with the behaviours row, false does not hide an inflated row.
     */
    protected void setVisibleMoreFeelingsSection(boolean visible) {
        if (visible) {
            if (moreFeelingsSection == null) {
                moreFeelingsSection = binding.moreFeelingsStub.inflate();
                // Opens the separate screen listing every feeling section
                moreFeelingsSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.scrollView.setVisibility(View.GONE);
                        binding.moreFeelingsScrollView.setVisibility(View.VISIBLE);
                        setVisibleAngrySection(true, true);
                        setVisibleGuiltSection(true, true);
                        setVisibleJoySection(true, true);
                        setVisibleAnxiousSection(true, true);
                        setVisibleSadSection(true, true);
                        setVisibleShameSection(true, true);
                        setVisibleBoredSection(true, true);
                        setVisibleTiredSection(true, true);
                        setVisibleHopefulSection(true, true);
                        setVisiblePhysicalPainSection(true, true);
                        setVisibleIrritableSection(true, true);
                        setVisibleDizzyHeadacheSection(true, true);
                        setVisibleIntrusiveThoughtsSection(true, true);
                        setVisibleLonelySection(true, true);
                        setVisibleHappySection(true, true);
                        setVisibleProudSection(true, true);
                        setVisibleFrustratedSection(true, true);
                        setVisibleExcitedSection(true, true);
                        setVisibleStressedSection(true, true);
                        // If the motivated section was already inflated on the main form, this
                        // only makes that instance visible. It is not moved to this page.
                        setVisibleMotivatedSection(true, true);
                        setVisibleNumbSection(true, true);
                        setVisibleDepressedSection(true, true);
                        setVisibleGratefulSection(true, true);
                        setVisibleLovedSection(true, true);
                        setVisibleImpulsiveSection(true, true);
                        setVisibleSatisfiedSection(true, true);
                        setVisibleFearfulSection(true, true);
                    }
                });
            }
            moreFeelingsSection.setVisibility(View.VISIBLE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * The label is built once, at first inflation. If the motivated section does not exist yet,
     * the layout's own label is kept.
     */
    protected void setVisibleMotivatedReasonSection(boolean visible) {
        if (visible) {
            if (motivatedReasonSection == null) {
                motivatedReasonSection = binding.motivatedReasonStub.inflate();
                motivatedReason = (EditText) motivatedReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) motivatedReasonSection.findViewWithTag("reasonLabel");
                if (motivatedSection != null) {
                    // Gives "<motivated label> <reason string>", e.g. "X" and "Reason" become "X
                    // Reason".
                    reasonLabel.setText(String.format("%s %s",
                            ((TextView) motivatedSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            motivatedReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (motivatedReasonSection == null) {
                return;
            }
            motivatedReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Requires mCustomFeelingDefnsMap to be non-null. Whichever page asks first decides where the
     * section is inflated, and the tag records that choice as a Boolean.
     */
    protected void setVisibleMotivatedSection(boolean visible, final boolean isForMorePage) {
        // A custom feeling with the same name replaces the built-in section
        if (visible && !mCustomFeelingDefnsMap.containsKey(getString(R.string.motivated))) {
            if (motivatedSection == null) {
                // Only one of the two stubs is ever inflated, because motivatedSection is non-null
                // after this.
                motivatedSection = (isForMorePage ? binding.moreFeelingsMotivatedStub : binding.motivatedStub).inflate();
                motivatedSection.setTag(Boolean.valueOf(isForMorePage));
                motivatedCheckbox = (CheckBox) findViewById(R.id.motivatedCheckbox);
                motivatedSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping anywhere on the row toggles the checkbox, which then runs the
                        // listener below.
                        motivatedCheckbox.setChecked(!motivatedCheckbox.isChecked());
                        hideKeyboard();
                    }
                });
                motivatedScale = (SeekBar) findViewById(R.id.motivatedScale);
                motivatedScaleBox = findViewById(R.id.motivatedScaleBox);
                motivatedCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        hideKeyboard();
                        motivatedScaleBox.setVisibility(checked ? View.VISIBLE : View.GONE);
                        // The reason field is used only on the main form, and only when the config
                        // flag is on. The flag defaults to off.
                        if (!isForMorePage
                                && app.conf().getBoolean("full_form_enable_motivatedReasonSection", false)) {
                            setVisibleMotivatedReasonSection(checked);
                        }
                    }
                });
                motivatedSliderValue = (TextView) motivatedSection.findViewWithTag("seekValue");
                // The label is filled before the listener is attached, so a fresh section shows
                // the current value.
                updateSliderValue(motivatedScale, tickValuesMotivated, motivatedSliderValue);
                motivatedScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        // This also runs for programmatic progress changes, because fromUser is
                        // ignored.
                        updateSliderValue(motivatedScale, tickValuesMotivated, motivatedSliderValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {}

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {}
                });
            }
            motivatedSection.setVisibility(View.VISIBLE);
        } else {
            if (motivatedSection == null) {
                return;
            }
            motivatedSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Unlike the other sections, hiding does not return early, so the backgrounds are refreshed
     * even if this was never inflated.
     */
    protected void setVisibleNourishlyMealPlanSection(boolean visible) {
        if (visible) {
            if (nourishlyMealPlanSection == null) {
                nourishlyMealPlanSection = binding.nourishlyMealPlanStub.inflate();
                nourishlyMealPlanImageView = (ImageView) nourishlyMealPlanSection.findViewById(R.id.nourishlyMealPlanImageView);
                nourishlyMealPlanName = (TextView) nourishlyMealPlanSection.findViewById(R.id.nourishlyMealPlanName);
                nourishlyFollowedMealPlanSegmented = (RadioGroup) nourishlyMealPlanSection.findViewById(R.id.nourishlyFollowedMealPlanSegmented);
                nourishlyFollowedMealPlanSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton selected = (RadioButton) group.findViewById(checkedId);
                        // Each option button's tag must be a String. It becomes the stored
                        // followed-plan answer.
                        mFollowedMealPlanSelection = (String) selected.getTag();
                        // Following the plan fills an empty food field with the plan's name
                        if (checkedId == R.id.followedPlan_mostly || checkedId == R.id.followedPlan_yes) {
                            // A field holding only whitespace counts as empty. Text the user typed
                            // is never overwritten, and nothing happens if the food field has not
                            // been set up.
                            if (foodAndDrink != null && foodAndDrink.getText().toString().trim().isEmpty()) {
                                foodAndDrink.setText(nourishlyMealPlanName.getText().toString());
                            }
                        }
                    }
                });
            }
            nourishlyMealPlanSection.setVisibility(View.VISIBLE);
        } else {
            if (nourishlyMealPlanSection != null) {
                nourishlyMealPlanSection.setVisibility(View.GONE);
            }
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * Same rules as the motivated reason: the label is built once, and it comes from the numb
     * section only if that section already exists.
     */
    protected void setVisibleNumbReasonSection(boolean visible) {
        if (visible) {
            if (numbReasonSection == null) {
                numbReasonSection = binding.numbReasonStub.inflate();
                numbReason = (EditText) numbReasonSection.findViewWithTag("textEdit");
                TextView reasonLabel = (TextView) numbReasonSection.findViewWithTag("reasonLabel");
                if (numbSection != null) {
                    reasonLabel.setText(String.format("%s %s",
                            ((TextView) numbSection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            numbReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (numbReasonSection == null) {
                return;
            }
            numbReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }
}
