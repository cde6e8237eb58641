/*
 * Screen for entering an amount to add to the wallet, either typed or built up with quick-add
 * buttons. onCreateView creates an AddMoneyPresenterImpl with this fragment as its AmountView and
 * calls onAmountAccepted. The presenter then reports back through the AmountView methods:
 * displayAmount stores the wallet balance, and updateLabels moves on to AddMoneyOptionsFragment.
 * Submitting, from the add-money button or the keyboard's Done or Enter, checks the network and
 * passes the typed text, transaction type and stored balance to showAmountDetails. The host must
 * implement PaymentView and be a BaseActivity.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.presenter.contract.AddMoneyPresenter;
import com.fenrorio.sdkui.presenter.AddMoneyPresenterImpl;
import com.fenrorio.sdkui.ui.activities.BaseActivity;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.Constants2;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.views.AmountView;
import com.google.android.material.snackbar.Snackbar;

public class AddMoneyFragment extends Fragment implements AmountView {
    private AddMoneyPresenter presenter;
    private EditText amountField;
    /**
     * Read from the transaction_type argument in onCreate and passed unchanged to the presenter on
     * submit.
     */
    private String transactionType;
    /**
     * Balance sent on submit; set through displayAmount, and 0 until then or when the value does
     * not parse.
     */
    private double walletAmount = 0;
    private PaymentView callbacks;
    private View rootView;
    private TextView button500;
    private TextView button1000;
    private TextView button5000;
    /**
     * Holds the three quick-add buttons so that each click handler can restyle the other two.
     */
    private void bindButtons() {
        button500 = (TextView) rootView.findViewById(R.id.button_add_500);
        button1000 = (TextView) rootView.findViewById(R.id.button_add_1000);
        button5000 = (TextView) rootView.findViewById(R.id.button_add_5000);
    }

    /**
     * Requires the host to be a BaseActivity. The trimmed text goes to the presenter as a string;
     * this method does no parsing or range check.
     */
    private void submitAmount() {
            if (((BaseActivity) getActivity()).isNetworkAvailable(getActivity())) {
                String amount = amountField.getText().toString().trim();
                presenter.showAmountDetails(amount, transactionType, walletAmount);
            } else {
                showNetworkError();
            }
    }

    public AddMoneyFragment() {
        // Required empty public constructor
    }


    /**
     * Values are stored as arguments so they survive fragment re-creation; onCreate reads back
     * transaction_type.
     */
    public static AddMoneyFragment newInstance(String transactionType, String amount) {
        AddMoneyFragment fragment = new AddMoneyFragment();
        Bundle args = new Bundle();
        args.putString("transaction_type", transactionType);
        args.putString("wallet_balance", amount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Adds the given amount to the current field value, capped at Constants2.maxAmount. Unparseable
     * text shows a snackbar and then counts as 0. Example: field "1500" plus 1000 gives "2500", if
     * that is within the max.
     */
    private void addAmount(double amount) {
        String amountStr = amountField.getText().toString().trim();
        double defaultValue = 0;
        if (!TextUtils.isEmpty(amountStr)) {
            try {
                defaultValue = Double.parseDouble(amountStr);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                Snackbar.make(rootView, getString(R.string.valid_amount_msg), Snackbar.LENGTH_SHORT).show();
                amountField.requestFocus();
            }
        }

       // A non-positive amount changes nothing. If the field already holds exactly maxAmount, the
       // limit message shows and the field is left as is. Otherwise the sum is clamped, so a field
       // at maxAmount - 100 plus 500 becomes maxAmount.
       if(amount > 0) {
           amount += defaultValue;
           if (Double.compare(defaultValue, Constants2.maxAmount) == 0) {
               MessageUtils.showMessage(getActivity(), getString(R.string.msg_reached_wallet_limit), true);

           } else {
               if (amount > Constants2.maxAmount) {
                   amount = Constants2.maxAmount;
               }
               String amountToShow = UiUtils.formatAmount(amount);
               amountField.setText(amountToShow);
               // The cursor moves to the end so further typing appends to the formatted amount.
               amountField.setSelection(amountField.getText().length());
           }
       }
    }

    /**
     * The balance arrives as a string; a non-numeric value resets the balance to 0 and is logged
     * instead of thrown.
     */
    private void parseWalletAmount(Amount walletAmount) {
        try {
            this.walletAmount = Double.parseDouble(walletAmount.getValue());
        } catch (NumberFormatException ex) {
            this.walletAmount = 0;
            AppLogger.getInstance().logException("AddMoneyFragment$ NumberFormatException ", ex);
        }
    }


    /**
     * Hands off to the options screen through the host, with the type and amount supplied by the
     * presenter.
     */
    @Override
    public void updateLabels(String amount, String type) {
        callbacks.replaceFragment(AddMoneyOptionsFragment.newInstance(type, amount), 6);
    }

    @Override
    public void refresh() {
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows the presenter's message resource and puts focus back on the amount field for
     * correction.
     */
    @Override
    public void onIndexChanged(int message) {
        Snackbar.make(rootView, getString(message), Snackbar.LENGTH_SHORT).show();
        amountField.requestFocus();
    }

    @Override
    public void showProgressMessage(int message) {
        // Skipped once detached or finishing, since callbacks is null after onDetach and getString
        // needs an attached fragment.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            callbacks.setStatusMessage(false, getString(message));
        }
    }

    @Override
    public void displayAmount(Amount amount) {
        parseWalletAmount(amount);
    }

    @Override
    public void hideLoader() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()){
            callbacks.hideKeyboard();
        }
    }

    @Override
    public void showNetworkError() {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            MessageUtils.showMessage(getActivity(),getString(R.string.no_internet_connection),true);
        }
    }

    /**
     * Binds callbacks to the host Activity; a host that is not a PaymentView fails here with a
     * message rather than at first use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (PaymentView) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FragmentCallbacks");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            transactionType = getArguments().getString("transaction_type");
        }
    }
    /**
     * Time of the last accepted add-money tap, taken from elapsedRealtime, which wall-clock
     * changes do not affect.
     */
    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_money_new, container, false);
        amountField = (EditText) rootView.findViewById(R.id.amount_et);
        // A new presenter is made each time the view is created, with this fragment as its view
        // and the client for this Activity.
        presenter = new AddMoneyPresenterImpl(this, CitrusClient.getInstance(getActivity()));
        presenter.onAmountAccepted();
        bindButtons();
        // Each quick-add button adds its amount, then marks itself chosen with a transparent
        // background and white text and restores the other two to their normal drawables and black
        // text. For example, tapping 1000 after 500 gives the 500 button its left-edge drawable
        // again.
        rootView.findViewById(R.id.button_add_500).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmount(500.0);
                button500.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_white));
                button500.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

                // setBackground exists from API 16; setBackgroundDrawable covers older versions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    button1000.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal));
                    button5000.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_right));
                } else {
                    button1000.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal));
                    button5000.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_right));
                }
                button1000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
                button5000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
            }
        });
        rootView.findViewById(R.id.button_add_1000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmount(1000.0);
                button1000.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
                button1000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_white));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    button500.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_left));
                    button5000.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_right));
                } else {
                    button500.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_left));
                    button5000.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_right));
                }
                button500.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
                button5000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
            }
        });
        rootView.findViewById(R.id.button_add_5000).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 2000 to the field, under the same capping rules as the other buttons.
                addAmount(2000.0);
                button5000.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
                button5000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_white));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    button1000.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal));
                    button500.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_left));
                } else {
                    button1000.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal));
                    button500.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.add_money_button_normal_left));
                }
                button1000.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
                button500.setTextColor(ContextCompat.getColor(getActivity(),R.color.citrus_black));
            }
        });
        View add_money_button = rootView.findViewById(R.id.button_add_money);
        add_money_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                submitAmount();
            }
        });
        amountField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this submits on an Enter key-down event, or on IME Done
                // even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAmount();
                }
                // Returning false leaves the event unconsumed, so the editor still runs its
                // default handling, such as closing the keyboard on Done.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached host is not held; the guarded view methods check attachment
        // before they use it.
        callbacks = null ;
    } }
