/*
 * Gives typed access to the twenty-three views of the fragment_sliding_drawer layout, whose root
 * is a RelativeLayout. Each inflate overload inflates the layout and passes its root to bind. bind
 * looks every view up by id in a fixed order and builds the instance only when all are found. The
 * first missing id ends the lookup with a NullPointerException naming it. Most fields named button
 * are RelativeLayout rows, and text fields are plain TextViews except one, so each declared type
 * must match the element the layout actually holds.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentSlidingDrawerBinding {
  /**
   * Private root exposed by getRoot. bind casts the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and most other button fields are RelativeLayout containers rather than Button widgets.
   * They offer a layout's API, so text has to be set through the text views inside them, not on
   * the row itself.
   */
  @NonNull
  public final RelativeLayout buttonFavourite;

  @NonNull
  public final RelativeLayout buttonHelpSupport;

  @NonNull
  public final RelativeLayout buttonHome;

  @NonNull
  public final RelativeLayout buttonNotification;

  /**
   * The one button field that is an actual Button. The layout's button_offers element must
   * therefore be a Button or a subclass of it.
   */
  @NonNull
  public final Button buttonOffers;

  @NonNull
  public final RelativeLayout buttonOrder;

  @NonNull
  public final RelativeLayout buttonPass;

  @NonNull
  public final RelativeLayout buttonProfile;

  @NonNull
  public final RelativeLayout buttonRateus;

  @NonNull
  public final RelativeLayout buttonShare;

  @NonNull
  public final RelativeLayout buttonTerms;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textFav;

  /**
   * Unlike the other text fields, this is a CustomTextView, so the text_home element in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final CustomTextView textHome;

  @NonNull
  public final TextView textNotificationCount;

  @NonNull
  public final TextView textNotify;

  @NonNull
  public final TextView textOrder;

  @NonNull
  public final TextView textPass;

  @NonNull
  public final TextView textProfile;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textReferAmount;

  @NonNull
  public final TextView textReferAndEarn;

  @NonNull
  public final TextView textTerms;

  /**
   * Private and reached only from bind, after all twenty-three lookups have returned non-null. It
   * only copies the references into the fields.
   */
  private FragmentSlidingDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonFavourite, @NonNull RelativeLayout buttonHelpSupport,
      @NonNull RelativeLayout buttonHome, @NonNull RelativeLayout buttonNotification,
      @NonNull Button buttonOffers, @NonNull RelativeLayout buttonOrder,
      @NonNull RelativeLayout buttonPass, @NonNull RelativeLayout buttonProfile,
      @NonNull RelativeLayout buttonRateus, @NonNull RelativeLayout buttonShare,
      @NonNull RelativeLayout buttonTerms, @NonNull LinearLayout linearLayout,
      @NonNull TextView textFav, @NonNull CustomTextView textHome,
      @NonNull TextView textNotificationCount, @NonNull TextView textNotify,
      @NonNull TextView textOrder, @NonNull TextView textPass, @NonNull TextView textProfile,
      @NonNull TextView textRate, @NonNull TextView textReferAmount,
      @NonNull TextView textReferAndEarn, @NonNull TextView textTerms) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.buttonHelpSupport = buttonHelpSupport;
    this.buttonHome = buttonHome;
    this.buttonNotification = buttonNotification;
    this.buttonOffers = buttonOffers;
    this.buttonOrder = buttonOrder;
    this.buttonPass = buttonPass;
    this.buttonProfile = buttonProfile;
    this.buttonRateus = buttonRateus;
    this.buttonShare = buttonShare;
    this.buttonTerms = buttonTerms;
    this.linearLayout = linearLayout;
    this.textFav = textFav;
    this.textHome = textHome;
    this.textNotificationCount = textNotificationCount;
    this.textNotify = textNotify;
    this.textOrder = textOrder;
    this.textPass = textPass;
    this.textProfile = textProfile;
    this.textRate = textRate;
    this.textReferAmount = textReferAmount;
    this.textReferAndEarn = textReferAndEarn;
    this.textTerms = textTerms;
  }

  /**
   * Returns the exact view passed to bind. Every field is this view or one of its descendants.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching, so inflate returns the layout's own root rather than
    // the parent. bind needs that root, and a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sliding_drawer, parent, false);
    // When true, the parent must be non-null, since addView is called on it directly. The view is
    // added before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked before the next begins, and a break leaves id holding the failed one.
   * For example, if text_notify is missing, fifteen lookups succeed first: the eleven buttons,
   * linear_layout, text_fav, text_home and text_notification_count. id then becomes
   * R.id.text_notify and that name is reported, while text_order and the ids after it are never
   * checked.
   */
  @NonNull
  public static FragmentSlidingDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_favourite;
      RelativeLayout buttonFavourite = rootView.findViewById(id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.button_help_support;
      RelativeLayout buttonHelpSupport = rootView.findViewById(id);
      if (buttonHelpSupport == null) {
        break missingId;
      }

      id = R.id.button_home;
      RelativeLayout buttonHome = rootView.findViewById(id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_notification;
      RelativeLayout buttonNotification = rootView.findViewById(id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.button_offers;
      // The result of findViewById is cast to the declared type at this assignment. If the view
      // with this id were a RelativeLayout like its neighbours, the line would throw
      // ClassCastException instead of taking the null branch.
      Button buttonOffers = rootView.findViewById(id);
      if (buttonOffers == null) {
        break missingId;
      }

      id = R.id.button_order;
      RelativeLayout buttonOrder = rootView.findViewById(id);
      if (buttonOrder == null) {
        break missingId;
      }

      id = R.id.button_pass;
      RelativeLayout buttonPass = rootView.findViewById(id);
      if (buttonPass == null) {
        break missingId;
      }

      id = R.id.button_profile;
      RelativeLayout buttonProfile = rootView.findViewById(id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_rateus;
      RelativeLayout buttonRateus = rootView.findViewById(id);
      if (buttonRateus == null) {
        break missingId;
      }

      id = R.id.button_share;
      RelativeLayout buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_terms;
      RelativeLayout buttonTerms = rootView.findViewById(id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_fav;
      TextView textFav = rootView.findViewById(id);
      if (textFav == null) {
        break missingId;
      }

      id = R.id.text_home;
      CustomTextView textHome = rootView.findViewById(id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_notification_count;
      TextView textNotificationCount = rootView.findViewById(id);
      if (textNotificationCount == null) {
        break missingId;
      }

      id = R.id.text_notify;
      TextView textNotify = rootView.findViewById(id);
      if (textNotify == null) {
        break missingId;
      }

      id = R.id.text_order;
      TextView textOrder = rootView.findViewById(id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.text_pass;
      TextView textPass = rootView.findViewById(id);
      if (textPass == null) {
        break missingId;
      }

      id = R.id.text_profile;
      TextView textProfile = rootView.findViewById(id);
      if (textProfile == null) {
        break missingId;
      }

      id = R.id.text_rate;
      TextView textRate = rootView.findViewById(id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.text_refer_amount;
      TextView textReferAmount = rootView.findViewById(id);
      if (textReferAmount == null) {
        break missingId;
      }

      id = R.id.text_refer_and_earn;
      TextView textReferAndEarn = rootView.findViewById(id);
      if (textReferAndEarn == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = rootView.findViewById(id);
      if (textTerms == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the root passed to
      // bind to be a RelativeLayout.
      return new FragmentSlidingDrawerBinding((RelativeLayout) rootView, buttonFavourite,
          buttonHelpSupport, buttonHome, buttonNotification, buttonOffers, buttonOrder, buttonPass,
          buttonProfile, buttonRateus, buttonShare, buttonTerms, linearLayout, textFav, textHome,
          textNotificationCount, textNotify, textOrder, textPass, textProfile, textRate,
          textReferAmount, textReferAndEarn, textTerms);
    }
    // Runs only after a break. getResourceName turns the failed numeric id into its
    // package:type/name form so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
