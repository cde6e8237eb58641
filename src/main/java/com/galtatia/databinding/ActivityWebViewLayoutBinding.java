/*
 * Connects the activity_web_view_layout layout to a WebView field, a separator view and a nested
 * binding for the layout_nonetwork view. bind finds the three ids in order, wraps layout_nonetwork
 * in NonetworkBinding as soon as it is found, and throws an exception naming the first id that is
 * absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityWebViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final WebView webview1;

  private ActivityWebViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull View viewSeparator,
      @NonNull WebView webview1) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.viewSeparator = viewSeparator;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, so bind searches
    // the right tree. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Bound right away, so a problem inside the nested layout surfaces from
      // NonetworkBinding.bind before view_separator and webview1 are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = rootView.findViewById(id);
      if (webview1 == null) {
        break missingId;
      }

      // Casting the root runs only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityWebViewLayoutBinding((RelativeLayout) rootView,
          binding_layoutNonetwork, viewSeparator, webview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
