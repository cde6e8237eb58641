/*
 * Binds the views of the layout_order_detail resource to typed fields, so callers can reach each
 * view without doing their own lookups. A caller gets an instance in one of two ways: from
 * inflate, which inflates the layout and hands its root to bind, or from bind directly on a root
 * that is already inflated. bind looks up every required view by ID in a fixed order and casts
 * each one to its declared type. It also wraps the view_delivery_otp section in its own
 * ViewDeliveryOtpDetailsBinding, then passes everything to the private constructor. The resulting
 * object holds only final references and no other state.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.galtatia.R;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.RippleBackground;
import com.galtatia.views.OrderDetailsView;
import com.galtatia.views.WeekTemperatureListView;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances come only
 * from bind, since the constructor is private, and each one is tied to the single view tree it was
 * bound from.
 */
public final class LayoutOrderDetailBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind obtains it by casting the view it
   * was given, so it is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as plain View, so bind performs no cast for it and accepts any view class carrying
   * the advertisement_separator ID.
   */
  @NonNull
  public final View advertisementSeparator;

  @NonNull
  public final LinearLayout buttonPayNow;

  @NonNull
  public final CustomTextView cancelText;

  @NonNull
  public final CustomTextView cancelTimer;

  /**
   * cctBannersList and recyclerOffers share the CarouselRecyclerView type, so only their IDs,
   * cctBanners_list and recycler_offers, tell them apart.
   */
  @NonNull
  public final CarouselRecyclerView cctBannersList;

  @NonNull
  public final RippleBackground content;

  @NonNull
  public final RippleBackground contentRed;

  @NonNull
  public final ImageView imageNoPass;

  @NonNull
  public final ImageView imagePassSavings;

  @NonNull
  public final ImageView imageRippleSubstitute;

  @NonNull
  public final ImageView imageStatusDetails;

  @NonNull
  public final LinearLayout layoutAmountToPay;

  @NonNull
  public final ConstraintLayout layoutPassSavings;

  @NonNull
  public final LinearLayout linearCall;

  @NonNull
  public final LinearLayout linearCashback;

  @NonNull
  public final LinearLayout linearChat;

  @NonNull
  public final LinearLayout linearOrderStatusList;

  /**
   * Typed as RelativeLayout, and bind casts the view with ID linear_status_details to this class.
   * Changing that element's type in the layout means changing this field too, or binding throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearStatusDetails;

  @NonNull
  public final CustomTextView orderDaysLeft;

  @NonNull
  public final OrderDetailsView orderDetailView;

  @NonNull
  public final CarouselRecyclerView recyclerOffers;

  @NonNull
  public final RelativeLayout relativeAdvertisement;

  @NonNull
  public final RelativeLayout relativeCashback;

  /**
   * Typed as LinearLayout, which is the class bind casts the relative_invoice view to.
   */
  @NonNull
  public final LinearLayout relativeInvoice;

  @NonNull
  public final RelativeLayout relativePaymentInfo;

  @NonNull
  public final RelativeLayout relativePreorderDetails;

  @NonNull
  public final WeekTemperatureListView riderTemperature;

  @NonNull
  public final CustomTextView savedAllOrder;

  @NonNull
  public final CustomTextView savedCurrentOrder;

  @NonNull
  public final CustomTextView savedCurrentOrderDescription;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it always refers to the same
   * NestedScrollView as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final CustomTextView textAdvertisementTitle;

  @NonNull
  public final TextView textAmountDue;

  @NonNull
  public final CustomTextView textContactSupport;

  @NonNull
  public final CustomTextView textDeliveryBoy;

  @NonNull
  public final CustomTextView textDeliveryDetails;

  @NonNull
  public final TextView textDeliveryMessage;

  @NonNull
  public final TextView textInvoice;

  @NonNull
  public final CustomTextView textOrderDetails;

  @NonNull
  public final CustomTextView textOrderStatus;

  @NonNull
  public final TextView textOrderTime;

  @NonNull
  public final TextView textPaidTitle;

  @NonNull
  public final TextView textPaymentMethod;

  @NonNull
  public final CustomTextView textPreorderSlot;

  @NonNull
  public final CustomTextView textPreorderSlotTitle;

  @NonNull
  public final CustomTextView textPreorderTypeTitle;

  @NonNull
  public final CustomTextView textStatusTime;

  @NonNull
  public final CustomTextView textTotalCashback;

  @NonNull
  public final CustomTextView textTrackingId;

  /**
   * Holds a nested ViewDeliveryOtpDetailsBinding that bind builds from the view with ID
   * view_delivery_otp, rather than holding that view itself.
   */
  @NonNull
  public final ViewDeliveryOtpDetailsBinding viewDeliveryOtp;

  /**
   * Stores each argument unchanged, with no null or type checks, relying on bind to have done
   * both. Many parameters share a type, such as the CustomTextView ones, so swapping two arguments
   * in the call from bind still compiles but leaves fields pointing at the wrong views. The
   * argument list there must follow this parameter order exactly.
   */
  private LayoutOrderDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull View advertisementSeparator, @NonNull LinearLayout buttonPayNow,
      @NonNull CustomTextView cancelText, @NonNull CustomTextView cancelTimer,
      @NonNull CarouselRecyclerView cctBannersList, @NonNull RippleBackground content,
      @NonNull RippleBackground contentRed, @NonNull ImageView imageNoPass,
      @NonNull ImageView imagePassSavings, @NonNull ImageView imageRippleSubstitute,
      @NonNull ImageView imageStatusDetails, @NonNull LinearLayout layoutAmountToPay,
      @NonNull ConstraintLayout layoutPassSavings, @NonNull LinearLayout linearCall,
      @NonNull LinearLayout linearCashback, @NonNull LinearLayout linearChat,
      @NonNull LinearLayout linearOrderStatusList, @NonNull RelativeLayout linearStatusDetails,
      @NonNull CustomTextView orderDaysLeft, @NonNull OrderDetailsView orderDetailView,
      @NonNull CarouselRecyclerView recyclerOffers, @NonNull RelativeLayout relativeAdvertisement,
      @NonNull RelativeLayout relativeCashback, @NonNull LinearLayout relativeInvoice,
      @NonNull RelativeLayout relativePaymentInfo, @NonNull RelativeLayout relativePreorderDetails,
      @NonNull WeekTemperatureListView riderTemperature, @NonNull CustomTextView savedAllOrder,
      @NonNull CustomTextView savedCurrentOrder,
      @NonNull CustomTextView savedCurrentOrderDescription, @NonNull NestedScrollView scrollView,
      @NonNull TextView textAddress, @NonNull CustomTextView textAdvertisementTitle,
      @NonNull TextView textAmountDue, @NonNull CustomTextView textContactSupport,
      @NonNull CustomTextView textDeliveryBoy, @NonNull CustomTextView textDeliveryDetails,
      @NonNull TextView textDeliveryMessage, @NonNull TextView textInvoice,
      @NonNull CustomTextView textOrderDetails, @NonNull CustomTextView textOrderStatus,
      @NonNull TextView textOrderTime, @NonNull TextView textPaidTitle,
      @NonNull TextView textPaymentMethod, @NonNull CustomTextView textPreorderSlot,
      @NonNull CustomTextView textPreorderSlotTitle, @NonNull CustomTextView textPreorderTypeTitle,
      @NonNull CustomTextView textStatusTime, @NonNull CustomTextView textTotalCashback,
      @NonNull CustomTextView textTrackingId, @NonNull ViewDeliveryOtpDetailsBinding viewDeliveryOtp) {
    this.rootView = rootView;
    this.advertisementSeparator = advertisementSeparator;
    this.buttonPayNow = buttonPayNow;
    this.cancelText = cancelText;
    this.cancelTimer = cancelTimer;
    this.cctBannersList = cctBannersList;
    this.content = content;
    this.contentRed = contentRed;
    this.imageNoPass = imageNoPass;
    this.imagePassSavings = imagePassSavings;
    this.imageRippleSubstitute = imageRippleSubstitute;
    this.imageStatusDetails = imageStatusDetails;
    this.layoutAmountToPay = layoutAmountToPay;
    this.layoutPassSavings = layoutPassSavings;
    this.linearCall = linearCall;
    this.linearCashback = linearCashback;
    this.linearChat = linearChat;
    this.linearOrderStatusList = linearOrderStatusList;
    this.linearStatusDetails = linearStatusDetails;
    this.orderDaysLeft = orderDaysLeft;
    this.orderDetailView = orderDetailView;
    this.recyclerOffers = recyclerOffers;
    this.relativeAdvertisement = relativeAdvertisement;
    this.relativeCashback = relativeCashback;
    this.relativeInvoice = relativeInvoice;
    this.relativePaymentInfo = relativePaymentInfo;
    this.relativePreorderDetails = relativePreorderDetails;
    this.riderTemperature = riderTemperature;
    this.savedAllOrder = savedAllOrder;
    this.savedCurrentOrder = savedCurrentOrder;
    this.savedCurrentOrderDescription = savedCurrentOrderDescription;
    this.scrollView = scrollView;
    this.textAddress = textAddress;
    this.textAdvertisementTitle = textAdvertisementTitle;
    this.textAmountDue = textAmountDue;
    this.textContactSupport = textContactSupport;
    this.textDeliveryBoy = textDeliveryBoy;
    this.textDeliveryDetails = textDeliveryDetails;
    this.textDeliveryMessage = textDeliveryMessage;
    this.textInvoice = textInvoice;
    this.textOrderDetails = textOrderDetails;
    this.textOrderStatus = textOrderStatus;
    this.textOrderTime = textOrderTime;
    this.textPaidTitle = textPaidTitle;
    this.textPaymentMethod = textPaymentMethod;
    this.textPreorderSlot = textPreorderSlot;
    this.textPreorderSlotTitle = textPreorderSlotTitle;
    this.textPreorderTypeTitle = textPreorderTypeTitle;
    this.textStatusTime = textStatusTime;
    this.textTotalCashback = textTotalCashback;
    this.textTrackingId = textTrackingId;
    this.viewDeliveryOtp = viewDeliveryOtp;
  }

  /**
   * Returns the root that bind received, already cast to NestedScrollView, so callers need no cast
   * of their own.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * parameters. Callers that need those should use the three-argument form with a parent.
   */
  @NonNull
  public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it. A null parent with a true flag throws NullPointerException before bind runs.
   */
  @NonNull
  public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so LayoutInflater uses
    // parent only to build the root's layout parameters. It then returns the layout's own root
    // rather than the parent, which bind needs because it casts that root to NestedScrollView.
    View root = inflater.inflate(R.layout.layout_order_detail, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned view the layout's own root. Each call
      // inflates a new tree, so calling again with the same parent adds a second copy.
      parent.addView(root);
    }
    // Any failure in bind surfaces from inflate after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a NestedScrollView with every listed ID on itself or a descendant.
   * Returns a fully populated binding or throws, never a partial one.
   */
  @NonNull
  public static LayoutOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump with break past the return to the error path
    // below. Code after the block runs only on failure, because success returns from inside it.
    // The local id always holds the ID of the latest lookup, so it names the missing view when the
    // break happens.
    missingId: {
      // id is assigned before each lookup, not after, because the error path reads it once the
      // lookup has failed.
      id = R.id.advertisement_separator;
      View advertisementSeparator = rootView.findViewById(id);
      if (advertisementSeparator == null) {
        break missingId;
      }

      id = R.id.button_pay_now;
      // findViewById matches the root itself as well as its descendants. A view found under this
      // ID but of another class makes the cast throw ClassCastException, which is not turned into
      // the missing-view message.
      LinearLayout buttonPayNow = (LinearLayout) rootView.findViewById(id);
      if (buttonPayNow == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      CustomTextView cancelText = (CustomTextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cancel_timer;
      CustomTextView cancelTimer = (CustomTextView) rootView.findViewById(id);
      if (cancelTimer == null) {
        break missingId;
      }

      id = R.id.cctBanners_list;
      CarouselRecyclerView cctBannersList = (CarouselRecyclerView) rootView.findViewById(id);
      if (cctBannersList == null) {
        break missingId;
      }

      id = R.id.content;
      RippleBackground content = (RippleBackground) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Suppose the layout lacks content_red: the lookups from advertisement_separator through
      // content succeed, id becomes R.id.content_red, and findViewById returns null. The break
      // leaves id at that value, so the message names content_red. The lookups after it never run,
      // so a second missing view is reported only once this one is present.
      id = R.id.content_red;
      RippleBackground contentRed = (RippleBackground) rootView.findViewById(id);
      if (contentRed == null) {
        break missingId;
      }

      id = R.id.image_no_pass;
      ImageView imageNoPass = (ImageView) rootView.findViewById(id);
      if (imageNoPass == null) {
        break missingId;
      }

      id = R.id.image_pass_savings;
      ImageView imagePassSavings = (ImageView) rootView.findViewById(id);
      if (imagePassSavings == null) {
        break missingId;
      }

      id = R.id.imageRippleSubstitute;
      ImageView imageRippleSubstitute = (ImageView) rootView.findViewById(id);
      if (imageRippleSubstitute == null) {
        break missingId;
      }

      id = R.id.image_status_details;
      ImageView imageStatusDetails = (ImageView) rootView.findViewById(id);
      if (imageStatusDetails == null) {
        break missingId;
      }

      id = R.id.layout_amount_to_pay;
      LinearLayout layoutAmountToPay = (LinearLayout) rootView.findViewById(id);
      if (layoutAmountToPay == null) {
        break missingId;
      }

      id = R.id.layout_pass_savings;
      ConstraintLayout layoutPassSavings = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPassSavings == null) {
        break missingId;
      }

      id = R.id.linear_call;
      LinearLayout linearCall = (LinearLayout) rootView.findViewById(id);
      if (linearCall == null) {
        break missingId;
      }

      id = R.id.linear_cashback;
      LinearLayout linearCashback = (LinearLayout) rootView.findViewById(id);
      if (linearCashback == null) {
        break missingId;
      }

      id = R.id.linear_chat;
      LinearLayout linearChat = (LinearLayout) rootView.findViewById(id);
      if (linearChat == null) {
        break missingId;
      }

      id = R.id.linear_order_status_list;
      LinearLayout linearOrderStatusList = (LinearLayout) rootView.findViewById(id);
      if (linearOrderStatusList == null) {
        break missingId;
      }

      id = R.id.linear_status_details;
      RelativeLayout linearStatusDetails = (RelativeLayout) rootView.findViewById(id);
      if (linearStatusDetails == null) {
        break missingId;
      }

      id = R.id.order_days_left;
      CustomTextView orderDaysLeft = (CustomTextView) rootView.findViewById(id);
      if (orderDaysLeft == null) {
        break missingId;
      }

      id = R.id.order_detail_view;
      OrderDetailsView orderDetailView = (OrderDetailsView) rootView.findViewById(id);
      if (orderDetailView == null) {
        break missingId;
      }

      id = R.id.recycler_offers;
      CarouselRecyclerView recyclerOffers = (CarouselRecyclerView) rootView.findViewById(id);
      if (recyclerOffers == null) {
        break missingId;
      }

      id = R.id.relative_advertisement;
      RelativeLayout relativeAdvertisement = (RelativeLayout) rootView.findViewById(id);
      if (relativeAdvertisement == null) {
        break missingId;
      }

      id = R.id.relative_cashback;
      RelativeLayout relativeCashback = (RelativeLayout) rootView.findViewById(id);
      if (relativeCashback == null) {
        break missingId;
      }

      id = R.id.relative_invoice;
      LinearLayout relativeInvoice = (LinearLayout) rootView.findViewById(id);
      if (relativeInvoice == null) {
        break missingId;
      }

      id = R.id.relative_payment_info;
      RelativeLayout relativePaymentInfo = (RelativeLayout) rootView.findViewById(id);
      if (relativePaymentInfo == null) {
        break missingId;
      }

      id = R.id.relative_preorder_details;
      RelativeLayout relativePreorderDetails = (RelativeLayout) rootView.findViewById(id);
      if (relativePreorderDetails == null) {
        break missingId;
      }

      id = R.id.rider_temperature;
      WeekTemperatureListView riderTemperature = (WeekTemperatureListView) rootView.findViewById(id);
      if (riderTemperature == null) {
        break missingId;
      }

      id = R.id.saved_all_order;
      CustomTextView savedAllOrder = (CustomTextView) rootView.findViewById(id);
      if (savedAllOrder == null) {
        break missingId;
      }

      id = R.id.saved_current_order;
      CustomTextView savedCurrentOrder = (CustomTextView) rootView.findViewById(id);
      if (savedCurrentOrder == null) {
        break missingId;
      }

      id = R.id.saved_current_order_description;
      CustomTextView savedCurrentOrderDescription = (CustomTextView) rootView.findViewById(id);
      if (savedCurrentOrderDescription == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no ID. If the root is not a
      // NestedScrollView, this throws ClassCastException here, after all the lookups above have
      // succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.text_address;
      TextView textAddress = (TextView) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_advertisement_title;
      CustomTextView textAdvertisementTitle = (CustomTextView) rootView.findViewById(id);
      if (textAdvertisementTitle == null) {
        break missingId;
      }

      id = R.id.text_amount_due;
      TextView textAmountDue = (TextView) rootView.findViewById(id);
      if (textAmountDue == null) {
        break missingId;
      }

      id = R.id.text_contact_support;
      CustomTextView textContactSupport = (CustomTextView) rootView.findViewById(id);
      if (textContactSupport == null) {
        break missingId;
      }

      id = R.id.text_delivery_boy;
      CustomTextView textDeliveryBoy = (CustomTextView) rootView.findViewById(id);
      if (textDeliveryBoy == null) {
        break missingId;
      }

      id = R.id.text_delivery_details;
      CustomTextView textDeliveryDetails = (CustomTextView) rootView.findViewById(id);
      if (textDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.text_delivery_message;
      TextView textDeliveryMessage = (TextView) rootView.findViewById(id);
      if (textDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.text_invoice;
      TextView textInvoice = (TextView) rootView.findViewById(id);
      if (textInvoice == null) {
        break missingId;
      }

      id = R.id.text_order_details;
      CustomTextView textOrderDetails = (CustomTextView) rootView.findViewById(id);
      if (textOrderDetails == null) {
        break missingId;
      }

      id = R.id.text_order_status;
      CustomTextView textOrderStatus = (CustomTextView) rootView.findViewById(id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      TextView textOrderTime = (TextView) rootView.findViewById(id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_paid_title;
      TextView textPaidTitle = (TextView) rootView.findViewById(id);
      if (textPaidTitle == null) {
        break missingId;
      }

      id = R.id.text_payment_method;
      TextView textPaymentMethod = (TextView) rootView.findViewById(id);
      if (textPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_preorder_slot;
      CustomTextView textPreorderSlot = (CustomTextView) rootView.findViewById(id);
      if (textPreorderSlot == null) {
        break missingId;
      }

      id = R.id.text_preorder_slot_title;
      CustomTextView textPreorderSlotTitle = (CustomTextView) rootView.findViewById(id);
      if (textPreorderSlotTitle == null) {
        break missingId;
      }

      id = R.id.text_preorder_type_title;
      CustomTextView textPreorderTypeTitle = (CustomTextView) rootView.findViewById(id);
      if (textPreorderTypeTitle == null) {
        break missingId;
      }

      id = R.id.text_status_time;
      CustomTextView textStatusTime = (CustomTextView) rootView.findViewById(id);
      if (textStatusTime == null) {
        break missingId;
      }

      id = R.id.text_total_cashback;
      CustomTextView textTotalCashback = (CustomTextView) rootView.findViewById(id);
      if (textTotalCashback == null) {
        break missingId;
      }

      id = R.id.text_tracking_id;
      CustomTextView textTrackingId = (CustomTextView) rootView.findViewById(id);
      if (textTrackingId == null) {
        break missingId;
      }

      id = R.id.view_delivery_otp;
      // Fetched as plain View because only the nested binding's bind uses it.
      View viewDeliveryOtp = rootView.findViewById(id);
      if (viewDeliveryOtp == null) {
        break missingId;
      }
      // Delegates the included section's own view lookups to its binding. Anything that call
      // throws is not caught here and leaves this method directly.
      ViewDeliveryOtpDetailsBinding binding_viewDeliveryOtp = ViewDeliveryOtpDetailsBinding.bind(viewDeliveryOtp);

      // Arguments follow the constructor's parameter order; the first argument and scrollView are
      // the same root object.
      return new LayoutOrderDetailBinding((NestedScrollView) rootView, advertisementSeparator,
          buttonPayNow, cancelText, cancelTimer, cctBannersList, content, contentRed, imageNoPass,
          imagePassSavings, imageRippleSubstitute, imageStatusDetails, layoutAmountToPay,
          layoutPassSavings, linearCall, linearCashback, linearChat, linearOrderStatusList,
          linearStatusDetails, orderDaysLeft, orderDetailView, recyclerOffers, relativeAdvertisement,
          relativeCashback, relativeInvoice, relativePaymentInfo, relativePreorderDetails,
          riderTemperature, savedAllOrder, savedCurrentOrder, savedCurrentOrderDescription, scrollView,
          textAddress, textAdvertisementTitle, textAmountDue, textContactSupport, textDeliveryBoy,
          textDeliveryDetails, textDeliveryMessage, textInvoice, textOrderDetails, textOrderStatus,
          textOrderTime, textPaidTitle, textPaymentMethod, textPreorderSlot, textPreorderSlotTitle,
          textPreorderTypeTitle, textStatusTime, textTotalCashback, textTrackingId,
          binding_viewDeliveryOtp);
    }
    // Turns the numeric ID into its full resource name, for example "com.galtatia:id/cancel_text",
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so callers that catch only other exception types will
    // not intercept a layout that lacks a view. The label and the local String share the name
    // missingId without conflict, since Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
