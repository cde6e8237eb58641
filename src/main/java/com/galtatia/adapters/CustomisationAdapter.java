/*
 * Builds the product customisation screen: a header row for the product, followed by one row for
 * each customisation group. A group is shown as radio options, checkboxes, image tiles with a tick
 * toggle, or a read-only comma-joined list for intrinsic groups. Adapter position p shows group
 * p-1, and position 0 is always the header. Selection changes go to the host context, which must
 * implement CustomisationActionsHandler, as maps from option id to selected state; taps in the
 * size group go to handleCustomisationSizeChange instead. When sizes are present, the last group
 * is moved to the front, so the size group sits at index 0, adapter position 1.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.activities.ProductCustomizeActivity;
import com.galtatia.models.Customisation.CustomisationData;
import com.galtatia.models.Customisation.CustomisationGroup;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CustomisationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; HEADER is used only for position 0, and the
     * group types are picked from flags on each group.
     */
    private static final int HEADER = 3;
    private static final int RADIO_GROUP = 0;
    private static final int CHECKBOX_GROUP = 1;
    private static final int IMAGE_VIEW = 2;
    private static final int INTRINSIC_GROUP = 4;
    /**
     * When true, the group at index 0 is treated as the size selector and its radio taps call
     * handleCustomisationSizeChange.
     */
    private final boolean hasCustomisationSizes;
    /**
     * The same object as the constructor's context, cast to the handler interface; it is also cast
     * back to Context for the header's image spans.
     */
    private final CustomisationActionsHandler listener;
    private final HashMap<String, String> productData;
    private final LayoutInflater layoutInflater;
    /**
     * Shared tint for every radio button and checkbox: a fixed parsed colour when unchecked and
     * color_red_new when checked.
     */
    private final ColorStateList colorStateList;
    private List<CustomisationGroup> customisationGroupList;

    public CustomisationAdapter(List<CustomisationGroup> customisationGroupList, boolean hasCustomisationSizes, HashMap<String, String> productData, WeakReference<Context> contextWeakReference) {
        this.customisationGroupList = customisationGroupList;
        this.hasCustomisationSizes = hasCustomisationSizes;
        this.productData = productData;
        layoutInflater = LayoutInflater.from(contextWeakReference.get());
        // A context that does not implement CustomisationActionsHandler throws ClassCastException
        // here; the weak reference must still hold the context while the constructor runs.
        listener = (CustomisationActionsHandler) contextWeakReference.get();
        colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.parseColor("#2b323c47"),
                        ContextCompat.getColor(contextWeakReference.get(), R.color.color_red_new)
                }
        );
        // Reorders the caller's list in place, so the caller also sees the moved size group.
        rearrangeCustomisationGroupList();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty group list still shows the header.
        return customisationGroupList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return HEADER;

        // The checks run in a fixed order: intrinsic wins over radio and radio over checkbox; a
        // group with none of these flags is shown as image tiles.
        if (customisationGroupList.get(position - 1).isIntrinsic()) return INTRINSIC_GROUP;
        else if (customisationGroupList.get(position - 1).isRadio()) return RADIO_GROUP;
        else if (customisationGroupList.get(position - 1).isCheckBox()) return CHECKBOX_GROUP;
        else return IMAGE_VIEW;
    }

    @SuppressLint({"RestrictedApi", "UseSparseArrays"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Group index for this row; it is -1 for the header and is not used there.
        int index = position - 1;
        switch (viewType) {
            case RADIO_GROUP: {
                CustomisationGroupViewHolder customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(index).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(index).getGroupDescription());
                final List<CustomisationData> customisationDataList = customisationGroupList.get(index).getDataList();
                final LinearLayout customisationContainerView = customisationGroupViewHolder.customisationFields;
                // Holders are recycled, so existing option views are removed first; without this,
                // options from an earlier binding would pile up in the container.
                customisationContainerView.removeAllViews();

                for (final CustomisationData data : customisationDataList) {
                    final View radioItem = layoutInflater.inflate(R.layout.customisation_radio_item, customisationContainerView, false);
                    RadioButton radioButton = radioItem.findViewById(R.id.radio_button);
                    ((AppCompatRadioButton) radioButton).setSupportButtonTintList(colorStateList);

                    // A non-empty description that differs from the label (ignoring case) gives
                    // the two-line label, a matching one gives the full untruncated label, and a
                    // missing or empty one gives the title cut to four words.
                    if (data.getDescription() != null && !data.getDescription().isEmpty()) {
                        if (!data.getLabel().equalsIgnoreCase(data.getDescription())) {
                            radioButton.setText(getCustomizationLabel(radioItem.getContext(), data.getLabel(), data.getDescription()));
                        } else {
                            radioButton.setText(data.getLabel());
                        }
                    } else {
                        radioButton.setText(getCustomisationTitle(data.getLabel()));
                    }
                    // The price is shown after a rupee sign, for example "₹120" for "120", and
                    // left blank when null.
                    if (data.getPrice() != null) {
                        ((TextView) (radioItem.findViewById(R.id.text_price))).setText(String.format("₹%s", data.getPrice()));
                    } else {
                        ((TextView) (radioItem.findViewById(R.id.text_price))).setText("");
                    }
                    TextView actualPrice = radioItem.findViewById(R.id.text_striked_price);
                    // The marked price is struck through; when it is null the view is hidden,
                    // which needs no reset because each option view is freshly inflated.
                    if (data.getMarkedPrice() != null) {
                        actualPrice.setText(data.getMarkedPrice());
                        actualPrice.setPaintFlags(actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else
                        actualPrice.setVisibility(View.GONE);

                    customisationContainerView.addView(radioItem);
                    // Checking happens after the view is added, and only for options already
                    // marked as selected in the data.
                    if (data.isSelected()) radioButton.setChecked(true);

                    // Only the first group, and only when sizes exist, acts as the size selector;
                    // every other radio group goes through selectRadioOption.
                    if (hasCustomisationSizes && index == 0) {
                        radioButton.setOnClickListener(v -> {
                            if (((RadioButton) v).isChecked()) {
                                // Every radio in the group, the clicked one included, is unchecked
                                // before the host is told the chosen variant id. This relies on
                                // each option's root being a RelativeLayout with the radio button
                                // as its first child.
                                int childCount = customisationContainerView.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    RelativeLayout child = (RelativeLayout) customisationContainerView.getChildAt(i);
                                    ((RadioButton) child.getChildAt(0)).setChecked(false);
                                }
                                listener.handleCustomisationSizeChange(data.getId());
                            }
                        });
                    } else {
                        radioButton.setOnClickListener(v -> selectRadioOption(customisationContainerView, radioItem, customisationDataList, data, v));
                    }
                }
                break;
            }
            case INTRINSIC_GROUP: {
                CustomisationGroupViewHolder customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(index).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(index).getGroupDescription());

                final List<CustomisationData> customisationDataList = customisationGroupList.get(index).getDataList();
                final LinearLayout customisationContainerView = customisationGroupViewHolder.customisationFields;
                customisationContainerView.removeAllViews();

                // An intrinsic group is only displayed: its option labels are joined into one text
                // view, and no listener is attached.
                final View intrinsicGroupView = layoutInflater.inflate(R.layout.customisation_intrinsic_group, customisationContainerView, false);
                int totalLength = 0;
                StringBuilder stringBuilder = new StringBuilder();

                for (CustomisationData data : customisationDataList) {
                    stringBuilder.append(data.getLabel()).append(", ");
                    // totalLength tracks the builder's length: each label adds its own length plus
                    // two for the ", " separator.
                    totalLength += data.getLabel().length() + 2;
                }
                // The guard skips deletion for an empty list, where the indices would be negative;
                // otherwise the final comma is removed, so labels A and B give "A, B, " and then
                // "A, B ".
                if (totalLength != 0)
                    stringBuilder.delete(totalLength - 2, totalLength - 1);
                ((TextView) intrinsicGroupView.findViewById(R.id.text_intrinsic_items)).setText(stringBuilder);
                customisationContainerView.addView(intrinsicGroupView);
                break;
            }
            case CHECKBOX_GROUP: {
                CustomisationGroupViewHolder customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(index).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(index).getGroupDescription());

                final List<CustomisationData> customisationDataList = customisationGroupList.get(index).getDataList();
                final LinearLayout customisationContainerView = customisationGroupViewHolder.customisationFields;
                customisationContainerView.removeAllViews();

                for (CustomisationData data : customisationDataList) {
                    final View checkBox = layoutInflater.inflate(R.layout.customisation_checkbox_item, customisationContainerView, false);
                    CheckBox checkBoxItem = checkBox.findViewById(R.id.checkbox);
                    ((AppCompatCheckBox) checkBoxItem).setSupportButtonTintList(colorStateList);
                    // Unlike the radio case, a description equal to the label falls back to the
                    // truncated title rather than the full label.
                    if (data.getDescription() != null && !data.getDescription().isEmpty() && !data.getLabel().equalsIgnoreCase(data.getDescription())) {
                        checkBoxItem.setText(getCustomizationLabel(checkBox.getContext(), data.getLabel(), data.getDescription()));
                    } else {
                        checkBoxItem.setText(getCustomisationTitle(data.getLabel()));
                    }

                    if (data.getPrice() != null) {
                        ((TextView) checkBox.findViewById(R.id.text_price)).setText(String.format("₹%s", data.getPrice()));
                    } else
                        ((TextView) checkBox.findViewById(R.id.text_price)).setText("");

                    TextView actualPrice = checkBox.findViewById(R.id.text_striked_price);
                    if (data.getMarkedPrice() != null) {
                        actualPrice.setText(data.getMarkedPrice());
                        actualPrice.setPaintFlags(actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else
                        actualPrice.setVisibility(View.GONE);

                    customisationContainerView.addView(checkBox);
                    if (data.isSelected())
                        checkBoxItem.setChecked(true);

                    // Each tap logs an analytics click, then reports a one-entry map of this
                    // option's id to its checked state; by the time onClick runs, the
                    // CompoundButton has already toggled, so isChecked is the new state.
                    checkBoxItem.setOnClickListener(v -> {
                        Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(checkBox.getContext()), Constants.CUSTOM_CLICK_EVENT,
                                previousScreen(v.getContext()), Constants.CURRENT_SCREEN, checkBox.getContext().getString(R.string.add_additional_products_checkbox), "", -1, new WeakReference<>(checkBox.getContext()));
                        HashMap<Integer, Boolean> map = new HashMap<>();
                        map.put(data.getId(), ((CheckBox) v).isChecked());
                        listener.handleTouchEvent(map);
                    });
                }
                break;
            }
            case IMAGE_VIEW: {
                CustomisationGroupViewHolder customisationGroupViewHolder = (CustomisationGroupViewHolder) holder;
                customisationGroupViewHolder.groupTitle.setText(customisationGroupList.get(index).getGroupLabel());
                customisationGroupViewHolder.groupDescription.setText(customisationGroupList.get(index).getGroupDescription());

                final List<CustomisationData> customisationDataList = customisationGroupList.get(index).getDataList();
                final LinearLayout customisationContainerView = customisationGroupViewHolder.customisationFields;
                customisationContainerView.removeAllViews();

                for (final CustomisationData data : customisationDataList) {
                    final View customisationImageView = layoutInflater.inflate(R.layout.customisation_with_image_item, customisationContainerView, false);
                    ((TextView) customisationImageView.findViewById(R.id.item_name)).setText(data.getLabel());
                    if (data.getPrice() != null)
                        ((TextView) customisationImageView.findViewById(R.id.item_price)).setText(String.format("₹%s", data.getPrice()));
                    else
                        ((TextView) customisationImageView.findViewById(R.id.item_price)).setText("");
                    // The tag string "Checked" or "Unchecked" holds the tile's toggle state on the
                    // view itself, and the click listener below reads and flips it.
                    final ImageView tickImageView = customisationImageView.findViewById(com.galtatia.mealfulwraps.R.id.image_tick);
                    tickImageView.setClipToOutline(true);
                    if (data.isSelected()) {
                        tickImageView.setImageResource(R.drawable.ic_green_tick_circle);
                        tickImageView.setTag("Checked");
                    } else {
                        tickImageView.setImageResource(R.drawable.ic_plus_circle);
                        tickImageView.setTag("Unchecked");
                    }
                    SimpleDraweeView customisationImage = customisationImageView.findViewById(R.id.image_product);
                    // The option image is loaded through Fresco from the option's URL with
                    // progressive rendering enabled.
                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(data.getImageUrl()));
                    imageRequestBuilder.setProgressiveRenderingEnabled(true);
                    imageRequestBuilder.setProgressiveRenderingEnabled(true);
                    ImageRequest request = imageRequestBuilder.build();
                    AbstractDraweeControllerBuilder mDraweeController = Fresco.newDraweeControllerBuilder();
                    mDraweeController.setImageRequest(request);
                    customisationImage.setController(((PipelineDraweeControllerBuilder) mDraweeController).build());
                    customisationContainerView.addView(customisationImageView);
                    // Each tap flips the tag and the icon together and reports a one-entry map
                    // with the new state of this option alone.
                    tickImageView.setOnClickListener(v -> {
                        HashMap<Integer, Boolean> map = new HashMap<>();
                        if (tickImageView.getTag().equals("Checked")) {
                            map.put(data.getId(), false);
                            tickImageView.setTag("Unchecked");
                            tickImageView.setImageResource(R.drawable.ic_plus_circle);
                        } else {
                            map.put(data.getId(), true);
                            tickImageView.setTag("Checked");
                            tickImageView.setImageResource(R.drawable.ic_green_tick_circle);
                        }
                        listener.handleTouchEvent(map);
                    });
                }
                break;
            }

            case HEADER: {
                // Two trailing spaces are added so the veg or non-veg icon can replace the last
                // one; "Paneer" becomes "Paneer  " (length 8), and the span covers index 7 to 8.
                String itemStr = productData.get("name") + "  ";
                SpannableString spanStr = new SpannableString(itemStr);
                // Only the exact string "true" picks the veg icon; any other value, or a missing
                // key, gives the non-veg icon.
                if (Objects.equals(productData.get("veg"), "true")) {
                    spanStr.setSpan(new ImageSpan((Context) listener, R.drawable.ic_veg1, DynamicDrawableSpan.ALIGN_BASELINE), itemStr.length() - 1, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else
                    spanStr.setSpan(new ImageSpan((Context) listener, R.drawable.ic_nonveg1, DynamicDrawableSpan.ALIGN_BASELINE), itemStr.length() - 1, itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                CustomisationDescriptionViewHolder customisationDescriptionViewHolder = (CustomisationDescriptionViewHolder) holder;
                customisationDescriptionViewHolder.productName.setText(spanStr);
                customisationDescriptionViewHolder.productDescription.setText(productData.get("description"));

                // The category line is hidden when the key is absent, even if a value exists under
                // another key.
                if (productData.containsKey("category"))
                    customisationDescriptionViewHolder.productCategory.setText(productData.get("category"));
                else customisationDescriptionViewHolder.productCategory.setVisibility(View.GONE);
            }
            default:
                break;
        }

    }

    /**
     * Cuts a label of more than four space-separated words to its first four words plus " ...".
     * For example, "Extra cheese with garlic dip" becomes "Extra cheese with garlic ..."; a label
     * of four words or fewer is returned unchanged.
     */
    private String getCustomisationTitle(String label) {
        StringBuilder customisationTitle = new StringBuilder();
        if (label.split(" ").length > 4) {
            for (String word : label.split(" ")) {
                customisationTitle.append(word);
                // The builder is re-split after each word; it holds four words only once the
                // fourth has been appended, and that happens before the separating space is added.
                if (customisationTitle.toString().split(" ").length == 4) {
                    customisationTitle.append(" ...");
                    break;
                } else customisationTitle.append(" ");
            }
        } else customisationTitle.append(label);
        return customisationTitle.toString();
    }

    /**
     * Produces the title, a space, a newline, then the description. Everything from the newline
     * onward is drawn at 0.8 size, in grey7 on API 23 and above, with the style flag of the italic
     * font asset.
     */
    private SpannableStringBuilder getCustomizationLabel(Context context, String label, String description) {
        Typeface afterCustomisationFont = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Italic"));
        // StyleSpan takes only the integer style reported by the loaded typeface, not the typeface
        // itself; the asset is loaded again on every call.
        StyleSpan afterCustomisationTextStyle = new StyleSpan(afterCustomisationFont.getStyle());
        String customisationTitle = getCustomisationTitle(label);
        SpannableStringBuilder ssb = new SpannableStringBuilder(customisationTitle + " \n" + description);
        // The spans start at customisationTitle.length() + 1, which is the newline after the
        // space, so the title and its trailing space keep normal styling.
        ssb.setSpan(new RelativeSizeSpan(0.8f), customisationTitle.length() + 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ssb.setSpan(new ForegroundColorSpan(context.getColor(R.color.grey7)), customisationTitle.length() + 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        ssb.setSpan(afterCustomisationTextStyle, customisationTitle.length() + 1, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Uses the host activity's previousScreen field when the context is a
     * ProductCustomizeActivity, and the default constant otherwise.
     */
    private String previousScreen(Context context) {
        if (context instanceof ProductCustomizeActivity) {
            return ((ProductCustomizeActivity) context).previousScreen;
        } else return Constants.PREVIOUS_SCREEN;
    }

    /**
     * Moves the last group to the front: [A, B, C] becomes [C, A, B, C] after the add and [C, A,
     * B] after the remove. With hasCustomisationSizes set, the list must hold at least one group,
     * or get(-1) throws.
     */
    private void rearrangeCustomisationGroupList() {
        if (hasCustomisationSizes) {
            customisationGroupList.add(0, customisationGroupList.get(customisationGroupList.size() - 1));
            customisationGroupList.remove(customisationGroupList.size() - 1);
        }
    }

    /**
     * Logs an analytics click, then builds one map holding false for whichever option was checked
     * and true for the tapped one, before reporting it to the host in a single call.
     */
    public void selectRadioOption(LinearLayout customisationContainerView, View radioItem, List<CustomisationData> customisationDataList, CustomisationData data, View v) {
        HashMap<Integer, Boolean> map = new HashMap<>();
        int childCount = customisationContainerView.getChildCount();
        Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(radioItem.getContext()), Constants.CUSTOM_CLICK_EVENT,
                previousScreen(v.getContext()), Constants.CURRENT_SCREEN, radioItem.getContext().getString(R.string.add_additional_products_radiobutton), "", -1, new WeakReference<>(radioItem.getContext()));
        for (int i = 0; i < childCount; i++) {
            RelativeLayout child = (RelativeLayout) customisationContainerView.getChildAt(i);
            // Child i is paired with list element i, which holds because onBindViewHolder adds the
            // option views in list order.
            if (((RadioButton) child.getChildAt(0)).isChecked()) {
                map.put(customisationDataList.get(i).getId(), false);
            }
            ((RadioButton) child.getChildAt(0)).setChecked(false);
        }
        // The tapped id is put last, so re-tapping the already-checked option first records false
        // and then overwrites it with true, leaving one true entry.
        map.put(data.getId(), true);
        ((RadioButton) v).setChecked(true);
        listener.handleTouchEvent(map);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Image groups use their own row layout, while radio, checkbox and intrinsic groups share
        // one layout. Any unknown type falls back to the header layout.
        switch (viewType) {
            case HEADER: {
                final View view = layoutInflater.inflate(R.layout.customisation_product_header, parent, false);
                return new CustomisationDescriptionViewHolder(view);
            }

            case IMAGE_VIEW: {
                final View view = layoutInflater.inflate(R.layout.list_item_cutomise_group_with_image, parent, false);
                return new CustomisationGroupViewHolder(view);
            }

            case CHECKBOX_GROUP:
            case RADIO_GROUP:
            case INTRINSIC_GROUP: {
                final View view = layoutInflater.inflate(R.layout.list_item_cutomise_group, parent, false);
                return new CustomisationGroupViewHolder(view);
            }
            default: {
                final View view = layoutInflater.inflate(R.layout.customisation_product_header, parent, false);
                return new CustomisationDescriptionViewHolder(view);
            }


        }
    }

    /**
     * Replaces the list reference and applies the size-group move to the new list; no change
     * notification is issued here.
     */
    public void setCustomisationGroupList(List<CustomisationGroup> customisationGroupList) {
        this.customisationGroupList = customisationGroupList;
        rearrangeCustomisationGroupList();
    }

    /**
     * Implemented by the context passed to the constructor. This adapter calls only the
     * size-change and touch-event methods.
     */
    public interface CustomisationActionsHandler {

        void handleCustomisationSizeChange(int variantId);

        /**
         * Receives option id to selected state; one call may carry one entry (checkbox or image
         * tile) or two (a radio switch).
         */
        void handleTouchEvent(HashMap<Integer, Boolean> customisationStatus);

        void increment(int currentQuantity);

        void decrement(int currentQuantity);
    }

    /**
     * Shared by both group layouts, so each layout must contain the group_title, group_description
     * and customisation_fields ids.
     */
    static class CustomisationGroupViewHolder extends RecyclerView.ViewHolder {
        TextView groupTitle;
        TextView groupDescription;
        LinearLayout customisationFields;

        CustomisationGroupViewHolder(View itemView) {
            super(itemView);
            groupTitle = itemView.findViewById(R.id.group_title);
            groupDescription = itemView.findViewById(R.id.group_description);
            customisationFields = itemView.findViewById(R.id.customisation_fields);
        }
    }

    /**
     * Holder for the header row at position 0, which shows the product name with its veg or
     * non-veg icon, the description and the optional category.
     */
    static class CustomisationDescriptionViewHolder extends RecyclerView.ViewHolder {
        TextView productName, productDescription, productCategory;

        CustomisationDescriptionViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.item_name);
            productDescription = itemView.findViewById(R.id.item_description);
            productCategory = itemView.findViewById(R.id.item_category);

        }
    }

}
