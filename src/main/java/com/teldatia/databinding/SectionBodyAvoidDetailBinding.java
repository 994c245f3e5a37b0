/*
 * Inflates the section_body_avoid_detail layout, or binds one already inflated, and keeps typed
 * references to four CheckedTextView options together with the LinearLayout root. Both inflate
 * overloads end in bind, which resolves the four views by id in a fixed order. The binding is only
 * built when all four are found, so its public fields are never null. Adding or removing an option
 * means changing the field, the constructor parameter and the lookup together.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class SectionBodyAvoidDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes;

  @NonNull
  public final CheckedTextView bodyAvoidDetailCheckBoxOther;

  /**
   * Only bind calls this constructor, once every lookup has succeeded, and the parameter order
   * must match the order in which bind passes the views.
   */
  private SectionBodyAvoidDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes,
      @NonNull CheckedTextView bodyAvoidDetailCheckBoxOther) {
    this.rootView = rootView;
    this.bodyAvoidDetailCheckBoxAvoidedBodyInMirror = bodyAvoidDetailCheckBoxAvoidedBodyInMirror;
    this.bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers = bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers;
    this.bodyAvoidDetailCheckBoxAvoidedTightClothes = bodyAvoidDetailCheckBoxAvoidedTightClothes;
    this.bodyAvoidDetailCheckBoxOther = bodyAvoidDetailCheckBoxOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent and false returns a detached view whose layout_ attributes
    // have not yet been applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true the following addView
    // does, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section_body_avoid_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyAvoidDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The four lookups run in the order mirror, physical contact, tight clothes, other, and id is
    // reassigned before each one. A failure breaks out holding exactly the id that was not found.
    // For example, with the mirror and physical-contact views present but tight clothes missing,
    // the message names bodyAvoidDetailCheckBox_avoided_tight_clothes, and the other view is never
    // searched.
    missingId: {
      id = R.id.bodyAvoidDetailCheckBox_avoided_body_in_mirror;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedBodyInMirror = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedBodyInMirror == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailCheckBox_avoided_physical_contact_with_others;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailCheckBox_avoided_tight_clothes;
      CheckedTextView bodyAvoidDetailCheckBoxAvoidedTightClothes = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxAvoidedTightClothes == null) {
        break missingId;
      }

      id = R.id.bodyAvoidDetailCheckBox_other;
      CheckedTextView bodyAvoidDetailCheckBoxOther = ViewBindings.findChildViewById(rootView, id);
      if (bodyAvoidDetailCheckBoxOther == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown before
      // any binding is returned.
      return new SectionBodyAvoidDetailBinding((LinearLayout) rootView,
          bodyAvoidDetailCheckBoxAvoidedBodyInMirror,
          bodyAvoidDetailCheckBoxAvoidedPhysicalContactWithOthers,
          bodyAvoidDetailCheckBoxAvoidedTightClothes, bodyAvoidDetailCheckBoxOther);
    }
    // getResourceName gives the "package:type/entry" form of the failed id, so the message shows
    // the layout's id name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
