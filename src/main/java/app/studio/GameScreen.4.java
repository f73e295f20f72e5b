package app.studio;
import ralrarex.android.ui.Graphics;
import ralrarex.android.math.geom.Vector2;
import ralrarex.android.touch.TouchArea;
import ralrarex.android.util.Strings;
import game.GameEngine;
import render.SpriteDrawer;

public final class GameScreen extends BaseScreen {
    protected static final String[][] OPTION_LABELS = {{"绘画优先", "速度优先"},
            {"高速", "普通"}, new String[0], new String[0], {"自动", "固定"}};
    protected static final int[] OPTION_VALUES = {393216, 458752, 524288, 589824, 720896};
    protected Vector2 painter = new Vector2();
    public long elapsedTime;
    public boolean dirty;

    protected boolean paused;
    private GameEngine engine;
    int pageIndex = 0;

    private String pageTitle;
    private String[] choiceNames;
    private int cursor;
    private int baseX;
    private int baseY;

    public static GameScreen create(String title) {
        return create(title, "");
    }

    /**
     * Draws the window of the current mode.
     */
    private void drawPage(Graphics g) {
        // Only modes 30 to 34, 36, 37 and 39 have a branch here. Any other mode draws nothing
        // after the reset.
        g.resetState();
        // Supporter count change
        if (mode == 30) {
            drawWindow(g, 220, 170, 11, "支持者数变化");
            g.setColor(60, 100, 200);
            g.drawString("" + supporters, 44, 70);
            drawChart(g, chartData);
            SpriteDrawer.flush();
        }
        // Content select
        if (mode == 31) {
            // Page count is (itemCount - 1) / 6 + 1, six rows per page. For example, 13 items give
            // 3 pages. Java division truncates toward zero, so 0 items still show 1 page.
            drawWindow(g, 220, 180, 11, "选择内容" + (listPage + 1) + "/" + ((itemCount - 1) / 6 + 1));
            drawPanel(g, 17, 80, 223, 195);
            // The page-flip arrows appear only when there are at least two pages. They sway by 0
            // to 2 pixels, stepping every 4 frames.
            if ((itemCount - 1) / 6 + 1 >= 2)
                SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 49, engine.widgetQ.images[0], 3, 16);
            if ((itemCount - 1) / 6 + 1 >= 2)
                SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 49, engine.widgetQ.images[0], 1, 18);
            g.setColor(60, 100, 200);

            // Counts the contents flagged 1 in contentInUse. The remaining slots are contentLimit
            // minus this count.
            int steiTemp = 0;
            int stei;
            for (stei = 0; stei < contentCount; stei++) {
                if (contentInUse[stei] == 1)
                    steiTemp++;
            }
            g.drawString("舞台", 24, 201);
            g.drawString("人气", 136, 65);
            g.drawString("费用", 204, 65, 4);
            g.setColor(30, 30, 30);
            g.drawString(stageNames[stageIndex], 54, 201);
            // A negative remainder means the chosen contents exceed the limit, so a red warning
            // replaces the remaining count.
            if (contentLimit - steiTemp < 0) {
                g.setColor(255, 30, 30);
                g.drawString("超越了上限", 30, 65);
            } else {
                int pageCopy = listPage;
                int rowCopy = cursorRow;
                int countCopy = itemCount;
                g.setColor(30, 30, 30);
                g.drawString("还有" + (contentLimit - steiTemp) + "个", 42, 65);
            }

