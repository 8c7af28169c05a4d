/*
 * Checks that DeviceInfoProxy reports the JVM default locale's country and the default time zone's
 * raw offset in seconds. Before each test, a fresh Robolectric activity goes into
 * UnityPlayer.currentActivity and a new proxy is made.
 */
package com.my.deviceinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProxyTest {
    private DeviceInfoProxy proxy;

    @Before
    public void startGame() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy = new DeviceInfoProxy();
    }

    @Test
    public void countryCodeIsTheDefaultLocalesCountry() {
        // The proxy already exists, so it must read the default at call time, not when it is
        // built.
        Locale.setDefault(Locale.forLanguageTag("de-DE"));
        assertEquals("DE", proxy.getCountryCode());
    }

    @Test
    public void timeZoneOffsetIsTheRawOffsetInSeconds() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        // Three hours: 3 × 3600 = 10800.
        assertEquals(10800, proxy.getTimeZoneSecondsFromGMT());
        // Each is on summer time for half the year, so one of them always is.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
        // Only standard offsets count: Sydney's +10 h gives 36000 and New York's −5 h gives
        // −18000.
        assertEquals(36000, proxy.getTimeZoneSecondsFromGMT());
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals(-18000, proxy.getTimeZoneSecondsFromGMT());
    }
}
