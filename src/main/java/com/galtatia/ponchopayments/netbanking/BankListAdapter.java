/*
 * Adapts a list of ResolveInfo entries into rows showing each entry's icon and label, loaded
 * through the package manager, and reports a tapped row's entry to a BankSelectListener. getView
 * recycles rows through a ViewHolder kept in each row's tag, and it stores the row position in the
 * selector layout's tag, which onClick reads back to look up the entry.
 */
package com.galtatia.ponchopayments.netbanking;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.ponchopayments.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Entries in display order; a row's position indexes straight into this list.
     */
    private List<ResolveInfo> resolveInfos;
    private Context context;
    /**
     * This field and viewHolder hold whatever getView bound most recently and are overwritten on
     * every call.
     */
    private ResolveInfo selectedResolveInfo;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;
    private BankSelectListener listener;

    public BankListAdapter(Context context, List<ResolveInfo> resolveInfos, BankSelectListener listener) {
        this.context = context;
        this.resolveInfos = resolveInfos;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ResolveInfo getItem(int position) {
        return resolveInfos.get(position);
    }

    @Override
    public int getCount() {
        return resolveInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entry itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated and its view
        // lookups are cached once in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_netbanking_bank, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        selectedResolveInfo = getItem(position);

        viewHolder.bankIcon.setImageDrawable(selectedResolveInfo.loadIcon(context.getPackageManager()));
        viewHolder.titleText.setText(selectedResolveInfo.loadLabel(context.getPackageManager()));
        viewHolder.titleText.setAllCaps(false);

        // onClick recovers the position from this tag through toString and parseInt, for example
        // tag 3 becomes "3" and then 3.
        viewHolder.selectorLayout.setTag(position);
        viewHolder.selectorLayout.setOnClickListener(this);
        viewHolder.tickIcon.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        viewHolder.tickIcon.setVisibility(View.GONE);
        int index = Integer.parseInt(view.getTag().toString());
        listener.onBankSelected(getItem(index));
    }

    public interface BankSelectListener {
        void onBankSelected(ResolveInfo selectedItem);
    }

    static class ViewHolder {
        ImageView bankIcon;
        ImageView tickIcon;
        TextView titleText;
        RelativeLayout selectorLayout;

        public ViewHolder(View itemView) {
            bankIcon = (ImageView) itemView.findViewById(R.id.image_bank);
            tickIcon = (ImageView) itemView.findViewById(R.id.image_tick);
            titleText = (TextView) itemView.findViewById(R.id.text_title);
            selectorLayout = (RelativeLayout) itemView.findViewById(R.id.linear_selector);
        }
    }
}
