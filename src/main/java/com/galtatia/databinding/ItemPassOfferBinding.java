/*
 * Binds the item_pass_offer layout, a RelativeLayout root with eleven child views: an info image,
 * a Fresco SimpleDraweeView, a Button, two LinearLayouts, a nested RelativeLayout and five
 * TextViews. inflate builds the tree from that layout and calls bind. bind finds the children in
 * field order and passes them to the private constructor only when all are present. Any missing
 * child makes bind throw a NullPointerException naming its ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ItemPassOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Typed as SimpleDraweeView, so the view under image_pass_item must be that class, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final SimpleDraweeView imagePassItem;

  /**
   * The view under layout_pass_button must be a Button or a subclass; otherwise bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button layoutPassButton;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout linearSelector;

  /**
   * A RelativeLayout inside the root RelativeLayout, distinct from the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView textPassDescription;

  @NonNull
  public final TextView textPassLabel;

  /**
   * textPrice and textPriceStrike are separate views. bind checks text_price first, so if both are
   * missing, the message names text_price.
   */
  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceStrike;

  @NonNull
  public final TextView textSubCategory;

  private ItemPassOfferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageInfo,
      @NonNull SimpleDraweeView imagePassItem, @NonNull Button layoutPassButton,
      @NonNull LinearLayout linearPrice, @NonNull LinearLayout linearSelector,
      @NonNull RelativeLayout relativeDetails, @NonNull TextView textPassDescription,
      @NonNull TextView textPassLabel, @NonNull TextView textPrice,
      @NonNull TextView textPriceStrike, @NonNull TextView textSubCategory) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.imagePassItem = imagePassItem;
    this.layoutPassButton = layoutPassButton;
    this.linearPrice = linearPrice;
    this.linearSelector = linearSelector;
    this.relativeDetails = relativeDetails;
    this.textPassDescription = textPassDescription;
    this.textPassLabel = textPassLabel;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textSubCategory = textSubCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the false flag, inflate returns the inflated root rather than parent. Attachment
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pass_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassOfferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Example: if linear_selector is missing, id holds
    // com.galtatia.mealfulwraps.R.id.linear_selector at the break, getResourceName reports that
    // ID, and the six lookups after it never run.
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_pass_item;
      SimpleDraweeView imagePassItem = rootView.findViewById(id);
      if (imagePassItem == null) {
        break missingId;
      }

      id = R.id.layout_pass_button;
      Button layoutPassButton = rootView.findViewById(id);
      if (layoutPassButton == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = rootView.findViewById(id);
      if (linearPrice == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one comes from com.galtatia.mealfulwraps.R. It must still
      // match an ID in the inflated item_pass_offer layout.
      id = com.galtatia.mealfulwraps.R.id.linear_selector;
      LinearLayout linearSelector = rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = rootView.findViewById(id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.text_pass_description;
      TextView textPassDescription = rootView.findViewById(id);
      if (textPassDescription == null) {
        break missingId;
      }

      id = R.id.text_pass_label;
      TextView textPassLabel = rootView.findViewById(id);
      if (textPassLabel == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_strike;
      TextView textPriceStrike = rootView.findViewById(id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = R.id.text_sub_category;
      TextView textSubCategory = rootView.findViewById(id);
      if (textSubCategory == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root of another type throws ClassCastException after all
      // eleven lookups succeed.
      return new ItemPassOfferBinding((RelativeLayout) rootView, imageInfo, imagePassItem,
          layoutPassButton, linearPrice, linearSelector, relativeDetails, textPassDescription,
          textPassLabel, textPrice, textPriceStrike, textSubCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
