package app.studio;

import java.io.IOException;

import data.GameData;
import game.GameEngine;
import ralrarex.android.input.TouchConfig;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.FontStyle;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.SoundPlayer;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.ui.RenderOptions;
import ralrarex.android.util.Lang;
import ralrarex.android.util.Strings;
import ralrarex.app.event.Events;
import sprite.SpriteDrawer;

public final class TitleForm extends BaseScreen {
    public static int slotIndex;
    public static int drawPhase = 0;
    // 0=标题画面，2=读取档案
    private int mode;

    private int cursor;
    int loadSlot = 0;
    int animTick = 0;
    private int slideX;
    public int menuSlot;
    private int slideLimit;
    // 点击完毕
    private int tapped;
    // 选择中断数据或存档
    private int modeIndex;
    private int tick;

    public String title;
    /**
     * Each row is indexed by mode and gives two buttonLabels indexes for the soft keys. A mode
     * outside 0 to 2 throws.
     */
    private static final int[][] modeTable = { {11, 0}, {0, 3}, {0, 3} };
    private GameEngine saveData;
    private GameLoop messageBox;
    private KeyInput keys;
    private Dialog dialog;
    private GameScreen pendingAction;

    // ======== 构造函数 ========

    public TitleForm() {
	super(1);
    }

