/*
 * Keeps the cart as a Gson JSON list of SProduct in AppSettings under "PREF_CART_LIST", and the
 * server's cart payables as a separate JSON Cart under "PREF_CART_PAYABLES". Every mutating method
 * reads the whole list through getListOfItemsInCart, changes it in memory and writes the whole
 * list back, so that stored string is the shared state between calls.
 * getExistingCartAndReplaceWithGetCart builds products from a server cart by fetching a catalog
 * for its items and marking the chosen sizes and customizations, and checkCartItemsForOutletId
 * prunes stored products against the saved outlet. Order summaries go through parallel methods
 * under their own keys.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.Box8Application;
import com.galtatia.models.CartProduct;
import com.galtatia.models.CartProductRequest;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.getCart.UnAvailableItems;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.models.outlet.CartItemsMenu;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.parser.ParseOutletData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Utility class for cart related stuff
 *
 */
public class CartUtils {

    /**
     * Log tag, the simple class name.
     */
    private static final String TAG = CartUtils.class.getSimpleName();

    /**
     * This method is called to filter products which for which the user has not selected the exact outlet
     *
     * @param context
     * @param products
     */
    public static void checkCartItemsForOutletId(Context context, List<SProduct> products) {
        // Only products added here survive, because this list replaces the whole stored cart at
        // the end.
        List<SProduct> cartObjectList = new ArrayList<SProduct>();
        SOutlet outlet = Util.getSavedOutlet(context);
        // With no saved outlet both the cart list and the payables are emptied, and the
        // locally-updated flag is not set on this path.
        if (outlet == null) {
            clearCart(context);
            return;
        }

        for (SProduct product : products) {
            // The outlet id is the part of the comparable id before the first '-', so "12-345"
            // belongs to outlet 12; this call sits outside the try below, so a null or non-numeric
            // prefix is not caught there.
            if (getOutletIdOfProduct(product.getComparableIds()) != outlet.getId())
                continue;
            // A product the outlet no longer lists is dropped, and so is every product when the
            // outlet has no product map.
            if (outlet.getProductMap() == null || outlet.getProductMap().get(product.getId()) == null)
                continue;
            // Each outlet size is paired with each cart size, and a product is added once for
            // every selected cart size whose id the outlet also lists.
            for (SProductSize size : outlet.getProductMap().get(product.getId()).getProductSizes()) {
                for (SProductSize cartSize : product.getProductSizes()) {
                    if (size.getId() == cartSize.getId() && cartSize.isSelected()) {
                        try {
                            if (cartSize.getProductCustomizationTypes() != null) {
                                List<SProductCustomizationType> customizationTypes = new ArrayList<>();
                                // Each customization type is rebuilt to hold only customizations
                                // the outlet still offers that also carry this type's id.
                                for (SProductCustomizationType customizationType : cartSize.getProductCustomizationTypes()) {
                                    // Check if customization array has any selected item
                                    boolean atLeastOneSelected = false;
                                    // Stays set once a selected customization of this type has been seen
                                    boolean status = false;
                                    List<SProductCustomization> productCustomizations = new ArrayList<>();
                                    // A first pass over the unfiltered list records whether the
                                    // user had picked anything in this type.
                                    for (SProductCustomization productCustomization : customizationType.getProductCustomizations()) {
                                        if (productCustomization.isSelected()) {
                                            atLeastOneSelected = true;
                                        }
                                    }
                                    for (SProductCustomization productCustomization : customizationType.getProductCustomizations()) {
                                        if (outlet.getProductCustomizationMap() != null && outlet.getProductCustomizationMap().get(productCustomization.getId()) != null) {
                                            if(productCustomization.getProduct_customization_type_id() == customizationType.getId()) {
                                                if (productCustomization.isSelected()) {
                                                    status = true;
                                                }
                                            } else {
                                              continue;
                                            }
                                        } else {
                                            continue;
                                        }
                                        // If the type had a selection but no kept customization
                                        // seen so far is selected, the type's last customization
                                        // is selected when it is reached. For example [A selected
                                        // but gone from the outlet, B, C]: A is skipped, B is kept
                                        // unselected, and C, being last, becomes selected. If the
                                        // last customization is itself dropped, no fallback
                                        // happens.
                                        if (atLeastOneSelected && !status) {
                                            int last = customizationType.getProductCustomizations().size() - 1;
                                            if (productCustomization.equals(customizationType.getProductCustomizations().get(last))) {
                                                productCustomization.setIsSelected(true);
                                            }
                                        }
                                        productCustomizations.add(productCustomization);
                                    }
                                    // The lists are replaced on the caller's own product objects,
                                    // so the input list is changed as well.
                                    customizationType.setProductCustomizations(productCustomizations);
                                    customizationTypes.add(customizationType);
                                }
                                cartSize.setProductCustomizationTypes(customizationTypes);
                            }
                            // The product is added once its selected size is found in the outlet.
                            Util.setComparableID(product);
                            cartObjectList.add(product);
                        } catch (NullPointerException e) {
                            LogUtils.verbose(TAG, e.getMessage());
                        }
                    }
                }
            }
        }
        // Marks that the cart was changed on the device.
        flushAndRewriteCartItems(context, cartObjectList);
        AppSettings.setValue(context, "PREF_CART_UPDATED_LOCALLY", "true");
    }

