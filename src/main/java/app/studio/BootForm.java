package app.studio;

import java.io.IOException;
import java.util.Random;

import game.GameEngine;
import ralrarex.android.c.Assets;
import ralrarex.android.c.RecordStore;
import ralrarex.android.c.Storage;
import ralrarex.android.ui.Archive;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.DeviceAudio;
import ralrarex.android.util.Strings;

/**
 * 启动画面界面类
 */
public final class BootForm extends BaseScreen implements Runnable {
    /** 阶段：本地数据准备 */
    private static final int STAGE_PRELOAD = 0;

    /** 阶段：数据取得 */
    private static final int STAGE_FETCH = 1;

    private static final int STAGE_BUILD = 2;

    private static final int STAGE_INIT = 3;

    private static final int STAGE_FAIL = 4;
    private static final int STAGE_TIME = 5;
    private static final int STAGE_TEMP = 6;

    static final int[][] stageTable = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };

    private ralrarex.android.ui.App screen;

    private GameEngine gameEngine;

    private Archive resources;
    private byte[] configData;

    private GameLoop gameLoop;

    private Thread loaderThread;

    private int animTick;

    private Exception loadError;

    private int loadMode;

    /** 计数 */
    private int loadCount;

    private int progress;

    private int stage;

    public static int sessionTtl = 0;

    private int loadStep;

    private String errorMessage;

    int drawCount = 0;

    public BootForm() {
        super(0);
    }

    /**
     * Called from both the UI thread and the loader thread. Every row of stageTable is {0, 0}, so
     * every stage shows buttonLabels[0] on both keys. Resetting animTick restarts the dots.
     */
    private void enterStage(int s) {
        int[] arr = stageTable[s];
        // 显示界面的处理标识
        setSoftKeys(GameEngine.buttonLabels[arr[0]], GameEngine.buttonLabels[arr[1]]);
        // 设置阶段
        this.stage = s;
        // 计数0
        this.animTick = 0;
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        g.reset();
        g.setColor(222, 255, 255);
        g.fillRect(0.0F, 0.0F, ScreenSize.getWidth(), ScreenSize.getHeight());

        // The offset centres a 240 x 240 area; on a 480 x 800 screen it is (120, 280).
        g.setOrigin(((ScreenSize.getWidth() - 240) / 2), (ScreenSize.getHeight() - 240) / 2);

        drawCount++;
        // Eight 34-pixel columns start at 0 through 238, so the last one runs past the 240 edge.
        for (int i = 0; i < 8; i++) {
            g.drawRegion(loadBackground, i * 34, 0.0F, 0,
                    0, 34, 240);
        }

        g.drawRegion(loadSheet, 53.0F, 42.0F, 0,
                0, 140, 116);

        g.drawRegion(loadSheet, 97.0F, 223.0F, 0,
                116, 50, 9);

        // 进度条
        int step = loadStep, total = 168;
        // The bar grows 60 pixels over 168 steps: loadStep 84 gives 84 * 60 / 168 = 30. The fixed
        // image slots in run() add 145 steps, and the sound channel loops add the rest, so a
        // higher count draws a bar wider than 60.
        int barWidth = step * 60 / total;
        g.setColor(64, 40, 50);
        g.fillRect(80.0F, 120.0F, barWidth, 4.0F);
        g.setColor(234, 63, 60);
        g.fillRect(80.0F, 119.0F, barWidth, 1.0F);
        g.setColor(235, 82, 80);
        g.fillRect(80.0F, 120.0F, barWidth, 1.0F);
        g.setColor(235, 110, 107);
        g.fillRect(80.0F, 121.0F, barWidth, 1.0F);
        g.setColor(237, 139, 138);
        g.fillRect(80.0F, 122.0F, barWidth, 1.0F);

        String st = "";
        // animTick runs 0..15, so this adds 0 to 3 dots: ticks 0-4 give none, 5-8 one, 9-12 two,
        // 13-15 three.
        for (int i = 4; i < animTick; i += 4)
            st = st + ".";
        // Each label is drawn twice, one pixel apart, in two colors. Stages without a label draw
        // only the image and the bar.
        if (this.stage == STAGE_FETCH) {
            g.setColor(20, 60, 120);
            g.drawString(("数据取得中" + st), 74.0F, 97.0F);
            g.setColor(240, 240, 240);
            g.drawString(("数据取得中" + st), 74.0F, 98.0F);
        } else if (this.stage == STAGE_BUILD) {
            g.setColor(20, 60, 120);
            g.drawString(("软件启动中" + st), 74.0F, 97.0F);
            g.setColor(240, 240, 240);
            g.drawString(("软件启动中" + st), 74.0F, 98.0F);
        } else if (this.stage == STAGE_INIT) {
            g.setColor(20, 60, 120);
            g.drawString(("认证中" + st), 74.0F, 97.0F);
            g.setColor(240, 240, 240);
            g.drawString(("认证中" + st), 74.0F, 98.0F);
        }
    }

    @Override
    public boolean onEnter() throws IOException {
        super.onEnter();
        this.gameEngine = GameEngine.getInstance();
        // 界面设置
        this.screen = ralrarex.android.ui.App.getInstance();
        // 游戏环
        this.gameLoop = GameLoop.getInstance();
        random = new Random();

        Session.initialize();
        this.screen.resetFrameCount();
        // 读取数据
        boolean result = gameEngine.loadSystem();
        // 无数据的场合
        if (!result) {
            // Runs only when loadSystem() returns false. Fresh system data is built and saved
            // before the loader thread reads systemData.values[0] and [4].
            RecordStore.deleteAll();
            RecordStore handle = null;
            try {
                System.out.println("初次启动时的初期化");
                handle = RecordStore.open(0);
                handle.addRecord();
                handle.addRecord();
                handle.addRecord();
                handle.addRecord();
                handle.addRecord();
            } finally {
                // closeStore() runs only if open(0) returned a handle, even when a later call throws.
                if (handle != null) {
                    RecordStore.closeStore();
                }
            }
            gameEngine.initSystemData();
            gameEngine.systemData.values[13] = (DeviceAudio.isSilent() ? 0
                    : 1);
            this.gameEngine.saveSystem();
        }
        this.screen.useMusicVolumeKeys();
        this.screen.keepScreenOn();
        // load.dat must be read before the thread starts, because draw() uses loadBackground and
        // loadSheet from the first frame.
        resources = new Archive();
        resources.load(Assets.read("load.dat"));
        loadBackground = resources.images[0];
        loadSheet = resources.images[1];
        progress = 0;
        loadCount = 0;

        // 阶段设置
        enterStage(STAGE_PRELOAD);

        // The stage and the fields the thread checks are set before start(), so run() begins in
        // STAGE_PRELOAD with configData null.
        errorMessage = null;
        configData = null;
        loaderThread = new Thread(this);
        loaderThread.start();
        return true;
    }

    @Override
    public boolean update() throws InterruptedException {
        boolean result = true;
        // 计数(动画帧数)
        this.animTick = (this.animTick + 1) % 16;
        // animTick advances once per update() whatever the stage. enterStage() also sets it to 0
        // from the loader thread.
        if (this.stage == STAGE_FAIL) {
            ralrarex.android.ui.Dialog dialog = null;

            // The dialog style depends on Storage.freeSpaceKb(). Only when it is -1 does a result of 4 call
            // App.openUrl() with BootTexts.helpUrl.
            int s = Storage.freeSpaceKb();
            switch (s) {
            case -1:
                dialog = new ralrarex.android.ui.Dialog(3,
                        "错误");
                break;
            default:
                dialog = new ralrarex.android.ui.Dialog(0,
                        "错误");
                break;
            }

            dialog.setMessage(this.errorMessage);
            int ret = dialog.show();
            switch (s) {
            case -1:
                switch (ret) {
                case 4:
                    ralrarex.android.ui.App.openUrl(ralrarex.a.a.BootTexts.helpUrl);
                    break;
                }
                break;
            }

            result = this.gameLoop.exit();
        } else if (this.stage == STAGE_TEMP) {
            String s = ralrarex.a.a.BootTexts.exitNotice;
            ralrarex.android.ui.App.finish();
            result = this.gameLoop.exit();
        } else {
            if (this.stage == STAGE_TIME) {
                if (this.configData == null) {
                    this.gameLoop.setState(this.gameEngine.frameRateSetting);
                } else {
                    // When configData is set, it must hold at least two lines and the second must
                    // be an integer. Otherwise an exception leaves update(). Either branch applies
                    // frameRateSetting.
                    String config = new String(configData);
                    String[] lines = Strings.split(config, "\n");
                    Integer.parseInt(lines[1]);

                    this.gameLoop.setState(this.gameEngine.frameRateSetting);
                }
                // Loading is done: the title replaces this screen from the next frame on.
                this.gameLoop.load(this.gameEngine.titleScreen);
            }
            // Stages other than fail and temp only sleep 50 ms here and return true. The loader
            // thread moves the stage.
            Thread.sleep(50);
        }

        return result;
    }

    @Override
    public boolean isFinished() {
        boolean result = super.isFinished();
        return result;
    }

    @Override
    public boolean onExit() {
        super.onExit();
        // Only resources and loadBackground are released here. The archives kept on gameEngine
        // outlive this screen.
        if (this.resources != null) {
            this.resources.release();
        }
        this.resources = null;
        if (loadBackground != null) {
            loadBackground.release();
        }
        loadBackground = null;

        return true;
    }

    /**
     * Runs on loaderThread. Each failing block sets errorMessage, enters STAGE_FAIL and returns,
     * so later blocks are skipped.
     */
    @Override
    public void run() {
        try {
            this.loadMode = 1;
            this.loadStep = 0;
            System.out.println("run()_000");
            // 数据准备
            if (this.stage == STAGE_PRELOAD) {
                try {
                    // values[0] is raised to at least 100 and saved first. values[4] is then
                    // decreased by one and saved on every pass.
                    if (this.gameEngine.systemData.values[0] < 100) {
                        this.gameEngine.systemData.values[0] = 100;
                        this.gameEngine.saveSystem();
                    }

                    this.gameEngine.systemData.values[4]--;
                    this.gameEngine.saveSystem();
                    if (this.gameEngine.systemData.values[4] <= 0) {
                        enterStage(STAGE_BUILD);
                    } else {
                        enterStage(STAGE_BUILD);
                    }
                } catch (Exception e) {
                    loadError = e;
                    this.errorMessage = "读取失败了。";
                    enterStage(STAGE_FAIL);
                    return;
                }
            }

            System.out.println("run()_010");
            if (this.stage == STAGE_INIT) {
                // 90 * 60 = 5400. On success values[4] is reset to 8, and a failure shows the
                // network status text instead of the fixed message.
                sessionTtl = 90 * 60;
                try {
                    this.configData = gameEngine.requestBytes(
                            "-1", "0");
                    this.gameEngine.systemData.values[4] = 8;
                    this.gameEngine.saveSystem();
                    enterStage(STAGE_BUILD);
                } catch (Exception e) {
                    loadError = e;
                    this.errorMessage = this.gameEngine.getNetworkStatusMessage();
                    enterStage(STAGE_FAIL);
                    return;
                }
            }

            // 分阶段加载
            if (this.stage == STAGE_BUILD) {
                // Each archive is released before its holder is replaced, so a repeat load does
                // not keep the old one.
                try {
                    this.loadMode = 4;
                    this.loadStep = 0;

                    if (this.gameEngine.comArchive != null) {
                        this.gameEngine.comArchive.release();
                    }
                    this.gameEngine.comArchive = new Archive();
                    this.gameEngine.comArchive.load(Assets.read("com.dat"));

                    // The fixed indices set minimum sizes: com.dat needs 90 entries, comtouch.dat
                    // 62, body.dat 109, floor.dat 22. A shorter archive throws here and ends in
                    // STAGE_FAIL.
                    comImage88 = this.gameEngine.comArchive.images[88];
                    comImage89 = this.gameEngine.comArchive.images[89];

                    this.loadStep++;

                    if (this.gameEngine.comtouchArchive != null) {
                        this.gameEngine.comtouchArchive.release();
                    }
                    this.gameEngine.comtouchArchive = new Archive();
                    this.gameEngine.comtouchArchive.load(Assets.read("comtouch.dat"));
                    Session.comtouchImage = this.gameEngine.comtouchArchive.images[61];
                    this.loadStep++;

                    this.loadStep++;

                    if (this.gameEngine.billArchive != null) {
                        this.gameEngine.billArchive.release();
                    }
                    this.gameEngine.billArchive = new Archive();
                    this.gameEngine.billArchive.load(Assets.read("bill.dat"));
                    for (int i = 0; i < 14; i++) {
                        billImages[i] = this.gameEngine.billArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.butaiEduArchive != null) {
                        this.gameEngine.butaiEduArchive.release();
                    }
                    this.gameEngine.butaiEduArchive = new Archive();
                    this.gameEngine.butaiEduArchive.load(Assets.read("butai_edu.dat"));
                    for (int i = 0; i < 12; i++) {
                        butaiEduImages[i] = this.gameEngine.butaiEduArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.butaiArchive != null) {
                        this.gameEngine.butaiArchive.release();
                    }
                    this.gameEngine.butaiArchive = new Archive();
                    this.gameEngine.butaiArchive.load(Assets.read("butai.dat"));
                    for (int i = 0; i < 11; i++) {
                        butaiImages[i] = this.gameEngine.butaiArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.bodyArchive != null) {
                        this.gameEngine.bodyArchive.release();
                    }
                    this.gameEngine.bodyArchive = new Archive();
                    this.gameEngine.bodyArchive.load(Assets.read("body.dat"));
                    for (int i = 0; i < 25; i++) {
                        bodyImages[i] = this.gameEngine.bodyArchive.images[i];
                        this.loadStep++;
                    }

                    for (int i = 0; i < 2; i++) {
                        bodyImages107[i] = this.gameEngine.bodyArchive.images[107 + i];
                        this.loadStep++;
                    }
                    // This slot adds no progress step.
                    bodyImages101[0] = this.gameEngine.bodyArchive.images[101];
                    for (int i = 0; i < 3; i++) {
                        bodyImages102[i] = this.gameEngine.bodyArchive.images[102 + i];
                        this.loadStep++;
                    }

                    for (int i = 0; i < 2; i++) {
                        bodyImages105[i] = this.gameEngine.bodyArchive.images[105 + i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.effectArchive != null) {
                        this.gameEngine.effectArchive.release();
                    }
                    this.gameEngine.effectArchive = new Archive();
                    this.gameEngine.effectArchive.load(Assets.read("effect.dat"));
                    for (int i = 0; i < 11; i++) {
                        effectImages[i] = this.gameEngine.effectArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.eventArchive != null) {
                        this.gameEngine.eventArchive.release();
                    }
                    this.gameEngine.eventArchive = new Archive();
                    this.gameEngine.eventArchive.load(Assets.read("event.dat"));
                    // 事件图
                    eventImages[0] = this.gameEngine.eventArchive.images[0];
                    eventImages[1] = this.gameEngine.eventArchive.images[1];
                    this.loadStep++;

                    if (this.gameEngine.floorArchive != null) {
                        this.gameEngine.floorArchive.release();
                    }
                    this.gameEngine.floorArchive = new Archive();
                    this.gameEngine.floorArchive.load(Assets.read("floor.dat"));
                    floorImages[0] = this.gameEngine.floorArchive.images[0];
                    this.loadStep++;
                    // 地面图片
                    floorImage20 = this.gameEngine.floorArchive.images[20];
                    floorImage21 = this.gameEngine.floorArchive.images[21];
                    this.loadStep++;

                    if (this.gameEngine.itemArchive != null) {
                        this.gameEngine.itemArchive.release();
                    }
                    this.gameEngine.itemArchive = new Archive();
                    this.gameEngine.itemArchive.load(Assets.read("item.dat"));
                    // 道具图标
                    for (int i = 0; i < 27; i++) {
                        itemImages[i] = this.gameEngine.itemArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.interfaceArchive != null) {
                        this.gameEngine.interfaceArchive.release();
                    }
                    this.gameEngine.interfaceArchive = new Archive();
                    this.gameEngine.interfaceArchive.load(Assets.read("interface.dat"));
                    // 画面图标
                    for (int i = 0; i < 21; i++) {
                        panelImages[i] = this.gameEngine.interfaceArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.numArchive != null) {
                        this.gameEngine.numArchive.release();
                    }
                    this.gameEngine.numArchive = new Archive();
                    this.gameEngine.numArchive.load(Assets.read("num.dat"));
                    for (int i = 0; i < 7; i++) {
                        numberImages[i] = this.gameEngine.numArchive.images[i];
                        this.loadStep++;
                    }

                    if (this.gameEngine.otherArchive != null) {
                        this.gameEngine.otherArchive.release();
                    }
                    this.gameEngine.otherArchive = new Archive();
                    this.gameEngine.otherArchive.load(Assets.read("other.dat"));
                    this.loadStep++;
                    otherImage0 = this.gameEngine.otherArchive.images[0];
                    otherImage1 = this.gameEngine.otherArchive.images[1];
                    otherImage2 = this.gameEngine.otherArchive.images[2];
                    otherImage3 = this.gameEngine.otherArchive.images[3];
                    otherImage4 = this.gameEngine.otherArchive.images[4];
                    otherImage5 = this.gameEngine.otherArchive.images[5];
                    otherImage6 = this.gameEngine.otherArchive.images[6];
                    this.loadStep++;

                    if (this.gameEngine.titleArchive != null) {
                        this.gameEngine.titleArchive.release();
                    }
                    this.gameEngine.titleArchive = new Archive();
                    this.gameEngine.titleArchive.load(Assets.read("title.dat"));
                    // 标题画面
                    this.loadStep++;
                    images[0] = this.gameEngine.titleArchive.images[0];
                    images[1] = this.gameEngine.titleArchive.images[1];
                    images[2] = this.gameEngine.titleArchive.images[2];
                    this.loadStep++;

                    if (this.gameEngine.soundBank != null) {
                        this.gameEngine.soundBank.release();
                    }
                    this.gameEngine.soundBank = null;
                    this.gameEngine.soundBank = new Archive();
                    this.gameEngine.soundBank.load(GameEngine.slotNameTable[1][4]);

                    // Each SE channel gets preload() then setMode(0), and each music channel setMode(1). The
                    // progress step count grows with the length of both id tables.
                    for (int i = 0; i < GameEngine.seChannelIds.length; ++i) {
                        this.gameEngine.soundBank.sounds[GameEngine.seChannelIds[i]].preload();
                        this.gameEngine.soundBank.sounds[GameEngine.seChannelIds[i]].setMode(0);
                        this.loadStep++;
                    }
                    for (int i = 0; i < GameEngine.musicChannelIds.length; ++i) {
                        this.gameEngine.soundBank.sounds[GameEngine.musicChannelIds[i]].setMode(1);
                        this.loadStep++;
                    }

                    if (this.gameEngine.systemData.values[4] <= 0) {
                        enterStage(STAGE_BUILD);
                    }
                } catch (Exception e) {
                    loadError = e;
                    this.errorMessage = "读取失败了。";
                    // Any exception while loading calls clearSave(). An error from clearSave()
                    // itself is ignored, so the fail stage is still entered.
                    try {
                        this.gameEngine.clearSave();
                    } catch (Exception e2) {
                    }

                    enterStage(STAGE_FAIL);
                    return;
                }
            }
            System.out.println("run()_020");
            System.out.println("run()_030");
            // Reached only when no block returned early.
            enterStage(STAGE_TIME);
        } finally {
            // Cleared on success, on failure and on an uncaught exception alike.
            this.loaderThread = null;
        }
    }

    @Override
    public String toString() {
        String result = "BootForm:" + this.stage;
        return result;
    }
}
