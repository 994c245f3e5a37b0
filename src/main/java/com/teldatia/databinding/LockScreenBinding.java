/*
 * Wraps the lock_screen view tree in typed final fields, so callers reach its passcode images,
 * buttons, text input and nested toolbar without searching. inflate builds the tree from
 * R.layout.lock_screen without attaching it, optionally adds it to the given parent, and always
 * passes the layout root to bind. bind resolves each child by ID beneath that root, wraps the
 * toolbar_layout view in a ToolbarBinding, and calls the private constructor, which only stores
 * what it is handed. Nothing is cached, so every inflate or bind call returns a new holder over
 * the views it was given.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

/**
 * Typed handle onto the lock_screen layout. Each field is looked up by its ID when bind runs.
 * outerContainer and the root are the same object.
 */
public final class LockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button biometricsButton;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView incorrectMessage;

  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final TextView passcodeLabel;

  @NonNull
  public final Button showKeyboardBackupButton;

  /**
   * Holds a nested binding, not a view: bind finds the view with ID toolbar_layout and hands it to
   * ToolbarBinding.bind, so the toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private LockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull Button biometricsButton, @NonNull ImageView char1, @NonNull ImageView char2,
      @NonNull ImageView char3, @NonNull ImageView char4, @NonNull EditText editText,
      @NonNull TextView incorrectMessage, @NonNull RelativeLayout outerContainer,
      @NonNull TextView passcodeLabel, @NonNull Button showKeyboardBackupButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.biometricsButton = biometricsButton;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.editText = editText;
    this.incorrectMessage = incorrectMessage;
    this.outerContainer = outerContainer;
    this.passcodeLabel = passcodeLabel;
    this.showKeyboardBackupButton = showKeyboardBackupButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lock_screen, parent, false);
    // Attaching here rather than in the inflater keeps root pointing at the lock_screen layout;
    // LayoutInflater.inflate with attachToRoot true would return the parent instead, and bind
    // would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.biometricsButton;
      Button biometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricsButton == null) {
        break missingId;
      }

      id = R.id.char1;
      ImageView char1 = ViewBindings.findChildViewById(rootView, id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char2;
      ImageView char2 = ViewBindings.findChildViewById(rootView, id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char3;
      ImageView char3 = ViewBindings.findChildViewById(rootView, id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char4;
      ImageView char4 = ViewBindings.findChildViewById(rootView, id);
      if (char4 == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.incorrectMessage;
      TextView incorrectMessage = ViewBindings.findChildViewById(rootView, id);
      if (incorrectMessage == null) {
        break missingId;
      }

      // findChildViewById searches only the views below the root, so the root's own ID can never
      // match and the root is cast directly instead. The cast sits between two lookups, so a root
      // that is not a RelativeLayout throws ClassCastException here, after the first eight
      // children were found and before passcodeLabel is checked.
      RelativeLayout outerContainer = (RelativeLayout) rootView;

      id = R.id.passcodeLabel;
      TextView passcodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLabel == null) {
        break missingId;
      }

      id = R.id.showKeyboardBackupButton;
      Button showKeyboardBackupButton = ViewBindings.findChildViewById(rootView, id);
      if (showKeyboardBackupButton == null) {
        break missingId;
      }

      // The ID name is toolbar_layout while the field is toolbarLayout, so a missing toolbar is
      // reported under toolbar_layout.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check passes; any exception ToolbarBinding.bind throws propagates
      // out of this method unchanged and skips the missing-view message below.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new LockScreenBinding((RelativeLayout) rootView, backgroundImage, biometricsButton,
          char1, char2, char3, char4, editText, incorrectMessage, outerContainer, passcodeLabel,
          showKeyboardBackupButton, binding_toolbarLayout);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null;
    // getResourceName turns it into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
