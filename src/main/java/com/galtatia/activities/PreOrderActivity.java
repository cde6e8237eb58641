/*
 * Shows a screen where the customer picks a preorder delivery time or chooses to have the order
 * delivered now. When the cart items arrive from CartViewModel, the opening and closing times
 * merged across the cart's brands are parsed. The screen then builds half-hour slot lists for the
 * opening day and the closing day, and each list is rebuilt when its date header is tapped. A
 * tapped slot is written to the shared Constants.preorder_time and its list position is kept,
 * while "deliver now" clears both. The save button only closes the screen once one of these two
 * choices is made. A separate observer on the post-cart status sends the user to login, account
 * details or address depending on the customer data.
 */
package com.galtatia.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.view.widget.NoInternetView;
import com.galtatia.R;
import com.galtatia.adapters.PreorderTimeRecycleAdapter;
import com.galtatia.cart.CartViewModel;
import com.galtatia.cart.Failure;
import com.galtatia.cart.Result;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.outletTimings.OutletTimingValues;
import com.galtatia.outletTimings.OutletTimingsRepository;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * @Description :<pre>
 * 1. This class is used to give preorder options to the customer
 * </pre>
 **/
public class PreOrderActivity extends Hilt_PreOrderActivity implements PreorderTimeRecycleAdapter.PreorderTimeRecycleAdapterListener,
        View.OnClickListener, OkHttpTaskListener, LinkWalletCallback {

    private static final String TAG = LogUtils.makeLogTag(PreOrderActivity.class.getSimpleName());

    private TextView text_title, text_date_start, text_date_end, text_deliver_now, text_title_deliver_now;
    private ImageView image_start_arrow, image_end_arrow;
    private Button button_checkbox, button_deliver;
    private LinearLayout linear_date_start, layout_date_start;
    private RecyclerView list_views_start, list_views_end;
    private SOutlet outlet;
    /**
     * The Final fields hold the date of whichever slot list was built last, and onTimeChoose uses
     * that date. hourOfDay and minute hold the earliest deliverable time rounded up to a half
     * hour.
     */
    private int yearFinal, monthFinal, dateFinal, hourOfDay, minute;
    private RelativeLayout relative_progress;

    /**
     * now is the current time pushed forward by the slot interval plus 15 minutes. startDateTime
     * and endDateTime are the parsed opening and closing times. today is reused to hold the chosen
     * slot.
     */
    private Calendar today, now, startDateTime, endDateTime;

    /**
     * Merged opening and closing times in "yyyy-MM-dd HH:mm:ss" form, parsed in
     * setUpPreorderSlots.
     */
    private String sob_time, cob_time;

    private PreorderTimeRecycleAdapter adapter;

    private boolean isUserLogin = false;
    private LinearLayout linear_deliver_now, layout_date_end, layout_deliver_now, button_back;

    private Toolbar toolbar;
    private Toast toast;

    private CartViewModel cartViewModel;

    private NoInternetView noInternetView;

    /**
     * Index of the tapped slot in the current adapter, or -1 when no slot is chosen. It is reset
     * to -1 whenever a list is rebuilt.
     */
    private int position_adapter_selected = -1;
    /**
     * Set in onBackPressed so that onPause skips the home-refresh flag.
     */
    private boolean isNavigationUsed = false;
    /**
     * Once true, later cart updates no longer rebuild the slot lists, so the lists stay fixed
     * while the post-cart request runs.
     */
    private boolean isPostCartCalled = false;
    /**
     * Merged slot interval in minutes, added to the current time when the earliest slot is
     * computed.
     */
    private int slotInterval;
    private String previousScreen = "New Cart Screen";


    private View view_separator_start_time;

    private NestedScrollView cart_scroll_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preorder);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        outlet = Util.getSavedOutlet(this);
        // The ViewModel must exist before attachCartObservers. The views must exist before the
        // observers and the defaults touch them.
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        initializeViews();
        attachCartObservers();
        defaultConfigurations();
        setEventForViews();
        // The retry callback puts back the slots title that noAvailableInternetConnection
        // replaced, then hides the offline view.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", () -> {
            text_title.setText(getString(R.string.title_preorder_slots));
            noInternetView.setVisibility(false);
        });
    }

    @Override
    protected void onPause() {
        // refresh the home screen unless the user left through back navigation
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_deliver:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, getString(R.string.save_slot_timing), getString(R.string.save_slot_button), -1, new WeakReference<>(v.getContext()));
                // Saving closes the screen only when a slot is selected or deliver-now is checked.
                // Otherwise a toast asks for a choice.
                if (position_adapter_selected != -1 || ((RadioButton) button_checkbox).isChecked()) {
                    onBackPressed();
                } else {
                    Util.intentCreateToast(this, toast, getString(R.string.msg_no_preorder_slot), Toast.LENGTH_SHORT);
                }
                break;

            case R.id.linear_deliver_now:
                ((RadioButton) button_checkbox).setChecked(true);
                // Deliver-now clears any stored preorder time. The previously tapped row is
                // unmarked in the adapter's selection list so that it no longer shows as chosen.
                Constants.preorder_time = null;
                if (null != adapter && position_adapter_selected != -1) {
                    adapter.button_selection.set(position_adapter_selected, false);
                    adapter.notifyDataSetChanged();
                }
                position_adapter_selected = -1;
                break;

            case R.id.layout_date_start:
                // Tapping a date header rebuilds that day's slot list and clears the adapter of
                // the other list.
                calculateStartDateSlot();
                break;

            case R.id.layout_date_end:
                calculateEndDateSlot();
                break;

        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // Cast the view
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        text_title.setText(getString(R.string.title_preorder_slots));

        button_checkbox = Util.genericView(this, com.galtatia.mealfulwraps.R.id.button_checkbox);
        button_deliver = Util.genericView(this, R.id.button_deliver);

        linear_date_start = Util.genericView(this, R.id.linear_date_start);

        list_views_start = Util.genericView(this, R.id.list_views_start);
        list_views_end = Util.genericView(this, R.id.list_views_end);

        text_date_start = Util.genericView(this, R.id.text_date_start);
        text_date_end = Util.genericView(this, R.id.text_date_end);
        text_title_deliver_now = Util.genericView(this, R.id.text_title_deliver_now);
        text_deliver_now = Util.genericView(this, R.id.text_deliver_now);

        cart_scroll_view = Util.genericView(this, R.id.cart_scroll_view);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        view_separator_start_time = Util.genericView(this, R.id.view_separator_start_time);
        linear_deliver_now = Util.genericView(this, R.id.linear_deliver_now);
        layout_deliver_now = Util.genericView(this, R.id.layout_deliver_now);
        layout_date_start = Util.genericView(this, R.id.layout_date_start);
        layout_date_end = Util.genericView(this, R.id.layout_date_end);

        image_start_arrow = Util.genericView(this, R.id.image_start_arrow);
        image_end_arrow = Util.genericView(this, R.id.image_end_arrow);

        // The negative attribute matches views that are not checked. The first matching state
        // wins, so an unchecked button is dark gray and a checked one is red.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[]{
                Color.DKGRAY,
                ContextCompat.getColor(this, R.color.color_red_new)
        };
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        AppCompatRadioButton radioButton = (AppCompatRadioButton) button_checkbox;
        radioButton.setSupportButtonTintList(myColorStateList);


    }

    @Override
    public void defaultConfigurations() {
        ViewCompat.setNestedScrollingEnabled(list_views_start, false);
        ViewCompat.setNestedScrollingEnabled(list_views_end, false);

        // A closed outlet hides the deliver-now option entirely, so only preorder slots can be
        // chosen. A null outlet is treated like an open one.
        if (outlet != null && !outlet.isOpen()) {
            layout_deliver_now.setVisibility(View.GONE);
        } else {
            ((RadioButton) button_checkbox).setChecked(false);
        }
    }

    @Override
    public void setEventForViews() {
        layout_date_start.setOnClickListener(this);
        layout_date_end.setOnClickListener(this);
        linear_deliver_now.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_deliver.setOnClickListener(this);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, button_deliver, "Regular");
        FontUtils.setCustomFont(this, text_title_deliver_now, "Bold");
        FontUtils.setCustomFont(this, text_date_start, "Bold");
        FontUtils.setCustomFont(this, text_date_end, "Bold");
        FontUtils.setCustomFont(this, text_deliver_now, "Regular");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_preorder_slots));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isNavigationUsed = true;
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setElevation(8.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    @Override
    public void onTimeChoose(int slotHour, int minute, String slot, int position) {
        int year = yearFinal, month = monthFinal, date = dateFinal;
        // The 00:00 slot is the midnight entry appended after 23:30 in the start list, so it is
        // dated to the closing day and not to the list's own day.
        if (slotHour == 0 && minute == 0) {
            year = endDateTime.get(Calendar.YEAR);
            month = endDateTime.get(Calendar.MONTH);
            date = endDateTime.get(Calendar.DAY_OF_MONTH);
        }
        // Calendar.set with five fields leaves seconds and milliseconds at the values they had
        // when today was created. The same Calendar instance is then stored as the preorder time.
        today.set(year, month, date, slotHour, minute);
        Constants.preorder_time = today;
        ((RadioButton) button_checkbox).setChecked(false);
        position_adapter_selected = position;
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        relative_progress.setVisibility(View.GONE);
        // On request code 498 the auth token is refreshed and the same task is restarted with fresh
        // headers on a new thread. The progress view stays hidden during the retry.
        if (requestCode == 498) {
            new Thread(() -> {
                Util.getRefreshAuthToken(this);
                task.restartTask(Util.getHeaders(this));
            }).start();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        button_deliver.setClickable(true);
        text_title.setText(getString(R.string.title_data_services));
    }

    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse response) {
        // No-op
    }

    private void attachCartObservers() {
        // Cart items trigger the slot setup. Each brand id is counted once, so the merged timings
        // and interval cover every brand in the cart.
        cartViewModel.getCartItemsLiveData().observe(this, cartProducts -> {
            if (cartProducts == null || isPostCartCalled) {
                return;
            }
            // merge brands timings:
            List<Integer> brandsInCart = getListOfBrandsInCart(cartProducts);
            OutletTimingValues mergedTimings = OutletTimingsRepository.getMergedOutletTimings(brandsInCart);
            sob_time = mergedTimings.getStartOfBusiness();
            cob_time = mergedTimings.getEndOfBusiness();
            slotInterval = OutletTimingsRepository.getMergedSlotInterval(brandsInCart);
            setUpPreorderSlots();

        });

        cartViewModel.getCartItemCount().observe(this, productSlots -> {
            // No-op
        });

        cartViewModel.getCartPrice().observe(this, price -> {
            // No-op
        });

        // Status handling: a Result with no message leads to login when there is no logged-in
        // customer, to account details when the email is empty, and otherwise to the address
        // screen. A message or a Failure is shown as a toast in "Toast" mode, and as a dialog in
        // any other case.
        cartViewModel.getPostCartApiStatus().observe(this, status -> {
            relative_progress.setVisibility(View.GONE);
            if (status == null) return;
            if (status instanceof Result) {
                if (((Result) status).getMessage() == null) {
                    Customer customer = Util.getCustomer(this);
                    if (customer == null || !Util.isUserLoggedIn(this)) {
                        Navigator.loginActivity(this);
                    } else {
                        if (customer.getEmail() == null || customer.getEmail().isEmpty()) {
                            Navigator.accountDetailsActivity(this);
                        } else {
                            Navigator.addressActivity(this);
                            finish();
                        }
                    }
                } else {
                    showAlertDialog(((Result) status).getMessage());
                }
            } else if (status instanceof Failure) {
                String failureMode = ((Failure) status).getMode();
                if (failureMode.equals("Toast")) {
                    Util.intentCreateToast(this, toast, ((Failure) status).getMessage(), Toast.LENGTH_SHORT);
                } else {
                    showAlertDialog(((Failure) status).getMessage());
                }
            }
            // Resetting to null stops the same status being handled again. The observer runs once
            // more with null, hides the progress view and returns early.
            cartViewModel.getPostCartApiStatus().setValue(null);
        });
    }

    /**
     * The brands come from a HashSet, so duplicates collapse and the list order is not defined.
     * The result is empty when the cart LiveData holds no value.
     */
    private List<Integer> getListOfBrandsInCart(List<SProduct> cartItems) {
        HashSet<Integer> brands = new HashSet<>();
        if (cartViewModel.getCartItemsLiveData().getValue() != null) {
            for (SProduct product : cartItems) {
                brands.add(product.getBrand_id());
            }
        }
        return new ArrayList<>(brands);
    }

    private void postCartApi() {
        relative_progress.setVisibility(View.VISIBLE);
        // The flag is raised before postCart so that cart item updates during the request do not
        // rebuild the slots.
        isPostCartCalled = true;
        cartViewModel.postCart("0");
    }

    private void showAlertDialog(String message) {
        new AlertDialogBox.Builder()
                .setTitle(message)
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
    }

    private void setUpPreorderSlots() {

        today = Calendar.getInstance();

        now = Calendar.getInstance();
        // Example: with a 30-minute interval at 14:00, now becomes 14:45. The start list then
        // begins at 15:00 and the end-day list at 16:00.
        now.add(Calendar.MINUTE, slotInterval + 15);

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);


            startDateTime = Calendar.getInstance();
            endDateTime = Calendar.getInstance();

            // requireNonNull turns a null parse result into an exception. A ParseException is only
            // printed, and the lists stay unbuilt.
            startDateTime.setTime(Objects.requireNonNull(simpleDateFormat.parse(sob_time)));
            endDateTime.setTime(Objects.requireNonNull(simpleDateFormat.parse(cob_time)));

            String stDate;
            String enDate;

            // The start-day list is offered only when opening and closing fall on different days,
            // now is not on the closing day, and it is not already the 23:00 hour of the opening
            // day. Otherwise the start section is hidden and only the closing-day list is built.
            if (startDateTime.get(Calendar.DAY_OF_MONTH) != endDateTime.get(Calendar.DAY_OF_MONTH) && ((now.get(Calendar.DAY_OF_MONTH) != endDateTime.get(Calendar.DAY_OF_MONTH))) && !(now.get(Calendar.DAY_OF_MONTH) == startDateTime.get(Calendar.DAY_OF_MONTH) && now.get(Calendar.HOUR_OF_DAY) == 23)) {

                calculateStartDateSlot();
                // The label reads, for example, "5 March, Tuesday", using now's date rather than
                // the opening date.
                stDate = now.get(Calendar.DAY_OF_MONTH) + " " + monthName(now.get(Calendar.MONTH)) + ", " + weekName(now.get(Calendar.DAY_OF_WEEK));
                LogUtils.verbose(TAG, "Day of week start: " + now.get(Calendar.DAY_OF_WEEK));
                text_date_start.setText("Deliver on " + stDate);
            } else {
                linear_date_start.setVisibility(View.GONE);
                calculateEndDateSlot();
            }

            enDate = endDateTime.get(Calendar.DAY_OF_MONTH) + " " + monthName(endDateTime.get(Calendar.MONTH)) + ", " + weekName(endDateTime.get(Calendar.DAY_OF_WEEK));
            LogUtils.verbose(TAG, "Day of week end: " + endDateTime.get(Calendar.DAY_OF_WEEK));
            text_date_end.setText("Deliver on " + enDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    private void calculateStartDateSlot() {

        view_separator_start_time.setVisibility(View.GONE);
        image_start_arrow.setImageResource(R.drawable.ic_arrow_downside_white);
        image_end_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
        // Slots in this list are dated to the opening day.
        yearFinal = startDateTime.get(Calendar.YEAR);
        monthFinal = startDateTime.get(Calendar.MONTH);
        dateFinal = startDateTime.get(Calendar.DAY_OF_MONTH);
        hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        // Rounds the minute up to the next half hour. 14:10 becomes 14:30, 14:45 becomes 15:00
        // because the hour is raised below, and 14:00 and 14:30 stay as they are.
        minute = minute != 0 && minute != 30 ? (((now.get(Calendar.MINUTE) / 30) * 30) + 30) % 60 : minute;

        if (now.get(Calendar.MINUTE) > 30) {
            hourOfDay++;
        }

        // The first slot is one hour after opening, rounded up to a half hour. An opening at 10:15
        // gives 11:30, and 10:45 gives 12:00.
        int startHour = startDateTime.get(Calendar.HOUR_OF_DAY) + 1;
        int startMinute = startDateTime.get(Calendar.MINUTE);

        startHour = startMinute > 30 ? startHour + 1 : startHour;
        startMinute = startMinute == 0 || startMinute == 30 ? startMinute : (((startMinute / 30) * 30) + 30) % 60;

        // The rounded current time replaces the opening-based start only when it is strictly
        // later.
        if (hourOfDay > startHour || (hourOfDay == startHour && minute > startMinute)) {
            startMinute = minute;
            startHour = hourOfDay;
        }

        ArrayList<Integer> times = new ArrayList<>();
        ArrayList<Integer> minutes = new ArrayList<>();

        // half-hour slots: the hour advances after each :30 slot
        while (startHour <= 23) {
            times.add(startHour);
            minutes.add(startMinute);
            if (startMinute == 30)
                startHour++;
            startMinute += 30;
            startMinute %= 60;
        }

        // A final midnight slot follows 23:30. onTimeChoose dates it to the closing day.
        times.add(0);
        minutes.add(0);

        adapter = new PreorderTimeRecycleAdapter(times, minutes, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        list_views_start.setLayoutManager(layoutManager);
        list_views_start.setItemAnimator(new DefaultItemAnimator());
        list_views_start.setAdapter(adapter);
        // Only one list shows slots at a time, so the other list's adapter is cleared.
        list_views_end.setAdapter(null);
        cart_scroll_view.smoothScrollTo(0, 0);

        // Rebuilding invalidates any earlier choice, so the stored time and the selected position
        // are cleared.
        Constants.preorder_time = null;
        position_adapter_selected = -1;

    }

    private void calculateEndDateSlot() {

        list_views_start.setAdapter(null);

        image_end_arrow.setImageResource(R.drawable.ic_arrow_downside_white);
        image_start_arrow.setImageResource(R.drawable.ic_arrow_upside_white);
        view_separator_start_time.setVisibility(View.VISIBLE);

        yearFinal = endDateTime.get(Calendar.YEAR);
        monthFinal = endDateTime.get(Calendar.MONTH);
        dateFinal = endDateTime.get(Calendar.DAY_OF_MONTH);
        // The end-day list starts one hour later than the start list. At 14:45, the rounded time
        // is 16:00 here instead of 15:00.
        hourOfDay = now.get(Calendar.HOUR_OF_DAY) + 1;
        minute = now.get(Calendar.MINUTE);
        minute = minute != 0 && minute != 30 ? (((now.get(Calendar.MINUTE) / 30) * 30) + 30) % 60 : minute;

        if (now.get(Calendar.MINUTE) > 30) {
            hourOfDay++;
        }


        int startHour;
        int startMinute;
        // When the closing day is also the opening day or today, slots follow the opening-based
        // start or the current time, whichever is later. Otherwise the list is for the next day
        // after midnight and starts near 00:00.
        if (startDateTime.get(Calendar.DAY_OF_MONTH) == endDateTime.get(Calendar.DAY_OF_MONTH) || now.get(Calendar.DAY_OF_MONTH) == endDateTime.get(Calendar.DAY_OF_MONTH)) {

            startHour = startDateTime.get(Calendar.HOUR_OF_DAY) + 1;
            startMinute = startDateTime.get(Calendar.MINUTE);
            startHour = startMinute > 30 ? startHour + 1 : startHour;
            startMinute = startMinute == 0 || startMinute == 30 ? startMinute : (((startMinute / 30) * 30) + 30) % 60;

            // The minute comes from now only when the rounded current time is strictly later than
            // the opening-based start. The hour is then raised to at least hourOfDay.
            startMinute = hourOfDay > startHour || (hourOfDay == startHour && minute > startMinute) ? minute : startMinute;
            startHour = hourOfDay >= startHour ? hourOfDay : startHour;

        } else {

            // From 23:30 onward the earliest next-day slot is 01:00. Before that it is 00:30.
            if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) >= 30) {
                startHour = 1;
                startMinute = 0;
            } else {
                startHour = 0;
                startMinute = 30;
            }
        }


        ArrayList<Integer> times = new ArrayList<>();
        ArrayList<Integer> minutes = new ArrayList<>();

        // set up end hours list
        while (startHour < endDateTime.get(Calendar.HOUR_OF_DAY)) {
            times.add(startHour);
            minutes.add(startMinute);

            if (startMinute == 30)
                startHour++;
            startMinute += 30;
            startMinute %= 60;
        }

        // end hour add to the adapter and not allow for next time till minutes not covered
        if (startHour == endDateTime.get(Calendar.HOUR_OF_DAY)) {
            times.add(startHour);
            minutes.add(0);
            if (endDateTime.get(Calendar.MINUTE) >= 30) {
                times.add(startHour);
                minutes.add(30);
            }
        }

        adapter = new PreorderTimeRecycleAdapter(times, minutes, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        list_views_end.setLayoutManager(layoutManager);
        list_views_end.setItemAnimator(new DefaultItemAnimator());
        list_views_end.setAdapter(adapter);
        cart_scroll_view.smoothScrollTo(0, 0);

        Constants.preorder_time = null;
        position_adapter_selected = -1;

    }

    /**
     * Calendar.MONTH is zero-based, so 0 is January. Any other value gives an empty string.
     */
    private String monthName(int month) {
        return switch (month) {
            case 0 -> "January";
            case 1 -> "February";
            case 2 -> "March";
            case 3 -> "April";
            case 4 -> "May";
            case 5 -> "June";
            case 6 -> "July";
            case 7 -> "August";
            case 8 -> "September";
            case 9 -> "October";
            case 10 -> "November";
            case 11 -> "December";
            default -> "";
        };
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Out-of-range values give an
     * empty string.
     */
    private String weekName(int day) {
        return switch (day) {
            case 1 -> "Sunday";
            case 2 -> "Monday";
            case 3 -> "Tuesday";
            case 4 -> "Wednesday";
            case 5 -> "Thursday";
            case 6 -> "Friday";
            case 7 -> "Saturday";
            default -> "";
        };
    }

}
