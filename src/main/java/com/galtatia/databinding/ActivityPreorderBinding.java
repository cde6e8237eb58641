/*
 * Holds typed references to the views in the activity_preorder layout so callers need no repeated
 * lookups. A caller gets an instance either from one of the two inflate methods, both of which end
 * in bind, or by passing an already inflated root straight to bind. bind searches for each
 * required ID in a fixed order, wraps the two included layouts in their own binding classes, and
 * passes everything to the private constructor. If any lookup fails, construction stops and an
 * exception reports the resource name of the first view that could not be found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityPreorderBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final Button buttonDeliver;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final ImageView imageEndArrow;

  @NonNull
  public final ImageView imageStartArrow;

  @NonNull
  public final LinearLayout layoutDateEnd;

  @NonNull
  public final LinearLayout layoutDateStart;

  @NonNull
  public final LinearLayout layoutDeliverNow;

  /**
   * Holds the binding built over the included view with ID layout_nonetwork, not the raw View, so
   * callers reach that layout's children through this field.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearDateStart;

  @NonNull
  public final LinearLayout linearDeliverNow;

  @NonNull
  public final RecyclerView listViewsEnd;

  @NonNull
  public final RecyclerView listViewsStart;

  @NonNull
  public final TextView textDateEnd;

  @NonNull
  public final TextView textDateStart;

  @NonNull
  public final TextView textDeliverNow;

  @NonNull
  public final TextView textTitleDeliverNow;

  /**
   * Also a nested binding, built from the view with ID toolBar, which gives typed access to the
   * included toolbar's children.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparatorStartTime;

  /**
   * Private so that bind is the only way to build an instance; every field is therefore set from a
   * successful lookup and is non-null for the object's whole life.
   */
  private ActivityPreorderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull Button buttonDeliver,
      @NonNull NestedScrollView cartScrollView, @NonNull ImageView imageEndArrow,
      @NonNull ImageView imageStartArrow, @NonNull LinearLayout layoutDateEnd,
      @NonNull LinearLayout layoutDateStart, @NonNull LinearLayout layoutDeliverNow,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearDateStart,
      @NonNull LinearLayout linearDeliverNow, @NonNull RecyclerView listViewsEnd,
      @NonNull RecyclerView listViewsStart, @NonNull TextView textDateEnd,
      @NonNull TextView textDateStart, @NonNull TextView textDeliverNow,
      @NonNull TextView textTitleDeliverNow, @NonNull ToolbarWithBackButtonBinding toolBar,
      @NonNull View viewSeparatorStartTime) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.buttonDeliver = buttonDeliver;
    this.cartScrollView = cartScrollView;
    this.imageEndArrow = imageEndArrow;
    this.imageStartArrow = imageStartArrow;
    this.layoutDateEnd = layoutDateEnd;
    this.layoutDateStart = layoutDateStart;
    this.layoutDeliverNow = layoutDeliverNow;
    this.layoutNonetwork = layoutNonetwork;
    this.linearDateStart = linearDateStart;
    this.linearDeliverNow = linearDeliverNow;
    this.listViewsEnd = listViewsEnd;
    this.listViewsStart = listViewsStart;
    this.textDateEnd = textDateEnd;
    this.textDateStart = textDateStart;
    this.textDeliverNow = textDeliverNow;
    this.textTitleDeliverNow = textTitleDeliverNow;
    this.toolBar = toolBar;
    this.viewSeparatorStartTime = viewSeparatorStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives the inflated root no layout parameters from a
    // container and adds it nowhere; the caller must attach it, for example as the activity's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_preorder, parent, false);
    // Attachment is done explicitly after inflation, so a true attachToParent needs a non-null
    // parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit. Each step stores the resource ID in id before
    // searching, so a break leaves id holding the ID that failed. For example, if cart_scroll_view
    // is absent, the button_checkbox and button_deliver checks pass and id still equals
    // R.id.cart_scroll_view when control leaves the block.
    missingId: {
      id = com.galtatia.mealfulwraps.R.id.button_checkbox;
      AppCompatRadioButton buttonCheckbox = rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.button_deliver;
      Button buttonDeliver = rootView.findViewById(id);
      if (buttonDeliver == null) {
        break missingId;
      }

      id = R.id.cart_scroll_view;
      NestedScrollView cartScrollView = rootView.findViewById(id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.image_end_arrow;
      ImageView imageEndArrow = rootView.findViewById(id);
      if (imageEndArrow == null) {
        break missingId;
      }

      id = R.id.image_start_arrow;
      ImageView imageStartArrow = rootView.findViewById(id);
      if (imageStartArrow == null) {
        break missingId;
      }

      id = R.id.layout_date_end;
      LinearLayout layoutDateEnd = rootView.findViewById(id);
      if (layoutDateEnd == null) {
        break missingId;
      }

      id = R.id.layout_date_start;
      LinearLayout layoutDateStart = rootView.findViewById(id);
      if (layoutDateStart == null) {
        break missingId;
      }

      id = R.id.layout_deliver_now;
      LinearLayout layoutDeliverNow = rootView.findViewById(id);
      if (layoutDeliverNow == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Reached only after the included view was found, so bind is never handed null here; callers
      // then use the wrapper instead of the plain View.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_date_start;
      LinearLayout linearDateStart = rootView.findViewById(id);
      if (linearDateStart == null) {
        break missingId;
      }

      id = R.id.linear_deliver_now;
      LinearLayout linearDeliverNow = rootView.findViewById(id);
      if (linearDeliverNow == null) {
        break missingId;
      }

      id = R.id.list_views_end;
      RecyclerView listViewsEnd = rootView.findViewById(id);
      if (listViewsEnd == null) {
        break missingId;
      }

      id = R.id.list_views_start;
      RecyclerView listViewsStart = rootView.findViewById(id);
      if (listViewsStart == null) {
        break missingId;
      }

      id = R.id.text_date_end;
      TextView textDateEnd = rootView.findViewById(id);
      if (textDateEnd == null) {
        break missingId;
      }

      id = R.id.text_date_start;
      TextView textDateStart = rootView.findViewById(id);
      if (textDateStart == null) {
        break missingId;
      }

      id = R.id.text_deliver_now;
      TextView textDeliverNow = rootView.findViewById(id);
      if (textDeliverNow == null) {
        break missingId;
      }

      id = R.id.text_title_deliver_now;
      TextView textTitleDeliverNow = rootView.findViewById(id);
      if (textTitleDeliverNow == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Same pattern as the no-network layout: the included toolbar view is found first, then
      // wrapped in its own binding.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator_start_time;
      View viewSeparatorStartTime = rootView.findViewById(id);
      if (viewSeparatorStartTime == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast assumes the layout's root
      // element is a RelativeLayout; a root of any other type fails here with ClassCastException.
      return new ActivityPreorderBinding((RelativeLayout) rootView, buttonCheckbox, buttonDeliver,
          cartScrollView, imageEndArrow, imageStartArrow, layoutDateEnd, layoutDateStart,
          layoutDeliverNow, binding_layoutNonetwork, linearDateStart, linearDeliverNow, listViewsEnd,
          listViewsStart, textDateEnd, textDateStart, textDeliverNow, textTitleDeliverNow,
          binding_toolBar, viewSeparatorStartTime);
    }
    // Runs only after a break, and turns the numeric ID left in id into its full resource name so
    // the exception message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
