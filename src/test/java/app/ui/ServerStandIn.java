/*
 * Lets tests run against a real local HTTP server and wait for asynchronous results. before and
 * after bracket each test with WeatherServer start and stop. baseUrl and port stay public, so a
 * test that stopped the server can start it again on the same port. await pumps the main looper
 * until a condition holds, and weather builds on it to turn the repository's callback-based online
 * request into a returned value.
 */
package app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.util2.ManifestMetaData;
import server.WeatherServer;

/** Runs the weather server stand-in for each test, on the port the manifest's server_base_url names. */
public class ServerStandIn extends ExternalResource {
    public String baseUrl;
    public int port;

    @Override
    protected void before() throws Exception {
        baseUrl = ManifestMetaData.INSTANCE.getApplicationMetaData().getString("server_base_url");
        // Uri.getPort gives -1 when the URL names no explicit port, so server_base_url must carry
        // one.
        port = Uri.parse(baseUrl).getPort();
        WeatherServer.start(port);
    }

    @Override
    protected void after() {
        WeatherServer.stop();
    }

    /** Runs the main looper until done holds (10 s at most) and asserts that it holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s bound. idle runs only tasks already posted to the main
        // looper, so the sleep gives background threads time to post theirs before the next round.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checking once more after the loop makes a timeout fail the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /** The city's weather as the repository loads it online. */
    public static WeatherResponse weather(CityInfo city) throws InterruptedException {
        AtomicReference<WeatherResponse> result = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed request leaves result null and the test fails
        // on the await timeout without seeing the error.
        WeatherRepository.Companion.getInstance().requestWeather(city, null, CachePolicy.ONLINE_ONLY, new WeatherRepository.WeatherRequestListener() {
            @Override
            public void onSuccess(WeatherResponse response) {
                result.set(response);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }
}
