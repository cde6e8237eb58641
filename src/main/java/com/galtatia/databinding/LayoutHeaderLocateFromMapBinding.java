/*
 * Binds the locate-from-map header layout, whose one required child is a title text view. inflate
 * builds the tree and bind looks up text_title, returning a binding whose root is a LinearLayout
 * or throwing if the title is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;
import com.galtatia.util.CustomTextView;

public final class LayoutHeaderLocateFromMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Private, so instances come only from bind, which ensures both fields are non-null.
   */
  private LayoutHeaderLocateFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.galtatia.R, while the id in bind comes from
    // com.galtatia.mealfulwraps.R. The lookup succeeds only if that id value exists in this inflated
    // layout.
    View root = inflater.inflate(com.galtatia.R.layout.layout_header_locate_from_map, parent, false);
    // Attaching here rather than through the inflater means bind always receives the inflated
    // layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLocateFromMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure message always names text_title.
      id = R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutHeaderLocateFromMapBinding((LinearLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
