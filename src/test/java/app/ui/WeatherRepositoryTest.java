/*
 * Checks WeatherRepository and the city query against the local server. weather wraps
 * requestWeather so the outcome comes back as a value: a WeatherResponse on success or the
 * Throwable on error, which lets one test assert on the failure path. savedCity stores a city in
 * the repository before it is requested. Responses are compared by their Gson JSON, so the checks
 * depend on serialized content rather than on object equality.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.store.ObjectStore;
import h.j0.cache.MutableCallbacks;
import kotlin.Unit;
import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private static CityInfo savedCity(String adcode) {
        CityInfo city = new CityInfo();
        city.setAdcode(adcode);
        WeatherRepository.Companion.getInstance().updateCity(city);
        return city;
    }

    /**
     * Both callbacks write the same reference, so whichever fires first ends the wait.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        ServerStandIn.await(() -> result.get() != null);
        return result.get();
    }

    private static Object weather(CityInfo city, CachePolicy policy) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        WeatherRepository.Companion.getInstance().requestWeather(city, null, policy, new WeatherRepository.WeatherRequestListener() {
            @Override
            public void onSuccess(WeatherResponse response) {
                result.set(response);
            }

            @Override
            public void onError(Throwable throwable) {
                result.set(throwable);
            }
        });
        return await(result);
    }

    @Test
    public void savedCitiesGetTheirOwnWeatherAndCacheOnlyGivesTheStoredCopy() throws Exception {
        // Two adcodes must give different payloads, which shows each request is made for its own
        // city.
        Object beijing = weather(savedCity("110101"), CachePolicy.ONLINE_ONLY);
        Object shanghai = weather(savedCity("310115"), CachePolicy.ONLINE_ONLY);
        assertTrue(beijing instanceof WeatherResponse);
        assertTrue(shanghai instanceof WeatherResponse);
        Gson gson = new Gson();
        assertNotEquals(gson.toJson(beijing), gson.toJson(shanghai));

        WeatherServer.stop();
        // With the server down, CACHE_ONLY must answer with the copy kept from the first online
        // request, identical once serialized.
        Object cached = weather(savedCity("110101"), CachePolicy.CACHE_ONLY);
        assertEquals(gson.toJson(beijing), gson.toJson(cached));
        ObjectStore.init(RuntimeEnvironment.getApplication()).build(); // as after a restart: the copy comes from its file
        assertEquals(gson.toJson(beijing), gson.toJson(weather(savedCity("110101"), CachePolicy.CACHE_ONLY)));
    }

    @Test
    public void aRequestWithTheServerStoppedReachesTheErrorPath() throws Exception {
        WeatherServer.stop();
        assertTrue(weather(savedCity("130102"), CachePolicy.ONLINE_ONLY) instanceof Throwable);
    }

    @Test
    public void theCityQueryFindsACityByPartOfItsName() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The search text is part of a district name, and exactly one city, 310115, must match it.
        new CityManager().getCityQuery().execute(new RequestBuilder<String, List<CityInfo>>("浦东", null, CachePolicy.CACHE_ONLY)
                .addListener(new MutableCallbacks<List<CityInfo>>(null, e -> {
                    result.set(e);
                    return Unit.INSTANCE;
                }, list -> {
                    // The list is copied before it is stored, so later changes to the callback's
                    // list cannot affect the assertions.
                    result.set(new ArrayList<>(list));
                    return Unit.INSTANCE;
                }, null, null)));
        // If the error callback fired instead, the cast to List throws ClassCastException and the
        // test fails there.
        List<?> found = (List<?>) await(result);
        assertEquals(1, found.size());
        assertEquals("310115", ((CityInfo) found.get(0)).getAdcode());
    }
}
