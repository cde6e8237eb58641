package com.galtatia.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.AppHost;
import com.galtatia.R;
import com.galtatia.models.customer.Address;
import com.galtatia.util.AddressUtil;
import com.galtatia.videostory.screen.StoryDisplayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowChoreographer;

/** Home jobs from the app's start: delivery location, home page, favourites, video banner, help chat page, offers. */
@RunWith(HomeJobsTest.Runner.class)
public class HomeJobsTest extends ScreensTest {

    /**
     * Places 6 is built for the Android runtime, whose java.lang has MatchException (Java 21); the
     * JVM 17 here has none, and the class of the Places client fails verification for it. The
     * sandbox reads that never-taken throw as the RuntimeException with the same constructor.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws org.junit.runners.model.InitializationError {
            super(test);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass("com.google.android.libraries.places.internal.zzjx")
                    .addClassNameTranslation("java.lang.MatchException", "java.lang.IllegalStateException").build();
        }
    }

    /**
     * A first start (no location stored). Some screens' loading bars animate for as long as they
     * show: with the choreographer paused, frames come as the looper's clock moves, not on each request.
     */
    @Before
    public void firstStart() {
        ShadowChoreographer.setPaused(true);
        AddressUtil.setAddress(null);
    }

    /** A returning signed-in customer in Koramangala (outlet 36); returns the customer's token. */
    private String returningCustomer() throws Exception {
        return returningCustomer("12.9352", "77.6245");
    }

    /** A returning signed-in customer at this place; returns the customer's token. */
    private String returningCustomer(String lat, String lon) throws Exception {
        String customer = signedInCustomer(String.format("95%08d", System.nanoTime() % 100000000L));
        Address here = new Address();
        here.setLat(lat);
        here.setLon(lon);
        here.setOnlyLocality(true);
        AddressUtil.setAddress(here);
        return customer;
    }

