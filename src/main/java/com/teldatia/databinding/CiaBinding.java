/*
 * Binds the cia layout, a LinearLayout root, to twelve children: top and bottom ViewAnimators, a
 * content ViewFlipper, three instruction panels, a navBar, previous and next buttons, a question
 * label, an included toolbar and a wizard content area. inflate hands the inflated root to bind.
 * bind checks the ids in the fields' alphabetical order and builds the binding only when all are
 * found. The toolbar root is wrapped in its own ToolbarBinding, so its views are reached through
 * toolbarLayout rather than through a raw View.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomFlipper and topFlipper are typed as ViewAnimator, while contentFlipper is a ViewFlipper,
   * the ViewAnimator subclass that adds automatic flipping, so only contentFlipper exposes those
   * methods.
   */
  @NonNull
  public final ViewAnimator bottomFlipper;

  @NonNull
  public final ViewFlipper contentFlipper;

  @NonNull
  public final LinearLayout instructions1;

  @NonNull
  public final LinearLayout instructions2;

  @NonNull
  public final LinearLayout instructions3;

  /**
   * Here navBar is a plain LinearLayout, while CanadaHelplineBinding binds the same R.id.navBar to
   * a NavBar; the type depends on what each layout declares under that id.
   */
  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ViewAnimator topFlipper;

  @NonNull
  public final RelativeLayout wizardContent;

  private CiaBinding(@NonNull LinearLayout rootView, @NonNull ViewAnimator bottomFlipper,
      @NonNull ViewFlipper contentFlipper, @NonNull LinearLayout instructions1,
      @NonNull LinearLayout instructions2, @NonNull LinearLayout instructions3,
      @NonNull LinearLayout navBar, @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull TextView questionLabel, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ViewAnimator topFlipper, @NonNull RelativeLayout wizardContent) {
    this.rootView = rootView;
    this.bottomFlipper = bottomFlipper;
    this.contentFlipper = contentFlipper;
    this.instructions1 = instructions1;
    this.instructions2 = instructions2;
    this.instructions3 = instructions3;
    this.navBar = navBar;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.questionLabel = questionLabel;
    this.toolbarLayout = toolbarLayout;
    this.topFlipper = topFlipper;
    this.wizardContent = wizardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the root by hand keeps both overloads on one
    // path to bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiaBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_flipper;
      // Each lookup casts its result to the declared type, so a bottom_flipper that is not a
      // ViewAnimator throws ClassCastException rather than being reported as missing.
      ViewAnimator bottomFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bottomFlipper == null) {
        break missingId;
      }

      id = R.id.content_flipper;
      ViewFlipper contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.instructions_1;
      // All three instruction panels are required; a layout with only instructions_1 and
      // instructions_2 fails with instructions_3 named.
      LinearLayout instructions1 = ViewBindings.findChildViewById(rootView, id);
      if (instructions1 == null) {
        break missingId;
      }

      id = R.id.instructions_2;
      LinearLayout instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      id = R.id.instructions_3;
      LinearLayout instructions3 = ViewBindings.findChildViewById(rootView, id);
      if (instructions3 == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      TextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound before top_flipper and wizard_content are checked, so an exception
      // from ToolbarBinding.bind surfaces first even if those later views are also absent.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.top_flipper;
      ViewAnimator topFlipper = ViewBindings.findChildViewById(rootView, id);
      if (topFlipper == null) {
        break missingId;
      }

      id = R.id.wizard_content;
      RelativeLayout wizardContent = ViewBindings.findChildViewById(rootView, id);
      if (wizardContent == null) {
        break missingId;
      }

      // Example: if only wizard_content is missing, eleven lookups and the toolbar bind all run
      // before the break, and the message names wizard_content.
      return new CiaBinding((LinearLayout) rootView, bottomFlipper, contentFlipper, instructions1,
          instructions2, instructions3, navBar, nextButton, previousButton, questionLabel,
          binding_toolbarLayout, topFlipper, wizardContent);
    }
    // Gives a name such as com.teldatia:id/wizard_content rather than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a binding with a null field means every @NonNull field of a
    // returned CiaBinding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
