/*
 * Wraps one inflated up-selling product row so callers reach its child views through twelve public
 * fields instead of repeated lookups. The inflate methods create the row from the
 * up_selling_product_list_view layout and hand the root to bind. bind can also be called directly
 * on a view inflated elsewhere. It finds each required view by id, checks that the view exists,
 * and builds the object. A missing id stops construction with an exception naming that id, so a
 * returned binding never holds null fields. The nested button row is wrapped in its own
 * LayoutButtonSmallBinding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;

public final class UpSellingProductListViewBinding {
  /**
   * Top-level view of the row; bind casts the passed root to RelativeLayout, so the layout's root
   * element must be one.
   */
  private final RelativeLayout rootView;

  public final ImageView imageDummy;

  public final ImageView imageNonveg;

  public final SimpleDraweeView imageProduct;

  public final ImageView imageVeg;

  public final LinearLayout layoutPrice;

  public final LinearLayout linearAdd;

  /**
   * Holds a binding built over the linear_buttons subtree rather than the raw view.
   */
  public final LayoutButtonSmallBinding linearButtons;

  public final LinearLayout linearSelector;

  public final TextView textName;

  public final TextView textPrice;

  public final TextView textnotcater;

  public final TextView txtadd;

  /**
   * Private so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private UpSellingProductListViewBinding(RelativeLayout rootView,
      ImageView imageDummy, ImageView imageNonveg,
      SimpleDraweeView imageProduct, ImageView imageVeg,
      LinearLayout layoutPrice, LinearLayout linearAdd,
      LayoutButtonSmallBinding linearButtons, LinearLayout linearSelector,
      TextView textName, TextView textPrice, TextView textnotcater,
      TextView txtadd) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearAdd = linearAdd;
    this.linearButtons = linearButtons;
    this.linearSelector = linearSelector;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textnotcater = textnotcater;
    this.txtadd = txtadd;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is
   * never attached.
   */
  public static UpSellingProductListViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpSellingProductListViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done separately below, so a parent still
    // supplies layout params while addView happens only on request; with attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(com.galtatia.R.layout.up_selling_product_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpSellingProductListViewBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this labeled
    // block, id names the missing view. The checks run in field order, so only the first absence
    // is reported. findViewById searches the root and its descendants, and a view of the wrong
    // type fails its cast with ClassCastException instead.
    missingId: {
      // image_dummy and linear_selector come from the imported R, the other ids from com.galtatia.R;
      // each must resolve to a view inside this layout.
      id = R.id.image_dummy;
      ImageView imageDummy = (ImageView) rootView.findViewById(id);
      if (imageDummy == null) {
        break missingId;
      }

      id = com.galtatia.R.id.image_nonveg;
      ImageView imageNonveg = (ImageView) rootView.findViewById(id);
      if (imageNonveg == null) {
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

      id = com.galtatia.R.id.layout_price;
      LinearLayout layoutPrice = (LinearLayout) rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_add;
      LinearLayout linearAdd = (LinearLayout) rootView.findViewById(id);
      if (linearAdd == null) {
        break missingId;
      }

      id = com.galtatia.R.id.linear_buttons;
      // Looked up as a plain View, since only LayoutButtonSmallBinding.bind on the next line uses
      // its children.
      View linearButtons = rootView.findViewById(id);
      if (linearButtons == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed a null view.
      LayoutButtonSmallBinding binding_linearButtons = LayoutButtonSmallBinding.bind(linearButtons);

      id = R.id.linear_selector;
      LinearLayout linearSelector = (LinearLayout) rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_name;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = com.galtatia.R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = com.galtatia.R.id.textnotcater;
      TextView textnotcater = (TextView) rootView.findViewById(id);
      if (textnotcater == null) {
        break missingId;
      }

      id = com.galtatia.R.id.txtadd;
      TextView txtadd = (TextView) rootView.findViewById(id);
      if (txtadd == null) {
        break missingId;
      }

      return new UpSellingProductListViewBinding((RelativeLayout) rootView, imageDummy, imageNonveg,
          imageProduct, imageVeg, layoutPrice, linearAdd, binding_linearButtons, linearSelector,
          textName, textPrice, textnotcater, txtadd);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, matching the null that findViewById returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
