package com.galtatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's host here (the README's start command): Robolectric creates Box8Application from the
 * manifest; this starts the launcher activity the way the launcher does and follows each activity
 * that the app starts. For each screen it prints the visible texts and saves a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final int MAX_SCREENS = 8;
    private static Backend backend;
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    static {
        // Retrofit hands its callbacks to the main looper only on "Dalvik" (else to OkHttp's threads,
        // where the app's LiveData.setValue calls fail); set before any test loads Retrofit.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The backend replacement that the app's base-URL setting (galtatia.base_url, set by the
     * build to the reserved port backend.port) points at; started once.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(Integer.getInteger("backend.port", 0));
            if (System.getProperty("galtatia.base_url") == null) {
                System.setProperty("galtatia.base_url", backend.baseUrl());
            }
        }
        return backend;
    }

    /**
     * Does the system's part before the app's screens run: starts the backend replacement and
     * creates the content providers that the manifest declares (Robolectric creates none; the
     * libraries' own providers initialise Facebook's and Firebase's SDKs); the package is signed,
     * as an installed one is.
     */
    public static void boot() throws Exception {
        backend();
        STARTED.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c0ffee")};
        // Play services answer the advertising-id binding Facebook's SDK makes on each screen (unanswered, each
        // screen would block one AsyncTask thread for good, and after some twenty screens no AsyncTask runs)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new android.content.ComponentName("com.google.android.gms", "AdvertisingIdService"), new android.os.Binder());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
    }

    @Test
    public void start() throws Exception {
        boot();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = launch(intent);
            intent = runUntilNextActivity(activity, 15_000);
            show(screen, activity);
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return started(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Keeps the controller of an activity started here, so that it is destroyed once it finishes. */
    public static <A extends Activity> ActivityController<A> started(ActivityController<A> controller) {
        STARTED.add(controller);
        return controller;
    }

    /** Destroys each started activity that is finishing, as the system does: paused, stopped, then destroyed. */
    public static void destroyFinished() {
        for (ActivityController<?> controller : new ArrayList<>(STARTED)) {
            Activity activity = controller.get();
            if (!activity.isFinishing()) continue;
            STARTED.remove(controller);
            Lifecycle.State state = activity instanceof LifecycleOwner
                    ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
            controller.destroy();
        }
    }

    /**
     * Runs the main looper (its clock and the replies of background work) until the activity
     * starts another one, or the time runs out; returns that activity's intent or null.
     */
    static Intent runUntilNextActivity(Activity activity, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            destroyFinished();
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Prints the screen's visible texts and saves it as target/screens/NN-Name.png. */
    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
