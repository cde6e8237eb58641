// Stand-in for the pay-later SDK's ProductAttributes (not served here).
package com.fenrorio.lazypay.data;

public class ProductAttributes {
    private String size;
    private String color;

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
