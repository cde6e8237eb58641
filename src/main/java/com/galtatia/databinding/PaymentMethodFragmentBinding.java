/*
 * Binds the payment_method_fragment layout, a RelativeLayout root, to public final fields. Those
 * fields cover three grids, cash, netbanking and wallet sections, add-card and no-results
 * containers, an arrow and a selected-bank image, and several labels. inflate builds the tree and
 * passes its root to bind. bind checks sixteen IDs in a fixed order and constructs the binding
 * only when all exist, so every instance has non-null fields. The first missing ID ends binding
 * with an exception that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;

public final class PaymentMethodFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bankImageSelected;

  @NonNull
  public final GridView gridviewItems;

  /**
   * Typed as the library's ExpandableHeightGridView, while the item and wallet grids are plain
   * GridView. A plain GridView under gridview_netbanking_items would fail the typed lookup in
   * bind.
   */
  @NonNull
  public final ExpandableHeightGridView gridviewNetbankingItems;

  @NonNull
  public final GridView gridviewWalletItems;

  @NonNull
  public final ImageView imageArrowNetbanking;

  @NonNull
  public final LinearLayout linearAddCard;

  @NonNull
  public final LinearLayout linearAddEditCard;

  @NonNull
  public final LinearLayout linearNoResults;

  /**
   * Typed as LinearLayout, so a ListView or other non-LinearLayout view carrying the list_items ID
   * fails the typed lookup in bind.
   */
  @NonNull
  public final LinearLayout listItems;

  /**
   * Its resource ID is spelled listOfBanksTextView, in camel case unlike the other IDs here, and
   * the field name equals it; renaming the ID in the layout means renaming it here too.
   */
  @NonNull
  public final TextView listOfBanksTextView;

  @NonNull
  public final RelativeLayout relativeCash;

  @NonNull
  public final RelativeLayout relativeNetbanking;

  @NonNull
  public final RelativeLayout relativeWallet;

  @NonNull
  public final TextView textBringme;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitle1;

  private PaymentMethodFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bankImageSelected, @NonNull GridView gridviewItems,
      @NonNull ExpandableHeightGridView gridviewNetbankingItems,
      @NonNull GridView gridviewWalletItems, @NonNull ImageView imageArrowNetbanking,
      @NonNull LinearLayout linearAddCard, @NonNull LinearLayout linearAddEditCard,
      @NonNull LinearLayout linearNoResults, @NonNull LinearLayout listItems,
      @NonNull TextView listOfBanksTextView, @NonNull RelativeLayout relativeCash,
      @NonNull RelativeLayout relativeNetbanking, @NonNull RelativeLayout relativeWallet,
      @NonNull TextView textBringme, @NonNull TextView textTitle, @NonNull TextView textTitle1) {
    this.rootView = rootView;
    this.bankImageSelected = bankImageSelected;
    this.gridviewItems = gridviewItems;
    this.gridviewNetbankingItems = gridviewNetbankingItems;
    this.gridviewWalletItems = gridviewWalletItems;
    this.imageArrowNetbanking = imageArrowNetbanking;
    this.linearAddCard = linearAddCard;
    this.linearAddEditCard = linearAddEditCard;
    this.linearNoResults = linearNoResults;
    this.listItems = listItems;
    this.listOfBanksTextView = listOfBanksTextView;
    this.relativeCash = relativeCash;
    this.relativeNetbanking = relativeNetbanking;
    this.relativeWallet = relativeWallet;
    this.textBringme = textBringme;
    this.textTitle = textTitle;
    this.textTitle1 = textTitle1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place getRoot() into a container and
    // supply layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent, if any, only shapes the layout
    // params. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break at any step leaves id naming that step's
    // view for the message built after the block.
    missingId: {
      id = R.id.bank_image_selected;
      // The assignment's type is checked at runtime, so a view with this ID that is not an
      // ImageView throws ClassCastException rather than the missing-view exception.
      ImageView bankImageSelected = rootView.findViewById(id);
      if (bankImageSelected == null) {
        break missingId;
      }

      id = R.id.gridview_items;
      GridView gridviewItems = rootView.findViewById(id);
      if (gridviewItems == null) {
        break missingId;
      }

      id = R.id.gridview_netbanking_items;
      ExpandableHeightGridView gridviewNetbankingItems = rootView.findViewById(id);
      if (gridviewNetbankingItems == null) {
        break missingId;
      }

      id = R.id.gridview_wallet_items;
      GridView gridviewWalletItems = rootView.findViewById(id);
      if (gridviewWalletItems == null) {
        break missingId;
      }

      id = R.id.image_arrow_netbanking;
      ImageView imageArrowNetbanking = rootView.findViewById(id);
      if (imageArrowNetbanking == null) {
        break missingId;
      }

      id = R.id.linear_add_card;
      LinearLayout linearAddCard = rootView.findViewById(id);
      if (linearAddCard == null) {
        break missingId;
      }

      id = R.id.linear_add_edit_card;
      LinearLayout linearAddEditCard = rootView.findViewById(id);
      if (linearAddEditCard == null) {
        break missingId;
      }

      id = R.id.linear_no_results;
      LinearLayout linearNoResults = rootView.findViewById(id);
      if (linearNoResults == null) {
        break missingId;
      }

      id = R.id.list_items;
      LinearLayout listItems = rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.listOfBanksTextView;
      TextView listOfBanksTextView = rootView.findViewById(id);
      if (listOfBanksTextView == null) {
        break missingId;
      }

      id = R.id.relative_cash;
      RelativeLayout relativeCash = rootView.findViewById(id);
      if (relativeCash == null) {
        break missingId;
      }

      id = R.id.relative_netbanking;
      RelativeLayout relativeNetbanking = rootView.findViewById(id);
      if (relativeNetbanking == null) {
        break missingId;
      }

      id = R.id.relative_wallet;
      RelativeLayout relativeWallet = rootView.findViewById(id);
      if (relativeWallet == null) {
        break missingId;
      }

      id = R.id.text_bringme;
      TextView textBringme = rootView.findViewById(id);
      if (textBringme == null) {
        break missingId;
      }

      // text_title resolves through com.galtatia.mealfulwraps.R, while text_title1 and the rest use
      // com.galtatia.R. The view must carry that package's text_title value to be found.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title1;
      TextView textTitle1 = rootView.findViewById(id);
      if (textTitle1 == null) {
        break missingId;
      }

      // bind must receive the layout's RelativeLayout root itself; any other root type fails this
      // cast after all sixteen lookups succeed.
      return new PaymentMethodFragmentBinding((RelativeLayout) rootView, bankImageSelected,
          gridviewItems, gridviewNetbankingItems, gridviewWalletItems, imageArrowNetbanking,
          linearAddCard, linearAddEditCard, linearNoResults, listItems, listOfBanksTextView,
          relativeCash, relativeNetbanking, relativeWallet, textBringme, textTitle, textTitle1);
    }
    // Only the first missing ID in lookup order is reported. If both relative_cash and text_title1
    // are absent, the message names relative_cash, since the block is left at that step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
