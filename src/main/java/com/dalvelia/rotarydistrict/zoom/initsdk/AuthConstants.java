package com.dalvelia.rotarydistrict.zoom.initsdk;

/**
 * The video meeting SDK's app credentials and web domain, used once when the app starts. The app
 * key and secret are the club's own and are not kept in the source.
 */
public interface AuthConstants {
    String APP_KEY = "";
    String APP_SECRET = "";
    String WEB_DOMAIN = "zoom.us";
}
