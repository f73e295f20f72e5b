package app.studio;

import game.GameEngine;

/**
 * 页面每帧循环时间的处理
 */
public final class GameLoop extends ralrarex.android.a.SceneLoop {

    /** 个体创建 */
    static GameLoop instance = null;

    /**
     * Creates the instance on first call; later calls return the same one.
     */
    public static GameLoop getInstance() {
        if (instance == null)
            instance = new GameLoop();
        return instance;
    }

    /** 帧循环时间的保存 */
    long lastFrameTime = System.currentTimeMillis();

    /** 帧循环时间的保存 */
    private long frameTime;

    protected long startTime;

    protected long endTime;

    /** 每秒帧数更新(做合计) */
    private int framesThisSecond;

    /** 幀数计测的最终时间 */
    private long lastFpsTime;

    /** 更新帧数 */
    int fps;

    /** 帧循环数据 */
    public int tick;

    /** 剩余时间（毫秒） */
    private int countdown;

    /** 待处理的状态 */
    private int pendingState;

    /** 帧率设定值（加一保存） */
    int state = 21;

    private boolean paused;

    /**
     * fps starts at 1 so it is never 0 before the first one-second sample.
     */
    protected GameLoop() {
        this.fps = 1;
        this.cycle = -1;
        this.prevCycle = -1;
    }

    int cycle;

    int prevCycle;

    /**
     * state holds the rate plus one: setState(29) stores 30 and getState() returns 29. An argument
     * of -1 makes the 1000 / keep in runFrame() divide by zero.
     */
    public void setState(int s) {
        state = s + 1;
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    protected void beginFrame() {
        super.beginFrame();
        cycle = this.getApp().getFrameCount();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void runFrame() {
        GameEngine engine = GameEngine.getInstance();
        // keep takes the rate set for this frame. state then goes back to 21, so a setState()
        // value lasts only one frame. At 30 the frame is 33 ms; at the default 21 it is 47 ms.
        int keep = state;
        this.getApp();
        // 状态重置
        if (20 != state - 1)
            state = 21;
        // 帧循环
        long curtime = System.currentTimeMillis() - lastFrameTime;
        // 每帧的时间
        int ftime = 1000 / keep;
        // A pause ends the wait at once. A rate above 1000 gives ftime 0 and no sleep.
        while ((curtime < ftime) && !paused) {
            try {
                Thread.sleep(Math.min(ftime, ftime - curtime));
            } catch (Exception e) {
            }
            curtime = System.currentTimeMillis() - lastFrameTime;
            // 时钟倒退的场合
            if (curtime < 0) {
                // If the clock went back, the base time is reset and curtime is set to ftime so
                // the loop ends.
                lastFrameTime = System.currentTimeMillis();
                curtime = ftime;
            }
        }
        // 前回からの时间计
        this.elapsed = System.currentTimeMillis() - lastFrameTime;
        // 今回的修正
        lastFrameTime = System.currentTimeMillis();

        // 差值为0的场合
        if (curtime == 0)
            curtime = 1;

        // curtime is at least 1 here, so frameTime is never 0.
        this.frameTime = (int) curtime;
        this.framesThisSecond++;
        // 幀数计测的最终时间
        if (System.currentTimeMillis() - lastFpsTime >= 1000) {
            // 更新帧数
            fps = framesThisSecond;
            if (fps <= 0)
                fps = 1;
            framesThisSecond = 0;
            // 幀数计测的最终时间
            lastFpsTime = System.currentTimeMillis();
        }
        // State 1 calls requestDraw() once and moves to 2. State 2 counts down by each frame's time and
        // calls requestDraw() again when the count reaches 0.
        if (pendingState == 1) {
            ralrarex.android.ui.App.requestDraw();
            pendingState = 2;
        } else if (pendingState == 2) {
            countdown = (int) (countdown - curtime);
            // 倒计时结束
            if (countdown <= 0) {
                ralrarex.android.ui.App.requestDraw();
                pendingState = 0;
                countdown = 0;
            }
        }
        // 循环数据
        tick = (tick + 1) % Integer.MAX_VALUE;
        // The modulo keeps tick non-negative: it goes from MAX_VALUE - 1 to 0.
        ++frameCounter;
        // One GC every 1200 frames, about 57 s at 47 ms per frame.
        if (frameCounter >= 1200) {
            frameCounter = 0;
            System.gc();
        }

        super.runFrame();
    }

    @Override
    protected void endFrame() {
        // The soft-key labels and the message lines go over the finished frame.
        BaseScreen.drawSoftKeyBar(frame().getGraphics());
        super.endFrame();
        endTime = System.currentTimeMillis();
    }

    public long elapsed;

    /** 帧数计算 */
    public int frameCounter;

    public int getState() {
        return state - 1;
    }

}
