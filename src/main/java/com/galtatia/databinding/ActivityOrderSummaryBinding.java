/*
 * Wraps the views of the order summary layout in typed final fields, so callers do not have to
 * look each view up again. Callers either use an inflate method, which inflates
 * R.layout.activity_order_summary and passes the root to bind, or call bind on a root they already
 * hold. bind looks up each required child in a fixed order and wraps the toolbar include in a
 * ToolbarWithBackButtonBinding. It builds the object only after every lookup succeeds, and a
 * missing child ends in an exception rather than a half-filled binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.views.OrderDetailsView;

/**
 * The private constructor sets each public field once, and bind is its only caller. bind passes
 * only values it has already checked for null, so none of these fields is ever null.
 */
public final class ActivityOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearBanner;

  @NonNull
  public final OrderDetailsView orderDetailView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView textAddressLocality;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTimeForDelivery;

  @NonNull
  public final TextView textVenue;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityOrderSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearBanner, @NonNull OrderDetailsView orderDetailView,
      @NonNull ScrollView sv, @NonNull TextView textAddressLocality, @NonNull TextView textDate,
      @NonNull TextView textTimeForDelivery, @NonNull TextView textVenue,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.linearBanner = linearBanner;
    this.orderDetailView = orderDetailView;
    this.sv = sv;
    this.textAddressLocality = textAddressLocality;
    this.textDate = textDate;
    this.textTimeForDelivery = textTimeForDelivery;
    this.textVenue = textVenue;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachment turned off, so parent only supplies layout parameters
   * and the inflater does not add the view. The view is then added by hand when attachToParent is
   * true, so parent must be non-null in that case or addView is called on null.
   */
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so when a break leaves the labelled block, id still holds
    // the ID of the view that was not found. For example, if text_date is absent, the first four
    // lookups succeed and the exception names text_date.
    missingId: {
      id = R.id.linear_banner;
      LinearLayout linearBanner = rootView.findViewById(id);
      if (linearBanner == null) {
        break missingId;
      }

      id = R.id.order_detail_view;
      OrderDetailsView orderDetailView = rootView.findViewById(id);
      if (orderDetailView == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.text_address_locality;
      TextView textAddressLocality = rootView.findViewById(id);
      if (textAddressLocality == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_time_for_delivery;
      TextView textTimeForDelivery = rootView.findViewById(id);
      if (textTimeForDelivery == null) {
        break missingId;
      }

      id = R.id.text_venue;
      TextView textVenue = rootView.findViewById(id);
      if (textVenue == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast requires the layout's root to be a RelativeLayout; any other root type makes bind
      // throw ClassCastException after all lookups have passed.
      return new ActivityOrderSummaryBinding((RelativeLayout) rootView, linearBanner,
          orderDetailView, sv, textAddressLocality, textDate, textTimeForDelivery, textVenue,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
