/*
 * Holds the views of the activity_settings_compliance_region layout: an auto-complete text field,
 * two checkboxes each with its own LinearLayout wrapper, a warning text and two included
 * sub-layouts. inflate creates the tree and delegates to bind, which checks the eight ids in a
 * fixed order and stops at the first one that is absent. As a result, a returned object has every
 * field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class ActivitySettingsComplianceRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final CheckBox europeCheckBox;

  @NonNull
  public final LinearLayout europeCheckBoxWrapper;

  @NonNull
  public final CheckBox nonEuropeCheckBox;

  /**
   * This is kept as its own field alongside nonEuropeCheckBox, and bind requires both ids to
   * resolve.
   */
  @NonNull
  public final LinearLayout nonEuropeCheckBoxWrapper;

  /**
   * This is typed ThrobberBinding, unlike the ThrobberLowerBinding used by the word-selection
   * screen binding.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView warningParagraph;

  private ActivitySettingsComplianceRegionBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull CheckBox europeCheckBox,
      @NonNull LinearLayout europeCheckBoxWrapper, @NonNull CheckBox nonEuropeCheckBox,
      @NonNull LinearLayout nonEuropeCheckBoxWrapper, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView warningParagraph) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.europeCheckBox = europeCheckBox;
    this.europeCheckBoxWrapper = europeCheckBoxWrapper;
    this.nonEuropeCheckBox = nonEuropeCheckBox;
    this.nonEuropeCheckBoxWrapper = nonEuropeCheckBoxWrapper;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.warningParagraph = warningParagraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling the three-argument form with a null parent and false keeps the root detached, with
    // no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout parameters. The root is
    // attached by addView afterwards, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_settings_compliance_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsComplianceRegionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id the exception names when several are absent. If both autotext
    // and warningParagraph are missing, only autotext is reported because its check runs first.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.europeCheckBox;
      CheckBox europeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (europeCheckBox == null) {
        break missingId;
      }

      id = R.id.europeCheckBoxWrapper;
      LinearLayout europeCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (europeCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.id.nonEuropeCheckBox;
      CheckBox nonEuropeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nonEuropeCheckBox == null) {
        break missingId;
      }

      id = R.id.nonEuropeCheckBoxWrapper;
      LinearLayout nonEuropeCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nonEuropeCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Included layouts are found as a plain View and then wrapped by their own binding's bind
      // call before the next lookup runs.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.warningParagraph;
      TextView warningParagraph = ViewBindings.findChildViewById(rootView, id);
      if (warningParagraph == null) {
        break missingId;
      }

      return new ActivitySettingsComplianceRegionBinding((RelativeLayout) rootView, autotext,
          europeCheckBox, europeCheckBoxWrapper, nonEuropeCheckBox, nonEuropeCheckBoxWrapper,
          binding_throbber, binding_toolbarLayout, warningParagraph);
    }
    // This is reached only after a break, so id holds the failing view's id; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