    // === 绘图 ===
    @Override
    public final void draw(Graphics g) {
	super.draw(g);

	g.setColor(0,0,0);
	g.fillRect(0, 0, display.getWidth(), display.getHeight());

	// Title（オリジナル基準座標系）
	g.setOrigin((display.getWidth() - 240) / 2, display.getHeight() - 240);

	// 描画設定初始化
	g.setColor(20, 166, 255);
	g.fillRect(0, 240 - display.getHeight(), 240, display.getHeight());
	g.setColor(128, 235, 255);
	// The fill starts at the top edge of the screen and ends at y 60 in local coordinates.
	g.fillRect(0, -(display.getHeight() - 240), 240, display.getHeight() - 240 + 60);

	g.drawRegion(images[0], 0, 20, 0, 0, 240, 220);

	g.drawRegion(images[1], 20, 195, 125, 0, 20, 17);
	g.drawRegion(images[1], 40, 206, 151, 0, 20, 16);
	g.drawRegion(images[1], 60, 213, 125, 17, 20, 19);
	g.drawRegion(images[1], 78, 221, 147, 18, 26, 22);
	// 以下各组随动画周期交替显示
	if (frameCounter / 9 % 4 >= 0 && frameCounter / 9 % 4 <= 1) {
	    g.drawRegion(images[1], 19, 138, 93, 90, 65, 42);
	    g.drawRegion(images[1], 166, 134, 183, 47, 33, 24);
	    g.drawRegion(images[1], 117, 136, 149, 47, 33, 24);
	}
	int flag = 0;
	if (frameCounter / 9 % 4 > 0 && frameCounter / 9 % 4 <= 2) {
	    g.drawRegion(images[1], 92, 160, 159, 72, 60, 29);
	    g.drawRegion(images[1], 194, 153, 198, 102, 41, 30);
	    flag = 1;
	}
	if (frameCounter / 9 % 4 >= 2 && frameCounter / 9 % 4 <= 3) {
	    g.drawRegion(images[1], 0, 108, 61, 90, 31, 27);
	    g.drawRegion(images[1], 12, 97, 61, 117, 14, 15);
	    g.drawRegion(images[1], 144, 183, 159, 108, 37, 24);
	    g.drawRegion(images[1], 42, 90, 61, 47, 87, 42);
	}
	// This sprite sits one pixel higher while the middle group is shown.
	g.drawRegion(images[1], 104, 149 - (flag != 0 ? 1 : 0), 76, 117, 15, 15);

        if (idleCounter < 260){
	    SpriteDrawer.addTouchArea(g, 25, 0, -(display.getHeight() - 240) / 2 - (display.getHeight() - 240) / 4 + 6, 240, 150, 0x110000, TouchConfig.create().withPadding(0, 0, 0, 0));
            int[] uType = {
	 	    0, 1, 2, 2, 1, 0, -1, -2, -2, -1
	    };
            // The logo is raised by about three quarters of the height beyond 240. With a height
            // of 800 this gives -420.
            int x = -(display.getHeight() - 240) / 2 - (display.getHeight() - 240) / 4;
            // A 480x300 source is drawn at half size. The bob steps once every 15 frames through
            // 10 offsets.
            g.drawRegionScaled(images[2], 0, x + 6 + uType[frameCounter
	        / 15 % uType.length], 240, 150, 0, 0, 480, 300);
            for (int i = 0; i < throwStates.length; i++) {
                if (throwStates[i] > 0) {
                    int xx = 0;
                    int yy = 0;
                    if (throwStates[i] == 0 || throwStates[i] == 1) {
                        xx = 1;
                        yy = 1;
                    }
                    if (throwStates[i] == 3 || throwStates[i] == 4) {
                        xx = -1;
                        yy = -1;
                    }
                    // 移動
                    if (throwStates[i] <= 49) {
                        if (throwStates[i] == 48 || throwStates[i] == 49) {
                            xx = 1;
                            yy = 1;
                        }
                        if (throwStates[i] <= 4) {
                            g.drawRegion(images[1], 61, x + 6 + 17
                                + uType[frameCounter / 15 % uType.length], 204, 0, 18,
                                23);
                        }
                        g.drawRegion(images[1], 61 + xx, x + 6 + 17
                            + uType[frameCounter / 15 % uType.length] + yy, 204, 0,
                            18, 23);
                    }
                    // 投げる
                    if (throwStates[i] >= 50) {
                        // Throw position and speed advance inside draw, not update, so they move
                        // once per draw call. Y is kept in tenths of a pixel, and gravity adds 3
                        // per call.
                        throwOffsetY[i] = throwOffsetY[i] + throwVelocity[i];
                        throwVelocity[i] += 3;
                        int[] throwY = new int[] {
                            0, 3, 5, 8, 10, 12, 13, 14, 15, 16, 16, 16, 15, 14,
                            13, 12, 10, 8, 5, 3, 0, 0, 0, 0, 0
                        };
                        int idx = throwStates[i] - 50;
                        if (idx < 0) {
                            idx = 0;
                        }
                        // The arc index is held to the table range. The peak of 16 is scaled to 24
                        // pixels.
                        if (idx >= throwY.length) {
                            idx = throwY.length - 1;
                        }
                        if (throwDirection[i] == 0) {
                            throwOffsetX[i] = throwOffsetX[i] - 6;
                        } else if (throwDirection[i] == 1) {
                            throwOffsetX[i] = throwOffsetX[i] + 6;
                        }
                        if (throwDirection[i] == 0 && 61 + throwOffsetX[i] < 0 && throwBounce[i] == 1) {
                            throwDirection[i] = 1;
                        }
                        g.drawRegion(images[1], 61 + throwOffsetX[i] - 5, x + 6
                            + 17 + throwOffsetY[i] / 10 + -throwY[idx] * 15 / 10 - 5,
                            26, 45, 25, 25);
                    }
                }
            }
	}

	// デバッグＯＮ表示
	if ((debugFlags[0] > 0 || testMode == 1 || traceMode == 1) && debugHidden == 0) {
	    g.setColor(255, 0, 0);
	    g.drawText("除错模式 Ver." + versionInfo[2], 8, 14);
	    g.drawTextAnchored("通过[*]表示OFF", 232, 14, 1);
	    g.drawTextAnchored(debugFlags[0] + " " + testMode + " " + traceMode, 232, 28, 1);
	}
	g.clearClip();

	switch (mode) {
	case 0:
	    if (GameData.mode == 0) {
		if (idleCounter < 260) {
		    // 通常処理
		    String[] str = new String[] { "开始", "高分数" };
		    for (int i = 0; i < 2; i++) {
			g.drawRegion(images[1], 150, 170 + (i * 32), 0, 23, 89, 22);
			if (menuIndex == i) {
			    // 選択反転
			    g.drawRegion(images[1], 150, 170 + (i * 32), 0, 0, 89, 22);

			    g.setClip(154, 170 + (i * 32) + 1, 82, 20);
			    g.drawRegion(images[1], 150 - frameCounter % 12, 170 + (i * 32) + 1, 16, 1,
					    60, 20);
			    g.drawRegion(images[1], 150 - frameCounter % 12 + 60, 170 + (i * 32) + 1, 16,
					    1, 60, 20);
			    g.clearClip();
			    g.setColor(0, 0x06, 0x36);
			    g.drawTextAnchored(str[i], 194, 170 + (i * 32) + 12, 0xffff_ffff);
			    g.drawRegion(images[1], 143, 170 + (i * 32) + 4, 16 * (frameCounter / 2 % 2)
					    + 91, 1, 15, 15);

			} else {
			    g.setColor(0xff, 0xf9, 0xc9);
			    g.drawTextAnchored(str[i], 194, 170 + (i * 32) + 12, 0xffff_ffff);
			}
			SpriteDrawer.addTouchArea(g, 0, 150, 170 + (i * 32), 89, 22, 0x30000 | i,
					TouchConfig.create().withPadding(10, 10, 5, 5));
		    }
		} else {
		    SpriteDrawer.acceptAnyTouch();
		}
	    }
	    break;
	case 1:
	    break;
	case 2:
	    drawPhase = 3400;
	    // 載入下面
	    g.setOrigin((display.getWidth() - 240) / 2, (display.getHeight() - 240) / 2);
	    drawTitleBar(g, 0xc6, 0x92, 0, Lang.translate("记录槽") + (Lang.isCjk() ? ""
				    : " ") + (slotIndex + 1) + "/2");
	    if (canSwitchSlot()) {
		// 左右の矢印
		SpriteDrawer.drawArrow(g, 34 - animTick % 20 / 5, 54, saveData.comArchive.sprites[0], 3,
				    16);
		SpriteDrawer.drawArrow(g, (animTick % 20 / 5) + 203, 54, saveData.comArchive.sprites[0], 1,
				    18);
	    }

	    drawPhase = 3410;
	    g.setColor(60, 100, 200);
	    if (modeIndex == 0)
		g.drawTextAnchored("从中断数据再次开始", 120, 69, 2);
	    else
		g.drawTextAnchored("读取存档", 120, 69, 2);

	    drawPhase = 3420;
	    int drawY = 84;
	    for (int i = 0; i < 2; i++) {
		drawPhase = 3430;
		drawPanel(g, 29, drawY, 210, drawY + 41);

		// values[8 + slot] holds interrupt data and values[6 + slot] holds the save. -1 means
		// empty. Only slots 0 and 1 exist.
		int continueMissionID = saveData.systemData.values[(i == 0 ? 8
			: 6) + slotIndex];
		if (continueMissionID == -1 && i == 0) {
		    saveData.comArchive.drawIcon(g, 29 + 10, drawY + 15, 4, 1);
		    g.setColorValue(Graphics.rgb(30, 30, 30));
		    g.drawTextAnchored("没有中断数据", 120 + 6, drawY + 15, 2);
		    g.setBlend(1, 128);
		    g.setColor(0, 0, 0);
		    // The empty interrupt row is dimmed at half alpha and gets no touch rect, so it cannot
		    // be tapped.
		    g.fillRect(29, drawY, 181, 41);
		    g.resetBlend();

		    if (modeIndex == i && GameEngine.isCurrentScene(this)) {
			saveData.comArchive.sprites[1].draw(g, 177, drawY + 21,
						   saveData.comArchive.frame);
		    }

		} else if (continueMissionID == -1 && i == 1) {
		    if (modeIndex == i) {
			g.setColorValue(Graphics.rgb(200, 200, 255));
			g.fillRect(29 + 56, drawY + 15 - 1, 82, 14);
		    }
		    // The id 0x20000 | row reaches setTouchValue, which sets modeIndex to the row while
		    // mode is 2.
		    SpriteDrawer.addTouchRect(g, 3, 0, drawY - 5, 240, 51, 0
			    | (1 << 17) | i);
		    saveData.comArchive.drawIcon(g, 29 + 10, drawY + 15, 4, 0);

		    g.setColorValue(Graphics.rgb(30, 30, 30));
		    g.drawTextAnchored("空槽", 120 + 6, drawY + 15, 2);

		    if (modeIndex == i && GameEngine
			    .isCurrentScene(this)) {
			saveData.comArchive.sprites[1].draw(g, 177, drawY + 21,
						   saveData.comArchive.frame);
		    }
		} else {
		    if (modeIndex == i) {
			g.setColorValue(Graphics.rgb(200, 200, 255));
			g.fillRect(29 + (44 - (Lang.isCjk() ? 0 : 6)),
				drawY + 7 - 1, 106 + (Lang.isCjk() ? 0 : 18), 14);
		    }
		    SpriteDrawer.addTouchRect(g, 3, 0, drawY - 5, 240, 51, 0
			    | (1 << 17) | i);
		    saveData.comArchive.drawIcon(g, 29 + 10, drawY + 6, 4, i == 0 ? 1
			    : 0);

		    g.setColorValue(Graphics.rgb(30, 30, 30));
		    g.drawStyledText(FontStyle.parse("11,,+1"),
			    saveData.systemData.texts[(i == 0 ? 6 : 2) + slotIndex],
			    120 + 6, drawY + 7, 2);

		    // The raw value packs three fields as decimal digits, e.g. 30412 gives 3, 4 and 12.
		    // The minus one here and plus one below cancel, so the raw digits are shown.
		    int year = (continueMissionID / 10000) - 1;
		    int month = (continueMissionID % 10000) / 100 - 1;
		    int day = (continueMissionID % 100) - 1;
		    // 時間の書き方は適宜変更して下さい。
		    g.setColorValue(Graphics.rgb(30, 30, 30));
		    g.drawStyledLine(FontStyle.parse("10,,+2"), formatText("<0>年<1>月<2>周",
			    Strings.padLeft(year + 1 + "", 2, ' ') + "\t" +
					Strings.padLeft(month + 1 + "", 2, ' ') + "\t" +
					(day + 1)), drawY + 24);
		    // parseLong throws if this text is not a plain number.
		    g.drawTextAnchored(formatMoney(Long.parseLong(saveData.systemData.texts[(i == 0 ? 8 : 4) + slotIndex])), 120 + 67 + 14, drawY + 24, 4);

		    if (modeIndex == i && GameEngine
			    .isCurrentScene(this)) {
			Image st = saveData.comArchive.sprites[1];
			st.draw(g, 187 + (Lang.isCjk() ? 0 : 12),
				  drawY + 12, saveData.comArchive.frame);
		    }
		}
		drawY += 47;
	    }

	    drawPhase = 3500;
	    g.setColorValue(Graphics.rgb(125, 158, 116));
	    g.drawTextAnchored("请选择数据", 120, drawY - 2, 2);
	    break;
	}

    }

