package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalvelia.rotarydistrict.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Runs the app in its host against a portal stand-in whose replies each test writes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder portalData = new TemporaryFolder();
    protected Host host;
    protected Context context;

    @Before
    public void startHost() throws IOException {
        context = RuntimeEnvironment.getApplication();
        host = new Host(portalData.getRoot().toPath());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Makes the portal answer the script with this body. */
    protected void reply(String script, String body) throws IOException {
        Files.write(portalData.getRoot().toPath().resolve(script), body.getBytes(StandardCharsets.UTF_8));
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
    }

    /** Stores a signed-in member as a login does. */
    protected void signIn(boolean profileUpdated) {
        RotaryApplication.setMemberId("1001");
        RotaryApplication.setUserId("u1001");
        RotaryApplication.setFirstName("Asha");
        RotaryApplication.setLastName("Kulkarni");
        RotaryApplication.setUserName("Asha Kulkarni");
        RotaryApplication.setUserEmailId("asha.kulkarni@example.org");
        RotaryApplication.setClubName("Rotary Club of Riverside");
        RotaryApplication.setClubNumber("31310");
        RotaryApplication.setAccessLevel("Member");
        RotaryApplication.setLogedIn(true);
        prefs().edit().putBoolean("PROFILE_UPDATE", profileUpdated).putBoolean("STORE_MEMBER_DETAILS", true).commit();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return host.launch(type, new Intent(context, type));
    }

    /** The screen the app opened next, which must be of this type. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Activity next = host.next();
        assertNotNull("no screen was opened", next);
        assertEquals(type, next.getClass());
        return (T) next;
    }
}
