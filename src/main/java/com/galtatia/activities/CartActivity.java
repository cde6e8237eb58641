/*
 * Hosts the cart screen. It observes the cart LiveData of CartViewModel and adds one CartFragment
 * once a non-null cart arrives, then passes events on to that fragment. When a product
 * customization returns RESULT_OK it tells each CartFragment to update, and wallet-link results
 * are forwarded the same way. On back it sends two local broadcasts, one carrying
 * removedProductIds when that list is not empty, before finishing with a slide-up animation.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartViewModel;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.util.LogUtils;
import com.galtatia.util.RecyclerItemTouchHelper;
import com.galtatia.util.RequestCodes;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CartActivity extends Hilt_CartActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, LinkWalletCallback {

    private static final String TAG = CartActivity.class.getSimpleName();
    public Toast toast;
    /**
     * Put into the refresh broadcast under the "ids" extra only when it holds at least one id.
     */
    ArrayList<Integer> removedProductIds = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RequestCodes.START_PRODUCT_CUSTOMIZATION) {
            // Walks all attached fragments instead of keeping a reference, so nothing happens if
            // no CartFragment has been added yet.
            for (Fragment fragment : getSupportFragmentManager().getFragments()){
                if (fragment instanceof CartFragment){
                    ((CartFragment)fragment).updateCart();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("action_refresh_adapter");
        if (removedProductIds.size() > 0) {
            intent.putIntegerArrayListExtra("ids", removedProductIds);
        }
        LogUtils.verbose(TAG, "onBackPressed");
        // Both broadcasts go out before super.onBackPressed finishes the activity, and only
        // receivers registered with LocalBroadcastManager in this process get them.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_NOTIFY_CART"));
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        CartViewModel cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        cartViewModel.getCartItemsLiveData().observe(this, cart -> {
            if (cart != null) {
                // The observer fires on every cart change, so adding the fragment only when the
                // fragment list is empty keeps a single CartFragment; after recreation, the
                // restored fragment makes the list non-empty, so no second one is added.
                if (getSupportFragmentManager().getFragments().size() == 0) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.fragment_container_view, new CartFragment());
                    ft.commit();
                }
            }

        });
    }

    /**
     * Swipe events reach the activity but do nothing here.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
    }

    @Override
    public void onWalletLinking(String paymentCode, LinkWalletResponse response) {
        // Forwards the wallet-link result to every CartFragment found, as onActivityResult does
        // for customization results.
        for (Fragment fragment : getSupportFragmentManager().getFragments()){
            if (fragment instanceof CartFragment){
                ((CartFragment)fragment).onWalletLinking(paymentCode, response);
            }
        }
    }
}
