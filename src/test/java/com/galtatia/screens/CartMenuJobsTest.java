package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.AppHost;
import com.galtatia.R;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;

import org.junit.Before;
import org.junit.Test;

/** Menu and cart jobs from the app's start, for a returning guest in Koramangala (outlet 36). */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CartMenuJobsTest extends ScreensTest {
    private String token;

    /**
     * A returning guest: the app has its token, and holds the location it had fixed in Koramangala (Splash clears the
     * stored copy and waits for a new fix, which no location provider gives under Robolectric).
     */
    @Before
    public void returningGuest() throws Exception {
        token = api("", "GET", "device/register?platform=android&device_id=menu-" + System.nanoTime(), null, null).get("unsigned_auth_token").getAsString();
        AppSettings.setValue(app, "PREF_IS_CLEAR_APP_DATA", "false");
        AppSettings.setValue(app, "PREF_USER_AUTH_TOKEN", token);
        AppSettings.setValue(app, "PREF_UNSIGNED_AUTH_TOKEN_CREATED_AT", String.valueOf(System.currentTimeMillis()));
        Address here = new Address();
        here.setLat("12.9352");
        here.setLon("77.6245");
        here.setOnlyLocality(true);
        AddressUtil.setAddress(here);
    }

    /**
     * A returning signed-in customer whose cart (saved on the server earlier) holds 2 desserts, a chicken bowl and a wrap;
     * returns the customer's token.
     */
    private String customerWithCart() throws Exception {
        String customer = signedInCustomer(String.format("96%08d", System.nanoTime() % 100000000L));
        api(customer, "POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items=" + java.net.URLEncoder.encode("{\"items\":["
                + "{\"id\":\"36-163-1051\",\"quantity\":\"2\"},{\"id\":\"36-163-1021\",\"quantity\":\"1\"},{\"id\":\"36-163-1031-221\",\"quantity\":\"1\"}]}", "UTF-8"));
        return customer;
    }

    /** Starts the app and taps the home's first category tile; returns the brand's menu. */
    private Activity menuFromHome() throws Exception {
        Activity main = startApp();
        idle(3000);
        tap(main.findViewById(R.id.old_categories).findViewWithTag(0));
        Activity menu = launch(next(main));
        waitForText(menu, "Paneer Butter Masala Bowl");
        return menu;
    }

    /** The screen's texts with the list laid out tall enough to show every row. */
    private static String shown(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        String texts = texts(activity);
        list.requestLayout();                   // back to its place on the screen before anything is tapped
        return texts;
    }

    /** Opens the menu from home and searches it for the query until the result shows; returns the menu. */
    private Activity searchTheMenu(String query, String result) throws Exception {
        Activity menu = menuFromHome();
        tap(menu, R.id.layout_search);
        type(menu, R.id.edit_search, query);
        waitForText(menu, result);
        return menu;
    }

    /** Scrolls the list, row by row, until it shows the text; returns the view that shows it. */
    private static TextView inList(Activity activity, int listId, String text) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        idle(100);
        TextView found = findText(list, text);
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            found = findText(list, text);
        }
        org.junit.Assert.assertNotNull("no \"" + text + "\" in the list: " + texts(activity), found);
        return found;
    }

    /** The list's row that shows the text (the list scrolled to it). */
    private static View rowOf(Activity activity, int listId, String text) throws InterruptedException {
        View row = inList(activity, listId, text);
        while (row.getParent() != activity.findViewById(listId)) row = (View) row.getParent();
        return row;
    }

    /** Taps the view with this id in the list row that shows the text. */
    private static void tapInRow(Activity activity, int listId, String text, int id) throws InterruptedException {
        tap(rowOf(activity, listId, text).findViewById(id));
        idle(300);
    }

    private static int amount(TextView view) {
        return Integer.parseInt("0" + view.getText().toString().replaceAll("\\D", ""));
    }

    /** The first shown view with this id. */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The cart's total payable (the bill is drawn anew on each change). */
    private static int payable(Activity activity) {
        View shown = shownView(activity.getWindow().getDecorView(), R.id.text_total_payable);
        return shown == null ? 0 : amount((TextView) shown);
    }

    /** Waits (up to some 15 s) for the cart's total payable to read this amount. */
    static void assertPayable(Activity activity, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && payable(activity) != expected; i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertEquals(texts(activity), expected, payable(activity));
    }

    /**
     * Home's category tile opens the brand's menu by category; the veg filter leaves only veg products; Back closes the
     * menu, which is destroyed.
     */
    @Test
    public void browseMenuByCategoryWithVegFilter() throws Exception {
        Activity menu = menuFromHome();
        String all = shown(menu, R.id.recycler_view);
        assertTrue(all, all.contains("Rice Bowls | Wraps | Desserts") && all.contains("Chicken Tikka Bowl | ₹259") && all.contains("Egg Chicken Wrap"));
        View chicken = rowOf(menu, R.id.recycler_view, "Chicken Tikka Bowl");
        assertTrue("chicken's marks", chicken.findViewById(R.id.image_nonveg).isShown() && !chicken.findViewById(R.id.image_veg).isShown());
        View paneer = rowOf(menu, R.id.recycler_view, "Paneer Butter Masala Bowl");
        assertTrue("paneer's marks", paneer.findViewById(R.id.image_veg).isShown() && !paneer.findViewById(R.id.image_nonveg).isShown());
        tap(menu, R.id.layout_filter_veg);
        String veg = shown(menu, R.id.recycler_view);
        assertTrue(veg, veg.contains("Paneer Butter Masala Bowl | ₹219") && veg.contains("Veg Kathi Wrap") && veg.contains("Gulab Jamun"));
        assertFalse(veg, veg.contains("Chicken"));
        menu.onBackPressed();
        idle(500);
        assertTrue("the menu was not destroyed after Back", menu.isDestroyed());
    }

    /**
     * A dish whose size the outlet's menu doesn't price (no menu item for it) comes to the menu without sizes: its row
     * shows it sold out.
     */
    @Test
    public void dishWithoutPricedSizeShowsSoldOut() throws Exception {
        View jamun = rowOf(menuWithoutPricedJamun("12.9352,77.6245"), R.id.recycler_view, "Gulab Jamun (2 pcs)");
        assertEquals("SOLD OUT", ((TextView) jamun.findViewById(R.id.textnotcater)).getText().toString());
    }

    /**
     * At an outlet that is closed but takes preorders (Andheri Kitchen before it opens at 11:00) that dish keeps its Add:
     * tapping it, on the menu and on its search result, says it can't be added and leaves the cart empty.
     */
    @Test
    public void dishWithoutPricedSizeAtAClosedOutletIsNotAdded() throws Exception {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(), tenAm = now.toLocalDate().atTime(10, 0).atZone(now.getZone());
        long ahead = java.time.Duration.between(now, tenAm.isAfter(now) ? tenAm : tenAm.plusDays(1)).toMillis();
        backend.advanceClock(ahead);
        try {
            Activity menu = menuWithoutPricedJamun("19.1364,72.8296");
            tapInRow(menu, R.id.recycler_view, "Gulab Jamun (2 pcs)", R.id.text_add_button);
            assertEquals("Oops! Something is beyond our control!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            org.robolectric.shadows.ShadowToast.reset();
            tap(menu, R.id.layout_search);
            type(menu, R.id.edit_search, "jamun");
            waitForText(menu, "Gulab Jamun (2 pcs)");
            tapInRow(menu, R.id.recycler_search, "Gulab Jamun (2 pcs)", R.id.text_add_button);
            assertEquals("Oops! Something is beyond our control!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertFalse(texts(menu), texts(menu).contains("1 Item"));
        } finally {
            backend.advanceClock(-ahead);
        }
    }

    /**
     * Starts the app and opens the brand's menu from home with the outlet at latlng as the server sends it, less the menu
     * item that prices the jamun's size; returns the menu.
     */
    private Activity menuWithoutPricedJamun(String latlng) throws Exception {
        Activity main = startApp();
        idle(3000);
        tap(main.findViewById(R.id.old_categories).findViewWithTag(0));
        android.content.Intent intent = next(main);
        com.google.gson.JsonObject outlet = api("", "GET", "catalog/home?latlng=" + latlng, null, null).getAsJsonObject("outlet");
        com.google.gson.JsonArray items = outlet.getAsJsonArray("menu_items");
        for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).getAsJsonObject().get("pid").getAsInt() == 1051) items.remove(i);
        intent.putExtra(com.galtatia.categoryAndMenu.CategoryNavigatorActivity.OUTLET, com.galtatia.parser.ParseOutletData.parseData(com.galtatia.parser.ParseOutletData
                .getOutletFromOutletV2(new com.google.gson.Gson().fromJson(outlet, com.galtatia.models.outlet.Outlet.class), com.galtatia.util.Util.getDeviceDPI(main), true)));
        Activity menu = launch(intent);
        waitForText(menu, "Paneer Butter Masala Bowl");
        return menu;
    }

    /**
     * A menu where one dish (the wrap) has no picture, scrolled through row by row: rows are reused for other dishes, and
     * each shows a picture only if its dish has one.
     */
    @Test
    public void reusedRowsShowOnlyTheirOwnPictures() throws Exception {
        Activity menu = menuFromHome();
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        com.galtatia.adapters.ProductListAdapterV2 adapter = (com.galtatia.adapters.ProductListAdapterV2) list.getAdapter();
        for (com.galtatia.models.outletStructured.SProduct p : adapter.getProducts()) if (p != null && p.getId() == 103) p.setImage(null);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            for (int c = 0; c < list.getChildCount(); c++) {
                com.galtatia.models.outletStructured.SProduct p = adapter.getProducts().get(list.getChildAdapterPosition(list.getChildAt(c)));
                if (p != null) assertEquals(p.getLabel() + "'s picture", p.getImage() != null,
                        list.getChildAt(c).findViewById(R.id.image_product).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** The menu's search finds products by name; a query that matches nothing leaves no product on the screen. */
    @Test
    public void searchMenuWithNoMatch() throws Exception {
        Activity menu = searchTheMenu("bowl", "Chicken Tikka Bowl");
        assertTrue(texts(menu), texts(menu).contains("Paneer Butter Masala Bowl"));
        type(menu, R.id.edit_search, "pizza");
        Thread.sleep(700);   // the screen searches 500 ms (wall clock) after the typing stops
        idle(2000);
        assertFalse(texts(menu), texts(menu).contains("₹"));
    }

    /** The menu's search finds a dish; Add on its row puts one in the cart, which the menu's cart bar counts on the way back. */
    @Test
    public void searchFindsADishAndAddsItFromItsRow() throws Exception {
        Activity menu = searchTheMenu("jamun", "Gulab Jamun (2 pcs)");
        tapInRow(menu, R.id.recycler_search, "Gulab Jamun (2 pcs)", R.id.text_add_button);
        assertEquals("1", ((TextView) rowOf(menu, R.id.recycler_search, "Gulab Jamun (2 pcs)").findViewById(R.id.text_nos)).getText().toString());
        tap(((View) menu.findViewById(R.id.edit_search).getParent()).findViewById(R.id.button_back));   // the search bar's back
        for (int i = 0; i < 50 && !texts(menu).startsWith("79 | 1 Item"); i++) idle(100);
        assertTrue(texts(menu), texts(menu).startsWith("79 | 1 Item"));
    }

    /** The view's rectangle in its window. */
    private static android.graphics.Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * A large bowl with raita goes to the cart: the menu's cart bar counts it and the cart shows the server's bill. On the
     * way, + and - (one bowl again) and the heart are tapped; none of them lies under the back arrow.
     */
    @Test
    public void customiseProductAndAddToCart() throws Exception {
        Activity menu = menuFromHome();
        tapInRow(menu, R.id.recycler_view, "Paneer Butter Masala Bowl", R.id.text_add_button);
        Activity custom = launch(next(menu));
        android.graphics.Rect back = inWindow(waitForView(custom, R.id.image_back));
        for (int id : new int[] {R.id.button_increment, R.id.button_decrement, R.id.button_favourite}) {
            tap(custom, id);
            assertFalse(custom.getResources().getResourceEntryName(id) + " " + inWindow(custom.findViewById(id)) + " overlaps the back arrow " + back,
                    android.graphics.Rect.intersects(back, inWindow(custom.findViewById(id))));
        }
        assertEquals("1", ((TextView) custom.findViewById(R.id.text_nos)).getText().toString());
        // the choices' sheet peeks under the picture; the user drags it up to see them all
        dragUp(custom.findViewById(R.id.customisation_bottom_sheet));
        tap(inList(custom, R.id.customisations, "Large"));
        idle(500);
        tap(inList(custom, R.id.customisations, "Extra Raita"));
        idle(500);
        assertEquals("₹349  |  Add Items", ((TextView) custom.findViewById(R.id.button_add_to_cart)).getText().toString());
        tap(custom, R.id.button_add_to_cart);
        idle(3000);
        assertTrue(custom.isFinishing());
        assertTrue(texts(menu), texts(menu).startsWith("349 | 1 Item"));
        tap(menu, R.id.btn_checkout);
        Activity cart = launch(next(menu));
        waitForText(cart, "Cart (1 Item)");
        assertPayable(cart, 412);                   // 349 + 30 + 15 + 5% tax on 364
        assertTrue(texts(cart), texts(cart).contains("₹349 | Item Total | ₹30 | Delivery Charges | ₹15 | Packing Charges"));
    }

    /**
     * A returning signed-in customer's cart (saved on the server earlier): one more dessert, the wrap removed, a rider tip added and
     * taken off, an unknown coupon and a card offer's coupon refused and FLAT75 applied; the screen shows the server's bill at each
     * step.
     */
    @Test
    public void editCart() throws Exception {
        String customer = customerWithCart();
        Activity main = startApp();
        cartTab(main);
        waitForText(main, "Cart (4 Items)");
        assertPayable(main, 610);                                 // 566, free delivery above 499, 15 packing, 5% tax
        tapInRow(main, R.id.list_items, "Gulab Jamun", R.id.button_increment);
        waitForText(main, "Cart (5 Items)");
        assertPayable(main, 693);
        tapInRow(main, R.id.list_items, "Veg Kathi Wrap", R.id.button_decrement);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text_ok));
        assertPayable(main, 567);                                           // 496: delivery 30 again
        assertFalse(shown(main, R.id.list_items).contains("Veg Kathi Wrap"));
        tap(main, R.id.tip_amount_20);
        assertPayable(main, 587);
        tap(main, R.id.tip_amount_20);
        assertPayable(main, 567);

        tap(main, R.id.layout_apply_coupon);
        Activity coupons = launch(next(main));
        // the screen's Apply, not a listed offer's (the rows hold their own text_apply)
        ViewGroup screen = (ViewGroup) coupons.findViewById(R.id.edit_coupon).getParent();
        View apply = null;
        for (int i = 0; i < screen.getChildCount(); i++) if (screen.getChildAt(i).getId() == R.id.text_apply) apply = screen.getChildAt(i);
        type(coupons, R.id.edit_coupon, "NOSUCH");
        android.app.Dialog removeDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(apply);
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && org.robolectric.shadows.ShadowDialog.getLatestDialog() == removeDialog; ) idle(100);
        android.app.Dialog refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Invalid coupon code", ((TextView) refused.findViewById(R.id.text_title)).getText().toString());
        tap(refused.findViewById(R.id.text_ok));
        // a card offer's coupon from the list (as its row's Apply hands it over), refused: the cart isn't paid by card
        ((com.galtatia.activities.ActivityCoupon) coupons).selectBankWithCoupon("card", "CARD10");
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end && org.robolectric.shadows.ShadowDialog.getLatestDialog() == refused; ) idle(100);
        refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("This offer needs payment by card", ((TextView) refused.findViewById(R.id.text_title)).getText().toString());
        tap(refused.findViewById(R.id.text_ok));
        type(coupons, R.id.edit_coupon, "FLAT75");
        tap(apply);
        idle(3000);
        assertTrue(coupons.isFinishing());
        TextView saved = null;                      // the coupon's popup over the cart
        for (int i = 0; i < 50 && (saved = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text_coupon_savings)) == null; i++) idle(100);
        assertTrue(String.valueOf(saved == null ? null : saved.getText()), saved != null && saved.getText().toString().startsWith("You saved ₹75"));
        waitForText(main, "You saved ₹75");
        assertTrue(texts(main), texts(main).contains("-₹75 | Discounts"));
        assertPayable(main, 488);
        assertEquals(488, api(customer, "GET", "cart", null, null).getAsJsonObject("cart").get("total_payable").getAsInt());

        tap(main, R.id.coupon_remove_button);
        assertPayable(main, 567);
        assertFalse(texts(main), texts(main).contains("-₹75"));
        assertEquals("", api(customer, "GET", "cart", null, null).getAsJsonObject("cart").get("discount_code").getAsString());
        tap(findText(main.findViewById(R.id.layout_bill_details), "Tips and Taxes"));
        View breakdown = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.linear_tool_tip_list);
        assertEquals(2, ((ViewGroup) breakdown).getChildCount());
        assertTrue(findText(breakdown, "CGST@2.5%") != null && findText(breakdown, "SGST@2.5%") != null && findText(breakdown, "₹12.78") != null);
    }

    /** A regular and a large bowl (two lines of one product) stay two lines in the cart, on the device and on the server. */
    @Test
    public void twoSizesOfOneProductStayTwoLines() throws Exception {
        token = signedInCustomer(String.format("95%08d", System.nanoTime() % 100000000L));
        api(token, "POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items=" + java.net.URLEncoder.encode(
                "{\"items\":[{\"id\":\"36-163-1011\",\"quantity\":\"1\"},{\"id\":\"36-163-1012\",\"quantity\":\"1\"}]}", "UTF-8"));
        Activity main = startApp();
        cartTab(main);
        waitForText(main, "Cart (2 Items)");
        idle(2000);
        assertEquals(texts(main), 2, api(token, "GET", "cart", null, null).getAsJsonObject("cart").getAsJsonArray("items").size());
    }

    /**
     * From the cart, the slot screen: Deliver with nothing chosen asks for a slot; a pre-order slot (the first offered today), then deliver now; the cart's delivery
     * line follows each choice. Slots are offered until 22:45 (the outlet closes at 23:59): the device's clock reads noon.
     */
    @Test
    public void chooseDeliverySlot() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // the device's clock reads about noon whatever the hour of the run (TimeZone takes whole minutes only)
        long minutesSinceMidnight = System.currentTimeMillis() / 60_000L % 1440;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(
                (int) (Math.floorMod(720 - minutesSinceMidnight + 720, 1440) - 720) * 60)));
        try {
            customerWithCart();
            Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            org.robolectric.android.controller.ActivityController<com.galtatia.activities.MainActivity> mainApp =
                    AppHost.started(org.robolectric.Robolectric.buildActivity(com.galtatia.activities.MainActivity.class, next(splash))).setup();
            Activity main = mainApp.get();
            tap(main.findViewById(R.id.nav_graph_cart));
            waitForText(main, "Cart (4 Items)");
            idle(2000);
            tap(main, R.id.text_deliver_now_or_later);
            mainApp.pause();
            Activity slots = launch(next(main));
            idle(2000);
            tap(slots, R.id.button_deliver);                      // nothing chosen yet: the screen stays and asks for a slot
            assertFalse(slots.isFinishing());
            assertEquals("Please choose a delivery slot", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            tapInRow(slots, R.id.list_views_end, "M.  -  ", R.id.linear_details);
            tap(slots, R.id.button_deliver);
            assertTrue(slots.isFinishing());
            mainApp.resume();
            waitForText(main, "Deliver Later");
            tap(main, R.id.text_deliver_now_or_later);
            mainApp.pause();
            slots = launch(next(main));
            idle(2000);
            tap(slots, R.id.linear_deliver_now);
            tap(slots, R.id.button_deliver);
            assertTrue(slots.isFinishing());
            mainApp.resume();
            waitForText(main, "Deliver now");
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * The pass tab shows the membership and its monthly pass; taking it puts the pass in the cart, with free delivery and packing.
     * Then a pass's info in the menu opens the passes: the pass on sale (the one in the cart, to remove) and none bought yet.
     */
    @Test
    public void membershipPassToCart() throws Exception {
        token = signedInCustomer(String.format("97%08d", System.nanoTime() % 100000000L));
        Activity main = startApp();
        idle(3000);
        tap(main.findViewById(R.id.nav_graph_pass));
        waitForText(main, "Get free delivery with Foodpass");
        assertTrue(texts(main), texts(main).contains("₹99 | ₹49/month | ₹49 | 1 Month"));
        tap(main, R.id.pass_subscription_button);
        idle(3000);
        tap(main.findViewById(R.id.nav_graph_cart));
        waitForText(main, "Cart (1 Item)");
        assertPayable(main, 51);                                  // 49 + 5% tax, no delivery or packing charges
        assertTrue(texts(main), texts(main).contains("Delivery Charges | FREE for Foodpass members"));
        assertTrue(api(token, "GET", "cart", null, null).getAsJsonObject("cart").getAsJsonArray("items").get(0).getAsJsonObject().get("pass").getAsBoolean());
        Activity menu = menuFromHome();
        // the menu's pass cards: nothing in the app calls loadAdapter, so the test does
        ((com.galtatia.categoryAndMenu.CategoryNavigatorActivity) menu).loadAdapter(com.galtatia.util.Util.getSavedOutlet(menu).getProductMap().values().iterator().next());
        idle(300);
        tap(((RecyclerView) menu.findViewById(R.id.item_picker)).getChildAt(0).findViewById(R.id.image_info));
        Activity passes = launch(next(menu));
        waitForText(passes, "Foodpass Monthly");
        assertTrue(texts(passes), texts(passes).contains("Available passes | Foodpass | Foodpass Monthly | Free delivery and packing on 10 orders for 30 days | Validity: 30 days"));
        assertEquals("Remove pass", ((TextView) passes.findViewById(R.id.layout_pass_button)).getText().toString());
        tap(passes, R.id.relative_purchased_passes);
        waitForText(passes, "You have not bought a pass yet");
    }

    /**
     * The cart's offer ("Save extra ... with the club") opens the plan sheet; its default plan, applied, puts the pass in the
     * cart beside the bowl, with free delivery and packing; removing it again asks first, naming the saving lost.
     */
    @Test
    public void planSheetFromTheCartPutsThePassInTheCart() throws Exception {
        token = signedInCustomer(String.format("97%08d", System.nanoTime() % 100000000L));
        api(token, "POST", "cart?tip_amount=0", "application/x-www-form-urlencoded", "cart_items="
                + java.net.URLEncoder.encode("{\"items\":[{\"id\":\"36-163-1021\",\"quantity\":\"1\"}]}", "UTF-8"));
        Activity main = startApp();
        cartTab(main);
        waitForText(main, "Cart (1 Item)");
        tap(main, R.id.renew_eatclub_layout);
        idle(2000);
        // the sheet opens half way; the user drags it up
        View sheet = dragUp(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet));
        tap(sheet.findViewById(R.id.apply_eatclub_button));
        waitForText(main, "Cart (2 Items)");
        assertPayable(main, 323);                                 // 259 + 49 + 5% tax, no delivery or packing charges
        assertTrue(texts(main), texts(main).contains("Delivery Charges | FREE for Foodpass members"));
        com.google.gson.JsonObject cart = api(token, "GET", "cart", null, null).getAsJsonObject("cart");
        assertTrue(cart.getAsJsonArray("items").toString().contains("\"pass\":true"));
        // removing it asks first, naming what the order would cost more
        tap(waitForView(main, R.id.remove_pass_button));
        android.app.Dialog question = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("You will have to pay ₹" + cart.get("subscription_saving").getAsInt() + " extra on this order",
                ((TextView) question.findViewById(R.id.text_message)).getText().toString());
        tap(question.findViewById(R.id.text_ok));
        waitForText(main, "Cart (1 Item)");
    }
}
