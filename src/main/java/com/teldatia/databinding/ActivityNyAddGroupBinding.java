/*
 * Connects the activity_ny_add_group layout to typed fields for thirteen required views. These
 * include an autocomplete field, two MaterialEditText fields, several buttons, a logo image, a
 * check box, a scroll view, a RecyclerView, and the included throbber and toolbar layouts. inflate
 * builds the tree and passes it to bind. bind looks up every ID in the alphabetical order of the
 * IDs, wraps the two included layouts in their own bindings, and throws naming the first ID not
 * found. An instance exists only when all thirteen lookups succeed, and it keeps those view
 * references in final fields.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNyAddGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText groupDescriptionEdit;

  @NonNull
  public final MaterialEditText groupNameEdit;

  @NonNull
  public final Button logoImageURLButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final CheckBox privateCheckBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button selectStockLogoButton;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button uploadLogoButton;

  /**
   * Private with fourteen parameters; bind passes them positionally, so any change here must be
   * mirrored in the argument order of the constructor call in bind.
   */
  private ActivityNyAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button doneButton,
      @NonNull MaterialEditText groupDescriptionEdit, @NonNull MaterialEditText groupNameEdit,
      @NonNull Button logoImageURLButton, @NonNull ImageView logoImageView,
      @NonNull CheckBox privateCheckBox, @NonNull ScrollView scrollView,
      @NonNull Button selectStockLogoButton, @NonNull RecyclerView tagsRecyclerView,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button uploadLogoButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.groupDescriptionEdit = groupDescriptionEdit;
    this.groupNameEdit = groupNameEdit;
    this.logoImageURLButton = logoImageURLButton;
    this.logoImageView = logoImageView;
    this.privateCheckBox = privateCheckBox;
    this.scrollView = scrollView;
    this.selectStockLogoButton = selectStockLogoButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.uploadLogoButton = uploadLogoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is left to the next step,
    // which must not run with a null parent.
    View root = inflater.inflate(R.layout.activity_ny_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyAddGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.groupDescriptionEdit;
      // MaterialEditText is a view class from a separate library; the generic lookup casts to it,
      // so the view with this ID must be that class or assignment throws ClassCastException.
      MaterialEditText groupDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.groupNameEdit;
      MaterialEditText groupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEdit == null) {
        break missingId;
      }

      id = R.id.logoImageURLButton;
      Button logoImageURLButton = ViewBindings.findChildViewById(rootView, id);
      if (logoImageURLButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.privateCheckBox;
      CheckBox privateCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privateCheckBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectStockLogoButton;
      Button selectStockLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (selectStockLogoButton == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      // The RecyclerView comes from androidx, so the layout's view with this ID must be that
      // class, not another list view.
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Both included layouts are bound before uploadLogoButton is checked, so when only that
      // button is missing, these nested bindings are built and then dropped as the method throws.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Last lookup: the IDs are checked alphabetically, and uploadLogoButton comes after
      // toolbar_layout.
      id = R.id.uploadLogoButton;
      Button uploadLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogoButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, matching the type getRoot returns.
      return new ActivityNyAddGroupBinding((RelativeLayout) rootView, autotext, doneButton,
          groupDescriptionEdit, groupNameEdit, logoImageURLButton, logoImageView, privateCheckBox,
          scrollView, selectStockLogoButton, tagsRecyclerView, binding_throbber,
          binding_toolbarLayout, uploadLogoButton);
    }
    // Example: a layout missing both privateCheckBox and tagsRecyclerView breaks at
    // privateCheckBox, since it is checked first, so only that resource name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
