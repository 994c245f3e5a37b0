/*
 * Gives typed access to the three labels of the shared_document_list_view_item layout: date, file
 * name and file size, under a LinearLayout root. inflate builds the tree from that layout, and
 * bind finds each label. Every label is required; the first one not found stops binding with a
 * NullPointerException naming its resource.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SharedDocumentListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView fileNameLabel;

  @NonNull
  public final TextView fileSizeLabel;

  /**
   * Private, so bind is the only caller, after all three labels have been found.
   */
  private SharedDocumentListViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView fileNameLabel, @NonNull TextView fileSizeLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.fileNameLabel = fileNameLabel;
    this.fileSizeLabel = fileSizeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. When attachToParent is true, parent must not be
    // null, because the view is added by hand.
    View root = inflater.inflate(R.layout.shared_document_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedDocumentListViewItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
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

      // The cast throws a ClassCastException unless the layout's root is a LinearLayout.
      return new SharedDocumentListViewItemBinding((LinearLayout) rootView, dateLabel, fileNameLabel,
          fileSizeLabel);
    }
    // The failed id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
