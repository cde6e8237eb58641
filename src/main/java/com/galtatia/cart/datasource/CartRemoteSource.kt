/*
 * Sends cart changes to the server through CartService and turns its replies into app results.
 * Every call passes the request headers, three UTM values read by name, and the platform. The four
 * writes go through toStatus, which maps failures to a Failure and, on success, saves the cart's
 * payables and rebuilds its product lines. That rebuild, getProductsFromCartApi, fetches one
 * catalog for all product lines and matches each line against its own freshly parsed copy of it.
 * getCartList skips toStatus, so its errors reach the caller as exceptions.
 */
package com.galtatia.cart.datasource

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson
import com.galtatia.cart.CartOperationStatus
import com.galtatia.cart.CartService
import com.galtatia.cart.CartUtil
import com.galtatia.cart.Failure
import com.galtatia.cart.Result
import com.galtatia.models.CartProduct
import com.galtatia.models.CartProductRequest
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outlet.CartItemsMenu
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.parser.ParseOutletData
import com.galtatia.util.ApiManager
import com.galtatia.util.CartUtils
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The server's side of the cart. Every write answers with the server's cart (prices, bill lines,
 * tip, coupon); the products of that cart are rebuilt from the catalog of the items it holds.
 */
class CartRemoteSource(private val cartService: CartService, private val context: Context) {

    /** Sends the local cart lines with the tip, as "cart_items" {"items":[...]}. */
    suspend fun updateCart(cartProducts: List<SProduct>, tipAmount: String): CartOperationStatus {
        // The body is a string map; the tip is not in it but is passed to postCart as its own
        // argument.
        val body = HashMap<String, String>()
        body["cart_items"] = CartUtil.getCartJSON(cartProducts)
        return toStatus {
            cartService.postCart(Constants.ENDPOINT_ADD_TO_CART, Util.getHeaders(context), tipAmount, body,
                utm("utm_source"), utm("utm_medium"), utm("utm_campaign"), PLATFORM)
        }
    }

    /**
     * The tip travels as the decimal text of the Int under "tip_amount", so 20 becomes "20".
     * addTip and removeTip both hit TIP_URL and differ only in the service method they call.
     */
    suspend fun addTip(tipAmount: Int): CartOperationStatus {
        val body = HashMap<String, String>()
        body["tip_amount"] = tipAmount.toString()
        return toStatus {
            cartService.addTip(TIP_URL, Util.getHeaders(context), body,
                utm("utm_source"), utm("utm_medium"), utm("utm_campaign"), PLATFORM)
        }
    }

    /**
     * No body is sent: clearing the tip needs only the headers, UTM values and platform.
     */
    suspend fun removeTip(): CartOperationStatus = toStatus {
        cartService.removeTip(TIP_URL, Util.getHeaders(context),
            utm("utm_source"), utm("utm_medium"), utm("utm_campaign"), PLATFORM)
    }

    /** Puts the outlet, service type, address and pre-order time on the server's cart. */
    suspend fun updateExistingCart(putCartData: HashMap<String, String>): CartOperationStatus = toStatus {
        // The map goes to the server as given, on the same endpoint that getCartList reads from.
        cartService.putCart(Constants.ENDPOINT_GET_CART, Util.getHeaders(context), putCartData,
            utm("utm_source"), utm("utm_medium"), utm("utm_campaign"), PLATFORM)
    }

    /** The server's cart for the saved outlet; an error reply throws, so the local cart is kept. */
    suspend fun getCartList(): List<SProduct> {
        // The outlet id is read from settings on each call; with none saved, "" is sent. Because
        // this call is not wrapped in toStatus, an HttpException from it reaches the caller and
        // the payables are not written.
        val getCart = cartService.getCart(Constants.ENDPOINT_GET_CART, Util.getHeaders(context),
            AppSettings.getValue(context, "PREF_OUTLET_ID", ""),
            utm("utm_source"), utm("utm_medium"), utm("utm_campaign"), PLATFORM)
        // A missing meta block, an error flag or a missing cart each count as failure. The
        // exception carries the server's message, or "No cart" when meta or its message is null.
        if (getCart.meta == null || getCart.meta.isError || getCart.cart == null) {
            throw IllegalStateException(getCart.meta?.message ?: "No cart")
        }
        return getProductsFromCartApi(getCart.cart)
    }

