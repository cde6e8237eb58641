/*
 * Carries one outlet's data, its menu (categories, products, sizes, customizations), service
 * types, timings, banners, payment settings, passes and brand details, and lets it be flattened
 * into an Android Parcel and rebuilt from one. The getters and setters read and store the field
 * references directly, so lists and arrays handed in or out are shared with the caller.
 * writeToParcel and the protected Parcel constructor walk one fixed sequence of fields that must
 * match entry for entry, and CREATOR routes Parcel data into that constructor. The nested Banner
 * type follows the same pattern and travels inside the banners list.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;

import java.util.List;

/**
 * Each list field holds elements that are themselves Parcelable, since they are parcelled through
 * their own CREATOR objects.
 */
public class Outlet implements Parcelable {

    private int id;
    private String name;
    private String code;
    private boolean active;
    private List<Membership> memberships;
    private List<Category> product_categories;
    private List<ProductCustomizationType> product_customization_types;
    private List<ProductCustomization> product_customizations;
    private List<Product> products;
    private List<ProductSize> product_sizes;
    /**
     * Flag kept as dflt; it is parcelled as a single byte like the other booleans.
     */
    private boolean dflt;
    private int menu_id;
    private String opens_at;
    private int max_item_quantity;
    private int max_total_quantity;
    private String industry_type_id;
    private boolean take_away;
    private String address_id;
    private List<OutletServiceType> outlet_service_types;
    private List<OutletTimings> outlet_timings;
    /**
     * Exposed through getLayouts and setLayouts, whose plural names differ from this field's
     * singular name.
     */
    private int[] layout;
    private List<Banner> banners;
    private boolean open;
    /**
     * The explicit false only matters for objects built with the no-arg constructor; the Parcel
     * constructor overwrites it with the stored byte.
     */
    private boolean preorder_available = false;
    private List<PaymentMethod> payment_methods;
    private List<PaymentOption> payment_options;
    private DeliveryCharges delivery_charges;
    private String minimum_delivery_charge;
    private int interval;
    private List<MenuItem> menu_items;
    private List<Passes> passes;
    /**
     * The two excluded arrays hold plain strings and are parcelled with writeStringArray and
     * createStringArray, not as typed lists.
     */
    private String[] excluded_payment_methods;
    private String[] excluded_payment_options;
    private Membership membership;
    private int brand_id;
    private String brand_name;
    private boolean multi_brand_order_allowed;
    private String membership_layout;
    /**
     * Reached through getAnnouncements and setAnnouncements, whose plural names differ from this
     * singular field.
     */
    private Announcements announcement;
    private FreeBieDetail freebie_details;
    private SamplingDetails sampling_details;

    /**
     * Leaves every field at its Java default (null, 0 or false) apart from preorder_available,
     * which is set explicitly.
     */
    public Outlet() {}

    public String getAddress_id() {
        return address_id;
    }

