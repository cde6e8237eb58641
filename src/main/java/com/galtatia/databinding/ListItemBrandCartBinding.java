/*
 * Binds a row with brand name and price texts, an arrow icon, a FrameLayout and a time-left text,
 * under a ConstraintLayout root. inflate builds R.layout.list_item_brand_cart and passes its root
 * to bind. bind resolves five ids in order and throws on the first one that is missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemBrandCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CustomTextView comes from com.galtatia.util. findViewById returns the view typed, so the
   * layout must declare that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CustomTextView brandName;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Looked up as a FrameLayout. A view with this id counts as found even if it is hidden or gone,
   * since findViewById ignores visibility.
   */
  @NonNull
  public final FrameLayout layoutTimeLeftToOrder;

  @NonNull
  public final CustomTextView priceItems;

  @NonNull
  public final CustomTextView textTimeLeft;

  private ListItemBrandCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView brandName, @NonNull ImageView imageArrow,
      @NonNull FrameLayout layoutTimeLeftToOrder, @NonNull CustomTextView priceItems,
      @NonNull CustomTextView textTimeLeft) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.imageArrow = imageArrow;
    this.layoutTimeLeftToOrder = layoutTimeLeftToOrder;
    this.priceItems = priceItems;
    this.textTimeLeft = textTimeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBrandCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBrandCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, which bind needs. The parent is
    // used only for layout params until addView.
    View root = inflater.inflate(R.layout.list_item_brand_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBrandCartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.brand_name;
      CustomTextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.layout_time_left_to_order;
      FrameLayout layoutTimeLeftToOrder = rootView.findViewById(id);
      if (layoutTimeLeftToOrder == null) {
        break missingId;
      }

      id = R.id.price_items;
      CustomTextView priceItems = rootView.findViewById(id);
      if (priceItems == null) {
        break missingId;
      }

      id = R.id.text_time_left;
      CustomTextView textTimeLeft = rootView.findViewById(id);
      if (textTimeLeft == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow the constructor's
      // parameter order.
      return new ListItemBrandCartBinding((ConstraintLayout) rootView, brandName, imageArrow,
          layoutTimeLeftToOrder, priceItems, textTimeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
