/*
 * Builds a typed holder for the brand migration screen's views. Inflation produces the root, and
 * bind looks up six required TextViews under that root. Any missing view aborts with a
 * NullPointerException that names its id. Callers read the public fields after inflate or bind and
 * never search the tree again.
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

public final class ActivityBrandMigrationBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind searches it for every other field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBackToApp;

  @NonNull
  public final TextView textCallCenter;

  @NonNull
  public final TextView textDownloadApp;

  @NonNull
  public final TextView textOpenWeb;

  @NonNull
  public final TextView textOpenWebLink;

  @NonNull
  public final TextView textOrderNow;

  private ActivityBrandMigrationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textBackToApp, @NonNull TextView textCallCenter,
      @NonNull TextView textDownloadApp, @NonNull TextView textOpenWeb,
      @NonNull TextView textOpenWebLink, @NonNull TextView textOrderNow) {
    this.rootView = rootView;
    this.textBackToApp = textBackToApp;
    this.textCallCenter = textCallCenter;
    this.textDownloadApp = textDownloadApp;
    this.textOpenWeb = textOpenWeb;
    this.textOpenWebLink = textOpenWebLink;
    this.textOrderNow = textOrderNow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params while still
    // returning the inflated root; inflating with true would return the parent instead, which bind
    // would then search and cast.
    View root = inflater.inflate(R.layout.activity_brand_migration, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandMigrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that failed; lookups
      // run in this fixed order and the first miss is the one reported.
      id = R.id.text_back_to_app;
      TextView textBackToApp = rootView.findViewById(id);
      if (textBackToApp == null) {
        break missingId;
      }

      id = R.id.text_call_center;
      TextView textCallCenter = rootView.findViewById(id);
      if (textCallCenter == null) {
        break missingId;
      }

      id = R.id.text_download_app;
      TextView textDownloadApp = rootView.findViewById(id);
      if (textDownloadApp == null) {
        break missingId;
      }

      id = R.id.text_open_web;
      TextView textOpenWeb = rootView.findViewById(id);
      if (textOpenWeb == null) {
        break missingId;
      }

      id = R.id.text_open_web_link;
      TextView textOpenWebLink = rootView.findViewById(id);
      if (textOpenWebLink == null) {
        break missingId;
      }

      id = R.id.text_order_now;
      TextView textOrderNow = rootView.findViewById(id);
      if (textOrderNow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityBrandMigrationBinding((RelativeLayout) rootView, textBackToApp,
          textCallCenter, textDownloadApp, textOpenWeb, textOpenWebLink, textOrderNow);
    }
    // getResourceName turns the numeric id into a readable name: if text_call_center is absent, id
    // still holds R.id.text_call_center and the message ends with "<package>:id/text_call_center".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
