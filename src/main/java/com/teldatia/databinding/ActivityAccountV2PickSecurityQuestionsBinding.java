/*
 * Gives typed access to the views of the activity_account_v2_pick_security_questions layout: a
 * done button, info text, a list view, two linear containers and two included layouts. The inflate
 * overloads create the layout and delegate to bind. bind resolves all seven children before
 * building the binding and otherwise throws, naming the first id it could not find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivityAccountV2PickSecurityQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView infoText;

  /**
   * Only the ListView itself; its adapter and rows are not held by this binding.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout onboardingHeading;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private, so the only way to obtain an instance is through bind, which constructs one only
   * after every argument was found.
   */
  private ActivityAccountV2PickSecurityQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull TextView infoText, @NonNull ListView listView,
      @NonNull LinearLayout mainContainer, @NonNull LinearLayout onboardingHeading,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.infoText = infoText;
    this.listView = listView;
    this.mainContainer = mainContainer;
    this.onboardingHeading = onboardingHeading;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountV2PickSecurityQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountV2PickSecurityQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching separate from inflation: parent, if given, only supplies
    // layout params, and the explicit addView attaches when asked.
    View root = inflater.inflate(R.layout.activity_account_v2_pick_security_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountV2PickSecurityQuestionsBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing one. For
    // example, if only mainContainer is missing, the first three lookups succeed and the message
    // names mainContainer.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.onboardingHeading;
      LinearLayout onboardingHeading = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeading == null) {
        break missingId;
      }

      id = R.id.throbber;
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
      // The resource id is toolbar_layout while the field is toolbarLayout; the include's root is
      // passed to ToolbarBinding.bind rather than stored.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityAccountV2PickSecurityQuestionsBinding((RelativeLayout) rootView, doneButton,
          infoText, listView, mainContainer, onboardingHeading, binding_throbber,
          binding_toolbarLayout);
    }
    // getResourceName reads the id's name from the root's resources, giving text such as
    // package:id/listView instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
