package app.studio;

import game.GameEngine;
import ralrarex.android.input.TouchConfig;
import ralrarex.android.ui.Painter;
import ralrarex.android.util.geom.Vector2;
import ui.SpriteDrawer;

public final class GameScreen extends BaseScreen {
	private GameEngine			engine;
	protected Vector2			painter					= new Vector2();

	int							pageIndex				= 0;

	protected static final String	optionLabels2[][]	= {
			{ "绘画优先", "速度优先" }, { "高速", "普通" }, {}, {}, { "自动", "固定" } };

	protected static final int		modeFlags[]			= { 0x60000, 0x70000, 0x80000,
			0x90000, 0xb0000				};

	public int						level;
	public long						elapsedTime;
	protected boolean				paused;
	protected boolean				active;
	
	public boolean dirty;

	protected static final int[]	frameCounts	= { 2, 2, 6, 6, 2			};

	private int cursor;
	private int baseIndex;

	/**
	 * This draws the submenu for menuState 50-59. Each block checks its own state, and several of
	 * them add or clear touch regions as they draw.
	 */
	private void drawScreen2(Painter painter) {

		painter.reset();

		if (menuState == 50) {
			SpriteDrawer.setStyle(TouchConfig.create(2));
			// 項目
			String optionNames[] = new String[] { "教育", "升级" };
			// The menu is clamped to stay on screen. Each row takes 26 px plus 3 overall, with 45
			// px kept free at the bottom. For example, 2 options need 55 px, so a 320 px screen
			// caps optionY at 220.
			int optionY = -cameraY + pointerY;
			if (optionY + optionNames.length * 26 + 3 > ScreenSize.getHeight() - 45)
				optionY = ScreenSize.getHeight() - 45 - (optionNames.length * 26 + 3);
			int optionX = -cameraX + pointerX;
			// The menu is 80 px wide, so it is pushed left to keep its right edge on screen.
			if (optionX + 80 > ScreenSize.getWidth())
				optionX = ScreenSize.getWidth() - 80;

			System.out.println(optionX + "," + ScreenSize.getWidth());
			drawMenu(painter, optionNames, optionX, optionY, 80, cursorY);

		}

		if (menuState == 51) {
			// 题目
			if (letterType == 5) {
				// Six lines make a page, so the count is (lines - 1) / 6 + 1. For example, 13
				// lines give 3 pages, and 0 lines give 1, because Java division truncates -1 / 6
				// to 0.
				drawTitle(painter, 192, 186, 11, "Anista杂志"
						+ (letterPage + 1) + "/" + ((letterLineCount - 1) / 6 + 1));

			} else {
				drawTitle(painter, 192, 186, 11, "支持者信件"
						+ (letterPage + 1) + "/" + ((letterLineCount - 1) / 6 + 1));

			}

			SpriteDrawer.clearRegions();
			SpriteDrawer.drawArrow(painter, 40 - tick / 4 % 3, 46, engine.widgetQ
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 198 + tick / 4 % 3, 46, engine.widgetQ
					.images[0], 1, 18);

			// 窗口
			drawWindow(painter, 31, 90, 209, 216);

			// 标题
			if (letterType == 5) {
				painter.drawImage(uiImages[11], 27, 60, 0, 0, 187, 28);
			} else {
				painter.drawImage(uiImages[11], 27, 60, 0, 28, 187, 25);
			}
			painter.setColor(30, 30, 30);

			painter.drawString("" + letterSender, 120, 68, 2);

			painter.setColor(30, 30, 30);
			for (int h = 0; h < 6; h++) {
				// This skips rows past the last line on the final page.
				if (letterLineCount > letterPage * 6 + h)
					painter.drawString(letterLines[letterPage * 6 + h], 42, h * 18 + 114 - 12);
			}

		}
		int i = 0;
		int i2 = 0;

		if (menuState == 53) {

			// 题目
			drawTitle(painter, 220, 170, 11, "社员募集");

			// 下部窗口
			drawWindow(painter, 17, 85, 223, 195);

			painter.setColor(60, 100, 200);
			painter.drawString("方法", 48, 70);
			painter.drawString("费用", 200, 70, 4);

			painter.setColor(156, 216, 255);
			painter.fillRect(24, 106 + cursorY * 16 - 13, 189, 14);
			painter.drawImage(iconImage, -30 + 243 - tick / 5 % 3, 106 + cursorY * 16
					- 13 + 2, 66, 0, 16, 10);

			for (int h = 0; h < 6; h++) {

				if (h < itemCount) {

					// The id is (baseIndex + h) | 0x20000, because + binds tighter than |.
					SpriteDrawer
							.addRegion(painter, 11, 24,
									106 + h * 16 - 13 - 1,
									189,
									16,
									baseIndex + h | 0x20000,
									TouchConfig
											.create(16).withPadding(20,
													20, 0, 0));
					painter.drawImage(uiImages[15], 26, 106 + h * 16 - 13, 0, h * 16,
							16, 16);

					painter.setColor(30, 30, 30);
					painter.drawString("" + recruitNames[itemIndices[h]], 48, 106 + 16 * h - 12);
					// Rows the player cannot afford show their cost in red. The color is set again
					// at the start of every row.
					if (recruitCosts[itemIndices[h]] > money) {
						painter.setColor(255, 30, 30);
					}

					painter.drawString(formatMoney(recruitCosts[itemIndices[h]]) + "万", 212, 106
								+ 16 * h - 12, 4);

				}

			}

			if (cursorY < itemCount) {
				painter.setColor(60, 100, 200);

				painter.drawString(recruitDescriptions[itemIndices[cursorY]], 120, 198,
						2);

			}

			painter.drawImage(uiImages[11], 18, 209, 188, 21, 19, 5);
			painter.drawImage(uiImages[11], 18, 188
					+ (tick + 10) / 10 % 2, 188, 0, 19, 21);

			painter.drawImage(uiImages[11], 203, 208, 188, 47, 19, 6);
			painter.drawImage(uiImages[11], 203, 188 + tick / 10
					% 2, 188, 27, 19, 20);

		}

		if (menuState == 54) {

			// 题目
			drawTitle(painter, 220, 204, 11, "喜欢的动画角色"
					+ (currentPage + 1) + "/4");

			// 下部窗口
			drawWindow(painter, 17, 68, 223, 212);

			SpriteDrawer.drawArrow(painter, 24 - tick / 4 % 3, 37, engine.widgetQ
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 214 + tick / 4 % 3, 37, engine.widgetQ
					.images[0], 1, 18);

			painter.setColor(60, 100, 200);
			painter.drawString(rankingTitles[currentPage], 120, 53, 2);

			//自社角色是否入选
			int i3 = -1;
			// This finds the highest-ranked entry whose character has a studio (characterStudio >=
			// 0) and more than 10 votes. The break keeps the first, which is the best rank. i3
			// stays -1 when there is none.
			for (int h = 0; h < rankingCharacters.length; h++) {
				if (characterStudio[rankingCharacters[h][currentPage]] >= 0
						&& rankingVotes[h][currentPage] > 10) {

					// 如果有自社
					i3 = h;
					break;

				}

			}

			for (int h = 0; h < 5; h++) {

				// Each row is clipped to its 26 px band, because the character is drawn 3 px above
				// the row. The clip is reset before the marker icon, which starts at x 212 and
				// would be cut by the 215 right edge.
				painter.setClip(26, 73 + h * 27, 189, 26);
				painter.setColor(255, 255, 255);
				painter.fillRect(26, 73 + h * 27, 189, 26);
				drawCharacter(
						painter,
						26,
						73 + h * 27 - 3,
						characterFaces[rankingCharacters[scrollOffset + h][currentPage]],
						characterBodies[rankingCharacters[scrollOffset + h][currentPage]]);

				if (characterStudio[rankingCharacters[scrollOffset + h][currentPage]] >= 0) {
					painter.setColor(30, 30, 255);
				} else {
					painter.setColor(30, 30, 30);
				}

				painter.drawString(scrollOffset + h + 1 + "位 "
						+ characterNames[rankingCharacters[scrollOffset + h][currentPage]], 60, 92
						+ h * 27 - 12);

				painter.drawString(rankingVotes[scrollOffset + h][currentPage] + "票", 212, 92
						+ h * 27 - 12, 4);

				painter.resetClip();

				if (characterStudio[rankingCharacters[scrollOffset + h][currentPage]] >= 0) {

					painter.drawImage(iconImage, 220 - 8
							+ tick / 4 % 3, 89 + h * 27 - 12
							+ 1 + 3, 66, 0, 16,
							10);
				}

			}

			painter.setColor(30, 30, 30);

			// -1 means no own character qualified. Ranks 1-5 get the in-ranking message, and a
			// lower rank names the character and its votes.
			if (i3 == -1) {
				painter.drawString("自社角色处于圈外", 120, 215, 2);
			} else if (i3 + 1 <= 5) {

				painter.setColor(30, 30, 255);
				painter.drawString((i3 + 1) + "位入榜中!!", 120, 215,
						2);

			} else {

				painter.drawString("自社最高为「" + characterNames[rankingCharacters[i3][currentPage]] + "」"
								+ rankingVotes[i3][currentPage] + "票", 120, 215,
						2);

			}

		}

		if (menuState == 55) {

			// 题目

			drawTitle(painter, 220, 170, 11, "制作新角色模式");

			drawPanel(painter, 14, 67, 214, 130);
			drawLabelPlate(painter, 49, 70, 141, 20);

			drawBanner(painter, 19, 91, 205, 100);

			painter.setClip(0, 0, 240, 194);

			drawStaff(painter, 30, 170, 0, 100, 3);
			drawStaff(painter, 52, 170, 0, 101, 3);

			for (int h = 0; h < designerCount; h++) {

				// The spacing shrinks as designers are added: 22 px, then 18 from 6 designers,
				// then 15 from 8. For example, 8 designers at 15 px put the last one at x 85.
				int dist = 22;
				if (designerCount >= 8)
					dist = 15;
				else if (designerCount >= 6)
					dist = 18;
				drawStaff(painter, 190 - dist * h, 170, staffFaces[designerIds[h]], staffBodies[designerIds[h]], 6);

			}


			painter.resetClip();

			painter.drawImage(panelImages[1], 28, 102, 0, 6, 72, 58);

			painter.drawImage(panelImages[1], 28, 102, 0, 0, 72, 1);

			drawCharacter(painter, 50, 122, selectedFace, selectedBody);

			SpriteDrawer.addRegion(painter, 3, 113, 103, 80 + 0x0c, 12 + 0x02, 0x20000
					| 0, TouchConfig
					.create(256).withPadding(10, 10,
							4, 4));

			SpriteDrawer.addRegion(painter, 3, 113, 103 + 20, 80 + 0x0c, 12 + 0x02, 0x20000
					| 1, TouchConfig
					.create(256).withPadding(10, 10,
							4, 4));

			SpriteDrawer.addRegion(painter, 3, 113, 103 + 40, 80 + 0x0c, 12 + 0x02, 0x20000
					| 2, TouchConfig
					.create(256).withPadding(10, 10,
							4, 4));

			SpriteDrawer.addRegion(painter, 3, 89, 103 + 96, 56 + 0x06, 8 + 0x06, 0x20000
					| 3, TouchConfig
					.create(256).withPadding(20, 20,
							20, 20));

			painter.setColor(156, 216, 255);

			// cursorY 0-2 are the three rows at 20 px steps, and 3 is the decide button. These
			// match the region ids 0x20000 | 0..3 above.
			if (cursorY <= 2) {
				painter.fillRect(113, 116 + cursorY * 20 - 12 - 1, 80
						+ 0x0c, 12 + 0x02);
				painter.drawImage(iconImage, 204 - 2 + tick / 4
						% 3, 116 + cursorY * 20 - 12 + 1, 66, 0, 16, 10);
			} else {
				painter.fillRect(89, 199, 56 + 0x06, 8 + 0x06);
				painter.drawImage(iconImage, 120 + 30 - 2 + tick / 4
						% 3, 201, 66, 0, 16, 10);
			}

			painter.setColor(30, 30, 30);
			painter.drawString("脸 No.", 132, 104);
			painter.drawString("体 No.", 132, 124);
			painter.drawString(newCharacterName, 156, 144, 2);

			// Face and body numbers are shown 1-based.
			drawNumber(painter, 180, 106, selectedFace + 1, 0, -1);

			drawNumber(painter, 180, 126, selectedBody + 1, 0, -1);

			painter.setColor(30, 30, 30);
			if (currentCost > money) {
				painter.setColor(255, 30, 30);
			}
			painter.drawString(formatMoney(currentCost) + "万円", 176, 74, 4);

			painter.setColor(60, 100, 200);

			painter.drawString("设计费", 63, 74);

			painter.setColor(30, 30, 30);
			// 制作决定
			painter.drawString("制作决定", 120, 200, 2);

		}
		if (menuState == 56) {

			// 题目
			if (subMode == 0) {
				drawTitle(painter, 220, 204, 11, "新角色设计 "
						+ (currentPage + 1) + "/9");
			} else {
				drawTitle(painter, 220, 204, 11, "新角色设计 "
						+ (currentPage + 1) + "/8");
			}
			painter.setColor(60, 100, 200);

			// 下部窗口
			drawWindow(painter, 17, 85, 223, 226);


			SpriteDrawer.drawArrow(painter, 24 - tick / 4 % 3, 38, engine.widgetQ
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 214 + tick / 4 % 3, 38, engine.widgetQ
					.images[0], 1, 18);

			if (subMode == 0) {

				// A grid index is currentPage * 18 + cursorX + cursorY * 6: 18 cells per page in 6
				// columns and 3 rows. For example, page 8, cursorX 5, cursorY 0 gives 149, the
				// last face. 150 faces need 9 pages and 136 bodies need 8, which matches the /9
				// and /8 in the titles.
				if (150 > currentPage * 18
						+ cursorX
						+ cursorY * 6) {

					if (faceUnlocked[currentPage * 18
							+ cursorX + cursorY
							* 6] > 0) {

						painter.setColor(60, 100, 200);
						painter.drawString("决定脸的设计", 136, 62,
								2);

						// 脸样本
						drawCharacter(
								painter,
								26,
								50,
								currentPage * 18
										+ cursorX + cursorY
										* 6,
								selectedBody);

						if (150 > currentPage * 18
								+ cursorX
								+ cursorY * 6
								&& !isDesignKnown(
										currentPage
												* 18
												+ cursorX
												+ cursorY
												* 6,
										selectedBody)) {

							painter.drawImage(iconImage, 54,
									54, 0, 0x3d, 0x10, 0x07);

						}

					} else {

						painter.setColor(60, 100, 200);
						painter.drawString("没有发现脸", 120, 62,
								2);

					}

				}

			} else {

				if (136 > currentPage * 18
						+ cursorX
						+ cursorY * 6) {

					if (bodyUnlocked[currentPage * 18
							+ cursorX + cursorY
							* 6] > 0) {

						painter.setColor(60, 100, 200);
						painter.drawString("决定身体的设计", 136, 62,
								2);

						// 身体样本
						drawCharacter(
								painter,
								26,
								50,
								selectedFace,
								currentPage * 18
										+ cursorX + cursorY
										* 6);

						if (136 > currentPage * 18
								+ cursorX
								+ cursorY * 6
								&& !isDesignKnown(
										selectedFace,
										currentPage
												* 18
												+ cursorX
												+ cursorY
												* 6)) {

							painter.drawImage(iconImage, 54,
									54, 0, 0x3d, 0x10, 0x07);

						}

					} else {

						painter.setColor(60, 100, 200);

						painter.drawString("没有发现身体", 120, 62,
								2);

					}

				}

			}

			// 头像选项
			painter.setColor(230, 220, 255);
			painter.fillRect(24 + 32 * cursorX, 95
					- 2 + cursorY * 44, 32
					+ 0x01, 34 + 0x02);

			for (int h = 0; h < 18; h++) {

				if ((subMode == 0 && currentPage * 18 + h < 150)
						|| (subMode == 1 && currentPage * 18 + h < 136)) {

					// 判断头或身体的样本位置
					i = currentPage * 18 + h;
					i2 = currentPage * 18 + h;

					if (subMode == 0) {
						if (faceUnlocked[currentPage * 18 + h] > 0) {

							// Each face image holds 84 faces in 12 columns of 20x20. For example,
							// i = 100 uses image 1, and 100 % 84 = 16 gives column 4, row 1, so
							// the source is (80, 20).
							painter.drawImage(
									faceImages[i / 84],
									24 + h % 6 * 32 + 0x05
											+ 0x00,
									95
											+ h
											/ 6
											* 44 + 0x00
											+ 0x07,
									i % 84 % 12 * 20,
									i % 84 / 12 * 20, 20, 20);
						} else {

							painter.setColor(100, 100, 100);

							painter.drawString("？", 24 + h % 6 * 32
									+ 0x10 + 0x00, 95 + h / 6
									* 44 + 0x00 + 30 - 12,
									2);

						}

						// A value of exactly 1 adds the same small icon used for an unknown
						// design, while any positive value shows the picture.
						if (faceUnlocked[currentPage * 18 + h] == 1) {
							painter.drawImage(iconImage, 24 + h % 6 * 32
									+ 0x08, 94 + h / 6 * 44
									+ 0x1f, 0x00, 0x3d, 0x10, 0x07);
						}
					} else {
						if (bodyUnlocked[currentPage * 18 + h] > 0) {

							// Each body image holds 56 bodies in 8 columns of 30x21. For example,
							// i2 = 60 uses image 1, and 60 % 56 = 4 gives column 4, row 0, so the
							// source is (120, 0).
							painter.drawImage(
									bodyImages[i2 / 56],
									24 + h % 6 * 32 + 0x00,
									94
											+ h
											/ 6
											* 44 + 0x00
											+ 0x0b,
									i2 % 56 % 8 * 30,
									i2 % 56 / 8 * 21, 30, 21);
						} else {

							painter.setColor(100, 100, 100);

							painter.drawString("？", 24 + h % 6 * 32
									+ 0x10 + 0x00, 95 + h / 6
									* 44 + 0x00 + 30 - 12,
									2);

						}

						if (bodyUnlocked[currentPage * 18 + h] == 1) {
							painter.drawImage(iconImage, 24 + h % 6 * 32
									+ 0x08, 94 + h / 6 * 44
									+ 0x1f, 0x00, 0x3d, 0x10, 0x07);

						}

					}

					// This is true only for the cell under the cursor, which gets the highlighted
					// number style.
					if (currentPage * 18 + cursorX + cursorY
							* 6 == currentPage * 18 + h) {

						drawNumber(painter, 42 + h % 6 * 32, 94
								+ h / 6 * 44 + 0x00, currentPage * 18
								+ h + 1, 0, -1, 1);
					} else {

						drawNumber(painter, 42 + h % 6 * 32, 94
								+ h / 6 * 44 + 0x00, currentPage * 18
								+ h + 1, 0, -1);

					}

					SpriteDrawer.addRegion(
							painter,
							3,
							24 + h % 6 * 32,
							95 - 2 + h / 6 * 44,
							32 + 0x01, 34 + 0x02, 0x20000
									| h,
							TouchConfig.create(16).withPadding(0, 0,
									4, 4));

				}

			}

			painter.drawImage(iconImage, 52
					+ cursorX * 32 + tick / 4 % 3, 112 + cursorY
					* 44, 66, 0, 16, 10);

		}

		if (menuState == 57) {

			// 题目
			drawTitle(painter, 220, 170, 11, staffNames[selectedStaff]
					+ "转职");

			// 右部窗口
			drawWindow(painter, 132, 85, 224, 195);

			for (int h = 0; h < 4; h++) {

				painter.drawImage(effectImages, 140,
						106 + h * 17 - 14, h * 17, 0x22, 17, 17);

				// 暂时换成光标所在的职业，比较能力值后恢复
				byte b = staffJobs[selectedStaff];
				int l = getStat(selectedStaff, h);
				drawNumber(painter, 180, 106 + h * 17 - 10, l, 0, 1);

				if (scrollOffset + cursorY < itemCount) {

					staffJobs[selectedStaff] = (byte) itemIndices[scrollOffset
							+ cursorY];

					if (getStat(selectedStaff, h) > l) {

						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1, 1);
						painter.drawImage(effectImages, 182,
								106 + h * 17 - 10, 0, 62, 6, 9);
					} else if (getStat(selectedStaff, h) < l) {
						painter.drawImage(effectImages, 182,
								106 + h * 17 - 10, 0, 71, 6, 9);
						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1, 2);
					} else {
						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1);
					}

				}
				staffJobs[selectedStaff] = b;
			}

			painter.setColor(60, 100, 200);
			painter.drawString("能力变化", 154, 70);

			painter.setColor(30, 30, 30);

			// 出发及水平
			byte b = jobLevels[selectedStaff][staffJobs[selectedStaff]];
			painter.drawString(jobNames[staffJobs[selectedStaff]]
					+ " Lv." + b + "出发", 27, 70);

			// 下部窗口
			drawWindow(painter, 17, 85, 123, 195);

			// baseIndex and cursor are refreshed only when Session's cursor or scroll position
			// differs from the cached pair. The row touch ids at the list below are built from
			// baseIndex, so it must be current before they are added.
			if (Session.cursorY == cursor - baseIndex && Session.scrollOffset
					== baseIndex) {

			} else {

				baseIndex = Session.scrollOffset ;
				cursor = baseIndex + cursorY;

			}

			// The second scroll entry, 5, matches the five rows drawn below.
			SpriteDrawer
					.addRegion(painter, 12, 123, 86,
							3, 107, 0x40000
									| 0x00,
							TouchConfig
									.create( new int[] {
                                            (itemCount + 0x00 + 0x00),
                                            (0x05 + 0x00),
                                            0x20000 | 0x00 }).withStep(
											0x04));

			painter.setColor(200, 222, 255);
			painter.fillRect(27, 106 + cursorY * 20 - 13, 90, 12 + 0x02);

			for (int h = 0; h < 5; h++) {

				if (scrollOffset + h < itemCount) {

					painter.setColor(70, 50, 90);

					painter.drawString(jobNames[itemIndices[scrollOffset + h]],
							27, 106 + h * 20 - 12);

					if (jobLevels[selectedStaff][itemIndices[scrollOffset + h]]
							> 0) {

						// The style argument steps every 5 levels. For example, level 7 gives 3
						// and level 12 gives 6.
						drawNumber(painter, 112, 106 + h * 20 - 11, jobLevels[selectedStaff][itemIndices[scrollOffset
								+ h]], 0, 1, 0 + jobLevels[selectedStaff][itemIndices[scrollOffset
								+ h]]
								/ 5 * 3);

						painter.drawImage(iconImage, 83,
								106 + h * 20 - 10, 108, 16, 14, 10);

					} else {

						painter.setColor(255, 55, 55);
						painter.drawString("初", 95, 106 + h * 20 - 12);

					}

					SpriteDrawer
							.addRegion(painter, 11, 27, 106 + h * 20 - 13,
									90,
									14,
									baseIndex + h | 0x20000,
									TouchConfig
											.create(16).withPadding(20,
													20, 0, 0));

				}

			}

			painter.drawImage(iconImage, 111 + tick / 4 % 3, cursorY
					* 20 + 106 - 13 + 2, 66, 0, 16, 10);


			drawStaff(painter, 180, 184, staffFaces[selectedStaff], staffBodies[selectedStaff], 6 + tick / 10 % 2 * 16);

			drawBalloon(painter, 188, 166, 31);

		}

		if (menuState == 58) {

			// 题目
			drawTitle(painter, 220, 154, 2, "挑战质量提高");

			drawWindow(painter, 17, 85, 219, 178);

			painter.setColor(30, 30, 30);
			painter.drawString(staffNames[selectedStaff] + "的挑战　　"
					+ formatMoney(currentCost) + "万", 120, 70, 2);

			if (subMode == 0 || subMode == 1) {

				painter.drawImage(panelImages[1], 35, 102, 0, 0, 72, 64);

				drawStaff(painter, 53, 129, staffFaces[selectedStaff], staffBodies[selectedStaff], tick / 10
						% 2 * 18 + 3);

				// The job icon sheet has 4 columns of 42x30. For example, job 5 is column 1, row
				// 1, with the source at (42, 30).
				painter.drawImage(jobIcons, 48, 129, staffJobs[selectedStaff] % 4
						* 42, staffJobs[selectedStaff] / 4 * 30,
						42, 30);

				painter.setColor(216, 255, 216);
				painter.fillRect(26, 94, 90, 17);

				painter.setColor(60, 100, 200);
				painter.drawString(jobNames[staffJobs[selectedStaff]], 28,
						96);
				drawNumber(painter, 113, 97, jobLevels[selectedStaff][staffJobs[selectedStaff]], 0, 1,
								0 + jobLevels[selectedStaff][staffJobs[selectedStaff]] / 5 * 3);

				painter.drawImage(iconImage, 84, 98, 108, 16, 14, 10);

				if (subMode == 0) {

					for (int h = 0; h < 4; h++) {

						painter.drawImage(effectImages, 128,
								108 + h * 18 - 14, h * 17, 0x22, 17, 17);

						painter.drawImage(iconImage, 149, 108 + h * 18
								- 10, 0, 0x44 + 0x0a * h, 29, 10);

						drawNumber(painter, 208, 108 + h * 18 - 10, getStat(selectedStaff, h), 0, 1);

					}

					// 光标显示
					painter.setColor(156, 216, 255);
					painter.fillRect(-24 + 84 + cursorX
							* 72 - 1, 181, 50, 14);

					painter.drawImage(iconImage, 84 + cursorX
							* 72 + tick / 4 % 3 + 24 - 2, 183, 66, 0, 16, 10);

					// 是/否
					painter.setColor(30, 30, 30);
					painter.drawString(" 是 ", 84, 182, 2);
					painter.drawString("否", 156, 182, 2);

					SpriteDrawer.addRegion(painter, 3, 59, 181, 50, 14, 0xf0000
							| 0);

					SpriteDrawer.addRegion(painter, 3, 131, 181, 50, 14, 0xf0000
							| 1);

				} else if (subMode == 1) {

					painter.setColor(60, 100, 200);

					painter.drawString("使用的资料点数", 130, 96);

					// 光标
					SpriteDrawer
							.addRegion(painter, 24, 132 - tick / 6
									% 3, 128, 0, 8, 0x20000
									| 1, TouchConfig
									.create().withKey(0x10010).withPadding(75, 25,
											15, 15));

					SpriteDrawer.addRegion(painter, 23, 200 + tick / 6
							% 3, 128, 0, 8, 0x20000 | 1, TouchConfig
							.create().withKey(
									0x10012).withPadding(25, 75, 15, 15));

					painter.drawImage(uiImages[0], 142, 122, 160, 120, 54, 22);

					drawNumber(painter, 190, 128, dataPoints, 0, 1);

					// 成功率
					painter.setColor(30, 30, 30);

					// Success rates of 20 or less show in red and 80 or more in blue.
					if (getSuccessRate() <= 20) {
						painter.setColor(255, 30, 30);
					} else if (getSuccessRate() >= 80) {
						painter.setColor(30, 30, 255);
					}

					painter.drawString("成功率  " + getSuccessRate() + "%", 130, 156);

					// 确定
					painter.setColor(156, 216, 255);

					painter.fillRect(48 + 10, 181, 124, 14);

					SpriteDrawer.addRegion(painter, 3, 58, 181, 124, 14, 0x20000
							| 0, TouchConfig
							.create(256).withPadding(20, 20,
									20, 20));

					painter.setColor(30, 30, 30);

					painter.drawString("点击进行挑战", 120, 182,
							2);

				}

			} else if (subMode == 2) {

				drawWindow(painter, 17, 84, 223, 178);

				painter.setClip(0, 86, 240, 90);

				painter.drawImage(backgroundImages[0], 20, 90, 0, 0, 200, 80);

				painter.drawImage(challengeImages[0], 32, 108, backdropFrames[challengeBackdrops[challengeIndex]]
						/ 5 * 54, backdropFrames[challengeBackdrops[challengeIndex]] % 5
						* 48, 54, 48);

				painter.drawImage(challengeImages[5], 53, 128, 1,
						16 + talkCounter / 5 % 3 * 14, 30, 13);

				int character;
				// The challenge animation is driven by animTimer. Below 60 the staff walks and
				// talkCounter advances, so this draw call also changes state. Up to 70 the
				// in-progress text shows, from 90 the result shows, and from 110 the result
				// balloon shows and animDone is set.
				if (animTimer < 60) {
					talkCounter++;
					character = walkOffsets[animTimer / 2 % walkOffsets.length] +
										43;
					painter.drawImage(effectSheets[1], 38, 100, tick
							/ 3 % 3 * 26, 0, 26, 55);
				} else {
					character = 43;
				}
				 drawStaff(painter, 41, 121, staffFaces[challengeStaff[challengeIndex]], staffBodies[challengeStaff[challengeIndex]],
				 		character);

				//体力槽
				int eY = gaugeRows[challengeGauges[challengeIndex]];
				painter.drawImage(challengeImages[1], 38, 135, 19, eY % 8 * 20,  19, 20);
				int energyValue = (animTimer > 60) ? 60 : animTimer;

				// The gauge fills 56 px over the first 60 ticks and then holds. For example,
				// animTimer 30 gives 30 * 56 / 60 = 28 px.
				int energyGauge = energyValue * 56 / 60;
				painter.drawImage(gaugeImage, 131, eY * 18 + 117, 0, 10, 56, 8);
				painter.drawImage(gaugeImage, 131, eY * 18 + 117, 0, 18, energyGauge, 8);

				painter.drawImage(gaugeImage, 187, eY * 18 + 117, 0, 10, 1, 8);

				if (animTimer <= 70) {
					painter.setColor(30, 30, 30);
					//挑战中
					painter.drawString("挑战中", 159, 136, 2);
				}

				//结束
				if (animTimer >= 90) {
					if (challengeResult == 1) {
						// The result sound plays only on the frame where animTimer is exactly 90.
						// Later frames just redraw the text.
						if (animTimer == 90) {
							playSound(1, 6);
						}
						//大成功
						painter.setColor(30, 30, 255);
						painter.drawString("大成功", 159, 136, 2);
					} else {
						if (animTimer == 90) {
							playSound(1, 7);
						}
						//失败
						painter.setColor(255, 30, 30);
						painter.drawString("失败!!", 159, 136, 2);
					}
				}

				if (animTimer <= 40) {
					//挑战中的气球
					drawBalloon(painter, 51, 98, 26);
				}

				if (animTimer >= 110) {

					if (challengeResult == 1) {
						if (selectedStaff % 4 == 0) {
							drawBalloon( painter, 51, 98,
									52);
						} else {
							drawBalloon( painter, 51, 98,
									52);
						}
					} else {

						//失败的气球
						drawBalloon( painter, 51, 98, 8);
					}
					animDone = 1;
				}

				painter.resetClip();

				// The gain row slides 2 px per tick from animTimer 110 and stops at 16 (reached at
				// 118). Before 110 the offset is negative, which places the icons above the
				// 179..195 clip band so they stay hidden.
				int categoryTextY = (animTimer - 110) * 2;
				if (categoryTextY > 16) categoryTextY  = 16;
				painter.setClip(0, 179, 240, 16);
				// When statGains[4] is positive, only that entry is shown, and the four per-stat
				// gains are skipped.
				if (statGains[4] > 0) {
					painter.drawImage(statIcons, 78, 16 + 147 + categoryTextY, 84,
							0, 21, 17);
					painter.drawImage(iconImage, 97, 20 + 147 + categoryTextY, 31,
							108, 40, 10);
					drawNumber(painter, 137, 20 + 147 + categoryTextY,
							statGains[4], 2, 0, 2);
				} else {

					for (int h = 0; h < 4; h++) {
						if (statGains[h] > 0) {
							painter.drawImage(statIcons, 18 + h * 50,
									16 + 147 + categoryTextY, h * 21, 0, 21, 17);
							drawNumber(painter, 18 + h * 50 + 19,
									20 + 147 + categoryTextY, statGains[h], 2, 0);
						}
					}

				}
				painter.resetClip();


				if (animDone == 1) {
					if (tick / 8 % 2 == 0) {
						painter.drawImage(iconImage, 216, 191, 60, 0, 6, 3);
					}
				}

				// Clearing regions after drawing leaves no touch targets while the challenge
				// animation is on screen.
				SpriteDrawer.clearRegions();

			}

		}

		if (menuState == 59) {

			if (animDone == 0) {
				drawTitle(painter, 192, 186, 11, "动画志评价");
			} else {
				SpriteDrawer.clearRegions();
				drawTitle(painter, 192, 186, 11, "动画志评价 "
						+ (currentPage + 1) + "/" + ((reviewLineCount - 1) / 5 + 1));
				//两页以上
				if (((reviewLineCount - 1) / 5 + 1) >= 2) {
					SpriteDrawer.drawArrow(painter, 36 - tick
							/ 4 % 3, 46, engine.widgetQ.images[0], 3, 16);

					SpriteDrawer.drawArrow(painter, 202 + tick
							/ 4 % 3, 46, engine.widgetQ.images[0], 1, 18);
				}

			}

			// 下部窗口
			drawWindow(painter, 31, 90, 209, 198);

			painter.drawImage(uiImages[11], 33, 63, 0, 0x36, 175, 24);

			painter.drawImage(uiImages[11], 104, 200, 176, 0x37, 20,
					21);

			painter.drawImage(uiImages[11], 28, 202, 197, 0x39, 15,
					18);

			painter.setColor(148, 61, 23);
			painter.fillRect(123, 193, 90, 29);

			painter.setColor(254, 186, 68);
			painter.fillRect(123 + 1, 193 + 1, 90 - 2, 29 - 2);

			painter.setColor(254, 227, 139);
			painter.fillRect(123 + 2, 193 + 2, 90 - 4, 29 - 4);

			painter.setColor(60, 100, 200);
			painter.drawString(magazineNames[currentMagazine], 120, 68, 2);

			painter.setColor(60, 100, 200);

			painter.drawString("出色记者", 52, 204);

			// 日志内容的表示
			painter.setColor(30, 30, 30);

			// The review text is revealed 2 px per tick and reaches its full 98 px height at
			// animTimer 49.
			int drawH = animTimer * 2;
			painter.setClip(0, 98, 240,
					(drawH >= 98) ? 98 : drawH);

			for (int h = 0; h < 5; h++) {

				if (reviewLineCount > currentPage * 5 + h)
					painter.drawString(reviewLines[currentPage * 5 + h], 42, 114 + h * 18
									- 12);

			}

			painter.resetClip();

			if (magazineScores[currentMagazine] >= 80
					&& animTimer > 85) {

				painter.drawImage(uiImages[0], 29, 57, 189, 0xa6, 32, 33);

				// The sparkle shows three frames of 3 ticks each: ticks 85-87, 88-90 and 91-93.
				// After that gap50 / 3 is 3 or more and none of the frames match.
				int gap50 = animTimer - 85;
				if (gap50 / 3 == 0) {
					painter.drawImage(
							effectImages,
							33,
							65,
							0x51, 0x72, 21, 21);
				}

				if (gap50 / 3 == 1) {
					painter.drawImage(
							effectImages,
							26,
							58,
							0x67, 0x6b, 35, 35);
				}
				if (gap50 / 3 == 2) {

					painter.drawImage(
							effectImages,
							25,
							57,
							0x8b, 0x6b, 39, 36);

				}

			}
			// 分数逐渐显示的高度
			int gap50 = (animTimer - 60) * 5;
			if (gap50 >= 23) gap50 = 23;

			if (animTimer == 60) {
				if (magazineScores[currentMagazine] < 50) {
					playSound(1, 1);
				} else if (magazineScores[currentMagazine] < 80) {
					playSound(1, 6);
				} else {
					playSound(1, 0);
				}
			}
			if (gap50 > 0) {

				painter.setClip(0, 196, 240, gap50);

				// The hundreds digit is drawn only from 100 and the tens digit only from 10. Each
				// digit is a 20 px cell. For example, 57 takes the tens from x 100 and the ones
				// from x 140.
				if (magazineScores[currentMagazine] >= 100) {

					painter.drawImage(digitImages[6], 127, 173 + gap50,
							magazineScores[currentMagazine] / 100 % 10 * 20, 0, 20, 23);

				}

				if (magazineScores[currentMagazine] >= 10) {

					painter.drawImage(digitImages[6], 147, 173 + gap50,
							magazineScores[currentMagazine] / 10 % 10 * 20, 0, 20, 23);

				}

				painter.drawImage(digitImages[6], 167, 173 + gap50,
						magazineScores[currentMagazine] % 10
								* 20, 0, 20, 23);

				painter.drawImage(uiImages[0], 187, 185 + gap50, 41, 0x72, 9, 11);

				painter.resetClip();

			} else if (animTimer < 30) {

				// 揭晓前显示随机分数
				if (animTimer % 3 == 0) {

					rollingScore = random(90) + 10;

				}

				painter.setClip(0, 196, 240, 23);

				if (rollingScore >= 10) {

					painter.drawImage(digitImages[6], 147, 196, rollingScore / 10 %10 * 20, 0, 20, 23);

				}

				painter.drawImage(digitImages[6], 167, 196, rollingScore % 10
						* 20, 0, 20, 23);

				painter.drawImage(uiImages[0], 187, 208, 41, 0x72,
						9, 11);
				painter.resetClip();

			}

			// The new-best mark appears only when a previous best exists and this score beats it.
			// Its sound plays only at tick 76.
			if (bestScore > 0
					&& bestScore < magazineScores[currentMagazine]
					&& animTimer > 75) {

				if (animTimer == 76) {

					playSound(1, 6);

				}

				painter.drawImage(iconImage, 182, 188, 145, 19, 29, 14);

				gap50 = animTimer - 75;
				if (gap50 / 3 == 0) {
					painter.drawImage(
							effectImages,
							186,
							183,
							0x51, 0x72, 21, 21);
				}

				if (gap50 / 3 == 1) {
					painter.drawImage(
							effectImages,
							179,
							176,
							0x67, 0x6b, 35, 35);
				}
				if (gap50 / 3 == 2) {

					painter.drawImage(
							effectImages,
							178,
							175,
							0x8b, 0x6b, 39, 36);

				}

			}

			if (animTimer < 40) {

				drawBalloon(painter, 114, 173, 18);

			}

			// Between ticks 60 and 90 the balloon is chosen by score band in steps of 10, from 40
			// up to 90.
			if (animTimer > 60 && animTimer < 90) {

				if (magazineScores[currentMagazine] >= 90) {

					drawBalloon( painter, 114, 173, 20);

				} else if (magazineScores[currentMagazine] >= 80) {

					drawBalloon( painter, 114, 173, 22);

				} else if (magazineScores[currentMagazine] >= 70) {

					drawBalloon( painter, 114, 173, 19);

				} else if (magazineScores[currentMagazine] >= 60) {

					drawBalloon( painter, 114, 173, 23);

				} else if (magazineScores[currentMagazine] >= 50) {

					drawBalloon( painter, 114, 173, 21);

				} else if (magazineScores[currentMagazine] >= 40) {

					drawBalloon( painter, 114, 173, 24);

				} else {

					drawBalloon( painter, 114, 173, 25);

				}
			}


			// The stamp shifts 6 px left for three-digit scores and 10 px right for single-digit
			// scores.
			int taishuxi = 0;

			if(magazineScores[currentMagazine] >= 100){
				taishuxi = -6;
			}

			if(magazineScores[currentMagazine] < 10){
				taishuxi = 10;
			}

			gap50 = animTimer - 60;

			if (gap50 >= 0 && gap50 < 14) {

				drawScoreStamp(painter, 167 + taishuxi, 206, gap50);

			}

			// animDone becomes 1 after tick 90, and from the next draw the title gains page
			// numbers and arrows.
			if (animTimer > 90) {

				animDone = 1;

			}

		}

	}
}
