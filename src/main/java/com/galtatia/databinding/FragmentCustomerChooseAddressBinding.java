/*
 * Binds the fragment_customer_choose_address layout, which holds an add-address control, two
 * titled address lists with a separator, and an included no-network sub-layout, into typed final
 * fields. Callers either inflate through one of the inflate methods, which end by calling bind, or
 * call bind on a root they already hold. bind walks eleven ids in a fixed order and returns an
 * instance only when every view is present; the first missing one ends the walk with a
 * NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentCustomerChooseAddressBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAddaddress;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView recyclerInside;

  @NonNull
  public final RecyclerView recyclerOutside;

  @NonNull
  public final RelativeLayout relativeAddressInside;

  @NonNull
  public final RelativeLayout relativeAddressOutside;

  @NonNull
  public final RelativeLayout relativeViewAddAddress;

  @NonNull
  public final CustomTextView textAdd;

  @NonNull
  public final TextView textTitleAddressInside;

  @NonNull
  public final TextView textTitleAddressOutside;

  @NonNull
  public final View viewAddressSeparartor;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; nothing checks
   * the arguments here.
   */
  private FragmentCustomerChooseAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAddaddress, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView recyclerInside, @NonNull RecyclerView recyclerOutside,
      @NonNull RelativeLayout relativeAddressInside,
      @NonNull RelativeLayout relativeAddressOutside,
      @NonNull RelativeLayout relativeViewAddAddress, @NonNull CustomTextView textAdd,
      @NonNull TextView textTitleAddressInside, @NonNull TextView textTitleAddressOutside,
      @NonNull View viewAddressSeparartor) {
    this.rootView = rootView;
    this.layoutAddaddress = layoutAddaddress;
    this.layoutNonetwork = layoutNonetwork;
    this.recyclerInside = recyclerInside;
    this.recyclerOutside = recyclerOutside;
    this.relativeAddressInside = relativeAddressInside;
    this.relativeAddressOutside = relativeAddressOutside;
    this.relativeViewAddAddress = relativeViewAddAddress;
    this.textAdd = textAdd;
    this.textTitleAddressInside = textTitleAddressInside;
    this.textTitleAddressOutside = textTitleAddressOutside;
    this.viewAddressSeparartor = viewAddressSeparartor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, and the inflater has no
    // parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off in the inflate call itself and done by addView below, only when
    // attachToParent is true; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_customer_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_addaddress;
      LinearLayout layoutAddaddress = rootView.findViewById(id);
      if (layoutAddaddress == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      // Kept as a plain View because only the NonetworkBinding built from it on the next step is
      // stored, in the layoutNonetwork field.
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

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

      id = R.id.relative_view_add_address;
      RelativeLayout relativeViewAddAddress = rootView.findViewById(id);
      if (relativeViewAddAddress == null) {
        break missingId;
      }

      id = R.id.text_add;
      // The assignment casts to the app's CustomTextView, so a plain TextView under text_add
      // throws ClassCastException instead of the missing-view exception.
      CustomTextView textAdd = rootView.findViewById(id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_title_address_inside;
      // These title lookups expect TextView, so a CustomTextView under these ids is accepted only
      // if that class extends TextView.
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
      // Typed as View, so any widget class under this id satisfies the lookup; only a null result
      // breaks out.
      View viewAddressSeparartor = rootView.findViewById(id);
      if (viewAddressSeparartor == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Arguments follow the constructor's
      // parameter order, and neighbouring parameters of the same type would compile even if
      // swapped.
      return new FragmentCustomerChooseAddressBinding((RelativeLayout) rootView, layoutAddaddress,
          binding_layoutNonetwork, recyclerInside, recyclerOutside, relativeAddressInside,
          relativeAddressOutside, relativeViewAddAddress, textAdd, textTitleAddressInside,
          textTitleAddressOutside, viewAddressSeparartor);
    }
    // id keeps the value set just before the failed lookup, so with both recycler_inside and
    // text_add missing only recycler_inside is named. getResourceName returns a package:type/entry
    // string, or throws Resources.NotFoundException for an unresolvable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
