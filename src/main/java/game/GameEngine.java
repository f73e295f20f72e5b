package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.studio.GameCore;
import app.studio.GameLoop;
import app.studio.Session;
import app.studio.TitleForm;
import ralrarex.android.app.Scene;
import ralrarex.android.c.RecordStore;
import ralrarex.android.ui.App;
import ralrarex.android.ui.Archive;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.util.StreamUtil;

/**
 * The game's shared state: system data and saves in the private storage, the archives that the
 * boot screen loads, the music, the ranking server, and the game and title scenes.
 * <p>
 * Storage is record store 0 ({@link RecordStore}): record 1 holds systemData, gameSettings and the records
 * (Session.saveState: best names and scores, unlocks), records 2
 * and 3 the saves of slots 0 and 1, records 4 and 5 their interrupt saves. A save record is the
 * stream of Session.writeSave; a data record is an int count and the values, then an int count
 * and the texts (StreamUtil).
 */
public final class GameEngine {

    private static GameEngine instance;

    /** System data record, and the first record of the saves (normal, then interrupt). */
    private static final int SYSTEM = 1, SAVES = 2, INTERRUPTS = 4;

    /**
     * Soft-key labels, indexed by BootForm.stageTable, TitleForm.modeTable and GameScreen's menu
     * table; the code does not give the texts, so these are plain ones and the unused are blank.
     */
    public static final String[] buttonLabels = { "", "", "", "返回", "", "", "", "决定", "", "", "", "菜单" };

    /** Asset names; only [1][4], the sound bank that BootForm loads, is read. */
    public static final String[][] slotNameTable = { {}, { "", "", "", "", "sound.dat" } };

    /** Sound-bank entries of the 7 BGM tracks and the 10 effects (the debug menu's counts). */
    public static final int[] musicChannelIds = { 0, 1, 2, 3, 4, 5, 6 };

    public static final int[] seChannelIds = { 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };

    /**
     * Sound-bank entries of the 9 jingles, channel 0's ids 7 to 15: the cues the sub-screens play
     * on an event (the preview screening's 8 right after its track 6), outside the 7 tracks.
     */
    public static final int[] jingleIds = { 17, 18, 19, 20, 21, 22, 23, 24, 25 };

    /** Map coordinate of grid line n (Session's start cursor uses [7], [8]); a plain 32-pixel grid. */
    public static final int[] coordTable = { 0, 32, 64, 96, 128, 160, 192, 224, 256, 288 };

    /** Slot that the running game saves to. */
    public static int saveSlot;

    /**
     * The ranking server, set for this machine with -Dstudio.server=URL (read at each request); by
     * default one on this machine (the stand-in in stubs/).
     */
    private static String server() {
        return System.getProperty("studio.server", "http://127.0.0.1:8765/");
    }

    /** Values and texts kept in the storage. */
    public static final class Data {

        public final int[] values;

        public final String[] texts;

        Data(int values, int texts) {
            this.values = new int[values];
            this.texts = new String[texts];
            Arrays.fill(this.texts, "");
        }

        void write(OutputStream out) throws IOException {
            StreamUtil.write(out, values.length);
            for (int v : values) {
                StreamUtil.write(out, v);
            }
            StreamUtil.write(out, texts.length);
            for (String s : texts) {
                StreamUtil.write(out, s);
            }
        }

        /** Reads what write() wrote; entries beyond this data's sizes are skipped. */
        void read(InputStream in) throws IOException {
            for (int i = 0, n = StreamUtil.readInt(in); i < n; i++) {
                int v = StreamUtil.readInt(in);
                if (i < values.length) {
                    values[i] = v;
                }
            }
            for (int i = 0, n = StreamUtil.readInt(in); i < n; i++) {
                String s = new String(StreamUtil.readByteArray(in), StandardCharsets.UTF_8);
                if (i < texts.length) {
                    texts[i] = s;
                }
            }
        }
    }

    /**
     * A switch set by touch (id 0x120000): GameScreen writes switchOn, and beginFrame() makes it
     * the value read as enabled.
     */
    public static final class Toggle {

        public boolean switchOn;

        public boolean enabled;

