/*
 * Holds the views of the dialog_rateus_star layout in typed fields. Both inflate overloads build
 * the tree from that layout and pass its root to bind. bind can also take a tree inflated
 * elsewhere. It finds eight child views by id and reaches the private constructor only if every
 * lookup succeeds, so each field of a returned binding is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class DialogRateusStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind takes whatever view has this id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  private DialogRateusStarBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull LinearLayout layoutStar,
      @NonNull RelativeLayout relativeMain, @NonNull TextView textCancel,
      @NonNull TextView textOk, @NonNull TextView textTitle1, @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.layoutStar = layoutStar;
    this.relativeMain = relativeMain;
    this.textCancel = textCancel;
    this.textOk = textOk;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateusStarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters, so the root's XML layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateusStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; with attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_rateus_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateusStarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, so only one id is reported: if text_ok and text_title2 are
    // both absent, the message names text_ok.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = (LinearLayout) rootView.findViewById(id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.relative_main;
      RelativeLayout relativeMain = (RelativeLayout) rootView.findViewById(id);
      if (relativeMain == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = (TextView) rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = (TextView) rootView.findViewById(id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title1;
      TextView textTitle1 = (TextView) rootView.findViewById(id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = (TextView) rootView.findViewById(id);
      if (textTitle2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a
      // RelativeLayout.
      return new DialogRateusStarBinding((RelativeLayout) rootView, divider, divider1, layoutStar,
          relativeMain, textCancel, textOk, textTitle1, textTitle2);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
