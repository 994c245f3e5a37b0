/*
 * Inflates and binds the coping-skill layout, whose root is a LinearLayout. Bind resolves eight
 * child views by id: two TextViews, two SegmentedGroups, a LinearLayout container, a RadioGroup
 * and two RadioButtons. It stores them in public final fields for callers to read or wire up. Both
 * inflate overloads funnel into bind, and bind either returns a complete binding or throws on the
 * first absent view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewCopingSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copingSkill;

  @NonNull
  public final TextView copingSkillDescription;

  @NonNull
  public final SegmentedGroup howManyGroup;

  @NonNull
  public final LinearLayout howMuchDidItHelpContainer;

  @NonNull
  public final RadioGroup howMuchOptions;

  @NonNull
  public final SegmentedGroup keepSkillGroup;

  @NonNull
  public final RadioButton keepSkillNo;

  @NonNull
  public final RadioButton keepSkillYes;

  private ViewCopingSkillBinding(@NonNull LinearLayout rootView, @NonNull TextView copingSkill,
      @NonNull TextView copingSkillDescription, @NonNull SegmentedGroup howManyGroup,
      @NonNull LinearLayout howMuchDidItHelpContainer, @NonNull RadioGroup howMuchOptions,
      @NonNull SegmentedGroup keepSkillGroup, @NonNull RadioButton keepSkillNo,
      @NonNull RadioButton keepSkillYes) {
    this.rootView = rootView;
    this.copingSkill = copingSkill;
    this.copingSkillDescription = copingSkillDescription;
    this.howManyGroup = howManyGroup;
    this.howMuchDidItHelpContainer = howMuchDidItHelpContainer;
    this.howMuchOptions = howMuchOptions;
    this.keepSkillGroup = keepSkillGroup;
    this.keepSkillNo = keepSkillNo;
    this.keepSkillYes = keepSkillYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopingSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopingSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's LayoutParams. The
    // addView below does the attaching, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_coping_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopingSkillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coping_skill;
      // The eight ids are checked in this order and the first null stops the search. If
      // keep_skill_no and keep_skill_yes are both missing, the exception names keep_skill_no.
      TextView copingSkill = ViewBindings.findChildViewById(rootView, id);
      if (copingSkill == null) {
        break missingId;
      }

      id = R.id.coping_skill_description;
      TextView copingSkillDescription = ViewBindings.findChildViewById(rootView, id);
      if (copingSkillDescription == null) {
        break missingId;
      }

      id = R.id.how_many_group;
      SegmentedGroup howManyGroup = ViewBindings.findChildViewById(rootView, id);
      if (howManyGroup == null) {
        break missingId;
      }

      id = R.id.how_much_did_it_help_container;
      LinearLayout howMuchDidItHelpContainer = ViewBindings.findChildViewById(rootView, id);
      if (howMuchDidItHelpContainer == null) {
        break missingId;
      }

      id = R.id.how_much_options;
      RadioGroup howMuchOptions = ViewBindings.findChildViewById(rootView, id);
      if (howMuchOptions == null) {
        break missingId;
      }

      id = R.id.keep_skill_group;
      SegmentedGroup keepSkillGroup = ViewBindings.findChildViewById(rootView, id);
      if (keepSkillGroup == null) {
        break missingId;
      }

      id = R.id.keep_skill_no;
      RadioButton keepSkillNo = ViewBindings.findChildViewById(rootView, id);
      if (keepSkillNo == null) {
        break missingId;
      }

      id = R.id.keep_skill_yes;
      RadioButton keepSkillYes = ViewBindings.findChildViewById(rootView, id);
      if (keepSkillYes == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ViewCopingSkillBinding((LinearLayout) rootView, copingSkill,
          copingSkillDescription, howManyGroup, howMuchDidItHelpContainer, howMuchOptions,
          keepSkillGroup, keepSkillNo, keepSkillYes);
    }
    // The id of the failed lookup becomes a package-qualified resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
