/*
 * Holds typed references to eleven views inside a layout whose root is a RelativeLayout, including
 * two nested bindings, for the throbber and the toolbar, and two custom view types from the app's
 * util package. The inflate methods inflate R.layout.fragment_add_completed_activity and pass the
 * root to bind. bind resolves the ids in field order, wraps the two included views in their own
 * bindings as soon as each is found, and throws at the first id it cannot find. The references are
 * final and set once in the private constructor, which only bind reaches.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.LabelTickSeekBar;
import com.teldatia.util.cardview.WhenCardView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentAddCompletedActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editName;

  @NonNull
  public final LinearLayout enjoySection;

  /**
   * Declared with the app's own seek bar class, so the layout must use that class for
   * enjoy_seek_bar or the lookup's cast fails.
   */
  @NonNull
  public final LabelTickSeekBar enjoySeekBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final MaterialEditText thoughtsEdit;

  @NonNull
  public final LinearLayout thoughtsSection;

  /**
   * A nested binding built from the view found under R.id.throbber, not the raw view.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Same pattern as throbber: stores the ToolbarBinding made from the view with id toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WhenCardView whenSection;

  /**
   * Private, so every instance comes from bind after all eleven lookups have returned non-null.
   */
  private FragmentAddCompletedActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText editName,
      @NonNull LinearLayout enjoySection, @NonNull LabelTickSeekBar enjoySeekBar,
      @NonNull ScrollView scrollView, @NonNull Button selectButton,
      @NonNull MaterialEditText thoughtsEdit, @NonNull LinearLayout thoughtsSection,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull WhenCardView whenSection) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editName = editName;
    this.enjoySection = enjoySection;
    this.enjoySeekBar = enjoySeekBar;
    this.scrollView = scrollView;
    this.selectButton = selectButton;
    this.thoughtsEdit = thoughtsEdit;
    this.thoughtsSection = thoughtsSection;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.whenSection = whenSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCompletedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is detached and its layout attributes are not turned into
    // params, so the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCompletedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root; the parent only determines
    // the type of layout params.
    View root = inflater.inflate(R.layout.fragment_add_completed_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCompletedActivityBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // With ids checked in field order, a layout missing both scroll_view and when_section reports
    // only scroll_view, and the six ids after it are never searched.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.enjoy_section;
      LinearLayout enjoySection = ViewBindings.findChildViewById(rootView, id);
      if (enjoySection == null) {
        break missingId;
      }

      id = R.id.enjoy_seek_bar;
      // The assignment casts the lookup result to LabelTickSeekBar, so a plain SeekBar with this
      // id throws ClassCastException instead of breaking out.
      LabelTickSeekBar enjoySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (enjoySeekBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.thoughts_edit;
      MaterialEditText thoughtsEdit = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsEdit == null) {
        break missingId;
      }

      id = R.id.thoughts_section;
      LinearLayout thoughtsSection = ViewBindings.findChildViewById(rootView, id);
      if (thoughtsSection == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Wrapped right after the null check, so ThrobberBinding.bind runs before toolbar_layout and
      // when_section have been looked up.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The second nested binding runs before the last lookup, when_section.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.when_section;
      // Cast on assignment to the app's WhenCardView; a view of another class with this id throws
      // ClassCastException rather than being reported as missing.
      WhenCardView whenSection = ViewBindings.findChildViewById(rootView, id);
      if (whenSection == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root; any other root type throws ClassCastException here once
      // every lookup has passed.
      return new FragmentAddCompletedActivityBinding((RelativeLayout) rootView, doneButton,
          editName, enjoySection, enjoySeekBar, scrollView, selectButton, thoughtsEdit,
          thoughtsSection, binding_throbber, binding_toolbarLayout, whenSection);
    }
    // id holds the last id assigned before the break, giving a message such as "Missing required
    // view with ID: com.teldatia:id/when_section".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
