/*
 * Represents one outlet record: scalar settings, lists of categories, memberships, timings and
 * banners, and eight Integer-keyed lookup maps of categories, products, sizes and customizations.
 * It is Parcelable: writeToParcel flattens the fields and the protected Parcel constructor
 * rebuilds them in the same order, with CREATOR as the framework's entry point. Lists travel
 * through each element type's CREATOR, while the maps go through writeMap/readMap, which record
 * each value's type and need a class loader on read. The maps are only stored and handed out by
 * reference; nothing in this class fills them or keeps them in step with categories.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.outlet.DeliveryCharges;
import com.galtatia.models.outlet.FreeBieDetail;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outlet.SamplingDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SOutlet implements Parcelable {
    private int id;
    private int menu_id;
    private String name;
    private String code;
    private boolean active;
    private List<SCategory> categories;
    private List<Membership> memberships;
    private List<OutletTimings> outlet_timings;
    private List<SBanner> banners;
    private DeliveryCharges delivery_charges;
    private boolean dflt;
    /**
     * Sent through the parcel with writeIntArray/createIntArray, so null stays null and a non-null
     * array comes back as a new array holding the same values.
     */
    private int[] layouts;
    private boolean open;
    private boolean preorder_available;
    private int brand_id;
    private String brand_name;
    private int interval;
    private String membership_layout;
    private Membership membership;
    private FreeBieDetail freebie_details;
    private SamplingDetails sampling_details;

    /**
     * Lookup maps whose key meaning is set by the code that fills them; getters and setters pass
     * the map itself, not a copy, so edits made through a getter change this outlet's state.
     */
    private HashMap<Integer, SCategory> categoryMap;
    private HashMap<Integer, SProduct> productMap;
    private HashMap<Integer, SProduct> passProductMap;
    private HashMap<Integer, SProduct> freeBieProductMap;
    private HashMap<Integer, SProduct> samplingProductMap;
    private HashMap<Integer, SProductSize> productSizeMap;
    private HashMap<Integer, SProductCustomizationType> productCustomizationTypeMap;
    private HashMap<Integer, SProductCustomization> productCustomizationMap;

    /**
     * Leaves every field null, false or 0; the maps stay null until set, unlike after the Parcel
     * constructor, which always creates them.
     */
    public SOutlet() {


    }

    public List<SBanner> getBanners() {
        return banners;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public List<SCategory> getCategories() {
        return categories;
    }

    public HashMap<Integer, SCategory> getCategoryMap() {
        return categoryMap;
    }

    public String getCode() {
        return code;
    }


    public DeliveryCharges getDelivery_charges() {
        return delivery_charges;
    }

    public HashMap<Integer, SProduct> getFreeBieProductMap() {
        return freeBieProductMap;
    }

    public FreeBieDetail getFreebie_details() {
        return freebie_details;
    }

    public int getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public int[] getLayouts() {
        return layouts;
    }

    public Membership getMembership() {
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

    public String getName() {
        return name;
    }

    public List<OutletTimings> getOutlet_timings() {
        return outlet_timings;
    }

    public HashMap<Integer, SProduct> getPassProductMap() {
        return passProductMap;
    }

    public HashMap<Integer, SProductCustomization> getProductCustomizationMap() {
        return productCustomizationMap;
    }

    public HashMap<Integer, SProductCustomizationType> getProductCustomizationTypeMap() {
        return productCustomizationTypeMap;
    }

    public HashMap<Integer, SProduct> getProductMap() {
        return productMap;
    }

    public HashMap<Integer, SProductSize> getProductSizeMap() {
        return productSizeMap;
    }

    public HashMap<Integer, SProduct> getSamplingProductMap() {
        return samplingProductMap;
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

    public boolean isOpen() {
        return open;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBanners(List<SBanner> banners) {
        this.banners = banners;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCategories(List<SCategory> categories) {
        this.categories = categories;
    }

    public void setCategoryMap(HashMap<Integer, SCategory> categoryMap) {
        this.categoryMap = categoryMap;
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

    public void setFreeBieProductMap(HashMap<Integer, SProduct> freeBieProductMap) {
        this.freeBieProductMap = freeBieProductMap;
    }

    public void setFreebie_details(FreeBieDetail freebie_details) {
        this.freebie_details = freebie_details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLayouts(int[] layouts) {
        this.layouts = layouts;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOutlet_timings(List<OutletTimings> outlet_timings) {
        this.outlet_timings = outlet_timings;
    }

    public void setPassProductMap(HashMap<Integer, SProduct> passProductMap) {
        this.passProductMap = passProductMap;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
    }

    public void setProductCustomizationMap(HashMap<Integer, SProductCustomization> productCustomizationMap) {
        this.productCustomizationMap = productCustomizationMap;
    }

    public void setProductCustomizationTypeMap(HashMap<Integer, SProductCustomizationType> productCustomizationTypeMap) {
        this.productCustomizationTypeMap = productCustomizationTypeMap;
    }

    public void setProductMap(HashMap<Integer, SProduct> productMap) {
        this.productMap = productMap;
    }

    public void setProductSizeMap(HashMap<Integer, SProductSize> productSizeMap) {
        this.productSizeMap = productSizeMap;
    }

    public void setSamplingProductMap(HashMap<Integer, SProduct> samplingProductMap) {
        this.samplingProductMap = samplingProductMap;
    }

    public void setSampling_details(SamplingDetails sampling_details) {
        this.sampling_details = sampling_details;
    }

    /**
     * Framework hook for rebuilding an outlet from a Parcel; newArray only allocates an array of
     * null slots.
     */
    public static final Creator<SOutlet> CREATOR = new Creator<SOutlet>() {
        @Override
        public SOutlet createFromParcel(Parcel source) {
            return new SOutlet(source);
        }

        @Override
        public SOutlet[] newArray(int size) {
            return new SOutlet[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format: the constructor below consumes exactly this sequence, so
        // a field can only be added or moved in both places together.
        dest.writeInt(this.id);
        dest.writeInt(this.menu_id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        // Booleans are single bytes: true is written as 1 and read back through readByte() != 0.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        // Typed lists rely on each element's own writeToParcel and write no class names, so the
        // reader must supply the matching CREATOR at this same position.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.memberships);
        dest.writeTypedList(this.outlet_timings);
        dest.writeTypedList(this.banners);
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.layouts);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preorder_available ? (byte) 1 : (byte) 0);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeString(this.membership_layout);
        // writeMap tags each Integer key and value with its type, so SCategory values are
        // flattened as Parcelables; a null map reads back as the empty map the constructor
        // pre-allocates.
        dest.writeMap(this.categoryMap);

        // The remaining maps follow the same pattern; the reader loads them in this exact order,
        // so swapping two writes would, for example, put size entries into the customization map.
        dest.writeMap(this.productMap);

        dest.writeMap(this.passProductMap);

        dest.writeMap(this.freeBieProductMap);

        dest.writeMap(this.samplingProductMap);

        dest.writeMap(this.productSizeMap);

        dest.writeMap(this.productCustomizationTypeMap);

        dest.writeMap(this.productCustomizationMap);
    }

    /**
     * Used by CREATOR; every read must match writeToParcel in both order and type.
     */
    protected SOutlet(Parcel in) {
        this.id = in.readInt();
        this.menu_id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.active = in.readByte() != 0;
        // Both lists are allocated up front because readTypedList fills a supplied list;
        // categories are still read before memberships, matching the write order.
        this.categories = new ArrayList<SCategory>();
        this.memberships = new ArrayList<Membership>();
        in.readTypedList(this.categories, SCategory.CREATOR);
        in.readTypedList(this.memberships, Membership.CREATOR);
        this.outlet_timings = new ArrayList<OutletTimings>();
        in.readTypedList(this.outlet_timings, OutletTimings.CREATOR);
        this.banners = new ArrayList<SBanner>();
        in.readTypedList(this.banners, SBanner.CREATOR);
        this.dflt = in.readByte() != 0;
        // Returns null when a null array was written, otherwise a new array of the written length.
        this.layouts = in.createIntArray();
        this.open = in.readByte() != 0;
        this.preorder_available = in.readByte() != 0;
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.membership_layout = in.readString();
        // All eight maps are created first so readMap has a target; as a result none is null after
        // unparceling, even if the writer's maps were null.
        categoryMap=new HashMap<>();
        productMap=new HashMap<>();
        passProductMap=new HashMap<>();
        freeBieProductMap=new HashMap<>();
        samplingProductMap=new HashMap<>();
        productSizeMap=new HashMap<>();
        productCustomizationTypeMap=new HashMap<>();
        productCustomizationMap=new HashMap<>();
        // The class loader lets readMap resolve the Parcelable values from the class names written
        // with them; each map's loader comes from its value type.
        in.readMap(this.categoryMap,SCategory.class.getClassLoader());
        in.readMap(this.productMap,SProduct.class.getClassLoader());
        in.readMap(this.passProductMap,SProduct.class.getClassLoader());
        in.readMap(this.freeBieProductMap,SProduct.class.getClassLoader());
        in.readMap(this.samplingProductMap,SProduct.class.getClassLoader());
        in.readMap(this.productSizeMap,SProductSize.class.getClassLoader());
        in.readMap(this.productCustomizationTypeMap,SProductCustomizationType.class.getClassLoader());
        in.readMap(this.productCustomizationMap,SProductCustomization.class.getClassLoader());
    }
}
