/*
 * Gives typed access to the views of the activity_share_documents layout, so callers avoid
 * repeated id lookups. Both inflate overloads create the view tree and pass its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up nine required children in a
 * fixed order and wraps the included throbber and toolbar layouts in their own bindings. It
 * returns one instance whose fields never change, or throws at the first missing child instead of
 * returning a partial binding.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityShareDocumentsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to RelativeLayout, so a tree whose top view
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView explainerTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noDocumentsTextView;

  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final RadioButton segmentedSharedWithYou;

  @NonNull
  public final RadioButton segmentedYours;

  @NonNull
  public final Button selectFileToUploadButton;

  /**
   * Holds the nested binding that ThrobberBinding.bind builds from the view with id throbber, not
   * that view itself.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityShareDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView explainerTextView, @NonNull ListView listView,
      @NonNull TextView noDocumentsTextView, @NonNull SegmentedGroup segmented,
      @NonNull RadioButton segmentedSharedWithYou, @NonNull RadioButton segmentedYours,
      @NonNull Button selectFileToUploadButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.explainerTextView = explainerTextView;
    this.listView = listView;
    this.noDocumentsTextView = noDocumentsTextView;
    this.segmented = segmented;
    this.segmentedSharedWithYou = segmentedSharedWithYou;
    this.segmentedYours = segmentedYours;
    this.selectFileToUploadButton = selectFileToUploadButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied; use the
    // three-argument overload when a container should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout's own root rather
    // than the parent, and attaching is done by addView below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDocumentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if listView is absent, the block stops there with id equal to R.id.listView and the
    // later views are never searched.
    missingId: {
      id = R.id.explainerTextView;
      TextView explainerTextView = ViewBindings.findChildViewById(rootView, id);
      if (explainerTextView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noDocumentsTextView;
      TextView noDocumentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDocumentsTextView == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.segmentedSharedWithYou;
      RadioButton segmentedSharedWithYou = ViewBindings.findChildViewById(rootView, id);
      if (segmentedSharedWithYou == null) {
        break missingId;
      }

      id = R.id.segmentedYours;
      RadioButton segmentedYours = ViewBindings.findChildViewById(rootView, id);
      if (segmentedYours == null) {
        break missingId;
      }

      id = R.id.selectFileToUploadButton;
      Button selectFileToUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFileToUploadButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Included layouts are fetched as a plain View and wrapped only after the null check, so
      // ThrobberBinding.bind never receives null.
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

      return new ActivityShareDocumentsBinding((RelativeLayout) rootView, explainerTextView,
          listView, noDocumentsTextView, segmented, segmentedSharedWithYou, segmentedYours,
          selectFileToUploadButton, binding_throbber, binding_toolbarLayout);
    }
    // Converts the stored numeric id to its resource name so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
