/*
 * Binds one community_activity_feed_entry row, a RelativeLayout holding six TextViews, two
 * ImageViews and a LinearLayout, and gives callers a final field for each. inflate builds the row
 * and passes it to bind, which looks up the nine children by id in declaration order and stops at
 * the first one that is absent. Because every field is marked non-null and assigned only after all
 * nine lookups pass, a constructed binding never holds a null child. A missing child surfaces as a
 * NullPointerException whose message carries that child's resource name.
 */
package com.teldatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.R;

public final class CommunityActivityFeedEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView logCount;

  @NonNull
  public final TextView primaryDescription;

  @NonNull
  public final TextView secondaryDescription;

  @NonNull
  public final ImageView starAward;

  @NonNull
  public final LinearLayout streakBox;

  @NonNull
  public final TextView timeAgoLabel;

  /**
   * The constructor is private, so bind is the only place these references are checked and
   * assigned.
   */
  private CommunityActivityFeedEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView alias,
      @NonNull ImageView avatar, @NonNull TextView location, @NonNull TextView logCount,
      @NonNull TextView primaryDescription, @NonNull TextView secondaryDescription,
      @NonNull ImageView starAward, @NonNull LinearLayout streakBox,
      @NonNull TextView timeAgoLabel) {
    this.rootView = rootView;
    this.alias = alias;
    this.avatar = avatar;
    this.location = location;
    this.logCount = logCount;
    this.primaryDescription = primaryDescription;
    this.secondaryDescription = secondaryDescription;
    this.starAward = starAward;
    this.streakBox = streakBox;
    this.timeAgoLabel = timeAgoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityFeedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityFeedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while inflating, but the row is added to it only
    // below, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.community_activity_feed_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityFeedEntryBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this labeled block, leaving id set to the id that failed,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.alias;
      // The lookup searches the views below rootView, not rootView itself, and the generic result
      // is cast on assignment, so a view under this id that is not a TextView throws
      // ClassCastException here.
      TextView alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.logCount;
      TextView logCount = ViewBindings.findChildViewById(rootView, id);
      if (logCount == null) {
        break missingId;
      }

      id = R.id.primaryDescription;
      TextView primaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      id = R.id.secondaryDescription;
      TextView secondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      id = R.id.starAward;
      ImageView starAward = ViewBindings.findChildViewById(rootView, id);
      if (starAward == null) {
        break missingId;
      }

      id = R.id.streakBox;
      // streakBox is bound as a LinearLayout, so the view under this id must be one or the
      // assignment throws ClassCastException.
      LinearLayout streakBox = ViewBindings.findChildViewById(rootView, id);
      if (streakBox == null) {
        break missingId;
      }

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups found a view, and the root must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new CommunityActivityFeedEntryBinding((RelativeLayout) rootView, alias, avatar,
          location, logCount, primaryDescription, secondaryDescription, starAward, streakBox,
          timeAgoLabel);
    }
    // For example, if alias, avatar and location are found but logCount is not, id still holds
    // R.id.logCount, the remaining five ids are never searched, and getResourceName turns that id
    // into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
