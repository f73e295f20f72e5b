package app.studio;

import android.graphics.Bitmap;

import data.GameData;
import ralrarex.android.input.Feedback;
import ralrarex.android.math.geom.Vector2;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.ScreenLayer;
import widget.SpriteDrawer;

// Draws one frame of the studio screen: rebuilds the back buffers when the screen size
// changes, then paints the map objects, the top bar, the preview and award screens,
// the news ticker and the bottom info panel.
public final class Session extends BaseScreen {

	static GameData sharedData;

	public static int drawStep = 0;

	/**
	 * Starts at 240 and is replaced whenever the back buffers are rebuilt.
	 */
	public static int VIEW_W = 240;
	public static int VIEW_H = 240;

	public boolean enabled;

	public int animFrame;

	public int baseX;

	public int baseY;

	public int targetX;

	public boolean zoom;

	/** 游戏画面贴图 **/
	private Image imgGameScreen;

	private Graphics screenGraphics;

	private int lastGameWidth;

	private int lastGameHeight;

	public SpriteDrawer spriteDrawer;

	public int targetY;

	int[][] grid;

	public int mode;

	protected Vector2 mouseP;

	public int cursor;

	int markerX;

	int markerY;

	int markerState;

	ScreenLayer screenLayer;

	private void drawFrame(Graphics g) {
		int[] statusValues = GameData.getInstance().status.values;
		// Back buffers are 100/60 of the engine size, using integer division. For example 240x240
		// gives 400x400 and 480x320 gives 800x533. The finished buffer is scaled down into the
		// view at the blit in the finally block.
		int width = engine.getWidth() * 100 / 60 + 0;
		int height = engine.getHeight() * 100 / 60 + 0;
		// rebuild the back buffers when the screen size changes
		if (imgGameScreen == null || imgGameScreen.getWidth() != width || imgGameScreen.getHeight() != height) {
			System.out.println("\u5927\u5c0f\u53d8\u66f4\u5f00\u59cb " + Session.cursorX + "," + cursorY + " " + scrollX + "," + scrollY);
			beginResize();
			// drawStep is set to increasing markers at each stage of the rebuild, so its last
			// value shows how far the rebuild got.
			drawStep = 5025;
			if (imgGameScreen != null) {
				drawStep = 5030;
				getGameWidth();
				getGameHeight();
				if (width > imgGameScreen.getWidth()) {
					drawStep = 5040;
					getGameWidth();
					getGameHeight();
				} else {
					drawStep = 5060;
					getGameWidth();
					getGameHeight();
				}
			}
			endResize();
			drawStep = 5080;
			// Only a previous buffer is disposed; on the first frame imgGameScreen is still null.
			// Each Graphics is disposed along with its image.
			if (imgGameScreen != null) {
				System.out.println("_draw _ dispose");
				this.screenGraphics.dispose();
				imgGameScreen.dispose();
				backImage.dispose();
				backGraphics.dispose();
			}
			drawStep = 5100;
			if (sharedData.options.values[3] == 1) {
				drawStep = 5120;
				// RGB_565 is a 16-bit format with no alpha. Clearing to black leaves any area the
				// map does not cover black.
				imgGameScreen = Image.create(width, height, false, Bitmap.Config.RGB_565);
				this.screenGraphics = imgGameScreen.getGraphics();
				this.screenGraphics.setColor(0, 0, 0);
				this.screenGraphics.fillRect(0.0F, 0.0F, width, height);
				backGraphics = (backImage = Image.create(width, height, false, Bitmap.Config.RGB_565)).getGraphics();
				drawStep = 5150;
			} else {
				drawStep = 5200;
				imgGameScreen = Image.create(width, height, false, Bitmap.Config.RGB_565);
				this.screenGraphics = imgGameScreen.getGraphics();
				this.screenGraphics.setColor(0, 0, 0);
				this.screenGraphics.fillRect(0.0F, 0.0F, width, height);
				backGraphics = (backImage = Image.create(width, height, false, Bitmap.Config.RGB_565)).getGraphics();
				drawStep = 5250;
			}
			// The view is the full engine width and the height minus the 24-pixel top bar. For
			// example, 240x240 gives 240x216.
			Session.VIEW_W = engine.getWidth() + 0;
			Session.VIEW_H = engine.getHeight() - 24;
			System.out.println("\u753b\u9762\u5927\u5c0f\u53d8\u66f4\u4e86");
			System.out.println("getGameWidth()\t" + getGameWidth() + "," + getGameHeight());
			System.out.println("imgGameScreen_\t" + imgGameScreen.getWidth() + "," + imgGameScreen.getHeight());
			System.out.println("VIEW_W\t\t\t" + Session.VIEW_W + "," + Session.VIEW_H);
			drawStep = 5300;
			lastGameWidth = getGameWidth();
			lastGameHeight = getGameHeight();
			drawStep = 5350;
			System.out.println("\u518d\u63cf\u753b");
			// Setting lastMenuMode to -1 makes the full-redraw test below pass and clears
			// hudCache, so the new buffers are painted on this same frame.
			lastMenuMode = -1;
			redraw();
		}
		gameWidth = getGameWidth();
		gameHeight = getGameHeight();
		// While button 17 is held, its area spans -1000 to 1000 on both axes, so the pointer stays
		// inside it anywhere on screen.
		if (engine.isHeld(17)) {
			SpriteDrawer.addButton(g, 17, -1000, -1000, 2000, 2000, 0, Feedback.defaults().withCode(40));
		} else {
			SpriteDrawer.addButton(g, 17, 0, 24, Session.VIEW_W, Session.VIEW_H + 23, 0, Feedback.defaults());
		}
		if (viewMode == 0) {
			SpriteDrawer.addButton(g, 4, 0, -200, Session.VIEW_W, 247, 22, Feedback.ofCode(32));
		}
		Font font = g.getFont();
		int viewW = Session.VIEW_W;
		int viewH = Session.VIEW_H;
		if (lastViewMode != viewMode) {
			lastMenuMode = -1;
		}
		// drawOrder must hold each object index exactly once for the sort and draw loops.
		// Resetting it to 0..objectCount-1 restores that before refreshObjects runs.
		if (resetOrder != 0) {
			for (int i = 0; i < objectCount; i++) {
				drawOrder[i] = (short) i;
			}
			refreshObjects();
			resetOrder = 0;
		}
		int fullRedraw;
		Graphics canvas;
		// The map is repainted only in view modes 0 and 2. Menu modes 0, 2, 5, 7, 9 and 50 repaint
		// it every frame; any other menu mode repaints it only on the frame that mode is entered.
		if ((viewMode == 0 || viewMode == 2)
				&& (menuMode == 0 || lastMenuMode != menuMode || menuMode == 2 || menuMode == 5 || menuMode == 7 || menuMode == 9 || menuMode == 50)) {
			fullRedraw = 1;
			Graphics screen = g;
			try {
				g = screenLayer.begin(g);
				screen = this.screenGraphics;
				screen.drawImage(mapImages[0], -scrollX - 25, -scrollY + 0, 0, 0, 430, 370);
				if (officeRank == 2) {
					// Months run 1 to 12, and each month is 4 counts. dateCounter 13 gives month
					// 4.
					if (dateCounter / 4 % 12 + 1 == 4) {
						screen.drawImage(decorImage, -scrollX + 44, -scrollY + 272, 0, 0, 13, 25);
					}
					if (dateCounter / 4 % 12 + 1 == 12) {
						screen.drawImage(decorImage, -scrollX + 345, -scrollY + 291, 14, 0, 12, 26);
					}
					if (decorOffsets[0] > 0) {
						screen.drawImage(decorImage, -scrollX + 56 + 0, -scrollY + 250 + decorOffsets[0], 68, 0, 40, 36);
						// Two frames alternate every 20 ticks, reading from source x 108 or 134.
						screen.drawImage(decorImage, -scrollX + 56 + 16, -scrollY + 250 + decorOffsets[0], tick / 20 % 2 * 26 + 108, 0, 25, 25);
					}
					if (decorOffsets[1] > 0) {
						screen.drawImage(decorImage, -scrollX + 327 + 0, -scrollY + 260 + decorOffsets[1], 159, 0, 40, 36);
						screen.drawImage(decorImage, -scrollX + 327 - 1, -scrollY + 260 + decorOffsets[1], tick / 20 % 2 * 26 + 199, 0, 25, 25);
					}
					if (decorOffsets[2] > 0) {
						screen.drawImage(decorImage, -scrollX + 16 + 0, -scrollY + 24 + decorOffsets[2], 27, 0, 40, 36);
					}
				}
				// sort the objects by depth
				for (int i = 0; i < objectCount; i++) {
					// Stable insertion sort of drawOrder by objY plus objDepth, so objects lower
					// on the map are painted later and overlap those above. Equal keys keep their
					// previous order. Because drawOrder persists between frames and is usually
					// already sorted, this pass is close to linear.
					for (int j = i; j > 0 && objY[drawOrder[j]] + objDepth[drawOrder[j]] < objY[drawOrder[j - 1]] + objDepth[drawOrder[j - 1]]; j--) {
						short tmp = drawOrder[j - 1];
						drawOrder[j - 1] = drawOrder[j];
						drawOrder[j] = (short) tmp;
					}
				}
				short lastObj = -1;
				int order = 0;
				while (order < objectCount) {
					short obj = drawOrder[order];
					if (objActive[obj] == 1 && -scrollX + objX[obj] + objWidth[obj] >= 0 && -scrollX + objX[obj] < gameWidth
							&& -scrollY + objY[obj] - objElevation[obj] + objHeight[obj] > 0 && -scrollY + objY[obj] - objElevation[obj] < gameHeight
							&& objVisible[obj] == 1) {
						if (objType[obj] == 0) {
							if (staffHighlight[Session.objRef[obj]] > 0) {
								screen.drawImage(effectImages[1], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] - 21,
										tick / 3 % 3 * 26, 0, 26, 55);
							}
							drawCharacter(screen, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], charaPattern[staffChara[Session.objRef[obj]]],
									charaColor[staffChara[Session.objRef[obj]]], staffPose[Session.objRef[obj]]);
							if (staffState[Session.objRef[obj]] == 2) {}
						} else if (objType[obj] == 1) {
							screen.drawImage(furnitureImages[0], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
							screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 20, -scrollY + objY[obj] + objOffsetY[obj] + 22, 29, 1, 18,
									10);
							if (deskStaff[Session.objRef[obj]] >= 0) {
								int staff = deskStaff[Session.objRef[obj]];
								if (staffBubble[staff] > 0) {
									// Bubble values 1-3 use row 3, 4-6 use row 4, and 7 and above
									// use row 5. The source y is row*14+16, so row 3 reads from y
									// 58. Horizontal shift equals the bubble value; vertical shift
									// starts at 8, so a value of 10 moves the bubble down 1 pixel.
									int row = staffBubble[staff] < 4 ? 3 : staffBubble[staff] < 7 ? 4 : 5;
									int shiftX = staffBubble[staff];
									int shiftY = staffBubble[staff] >= 8 ? (staffBubble[staff] - 8) / 2 : 0;
									screen.drawImage(furnitureImages[5], shiftX + (-scrollX + objX[obj] + objOffsetX[obj] + 21),
											shiftY + (-scrollY + objY[obj] + objOffsetY[obj]) + 20, 1, row * 14 + 16, 30, 13);
									// Values 17 to 19 add a second bubble offset 3, 2 and 1 pixels
									// up and to the right.
									if (staffBubble[staff] == 17) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 3,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 3, 1, 16, 30, 13);
									}
									if (staffBubble[staff] == 18) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 2,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 2, 1, 16, 30, 13);
									}
									if (staffBubble[staff] == 19) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 1,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 1, 1, 16, 30, 13);
									}
								} else if (staffWorkTime[staff] > 0 || staffWorkTime[staff] == -1) {
									// The first two ranges require a non-negative value, so -1
									// falls into row 2. For example, 50 gives row 0, 250 gives row
									// 1, and 500 or -1 gives row 2.
									int row = staffWorkTime[staff] >= 0 && staffWorkTime[staff] < 100 ? 0
											: staffWorkTime[staff] >= 0 && staffWorkTime[staff] < 400 ? 1 : 2;
									screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21, -scrollY + objY[obj] + objOffsetY[obj] + 20, 1,
											row * 14 + 16, 30, 13);
								}
								if (staffAction[staff] == 3 && staffActionTimer[staff] > 0) {
									// Each step lasts 5 ticks and the cycle has 8 steps. Steps 0
									// to 6 show frames 0,1,2,1,2,1,2, and step 7 draws nothing.
									// For example, timer 36 gives (35/5)%8 = 7, which is blank.
									int step = (staffActionTimer[staff] - 1) / 5 % 8;
									int frame = -1;
									if (step == 0) {
										frame = 0;
									}
									if (step == 1) {
										frame = 1;
									}
									if (step == 2) {
										frame = 2;
									}
									if (step == 3) {
										frame = 1;
									}
									if (step == 4) {
										frame = 2;
									}
									if (step == 5) {
										frame = 1;
									}
									int shown;
									if (step == 6) {
										shown = 2;
									} else {
										shown = frame;
									}
									if (shown >= 0) {
										screen.drawImage(effectImages[9], -scrollX + objX[obj] + objOffsetX[obj] + 12, -scrollY + objY[obj] + objOffsetY[obj] + 11,
												shown * 30, 0, 30, 22);
									}
								}
								if (staffAction[staff] == 4 && staffActionTimer[staff] > 0) {
									// Five steps of 5 ticks each: steps 0 to 3 show frames 0 to 3,
									// and step 4 draws nothing.
									int step = (staffActionTimer[staff] - 1) / 5 % 5;
									int frame = -1;
									if (step == 0) {
										frame = 0;
									}
									if (step == 1) {
										frame = 1;
									}
									if (step == 2) {
										frame = 2;
									}
									int shown;
									if (step == 3) {
										shown = 3;
									} else {
										shown = frame;
									}
									if (shown >= 0) {
										screen.drawImage(effectImages[10], -scrollX + objX[obj] + objOffsetX[obj] + 14, -scrollY + objY[obj] + objOffsetY[obj] - 5,
												shown * 31, 0, 31, 43);
									}
								}
							}
						} else if (objType[obj] == 4) {
							screen.drawImage(furnitureImages[1], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
						} else if (objType[obj] == 5) {
							screen.drawImage(furnitureImages[3], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
						} else if (objType[obj] == 2) {
							// Three stack heights: 1 to 80, 81 to 160, and above 160. Each taller
							// sprite is lifted so that all bottoms land on the same line: -7+52,
							// -19+64 and -23+68 all equal 45.
							if (stackOwner[Session.objRef[obj]] >= 0 && stackAmount[Session.objRef[obj]] > 0) {
								if (stackAmount[Session.objRef[obj]] <= 80) {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 7, 0, 0, 92, 52);
								} else if (stackAmount[Session.objRef[obj]] <= 160) {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 19, 0, 53, 92,
											64);
								} else {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 23, 0, 117, 92,
											68);
								}
							} else {
								screen.drawImage(furnitureImages[7], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
										objWidth[obj], objHeight[obj]);
							}
						} else if (objType[obj] == 3) {
							screen.drawImage(furnitureImages[objImageIndex[obj]], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
							if (tick / 20 % 2 == 0) {
								screen.drawImage(furnitureImages[objImageIndex[obj]], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj],
										objSrcX[obj] + objWidth[obj], objSrcY[obj], objWidth[obj], objHeight[obj]);
							}
						} else if (objType[obj] == 6) {
							screen.drawImage(plantImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj], objWidth[obj],
									objHeight[obj]);
						}
					}
					order++;
					lastObj = obj;
				}
				short prevObj = lastObj;
				// staff actions and point popups above the heads
				for (int index = 0; index < objectCount; index++) {
					short obj = drawOrder[index];
					if (objActive[obj] == 1 && objVisible[obj] == 1 && -scrollX + objX[obj] + objWidth[obj] >= 0 && -scrollX + objX[obj] < gameWidth
							&& -scrollY + objY[obj] - objElevation[obj] + objHeight[obj] > 23 && -scrollY + objY[obj] - objElevation[obj] < gameHeight
							&& objType[obj] == 0) {
						if (staffActionTimer[Session.objRef[obj]] > 0) {
							// Each effect frame lasts two ticks, so timers 1 and 2 both give frame
							// 0.
							int frame = (staffActionTimer[Session.objRef[obj]] - 1) / 2;
							if (staffAction[Session.objRef[obj]] == 1) {
								if (frame == 0) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 1) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 3, -scrollY + objY[obj] + objOffsetY[obj] + 8, 25, 0,
											14, 15);
								}
								if (frame == 2) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 11, 39,
											0, 10, 7);
								}
								if (frame == 4 || frame == 9) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 20, 0,
											27, 18, 12);
								}
								if (frame == 5 || frame == 10) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 15, 18,
											27, 18, 10);
								}
								if (frame == 6 || frame == 11) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 1, -scrollY + objY[obj] + objOffsetY[obj] + 11, 36,
											27, 16, 6);
								}
								if (frame == 7 || frame == 12) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 5, -scrollY + objY[obj] + objOffsetY[obj] + 2, 39, 9,
											9, 2);
								}
								if (frame == 14) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 9, 25, 0,
											14, 15);
								}
								if (frame == 15) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 16) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
								}
								if (frame == 17) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
								if (frame == 18) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
							}
							// Action 2 uses the same frames as action 1 but repeats the 4-to-7
							// sequence three times instead of twice. Its closing frames therefore
							// run 19 to 23 instead of 14 to 18.
							if (staffAction[Session.objRef[obj]] == 2) {
								if (frame == 0) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 1) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 3, -scrollY + objY[obj] + objOffsetY[obj] + 8, 25, 0,
											14, 15);
								}
								if (frame == 2) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 11, 39,
											0, 10, 7);
								}
								if (frame == 4 || frame == 9 || frame == 14) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 20, 0,
											27, 18, 12);
								}
								if (frame == 5 || frame == 10 || frame == 15) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 15, 18,
											27, 18, 10);
								}
								if (frame == 6 || frame == 11 || frame == 16) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 1, -scrollY + objY[obj] + objOffsetY[obj] + 11, 36,
											27, 16, 6);
								}
								if (frame == 7 || frame == 12 || frame == 17) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 5, -scrollY + objY[obj] + objOffsetY[obj] + 2, 39, 9,
											9, 2);
								}
								if (frame == 19) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 9, 25, 0,
											14, 15);
								}
								if (frame == 20) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 21) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
								}
								if (frame == 22) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
								if (frame == 23) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
							}
						}
						// Popups stay hidden until popupDelay reaches 0.
						if (Session.popupTimer[Session.objRef[obj]] > 0 && popupDelay[Session.objRef[obj]] == 0) {
							int popX = -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) - 2 + 11;
							int popY = -scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) - 15;
							if (popupStyle[Session.objRef[obj]] <= 1) {
								// Index is popupTimer-1, clamped to 0..19. The lift climbs to 24,
								// then settles back to 18 and holds there.
								int[] rise = {0, 3, 6, 9, 12, 15, 18, 20, 21, 22, 23, 24, 24, 23, 23, 22, 21,
										20, 19, 18};
								int step = Session.popupTimer[Session.objRef[obj]] - 1;
								if (step < 0) {
									step = 0;
								}
								int clamped;
								if (step > rise.length - 1) {
									clamped = rise.length - 1;
								} else {
									clamped = step;
								}
								int lift = rise[clamped];
								int drawX;
								if (popupCount[Session.objRef[obj]] > 1) {
									drawX = popX - 5;
								} else {
									drawX = popX;
								}
								int[] timers = Session.popupTimer;
								int[] refs = Session.objRef;
								int growSrcY = 0;
								int growHeight = 0;
								int growOffset = 0;
								// The icon grows in stages: steps 1-2 show a 1-pixel slice, 3-4 a
								// 3-pixel slice, 5-7 an 11-pixel slice, and 8 onward the full 17
								// pixels. At step 0 the height is 0, so nothing is drawn.
								if (clamped / 1 == 1 || clamped / 1 == 2) {
									growSrcY = 32;
									growHeight = 1;
									growOffset = 10;
								}
								if (clamped / 1 == 3 || clamped / 1 == 4) {
									growSrcY = 28;
									growHeight = 3;
									growOffset = 10;
								}
								if (clamped / 1 == 5 || clamped / 1 == 6 || clamped / 1 == 7) {
									growSrcY = 17;
									growHeight = 11;
									growOffset = 4;
								}
								int iconOffset;
								int iconSrcY;
								int iconHeight;
								if (clamped / 1 >= 8) {
									iconOffset = 0;
									iconSrcY = 0;
									iconHeight = 17;
								} else {
									iconOffset = growOffset;
									iconSrcY = growSrcY;
									iconHeight = growHeight;
								}
								if (popupKind[Session.objRef[obj]] != 6) {
									if (popupKind[Session.objRef[obj]] == 5) {
										// Truncating division keeps burst/3 at 0 for timers 6 to
										// 10. The three burst frames cover timers 11-13, 14-16 and
										// 17-19.
										int burst = Session.popupTimer[Session.objRef[obj]] - 8;
										if (burst / 3 == 1) {
											screen.drawImage(Session.iconImage, drawX + 3 - 10, popY + 22 - lift - 10, 81, 114, 21, 21);
										}
										if (burst / 3 == 2) {
											screen.drawImage(Session.iconImage, drawX + 3 - 17, popY + 22 - lift - 17, 103, 107, 35, 35);
										}
										if (burst / 3 == 3) {
											screen.drawImage(Session.iconImage, drawX + 3 - 19 + 1, popY + 22 - lift - 18, 139, 107, 39,
													36);
										}
									}
									byte kind = popupKind[Session.objRef[obj]];
									byte shownKind = kind == 6 ? (byte) 4 : kind;
									screen.drawImage(pointImage, drawX - 9 + 2, popY + 14 + iconOffset - lift, shownKind * 21 + 0, iconSrcY, 21, iconHeight);
									if (popupCount[Session.objRef[obj]] > 1) {
										// The count glyph lags the icon by one tick and the value
										// lags by two. The glyph appears once its step reaches 2
										// and the value once its step reaches 4.
										int countStep = Session.popupTimer[Session.objRef[obj]] - 1;
										if (countStep < 0) {
											countStep = 0;
										}
										if (countStep > rise.length - 1) {
											countStep = rise.length - 1;
										}
										if (countStep >= 2) {
											int countLift = rise[countStep];
											if (popupKind[Session.objRef[obj]] == 4) {
												screen.drawImage(numberImages[0], drawX + 8, popY + 22 - countLift, 92, 20, 8, 10);
											} else {
												screen.drawImage(numberImages[0], drawX + 8, popY + 22 - countLift, 92, 0, 8, 10);
											}
										}
										int valueStep = Session.popupTimer[Session.objRef[obj]] - 2;
										if (valueStep < 0) {
											valueStep = 0;
										}
										if (valueStep > rise.length - 1) {
											valueStep = rise.length - 1;
										}
										if (valueStep >= 4) {
											int valueLift = rise[valueStep];
											if (popupKind[Session.objRef[obj]] == 4) {
												drawValue(screen, drawX + 8 + 9, popY + 22 - valueLift, popupCount[Session.objRef[obj]], 0, 0, 2);
											} else {
												drawValue(screen, drawX + 8 + 9, popY + 22 - valueLift, popupCount[Session.objRef[obj]], 0, 0, 0);
											}
										}
									}
								} else {
									// In this branch integer division truncates toward zero.
									// Timers 13 to 16 all give phase 0, and phase is negative only
									// for timers up to 12. Phases 1 to 5 each last two ticks, and
									// from phase 6 on no burst sprite is drawn.
									int phase = (Session.popupTimer[Session.objRef[obj]] - 15) / 2;
									// The rise grows 2 pixels per tick and is capped at 22 from
									// timer 6 onward.
									int raise = Session.popupTimer[Session.objRef[obj]] * 2 + 10;
									int raiseClamped;
									if (raise > 22) {
										raiseClamped = 22;
									} else {
										raiseClamped = raise;
									}
									// The bonus icon appears from phase 4 and climbs one pixel per
									// phase, up to 4 extra pixels.
									if (phase >= 4) {
										byte bonusKind = popupBonusKind[Session.objRef[obj]];
										if (bonusKind >= 0) {
											int extra = phase - 4;
											int extraClamped;
											if (extra > 4) {
												extraClamped = 4;
											} else {
												extraClamped = extra;
											}
											screen.drawImage(pointImage, drawX - 9 + 2, popY + 14 + 0 - raiseClamped - extraClamped, bonusKind * 21 + 0, iconSrcY,
													21, iconHeight);
											if (popupBonusCount[Session.objRef[obj]] > 1) {
												drawValue(screen, drawX + 8, popY + 22 - raiseClamped - extraClamped, popupBonusCount[Session.objRef[obj]], 2, 0, 0);
											}
										}
									}
									if (phase < 0) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 0, 34, 17, 17);
									}
									if (phase == 0) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 0, 34, 17, 17);
									}
									if (phase == 1) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 17, 34, 17, 17);
									}
									if (phase == 2) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 34, 34, 17, 17);
									}
									if (phase == 3) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 2, popY + 14 + 0 - raiseClamped, 51, 34, 23, 17);
									}
									if (phase == 4) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 9, popY + 14 + 0 - raiseClamped - 2, 0, 51, 35, 21);
									}
									if (phase == 5) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 12, popY + 14 + 0 - raiseClamped - 7, 35, 51, 41, 32);
									}
								}
							} else if (popupStyle[Session.objRef[obj]] == 2) {
								int[] rise = {0, 2, 4, 6, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
										22, 23, 24};
								int step = Session.popupTimer[Session.objRef[obj]] - 1;
								if (step < 0) {
									step = 0;
								}
								if (step > rise.length - 1) {
									step = rise.length - 1;
								}
								int lift = rise[step];
								int[] sway = {0, 1, 0, -1, 0};
								// The sway advances one step every 4 ticks through 0, 1, 0, -1 and
								// stays at 0 from timer 17.
								int swayStep = (Session.popupTimer[Session.objRef[obj]] - 1) / 4;
								if (swayStep < 0) {
									swayStep = 0;
								}
								if (swayStep > sway.length - 1) {
									swayStep = sway.length - 1;
								}
								int swayX = sway[swayStep];
								// The icon grows 2 pixels per tick and is capped at 17. For
								// example, timer 5 gives 6 pixels.
								int iconH = (Session.popupTimer[Session.objRef[obj]] - 2) * 2;
								if (iconH >= 17) {
									iconH = 17;
								}
								int[] bounce = {0, 1, 2, 3, 4, 5, 5, 5, 4, 3, 2, 1, 0};
								// The bounce starts at timer 125, runs 13 steps, and is back to 0
								// from timer 137.
								int bounceStep = Session.popupTimer[Session.objRef[obj]] - 125;
								if (bounceStep < 0) {
									bounceStep = 0;
								}
								if (bounceStep > bounce.length - 1) {
									bounceStep = bounce.length - 1;
								}
								int totalLift = lift + bounce[bounceStep];
								// The icon and value show for timers 5 to 132. The burst at 126 to
								// 139 overlaps their last frames.
								if (Session.popupTimer[Session.objRef[obj]] - 3 >= 2 && Session.popupTimer[Session.objRef[obj]] < 133) {
									int iconW = popupKind[Session.objRef[obj]] / 5 * 2 + 21;
									if (iconW > 21) {
										iconW = 21;
									}
									screen.drawImage(pointImage, popX - 10 + swayX - popupKind[Session.objRef[obj]] / 5, popY + 14 - totalLift,
											popupKind[Session.objRef[obj]] * 21 + 0, 0, iconW, iconH);
									if (popupKind[Session.objRef[obj]] == 4) {
										drawValue(screen, popX + 3 + swayX, popY + 22 - totalLift, popupCount[Session.objRef[obj]], 2, 0, 2);
									} else {
										drawValue(screen, popX + 3 + swayX, popY + 22 - totalLift, popupCount[Session.objRef[obj]], 2, 0, 0);
									}
								}
								if (Session.popupTimer[Session.objRef[obj]] >= 126 && Session.popupTimer[Session.objRef[obj]] < 140) {
									drawBurst(screen, popX - 2, popY - 2, Session.popupTimer[Session.objRef[obj]] - 126);
								}
							}
						}
					}
					prevObj = obj;
				}
				// effect icons and balloons
				for (int index = 0; index < objectCount; index++) {
					if (objActive[drawOrder[index]] == 1 && objVisible[drawOrder[index]] == 1) {
						if (effectTimer[drawOrder[index]][1] > 0 && effectTimer[drawOrder[index]][1] < effectDuration[drawOrder[index]][1]) {
							int effectX = -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) - 2 + 7;
							int effectY = -scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) - 10;
							if (effectCount[drawOrder[index]][1] == 1 && staffHighlight[Session.objRef[prevObj]] == 0) {
								int[] rise = {3, 6, 8, 10, 12, 14, 15, 16, 17, 18, 19, 20, 21, 21, 20};
								int[] lifts = new int[3];
								for (int j = 0; j < 3; j++) {
									int step = effectTimer[drawOrder[index]][1] - j * 1;
									if (step < 0) {
										step = 0;
									}
									if (step >= rise.length) {
										step = rise.length - 1;
									}
									lifts[j] = rise[step];
								}
								int iconX;
								if (effectCount[drawOrder[index]][1] > 1) {
									iconX = effectX - 10;
								} else {
									iconX = effectX;
								}
								Image icons = Session.iconImage;
								iconX -= 10;
								screen.drawImage(icons, iconX, effectY + 14 - lifts[0], effectIcon[drawOrder[index]][1] * 17, 17, 17, 17);
							} else if (effectCount[drawOrder[index]][1] > 1) {
								int shown = 0;
								for (int c = 0; c < effectCount[drawOrder[index]][1]; c++) {
									int[] rise = {3, 6, 8, 10, 12, 14, 15, 16, 17, 18, 19, 20, 21, 21, 20};
									byte[] lift = new byte[3];
									int step;
									// Multiple icons start staggered: 7 ticks apart for up to 3
									// icons, 4 apart for up to 8, and 2 apart for more. An icon
									// with a negative step is not drawn yet. shown counts the
									// icons whose step has passed 4. For example, count 3 at timer
									// 12 gives steps 12, 5 and -2, so shown is 2.
									if (effectCount[drawOrder[index]][1] <= 3) {
										step = effectTimer[drawOrder[index]][1] - c * 7;
									} else if (effectCount[drawOrder[index]][1] <= 8) {
										step = effectTimer[drawOrder[index]][1] - c * 4;
									} else {
										step = effectTimer[drawOrder[index]][1] - c * 2;
									}
									if (step > rise.length - 1) {
										step = rise.length - 1;
									}
									int next;
									if (step > 4) {
										shown++;
										next = shown;
									} else {
										next = shown;
									}
									if (step >= 0) {
										lift[0] = (byte) rise[step];
										screen.drawImage(Session.iconImage, effectX - 10, effectY + 14 - lift[0], effectIcon[drawOrder[index]][2] * 17 + 0, 17,
												17, 17);
									}
									shown = next;
								}
								if (shown > 0) {
									drawValue(screen, effectX + 9, effectY - 2, shown, 0, 0, 0);
								}
							}
						}
						if (effectTimer[drawOrder[index]][0] > 0) {
							short balloon = effectIcon[drawOrder[index]][0];
							if (balloon > 0) {
								drawBalloon(screen, -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) + 0,
										-scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) + 8 - 27, balloon);
							}
						}
					}
				}
				// The selection marker shows only on the base menu with no dialog open. Staff get
				// a fixed marker; other objects hop up to 5 pixels over a 14-tick cycle.
				if (menuMode == 0 && dialogState == 0 && cursorTimer > 0) {
					if (selectedObject >= 0) {
						if (objType[selectedObject] == 0) {
							screen.drawImage(uiImage, -scrollX + objX[selectedObject] + objWidth[selectedObject] / 2 - 5, -scrollY + objY[selectedObject] - 18, 122, 0, 10, 16);
						} else {
							int[] hop = {0, 1, 2, 3, 4, 4, 5, 5, 5, 4, 4, 3, 2, 1};
							screen.drawImage(uiImage, -scrollX + objX[selectedObject] + objWidth[selectedObject] / 2 - 5 + 2,
									-scrollY + objY[selectedObject] - 18 - hop[tick % hop.length], 122, 0, 10, 16);
						}
					}
					screen.drawImage(uiImage, -scrollX + Session.cursorX, -scrollY + cursorY, 0, 8, 12, 20);
				}
			} finally {
				// These calls are in finally so the layer is always ended and the buffer is always
				// copied, even when drawing throws. The getGameWidth by getGameHeight source area
				// is scaled into VIEW_W by VIEW_H, starting below the 24-pixel top bar.
				screenLayer.end(screen);
				g.setClip(0.0F, 24.0F, engine.getWidth(), engine.getHeight() - 24);
				g.drawImage(imgGameScreen, 0.0F, 24.0F, Session.VIEW_W, Session.VIEW_H, 0, 0, getGameWidth(), getGameHeight());
				g.resetClip();
			}
			// top bar
			if (lastMenuMode != menuMode) {
				for (int i = 0; i < hudCache.length; i++) {
					hudCache[i] = -999999;
				}
			}
			g.drawImage(panelImages[0], 0.0F, 0.0F, 0, 0, 130, 24);
			// From year 10, and again from year 100, a 58-pixel slice is redrawn further right to
			// widen the date plate.
			if (dateCounter / 48 + 1 >= 10) {
				g.drawImage(panelImages[0], 68.0F, 0.0F, 58, 0, 58, 24);
			}
			if (dateCounter / 48 + 1 >= 100) {
				g.drawImage(panelImages[0], 78.0F, 0.0F, 58, 0, 58, 24);
			}
			g.drawImage(uiImage, 1.0F, 3.0F, gameSpeed * 18 + 145, 0, 18, 18);
			g.drawImage(panelImages[0], Session.VIEW_W - 54, 24.0F, 160, 120, 54, 22);
			// Digit lifts are staggered: hundreds use fanBounce-2, tens fanBounce-1, ones
			// fanBounce. The ones digit leads the wave. A step past the table end clamps to its
			// last entry, 0.
			int[] bounce = {0, 1, 2, 3, 3, 2, 1, 0};
			int hundredsLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce - 2;
				if (step < 0) {
					step = 0;
				}
				hundredsLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			if (popularity >= 100) {
				// Digit positions are anchored to the right edge. At width 240 the hundreds, tens
				// and ones sit at x 216, 224 and 232. Only the lowest three digits appear, so 1234
				// shows as 234.
				drawNumber(g, Session.VIEW_W - 240 + 232 - 16, 30 - hundredsLift, popularity / 100 % 10, 0, 1);
			}
			int tensLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce - 1;
				if (step < 0) {
					step = 0;
				}
				tensLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			if (popularity >= 10) {
				drawNumber(g, Session.VIEW_W - 240 + 232 - 8, 30 - tensLift, popularity / 10 % 10, 0, 1);
			}
			int onesLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce + 0;
				if (step < 0) {
					step = 0;
				}
				onesLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			drawNumber(g, Session.VIEW_W - 240 + 232, 30 - onesLift, popularity % 10, 0, 1);
			// Money is repainted only when it changes, or on every frame of view mode 2.
			if (hudCache[0] != money || viewMode == 2) {
				hudCache[0] = money;
				g.setOrigin(0, 0);
				g.drawImage(panelImages[0], 130.0F, 0.0F, Session.VIEW_W - 130, 24.0F, 130, 0, 110, 24);
				if (viewMode == 0) {
					String text = formatNumber((long) money) + "\u4e07\u65e5\u5143";
					int right = Session.VIEW_W - 12;
					// outlined text
					g.setColor(0, 85, 172);
					g.drawString(text, right + 1, 6.0F, 4);
					g.drawString(text, right - 1, 6.0F, 4);
					g.drawString(text, right + 0, 5.0F, 4);
					g.drawString(text, right + 0, 7.0F, 4);
					g.drawString(text, right + 1, 5.0F, 4);
					g.drawString(text, right + 1, 7.0F, 4);
					g.drawString(text, right - 1, 7.0F, 4);
					g.drawString(text, right - 1, 5.0F, 4);
					g.setColor(255, 255, 255);
					g.drawString(text, right + 0, 6.0F, 4);
				}
			}
			// date: year, month, week
			int dateX = 27;
			// 48 counts make a year, 4 a month, 1 a week. For example, dateCounter 53 gives year
			// 2, month 2, week 2.
			int year = dateCounter / 48 + 1;
			// Each digit is 8 pixels wide, and leading digits are drawn only when the year needs
			// them.
			if (year >= 1000) {
				g.drawImage(numberImages[1], 27.0F, 6.0F, year / 1000 % 10 * 8, 0, 8, 12);
				dateX = 35;
			}
			if (year >= 100) {
				g.drawImage(numberImages[1], dateX, 6.0F, year / 100 % 10 * 8, 0, 8, 12);
				dateX += 8;
			}
			if (year >= 10) {
				g.drawImage(numberImages[1], dateX, 6.0F, year / 10 % 10 * 8, 0, 8, 12);
				dateX += 8;
			}
			g.drawImage(numberImages[1], dateX, 6.0F, year % 10 * 8, 0, 8, 12);
			dateX += 8;
			g.drawImage(numberImages[1], dateX + 1, 6.0F, 80, 0, 11, 12);
			int monthX = dateX + 14;
			int month = dateCounter / 4 % 12 + 1;
			if (month >= 10) {
				g.drawImage(numberImages[1], monthX, 6.0F, month / 10 % 10 * 8, 0, 8, 12);
				monthX += 8;
			}
			g.drawImage(numberImages[1], monthX, 6.0F, month % 10 * 8, 0, 8, 12);
			monthX += 8;
			g.drawImage(numberImages[1], monthX + 1, 6.0F, 92, 0, 11, 12);
			int weekX = monthX + 14;
			int week = dateCounter % 4 + 1;
			g.drawImage(numberImages[1], weekX, 6.0F, week % 10 * 8, 0, 8, 12);
			int markX = weekX + 8;
			g.drawImage(numberImages[1], markX + 1, 6.0F, 103, 0, 11, 12);
			// The day marker moves down 0 to 12 pixels as dayTick goes from 0 to dayLength.
			g.drawImage(panelImages[0], markX + 14 + 1, dayTick * 12 / dayLength + 6 - 2, 0, 102, 6, 5);
			canvas = g;
		} else {
			// The preview is a fixed 240x240 layout drawn straight to the screen with no back
			// buffer.
			if (viewMode == 1) {
				g.setColor(20, 51, 155);
				g.fillRect(0.0F, 0.0F, 240.0F, 240.0F);
				g.drawImage(screenImages[0], 0.0F, 10.0F, 0, 0, 240, 155);
				g.setColor(255, 255, 255);
				g.fillRect(10.0F, 170.0F, 220.0F, 64.0F);
				g.setColor(255, 255, 255);
				g.drawString("\u54c8\u59c6\u516c\u4e3b\u5927\u5192\u9669\uff12 \u5728\u9644\u8fd1\u4e3e\u529e\u8bd5\u6620\u4f1a",
						120.0F, 8.0F, 2);
				g.drawString("\u5165\u573a\u8005\u3000503,029\u4eba", 120.0F, 152.0F, 2);
				for (int i = 0; i < 4; i++) {
					int label = i + 15;
					g.drawImage(labelImage, 30.0F, i * 14 + 180, labelX[label], labelY[label], labelWidth[label], 10);
					drawNumber(g, 100, i * 14 + 180, 18, 0, 1);
				}
			}
			fullRedraw = 0;
			canvas = g;
		}
		// award ceremony
		if (viewMode == 2) {
			SpriteDrawer.clearButtons();
			canvas.drawImage(sharedData.textures.images[7], 0.0F, 0.0F, engine.getWidth(), engine.getHeight(), 0, 0, 1, 1);
			canvas.setOrigin((engine.getWidth() - 240) / 2, (engine.getHeight() - 240) / 2);
			canvas.drawImage(screenImages[0], 0.0F, 0.0F, 0, 0, 240, 240);
			canvas.setColor(30, 30, 30);
			if (awardStep == 0) {
				canvas.drawString("\u7b2c" + (dateCounter / 48 + 1) + "\u5c4a\u3000\u52a8\u753b\u91d1\u50cf\u5956", 120.0F, 4.0F, 2);
			}
			// Shade reaches 255 at awardTimer 7. awardReady becomes 1 only once the uncapped value
			// passes 255, which is from awardTimer 8.
			int shade = awardTimer * 25 + 80;
			if (shade > 255) {
				shade = 255;
				awardReady = 1;
			} else {
				awardReady = 0;
			}
			stepCounter(awardCounter, 18, 2);
			canvas.setColor(shade, shade, shade);
			canvas.drawString(messages[0], 120.0F, 206.0F, 2);
			canvas.setColor(shade, shade, shade);
			if (awardReady == 1 && tick / 8 % 2 == 0) {
				canvas.drawImage(uiImage, 210.0F, 229.0F, 91, 3, 8, 5);
			}
			if (balloonTimer[0] > 0) {
				// Balloon timers count down only while this view is drawn.
				balloonTimer[0]--;
				drawBalloon(canvas, 58, 126, balloonId[0]);
			}
			if (balloonTimer[1] > 0) {
				balloonTimer[1]--;
				drawBalloon(canvas, 166, 124, balloonId[1]);
			}
			if (balloonTimer[2] > 0) {
				balloonTimer[2]--;
				drawBalloon(canvas, 100, 148, balloonId[2]);
			}
			canvas.setColor(60, 60, 60);
			if (awardPhase > 0) {
				if (Session.awardCategory != 4) {
					int category = Session.awardCategory;
				}
				canvas.setColor(30, 30, 30);
				canvas.drawString(categoryNames[Session.awardCategory], 120.0F, 46.0F, 2);
				canvas.drawImage(Session.iconImage, 66.0F, 42.0F, Session.awardCategory * 16, 18, 16, 16);
				canvas.drawImage(Session.iconImage, 158.0F, 42.0F, Session.awardCategory * 16, 18, 16, 16);
			}
			if (awardPhase == 2) {
				if (awardTimer % 4 == 0) {
					rouletteIndex = pickRandom(Session.rouletteCandidates);
				}
				canvas.setColor(80, 80, 80);
				canvas.drawString(rouletteNames[rouletteIndex], 120.0F, 72.0F, 2);
			}
			if (awardPhase >= 3) {
				resultTimer++;
				// The text starts at 255 and darkens 20 per frame, stopping at 30 from resultTimer
				// 12.
				int fade = 255 - resultTimer * 20;
				if (fade < 30) {
					fade = 30;
				}
				canvas.setColor(fade, fade, fade);
				// A non-negative winner indexes workTitles. A negative winner w indexes
				// rouletteNames at -w-1, so -1 maps to 0 and -3 maps to 2.
				if (awardWinners[Session.awardCategory] >= 0) {
					canvas.drawString(workTitles[awardWinners[Session.awardCategory]], 120.0F, 72.0F, 2);
				} else {
					int name = -awardWinners[Session.awardCategory] - 1;
					canvas.drawString(rouletteNames[name], 120.0F, 72.0F, 2);
				}
			}
			canvas.setOrigin(0, 0);
		}
		// news ticker
		if (viewMode == 0 && menuMode == 0 && dialogState == 0) {
			canvas.setClip(0.0F, 24.0F, 240.0F, 216.0F);
			int top = 26;
			int line = 0;
			while (line < newsTimer.length && newsTimer[line] > 0 && newsDuration[line] - newsTimer[line] > 0) {
				int lineTop;
				if (line == 0 && newsTimer[line] < 21) {
					lineTop = 26 - (21 - newsTimer[line]);
				} else {
					lineTop = top;
				}
				String text = newsText[line];
				// Box width is the text plus 10 pixels, plus 16 more when an icon is shown. A
				// 2-pixel end cap from source x 238 closes the right side.
				int boxWidth = font.stringWidth(text) + 8 + 2;
				if (newsIcon[line] > 0) {
					boxWidth += 16;
				}
				int fontBaseBefore = Session.fontBase;
				canvas.drawImage(panelImages[20], 4.0F, line * 21 + lineTop, 0, 0, boxWidth, 22);
				canvas.drawImage(panelImages[20], boxWidth + 4, line * 21 + lineTop, 238, 0, 2, 22);
				int fontBaseAfter = Session.fontBase;
				canvas.setColor(96, 85, 71);
				canvas.drawString(text, 10.0F, line * 21 + lineTop + 16 - 12);
				line++;
				top = lineTop;
			}
			canvas.resetClip();
		}
		int marginX = engine.getMarginX();
		int panelWidth = GameData.fitWidth(engine.getWidth(), marginX * 2 + 240);
		// Scale maps the 240-wide layout onto the panel's inner width. For example, panelWidth 520
		// with margin 20 gives 480/240 = 2.0.
		float scale = (panelWidth - marginX * 2) / 240.0F;
		int viewHeight = Session.VIEW_H;
		// bottom info panel
		if (viewMode == 0) {
			canvas.setOrigin(marginX, engine.getHeight() - 240);
			// The panel rises as panelSlide grows.
			int panelTop = 240 - panelSlide;
			int fontBaseBefore = Session.fontBase;
			if (menuMode == 0 || lastMenuMode != menuMode || fullRedraw == 1) {
				SpriteDrawer.addButton(canvas, 27, 0, panelTop, panelWidth - marginX * 2, 45, 0);
				if (spriteDrawer.isPressed(27)) {
					canvas.drawImage(panelImages[7], 0.0F, panelTop, panelWidth - marginX * 2, 45.0F, 0, 45, 240, 45);
				} else {
					canvas.drawImage(panelImages[7], 0.0F, panelTop, panelWidth - marginX * 2, 45.0F, 0, 0, 240, 45);
				}
			}
			int fontBaseAfter = Session.fontBase;
			if (noticeTimer > 0 && menuMode == 0) {
				canvas.setClip(0.0F, 174.0F, panelWidth, 21.0F);
				// The notice slides up 3 pixels per tick and is fully shown after 7 ticks, at y
				// 174, the top of the clip.
				int slide = noticeTimer * 3;
				int noticeTop = 195 - (slide > 21 ? 21 : slide);
				int noticeBaseBefore = Session.fontBase;
				canvas.drawImage(panelImages[20], panelWidth - marginX * 2 - (font.stringWidth(noticeText) + 12 + 10) - 2, noticeTop, 0, 0, font.stringWidth(noticeText) + 12 + 10, 21);
				canvas.drawImage(panelImages[20], panelWidth - marginX * 2 - 2, noticeTop, 238, 0, 2, 21);
				int noticeBaseAfter = Session.fontBase;
				canvas.drawImage(panelImages[0], panelWidth - marginX * 2 - (font.stringWidth(noticeText) + 12 + 10) - 6, noticeTop + 2, 85, 109, 19, 18);
				canvas.setColor(96, 85, 71);
				canvas.drawString(noticeText, panelWidth - marginX * 2 - 6, noticeTop + 21 - 4 - 12, 4);
				canvas.resetClip();
			}
			if (menuMode == 50) {
				drawPortrait(canvas, (int) (6.0F * scale), panelTop + 8, charaPattern[selectedStaff], charaColor[selectedStaff], 3);
				canvas.setColor(30, 30, 30);
				canvas.drawString(jobNames[staffJob[selectedStaff]], 26.0F * scale, panelTop + 19 + 18 - 12);
				drawNumber(canvas, (int) (111.0F * scale), panelTop + 19 + 18 - 11, staffJobLevel[selectedStaff][staffJob[selectedStaff]], 0, 1);
				canvas.drawImage(uiImage, 82.0F * scale, panelTop + 19 + 18 - 10, 108, 16, 14, 10);
				canvas.setColor(204, 221, 247);
				// The name is drawn twice, one pixel apart: a light shadow first, then blue on
				// top.
				canvas.drawString("" + staffNames[selectedStaff], 26.0F * scale, panelTop + 19 + 1 - 12);
				canvas.setColor(12, 69, 251);
				canvas.drawString("" + staffNames[selectedStaff], 26.0F * scale, panelTop + 19 + 0 - 12);
				canvas.setColor(30, 30, 30);
				canvas.fillRect(120.0F * scale, panelTop + 8, 1.0F, 30.0F);
				for (int stat = 0; stat < 4; stat++) {
					canvas.drawImage(Session.iconImage, (stat * 26 + 134) * scale, panelTop + 19 - 12, stat * 17, 34, 17, 17);
					drawNumber(canvas, (int) ((stat * 26 + 134 + 16) * scale), panelTop + 19 + 18 - 11, getStaffStat(selectedStaff, stat), 0, 1);
				}
			} else {
				// The arrow height is panelBounce capped at 9. panelBounce drops by one each
				// frame.
				int arrowOffset = -panelBounce;
				int arrowLift;
				if (arrowOffset < -9) {
					arrowLift = -9;
				} else {
					arrowLift = arrowOffset;
				}
				if (panelBounce > 0) {
					panelBounce--;
				}
				if (-arrowLift > 0) {
					canvas.drawImage(panelImages[0], 189.0F * scale, arrowLift + 195, 52, 99, 51, -arrowLift);
				}
				canvas.setClip(0.0F, 197.0F, panelWidth, 41.0F);
				drawScrollBar(canvas, (int) (234.0F * scale), 198, 40, panelPage, panelPageCount);
				for (int page = 0; page < panelPageCount; page++) {
					// Pages are stacked 45 pixels apart. During a scroll the remaining offset is
					// (panelScroll-1)*9: 36 at panelScroll 5 and 0 at 1.
					int pageTop = page * 45 + 195 - panelPage * 45;
					int pageY;
					if (panelScroll > 0) {
						if (panelScrollDir == 0) {
							pageTop -= 45;
							pageY = pageTop + (panelScroll - 1) * 45 / 5;
						} else {
							pageTop += 45;
							pageY = pageTop - (panelScroll - 1) * 45 / 5;
						}
					} else {
						pageY = pageTop;
					}
					if (panelPageType[page] == 0) {
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u5e74\u5229\u6da6", 8.0F * scale, pageY + 45 - 37 + 11 + 0 - 12);
						int profit = 0;
						for (int entry = 0; entry < accounts.length; entry++) {
							profit = profit + accounts[entry][0][0] - accounts[entry][1][0];
						}
						if (profit >= 0) {
							canvas.setColor(30, 30, 30);
						} else {
							canvas.setColor(255, 30, 30);
						}
						canvas.drawString(formatNumber((long) profit) + "\u4e07", 110.0F * scale, pageY + 45 - 37 + 11 + 0 - 12, 4);
						canvas.setColor(30, 30, 30);
					} else if (panelPageType[page] == 1) {
						canvas.drawImage(panelImages[0], 3.0F * scale, pageY - 195 + 198, 0, 114, 40, 40);
						canvas.drawImage(panelImages[0], 6.0F * scale, pageY - 195 + 229, 17, 99, 33, 9);
						// Up to 16 bars of 2 pixels each. For example, progress 30 of 120 gives 4
						// bars and 25 percent.
						int bars = workProgress * 16 / workTotal;
						for (int bar = 0; bar < bars; bar++) {
							canvas.drawImage(panelImages[0], 6.0F * scale, pageY - 195 + 229 + 2 - bar * 2, 17, 109, 33, 3);
						}
						canvas.drawImage(panelImages[0], 10.0F * scale, pageY - 195 + 198 + 1, 7, 115, 25, 14);
						if (workPhase <= 2) {
							int percent = workProgress * 100 / workTotal;
							if (percent >= 100) {
								canvas.drawImage(numberImages[4], 29.0F * scale, pageY - 195 + 217, 126, 0, 9, 12);
								canvas.drawImage(numberImages[4], 10.0F * scale, pageY - 195 + 216, 100, 0, 17, 12);
							} else {
								canvas.drawImage(numberImages[4], 29.0F * scale, pageY - 195 + 217, 117, 0, 9, 12);
								if (percent >= 10) {
									canvas.drawImage(numberImages[4], 8.0F * scale, pageY - 195 + 216, percent / 10 % 10 * 10, 0, 10, 12);
								}
								canvas.drawImage(numberImages[4], 18.0F * scale, pageY - 195 + 216, percent % 10 * 10, 0, 10, 12);
							}
						} else {
							canvas.drawImage(panelImages[0], 7.0F * scale, pageY - 195 + 218, 118, 178, 30, 12);
						}
						int kind;
						for (kind = 0; kind < 5; kind++) {
							int[] bounceTable = {0, 1, 2, 3, 4, 4, 3, 2, 1, 0};
							if (pointFlash[kind] == 1) {
								// kind/4 is 0 for kinds 0 to 3 and 1 for kind 4. That puts kind 4
								// one row (19 pixels) below kind 3, and its digits read from
								// source row 24 instead of 12.
								canvas.drawImage(panelImages[0], (kind * 45 + 51 - kind / 4 * 45 + 13) * scale, pageY + 6 + kind / 4 * 19 - 4,
										tick / 4 % 2 * 32 + 160, 143, 32, 23);
							}
							canvas.drawImage(pointImage, (kind * 45 + 51 - kind / 4 * 45 - 1) * scale, pageY + 6 + kind / 4 * 19 - 1,
									kind * 21 + 0, 0, 21, 17);
							int value = points[kind];
							int shift;
							// Three-digit values shift 6 pixels right.
							if (value >= 100) {
								shift = 6;
							} else {
								shift = 0;
							}
							int hundredsLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind] - 2;
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								hundredsLift = bounceTable[step];
							} else {
								hundredsLift = 0;
							}
							if (value >= 100) {
								canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 30 + shift) * scale,
										pageY + 8 - hundredsLift + kind / 4 * 19, value / 100 % 10 * 10 + 80, (kind / 4 + 1) * 12,
										10, 12);
							}
							int tensLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind] - 1;
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								tensLift = bounceTable[step];
							} else {
								tensLift = 0;
							}
							if (value >= 10) {
								canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 20 + shift) * scale,
										pageY + 8 - tensLift + kind / 4 * 19, value / 10 % 10 * 10 + 80, (kind / 4 + 1) * 12,
										10, 12);
							}
							int onesLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind];
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								onesLift = bounceTable[step];
							} else {
								onesLift = 0;
							}
							canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 10 + shift) * scale, pageY + 8 - onesLift + kind / 4 * 19,
									value % 10 * 10 + 80, (kind / 4 + 1) * 12, 10, 12);
						}
						canvas.drawImage(panelImages[0], 52.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 215, 113, 25, 14);
						// kind is 5 after the loop, so kind/4 adds 18 pixels here.
						drawNumber(canvas, (int) (106.0F * scale), pageY + 10 + kind / 4 * 18, statLeft, 0, 1);
						canvas.drawImage(panelImages[0], 118.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 215, 128, 25, 14);
						drawNumber(canvas, (int) (172.0F * scale), pageY + 10 + kind / 4 * 18, statRight, 0, 1);
					} else if (panelPageType[page] == 2) {
						canvas.drawImage(panelImages[13], 147.0F * scale, pageY - 195 + 197, 82.0F * scale, 26.0F, 0, 0, 82, 26);
						int maxViewers = 0;
						short maxRating = 0;
						int ep = 0;
						while (ep < 8) {
							if (maxViewers < workViewers[panelPageWork[page]][ep]) {
								maxViewers = workViewers[panelPageWork[page]][ep];
							}
							short next = maxRating < workRatings[panelPageWork[page]][ep] ? workRatings[panelPageWork[page]][ep] : maxRating;
							ep++;
							maxRating = next;
						}
						// The graph ceiling steps through 3000, 5000, 10000 and 15000, or is the
						// maximum itself above that. For example, 1500 viewers against 3000 gives
						// a 12-pixel bar.
						int scaleMax = maxViewers < 3000 ? 3000 : maxViewers < 5000 ? 5000 : maxViewers < 10000 ? 10000 : maxViewers < 15000 ? 15000 : maxViewers;
						for (int e = 0; e < 8; e++) {
							int barH = workViewers[panelPageWork[page]][e] * 24 / scaleMax;
							if (workEpisode[panelPageWork[page]] - 1 == e) {
								canvas.drawImage(panelImages[13], (e * 9 + 154) * scale, pageY - 195 + 197 + 1 + 24 - barH, 127, 1, 6, barH);
							} else {
								canvas.drawImage(panelImages[13], (e * 9 + 154) * scale, pageY - 195 + 197 + 1 + 24 - barH, 121, 1, 6, barH);
							}
						}
						for (int e = 0; e < 8; e++) {
							canvas.setColor(0, 0, 255);
							// Rating segments join each pair of aired episodes before the current
							// one.
							if (e < workEpisode[panelPageWork[page]] - 1 && e > 0) {
								canvas.drawLine(((e - 1) * 9 + 156) * scale, pageY - 195 + 198 + 24 - workRatings[panelPageWork[page]][e - 1] * 16 / maxRating,
										((e - 1) * 9 + 158 + 8) * scale,
										pageY - 195 + 198 + 24 - workRatings[panelPageWork[page]][e + 0] * 16 / maxRating);
							}
						}
						canvas.resetClip();
						for (int e = 0; e < 8; e++) {
							if (workEvents[panelPageWork[page]][e] > 0) {
								int eventFrame;
								if (workEpisode[panelPageWork[page]] - 1 == e) {
									// The current episode animates, later episodes show a static
									// frame 0, and earlier ones are hidden.
									eventFrame = (workEventTimer[panelPageWork[page]] - 5) / 4;
								} else if (workEpisode[panelPageWork[page]] - 1 < e) {
									eventFrame = 0;
								} else {
									eventFrame = -1;
								}
								int eventX = e * 9 + 154 - 2;
								if (eventFrame == 0) {
									canvas.drawImage(panelImages[0], eventX * scale, pageY - 195 + 197 + 1 + 16, 0, 194, 13, 8);
								} else if (eventFrame > 0 && eventFrame <= 6) {
									canvas.drawImage(panelImages[0], eventX * scale, pageY - 195 + 197 + 1 + 16, 0, 202, 13, 8);
									if (eventFrame == 1) {
										canvas.drawImage(panelImages[0], (eventX - 2) * scale, pageY - 195 + 197 + 1 + 16 - 2, 0, 189, 13, 5);
									}
									if (eventFrame == 2) {
										canvas.drawImage(panelImages[0], (eventX - 8) * scale, pageY - 195 + 197 + 1 + 16 - 11, 0, 175, 25, 14);
									}
									if (eventFrame == 3) {
										canvas.drawImage(panelImages[0], (eventX - 9) * scale, pageY - 195 + 197 + 1 + 16 - 16, 0, 159, 26, 16);
									}
									if (eventFrame == 4) {
										canvas.drawImage(panelImages[0], (eventX - 14) * scale, pageY - 195 + 197 + 1 + 16 - 18, 0, 154, 39, 5);
									}
								}
							}
						}
						canvas.setClip(0.0F, 197.0F, panelWidth, 42.0F);
						canvas.drawImage(panelImages[2], 8.0F * scale, pageY + 6, 32, 0, 32, 32);
						canvas.setColor(204, 221, 247);
						canvas.drawString(workTitles[panelPageWork[page]], 49.0F * scale, pageY + 45 - 37 + 12 + 0 - 12);
						canvas.setColor(12, 69, 251);
						canvas.drawString(workTitles[panelPageWork[page]], 48.0F * scale, pageY + 45 - 37 + 12 + 0 - 12);
						drawNumber(canvas, (int) (216.0F * scale), pageY + 30, workScore[panelPageWork[page]], 0, 1);
						canvas.drawImage(panelImages[13], 219.0F * scale, pageY - 195 + 225, 110, 10, 9, 10);
						canvas.setColor(30, 30, 30);
						short rating = workRating[panelPageWork[page]];
						if (workState[panelPageWork[page]] == 3) {
							canvas.drawImage(panelImages[0], 46.0F * scale, pageY - 195 + 222, 41, 178, 42, 13);
						} else {
							canvas.drawImage(panelImages[0], 49.0F * scale, pageY - 195 + 222, 84, 178, 33, 13);
							canvas.drawImage(genreImages[genreIcon[workGenre[panelPageWork[page]]]], 12.0F * scale, pageY + 6 + 10, 16, 20, 19, 16);
						}
						// Ratings are stored in tenths: 123 shows as 12.3% and 5 as 0.5%. A rating
						// appears only from episode 2 onward.
						if (rating != 0 && workEpisode[panelPageWork[page]] > 1) {
							canvas.drawString(rating / 10 + "." + rating % 10 + "%", 92.0F * scale, pageY - 195 + 234 - 12);
						} else {
							canvas.drawString("\u7edf\u8ba1\u4e2d", 122.0F * scale, pageY - 195 + 234 - 12, 4);
						}
						drawWorkIcon(canvas, (int) (-2.0F * scale), pageY + 10, workTheme[panelPageWork[page]], workStyle[panelPageWork[page]]);
					} else if (panelPageType[page] == 3) {
						canvas.setColor(30, 30, 30);
						canvas.drawString("\u73b0\u65e0\u5236\u4f5c", 222.0F * scale, pageY + 45 - 37 + 12 - 12, 4);
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u672c\u671f\u5229\u6da6", 8.0F * scale, pageY + 45 - 37 + 11 + 0 - 12);
						int profit = 0;
						for (int entry = 0; entry < accounts.length; entry++) {
							profit = profit + accounts[entry][0][0] - accounts[entry][1][0];
						}
						if (profit >= 0) {
							canvas.setColor(30, 30, 30);
						} else {
							canvas.setColor(255, 30, 30);
						}
						canvas.drawString(formatNumber((long) profit) + "\u4e07", 116.0F * scale, pageY + 45 - 37 + 11 + 0 - 12, 4);
						canvas.drawImage(panelImages[0], 7.0F * scale, pageY - 195 + 222, 41, 164, 41, 13);
						canvas.drawImage(panelImages[0], 86.0F * scale, pageY - 195 + 222, 83, 164, 38, 13);
						canvas.drawImage(panelImages[0], 163.0F * scale, pageY - 195 + 222, 122, 164, 32, 13);
						canvas.setColor(30, 30, 30);
						drawValue(canvas, (int) (69.0F * scale), pageY + 45 - 37 + 21, releasedCount, 0, -1, 0);
						drawValue(canvas, (int) (143.0F * scale), pageY + 45 - 37 + 21, producedCount, 0, -1, 0);
						canvas.drawString(workCount + "\u4f5c", 228.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 4);
					} else if (panelPageType[page] == 4) {
						canvas.setColor(30, 30, 30);
						canvas.drawImage(panelImages[18], 28.0F * scale, pageY - 195 + 195 + 16, 0, 0, 14, 14);
						canvas.drawString("\u65e0\u64ad\u653e\u4e2d\u7684\u52a8\u753b", 127.0F * scale, pageY + 45 - 37 + 12 + 9 - 12,
								2);
					} else if (panelPageType[page] == 5) {
						canvas.setColor(30, 30, 30);
						canvas.drawImage(panelImages[18], 6.0F * scale, pageY - 195 + 195 + 7, 0, contractIcon[contractIndex] * 16, 14, 14);
						canvas.drawString("\u5916\u5305\u5236\u4f5c", 26.0F * scale, pageY - 195 + 195 + 20 - 12);
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u62a5\u916c", 6.0F * scale, pageY - 195 + 195 + 20 + 18 - 12);
						canvas.drawString(contractReward[contractIndex] + "\u4e07\u65e5\u5143", 86.0F * scale, pageY - 195 + 195 + 20 + 18 - 12, 4);
						int row = 0;
						for (int kind = 0; kind < 4; kind++) {
							if (contractPoints[contractIndex][kind] > 0) {
								canvas.drawImage(pointImage, 90.0F * scale, pageY - 195 + 195 + 5 + row * 18, kind * 21, 0, 21, 17);
								canvas.drawImage(Session.iconImage, 135.0F * scale, pageY - 195 + 195 + 8 + row * 18, 49, 0, 11, 11);
								drawDigits(canvas, (int) (134.0F * scale), pageY - 195 + 195 + 5 + row * 18 + 3, points[kind], 1);
								drawDigits(canvas, (int) (166.0F * scale), pageY - 195 + 195 + 5 + row * 18 + 3, contractPoints[contractIndex][kind], 1);
								canvas.drawImage(gaugeImage, 171.0F * scale, pageY - 195 + 195 + 9 + row * 18, 56.0F * scale, 8.0F, 0, 10, 56, 8);
								// For example, 30 of 60 required points fills 28 of 56 pixels.
								int fill = points[kind] * 56 / contractPoints[contractIndex][kind];
								canvas.drawImage(gaugeImage, 171.0F * scale, pageY - 195 + 195 + 9 + row * 18, fill * scale, 8.0F, 0, 18, fill, 8);
								canvas.drawImage(gaugeImage, 227.0F * scale, pageY - 195 + 195 + 9 + row * 18, 0, 10, 1, 8);
								row++;
							}
						}
					}
				}
			}
			canvas.setOrigin(0, 0);
		}
		// point gain marks over the production page
		if (panelPageType[panelPage] == 1 && panelScroll == 0) {
			canvas.setOrigin(marginX, engine.getHeight() - 240);
			canvas.resetClip();
			for (int i = 0; i < 4; i++) {
				if (pointGain[i] > 0) {
					pointGain[i]--;
					if (viewMode == 0) {
						canvas.drawImage(uiImage, i * 45 + 56, pointGain[i] / 8 % 2 + 178, 47, 49, 24, 18);
						canvas.drawImage(uiImage, i * 45 + 56 + 45 - 22, pointGain[i] / 8 % 2 + 178, 97, 49, 22, 18);
						canvas.drawImage(uiImage, i * 45 + 76, pointGain[i] / 8 % 2 + 194, 119, 49, 5, 5);
						canvas.drawImage(uiImage, i * 45 + 78 - 14, i / 4 * 19 + 184 - 4 + pointGain[i] / 8 % 2, 145, 19, 29, 14);
					}
				}
			}
			canvas.setOrigin(0, 0);
		}
		// These are stored so the next frame can detect a mode change and repaint.
		lastMenuMode = menuMode;
		lastViewMode = viewMode;
	}
}
