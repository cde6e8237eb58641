/*
 * Renders a CustomerOrder's bill: the total payable, the sub total, one row per charge in a
 * section the user can collapse, and a total-savings row. setOrderDetailsData stores the order,
 * the redemption flag and the listener. Its first call inflates and binds through init; later
 * calls only rebuild the content through setBillDetails. The redemption flag chooses between the
 * credit-adjusted and the plain amounts, and it decides whether CREDIT entries appear in the
 * charges and the savings. An underlined charge row or the savings row passes a list of entries
 * and a title to BillDetailsClickListener.
 */
package com.galtatia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.galtatia.R;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.util.FontUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillDetailsView extends LinearLayout {

    private Context mContext;
    private AttributeSet mAttributeSet;
    private LayoutInflater layoutInflater;
    private TextView textTotal, textSubTotal, textServiceCharge,
            textMessage, textAmount, textGrossAmount, textTotalSavings;
    private ImageView imageDrowDown;
    private LinearLayout linearBillDetailsList;
    private boolean isCurrencyRedeemApplied;
    private CustomerOrder customerOrder;
    private BillDetailsClickListener billDetailsClickListener;
    private Group groupBillDetails;
    private ConstraintLayout layoutTotalSavings;

    public BillDetailsView(Context context) {
        super(context);
        mContext = context;
    }

    public BillDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;

    }

    public BillDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttributeSet = attrs;
    }

    /**
     * Runs once per view and wires the arrow, which switches the details group between GONE and
     * VISIBLE and swaps the arrow icon to match. The group's starting visibility comes from the
     * layout XML.
     */
    private void init() {
        LinearLayout.inflate(mContext, R.layout.view_order_details_v2, this);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearBillDetailsList = (LinearLayout) findViewById(R.id.linear_bill_details_list);
        textTotal = (TextView) findViewById(R.id.text_total_payable);
        textSubTotal = (TextView) findViewById(R.id.text_sub_total_amount);
        imageDrowDown = findViewById(R.id.dropdown_arrow);
        groupBillDetails = findViewById(R.id.group_bill_details);
        layoutTotalSavings = findViewById(R.id.layout_bill_details_total_savings);
        textTotalSavings = findViewById(R.id.text_bill_details_total_savings);

        imageDrowDown.setOnClickListener(view -> {
            if (groupBillDetails.getVisibility() == GONE) {
                groupBillDetails.setVisibility(VISIBLE);
                imageDrowDown.setImageResource(R.drawable.ic_arrow_up);
            } else {
                groupBillDetails.setVisibility(GONE);
                imageDrowDown.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        setBillDetails();
    }

    @SuppressLint("SetTextI18n")
    private void setBillDetails() {

        // Old rows are cleared so that binding a new order does not stack duplicate rows.
        if (linearBillDetailsList.getChildCount() > 0) {
            linearBillDetailsList.removeAllViews();
        }
        // The total uses getTotal_payable_with_credit when redemption is applied and is formatted
        // by round. The sub total is added to the string as it is, without round.
        textTotal.setText(getResources().getString(R.string.rupee) + (round((isCurrencyRedeemApplied) ?
                customerOrder.getTotal_payable_with_credit() : customerOrder.getTotal_payable(), 2)));
        textSubTotal.setText(getResources().getString(R.string.rupee) + customerOrder.getGross_total());
        if (customerOrder.getBill_details() != null && customerOrder.getBill_details().size() > 0) {
            for (OutletServiceCharge outletServiceCharge : customerOrder.getBill_details()) {
                // Every CASHBACK entry is skipped, and CREDIT entries are skipped unless
                // redemption is applied. Matching ignores case, and entries with a null type are
                // always shown.
                if (outletServiceCharge.getType() != null &&
                        ((outletServiceCharge.getType().equalsIgnoreCase("CREDIT") && !isCurrencyRedeemApplied)
                                || outletServiceCharge.getType().equalsIgnoreCase("CASHBACK"))) {
                    continue;
                }
                View view = layoutInflater.inflate(R.layout.item_bill_detail_v2, null);
                // These fields are reassigned on each pass, so after the loop they point only at
                // the last row's views.
                textServiceCharge = (TextView) view.findViewById(R.id.text_charge_name);
                textMessage = (TextView) view.findViewById(R.id.text_message);
                textGrossAmount = (TextView) view.findViewById(R.id.text_gross_amount);
                textAmount = (TextView) view.findViewById(R.id.text_amount);
                if (outletServiceCharge.getName() != null && !outletServiceCharge.getName().isEmpty()) {
                    textServiceCharge.setText(outletServiceCharge.getName());
                    // Only named charges that have sub-charges are underlined and clickable; a
                    // click passes the sub-charges and the name. The listener is called without a
                    // null check, so one must be supplied whenever any row has sub-charges.
                    if (outletServiceCharge.getSub_charges() != null && outletServiceCharge.getSub_charges().size() > 0) {
                        textServiceCharge.setPaintFlags(textServiceCharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        textServiceCharge.setOnClickListener(view1 -> {
                            billDetailsClickListener.onBillDetailsItemClick(outletServiceCharge.getSub_charges(), outletServiceCharge.getName());
                        });
                    }
                } else {
                    textServiceCharge.setText("");
                }
                if (outletServiceCharge.getMessage() != null && !outletServiceCharge.getMessage().isEmpty()) {
                    textMessage.setText(outletServiceCharge.getMessage());
                } else {
                    textMessage.setVisibility(GONE);
                }
                // The amount shown follows the same redemption flag as the total, so the rows and
                // the total stay consistent.
                float amount = outletServiceCharge.getAmount();
                if (isCurrencyRedeemApplied) {
                    amount = outletServiceCharge.getAmount_with_credit();
                }
                // The gross amount is shown struck through only when it is positive and larger
                // than the amount charged. For example, gross 120 with amount 100 shows the rupee
                // string, a space and 120 crossed out; otherwise the view is hidden.
                if (outletServiceCharge.getGross_total() > amount && outletServiceCharge.getGross_total() > 0) {
                    textGrossAmount.setText(getResources().getString(R.string.rupee) + " " + round(outletServiceCharge.getGross_total(), 2).toString());
                    textGrossAmount.setPaintFlags(textGrossAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    textGrossAmount.setVisibility(GONE);
                }
                // A positive CREDIT amount is shown with a leading minus, as a deduction. Any
                // negative amount is shown as a minus and its absolute value, so -30.5 becomes "-"
                // plus the rupee string plus 30.50. An amount of exactly zero is shown as FREE in
                // the free colour.
                if (amount > 0) {
                    if ("CREDIT".equalsIgnoreCase(outletServiceCharge.getType())) {
                        textAmount.setText("-" + getResources().getString(R.string.rupee) + round(amount, 2).toString());
                    } else {
                        textAmount.setText(getResources().getString(R.string.rupee) + round(amount, 2).toString());
                    }
                    FontUtils.setCustomFont(mContext, textAmount, "Regular");
                } else if (amount < 0) {
                    textAmount.setText("-" + getResources().getString(R.string.rupee)
                            + round(Math.abs(amount), 2).toString());
                    FontUtils.setCustomFont(mContext, textAmount, "Regular");
                } else {
                    textAmount.setText("FREE");
                    textAmount.setTextColor(getResources().getColor(R.color.color_bill_details_free));
                }
                linearBillDetailsList.addView(view);
            }
        }
        setTotalSavingsView();
    }

    private void setTotalSavingsView() {
        // A null savings list hides the row. The copy lets entries be removed without changing the
        // order's own list.
        if (customerOrder.getTotal_saving() == null) {
            layoutTotalSavings.setVisibility(GONE);
        } else {
            // Without currency redemption, the first credit entry is dropped from the savings list
            List<OutletServiceCharge> savings = new ArrayList<>(customerOrder.getTotal_saving());
            if (!isCurrencyRedeemApplied) {
                Iterator<OutletServiceCharge> iterator = savings.iterator();
                while (iterator.hasNext()) {
                    OutletServiceCharge outletServiceCharge = iterator.next();
                    if (outletServiceCharge.getType() != null && outletServiceCharge.getType().equalsIgnoreCase("CREDIT")) {
                        iterator.remove();
                        break;
                    }
                }
            }
            // The row is shown only if entries remain; a list that held only one CREDIT, without
            // redemption, ends up empty and is hidden. With redemption, the total shown is
            // total_saving_amount plus applicable_credit.
            if (savings.size() > 0) {
                layoutTotalSavings.setVisibility(VISIBLE);
                float totalAmount = customerOrder.getTotal_saving_amount();
                if (isCurrencyRedeemApplied) {
                    totalAmount = totalAmount + customerOrder.getApplicable_credit();
                }
                textTotalSavings.setText(getResources().getString(R.string.text_total_savings_bill_details,
                        getResources().getString(R.string.rupee), round(totalAmount, 2)));
                // The filtered copy is captured here and passed under the title "Savings". A null
                // listener makes the click do nothing.
                layoutTotalSavings.setOnClickListener(view -> {
                    if (billDetailsClickListener != null) {
                        billDetailsClickListener.onBillDetailsItemClick(savings, "Savings");
                    }
                });

            } else {
                layoutTotalSavings.setVisibility(GONE);
            }
        }

    }

    /**
     * Same rounding as the tooltip view. Whole values lose their fraction (3.0f → 3); others keep
     * `scale` digits, rounded half-up (99.999f → 100.00).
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
     * Callback for rows that open a breakdown. It receives the entries to list and a title, which
     * is either a charge name or "Savings".
     */
    public interface BillDetailsClickListener {
        void onBillDetailsItemClick(List<OutletServiceCharge> outletServiceChargeList, String field);
    }

    /**
     * getChildCount() being 0 marks the first use, so the layout is inflated only once. Later
     * calls rebuild the rows, total and savings from the new order and flag, but they do not wire
     * the arrow again.
     */
    public void setOrderDetailsData(CustomerOrder customerOrder,
                                    boolean isCurrencyRedeemApplied, BillDetailsClickListener billDetailsClickListener) {
        this.customerOrder = customerOrder;
        this.isCurrencyRedeemApplied = isCurrencyRedeemApplied;
        this.billDetailsClickListener = billDetailsClickListener;
        if (getChildCount() == 0) {
            init();
        } else {
            setBillDetails();
        }
    }
}
