/*
 * Holds typed references to the two text views of the menu_list_item layout, item_name and
 * item_count, under a ConstraintLayout root. inflate builds the tree from that layout and passes
 * it to bind, which finds both views by id and throws a NullPointerException naming the first
 * absent one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemName;

  private MenuListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCount,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks item_count before item_name, so if both are absent the message names item_count.
   * rootView must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.item_count;
      TextView itemCount = rootView.findViewById(id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      return new MenuListItemBinding((ConstraintLayout) rootView, itemCount, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but without attaching, so root is the item itself and parent only
    // supplies layout params. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
