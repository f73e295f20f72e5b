package app.studio;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import android.content.pm.ActivityInfo;

import data.GameData;
import effect.Effect;
import game.GameEngine;
import ralrarex.android.event.EventTarget;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.RenderOptions;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.App;
import ralrarex.android.util.Strings;
import sprite.SpriteDrawer;

/**
 * The superclass of the four screens (Boot 0, Title 1, Session 2, GameScreen 4): the images that
 * BootForm loads, the title's state, the soft-key labels and message lines that the loop draws
 * over each frame, and the helpers the screens share.
 */
public abstract class BaseScreen extends GameData {

    /** The screen the game draws on: the view's size in pixels (the game draws unscaled). */
    public static final class Display {

        public int getWidth() {
            return App.getWidth();
        }

        public int getHeight() {
            return App.getHeight();
        }

        public int getPixelWidth() {
            return getWidth();
        }

        public int getPixelHeight() {
            return getHeight();
        }

        /** The orientation as an activity setting (ActivityInfo): landscape when wider than high. */
        public int getOrientation() {
            return getWidth() > getHeight() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        /** The studio map's size: the whole screen. */
        public int getGameWidth() {
            return getWidth();
        }

        public int getGameHeight() {
            return getHeight();
        }

        /** Soft keys sit in the bottom bar, never beside the game. */
        public int getSideSoftWidth() {
            return 0;
        }

        /** The margin beside the centred 240-wide area. */
        public int getMarginX() {
            return Math.max(0, (getWidth() - 240) / 2);
        }

        /** Whether the finger is down on a touch area of this kind. */
        public boolean isHeld(int kind) {
            return SpriteDrawer.getInstance().isPressed(kind);
        }

        /** Starts a touch effect at a point; the caller attaches its payload. */
        public Effect showMessage(int type, int x, int y, int frame, EventTarget target) {
            return SpriteDrawer.spawn(type, x, y, frame, target);
        }
    }

    /** The screen orientation that the settings choose, as an ActivityInfo value. */
    public static final class DeviceInfo {

        public static void configure(int orientation) {
            App.runOnUi(() -> App.getActivity().setRequestedOrientation(orientation));
        }

