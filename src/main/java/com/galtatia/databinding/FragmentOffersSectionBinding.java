/*
 * Wraps the offers-section layout in a typed holder for its three sections, their images and an
 * included toolbar. Both inflate overloads end in bind, which finds each required view by id and
 * throws at the first one absent, so any built instance holds only non-null references fixed at
 * creation.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class FragmentOffersSectionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonBulkOrder;

  @NonNull
  public final ConstraintLayout buttonDeals;

  @NonNull
  public final ConstraintLayout buttonReferEarn;

  @NonNull
  public final ImageView imageBulkOrder;

  @NonNull
  public final ImageView imageDeals;

  @NonNull
  public final ImageView imageReferEarn;

  /**
   * Holds the nested binding of the included toolbar layout rather than a view, so reach the
   * toolbar's own views through it.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private FragmentOffersSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonBulkOrder, @NonNull ConstraintLayout buttonDeals,
      @NonNull ConstraintLayout buttonReferEarn, @NonNull ImageView imageBulkOrder,
      @NonNull ImageView imageDeals, @NonNull ImageView imageReferEarn,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonBulkOrder = buttonBulkOrder;
    this.buttonDeals = buttonDeals;
    this.buttonReferEarn = buttonReferEarn;
    this.imageBulkOrder = imageBulkOrder;
    this.imageDeals = imageDeals;
    this.imageReferEarn = imageReferEarn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's layout params,
    // while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_offers_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view: if
    // button_deals is absent, id ends as R.id.button_deals and the later lookups never run.
    missingId: {
      id = R.id.button_bulk_order;
      ConstraintLayout buttonBulkOrder = rootView.findViewById(id);
      if (buttonBulkOrder == null) {
        break missingId;
      }

      id = R.id.button_deals;
      ConstraintLayout buttonDeals = rootView.findViewById(id);
      if (buttonDeals == null) {
        break missingId;
      }

      id = R.id.button_refer_earn;
      ConstraintLayout buttonReferEarn = rootView.findViewById(id);
      if (buttonReferEarn == null) {
        break missingId;
      }

      id = R.id.image_bulk_order;
      ImageView imageBulkOrder = rootView.findViewById(id);
      if (imageBulkOrder == null) {
        break missingId;
      }

      id = R.id.image_deals;
      ImageView imageDeals = rootView.findViewById(id);
      if (imageDeals == null) {
        break missingId;
      }

      id = R.id.image_refer_earn;
      ImageView imageReferEarn = rootView.findViewById(id);
      if (imageReferEarn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Found as a plain View because it is the root of an included layout, then wrapped by that
      // layout's own binding.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast expects a LinearLayout root; any other root fails here with ClassCastException
      // rather than the missing-view error.
      return new FragmentOffersSectionBinding((LinearLayout) rootView, buttonBulkOrder,
          buttonDeals, buttonReferEarn, imageBulkOrder, imageDeals, imageReferEarn, binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
