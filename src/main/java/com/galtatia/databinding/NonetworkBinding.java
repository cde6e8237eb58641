/*
 * Binds three text views of the nonetwork layout, subtext, taptoretryconnection and txt1, under a
 * LinearLayout root. inflate builds the tree, and bind resolves the views by id in that order,
 * throwing a NullPointerException with the name of the first missing id.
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
import com.galtatia.util.CustomTextView;

public final class NonetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final TextView taptoretryconnection;

  @NonNull
  public final CustomTextView txt1;

  private NonetworkBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView subtext,
      @NonNull TextView taptoretryconnection, @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.subtext = subtext;
    this.taptoretryconnection = taptoretryconnection;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * subtext and txt1 are typed as CustomTextView, while taptoretryconnection is a plain TextView.
   * Each findViewById result is assigned to its declared type, so a view of another class under
   * one of these ids fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static NonetworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.subtext;
      CustomTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.taptoretryconnection;
      TextView taptoretryconnection = rootView.findViewById(id);
      if (taptoretryconnection == null) {
        break missingId;
      }

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      return new NonetworkBinding((LinearLayout) rootView, subtext, taptoretryconnection, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NonetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated LinearLayout itself, since the inflater is told not to attach; bind
    // later casts it to LinearLayout.
    View root = inflater.inflate(R.layout.nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
