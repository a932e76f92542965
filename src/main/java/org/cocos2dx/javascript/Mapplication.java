/*
 * Keeps the running Application in a static for getInstance and runs Platform's three init steps
 * once per process, before any activity is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class Mapplication extends Application {

    private static Mapplication instance;

    public static Mapplication getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the Platform calls, so getInstance already returns this application while
        // they run.
        instance = this;
        Platform.init_um();
        Platform.init_game_core();
        Platform.init_game_ad();
    }
}
