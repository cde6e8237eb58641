/*
 * Connects the social share block layout to code. inflate builds
 * R.layout.layout_social_share_component, and bind requires a grid of share items and two
 * CustomTextViews under a ConstraintLayout root. The root is exposed twice, as getRoot() and as
 * socialShareComponent, both the same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSocialShareComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ExpandableHeightGridView, found and required like the other children; filling it with items
   * is left to callers.
   */
  @NonNull
  public final ExpandableHeightGridView gridviewShareItems;

  /**
   * Same object as rootView; this field does not come from a lookup.
   */
  @NonNull
  public final ConstraintLayout socialShareComponent;

  @NonNull
  public final CustomTextView textInviteFriends;

  @NonNull
  public final CustomTextView textShareYourCode;

  private LayoutSocialShareComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView gridviewShareItems,
      @NonNull ConstraintLayout socialShareComponent, @NonNull CustomTextView textInviteFriends,
      @NonNull CustomTextView textShareYourCode) {
    this.rootView = rootView;
    this.gridviewShareItems = gridviewShareItems;
    this.socialShareComponent = socialShareComponent;
    this.textInviteFriends = textInviteFriends;
    this.textShareYourCode = textShareYourCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialShareComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialShareComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not the parent, so the cast
    // in bind applies to it.
    View root = inflater.inflate(R.layout.layout_social_share_component, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialShareComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gridview_share_items;
      ExpandableHeightGridView gridviewShareItems = rootView.findViewById(id);
      if (gridviewShareItems == null) {
        break missingId;
      }

      // The cast happens after the grid lookup and before the text lookups, so a wrong root type
      // throws ClassCastException even when a text view is also missing.
      ConstraintLayout socialShareComponent = (ConstraintLayout) rootView;

      id = R.id.text_invite_friends;
      CustomTextView textInviteFriends = rootView.findViewById(id);
      if (textInviteFriends == null) {
        break missingId;
      }

      id = R.id.text_share_your_code;
      CustomTextView textShareYourCode = rootView.findViewById(id);
      if (textShareYourCode == null) {
        break missingId;
      }

      // Both the first and second arguments are the same cast root.
      return new LayoutSocialShareComponentBinding((ConstraintLayout) rootView, gridviewShareItems,
          socialShareComponent, textInviteFriends, textShareYourCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
