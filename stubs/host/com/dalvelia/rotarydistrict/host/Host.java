/*
 * The host's part of running the app under Robolectric, where no Android system does it: Firebase
 * is initialised as a phone's FirebaseInitProvider would, a started service or activity is created
 * and run, the app's network tasks run to their end, and screens are drawn to PNG files.
 */
package com.dalvelia.rotarydistrict.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class Host {
    private final PausedExecutorService network = new PausedExecutorService();
    public final PortalStandIn portal;
    /** The Firebase instance token of this install, kept as Firebase keeps it. */
    public static final String INSTANCE_TOKEN = "fcm-" + UUID.randomUUID();
    private final Set<Intent> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Starts the portal stand-in on the data folder and points the app at it. */
    public Host(Path portalData) throws IOException {
        portal = new PortalStandIn(portalData);
        System.setProperty("rotary.server", portal.url());
        // A phone's clock shows the real date, which the app compares event and meeting days with.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        ShadowPausedAsyncTask.overrideExecutor(network);
        installPlayServices(app);
    }

    /**
     * Play services, which a phone has and Firebase asks for an instance token: installed with the
     * permission Firebase checks, it answers each token request with this install's token.
     */
    private void installPlayServices(Application app) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(gms);
    }

    /** Answers the token requests sent to Play services; true when there was one. */
    private boolean answerTokenRequests(Application app) {
        boolean answered = false;
        for (Intent request : shadowOf(app).getBroadcastIntents()) {
            if (!"com.google.iid.TOKEN_REQUEST".equals(request.getAction()) || !answeredRequests.add(request)) {
                continue;
            }
            String kid = request.getStringExtra("kid");
            Intent reply = new Intent("com.google.android.c2dm.intent.REGISTRATION");
            reply.putExtra("registration_id", kid + INSTANCE_TOKEN);
            Message message = Message.obtain();
            message.obj = reply;
            try {
                ((Messenger) request.getParcelableExtra("google.messenger")).send(message);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            answered = true;
        }
        return answered;
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }

    public void stop() {
        portal.stop();
        network.shutdownNow();
    }

    /**
     * Runs the main looper, the app's network tasks, started services and Play services' answers
     * until nothing has been left to do for a quarter of a second (Firebase works on threads of
     * its own).
     */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.nanoTime();
        while (System.nanoTime() - quietSince < TimeUnit.MILLISECONDS.toNanos(250)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                runService(service);
            }
            if (service != null || network.runAll() > 0 || answerTokenRequests(app)
                    || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.nanoTime();
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Lets time pass on the main looper, then settles. */
    public void pass(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers a push message to the app's messaging service, as Firebase does on a phone. */
    @SuppressWarnings("unchecked")
    public void push(Map<String, String> data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        try {
            Class<? extends FirebaseMessagingService> type =
                    (Class<? extends FirebaseMessagingService>) Class.forName(info.serviceInfo.name);
            Robolectric.buildService(type).create().get()
                    .onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Launches an activity and settles. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the activity the app started last, as the system would, or returns null. */
    @SuppressWarnings("unchecked")
    public Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
