package com.galtatia.ponchopayments.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galtatia.ponchopayments.models.PaymentRequest;

/**
 * One store of the current PaymentRequest shared by every PaymentViewModel, so the request an
 * activity sets is the one its LinkFragment or PaymentFragment reads.
 */
public class PaymentRepository {

    private static PaymentRepository instance;
    private final MutableLiveData<PaymentRequest> paymentRequest = new MutableLiveData<>();

    public static synchronized PaymentRepository getInstance() {
        if (instance == null) {
            instance = new PaymentRepository();
        }
        return instance;
    }

    public LiveData<PaymentRequest> getPaymentRequest() {
        return paymentRequest;
    }

    public PaymentRequest getPaymentRequestValue() {
        return paymentRequest.getValue();
    }

    public void setPaymentRequest(PaymentRequest request) {
        paymentRequest.setValue(request);
    }
}
