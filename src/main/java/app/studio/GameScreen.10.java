package app.studio;
import ralrarex.android.ui.Graphics;

public final class GameScreen extends BaseScreen {
    protected static final int[] modeFlags = {
        0x60000, 0x70000, 0x80000, 0x90000, 0xB0000
    };
    protected boolean suspended;
    public boolean ready;

    // Paints the debug screens and the debug overlays.
    private static void paintScreen(Graphics canvas) {
        canvas.reset();
        if (screen == 98) {
            drawTitle(canvas, 238, 238, 0, "除错 人物图的确认");
            drawFrame(canvas, 8, 28, 232, 230);
            drawBar(canvas, 232, 33, 192, subPage, 8);
            if (subPage == 0) {
                for (int i = 0; i < 12; i++) {
                    // This block is a 3-wide, 4-tall grid of cells 18 px apart horizontally and 29
                    // px vertically, holding indices 0..11.
                    drawCell(canvas, 16 + i % 3 * 18, 40 + (i / 3) * 29, face, body, i);
                }

                // Columns 3 and 4 of the same grid hold indices 12..19.
                for (int i = 0; i < 8; i++) {
                    drawCell(canvas, 16 + (3 + i % 2) * 18, 40 + (i / 2) * 29, face, body, 12 + i);
                }

                for (int i = 0; i < 4; i++) {
                    drawCell(canvas, 106, 40 + i * 29, face, body, 20 + i);
                }

                // Two columns 23 px apart and five rows 30 px apart hold indices 40..49.
                for (int i = 0; i < 10; i++) {
                    drawCell(canvas, 130 + (i / 5) * 23, 40 + i % 5 * 30, face, body, 40 + i);
                }

                drawCell(canvas, 153, 190, face, body, 50);
                drawCell(canvas, 176, 40, face, body, 60);
                drawCell(canvas, 176, 70, face, body, 61);
                drawCell(canvas, 176, 100, face, body, 62);
                // rush picks a group of three frames. Within it, rushFrames cycles through four
                // entries, advancing every 6 frames.
                drawCell(canvas, 206, 70, face, body, rush * 3 + rushFrames[frame / 6 % 4]);
                drawCell(canvas, 16, 160, face, body, 30);
                drawCell(canvas, 41, 160, face, body, 31);
                canvas.setColor(156, 216, 255);
                // The highlight height of 14 matches the 14 px spacing of the text rows starting
                // at y 134.
                canvas.fillRect(178, row * 14 + 134, 40, 14);
                // The two arrows sit beside the highlighted row and drift outward by 0..2 px,
                // stepping every 5 frames.
                canvas.drawRegion(icons[0], 169 - frame / 5 % 3, row * 14 + 134, 0, 89, 8, 12);
                canvas.drawRegion(icons[0], 220 + frame / 5 % 3, row * 14 + 134, 8, 89, 8, 12);
                canvas.setColor(0, 0, 0);
                canvas.drawString("\u8138 " + face, 180, 134);
                canvas.drawString("\u4f53 " + body, 180, 148);

                if (aura == 0) {
                    canvas.drawString("\u6c14\u573a \u65e0 ", 180, 162);
                } else {
                    canvas.drawString("\u6c14\u573a " + aura, 180, 162);
                }

                canvas.drawString("\u51b2\u5411 " + rush, 180, 176);
                canvas.drawString("\u4f53", 16, 202);

                if (digits == 0) {
                    canvas.drawString("\u6570\u5b57\u5173\u95ed", 180, 190, 2);
                } else {
                    canvas.drawString("\u6570\u5b57ON", 180, 190, 2);
                }

                if (alfa == 0) {
                    canvas.drawString("\u963f\u5c14\u6cd5\u5173\u95ed", 180, 204, 2);
                } else {
                    canvas.drawString("\u963f\u5c14\u6cd5ON", 180, 204, 2);
                }
            } else if (subPage == 1 || subPage == 2) {
                for (int i = 0; i < 12; i++) {
                    // Pages 1 and 2 draw with body index 100 and 101 respectively.
                    drawCell(canvas, 16 + i % 3 * 16, 40 + (i / 3) * 29, face, 100 + subPage - 1,
                            i);
                }

                for (int i = 0; i < 4; i++) {
                    drawCell(canvas, 80, 40 + i * 29, face, 100 + subPage - 1,
                            20 + i);
                }

                for (int i = 0; i < 3; i++) {
                    drawCell(canvas, 16 + (6 + i % 3) * 16, 40, face, 100 + subPage - 1,
                            30 + i);
                }

                for (int i = 0; i < 3; i++) {
                    drawCell(canvas, 16 + (6 + i % 3) * 16, 69, face, 100 + subPage - 1,
                            35 + i);
                }

                for (int i = 0; i < 3; i++) {
                    drawCell(canvas, 16 + (6 + i % 3) * 16, 98, face, 100 + subPage - 1,
                            40 + i);
                }

                for (int i = 0; i < 3; i++) {
                    drawCell(canvas, 16 + (6 + i % 3) * 16, 127, face, 100 + subPage - 1,
                            45 + i);
                }

                for (int i = 0; i < 4; i++) {
                    // With i % 3 and i / 3, indices 50..52 fill row 4 and index 53 starts row 5 at
                    // (16, 185).
                    drawCell(canvas, 16 + i % 3 * 16, 40 + (4 + i / 3) * 29, face, 100 + subPage - 1,
                            50 + i);
                }

                int[] f = {0, 3, 5, 8, 10, 12, 13, 14, 15, 16, 16, 16, 15, 14, 13, 12, 10, 8, 5, 3, 0, 0, 0, 0,
                            0};
                // For a non-negative tick, tick % 25 is always 0..24. The 25-entry table rises
                // from 0 to 16, falls back, and ends in five zeros that hold the gauge at rest.
                // For example, tick 30 gives index 5, a lift of 12, and a gauge drawn at y 59.
                int v = tick % f.length;

                if (v >= f.length) {
                    v = f.length - 1;
                }

                v = f[v];
                // Colour index 6 is used while the gauge is at rest and 30 while it is lifted.
                int c = 6;

                if (v > 0) {
                    c = 30;
                }

                canvas.drawRegion(gauge, 172, 98, 91, 0, 13, 2);
                drawGauge(canvas, 171, 71 - v, 0, 100 + subPage - 1, c);

                if (subPage == 2) {
                    for (int i = 0; i < 4; i++) {
                        drawCell(canvas, 48 + i * 20, 185, face, 100 + subPage - 1, 55 + i);
                    }

                    int n = tick % f.length;

                    if (n >= f.length - 1) {
                        n = f.length - 1;
                    }

                    // This gauge lifts twice as far as the first one. For example, n = 8 gives f =
                    // 16 and v = 32.
                    v = f[n] * 2;
                    canvas.setColor(50, 50, 50);
                    canvas.drawString(v + " " + n, 196, 98);
                    c = 6;

                    // Past index 4 a lifted gauge cycles through colours 55 to 58, one per tick.
                    if (v > 0) {
                        if (n > 4) {
                            c = 55 + tick % 4;
                        } else {
                            c = 30;
                        }
                    }

                    // Indices 16 to 21 are forced back to colour 30. This overrides the cycling,
                    // and it also covers 20 and 21, where v is already 0.
                    if (n == 16 || n == 17 || n == 18 || n == 19 || n == 20 ||
                            n == 21) {
                        c = 30;
                    }

                    canvas.drawRegion(gauge, 198, 98, 91, 0, 13, 2);
                    drawGauge(canvas, 197, 71 - v, 0, 100 + subPage - 1, c);
                }
            }
        }

        // settings[1] selects the overlay: 1 draws the bands above and below the screen, and 2
        // draws the top timing bar.
        if (settings[1] == 1) {
            // The clip is widened 24 px above and below the 240 px square, covering -24..264, so
            // that the two white bands outside it can be painted.
            canvas.setClip(0, -24, 240, 288);
            canvas.setColor(255, 255, 255);
            canvas.fillRect(0, -24, 240, 24);
            canvas.fillRect(0, 240, 240, 24);

            if (viewMode == 1) {
                canvas.setColor(50, 50, 50);
                canvas.drawString(stage + " " + step + "/" + stepCount, 100, 0);
                canvas.drawString("" + fps, 209, 0, 4);
                canvas.drawString(frameMs + "ms", 239, 0, 4);
                canvas.drawString(cursorX + "," + cursorY, 0, -12);

                if (selected >= 0) {
                    // The per-id arrays are read only for a visible entry whose count is positive.
                    if (hidden[selected] == 0) {
                        int id = node[selected];

                        if (count[id] > 0) {
                            canvas.drawString(id + names[nameIndex[id]], 0, 252);
                            canvas.drawString("Mode" + (int) kind2[id] + " Time" + times[id] + " Stop" + (int) stops[id] +
                                    " Deg" + (int) degs[id], 240, 252, 4);
                            canvas.drawString("H=" + (int) hx[id] + "," + (int) hy[id] + " O=" +
                                    labelsX[owner[id]] + "," + labelsY[owner[id]] + " " + (int) rate[id] + " " +
                                    (int) mval[id] + " " + lval[id] + " " + kval[id] + " " + jval[id] + " G" +
                                    gval[id] + " L" + (int) vval[id], 0, 264);
                        }
                    }
                }

                // Restores the clip that was widened for the bands.
                canvas.resetClip();
            } else if (viewMode == 2) {
                if (screen == 0) {
                    if (lock == 0) {
                        canvas.setClip(0, -24, 240, 288);
                        canvas.setColor(255, 255, 255);
                        canvas.fillRect(0, -24, 240, 24);
                        canvas.fillRect(0, 240, 240, 24);
                        canvas.setColor(30, 30, 30);
                        canvas.drawString(cursorX + "," + cursorY, 0, -12);
                        canvas.resetClip();

                        // Picks the point whose scaled position lies within -3..+5 px of the
                        // cursor on both axes. When several match, the highest index wins.
                        int near = -1;

                        for (int i = 0; i < px.length; i++) {
                            // A point at exactly (0,0) counts as unused and is skipped in both
                            // passes.
                            if (px[i] == 0 && py[i] == 0) {
                                continue;
                            }

                            if (px[i] / 10 - 3 > cursorX || px[i] / 10 + 5 < cursorX ||
                                    py[i] / 10 - 3 > cursorY || py[i] / 10 + 5 < cursorY) {
                                continue;
                            }

                            near = i;
                        }

                        for (int i = 0; i < px.length; i++) {
                            if (px[i] == 0 && py[i] == 0) {
                                continue;
                            }

                            for (int j = 0; j < linkCount[i]; j++) {
                                // A link is drawn in blue when either of its ends is the picked
                                // point.
                                if (near == i || near == links[i][j]) {
                                    canvas.setColor(30, 30, 255);
                                } else {
                                    canvas.setColor(30, 30, 30);
                                }

                                // Point coordinates are stored at ten times screen scale. They are
                                // divided by 10 and shifted by the camera before drawing.
                                canvas.drawLine(-camX + px[i] / 10, -camY + py[i] / 10,
                                    -camX + px[links[i][j]] / 10, -camY + py[links[i][j]] / 10);
                            }

                            if (near == i) {
                                canvas.setColor(30, 255, 30);
                                // The 5x5 square is offset 2 px so that it rings the 3x3 red dot
                                // drawn next.
                                canvas.fillRect(-camX + px[i] / 10 - 1 - 1, -camY + py[i] / 10 - 1 - 1, 5, 5);
                            }

                            canvas.setColor(255, 30, 30);
                            canvas.fillRect(-camX + px[i] / 10 - 1, -camY + py[i] / 10 - 1, 3, 3);
                            // The label is drawn 3 px below the point and 1 px to the right.
                            drawLabel(canvas, -camX + px[i] / 10 + 1,
                                    -camY + py[i] / 10 + 18 - 15, i, 0, -1);
                        }

                        if (selected >= 0) {
                            if (hidden[selected] == 0) {
                                int id = node[selected];

                                if (count[id] > 0) {
                                    if (kind2[id] == 1) {
                                        if (pathLen[id] > 1) {
                                            // Each path segment is drawn at +1 and +2 px to give a
                                            // 2 px thick line. A path needs at least two nodes to
                                            // have a segment.
                                            for (int i = 0; i < pathLen[id] - 1; i++) {
                                                canvas.setColor(255, 30, 30);
                                                canvas.drawLine(-camX + px[path[id][i]] / 10, -camY + py[path[id][i]] / 10 +
                                                    1, -camX + px[path[id][i + 1]] / 10, -camY + py[path[id][i + 1]] / 10 +
                                                    1);
                                                canvas.drawLine(-camX + px[path[id][i]] / 10, -camY + py[path[id][i]] / 10 +
                                                    2, -camX + px[path[id][i + 1]] / 10, -camY + py[path[id][i + 1]] / 10 +
                                                    2);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The cursor blinks between two blues, switching every 3 frames.
                        if (frame / 3 % 2 == 0) {
                            canvas.setColor(30, 30, 255);
                        } else {
                            canvas.setColor(30, 30, 155);
                        }

                        canvas.fillRect(-camX + curX / 10 - 1, -camY + curY / 10 - 1, 3, 3);
                    }
                }
            }
        } else if (settings[1] == 2) {
            canvas.setColor(255, 255, 255);
            canvas.fillRect(0, 0, 84, 12);
            // The right-hand box starts at 156 so that its 84 px width ends at the screen edge.
            canvas.fillRect(240 - 84, 0, 84, 12);
            canvas.setColor(50, 50, 50);
            // Averages the eight samples in frameTimes with integer division, so the fraction is
            // dropped. The sum of 8 through 15 shows as 1ms.
            canvas.drawString(((frameTimes[0] + frameTimes[1] + frameTimes[2] + frameTimes[3] +
                frameTimes[4] + frameTimes[5] + frameTimes[6] + frameTimes[7]) / 8) +
                "ms", 1, 12);
            canvas.drawString((frameCounts[0] + frameCounts[1] + frameCounts[2] + frameCounts[3] +
                frameCounts[4] + frameCounts[5] + frameCounts[6] + frameCounts[7]) /
                8 + "", 31, 12);

            // Guards the division below: when the eight-sample average is 0, 1000 / average would
            // throw ArithmeticException. For example, an average of 50 is shown as F20.
            if ((frameCounts[0] + frameCounts[1] + frameCounts[2] + frameCounts[3] +
                    frameCounts[4] + frameCounts[5] + frameCounts[6] + frameCounts[7]) / 8 > 0) {
                canvas.drawString("F" + 1000 / ((frameCounts[0] + frameCounts[1] + frameCounts[2] +
                    frameCounts[3] + frameCounts[4] + frameCounts[5] + frameCounts[6] + frameCounts[7]) /
                    8), 55, 12);
            }

            canvas.drawString(tallies[0] + " " + tallies[1] + " " + tallies[2] + " " + tallies[3], 240, 12,
                4);
        }

        if (viewMode == 1) {
            if (screen == 13 || screen == 22 || screen == 47 || screen == 31) {
                int id = 0;
                int aId = 0;
                int aId1 = 0;

                // Screen 22 reads the id and both parts from the current entry. The other screens
                // use sel and pick.
                if (screen == 22) {
                    id = entryIds[entryIndex];
                    aId = entryParts[entryIndex][0];
                    aId1 = entryParts[entryIndex][1];
                } else {
                    id = sel;
                    aId = pick[0];
                    aId1 = pick[1];
                }

                String s2 = ids[id] + " + (";

                // Parts with index 0 are left out of the sum line. The cross-table lines below
                // still index labels and cross with 0, so index 0 must exist in those arrays.
                if (aId > 0) {
                    s2 += labels[aId];
                }

                if (aId1 > 0) {
                    s2 += " + " + labels[aId1];
                }

                canvas.setColor(255, 255, 255);
                canvas.fillRect(0, 0, 204, 60);
                canvas.setColor(30, 30, 255);
                canvas.drawString(s2 + ") = " + valuesNames[drawSum(id, aId, aId1, 0)],
                    2, 12);
                canvas.drawString(ids[id] + " + " + labels[aId] + " = " + valuesNames[cross[id][aId]],
                    2, 26);
                canvas.drawString(ids[id] + " + " + labels[aId1] + " = " +
                    valuesNames[cross[id][aId1]], 2, 40);
                canvas.drawString(labels[aId] + " + " + labels[aId1] + " = " +
                    valuesNames[cross2[aId][aId1]], 2, 54);
            }
        }

        if (screen == 99) {
            canvas.setColor(30, 30, 30);
            canvas.fillRect(0, 0, 240, 240);
            canvas.setColor(255, 255, 255);
            // The page number is shown counting from 1.
            canvas.drawString("除错窗口 " + (page + 1), 120, 24, 2);

            // Page 99 draws no row highlight. Rows are 15 px apart starting at y 35, in line with
            // the text at y 38, 53 and so on.
            if (page != 99) {
                canvas.setColor(65, 65, 145);
                canvas.fillRect(10, 35 + row * 15, 220, 15);
            }

            if (page == 0) {
                for (int i = 0; i < 2; i++) {
                    canvas.setColor(145, 65, 65);
                    // A setting of 1 places the box at x 139 under "ON", and 0 places it at x 175
                    // under "OFF". Any other value moves it off those labels.
                    canvas.fillRect(139 + (1 - settings[i]) * 36, 50 + i * 15, 24, 15);
                    canvas.setColor(255, 255, 255);
                    canvas.drawString("ON    OFF", 142, 65 + i * 15 - 12);
                }

                // 0 shows the "off" label. Otherwise the value is shown one lower, so 1 displays
                // as bgm0.
                if (settings[3] == 0) {
                    canvas.drawString("< \u6d88\u9664 >", 70, 70 + 13);
                } else {
                    canvas.drawString("< bgm" + (settings[3] - 1) + " >", 70, 70 + 13);
                }

                canvas.setColor(255, 255, 255);

                // This uses the same encoding as the BGM line, so 1 displays as se0.
                if (settings[4] == 0) {
                    canvas.drawString("< \u6d88\u9664 >", 70, 70 + 13 + 15);
                } else {
                    canvas.drawString("< se" + (settings[4] - 1) + " >", 70, 70 + 13 + 15);
                }

                canvas.setColor(255, 255, 255);
                canvas.drawString("\u25bc\u753b\u50cf\u66f4\u65b0 [0]\u952e", 20, 38);
                canvas.drawString("\u5404\u79cd\u5904\u7406", 20, 53);
                canvas.drawString("\u7ed8\u753b\u7cfb\u6d4b\u5b9a", 20, 68);
                canvas.drawString("BGM", 20, 83);
                canvas.drawString("\u6548\u679c\u97f3", 20, 98);
                canvas.drawString("<<                      >>", 20, 113);

                if (fundMode == 0) {
                    canvas.drawString("\u8d44\u91d1\u589e\u989d", 38, 113);
                } else if (fundMode == 1) {
                    canvas.drawString("\u8d44\u6599\u70b9\u6570\u6700\u5927", 38, 113);
                } else if (fundMode == 2) {
                    canvas.drawString("\u8138\u8bbe\u8ba1\u5168\u90e8", 38, 113);
                } else if (fundMode == 3) {
                    canvas.drawString("\u4f53\u8bbe\u8ba1\u5168\u90e8", 38, 113);
                }

                canvas.drawString("<<                      >>", 20, 128);

                if (eventMode == 0) {
                    canvas.drawString("\u5feb\u4e50\u6d3b\u52a8\u8868\u793a", 38, 128);
                } else if (eventMode == 1) {
                    canvas.drawString("\u60b2\u4f24\u6d3b\u52a8\u8868\u793a", 38, 128);
                } else if (eventMode == 2) {
                    canvas.drawString("\u53d1\u884c\u4e1a\u754c\u62a5\u520a", 38, 128);
                } else if (eventMode == 3) {
                    canvas.drawString("\u652f\u6301\u8005\u4fe1\u4ef6\u5230\u8fbe", 38, 128);
                } else if (eventMode == 4) {
                    canvas.drawString("\u653e\u9001\u4e8b\u6545\u3000\u5c0f", 38, 128);
                } else if (eventMode == 5) {
                    canvas.drawString("\u653e\u9001\u4e8b\u6545\u3000\u4e2d\u65ad", 38, 128);
                }

                canvas.drawString("\u4eba\u7269\u56fe\u7684\u786e\u8ba4", 38, 143);
                canvas.drawString("<<                          >>", 20, 158);

                if (officeMode == 0) {
                    canvas.drawString("\u642c\u5bb6[\u5c0f\u89c4\u6a21\u529e\u516c\u697c]", 38, 158);
                } else if (officeMode == 1) {
                    canvas.drawString("\u642c\u5bb6[\u4e2d\u89c4\u6a21\u529e\u516c\u697c]", 38, 158);
                } else if (officeMode == 2) {
                    canvas.drawString("\u642c\u5bb6[\u5927\u5bcc\u8c6a\u529e\u516c\u697c]", 38, 158);
                }

                canvas.drawString("\u4e3b\u4eba\u516c\u5236\u4f5c\u6a21\u5f0f", 20, 173);
            } else if (page == 1) {
                canvas.setColor(255, 255, 255);
                canvas.drawString("\u52df\u96c6\u5168\u5458\u8868\u793a", 20, 38);
                canvas.drawString("\u623f\u5ba2\u5168\u51fa\u73b0", 20, 53);
                canvas.drawString("\u821e\u53f0\u5168\u8868\u793a", 20, 68);
                canvas.drawString("\u5185\u5bb9\u5168\u8868\u793a", 20, 83);
                canvas.drawString("\u7535\u89c6\u5c40\u5168\u8868\u793a", 20, 98);
                canvas.drawString("\u642c\u5bb6\u7684\u9080\u8bf7", 20, 113);
                canvas.drawString("\u524d\u5f80\u52a8\u753b\u5927\u5956", 20, 128);
                canvas.drawString("\u7a81\u5165\u7ed3\u5c3e", 20, 143);
                canvas.drawString("\u59d4\u6258\u7533\u8bf7\u5168\u8ffd\u52a0", 20, 158);
                canvas.drawString("\u642c\u5bb6\u7533\u8bf7", 20, 173);
            }
        }
    }
}
