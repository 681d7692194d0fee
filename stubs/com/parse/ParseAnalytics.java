package com.parse;

import android.content.Intent;
import android.util.Log;

/** Stand-in for Parse analytics: the app-opened event is logged under "Parse" and sent nowhere. */
public class ParseAnalytics {
    public static void trackAppOpenedInBackground(Intent intent) {
        Log.d("Parse", "trackAppOpenedInBackground " + intent);
    }
}
