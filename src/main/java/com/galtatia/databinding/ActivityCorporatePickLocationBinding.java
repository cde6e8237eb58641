/*
 * Binds the corporate pick-location screen: inflate builds the activity_corporate_pick_location
 * layout and passes its root to bind. bind finds fifteen children by id in a fixed order and stops
 * at the first one that is absent. It then throws with that view's resource name. Two children are
 * included layouts, the no-network panel and the search-bar toolbar. Each of these is wrapped in
 * its own binding, so callers reach their inner views through NonetworkBinding and
 * ToolbarWithSearchbarBinding fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ActivityCorporatePickLocationBinding {
  /**
   * Typed as ConstraintLayout; bind casts the root to this type only in its final return, after
   * every lookup has already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAddress;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so setting
   * visibility on this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group groupAddAddress;

  @NonNull
  public final Group groupCorporateStartPage;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final SimpleDraweeView imageBanner;

  @NonNull
  public final SimpleDraweeView imageCorporate;

  /**
   * Binding of the included no-network layout rather than its root View; its inner views are
   * reached through its fields.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView nestedRecycleView;

  @NonNull
  public final RecyclerView recycleCorporate;

  @NonNull
  public final TextView textAddAddress;

  @NonNull
  public final TextView textCoupon;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textMsgContent;

  @NonNull
  public final TextView textSelectAddress;

  /**
   * Binding of the included search-bar toolbar, built in bind only after every other child was
   * found.
   */
  @NonNull
  public final ToolbarWithSearchbarBinding toolBar;

  /**
   * Only bind calls this, after null-checking each view, so every final field holds a live view of
   * one inflated tree.
   */
  private ActivityCorporatePickLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAddress, @NonNull Group groupAddAddress,
      @NonNull Group groupCorporateStartPage, @NonNull ImageView imageAdd,
      @NonNull SimpleDraweeView imageBanner, @NonNull SimpleDraweeView imageCorporate,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull RecyclerView nestedRecycleView,
      @NonNull RecyclerView recycleCorporate, @NonNull TextView textAddAddress,
      @NonNull TextView textCoupon, @NonNull TextView textMsg, @NonNull TextView textMsgContent,
      @NonNull TextView textSelectAddress, @NonNull ToolbarWithSearchbarBinding toolBar) {
    this.rootView = rootView;
    this.constraintAddress = constraintAddress;
    this.groupAddAddress = groupAddAddress;
    this.groupCorporateStartPage = groupCorporateStartPage;
    this.imageAdd = imageAdd;
    this.imageBanner = imageBanner;
    this.imageCorporate = imageCorporate;
    this.layoutNonetwork = layoutNonetwork;
    this.nestedRecycleView = nestedRecycleView;
    this.recycleCorporate = recycleCorporate;
    this.textAddAddress = textAddAddress;
    this.textCoupon = textCoupon;
    this.textMsg = textMsg;
    this.textMsgContent = textMsgContent;
    this.textSelectAddress = textSelectAddress;
    this.toolBar = toolBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the result is detached and has no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityCorporatePickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorporatePickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the layout root itself; parent,
    // if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_corporate_pick_location, parent, false);
    // Adding is done by hand; passing true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorporatePickLocationBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a full run returns
    // from inside.
    missingId: {
      id = R.id.constraint_address;
      ConstraintLayout constraintAddress = rootView.findViewById(id);
      if (constraintAddress == null) {
        break missingId;
      }

      id = R.id.group_add_address;
      Group groupAddAddress = rootView.findViewById(id);
      if (groupAddAddress == null) {
        break missingId;
      }

      id = R.id.group_corporate_start_page;
      Group groupCorporateStartPage = rootView.findViewById(id);
      if (groupCorporateStartPage == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_banner;
      SimpleDraweeView imageBanner = rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.image_corporate;
      SimpleDraweeView imageCorporate = rootView.findViewById(id);
      if (imageCorporate == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Bound as soon as it is found, so any exception from NonetworkBinding.bind comes out before
      // nested_recycle_view and the ids after it are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.nested_recycle_view;
      RecyclerView nestedRecycleView = rootView.findViewById(id);
      if (nestedRecycleView == null) {
        break missingId;
      }

      id = R.id.recycle_corporate;
      RecyclerView recycleCorporate = rootView.findViewById(id);
      if (recycleCorporate == null) {
        break missingId;
      }

      id = R.id.text_add_address;
      TextView textAddAddress = rootView.findViewById(id);
      if (textAddAddress == null) {
        break missingId;
      }

      id = R.id.text_coupon;
      TextView textCoupon = rootView.findViewById(id);
      if (textCoupon == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = rootView.findViewById(id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_msg_content;
      TextView textMsgContent = rootView.findViewById(id);
      if (textMsgContent == null) {
        break missingId;
      }

      id = R.id.text_select_address;
      TextView textSelectAddress = rootView.findViewById(id);
      if (textSelectAddress == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The last lookup, so a failure inside ToolbarWithSearchbarBinding.bind comes out only once
      // all fourteen other children were found.
      ToolbarWithSearchbarBinding binding_toolBar = ToolbarWithSearchbarBinding.bind(toolBar);

      // The cast to ConstraintLayout happens here, so a root of another type gets through every
      // lookup and then fails with ClassCastException instead of the missing-view message.
      return new ActivityCorporatePickLocationBinding((ConstraintLayout) rootView, constraintAddress,
          groupAddAddress, groupCorporateStartPage, imageAdd, imageBanner, imageCorporate,
          binding_layoutNonetwork, nestedRecycleView, recycleCorporate, textAddAddress, textCoupon,
          textMsg, textMsgContent, textSelectAddress, binding_toolBar);
    }
    // Resolves the id saved before the break into a name such as package:id/text_coupon, so the
    // message names the exact child absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Any null lookup ends here, so a returned binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