    // === 初始化 ===
    @Override
    public final boolean onEnter() throws IOException {
	drawPhase = 1000;
	super.onEnter();
	saveData = GameEngine.getInstance();
	keys = KeyInput.getInstance();
	messageBox = GameLoop.getInstance();
	keys.reset();

	title = "测试";
	setMode(0);
	slideX = -120;
	slideLimit = 220;
	cursor = 0;

	slotIndex = 0;

	// The stored slot replaces the reset above. It must be 0 or 1 because it offsets the two-slot
	// arrays.
	slotIndex = saveData.systemData.values[10];

	modeIndex = 1;
	GameData.mode = 0;
	transitionWait = 10;

	SoundPlayer player = SoundPlayer.getInstance();
	// A level of 5 gives volume 255, and level 0 also mutes the channel.
	player.setVolume(0, saveData.systemData.values[2] * 51);
	player.setMuted(0, (saveData.systemData.values[2] == 0) ? true : false);
	player.setVolume(1, saveData.systemData.values[3] * 51);
	player.setMuted(1, (saveData.systemData.values[3] == 0) ? true : false);
	saveData.playSound(loadSlot);

	tick = 0;
	RenderOptions.getInstance().setFiltering(!(device.getPixelWidth() * device.getPixelHeight() <= 409920));
	return true;
    }

