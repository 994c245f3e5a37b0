/*
 * Binds the message-writing layout to typed fields. inflate loads the layout resource and hands
 * its root to bind, which looks up each required child by ID in a fixed order and stops at the
 * first one that is absent. A binding is therefore either complete, with every field set, or never
 * created. Callers read the widgets through the public final fields and use getRoot to place the
 * tree on screen.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAppreciationLetterWriteMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the interface method can return the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final MaterialEditText editMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton templateButton;

  @NonNull
  public final SegmentedGroup writeOrTemplateGroup;

  @NonNull
  public final RadioButton writeOwnButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what
   * keeps every field non-null.
   */
  private FragmentAppreciationLetterWriteMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button doneButton, @NonNull MaterialEditText editMessage,
      @NonNull RecyclerView recyclerView, @NonNull RadioButton templateButton,
      @NonNull SegmentedGroup writeOrTemplateGroup, @NonNull RadioButton writeOwnButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.editMessage = editMessage;
    this.recyclerView = recyclerView;
    this.templateButton = templateButton;
    this.writeOrTemplateGroup = writeOrTemplateGroup;
    this.writeOwnButton = writeOwnButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppreciationLetterWriteMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppreciationLetterWriteMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout parameters, and the root
    // is attached below instead. A true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_appreciation_letter_write_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppreciationLetterWriteMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.edit_message;
      MaterialEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.template_button;
      RadioButton templateButton = ViewBindings.findChildViewById(rootView, id);
      if (templateButton == null) {
        break missingId;
      }

      id = R.id.write_or_template_group;
      SegmentedGroup writeOrTemplateGroup = ViewBindings.findChildViewById(rootView, id);
      if (writeOrTemplateGroup == null) {
        break missingId;
      }

      id = R.id.write_own_button;
      RadioButton writeOwnButton = ViewBindings.findChildViewById(rootView, id);
      if (writeOwnButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other view type throws
      // ClassCastException here.
      return new FragmentAppreciationLetterWriteMessageBinding((LinearLayout) rootView, doneButton,
          editMessage, recyclerView, templateButton, writeOrTemplateGroup, writeOwnButton);
    }
    // Reached only through a break, so id still holds the ID of the first view not found. For
    // example, if edit_message is absent the message names that ID, and doneButton, already found,
    // is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