    /** Starts the app as the launcher does and keeps Main's controller (to pause and resume it). */
    private ActivityController<? extends Activity> startMain() throws Exception {
        Intent next = next(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        return AppHost.started(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)).setup();
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void returnResult(Activity child, Activity parent, Intent started) throws InterruptedException {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(300);
    }

    /** The list row that shows this text, the lists scrolled down half a page at a time until it shows. */
    private static View row(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && findText(activity.getWindow().getDecorView(), text) == null; i++) {
            for (RecyclerView list : lists(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) list.scrollBy(0, list.getHeight() / 2);
            idle(100);
        }
        View row = waitForText(activity, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static java.util.List<RecyclerView> lists(View view, java.util.List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.isShown()) found.add((RecyclerView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** The first view in the row that takes taps. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void setDeliveryLocationBySearch() throws Exception {
        ActivityController<? extends Activity> controller = startMain();
        Activity main = controller.get();
        waitForText(main, "LOCATION SERVICES");
        tap(main, R.id.linear_location);
        Intent toPick = next(main);
        Activity pick = launch(toPick);
        type(pick, R.id.edit_search, "Kora");
        Thread.sleep(600); // the screen searches once the typing has paused (by the wall clock)
        tap(clickable(row(pick, "Koramangala")));
        Intent toMap = next(pick);
        Activity map = launch(toMap);
        waitForText(map, "Koramangala, Bengaluru, Karnataka");
        tap(map, R.id.button_skip_bottom);
        returnResult(map, pick, toMap);
        controller.pause();
        returnResult(pick, main, toPick);
        controller.resume();
        waitForText(main, "Koramangala, Bengaluru, Karnataka");
        assertEquals("12.9352,77.6245", AddressUtil.getLatLng());
        ViewGroup tiles = main.findViewById(R.id.old_categories);
        for (int i = 0; i < 50 && (tiles.findViewWithTag(3) == null || tiles.findViewWithTag(3).getWidth() == 0); i++) idle(100); // the four tiles, laid out
        assertEquals(3, tiles.getChildCount());
        for (int i = 0; i < 4; i++) assertTrue(tiles.findViewWithTag(i).isShown() && tiles.findViewWithTag(i).getWidth() > 0);
        for (String name : new String[] {"Rice Bowls", "Wraps", "Desserts", "Foodpass"}) assertNotNull(name, findText(tiles, name));
        // reopened, the picker lists the pick as a recent search and opens nothing by itself
        tap(main, R.id.linear_location);
        Activity again = launch(next(main));
        waitForText(again, "Koramangala");
        for (Intent started; (started = shadowOf(again).getNextStartedActivity()) != null; ) assertEquals(null, started.getComponent());
        assertTrue(AppSettings.getValue(app, "PREF_SEARCHED_SELECTED_LOCATION", "").contains("loc-koramangala"));
    }

    @Test
    public void locationSearchClearedBeforeItsAnswerStaysClear() throws Exception {
        Activity main = startMain().get();
        waitForText(main, "LOCATION SERVICES");
        tap(main, R.id.linear_location);
        Activity pick = launch(next(main));
        type(pick, R.id.edit_search, "Kora");
        Thread.sleep(600); // the screen searches once the typing has paused (by the wall clock)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(950)); // the search goes out
        type(pick, R.id.edit_search, ""); // and the box is cleared before its answer comes
        idle(1000);
        assertEquals(null, findText(pick.getWindow().getDecorView(), "Koramangala"));
    }

    @Test
    public void homeShowsOutletBannersAnnouncementsAndAsksFoodPreference() throws Exception {
        String customer = returningCustomer();
        Activity main = startApp();
        View card = waitForView(main, R.id.relative_food_pref);
        ViewGroup tiles = main.findViewById(R.id.old_categories), banners = main.findViewById(R.id.carousel_indicator);
        RecyclerView announcements = main.findViewById(R.id.scrolling_announcements);
        for (int i = 0; i < 100 && (tiles.getChildCount() == 0 || banners.getChildCount() == 0 || announcements.getAdapter() == null || card.getHeight() == 0 || card.getAnimation() != null); i++) idle(100);
        assertEquals(3, tiles.getChildCount());
        assertEquals(2, banners.getChildCount());
        assertEquals(2, announcements.getAdapter().getItemCount());
        assertTrue(card.getHeight() > 0);
        waitForText(main, "Koramangala, Bengaluru, Karnataka"); // the location bar, from the server's lookup (the Geocoder has none)
        tap(main, R.id.linear_veg);
        waitForText(main, "You will see vegetarian dishes first");
        assertEquals("true", api(customer, "GET", "customer/profile", null, null).getAsJsonObject("customer").get("is_veg").getAsString());
    }

    @Test
    public void videoBannerPlaysInThePipCardThenFullScreenUntilBack() throws Exception {
        returningCustomer();
        Activity main = startApp();
        idle(2000);
        StoryDisplayFragment story = (StoryDisplayFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);
        assertEquals(backend.baseUrl() + "banners/foodpass", story.getArguments().getString("EXTRA_URL"));
        assertEquals(StoryDisplayFragment.VideoMode.PIP, story.getMode());
        tap(story.requireView().findViewById(R.id.fullscreen_story));
        idle(1000);
        assertEquals(StoryDisplayFragment.VideoMode.FULLSCREEN, story.getMode());
        assertEquals("1", AppSettings.getValue(app, "PREF_VIDEO_PLATING_COUNTER", ""));
        main.onBackPressed();
        idle(500);
        assertEquals(null, main.findViewById(R.id.frame_video_story));
    }

    /** The video banner's story once it is resumed, its stream still loading (Robolectric decodes nothing, so the load ends in a source error). */
    private static StoryDisplayFragment loadingStory(Activity main) throws InterruptedException {
        StoryDisplayFragment story = null;
        for (int i = 0; i < 100 && (story == null || !story.isResumed()); i++) {
            idle(50);
            story = (StoryDisplayFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);
        }
        assertTrue(story.isResumed());
        assertEquals(View.VISIBLE, story.requireView().findViewById(R.id.storyDisplayVideoProgress).getVisibility());
        return story;
    }

    /** Whether the banner's player would play once it has something to play; the load has ended (its progress hidden). */
    private static boolean playsAfterItsLoad(StoryDisplayFragment story) throws InterruptedException {
        for (int i = 0; i < 100 && story.requireView().findViewById(R.id.storyDisplayVideoProgress).getVisibility() == View.VISIBLE; i++) idle(100);
        assertEquals(View.GONE, story.requireView().findViewById(R.id.storyDisplayVideoProgress).getVisibility());
        return ((com.google.android.exoplayer2.ui.PlayerView) story.requireView().findViewById(R.id.storyDisplayVideo)).getPlayer().getPlayWhenReady();
    }

    @Test
    public void videoBannerStaysStillWhenTheAppGoesToTheBackgroundWhileItLoads() throws Exception {
        returningCustomer();
        ActivityController<? extends Activity> controller = startMain();
        ViewGroup tiles = controller.get().findViewById(R.id.old_categories);
        for (int i = 0; i < 100 && tiles.getChildCount() == 0; i++) idle(100); // Home has shown the outlet (and asked for the banner's play)
        StoryDisplayFragment story = loadingStory(controller.get());
        controller.pause().stop();
        assertFalse(playsAfterItsLoad(story));
    }

    @Test
    public void videoBannerPausedFullScreenStaysPausedWhenItsLoadEnds() throws Exception {
        returningCustomer();
        Activity main = startApp();
        StoryDisplayFragment story = loadingStory(main);
        tap(story.requireView().findViewById(R.id.fullscreen_story));
        tap(story.requireView().findViewById(R.id.play_pause_story));
        assertFalse(playsAfterItsLoad(story));
    }

    @Test
    public void outletMessageForAPlaceNotServedHidesOnDismiss() throws Exception {
        returningCustomer("12.2958", "76.6394"); // Mysuru, far from every kitchen
        Activity main = startApp();
        View message = waitForText(main, "We do not deliver to this location yet");
        for (int i = 0; i < 50 && message.getHeight() == 0; i++) idle(100);
        assertTrue(message.getGlobalVisibleRect(new android.graphics.Rect()));
        tap(main, R.id.button_dismiss);
        idle(500);
        assertTrue(!message.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Taps the heart of the product row that shows this name. */
    private static void heart(Activity activity, String product) throws InterruptedException {
        View row = row(activity, product);
        View view = findText(row, product);
        while (view.findViewById(R.id.image_favourite) == null) view = (View) view.getParent();
        tap(view.findViewById(R.id.image_favourite));
        idle(300);
    }

    @Test
    public void favouriteFromTheMenuThenRemoveFromTheList() throws Exception {
        String customer = returningCustomer();
        Activity main = startApp();
        idle(3000);
        tap(main.findViewById(R.id.old_categories).findViewWithTag(0));
        Intent toMenu = next(main);
        ActivityController<? extends Activity> menu = AppHost.started(Robolectric.buildActivity(
                Class.forName(toMenu.getComponent().getClassName()).asSubclass(Activity.class), toMenu)).setup();
        heart(menu.get(), "Paneer Butter Masala Bowl");
        menu.pause().stop();
        idle(1000);
        assertEquals(101, api(customer, "GET", "customer/favourites", null, null).getAsJsonObject("favourites")
                .getAsJsonObject("15").getAsJsonArray("Product").get(0).getAsJsonObject().get("favourite_item_id").getAsInt());
        tap(main, R.id.image_toolbar_favourite);
        heart(main, "Paneer Butter Masala Bowl");
        idle(1000);
        assertEquals(null, findText(main.getWindow().getDecorView(), "Paneer Butter Masala Bowl"));
        assertTrue(main.findViewById(R.id.relative_no_fav).isShown());
        assertEquals(0, api(customer, "GET", "customer/favourites", null, null).getAsJsonObject("favourites").size());
    }

    @Test
    public void helpChatOpensTheSupportPage() throws Exception {
        returningCustomer();
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(500);
        tap(main, R.id.button_help_support);
        tap(clickable(row(main, "Orders")));
        Activity questions = launch(next(main));
        tap(clickable(row(questions, "Where is my order?")));
        Activity answer = launch(next(questions));
        View chat = findText(answer.getWindow().getDecorView(), "Chat with us");
        while (!chat.hasOnClickListeners()) chat = (View) chat.getParent();
        tap(chat);
        Intent toWeb = next(answer);
        assertTrue(toWeb.getStringExtra("load_url"), toWeb.getStringExtra("load_url").startsWith(backend.baseUrl()
                + "support/chat?src=app&details=name:Ravi,email:ravi@example.com,phone:95"));
        waitForText(launch(toWeb), "Help and support");
    }

    /** Deals is a React Native screen: its native libraries can't load on this host, so the test ends at its start. */
    @Test
    public void offersSectionOpensDeals() throws Exception {
        returningCustomer();
        Activity main = startApp();
        tap(main.findViewById(R.id.nav_graph_account));
        idle(500);
        tap(main, R.id.button_offers);
        waitForText(main, "Offers");
        tap(main, R.id.button_deals);
        assertEquals(com.galtatia.activities.Offers.class.getName(), next(main).getComponent().getClassName());
    }
}
