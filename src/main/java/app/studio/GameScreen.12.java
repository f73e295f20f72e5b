package app.studio;

import game.GameEngine;
import input.SpriteDrawer;
import ralrarex.android.app.Scene;
import ralrarex.android.effect.base.Vector2;
import ralrarex.android.touch.AreaOption;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.TextBox;
import ralrarex.android.util.ItemList;
import ralrarex.android.util.TextLayout;

public final class GameScreen extends BaseScreen {
	/**
	 * Static progress marker, stepped through 1015..1080 during draw. If a call in between throws,
	 * it still holds the last step passed.
	 */
	public static int resultCode = 0;
	protected static final String[] optionLabels = { "画面", "速度", "BGM", "效果音", "画面回转" };
	protected static final String[][] optionLabels2 = { { "绘画优先", "速度优先" }, { "高速", "普通" }, new String[0], new String[0], { "自动", "固定" } };
	protected static final int[] modeFlags = { 393216, 458752, 524288, 589824, 720896 };
	protected static final boolean[] optionCyclic = { true, true, false, false, false };
	protected static final int[] frameCounts = { 2, 2, 6, 6, 2 };

	private int baseIndex;
	private int pageFlags;
	public int level;
	public long elapsedTime;
	private String[] choiceNames;

	private String pageTitle;
	private int infoMode;
	protected boolean paused;
	protected boolean active;
	private GameEngine engine;

	private GameLoop cursorPos;
	public int cursorIndex = -1;
	public int selection = -1;
	public int menuX = 0;
	public int menuY = 0;
	protected Vector2 painter = new Vector2();
	protected ItemList gesture = new ItemList<>();
	int pageIndex = 0;
	public boolean dirty;
	public int kind;
	private int cursor;
	private int baseX;
	private int baseY;

