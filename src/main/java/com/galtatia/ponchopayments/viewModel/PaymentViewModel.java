/*
 * Exposes the repository's payment request to the UI through a MediatorLiveData that relays each
 * value the repository emits, while reads of the current value and all writes go to the repository
 * directly.
 */
package com.galtatia.ponchopayments.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.repository.PaymentRepository;

public class PaymentViewModel extends AndroidViewModel {

    private PaymentRepository repository;
    private MediatorLiveData<PaymentRequest> paymentRequest;

    public PaymentViewModel(Application application) {
        super(application);
        repository = PaymentRepository.getInstance();
        paymentRequest = new MediatorLiveData<>();

        // The mediator observes this source only while it has active observers itself, so relayed
        // values arrive on the main thread during those periods.
        paymentRequest.addSource(repository.getPaymentRequest(), new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest paymentRequest1) {
                paymentRequest.setValue(paymentRequest1);
            }
        });
    }

    public LiveData<PaymentRequest> getPaymentRequest() {
        return paymentRequest;
    }

    public PaymentRequest getPaymentRequestValue() {
        return repository.getPaymentRequestValue();
    }

    public void setPaymentRequest(PaymentRequest request) {
        repository.setPaymentRequest(request);
    }


}
