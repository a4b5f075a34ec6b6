/*
 * Stand-in for the Zoom video meeting SDK (not served): an in-process meeting service that keeps
 * scheduled meetings and meeting state on this device and tells its listeners; no video runs.
 */
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();
    private final MeetingService meetingService = new MeetingService();
    private final PreMeetingService preMeetingService = new PreMeetingService(meetingService);
    private final AccountService accountService = new AccountService();
    private final List<ZoomSDKAuthenticationListener> authListeners = new ArrayList<>();
    private boolean initialized;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** Ready once an app key and a web domain are given. */
    public void initialize(Context context, String appKey, String appSecret, String domain) {
        initialized = appKey != null && domain != null && !domain.isEmpty();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public PreMeetingService getPreMeetingService() {
        return initialized ? preMeetingService : null;
    }

    public AccountService getAccountService() {
        return initialized ? accountService : null;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.add(listener);
    }

    public void logoutZoom() {
        for (ZoomSDKAuthenticationListener listener : new ArrayList<>(authListeners)) {
            listener.onZoomSDKLogoutResult(0);
        }
    }
}