        /** Start of a sub-screen frame: applies the switch and counts the frame. */
        public void beginFrame() {
            enabled = switchOn;
            GameCore.frameCount = (GameCore.frameCount + 1) % Integer.MAX_VALUE;
        }
    }

    /** A draw layer: entries queued for one frame. */
    public static final class Layer {

        public int count;

        public void reset() {
            count = 0;
        }
    }

    /** The draw layers that GameScreen empties each frame. */
    public static final class Layers {

        public final Layer[] list = { new Layer(), new Layer(), new Layer() };
    }

    /**
     * System data: [0] at least 100, [2]/[3] BGM/effect volume 0..5, [4] boots left before the
     * check, [6+slot] save and [8+slot] interrupt save date (year*10000+month*100+week, -1
     * empty), [10] last slot, [11] cleared (unlocks the speed), [13] sound on; texts [2+slot] /
     * [6+slot] studio names, [4+slot] / [8+slot] money.
     */
    public Data systemData;

    /** Game settings: [1] high speed, [3] drawing option, [12] orientation (-1 auto). */
    public Data gameSettings;

    /** Archive holders, filled by BootForm, each named by its file. */
    public Archive comArchive = new Archive(), numArchive = new Archive(), comtouchArchive = new Archive(),
            billArchive = new Archive(), butaiArchive = new Archive(), butaiEduArchive = new Archive(),
            bodyArchive = new Archive(), effectArchive = new Archive(), eventArchive = new Archive(),
            floorArchive = new Archive(), itemArchive = new Archive(), interfaceArchive = new Archive(),
            otherArchive = new Archive(), titleArchive = new Archive(), soundBank = new Archive();

    /** comArchive (com.dat, the page arrows) under the name the sub-screens use. */
    public Archive widgets = comArchive;

    /** Frame rate the boot screen sets: the loop's own 20. */
    public int frameRateSetting = 20;

    public final Toggle settings = new Toggle();

    public final Toggle options = settings;

    public final Layers layers = new Layers();

    /** The game's map screen and the title screen, each created once. */
    public Session mapScreen;

    public TitleForm titleScreen;

    /** BGM track playing, -1 none. */
    private int track = -1;

    private String networkStatus = "";

    private GameEngine() {
        initSystemData();
    }

    /**
     * The engine; the scenes are made after it exists, since they fetch it. Each call also points
     * widgets at comArchive again, because BootForm replaces the holders with new archives.
     */
    public static synchronized GameEngine getInstance() {
        if (instance == null) {
            instance = new GameEngine();
            instance.mapScreen = new Session();
            instance.titleScreen = new TitleForm();
        }
        instance.widgets = instance.comArchive;
        return instance;
    }

    public static int clamp(int v, int min, int max) {
        return v < min ? min : v > max ? max : v;
    }

    public static int max(int a, int b) {
        return a > b ? a : b;
    }

    public static boolean isCurrentScene(Scene scene) {
        return GameLoop.getInstance().getTopScene() == scene;
    }

    public static boolean isKeyTriggered(int keys) {
        return KeyInput.getInstance().isTriggered(keys);
    }

    /** The back key (right soft key) went down this frame. */
    public static boolean isBackPressed() {
        return isKeyTriggered(0x400000);
    }

    /** First-run system data and settings. */
    public void initSystemData() {
        systemData = new Data(14, 10);
        gameSettings = new Data(13, 0);
        int[] v = systemData.values;
        v[0] = 100;
        v[2] = v[3] = 3;
        v[4] = 8;
        Arrays.fill(v, 6, 10, -1);
        gameSettings.values[12] = -1;
    }

