/*
 * Binds the custom map info layout, a RelativeLayout root with one title TextView, to a typed
 * field. inflate creates the view and passes it to bind, which also accepts an existing view. bind
 * throws a NullPointerException naming text_marker_title when that child is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public final class LayoutCustomInfoMapBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textMarkerTitle;

  private LayoutCustomInfoMapBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textMarkerTitle) {
    this.rootView = rootView;
    this.textMarkerTitle = textMarkerTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomInfoMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params are built from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomInfoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_info_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomInfoMapBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name it; with a single child
    // it can only be text_marker_title.
    int id;
    missingId: {
      id = R.id.text_marker_title;
      TextView textMarkerTitle = rootView.findViewById(id);
      if (textMarkerTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutCustomInfoMapBinding((RelativeLayout) rootView, textMarkerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
