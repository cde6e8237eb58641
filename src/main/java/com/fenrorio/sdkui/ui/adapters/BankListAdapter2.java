/*
 * Shows netbanking options in a RecyclerView, one bank name per row, and filters them by name
 * prefix. Two list fields work together: allBanks is what the filter searches, and banks is what
 * rows are read from. BankFilter computes matches in performFiltering, then publishResults swaps
 * banks, passes the new list to the BankFilterListener and refreshes every row. Both fields start
 * as the same list given to the constructor.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.payment.NetbankingOption;
import com.fenrorio.sdkui.R;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter2 extends RecyclerView.Adapter<BankListAdapter2.BankViewHolder> implements Filterable {

    /**
     * Rows currently shown; replaced by each published filter result, so getItem, getItemCount and
     * onBindViewHolder all index into the filtered list.
     */
    private List<NetbankingOption> banks;
    /**
     * Source list for filtering; it is only assigned in the constructor, so an empty query brings
     * back every bank.
     */
    private List<NetbankingOption> allBanks;
    BankFilterListener filterListener;
    private final BankFilter filter;

    public BankListAdapter2(List<NetbankingOption> banks, BankFilterListener listener) {
        this.banks = banks;
        this.filterListener = listener;
        // Created once and returned by every getFilter call, so successive queries share one
        // filter instance.
        this.filter = new BankFilter(this, filterListener);
        this.allBanks = banks;

    }

    public interface BankFilterListener {
        void onFiltered(List<NetbankingOption> filtered);
    }

    /**
     * Position refers to the current filtered list, not to allBanks.
     */
    public NetbankingOption getItem(int position) {
        return banks.get(position);
    }
    @Override
    public Filter getFilter() {
        return filter;
    }
    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_row_details, parent, false);
        return new BankViewHolder(view);
    }
    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {

            NetbankingOption netbankingOption = banks.get(position);

            holder.bankName.setText(netbankingOption.getBankName());

    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    static class BankViewHolder extends  RecyclerView.ViewHolder {
        TextView bankName;
        BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }

    private class BankFilter extends Filter {

        BankFilterListener listener;

        private BankFilter(BankListAdapter2 customBankListAdapter, BankFilterListener listener) {
            this.listener = listener;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final FilterResults oReturn = new FilterResults();
            // A non-empty query keeps banks whose lower-cased name starts with the lower-cased,
            // trimmed query; e.g. "ax" matches "Axis Bank" but not "Maxx Bank". A query of only
            // spaces passes this check, trims to empty and matches every bank. An empty query
            // returns allBanks itself.
            if (constraint.length() > 0) {
                List<NetbankingOption> filteredBankList = new ArrayList<>();
                synchronized (this) {
                    String filterString = constraint.toString().toLowerCase().trim();
                    for (NetbankingOption bank : allBanks) {
                        if ((bank.getBankName().toLowerCase())
                                .startsWith(filterString)) {
                            filteredBankList.add(bank);
                        }
                    }


                }
                System.out.println("Count Number " + filteredBankList.size());
                oReturn.values = filteredBankList;
                oReturn.count = filteredBankList.size();
            } else {
                oReturn.count = allBanks.size();
                oReturn.values = allBanks;
            }
            return oReturn;
        }

        /**
         * Filter runs this on the main thread after performFiltering, so banks is swapped there
         * before notifyDataSetChanged redraws the rows; the listener receives the same list the
         * adapter now shows.
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            System.out.println("Count Number 2 " + ((List<NetbankingOption>) results.values).size());
            banks = ((List<NetbankingOption>) results.values);
            listener.onFiltered(((List<NetbankingOption>) results.values));
            notifyDataSetChanged();
        }
    }
}