        /** Gives the orientation back to the system when the map closes. */
        public void stop() {
            configure(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static final DeviceInfo deviceInfo = new DeviceInfo();

    /** One screen object under the names the screens use for it. */
    public static final Display ScreenSize = new Display(), display = ScreenSize, device = ScreenSize,
            view = ScreenSize, screenSize = ScreenSize;

    public static Random random = new Random();

    // Images that BootForm loads (sizes from its loops): images is the title art, numberImages the
    // digits of num.dat; interface.dat fills GameData.panelImages.
    public static Image loadBackground, loadSheet, comImage88, comImage89, floorImage20, floorImage21;
    public static Image otherImage0, otherImage1, otherImage2, otherImage3, otherImage4, otherImage5, otherImage6;
    public static final Image[] billImages = new Image[14], butaiEduImages = new Image[12],
            butaiImages = new Image[11], bodyImages = new Image[25], bodyImages101 = new Image[1],
            bodyImages102 = new Image[3], bodyImages105 = new Image[2], bodyImages107 = new Image[2],
            effectImages = new Image[11], eventImages = new Image[2], floorImages = new Image[1],
            itemImages = new Image[27], numberImages = new Image[7], images = new Image[3];

    /** Soft-key labels (left: key 21, right: key 22) and the two message lines; null or blank shows nothing. */
    public static String leftLabel, rightLabel, messageTop, messageBottom;

    /** Frames the title waits on a change of screen (it sets them only). */
    public static int transitionWait;

    public static int menuIndex, subMenuIndex, currentMission, currentSlot, loadState, gameStep;

    // Debug switches, set by the debug menu (GameScreen 99): [0] the title's
    // debug banner, [1] the drawing measures over the map and the sub-screens; [3], [4] the menu's
    // BGM and effect picks. All start off. The code does not fill versionInfo: [2], the version
    // the debug banner shows, is a plain one.
    public static final int[] debugFlags = new int[5];
    public static int testMode, traceMode, debugHidden;
    public static final String[] versionInfo = { "", "", "1.0" };

    // Title animation: frames, idle frames, one-frame input flags ([6] a logo tap), the thrown sprites.
    protected int frameCounter, idleCounter, holdCounter, throwHeld, throwStarted, firstThrowDone;
    protected final int[] inputFlags = new int[8];
    protected final int[] throwStates = new int[8], throwBounce = new int[8], throwVelocity = new int[8],
            throwOffsetX = new int[8], throwOffsetY = new int[8], throwDirection = new int[8];

    protected BaseScreen(int type) {
        super(type);
    }

    /** 0..n-1; 0 when n is not positive. */
    public static int random(int n) {
        return n > 0 ? random.nextInt(n) : 0;
    }

    public static int randomInt(int n) {
        return random(n);
    }

    public static int rand(int n) {
        return random(n);
    }

    /** Money text (the callers add the unit): digits grouped by thousands, e.g. 12,345. */
    public static String formatMoney(long v) {
        return String.format(Locale.US, "%,d", v);
    }

    public static String formatNumber(long v) {
        return formatMoney(v);
    }

    public static String formatCost(long v) {
        return formatMoney(v);
    }

    /** Fills <0>, <1>, ... in the text with the tab-separated values. */
    public static String formatText(String text, String values) {
        String[] v = Strings.split(values, "\t");
        for (int i = 0; i < v.length; i++) {
            text = text.replace("<" + i + ">", v[i]);
        }
        return text;
    }

    /**
     * Draws a number in the 8 x 10 digit cells of numberImages[0] (row style): align 1 puts its right
     * edge at x, -1 its left edge, 0 its centre.
     */
    public static void drawNumber(Graphics g, int x, int y, int value, int style, int align) {
        String s = String.valueOf(Math.max(0, value));
        int w = s.length() * 8;
        int left = align > 0 ? x - w : align < 0 ? x : x - w / 2;
        for (int i = 0; i < s.length(); i++) {
            g.drawRegion(numberImages[0], left + i * 8, y, (s.charAt(i) - '0') * 8, style * 10, 8, 10);
        }
    }

    /** A framed box from (x1, y1) to (x2, y2): a dark frame around a light face. */
    public static void drawPanel(Graphics g, int x1, int y1, int x2, int y2) {
        g.setColor(60, 70, 110);
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
        g.setColor(250, 250, 240);
        g.fillRect(x1 + 2, y1 + 2, x2 - x1 - 4, y2 - y1 - 4);
    }

    /** The title strip of the 240-wide layout, in the colour given, with its text in the middle. */
    public static void drawTitleBar(Graphics g, int r, int gr, int b, String text) {
        g.setColor(r, gr, b);
        g.fillRect(20, 44, 200, 20);
        g.setColor(255, 255, 255);
        g.drawTextAnchored(text, 120, 48, 2);
    }

    /**
     * Where the settings (GameScreen's modeFlags 0x60000 drawing, 0x70000 speed, 0x80000 BGM and
     * 0x90000 effect volume, 0xB0000 orientation) are kept, as their readers take them: the
     * options' values 3, 1 and 12 and the system data's 2 and 3; -1 for other keys.
     */
    private static int settingIndex(int key) {
        switch (key) {
        case 0x60000:
            return 3;
        case 0x70000:
            return 1;
        case 0x80000:
            return 2;
        case 0x90000:
            return 3;
        case 0xB0000:
            return 12;
        default:
            return -1;
        }
    }

    private static int[] settingValues(int key) {
        GameEngine engine = GameEngine.getInstance();
        return key == 0x80000 || key == 0x90000 ? engine.systemData.values : engine.gameSettings.values;
    }

    /** Touch getter of the screens' common keys: the settings. */
    @Override
    public int getValue(int key, int param) {
        int i = settingIndex(key);
        return i < 0 ? super.getValue(key, param) : settingValues(key)[i];
    }

    /** Touch setter of the screens' common keys: a setting changes and takes effect at once. */
    @Override
    public void handleInput(int key, int value) {
        int i = settingIndex(key);
        if (i < 0) {
            super.handleInput(key, value);
            return;
        }
        settingValues(key)[i] = value;
        if (key == 0x80000 || key == 0x90000) {
            // A level of 5 gives volume 255, and level 0 also mutes the channel (as the title sets them).
            SoundPlayer.getInstance().setVolume(key == 0x80000 ? 0 : 1, value * 51);
            SoundPlayer.getInstance().setMuted(key == 0x80000 ? 0 : 1, value == 0);
        } else if (key == 0x60000) {
            RenderOptions.getInstance().setFiltering(value != 1);
        } else if (key == 0xB0000) {
            DeviceInfo.configure(value);
        }
    }

    /** Soft-key labels, drawn by the loop at the bottom corners. */
    public static void setSoftKeys(String left, String right) {
        leftLabel = left;
        rightLabel = right;
    }

    public static void setSoftKeyLabels(String left, String right) {
        setSoftKeys(left, right);
    }

    /** The two message lines, drawn by the loop above the bottom edge. */
    public static void showMessage(String top, String bottom) {
        messageTop = top;
        messageBottom = bottom;
    }

    /** Asks the view to show the newest frame now. */
    public static void redraw() {
        GameLoop.getInstance().invalidate();
    }

    /** Enters a modal sub-screen on top of the loop's stack; true, so update may return it. */
    public boolean pushScreen(GameScreen screen) {
        return GameLoop.getInstance().showMessage(screen);
    }

    public boolean setScreen(GameScreen screen) {
        return pushScreen(screen);
    }

    public boolean openSubMenu(GameScreen screen) {
        return pushScreen(screen);
    }

    /** A modal screen closes itself: it is left and taken off the stack; true keeps the loop going. */
    public boolean finish() {
        GameLoop.getInstance().remove(this);
        return true;
    }

    /**
     * Before a loaded game starts: the game is set up as a new one (Session.initGameData: cleared,
     * then the tables the save does not hold, such as stations, staff and characters), which the
     * save then overwrites; the title's start state begins again at this game step, with no
     * mission, slot or scene.
     */
    public static void resetGame(int step) {
        Session.initGameData();
        gameStep = step;
        currentMission = currentSlot = loadState = 0;
        mode = transitionWait = menuIndex = subMenuIndex = 0;
    }

    /** The view the studio map opens with (0 the map) and the event waiting in it (-1 none). */
    public static void setupScene(int view, int event) {
        viewMode = view;
        pendingEvent = event;
    }

    /** Reads the save that the title opened (GameEngine.openSave) into the cleared game. */
    public static void initScene() throws IOException {
        Session.load(GameEngine.getInstance().pendingSave);
    }

    /** Whether the slot arrows show: only while the title is the top screen (no popup over it). */
    public boolean canSwitchSlot() {
        return GameLoop.getInstance().getTopScene() == this;
    }

    /**
     * The loop draws this over each finished frame: the message lines centred and the soft-key
     * labels in the bottom corners, which are taps on keys 21 and 22.
     */
    static void drawSoftKeyBar(Graphics g) {
        g.reset();
        g.setOrigin(0, 0);
        int w = ScreenSize.getWidth(), h = ScreenSize.getHeight();
        drawBarText(g, messageTop, w / 2, h - 40, 2, 0);
        drawBarText(g, messageBottom, w / 2, h - 20, 2, 0);
        drawBarText(g, leftLabel, 0, h - 20, 0, 21);
        drawBarText(g, rightLabel, w, h - 20, 4, 22);
    }

    /** One boxed text at x with anchor 0 (left), 2 (centre) or 4 (right); a key above 0 makes it a tap on that key. */
    private static void drawBarText(Graphics g, String s, int x, int y, int anchor, int key) {
        if (s == null || s.trim().length() == 0) {
            return;
        }
        int tw = g.getFont().stringWidth(s) + 8;
        int left = anchor == 0 ? x : anchor == 4 ? x - tw : x - tw / 2;
        g.setColor(0, 0, 0);
        g.setBlend(1, 160);
        g.fillRect(left, y - 3, tw, 18);
        g.resetBlend();
        g.setColor(255, 255, 255);
        g.drawString(s, left + 4, y, 0);
        if (key > 0) {
            SpriteDrawer.addTouchRect(g, 4, left, y - 3, tw, 18, key);
        }
    }
}
