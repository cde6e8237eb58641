/*
 * Binds R.layout.fragment_post_payment_pager_tabs to typed references for six required views,
 * among them a PostPaymentSlidingTabLayout, a ViewPager and the promo-code entry views. inflate
 * produces the tree and calls bind. bind checks each ID in a fixed order and either passes all six
 * views to the private constructor or throws, naming the first one absent. The root is cast to
 * LinearLayout, so the layout root must be one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtatia.R;
import com.galtatia.fragments.trackOrder.PostPaymentSlidingTabLayout;

public final class FragmentPostPaymentPagerTabsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPromocode;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final RelativeLayout relativeCouponLayout;

  /**
   * The payment pager binding uses the same ID name, sliding_tabs, but here it is resolved as
   * PostPaymentSlidingTabLayout, so the view found must be of this class.
   */
  @NonNull
  public final PostPaymentSlidingTabLayout slidingTabs;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Invoked only from bind, after every lookup has passed.
   */
  private FragmentPostPaymentPagerTabsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPromocode, @NonNull ImageView imageCross,
      @NonNull RelativeLayout relativeCouponLayout,
      @NonNull PostPaymentSlidingTabLayout slidingTabs, @NonNull TextView textApply,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.editPromocode = editPromocode;
    this.imageCross = imageCross;
    this.relativeCouponLayout = relativeCouponLayout;
    this.slidingTabs = slidingTabs;
    this.textApply = textApply;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no container's layout params apply until the caller adds the root
   * somewhere.
   */
  @NonNull
  public static FragmentPostPaymentPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostPaymentPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means root is the layout's own root view even when a
    // parent is supplied. The parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_post_payment_pager_tabs, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostPaymentPagerTabsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // When a lookup fails, the break jumps past the constructor call and id still holds that
    // lookup's value. For example, id is R.id.text_apply if the first four views exist but
    // text_apply does not.
    missingId: {
      id = R.id.edit_promocode;
      EditText editPromocode = rootView.findViewById(id);
      if (editPromocode == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageView imageCross = rootView.findViewById(id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.relative_coupon_layout;
      RelativeLayout relativeCouponLayout = rootView.findViewById(id);
      if (relativeCouponLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      PostPaymentSlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = rootView.findViewById(id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentPostPaymentPagerTabsBinding((LinearLayout) rootView, editPromocode,
          imageCross, relativeCouponLayout, slidingTabs, textApply, viewpager);
    }
    // Resolves the failing ID to its resource name so the exception says which view was absent,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
