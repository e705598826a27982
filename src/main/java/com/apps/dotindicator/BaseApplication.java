package com.apps.dotindicator;

import android.app.Application;

public final class BaseApplication extends Application {
    /** The package and label of the app last seen in front by AccessControlService. */
    public static String currentPackageName = "";
    public static String currentAppName = "";

    /**
     * Cleared when the camera or microphone comes into use, so that the next accessibility event
     * logs the app in front; true while nothing waits to be logged.
     */
    public static boolean isAppLogged = true;
    public static boolean isAccessLogged = true;
}
