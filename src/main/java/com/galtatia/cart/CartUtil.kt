/*
 * Fills in and reads back the cart's product data. getCartJSON turns a list of SProduct into an
 * "items" JSON string, using each product's comparableIds as the item id.
 * updateSProductWithGetCartData works the other way. For each cart item, it finds the SProduct in
 * the first outlet of the item's brand and writes quantity, remark, id, unavailability, size
 * selection and customization selection onto that object in place. Both are stateless companion
 * functions. Items whose ids are missing from the outlets' productSizeMap, productMap or
 * productCustomizationMap are left untouched.
 */
package com.galtatia.cart

import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductCustomization
import com.galtatia.models.outletStructured.SProductCustomizationType
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.LogUtils
import com.galtatia.util.Util
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CartUtil {

    companion object {

        /**
         * Items keep the order of the list, and an empty list gives {"items":[]}. The string is
         * also passed to LogUtils.verbose before it is returned.
         */
        @Throws(JSONException::class)
        fun getCartJSON(products: List<SProduct>): String {
            val json = JSONObject()
            val itemArray = JSONArray()
            for (index in products.indices) {
                val product = products[index]
                val obj = JSONObject()
                // The item id is comparableIds, the same value that the update function copies
                // from a cart item's id.
                obj.put("id", product.comparableIds)
                obj.put("quantity", product.quantity)
                obj.put("remark", product.remark)
                obj.put("brand_id", product.brand_id)
                obj.put("brand_name", product.brand_name)
                itemArray.put(index, obj)
            }
            json.put("items", itemArray)
            LogUtils.verbose(Util.LOG_TAG, json.toString())
            return json.toString()
        }

        /**
         * Changes products held in cartSpecificOutlets in place and returns nothing. It only sets
         * selection flags to true and never clears ones set earlier.
         */
        fun updateSProductWithGetCartData(cart: Cart, cartSpecificOutlets: List<SOutlet>) {
            // A null items list throws here.
            for (item in cart.items!!) {
                // Items of any other type are skipped, and the type check ignores case.
                if (item.type.equals("MenuItem", ignoreCase = true) || item.type.equals("FreebieItem", ignoreCase = true) || item.type.equals(
                        "FreeItem",
                        ignoreCase = true
                    ) || item.type.equals("SamplingItem", ignoreCase = true)
                ) {
                    var product: SProduct? = null
                    var cartSpecificOutlet: SOutlet? = null
                    // Only the first outlet whose brand_id matches is used, and the break stops
                    // the search even when no product is found there.
                    for (outlet in cartSpecificOutlets) {
                        if (outlet.brand_id != item.brand_id) {
                            continue
                        }
                        // Example: pricable_id 7 maps to a size with product_id 42, so
                        // productMap[42] is the product. With no size entry, the lookup uses 0.
                        var productId = 0
                        if (outlet.productSizeMap != null && outlet.productSizeMap!![item.pricable_id] != null) {
                            val productSize =
                                outlet.productSizeMap!![item.pricable_id] as SProductSize
                            productId = productSize.product_id
                        }
                        if (outlet.productMap != null) {
                            product = outlet.productMap!![productId] as SProduct?
                        }
                        cartSpecificOutlet = outlet
                        break
                    }
                    if (cartSpecificOutlet != null && product != null) {
                        product.quantity = item.getQuantity()
                        product.remark = item.getRemark()
                        // The cart item id becomes comparableIds, which getCartJSON later sends
                        // back as the item id.
                        product.comparableIds = item.getId()
                        if (cart.cart_change_error != null
                        ) {
                            if (cart.cart_change_error!!.unavailable_items != null) {
                                // The loop does not stop on a match, so the last unavailable entry
                                // with an equal id (ignoring case) is the one kept.
                                for (unavailableItems in cart.cart_change_error!!.unavailable_items!!) {
                                    if (unavailableItems.id.equals(item.id, ignoreCase = true)) {
                                        product.unavailable_items = unavailableItems
                                    }
                                }
                            }
                        }
                        if (product.productSizes != null) {
                            for (productSize in product.productSizes!!) {
                                // Only the first size whose id equals the item's pricable_id is
                                // marked; the break below skips the rest.
                                if (productSize.id == item.getPricable_id()) {
                                    productSize.setIsSelected(true)
                                    //if product have customization then check items
                                    if (item.getCustomizations() != null && !item.getCustomizations()!!
                                            .isEmpty()
                                    ) {
                                        for (customization in item.getCustomizations()!!) {
                                            // Customizations that are not in the outlet's map are
                                            // ignored.
                                            if (cartSpecificOutlet.productCustomizationMap != null && cartSpecificOutlet.productCustomizationMap!![customization.id] != null) {
                                                val productCustomization: SProductCustomization =
                                                    (cartSpecificOutlet.productCustomizationMap!![customization.id]) as SProductCustomization
                                                // Used when no type on this size matches, in which
                                                // case the selection loop below searches this new
                                                // instance instead.
                                                var productCustomizationTypeExisting: SProductCustomizationType =
                                                    SProductCustomizationType()

                                                if (productSize.productCustomizationTypes != null) {
                                                    // There is no break, so the last type with a
                                                    // matching id wins.
                                                    for (productCustomizationType in productSize.productCustomizationTypes!!) {
                                                        if (productCustomizationType.id == productCustomization.product_customization_type_id) {
                                                            productCustomizationTypeExisting =
                                                                productCustomizationType
                                                        }
                                                    }
                                                }

                                                //check if customization exist in product customization list
                                                if (productCustomizationTypeExisting.productCustomizations != null) {
                                                    // Every entry with the customization's id is marked
                                                    // selected, not just the first one.
                                                    for (customizationIterator in productCustomizationTypeExisting.productCustomizations!!) {
                                                        if (customization.id == customizationIterator.id) {
                                                            customizationIterator.setIsSelected(
                                                                true
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
