/*
 * Binds the demographics form, a ScrollView root, to 21 typed views: five SASpinnerTop spinners,
 * three SegmentedGroups, two RadioGroups, five single RadioButtons, five LinearLayout containers
 * and one Button. bind looks up each id in the order of the fields, which is alphabetical by field
 * name, and stops at the first missing one with a NullPointerException naming it. Only bind calls
 * the private constructor, and both inflate forms finish in bind, so a returned binding has every
 * field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SASpinnerTop;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentDemographicsBinding implements ViewBinding {
  /**
   * A ScrollView takes only one direct child, so every view bound below sits inside that child's
   * subtree.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as RadioButton, so the layout's view with this id must be a RadioButton or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioButton currentlyReceiveingCB;

  /**
   * The five SASpinnerTop fields (day, month and year of birth, how-long months and years) use the
   * app's own util class; each layout view with these ids must be that class.
   */
  @NonNull
  public final SASpinnerTop dayOfBirthSpinner;

  @NonNull
  public final SegmentedGroup genderOpts;

  @NonNull
  public final RadioButton genderOptsFemale;

  @NonNull
  public final SASpinnerTop howLongMonthsSpinner;

  @NonNull
  public final SASpinnerTop howLongYearsSpinner;

  @NonNull
  public final SASpinnerTop monthOfBirthSpinner;

  /**
   * moreInfoButton is the only plain Button bound here, and bind sets no listener on it or on any
   * other view.
   */
  @NonNull
  public final Button moreInfoButton;

  @NonNull
  public final SegmentedGroup predictionOpts;

  @NonNull
  public final RadioButton predictionOpts3;

  /**
   * raceAndEthnicityCheckBoxes and treatmentTypeCheckBoxes are bound only as LinearLayout
   * containers; no single check box inside them has a field of its own.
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

  @NonNull
  public final RadioButton suitableOpts3;

  /**
   * treatmentFrequencyOpts and treatmentHistoryOpts are plain RadioGroups while gender, prediction
   * and suitable use SegmentedGroup; both kinds are looked up the same way.
   */
  @NonNull
  public final RadioGroup treatmentFrequencyOpts;

  @NonNull
  public final RadioGroup treatmentHistoryOpts;

  @NonNull
  public final RadioButton treatmentHistoryOpts1;

  @NonNull
  public final LinearLayout treatmentTypeCheckBoxes;

  @NonNull
  public final SASpinnerTop yearOfBirthSpinner;

  /**
   * Takes the 21 views in the same alphabetical order as the fields and lookups; bind passes them
   * by position, so adding a view means inserting it at the matching place in all three lists.
   */
  private FragmentDemographicsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton currentlyReceiveingCB, @NonNull SASpinnerTop dayOfBirthSpinner,
      @NonNull SegmentedGroup genderOpts, @NonNull RadioButton genderOptsFemale,
      @NonNull SASpinnerTop howLongMonthsSpinner, @NonNull SASpinnerTop howLongYearsSpinner,
      @NonNull SASpinnerTop monthOfBirthSpinner, @NonNull Button moreInfoButton,
      @NonNull SegmentedGroup predictionOpts, @NonNull RadioButton predictionOpts3,
      @NonNull LinearLayout raceAndEthnicityCheckBoxes, @NonNull LinearLayout sectionDayOfBirth,
      @NonNull LinearLayout sectionTreatmentFrequency,
      @NonNull LinearLayout sectionTreatmentType, @NonNull SegmentedGroup suitableOpts,
      @NonNull RadioButton suitableOpts3, @NonNull RadioGroup treatmentFrequencyOpts,
      @NonNull RadioGroup treatmentHistoryOpts, @NonNull RadioButton treatmentHistoryOpts1,
      @NonNull LinearLayout treatmentTypeCheckBoxes, @NonNull SASpinnerTop yearOfBirthSpinner) {
    this.rootView = rootView;
    this.currentlyReceiveingCB = currentlyReceiveingCB;
    this.dayOfBirthSpinner = dayOfBirthSpinner;
    this.genderOpts = genderOpts;
    this.genderOptsFemale = genderOptsFemale;
    this.howLongMonthsSpinner = howLongMonthsSpinner;
    this.howLongYearsSpinner = howLongYearsSpinner;
    this.monthOfBirthSpinner = monthOfBirthSpinner;
    this.moreInfoButton = moreInfoButton;
    this.predictionOpts = predictionOpts;
    this.predictionOpts3 = predictionOpts3;
    this.raceAndEthnicityCheckBoxes = raceAndEthnicityCheckBoxes;
    this.sectionDayOfBirth = sectionDayOfBirth;
    this.sectionTreatmentFrequency = sectionTreatmentFrequency;
    this.sectionTreatmentType = sectionTreatmentType;
    this.suitableOpts = suitableOpts;
    this.suitableOpts3 = suitableOpts3;
    this.treatmentFrequencyOpts = treatmentFrequencyOpts;
    this.treatmentHistoryOpts = treatmentHistoryOpts;
    this.treatmentHistoryOpts1 = treatmentHistoryOpts1;
    this.treatmentTypeCheckBoxes = treatmentTypeCheckBoxes;
    this.yearOfBirthSpinner = yearOfBirthSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemographicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemographicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attachment is done by addView when the
    // flag is set, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_demographics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemographicsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the 21 steps sets id, looks up the view and breaks on null, so id names the first
    // missing view in field order; if moreInfoButton and yearOfBirthSpinner were both absent, only
    // moreInfoButton would be reported.
    missingId: {
      id = R.id.currentlyReceiveingCB;
      RadioButton currentlyReceiveingCB = ViewBindings.findChildViewById(rootView, id);
      if (currentlyReceiveingCB == null) {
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

      // This id, like predictionOpts_3, suitableOpts_3 and treatmentHistoryOpts_1, uses
      // underscores that the field name drops; the lookup uses the R.id name exactly as declared.
      id = R.id.gender_opts_female;
      RadioButton genderOptsFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderOptsFemale == null) {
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

      id = R.id.predictionOpts;
      SegmentedGroup predictionOpts = ViewBindings.findChildViewById(rootView, id);
      if (predictionOpts == null) {
        break missingId;
      }

      // A miss at this step means every earlier lookup, predictionOpts among them, succeeded.
      id = R.id.predictionOpts_3;
      RadioButton predictionOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (predictionOpts3 == null) {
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

      id = R.id.suitableOpts_3;
      RadioButton suitableOpts3 = ViewBindings.findChildViewById(rootView, id);
      if (suitableOpts3 == null) {
        break missingId;
      }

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

      id = R.id.treatmentHistoryOpts_1;
      RadioButton treatmentHistoryOpts1 = ViewBindings.findChildViewById(rootView, id);
      if (treatmentHistoryOpts1 == null) {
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

      // The cast to ScrollView happens only after all 21 lookups succeed, so a wrong root type
      // with every view present throws ClassCastException rather than the missing-view error.
      return new FragmentDemographicsBinding((ScrollView) rootView, currentlyReceiveingCB,
          dayOfBirthSpinner, genderOpts, genderOptsFemale, howLongMonthsSpinner,
          howLongYearsSpinner, monthOfBirthSpinner, moreInfoButton, predictionOpts, predictionOpts3,
          raceAndEthnicityCheckBoxes, sectionDayOfBirth, sectionTreatmentFrequency,
          sectionTreatmentType, suitableOpts, suitableOpts3, treatmentFrequencyOpts,
          treatmentHistoryOpts, treatmentHistoryOpts1, treatmentTypeCheckBoxes,
          yearOfBirthSpinner);
    }
    // The name has the full "package:id/entry" form, e.g. "com.teldatia:id/moreInfoButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message; once that view exists, the next absent one
    // in order is reported instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
