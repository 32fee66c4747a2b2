package com.garberen.android;

import android.content.SharedPreferences;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import kotlin.Lazy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A test against the stand-in server: a fresh one starts before each test and stops after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps each authority's roots for the JVM's life; each test has its own data dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Each test gets a server of its own, and the app's endpoint points at it.
        server = TestHost.startServer();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // AppPreferences keeps the preferences it opened first for the JVM's life: cleared, so that the
        // next test's Application restores no session of this one.
        Field preferences = AppPreferences.class.getDeclaredField("preferences$delegate");
        preferences.setAccessible(true);
        ((SharedPreferences) ((Lazy<?>) preferences.get(null)).getValue()).edit().clear().commit();
    }
}
