package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentParam;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds money to the wallet: posts the signed bill ("paytm_add_money") to the gateway's add-money
 * page and returns that page's answer under "paytm_add_money_response".
 */
public class PayTmAddMoneyActivity extends GaltatiaProjectActivity {

    private static final int ADD_MONEY_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && getIntent().hasExtra("paytm_add_money")) {
            openBill(new Gson().fromJson(getIntent().getStringExtra("paytm_add_money"), PayTmBill.class));
        }
    }

    void openBill(PayTmBill bill) {
        Map<PaymentParam, String> webParams = new HashMap<>();
        webParams.put(PaymentParam.REDIRECT_URL, String.format(PaymentConstants.ENDPOINT_GET_PAYTM_ADD_MONEY, bill.getORDER_ID()));
        webParams.put(PaymentParam.POST_DATA, "REQUEST_TYPE=" + Uri.encode(bill.getREQUEST_TYPE()) + "&MID=" + Uri.encode(bill.getMID())
                + "&ORDER_ID=" + Uri.encode(bill.getORDER_ID()) + "&CUST_ID=" + Uri.encode(bill.getCUST_ID()) + "&TXN_AMOUNT=" + Uri.encode(bill.getTXN_AMOUNT())
                + "&CHANNEL_ID=" + Uri.encode(bill.getCHANNEL_ID()) + "&INDUSTRY_TYPE_ID=" + Uri.encode(bill.getINDUSTRY_TYPE_ID())
                + "&WEBSITE=" + Uri.encode(bill.getWEBSITE()) + "&CALLBACK_URL=" + Uri.encode(bill.getCALLBACK_URL())
                + "&CHECKSUMHASH=" + Uri.encode(bill.getCHECKSUMHASH()));
        webParams.put(PaymentParam.RETURN_URL, bill.getCALLBACK_URL());
        webParams.put(PaymentParam.SUCCESS_URL, "");
        webParams.put(PaymentParam.FAILURE_URL, "");
        webParams.put(PaymentParam.DIV_ID, "paytm_response");
        Intent intent = new Intent(this, GeneralizedWebViewActivity.class);
        intent.putExtra("web_values", new Gson().toJson(webParams));
        startActivityForResult(intent, ADD_MONEY_PAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ADD_MONEY_PAGE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("paytm_add_money_response", data.getStringExtra("web_payment_response"));
            result.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
            setResult(Activity.RESULT_OK, result);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
