/*
 * Binds the fragment_four_freq_questions layout: a LinearLayout holding four question TextViews
 * and four SegmentedGroup selectors, numbered 1 to 4. inflate inflates the layout unattached,
 * optionally adds the root to parent, and hands it to bind. bind looks up all eight views and
 * returns an instance only when every one is present, otherwise it throws naming the first id it
 * failed to find. No sub-layout bindings are used, so each field comes straight from a child
 * lookup.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentFourFreqQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each selector is held under its concrete SegmentedGroup type from the imported segmented
   * library, so callers need no cast to use it.
   */
  @NonNull
  public final SegmentedGroup freqSelector1;

  @NonNull
  public final SegmentedGroup freqSelector2;

  @NonNull
  public final SegmentedGroup freqSelector3;

  @NonNull
  public final SegmentedGroup freqSelector4;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  @NonNull
  public final TextView question4;

  private FragmentFourFreqQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup freqSelector1, @NonNull SegmentedGroup freqSelector2,
      @NonNull SegmentedGroup freqSelector3, @NonNull SegmentedGroup freqSelector4,
      @NonNull TextView question1, @NonNull TextView question2, @NonNull TextView question3,
      @NonNull TextView question4) {
    this.rootView = rootView;
    this.freqSelector1 = freqSelector1;
    this.freqSelector2 = freqSelector2;
    this.freqSelector3 = freqSelector3;
    this.freqSelector4 = freqSelector4;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourFreqQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourFreqQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back unattached so it can be bound; parent is dereferenced only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_four_freq_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourFreqQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // All four selectors are checked before any question. For example, if freq_selector2 and
    // question1 are both missing, id is R.id.freq_selector2 at the break and only that id is
    // reported.
    missingId: {
      id = R.id.freq_selector1;
      SegmentedGroup freqSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (freqSelector1 == null) {
        break missingId;
      }

      id = R.id.freq_selector2;
      SegmentedGroup freqSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (freqSelector2 == null) {
        break missingId;
      }

      id = R.id.freq_selector3;
      SegmentedGroup freqSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (freqSelector3 == null) {
        break missingId;
      }

      id = R.id.freq_selector4;
      SegmentedGroup freqSelector4 = ViewBindings.findChildViewById(rootView, id);
      if (freqSelector4 == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question4;
      TextView question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentFourFreqQuestionsBinding((LinearLayout) rootView, freqSelector1,
          freqSelector2, freqSelector3, freqSelector4, question1, question2, question3, question4);
    }
    // Reached only through a break; the int id is converted to its package:type/entry name so the
    // message points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