    /**
     * Empties both the product list and the payables; resetCart has the same effect.
     */
    public static void clearCart(Context context) {
        AppSettings.setValue(context, "PREF_CART_LIST", "");
        AppSettings.setValue(context, "PREF_CART_PAYABLES", "");
    }

    /**
     * An empty list is stored as "" rather than "[]", which getListOfItemsInCart reads back as a
     * new empty list.
     */
    public static void flushAndRewriteCartItems(Context context, List<SProduct> products) {
        LogUtils.debug("products in cart", new Gson().toJson(products));
        if (products.size() > 0) {
            AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
        } else {
            AppSettings.setValue(context, "PREF_CART_LIST", "");
        }
    }

    /**
     * Same as flushAndRewriteCartItems but under the order-summary key.
     */
    public static void flushAndRewriteOrderItems(Context context, List<SProduct> products) {
        LogUtils.debug("products in cart", new Gson().toJson(products));
        if (products.size() > 0) {
            AppSettings.setValue(context, "PREF_ORDER_SUMMARY_CART", new Gson().toJson(products));
        } else {
            AppSettings.setValue(context, "PREF_ORDER_SUMMARY_CART", "");
        }
    }

    /**
     * Fetches the payables for cart
     *
     * @param context
     * @return
     */
    public static Cart getCartPayables(Context context) {
        Cart cart = null;
        Gson gson = new Gson();
        // Returns null when nothing is stored; a cart stored as null by writeCartPayables is
        // serialised as JSON null and also parses back to null.
        String str = AppSettings.getValue(context, "PREF_CART_PAYABLES", "");
        if (!str.equalsIgnoreCase("")) {
            cart = gson.fromJson(str, Cart.class);
        }
        return cart;
    }

