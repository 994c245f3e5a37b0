/*
 * Binds the views of the invite_clinician_pre_reqs_with_avatars layout to typed fields. inflate
 * turns the layout resource into a view tree and hands its root to bind. bind finds each required
 * child by ID, stops at the first one missing, and otherwise passes them all to the private
 * constructor. The throbber and toolbar_layout children are not kept as views; each is wrapped in
 * its own ThrobberBinding or ToolbarBinding, and their inner views are reached through those
 * objects. Objects are built only through bind, so every field is set once and is non-null on any
 * built object.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.SoftKeyboardHandledLinearLayout;

/**
 * Gives direct access to the views of the invite_clinician_pre_reqs_with_avatars layout, so callers
 * need no findViewById.
 */
public final class InviteClinicianPreReqsWithAvatarsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar10;

  @NonNull
  public final ImageView avatar11;

  @NonNull
  public final ImageView avatar12;

  @NonNull
  public final ImageView avatar13;

  @NonNull
  public final ImageView avatar14;

  @NonNull
  public final ImageView avatar15;

  @NonNull
  public final ImageView avatar16;

  @NonNull
  public final ImageView avatar17;

  @NonNull
  public final ImageView avatar18;

  @NonNull
  public final ImageView avatar19;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar20;

  @NonNull
  public final ImageView avatar21;

  @NonNull
  public final ImageView avatar22;

  @NonNull
  public final ImageView avatar23;

  @NonNull
  public final ImageView avatar24;

  @NonNull
  public final ImageView avatar25;

  @NonNull
  public final ImageView avatar26;

  @NonNull
  public final ImageView avatar27;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView avatar5;

  @NonNull
  public final ImageView avatar6;

  @NonNull
  public final ImageView avatar7;

  @NonNull
  public final ImageView avatar8;

  @NonNull
  public final ImageView avatar9;

  @NonNull
  public final View avatarDivider;

  @NonNull
  public final HorizontalScrollView avatarScrollView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainViewport;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Arguments are positional and most share the ImageView type, so swapping two of them still
   * compiles but ties a field to the wrong view; this order must match the call at the end of
   * bind.
   */
  private InviteClinicianPreReqsWithAvatarsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar10, @NonNull ImageView avatar11, @NonNull ImageView avatar12,
      @NonNull ImageView avatar13, @NonNull ImageView avatar14, @NonNull ImageView avatar15,
      @NonNull ImageView avatar16, @NonNull ImageView avatar17, @NonNull ImageView avatar18,
      @NonNull ImageView avatar19, @NonNull ImageView avatar2, @NonNull ImageView avatar20,
      @NonNull ImageView avatar21, @NonNull ImageView avatar22, @NonNull ImageView avatar23,
      @NonNull ImageView avatar24, @NonNull ImageView avatar25, @NonNull ImageView avatar26,
      @NonNull ImageView avatar27, @NonNull ImageView avatar3, @NonNull ImageView avatar4,
      @NonNull ImageView avatar5, @NonNull ImageView avatar6, @NonNull ImageView avatar7,
      @NonNull ImageView avatar8, @NonNull ImageView avatar9, @NonNull View avatarDivider,
      @NonNull HorizontalScrollView avatarScrollView, @NonNull TextView infoText,
      @NonNull EditText lastNameEdit, @NonNull SoftKeyboardHandledLinearLayout mainViewport,
      @NonNull EditText nameEdit, @NonNull Button nextButton, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.avatar10 = avatar10;
    this.avatar11 = avatar11;
    this.avatar12 = avatar12;
    this.avatar13 = avatar13;
    this.avatar14 = avatar14;
    this.avatar15 = avatar15;
    this.avatar16 = avatar16;
    this.avatar17 = avatar17;
    this.avatar18 = avatar18;
    this.avatar19 = avatar19;
    this.avatar2 = avatar2;
    this.avatar20 = avatar20;
    this.avatar21 = avatar21;
    this.avatar22 = avatar22;
    this.avatar23 = avatar23;
    this.avatar24 = avatar24;
    this.avatar25 = avatar25;
    this.avatar26 = avatar26;
    this.avatar27 = avatar27;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.avatar7 = avatar7;
    this.avatar8 = avatar8;
    this.avatar9 = avatar9;
    this.avatarDivider = avatarDivider;
    this.avatarScrollView = avatarScrollView;
    this.infoText = infoText;
    this.lastNameEdit = lastNameEdit;
    this.mainViewport = mainViewport;
    this.nameEdit = nameEdit;
    this.nextButton = nextButton;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static InviteClinicianPreReqsWithAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteClinicianPreReqsWithAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a given parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.invite_clinician_pre_reqs_with_avatars, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and the binding it returns wraps this same
    // root.
    return bind(root);
  }

  @NonNull
  public static InviteClinicianPreReqsWithAvatarsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first required one that is missing is reported.
    int id;
    // The block's last statement returns, so control reaches the code after it only through a
    // break, which means a lookup came back null.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Lookups follow string order of the IDs: if avatar3 and avatar20 are both missing,
      // avatar20 is reported, because it is checked first.
      id = R.id.avatar10;
      // findChildViewById returns null when no child has this ID, which takes the break. A view of
      // another class under this ID makes this assignment throw a ClassCastException, because the
      // generic result is cast to ImageView here.
      ImageView avatar10 = ViewBindings.findChildViewById(rootView, id);
      if (avatar10 == null) {
        break missingId;
      }

      id = R.id.avatar11;
      ImageView avatar11 = ViewBindings.findChildViewById(rootView, id);
      if (avatar11 == null) {
        break missingId;
      }

      id = R.id.avatar12;
      ImageView avatar12 = ViewBindings.findChildViewById(rootView, id);
      if (avatar12 == null) {
        break missingId;
      }

      id = R.id.avatar13;
      ImageView avatar13 = ViewBindings.findChildViewById(rootView, id);
      if (avatar13 == null) {
        break missingId;
      }

      id = R.id.avatar14;
      ImageView avatar14 = ViewBindings.findChildViewById(rootView, id);
      if (avatar14 == null) {
        break missingId;
      }

      id = R.id.avatar15;
      ImageView avatar15 = ViewBindings.findChildViewById(rootView, id);
      if (avatar15 == null) {
        break missingId;
      }

      id = R.id.avatar16;
      ImageView avatar16 = ViewBindings.findChildViewById(rootView, id);
      if (avatar16 == null) {
        break missingId;
      }

      id = R.id.avatar17;
      ImageView avatar17 = ViewBindings.findChildViewById(rootView, id);
      if (avatar17 == null) {
        break missingId;
      }

      id = R.id.avatar18;
      ImageView avatar18 = ViewBindings.findChildViewById(rootView, id);
      if (avatar18 == null) {
        break missingId;
      }

      id = R.id.avatar19;
      ImageView avatar19 = ViewBindings.findChildViewById(rootView, id);
      if (avatar19 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar20;
      ImageView avatar20 = ViewBindings.findChildViewById(rootView, id);
      if (avatar20 == null) {
        break missingId;
      }

      id = R.id.avatar21;
      ImageView avatar21 = ViewBindings.findChildViewById(rootView, id);
      if (avatar21 == null) {
        break missingId;
      }

      id = R.id.avatar22;
      ImageView avatar22 = ViewBindings.findChildViewById(rootView, id);
      if (avatar22 == null) {
        break missingId;
      }

      id = R.id.avatar23;
      ImageView avatar23 = ViewBindings.findChildViewById(rootView, id);
      if (avatar23 == null) {
        break missingId;
      }

      id = R.id.avatar24;
      ImageView avatar24 = ViewBindings.findChildViewById(rootView, id);
      if (avatar24 == null) {
        break missingId;
      }

      id = R.id.avatar25;
      ImageView avatar25 = ViewBindings.findChildViewById(rootView, id);
      if (avatar25 == null) {
        break missingId;
      }

      id = R.id.avatar26;
      ImageView avatar26 = ViewBindings.findChildViewById(rootView, id);
      if (avatar26 == null) {
        break missingId;
      }

      id = R.id.avatar27;
      ImageView avatar27 = ViewBindings.findChildViewById(rootView, id);
      if (avatar27 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ImageView avatar4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar4 == null) {
        break missingId;
      }

      id = R.id.avatar5;
      ImageView avatar5 = ViewBindings.findChildViewById(rootView, id);
      if (avatar5 == null) {
        break missingId;
      }

      id = R.id.avatar6;
      ImageView avatar6 = ViewBindings.findChildViewById(rootView, id);
      if (avatar6 == null) {
        break missingId;
      }

      id = R.id.avatar7;
      ImageView avatar7 = ViewBindings.findChildViewById(rootView, id);
      if (avatar7 == null) {
        break missingId;
      }

      id = R.id.avatar8;
      ImageView avatar8 = ViewBindings.findChildViewById(rootView, id);
      if (avatar8 == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ImageView avatar9 = ViewBindings.findChildViewById(rootView, id);
      if (avatar9 == null) {
        break missingId;
      }

      id = R.id.avatarDivider;
      View avatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (avatarDivider == null) {
        break missingId;
      }

      id = R.id.avatarScrollView;
      HorizontalScrollView avatarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (avatarScrollView == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.lastNameEdit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.mainViewport;
      SoftKeyboardHandledLinearLayout mainViewport = ViewBindings.findChildViewById(rootView, id);
      if (mainViewport == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.throbber;
      // Looked up as a plain View because it is wrapped in a ThrobberBinding next rather than
      // stored as it is.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      // Wrapped right away, so the constructor receives the nested binding. Any further
      // requirements on this view are decided by ThrobberBinding.bind.
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // This is the last lookup, and it runs only when every earlier view was found.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when all 35 lookups succeeded; this is where rootView is cast to
      // RelativeLayout.
      return new InviteClinicianPreReqsWithAvatarsBinding((RelativeLayout) rootView, avatar10,
          avatar11, avatar12, avatar13, avatar14, avatar15, avatar16, avatar17, avatar18, avatar19,
          avatar2, avatar20, avatar21, avatar22, avatar23, avatar24, avatar25, avatar26, avatar27,
          avatar3, avatar4, avatar5, avatar6, avatar7, avatar8, avatar9, avatarDivider,
          avatarScrollView, infoText, lastNameEdit, mainViewport, nameEdit, nextButton,
          binding_throbber, binding_toolbarLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which is used only in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it, and inflate passes it on
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
