/*
 * Binds the layout_footer_add_address layout, whose LinearLayout root holds a LinearLayout and a
 * TextView, both looked up by id in bind. The inflate overloads produce the root and hand it to
 * bind, which throws with the name of the first absent id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutFooterAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through findViewById, which checks the root itself as well as its descendants. It is
   * therefore the root only if the root carries this id.
   */
  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final TextView textFooter;

  private LayoutFooterAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearFooter, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.linearFooter = linearFooter;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_footer_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterAddAddressBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.linear_footer;
      LinearLayout linearFooter = (LinearLayout) rootView.findViewById(id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = (TextView) rootView.findViewById(id);
      if (textFooter == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new LayoutFooterAddAddressBinding((LinearLayout) rootView, linearFooter, textFooter);
    }
    // For example, with no text_footer, id is R.id.text_footer here and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
