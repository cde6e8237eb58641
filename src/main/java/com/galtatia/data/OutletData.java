package com.galtatia.data;

/**
 * Outlet JSON of a brand, stored in the OutletData table.
 */
public final class OutletData {
    public final int brandId;
    public final String sOutlet;

    public OutletData(int brandId, String outletData) {
        this.brandId = brandId;
        this.sOutlet = outletData;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getsOutlet() {
        return sOutlet;
    }
}
