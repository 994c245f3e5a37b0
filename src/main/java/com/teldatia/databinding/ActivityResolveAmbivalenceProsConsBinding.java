/*
 * Wraps the inflated pros-and-cons layout in typed references to its views, so callers don't
 * repeat view lookups. Callers either call inflate, which builds the layout and hands its root to
 * bind, or call bind on a root that is already inflated. bind checks each required child in a
 * fixed order and, once all are found, passes them to the private constructor, which keeps them in
 * final fields. getRoot then returns the root. The throbber and toolbar children are wrapped in
 * their own binding objects rather than kept as plain views.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

public final class ActivityResolveAmbivalenceProsConsBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot. bind casts whatever root it receives to
   * RelativeLayout, so a root of another type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView consHeaderLabel;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView prosHeaderLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollable;

  /**
   * Nested binding built from the throbber child, which gives typed access to the views inside
   * that included layout.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityResolveAmbivalenceProsConsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView consHeaderLabel,
      @NonNull LinearLayout contentContainer, @NonNull TextView descriptionLabel,
      @NonNull SoftKeyboardHandledLinearLayout mainView, @NonNull Button nextButton,
      @NonNull TextView prosHeaderLabel, @NonNull ScrollView scrollView,
      @NonNull LinearLayout scrollable, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.consHeaderLabel = consHeaderLabel;
    this.contentContainer = contentContainer;
    this.descriptionLabel = descriptionLabel;
    this.mainView = mainView;
    this.nextButton = nextButton;
    this.prosHeaderLabel = prosHeaderLabel;
    this.scrollView = scrollView;
    this.scrollable = scrollable;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolveAmbivalenceProsConsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolveAmbivalenceProsConsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand. A given parent still supplies the root's
    // layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_resolve_ambivalence_pros_cons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolveAmbivalenceProsConsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id being
    // sought, which skips the return and reaches the throw below. For example, if autotext and
    // consHeaderLabel are found but contentContainer is not, id is R.id.contentContainer when the
    // message is built.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.consHeaderLabel;
      TextView consHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (consHeaderLabel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.mainView;
      SoftKeyboardHandledLinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prosHeaderLabel;
      TextView prosHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (prosHeaderLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollable;
      LinearLayout scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // The throbber view that was found is handed to the nested binding, which resolves the views
      // inside it.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all eleven lookups succeed. The root is cast here, after its children
      // have been checked.
      return new ActivityResolveAmbivalenceProsConsBinding((RelativeLayout) rootView, autotext,
          consHeaderLabel, contentContainer, descriptionLabel, mainView, nextButton,
          prosHeaderLabel, scrollView, scrollable, binding_throbber, binding_toolbarLayout);
    }
    // Turns the numeric id into its full resource name, so the exception message names the missing
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
