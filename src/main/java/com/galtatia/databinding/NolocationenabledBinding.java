/*
 * Binds the views of the nolocationenabled layout under a ConstraintLayout root. These are
 * LinearLayout containers, an enter-manually RelativeLayout row, an icon, a ConstraintLayout Group
 * and several text views. inflate creates the tree and passes it to bind, which resolves each view
 * by id in declaration order and throws a NullPointerException naming the first id it cannot find.
 * layoutNolocation is not looked up, because it is the root itself.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class NolocationenabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fetchingloc;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing
   * this one field shows or hides several views in the layout at once.
   */
  @NonNull
  public final Group groupLocationNotFound;

  @NonNull
  public final ImageView imglocIcon;

  /**
   * Same object as getRoot(); bind assigns it by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout layoutNolocation;

  @NonNull
  public final LinearLayout layoutRetryloc;

  @NonNull
  public final LinearLayout layoutTypelocation;

  @NonNull
  public final RelativeLayout relativeEnterManually;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final TextView textEnterManually;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final TextView typelocation;

  /**
   * Called only from bind once every lookup there has returned a view; rootView and
   * layoutNolocation receive the same root.
   */
  private NolocationenabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fetchingloc, @NonNull Group groupLocationNotFound,
      @NonNull ImageView imglocIcon, @NonNull ConstraintLayout layoutNolocation,
      @NonNull LinearLayout layoutRetryloc, @NonNull LinearLayout layoutTypelocation,
      @NonNull RelativeLayout relativeEnterManually, @NonNull CustomTextView subtext,
      @NonNull TextView textEnterManually, @NonNull CustomTextView txt1,
      @NonNull TextView typelocation) {
    this.rootView = rootView;
    this.fetchingloc = fetchingloc;
    this.groupLocationNotFound = groupLocationNotFound;
    this.imglocIcon = imglocIcon;
    this.layoutNolocation = layoutNolocation;
    this.layoutRetryloc = layoutRetryloc;
    this.layoutTypelocation = layoutTypelocation;
    this.relativeEnterManually = relativeEnterManually;
    this.subtext = subtext;
    this.textEnterManually = textEnterManually;
    this.txt1 = txt1;
    this.typelocation = typelocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order from fetchingloc to typelocation and stop at the first null. For
   * example, if layout_retryloc is absent, bind gets past fetchingloc, group_location_not_found
   * and imgloc_icon, casts the root, then fails and reports layout_retryloc.
   */
  @NonNull
  public static NolocationenabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.fetchingloc;
      LinearLayout fetchingloc = rootView.findViewById(id);
      if (fetchingloc == null) {
        break missingId;
      }

      id = R.id.group_location_not_found;
      Group groupLocationNotFound = rootView.findViewById(id);
      if (groupLocationNotFound == null) {
        break missingId;
      }

      id = R.id.imgloc_icon;
      ImageView imglocIcon = rootView.findViewById(id);
      if (imglocIcon == null) {
        break missingId;
      }

      // Cast, not lookup: the root is this view. If rootView is not a ConstraintLayout,
      // ClassCastException is thrown here, after three lookups have already succeeded.
      ConstraintLayout layoutNolocation = (ConstraintLayout) rootView;

      id = R.id.layout_retryloc;
      LinearLayout layoutRetryloc = rootView.findViewById(id);
      if (layoutRetryloc == null) {
        break missingId;
      }

      id = R.id.layout_typelocation;
      LinearLayout layoutTypelocation = rootView.findViewById(id);
      if (layoutTypelocation == null) {
        break missingId;
      }

      id = R.id.relative_enter_manually;
      RelativeLayout relativeEnterManually = rootView.findViewById(id);
      if (relativeEnterManually == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text_enter_manually;
      TextView textEnterManually = rootView.findViewById(id);
      if (textEnterManually == null) {
        break missingId;
      }

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.typelocation;
      TextView typelocation = rootView.findViewById(id);
      if (typelocation == null) {
        break missingId;
      }

      return new NolocationenabledBinding((ConstraintLayout) rootView, fetchingloc,
          groupLocationNotFound, imglocIcon, layoutNolocation, layoutRetryloc, layoutTypelocation,
          relativeEnterManually, subtext, textEnterManually, txt1, typelocation);
    }
    // Names the id of the lookup that failed, in package:type/entry form, so the message points at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NolocationenabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NolocationenabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, if asked for, happens next, so root
    // stays the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.nolocationenabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
