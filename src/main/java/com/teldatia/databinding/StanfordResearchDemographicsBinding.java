/*
 * Binds the stanford_research_demographics layout, a screen of spinners, segmented choice groups,
 * radio groups and check-box containers, to one final field per view. The inflate methods build
 * the tree from XML and then call bind; bind can also wrap a root made elsewhere. bind searches
 * the root for each ID in a fixed order and throws on the first absent view, so a returned object
 * has every field set. throbber and toolbarLayout are nested bindings created from their found
 * views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SASpinnerTop;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Gives direct access to the views of the stanford_research_demographics layout, so callers need no
 * findViewById.
 */
public final class StanfordResearchDemographicsBinding implements ViewBinding {
  /**
   * Root of the tree; the cast in bind makes a RelativeLayout root a precondition.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * One of five SASpinnerTop fields; bind throws ClassCastException if the view under such an ID
   * is of another class.
   */
  @NonNull
  public final SASpinnerTop dayOfBirthSpinner;

  /**
   * A SegmentedGroup from the info.hoang8f segmented library; the three gender radio buttons are
   * bound as their own fields as well.
   */
  @NonNull
  public final SegmentedGroup genderOpts;

  /**
   * Looked up under the ID gender_opts_female, spelled differently from this field.
   */
  @NonNull
  public final RadioButton genderOptsFemale;

  @NonNull
  public final RadioButton genderOptsMale;

  @NonNull
  public final RadioButton genderOptsOther;

  @NonNull
  public final SASpinnerTop howLongMonthsSpinner;

  @NonNull
  public final SASpinnerTop howLongYearsSpinner;

  @NonNull
  public final SASpinnerTop monthOfBirthSpinner;

  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final SegmentedGroup predictionOpts;

  /**
   * Only the container is bound; any check boxes inside it get no fields here.
   */
  @NonNull
  public final LinearLayout raceAndEthnicityCheckBoxes;

  @NonNull
  public final LinearLayout sectionDayOfBirth;

  @NonNull
  public final LinearLayout sectionTreatmentFrequency;

  @NonNull
  public final LinearLayout sectionTreatmentType;

  @NonNull
  public final SegmentedGroup suitableOpts;

  /**
   * Nested ThrobberBinding built from the view found under the throbber ID.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested ToolbarBinding built from the view found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * A plain RadioGroup, unlike the SegmentedGroup fields; both kinds are found the same way in
   * bind.
   */
  @NonNull
  public final RadioGroup treatmentFrequencyOpts;

  @NonNull
  public final RadioGroup treatmentHistoryOpts;

  @NonNull
  public final LinearLayout treatmentTypeCheckBoxes;

  @NonNull
  public final SASpinnerTop yearOfBirthSpinner;

