/*
 * Gives typed access to the views of the activity_share_documents_select_file_to_upload layout,
 * including an editor from the MaterialEditText library and a progress bar with its own container.
 * The inflate overloads create the tree and pass its root to bind. bind checks eleven required
 * children in a fixed order and wraps the included throbber and toolbar layouts in nested
 * bindings. The resulting instance holds only final references, and a missing child makes bind
 * throw instead of returning.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityShareDocumentsSelectFileToUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelUploadButton;

  @NonNull
  public final Button chooseFileButton;

  /**
   * The lookup infers its result type from the variable it is assigned to. If the view with this
   * id is not a MaterialEditText, bind fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final MaterialEditText fileDescriptionEdit;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final TextView fileSizeLabel;

  @NonNull
  public final TextView noFileSelectedLabel;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final RelativeLayout uploadProgressContainer;

  private ActivityShareDocumentsSelectFileToUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelUploadButton, @NonNull Button chooseFileButton,
      @NonNull MaterialEditText fileDescriptionEdit, @NonNull TextView fileNameLabel,
      @NonNull TextView fileSizeLabel, @NonNull TextView noFileSelectedLabel,
      @NonNull ThrobberBinding throbber, @NonNull ToolbarBinding toolbarLayout,
      @NonNull Button uploadButton, @NonNull ProgressBar uploadProgressBar,
      @NonNull RelativeLayout uploadProgressContainer) {
    this.rootView = rootView;
    this.cancelUploadButton = cancelUploadButton;
    this.chooseFileButton = chooseFileButton;
    this.fileDescriptionEdit = fileDescriptionEdit;
    this.fileNameLabel = fileNameLabel;
    this.fileSizeLabel = fileSizeLabel;
    this.noFileSelectedLabel = noFileSelectedLabel;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
    this.uploadButton = uploadButton;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressContainer = uploadProgressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so layout params set on the layout's root element are dropped; callers
    // embedding the tree in a container should use the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root, not the parent,
    // and addView then attaches it when asked. parent may be null only when attachToParent is
    // false; otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_share_documents_select_file_to_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDocumentsSelectFileToUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out leaves it set to the first view not
    // found. With eleven lookups in sequence, a layout lacking both uploadButton and
    // uploadProgressBar reports only uploadButton, because the block exits at the ninth step.
    missingId: {
      id = R.id.cancelUploadButton;
      Button cancelUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadButton == null) {
        break missingId;
      }

      id = R.id.chooseFileButton;
      Button chooseFileButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseFileButton == null) {
        break missingId;
      }

      id = R.id.fileDescriptionEdit;
      MaterialEditText fileDescriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (fileDescriptionEdit == null) {
        break missingId;
      }

      id = R.id.fileNameLabel;
      TextView fileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileNameLabel == null) {
        break missingId;
      }

      id = R.id.fileSizeLabel;
      TextView fileSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeLabel == null) {
        break missingId;
      }

      id = R.id.noFileSelectedLabel;
      TextView noFileSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (noFileSelectedLabel == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ThrobberBinding.bind always receives an existing
      // view.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.uploadProgressContainer;
      RelativeLayout uploadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, which matches getRoot's return type;
      // any other root type fails here with a ClassCastException.
      return new ActivityShareDocumentsSelectFileToUploadBinding((RelativeLayout) rootView,
          cancelUploadButton, chooseFileButton, fileDescriptionEdit, fileNameLabel, fileSizeLabel,
          noFileSelectedLabel, binding_throbber, binding_toolbarLayout, uploadButton,
          uploadProgressBar, uploadProgressContainer);
    }
    // Resolved to a resource name so the exception message identifies the missing view, such as
    // the uploadButton entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
