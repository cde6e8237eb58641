/*
 * Wraps an inflated row whose RelativeLayout root holds two ImageViews, a SimpleDraweeView, a
 * nested RelativeLayout and a TextView. inflate creates the view tree and hands it to bind. bind
 * checks the five children in a fixed order and stops at the first id it does not find, throwing
 * with that id's resource name. The fields are final and are set only by the private constructor
 * that bind calls.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.mealfulwraps.R;

/**
 * The imported R here is com.galtatia.mealfulwraps.R. Every id below comes from that class, while
 * the layout comes from com.galtatia.R.
 */
public final class ListItemNetbankingBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final SimpleDraweeView imageBankView;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final RelativeLayout linearSelector;

  @NonNull
  public final TextView textTitle;

  private ListItemNetbankingBankBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBank, @NonNull SimpleDraweeView imageBankView,
      @NonNull ImageView imageTick, @NonNull RelativeLayout linearSelector,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBank = imageBank;
    this.imageBankView = imageBankView;
    this.imageTick = imageTick;
    this.linearSelector = linearSelector;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNetbankingBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. Callers that need layout params derived from a parent use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNetbankingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.galtatia.R explicitly, because the imported R is a different
    // class.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_netbanking_bank, parent, false);
    // Attaching here rather than in inflate means the returned root is the item view itself. A
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNetbankingBankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If image_tick is missing, image_bank and image_bank_view were
    // found first, and id is left on image_tick when the block breaks.
    missingId: {
      id = R.id.image_bank;
      ImageView imageBank = rootView.findViewById(id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.image_bank_view;
      SimpleDraweeView imageBankView = rootView.findViewById(id);
      if (imageBankView == null) {
        break missingId;
      }

      id = R.id.image_tick;
      ImageView imageTick = rootView.findViewById(id);
      if (imageTick == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      RelativeLayout linearSelector = rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemNetbankingBankBinding((RelativeLayout) rootView, imageBank, imageBankView,
          imageTick, linearSelector, textTitle);
    }
    // getResourceName resolves the id through the view's Resources, giving a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