	/**
	 * This method is to write the Existing Cart with the New Cart
	 * 
	 * @param context
	 * @param cart
	 * @return
	 */
	public static boolean getExistingCartAndReplaceWithGetCart(Context context, Cart cart) {
        // Payables are stored before the null check, so even a null cart replaces the stored
        // payables.
        writeCartPayables(context, cart);
        // False is returned on both return paths, so callers cannot learn the outcome from the
        // result.
        if (cart == null || cart.getItems() == null) {
            return false;
        }
		List<SProduct> products = new ArrayList<>();
        LogUtils.verbose(TAG, "GET CART: start"+cart.getItems().size());
        List<SOutlet> outlets = new ArrayList<>();
        HashMap<Integer, String> brandNames = new HashMap<>();
        try {
            List<CartProduct> cartProductList = new ArrayList<>();
            // Only the four item types below go into the catalog request. The brand id to name map
            // keeps the last name seen for each brand id.
            for (Item item : cart.getItems()) {
                if (item.getType().equals("MenuItem") || item.getType().equals("FreebieItem") ||
                        item.getType().equals("SamplingItem") || item.getType().equals("FreeItem")
                    ) {
                    CartProduct cartProduct = new CartProduct(item.getId(), item.getBrand_id());
                    cartProductList.add(cartProduct);
                    brandNames.put(item.getBrand_id(), item.getBrand_name());
                }
            }
            // The response is parsed as CartItemsMenu, and each of its menus is converted into an
            // SOutlet through ParseOutletData.
            String response = ApiManager.getProductSpecificCatalog(context, new Gson().toJson(new CartProductRequest(cartProductList)));
            CartItemsMenu cartItemsMenu = new Gson().fromJson(response, CartItemsMenu.class);
            if (cartItemsMenu != null) {
                for (Outlet outlet : cartItemsMenu.getMenus()) {
                    outlets.add(ParseOutletData.parseData(ParseOutletData.getOutletFromOutletV2(outlet, Util.getDeviceDPI(context), false)));
                }
            }
            for (SOutlet outlet: outlets) {
                for (SCategory category: outlet.getCategories()) {
                    for (SProduct product: category.getProducts()) {
                        // A product's brand name is replaced by the cart's name for its brand when
                        // it is missing or differs ignoring case.
                        if (product.getBrand_name() == null || product.getBrand_name().isEmpty() || !product.getBrand_name().equalsIgnoreCase(brandNames.get(product.getBrand_id())))
                            product.setBrand_name(brandNames.get(product.getBrand_id()));
                    }
                    // Every product of every category is collected, and this whole list is what
                    // gets stored at the end.
                    products.addAll(category.getProducts());
                }
            }
        } catch (Exception e) {
            // Any failure in the request or parsing is only printed; outlets may then be empty or
            // partial, so the loop below can find no outlet for an item.
            e.printStackTrace();
        }
		for (Item item : cart.getItems()) {
            // The same four item types are kept here, compared ignoring case, whereas the request
            // above compared them case-sensitively.
            if (!item.getType().equalsIgnoreCase("MenuItem") && !item.getType().equalsIgnoreCase("FreeItem") &&
                    !item.getType().equalsIgnoreCase("FreebieItem") && !item.getType().equalsIgnoreCase("SamplingItem")) {
                continue;
            }
			SOutlet outlet = null;
			SProduct cartProduct = null;
			// The first outlet with the item's brand id is used: pricable id to product size to
			// product id. When the size is unknown the product id stays 0, and the search stops at
			// that outlet even if no product is found.
			for (SOutlet outletLoop : outlets) {
				if (outletLoop.getBrand_id() == item.getBrand_id()) {
					int productId = 0;
					if (outletLoop.getProductSizeMap() != null
							&& outletLoop.getProductSizeMap().get(item.getPricable_id()) != null) {
						productId = outletLoop.getProductSizeMap().get(item.getPricable_id())
								.getProduct_id();
					}
					if (outletLoop.getProductMap() != null) {
						cartProduct = outletLoop.getProductMap().get(productId);
					}
					outlet = outletLoop;
					break;
				}
			}
			if (outlet != null && cartProduct != null) {
				cartProduct.setQuantity(item.getQuantity());
				cartProduct.setRemark(item.getRemark());
				// The server item id becomes the product's comparable id, which other methods
				// compare to match cart entries.
				cartProduct.setComparableIds(item.getId());
                if(cart.getCart_change_error() != null && cart.getCart_change_error().getUnavailable_items() != null){
                    // The item's unavailable-items entry is attached; if several match, the last
                    // one wins.
                    for (UnAvailableItems items : cart.getCart_change_error().getUnavailable_items()) {
                        if(items.getId().equalsIgnoreCase(item.getId())){
                            cartProduct.setUnavailable_items(items);
                        }
                    }
                }

				if (cartProduct.getProductSizes() != null) {
					for (SProductSize size : cartProduct.getProductSizes()) {
						// Only the size whose id equals the pricable id is selected, and the break
						// below ends the size loop after it.
						if (size.getId() == item.getPricable_id()) {
							size.setIsSelected(true);

							if (item.getCustomizations() != null && !item.getCustomizations().isEmpty()) {
								for (Customization customization : item.getCustomizations()) {
									// Each customization is found in the outlet to learn its type
									// id. The matching type on the size is then taken (the last if
									// several match), and the entry with the same id in it is
									// selected.
									if(outlet.getProductCustomizationMap() != null && outlet.getProductCustomizationMap().get(customization.getId()) != null) {
										SProductCustomization productCustomization = outlet
												.getProductCustomizationMap().get(customization.getId());
										// A fresh type is the fallback when no type on the size
										// matches; the null check below handles a fresh type that
										// has no customization list.
										SProductCustomizationType productCustomizationType = new SProductCustomizationType();
										if(size.getProductCustomizationTypes() != null) {
											for (SProductCustomizationType customizationType : size.getProductCustomizationTypes()) {

												if (customizationType.getId() == productCustomization
														.getProduct_customization_type_id()) {
													productCustomizationType = customizationType;
												}
											}
										}
										if(productCustomizationType.getProductCustomizations() != null) {
											for (SProductCustomization productCustomization2 : productCustomizationType
													.getProductCustomizations()) {
												if (customization.getId() == productCustomization2.getId()) {
													productCustomization2.setIsSelected(true);
												}
											}
										}
									} else {
										// Customizations the outlet no longer offers are only
										// logged to Crashlytics, and the product is kept without
										// them.
										FirebaseCrashlytics.getInstance().log("E/TAG :: Menu Item Changed || Cart customization ("+customization.getId()+") for cart product ("+size.getLabel()+") is not active in current outlet");
									}
								}
							}
							break;
						}
					}
				}
			}
		}
		// The rebuilt list is appended to what is already stored instead of replacing it; only an
		// empty cart is written with the new list alone.
		List<SProduct> oldProducts = getListOfItemsInCart();
		if (oldProducts.size() == 0) {
			flushAndRewriteCartItems(context, products);

		} else {
			oldProducts.addAll(products);
			flushAndRewriteCartItems(context, oldProducts);
		}
		return false;
	}

