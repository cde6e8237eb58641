/*
 * Holds typed references to the views of the fragment_eatclub_membership layout so callers reach
 * them without repeated lookups. A caller either uses an inflate method, which inflates the layout
 * and passes its root to bind, or calls bind on a view tree that is already inflated. bind finds
 * each expected view by id and stops at the first one missing with a NullPointerException that
 * names that id. Otherwise it hands every view to the private constructor, which stores them in
 * final fields. getRoot returns the layout's top FrameLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.eatclubMembership.views.EatClubSubscriptions;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the tree it was bound to for its whole life.
 */
public final class FragmentEatclubMembershipBinding implements ViewBinding {
  /**
   * The top FrameLayout of the layout. It is private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper, not a drawn widget. It sits at the outer edge
   * of the views it references, so views constrained to it move as those views change size.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RecyclerView brandsOnBoard;

  @NonNull
  public final CustomTextView buttonPassEatclubInstall;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomTextView countOrdersLeft;

  @NonNull
  public final ImageView eatclubBgImage;

  /**
   * A ConstraintLayout Group applies the visibility and elevation set on it to every view it
   * references. Toggling this one object therefore shows or hides those views together.
   */
  @NonNull
  public final Group groupPassServingLocation;

  /**
   * Typed only as View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View hideSubscriptionView;

  @NonNull
  public final ImageView imagePassServingLocation;

  @NonNull
  public final CustomTextView labelTotalSavings;

  @NonNull
  public final LinearLayout layoutBrandsOnBoard;

  @NonNull
  public final ConstraintLayout layoutInstallEatclubTop;

  @NonNull
  public final LinearLayout layoutPassEatclubInstall;

  @NonNull
  public final FrameLayout noLocationBar;

  @NonNull
  public final RecyclerView passBenefitsListBottom;

  @NonNull
  public final RecyclerView passBenefitsListTop;

  @NonNull
  public final CustomTextView passBottomButton;

  @NonNull
  public final ConstraintLayout passBox;

  @NonNull
  public final View passDescriptionLineBottom;

  @NonNull
  public final View passDescriptionLineTop;

  @NonNull
  public final CustomTextView passSubscriptionButton;

  /**
   * A Guideline is an invisible anchor line. Moving it in code, for example with
   * setGuidelinePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline purchasedPassInfoGuideline;

  /**
   * A custom view type from the app's own package, rather than a platform or library widget.
   */
  @NonNull
  public final EatClubSubscriptions subscriptionView;

  @NonNull
  public final CustomTextView textBrandsOnBoard;

  @NonNull
  public final CustomTextView textExpiry;

  @NonNull
  public final CustomTextView textPassDescriptionBottom;

  @NonNull
  public final CustomTextView textPassDescriptionTop;

  @NonNull
  public final CustomTextView textPassMsg;

  @NonNull
  public final CustomTextView textPassName;

  @NonNull
  public final CustomTextView textPassServingLocation;

  @NonNull
  public final CustomTextView textTotalSavings;

  @NonNull
  public final CustomTextView textViewBrandBenefits;

  @NonNull
  public final CustomTextView textViewInstallEatclubTop;

  @NonNull
  public final CustomTextView textWelcomeHeading;

