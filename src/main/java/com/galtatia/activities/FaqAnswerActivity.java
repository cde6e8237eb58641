/*
 * Shows one FAQ answer: the question, answer and a list of UiElement entries come from the
 * launching Intent, fill the text views and become button rows or underlined links. onCreate runs
 * initializeViews, then defaultConfigurations, then setEventForViews, because the views must be
 * bound before they are filled and before button_back gets its listener. Each element's
 * lower-cased action type picks what a tap does: open a URL, open the dialer, write an email
 * carrying device and customer details, or open the chat web view with customer details in the
 * URL. Back navigation finishes the activity with a reverse slide.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.UiElement;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;

import java.util.List;

public class FaqAnswerActivity extends ProjectActivity implements View.OnClickListener {

  private static final String TAG = FaqAnswerActivity.class.getSimpleName();
  private Toolbar toolbar;
  private LinearLayout button_back;
  private TextView text_title, text_ans, text_ques;
  private LinearLayout linear_ui_elements, linear_ui_button_elements;
  private String ans, ques;
  private List<UiElement> ui_elements;
  private CoordinatorLayout container;
  private String contact_no;
  private Toast toast;

  /**
   * Only the exact, case-sensitive types "button" and "link" produce views. Elements with a null
   * type are skipped silently, and any other type is only logged. Buttons go into
   * linear_ui_button_elements and links into linear_ui_elements, each in list order.
   */
  private void createUiElements(List<UiElement> ui_elements) {
    for (UiElement ui_element : ui_elements) {
      if (ui_element.getUi_element_type() != null) {
        switch (ui_element.getUi_element_type()) {
          case "button":
            View child = getButtonForUiElement(ui_element);
            linear_ui_button_elements.addView(child);
            setClickActionForUiElement(child, ui_element);
            break;
          case "link":
            TextView textView = getTextViewForUiElement(ui_element);
            linear_ui_elements.addView(textView);
            setClickActionForUiElement(textView, ui_element);
            break;
          default:
            Log.w(TAG, "createUiElements: No specified log tag" + ui_element.toString());
        }
      }
    }
  }

  /**
   * The linear_faq_button layout must hold an ImageView at child 0 and a TextView at child 1, or
   * the casts below throw. getAction_type must not be null because toLowerCase is called on it.
   * Unknown action types fall back to the same info icon as "screen".
   */
  private View getButtonForUiElement(UiElement ui_element) {
    View view = getLayoutInflater().inflate(R.layout.linear_faq_button, null);
    view.setLayoutParams(getLayoutParams(false));
    ((TextView) ((ViewGroup) view).getChildAt(1)).setText(ui_element.getLabel());
    switch (ui_element.getAction_type().toLowerCase()) {
        case "chat":
          ((ImageView) ((ViewGroup) view).getChildAt(0)).setImageResource(R.drawable.ic_chat);
          break;
        case "dialer":
          ((ImageView) ((ViewGroup) view).getChildAt(0)).setImageResource(R.drawable.ic_call_us);
          break;
        case "screen":
          ((ImageView) ((ViewGroup) view).getChildAt(0)).setImageResource(R.drawable.ic_info);
          break;
        case "email":
          ((ImageView) ((ViewGroup) view).getChildAt(0)).setImageResource(R.drawable.ic_email_new);
          break;
        default:
          ((ImageView) ((ViewGroup) view).getChildAt(0)).setImageResource(R.drawable.ic_info);
      }
    return view;
  }

  /**
   * A missing extra leaves its field null; defaultConfigurations creates elements only when
   * ui_elements is not null.
   */
  private void getDataFromIntent() {
    ans = getIntent().getStringExtra("answer");
    ques = getIntent().getStringExtra("question");
    ui_elements = getIntent().getParcelableArrayListExtra("ui_elements");
  }

  /**
   * Links get wrap_content height and buttons a fixed height from Util.px2dp(this, 55). Both fill
   * the width, use weight 1 and are centred horizontally.
   */
  private LinearLayout.LayoutParams getLayoutParams(boolean isNotForButton) {
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            isNotForButton ? LinearLayout.LayoutParams.WRAP_CONTENT :
                Util.px2dp(FaqAnswerActivity.this, 55), 1);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    return layoutParams;
  }

  /**
   * LinkMovementMethod lets clickable spans in the label respond to taps. The label is shown
   * underlined, upper-cased and in button_add_normal.
   */
  private TextView getTextViewForUiElement(UiElement ui_element) {
    TextView textView = new TextView(FaqAnswerActivity.this);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(ui_element.getLabel());
    textView.setLayoutParams(getLayoutParams(true));
    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    textView.setAllCaps(true);
    textView.setTextColor(getResources().getColor(R.color.button_add_normal));
    // Padding is in raw pixels: 8 on the top and right, 0 on the other sides.
    textView.setPadding(0, 8, 8, 0);
    return textView;
  }

  /**
   * The context argument is the element's action string. When a customer is stored, details reads
   * "name:…,email:…,phone:…", otherwise it stays empty.
   */
  private void openChatWindow (String context){
    Customer customer = Util.getCustomer(FaqAnswerActivity.this);
    String details = "";
    if (customer != null){
      details = "name:" + customer.getName() + "," + "email:" + customer.getEmail() + "," + "phone:" + customer.getPhone_no();
    }
    String extraString = "";
    // For example, ques "Where is my order?" with context "track" appends "&context=" followed by
    // the URL-encoded form of "text:Where is my order?,intent:track".
    if (context != null && !context.isEmpty()){
      extraString = "&context=" + Uri.encode("text:" + ques + "," + "intent:" + context, ":,");
    }
    // Uri.encode keeps ':', ',' and '@' literal in details. The parameters are appended with '&'
    // to the endpoint string, and the page is loaded with a POST.
    Navigator.activityGaltatiaWebViewUsingPostRequest(FaqAnswerActivity.this,
        Constants.ENDPOINT_GALTATIA_CHAT() + "&details=" + Uri.encode(details, ":,@") + extraString,
        getString(R.string.title_help_support), GaltatiaWebViewActivity.HTTP_METHOD_POST);
  }

  /**
   * The stored customer is parsed from the PREF_USER_DATA JSON. When no customer is parsed, the
   * subject and body leave out the customer parts.
   */
  private void sendEMail(String email_id) {
    Gson gson = new Gson();
    String customerString = AppSettings.getValue(FaqAnswerActivity.this, "PREF_USER_DATA", "");
    Customer customer = gson.fromJson(customerString, Customer.class);
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email_id, null));
    String deviceDetails = "";
    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
        "[Android] Feedback" + (customer != null ? "" + " Email: " + customer.getEmail() + " Mobile: " + customer.getPhone_no() : ""));
    // If getPackageInfo throws, the exception is swallowed and the body stays empty.
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      String version = pInfo.versionName;
      deviceDetails = "\n\n\n\n" + "App Version: " + version + "; Android Version: " + android.os.Build.VERSION.RELEASE + "; Device Name: " + Util.getDeviceName() + "\n";
      // Customer lines are added only when the logged-in flag is anything other than "false"
      // (ignoring case) and a customer was parsed.
      if (!AppSettings.getValue(FaqAnswerActivity.this, "PREF_IS_USER_LOGGED_IN", "false").equalsIgnoreCase("false")) {
        if (customer != null) {
          deviceDetails += ("" + "Name: " + customer.getName() + "; Email: " + customer.getEmail() + "; Mobile: "
              + customer.getPhone_no() + "\n\n");
        }
      }
    } catch (Exception e) {

    }
    emailIntent.putExtra(Intent.EXTRA_TEXT, deviceDetails);
    // ACTION_SENDTO with a mailto URI limits the chooser to email handlers.
    startActivity(Intent.createChooser(emailIntent, "Send email..."));
    LogUtils.verbose(TAG, " Device name " + Util.getDeviceName());
  }

  /**
   * The action string is read at tap time. A type outside screen, dialer, email and chat gets no
   * listener, so that view does nothing when tapped. Dialer and email validate the action first
   * and show a snackbar in container if it fails. Screen and chat swallow any exception, for
   * example when no app handles the URL.
   */
  private void setClickActionForUiElement(View view, UiElement ui_element) {
    switch (ui_element.getAction_type().toLowerCase()) {
      case "screen":
        view.setOnClickListener(v -> {
          try{
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ui_element.getAction()));
            startActivity(openUrlIntent);
          }catch (Exception ignored){

          }
        });
        break;
      case "dialer":
        view.setOnClickListener(v -> {
          if (Util.isValidPhoneNumber(ui_element.getAction())) {
            // ACTION_DIAL only pre-fills the number in the dialer; the user still places the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ui_element.getAction())));
          } else {
            ViewUtils.showSnackBar(container, "Service currently unavailable");
          }
        });
        break;
      case "email":
        view.setOnClickListener(v -> {
          if (Util.isValidEmail(ui_element.getAction())) {
            sendEMail(ui_element.getAction());
          } else {
            ViewUtils.showSnackBar(container, "Service currently unavailable");
          }
        });
        break;
      case "chat":
        view.setOnClickListener(v -> {
          try {
            openChatWindow(ui_element.getAction());
          } catch (Exception e) {

          }
        });
        break;
    }
  }

  /**
   * This must run before button_back and text_title are looked up inside toolbar in
   * initializeViews.
   */
  private void setUpToolBar() {
    toolbar = Util.genericView(FaqAnswerActivity.this, R.id.toolBar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setElevation(8.0F);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  /**
   * Runs after initializeViews, so every view used here is already bound.
   */
  @Override
  public void defaultConfigurations() {
    super.defaultConfigurations();
    getDataFromIntent();
    FontUtils.setCustomFont(FaqAnswerActivity.this, text_ans, "Light");
    text_title.setText(getResources().getString(R.string.title_help_support));
    text_ques.setText(ques);
    text_ans.setText(ans);
    if (ui_elements != null) {
      createUiElements(ui_elements);
    }
  }

  @Override
  public void initializeViews() {
    super.initializeViews();
    setUpToolBar();
    button_back = toolbar.findViewById(R.id.button_back);
    text_title = toolbar.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
    text_ques = Util.genericView(FaqAnswerActivity.this, R.id.text_ques);
    text_ans = Util.genericView(FaqAnswerActivity.this, R.id.text_ans);
    container = Util.genericView(FaqAnswerActivity.this, R.id.container);
    linear_ui_elements = Util.genericView(FaqAnswerActivity.this, R.id.linear_ui_link_elements);
    linear_ui_button_elements = Util.genericView(FaqAnswerActivity.this, R.id.linear_ui_button_elements);
  }

  /**
   * Finishes directly and plays the reverse of the slide-in set in onCreate.
   */
  @Override
  public void onBackPressed() {
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_back:
        onBackPressed();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_faq_answer);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    initializeViews();
    defaultConfigurations();
    setEventForViews();
  }

  /**
   * The bold question font is applied after onCreate has bound text_ques.
   */
  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    FontUtils.setCustomFont(FaqAnswerActivity.this, text_ques, "Bold");
  }

  @Override
  protected void onResume() {
    // Logs a screen event with the help and support title each time the screen resumes.
    super.onResume();
    Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
        Constants.PREVIOUS_SCREEN, getString(R.string.title_help_support));
  }

  @Override
  public void setEventForViews() {
    super.setEventForViews();
    button_back.setOnClickListener(this);
  }
}
