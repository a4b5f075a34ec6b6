/*
 * Follows pushed messages through the app: host.push() hands in a data map, which is stored
 * through UniversalHandler, shown as a system notification and counted in the NOTIFICATION_COUNT
 * preference. The second test follows that count to the dashboard badge and opens the list from
 * the grid, which resets the count. It then checks live updates, type colours, the read-more link
 * to a meeting, blank fields and clearing.
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.rotarydistrict.activities.ClubMeetingActivity;
import com.dalvelia.rotarydistrict.activities.DashBoardActivity;
import com.dalvelia.rotarydistrict.activities.FCMNotificationActivity;
import com.dalvelia.rotarydistrict.badger.CountBadge;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class NotificationsTest extends AppTestBase {

    @Before
    public void signedIn() {
        signIn(true);
    }

    /**
     * Sends a push with a fixed date and club title; newId, type and title vary.
     */
    private void push(String newId, String type, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("newId", newId);
        data.put("type", type);
        data.put("date", "18 Dec");
        data.put("notificationTitle", "Rotary Club of Riverside");
        host.push(data);
    }

    @Test
    public void aPushIsStoredShownAndCounted() {
        push("12", "Meeting", "Fellowship dinner on Friday");
        assertEquals("Fellowship dinner on Friday", UniversalHandler.getNotification(context).get(0).getTitle());
        assertEquals(1, prefs().getInt("NOTIFICATION_COUNT", 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Fellowship dinner on Friday", shadowOf(shown).getContentText().toString());
        // The notification's pending intent can hold several intents. The last one is the screen
        // that opens, and it must be FCMNotificationActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntents()[shadowOf(shown.contentIntent).getSavedIntents().length - 1];
        assertEquals(FCMNotificationActivity.class.getName(), opens.getComponent().getClassName());

        push("13", "Birthdays", "Birthdays today");
        // After a second push, each notification's opening intent must carry its own text in the
        // data extra, so the two do not share one intent's extras.
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            Intent[] saved = shadowOf(each.contentIntent).getSavedIntents();
            assertEquals(shadowOf(each).getContentText().toString(), saved[saved.length - 1].getStringExtra("data"));
        }
    }

    @Test
    public void theBadgeCountsAndTheListShowsRefreshesOpensAndClears() throws Exception {
        push("12", "Meeting", "Fellowship dinner on Friday");
        push("13", "Birthdays", "Birthdays today");
        DashBoardActivity dashboard = open(DashBoardActivity.class);
        LayerDrawable icon = (LayerDrawable) ((androidx.appcompat.widget.Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notifications).getIcon();
        // Two pushes give a count of 2 on the badge layer of the toolbar's notifications icon.
        assertEquals(2, ((CountBadge) icon.findDrawableByLayerId(R.id.badger_drawable)).getCount());

        ((android.widget.GridView) dashboard.findViewById(R.id.gv_district)).performItemClick(null, 12, 0);
        // Grid position 12 opens the notification list, and opening it resets the stored count to
        // 0.
        FCMNotificationActivity list = next(FCMNotificationActivity.class);
        assertEquals(0, prefs().getInt("NOTIFICATION_COUNT", -1));
        RecyclerView rows = list.findViewById(R.id.rv_fcm_notification);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The list is newest first, so the later Birthdays push is row 0.
        assertEquals("Birthdays today", ((TextView) row(rows, 0).findViewById(R.id.tv_lifn_description)).getText().toString());

        // A push while the list is open adds a row at once, coloured for its Project type.
        push("14", "Project", "Tree planting");
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(ContextCompat.getColor(context, R.color.colorNtfNproject),
                ((GradientDrawable) row(rows, 0).findViewById(R.id.tv_lifn_notifn_type).getBackground()).getColor().getDefaultColor());

        reply("iOSClubMeetingNewApprove.php", "[]");
        // Row 2 is the oldest, the meeting push with newId 12. Its read-more link opens the
        // meeting list with that id as Meeting_Id, which is why a list reply is set first.
        row(rows, 2).findViewById(R.id.tv_lifn_read_more).performClick();
        assertEquals("12", next(ClubMeetingActivity.class).getIntent().getStringExtra("Meeting_Id"));

        // A push with no title or date. Rebinding row 1's holder with this item at position 0 must
        // blank both fields rather than keep the previous text.
        Map<String, String> bare = new HashMap<>();
        bare.put("newId", "15");
        bare.put("type", "Meeting");
        bare.put("notificationTitle", "Rotary Club of Riverside");
        host.push(bare);
        View dated = row(rows, 1);
        rows.getAdapter().bindViewHolder(rows.findViewHolderForAdapterPosition(1), 0);
        assertEquals("", ((TextView) dated.findViewById(R.id.tv_lifn_date)).getText().toString());
        assertEquals("", ((TextView) dated.findViewById(R.id.tv_lifn_description)).getText().toString());

        // Clearing empties the list and shows the no-item view.
        list.findViewById(R.id.btn_clear_notifications).performClick();
        host.settle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_fcm_no_item).getVisibility());
    }
}
