/*
 * Shows a single-choice list of delivery time slots built from two parallel lists of end hours and
 * end minutes, each row labelled with a 12-hour start and end time. Selection lives in
 * button_selection, one flag per slot, and a row's radio button is checked from that flag whenever
 * the row is bound. Tapping a row clears every flag, sets its own, refreshes the changed rows,
 * logs an analytics click with the label and tells the listener the chosen hour, minute, label and
 * position. onCreateViewHolder stores the context that the holder constructor and the click
 * handler both read.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PreorderTimeRecycleAdapter extends RecyclerView.Adapter<PreorderTimeRecycleAdapter.ViewHolder> {

    private Context context;
    /**
     * Fixed screen name sent with each analytics click event.
     */
    private String previousScreen = "New Cart Screen";
    private ArrayList<Integer> hour_slot, minute_slot;
    private PreorderTimeRecycleAdapterListener listener;
    /**
     * One flag per slot; after any tap exactly one is true, and being public it can be set from
     * outside.
     */
    public ArrayList<Boolean> button_selection;

    public PreorderTimeRecycleAdapter(ArrayList<Integer> hour_slot, ArrayList<Integer> minute_slot, PreorderTimeRecycleAdapterListener listener) {
        this.hour_slot = hour_slot;
        this.minute_slot = minute_slot;
        this.listener = listener;
        this.button_selection = new ArrayList<>();
        // Sized to hour_slot once and never resized, so the slot lists must keep their length and
        // minute_slot must match hour_slot.
        for (int i = 0; i < hour_slot.size(); i ++) {
            button_selection.add(false);
        }
    }

    @Override
    public int getItemCount() {
        if (hour_slot == null) {
            return 0;
        } else {
            return hour_slot.size();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        int hourOfDay = hour_slot.get(position);
        int minOfDay = minute_slot.get(position);
        // Gives the start minute: an end minute of 0 yields 30 and an end minute of 30 yields 0.
        int minOfDay_ = Math.abs(minOfDay - 30);
        // The slot starts half an hour before its end time
        int startHour = hourOfDay;
        // Only an end on the hour moves the start back an hour, with midnight wrapping to hour 23.
        if (minOfDay == 0) {
            if (hourOfDay == 0) {
                startHour = 23;
            } else {
                startHour = hourOfDay - 1;
            }
        }
        // Hours from 12 are shown as P.M., 12 stays "12" and later hours drop 12, each padded to
        // two digits; an end of 14:00 gives "01 : 30 P.M." here.
        String startTime = ((startHour >= 12) ? ((startHour == 12) ? "12" : ((startHour - 12) > 9 ? (startHour - 12) : ("0" + (startHour - 12)))) : (startHour > 9 ? startHour : ("0" + startHour))) + " : " + (minOfDay_ > 9 ? minOfDay_ : ("0" + minOfDay_)) + (startHour >= 12 ? " P.M." : " A.M.");
        // Continuing the example, 14:00 becomes "02 : 00 P.M.", so the row reads "01 : 30 P.M.  -
        // 02 : 00 P.M.".
        String endTime = ((hourOfDay >= 12) ? ((hourOfDay == 12) ? "12" : ((hourOfDay - 12) > 9 ? (hourOfDay - 12) : ("0" + (hourOfDay - 12)))) : (hourOfDay > 9 ? hourOfDay : ("0" + hourOfDay))) + " : " + (minOfDay > 9 ? minOfDay : ("0" + minOfDay)) + (hourOfDay < 12 ? " A.M." : " P.M.");
        holder.text_time.setText(startTime + "  -  " + endTime);

        if (!button_selection.get(position)) {
            ((RadioButton) holder.button_checkbox).setChecked(false);
        } else {
            ((RadioButton) holder.button_checkbox).setChecked(true);
        }

        // The last row's separator is made invisible but still keeps its space.
        if (position == hour_slot.size() - 1) {
            holder.view_separator.setVisibility(View.INVISIBLE);
        } else {
            holder.view_separator.setVisibility(View.VISIBLE);
        }

        holder.linear_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows that were selected are refreshed so they redraw unchecked before all flags
                // are cleared.
                for (int i = 0; i < hour_slot.size(); i ++) {
                    if (button_selection.get(i)) {
                        notifyItemChanged(i);
                    }
                    button_selection.set(i, false);
                }
                // Setting this row after the clearing loop leaves it as the only selected slot.
                button_selection.set(position, true);
                notifyItemChanged(position);
                String time = holder.text_time.getText().toString();
                // The analytics label wraps the shown time in brackets before the slot string,
                // using the context stored by onCreateViewHolder.
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(context), Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, "(" + time + ") " + context.getString(R.string.slot), context.getString(R.string.delivery_time_slot), -1, new WeakReference<Context>(context));
                // Reports this row's end hour and minute, the shown label and its position.
                listener.onTimeChoose(hour_slot.get(position), minute_slot.get(position), time, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be set before the ViewHolder is built, since its constructor reads this context for
        // the font and the tint color.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_preorder_time, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_time;
        private Button button_checkbox;
        private LinearLayout linear_details;
        private View view_separator;

        public ViewHolder(View itemView) {
            super(itemView);
            text_time = Util.genericView(itemView, R.id.text_time);
            // The layout's button must be an AppCompatRadioButton, because it is cast to one for
            // the tint and to RadioButton when bound.
            button_checkbox = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.button_checkbox);
            linear_details = Util.genericView(itemView, R.id.linear_details);
            view_separator = Util.genericView(itemView, R.id.view_separator);
            FontUtils.setCustomFont(context, text_time, "Regular");
            // Unchecked buttons are tinted dark gray and checked ones use the red color resource.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            Color.DKGRAY,
                            ContextCompat.getColor(context, R.color.color_red_new)
                    }
            );
            ((AppCompatRadioButton)button_checkbox).setSupportButtonTintList(colorStateList);
        }
    }

    public interface PreorderTimeRecycleAdapterListener {
        void onTimeChoose(int hour, int minute, String text_time, int position);
    }
}