    /**
     * The catalog products of the cart's menu, free, freebie and sampling lines, each with the
     * line's quantity, remark, size and customizations selected, in the cart's order. Each line is
     * matched on its own copy of the menus, so two lines of one product (other size or
     * customizations) stay two products.
     */
    suspend fun getProductsFromCartApi(cart: Cart): List<SProduct> = withContext(Dispatchers.IO) {
        // Only lines whose type is in PRODUCT_LINE_TYPES become products; a "CouponCode" line, for
        // one, is dropped here.
        val lines = cart.items.filter { it.type in PRODUCT_LINE_TYPES }
        // With no product lines, no catalog request is made.
        if (lines.isEmpty()) return@withContext emptyList<SProduct>()
        // There is one request entry per line, so two lines of the same item give two entries with
        // the same id and brand.
        val request = CartProductRequest(lines.map { CartProduct(it.id, it.brand_id) }.toMutableList())
        // A single catalog fetch serves all lines, and the reply text is reused for every line
        // below.
        val response = ApiManager.getProductSpecificCatalog(context, Gson().toJson(request))
        lines.mapNotNull { line ->
            val menus = Gson().fromJson(response, CartItemsMenu::class.java)?.menus ?: emptyList()
            val outlets = menus.map {
                // Each menu is converted to an outlet at the device's DPI, and
                // ParseOutletData.parseData then runs on that outlet.
                ParseOutletData.parseData(ParseOutletData.getOutletFromOutletV2(it, Util.getDeviceDPI(context), false))
            }
            // The Gson round trip copies the whole cart, and only the copy's items are replaced by
            // this one line. The passed-in cart therefore keeps all its items for the next lines
            // and for the caller.
            val lineCart = Gson().fromJson(Gson().toJson(cart), Cart::class.java).apply { items = listOf(line) }
            // Writes this line's cart data onto the products of this line's outlets only.
            CartUtil.updateSProductWithGetCartData(lineCart, outlets)
            // The first product across all outlets and categories whose comparableIds equals the
            // line id wins, e.g. "36-163-1067-81" in dummyString. Null category or product lists
            // count as empty. A line with no match is dropped, so the result can be shorter than
            // lines while keeping their order.
            outlets.flatMap { it.categories ?: emptyList() }.flatMap { it.products ?: emptyList() }
                .firstOrNull { it.comparableIds == line.id }
                // Brand names come from the cart line where the catalog leaves them out.
                ?.also { if (it.brand_name.isNullOrEmpty()) it.brand_name = line.brand_name }
        }
    }

    /**
     * A meta error becomes a Failure shown as a dialog with the server's message; an HTTP error a
     * Failure shown as a toast. A cart the server changed (outlet or charges) carries that note.
     */
    private suspend fun toStatus(call: suspend () -> GetCart): CartOperationStatus {
        // Only HttpException is caught. Any other exception from the call, or from the payables
        // write and getProductsFromCartApi below, goes to the caller.
        val getCart = try {
            call()
        } catch (e: HttpException) {
            return Failure("Toast", "Oops! Something is beyond our control!")
        }
        val meta = getCart.meta
        // A reply without meta or cart gets the same toast as an HTTP error.
        if (meta == null || getCart.cart == null) return Failure("Toast", "Oops! Something is beyond our control!")
        // A server error with no message yields a dialog with empty text.
        if (meta.isError) return Failure("Dialog", meta.message ?: "")
        val cart = getCart.cart
        // Checkout reads the server's cart (its payables) from the settings.
        CartUtils.writeCartPayables(context, cart)
        val change = cart.cart_change_error
        // Outlet changes take precedence over charge changes. An empty value counts as absent, and
        // with neither present the message is null.
        val message = change?.outlet_changes?.takeIf { it.isNotEmpty() } ?: change?.charge_changes?.takeIf { it.isNotEmpty() }
        // Result bundles the server cart, its rebuilt products and the change note. A successful
        // write therefore costs a second request for the catalog whenever the cart holds product
        // lines.
        return Result(cart, getProductsFromCartApi(cart), message)
    }

    /**
     * Reads one UTM parameter by its name; the value may be null and is passed on as is.
     */
    private fun utm(name: String): String? = Util.getSpecificUtmParameter(name)

    companion object {
        // Sent as the platform argument on every call.
        private const val PLATFORM = "android"
        // Built once from the cart endpoint; addTip and removeTip share it.
        private val TIP_URL = Constants.ENDPOINT_GET_CART + "/tip"
        // The cart line types that count as products; lines of any other type are left out of the
        // product list.
        private val PRODUCT_LINE_TYPES = setOf("MenuItem", "FreebieItem", "FreeItem", "SamplingItem")
    }
}

/**
 * A GetCart-shaped JSON reply whose meta has error false. Its cart holds one MenuItem line and one
 * CouponCode line, and of these only the MenuItem would pass PRODUCT_LINE_TYPES.
 */
