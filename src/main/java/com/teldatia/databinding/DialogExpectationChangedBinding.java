/*
 * Binds the dialog_expectation_changed layout: two text views, an OK button and an included
 * toolbar, which is held as a nested ToolbarBinding. Inflating goes through bind, which looks the
 * children up in a fixed order and stops at the first one that is absent, so the exception names
 * only that ID. The root must be a LinearLayout for the final cast to pass.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class DialogExpectationChangedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expectationHeader;

  @NonNull
  public final TextView expectationText;

  @NonNull
  public final Button okButton;

  /**
   * Holds a binding for the included toolbar rather than the raw View, so callers reach its
   * children through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private DialogExpectationChangedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expectationHeader, @NonNull TextView expectationText,
      @NonNull Button okButton, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.expectationHeader = expectationHeader;
    this.expectationText = expectationText;
    this.okButton = okButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpectationChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpectationChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind runs on the detached root; addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expectation_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpectationChangedBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.expectation_header;
      TextView expectationHeader = ViewBindings.findChildViewById(rootView, id);
      if (expectationHeader == null) {
        break missingId;
      }

      id = R.id.expectation_text;
      TextView expectationText = ViewBindings.findChildViewById(rootView, id);
      if (expectationText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because the included layout is wrapped afterwards, not cast.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new DialogExpectationChangedBinding((LinearLayout) rootView, expectationHeader,
          expectationText, okButton, binding_toolbarLayout);
    }
    // id still holds the ID that failed, for example R.id.ok_button when the first two were found,
    // and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