	public static void getExistingOrderAndReplaceWithGetOrder(Context context, Order order, List<SProduct> allP) {
        // Order payables are stored first; when "PREF_SOUTLET" is empty nothing else is written.
        writeOrderPayables(context, order);
        String outletString = AppSettings.getValue(context,
                "PREF_SOUTLET", "");
		List<SProduct> products = new ArrayList<>();
		if (!outletString.equalsIgnoreCase("")) {
			for (Item item : order.getItems()) {
				if (item.getType().equalsIgnoreCase("MenuItem") || item.getType().equalsIgnoreCase("FreeItem") ||
                        item.getType().equalsIgnoreCase("FreebieItem") || item.getType().equalsIgnoreCase("SamplingItem")) {
					// The saved outlet JSON is parsed again for each kept item.
					SOutlet outlet = new Gson().fromJson(outletString, SOutlet.class);
                    int productId = 0;
                    if(outlet != null) {
                        // An item whose size the outlet no longer lists is logged and left out of
                        // the summary.
                        if(outlet.getProductSizeMap() == null || outlet.getProductSizeMap().get(item.getPricable_id()) == null) {
                            FirebaseCrashlytics.getInstance().log("E/TAG :: Menu Item Changed || Cart item ("+item.getName()+") is not active in current outlet");
                            continue;
                        }
                        productId = outlet.getProductSizeMap().get(item.getPricable_id()).getProduct_id();
                    }
					SProduct product = outlet.getProductMap().get(productId);
					if (product != null) {
						product.setQuantity(item.getQuantity());
						product.setRemark(item.getRemark());
						product.setComparableIds(item.getId());

						// As in the cart rebuild, the matching size and its customizations are
						// marked selected.
						for (SProductSize size : product.getProductSizes()) {
							if (size.getId() == item.getPricable_id()) {
								size.setIsSelected(true);
								if (item.getCustomizations() != null && !item.getCustomizations().isEmpty()) {
									for (Customization customization : item.getCustomizations()) {
										if(outlet.getProductCustomizationMap() != null && outlet.getProductCustomizationMap().get(customization.getId()) != null) {
											SProductCustomization productCustomization = outlet
													.getProductCustomizationMap().get(customization.getId());

											SProductCustomizationType productCustomizationType = new SProductCustomizationType();
											if (size.getProductCustomizationTypes() != null) {
												for (SProductCustomizationType customizationType : size.getProductCustomizationTypes()) {

													if (customizationType.getId() == productCustomization
															.getProduct_customization_type_id()) {
														productCustomizationType = customizationType;
													}
												}
											}
											if (productCustomizationType.getProductCustomizations() != null) {
												for (SProductCustomization productCustomization2 : productCustomizationType
														.getProductCustomizations()) {
													if (customization.getId() == productCustomization2.getId()) {
														productCustomization2.setIsSelected(true);
													}
												}
											}
										} else {
											FirebaseCrashlytics.getInstance().log("E/TAG :: Menu Item Changed || Cart customization ("+customization.getId()+") for cart product ("+size.getLabel()+") is not active in current outlet");
										}
									}
								}
								break;
							}
						}
						LogUtils.verbose("Cart ID", item.getId());
						LogUtils.debug(TAG, "ProductSize Id - " + item.getPricable_id());
						// With an empty allP each product goes into a local list, and allP stays
						// empty, so the list grows item by item; otherwise products are appended
						// to allP. The summary is rewritten after each product, and nothing is
						// written when allP is null.
						if (allP != null && allP.size() == 0) {
							products.add(product);
							flushAndRewriteOrderItems(context, products);
						} else if (allP != null) {
							allP.add(product);
							flushAndRewriteOrderItems(context, allP);
						}
						LogUtils.debug(TAG, new Gson().toJson(product));
					}
				}
			}
		}

	}

