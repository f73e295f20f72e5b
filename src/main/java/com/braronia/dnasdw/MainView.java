package com.braronia.dnasdw;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.studio.BootForm;
import app.studio.GameLoop;
import ralrarex.android.ui.App;
import ralrarex.android.ui.KeyInput;

/**
 * The game's view: starts the game loop on its own thread once its size is known, shows the
 * newest frame and hands touches and keys to the game's input.
 */
public class MainView extends View {

    final GameLoop loop;

    Thread gameThread;

    public MainView(Main main) {
        super(main);
        setFocusable(true);
        setFocusableInTouchMode(true);
        App.attach(main, this);
        loop = GameLoop.getInstance();
        // The loading screen is the first scene; it hands the loop to the title when done.
        loop.load(new BootForm());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        App.setSize(w, h);
        if (gameThread == null) {
            gameThread = new Thread(loop::run, "game");
            gameThread.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        loop.drawFrame(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KeyInput.getInstance().postTouch(event.getActionMasked(), (int) event.getX(), (int) event.getY());
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_SCROLL) {
            return false;
        }
        KeyInput.getInstance().postWheel((int) event.getAxisValue(MotionEvent.AXIS_VSCROLL));
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return KeyInput.getInstance().postKey(keyCode, true) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return KeyInput.getInstance().postKey(keyCode, false) || super.onKeyUp(keyCode, event);
    }
}
