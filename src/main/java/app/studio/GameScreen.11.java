package app.studio;

import sprite.SpriteDrawer;
import game.GameEngine;
import ralrarex.android.engine.math.Vector2;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.TextCodec;

public final class GameScreen extends BaseScreen {

    public long elapsedTime;
    public boolean dirty;

    private int[][] entries;

    private GameEngine engine;

    /**
     * The array grows by one per call, copying every existing row, and a null array counts as
     * empty. With three rows, a call leaves four, the last being {value, 1}.
     */
    private void addEntry(int value) {
        if (entries == null) entries = new int[0][];
        int[][] next = new int[entries.length + 1][];
        if (entries.length > 0) System.arraycopy(entries, 0, next, 0, entries.length);
        next[next.length - 1] = new int[]{value, 1};
        entries = next;
    }

    protected Vector2 painter = new Vector2();

    protected static final int[] modeFlags = new int[]{393216, 458752, 524288, 589824, 720896};
    protected static final int[] frameCounts = new int[]{2, 2, 6, 6, 2};

    private void drawHighScores(Graphics canvas) {
        canvas.reset();

        // Mode 91 draws the local records and mode 100 the network ranking. Any other mode leaves
        // the canvas reset and empty.
        if (screenMode == 91) {
            drawTitle(canvas, 200, 170, 0, TextCodec.convert("高分数") + " " + (rankingPage + 1) + "/2");

            // (tick / 4) % 3 cycles 0, 1, 2, changing every 4 ticks. It is subtracted on the left
            // and added on the right, so the two sprites sway in opposite directions.
            SpriteDrawer.draw(canvas, 30 - (tick / 4) % 3, 43, engine.sprites.images[0], 3, 16);
            SpriteDrawer.draw(canvas, 210 + (tick / 4) % 3, 43, engine.sprites.images[0], 1, 18);
            canvas.setColor(70, 84, 79);
            canvas.fillRect(29.0F, 79.0F, 182.0F, 82.0F);
            canvas.drawImage(scoreImages[0], 30.0F, 80.0F, 0, 0, 180, 80);

            canvas.setColor(60, 100, 200);
            if (rankingPage == 0) {
                canvas.drawString("最高试听者动画", 120.0F, 60.0F, 2);
            } else {
                canvas.drawString("到20年为止的最高资金", 120.0F, 60.0F, 2);
            }

            canvas.setColor(0, 0, 60);
            if (bestScores[rankingPage] == 0) {
                canvas.drawString("没有记录", 120.0F, 166.0F, 2);
            } else {
                canvas.drawString(bestNames[rankingPage], 120.0F, 166.0F, 2);
            }

            if (rankingPage == 0) {
                canvas.drawString(formatNumber((long) bestScores[rankingPage]) + "人", 190.0F, 184.0F, 4);
            } else {
                canvas.drawString(formatNumber((long) bestScores[rankingPage]) + "万円", 190.0F, 184.0F, 4);
            }

            // Value and rank art only appear once a score exists. A zero score shows just the
            // empty-record text.
            if (bestScores[rankingPage] > 0) {
                drawValue(canvas, 120, 104, new int[]{19, 51}[rankingPage]);
                // The inline arrays are indexed by rankingPage, so rankingPage must be 0 or 1.
                // blinkOffsets needs at least four entries, and tick must not be negative, or the
                // modulo goes negative and the index fails.
                drawRank(canvas, 114, 128, new int[]{19, 18}[rankingPage], new int[]{5, 7}[rankingPage], 6 + blinkOffsets[(tick / 6) % 4]);
            }
            canvas.setColor(60, 100, 200);
            canvas.drawString("高分数", 50.0F, 184.0F);

        }

        // rankingStep selects the page: 0 is the summary with the own-rank and list choice, 1 is
        // the period choice, 2 is the list and 3 is the own rank per period.
        if (screenMode == 100) {
            if (rankingStep == 0) {
                drawTitle(canvas, 180, 180, 0, "Net榜单 " + (rankingPage + 1) + "/2");

                canvas.drawImage(arrowImages[0], 40 - (tick / 6) % 3, 34.0F, 0, 89, 8, 12);
                canvas.drawImage(arrowImages[0], 200 + (tick / 6) % 3 - 8, 34.0F, 8, 89, 8, 12);

                drawBorder(canvas, 39, 57, 201, 202);

                canvas.setColor(0, 0, 60);
                canvas.setColor(60, 100, 200);
                if (rankingPage == 0) {
                    canvas.drawString("最高试听者动画", 120.0F, 88.0F, 2);
                    canvas.setColor(0, 0, 60);
                    if (bestScores[0] == 0) {
                        canvas.drawString("没有记录", 120.0F, 114.0F, 2);
                    } else if (registeredFlags[rankingPage] == 0 && bestScores[0] > 0) {
                        canvas.drawString(bestNames[0] + "(未登录)", 120.0F, 114.0F, 2);
                    } else {
                        canvas.drawString(bestNames[0], 120.0F, 114.0F, 2);
                    }

                    canvas.setColor(200, 100, 60);
                    canvas.drawString(formatNumber((long) bestScores[0]) + "人", 180.0F, 138.0F, 4);
                    canvas.setColor(60, 100, 200);
                    canvas.drawString("高分数", 60.0F, 138.0F);
                } else {
                    canvas.drawString("到20年为止的最高资金", 120.0F, 88.0F, 2);
                    canvas.setColor(0, 0, 60);
                    if (bestScores[1] == 0) {
                        canvas.drawString("没有记录", 120.0F, 114.0F, 2);
                    } else if (registeredFlags[rankingPage] == 0 && bestScores[1] > 0) {
                        canvas.drawString(bestNames[rankingPage] + "(未登录)", 120.0F, 114.0F, 2);
                    } else {
                        canvas.drawString(bestNames[rankingPage], 120.0F, 114.0F, 2);
                    }

                    canvas.setColor(200, 100, 60);
                    canvas.drawString(formatNumber((long) bestScores[1]) + "万", 180.0F, 138.0F, 4);

                    canvas.setColor(60, 100, 200);
                    canvas.drawString("高分数", 60.0F, 138.0F);

                }

                // A nonzero networkState replaces the menu with "通信中" so no choice is shown while
                // a request is running.
                if (networkState == 0) {
                    drawBorder(canvas, 60, 150, 181, 190);

                    canvas.setColor(156, 216, 255);
                    // The highlight sits at 155 + cursor * 16, so cursor 0 gives 155 behind the
                    // first option at 168 and cursor 1 gives 171 behind the second at 184; cursor
                    // is assumed to be 0 or 1 here.
                    canvas.fillRect(62.0F, 141 + cursor * 16 - 2 + 8 + 8, 117.0F, 14.0F);

                    canvas.setColor(0, 0, 60);
                    canvas.drawString("表示自己的顺位", 120.0F, 168.0F, 2);
                    canvas.drawString("表示榜单", 120.0F, 184.0F, 2);
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("通信中", 120.0F, 174.0F, 2);
                }
            } else if (rankingStep == 1) {
                // 选择榜单期间
                if (rankingPage == 0) {
                    drawTitle(canvas, 180, 180, 0, "最高试听者动画");
                } else {
                    drawTitle(canvas, 180, 180, 0, "到20年为止的最高资金");
                }
                drawBorder(canvas, 39, 57, 201, 202);

                drawButton(canvas, 52, 77, 0, 7);
                drawButton(canvas, 174, 77, 1, 8);
                canvas.setColor(0, 0, 60);

                canvas.drawString("要看何时的榜单", 84.0F, 92.0F);
                canvas.drawString("呢？", 84.0F, 108.0F);

                if (networkState == 0) {
                    drawBorder(canvas, 70, 122, 171, 192);

                    canvas.setColor(156, 216, 255);
                    // Rows start at 126 and step 16, so cursor 0 to 3 gives 126, 142, 158 and 174,
                    // one behind each period row from 138 to 186.
                    canvas.fillRect(72.0F, 126 + cursor * 16, 97.0F, 14.0F);
                    canvas.setColor(0, 0, 60);
                    canvas.drawString("今日", 108.0F, 138.0F);
                    canvas.drawString("最近1周", 93.0F, 154.0F);
                    canvas.drawString("最近1个月", 93.0F, 170.0F);
                    canvas.drawString("历代", 108.0F, 186.0F);
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("通信中", 102.0F, 166.0F);
                }
            } else if (rankingStep == 2) {
                // 榜单显示
                if (rankingPage == 0) {
                    drawTitle(canvas, 180, 236, 0, "最高试听者动画");
                } else {
                    drawTitle(canvas, 180, 236, 0, "到20年为止的最高资金");
                }
                canvas.setBand(0.0F, 20 + 3, 240.0F, 19.0F);
                canvas.fillBand();

                drawBorder(canvas, 39, 39 + 3, 201, 230);
                canvas.setColor(0, 0, 0);
                if (rankingPeriod == 0) {
                    canvas.drawString("今日", 120.0F, 36 + 3, 2);
                } else if (rankingPeriod == 1) {
                    canvas.drawString("最近1周", 120.0F, 36 + 3, 2);
                } else if (rankingPeriod == 2) {
                    canvas.drawString("最近1个月", 120.0F, 36 + 3, 2);
                } else if (rankingPeriod == 3) {
                    canvas.drawString("历代", 120.0F, 36 + 3, 2);
                }

                if (networkState == 0) {
                    if (scrollTop > 0) {
                        // The arrow bobs by 0, 2 or 4 pixels every 3 ticks. It is drawn only while
                        // scrollTop is positive, and the lower arrow only while nextPageIndex is
                        // not negative.
                        canvas.drawImage(scrollArrowImage, 202.0F, 45 + 3 - (tick / 3) % 3 * 2, 54, 0, 6, 3);
                    }
                    if (nextPageIndex >= 0) {
                        canvas.drawImage(scrollArrowImage, 202.0F, 221 + (tick / 3) % 3 * 2, 60, 0, 6, 3);
                    }
                    // Each row is 28 pixels tall. Row i fills from 58 + i * 28, with the name at
                    // 65 + i * 28 and the value at 79 + i * 28. rankValues must be at least as
                    // long as rankNames.
                    for (int i = 0; i < rankNames.length; i++) {
                        canvas.setColor(240, 240, 240);
                        canvas.fillRect(55.0F, 55 + i * 28 + 3, 127.0F, 15.0F);
                        canvas.setColor(0, 0, 60);
                        canvas.drawString(rankNames[i], 48.0F, 60 + i * 28 + 4 + 1);
                        if (rankingPage == 0) {
                            canvas.drawString(rankValues[i] + "人", 190.0F, 74 + i * 28 + 4 + 1, 4);
                        } else {
                            canvas.drawString(rankValues[i] + "万", 190.0F, 74 + i * 28 + 4 + 1, 4);
                        }
                    }
                } else {
                    canvas.setColor(0, 0, 0);
                    canvas.drawString("通信中", 120.0F, 136 + 3, 2);
                }
            } else if (rankingStep == 3) {
                // 各期间自己的顺位
                if (rankingPage == 0) {
                    drawTitle(canvas, 180, 180, 0, "最高试听者动画");
                } else {
                    drawTitle(canvas, 180, 180, 0, "到20年为止的最高资金");
                }
                drawBorder(canvas, 39, 72, 201, 202);
                canvas.setBand(0.0F, 50 + 3, 240.0F, 19.0F);
                canvas.fillBand();

                canvas.setColor(0, 0, 60);
                canvas.drawString("顺位", 108.0F, 65 + 3);
                canvas.drawString("     今日", 102.0F, 104, 4);
                canvas.drawString("最近1周", 102.0F, 130, 4);
                canvas.drawString("最近1个月", 102.0F, 156, 4);
                canvas.drawString("     历代", 102.0F, 182, 4);

                // This step reads exactly four rankValues, one per period in the same order as the
                // labels above.
                canvas.drawString(rankValues[0], 152.0F, 104, 2);
                canvas.drawString(rankValues[1], 152.0F, 130, 2);
                canvas.drawString(rankValues[2], 152.0F, 156, 2);
                canvas.drawString(rankValues[3], 152.0F, 182, 2);
            }

        }
    }
}
