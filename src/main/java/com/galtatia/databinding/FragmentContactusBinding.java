/*
 * Binds the fragment_contactus layout into typed fields, including two included sub-layouts that
 * are exposed through their own binding objects rather than as bare views. inflate creates the
 * root without attaching it, optionally adds it to a parent, and passes it to bind; bind can also
 * be used on an existing root. Each required view is looked up in turn, and the first one missing
 * aborts binding with a NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class FragmentContactusBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView recycleFaqCategory;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private FragmentContactusBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView container, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView recycleFaqCategory, @NonNull RelativeLayout relativeProgress,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutNonetwork = layoutNonetwork;
    this.recycleFaqCategory = recycleFaqCategory;
    this.relativeProgress = relativeProgress;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate root layout params from, so the root
    // keeps whatever params it gets when a caller later adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The found include root is handed to NonetworkBinding.bind here, before the remaining
      // lookups, so this nested binding is already built even if a later view is missing and the
      // call ends in the exception below.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.recycle_faq_category;
      RecyclerView recycleFaqCategory = rootView.findViewById(id);
      if (recycleFaqCategory == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because only its ToolbarWithBackButtonBinding, not the view
      // itself, is kept in the toolBar field.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new FragmentContactusBinding((RelativeLayout) rootView, container,
          binding_layoutNonetwork, recycleFaqCategory, relativeProgress, binding_toolBar);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view. getResourceName returns a package:type/entry string and itself throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
