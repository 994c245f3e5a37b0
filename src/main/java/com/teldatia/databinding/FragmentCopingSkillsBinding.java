/*
 * Binds the coping-skills layout, whose root is a LinearLayout, to typed references for its
 * checkbox container and picked-out skills text. Both inflate forms end in bind, which either
 * returns a binding with every view set or throws, so callers never see a null field.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;

public final class FragmentCopingSkillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final TextView pickedOutSkillsText;

  private FragmentCopingSkillsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckboxContainerView checkboxContainer, @NonNull TextView pickedOutSkillsText) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.pickedOutSkillsText = pickedOutSkillsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopingSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopingSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view; attaching is
    // done just below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_coping_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopingSkillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup so that, after a break, id names the first missing
    // view; with checkbox_container present but picked_out_skills_text absent, the message carries
    // the second name.
    missingId: {
      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.picked_out_skills_text;
      TextView pickedOutSkillsText = ViewBindings.findChildViewById(rootView, id);
      if (pickedOutSkillsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both views
      // were found.
      return new FragmentCopingSkillsBinding((LinearLayout) rootView, checkboxContainer,
          pickedOutSkillsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
