/*
 * Replays a scripted session under Robolectric, keeping its own stack of screens in place of the
 * system's. Every step of start is an action followed by settle and then show. settle lets queued
 * and delayed work run, builds each Activity the app asked for on top of its caller, and pops
 * finished screens, handing back their results and resuming the one below. find and show look at a
 * showing dialog before they look at the top screen, so taps reach a dialog while it is up.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import android.net.Uri;

import app.ui.WeatherRepository;
import app.ui.CachePolicy;
import app.ui.CityInfo;
import app.ui.CityManager;
import app.ui.RequestBuilder;
import app.util2.ManifestMetaData;
import h.j0.cache.MutableCallbacks;
import kotlin.Unit;
import server.WeatherServer;

/**
 * Starts the program: the launcher Activity of the manifest, under its Application. Prints the
 * visible texts of the screen and writes target/screens/step-N.png; then taps each view named in
 * -Dtaps (id names or visible texts, comma-separated; a view not shown is not tapped), printing and writing after each tap.
 * The weather server stand-in runs on the manifest's server_base_url port; -Dcity=<part of a name> saves the first
 * city of the region list that matches it before the start.
 * -Dlocation=lat,lng sets the device's GPS fix; a tap type:<field>=<text> types into a field.
 * A tap back presses back.
 * A tap open:<Activity class> starts that screen; open:<class>.<method> calls its static launch method (Context).
 * Run with: mvn -q test -Dtest=StartApp [-Dcity=name] [-Dtaps=a,b]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Ordered bottom to top; peek() is the screen that taps, back and open act on.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Maps each screen that settle started to its caller and the Intent used, so its result can be
     * handed back when it finishes.
     */
    private final java.util.Map<Activity, Object[]> startedBy = new java.util.HashMap<>();
    /**
     * Each screen's controller, used to pause, stop, restart and destroy it as screens cover and
     * uncover one another.
     */
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /**
     * Every screen must come through here, because settle looks up the top screen's controller and
     * a screen without one would fail there.
     */
    private void push(org.robolectric.android.controller.ActivityController<? extends Activity> controller) {
        stack.push(controller.get());
        controllers.put(controller.get(), controller);
    }

    @Test
    public void start() throws Exception {
        // Started before any screen, so the first requests find it. A URL without an explicit port
        // gives -1 here.
        WeatherServer.start(Uri.parse(ManifestMetaData.INSTANCE.getApplicationMetaData().getString("server_base_url")).getPort());
        // the libraries' providers, which a device starts with the app (the process lifecycle, utilcode's activity stack)
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        String location = System.getProperty("location", "");
        if (!location.isEmpty()) setLocation(location);
        String city = System.getProperty("city", "");
        if (!city.isEmpty()) saveCity(city);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the first screen is
        // complete before show(0).
        push(Robolectric.buildActivity(cls, launcher).setup());
        show(0);
        String taps = System.getProperty("taps", "");
        int step = 1;
        // Blank entries, as in "a,,b", are skipped without using a step number, so screenshots
        // stay numbered 1, 2, 3.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) continue;
            if (tap.trim().startsWith("type:")) {
                // type:<id name or text>=<text> types into that field
                String[] field = tap.trim().substring(5).split("=", 2);
                System.out.println("== type " + field[1] + " into " + field[0]);
                ((TextView) find(field[0])).setText(field[1]);
                settle();
                show(step++);
                continue;
            }
            if (tap.trim().equals("back")) {
                System.out.println("== back");
                // Back goes to the top Activity even while a dialog shows; if the Activity
                // finishes, settle pops it.
                stack.peek().onBackPressed();
                settle();
                show(step++);
                continue;
            }
            if (tap.trim().startsWith("open:")) {
                open(tap.trim().substring(5));
                settle();
                show(step++);
                continue;
            }
            View view = find(tap.trim());
            System.out.println("== tap " + tap.trim() + (view == null ? ": not found" : view.isShown() ? "" : ": not shown"));
            if (view != null && view.isShown()) view.performClick();
            settle();
            show(step++);
        }
    }

    // -Dlocation=lat,lng: the device's GPS fix, with the location permission granted (as the code asks it)
    private void setLocation(String latLng) {
        // Expects decimal degrees as "lat,lng", for example -Dlocation=10.5,20.25.
        String[] parts = latLng.split(",");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0]));
        fix.setLongitude(Double.parseDouble(parts[1]));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.strings.StringLookup.decode(""),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Only a last-known GPS fix is set; no location updates are ever sent.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        System.out.println("== device location " + latLng);
    }

    /**
     * Searches through the app's own city query with the CACHE_ONLY policy, then hands the first
     * match to WeatherRepository's updateCity.
     */
    private void saveCity(String name) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Of the five callback slots, only the second and third are filled, and each stores
        // whatever it gets in result.
        new CityManager().getCityQuery().execute(new RequestBuilder<String, List<CityInfo>>(name, null, CachePolicy.CACHE_ONLY)
                .addListener(new MutableCallbacks<List<CityInfo>>(null, e -> {
                    result.set(e);
                    return Unit.INSTANCE;
                }, list -> {
                    result.set(list);
                    return Unit.INSTANCE;
                }, null, null)));
        // Waits up to 500 × 20 ms, about ten seconds, idling the main looper on each turn so
        // posted callbacks can run. The sleep gives other threads time to answer.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (result.get() instanceof List && !((List<?>) result.get()).isEmpty()) {
            CityInfo found = (CityInfo) ((List<?>) result.get()).get(0);
            WeatherRepository.Companion.getInstance().updateCity(found);
            System.out.println("== saved city " + found.getListDetail() + " (" + found.getAdcode() + ")");
        } else {
            System.out.println("== no city found for " + name + ": " + result.get());
        }
    }

    // open:<class> starts that Activity; open:<class>.<method> calls its static launch method with the shown screen
    private void open(String target) throws Exception {
        System.out.println("== open " + target);
        // The target is tried as an Activity class first. Only if no such class exists is it split
        // at the last dot, so "a.b.Screen.launch" calls Screen.launch(Context) with the top
        // screen.
        try {
            Class<? extends Activity> cls = Class.forName(target).asSubclass(Activity.class);
            stack.peek().startActivity(new Intent(stack.peek(), cls));
        } catch (ClassNotFoundException e) {
            int dot = target.lastIndexOf('.');
            Class<?> owner = Class.forName(target.substring(0, dot));
            owner.getMethod(target.substring(dot + 1), android.content.Context.class).invoke(null, stack.peek());
        }
    }

    /**
     * Started screens are built before finished ones are checked, so a screen that finishes in its
     * own setup is popped in the same call.
     */
    private void settle() throws InterruptedException {
        // a second (also on the looper's clock) for the answers of the server stand-in and delayed posts
        for (int i = 0; i < 50; i++) {
            // idleFor runs due work and moves the looper clock 20 ms; the real sleep lets other
            // threads answer in the meantime.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Intent next;
        // Repeats until no start is left, so a screen that starts another during its setup is
        // followed in the same call.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity caller = stack.peek();
                // The covered screen is paused and stopped, so only the top screen stays resumed.
                controllers.get(caller).pause().stop();
                push(Robolectric.buildActivity(cls, next).setup());
                startedBy.put(stack.peek(), new Object[]{caller, next});
            } catch (Exception e) {
                System.out.println("== cannot start " + next + ": " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pops only while a screen lies below, so the launcher screen stays even once it finishes.
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            // a finished screen hands its result to the screen that started it
            Activity done = stack.pop();
            Object[] start = startedBy.remove(done);
            try {
                // Robolectric throws when the recorded intent was not started for a result, and
                // the catch below ignores that.
                shadowOf((Activity) start[0]).receiveResult((Intent) start[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            // The finished screen is destroyed and forgotten, and the uncovered one goes through
            // restart and resume.
            controllers.remove(done).pause().stop().destroy();
            controllers.get(stack.peek()).restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Tries the name as an id first, then as a text. A label that is no id gives 0 from
     * getIdentifier and goes to the text search.
     */
    private View find(String name) {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : stack.peek().getWindow().getDecorView();
        int id = root.getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : findText(root, name);
    }

    /**
     * Searches depth-first in child order, and the first TextView whose whole text equals the name
     * wins. Hidden views are skipped along with their children.
     */
    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(int step) throws Exception {
        Activity activity = stack.peek();
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
        // At least 1×1, because createBitmap rejects a zero size, as it would get for a screen not
        // yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Draws a half-transparent black scrim, then the dialog centred on it. For example, a
            // 1080×1920 screen with a 900×600 dialog puts the dialog at (90, 660).
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "step-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file.getPath());
    }

    private void printTexts(View view) {
        // Uses the same walk as findText. Each non-empty TextView prints on its own line, prefixed
        // by its id's entry name in brackets when it has one.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println("  " + (name.isEmpty() ? "" : "[" + name + "] ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
