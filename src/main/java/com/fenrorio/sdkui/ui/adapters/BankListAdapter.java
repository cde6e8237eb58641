/*
 * Shows a list of banks followed by one extra "view more" row, and keeps a single selected
 * position. Tapping a bank row stores its position, passes the BankCID to the listener and rebinds
 * every row, so the highlight moves to the new row. Tapping the view-more row only calls
 * onViewMoreClicked. Each bank icon loads asynchronously, and the bound bank is stored as the name
 * view's tag so that a late icon is dropped if the holder has been recycled.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretia.sdk.BankCID;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.ui.utils.UiUtils;

import java.util.ArrayList;

public class BankListAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final BankSelectionListener listener;
    private final ArrayList<BankCID> bankList;
    /**
     * -1 means nothing is selected. Only the holder's onClick changes it, and never to the
     * view-more position.
     */
    private int selectedPosition = -1;

    public BankListAdapter(Context context, ArrayList<BankCID> bankList, BankSelectionListener listener) {
        this.context = context;
        // The list is kept as passed, not copied, so getItemCount and onClick read its current
        // contents.
        this.bankList = bankList;
        this.listener = listener;
    }


    public BankViewHolder createBankViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.static_bank_item, parent, false);
        return new BankViewHolder(view);
    }

    public void bindBankView(final BankViewHolder holder, int position) {
        // The extra item after the banks is the "view more" entry
        if (position >= bankList.size()) {
            holder.viewMore.setVisibility(View.VISIBLE);
            holder.bankName.setVisibility(View.GONE);
            holder.viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewMoreClicked();
                }
            });
        } else {
            holder.viewMore.setVisibility(View.GONE);
            holder.bankName.setVisibility(View.VISIBLE);

            // A new selector drawable is built on each bind. Its look depends on the selected
            // state set on the next line.
            holder.bankItemLayout.setBackgroundDrawable(
                    UiUtils.createSelectorDrawable(context,
                            androidx.core.content.ContextCompat.getColor(context, R.color.light_gray)));
            // Only the row at selectedPosition is drawn selected. Example: after tapping position
            // 2, notifyDataSetChanged rebinds all rows and only row 2 keeps the selected state.
            holder.bankItemLayout.setSelected(position == selectedPosition);
            holder.bankName.setText(UiUtils.getBankCode(bankList.get(holder.getAdapterPosition())
                    .getName()));
            final BankCID boundBank = bankList.get(holder.getAdapterPosition());
            // The tag holds the exact BankCID instance. The callbacks below compare it by identity
            // and return early once the holder has been rebound to another bank.
            holder.bankName.setTag(boundBank);
            AssetDownloadManager.getInstance().loadBankIcon(bankList.get(holder.getAdapterPosition()).getCID(), new BitmapCallback() {
                @Override
                public void onFallbackBitmap(final Bitmap fallbackBitmap) {
                    if (holder.bankName.getTag() != boundBank) {
                        return;
                    }
                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), fallbackBitmap);
                    holder.bankName.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }

                @Override
                public void onBitmapLoaded(final Bitmap originalBitmap) {
                    if (holder.bankName.getTag() != boundBank) {
                        return;
                    }
                    BitmapDrawable icon = new BitmapDrawable(context.getResources(), originalBitmap);
                    holder.bankName.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the view-more row. Five banks give six items, with position 5 as view
        // more; an empty list shows only the view-more row.
        return bankList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindBankView((BankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBankViewHolder(parent, viewType);
    }

    public interface BankSelectionListener {
        void onBankSelected(BankCID bankCID);

        void onViewMoreClicked();
    }

    class BankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView bankName;
        TextView viewMore;
        RelativeLayout bankItemLayout;

        BankViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.wallet_netbank_sbi);
            viewMore = (TextView) itemView.findViewById(R.id.view_more_bank);
            bankItemLayout = (RelativeLayout) itemView.findViewById(R.id.static_bank_item_layout);
            // Only the item layout takes clicks; the view-more text has its own listener, set in
            // bindBankView.
            bankItemLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Ignores clicks on a holder with no adapter position and on the view-more position,
            // since either would fall outside bankList.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < bankList.size()) {
                selectedPosition = getAdapterPosition();
                listener.onBankSelected(bankList.get(selectedPosition));
                // Every row is rebound so that the previously selected row loses its highlight.
                notifyDataSetChanged();
            }
        }
    }
}
