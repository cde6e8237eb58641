/*
 * Wraps the pass layout in a typed holder for its purchased-pass panel, no-pass panel, buy and
 * browse buttons, and many text and image views. Both inflate overloads end in bind. bind looks up
 * 26 required views under the root by id and throws NullPointerException at the first one absent.
 * Instances are built only by bind through the private constructor, so every field in a built
 * instance is non-null and final.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentPassBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a Barrier, so the view under bottom_guideline must be a Barrier for bind to succeed.
   */
  @NonNull
  public final Barrier bottomGuideline;

  @NonNull
  public final Button buttonBrowseMenu;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final CustomTextView countOrdersLeft;

  @NonNull
  public final FrameLayout frameBuyNow;

  /**
   * Also a Barrier, looked up by the id guideline.
   */
  @NonNull
  public final Barrier guideline;

  @NonNull
  public final CustomTextView noPassDescription;

  @NonNull
  public final ImageView noPassImg;

  /**
   * Typed as SimpleDraweeView, the Fresco image view, as is productImage; the views in the layout
   * must be that class.
   */
  @NonNull
  public final SimpleDraweeView passBgImage;

  @NonNull
  public final ScrollView passContent;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View passInfoBg;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final ConstraintLayout purchasedPassInfo;

  @NonNull
  public final Guideline purchasedPassInfoGuideline;

  @NonNull
  public final ConstraintLayout relativeNoResult;

  @NonNull
  public final CustomTextView textCustomerWelcome;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textExpiry;

  @NonNull
  public final CustomTextView textFaq;

  @NonNull
  public final CustomTextView textHeading;

  @NonNull
  public final CustomTextView textInfo;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textNoPass;

  @NonNull
  public final CustomTextView textOrdersLeft;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textSlashedPrice;

  /**
   * Takes the root plus 26 views in the same order as the fields. The call in bind must pass them
   * in that order, since many neighbouring parameters share the type CustomTextView and a swapped
   * pair would still compile.
   */
  private FragmentPassBinding(@NonNull FrameLayout rootView, @NonNull Barrier bottomGuideline,
      @NonNull Button buttonBrowseMenu, @NonNull Button buttonBuy,
      @NonNull CustomTextView countOrdersLeft, @NonNull FrameLayout frameBuyNow,
      @NonNull Barrier guideline, @NonNull CustomTextView noPassDescription,
      @NonNull ImageView noPassImg, @NonNull SimpleDraweeView passBgImage,
      @NonNull ScrollView passContent, @NonNull View passInfoBg, @NonNull SimpleDraweeView productImage,
      @NonNull ConstraintLayout purchasedPassInfo, @NonNull Guideline purchasedPassInfoGuideline,
      @NonNull ConstraintLayout relativeNoResult, @NonNull CustomTextView textCustomerWelcome,
      @NonNull CustomTextView textDescription, @NonNull CustomTextView textExpiry,
      @NonNull CustomTextView textFaq, @NonNull CustomTextView textHeading,
      @NonNull CustomTextView textInfo, @NonNull CustomTextView textName,
      @NonNull CustomTextView textNoPass, @NonNull CustomTextView textOrdersLeft,
      @NonNull CustomTextView textPrice, @NonNull CustomTextView textSlashedPrice) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.buttonBrowseMenu = buttonBrowseMenu;
    this.buttonBuy = buttonBuy;
    this.countOrdersLeft = countOrdersLeft;
    this.frameBuyNow = frameBuyNow;
    this.guideline = guideline;
    this.noPassDescription = noPassDescription;
    this.noPassImg = noPassImg;
    this.passBgImage = passBgImage;
    this.passContent = passContent;
    this.passInfoBg = passInfoBg;
    this.productImage = productImage;
    this.purchasedPassInfo = purchasedPassInfo;
    this.purchasedPassInfoGuideline = purchasedPassInfoGuideline;
    this.relativeNoResult = relativeNoResult;
    this.textCustomerWelcome = textCustomerWelcome;
    this.textDescription = textDescription;
    this.textExpiry = textExpiry;
    this.textFaq = textFaq;
    this.textHeading = textHeading;
    this.textInfo = textInfo;
    this.textName = textName;
    this.textNoPass = textNoPass;
    this.textOrdersLeft = textOrdersLeft;
    this.textPrice = textPrice;
    this.textSlashedPrice = textSlashedPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout params;
    // attachToRoot is false here and attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.fragment_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: each step assigns id, searches, and breaks out on null, skipping the
    // constructor call at the end. Since id is written before each search, it always holds the id
    // of the view that was not found. For example, a layout lacking text_faq passes the first 16
    // lookups, breaks at text_faq, and the remaining lookups never run.
    missingId: {
      id = R.id.bottom_guideline;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the layout.
      Barrier bottomGuideline = rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.button_browse_menu;
      Button buttonBrowseMenu = rootView.findViewById(id);
      if (buttonBrowseMenu == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.count_orders_left;
      CustomTextView countOrdersLeft = rootView.findViewById(id);
      if (countOrdersLeft == null) {
        break missingId;
      }

      id = R.id.frame_buy_now;
      FrameLayout frameBuyNow = rootView.findViewById(id);
      if (frameBuyNow == null) {
        break missingId;
      }

      id = R.id.guideline;
      Barrier guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.no_pass_description;
      CustomTextView noPassDescription = rootView.findViewById(id);
      if (noPassDescription == null) {
        break missingId;
      }

      id = R.id.no_pass_img;
      ImageView noPassImg = rootView.findViewById(id);
      if (noPassImg == null) {
        break missingId;
      }

      id = R.id.pass_bg_image;
      SimpleDraweeView passBgImage = rootView.findViewById(id);
      if (passBgImage == null) {
        break missingId;
      }

      id = R.id.pass_content;
      ScrollView passContent = rootView.findViewById(id);
      if (passContent == null) {
        break missingId;
      }

      id = R.id.pass_info_bg;
      // A plain View lookup, the only one in this method not narrowed to a widget type.
      View passInfoBg = rootView.findViewById(id);
      if (passInfoBg == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.purchased_pass_info;
      ConstraintLayout purchasedPassInfo = rootView.findViewById(id);
      if (purchasedPassInfo == null) {
        break missingId;
      }

      id = R.id.purchased_pass_info_guideline;
      Guideline purchasedPassInfoGuideline = rootView.findViewById(id);
      if (purchasedPassInfoGuideline == null) {
        break missingId;
      }

      id = R.id.relative_no_result;
      ConstraintLayout relativeNoResult = rootView.findViewById(id);
      if (relativeNoResult == null) {
        break missingId;
      }

      id = R.id.text_customer_welcome;
      CustomTextView textCustomerWelcome = rootView.findViewById(id);
      if (textCustomerWelcome == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_expiry;
      CustomTextView textExpiry = rootView.findViewById(id);
      if (textExpiry == null) {
        break missingId;
      }

      id = R.id.text_faq;
      CustomTextView textFaq = rootView.findViewById(id);
      if (textFaq == null) {
        break missingId;
      }

      id = R.id.text_heading;
      CustomTextView textHeading = rootView.findViewById(id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_info;
      CustomTextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_no_pass;
      CustomTextView textNoPass = rootView.findViewById(id);
      if (textNoPass == null) {
        break missingId;
      }

      id = R.id.text_orders_left;
      CustomTextView textOrdersLeft = rootView.findViewById(id);
      if (textOrdersLeft == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_slashed_price;
      CustomTextView textSlashedPrice = rootView.findViewById(id);
      if (textSlashedPrice == null) {
        break missingId;
      }

      // Passes all 26 located views plus the root cast to FrameLayout. A root of another type
      // fails here with ClassCastException even though every lookup succeeded.
      return new FragmentPassBinding((FrameLayout) rootView, bottomGuideline, buttonBrowseMenu,
          buttonBuy, countOrdersLeft, frameBuyNow, guideline, noPassDescription, noPassImg,
          passBgImage, passContent, passInfoBg, productImage, purchasedPassInfo,
          purchasedPassInfoGuideline, relativeNoResult, textCustomerWelcome, textDescription,
          textExpiry, textFaq, textHeading, textInfo, textName, textNoPass, textOrdersLeft,
          textPrice, textSlashedPrice);
    }
    // Only reached after a break, so id is the missing view's id. getResourceName converts it to
    // its package:type/entry form for the exception message, naming which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
