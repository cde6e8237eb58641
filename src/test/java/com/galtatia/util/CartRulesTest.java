package com.galtatia.util;

import static org.junit.Assert.assertEquals;

import com.fr.settings.AppSettings;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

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

    /** The stored cart checked against the saved outlet keeps a bowl chosen in its first size (Regular, not Large). */
    @Test
    public void outletCheckKeepsAProductInItsFirstSize() {
        SProduct listed = product(size(1011, 219, false, customization(211, 30, false)), size(1012, 319, false, customization(211, 30, false)));
        listed.setId(101);
        SOutlet outlet = new SOutlet();
        outlet.setId(36);
        outlet.setProductMap(new HashMap<>());
        outlet.getProductMap().put(101, listed);
        outlet.setProductCustomizationMap(new HashMap<>());
        outlet.getProductCustomizationMap().put(211, customization(211, 30, false));
        AppSettings.setValue(RuntimeEnvironment.getApplication(), "PREF_SOUTLET", new Gson().toJson(outlet));
        SProduct bowl = product(size(1011, 219, true, customization(211, 30, false)), size(1012, 319, false, customization(211, 30, false)));
        bowl.setId(101);
        bowl.setComparableIds("36-163-1011");
        CartUtils.checkCartItemsForOutletId(RuntimeEnvironment.getApplication(), Arrays.asList(bowl));
        assertEquals(1, CartUtils.getListOfItemsInCart().size());
        assertEquals("36-163-1011", CartUtils.getListOfItemsInCart().get(0).getComparableIds());
    }
}
