/*
 * Wraps the layout_feedback_v2 layout so callers reach its 32 child views, plus the
 * ConstraintLayout root, through typed final fields instead of repeated id lookups. Callers either
 * inflate the layout with one of the two inflate overloads, which both end in bind, or hand an
 * already inflated root straight to bind. bind looks up each required id in a fixed order and
 * stops at the first absent one, throwing with that id's resource name. If every lookup succeeds,
 * it passes all the views to the private constructor. The toolbar child is not stored as a plain
 * view but wrapped in its own binding object, built from the found view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Instances are immutable holders. Every field is final and set once by the private constructor,
 * so the only way to obtain one is bind, called directly or through inflate.
 */
public final class LayoutFeedbackV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCallSection;

  @NonNull
  public final Barrier barrierMistakeSection;

  @NonNull
  public final ImageButton buttonCall;

  @NonNull
  public final Button buttonReceivedOrderNo;

  @NonNull
  public final Button buttonReceivedOrderYes;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final View callSectionSpacer;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final Group groupContactDetails;

  @NonNull
  public final Group groupDeliveredMarkedMistake;

  @NonNull
  public final View layoutBlur;

  @NonNull
  public final ConstraintLayout layoutQuestionReceivedOrder;

  @NonNull
  public final Group needHelpGroup;

  @NonNull
  public final View questionReceivedSpacer;

  @NonNull
  public final RatingBar ratingDelivery;

  @NonNull
  public final RatingBar ratingFood;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView textDeliveredMarkedMistake;

  @NonNull
  public final CustomTextView textHeader;

  @NonNull
  public final CustomTextView textNeedHelpHeader;

  @NonNull
  public final CustomTextView textOrderItems;

  @NonNull
  public final CustomTextView textOrderPrice;

  @NonNull
  public final CustomTextView textOrderReceived;

  @NonNull
  public final CustomTextView textPhoneNumber;

  @NonNull
  public final CustomTextView textPhoneNumberOwner;

  @NonNull
  public final CustomTextView textPleaseTellUs;

  @NonNull
  public final CustomTextView textRateDeliveryExperience;

  @NonNull
  public final CustomTextView textRateFoodExperience;

  @NonNull
  public final CustomTextView textRateOrderHeader;

  @NonNull
  public final CustomTextView textViewDetails;

  @NonNull
  public final CustomTextView textYouSaved;

  /**
   * Holds a nested binding built from the toolbar view, so its children are reached as fields of
   * toolBar rather than by searching this root again.
   */
  @NonNull
  public final ToolbarWithTwoButtonsWithAlphaBinding toolBar;

  /**
   * Performs no checks of its own, because bind has already confirmed every argument is non-null
   * before calling it. The argument order must match bind's call exactly: many parameters share a
   * type, so a swap would still compile and silently mislabel views.
   */
  private LayoutFeedbackV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCallSection, @NonNull Barrier barrierMistakeSection,
      @NonNull ImageButton buttonCall, @NonNull Button buttonReceivedOrderNo,
      @NonNull Button buttonReceivedOrderYes, @NonNull Button buttonSubmit,
      @NonNull View callSectionSpacer, @NonNull EditText editRemark,
      @NonNull Group groupContactDetails, @NonNull Group groupDeliveredMarkedMistake,
      @NonNull View layoutBlur, @NonNull ConstraintLayout layoutQuestionReceivedOrder,
      @NonNull Group needHelpGroup, @NonNull View questionReceivedSpacer,
      @NonNull RatingBar ratingDelivery, @NonNull RatingBar ratingFood, @NonNull ScrollView scrollView,
      @NonNull CustomTextView textDeliveredMarkedMistake, @NonNull CustomTextView textHeader,
      @NonNull CustomTextView textNeedHelpHeader, @NonNull CustomTextView textOrderItems,
      @NonNull CustomTextView textOrderPrice, @NonNull CustomTextView textOrderReceived,
      @NonNull CustomTextView textPhoneNumber, @NonNull CustomTextView textPhoneNumberOwner,
      @NonNull CustomTextView textPleaseTellUs, @NonNull CustomTextView textRateDeliveryExperience,
      @NonNull CustomTextView textRateFoodExperience, @NonNull CustomTextView textRateOrderHeader,
      @NonNull CustomTextView textViewDetails, @NonNull CustomTextView textYouSaved,
      @NonNull ToolbarWithTwoButtonsWithAlphaBinding toolBar) {
    this.rootView = rootView;
    this.barrierCallSection = barrierCallSection;
    this.barrierMistakeSection = barrierMistakeSection;
    this.buttonCall = buttonCall;
    this.buttonReceivedOrderNo = buttonReceivedOrderNo;
    this.buttonReceivedOrderYes = buttonReceivedOrderYes;
    this.buttonSubmit = buttonSubmit;
    this.callSectionSpacer = callSectionSpacer;
    this.editRemark = editRemark;
    this.groupContactDetails = groupContactDetails;
    this.groupDeliveredMarkedMistake = groupDeliveredMarkedMistake;
    this.layoutBlur = layoutBlur;
    this.layoutQuestionReceivedOrder = layoutQuestionReceivedOrder;
    this.needHelpGroup = needHelpGroup;
    this.questionReceivedSpacer = questionReceivedSpacer;
    this.ratingDelivery = ratingDelivery;
    this.ratingFood = ratingFood;
    this.scrollView = scrollView;
    this.textDeliveredMarkedMistake = textDeliveredMarkedMistake;
    this.textHeader = textHeader;
    this.textNeedHelpHeader = textNeedHelpHeader;
    this.textOrderItems = textOrderItems;
    this.textOrderPrice = textOrderPrice;
    this.textOrderReceived = textOrderReceived;
    this.textPhoneNumber = textPhoneNumber;
    this.textPhoneNumberOwner = textPhoneNumberOwner;
    this.textPleaseTellUs = textPleaseTellUs;
    this.textRateDeliveryExperience = textRateDeliveryExperience;
    this.textRateFoodExperience = textRateFoodExperience;
    this.textRateOrderHeader = textRateOrderHeader;
    this.textViewDetails = textViewDetails;
    this.textYouSaved = textYouSaved;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that was passed to bind, cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // parent. Use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. That keeps inflate returning the new root
    // rather than the parent, while a non-null parent still supplies layout params for the root.
    // bind therefore always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_feedback_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout missing any required id fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackV2Binding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with its id for the error below.
    int id;
    // The labelled block gives every failed lookup one exit. A break jumps past the return to the
    // error path, while the success path returns from inside the block, so the code after it runs
    // only when a lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several ids are absent,
      // only the first of them in this order is reported.
      id = R.id.barrier_call_section;
      Barrier barrierCallSection = (Barrier) rootView.findViewById(id);
      if (barrierCallSection == null) {
        break missingId;
      }

      id = R.id.barrier_mistake_section;
      Barrier barrierMistakeSection = (Barrier) rootView.findViewById(id);
      if (barrierMistakeSection == null) {
        break missingId;
      }

      id = R.id.button_call;
      ImageButton buttonCall = (ImageButton) rootView.findViewById(id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_received_order_no;
      Button buttonReceivedOrderNo = (Button) rootView.findViewById(id);
      if (buttonReceivedOrderNo == null) {
        break missingId;
      }

      id = R.id.button_received_order_yes;
      Button buttonReceivedOrderYes = (Button) rootView.findViewById(id);
      if (buttonReceivedOrderYes == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = (Button) rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.call_section_spacer;
      // Plain View lookups need no cast, so only the null check guards them. For typed lookups, a
      // view with the right id but another class fails the cast with ClassCastException instead of
      // the missing-id error.
      View callSectionSpacer = rootView.findViewById(id);
      if (callSectionSpacer == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = (EditText) rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.group_contact_details;
      Group groupContactDetails = (Group) rootView.findViewById(id);
      if (groupContactDetails == null) {
        break missingId;
      }

      id = R.id.group_delivered_marked_mistake;
      Group groupDeliveredMarkedMistake = (Group) rootView.findViewById(id);
      if (groupDeliveredMarkedMistake == null) {
        break missingId;
      }

      id = R.id.layout_blur;
      View layoutBlur = rootView.findViewById(id);
      if (layoutBlur == null) {
        break missingId;
      }

      id = R.id.layout_question_received_order;
      // findViewById searches the root and all its descendants, so this inner ConstraintLayout and
      // the views nested under it are all found from the same root.
      ConstraintLayout layoutQuestionReceivedOrder = (ConstraintLayout) rootView.findViewById(id);
      if (layoutQuestionReceivedOrder == null) {
        break missingId;
      }

      id = R.id.need_help_group;
      Group needHelpGroup = (Group) rootView.findViewById(id);
      if (needHelpGroup == null) {
        break missingId;
      }

      id = R.id.question_received_spacer;
      View questionReceivedSpacer = rootView.findViewById(id);
      if (questionReceivedSpacer == null) {
        break missingId;
      }

      id = R.id.rating_delivery;
      RatingBar ratingDelivery = (RatingBar) rootView.findViewById(id);
      if (ratingDelivery == null) {
        break missingId;
      }

      id = R.id.rating_food;
      RatingBar ratingFood = (RatingBar) rootView.findViewById(id);
      if (ratingFood == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_delivered_marked_mistake;
      CustomTextView textDeliveredMarkedMistake = (CustomTextView) rootView.findViewById(id);
      if (textDeliveredMarkedMistake == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = (CustomTextView) rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_need_help_header;
      CustomTextView textNeedHelpHeader = (CustomTextView) rootView.findViewById(id);
      if (textNeedHelpHeader == null) {
        break missingId;
      }

      id = R.id.text_order_items;
      CustomTextView textOrderItems = (CustomTextView) rootView.findViewById(id);
      if (textOrderItems == null) {
        break missingId;
      }

      id = R.id.text_order_price;
      CustomTextView textOrderPrice = (CustomTextView) rootView.findViewById(id);
      if (textOrderPrice == null) {
        break missingId;
      }

      id = R.id.text_order_received;
      CustomTextView textOrderReceived = (CustomTextView) rootView.findViewById(id);
      if (textOrderReceived == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      CustomTextView textPhoneNumber = (CustomTextView) rootView.findViewById(id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_phone_number_owner;
      CustomTextView textPhoneNumberOwner = (CustomTextView) rootView.findViewById(id);
      if (textPhoneNumberOwner == null) {
        break missingId;
      }

      id = R.id.text_please_tell_us;
      CustomTextView textPleaseTellUs = (CustomTextView) rootView.findViewById(id);
      if (textPleaseTellUs == null) {
        break missingId;
      }

      id = R.id.text_rate_delivery_experience;
      CustomTextView textRateDeliveryExperience = (CustomTextView) rootView.findViewById(id);
      if (textRateDeliveryExperience == null) {
        break missingId;
      }

      id = R.id.text_rate_food_experience;
      CustomTextView textRateFoodExperience = (CustomTextView) rootView.findViewById(id);
      if (textRateFoodExperience == null) {
        break missingId;
      }

      id = R.id.text_rate_order_header;
      CustomTextView textRateOrderHeader = (CustomTextView) rootView.findViewById(id);
      if (textRateOrderHeader == null) {
        break missingId;
      }

      id = R.id.text_view_details;
      CustomTextView textViewDetails = (CustomTextView) rootView.findViewById(id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.text_you_saved;
      CustomTextView textYouSaved = (CustomTextView) rootView.findViewById(id);
      if (textYouSaved == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because its own children are bound separately on the next line, not
      // here.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Hands the found toolbar view to the toolbar binding's bind and keeps the result. This runs
      // only after every earlier lookup has passed, so a missing toolbar id is reported only when
      // all the other ids exist.
      ToolbarWithTwoButtonsWithAlphaBinding binding_toolBar = ToolbarWithTwoButtonsWithAlphaBinding.bind(toolBar);

      // Casts the root to ConstraintLayout, so bind accepts only a root of that class. Any other
      // root raises ClassCastException here, even when every child id was found.
      return new LayoutFeedbackV2Binding((ConstraintLayout) rootView, barrierCallSection,
          barrierMistakeSection, buttonCall, buttonReceivedOrderNo, buttonReceivedOrderYes,
          buttonSubmit, callSectionSpacer, editRemark, groupContactDetails,
          groupDeliveredMarkedMistake, layoutBlur, layoutQuestionReceivedOrder, needHelpGroup,
          questionReceivedSpacer, ratingDelivery, ratingFood, scrollView,
          textDeliveredMarkedMistake, textHeader, textNeedHelpHeader, textOrderItems,
          textOrderPrice, textOrderReceived, textPhoneNumber, textPhoneNumberOwner,
          textPleaseTellUs, textRateDeliveryExperience, textRateFoodExperience,
          textRateOrderHeader, textViewDetails, textYouSaved, binding_toolBar);
    }
    // id still holds the value set just before the failing lookup. For example, if button_call is
    // absent, the break leaves id as R.id.button_call. getResourceName then turns it into a name
    // of the form package:id/button_call for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the id name appended rather than as a
    // null field, which keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
