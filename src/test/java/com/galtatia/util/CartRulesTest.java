package com.galtatia.util;

import static org.junit.Assert.assertEquals;

import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Cart line rules: its price and the id that tells two configurations of a product apart. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

    private static SProductCustomization customization(int id, int price, boolean selected) {
        SProductCustomization c = new SProductCustomization();
        c.setId(id);
        c.setPrice(price);
        c.setIsSelected(selected);
        return c;
    }

    private static SProductSize size(int id, int price, boolean selected, SProductCustomization... customizations) {
        SProductSize size = new SProductSize();
        size.setId(id);
        size.setPrice(price);
        size.setIsSelected(selected);
        if (customizations.length > 0) {
            SProductCustomizationType type = new SProductCustomizationType();
            type.setProductCustomizations(new ArrayList<>(Arrays.asList(customizations)));
            size.setProductCustomizationTypes(new ArrayList<>(Arrays.asList(type)));
        }
        return size;
    }

    private static SProduct product(SProductSize... sizes) {
        SProduct product = new SProduct();
        product.setOutlet_id(36);
        product.setMenu_id(163);
        product.setProductSizes(new ArrayList<>(Arrays.asList(sizes)));
        return product;
    }

    @Test
    public void singleCustomizableSizeCostsBasePlusSelectedCustomizations() {
        SProduct bowl = product(size(1011, 150, true, customization(212, 30, true), customization(211, 20, true), customization(213, 99, false)));
        assertEquals(200, CartUtils.getPrice(bowl));
    }

    @Test
    public void severalSizesCostTheSelectedSize() {
        assertEquals(250, CartUtils.getPrice(product(size(1011, 150, false), size(1012, 250, true))));
    }

    @Test
    public void comparableIdSortsSelectedCustomizations() {
        SProduct bowl = product(size(1011, 150, true, customization(212, 30, true), customization(211, 20, true), customization(213, 99, false)));
        Util.setComparableID(bowl);
        assertEquals("36-163-1011-211-212", bowl.getComparableIds());
    }
}