  /**
   * Called only from bind, once each of the twenty-three lookups has passed its null check.
   */
  private StanfordResearchDemographicsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull SASpinnerTop dayOfBirthSpinner,
      @NonNull SegmentedGroup genderOpts, @NonNull RadioButton genderOptsFemale,
      @NonNull RadioButton genderOptsMale, @NonNull RadioButton genderOptsOther,
      @NonNull SASpinnerTop howLongMonthsSpinner, @NonNull SASpinnerTop howLongYearsSpinner,
      @NonNull SASpinnerTop monthOfBirthSpinner, @NonNull Button moreInfoButton,
      @NonNull Button nextButton, @NonNull SegmentedGroup predictionOpts,
      @NonNull LinearLayout raceAndEthnicityCheckBoxes, @NonNull LinearLayout sectionDayOfBirth,
      @NonNull LinearLayout sectionTreatmentFrequency, @NonNull LinearLayout sectionTreatmentType,
      @NonNull SegmentedGroup suitableOpts, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup treatmentFrequencyOpts,
      @NonNull RadioGroup treatmentHistoryOpts, @NonNull LinearLayout treatmentTypeCheckBoxes,
      @NonNull SASpinnerTop yearOfBirthSpinner) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dayOfBirthSpinner = dayOfBirthSpinner;
    this.genderOpts = genderOpts;
    this.genderOptsFemale = genderOptsFemale;
    this.genderOptsMale = genderOptsMale;
    this.genderOptsOther = genderOptsOther;
    this.howLongMonthsSpinner = howLongMonthsSpinner;
    this.howLongYearsSpinner = howLongYearsSpinner;
    this.monthOfBirthSpinner = monthOfBirthSpinner;
    this.moreInfoButton = moreInfoButton;
    this.nextButton = nextButton;
    this.predictionOpts = predictionOpts;
    this.raceAndEthnicityCheckBoxes = raceAndEthnicityCheckBoxes;
    this.sectionDayOfBirth = sectionDayOfBirth;
    this.sectionTreatmentFrequency = sectionTreatmentFrequency;
    this.sectionTreatmentType = sectionTreatmentType;
    this.suitableOpts = suitableOpts;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.treatmentFrequencyOpts = treatmentFrequencyOpts;
    this.treatmentHistoryOpts = treatmentHistoryOpts;
    this.treatmentTypeCheckBoxes = treatmentTypeCheckBoxes;
    this.yearOfBirthSpinner = yearOfBirthSpinner;
  }

  /**
   * Returns the root passed to bind, already typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static StanfordResearchDemographicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StanfordResearchDemographicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.stanford_research_demographics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StanfordResearchDemographicsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id holds the current lookup's ID so the code after the block knows which one failed; e.g.
      // a missing nextButton leaves id set to R.id.nextButton.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dayOfBirthSpinner;
      SASpinnerTop dayOfBirthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dayOfBirthSpinner == null) {
        break missingId;
      }

      id = R.id.genderOpts;
      SegmentedGroup genderOpts = ViewBindings.findChildViewById(rootView, id);
      if (genderOpts == null) {
        break missingId;
      }

      // The three option buttons are looked up from the root, not from inside genderOpts.
      id = R.id.gender_opts_female;
      RadioButton genderOptsFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderOptsFemale == null) {
        break missingId;
      }

      id = R.id.gender_opts_male;
      RadioButton genderOptsMale = ViewBindings.findChildViewById(rootView, id);
      if (genderOptsMale == null) {
        break missingId;
      }

      id = R.id.gender_opts_other;
      RadioButton genderOptsOther = ViewBindings.findChildViewById(rootView, id);
      if (genderOptsOther == null) {
        break missingId;
      }

      id = R.id.howLongMonthsSpinner;
      SASpinnerTop howLongMonthsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (howLongMonthsSpinner == null) {
        break missingId;
      }

      id = R.id.howLongYearsSpinner;
      SASpinnerTop howLongYearsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (howLongYearsSpinner == null) {
        break missingId;
      }

      id = R.id.monthOfBirthSpinner;
      SASpinnerTop monthOfBirthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthOfBirthSpinner == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      Button moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.predictionOpts;
      SegmentedGroup predictionOpts = ViewBindings.findChildViewById(rootView, id);
      if (predictionOpts == null) {
        break missingId;
      }

      id = R.id.raceAndEthnicityCheckBoxes;
      LinearLayout raceAndEthnicityCheckBoxes = ViewBindings.findChildViewById(rootView, id);
      if (raceAndEthnicityCheckBoxes == null) {
        break missingId;
      }

      id = R.id.sectionDayOfBirth;
      LinearLayout sectionDayOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (sectionDayOfBirth == null) {
        break missingId;
      }

      id = R.id.sectionTreatmentFrequency;
      LinearLayout sectionTreatmentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (sectionTreatmentFrequency == null) {
        break missingId;
      }

      id = R.id.sectionTreatmentType;
      LinearLayout sectionTreatmentType = ViewBindings.findChildViewById(rootView, id);
      if (sectionTreatmentType == null) {
        break missingId;
      }

      id = R.id.suitableOpts;
      SegmentedGroup suitableOpts = ViewBindings.findChildViewById(rootView, id);
      if (suitableOpts == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Fetched as a plain View and then handed to ThrobberBinding.bind as its root.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // After the nested bindings are built, id moves on, so a later miss still reports its own
      // ID.
      id = R.id.treatmentFrequencyOpts;
      RadioGroup treatmentFrequencyOpts = ViewBindings.findChildViewById(rootView, id);
      if (treatmentFrequencyOpts == null) {
        break missingId;
      }

      id = R.id.treatmentHistoryOpts;
      RadioGroup treatmentHistoryOpts = ViewBindings.findChildViewById(rootView, id);
      if (treatmentHistoryOpts == null) {
        break missingId;
      }

      id = R.id.treatmentTypeCheckBoxes;
      LinearLayout treatmentTypeCheckBoxes = ViewBindings.findChildViewById(rootView, id);
      if (treatmentTypeCheckBoxes == null) {
        break missingId;
      }

      id = R.id.yearOfBirthSpinner;
      SASpinnerTop yearOfBirthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearOfBirthSpinner == null) {
        break missingId;
      }

      // Reached only if all checks passed; the RelativeLayout cast throws ClassCastException for
      // any other root type.
      return new StanfordResearchDemographicsBinding((RelativeLayout) rootView, cancelButton,
          dayOfBirthSpinner, genderOpts, genderOptsFemale, genderOptsMale, genderOptsOther,
          howLongMonthsSpinner, howLongYearsSpinner, monthOfBirthSpinner, moreInfoButton,
          nextButton, predictionOpts, raceAndEthnicityCheckBoxes, sectionDayOfBirth,
          sectionTreatmentFrequency, sectionTreatmentType, suitableOpts, binding_throbber,
          binding_toolbarLayout, treatmentFrequencyOpts, treatmentHistoryOpts,
          treatmentTypeCheckBoxes, yearOfBirthSpinner);
    }
    // getResourceName gives the package-qualified name of the stored id, e.g. one ending in
    // id/yearOfBirthSpinner if that was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces the return, so a partly bound object never reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
