/*
 * Binds the category page header layout to typed fields: a logo, tag line, chip group, offer
 * image, labels and the ConstraintLayout helpers that position them. inflate creates the view and
 * forwards it to bind; bind can also wrap a view inflated elsewhere. bind checks nine children by
 * id in a fixed order and throws at the first missing one. The tenth field, categoryHeader, is the
 * root itself, so it needs no lookup.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCategoryPageHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView brandLogo;

  @NonNull
  public final CustomTextView brandTagLine;

  @NonNull
  public final ChipGroup brandTagList;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout categoryHeader;

  @NonNull
  public final View greySpacer;

  /**
   * Guideline and Barrier are invisible positioning helpers, but they are still views with ids, so
   * they are looked up and checked like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final Barrier passBarrier;

  @NonNull
  public final CustomTextView textCode;

  /**
   * Private; only bind constructs instances, after all lookups have passed.
   */
  private LayoutCategoryPageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView brandLogo, @NonNull CustomTextView brandTagLine,
      @NonNull ChipGroup brandTagList, @NonNull ConstraintLayout categoryHeader,
      @NonNull View greySpacer, @NonNull Guideline guideline, @NonNull ImageView imageOffer,
      @NonNull CustomTextView label, @NonNull Barrier passBarrier,
      @NonNull CustomTextView textCode) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandTagLine = brandTagLine;
    this.brandTagList = brandTagList;
    this.categoryHeader = categoryHeader;
    this.greySpacer = greySpacer;
    this.guideline = guideline;
    this.imageOffer = imageOffer;
    this.label = label;
    this.passBarrier = passBarrier;
    this.textCode = textCode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params are built from the root element's
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is left to addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_category_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryPageHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The reported id follows this order: with brand_logo present and brand_tagLine and text_code
    // both absent, the exception names brand_tagLine.
    missingId: {
      id = R.id.brand_logo;
      SimpleDraweeView brandLogo = rootView.findViewById(id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brand_tagLine;
      CustomTextView brandTagLine = rootView.findViewById(id);
      if (brandTagLine == null) {
        break missingId;
      }

      id = R.id.brand_tag_list;
      ChipGroup brandTagList = rootView.findViewById(id);
      if (brandTagList == null) {
        break missingId;
      }

      // Taken straight from the root by cast rather than by id, so this step can never break out
      // of the block. A root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining lookups run.
      ConstraintLayout categoryHeader = (ConstraintLayout) rootView;

      id = R.id.grey_spacer;
      View greySpacer = rootView.findViewById(id);
      if (greySpacer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_offer;
      ImageView imageOffer = rootView.findViewById(id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.pass_barrier;
      Barrier passBarrier = rootView.findViewById(id);
      if (passBarrier == null) {
        break missingId;
      }

      id = R.id.text_code;
      CustomTextView textCode = rootView.findViewById(id);
      if (textCode == null) {
        break missingId;
      }

      // categoryHeader and rootView are the same object, passed twice so both the private root and
      // the public field are filled.
      return new LayoutCategoryPageHeaderBinding((ConstraintLayout) rootView, brandLogo,
          brandTagLine, brandTagList, categoryHeader, greySpacer, guideline, imageOffer, label,
          passBarrier, textCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
