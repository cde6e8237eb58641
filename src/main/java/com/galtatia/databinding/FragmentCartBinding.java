/*
 * Holds typed references to the twenty-three bound parts of the fragment_cart layout, whose root
 * is a RelativeLayout. Nine of those parts are included sub-layouts, and each is kept as the
 * binding object its own class's bind returns, not as a raw view. bind looks each id up in a fixed
 * order and binds each included view as soon as it is found. It stops at the first absent id with
 * an exception, and the private constructor receives the results only when every step succeeded.
 * Both inflate overloads end in that same bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.BillDetailsView;

/**
 * Only bind can create an instance, so all twenty-three fields come from one lookup pass under the
 * same root.
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds what LayoutAddTipForRiderBinding.bind returned for the view with id add_tip_for_rider,
   * not that view itself. The other fields typed as a Binding class follow the same pattern.
   */
  @NonNull
  public final LayoutAddTipForRiderBinding addTipForRider;

  @NonNull
  public final Button buttonBrowseMenu;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final LayoutCouponCartBinding couponLayout;

  @NonNull
  public final LayoutEatclubTopSavingsStripBinding eatclubTopSavingsStrip;

  @NonNull
  public final EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStripForUserWithPass;

  /**
   * A project view class reached by a direct cast rather than a nested binding, so bind looks up
   * nothing inside it.
   */
  @NonNull
  public final BillDetailsView layoutBillDetails;

  @NonNull
  public final FrameLayout layoutButtonsDisabled;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final LayoutUseCreditsBinding layoutCredits;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final CustomTextView noCardDescription;

  @NonNull
  public final CustomTextView noCardHeader;

  @NonNull
  public final ImageView noCartImage;

  @NonNull
  public final ConstraintLayout noCartLayout;

  @NonNull
  public final RecyclerView recyclerUpsell;

  @NonNull
  public final LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textButtonsDisabled;

  /**
   * The toolBar id is bound here with ToolbarWithBackButtonBinding, while
   * FragmentChangeAddressBinding binds the same id with ToolbarWithTwoButtonsBinding. Which class
   * applies depends on the layout being bound.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final TextView youMayLikeTextView;

  /**
   * Only stores references, with no checks of its own. Non-null fields rely entirely on bind
   * having tested each lookup before calling here.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAddTipForRiderBinding addTipForRider, @NonNull Button buttonBrowseMenu,
      @NonNull NestedScrollView cartScrollView, @NonNull LayoutCouponCartBinding couponLayout,
      @NonNull LayoutEatclubTopSavingsStripBinding eatclubTopSavingsStrip,
      @NonNull EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStripForUserWithPass,
      @NonNull BillDetailsView layoutBillDetails, @NonNull FrameLayout layoutButtonsDisabled,
      @NonNull LinearLayout layoutCart,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull LayoutUseCreditsBinding layoutCredits, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView listItems, @NonNull CustomTextView noCardDescription,
      @NonNull CustomTextView noCardHeader, @NonNull ImageView noCartImage,
      @NonNull ConstraintLayout noCartLayout, @NonNull RecyclerView recyclerUpsell,
      @NonNull LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout,
      @NonNull View separator, @NonNull CustomTextView textButtonsDisabled,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull TextView youMayLikeTextView) {
    this.rootView = rootView;
    this.addTipForRider = addTipForRider;
    this.buttonBrowseMenu = buttonBrowseMenu;
    this.cartScrollView = cartScrollView;
    this.couponLayout = couponLayout;
    this.eatclubTopSavingsStrip = eatclubTopSavingsStrip;
    this.eatclubTopSavingsStripForUserWithPass = eatclubTopSavingsStripForUserWithPass;
    this.layoutBillDetails = layoutBillDetails;
    this.layoutButtonsDisabled = layoutButtonsDisabled;
    this.layoutCart = layoutCart;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutCredits = layoutCredits;
    this.layoutNonetwork = layoutNonetwork;
    this.listItems = listItems;
    this.noCardDescription = noCardDescription;
    this.noCardHeader = noCardHeader;
    this.noCartImage = noCartImage;
    this.noCartLayout = noCartLayout;
    this.recyclerUpsell = recyclerUpsell;
    this.renewEatclubLayout = renewEatclubLayout;
    this.separator = separator;
    this.textButtonsDisabled = textButtonsDisabled;
    this.toolBar = toolBar;
    this.youMayLikeTextView = youMayLikeTextView;
  }

  /**
   * Returns the view given to bind, narrowed to RelativeLayout by the cast made there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the inflated root rather than the parent, so bind always
    // searches the cart layout itself. The parent is passed only so it can supply the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // Attaching by hand requires a non-null parent; with a null parent and true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any descendant, so ids inside containers such as
   * cart_scroll_view or layout_cart are still found from the root. A cast to the wrong class
   * throws ClassCastException instead of the missing-view exception below.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that failed. Lookups follow this
    // fixed order, so when several ids are absent only the first one in the order is named.
    missingId: {
      id = R.id.add_tip_for_rider;
      View addTipForRider = rootView.findViewById(id);
      if (addTipForRider == null) {
        break missingId;
      }
      // The included layout is bound immediately, before the next id is checked. Any exception
      // thrown by the nested bind propagates out of this method, and the remaining ids here are
      // never looked up.
      LayoutAddTipForRiderBinding binding_addTipForRider = LayoutAddTipForRiderBinding.bind(addTipForRider);

      id = R.id.button_browse_menu;
      Button buttonBrowseMenu = (Button) rootView.findViewById(id);
      if (buttonBrowseMenu == null) {
        break missingId;
      }

      id = R.id.cart_scroll_view;
      // Cast to the AndroidX NestedScrollView class, not the platform ScrollView, so a layout that
      // uses the platform class under this id fails here with ClassCastException.
      NestedScrollView cartScrollView = (NestedScrollView) rootView.findViewById(id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      View couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }
      LayoutCouponCartBinding binding_couponLayout = LayoutCouponCartBinding.bind(couponLayout);

      id = R.id.eatclub_top_savings_strip;
      View eatclubTopSavingsStrip = rootView.findViewById(id);
      if (eatclubTopSavingsStrip == null) {
        break missingId;
      }
      LayoutEatclubTopSavingsStripBinding binding_eatclubTopSavingsStrip = LayoutEatclubTopSavingsStripBinding.bind(eatclubTopSavingsStrip);

      id = R.id.eatclub_top_savings_strip_for_user_with_pass;
      View eatclubTopSavingsStripForUserWithPass = rootView.findViewById(id);
      if (eatclubTopSavingsStripForUserWithPass == null) {
        break missingId;
      }
      EatclubSavingsStripForUserWithPassBinding binding_eatclubTopSavingsStripForUserWithPass = EatclubSavingsStripForUserWithPassBinding.bind(eatclubTopSavingsStripForUserWithPass);

      id = R.id.layout_bill_details;
      // BillDetailsView is a project class, so the view with this id must be an instance of it or
      // a subclass, or the cast fails.
      BillDetailsView layoutBillDetails = (BillDetailsView) rootView.findViewById(id);
      if (layoutBillDetails == null) {
        break missingId;
      }

      id = R.id.layout_buttons_disabled;
      FrameLayout layoutButtonsDisabled = (FrameLayout) rootView.findViewById(id);
      if (layoutButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.layout_cart;
      LinearLayout layoutCart = (LinearLayout) rootView.findViewById(id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      View layoutCircularLoader = rootView.findViewById(id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.layout_credits;
      View layoutCredits = rootView.findViewById(id);
      if (layoutCredits == null) {
        break missingId;
      }
      LayoutUseCreditsBinding binding_layoutCredits = LayoutUseCreditsBinding.bind(layoutCredits);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.list_items;
      RecyclerView listItems = (RecyclerView) rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.no_card_description;
      CustomTextView noCardDescription = (CustomTextView) rootView.findViewById(id);
      if (noCardDescription == null) {
        break missingId;
      }

      id = R.id.no_card_header;
      CustomTextView noCardHeader = (CustomTextView) rootView.findViewById(id);
      if (noCardHeader == null) {
        break missingId;
      }

      id = R.id.no_cart_image;
      ImageView noCartImage = (ImageView) rootView.findViewById(id);
      if (noCartImage == null) {
        break missingId;
      }

      id = R.id.no_cart_layout;
      ConstraintLayout noCartLayout = (ConstraintLayout) rootView.findViewById(id);
      if (noCartLayout == null) {
        break missingId;
      }

      id = R.id.recycler_upsell;
      RecyclerView recyclerUpsell = (RecyclerView) rootView.findViewById(id);
      if (recyclerUpsell == null) {
        break missingId;
      }

      id = R.id.renew_eatclub_layout;
      View renewEatclubLayout = rootView.findViewById(id);
      if (renewEatclubLayout == null) {
        break missingId;
      }
      LayoutRenewEatclubMembershipButtonBinding binding_renewEatclubLayout = LayoutRenewEatclubMembershipButtonBinding.bind(renewEatclubLayout);

      id = R.id.separator;
      // Kept as plain View with no cast, so any view class carrying this id is accepted.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_buttons_disabled;
      CustomTextView textButtonsDisabled = (CustomTextView) rootView.findViewById(id);
      if (textButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View and only narrowed by ToolbarWithBackButtonBinding.bind on the
      // next step.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.you_may_like_text_view;
      TextView youMayLikeTextView = (TextView) rootView.findViewById(id);
      if (youMayLikeTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups and nine nested binds succeeded. The
      // RelativeLayout cast of the root comes last, and every binding_ argument is a nested
      // binding object rather than the raw view it was built from.
      return new FragmentCartBinding((RelativeLayout) rootView, binding_addTipForRider,
          buttonBrowseMenu, cartScrollView, binding_couponLayout, binding_eatclubTopSavingsStrip,
          binding_eatclubTopSavingsStripForUserWithPass, layoutBillDetails, layoutButtonsDisabled,
          layoutCart, binding_layoutCircularLoader, binding_layoutCredits, binding_layoutNonetwork,
          listItems, noCardDescription, noCardHeader, noCartImage, noCartLayout, recyclerUpsell,
          binding_renewEatclubLayout, separator, textButtonsDisabled, binding_toolBar,
          youMayLikeTextView);
    }
    // Gives the entry in package:type/entry form; for example, a missing list_items produces a
    // message ending in a name of the form package:id/list_items.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return valid on each path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
