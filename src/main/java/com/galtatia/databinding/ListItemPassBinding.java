/*
 * Wraps an inflated row whose RelativeLayout root holds thirteen child views: a SimpleDraweeView,
 * a Button, three LinearLayouts, a RelativeLayout and seven TextViews. inflate creates the view
 * tree and passes it to bind. bind finds each child by id in declaration order and either builds
 * the wrapper or throws, naming the first id not found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imagePassItem;

  /**
   * The view with layout_pass_button must be a Button or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button layoutPassButton;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutPriceStrike;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView textOrdersLeft;

  @NonNull
  public final TextView textPassDescription;

  @NonNull
  public final TextView textPassLabel;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceStrike;

  @NonNull
  public final TextView textSubCategory;

  @NonNull
  public final TextView textValidity;

  /**
   * The root comes first, and the thirteen children follow in bind's lookup order. Several share
   * the TextView type, so swapping two of them would still compile.
   */
  private ListItemPassBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imagePassItem, @NonNull Button layoutPassButton,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceStrike,
      @NonNull LinearLayout linearSelector, @NonNull RelativeLayout relativeDetails,
      @NonNull TextView textOrdersLeft, @NonNull TextView textPassDescription,
      @NonNull TextView textPassLabel, @NonNull TextView textPrice,
      @NonNull TextView textPriceStrike, @NonNull TextView textSubCategory,
      @NonNull TextView textValidity) {
    this.rootView = rootView;
    this.imagePassItem = imagePassItem;
    this.layoutPassButton = layoutPassButton;
    this.layoutPrice = layoutPrice;
    this.layoutPriceStrike = layoutPriceStrike;
    this.linearSelector = linearSelector;
    this.relativeDetails = relativeDetails;
    this.textOrdersLeft = textOrdersLeft;
    this.textPassDescription = textPassDescription;
    this.textPassLabel = textPassLabel;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textSubCategory = textSubCategory;
    this.textValidity = textValidity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the item view itself, which is the root bind needs.
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_pass, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the id of the first view not found
    // past all later lookups to the throw.
    missingId: {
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

      id = R.id.layout_price;
      LinearLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_strike;
      LinearLayout layoutPriceStrike = rootView.findViewById(id);
      if (layoutPriceStrike == null) {
        break missingId;
      }

      // linear_selector is read from com.galtatia.mealfulwraps.R, while the other ids here use
      // com.galtatia.R. The layout must use the same id, or bind throws naming it.
      id = com.galtatia.mealfulwraps.R.id.linear_selector;
      LinearLayout linearSelector = rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      // Worked case: if relative_details is missing, the first five lookups succeed and the sixth
      // breaks. The message names relative_details, and the remaining seven TextViews are never
      // looked up.
      id = R.id.relative_details;
      RelativeLayout relativeDetails = rootView.findViewById(id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.text_orders_left;
      TextView textOrdersLeft = rootView.findViewById(id);
      if (textOrdersLeft == null) {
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

      // findViewById searches only this root and its descendants, so a view with the same id in
      // another row does not match.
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

      id = R.id.text_validity;
      TextView textValidity = rootView.findViewById(id);
      if (textValidity == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ListItemPassBinding((RelativeLayout) rootView, imagePassItem, layoutPassButton,
          layoutPrice, layoutPriceStrike, linearSelector, relativeDetails, textOrdersLeft,
          textPassDescription, textPassLabel, textPrice, textPriceStrike, textSubCategory,
          textValidity);
    }
    // getResourceName turns the failed int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
