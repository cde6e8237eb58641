/*
 * Lists saved customer addresses and lets the user pick one, styled dark or light according to the
 * inside flag. Tapping a row calls onChoose. An address in the delivery area becomes the only
 * selected row and is passed to the listener. An address outside the area opens a confirmation
 * dialog instead, which resets the pass in cart and the saved outlet, stores the address, clears
 * the cart and reopens the main activity. onDelete only confirms and hands the address to the
 * listener. position_selected holds the index of the row currently selected.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Address;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddressInsideOutsideRecycleAdapter extends RecyclerView.Adapter<AddressInsideOutsideRecycleAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(AddressInsideOutsideRecycleAdapter.class);
    private List<Address> addresses;
    /**
     * -1 means no row is selected. The constructor sets it to the first address flagged as
     * selected and ignores any later ones; flags [false, true, true] give 1.
     */
    private int position_selected = -1;
    private AddressInteractionListener listener;
    private Context context;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Sent as the previous screen in every click event this adapter logs.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Chooses the dark or light styling in onCreateViewHolder, and whether the radio button stays
     * enabled.
     */
    boolean inside = false;

    /**
     * The listener must be a Fragment that is attached, because its context is read here; a
     * non-Fragment listener throws ClassCastException. addresses must be non-null here, since the
     * loop iterates it, even though getItemCount accepts null.
     */
    public AddressInsideOutsideRecycleAdapter(List<Address> addresses, AddressInteractionListener listener, boolean inside) {
        this.inside = inside;
        this.context = ((Fragment) listener).getContext();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        this.addresses = addresses;
        this.listener = listener;
        int count = 0;
        for (Address address : addresses) {
            if (address.isSelected()) {
                position_selected = count;
                break;
            }
            count++;
        }
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    /**
     * position indexes addresses. An outside-area address changes neither the selection nor the
     * listener until the user confirms the dialog.
     */
    public void onChoose(final int position) {
        Address address = addresses.get(position);

        if (!address.isIn_delivery_area()) {
            // The dialog title names the outlet currently saved, for example "Outside" followed by
            // that outlet's name.
            String title = "Outside " + Util.getSavedOutlet(context).getName();

            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, context.getString(R.string.saved_address_outside_delivery_area), context.getString(R.string.saved_address_option), -1, new WeakReference<Context>(context));

            new AlertDialogBox.Builder().
                    setTitle(title).
                    setMessage("\n" + context.getString(R.string.msg_outside_area_address)).
                    setTextNegativeAction(context.getString(R.string.button_text_cancel)).
                    setTextPositiveAction(context.getString(R.string.button_proceed)).
                    setCancelable(Boolean.TRUE).
                    setAlertDialogSingleActionListener(() -> {

                        // On confirm, the pass in cart becomes the product id of the first stored
                        // purchased pass, or 0 when none is stored.
                        List<Pass> purchasedPassList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null);
                        if (purchasedPassList != null && purchasedPassList.size() > 0) {
                            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPassList.get(0).getProduct_id());
                        } else
                            SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0);

                        // The saved outlet is blanked and the cart-update message flag is turned
                        // off before the chosen address is stored and the cart is cleared.
                        AppSettings.setValue(context, "PREF_SOUTLET", "");
                        AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false");
                        AddressUtil.setAddress(address);
                        CartUtils.clearCart(context);

                        // Waits 300 ms, then opens the main activity on "homefragment" and clears
                        // the activity stack.
                        new Handler().postDelayed(() -> Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment"), 300);
                    }).
                    setMessageTextFont(FontUtils.getFontPath("Regular")).
                    setTitleTextFont(FontUtils.getFontPath("Bold")).
                    setNegativeActionButtonFont(FontUtils.getFontPath("Bold")).
                    setPositiveActionButtonFont(FontUtils.getFontPath("Bold")).
                    buildDialog(context);

        } else {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, context.getString(R.string.saved_address_inside_delivery_area), context.getString(R.string.saved_address_option), -1, new WeakReference<Context>(context));


            LogUtils.verbose(TAG, " Selected address " + address.getId());
            // The new row is marked first. The old row is cleared only if it differs and its index
            // is still inside the list, which may have shrunk since it was recorded. With old 2
            // and a tap on 0, rows 0 and 2 both rebind and position_selected becomes 0.
            address.setIsSelected(true);
            notifyItemChanged(position);

            if (position_selected != position && position_selected >= 0 && position_selected < addresses.size()) {
                addresses.get(position_selected).setIsSelected(false);
                notifyItemChanged(position_selected);
            }

            position_selected = position;
            // The listener is notified even when the tapped row was already selected.
            listener.onAddressChoosed(addresses.get(position));

        }
    }

    /**
     * The adapter does not remove the row itself. Only the positive action reaches the listener,
     * and any exception from a stale position or from the listener is caught and printed.
     */
    public void onDelete(final int position) {
        new AlertDialogBox.Builder().setTitle(context.getString(R.string.msg_delete_address)).
                setTextNegativeAction(context.getString(R.string.button_no)).
                setTextPositiveAction(context.getString(R.string.button_yes)).
                setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Icon by address type: "home" and "work" match case-insensitively, any other type gets
        // the other icon, and a null type gets the take-away icon.
        Address address = addresses.get(position);

        holder.text_title.setText("");
        if (address.getAddress_type() != null) {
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

        holder.viewForeground.setClickable(true);
        // The click passes the position given to this bind.
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoose(position);
            }
        });

        // The radio state follows isSelected even though ViewHolder hides the button. The cast is
        // needed because the field is typed as Button.
        if (address.isSelected()) {
            ((RadioButton) holder.button_checkbox).setChecked(true);
            LogUtils.verbose("TAG", position + " is selected");
        } else {
            ((RadioButton) holder.button_checkbox).setChecked(false);
        }

        // With an address line, "home" and "work" types get a "Home - " or "Work - " prefix.
        // Without one, the landmark is shown with each ", ," removed, so "12 Rd, , City" becomes
        // "12 Rd City".
        if (address.getAddress_line() != null) {
            if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("home")) {
                holder.text_title.setText("Home" + " - " + address.getAddress_line());
            } else if (address.getAddress_type() != null && address.getAddress_type().equalsIgnoreCase("work")) {
                holder.text_title.setText("Work" + " - " + address.getAddress_line());
            } else {
                holder.text_title.setText(address.getAddress_line());
            }
        } else {
            holder.text_title.setText(address.getFormatted_landmark() != null ? address.getFormatted_landmark().replaceAll(", ,", "") : "");
        }
        // Cleared first so a recycled row shows no stale locality when this address has none.
        holder.text_subtitle.setText("");
        if (address.getFormatted_locality() != null) {
            holder.text_subtitle.setText(address.getFormatted_locality() != null ? address.getFormatted_locality().replaceAll(", ,", "") : "");
        }

        // The pick-up and dine-in entries are matched against their string resources, ignoring
        // case, and show no subtitle.
        if (address.getAddress_line() != null && (address.getAddress_line().equalsIgnoreCase(context.getString(R.string.msg_i_will_pick_up)) || address.getAddress_line().equalsIgnoreCase(context.getString(R.string.msg_i_will_dine_in)))) {
            holder.text_subtitle.setVisibility(View.GONE);
        } else {
            holder.text_subtitle.setVisibility(View.VISIBLE);
        }

        // The last row hides its bottom divider. INVISIBLE keeps the row height the same as the
        // others.
        if (position == addresses.size() - 1) {
            holder.view_down.setVisibility(View.INVISIBLE);
        } else {
            holder.view_down.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_customer_choose_address, parent, false);

        // Styling is fixed when the holder is created, which works because inside never changes
        // after construction.
        if (inside) {
            TextView text_title = (TextView) itemView.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
            text_title.setTextColor(ContextCompat.getColor(context, R.color.dark_address_title));

            TextView text_subtitle = (TextView) itemView.findViewById(R.id.text_subtitle);
            text_subtitle.setTextColor(ContextCompat.getColor(context, R.color.dark_address_sub_title));

            // The unchecked state (negative attribute) is listed before checked and gets dark
            // grey, while checked gets color_red_new.
            final int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
            };
            final int[] colors = new int[]{Color.DKGRAY, ContextCompat.getColor(context, R.color.color_red_new),};

            final ColorStateList colorStateList = new ColorStateList(states, colors);

            AppCompatRadioButton rb = (AppCompatRadioButton) itemView.findViewById(com.galtatia.mealfulwraps.R.id.button_checkbox);
            rb.setSupportButtonTintList(colorStateList);


        } else {
            // Outside style: light text, a tinted type icon, and a radio that can neither be
            // enabled nor clicked, so only the foreground row reacts.
            TextView text_title = (TextView) itemView.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
            text_title.setTextColor(ContextCompat.getColor(context, R.color.light_address_title));

            TextView text_subtitle = (TextView) itemView.findViewById(R.id.text_subtitle);
            text_subtitle.setTextColor(ContextCompat.getColor(context, R.color.light_address_sub_title));

            ImageView image_type = itemView.findViewById(R.id.image_type);
            image_type.setColorFilter(ContextCompat.getColor(context, R.color.text_address_title_color));

            itemView.findViewById(com.galtatia.mealfulwraps.R.id.button_checkbox).setEnabled(false);
            itemView.findViewById(com.galtatia.mealfulwraps.R.id.button_checkbox).setClickable(false);
        }


        return new ViewHolder(itemView);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an address's id changes whenever rows shift.
        return position;
    }


    /**
     * Each holder hides its radio button and sets a bold title and light subtitle, using the
     * adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        Button button_checkbox;
        TextView text_subtitle;
        ImageView image_type;
        private View view_down;
        public RelativeLayout viewBackground;
        public ConstraintLayout viewForeground;

        public ViewHolder(View view) {
            super(view);
            text_title = Util.genericView(view, com.galtatia.mealfulwraps.R.id.text_title);
            button_checkbox = Util.genericView(view, com.galtatia.mealfulwraps.R.id.button_checkbox);
            button_checkbox.setVisibility(View.GONE);
            text_subtitle = (TextView) Util.genericView(view, R.id.text_subtitle);
            image_type = (ImageView) Util.genericView(view, R.id.image_type);
            view_down = Util.genericView(view, R.id.view_down);

            viewBackground = Util.genericView(view, R.id.view_background);
            viewForeground = Util.genericView(view, R.id.view_foreground);

            FontUtils.setCustomFont(AddressInsideOutsideRecycleAdapter.this.context, text_title, "Bold");
            FontUtils.setCustomFont(AddressInsideOutsideRecycleAdapter.this.context, text_subtitle, "Light");
        }
    }

    /**
     * Implemented by the Fragment passed to the constructor. It receives chosen in-area addresses
     * and confirmed deletions.
     */
    public interface AddressInteractionListener {
        public void onAddressChoosed(Address address);

        public void onAddressDeleted(Address address);
    }


}
