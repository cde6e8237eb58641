package com.galtatia.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.google.gson.Gson;

import org.junit.Test;

/** Outlet parsing: menu tree, sold-out rule, excluded payment options. */
public class ParseOutletDataTest {

    private static final String OUTLET = "{id:7, menu_id:3, brand_id:15, brand_name:'Brand', active:true, open:true,"
            + "delivery_charges:{minimum_delivery_charge:'99'}, outlet_timings:[], outlet_service_types:[],"
            + "payment_methods:[{id:1,code:'COD',payment_option_ids:[1]},{id:2,code:'UPI',payment_option_ids:[3]}],"
            + "payment_options:[{id:1,code:'cash'},{id:3,code:'upi'}], excluded_payment_options:['upi'],"
            + "product_categories:[{id:5,name:'Bowls',shape:'square'}],"
            + "products:[{id:10,category_id:5,sequence:1,name:'Bowl'},{id:11,category_id:5,sequence:2,name:'Wrap'}],"
            + "product_sizes:[{id:100,product_id:10,sequence:1},{id:101,product_id:10,sequence:2},{id:110,product_id:11,sequence:1}],"
            + "product_customization_types:[{id:50,sequence:1,product_size_ids:[100],min:0,max:2}],"
            + "product_customizations:[{id:500,product_customization_type_id:50,sequence:1,name:'Raita'}],"
            + "menu_items:[{pid:100,ptype:'ps',sold_out:true,prices:{price:200,discounted_price:180,subscription_prices:[]}},"
            + "{pid:101,ptype:'ps',prices:{price:250,discounted_price:250,subscription_prices:[]}},"
            + "{pid:110,ptype:'ps',sold_out:true,prices:{price:150,discounted_price:150,subscription_prices:[]}},"
            + "{pid:500,ptype:'pc',prices:{price:30,discounted_price:30,subscription_prices:[]}}]}";

    private static SOutlet parse() {
        Outlet outlet = new Gson().fromJson(OUTLET, Outlet.class);
        return ParseOutletData.parseData(ParseOutletData.getOutletFromOutletV2(outlet, "xhdpi", false));
    }

    @Test
    public void buildsTheMenuTreeWithPricesFromMenuItems() {
        SOutlet outlet = parse();
        SProduct bowl = outlet.getCategories().get(0).getProducts().get(0);
        assertEquals(10, bowl.getId());
        assertEquals(2, bowl.getProductSizes().size());
        assertEquals(180, bowl.getProductSizes().get(0).getPrice());
        assertEquals(500, bowl.getProductSizes().get(0).getProductCustomizationTypes().get(0)
                .getProductCustomizations().get(0).getId());
        assertEquals(7, bowl.getOutlet_id());
        assertEquals(3, bowl.getMenu_id());
    }

    @Test
    public void productIsSoldOutOnlyWhenEverySizeIs() {
        SOutlet outlet = parse();
        assertFalse(outlet.getProductMap().get(10).isSold_out());
        assertTrue(outlet.getProductMap().get(11).isSold_out());
    }

    @Test
    public void excludedOptionsAreRemovedAndEmptyMethodsDropped() {
        Outlet outlet = ParseOutletData.getOutletFromOutletV2(new Gson().fromJson(OUTLET, Outlet.class), "xhdpi", false);
        assertEquals(1, outlet.getPayment_methods().size());
        assertEquals("COD", outlet.getPayment_methods().get(0).getCode());
    }
}
