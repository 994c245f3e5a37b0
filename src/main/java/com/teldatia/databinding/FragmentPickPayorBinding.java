/*
 * Gives typed access to the views of the fragment_pick_payor layout, whose root is a LinearLayout
 * holding four buttons, a WebView, an AutoCompleteTextView, a TextView and a nested LinearLayout.
 * The inflate overloads create the tree and delegate to bind. bind looks up the eight children by
 * id in a fixed order and, if any is absent, throws with that view's resource name instead of
 * returning a partly filled binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentPickPayorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final WebView headerHtml;

  @NonNull
  public final AutoCompleteTextView insurerInput;

  @NonNull
  public final TextView insurerName;

  @NonNull
  public final Button notInsuredButton;

  @NonNull
  public final LinearLayout selectedContainer;

  @NonNull
  public final Button skipButton;

  /**
   * Private; every field is set once here, and bind calls this only after all eight lookups
   * succeed.
   */
  private FragmentPickPayorBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button doneButton, @NonNull WebView headerHtml,
      @NonNull AutoCompleteTextView insurerInput, @NonNull TextView insurerName,
      @NonNull Button notInsuredButton, @NonNull LinearLayout selectedContainer,
      @NonNull Button skipButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.headerHtml = headerHtml;
    this.insurerInput = insurerInput;
    this.insurerName = insurerName;
    this.notInsuredButton = notInsuredButton;
    this.selectedContainer = selectedContainer;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was inflated or passed to bind, for use as the fragment's
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentPickPayorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPayorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_pick_payor, parent, false);
    // When this is true, parent must be non-null, and the new root is added as its last child
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPayorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it to the error path.
    // With the order cancel_button to skip_button, if both done_button and skip_button are absent,
    // only done_button is reported.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.header_html;
      // findChildViewById returns a value of whatever type the variable declares, so a view of
      // another type under this id fails with ClassCastException, not with the missing-view error.
      WebView headerHtml = ViewBindings.findChildViewById(rootView, id);
      if (headerHtml == null) {
        break missingId;
      }

      id = R.id.insurer_input;
      AutoCompleteTextView insurerInput = ViewBindings.findChildViewById(rootView, id);
      if (insurerInput == null) {
        break missingId;
      }

      id = R.id.insurer_name;
      TextView insurerName = ViewBindings.findChildViewById(rootView, id);
      if (insurerName == null) {
        break missingId;
      }

      id = R.id.not_insured_button;
      Button notInsuredButton = ViewBindings.findChildViewById(rootView, id);
      if (notInsuredButton == null) {
        break missingId;
      }

      id = R.id.selected_container;
      LinearLayout selectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainer == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast without a check, on the expectation that the layout's top element is a
      // LinearLayout.
      return new FragmentPickPayorBinding((LinearLayout) rootView, cancelButton, doneButton,
          headerHtml, insurerInput, insurerName, notInsuredButton, selectedContainer, skipButton);
    }
    // Reached only through a break, when id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