val dummyString = """{"cart":{"allowed_cashback":157,"subscription_saving":80,"total_saving_amount":150,"total_payable_with_credit":200,"total_saving":[{"name":"Free Delivery ","amount":15,"amount_with_credit":15,"type":"","message":""},{"name":"Free Packaging","amount":15,"amount_with_credit":15,"type":"","message":""},{"name":"Coupon Discount","amount":70,"amount_with_credit":70,"type":"Subscription","message":""},{"name":"Credits Used","amount":50,"amount_with_credit":50,"type":"Credit","message":""},{"name":"Credit Cashback","amount":0,"amount_with_credit":0,"type":"Cashback","message":"Credit will be added in 48 hrs"}],"bill_details":[{"amount":0,"amount_with_credit":0,"code":"","gross_amount":100,"message":"FREE for FOODPASS Members","name":"Delivery Charges","sub_charges":[],"type":""},{"amount":0,"amount_with_credit":0,"code":"","gross_amount":100,"message":"FREE for FOODPASS Members","name":"Packing Charges","sub_charges":[],"type":""},{"amount":-148.5,"amount_with_credit":0,"code":"","gross_amount":-148.5,"message":"","name":"Discounts","sub_charges":[{"amount":-118.5,"amount_with_credit":0,"code":"","gross_amount":-118.5,"message":"","name":"PLUSFOODPASS","sub_charges":[],"type":""},{"amount":-118.5,"amount_with_credit":0,"code":"","gross_amount":-118.5,"message":"","name":"PLUSFOODPASS","sub_charges":[],"type":""},{"amount":-118.5,"amount_with_credit":0,"code":"","gross_amount":-118.5,"message":"","name":"PLUSFOODPASS","sub_charges":[],"type":""},{"amount":-30,"amount_with_credit":0,"code":"","gross_amount":-30,"message":"","name":"BAG DISCOUNT","sub_charges":[],"type":""}],"type":""},{"amount":0,"amount_with_credit":0,"code":"","gross_amount":0,"message":"","name":"Credits","sub_charges":[],"type":"CREDIT"},{"amount":13.825,"amount_with_credit":0,"gross_amount":0,"name":"Tips and Taxes","sub_charges":[{"amount":6.9125,"amount_with_credit":0,"code":"CGST101","gross_amount":0,"message":"","name":"CGST@2.5%","sub_charges":[],"type":""},{"amount":6.9125,"amount_with_credit":0,"code":"SGST101","gross_amount":0,"message":"","name":"SGST@2.5%","sub_charges":[],"type":""}]}],"cart_session":"49925ac4-0ac2-4aae-bb94-5a3f190197da","cart_updated":false,"cashback_amount":0,"currency_applicable_with_coupon":true,"discount":-118.5,"discount_applied":true,"discount_code":"PLUSFOODPASS","gross_total":395,"is_ola_offer":false,"is_promo_camp_id":false,"items":[{"brand_id":13,"brand_name":"Sample Kitchen","cost":395,"customizations":[{"customization_price":"0.0","id":81,"item_cost":0,"name":"Pan Tossed - Pan Tossed","quantity":1,"unavailable":"","unit_cost":"0"}],"id":"36-163-1067-81","item_cost":395,"name":"Chicken Smokey Joe [BIG 10'']","pricable_id":1067,"quantity":1,"remark":"","type":"MenuItem","unavailability_type":"none","unavailable":"false"},{"brand_id":0,"cost":-119,"customizations":[],"id":"3777136","item_cost":0,"name":"Coupon code PLUSFOODPASS","pricable_id":0,"quantity":0,"type":"CouponCode"}],"net_total":277,"no_of_items":1,"outlet_service_charges":[{"amount":6.9125,"amount_with_credit":0,"code":"CGST101","gross_amount":0,"name":"CGST@2.5%"},{"amount":6.9125,"amount_with_credit":0,"code":"SGST101","gross_amount":0,"name":"SGST@2.5%"},{"amount":0,"amount_with_credit":0,"code":"LN101","gross_amount":0,"name":"Free Packaging with FOODPASS"},{"amount":0,"amount_with_credit":0,"code":"Delivery Fee","gross_amount":0,"name":"Free Delivery with FOODPASS"}],"payment_methods":["UPI","Wallets","Pay Later","Card","Net Banking","FoodCoupons","UPI Test"],"round_off":0,"subscription_message":"","total_payable":290,"total_payable_without_discount":415,"upgrade_subscription_savings":[]},"meta":{"code":200,"copyright":"Copyright 2015 Example Co","error":false,"message":"All OK","status":"OK","version":"1.0"}}"""
