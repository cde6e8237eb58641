/*
 * Gives typed access to the 23 required views of the skeleton_profile_address layout: six checkbox
 * ids and seventeen view ids under a LinearLayout root. The one-argument inflate delegates with no
 * parent. The three-argument form inflates, optionally attaches the root to the parent and then
 * calls bind. bind looks up every id from the root, stops at the first one that is absent and
 * turns its resource name into an exception message. Only when all 23 resolve does it call the
 * private constructor, which just stores the references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class SkeletonProfileAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout that bind was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkbox;

  @NonNull
  public final View checkbox1;

  @NonNull
  public final View checkbox3;

  @NonNull
  public final View checkbox4;

  @NonNull
  public final View checkbox5;

  @NonNull
  public final View checkbox6;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view24;

  @NonNull
  public final View view3;

  @NonNull
  public final View view32;

  @NonNull
  public final View view34;

  @NonNull
  public final View view4;

  @NonNull
  public final View view42;

  @NonNull
  public final View view44;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * All 23 view parameters have the same type View and are matched by position. Swapping two
   * arguments in bind would still compile but would put each view in the wrong field, so the order
   * here, the field order and the call in bind must stay in step.
   */
  private SkeletonProfileAddressBinding(@NonNull LinearLayout rootView, @NonNull View checkbox,
      @NonNull View checkbox1, @NonNull View checkbox3, @NonNull View checkbox4,
      @NonNull View checkbox5, @NonNull View checkbox6, @NonNull View view1, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view2, @NonNull View view22,
      @NonNull View view24, @NonNull View view3, @NonNull View view32, @NonNull View view34,
      @NonNull View view4, @NonNull View view42, @NonNull View view44, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkbox1 = checkbox1;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view22 = view22;
    this.view24 = view24;
    this.view3 = view3;
    this.view32 = view32;
    this.view34 = view34;
    this.view4 = view4;
    this.view42 = view42;
    this.view44 = view44;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes in the layout file are not applied as layout
    // params; the caller adds the view to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.skeleton_profile_address, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child. A null parent throws
      // NullPointerException here, so attachToParent true needs a non-null container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonProfileAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every missing view. A break jumps past the return
    // to the throw below, with id still set to the id that failed.
    missingId: {
      // Lookups run in constructor-parameter order, checkbox ids first. When several views are
      // missing, only the first in this order is reported; for instance, with checkbox4 and view7
      // both absent the message names checkbox4.
      id = R.id.checkbox;
      // findViewById checks rootView itself and all of its descendants, so a required view may sit
      // at any depth below the root.
      View checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      View checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      View checkbox3 = rootView.findViewById(id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox4;
      View checkbox4 = rootView.findViewById(id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox5;
      View checkbox5 = rootView.findViewById(id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.checkbox6;
      View checkbox6 = rootView.findViewById(id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = rootView.findViewById(id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = rootView.findViewById(id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = rootView.findViewById(id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view34;
      View view34 = rootView.findViewById(id);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = rootView.findViewById(id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.view44;
      View view44 = rootView.findViewById(id);
      if (view44 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view exception, when the root is not a
      // LinearLayout.
      return new SkeletonProfileAddressBinding((LinearLayout) rootView, checkbox, checkbox1,
          checkbox3, checkbox4, checkbox5, checkbox6, view1, view10, view11, view12, view2, view22,
          view24, view3, view32, view34, view4, view42, view44, view5, view6, view7, view8);
    }
    // getResourceName gives a package:id/entry string. If the id is unknown to these resources it
    // throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view ends in this NullPointerException, so a bad layout fails at bind
    // time with the id's name rather than later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
