/*
 * Gives typed access to the section_intrusive_thoughts layout: a CheckBox, a SeekBar and an inner
 * LinearLayout beneath a LinearLayout root. The short inflate passes a null parent and no attach
 * to the full one, which inflates and then calls bind. bind resolves the children one by one in
 * declaration order and constructs the binding only after all three are found; any missing child
 * ends the call with a NullPointerException naming its resource id.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionIntrusiveThoughtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox intrusiveThoughtsCheckbox;

  @NonNull
  public final SeekBar intrusiveThoughtsScale;

  @NonNull
  public final LinearLayout intrusiveThoughtsScaleBox;

  private SectionIntrusiveThoughtsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox intrusiveThoughtsCheckbox, @NonNull SeekBar intrusiveThoughtsScale,
      @NonNull LinearLayout intrusiveThoughtsScaleBox) {
    this.rootView = rootView;
    this.intrusiveThoughtsCheckbox = intrusiveThoughtsCheckbox;
    this.intrusiveThoughtsScale = intrusiveThoughtsScale;
    this.intrusiveThoughtsScaleBox = intrusiveThoughtsScaleBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false, with parent used only
    // for layout params; the attach that follows on request requires parent to be non-null.
    View root = inflater.inflate(R.layout.section_intrusive_thoughts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionIntrusiveThoughtsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its id for the error message.
    int id;
    // A break jumps past the return to the throw with id unchanged; if the check box is missing,
    // id is R.id.intrusiveThoughtsCheckbox and the scale lookups never run.
    missingId: {
      id = R.id.intrusiveThoughtsCheckbox;
      CheckBox intrusiveThoughtsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsCheckbox == null) {
        break missingId;
      }

      id = R.id.intrusiveThoughtsScale;
      SeekBar intrusiveThoughtsScale = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsScale == null) {
        break missingId;
      }

      id = R.id.intrusiveThoughtsScaleBox;
      LinearLayout intrusiveThoughtsScaleBox = ViewBindings.findChildViewById(rootView, id);
      if (intrusiveThoughtsScaleBox == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new SectionIntrusiveThoughtsBinding((LinearLayout) rootView,
          intrusiveThoughtsCheckbox, intrusiveThoughtsScale, intrusiveThoughtsScaleBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
