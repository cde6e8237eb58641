/*
 * Static helpers for the payment screens. They cover dp-to-pixel conversion and outlined
 * drawables, amount and card-number formatting, keyboard control, a logged balance fetch, and
 * input checks for amounts, IFSC, mobile and email. saveSubscription stores an autoload
 * subscription in AutoLoadPreferences as Gson JSON, and isAutoLoadCard reads that same JSON back,
 * so both depend on the SubscriptionResponse shape. getBankCode maps bank display names to short
 * codes.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.SubscriptionResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.widgets.OtpEditText;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources()
                .getDisplayMetrics()
                .density;

        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5f);

    }

    /**
     * When stroked, the shape has a transparent fill and an outline of strokeWidth dp in the given
     * colour; otherwise it is filled with the colour. radius is in dp and is applied only when
     * isRounded is true.
     */
    public static Drawable createRoundedDrawable(Context context,
                                                 int color,
                                                 boolean isStroked,
                                                 int strokeWidth,
                                                 int radius,
                                                 boolean isRounded) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (isStroked) {
            drawable.setColor(Color.TRANSPARENT);
            drawable.setStroke(dpToPx(strokeWidth, context), color);
        } else {
            drawable.setColor(color);
        }
        if (isRounded) {
            drawable.setCornerRadius(dpToPx(radius, context));
        }

        return drawable;
    }

    /**
     * A StateListDrawable uses the first added state set that matches, so selected and checked
     * views get a 1 dp outline in the theme's primary colour. The empty set goes last because it
     * matches every state; added first, it would hide the other two.
     */
    public static StateListDrawable createSelectorDrawable(Context context, int color) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                createRoundedDrawable(context, getPrimaryColor(context), true, 1, 0, false));

        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                createRoundedDrawable(context, getPrimaryColor(context), true, 1, 0, false));

        stateListDrawable.addState(new int[]{},
                createRoundedDrawable(context, color, true, 1, 0, false));

        return stateListDrawable;
    }

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 12.5 gives "12.5" and 12.0 gives
     * "12".
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#.##").format(amount);
    }

    public static String formatAmountFloor(double amount) {
        // Floors before formatting, so 12.99 gives "12".
        return new DecimalFormat("#.##").format(Math.floor(amount));
    }

    /**
     * Returns "Card Name" when cardOption is null or its type is neither debit nor credit.
     */
    public static String getCardDisplayName(CardOption cardOption, Context context) {
        String cardNumber;
        CardOption.CardScheme cardScheme;
        String cardType;
        String cardName = "Card Name";
        int cardDigits = 4;

        if (cardOption != null) {
            cardNumber = cardOption.getCardNumber();

            cardScheme = cardOption.getCardScheme();

            cardType = cardOption.getCardType();

            if (cardScheme == CardOption.CardScheme.AMEX) {
                cardDigits = 3;
            }

            // Keeps the last four digits, or three for AMEX. A number shorter than that throws
            // StringIndexOutOfBoundsException.
            cardNumber = cardNumber.substring(cardNumber.length() - cardDigits, cardNumber.length());

            if (cardType.equals(CardOption.CardType.DEBIT.getCardType())) {
                cardName = context.getString(R.string.temp_card_name, "Debit Card", cardNumber);
            } else if (cardType.equals(CardOption.CardType.CREDIT.getCardType())) {
                cardName = context.getString(R.string.temp_card_name, "Credit Card", cardNumber);
            }
        }

        return cardName;
    }

    public static String formatCardNumber(String cardNumber) {
        // Each group of four characters that is not at the end of the string gets a space after
        // it: "4111111111111111" becomes "4111 1111 1111 1111", with no trailing space.
        return cardNumber.replaceAll("....(?!$)", "$0 ");
    }

    /**
     * Null gives the plain "Card Name". Otherwise the last four characters fill the name template,
     * so the number needs at least four characters.
     */
    public static String getCardNameFromNumber(String cardNumber, Context context) {
        if (cardNumber != null) {
            String last4Digits = cardNumber.substring(cardNumber.length() - 4);
            return context.getString(R.string.temp_card_name, "Card Name", last4Digits);
        }

        return "Card Name";
    }

    /**
     * The background is a filled rectangle with 10 dp corners. API 16 and later use setBackground,
     * and older versions fall back to setBackgroundDrawable.
     */
    public static void setRoundedBackgroundColor(int color, View view, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(10, context));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Reads colorPrimary from the context's theme. With reference resolution on, data holds the
     * final colour value.
     */
    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    /**
     * Does nothing when no view in the activity has focus, since the focused view's window token
     * is needed to hide the keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Posting to the field's queue runs the request later on the UI thread, after the work in
     * progress when this is called.
     */
    public static void showKeyboard(final Activity activity, final OtpEditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * The balance is only logged on success or failure. Nothing is returned or stored here.
     */
    public static void fetchBalance(Context context) {
        CitrusClient.getInstance(context).getBalance(new Callback<Amount>() {
            @Override
            public void success(Amount amount) {
                AppLogger.getInstance().logDebug("Utils$ get Balance success " + amount.getValue());
            }

            @Override
            public void error(CitrusError error) {
                AppLogger.getInstance().logDebug("Utils$ get Balance failure " + error.getMessage());
            }
        });
    }

    /**
     * Errors such as a missing service are logged rather than thrown, so callers like
     * OtpTextWatcher can call this without a guard.
     */
    public static void hideSoftInput(Context context, IBinder iBinder) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(iBinder, 0);
        } catch (Exception e) {
            AppLogger.getInstance().logException("Exception", e);
        }
    }

    /**
     * The field is made focusable first because requestFocus does nothing for a non-focusable
     * view. The keyboard is hidden before focus moves and then shown for the newly focused field.
     */
    public static void focusAndShowKeyboard(final FragmentActivity activity, final OtpEditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.requestFocus();
        imm.showSoftInput(editText, 0);

    }

    /**
     * A non-null response marks the user as subscribed and stores its JSON together with the load
     * and threshold amounts as strings. A null response clears all three to "" and marks the user
     * unsubscribed, so isAutoLoadCard then returns false.
     */
    public static void saveSubscription(SubscriptionResponse subscriptionResponse) {
        if (subscriptionResponse != null) {
            AutoLoadPreferences.getInstance().setSubscribed(true);
            Gson gson = new Gson();
            String json = gson.toJson(subscriptionResponse);
            AppLogger.getInstance().logDebug("Subscription Value :" + json);
            AutoLoadPreferences.getInstance().setSubscription(json);
            AutoLoadPreferences.getInstance().setLoadAmount(
                    String.valueOf(subscriptionResponse.getLoadAmount()));

            AutoLoadPreferences.getInstance().setThresholdAmount(
                    String.valueOf(subscriptionResponse.getThresholdAmount()));
        } else {
            AutoLoadPreferences.getInstance().setSubscription("");
            AutoLoadPreferences.getInstance().setLoadAmount("");
            AutoLoadPreferences.getInstance().setThresholdAmount("");
            AutoLoadPreferences.getInstance().setSubscribed(false);

        }
    }

    /**
     * The checks run in order and the first failure wins. Its message is shown as a Snackbar and
     * false is returned. For example, autoload 6000 with threshold 600 passes the null, order and
     * minimum checks and fails only the 5000 cap. Autoload 400 with threshold 600 fails at the
     * compareTo check first.
     */
    public static boolean validateAutoload(Activity act, Amount autoLoadAmount, Amount threshAmount) {

        String message = null;

        if (threshAmount == null)
            message = act.getString(R.string.validation_threshold_not_null);
        else if (autoLoadAmount == null)
            message = act.getString(R.string.validation_autoload_not_null);

        else if (autoLoadAmount.compareTo(threshAmount) < 0)
            message = act.getString(R.string.validation_autoload_should_not_less);

        else if ((threshAmount.getValueAsDouble()) < Double.valueOf("500"))
            message = act.getString(R.string.validation_threshold_amt_notless_than_500);

        else if ((autoLoadAmount.getValueAsDouble()) < Double.valueOf("500"))
            message = act.getString(R.string.validation_autoload_amt_notless_than_500);

        else if ((autoLoadAmount.getValueAsDouble()) > Double.valueOf("5000"))
            message = act.getString(R.string.validation_autoload_amt_notmore_than_5000);

        else
            return true;

        MessageUtils.showMessage(act, message, true);
        return false;

    }

    public static boolean isAutoLoadCard(CardOption cardOption) {

        // An empty saved value means there is no subscription, so no card counts as the autoload
        // card.
        String strSavedSubscription = AutoLoadPreferences.getInstance().getSubscription();

        if (TextUtils.isEmpty(strSavedSubscription))
            return false;

        Gson gson = new Gson();
        SubscriptionResponse subObject = gson.fromJson(
                strSavedSubscription, SubscriptionResponse.class);

        String storedCardNumber = subObject.getCard();
        if (storedCardNumber == null) return false;

        // Whitespace is stripped so a stored "4111 1111 1111 1111" can equal an unspaced card
        // number.
        storedCardNumber = storedCardNumber.replaceAll("\\s+", "");

        AppLogger.getInstance().logDebug("CardOption :" + cardOption.getCardNumber());
        AppLogger.getInstance().logDebug("AutoLoad Card :" + storedCardNumber);

        // Matches only when the numbers are equal and the stored status is exactly "Active".
        if (storedCardNumber.equals(cardOption.getCardNumber())
                && subObject.getStatus().equals("Active")) {
            return true;
        }

        return false;
    }

    public static boolean isValidIfsc(String ifsc) {
        // Requires four letters, a literal 0 and then six characters from \d, \w or '|', and
        // matches() makes it cover the whole string. "ABCD0123456" passes and "ABCD1123456" fails
        // at the fifth character.
        Pattern pattern = Pattern.compile("[A-Z|a-z]{4}[0][\\d|\\w]{6}$");
        Matcher matcher = pattern.matcher(ifsc);
        return matcher.matches();
    }

    /**
     * Returns the whole asset as UTF-8 text, or null if it cannot be opened or read.
     * Try-with-resources closes the stream in both cases.
     */
    public static String readIfscJson(Context context) {
        String json = null;
        try (InputStream is = context.getAssets().open("config-ifsc.json")) {
            // available() is used as the full file size, and one read fills the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            AppLogger.getInstance().logException("JsonReadException", ex);
            return null;
        }
        return json;
    }

    /**
     * Null or empty input returns false, and so does any text that fails to parse.
     */
    public static boolean isValidAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            try {
                if (!amount.contains(".")) {
                    // Without a dot the text is read as an int, so "5000" is valid and "5001" is
                    // not. Text too large for an int throws NumberFormatException and returns
                    // false.
                    int amountInt = Integer.parseInt(amount);
                    return amountInt <= 5000 && amountInt >= 1;
                } else {
                    // With a dot the text is read as a float: "0.5" and "5000.5" are out of range,
                    // and "1.0" is valid.
                    float amountFloat = Float.parseFloat(amount);
                    return amountFloat <= 5000 && amountFloat >= 1;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    static boolean isValidMobile(String mobile) {
        // Ten digits starting with 9, 8 or 7: "9876543210" matches, and "6876543210" or a
        // nine-digit number do not.
        Pattern pattern = Pattern.compile("^[987]\\d{9}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }


    static boolean isValidEmail(String strEmail) {
        // Null returns false instead of reaching the matcher.
        return strEmail != null && Patterns.EMAIL_ADDRESS.matcher(strEmail).matches();
    }

    /**
     * Non-numeric text throws NumberFormatException. "12.50" gives "12.5".
     */
    public static String formatAmountString(String amount) {
        Double value = Double.parseDouble(amount);
        return new DecimalFormat("#.##").format(value);
    }

    /**
     * Names are matched case-insensitively and exactly, with no trimming. An unmatched or null
     * name gives "BANK", and several names share one code, such as both PNB entries giving "PNB".
     */
    public static String getBankCode(String bankName) {
        String code;

        if ("AXIS Bank".equalsIgnoreCase(bankName)) {
            code = "AXIS";
        } else if ("Andhra Bank".equalsIgnoreCase(bankName)) {
            code = "Andhra";
        } else if ("Bank of India".equalsIgnoreCase(bankName)) {
            code = "BOI";
        } else if ("Bank Of Baroda".equalsIgnoreCase(bankName)) {
            code = "BOB";
        } else if ("Bank of Maharashtra".equalsIgnoreCase(bankName)) {
            code = "BOM";
        } else if ("Catholic Syrian Bank".equalsIgnoreCase(bankName)) {
            code = "Catholic";
        } else if ("Central Bank of India".equalsIgnoreCase(bankName)) {
            code = "CBI";
        } else if ("Citibank".equalsIgnoreCase(bankName)) {
            code = "Citibank";
        } else if ("CITI Bank".equalsIgnoreCase(bankName)) {
            code = "CITI";
        } else if ("Corporation Bank".equalsIgnoreCase(bankName)) {
            code = "AXIS";
        } else if ("City Union Bank".equalsIgnoreCase(bankName)) {
            code = "AXIS";
        } else if ("Canara Bank".equalsIgnoreCase(bankName)) {
            code = "Canara";
        } else if ("Cosmos Bank".equalsIgnoreCase(bankName)) {
            code = "Cosmos";
        } else if ("DEUTSCHE Bank".equalsIgnoreCase(bankName)) {
            code = "DEUTSCHE";
        } else if ("DCB Bank Personal".equalsIgnoreCase(bankName)) {
            code = "DCB";
        } else if ("Federal Bank".equalsIgnoreCase(bankName)) {
            code = "Federal";
        } else if ("HDFC Bank".equalsIgnoreCase(bankName)) {
            code = "HDFC";
        } else if ("IDBI Bank".equalsIgnoreCase(bankName)) {
            code = "IDBI";
        } else if ("Indian Bank".equalsIgnoreCase(bankName)) {
            code = "Indian";
        } else if ("Indian Overseas Bank".equalsIgnoreCase(bankName)) {
            code = "AXIS";
        } else if ("IndusInd Bank".equalsIgnoreCase(bankName)) {
            code = "IndusInd";
        } else if ("ING VYSA".equalsIgnoreCase(bankName)) {
            code = "ING VYSA";
        } else if ("Kotak Mahindra Bank".equalsIgnoreCase(bankName)) {
            code = "Kotak";
        } else if ("ING Vysya Bank (now Kotak)".equalsIgnoreCase(bankName)) {
            code = "ING Vysya";
        } else if ("Karur Vysya Bank".equalsIgnoreCase(bankName)) {
            code = "Karur Vysya";
        } else if ("Karnataka Bank".equalsIgnoreCase(bankName)) {
            code = "Karnataka";
        } else if ("PNB Retail".equalsIgnoreCase(bankName)) {
            code = "PNB";
        } else if ("PNB Corporate".equalsIgnoreCase(bankName)) {
            code = "PNB";
        } else if ("SBI Bank".equalsIgnoreCase(bankName)) {
            code = "SBI";
        } else if ("State Bank of Bikaner and Jaipur".equalsIgnoreCase(bankName)) {
            code = "SBBJ";
        } else if ("State Bank of Hyderabad".equalsIgnoreCase(bankName)) {
            code = "SBH";
        } else if ("State Bank of Mysore".equalsIgnoreCase(bankName)) {
            code = "SBM";
        } else if ("State Bank of Travancore".equalsIgnoreCase(bankName)) {
            code = "SBT";
        } else if ("State Bank of Patiala".equalsIgnoreCase(bankName)) {
            code = "SBP";
        } else if ("South Indian Bank".equalsIgnoreCase(bankName)) {
            code = "AXIS";
        } else if ("Union Bank Of India".equalsIgnoreCase(bankName)) {
            code = "Union";
        } else if ("Union Bank".equalsIgnoreCase(bankName)) {
            code = "Union";
        } else if ("UCO Bank".equalsIgnoreCase(bankName)) {
            code = "UCO";
        } else if ("United Bank of India".equalsIgnoreCase(bankName)) {
            code = "UBI";
        } else if ("Vijaya Bank".equalsIgnoreCase(bankName)) {
            code = "Vijaya";
        } else if ("YES Bank".equalsIgnoreCase(bankName)) {
            code = "YES";
        } else if ("ICICI Bank".equalsIgnoreCase(bankName)) {
            code = "ICICI";
        } else {
            code = "BANK";
        }

        return code;
    }

}
