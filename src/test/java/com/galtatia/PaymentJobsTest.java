package com.galtatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.sdkui.ui.activities.CitrusUIActivity;
import com.fr.settings.AppSettings;
import com.galtatia.payment.PaymentInfoActivity;
import com.galtatia.activities.ActivityTrackOrder;
import com.galtatia.activities.OrderConfirmedActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.activity.AxisUpiActivtiy;
import com.galtatia.screens.ScreensTest;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.PaymentMethodUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment jobs, each from the app's start (Splash, Main) through the screens a user takes, against
 * backend.Backend: a returning customer, signed in with an address and a cart on the server, whose
 * settings are stored the way sign-in leaves them; the payment options are the outlet's (catalog.json).
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest extends ScreensTest {

    private String token, customerId;
    private int payable, payableWithCredit, credit;

    private JsonObject call(String method, String path, String contentType, String body) throws Exception {
        return api(token, method, path, contentType, body);
    }

    /** Signs a customer in, gives them an address and a cart, and stores what the app keeps of that. */
    @Before
    public void signedInWithCart() throws Exception {
        String phone = String.format("98%08d", System.nanoTime() % 100000000L);
        token = call("GET", "device/register?platform=android&device_id=pay-" + phone, null, null).get("unsigned_auth_token").getAsString();
        call("POST", "customers/sign_up", "application/json", "{\"phone_no\":\"" + phone + "\",\"name\":\"Asha\",\"email\":\"a@example.com\",\"password\":\"secret1\"}");
        JsonObject in = call("POST", "customers/sign_in", "application/json", "{\"phone_no\":\"" + phone + "\",\"otp\":\"" + AppHost.backend().lastOtp(phone) + "\",\"login_method\":\"otp\"}");
        token = in.get("auth_token").getAsString();
        JsonObject customer = call("POST", "v3/customer/customer_details", "application/x-www-form-urlencoded", "customer_token=" + in.get("customer_token").getAsString()).getAsJsonObject("customer");
        customerId = customer.get("customer_id").getAsString();
        JsonObject address = call("POST", "customer/addresses", "application/x-www-form-urlencoded", "address_line=12+Main+Road&locality=Indiranagar&address_type=1").getAsJsonObject("address");
        call("POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items=" + java.net.URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1021-211\",\"quantity\":\"2\"}]}", "UTF-8"));
        JsonObject cart = call("PUT", "cart", "application/x-www-form-urlencoded", "outlet_id=36&outlet_service_type=Delivery&address_id=" + address.get("id").getAsInt())
                .getAsJsonObject("cart");
        payable = cart.get("total_payable").getAsInt();
        payableWithCredit = cart.get("total_payable_with_credit").getAsInt();   // a new customer's credits (sign-up gives 50)
        credit = cart.get("applicable_credit").getAsInt();

        android.content.Context app = RuntimeEnvironment.getApplication();
        AppSettings.setValue(app, "PREF_USER_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_USER_SIGNED_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_SIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        AppSettings.setValue(app, "PREF_IS_USER_LOGGED_IN", "true");
        AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
        AppSettings.setValue(app, "PREF_USER_DATA", customer.toString());
        AddressUtil.setAddress(new Gson().fromJson(address, com.galtatia.models.customer.Address.class));
    }

    /** Picks the option with this label in the checkout list and pays with it. */
    private static void payWith(Activity checkout, String label) throws InterruptedException {
        RecyclerView list = checkout.findViewById(R.id.payment_methods);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.payment_option)).getText().toString())) {
                tap(row);
            }
        }
        tap(checkout.findViewById(R.id.text_pay));
        idle(3000);
    }

    private static String shown(Activity checkout) {
        return ((TextView) checkout.findViewById(R.id.text_type)).getText().toString();
    }

    /** In the payment sheet last shown, which has this title: types the entry (if any), then taps its button. */
    private static void inSheet(int title, String entry) throws InterruptedException {
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(sheet.getContext().getString(title), ((TextView) sheet.findViewById(R.id.text_sheet_title)).getText().toString());
        if (entry != null) ((android.widget.EditText) sheet.findViewById(R.id.edit_sheet_entry)).setText(entry);
        tap(sheet.findViewById(R.id.button_sheet_action));
        idle(3000);
    }

    /** The customer saved card 4111 1111 1111 1111 at the gateway elsewhere; returns the customer's saved-card checksum. */
    private String cardSavedAtTheGateway() throws Exception {
        String checksum = call("GET", "paytm_pg/saved_cards_checksum?custId=" + customerId, null, null).get("checksum").getAsString();
        call("POST", "oltp/HANDLER_INTERNAL/SAVE_CARD_INFO", "application/x-www-form-urlencoded", "CUST_ID=" + customerId + "&CARD_NUMBER=4111111111111111&CHECKSUMHASH=" + checksum);
        return checksum;
    }

    private Activity checkout() throws Exception {
        return checkout(false);
    }

    private Activity checkout(boolean credits) throws Exception {
        return checkout(credits, false);
    }

    /**
     * From the app's start: Main's cart tab, the credits ticked (or not), then "Make Payment" opens checkout; with unipay,
     * the outlet's options are paid through the payment server's unipay gateway.
     */
    private Activity checkout(boolean credits, boolean unipay) throws Exception {
        Activity main = startApp();
        cartTab(main);
        idle(3000);
        if (credits) tap(main, R.id.credits_checkbox);
        if (credits) assertTrue(texts(main), texts(main).contains("-₹" + credit + " | Credits"));   // the bill's Credits line
        assertEquals("Make Payment", ((TextView) main.findViewById(R.id.button_payment)).getText().toString());
        tap(main, R.id.button_payment);
        Intent next = next(main);
        assertEquals(PaymentInfoActivity.class.getName(), next.getComponent().getClassName());
        if (unipay) {
            List<PaymentMethod> methods = PaymentMethodUtils.getPaymentMethods(app);
            for (PaymentMethod method : methods) for (PaymentOption option : method.getPayment_options()) option.setGateway("unipay");
            PaymentMethodUtils.savePaymentMethods(app, methods);
        }
        return launch(next);
    }

    /** From the app's start: account tab, profile, then payments (payment info). */
    private Activity paymentInfo() throws Exception {
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(1500);
        tap(main, R.id.button_profile);
        idle(1000);
        tap(main, R.id.relative_card_list);
        return launch(next(main));
    }

    /** A cash order paid partly with the customer's credits: checkout shows the rest in whole rupees; the order uses the credits. */
    @Test
    public void cashOrderIsPlacedThenConfirmedAndTracked() throws Exception {
        Activity checkout = checkout(true);
        assertTrue(credit > 0 && payableWithCredit == payable - credit);
        assertEquals(checkout.getString(R.string.amount_to_be_paid, String.valueOf(payableWithCredit)),
                ((TextView) checkout.findViewById(R.id.total_payable)).getText().toString());
        payWith(checkout, "Cash");
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(OrderConfirmedActivity.class.getName(), next.getComponent().getClassName());
        String transactionId = AppSettings.getValue(checkout, "PREF_ORDER_TRANSACTION_ID", "");
        JsonObject summary = call("GET", "orders/summary/" + transactionId, null, null);
        assertEquals(200, summary.getAsJsonObject("meta").get("code").getAsInt());
        assertEquals(credit, summary.getAsJsonArray("orders").get(0).getAsJsonObject().get("currency_redeem").getAsInt());

        Activity confirmed = AppHost.launch(next);
        Intent tracking = AppHost.runUntilNextActivity(confirmed, 15_000);
        assertNotNull("the confirmation opened no tracking", tracking);
        assertEquals(ActivityTrackOrder.class.getName(), tracking.getComponent().getClassName());
    }

    /**
     * UPI by the phone app's intent isn't offered (that app isn't installed); a wallet and pay later end at their
     * declining stand-in, whose message is shown; UPI ID asks for the id: a malformed one is refused by the id
     * check, a well-formed one ends at the declined payment request; PayPal, not linked, asks to link, which is refused.
     * Each failure is shown, Pay is usable again and no order is placed.
     */
    @Test
    public void onlinePaymentsAreDeclinedAndNoOrderIsPlaced() throws Exception {
        Activity checkout = checkout();
        assertNull(PaymentMethodUtils.getPaymentOptionFromCode("UPI101"));
        payWith(checkout, "Wallet");
        assertTrue(shown(checkout), shown(checkout).contains("not available") || shown(checkout).contains("failed"));
        payWith(checkout, "Pay later");
        assertTrue(shown(checkout), shown(checkout).contains("not available"));
        payWith(checkout, "UPI ID");
        inSheet(R.string.sheet_upi_title, "asha.okbank");
        assertEquals("Please enter a valid UPI ID", shown(checkout));
        payWith(checkout, "UPI ID");
        inSheet(R.string.sheet_upi_title, "asha@okbank");
        assertTrue(shown(checkout), shown(checkout).contains("not available"));
        payWith(checkout, "Online account");
        inSheet(R.string.sheet_link_title, null);
        assertTrue(shown(checkout), shown(checkout).contains("not available"));
        assertTrue(checkout.findViewById(R.id.text_pay).isEnabled());
        assertFalse(checkout.isFinishing());
        assertEquals(0, call("GET", "orders", null, null).getAsJsonArray("orders").size());
    }

    /**
     * The card wallet (WAL103) pays in the wallet UI (quick pay, for the cart's amount), where the gateway declines the
     * customer's sign-in; going back by its toolbar's arrow, the wallet UI's result reaches checkout: its message is shown
     * and Pay is usable again.
     */
    @Test
    public void cardWalletRefusalComesBackThroughTheWalletUi() throws Exception {
        Activity checkout = checkout();
        payWith(checkout, "Card wallet");
        Intent started = next(checkout);
        assertEquals(CitrusUIActivity.class.getName(), started.getComponent().getClassName());
        Activity walletUi = launch(started);
        waitForText(walletUi, "declined");
        assertEquals(walletUi.getString(R.string.quick_pay_amount, String.valueOf(payable)),
                ((TextView) walletUi.findViewById(R.id.quick_pay_balance)).getText().toString());
        android.view.ViewGroup toolbar = walletUi.findViewById(R.id.custom_toolbar);
        View up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) up = toolbar.getChildAt(i);
        assertNotNull("no back arrow on the wallet UI's toolbar", up);
        tap(up);
        assertTrue(walletUi.isFinishing());
        shadowOf(checkout).receiveResult(started, shadowOf(walletUi).getResultCode(), shadowOf(walletUi).getResultIntent());
        idle(1000);
        assertEquals(checkout.getString(R.string.just_few_steps_away), shown(checkout));
        assertTrue(checkout.findViewById(R.id.text_pay).isEnabled());
        assertEquals(0, call("GET", "orders", null, null).getAsJsonArray("orders").size());
    }

    /**
     * Through the unipay gateway: the wallet, whose app isn't installed, asks the payment server to pay by redirection,
     * which declines, shown; UPI ID's status check answering success with neither message nor meta confirms the order.
     */
    @Test
    public void unipayWalletIsDeclinedAndUpiSuccessConfirms() throws Exception {
        Activity checkout = checkout(false, true);
        payWith(checkout, "Wallet");
        assertTrue(ShadowToast.showedToast("Online payment is not available; please choose cash on delivery"));
        assertTrue(checkout.findViewById(R.id.text_pay).isEnabled());
        payWith(checkout, "UPI ID");
        PaymentFragment payment = (PaymentFragment) ((androidx.fragment.app.FragmentActivity) checkout).getSupportFragmentManager()
                .findFragmentByTag(PaymentFragment.PAYMENT_FRAGMENT_TAG);
        // as UpiPaymentFlow hands on the status dialog's answer
        payment.onPaymentConfirmation(new Intent().putExtra("payment_axis_upi_response", "{\"success\":true,\"merchant_order_id\":\"M1\"}"), "payment_axis_upi_response");
        assertEquals("M1", AppSettings.getValue(checkout, "PREF_ORDER_TRANSACTION_ID", ""));
        assertEquals(OrderConfirmedActivity.class.getName(), next(checkout).getComponent().getClassName());
    }

    /** Through the unipay gateway, an answer carrying an error meta, and one that does not parse, are each shown once. */
    @Test
    public void unipayErrorAnswerIsReportedOnce() throws Exception {
        Activity checkout = checkout(false, true);
        String[][] answers = {{"{\"meta\":{\"code\":422,\"message\":\"UPI request expired\"}}", "UPI request expired"},
                {"not json", "Payment with UPI ID failed. Please choose another option."}};
        for (String[] answer : answers) {
            payWith(checkout, "UPI ID");
            PaymentFragment payment = (PaymentFragment) ((androidx.fragment.app.FragmentActivity) checkout).getSupportFragmentManager()
                    .findFragmentByTag(PaymentFragment.PAYMENT_FRAGMENT_TAG);
            int toasts = ShadowToast.shownToastCount();
            payment.onPaymentConfirmation(new Intent().putExtra("payment_axis_upi_response", answer[0]), "payment_axis_upi_response");
            assertEquals(answer[0], toasts + 1, ShadowToast.shownToastCount());
            assertEquals(answer[1], shown(checkout));
        }
    }

    /**
     * The UPI app returns to AxisUpiActivtiy without an answer; its status dialog asks the payment server, whose decline
     * closes the dialog and the screen, reported as no response.
     */
    @Test
    public void upiStatusDialogClosesWithItsScreen() throws Exception {
        Activity checkout = checkout();
        payWith(checkout, "UPI ID");   // the payment request that the UPI screens read
        Activity upi = launch(new Intent(app, AxisUpiActivtiy.class).putExtra(AxisUpiActivtiy.EXTRA_INTENT_LINK, "upi://pay?pa=shop@okbank").putExtra("merchant_txn_id", "T1"));
        shadowOf(upi).receiveResult(shadowOf(upi).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        android.app.Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        idle(3000);
        assertTrue(upi.isFinishing());
        assertTrue(shadowOf(upi).getResultIntent().getBooleanExtra("no_response_received", false));
        assertFalse(status.isShowing());
    }

    /** A saved card is listed at checkout; it and a new card are each paid with the CVV typed, and the gateway declines. */
    @Test
    public void cardsArePaidWithTheTypedCvvAndDeclined() throws Exception {
        cardSavedAtTheGateway();
        Activity checkout = checkout();
        android.widget.ListView saved = checkout.findViewById(R.id.list_saved_cards);
        View row = saved.getChildAt(0);
        assertEquals("XXXX1111", ((TextView) row.findViewById(R.id.text_title)).getText().toString());
        ((android.widget.EditText) row.findViewById(R.id.edit_cvv)).setText("123");
        tap(row);
        idle(3000);
        assertEquals("Card declined: no payment can be made here", shown(checkout));

        payWith(checkout, "Card");
        type(checkout, R.id.edit_name, "Asha");
        type(checkout, R.id.edit_card_no, "5555 5555 5555 4444");
        type(checkout, R.id.edit_month, "12");
        type(checkout, R.id.edit_year, "30");
        type(checkout, R.id.edit_card_cvv, "123");
        tap(checkout, R.id.button_done);
        idle(3000);
        assertEquals("Card declined: no payment can be made here", shown(checkout));
        assertTrue(checkout.findViewById(R.id.text_pay).isEnabled());
        assertEquals(0, call("GET", "orders", null, null).getAsJsonArray("orders").size());
    }

    /** Each other wallet, pay later and net banking option the module has a flow for ends at its stand-in's refusal, shown. */
    @Test
    public void eachOfferedOptionEndsAtItsStandIn() throws Exception {
        Activity checkout = checkout();
        for (String option : new String[] {"Amazon Pay", "Airtel Money", "Mobikwik", "ePayLater", "Net banking"}) {
            payWith(checkout, option);
            assertTrue(option + ": " + shown(checkout), shown(checkout).contains("not available"));
            assertTrue(option, checkout.findViewById(R.id.text_pay).isEnabled());
        }
        assertEquals(0, call("GET", "orders", null, null).getAsJsonArray("orders").size());
    }

    /**
     * A cash order that can no longer be cancelled: "Pay now" on its row in Account, Manage orders opens its payment, with
     * the order's amount due and the checkout's options but cash and (PhonePe not installed) UPI101; paying names the order as cash_order_id, the stand-in's
     * decline is shown as at checkout, and Back returns to the orders.
     */
    @Test
    public void runningCashOrderIsPaidOnlineFromTheOrders() throws Exception {
        JsonObject order = call("POST", "order/checkout", "application/json", "{\"payment_mode\":\"Cash\",\"channel\":\"App\"}").getAsJsonObject("order");
        String tracking = order.get("tracking_id").getAsString(), due = order.get("total_due").getAsString();
        backend.advanceClock(60_000);
        Activity main = ordersFromTheAccount();
        waitForText(main, "# " + tracking);
        TextView payNow = ((RecyclerView) main.findViewById(R.id.recycler_orders)).getChildAt(0).findViewById(R.id.text_cancel_order);
        assertEquals(main.getString(R.string.button_text_pay_now), payNow.getText().toString());
        tap(payNow);
        Intent next = next(main);
        assertEquals(OrderPostPaymentActivity.class.getName(), next.getComponent().getClassName());
        Activity pay = launch(next);
        waitForText(pay, pay.getString(R.string.amount_to_be_paid, due));
        List<String> offered = new ArrayList<>(), shown = new ArrayList<>();
        assertNotNull(PaymentMethodUtils.getPaymentOptionFromCode("cash"));
        assertNotNull(PaymentMethodUtils.getPaymentOptionFromCode("UPI101"));
        for (PaymentMethod method : PaymentMethodUtils.getPaymentMethods(app)) {
            for (PaymentOption option : method.getPayment_options()) if (!"cash".equals(option.getCode()) && !"UPI101".equals(option.getCode())) offered.add(option.getLabel());
        }
        RecyclerView list = pay.findViewById(R.id.payment_methods);
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.payment_option)).getText().toString());
            tap(list.getChildAt(i));
        }
        assertEquals(offered, shown);
        payWith(pay, "Mobikwik");
        assertEquals(order.get("id").getAsInt() + " " + due, backend.lastCashOrderPayment()[0] + " " + backend.lastCashOrderPayment()[1]);
        assertTrue(shown(pay), shown(pay).contains("not available"));
        assertEquals(shown(pay), ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.text_pay).isEnabled());
        tap(pay, R.id.button_back);
        assertTrue(pay.isFinishing());
        for (Intent started; (started = shadowOf(pay).getNextStartedActivity()) != null; ) assertNull(started.getComponent());   // no screen opened
        assertTrue(main.findViewById(R.id.recycler_orders).isShown());
        waitForText(main, "# " + tracking);
    }

    @Test
    public void walletLinkingIsRefusedAndShown() throws Exception {
        Activity paymentInfo = paymentInfo();
        tap(paymentInfo, R.id.relative_link_wallet);
        Activity wallets = launch(next(paymentInfo));
        idle(2000);
        TextView link = wallets.findViewById(R.id.text_link_paytm);
        assertEquals(wallets.getString(R.string.wallet_link), link.getText().toString());
        tap(link);
        idle(2000);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertEquals(wallets.getString(R.string.wallet_link), link.getText().toString());
    }

    /** PayPal's balance check for a customer who has no linked account fails, and the payments screen hides its row. */
    @Test
    public void paypalRowIsHiddenWhenNotLinked() throws Exception {
        Activity paymentInfo = paymentInfo();
        for (int i = 0; i < 50 && paymentInfo.findViewById(R.id.relative_paypal_cards).isShown(); i++) idle(100);
        assertFalse(paymentInfo.findViewById(R.id.relative_paypal_cards).isShown());
        assertTrue(paymentInfo.findViewById(R.id.relative_saved_cards).isShown());
    }

    /** A card the customer saved at the gateway elsewhere is listed in saved cards and deleted there. */
    @Test
    public void savedCardIsFetchedShownAndDeleted() throws Exception {
        String checksum = cardSavedAtTheGateway();
        Activity paymentInfo = paymentInfo();
        tap(paymentInfo, R.id.relative_saved_cards);
        Activity cards = launch(next(paymentInfo));
        waitForText(cards, "411111XXXXXX1111");
        assertEquals(View.GONE, cards.findViewById(R.id.button_add).getVisibility());   // the toolbar offers no Add that does nothing
        RecyclerView list = cards.findViewById(R.id.list_cards1);
        tap(list.getChildAt(0).findViewById(R.id.relative_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        idle(3000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_saved_card_header).getVisibility());
        assertEquals(0, call("GET", "savedcardservice/savedcardOpenAPIService/get/savedcard/custId/mId/checkSum/" + customerId + "/M/" + checksum,
                null, null).getAsJsonArray("response").size());
    }
}
