package com.galtatia.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.galtatia.R;
import com.galtatia.databinding.ActivityPaymentMethodNavigatorBinding;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Navigator;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Older payment step (opened from the address screen): shows what is to pay, offers the
 * membership pass (EatClubMembershipFragment, which buys it through onPassBuy), and goes on to the
 * checkout.
 */
@AndroidEntryPoint
public class PaymentMethodNavigatorActivity extends Hilt_PaymentMethodNavigatorActivity implements OkHttpTaskListener {

    private ActivityPaymentMethodNavigatorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentMethodNavigatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initializeViews();
        setEventForViews();
    }

    @Override
    public void initializeViews() {
        showPayable(CartUtils.getCartPayables(this));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_tabs, new EatClubMembershipFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void setEventForViews() {
        binding.textPay.setOnClickListener(v -> {
            Navigator.paymentInfoActivity(this, false);
            finish();
        });
    }

    private void showPayable(Cart cart) {
        if (cart != null) {
            binding.textPayablePrice.setText(String.valueOf(cart.getTotal_payable()));
            binding.textTotalPrice.setText(String.valueOf(cart.getGross_total()));
        }
    }

    /** Adds the pass chosen in the membership fragment to the cart. */
    public void onPassBuy(String comparableIds) {
        ApiManager.addPass(this, comparableIds, AddressUtil.getOutletServiceCode());
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        if (requestCode != ApiManager.ASYNC_UPDATE_CART) {
            return;
        }
        GetCart getCart = new Gson().fromJson(response, GetCart.class);
        if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError() && getCart.getCart() != null) {
            CartUtils.writeCartPayables(this, getCart.getCart());
            showPayable(getCart.getCart());
        } else if (getCart != null && getCart.getMeta() != null) {
            Toast.makeText(this, getCart.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        Toast.makeText(this, "No network", Toast.LENGTH_SHORT).show();
    }
}
