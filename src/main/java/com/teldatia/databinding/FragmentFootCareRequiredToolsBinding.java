/*
 * Binds the fragment_foot_care_required_tools layout: a LinearLayout root with a checkbox
 * container, a next button, an included toolbar and a top text. inflate inflates the layout
 * without attaching, adds it to parent only when asked, and delegates to bind. bind finds each
 * child by id in order, wraps the toolbar view in ToolbarBinding, and constructs the binding only
 * when all four are present.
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
import com.teldatia.review7.view.CheckboxContainerView;

public final class FragmentFootCareRequiredToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckboxContainerView, unlike the check-in binding, which reads the same
   * checkbox_container id as StandardCheckboxContainerView. The type each lookup expects comes
   * from the variable it is assigned to.
   */
  @NonNull
  public final CheckboxContainerView checkboxContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topText;

  private FragmentFootCareRequiredToolsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckboxContainerView checkboxContainer, @NonNull Button nextButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView topText) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootCareRequiredToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootCareRequiredToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout root; it
    // is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foot_care_required_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootCareRequiredToolsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing view, checked in
    // the order checkbox_container, next_button, toolbar_layout, top_text.
    missingId: {
      id = R.id.checkbox_container;
      CheckboxContainerView checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's view is non-null at this point, and its children are bound by
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentFootCareRequiredToolsBinding((LinearLayout) rootView, checkboxContainer,
          nextButton, binding_toolbarLayout, topText);
    }
    // Reached only by a break; the id is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