    private void loadSave() {
	int continueMissionId = saveData.systemData.values[(modeIndex == 0 ? 8
		: 6)
		+ slotIndex];
	if (continueMissionId != -1) {
	    try {
		setSoftKeys("", "");
		redraw();
		saveData.openSave(slotIndex, modeIndex == 0);
		// These two values are read before resetGame(0) and written back after it, so the loaded
		// position survives the reset.
		int homeMissionId = currentMission;
		int saveSlot = currentSlot;
		resetGame(0);
		currentMission = homeMissionId;
		currentSlot = saveSlot;
		loadState = 1;
		setupScene(0, -1);
		initScene();
		GameData.mode = 0;
		transitionWait = 0;
		messageBox.startGame(saveData.mapScreen);
		System.gc();
	    } catch (Exception e) {
		Session.initialize();
		messageBox.showMessage((GameScreen.create("读取失败了")));
	    }
	} else {
	    messageBox.showMessage(
		GameScreen.create("没有存档")
	    );
	}
    }

    // === 触碰 ===
    @Override
    public final int getValue(int a1, int a2) {
	System.out.println("getTouchValue(" + a1 + "," + a2 + ")");
	// Only the top 16 bits pick the target. The low bits are dropped, even for super.
	int arg = a1 & 0xffff0000;
	switch (arg) {
	case 0x00020000:
	    if (mode == 2) {
		return modeIndex;
	    } else if (mode == 1) {
		return menuSlot;
	    }
	    break;
	case 0x00030000:
	    return menuIndex;
	case 0x00110000:
	    return -1;
	}
	return super.getValue(arg, a2);
    }
    /**
    * Sets the mode to the indicated mode and updates the soft key
    * labels from the mode table.
    */
    private void setMode(int modeValue) {
	int[] entry = modeTable[modeValue];
	if(entry != null)
	    setSoftKeyLabels(GameEngine.buttonLabels[entry[0]],
	       GameEngine.buttonLabels[entry[1]]);

	mode = modeValue;
    }

