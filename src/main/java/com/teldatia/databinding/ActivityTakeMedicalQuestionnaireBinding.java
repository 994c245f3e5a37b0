/*
 * Gives typed access to the medical questionnaire screen, whose FrameLayout root holds the views
 * listed as fields, including an autocomplete field, a RecyclerView and the included throbber and
 * toolbar. The inflate overloads create the view tree and defer to bind. bind resolves nine
 * children in a fixed order, builds nested bindings for the two includes, and either returns a
 * fully populated instance or throws, naming the first absent id. No field can be null in a
 * returned instance.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityTakeMedicalQuestionnaireBinding implements ViewBinding {
  /**
   * Kept private with a FrameLayout type; callers reach it through getRoot, whose covariant return
   * type spares them a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final Button infoDoneButton;

  @NonNull
  public final TextView infoTextView;

  /**
   * The type is the app's own SoftKeyboardHandledLinearLayout, so bind throws ClassCastException
   * if the view under mainView's id is of another class.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout surveyContainer;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityTakeMedicalQuestionnaireBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout infoContainer,
      @NonNull Button infoDoneButton, @NonNull TextView infoTextView,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout surveyContainer, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.infoContainer = infoContainer;
    this.infoDoneButton = infoDoneButton;
    this.infoTextView = infoTextView;
    this.mainView = mainView;
    this.recyclerView = recyclerView;
    this.surveyContainer = surveyContainer;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when a parent is given, it only shapes the layout params the
    // inflater generates.
    View root = inflater.inflate(R.layout.activity_take_medical_questionnaire, parent, false);
    // A true value requires parent to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeMedicalQuestionnaireBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that the error path below can report exactly which lookup
    // failed.
    int id;
    // The lookup order is autotext, infoContainer, infoDoneButton, infoTextView, mainView,
    // recycler_view, surveyContainer, throbber, toolbar_layout; the first null ends the block.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoDoneButton;
      Button infoDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (infoDoneButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.surveyContainer;
      LinearLayout surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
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
      // Both nested bindings are built before the outer constructor runs, so the instance only
      // ever holds bindings that already exist.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root is cast to FrameLayout to match the field type; a layout with another root class
      // fails here.
      return new ActivityTakeMedicalQuestionnaireBinding((FrameLayout) rootView, autotext,
          infoContainer, infoDoneButton, infoTextView, mainView, recyclerView, surveyContainer,
          binding_throbber, binding_toolbarLayout);
    }
    // Runs only after a break; the message gives the resource name of the missing view rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
