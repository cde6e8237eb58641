package com.fenrorio.sdkui.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A letter index beside a list: the header shows the letter of the list's first visible row,
 * taken from the data set (one letter per row).
 */
public class StickyHeaderIndex extends FrameLayout {

    private final TextView headerView;
    private char[] dataSet = new char[0];

    public StickyHeaderIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        addView(headerView);
    }

    public void setDataSet(char[] dataSet) {
        this.dataSet = dataSet;
        headerView.setText(dataSet.length > 0 ? String.valueOf(dataSet[0]) : "");
    }

    public void setOnScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0 && first < dataSet.length) {
                    headerView.setVisibility(VISIBLE);
                    headerView.setText(String.valueOf(dataSet[first]));
                }
            }
        });
    }

    public StickyHeaderIndex getStickyHeaderIndex() {
        return this;
    }

    public TextView getHeaderView() {
        return headerView;
    }
}
