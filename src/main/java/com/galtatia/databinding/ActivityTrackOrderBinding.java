/*
 * Holds typed references to nineteen views of the order-tracking layout, with no included
 * sub-layouts, so screen code can reach them without repeated lookups. The inflate methods build
 * the tree from the layout resource and always pass it to bind; bind can also be called on an
 * existing tree. bind looks the views up one by one in a fixed order. It builds the instance only
 * after every lookup succeeds, and otherwise throws naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityTrackOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires the layout's root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The generic findViewById result is cast to this declared type when assigned in bind, so a
   * layout element of an unrelated class fails there with ClassCastException.
   */
  @NonNull
  public final TextView buttonDelivered;

  @NonNull
  public final TextView buttonNotDelivered;

  @NonNull
  public final ImageView cancelCrossImage;

  @NonNull
  public final ImageView imageClock;

  @NonNull
  public final LinearLayout linearDeliveryDetails;

  @NonNull
  public final ConstraintLayout orderCancelled;

  @NonNull
  public final RelativeLayout relativeCross;

  @NonNull
  public final RelativeLayout relativeDeliveryNearby;

  @NonNull
  public final RelativeLayout relativeEta;

  @NonNull
  public final RelativeLayout relativeLocationImage;

  @NonNull
  public final RelativeLayout relativeMap;

  @NonNull
  public final RelativeLayout relativePreorder;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeTrackingNotPresent;

  @NonNull
  public final TextView textArrivesIn;

  @NonNull
  public final CustomTextView textDeliveryNearby;

  @NonNull
  public final TextView textEta;

  @NonNull
  public final TextView textOrderReceived;

  @NonNull
  public final TextView textPreorderTime;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityTrackOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonDelivered, @NonNull TextView buttonNotDelivered,
      @NonNull ImageView cancelCrossImage, @NonNull ImageView imageClock,
      @NonNull LinearLayout linearDeliveryDetails, @NonNull ConstraintLayout orderCancelled,
      @NonNull RelativeLayout relativeCross, @NonNull RelativeLayout relativeDeliveryNearby,
      @NonNull RelativeLayout relativeEta, @NonNull RelativeLayout relativeLocationImage,
      @NonNull RelativeLayout relativeMap, @NonNull RelativeLayout relativePreorder,
      @NonNull RelativeLayout relativeProgress,
      @NonNull RelativeLayout relativeTrackingNotPresent, @NonNull TextView textArrivesIn,
      @NonNull CustomTextView textDeliveryNearby, @NonNull TextView textEta,
      @NonNull TextView textOrderReceived, @NonNull TextView textPreorderTime) {
    this.rootView = rootView;
    this.buttonDelivered = buttonDelivered;
    this.buttonNotDelivered = buttonNotDelivered;
    this.cancelCrossImage = cancelCrossImage;
    this.imageClock = imageClock;
    this.linearDeliveryDetails = linearDeliveryDetails;
    this.orderCancelled = orderCancelled;
    this.relativeCross = relativeCross;
    this.relativeDeliveryNearby = relativeDeliveryNearby;
    this.relativeEta = relativeEta;
    this.relativeLocationImage = relativeLocationImage;
    this.relativeMap = relativeMap;
    this.relativePreorder = relativePreorder;
    this.relativeProgress = relativeProgress;
    this.relativeTrackingNotPresent = relativeTrackingNotPresent;
    this.textArrivesIn = textArrivesIn;
    this.textDeliveryNearby = textDeliveryNearby;
    this.textEta = textEta;
    this.textOrderReceived = textOrderReceived;
    this.textPreorderTime = textPreorderTime;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout attributes have no parent
   * to build parameters from.
   */
  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent, if given, only supplies layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_track_order, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole tree from rootView and none depends on another, so the fixed
   * order matters only for which ID is reported when several are absent.
   */
  @NonNull
  public static ActivityTrackOrderBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the view just found
    // missing. For example, if text_eta were absent, id would be R.id.text_eta, and
    // text_order_received and text_preorder_time would never be looked up.
    missingId: {
      id = R.id.button_delivered;
      TextView buttonDelivered = rootView.findViewById(id);
      if (buttonDelivered == null) {
        break missingId;
      }

      id = R.id.button_not_delivered;
      TextView buttonNotDelivered = rootView.findViewById(id);
      if (buttonNotDelivered == null) {
        break missingId;
      }

      id = R.id.cancel_cross_image;
      ImageView cancelCrossImage = rootView.findViewById(id);
      if (cancelCrossImage == null) {
        break missingId;
      }

      id = R.id.image_clock;
      ImageView imageClock = rootView.findViewById(id);
      if (imageClock == null) {
        break missingId;
      }

      id = R.id.linear_delivery_details;
      LinearLayout linearDeliveryDetails = rootView.findViewById(id);
      if (linearDeliveryDetails == null) {
        break missingId;
      }

      id = R.id.order_cancelled;
      ConstraintLayout orderCancelled = rootView.findViewById(id);
      if (orderCancelled == null) {
        break missingId;
      }

      id = R.id.relative_cross;
      RelativeLayout relativeCross = rootView.findViewById(id);
      if (relativeCross == null) {
        break missingId;
      }

      id = R.id.relative_delivery_nearby;
      RelativeLayout relativeDeliveryNearby = rootView.findViewById(id);
      if (relativeDeliveryNearby == null) {
        break missingId;
      }

      id = R.id.relative_eta;
      RelativeLayout relativeEta = rootView.findViewById(id);
      if (relativeEta == null) {
        break missingId;
      }

      id = R.id.relative_location_image;
      RelativeLayout relativeLocationImage = rootView.findViewById(id);
      if (relativeLocationImage == null) {
        break missingId;
      }

      id = R.id.relative_map;
      RelativeLayout relativeMap = rootView.findViewById(id);
      if (relativeMap == null) {
        break missingId;
      }

      id = R.id.relative_preorder;
      RelativeLayout relativePreorder = rootView.findViewById(id);
      if (relativePreorder == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_tracking_not_present;
      RelativeLayout relativeTrackingNotPresent = rootView.findViewById(id);
      if (relativeTrackingNotPresent == null) {
        break missingId;
      }

      id = R.id.text_arrives_in;
      TextView textArrivesIn = rootView.findViewById(id);
      if (textArrivesIn == null) {
        break missingId;
      }

      id = R.id.text_delivery_nearby;
      CustomTextView textDeliveryNearby = rootView.findViewById(id);
      if (textDeliveryNearby == null) {
        break missingId;
      }

      id = R.id.text_eta;
      TextView textEta = rootView.findViewById(id);
      if (textEta == null) {
        break missingId;
      }

      id = R.id.text_order_received;
      TextView textOrderReceived = rootView.findViewById(id);
      if (textOrderReceived == null) {
        break missingId;
      }

      id = R.id.text_preorder_time;
      TextView textPreorderTime = rootView.findViewById(id);
      if (textPreorderTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the cast requires the layout root
      // to be a RelativeLayout.
      return new ActivityTrackOrderBinding((RelativeLayout) rootView, buttonDelivered,
          buttonNotDelivered, cancelCrossImage, imageClock, linearDeliveryDetails, orderCancelled,
          relativeCross, relativeDeliveryNearby, relativeEta, relativeLocationImage, relativeMap,
          relativePreorder, relativeProgress, relativeTrackingNotPresent, textArrivesIn,
          textDeliveryNearby, textEta, textOrderReceived, textPreorderTime);
    }
    // getResourceName gives the package:type/name form of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No fields are set before this point, so a failed bind leaves no partly filled binding
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
