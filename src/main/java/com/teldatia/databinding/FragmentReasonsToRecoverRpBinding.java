/*
 * Gives typed access to the views of the fragment_reasons_to_recover_rp layout, whose root is a
 * RelativeLayout. Either inflate overload creates the tree and delegates to bind. bind finds six
 * required views by id in a fixed order and wraps the throbber subtree in a nested
 * ThrobberBinding. All results go to the private constructor. bind returns a fully populated
 * binding or throws for the first view it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentReasonsToRecoverRpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView introText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout shareWithTeamSection;

  @NonNull
  public final Button shareWithTreatmentTeamButton;

  /**
   * A nested binding over the throbber subtree rather than a single view; its inner views are
   * reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  private FragmentReasonsToRecoverRpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button editButton, @NonNull TextView introText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout shareWithTeamSection,
      @NonNull Button shareWithTreatmentTeamButton, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.introText = introText;
    this.recyclerView = recyclerView;
    this.shareWithTeamSection = shareWithTeamSection;
    this.shareWithTreatmentTeamButton = shareWithTreatmentTeamButton;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so inflate returns the layout root itself, not the parent. The parent,
    // if any, still supplies layout params, and attachment follows.
    View root = inflater.inflate(R.layout.fragment_reasons_to_recover_rp, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The checks run in declaration order, and the first failure breaks out with id set to it. If
    // intro_text and throbber were both missing, id would be R.id.intro_text, because intro_text
    // is checked first.
    missingId: {
      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareWithTeamSection;
      LinearLayout shareWithTeamSection = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTeamSection == null) {
        break missingId;
      }

      id = R.id.shareWithTreatmentTeamButton;
      Button shareWithTreatmentTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (shareWithTreatmentTeamButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // ThrobberBinding.bind runs only after the throbber view is known to be present; this is the
      // last lookup before construction.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentReasonsToRecoverRpBinding((RelativeLayout) rootView, editButton,
          introText, recyclerView, shareWithTeamSection, shareWithTreatmentTeamButton,
          binding_throbber);
    }
    // The recorded id is turned into its full resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
