/*
 * Connects the checkout strip layout to code. inflate builds R.layout.layout_proceed_checkout and
 * hands the result to bind, which looks up six required children by id and passes them to the
 * private constructor. Callers then use the public fields instead of repeated findViewById calls,
 * and getRoot returns the LinearLayout that bind received.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutProceedCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCheckout;

  @NonNull
  public final ImageView imagePassLogo;

  @NonNull
  public final LinearLayout linearCartPassLayout;

  @NonNull
  public final CustomTextView textCartPassName;

  @NonNull
  public final TextView textCartPrice;

  @NonNull
  public final TextView textItemCount;

  private LayoutProceedCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCheckout, @NonNull ImageView imagePassLogo,
      @NonNull LinearLayout linearCartPassLayout, @NonNull CustomTextView textCartPassName,
      @NonNull TextView textCartPrice, @NonNull TextView textItemCount) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.imagePassLogo = imagePassLogo;
    this.linearCartPassLayout = linearCartPassLayout;
    this.textCartPassName = textCartPassName;
    this.textCartPrice = textCartPrice;
    this.textItemCount = textItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to resolve
    // against and nothing is attached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProceedCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind must receive; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_proceed_checkout, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProceedCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every break skips the return and falls through to the throw. For example, if btn_checkout is
    // found but image_pass_logo is not, id holds R.id.image_pass_logo and the four later ids are
    // never searched.
    missingId: {
      id = R.id.btn_checkout;
      LinearLayout btnCheckout = rootView.findViewById(id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.image_pass_logo;
      ImageView imagePassLogo = rootView.findViewById(id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = R.id.linear_cart_pass_layout;
      LinearLayout linearCartPassLayout = rootView.findViewById(id);
      if (linearCartPassLayout == null) {
        break missingId;
      }

      id = R.id.text_cart_pass_name;
      CustomTextView textCartPassName = rootView.findViewById(id);
      if (textCartPassName == null) {
        break missingId;
      }

      id = R.id.text_cart_price;
      TextView textCartPrice = rootView.findViewById(id);
      if (textCartPrice == null) {
        break missingId;
      }

      id = R.id.text_item_count;
      TextView textItemCount = rootView.findViewById(id);
      if (textItemCount == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and it throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new LayoutProceedCheckoutBinding((LinearLayout) rootView, btnCheckout, imagePassLogo,
          linearCartPassLayout, textCartPassName, textCartPrice, textItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
