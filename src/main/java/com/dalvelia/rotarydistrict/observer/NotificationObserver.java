/*
 * Passes content-change notifications on to a UI listener. Both onChange variants end in the Uri
 * form, which calls performUpdate(true) on the stored callback if one was supplied. An observer
 * built with only a Handler logs changes and does nothing else.
 */
package com.dalvelia.rotarydistrict.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dalvelia.rotarydistrict.listener.IUpdateUIListener;

public class NotificationObserver extends ContentObserver {
    private static final String TAG = NotificationObserver.class.getSimpleName(); 
    private IUpdateUIListener callback;

    public NotificationObserver(Handler handler) {
        super(handler);
        Log.i(TAG, "NotificationObserver::Constructor");
    }

    public NotificationObserver(Handler handler, IUpdateUIListener callback) {
        super(handler);
        Log.i(TAG, "NotificationObserver::Constructor");
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The single-argument form calls the Uri form with a null Uri, so both arrive at the same
        // callback path.
        onChange(selfChange, null);
        Log.i(TAG, "onChange::without uri");
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Log.i(TAG, "onChange::with url");
        if(callback!=null) {
            // Always passes true, whatever selfChange or uri hold.
            callback.performUpdate(true);
        }
    }
}
