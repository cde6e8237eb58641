package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.AppHost;
import com.galtatia.R;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Delivery addresses of a signed-in customer: add, edit and delete them from the account, choose one at checkout, office addresses. */
public class AddressJobsTest extends ScreensTest {

    private String token;

    /** A returning customer: signed in on this device, located in Koramangala. */
    private void returningCustomer(String phone, String... addresses) throws Exception {
        token = signedInCustomer(phone, addresses);
        // the location picked on home earlier in this run of the app (device location needs Play services)
        AddressUtil.setAddress(new Gson().fromJson("{\"lat\":\"12.9352\",\"lon\":\"77.6245\",\"address_line\":\"Koramangala\",\"isOnlyLocality\":true}", Address.class));
    }

    private JsonArray addressesOnServer() throws Exception {
        return api(token, "GET", "customer/addresses?outlet_id=36", null, null).getAsJsonArray("customer_addresses");
    }

    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.list_views)).getChildAt(position);
    }

    /** A saved address row's type and address read in full, left of its Delete and Edit. */
    private static void readsInFull(android.widget.TextView text) {
        View row = (View) text.getParent();
        int[] at = new int[2], button = new int[2];
        text.getLocationInWindow(at);
        for (int id : new int[] {R.id.button_delete, R.id.button_edit}) {
            row.findViewById(id).getLocationInWindow(button);
            assertTrue(text.getText() + " runs under a button", at[0] + text.getWidth() <= button[0]);
        }
        android.text.Layout lines = text.getLayout();
        assertTrue(text.getText() + " is cut", lines.getEllipsisCount(lines.getLineCount() - 1) == 0
                && lines.getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
    }

    /** Fills the address sheet of the map screen and returns its result to the list. */
    private static void saveOnMap(Activity list, Intent map, String line) throws Exception {
        Activity sheet = launch(map);
        idle(500);
        type(sheet, R.id.edit_address, line);
        tap(sheet, R.id.button_add);
        for (int i = 0; i < 50 && !sheet.isFinishing(); i++) idle(100);
        assertTrue(texts(sheet), sheet.isFinishing());
        shadowOf(list).receiveResult(map, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle(300);
    }

    @Test
    public void addEditAndDeleteAddressesFromTheAccount() throws Exception {
        returningCustomer("9822000001", "address_line=12+Main+Road&locality=Koramangala&address_type=1");
        Activity main = startApp();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_graph_account);
        idle(1000);
        tap(main, R.id.button_profile);
        tap(waitForView(main, R.id.relative_address_list));
        Activity list = launch(next(main));
        readsInFull(waitForText(list, "Home | 12 Main Road"));

        tap(list, R.id.linear_add_address);
        saveOnMap(list, next(list), "4 Lake View Apartments");
        readsInFull(waitForText(list, "Others | 4 Lake View Apartments"));
        assertEquals(2, addressesOnServer().size());

        tap(row(list, 1).findViewById(R.id.button_edit));
        saveOnMap(list, next(list), "5 Lake View Apartments");
        waitForText(list, "Others | 5 Lake View Apartments");
        assertEquals("5 Lake View Apartments", addressesOnServer().get(1).getAsJsonObject().get("address_line").getAsString());

        tap(row(list, 0).findViewById(R.id.button_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        idle(1500);
        assertEquals(null, findText(list.getWindow().getDecorView(), "12 Main Road"));
        assertEquals(1, addressesOnServer().size());
    }

    @Test
    public void updateFormKeepsTheTypeOfTheAddressItEdits() throws Exception {
        returningCustomer("9822000006", "address_line=12+Main+Road&locality=Koramangala&address_type=1");
        Activity main = startApp();
        Address home = new Gson().fromJson(addressesOnServer().get(0), Address.class);
        com.galtatia.util.Navigator.customerUpdateAddressActivity(main, home, true, false, false, true);
        Activity form = launch(next(main));
        type(form, R.id.edit_address, "14 Main Road");
        tap(form, R.id.button_update);
        for (int i = 0; i < 50 && !form.isFinishing(); i++) idle(100);
        assertEquals("14 Main Road", addressesOnServer().get(0).getAsJsonObject().get("address_line").getAsString());
        assertEquals("home", addressesOnServer().get(0).getAsJsonObject().get("address_type").getAsString());
    }

    @Test
    public void chooseTheDeliveryAddressAtCheckout() throws Exception {
        returningCustomer("9822000004", "address_line=12+Main+Road&locality=Koramangala&address_type=1",
                "address_line=7+Park+Street&locality=HSR+Layout&address_type=2");
        Activity main = cartWithOneWrap();
        waitForText(main, "Select Address");
        tap(main, R.id.button_payment);
        idle(2000);
        // the sheet opens half way; the user drags it up to see every address
        View sheet = dragUp(ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet));
        View row = findText(sheet, "Work - 7 Park Street");
        while (row.getId() != R.id.view_foreground) row = (View) row.getParent();
        tap(row);
        waitForText(main, "7 Park Street HSR Layout");
        tap(main, R.id.button_payment);
        idle(3000);
        assertEquals(addressesOnServer().get(1).getAsJsonObject().get("id"),
                api(token, "GET", "cart?outlet_id=36", null, null).getAsJsonObject("cart").get("address_id"));
    }

    @Test
    public void addressAddedFromTheCartShowsInTheCart() throws Exception {
        returningCustomer("9822000005");
        Activity main = cartWithOneWrap();
        waitForText(main, "Add Address");
        tap(main, R.id.button_payment);
        saveOnMap(main, next(main), "17 Hosur Road");
        waitForText(main, "17 Hosur Road Koramangala");
        assertEquals(1, addressesOnServer().size());
    }

    /** Starts the app on the cart tab, with one wrap in the customer's cart on the server. */
    private Activity cartWithOneWrap() throws Exception {
        api(token, "POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items="
                + java.net.URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1011\",\"quantity\":\"1\"}]}", "UTF-8"));
        Activity main = startApp();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_graph_cart);
        return main;
    }

    private static void tapText(Activity activity, String text) throws Exception {
        tap(((View) waitForText(activity, text).getParent()));
        idle(500);
    }

    @Test
    public void officeLinkPicksACompanyAddsAPointAndDeliversThere() throws Exception {
        returningCustomer("9822000002");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://" + app.getString(R.string.deeplink_host) + "/corporate"))
                .setClassName(app, com.galtatia.activities.SplashActivity.class.getName());
        Activity main = launch(next(launch(link)));
        Intent office = next(main);
        org.robolectric.android.controller.ActivityController<?> picker = org.robolectric.Robolectric
                .buildActivity(com.galtatia.activities.CorporatePickLocationActivity.class, office);
        AppHost.started(picker).setup();
        Activity pick = picker.get();
        tapText(pick, "Orion Tech Park");
        waitForText(pick, "Tower A, Ground floor reception");

        tap(pick, R.id.text_add_address);
        Activity map = launch(next(pick));
        idle(500);
        type(map, R.id.edit_address, "Tower C, 3rd floor");
        tap(map, R.id.button_add);
        for (int i = 0; i < 50 && !map.isFinishing(); i++) idle(100);
        assertTrue(texts(map), map.isFinishing());
        picker.pause().resume();
        tapText(pick, "Tower C, 3rd floor");
        assertTrue(pick.isFinishing());
        assertTrue(AddressUtil.isCorporateAddress());
        assertEquals("Tower C, 3rd floor", AddressUtil.getAddress().getAddress_line());
        String anyone = customerOnServer("9822000003");
        assertEquals(2, api(anyone, "GET", "corporates/1/addresses", null, null).getAsJsonArray("addresses").size());

        // at checkout the address sheet opens on the office tab; the customer goes back to a home address
        api(token, "POST", "customer/addresses", "application/x-www-form-urlencoded", "address_line=12+Main+Road&locality=Koramangala&address_type=1");
        Activity cart = cartWithOneWrap();
        tap(waitForText(cart, app.getString(R.string.change_address)));
        idle(2000);
        View sheet = dragUp(ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet));
        tap((View) findText(sheet, app.getString(R.string.title_personal_address)).getParent());
        // the pages slide over as the screen draws
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) { sheet.draw(screen); idle(50); }
        View row = findText(sheet, "Home - 12 Main Road");
        while (row.getId() != R.id.view_foreground) row = (View) row.getParent();
        tap(row);
        waitForText(cart, "12 Main Road Koramangala");
    }
}
