/*
 * Shows a list of FAQ entries as question rows and opens the answer screen for the tapped one.
 * onCreateViewHolder inflates a row, sets its font once per holder and keeps the parent's context.
 * onBindViewHolder fills in the question text and attaches a click handler. That handler passes
 * the entry's question, answer and UI elements to Navigator using the kept context.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.Faq;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

public class FaqQuestionsRecycleAdapter extends RecyclerView.Adapter<FaqQuestionsRecycleAdapter.ViewHolder> {

    private ArrayList<Faq> lists;
    /**
     * Set from the parent in onCreateViewHolder, so it exists only once a row has been created;
     * the click handlers read it.
     */
    private Context context;

    public FaqQuestionsRecycleAdapter( ArrayList<Faq> pro) {
        super();
        this.lists = pro;
    }

    @Override
    public FaqQuestionsRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_faq_question, parent, false);
        FontUtils.setCustomFont(context, v.findViewById(R.id.text_questions), "Regular");
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FaqQuestionsRecycleAdapter.ViewHolder holder, int position) {
        Faq faq = lists.get(position);
        holder.text_questions.setText(faq.getQuestion());
        holder.itemView.setOnClickListener(v -> {
            Navigator.faqAnsActivity(context, faq.getQuestion(), faq.getAnswer() , faq.getUi_elements());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        if (lists != null && lists.size() > 0) {
            return lists.size();
        } else {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_questions;

        public ViewHolder(View itemView) {
            super(itemView);
            text_questions = (TextView) itemView.findViewById(R.id.text_questions);
        }
    }

}
