/*
 * Binds a layout rooted at a RelativeLayout to a Fresco SimpleDraweeView and a LinearLayout
 * container. Both inflate overloads end in bind, which verifies the two ids before building the
 * holder.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class PopupAdvertiseImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a SimpleDraweeView, so the element under imageView must be that class or a subclass
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final LinearLayout linearClose;

  /**
   * Private; bind supplies both children only after each has been found.
   */
  private PopupAdvertiseImageBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageView, @NonNull LinearLayout linearClose) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearClose = linearClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdvertiseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertiseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when requested, and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.popup_advertise_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertiseImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // imageView is checked before linearClose, so if both are absent the message names imageView.
    missingId: {
      id = R.id.imageView;
      SimpleDraweeView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearClose;
      LinearLayout linearClose = rootView.findViewById(id);
      if (linearClose == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only when both lookups succeed.
      return new PopupAdvertiseImageBinding((RelativeLayout) rootView, imageView, linearClose);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