  /**
   * Stores views that bind has already checked for null. The constructor does no lookups or checks
   * of its own, so it relies on bind having found every view first.
   */
  private FragmentEatclubMembershipBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull RecyclerView brandsOnBoard,
      @NonNull CustomTextView buttonPassEatclubInstall, @NonNull ImageButton closeButton,
      @NonNull CustomTextView countOrdersLeft, @NonNull ImageView eatclubBgImage,
      @NonNull Group groupPassServingLocation, @NonNull View hideSubscriptionView,
      @NonNull ImageView imagePassServingLocation, @NonNull CustomTextView labelTotalSavings,
      @NonNull LinearLayout layoutBrandsOnBoard,
      @NonNull ConstraintLayout layoutInstallEatclubTop,
      @NonNull LinearLayout layoutPassEatclubInstall, @NonNull FrameLayout noLocationBar,
      @NonNull RecyclerView passBenefitsListBottom,
      @NonNull RecyclerView passBenefitsListTop, @NonNull CustomTextView passBottomButton,
      @NonNull ConstraintLayout passBox, @NonNull View passDescriptionLineBottom,
      @NonNull View passDescriptionLineTop, @NonNull CustomTextView passSubscriptionButton,
      @NonNull Guideline purchasedPassInfoGuideline, @NonNull EatClubSubscriptions subscriptionView,
      @NonNull CustomTextView textBrandsOnBoard, @NonNull CustomTextView textExpiry,
      @NonNull CustomTextView textPassDescriptionBottom,
      @NonNull CustomTextView textPassDescriptionTop, @NonNull CustomTextView textPassMsg,
      @NonNull CustomTextView textPassName, @NonNull CustomTextView textPassServingLocation,
      @NonNull CustomTextView textTotalSavings, @NonNull CustomTextView textViewBrandBenefits,
      @NonNull CustomTextView textViewInstallEatclubTop,
      @NonNull CustomTextView textWelcomeHeading) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.brandsOnBoard = brandsOnBoard;
    this.buttonPassEatclubInstall = buttonPassEatclubInstall;
    this.closeButton = closeButton;
    this.countOrdersLeft = countOrdersLeft;
    this.eatclubBgImage = eatclubBgImage;
    this.groupPassServingLocation = groupPassServingLocation;
    this.hideSubscriptionView = hideSubscriptionView;
    this.imagePassServingLocation = imagePassServingLocation;
    this.labelTotalSavings = labelTotalSavings;
    this.layoutBrandsOnBoard = layoutBrandsOnBoard;
    this.layoutInstallEatclubTop = layoutInstallEatclubTop;
    this.layoutPassEatclubInstall = layoutPassEatclubInstall;
    this.noLocationBar = noLocationBar;
    this.passBenefitsListBottom = passBenefitsListBottom;
    this.passBenefitsListTop = passBenefitsListTop;
    this.passBottomButton = passBottomButton;
    this.passBox = passBox;
    this.passDescriptionLineBottom = passDescriptionLineBottom;
    this.passDescriptionLineTop = passDescriptionLineTop;
    this.passSubscriptionButton = passSubscriptionButton;
    this.purchasedPassInfoGuideline = purchasedPassInfoGuideline;
    this.subscriptionView = subscriptionView;
    this.textBrandsOnBoard = textBrandsOnBoard;
    this.textExpiry = textExpiry;
    this.textPassDescriptionBottom = textPassDescriptionBottom;
    this.textPassDescriptionTop = textPassDescriptionTop;
    this.textPassMsg = textPassMsg;
    this.textPassName = textPassName;
    this.textPassServingLocation = textPassServingLocation;
    this.textTotalSavings = textTotalSavings;
    this.textViewBrandBenefits = textViewBrandBenefits;
    this.textViewInstallEatclubTop = textViewInstallEatclubTop;
    this.textWelcomeHeading = textWelcomeHeading;
  }

  /**
   * The covariant FrameLayout return type spares callers a cast from View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout params from a parent
   * until someone adds it to one.
   */
  @NonNull
  public static FragmentEatclubMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEatclubMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. parent is passed only so
    // the inflater can build layout params for the root. Attaching is done below by hand, so
    // inflate returns the layout's own root rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_eatclub_membership, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout and that contains all 34 ids below. Lookups
   * run in a fixed order and stop at the first miss, so only one missing id is reported per call.
   * For example, if close_button and text_expiry were both absent, the message would name
   * close_button, because it is looked up fourth.
   */
  @NonNull
  public static FragmentEatclubMembershipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    // The labeled block gives every failed lookup a single exit. It shares its name with the
    // String declared after it without conflict, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.bottom_barrier;
      // findViewById searches rootView and all of its descendants. The result is cast to Barrier
      // on assignment, so a view of another type under this id throws ClassCastException instead
      // of reaching the null check. The same holds for every typed lookup below.
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.brands_on_board;
      RecyclerView brandsOnBoard = rootView.findViewById(id);
      if (brandsOnBoard == null) {
        break missingId;
      }

      id = R.id.button_pass_eatclub_install;
      CustomTextView buttonPassEatclubInstall = rootView.findViewById(id);
      if (buttonPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_orders_left;
      CustomTextView countOrdersLeft = rootView.findViewById(id);
      if (countOrdersLeft == null) {
        break missingId;
      }

      id = R.id.eatclub_bg_image;
      ImageView eatclubBgImage = rootView.findViewById(id);
      if (eatclubBgImage == null) {
        break missingId;
      }

      id = R.id.group_pass_serving_location;
      // Group is a View subclass in ConstraintLayout, so findViewById finds it like any widget,
      // and the same is true of the Barrier and Guideline lookups.
      Group groupPassServingLocation = rootView.findViewById(id);
      if (groupPassServingLocation == null) {
        break missingId;
      }

      id = R.id.hide_subscription_view;
      // Any View type satisfies this lookup, so only the presence of the id is checked.
      View hideSubscriptionView = rootView.findViewById(id);
      if (hideSubscriptionView == null) {
        break missingId;
      }

      id = R.id.image_pass_serving_location;
      ImageView imagePassServingLocation = rootView.findViewById(id);
      if (imagePassServingLocation == null) {
        break missingId;
      }

      id = R.id.label_total_savings;
      CustomTextView labelTotalSavings = rootView.findViewById(id);
      if (labelTotalSavings == null) {
        break missingId;
      }

      id = R.id.layout_brands_on_board;
      LinearLayout layoutBrandsOnBoard = rootView.findViewById(id);
      if (layoutBrandsOnBoard == null) {
        break missingId;
      }

      id = R.id.layout_install_eatclub_top;
      ConstraintLayout layoutInstallEatclubTop = rootView.findViewById(id);
      if (layoutInstallEatclubTop == null) {
        break missingId;
      }

      id = R.id.layout_pass_eatclub_install;
      LinearLayout layoutPassEatclubInstall = rootView.findViewById(id);
      if (layoutPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.no_location_bar;
      FrameLayout noLocationBar = rootView.findViewById(id);
      if (noLocationBar == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list_bottom;
      RecyclerView passBenefitsListBottom = rootView.findViewById(id);
      if (passBenefitsListBottom == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list_top;
      RecyclerView passBenefitsListTop = rootView.findViewById(id);
      if (passBenefitsListTop == null) {
        break missingId;
      }

      id = R.id.pass_bottom_button;
      CustomTextView passBottomButton = rootView.findViewById(id);
      if (passBottomButton == null) {
        break missingId;
      }

      id = R.id.pass_box;
      ConstraintLayout passBox = rootView.findViewById(id);
      if (passBox == null) {
        break missingId;
      }

      id = R.id.pass_description_line_bottom;
      View passDescriptionLineBottom = rootView.findViewById(id);
      if (passDescriptionLineBottom == null) {
        break missingId;
      }

      id = R.id.pass_description_line_top;
      View passDescriptionLineTop = rootView.findViewById(id);
      if (passDescriptionLineTop == null) {
        break missingId;
      }

      id = R.id.pass_subscription_button;
      CustomTextView passSubscriptionButton = rootView.findViewById(id);
      if (passSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.purchased_pass_info_guideline;
      Guideline purchasedPassInfoGuideline = rootView.findViewById(id);
      if (purchasedPassInfoGuideline == null) {
        break missingId;
      }

      id = R.id.subscription_view;
      // A view of another type under subscription_view fails here with ClassCastException rather
      // than the missing-view exception.
      EatClubSubscriptions subscriptionView = rootView.findViewById(id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.text_brands_on_board;
      CustomTextView textBrandsOnBoard = rootView.findViewById(id);
      if (textBrandsOnBoard == null) {
        break missingId;
      }

      id = R.id.text_expiry;
      CustomTextView textExpiry = rootView.findViewById(id);
      if (textExpiry == null) {
        break missingId;
      }

      id = R.id.text_pass_description_bottom;
      CustomTextView textPassDescriptionBottom = rootView.findViewById(id);
      if (textPassDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.text_pass_description_top;
      CustomTextView textPassDescriptionTop = rootView.findViewById(id);
      if (textPassDescriptionTop == null) {
        break missingId;
      }

      id = R.id.text_pass_msg;
      CustomTextView textPassMsg = rootView.findViewById(id);
      if (textPassMsg == null) {
        break missingId;
      }

      id = R.id.text_pass_name;
      CustomTextView textPassName = rootView.findViewById(id);
      if (textPassName == null) {
        break missingId;
      }

      id = R.id.text_pass_serving_location;
      CustomTextView textPassServingLocation = rootView.findViewById(id);
      if (textPassServingLocation == null) {
        break missingId;
      }

      id = R.id.text_total_savings;
      CustomTextView textTotalSavings = rootView.findViewById(id);
      if (textTotalSavings == null) {
        break missingId;
      }

      id = R.id.text_view_brand_benefits;
      CustomTextView textViewBrandBenefits = rootView.findViewById(id);
      if (textViewBrandBenefits == null) {
        break missingId;
      }

      id = R.id.text_view_install_eatclub_top;
      CustomTextView textViewInstallEatclubTop = rootView.findViewById(id);
      if (textViewInstallEatclubTop == null) {
        break missingId;
      }

      id = R.id.text_welcome_heading;
      CustomTextView textWelcomeHeading = rootView.findViewById(id);
      if (textWelcomeHeading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // FrameLayout; any other root type throws ClassCastException here, after all lookups have
      // passed.
      return new FragmentEatclubMembershipBinding((FrameLayout) rootView, bottomBarrier,
          brandsOnBoard, buttonPassEatclubInstall, closeButton, countOrdersLeft, eatclubBgImage,
          groupPassServingLocation, hideSubscriptionView, imagePassServingLocation,
          labelTotalSavings, layoutBrandsOnBoard, layoutInstallEatclubTop, layoutPassEatclubInstall,
          noLocationBar, passBenefitsListBottom, passBenefitsListTop, passBottomButton, passBox,
          passDescriptionLineBottom, passDescriptionLineTop, passSubscriptionButton,
          purchasedPassInfoGuideline, subscriptionView, textBrandsOnBoard, textExpiry,
          textPassDescriptionBottom, textPassDescriptionTop, textPassMsg, textPassName,
          textPassServingLocation, textTotalSavings, textViewBrandBenefits,
          textViewInstallEatclubTop, textWelcomeHeading);
    }
    // Turns the numeric id into its full resource name, made of package, type and entry, so the
    // message says which view is absent. getResourceName throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and the failing id's name can be read
    // from its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
