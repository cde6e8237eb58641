/*
 * Binds the list_item_status layout. inflate creates the tree, bind resolves the required children
 * by ID, and the private constructor stores them in public final fields. relativeStatus is not
 * looked up like the other children: bind reuses the root for it, so relativeStatus and getRoot()
 * return the same object. A missing ID stops the bind with a NullPointerException that names the
 * resource.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ListItemStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCircular;

  /**
   * Same instance as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final RelativeLayout relativeStatus;

  @NonNull
  public final TextView textListStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Receives the root twice, once as rootView and once as relativeStatus.
   */
  private ListItemStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCircular,
      @NonNull RelativeLayout relativeStatus, @NonNull TextView textListStatus,
      @NonNull TextView textTime, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageCircular = imageCircular;
    this.relativeStatus = relativeStatus;
    this.textListStatus = textListStatus;
    this.textTime = textTime;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater only uses the parent for layout params; the next step
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.list_item_status, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStatusBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path below can name whichever view was
    // absent.
    int id;
    missingId: {
      id = R.id.image_circular;
      ImageView imageCircular = (ImageView) rootView.findViewById(id);
      if (imageCircular == null) {
        break missingId;
      }

      // The status container is the root view itself.
      RelativeLayout relativeStatus = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout has already failed with ClassCastException at the cast
      // above, before the remaining lookups run.
      id = R.id.text_list_status;
      TextView textListStatus = (TextView) rootView.findViewById(id);
      if (textListStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is passed for both rootView and relativeStatus.
      return new ListItemStatusBinding((RelativeLayout) rootView, imageCircular, relativeStatus,
          textListStatus, textTime, viewBottom, viewTop);
    }
    // Reached only through a break. id still holds the ID that failed, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
