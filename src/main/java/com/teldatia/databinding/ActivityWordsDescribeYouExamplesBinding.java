/*
 * Inflates or wraps the activity_words_describe_you_examples layout and checks seven required
 * children in a fixed order before exposing them. One of them is typed as the custom
 * SoftKeyboardHandledLinearLayout, and two more become nested ThrobberBinding and ToolbarBinding
 * objects. Both inflate overloads end in bind, the single caller of the private constructor. bind
 * either returns a binding with every field set or throws for the first ID it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

/**
 * Typed handle onto the activity_words_describe_you_examples layout. Each field is looked up by its
 * ID when bind runs.
 */
public final class ActivityWordsDescribeYouExamplesBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; getRoot is the only way to
   * read it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText exampleEdit;

  @NonNull
  public final TextView exampleLabel;

  /**
   * Typed as the custom layout class, so bind's assignment casts to it, and a plain LinearLayout
   * under the mainView ID throws ClassCastException.
   */
  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityWordsDescribeYouExamplesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull EditText exampleEdit, @NonNull TextView exampleLabel,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull RadioGroup radioGroup,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.exampleEdit = exampleEdit;
    this.exampleLabel = exampleLabel;
    this.mainView = mainView;
    this.radioGroup = radioGroup;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is built detached, and no parent
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_words_describe_you_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root itself, never the parent, whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityWordsDescribeYouExamplesBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported: with both doneButton and
      // radioGroup absent, only doneButton is named, because bind stops at the first failure.
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.exampleEdit;
      EditText exampleEdit = ViewBindings.findChildViewById(rootView, id);
      if (exampleEdit == null) {
        break missingId;
      }

      id = R.id.exampleLabel;
      TextView exampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (exampleLabel == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber binding is created before toolbar_layout is checked, so an exception thrown
      // inside ThrobberBinding.bind comes ahead of a missing toolbar.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a RelativeLayout; any other root fails here.
      return new ActivityWordsDescribeYouExamplesBinding((RelativeLayout) rootView, doneButton,
          exampleEdit, exampleLabel, mainView, radioGroup, binding_throbber, binding_toolbarLayout);
    }
    // Example: if exampleLabel is missing, id was last set to R.id.exampleLabel, so the message
    // names that ID and mainView and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
