/*
 * Builds the category list for a menu panel, where each kept category shows its label and a
 * two-digit product count and the selected row is highlighted. The constructor reads the active
 * filter tags from settings. It turns the outlet's categories into two parallel lists, categories
 * and productCount, which share positions. A tap on a row passes its position and the current
 * selection to the host, which must implement MenuNavigation.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * categories and productCount are filled together, one entry each per kept category, so index
     * i in both refers to the same row.
     */
    private List<SCategory> categories = new ArrayList<>();
    private List<Integer> productCount = new ArrayList<>();
    /**
     * Row index of the selected category among the kept categories, not its index in the outlet;
     * it stays 0 if selectedCategory matches no index.
     */
    private int selectedId;

    private MenuNavigation listener;

    public interface MenuNavigation {
        void navigateToCategory(int groupPosition, int currentSelection);
    }

    public MenuListAdapter(SOutlet outlet, int selectedCategory, WeakReference<Context> context) {

        String[] filtersArray = new String[]{};
        // The setting is a comma-separated list; an empty value leaves filtersArray empty, which
        // later means the counts are not filtered.
        String filters = AppSettings.getValue(context.get(), "PREF_FILTER_ACTIVE_TAG", "");
        if (!filters.equalsIgnoreCase(""))
            filtersArray = filters.split(",");

        // The context must implement MenuNavigation, or this cast throws.
        listener = (MenuNavigation) context.get();
        setAdapterDataFromFilters(outlet, filtersArray, selectedCategory);
    }

    private void setAdapterDataFromFilters(SOutlet outlet, String[] filtersArray, int selectedCategory) {
        boolean isVeg = false;
        boolean isNonVeg = false;
        List<SCategory> categories = outlet.getCategories();
        ArrayList<String> appliedFilters = new ArrayList<>();

        /** Veg and Non-Veg become flags; every other active filter is matched as a tag **/
        for (String filterItem : filtersArray) {
            if (filterItem.equalsIgnoreCase("Veg")) isVeg = true;
            else if (filterItem.equalsIgnoreCase("Non-Veg")) isNonVeg = true;
            else appliedFilters.add(filterItem);
        }


        int pos = 0;
        for (int x = 0; x < categories.size(); x++) {
            // pos counts the categories kept before x. For categories [A saleable, B not saleable,
            // C saleable] and selectedCategory 2, C is reached with pos 1, so row 1 is selected.
            // If the selected category is dropped, selectedId is the row the next kept category
            // would take.
            if (x == selectedCategory) selectedId = pos;
            // Only categories that are saleable and not subscribable become rows.
            if(categories.get(x).isSaleable()&&!categories.get(x).isIs_subscribable()) {
                this.categories.add(categories.get(x));
                pos++;
                Integer count = 0;
                for (SProduct product : categories.get(x).getProducts()) {
                    boolean addToSection = false;
                    List<String> productTags = Arrays.asList(product.getTags());
                    // With only Veg or Non-Veg active, a product counts if it carries one of the
                    // active ones. With other tags active, a product counts if it has any of those
                    // tags and, when Veg is active, also the Veg tag. Veg takes precedence over
                    // Non-Veg when both are set.
                    if (appliedFilters.isEmpty()) {
                        if ((isVeg && productTags.contains("Veg")) || (isNonVeg && productTags.contains("Non-Veg"))) {
                            addToSection = true;
                        }
                    } else {
                        for (String selectedTag : appliedFilters) {
                            if (productTags.contains(selectedTag)) {
                                if (isVeg) {
                                    addToSection = productTags.contains("Veg");
                                } else if (isNonVeg) {
                                    addToSection = productTags.contains("Non-Veg");
                                } else addToSection = true;
                            }
                        }
                    }
                    if (addToSection) count++;
                }
                // With no filters, the count is the full size of the product list, not the
                // computed count.
                if (filtersArray.length == 0) {
                    productCount.add(categories.get(x).getProducts().size());
                } else {
                    productCount.add(count);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String count;
        // Counts below 10 get a leading zero: 5 shows as 05, while 12 shows as 12.
        if (productCount.get(holder.getAdapterPosition()) > 9) {
            count = String.format(Locale.getDefault(), "%d", productCount.get(holder.getAdapterPosition()));
        } else {
            count = String.format(Locale.getDefault(), "0%d", productCount.get(holder.getAdapterPosition()));
        }
        MenuListItemViewHolder h = (MenuListItemViewHolder) holder;
        h.itemName.setText(categories.get(holder.getAdapterPosition()).getLabel());
        h.itemCount.setText(count);

        /**
         * Highlight the selected item with a different text colour
         */

        if (selectedId == holder.getAdapterPosition()) {
            h.itemName.setTextColor(h.itemCount.getContext().getResources().getColor(R.color.sliding_drawer_selected));
            h.itemCount.setTextColor(h.itemCount.getContext().getResources().getColor(R.color.sliding_drawer_selected));
        } else {
            h.itemName.setTextColor(h.itemCount.getContext().getResources().getColor(R.color.button_text_faq_color));
            h.itemCount.setTextColor(h.itemCount.getContext().getResources().getColor(R.color.button_text_faq_color));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false);

        return new MenuListAdapter.MenuListItemViewHolder(itemView);
    }

    /**
     * Only stores the value; rows show the new highlight after they are bound again.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    private class MenuListItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        TextView itemName;
        TextView itemCount;

        MenuListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (ConstraintLayout) itemView;
            itemName = itemView.findViewById(R.id.item_name);
            itemCount = itemView.findViewById(R.id.item_count);

            layout.setOnClickListener(view -> {
                // getAdapterPosition is read at tap time, so the reported position matches the
                // row's current place.
                listener.navigateToCategory(getAdapterPosition(), selectedId);
            });

        }
    }
}
