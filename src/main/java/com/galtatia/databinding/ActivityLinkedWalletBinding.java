/*
 * Wraps the view tree of the activity_linked_wallet layout in one object whose public fields point
 * straight at its views, so callers read them without repeated lookups. A caller either inflates
 * the layout through inflate, which hands the new root to bind, or passes an already inflated root
 * to bind directly. bind looks up every required view in a fixed order and builds the binding only
 * when all are found. The first absent view ends the search with an exception naming its resource.
 * Once built, the object holds only final references and changes no view itself.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of a returned
 * binding has passed bind's null checks.
 */
public final class ActivityLinkedWalletBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind fills it by
   * casting the view it was given to RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Found under R.id.button_add_money_wallet; like every other view field it is final and non-null
   * once bind returns.
   */
  public final Button buttonAddMoneyWallet;

  /**
   * There are five card fields, one per wallet provider, and bind casts each one to LinearLayout;
   * a view with the matching id but another type makes that cast throw ClassCastException rather
   * than report a missing id.
   */
  public final LinearLayout cardViewAirtelPay;

  public final LinearLayout cardViewAmazonPay;

  public final LinearLayout cardViewFreecharge;

  public final LinearLayout cardViewPaytm;

  public final LinearLayout cardViewPhonePe;

  /**
   * Holds a nested binding, not a view: bind finds the included root by R.id.layout_nonetwork and
   * passes it to NonetworkBinding.bind, so the included section's views are reached through this
   * object.
   */
  public final NonetworkBinding layoutNonetwork;

  /**
   * Field names follow their ids letter for letter, including the balance and ballance spellings,
   * so a change to an id in the layout must be mirrored both here and in bind.
   */
  public final LinearLayout layoutWalletBalancePaytm;

  public final LinearLayout layoutWalletBallanceAirtelPay;

  public final LinearLayout layoutWalletBallanceAmazonPay;

  public final LinearLayout layoutWalletBallanceFreecharge;

  public final LinearLayout layoutWalletBallancePhonePe;

  /**
   * Each provider has four TextViews: linked phone, wallet amount, a link text and a link-wallet
   * text, twenty in all. Like every field they are listed alphabetically by name, and the
   * constructor parameters keep that same order.
   */
  public final TextView textAirtelPayLinkedPhone;

  public final TextView textAirtelPayWalletAmount;

  public final TextView textAmazonPayLinkedPhone;

  public final TextView textAmazonPayWalletAmount;

  public final TextView textFreechargeLinkedPhone;

  public final TextView textFreechargeWalletAmount;

  public final TextView textLinkAirtelPay;

  public final TextView textLinkAmazonPay;

  public final TextView textLinkFreecharge;

  public final TextView textLinkPaytm;

  public final TextView textLinkPhonePe;

  public final TextView textLinkWalletAirtelPay;

  public final TextView textLinkWalletAmazonPay;

  public final TextView textLinkWalletFreecharge;

  public final TextView textLinkWalletPaytm;

  public final TextView textLinkWalletPhonePe;

  public final TextView textPaytmLinkedPhone;

  public final TextView textPaytmWalletAmount;

  public final TextView textPhonePeLinkedPhone;

  public final TextView textPhonePeWalletAmount;

  /**
   * Nested binding for the included toolbar, built the same way as layoutNonetwork but from the
   * view with R.id.toolBar.
   */
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Only stores references, and bind supplies every argument in field order. Because most
   * parameters share the types LinearLayout or TextView, swapping two arguments would still
   * compile but attach each field to the other view.
   */
  private ActivityLinkedWalletBinding(RelativeLayout rootView,
      Button buttonAddMoneyWallet, LinearLayout cardViewAirtelPay,
      LinearLayout cardViewAmazonPay, LinearLayout cardViewFreecharge,
      LinearLayout cardViewPaytm, LinearLayout cardViewPhonePe,
      NonetworkBinding layoutNonetwork, LinearLayout layoutWalletBalancePaytm,
      LinearLayout layoutWalletBallanceAirtelPay,
      LinearLayout layoutWalletBallanceAmazonPay,
      LinearLayout layoutWalletBallanceFreecharge,
      LinearLayout layoutWalletBallancePhonePe,
      TextView textAirtelPayLinkedPhone, TextView textAirtelPayWalletAmount,
      TextView textAmazonPayLinkedPhone, TextView textAmazonPayWalletAmount,
      TextView textFreechargeLinkedPhone, TextView textFreechargeWalletAmount,
      TextView textLinkAirtelPay, TextView textLinkAmazonPay,
      TextView textLinkFreecharge, TextView textLinkPaytm,
      TextView textLinkPhonePe, TextView textLinkWalletAirtelPay,
      TextView textLinkWalletAmazonPay, TextView textLinkWalletFreecharge,
      TextView textLinkWalletPaytm, TextView textLinkWalletPhonePe,
      TextView textPaytmLinkedPhone, TextView textPaytmWalletAmount,
      TextView textPhonePeLinkedPhone, TextView textPhonePeWalletAmount,
      ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonAddMoneyWallet = buttonAddMoneyWallet;
    this.cardViewAirtelPay = cardViewAirtelPay;
    this.cardViewAmazonPay = cardViewAmazonPay;
    this.cardViewFreecharge = cardViewFreecharge;
    this.cardViewPaytm = cardViewPaytm;
    this.cardViewPhonePe = cardViewPhonePe;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutWalletBalancePaytm = layoutWalletBalancePaytm;
    this.layoutWalletBallanceAirtelPay = layoutWalletBallanceAirtelPay;
    this.layoutWalletBallanceAmazonPay = layoutWalletBallanceAmazonPay;
    this.layoutWalletBallanceFreecharge = layoutWalletBallanceFreecharge;
    this.layoutWalletBallancePhonePe = layoutWalletBallancePhonePe;
    this.textAirtelPayLinkedPhone = textAirtelPayLinkedPhone;
    this.textAirtelPayWalletAmount = textAirtelPayWalletAmount;
    this.textAmazonPayLinkedPhone = textAmazonPayLinkedPhone;
    this.textAmazonPayWalletAmount = textAmazonPayWalletAmount;
    this.textFreechargeLinkedPhone = textFreechargeLinkedPhone;
    this.textFreechargeWalletAmount = textFreechargeWalletAmount;
    this.textLinkAirtelPay = textLinkAirtelPay;
    this.textLinkAmazonPay = textLinkAmazonPay;
    this.textLinkFreecharge = textLinkFreecharge;
    this.textLinkPaytm = textLinkPaytm;
    this.textLinkPhonePe = textLinkPhonePe;
    this.textLinkWalletAirtelPay = textLinkWalletAirtelPay;
    this.textLinkWalletAmazonPay = textLinkWalletAmazonPay;
    this.textLinkWalletFreecharge = textLinkWalletFreecharge;
    this.textLinkWalletPaytm = textLinkWalletPaytm;
    this.textLinkWalletPhonePe = textLinkWalletPhonePe;
    this.textPaytmLinkedPhone = textPaytmLinkedPhone;
    this.textPaytmWalletAmount = textPaytmWalletAmount;
    this.textPhonePeLinkedPhone = textPhonePeLinkedPhone;
    this.textPhonePeWalletAmount = textPhonePeWalletAmount;
    this.toolBar = toolBar;
  }

  /**
   * Returns the same RelativeLayout that bind received, the top of the tree under which every
   * other field was found.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater has
   * no container from which to build layout parameters for the root.
   */
  public static ActivityLinkedWalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent is used only to create
   * fitting layout parameters; the root is then added by hand when asked. Passing attachToParent
   * true with a null parent fails with NullPointerException at addView.
   */
  public static ActivityLinkedWalletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_linked_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root, attached or not, goes through the same checks as a view a caller passes to bind
    // directly.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. findViewById searches the view and its
   * descendants, so a lookup fails only when its id is absent from that whole tree.
   */
  public static ActivityLinkedWalletBinding bind(View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and only a run in
    // which all lookups succeed reaches the return inside it. The order of the steps decides which
    // id is reported: if both the button and the toolbar were absent, the message names
    // button_add_money_wallet because it is checked first.
    missingId: {
      id = R.id.button_add_money_wallet;
      Button buttonAddMoneyWallet = (Button) rootView.findViewById(id);
      if (buttonAddMoneyWallet == null) {
        break missingId;
      }

      id = R.id.card_view_airtelPay;
      LinearLayout cardViewAirtelPay = (LinearLayout) rootView.findViewById(id);
      if (cardViewAirtelPay == null) {
        break missingId;
      }

      id = R.id.card_view_amazonPay;
      LinearLayout cardViewAmazonPay = (LinearLayout) rootView.findViewById(id);
      if (cardViewAmazonPay == null) {
        break missingId;
      }

      id = R.id.card_view_freecharge;
      LinearLayout cardViewFreecharge = (LinearLayout) rootView.findViewById(id);
      if (cardViewFreecharge == null) {
        break missingId;
      }

      id = R.id.card_view_paytm;
      LinearLayout cardViewPaytm = (LinearLayout) rootView.findViewById(id);
      if (cardViewPaytm == null) {
        break missingId;
      }

      id = R.id.card_view_phonePe;
      LinearLayout cardViewPhonePe = (LinearLayout) rootView.findViewById(id);
      if (cardViewPhonePe == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Included layouts are fetched as a plain View and then wrapped. NonetworkBinding.bind runs
      // here, before the later lookups, so anything it throws comes ahead of a report on any view
      // checked after it.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_wallet_balance_paytm;
      LinearLayout layoutWalletBalancePaytm = (LinearLayout) rootView.findViewById(id);
      if (layoutWalletBalancePaytm == null) {
        break missingId;
      }

      id = R.id.layout_wallet_ballance_airtelPay;
      LinearLayout layoutWalletBallanceAirtelPay = (LinearLayout) rootView.findViewById(id);
      if (layoutWalletBallanceAirtelPay == null) {
        break missingId;
      }

      id = R.id.layout_wallet_ballance_amazonPay;
      LinearLayout layoutWalletBallanceAmazonPay = (LinearLayout) rootView.findViewById(id);
      if (layoutWalletBallanceAmazonPay == null) {
        break missingId;
      }

      id = R.id.layout_wallet_ballance_freecharge;
      LinearLayout layoutWalletBallanceFreecharge = (LinearLayout) rootView.findViewById(id);
      if (layoutWalletBallanceFreecharge == null) {
        break missingId;
      }

      id = R.id.layout_wallet_ballance_phonePe;
      LinearLayout layoutWalletBallancePhonePe = (LinearLayout) rootView.findViewById(id);
      if (layoutWalletBallancePhonePe == null) {
        break missingId;
      }

      id = R.id.text_airtelPay_linked_phone;
      TextView textAirtelPayLinkedPhone = (TextView) rootView.findViewById(id);
      if (textAirtelPayLinkedPhone == null) {
        break missingId;
      }

      id = R.id.text_airtelPay_wallet_amount;
      TextView textAirtelPayWalletAmount = (TextView) rootView.findViewById(id);
      if (textAirtelPayWalletAmount == null) {
        break missingId;
      }

      id = R.id.text_amazonPay_linked_phone;
      TextView textAmazonPayLinkedPhone = (TextView) rootView.findViewById(id);
      if (textAmazonPayLinkedPhone == null) {
        break missingId;
      }

      id = R.id.text_amazonPay_wallet_amount;
      TextView textAmazonPayWalletAmount = (TextView) rootView.findViewById(id);
      if (textAmazonPayWalletAmount == null) {
        break missingId;
      }

      id = R.id.text_freecharge_linked_phone;
      TextView textFreechargeLinkedPhone = (TextView) rootView.findViewById(id);
      if (textFreechargeLinkedPhone == null) {
        break missingId;
      }

      id = R.id.text_freecharge_wallet_amount;
      TextView textFreechargeWalletAmount = (TextView) rootView.findViewById(id);
      if (textFreechargeWalletAmount == null) {
        break missingId;
      }

      id = R.id.text_link_airtelPay;
      TextView textLinkAirtelPay = (TextView) rootView.findViewById(id);
      if (textLinkAirtelPay == null) {
        break missingId;
      }

      id = R.id.text_link_amazonPay;
      TextView textLinkAmazonPay = (TextView) rootView.findViewById(id);
      if (textLinkAmazonPay == null) {
        break missingId;
      }

      id = R.id.text_link_freecharge;
      TextView textLinkFreecharge = (TextView) rootView.findViewById(id);
      if (textLinkFreecharge == null) {
        break missingId;
      }

      id = R.id.text_link_paytm;
      TextView textLinkPaytm = (TextView) rootView.findViewById(id);
      if (textLinkPaytm == null) {
        break missingId;
      }

      id = R.id.text_link_phonePe;
      TextView textLinkPhonePe = (TextView) rootView.findViewById(id);
      if (textLinkPhonePe == null) {
        break missingId;
      }

      id = R.id.text_link_wallet_airtelPay;
      TextView textLinkWalletAirtelPay = (TextView) rootView.findViewById(id);
      if (textLinkWalletAirtelPay == null) {
        break missingId;
      }

      id = R.id.text_link_wallet_amazonPay;
      TextView textLinkWalletAmazonPay = (TextView) rootView.findViewById(id);
      if (textLinkWalletAmazonPay == null) {
        break missingId;
      }

      id = R.id.text_link_wallet_freecharge;
      TextView textLinkWalletFreecharge = (TextView) rootView.findViewById(id);
      if (textLinkWalletFreecharge == null) {
        break missingId;
      }

      id = R.id.text_link_wallet_paytm;
      TextView textLinkWalletPaytm = (TextView) rootView.findViewById(id);
      if (textLinkWalletPaytm == null) {
        break missingId;
      }

      id = R.id.text_link_wallet_phonePe;
      TextView textLinkWalletPhonePe = (TextView) rootView.findViewById(id);
      if (textLinkWalletPhonePe == null) {
        break missingId;
      }

      id = R.id.text_paytm_linked_phone;
      TextView textPaytmLinkedPhone = (TextView) rootView.findViewById(id);
      if (textPaytmLinkedPhone == null) {
        break missingId;
      }

      id = R.id.text_paytm_wallet_amount;
      TextView textPaytmWalletAmount = (TextView) rootView.findViewById(id);
      if (textPaytmWalletAmount == null) {
        break missingId;
      }

      id = R.id.text_phonePe_linked_phone;
      TextView textPhonePeLinkedPhone = (TextView) rootView.findViewById(id);
      if (textPhonePeLinkedPhone == null) {
        break missingId;
      }

      id = R.id.text_phonePe_wallet_amount;
      TextView textPhonePeWalletAmount = (TextView) rootView.findViewById(id);
      if (textPhonePeWalletAmount == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is the last lookup; once found it is wrapped by
      // ToolbarWithBackButtonBinding.bind just before the binding is constructed.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The RelativeLayout cast happens only here, after every lookup has succeeded. A root of
      // another type therefore passes all checks and then throws ClassCastException instead of the
      // missing-view error.
      return new ActivityLinkedWalletBinding((RelativeLayout) rootView, buttonAddMoneyWallet,
          cardViewAirtelPay, cardViewAmazonPay, cardViewFreecharge, cardViewPaytm, cardViewPhonePe,
          binding_layoutNonetwork, layoutWalletBalancePaytm, layoutWalletBallanceAirtelPay,
          layoutWalletBallanceAmazonPay, layoutWalletBallanceFreecharge, layoutWalletBallancePhonePe,
          textAirtelPayLinkedPhone, textAirtelPayWalletAmount, textAmazonPayLinkedPhone,
          textAmazonPayWalletAmount, textFreechargeLinkedPhone, textFreechargeWalletAmount,
          textLinkAirtelPay, textLinkAmazonPay, textLinkFreecharge, textLinkPaytm, textLinkPhonePe,
          textLinkWalletAirtelPay, textLinkWalletAmazonPay, textLinkWalletFreecharge,
          textLinkWalletPaytm, textLinkWalletPhonePe, textPaytmLinkedPhone, textPaytmWalletAmount,
          textPhonePeLinkedPhone, textPhonePeWalletAmount, binding_toolBar);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for
    // example com.galtatia:id/toolBar when the toolbar is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with that name appended, so code that catches it can read
    // which view was absent from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
