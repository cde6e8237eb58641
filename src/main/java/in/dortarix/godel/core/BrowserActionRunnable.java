/*
 * Runs one browser UI action against a DortarixBrowserFragment, picking the fragment or
 * uberController call from the UiAction and passing values taken from a positional String array.
 * The constructor only stores the fragment, action and args, and all the work happens in run().
 * Each branch reads its own fixed slots of args, so the caller must build the array in the order
 * that branch expects.
 */
package in.dortarix.godel.core;

import android.widget.Toast;

import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActionRunnable
  implements Runnable
{
  private static final String TAG = BrowserActionRunnable.class.getName();
  /**
   * Compared by identity in run(); an action that matches no branch makes run() do nothing.
   */
  private UiAction action;
  /**
   * Positional arguments whose meaning depends on the action: slot 0 is the main value, and a few
   * actions also read slots 1 and 2.
   */
  private String[] args;
  private DortarixBrowserFragment fragment;
  
  public BrowserActionRunnable(DortarixBrowserFragment paramDortarixBrowserFragment, UiAction paramUiAction, String[] paramArrayOfString)
  {
    this.action = paramUiAction;
    this.fragment = paramDortarixBrowserFragment;
    this.args = paramArrayOfString;
  }
  
  // Performs the requested UI action on the browser fragment
  public void run()
  {
    // Each action goes to exactly one branch. The args slots a branch reads must be present, or an
    // ArrayIndexOutOfBoundsException is thrown; only the CREATE_UBER branch catches it.
    if (this.action == UiAction.SHOW_TOAST)
    {
      Toast.makeText(this.fragment.getActivityContext(), this.args[0], Toast.LENGTH_SHORT).show();
    }
    else if (this.action == UiAction.CREATE_UBER)
    {
      try
      {
        // args[1] holds the properties as JSON text, args[0] and args[2] are passed through, and
        // any exception from parsing or creating is caught and logged.
        JSONObject localJSONObject = new JSONObject(this.args[1]);
        this.fragment.uberController.createUber(this.args[0], localJSONObject, this.args[2]);
      }
      catch (Exception localException)
      {
        Logger.logException(TAG, "Error while parsing properties " + this.args[1], localException);
      }
    }
    else if (this.action == UiAction.DISMISS_UBER)
    {
      // This branch, like SHOW_UBER and DESTROY_UBER, skips the call when no uberController
      // exists.
      if (this.fragment.uberController != null)
      {
        this.fragment.uberController.dismissUber();
      }
    }
    else if (this.action == UiAction.SHOW_RETRY_OPTIONS)
    {
      this.fragment.showRetryOptions();
    }
    else if (this.action == UiAction.RESET_OTP_FRAGMENT_TO_WAITING_STATE)
    {
      this.fragment.resetOtpFragmentToWaitingState();
    }
    else if (this.action == UiAction.SCROLL_TO)
    {
      // Coordinates come as decimal strings and are rounded up, so "12.3" and "40" scroll to (13,
      // 40). Text that is not a number throws NumberFormatException, which is not caught here.
      this.fragment.getWebView().scrollTo((int)Math.ceil(Float.parseFloat(this.args[0])), (int)Math.ceil(Float.parseFloat(this.args[1])));
    }
    else if (this.action == UiAction.SHOW_RELOAD_DIALOG)
    {
      this.fragment.showReloadDialog();
    }
    else if (this.action == UiAction.RELOAD)
    {
      this.fragment.reload();
    }
    else if (this.action == UiAction.GO_BACK)
    {
      this.fragment.goBack();
    }
    else if (this.action == UiAction.GO_FORWARD)
    {
      this.fragment.goForward();
    }
    else if (this.action == UiAction.LOAD_FIRST_PAGE)
    {
      this.fragment.loadFirstPage(false);
    }
    else if (this.action == UiAction.STOP_LOADING)
    {
      this.fragment.stopLoading();
    }
    else if (this.action == UiAction.LOAD_URL)
    {
      this.fragment.loadUrl(this.args[0]);
    }
    else if (this.action == UiAction.POST_URL)
    {
      try
      {
        // Only a JSONException from the body text in args[1] is caught and logged; exceptions
        // thrown by postUrl itself propagate.
        JSONObject localJSONObject = new JSONObject(this.args[1]);
        this.fragment.postUrl(this.args[0], localJSONObject);
      }
      catch (JSONException localJSONException)
      {
        Logger.logException(TAG, "Json Exception while posting url from JsInterface", localJSONException);
      }
    }
    else if (this.action == UiAction.DISMISS_RELOAD_DIALOG)
    {
      // Called on the class rather than on the stored fragment instance.
      DortarixBrowserFragment.dismissReloadDialog();
    }
    else if (this.action == UiAction.SHOW_CANCEL_TRANSACTION_DIALOG)
    {
      this.fragment.showCancelTransactionDialog();
    }
    else if (this.action == UiAction.REQUEST_KEYBOARD_SHOW)
    {
      this.fragment.requestKeyboardShow(this.args[0]);
    }
    else if (this.action == UiAction.REQUEST_NUMERIC_KEYBOARD_SHOW)
    {
      this.fragment.requestNumericKeyboardShow(this.args[0]);
    }
    else if (this.action == UiAction.REQUEST_PASSWORD_KEYBOARD_SHOW)
    {
      this.fragment.requestPasswordKeyboardShow(this.args[0]);
    }
    else if (this.action == UiAction.REQUEST_KEYBOARD_HIDE)
    {
      this.fragment.requestKeyboardHide(this.args[0]);
    }
    else if (this.action == UiAction.DISABLE_OTP_OPTION)
    {
      this.fragment.disableOtpOption();
    }
    else if (this.action == UiAction.DISABLE_PASSWORD_OPTION)
    {
      this.fragment.disablePasswordOption();
    }
    else if (this.action == UiAction.SHOW_NETBANKING_DEFAULT_FRAGMENT)
    {
      this.fragment.showNetbankingDefaultFragment();
    }
    else if (this.action == UiAction.SHOW_NETBANKING_CUSTOMERID_FRAGMENT)
    {
      this.fragment.showNetbankingCustomerIdFragment(this.args[0]);
    }
    else if (this.action == UiAction.SHOW_PASSWORD_HELPER_FRAGMENT)
    {
      this.fragment.showPasswordHelperFragment();
    }
    else if (this.action == UiAction.SHOW_GENERIC_PASSWORD_FRAGMENT)
    {
      this.fragment.showGenericPasswordFragment();
    }
    else if (this.action == UiAction.SHOW_ACS_OPTIONS)
    {
      this.fragment.showAcsOptions();
    }
    else if (this.action == UiAction.SHOW_OTP_FRAGMENT)
    {
      this.fragment.showOtpFragment();
    }
    else if (this.action == UiAction.REMOVE_FRAGMENT)
    {
      this.fragment.removeFragment(this.args[0]);
    }
    else if (this.action == UiAction.SET_PASSWORD_VALUE)
    {
      this.fragment.setPasswordValue(this.args[0]);
    }
    else if (this.action == UiAction.HIDE_PASSWORD_HELPER)
    {
      this.fragment.hidePasswordHelper();
    }
    else if (this.action == UiAction.HIDE_ASSISTANCE_FRAGMENT)
    {
      this.fragment.hideAssistanceFragment();
    }
    else if (this.action == UiAction.SHOW_WAITING_FRAGMENT)
    {
      this.fragment.showWaitingFragment();
    }
    else if (this.action == UiAction.CHANGE_NEXT_ACTION_TEXT)
    {
      this.fragment.changeNextActionText(this.args[0]);
    }
    else if (this.action == UiAction.REQUEST_PHONE_KEYBOARD_SHOW)
    {
      this.fragment.requestPhoneKeyboardShow(this.args[0]);
    }
    else if (this.action == UiAction.HIDE_BLUR)
    {
      this.fragment.hideBlur();
    }
    else if (this.action == UiAction.SET_CUSTOMERID_CHECKBOX_STATE)
    {
      // Boolean.valueOf yields true only for "true", in any letter case, and false for any other
      // text or null.
      this.fragment.setCustomerIdCheckboxState(Boolean.valueOf(this.args[0]));
    }
    else if (this.action == UiAction.SET_JAVASCRIPT_TO_OPEN_WINDOWS)
    {
      this.fragment.setJavascriptToOpenWindows(Boolean.valueOf(this.args[0]));
    }
    else if (this.action == UiAction.SEND_DATA_TO_ACS)
    {
      // args[1] becomes a primitive flag by the same rule, so a missing or misspelled value sends
      // false.
      this.fragment.sendDataToAcs(this.args[0], Boolean.valueOf(this.args[1]).booleanValue());
    }
    else if (this.action == UiAction.SEND_DATA_TO_UBER)
    {
      this.fragment.sendDataToUber(this.args[0]);
    }
    else if (this.action == UiAction.SHOW_UBER)
    {
      if (this.fragment.uberController != null)
      {
        this.fragment.uberController.showUber(Boolean.valueOf(this.args[0]));
      }
    }
    else if (this.action == UiAction.DESTROY_UBER)
    {
      if (this.fragment.uberController != null)
      {
        this.fragment.uberController.destroyUber();
      }
    }
    else if (this.action == UiAction.SHOW_CUSTOM_HELP_DIALOG)
    {
      this.fragment.showCustomHelpDialog(this.args[0], this.args[1]);
    }
    else if (this.action == UiAction.SHARE_CONTENT)
    {
      this.fragment.shareContent(this.args[0]);
    }
    else if (this.action == UiAction.SEND_SMS)
    {
      this.fragment.sendSms(this.args[0], this.args[1]);
    }
    else if (this.action == UiAction.CANCEL_CURRENT_TRANSACTION)
    {
      // The cancel reason is always the fixed string "acs", never a value from args.
      this.fragment.cancelCurrentTransaction("acs");
    }
  }
}
