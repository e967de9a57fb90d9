/*
 * Creates the DatabaseHelper when the process starts and makes its tables, printing any exception
 * so a failure does not stop start-up.
 */
package com.renvano.photoeditor.gp.glog;

import android.app.Application;

import color.picker.DatabaseHelper;

public class GlobalApplication extends Application {
    public DatabaseHelper adManager;
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            getApplicationContext();
            adManager = new DatabaseHelper(getApplicationContext());
            adManager.createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