            g.setColor(0x9c, 0xd8, 0xff);
            // cursorRow 6 is the confirm button under the list. Rows 0 to 5 are list rows 16
            // pixels apart.
            if (cursorRow == 6)
                g.fillRect(22 + 123, 200, 74, 14);
            else
                g.fillRect(24, cursorRow * 16 + 106 - 13 - 5, 189, 14);
            int i1;
            for (i1 = 0; i1 < 6; i1++) {
                // On the last page, rows past itemCount are skipped. They get neither text nor a
                // touch button.
                if (listPage * 6 + i1 >= itemCount) continue;

                // Row 0 starts at y = 87, with 16 pixels per row. The button id is 0x20000 with
                // the row index in the low bits, so row 3 becomes 0x20003.
                int SoftKeyY1 = i1 * 16 + 106 - 13 - 5 - 1;

                // Touch button for this row
                SpriteDrawer.addButton(
                        g,
                        11, 24, SoftKeyY1,
                        189, 16,
                        0x20000 | i1, TouchArea.obtain().withMargins(20, 20, 0, 0)
                );

                // itemIds maps a position in the list to a content index. Every per-content array
                // below is read through it.
                if (contentInUse[itemIds[listPage * 6 + i1]] == 0) {
                    g.setColor(30, 30, 30);
                    g.drawString(contentNames[itemIds[listPage * 6 + i1]], 42, i1 * 16 + 106 - 5 - 12);
                } else {
                    // Content already in use: marker and highlighted name
                    g.drawImage(icons[0], 26, i1 * 16 + 95 - 5, 105, 114, 9, 11);
                    String abc = contentNames[itemIds[listPage * 6 + i1]];
                    g.setColor(0xeb, 0x44, 0x44);
                    g.drawString(abc, 42, i1 * 16 + 106 - 12 - 5);
                }
                g.setColor(30, 30, 30);
                // Popularity of 0 to 1 reads low, 2 to 3 medium and 4 to 5 high. Values above 5
                // draw no label.
                if (contentPopularity[itemIds[listPage * 6 + i1]] <= 1)
                    g.drawString("低", 142, i1 * 16 + 106 - 5 - 12);
                else if (contentPopularity[itemIds[listPage * 6 + i1]] <= 3)
                    g.drawString("中", 142, i1 * 16 + 106 - 5 - 12);
                else if (contentPopularity[itemIds[listPage * 6 + i1]] <= 5)
                    g.drawString("高", 142, i1 * 16 + 106 - 5 - 12);
                g.drawString(formatNumber(contentCost(itemIds[listPage * 6 + i1])) + "万", 210, i1 * 16 + 101 - 12, 4);
                // A content with zero uses shows a red marker. Otherwise the icon is drawn with
                // contentUses / 10 as its digits.
                if (contentUses[itemIds[listPage * 6 + i1]] == 0) {
                    g.setColor(255, 30, 30);
                    g.drawString("初", 110, i1 * 16 + 106 - 5 - 12);
                } else {
                    g.drawImage(uiImage, 106, i1 * 16 + 95 - 5, 108, 16, 14, 10);
                    drawDigits(g, 129, i1 * 16 + 95 - 5, contentUses[itemIds[listPage * 6 + i1]] / 10, 0, 1, 0);
                }
            }
            if (cursorRow == 6)
                g.drawImage(uiImage, 214 + frame / 4 % 3 - 2, 202, 66, 0, 16, 10);
            else
                g.drawImage(uiImage, 214 + frame / 4 % 3 - 2, cursorRow * 16 + 106 - 12 - 5 + 1, 66, 0, 16, 10);
            g.setColor(30, 30, 30);
            // The confirm button id 131078 equals 0x20006. It shares the row-button prefix, and 6
            // is the cursorRow value that highlights this button.
            g.drawString("内容决定", 206, 201, 4);
            // Confirm button
            SpriteDrawer.addButton(g, 3, 145, 200, 74, 14, 131078, TouchArea.obtain(258).withMargins(20, 20, 20, 20));
        }
        // Preview screening
        if (mode == 32) {
            int i;
            drawWindow(g, 220, 176, 11, "初号试映中");
            drawPanel(g, 17, 68, 223, 198);
            drawScreen(g, 77, screenContent);
            g.drawImage(seatImage, 35, 134, 144, 0, 15, 18);
            g.drawImage(seatImage, 55, 134, 144, 0, 15, 18);
            drawCharacter(g, 37, 120, 0, 100, 50);
            drawCharacter(g, 57, 120, 0, 101, 50);

            for (i = 0; i < 4; i++) {
                int labelX = i * 21;
                // i stays below 4, so every i / 4 term is 0. The labels sit in one row at x = 48,
                // 88, 128 and 168.
                g.drawImage(ratingLabels, 48 + i * 40 - i / 4 * 45, 162 + i / 4 * 19 - 1, labelX, 0, 21, 17);
                // Each rating slides in 20 ticks after the previous one, moving 2 pixels per tick
                // and capped at 16. Before its start the offset is negative, so the clip hides it.
                // For example, i = 1 at timer 45 gives an offset of 10.
                int erraa = (screeningTimer - 20 - i * 20) * 2;
                if (erraa > 16)
                    erraa = 16;
                g.setClip(0, 180, 240, 16);
                drawRating(g, 68 + i * 40 - i / 4 * 45, 180 + i / 4 * 18 - 16 + erraa, ratings[i], 1);
                g.clearClip();
            }
            for (i = 0; i < staffCount; i++) {
                // Spacing shrinks as staff grow: 22 pixels, 18 from 6 staff, 15 from 8. With 8
                // staff, the last one stands at x = 146 - 15 * 7 = 41.
                int spacing = 22;
                if (staffCount >= 8) spacing = 15;
                else if (staffCount >= 6) spacing = 18;
                int x = 146 - spacing * i;
                // The pose alternates between offsets 3 and 21 every 8 frames. Each member is
                // shifted 3 frames so they don't move in step.
                drawCharacter(g, x, 125, staffTypes[staffIds[i]], staffVariants[staffIds[i]], ((frame + i * 3) / 8 % 2) * 18 + 3);
                if (reactionTimer > 0 && reactionStaff == staffIds[i]) {
                    drawBalloon(g, x + 8, 104, reactionTimer);
                }
            }
            // Progress is clamped to 100, so the bar never exceeds 178 pixels. A timer of 50 gives
            // a width of 89.
            int progress = screeningTimer;
            if (progress >= 100)
                progress = 100;
            int barWidth = progress * 178 / 100;
            g.setColor(0, 235, 0);
            g.fillRect(31, 74, barWidth, 2);
            // Before timer 100 the text reads in progress. From 100 to 119 nothing is drawn. From
            // 120 the result appears. The sound plays only on the tick where the timer equals
            // exactly 120.
            int ksw = screeningTimer - 100;
            if (ksw < 0) {
                g.setColor(30, 30, 30);
                g.drawString("上映中…", 120, 201, 2);
            } else if (ksw >= 20) {
                if (ksw == 20) playSound(1, 6);
                g.setColor(30, 30, 30);
                ksw -= 20;
                // The result text drops in 3 pixels per tick, capped at 16, inside a 16-pixel clip
                // band.
                int seikeku = ksw * 3;
                if (seikeku > 16)
                    seikeku = 16;
                g.setClip(0, 198, 240, 16);
                g.drawString("资料点数 " + dataPoints + " 发现了!!", 120, 197 + seikeku - 12, 2);
                g.clearClip();
                // Once the result is shown, the blinking prompt below toggles every 8 frames.
                promptState = 1;
            }
            if (promptState == 1) if (frame / 8 % 2 == 0) g.drawImage(uiImage, 208, 211, 60, 0, 6, 3);

            SpriteDrawer.flush();
        }
        // Release method
        if (mode == 33) {
            drawWindow(g, 220, 170, 11, "" + workTitles[currentWork]);
            drawPanel(g, 17, 85, 223, 195);

            g.setColor(0x9c, 0xd8, 0xff);
            // Rows 0 to 3 are the four release methods, 24 pixels apart. Any higher row highlights
            // the do-nothing button.
            if (cursorRow <= 3) {
                g.fillRect(26, cursorRow * 24 + 95, 100, 14);
                g.drawImage(uiImage, 130 - frame / 5 % 3, cursorRow * 24 + 95 + 2, 66, 0, 16, 10);
            } else {
                g.fillRect(83, 130 + 67, 74, 14);
                g.drawImage(uiImage, 130 + 26 + frame / 4 % 3 - 2, 82 + 117, 66, 0, 16, 10);
            }
            g.setColor(30, 30, 30);
            g.drawString("传送网络", 28, 108);
            g.drawString("电视放送", 28, 132);
            g.drawString("贩卖影像", 28, 156);
            g.drawString("剧场上映", 28, 180);
            g.drawString("什么都不做", 120, 210, 2);
        }
        // Award history
        if (mode == 34) {
            drawWindow(g, 220, 170, 11, "获奖奖杯" + (tabIndex + 1) + "/5");
            drawPanel(g, 17, 85, 223, 195);
            SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 54, engine.widgetQ.images[0], 3, 16);
            SpriteDrawer.drawSprite(g, 214 + frame / 4 % 3, 54, engine.widgetQ.images[0], 1, 18);
            g.setColor(60, 100, 200);

            g.drawString("动画大奖" + awardNames[tabIndex], 120, 70, 2);
            if (awardCounts[tabIndex] == 0) {
                if (tabIndex == 0) {
                    g.drawString("影像出色的", 120, 126, 2);
                    g.drawString("作品获的奖", 120, 126 + 16, 2);
                }
                if (tabIndex == 1) {
                    g.drawString("音乐出色的", 120, 126, 2);
                    g.drawString("作品获的奖", 120, 126 + 16, 2);
                }
                if (tabIndex == 2) {
                    g.drawString("非常差劲的作品", 120, 126, 2);
                    g.drawString("获的非名誉", 120, 126 + 16, 2);
                }
                if (tabIndex == 3) {
                    g.drawString("很不错了的", 120, 126, 2);
                    g.drawString("作品获的奖", 120, 126 + 16, 2);
                }
                if (tabIndex == 4) {
                    g.drawString("非常优秀的作品", 120, 126, 2);
                    g.drawString("获的荣誉奖", 120, 126 + 16, 2);
                }
                g.setColor(30, 30, 30);
                g.drawString("没有获奖经验", 120, 198, 2);
            } else {
                // Each trophy frame is a 24-pixel-wide cell, picked by trophyFrames for this tab.
                g.drawImage(icons[19], 30, 136, 24 * trophyFrames[tabIndex], 0, 24, 48);
                g.setColor(30, 30, 30);
                // At most five past awards are listed. The count line below still shows the full
                // awardCounts value.
                for (int i1 = 0; i1 < 5; i1++) {
                    if (awardCounts[tabIndex] > i1) {
                        g.drawString(awardWorks[tabIndex][i1], 66, i1 * 20 + 106 - 12);
                        g.drawString(awardYears[tabIndex][i1] + "年目", 214, i1 * 20 + 106 - 12, 4);
                    }
                }
                g.setColor(30, 30, 30);
                g.drawString("在过去 " + awardCounts[tabIndex] + "次获奖", 120, 198, 2);
            }
        }
        // Income and expenses
        if (mode == 36) {
            // ledger is indexed as [category][0 income, 1 expense][tab], with seven categories and
            // tabs 0 to 2.
            drawWindow(g, 220, 186, 11, "收支一览" + (tabIndex + 1) + "/3");
            SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 47, engine.widgetQ.images[0], 3, 16);
            SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 47, engine.widgetQ.images[0], 1, 18);
            drawPanel(g, 17, 77, 223, 203);
            g.setColor(60, 100, 200);
            if (tabIndex == 0) {
                g.drawString("今年", 28, 62);
            } else if (tabIndex == 1) {
                g.drawString("本月", 34, 62);
            } else if (tabIndex == 2) {
                g.drawString("本周", 40, 62);
            }
            g.setColor(30, 30, 30);
            g.drawString("收入", 114, 62);
            g.drawString("支出", 198, 62, 4);
            for (int i1 = 0; i1 < 7; i1++) {
                g.setColor(201, 255, 205);
                g.fillRect(26, i1 * 16 + 98, 188, 2);
            }
            g.setColor(60, 100, 200);
            g.drawString("动画作品", 28, 86);
            g.drawString("放送权", 28, 102);
            g.drawString("提供收入", 28, 118);
            g.drawString("人事费", 28, 134);
            g.drawString("宣传广告", 28, 150);
            g.drawString("设备投资", 28, 166);
            g.drawString("其他", 28, 182);
            int income = 0;
            int expense = 0;
            // Totals are summed over the seven categories of the current tab only.
            for (int i3 = 0; i3 < 7; i3++) {
                income += ledger[i3][0][tabIndex];
                expense += ledger[i3][1][tabIndex];
                g.setColor(0, 36, 170);
                g.drawString(formatNumber(ledger[i3][0][tabIndex]) + "万", 150, i3 * 16 + 98 - 12, 4);
                g.setColor(205, 26, 39);
                g.drawString(formatNumber(ledger[i3][1][tabIndex]) + "万", 210, i3 * 16 + 98 - 12, 4);
            }
            g.setColor(60, 100, 200);
            g.drawString("合计", 28, 206);
            g.setColor(0, 36, 170);
            g.drawString(formatNumber(income) + "万", 150, 206, 4);
            g.setColor(205, 26, 39);
            g.drawString(formatNumber(expense) + "万", 210, 206, 4);
        }
        // Work list
        if (mode == 37) {
            drawWindow(g, 220, 170, 11, "动画作品一览" + (listPage + 1) + "/" + ((workCount - 1) / 6 + 1));
            drawPanel(g, 17, 85, 223, 195);
            if ((workCount - 1) / 6 + 1 >= 2) {
                SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 54, engine.widgetQ.images[0], 3, 16);
                SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 54, engine.widgetQ.images[0], 1, 18);
            }
            g.setColor(60, 100, 200);
            g.drawString("标题名", 26, 70);
            g.drawString("试听者", 212, 70, 4);
            g.setColor(156, 216, 255);
            // The highlight and cursor are drawn for cursorRow even when that row has no work on
            // the last page.
            g.fillRect(24, cursorRow * 16 + 106 - 13, 189, 14);
            g.drawImage(uiImage, 213 - frame / 5 % 3, cursorRow * 16 + 108 - 13 + 2, 66, 0, 16, 10);
            for (int i1 = 0; i1 < 6; i1++) {
                if (listPage * 6 + i1 < workCount) {
                    g.setColor(30, 30, 30);
                    g.drawString("" + workTitles[workIds[listPage * 6 + i1]], 26, i1 * 16 + 106 - 12);
                    g.drawString(formatNumber(workViewers[workIds[listPage * 6 + i1]]) + "人", 212, i1 * 16 + 106 - 12, 4);
                    SpriteDrawer.addButton(g, 11, 24, i1 * 16 + 106 - 13, 189, 14, 0x20000 | i1,
                            TouchArea.obtain().withMargins(20, 20, 0, 0));
                }
            }
            g.setColor(60, 100, 200);
            g.drawString("过去 " + workHistory.length + "作有记录", 114, 198, 2);
        }
        // Top 10 by audience
        if (mode == 39) {
            drawWindow(g, 220, 202, 11, "最高试听者TOP10");
            drawPanel(g, 17, 53, 223, 227);
            for (int i1 = 0; i1 < itemCount; i1++) {
                g.setColor(60, 100, 200);
                g.drawString(i1 + 1 + "位", 44, i1 * 16 + 74 - 12, 4);
                g.setColor(30, 30, 30);
                g.drawString("" + topTitles[itemIds[i1]], 44, i1 * 16 + 74 - 12);
                g.drawString(formatNumber(topViewers[itemIds[i1]]) + "人", 215, i1 * 16 + 74 - 12, 4);
            }
        }
    }

    /**
     * Opening a message always resets the scroll offset and the cursor to zero.
     */
    private void openMessage(String title, String options) {
        baseX = 0;
        baseY = 0;
        cursor = 0;
        pageTitle = title;
        // Options are tab-separated; an empty list gets a single default option
        choiceNames = Strings.split(options.length() == 0 ? "了解" : options, "\t", true);
    }

}
