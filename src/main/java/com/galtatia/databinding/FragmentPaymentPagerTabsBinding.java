/*
 * Binds R.layout.fragment_payment_pager_tabs to typed references for its seven required views,
 * including a PaymentSlidingTabLayout and a ViewPager. inflate creates the tree and forwards its
 * root to bind. bind looks up each ID in a fixed order and either builds an instance through the
 * private constructor or throws, naming the first absent ID. The root must be a LinearLayout
 * because bind casts it to one.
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
import androidx.viewpager.widget.ViewPager;

import com.galtatia.R;
import com.galtatia.fragments.payment.PaymentSlidingTabLayout;

public final class FragmentPaymentPagerTabsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearCoupon;

  /**
   * Typed as PaymentSlidingTabLayout, so the view under sliding_tabs must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final PaymentSlidingTabLayout slidingTabs;

  @NonNull
  public final TextView textCouponDisplay;

  @NonNull
  public final TextView textPromoApply;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind once all seven lookups succeed, which guarantees every field is
   * non-null.
   */
  private FragmentPaymentPagerTabsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageArrow, @NonNull LinearLayout linearCoupon,
      @NonNull PaymentSlidingTabLayout slidingTabs, @NonNull TextView textCouponDisplay,
      @NonNull TextView textPromoApply, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.linearCoupon = linearCoupon;
    this.slidingTabs = slidingTabs;
    this.textCouponDisplay = textCouponDisplay;
    this.textPromoApply = textPromoApply;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller later places getRoot() in a
   * container.
   */
  @NonNull
  public static FragmentPaymentPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned View is the layout root that bind expects.
    // Attaching, if requested, is done by addView just after.
    View root = inflater.inflate(R.layout.fragment_payment_pager_tabs, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPagerTabsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block and skips the return, so id then names the
    // missing view. For example, id is R.id.sliding_tabs when image, image_arrow and linear_coupon
    // were all found but sliding_tabs was not.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.linear_coupon;
      LinearLayout linearCoupon = rootView.findViewById(id);
      if (linearCoupon == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      PaymentSlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.text_coupon_display;
      TextView textCouponDisplay = rootView.findViewById(id);
      if (textCouponDisplay == null) {
        break missingId;
      }

      id = R.id.text_promo_apply;
      TextView textPromoApply = rootView.findViewById(id);
      if (textPromoApply == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentPaymentPagerTabsBinding((LinearLayout) rootView, image, imageArrow,
          linearCoupon, slidingTabs, textCouponDisplay, textPromoApply, viewpager);
    }
    // The message uses the resource name rather than the raw integer ID, so the missing view can
    // be matched to its entry in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