    /**
     * @return {@code List<SProduct>} selected product
     */
    public static List<SProduct> getListOfItemsInCart() {
        List<SProduct> products = new ArrayList<SProduct>();

        Gson gson = new Gson();

        // Reads through the application instance, not a caller's context, and returns a new
        // mutable list each call; callers' changes persist only when written back.
        String cartProductsString = AppSettings.getValue(Box8Application.getInstance(), "PREF_CART_LIST", "");
        if (!cartProductsString.isEmpty()) {
            Type listProduct = new TypeToken<List<SProduct>>() {}.getType();
            products = gson.fromJson(cartProductsString, listProduct);
        }

        return products;
    }

    /**
     * Method to get outlet id out of composite string
     *
     * @param comparableIds outletId-productId
     * @return
     */
    private static int getOutletIdOfProduct(String comparableIds) {
        // "12-345" gives 12; a string with no '-' is parsed whole, and a non-numeric prefix throws
        // NumberFormatException.
        return Integer.parseInt(comparableIds.split("-")[0]);
    }

    public static int getPrice(SProduct product) {
        int payablePrice = 0;
        // With more than one size, or one size without customization types, the price is that of
        // the last selected size, or 0 if none is selected; customizations are then ignored.
        if (product.getProductSizes() != null && (product.getProductSizes().size() > 1 ||
                product.getProductSizes().size() == 1 && (product.getProductSizes().get(0).getProductCustomizationTypes() == null
                || product.getProductSizes().get(0).getProductCustomizationTypes().size() == 0))) {
            for (SProductSize sProductSize : product.getProductSizes()) {
                if (sProductSize.isSelected()) {
                    int productSizeTotal = sProductSize.getPrice();
                    payablePrice = productSizeTotal;
                }
            }
        } else {
            // Otherwise the first size's price plus every selected customization is used; one size
            // at 150 with selected add-ons of 20 and 30 gives 200. This branch needs at least one
            // size.
            int productCustomizationTotal = 0;
            payablePrice = product.getProductSizes().get(0).getPrice();
            for (SProductCustomizationType customizationType : product.getProductSizes().get(0).getProductCustomizationTypes()) {
                for (SProductCustomization sProductCustomization : customizationType.getProductCustomizations()) {
                    if (sProductCustomization.isSelected()) {
                        productCustomizationTotal += sProductCustomization.getPrice();
                    }
                }
            }
            payablePrice += productCustomizationTotal;
        }
        return payablePrice;
    }


	public static SProduct getProductFromCartbyComparableID(int productId,
			String compareID) {
		List<SProduct> list = getListOfItemsInCart();
		for (SProduct product : list) {
			// Both the product id and the comparable id must match; null is returned if none does.
			if (product.getId() == productId && product.getComparableIds().equals(compareID)) {
				LogUtils.verbose(TAG, " Product found");
				return product;
			}
		}
		return null;
	}

	/**
	 * Comparison ignores case, and a null comparable id on either side counts as different.
	 */
	private static boolean isIdsSame(SProduct one, SProduct two) {
        if (one.getComparableIds() == null)
            return false;
        if (two.getComparableIds() == null)
            return false;

        if (one.getComparableIds().equalsIgnoreCase(two.getComparableIds())) {
            LogUtils.verbose(TAG, "Comparable ID is same");
            return true;
        } else {
            LogUtils.verbose(TAG, "Comparable ID is not same");
            return false;
        }
	}

