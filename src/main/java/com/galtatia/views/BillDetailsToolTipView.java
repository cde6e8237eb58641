/*
 * Shows a titled list of service charges, one inflated row per charge, each with a name, an
 * optional message and an absolute amount. The constructors only store the context; nothing is
 * inflated until setToolTipData stores the list and title and calls init. init inflates the
 * layout, binds the child views and then rebuilds the rows from the stored list.
 */
package com.galtatia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;

import java.math.BigDecimal;
import java.util.List;

public class BillDetailsToolTipView extends LinearLayout {

    private Context mContext;
    private AttributeSet mAttributeSet;
    private LayoutInflater layoutInflater;
    private TextView textToolTipTitle;
    private ImageView closeToolTip;
    private LinearLayout linearToolTipList;
    private String toolTipTitle;
    private List<OutletServiceCharge> outletServiceChargeList;

    public BillDetailsToolTipView(Context context) {
        super(context);
        mContext = context;
    }

    public BillDetailsToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;

    }

    public BillDetailsToolTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttributeSet = attrs;
    }

    public BillDetailsToolTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        mAttributeSet = attrs;
    }

    /**
     * The layout is inflated only while textToolTipTitle is still null, which means the first
     * call. Later calls find the same children again and refresh the title and rows.
     */
    private void init() {
        if (textToolTipTitle == null) {
            LinearLayout.inflate(mContext, R.layout.layout_bill_details_tool_tip, this);
        }
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        textToolTipTitle = (TextView) findViewById(R.id.text_tool_tip_title);
        closeToolTip = (ImageView) findViewById(R.id.close_tool_tip);
        linearToolTipList = (LinearLayout) findViewById(R.id.linear_tool_tip_list);
        textToolTipTitle.setText(toolTipTitle);
        setToolTipListData();
    }

    /**
     * Old rows are removed first, so calling setToolTipData again replaces the rows instead of
     * adding to them. The list must not be null; an empty list leaves the container empty.
     */
    private void setToolTipListData() {
        if (linearToolTipList.getChildCount() > 0) {
            linearToolTipList.removeAllViews();
        }
        if (outletServiceChargeList.size() > 0) {
            for (OutletServiceCharge outletServiceCharge : outletServiceChargeList) {
                // The row is inflated with a null parent, so the root's layout_* attributes in the
                // XML are ignored. addView then gives it the container's default LinearLayout
                // params.
                View view = layoutInflater.inflate(R.layout.item_bill_detail_tool_tip, null);
                TextView textServiceCharge = (TextView) view.findViewById(R.id.text_charge_name);
                TextView textMessage = (TextView) view.findViewById(R.id.text_message);
                TextView textAmount = (TextView) view.findViewById(R.id.text_amount);
                textServiceCharge.setText(outletServiceCharge.getName());
                if (outletServiceCharge.getMessage() != null && !outletServiceCharge.getMessage().isEmpty()) {
                    textMessage.setText(outletServiceCharge.getMessage());
                } else {
                    textMessage.setVisibility(GONE);
                }
                // Shows the absolute value after the rupee string, so a charge of -12.5f is shown
                // as 12.50 through round.
                textAmount.setText(String.format("%s%s",getResources().getString(R.string.rupee),round(Math.abs(outletServiceCharge.getAmount()),2).toString()));
                linearToolTipList.addView(view);
            }
        }
    }

    /**
     * Float.toString gives the float's short decimal form, so the BigDecimal does not carry the
     * float's binary error. Whole values lose their fraction (5.0f → 5). Other values get exactly
     * `scale` digits, rounded half-up (2.345f → 2.35, 2.5f → 2.50).
     */
    public BigDecimal round(float d, int scale) {
        BigDecimal result;
        BigDecimal bigDecimal = new BigDecimal(Float.toString(d));
        if (d != Math.round(d))
            result = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        else
            result = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
        return result;
    }

    /**
     * This must be called before the view shows anything, because none of the constructors
     * inflates the layout.
     */
    public void setToolTipData(List<OutletServiceCharge> outletServiceChargeList, String toolTipTitle) {
        this.outletServiceChargeList = outletServiceChargeList;
        this.toolTipTitle = toolTipTitle;
        init();
    }

}
