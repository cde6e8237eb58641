/*
 * Gives typed access to the views of the toolbar_with_payable_info layout. Both inflate overloads
 * end in bind. bind looks up six required views under the root, casts the root to Toolbar and
 * passes everything to the private constructor. If any view is absent, bind throws a
 * NullPointerException naming its id instead of returning.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithPayableInfoBinding implements ViewBinding {
  /**
   * Held as Toolbar because bind casts the root to that class. A root of another class fails with
   * a ClassCastException, and only after all six lookups have passed.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final CustomTextView cartItemCount;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView savedOnCartText;

  @NonNull
  public final CustomTextView totalPayable;

  private ToolbarWithPayableInfoBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull CustomTextView cartItemCount, @NonNull RelativeLayout relativeHeader,
      @NonNull CustomTextView savedOnCartText, @NonNull CustomTextView totalPayable) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.cartItemCount = cartItemCount;
    this.relativeHeader = relativeHeader;
    this.savedOnCartText = savedOnCartText;
    this.totalPayable = totalPayable;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithPayableInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent lets the root pick up layout params from it, while attach false
   * makes the inflater return the layout root itself. Attaching is then done by hand, so the
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ToolbarWithPayableInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_with_payable_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithPayableInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup leaves its id in id and breaks out, so the lines after the block report that
    // view; the return inside runs only when all six are found. Example: with cart_item_count
    // absent, the first two lookups pass, id holds R.id.cart_item_count and the error names that
    // resource.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.cart_item_count;
      CustomTextView cartItemCount = rootView.findViewById(id);
      if (cartItemCount == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.saved_on_cart_text;
      CustomTextView savedOnCartText = rootView.findViewById(id);
      if (savedOnCartText == null) {
        break missingId;
      }

      id = R.id.total_payable;
      CustomTextView totalPayable = rootView.findViewById(id);
      if (totalPayable == null) {
        break missingId;
      }

      return new ToolbarWithPayableInfoBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          cartItemCount, relativeHeader, savedOnCartText, totalPayable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
