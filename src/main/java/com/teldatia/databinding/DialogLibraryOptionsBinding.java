/*
 * Binds the dialog_library_options layout: a done button and a CheckboxContainerView under a
 * LinearLayout root. bind looks up the done button first and the container second, and returns
 * only when both exist. Both inflate overloads end in bind.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.review7.view.CheckboxContainerView;

public final class DialogLibraryOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Typed as the app's own CheckboxContainerView, so the view with this ID in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final CheckboxContainerView libraryOptionContainer;

  private DialogLibraryOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull CheckboxContainerView libraryOptionContainer) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.libraryOptionContainer = libraryOptionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflated root even when it is not attached; addView
   * attaches the root only when attachToParent is true.
   */
  @NonNull
  public static DialogLibraryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_library_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryOptionsBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.library_option_container;
      // A view with this ID but of another class fails with ClassCastException at this assignment
      // instead of taking the missing-ID path.
      CheckboxContainerView libraryOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryOptionContainer == null) {
        break missingId;
      }

      return new DialogLibraryOptionsBinding((LinearLayout) rootView, doneButton,
          libraryOptionContainer);
    }
    // Turns the failing numeric ID into its resource name, for example the
    // library_option_container entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
