/*
 * Fetches the device advertising ID once on a background thread and publishes the result through
 * static fields that callers poll. getInstance lazily creates one shared instance without locking.
 * initialize starts the lookup, and hasFinished becomes true after either success or failure.
 */
package com.quabemex.crosspromotion;

import android.app.Activity;
import android.util.Log;

public class GetAdvertisingId {
    public static GetAdvertisingId singletonInstance;

    public static String strAdid = "";
    public static boolean isTrackingEnabled = false;
    /**
     * Only this flag is volatile; it is written after strAdid and isTrackingEnabled, so pollers
     * should check it before reading them.
     */
    public static volatile boolean hasFinished = false;
    
    public static GetAdvertisingId getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new GetAdvertisingId();
        }
        
        return singletonInstance;
    }
    
    public void initialize(final Activity context) {
        // The ID lookup runs off the calling thread; callers poll hasFinished, which is also set
        // if the lookup throws, leaving strAdid empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("adsfasd", "Get Ad ID thread");
                    AdvertisingIdClientInfo.AdInfo adInfo = AdvertisingIdClientInfo.getAdvertisingIdInfo(context);
                    
                    strAdid = adInfo.getId();
                    // The limit-tracking flag is inverted, so a true flag gives false here.
                    isTrackingEnabled = !adInfo.isLimitAdTrackingEnabled();
                    hasFinished = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    hasFinished = true;
                }
            }
        }).start();
    }
}
