/*
 * Collects typed references to every view that the fragment_corporate layout must contain: a
 * search field and its clear control, several containers, three lists, two titled address sections
 * with a separator, and an included no-network sub-layout wrapped in its own binding. The layout
 * is inflated unattached, optionally added to a parent, and then passed to bind, which also works
 * on a root inflated elsewhere. bind checks fifteen ids one after another in a fixed order and
 * stops at the first absent one, so only that view is reported even when several are missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class FragmentCorporateBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonClear;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearCorporate;

  @NonNull
  public final LinearLayout linearCorporateMessage;

  @NonNull
  public final LinearLayout linearSelectCompany;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recyclerInside;

  @NonNull
  public final RecyclerView recyclerOutside;

  @NonNull
  public final RelativeLayout relativeAddressInside;

  @NonNull
  public final RelativeLayout relativeAddressOutside;

  @NonNull
  public final TextView textTitleAddressInside;

  @NonNull
  public final TextView textTitleAddressOutside;

  @NonNull
  public final View viewAddressSeparartor;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * succeeded; that is what makes the NonNull marks on the public fields hold.
   */
  private FragmentCorporateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonClear, @NonNull EditText editSearch,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearCorporate, @NonNull LinearLayout linearCorporateMessage,
      @NonNull LinearLayout linearSelectCompany, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recyclerInside, @NonNull RecyclerView recyclerOutside,
      @NonNull RelativeLayout relativeAddressInside,
      @NonNull RelativeLayout relativeAddressOutside,
      @NonNull TextView textTitleAddressInside, @NonNull TextView textTitleAddressOutside,
      @NonNull View viewAddressSeparartor) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.editSearch = editSearch;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAddress = linearAddress;
    this.linearCorporate = linearCorporate;
    this.linearCorporateMessage = linearCorporateMessage;
    this.linearSelectCompany = linearSelectCompany;
    this.recycleView = recycleView;
    this.recyclerInside = recyclerInside;
    this.recyclerOutside = recyclerOutside;
    this.relativeAddressInside = relativeAddressInside;
    this.relativeAddressOutside = relativeAddressOutside;
    this.textTitleAddressInside = textTitleAddressInside;
    this.textTitleAddressOutside = textTitleAddressOutside;
    this.viewAddressSeparartor = viewAddressSeparartor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attaching is done by addView below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_corporate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorporateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_clear;
      // findViewById is generic, so this assignment casts the result to RelativeLayout. A view of
      // another class under button_clear throws ClassCastException rather than taking the
      // missing-view path, which handles only a null result.
      RelativeLayout buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The nested binding is created as soon as its include root is found, before the lookups
      // that follow. If a later view is missing, the method throws and this binding is dropped
      // with the rest.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_address;
      LinearLayout linearAddress = rootView.findViewById(id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_corporate;
      LinearLayout linearCorporate = rootView.findViewById(id);
      if (linearCorporate == null) {
        break missingId;
      }

      id = R.id.linear_corporate_message;
      LinearLayout linearCorporateMessage = rootView.findViewById(id);
      if (linearCorporateMessage == null) {
        break missingId;
      }

      id = R.id.linear_select_company;
      LinearLayout linearSelectCompany = rootView.findViewById(id);
      if (linearSelectCompany == null) {
        break missingId;
      }

      // recycle_view, recycler_inside and recycler_outside are three separate ids, each checked on
      // its own; finding one list says nothing about the other two.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycler_inside;
      RecyclerView recyclerInside = rootView.findViewById(id);
      if (recyclerInside == null) {
        break missingId;
      }

      id = R.id.recycler_outside;
      RecyclerView recyclerOutside = rootView.findViewById(id);
      if (recyclerOutside == null) {
        break missingId;
      }

      id = R.id.relative_address_inside;
      RelativeLayout relativeAddressInside = rootView.findViewById(id);
      if (relativeAddressInside == null) {
        break missingId;
      }

      id = R.id.relative_address_outside;
      RelativeLayout relativeAddressOutside = rootView.findViewById(id);
      if (relativeAddressOutside == null) {
        break missingId;
      }

      id = R.id.text_title_address_inside;
      TextView textTitleAddressInside = rootView.findViewById(id);
      if (textTitleAddressInside == null) {
        break missingId;
      }

      id = R.id.text_title_address_outside;
      TextView textTitleAddressOutside = rootView.findViewById(id);
      if (textTitleAddressOutside == null) {
        break missingId;
      }

      id = R.id.view_address_separartor;
      // The target type is View itself, so any widget class under view_address_separartor passes
      // this lookup; only a null result breaks out.
      View viewAddressSeparartor = rootView.findViewById(id);
      if (viewAddressSeparartor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, since it is cast here for the rootView field; the
      // argument order must match the constructor's parameter order exactly, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new FragmentCorporateBinding((RelativeLayout) rootView, buttonClear, editSearch,
          binding_layoutNonetwork, linearAddress, linearCorporate, linearCorporateMessage,
          linearSelectCompany, recycleView, recyclerInside, recyclerOutside, relativeAddressInside,
          relativeAddressOutside, textTitleAddressInside, textTitleAddressOutside,
          viewAddressSeparartor);
    }
    // Because the ids are checked in a fixed order, a layout missing both edit_search and
    // recycle_view reports only edit_search. getResourceName gives a package:type/entry string, or
    // throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
