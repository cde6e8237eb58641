// Stand-in for the pay-later SDK's ProductSkuDetail (not served here).
package com.fenrorio.lazypay.data;

public class ProductSkuDetail {
    private String productId;
    private String description;
    private ProductAttributes attributes;
    private String imageUrl;
    private boolean shippable;
    private Sku[] skus;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttributes(ProductAttributes attributes) {
        this.attributes = attributes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShippable(boolean shippable) {
        this.shippable = shippable;
    }

    public void setSkus(Sku[] skus) {
        this.skus = skus;
    }
}
