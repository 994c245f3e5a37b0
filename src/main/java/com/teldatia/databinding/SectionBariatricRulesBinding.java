/*
 * Inflates the section_bariatric_rules layout, or binds one already inflated, and keeps a
 * reference to the single StandardCheckboxContainerView inside it. Each inflate path ends in bind,
 * which looks the container up below the root and throws at once if it is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.StandardCheckboxContainerView;

public final class SectionBariatricRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardCheckboxContainerView bariatricRulesCheckboxContainer;

  private SectionBariatricRulesBinding(@NonNull LinearLayout rootView,
      @NonNull StandardCheckboxContainerView bariatricRulesCheckboxContainer) {
    this.rootView = rootView;
    this.bariatricRulesCheckboxContainer = bariatricRulesCheckboxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBariatricRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until
    // something adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBariatricRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the explicit addView below
    // does it instead. Asking to attach with a null parent therefore fails there.
    View root = inflater.inflate(R.layout.section_bariatric_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBariatricRulesBinding bind(@NonNull View rootView) {
    // The one lookup searches the root's descendants. If the container is missing, the error names
    // it as "<package>:id/bariatric_rules_checkbox_container" rather than returning a half-built
    // binding.
    int id = R.id.bariatric_rules_checkbox_container;
    StandardCheckboxContainerView bariatricRulesCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
    if (bariatricRulesCheckboxContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new SectionBariatricRulesBinding((LinearLayout) rootView,
        bariatricRulesCheckboxContainer);
  }
}
