package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.adapters.BaseProductListAdapter;
import com.galtatia.adapters.ProductListAdapterV2;
import com.galtatia.cart.CartViewModel;
import com.galtatia.databinding.FragmentFavouriteBinding;
import com.galtatia.databinding.FragmentFavouriteContentBinding;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Navigator;
import com.galtatia.viewModelFactories.FavouriteViewModelFactory;
import com.galtatia.viewmodels.FavouritesViewModel;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's favourite products, one tab per brand that serves the current location. The
 * heart on a product removes it from the favourites; adding opens the product's customisation.
 */
public class FavouriteFragment extends ProjectFragment implements BaseProductListAdapter.ProductListListener {

    private FragmentFavouriteBinding binding;
    private FavouritesViewModel favViewModel;
    private CartViewModel cartViewModel;
    private final List<SOutlet> outlets = new ArrayList<>();
    private final List<List<SProduct>> productsPerOutlet = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favViewModel = new ViewModelProvider(requireActivity(), FavouriteViewModelFactory.getInstance(requireActivity().getApplication(), 15)).get(FavouritesViewModel.class);
        cartViewModel = new ViewModelProvider(requireActivity()).get(CartViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavouriteBinding.inflate(inflater, container, false);
        binding.toolBar.textTitle.setText(getString(R.string.title_favourites));
        binding.toolBar.buttonBack.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.buttonAddFavourites.setOnClickListener(v -> Navigator.mainActivity(requireActivity()));
        binding.viewpager.setAdapter(new OutletPagerAdapter());
        new TabLayoutMediator(binding.tabLayout, binding.viewpager,
                (tab, position) -> tab.setText(outlets.get(position).getBrand_name())).attach();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.relativeProgress.setVisibility(View.VISIBLE);
        String[] latLng = AddressUtil.getLatLng().split(",");
        favViewModel.getServiceableBrands(latLng[0], latLng.length > 1 ? latLng[1] : "")
                .observe(getViewLifecycleOwner(), brands -> favViewModel.getFavProductsFromApi(brands));
        favViewModel.getFavProductsLiveData().observe(getViewLifecycleOwner(), this::showOutlets);
        // the pages' hearts follow the favourites (observing also keeps them up to date)
        favViewModel.getFavourites().observe(getViewLifecycleOwner(), favourites -> binding.viewpager.getAdapter().notifyDataSetChanged());
    }

    private void showOutlets(List<SOutlet> favOutlets) {
        binding.relativeProgress.setVisibility(View.GONE);
        outlets.clear();
        productsPerOutlet.clear();
        if (favOutlets != null) {
            for (SOutlet outlet : favOutlets) {
                List<SProduct> products = new ArrayList<>();
                if (outlet.getCategories() != null) {
                    for (SCategory category : outlet.getCategories()) {
                        if (category.getProducts() != null) products.addAll(category.getProducts());
                    }
                }
                if (!products.isEmpty()) {
                    outlets.add(outlet);
                    productsPerOutlet.add(products);
                }
            }
        }
        showEmptyState();
    }

    /** With no favourite left, the no-favourites view replaces the tabs and pages. */
    private void showEmptyState() {
        boolean empty = true;
        for (List<SProduct> products : productsPerOutlet) empty &= products.isEmpty();
        binding.relativeNoFav.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.tabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.viewpager.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.viewpager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending favourite changes are sent whenever the screen stops.
        favViewModel.performAddRemoveApiTransactions();
    }

    @Override
    public void onFavouriteUpdated(int position, int id, boolean isFavouriteMarked) {
        favViewModel.setFavValue(id, !isFavouriteMarked);
        if (isFavouriteMarked) {
            // Un-hearted products leave the list straight away.
            for (List<SProduct> products : productsPerOutlet) {
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getId() == id) {
                        products.remove(i);
                        break;
                    }
                }
            }
            favViewModel.performAddRemoveApiTransactions();
            showEmptyState();
        }
    }

    @Override
    public void onProductIncrement(@NonNull SProduct product, int position) {
        Navigator.activityProductCustomize(getContext(), product, false, "Favourites", "FavouriteEvents");
    }

    @Override
    public void onProductDecrement(@NonNull SProduct product, int position) {
        if (product.getQuantity() <= 0) return;
        product.setQuantity(product.getQuantity() - 1);
        cartViewModel.updateProduct(product, position);
    }

    @Override
    public void onProductRemoveRequest(@NonNull SProduct product, int position) {
        cartViewModel.deleteProductById(product, position);
    }

    @Override
    public void onPassClick(@NonNull SProduct product, int position) {
        // Passes are not favourited, so no pass strip is shown in this list.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** One page per brand, each a list of that brand's favourite products. */
    private class OutletPagerAdapter extends RecyclerView.Adapter<OutletPagerAdapter.PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentFavouriteContentBinding page = FragmentFavouriteContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            page.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.productList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            return new PageHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.page.productList.setAdapter(new ProductListAdapterV2(requireContext(), productsPerOutlet.get(position), null,
                    FavouriteFragment.this, favViewModel.getFavourites().getValue(), cartViewModel, null));
        }

        @Override
        public int getItemCount() {
            return outlets.size();
        }

        class PageHolder extends RecyclerView.ViewHolder {
            final FragmentFavouriteContentBinding page;

            PageHolder(FragmentFavouriteContentBinding page) {
                super(page.getRoot());
                this.page = page;
            }
        }
    }
}
