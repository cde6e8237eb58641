/*
 * Holds typed references to every view of the product list-item layout, so callers can reach them
 * without repeated ID lookups. Both inflate overloads build the tree from list_item_product and
 * pass its root to bind. bind finds each required child by ID, wraps the add/remove buttons child
 * in its own binding, and hands everything to the private constructor. An instance exists only
 * when every lookup succeeds; otherwise bind throws, naming the first absent ID. The fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ListItemProductBinding {
  /**
   * The root of the inflated tree, returned by getRoot; the same object is also stored as
   * linearSelector, because bind uses the root itself for that field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final ImageView imagePassLogo;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final RelativeLayout linearFoodIconContainer;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final LinearLayout linearStar;

  /**
   * A nested binding rather than a view: bind finds the relative_buttons view and passes it to
   * LayoutAddRemoveButtonsBinding.bind, so that view's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPassFirst;

  @NonNull
  public final TextView textPassFirst1;

  @NonNull
  public final TextView textPassFirst2;

  @NonNull
  public final TextView textPassSecond;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceStrike;

  @NonNull
  public final CustomTextView textStar;

  @NonNull
  public final TextView textSubcategory;

  @NonNull
  public final TextView textnotcater;

  /**
   * Only stores the references, in the same order bind passes them; all null checks happen in bind
   * before this is called.
   */
  private ListItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDummy,
      @NonNull ImageView imageFavourite, @NonNull ImageView imageNonveg,
      @NonNull ImageView imagePassLogo, @NonNull SimpleDraweeView imageProduct,
      @NonNull ImageView imageVeg, @NonNull RelativeLayout linearFoodIconContainer,
      @NonNull LinearLayout linearPass, @NonNull LinearLayout linearSelector,
      @NonNull LinearLayout linearStar, @NonNull LayoutAddRemoveButtonsBinding relativeButtons,
      @NonNull TextView textDescription, @NonNull TextView textName, @NonNull TextView textPassFirst,
      @NonNull TextView textPassFirst1, @NonNull TextView textPassFirst2,
      @NonNull TextView textPassSecond, @NonNull TextView textPrice,
      @NonNull TextView textPriceStrike, @NonNull CustomTextView textStar,
      @NonNull TextView textSubcategory, @NonNull TextView textnotcater) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageFavourite = imageFavourite;
    this.imageNonveg = imageNonveg;
    this.imagePassLogo = imagePassLogo;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.linearFoodIconContainer = linearFoodIconContainer;
    this.linearPass = linearPass;
    this.linearSelector = linearSelector;
    this.linearStar = linearStar;
    this.relativeButtons = relativeButtons;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPassFirst = textPassFirst;
    this.textPassFirst1 = textPassFirst1;
    this.textPassFirst2 = textPassFirst2;
    this.textPassSecond = textPassSecond;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textStar = textStar;
    this.textSubcategory = textSubcategory;
    this.textnotcater = textnotcater;
  }

  /**
   * Returns the outermost view, which is the one to add to a parent when inflate was called
   * without attaching.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true the root is added
   * afterwards, because inflating with attach set returns the parent instead of the new root that
   * bind needs. parent must be non-null whenever attachToParent is true, or addView throws a
   * NullPointerException; a non-null parent with attachToParent false still supplies layout
   * params.
   */
  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.galtatia.R.layout.list_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID being searched,
    // which skips the return and reaches the resource-name lookup below. For example, if
    // text_price is absent, id is left as R.id.text_price and the message ends with that
    // resource's name.
    missingId: {
      // This ID comes from the imported com.galtatia.mealfulwraps.R, while every other ID in this
      // method is taken from com.galtatia.R by full name.
      id = R.id.image_dummy;
      // The cast comes before the null check, so a view that exists under this ID but has another
      // type throws ClassCastException instead of the missing-view message; the same holds for
      // each cast below.
      ImageView imageDummy = (ImageView) rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_favourite;
      ImageView imageFavourite = (ImageView) rootView.findViewById(id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_nonveg;
      ImageView imageNonveg = (ImageView) rootView.findViewById(id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_pass_logo;
      ImageView imagePassLogo = (ImageView) rootView.findViewById(id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_product;
      SimpleDraweeView imageProduct = (SimpleDraweeView) rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_veg;
      ImageView imageVeg = (ImageView) rootView.findViewById(id);
      if (imageVeg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_food_icon_container;
      RelativeLayout linearFoodIconContainer = (RelativeLayout) rootView.findViewById(id);
      if (linearFoodIconContainer == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_pass;
      LinearLayout linearPass = (LinearLayout) rootView.findViewById(id);
      if (linearPass == null) {
        break missingId;
      }

      // Not a lookup: the root is cast and used as linearSelector, so no null check applies, but a
      // root that is not a LinearLayout throws ClassCastException here before the remaining
      // lookups run.
      LinearLayout linearSelector = (LinearLayout) rootView;

      id = com.galtatia.R.id.linear_star;
      LinearLayout linearStar = (LinearLayout) rootView.findViewById(id);
      if (linearStar == null) {
        break missingId;
      }

      id = com.galtatia.R.id.relative_buttons;
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      // The raw view is only checked for null here; the nested binding built from it is what gets
      // stored.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = com.galtatia.R.id.text_description;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_name;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first;
      TextView textPassFirst = (TextView) rootView.findViewById(id);
      if (textPassFirst == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first_1;
      TextView textPassFirst1 = (TextView) rootView.findViewById(id);
      if (textPassFirst1 == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first_2;
      TextView textPassFirst2 = (TextView) rootView.findViewById(id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_second;
      TextView textPassSecond = (TextView) rootView.findViewById(id);
      if (textPassSecond == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price_strike;
      TextView textPriceStrike = (TextView) rootView.findViewById(id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_star;
      CustomTextView textStar = (CustomTextView) rootView.findViewById(id);
      if (textStar == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_subcategory;
      TextView textSubcategory = (TextView) rootView.findViewById(id);
      if (textSubcategory == null) {
        break missingId;
      }

      id = com.galtatia.R.id.textnotcater;
      TextView textnotcater = (TextView) rootView.findViewById(id);
      if (textnotcater == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view; the root, cast to LinearLayout,
      // becomes rootView.
      return new ListItemProductBinding((LinearLayout) rootView, imageDummy, imageFavourite,
          imageNonveg, imagePassLogo, imageProduct, imageVeg, linearFoodIconContainer,
          linearPass, linearSelector, linearStar, binding_relativeButtons, textDescription,
          textName, textPassFirst, textPassFirst1, textPassFirst2, textPassSecond, textPrice,
          textPriceStrike, textStar, textSubcategory, textnotcater);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // the absence is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
