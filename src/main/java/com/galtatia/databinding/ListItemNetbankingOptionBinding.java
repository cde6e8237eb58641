/*
 * Wraps an inflated row whose ConstraintLayout root holds a RelativeLayout, a CustomTextView, two
 * ImageViews and a SimpleDraweeView. inflate creates the tree and calls bind. bind fetches each
 * child by id, drawing those ids from three different R classes, and either builds the wrapper or
 * throws, naming the first missing id. Callers reach the children only through the final fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemNetbankingOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bankIcon;

  @NonNull
  public final CustomTextView bankName;

  @NonNull
  public final ImageView forwardImage;

  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final SimpleDraweeView imageBankView;

  private ListItemNetbankingOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bankIcon, @NonNull CustomTextView bankName,
      @NonNull ImageView forwardImage, @NonNull ImageView imageBank,
      @NonNull SimpleDraweeView imageBankView) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.forwardImage = forwardImage;
    this.imageBank = imageBank;
    this.imageBankView = imageBankView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNetbankingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item view itself, which bind needs as
    // its root. Attachment follows only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_netbanking_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNetbankingOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set just before its lookup so that the throw below can report which one failed.
      id = R.id.bank_icon;
      RelativeLayout bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      // bank_name is read from com.fenrorio.sdkui.R. The layout must reference that same id, or
      // bind throws naming it.
      id = com.fenrorio.sdkui.R.id.bank_name;
      CustomTextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      // forward_image comes from the imported com.galtatia.R, unlike the lookups on either side of
      // it.
      id = R.id.forward_image;
      ImageView forwardImage = rootView.findViewById(id);
      if (forwardImage == null) {
        break missingId;
      }

      // image_bank and image_bank_view come from com.galtatia.mealfulwraps.R, not from the imported
      // com.galtatia.R.
      id = com.galtatia.mealfulwraps.R.id.image_bank;
      ImageView imageBank = rootView.findViewById(id);
      if (imageBank == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.image_bank_view;
      SimpleDraweeView imageBankView = rootView.findViewById(id);
      if (imageBankView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout root is of another
      // type.
      return new ListItemNetbankingOptionBinding((ConstraintLayout) rootView, bankIcon, bankName,
          forwardImage, imageBank, imageBankView);
    }
    // A failing id from any of the three R classes is resolved to its name through the view's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
