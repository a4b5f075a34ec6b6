/*
 * Starts the app in its host, Robolectric: the portal stand-in answers from stubs/portal-data (or
 * the folder in -Dportal.data), the launcher screen opens, its three seconds pass, and the screen
 * reached is printed and drawn to target/start-screen.png.
 */
package com.dalvelia.rotarydistrict.host;

import android.app.Activity;
import android.content.Intent;

import com.dalvelia.rotarydistrict.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host(Paths.get(System.getProperty("portal.data", "stubs/portal-data")).toAbsolutePath());
        Activity screen = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        host.pass(3);
        Activity next = host.next();
        if (next != null) {
            screen = next;
        }
        Host.screenshot(screen, "target/start-screen.png");
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (target/start-screen.png)");
        for (PortalStandIn.Request request : host.portal.requests()) {
            System.out.println("Portal request: " + request);
        }
        host.stop();
    }
}
