/*
 * Lists a customer's addresses as single-choice rows, optionally followed by a footer row that
 * asks the listener to add an address. The constructor finds the first address flagged selected
 * and remembers its index. Tapping an address calls onChoose. For an address inside the delivery
 * area, onChoose moves the selection flag from the old row to the new one and tells the listener.
 * For an address outside the area, it shows a confirmation dialog. Choosing proceed resets the
 * stored pass and outlet preferences, sets the new address, clears the cart and restarts the main
 * activity. onChoose and onDelete both use the context captured in onCreateViewHolder, so a row
 * must be created before either can run.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CustomerChooseAddressRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = LogUtils.makeLogTag(CustomerChooseAddressRecycleAdapter.class);

    private List<Address> addresses;
    private CustomerChooseAddressRecycleAdapterListener listener;
    private Context context;
    /**
     * Index of the selected row, or -1 when no address is flagged selected.
     */
    private int position_selected = -1;
    /**
     * When true, one extra footer row is added after the addresses.
     */
    private boolean showAddAddress;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;


    public CustomerChooseAddressRecycleAdapter(List<Address> addresses, CustomerChooseAddressRecycleAdapterListener listner, boolean showAddAddress) {
        this.addresses = addresses;
        this.listener = listner;
        this.showAddAddress = showAddAddress;
        // Only the first flagged address counts. With flags [false, true, true], position_selected
        // becomes 1. The list must be non-null here because it is iterated directly.
        int position = 0;
        for (Address address : addresses) {
            if (address.isSelected()) {
                position_selected = position;
                break;
            }
            position++;
        }
    }

    @Override
    public int getItemCount() {
        // With 3 addresses and the footer on, there are 4 rows. With the footer off there are 3.
        if (addresses == null) {
            return 0;
        } else if (showAddAddress) {
            return addresses.size() + 1;
        } else {
            return addresses.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any index past the last address gets view type 1, which is TYPE_FOOTER. With 3
        // addresses, index 3 is the footer.
        if (position >= addresses.size()) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int position) {
        if (viewHolder1 instanceof ViewHolder) {
            Address address = addresses.get(position);
            ViewHolder viewHolder = (ViewHolder) viewHolder1;
            // The title is cleared first so a recycled row never shows the previous address's
            // text.
            viewHolder.text_title.setText("");
            // The type is matched ignoring case: "home" or "work" get their own icons, and a null
            // or any other type gets the place marker.
            if (address.getAddress_type() != null) {
                if (address.getAddress_type().equalsIgnoreCase("home")) {
                    viewHolder.image_type.setImageResource(R.drawable.ic_home_white_48dp);

                } else if (address.getAddress_type().equalsIgnoreCase("work")) {
                    viewHolder.image_type.setImageResource(R.drawable.ic_work_white_48dp);
                } else {
                    viewHolder.image_type.setImageResource(R.drawable.ic_place_marker);

                }

            } else {
                viewHolder.image_type.setImageResource(R.drawable.ic_place_marker);
            }
            viewHolder.container.setClickable(true);

            // The click handler captures the position passed to this bind and uses it for
            // onChoose.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onChoose(position);

                }
            });
            viewHolder.button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.verbose(TAG, " Delete Clicked");

                    onDelete(position);
                }
            });

            // The radio state follows each address's own isSelected flag, not position_selected.
            if (address.isSelected()) {
                viewHolder.button_checkbox.setChecked(true);
                LogUtils.verbose("TAG", position + " is selected");
            } else {
                viewHolder.button_checkbox.setChecked(false);
            }

            // Home and work lines get an uppercase prefix. Without an address line, the formatted
            // landmark is used with every ", ," removed, so "A, , B" becomes "A B".
            if (address.getAddress_line() != null) {
                if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")) {
                    viewHolder.text_title.setText("HOME - " + address.getAddress_line());
                } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")) {
                    viewHolder.text_title.setText("WORK - " + address.getAddress_line());
                } else {
                    viewHolder.text_title.setText(address.getAddress_line());
                }
            } else {
                viewHolder.text_title.setText(address.getFormatted_landmark() != null ? address.getFormatted_landmark().replaceAll(", ,", "") : "");
            }
            // The subtitle is reset and then filled from the formatted locality with the same ",
            // ," removal.
            viewHolder.text_subtitle.setText("");
            if (address.getFormatted_locality() != null)
                viewHolder.text_subtitle.setText((address.getFormatted_locality() != null ? address.getFormatted_locality().replaceAll(", ,", "") : ""));

            // The first address cannot be deleted for take-away or dine-in outlets
            if ((OutletUtils.isIsTakeAway() || OutletUtils.isIsDineIn()) && position == 0) {
                viewHolder.button_delete.setVisibility(View.GONE);
            } else {
                // The subtitle is only made visible in this branch.
                viewHolder.button_delete.setVisibility(View.VISIBLE);
                viewHolder.text_subtitle.setVisibility(View.VISIBLE);
            }

        } else if (viewHolder1 instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) viewHolder1;
            // The footer only forwards the tap to the listener's onAddAddress.
            viewHolder.linear_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddAddress();
                }
            });

        }
    }

    /**
     * Chooses the address at the given index. An address outside the delivery area leads to a
     * confirm-and-reset flow, and any other address becomes the selection.
     */
    public void onChoose(int position) {
        Address address = addresses.get(position);
        if (!address.isIn_delivery_area()) {

            String area = context.getString(R.string.msg_current_delivery_area);

            // Shows the address currently held by AddressUtil, or an empty string when there is
            // none or it has no address line.
            String formatted_add = AddressUtil.getAddress() != null && AddressUtil.getAddress().getAddress_line() != null ? AddressUtil.getAddress().getAddress_line() : "";
            String msg = context.getString(R.string.msg_change_delivery_area);

            SpannableStringBuilder areaSpannable = new SpannableStringBuilder(area + "\n\n" + formatted_add);

            // The typefaces are used only for their style bits, which become the StyleSpans below.
            // The font faces themselves are not applied to the text.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
            Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Italic"));
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Light"));

            StyleSpan COUPONCodeBoldSpan = new StyleSpan(typeface.getStyle());
            StyleSpan COUPONTypeBoldSpan = new StyleSpan(typeface1.getStyle());
            StyleSpan TCBoldSpan = new StyleSpan(typeface2.getStyle());

            // The first span covers just the label, from 0 to area.length().
            areaSpannable.setSpan(COUPONCodeBoldSpan, 0, area.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The offsets count from the label plus both newlines. With a 10-character
            // label and a 3-character address, the text is 15 long and this span covers indices 12
            // to 14.
            areaSpannable.setSpan(COUPONTypeBoldSpan, area.length() + 2, area.length() + 2 + formatted_add.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The message starts with a newline so it sits below the title, and its span covers
            // the whole text, newline included.
            SpannableStringBuilder msgSpan = new SpannableStringBuilder("\n" + msg);
            msgSpan.setSpan(TCBoldSpan, 0, msgSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            new AlertDialogBox.Builder().setTitle(areaSpannable).setMessage(msgSpan).
                    setTextNegativeAction(context.getString(R.string.button_text_cancel)).
                    setTextPositiveAction(context.getString(R.string.button_proceed)).
                    setCancelable(Boolean.TRUE).
                    setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {

                            // If purchased passes are stored, the first pass's product id becomes
                            // the pass in the cart. Otherwise that id is set to 0.
                            List<Pass> localPassList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null);
                            if (localPassList != null && localPassList.size() > 0) {
                                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", localPassList.get(0).getProduct_id());
                            } else {
                                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0);
                            }

                            // Clears the stored outlet and sets the cart-update message flag to
                            // "false" before the address changes.
                            AppSettings.setValue(context, "PREF_SOUTLET", "");
                            AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");

                            // The new address is stored before the cart is cleared, and both
                            // happen before navigation.
                            AddressUtil.setAddress(address);
                            CartUtils.clearCart(context);

                            // After 300 ms, the main activity opens on the home fragment with all
                            // stacked activities cleared.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment");
                                }
                            }, 300);
                        }
                    }).setMessageTextFont("Regular").
                    setTitleTextFont("Regular").
                    setNegativeActionButtonFont("Bold").
                    setPositiveActionButtonFont("Bold").
                    buildDialog(context);

        } else {
            LogUtils.verbose(TAG, " Selected address " + address.getId());

            // position_selected still holds the old index until the assignment below. The
            // notify here redraws the chosen row, and the one in the if redraws the previous row.
            address.setIsSelected(true);
            notifyItemChanged(position);
            // The old row is cleared only when it differs from the new one, exists (not -1) and is
            // still within the list. This avoids clearing the row just chosen and stops a stale
            // index from indexing past a list that has shrunk.
            if (position_selected != position && position_selected >= 0 && position_selected < addresses.size()) {

                addresses.get(position_selected).setIsSelected(false);
                notifyItemChanged(position_selected);
            }
            position_selected = position;
            // The listener is told only about in-area choices. The out-of-area path never calls
            // onAddressChoosed.
            listener.onAddressChoosed(addresses.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rebinds context to the parent's context. Both view holders read it for fonts, and
        // onChoose and onDelete read it for strings, assets and dialogs.
        context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.list_item_customer_choose_address, viewGroup, false);
                return new ViewHolder(view);

            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.layout_footer_add_address, viewGroup, false);

                return new FooterViewHolder(view);

        }

        return null;
    }

    /**
     * Shows a yes/no dialog. Only "yes" passes the address at the given index to onAddressDeleted.
     */
    public void onDelete(final int position) {
        new AlertDialogBox.Builder().setTitle(context.getString(R.string.msg_delete_address)).setTextNegativeAction(context.getString(R.string.button_no)).setTextPositiveAction(context.getString(R.string.button_yes)).
                setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        // If the lookup or the listener throws, the exception is printed and the
                        // dialog action ends without failing.
                        try {
                            listener.onAddressDeleted(addresses.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).
                setTitleTextFont("Regular").
                setNegativeActionButtonFont("Bold").
                setPositiveActionButtonFont("Bold").buildDialog(context);

    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it follows the row's position rather than the address
        // itself.
        return position;
    }


    /**
     * Implemented by the host, which receives deletions, in-area choices and footer taps from this
     * adapter.
     */
    public interface CustomerChooseAddressRecycleAdapterListener {

        public void onAddressDeleted(Address address);

        public void onAddressChoosed(Address address);

        public void onAddressEdited(Address address);

        public void onAddAddress();
    }

    /**
     * The footer row: a tappable container and a bold label, styled with the adapter's context.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear_footer;
        private TextView text_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            linear_footer = (LinearLayout) Util.genericView(itemView, R.id.linear_footer);
            text_footer = (TextView) Util.genericView(itemView, R.id.text_footer);
            FontUtils.setCustomFont(context, text_footer, "Bold");


        }
    }

    /**
     * An address row with a radio button, delete button, icon, title and subtitle. Fonts come from
     * the adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton button_checkbox;
        Button button_delete;
        TextView text_title;
        TextView text_subtitle;
        ConstraintLayout container;
        TextView text_outside_area_address;
        ImageView image_type;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (ConstraintLayout) Util.genericView(itemView, R.id.constraint_container);
            text_title = (TextView) Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.text_title);
            button_delete = (Button) Util.genericView(itemView, R.id.button_delete);
            button_checkbox = (RadioButton) Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.button_checkbox);
            text_subtitle = (TextView) Util.genericView(itemView, R.id.text_subtitle);
            text_outside_area_address = (TextView) Util.genericView(itemView, R.id.text_outside_area_address);
            image_type = (ImageView) Util.genericView(itemView, R.id.image_type);

            FontUtils.setCustomFont(context,text_title, "Bold");
            FontUtils.setCustomFont(context,text_subtitle, "Regular");
            FontUtils.setCustomFont(context,text_outside_area_address, "Italic");


        }
    }


}
