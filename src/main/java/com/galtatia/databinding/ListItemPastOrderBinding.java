/*
 * Binds the inflated past-order list item layout to typed references for fourteen of its child
 * views. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * by id in a fixed order and constructs the binding only when every lookup succeeds. Otherwise it
 * throws with the name of the first id it could not find. The fields are final, so the view
 * references never change after construction.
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

public final class ListItemPastOrderBinding implements ViewBinding {

  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageEarlyDelivery;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageTypeOrder;

  @NonNull
  public final LinearLayout linearRateValue;

  @NonNull
  public final RelativeLayout relativeOrderDetail;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final CustomTextView textOrderTime;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final CustomTextView textRateOrder;

  @NonNull
  public final CustomTextView textReorder;

  @NonNull
  public final CustomTextView textTrackingId;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ListItemPastOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEarlyDelivery, @NonNull ImageView imageRate,
      @NonNull ImageView imageTypeOrder, @NonNull LinearLayout linearRateValue,
      @NonNull RelativeLayout relativeOrderDetail, @NonNull TextView textDiscount,
      @NonNull CustomTextView textItemName, @NonNull TextView textMore,
      @NonNull CustomTextView textOrderTime, @NonNull TextView textPrice, @NonNull TextView textRate,
      @NonNull CustomTextView textRateOrder, @NonNull CustomTextView textReorder,
      @NonNull CustomTextView textTrackingId) {
    this.rootView = rootView;
    this.imageEarlyDelivery = imageEarlyDelivery;
    this.imageRate = imageRate;
    this.imageTypeOrder = imageTypeOrder;
    this.linearRateValue = linearRateValue;
    this.relativeOrderDetail = relativeOrderDetail;
    this.textDiscount = textDiscount;
    this.textItemName = textItemName;
    this.textMore = textMore;
    this.textOrderTime = textOrderTime;
    this.textPrice = textPrice;
    this.textRate = textRate;
    this.textRateOrder = textRateOrder;
    this.textReorder = textReorder;
    this.textTrackingId = textTrackingId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters have no container to resolve against,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so the parent can supply layout parameters while
    // inflate still returns the item's own root, which bind needs.
    View root = inflater.inflate(R.layout.list_item_past_order, parent, false);
    // Attaching requires a non-null parent; with a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPastOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The success path returns from inside the block, so the code after it runs only when
    // a view is missing.
    missingId: {
      // For example, if image_early_delivery and image_rate are found but image_type_order is not,
      // the block exits with id set to R.id.image_type_order. The exception then names that id and
      // no later lookups run.
      id = R.id.image_early_delivery;
      ImageView imageEarlyDelivery = rootView.findViewById(id);
      if (imageEarlyDelivery == null) {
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

      id = R.id.linear_rate_value;
      LinearLayout linearRateValue = rootView.findViewById(id);
      if (linearRateValue == null) {
        break missingId;
      }

      id = R.id.relative_order_detail;
      RelativeLayout relativeOrderDetail = rootView.findViewById(id);
      if (relativeOrderDetail == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = rootView.findViewById(id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      CustomTextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = rootView.findViewById(id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      CustomTextView textOrderTime = rootView.findViewById(id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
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

      id = R.id.text_reorder;
      CustomTextView textReorder = rootView.findViewById(id);
      if (textReorder == null) {
        break missingId;
      }

      id = R.id.text_tracking_id;
      CustomTextView textTrackingId = rootView.findViewById(id);
      if (textTrackingId == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when rootView is not a LinearLayout, even if all
      // fourteen children were found.
      return new ListItemPastOrderBinding((LinearLayout) rootView, imageEarlyDelivery, imageRate,
          imageTypeOrder, linearRateValue, relativeOrderDetail, textDiscount, textItemName,
          textMore, textOrderTime, textPrice, textRate, textRateOrder, textReorder, textTrackingId);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than returning a binding with null fields, because each field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
