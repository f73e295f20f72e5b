package app.studio;

import input.TouchPanel;
import ralrarex.android.engine.math.Vector2;
import ralrarex.android.geom.Insets;
import ralrarex.android.ui.Graphics;

public final class GameScreen extends BaseScreen {
	// 触摸ID组
	protected static final int[] TOUCH_ID_BASES = {393216, 458752, 524288, 589824, 720896};
	private res.ResourceSet resources;
	protected Vector2 listA = new Vector2();
	protected Vector2 painter = new Vector2();
	int subState = 0;
	public boolean dirty;

	/**
	 * Draws whichever dialog dialogType selects (20 to 25 or 29); any other value draws nothing.
	 * Drawing also changes state: currentWork, animCount and pageDone are written here, so how
	 * often this runs affects game state.
	 */
	private void drawScreen(Graphics canvas) {
		canvas.resetState();

		// 作品完成
		if (dialogType == 20) {
			drawWindow(canvas, 220, 170, 11, "\u4f5c\u54c1\u5b8c\u6210");
			drawPanel(canvas, 17, 85, 223, 195);
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(workTitles[currentWork], 120.0F, 70.0F, 2);
			canvas.drawRegion(stageImages[stageImageIds[pickupEffect]], 32.0F, 107.0F, 0, 0, 72, 42);
			drawCharacter(canvas, 32, 121, characterFaces[leadCharacter], characterBodies[leadCharacter]);
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(characterNames[leadCharacter], 170.0F, 96.0F, 2);
			canvas.setColor(60, 100, 200);
			canvas.drawAnchoredString(stageNames[pickupEffect], 70.0F, 92.0F, 2);
			for (int i = 0; i < 2; i++) {
				canvas.setColor(30, 30, 30);
				canvas.drawRegion(iconImage, 124.0F, i * 18 + 116, 160, 0, 16, 16);
				canvas.drawAnchoredString(contentNames[currentContents[i]], 176.0F, i * 18 + 130 - 12, 2);
			}
			for (int i = 0; i < 4; i++) {
				// i / 4 is always 0 here, so the four parameters form a 2x2 grid: columns 98 px
				// apart, rows 18 px apart.
				canvas.drawRegion(paramIcons, i % 2 * 98 + 25 - 2, i / 2 * 18 + 170 - 14 + i / 4 * 4, i * 21, 0, 21, 17);
				canvas.drawRegion(uiImage, i % 2 * 98 + 47, i / 2 * 18 + 170 - 10 + i / 4 * 4, 31, i * 10 + 68, 40, 10);
				drawNumber(canvas, i % 2 * 98 + 116, i / 2 * 18 + 170 - 11 + i / 4 * 4, finishedParams[i], i / 4 + 1);
				// 超过最高纪录时闪烁
				if (releaseCount > 1 && bestParams[i] < finishedParams[i] && frameCount / 20 % 2 == 0) {
					canvas.drawRegion(uiImage, i % 2 * 98 + 47, i / 2 * 18 + 170 - 12 + i / 4 * 4, 145, 19, 29, 14);
				}
			}
			canvas.setColor(156, 216, 255);
			// menuIndex 0 gives x 47 and 1 gives x 131, matching the two buttons below.
			canvas.fillRect(menuIndex * 84 + 78 - 30 - 1, 197.0F, 62.0F, 14.0F);
			canvas.drawRegion(uiImage, menuIndex * 84 + 78 + frameCount / 4 % 3 + 30 - 2, 199.0F, 66, 0, 16, 10);
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString("\u53d8\u66f4\u6807\u9898", 78.0F, 198.0F, 2);
			canvas.drawAnchoredString("\u653e\u9001", 162.0F, 198.0F, 2);
			TouchPanel.addButton(canvas, 3, 47, 197, 62, 14, 983040);
			TouchPanel.addButton(canvas, 3, 131, 197, 62, 14, 983041);
		}

		// 工作室情报
		if (dialogType == 21) {
			drawWindow(canvas, 220, 170, 11, "\u5de5\u4f5c\u5ba4\u60c5\u62a5 " + (infoPage + 1) + "/3");
			// The two arrows bob 0 to 2 px in opposite directions.
			TouchPanel.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, resources.arrows.images[0], 3, 16);
			TouchPanel.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, resources.arrows.images[0], 1, 18);
			if (infoPage == 0) {
				drawPanel(canvas, 17, 85, 223, 195);
				canvas.drawRegion(uiSheets[10], 26.0F, 68.0F, studioIcon * 16, 0, 16, 16);
				canvas.setColor(60, 100, 200);
				canvas.drawAnchoredString(studioName, 120.0F, 70.0F, 2);
				int staff = 0;
				// Only staff who have joined and are not away are counted.
				for (int i = 0; i < staffCount; i++) {
					if (staffJoined[i] > 0 && staffAway[i] == 0) {
						staff++;
					}
				}
				canvas.setColor(60, 100, 200);
				canvas.drawString("\u793e\u5458", 28.0F, 94.0F);
				canvas.drawRegion(uiSheets[0], 28.0F, 115.0F, 41, 164, 41, 13);
				canvas.drawRegion(uiSheets[0], 28.0F, 135.0F, 83, 164, 38, 13);
				canvas.drawString("\u6700\u9ad8\u8bd5\u542c\u8005", 28.0F, 154.0F);
				canvas.drawString("\u672c\u671f\u7684\u5229\u76ca", 28.0F, 174.0F);
				canvas.drawString("\u652f\u6301\u8005\u6570", 126.0F, 94.0F);
				canvas.drawString("\u821e\u53f0", 126.0F, 114.0F);
				canvas.drawString("\u5185\u5bb9", 126.0F, 134.0F);
				canvas.setColor(30, 30, 30);
				canvas.drawAnchoredString(staff + "\u4eba", 118.0F, 94.0F, 4);
				canvas.drawAnchoredString("" + studioRating, 106.0F, 114.0F, 4);
				canvas.drawAnchoredString("" + studioFame, 106.0F, 134.0F, 4);
				int supporters = 0;
				// supporterCounts needs at least 5 entries.
				for (int i = 0; i < 5; i++) {
					supporters += supporterCounts[i];
				}
				drawNumberFormatted(canvas, 212, 96, supporters, 0, 1, 0);
				int stages = 0;
				for (int i = 0; i < stageCount; i++) {
					if (stageLevels[i] >= 2) {
						stages++;
					}
				}
				canvas.drawAnchoredString(stages + "\u4e2a", 212.0F, 114.0F, 4);
				int characters = 0;
				for (int i = 0; i < characterCount; i++) {
					if (characterLevels[i] >= 2) {
						characters++;
					}
				}
				canvas.drawAnchoredString(characters + "\u4e2a", 212.0F, 134.0F, 4);
				canvas.setColor(156, 216, 255);
				// The rows are offset by 3 so cursor 0 lands on y 153 and cursor 1 on y 173,
				// matching the two padded buttons.
				canvas.fillRect(120.0F, (menuCursor + 3) * 20 + 106 - 13, 96.0F, 14.0F);
				canvas.drawRegion(uiImage, frameCount / 4 % 3 + 212 - 2, (menuCursor + 3) * 20 + 106 - 12 + 1, 66, 0, 16, 10);
				TouchPanel.addPaddedButton(canvas, 3, 120, 153, 96, 14, 131072, Insets.obtain(256).set(20, 20, 20, 20));
				TouchPanel.addPaddedButton(canvas, 3, 120, 173, 96, 14, 131073, Insets.obtain(256).set(20, 20, 20, 20));
				// 收入减去支出
				int profit = 0;
				// Sums every entry of financeHistory, not only the latest.
				for (int i = 0; i < financeHistory.length; i++) {
					profit = profit + financeHistory[i][0][0] - financeHistory[i][1][0];
				}
				// Negative profit is shown in red.
				if (profit >= 0) {
					canvas.setColor(30, 30, 30);
				} else {
					canvas.setColor(255, 30, 30);
				}
				canvas.drawAnchoredString(formatNumber((long) profit) + "\u4e07", 212.0F, 174.0F, 4);
				canvas.setColor(30, 30, 30);
				canvas.drawAnchoredString(formatNumber((long) peakViewers) + "\u4eba", 212.0F, 154.0F, 4);
				canvas.setColor(30, 30, 30);
				if (menuCursor == 0) {
					canvas.drawAnchoredString("\u70b9\u51fb\u8868\u793aTOP10", 120.0F, 198.0F, 2);
				} else {
					canvas.drawAnchoredString("\u70b9\u51fb\u663e\u793a\u6536\u652f\u4e00\u89c8", 120.0F, 198.0F, 2);
				}
			} else if (infoPage == 1) {
				canvas.setColor(60, 100, 200);
				canvas.drawString("\u652f\u6301\u8005\u6570", 44.0F, 70.0F);
				drawSupporterChart(canvas, 0);
			} else if (infoPage == 2) {
				drawPanel(canvas, 17, 85, 223, 195);
				canvas.setColor(60, 100, 200);
				canvas.drawAnchoredString("\u5b8c\u5168\u8f9e\u5178", 120.0F, 70.0F, 2);
				int[] rates = new int[5];
				for (int i = 0; i < 5; i++) {
					if (i == 0) {
						int count = 0;
						for (int j = 0; j < stageCount; j++) {
							if (stageSeen[j] > 0) {
								count++;
							}
						}
						// Integer percentages truncate, e.g. 7 of 9 gives 77.
						rates[i] = count * 100 / stageCount;
					} else if (i == 1) {
						int count = 0;
						for (int j = 0; j < characterCount; j++) {
							if (characterSeen[j] > 0) {
								count++;
							}
						}
						rates[i] = count * 100 / (characterCount - 1);
					} else if (i == 2) {
						int count = 0;
						for (int j = 0; j < 150; j++) {
							if (faceDesigns[j] > 0) {
								count++;
							}
						}
						rates[i] = count * 100 / 150;
					} else if (i == 3) {
						int count = 0;
						for (int j = 0; j < 136; j++) {
							if (bodyDesigns[j] > 0) {
								count++;
							}
						}
						rates[i] = count * 100 / 136;
					} else if (i == 4) {
						int count = 0;
						for (int j = 0; j < goodsCount; j++) {
							if (goodsApplied[j] > 0) {
								count++;
							}
						}
						rates[i] = count * 100 / goodsCount;
					}
					canvas.setColor(30, 30, 30);
					canvas.drawAnchoredString(rates[i] + "%", 118.0F, i * 20 + 106 - 12, 4);
					// The filled part scales the rate onto the 80 px gauge, so 75% fills 60 px.
					int width = rates[i] * 80 / 100;
					canvas.drawRegion(gaugeImage, 124.0F, i * 20 + 106 - 10, 0, 10, 80, 8);
					canvas.drawRegion(gaugeImage, 204.0F, i * 20 + 106 - 10, 0, 10, 1, 8);
					canvas.drawRegion(gaugeImage, 124.0F, i * 20 + 106 - 10, 0, 18, width, 8);
					canvas.drawRegion(gaugeImage, width + 124, i * 20 + 106 - 10, 0, 10, 1, 8);
				}
				// The total is the truncated average of the five rates.
				canvas.drawAnchoredString("\u5408\u8ba1 " + (rates[0] + rates[1] + rates[2] + rates[3] + rates[4]) / 5 + "%", 120.0F, 198.0F, 2);
				canvas.setColor(30, 30, 30);
				canvas.drawString("\u821e\u53f0\u6570", 34.0F, 94.0F);
				canvas.drawString("\u5185\u5bb9\u6570", 34.0F, 114.0F);
				canvas.drawString("\u8138\u8bbe\u8ba1", 34.0F, 134.0F);
				canvas.drawString("\u4f53\u8bbe\u8ba1", 34.0F, 154.0F);
				canvas.drawString("\u5546\u54c1\u7533\u8bf7", 34.0F, 174.0F);
			}
		}

		// 作品详细
		if (dialogType == 22) {
			drawWindow(canvas, 220, 170, 11, "\u4f5c\u54c1\u8be6\u7ec6 " + (menuIndex + 1) + "/" + workCount);
			// Page arrows appear only when there is more than one work to page through.
			if (workCount > 1) {
				TouchPanel.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, resources.arrows.images[0], 3, 16);
				TouchPanel.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, resources.arrows.images[0], 1, 18);
			}
			drawPanel(canvas, 17, 85, 223, 195);
			// currentWork is set here while drawing, so any code that reads currentWork afterwards
			// sees the work shown on this page.
			currentWork = workOrder[menuIndex];
			canvas.setColor(30, 30, 30);
			canvas.drawString(workTitles[currentWork], 28.0F, 70.0F);
			// 48 date units make a year and 4 make a month. For example, 100 shows as year 3,
			// month 2.
			canvas.drawAnchoredString(workAirDates[currentWork] / 48 + 1 + "\u5e74 " + (workAirDates[currentWork] / 4 % 12 + 1) + "\u6708 \u653e\u9001", 212.0F, 198.0F, 4);
			canvas.drawRegion(stageImages[stageImageIds[workStages[currentWork]]], 32.0F, 107.0F, 0, 0, 72, 42);
			drawCharacter(canvas, 32, 121, workCharacterFaces[currentWork], workCharacterBodies[currentWork]);
			for (int i = 0; i < 2; i++) {
				canvas.setColor(30, 30, 30);
				canvas.drawRegion(iconImage, 24.0F, i * 18 + 156, 160, 0, 16, 16);
				canvas.drawAnchoredString(contentNames[workContents[currentWork][i]], 76.0F, i * 18 + 170 - 12, 2);
			}
			canvas.setColor(60, 100, 200);
			canvas.drawAnchoredString(stageNames[workStages[currentWork]], 70.0F, 92.0F, 2);
			canvas.setColor(60, 100, 200);
			canvas.drawString(ratingLabels[workRatings[currentWork]], 26.0F, 198.0F);
			// 三位数的评分
			if (workScores[currentWork] >= 100) {
				canvas.drawRegion(numberImages[6], 124.0F, 100.0F, workScores[currentWork] / 100 % 10 * 20, 0, 20, 23);
			}
			if (workScores[currentWork] >= 10) {
				canvas.drawRegion(numberImages[6], 144.0F, 100.0F, workScores[currentWork] / 10 % 10 * 20, 0, 20, 23);
			}
			canvas.drawRegion(numberImages[6], 164.0F, 100.0F, workScores[currentWork] % 10 * 20, 0, 20, 23);
			canvas.drawRegion(uiSheets[0], 184.0F, 112.0F, 41, 114, 9, 11);
			if (workScores[currentWork] >= 80) {
				canvas.drawRegion(uiSheets[0], 196.0F, 90.0F, 189, 166, 32, 33);
			}
			canvas.drawString("\u6700\u9ad8\u8bd5\u542c\u7387", 118.0F, 132.0F);
			canvas.drawString("\u5236\u4f5c\u8d39", 118.0F, 152.0F);
			canvas.drawString("\u6536\u5165", 118.0F, 172.0F);
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(formatNumber((long) workPeakViewers[currentWork]) + "\u4eba", 211.0F, 70.0F, 4);
			// The rate is stored in tenths of a percent, so 157 shows as 15.7%.
			canvas.drawAnchoredString(workAudienceRates[currentWork] / 10 + "." + workAudienceRates[currentWork] % 10 + "%", 211.0F, 132.0F, 4);
			canvas.drawAnchoredString(formatNumber((long) workCosts[currentWork]) + "\u4e07", 211.0F, 152.0F, 4);
			canvas.drawAnchoredString(formatNumber((long) workIncomes[currentWork]) + "\u4e07", 211.0F, 172.0F, 4);
		}

		// 试映会的结果
		if (dialogType == 23) {
			drawWindow(canvas, 220, 170, 11, "\u8bd5\u6620\u4f1a\u7684\u7ed3\u679c");
			drawPanel(canvas, 17, 85, 223, 195);
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString("\u5f88\u6709\u8da3", 88.0F, 108.0F, 4);
			canvas.drawAnchoredString("\u5f88\u611f\u52a8", 88.0F, 124.0F, 4);
			canvas.drawAnchoredString("\u597d\u5389\u5bb3", 88.0F, 140.0F, 4);
			canvas.drawAnchoredString("\u6709\u9b44\u529b", 88.0F, 156.0F, 4);
			canvas.drawAnchoredString("\u65e0\u804a", 88.0F, 172.0F, 4);
			canvas.drawAnchoredString("\u5176\u4ed6", 88.0F, 188.0F, 4);
			drawNumberStyled(canvas, 118, 98, 99, 0, 1);
			drawNumberStyled(canvas, 118, 114, 43, 0, 1);
			drawNumberStyled(canvas, 118, 130, 12, 0, 1);
			drawNumberStyled(canvas, 118, 146, 41, 0, 1);
			drawNumberStyled(canvas, 118, 162, 7, 0, 1);
			drawNumberStyled(canvas, 118, 178, 99, 0, 1);
			canvas.drawRegion(gaugeImage, 130.0F, 100.0F, 0, 0, 80, 5);
			canvas.drawRegion(gaugeImage, 130.0F, 116.0F, 0, 0, 80, 5);
			canvas.drawRegion(gaugeImage, 130.0F, 132.0F, 0, 0, 80, 5);
			canvas.drawRegion(gaugeImage, 130.0F, 148.0F, 0, 0, 80, 5);
			canvas.drawRegion(gaugeImage, 130.0F, 164.0F, 0, 0, 80, 5);
			canvas.drawRegion(gaugeImage, 130.0F, 180.0F, 0, 0, 80, 5);
		}

		// 从头开始
		if (dialogType == 24) {
			drawWindow(canvas, 214, 176, 11, "\u4ece\u5934\u5f00\u59cb");
			drawPanel(canvas, 20, 66, 220, 198);
			drawHeader(canvas, 75, headerData);
			canvas.setClip(31.0F, 76.0F, 178.0F, 78.0F);
			drawStaff(canvas, 58, 120, 0, 100, frameCount / 10 % 2 * 18 + 3);
			drawStaff(canvas, 80, 120, 0, 101, (frameCount + 5) / 10 % 2 * 18 + 3);
			// animCount goes up once per draw and is never reset in this method. The first staff
			// member walks from x 220 and stops at 140 after 80 counts. The second starts 22 px
			// further right and stops 22 px further right at the same count. Both balloons appear
			// only after both have stopped.
			animCount++;
			// 两名社员从右侧走入
			int firstX = 220 - animCount * 1;
			int firstFrame = walkOffsets[animCount / 5 % 4] + 6;
			if (firstX < 140) {
				firstX = 140;
				firstFrame = frameCount / 10 % 2 * 16 + 6;
			}
			drawStaff(canvas, firstX, 120, staffTypes[staffOrder[0]], staffSprites[staffOrder[0]], firstFrame);
			int secondX = 242 - animCount * 1;
			// The +5 shifts the second walker's cycle by one step, so the two walk out of step.
			int secondFrame = walkOffsets[(animCount + 5) / 5 % 4] + 6;
			if (secondX < 162) {
				secondX = 162;
				secondFrame = (frameCount + 5) / 10 % 2 * 16 + 6;
			}
			drawStaff(canvas, secondX, 120, staffTypes[staffOrder[1]], staffSprites[staffOrder[1]], secondFrame);
			if (animCount >= 100 && animCount < 140) {
				drawBalloon(canvas, 88, 99, 54);
			}
			if (animCount >= 150 && animCount < 190) {
				drawBalloon(canvas, 148, 99, 53);
			}
			canvas.clearClip();
			canvas.setColor(60, 100, 200);
			canvas.drawString("\u5de5\u4f5c\u5ba4\u540d", 32.0F, 160.0F);
			canvas.drawString("\u559c\u6b22\u7684\u52a8\u753b", 32.0F, 178.0F);
			canvas.setColor(156, 216, 255);
			// Cursor 0 and 1 highlight the two text fields at y 159 and 177. Any higher value
			// highlights the start button.
			if (menuCursor <= 1) {
				canvas.fillRect(108.0F, menuCursor * 18 + 159, 100.0F, 14.0F);
				canvas.drawRegion(uiImage, 208 - frameCount / 5 % 3, menuCursor * 18 + 159 + 2, 66, 0, 16, 10);
			} else {
				canvas.fillRect(84.0F, 200.0F, 72.0F, 14.0F);
				canvas.drawRegion(uiImage, 156 - frameCount / 5 % 3 - 2, 202.0F, 66, 0, 16, 10);
			}
			TouchPanel.addPaddedButton(canvas, 3, 108, 159, 100, 14, 131072, Insets.obtain(256).set(20, 20, 20, 20));
			TouchPanel.addPaddedButton(canvas, 3, 108, 177, 100, 14, 131073, Insets.obtain(256).set(20, 20, 20, 20));
			TouchPanel.addPaddedButton(canvas, 3, 84, 200, 72, 14, 131074, Insets.obtain(256).set(20, 20, 20, 20));
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(studioName, 158.0F, 160.0F, 2);
			canvas.drawAnchoredString(favoriteAnime, 158.0F, 178.0F, 2);
			canvas.drawAnchoredString("\u6e38\u620f\u5f00\u59cb", 120.0F, 202.0F, 2);
		}

		// 制作进行中
		if (dialogType == 25) {
			if (productionPhase == 0) {
				drawWindow(canvas, 220, 154, 2, "\u811a\u672c\u6267\u7b14");
				canvas.setColor(60, 100, 200);
				canvas.drawAnchoredString(staffNames[staffOrder[activeStaff]] + "\u6784\u60f3\u4e2d", 120.0F, 68.0F, 2);
			} else if (productionPhase == 1) {
				drawWindow(canvas, 220, 154, 2, "\u89d2\u8272\u6d3b\u8dc3\u4e2d");
				canvas.setColor(60, 100, 200);
				canvas.drawAnchoredString("\u300e" + characterNames[currentCharacter] + "\u300f", 120.0F, 68.0F, 2);
			} else if (productionPhase == 2) {
				drawWindow(canvas, 220, 154, 2, "\u9ad8\u6f6e\u5236\u4f5c");
			} else if (productionPhase == 3) {
				drawWindow(canvas, 220, 154, 2, "\u89d2\u8272\u5236\u4f5c");
			}
			drawPanel(canvas, 17, 84, 223, 178);
			canvas.setClip(0.0F, 86.0F, 240.0F, 90.0F);
			canvas.drawRegion(panelImages[0], 20.0F, 90.0F, 0, 0, 200, 80);
			if (productionPhase != 0 && productionPhase != 2) {
				if (productionPhase == 1) {
					canvas.drawRegion(stageImages[stageImageIds[pickupEffect]], 21.0F, 106.0F, 0, 0, 72, 42);
					int characterY = 0;
					// While the effect runs, the character bobs 1 px every 3 frames.
					if (effectTimer > 0) {
						characterY = frameCount / 3 % 2;
					}
					characterY += 118;
					drawCharacter(canvas, 43, characterY, characterFaces[currentCharacter], characterBodies[currentCharacter]);
					if (effectTimer > 0) {
						canvas.drawRegion(effectImages[6], 43.0F, 118.0F, tickCount / 4 % 4 * 30, 0, 30, 37);
					}
				}
			} else {
				int desk = deskIndex();
				// The sheet holds 5 desks per column in 54x48 cells. Desk 7 uses source x 54, y
				// 96.
				canvas.drawRegion(staffImages[0], 32.0F, 108.0F, desk / 5 * 54, desk % 5 * 48, 54, 48);
				canvas.drawRegion(staffImages[5], 53.0F, 128.0F, 1, animCount / 5 % 3 * 14 + 16, 30, 13);
				int staffFrame = 43;
				if (effectTimer > 0) {
					// Here animCount only advances while effectTimer > 0. The pen frame at the
					// earlier drawRegion uses the value from before this increment.
					animCount++;
					staffFrame = bobOffsets[tickCount / 2 % bobOffsets.length] + 43;
				}
				drawStaff(canvas, 41, 121, staffTypes[staffOrder[activeStaff]], staffSprites[staffOrder[activeStaff]], staffFrame);
				int prop = propIndex();
				// prop wraps every 8 rows of 20 px.
				canvas.drawRegion(staffImages[1], 38.0F, 135.0F, 19, prop % 8 * 20, 19, 20);
			}
			// 弹出的参数图标
			for (int i = 0; i < popupKinds.length; i++) {
				if (popupKinds[i] != 0) {
					if (popupKinds[i] == 1) {
						canvas.drawRegion(paramIcons, 50.0F, popupOffsets[i] + 114, popupParams[i] * 21, 0, 21, 17);
					} else if (popupKinds[i] == 2) {
						// Kind 2 icons line up with the matching parameter column below (x = 98 +
						// 30 per parameter). Kind 1 icons sit at x 50, beside the figure.
						canvas.drawRegion(paramIcons, popupParams[i] * 30 + 98, popupOffsets[i] + 114, popupParams[i] * 21, 0, 21, 17);
					}
				}
			}
			// paramBounce values 1 to 8 index this table and 0 means no offset. A value above 8
			// would fall outside the table.
			int[] bounce = {0, 1, 2, 3, 3, 2, 1, 0};
			for (int i = 0; i < 4; i++) {
				int offset = paramBounce[i] > 0 ? bounce[paramBounce[i] - 1] : 0;
				// i / 4 is always 0 here, so the four icons form one row 30 px apart.
				canvas.drawRegion(paramIcons, i * 30 + 98 - i / 4 * 45, i / 4 * 19 + 124 - 1, i * 21, 0, 21, 17);
				drawNumber(canvas, i * 30 + 117 - i / 4 * 45, i / 4 * 18 + 145 + offset, productionParams[i], 1);
			}
			canvas.clearClip();
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(statusText, 120.0F, 182.0F, 2);
			canvas.setColor(60, 100, 200);
			if (productionPhase == 0) {
				if (pageDone == 1) {
					canvas.drawAnchoredString("\u5b8c\u6bd5", 160.0F, 104.0F, 2);
				} else if (progressCount >= 2) {
					canvas.drawAnchoredString(progressCount + "\u679a\u76ee", 160.0F, 104.0F, 2);
				}
			} else if (productionPhase == 1) {
				canvas.drawRegion(uiSheets[0], 126.0F, 98.0F, 160, 167, 28, 19);
				canvas.drawAnchoredString(progressCount + "\u4e2a", 168.0F, 104.0F, 2);
			}
			if (pageDone == 1 && frameCount / 8 % 2 == 0) {
				canvas.drawRegion(uiImage, 216.0F, 191.0F, 60, 0, 6, 3);
			}
			TouchPanel.addScreenButton();
		}

		// 活动
		if (dialogType == 29) {
			String title = eventTitle;
			// An empty eventTitle falls back to the generic heading.
			drawWindow(canvas, 214, 176, 11, title.equals("") ? "\u6d3b\u52a8" : title);
			drawPanel(canvas, 20, 66, 220, 212);
			drawHeader(canvas, 75, headerData);
			canvas.setColor(255, 255, 255);
			canvas.fillRect(28.0F, 156.0F, 182.0F, 50.0F);
			// 消息框逐渐展开
			int height = messageTimer * 2;
			// The clip grows 2 px per messageTimer tick, so messageTimer 10 gives 20 px. It jumps
			// to the full 70 px once the height reaches 65.
			canvas.setClip(20.0F, 148.0F, 200.0F, height >= 65 ? 70 : height);
			int lineOffset = 0;
			// Pages with fewer lines are centred: one line shifts down 16 px, two lines shift 8
			// px. This is skipped on a last page that shows a choice. textLines must hold at least
			// textPage * 3 + 3 entries.
			if (textPage < (textLineCount - 1) / 3 || choiceCursor < 0) {
				if (textLines[textPage * 3 + 1] == "" && textLines[textPage * 3 + 2] == "") {
					lineOffset = 16;
				} else if (textLines[textPage * 3 + 2] == "") {
					lineOffset = 8;
				}
			}
			// The light copy is drawn first, 1 px lower, so the main text covers it and it shows
			// as a shadow.
			for (int i = 0; i < 3; i++) {
				canvas.setColor(220, 240, 255);
				canvas.drawAnchoredString(textLines[textPage * 3 + i], 120.0F, (i + 4) * 16 + 108 + lineOffset + 1 - 12, 2);
				canvas.setColor(30, 70, 170);
				canvas.drawAnchoredString(textLines[textPage * 3 + i], 120.0F, (i + 4) * 16 + 108 + lineOffset - 12, 2);
			}
			// This is the last page when textPage reaches (textLineCount - 1) / 3, e.g. 7 lines
			// give page 2. The highlight x of choiceCursor * 60 + 70 gives 70 or 130, matching the
			// two buttons.
			if (textPage >= (textLineCount - 1) / 3 && choiceCursor >= 0) {
				// The last page of a yes/no choice counts as done as soon as it is drawn.
				pageDone = 1;
				canvas.setColor(156, 216, 255);
				canvas.fillRect(choiceCursor * 60 + 70, 191.0F, 40.0F, 14.0F);
				TouchPanel.addButton(canvas, 3, 70, 191, 40, 14, 917504);
				TouchPanel.addButton(canvas, 3, 130, 191, 40, 14, 917505);
				canvas.drawRegion(uiImage, choiceCursor * 60 + 108 - 1 + frameCount / 6 % 2, 194.0F, 66, 0, 16, 10);
				canvas.setColor(30, 30, 30);
				canvas.drawAnchoredString("\u662f", 90.0F, 192.0F, 2);
				canvas.drawAnchoredString("\u5426", 150.0F, 192.0F, 2);
			} else {
				if (messageTimer >= 35) {
					// Other pages only count as done once messageTimer reaches 35. Until then the
					// page-done marker stays hidden.
					pageDone = 1;
					if (frameCount / 8 % 2 == 0) {
						canvas.drawRegion(uiImage, 208.0F, 213.0F, 60, 0, 6, 3);
					}
				}
				TouchPanel.addScreenButton();
			}
			canvas.clearClip();
		}
	}
}
