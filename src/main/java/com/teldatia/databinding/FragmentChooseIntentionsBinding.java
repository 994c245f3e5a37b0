/*
 * Binds the fragment_choose_intentions layout, whose ScrollView root holds a top image, a
 * MaterialEditText for intentions, select and done buttons, and an included toolbar. Callers
 * either use one of the two inflate methods, both of which end in bind, or bind an existing root.
 * bind checks the five children in declaration order and wraps the toolbar include in a
 * ToolbarBinding. It throws naming the first id it cannot find.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class FragmentChooseIntentionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Declared with its fully qualified type, so the file needs no import for the edit-text class.
   */
  @NonNull
  public final com.rengwuxian.materialedittext.MaterialEditText intentionsEdit;

  @NonNull
  public final Button selectIntentionButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView topImage;

  private FragmentChooseIntentionsBinding(@NonNull ScrollView rootView,
      @NonNull Button doneButton,
      @NonNull com.rengwuxian.materialedittext.MaterialEditText intentionsEdit,
      @NonNull Button selectIntentionButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.intentionsEdit = intentionsEdit;
    this.selectIntentionButton = selectIntentionButton;
    this.toolbarLayout = toolbarLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseIntentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseIntentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The conditional addView below attaches the
    // root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_intentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseIntentionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.intentions_edit;
      // The generic lookup takes its MaterialEditText type from this declaration, so a plain
      // EditText at this id fails the assignment with ClassCastException.
      com.rengwuxian.materialedittext.MaterialEditText intentionsEdit = ViewBindings.findChildViewById(rootView, id);
      if (intentionsEdit == null) {
        break missingId;
      }

      id = R.id.select_intention_button;
      Button selectIntentionButton = ViewBindings.findChildViewById(rootView, id);
      if (selectIntentionButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // topImage is looked up last, so it is reported missing only when the four views before it
      // exist.
      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new FragmentChooseIntentionsBinding((ScrollView) rootView, doneButton, intentionsEdit,
          selectIntentionButton, binding_toolbarLayout, topImage);
    }
    // Builds the message from the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
