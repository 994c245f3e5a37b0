/*
 * Wraps the dialog_enter_barcode layout, a ConstraintLayout root containing one required
 * MaterialEditText. inflate creates the tree and attaches it to a parent only on request. bind
 * finds the edit text by ID, casts the root and returns the holder, or throws a
 * NullPointerException naming the ID when the field is absent.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class DialogEnterBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText barcodeEdit;

  private DialogEnterBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText barcodeEdit) {
    this.rootView = rootView;
    this.barcodeEdit = barcodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout root rather than the parent, and
    // bind depends on that.
    View root = inflater.inflate(R.layout.dialog_enter_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterBarcodeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.barcodeEdit;
      MaterialEditText barcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (barcodeEdit == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException.
      return new DialogEnterBarcodeBinding((ConstraintLayout) rootView, barcodeEdit);
    }
    // Reached only via the break, with id still set to barcodeEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
