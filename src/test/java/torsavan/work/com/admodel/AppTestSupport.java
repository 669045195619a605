package torsavan.work.com.admodel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.nativead.NativeResponse;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adserver.AdConfigServer;

/**
 * Runs the app's activities as the system would, and reads what reached the server stand-in,
 * which runs for the tests of a class that extends this one.
 */
public class AppTestSupport {
    /**
     * Static, so the tests of one class share one server, started and stopped once per class.
     */
    protected static AdConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = AdConfigServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Serves bytes at the returned address, as an ad's image host would. */
    public static String serve(final byte[] bytes) throws IOException {
        // Port 0 lets the system choose a free port; the returned address reads it back.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        images.start();
        // The "/" context serves every path, so the "/image.png" part only makes the address look
        // like an image's.
        return "http://127.0.0.1:" + images.getAddress().getPort() + "/image.png";
    }

    /** Waits up to millis of real time, running the main looper, until cond holds. */
    public static boolean waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs everything due on the paused main looper, including work posted from other
            // threads, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline, so one that holds at the last poll
            // still passes. On timeout this returns false, and callers assert it.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Real time passes between polls, 50 ms at a time.
            Thread.sleep(50);
        }
    }

    /** Lets millis of real time pass, running the main looper. */
    public static void runFor(long millis) throws InterruptedException {
        // The condition never holds, so this always runs for the full millis.
        waitFor(() -> false, millis);
    }

    /** The activity that the system would start for intent, created and resumed. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // Uses the explicit component, or else the activity that the package manager resolves for
        // the intent.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that from started, as the system would start it. */
    public static Activity launchNext(Activity from) throws ClassNotFoundException {
        // The shadow hands each started intent out once, so the next call gets the one after.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    public static Intent adIntent(Class<? extends Activity> cls, String id, int location) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(Constant.getID(), id);
        intent.putExtra(Constant.getLOCATION(), location);
        return intent;
    }

    /** The GameNativeAd views over the game, in the order they were added. */
    public static List<View> adsOverGame(Activity game) {
        List<View> ads = new ArrayList<>();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children of the decor view are counted.
            if (decor.getChildAt(i) instanceof GameNativeAd) {
                ads.add(decor.getChildAt(i));
            }
        }
        return ads;
    }

    /** An ad of the vivo stand-in with one image. */
    public static NativeResponse ad(int type, String image) {
        return new NativeResponse(type, 2, Arrays.asList(image), "", "title", "desc");
    }

    /** The native ad material that the game got so far (through the Unity stand-in's log). */
    public static List<JSONObject> sentToGame() throws JSONException {
        List<JSONObject> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Each message's JSON starts at its first '{'; every log under this tag must have one.
            sent.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'))));
        }
        return sent;
    }

    /** The first material that the game got with this field, once it has one. */
    public static JSONObject sentToGame(String key, String value) throws Exception {
        final JSONObject[] found = new JSONObject[1];
        assertTrue(waitFor(() -> {
            try {
                for (JSONObject material : sentToGame()) {
                    // Keeps the first match. A material without the key throws, and that fails the
                    // test rather than being skipped.
                    if (found[0] == null && material.getString(key).equals(value)) {
                        found[0] = material;
                    }
                }
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** The requests that reached the server with all these fields (key, value, key, value, ...). */
    public static List<Map<String, String>> received(String... fields) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> request : server.requests) {
            boolean all = true;
            // Fields come in key and value pairs. With none, every request matches.
            for (int i = 0; i < fields.length; i += 2) {
                all &= fields[i + 1].equals(request.get(fields[i]));
            }
            if (all) {
                found.add(request);
            }
        }
        return found;
    }

    public static boolean waitForRequest(String... fields) throws InterruptedException {
        // Up to 5 s of real time.
        return waitFor(() -> !received(fields).isEmpty(), 5000);
    }
}
