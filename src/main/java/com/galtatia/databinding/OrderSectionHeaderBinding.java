/*
 * Binds the order_header CustomTextView of the order_section_header layout under its
 * RelativeLayout root. inflate creates the tree, and bind looks up that one view, throwing a
 * NullPointerException naming order_header if it is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class OrderSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView orderHeader;

  private OrderSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView orderHeader) {
    this.rootView = rootView;
    this.orderHeader = orderHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only order_header is looked up, so it is the only id this path can report. The root must be a
   * RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static OrderSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.order_header;
      CustomTextView orderHeader = rootView.findViewById(id);
      if (orderHeader == null) {
        break missingId;
      }

      return new OrderSectionHeaderBinding((RelativeLayout) rootView, orderHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds root to parent only on request; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.order_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
