/*
 * Turns a raw outlet menu payload into two forms: an enriched Outlet, then a structured SOutlet
 * tree for display. getOutletFromOutletV2 filters payment methods, builds image URLs through
 * getImageUrl, merges menu-item prices and pass data into product sizes and customizations, sorts
 * by sequence, and picks category image shapes from block layouts. Many nested objects it returns
 * are the same instances as in its input, and it edits them in place. parseData then builds the
 * SOutlet bottom-up: customizations grouped by type, types by product size, sizes by product,
 * products by category, categories under the outlet. It also exposes id lookup maps, so each stage
 * must run after the one whose groups it reads.
 */
package com.galtatia.parser;

import com.galtatia.models.outlet.Announcements;
import com.galtatia.models.outlet.Category;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.MenuItem;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.Passes;
import com.galtatia.models.outlet.Prices;
import com.galtatia.models.outlet.Product;
import com.galtatia.models.outlet.ProductCustomization;
import com.galtatia.models.outlet.ProductCustomizationType;
import com.galtatia.models.outlet.ProductSize;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SBanner;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static helpers and no fields, so calls share no state except the Outlet objects
 * passed in and changed.
 */
public class ParseOutletData {

    /**
     * Builds the banner list for SOutlet, keeping a banner only if it has no platform list or that
     * list contains "android", compared ignoring case. Each kept banner is copied field by field
     * into a new SBanner, and input order is preserved. The outlet's banner list is iterated
     * directly, so it must not be null; getOutletFromOutletV2 always sets a non-null list.
     */
    private static List<SBanner> getBanners(Outlet outlet) {
        List<SBanner> list = new ArrayList<>();
        for (Outlet.Banner banner : outlet.getBanners()) {
            // banners without a platform list are shown everywhere
            boolean isAndroid = false;
            if (banner.getPlatforms() == null) {
                isAndroid = true;
            } else {
                // Null platform entries are skipped, and the scan stops at the first Android
                // match, so duplicate entries add nothing.
                for (String platform : banner.getPlatforms()) { 
                    if(platform != null)
                    {
                        if (platform.equalsIgnoreCase("android")) {
                            isAndroid = true;
                            break;
                        }
                    }
                }
            }
            // A banner that lists only other platforms, or an empty platform list, is dropped.
            if (isAndroid) {
                SBanner b = new SBanner();
                b.setId(banner.getId());
                b.setName(banner.getName());
                b.setImage(banner.getImage());
                b.setType(banner.getType());
                b.setAction_url(banner.getAction_url());
                b.setAction_type(banner.getAction_type());
                b.setAction_title(banner.getAction_title());
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Maps a category shape to a getImageUrl type code: "square" gives 1, "rectangle" gives 2, and
     * any other text gives 0. The match is case-sensitive. Switching on a null String throws
     * NullPointerException, so its only caller checks that the shape is non-null and non-empty
     * first.
     */
    private static int getCategoryLayout(String shape) {
        int categoryLayout = 0;
        switch (shape) {
            case "square":
                categoryLayout = 1;
                break;
            
            case "rectangle":
                categoryLayout = 2;
                break;
        
            default:
                break;
        }
        return categoryLayout;
    }
    /**
     * Builds an asset URL from four parts: an image-type segment chosen from the numeric type, the
     * tenant, the object type and the id. Codes not listed, including 0 which most callers pass,
     * fall back to "default-picture-shape". v3parser matters only for code 1, choosing "square-v3"
     * over "square-v2". Example: type 5, tenant "t1", object "banner", id 42 gives a path ending
     * in "horizontal-rectangle/t1/banner/42".
     */
    private static String getImageUrl(int type, String tenant, String object_type, int id, boolean v3parser) {
        String url = "";
        String imageType = "default-picture-shape";
        switch (type) {
            case 5:
                imageType = "horizontal-rectangle";
                break;
            case 7:
                imageType = "vertical-rectangle";
                break;
            case 4:
                imageType = "square";
                break;
            case 6:
                imageType = "icon";
                break;
            case 2:
                imageType = "horizontal-rectangle-v2";
                break;
            case 3:
                imageType = "vertical-rectangle-v2";
                break;
            case 1:
                if(v3parser)
                imageType = "square-v3";
                else
                imageType = "square-v2";
                break;
            case 8:
                imageType = "rectangle-19x10";
                break;
            default:
                break;
        }
        // Parts are joined with "/" exactly as given; id is an int, so it is written in decimal.
        url = "https://assets.menu-images.example/" + imageType + "/"+ tenant + "/" + object_type + "/" + id;
        return url;
    }

    /**
     * Returns a new Outlet whose top-level fields are copied from outletV2. Its lists mostly hold
     * the input's own objects, which get new image URLs, prices and flags here. The input is also
     * changed directly: excluded payment methods are removed from it, its products and
     * customization types are re-sorted, and its layouts field is set. Calling it twice on the
     * same input therefore works on already-changed data.
     */
    public static Outlet getOutletFromOutletV2(Outlet outletV2, String tenant, boolean v3parser) {
        Outlet outlet = new Outlet();
        outlet.setId(outletV2.getId());
        outlet.setBrand_id(outletV2.getBrand_id());
        // A null or empty brand name is not copied, so the new Outlet keeps its own default for
        // that field.
        if(outletV2.getBrand_name() != null && !outletV2.getBrand_name().isEmpty()) {
            outlet.setBrand_name(outletV2.getBrand_name());
        }
        outlet.setName(outletV2.getName());
        outlet.setCode(outletV2.getCode());
        outlet.setAddress_id(outletV2.getAddress_id());
        outlet.setActive(outletV2.isActive());
        outlet.setPreorder_available(outletV2.isPreorder_available());
        outlet.setDflt(outletV2.isDflt());
        outlet.setOpen(outletV2.isOpen());
        outlet.setDelivery_charges(outletV2.getDelivery_charges());
        outlet.setOutlet_timings(outletV2.getOutlet_timings());
        outlet.setOpens_at(outletV2.getOpens_at());
        outlet.setMenu_id(outletV2.getMenu_id());
        outlet.setInterval(outletV2.getInterval());
        // The result stays an empty list unless the input has both payment methods and payment
        // options; if either is missing, no methods are returned.
        List<PaymentMethod> method = new ArrayList<>();
        if(outletV2.getPayment_methods()!=null && outletV2.getPayment_options() != null) {
            // Removes every method whose code matches an excluded code, ignoring case. An Iterator
            // is used so that removing during the loop does not throw
            // ConcurrentModificationException. The removal happens on outletV2's own list.
            if(outletV2.getExcluded_payment_methods() != null && outletV2.getExcluded_payment_methods().length > 0) {
                for(String exclusion: outletV2.getExcluded_payment_methods()) {
                    Iterator<PaymentMethod> iterator = outletV2.getPayment_methods().iterator();
                    while(iterator.hasNext()){
                        PaymentMethod methodExclusion = iterator.next();
                        if(exclusion.equalsIgnoreCase(methodExclusion.getCode())) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Each remaining method is copied into a new PaymentMethod, with its options resolved
            // from the shared option list by id.
            for(PaymentMethod methodV2: outletV2.getPayment_methods()) {
                PaymentMethod met = new PaymentMethod();
                met.setId(methodV2.getId());
                met.setName(methodV2.getName());
                met.setLabel(methodV2.getLabel());
                met.setSequence(methodV2.getSequence());
                met.setCode(methodV2.getCode());
                List<PaymentOption> opts = new ArrayList<>();
                // Options keep the order of payment_option_ids. The PaymentOption objects are the
                // input's own, so an option referenced by two methods is the same object in both
                // lists. An id listed twice adds it twice, and an id with no matching option adds
                // nothing.
                for(int optionId: methodV2.getPayment_option_ids()) {
                    for(PaymentOption opt: outletV2.getPayment_options()) {
                        if(optionId == opt.getId()) { 
                            // Type 0 selects the default-picture-shape segment for payment option
                            // images.
                            opt.setImage(getImageUrl(0, tenant, "paymentoption", optionId, v3parser));
                            opts.add(opt);
                        }
                    }
                }
                met.setPayment_options(opts);
                method.add(met);
            }
            // Removes excluded option codes, ignoring case, from every copied method, then drops
            // any method left with no options. Example: a method with options "A" and "B" and
            // exclusions ["a","b"] keeps "B" after the first pass and is removed after the second.
            // A method that already had no options is also removed on the first pass.
            if(outletV2.getExcluded_payment_options() != null && outletV2.getExcluded_payment_options().length > 0){
                for(String exclusion: outletV2.getExcluded_payment_options()) {
                    Iterator<PaymentMethod> paymentIterator = method.iterator();
                    while(paymentIterator.hasNext()){
                        PaymentMethod methodExclusion = paymentIterator.next();

                        if(methodExclusion.getPayment_options() != null ) {
                            Iterator<PaymentOption> iterator = methodExclusion.getPayment_options().iterator();
                            while(iterator.hasNext()){
                                PaymentOption option = iterator.next();
                                if(exclusion.equalsIgnoreCase(option.getCode())) {
                                    iterator.remove();
                                }
                            }
                        }
                        if(methodExclusion.getPayment_options() == null || methodExclusion.getPayment_options().size() <= 0 ) {
                            paymentIterator.remove();
                        }
                    }
                }
            }
        }
        outlet.setPayment_methods(method);
        // Banners are reused as they are; only their image is overwritten with a type 5,
        // horizontal-rectangle, URL.
        List<Outlet.Banner> banners = new ArrayList<>();
        if(outletV2.getBanners() != null && outletV2.getBanners().size() > 0) {
            for(Outlet.Banner bannerV2: outletV2.getBanners()) {
                bannerV2.setImage(getImageUrl(5, tenant, "banner", bannerV2.getId(), v3parser));
                banners.add(bannerV2);
            }
        }
        outlet.setBanners(banners);
        if(outletV2.getAnnouncements() != null){
            Announcements announcements = new Announcements();
            announcements.setImage_url(getImageUrl(0, tenant, "announcement", outletV2.getAnnouncements().getId(), v3parser));
            outletV2.getAnnouncements().setImage_url(announcements.getImage_url());
        }
        outlet.setAnnouncements(outletV2.getAnnouncements());
        // Prices each menu item onto the product size ("ps") or customization ("pc") whose id
        // equals pricable_id, comparing the type ignoring case. Items with a null or other
        // pricable type are skipped. Only matched sizes and customizations make it into these
        // lists; unmatched ones from the input are left out of the result.
        List<ProductSize> productSizes = new ArrayList<>();
        List<ProductCustomization> productCustomizations = new ArrayList<>();
        if(outletV2.getMenu_items() != null && outletV2.getMenu_items().size() > 0 ) {
            for(MenuItem menuItem : outletV2.getMenu_items()) {

                if (menuItem.getPricable_type() == null) {
                    continue;
                } else if(menuItem.getPricable_type().toLowerCase().equalsIgnoreCase("ps".toLowerCase())) {
                    // Every size with a matching id is updated and added. If two menu items point
                    // to the same size, the same object is added twice, and the later item's
                    // prices overwrite the earlier ones.
                    for (ProductSize psize : outletV2.getProduct_sizes()) {
                        if (psize.getId() == menuItem.getPricable_id()) {
                            Prices price = new Prices();
                            price.setFinal_price(menuItem.getPrices().getFinal_price());
                            price.setMarked_price(menuItem.getPrices().getMarked_price());
                            // Each subscription price is turned into a new SubscriptionPrices by
                            // finding the pass whose id equals its pass_id. The id, description
                            // and product id come from the pass; the price comes from the menu
                            // item. A price with no matching pass is dropped, and with no passes
                            // the list stays empty.
                            List<SubscriptionPrices> subscriptionPrices = new ArrayList<>();
                            for (SubscriptionPrices spriceV2 : menuItem.getPrices().getSubscription_prices()) {
                                if (outletV2.getPasses() != null) {
                                    for(Passes pass: outletV2.getPasses()) {
                                        if( pass != null && pass.getId() == spriceV2.getPass_id() ) {
                                            SubscriptionPrices sprice = new SubscriptionPrices();
                                            sprice.setId(pass.getId());
                                            sprice.setPrice(spriceV2.getPrice());
                                            sprice.setDescription(pass.getDescription());
                                            sprice.setProduct_id(pass.getProduct_id());
                                            subscriptionPrices.add(sprice);
                                        }
                                    }
                                }
                            }
                            price.setSubscription_prices(subscriptionPrices);
                            psize.setPrices(price);
                            // The final and marked prices are also copied to the flat price
                            // fields, so readers need not unwrap Prices.
                            psize.setPrice(price.getFinal_price());
                            psize.setMarked_price(price.getMarked_price());
                            psize.setSold_out(menuItem.isSold_out());
                            psize.setImage(getImageUrl(0, tenant, "ProductSize".toLowerCase(), menuItem.getPricable_id(), v3parser));
                            // Expiry and order count come from any pass whose product_size_id
                            // equals this size; if several match, the last one in the pass list
                            // wins.
                            if (outletV2.getPasses() != null) {
                                for (Passes pass : outletV2.getPasses()) {
                                    if(pass != null && pass.getProduct_size_id() == psize.getId()) {
                                        psize.setExpiry(pass.getExpiry());
                                        psize.setOrder_count(pass.getOrder_count());
                                    }
                                }
                            }
                            // A null menu_item_type is stored as "". parseData compares the first
                            // size's menu_item_type with "si" by calling a method on it, so the
                            // value must not be null there.
                            psize.setMenu_item_type(menuItem.getMenu_item_type() == null ? "" : menuItem.getMenu_item_type());
                            productSizes.add(psize);
                        }
                    }
                } else if(menuItem.getPricable_type().toLowerCase().equalsIgnoreCase("pc".toLowerCase())) {
                    // Same pricing steps as for sizes, but customizations get no pass expiry,
                    // order count or menu item type.
                    for (ProductCustomization pCustomization : outletV2.getProduct_customizations()) {
                        if (pCustomization.getId() == menuItem.getPricable_id()) {
                            Prices price = new Prices();
                            price.setFinal_price(menuItem.getPrices().getFinal_price());
                            price.setMarked_price(menuItem.getPrices().getMarked_price());
                            List<SubscriptionPrices> subscriptionPrices = new ArrayList<>();
                            for (SubscriptionPrices spriceV2 : menuItem.getPrices().getSubscription_prices()) {
                                if (outletV2.getPasses() != null) {
                                    for (Passes pass : outletV2.getPasses()) {
                                        if(pass != null && pass.getId() == spriceV2.getPass_id() ) {
                                            SubscriptionPrices sprice = new SubscriptionPrices();
                                            sprice.setId(pass.getId());
                                            sprice.setPrice(spriceV2.getPrice());
                                            sprice.setDescription(pass.getDescription());
                                            sprice.setProduct_id(pass.getProduct_id());
                                            subscriptionPrices.add(sprice);
                                        }
                                    }
                                }
                            }
                            price.setSubscription_prices(subscriptionPrices);
                            pCustomization.setPrices(price);
                            pCustomization.setPrice(price.getFinal_price());
                            pCustomization.setMarked_price(price.getMarked_price());
                            pCustomization.setSold_out(menuItem.isSold_out());
                            pCustomization.setImage(getImageUrl(0, tenant, "ProductCustomization".toLowerCase(), menuItem.getPricable_id(), v3parser));
                            productCustomizations.add(pCustomization);
                        }
                    }
                }             
            }
        }

        // Sorts ascending by sequence using subtraction. The customization types and products are
        // sorted in place inside outletV2, so the input order changes too.
        Collections.sort(productCustomizations, (a, b) -> (a.getSequence()-b.getSequence()));
        Collections.sort(outletV2.getProduct_customization_types(), (a, b) -> (a.getSequence()-b.getSequence()));
        Collections.sort(productSizes, (a,b) -> (a.getSequence()-b.getSequence()));
        Collections.sort(outletV2.getProducts(), (a,b) -> (a.getSequence() - b.getSequence()));
        List<Product> products = new ArrayList<>();
        if(outletV2.getProducts() != null && outletV2.getProducts().size() > 0) {
            for (Product productV2 : outletV2.getProducts()) {
                // Picks the product image shape. When not in v3 mode with the
                // "square-image-layout" membership layout, it uses type 4 ("square"). With
                // "rectangle-19x10-image-layout", it uses type 8. Otherwise it uses the default.
                // In v3 mode a square-image-layout product falls through to the later checks, so
                // it gets the default shape.
                if(!v3parser && outletV2.getMembership() != null && outletV2.getMembership().getProduct_card_layout() != null &&
                        outletV2.getMembership().getProduct_card_layout().equalsIgnoreCase("square-image-layout")) {
                    productV2.setImage(getImageUrl(4, tenant, "product", productV2.getId(), false));
                } else if( outletV2.getMembership() != null && outletV2.getMembership().getProduct_card_layout() != null && 
                        outletV2.getMembership().getProduct_card_layout().equalsIgnoreCase("rectangle-19x10-image-layout")) {
                    productV2.setImage(getImageUrl(8, tenant, "product", productV2.getId(), v3parser));
                } else {
                    productV2.setImage(getImageUrl(0, tenant, "product", productV2.getId(), v3parser));
                }
                products.add(productV2);
            }
        }
        // With a memberships list, each membership gets a main image: vertical-rectangle (type 7)
        // under "2-rect-tile-layout", otherwise the default. Each also gets an icon (type 6).
        // Without a list, only the single membership, if present, gets images, always the default
        // shape plus an icon.
        List<Membership> memberships = new ArrayList<>();
        if(outletV2.getMemberships() != null && outletV2.getMemberships().size() > 0) {
            for(Membership membership: outletV2.getMemberships()) {
                if(outletV2.getMembership_layout() != null && outletV2.getMembership_layout().equalsIgnoreCase("2-rect-tile-layout")) {
                    membership.setImage(getImageUrl(7, tenant, "brand", membership.getId(), v3parser));
                } else {
                    membership.setImage(getImageUrl(0, tenant, "brand", membership.getId(), v3parser));
                }
                membership.setIconImage(getImageUrl(6, tenant, "brand", membership.getId(), v3parser));
                memberships.add(membership);
            }
        } else if(outletV2.getMembership() != null){
            outletV2.getMembership().setImage(getImageUrl(0, tenant, "brand", outletV2.getMembership().getId(), v3parser));
            outletV2.getMembership().setIconImage(getImageUrl(6, tenant, "brand", outletV2.getMembership().getId(), v3parser));
        } 

        // Builds the block layout codes from category shapes. A square category adds 5, but only
        // at an even position. A rectangle adds 6. Other shapes add nothing, yet still advance the
        // position. Example: shapes [square, square, rectangle, square] give positions 0 to 3 and
        // produce [5, 6]. The constant-first comparison also handles null shapes without throwing.
        ArrayList<Integer> arr = new ArrayList<Integer>();
        int index = 0;
        for(Category c: outletV2.getProduct_categories()) {
            if("square".equalsIgnoreCase(c.getShape())) {
                if(index%2 == 0)
                    arr.add(Integer.valueOf(5));
            } else if("rectangle".equalsIgnoreCase(c.getShape())) {
                arr.add(Integer.valueOf(6));
            }
            index++;
        }
        int blockLayout[] = new int[arr.size()];
        for(int i=0; i<arr.size(); i++) {
            blockLayout[i] = arr.get(i);
        }
        outletV2.setLayouts(blockLayout);
        List<Category> categories = new ArrayList<>();
        if(outletV2.getProduct_categories() != null && outletV2.getProduct_categories().size() > 0) {
            // The category layout defaults to "3-tile-layout", but the membership with id 15, if
            // present, replaces it with its own category layout, which may be null.
            String categoryLayout = "3-tile-layout";
            if(outletV2.getMemberships() != null) {
                for(Membership member: outletV2.getMemberships()) {
                    if(member.getId() == 15){
                        categoryLayout = member.getCategory_layout();
                        break;
                    }
                }
            }
            // block indexes the layout array; blockLimit counts finished three-category blocks;
            // counter is the 1-based position among categories handled by the last branch only.
            // The two block counters always rise together. counter - blockLimit*3 gives the 1..3
            // position inside the current block. Example: the fourth such category has counter 4
            // and blockLimit 1, so it is at position 1 of block 1.
            int block = 0, blockLimit=0;
            int counter = 1;
            for(Category categoryV2: outletV2.getProduct_categories()){
                // In v3 mode, with more than one membership and a category layout other than
                // 3-tile, every category uses type 1 with v3 set, which gives "square-v3". These
                // categories do not advance the block counters.
                if(v3parser && outletV2.getMemberships() != null &&
                 outletV2.getMemberships().size() > 1 && categoryLayout != null && !categoryLayout.equalsIgnoreCase("3-tile-layout")) {
                    categoryV2.setImage(getImageUrl(1, tenant, "category", categoryV2.getId(), true));
                } else if(outletV2.getMembership() != null && outletV2.getMembership().getCategory_layout() != null && 
                            outletV2.getMembership().getCategory_layout().equalsIgnoreCase("grid-layout")) {
                    categoryV2.setImage(getImageUrl(1, tenant, "category", categoryV2.getId(), false));
                } else {
                    int layout = 0;
                    // Once the categories go past the last layout block, layout stays 0.
                    if(outletV2.getLayouts().length > block) {
                        layout = outletV2.getLayouts()[block];
                    }
                    // A category with its own shape ignores the block layout. Square gives type 1
                    // ("square-v2"), rectangle gives type 2 ("horizontal-rectangle-v2"), and any
                    // other shape gives 0, the default.
                    if(categoryV2.getShape() != null && !categoryV2.getShape().isEmpty()) {
                        categoryV2.setImage(getImageUrl(getCategoryLayout(categoryV2.getShape()), tenant, "category", categoryV2.getId(), false));
                    } else {
                        // A category without a shape takes its image type from its block's layout
                        // code and its position inside that block.
                        categoryV2.setImage(getImageUrl(getCategoryLayout(layout, counter-(blockLimit*3)), tenant, "category", categoryV2.getId(), false));
                    }
                    // every three categories form one block
                    if(counter%3 == 0) {
                        blockLimit++;
                        block++;
                    }
                    counter++;
                }
                categories.add(categoryV2);
            }
        }
        // The lists built above replace the input's lists in the result; the remaining fields are
        // copied across from outletV2.
        outlet.setProduct_sizes(productSizes);
        outlet.setProducts(products);
        outlet.setProduct_categories(categories);
        outlet.setProduct_customizations(productCustomizations);
        outlet.setProduct_customization_types(outletV2.getProduct_customization_types());
        outlet.setMemberships(memberships);
        outlet.setMembership(outletV2.getMembership());
        outlet.setPasses(outletV2.getPasses());
        outlet.setLayouts(outletV2.getLayouts());
        outlet.setOutlet_service_types(outletV2.getOutlet_service_types());
        outlet.setTake_away(outletV2.isTake_away());
        outlet.setMax_item_quantity(outletV2.getMax_item_quantity());
        outlet.setMax_total_quantity(outletV2.getMax_total_quantity());
        outlet.setMemberships(outletV2.getMemberships());
        outlet.setMembership_layout(outletV2.getMembership_layout());
        outlet.setSampling_details(outletV2.getSampling_details());
        return outlet;
    } 
    
    /**
     * Builds an SOutlet from an Outlet in five stages, each grouping its objects under the id of
     * their parent: customizations by type id, types by product size id, sizes by product id,
     * products by category id, and categories by outlet id. Each stage reads the group map filled
     * by the stage before it, so the order of the stages is required. A section that is null or
     * empty leaves its lookup map null on the result.
     */
    public static SOutlet parseData(Outlet outletV2) {

        // The group maps start empty rather than null, so when an earlier section is missing, a
        // later get returns null instead of throwing.
        HashMap<Integer, ArrayList<SProductCustomization>> dfltPC = new HashMap<Integer, ArrayList<SProductCustomization>>(); 
        HashMap<Integer, SProductCustomization> productCustomizationMap = null;
        HashMap<Integer, ArrayList<SProductCustomizationType>> dfltPCT = new HashMap<Integer, ArrayList<SProductCustomizationType>>();
        HashMap<Integer, SProductCustomizationType> productCustomizationTypeMap = null;
        ArrayList<SProductCustomization> pC = null;
        HashMap<Integer, ArrayList<SProductSize>> dfltPS = new HashMap<Integer, ArrayList<SProductSize>>();
        HashMap<Integer, SProductSize> productSizeMap = null;
        ArrayList<SProductSize> pS = null;
        HashMap<Integer, ArrayList<SProduct>> dfltP = new HashMap<Integer, ArrayList<SProduct>>();
        HashMap<Integer, SProduct> productMap = null;
        HashMap<Integer, SProduct> passProductMap = null;
        HashMap<Integer, SProduct> samplingProductMap = null;
        ArrayList<SProduct> p = null;
        HashMap<Integer, ArrayList<SCategory>> dfltC = new HashMap<Integer, ArrayList<SCategory>>();
        HashMap<Integer, SCategory> categoryMap = null;
        ArrayList<SCategory> c = null;
        SOutlet outlet;

        // Each customization is converted, indexed by id, and appended to the group for its
        // customization type. With duplicate ids, the map keeps the last one but the group keeps
        // both.
        if(outletV2.getProduct_customizations()!= null && outletV2.getProduct_customizations().size() > 0) {
            dfltPC = new HashMap<Integer, ArrayList<SProductCustomization>>();
            productCustomizationMap = new HashMap<Integer, SProductCustomization>();
            pC = new ArrayList<SProductCustomization>();

            for(ProductCustomization pCustomization : outletV2.getProduct_customizations()){

            SProductCustomization prodCustomization = populateSProductCustomization(pCustomization);
            productCustomizationMap.put(prodCustomization.getId(), prodCustomization);

              Integer key = pCustomization.getProduct_customization_type_id();
              if(!dfltPC.containsKey(key)){
                ArrayList<SProductCustomization> dPCuList = new ArrayList<SProductCustomization>();
                dfltPC.put(key,  dPCuList);
              }
             dfltPC.get(key).add(prodCustomization);
            }
          }
        
        if(outletV2.getProduct_customization_types() != null && outletV2.getProduct_customization_types().size() > 0) {
          dfltPCT = new HashMap<Integer, ArrayList<SProductCustomizationType>>(); 
          productCustomizationTypeMap = new HashMap<Integer, SProductCustomizationType>();
          pC = new ArrayList<SProductCustomization>();

          // Each type receives its customization group by its own id; this is null when no
          // customization names it. The type is then added to the group of every product size id
          // it lists, so one type object can be shared by many sizes.
          for(ProductCustomizationType pcType : outletV2.getProduct_customization_types()){

            SProductCustomizationType prodCustomizationType = populateSProductCustomizationType(pcType);
            prodCustomizationType.setProductCustomizations(dfltPC.get(prodCustomizationType.getId()));
            productCustomizationTypeMap.put(prodCustomizationType.getId(), prodCustomizationType);

            for(int id : pcType.getProduct_size_ids()) {
                Integer key = id;
                if(!dfltPCT.containsKey(key)){
                ArrayList<SProductCustomizationType> dPCuTList = new ArrayList<SProductCustomizationType>();
                dfltPCT.put(key,  dPCuTList);
                }
                dfltPCT.get(key).add(prodCustomizationType);
            }
          }
        }

        // Each size receives its type group by its own id, which may be null. It is indexed by id
        // and appended to the group of its product, in input order.
        if(outletV2.getProduct_sizes() != null && outletV2.getProduct_sizes().size() > 0 ) {
            dfltPS = new HashMap<Integer, ArrayList<SProductSize>>(); 
            productSizeMap = new HashMap<Integer, SProductSize>();
            pS = new ArrayList<SProductSize>();
            for(ProductSize product : outletV2.getProduct_sizes()){
                SProductSize productSize = populateSProductSize(product);
                productSize.setProductCustomizationTypes(dfltPCT.get(productSize.getId()));
                productSizeMap.put(productSize.getId(), productSize);
                Integer key = product.getProduct_id();
                if(!dfltPS.containsKey(key)){
                    ArrayList<SProductSize> dPSList = new ArrayList<SProductSize>();
                    dfltPS.put(key,  dPSList);
                }
                dfltPS.get(key).add(productSize);
            }
        }

        // The pass and sampling maps are LinkedHashMaps, so their iteration follows product order.
        // That order is by sequence when getOutletFromOutletV2 sorted the products first. The
        // other maps are plain HashMaps with no order.
        if(outletV2.getProducts() != null && outletV2.getProducts().size() > 0) {
            dfltP = new HashMap<Integer, ArrayList<SProduct>>(); 
            productMap = new HashMap<Integer, SProduct>();
            p = new ArrayList<SProduct>();
            passProductMap = new LinkedHashMap<Integer, SProduct>();
            samplingProductMap = new LinkedHashMap<Integer, SProduct>();
            for(Product product : outletV2.getProducts()){
                SProduct sProduct = populateSProduct(product, outletV2);
                sProduct.setProductSizes(dfltPS.get(sProduct.getId()));

                // The product gets its own list holding its size group, so it is never null; a
                // product with no sizes gets an empty list. This replaces the value set on the
                // line above.
                List<SProductSize> sizes = new ArrayList<>();
                if(dfltPS.get(sProduct.getId()) != null) {
                    sizes.addAll(Objects.requireNonNull(dfltPS.get(sProduct.getId())));
                }
                sProduct.setProductSizes(sizes);

                // A product counts as sold out unless at least one of its sizes is not. This
                // overrides the product's own flag. A product with no sizes is marked sold out.
                // Example: sizes with sold_out [true, false, true] give false.
                boolean soldOut = true;
                for(SProductSize sProductSize: sProduct.getProductSizes()) {
                    if(!sProductSize.isSold_out()) {
                        soldOut = sProductSize.isSold_out();
                    }
                }
                sProduct.setSold_out(soldOut);
                // A product is treated as a sampling item when the first size in its group has
                // menu item type "si", compared ignoring case. Group order follows the input size
                // order.
                if(dfltPS.get(sProduct.getId()) != null && Objects.requireNonNull(dfltPS.get(sProduct.getId())).size()>0 && Objects.requireNonNull(dfltPS.get(sProduct.getId())).get(0).getMenu_item_type().equalsIgnoreCase("si")) {
                    samplingProductMap.put(sProduct.getId(), sProduct);
                }
                productMap.put(sProduct.getId(), sProduct);
                // For subscription items, the default and trial flags are copied from any pass
                // whose product_id matches; the last match wins. The product is then listed in
                // passProductMap.
                if(product.is_subscription_item()) {
                    for(Passes pass: outletV2.getPasses()) {
                        if(pass.getProduct_id() == sProduct.getId()) {
                            sProduct.setDfltProduct(pass.isDflt());
                            sProduct.setTrial(pass.isTrial());
                        }
                    }
                    passProductMap.put(sProduct.getId(), sProduct);
                }
                // Products are grouped by category id, in the order they are processed.
                Integer key = product.getCategory_id();
                if(!dfltP.containsKey(key)){
                    ArrayList<SProduct> dPList = new ArrayList<SProduct>();
                    dfltP.put(key,  dPList);
                }
                dfltP.get(key).add(sProduct);
            }
        }

        if(outletV2.getProduct_categories() != null && outletV2.getProduct_categories().size() > 0) {
            dfltC = new HashMap<Integer, ArrayList<SCategory>>(); 
            categoryMap = new HashMap<Integer, SCategory>();
            c = new ArrayList<SCategory>();
            for(Category category : outletV2.getProduct_categories()){
                SCategory sCategory = populateSCategory(category);
                // dfltP is filled only in the products step, so a category gets null when there
                // are no products for it.
                sCategory.setProducts(dfltP.get(sCategory.getId()));
                Integer key = outletV2.getId();
                if(!dfltC.containsKey(key)){
                    ArrayList<SCategory> dCList = new ArrayList<SCategory>();
                    dfltC.put(key,  dCList);
                }
                dfltC.get(key).add(sCategory);
            }
        }
        
        // The base SOutlet comes from populateSOutlet, which also filters the banners. The
        // categories are null when the input has no categories.
        outlet = populateSOutlet(outletV2);
        outlet.setCategories(dfltC.get(outletV2.getId()));
        outlet.setMemberships(outletV2.getMemberships());
        outlet.setCategoryMap(categoryMap);
        outlet.setProductMap(productMap);
        outlet.setPassProductMap(passProductMap);
        outlet.setProductSizeMap(productSizeMap);
        outlet.setProductCustomizationTypeMap(productCustomizationTypeMap);
        outlet.setProductCustomizationMap(productCustomizationMap);
        outlet.setBrand_id(outletV2.getBrand_id());
        outlet.setBrand_name(outletV2.getBrand_name());
        outlet.setMembership_layout(outletV2.getMembership_layout());
        outlet.setSamplingProductMap(samplingProductMap);
        return outlet;
    }

    /**
     * Copies the category's own fields only; parseData attaches the products afterwards.
     */
    private static  SCategory populateSCategory(Category category) {
        SCategory sCategory = new SCategory();
        sCategory.setActive(category.isActive());
        sCategory.setCode(category.getCode());
        sCategory.setSaleable(category.isSaleable());
        sCategory.setDescription(category.getDescription());
        sCategory.setId(category.getId());
        sCategory.setImage(category.getImage());
        sCategory.setName(category.getName());
        sCategory.setLabel(category.getLabel());
        sCategory.setPath(category.getPath());
        sCategory.setBrand_id(category.getBrand_id());
        sCategory.setIs_subscribable(category.isIs_subscribable());
        return sCategory;
    }

    /**
     * Copies outlet-level fields and keeps only the banners that pass the Android filter.
     * Categories, memberships and all lookup maps are set afterwards by parseData.
     */
    private static  SOutlet populateSOutlet(Outlet outlet) {
        SOutlet out = new SOutlet();
        out.setActive(outlet.isActive());
        out.setCode(outlet.getCode());
        out.setDflt(outlet.isDflt());
        out.setId(outlet.getId());
        out.setLayouts(outlet.getLayouts());
        out.setName(outlet.getName());
        out.setMenu_id(outlet.getMenu_id());
        out.setBanners(ParseOutletData.getBanners(outlet));
        out.setOpen(outlet.isOpen());
        out.setOutlet_timings(outlet.getOutlet_timings());
        out.setPreorder_available(outlet.isPreorder_available());
        out.setDelivery_charges(outlet.getDelivery_charges());
        out.setInterval(outlet.getInterval());
        out.setMembership(outlet.getMembership());
        out.setSampling_details(outlet.getSampling_details());
        return out;
    }

    /**
     * Copies the product's own fields plus outlet context: menu id, outlet id, outlet flags and
     * brand id. It then picks a brand name in this order: the single membership's label; else the
     * label of the membership with id 15, the last such if repeated; else the outlet brand name if
     * non-empty; else a fixed fallback.
     */
    private static SProduct populateSProduct(Product product, Outlet outlet) {
        SProduct sProduct = new SProduct();
        sProduct.setCategory_id(product.getCategory_id());
        sProduct.setCode(product.getCode());
        sProduct.setLabel(product.getLabel());
        sProduct.setDescription(product.getDescription());
        sProduct.setId(product.getId());
        sProduct.setImage(product.getImage());
        sProduct.setName(product.getName());
        sProduct.setTags(product.getTags());
        sProduct.setVeg(product.isVeg());
        sProduct.setSubcategory(product.getSubcategory());
        sProduct.setMenu_id(outlet.getMenu_id());
        sProduct.setOutlet_id(outlet.getId());
        sProduct.setDflt(outlet.isDflt());
        sProduct.setOpen(outlet.isOpen());
        sProduct.setActive(outlet.isActive());
        sProduct.setPreorder_available(outlet.isPreorder_available());
        sProduct.setSold_out(product.isSold_out());
        sProduct.setUpsell(product.isUpsell());
        sProduct.setIs_mojo_pizza(product.is_mojo_pizza());
        sProduct.setIs_subscription_item(product.is_subscription_item());
        sProduct.setBrand_id(outlet.getBrand_id());
        String brand = "";
        if(outlet.getMembership() != null) {
            brand = outlet.getMembership().getLabel();
        } else if (outlet.getMemberships() != null && outlet.getMemberships().size() > 0) {
            for(Membership membership : outlet.getMemberships()) {
                if(membership.getId() == 15) {
                    brand = membership.getLabel();
                }
            }
        } else if(outlet.getBrand_name() != null && !outlet.getBrand_name().isEmpty()) {
            brand = outlet.getBrand_name();
        } else {
            // Builds the fallback label "Defaultbrand".
            brand = "d".toUpperCase().concat("efaultbrand");
        }
        sProduct.setBrand_name(brand);
        return sProduct;
    }

    /**
     * Copies the customization field by field; its parent type is linked only through
     * product_customization_type_id, which parseData uses to group it.
     */
    private static  SProductCustomization populateSProductCustomization(ProductCustomization customization) {
        SProductCustomization s = new SProductCustomization();
        s.setCode(customization.getCode());
        s.setDescription(customization.getDescription());
        s.setId(customization.getId());
        s.setMax_number(customization.getMax_number());
        s.setName(customization.getName());
        s.setLabel(customization.getLabel());
        s.setPrice(customization.getPrice());
        s.setMarked_price(customization.getMarked_price());
        s.setDflt(customization.isDflt());
        s.setProduct_customization_type_id(customization.getProduct_customization_type_id());
        s.setVeg(customization.isVeg());
        s.setSold_out(customization.isSold_out());
        s.setPrices(customization.getPrices());
        s.setImage(customization.getImage());
        return s;
    }

    /**
     * Copies the type's own fields; parseData attaches its customizations afterwards.
     */
    private static SProductCustomizationType populateSProductCustomizationType(ProductCustomizationType customizationType) {
        SProductCustomizationType s = new SProductCustomizationType();
        s.setId(customizationType.getId());
        s.setName(customizationType.getName());
        s.setCode(customizationType.getCode());
        s.setActive(customizationType.isActive());
        s.setLabel(customizationType.getLabel());
        s.setMax(customizationType.getMax());
        s.setMin(customizationType.getMin());
        s.setDescription(customizationType.getDescription());
        s.setIntrinsic(customizationType.isIntrinsic());
        s.setPack_flag(customizationType.isPack_flag());
        s.setShow_images(customizationType.isShow_images());
        return s;
    }

    private static SProductSize populateSProductSize(ProductSize productSize) {
        SProductSize s = new SProductSize();
        s.setActive(productSize.isActive());
        s.setCode(productSize.getCode());
        s.setDescription(productSize.getDescription());
        s.setId(productSize.getId());
        s.setName(productSize.getName());
        s.setDflt(productSize.isDflt());
        // A null label becomes "", so display code can use the label without a null check.
        s.setLabel(productSize.getLabel() == null? "" : productSize.getLabel());
        s.setPrice(productSize.getPrice());
        s.setMarked_price(productSize.getMarked_price());
        s.setServes(productSize.getServes());
        s.setProduct_customization_type_ids(productSize.getProduct_customization_type_ids());
        s.setProduct_id(productSize.getProduct_id());
        s.setSold_out(productSize.isSold_out());
        s.setIs_subscription_item(productSize.is_subscription_item());
        s.setPrices(productSize.getPrices());
        s.setImage(productSize.getImage());
        s.setExpiry(productSize.getExpiry());
        s.setOrder_count(productSize.getOrder_count());
        s.setMenu_item_type(productSize.getMenu_item_type());
        return s;
    }  
    
    // maps a block layout and the position inside the block to an image type
    private static int getCategoryLayout(int type, int block) {
        int layout = 0;
        // Looks up the image type in a fixed table. Layout 1: position 1 gives 2, other positions
        // give 1. Layout 2: position 1 gives 3, else 1. Layout 3: position 2 gives 3, else 1.
        // Layout 4: position 3 gives 2, else 1. Any other layout gives 0. In getImageUrl without
        // v3, 1 is "square-v2", 2 is "horizontal-rectangle-v2", 3 is "vertical-rectangle-v2" and 0
        // is the default. Example: layout 3 at position 2 gives 3, a vertical rectangle.
        switch(type){
            case 1:
                switch(block){
                    case 1 :
                        layout = 2;
                    break;

                    default:
                        layout = 1;
                    break;
                }
                break;
            case 2:
                switch(block){
                    case 1 :
                        layout = 3;
                    break;
                    
                    default:
                        layout = 1;
                    break;
                }
                break;
            case 3:
                switch(block){
                    case 2 :
                        layout = 3;
                    break;
                    
                    default:
                        layout = 1;
                    break;
                }
                break;

            case 4:
                switch(block) {
                    case 3:
                        layout = 2;
                    break;
                    default:
                        layout = 1;
                    break;
                }
            // Ends case 4 after its inner switch, as the other cases do.
            break;
        }
        return layout;
    }
}
