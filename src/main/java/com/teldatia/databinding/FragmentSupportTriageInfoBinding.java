/*
 * Binds the support triage info layout. inflate builds the view tree from
 * fragment_support_triage_info and hands it to bind. bind finds two buttons, the included toolbar
 * and a web view by id, and wraps them with the LinearLayout root in one holder. Every field is
 * final and set once in the constructor, so each binding describes exactly one inflated tree.
 * Whether the caller inflates fresh or binds a tree inflated elsewhere, a missing child ends in a
 * NullPointerException naming the absent id, never in a binding with null fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentSupportTriageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answersItButton;

  @NonNull
  public final Button didntHelpButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentSupportTriageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button answersItButton, @NonNull Button didntHelpButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.answersItButton = answersItButton;
    this.didntHelpButton = didntHelpButton;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it; attaching happens below only on request, and then parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_support_triage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's resource id.
    int id;
    missingId: {
      id = R.id.answers_it_button;
      Button answersItButton = ViewBindings.findChildViewById(rootView, id);
      if (answersItButton == null) {
        break missingId;
      }

      id = R.id.didnt_help_button;
      Button didntHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (didntHelpButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view is handed to ToolbarBinding.bind and kept
      // as a nested binding rather than a plain view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSupportTriageInfoBinding((LinearLayout) rootView, answersItButton,
          didntHelpButton, binding_toolbarLayout, webView);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
