/*
 * Lists saved Sodexo cards, each with the Sodexo icon, the masked number from the card's source
 * details and a delete button. It reuses the saved-card row layout and hides every other network
 * icon and the cardholder text. The context comes from the constructor and is used both to inflate
 * rows and to build the delete dialog. A confirmed delete is passed back through
 * SodexocardListener with the card's source id and row position, and the list itself is not
 * changed here.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class SodexoRecyclerAdapter extends RecyclerView.Adapter<SodexoRecyclerAdapter.ViewHolder> {


    /**
     * Supplied by the caller rather than taken from the parent view, so it is available before any
     * row is created.
     */
    private Context context;

    private ArrayList<SodexoSavedCardDetails> savedCardDetails;

    private SodexocardListener sodexocardListener;
    public SodexoRecyclerAdapter(SodexocardListener sodexocardListener,Context context,ArrayList<SodexoSavedCardDetails> savedCardDetails) {
        this.sodexocardListener = sodexocardListener;
        this.context = context;
        this.savedCardDetails = savedCardDetails;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return (savedCardDetails == null) ? 0 : savedCardDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The layout is the one SavedCardRecycleAdapter uses, so every bind forces the Sodexo icon
        // visible and hides the other icons and the cardholder text.
        holder.image_sodexo.setVisibility(View.VISIBLE);
        holder.image_master.setVisibility(View.GONE);
        holder.image_visa.setVisibility(View.GONE);
        holder.image_amex.setVisibility(View.GONE);
        holder.image_maestro.setVisibility(View.GONE);
        holder.image_diners.setVisibility(View.GONE);
        holder.image_discover.setVisibility(View.GONE);
        holder.image_jcb.setVisibility(View.GONE);
        holder.image_rupay.setVisibility(View.GONE);
        holder.image_dummy.setVisibility(View.GONE);
        holder.text_cardholder.setVisibility(View.GONE);

        // The masked PAN is shown as given; no masking is done here.
        String title = savedCardDetails.get(position).getCardSourceDetails().getMaskedPan();
        holder.text_title.setText(title);
        holder.relative_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialogBox.Builder deleteCardDialog = new AlertDialogBox.Builder();
                deleteCardDialog.setTitle(context.getString(R.string.msg_delete_card))
                        .setTextNegativeAction(context.getString(R.string.button_no))
                        .setTextPositiveAction(context.getString(R.string.button_yes))
                        .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                            @Override
                            public void onPositiveActionAlert() {

                                // Passes the source id along with the position this row was bound
                                // with, so the listener can remove the matching entry.
                                sodexocardListener.onDeleteSodexo(savedCardDetails.get(position).getSourceId(), position);
                            }
                        });
                deleteCardDialog.setTitleTextFont("Regular").setNegativeActionButtonFont("Bold").setPositiveActionButtonFont("Bold");
                deleteCardDialog.buildDialog(context);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {


        View view = LayoutInflater.from(context).inflate(R.layout.listitem_savedcards, parent, false);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run after super(view), so itemView is already set when they look up
         * the views.
         */
        RelativeLayout relative_delete = Util.genericView(itemView, R.id.relative_delete);
        RelativeLayout relative_selector = Util.genericView(itemView, R.id.relative_selector);
        TextView text_cardholder = Util.genericView(itemView, R.id.text_cardholder);
        TextView text_title = Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.text_title);

        ImageView image_sodexo = Util.genericView(itemView, R.id.image_sodexo);
        ImageView image_master =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_master);
        ImageView image_visa =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_visa);
        ImageView image_amex =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_amex);
        ImageView image_maestro =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_maestro);
        ImageView image_diners =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_diners);
        ImageView image_discover =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_discover);
        ImageView image_jcb =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_jcb);
        ImageView image_rupay =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_rupay);
        ImageView image_dummy =Util.genericView(itemView, com.galtatia.mealfulwraps.R.id.image_dummy);

        public ViewHolder(View view) {
            super(view);
            image_sodexo = Util.genericView(itemView, R.id.image_sodexo);
        }
    }


    /**
     * Implemented by the screen that owns the Sodexo list; called only after the user confirms.
     */
    public interface SodexocardListener {

          void onDeleteSodexo(String sourceId, int position);

    }


}
