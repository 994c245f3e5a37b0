/*
 * Maps the fragment_add_person_or_animal layout onto typed, final fields so callers reach each
 * view without looking it up themselves. Both inflate overloads create the view tree and hand its
 * root to bind. bind finds every required child by ID and wraps the toolbar subtree in its own
 * ToolbarBinding. Only after all of that does it call the private constructor. A binding therefore
 * exists only when every lookup succeeded; on a failed lookup bind throws instead of returning a
 * partly filled object. getRoot returns the RelativeLayout at the top of the tree, which is what a
 * caller attaches or returns as its view.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;
import com.teldatia.util.SegmentedYesNo;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentAddPersonOrAnimalBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed through getRoot, so the ViewBinding
   * contract and the typed accessor share one reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout beaconAlertLayout;

  @NonNull
  public final SegmentedYesNo beaconAlertSelector;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final RadioButton declineButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView hiddenIcon;

  @NonNull
  public final SegmentedGroup influenceSelector;

  @NonNull
  public final MaterialEditText mobilePhoneNumber;

  @NonNull
  public final Button modifyRelationshipButton;

  @NonNull
  public final MaterialEditText name;

  @NonNull
  public final RadioButton neutralButton;

  @NonNull
  public final RadioButton noButton;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView positiveInfluenceText;

  @NonNull
  public final RecyclerView relationshipList;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton sudsInfoButton;

  /**
   * Held as a nested binding rather than a raw View, so the toolbar's own children are reached
   * through ToolbarBinding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final SegmentedYesNo visibleSelector;

  @NonNull
  public final TextView visibleText;

  @NonNull
  public final RadioButton yesButton;

  /**
   * Private so that bind is the only way to create an instance; it stores the references as given
   * and checks nothing, relying on bind having already rejected any null lookup.
   */
  private FragmentAddPersonOrAnimalBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout beaconAlertLayout,
      @NonNull SegmentedYesNo beaconAlertSelector, @NonNull Button contactsButton,
      @NonNull RadioButton declineButton, @NonNull Button doneButton,
      @NonNull ImageView hiddenIcon, @NonNull SegmentedGroup influenceSelector,
      @NonNull MaterialEditText mobilePhoneNumber, @NonNull Button modifyRelationshipButton,
      @NonNull MaterialEditText name, @NonNull RadioButton neutralButton,
      @NonNull RadioButton noButton, @NonNull LinearLayout phoneLayout,
      @NonNull TextView positiveInfluenceText, @NonNull RecyclerView relationshipList,
      @NonNull TextView relationshipText, @NonNull ScrollView scrollView,
      @NonNull ImageButton sudsInfoButton, @NonNull ToolbarBinding toolbarLayout,
      @NonNull SegmentedYesNo visibleSelector, @NonNull TextView visibleText,
      @NonNull RadioButton yesButton) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.beaconAlertLayout = beaconAlertLayout;
    this.beaconAlertSelector = beaconAlertSelector;
    this.contactsButton = contactsButton;
    this.declineButton = declineButton;
    this.doneButton = doneButton;
    this.hiddenIcon = hiddenIcon;
    this.influenceSelector = influenceSelector;
    this.mobilePhoneNumber = mobilePhoneNumber;
    this.modifyRelationshipButton = modifyRelationshipButton;
    this.name = name;
    this.neutralButton = neutralButton;
    this.noButton = noButton;
    this.phoneLayout = phoneLayout;
    this.positiveInfluenceText = positiveInfluenceText;
    this.relationshipList = relationshipList;
    this.relationshipText = relationshipText;
    this.scrollView = scrollView;
    this.sudsInfoButton = sudsInfoButton;
    this.toolbarLayout = toolbarLayout;
    this.visibleSelector = visibleSelector;
    this.visibleText = visibleText;
    this.yesButton = yesButton;
  }

  /**
   * Narrows the return type to RelativeLayout, matching the cast made in bind, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attachToRoot is
    // always false, so inflate returns the layout root itself rather than the parent. Attaching is
    // then done by hand, and bind always receives the layout root it expects to search and cast.
    View root = inflater.inflate(R.layout.fragment_add_person_or_animal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPersonOrAnimalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still names the
    // view that was absent. The lookups run in the order below, and that order decides which ID is
    // reported when several are missing.
    missingId: {
      id = R.id.autotext;
      // findChildViewById searches the children of rootView and yields null when nothing matches.
      // A null result is the only thing that triggers a break in this block.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.beacon_alert_layout;
      LinearLayout beaconAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertLayout == null) {
        break missingId;
      }

      id = R.id.beacon_alert_selector;
      SegmentedYesNo beaconAlertSelector = ViewBindings.findChildViewById(rootView, id);
      if (beaconAlertSelector == null) {
        break missingId;
      }

      id = R.id.contacts_button;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      RadioButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.hidden_icon;
      ImageView hiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (hiddenIcon == null) {
        break missingId;
      }

      id = R.id.influence_selector;
      SegmentedGroup influenceSelector = ViewBindings.findChildViewById(rootView, id);
      if (influenceSelector == null) {
        break missingId;
      }

      id = R.id.mobile_phone_number;
      MaterialEditText mobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.modify_relationship_button;
      Button modifyRelationshipButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyRelationshipButton == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.neutral_button;
      RadioButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      RadioButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.positive_influence_text;
      TextView positiveInfluenceText = ViewBindings.findChildViewById(rootView, id);
      if (positiveInfluenceText == null) {
        break missingId;
      }

      id = R.id.relationship_list;
      RecyclerView relationshipList = ViewBindings.findChildViewById(rootView, id);
      if (relationshipList == null) {
        break missingId;
      }

      id = R.id.relationship_text;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.suds_info_button;
      ImageButton sudsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (sudsInfoButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because it is the root of an included layout. It is handed to
      // ToolbarBinding.bind at once, before the remaining lookups run, so anything that call
      // throws surfaces ahead of any later missing ID.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.visible_selector;
      SegmentedYesNo visibleSelector = ViewBindings.findChildViewById(rootView, id);
      if (visibleSelector == null) {
        break missingId;
      }

      id = R.id.visible_text;
      TextView visibleText = ViewBindings.findChildViewById(rootView, id);
      if (visibleText == null) {
        break missingId;
      }

      id = R.id.yes_button;
      RadioButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast assumes the layout root is a
      // RelativeLayout; any other root type raises ClassCastException here rather than the
      // missing-view error.
      return new FragmentAddPersonOrAnimalBinding((RelativeLayout) rootView, autotext,
          beaconAlertLayout, beaconAlertSelector, contactsButton, declineButton, doneButton,
          hiddenIcon, influenceSelector, mobilePhoneNumber, modifyRelationshipButton, name,
          neutralButton, noButton, phoneLayout, positiveInfluenceText, relationshipList,
          relationshipText, scrollView, sudsInfoButton, binding_toolbarLayout, visibleSelector,
          visibleText, yesButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, if
    // done_button is absent, id still holds R.id.done_button from that step, and the message ends
    // in a name of the form ...:id/done_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a view this class requires; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
