/*
 * Binds the coping tactic detail layout to typed fields: the name, description and examples
 * inputs, an auto-complete text view, the add, delete and done buttons, an edit bar container, two
 * list views and an included toolbar. inflate creates the layout and passes its root to bind. bind
 * looks up all eleven required children, turns the toolbar view into its own ToolbarBinding, and
 * throws with the missing view's resource name if any lookup returns null. Fields are final and
 * set once, so the bound views stay fixed for the life of the binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class CopingTacticDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addTacticButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button deleteTacticButton;

  @NonNull
  public final MaterialEditText descriptionEdit;

  @NonNull
  public final Button doneTacticButton;

  @NonNull
  public final RelativeLayout editBar;

  @NonNull
  public final MaterialEditText examplesEdit;

  @NonNull
  public final MaterialEditText nameEdit;

  /**
   * Held as a ListView, so the view with this ID must be a ListView or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ListView showConditionsListButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ListView useTemplateListButton;

  /**
   * Private, so every instance passes through bind's checks and no field can be null.
   */
  private CopingTacticDetailBinding(@NonNull FrameLayout rootView, @NonNull Button addTacticButton,
      @NonNull AutoCompleteTextView autotext, @NonNull Button deleteTacticButton,
      @NonNull MaterialEditText descriptionEdit, @NonNull Button doneTacticButton,
      @NonNull RelativeLayout editBar, @NonNull MaterialEditText examplesEdit,
      @NonNull MaterialEditText nameEdit, @NonNull ListView showConditionsListButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ListView useTemplateListButton) {
    this.rootView = rootView;
    this.addTacticButton = addTacticButton;
    this.autotext = autotext;
    this.deleteTacticButton = deleteTacticButton;
    this.descriptionEdit = descriptionEdit;
    this.doneTacticButton = doneTacticButton;
    this.editBar = editBar;
    this.examplesEdit = examplesEdit;
    this.nameEdit = nameEdit;
    this.showConditionsListButton = showConditionsListButton;
    this.toolbarLayout = toolbarLayout;
    this.useTemplateListButton = useTemplateListButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView means the method returns the detail layout's
    // root in both cases. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.coping_tactic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order and each assigns id first. The first null breaks out with id
    // set to that view, and later views are not checked.
    missingId: {
      id = R.id.addTacticButton;
      Button addTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (addTacticButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.deleteTacticButton;
      Button deleteTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteTacticButton == null) {
        break missingId;
      }

      id = R.id.descriptionEdit;
      MaterialEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.doneTacticButton;
      Button doneTacticButton = ViewBindings.findChildViewById(rootView, id);
      if (doneTacticButton == null) {
        break missingId;
      }

      id = R.id.editBar;
      RelativeLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.examplesEdit;
      MaterialEditText examplesEdit = ViewBindings.findChildViewById(rootView, id);
      if (examplesEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      MaterialEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.showConditionsListButton;
      ListView showConditionsListButton = ViewBindings.findChildViewById(rootView, id);
      if (showConditionsListButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound before useTemplateListButton is looked up. A fault inside the toolbar
      // layout is therefore reported even when that list view is also missing.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.useTemplateListButton;
      ListView useTemplateListButton = ViewBindings.findChildViewById(rootView, id);
      if (useTemplateListButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view message.
      return new CopingTacticDetailBinding((FrameLayout) rootView, addTacticButton, autotext,
          deleteTacticButton, descriptionEdit, doneTacticButton, editBar, examplesEdit, nameEdit,
          showConditionsListButton, binding_toolbarLayout, useTemplateListButton);
    }
    // If every lookup up to nameEdit succeeds but showConditionsListButton is absent, id holds
    // that view's ID here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
