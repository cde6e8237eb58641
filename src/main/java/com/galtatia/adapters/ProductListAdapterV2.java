/*
 * Binds a RecyclerView list where non-null products become product cards and null entries become
 * category headers, with each header's text read from categoryItemList at the same index. The card
 * style string passed to the constructor picks both the inflated card layout and the image height
 * ratio. The square style also turns on a secondary-menu mode that skips most card decoration.
 * Add, increment and decrement taps store the tapped holder in tempViewHolder and report to the
 * listener. onProductIncrementDecrement then steps the count shown in that stored holder, so it
 * must follow such a tap. The last row gets a 200 bottom margin, and other card rows get back the
 * params captured from the first inflated card.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.CategoryItem;
import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProductListAdapterV2 extends BaseProductListAdapter {

    private static final String TAG = LogUtils.makeLogTag(ProductListAdapterV2.class);

    /**
     * Holder of the row last tapped through clickView, increment or decrement.
     * onProductIncrementDecrement reads and rewrites its count, so a tap on another row before
     * that call moves the update to that row.
     */
    ProductListObjectHolder tempViewHolder;
    /**
     * Set when a bound card sits at one of the last two layout positions; it keeps whichever of
     * them was bound most recently.
     */
    ProductListObjectHolder lastViewHolder;
    /**
     * Favourite products keyed by product id. Bind marks a product favourite only when its id is a
     * key, and a null map marks none. setFavHashMap replaces it.
     */
    private HashMap<Integer, FavouriteProduct> favHashMap;
    /**
     * True only when the style equals square-image-layout ignoring case. In that mode bind skips
     * the rating, subcategory, veg marker and image height setup, and setFavIcon uses its own
     * drawables.
     */
    private boolean isForSecondaryMenu;
    /**
     * Header rows read this list at the same index as the null entry in the product list, so the
     * two lists must line up position for position.
     */
    private List<CategoryItem> categoryItemList;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    /**
     * Default card style, kept when the constructor gets null or an empty string.
     */
    private String productCardLayout = "rectangle-image-layout";

    /**
     * Layout params of a freshly inflated item row, restored on rows that are not last.
     */
    private RecyclerView.LayoutParams defaultItemParams;

    public ProductListAdapterV2(Context context, List<SProduct> products, List<CategoryItem> categoryItemList,
                                ProductListListener listener, HashMap<Integer, FavouriteProduct> favHashMap, CartViewModel cartViewModel, String productCardLayout) {
        super(context, products, cartViewModel, listener);

        this.categoryItemList = categoryItemList;
        this.favHashMap = favHashMap;
        // A non-empty style replaces the default. The switches below match it exactly, so any
        // value they do not name falls back to the rectangle card.
        if (productCardLayout != null && !productCardLayout.isEmpty()) {
            isForSecondaryMenu = productCardLayout.equalsIgnoreCase("square-image-layout");
            this.productCardLayout = productCardLayout;
        } else
            isForSecondaryMenu = false;

    }


    /**
     * Returns the image height-to-width ratio for the style, for example 1.9 for
     * rectangle-19x10-image-layout. Unknown styles get 1.5, the same as rectangle-image-layout.
     */
    private float getHeightWidthRatio() {
        float heightWidthRatio;
        switch (productCardLayout) {
            case "rectangle-19x10-image-layout":
                heightWidthRatio = 1.90f;
                break;
            case "rectangle-image-layout":
                heightWidthRatio = 1.5f;
                break;
            case "square-image-layout":
                heightWidthRatio = 1.0f;
                break;
            default:
                heightWidthRatio = 1.5f;
        }
        return heightWidthRatio;
    }

    /**
     * Maps the style to the card layout using the same cases as getHeightWidthRatio, so the ratio
     * and the layout always come from the same style; the default reuses list_item_product.
     */
    private int getLayoutResource() {
        int listItemProduct;
        switch (productCardLayout) {
            case "rectangle-19x10-image-layout":
                listItemProduct = R.layout.list_item_product_rectangle_343_180;
                break;
            case "rectangle-image-layout":
                listItemProduct = R.layout.list_item_product;
                break;
            case "square-image-layout":
                listItemProduct = R.layout.layout_secondary_menu_item;
                break;
            default:
                listItemProduct = R.layout.list_item_product;
        }
        return listItemProduct;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so a row's id changes whenever entries before it are added or
        // removed.
        return position;
    }

    @Override
    public void clickView(ProductListObjectHolder viewHolder, final int position) {
        // Stores the holder so a later onProductIncrementDecrement updates this row. Unlike
        // increment, it does not swap in the cart copy or check the subscription limit.
        tempViewHolder = viewHolder;
        final SProduct product = getProducts().get(position);
        checkForMultiBrandAndIncrement(product, position);
    }

    @Override
    public void decrement(ProductListObjectHolder viewHolder, int position) {
        // Count parsed from the row's quantity text. Unreadable text leaves 0, which sends the tap
        // down the remove path below.
        int i = 0;
        try {
            i = Integer.parseInt(viewHolder.getTextNos().getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempViewHolder = viewHolder;
        LogUtils.debug(TAG, "Decrement : " + i);
        List<SProduct> cartItems = getCartViewModel().getCartItemsLiveData().getValue();
        // When several cart entries are equal to this product, the row cannot tell which one to
        // reduce, so only a message is shown.
        if (cartItems != null && Collections.frequency(cartItems, getProducts().get(position)) > 1) {
            Toast.makeText(getContext(), "Go to cart to remove this product", Toast.LENGTH_SHORT).show();
        } else {
            SProduct p = getProducts().get(position);
            if (cartItems != null) {
                // Swaps in the cart's own equal entry when there is one, so the listener gets the
                // object that holds the cart state.
                int indexCart = cartItems.indexOf(p);
                if (indexCart != -1)
                    p = cartItems.get(indexCart);
            }
            // With 3 shown the listener gets a decrement. With 1 or 0 shown, the quantity is
            // zeroed first and a remove request is sent.
            if (i > 1) {
                getListener().onProductDecrement(p, position);
            } else {
                p.setQuantity(0);
                tempViewHolder = viewHolder;
                getListener().onProductRemoveRequest(p, position);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the product list marks a category header row.
        if (getProducts().get(position) == null)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getProducts().size();
    }

    @Override
    public void increment(ProductListObjectHolder viewHolder, int position) {
        tempViewHolder = viewHolder;
        SProduct product = getProducts().get(position);

        List<SProduct> cartItems = getCartViewModel().getCartItemsLiveData().getValue();
        if (cartItems != null) {
            int indexCart = cartItems.indexOf(product);
            if (indexCart != -1)
                product = cartItems.get(indexCart);
        }
        // The limit is checked on the cart copy, so a subscription item already in the cart once
        // is refused with a message and nothing is reported to the listener.
        if (product.is_subscription_item() && product.getQuantity() == 1) {
            LogUtils.verbose(TAG, "Pass already added");
            Toast.makeText(getContext(), "You cannot add more than one for this item", Toast.LENGTH_LONG).show();
        } else {
            checkForMultiBrandAndIncrement(product, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductListObjectHolder) {
            // The product comes from the position argument, the same one the base bind uses.
            SProduct product = getProducts().get(position);
            boolean isPass = product.is_subscription_item();

            // The favourite flag is written onto the product before super.onBindViewHolder runs,
            // so the base bind finds the current value.
            if (favHashMap != null && favHashMap.containsKey(product.getId())) {
                product.setIs_favourite(true);
            } else {
                product.setIs_favourite(false);
            }

            super.onBindViewHolder(holder, position);

            // Either of the final two positions updates lastViewHolder, whichever one was bound
            // last.
            if (holder.getLayoutPosition() == getItemCount() - 1 || holder.getLayoutPosition() == getItemCount() - 2) {
                lastViewHolder = (ProductListObjectHolder) holder;
            }
            // Secondary-menu cards skip this whole block. Other cards first have their veg icons
            // and subcategory cleared, so a recycled holder shows nothing left over from its
            // previous product. Their image height is then set from the style ratio, with 230
            // passed to Util.getImageLayoutHeight.
            if (!isForSecondaryMenu) {
                ((ProductListObjectHolder) holder).getLinearSelector().setTag(holder.getLayoutPosition());

                ((ProductListObjectHolder) holder).getImageNonVeg().setVisibility(View.GONE);
                ((ProductListObjectHolder) holder).getImageVeg().setVisibility(View.GONE);
                ((ProductListObjectHolder) holder).getImageDummy().setVisibility(View.GONE);

                ((ProductListObjectHolder) holder).getTextSubcategory().setText("");

                ((ProductListObjectHolder) holder).getImageProduct().getLayoutParams().height = Util.getImageLayoutHeight(getHeightWidthRatio(), 230);


                // A rating above zero is shown; otherwise the star block is made INVISIBLE, which
                // keeps the space it takes up.
                if (product.getValue() > 0F) {
                    ((ProductListObjectHolder) holder).getLinearStar().setVisibility(View.VISIBLE);
                    ((ProductListObjectHolder) holder).getTextStar().setText(String.valueOf(product.getValue()));

                } else {
                    ((ProductListObjectHolder) holder).getLinearStar().setVisibility(View.INVISIBLE);
                }

                if (product.getSubcategory() != null) {
                    ((ProductListObjectHolder) holder).getTextSubcategory().setText(product.getSubcategory().toUpperCase());
                } else {
                    ((ProductListObjectHolder) holder).getTextSubcategory().setText("");
                }

                // Subscription items show neither the veg nor the non-veg marker. Other products
                // show exactly one of the two, chosen by isVeg.
                if (isPass) {
                    ((ProductListObjectHolder) holder).getImageNonVeg().setVisibility(View.GONE);
                    ((ProductListObjectHolder) holder).getImageVeg().setVisibility(View.GONE);
                } else {
                    if (product.isVeg()) {
                        ((ProductListObjectHolder) holder).getImageVeg().setVisibility(View.VISIBLE);
                        ((ProductListObjectHolder) holder).getImageNonVeg().setVisibility(View.GONE);
                    } else {
                        ((ProductListObjectHolder) holder).getImageNonVeg().setVisibility(View.VISIBLE);
                        ((ProductListObjectHolder) holder).getImageVeg().setVisibility(View.GONE);
                    }
                }

                // The subcategory view collapses whenever its text ended up empty, which covers
                // both a null subcategory and an empty one.
                if (((ProductListObjectHolder) holder).getTextSubcategory().getText().toString().equalsIgnoreCase("")) {
                    ((ProductListObjectHolder) holder).getTextSubcategory().setVisibility(View.GONE);
                } else {
                    ((ProductListObjectHolder) holder).getTextSubcategory().setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            // Header text comes from the category list at the product position. A null category
            // returns at once, which also skips the bottom-margin step at the end.
            CategoryItem categoryItem = categoryItemList.get(position);
            if (categoryItem == null)
                return;
            // The separator is hidden only at position 0, so only the first header has no line
            // above it.
            if (position == 0)
                ((HeaderViewHolder) holder).category_separator.setVisibility(View.GONE);
            else
                ((HeaderViewHolder) holder).category_separator.setVisibility(View.VISIBLE);


            // getDescription and getTitle must not return null. An empty value hides its view.
            if (!categoryItem.getDescription().isEmpty()) {
                ((HeaderViewHolder) holder).text_category_banner.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).text_category_banner.setText(categoryItem.getDescription());
            } else {
                ((HeaderViewHolder) holder).text_category_banner.setVisibility(View.GONE);
            }

            if (!categoryItem.getTitle().isEmpty()) {
                ((HeaderViewHolder) holder).text_category_title.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).text_category_title.setText(categoryItem.getTitle());
            } else {
                ((HeaderViewHolder) holder).text_category_title.setVisibility(View.GONE);
            }

        }

        // Extra bottom margin for the last item in the list
        if (position == getProducts().size() - 1) {
            // The last entry must be a product card, because its holder is cast here. Fresh params
            // copy the left, top and right margins, set the bottom margin to 200 and use
            // WRAP_CONTENT for both sizes. Any other card row gets a copy of defaultItemParams,
            // which clears the 200 margin that a recycled holder may still carry from the last
            // position.
            ViewGroup.LayoutParams params = ((ProductListObjectHolder) holder).getContentView().getLayoutParams();
            ViewGroup.MarginLayoutParams new_params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            new_params.setMargins(((RecyclerView.LayoutParams) params).leftMargin, ((RecyclerView.LayoutParams) params).topMargin,
                    ((RecyclerView.LayoutParams) params).rightMargin, 200);
            ((ProductListObjectHolder) holder).getContentView().setLayoutParams(new_params);
        } else if (holder instanceof ProductListObjectHolder && defaultItemParams != null) {
            ((ProductListObjectHolder) holder).getContentView().setLayoutParams(new RecyclerView.LayoutParams(defaultItemParams));
        }
    }

    /**
     * Header row views (banner text, title text and separator), looked up once when the holder is
     * created.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView text_category_banner;
        private TextView text_category_title;
        private View category_separator;

        public HeaderViewHolder(View view) {
            super(view);
            text_category_banner = view.findViewById(R.id.text_category_banner);
            text_category_title = view.findViewById(R.id.text_category_title);
            category_separator = view.findViewById(R.id.category_separator);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View mContentView;
        if (viewType == TYPE_ITEM) {
            mContentView = LayoutInflater.from(parent.getContext())
                    .inflate(getLayoutResource(), parent, false);
            // Copies the params of the first inflated card only once. Bind later restores copies
            // of them on rows that are not last.
            if (defaultItemParams == null && mContentView.getLayoutParams() instanceof RecyclerView.LayoutParams)
                defaultItemParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) mContentView.getLayoutParams());
            // Only non-secondary cards clip linear_selector to its outline.
            if (!isForSecondaryMenu)
                mContentView.findViewById(com.galtatia.mealfulwraps.R.id.linear_selector).setClipToOutline(true);

            viewHolder = new ProductListObjectHolder(mContentView);
        } else if (viewType == TYPE_HEADER) {
            mContentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_category_banner, parent, false);
            viewHolder = new HeaderViewHolder(mContentView);
        } else {
            // A view type other than the two defined ones yields no holder.
            viewHolder = null;
        }
        return viewHolder;
    }

    /**
     * Steps the count in tempViewHolder by one and writes it to the product at position. For
     * example, text 2 with isIncrement true gives 3, keeps the stepper buttons and sets quantity
     * 3. Text 1 with false gives 0 and brings back the add button. Nothing happens before any row
     * has been tapped.
     */
    public void onProductIncrementDecrement(boolean isIncrement, int position) {
        LogUtils.verbose(TAG, " is increment " + isIncrement);
        if (tempViewHolder != null) {
            int i = 0;
            try {
                // Unreadable text counts as 0, so an increment then shows 1.
                i = Integer.parseInt(tempViewHolder.getTextNos().getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isIncrement)
                i++;
            else
                i--;
            LogUtils.verbose(TAG, " Nos " + i);
            if (i > 0) {
                tempViewHolder.getLinearAdd().setVisibility(View.GONE);
                tempViewHolder.getLinearButtons().setVisibility(View.VISIBLE);
            } else {
                tempViewHolder.getLinearAdd().setVisibility(View.VISIBLE);
                tempViewHolder.getLinearButtons().setVisibility(View.GONE);
            }
            LogUtils.verbose(TAG, "pass position: + isIncrement" + position + isIncrement);
            // The quantity is written to the list entry at position, not to the cart copy that
            // increment or decrement may have passed to the listener.
            getProducts().get(position).setQuantity(i);
            tempViewHolder.getTextNos().setText(String.valueOf(i));
            LogUtils.verbose(TAG, " position " + position);

        }
    }

    /**
     * The new map only affects rows bound after this call; rows already on screen keep their flag
     * until they are bound again.
     */
    public void setFavHashMap(HashMap<Integer, FavouriteProduct> favHashMap) {
        this.favHashMap = favHashMap;
    }

    @Override
    public void setFavIcon(boolean is_fav, ProductListObjectHolder holder) {
        // Square cards use their own filled and empty favourite drawables; other cards use the
        // base adapter's icon.
        if (!isForSecondaryMenu)
            super.setFavIcon(is_fav, holder);
        else {
            if (is_fav)
                holder.getImageFavourite().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite_non_empty));
            else
                holder.getImageFavourite().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite));

        }
    }

}
