/*
 * Connects the brands_on_board_item layout, a FrameLayout root with one SimpleDraweeView, to a
 * typed field. inflate builds the tree and passes it to bind, which finds brand_logo and returns
 * the binding, or throws an exception naming the id if brand_logo is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class BrandsOnBoardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView brandLogo;

  private BrandsOnBoardItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView brandLogo) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandsOnBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the item root itself. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.brands_on_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandsOnBoardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_logo;
      // Cast implicitly to SimpleDraweeView, so a view with this id but another class throws
      // ClassCastException instead of the missing-id error.
      SimpleDraweeView brandLogo = rootView.findViewById(id);
      if (brandLogo == null) {
        break missingId;
      }

      return new BrandsOnBoardItemBinding((FrameLayout) rootView, brandLogo);
    }
    // With a single lookup, id can only be R.id.brand_logo here, so the message ends with
    // <package>:id/brand_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
