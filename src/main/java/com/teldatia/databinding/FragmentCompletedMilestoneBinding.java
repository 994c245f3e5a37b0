/*
 * Holds references to the fragment_completed_milestone screen under a ConstraintLayout root. It
 * includes the milestone name and description, a completed text, a KonfettiView, an ImageView
 * named paradeGif, and four buttons: close, oops, view next and view notes. The inflate methods
 * create the tree from that layout and hand it to bind, which looks up all nine children in
 * alphabetical order of their ids. bind returns a holder only when every child is present.
 * Otherwise it throws a NullPointerException with the resource name of the first missing id, so
 * the public fields never hold null.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentCompletedMilestoneBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView completedText;

  /**
   * A KonfettiView from the nl.dionsegijn.konfetti library. The view at the confetti id must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final KonfettiView confetti;

  @NonNull
  public final TextView milestoneDescription;

  @NonNull
  public final TextView milestoneName;

  @NonNull
  public final Button oopsButton;

  @NonNull
  public final ImageView paradeGif;

  @NonNull
  public final Button viewNextButton;

  @NonNull
  public final Button viewNotesButton;

  private FragmentCompletedMilestoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull TextView completedText,
      @NonNull KonfettiView confetti, @NonNull TextView milestoneDescription,
      @NonNull TextView milestoneName, @NonNull Button oopsButton, @NonNull ImageView paradeGif,
      @NonNull Button viewNextButton, @NonNull Button viewNotesButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.completedText = completedText;
    this.confetti = confetti;
    this.milestoneDescription = milestoneDescription;
    this.milestoneName = milestoneName;
    this.oopsButton = oopsButton;
    this.paradeGif = paradeGif;
    this.viewNextButton = viewNextButton;
    this.viewNotesButton = viewNotesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletedMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params without
    // attaching. The addView below does the attaching, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_completed_milestone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedMilestoneBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early is the only way to reach the throw below, and id then holds the id
    // of the lookup that returned null.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.completed_text;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.confetti;
      // Typed lookup: a view at this id that is not a KonfettiView fails here with
      // ClassCastException rather than with the missing-view message.
      KonfettiView confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.milestone_description;
      TextView milestoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDescription == null) {
        break missingId;
      }

      id = R.id.milestone_name;
      TextView milestoneName = ViewBindings.findChildViewById(rootView, id);
      if (milestoneName == null) {
        break missingId;
      }

      id = R.id.oops_button;
      Button oopsButton = ViewBindings.findChildViewById(rootView, id);
      if (oopsButton == null) {
        break missingId;
      }

      id = R.id.parade_gif;
      ImageView paradeGif = ViewBindings.findChildViewById(rootView, id);
      if (paradeGif == null) {
        break missingId;
      }

      id = R.id.view_next_button;
      Button viewNextButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNextButton == null) {
        break missingId;
      }

      id = R.id.view_notes_button;
      Button viewNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNotesButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new FragmentCompletedMilestoneBinding((ConstraintLayout) rootView, closeButton,
          completedText, confetti, milestoneDescription, milestoneName, oopsButton, paradeGif,
          viewNextButton, viewNotesButton);
    }
    // For example, if oops_button is absent, the first five lookups succeed, id is left at
    // oops_button, and the message names it even though the later three were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
