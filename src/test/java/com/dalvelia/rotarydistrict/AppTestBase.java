package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.activities.DashBoardActivity;
import com.dalvelia.rotarydistrict.host.Host;
import com.dalvelia.rotarydistrict.qr.BarcodeCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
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
        RotaryApplication.setLoggedIn(true);
        prefs().edit().putBoolean("PROFILE_UPDATE", profileUpdated).putBoolean("STORE_MEMBER_DETAILS", true).commit();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return host.launch(type, new Intent(context, type));
    }

    /** Opens the dashboard and taps one of its tiles. */
    protected void tile(int position) {
        GridView tiles = open(DashBoardActivity.class).findViewById(R.id.gv_district);
        tiles.performItemClick(null, position, 0);
    }

    /** Opens the dashboard and picks an item of its drawer. */
    protected void drawer(int itemId) {
        ((NavigationView) open(DashBoardActivity.class).findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** The intent the app started last, which must have this action. */
    protected Intent started(String action) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** The shown row of a list, after the list has been laid out. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Answers the picker the screen started last with a content address of a file: a small
     * picture, or a document.
     */
    protected File pick(Activity screen, String name, boolean picture) throws IOException {
        File file = portalData.newFile("picked-" + name);
        if (picture) {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        }
        PickedFiles.folder = file.getParentFile();
        Robolectric.setupContentProvider(PickedFiles.class, "gallery");
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/" + file.getName())));
        return file;
    }

    /** Cancels the picker the screen started last. */
    protected void cancelPick(Activity screen) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Opens the scanner the screen started, as a phone would, then hands a scanned QR code back to
     * the screen, as the camera would.
     */
    protected void scan(Activity screen, String value) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        host.launch(BarcodeCaptureActivity.class, request.intent).finish();
        Barcode barcode = new Barcode();
        barcode.displayValue = value;
        shadowOf(screen).receiveResult(request.intent, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
        host.settle();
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
