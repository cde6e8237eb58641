/*
 * Wraps the bulk order screen in a typed holder. Inflation yields a ConstraintLayout root, and
 * bind finds eight required views under it plus the toolbar subtree. The toolbar is turned into
 * its own ToolbarWithBackButtonBinding, so callers reach toolbar children through toolBar rather
 * than through this class. A missing required view stops binding with a NullPointerException
 * naming the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ActivityBulkOrderBinding {
  /**
   * Root of the inflated layout and the view that bind searches; getRoot hands it to the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFillForm;

  @NonNull
  public final SimpleDraweeView imageBanner;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final LinearLayout linearSeparator;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textSmartHosts;

  @NonNull
  public final TextView textToPlaceBulkOrder;

  @NonNull
  public final TextView textWorriedHow;

  /**
   * Nested binding for the included toolbar layout, built from the view with id toolBar.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityBulkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFillForm, @NonNull SimpleDraweeView imageBanner,
      @NonNull ImageView imageCall, @NonNull LinearLayout linearSeparator,
      @NonNull TextView textCall, @NonNull TextView textSmartHosts,
      @NonNull TextView textToPlaceBulkOrder, @NonNull TextView textWorriedHow,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonFillForm = buttonFillForm;
    this.imageBanner = imageBanner;
    this.imageCall = imageCall;
    this.linearSeparator = linearSeparator;
    this.textCall = textCall;
    this.textSmartHosts = textSmartHosts;
    this.textToPlaceBulkOrder = textToPlaceBulkOrder;
    this.textWorriedHow = textWorriedHow;
    this.toolBar = toolBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_bulk_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this order, and id is updated before each lookup so the break reports
      // the right one. If both image_call and text_call are missing, only image_call is named,
      // since it is checked first.
      id = R.id.button_fill_form;
      Button buttonFillForm = rootView.findViewById(id);
      if (buttonFillForm == null) {
        break missingId;
      }

      id = R.id.image_banner;
      SimpleDraweeView imageBanner = rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.image_call;
      ImageView imageCall = rootView.findViewById(id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.linear_separator;
      LinearLayout linearSeparator = rootView.findViewById(id);
      if (linearSeparator == null) {
        break missingId;
      }

      id = R.id.text_call;
      TextView textCall = rootView.findViewById(id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.text_smart_hosts;
      TextView textSmartHosts = rootView.findViewById(id);
      if (textSmartHosts == null) {
        break missingId;
      }

      id = R.id.text_to_place_bulk_order;
      TextView textToPlaceBulkOrder = rootView.findViewById(id);
      if (textToPlaceBulkOrder == null) {
        break missingId;
      }

      id = R.id.text_worried_how;
      TextView textWorriedHow = rootView.findViewById(id);
      if (textWorriedHow == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is fetched as a plain View because only its own binding knows its children's
      // types.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Built only after the toolbar view is confirmed non-null.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityBulkOrderBinding((ConstraintLayout) rootView, buttonFillForm, imageBanner,
          imageCall, linearSeparator, textCall, textSmartHosts, textToPlaceBulkOrder,
          textWorriedHow, binding_toolBar);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
