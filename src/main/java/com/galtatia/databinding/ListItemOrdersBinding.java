/*
 * Wraps an inflated row whose LinearLayout root holds nineteen child views: three ImageViews, two
 * RelativeLayouts, two LinearLayouts, six TextViews and six CustomTextViews. inflate builds the
 * view tree and passes it to bind. bind fetches every child by id, in a fixed order, inside a
 * labeled block. It either constructs the wrapper or throws, naming the first id not found. All
 * fields are final and set once by the private constructor, so a wrapper never refers to a partly
 * bound layout.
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
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageTypeOrder;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final LinearLayout linearRateValue;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final RelativeLayout relativeOrderDetail;

  @NonNull
  public final TextView textCancelOrder;

  @NonNull
  public final TextView textDelivery;

  /**
   * The CustomTextView fields keep that subtype, so its own methods are reachable without casting.
   * The view with text_discount must be of that class.
   */
  @NonNull
  public final CustomTextView textDiscount;

  @NonNull
  public final TextView textEtaDetail;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView textOngoing;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final CustomTextView textRateOrder;

  @NonNull
  public final CustomTextView textTrackOrder;

  @NonNull
  public final CustomTextView textTrackingId;

  /**
   * Takes twenty parameters: the root first, then the children in the order bind finds them. Many
   * share the TextView or CustomTextView type, so swapping two at the call in bind would still
   * compile.
   */
  private ListItemOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAddressType, @NonNull ImageView imageRate,
      @NonNull ImageView imageTypeOrder, @NonNull RelativeLayout layoutAddress,
      @NonNull LinearLayout linearRateValue, @NonNull LinearLayout linearStatus,
      @NonNull RelativeLayout relativeOrderDetail, @NonNull TextView textCancelOrder,
      @NonNull TextView textDelivery, @NonNull CustomTextView textDiscount,
      @NonNull TextView textEtaDetail, @NonNull CustomTextView textItemName,
      @NonNull TextView textMore, @NonNull TextView textOngoing, @NonNull CustomTextView textPrice,
      @NonNull TextView textRate, @NonNull CustomTextView textRateOrder,
      @NonNull CustomTextView textTrackOrder, @NonNull CustomTextView textTrackingId) {
    this.rootView = rootView;
    this.imageAddressType = imageAddressType;
    this.imageRate = imageRate;
    this.imageTypeOrder = imageTypeOrder;
    this.layoutAddress = layoutAddress;
    this.linearRateValue = linearRateValue;
    this.linearStatus = linearStatus;
    this.relativeOrderDetail = relativeOrderDetail;
    this.textCancelOrder = textCancelOrder;
    this.textDelivery = textDelivery;
    this.textDiscount = textDiscount;
    this.textEtaDetail = textEtaDetail;
    this.textItemName = textItemName;
    this.textMore = textMore;
    this.textOngoing = textOngoing;
    this.textPrice = textPrice;
    this.textRate = textRate;
    this.textRateOrder = textRateOrder;
    this.textTrackOrder = textTrackOrder;
    this.textTrackingId = textTrackingId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than parent, and the row is
    // what bind must receive. parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_item_orders, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. On a miss, the break skips every later lookup and the constructor
    // call, landing at the throw with id still on the failed view.
    missingId: {
      // findViewById is generic, so a view with this id but an incompatible type throws
      // ClassCastException at the assignment instead of reaching the missing-id path.
      id = R.id.image_address_type;
      ImageView imageAddressType = rootView.findViewById(id);
      if (imageAddressType == null) {
        break missingId;
      }

      id = R.id.image_rate;
      ImageView imageRate = rootView.findViewById(id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.image_type_order;
      ImageView imageTypeOrder = rootView.findViewById(id);
      if (imageTypeOrder == null) {
        break missingId;
      }

      id = R.id.layout_address;
      RelativeLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.linear_rate_value;
      LinearLayout linearRateValue = rootView.findViewById(id);
      if (linearRateValue == null) {
        break missingId;
      }

      id = R.id.linear_status;
      LinearLayout linearStatus = rootView.findViewById(id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.relative_order_detail;
      RelativeLayout relativeOrderDetail = rootView.findViewById(id);
      if (relativeOrderDetail == null) {
        break missingId;
      }

      id = R.id.text_cancel_order;
      TextView textCancelOrder = rootView.findViewById(id);
      if (textCancelOrder == null) {
        break missingId;
      }

      id = R.id.text_delivery;
      TextView textDelivery = rootView.findViewById(id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.text_discount;
      CustomTextView textDiscount = rootView.findViewById(id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_eta_detail;
      TextView textEtaDetail = rootView.findViewById(id);
      if (textEtaDetail == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      CustomTextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      // Worked case: with text_more absent, twelve lookups succeed and the thirteenth returns
      // null. The exception then names text_more, and text_ongoing onward is never checked.
      id = R.id.text_more;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_ongoing;
      TextView textOngoing = rootView.findViewById(id);
      if (textOngoing == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_rate;
      TextView textRate = rootView.findViewById(id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.text_rate_order;
      CustomTextView textRateOrder = rootView.findViewById(id);
      if (textRateOrder == null) {
        break missingId;
      }

      id = R.id.text_track_order;
      CustomTextView textTrackOrder = rootView.findViewById(id);
      if (textTrackOrder == null) {
        break missingId;
      }

      id = R.id.text_tracking_id;
      CustomTextView textTrackingId = rootView.findViewById(id);
      if (textTrackingId == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ListItemOrdersBinding((LinearLayout) rootView, imageAddressType, imageRate,
          imageTypeOrder, layoutAddress, linearRateValue, linearStatus, relativeOrderDetail,
          textCancelOrder, textDelivery, textDiscount, textEtaDetail, textItemName, textMore,
          textOngoing, textPrice, textRate, textRateOrder, textTrackOrder, textTrackingId);
    }
    // The name comes from the view's Resources in package:type/entry form, so the message
    // identifies the view rather than printing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
