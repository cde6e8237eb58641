/*
 * Keeps direct references to every view of one product row so callers can fill the row without
 * repeated lookups. Callers get an instance from inflate, which builds the row from its layout
 * resource and can add it to a parent, or from bind, which walks a row that already exists. bind
 * looks up each required child in turn. It either returns an instance with every field set or
 * throws, naming the first id it could not find. The nested add/remove buttons are wrapped in
 * their own binding object, reached through one field.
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
 * Every field is final and set once by the private constructor, so an instance always refers to
 * the view tree it was bound to; a different row needs a new call to bind or inflate.
 */
public final class ListItemProductRectangle343180Binding {
  /**
   * The outermost view of the row; it is private, so callers reach it only through getRoot.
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

  /**
   * This is the same object as the root, not a separate child, so a change made through it applies
   * to the whole row.
   */
  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final LinearLayout linearStar;

  /**
   * Wraps the included add/remove buttons layout; the views inside that layout are reached through
   * this nested binding, not through fields of this class.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPassFirst;

  @NonNull
  public final CustomTextView textPassFirst1;

  @NonNull
  public final TextView textPassFirst2;

  @NonNull
  public final TextView textPassSecond;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textPriceStrike;

  @NonNull
  public final CustomTextView textStar;

  @NonNull
  public final CustomTextView textSubcategory;

  @NonNull
  public final TextView textnotcater;

  /**
   * Private, so instances come only from bind, after every argument has been found; the arguments
   * follow the order in which the fields are declared.
   */
  private ListItemProductRectangle343180Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageFavourite,
      @NonNull ImageView imageNonveg, @NonNull ImageView imagePassLogo,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull RelativeLayout linearFoodIconContainer, @NonNull LinearLayout linearPass,
      @NonNull LinearLayout linearSelector, @NonNull LinearLayout linearStar,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons, @NonNull TextView textDescription,
      @NonNull CustomTextView textName, @NonNull CustomTextView textPassFirst,
      @NonNull CustomTextView textPassFirst1, @NonNull TextView textPassFirst2,
      @NonNull TextView textPassSecond, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textPriceStrike, @NonNull CustomTextView textStar,
      @NonNull CustomTextView textSubcategory, @NonNull TextView textnotcater) {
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
   * Returns the row's outermost view, the one to give to a list adapter or to add to a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ListItemProductRectangle343180Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductRectangle343180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; attaching stays false so
    // inflate returns the row itself rather than the parent, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_product_rectangle_343_180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated row gets the same missing-view checks
    // as a row bound directly.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view; a view that exists but has the
   * wrong class fails with ClassCastException at its assignment and never reaches the null check.
   */
  @NonNull
  public static ListItemProductRectangle343180Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id of the view
      // that was missing.
      id = R.id.image_dummy;
      ImageView imageDummy = rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_favourite;
      ImageView imageFavourite = rootView.findViewById(id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_nonveg;
      ImageView imageNonveg = rootView.findViewById(id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_pass_logo;
      ImageView imagePassLogo = rootView.findViewById(id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_product;
      SimpleDraweeView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_veg;
      ImageView imageVeg = rootView.findViewById(id);
      if (imageVeg == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_food_icon_container;
      RelativeLayout linearFoodIconContainer = rootView.findViewById(id);
      if (linearFoodIconContainer == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_pass;
      LinearLayout linearPass = rootView.findViewById(id);
      if (linearPass == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, so this step cannot break out of the
      // block; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearSelector = (LinearLayout) rootView;

      id = com.galtatia.R.id.linear_star;
      LinearLayout linearStar = rootView.findViewById(id);
      if (linearStar == null) {
        break missingId;
      }

      id = com.galtatia.R.id.relative_buttons;
      View relativeButtons = rootView.findViewById(id);
      if (relativeButtons == null) {
        break missingId;
      }
      // Only the included container is checked here; finding the views inside it is left to the
      // nested binding's own bind.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = com.galtatia.R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_name;
      CustomTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first;
      CustomTextView textPassFirst = rootView.findViewById(id);
      if (textPassFirst == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first_1;
      CustomTextView textPassFirst1 = rootView.findViewById(id);
      if (textPassFirst1 == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_first_2;
      TextView textPassFirst2 = rootView.findViewById(id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_pass_second;
      TextView textPassSecond = rootView.findViewById(id);
      if (textPassSecond == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price;
      CustomTextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price_strike;
      CustomTextView textPriceStrike = rootView.findViewById(id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_star;
      CustomTextView textStar = rootView.findViewById(id);
      if (textStar == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_subcategory;
      CustomTextView textSubcategory = rootView.findViewById(id);
      if (textSubcategory == null) {
        break missingId;
      }

      id = com.galtatia.R.id.textnotcater;
      TextView textnotcater = rootView.findViewById(id);
      if (textnotcater == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root is cast again for the private root
      // field.
      return new ListItemProductRectangle343180Binding((LinearLayout) rootView, imageDummy,
          imageFavourite, imageNonveg, imagePassLogo, imageProduct, imageVeg,
          linearFoodIconContainer, linearPass, linearSelector, linearStar,
          binding_relativeButtons, textDescription, textName, textPassFirst, textPassFirst1,
          textPassFirst2, textPassSecond, textPrice, textPriceStrike, textStar, textSubcategory,
          textnotcater);
    }
    // Runs only after a break; getResourceName turns the numeric id into its readable
    // package:type/entry form, for example a name ending in id/text_price.
    String missingId = rootView.getResources().getResourceName(id);
    // The row fails here, when it is bound, instead of failing later at the first use of a field
    // that would otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