	public static void overWriteItemIfExist(Context context, SProduct sProduct) {
		List<SProduct> products = getListOfItemsInCart();

		// The first entry with the same comparable id is replaced and saved; otherwise the product
		// is appended, which is always the case when its comparable id is null.
		for (int i = 0; i < products.size(); i++) {
			LogUtils.verbose("Comparable ID", " cart item "+products.get(i).getComparableIds() +"/");
			if (isIdsSame(products.get(i), sProduct)) {
				products.set(i, sProduct);
				AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
                return;
			}
		}

        LogUtils.verbose("TAG", " Adding Product" + sProduct.getComparableIds() + " Qty " + sProduct.getQuantity() + "Cart size " + products.size());
        products.add(sProduct);
        AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
	}

    public static void removeProduct(Context context, SProduct sProduct) {
        List<SProduct> products = getListOfItemsInCart();

        // Removes the first entry equal by SProduct.equals, and writes the list back even if
        // nothing was removed.
        products.remove(sProduct);
        AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
    }

    public static void replaceItem(Context context, SProduct sProduct, String outletId) {
        List<SProduct> products = getListOfItemsInCart();

        // First drops the first entry equal to sProduct whose comparable id equals outletId.
        for (int i = 0; i < products.size(); i++) {
            if(sProduct.equals(products.get(i))) {
                if (outletId.equals(products.get(i).getComparableIds())) {
                    products.remove(i);
                    break;
                }
            }
        }
        // Then replaces an equal entry with sProduct's comparable id, or appends. When outletId
        // equals that comparable id, the old entry was already dropped, so sProduct usually ends
        // up appended at the end.
        for (int i = 0; i < products.size(); i++) {
            if(sProduct.equals(products.get(i))) {
                if(sProduct.getComparableIds().equals(products.get(i).getComparableIds())) {
                    LogUtils.verbose(TAG, " Product replaced " + sProduct.getComparableIds());
                    products.set(i, sProduct);
                    AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
                    return;
                }
            }
        }
        products.add(sProduct);
        AppSettings.setValue(context, "PREF_CART_LIST", new Gson().toJson(products));
    }

	/**
	 * This method return number of times particular product has been added to
	 * cart.
	 *
	 * @param checkProduct
	 * @return
	 */
	public static int getProductOccurences(SProduct checkProduct) {
		List<SProduct> list = getListOfItemsInCart();
		int occurance = 0;
		for (SProduct product : list) {
			// Counts entries equal by SProduct.equals, so one product in several configurations
			// may count more than once.
			if (product.equals(checkProduct)) {
				occurance++;
			}
		}
		return occurance;
	}

	/**
	 * Method To fetch particular item available in cart
	 * 
	 * @param product
	 * @return
	 */
	public static SProduct getProductObjectFromCart(SProduct product) {
		List<SProduct> products = getListOfItemsInCart();

		// Returns the first stored entry equal to the argument, or null when the cart is empty or
		// holds no such entry.
		if (products.size() == 0 || products.indexOf(product) == -1) {
			return null;
		}
		return products.get(products.indexOf(product));
	}

	/**
	 * Fetches product object from the cart
	 * 
	 * @param product
	 * @return
	 */
	public static SProduct getProductFromCart(SProduct product) {
		// The stored list is read twice. When the lookup raises ArrayIndexOutOfBoundsException,
		// the given product itself is returned.
		try {
			return getListOfItemsInCart().get(
					getListOfItemsInCart().indexOf(product));
		} catch (ArrayIndexOutOfBoundsException e) {
			return product;
		}
	}

	public static void resetCart(Context context) {
		AppSettings.setValue(context, "PREF_CART_LIST", "");
		AppSettings.setValue(context, "PREF_CART_PAYABLES", "");
	}

	public static void writeCartPayables(Context context, Cart cart) {
		// A null cart is stored as JSON null, which getCartPayables reads back as null.
		Gson gson = new Gson();
		AppSettings.setValue(context, "PREF_CART_PAYABLES",
				gson.toJson(cart));
	}

	public static void writeOrderPayables(Context context, Order data) {
		// Stored under its own key, apart from the cart payables.
		Gson gson = new Gson();
		AppSettings.setValue(context, "PREF_ORDER_SUMMARY_PAYABLE",
				gson.toJson(data));
	}

}
