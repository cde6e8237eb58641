/*
 * Binds the cart address skeleton layout: a LinearLayout root and seventeen required plain views,
 * five with IDs checkbox1 to checkbox5 and twelve with view IDs. bind looks each up in the order
 * the fields are declared and returns the populated binding when all are present. Otherwise it
 * throws a NullPointerException naming the first absent ID. The inflate overloads create the view
 * tree and feed its root to bind.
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

public final class SkeletonCartAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View although the ID reads checkbox, so no checked state is reachable through this
   * field without a cast.
   */
  @NonNull
  public final View checkbox1;

  @NonNull
  public final View checkbox2;

  @NonNull
  public final View checkbox3;

  @NonNull
  public final View checkbox4;

  @NonNull
  public final View checkbox5;

  @NonNull
  public final View view1;

  @NonNull
  public final View view11;

  @NonNull
  public final View view14;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view25;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Takes eighteen arguments, root first. The order must match the return in bind, because every
   * view parameter shares the type View and a mismatch would not be caught at compile time.
   */
  private SkeletonCartAddressBinding(@NonNull LinearLayout rootView, @NonNull View checkbox1,
      @NonNull View checkbox2, @NonNull View checkbox3, @NonNull View checkbox4,
      @NonNull View checkbox5, @NonNull View view1, @NonNull View view11, @NonNull View view14,
      @NonNull View view2, @NonNull View view22, @NonNull View view25, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.view1 = view1;
    this.view11 = view11;
    this.view14 = view14;
    this.view2 = view2;
    this.view22 = view22;
    this.view25 = view25;
    this.view3 = view3;
    this.view4 = view4;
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
  public static SkeletonCartAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCartAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters fitting that parent, while
    // attaching is done separately. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_cart_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCartAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each of the seventeen steps assigns id before searching, so the label break carries the
    // failing ID out. For example, with only view22 absent, the first nine lookups succeed and the
    // message names view22.
    missingId: {
      id = R.id.checkbox1;
      View checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      View checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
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

      // The view IDs are checked in the order view1, view11, view14, view2, view22, view25, then
      // view3 to view8. This order decides which ID appears in the error when several are missing.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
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

      id = R.id.view25;
      View view25 = rootView.findViewById(id);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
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

      // Reached only when all seventeen lookups returned non-null views; the root cast requires a
      // LinearLayout.
      return new SkeletonCartAddressBinding((LinearLayout) rootView, checkbox1, checkbox2, checkbox3,
          checkbox4, checkbox5, view1, view11, view14, view2, view22, view25, view3, view4, view5,
          view6, view7, view8);
    }
    // Converts the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
