package app.studio;

import game.GameEngine;
import ralrarex.android.input.TouchStyle;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.math.Vector2;

/**
 * Screen that draws the numbered dialog windows. Several paint branches also write staffIndex or
 * facilityIndex, and later drawing in the same frame reads them back.
 */
public final class GameScreen extends BaseScreen {
    /**
     * -1 until a value is assigned.
     */
    public int selection = -1;
    private int baseIndex;

    protected static final String[][] optionLabels2 = {{"绘画优先","速度优先"},{"高速","普通"},{},{},{"自动","固定"}};
    protected static final int[] modeFlags = {0x060000,0x070000,0x080000,0x090000,0x0B0000};
    protected Vector2 painter = new Vector2();
    public int level;
    public long elapsedTime;
    protected boolean paused;
    int pageIndex = 0;
    public int kind;
    public boolean dirty;
    private GameEngine engine;
    private int cursor;

    // Draws the dialog window selected by dialogType (10 to 19).
    private void paintScreen(Graphics canvas) {
        Font font = canvas.getFont();
        if (dialogType == 10) {
            if (dialogMode == 0) {
                // Each mode sets staffIndex from the entry at pageNo before anything below reads
                // it. Mode 0 reads candidates and every other mode reads members, so pageNo must
                // stay below the matching count.
                drawWindow(canvas, 220, 170, 11, "\u96c7\u7528\u793e\u5458" + (pageNo + 1) + "/" + candidateCount);
                staffIndex = candidates[pageNo];
            } else if (dialogMode == 1) {
                drawWindow(canvas, 220, 170, 11, "\u9009\u62e9\u76d1\u7763" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 2) {
                drawWindow(canvas, 220, 170, 11, "\u89d2\u8272\u8bbe\u5b9a" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 3) {
                drawWindow(canvas, 220, 170, 11, "\u9ad8\u6f6e\u573a\u9762 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 4) {
                drawWindow(canvas, 220, 170, 11, "\u793e\u5458\u6559\u80b2 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 5) {
                drawWindow(canvas, 220, 170, 11, "\u8981\u89e3\u96c7\u8c01\u5417" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 8) {
                drawWindow(canvas, 220, 170, 11, "\u8c01\u8f6c\u804c\u5417" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 9) {
                drawWindow(canvas, 220, 170, 11, "\u81ea\u793e\u7684\u793e\u5458 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (dialogMode == 10) {
                drawWindow(canvas, 220, 170, 11, "\u8bbe\u8ba1\u62c5\u5f53 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else {
                drawWindow(canvas, 220, 170, 11, "\u9009\u62e9\u793e\u5458" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            }
            // The page arrows appear only when the list for this mode is non-empty: candidateCount
            // for mode 0 and memberCount for the other modes.
            if ((dialogMode != 0 || candidateCount != 0) && (dialogMode == 0 || memberCount != 0)) {
                // The arrow x bobs by 0 to 2 pixels and changes every 4 frames. For example,
                // frameCount 8 gives 8/4 % 3 = 2, so x is 22 here and 216 on the right.
                TouchLayer.current.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 55, engine.skin.images[0], 3, 16);
                TouchLayer.current.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 55, engine.skin.images[0], 1, 18);
            }
            drawPanel(canvas, 17, 85, 219, 195);
            // cursor holds the absolute index (row plus baseIndex). The two are re-derived
            // whenever GameCore's row or view index moves, so an outside scroll is picked up on
            // the next frame.
            if (GameCore.cursorRow != cursor - baseIndex || GameCore.viewIndex != baseIndex) {
                baseIndex = GameCore.viewIndex;
                cursor = GameCore.cursorRow + baseIndex;
            }
            // 262144 is 0x40000. The style's 131072 is 0x20000, the same base as the row and
            // button area tags below.
            TouchLayer.current.addStyledArea(canvas, 12, 220, 86, 3, 107, 262144,
                    TouchStyle.of(new int[]{2, 1, 131072}).scrollStep(4));
            if (viewIndex == 0) {
                for (int stat = 0; stat < 4; stat++) {
                    canvas.drawImage(iconImage, 128.0F, stat * 18 + 108 - 14, stat * 17, 34, 17, 17);
                    canvas.drawImage(uiImage, 149.0F, stat * 18 + 108 - 10, 0, stat * 10 + 68, 29, 10);
                    // The four stats sit 18 pixels apart, starting at y 94 for the icons and y 98
                    // for the values.
                    drawNumber(canvas, 208, stat * 18 + 108 - 10, getStat(staffIndex, stat), 0, 1);
                }
                canvas.drawImage(portraitImages[1], 35.0F, 102.0F, 0, 0, 72, 64);
                // The pose alternates every 10 frames between 3 and 21.
                drawCharacter(canvas, 53, 129, staffLooks[staffIndex], staffColors[staffIndex], frameCount / 10 % 2 * 18 + 3);
                // The costume sheet is 4 tiles wide with 42x30 tiles. For example, job 5 takes the
                // tile at (42, 30).
                canvas.drawImage(costumeImage, 48.0F, 129.0F, staffJobs[staffIndex] % 4 * 42, staffJobs[staffIndex] / 4 * 30, 42, 30);
                canvas.setColor(216, 255, 216);
                canvas.fillRect(26.0F, 94.0F, 90.0F, 17.0F);
                canvas.setColor(60, 100, 200);
                canvas.drawString(jobNames[staffJobs[staffIndex]], 28.0F, 96.0F);
                // The colour comes from integer division: levels 0 to 4 give colour 0 and levels 5
                // to 9 give colour 3.
                drawNumberColored(canvas, 113, 97, jobLevels[staffIndex][staffJobs[staffIndex]], 0, 1,
                        jobLevels[staffIndex][staffJobs[staffIndex]] / 5 * 3 + 0);
                canvas.drawImage(uiImage, 84.0F, 98.0F, 108, 16, 14, 10);
                // Modes 1, 2 and 3 leave out the salary line.
                if (dialogMode != 1 && dialogMode != 2 && dialogMode != 3) {
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned("\u5e74\u85aa", 156.0F, 70.0F, 4);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned(formatMoney((long) staffSalaries[staffIndex]) + "\u4e07", 212.0F, 70.0F, 4);
                }
                // Modes 0 and 7 leave out the motivation icon.
                if (dialogMode != 0 && dialogMode != 7) {
                    canvas.setColor(30, 30, 30);
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned("\u52e4\u52a1\u6001\u5ea6", 178.0F, 172.0F, 4);
                    // Each motivation step moves the source one 16-pixel row up from y 112. For
                    // example, motivation 2 reads the row at y 80.
                    canvas.drawImage(miscImages[8], 192.0F, 170.0F, 0, 112 - getMotivation(staffIndex) * 16, 16, 16);
                }
                // The stamina block is hidden in modes 0, 5 and 7.
                if (dialogMode != 0 && dialogMode != 5 && dialogMode != 7) {
                    canvas.setColor(245, 245, 245);
                    canvas.fillRect(26.0F, 170.0F, 95.0F, 17.0F);
                    drawNumberColored(canvas, 88, 174, staffStamina[staffIndex] / 10, 0, 1, 0);
                    drawNumberColored(canvas, 118, 174, getMaxStamina(staffIndex) / 10, 0, 1, 0);
                    canvas.drawImage(uiImage, 28.0F, 174.0F, 0, 118, 31, 10);
                    // The gauge is 0 to 11 while stamina stays at or below the maximum. For
                    // example, 450*11/900 = 5 gives source y 55. getMaxStamina must not return 0,
                    // or the division throws ArithmeticException.
                    int gauge = staffStamina[staffIndex] * 11 / getMaxStamina(staffIndex);
                    canvas.drawImage(miscImages[14], 51.0F, 174.0F, 0, gauge * 11, 17, 10);
                    canvas.drawImage(symbolImages[0], 91.0F, 174.0F, 117, 0, 9, 10);
                }
            } else {
                canvas.setColor(60, 100, 200);
                canvas.drawStringAligned("\u804c\u4e1a\u5c65\u5386", 212.0F, 70.0F, 4);
                for (int job = 0; job < 8; job++) {
                    // The first four jobs are always listed. Jobs 4 to 7 are listed only once the
                    // staff member has a level in them.
                    if (job < 4 || jobLevels[staffIndex][job] > 0) {
                        if (staffJobs[staffIndex] == job) {
                            canvas.setColor(216, 255, 216);
                        } else {
                            canvas.setColor(245, 245, 245);
                        }
                        // The grid has two columns 96 pixels apart and rows 23 pixels apart. For
                        // example, job 5 is at column 1, row 2, so x 122 and y 144.
                        canvas.fillRect(job % 2 * 96 + 26, job / 2 * 23 + 112 - 14, 90.0F, 17.0F);
                        if (jobLevels[staffIndex][job] > 0) {
                            canvas.setColor(60, 100, 200);
                        } else {
                            canvas.setColor(128, 128, 128);
                        }
                        // This runs after the level-based colour, so the current job's name always
                        // ends up dark whatever its level.
                        if (staffJobs[staffIndex] == job) {
                            canvas.setColor(30, 30, 30);
                        }
                        canvas.drawString(jobNames[job], job % 2 * 96 + 28, job / 2 * 23 + 112 - 12);
                        if (jobLevels[staffIndex][job] > 0) {
                            // The level number and its icon are drawn only for jobs with a level
                            // above zero.
                            drawNumberColored(canvas, job % 2 * 96 + 28 + 70 + 15, job / 2 * 23 + 112 - 11, jobLevels[staffIndex][job], 0, 1,
                                    jobLevels[staffIndex][job] / 5 * 3 + 0);
                            canvas.drawImage(uiImage, job % 2 * 96 + 28 + 56, job / 2 * 23 + 112 - 10, 108, 16, 14, 10);
                        }
                    }
                }
            }
            if (viewIndex == 0) {
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("" + staffNames[staffIndex], 71.0F, 70.0F, 2);
            } else {
                canvas.setColor(30, 30, 30);
                canvas.drawString("" + staffNames[staffIndex], 46.0F, 70.0F);
                // The clip limits the small character sprite to the 19-pixel name strip.
                canvas.setClip(0.0F, 66.0F, 240.0F, 19.0F);
                drawCharacter(canvas, 26, 66, staffLooks[staffIndex], staffColors[staffIndex], 3);
                canvas.clearClip();
            }
            if (dialogMode == 0) {
                if (viewIndex == 0) {
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("" + staffProfiles[staffIndex], 120.0F, 174.0F, 2);
                    canvas.setColor(60, 100, 200);
                    canvas.drawString("\u5951\u7ea6\u91d1", 26.0F, 198.0F);
                    canvas.setColor(30, 30, 30);
                    // The fee turns red when money is below it. The check happens after the dark
                    // colour is set, so the red replaces it.
                    if (money < staffContractFees[staffIndex]) {
                        canvas.setColor(255, 30, 30);
                    }
                    canvas.drawStringAligned(formatMoney((long) staffContractFees[staffIndex]) + "\u4e07", 116.0F, 198.0F, 4);
                } else {
                    canvas.setColor(60, 100, 200);
                    canvas.drawString("\u6700\u5927\u4f53\u529b", 26.0F, 198.0F);
                    drawNumberColored(canvas, 100, 200, getMaxStamina(staffIndex) / 10, 0, 1, 0);
                }
                canvas.setColor(156, 216, 255);
                canvas.fillRect(141.0F, 197.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 214 - 18 + 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u91c7\u7528", 196.0F, 198.0F, 4);
                // The tag 131072 equals 0x20000 with index 0, the same base the other single
                // buttons use.
                TouchLayer.current.addArea(canvas, 3, 141, 197, 62, 14, 131072);
            } else if (dialogMode != 1 && dialogMode != 2 && dialogMode != 3) {
                if (dialogMode == 5) {
                    canvas.setColor(30, 30, 30);
                    // The remark comes from staffIndex % 8, so a given staff member always shows
                    // the same line.
                    int line = staffIndex % 8;
                    if (line == 0) {
                        canvas.drawStringAligned("\u4e0a\u4e2a\u6708\u4e70\u4e86\u623f\u5b50\u2026", 120.0F, 198.0F, 2);
                    } else if (line == 1) {
                        canvas.drawStringAligned("\u4e0a\u4e2a\u6708\u4e70\u4e86\u65b0\u8f66\u2026", 120.0F, 198.0F, 2);
                    } else if (line == 2) {
                        canvas.drawStringAligned("\u9884\u5b9a\u4e0b\u4e2a\u6708\u53d1\u6325\u5b9e\u529b", 120.0F, 198.0F, 2);
                    } else if (line == 3) {
                        canvas.drawStringAligned("\u5475\u5475\u5475\uff0c\u80fd\u5272\u820d\u6211\u5417\u2026", 120.0F, 198.0F, 2);
                    } else if (line == 4) {
                        canvas.drawStringAligned("\u7a0d\u5fae\u6709\u4e9b\u6ca1\u5fc3\u7406\u51c6\u5907", 120.0F, 198.0F, 2);
                    } else if (line == 5) {
                        canvas.drawStringAligned("\u91cd\u65b0\u60f3\u60f3\u4f1a\u6bd4\u8f83\u597d\u5427", 120.0F, 198.0F, 2);
                    } else if (line == 6) {
                        canvas.drawStringAligned("\u5f88\u56f0\u6270\uff0c\u975e\u5e38\u5730\u56f0\u6270\u2026!!", 120.0F, 198.0F, 2);
                    } else if (line == 7) {
                        canvas.drawStringAligned("\u4f4f\u5b85\u8d37\u6b3e\u8fd8\u7559\u670930\u5e74\u5462", 120.0F, 198.0F, 2);
                    } else if (line == 8) {
                        canvas.drawStringAligned("\u8bf7\u5272\u820d\u6389\u6211\u4ee5\u5916\u7684\u4eba", 120.0F, 198.0F, 2);
                    }
                    // The dismiss button appears only on the first view page.
                    if (viewIndex == 0) {
                        canvas.setColor(156, 216, 255);
                        canvas.fillRect(41.0F, 171.0F, 62.0F, 14.0F);
                        canvas.drawImage(uiImage, frameCount / 4 % 3 + 102 - 2, 173.0F, 66, 0, 16, 10);
                        canvas.setColor(255, 30, 30);
                        canvas.drawStringAligned("\u89e3\u96c7", 72.0F, 172.0F, 2);
                        TouchLayer.current.addArea(canvas, 3, 41, 171, 62, 14, 131072);
                    }
                } else if (dialogMode == 4) {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u6559\u80b2", 120.0F, 198.0F, 2);
                    TouchLayer.current.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                } else if (dialogMode == 7) {
                    // Level 5 ends the level-up path here. No cost is looked up and no button is
                    // added.
                    if (jobLevels[staffIndex][staffJobs[staffIndex]] >= 5) {
                        if (viewIndex == 0) {
                            canvas.setColor(30, 30, 255);
                            canvas.drawStringAligned("\u5df2\u7ecf\u8fbe\u5230\u4e86\u6700\u9ad8\u7b49\u7ea7!!", 120.0F, 172.0F, 2);
                        }
                        canvas.setColor(30, 30, 30);
                        canvas.drawStringAligned("\u53ef\u4ee5\u5728\uff62\u8f6c\u804c\u7814\u7a76\u6240\uff63\u8fdb\u884c\u8f6c\u804c",
                                120.0F, 198.0F, 2);
                    } else {
                        if (viewIndex == 0) {
                            canvas.drawImage(paramImage, 104.0F, 169.0F, 105, 0, 21, 17);
                            // The cost is indexed [job][current level]. Because only levels below
                            // 5 reach this line, each job row needs entries for levels 0 to 4.
                            int cost = levelUpCosts[staffJobs[staffIndex]][jobLevels[staffIndex][staffJobs[staffIndex]]];
                            canvas.setColor(60, 100, 200);
                            canvas.drawStringAligned("\u8d44\u6599\u70b9\u6570", 98.0F, 172.0F, 4);
                            canvas.drawString("\u4f7f\u7528", 156.0F, 172.0F);
                            // Colour 2 marks a cost above the current dataPoints.
                            if (dataPoints >= cost) {
                                drawNumber(canvas, 141, 174, cost, 0, -1);
                            } else {
                                drawNumberColored(canvas, 141, 174, cost, 0, -1, 2);
                            }
                        }
                        canvas.setColor(156, 216, 255);
                        canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                        canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                        canvas.setColor(30, 30, 30);
                        canvas.drawStringAligned("\u5347\u7ea7", 120.0F, 198.0F, 2);
                        TouchLayer.current.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                    }
                } else if (dialogMode == 9) {
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned(companyName + "\u7684\u793e\u5458", 120.0F, 198.0F, 2);
                } else {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u51b3\u5b9a", 120.0F, 198.0F, 2);
                    TouchLayer.current.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                }
            } else {
                // Modes 1, 2 and 3 share one wider button, 122 pixels wide, centred on x 120.
                canvas.setColor(156, 216, 255);
                canvas.fillRect(59.0F, 197.0F, 122.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 60 - 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u76d1\u7763\u6307\u540d", 120.0F, 198.0F, 2);
                TouchLayer.current.addArea(canvas, 3, 59, 197, 122, 14, 131072);
            }
        }
        if (dialogType == 11) {
            drawWindow(canvas, 220, 170, 11, "\u73b0\u5728\u5236\u4f5c\u4e2d");
            drawPanel(canvas, 17, 85, 223, 195);
            canvas.drawImage(stageImages[stageImageIds[stageIndex]], 32.0F, 107.0F, 0, 0, 72, 42);
            if (workIndex >= 0) {
                drawWorkIcon(canvas, 32, 121, workIconX[workIndex], workIconY[workIndex]);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned(workTitles[workIndex], 170.0F, 96.0F, 2);
            }
            canvas.setColor(60, 100, 200);
            canvas.drawStringAligned(stationNames[stationIndex] + "\u653e\u9001\u9884\u5b9a", 120.0F, 70.0F, 2);
            canvas.drawStringAligned(stageNames[stageIndex], 70.0F, 92.0F, 2);
            // The two content slots sit 18 pixels apart. contentIndices needs at least two
            // entries.
            for (int slot = 0; slot < 2; slot++) {
                canvas.setColor(30, 30, 30);
                canvas.drawImage(iconImage, 124.0F, slot * 18 + 116, 160, 0, 16, 16);
                canvas.drawStringAligned(contentNames[contentIndices[slot]], 176.0F, slot * 18 + 130 - 12, 2);
            }
            for (int param = 0; param < 5; param++) {
                // The five params fill a two-column grid 98 pixels apart. Param 4 starts a third
                // row pushed 4 pixels lower: param/4*4 is 4 only for it. It is also drawn with
                // mode 2 instead of 1.
                canvas.drawImage(paramImage, param % 2 * 98 + 25 - 1, param / 2 * 18 + 170 - 14 + param / 4 * 4, param * 21, 0, 21, 17);
                canvas.drawImage(uiImage, param % 2 * 98 + 47, param / 2 * 18 + 170 - 10 + param / 4 * 4, 31, param * 10 + 68, 40, 10);
                drawParamValue(canvas, param % 2 * 98 + 116, param / 2 * 18 + 170 - 11 + param / 4 * 4, workParams[param], param / 4 + 1);
            }
            canvas.setColor(156, 216, 255);
            canvas.fillRect(137.0F, 197.0F, 62.0F, 14.0F);
            canvas.drawImage(uiImage, frameCount / 4 % 3 + 168 + 30 - 2, 199.0F, 66, 0, 16, 10);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("\u653e\u9001", 168.0F, 198.0F, 2);
            TouchLayer.current.addArea(canvas, 3, 137, 197, 62, 14, 131072);
        }
        if (dialogType == 12) {
            // The list always has two pages: page 0 shows name, job and salary, and page 1 shows
            // stamina, stats and motivation.
            drawWindow(canvas, 220, 202, 11, "\u793e\u5458\u4e00\u89c8" + (pageNo + 1) + "/2");
            TouchLayer.current.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 38, engine.skin.images[0], 3, 16);
            TouchLayer.current.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 38, engine.skin.images[0], 1, 18);
            drawPanel(canvas, 17, 69, 223, 211);
            canvas.setColor(200, 222, 255);
            // The highlight y is cursorRow*16 + 77. For example, row 0 is at 77 and row 7 at 189.
            canvas.fillRect(24.0F, cursorRow * 16 + 106 - 13 - 16, 189.0F, 14.0F);
            if (pageNo == 0) {
                canvas.setColor(60, 100, 200);
                canvas.drawString("\u540d\u5b57", 48.0F, 54.0F);
                canvas.drawString("\u804c\u4e1a", 90.0F, 54.0F);
                canvas.drawStringAligned("\u5e74\u85aa", 206.0F, 54.0F, 4);
                canvas.drawImage(uiImage, 146.0F, 56.0F, 108, 16, 14, 10);
            } else if (pageNo == 1) {
                canvas.drawImage(uiImage, 24.0F, 56.0F, 0, 118, 31, 10);
                canvas.setColor(60, 100, 200);
                canvas.drawStringAligned("\u52e4\u52a1", 216.0F, 54.0F, 4);
                for (int stat = 0; stat < 4; stat++) {
                    canvas.drawImage(iconImage, stat * 33 + 60, 52.0F, stat * 17, 34, 17, 17);
                }
            }
            // The page shows 8 rows starting at viewIndex. Rows past memberCount get no touch area
            // and no drawing.
            for (int row = 0; row < 8; row++) {
                if (viewIndex + row < memberCount) {
                    // + binds tighter than |, so the tag is (baseIndex + row) | 0x20000. That
                    // gives 0x20000 plus the absolute row.
                    TouchLayer.current.addStyledArea(canvas, 11, 24, row * 16 + 106 - 13 - 16 - 1, 189, 16, baseIndex + row | 0x20000,
                            TouchStyle.create().margins(20, 20, 0, 0));
                    if (pageNo == 0) {
                        // This clip keeps each row's sprite inside its own 18-pixel band.
                        canvas.setClip(0.0F, row * 16 + 90 - 13 - 4, 240.0F, 18.0F);
                        drawCharacter(canvas, 26, row * 16 + 106 - 13 - 4 - 16, staffLooks[members[viewIndex + row]], staffColors[members[viewIndex + row]], 3);
                        canvas.clearClip();
                        canvas.setColor(30, 30, 30);
                        // Names are cut off at 24 pixels wide so they do not run into the job
                        // column.
                        canvas.setClip(48.0F, 0.0F, 24.0F, 240.0F);
                        canvas.drawString(staffNames[members[viewIndex + row]], 48.0F, row * 16 + 90 - 12);
                        canvas.clearClip();
                        canvas.drawString(jobNames[staffJobs[members[viewIndex + row]]], 90.0F, row * 16 + 90 - 12);
                        drawNumber(canvas, 157, row * 16 + 90 - 11, jobLevels[members[viewIndex + row]][staffJobs[members[viewIndex + row]]], 0, 1);
                        canvas.setColor(30, 30, 30);
                        canvas.drawStringAligned(staffSalaries[members[viewIndex + row]] + "\u4e07", 212.0F, row * 16 + 90 - 12, 4);
                    } else {
                        // This is the same 0 to 11 gauge as in the detail view, so a zero maximum
                        // would throw here too.
                        int gauge = staffStamina[members[viewIndex + row]] * 11 / getMaxStamina(members[viewIndex + row]);
                        canvas.drawImage(miscImages[14], 28.0F, row * 16 + 90 - 11, 0, gauge * 11, 17, 10);
                        for (int stat = 0; stat < 4; stat++) {
                            drawNumber(canvas, stat * 33 + 78, row * 16 + 90 - 11, getStat(members[viewIndex + row], stat), 0, 1);
                        }
                        canvas.drawImage(miscImages[8], 196.0F, row * 16 + 105 - 13 - 4 - 12, 0, 112 - getMotivation(members[viewIndex + row]) * 16, 16, 16);
                    }
                }
            }
            canvas.drawImage(uiImage, 213 - frameCount / 5 % 3, cursorRow * 16 + 106 - 13 - 16 + 2, 66, 0, 16, 10);
            // The footer line appears only when the cursor row holds a member.
            if (viewIndex + cursorRow < memberCount) {
                canvas.setColor(60, 100, 200);
                canvas.drawString(staffNames[members[viewIndex + cursorRow]], 26.0F, 214.0F);
                if (pageNo == 0) {
                    canvas.drawImage(uiImage, 156.0F, 216.0F, 0, 118, 31, 10);
                    int gauge = staffStamina[members[viewIndex + cursorRow]] * 11 / getMaxStamina(members[viewIndex + cursorRow]);
                    canvas.drawImage(miscImages[14], 178.0F, 216.0F, 0, gauge * 11, 17, 10);
                    canvas.drawImage(miscImages[8], 204.0F, 212.0F, 0, 112 - getMotivation(members[viewIndex + cursorRow]) * 16, 16, 16);
                } else {
                    canvas.setColor(30, 30, 30);
                    canvas.drawString(jobNames[staffJobs[members[viewIndex + cursorRow]]], 126.0F, 214.0F);
                    canvas.drawImage(uiImage, 182.0F, 216.0F, 108, 16, 14, 10);
                    drawNumber(canvas, 211, 215, jobLevels[members[viewIndex + cursorRow]][staffJobs[members[viewIndex + cursorRow]]], 0, 1);
                }
            }
        }
        if (dialogType == 13) {
            drawWindow(canvas, 220, 180, 11, "\u65b0\u5236\u52a8\u753b\u4f01\u5212\u4e66");
            drawFrame(canvas, 14, 62, 214, 140);
            drawLabelBar(canvas, 49, 65, 141, 20);
            drawSubPanel(canvas, 19, 86, 205, 110);
            canvas.setColor(156, 216, 255);
            // Row 0 has a wider highlight, 94 pixels, and row 2 a taller one, 34 pixels, matching
            // the touch areas below. Any row from 3 up highlights the decide button.
            if (cursorRow == 0) {
                canvas.fillRect(116.0F, cursorRow * 20 + 104 - 12 - 1 + 3, 94.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 214 - 8, cursorRow * 20 + 104 - 12 + 1 + 3, 66, 0, 16, 10);
            } else if (cursorRow == 2) {
                canvas.fillRect(146.0F, cursorRow * 20 + 104 - 12 - 1 + 3, 64.0F, 34.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 214 - 8, cursorRow * 20 + 104 - 12 + 1 + 3, 66, 0, 16, 10);
            } else if (cursorRow < 3) {
                canvas.fillRect(146.0F, cursorRow * 20 + 104 - 12 - 1 + 3, 64.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 214 - 8, cursorRow * 20 + 104 - 12 + 1 + 3, 66, 0, 16, 10);
            } else {
                canvas.fillRect(89.0F, 204.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 148, 206.0F, 66, 0, 16, 10);
            }
            // The tags 131072 to 131075 are 0x20000 plus the row, so tapping row n reports index
            // n. The flags and margins make the targets larger than what is drawn.
            TouchLayer.current.addStyledArea(canvas, 3, 116, 94, 94, 14, 131072, TouchStyle.withFlags(256).margins(10, 10, 4, 4));
            TouchLayer.current.addStyledArea(canvas, 3, 146, 114, 64, 14, 131073, TouchStyle.withFlags(256).margins(10, 10, 4, 4));
            TouchLayer.current.addStyledArea(canvas, 3, 146, 134, 64, 34, 131074, TouchStyle.withFlags(256).margins(10, 10, 4, 4));
            TouchLayer.current.addStyledArea(canvas, 3, 89, 204, 62, 14, 131075, TouchStyle.withFlags(256).margins(20, 20, 20, 20));
            canvas.setColor(196, 222, 182);
            canvas.drawImage(stageImages[stageImageIds[stageIndex]], 26.0F, 124.0F, 0, 0, 72, 42);
            canvas.setColor(229, 242, 231);
            canvas.fillRect(22.0F, 108.0F, 198.0F, 1.0F);
            canvas.fillRect(102.0F, 128.0F, 118.0F, 1.0F);
            canvas.fillRect(102.0F, 148.0F, 118.0F, 1.0F);
            canvas.fillRect(102.0F, 168.0F, 118.0F, 1.0F);
            canvas.setColor(60, 100, 200);
            canvas.drawString("\u653e\u9001\u5c40", 48.0F, 95.0F);
            canvas.drawStringAligned("\u821e\u53f0", 130.0F, 115.0F, 4);
            canvas.drawStringAligned("\u5185\u5bb91", 136.0F, 135.0F, 4);
            canvas.drawStringAligned("2", 136.0F, 155.0F, 4);
            canvas.drawString("\u5236\u4f5c\u8d39", 67.0F, 69.0F);
            canvas.setColor(30, 30, 30);
            // The cost turns red when it exceeds money.
            if (getCost(0) > money) {
                canvas.setColor(255, 30, 30);
            }
            canvas.drawStringAligned(formatMoney((long) getCost(0)) + "\u4e07\u5186", 172.0F, 69.0F, 4);
            // The clip stops at y 194 so sprites never cover the decide button at y 204.
            canvas.setClip(0.0F, 0.0F, 240.0F, 194.0F);
            drawCharacter(canvas, 30, 172, 0, 100, 3);
            drawCharacter(canvas, 52, 172, 0, 101, 3);
            for (int i = 0; i < assignedCount; i++) {
                // Spacing narrows as the team grows: 22 below 6, 18 for 6 or 7, and 15 from 8 up.
                // For example, 8 staff at 15 pixels put the last one at x 85.
                int spacing = 22;
                if (assignedCount >= 8) {
                    spacing = 15;
                } else if (assignedCount >= 6) {
                    spacing = 18;
                }
                drawCharacter(canvas, 190 - spacing * i, 172, staffLooks[assignedStaff[i]], staffColors[assignedStaff[i]], 6);
            }
            canvas.clearClip();
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned(stationNames[stationIndex], 162.0F, 95.0F, 2);
            canvas.drawStringAligned(stageNames[stageIndex], 178.0F, 115.0F, 2);
            canvas.drawStringAligned(contentNames[contentIndices[0]], 178.0F, 135.0F, 2);
            canvas.drawStringAligned(contentNames[contentIndices[1]], 178.0F, 155.0F, 2);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("\u5236\u4f5c\u51b3\u5b9a", 120.0F, 205.0F, 2);
        }
        if (dialogType == 14) {
            traceStep = 905000;
            // textProgress is clamped to the page's total length. Without this, the last line's
            // share could exceed its length and substring would throw
            // StringIndexOutOfBoundsException.
            if (textProgress > (textLines[textPage * 4 + 0] + textLines[textPage * 4 + 1] + textLines[textPage * 4 + 2] + textLines[textPage * 4 + 3]).length()) {
                textProgress = (textLines[textPage * 4 + 0] + textLines[textPage * 4 + 1] + textLines[textPage * 4 + 2] + textLines[textPage * 4 + 3]).length();
            }
            traceStep = 905010;
            drawWindow(canvas, 204, 132, 0, "\u4f1a\u8bdd\u7a97\u53e3");
            drawPanel(canvas, 25, 81, 214, 158);
            // -1 and up draw a character with the given look. -2 draws the fixed look 0 with
            // colour 101. -3 draws a face tile. Any other negative value draws no speaker.
            if (speakerLook >= -1) {
                drawCharacter(canvas, 182, 152, speakerLook, speakerColor, frameCount / 12 % 2 * 16 + 6);
            } else if (speakerLook == -2) {
                drawCharacter(canvas, 182, 152, 0, 101, frameCount / 12 % 2 * 16 + 6);
            } else if (speakerLook == -3) {
                // Face tiles are 20x28, 12 per row. For example, speakerColor 14 reads the tile at
                // (40, 28).
                canvas.drawImage(faceImage, 185.0F, 155.0F, speakerColor % 12 * 20, speakerColor / 12 * 28, 20, 28);
            }
            traceStep = 905020;
            canvas.drawImage(uiImage, 170.0F, 155.0F, 115, 0, 7, 6);
            // Number of characters shown on each of the four lines
            int[] shownLengths = new int[4];
            // textProgress is spread over the four lines in order. For example, lengths 5, 4, 6
            // and 3 with progress 11 give 5, 4, 2 and 0. textLines needs four entries per page.
            if (textProgress <= textLines[textPage * 4 + 0].length()) {
                shownLengths[0] = textProgress;
            } else if (textProgress <= textLines[textPage * 4 + 0].length() + textLines[textPage * 4 + 1].length()) {
                shownLengths[0] = textLines[textPage * 4 + 0].length();
                shownLengths[1] = textProgress - textLines[textPage * 4 + 0].length();
            } else if (textProgress <= textLines[textPage * 4 + 0].length() + textLines[textPage * 4 + 1].length() + textLines[textPage * 4 + 2].length()) {
                shownLengths[0] = textLines[textPage * 4 + 0].length();
                shownLengths[1] = textLines[textPage * 4 + 1].length();
                shownLengths[2] = textProgress - textLines[textPage * 4 + 0].length() - textLines[textPage * 4 + 1].length();
            } else {
                shownLengths[0] = textLines[textPage * 4 + 0].length();
                shownLengths[1] = textLines[textPage * 4 + 1].length();
                shownLengths[2] = textLines[textPage * 4 + 2].length();
                shownLengths[3] = textProgress - textLines[textPage * 4 + 0].length() - textLines[textPage * 4 + 1].length() - textLines[textPage * 4 + 2].length();
            }
            traceStep = 905030;
            canvas.setColor(30, 30, 30);
            for (int line = 0; line <= 3; line++) {
                canvas.drawString(textLines[textPage * 4 + line].substring(0, shownLengths[line]), 36.0F, line * 16 + 102 - 12);
            }
            // The "more" marker appears only once the whole page is shown. Its height switches
            // between 0 and 3 every 8 frames.
            if ((textLines[textPage * 4 + 0] + textLines[textPage * 4 + 1] + textLines[textPage * 4 + 2] + textLines[textPage * 4 + 3]).length() <= textProgress) {
                canvas.drawImage(uiImage, 197.0F, 149.0F, 60, 0, 6, frameCount / 8 % 2 * 3);
            }
            canvas.setColor(60, 100, 200);
            canvas.drawStringAligned(speakerName, 104.0F, 166.0F, 2);
            traceStep = 905040;
            // The whole screen accepts a touch, so any tap anywhere can advance the conversation.
            TouchLayer.current.acceptAnyTouch();
            traceStep = 905050;
        }
        if (dialogType == 15) {
            drawWindow(canvas, 200, 110, 0, "\u4fe1\u606f");
            drawPanel(canvas, 26, 90, 213, 148);
            canvas.setColor(30, 30, 30);
            if (messageId == 1) {
                canvas.drawStringAligned("\u8fd9\u4e2a\u6570\u636e\u5df2\u7ecf", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u767b\u5f55\u4e0a\u4e86", 120.0F, 121.0F, 2);
            }
            if (messageId == 2) {
                canvas.drawStringAligned("\u8bf7\u5148\u767b\u5f55\u5230", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u699c\u5355\u4e0a", 120.0F, 121.0F, 2);
            }
            if (messageId == 3) {
                canvas.drawStringAligned("\u8bf7\u5141\u8bb8\u901a\u4fe1\uff0c", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u5e76\u786e\u8ba4\u4fe1\u53f7\u72b6\u6001", 120.0F, 121.0F, 2);
            }
            if (messageId == 4) {
                canvas.drawStringAligned("\u53ef\u4ee5\u8bfb\u53d6\u7684\u6570\u636e", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u4e0d\u5b58\u5728", 120.0F, 121.0F, 2);
            }
            if (messageId == 5) {
                canvas.drawStringAligned("Anista\u6742\u5fd7\u6700\u65b0\u53f7", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u53d1\u884c\u4e86", 120.0F, 121.0F, 2);
            }
            if (messageId == 6) {
                canvas.drawStringAligned("\u652f\u6301\u8005\u4fe1\u4ef6\u5bc4\u5230\u4e86", 120.0F, 114.0F, 2);
            }
            if (messageId == 50) {
                canvas.drawStringAligned("\u6e38\u620f\u8bb0\u5f55\u4e2d", 120.0F, 113.0F, 2);
            }
            if (messageId == 51) {
                canvas.drawStringAligned("\u6e38\u620f\u8bb0\u5f55\u5b8c\u6bd5", 120.0F, 113.0F, 2);
            }
            if (messageId == 52) {
                canvas.drawStringAligned("\u8d44\u91d1\u4e0d\u8db3", 120.0F, 113.0F, 2);
            }
            if (messageId == 58) {
                canvas.drawStringAligned("0\u4eba\u65e0\u6cd5\u767b\u5f55", 120.0F, 113.0F, 2);
            }
            if (messageId == 59) {
                canvas.drawStringAligned("0\u4e07\u5186\u65e0\u6cd5\u767b\u5f55", 120.0F, 113.0F, 2);
            }
            if (messageId == 150) {
                canvas.drawStringAligned("\u7ed3\u675f\u6e38\u620f", 120.0F, 114.0F, 2);
            }
            if (messageId == 151) {
                canvas.drawStringAligned("\u7ed3\u675f\u6e38\u620f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8fde\u63a5\u5f00\u7f57\u516c\u56ed", 120.0F, 123.0F, 2);
            }
            if (messageId == 153) {
                // The first number is saveTimes/48 + 1 and the second is (saveTimes/4) mod 12 + 1.
                // For example, 53 gives 2 and 2.
                canvas.drawStringAligned(saveNames[cursorRow] + " " + (saveTimes[cursorRow] / 48 + 1) + "\u5e74 " + (saveTimes[cursorRow] / 4 - saveTimes[cursorRow] / 48 * 12 + 1) + "\u6708",
                        120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8986\u76d6\u4fdd\u5b58", 120.0F, 123.0F, 2);
            }
            if (messageId == 154) {
                canvas.drawStringAligned("\u4e2d\u6b62\u5236\u4f5c\u2026", 120.0F, 114.0F, 2);
            }
            if (messageId == 155) {
                canvas.drawStringAligned("\u300e" + workTitles[titleIndex] + "\u300f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u771f\u7684\u8ba9\u5176\u5f15\u9000\u5417", 120.0F, 123.0F, 2);
            }
            if (messageId == 156) {
                canvas.drawStringAligned("\u7ed3\u675f\u91c7\u7528", 120.0F, 114.0F, 2);
            }
            if (messageId == 157) {
                canvas.drawStringAligned("" + staffNames[staffIndex], 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u89e3\u96c7\u6389\u5417\uff1f", 120.0F, 123.0F, 2);
            }
            if (messageId == 158) {
                canvas.drawStringAligned(stationNames[offerStation] + "\u7684\u653e\u9001\u6743", 120.0F, 105.0F, 2);
                canvas.drawStringAligned(formatMoney((long) stationPrices[offerStation]) + "\u4e07\u5186\u83b7\u5f97", 120.0F, 123.0F, 2);
            }
            if (messageId == 159) {
                canvas.drawStringAligned("" + facilityNames[facilityIndex], 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u771f\u7684\u8981\u64a4\u53bb\u5417", 120.0F, 123.0F, 2);
            }
            if (messageId == 160) {
                canvas.drawStringAligned("\u8fd8\u5b58\u5728NG\u573a\u666f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8981\u653e\u9001\u5417", 120.0F, 123.0F, 2);
            }
            if (messageId == 161) {
                canvas.drawStringAligned("\u4e0d\u4fdd\u5b58\u6e38\u620f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8fd4\u56de\u6807\u9898\u5417\uff1f", 120.0F, 123.0F, 2);
            }
            int lastMessageId = messageId;
            int shownMessageId = messageId;
            // IDs below 150 are notices with a single acknowledge that takes any touch. IDs from
            // 150 up are two-choice prompts.
            if (messageId < 150) {
                canvas.setColor(156, 216, 255);
                canvas.fillRect(101.0F, 155.0F, 38.0F, 14.0F);
                canvas.setColor(0, 0, 0);
                canvas.drawStringAligned("\u4e86\u89e3", 120.0F, 156.0F, 2);
                TouchLayer.current.acceptAnyTouch();
            } else {
                canvas.setColor(156, 216, 255);
                // The highlight x is choiceIndex*72 + 59, which gives 59 or 131. Each covers its
                // touch area (65 or 137) with 6 pixels to spare on each side.
                canvas.fillRect(GameCore.choiceIndex * 72 + 59, 154.0F, 50.0F, 16.0F);
                // 851968 is 0xD0000, and the second button adds 1. The low bits give the choice
                // index.
                TouchLayer.current.addArea(canvas, 3, 65, 155, 38, 14, 851968);
                TouchLayer.current.addArea(canvas, 3, 137, 155, 38, 14, 851969);
                canvas.setColor(0, 0, 0);
                if (useCombinedLabels()) {
                    canvas.drawStringAligned(" \u662f \u3000\u3000\u3000\u5426", 120.0F, 156.0F, 2);
                } else {
                    canvas.drawStringAligned("\u662f", 84.0F, 156.0F, 2);
                    canvas.drawStringAligned("\u5426", 156.0F, 156.0F, 2);
                }
            }
        }
        if (dialogType == 16) {
            if (dialogMode == 0) {
                // facilityIndex is overwritten from candidates[pageNo] on every frame in mode 0,
                // so any earlier value is lost here.
                facilityIndex = candidates[pageNo];
                drawWindow(canvas, 214, 176, 11, "\u623f\u5ba2\u5bfc\u5165" + (pageNo + 1) + "/" + candidateCount);
                drawPanel(canvas, 20, 66, 220, 198);
                drawFacilityPreview(canvas, 75, facilityPicture);
                // The arrows appear only when candidateCount is at least 3.
                if (candidateCount - 1 > 1) {
                    TouchLayer.current.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.skin.images[0], 3, 16);
                    TouchLayer.current.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.skin.images[0], 1, 18);
                }
                canvas.setColor(30, 30, 30);
                canvas.drawString(facilityNames[facilityIndex], 38.0F, 160.0F);
                if (money < facilityPrices[facilityIndex]) {
                    canvas.setColor(255, 30, 30);
                }
                canvas.drawStringAligned(formatMoney((long) facilityPrices[facilityIndex]) + "\u4e07", 202.0F, 160.0F, 4);
                canvas.setColor(60, 100, 200);
                // wrapText must run before textLines[0] is read. textLines is the same buffer the
                // conversation dialog pages through.
                wrapText(facilityTexts[facilityIndex], 15, 2);
                canvas.drawStringAligned(textLines[0], 120.0F, 178.0F, 2);
                canvas.drawStringAligned("\u4ef7\u683c", 148.0F, 160.0F, 4);
                // Decorations are drawn only for entries whose decorFacility matches this
                // facility's type, and they are clipped to the 94x64 preview.
                canvas.setClip(74.0F, 83.0F, 94.0F, 64.0F);
                for (int i = 0; i < decorCount; i++) {
                    if (decorFacility[i] == facilityTypes[facilityIndex]) {
                        canvas.drawImage(decorImages[decorImageIds[i]], decorX[i] + 74, decorY[i] + 106, decorSrcX[i], decorSrcY[i], decorWidth[i], decorHeight[i]);
                    }
                }
                canvas.clearClip();
                canvas.setColor(156, 216, 255);
                canvas.fillRect(89.0F, 200.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 150 - 2, 202.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u5bfc\u5165", 120.0F, 201.0F, 2);
                TouchLayer.current.addArea(canvas, 3, 89, 200, 62, 14, 131072);
            } else if (dialogMode == 1) {
                drawWindow(canvas, 224, 176, 11, "\u623f\u5ba2" + facilityNames[facilityIndex]);
                drawPanel(canvas, 15, 66, 225, 198);
                canvas.drawImage(facilityImages[0], 25.0F, 75.0F, 0, 0, 190, 80);
                canvas.setColor(30, 30, 30);
                if (money < getCost(2)) {
                    canvas.setColor(255, 30, 30);
                }
                canvas.drawStringAligned(formatMoney((long) getCost(2)) + "\u4e07", 180.0F, 160.0F, 4);
                canvas.setColor(60, 100, 200);
                wrapText(facilityTexts[facilityIndex], 15, 2);
                canvas.drawStringAligned(textLines[0], 120.0F, 178.0F, 2);
                if (facilityUseTypes[facilityIndex] == 0) {
                    canvas.drawString("\u5e74\u95f4\u5229\u7528\u8d39\u7528", 60.0F, 160.0F);
                } else {
                    canvas.drawString("\u4e00\u56de\u5229\u7528\u8d39\u7528", 60.0F, 160.0F);
                }
                canvas.setClip(111.0F, 83.0F, 94.0F, 64.0F);
                for (int i = 0; i < decorCount; i++) {
                    if (decorFacility[i] == facilityTypes[facilityIndex]) {
                        canvas.drawImage(decorImages[decorImageIds[i]], decorX[i] + 117, decorY[i] + 106, decorSrcX[i], decorSrcY[i], decorWidth[i], decorHeight[i]);
                    }
                }
                canvas.clearClip();
                for (int i = 0; i < visitorCount; i++) {
                    int[] slots = visitorSlots;
                }
                for (int i = 0; i < visitorCount; i++) {
                    if (visitorSlots[i] >= 0) {
                        short staff = visitorStaff[visitorSlots[i]];
                        // Visitors are placed in rows of four, each row 10 pixels further right
                        // and 8 pixels lower. For example, i = 4 gives (36, 122).
                        drawCharacter(canvas, i * 20 + 26 - i / 4 * 70, i / 4 * 8 + 114, staffLooks[staff], staffColors[staff],
                                (frameCount + i * 3) / 8 % 2 * 18 + 3);
                    }
                }
                // While building time remains, no buttons or touch areas are added.
                if (buildTimes[buildIndex] > 0) {
                    canvas.setColor(255, 30, 30);
                    canvas.drawStringAligned("\u5efa\u7b51\u5de5\u4e8b\u4e2d", 120.0F, 201.0F, 2);
                } else if (facilityUseTypes[facilityIndex] == 1) {
                    canvas.setColor(156, 216, 255);
                    // The highlight x is pageNo*84 + 47: 47 for page 0 and 131 for page 1, the
                    // same x values as the two touch areas.
                    canvas.fillRect(pageNo * 84 + 78 - 30 - 1, 200.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, pageNo * 84 + 78 + frameCount / 4 % 3 + 30 - 2, 202.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u64a4\u53bb", 78.0F, 201.0F, 2);
                    canvas.drawStringAligned("\u5229\u7528", 162.0F, 201.0F, 2);
                    // 983040 is 0xF0000, and the second button adds 1.
                    TouchLayer.current.addArea(canvas, 3, 47, 200, 62, 14, 983040);
                    TouchLayer.current.addArea(canvas, 3, 131, 200, 62, 14, 983041);
                } else {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 200.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 150 - 2, 202.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u64a4\u53bb", 120.0F, 201.0F, 2);
                    TouchLayer.current.addArea(canvas, 3, 89, 200, 62, 14, 131072);
                }
            }
        }
        if (dialogType == 17) {
            drawWindow(canvas, 220, 170, 11, "\u5347\u7ea7");
            drawPanel(canvas, 17, 85, 224, 195);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("" + staffNames[staffIndex], 120.0F, 70.0F, 2);
            canvas.drawImage(portraitImages[1], 28.0F, 94.0F, 0, 0, 72, 64);
            for (int stat = 0; stat < 4; stat++) {
                int current = getStat(staffIndex, stat);
                int color;
                int value;
                // Each stat switches to its new value at tick stat*20 + 18. For example, stat 0
                // switches at 18 and stat 3 at 78.
                if (subState == 1 && animTick >= stat * 20 + 18 + 0) {
                    int deltaColor = statDeltas[stat] > 0 ? 1 : statDeltas[stat] < 0 ? 2 : 0;
                    int raised = getStat(staffIndex, stat) + statDeltas[stat];
                    color = deltaColor;
                    value = raised;
                } else {
                    color = 0;
                    value = current;
                }
                canvas.drawImage(iconImage, 108.0F, stat * 18 + 108 - 14, stat * 17, 34, 17, 17);
                canvas.drawImage(uiImage, 129.0F, stat * 18 + 108 - 10, 0, stat * 10 + 68, 29, 10);
                int bounce = 0;
                // The bounce lifts the number by 1, 2, 3, 3, 2, 2, 1, 1 over the 8 ticks starting
                // at its switch tick.
                if (subState == 1 && statDeltas[stat] != 0) {
                    if (animTick == stat * 20 + 18 + 0) {
                        bounce = 1;
                    }
                    if (animTick == stat * 20 + 18 + 1) {
                        bounce = 2;
                    }
                    if (animTick == stat * 20 + 18 + 2) {
                        bounce = 3;
                    }
                    if (animTick == stat * 20 + 18 + 3) {
                        bounce = 3;
                    }
                    if (animTick == stat * 20 + 18 + 4 || animTick == stat * 20 + 18 + 5) {
                        bounce = 2;
                    }
                    if (animTick == stat * 20 + 18 + 6 || animTick == stat * 20 + 18 + 7) {
                        bounce = 1;
                    }
                }
                drawNumberColored(canvas, 190, stat * 18 + 108 - 10 - bounce, value, 0, 1, color);
            }
            // Equality with a tick value makes each sound play on one frame only.
            if (subState == 0 && animTick == 1) {
                playSound(1, 4);
            }
            if (subState == 1 && animTick >= 10) {
                for (int stat = 0; stat < 4; stat++) {
                    canvas.setClip(0.0F, stat * 18 + 108 - 10 + 15 - 15, 240.0F, 15.0F);
                    // The delta slides down 2 pixels per tick, starting at tick 10 + stat*20, and
                    // stops at 15. Before its start the offset is negative and the clip hides it.
                    // For example, stat 1 at tick 35 gives 10.
                    int offset = (animTick - 10 - stat * 20) * 2;
                    if (offset > 15) {
                        offset = 15;
                    }
                    if (statDeltas[stat] > 0) {
                        if (subState == 1 && animTick - 10 - stat * 20 == 0) {
                            playSound(1, 6);
                        }
                        drawNumberColored(canvas, 196, stat * 18 + 108 - 10 - 15 + offset, statDeltas[stat], 2, 0, 1);
                    } else if (statDeltas[stat] == 0) {
                        drawNumberColored(canvas, 196, stat * 18 + 108 - 10 - 15 + offset, statDeltas[stat], 2, 0, 0);
                    }
                }
                canvas.clearClip();
            }
            canvas.setClip(0.0F, 95.0F, 240.0F, 62.0F);
            for (int i = 0; i < floaterKinds.length; i++) {
                if (floaterKinds[i] != 0) {
                    if (floaterKinds[i] == 1) {
                        canvas.drawImage(paramImage, 53.0F, floaterY[i] + 120, floaterIcons[i] * 21, 0, 21, 17);
                    } else if (floaterKinds[i] == 2) {
                        canvas.drawImage(paramImage, 53.0F, floaterY[i] + 120, floaterIcons[i] * 21, 0, 21, 17);
                    }
                }
            }
            canvas.clearClip();
            if (subState == 1 && animTick >= 12 && animTick < 87) {
                // Jump heights of the character, one per tick
                int[] jumpHeights = {0, 3, 5, 8, 10, 12, 13, 14, 15, 16, 16, 16, 15, 14, 13, 12, 10, 8, 5, 3, 0, 0, 0, 0, 0};
                // The table has 25 entries, so the jump repeats every 25 ticks from tick 12. That
                // gives jumps starting at 12, 37 and 62 before tick 87 ends the window.
                int step = (animTick - 12) % jumpHeights.length;
                int height = jumpHeights[step >= jumpHeights.length - 1 ? jumpHeights.length - 1 : step];
                // Pose 61 is used while airborne and 3 on the ground.
                int pose = height > 0 ? 61 : 3;
                canvas.drawImage(uiImage, 58.0F, 152.0F, 91, 0, 13, 2);
                drawCharacter(canvas, 56, 124 - height, staffLooks[staffIndex], staffColors[staffIndex], pose);
                if (animTick >= 12 && animTick < 26) {
                    drawSparkle(canvas, 64, 122, animTick - 12);
                }
                if (animTick >= 37 && animTick < 51) {
                    drawSparkle(canvas, 64, 122, animTick - 37);
                }
                if (animTick >= 62 && animTick < 76) {
                    drawSparkle(canvas, 64, 122, animTick - 37);
                }
            } else {
                drawCharacter(canvas, 56, 124, staffLooks[staffIndex], staffColors[staffIndex], frameCount / 10 % 2 * 18 + 3);
            }
            if (subState == 1) {
                if (animTick >= 107) {
                    drawEmotion(canvas, 64, 104, 50);
                } else {
                    // The icon grows 3 pixels per tick and reaches its full 12 at tick 4.
                    int height = animTick * 3;
                    if (height > 12) {
                        height = 12;
                    }
                    canvas.drawImage(iconImage, 40.0F, 116 - height, 0, 0, 49, height);
                }
            }
            if (subState == 0 && animTick >= 15) {
                canvas.drawImage(effectImages[6], 49.0F, 118.0F, (animTick - 15) / 4 % 4 * 30, 0, 30, 37);
            }
            // frameCount restarts at tick 87, so every frameCount-based cycle drawn after that
            // starts from phase 0.
            if (animTick == 87) {
                frameCount = 0;
            }
            if (subState == 0 && levelUpState == 0) {
                canvas.setClip(0.0F, 172.0F, 240.0F, 15.0F);
                // The caption slides in 3 pixels per tick and settles after 5 ticks.
                int offset = (animTick + 0) * 3;
                if (offset > 15) {
                    offset = 15;
                }
                canvas.setColor(30, 30, 255);
                offset += 169;
                canvas.drawStringAligned("\u4e60\u5f97\u65b0\u6280\u672f\u4e2d", 120.0F, offset - 12, 2);
                canvas.clearClip();
            } else if (subState == 1 && animTick < 87) {
                if (subState == 1 && animTick == 1) {
                    playSound(1, 1);
                }
                // Level 5 or more shows the mastered message instead of the new level.
                if (jobLevels[staffIndex][staffJobs[staffIndex]] >= 5) {
                    canvas.setColor(30, 30, 255);
                    canvas.drawStringAligned(jobNames[staffJobs[staffIndex]] + "\u7814\u7a76\u900f\u4e86!!", 120.0F, 172.0F, 2);
                } else {
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned(jobNames[staffJobs[staffIndex]] + " Lv." + (int) jobLevels[staffIndex][staffJobs[staffIndex]] + "\u6210\u578b!!", 120.0F, 172.0F, 2);
                }
            } else if (subState == 1 && animTick >= 87 && (statDeltas[0] != 0 || statDeltas[1] != 0 || statDeltas[2] != 0 || statDeltas[3] != 0)
                    && statDeltas[0] + statDeltas[1] + statDeltas[2] + statDeltas[3] > 0) {
                canvas.setClip(0.0F, 172.0F, 240.0F, 15.0F);
                int offset = (animTick - 87) * 3 - 3;
                if (offset > 15) {
                    offset = 15;
                }
                canvas.setColor(30, 30, 30);
                String text = "\u5e74\u85aa" + salaryRaise + "%\u4e0a\u5347!!";
                offset += 169;
                canvas.drawStringAligned(text, 120.0F, offset - 12, 2);
                canvas.clearClip();
            }
            int lastAnimTick = animTick;
            if (confirmState == 1) {
                canvas.setColor(156, 216, 255);
                canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u4e86\u89e3", 120.0F, 198.0F, 2);
                TouchLayer.current.acceptAnyTouch();
            }
        }
        if (dialogType == 18) {
            // There are six entries per page. For example, 7 entries give 2 pages. With 0, Java
            // rounds -1/6 to 0, so it still reads 1 page.
            drawWindow(canvas, 220, 170, 11, "\u8fdb\u884c\u54ea\u4e2a\u6559\u80b2\u5462" + (subState + 1) + "/" + ((candidateCount - 1) / 6 + 1));
            if ((candidateCount - 1) / 6 + 1 > 1) {
                TouchLayer.current.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.skin.images[0], 3, 16);
                TouchLayer.current.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.skin.images[0], 1, 18);
            }
            drawPanel(canvas, 17, 85, 148, 195);
            drawPanel(canvas, 154, 85, 224, 195);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("" + staffNames[staffIndex], 120.0F, 70.0F, 2);
            canvas.setColor(156, 216, 255);
            canvas.fillRect(24.0F, cursorRow * 16 + 106 - 13, 115.0F, 14.0F);
            canvas.drawImage(uiImage, 139 - frameCount / 5 % 3, cursorRow * 16 + 106 - 13 + 2, 66, 0, 16, 10);
            for (int row = 0; row < 6; row++) {
                // Rows are indexed from subState*6, so subState acts as the page number here.
                if (subState * 6 + row < candidateCount) {
                    TouchLayer.current.addStyledArea(canvas, 11, 24, row * 16 + 106 - 13 - 1, 115, 16, baseIndex + row | 0x20000,
                            TouchStyle.withFlags(16).margins(20, 20, 0, 0));
                    canvas.setColor(30, 30, 30);
                    canvas.drawString(trainingNames[candidates[subState * 6 + row]], 26.0F, row * 16 + 106 - 12);
                    if (trainingCosts[candidates[subState * 6 + row]] > money) {
                        canvas.setColor(255, 30, 30);
                    }
                    canvas.drawStringAligned(formatMoney((long) trainingCosts[candidates[subState * 6 + row]]) + "\u4e07", 138.0F, row * 16 + 106 - 12, 4);
                }
            }
            for (int stat = 0; stat < 4; stat++) {
                canvas.drawImage(iconImage, 162.0F, stat * 17 + 106 - 14, stat * 17, 34, 17, 17);
                drawNumber(canvas, 204, stat * 17 + 106 - 10, getStat(staffIndex, stat), 0, 1);
                // The gain icon steps up at 2, 4 and 6. Above 6 it alternates between the second
                // and third tiles every 5 frames.
                if (subState * 6 + cursorRow < candidateCount && trainingGains[candidates[subState * 6 + cursorRow]][stat] > 0) {
                    if (trainingGains[candidates[subState * 6 + cursorRow]][stat] <= 2) {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, 0, 124, 9, 12);
                    } else if (trainingGains[candidates[subState * 6 + cursorRow]][stat] <= 4) {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, 9, 124, 9, 12);
                    } else if (trainingGains[candidates[subState * 6 + cursorRow]][stat] <= 6) {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, 18, 124, 9, 12);
                    } else {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, (frameCount / 5 % 2 + 1) * 9, 124, 9, 12);
                    }
                }
            }
            drawCharacter(canvas, 180, 184, staffLooks[staffIndex], staffColors[staffIndex], frameCount / 10 % 2 * 16 + 6);
            canvas.drawImage(uiImage, 28.0F, 200.0F, 0, 118, 31, 10);
            int gauge = staffStamina[staffIndex] * 11 / getMaxStamina(staffIndex);
            canvas.drawImage(miscImages[14], 58.0F, 200.0F, 0, gauge * 11, 17, 10);
            // Stamina is shown in units of 10. Below 8 of those units a different emotion is used.
            if (staffStamina[staffIndex] / 10 < 8) {
                drawEmotion(canvas, 188, 166, 14);
            } else {
                drawEmotion(canvas, 188, 166, 31);
            }
            // The stamina turns red when it is below the selected entry's cost in the same units
            // of 10.
            if (staffStamina[staffIndex] / 10 < trainingStaminaCosts[candidates[subState * 6 + cursorRow]]) {
                drawNumberColored(canvas, 106, 200, staffStamina[staffIndex] / 10, 0, 1, 2);
            } else {
                drawNumberColored(canvas, 106, 200, staffStamina[staffIndex] / 10, 0, 1, 0);
            }
            // The cost line appears only when the cursor row holds an entry.
            if (subState * 6 + cursorRow < candidateCount) {
                drawNumberColored(canvas, 120, 200, -trainingStaminaCosts[candidates[subState * 6 + cursorRow]], 2, 0, 2);
            }
        }
        if (dialogType == 19) {
            drawWindow(canvas, 220, 170, 11, "\u6559\u80b2\u4e2d");
            drawPanel(canvas, 17, 85, 224, 195);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("" + staffNames[staffIndex], 120.0F, 70.0F, 2);
            canvas.drawImage(portraitImages[trainingImageIds[trainingIndex]], 28.0F, 94.0F, 0, 0, 72, 64);
            for (int stat = 0; stat < 4; stat++) {
                canvas.setColor(30, 30, 30);
                int current = getStat(staffIndex, stat);
                int color;
                int value;
                // All stats switch to their new values together at tick 69, with the same 8-tick
                // bounce over ticks 69 to 76.
                if (animTick >= 69) {
                    int deltaColor = statDeltas[stat] > 0 ? 1 : statDeltas[stat] < 0 ? 2 : 0;
                    int raised = getStat(staffIndex, stat) + statDeltas[stat];
                    color = deltaColor;
                    value = raised;
                } else {
                    color = 0;
                    value = current;
                }
                canvas.drawImage(iconImage, 108.0F, stat * 18 + 108 - 14, stat * 17, 34, 17, 17);
                canvas.drawImage(uiImage, 129.0F, stat * 18 + 108 - 10, 0, stat * 10 + 68, 29, 10);
                int bounce = 0;
                if (statDeltas[stat] != 0) {
                    if (animTick == 69) {
                        bounce = 1;
                    }
                    if (animTick == 70) {
                        bounce = 2;
                    }
                    if (animTick == 71) {
                        bounce = 3;
                    }
                    if (animTick == 72) {
                        bounce = 3;
                    }
                    if (animTick == 73 || animTick == 74) {
                        bounce = 2;
                    }
                    if (animTick == 75 || animTick == 76) {
                        bounce = 1;
                    }
                }
                drawNumberColored(canvas, 190, stat * 18 + 108 - 10 - bounce, value, 0, 1, color);
            }
            if (animTick == 1) {
                playSound(1, 8);
            }
            if (animTick == 60 && (statDeltas[0] != 0 || statDeltas[1] != 0 || statDeltas[2] != 0 || statDeltas[3] != 0)) {
                playSound(1, 1);
            }
            if (animTick >= 60) {
                for (int stat = 0; stat < 4; stat++) {
                    canvas.setClip(0.0F, stat * 18 + 108 - 10 + 15 - 15, 240.0F, 15.0F);
                    // Gains slide down 2 pixels per tick from tick 60 and stop at 15. Losses are
                    // drawn straight at their final place in colour 2.
                    int offset = (animTick - 60) * 2;
                    if (offset > 15) {
                        offset = 15;
                    }
                    if (statDeltas[stat] > 0) {
                        drawNumberColored(canvas, 196, stat * 18 + 108 - 10 - 15 + offset, statDeltas[stat], 2, 0, 1);
                    } else if (statDeltas[stat] < 0) {
                        drawNumberColored(canvas, 196, stat * 18 + 108 - 10, statDeltas[stat], 2, 0, 2);
                    }
                }
                canvas.clearClip();
            }
            int unchanged;
            // unchanged must be decided here, before the emotion and result caption read it below.
            // Outcome 2 never counts as unchanged.
            if (animTick >= 80 && trainingOutcome != 2 && statDeltas[0] == 0 && statDeltas[1] == 0 && statDeltas[2] == 0 && statDeltas[3] == 0) {
                canvas.drawStringAligned("\u5e76\u6ca1\u6709\u4ec0\u4e48\u53d8\u5316\u2026", 120.0F, 172.0F, 2);
                unchanged = 1;
            } else {
                unchanged = 0;
            }
            if (animTick <= 57) {
                canvas.drawImage(gaugeImage, 28.0F, 158.0F, 0, 10, 72, 8);
                // The fill is animTick*72/trainingLength, capped at 72. For example, length 50 at
                // tick 25 gives 36. trainingLength must be non-zero.
                int fill = animTick * 72 / trainingLength;
                int width = fill > 72 ? 72 : fill;
                canvas.drawImage(gaugeImage, 28.0F, 158.0F, 0, 18, width, 8);
                canvas.drawImage(gaugeImage, 99.0F, 158.0F, 0, 10, 1, 8);
            }
            if (animTick > 0 && animTick <= 45) {
                canvas.setColor(60, 100, 200);
                canvas.drawStringAligned("\u6559\u80b2\u4e2d " + trainingNames[trainingIndex], 120.0F, 174.0F, 2);
            }
            if (animTick >= 55 && animTick < 88 && trainingOutcome == 1) {
                canvas.setColor(30, 30, 255);
                canvas.drawStringAligned("\u8d85\u7ea7\u63d0\u5347\u80fd\u529b\u63d0\u5347!!", 120.0F, 172.0F, 2);
            }
            // Outcome 1 jumps during ticks 60 to 84 and outcome 2 during ticks 93 to 117. The step
            // table is entered at the matching start tick.
            if (animTick >= 60 && animTick < 85 && trainingOutcome == 1 || animTick >= 93 && animTick < 118 && trainingOutcome == 2) {
                // Jump heights of the character, one per tick
                int[] jumpHeights = {0, 3, 5, 8, 10, 12, 13, 14, 15, 16, 16, 16, 15, 14, 13, 12, 10, 8, 5, 3, 0, 0, 0, 0, 0};
                int step = (animTick - 60) % jumpHeights.length;
                if (trainingOutcome == 2) {
                    step = (animTick - 93) % jumpHeights.length;
                }
                int height = jumpHeights[step >= jumpHeights.length - 1 ? jumpHeights.length - 1 : step];
                int pose = height > 0 ? 61 : 3;
                canvas.drawImage(uiImage, 58.0F, 152.0F, 91, 0, 13, 2);
                drawCharacter(canvas, 56, 124 - height, staffLooks[staffIndex], staffColors[staffIndex], pose);
                if (animTick >= 60 && animTick < 74) {
                    drawSparkle(canvas, 64, 122, animTick - 60);
                }
            } else {
                drawCharacter(canvas, 56, 124, staffLooks[staffIndex], staffColors[staffIndex], frameCount / 10 % 2 * 18 + 3);
            }
            if (animTick >= 0 && animTick < 48) {
                canvas.drawImage(effectImages[6], 49.0F, 118.0F, (animTick + 0) / 4 % 4 * 30, 0, 30, 37);
            }
            if (animTick >= 107) {
                if (trainingOutcome == 0) {
                    if (unchanged == 0) {
                        drawEmotion(canvas, 64, 104, 7);
                    }
                } else if (trainingOutcome == 1) {
                    // Outcome 1 uses emotion 52 for every fifth staff index and 51 for the rest.
                    if (staffIndex % 5 == 0) {
                        drawEmotion(canvas, 64, 104, 52);
                    } else {
                        drawEmotion(canvas, 64, 104, 51);
                    }
                } else if (trainingOutcome == 2 && animTick >= 112) {
                    drawEmotion(canvas, 64, 104, 50);
                }
            }
            if (animTick == 87) {
                frameCount = 0;
            }
            if (animTick >= 87) {
                canvas.setClip(0.0F, 170.0F, 240.0F, 16.0F);
                // The result caption slides 3 pixels per tick from tick 87 and settles after 5
                // ticks.
                int slide = (animTick - 87) * 3;
                int offset;
                if (slide > 15) {
                    offset = 15;
                } else {
                    offset = slide;
                }
                if (trainingOutcome == 0) {
                    if (unchanged == 0) {
                        canvas.setColor(30, 30, 30);
                        canvas.drawStringAligned("\u80fd\u529b\u4e0a\u5347!!", 120.0F, offset + 169 - 12, 2);
                    }
                } else if (trainingOutcome == 1) {
                    if (unchanged == 0) {
                        if (animTick == 88) {
                            playSound(1, 6);
                        }
                        canvas.setColor(30, 30, 255);
                        canvas.drawStringAligned("\u80fd\u529b\u8d85\u7ea7\u63d0\u5347\u4e86!!", 120.0F, offset + 169 - 12, 2);
                    }
                } else if (trainingOutcome == 2) {
                    if (animTick == 88) {
                        playSound(1, 4);
                    }
                    canvas.setColor(30, 30, 255);
                    String text = "\u5185\u5bb9\u300e" + contentNames[discoveredContent] + "\u300f\u65b0\u53d1\u73b0!!";
                    // The icon's x follows the text width so it stays just left of the text. For
                    // example, a 100-pixel text puts it at x 60.
                    canvas.drawImage(iconImage, 120 - font.stringWidth(text) / 2 - 22 + 12, offset + 155, 160, 0, 16, 16);
                    canvas.drawStringAligned(text, 132.0F, offset + 169 - 12, 2);
                }
                canvas.clearClip();
            }
            // From tick 107 on, confirmState stays 1, so the acknowledge button and the any-touch
            // area remain on every later frame.
            if (animTick >= 107) {
                confirmState = 1;
            }
            if (confirmState == 1) {
                canvas.setColor(156, 216, 255);
                canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u4e86\u89e3", 120.0F, 198.0F, 2);
                TouchLayer.current.acceptAnyTouch();
            }
        }
    }

    /**
     * Sets kind to 1 before initialize runs, so initialize already sees that value.
     */
    public static GameScreen create(String first, String second) {
        GameScreen screen = new GameScreen();
        screen.kind = 1;
        screen.initialize(first, second);
        return screen;
    }
}
