/*
 * Gives callers typed references to the header, description and four tip amount text views of the
 * rider tip layout. The inflate overloads create the layout and pass its root to bind, and bind
 * resolves every child by id before returning the holder. If any required view is absent, bind
 * throws instead of returning a partly filled holder, so every field of a returned binding refers
 * to a real view. The tip fields are plain TextView, not the custom text type used by some other
 * bindings here.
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

public final class LayoutAddTipForRiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTipDesc;

  @NonNull
  public final TextView addTipHeader;

  /**
   * Each of the four tip amount views is a separate required field; the layout must define all
   * four ids or binding fails.
   */
  @NonNull
  public final TextView tipAmount10;

  @NonNull
  public final TextView tipAmount20;

  @NonNull
  public final TextView tipAmount30;

  @NonNull
  public final TextView tipAmount50;

  private LayoutAddTipForRiderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTipDesc, @NonNull TextView addTipHeader, @NonNull TextView tipAmount10,
      @NonNull TextView tipAmount20, @NonNull TextView tipAmount30, @NonNull TextView tipAmount50) {
    this.rootView = rootView;
    this.addTipDesc = addTipDesc;
    this.addTipHeader = addTipHeader;
    this.tipAmount10 = tipAmount10;
    this.tipAmount20 = tipAmount20;
    this.tipAmount30 = tipAmount30;
    this.tipAmount50 = tipAmount50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still giving false lets the inflater apply the parent's layout
    // parameters without attaching the view.
    View root = inflater.inflate(R.layout.layout_add_tip_for_rider, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, because addView is called on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so the reported id is
    // always the first missing one in this order, not necessarily the only one.
    missingId: {
      id = R.id.add_tip_desc;
      TextView addTipDesc = (TextView) rootView.findViewById(id);
      if (addTipDesc == null) {
        break missingId;
      }

      id = R.id.add_tip_header;
      TextView addTipHeader = (TextView) rootView.findViewById(id);
      if (addTipHeader == null) {
        break missingId;
      }

      // The four tip lookups run from tip_amount_10 to tip_amount_50; if both tip_amount_20 and
      // tip_amount_30 are absent, only tip_amount_20 is reported.
      id = R.id.tip_amount_10;
      TextView tipAmount10 = (TextView) rootView.findViewById(id);
      if (tipAmount10 == null) {
        break missingId;
      }

      id = R.id.tip_amount_20;
      TextView tipAmount20 = (TextView) rootView.findViewById(id);
      if (tipAmount20 == null) {
        break missingId;
      }

      id = R.id.tip_amount_30;
      TextView tipAmount30 = (TextView) rootView.findViewById(id);
      if (tipAmount30 == null) {
        break missingId;
      }

      id = R.id.tip_amount_50;
      TextView tipAmount50 = (TextView) rootView.findViewById(id);
      if (tipAmount50 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // rather than the missing-view exception.
      return new LayoutAddTipForRiderBinding((ConstraintLayout) rootView, addTipDesc, addTipHeader,
          tipAmount10, tipAmount20, tipAmount30, tipAmount50);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
