/*
 * Binds the choose-address list screen: inflate builds activity_customer_choose_addres_list and
 * passes its root to bind. bind looks up six required children in turn and throws on the first one
 * that is absent. The no-network panel and the two-button toolbar are included layouts and get
 * their own bindings. The root must be a RelativeLayout for the final cast in bind to succeed.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityCustomerChooseAddresListBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to RelativeLayout only in its final
   * return.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAddaddress;

  /**
   * Binding of the included no-network layout, built from the View found at layout_nonetwork.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAddAddress;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final CustomTextView textAddAddressTitle;

  /**
   * Binding of the included two-button toolbar, made only after all other children were found.
   */
  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  /**
   * Only bind calls this, and only with non-null views, so all six public fields are always set.
   */
  private ActivityCustomerChooseAddresListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAddaddress, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout linearAddAddress, @NonNull RecyclerView listViews,
      @NonNull CustomTextView textAddAddressTitle, @NonNull ToolbarWithTwoButtonsBinding toolBar) {
    this.rootView = rootView;
    this.layoutAddaddress = layoutAddaddress;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAddAddress = linearAddAddress;
    this.listViews = listViews;
    this.textAddAddressTitle = textAddAddressTitle;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; attaching, if asked for, is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_customer_choose_addres_list, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    // Code after this block runs only on a break, when a lookup returned null, with id left at the
    // view that was absent.
    missingId: {
      id = R.id.layout_addaddress;
      LinearLayout layoutAddaddress = rootView.findViewById(id);
      if (layoutAddaddress == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Bound right after its lookup, so any exception from NonetworkBinding.bind comes out before
      // linear_add_address and later ids are checked.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_add_address;
      LinearLayout linearAddAddress = rootView.findViewById(id);
      if (linearAddAddress == null) {
        break missingId;
      }

      id = R.id.list_views;
      RecyclerView listViews = rootView.findViewById(id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.text_add_address_title;
      CustomTextView textAddAddressTitle = rootView.findViewById(id);
      if (textAddAddressTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      // Reached only after all six lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityCustomerChooseAddresListBinding((RelativeLayout) rootView,
          layoutAddaddress, binding_layoutNonetwork, linearAddAddress, listViews,
          textAddAddressTitle, binding_toolBar);
    }
    // Converts the id from the break into a name such as package:id/list_views for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
