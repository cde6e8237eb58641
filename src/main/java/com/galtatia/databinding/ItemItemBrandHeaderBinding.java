/*
 * Binds the item_item_brand_header layout, a ConstraintLayout root with one CustomTextView under
 * brand_name. inflate builds the tree and calls bind, which finds that view or throws a
 * NullPointerException naming the ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemItemBrandHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomTextView, so the view under brand_name must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView brandName;

  private ItemItemBrandHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView brandName) {
    this.rootView = rootView;
    this.brandName = brandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_item_brand_header, parent, false);
    // When attachToParent is true, parent must be non-null. The root is attached only after
    // inflation finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBrandHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.brand_name;
      CustomTextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      return new ItemItemBrandHeaderBinding((ConstraintLayout) rootView, brandName);
    }
    // Reached only when brand_name is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
