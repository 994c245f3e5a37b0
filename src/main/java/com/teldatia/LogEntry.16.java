package com.teldatia;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customquestions.AbstractCustomQuestionViewHolder;
import com.teldatia.customquestions.CustomQuestionViewHolder;
import com.teldatia.databinding.LogEntryBinding;
import com.teldatia.db.Meal;
import com.teldatia.db.MealPhoto;
import com.teldatia.helpers.TreatmentTeamHelper;
import com.teldatia.jsonmapped.CopingTacticGoalDataAndMealPlanResponse;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.logentry.HasLogEntryEventBus;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SyncWithServer;
import com.teldatia.util.Segmented1To10Scale;

import info.hoang8f.android.segmented.SegmentedGroup;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogEntry
    extends RRNoDrawActivity
    implements SAHTTPDelegate<CopingTacticGoalDataAndMealPlanResponse>, SyncWithServer.SyncDelegateActivity, HasLogEntryEventBus
{
    /**
     * Null until the custom question section is first built; once set, even to an empty list,
     * later calls to setCustomQuestionsSection do nothing.
     */
    private List<CustomQuestionViewHolder> mCustomQuestionVHs;
    private List<CustomQuestionDefinition> mCustomQuestionDefns;
    private List<MealPhoto> mCheckedMealPhotos = new ArrayList<>();
    private List<MealPhoto> mUnCheckedMealPhotos = new ArrayList<>();
    /**
     * Read from the database only on the first setMealPhoto call that has an entry date, then kept
     * for the life of the activity.
     */
    private Integer mLastMealPhotoRRId = null;

    private Meal editMeal;

    protected View aboutPatientHeaderSection;
    protected View aboutPatientAgeAndGenderSection;
    protected RadioGroup aboutPatientGenderOpts;
    protected EditText aboutPatientAge;
    protected View aboutPatientCondHowLongSection;
    protected EditText aboutPatientCondHowLong;
    protected View aboutPatientFreqPhysVisitsSection;
    protected RadioGroup aboutPatientFreqPhysVisitsOpts;
    protected View aboutPatientWantToLearnAboutTreatmentOptionsSection;
    protected RadioGroup aboutPatientWantToLearnAboutTreatmentOptionsYesNo;

    protected View angrySection;
    protected View angryReasonSection;
    protected EditText angryReason;

    protected View alcoholSection;
    protected RadioGroup alcoholYesNo;
    protected EditText alcoholNumDrinks;

    protected View arfidRegularSection;
    protected SegmentedGroup regularNewSelector;

    protected View arfidDurationSection;
    protected TextView arfidMealDurationText;

    protected View arfidPhysicalSensationsSection;
    protected ViewGroup arfidPhySenContainer;

    protected View arfidFoodSmellsSection;
    protected EditText foodSmellsLikeEdit;

    protected View arfidFoodLooksSection;
    protected EditText foodLooksLikeEdit;

    protected View arfidFoodTastesSection;
    protected EditText foodTastesLikeEdit;

    protected View arfidFoodFeelsSection;
    protected EditText foodFeelsLikeEdit;

    protected View arfidFoodTextureSection;
    protected EditText foodTextureEdit;

    protected View arfidDistressSection;
    protected Segmented1To10Scale arfidDistressScale;

    protected View arfidWhoWithSection;
    protected ViewGroup whoWithContainer;

    protected View arfidChewSection;
    protected TextView avgChewTimeText;

    protected View mealSkipWhySection;

    /**
     * Optional extra, so it can be null when the caller does not send it.
     */
    @InjectExtra(optional = true, value = "BehaviorsOnly")
    protected Boolean behaviorsOnly;

    @InjectExtra("FeelingsOnly")
    protected Boolean feelingsOnly;

    @SuppressLint("SetJavaScriptEnabled")
    private LogEntryBinding binding;

    protected void setCustomQuestionsSection(List<CustomQuestion> customQuestions) {
        // Builds the section once only. Later calls, even with different questions, keep the first
        // set of view holders.
        if (mCustomQuestionVHs != null)
            return;
        if (binding.customQuestionsSection != null)
            binding.customQuestionsSection.removeAllViews();
        mCustomQuestionVHs = new ArrayList<>();

        // Questions passed in take precedence. The stored definitions are used only when the list
        // is null or empty.
        if ((customQuestions != null) && !customQuestions.isEmpty()) {
            for (CustomQuestion cq : customQuestions) {
                AbstractCustomQuestionViewHolder viewHolder =
                        AbstractCustomQuestionViewHolder.create(this, binding.customQuestionsSection, cq);
                // Questions the factory cannot render are skipped, so the section can end up with
                // fewer children than there are questions, or none.
                if (viewHolder == null)
                    continue;
                binding.customQuestionsSection.addView(viewHolder.getView());
                mCustomQuestionVHs.add(viewHolder);
            }
        } else {
            boolean hasCQDefns = mCustomQuestionDefns != null;
            hasCQDefns = hasCQDefns && !mCustomQuestionDefns.isEmpty();
            if (hasCQDefns) {
                // Falls back to "all" when neither flag is set. feelingsOnly is checked first, so
                // it wins when both are true.
                String logType = "all";
                if (feelingsOnly) {
                    logType = "feelings";
                } else if (behaviorsOnly) {
                    logType = "behaviors";
                }
                for (CustomQuestionDefinition cqd : mCustomQuestionDefns) {
                    AbstractCustomQuestionViewHolder viewHolder =
                            AbstractCustomQuestionViewHolder.create(this, binding.customQuestionsSection, cqd, logType);
                    if (viewHolder == null)
                        continue;
                    binding.customQuestionsSection.addView(viewHolder.getView());
                    mCustomQuestionVHs.add(viewHolder);
                }
            }
        }

        // Picks a card background by position. For three children the first gets log_card_bg, the
        // middle gets log_card_bg_bottom and the last gets log_card_bg_mid. A single child is
        // index 0, so it gets log_card_bg.
        for (int i = 0; i < binding.customQuestionsSection.getChildCount(); i++) {
            View childView = binding.customQuestionsSection.getChildAt(i);
            childView.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_background_color));

            int background = R.drawable.log_card_bg_bottom;
            if (i == 0) {
                background = R.drawable.log_card_bg;
            }
            else if (i == binding.customQuestionsSection.getChildCount() - 1) {
                background = R.drawable.log_card_bg_mid;
            }

            // This replaces the colour set just above, because both calls set the same view
            // background.
            childView.setBackgroundResource(background);
        }

        // When this config flag is on, the section is moved to sit directly after the meal-skip
        // section. The stub is used as the anchor when the section has not been inflated yet. With
        // neither present, the section stays where the layout put it.
        if (app.conf().getBoolean("show_custom_log_questions_first", false)) {
            if (binding.customQuestionsSection != null) {
                // first remove
                // then add it in just after the skip-meal-why section
                if (mealSkipWhySection != null) {
                    // The remove must come before the add, because addView rejects a view that
                    // still has a parent. The index is read after the removal, so it is not off by
                    // one when the section sat above the anchor.
                    binding.content.removeView(binding.customQuestionsSection);
                    binding.content.addView(
                            binding.customQuestionsSection,
                            binding.content.indexOfChild(mealSkipWhySection) + 1
                    );
                } else if (binding.mealSkipWhyStub != null) {
                    binding.content.removeView(binding.customQuestionsSection);
                    binding.content.addView(
                            binding.customQuestionsSection,
                            binding.content.indexOfChild(binding.mealSkipWhyStub) + 1
                    );
                }
            }
        }
    }

    /**
     * Without an entry date, the photo section is hidden and the photo lists are left as they
     * were.
     */
    protected void setMealPhoto(int mealNumber, String mealNameGiven) {
        Date date = getEntryDate();
        if (date == null) {
            setVisibleMealPhotoSection(0);
            return;
        }

        if (mLastMealPhotoRRId == null)
            mLastMealPhotoRRId = MealPhoto.latestMealPhotoId(app.db());
        // When editing, the checked list holds photos already tied to this meal, and the others
        // for the meal go in unchecked. mealNameGiven is not used on this path.
        if (editMeal != null) {
            mCheckedMealPhotos = MealPhoto.allMealPhotosAssociated(editMeal,
                    String.format(Locale.US, "_meal_name_%d", mealNumber), app.db(), app.dbCryptoKey(), app);
            mUnCheckedMealPhotos = new ArrayList<MealPhoto>();
            List<MealPhoto> unassociatedMealPhotos = MealPhoto.unassociatedMealPhotos(
                    mCheckedMealPhotos, editMeal, String.format(Locale.US, "_meal_name_%d", mealNumber),
                            app.db(), app.dbCryptoKey(), app);

            addMealPhotosToList(unassociatedMealPhotos, false);

        } else {
            mCheckedMealPhotos = new ArrayList<MealPhoto>();
            mUnCheckedMealPhotos = new ArrayList<MealPhoto>();
            // A caller-given meal name overrides the numbered key.
            mealNameGiven = mealNameGiven !=null? mealNameGiven : String.format(Locale.US, "_meal_name_%d", mealNumber);
            List<MealPhoto> mealPhotosOnDay = MealPhoto.newMealPhotosOnDay(date, mealNameGiven,
                    app.db(), app.dbCryptoKey(), app, true);

            // The flag is true only when exactly one photo is found for that day and meal.
            addMealPhotosToList(mealPhotosOnDay, (mealPhotosOnDay.size()==1));
        }
        // The section's visibility follows the total photo count, so with zero photos it is
        // hidden.
        setVisibleMealPhotoSection(mCheckedMealPhotos.size() + mUnCheckedMealPhotos.size());
    }

    /**
     * Each ARFID section is inflated from its stub on first show. The null check keeps the stub
     * from being inflated twice. Hiding a section that was never shown is a no-op. Unlike the
     * about-patient sections, these do not refresh the section backgrounds.
     */
    protected void setVisibleARFIDChewSection(boolean visible) {
        if (visible && (arfidChewSection == null)) {
            arfidChewSection = binding.arfidChewStub.inflate();
            avgChewTimeText = (TextView) arfidChewSection.findViewById(R.id.timeChewedText);
            ImageButton addTimeButt = (ImageButton) arfidChewSection.findViewById(R.id.addTimeButton);
            // The listeners are attached once, at inflation, so repeated show and hide calls do
            // not stack them.
            addTimeButt.setOnClickListener((v) -> _lambda$setVisibleARFIDChewSection$13(v));
            ImageButton subtractTimeButt = (ImageButton) arfidChewSection.findViewById(R.id.subTimeButton);
            subtractTimeButt.setOnClickListener((v) -> _lambda$setVisibleARFIDChewSection$14(v));
        }
        if (arfidChewSection != null) {
            arfidChewSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setVisibleARFIDDistressSection(boolean visible) {
        if (visible && (arfidDistressSection == null)) {
            arfidDistressSection = binding.arfidDistress.inflate();
            arfidDistressScale = (Segmented1To10Scale) arfidDistressSection.findViewById(R.id.distress_scale);
        }
        if (arfidDistressSection != null)
            arfidDistressSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodFeelsSection(boolean visible) {
        if (visible && (arfidFoodFeelsSection == null)) {
            arfidFoodFeelsSection = binding.arfidFoodFeels.inflate();
            foodFeelsLikeEdit = (EditText) arfidFoodFeelsSection.findViewById(R.id.foodFeelLikeEdit);
        }
        if (arfidFoodFeelsSection != null)
            arfidFoodFeelsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodLooksSection(boolean visible) {
        if (visible && (arfidFoodLooksSection == null)) {
            arfidFoodLooksSection = binding.arfidFoodLooks.inflate();
            foodLooksLikeEdit = (EditText) arfidFoodLooksSection.findViewById(R.id.foodLookLikeEdit);
        }
        if (arfidFoodLooksSection != null)
            arfidFoodLooksSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodSmellsSection(boolean visible) {
        if (visible && (arfidFoodSmellsSection == null)) {
            arfidFoodSmellsSection = binding.arfidFoodSmells.inflate();
            foodSmellsLikeEdit = (EditText) arfidFoodSmellsSection.findViewById(R.id.foodSmellLikeEdit);
        }
        if (arfidFoodSmellsSection != null)
            arfidFoodSmellsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodTastesSection(boolean visible) {
        if (visible && (arfidFoodTastesSection == null)) {
            arfidFoodTastesSection = binding.arfidFoodTastes.inflate();
            foodTastesLikeEdit = (EditText) arfidFoodTastesSection.findViewById(R.id.foodTastesLikeEdit);
        }
        if (arfidFoodTastesSection != null)
            arfidFoodTastesSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDFoodTextureSection(boolean visible) {
        if (visible && (arfidFoodTextureSection == null)) {
            arfidFoodTextureSection = binding.arfidFoodTexture.inflate();
            foodTextureEdit = (EditText) arfidFoodTextureSection.findViewById(R.id.foodTextureEdit);
        }
        if (arfidFoodTextureSection != null)
            arfidFoodTextureSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDMealDurationSection(boolean visible) {
        if (visible && (arfidDurationSection == null)) {
            arfidDurationSection = binding.arfidMealDurationStub.inflate();
            arfidMealDurationText = (TextView) arfidDurationSection.findViewById(R.id.timeCompletedText);
            ImageButton addTimeButt = (ImageButton) arfidDurationSection.findViewById(R.id.addTimeButton);
            addTimeButt.setOnClickListener((v) -> _lambda$setVisibleARFIDMealDurationSection$11(v));
            ImageButton subtractTimeButt = (ImageButton) arfidDurationSection.findViewById(R.id.subTimeButton);
            subtractTimeButt.setOnClickListener((v) -> _lambda$setVisibleARFIDMealDurationSection$12(v));
        }
        if (arfidDurationSection != null)
            arfidDurationSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDPhysicalSensationsSection(boolean visible) {
        if (visible && (arfidPhysicalSensationsSection == null)) {
            arfidPhysicalSensationsSection = binding.arfidPhysicalSensations.inflate();
            arfidPhySenContainer = (ViewGroup) arfidPhysicalSensationsSection.findViewById(R.id.checkbox_container);
        }
        if (arfidPhysicalSensationsSection != null)
            arfidPhysicalSensationsSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDRegularSection(boolean visible) {
        if (visible && (arfidRegularSection == null)) {
            arfidRegularSection = binding.arfidRegularStub.inflate();
            regularNewSelector = (SegmentedGroup) arfidRegularSection.findViewById(R.id.regularNewSelector);
        }
        if (arfidRegularSection != null)
            arfidRegularSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleARFIDWhoWithSection(boolean visible) {
        if (visible && (arfidWhoWithSection == null)) {
            arfidWhoWithSection = binding.arfidWhoWith.inflate();
            whoWithContainer = (ViewGroup) arfidWhoWithSection.findViewById(R.id.who_with_container);
        }
        if (arfidWhoWithSection != null)
            arfidWhoWithSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The about-patient sections inflate lazily and then refresh the card backgrounds of
     * binding.content. The hide-before-inflate path returns early and skips that refresh.
     */
    protected void setVisibleAboutPatientHeaderSection(boolean visible) {
        if (visible) {
            if (aboutPatientHeaderSection == null) {
                aboutPatientHeaderSection = binding.aboutPatientHeaderStub.inflate();
            }
            aboutPatientHeaderSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientHeaderSection == null)
                return;
            aboutPatientHeaderSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientAgeAndGenderSection(boolean visible) {
        if (visible) {
            if (aboutPatientAgeAndGenderSection == null) {
                aboutPatientAgeAndGenderSection = binding.aboutPatientAgeAndGenderStub.inflate();

                // The lookup goes through the whole activity rather than the inflated section, so
                // these ids must be unique in the window.
                aboutPatientGenderOpts = (RadioGroup) findViewById(R.id.aboutPatientGenderOpts);
                aboutPatientAge = (EditText) findViewById(R.id.aboutPatientAge);

                // Picking an option hides the keyboard, which may still be open from the age
                // field.
                aboutPatientGenderOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientAgeAndGenderSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientAgeAndGenderSection == null)
                return;
            aboutPatientAgeAndGenderSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientCondHowLongSection(boolean visible) {
        if (visible) {
            if (aboutPatientCondHowLongSection == null) {
                aboutPatientCondHowLongSection = binding.aboutPatientCondHowLongStub.inflate();

                aboutPatientCondHowLong = (EditText) findViewById(R.id.aboutPatientCondHowLong);
            }
            aboutPatientCondHowLongSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientCondHowLongSection == null)
                return;
            aboutPatientCondHowLongSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientFreqPhysVisitsSection(boolean visible) {
        if (visible) {
            if (aboutPatientFreqPhysVisitsSection == null) {
                aboutPatientFreqPhysVisitsSection = binding.aboutPatientFreqPhysVisitsStub.inflate();

                TextView physicianQuestionText = (TextView) aboutPatientFreqPhysVisitsSection.findViewById(R.id.question_text);
                // The question text is filled in once, at inflation, from
                // TreatmentTeamHelper.lcSingTeamMember().
                String question = getString(R.string.how_often_do_you_see_a_about_this_condition_,
                        new TreatmentTeamHelper(this).lcSingTeamMember());
                physicianQuestionText.setText(question);

                aboutPatientFreqPhysVisitsOpts = (RadioGroup) findViewById(R.id.aboutPatientFreqPhysVisitsOpts);

                aboutPatientFreqPhysVisitsOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientFreqPhysVisitsSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientFreqPhysVisitsSection == null)
                return;
            aboutPatientFreqPhysVisitsSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAboutPatientWantToLearnAboutTreatmentOptionsSection(boolean visible) {
        if (visible) {
            if (aboutPatientWantToLearnAboutTreatmentOptionsSection == null) {
                aboutPatientWantToLearnAboutTreatmentOptionsSection = binding.aboutPatientWantToLearnAboutTreatmentOptionsStub.inflate();

                aboutPatientWantToLearnAboutTreatmentOptionsYesNo = (RadioGroup) findViewById(R.id.aboutPatientWantToLearnAboutTreatmentOptionsYesNo);

                aboutPatientWantToLearnAboutTreatmentOptionsYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                    }
                });
            }
            aboutPatientWantToLearnAboutTreatmentOptionsSection.setVisibility(View.VISIBLE);
        } else {
            if (aboutPatientWantToLearnAboutTreatmentOptionsSection == null)
                return;
            aboutPatientWantToLearnAboutTreatmentOptionsSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    protected void setVisibleAngryReasonSection(boolean visible) {
        if (visible) {
            if (angryReasonSection == null) {
                angryReasonSection = binding.angryReasonStub.inflate();
                // The views in this section are found by tag, not by id, so the layout must keep
                // these tags.
                angryReason = (EditText) angryReasonSection.findViewWithTag("textEdit");
                TextView angryReasonLabel = (TextView) angryReasonSection.findViewWithTag("reasonLabel");
                // The label is set only at inflation, and only if angrySection already exists,
                // e.g. "<angry label> <reason>". If angrySection appears later, the label keeps
                // its layout text.
                if (angrySection != null) {
                    angryReasonLabel.setText(String.format("%s %s", ((TextView) angrySection.findViewWithTag("primaryLabel")).getText().toString(),
                            getString(R.string.reason)));
                }
            }
            angryReasonSection.setVisibility(View.VISIBLE);
        } else {
            if (angryReasonSection == null)
                return;
            angryReasonSection.setVisibility(View.GONE);
        }
        updateSectionBackgrounds(binding.content);
    }

    /**
     * isMoreBehaviors picks which stub is inflated, but only on the first show. Later calls reuse
     * that section even if the flag differs, while the background refresh still follows the
     * current flag.
     */
    protected void setVisibleAlcoholSection(boolean visible, boolean isMoreBehaviors) {
        if (visible) {
            if (alcoholSection == null) {
                alcoholSection = ((isMoreBehaviors) ? binding.moreBehaviorsAlcoholStub : binding.alcoholStub).inflate();

                alcoholYesNo = (RadioGroup) findViewById(R.id.alcoholYesNo);
                alcoholNumDrinks = (EditText) findViewById(R.id.alcoholNumDrinks);

                alcoholYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        hideKeyboard();
                        // The drink count is shown only while Yes is checked, and hidden again if
                        // the answer changes.
                        alcoholNumDrinks.setVisibility(checkedId == R.id.alcoholYesNo_Yes ?
                                View.VISIBLE : View.GONE);

                    }
                });
            }

            alcoholSection.setVisibility(View.VISIBLE);
        } else {
            if (alcoholSection == null)
                return;
            alcoholSection.setVisibility(View.GONE);
        }

        updateSectionBackgrounds((isMoreBehaviors) ? binding.moreBehaviorsContainer : binding.content);
    }
}
