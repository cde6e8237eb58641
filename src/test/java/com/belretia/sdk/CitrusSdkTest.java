package com.belretia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.CardOption.CardScheme;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.api.impl.AccountApiImpl;
import com.fenrorio.sdkui.presenter.WalletPresenter;
import com.fenrorio.sdkui.views.CashoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card SDK's rules that the app's saved-card list and its sign-in to the wallet rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CitrusSdkTest {

    @Test
    public void cardSchemeComesFromTheLeadingDigits() {
        assertEquals(CardScheme.VISA, CardScheme.getCardSchemeUsingNumber("4111 1111 1111 1111"));
        assertEquals(CardScheme.MASTER_CARD, CardScheme.getCardSchemeUsingNumber("2221000000000009"));
        assertEquals(CardScheme.AMEX, CardScheme.getCardSchemeUsingNumber("378282246310005"));
        assertEquals(CardScheme.DISCOVER, CardScheme.getCardSchemeUsingNumber("6011111111111117"));
        assertEquals(CardScheme.RUPAY, CardScheme.getCardSchemeUsingNumber("6521000000000001"));
        assertEquals(CardScheme.DISCOVER, CardScheme.getCardSchemeUsingNumber("6500000000000002"));
        assertEquals(CardScheme.MAESTRO, CardScheme.getCardSchemeUsingNumber("6759000000000000"));
        assertEquals(CardScheme.UNKNOWN, CardScheme.getCardSchemeUsingNumber("9999"));
        assertEquals("RPAY", CardScheme.RUPAY.getName());
        assertEquals(19, CardScheme.getFilterLength(CardScheme.VISA));

        int nextYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        assertTrue(new CreditCardOption("A", "4111111111111111", "", Month.getMonth("1"), Year.getYear("" + nextYear)).validateForSaveCard());
        assertFalse(new CreditCardOption("A", "4111111111111112", "", Month.getMonth("1"), Year.getYear("" + nextYear)).validateForSaveCard());
    }

    @Test
    public void walletTransactionQueryKeepsAmpersandsAndSpacesInsideTheirValues() {
        String query = com.belretia.sdk.transaction.TransactionPayload.fromJson("{\"txnStatus\":\"SUCCESSFUL\",\"txnMsg\":{"
                + "\"description\":\"Paid & done\",\"amount\":\"10.00\",\"currency\":\"INR\",\"userDetails\":{\"firstName\":\"Asha Rao\",\"email\":\"a@b.example\"},"
                + "\"transactionCustomParameter\":[{\"paramValue\":\"a=b\",\"parameterTemplate\":{\"templateName\":\"note\"}}]}}").toQueryString();
        android.net.Uri uri = android.net.Uri.parse("https://merchant.example/return?" + query);
        assertEquals("Paid & done", uri.getQueryParameter("description"));
        assertEquals("Asha Rao", uri.getQueryParameter("firstName"));
        assertEquals("a=b", uri.getQueryParameter("note"));
        assertEquals("WALLET", uri.getQueryParameter("paymentMode"));
    }

    @Test
    public void signInOutcomeReachesAListenerSetAfterTheLoginStarts() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> errors = new ArrayList<>();
        CitrusLoginApi.CitrusLoginApiListener listener = new CitrusLoginApi.CitrusLoginApiListener() {
            @Override
            public void onLoginSuccess() {
                errors.add("success");
            }

            @Override
            public void onLoginCancelled() {
                errors.add("cancelled");
            }

            @Override
            public void onError(CitrusError error) {
                errors.add(error.getMessage());
            }
        };
        CitrusClient client = CitrusClient.getInstance(app);
        CitrusLoginApi beforeInit = new CitrusLoginApi.Builder(app).email("a@b.example").mobile("9999999999")
                .accessType(AccessType.LIMITED).showLoginDialog(false).build();
        client.doLogin(beforeInit);
        beforeInit.setListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Card SDK is not initialized.", errors.get(0));

        client.init("up", "upSecret", "in", "inSecret", "vanity", Environment.SANDBOX);
        CitrusLoginApi afterInit = new CitrusLoginApi.Builder(app).email("a@b.example").mobile("9999999999")
                .accessType(AccessType.LIMITED).showLoginDialog(false).build();
        client.doLogin(afterInit);
        afterInit.setListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Card gateway unavailable: oauth/token declined, nothing was charged.", errors.get(1));
    }

    /** The wallet screen's three loads each ask for their own data, so each failure reaches its own callback. */
    @Test
    public void walletScreenLoadsAskForWhatTheirNamesSay() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        WalletPresenter presenter = new WalletPresenter(recorder(CashoutView.class, calls), app);
        presenter.fetchCashoutInfo();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchSubscription();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.fetchWallet();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onLoadError", "onBalanceError", "onWithdrawError"), calls);
    }

    /** A failed OTP send reaches the cashout screen's OTP error, not the save error. */
    @Test
    public void failedOtpSendIsReportedAsAnOtpError() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        new AccountApiImpl(recorder(com.fenrorio.sdkui.view.contract.CashoutView.class, calls), CitrusClient.getInstance(app), app)
                .sendOtp("9999999999");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("showOtpError"), calls);
    }

    /** Records the names of the methods called on a view. */
    private static <T> T recorder(Class<T> type, final List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        }));
    }
}
