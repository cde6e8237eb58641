/*
 * Hosts payment screens as fragments inside R.id.container, and keeps the toolbar title in step
 * with a parallel list of integer screen ids. openFragment, replaceFragment and
 * addFragmentWithoutHistory push an id and commit a transaction. onBackPressed and
 * popBackStackThrough pop that list and the FragmentManager together. Between onResume and onPause
 * it holds a connectivity receiver and an SMS receiver. The connectivity receiver calls
 * isNetworkAvailable, which shows a snackbar when there is no connection. The progress-dialog
 * helpers only act once progressDialog has been set.
 */
package com.fenrorio.sdkui.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.sms.SmsReceiver;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.Constants2;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen that hosts fragments in R.id.container. backStack keeps one screen id per fragment
 * added, in the same order, and each fragment is tagged with String.valueOf(id) so that back
 * presses and popBackStackThrough can find the matching title and entry.
 */
public abstract class BaseActivity extends AppCompatActivity implements PaymentView {
    /**
     * getToken and getCustomerId turn an empty or null value here into "".
     */
    String token = "";
    String customerId = "";
    /**
     * Returned by getEnteredText, which maps an empty or null value to "".
     */
    String amount = "0";
    /**
     * onBackPressed reads the top entry to choose whether to finish, and the entry below it to
     * choose the new title.
     */
    final ArrayList<Integer> backStack = new ArrayList<>();
    JSONObject configJson;
    /**
     * While this is null, setStatusMessage, showToast and hideKeyboard do nothing.
     */
    ProgressDialog progressDialog = null;
    /**
     * Read by onBackPressed: while false, pressing back on screen 2 over screen 0 finishes the
     * activity instead of popping.
     */
    public boolean exitConfirmed = false;
    int selectedIndex = -1;
    public boolean hasFlag;
    private IntentFilter connectivityFilter;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * True from the end of onPause until onResume; while it is true, onBackPressed updates
     * backStack and the title but skips super.onBackPressed.
     */
    private boolean paused = false;
    private IntentFilter smsFilter;
    private SmsReceiver smsReceiver;
    private Toolbar toolbar;

    /**
     * The receiver and filter are built only when smsReceiver is null, so after each onPause nulls
     * it a fresh instance is made. The filter priority comes from an integer resource.
     */
    private void registerSmsReceiver() {
        if (null == smsReceiver) {
            smsReceiver = new SmsReceiver();
            smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            smsFilter.setPriority(getResources().getInteger(R.integer.SMS_RECEIVE_PRIORITY));
        }
        registerReceiver(smsReceiver, smsFilter);
    }

