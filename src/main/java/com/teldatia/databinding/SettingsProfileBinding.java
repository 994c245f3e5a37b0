/*
 * Binds the views of the settings_profile layout to typed final fields, so callers reach each view
 * without looking it up themselves. Either inflate overload builds the layout and hands its root
 * to bind. bind resolves every required id in a fixed order and wraps the two included sub-layouts
 * in their own binding objects. If any id is missing, it fails at once, naming the first one it
 * cannot find. A finished binding only holds references and keeps no other state; the layout root
 * is reached through getRoot.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.teldatia.navbar.NavBar;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once there
 * and never reassigned.
 */
public final class SettingsProfileBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives. A root of any other type makes
   * bind throw ClassCastException, and that happens only after every id lookup has already
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText age;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button bulkDeleteButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialEditText firstName;

  /**
   * The segmented group and its three radio buttons are each found by their own id, so the binding
   * never checks that the buttons actually sit inside this group.
   */
  @NonNull
  public final SegmentedGroup genderMaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleFemale;

  @NonNull
  public final RadioButton genderMaleFemaleMale;

  @NonNull
  public final RadioButton genderMaleFemaleNonBinary;

  @NonNull
  public final Button hideMessagesAndLogsBeforeDateButton;

  @NonNull
  public final TextView hideMessagesAndLogsBeforeDateStateLabel;

  @NonNull
  public final MaterialEditText lastName;

  @NonNull
  public final MaterialEditText location;

  @NonNull
  public final Button marketingConsentButton;

  @NonNull
  public final LinearLayout marketingConsentContainer;

  @NonNull
  public final TextView marketingConsentValue;

  @NonNull
  public final NavBar navBar;

  @NonNull
  public final Button requestAllDataButton;

  @NonNull
  public final Button resyncButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a nested binding object built from the included view, not the view itself; the
   * toolbarLayout field below works the same way.
   */
  @NonNull
  public final ThrobberBinding throbber;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Stores the references exactly as given, with no checks. Several parameters share a type: four
   * MaterialEditText and six Button. Swapping two same-typed arguments would still compile and
   * silently attach views to the wrong fields, so calls must follow this parameter order.
   */
  private SettingsProfileBinding(@NonNull RelativeLayout rootView, @NonNull MaterialEditText age,
      @NonNull AutoCompleteTextView autotext, @NonNull ImageView avatar,
      @NonNull Button bulkDeleteButton, @NonNull LinearLayout content,
      @NonNull MaterialEditText firstName, @NonNull SegmentedGroup genderMaleFemale,
      @NonNull RadioButton genderMaleFemaleFemale, @NonNull RadioButton genderMaleFemaleMale,
      @NonNull RadioButton genderMaleFemaleNonBinary,
      @NonNull Button hideMessagesAndLogsBeforeDateButton,
      @NonNull TextView hideMessagesAndLogsBeforeDateStateLabel,
      @NonNull MaterialEditText lastName, @NonNull MaterialEditText location,
      @NonNull Button marketingConsentButton, @NonNull LinearLayout marketingConsentContainer,
      @NonNull TextView marketingConsentValue, @NonNull NavBar navBar,
      @NonNull Button requestAllDataButton, @NonNull Button resyncButton,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbber,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.age = age;
    this.autotext = autotext;
    this.avatar = avatar;
    this.bulkDeleteButton = bulkDeleteButton;
    this.content = content;
    this.firstName = firstName;
    this.genderMaleFemale = genderMaleFemale;
    this.genderMaleFemaleFemale = genderMaleFemaleFemale;
    this.genderMaleFemaleMale = genderMaleFemaleMale;
    this.genderMaleFemaleNonBinary = genderMaleFemaleNonBinary;
    this.hideMessagesAndLogsBeforeDateButton = hideMessagesAndLogsBeforeDateButton;
    this.hideMessagesAndLogsBeforeDateStateLabel = hideMessagesAndLogsBeforeDateStateLabel;
    this.lastName = lastName;
    this.location = location;
    this.marketingConsentButton = marketingConsentButton;
    this.marketingConsentContainer = marketingConsentContainer;
    this.marketingConsentValue = marketingConsentValue;
    this.navBar = navBar;
    this.requestAllDataButton = requestAllDataButton;
    this.resyncButton = resyncButton;
    this.scrollView = scrollView;
    this.throbber = throbber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received; after inflate this is the freshly inflated layout root
    // rather than any parent.
    return rootView;
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. LayoutInflater then uses parent only
    // to create matching layout parameters and returns the layout's own top view rather than
    // parent. That top view is what bind needs to cast and keep as the root.
    View root = inflater.inflate(R.layout.settings_profile, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this branch throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order below and stops at the first one missing, so only that one is
   * reported even when several are absent. On success every field is non-null, and each call
   * returns a new binding.
   */
  @NonNull
  public static SettingsProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findChildViewById returns null when no view under rootView carries the id. Its result is
      // assigned to the declared type unchecked, so a view with the right id but the wrong class
      // fails with ClassCastException instead of the message below. Example: if age is found but
      // autotext is missing, id holds R.id.autotext when the break runs, the exception names
      // autotext, and every later lookup is skipped.
      id = R.id.age;
      MaterialEditText age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bulkDeleteButton;
      Button bulkDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkDeleteButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.firstName;
      MaterialEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale;
      SegmentedGroup genderMaleFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_Female;
      RadioButton genderMaleFemaleFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleFemale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_Male;
      RadioButton genderMaleFemaleMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleMale == null) {
        break missingId;
      }

      id = R.id.genderMaleFemale_NonBinary;
      RadioButton genderMaleFemaleNonBinary = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleFemaleNonBinary == null) {
        break missingId;
      }

      id = R.id.hideMessagesAndLogsBeforeDateButton;
      Button hideMessagesAndLogsBeforeDateButton = ViewBindings.findChildViewById(rootView, id);
      if (hideMessagesAndLogsBeforeDateButton == null) {
        break missingId;
      }

      id = R.id.hideMessagesAndLogsBeforeDateStateLabel;
      TextView hideMessagesAndLogsBeforeDateStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (hideMessagesAndLogsBeforeDateStateLabel == null) {
        break missingId;
      }

      id = R.id.lastName;
      MaterialEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.location;
      MaterialEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.marketingConsentButton;
      Button marketingConsentButton = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentButton == null) {
        break missingId;
      }

      id = R.id.marketingConsentContainer;
      LinearLayout marketingConsentContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentContainer == null) {
        break missingId;
      }

      id = R.id.marketingConsentValue;
      TextView marketingConsentValue = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentValue == null) {
        break missingId;
      }

      id = R.id.navBar;
      NavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.requestAllDataButton;
      Button requestAllDataButton = ViewBindings.findChildViewById(rootView, id);
      if (requestAllDataButton == null) {
        break missingId;
      }

      id = R.id.resyncButton;
      Button resyncButton = ViewBindings.findChildViewById(rootView, id);
      if (resyncButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber;
      // The included throbber layout is fetched as a plain View and passed to
      // ThrobberBinding.bind. That nested binding is built before the toolbar lookup runs.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Every lookup has succeeded by this point. The RelativeLayout cast is the last check made,
      // and the arguments must follow the constructor's parameter order.
      return new SettingsProfileBinding((RelativeLayout) rootView, age, autotext, avatar,
          bulkDeleteButton, content, firstName, genderMaleFemale, genderMaleFemaleFemale,
          genderMaleFemaleMale, genderMaleFemaleNonBinary, hideMessagesAndLogsBeforeDateButton,
          hideMessagesAndLogsBeforeDateStateLabel, lastName, location, marketingConsentButton,
          marketingConsentContainer, marketingConsentValue, navBar, requestAllDataButton,
          resyncButton, scrollView, binding_throbber, binding_toolbarLayout);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