    /**
     * Returns the announcement field.
     */
    public Announcements getAnnouncements() {
        return announcement;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCode() {
        return code;
    }

    public DeliveryCharges getDelivery_charges() {
        return delivery_charges;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its entries show up in this
     * outlet.
     */
    public String[] getExcluded_payment_methods() {
        return excluded_payment_methods;
    }
    public String [] getExcluded_payment_options() { return excluded_payment_options;}
    public FreeBieDetail getFreebie_details() {
        return freebie_details;
    }

    public int getId() {
        return id;
    }

    public String getIndustry_type_id() {
        return industry_type_id;
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Returns the layout array itself, not a copy; a caller writing into it changes this outlet's
     * layout.
     */
    public int[] getLayouts() {
        return layout;
    }

    public int getMax_item_quantity() {
        return max_item_quantity;
    }

    public int getMax_total_quantity() {
        return max_total_quantity;
    }

    public  Membership getMembership() {
        return membership;
    }

    public String getMembership_layout() {
        return membership_layout;
    }

    public List<Membership> getMemberships() {
        return memberships;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public List<MenuItem> getMenu_items() {
        return menu_items;
    }

    public String getMinimum_delivery_charge() {
        return minimum_delivery_charge;
    }

    public String getName() {
        return name;
    }

    public String getOpens_at() {
        return opens_at;
    }

    public List<OutletServiceType> getOutlet_service_types() {
        return outlet_service_types;
    }

    public List<OutletTimings> getOutlet_timings() {
        return outlet_timings;
    }

    public  List<Passes> getPasses() {
        return passes;
    }
    public List<PaymentMethod> getPayment_methods() {
        return payment_methods;
    }

    public List<PaymentOption> getPayment_options() {
        return payment_options;
    }

    public List<Category> getProduct_categories() {
        return product_categories;
    }

    public List<ProductCustomizationType> getProduct_customization_types() {
        return product_customization_types;
    }

    public List<ProductCustomization> getProduct_customizations() {
        return product_customizations;
    }

    public List<ProductSize> getProduct_sizes() {
        return product_sizes;
    }

    public List<Product> getProducts() {
        return products;
    }

    public SamplingDetails getSampling_details() {
        return sampling_details;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDflt() {
        return dflt;
    }

    public boolean isMulti_brand_order_allowed() {
        return multi_brand_order_allowed;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public boolean isTake_away() {
        return take_away;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Stores into the singular announcement field.
     */
    public void setAnnouncements(Announcements announcements) {
        this.announcement = announcements;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelivery_charges(DeliveryCharges delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public void setExcluded_payment_methods(String[] excluded_payment_methods) {
        this.excluded_payment_methods = excluded_payment_methods;
    }
    public void setExcluded_payment_options(String[] excluded_payment_options) {
        this.excluded_payment_options = excluded_payment_options;
    }

    public void setFreebie_details(FreeBieDetail freebie_details) {
        this.freebie_details = freebie_details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry_type_id(String industry_type_id) {
        this.industry_type_id = industry_type_id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array are seen
     * here.
     */
    public void setLayouts(int[] layouts) {
        this.layout = layouts;
    }

    public void setMax_item_quantity(int max_item_quantity) {
        this.max_item_quantity = max_item_quantity;
    }

    public void setMax_total_quantity(int max_total_quantity) {
        this.max_total_quantity = max_total_quantity;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public void setMembership_layout(String membership_layout) {
        this.membership_layout = membership_layout;
    }

    public void setMemberships(List<Membership> memberships) {
        this.memberships = memberships;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public void setMenu_items(List<MenuItem> menu_items) {
        this.menu_items = menu_items;
    }

    public void setMinimum_delivery_charge(String minimum_delivery_charge) {
        this.minimum_delivery_charge = minimum_delivery_charge;
    }

    public void setMulti_brand_order_allowed(boolean multi_brand_order_allowed) {
        this.multi_brand_order_allowed = multi_brand_order_allowed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOpens_at(String opens_at) {
        this.opens_at = opens_at;
    }

    public void setOutlet_service_types(List<OutletServiceType> outlet_service_types) {
        this.outlet_service_types = outlet_service_types;
    }

    public void setOutlet_timings(List<OutletTimings> outlet_timings) {
        this.outlet_timings = outlet_timings;
    }

    public void setPasses(List<Passes> passes) {
        this.passes = passes;
    }

    public void setPayment_methods(List<PaymentMethod> payment_methods) {
        this.payment_methods = payment_methods;
    }

    public void setPayment_options(List<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
    }

    public void setProduct_categories(List<Category> product_categories) {
        this.product_categories = product_categories;
    }

    public void setProduct_customization_types(List<ProductCustomizationType> product_customization_types) {
        this.product_customization_types = product_customization_types;
    }

    public void setProduct_customizations(List<ProductCustomization> product_customizations) {
        this.product_customizations = product_customizations;
    }

    public void setProduct_sizes(List<ProductSize> product_sizes) {
        this.product_sizes = product_sizes;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setSampling_details(SamplingDetails sampling_details) {
        this.sampling_details = sampling_details;
    }

    public void setTake_away(boolean take_away) {
        this.take_away = take_away;
    }

    @Override
    public int describeContents () {
        // Returns 0 because nothing parcelled here carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor: a field added, removed
        // or moved must be changed in both places in the same position, or every later read picks
        // up the wrong bytes.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.active ? 1 : 0));
        // writeTypedList writes a null marker for a null list and otherwise the count followed by
        // each element via its own writeToParcel; the reader restores null as null, so a list that
        // was null stays null.
        dest.writeTypedList(this.memberships);
        dest.writeTypedList(this.product_categories);
        dest.writeTypedList(this.product_customization_types);
        dest.writeTypedList(this.product_customizations);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.product_sizes);
        dest.writeByte((byte) (this.dflt ? 1 : 0));
        dest.writeInt(this.menu_id);
        dest.writeString(this.opens_at);
        dest.writeInt(this.max_item_quantity);
        dest.writeInt(this.max_total_quantity);
        dest.writeString(this.industry_type_id);
        dest.writeByte((byte) (this.take_away ? 1 : 0));
        dest.writeString(this.address_id);
        dest.writeTypedList(this.outlet_service_types);
        dest.writeTypedList(this.outlet_timings);
        // writeIntArray writes a length of -1 for a null array, which createIntArray turns back
        // into null.
        dest.writeIntArray(this.layout);
        dest.writeTypedList(this.banners);
        dest.writeByte((byte) (this.open ? 1 : 0));
        dest.writeByte((byte) (this.preorder_available ? 1 : 0));
        dest.writeTypedList(this.payment_methods);
        dest.writeTypedList(this.payment_options);
        dest.writeString(this.minimum_delivery_charge);
        dest.writeInt(this.interval);
        dest.writeTypedList(this.menu_items);
        dest.writeTypedList(this.passes);
        // Both excluded arrays are written back to back, methods then options; the reader must
        // take them in that same order.
        dest.writeStringArray(this.excluded_payment_methods);
        dest.writeStringArray(this.excluded_payment_options);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeByte((byte) (this.multi_brand_order_allowed ? 1 : 0));
        dest.writeString(this.membership_layout);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel has no field
     * names and each read consumes the next bytes.
     */
    protected Outlet(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for each boolean.
        this.active = in.readByte() != 0;
        // Each typed list needs the element class's CREATOR to rebuild its elements; a null list
        // on the write side comes back as null here.
        this.memberships = in.createTypedArrayList(Membership.CREATOR);
        this.product_categories = in.createTypedArrayList(Category.CREATOR);
        this.product_customization_types = in.createTypedArrayList(ProductCustomizationType.CREATOR);
        this.product_customizations = in.createTypedArrayList(ProductCustomization.CREATOR);
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.product_sizes = in.createTypedArrayList(ProductSize.CREATOR);
        this.dflt = in.readByte() != 0;
        this.menu_id = in.readInt();
        this.opens_at = in.readString();
        this.max_item_quantity = in.readInt();
        this.max_total_quantity = in.readInt();
        this.industry_type_id = in.readString();
        this.take_away = in.readByte() != 0;
        this.address_id = in.readString();
        this.outlet_service_types = in.createTypedArrayList(OutletServiceType.CREATOR);
        this.outlet_timings = in.createTypedArrayList(OutletTimings.CREATOR);
        // Returns null when a null layout array was written.
        this.layout = in.createIntArray();
        this.banners = in.createTypedArrayList(Banner.CREATOR);
        this.open = in.readByte() != 0;
        // Replaces the false default from the field initializer with the stored value.
        this.preorder_available = in.readByte() != 0;
        this.payment_methods = in.createTypedArrayList(PaymentMethod.CREATOR);
        this.payment_options = in.createTypedArrayList(PaymentOption.CREATOR);
        this.minimum_delivery_charge = in.readString();
        this.interval = in.readInt();
        this.menu_items = in.createTypedArrayList(MenuItem.CREATOR);
        this.passes = in.createTypedArrayList(Passes.CREATOR);
        // Returns null when a null array was written.
        this.excluded_payment_methods = in.createStringArray();
        this.excluded_payment_options = in.createStringArray();
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.multi_brand_order_allowed = in.readByte() != 0;
        this.membership_layout = in.readString();
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels an
     * Outlet, including inside typed lists of outlets.
     */
    public static final Parcelable.Creator<Outlet> CREATOR = new Parcelable.Creator<Outlet>() {
        @Override
        public Outlet createFromParcel(Parcel source) {
            return new Outlet(source);
        }

        @Override
        public Outlet[] newArray(int size) {
            // The new array holds only nulls; the framework fills it in.
            return new Outlet[size];
        }
    };

    /**
     * Banner has a fixed set of scalar fields plus a list of platform strings and is parcelled
     * with the same matched write and read order as Outlet.
     */
    public static class Banner implements Parcelable {

        private int id;
        private String name;
        private String image;
        private String banner_type;
        private String action_url;
        private String action_type;
        private String action_title;
        /**
         * Plain strings, parcelled with writeStringList and createStringArrayList rather than as a
         * typed list.
         */
        private List<String> platforms;

        public Banner(){}

        public String getAction_title() {
            return action_title;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getAction_url() {
            return action_url;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public List<String> getPlatforms() {
            return platforms;
        }

        /**
         * Returns banner_type; getType and setType are the accessors for that field.
         */
        public String getType() {
            return banner_type;
        }

        public void setAction_title(String action_title) {
            this.action_title = action_title;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }

        /**
         * Stores into banner_type.
         */
        public void setType(String type) {
            this.banner_type = type;
        }

        @Override
        public int describeContents () {
            return 0;
        }

        @Override
        public void writeToParcel (Parcel dest, int flags) {
            // The order here must match the Banner Parcel constructor field for field, ending with
            // the platforms list.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.image);
            dest.writeString(this.banner_type);
            dest.writeString(this.action_url);
            dest.writeString(this.action_type);
            dest.writeString(this.action_title);
            // A null list is written as a null marker and read back as null by
            // createStringArrayList.
            dest.writeStringList(this.platforms);
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them.
         */
        protected Banner(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.image = in.readString();
            this.banner_type = in.readString();
            this.action_url = in.readString();
            this.action_type = in.readString();
            this.action_title = in.readString();
            this.platforms = in.createStringArrayList();
        }

        /**
         * Used by the outer Outlet constructor to rebuild each element of the banners list.
         */
        public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel source) {
                return new Banner(source);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }
}
