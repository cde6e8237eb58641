// Stand-in for the pay-later SDK's LazyPayConfig (not served here): what a payment is started with.
package com.fenrorio.lazypay.common;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.fenrorio.lazypay.data.ProductSkuDetail;

public class LazyPayConfig {
    private Amount amount;
    private String billUrl;
    private CitrusUser citrusUser;
    private ProductSkuDetail[] productDetails;
    private Callback<TransactionResponse> lpPaySuccessfulCallback;

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public void setCitrusUser(CitrusUser citrusUser) {
        this.citrusUser = citrusUser;
    }

    public void setProductDetails(ProductSkuDetail[] productDetails) {
        this.productDetails = productDetails;
    }

    public void setLpPaySuccessfulCallback(Callback<TransactionResponse> lpPaySuccessfulCallback) {
        this.lpPaySuccessfulCallback = lpPaySuccessfulCallback;
    }
}