    @Override
    public final void handleInput(int a1, int a2) {
	int arg = a1 & 0xffff0000;
	switch (arg) {
	case 0x00020000:
	    if (mode == 2) {
		modeIndex = a2;
	    } else if (mode == 1) {
		menuSlot = a2;
	    }
	    break;
	case 0x00030000:
	    menuIndex = a2;
	    break;
	case 0x00110000:
	    tapped = 1;
	    break;
	default:
	    super.handleInput(arg, a2);
	    break;
	}

    }

    // === 更新 ===
    @Override
    public final boolean update() throws IOException, InterruptedException {
	boolean result = false;
	super.update();
	int keyBit = 6;
	inputFlags[keyBit] = 0;
	if (tapped == 1) {
	    tapped = 0;
	    inputFlags[keyBit] = 1;
	}

	if (GameData.mode == 0) {
	    idleCounter++;
	    frameCounter++;
	    // パカーン更新
	    if (throwHeld == 0) {
		// If there is no tap by frame 100, one throw starts by itself. The flag is cleared so the
		// hold is released on this same frame.
		if (firstThrowDone == 0 && frameCounter == 100) {
		    inputFlags[keyBit] = 1;
		}
		if (inputFlags[keyBit] == 1) {
		    throwHeld = 1;
		    if (firstThrowDone == 0) {
			firstThrowDone = 1;
			inputFlags[keyBit] = 0;
		    }
		    boolean set = false;
		    for (int i = 0; i < throwStates.length; i++) {
			// A tap throws every waiting sprite in states 1 to 10. Only when none is waiting does
			// it start a new one, in the first free slot. With no free slot the tap does nothing
			// more.
			if (throwStates[i] > 0 && throwStates[i] <= 10) {
			    throwStarted = 1;
			    throwStates[i] = 48;
			    // Bounce is 1 only when random(10) returns 9 or more. Only a bouncing sprite turns
			    // back after leaving the left edge.
			    throwBounce[i] = random(10) / 9;
			    throwVelocity[i] = 0 - random(5);
			    throwOffsetY[i] = (int) 0;
			    throwDirection[i] = (int) 0;
			    throwOffsetX[i] = (int) 0;
			    set = true;
			}
		    }
		    if (!set) {
			int slot = -1;
			for (int i = 0; i < throwStates.length; i++) {
			    if (throwStates[i] == 0) {
				slot = i;
				break;
			    }
			}
			if (slot >= 0) {
			    idleCounter = 0;
			    throwStates[slot] = 1;
			}
		    }
		}
	    }
	    // A tap raises the input flag for a single update, so the hold ends on the next frame and
	    // a sprite still in state 1 moves to state 2.
	    if (throwHeld == 1 && inputFlags[keyBit] == 0) {
		// 再移動
		for (int i = 0; i < throwStates.length; i++) {
		    if (throwStates[i] == 1) {
			throwStates[i] = 2;
		    }
		}
		throwHeld = 0;
	    }
	}
	for (int i = 0; i < throwStates.length; i++) {
	    // States 1 to 9 count up and stop at 10 until a tap throws them. Throw states 48 to 200
	    // count up, and then the slot is freed, which takes 153 frames.
	    if (throwStates[i] > 0 && (throwStates[i] < 10 || throwStates[i] > 40)) {
		throwStates[i] = throwStates[i] + 1;
		if (throwStates[i] > 200) {
		    throwStates[i] = 0;
		}
	    }
	}

	switch (mode) {
	    case 0:{
		if (GameData.mode == 0) {
		    if (keys.isTriggered(1 << 21)) {
			KeyInput.dispatch(Events.MENU);
		    }
		    if (idleCounter < 270) {
			if (keys.isRepeated(1 << 17)) {
			    menuIndex -= 1;
			}
			if (keys.isRepeated(1 << 19)) {
			    menuIndex += 1;
			}
			if (keys.isTriggered(1 << 20)) {
			    if (menuIndex == 0) {
				setMode(2);
			    } else if (menuIndex == 3) {
				loadSave();
			    } else if (menuIndex == 1) {
				Session.initGameData();
				GameData.mode = 91;
				subMenuIndex = 0;
				menuIndex = 0;
			    }
			}
			if (keys.isHeld(1 << 17)) {
			    idleCounter = 0;
			}
			if (keys.isHeld(1 << 19)) {
			    idleCounter = 0;
			}
			if (keys.isHeld(1 << 20)) {
			    idleCounter = 0;
			}
			// The menu cursor wraps between its two entries.
			if (menuIndex < 0) {
			    menuIndex = 1;
			}
			if (menuIndex > 1) {
			    menuIndex = 0;
			}
			holdCounter = 0;
		    } else {
			if (keys.isRepeated(1 << 17)) {
			    idleCounter = 0;
			}
			if (keys.isRepeated(1 << 19)) {
			    idleCounter = 0;
			}
			if (keys.isRepeated(1 << 20)) {
			    idleCounter = 0;
			}
		    }
		}
	    }
		    break;
	    case 1:
		break;

	    case 2:{
		drawPhase = 4400;
		saveData.comArchive.update();
		if (keys.isRepeated(1 << 16)) {
		    // 前
		    slotIndex = (slotIndex - 1 + 2) % 2;
		}
		if (keys.isRepeated(1 << 18)) {
		    // 次
		    slotIndex = (slotIndex + 1 + 2) % 2;
		}
		if (keys.isRepeated(1 << 17)) {
		    // カーソル上
		    modeIndex = (modeIndex - 1 + 2) % 2;
		}
		if (keys.isRepeated(1 << 19)) {
		    // カーソル下
		    modeIndex = (modeIndex + 1 + 2) % 2;
		}
		// The interrupt row is skipped when this slot has no interrupt data, so the cursor stays
		// on the save row.
		if (modeIndex == 0
			&& saveData.systemData.values[slotIndex + 8] == -1)
		    modeIndex = 1; // 有効きせき無ければスキップ
		drawPhase = 4450;
		// The dialog's answer is read on the first update after it closes. 0 loads, 1 starts a new
		// game in this slot, and 2 clears the entry. The frame then ends.
		if (pendingAction != null) {
		    System.out
			    .println("对白处理 " + pendingAction.selection);
		    if (pendingAction.selection == 0) {
			loadSave();
		    } else if (pendingAction.selection == 1) {
			GameEngine.saveSlot = slotIndex;
			gameStep = 0;
			Session.initGameData();
			GameData.mode = 24;
			subMenuIndex = 0;
			menuIndex = 0;
		    } else if (pendingAction.selection == 2) {
			saveData.systemData.values[(modeIndex == 0 ? 8
				: 6) + slotIndex] = -1;
			try {
			    // If writing system data fails, a message says so; the entry stays cleared
			    // in memory.
			    saveData.saveSystem();
			} catch (Exception e) {
			    messageBox.showMessage(GameScreen.create("记录失败了"));
			}
		    }
		    pendingAction = null;
		    return result;
		}
		drawPhase = 4500;
		if (keys.isTriggered(1 << 20)) {
		    int continueMissionID = saveData.systemData.values[(modeIndex == 0 ? 8
			    : 6)
			    + slotIndex];
		    if (continueMissionID != -1) {
			// ダイアログ表示
			if (modeIndex == 0) {
			    loadSave();
			    return true;
			}
			pendingAction = new GameScreen(
				97 + modeIndex * 47, (byte) 0);
			pendingAction.countdown = slotIndex;
			return pushScreen(pendingAction);

		    } else {
			GameEngine.saveSlot = slotIndex;
			gameStep = 0;
			Session.initGameData();
			GameData.mode = 24;
			subMenuIndex = 0;
			menuIndex = 0;
			return result;
		    }
		}
		if ( GameEngine.isBackPressed()) {
		    setMode(0);
		}
		drawPhase = 4800;
	    }
		    break;
	}

	// On any transition a new GameScreen(9) is pushed on every update.
	if (GameData.mode != 0) {
	    messageTop = " ";
	    messageBottom = " ";
	    result =pushScreen( new GameScreen(9) );
	} else {
	    result = true;
	}
	return result;
    }

    // === 終了処理 ===
    @Override
    public final boolean isFinished() {
	return super.isFinished();
    }

    @Override
    public final boolean onExit() {
	super.onExit();

	if (dialog != null) {
	    dialog.dispose();
	}
	dialog = null;
	return true;
    }

    @Override
    public final String toString() {
	return "TitleForm:" + mode;
    }
}
