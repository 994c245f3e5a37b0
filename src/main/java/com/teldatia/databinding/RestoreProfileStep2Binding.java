/*
 * Binds the restore_profile_step_2 layout under a RelativeLayout root. It holds three yes/no
 * questions (canReceiveEmail, didSetupEmail and isSameEmail), each a SegmentedGroup with its two
 * RadioButtons, several LinearLayout sections, an email label, a MaterialEditText for a different
 * email, a scroll view, a thank-you text and a done section, plus nested bindings for the included
 * throbber and toolbar. inflate builds the view tree and hands its root to bind, which makes 21
 * lookups in field order and either returns a binding with every field set or throws for the first
 * id it cannot find. The class sets no visibility, text or listeners; it only holds references.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class RestoreProfileStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The yes and no sections of each question are separate layouts stored side by side; nothing
   * here links them to the state of the matching group.
   */
  @NonNull
  public final LinearLayout canReceiveEmailNoSection;

  @NonNull
  public final LinearLayout canReceiveEmailSection;

  /**
   * Each question is stored as three fields, the group and its two buttons, which bind finds
   * independently by id; it does not check that the buttons are children of their group.
   */
  @NonNull
  public final SegmentedGroup canReceiveEmailYesNo;

  /**
   * Field names drop the underscore of the resource ids: canReceiveEmailYesNo_No becomes
   * canReceiveEmailYesNoNo, and the _Yes id becomes canReceiveEmailYesNoYes.
   */
  @NonNull
  public final RadioButton canReceiveEmailYesNoNo;

  @NonNull
  public final RadioButton canReceiveEmailYesNoYes;

  @NonNull
  public final LinearLayout didSetupEmailNoSection;

  @NonNull
  public final SegmentedGroup didSetupEmailYesNo;

  @NonNull
  public final RadioButton didSetupEmailYesNoNo;

  @NonNull
  public final RadioButton didSetupEmailYesNoYes;

  @NonNull
  public final LinearLayout didSetupEmailYesSection;

  /**
   * Only stored here; this class reads and validates none of its text.
   */
  @NonNull
  public final MaterialEditText differentEmailEdit;

  @NonNull
  public final LinearLayout differentEmailSection;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final SegmentedGroup isSameEmailYesNo;

  @NonNull
  public final RadioButton isSameEmailYesNoNo;

  @NonNull
  public final RadioButton isSameEmailYesNoYes;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView thankyou;

  /**
   * Nested binding for the included throbber layout; its views are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbber;

  /**
   * Nested binding for the toolbar include, whose resource id is toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameters follow the same alphabetical order as the fields and as the lookups in bind.
   * Because the arguments are positional, a new view has to be added at the same place in the
   * signature, the assignments and the constructor call in bind, or two views of the same type
   * could be swapped silently.
   */
  private RestoreProfileStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout canReceiveEmailNoSection,
      @NonNull LinearLayout canReceiveEmailSection, @NonNull SegmentedGroup canReceiveEmailYesNo,
      @NonNull RadioButton canReceiveEmailYesNoNo, @NonNull RadioButton canReceiveEmailYesNoYes,
      @NonNull LinearLayout didSetupEmailNoSection, @NonNull SegmentedGroup didSetupEmailYesNo,
      @NonNull RadioButton didSetupEmailYesNoNo, @NonNull RadioButton didSetupEmailYesNoYes,
      @NonNull LinearLayout didSetupEmailYesSection,
      @NonNull MaterialEditText differentEmailEdit, @NonNull LinearLayout differentEmailSection,
      @NonNull LinearLayout done, @NonNull TextView emailLabel,
      @NonNull SegmentedGroup isSameEmailYesNo, @NonNull RadioButton isSameEmailYesNoNo,
      @NonNull RadioButton isSameEmailYesNoYes, @NonNull ScrollView scroll,
      @NonNull TextView thankyou, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.canReceiveEmailNoSection = canReceiveEmailNoSection;
    this.canReceiveEmailSection = canReceiveEmailSection;
    this.canReceiveEmailYesNo = canReceiveEmailYesNo;
    this.canReceiveEmailYesNoNo = canReceiveEmailYesNoNo;
    this.canReceiveEmailYesNoYes = canReceiveEmailYesNoYes;
    this.didSetupEmailNoSection = didSetupEmailNoSection;
    this.didSetupEmailYesNo = didSetupEmailYesNo;
    this.didSetupEmailYesNoNo = didSetupEmailYesNoNo;
    this.didSetupEmailYesNoYes = didSetupEmailYesNoYes;
    this.didSetupEmailYesSection = didSetupEmailYesSection;
    this.differentEmailEdit = differentEmailEdit;
    this.differentEmailSection = differentEmailSection;
    this.done = done;
    this.emailLabel = emailLabel;
    this.isSameEmailYesNo = isSameEmailYesNo;
    this.isSameEmailYesNoNo = isSameEmailYesNoNo;
    this.isSameEmailYesNoYes = isSameEmailYesNoYes;
    this.scroll = scroll;
    this.thankyou = thankyou;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreProfileStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no layout params from a parent; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreProfileStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached; addView runs only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.restore_profile_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreProfileStep2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // The first absent id ends the search. If only emailLabel and scroll were missing, the block
    // would break at emailLabel, the 14th lookup, and scroll would never be searched, so the
    // message names emailLabel alone.
    missingId: {
      id = R.id.canReceiveEmailNoSection;
      LinearLayout canReceiveEmailNoSection = ViewBindings.findChildViewById(rootView, id);
      if (canReceiveEmailNoSection == null) {
        break missingId;
      }

      id = R.id.canReceiveEmailSection;
      LinearLayout canReceiveEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (canReceiveEmailSection == null) {
        break missingId;
      }

      id = R.id.canReceiveEmailYesNo;
      SegmentedGroup canReceiveEmailYesNo = ViewBindings.findChildViewById(rootView, id);
      if (canReceiveEmailYesNo == null) {
        break missingId;
      }

      // The resource ids of the group's buttons keep their underscore, and a missing button is
      // reported under that name, for example canReceiveEmailYesNo_No.
      id = R.id.canReceiveEmailYesNo_No;
      RadioButton canReceiveEmailYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (canReceiveEmailYesNoNo == null) {
        break missingId;
      }

      id = R.id.canReceiveEmailYesNo_Yes;
      RadioButton canReceiveEmailYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (canReceiveEmailYesNoYes == null) {
        break missingId;
      }

      id = R.id.didSetupEmailNoSection;
      LinearLayout didSetupEmailNoSection = ViewBindings.findChildViewById(rootView, id);
      if (didSetupEmailNoSection == null) {
        break missingId;
      }

      id = R.id.didSetupEmailYesNo;
      SegmentedGroup didSetupEmailYesNo = ViewBindings.findChildViewById(rootView, id);
      if (didSetupEmailYesNo == null) {
        break missingId;
      }

      id = R.id.didSetupEmailYesNo_No;
      RadioButton didSetupEmailYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (didSetupEmailYesNoNo == null) {
        break missingId;
      }

      id = R.id.didSetupEmailYesNo_Yes;
      RadioButton didSetupEmailYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (didSetupEmailYesNoYes == null) {
        break missingId;
      }

      id = R.id.didSetupEmailYesSection;
      LinearLayout didSetupEmailYesSection = ViewBindings.findChildViewById(rootView, id);
      if (didSetupEmailYesSection == null) {
        break missingId;
      }

      id = R.id.differentEmailEdit;
      // The return type of findChildViewById is inferred from this variable, so a view of some
      // other class with this id fails here with a ClassCastException rather than with the
      // missing-view message.
      MaterialEditText differentEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (differentEmailEdit == null) {
        break missingId;
      }

      id = R.id.differentEmailSection;
      LinearLayout differentEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (differentEmailSection == null) {
        break missingId;
      }

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.isSameEmailYesNo;
      SegmentedGroup isSameEmailYesNo = ViewBindings.findChildViewById(rootView, id);
      if (isSameEmailYesNo == null) {
        break missingId;
      }

      id = R.id.isSameEmailYesNo_No;
      RadioButton isSameEmailYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (isSameEmailYesNoNo == null) {
        break missingId;
      }

      id = R.id.isSameEmailYesNo_Yes;
      RadioButton isSameEmailYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (isSameEmailYesNoYes == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.thankyou;
      TextView thankyou = ViewBindings.findChildViewById(rootView, id);
      if (thankyou == null) {
        break missingId;
      }

      // The throbber include is fetched as a plain View and checked for null before being handed
      // to ThrobberBinding.bind, so a missing include is reported under the id throbber.
      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // Looked up after every other view, so the toolbar is reported missing only when all 20
      // earlier lookups have succeeded.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root throws a
      // ClassCastException instead of the missing-view message.
      return new RestoreProfileStep2Binding((RelativeLayout) rootView, canReceiveEmailNoSection,
          canReceiveEmailSection, canReceiveEmailYesNo, canReceiveEmailYesNoNo,
          canReceiveEmailYesNoYes, didSetupEmailNoSection, didSetupEmailYesNo, didSetupEmailYesNoNo,
          didSetupEmailYesNoYes, didSetupEmailYesSection, differentEmailEdit,
          differentEmailSection, done, emailLabel, isSameEmailYesNo, isSameEmailYesNoNo,
          isSameEmailYesNoYes, scroll, thankyou, binding_throbber, binding_toolbarLayout);
    }
    // Turns the failing int id into its full resource name, so the message names the view, for
    // example ending in id/emailLabel when that label is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
