/*
 * Binds the edeq_done_research layout, exposing a done button, a navigation bar and three text
 * views: studyDoneP1, studyDoneP3 and studyDoneP5. Both inflate overloads hand the new root to
 * bind. bind checks those five ids in order and either returns a binding with every field set or
 * throws, naming the first absent id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class EdeqDoneResearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final TextView studyDoneP1;

  @NonNull
  public final TextView studyDoneP3;

  @NonNull
  public final TextView studyDoneP5;

  private EdeqDoneResearchBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull LinearLayout navBar, @NonNull TextView studyDoneP1, @NonNull TextView studyDoneP3,
      @NonNull TextView studyDoneP5) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.navBar = navBar;
    this.studyDoneP1 = studyDoneP1;
    this.studyDoneP3 = studyDoneP3;
    this.studyDoneP5 = studyDoneP5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdeqDoneResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdeqDoneResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than the parent. Attaching
    // afterwards keeps bind working on the right view.
    View root = inflater.inflate(R.layout.edeq_done_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdeqDoneResearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // A layout with no studyDoneP3 but the other four ids present fails with a message naming
    // studyDoneP3, since the earlier lookups all succeed first.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.studyDoneP1;
      TextView studyDoneP1 = ViewBindings.findChildViewById(rootView, id);
      if (studyDoneP1 == null) {
        break missingId;
      }

      id = R.id.studyDoneP3;
      TextView studyDoneP3 = ViewBindings.findChildViewById(rootView, id);
      if (studyDoneP3 == null) {
        break missingId;
      }

      id = R.id.studyDoneP5;
      TextView studyDoneP5 = ViewBindings.findChildViewById(rootView, id);
      if (studyDoneP5 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would throw ClassCastException at this cast.
      return new EdeqDoneResearchBinding((LinearLayout) rootView, doneButton, navBar, studyDoneP1,
          studyDoneP3, studyDoneP5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved just above, so it reads like
    // package:id/studyDoneP3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
