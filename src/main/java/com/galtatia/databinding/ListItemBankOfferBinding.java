/*
 * Gives typed access to a bank offer row: a LinearLayout root holding a bank icon, a Fresco image,
 * a details container, and description and discount texts. inflate builds the layout and passes
 * its root to bind. bind looks up five ids in order and throws on the first one that is missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;

/**
 * Binding for list_item_bank_offer. The imported R is com.galtatia.mealfulwraps.R, while the layout
 * and the last three ids are named through com.galtatia.R.
 */
public final class ListItemBankOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imageBank is a plain ImageView, while imageBankView is a SimpleDraweeView under a separate id.
   * bind requires both, so the layout must contain both.
   */
  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final SimpleDraweeView imageBankView;

  /**
   * linear_details is found by its own id, while the root LinearLayout is held separately in
   * rootView.
   */
  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textDiscountValue;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ListItemBankOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBank,
      @NonNull SimpleDraweeView imageBankView, @NonNull LinearLayout linearDetails,
      @NonNull TextView textDesc, @NonNull TextView textDiscountValue) {
    this.rootView = rootView;
    this.imageBank = imageBank;
    this.imageBankView = imageBankView;
    this.linearDetails = linearDetails;
    this.textDesc = textDesc;
    this.textDiscountValue = textDiscountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBankOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBankOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this method rather than the inflater decides on attachment.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_bank_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBankOfferBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // image_bank and image_bank_view resolve through com.galtatia.mealfulwraps.R. Every id must
      // match what the inflated layout carries, or the lookup returns null and bind throws.
      id = R.id.image_bank;
      ImageView imageBank = rootView.findViewById(id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.image_bank_view;
      SimpleDraweeView imageBankView = rootView.findViewById(id);
      if (imageBankView == null) {
        break missingId;
      }

      // From here on, the ids come from com.galtatia.R. text_desc is checked only after
      // linear_details is found, so a missing container is the one reported even if the texts are
      // also absent.
      id = com.galtatia.R.id.linear_details;
      LinearLayout linearDetails = rootView.findViewById(id);
      if (linearDetails == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_discount_value;
      TextView textDiscountValue = rootView.findViewById(id);
      if (textDiscountValue == null) {
        break missingId;
      }

      return new ListItemBankOfferBinding((LinearLayout) rootView, imageBank, imageBankView,
          linearDetails, textDesc, textDiscountValue);
    }
    // getResourceName resolves id against the root's Resources, so the message shows the name
    // under which that id value is registered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