	@Override
	public final void draw(Graphics g) {
		super.draw(g);
		int drawBaseX = baseX;
		int drawBaseY = baseY;
		if (cursorPos.getScene(0) == engine.gameSerializer) {
			drawBaseY += menuSpecs[kind][2];
		}
		// 画面が240より大きい場合は中央に寄せる
		if (ScreenSize.getWidth() > 240 || ScreenSize.getHeight() > 240) {
			resultCode = 1015;
			int temp1 = cursorPos.getScene(0).getType();
			resultCode = 1020;
			// Centering is skipped only for a type 2 first scene in auto play. Example: 320x480
			// gives x += 40 and y += (480-240-12)/2 = 114. A dimension under 240 gives a negative
			// shift.
			if (temp1 != 2 || !isAutoPlay()) {
				drawBaseX += (ScreenSize.getWidth() - 240) / 2;
				drawBaseY += (ScreenSize.getHeight() - 240 - 12) / 2;
			}
			resultCode = 1030;
		}
		resultCode = 1040;
		boolean flag = IApplication.getProperty("Platform").indexOf("Android 3") != -1;
		boolean flag1 = IApplication.getInstance().isLandscape();
		if (!flag && flag1 && menuSpecs[kind][2] == 3) {
			drawBaseY -= 3;
		}
		resultCode = 1070;
		cursorPos.getTopScene();
		resultCode = 1080;
		// The origin is set before the try, so the finally block returns it to 0,0 on every exit,
		// including the early returns.
		g.setOrigin(drawBaseX, drawBaseY);
		try {
			// Nothing is drawn while dirty or while level is above 0. The finally block still
			// runs.
			if (!dirty && level <= 0) {
				if (!isAutoPlay()) {
					// Off the current scene, this screen draws only beneath a type 4 top scene
					// that is auto play or of the same kind. The cast below assumes every type 4
					// scene is a GameScreen.
					if (!GameEngine.isCurrentScene(this)) {
						Scene top = cursorPos.getTopScene();
						if (top.getType() != 4) {
							return;
						}
						GameScreen screen = (GameScreen) top;
						if (!screen.isAutoPlay() && screen.kind != kind) {
							return;
						}
					}
				}
				Font font = g.getFont();
				// Kinds 1, 2 and 7 take the confirmation dialog branch at the end.
				if (kind != 1 && kind != 7 && kind != 2) {
					if (kind == 9) {
						g.getFont();
						int originX = g.getOriginX();
						int originY = g.getOriginY();
						menuX = 0;
						menuY = 0;
						// サイドメニュー
						if (sideMenuOpen != 0) {
							// Opening animation, one step per draw, capped at 3. Item widths run
							// 28, 56 and 85 for steps 1 to 3.
							menuAnimation[0]++;
							if (menuAnimation[0] > 3) {
								menuAnimation[0] = 3;
							}
							g.setOrigin(0, 0);
							// In portrait the clip stops 45 pixels short of the bottom of the
							// screen.
							if (ScreenSize.getWidth() < ScreenSize.getHeight()) {
								g.setClip(0.0F, 24.0F, 25.0F, ScreenSize.getHeight() - 45 - 24);
							} else {
								g.setClip(0.0F, 24.0F, 25.0F, ScreenSize.getHeight() - 24);
							}
							// The strip scrolls 0..8 pixels, one step every 3 frames. The second
							// copy 234 lower keeps the clipped column filled.
							g.drawRegion(panelImages[3], 0.0F, frameCount / 3 % 9 + 0, 0, 0, 25, 240);
							g.drawRegion(panelImages[3], 0.0F, frameCount / 3 % 9 + 234, 0, 0, 25, 240);
							g.resetClip();
							// Set before the addArea calls below so each item area gets this
							// option.
							SpriteDrawer.setDefaultOption(AreaOption.of(2));
							for (int item = 0; item < sideMenuCount; item++) {
								if (item == 0) {
									// Item 0 adds a 28-high cap from source row 212 above its
									// body. The other items draw only the body, 26 pixels apart.
									g.drawRegion(panelImages[0], 4.0F, item * 26 + 29, 80, 212, menuAnimation[0] * 85 / 3, 28);
									g.drawRegion(panelImages[0], 4.0F, item * 26 + 29 + 2, 80, 240, menuAnimation[0] * 85 / 3, 26);
								} else {
									g.drawRegion(panelImages[0], 4.0F, item * 26 + 29 + 2, 80, 240, menuAnimation[0] * 85 / 3, 29);
								}
								// The item index sits in the low bits of the area id, so each side
								// item gets its own id.
								SpriteDrawer.addArea(g, 8, 4, item * 26 + 29 + 2, 85, 26, 0xc0000 | item);
							}
							g.drawRegion(panelImages[0], 4.0F, sideMenuCursor * 26 + 31, 80, 214, 85, 27);
							for (int item = 0; item < sideMenuCount; item++) {
								g.drawRegion(iconImage, 9.0F, item * 26 + 35, sideMenuIcons[item] * 18, 28, 18, 18);
								if (sideMenuCursor == item) {
									g.setColor(234, 134, 39);
								} else {
									g.setColor(224, 236, 255);
								}
								// 縁取り
								if (outlineMode == 1) {
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 46.0F, item * 26 + 50 + 1 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 46.0F, item * 26 + 50 - 1 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 47.0F, item * 26 + 50 + 0 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 45.0F, item * 26 + 50 + 0 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 47.0F, item * 26 + 50 - 1 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 47.0F, item * 26 + 50 + 1 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 45.0F, item * 26 + 50 + 1 - 12);
									g.drawString(sideMenuLabels[sideMenuIcons[item]], 45.0F, item * 26 + 50 - 1 - 12);
								}
								if (sideMenuCursor == item) {
									g.setColor(242, 241, 239);
									if (outlineMode == 0) {
										g.setColor(255, 255, 255);
									}
								} else {
									g.setColor(60, 40, 10);
								}
								g.drawString(sideMenuLabels[sideMenuIcons[item]], 46.0F, item * 26 + 50 - 12);
							}
							// Popups open beside the selected side item. With the side menu closed
							// they anchor at 0,0.
							menuX = 87;
							menuY = sideMenuCursor * 26 + 29 + 1;
							if (menuMode == 0) {
								// The cursor arrow alternates between x 79 and 80 every 6 frames.
								g.drawRegion(iconImage, frameCount / 6 % 2 + 66 + 13, sideMenuCursor * 26 + 40, 66, 0, 16, 10);
							} else if (outlineMode == 1) {
								g.setBlend(1, 60, 195);
								g.setColor(55, 77, 59);
								g.fillRect(4.0F, 29.0F, 85.0F, 161.0F);
								// The blend is restored right away so the popups and bars drawn
								// later are not tinted.
								g.setBlend(0, 255, 0);
							}
						}
						// Restores the origin moved to 0,0 for the side menu.
						g.setOrigin(originX, originY);
						if (menuMode == 2) {
							String[] items = { "\u8bb0\u5f55", "\u53d8\u66f4\u8bbe\u5b9a", "\u73a9\u6cd5",
									"\u9ad8\u5206\u6570", "\u524d\u5f80\u6807\u9898" };
							// Keeps the popup bottom on screen. Five items need 5*26+3 = 133, so
							// with a height of 240, a menuY of 160 becomes 107.
							if (menuY + (items.length * 26 + 3) > ScreenSize.getHeight()) {
								menuY = ScreenSize.getHeight() - (items.length * 26 + 3) + 0;
							}
							drawPopupMenu(g, items, menuX, menuY, 80, popupCursor);
						}
						// 設定画面
						if (menuMode == 3) {
							drawWindowTitle(g, 210, 193, 0, "\u53d8\u66f4\u8bbe\u5b9a");
							drawFrame(g, 21, 50, 219, 176);
							int[] layout = { 55, 225, 188, 15, 200, 200, 50, 221, 176, 19 };
							// With this table, left = 29, rows start at y 60, and the value column
							// spans 94..206.
							int left = layout[9] + 10;
							int rowY = layout[6] + 10;
							int valueLeft = left + 65;
							int valueRight = layout[7] - 15;
							int row = 0;
							while (row < 5) {
								// Highlight width is 36 for rows 0 and 1, 54 for rows 2 and 3, and
								// 48 for row 4. It is widened by 2 only with variable-width text;
								// otherwise it is a fixed 56.
								int highlightWidth = 36;
								if (row != 2 && row != 3) {
									if (row == 4) {
										highlightWidth = 48;
									}
								} else {
									highlightWidth = 54;
								}
								if (cursor == row) {
									g.setColor(159, 189, 255);
									if (TextLayout.usesVariableWidth()) {
										highlightWidth += 2;
										g.fillRect(left - 1, rowY - 1, highlightWidth, 14.0F);
									} else {
										g.fillRect(left - 1, rowY - 1, 56.0F, 14.0F);
									}
								}
								int areaLeft = left + 30;
								// The row area starts 120 left of the origin so it also covers the
								// label. Its id carries the row index in the low bits.
								SpriteDrawer.addArea(g, 6, -120, rowY - 6, areaLeft + 120, 24, 0x20000 | row);
								g.setColor(30, 30, 30);
								g.drawString(optionLabels[row], left, rowY);
								// Cyclic rows store their value inverted: stored 0 shows choice 1
								// and stored 1 shows choice 0. Row 4 is not cyclic: -1 selects
								// choice 0 and any other value selects choice 1.
								int value = getValue(modeFlags[row], 0);
								if (optionCyclic[row]) {
									value++;
									value %= 2;
								}
								// Rows 2 and 3 have no choice labels. They show a number with
								// minus, plus and slider areas instead.
								if (row != 2 && row != 3) {
									for (int choice = 0; choice < optionLabels2[row].length; choice++) {
										int[] bounds = engine.getOptionBounds(valueLeft, valueRight, choice);
										boolean selected = false;
										if (row == 4) {
											if (choice == 0 && value == -1) {
												selected = true;
											}
											if (choice == 1 && value != -1) {
												selected = true;
											}
										} else if (value == choice) {
											selected = true;
										}
										if (selected) {
											g.setColor(159, 189, 255);
											// A 54-wide box centred on the choice: its left edge
											// is the midpoint minus 27.
											g.fillRect(bounds[0] + (bounds[1] - bounds[0]) / 2 - 26 - 1, rowY - 1, 54.0F, 14.0F);
										}
										g.setColor(30, 30, 30);
										// クリア前は速度を変更できない
										if (row == 1 && choice == 0 && engine.systemData.values[11] == 0) {
											g.setColor(128, 128, 128);
										}
										g.drawStringAligned(optionLabels2[row][choice], bounds[0] + (bounds[1] - bounds[0]) / 2, rowY, 2);
										int optionValue;
										if (row == 4) {
											if (choice == 0) {
												optionValue = -1;
											} else {
												// Row 4 choice 1 stores the current device
												// orientation, while choice 0 stores -1. A fixed
												// setting therefore records whichever orientation
												// holds when it is drawn.
												optionValue = device.getOrientation();
											}
										} else {
											if (optionCyclic[row]) {
												optionValue = (choice + 1) % 2;
											} else {
												optionValue = choice;
											}
											if (row == 1 && choice == 0 && engine.systemData.values[11] == 0) {
												optionValue = 0;
											}
										}
										if (choice == 0) {
											// Every choice area links to its row id. Choice 0
											// reaches from the label edge to 2 past its own bound.
											SpriteDrawer.addAreaWithOption(g, 6, areaLeft, rowY - 6, bounds[1] + 2 - areaLeft, 24,
													optionId(modeFlags[row], optionValue), AreaOption.create().linkTo(0x20000 | row));
										} else {
											SpriteDrawer.addAreaWithOption(g, 6, bounds[0] - 2, rowY - 6, 240, 24,
													optionId(modeFlags[row], optionValue), AreaOption.create().linkTo(0x20000 | row));
										}
									}
									// The arrows bounce 0..3 pixels, changing every 5 counts of
									// pageFlags.
									engine.arrowSprite.draw(g, valueLeft - 7 - pageFlags % 20 / 5, rowY + 4, 0, 3);
									engine.arrowSprite.draw(g, valueRight + 0 + pageFlags % 20 / 5, rowY + 4, 0, 1);
								} else {
									// 音量
									g.setPaint(Graphics.rgb(30, 30, 30));
									g.drawNumber((long) value, (float) (valueLeft - 12), (float) rowY);
									SpriteDrawer.addAreaWithOption(g, 21, areaLeft, rowY - 6, valueLeft + 20 - areaLeft, 24, 0x20000 | row,
											AreaOption.create().linkTo(65552));
									SpriteDrawer.addAreaWithOption(g, 20, valueRight - 20, rowY - 6, 240, 24, 0x20000 | row,
											AreaOption.create().linkTo(65554));
									// The slider track is 50 narrower than the value column: with
									// 94..206 it starts at 119 and is 62 wide. It is given in
									// screen coordinates, hence the added origin.
									SpriteDrawer.addAreaWithOption(g, 19, valueLeft + 25, rowY - 6, valueRight - valueLeft - 50, 24, modeFlags[row],
											AreaOption.slider(g.getOriginX() + valueLeft + 25, g.getOriginY(), valueRight - valueLeft - 50).withMode(4)
													.linkTo(0x20000 | row));
								}
								row++;
								rowY += 24;
							}
							// Help text starts at y 180, and a second line goes 18 below.
							int textY = layout[8] + 4;
							if (cursor == 0) {
								g.setPaint(Graphics.rgb(30, 30, 30));
								g.drawStringAligned("\u901f\u5ea6\u4f18\u5148\u7684\u8bdd\uff0c\u4f1a\u6d88\u9664", layout[9] + 15, textY,
										17);
								float textX = layout[9] + 15;
								textY += 18;
								g.drawStringAligned("\u4e00\u90e8\u6f14\u51fa\u4e0e\u663e\u793a\u5185\u5bb9", textX, textY, 17);
							} else if (cursor == 1) {
								g.setPaint(Graphics.rgb(30, 30, 30));
								g.drawStringAligned("\u53d8\u66f4\u6e38\u620f\u7684\u52a8\u4f5c\u901f\u5ea6", layout[9] + 15, textY, 17);
								g.setPaint(Graphics.rgb(200, 0, 0));
								float textX = layout[9] + 15;
								textY += 18;
								g.drawString("\u6e38\u620f\u901a\u5173\u540e\u53ef\u4ee5\u53d8\u66f4", textX, textY);
							} else if (cursor != 2 && cursor != 3) {
								if (cursor == 4) {
									g.setPaint(Graphics.rgb(30, 30, 30));
									g.drawStringAligned("\u8bbe\u5b9a\u662f\u5426\u914d\u5408\u672c\u4f53", layout[9] + 15, textY, 17);
									float textX = layout[9] + 15;
									textY += 18;
									g.drawStringAligned("\u7684\u51b2\u5411\u56de\u8f6c\u753b\u9762", textX, textY, 17);
								}
							} else {
								g.setPaint(Graphics.rgb(30, 30, 30));
								g.drawStringAligned("\u8bbe\u5b9a\u6e38\u620f\u4e2d\u7684", layout[9] + 15, textY, 17);
								float textX = layout[9] + 15;
								textY += 18;
								g.drawStringAligned("\u97f3\u91cf", textX, textY, 17);
							}
						}
						// 遊び方
						if (menuMode == 4) {
							// There are 26 pages, 0..25. Page 25 is the about page; the others
							// show the text lines.
							drawWindowTitle(g, 180, 180, 0, "\u73a9\u6cd5 " + (helpPage + 1) + "/26");
							drawFrame(g, 37, 55, 203, 202);
							SpriteDrawer.addArrow(g, 40 - ScreenCore.frameCount / 4 % 3, 40, engine.arrowSprite.frames[0], 3, 16);
							SpriteDrawer.addArrow(g, ScreenCore.frameCount / 4 % 3 + 198, 40, engine.arrowSprite.frames[0], 1, 18);
							g.setColor(0, 0, 60);
							if (helpPage == 25) {
								g.drawStringAligned("\u5173\u4e8e\u8fd9\u4e2a\u6e38\u620f", 120.0F, 67.0F, 2);
								g.setColor(140, 146, 155);
								g.fillRect(45.0F, 84.0F, 150.0F, 70.0F);
								g.drawRegion(helpImages[0], 46.0F, 85.0F, 29, 9, 148, 68);
								for (int face = 0; face < 3; face++) {
									drawCharacter(g, face * 28 + 46, 119, aboutFaceIds[face] - 1, aboutBodyIds[face] - 1);
								}
								g.setColor(0, 0, 60);
								g.drawStringAligned("\u52a8\u753b\u5de5\u4f5c\u5ba4\u7269\u8a9e", 120.0F, 162.0F, 2);
								g.drawStringAligned("(C)星海工房", 120.0F, 180.0F, 2);
							} else {
								String[] lines = { "\u3000\u8fd9\u662f\u4e2a\u6a21\u62df\u7ecf\u8425",
										"\u52a8\u753b\u5de5\u4f5c\u5ba4\u7684", "\u6e38\u620f\u3002",
										"\u3000\u5236\u4f5c\u4eba\u6c14\u7535\u89c6\u52a8\u753b",
										"\u8ba9\u89d2\u8272\u83b7\u5f97\u5145\u5206\u7684",
										"\u6d3b\u8dc3\u8868\u73b0\uff0c\u62ff\u4e0b\u4e16\u754c",
										"\u52a8\u753b\u5927\u5956\u5427\u3002", "\u25bc\u6e38\u620f\u6d41\u7a0b",
										"\u3000\u9996\u5148\u589e\u52a0\u793e\u5458\u3002",
										"\u3000\u867d\u7136\u5236\u4f5c\u52a8\u753b\u53ef\u4ee5",
										"\u83b7\u5f97\u6536\u5165\uff0c\u4f46\u9996\u5148",
										"\u8fdb\u884c\u8f6c\u5305\u79ef\u7d2f\u4e00\u4e9b\u94b1\uff0c",
										"\u901a\u8fc7\u793e\u5458\u6559\u80b2\u589e\u5f3a\u516c\u53f8",
										"\u7684\u5b9e\u529b\u4e5f\u4e0d\u5931\u4e3a\u826f\u7b56\u3002",
										"\u25bc\u8d44\u6599\u70b9\u6570",
										"\u3000\u753b\u9762\u53f3\u4e0a\u65b9\u7684\u56fe\u6807\u6570\u5b57",
										"\u662f\u8d44\u6599\u70b9\u6570\u3002",
										"\u3000\u5236\u4f5c\u52a8\u753b\u4e0e\u4fee\u6b63",
										"NG\u573a\u666f\u540e\u5c06\u4f1a\u79ef\u7d2f\uff0c",
										"\u53ef\u4ee5\u7528\u4e8e\u5347\u7ea7\u793e\u5458",
										"\u4e0e\u6311\u6218\u6d3b\u52a8\u3002", "\u25bc\u7533\u8bf7",
										"\u3000\u8ffd\u52a0\u8f6c\u5305\u4e0e",
										"\u653e\u9001\u52a8\u753b\u7684\u5546\u54c1\u5316\u3002",
										"\u3000\u53ef\u4ee5\u83b7\u5f97\u52a8\u753b\u653e\u9001",
										"\u4ee5\u5916\u7684\u6536\u5165\u3002", "", "",
										"\u25bc\u5236\u4f5c\u52a8\u753b 1",
										"\u3000\u51b3\u5b9a\u597d\u653e\u9001\u7535\u89c6\u5c40",
										"\u548c\u6545\u4e8b\u7684\u821e\u53f0\u540e", "\u9009\u62e9\u5185\u5bb9\u3002",
										"\u3000\u4f01\u5212\u7ec4\u5408\u5f97\u597d\uff0c",
										"\u53ef\u80fd\u4f1a\u975e\u5e38\u5730\u6709", "\u4eba\u6c14\u3002",
										"\u25bc\u5236\u4f5c\u52a8\u753b 2",
										"\u3000\u9014\u4e2d\u9009\u62e9\u4e3b\u4eba\u516c", "\u89d2\u8272\u3002",
										"\u3000\u6839\u636e\u52a8\u753b\u7684\u5185\u5bb9\uff0c",
										"\u6027\u683c\u4f1a\u4e0d\u65ad\u6539\u53d8\uff0c",
										"\u5bf9\u5546\u54c1\u7533\u8bf7\u6709\u5f71\u54cd\u3002", "",
										"\u25bc\u821e\u53f0\u7684\u589e\u52a0\u65b9\u6cd5",
										"\u3000\u6839\u636e\u5458\u5de5\u804c\u4e1a\u7b49\u7ea7",
										"\u53ef\u4ee5\u5236\u4f5c\u7684\u52a8\u753b\u7684",
										"\u821e\u53f0\u4f1a\u4e0d\u65ad\u589e\u52a0\u3002", "", "", "",
										"\u25bc\u5185\u5bb9\u7684\u589e\u52a0\u65b9\u6cd5",
										"\u3000\u6559\u80b2\u5185\u5bb9\u548c",
										"\u5458\u5de5\u804c\u4e1a\u7684\u7ec4\u5408\uff0c",
										"\u53ef\u80fd\u4f1a\u4f7f\u5185\u5bb9",
										"\u5f97\u5230\u65b0\u7684\u589e\u52a0\u3002", "\u3000", "",
										"\u25bc\u5236\u4f5c\u52a8\u753b\u6570\u503c 1",
										"\u3000\u5236\u4f5c\u7684\u52a8\u753b\u5b58\u5728",
										"\u5404\u79cd\u6570\u503c\u3002 \u6545\u4e8b",
										"\u8d8a\u9ad8\u8d8a\u5bb9\u6613\u6709\u4eba\u6c14\uff0c",
										"\u6620\u50cf\u8d8a\u9ad8 \u8d8a\u5bb9\u6613\u53d7\u5230",
										"\u70ed\u8877\u4eba\u7fa4\u7684\u6ce8\u76ee\u3002", "",
										"\u25bc\u5236\u4f5c\u52a8\u753b\u6570\u503c 2",
										"\u3000\u5b58\u5728NG\u573a\u666f\u7684\u8bdd\uff0c",
										"\u53ef\u80fd\u4f1a\u5bfc\u81f4\u653e\u9001\u4e8b\u6545\u3002",
										"\u6536\u5c3e\u7684\u65f6\u5019NG\u4f1a\u88ab\u6d88\u9664\uff0c",
										"\u9014\u4e2d\u4e5f\u53ef\u4ee5\u76f4\u63a5", "\u5b8c\u6210\u3002", "",
										"\u25bc\u793e\u5458 \u5347\u7ea7",
										"\u3000\u8d44\u6599\u70b9\u6570\u4f7f\u7528\u540e\uff0c",
										"\u793e\u5458\u4f1a\u5347\u7ea7\u3002",
										"\u3000\u80fd\u529b\u6574\u4f53\u4e0a\u5347\uff0c",
										"\u6709\u53ef\u80fd\u53d1\u73b0\u65b0\u7684",
										"\u821e\u53f0\uff0c\u76f8\u5bf9\u7684\u5e74\u85aa",
										"\u4e5f\u4f1a\u4e0a\u5347\u3002", "\u25bc\u793e\u5458 \u6570\u503c 1",
										"\u25a0\u753b\u529b",
										"\u52a8\u753b\u5236\u4f5c\u5fc5\u8981\u7684\u57fa\u672c\u7684",
										"\u6570\u503c\u3002\u8d8a\u9ad8\u8d8a\u5bb9\u6613\u505a\u51fa",
										"\u51fa\u8272\u7684\u4f5c\u54c1\uff0c",
										"\u8bd5\u542c\u7387\u4e5f\u4f1a\u4e0a\u6da8\u3002", "",
										"\u25bc\u793e\u5458 \u6570\u503c 2", "\u25a0\u5267\u672c",
										"\u4f1a\u53d1\u73b0\u66f4\u591a\u8d44\u6599\u70b9\u6570\uff0c",
										"\u5728\u5f53\u76d1\u7763\u7684\u65f6\u5019\uff0c",
										"\u53ef\u80fd\u4f1a\u5199\u51fa\u975e\u5e38\u51fa\u8272",
										"\u7684\u6545\u4e8b\u3002", "", "\u25bc\u793e\u5458 \u6570\u503c 3",
										"\u25a0\u611f\u89c9\u3001\u97f3\u54cd",
										"\u8d8a\u9ad8\u6620\u50cf\u4e0e\u97f3\u4e50", "\u5c31\u4f1a\u8d8a\u9ad8\u3002",
										"\u25a0\u4f53\u529b",
										"\u5728\u5f00\u53d1\u4e0e\u6559\u80b2\u4e2d\u51cf\u5c11\uff0c",
										"\u6ca1\u6709\u4e86\u4e4b\u540e\u4f1a\u6682\u65f6\u56de\u5bb6\u3002",
										"\u25bc\u793e\u5458 \u804c\u4e1a",
										"\u3000\u6709\u539f\u753b\u4e0e\u811a\u672c\u62c5\u5f53",
										"\u7b49\u804c\u4e1a\u3002", "\u3000\u4e0d\u540c\u7684\u804c\u4e1a\u76d1\u7763",
										"\u51fa\u7684\u52a8\u753b\u6570\u503c\u503e\u5411",
										"\u4f1a\u53d8\u52a8\uff0c\u6559\u80b2\u65f6\u4f1a",
										"\u53d1\u73b0\u65b0\u7684\u5185\u5bb9\u3002", "\u25bc\u793e\u5458 \u8f6c\u804c",
										"\u3000\u5229\u7528\u623f\u5ba2\u7684\u804c\u4e1a",
										"\u7814\u7a76\u6240\u53ef\u4ee5\u8f6c\u804c\u4e3a",
										"\u5176\u4ed6\u7684\u804c\u4e1a\u3002",
										"\u3000\u4e00\u4e9b\u804c\u4e1a\u5347\u5230Lv.5\u540e",
										"\u8fd8\u4f1a\u51fa\u73b0\u53ef\u4ee5\u5c31\u804c\u7684",
										"\u4e0a\u7ea7\u804c\u4e1a\u3002", "\u25bc\u793e\u5458 \u52e4\u52a1\u6001\u5ea6",
										"\u3000\u6001\u5ea6\u4e0d\u597d\u7684\u8bdd\uff0c",
										"\u5728\u6ca1\u4f53\u529b\u56de\u5bb6\u4e4b\u540e\uff0c",
										"\u4f1a\u5f88\u957f\u65f6\u95f4\u4e0d\u56de\u6765\u3002",
										"\u3000\u914d\u7f6e\u623f\u5ba2\u540e\uff0c",
										"\u6001\u5ea6\u53ef\u80fd\u4f1a\u6709", "\u4eba\u6c14\u3002",
										"\u25bc\u4e3b\u4eba\u516c\u89d2\u8272",
										"\u3000\u53ef\u4ee5\u901a\u8fc7\u7ec4\u5408\u8138\u4e0e",
										"\u8eab\u4f53\uff0c\u5236\u4f5c\u51fa\u6f14\u5230\u4f5c\u54c1\u4e2d",
										"\u7684\u4e3b\u4eba\u516c\u3002",
										"\u3000\u6210\u957f\u5230Lv.5\uff0c \u901a\u8fc7\u95ee\u7b54\u8868",
										"\u7edf\u8ba1\u4eba\u6c14\uff0c\u8fdb\u5165\u4eba\u6c14\u4e0a\u4f4d\u699c\u5355",
										"\u540e\uff0c\u5e02\u573a\u4ef7\u503c\u4e5f\u4f1a\u589e\u52a0\u3002",
										"\u25bc\u81ea\u793e\u7684\u652f\u6301\u8005",
										"\u3000\u5b58\u5728\u652f\u6301\u8005\u5c42\uff0c",
										"\u53ef\u4ee5\u770b\u51fa\u8336\u95f4\u65f6\u523b",
										"\u4e0e\u4e1a\u754c\u7684\u6ce8\u76ee\u5ea6\u3002",
										"\u3000\u8d8a\u591a\u8bd5\u542c\u7387\u4e0e",
										"\u5546\u54c1\u7533\u8bf7\u597d\u50cf\u4e5f\u4f1a",
										"\u6709\u589e\u52a0\u7684\u503e\u5411\u3002", "\u25bc\u5ba3\u4f20\u5e7f\u544a",
										"\u3000\u53ef\u4ee5\u82b1\u94b1\u6269\u5927",
										"\u652f\u6301\u8005\u5c42\u3002\u6709\u7684",
										"\u5ba3\u4f20\u53ef\u80fd\u4f1a\u5728\u9014\u4e2d",
										"\u5931\u53bb\u6548\u679c\u3002\u505a\u51fa",
										"\u4f18\u8d28\u7684\u52a8\u753b\u662f\u5938\u5927",
										"\u652f\u6301\u8005\u5c42\u6700\u597d\u7684\u529e\u6cd5\u3002",
										"\u25bc\u5173\u4e8e\u623f\u5ba2",
										"\u3000\u53ef\u4ee5\u5728\u793e\u5185\u914d\u7f6e",
										"\u548c\u52a8\u753b\u5236\u4f5c\u6709\u5173\u7684",
										"\u9009\u62e9\u5185\u5bb9\u3002",
										"\u3000\u4e0d\u5149\u80fd\u63d0\u9ad8\u793e\u5458\u7684",
										"\u80fd\u529b\uff0c\u8fd8\u6709\u7740\u5404\u79cd",
										"\u5176\u4ed6\u6548\u679c\u3002",
										"\u25bc\u5982\u4f55\u5236\u4f5c\u4eba\u6c14\u52a8\u753b",
										"\u3000\u821e\u53f0\u548c\u5185\u5bb9\u7684\u7ec4\u5408",
										"\u975e\u5e38\u91cd\u8981\u3002\u63d0\u9ad8\u4e3b\u4eba\u516c",
										"\u7684\u9b45\u529b\uff0c\u5b9e\u884c\u5ba3\u4f20\u4e0e",
										"\u7533\u8bf7\uff0c\u589e\u52a0\u652f\u6301\u8005",
										"\u4e5f\u662f\u5f88\u91cd\u8981\u7684\u3002", "",
										"\u25bc\u52a8\u753b\u5927\u5956",
										"\u3000\u6bcf\u5e74\u90fd\u4f1a\u4e3e\u529e\uff0c",
										"\u8bbe\u7f6e\u6709\u591a\u79cd\u5956\u3002",
										"\u3000\u83b7\u5f97\u5934\u7b49\u5927\u5956\u7684\u8bdd",
										"\u4f60\u7684\u516c\u53f8\u4e5f\u53ef\u4ee5\u7b97\u662f",
										"\u52a0\u5165\u5927\u4f01\u4e1a\u4e4b\u4e2d\u4e86", "\u5427\u3002",
										"\u25bc\u7ed3\u5c3e", "\u3000\u6e38\u620f\u5728\u7ecf\u8fc720\u5e74\u540e",
										"\u4f1a\u8fce\u6765\u7ed3\u5c40\u3002\u81f3\u4eca\u4e3a\u6b62",
										"\u7684\u603b\u8d22\u4ea7\u53ef\u4ee5\u767b\u5f55\u5230",
										"Net\u699c\u5355\u3002", "\u3000\u90a3\u4e4b\u540e\u53ef\u4ee5\u7ee7\u7eed",
										"\u8fdb\u884c\u6e38\u620f\u3002", "\u25bc\u5176\u4ed6",
										"\u3000\u7ed3\u5c3e\u65f6\uff0c\u4e00\u90e8\u5206",
										"\u6570\u503c\u4f1a\u7ee7\u627f\u5230\u4e0b\u6b21",
										"\u6e38\u620f\u4e4b\u4e2d\u3002",
										"\u3000\u968f\u7740\u6e38\u620f\u7684\u8fdb\u5c55\uff0c",
										"\u8fd8\u53ef\u80fd\u4f1a\u53d1\u73b0\u795e\u79d8\u7684",
										"\u7279\u6b8a\u89d2\u8272\u7684\u753b\u50cf\u3002" };
								// 1ページ7行
								for (int line = 0; line < 7; line++) {
									// Page n shows lines n*7 to n*7+6. A page past the end of the
									// text shows one placeholder line instead.
									if (lines.length > helpPage * 7 + line) {
										g.drawString(lines[helpPage * 7 + line], 48.0F, line * 18 + 79 - 12);
									} else if (line == 0) {
										g.drawString("\u73a9\u6cd5\u7a7a\u680f", 48.0F, line * 18 + 79 - 12);
									}
								}
							}
						}
						if (menuMode == 5) {
							drawPopupMenu(g, new String[] { "\u65b0\u4f5c\u52a8\u753b", "\u89d2\u8272\u56fe\u9274" }, menuX, menuY, 90,
									popupCursor);
						}
						if (menuMode == 7) {
							String[] items = { "\u793e\u5458\u6559\u80b2", "\u5347\u7ea7", "\u96c7\u7528", "\u89e3\u96c7" };
							if (menuY + (items.length * 26 + 3) > ScreenSize.getHeight()) {
								menuY = ScreenSize.getHeight() - (items.length * 26 + 3) + 0;
							}
							drawPopupMenu(g, items, menuX, menuY, 80, popupCursor);
						}
						if (menuMode == 9) {
							String[] items = { "\u4f5c\u54c1\u4e00\u89c8", "\u5458\u5de5\u4e00\u89c8",
									"\u5de5\u4f5c\u5ba4\u60c5\u62a5", "\u83b7\u5956\u5956\u676f", "\u7535\u89c6\u5c40" };
							if (menuY + (items.length * 26 + 3) > ScreenSize.getHeight()) {
								menuY = ScreenSize.getHeight() - (items.length * 26 + 3) + 0;
							}
							drawPopupMenu(g, items, menuX, menuY, 80, popupCursor);
						}
						drawTopBar(g);
						drawSubWindow(g);
						drawDialog(g);
						drawPopups(g);
						drawMessages(g);
						drawEffects(g);
						g.getFont();
						drawOverlay(g);
						drawFade(g);
						// メニューの状態が変わったら再描画を要求する
						if (lastMenuMode != menuMode || lastPage != subPage) {
							cursorPos.invalidate();
							lastMenuMode = menuMode;
							lastPage = subPage;
						}
					} else if (kind == 12) {
						// This area reaches 1000 pixels past the origin in every direction and is
						// added before the popup's own areas.
						SpriteDrawer.addArea(g, 4, -1000, -1000, 2000, 2000, 22);
						drawPopupMenu(g, new String[] { "继续游戏", "最初开始", "进行删除" }, 150, 160, 80, popupCursor);
					} else if (kind != 3 && kind != 4 && kind != 0 && kind != 5 && kind != 6 && kind != 8 && kind == 9) {
						g.getOriginX();
						g.getOriginY();
					}
				} else {
					// 確認ダイアログ
					drawWindowTitle(g, 200, 110, 0, "信息");
					drawFrame(g, 26, 90, 213, 148);
					TextBox.draw(g, pageTitle, 26.0F, 105.0F, 187.0F, 32.0F, Graphics.rgb(6, 6, 6));
					// Kind 7 shows the choices only in infoMode 2.
					if (kind != 7 || infoMode == 2) {
						int width = 0;

						// Every highlight uses the widest label width plus 2, so all choices line
						// up.
						for (int textWidth = 0; textWidth < choiceNames.length; textWidth++) {
							int currentCharWidth = font.stringWidth(choiceNames[textWidth]);
							if (width < currentCharWidth)
								width = currentCharWidth;
						}

						width += 2;
						for (int choiceNumber = 0; choiceNumber < choiceNames.length; choiceNumber++) {
							// Choices are spaced 65 apart around x 120: two choices land at 88 and
							// 153, three at 55, 120 and 185.
							int currentChoiceX = 120 - (choiceNames.length - 1) * 65 / 2 + choiceNumber * 65;
							if (choiceNumber == cursor) {
								g.setPaint(Graphics.rgb(254, 255, 71));
								g.fillRect(currentChoiceX - width / 2 - 5, 154.0F, width + 10, 14.0F);
							}
							g.setPaint(Graphics.rgb(7, 7, 7));
							g.drawStringAligned(choiceNames[choiceNumber], currentChoiceX, 155.0F, 2);
							// A single choice gets no touch area; the focus is reset instead.
							if (choiceNames.length == 1) {
								SpriteDrawer.resetFocus();
							} else {
								SpriteDrawer.addArea(g, 2, currentChoiceX - width / 2 - 5, 154, width + 10, 14, 131072 | choiceNumber);
							}
						}
					}
				}
			}
		} finally {
			g.setOrigin(0, 0);
			// For 500 ms after elapsedTime is set, every draw clears the touch handler. An
			// elapsedTime of 0 turns this off.
			if (elapsedTime != 0L && System.currentTimeMillis() - elapsedTime < 500L) {
				SpriteDrawer.getHandler().clear();
			}
		}
	}
}
