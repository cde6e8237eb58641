/*
 * Gives typed access to the views of the fragment_share layout, whose root is a CoordinatorLayout,
 * so callers can use fields instead of repeating id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds fifteen views by id, wraps one of them in its own
 * nested binding, and calls the private constructor only if every lookup succeeds. The first
 * missing view stops the lookup with a NullPointerException that names that view's resource.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentShareBinding {
  /**
   * Top view of the inflated layout, kept private and handed out by getRoot. bind casts whatever
   * view it receives to CoordinatorLayout, so a root of any other type throws ClassCastException
   * there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bgDim;

  @NonNull
  public final ExpandableHeightGridView gridviewShareItems;

  @NonNull
  public final Group groupNoShare;

  @NonNull
  public final Group groupShare;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final LinearLayout layoutOrdernow;

  @NonNull
  public final ScrollView scrollViewReferral;

  /**
   * This field holds a binding object rather than a view. That binding's own bind builds it from
   * the view found under share_and_refer_bottom_sheet, so callers reach the bottom sheet's
   * children through its fields.
   */
  @NonNull
  public final FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet;

  @NonNull
  public final CustomTextView textInfoShareAndEarn;

  @NonNull
  public final CustomTextView textInviteCodeTitle;

  @NonNull
  public final CustomTextView textInviteFriends;

  @NonNull
  public final CustomTextView textKeepSharing;

  @NonNull
  public final CustomTextView textMsgReferralTerm;

  @NonNull
  public final CustomTextView textReferralCode;

  @NonNull
  public final CustomTextView textView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no lookups of its own.
   */
  private FragmentShareBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgDim,
      @NonNull ExpandableHeightGridView gridviewShareItems, @NonNull Group groupNoShare,
      @NonNull Group groupShare, @NonNull ImageView imageBanner,
      @NonNull LinearLayout layoutOrdernow, @NonNull ScrollView scrollViewReferral,
      @NonNull FragmentShareAndReferBottomSheetBinding shareAndReferBottomSheet,
      @NonNull CustomTextView textInfoShareAndEarn, @NonNull CustomTextView textInviteCodeTitle,
      @NonNull CustomTextView textInviteFriends, @NonNull CustomTextView textKeepSharing,
      @NonNull CustomTextView textMsgReferralTerm, @NonNull CustomTextView textReferralCode,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.bgDim = bgDim;
    this.gridviewShareItems = gridviewShareItems;
    this.groupNoShare = groupNoShare;
    this.groupShare = groupShare;
    this.imageBanner = imageBanner;
    this.layoutOrdernow = layoutOrdernow;
    this.scrollViewReferral = scrollViewReferral;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
    this.textInfoShareAndEarn = textInfoShareAndEarn;
    this.textInviteCodeTitle = textInviteCodeTitle;
    this.textInviteFriends = textInviteFriends;
    this.textKeepSharing = textKeepSharing;
    this.textMsgReferralTerm = textMsgReferralTerm;
    this.textReferralCode = textReferralCode;
    this.textView = textView;
  }

  /**
   * Returns the exact view that bind received. Every public field is that view or one of its
   * descendants.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root then gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, even when attaching, so that inflate returns the layout's own
    // root rather than the parent, and that root is what bind needs. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    // When this is true the parent must be non-null, because addView is called on it directly. The
    // view is added before bind runs its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next one starts, and findViewById also matches rootView
   * itself. For example, if image_banner is absent, the first four views are found, id is set to
   * R.id.image_banner, and the null check breaks out of the block. The message then names that
   * resource, and the later ids are never looked up, so only the first missing view is reported.
   */
  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bg_dim;
      View bgDim = rootView.findViewById(id);
      if (bgDim == null) {
        break missingId;
      }

      id = R.id.gridview_share_items;
      ExpandableHeightGridView gridviewShareItems = rootView.findViewById(id);
      if (gridviewShareItems == null) {
        break missingId;
      }

      id = R.id.group_no_share;
      Group groupNoShare = rootView.findViewById(id);
      if (groupNoShare == null) {
        break missingId;
      }

      id = R.id.group_share;
      Group groupShare = rootView.findViewById(id);
      if (groupShare == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.layout_ordernow;
      LinearLayout layoutOrdernow = rootView.findViewById(id);
      if (layoutOrdernow == null) {
        break missingId;
      }

      id = R.id.scroll_view_referral;
      ScrollView scrollViewReferral = rootView.findViewById(id);
      if (scrollViewReferral == null) {
        break missingId;
      }

      id = R.id.share_and_refer_bottom_sheet;
      View shareAndReferBottomSheet = rootView.findViewById(id);
      if (shareAndReferBottomSheet == null) {
        break missingId;
      }
      // The bottom sheet is bound right after its view is found, before the remaining text views
      // are checked. Any failure inside the nested bind therefore surfaces before those later
      // lookups run.
      FragmentShareAndReferBottomSheetBinding binding_shareAndReferBottomSheet = FragmentShareAndReferBottomSheetBinding.bind(shareAndReferBottomSheet);

      id = R.id.text_info_share_and_earn;
      CustomTextView textInfoShareAndEarn = rootView.findViewById(id);
      if (textInfoShareAndEarn == null) {
        break missingId;
      }

      id = R.id.text_invite_code_title;
      CustomTextView textInviteCodeTitle = rootView.findViewById(id);
      if (textInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.text_invite_friends;
      CustomTextView textInviteFriends = rootView.findViewById(id);
      if (textInviteFriends == null) {
        break missingId;
      }

      id = R.id.text_keep_sharing;
      CustomTextView textKeepSharing = rootView.findViewById(id);
      if (textKeepSharing == null) {
        break missingId;
      }

      id = R.id.text_msg_referral_term;
      CustomTextView textMsgReferralTerm = rootView.findViewById(id);
      if (textMsgReferralTerm == null) {
        break missingId;
      }

      id = R.id.text_referral_code;
      CustomTextView textReferralCode = rootView.findViewById(id);
      if (textReferralCode == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new FragmentShareBinding((CoordinatorLayout) rootView, bgDim, gridviewShareItems,
          groupNoShare, groupShare, imageBanner, layoutOrdernow, scrollViewReferral,
          binding_shareAndReferBottomSheet, textInfoShareAndEarn, textInviteCodeTitle,
          textInviteFriends, textKeepSharing, textMsgReferralTerm, textReferralCode, textView);
    }
    // Runs only after a break, so id still holds the id whose lookup failed. getResourceName turns
    // that number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
