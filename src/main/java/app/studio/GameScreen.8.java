package app.studio;
import ralrarex.android.ui.Painter;

public final class GameScreen extends BaseScreen {

	protected static final int[] modeFlags = { 0x60000, 0x70000, 0x80000, 0x90000, 0xB0000 };
	protected static final int[] frameCounts = { 2, 2, 6, 6, 2 };
	int counter = 0;
	public boolean enabled;

	private void drawScreen3(Painter painter) {
		painter.begin();
		if (screenId == 60) {
			drawDialog(painter, 220, 170, 11, "\u89d2\u8272\u5347\u7ea7");
			drawFrame(painter, 17, 85, 223, 195);
			painter.setColor(60, 100, 200);
			painter.drawTextAligned(charNames[charIndex], 120f, 70f, 2);
			painter.setColor(30, 30, 30);
			painter.drawRegion(panelImages[1], 28f, 94f, 0, 6, 72, 58);
			painter.drawRegion(panelImages[1], 28f, 94f, 0, 0, 72, 1);
			drawCharacter(painter, 50, 112, charSprites[charIndex], charPalettes[charIndex]); 
			painter.drawRegion(uiImage, 30, 96, 144 - 36, 16, 14, 10);
			drawValue(painter, 60, 96, charLevels[charIndex], 0, 1, 0);

			// Indexes 0 to 4 highlight a stat row; any higher value highlights the confirm button,
			// whose touch id below is 0x20000 | 5.
			if (cursorIndex < 5) {
				painter.setColor(156, 216, 255);
				painter.fillRect(20 + 80 + 30, 20 + cursorIndex * 20 + 86 - 7 - 6, 80 + 6, 20 - 5);
			} else {
				painter.setColor(156, 216, 255);
				painter.fillRect(137f, 197f, 62f, 14f);
				painter.drawRegion(uiImage, frameCount / 4 % 3 + 168 + 30 - 2, 199f, 66, 0, 16, 10);
			}
			for (int p = 0; p < 5; p++) {
				painter.drawRegion(iconImages[17], 110f, p * 20 + 106 - 13, 0, p * 16, 16, 16);
				if (cursorIndex == p) {
					painter.setColor(30, 30, 30);
				} else {
					painter.setColor(60, 100, 200);
				}
				painter.drawText(statNames[p] + "", 132f, p * 20 + 106 - 12);
				// Style 0 marks a stat that already has points added; style 1 is the unchanged
				// value.
				if (statBonus[p] > 0) {
					drawNumber(painter, 204, p * 20 + 106 - 11, charStats[charIndex][p] + statBonus[p], 0);
				} else {
					drawNumber(painter, 204, p * 20 + 106 - 11, charStats[charIndex][p] + statBonus[p], 1);
				}
				// each stat row is also a touch area
				Globals.buttons.add(painter, 3, 130, p * 20 + 106 - 13, 86, 15, 0x20000 | p);
				// A minus button appears only when points have been added to this stat, so it can
				// never take a stat below its stored value.
				if (statBonus[p] > 0) {
					Globals.buttons.add(painter, 24, 174 - frameCount / 6 % 3, p * 20 + 106 - 13 + 3, 0, 8, 0x20000 | p,
							ralrarex.android.res.ResourceCache.getInstance().get(65552).subImage(35, 25, 15, 15));
				}
				// A plus button needs a point left and keeps each stat at 99 or below.
				if (remainingPoints > 0 && charStats[charIndex][p] + statBonus[p] < 99) {
					Globals.buttons.add(painter, 23, frameCount / 6 % 3 + 212, p * 20 + 106 - 13 + 3, 0, 8, 0x20000 | p,
							ralrarex.android.res.ResourceCache.getInstance().get(65554).subImage(25, 35, 15, 15));
				}
			}
			// 131077 is 0x20000 | 5, the slot after the five stat rows.
			Globals.buttons.add(painter, 3, 137, 197, 62, 14, 131077);
			painter.setColor(60, 100, 200);
			painter.drawText("\u5e02\u573a\u4ef7\u503c", 20 + 8, 158f);
			painter.setColor(30, 30, 30);

			painter.drawTextAligned(formatNumber((long)marketValue(charIndex)) + "\u4e07\u5186", 20 + 80, 174, 4);
			painter.setColor(30, 30, 30);
			painter.drawTextAligned("\u51b3\u5b9a", 20 + 148, 198, 2);
			painter.setColor(30, 30, 30);
			painter.drawText("\u5269\u4f59", 20 + 18, 198);
			drawNumber(painter, 20 + 64, 198 + 1, remainingPoints, 1);
		}
		if (screenId == 61) {
			drawDialog(painter, 220 - 6, 176, 11, "\u7ed3\u5c3e");

			drawFrame(painter, 20, 66, 220, 198); 
			drawHeader(painter, 20 + 55, headerId);
			painter.clipRect(32f, 76f, 176f, 78f);
			int n = 0;
			// Index 0 is never drawn. Slots with a negative palette are skipped, and each one that
			// is drawn sits 20 px left of the previous one, starting at x = 80.
			for (int p = charCount - 1; p > 0; p--) {
				if (charPalettes[p] >= 0) {
					drawCharacter(painter, 20 + 60 - n * 20, 117, charSprites[p], charPalettes[p]); 
					n++;
				}
			}
			for (int p = 0; p < staffCount; p++) {
				drawPerson(painter, 20 + 104 + p * 20, 120, personBodies[staffIds[p]], personFaces[staffIds[p]], 6); 
			}
			// The clip ends at y = 154 (76 + 78), so the caption at y = 160 is only visible once
			// this is undone.
			painter.restore();
			painter.restore();
			painter.setColor(30, 30, 30);
			painter.drawText("\u548c\u5386\u4ee3\u4e3b\u4eba\u516c\u7eaa\u5ff5\u5408\u5f71", 32f, 160f);

			painter.setColor(30, 30, 30);
			painter.drawTextAligned("\uff5e" + endYear, 20 + 188, 178, 4);
			
			// Input is accepted only after 40 frames.
			if (animTimer >= 40) {
				drawEffect(painter, 96, 96, 29);
				inputReady = 1;
				painter.setColor(159, 189, 255);
				painter.fillRect(90, 200, 60, 14);
				painter.drawRegion(uiImage, 150 - frameCount / 5 % 3 - 2, 200 + 2, 66, 0, 16, 10);
				
				painter.setColor(30, 30, 30);
				painter.drawTextAligned("\u4e86\u89e3", 120, 200 + 1, 2);
				Globals.buttons.add(painter, 3, 90, 200, 60, 14, 131072);
			}
		}
		if (screenId == 62) {
			drawDialog(painter, 220, 154, 2, "\u65b0\u89d2\u8272\u5236\u4f5c\u4e2d");
			drawFrame(painter, 17, 85, 219, 178); 
			painter.setColor(30, 30, 30);
			painter.drawTextAligned("" + workTitles[workIndex], 120f, 70f, 2);
			drawFrame(painter, 17, 84, 223, 178); 
			painter.clipRect(0f, 86f, 240f, 90f);
			painter.drawRegion(stageImages[0], 20f, 90f, 0, 0, 200, 80);
			int iconIndex = typeIcons[projectTypes[projectIndex]];
			// The icon sheet has five rows per column. For example, icon 7 is at source x = 54, y
			// = 96.
			painter.drawRegion(workImages[0], 32f, 108f, iconIndex / 5 * 54, iconIndex % 5 * 48, 54, 48);
			painter.drawRegion(workImages[5], 53f, 128f, 1, blinkCounter / 5 % 3 * 14 + 16, 30, 13);
			int offset = 43;
			if (animTimer < 60) {
				blinkCounter++;
				offset = bobOffsets[animTimer / 2 % bobOffsets.length] + 43;
				painter.drawRegion(effectImages[1], 38f, 100f, frameCount / 3 % 3 * 26, 0, 26, 55);
			}
			drawPerson(painter, 41, 121, personBodies[projectStaff[projectIndex]], personFaces[projectStaff[projectIndex]], offset);
			iconIndex = themeRows[projectThemes[projectIndex]];
			painter.drawRegion(workImages[1], 38f, 135f, 19, iconIndex % 8 * 20, 19, 20);
			// progress bar fills over the first 60 frames
			int progress = (animTimer > 60 ? 60 : animTimer) * 56 / 60;
			painter.drawRegion(gaugeImage, 131, iconIndex * 18 + 117, 0, 10, 56, 8);
			// The fill is clamped to 0..56 px, so it never passes the track. For example,
			// animTimer 30 gives 28 px.
			painter.drawRegion(gaugeImage, 131, iconIndex * 18 + 117, 0, 18, progress, 8);
			painter.drawRegion(gaugeImage, 187, iconIndex * 18 + 117, 0, 10, 1, 8);
			// Between frames 71 and 89 neither status text is drawn.
			if (animTimer <= 70) {
				painter.setColor(30, 30, 30);
				painter.drawTextAligned("\u5236\u4f5c\u4e2d", 159, 136, 2);
			}
			if (animTimer >= 90) {
				painter.setColor(30, 30, 255);
				painter.drawTextAligned("\u5b8c\u6210!!", 159, 136, 2);
			}
			if (animTimer <= 40) {
				drawEffect(painter, 51, 98, 26);
			}
			if (animTimer >= 110) {
				drawEffect(painter, 51, 98, 52);
				inputReady = 1;
			}
			painter.restore();
			
			// The prompt shows for 8 frames, then hides for 8.
			if (inputReady == 1 && frameCount / 8 % 2 == 0) {
				painter.drawRegion(uiImage, 240 - 24, 199 - 8, 60, 0, 6, 3);
			}
			Globals.buttons.update();
		}
	}
}
