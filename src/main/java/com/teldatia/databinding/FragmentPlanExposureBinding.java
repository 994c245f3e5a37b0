/*
 * Resolves the views of the fragment_plan_exposure layout into typed final fields, so callers can
 * reach them without looking up ids again. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree. bind then finds each required child by id under the
 * root and stops at the first one that is absent. Only when all are found does it cast the root to
 * LinearLayout and build the object. A missing child becomes a NullPointerException that names its
 * id, and the toolbar is held as its own nested ToolbarBinding instead of a plain view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.Segmented1To10Scale;
import com.teldatia.util.views.CheckboxAndOtherLayout;
import com.teldatia.util.views.MinuteHourDurationView;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Every public field refers to a view found under the tree that getRoot returns. No field is
 * reassigned after construction.
 */
public final class FragmentPlanExposureBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind receives it as a plain View and casts it, and it is not
   * itself one of the id lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckboxAndOtherLayout avoidingBehaviorsContainer;

  @NonNull
  public final RadioButton doneBeforeLongWhile;

  @NonNull
  public final RadioButton doneBeforeNo;

  @NonNull
  public final RadioButton doneBeforeRepeated;

  /**
   * Kept apart from the three done-before RadioButtons. bind checks the selector and each button
   * by its own id, so all four must exist in the layout.
   */
  @NonNull
  public final SegmentedGroup doneBeforeSelector;

  @NonNull
  public final MinuteHourDurationView durationView;

  @NonNull
  public final TextView exposureName;

  @NonNull
  public final SegmentedGroup exposureSettingSelector;

  @NonNull
  public final ImageButton exposureTypeInfoButton;

  @NonNull
  public final SegmentedGroup exposureTypeSelector;

  @NonNull
  public final TextView exposureTypeText;

  @NonNull
  public final TextView feelingsSelectedText;

  @NonNull
  public final TextView highValue;

  @NonNull
  public final TextView lowValue;

  @NonNull
  public final TextView peakHighValue;

  @NonNull
  public final TextView peakLowValue;

  /**
   * A second 1-to-10 scale, distinct from sudsScale. The two are found by different ids,
   * peak_suds_scale and suds_scale.
   */
  @NonNull
  public final Segmented1To10Scale peakSudsScale;

  @NonNull
  public final TextView peakSudsText;

  @NonNull
  public final CheckboxAndOtherLayout physicalSensationsContainer;

  @NonNull
  public final MaterialEditText predictionsEdit;

  @NonNull
  public final MaterialEditText returnAttentionEdit;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button selectFeelingsButton;

  @NonNull
  public final RadioButton settingGroup;

  @NonNull
  public final RadioButton settingIndividual;

  @NonNull
  public final RadioButton settingOneOnOne;

  @NonNull
  public final MaterialEditText specificFearsEdit;

  @NonNull
  public final CheckboxAndOtherLayout sudsFactorsContainer;

  @NonNull
  public final ImageButton sudsInfoButton;

  @NonNull
  public final Segmented1To10Scale sudsScale;

  @NonNull
  public final TextView sudsText;

  @NonNull
  public final MaterialEditText sudsThoughtsEdit;

  @NonNull
  public final MaterialEditText thoughtsEmotionsBehaviorsEdit;

  /**
   * Unlike the other fields, this is a nested binding and not a view. The toolbar's inner views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioButton typeImaginal;

  @NonNull
  public final RadioButton typeInVivo;

  @NonNull
  public final RadioButton typeVirtualReality;

  @NonNull
  public final CheckboxAndOtherLayout urgesContainer;

  @NonNull
  public final MaterialEditText valuesEdit;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view argument against null. The parameters are positional, and nine are RadioButtons and nine
   * are TextViews. Swapping two of the same type still compiles but wires the wrong views.
   */
  private FragmentPlanExposureBinding(@NonNull LinearLayout rootView,
      @NonNull CheckboxAndOtherLayout avoidingBehaviorsContainer,
      @NonNull RadioButton doneBeforeLongWhile, @NonNull RadioButton doneBeforeNo,
      @NonNull RadioButton doneBeforeRepeated, @NonNull SegmentedGroup doneBeforeSelector,
      @NonNull MinuteHourDurationView durationView, @NonNull TextView exposureName,
      @NonNull SegmentedGroup exposureSettingSelector,
      @NonNull ImageButton exposureTypeInfoButton, @NonNull SegmentedGroup exposureTypeSelector,
      @NonNull TextView exposureTypeText, @NonNull TextView feelingsSelectedText,
      @NonNull TextView highValue, @NonNull TextView lowValue, @NonNull TextView peakHighValue,
      @NonNull TextView peakLowValue, @NonNull Segmented1To10Scale peakSudsScale,
      @NonNull TextView peakSudsText, @NonNull CheckboxAndOtherLayout physicalSensationsContainer,
      @NonNull MaterialEditText predictionsEdit, @NonNull MaterialEditText returnAttentionEdit,
      @NonNull Button saveButton, @NonNull Button selectFeelingsButton,
      @NonNull RadioButton settingGroup, @NonNull RadioButton settingIndividual,
      @NonNull RadioButton settingOneOnOne, @NonNull MaterialEditText specificFearsEdit,
      @NonNull CheckboxAndOtherLayout sudsFactorsContainer,
      @NonNull ImageButton sudsInfoButton, @NonNull Segmented1To10Scale sudsScale,
      @NonNull TextView sudsText, @NonNull MaterialEditText sudsThoughtsEdit,
      @NonNull MaterialEditText thoughtsEmotionsBehaviorsEdit,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RadioButton typeImaginal,
      @NonNull RadioButton typeInVivo, @NonNull RadioButton typeVirtualReality,
      @NonNull CheckboxAndOtherLayout urgesContainer, @NonNull MaterialEditText valuesEdit) {
    // Only stores references. No listener, text or state is set on any view here.
    this.rootView = rootView;
    this.avoidingBehaviorsContainer = avoidingBehaviorsContainer;
    this.doneBeforeLongWhile = doneBeforeLongWhile;
    this.doneBeforeNo = doneBeforeNo;
    this.doneBeforeRepeated = doneBeforeRepeated;
    this.doneBeforeSelector = doneBeforeSelector;
    this.durationView = durationView;
    this.exposureName = exposureName;
    this.exposureSettingSelector = exposureSettingSelector;
    this.exposureTypeInfoButton = exposureTypeInfoButton;
    this.exposureTypeSelector = exposureTypeSelector;
    this.exposureTypeText = exposureTypeText;
    this.feelingsSelectedText = feelingsSelectedText;
    this.highValue = highValue;
    this.lowValue = lowValue;
    this.peakHighValue = peakHighValue;
    this.peakLowValue = peakLowValue;
    this.peakSudsScale = peakSudsScale;
    this.peakSudsText = peakSudsText;
    this.physicalSensationsContainer = physicalSensationsContainer;
    this.predictionsEdit = predictionsEdit;
    this.returnAttentionEdit = returnAttentionEdit;
    this.saveButton = saveButton;
    this.selectFeelingsButton = selectFeelingsButton;
    this.settingGroup = settingGroup;
    this.settingIndividual = settingIndividual;
    this.settingOneOnOne = settingOneOnOne;
    this.specificFearsEdit = specificFearsEdit;
    this.sudsFactorsContainer = sudsFactorsContainer;
    this.sudsInfoButton = sudsInfoButton;
    this.sudsScale = sudsScale;
    this.sudsText = sudsText;
    this.sudsThoughtsEdit = sudsThoughtsEdit;
    this.thoughtsEmotionsBehaviorsEdit = thoughtsEmotionsBehaviorsEdit;
    // Receives the ToolbarBinding that bind has already built from the toolbar_layout view.
    this.toolbarLayout = toolbarLayout;
    this.typeImaginal = typeImaginal;
    this.typeInVivo = typeInVivo;
    this.typeVirtualReality = typeVirtualReality;
    this.urgesContainer = urgesContainer;
    this.valuesEdit = valuesEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanExposureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanExposureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so that inflate returns the
    // layout's own root and not parent. parent is still passed so the root's layout attributes are
    // read against it.
    View root = inflater.inflate(R.layout.fragment_plan_exposure, parent, false);
    // Attaching happens before bind. If bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanExposureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed check jump straight past the return to the throw. At that
    // point id still holds the id of the view that was not found.
    missingId: {
      id = R.id.avoiding_behaviors_container;
      // findChildViewById searches the views under rootView. Assigning the result to a specific
      // type casts it, so a view with this id but a different class fails with ClassCastException
      // instead of the missing-view error.
      CheckboxAndOtherLayout avoidingBehaviorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avoidingBehaviorsContainer == null) {
        break missingId;
      }

      id = R.id.done_before_long_while;
      RadioButton doneBeforeLongWhile = ViewBindings.findChildViewById(rootView, id);
      if (doneBeforeLongWhile == null) {
        break missingId;
      }

      id = R.id.done_before_no;
      RadioButton doneBeforeNo = ViewBindings.findChildViewById(rootView, id);
      if (doneBeforeNo == null) {
        break missingId;
      }

      id = R.id.done_before_repeated;
      RadioButton doneBeforeRepeated = ViewBindings.findChildViewById(rootView, id);
      if (doneBeforeRepeated == null) {
        break missingId;
      }

      id = R.id.done_before_selector;
      // A SegmentedGroup is looked up like any other child. Only its presence and type are checked
      // here, not how many buttons it holds.
      SegmentedGroup doneBeforeSelector = ViewBindings.findChildViewById(rootView, id);
      if (doneBeforeSelector == null) {
        break missingId;
      }

      id = R.id.duration_view;
      // The custom duration and checkbox views are checked only for presence and class. Their own
      // setup is not part of this lookup.
      MinuteHourDurationView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.exposure_name;
      TextView exposureName = ViewBindings.findChildViewById(rootView, id);
      if (exposureName == null) {
        break missingId;
      }

      id = R.id.exposure_setting_selector;
      SegmentedGroup exposureSettingSelector = ViewBindings.findChildViewById(rootView, id);
      if (exposureSettingSelector == null) {
        break missingId;
      }

      id = R.id.exposure_type_info_button;
      ImageButton exposureTypeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (exposureTypeInfoButton == null) {
        break missingId;
      }

      id = R.id.exposure_type_selector;
      SegmentedGroup exposureTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (exposureTypeSelector == null) {
        break missingId;
      }

      id = R.id.exposure_type_text;
      TextView exposureTypeText = ViewBindings.findChildViewById(rootView, id);
      if (exposureTypeText == null) {
        break missingId;
      }

      id = R.id.feelings_selected_text;
      TextView feelingsSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (feelingsSelectedText == null) {
        break missingId;
      }

      id = R.id.high_value;
      TextView highValue = ViewBindings.findChildViewById(rootView, id);
      if (highValue == null) {
        break missingId;
      }

      id = R.id.low_value;
      TextView lowValue = ViewBindings.findChildViewById(rootView, id);
      if (lowValue == null) {
        break missingId;
      }

      id = R.id.peak_high_value;
      TextView peakHighValue = ViewBindings.findChildViewById(rootView, id);
      if (peakHighValue == null) {
        break missingId;
      }

      id = R.id.peak_low_value;
      TextView peakLowValue = ViewBindings.findChildViewById(rootView, id);
      if (peakLowValue == null) {
        break missingId;
      }

      id = R.id.peak_suds_scale;
      // Both 1-to-10 scales are required. peak_suds_scale is checked before suds_scale, so if both
      // are absent the message names peak_suds_scale.
      Segmented1To10Scale peakSudsScale = ViewBindings.findChildViewById(rootView, id);
      if (peakSudsScale == null) {
        break missingId;
      }

      id = R.id.peak_suds_text;
      TextView peakSudsText = ViewBindings.findChildViewById(rootView, id);
      if (peakSudsText == null) {
        break missingId;
      }

      id = R.id.physical_sensations_container;
      CheckboxAndOtherLayout physicalSensationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (physicalSensationsContainer == null) {
        break missingId;
      }

      id = R.id.predictions_edit;
      MaterialEditText predictionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (predictionsEdit == null) {
        break missingId;
      }

      id = R.id.return_attention_edit;
      MaterialEditText returnAttentionEdit = ViewBindings.findChildViewById(rootView, id);
      if (returnAttentionEdit == null) {
        break missingId;
      }

      id = R.id.save_button;
      // saveButton and selectFeelingsButton are typed as Button. A view of another class under
      // these ids fails at this assignment.
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_feelings_button;
      Button selectFeelingsButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFeelingsButton == null) {
        break missingId;
      }

      id = R.id.setting_group;
      // The three setting RadioButtons are checked one by one. A layout that keeps setting_group
      // but drops setting_one_on_one passes this check and fails two lookups later.
      RadioButton settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.setting_individual;
      RadioButton settingIndividual = ViewBindings.findChildViewById(rootView, id);
      if (settingIndividual == null) {
        break missingId;
      }

      id = R.id.setting_one_on_one;
      RadioButton settingOneOnOne = ViewBindings.findChildViewById(rootView, id);
      if (settingOneOnOne == null) {
        break missingId;
      }

      id = R.id.specific_fears_edit;
      MaterialEditText specificFearsEdit = ViewBindings.findChildViewById(rootView, id);
      if (specificFearsEdit == null) {
        break missingId;
      }

      id = R.id.suds_factors_container;
      CheckboxAndOtherLayout sudsFactorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sudsFactorsContainer == null) {
        break missingId;
      }

      id = R.id.suds_info_button;
      ImageButton sudsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (sudsInfoButton == null) {
        break missingId;
      }

      id = R.id.suds_scale;
      Segmented1To10Scale sudsScale = ViewBindings.findChildViewById(rootView, id);
      if (sudsScale == null) {
        break missingId;
      }

      id = R.id.suds_text;
      TextView sudsText = ViewBindings.findChildViewById(rootView, id);
      if (sudsText == null) {
        break missingId;
      }

      id = R.id.suds_thoughts_edit;
      MaterialEditText sudsThoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (sudsThoughtsEdit == null) {
        break missingId;
      }

      id = R.id.thoughts_emotions_behaviors_edit;
      MaterialEditText thoughtsEmotionsBehaviorsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEmotionsBehaviorsEdit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View, because only the toolbar's own binding knows its inner views. A
      // null here reports toolbar_layout as the missing id.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Delegates to ToolbarBinding.bind. Any exception it throws is not caught here and does not
      // go through the missingId reporting below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.type_imaginal;
      RadioButton typeImaginal = ViewBindings.findChildViewById(rootView, id);
      if (typeImaginal == null) {
        break missingId;
      }

      id = R.id.type_in_vivo;
      RadioButton typeInVivo = ViewBindings.findChildViewById(rootView, id);
      if (typeInVivo == null) {
        break missingId;
      }

      id = R.id.type_virtual_reality;
      RadioButton typeVirtualReality = ViewBindings.findChildViewById(rootView, id);
      if (typeVirtualReality == null) {
        break missingId;
      }

      id = R.id.urges_container;
      CheckboxAndOtherLayout urgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (urgesContainer == null) {
        break missingId;
      }

      id = R.id.values_edit;
      // values_edit is the last lookup. Reaching the return means all 39 ids were found.
      MaterialEditText valuesEdit = ViewBindings.findChildViewById(rootView, id);
      if (valuesEdit == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all the lookups. A root of another type passes
      // every check and then fails here with ClassCastException. The arguments must stay in the
      // constructor's parameter order.
      return new FragmentPlanExposureBinding((LinearLayout) rootView,
          avoidingBehaviorsContainer, doneBeforeLongWhile, doneBeforeNo, doneBeforeRepeated,
          doneBeforeSelector, durationView, exposureName, exposureSettingSelector,
          exposureTypeInfoButton, exposureTypeSelector, exposureTypeText, feelingsSelectedText,
          highValue, lowValue, peakHighValue, peakLowValue, peakSudsScale, peakSudsText,
          physicalSensationsContainer, predictionsEdit, returnAttentionEdit, saveButton,
          selectFeelingsButton, settingGroup, settingIndividual, settingOneOnOne,
          specificFearsEdit, sudsFactorsContainer, sudsInfoButton, sudsScale, sudsText,
          sudsThoughtsEdit, thoughtsEmotionsBehaviorsEdit, binding_toolbarLayout, typeImaginal,
          typeInVivo, typeVirtualReality, urgesContainer, valuesEdit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message names the layout id, such as
    // done_before_no.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers either get a binding with every field filled or an exception,
    // never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
