/*
 * Drives the component-picking screen: date styles return their type at once, while the place and
 * weather rows depend on the location permission, the last known GPS location, a Geocoder shadow
 * and a MockWebServer serving as the weather host named by weather_url. Each test lets cityInfos
 * load before tapping rows, except the last, which holds that load back.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.seldano.cardmade.TestSupport.app;
import static com.seldano.cardmade.TestSupport.grant;
import static com.seldano.cardmade.TestSupport.idle;
import static com.seldano.cardmade.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the Geocoder shadow for every test here, so any coordinates resolve to one address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ComponentActivityTest.BeijingGeocoder.class)
public class ComponentActivityTest {

    /** Names every place 中国 北京市 海淀区. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setLocality("北京市");
            address.setSubLocality("海淀区");
            return Collections.singletonList(address);
        }
    }

    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Waits for the background read of cityInfos; assertNotNull turns a timeout into a failure.
     */
    private static ComponentActivity start() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        await(() -> activity.cityInfos != null);
        assertNotNull(activity.cityInfos);
        return activity;
    }

    /**
     * The coordinates barely matter, since the Geocoder shadow ignores them; what counts is that a
     * last known GPS location exists.
     */
    private static void lastKnownFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.3);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * row is a container id and index a child position; tapping runs that child's own click
     * listener.
     */
    private static void tap(ComponentActivity activity, int row, int index) {
        ((ViewGroup) activity.findViewById(row)).getChildAt(index).performClick();
        idle();
    }

    /** Date tags 1-7 (three, then four) end the screen with result 0; with no fix, place and weather say so. */
    @Test
    public void dateTagsAndNoLocationFix() throws Exception {
        // Permission is granted but no last known location is set, so place and weather can only
        // report failure.
        grant(LOCATION);
        ComponentActivity activity = start();
        tap(activity, R.id.location_all_one, 0);
        assertEquals("定位失败,请手动输入位置", ShadowToast.getTextOfLatestToast());
        // Reset so the next check reads the weather tap's toast rather than the one just checked.
        ShadowToast.reset();
        tap(activity, R.id.weather_all_one, 0);
        assertEquals("定位失败,请手动输入位置", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.date_all_one)).getChildCount());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.date_all_two)).getChildCount());
        for (int tag = 1; tag <= 7; tag++) {
            // Tags 1 to 3 map to child tag-1 of the first row, and 4 to 7 to child tag-4 of the
            // second, so tag 5 taps child 1 of date_all_two.
            tap(activity, tag <= 3 ? R.id.date_all_one : R.id.date_all_two, tag <= 3 ? tag - 1 : tag - 4);
            // The same finished activity takes every tap, and each tap overwrites the result, so
            // the intent always reflects the latest tag.
            assertTrue(activity.isFinishing());
            assertEquals(ComponentActivity.RESULT_DATE, shadowOf(activity).getResultCode());
            assertEquals(tag, shadowOf(activity).getResultIntent().getIntExtra("date_type", -1));
        }
    }

    /** Place from the location fix; weather for the city code from city.zip, fetched from the weather_url host. */
    @Test
    public void locationAndWeatherOfTheFix() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // Stored before the screen starts; the test expects the city code to be appended to
            // this base path.
            new SharedPreferencesUtil(app()).put("weather_url", server.url("/api/weather/city/").toString());
            ComponentActivity activity = start();
            // the user grants location once the screen has read its city list
            grant(LOCATION);
            lastKnownFix();
            activity.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            idle();

            // No response is queued yet, so no forecast has come back and the tap reports failure.
            tap(activity, R.id.weather_all_one, 0);
            assertEquals("获取天气失败～", ShadowToast.getTextOfLatestToast());

            // Location index 2 is expected to report as date_type 3, with place names from the
            // Geocoder shadow.
            tap(activity, R.id.location_all_one, 2);
            assertEquals(ComponentActivity.RESULT_LOCATION, shadowOf(activity).getResultCode());
            assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("date_type", -1));
            assertEquals("中国", shadowOf(activity).getResultIntent().getStringExtra("country"));
            assertEquals("北京市", shadowOf(activity).getResultIntent().getStringExtra("city"));
            assertEquals("海淀区", shadowOf(activity).getResultIntent().getStringExtra("district"));

            // Queued only now, answering the request the screen sent earlier.
            server.enqueue(new MockResponse().setBody("{\"data\":{\"forecast\":[{\"low\":\"低温 1℃\",\"high\":\"高温 9℃\","
                    + "\"type\":\"晴\",\"fx\":\"北风\",\"fl\":\"3级\",\"sunset\":\"17:30\"}]}}"));
            assertEquals("/api/weather/city/101010100", server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // Taps weather until the forecast is in; earlier taps only toast, and each look sleeps
            // and idles.
            await(() -> {
                tap(activity, R.id.weather_all_one, 0);
                return shadowOf(activity).getResultCode() == ComponentActivity.RESULT_WEATHER;
            });
            assertEquals(ComponentActivity.RESULT_WEATHER, shadowOf(activity).getResultCode());
            // Low and high are joined by a tilde, type becomes the quality text, and fx and fl are
            // joined by a space.
            assertEquals("低温 1℃~高温 9℃", shadowOf(activity).getResultIntent().getStringExtra("weather_high_low"));
            assertEquals("晴", shadowOf(activity).getResultIntent().getStringExtra("city_quality"));
            assertEquals("北风 3级", shadowOf(activity).getResultIntent().getStringExtra("city_fengji"));
        } finally {
            server.shutdown();
        }
    }

    /** A fix that comes before the city list is read: the forecast is asked for once the list is there. */
    @Test
    public void fixBeforeTheCityListStillAsksForWeather() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the city list stays unread while the
        // location arrives.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            new SharedPreferencesUtil(app()).put("weather_url", server.url("/w/").toString());
            grant(LOCATION);
            lastKnownFix();
            // Not started through start(), which would wait for cityInfos that cannot load while
            // its task is held.
            Robolectric.buildActivity(ComponentActivity.class).setup();
            idle();
            // Running the held tasks only now makes the city list arrive after the location is
            // known.
            background.forEach(Runnable::run);
            idle();
            // A request here shows the forecast was asked for once the list arrived; on timeout
            // takeRequest returns null and the line fails.
            assertEquals("/w/101010100", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        } finally {
            server.shutdown();
        }
    }
}
