/*
 * Binds the fragment_message_to_yourself layout, whose RelativeLayout root holds an edit text and
 * its wrapper, two text views, an image, a template container, a segmented group and two radio
 * buttons. inflate builds the tree, attaches it if asked, and passes the root to bind. bind looks
 * up the nine views by id in a fixed order. The first missing view ends binding with a
 * NullPointerException naming its resource, so a returned object has every field set.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentMessageToYourselfBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText messageEditText;

  @NonNull
  public final LinearLayout messageEditTextWrapper;

  @NonNull
  public final TextView para1Text;

  @NonNull
  public final TextView para2Text;

  @NonNull
  public final LinearLayout templateContainer;

  @NonNull
  public final ImageView turtleImage;

  @NonNull
  public final RadioButton useATemplateButton;

  /**
   * The group is bound as its own field, and each radio button is found by its own id rather than
   * through the group.
   */
  @NonNull
  public final SegmentedGroup writeOrTemplateGroup;

  @NonNull
  public final RadioButton writeYourOwnButton;

  /**
   * Private, so instances come only from bind after all nine lookups have succeeded.
   */
  private FragmentMessageToYourselfBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText messageEditText, @NonNull LinearLayout messageEditTextWrapper,
      @NonNull TextView para1Text, @NonNull TextView para2Text,
      @NonNull LinearLayout templateContainer, @NonNull ImageView turtleImage,
      @NonNull RadioButton useATemplateButton, @NonNull SegmentedGroup writeOrTemplateGroup,
      @NonNull RadioButton writeYourOwnButton) {
    this.rootView = rootView;
    this.messageEditText = messageEditText;
    this.messageEditTextWrapper = messageEditTextWrapper;
    this.para1Text = para1Text;
    this.para2Text = para2Text;
    this.templateContainer = templateContainer;
    this.turtleImage = turtleImage;
    this.useATemplateButton = useATemplateButton;
    this.writeOrTemplateGroup = writeOrTemplateGroup;
    this.writeYourOwnButton = writeYourOwnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageToYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageToYourselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Inflating with attach set to false returns the
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_message_to_yourself, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageToYourselfBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named below.
    int id;
    // Each failed lookup breaks out of this block, skipping the rest. For example, if para1_text
    // is missing, message_edit_text and its wrapper are found first, then the break skips the
    // other six and the error names para1_text.
    missingId: {
      id = R.id.message_edit_text;
      MaterialEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_edit_text_wrapper;
      LinearLayout messageEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (messageEditTextWrapper == null) {
        break missingId;
      }

      id = R.id.para1_text;
      TextView para1Text = ViewBindings.findChildViewById(rootView, id);
      if (para1Text == null) {
        break missingId;
      }

      id = R.id.para2_text;
      TextView para2Text = ViewBindings.findChildViewById(rootView, id);
      if (para2Text == null) {
        break missingId;
      }

      id = R.id.template_container;
      LinearLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateContainer == null) {
        break missingId;
      }

      id = R.id.turtle_image;
      ImageView turtleImage = ViewBindings.findChildViewById(rootView, id);
      if (turtleImage == null) {
        break missingId;
      }

      id = R.id.use_a_template_button;
      RadioButton useATemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (useATemplateButton == null) {
        break missingId;
      }

      id = R.id.write_or_template_group;
      // The generic lookup takes its type from this declaration, so a view with this id but
      // another class throws ClassCastException at this assignment.
      SegmentedGroup writeOrTemplateGroup = ViewBindings.findChildViewById(rootView, id);
      if (writeOrTemplateGroup == null) {
        break missingId;
      }

      id = R.id.write_your_own_button;
      RadioButton writeYourOwnButton = ViewBindings.findChildViewById(rootView, id);
      if (writeYourOwnButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentMessageToYourselfBinding((RelativeLayout) rootView, messageEditText,
          messageEditTextWrapper, para1Text, para2Text, templateContainer, turtleImage,
          useATemplateButton, writeOrTemplateGroup, writeYourOwnButton);
    }
    // id still holds the id of the lookup that broke out, resolved here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
