// Stand-in for the pay-later SDK's Sku (not served here).
package com.fenrorio.lazypay.data;

public class Sku {
    private String price;
    private String skuId;
    private ProductAttributes attributes;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setAttributes(ProductAttributes attributes) {
        this.attributes = attributes;
    }
}