    private void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            // Nulling the field makes a second unregister call a no-op and forces
            // registerSmsReceiver to build a new receiver.
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    private void setBackArrowIcon() {
        Drawable upArrow = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.img_back_arrow);
        // SRC_ATOP tints the arrow's opaque pixels black and keeps its alpha.
        upArrow.setColorFilter(Constants2.colorBlack, PorterDuff.Mode.SRC_ATOP);
        // The icon is installed only when the layout has custom_toolbar, which onCreate made the
        // support action bar.
        if (toolbar != null) {
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

    @Override
    public void openFragment(Fragment frag, int screenId) {
        // The id is pushed before the transaction is built. The same id string is used as the
        // fragment tag and as the entry name that popBackStackThrough searches for.
        backStack.add(screenId);
        setActionBarTitle(screenId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragment currently in the container. Naming the back-stack entry
        // lets popBackStackThrough pop back to it.
        fragmentTransaction.replace(R.id.container, frag, String.valueOf(screenId));
        fragmentTransaction.addToBackStack(String.valueOf(screenId));
        fragmentTransaction.commit();
    }

    /**
     * Same bookkeeping as openFragment, but it uses add, so the previous fragment stays attached
     * beneath the new one.
     */
    @Override
    public void replaceFragment(Fragment frag, int screenId) {
        backStack.add(screenId);
        setActionBarTitle(screenId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, frag, String.valueOf(screenId));
        fragmentTransaction.addToBackStack(String.valueOf(screenId));
        fragmentTransaction.commit();
    }

    /**
     * Maps a screen id to a title resource; ids 4 and 6 share the add-money title. Id 2 and any
     * other unlisted id return early, so the title of the previous screen stays on the toolbar.
     */
    void setActionBarTitle(int screen) {
        AppLogger.getInstance().logDebug("BaseActivity$ setActionBarTitle" + screen);
        int titleId;
        switch (screen) {
            case 0:
                titleId = R.string.text_shopmatic_tores;
                break;
            case 1:
                titleId = R.string.text_add_card;
                break;
            case 3:
                titleId = R.string.text_bank_list;
                break;
            case 4:
                titleId = R.string.text_add_money;
                break;
            case 5:
                titleId = R.string.text_my_wallet;
                break;
            case 6:
                titleId = R.string.text_add_money;
                break;
            case 7:
                titleId = R.string.text_manage_cards;
                break;
            case 8:
                titleId = R.string.text_withdraw_money;
                break;
            case 9:
                titleId = R.string.label_setup_autoload;
                break;
            case 10:
                titleId = R.string.text_update_autoload;
                break;
            case 11:
                titleId = R.string.text_get_cvv;
                break;
            default:
                return;
        }
        setActionBarTitle(getString(titleId));
    }

    void setActionBarTitle(String title) {
        SpannableString spannableString = new SpannableString(title);
        // The span covers 0 to length, so the whole title is drawn black whatever the theme's
        // title colour is.
        spannableString.setSpan(new ForegroundColorSpan(Constants2.colorBlack), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableString);
    }

    @Override
    public void setStatusMessage(boolean cancelable, String message) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(cancelable);
                progressDialog.setMessage(message);
                progressDialog.show();
            } else {
                progressDialog.setMessage(message);
            }
        }
    }

    /**
     * Called in onCreate before any view lookup. The layout must contain R.id.container and may
     * contain custom_toolbar.
     */
    protected abstract int getLayoutId();

    /**
     * screenId is a screen id written as decimal text. backStack is popped from the top down to
     * and including the first matching id. With [0, 3, 1] and "3", the list becomes [0]. If no id
     * matches, the list ends up empty.
     */
    @Override
    public void popBackStackThrough(String screenId) {
        if (!isFinishing()) {
            // INCLUSIVE also pops the entry named screenId itself. The immediate variant runs
            // synchronously, so the fragments are gone before backStack is trimmed below.
            getSupportFragmentManager().popBackStackImmediate(screenId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            for (int i = backStack.size() - 1; i >= 0; i--) {
                // A screenId that is not decimal text throws NumberFormatException here, once the
                // list is non-empty.
                if (backStack.get(i).equals(Integer.valueOf(screenId))) {
                    backStack.remove(i);
                    return;
                } else {
                    backStack.remove(i);
                }
            }
        }
    }

    public void clearFragmentStack() {
        // A null name with INCLUSIVE pops every entry. popBackStack is queued and not run at once,
        // while backStack is cleared right away.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        backStack.clear();
    }

    /**
     * Shows no toast. It only replaces the message of a progress dialog that is showing, and does
     * nothing when the activity is finishing or there is no visible dialog.
     */
    @Override
    public void showToast(String msg) {
        try {
            if (!isFinishing()) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(msg);
                    }
                }
            }
        } catch (IllegalArgumentException ex) {
            // The exception is logged instead of rethrown, so a failing dialog update does not end
            // the caller.
            AppLogger.getInstance().logException("IllegalArgumentException", ex);
        }
    }

    @Override
    public String getEnteredText() {
        return !TextUtils.isEmpty(amount) ? amount : "";
    }

    /**
     * Only dismisses the progress dialog, and only if it is showing.
     */
    @Override
    public void hideKeyboard() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public JSONObject getConfigJson() {
        // Parsed lazily from the text returned by UiUtils.readIfscJson and then cached. On a
        // JSONException the method returns null, and the field stays null, so the next call tries
        // to parse again.
        if (configJson == null) {
            try {
                configJson = new JSONObject(UiUtils.readIfscJson(this));
            } catch (JSONException jsonEx) {
                AppLogger.getInstance().logException("JsonException", jsonEx);
            }
        }
        return configJson;
    }

    @Override
    public void onOptionChosen(PaymentOption paymentOption) {
    }

    private void showNoInternetSnackbar(Context context) {
        if (context != null) {
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                Snackbar.make(activity.findViewById(android.R.id.content),
                        context.getString(R.string.no_internet_connection),
                        Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports isConnected. A false result also
     * shows the no-internet snackbar as a side effect.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean connect = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!connect) {
            showNoInternetSnackbar(context);
        }
        return connect;
    }

    @Override
    public void showCardOption(CardOption cardOption) {
    }

    /**
     * Same as openFragment but the back-stack entry has no name, so popBackStackThrough cannot pop
     * to it by its id.
     */
    public void addFragmentWithoutHistory(Fragment frag, int screenId) {
        backStack.add(screenId);
        setActionBarTitle(screenId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, frag, String.valueOf(screenId));
        // A null entry name means no name-based pop can stop at this entry, though a plain back
        // press still reverses it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public String getToken() {
        return !TextUtils.isEmpty(token) ? token : "";
    }

    public String getCustomerId() {
        return !TextUtils.isEmpty(customerId) ? customerId : "";
    }

    /**
     * Example: with [0, 4, 1], the 1 is removed, the title for 4 is set and super pops the
     * fragment. With [0, 2] and exitConfirmed false, the activity finishes and the list is left as
     * it is. With one entry or none, the activity finishes without popping a fragment.
     */
    @Override
    public void onBackPressed() {
        AppLogger.getInstance().logDebug("BaseActivity$ onBackPressed");
        if (backStack.size() > 1) {
            AppLogger.getInstance().logDebug("BaseActivity$"
                            + "stack top = " + backStack.get(backStack.size() - 1));
            AppLogger.getInstance().logDebug("BaseActivity$"
                            + "stack bot = " + backStack.get(0));
            // Screen 2 on top of screen 0 closes the activity unless the exit was confirmed
            if (backStack.get(backStack.size() - 1).equals(2)
                    && !exitConfirmed && backStack.get(0).equals(0)) {
                finish();
                return;
            }
            try {
                backStack.remove(backStack.size() - 1);
                // After removing the top, the new top names the screen now visible, so its title
                // is applied.
                setActionBarTitle(backStack.get(backStack.size() - 1));
            } catch (IndexOutOfBoundsException ex) {
                AppLogger.getInstance().logException("IndexOutOfBoundsException", ex);
            }
            // When the activity is paused or finishing, the list and title have already moved back
            // but the fragment transaction is not reversed.
            if (!isFinishing() && !paused) {
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first so that findViewById can find custom_toolbar.
        // setBackArrowIcon runs after setSupportActionBar because it works on the support action
        // bar.
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.custom_toolbar);
        connectivityReceiver = new ConnectivityReceiver();
        // The receiver and filter are only built here; registration happens in onResume.
        connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setBackArrowIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed, so it follows the same backStack
        // rules as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        unregisterSmsReceiver();
        if (connectivityReceiver != null) {
            // The receiver is nulled after unregistering, so onResume creates a new one and a
            // repeated onPause skips the call.
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        // Registered on every resume and unregistered on every pause, so connectivity messages
        // only appear while the screen is in front.
        registerReceiver(connectivityReceiver, connectivityFilter);
        registerSmsReceiver();
        paused = false;
    }

    /**
     * A non-static inner class, so it calls this activity's isNetworkAvailable. The boolean result
     * is dropped and only the snackbar side effect remains.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isNetworkAvailable(context);
        }
    }
}
