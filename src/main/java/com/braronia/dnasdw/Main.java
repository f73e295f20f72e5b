package com.braronia.dnasdw;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.studio.Session;
import game.GameEngine;

public class Main extends Activity {
    MainView mView;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws a runtime exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = new MainView(this);
        setContentView(mView);
    }

    /** Leaving the app during a game (the map at the bottom of the loop) makes the interrupt save. */
    @Override
    protected void onPause() {
        super.onPause();
        if (mView.loop.getScene(0) == GameEngine.getInstance().mapScreen) {
            Session.saveArchive();
        }
    }

    public void startActivity() {
        Intent intent = new Intent();
        // Explicit component; startActivity throws ActivityNotFoundException if that package isn't
        // installed.
        intent.setComponent(new ComponentName("net.kairosoft.android.animestudio_ja",
                "net.kairosoft.android.animestudio_ja.Main"));
        startActivity(intent);
        // Removes this screen so Back from the launched app doesn't return here.
        finish();
    }
}
