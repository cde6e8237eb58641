/*
 * Shows a full-screen dialog of netbanking banks that the user can search and pick from.
 * onCreateView finds the views, starts the loading dots and asks the presenter to load banks for
 * the transaction type. When onMerchantOptionSelected delivers the merchant's options, the
 * netbanking list goes to the adapter, is sorted by name, and its initial letters feed the sticky
 * letter index. Search text filters the adapter, which calls back into onFiltered to re-sort and
 * re-index the visible subset. Tapping a row passes the chosen bank and the split-pay flag to the
 * target fragment and closes the dialog.
 */
package com.fenrorio.sdkui.ui.autoload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.NetbankingOption;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.contracts.PaymentView;
import com.fenrorio.sdkui.view.contract.BankListPresenter;
import com.fenrorio.sdkui.presenter.BankListPresenterImpl;
import com.fenrorio.sdkui.ui.adapters.BankListAdapter2;
import com.fenrorio.sdkui.ui.utils.AppLogger;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.RecyclerTouchListener;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.ui.widgets.StickyHeaderIndex;
import com.fenrorio.sdkui.views.MerchantOptionView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BankListDialogFragment extends DialogFragment implements MerchantOptionView, BankListAdapter2.BankFilterListener
{
    private BankListPresenter presenter;
    private BankListAdapter2 bankAdapter;

    private DilatingDotsProgressBar progressBar;

    private RelativeLayout bankListLayout;
    private ImageView dismissImage;
    private SearchView searchView;
    private StickyHeaderIndex stickyHeaderIndex;
    private RecyclerView bankRecyclerView;

    /**
     * Host activity seen as PaymentView; it is set in onAttach and cleared in onDetach, and the
     * guarded view callbacks check attachment before they use it.
     */
    private PaymentView fragmentListener;
    /**
     * Netbanking options from the last onMerchantOptionSelected call, sorted in place by
     * setupBankList.
     */
    private List<NetbankingOption> bankList;
    /**
     * Kept only when the fragment has no arguments; otherwise onCreate replaces it. Either way it
     * is the value passed to loadBankList.
     */
    private String transactionType = "trans_quick_pay";
    /**
     * Read from the arguments in onCreate and forwarded unchanged with the selected bank.
     */
    private boolean isSplitPay;

    private void setListeners()
    {
        // Uses bankRecyclerView, so setListeners must run after the view lookups in onCreateView.
        setupItemTouchListener();
        dismissImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hides the keyboard first and dismisses 200 ms later, which gives the soft
                // keyboard time to close before the dialog goes away.
                UiUtils.hideSoftInput(getActivity(), searchView.getWindowToken());
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dismiss();
                    }
                }, 200);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query)
            {
                // An emptied query takes focus away from the search box; clearFocus is posted so
                // that it runs after the current text-change callback has returned.
                if (TextUtils.isEmpty(query))
                {
                    searchView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            searchView.clearFocus();
                        }
                    });
                }

                // The filter result arrives later in onFiltered. A null adapter, meaning the banks
                // are not loaded yet, skips filtering, and a NullPointerException from the filter
                // is logged instead of crashing the dialog.
                try
                {
                    if (bankAdapter != null)
                    {
                        bankAdapter.getFilter().filter(query);
                    }
                }
                catch (NullPointerException e)
                {
                    AppLogger.getInstance().logException("NullPointerException", e);
                }


                // Returning true marks the query as handled, so the SearchView takes no default
                // action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {

                // Submitting applies the same filter as typing does, so the result matches the
                // last text change.
                try
                {
                    if (bankAdapter != null)
                    {
                        bankAdapter.getFilter().filter(query);
                    }
                }
                catch (NullPointerException e)
                {
                    AppLogger.getInstance().logException("NullPointerException", e);
                }


                return true;
            }
        });
    }

    /**
     * The values go into the arguments bundle so they survive re-creation of the fragment;
     * onCreate reads transaction_type and is_split_pay back from it.
     */
    public static BankListDialogFragment newInstance(String transactionType, String amount, boolean isSplitPay)
    {
        BankListDialogFragment fragment = new BankListDialogFragment();
        Bundle args = new Bundle();
        args.putString("transaction_type", transactionType);
        args.putString("add_money_amount", amount);
        args.putBoolean("is_split_pay", isSplitPay);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupBankList()
    {
        // The adapter reports filter results back to this fragment through BankFilterListener.
        bankAdapter = new BankListAdapter2(bankList, this);
        bankRecyclerView.setAdapter(bankAdapter);

        // The list is sorted before the index is built, so the index characters follow the same
        // name order. Case is ignored, so "hdfc" and "Axis" sort as Axis, then hdfc.
        Collections.sort(bankList, new BankNameComparator());
        stickyHeaderIndex.setDataSet(buildIndexCharacters(bankList));
        stickyHeaderIndex.setOnScrollListener(bankRecyclerView);
        // The list is shown, and the loading dots stop, only once bank data has arrived.
        bankListLayout.setVisibility(View.VISIBLE);
        progressBar.hideNow();
    }

    private void setupItemTouchListener()
    {
        bankRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                new RecyclerTouchListener.ClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        UiUtils.hideSoftInput(getActivity(),searchView.getWindowToken());
                        // The position is resolved through the adapter's getItem, not through
                        // bankList.
                        NetbankingOption option = ((BankListAdapter2) bankRecyclerView.getAdapter()).getItem(position);
                        // Precondition: the dialog was shown with a target fragment that
                        // implements BankListDialogCallback. Otherwise this cast throws
                        // ClassCastException, or a null target causes a NullPointerException on
                        // the next line.
                        BankListDialogCallback listener = (BankListDialogCallback)getTargetFragment();
                        listener.onBankSelected(option, isSplitPay);
                        BankListDialogFragment.this.dismiss();
                    }
                }));
    }

    /**
     * Builds one upper-cased first letter per option, in list order, for the sticky index; for
     * example ["axis", "Bank X"] gives ['A', 'B']. An empty list gives an empty array, and an
     * empty bank name throws StringIndexOutOfBoundsException at charAt(0).
     */
    private char[] buildIndexCharacters(List<NetbankingOption> targetList)
    {
        int i=0;

        char[] idx = new char[targetList.size()];
        for(NetbankingOption option : targetList)
        {
            idx[i] = Character.toUpperCase(option.getBankName().charAt(0));
            i++;
        }

        return idx;
    }

    @Override
    public void onMerchantOptionSelected(MerchantPaymentOption merchantPaymentOption)
    {
        // Only the netbanking part of the merchant options is used here.
        this.bankList = merchantPaymentOption.getNetbankingOptionList();
        setupBankList();
    }

    public void showKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is already
        // showing; SHOW_FORCED keeps a shown keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onFiltered(List<NetbankingOption> filteredList)
    {
        // Sorts the filtered subset in place and rebuilds the index from it, so the letters match
        // only the banks still shown; the sticky header view is then set invisible.
        Collections.sort(filteredList, new BankNameComparator());
        stickyHeaderIndex.setDataSet(buildIndexCharacters(filteredList));
        stickyHeaderIndex.getStickyHeaderIndex().getHeaderView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgressMessage(int messageResourceId)
    {
        // Presenter callbacks can arrive after the dialog is gone. This guard skips getString and
        // the host listener once the fragment is detached or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded())
        {
            return;
        }
        fragmentListener.setStatusMessage(false, getString(messageResourceId));
    }

    @Override
    public void hideLoader()
    {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded())
        {
            return;
        }
        fragmentListener.hideKeyboard();
    }

    @Override
    public void showNetworkError()
    {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded())
        {
            return;
        }
        MessageUtils.showMessage(getActivity(), getString(R.string.no_internet_connection), true);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement PaymentView; any other host fails with a
        // RuntimeException as soon as the fragment attaches.
        if (context instanceof PaymentView)
        {
            fragmentListener = (PaymentView) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay in place: the quick-pay transaction type and
        // isSplitPay false.
        if (getArguments() != null)
        {
            transactionType = getArguments().getString("transaction_type");
            isSplitPay = getArguments().getBoolean("is_split_pay");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_bank_list, container, false);

        try
        {
            // requestFeature must run before the dialog's content is set; if the window refuses,
            // the failure is only logged and the dialog keeps its title area.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            AppLogger.getInstance().logException("DialogLayoutException", e);
        }

        // A new presenter, bound to this view, is created each time the view is built.
        presenter = new BankListPresenterImpl(this, CitrusClient.getInstance(getActivity()));

        bankRecyclerView = (RecyclerView) rootView.findViewById(R.id.enabled_bank_recycler_view);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchView = (SearchView) rootView.findViewById(R.id.bank_filter_search_view);
        dismissImage = (ImageView) rootView.findViewById(R.id.img_dismiss_dialog);

        stickyHeaderIndex = (StickyHeaderIndex) rootView.findViewById(R.id.sticky_index_container);

        bankListLayout = (RelativeLayout) rootView.findViewById(R.id.layout_get_bank_list);
        progressBar = (DilatingDotsProgressBar) rootView.findViewById(R.id.progress_get_bank_list);
        // The dots keep running until setupBankList hides them after the banks arrive.
        progressBar.showNow();

        setListeners();

        // Results are handled in onMerchantOptionSelected, which needs the views found above.
        presenter.loadBankList(transactionType);

        Handler handler = new Handler(Looper.myLooper());
        // After 300 ms the search box is expanded and the keyboard opened; the guard skips this if
        // the fragment was removed during the delay.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (getActivity() == null || !isAdded())
                {
                    return;
                }
                searchView.setIconifiedByDefault(false);
                showKeyboard();
            }
        }, 300);

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the host activity is no longer referenced after detach.
        fragmentListener = null;

    }

    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // Stretches the dialog window to fill the screen on every resume; any failure is only
            // logged.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        catch (Exception e)
        {
            AppLogger.getInstance().logException("DialogException", e);
        }
    }

    /**
     * Casts both items to NetbankingOption and compares their bank names ignoring case; a null
     * bank name throws NullPointerException.
     */
    private class BankNameComparator implements Comparator
    {

        public int compareBankNames(NetbankingOption firstBank, NetbankingOption secondBank)
        {
            String firstBankName = firstBank.getBankName();
            String secondBankName = secondBank.getBankName();

            return firstBankName.compareToIgnoreCase(secondBankName);
        }
        @Override
        public int compare(Object first, Object second)
        {
            return compareBankNames((NetbankingOption) first, (NetbankingOption) second);
        }
    }

    /**
     * Implemented by the target fragment to receive the chosen bank together with the split-pay
     * flag that was given to newInstance.
     */
    public interface BankListDialogCallback {
        void onBankSelected(NetbankingOption option, boolean isSplitPay);
    }
}