    /** Reads the system data; false when there is none (or it is unreadable). */
    public synchronized boolean loadSystem() {
        try {
            RecordStore store = RecordStore.open(0);
            if (!store.exists(SYSTEM)) {
                return false;
            }
            InputStream in = store.openInput(SYSTEM);
            systemData.read(in);
            gameSettings.read(in);
            Session.loadState(in);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public synchronized void saveSystem() throws IOException {
        OutputStream out = RecordStore.open(0).openOutput(SYSTEM);
        systemData.write(out);
        gameSettings.write(out);
        Session.saveState(out);
        out.close();
    }

    /** Empties the system data and every save; the next start is a first run. */
    public synchronized void clearSave() throws IOException {
        RecordStore store = RecordStore.open(0);
        for (int id = SYSTEM; id <= INTERRUPTS + 1; id++) {
            store.delete(id);
        }
    }

    /** The save that openSave opened; BaseScreen.initScene reads it into the game. */
    public InputStream pendingSave;

    /**
     * Opens the save (or interrupt save) of the slot for the title's load, which clears the game
     * (resetGame) before initScene reads it in; a missing save throws and leaves the game as it
     * was. Later saves go to that slot.
     */
    public synchronized void openSave(int slot, boolean interrupt) throws IOException {
        pendingSave = RecordStore.open(0).openInput((interrupt ? INTERRUPTS : SAVES) + slot);
        saveSlot = slot;
    }

    /** The save screen: saves the game in its slot. */
    public void save() throws IOException {
        write(false);
    }

    /** The interrupt save. */
    public void saveInterrupt() throws IOException {
        write(true);
    }

    /** The autosave: a failure is reported and play goes on. */
    public void saveData(boolean interrupt) {
        try {
            write(interrupt);
        } catch (IOException ex) {
            System.out.println("autosave failed: " + ex);
        }
    }

    /** Writes the game to saveSlot and notes its name, date and money for the title's rows. */
    private synchronized void write(boolean interrupt) throws IOException {
        int slot = saveSlot;
        OutputStream out = RecordStore.open(0).openOutput((interrupt ? INTERRUPTS : SAVES) + slot);
        Session.writeSave(out);
        // Only a whole save replaces the record: a failed write never reaches close().
        out.close();
        int d = Session.dayCounter;
        systemData.values[(interrupt ? 8 : 6) + slot] = (d / 48 + 1) * 10000 + (d / 4 % 12 + 1) * 100 + d % 4 + 1;
        systemData.texts[(interrupt ? 6 : 2) + slot] = Session.studioName;
        systemData.texts[(interrupt ? 8 : 4) + slot] = String.valueOf(Session.money);
        systemData.values[10] = slot;
        saveSystem();
    }

    /**
     * Plays BGM track n (sound-bank entry musicChannelIds[n]) on the music channel; -1 stops it.
     * Callers repeat it every frame, so it acts only on a change.
     */
    public void playSound(int n) {
        if (n == track) {
            return;
        }
        track = n;
        SoundPlayer player = SoundPlayer.getInstance();
        if (n < 0 || n >= musicChannelIds.length || soundBank.sounds == null || musicChannelIds[n] >= soundBank.sounds.length) {
            player.stop(0);
            return;
        }
        try {
            player.play(0, soundBank.sounds[musicChannelIds[n]]);
        } catch (IOException ex) {
            System.out.println("BGM " + n + " failed: " + ex);
        }
    }

    public void selectTrack(int n) {
        playSound(n);
    }

    /** Left and right edge of choice 0 or 1 when two choices share left..right. */
    public int[] getOptionBounds(int left, int right, int choice) {
        int w = (right - left) / 2;
        return new int[] { left + w * choice, left + w * (choice + 1) };
    }

    /** Sets the window title. */
    public void updateTitle(final String title) {
        App.runOnUi(() -> App.getActivity().setTitle(title));
    }

    /** Asks the ranking server (GET SERVER?id=..&arg=..) and returns the answer's body. */
    public byte[] requestBytes(String id, String arg) throws IOException {
        networkStatus = "";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server() + "?id=" + URLEncoder.encode(id, "UTF-8")
                    + "&arg=" + URLEncoder.encode(arg, "UTF-8")).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try {
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + c.getResponseCode());
                }
                InputStream in = c.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;) {
                    body.write(buf, 0, n);
                }
                return body.toByteArray();
            } finally {
                c.disconnect();
            }
        } catch (IOException ex) {
            networkStatus = "通信失败了。\n" + ex.getMessage();
            throw ex;
        }
    }

    /** Why the last request failed; empty after a success. */
    public String getNetworkStatusMessage() {
        return networkStatus;
    }
}
