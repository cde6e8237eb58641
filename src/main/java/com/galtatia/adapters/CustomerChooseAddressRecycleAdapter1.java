/*
 * Shows the customer's saved addresses as rows, each with a type icon, a bold title, a locality
 * subtitle, and edit and delete buttons. An edit tap goes straight to the host activity. A delete
 * tap first shows a yes/no dialog and reaches the host only on a positive answer. The context is
 * captured in onCreateViewHolder and then used by the ViewHolder constructor and by both click
 * paths, so those paths work only after at least one row has been created.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.activities.CustomerChooseAddressListActivity;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CustomerChooseAddressRecycleAdapter1 extends RecyclerView.Adapter<CustomerChooseAddressRecycleAdapter1.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressRecycleAdapter1.class);

    /**
     * Stays null until onCreateViewHolder assigns it from the parent view; onDelete, onEdit and
     * ViewHolder construction all read it afterwards.
     */
    private Context context;

    private LayoutInflater layoutInflater;

    private int oldposition = -1;


    /**
     * Held by reference, not copied, so the constructor's selection flag and the locality cleanup
     * in onBindViewHolder write into the caller's Address objects.
     */
    private List<Address> addresses;

    // data is passed into the constructor
    public CustomerChooseAddressRecycleAdapter1(List<Address> addresses, Address selectedAddress) {
        this.addresses = addresses;
        // Only the first address is flagged as selected; an empty list is left as it is.
        if (addresses.size() > 0)
            addresses.get(0).setIsSelected(true);
    }


    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is treated as an empty one, giving zero rows.
        if (addresses == null) return 0;
        return addresses.size();
    }


    public void onDelete(final int position) {
        // Nothing is removed here; the dialog only asks for confirmation, and a negative answer
        // calls nothing in this adapter.
        new AlertDialogBox.Builder()
                .setTitle(context.getString(R.string.msg_delete_address))
                .setTextNegativeAction(context.getString(R.string.button_no))
                .setTextPositiveAction(context.getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        ((CustomerChooseAddressListActivity) context).onAddressDeleted(addresses.get(position));
                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(context);

    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ConstraintLayout container;
        TextView text_title;
        TextView text_subtitle;
        Button button_edit;
        Button button_delete;
        ImageView image_type;


        public ViewHolder(View view) {
            super(view);

            container = Util.genericView(view, R.id.constraint_container);
            text_title = Util.genericView(view, com.galtatia.mealfulwraps.R.id.text_title);
            button_delete = Util.genericView(view, R.id.button_delete);
            button_edit = Util.genericView(view, R.id.button_edit);
            text_subtitle = Util.genericView(view, R.id.text_subtitle);
            image_type = Util.genericView(view, R.id.image_type);

            // Uses the outer context field, which onCreateViewHolder assigns just before it
            // constructs this holder.
            FontUtils.setCustomFont(context, text_title, "Bold");
            FontUtils.setCustomFont(context, text_subtitle, "Regular");

        }
    }


    /**
     * Editing needs no confirmation and has the same host-activity cast requirement as deletion.
     */
    public void onEdit(int position) {
        ((CustomerChooseAddressListActivity) context).onAddressEdited(addresses.get(position));
    }


    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders keep their old title, so it is cleared before the row's own text is
        // chosen below.
        holder.text_title.setText("");


        // Both listeners capture the position passed to this bind call and use it later to index
        // the list.
        holder.button_edit.setOnClickListener(view -> {
            LogUtils.verbose(TAG, " Edit Clicked");
            onEdit(position);
        });

        holder.button_delete.setOnClickListener(view -> {
            LogUtils.verbose(TAG, " Delete Clicked");
            onDelete(position);
        });

        Address address = addresses.get(position);
        LogUtils.verbose(TAG, " Address ID " + address.getId());



        // A null type gets the take-away icon, while a non-null type other than home or work
        // (matched case-insensitively) gets the generic icon.
        if(address.getAddress_type()!=null) {
            if (address.getAddress_type().equalsIgnoreCase("home")) {
                holder.image_type.setImageResource(R.drawable.ic_home_new);
            } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                holder.image_type.setImageResource(R.drawable.ic_bag_new);
            } else {
                holder.image_type.setImageResource(R.drawable.ic_other_addr);
            }
        } else {
            holder.image_type.setImageResource(R.drawable.ic_take_away_new);
        }


        // The prefix is "Home | ", "Work | " or "Others | ", and the bold span covers the whole
        // string, prefix and address line alike.
        if(address.getAddress_line() != null) {
            SpannableString spannableString;
            if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")) {
                spannableString = new SpannableString("Home | "+address.getAddress_line());
                StyleSpan bss = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bss, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")) {
                spannableString = new SpannableString("Work | "+address.getAddress_line());
                StyleSpan bss = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bss, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString = new SpannableString("Others | "+address.getAddress_line());
                StyleSpan bss = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bss, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.text_title.setText(spannableString);
        } else {
            // Without an address line, the landmark is used with each ", ," removed, so "A, , B"
            // becomes "A B"; a null landmark shows nothing.
            holder.text_title.setText(address.getFormatted_landmark() != null ? address.getFormatted_landmark().replaceAll(", ,", "") : "");
        }

        if(address.getFormatted_locality()!=null) {
            // The cleaned locality is stored back into the Address, so the same cleanup runs again
            // on every later bind of this row.
            address.setFormatted_locality(address.getFormatted_locality().replaceAll(", ,", ""));
            holder.text_subtitle.setText(address.getFormatted_locality() != null ? address.getFormatted_locality() : "");
        } else {
            holder.text_subtitle.setText("");
        }

    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be captured before the ViewHolder is built, because the holder's
        // constructor sets fonts with it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_addreess, parent, false);

        return new ViewHolder(view);
    }


}
