package app.studio;

import ralrarex.android.engine.math.Vector2;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import sprite.SpriteDrawer;
import game.GameEngine;
import ralrarex.android.input.TouchConfig;
import ralrarex.android.ui.Font;
import ralrarex.android.util.Strings;
import java.io.IOException;
import dialog.TextInputDialog;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.ui.App;
import ralrarex.android.util.ItemList;
import ralrarex.common.data.Urls;
import ralrarex.android.util.Lang;
import ralrarex.android.app.Scene;
import ralrarex.android.ui.TextBox;
import ralrarex.android.util.TextLayout;
import effect.Effect;
import ralrarex.android.event.EventTarget;
import ralrarex.android.input.InputEvent;
import ralrarex.common.data.Codes;
import ralrarex.android.ui.SoundPlayer;

/**
 * 遊戲畫面
 */
public final class GameScreen extends BaseScreen
{
    public int kind;

    int dragState = 0;
    private ralrarex.android.ui.RenderOptions renderOptions = ralrarex.android.ui.RenderOptions.getInstance();
    private int infoMode;

    private int menuX;
    private int menuY;
    public long elapsedTime;

    private int blinkTimer;

    private int[][] entries;
    private String[] choiceNames;
    
    private static final int[][] menuSpecs = { {0, 0, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {7, 3, 3, 1}, {11, 3, 3, 1}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 3, 13, 0} };
    private static final String[] menuTitles = { "系统", "记录", "变更设定", "玩法", "Net榜单", "游戏结束", "情报", "继续游戏", "最初开始", "进行删除" };
    
    
  
    private String pageTitle;

    public int itemCount;
    public long startTime;

    private GameScreen parentMenu;
    

    protected boolean touched;
    protected boolean touchDown;
    protected Vector2 listA = new Vector2();
    protected Vector2 painter = new Vector2();



    public int cursorIndex = -1;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean dirty;

    int dragStep = 0;
    int dragOffset = 0;

    
    private int baseX;
    private int baseY;
    private GameLoop gameLoop;
    
    public GameScreen(int y, byte b)
    {
        super(4);
        kind = 12;
        baseX = 136;
        baseY = y;
        menuX = 0;
        dirty = true;
    }

    public GameScreen()
    {
        super(4);
        dirty = true;
    }

    public GameScreen(int screenKind)
    {
        super(4);
        kind = screenKind;
        menuX = 0;
        dirty = true;
    }

    // 繪製直向選單：選中項高亮，並在右側顯示閃爍游標
    private void drawPopupMenu(Graphics g, String[] items, int x, int y, int width, int selected )
    {
    	x = x + 1;
        // The caller's translation is saved and reset so the menu is drawn in absolute
        // coordinates; it is restored after the cursor.
        int savedX = g.getTranslateX();
        int savedY = g.getTranslateY();
        g.setTranslate(0, 0);
        // Filtering is turned off for the menu body and restored before the cursor is drawn, so
        // the cursor uses the caller's setting.
        boolean filtering = renderOptions.isFiltering();
        renderOptions.setFiltering(false);
        g.saveState();
        // 展開動畫，最多 3 步
        if (++menuOpenStep > 3)
        {
            menuOpenStep = 3;
        }

        for (int i = 0; i < items.length; i++)
        {
            // The clip grows with the step. With width 80 the clip width goes 26, 53, 80 and the
            // height goes 10, 20, 31.
            g.setClip(x + 1, (y - 1 + (i * 26)),  menuOpenStep * width / 3,  menuOpenStep * 31 / 3);

            // The first row gets an extra cap piece above its body.
            if (i == 0)
            {
                g.drawScaledImage(panelImages[0], x + 1, (y - 1 + (i * 26)),  width,  28, 0,  212, 80, 28);
                g.drawScaledImage(panelImages[0], x + 1, (y - 1 + (i * 26 + 2)),  width,  26, 0,  240, 80, 26);
            }
            else
            {
                g.drawScaledImage(panelImages[0], x + 1, (y - 1 + (i * 26 + 2)), width, 29, 0, 240, 80, 29);
            }

            g.clearClip();
            SpriteDrawer.addArea(g, 9, x + 1, y - 1 + (i * 26) + 2, width, 26, 131072 | i);
        }

		// The highlight goes over the finished rows but under the text.
		g.drawScaledImage(panelImages[0], x + 1, y - 1+selected*(26)+2,width, 26,0, 214, 80, 26);

        g.setColor(23, 40, 91);

        for (int i = 0; i < items.length; i++)
        {
            if (selected == i)
            {
                g.setColor(234, 134, 39);
            }
            else
            {
                g.setColor(224, 236, 255);
            }

            // In font mode 1 the text is drawn eight times at one-pixel offsets to make an
            // outline. Its colour depends on whether the row is selected.
            if (outlineMode == 1)
            {
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
                g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
                g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
            }

            if (selected == i)
            {
                g.setColor(242, 241, 239);

                if (outlineMode == 0)
                {
                    g.setColor(255, 255, 255);
                }
            }
            else
            {
                g.setColor(60, 40, 10);
            }

            // The fill pass goes last so it covers the outline. Its y works out to y + 9 + i * 26.
            g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
        }

        renderOptions.setFiltering(filtering);

        // The cursor shifts by one pixel every 7 ticks. Its x works out to x + width - 12.
        g.drawRegion(uiImage, x - 52 + 120 +cursorTick / 7 % 2+ width-80,y+20-19+ selected * 26+4 , 66,0,16,10);

        g.restore();
        g.setTranslate(savedX, savedY);
    }

    /**
     * Screen that draws the numbered dialog windows. Several paint branches also write staffIndex or
     * facilityIndex, and later drawing in the same frame reads them back.
     */
    private int baseIndex;

    public int level;
    private GameEngine engine;
    private int cursor;

    // Draws the dialog window selected by mode (10 to 19).
    private void paintScreen(Graphics canvas) {
        Font font = canvas.getFont();
        if (mode == 10) {
            if (subMode == 0) {
                // Each mode sets staffIndex from the entry at pageNo before anything below reads
                // it. Mode 0 reads listIndices and every other mode reads members, so pageNo must
                // stay below the matching count.
                drawWindow(canvas, 220, 170, 11, "\u96c7\u7528\u793e\u5458" + (pageNo + 1) + "/" + listCount);
                staffIndex = listIndices[pageNo];
            } else if (subMode == 1) {
                drawWindow(canvas, 220, 170, 11, "\u9009\u62e9\u76d1\u7763" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 2) {
                drawWindow(canvas, 220, 170, 11, "\u89d2\u8272\u8bbe\u5b9a" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 3) {
                drawWindow(canvas, 220, 170, 11, "\u9ad8\u6f6e\u573a\u9762 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 4) {
                drawWindow(canvas, 220, 170, 11, "\u793e\u5458\u6559\u80b2 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 5) {
                drawWindow(canvas, 220, 170, 11, "\u8981\u89e3\u96c7\u8c01\u5417" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 8) {
                drawWindow(canvas, 220, 170, 11, "\u8c01\u8f6c\u804c\u5417" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 9) {
                drawWindow(canvas, 220, 170, 11, "\u81ea\u793e\u7684\u793e\u5458 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else if (subMode == 10) {
                drawWindow(canvas, 220, 170, 11, "\u8bbe\u8ba1\u62c5\u5f53 " + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            } else {
                drawWindow(canvas, 220, 170, 11, "\u9009\u62e9\u793e\u5458" + (pageNo + 1) + "/" + memberCount);
                staffIndex = members[pageNo];
            }
            // The page arrows appear only when the list for this mode is non-empty: listCount
            // for mode 0 and memberCount for the other modes.
            if ((subMode != 0 || listCount != 0) && (subMode == 0 || memberCount != 0)) {
                // The arrow x bobs by 0 to 2 pixels and changes every 4 frames. For example,
                // frameCount 8 gives 8/4 % 3 = 2, so x is 22 here and 216 on the right.
                SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 55, engine.widgets.images[0], 3, 16);
                SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 55, engine.widgets.images[0], 1, 18);
            }
            drawPanel(canvas, 17, 85, 219, 195);
            // cursor holds the absolute index (row plus baseIndex). The two are re-derived
            // whenever the drawn row or view index moves, so an outside scroll is picked up on
            // the next frame.
            if (cursorRow != cursor - baseIndex || viewIndex != baseIndex) {
                baseIndex = viewIndex;
                cursor = cursorRow + baseIndex;
            }
            // 262144 is 0x40000. The style's 131072 is 0x20000, the same base as the row and
            // button area tags below.
            SpriteDrawer.addArea(canvas, 12, 220, 86, 3, 107, 262144,
                    TouchConfig.create(new int[]{2, 1, 131072}).withStep(4));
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
                if (subMode != 1 && subMode != 2 && subMode != 3) {
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned("\u5e74\u85aa", 156.0F, 70.0F, 4);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned(formatMoney(staffSalaries[staffIndex]) + "\u4e07", 212.0F, 70.0F, 4);
                }
                // Modes 0 and 7 leave out the motivation icon.
                if (subMode != 0 && subMode != 7) {
                    canvas.setColor(30, 30, 30);
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned("\u52e4\u52a1\u6001\u5ea6", 178.0F, 172.0F, 4);
                    // Each motivation step moves the source one 16-pixel row up from y 112. For
                    // example, motivation 2 reads the row at y 80.
                    canvas.drawImage(miscImages[8], 192.0F, 170.0F, 0, 112 - getMotivation(staffIndex) * 16, 16, 16);
                }
                // The stamina block is hidden in modes 0, 5 and 7.
                if (subMode != 0 && subMode != 5 && subMode != 7) {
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
            if (subMode == 0) {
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
                    canvas.drawStringAligned(formatMoney(staffContractFees[staffIndex]) + "\u4e07", 116.0F, 198.0F, 4);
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
                SpriteDrawer.addArea(canvas, 3, 141, 197, 62, 14, 131072);
            } else if (subMode != 1 && subMode != 2 && subMode != 3) {
                if (subMode == 5) {
                    canvas.setColor(30, 30, 30);
                    // The remark comes from staffIndex % 9, so a given staff member always shows
                    // the same line.
                    int line = staffIndex % 9;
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
                        SpriteDrawer.addArea(canvas, 3, 41, 171, 62, 14, 131072);
                    }
                } else if (subMode == 4) {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u6559\u80b2", 120.0F, 198.0F, 2);
                    SpriteDrawer.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                } else if (subMode == 7) {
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
                        SpriteDrawer.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                    }
                } else if (subMode == 9) {
                    canvas.setColor(60, 100, 200);
                    canvas.drawStringAligned(companyName + "\u7684\u793e\u5458", 120.0F, 198.0F, 2);
                } else {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u51b3\u5b9a", 120.0F, 198.0F, 2);
                    SpriteDrawer.addArea(canvas, 3, 89, 197, 62, 14, 131072);
                }
            } else {
                // Modes 1, 2 and 3 share one wider button, 122 pixels wide, centred on x 120.
                canvas.setColor(156, 216, 255);
                canvas.fillRect(59.0F, 197.0F, 122.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 60 - 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u76d1\u7763\u6307\u540d", 120.0F, 198.0F, 2);
                SpriteDrawer.addArea(canvas, 3, 59, 197, 122, 14, 131072);
            }
        }
        if (mode == 11) {
            drawWindow(canvas, 220, 170, 11, "\u73b0\u5728\u5236\u4f5c\u4e2d");
            drawPanel(canvas, 17, 85, 223, 195);
            canvas.drawImage(stageImages[stageImageIds[stageIndex]], 32.0F, 107.0F, 0, 0, 72, 42);
            if (workIndex >= 0) {
                drawWorkIcon(canvas, 32, 121, workIconX[workIndex], workIconY[workIndex]);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned(workTitles[workIndex], 170.0F, 96.0F, 2);
            }
            canvas.setColor(60, 100, 200);
            canvas.drawStringAligned(stationNames[evId] + "\u653e\u9001\u9884\u5b9a", 120.0F, 70.0F, 2);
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
                drawNumber(canvas, param % 2 * 98 + 116, param / 2 * 18 + 170 - 11 + param / 4 * 4, workParams[param], param / 4 + 1);
            }
            canvas.setColor(156, 216, 255);
            canvas.fillRect(137.0F, 197.0F, 62.0F, 14.0F);
            canvas.drawImage(uiImage, frameCount / 4 % 3 + 168 + 30 - 2, 199.0F, 66, 0, 16, 10);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("\u653e\u9001", 168.0F, 198.0F, 2);
            SpriteDrawer.addArea(canvas, 3, 137, 197, 62, 14, 131072);
        }
        if (mode == 12) {
            // The list always has two pages: page 0 shows name, job and salary, and page 1 shows
            // stamina, stats and motivation.
            drawWindow(canvas, 220, 202, 11, "\u793e\u5458\u4e00\u89c8" + (pageNo + 1) + "/2");
            SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 38, engine.widgets.images[0], 3, 16);
            SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 38, engine.widgets.images[0], 1, 18);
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
                    SpriteDrawer.addArea(canvas, 11, 24, row * 16 + 106 - 13 - 16 - 1, 189, 16, baseIndex + row | 0x20000,
                            TouchConfig.create().withPadding(20, 20, 0, 0));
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
        if (mode == 13) {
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
            SpriteDrawer.addArea(canvas, 3, 116, 94, 94, 14, 131072, TouchConfig.create(256).withPadding(10, 10, 4, 4));
            SpriteDrawer.addArea(canvas, 3, 146, 114, 64, 14, 131073, TouchConfig.create(256).withPadding(10, 10, 4, 4));
            SpriteDrawer.addArea(canvas, 3, 146, 134, 64, 34, 131074, TouchConfig.create(256).withPadding(10, 10, 4, 4));
            SpriteDrawer.addArea(canvas, 3, 89, 204, 62, 14, 131075, TouchConfig.create(256).withPadding(20, 20, 20, 20));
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
            canvas.drawStringAligned(formatMoney(getCost(0)) + "\u4e07\u5186", 172.0F, 69.0F, 4);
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
            canvas.drawStringAligned(stationNames[evId], 162.0F, 95.0F, 2);
            canvas.drawStringAligned(stageNames[stageIndex], 178.0F, 115.0F, 2);
            canvas.drawStringAligned(contentNames[contentIndices[0]], 178.0F, 135.0F, 2);
            canvas.drawStringAligned(contentNames[contentIndices[1]], 178.0F, 155.0F, 2);
            canvas.setColor(30, 30, 30);
            canvas.drawStringAligned("\u5236\u4f5c\u51b3\u5b9a", 120.0F, 205.0F, 2);
        }
        if (mode == 14) {
            trace = 905000;
            // textProgress is clamped to the page's total length. Without this, the last line's
            // share could exceed its length and substring would throw
            // StringIndexOutOfBoundsException.
            if (textProgress > (textLines[textPage * 4 + 0] + textLines[textPage * 4 + 1] + textLines[textPage * 4 + 2] + textLines[textPage * 4 + 3]).length()) {
                textProgress = (textLines[textPage * 4 + 0] + textLines[textPage * 4 + 1] + textLines[textPage * 4 + 2] + textLines[textPage * 4 + 3]).length();
            }
            trace = 905010;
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
            trace = 905020;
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
            trace = 905030;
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
            trace = 905040;
            // The whole screen accepts a touch, so any tap anywhere can advance the conversation.
            SpriteDrawer.acceptAnyTouch();
            trace = 905050;
        }
        if (mode == 15) {
            drawWindow(canvas, 200, 110, 0, "\u4fe1\u606f");
            drawPanel(canvas, 26, 90, 213, 148);
            canvas.setColor(30, 30, 30);
            if (pendingAction == 1) {
                canvas.drawStringAligned("\u8fd9\u4e2a\u6570\u636e\u5df2\u7ecf", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u767b\u5f55\u4e0a\u4e86", 120.0F, 121.0F, 2);
            }
            if (pendingAction == 2) {
                canvas.drawStringAligned("\u8bf7\u5148\u767b\u5f55\u5230", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u699c\u5355\u4e0a", 120.0F, 121.0F, 2);
            }
            if (pendingAction == 3) {
                canvas.drawStringAligned("\u8bf7\u5141\u8bb8\u901a\u4fe1\uff0c", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u5e76\u786e\u8ba4\u4fe1\u53f7\u72b6\u6001", 120.0F, 121.0F, 2);
            }
            if (pendingAction == 4) {
                canvas.drawStringAligned("\u53ef\u4ee5\u8bfb\u53d6\u7684\u6570\u636e", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u4e0d\u5b58\u5728", 120.0F, 121.0F, 2);
            }
            if (pendingAction == 5) {
                canvas.drawStringAligned("Anista\u6742\u5fd7\u6700\u65b0\u53f7", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u53d1\u884c\u4e86", 120.0F, 121.0F, 2);
            }
            if (pendingAction == 6) {
                canvas.drawStringAligned("\u652f\u6301\u8005\u4fe1\u4ef6\u5bc4\u5230\u4e86", 120.0F, 114.0F, 2);
            }
            if (pendingAction == 50) {
                canvas.drawStringAligned("\u6e38\u620f\u8bb0\u5f55\u4e2d", 120.0F, 113.0F, 2);
            }
            if (pendingAction == 51) {
                canvas.drawStringAligned("\u6e38\u620f\u8bb0\u5f55\u5b8c\u6bd5", 120.0F, 113.0F, 2);
            }
            if (pendingAction == 52) {
                canvas.drawStringAligned("\u8d44\u91d1\u4e0d\u8db3", 120.0F, 113.0F, 2);
            }
            if (pendingAction == 58) {
                canvas.drawStringAligned("0\u4eba\u65e0\u6cd5\u767b\u5f55", 120.0F, 113.0F, 2);
            }
            if (pendingAction == 59) {
                canvas.drawStringAligned("0\u4e07\u5186\u65e0\u6cd5\u767b\u5f55", 120.0F, 113.0F, 2);
            }
            if (pendingAction == 150) {
                canvas.drawStringAligned("\u7ed3\u675f\u6e38\u620f", 120.0F, 114.0F, 2);
            }
            if (pendingAction == 151) {
                canvas.drawStringAligned("\u7ed3\u675f\u6e38\u620f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8fde\u63a5\u5f00\u7f57\u516c\u56ed", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 153) {
                // The first number is saveTimes/48 + 1 and the second is (saveTimes/4) mod 12 + 1.
                // For example, 53 gives 2 and 2.
                canvas.drawStringAligned(saveNames[cursorRow] + " " + (saveTimes[cursorRow] / 48 + 1) + "\u5e74 " + (saveTimes[cursorRow] / 4 - saveTimes[cursorRow] / 48 * 12 + 1) + "\u6708",
                        120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8986\u76d6\u4fdd\u5b58", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 154) {
                canvas.drawStringAligned("\u4e2d\u6b62\u5236\u4f5c\u2026", 120.0F, 114.0F, 2);
            }
            if (pendingAction == 155) {
                canvas.drawStringAligned("\u300e" + workTitles[titleIndex] + "\u300f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u771f\u7684\u8ba9\u5176\u5f15\u9000\u5417", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 156) {
                canvas.drawStringAligned("\u7ed3\u675f\u91c7\u7528", 120.0F, 114.0F, 2);
            }
            if (pendingAction == 157) {
                canvas.drawStringAligned("" + staffNames[staffIndex], 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u89e3\u96c7\u6389\u5417\uff1f", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 158) {
                canvas.drawStringAligned(stationNames[evId] + "\u7684\u653e\u9001\u6743", 120.0F, 105.0F, 2);
                canvas.drawStringAligned(formatNumber(evCost[evId]) + "\u4e07\u5186\u83b7\u5f97", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 159) {
                canvas.drawStringAligned("" + facilityNames[facilityIndex], 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u771f\u7684\u8981\u64a4\u53bb\u5417", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 160) {
                canvas.drawStringAligned("\u8fd8\u5b58\u5728NG\u573a\u666f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8981\u653e\u9001\u5417", 120.0F, 123.0F, 2);
            }
            if (pendingAction == 161) {
                canvas.drawStringAligned("\u4e0d\u4fdd\u5b58\u6e38\u620f", 120.0F, 105.0F, 2);
                canvas.drawStringAligned("\u8fd4\u56de\u6807\u9898\u5417\uff1f", 120.0F, 123.0F, 2);
            }
            // IDs below 150 are notices with a single acknowledge that takes any touch. IDs from
            // 150 up are two-choice prompts.
            if (pendingAction < 150) {
                canvas.setColor(156, 216, 255);
                canvas.fillRect(101.0F, 155.0F, 38.0F, 14.0F);
                canvas.setColor(0, 0, 0);
                canvas.drawStringAligned("\u4e86\u89e3", 120.0F, 156.0F, 2);
                SpriteDrawer.acceptAnyTouch();
            } else {
                canvas.setColor(156, 216, 255);
                // The highlight x is pendingFlag*72 + 59, which gives 59 or 131. Each covers its
                // touch area (65 or 137) with 6 pixels to spare on each side.
                canvas.fillRect(pendingFlag * 72 + 59, 154.0F, 50.0F, 16.0F);
                // 851968 is 0xD0000, and the second button adds 1. The low bits give the choice
                // index.
                SpriteDrawer.addArea(canvas, 3, 65, 155, 38, 14, 851968);
                SpriteDrawer.addArea(canvas, 3, 137, 155, 38, 14, 851969);
                canvas.setColor(0, 0, 0);
                if (useCombinedLabels()) {
                    canvas.drawStringAligned(" \u662f \u3000\u3000\u3000\u5426", 120.0F, 156.0F, 2);
                } else {
                    canvas.drawStringAligned("\u662f", 84.0F, 156.0F, 2);
                    canvas.drawStringAligned("\u5426", 156.0F, 156.0F, 2);
                }
            }
        }
        if (mode == 16) {
            if (subMode == 0) {
                // facilityIndex is overwritten from listIndices[pageNo] on every frame in mode 0,
                // so any earlier value is lost here.
                facilityIndex = listIndices[pageNo];
                drawWindow(canvas, 214, 176, 11, "\u623f\u5ba2\u5bfc\u5165" + (pageNo + 1) + "/" + listCount);
                drawPanel(canvas, 20, 66, 220, 198);
                drawFacilityPreview(canvas, 75, facilityPicture);
                // The arrows appear only when listCount is at least 3.
                if (listCount - 1 > 1) {
                    SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.widgets.images[0], 3, 16);
                    SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.widgets.images[0], 1, 18);
                }
                canvas.setColor(30, 30, 30);
                canvas.drawString(facilityNames[facilityIndex], 38.0F, 160.0F);
                if (money < facilityPrices[facilityIndex]) {
                    canvas.setColor(255, 30, 30);
                }
                canvas.drawStringAligned(formatMoney(facilityPrices[facilityIndex]) + "\u4e07", 202.0F, 160.0F, 4);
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
                SpriteDrawer.addArea(canvas, 3, 89, 200, 62, 14, 131072);
            } else if (subMode == 1) {
                drawWindow(canvas, 224, 176, 11, "\u623f\u5ba2" + facilityNames[facilityIndex]);
                drawPanel(canvas, 15, 66, 225, 198);
                canvas.drawImage(facilityImages[0], 25.0F, 75.0F, 0, 0, 190, 80);
                canvas.setColor(30, 30, 30);
                if (money < getCost(2)) {
                    canvas.setColor(255, 30, 30);
                }
                canvas.drawStringAligned(formatMoney(getCost(2)) + "\u4e07", 180.0F, 160.0F, 4);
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
                if (buildTimes[chosenIndex] > 0) {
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
                    SpriteDrawer.addArea(canvas, 3, 47, 200, 62, 14, 983040);
                    SpriteDrawer.addArea(canvas, 3, 131, 200, 62, 14, 983041);
                } else {
                    canvas.setColor(156, 216, 255);
                    canvas.fillRect(89.0F, 200.0F, 62.0F, 14.0F);
                    canvas.drawImage(uiImage, frameCount / 4 % 3 + 150 - 2, 202.0F, 66, 0, 16, 10);
                    canvas.setColor(30, 30, 30);
                    canvas.drawStringAligned("\u64a4\u53bb", 120.0F, 201.0F, 2);
                    SpriteDrawer.addArea(canvas, 3, 89, 200, 62, 14, 131072);
                }
            }
        }
        if (mode == 17) {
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
                    drawSparkle(canvas, 64, 122, animTick - 62);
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
                    canvas.drawStringAligned(jobNames[staffJobs[staffIndex]] + " Lv." + jobLevels[staffIndex][staffJobs[staffIndex]] + "\u6210\u578b!!", 120.0F, 172.0F, 2);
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
            if (confirmState == 1) {
                canvas.setColor(156, 216, 255);
                canvas.fillRect(89.0F, 197.0F, 62.0F, 14.0F);
                canvas.drawImage(uiImage, frameCount / 4 % 3 + 120 + 30 - 2, 199.0F, 66, 0, 16, 10);
                canvas.setColor(30, 30, 30);
                canvas.drawStringAligned("\u4e86\u89e3", 120.0F, 198.0F, 2);
                SpriteDrawer.acceptAnyTouch();
            }
        }
        if (mode == 18) {
            // There are six entries per page. For example, 7 entries give 2 pages. With 0, Java
            // rounds -1/6 to 0, so it still reads 1 page.
            drawWindow(canvas, 220, 170, 11, "\u8fdb\u884c\u54ea\u4e2a\u6559\u80b2\u5462" + (subState + 1) + "/" + ((listCount - 1) / 6 + 1));
            if ((listCount - 1) / 6 + 1 > 1) {
                SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.widgets.images[0], 3, 16);
                SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.widgets.images[0], 1, 18);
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
                if (subState * 6 + row < listCount) {
                    SpriteDrawer.addArea(canvas, 11, 24, row * 16 + 106 - 13 - 1, 115, 16, baseIndex + row | 0x20000,
                            TouchConfig.create(16).withPadding(20, 20, 0, 0));
                    canvas.setColor(30, 30, 30);
                    canvas.drawString(trainingNames[listIndices[subState * 6 + row]], 26.0F, row * 16 + 106 - 12);
                    if (trainingCosts[listIndices[subState * 6 + row]] > money) {
                        canvas.setColor(255, 30, 30);
                    }
                    canvas.drawStringAligned(formatNumber(trainingCosts[listIndices[subState * 6 + row]]) + "\u4e07", 138.0F, row * 16 + 106 - 12, 4);
                }
            }
            for (int stat = 0; stat < 4; stat++) {
                canvas.drawImage(iconImage, 162.0F, stat * 17 + 106 - 14, stat * 17, 34, 17, 17);
                drawNumber(canvas, 204, stat * 17 + 106 - 10, getStat(staffIndex, stat), 0, 1);
                // The gain icon steps up at 2, 4 and 6. Above 6 it alternates between the second
                // and third tiles every 5 frames.
                if (subState * 6 + cursorRow < listCount && trainingGains[listIndices[subState * 6 + cursorRow]][stat] > 0) {
                    if (trainingGains[listIndices[subState * 6 + cursorRow]][stat] <= 2) {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, 0, 124, 9, 12);
                    } else if (trainingGains[listIndices[subState * 6 + cursorRow]][stat] <= 4) {
                        canvas.drawImage(iconImage, 207.0F, stat * 17 + 106 - 12, 9, 124, 9, 12);
                    } else if (trainingGains[listIndices[subState * 6 + cursorRow]][stat] <= 6) {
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
            if (subState * 6 + cursorRow < listCount && staffStamina[staffIndex] / 10 < trainingStaminaCosts[listIndices[subState * 6 + cursorRow]]) {
                drawNumberColored(canvas, 106, 200, staffStamina[staffIndex] / 10, 0, 1, 2);
            } else {
                drawNumberColored(canvas, 106, 200, staffStamina[staffIndex] / 10, 0, 1, 0);
            }
            // The cost line appears only when the cursor row holds an entry.
            if (subState * 6 + cursorRow < listCount) {
                drawNumberColored(canvas, 120, 200, -trainingStaminaCosts[listIndices[subState * 6 + cursorRow]], 2, 0, 2);
            }
        }
        if (mode == 19) {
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
                SpriteDrawer.acceptAnyTouch();
            }
        }
    }

    /**
     * Sets kind to 1 before openMessage runs, so openMessage already sees that value.
     */
    public static GameScreen create(String first, String second) {
        GameScreen screen = new GameScreen();
        screen.kind = 1;
        screen.openMessage(first, second);
        return screen;
    }

	int subState = 0;

	/**
	 * Draws whichever dialog mode selects (20 to 25 or 29); any other value draws nothing.
	 * Drawing also changes state: currentWork, animCount and pageDone are written here, so how
	 * often this runs affects game state.
	 */
	private void drawScreen(Graphics canvas) {
		canvas.resetState();

		// 作品完成
		if (mode == 20) {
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
			SpriteDrawer.addButton(canvas, 3, 47, 197, 62, 14, 983040);
			SpriteDrawer.addButton(canvas, 3, 131, 197, 62, 14, 983041);
		}

		// 工作室情报
		if (mode == 21) {
			drawWindow(canvas, 220, 170, 11, "\u5de5\u4f5c\u5ba4\u60c5\u62a5 " + (infoPage + 1) + "/3");
			// The two arrows bob 0 to 2 px in opposite directions.
			SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.widgets.images[0], 3, 16);
			SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.widgets.images[0], 1, 18);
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
				drawNumberColored(canvas, 212, 96, supporters, 0, 1, 0);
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
				canvas.fillRect(120.0F, (cursor + 3) * 20 + 106 - 13, 96.0F, 14.0F);
				canvas.drawRegion(uiImage, frameCount / 4 % 3 + 212 - 2, (cursor + 3) * 20 + 106 - 12 + 1, 66, 0, 16, 10);
				SpriteDrawer.addButton(canvas, 3, 120, 153, 96, 14, 131072, TouchConfig.create(256).withPadding(20, 20, 20, 20));
				SpriteDrawer.addButton(canvas, 3, 120, 173, 96, 14, 131073, TouchConfig.create(256).withPadding(20, 20, 20, 20));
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
				canvas.drawAnchoredString(formatNumber(profit) + "\u4e07", 212.0F, 174.0F, 4);
				canvas.setColor(30, 30, 30);
				canvas.drawAnchoredString(formatNumber(peakViewers) + "\u4eba", 212.0F, 154.0F, 4);
				canvas.setColor(30, 30, 30);
				if (cursor == 0) {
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
		if (mode == 22) {
			drawWindow(canvas, 220, 170, 11, "\u4f5c\u54c1\u8be6\u7ec6 " + (menuIndex + 1) + "/" + workCount);
			// Page arrows appear only when there is more than one work to page through.
			if (workCount > 1) {
				SpriteDrawer.addArrow(canvas, 24 - GameCore.frameCount / 4 % 3, 54, engine.widgets.images[0], 3, 16);
				SpriteDrawer.addArrow(canvas, GameCore.frameCount / 4 % 3 + 214, 54, engine.widgets.images[0], 1, 18);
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
			canvas.drawString(ratingLabels[workRating[currentWork]], 26.0F, 198.0F);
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
			canvas.drawAnchoredString(formatNumber(workPeakViewers[currentWork]) + "\u4eba", 211.0F, 70.0F, 4);
			// The rate is stored in tenths of a percent, so 157 shows as 15.7%.
			canvas.drawAnchoredString(workAudienceRates[currentWork] / 10 + "." + workAudienceRates[currentWork] % 10 + "%", 211.0F, 132.0F, 4);
			canvas.drawAnchoredString(formatNumber(workCosts[currentWork]) + "\u4e07", 211.0F, 152.0F, 4);
			canvas.drawAnchoredString(formatNumber(workIncomes[currentWork]) + "\u4e07", 211.0F, 172.0F, 4);
		}

		// 试映会的结果
		if (mode == 23) {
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
		if (mode == 24) {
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
			animFrames++;
			// 两名社员从右侧走入
			int firstX = 220 - animFrames * 1;
			int firstFrame = walkOffsets[animFrames / 5 % 4] + 6;
			if (firstX < 140) {
				firstX = 140;
				firstFrame = frameCount / 10 % 2 * 16 + 6;
			}
			drawStaff(canvas, firstX, 120, staffTypes[staffOrder[0]], staffSprites[staffOrder[0]], firstFrame);
			int secondX = 242 - animFrames * 1;
			// The +5 shifts the second walker's cycle by one step, so the two walk out of step.
			int secondFrame = walkOffsets[(animFrames + 5) / 5 % 4] + 6;
			if (secondX < 162) {
				secondX = 162;
				secondFrame = (frameCount + 5) / 10 % 2 * 16 + 6;
			}
			drawStaff(canvas, secondX, 120, staffTypes[staffOrder[1]], staffSprites[staffOrder[1]], secondFrame);
			if (animFrames >= 100 && animFrames < 140) {
				drawBalloon(canvas, 88, 99, 54);
			}
			if (animFrames >= 150 && animFrames < 190) {
				drawBalloon(canvas, 148, 99, 53);
			}
			canvas.clearClip();
			canvas.setColor(60, 100, 200);
			canvas.drawString("\u5de5\u4f5c\u5ba4\u540d", 32.0F, 160.0F);
			canvas.drawString("\u559c\u6b22\u7684\u52a8\u753b", 32.0F, 178.0F);
			canvas.setColor(156, 216, 255);
			// Cursor 0 and 1 highlight the two text fields at y 159 and 177. Any higher value
			// highlights the start button.
			if (cursor <= 1) {
				canvas.fillRect(108.0F, cursor * 18 + 159, 100.0F, 14.0F);
				canvas.drawRegion(uiImage, 208 - frameCount / 5 % 3, cursor * 18 + 159 + 2, 66, 0, 16, 10);
			} else {
				canvas.fillRect(84.0F, 200.0F, 72.0F, 14.0F);
				canvas.drawRegion(uiImage, 156 - frameCount / 5 % 3 - 2, 202.0F, 66, 0, 16, 10);
			}
			SpriteDrawer.addButton(canvas, 3, 108, 159, 100, 14, 131072, TouchConfig.create(256).withPadding(20, 20, 20, 20));
			SpriteDrawer.addButton(canvas, 3, 108, 177, 100, 14, 131073, TouchConfig.create(256).withPadding(20, 20, 20, 20));
			SpriteDrawer.addButton(canvas, 3, 84, 200, 72, 14, 131074, TouchConfig.create(256).withPadding(20, 20, 20, 20));
			canvas.setColor(30, 30, 30);
			canvas.drawAnchoredString(studioName, 158.0F, 160.0F, 2);
			canvas.drawAnchoredString(favoriteName, 158.0F, 178.0F, 2);
			canvas.drawAnchoredString("\u6e38\u620f\u5f00\u59cb", 120.0F, 202.0F, 2);
		}

		// 制作进行中
		if (mode == 25) {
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
					if (effectTime > 0) {
						characterY = frameCount / 3 % 2;
					}
					characterY += 118;
					drawCharacter(canvas, 43, characterY, characterFaces[currentCharacter], characterBodies[currentCharacter]);
					if (effectTime > 0) {
						canvas.drawRegion(effectImages[6], 43.0F, 118.0F, tickCount / 4 % 4 * 30, 0, 30, 37);
					}
				}
			} else {
				int desk = deskIndex();
				// The sheet holds 5 desks per column in 54x48 cells. Desk 7 uses source x 54, y
				// 96.
				canvas.drawRegion(staffImages[0], 32.0F, 108.0F, desk / 5 * 54, desk % 5 * 48, 54, 48);
				canvas.drawRegion(staffImages[5], 53.0F, 128.0F, 1, animFrames / 5 % 3 * 14 + 16, 30, 13);
				int staffFrame = 43;
				if (effectTime > 0) {
					// Here animCount only advances while effectTimer > 0. The pen frame at the
					// earlier drawRegion uses the value from before this increment.
					animFrames++;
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
			SpriteDrawer.acceptAnyTouch();
		}

		// 活动
		if (mode == 29) {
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
				if ("".equals(textLines[textPage * 3 + 1]) && "".equals(textLines[textPage * 3 + 2])) {
					lineOffset = 16;
				} else if ("".equals(textLines[textPage * 3 + 2])) {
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
				SpriteDrawer.addButton(canvas, 3, 70, 191, 40, 14, 917504);
				SpriteDrawer.addButton(canvas, 3, 130, 191, 40, 14, 917505);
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
				SpriteDrawer.acceptAnyTouch();
			}
			canvas.clearClip();
		}
	}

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
            // Page count is (listCount - 1) / 6 + 1, six rows per page. For example, 13 items give
            // 3 pages. Java division truncates toward zero, so 0 items still show 1 page.
            drawWindow(g, 220, 180, 11, "选择内容" + (listPage + 1) + "/" + ((listCount - 1) / 6 + 1));
            drawPanel(g, 17, 80, 223, 195);
            // The page-flip arrows appear only when there are at least two pages. They sway by 0
            // to 2 pixels, stepping every 4 frames.
            if ((listCount - 1) / 6 + 1 >= 2)
                SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 49, engine.widgets.images[0], 3, 16);
            if ((listCount - 1) / 6 + 1 >= 2)
                SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 49, engine.widgets.images[0], 1, 18);
            g.setColor(60, 100, 200);

            // Counts the contents flagged 1 in contentInUse. The remaining slots are contentLimit
            // minus this count.
            int inUse = 0;
            int content;
            for (content = 0; content < contentCount; content++) {
                if (contentInUse[content] == 1)
                    inUse++;
            }
            g.drawString("舞台", 24, 201);
            g.drawString("人气", 136, 65);
            g.drawString("费用", 204, 65, 4);
            g.setColor(30, 30, 30);
            g.drawString(stageNames[stageIndex], 54, 201);
            // A negative remainder means the chosen contents exceed the limit, so a red warning
            // replaces the remaining count.
            if (contentLimit - inUse < 0) {
                g.setColor(255, 30, 30);
                g.drawString("超越了上限", 30, 65);
            } else {
                g.setColor(30, 30, 30);
                g.drawString("还有" + (contentLimit - inUse) + "个", 42, 65);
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
                // On the last page, rows past listCount are skipped. They get neither text nor a
                // touch button.
                if (listPage * 6 + i1 >= listCount) continue;

                // Row 0 starts at y = 87, with 16 pixels per row. The button id is 0x20000 with
                // the row index in the low bits, so row 3 becomes 0x20003.
                int buttonY = i1 * 16 + 106 - 13 - 5 - 1;

                // Touch button for this row
                SpriteDrawer.addButton(
                        g,
                        11, 24, buttonY,
                        189, 16,
                        0x20000 | i1, TouchConfig.create().withPadding(20, 20, 0, 0)
                );

                // listIndices maps a position in the list to a content index. Every per-content array
                // below is read through it.
                if (contentInUse[listIndices[listPage * 6 + i1]] == 0) {
                    g.setColor(30, 30, 30);
                    g.drawString(contentNames[listIndices[listPage * 6 + i1]], 42, i1 * 16 + 106 - 5 - 12);
                } else {
                    // Content already in use: marker and highlighted name
                    g.drawImage(icons[0], 26, i1 * 16 + 95 - 5, 105, 114, 9, 11);
                    String contentName = contentNames[listIndices[listPage * 6 + i1]];
                    g.setColor(0xeb, 0x44, 0x44);
                    g.drawString(contentName, 42, i1 * 16 + 106 - 12 - 5);
                }
                g.setColor(30, 30, 30);
                // Popularity of 0 to 1 reads low, 2 to 3 medium and 4 to 5 high. Values above 5
                // draw no label.
                if (contentPopularity[listIndices[listPage * 6 + i1]] <= 1)
                    g.drawString("低", 142, i1 * 16 + 106 - 5 - 12);
                else if (contentPopularity[listIndices[listPage * 6 + i1]] <= 3)
                    g.drawString("中", 142, i1 * 16 + 106 - 5 - 12);
                else if (contentPopularity[listIndices[listPage * 6 + i1]] <= 5)
                    g.drawString("高", 142, i1 * 16 + 106 - 5 - 12);
                g.drawString(formatNumber(contentCost(listIndices[listPage * 6 + i1])) + "万", 210, i1 * 16 + 101 - 12, 4);
                // A content with zero uses shows a red marker. Otherwise the icon is drawn with
                // contentUses / 10 as its digits.
                if (contentUses[listIndices[listPage * 6 + i1]] == 0) {
                    g.setColor(255, 30, 30);
                    g.drawString("初", 110, i1 * 16 + 106 - 5 - 12);
                } else {
                    g.drawImage(uiImage, 106, i1 * 16 + 95 - 5, 108, 16, 14, 10);
                    drawNumberColored(g, 129, i1 * 16 + 95 - 5, contentUses[listIndices[listPage * 6 + i1]] / 10, 0, 1, 0);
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
            SpriteDrawer.addButton(g, 3, 145, 200, 74, 14, 131078, TouchConfig.create(258).withPadding(20, 20, 20, 20));
        }
        // Preview screening
        if (mode == 32) {
            int i;
            drawWindow(g, 220, 176, 11, "初号试映中");
            drawPanel(g, 17, 68, 223, 198);
            drawHeader(g, 77, screenContent);
            g.drawImage(seatImage, 35, 134, 144, 0, 15, 18);
            g.drawImage(seatImage, 55, 134, 144, 0, 15, 18);
            drawCharacter(g, 37, 120, 0, 100, 50);
            drawCharacter(g, 57, 120, 0, 101, 50);

            for (i = 0; i < 4; i++) {
                int labelX = i * 21;
                // i stays below 4, so every i / 4 term is 0. The labels sit in one row at x = 48,
                // 88, 128 and 168.
                g.drawImage(ratingImage, 48 + i * 40 - i / 4 * 45, 162 + i / 4 * 19 - 1, labelX, 0, 21, 17);
                // Each rating slides in 20 ticks after the previous one, moving 2 pixels per tick
                // and capped at 16. Before its start the offset is negative, so the clip hides it.
                // For example, i = 1 at timer 45 gives an offset of 10.
                int ratingOffset = (screeningTimer - 20 - i * 20) * 2;
                if (ratingOffset > 16)
                    ratingOffset = 16;
                g.setClip(0, 180, 240, 16);
                drawRating(g, 68 + i * 40 - i / 4 * 45, 180 + i / 4 * 18 - 16 + ratingOffset, ratings[i], 1);
                g.clearClip();
            }
            // The staff at the screening are the studio's: here staffCount and staffIds name the
            // roster (GameData's staffCount and staffIds are the whole staff table).
            int staffCount = rosterSize;
            int[] staffIds = rosterIds;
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
            int resultTick = screeningTimer - 100;
            if (resultTick < 0) {
                g.setColor(30, 30, 30);
                g.drawString("上映中…", 120, 201, 2);
            } else if (resultTick >= 20) {
                if (resultTick == 20) playSound(1, 6);
                g.setColor(30, 30, 30);
                resultTick -= 20;
                // The result text drops in 3 pixels per tick, capped at 16, inside a 16-pixel clip
                // band.
                int dropOffset = resultTick * 3;
                if (dropOffset > 16)
                    dropOffset = 16;
                g.setClip(0, 198, 240, 16);
                g.drawString("资料点数 " + dataPoints + " 发现了!!", 120, 197 + dropOffset - 12, 2);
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
            SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 54, engine.widgets.images[0], 3, 16);
            SpriteDrawer.drawSprite(g, 214 + frame / 4 % 3, 54, engine.widgets.images[0], 1, 18);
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
            SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 47, engine.widgets.images[0], 3, 16);
            SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 47, engine.widgets.images[0], 1, 18);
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
                SpriteDrawer.drawSprite(g, 24 - frame / 4 % 3, 54, engine.widgets.images[0], 3, 16);
                SpriteDrawer.drawSprite(g, frame / 4 % 3 + 214, 54, engine.widgets.images[0], 1, 18);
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
                    g.drawString(formatNumber(workPeakViewers[workIds[listPage * 6 + i1]]) + "人", 212, i1 * 16 + 106 - 12, 4);
                    SpriteDrawer.addButton(g, 11, 24, i1 * 16 + 106 - 13, 189, 14, 0x20000 | i1,
                            TouchConfig.create().withPadding(20, 20, 0, 0));
                }
            }
            g.setColor(60, 100, 200);
            g.drawString("过去 " + workCount + "作有记录", 114, 198, 2);
        }
        // Top 10 by audience
        if (mode == 39) {
            drawWindow(g, 220, 202, 11, "最高试听者TOP10");
            drawPanel(g, 17, 53, 223, 227);
            for (int i1 = 0; i1 < listCount; i1++) {
                g.setColor(60, 100, 200);
                g.drawString(i1 + 1 + "位", 44, i1 * 16 + 74 - 12, 4);
                g.setColor(30, 30, 30);
                g.drawString("" + topTitles[listIndices[i1]], 44, i1 * 16 + 74 - 12);
                g.drawString(formatNumber(topViewers[listIndices[i1]]) + "人", 215, i1 * 16 + 74 - 12, 4);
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

    private int modePickCounter;

    // Draws the list or detail panel selected by the current panel mode.
    private void drawMessages(Graphics spr) {
        Font fm = spr.getFont();
        // Each panel mode is tested with its own if rather than else-if. This method never assigns
        // mode, so at most one block draws per call.
        if(mode == 40) {
            drawWindow(spr, 220, 170, 11, "使用道具" + (page + 1) + "/" + ((listCount - 1) / 6 + 1));
            drawPanelBox(spr, 17, 85, 223, 195);
            // Page count rounds up, six rows per page: 13 entries give 12/6+1 = 3 pages. An empty
            // list gives (-1)/6 = 0 in Java, so it still reports 1 page.
            if((listCount - 1) / 6 + 1 > 1) {
                // The paging arrows appear only when there is more than one page. tick/4%3 steps
                // 0,1,2 every four ticks, so the left arrow drifts left and the right arrow drifts
                // right.
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            spr.setColor(60, 100, 200);
            spr.drawString("", 28f, 82f);
            spr.drawString("所有", 212f, 82f, 4);
            spr.setColor(156, 216, 255);
            // Rows are 16 px apart and the highlight is 14 px tall. For cursorY = 2 the bar starts
            // at y = 106-13+32 = 125.
            spr.fillRect(24, 106 - 13 + cursorY * 16, 189, 14);
            // The pointer icon bobs leftward by 0 to 2 px, one step every five ticks.
            spr.drawRegion(uiImage, 216 - tick / 5 % 3 - 3, 108 - 13 + cursorY * 16 + 2, 66, 0, 16, 10);
            for(int i = 0; i < 6; i++) {
                if(page * 6 + i < listCount) {
                    spr.drawRegion(markImage, 24, 106 - 15 + i * 16, 0, 17, 17, 17);
                    spr.setColor(30, 30, 30);
                    spr.drawString("" + itemNames[listIndices[page * 6 + i]], 46f, 106 + i * 16);
                    spr.drawString(formatNumber(itemCounts[listIndices[page * 6 + i]]) + "个", 212f, 106 + i * 16, 4);
                }
            }
            if(page * 6 + cursorY < listCount) {
                spr.setColor(30, 30, 30);
                spr.drawString(itemDescriptions[listIndices[page * 6 + cursorY]], 120f, 210f, 2);
            }
        }
        if(mode == 41) {
            // Same rounding as the item list: six ads per page, and at least one page even when
            // the list is empty.
            drawWindow(spr, 220, 170, 11, "宣传广告 " + (page + 1) + "/" + ((listCount - 1) / 6 + 1));
            drawPanelBox(spr, 17, 85, 223, 195);
            if((listCount - 1) / 6 + 1 >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            spr.setColor(60, 100, 200);
            spr.drawString("方法", 48f, 70f);
            spr.drawString("费用", 200f, 70f, 4);
            {
                spr.setColor(156, 216, 255);
                spr.fillRect(24, 106 - 13 + cursorY * 16, 189, 14);
                spr.drawRegion(uiImage, 216 - tick / 5 % 3 - 3, 108 - 13 + cursorY * 16 + 2, 66, 0, 16, 10);
                for(int i = 0; i < 6; i++) {
                    if(page * 6 + i < listCount) {
                        // The button id is the row offset from baseIndex with the 0x20000 bit set.
                        // The hit area is widened by 20 px on the left and right.
                        SpriteDrawer.registerButton(spr, 23 - 12, 24, 106 - 13 + i * 16 - 1, 189, 16, (baseIndex + i) | 0x20000, TouchConfig.create(16).withPadding(20, 20, 0, 0));
                        spr.drawRegion(uiImages[15], 26, 106 - 13 + i * 16, 0, adIcons[listIndices[page * 6 + i]] * 16, 16, 16);
                        spr.setColor(30, 30, 30);
                        spr.drawString("" + adNames[listIndices[page * 6 + i]], 48f, 106 - 12 + i * 16);
                        // The cost turns red when it exceeds the current money. The colour then
                        // stays red for the rest of that row only, because the next row resets it.
                        if(adCosts[listIndices[page * 6 + i]] > money) spr.setColor(255, 30, 30);
                        spr.drawString(formatNumber(adCosts[listIndices[page * 6 + i]]) + "万", 212, 106 - 12 + i * 16, 4);
                    }
                }
                if(page * 6 + cursorY < listCount) {
                    spr.setColor(60, 100, 200);
                    spr.drawString(adDescriptions[listIndices[page * 6 + cursorY]], 114f, 198f, 2);
                }
            }
            spr.drawRegion(uiImages[11], 203, 208, 188, 47, 19, 6);
            spr.drawRegion(uiImages[11], 203, 188 + tick / 10 % 2, 188, 27, 19, 20);
        }
        if(mode == 43) {
            // Job offers use five rows per page, 20 px apart, so both the page count and the list
            // index use 5 rather than 6.
            drawWindow(spr, 220, 170, 11, "商品申请一览" + (page + 1) + "/" + ((listCount - 1) / 5 + 1));
            drawPanelBox(spr, 17, 85, 223, 195);
            if((listCount - 1) / 5 + 1 >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            spr.setColor(60, 100, 200);
            spr.drawString("工作内容", 44f, 70f);
            spr.drawString("报酬", 208f, 70f, 4);
            // A running subcontract (productionType 5 with time left) replaces the tap hint, so
            // the hint shows only when idle and the cursor row holds an entry.
            if(productionTime > 0 && productionType == 5) {
                spr.setColor(30, 30, 255);
                spr.drawString("转包『" + craftName[productionJob] + "』制作中", 120, 198f, 2);
            }
            else if(page * 5 + cursorY < listCount){
                spr.setColor(60, 100, 200);
                spr.drawString("点击确认详细内容", 120, 198f, 2);
            }
            {
                spr.setColor(156, 216, 255);
                spr.fillRect(24, 106 - 13 + cursorY * 20, 189, 14);
                spr.drawRegion(uiImage, 216 - tick / 5 % 3 - 3, 106 - 13 + cursorY * 20 + 2, 66, 0, 16, 10);
                for(int i = 0; i < 5; i++) {
                    if(page * 5 + i < listCount) {
                        SpriteDrawer.registerButton(spr, 23 - 12, 24, 106 - 13 + i * 20 - 3, 189, 20, baseIndex + i | 0x20000, TouchConfig.create().withPadding(20, 20, 0, 0));
                        spr.drawRegion(uiImages[18], 24, 106 - 12 + i * 20, 0, craftIcons[listIndices[page * 5 + i]] * 16, 14, 14);
                        // A job with a material cost shows the resource icon and the amount. Other
                        // jobs show a fixed label region instead.
                        if(jobMaterialCosts[listIndices[page * 5 + i]] > 0) {
                            spr.drawRegion(resourceImage, 128, 106 - 10 + i * 20 - 5, 105, 0, 21, 17);
                            drawNumber(spr, 165, 106 - 10 + i * 20, jobMaterialCosts[listIndices[page * 5 + i]], 0, 1, 0);
                        }
                        else spr.drawRegion(uiImages[0], 128 + 2, 106 - 12 + i * 20, 40 + 1, 192, 30 + 5, 12);
                        spr.setColor(30, 30, 30);
                        spr.drawString(craftName[listIndices[page * 5 + i]], 43f, 106 - 12 + i * 20);
                        spr.drawString(formatNumber(jobRewards[listIndices[page * 5 + i]]) + "万", 212f + 2, 106 - 12 + i * 20, 4);
                    }
                }
            }
        }
        if(mode == 44) {
            // This detail view shows one job per page. cursorX indexes listIndices directly, so
            // the page total is listCount itself.
            drawWindow(spr, 220, 170, 11, "委托内容 " + (cursorX + 1) + "/" + listCount);
            drawPanelBox(spr, 17, 85, 223, 151);
            drawInsetBox(spr, 18, 153, 204, 41);
            if(listCount >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }

            if(jobMaterialCosts[listIndices[cursorX]] == 0) spr.drawRegion(uiImages[0], 118 + 66, 64 + 6, 40 + 1, 192, 30 + 5, 12);
            spr.setColor(60, 100, 200);
            spr.drawString(craftName[listIndices[cursorX]], 120f, 70f, 2);
            // The icon sits 20 px left of the centred name. Its x is the centre 120 minus half the
            // string width.
            spr.drawRegion(uiImages[18], 120 - fm.stringWidth(craftName[listIndices[cursorX]]) / 2 - 20, 70f, 0, craftIcons[listIndices[cursorX]] * 16, 14, 14);
            spr.drawString("报酬", 126f, 160f);
            spr.setColor(30, 30, 30);
            // The description is split into descriptionLines, and exactly three lines are drawn at
            // 18 px spacing.
            wrapDescription(jobDescriptions[listIndices[cursorX]], 15, 2);
            spr.drawString(descriptionLines[0], 30, 94f);
            spr.drawString(descriptionLines[1], 30, 94f + 18);
            spr.drawString(descriptionLines[2], 30, 94f + 18 * 2);
            spr.drawString(formatNumber(jobRewards[listIndices[cursorX]]) + "万", 186f, 176f, 4);
            // The face sheet holds 12 faces per row, each 20x28. Face 14 is at column 2, row 1,
            // which is source (40, 28).
            spr.drawRegion(faceImage, 195f, 160f, (jobClientFaces[listIndices[cursorX]] % 12) * 20, (jobClientFaces[listIndices[cursorX]] / 12) * 28, 20, 28);

            if(jobMaterialCosts[listIndices[cursorX]] > 0) {
                spr.setColor(60, 100, 200);
                spr.drawString("消费资料", 30, 160f);
                spr.drawRegion(resourceImage, 54, 174f, 105, 0, 21, 17);
                drawNumber(spr, 54 + 44, 174 + 4, jobMaterialCosts[listIndices[cursorX]], 0, 1, 0);
            }
            else{
                // Only requirements above zero are listed. t counts the rows actually drawn, so
                // gaps close up at 18 px per row.
                int t = 0;
                for(int i = 0; i < 4; i++) {
                    if(jobRequirements[listIndices[cursorX]][i] > 0) {
                        spr.drawRegion(resourceImage, 24, 170f + t * 18 - 14, i * 21, 0, 21, 17);
                        spr.drawRegion(uiImage, 47, 170f + t * 18 - 10, 31, i * 10 + 68, 40, 10);
                        // i/4+1 is 1 for every i from 0 to 3, so every requirement uses the same
                        // rating style.
                        drawRating(spr, 111, 170 + t * 18 - 11, jobRequirements[listIndices[cursorX]][i], i / 4 + 1);
                        t++;
                    }
                }
            }

            spr.setColor(156, 216, 255);
            spr.fillRect(83, 197, 74, 14);
            spr.drawRegion(uiImage, 156 + tick / 4 % 3 - 2, 197 + 2, 66, 0, 16, 10);
            spr.setColor(30, 30, 30);
            if(jobMaterialCosts[listIndices[cursorX]] > 0) {
                spr.setColor(30, 30, 30);
                // "Sell" turns red when the cost exceeds the materials held.
                if(jobMaterialCosts[listIndices[cursorX]] > materials) spr.setColor(255, 30, 30);
                spr.drawString("贩卖", 120, 198f, 2);
            }
            else spr.drawString("接受", 120, 198f, 2);
            // 131072 is 0x20000 with no row bits, so this confirm button carries the same flag as
            // a row-0 list button.
            SpriteDrawer.registerButton(spr, 3, 83, 197, 74, 14, 131072);
        }

        if(mode == 46) {
            if(subMode == 1) {
                drawWindow(spr, 220, 170, 11, "角色详细 " + (cursorX + 1) + "/" + characterListCount);
                // Drawing has a side effect here: in subMode 1 and 2 the selected character
                // follows cursorX. In subModes 0 and 3 the previous selection is kept.
                selectedCharacter = characterList[cursorX];
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            else if(subMode == 2) {
                drawWindow(spr, 220, 170, 11, "决定主人公" + (cursorX + 1) + "/" + characterListCount);
                selectedCharacter = characterList[cursorX];
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            else if(subMode == 3) {
                drawWindow(spr, 220, 170, 11, "主人公完成");
            }
            drawPanelBox(spr, 17, 85, 223, 195);
            spr.setColor(60, 100, 200);
            spr.drawString(characterNames[selectedCharacter], 66, 70f, 2);
            if(subMode == 0) {
                spr.setColor(156, 216, 255);
                if(cursorY == 0) {
                    spr.fillRect(77, 69, 86, 14);
                    spr.drawRegion(uiImage, 156 + tick / 4 % 3 + 6 - 2, 69 + 2, 66, 0, 16, 10);
                }
                else if(cursorY == 1) {
                    spr.fillRect(89, 197, 62, 14);
                    spr.drawRegion(uiImage, 120 + tick / 4 % 3 + 30 - 2, 197 + 2, 66, 0, 16, 10);
                }
                spr.setColor(30, 30, 30);
                spr.drawString("开始制作", 120, 198f, 2);
                spr.setColor(30, 30, 30);
                spr.drawString(newCharacterName, 120, 70f, 2);
            }
            // A negative script index means the character has not debuted. No stage image exists
            // then, so a text label is drawn instead.
            if(characterScripts[selectedCharacter] >= 0) spr.drawRegion(stageImages[scriptImages[characterScripts[selectedCharacter]]], 28f, 94f, 0, 0, 72, 42);
            else {
                spr.setColor(30, 30, 30);
                spr.drawString("出道前", 64, 94f, 2);
            }
            drawCharacter(spr, 50, 112, characterStyles[selectedCharacter], characterSprites[selectedCharacter]);
            if(characterLevels[selectedCharacter] > 0) {
                spr.drawRegion(uiImage, 155 + 16, 71 + 1, 108, 16, 14, 10);
                drawNumber(spr, 155 + 16 + 30, 70 + 1, characterLevels[selectedCharacter], 0, 1, 0);
            }
            // Level 5 and above adds a badge beside the level number.
            if(characterLevels[selectedCharacter] >= 5) spr.drawRegion(markImage, 201 + 1, 70 + 2, 0, 51, 25, 10);
            for(int i = 0; i < 5; i++) {
                spr.drawRegion(uiImages[17], 110, 106 - 13 + i * 20, 0, i * 16, 16, 16);
                spr.setColor(60, 100, 200);
                spr.drawString("" + statNames[i], 132f, 106 - 12 + i * 20);
                drawRating(spr, 202, 106 - 11 + i * 20, characterStats[selectedCharacter][i], 1);
            }
            spr.setColor(60, 100, 200);
            spr.drawString("市场价值", 28, 158f);
            spr.setColor(30, 30, 30);
            spr.drawString(formatNumber(characterValue(selectedCharacter)) + "万円", 100f, 174f, 4);
            if(subMode == 2) {
                spr.setColor(156, 216, 255);
                spr.fillRect(59, 197, 122, 14);
                spr.drawRegion(uiImage, 156 + tick / 4 % 3 + 24 - 2, 197 + 2, 66, 0, 16, 10);
                spr.setColor(30, 30, 30);
                spr.drawString("当做这次的主人公", 120, 198f, 2);
                SpriteDrawer.registerButton(spr, 3, 59, 197, 122, 14, 131072);
            }
            else if(subMode == 3) {
                int best = 0;
                // The strict < keeps the earliest stat on ties, so equal stats report the lower
                // index.
                for(int i = 0; i < 5; i++) if(characterStats[selectedCharacter][best] < characterStats[selectedCharacter][i]) best = i;
                spr.setColor(60, 100, 200);
                spr.drawString(statNames[best] + "感觉不错", 126f, 198f, 2);
                // Mascot drawing is clipped to 240x214. resetClip must follow so later drawing is
                // not cut off.
                spr.setClip(0f, 0f, 240f, 214f);
                drawMascot(spr, 26, 194, mascotStyles[mascotIndex], mascotColors[mascotIndex], 3);
                spr.resetClip();
            }
            else {
                spr.setColor(60, 100, 200);
                if(characterLastAppearance[selectedCharacter] == 0) spr.drawString("还没有出道", 126f, 198f, 2);
                else spr.drawString("最后的出演 " + (characterLastAppearance[selectedCharacter] / 48 + 1) + "年 " + (characterLastAppearance[selectedCharacter] / 4 % 12 + 1) + "月", 126f, 198f, 2);
            }
        }
        if(mode == 47) {
            drawWindow(spr, 220, 170, 11, "脚本制作 " + (page + 1) + "/" + ((listCount - 1) / 5 + 1));
            drawFrameBox(spr, 17, 110, 207, 99);
            if((listCount - 1) / 5 + 1 >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            spr.setColor(156, 216, 255);
            spr.fillRect(20, 128 - 13 + cursorY * 18, 200, 14);
            spr.setColor(30, 30, 30);
            spr.drawString("选择物语的舞台", 98f, 74f);
            spr.setColor(60, 100, 200);
            spr.drawString("人气", 136f, 94f);
            spr.drawString("费用", 204f, 94f, 4);
            for(int i = 0; i < 5; i++) {
                if(page * 5 + i < listCount) {
                    SpriteDrawer.registerButton(spr, 11, 20, 128 - 13 + i * 18 - 2, 200, 18, 0x20000 | i, TouchConfig.create().withPadding(20, 20, 0, 0));
                    spr.setColor(30, 30, 30);
                    spr.drawString(scriptNames[listIndices[page * 5 + i]], 26f, 128 - 12 + i * 18);
                    // The cost is scaled by a percentage rate before display. It multiplies first
                    // and then divides, so cost 500 at rate 120 shows 600, and fractions truncate.
                    spr.drawString(formatNumber(scriptCosts[listIndices[page * 5 + i]] * costRates[costLevel] / 100) + "万", 210f, 128 - 12 + i * 18, 4);
                    // Popularity 1 or below reads low, 2 to 3 reads medium, and anything higher
                    // reads high.
                    if(scriptPopularity[listIndices[page * 5 + i]] <= 1) spr.drawString("低", 142f, 128 - 12 + i * 18);
                    else if(scriptPopularity[listIndices[page * 5 + i]] <= 3) spr.drawString("中", 142f, 128 - 12 + i * 18);
                    else spr.drawString("高", 142f, 128 - 12 + i * 18);
                    // An unused script is marked as a first use in red instead of showing a count
                    // of 0.
                    if(scriptUseCounts[listIndices[page * 5 + i]] == 0) {
                        spr.setColor(255, 30, 30);
                        spr.drawString(" 初 ", 122f, 128 - 12 + i * 18, 4);
                    }
                    else spr.drawString(scriptUseCounts[listIndices[page * 5 + i]] + "回", 116f, 128 - 12 + i * 18, 4);
                }
            }
            spr.drawRegion(uiImage, 214 + tick / 4 % 3 - 2, 128 - 10 + cursorY * 18, 66, 0, 16, 10);
            if(page * 5 + cursorY < listCount) spr.drawRegion(stageImages[scriptImages[listIndices[page * 5 + cursorY]]], 17, 68f, 0, 0, 72, 42);
        }
        if(mode == 48) {
            // The gallery shows eight slots per page, in a 4x2 grid, and pages over
            // characterSlotCount rather than listCount.
            if(subMode == 3) drawWindow(spr, 220, 170, 11, "启用谁呢 " + (page + 1) + "/" + ((characterSlotCount - 1) / 8 + 1));
            else drawWindow(spr, 220, 170, 11, "角色图鉴 " + (page + 1) + "/" + ((characterSlotCount - 1) / 8 + 1));
            drawFrameBox(spr, 14, 67, 214, 130);
            if((characterSlotCount - 1) / 8 + 1 >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }

            if(subMode == 3) {
                spr.setColor(30, 30, 30);
                spr.setColor(60, 100, 200);
                spr.drawString("+", 120 - 42, 199f);
                spr.drawString("(", 120 - 30, 199f);
                spr.drawString("+", 150, 199f);
                spr.drawString(")", 210, 199f);
                spr.setColor(30, 30, 30);
                spr.drawString(scriptNames[selectedGenre], 120 - 72, 199f, 2);
                spr.drawString(contentNames[selectedGenres[0]], 120, 199f, 2);
                spr.drawString(contentNames[selectedGenres[1]], 120 + 66, 199f, 2);
            }
            else if(subMode == 2) {
                spr.setColor(30, 30, 30);
                spr.drawString("要移动到那个槽里呢", 120f, 200f, 2);
            }
            else if(subMode == 4) {
                spr.setColor(30, 30, 30);
                spr.drawString("要保存到哪里呢", 120f, 200f, 2);
            }
            else{
                // The slot under the cursor is page*8 + cursorY*4 + cursorX. A negative sprite
                // marks it as empty.
                if(characterSprites[page * 8 + cursorY * 4 + cursorX] >= 0) {
                    spr.setColor(60, 100, 200);
                    spr.drawString("可以通过点击查看详细内容", 120f, 200f, 2);
                }
                else{
                    spr.setColor(30, 30, 255);
                    spr.drawString("通过点击制作新角色", 120f, 200f, 2);
                }
            }
            for(int i = 0; i < 8; i++) {
                // Slots are 50 px apart horizontally and 54 px vertically. i%4 is the column and
                // i/4 the row.
                drawInsetBox(spr, 26 - 6 + i % 4 * 50, 98 - 6 + i / 4 * 54, 48, 43);
                if(characterSprites[page * 8 + i] >= 0 && characterScripts[page * 8 + i] >= 0) spr.drawRegion(stageImages[scriptImages[characterScripts[page * 8 + i]]], 26 - 6 + 2 + i % 4 * 50, 98 - 6 + 2 + i / 4 * 54, 12, 2, 43, 38);
                int bounceY = 0;
                if(subMode == 2 && (selectedCharacter == page * 8 + i)) {
                    // Only the character being moved bounces, alternating 0 and 1 px every ten
                    // ticks. The emote and the sprite both shift with it.
                    bounceY = tick / 10 % 2;
                    drawBalloon(spr, 28 + 18 + i % 4 * 50, 102 - 20 - bounceY + i / 4 * 54, 36);
                }
                drawCharacter(spr, 20 + i % 4 * 50, 106 - bounceY + i / 4 * 54, characterStyles[page * 8 + i], characterSprites[page * 8 + i]);
                if(characterSprites[page * 8 + i] >= 0) {
                    if(characterLevels[page * 8 + i] > 0) {
                        spr.drawRegion(uiImage, 36 + i % 4 * 50 + 4, 67 + 27 + i / 4 * 54, 108, 16, 14, 10);
                        drawNumber(spr, 32 + i % 4 * 50 + 32, 66 + 28 + i / 4 * 54, characterLevels[page * 8 + i], 0, 1, 0);
                    }
                    else spr.drawRegion(uiImage, 36 + i % 4 * 50 + 4, 67 + 27 + i / 4 * 54, 23, 49, 23, 12);
                }
                // The page terms cancel, so this test reduces to i == cursorY*4 + cursorX. It
                // blinks the new-character marker on the empty slot under the cursor.
                if(subMode == 0 && characterSprites[page * 8 + i] == -1 && page * 8 + i == page * 8 + cursorX + cursorY * 4) spr.drawRegion(uiImage, 33 + i % 4 * 50, 67 + 27 + i / 4 * 54, (tick / 10 % 2) * 23 + 0, 49, 23, 12);

                SpriteDrawer.registerButton(spr, 3, 26 - 6 + i % 4 * 50, 98 - 6 + i / 4 * 54, 48, 43, 0x20000 | i, TouchConfig.create(16).withPadding(2, 2, 6, 6));
            }
            // The column uses selectedCharacter%4, which equals the on-page column because page*8
            // is a multiple of 4. The row must subtract page*8 first.
            if(subMode == 2) spr.drawRegion(uiImage, 28 + 30 + selectedCharacter % 4 * 50, 106 + 6 - 8 + (selectedCharacter - page * 8) / 4 * 54, 66, 0, 16, 10);
            spr.drawRegion(uiImage, 28 + 30 + cursorX * 50 + tick / 4 % 3 - 2, 112 + 6 + cursorY * 54, 66, 0, 16, 10);
            if(characterSprites[page * 8 + cursorY * 4 + cursorX] >= 0) {
                spr.setColor(30, 30, 30);
                spr.drawString(characterNames[page * 8 + cursorY * 4 + cursorX], 120f, 72f, 2);
            }
            else {
                spr.setColor(30, 30, 30);
                spr.drawString("空槽", 120f, 72f, 2);
            }
        }
        if(mode == 49) {
            drawWindow(spr, 220, 170, 11, "电视局 " + (cursorX + 1) + "/" + listCount);
            drawFrameBox(spr, 17, 85, 207, 70);
            drawInsetBox(spr, 17, 158, 207, 38);
            if(listCount >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }
            spr.setColor(30, 30, 30);
            wrapStationText(stationDescriptions[listIndices[cursorX]], 13, 2);
            spr.drawString(stationLines[0], 26, 162f);
            spr.drawString(stationLines[1], 26, 178f);
            spr.setColor(60, 100, 200);
            spr.drawString("试听者", 90, 94f);
            spr.drawString("关系密切程度", 90, 130f);
            spr.setColor(30, 30, 30);
            spr.drawRegion(uiImages[18], 18, 68f, 0, 0, 14, 14);
            spr.drawString(stationNames[listIndices[cursorX]], 40, 70f);
            // Type 11 shows unlimited viewers and uses distribution wording instead of broadcast
            // wording throughout this panel.
            if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("∞", 202, 94f, 4);
            else spr.drawString(formatNumber(stationViewers[listIndices[cursorX]] / 10000) + "万人", 214, 94f, 4);
            if(stationBroadcasts[listIndices[cursorX]] == 0) spr.drawString("--", 202, 130f, 4);
            else for(int i = 0; i < stationIntimacy[listIndices[cursorX]]; i++) spr.drawRegion(markImage, 202 - 13 * i, 130 + 2, 127, 35, 11, 10);
            if(stationIntimacy[listIndices[cursorX]] >= 4) spr.drawRegion(markImage, 176, 138f, 0, 51, 25, 10);

            // State 2 is shown as "rights not yet acquired". It shows the rights cost and offers
            // the acquire button, while other states show the running fee.
            if(stationStates[listIndices[cursorX]] == 2) {
                spr.setColor(255, 30, 30);
                if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("参入费用", 90, 112f);
                else spr.drawString("放送权", 90, 112f);
                spr.setColor(30, 30, 30);
                spr.drawString(formatNumber(stationRightsCosts[listIndices[cursorX]]) + "万円", 214, 112f, 4);
            }
            else{
                spr.setColor(60, 100, 200);
                if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("配给费用", 90, 112f);
                else spr.drawString("放送费用", 90, 112f);
                spr.setColor(30, 30, 30);
                spr.drawString(formatNumber(stationFees[listIndices[cursorX]]) + "万円", 214, 112f, 4);
            }

            spr.drawRegion(stationImages[stationImageIndices[listIndices[cursorX]]], 26, 94f, 0, 0, 52, 50);
            spr.drawRegion(faceImage, 194 + 2, 160f + 2, stationFaces[listIndices[cursorX]] % 12 * 20, stationFaces[listIndices[cursorX]] / 12 * 28, 20, 28);

            spr.setColor(30, 30, 30);
            if(stationBroadcasts[listIndices[cursorX]] == 0) spr.drawString("无放送", 210, 70f, 4);
            else spr.drawString("放送 " + stationBroadcasts[listIndices[cursorX]] + "回", 216, 70f, 4);
            if(subMode == 0) {
                if(stationStates[listIndices[cursorX]] == 2) {
                    spr.setColor(156, 216, 255);
                    spr.fillRect(74, 199, 92, 14);
                    spr.drawRegion(uiImage, 120 + tick / 4 % 3 + 45 - 2, 201, 66, 0, 16, 10);
                    spr.setColor(30, 30, 30);
                    if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("获得配给权", 120, 200f, 2);
                    else spr.drawString("获得放送权", 120, 200f, 2);
                    SpriteDrawer.registerButton(spr, 3, 74, 199, 92, 14, 131072);
                }
                else {
                    spr.setColor(156, 216, 255);
                    spr.fillRect(89, 199, 62, 14);
                    spr.drawRegion(uiImage, 150 + tick / 4 % 3 - 2, 201, 66, 0, 16, 10);
                    spr.setColor(30, 30, 30);
                    spr.drawString("决定", 120, 200f, 2);
                    SpriteDrawer.registerButton(spr, 3, 89, 199, 62, 14, 131072);
                }
            }
            else{
                if(stationStates[listIndices[cursorX]] == 2) {
                    spr.setColor(60, 100, 200);
                    if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("还没有取得配给权", 120f, 200f, 2);
                    else spr.drawString("还没有取得放送权", 120f, 200f, 2);
                }
                else{
                    spr.setColor(60, 100, 200);
                    if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("配给权已取得", 120f, 200f, 2);
                    else spr.drawString("放送权已取得", 120f, 200f, 2);
                }
            }
        }
    }

    // Creates a screen like create() and sets modePickCounter to 1.
    private static GameScreen createInMode(String title, String options) {
        GameScreen screen = create(title, options);
        screen.modePickCounter = 1;
        return screen;
    }

	/**
	 * This draws the submenu for mode 50-59. Each block checks its own state, and several of
	 * them add or clear touch regions as they draw.
	 */
	private void drawPopups(Graphics painter) {

		painter.resetState();

		if (mode == 50) {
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
			drawPopupMenu(painter, optionNames, optionX, optionY, 80, cursorY);

		}

		if (mode == 51) {
			// 题目
			if (pendingAction == 5) {
				// Six lines make a page, so the count is (lines - 1) / 6 + 1. For example, 13
				// lines give 3 pages, and 0 lines give 1, because Java division truncates -1 / 6
				// to 0.
				drawTitle(painter, 192, 186, 11, "Anista杂志"
						+ (bookRow + 1) + "/" + ((textLineCount - 1) / 6 + 1));

			} else {
				drawTitle(painter, 192, 186, 11, "支持者信件"
						+ (bookRow + 1) + "/" + ((textLineCount - 1) / 6 + 1));

			}

			SpriteDrawer.clearRegions();
			SpriteDrawer.drawArrow(painter, 40 - tick / 4 % 3, 46, engine.widgets
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 198 + tick / 4 % 3, 46, engine.widgets
					.images[0], 1, 18);

			// 窗口
			drawWindow(painter, 31, 90, 209, 216);

			// 标题
			if (pendingAction == 5) {
				painter.drawImage(uiImages[11], 27, 60, 0, 0, 187, 28);
			} else {
				painter.drawImage(uiImages[11], 27, 60, 0, 28, 187, 25);
			}
			painter.setColor(30, 30, 30);

			painter.drawString("" + letterSender, 120, 68, 2);

			painter.setColor(30, 30, 30);
			for (int h = 0; h < 6; h++) {
				// This skips rows past the last line on the final page.
				if (textLineCount > bookRow * 6 + h)
					painter.drawString(textLines[bookRow * 6 + h], 42, h * 18 + 114 - 12);
			}

		}
		int i = 0;
		int bodyDesign = 0;

		if (mode == 53) {

			// 题目
			drawTitle(painter, 220, 170, 11, "社员募集");

			// 下部窗口
			drawFrame(painter, 17, 85, 223, 195);

			painter.setColor(60, 100, 200);
			painter.drawString("方法", 48, 70);
			painter.drawString("费用", 200, 70, 4);

			painter.setColor(156, 216, 255);
			painter.fillRect(24, 106 + cursorY * 16 - 13, 189, 14);
			painter.drawImage(uiImage, -30 + 243 - tick / 5 % 3, 106 + cursorY * 16
					- 13 + 2, 66, 0, 16, 10);

			for (int h = 0; h < 6; h++) {

				if (h < listCount) {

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
					painter.drawString("" + recruitNames[listIndices[h]], 48, 106 + 16 * h - 12);
					// Rows the player cannot afford show their cost in red. The color is set again
					// at the start of every row.
					if (recruitCosts[listIndices[h]] > money) {
						painter.setColor(255, 30, 30);
					}

					painter.drawString(formatNumber(recruitCosts[listIndices[h]]) + "万", 212, 106
								+ 16 * h - 12, 4);

				}

			}

			if (cursorY < listCount) {
				painter.setColor(60, 100, 200);

				painter.drawString(recruitDescriptions[listIndices[cursorY]], 120, 198,
						2);

			}

			painter.drawImage(uiImages[11], 18, 209, 188, 21, 19, 5);
			painter.drawImage(uiImages[11], 18, 188
					+ (tick + 10) / 10 % 2, 188, 0, 19, 21);

			painter.drawImage(uiImages[11], 203, 208, 188, 47, 19, 6);
			painter.drawImage(uiImages[11], 203, 188 + tick / 10
					% 2, 188, 27, 19, 20);

		}

		if (mode == 54) {

			// 题目
			drawTitle(painter, 220, 204, 11, "喜欢的动画角色"
					+ (currentPage + 1) + "/4");

			// 下部窗口
			drawWindow(painter, 17, 68, 223, 212);

			SpriteDrawer.drawArrow(painter, 24 - tick / 4 % 3, 37, engine.widgets
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 214 + tick / 4 % 3, 37, engine.widgets
					.images[0], 1, 18);

			painter.setColor(60, 100, 200);
			painter.drawString(rankingTitles[currentPage], 120, 53, 2);

			//自社角色是否入选
			int ownRank = -1;
			// This finds the highest-ranked entry whose character has a studio (characterStudio >=
			// 0) and more than 10 votes. The break keeps the first, which is the best rank. ownRank
			// stays -1 when there is none.
			for (int h = 0; h < rankingCharacters.length; h++) {
				if (characterStudio[rankingCharacters[h][currentPage]] >= 0
						&& rankingVotes[h][currentPage] > 10) {

					// 如果有自社
					ownRank = h;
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

					painter.drawImage(uiImage, 220 - 8
							+ tick / 4 % 3, 89 + h * 27 - 12
							+ 1 + 3, 66, 0, 16,
							10);
				}

			}

			painter.setColor(30, 30, 30);

			// -1 means no own character qualified. Ranks 1-5 get the in-ranking message, and a
			// lower rank names the character and its votes.
			if (ownRank == -1) {
				painter.drawString("自社角色处于圈外", 120, 215, 2);
			} else if (ownRank + 1 <= 5) {

				painter.setColor(30, 30, 255);
				painter.drawString((ownRank + 1) + "位入榜中!!", 120, 215,
						2);

			} else {

				painter.drawString("自社最高为「" + characterNames[rankingCharacters[ownRank][currentPage]] + "」"
								+ rankingVotes[ownRank][currentPage] + "票", 120, 215,
						2);

			}

		}

		if (mode == 55) {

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
				painter.drawImage(uiImage, 204 - 2 + tick / 4
						% 3, 116 + cursorY * 20 - 12 + 1, 66, 0, 16, 10);
			} else {
				painter.fillRect(89, 199, 56 + 0x06, 8 + 0x06);
				painter.drawImage(uiImage, 120 + 30 - 2 + tick / 4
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
		if (mode == 56) {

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


			SpriteDrawer.drawArrow(painter, 24 - tick / 4 % 3, 38, engine.widgets
					.images[0], 3, 16);
			SpriteDrawer.drawArrow(painter, 214 + tick / 4 % 3, 38, engine.widgets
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

							painter.drawImage(uiImage, 54,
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

							painter.drawImage(uiImage, 54,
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
					bodyDesign = currentPage * 18 + h;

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
							painter.drawImage(uiImage, 24 + h % 6 * 32
									+ 0x08, 94 + h / 6 * 44
									+ 0x1f, 0x00, 0x3d, 0x10, 0x07);
						}
					} else {
						if (bodyUnlocked[currentPage * 18 + h] > 0) {

							// Each body image holds 56 bodies in 8 columns of 30x21. For example,
							// bodyDesign = 60 uses image 1, and 60 % 56 = 4 gives column 4, row 0, so the
							// source is (120, 0).
							painter.drawImage(
									bodyImages[bodyDesign / 56],
									24 + h % 6 * 32 + 0x00,
									94
											+ h
											/ 6
											* 44 + 0x00
											+ 0x0b,
									bodyDesign % 56 % 8 * 30,
									bodyDesign % 56 / 8 * 21, 30, 21);
						} else {

							painter.setColor(100, 100, 100);

							painter.drawString("？", 24 + h % 6 * 32
									+ 0x10 + 0x00, 95 + h / 6
									* 44 + 0x00 + 30 - 12,
									2);

						}

						if (bodyUnlocked[currentPage * 18 + h] == 1) {
							painter.drawImage(uiImage, 24 + h % 6 * 32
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

			painter.drawImage(uiImage, 52
					+ cursorX * 32 + tick / 4 % 3, 112 + cursorY
					* 44, 66, 0, 16, 10);

		}

		if (mode == 57) {

			// 题目
			drawTitle(painter, 220, 170, 11, staffNames[selectedStaff]
					+ "转职");

			// 右部窗口
			drawWindow(painter, 132, 85, 224, 195);

			for (int h = 0; h < 4; h++) {

				painter.drawImage(iconImage, 140,
						106 + h * 17 - 14, h * 17, 0x22, 17, 17);

				// 暂时换成光标所在的职业，比较能力值后恢复
				byte savedJob = staffJobs[selectedStaff];
				int oldStat = getStat(selectedStaff, h);
				drawNumber(painter, 180, 106 + h * 17 - 10, oldStat, 0, 1);

				if (scrollOffset + cursorY < listCount) {

					staffJobs[selectedStaff] = (byte) listIndices[scrollOffset
							+ cursorY];

					if (getStat(selectedStaff, h) > oldStat) {

						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1, 1);
						painter.drawImage(iconImage, 182,
								106 + h * 17 - 10, 0, 62, 6, 9);
					} else if (getStat(selectedStaff, h) < oldStat) {
						painter.drawImage(iconImage, 182,
								106 + h * 17 - 10, 0, 71, 6, 9);
						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1, 2);
					} else {
						drawNumber(painter, 216, 106 + h * 17 - 10, getStat(selectedStaff,
								h), 0, 1);
					}

				}
				staffJobs[selectedStaff] = savedJob;
			}

			painter.setColor(60, 100, 200);
			painter.drawString("能力变化", 154, 70);

			painter.setColor(30, 30, 30);

			// 出发及水平
			byte jobLevel = (byte) jobLevels[selectedStaff][staffJobs[selectedStaff]];
			painter.drawString(jobNames[staffJobs[selectedStaff]]
					+ " Lv." + jobLevel + "出发", 27, 70);

			// 下部窗口
			drawWindow(painter, 17, 85, 123, 195);

			// baseIndex and cursor are refreshed only when the drawn row or first row
			// differs from the cached pair. The row touch ids at the list below are built from
			// baseIndex, so it must be current before they are added.
			if (cursorY == cursor - baseIndex && scrollOffset
					== baseIndex) {

			} else {

				baseIndex = scrollOffset ;
				cursor = baseIndex + cursorY;

			}

			// The second scroll entry, 5, matches the five rows drawn below.
			SpriteDrawer
					.addRegion(painter, 12, 123, 86,
							3, 107, 0x40000
									| 0x00,
							TouchConfig
									.create( new int[] {
                                            (listCount + 0x00 + 0x00),
                                            (0x05 + 0x00),
                                            0x20000 | 0x00 }).withStep(
											0x04));

			painter.setColor(200, 222, 255);
			painter.fillRect(27, 106 + cursorY * 20 - 13, 90, 12 + 0x02);

			for (int h = 0; h < 5; h++) {

				if (scrollOffset + h < listCount) {

					painter.setColor(70, 50, 90);

					painter.drawString(jobNames[listIndices[scrollOffset + h]],
							27, 106 + h * 20 - 12);

					if (jobLevels[selectedStaff][listIndices[scrollOffset + h]]
							> 0) {

						// The style argument steps every 5 levels. For example, level 7 gives 3
						// and level 12 gives 6.
						drawNumber(painter, 112, 106 + h * 20 - 11, jobLevels[selectedStaff][listIndices[scrollOffset
								+ h]], 0, 1, 0 + jobLevels[selectedStaff][listIndices[scrollOffset
								+ h]]
								/ 5 * 3);

						painter.drawImage(uiImage, 83,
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

			painter.drawImage(uiImage, 111 + tick / 4 % 3, cursorY
					* 20 + 106 - 13 + 2, 66, 0, 16, 10);


			drawStaff(painter, 180, 184, staffFaces[selectedStaff], staffBodies[selectedStaff], 6 + tick / 10 % 2 * 16);

			drawBalloon(painter, 188, 166, 31);

		}

		if (mode == 58) {

			// 题目
			drawTitle(painter, 220, 154, 2, "挑战质量提高");

			drawFrame(painter, 17, 85, 219, 178);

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

				painter.drawImage(uiImage, 84, 98, 108, 16, 14, 10);

				if (subMode == 0) {

					for (int h = 0; h < 4; h++) {

						painter.drawImage(iconImage, 128,
								108 + h * 18 - 14, h * 17, 0x22, 17, 17);

						painter.drawImage(uiImage, 149, 108 + h * 18
								- 10, 0, 0x44 + 0x0a * h, 29, 10);

						drawNumber(painter, 208, 108 + h * 18 - 10, getStat(selectedStaff, h), 0, 1);

					}

					// 光标显示
					painter.setColor(156, 216, 255);
					painter.fillRect(-24 + 84 + cursorX
							* 72 - 1, 181, 50, 14);

					painter.drawImage(uiImage, 84 + cursorX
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

				drawFrame(painter, 17, 84, 223, 178);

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
				int gaugeRow = gaugeRows[challengeGauges[challengeIndex]];
				painter.drawImage(challengeImages[1], 38, 135, 19, gaugeRow % 8 * 20,  19, 20);
				int energyValue = (animTimer > 60) ? 60 : animTimer;

				// The gauge fills 56 px over the first 60 ticks and then holds. For example,
				// animTimer 30 gives 30 * 56 / 60 = 28 px.
				int energyGauge = energyValue * 56 / 60;
				painter.drawImage(gaugeImage, 131, gaugeRow * 18 + 117, 0, 10, 56, 8);
				painter.drawImage(gaugeImage, 131, gaugeRow * 18 + 117, 0, 18, energyGauge, 8);

				painter.drawImage(gaugeImage, 187, gaugeRow * 18 + 117, 0, 10, 1, 8);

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
					painter.drawImage(uiImage, 97, 20 + 147 + categoryTextY, 31,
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
						painter.drawImage(uiImage, 216, 191, 60, 0, 6, 3);
					}
				}

				// Clearing regions after drawing leaves no touch targets while the challenge
				// animation is on screen.
				SpriteDrawer.clearRegions();

			}

		}

		if (mode == 59) {

			if (animDone == 0) {
				drawTitle(painter, 192, 186, 11, "动画志评价");
			} else {
				SpriteDrawer.clearRegions();
				drawTitle(painter, 192, 186, 11, "动画志评价 "
						+ (currentPage + 1) + "/" + ((reviewLineCount - 1) / 5 + 1));
				//两页以上
				if (((reviewLineCount - 1) / 5 + 1) >= 2) {
					SpriteDrawer.drawArrow(painter, 36 - tick
							/ 4 % 3, 46, engine.widgets.images[0], 3, 16);

					SpriteDrawer.drawArrow(painter, 202 + tick
							/ 4 % 3, 46, engine.widgets.images[0], 1, 18);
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
				// After that animStep / 3 is 3 or more and none of the frames match.
				int animStep = animTimer - 85;
				if (animStep / 3 == 0) {
					painter.drawImage(
							iconImage,
							33,
							65,
							0x51, 0x72, 21, 21);
				}

				if (animStep / 3 == 1) {
					painter.drawImage(
							iconImage,
							26,
							58,
							0x67, 0x6b, 35, 35);
				}
				if (animStep / 3 == 2) {

					painter.drawImage(
							iconImage,
							25,
							57,
							0x8b, 0x6b, 39, 36);

				}

			}
			// 分数逐渐显示的高度
			int animStep = (animTimer - 60) * 5;
			if (animStep >= 23) animStep = 23;

			if (animTimer == 60) {
				if (magazineScores[currentMagazine] < 50) {
					playSound(1, 1);
				} else if (magazineScores[currentMagazine] < 80) {
					playSound(1, 6);
				} else {
					playSound(1, 0);
				}
			}
			if (animStep > 0) {

				painter.setClip(0, 196, 240, animStep);

				// The hundreds digit is drawn only from 100 and the tens digit only from 10. Each
				// digit is a 20 px cell. For example, 57 takes the tens from x 100 and the ones
				// from x 140.
				if (magazineScores[currentMagazine] >= 100) {

					painter.drawImage(digitImages[6], 127, 173 + animStep,
							magazineScores[currentMagazine] / 100 % 10 * 20, 0, 20, 23);

				}

				if (magazineScores[currentMagazine] >= 10) {

					painter.drawImage(digitImages[6], 147, 173 + animStep,
							magazineScores[currentMagazine] / 10 % 10 * 20, 0, 20, 23);

				}

				painter.drawImage(digitImages[6], 167, 173 + animStep,
						magazineScores[currentMagazine] % 10
								* 20, 0, 20, 23);

				painter.drawImage(uiImages[0], 187, 185 + animStep, 41, 0x72, 9, 11);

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

				painter.drawImage(uiImage, 182, 188, 145, 19, 29, 14);

				animStep = animTimer - 75;
				if (animStep / 3 == 0) {
					painter.drawImage(
							iconImage,
							186,
							183,
							0x51, 0x72, 21, 21);
				}

				if (animStep / 3 == 1) {
					painter.drawImage(
							iconImage,
							179,
							176,
							0x67, 0x6b, 35, 35);
				}
				if (animStep / 3 == 2) {

					painter.drawImage(
							iconImage,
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
			int stampShift = 0;

			if(magazineScores[currentMagazine] >= 100){
				stampShift = -6;
			}

			if(magazineScores[currentMagazine] < 10){
				stampShift = 10;
			}

			animStep = animTimer - 60;

			if (animStep >= 0 && animStep < 14) {

				drawScoreStamp(painter, 167 + stampShift, 206, animStep);

			}

			// animDone becomes 1 after tick 90, and from the next draw the title gains page
			// numbers and arrows.
			if (animTimer > 90) {

				animDone = 1;

			}

		}

	}

    /**
     * Per-frame input dispatch for the studio screen. Each mode reads the keys, moves its cursors with
     * wraparound, and switches mode or queues a confirmation through mode 15.
     */

	// Settings screen: labels, value labels, setting keys, whether the stored value is inverted, value counts
	protected static final String[] optionLabels = {"\u753b\u9762", "\u901f\u5ea6", "BGM", "\u6548\u679c\u97f3",
			"\u753b\u9762\u56de\u8f6c"};
	/**
	 * Options with no value labels use empty arrays, so this table still has one row per option.
	 */
	protected static final String[][] optionValueLabels = {{"\u7ed8\u753b\u4f18\u5148", "\u901f\u5ea6\u4f18\u5148"},
			{"\u9ad8\u901f", "\u666e\u901a"}, new String[0], new String[0], {"\u81ea\u52a8", "\u56fa\u5b9a"}};
	/**
	 * These arrays are parallel to optionLabels and indexed by cursor 0..4. Each must keep the
	 * same length, because the cursor wraps over optionLabels.length.
	 */
	protected static final int[] modeFlags = {393216, 458752, 524288, 589824, 720896};
	protected static final boolean[] optionCyclic = {true, true, false, false, false};
	protected static final int[] frameCounts = {2, 2, 6, 6, 2};
	private KeyInput input;
	protected ItemList gesture = new ItemList<>();
	// Handles key input for the current screen mode.
	private boolean processInput() throws IOException {
		boolean result = true;
		int i = 0;
		if (menuActive == 1 && mode == 0) {
			if (input.isRepeated(131072)) {
				menuCursor--;
			}
			if (input.isRepeated(524288)) {
				menuCursor++;
			}
			// The cursor is wrapped into 0..menuCount-1 before the handlers read it.
			if (menuCursor < 0) menuCursor = menuCount - 1;
			if (menuCursor > menuCount - 1) menuCursor = 0;
			if (input.isTriggered(2097152)) {
				menuActive = 0;
				session.reset();
				prevMode = mode;
				mode = 15;
				pendingAction = 51;
			}
			if (input.isTriggered(4194304)) {
				menuActive = 0;
				pendingPick = 0;
			}
			if (input.isTriggered(1048576) || input.isRepeated(262144)) {
				pageReset = 0;
				subCursor = 0;
				if (menuTargets[menuCursor] == 0) {
					panelValues[1] = 0;
					mode = 5;
				}
				if (menuTargets[menuCursor] == 1) {
					menuActive = 0;
					listCount = 0;
					// Two passes put units with a positive wait ahead of units with none, and each
					// group keeps index order.
					for (int j = 0; j < craftTotal; j++) {
						if (unitState[j] == 2 && unitWait[j] > 0) {
							listIndices[listCount++] = j;
						}
					}
					for (int j = 0; j < craftTotal; j++) {
						if (unitState[j] == 2 && unitWait[j] == 0) {
							listIndices[listCount++] = j;
						}
					}
					if (listCount == 0) {
						showMessage("\u73b0\u5728\u597d\u50cf\u8fd8\u6ca1\u6709\u80fd\u591f\u63a5\u53d7\u7684\u7533\u8bf7\u2026", 0);
					} else {
						mode = 43;
						enterMode(43);
						if (hintFlags[12] == 0) {
							hintFlags[12] = 1;
							showMessage("\u5728\u8fd9\u4e2a\u753b\u9762\u53ef\u4ee5\u67e5\u770b\u6211\u4eec\u5de5\u4f5c\u5ba4\u6536\u5230\u7684\u7533\u8bf7\u59d4\u6258\u3002/\u5728\u8d44\u91d1\u4e0d\u8db3\u7b49\u65f6\u5019|\u9009\u62e9\u300c\u8f6c\u5305\u300d\u53ef\u4ee5\u4fbf\u5229\u5730\u79ef\u6512\u91d1\u94b1\u3002", mode);
						}
					}
				}
				if (menuTargets[menuCursor] == 2) {
					listCount = 0;
					for (int j = 0; j < adCount; j++) {
						if (itemLevel[j] <= currentStage) {
							listIndices[listCount++] = j;
						}
					}
					// Insertion sort by score, highest first
					for (int j = 0; j < listCount; j++) {
						for (int k = j; k > 0 && itemScore[listIndices[k]] > itemScore[listIndices[k - 1]]; k--) {
							int tmp = listIndices[k - 1];
							listIndices[k - 1] = listIndices[k];
							listIndices[k] = tmp;
						}
					}
					mode = 41;
					enterMode(41);
					menuActive = 0;
				}
				if (menuTargets[menuCursor] == 3) {
					panelValues[1] = 0;
					mode = 7;
				}
				if (menuTargets[menuCursor] == 4) {
					panelValues[1] = 0;
					mode = 9;
				}
				if (menuTargets[menuCursor] == 5) {
					panelValues[1] = 0;
					mode = 2;
				}
			}
		} else {
			// trace is overwritten as the dispatch descends, so its last value shows the deepest
			// branch reached this frame.
			trace = 6140;
			if (mode != 1) {
				if (mode == 2) {
					if (input.isRepeated(131072)) {
						subCursor--;
						if (subCursor < 0) subCursor = 4;
					}
					if (input.isRepeated(524288)) {
						subCursor++;
						if (subCursor > 4) subCursor = 0;
					}
					if (input.isTriggered(2097152)) {
						KeyInput.openUrl(Urls.menuLink);
					}

					if (input.isTriggered(4194304) || input.isRepeated(65536)) {
						// Backing out stores the submenu cursor for this menu entry, and the same
						// value is stored when an item is confirmed.
						menuValues[menuTargets[menuCursor]] = subCursor;
						mode = 0;
						lastValue = -999;
					}

					if (input.isTriggered(1048576)) {
						menuActive = 0;
						menuValues[menuTargets[menuCursor]] = subCursor;
						if (subCursor == 0) {
							menuActive = 0;
							mode = 0;
							session.reset();
							prevMode = mode;
							mode = 15;
							pendingAction = 51;
						} else if (subCursor == 1) {
							subCursor = 0;
							mode = 3;
							cursor = 0;
						} else if (subCursor == 2) {
							soundId = 8;
							session.setFlag(0, soundId);
							mode = 4;
						} else if (subCursor == 3) {
							session.setFlag(0, 1);
							mode = 91;
							entryIndex = 0;
							subCursor = 0;
						} else if (subCursor == 4) {
							pendingFlag = 1;
							prevMode = 0;
							mode = 15;
							pendingAction = 161;
						}
					}
				} else {
					trace = 6160;
					if (mode == 3) {
						// blinkTimer cycles 0..19 while the settings screen is open.
						blinkTimer = (blinkTimer + 1) % 20;

						// lastKey is cleared on every settings frame.
						lastKey = -1;

						if (input.isRepeated(131072)) {
							// Adding the length first wraps 0 back to 4 rather than producing a
							// negative remainder.
							cursor = (cursor - 1 + optionLabels.length) % optionLabels.length;
						}
						if (input.isRepeated(524288)) {
							cursor = (cursor + 1) % optionLabels.length;
						}

						int current = getValue(modeFlags[cursor], 0);
						if (optionCyclic[cursor]) {
							current++;
							current %= 2;
						}
						// Option 4 stores -1 for the first index and any other value for the
						// second, so every non-negative stored value reads back as index 1.
						if (cursor == 4) {
							if (current == -1) {
								current = 0;
							} else {
								current = 1;
							}
						}

						int next;
						// Option 1 cannot be changed while systemData.values[11] is 0. Setting
						// next to current means nothing is written.
						if (cursor == 1 && engine.systemData.values[11] == 0) {
							next = current;
						} else {
							int option = cursor;
							if (input.isRepeated(65536)) {
								// Adding frameCounts before the modulo keeps the result
								// non-negative, because Java's % keeps the dividend's sign. For
								// example, current 0 with count 6 gives 5, not -1.
								next = (current - 1 + frameCounts[cursor]) % frameCounts[cursor];
							} else {
								next = current;
							}
							if (input.isRepeated(262144)) {
								next++;
								next %= frameCounts[cursor];
							}
						}

						// A value is written only when a key actually changed it, so an idle frame
						// never calls handleInput.
						if (current != next) {
							int stored;
							if (optionCyclic[cursor]) {
								stored = (next + 1) % 2;
							} else {
								stored = next;
							}
							if (cursor == 4) {
								if (stored == 0) {
									stored = -1;
								} else {
									stored = device.getOrientation();
								}
							}
							handleInput(modeFlags[cursor], stored);
						}

						// Save failures are swallowed, and the screen still returns to mode 0.
						if (input.isTriggered(4194304)) {
							try {
								engine.saveSystem();
							} catch (Exception ex) {}
							mode = 0;
						}

					} else if (mode == 4) {
						int changed;
						if (!input.isRepeated(262144) && !input.isTriggered(1048576)) {
							changed = 0;
						} else {
							scrollPos++;
							changed = 1;
						}
						if (input.isRepeated(65536)) {
							scrollPos--;
							changed = 1;
						}
						// scrollPos wraps over 0..25. The about characters are rolled only when a key
						// press this frame lands on 25, not when the position merely stays there.
						if (scrollPos > 25) scrollPos = 0;
						if (scrollPos < 0) scrollPos = 25;
						if (scrollPos == 25 && changed == 1) {
							// The five sets are chosen by roll bands: 0, 1-6, 7-40, 41-70,
							// and the rest.
							int roll = randomInt(100);
							if (roll == 0) {
								aboutFaceIds[0] = 119; aboutBodyIds[0] = 112;
								aboutFaceIds[1] = 110; aboutBodyIds[1] = 82;
								aboutFaceIds[2] = 119; aboutBodyIds[2] = 98;
							} else if (roll <= 6) {
								aboutFaceIds[0] = 1; aboutBodyIds[0] = 123;
								aboutFaceIds[1] = 146; aboutBodyIds[1] = 111;
								aboutFaceIds[2] = 110; aboutBodyIds[2] = 82;
							} else if (roll <= 40) {
								aboutFaceIds[0] = 12; aboutBodyIds[0] = 54;
								aboutFaceIds[1] = 26; aboutBodyIds[1] = 26;
								aboutFaceIds[2] = 115; aboutBodyIds[2] = 66;
							} else if (roll <= 70) {
								aboutFaceIds[0] = 105; aboutBodyIds[0] = 89;
								aboutFaceIds[1] = 27; aboutBodyIds[1] = 38;
								aboutFaceIds[2] = 16; aboutBodyIds[2] = 9;
							} else {
								aboutFaceIds[0] = 12; aboutBodyIds[0] = 54;
								aboutFaceIds[1] = 108; aboutBodyIds[1] = 68;
								aboutFaceIds[2] = 1; aboutBodyIds[2] = 118;
							}
						}

					} else if (mode == 5) {
						if (input.isRepeated(131072)) {
							subCursor--;
							if (subCursor < 0) subCursor = 1;
						}
						if (input.isRepeated(524288)) {
							subCursor++;
							if (subCursor > 1) subCursor = 0;
						}

						if (input.isTriggered(4194304) || input.isRepeated(65536)) {
							menuValues[menuTargets[menuCursor]] = subCursor;
							mode = 0;
							lastValue = -999;
						}

						if (input.isTriggered(1048576) || input.isRepeated(262144)) {
							menuActive = 0;
							menuValues[menuTargets[menuCursor]] = subCursor;

							if (subCursor == 0) {
								// A running production blocks a new one. Type 5 only shows a
								// message, while other types open the production view.
								if (workInProgress > 0 && workType != 5) {
									mode = 11;
									enterMode(11);
								} else if (workInProgress > 0 && workType == 5) {
									showMessage("\u300e" + titles[titleIndex]
											+ "\u300f\u7684\u5236\u4f5c\u5728\u8fdb\u5c55\u4e2d\u3002\u5728\u5b8c\u6210\u4e4b\u524d\u8bf7\u7a0d\u7b49\u4e00\u4e0b\u3002", 0);
								} else {
									activeSlots = 2;
									// A 0 in both slots means nothing is chosen yet, so the first
									// available content is preselected.
									if (selectedContent[0] == 0 && selectedContent[1] == 0) {
										for (int j = 0; j < contentCount; j++) {
											if (contentStatus[j] >= 2 && contentAmount[j] > 0) {
												selectedContent[0] = j;
												selectedContent[1] = 0;
												break;
											}
										}
									}
									// If the current pick has status below 3, it is replaced by
									// the first entry with status 3 or more. If there is none, the
									// pick is left unchanged.
									if (stationStates[evId] < 3) {
										for (int j = 0; j < empCount; j++) {
											if (stationStates[j] >= 3) {
												evId = j;
												break;
											}
										}
									}
									session.setFlag(0, 14);
									mode = 13;
									enterMode(13);
								}
							} else if (subCursor == 1) {
								mode = 48;
								enterMode(48);
								subMode = 0;
								if (hintFlags[10] == 0) {
									hintFlags[10] = 1;
									showMessage("\u5728\u8fd9\u4e2a\u753b\u9762\u53ef\u4ee5\u67e5\u770b\u767b\u5f55\u5728\u81ea\u793e\u4e2d\u7684\u4e3b\u4eba\u516c\u89d2\u8272\u3002/\u9009\u62e9\u7a7a\u69fd\uff0c\u53ef\u4ee5\u5236\u4f5c\u65b0\u7684\u4e3b\u4eba\u516c\u3002", mode);
								} else if (hintFlags[14] == 1) {
									hintFlags[14] = 2;
									showMessage("\u9009\u62e9\u7a7a\u69fd\u540e\uff0c\u53ef\u4ee5\u8bbe\u8ba1\u81ea\u793e\u7684\u539f\u521b\u89d2\u8272\u54e6!!", mode);
								}
							} else if (subCursor != 2) {
								int choice = subCursor;
							}
						}

					} else {
						trace = 6180;
						if (mode == 7) {
							if (input.isRepeated(131072)) {
								subCursor--;
								if (subCursor < 0) subCursor = 3;
							}
							if (input.isRepeated(524288)) {
								subCursor++;
								if (subCursor > 3) subCursor = 0;
							}

							if (input.isTriggered(4194304) || input.isRepeated(65536)) {
								menuValues[menuTargets[menuCursor]] = subCursor;
								mode = 0;
								lastValue = -999;
							}

							if (input.isTriggered(1048576) || input.isRepeated(262144)) {
								menuActive = 0;
								menuValues[menuTargets[menuCursor]] = subCursor;

								if (subCursor == 0) {
									memberCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										members[memberCount++] = rosterIds[j];
									}
									if (memberCount == 0) {
										showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026", mode);
									} else {
										returnMode = 0;
										mode = 10;
										enterMode(10);
										subMode = 4;
									}
								} else if (subCursor == 1) {
									memberCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										members[memberCount++] = rosterIds[j];
									}
									if (memberCount == 0) {
										showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026", mode);
									} else {
										prevMode = 0;
										mode = 10;
										enterMode(10);
										subMode = 7;
									}
								} else if (subCursor == 2) {
									if (jobPullActive > 0) {
										showMessage("\u73b0\u5728\u300e" + activeNames[jobId]
												+ "\u300f\u8fdb\u884c\u4e2d\u3002/\u5728\u6709\u5e94\u52df\u4e4b\u524d\u8bf7\u7a0d\u7b49\u4e00\u4e0b\u3002", 0);
									} else {
										listCount = 0;
										for (i = 0; i < activeTotal; i++) {
											if (activeStates[i] == 2) {
												listIndices[listCount++] = i;
											}
										}
										mode = 53;
										enterMode(53);
									}
								} else if (subCursor == 3) {
									memberCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										members[memberCount++] = rosterIds[j];
									}
									if (memberCount == 0) {
										showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026", mode);
									} else {
										mode = 10;
										enterMode(10);
										subMode = 5;
										pendingRecruit = 0;
									}
								}
							}

						} else {
							trace = 6200;
							if (mode == 9) {
								if (input.isRepeated(131072)) {
									subCursor--;
									if (subCursor < 0) subCursor = 4;
								}
								if (input.isRepeated(524288)) {
									subCursor++;
									if (subCursor > 4) subCursor = 0;
								}

								if (input.isTriggered(4194304) || input.isRepeated(65536)) {
									menuValues[menuTargets[menuCursor]] = subCursor;
									mode = 0;
									lastValue = -999;
								}

								if (input.isTriggered(1048576) || input.isRepeated(262144)) {
									menuActive = 0;
									menuValues[menuTargets[menuCursor]] = subCursor;

									if (subCursor == 0) {
										resetSlots();
										if (animCount == 0) {
											showMessage("\u5728\u6211\u4eec\u7684\u5de5\u4f5c\u5ba4\u8fd8\u4e0d\u5b58\u5728\u5b8c\u6210\u4e86\u7684\u52a8\u753b\u3002", 0);
										} else {
											mode = 37;
											enterMode(37);
										}
									} else if (subCursor == 1) {
										memberCount = 0;
										for (i = 0; i < rosterSize; i++) {
											members[memberCount++] = rosterIds[i];
										}
										if (memberCount == 0) {
											showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026|\u8d76\u5feb\u96c7\u7528\u5427!!", mode);
										} else {
											mode = 12;
											enterMode(12);
										}
									} else if (subCursor == 2) {
										refreshLounge();
										mode = 21;
										enterMode(21);
										cursor = 0;
									} else if (subCursor == 3) {
										mode = 34;
										enterMode(34);
									} else if (subCursor == 4) {
										mode = 49;
										enterMode(49);
										subMode = 1;
										listCount = 0;
										for (i = 0; i < empCount; i++) {
											if (stationStates[i] >= 2) {
												listIndices[listCount++] = i;
											}
										}
									}
								}

							} else if (mode == 10) {
								if (subMode == 0) {
									if (input.isRepeated(262144)) {
										entryIndex++;
										if (entryIndex > listCount - 1) entryIndex = 0;
									}
									if (input.isRepeated(65536)) {
										entryIndex--;
										if (entryIndex < 0) entryIndex = listCount - 1;
									}
								} else {
									if (input.isRepeated(262144)) {
										entryIndex++;
										if (entryIndex > memberCount - 1) entryIndex = 0;
									}
									if (input.isRepeated(65536)) {
										entryIndex--;
										if (entryIndex < 0) entryIndex = memberCount - 1;
									}
								}

								if (input.isRepeated(131072)) {
									pageOffset--;
									if (pageOffset < 0) pageOffset = 0;
								}
								if (input.isRepeated(524288)) {
									pageOffset++;
									if (pageOffset > 1) pageOffset = 1;
								}

								if (input.isTriggered(2097152) && subMode == 0) {
									clearList();
									showMessage("\u663e\u793a\u81ea\u793e\u7684\u793e\u5458", mode);
									subMode = 9;
									memberCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										members[memberCount++] = rosterIds[j];
									}
									entryIndex = 0;
								}

								if (input.isTriggered(4194304)) {
									if (subMode == 0) {
										prevMode = mode;
										mode = 15;
										pendingAction = 156;
										pendingFlag = 0;
									} else if (subMode == 1) {
										money += getCost(0);
										mode = 13;
										refreshView();
									} else if (subMode == 3) {
										prevMode = mode;
										mode = 15;
										pendingAction = 154;
										pendingFlag = 1;
									} else if (subMode == 4) {
										mode = returnMode;
										enterMode(mode);
										refreshView();
									} else if (subMode == 5) {
										// Leaving the dismissal list returns to the hire list only
										// when it was opened to free a slot. Otherwise it goes to
										// mode 0.
										if (pendingRecruit != 0) {
											mode = 10;
											refreshView();
											showMessage("\u5176\u4ed6\u8fd8\u96c7\u7528\u8c01\u5417\uff1f", mode);
										} else {
											mode = 0;
										}
									} else if (subMode == 9) {
										mode = 10;
										refreshView();
										showMessage("\u5176\u4ed6\u8fd8\u96c7\u7528\u8c01\u5417\uff1f", mode);
									} else {
										mode = 0;
									}
								}

								if (input.isTriggered(1048576)) {
									if (subMode == 0) {
										selected = listIndices[entryIndex];
									} else {
										selected = members[entryIndex];
									}
									if (subMode == 0) {
										// Not enough points opens confirmation 52, which can only
										// go back.
										if (money >= costs[selected]) {
											freeSlot = -1;
											for (int j = 0; j < deskCount; j++) {
												if (slotStatus[j] < 0) {
													freeSlot = j;
													break;
												}
											}
											// When every slot is taken, the target is kept in
											// recruitTarget and the roster opens in dismissal mode
											// (subMode 5) with pendingRecruit set. The hire then
											// finishes after a dismissal, via pendingKind 2.
											if (freeSlot == -1) {
												recruitTarget = selected;
												memberCount = 0;
												for (i = 0; i < rosterSize; i++) {
													members[memberCount++] = rosterIds[i];
												}
												clearList();
												mode = 10;
												enterMode(10);
												subMode = 5;
												pendingRecruit = 1;
												showMessage("\u53ef\u96c7\u7528\u7684\u4eba\u6570\u6ee1\u4e86\u3002|" + names[selected]
														+ "\u96c7\u7528\u524d\u5fc5\u987b\u5148\u89e3\u96c7\u4eba\u3002/\u8981\u89e3\u96c7\u8c01\u5417\uff1f", mode);
												return result;
											}
											recruit(1, selected);
											return result;
										}
										prevMode = mode;
										mode = 15;
										pendingAction = 52;
									} else if (subMode == 1) {
										// Every work field is reset before the new production is
										// flagged, so nothing carries over from the previous work.
										staffSlot = staffSlots[selected];
										workInProgress = 1;
										workTime = 7500;
										workCost = getCost(0);
										workType = 0;
										workLine = -1;
										workA = 0;
										workB = 0;
										workRepeat = 0;
										workOverlap = 0;
										workExtra = 0;
										java.util.Arrays.fill(workBonus, 0);
										for (int j = 0; j < workSkill.length; j++) workSkill[j] = 0;
										for (int j = 0; j < workPoints.length; j++) workPoints[j] = 0;
										for (int j = 0; j < workStatus.length; j++) workStatus[j] = 0;
										for (int j = 0; j < workTimers.length; j++) workTimers[j] = 0;
										workStep = 0;
										for (int j = 0; j < workFlags.length; j++) workFlags[j] = 0;
										// Each selected content is raised to at least level 10
										// when production starts.
										for (int j = 0; j < activeSlots; j++) {
											if (selectedContent[j] > 0 && contentLevel[selectedContent[j]] < 10) {
												contentLevel[selectedContent[j]] = 10;
											}
										}
										resetSlots();

										if (animCount >= 2) {
											// workRepeat is 2 when the genre matches both recent
											// entries and 1 when it matches only the first. The
											// animCount of at least 2 guard ensures both troupe
											// slots exist.
											if (selectedGenre == troupeIds[troupeSlots[0]] && selectedGenre == troupeIds[troupeSlots[1]]) {
												workRepeat = 2;
											} else if (selectedGenre == troupeIds[troupeSlots[0]]) {
												workRepeat = 1;
											}
											// Count how often the chosen contents appeared in the last two works
											int overlap = 0;
											if (selectedContent[0] > 0) {
												for (int k = 0; k < 2; k++) {
													if (selectedContent[0] == troupeMembers[troupeSlots[0]][k]) overlap++;
												}
												for (int k = 0; k < 2; k++) {
													if (selectedContent[0] == troupeMembers[troupeSlots[1]][k]) overlap++;
												}
											}
											if (selectedContent[1] > 0) {
												for (int k = 0; k < 2; k++) {
													if (selectedContent[1] == troupeMembers[troupeSlots[0]][k]) overlap++;
												}
												for (int k = 0; k < 2; k++) {
													if (selectedContent[1] == troupeMembers[troupeSlots[1]][k]) overlap++;
												}
											}
											workOverlap = overlap;
										}

										String msg = "";
										bonusRate = 100;
										// A condition of 49 or less (4 stamina units or fewer)
										// halves bonusRate to 50, and this check takes precedence
										// over the repeat warnings.
										if (condition[selected] / 10 <= 4) {
											bonusRate = 50;
											msg += "\u7a0d\u5fae\u6709\u4e9b\u4f53\u529b\u4e0d\u652f\u611f\u89c9\u65e0\u6cd5\u53d1\u6325\u51fa\u80fd\u529b\u2026/";
										} else if (workRepeat >= 2) {
											msg += "\u6301\u7eed\u7528\u76f8\u540c\u7684\u821e\u53f0\uff0c\u62c5\u5fc3\u8bd5\u542c\u8005\u4f1a\u4e0d\u4f1a\u79bb\u5f00\u2026/";
										} else if (workOverlap >= 4) {
											msg += "\u6301\u7eed\u7528\u76f8\u540c\u7684\u5185\u5bb9\uff0c\u62c5\u5fc3\u8bd5\u542c\u8005\u4f1a\u4e0d\u4f1a\u79bb\u5f00\u2026/";
										} else {
											randomInt(100);
											String opening;
											// Each branch draws a fresh roll, so the second test
											// does not reuse the first roll.
											if (randomInt(100) < 30) {
												bonusRate = 110;
												opening = "\u611f\u6fc0\u6d95\u96f6\u3002";
											} else if (randomInt(100) < 60) {
												opening = "\u7ec8\u4e8e\u8f6e\u5230\u6211\u51fa\u573a\u4e86\u5462!!";
											} else {
												bonusRate = 95;
												opening = "\u54e6\uff0c\u6211\u662f\u76d1\u7763\u5417\uff0c";
											}
											// One roll drives three nested thresholds. A roll of
											// 20 adds 10 and both extra sentences. A roll of 40
											// adds only the second. A roll of 61 or more ends with
											// the other closing line and adds 15.
											int roll = randomInt(100);
											if (roll <= 30) {
												bonusRate += 10;
												opening += "\u6b63\u597d\u60f3\u8981\u5236\u4f5c\u4ee5" + stageNames[selectedGenre]
														+ "\u4e3a\u821e\u53f0\u7684\u52a8\u753b\u6765\u7740\u3002/";
											}
											if (roll <= 45) {
												opening += "\u821e\u53f0\u4e3a" + stageNames[selectedGenre]
														+ "\u7684\u90a3\u4e2a\u4f5c\u54c1\u5f88\u6709\u540d\u2026/";
											}
											if (roll <= 60) {
												msg = opening + stageNames[selectedGenre]
														+ "\u4e3a\u821e\u53f0\u7684\u5236\u4f5c\u771f\u662f\u8ba9\u4eba\u671f\u5f85\u3002/";
											} else {
												bonusRate += 15;
												msg = opening + stageNames[selectedGenre]
														+ "\u4e3a\u821e\u53f0\uff0c\u4ece\u4e0a\u5468\u5c31\u5f00\u59cb\u5728\u6536\u96c6\u8d44\u6599\u4e86!!/";
											}
										}

										if (roleIndex[selected] == 0) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7acb\u573a\u4e0a\u52aa\u529b\u76d1\u7763\u51fa\u5728\u7ed8\u753b\u4e0a\u4e0d\u8f93\u7ed9\u4ed6\u4eba\u7684\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 1) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7acb\u573a\u4e0a\u52aa\u529b\u76d1\u7763\u51fa\u5267\u672c\u51fa\u8272\u7684\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 2) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7acb\u573a\u4e0a\u52aa\u529b\u505a\u51fa\u97f3\u4e50\u8bb2\u7a76\u611f\u89c9\u826f\u597d\u7684\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 3) {
											msg += "\u6211\u7684\u62c5\u5f53\u662f" + roleNames[roleIndex[selected]]
													+ "\uff0c\u6240\u4ee5\u4e0d\u77e5\u9053\u80fd\u4e0d\u80fd\u505a\u597d\u76d1\u7763\uff0c\u4f46\u4e00\u5b9a\u4f1a\u5c3d\u5168\u529b\u3002";
										} else if (roleIndex[selected] == 4) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u540d\u4e49\u4e0b\uff0c\u505a\u51fa\u51fa\u8272\u7684\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 5) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7acb\u573a\u4e0a\uff0c\u60f3\u505a\u51fa\u6bcf\u4e00\u5e27\u90fd\u5f88\u5e05\u6c14\u7684\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 6) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7acb\u573a\u4e0a\uff0c\u4f1a\u7262\u8bb0\u505a\u51fa\u5546\u54c1\u4ef7\u503c\u9ad8\u7684\u5e73\u8861\u611f\u597d\u7684\u4f18\u79c0\u4f5c\u54c1!!";
										} else if (roleIndex[selected] == 7) {
											msg += roleNames[roleIndex[selected]]
													+ "\u7684\u7ecf\u9a8c\u4e3a\u57fa\u7840\uff0c\u6311\u6218\u5236\u4f5c\u4ece\u6ca1\u6709\u8fc7\u7684\u51fa\u8272\u52a8\u753b!!";
										}

										// pendingKind 1 makes closing this card enter mode 25.
										showCard(msg, 0, 1, 14, 4, "" + names[selected], portraitTypes[selected], portraitIds[selected]);
										pendingKind = 1;
									} else if (subMode != 3) {
										if (subMode == 4) {
											clearList();
											staffSlot = staffSlots[selected];
											listCount = 0;
											for (i = 0; i < courseCount; i++) {
												if (unlock[i] <= currentStage) {
													listIndices[listCount++] = i;
												}
											}
											mode = 18;
											enterMode(18);
										} else if (subMode == 5) {
											if (rosterSize <= 1) {
												showMessage("\u6700\u540e\u7684\u4e00\u4e2a\u4eba\u65e0\u6cd5\u89e3\u96c7\u2026", mode);
											} else {
												prevMode = mode;
												mode = 15;
												pendingAction = 157;
												pendingFlag = 1;
											}
										} else if (subMode == 6) {
											clearList();
											staffSlot = staffSlots[selected];
											mode = 35;
											enterMode(35);
										} else if (subMode == 7) {
											// Role level 5 is the cap, and no points are spent at
											// the cap.
											if (roleLevels[selected][roleIndex[selected]] >= 5) {
												showMessage("\u5df2\u7ecf\u8fbe\u5230" + roleNames[roleIndex[selected]]
														+ "\u7684\u6700\u9ad8\u7b49\u7ea7\u4e86!!/\u5229\u7528\u623f\u5ba2\u300e\u8f6c\u804c\u7814\u7a76\u6240\u300f\u53ef\u4ee5\u8f6c\u4e3a\u5176\u4ed6\u804c\u4e1a\u54e6\u3002", mode);
											} else if (dataPoints < roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]]) {
												showMessage("\u8d44\u6599\u70b9\u6570\u4e0d\u8db3\u2026", mode);
											} else {
												lastCost = roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]];
												dataPoints -= roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]];
												for (i = 0; i < 4; i++) {
													gains[i] = roleRewards[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]][i];
												}
												roleLevels[selected][roleIndex[selected]]++;
												// Integer raise: 15% below 10000, 12% from 10000 up.
												// For example, 8000 becomes 9200 and 20000 becomes
												// 22400.
												if (salary[selected] < 10000) {
													raisePct = 15;
												} else {
													raisePct = 12;
												}
												salary[selected] = salary[selected] * (raisePct + 100) / 100;
												resultFlag = 1;
												resultTime = 35;
												clearList();
												mode = 17;
												enterMode(17);
											}
										} else if (subMode == 8) {
											listCount = 0;
											for (int j = 0; j < roleCount; j++) {
												// Roles 0 to 3 are always offered. Role 4 needs
												// roles 0 and 2 at level 5, role 5 needs roles 1 and
												// 3, role 6 needs roles 4 and 5, and role 7 needs
												// roles 4, 5 and 6. The member's current role is
												// never listed.
												if (roleIndex[selected] != j && (j < 4
														|| j == 4 && roleLevels[selected][0] >= 5 && roleLevels[selected][2] >= 5
														|| j == 5 && roleLevels[selected][1] >= 5 && roleLevels[selected][3] >= 5
														|| j == 6 && roleLevels[selected][4] >= 5 && roleLevels[selected][5] >= 5
														|| j == 7 && roleLevels[selected][4] >= 5 && roleLevels[selected][5] >= 5 && roleLevels[selected][6] >= 5)) {
													listIndices[listCount++] = j;
												}
											}
											mode = 57;
											enterMode(57);
										} else if (subMode == 10) {
											staffSlot = staffSlots[selected];
											session.setFlag(0, 15);
											mode = 62;
											enterMode(62);
										}
									}
								}

							} else {
								trace = 6220;
								if (mode == 11) {
									if (input.isTriggered(2097152)) {
										prevMode = mode;
										mode = 15;
										pendingAction = 154;
										pendingFlag = 1;
									}

									if (input.isTriggered(1048576)) {
										// Delivery needs workType 3. If workPoints[4] is positive,
										// action 160 asks first; otherwise it delivers at once.
										if (workType == 3) {
											if (workPoints[4] > 0) {
												prevMode = mode;
												mode = 15;
												pendingAction = 160;
												pendingFlag = 0;
											} else {
												workType = 4;
												delivery();
											}
										} else {
											showMessage("\u8fd8\u6ca1\u6709\u5b8c\u6210\u65e0\u6cd5\u653e\u9001\u3002", mode);
										}
									}
								} else if (mode == 12) {
									if (input.isRepeated(131072)) {
										subCursor--;
										if (subCursor < 0) {
											subCursor = 0;
											pageOffset--;
											if (pageOffset < 0) {
												subCursor = 7;
												// Eight rows are visible (subCursor 0..7), so the
												// last page starts at memberCount - 8. With 12
												// members, moving up from the top of the first page
												// jumps to offset 4, row 7, which is member 11. With
												// fewer than 8 members the offset clamps to 0.
												pageOffset = memberCount - 7 - 1;
												if (pageOffset < 0) pageOffset = 0;
											}
										}
									}
									if (input.isRepeated(524288)) {
										subCursor++;
										if (subCursor > 7) {
											subCursor = 7;
											pageOffset++;
											// Moving down past the last row wraps to the first
											// page, top row.
											if (pageOffset > memberCount - 7 - 1) {
												subCursor = 0;
												pageOffset = 0;
											}
										}
									}

									if (input.isRepeated(262144)) {
										entryIndex++;
										if (entryIndex > 1) entryIndex = 0;
									}
									if (input.isRepeated(65536)) {
										entryIndex--;
										if (entryIndex < 0) entryIndex = 1;
									}

									// Move the chosen member one place up
									if (input.isTriggered(2097152) && pageOffset + subCursor > 0 && pageOffset + subCursor < memberCount) {
										int tmp = rosterIds[pageOffset + subCursor - 1];
										rosterIds[pageOffset + subCursor - 1] = rosterIds[pageOffset + subCursor];
										rosterIds[pageOffset + subCursor] = tmp;
										memberCount = 0;
										for (int k = 0; k < rosterSize; k++) {
											members[memberCount++] = rosterIds[k];
										}
										subCursor--;
										if (subCursor < 0) {
											subCursor = 0;
											pageOffset--;
											if (pageOffset < 0) {
												subCursor = 7;
												pageOffset = memberCount - 7 - 1;
												if (pageOffset < 0) pageOffset = 0;
											}
										}
									}

									if (input.isTriggered(1048576) && pageOffset + subCursor < memberCount) {
										selected = members[pageOffset + subCursor];
										returnMode = 12;
										clearList();
										mode = 10;
										enterMode(10);
										subMode = 4;
										// Opens the detail list on the same member by finding its
										// position in roster. If the id is not found, entryIndex
										// keeps its old value.
										for (i = 0; i < memberCount; i++) {
											if (members[i] == selected) entryIndex = i;
										}
									}
								} else {
									trace = 6240;
									if (mode == 13) {
										// The draw and a tap keep the row in cursorRow.
										subCursor = cursorRow;
										if (input.isRepeated(131072)) {
											subCursor--;
											if (subCursor < 0) subCursor = 3;
										}
										if (input.isRepeated(524288)) {
											subCursor++;
											if (subCursor > 3) subCursor = 0;
										}
										cursorRow = subCursor;
										stageIndex = pickedHero = selectedGenre;

										if (input.isTriggered(1048576)) {
											if (subCursor == 0) {
												clearList();
												mode = 49;
												enterMode(49);
												subMode = 0;
												listCount = 0;
												for (i = 0; i < empCount; i++) {
													if (stationStates[i] >= 2) {
														if (evId == i) {
															index = listCount;
														}
														listIndices[listCount++] = i;
													}
												}
											} else if (subCursor == 1) {
												clearList();
												mode = 47;
												enterMode(mode);
												listCount = 0;
												for (int j = 0; j < genreCount; j++) {
													if (genreStatus[j] >= 2) {
														if (selectedGenre == j) {
															// The list shows five per row, so the cursor is
															// placed from the list position. Position 7 gives
															// row 1, column 2.
															rowIndex = listCount / 5;
															subCursor = listCount % 5;
														}
														listIndices[listCount++] = j;
													}
												}
												// The stage list (keys of 40-62) pages by row; a tap
												// and the draw take its column from cursorRow.
												row = rowIndex;
												cursorRow = subCursor;
												subMode = 0;
											} else if (subCursor == 2) {
												clearList();
												mode = 31;
												enterMode(mode);
												for (int j = 0; j < contentChecked.length; j++) {
													contentChecked[j] = 0;
												}
												listCount = 0;
												for (int j = 0; j < contentCount; j++) {
													if (contentStatus[j] >= 2 && contentAmount[j] > 0) {
														for (int k = 0; k < activeSlots; k++) {
															if (j == selectedContent[k]) {
																contentChecked[j] = 1;
																if (k == 0) {
																	// Rows here hold six, and only the content in slot 0
																	// positions the cursor.
																	rowIndex = listCount / 6;
																	subCursor = listCount % 6;
																}
															}
														}
														listIndices[listCount++] = j;
													}
												}
											} else if (money < getCost(0)) {
												prevMode = mode;
												mode = 15;
												pendingAction = 52;
											} else {
												clearList();
												money -= getCost(0);
												// Moves a lone second content into slot 0, so slot 0
												// is filled whenever any content is chosen.
												if (selectedContent[0] == 0 && selectedContent[1] > 0) {
													selectedContent[0] = selectedContent[1];
													selectedContent[1] = 0;
												}

												String text = stageNames[selectedGenre] + "\u4e3a\u821e\u53f0|";
												int shown = 0;
												for (int k = 0; k < activeSlots; k++) {
													if (selectedContent[k] > 0) {
														if (shown > 0) text += "\u548c";
														text += contentNames[selectedContent[k]];
														shown++;
													}
												}
												String question = text
														+ "\u7684\u6545\u4e8b\u5462!!\u8fd9\u90e8\u4f5c\u54c1\u7684\u76d1\u7763\u4ea4\u7ed9\u8c01\u5462\u3002";
												memberCount = 0;
												for (i = 0; i < rosterSize; i++) {
													members[memberCount++] = rosterIds[i];
												}
												mode = 10;
												enterMode(mode);
												subMode = 1;
												showMessage(question, mode);
											}
										}

									} else if (mode == 14) {
										trace = 906000;
										if (input.isTriggered(1048576)) {
											trace = 906010;
											// Text pages hold four lines. If a page's combined
											// length exceeds textProgress, the first confirm only
											// records that length and the next one advances. A
											// page whose lines are all empty advances on the first
											// press, because its length cannot exceed 0.
											if (textLines[textPage * 4 + 0].length() + textLines[textPage * 4 + 1].length()
													+ textLines[textPage * 4 + 2].length() + textLines[textPage * 4 + 3].length() > textProgress) {
												trace = 906015;
												textProgress = textLines[textPage * 4 + 0].length() + textLines[textPage * 4 + 1].length()
														+ textLines[textPage * 4 + 2].length() + textLines[textPage * 4 + 3].length();
											} else {
												trace = 906020;
												textProgress = 0;
												// The last page index is (textCount - 1) / 4. For
												// example, 9 lines give pages 0, 1 and 2.
												if (textPage < (textCount - 1) / 4) {
													textPage++;
												} else {
													trace = 906030;
													messageActive = 0;
													textPage = 0;
													mode = messageReturnMode;
													listPos = 0;
													if (pendingMsg != 0) {
														adjustPoints(pendingMsg, pendingMsgType);
													}
													pendingMsg = 0;
													if (pendingKind > 0) {
														// pendingKind is copied and cleared before dispatch,
														// so a follow-up action fires exactly once per
														// closed message.
														int kind = pendingKind;
														pendingKind = 0;
														if (kind == 1) {
															backdropId = 5;
															setBackdrop(0, backdropId);
															for (int j = 0; j < 4; j++) {
																pendingPoints[j] = 0;
															}
															session.setFlag(0, 15);
															mode = 25;
															enterMode(25);
															subMode = 0;
														}
														if (kind == 2) {
															recruit(1, recruitTarget);
														}
														if (kind == 3) {
															adjustPoints(-stationCosts[evId], 1);
															soundId = 1;
															session.setFlag(0, soundId);
															popupAction = 1;
															setBackdrop(1, 3);
															showPopup(stationNames[evId] + "\u7684|\u653e\u9001\u6743\u5230\u624b\u4e86!!", 15, 3);
															mode = 29;
														}
														if (kind == 4) {
															setBackdrop(0, -1);
														}
														if (kind == 5) {
															soundId = 10;
															session.setFlag(0, soundId);
															popupIcon = unitIcons[titleIndex];
															unitState[titleIndex] = 1;
															unitTimer[titleIndex] = unitDuration[titleIndex] + randomInt(4);
															setBackdrop(1, 4);
															String msg = "\u987a\u5229\u7eb3\u54c1|" + formatMoney(unitReward[titleIndex])
																	+ "\u4e07\u5186\u5230\u624b\u4e86!!";
															int bonus = randomInt(15) + 15;
															dataPoints += bonus;
															showPopup(msg + "/\u8d44\u6599\u4e5f" + bonus + "\u70b9\u6570|\u5230\u624b\u4e86", 15, 3);
															mode = 29;
															enterMode(29);
															pendingIncome = unitReward[titleIndex];
															pendingIncomeType = 2;
															workInProgress = 0;
														}
														if (kind == 6) {
															session.setFlag(0, 15);
															mode = 58;
															enterMode(58);
														}
														if (kind == 7) {
															backdropId = 6;
															setBackdrop(0, backdropId);
															soundId = 8;
															session.setFlag(0, soundId);
															mode = 32;
															enterMode(32);
															statA = 0;
															statB = 0;
															statC = 0;
														}
														if (kind == 8) {
															soundId = 4;
															session.setFlag(0, soundId);
															session.setFlag(1, 5);
															scriptRating = 0;
															setBackdrop(1, 6);
															showPopup("\u7535\u89c6\u5c40\u589e\u52a0\u4e86|\u53ef\u4ee5\u9884\u8ba1\u8bd5\u542c\u8005\u8303\u56f4\u7684\u6269\u5927!!", 15, 3);
															mode = 29;
														}
														if (kind == 9) {
															offerMove();
															enterMode(29);
														}
														if (kind == 10) {
															backdropId = 3;
															setBackdrop(0, backdropId);
															session.setFlag(0, 0);
															listPos = 0;
															screenState = 2;
														}
														if (kind == 11) {
															setBackdrop(0, -1);
															screenState = 0;
															// Each of the five rewards is granted at most once:
															// its event counter moves off 0 the first time its
															// clear flag is seen.
															if (eventCounters[25] == 0 && clearFlags[0] == 1) {
																eventCounters[25]++;
																grantReward(32, 0, 0);
															}
															if (eventCounters[26] == 0 && clearFlags[1] == 1) {
																eventCounters[26]++;
																grantReward(32, 1, 0);
															}
															if (eventCounters[27] == 0 && clearFlags[2] == 1) {
																eventCounters[27]++;
																grantReward(32, 2, 0);
															}
															if (eventCounters[28] == 0 && clearFlags[3] == 1) {
																eventCounters[28]++;
																grantReward(32, 3, 0);
															}
															if (eventCounters[29] == 0 && clearFlags[4] == 1) {
																eventCounters[29]++;
																grantReward(32, 4, 0);
															}
														}
														if (kind == 99) {
															gameLoop.exit();
															String packageName = App.getPackageName();
															// The last character of the package name is dropped
															// before the market link is built.
															KeyInput.openUrl("market://details?id="
																	+ packageName.substring(0, packageName.length() - 1));
															return result;
														}
													}
													pendingSlot = -1;
													lastValue = -999;
												}
											}
										}

									} else if (mode == 15) {
										// Either key flips pendingFlag between 0 and 1: the
										// pre-increment pushes it to 2, which resets it to 0.
										if ((input.isRepeated(262144) || input.isRepeated(65536)) && ++pendingFlag > 1) {
											pendingFlag = 0;
										}

										if (input.isTriggered(4194304) || input.isTriggered(1048576)) {
											if (pendingAction >= 150 && input.isDown(1048576) && pendingFlag == 0) {
												if (pendingAction == 150) {
													// Action 150 leaves through gameLoop.exit and
													// returns its result instead of the usual true.
													return gameLoop.exit();
												}
												if (pendingAction != 151 && pendingAction != 153) {
													if (pendingAction == 154) {
														workInProgress = 0;
														// Only active staff that are not busy are reset.
														// Each then has a roll: 35 or below spawns entry 8,
														// 70 or below spawns entry 32, and higher spawns
														// nothing.
														for (int j = 0; j < staffTotal; j++) {
															if (staffActive[j] > 0 && staffBusy[j] == 0) {
																condition[staffMembers[j]] = 0;
																staffTask[j] = 0;
																staffProgress[j] = 0;
																staffTimer[j] = 0;
																staffDelay[j] = 200;
																staffCounter[j] = 0;
																staffTally[j] = 0;
																staffMarks[j] = 0;
																staffTicks[j] = 0;
																staffMood[j] = 0;
																staffEvent[j] = 0;
																staffFlags[j] = 1;
																int entry = -1;
																int roll = randomInt(100);
																if (roll <= 35) {
																	entry = 8;
																} else if (roll <= 70) {
																	entry = 32;
																}
																if (entry >= 0) {
																	spawnEntry(entry, 40, staffSeats[j]);
																}
															}
														}
														soundId = 9;
														session.setFlag(0, soundId);
														setBackdrop(1, 5);
														showPopup("\u5236\u4f5c\u4e2d\u6b62\u4e86\u2026|\u5458\u5de5\u7acb\u523b|\u5931\u53bb\u4e86\u5e72\u52b2\u3002", 15, 3);
														mode = 29;
														enterMode(29);
													} else if (pendingAction == 155) {
														// Half the market value is both shown and queued in
														// pendingMsg, and it is credited when the message
														// closes. A market value of 300 yields 150.
														int value = pendingMsg = marketValue(actorIndex) / 2;
														pendingMsgType = 0;
														mode = 48;
														enterMode(48);
														refreshView();
														showMessage("\u300e" + actorNames[actorIndex]
																+ "\u300f\u8ba9\u5176\u9690\u9000\u4e86\u3002/\u5e02\u573a\u4ef7\u503c\u7684\u534a\u4ef7 "
																+ formatMoney(value)
																+ "\u4e07\u5186\u7684\u6536\u5165\u6210\u578b!!", 48);
														subMode = 0;
														actorSlots[actorIndex] = -1;
													} else if (pendingAction == 156) {
														mode = 0;
													} else if (pendingAction == 157) {
														staffSlot = staffSlots[selected];
														employeeState[selected] = 4;
														employeeTimer[selected] = (short) (randomInt(10) + 50);
														staffActive[staffSlot] = 0;
														slotStatus[staffSlotIndex[staffSlot]] = -1;
														seatUsed[staffSeats[staffSlot]] = 0;
														resetOrder = 1;
														// The dismissed member is marked -1 in rosterIds
														// rather than removed, and layoutDirty asks for the
														// layout to be redone.
														for (int j = 0; j < rosterIds.length; j++) {
															if (rosterIds[j] == selected) rosterIds[j] = -1;
														}

														int roll = randomInt(3);
														String msg = "";
														if (roll == 0) {
															msg = "\u5f88\u9057\u61be\u2026/\u5e38\u5e74\u6e29\u5b58\u8fc7\u6765\u7684\u70b9\u5b50\u53ea\u80fd\u7528\u5728\u4e0b\u5bb6\u516c\u53f8\u4e86\u2026|\u544a\u522b";
														} else if (roll == 1) {
															msg = "\u771f\u662f\u9057\u61be\u5462\u3002|\u4eca\u540e\u4f5c\u4e3a\u5174\u8da3\u6765\u5236\u4f5c\u52a8\u753b\u5427\u3002/\u76f4\u5230\u94f6\u884c\u5b58\u6b3e\u6d88\u5931\u7684\u90a3\u5929\u2026";
														} else if (roll == 2) {
															msg = "\u518d\u89c1\u3002\u672c\u6765\u60f3\u7740\u627e\u4e2a\u597d\u7684\u804c\u573a\u4e00\u76f4\u5e72\u5230\u9000\u4f11\u7684\u2026/\u4eba\u751f\u4e07\u4e8b\u65e0\u5e38\u5462\uff0c\u6211\u4f1a\u6253\u8d77\u7cbe\u795e\u79ef\u6781\u8d70\u4e0b\u53bb\u7684\u3002";
														}

														showCard(msg, 0, 1, 14, 4, "" + names[selected], portraitTypes[selected], portraitIds[selected]);
														// A dismissal made to free a slot queues the pending
														// hire for when this card is closed.
														if (pendingRecruit == 1) {
															pendingKind = 2;
														}
													} else if (pendingAction == 158) {
														stationStates[evId] = 3;
														showCard("\u4f60\u597d\uff0c\u611f\u8c22\u8003\u8651\u8d2d\u5165\u6211\u4eec\u7684\u8282\u76ee\u680f\u3002/\u5728\u6211\u4eec\u516c\u53f8\u5185"
																+ studioName
																+ "\u7684\u53c2\u5165\u4e5f\u662f\u4e2a\u5927\u8bdd\u9898\u3002/\u8bf7\u4e00\u5b9a\u8981\u653e\u9001\u51fa\u597d\u7684\u52a8\u753b\u4f5c\u54c1\u554a\u3002\u5341\u5206\u671f\u5f85\u3002",
																mode, 1, 14, 4, stationNames[evId] + " \u7f16\u6210\u5c40\u957f", -3,
																stationIcons[evId]);
														pendingKind = 3;
													} else if (pendingAction == 159) {
														logEvent(facilityNames[facilitySlots[chosenIndex]] + "\u64a4\u53bb\u4e86");
														facilitySlots[chosenIndex] = -1;
														setSlot(chosenIndex, facilitySlots[chosenIndex]);
														mode = 0;
													} else if (pendingAction == 160) {
														workType = 4;
														delivery();
													} else {
														if (pendingAction == 161) {
															// The session is released and the system data saved
															// before loading. The method returns whatever load
															// returns.
															session.release();
															screenState = 10;
															engine.saveSystem();
															return gameLoop.load(engine.titleScreen);
														}
														if (pendingAction != 200 && pendingAction == 250) {
														}
													}
												}
											} else {
												mode = prevMode;
												lastValue = -999;
											}
											redraw();
										}

									} else {
										trace = 6260;
										if (mode == 16) {
											if (subMode == 0) {
												if (input.isRepeated(262144)) {
													entryIndex++;
													if (entryIndex > listCount - 1) entryIndex = 0;
												}
												if (input.isRepeated(65536)) {
													entryIndex--;
													if (entryIndex < 0) entryIndex = listCount - 1;
												}

												if (input.isTriggered(1048576)) {
													facilityChoice = listIndices[entryIndex];
													if (money < facilityCosts[facilityChoice]) {
														prevMode = mode;
														mode = 15;
														pendingAction = 52;
													} else {
														adjustPoints(-facilityCosts[facilityChoice], 5);
														facilitySlots[chosenIndex] = facilityChoice;
														resetOrder = 1;
														// A newly placed facility starts at cooldown 1, and
														// both use and removal require a cooldown of 0 or
														// less.
														facilityCooldown[chosenIndex] = 1;
														logEvent(facilityNames[facilityChoice] + "\u5bfc\u5165");
														mode = 0;
													}
												}
											} else {
												// Either key toggles entryIndex between 0 and 1.
												if (input.isRepeated(262144) || input.isRepeated(65536)) {
													entryIndex++;
													entryIndex %= 2;
												}

												if (input.isTriggered(1048576)) {
													// A second choice on a usable facility uses it. Any
													// other confirm, while off cooldown, asks to remove
													// it (action 159).
													if (entryIndex != 0 && facilityUsable[facilityChoice] != 0) {
														if (facilityCooldown[chosenIndex] <= 0) {
															if (facilityKinds[facilityChoice] == -1) {
																if (money < getCost(2)) {
																	prevMode = mode;
																	mode = 15;
																	pendingAction = 52;
																} else {
																	facilityUses[facilityChoice]++;
																	adjustPoints(-getCost(2), 5);
																	soundId = 1;
																	session.setFlag(0, soundId);
																	setBackdrop(1, 4);
																	int found = randomInt(8) + 4;
																	dataPoints += found;
																	showPopup(facilityNames[facilityChoice] + "\u5229\u7528\u540e|\u8d44\u6599 " + found
																			+ "\u70b9\u6570\u53d1\u73b0\u4e86!!", 15, 3);
																	mode = 29;
																}
															} else if (facilityKinds[facilityChoice] == 4) {
																if (money < getCost(2)) {
																	prevMode = mode;
																	mode = 15;
																	pendingAction = 52;
																} else {
																	facilityUses[facilityChoice]++;
																	adjustPoints(-getCost(2), 5);
																	for (int j = 0; j < rosterSize; j++) {
																		condition[rosterIds[j]] = (short) restValue(rosterIds[j]);
																	}
																	soundId = 1;
																	session.setFlag(0, soundId);
																	popupAction = 4;
																	setBackdrop(1, 4);
																	showPopup("\u5168\u5458\u7684\u5fc3\u60c5\u7115\u7136\u4e00\u65b0|\u4f53\u529b\u5b8c\u5168\u6062\u590d\u4e86!!", 15, 3);
																	mode = 29;
																}
															} else if (facilityKinds[facilityChoice] == 11) {
																if (money < getCost(2)) {
																	prevMode = mode;
																	mode = 15;
																	pendingAction = 52;
																} else {
																	memberCount = 0;
																	for (i = 0; i < rosterSize; i++) {
																		members[memberCount++] = rosterIds[i];
																	}
																	mode = 10;
																	enterMode(10);
																	subMode = 8;
																}
															}
														}
													} else if (facilityCooldown[chosenIndex] <= 0) {
														pendingFlag = 1;
														prevMode = mode;
														mode = 15;
														pendingAction = 159;
													}
												}
											}
										} else if (mode == 17) {
											if (input.isTriggered(1048576) && confirmed == 1) {
												confirmed = 0;
												for (i = 0; i < 4; i++) {
													stats[selected][i] += gains[i];
												}
												mode = 10;
												enterMode(10);
												refreshView();

												if (hintFlags[5] == 0) {
													hintFlags[5] = 1;
													showMessage("\u8fdb\u884c\u4e86\u793e\u5458\u7684\u5347\u7ea7\u3002/\u804c\u4e1a\u7b49\u7ea7\u4e0a\u5347\u540e\uff0c\u6709\u53ef\u80fd\u53d1\u73b0\u4f5c\u54c1\u7684\u65b0\u821e\u53f0!!/\u5e74\u85aa\u4f1a\u589e\u52a0\uff0c\u8bf7\u6ce8\u610f\u4e0d\u8981\u8fc7\u4e8e\u6025\u901f\u6210\u957f\u5bfc\u81f4\u8d44\u91d1\u56f0\u96be\u3002", mode);
												}
											}
										} else if (mode == 18) {
											if (input.isRepeated(131072)) {
												subCursor--;
												if (subCursor < 0) subCursor = 5;
											}
											if (input.isRepeated(524288)) {
												subCursor++;
												if (subCursor > 5) subCursor = 0;
											}

											if (input.isRepeated(262144)) {
												rowIndex++;
												// The last row is (listCount - 1) / 6, so 13 items
												// give rows 0..2. With an empty list, Java's
												// truncating division gives row 0.
												if (rowIndex > (listCount - 1) / 6) rowIndex = 0;
											}
											if (input.isRepeated(65536)) {
												rowIndex--;
												if (rowIndex < 0) rowIndex = (listCount - 1) / 6;
											}

											if (input.isTriggered(4194304)) {
												mode = 10;
												refreshView();
											}

											// A cell past the end of the list is ignored, so a
											// partial last row cannot select.
											if (input.isTriggered(1048576) && rowIndex * 6 + subCursor < listCount) {
												chosenIndex = listIndices[rowIndex * 6 + subCursor];

												if (money < courseCosts[chosenIndex]) {
													prevMode = mode;
													mode = 15;
													pendingAction = 52;
												} else {
													// condition is kept in tenths of a stamina unit. A
													// condition of 47 gives 4 units; a course needing 3
													// units leaves 47 - 30 = 17.
													if (condition[selected] / 10 >= courseStamina[chosenIndex]) {
														adjustPoints(-courseCosts[chosenIndex], 3);
														condition[selected] -= courseStamina[chosenIndex] * 10;
														resultFlag = 1;
														resultTime = 35;
														trainResult = 0;
														// Unlock the first matching content that is still hidden
														for (int j = 0; j < contentCount; j++) {
															if (contentStatus[j] == 1 && contentAmount[j] > 0 && contentGenre[j] == courseGenre[chosenIndex]
																	&& contentStyle[j] == roleIndex[selected] && contentMin[j] <= roleLevels[selected][roleIndex[selected]]) {
																contentIndex = j;
																contentStatus[contentIndex] = 2;
																logEvent("\u5185\u5bb9 " + contentNames[contentIndex] + " \u53d1\u73b0");
																trainResult = 2;
																break;
															}
														}

														// The counter rises on every course taken, so the
														// third course taken forces the token branch if its
														// other conditions hold. Courses of genre 9 never
														// use a token, and neither does a course that
														// unlocked content.
														eventCounters[15]++;
														if (trainResult == 0 && tokens[selected] > 0 && courseGenre[chosenIndex] != 9
																&& (randomInt(courseChance[chosenIndex]) == 0 || eventCounters[15] == 3)) {
															tokens[selected]--;
															trainResult = 1;
														}
														for (int k = 0; k < 4; k++) {
															gains[k] = 0;
															if (effectGain[chosenIndex][k] > 0) {
																// A normal gain applies only while training is below
																// the course limit. A triple gain (trainResult 1)
																// replaces it regardless of that limit.
																int gain = training[selected][k] < effectLimit[chosenIndex][k] ? effectGain[chosenIndex][k] : 0;
																if (trainResult == 1) {
																	gain = effectGain[chosenIndex][k] * 3;
																}
																gains[k] = gain;
															}
															// Gains are clamped so the stat stays within 1..999.
															// A stat of 5 with a gain of -10 becomes a gain of
															// -4, leaving 1. A stat of 995 with a gain of 10
															// becomes 4, leaving 999.
															if (stats[selected][k] + gains[k] <= 0) {
																gains[k] = -stats[selected][k] + 1;
															}
															if (stats[selected][k] + gains[k] > 999) {
																gains[k] = 999 - stats[selected][k];
															}
														}

														clearList();
														mode = 19;
														enterMode(19);
														return result;
													}
													showCard("\u7d2f\u3001\u7d2f\u6b7b\u4e86\u2026|\u7a0d\u5fae\u8ba9\u6211\u4f11\u606f\u4e00\u4e0b\u2026",
															mode, 1, 14, 4, "" + names[selected], portraitTypes[selected], portraitIds[selected]);
												}
											}
										} else if (mode == 19) {
											if (input.isTriggered(1048576) && confirmed == 1) {
												// Mode 19 adds the stored gains to training, while
												// mode 17 adds them to stats.
												confirmed = 0;
												for (i = 0; i < 4; i++) {
													training[selected][i] += gains[i];
												}
												mode = 18;
												enterMode(18);
												refreshView();
												if (trainResult == 2 && hintFlags[13] == 0) {
													hintFlags[13] = 1;
													showMessage("\u6559\u80b2\u540e\uff0c\u80fd\u7528\u4e8e\u52a8\u753b\u7684\u5185\u5bb9\u589e\u52a0\u4e86!!/\u804c\u4e1a\u7b49\u7ea7\u548c\u6559\u80b2\u7684\u7ec4\u5408\u5728\u4eca\u540e\u4e5f\u6709\u53ef\u80fd\u5e2e\u52a9\u53d1\u73b0\u65b0\u7684\u5185\u5bb9\u3002", mode);
												}
											}
										} else if (mode == 20) {
											if (input.isRepeated(262144) || input.isRepeated(65536)) {
												entryIndex++;
												entryIndex %= 2;
											}
											// The draw's names of the button and the work; the
											// touch getter reports the button (a second tap
											// confirms it).
											score = cursorCol = menuIndex = entryIndex;
											currentWork = workIndex;

											if (input.isTriggered(1048576)) {
												if (entryIndex == 0) {
													inputMode = 2;
													// A null result keeps the old name, and lastKey and
													// finishEdit are reset either way.
													String name = new TextInputDialog("\u4f5c\u54c1\u540d", workNames[workIndex], 16).show(input);
													lastKey = -1;
													gameLoop.finishEdit();
													inputMode = 0;
													if (name != null) {
														workNames[workIndex] = name;
													}
												} else if (entryIndex == 1) {
													workInProgress = 0;
													resetWork(workIndex);
													// The work airs: Session's tick takes the records from
													// baseAnimeTitleCount on with airedFlags 1 and status 1
													// (2 from the next day start), on the plan's station
													// (evId), its score the work's points (finishedParams),
													// which the review (59) and the details (22) show as the
													// work's score, and its work id in savedMood (the top
													// 10's rankIds). Viewers grow only while animeCooldowns
													// > 0: 40, what the tick gives a work whose airing ends.
													// The review names the work by the studio's count.
													int anime = animeTitleCount++;
													animeTitles[anime] = workNames[workIndex];
													airedFlags[anime] = animeStatus[anime] = 1;
													stationIndex[anime] = evId;
													scores[anime] = workScore[workIndex] = magazineScores[currentMagazine] = finishedParams[0] + finishedParams[1] + finishedParams[2] + finishedParams[3];
													savedMood[anime] = workIndex;
													animeCooldowns[anime] = 40;
													animCount++;
													episodeNo = animCount;
													int rating = calcScore(selectedGenre, selectedContent[0], selectedContent[1], 0);

													String review;
													// The first episode always gets the same review,
													// with no rating sentence.
													if (episodeNo == 1) {
														review = "\u3000" + studioName
																+ "\u7684\u521d\u6b21\u4f5c\u54c1\u5f88\u8ba9\u4eba\u671f\u5f85\uff0c\u4f46\u5f88\u660e\u663e\u6709\u6280\u672f\u4e0a\u7684\u4e0d\u8db3\u3002|\u3000\u4e0d\u8fc7\u89d2\u8272\u8fd8\u662f\u5f88\u6709\u9b45\u529b\u7684\uff0c\u821e\u53f0\u548c\u5185\u5bb9\u7684\u8bbe\u5b9a\u4e5f\u6709\u4ed4\u7ec6\u8003\u8651\u8fc7\uff0c\u611f\u89c9\u80fd\u671f\u5f85\u4eca\u540e\u7684\u4f5c\u54c1\u3002";
													} else {
														if (randomInt(2) == 0) {
															review = "\u3000" + studioName + "\u7684\u7b2c" + episodeNo + "\u4f5c\uff0c";
															review += "\u821e\u53f0\u4e3a" + stageNames[selectedGenre] + "\uff0c";
															review += "\u5185\u5bb9\u4e3a" + contentNames[selectedContent[0]];
															if (selectedContent[1] > 0) review += "\u548c" + contentNames[selectedContent[1]];
															review += "\u3002|\u3000\u611f\u89c9\u8fd8\u662f\u5f88\u4e0d\u9519\u7684\uff0c\u5e0c\u671b\u80fd\u66f4\u52a0\u52aa\u529b\u3002";
														} else {
															review = "\u3000\u8fd9\u6b21\u662f" + studioName + "\u7684\u7b2c" + episodeNo + "\u4f5c\u7684\u4ecb\u7ecd\u3002";
															review += "\u6545\u4e8b\u7684\u821e\u53f0\u4e3a" + stageNames[selectedGenre] + "\uff0c\u4e3b\u4eba\u516c\u7684";
															review += actorNames[getActorIndex(workIndex)] + "\u5f88\u6709\u97f5\u5473\u3002";
															review += "\u5185\u5bb9\u4e3a" + contentNames[selectedContent[0]];
															if (selectedContent[1] > 0) review += "\u548c" + contentNames[selectedContent[1]];
															review += "\u3002";
														}

														if (rating == 0) {
															review += "|\u3000\u5c31\u4f01\u5212\u7684\u5185\u5bb9\u6765\u8bf4\uff0c\u8fd8\u662f\u6bd4\u8f83\u666e\u901a\u7684\uff0c\u4e0b\u6b21\u53ef\u4ee5\u7784\u51c6\u66f4\u68d2\u7684\u7ec4\u5408\u5427\u3002";
														} else if (rating == 1) {
															review += "|\u3000\u4f01\u5212\u5185\u5bb9\u611f\u89c9\u633a\u4e0d\u9519\uff0c\u4eca\u540e\u4e5f\u671f\u5f85\u7740\u80fd\u8ba9\u4eba\u5403\u60ca\u7684\u7ec4\u5408\u3002";
														} else if (rating == 2) {
															review += "|\u3000\u821e\u53f0\u548c\u5185\u5bb9\u771f\u53ef\u8c13\u662f\u6770\u4f5c\uff0c\u5b8c\u5168\u6ca1\u6709\u6028\u8a00\u3002";
														} else if (rating == 3) {
															review += "|\u3000\u821e\u53f0\u548c\u5185\u5bb9\u7684\u7ec4\u5408\u7a0d\u5fae\u6709\u70b9\u5fae\u5999\uff0c\u4e0b\u6b21\u53ef\u4ee5\u7a0d\u5fae\u6ce8\u610f\u4e0b\u3002";
														} else if (rating == 4) {
															review += "|\u3000\u821e\u53f0\u548c\u5185\u5bb9\u7684\u7ec4\u5408\u4e0d\u597d\uff0c\u5e0c\u671b\u4e0b\u6b21\u80fd\u505a\u51fa\u66f4\u597d\u7684\u7ec4\u5408\u3002";
														} else if (rating == 5) {
															review += "|\u3000\u4f01\u5212\u5185\u5bb9\u975e\u5e38\u7edd\u5999\uff0c\u6211\u5f88\u4eab\u53d7\u3002\u4f46\u662f\u5e94\u8be5\u8fd8\u6709\u80fd\u8ba9\u66f4\u591a\u4eba\u4eab\u53d7\u7684\u7ec4\u5408\u3002";
														}
													}

													showNotice(review, 13, 5);
													soundId = 14;
													session.setFlag(0, soundId);
													mode = 59;
													enterMode(59);
													animDone = 0;
												}
											}
										} else if (mode == 21) {
											if (input.isRepeated(262144)) {
												rowIndex++;
												if (rowIndex > 2) rowIndex = 0;
											}
											if (input.isRepeated(65536)) {
												rowIndex--;
												if (rowIndex < 0) rowIndex = 2;
											}

											// Columns toggle only while entryIndex is 0, and only
											// row 0 reacts to confirm.
											if (entryIndex == 0 && (input.isRepeated(131072) || input.isRepeated(524288))) {
												cursor++;
												cursor %= 2;
											}
											if (input.isTriggered(1048576) && rowIndex == 0) {
												if (cursor == 0) {
													clearList();
													listCount = 0;
													// The ten archive slots are scanned, and a negative
													// slot is empty.
													for (int j = 0; j < 10; j++) {
														if (archiveSlots[j] >= 0) {
															listIndices[listCount++] = j;
														}
													}
													if (listCount > 0) {
														mode = 39;
														enterMode(39);
														// Insertion sort by score, highest first
														for (i = 0; i < listCount; i++) {
															for (int j = i; j > 0 && archiveScores[listIndices[j]] > archiveScores[listIndices[j - 1]]; j--) {
																int tmp = listIndices[j - 1];
																listIndices[j - 1] = listIndices[j];
																listIndices[j] = (short) tmp;
															}
														}
													} else {
														showMessage("\u5728\u6211\u4eec\u7684\u5de5\u4f5c\u5ba4\u8fd8\u4e0d\u5b58\u5728\u5b8c\u6210\u4e86\u7684\u52a8\u753b\u3002", mode);
													}
												} else if (cursor == 1) {
													clearList();
													mode = 36;
													enterMode(36);
												}
											}
										} else if (mode == 22) {
											if (input.isRepeated(262144)) {
												entryIndex++;
												if (entryIndex >= animCount) entryIndex = 0;
											}
											if (input.isRepeated(65536)) {
												entryIndex--;
												if (entryIndex < 0) entryIndex = animCount - 1;
											}
											// The draw (screens 20-29) shows the work under menuIndex.
											menuIndex = entryIndex;
											workCount = animCount;
										} else if (mode == 24) {
											if (input.isRepeated(131072)) {
												cursor--;
												if (cursor < 0) cursor = 2;
											}
											if (input.isRepeated(524288)) {
												cursor++;
												if (cursor > 2) cursor = 0;
											}

											if (input.isTriggered(4194304)) {
												mode = 0;
												cursor = 0;
											}

											if (input.isTriggered(1048576)) {
												if (cursor == 0) {
													inputMode = 1;
													String name = new TextInputDialog("\u5de5\u4f5c\u5ba4\u540d", studioName, 16).show(input);
													lastKey = -1;
													gameLoop.finishEdit();
													inputMode = 0;
													// Cancelling the dialog returns at once, skipping
													// the other choices this frame.
													if (name == null) {
														return result;
													}
													studioName = name;
												}

												if (cursor == 1) {
													inputMode = 3;
													String name = new TextInputDialog("\u559c\u6b22\u7684\u52a8\u753b\u4f5c\u54c1", favoriteName, 16).show(input);
													lastKey = -1;
													gameLoop.finishEdit();
													inputMode = 0;
													if (name == null) {
														return result;
													}
													favoriteName = name;
												}

												if (cursor == 2) {
													hideMenus();
													setBackdrop(0, -1);
													mode = 0;
													screenState = 0;
													engine.updateTitle("");
													engine.systemData.values[13] = isMuted() ? 0 : 1;
													// Screens larger than 409920 pixels force
													// gameSettings.values[3] to 0 before the game is
													// loaded.
													if (device.getWidth() * device.getHeight() > 409920) {
														engine.gameSettings.values[3] = 0;
													}
													renderOptions.setFiltering(!(engine.gameSettings.values[3] == 1 ? true : i != 0));
													gameLoop.load(engine.mapScreen);
												}
											}

										} else if (mode == 25) {
											// Several result screens act only while confirmed is 1
											// and clear it at once, so one confirmation is applied
											// once.
											if (input.isTriggered(1048576) && confirmed == 1) {
												confirmed = 0;
												setBackdrop(0, -1);
												if (subMode != 3) {
													// subMode 3 skips the progress gain and the transfer
													// of pending points.
													workA += randomInt(5) + 10;
													workB += randomInt(5) + 10;
													for (int j = 0; j < 4; j++) {
														workPoints[j] += pendingPoints[j];
														pendingPoints[j] = 0;
													}
												}
												if (subMode == 3) {
													mode = 48;
													enterMode(48);
													subMode = 4;
												} else if (subMode == 0) {
													soundId = 4;
													session.setFlag(0, soundId);
													session.setFlag(1, 5);

													int rating = calcScore(selectedGenre, selectedContent[0], selectedContent[1], 1);
													String msg = "";
													if (rating == 0) {
														setBackdrop(1, 6);
														scriptRating = 0;
														msg = "\u811a\u672c\u5b8c\u6210\u4e86|\u5f00\u59cb\u8fdb\u5165\u4f5c\u753b\u9636\u6bb5!!";
														workPoints[0] += 0;
														workPoints[1] += 0;
														workPoints[2] += 0;
														workPoints[3] += 0;
													} else if (rating == 1) {
														setBackdrop(1, 4);
														scriptRating = 1;
														msg = "\u611f\u89c9\u4f1a\u5f88\u6709\u4eba\u6c14\u7684\u8bbe\u5b9a!!|\u80fd\u62b1\u6709\u671f\u5f85\u5462";
														workPoints[0] += 8;
														workPoints[1] += 8;
														workPoints[2] += 8;
														workPoints[3] += 8;
													} else if (rating == 2) {
														setBackdrop(1, 3);
														scriptRating = 1;
														msg = "\u6709\u4f1a\u6210\u4e3a\u6770\u4f5c\u7684\u9884\u611f!!|\u671f\u5f85\u5b8c\u6210";
														workPoints[0] += 12;
														workPoints[1] += 12;
														workPoints[2] += 12;
														workPoints[3] += 12;
													} else if (rating == 3) {
														setBackdrop(1, 5);
														scriptRating = 3;
														msg = "\u8bbe\u5b9a\u53ef\u80fd\u6709\u4e9b\u5fae\u5999\u2026|\u4e0d\u77e5\u9053\u4f1a\u8f6c\u5411\u54ea\u65b9\u8ba9\u4eba\u5fc3\u8df3";
														workPoints[0] += 3;
														workPoints[1] += 3;
														workPoints[2] += 0;
														workPoints[3] += 0;
													} else if (rating == 4) {
														setBackdrop(1, 5);
														scriptRating = 2;
														msg = "\u4f01\u5212\u7684\u8bbe\u5b9a\u4e0d\u597d\u5462\u2026|\u62c5\u5fc3\u505a\u6210\u7684\u7ed3\u679c";
														workPoints[0]++;
														workPoints[1]++;
														workPoints[2] += 0;
														workPoints[3] += 0;
													} else if (rating == 5) {
														setBackdrop(1, 2);
														scriptRating = 0;
														msg = "\u7edd\u5999\u7684\u8bbe\u5b9a\u5462!!|\u987a\u5229\u7684\u8bdd\u611f\u89c9\u4f1a\u6709\u4eba\u6c14";
														workPoints[0] += 8;
														workPoints[1] += 5;
														workPoints[2] += 0;
														workPoints[3] += 0;
													}

													// Facility 6 adds to workPoints[2] only. Facility 7,
													// on a roll of 0 or 1 out of 3, adds the same bonus
													// to all four.
													if (facilityEffects[6] > 0) {
														int bonus = randomInt(10) + 10;
														logEvent("\u52a8\u4f5c\u6355\u83b7\u53d1\u52a8 \u6620\u50cf +" + bonus);
														workPoints[2] += bonus;
													}

													if (facilityEffects[7] > 0 && randomInt(3) <= 1) {
														int bonus = randomInt(10) + 10;
														logEvent("\u5de5\u4f5c\u5174\u81f4\u53d1\u52a8 \u5168\u54c1\u8d28 +" + bonus);
														workPoints[0] += bonus;
														workPoints[1] += bonus;
														workPoints[2] += bonus;
														workPoints[3] += bonus;
													}

													showPopup(msg, 15, 3);
													mode = 29;
													workStarted = 1;
												} else if (subMode == 1) {
													String msg = appearanceCount + "\u56de\u6d3b\u8dc3";

													// The first appearanceCount entries are set in a
													// fixed order. Counts above 5 add nothing more.
													for (int j = 0; j < appearanceCount; j++) {
														if (j == 0) {
															workStatus[6] = 4;
															workTimers[6] = 0;
														} else if (j == 1) {
															workStatus[1] = 1;
															workTimers[1] = 0;
														} else if (j == 2) {
															workStatus[3] = 2;
															workTimers[3] = 0;
														} else if (j == 3) {
															workStatus[4] = 3;
															workTimers[4] = 0;
														} else if (j == 4) {
															workStatus[5] = 5;
															workTimers[5] = 0;
														}
													}

													mode = 0;

													// The level-up screen opens only while the level is
													// below 5, and it gives a fresh trait budget.
													if (actorLevels[actorIndex] < 5) {
														actorLevels[actorIndex]++;
														mode = 60;
														enterMode(60);
														String levelMsg = "\u300e" + actorNames[actorIndex] + "\u300f\u5347\u7ea7\u4e86!!";
														if (hintFlags[2] == 0) {
															hintFlags[2] = 1;
															levelMsg += "/\u5728\u4e0b\u4e2a\u753b\u9762\u53ef\u4ee5\u5206\u914d\u70b9\u6570\u5230\u89d2\u8272\u7684\u6027\u683c\u4e0a\u3002/\u89d2\u8272\u7684\u6027\u683c\u662f\u6210\u4e3a\u4eba\u6c14\u52a8\u753b\u89d2\u8272\u7684\u91cd\u8981\u8981\u7d20\u3002\u4e3a\u4e86\u4eca\u540e\u7684\u6d3b\u8dc3\u8868\u73b0\u52aa\u529b\u8bbe\u5b9a\u5427\u3002";
														}
														showMessage(levelMsg, mode);

														for (int j = 0; j < traitPoints.length; j++) traitPoints[j] = 0;
														bonusPoints = randomInt(5) + 5;
													}
												} else {
													mode = 0;
												}
											}
										} else {
											trace = 6280;
											trace = 6285;
											if (mode == 29) {
												if ((input.isRepeated(262144) || input.isRepeated(65536)) && textPage >= (textCount - 1) / 3
														&& moveChoice >= 0) {
													moveChoice++;
													moveChoice %= 2;
												}

												if (input.isTriggered(1048576)) {
													trace = 62850;
													if (confirmed == 1) {
														confirmed = 0;

														// Popups page three lines at a time. The last page
														// index is (textCount - 1) / 3.
														if (textPage < (textCount - 1) / 3) {
															popupScroll = 0;
															textPage++;
														} else {
															popupScroll = 0;
															textPage = 0;
															mode = 0;
															if (pendingIncome != 0) {
																adjustPoints(pendingIncome, pendingIncomeType);
															}
															pendingIncome = 0;
															trace = 62855;
															if (popupAction == 0) {
																mode = 0;
																if (nextBackdrop > 0) {
																	backdropId = nextBackdrop;
																	nextBackdrop = 0;
																	setBackdrop(0, backdropId);
																}
															} else if (popupAction == 1) {
																mode = 49;
																enterMode(49);
																refreshView();
															} else if (popupAction == 2) {
																if (moveChoice == 0) {
																	setBackdrop(1, 3);
																	// The cost is read at the current stage before
																	// currentStage is incremented, so the move is
																	// charged at the old stage's price.
																	adjustPoints(-moveCosts[currentStage], 6);
																	lastKey = -1;
																	currentStage++;
																	soundId = 1;
																	session.setFlag(0, soundId);
																	showPopup(studioNames[currentStage] + "\u5de5\u4f5c\u5ba4|\u642c\u5230\u4e86!!/\u53ef\u4ee5\u96c7\u7528\u7684\u5458\u5de5\u6570\u4e0e|\u623f\u5ba2\u7684\u6570\u91cf\u589e\u52a0\u4e86!!", 15, 3);
																	mode = 29;
																	enterMode(29);
																	transfer(1);
																} else {
																	showCard("\u660e\u660e\u662f\u4e0d\u9519\u7684\u7269\u4ef6\u7684\u771f\u9057\u61be\u3002\u53ef\u80fd\u5df2\u7ecf\u88ab\u57cb\u4e86\u5462\u3002/\u518d\u60f3\u8fdb\u884c\u8f6c\u79fb\u7684\u65f6\u5019\u8bf7\u4e00\u5b9a\u8981\u53eb\u6211\u4eec\u4e00\u58f0\u3002/\u554a\uff0c\u671f\u5f85\u7740\u4eca\u540e\u7684\u597d\u4f5c\u54c1\u3002",
																			mode, 1, 14, 4, "\u68ee\u91ce\u4e0d\u52a8\u4ea7 \u8425\u4e1a\u90e8\u957f", -3, 4);
																}
															} else if (popupAction == 3) {
																trace = 628580;
																String msg = "\u521d\u6b21\u89c1\u9762\uff0c\u6211\u662f\u5e72" + unitClientNames[clientIndex] + "\u7684\u3002";
																trace = 628582;
																traitCount = 0;
																for (int j = 0; j < 5; j++) {
																	if (unitTraits[clientIndex][j] > 0) {
																		traitList[traitCount++] = j;
																	}
																}
																trace = 628584;
																// If the client has no positive traits, trait 0 is
																// used.
																int trait = traitCount > 0 ? traitList[randomInt(traitCount)] : 0;
																trace = 628586;
																msg += "/\u73b0\u5728\u653e\u9001\u4e2d\u7684\u4e3b\u4eba\u516c\u300e" + actorNames[getActorIndex(workIndex)]
																		+ "\u300f\u7684" + traitNames[trait]
																		+ "\u611f\u89c9\u5f88\u4e0d\u9519\uff0c\u7279\u6b64\u6765\u8bf7\u6c42\u3002\u90a3\u4e2a\u2026/";
																trace = 628587;
																msg += unitRequests[clientIndex];
																trace = 628588;
																msg += "/\u8bf7\u4e00\u5b9a\u8981\u9762\u5411\u73b0\u5b9e\u597d\u597d\u8003\u8651\u4e00\u4e0b\u3002";
																trace = 628589;
																showCard(msg, mode, 1, 14, 4, unitClientNames[clientIndex], -3, unitIcons[clientIndex]);
																pendingKind = 4;
															} else if (popupAction == 4) {
																trace = 62860;
																// The card speaks as a random roster member.
																selected = rosterIds[randomInt(rosterSize)];
																int roll = randomInt(100);
																showCard(workInProgress > 0
																		? (roll < 50
																				? "\u5fc3\u60c5\u53d8\u5f97\u723d\u5feb\u4e86!!\u611f\u89c9\u73b0\u5728\u7684\u5de5\u4f5c\u4f1a\u8fdb\u5c55\u5f97\u5f88\u987a\u5229\u3002"
																				: "\u52b3\u7d2f\u88ab\u8d76\u8d70\u4e86!!\u5236\u4f5c\u4e2d\u7684\u5de5\u4f5c\u4e5f\u4f1a\u52aa\u529b\u53bb\u5b8c\u6210\u3002")
																		: (roll < 50
																				? "\u975e\u5e38\u611f\u8c22!!\u80fd\u5728\u5f85\u9047\u8fd9\u4e48\u597d\u7684\u516c\u53f8\u5de5\u4f5c\u771f\u662f\u5e78\u798f\u3002/\u4eca\u540e\u4e5f\u4f1a\u52aa\u529b\u5236\u4f5c\u51fa\u51fa\u8272\u7684\u52a8\u753b\u7684!!"
																				: "\u55ef\u55ef\uff0c\u771f\u8212\u670d\u2026\u4f53\u529b\u5b8c\u5168\u6062\u590d\u4e86\u3002\u611f\u89c9\u4e5f\u6d8c\u73b0\u51fa\u4e86\u4e0b\u4e2a\u4f5c\u54c1\u7684\u6784\u60f3!!"),
																		0, 1, 14, 4, "" + names[selected], portraitTypes[selected], portraitIds[selected]);
															} else if (popupAction == 5) {
																mode = 46;
																enterMode(46);
																subMode = 3;
															}

															popupAction = 0;
															moveChoice = -1;

															// Any non-zero viewer change diverts to mode 30, and
															// mode 30 returns to the mode this popup just chose.
															int changed = 0;
															for (i = 0; i < 5; i++) {
																if (viewerDelta[i] != 0) changed = 1;
															}
															if (changed == 1) {
																viewerReturnMode = mode;
																clearList();
																mode = 30;
																enterMode(30);
																subMode = 1;
																refreshLounge();
															}
														}

														lastValue = -999;
													}
												}
											} else {
												trace = 6290;
												if (mode == 30) {
													if (subMode == 1 && input.isTriggered(1048576) && confirmed == 1) {
														confirmed = 0;
														// Deltas are zeroed as they are applied, so
														// re-entering mode 30 cannot add them again.
														for (int j = 0; j < viewers.length; j++) {
															viewers[j] += viewerDelta[j];
															viewerDelta[j] = 0;
														}
														mode = viewerReturnMode;
														refreshView();

														if (hintFlags[9] == 1) {
															hintFlags[9] = 2;
															showMessage("\u6ca1\u6709\u5e7f\u544a\u6548\u679c\u2026|\u597d\u50cf\u5230\u4e86\u8fd9\u4e2a\u5ba3\u4f20\u53ef\u4ee5\u83b7\u5f97\u7684\u652f\u6301\u8005\u7684\u4e0a\u9650\u3002/\u5c1d\u8bd5\u5176\u4ed6\u65b9\u6cd5\uff0c\u53ef\u80fd\u4f1a\u6269\u5927\u652f\u6301\u8005\u8303\u56f4\u4e5f\u8bf4\u4e0d\u5b9a!!", mode);
														}
													}
												} else {
													trace = 6295;
													if (mode == 31) {
														// A tap moves cursorRow, the row the draw shows.
														subCursor = cursorRow;
														if (input.isRepeated(131072)) subCursor--;
														if (input.isRepeated(524288)) subCursor++;

														if (input.isRepeated(262144)) {
															rowIndex++;
															if (rowIndex > (listCount - 1) / 6) rowIndex = 0;
														}
														if (input.isRepeated(65536)) {
															rowIndex--;
															if (rowIndex < 0) rowIndex = (listCount - 1) / 6;
														}

														// Columns wrap over 0..6. Column 6 is the confirm
														// cell, not a content.
														if (subCursor >= 7) subCursor = 0;
														if (subCursor < 0) subCursor = 6;

														if (input.isTriggered(2097152)) {
															for (int j = 0; j < contentCount; j++) {
																contentChecked[j] = 0;
															}
														}

														if (input.isTriggered(4194304)) {
															mode = 13;
															refreshView();
														}

														if (input.isTriggered(1048576)) {
															if (subCursor == 6) {
																int checked = 0;
																for (int k = 0; k < contentCount; k++) {
																	if (contentChecked[k] == 1) checked++;
																}
																if (checked == 0) {
																	showMessage("\u6700\u5c11\u4e5f\u8bf7\u9009\u62e9\u4e00\u4e2a\u5185\u5bb9\u3002", mode);
																} else if (activeSlots - checked < 0) {
																	showMessage("\u80fd\u6700\u591a\u9009\u62e92\u4e2a\u5185\u5bb9\u3002\u60f3\u8bbe\u5b9a\u4e3a\u5176\u4ed6\u5185\u5bb9\u7684\u65f6\u5019\uff0c\u5c31\u53d6\u6d88\u73b0\u5728\u7684\u5427\u3002", mode);
																} else {
																	int slot = 0;
																	for (int k = 0; k < contentCount; k++) {
																		if (contentChecked[k] == 1) {
																			selectedContent[slot] = k;
																			slot++;
																		}
																	}
																	for (; slot < selectedContent.length; slot++) {
																		selectedContent[slot] = 0;
																	}
																	mode = 13;
																	refreshView();
																}
															} else {
																int toggled;
																// A cell past the end of the list toggles nothing.
																if (rowIndex * 6 + subCursor < listCount) {
																	contentIndex = listIndices[rowIndex * 6 + subCursor];
																	contentChecked[contentIndex]++;
																	contentChecked[contentIndex] %= 2;
																	toggled = contentChecked[contentIndex];
																} else {
																	toggled = 0;
																}

																if (toggled == 1) {
																	for (int k = 0; k < contentCount; k++) {
																		if (contentChecked[k] == 1) i++;
																	}
																	if (activeSlots == i) {
																		subCursor = 6;
																	}
																}
															}
														}
														// The draw's names of the row, the page, the chosen
														// contents and their limit; the touch getter reports
														// the row (a second tap on it confirms).
														cursor = cursorRow = subCursor;
														listPage = rowIndex;
														contentLimit = activeSlots;
													} else {
														trace = 6300;
														if (mode == 32) {
															if (input.isTriggered(1048576) && confirmed == 1) {
																confirmed = 0;
																setBackdrop(0, -1);
																dataPoints += bonusScore;
																for (int j = 0; j < 5; j++) {
																	workPoints[j] += pendingPoints[j];
																	pendingPoints[j] = 0;
																}
																mode = 0;
															}
														} else if (mode == 33) {
															if (input.isRepeated(131072)) {
																subCursor--;
															}
															if (input.isRepeated(524288)) {
																subCursor++;
															}
															if (subCursor < 0) {
																subCursor = 4;
															}
															if (subCursor > 4) {
																subCursor = 0;
															}

															if (input.isTriggered(4194304)) {
																mode = 0;
															}

															if (input.isTriggered(1048576)) {
																int choice = subCursor;
																if (subCursor == 4) {
																	mode = 0;
																}
															}
														} else {
															if (mode == 34) {
																if (input.isRepeated(262144)) {
																	entryIndex++;
																}
																if (input.isRepeated(65536)) {
																	entryIndex--;
																}
																if (entryIndex > 4) {
																	entryIndex = 0;
																}
																if (entryIndex < 0) {
																	entryIndex = 4;
																}
															}
															if (mode == 35) {
																if (input.isRepeated(131072)) {
																	subCursor--;
																}
																if (input.isRepeated(524288)) {
																	subCursor++;
																}
																if (subCursor < 0) {
																	subCursor = 1;
																}
																if (subCursor > 1) {
																	subCursor = 0;
																}
																if (input.isTriggered(1048576)) {
																	int choice = subCursor;
																	clearList();
																	mode = 52;
																	enterMode(52);
																	subMode = choice;

																	// Both lists place entryIndex on the member's
																	// current choice when it is listed.
																	if (choice == 0) {
																		listCount = 0;
																		for (i = 0; i < adCount; i++) {
																			if (adStatus[i] >= 2) {
																				if (staffAd[staffSlots[selected]] == i) {
																					entryIndex = listCount;
																				}
																				listIndices[listCount++] = i;
																			}
																		}
																	} else if (subMode == 1) {
																		listCount = 0;
																		for (i = 0; i < mediaCount; i++) {
																			if (mediaStatus[i] >= 2) {
																				if (staffMedia[staffSlots[selected]] == i) {
																					entryIndex = listCount;
																				}
																				listIndices[listCount++] = i;
																			}
																		}
																	} else if (subMode == 2) {
																		promoFlag = 1;
																		mode = 0;
																	}
																}
															} else if (mode == 36) {
																// Confirm also advances, and entryIndex cycles 0..2.
																if ((input.isRepeated(262144) || input.isTriggered(1048576)) && ++entryIndex > 2) {
																	entryIndex = 0;
																}
																if (input.isRepeated(65536) && --entryIndex < 0) {
																	entryIndex = 2;
																}
																if (input.isTriggered(4194304)) {
																	mode = 21;
																	refreshView();
																}
															} else if (mode == 37) {
																// A tap moves cursorRow, the row the draw shows.
																subCursor = cursorRow;
																if (input.isRepeated(131072)) {
																	subCursor--;
																	if (subCursor < 0) subCursor = 5;
																}
																if (input.isRepeated(524288)) {
																	subCursor++;
																	if (subCursor > 5) subCursor = 0;
																}

																if (input.isRepeated(262144)) {
																	rowIndex++;
																	if (rowIndex > (animCount - 1) / 6) rowIndex = 0;
																}
																if (input.isRepeated(65536)) {
																	rowIndex--;
																	if (rowIndex < 0) rowIndex = (animCount - 1) / 6;
																}

																if (input.isTriggered(1048576) && rowIndex * 6 + subCursor < animCount) {
																	int picked = rowIndex * 6 + subCursor;
																	clearList();
																	mode = 22;
																	enterMode(22);
																	entryIndex = picked;
																}
																// The draw's names of the row, the page and the
																// works (screens 30-39), and the detail's work
																// (screens 20-29); the touch getter reports the row.
																cursor = cursorRow = subCursor;
																listPage = rowIndex;
																workCount = animCount;
																menuIndex = entryIndex;
															} else {
																if (mode == 39 && (input.isTriggered(4194304) || input.isTriggered(1048576))) {
																	mode = 21;
																	enterMode(21);
																	cursor = 0;
																	refreshView();
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}

	int counter = 0;
	public boolean enabled;

	private void drawEffects(Graphics painter) {
		painter.begin();
		if (mode == 60) {
			drawWindow(painter, 220, 170, 11, "\u89d2\u8272\u5347\u7ea7");
			drawWindow(painter, 17, 85, 223, 195);
			painter.setColor(60, 100, 200);
			painter.drawTextAligned(charNames[heroIndex], 120f, 70f, 2);
			painter.setColor(30, 30, 30);
			painter.drawRegion(panelImages[1], 28f, 94f, 0, 6, 72, 58);
			painter.drawRegion(panelImages[1], 28f, 94f, 0, 0, 72, 1);
			drawCharacter(painter, 50, 112, charSprites[heroIndex], charPalettes[heroIndex]); 
			painter.drawRegion(uiImage, 30, 96, 144 - 36, 16, 14, 10);
			drawNumberColored(painter, 60, 96, charLevels[heroIndex], 0, 1, 0);

			// Indexes 0 to 4 highlight a stat row; any higher value highlights the confirm button,
			// whose touch id below is 0x20000 | 5.
			if (column < 5) {
				painter.setColor(156, 216, 255);
				painter.fillRect(20 + 80 + 30, 20 + column * 20 + 86 - 7 - 6, 80 + 6, 20 - 5);
			} else {
				painter.setColor(156, 216, 255);
				painter.fillRect(137f, 197f, 62f, 14f);
				painter.drawRegion(uiImage, frameCount / 4 % 3 + 168 + 30 - 2, 199f, 66, 0, 16, 10);
			}
			for (int p = 0; p < 5; p++) {
				painter.drawRegion(iconImages[17], 110f, p * 20 + 106 - 13, 0, p * 16, 16, 16);
				if (column == p) {
					painter.setColor(30, 30, 30);
				} else {
					painter.setColor(60, 100, 200);
				}
				painter.drawText(statNames[p] + "", 132f, p * 20 + 106 - 12);
				// Style 0 marks a stat that already has points added; style 1 is the unchanged
				// value.
				if (bonusAlloc[p] > 0) {
					drawNumber(painter, 204, p * 20 + 106 - 11, traitGrowth[heroIndex][p] + bonusAlloc[p], 0);
				} else {
					drawNumber(painter, 204, p * 20 + 106 - 11, traitGrowth[heroIndex][p] + bonusAlloc[p], 1);
				}
				// each stat row is also a touch area
				SpriteDrawer.addArea(painter, 3, 130, p * 20 + 106 - 13, 86, 15, 0x20000 | p);
				// A minus button appears only when points have been added to this stat, so it can
				// never take a stat below its stored value.
				if (bonusAlloc[p] > 0) {
					SpriteDrawer.addArea(painter, 24, 174 - frameCount / 6 % 3, p * 20 + 106 - 13 + 3, 0, 8, 0x20000 | p,
							TouchConfig.create().withKey(65552).withPadding(35, 25, 15, 15));
				}
				// A plus button needs a point left and keeps each stat at 99 or below.
				if (bonusPoints > 0 && traitGrowth[heroIndex][p] + bonusAlloc[p] < 99) {
					SpriteDrawer.addArea(painter, 23, frameCount / 6 % 3 + 212, p * 20 + 106 - 13 + 3, 0, 8, 0x20000 | p,
							TouchConfig.create().withKey(65554).withPadding(25, 35, 15, 15));
				}
			}
			// 131077 is 0x20000 | 5, the slot after the five stat rows.
			SpriteDrawer.addArea(painter, 3, 137, 197, 62, 14, 131077);
			painter.setColor(60, 100, 200);
			painter.drawText("\u5e02\u573a\u4ef7\u503c", 20 + 8, 158f);
			painter.setColor(30, 30, 30);

			painter.drawTextAligned(formatNumber(marketValue(heroIndex)) + "\u4e07\u5186", 20 + 80, 174, 4);
			painter.setColor(30, 30, 30);
			painter.drawTextAligned("\u51b3\u5b9a", 20 + 148, 198, 2);
			painter.setColor(30, 30, 30);
			painter.drawText("\u5269\u4f59", 20 + 18, 198);
			drawNumber(painter, 20 + 64, 198 + 1, bonusPoints, 1);
		}
		if (mode == 61) {
			drawWindow(painter, 220 - 6, 176, 11, "\u7ed3\u5c3e");

			drawFrame(painter, 20, 66, 220, 198); 
			drawHeader(painter, 20 + 55, headerId);
			painter.clipRect(32f, 76f, 176f, 78f);
			// The photo is of the studio's staff, as at the screening: the roster.
			int staffCount = rosterSize;
			int[] staffIds = rosterIds;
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
				drawCharacter(painter, 20 + 104 + p * 20, 120, personBodies[staffIds[p]], personFaces[staffIds[p]], 6); 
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
				drawBalloon(painter, 96, 96, 29);
				textDone = 1;
				painter.setColor(159, 189, 255);
				painter.fillRect(90, 200, 60, 14);
				painter.drawRegion(uiImage, 150 - frameCount / 5 % 3 - 2, 200 + 2, 66, 0, 16, 10);
				
				painter.setColor(30, 30, 30);
				painter.drawTextAligned("\u4e86\u89e3", 120, 200 + 1, 2);
				SpriteDrawer.addArea(painter, 3, 90, 200, 60, 14, 131072);
			}
		}
		if (mode == 62) {
			drawWindow(painter, 220, 154, 2, "\u65b0\u89d2\u8272\u5236\u4f5c\u4e2d");
			drawWindow(painter, 17, 85, 219, 178); 
			painter.setColor(30, 30, 30);
			painter.drawTextAligned("" + workTitles[workIndex], 120f, 70f, 2);
			drawWindow(painter, 17, 84, 223, 178); 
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
			drawCharacter(painter, 41, 121, personBodies[projectStaff[projectIndex][0]], personFaces[projectStaff[projectIndex][0]], offset);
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
				drawBalloon(painter, 51, 98, 26);
			}
			if (animTimer >= 110) {
				drawBalloon(painter, 51, 98, 52);
				textDone = 1;
			}
			painter.restore();
			
			// The prompt shows for 8 frames, then hides for 8.
			if (textDone == 1 && frameCount / 8 % 2 == 0) {
				painter.drawRegion(uiImage, 240 - 24, 199 - 8, 60, 0, 6, 3);
			}
			SpriteDrawer.acceptAnyTouch();
		}
	}

    public int[] count;
    public long time;



    // ---------------------------------------------------------
    //  更新処理
    // ---------------------------------------------------------

    // 画面状態ごとのキー入力処理
    private boolean updateScreen() {
        // Handles one frame of input for the current state and always returns true. Only one state
        // branch runs per call, and a branch may change state so that the next call runs a
        // different one. This branch is a six-column grid: column wraps 0..5 and row wraps over
        // (listCount - 1) / 6, the last row index. With listCount 13, rows run 0..2. With
        // listCount 0, Java's truncating division gives 0, so row stays 0.
        if (mode == 40) {
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 5;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 5) column = 0;
            }
            if (input.isHeld(262144)) {
                row++;
                if (row > (listCount - 1) / 6) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (listCount - 1) / 6;
            }
            // The draw reads the row as cursorY and the page as page.
            cursorY = column;
            page = row;
        } else if (mode == 41) {
            // A tap moves cursorRow, the row the draw shows.
            column = cursorRow;
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 5;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 5) column = 0;
            }
            if (input.isHeld(262144)) {
                row++;
                if (row > (listCount - 1) / 6) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (listCount - 1) / 6;
            }
            // The cursor can reach cells past listCount on the last row, so the flat index row * 6
            // + column is checked before reading listIndices. Example: row 2, column 3 is item 15.
            if (input.isPressed(1048576)) {
                if (row * 6 + column < listCount) {
                    itemId = listIndices[row * 6 + column];
                    // When gold is short, dialog 52 opens through state 15, and prevMode
                    // keeps this screen.
                    if (money < itemCost[itemId]) {
                        prevMode = mode;
                        mode = 15;
                        pendingAction = 52;
                    } else {
                        clearSelection();
                        energy += rand(2);
                        adjustGold(-itemCost[itemId], 4);
                        // The base gain is itemChange plus a random bonus of up to 70% of it. Once
                        // the current stat reaches 80% of itemMax, the gain is cut. Below 100% it
                        // is scaled by (rand(30) + 30) percent. From 100% to under 120% it becomes
                        // rand(3), and from 120% it is 0. With itemMax 200 the cut points are 160,
                        // 200 and 240.
                        for (int i = 0; i < 5; i++) {
                            statValue[i] = itemChange[itemId][i] * 100 / 100;
                            if (itemChange[itemId][i] * 70 / 100 > 0) {
                                statValue[i] += rand(itemChange[itemId][i] * 70 / 100);
                            }
                            if (currentStat[i] >= itemMax[itemId] * 80 / 100) {
                                if (currentStat[i] < itemMax[itemId] * 100 / 100) {
                                    statValue[i] = statValue[i] * (rand(30) + 30) / 100;
                                } else if (currentStat[i] < itemMax[itemId] * 120 / 100) {
                                    statValue[i] = rand(3);
                                } else {
                                    statValue[i] = 0;
                                }
                            }
                        }
                        // If every stat change came out 0, unlocks[9] is set.
                        int changed = 0;
                        for (int i = 0; i < 5; i++) {
                            if (statValue[i] != 0) {
                                changed++;
                            }
                        }
                        if (changed == 0) unlocks[9] = 1;
                        returnMode = mode;
                        mode = 30;
                        enterState(mode);
                        subMode = 1;
                        refreshLounge();
                        showMessage("宣传广告的|" + itemName[itemId] + "进行了。", mode);
                    }
                }
            }
            // The draw reads the row and the page under the panels' names; the touch getter reports
            // the row (a second tap on it confirms).
            cursor = cursorRow = cursorY = column;
            page = row;
        } else if (mode == 43) {
            // Five-column grid: same wrap rules as the six-column ones, but the last row is
            // (listCount - 1) / 5.
            column = cursorRow;
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 4;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 4) column = 0;
            }
            if (input.isHeld(262144)) {
                row++;
                if (row > (listCount - 1) / 5) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (listCount - 1) / 5;
            }
            if (input.isPressed(1048576)) {
                if (row * 5 + column < listCount) {
                    // The flat index is saved before clearSelection and assigned after enterState.
                    // Whatever those calls do to the cursor, state 44 starts on the picked item.
                    int picked = row * 5 + column;
                    clearSelection();
                    mode = 44;
                    enterState(mode);
                    index = picked;
                }
            }
            // As for the ads; the detail (44) shows the entry under cursorX, and the list the
            // running contract (the work of the keys of 0-39) under the panels' names.
            cursor = cursorRow = cursorY = column;
            page = row;
            cursorX = index;
            productionTime = workInProgress;
            productionType = workType;
        } else if (mode == 44) {
            // index walks the whole list and wraps at both ends. Here it is a flat position, not a
            // position within a row.
            // The running work as the keys of screens 0-39 name it.
            workActive = workInProgress;
            workKind = workType;
            if (input.isHeld(262144)) {
                index++;
                if (index > listCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = listCount - 1;
            }
            if (input.isPressed(4194304)) {
                mode = 43;
                enterState(mode);
                playClick();
            }
            if (input.isPressed(1048576)) {
                // An item with a positive craftCost is bought once with points. One with cost 0 is
                // taken as contract work.
                craftIndex = listIndices[index];
                if (craftCost[craftIndex] > 0) {
                    if (dataPoints < craftCost[craftIndex]) {
                        showMessage("资料点数不足…", mode);
                    } else {
                        // Points are deducted and craftState set to 3, then statValue is rebuilt
                        // from zero. The item's slot gets craftValue + rand(3), and the slot below
                        // gets craftValue / 3 + rand(craftValue / 2). Example: craftValue 9 gives
                        // 9 + rand(3) and 3 + rand(4).
                        dataPoints -= craftCost[craftIndex];
                        showMessage(craftText[craftIndex], 2);
                        craftState[craftIndex] = 3;
                        for (int i = 0; i < 5; i++) statValue[i] = 0;
                        statValue[craftSlot[craftIndex]] = craftValue[craftIndex] + rand(3);
                        if (craftSlot[craftIndex] - 1 >= 0) {
                            statValue[craftSlot[craftIndex] - 1] = craftValue[craftIndex] / 3 + rand(craftValue[craftIndex] / 2);
                        }
                        if (craftSlot[craftIndex] + 1 < 5) {
                            statValue[craftSlot[craftIndex] + 1] = craftValue[craftIndex] / 3 + rand(craftValue[craftIndex] / 2);
                        }
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog("工作室提供资料|" + craftName[craftIndex] + "实现了!!", 15, 3);
                        adjustMood(1, 4);
                        mode = 29;
                        enterState(mode);
                    }
                } else {
                    // Only one work can run at a time: workActive > 0 blocks a new contract. The
                    // message differs when the running work is itself a contract (workKind 5).
                    if (workActive > 0 && workKind != 5) {
                        showMessage("现在，自社作品制作中，请在完成后再制作转包吧。", 0);
                    } else if (workActive > 0 && workKind == 5) {
                        showMessage("现在，转包的『" + craftName[workCraft] + "』的制作在进展中。在完成之前请稍等一下。", 0);
                    } else {
                        // Starting a contract resets progress and both bonus arrays, so values
                        // from the previous work do not carry over. pendingAction 1 is left for
                        // later handling.
                        workKind = 5;           // 転包。
                        workCraft = craftIndex;
                        titleIndex = productionJob = workCraft;
                        craftState[workCraft] = 3;
                        workActive = 1;
                        workTotal = 7500;
                        workDone = 0;
                        for (int i = 0; i < workBonus.length; i++) workBonus[i] = 0;
                        for (int i = 0; i < workDelta.length; i++) workDelta[i] = 0;
                        showMessage(craftName[workCraft] + "的工作接受了。加油进行制作吧!!", 0);
                        pendingKind = 1;
                    }
                }
            }
            cursorX = index;
            workInProgress = workActive;
            workType = workKind;
        } else if (mode == 45) {
        } else if (mode == 46) {
            // Mode 1 browses candidateIds built by state 48. index is the position in that list.
            if (subMode == 1) {
                if (input.isHeld(262144)) {
                    index++;
                    if (index > candidateCount - 1) index = 0;
                }
                if (input.isHeld(65536)) {
                    index--;
                    if (index < 0) index = candidateCount - 1;
                }
                // Retiring is refused for the hero of a running own-production work (workKind 4 or
                // below with lastHero matching). It is also refused for the last hero whose
                // heroActive is 0 or more. Otherwise dialog 155 asks for confirmation.
                if (input.isPressed(2097152)) {
                    int activeCount = 0;
                    for (int i = 0; i < heroCount; i++) {
                        if (heroActive[i] >= 0) activeCount++;
                    }
                    if (workActive > 0 && workKind <= 4 && lastHero == heroIndex) {
                        showMessage("现在制作中的动画角色无法引退。", mode);
                    } else {
                        if (activeCount <= 1) {
                            showMessage("最后的一个无法引退。", mode);
                        } else {
                            prevMode = mode;
                            mode = 15;
                            pendingAction = 155;
                            pendingFlag = 1;
                        }
                    }
                }
                if (input.isPressed(4194304)) {
                    mode = 48;
                    playClick();
                }
            } else if (subMode == 2) {
                if (input.isHeld(262144)) {
                    index++;
                    if (index > candidateCount - 1) index = 0;
                }
                if (input.isHeld(65536)) {
                    index--;
                    if (index < 0) index = candidateCount - 1;
                }
                if (input.isPressed(4194304)) {
                    mode = 48;
                    playClick();
                }
                if (input.isPressed(1048576)) {
                    lastHero = heroIndex;
                    heroLast[heroIndex] = pickedHero;
                    // For each filled trait slot with a level of at least 10, the hero's
                    // traitGrowth for up to two traitOptions is added to the trait value, then
                    // clamped to traitCaps[level / 10]. Only tiers 1..4 apply, so level 50 and
                    // above adds nothing. A negative option entry is skipped.
                    for (int i = 0; i < traitCount; i++) {
                        if (traitSlots[i] > 0) {
                            if (traitLevel[traitSlots[i]] >= 10) {
                                for (int j = 0; j < 2; j++) {
                                    if (traitOptions[traitSlots[i]][j] >= 0 && traitLevel[traitSlots[i]] / 10 <= 4) {
                                        traitValues[traitSlots[i]] += traitGrowth[heroIndex][traitOptions[traitSlots[i]][j]];
                                        if (traitValues[traitSlots[i]] > traitCaps[traitLevel[traitSlots[i]] / 10]) {
                                            traitValues[traitSlots[i]] = traitCaps[traitLevel[traitSlots[i]] / 10];
                                        }
                                    }
                                }
                            }
                        }
                    }
                    fadeTimer = 100;
                    for (int i = 0; i < 4; i++) trainBonus[i] = 0;
                    session.setFace(0, 15);
                    mode = 25;
                    enterState(mode);
                    subMode = 1;
                }
            } else if (subMode == 3) {
                // Either press leaves to state 0.
                if (input.isPressed(4194304) || input.isPressed(1048576)) {
                    mode = 0;
                }
            }
        } else if (mode == 47) {
            // Same five-column grid as state 43. The pick is stored in pickedHero, and state 13 is
            // entered again.
            column = cursorRow;
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 4;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 4) column = 0;
            }
            if (input.isHeld(262144)) {
                row++;
                if (row > (listCount - 1) / 5) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (listCount - 1) / 5;
            }
            if (input.isPressed(4194304)) {
                mode = 13;
                enterState(mode);
                playClick();
            }
            if (input.isPressed(1048576)) {
                if (row * 5 + column < listCount) {
                    selectedGenre = listIndices[row * 5 + column];
                    clearSelection();
                    mode = 13;
                    enterState(mode);
                    playClick();
                }
            }
            // The draw reads the page and the row under the panels' names; the touch getter
            // reports the row (a second tap on it confirms).
            if (mode == 47) {
                cursor = cursorRow = cursorY = column;
                page = row;
            }
        } else if (mode == 48) {        //  主人公選択
            // Hero grid: pages of 8 slots in two columns of 4, so the slot is row * 8 + column * 4
            // + index. Example: row 1, column 1, index 2 is hero 14. index wraps 0..3 and carries
            // into row, which wraps over (heroCount - 1) / 8.
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 1;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 1) column = 0;
            }
            if (input.isHeld(262144)) {
                index++;
                if (index > 3) {
                    index = 0;
                    row++;
                    if (row > (heroCount - 1) / 8) row = 0;
                }
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) {
                    index = 3;
                    row--;
                    if (row < 0) row = (heroCount - 1) / 8;
                }
            }
            if (subMode == 0) {
                input.isPressed(2097152);
                if (input.isPressed(4194304)) {
                    mode = 0;
                }
                if (input.isPressed(1048576)) {
                    heroIndex = row * 8 + column * 4 + index;
                    // heroActive of 0 or more marks a used slot. A negative value is an empty slot
                    // and leads to creating a new hero.
                    if (heroActive[row * 8 + column * 4 + index] >= 0) {
                        clearSelection();
                        mode = 46;
                        enterState(mode);
                        // candidateIds gets every active hero in slot order. index is re-seeded to
                        // the selected hero's position in that list, so state 46 opens focused on
                        // it. From here index means a position in the candidate list, not a
                        // position in a column.
                        candidateCount = 0;
                        for (int i = 0; i < heroCount; i++) {      //候補リストに
                            if (heroActive[i] >= 0) {
                                if (i == heroIndex) {
                                    index = candidateCount;
                                }
                                candidateIds[candidateCount++] = i;
                            }
                        }
                        System.out.println("HeroMax = " + heroCount);
                        subMode = 1;
                    } else {
                        clearSelection();
                        // A new hero needs at least one owned staff member with heroRole 3.
                        // Without one, only a message is shown and the state stays.
                        int designers = 0;
                        for (int i = 0; i < rosterSize; i++) {
                            if (heroRole[ownedIds[i]] == 3) {
                                designers++;
                            }
                        }
                        if (designers == 0) {
                            showMessage("想要孕育出新角色需要职业为『角色设计』的人…现在工作室内好像没有。/让社员转职或者招聘新人吧!!", mode);
                        } else {
                            // The default name is numbered from heroCreated + 1. The creation cost
                            // heroMoney is set to 1000 before state 55 is shown.
                            heroName = "新角色" + (heroCreated + 1);
                            mode = 55;
                            enterState(mode);
                            heroMoney = 1000;
                            showMessage("制作新角色。决定设计和名字吧。", mode);
                        }
                    }
                }
            } else if (subMode == 2) {      // 主人公の入れ替え。
                if (input.isPressed(4194304)) {
                    subMode = 0;
                }
                if (input.isPressed(1048576)) {
                    // Swaps the hero chosen earlier (heroIndex) with the slot under the cursor.
                    // mode returns to 0 whether the swap is confirmed or cancelled.
                    swapHero(heroIndex, row * 8 + column * 4 + index);
                    subMode = 0;
                }
                // trainBonus is cleared on every frame spent in mode 2.
                for (int i = 0; i < 4; i++) trainBonus[i] = 0;
            } else if (subMode == 3) {
                if (input.isPressed(4194304)) {
                    prevMode = mode;
                    mode = 15;
                    pendingAction = 154;
                    pendingFlag = 1;
                }
                if (input.isPressed(1048576)) {
                    // Builds the same candidate list as mode 0, but continues in state 46 mode 2
                    // to pick the hero instead of mode 1.
                    if (heroActive[row * 8 + column * 4 + index] >= 0) {
                        heroIndex = row * 8 + column * 4 + index;
                        clearSelection();
                        mode = 46;
                        enterState(mode);
                        candidateCount = 0;
                        for (int i = 0; i < heroCount; i++) {      //候補リストに
                            if (heroActive[i] >= 0) {
                                if (i == heroIndex) { //最初は主人公を焦点に
                                    index = candidateCount;
                                }
                                candidateIds[candidateCount++] = i;
                            }
                        }
                        subMode = 2;
                    }
                }
            }
        } else if (mode == 49) {
            // column wraps 0..3 independently of index; selection reads only index.
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 3;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 3) column = 0;
            }
            if (input.isHeld(262144)) {
                index++;
                if (index > listCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = listCount - 1;
            }
            if (input.isPressed(4194304)) {
                if (subMode == 0) {
                    mode = 13;
                    enterState(mode);
                    playClick();
                } else {
                    mode = 0;
                }
            }
            if (input.isPressed(1048576)) {
                if (subMode == 0) {
                    // stationStates 2 marks a paid event. It goes through dialog 52 when gold is short,
                    // or confirmation dialog 158 otherwise. Other events go straight into labelId.
                    evId = listIndices[index];
                    clearSelection();
                    if (stationStates[evId] == 2) {   //有料のイベント
                        if (money < evCost[evId]) {
                            prevMode = mode;
                            mode = 15;
                            pendingAction = 52;
                        } else {
                            prevMode = mode;
                            mode = 15;
                            pendingAction = 158;
                            pendingFlag = 0;
                        }
                    } else {
                        labelId = evId;
                        mode = 13;
                        enterState(mode);
                        playClick();
                    }
                }
            }
            // The draw shows the station under cursorX.
            cursorX = index;
        } else if (mode == 50) {
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 1;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 1) column = 0;
            }
            if (input.isPressed(1048576)) {
                // Both options build members from all owned staff in owned order. They seed
                // entryIndex at staffIndex's position, so the list opens on this staff member.
                // They differ in mode, and option 1 also sets prevMode to 0.
                if (column == 0) {
                    listOffset = 0;
                    mode = 10;
                    enterState(mode);
                    subMode = 4;
                    memberCount = 0;
                    for (int i = 0; i < rosterSize; i++) {
                        if (ownedIds[i] == staffIndex) {
                            entryIndex = memberCount;
                        }
                        members[memberCount++] = ownedIds[i];
                    }
                } else if (column == 1) {
                    prevMode = 0;
                    mode = 10;
                    enterState(mode);
                    subMode = 7;
                    memberCount = 0;
                    for (int i = 0; i < rosterSize; i++) {      //ソート一覧
                        if (ownedIds[i] == staffIndex) {
                            entryIndex = memberCount;
                        }
                        members[memberCount++] = ownedIds[i];
                    }
                } else if (column == 2) {
                    mode = 35;
                    enterState(mode);
                }
            }
        } else if (mode == 51) {
            // Holding the down key or pressing 1048576 both advance one page of 6. pageWrapEffect
            // is set only when the press, not the held key, wraps back to page 0.
            if ((input.isHeld(262144)) || (input.isPressed(1048576))) {
                bookRow++;
                if (bookRow > (textLineCount - 1) / 6) {
                    bookRow = 0;
                    if (input.isPressed(1048576)) {
                        pageWrapEffect = 6;
                    }
                }
            }
            if (input.isHeld(65536)) {
                bookRow--;
                if (bookRow < 0) bookRow = (textLineCount - 1) / 6;
            }
            // On leaving, any nonzero statValue counts as a change. When fanNotice is 1, the sign
            // of the sum picks the fan message. Once there were changes, fanNotice is cleared and
            // a dialog is shown through state 29. With no changes the screen goes to state 0.
            if (input.isPressed(4194304)) {
                mode = 0;
                int changed = 0;
                int total = 0;
                for (int i = 0; i < 5; i++) {
                    if (statValue[i] != 0) {
                        total += statValue[i];
                        changed = 1;
                    }
                }
                if (changed == 1) {
                    String text = "";
                    if (fanNotice == 0) {
                        adjustMood(1, 0);
                        moodFace = 1;
                    } else if (fanNotice == 1) {
                        if (total < 0) {
                            adjustMood(1, 5);
                            moodFace = 9;
                            text = "在全国" + studioName + "的|支持者有减少的倾向…";
                        } else {
                            adjustMood(1, 1);
                            moodFace = 1;
                            text = "在全国" + studioName + "的|支持者好像有增加!!";
                        }
                    }
                    fanNotice = 0;
                    session.setFace(0, moodFace);
                    showDialog(text, 15, 3);
                    mode = 29;
                }
                bookRow = 0;
                eventMarker = -999;
            }
        } else if (mode == 52) {
            if (input.isHeld(262144)) {
                index++;
                if (index > listCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = listCount - 1;
            }
            if (input.isPressed(4194304)) {
                mode = 35;
                playClick();
            }
            if (input.isPressed(1048576)) {
                mode = 35;
                if (subMode == 0) {
                    // The price is charged only the first time this staff member uses this desk.
                    // deskOwned remembers that, so later picks of the same desk are free. The seat
                    // is updated on every pick. Ids are stored as byte, so they must fit in
                    // -128..127.
                    if (deskOwned[staffIndex][listIndices[index]] == 0) {     // 初めて使用した。
                        deskOwned[staffIndex][listIndices[index]] = 1;
                        adjustPoints(-deskPrice[listIndices[index]], 5);
                        showCard("非常感谢!!|在新的桌子上工作感觉会卓有成效。", mode, 1, 14, 4,
                                "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                    }
                    seatDesk[staffSeat[staffIndex]] = (byte) listIndices[index];
                } else if (subMode == 1) {
                    // Same rule as desks: a chair is charged once per staff member, and the seat
                    // is always updated.
                    if (chairOwned[staffIndex][listIndices[index]] == 0) {    // 初めて使用した。
                        chairOwned[staffIndex][listIndices[index]] = 1;
                        adjustPoints(-chairPrice[listIndices[index]], 5);
                        showCard("非常感谢!!|在新的椅子上工作感觉会一切顺利。", mode, 1, 14, 4,
                                "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                    }
                    seatChair[staffSeat[staffIndex]] = (byte) listIndices[index];
                }
                playClick();
            }
        } else if (mode == 53) {
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 5;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 5) column = 0;
            }
            // column is not bounded by listCount while moving, so the press checks it before
            // reading listIndices.
            if (input.isPressed(1048576) && column < listCount) {
                jobId = listIndices[column];
                if (money < jobCost[jobId]) {  //お金が足りない
                    prevMode = mode;
                    mode = 15;
                    pendingAction = 52;
                } else {
                    adjustGold(-jobCost[jobId], 3);
                    jobPullActive = jobPull[jobId];
                    showMessage("『" + jobName[jobId] + "』实行。过一段时间应该会有优秀的人们来应征。", 0);
                    logEvent("社员募集开始");
                }
            }
        } else if (mode == 54) {
            if (input.isHeld(262144)) {
                row++;
                if (row > 3) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = 3;
            }
            // Scans rankingSlot[rank][category] over 4 categories and ranks 1..5. A rankingHero of
            // 0 or more is an own hero that placed. Category 0 adds (6 - rank) * 3 value, from 18
            // for 1st down to 6 for 5th; other categories add 6 down to 2. Each placement adds a
            // "/"-separated page to text.
            if (input.isPressed(4194304)) {
                String text = "";
                int hits = 0;
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < 5; j++) {
                        if (rankingHero[rankingSlot[j][i]] >= 0) {
                            if (hits > 0) text += "/";
                            text += rankingCategory[i] + " " + (j + 1) + "位|";
                            text += "『" + heroNames[rankingHero[rankingSlot[j][i]]] + "』|入榜!!";
                            hits++;
                            int gain;
                            if (i == 0) {
                                gain = (6 - j) * 3;
                            } else {
                                gain = (6 - j);
                            }
                            heroValue[rankingHero[rankingSlot[j][i]]] += gain;
                            String gainLog = heroNames[rankingHero[rankingSlot[j][i]]] + rankingCategory[i] + " " + (j + 1) + "未入榜" + gain + "点数到手　累计" + heroValue[rankingHero[rankingSlot[j][i]]];
                        }
                    }
                }
                if (hits > 0) {
                    text += "/角色的市场价值|上升。";
                    moodFace = 1;
                    session.setFace(0, moodFace);
                    adjustMood(1, 4);
                    showDialog(text, 15, 3);
                    mode = 29;
                    enterState(mode);
                } else {
                    mode = 0;
                    text = "这次好像没有进入到TOP5榜单内呢…期待下次的成绩!!";
                    // unlocks[11] makes the longer explanation appear only the first time no hero
                    // places.
                    if (unlocks[11] == 0) {
                        unlocks[11] = 1;
                        text = "自社角色还没有入榜呢。/这个榜单是每年通过问答表统计出的作品中登场主人公的人气排名。/如果能做出在各部门入榜的人气角色就好了呢!!";
                    }
                    showMessage(text, mode);
                }
            }
        } else if (mode == 55) {       // 主人公作成画面
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 3;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 3) column = 0;
            }
            if (input.isPressed(4194304)) {
                mode = 0;
            }
            if (input.isPressed(1048576)) {
                if (column == 0) {
                    clearSelection();
                    mode = 56;
                    enterState(mode);
                    subMode = 0;
                    // The face id is split back into the cursor layout used by state 56: row = id
                    // / 18, column = (id / 6) % 3, index = id % 6. Example: heroFace 47 gives row
                    // 2, column 1, index 5, and 2 * 18 + 1 * 6 + 5 = 47.
                    row = heroFace / 18;
                    index = heroFace % 6;
                    column = (heroFace / 6) % 3;
                } else if (column == 1) {
                    clearSelection();
                    mode = 56;
                    enterState(mode);
                    subMode = 1;
                    row = heroBody / 18;
                    index = heroBody % 6;
                    column = (heroBody / 6) % 3;
                } else if (column == 2) {             // 名前入力
                    // inputMode is 4 only while the text dialog is open. Afterwards touchIndex is
                    // reset and mid resumed. A null result keeps the current name.
                    inputMode = 4;
                    String name = new TextInputDialog("角色名", heroName, 12).show(input);
                    lastKey = -1;
                    gameLoop.resume();
                    inputMode = 0;
                    if (name != null) heroName = name;
                } else if (column == 3) {           // 作成開始
                    if (money < heroMoney) {
                        prevMode = mode;
                        mode = 15;
                        pendingAction = 52;
                    } else {
                        clearSelection();
                        // Only staff with heroRole 3 go into members, so mode 10 of state 10 can
                        // pick the one in charge only from them.
                        memberCount = 0;
                        for (int i = 0; i < rosterSize; i++) {
                            if (heroRole[ownedIds[i]] == 3) {
                                members[memberCount++] = ownedIds[i];
                            }
                        }
                        mode = 10;
                        enterState(mode);
                        subMode = 10;
                        showMessage("选择制作担当人吧。可以选择职业为角色设计的人。", mode);
                    }
                }
            }
        } else if (mode == 56) {
            // Picker layout: each row of 18 ids is 3 columns of 6, so id = row * 18 + column * 6 +
            // index. index wraps 0..5 and carries into row. Faces use rows 0..8 and bodies rows
            // 0..7, so with 150 faces and 136 bodies the last row is only partly filled.
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 2;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 2) column = 0;
            }
            if (input.isPressed(4194304)) {
                mode = 55;
                enterState(mode);
            }
            if (input.isHeld(262144)) {
                index++;
                if (index > 5) {
                    row++;
                    index = 0;
                    if (subMode == 0) {
                        if (row > 8) {
                            row = 0;
                        }
                    } else {
                        if (row > 7) {
                            row = 0;
                        }
                    }
                }
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) {
                    row--;
                    index = 5;
                    if (subMode == 0) {
                        if (row < 0) {
                            row = 8;
                        }
                    } else {
                        if (row < 0) {
                            row = 7;
                        }
                    }
                }
            }
            if (input.isPressed(1048576)) {
                if (subMode == 0) {
                    // Ids at or above 150 (faces) or 136 (bodies) fall in the empty part of the
                    // last row. Those and locked ids (unlocked value 0) do nothing when picked.
                    if (150 > row * 18 + index + column * 6) {
                        if (faceUnlocked[row * 18 + index + column * 6] > 0) {
                            heroFace = row * 18 + index + column * 6;
                            mode = 55;
                            enterState(mode);
                            playClick();
                        }
                    }
                } else {
                    if (136 > row * 18 + index + column * 6) {
                        if (bodyUnlocked[row * 18 + index + column * 6] > 0) {
                            heroBody = row * 18 + index + column * 6;
                            mode = 55;
                            enterState(mode);
                            playClick();
                        }
                    }
                }
            }
        } else if (mode == 57) {
            // Five visible columns over a scrolling list: pageTop is the first shown item and
            // ranges 0..listCount - 5. Moving left past column 0 scrolls back one, and scrolling
            // before 0 jumps to the end at column 4. Moving right past column 4 scrolls forward,
            // and going past the end returns to the start. With listCount 8, pageTop runs 0..3.
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) {
                    column = 0;
                    if (--pageTop < 0) {
                        column = 4;
                        pageTop = listCount - 4 - 1;
                        // With fewer than 5 items pageTop would go negative, so it is clamped to
                        // 0.
                        if (pageTop < 0) pageTop = 0;
                    }
                }
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 4) {
                    column = 4;
                    pageTop++;
                    if (pageTop > listCount - 4 - 1) {
                        column = 0;
                        pageTop = 0;
                    }
                }
            }
            if (input.isPressed(4194304)) {
                mode = 10;
                enterState(mode);
                playClick();
            }
            if (input.isPressed(1048576)) {
                // column can sit beyond the last item when the list is short, hence the bounds
                // check.
                if (pageTop + column < listCount) {
                    // The change is counted in tally and charged calcCost(2) before heroRole
                    // changes. roleLearned records every role this staff member has held.
                    tally[tallySlot]++;                         // 集計を追加
                    adjustPoints(-getCost(2), 3);
                    heroRole[staffIndex] = (byte) listIndices[pageTop + column];
                    if (roleLearned[staffIndex][heroRole[staffIndex]] == 0) {
                        roleLearned[staffIndex][heroRole[staffIndex]] = 1;
                    }
                    String text = "非常感谢!!|今后会在" + roleName[heroRole[staffIndex]] + "路上奋发努力的!!";
                    logEvent(staffName[staffIndex] + " 转职成功");
                    showCard(text, 0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                }
            }
        } else if (mode == 58) {
            if (subMode == 0) {
                if (input.isHeld(262144) || (input.isHeld(65536))) {
                    index++;
                    index = index % 2;
                }
                if (input.isPressed(1048576)) {
                    if (index == 0) {
                        if (dataPoints <= 0) {
                            showMessage("没有挑战需要的资料点数…", mode);
                        } else if (heroMoney > money) {
                            showMessage("挑战需要的资金不足…", mode);
                        } else {
                            // Entering the stake screen clamps stake to 1..points. points is above
                            // 0 here, so the range is never empty.
                            if (stake <= 0) stake = 1;
                            if (stake > dataPoints) stake = dataPoints;
                            subMode = 1;
                            keyHoldTime = 0;
                        }
                    } else {
                        openPanel(17, 40, panelParams[panelParamIndex]);
                        mode = 0;
                    }
                }
            } else if (subMode == 1) {
                // stake steps by 1, or by 10 once keyHoldTime reaches 21. Each direction clamps
                // only its own end: increasing clamps to points, decreasing to 1.
                if (input.isHeld(131072) || input.isHeld(262144)) {
                    if (keyHoldTime < 21) {
                        stake++;
                    } else {
                        stake += 10;
                    }
                    if (stake > dataPoints) stake = dataPoints;
                }
                if (input.isHeld(524288) || input.isHeld(65536)) {
                    if (keyHoldTime < 21) {
                        stake--;
                    } else {
                        stake -= 10;
                    }
                    if (stake <= 0) stake = 1;
                }
                if (input.isPressed(4194304)) {
                    subMode = 0;
                }
                if (input.isPressed(1048576)) {
                    trace = 5000;
                    adjustGold(-heroMoney, 0);
                    dataPoints -= stake;
                    trace = 5020;
                    bigSuccess = 0;
                    // The chance of a big success grows with leadership(). The first ever use
                    // (useCount[17] is 0) always succeeds. trainBonus is cleared first, so only
                    // the slots set below carry values into workBonus.
                    if (leadership() + 5 > rand(100)) bigSuccess = 1;
                    for (int i = 0; i < trainBonus.length; i++) trainBonus[i] = 0;
                    if (useCount[17] == 0) bigSuccess = 1;
                    useCount[17]++;
                    trace = 5040;
                    if (bigSuccess == 1) {
                        trace = 5050;
                        for (int i = 0; i < 4; i++) {
                            trace = 5055;
                            // Success fills slots 0..3 with 4 plus up to stageLevel * 3 + 3;
                            // failure fills only slot 4. Any value over 30 is redrawn as 28 +
                            // rand(3), so results land near 30 instead of above it.
                            trainBonus[i] = rand(stageLevel * 3 + 3 + 1) + 4;
                            trace = 5060;
                            if (trainBonus[i] > 30) {
                                trace = 5065;
                                trainBonus[i] = rand(3) + 28;
                            }
                        }
                    } else {
                        trainBonus[4] = rand(stageLevel * 3 + 1) + 5 + rand(5);
                        if (trainBonus[4] > 30) {
                            trainBonus[4] = rand(3) + 28;
                        }
                    }
                    lastKey = -1;
                    resultFrame = 0;
                    subMode = 2;
                }
            } else if (subMode == 2) {
                if (input.isPressed(1048576)) {
                    // The bonus is added only after the result text has finished (textDone 1).
                    // textDone is cleared so one press applies it once.
                    if (textDone == 1) {
                        textDone = 0;
                        if (bigSuccess == 1) {
                            for (int i = 0; i < 4; i++) workBonus[i] += trainBonus[i];
                            showCard((rand(2) == 0 ? "非常感谢|给我这次机会。" : "真是非常感谢，让我能有这么出色的表现。") + "|很期待这部作品的完成呢!!",
                                    0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                        } else {
                            workBonus[4] += trainBonus[4];
                            int pick = rand(3);
                            showCard(pick == 0 ? "啊哇哇哇…事情变得非常糟糕了…会在今后的制作中挽回的。/对不起。" :
                                            pick == 1 ? "很可惜…失败了…/下次会加油的。" :
                                            "对、对不起!!以后会努力挽回的!!", 0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                        }
                    }
                }
            }
        } else if (mode == 59) {
            // Input is ignored until the text finishes. Pages hold 5, with the same advance and
            // wrap rules as state 51.
            // The draw (menus 50-59) shows the review's lines and marks its text shown in animDone.
            textDone = animDone;
            bookSize = reviewLineCount;
            if (textDone == 1) {
                if (input.isHeld(262144) || (input.isPressed(1048576))) {
                    row++;
                    if (row > (bookSize - 1) / 5) {
                        row = 0;
                        if (input.isPressed(1048576)) {
                            pageWrapEffect = 6;
                        }
                    }
                }
                if (input.isHeld(65536)) {
                    row--;
                    if (row < 0) row = (bookSize - 1) / 5;
                }
                if (input.isPressed(4194304)) {
                    // bestScore keeps the highest workScore seen.
                    if (bestScore < workScore[workIndex]) bestScore = workScore[workIndex];
                    row = 0;         // 一度リセット。
                    textDone = 0;
                    laterAction = 2;
                    mode = 0;
                    eventMarker = -999;
                    // From stageLevel 2 on, a work whose theme matches its category's primary or
                    // secondary theme reveals that theme. Slot 1 is checked only when slot 0
                    // differs. The Found flag makes applyEffect(30) run once per theme.
                    if (stageLevel > 1) {
                        if (primaryTheme[workCategory[workIndex]][0] == workTheme[workIndex]) {
                            if (primaryThemeFound[workCategory[workIndex]][0] == 0) {
                                primaryThemeFound[workCategory[workIndex]][0] = 1;
                                applyEffect(30, workIndex, 0);
                            }
                        } else {
                            if (primaryTheme[workCategory[workIndex]][1] == workTheme[workIndex]) {
                                if (primaryThemeFound[workCategory[workIndex]][1] == 0) {
                                    primaryThemeFound[workCategory[workIndex]][1] = 1;
                                    applyEffect(30, workIndex, 0);
                                }
                            }
                        }
                        if (secondaryTheme[workCategory[workIndex]][0] == workTheme[workIndex]) {
                            if (secondaryThemeFound[workCategory[workIndex]][0] == 0) {
                                secondaryThemeFound[workCategory[workIndex]][0] = 1;
                                applyEffect(30, workIndex, 1);
                            }
                        } else {
                            if (secondaryTheme[workCategory[workIndex]][1] == workTheme[workIndex]) {
                                if (secondaryThemeFound[workCategory[workIndex]][1] == 0) {
                                    secondaryThemeFound[workCategory[workIndex]][1] = 1;
                                    applyEffect(30, workIndex, 1);
                                }
                            }
                        }
                    }
                    // 80 or more counts as a hall-of-fame work. Below that, the message steps at
                    // 75, 70, 65, 55, 45 and 40.
                    if (workScore[workIndex] >= 80) {
                        adjustMood(1, 3);
                        hallOfFameCount++;
                        showDialog("被认定为殿堂动画了!!|可以期待试听率", 14, 3);
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        mode = 29;
                    } else {
                        showMessage((workScore[workIndex] >= 75 ? "" + "再进一步就是殿堂动画了!!|有着这样的点数的话，试听率感觉也值得期待呢。" :
                                workScore[workIndex] >= 70 ? "" + "很高的点数呢!!|下部作品努力瞄准殿堂动画吧。" :
                                workScore[workIndex] >= 65 ? "" + "不错的点数呢!!期待试听率会增加多少呢。" :
                                workScore[workIndex] >= 55 ? "" + "很可惜的点数呢，|根据宣传状况，视听率可能会增加也说不定…" :
                                workScore[workIndex] >= 45 ? "" + "虽然点数有点低…|不过评论家的喜爱要素成分也很大，不用太在意等待放送吧!!" :
                                workScore[workIndex] >= 40 ? "" + "虽然点数有点低…|但说不定试听者的反响会不错。/期待会有人气吧!!" :
                                        "" + "点数很低呢…|重新审视下社员的教育与企划的设定，下次努力得高分吧!!"), mode);
                    }
                }
            }
            currentPage = row;
        } else if (mode == 60) {
            if (input.isHeld(131072)) {
                column--;
            }
            if (input.isHeld(524288)) {
                column++;
            }
            // Columns 0..4 are the five traits and column 5 confirms. A point can be added while
            // bonusPoints remain and the trait total stays under 99, so the result is at most 99.
            // Only points added on this screen can be taken back.
            if (column < 5) {
                if (input.isHeld(262144)) {
                    if (bonusPoints > 0 && traitGrowth[heroIndex][column] + bonusAlloc[column] < 99) {
                        bonusPoints--;
                        bonusAlloc[column]++;
                    }
                }

                if (input.isHeld(65536)) {
                    if (bonusAlloc[column] > 0) {
                        bonusPoints++;
                        bonusAlloc[column]--;
                    }
                }
            }
            if (column > 5) column = 0;
            if (column < 0) column = 5;
            if (input.isPressed(1048576)) {
                if (column == 5) {      // 決定
                    // All points must be spent before bonusAlloc is added into traitGrowth.
                    if (bonusPoints > 0) {
                        showMessage("还留有点数哦。", mode);
                    } else {
                        for (int i = 0; i < 5; i++) {
                            traitGrowth[heroIndex][i] += bonusAlloc[i];
                        }
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog("主人公的魅力上升了|商品申请说不定|也会增加", 15, 3);
                        adjustMood(1, 4);
                        mode = 29;
                    }
                }
            }
        } else if (mode == 61) {
            if (input.isPressed(1048576)) {
                if (textDone == 1) {
                    textDone = 0;
                    mode = 0;
                }
            }
        } else if (mode == 62) {
            if (input.isPressed(1048576)) {
                if (textDone == 1) {
                    textDone = 0;
                    adjustGold(-heroMoney, 0);
                    int center = rand(5);
                    int power = statOf(staffIndex, 0);
                    power += 0;
                    power += statOf(staffIndex, 1) * 2;
                    power += statOf(staffIndex, 2) * 2;
                    power += statOf(staffIndex, 3) / 2;
                    // Role 3 multiplies power by 1.2 and role 5 by 1.4.
                    if (heroRole[staffIndex] == 3) power = power * 120 / 100;
                    if (heroRole[staffIndex] == 5) power = power * 140 / 100;
                    int total = 0;
                    // Power maps piecewise to the point total: 20..35 up to 200, 35..50 up to 400,
                    // 50..60 up to 600, then 65 plus 1 per 50 above 600. Example: power 300 gives
                    // 50 - 15 + 100 * 15 / 200 = 42.
                    if (power <= 200) {
                        total = 20 + ((power * 15 / 200));
                    } else if (power <= 400) {
                        total = 50 - 15 + ((power - 200) * 15 / 200);
                    } else if (power <= 600) {
                        total = 50 + ((power - 400) * 10 / 200);
                    } else {
                        total = 50 + 15 + ((power - 600) * 10 / 500);
                    }
                    // Each point goes to a random entry of pickBuf. center is in it twice, so that
                    // stat holds two of the six entries. The five subtotals always sum to total.
                    pickCount = 0;
                    pickBuf[pickCount++] = 0;
                    pickBuf[pickCount++] = 1;
                    pickBuf[pickCount++] = 2;
                    pickBuf[pickCount++] = 3;
                    pickBuf[pickCount++] = 4;
                    pickBuf[pickCount++] = center;
                    int[] subtotal = new int[5];
                    for (int i = 0; i < total; i++) {
                        int j = rand(pickCount);
                        subtotal[pickBuf[j]]++;
                    }
                    // Face and body are stored one higher than the picker ids.
                    registerHero(heroIndex, heroName, heroFace + 1, heroBody + 1,
                            subtotal[0], subtotal[1], subtotal[2], subtotal[3], subtotal[4]);
                    heroCreated++;
                    moodFace = 4;
                    session.setFace(0, moodFace);
                    popupTarget = heroIndex;
                    popupIcon = 5;
                    showDialog("新角色|『" + heroName + "』|登录到图鉴了!!", 15, 3);
                    mode = 29;
                }
            }
        } else if (mode == 91) {
            // rankingPage (the page drawHighScores shows) toggles 0..1. Leaving sets column to 2.
            if (input.isHeld(262144)) {
                rankingPage++;
                if (rankingPage >= 2) rankingPage = 0;
            }
            if (input.isHeld(65536)) {
                rankingPage--;
                if (rankingPage < 0) rankingPage = 1;
            }
            if (input.isPressed(4194304)) {
                mode = 0;
                column = 2;
            }

            // The left soft key opens the net ranking (screen 100) at its summary.
            if (input.isPressed(2097152)) {
                mode = 100;
                rankingStep = cursor = 0;
                rankingLabels = new String[] { leftLabel, rightLabel };
            }
        } else if (mode == 100) {
            updateRanking();
        } else if (mode == 98) {
            // subPage 0 edits six fields chosen by subCursor. Ranges are face 0..44, body 0..24,
            // debugAura 0..12 in steps of 3, debugRush 0..3, and debugDigits and debugAlpha 0..1. subPages 1..7 are a
            // chain of pages stepped left and right.
            if (subPage == 0) {
                if (input.isHeld(131072)) {
                    subCursor--;
                    if (subCursor < 0) subCursor = 5;
                }
                if (input.isHeld(524288)) {
                    subCursor++;
                    // Moving right from 5 keeps the cursor at 5 and enters subPage 1.
                    if (subCursor > 5) {
                        subCursor = 5;
                        subPage = 1;
                    }
                }
                if (subCursor == 0) {
                    if (input.isHeld(262144)) {
                        face++;
                        if (face >= 45) face = 0;
                    }
                    if (input.isHeld(65536)) {
                        face--;
                        if (face < 0) face = 44;
                    }
                }
                if (subCursor == 1) {
                    if (input.isHeld(262144)) {
                        body++;
                        if (body >= 25) body = 0;
                    }
                    if (input.isHeld(65536)) {
                        body--;
                        if (body < 0) body = 24;
                    }
                }
                if (subCursor == 2) {
                    if (input.isHeld(262144)) {
                        debugAura += 3;
                        if (debugAura > 12) debugAura = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugAura -= 3;
                        if (debugAura < 0) debugAura = 12;
                    }
                }
                if (subCursor == 3) {
                    if (input.isHeld(262144)) {
                        debugRush++;
                        if (debugRush >= 4) debugRush = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugRush--;
                        if (debugRush < 0) debugRush = 3;
                    }
                }
                if (subCursor == 4) {
                    if (input.isHeld(262144) || (input.isHeld(65536))) {
                        debugDigits++;
                        debugDigits = debugDigits % 2;
                    }
                }
                if (subCursor == 5) {
                    if ((input.isHeld(262144) || (input.isHeld(65536)))) {
                        debugAlpha++;
                        if (debugAlpha >= 2) debugAlpha = 0;
                    }
                }
            } else if (subPage == 1) {
                subG = 0;
                if (input.isHeld(131072)) subPage = 0;
                if (input.isHeld(524288)) subPage = 2;
            } else if (subPage == 2) {
                subG = 0;
                if (input.isHeld(131072)) subPage = 1;
                if (input.isHeld(524288)) subPage = 3;
            } else if (subPage == 3) {
                subG = 0;
                if (input.isHeld(131072)) subPage = 2;
                if (input.isHeld(524288)) subPage = 4;
            } else if (subPage == 4) {
                subG = 0;
                if (input.isHeld(131072)) subPage = 3;
                if (input.isHeld(524288)) subPage = 5;
            } else if (subPage == 5) {
                subG = 0;
                if (input.isHeld(131072)) subPage = 4;
                if (input.isHeld(524288)) subPage = 6;
            } else if (subPage == 6) {
                if (input.isHeld(131072)) subPage = 5;
                if (input.isHeld(524288)) subPage = 7;
            } else if (subPage == 7) {
                if (input.isHeld(131072)) subPage = 6;
                input.isHeld(524288);
            }
        } else if (mode == 99) {
            // Two pages (debugPage 0 and 1) of 11 cursor slots. Running off an inner end moves to
            // the other page. At the outer ends the cursor wraps within its page instead.
            if (input.isHeld(131072)) {
                subCursor--;
                if (subCursor < 0) {
                    subCursor = 10;
                    debugPage--;
                    if (debugPage < 0) {
                        subCursor = 10;
                        debugPage = 0;
                    }
                }
            }
            if (input.isHeld(524288)) {
                subCursor++;
                if (subCursor > 10) {
                    subCursor = 0;
                    debugPage++;
                    if (debugPage > 1) {
                        debugPage = 1;
                    }
                }
            }
            if (debugPage == 0) {
                if (subCursor > 0 && subCursor <= 2) {
                    if ((input.isHeld(262144) || (input.isHeld(65536)))) {
                        debugFlags[subCursor - 1]++;
                        if (debugFlags[subCursor - 1] > 1) debugFlags[subCursor - 1] = 0;
                    }
                }
                if (subCursor == 3) {
                    if (input.isHeld(262144)) {
                        debugFlags[subCursor]++;
                        if (debugFlags[subCursor] > 7) debugFlags[subCursor] = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugFlags[subCursor]--;
                        if (debugFlags[subCursor] < 0) debugFlags[subCursor] = 7;
                    }
                }
                if (subCursor == 4) {
                    if (input.isHeld(262144)) {
                        debugFlags[subCursor]++;
                        if (debugFlags[subCursor] > 10) debugFlags[subCursor] = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugFlags[subCursor]--;
                        if (debugFlags[subCursor] < 0) debugFlags[subCursor] = 10;
                    }
                }
                if (subCursor == 5) {
                    if (input.isHeld(262144)) {
                        debugCheat++;
                        if (debugCheat > 6) debugCheat = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugCheat--;
                        if (debugCheat < 0) debugCheat = 6;
                    }
                }
                if (subCursor == 6) {
                    if (input.isHeld(262144)) {
                        debugEvent++;
                        if (debugEvent > 9) debugEvent = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugEvent--;
                        if (debugEvent < 0) debugEvent = 9;
                    }
                }
                if (subCursor == 8) {
                    if (input.isHeld(262144)) {
                        debugOffice++;
                        if (debugOffice > 2) debugOffice = 0;
                    }
                    if (input.isHeld(65536)) {
                        debugOffice--;
                        if (debugOffice < 0) debugOffice = 2;
                    }
                }
                if (input.isPressed(1048576)) {
                    if (subCursor == 0) {
                        subZ = 0;
                        tickCount = 0;
                        tickFlag = 1;
                    }
                    // debugFlags 0 sets channelMode to 0. Otherwise a channelMode of 0 becomes 3 (4
                    // for the second channel), and debugFlags - 1 is passed on.
                    if (subCursor == 3) {
                        if (channelMode[0] == 0) channelMode[0] = 3;
                        if (debugFlags[subCursor] == 0) channelMode[0] = 0;
                        channelTrack = debugFlags[subCursor] - 1;
                        adjustMood(0, debugFlags[subCursor] - 1);
                    }
                    if (subCursor == 4) {
                        if (channelMode[1] == 0) channelMode[1] = 4;
                        if (debugFlags[subCursor] == 0) channelMode[1] = 0;
                        adjustMood(1, debugFlags[subCursor] - 1);
                    }
                    if (subCursor == 5) {
                        // debugCheat 0 adds 50000 gold and 1 sets points to 999. Values 2 and 3 unlock
                        // every face (150) or body (136), the same counts the picker accepts.
                        if (debugCheat == 0) money += 50000;
                        else if (debugCheat == 1) dataPoints = 999;
                        else if (debugCheat == 2) {
                            for (int i = 0; i < 150; i++) {
                                if (faceUnlocked[i] == 0) faceUnlocked[i] = 1;
                            }
                        } else if (debugCheat == 3) {
                            for (int i = 0; i < 136; i++) {
                                if (bodyUnlocked[i] == 0) bodyUnlocked[i] = 1;
                            }
                        }
                    }
                    if (subCursor == 6) {
                        if (debugEvent == 0) {
                            moodFace = 1;
                            session.setFace(0, moodFace);
                            adjustMood(1, 0);
                            showDialog("快乐的图的测试!!", 15, 3);
                            mode = 29;
                        } else if (debugEvent == 1) {
                            moodFace = 9;
                            session.setFace(0, moodFace);
                            adjustMood(1, 5);
                            showDialog("悲伤的图的测试…", 15, 3);
                            mode = 29;
                        } else if (debugEvent == 2) {
                            prevMode = 51;
                            mode = 15;
                            pendingAction = 5;
                            showDialog("\u3000Anista杂志的创刊０号。", 13, 6);
                        } else if (debugEvent == 3) {
                            prevMode = 51;
                            mode = 15;
                            pendingAction = 6;
                            showDialog("\u3000来自于热情的支持者的信件。", 13, 6);
                        } else if (debugEvent == 4) {
                            // Only the first series with seriesActive 1 and seriesPhase 2 is
                            // affected; break stops after it.
                            for (int i = 0; i < seriesActive.length; i++) {
                                if (seriesActive[i] == 1 && seriesPhase[i] == 2) {
                                    applyEffect(23, 0, i);
                                    seriesResult[i][1] = -1;
                                    break;
                                }
                            }
                            mode = 0;
                        } else if (debugEvent == 5) {
                            for (int i = 0; i < seriesActive.length; i++) {
                                if (seriesActive[i] == 1 && seriesPhase[i] == 2) {
                                    applyEffect(23, 1, i);
                                    seriesResult[i][1] = -1;
                                    break;
                                }
                            }
                            mode = 0;
                        }
                    }
                    // The early return skips the debugReturnMode assignment and the cancel check below,
                    // so state 98 is kept.
                    if (subCursor == 7) {
                        mode = 98;
                        subCursor = 4;
                        return true;
                    }
                    if (subCursor == 8) {
                        officeLevel = debugOffice;
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog(officeName[officeLevel] + "搬到了!!/可以雇用的人数和|房客的数量增加了!!", 15, 3);
                        mode = 29;
                        enterState(mode);
                        refreshRooms(1);
                    }
                    if (subCursor == 9) {
                        mode = 45;
                        enterState(mode);
                        showMessage("那么从设计角色开始吧。请选择脸与身体。", mode);
                    }
                    // Options 3, 4, 6, 8 and 9 set their own state or stay on this screen. Every
                    // other option returns to debugReturnMode.
                    if (subCursor == 3 || subCursor == 4 || subCursor == 6 || subCursor == 8 || subCursor == 9) {
                    } else {
                        mode = debugReturnMode;
                        eventMarker = -999;
                    }
                }
            } else if (debugPage == 1) {
                if (input.isPressed(1048576)) {
                    if (subCursor == 0) {
                        // listIndices is rebuilt from staff whose staffStatus is 2 before entering
                        // state 10 mode 0.
                        listCount = 0;
                        for (int i = 0; i < staffTotal; i++) {
                            if (staffStatus[i] == 2) {
                                listIndices[listCount++] = i;
                            }
                        }
                        mode = 10;
                        enterState(mode);
                        subMode = 0;
                    } else if (subCursor == 1) {
                        // These entries raise every state-1 entry to 2. Settings also need
                        // settingRank above 0, and events are raised from 1 or below.
                        for (int i = 0; i < skillCount; i++) {
                            if (skillState[i] == 1) {
                                skillState[i] = 2;
                            }
                        }
                        mode = debugReturnMode;
                    } else if (subCursor == 2) {
                        for (int i = 0; i < genreCount; i++) {
                            if (genreState[i] == 1) {
                                genreState[i] = 2;
                            }
                        }
                        mode = debugReturnMode;
                    } else if (subCursor == 3) {
                        for (int i = 0; i < settingCount; i++) {
                            if (settingState[i] <= 1 && settingRank[i] > 0) {
                                settingState[i] = 2;
                            }
                        }
                        mode = debugReturnMode;
                    } else if (subCursor == 4) {
                        for (int i = 0; i < eventCount; i++) {
                            if (stationStates[i] <= 1) {
                                stationStates[i] = 2;
                            }
                        }
                        mode = debugReturnMode;
                    } else if (subCursor == 5) {
                        applyEffect(14, 0, 0);
                        mode = debugReturnMode;
                    } else if (subCursor == 6) {
                        unlockFlag = 1;
                        applyEffect(10, 0, 0);
                        mode = debugReturnMode;
                    } else if (subCursor == 7) {
                        applyEffect(16, 0, 0);
                        mode = debugReturnMode;
                    } else if (subCursor == 8) {
                        for (int i = 0; i < craftTotal; i++) {
                            if (craftState[i] == 1) {
                                craftState[i] = 2;
                            }
                        }
                        mode = debugReturnMode;
                    } else if (subCursor == 9) {
                        applyEffect(14, 0, 0);
                    }
                }
            } else if (debugPage == 2) {
                for (int i = 0; i < skillCount; i++) {
                    if (skillState[i] == 1) {
                        skillState[i] = 2;
                    }
                }
            }
            // Cancel is checked after the page logic on every page, and goes to state 0 rather
            // than debugReturnMode.
            if (input.isPressed(4194304)) {
                mode = 0;
                eventMarker = -999;
            }
        }
        return true;
    }

    protected boolean suspended;
    public boolean ready;

    // Paints the debug screens and the debug overlays.
    private void drawOverlay(Graphics canvas) {
        canvas.reset();
        if (mode == 98) {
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
                // debugRush (rush) picks a group of three frames. Within it, rushFrames cycles through four
                // entries, advancing every 6 frames.
                drawCell(canvas, 206, 70, face, body, debugRush * 3 + rushFrames[frame / 6 % 4]);
                drawCell(canvas, 16, 160, face, body, 30);
                drawCell(canvas, 41, 160, face, body, 31);
                canvas.setColor(156, 216, 255);
                // The highlight height of 14 matches the 14 px spacing of the text rows starting
                // at y 134.
                canvas.fillRect(178, subCursor * 14 + 134, 40, 14);
                // The two arrows sit beside the highlighted row and drift outward by 0..2 px,
                // stepping every 5 frames.
                canvas.drawRegion(icons[0], 169 - frame / 5 % 3, subCursor * 14 + 134, 0, 89, 8, 12);
                canvas.drawRegion(icons[0], 220 + frame / 5 % 3, subCursor * 14 + 134, 8, 89, 8, 12);
                canvas.setColor(0, 0, 0);
                canvas.drawString("\u8138 " + face, 180, 134);
                canvas.drawString("\u4f53 " + body, 180, 148);

                if (debugAura == 0) {
                    canvas.drawString("\u6c14\u573a \u65e0 ", 180, 162);
                } else {
                    canvas.drawString("\u6c14\u573a " + debugAura, 180, 162);
                }

                canvas.drawString("\u51b2\u5411 " + debugRush, 180, 176);
                canvas.drawString("\u4f53", 16, 202);

                if (debugDigits == 0) {
                    canvas.drawString("\u6570\u5b57\u5173\u95ed", 180, 190, 2);
                } else {
                    canvas.drawString("\u6570\u5b57ON", 180, 190, 2);
                }

                if (debugAlpha == 0) {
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

        // debugFlags[1] selects the overlay: 1 draws the bands above and below the screen, and 2
        // draws the top timing bar.
        if (debugFlags[1] == 1) {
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
                            canvas.drawString("Mode" + kind2[id] + " Time" + times[id] + " Stop" + stops[id] +
                                    " Deg" + degs[id], 240, 252, 4);
                            canvas.drawString("H=" + hx[id] + "," + hy[id] + " O=" +
                                    labelsX[owner[id]] + "," + labelsY[owner[id]] + " " + rate[id] + " " +
                                    mval[id] + " " + lval[id] + " " + kval[id] + " " + jval[id] + " G" +
                                    gval[id] + " L" + vval[id], 0, 264);
                        }
                    }
                }

                // Restores the clip that was widened for the bands.
                canvas.resetClip();
            } else if (viewMode == 2) {
                if (mode == 0) {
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
        } else if (debugFlags[1] == 2) {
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
            canvas.drawString((frameIntervals[0] + frameIntervals[1] + frameIntervals[2] + frameIntervals[3] +
                frameIntervals[4] + frameIntervals[5] + frameIntervals[6] + frameIntervals[7]) /
                8 + "", 31, 12);

            // Guards the division below: when the eight-sample average is 0, 1000 / average would
            // throw ArithmeticException. For example, an average of 50 is shown as F20.
            if ((frameIntervals[0] + frameIntervals[1] + frameIntervals[2] + frameIntervals[3] +
                    frameIntervals[4] + frameIntervals[5] + frameIntervals[6] + frameIntervals[7]) / 8 > 0) {
                canvas.drawString("F" + 1000 / ((frameIntervals[0] + frameIntervals[1] + frameIntervals[2] +
                    frameIntervals[3] + frameIntervals[4] + frameIntervals[5] + frameIntervals[6] + frameIntervals[7]) /
                    8), 55, 12);
            }

            canvas.drawString(tallies[0] + " " + tallies[1] + " " + tallies[2] + " " + tallies[3], 240, 12,
                4);
        }

        if (viewMode == 1) {
            if (mode == 13 || mode == 22 || mode == 47 || mode == 31) {
                int id = 0;
                int partA = 0;
                int partB = 0;

                // Screen 22 reads the id and both parts from the current entry. The other screens
                // use sel and pick.
                if (mode == 22) {
                    id = entryIds[entryIndex];
                    partA = entryParts[entryIndex][0];
                    partB = entryParts[entryIndex][1];
                } else {
                    id = sel;
                    partA = pick[0];
                    partB = pick[1];
                }

                String sumLine = ids[id] + " + (";

                // Parts with index 0 are left out of the sum line. The cross-table lines below
                // still index labels and stageContentRating with 0, so index 0 must exist in those arrays.
                if (partA > 0) {
                    sumLine += labels[partA];
                }

                if (partB > 0) {
                    sumLine += " + " + labels[partB];
                }

                canvas.setColor(255, 255, 255);
                canvas.fillRect(0, 0, 204, 60);
                canvas.setColor(30, 30, 255);
                canvas.drawString(sumLine + ") = " + ratingNames[rateCombination(id, partA, partB, 0)],
                    2, 12);
                canvas.drawString(ids[id] + " + " + labels[partA] + " = " + ratingNames[stageContentRating[id][partA]],
                    2, 26);
                canvas.drawString(ids[id] + " + " + labels[partB] + " = " +
                    ratingNames[stageContentRating[id][partB]], 2, 40);
                canvas.drawString(labels[partA] + " + " + labels[partB] + " = " +
                    ratingNames[contentPairRating[partA][partB]], 2, 54);
            }
        }

        if (mode == 99) {
            canvas.setColor(30, 30, 30);
            canvas.fillRect(0, 0, 240, 240);
            canvas.setColor(255, 255, 255);
            // The page number is shown counting from 1.
            canvas.drawString("除错窗口 " + (debugPage + 1), 120, 24, 2);

            // Page 99 draws no row highlight. Rows are 15 px apart starting at y 35, in line with
            // the text at y 38, 53 and so on.
            if (debugPage != 99) {
                canvas.setColor(65, 65, 145);
                canvas.fillRect(10, 35 + subCursor * 15, 220, 15);
            }

            if (debugPage == 0) {
                for (int i = 0; i < 2; i++) {
                    canvas.setColor(145, 65, 65);
                    // A setting of 1 places the box at x 139 under "ON", and 0 places it at x 175
                    // under "OFF". Any other value moves it off those labels.
                    canvas.fillRect(139 + (1 - debugFlags[i]) * 36, 50 + i * 15, 24, 15);
                    canvas.setColor(255, 255, 255);
                    canvas.drawString("ON    OFF", 142, 65 + i * 15 - 12);
                }

                // 0 shows the "off" label. Otherwise the value is shown one lower, so 1 displays
                // as bgm0.
                if (debugFlags[3] == 0) {
                    canvas.drawString("< \u6d88\u9664 >", 70, 70 + 13);
                } else {
                    canvas.drawString("< bgm" + (debugFlags[3] - 1) + " >", 70, 70 + 13);
                }

                canvas.setColor(255, 255, 255);

                // This uses the same encoding as the BGM line, so 1 displays as se0.
                if (debugFlags[4] == 0) {
                    canvas.drawString("< \u6d88\u9664 >", 70, 70 + 13 + 15);
                } else {
                    canvas.drawString("< se" + (debugFlags[4] - 1) + " >", 70, 70 + 13 + 15);
                }

                canvas.setColor(255, 255, 255);
                canvas.drawString("\u25bc\u753b\u50cf\u66f4\u65b0 [0]\u952e", 20, 38);
                canvas.drawString("\u5404\u79cd\u5904\u7406", 20, 53);
                canvas.drawString("\u7ed8\u753b\u7cfb\u6d4b\u5b9a", 20, 68);
                canvas.drawString("BGM", 20, 83);
                canvas.drawString("\u6548\u679c\u97f3", 20, 98);
                canvas.drawString("<<                      >>", 20, 113);

                if (debugCheat == 0) {
                    canvas.drawString("\u8d44\u91d1\u589e\u989d", 38, 113);
                } else if (debugCheat == 1) {
                    canvas.drawString("\u8d44\u6599\u70b9\u6570\u6700\u5927", 38, 113);
                } else if (debugCheat == 2) {
                    canvas.drawString("\u8138\u8bbe\u8ba1\u5168\u90e8", 38, 113);
                } else if (debugCheat == 3) {
                    canvas.drawString("\u4f53\u8bbe\u8ba1\u5168\u90e8", 38, 113);
                }

                canvas.drawString("<<                      >>", 20, 128);

                if (debugEvent == 0) {
                    canvas.drawString("\u5feb\u4e50\u6d3b\u52a8\u8868\u793a", 38, 128);
                } else if (debugEvent == 1) {
                    canvas.drawString("\u60b2\u4f24\u6d3b\u52a8\u8868\u793a", 38, 128);
                } else if (debugEvent == 2) {
                    canvas.drawString("\u53d1\u884c\u4e1a\u754c\u62a5\u520a", 38, 128);
                } else if (debugEvent == 3) {
                    canvas.drawString("\u652f\u6301\u8005\u4fe1\u4ef6\u5230\u8fbe", 38, 128);
                } else if (debugEvent == 4) {
                    canvas.drawString("\u653e\u9001\u4e8b\u6545\u3000\u5c0f", 38, 128);
                } else if (debugEvent == 5) {
                    canvas.drawString("\u653e\u9001\u4e8b\u6545\u3000\u4e2d\u65ad", 38, 128);
                }

                canvas.drawString("\u4eba\u7269\u56fe\u7684\u786e\u8ba4", 38, 143);
                canvas.drawString("<<                          >>", 20, 158);

                if (debugOffice == 0) {
                    canvas.drawString("\u642c\u5bb6[\u5c0f\u89c4\u6a21\u529e\u516c\u697c]", 38, 158);
                } else if (debugOffice == 1) {
                    canvas.drawString("\u642c\u5bb6[\u4e2d\u89c4\u6a21\u529e\u516c\u697c]", 38, 158);
                } else if (debugOffice == 2) {
                    canvas.drawString("\u642c\u5bb6[\u5927\u5bcc\u8c6a\u529e\u516c\u697c]", 38, 158);
                }

                canvas.drawString("\u4e3b\u4eba\u516c\u5236\u4f5c\u6a21\u5f0f", 20, 173);
            } else if (debugPage == 1) {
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


    /**
     * Screen 100, the net ranking, one frame of keys. rankingStep 0: the summary of board
     * rankingPage (left, right), the own rank or the list (up, down, select), the left soft key
     * registers the record (bestScores, bestNames); 1: the period (up, down, select); 2: the list,
     * a page of RankingServer.ROWS (up, down), the left soft key between the top (slotChoice 1)
     * and the page of the own record (0); 3: the own rank in each period. Back goes one step up,
     * from the summary to the high scores (91). While a request runs (networkState) "通信中"
     * shows and keys wait; a failed request shows notice 3.
     */
    private void updateRanking() {
        Session.updateMenuLabels();
        if (networkState != 0) {
            if (netRequest.isAlive()) {
                return;
            }
            int request = networkState;
            networkState = 0;
            if (netReply == null) {
                showRankingNotice(3);
                return;
            }
            String[] lines = new String(netReply, java.nio.charset.StandardCharsets.UTF_8).split("\n");
            if (!lines[0].equals("OK")) {
                if (request == 3 || request == 2 && slotChoice == 0) {
                    registeredFlags[rankingPage] = 0;
                    showRankingNotice(2);
                } else {
                    showRankingNotice(4);
                }
            } else if (request == 1) {
                registeredFlags[rankingPage] = Integer.parseInt(lines[1]);
            } else if (request == 2) {
                int total = Integer.parseInt(lines[2]);
                if (total == 0) {
                    showRankingNotice(4);
                    return;
                }
                scrollTop = Integer.parseInt(lines[1]);
                rankNames = new String[lines.length - 3];
                rankValues = new String[rankNames.length];
                for (int i = 0; i < rankNames.length; i++) {
                    String[] row = lines[3 + i].split("\t", 3);
                    rankNames[i] = row[0] + "位 " + row[1];
                    rankValues[i] = formatNumber(Long.parseLong(row[2]));
                }
                nextPageIndex = scrollTop + rankNames.length < total ? scrollTop + rankNames.length : -1;
                rankingStep = 2;
            } else {
                rankValues = new String[4];
                for (int i = 0; i < 4; i++) {
                    rankValues[i] = lines[1 + i].equals("0") ? "-" : lines[1 + i] + "位";
                }
                rankingStep = 3;
            }
            return;
        }
        if (rankingNotice) {
            rankingNotice = false;
            return;
        }
        int board = rankingPage;
        if (rankingStep == 0) {
            if (input.isRepeated(65536) || input.isRepeated(262144)) {
                rankingPage = 1 - rankingPage;
            }
            if (input.isRepeated(131072) || input.isRepeated(524288)) {
                cursor = 1 - cursor;
            }
            if (input.isTriggered(2097152)) {
                if (bestScores[board] <= 0) {
                    showRankingNotice(58 + board);
                } else if (registeredFlags[board] != 0) {
                    showRankingNotice(1);
                } else {
                    requestRanking(1, board + "," + bestScores[board] + "," + bestNames[board]);
                }
            } else if (input.isTriggered(1048576) && cursor == 0) {
                if (registeredFlags[board] == 0) {
                    showRankingNotice(2);
                } else {
                    requestRanking(3, board + "," + registeredFlags[board]);
                }
            } else if (input.isTriggered(1048576)) {
                rankingStep = 1;
                cursor = 0;
            } else if (input.isTriggered(4194304)) {
                mode = 91;
                setSoftKeys(rankingLabels[0], rankingLabels[1]);
            }
        } else if (rankingStep == 1) {
            if (input.isRepeated(131072)) {
                cursor = (cursor + 3) % 4;
            }
            if (input.isRepeated(524288)) {
                cursor = (cursor + 1) % 4;
            }
            if (input.isTriggered(1048576)) {
                rankingPeriod = cursor;
                slotChoice = 1;
                requestRanking(2, board + "," + rankingPeriod + ",0,0");
            } else if (input.isTriggered(4194304)) {
                rankingStep = 0;
                cursor = 1;
            }
        } else if (rankingStep == 2) {
            if (input.isRepeated(131072) && scrollTop > 0) {
                requestRanking(2, board + "," + rankingPeriod + "," + Math.max(0, scrollTop - rankNames.length) + ",0");
            } else if (input.isRepeated(524288) && nextPageIndex >= 0) {
                requestRanking(2, board + "," + rankingPeriod + "," + nextPageIndex + ",0");
            } else if (input.isTriggered(2097152) && slotChoice == 0) {
                slotChoice = 1;
                requestRanking(2, board + "," + rankingPeriod + ",0,0");
            } else if (input.isTriggered(2097152) && registeredFlags[board] == 0) {
                showRankingNotice(2);
            } else if (input.isTriggered(2097152)) {
                slotChoice = 0;
                requestRanking(2, board + "," + rankingPeriod + ",-1," + registeredFlags[board]);
            } else if (input.isTriggered(4194304)) {
                rankingStep = 1;
                cursor = rankingPeriod;
            }
        } else if (input.isTriggered(4194304) || input.isTriggered(1048576)) {
            rankingStep = 0;
            cursor = 0;
        }
    }

    /** Asks the ranking server on a thread of its own; networkState is the request until it ends. */
    private void requestRanking(int request, final String arg) {
        final String id = "" + request;
        networkState = request;
        netReply = null;
        netRequest = new Thread(() -> {
            try {
                netReply = engine.requestBytes(id, arg);
            } catch (IOException e) {
                System.out.println("net ranking: " + engine.getNetworkStatusMessage());
            }
        });
        netRequest.start();
    }

    /** Message box n over the ranking; it comes back to the ranking when closed. */
    private void showRankingNotice(int n) {
        prevMode = mode;
        mode = 15;
        pendingAction = n;
        rankingNotice = true;
    }

    private void drawHighScores(Graphics canvas) {
        canvas.reset();

        // Mode 91 draws the local records and mode 100 the network ranking. Any other mode leaves
        // the canvas reset and empty.
        if (mode == 91) {
            drawTitle(canvas, 200, 170, 0, Lang.translate("高分数") + " " + (rankingPage + 1) + "/2");

            // (tick / 4) % 3 cycles 0, 1, 2, changing every 4 ticks. It is subtracted on the left
            // and added on the right, so the two sprites sway in opposite directions.
            SpriteDrawer.draw(canvas, 30 - (tick / 4) % 3, 43, engine.widgets.images[0], 3, 16);
            SpriteDrawer.draw(canvas, 210 + (tick / 4) % 3, 43, engine.widgets.images[0], 1, 18);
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
                canvas.drawString(formatNumber(bestScores[rankingPage]) + "人", 190.0F, 184.0F, 4);
            } else {
                canvas.drawString(formatNumber(bestScores[rankingPage]) + "万円", 190.0F, 184.0F, 4);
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
        if (mode == 100) {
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
                    canvas.drawString(formatNumber(bestScores[0]) + "人", 180.0F, 138.0F, 4);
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
                    canvas.drawString(formatNumber(bestScores[1]) + "万", 180.0F, 138.0F, 4);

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
                canvas.drawString("" + rankValues[0], 152.0F, 104, 2);
                canvas.drawString("" + rankValues[1], 152.0F, 130, 2);
                canvas.drawString("" + rankValues[2], 152.0F, 156, 2);
                canvas.drawString("" + rankValues[3], 152.0F, 182, 2);
            }

        }
    }

	/**
	 * Static progress marker, stepped through 1015..1080 during draw. If a call in between throws,
	 * it still holds the last step passed.
	 */
	public static int resultCode = 0;
	private int pageFlags;
	@Override
	public final void draw(Graphics g) {
		super.draw(g);
		int drawBaseX = baseX;
		int drawBaseY = baseY;
		if (gameLoop.getScene(0) == engine.mapScreen) {
			drawBaseY += menuSpecs[kind][2];
		}
		// 画面が240より大きい場合は中央に寄せる
		if (ScreenSize.getWidth() > 240 || ScreenSize.getHeight() > 240) {
			resultCode = 1015;
			int firstSceneType = gameLoop.getScene(0).getType();
			resultCode = 1020;
			// Centering is skipped only for a type 2 first scene in auto play. Example: 320x480
			// gives x += 40 and y += (480-240-12)/2 = 114. A dimension under 240 gives a negative
			// shift.
			if (firstSceneType != 2 || !isAutoPlay()) {
				drawBaseX += (ScreenSize.getWidth() - 240) / 2;
				drawBaseY += (ScreenSize.getHeight() - 240 - 12) / 2;
			}
			resultCode = 1030;
		}
		resultCode = 1040;
		boolean android3 = App.getProperty("Platform").indexOf("Android 3") != -1;
		boolean landscape = App.isLandscape();
		if (!android3 && landscape && menuSpecs[kind][2] == 3) {
			drawBaseY -= 3;
		}
		resultCode = 1070;
		gameLoop.getTopScene();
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
						Scene top = gameLoop.getTopScene();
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
							SpriteDrawer.setDefaultOption(TouchConfig.create(2));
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
								g.drawRegion(uiImage, 9.0F, item * 26 + 35, sideMenuIcons[item] * 18, 28, 18, 18);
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
								g.drawRegion(uiImage, frameCount / 6 % 2 + 66 + 13, sideMenuCursor * 26 + 40, 66, 0, 16, 10);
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
							drawWindow(g, 210, 193, 0, "\u53d8\u66f4\u8bbe\u5b9a");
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
									for (int choice = 0; choice < optionValueLabels[row].length; choice++) {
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
										g.drawStringAligned(optionValueLabels[row][choice], bounds[0] + (bounds[1] - bounds[0]) / 2, rowY, 2);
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
													optionId(modeFlags[row], optionValue), TouchConfig.create().linkTo(0x20000 | row));
										} else {
											SpriteDrawer.addAreaWithOption(g, 6, bounds[0] - 2, rowY - 6, 240, 24,
													optionId(modeFlags[row], optionValue), TouchConfig.create().linkTo(0x20000 | row));
										}
									}
									// The arrows bounce 0..3 pixels, changing every 5 counts of
									// pageFlags.
									engine.widgets.drawIcon(g, valueLeft - 7 - pageFlags % 20 / 5, rowY + 4, 0, 3);
									engine.widgets.drawIcon(g, valueRight + 0 + pageFlags % 20 / 5, rowY + 4, 0, 1);
								} else {
									// 音量
									g.setPaint(Graphics.rgb(30, 30, 30));
									g.drawNumber(value, valueLeft - 12, rowY);
									SpriteDrawer.addAreaWithOption(g, 21, areaLeft, rowY - 6, valueLeft + 20 - areaLeft, 24, 0x20000 | row,
											TouchConfig.create().linkTo(65552));
									SpriteDrawer.addAreaWithOption(g, 20, valueRight - 20, rowY - 6, 240, 24, 0x20000 | row,
											TouchConfig.create().linkTo(65554));
									// The slider track is 50 narrower than the value column: with
									// 94..206 it starts at 119 and is 62 wide. It is given in
									// screen coordinates, hence the added origin.
									SpriteDrawer.addAreaWithOption(g, 19, valueLeft + 25, rowY - 6, valueRight - valueLeft - 50, 24, modeFlags[row],
											TouchConfig.slider(g.getOriginX() + valueLeft + 25, g.getOriginY(), valueRight - valueLeft - 50).withMode(4)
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
							drawWindow(g, 180, 180, 0, "\u73a9\u6cd5 " + (helpPage + 1) + "/26");
							drawFrame(g, 37, 55, 203, 202);
							SpriteDrawer.addArrow(g, 40 - GameCore.frameCount / 4 % 3, 40, engine.widgets.frames[0], 3, 16);
							SpriteDrawer.addArrow(g, GameCore.frameCount / 4 % 3 + 198, 40, engine.widgets.frames[0], 1, 18);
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
						drawScreen(g);
						drawPage(g);
						paintScreen(g);
						drawPopups(g);
						drawMessages(g);
						drawEffects(g);
						g.getFont();
						drawOverlay(g);
						drawHighScores(g);
						// メニューの状態が変わったら再描画を要求する
						if (lastMenuMode != menuMode || lastPage != subPage) {
							gameLoop.invalidate();
							lastMenuMode = menuMode;
							lastPage = subPage;
						}
					} else if (kind == 12) {
						// This area reaches 1000 pixels past the origin in every direction and is
						// added before the popup's own areas.
						SpriteDrawer.addArea(g, 4, -1000, -1000, 2000, 2000, 22);
						drawPopupMenu(g, new String[] { "继续游戏", "最初开始", "进行删除" }, 150, 160, 80, cursorRow);
					} else if (kind != 3 && kind != 4 && kind != 0 && kind != 5 && kind != 6 && kind != 8 && kind == 9) {
						g.getOriginX();
						g.getOriginY();
					}
				} else {
					// 確認ダイアログ
					drawWindow(g, 200, 110, 0, "信息");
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

	@Override
	public final boolean onEnter()
		throws IOException
	{
		super.onEnter();
		engine = GameEngine.getInstance();
		input = KeyInput.getInstance();
		gameLoop = GameLoop.getInstance();
		cursorTimer = new FrameTimer();
		input.reset();
		blinkTimer = 0;
		if (this.kind == 3)
		{
			entries = null;

			addEntry(6);
			addEntry(0);
			return true;
		}
		if (this.kind == 12)
		{
			int i = menuSpecs[kind][0];
			int j = menuSpecs[kind][1];
			setLabels(GameEngine.buttonLabels[i], GameEngine.buttonLabels[j]);

			addEntry(7);
			addEntry(8);
			addEntry(9);
			return true;
		}
		if (this.kind == 7)
		{
			openMessage("游戏记录中", "");
			return true;
		}
		return true;
	}

	@Override
	public final boolean onInput(InputEvent event)
	{
		EventTarget target = event.target;
		boolean result = true;
		int j = 0;
		Effect arrowEffect;
		EventTarget selectedTarget;
		if (event.target.kind == 17)
		{
			// touch gestures are only logged and tracked, never passed on
			result = false;
			int type = event.type;
			// Touch position is taken relative to the screen centre, shifted by 120. On a 480-wide
			// screen, a touch at x=240 gives x=120.
			int x = event.x - ScreenSize.getWidth() / 2 + 120;
			int y = event.y - ScreenSize.getHeight() / 2 + 120;
			float dx = event.dx;
			float dy = event.dy;
			switch (type)
			{
				case 0:
					dragStep = 0;
					dragState = 0;
					gesture.clear();
					listA.set(0.0F, 0.0F, 0.0F);
					touched = true;
					touchDown = true;
					break;
				case 1:
					System.out.println("TYPE_UP " + x + "," + y + "    " + gesture.count + "  dx=" + dx + "," + dy);
					touchDown = false;
					dragState = 0;
					break;
				case 5:
					System.out.println("TYPE_CLICK " + x + "," + y + " " + gesture.count + " dx=" + dx + "," + dy);
					// A click sends the key only while the touch is active and has not turned into
					// a drag.
					if (dragState == 0 && touchDown)
						input.sendKey(1048576);
					break;
				case 6:
					break;
				case 7:
					break;
				case 8:
					System.out.println("TYPE_GRID_DRAG " + x + "," + y + " " + dx + "," + dy);
					if (!touchDown)
						break;
					// a move of two or more units turns the touch into a drag
					if ((dx >= 2.0F) || (dx <= -2.0F) || (dy >= 2.0F) || (dy <= -2.0F))
						dragState = 1;
					if ((dragState == 1) && (dx == 0.0F) && (dy != 0.0F))
					{
					}
					break;
				case 12:
					System.out.println("TYPE_PINCH " + x + "," + y);
					break;
				default:
					break;
			}
		}
		else if (mode == 1)
		{
			switch (target.kind)
			{
				case 3:
					// Tab targets carry 327680 in the upper 16 bits and the tab index in the lower
					// 16. j becomes the step from the current tab, so pressing tab 2 while tab 0
					// is selected gives j=2.
					if ((target.id & 0xFFFF0000) == 327680)
					{
						if ((event.type == 1) || (event.type == 2))
							j = (target.id & 0xFFFF) - selected;
						result = false;
					}
					break;
				case 18:
					if (event.type != 5)
						break;

					// Arrow 16 steps left and spawns effect 2 moving at -10. Any other arrow steps
					// right and spawns effect 3 moving at +10.
					arrowEffect = SpriteDrawer.spawn(0, target.x,
							target.y,
							target.id != 16 ? 3 : 2,
							target);
					if (target.id == 16) {
						arrowEffect.velocity = -10.0F;
						j = -1;
					}else {
						arrowEffect.velocity = 10.0F;
						j = 1;
					}
					result = false;
					break;
				default:

					break;
			}

			if (j != 0)
			{
				// cycle through the three tabs
				selected = ((selected + j + 3) % 3);
				// Switching tabs resets score, level, wrap, baseIndex and cursor to 0.
				score = (this.level = this.wrap = this.baseIndex = this.cursor = 0);

				selectedTarget = SpriteDrawer.find(3, 327680 | selected);
				// The tab target may be absent, in which case no highlight is spawned.
				if (selectedTarget != null)
					SpriteDrawer.spawn(1, selectedTarget.x, selectedTarget.y, -1, selectedTarget);
			}
		}
		else if (mode == 48)
		{
			switch (target.kind)
			{
				case 1:
					switch (event.type)
					{
						case 0:
							if (target.id == 16)
							{
								selected -= 1;

								if (selected < 0)
								{
									// Pages hold eight items. With 17 items the last page is
									// (17-1)/8 = 2. With no items, Java division truncates -1/8 to
									// 0.
									selected = ((listCount - 1) / 8);
								}
								System.out.println("LEFT");
							} else if (target.id == 18)
							{
								selected += 1;
								if (selected > (listCount - 1) / 8)
								{
									selected = 0;
								}

								System.out.println("RIGHT");
							}
							result = false;
							break;
						case 1:
						case 5:
							result = false;
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}else if (mode== 56)
		{
			switch (target.kind)
			{
				case 1:
					switch(event.type)
					{
						case 0:
							if (target.id == 16)
							{
								selected -= 1;
								// With wrap at 0 the selection runs 0..8; otherwise it runs 0..7.
								if (wrap == 0)
								{
									if (selected < 0)
									{
										selected = 8;
									}
								}else if (selected < 0)
								{
									selected = 7;
								}
							}else if (target.id == 18)
							{
								selected += 1;

								if (wrap == 0)
								{
									if (selected > 8)
										selected = 0;
								}
								else if (selected > 7)
								{
									selected = 0;
								}
							}
							result = false;
							break;
						case 1:
						case 5:
							result = false;
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}

		}

		return result;
	}

	@Override
	public final int getValue(int key, int param)
	{
		int result = 0;
		// the upper 16 bits of the key select the value
		switch (key & 0xFFFF0000)
		{
			case 65536:
				break;
			case 131072:
				result = cursor;
				break;
			case 262144:
				result = baseIndex;
				break;
			case 327680:
				result = selected;
				break;
			case 786432:
				result = pageCount;
				break;
			case 851968:
				result = pendingFlag;
				break;
			// The event's yes/no (0xE0000) and the two buttons of screens 16 and 20 (0xF0000):
			// what their updates read, as the touch setter sets them.
			case 917504:
				result = moveChoice;
				break;
			case 983040:
				result = entryIndex;
				break;
			case 1179648:
				if (engine.options.enabled)
					result = 1;
				break;
			default:
				// Only the upper half of the key is passed on; param goes through unchanged.
				result = super.getValue(key & 0xFFFF0000, param);
		}
		return result;
	}

    /**
     * Modal sub-screen whose per-frame behavior is chosen by kind. Kinds 1 and 2 are choice lists, 12
     * is a three-row menu with confirmation submenus, 9 runs scripted scenes, 7 saves and 8 closes
     * after a countdown.
     */


    public int countdown;
    public int waitFrames;
    public int frameCount;
    private GameScreen subMenu;
    private FrameTimer cursorTimer;
    /**
     * Starts at -1 so the first kind-9 frame counts as a scene change.
     */
    private int lastIndex = -1;
    public int initialIndex = -1;
    /**
     * -1 means no choice was confirmed, including a cancel.
     */
    public int selection = -1;

    @Override
    public final boolean update() throws IOException, InterruptedException
    {
        // Returns the value of the last finish or openSubMenu call, or true when nothing ended
        // this frame.
        boolean result = true;
        super.update();
        engine.settings.beginFrame();
        // Reset every frame before any branch can mark it.
        dirty = false;

        // The cursor timer keeps stepping while waiting. With waitFrames 3, two frames return here
        // and the third frame runs fully.
        if (waitFrames > 0)
        {

            cursorTimer.step();
            waitFrames--;
            if (waitFrames > 0)
            {
                return result;
            }
        }

        // The modulo wraps 0x7FFFFFFE + 1 to 0, so the counter stays in 0..0x7FFFFFFE and never
        // turns negative.
        frameCount = (frameCount + 1) % 0x7FFFFFFF;

        // Layers 1 and 2 are emptied each frame before anything is drawn into them.
        engine.layers.list[1].reset();
        engine.layers.list[2].reset();

        if (kind == 1 || kind == 2)
        {
            // Only one key acts per frame, and forward movement wins over backward, which wins
            // over confirm.
            if (input.isRepeated(0x40000))
            {
                // choiceNames must not be empty here, since an int modulo by zero throws
                // ArithmeticException.
                cursor = (cursor + 1) % choiceNames.length;
            }
            else if (input.isRepeated(0x10000))
            {
                // Adding the length first keeps the result non-negative, because Java's % keeps
                // the sign of the left operand; example: cursor 0 of 3 gives 2.
                cursor = (cursor - 1 + choiceNames.length) % choiceNames.length;
            }
            else if (input.isTriggered(0x100000))
            {
                selection = cursor;
                // The first choice of kind 2 also sends Codes.SELECT before the screen finishes.
                if (kind == 2 && selection == 0)
                {
                    KeyInput.dispatch(Codes.SELECT);
                }
                result = finish();
            }
            else if (GameEngine.isBackPressed())
            {
                result = finish();
            }
        }
        else if (kind == 12)
        {
            cursorTimer.step();
            if (subMenu != null)
            {
                // A submenu answer of 0 closes this screen, keeping selection 1 or 2 from the row
                // that opened it. Any other answer drops the submenu and the rows take input
                // again.
                if (subMenu.selection == 0)
                {
                    return finish();
                }
                else
                {
                    subMenu = null;
                }
            }
            // The two row checks are not exclusive, so both repeated in one frame cancel out. The
            // row stays within 0..2.
            if (input.isRepeated(0x20000))
            {
                if (--cursorRow < 0)
                {
                    cursorRow = 2;
                }
            }
            if (input.isRepeated(0x80000))
            {
                if (++cursorRow > 2)
                {
                    cursorRow = 0;
                }
            }

            // Cancel is checked before confirm and leaves selection at -1.
            if (input.isTriggered(0x400000))
            {
                selection = -1;
                result = finish();
            }
            else if (input.isTriggered(0x100000))
            {
                if (cursorRow == 0)
                {
                    selection = 0;
                    result = finish();
                }
                else if (cursorRow == 1)
                {
                    selection = 1;
                    subMenu = createInMode("覆盖到刚才\r\n的记录数据上", "是\t否");
                    result = openSubMenu(subMenu);
                }
                else if (cursorRow == 2)
                {
                    selection = 2;
                    subMenu = createInMode("刚才的记录数据\r\n会消失", "是\t否");
                    result = openSubMenu(subMenu);
                }
            }
        }
        else if (kind == 9)
        {

            // Display mode 10 is the only case that skips reselecting trackId each frame.
            if (displayMode != 10)
            {
                engine.selectTrack(trackId);
            }
            {
                // 同时按下多个方向键时清除输入
                int j = 0;
                if (input.isHeld(0x20000))
                {
                    j++;
                }
                if (input.isHeld(0x80000))
                {
                    j++;
                }
                if (input.isHeld(0x10000))
                {
                    j++;
                }
                if (input.isHeld(0x40000))
                {
                    j++;
                }

                // Clearing happens before processInput, so none of the held keys act this frame.
                if (j > 1)
                {
                    input.clear();
                }
            }
            // The cursor timer advances only while a scene is pending or in one of these scenes.
            if ((menuActive == 1) || (mode == 2) || (mode == 5) || (mode == 7) || (mode == 9) || (mode == 50))
            {
                cursorTimer.step();
            }
            // The skip check applies only when a scene is running or about to start.
            if ((mode == 0 && menuActive == 1) || mode > 0)
            {
                // 不可以按键跳过的场面
                if (mode != 0 && mode != 2 && mode != 3 && mode != 5 && mode != 7 && mode != 9 && mode != 10 && mode != 14 && mode != 15 && mode != 17 && mode != 18 && mode != 19 && mode != 20 && mode != 24 && mode != 25 && mode != 29 && mode != 30 && mode != 31 && mode != 32 && mode != 33 && mode != 36 && mode != 38 && mode != 39 && mode != 44 && mode != 46 && mode != 47 && mode != 48 && mode != 49 && mode != 51 && mode != 52 && mode != 54 && mode != 55 && mode != 56 && mode != 58 && mode != 59 && mode != 60 && mode != 61 && mode != 62 && mode != 91 && mode != 100)
                {
                    if (input.isTriggered(0x400000))
                    {
                        // Clearing both scene and scenePending means the check at the end of this
                        // branch closes the screen in this same frame. This holds unless
                        // advanceScene starts a new scene first.
                        mode = 0;
                        menuActive = 0;
                        pendingEvent = -999;
                    }
                }
            }
            int shown = mode;
            processInput();
            // A key that changed the screen in processInput does not act again on the new screen
            // in updateScreen (e.g. the confirm that closes a message, or opens the item list).
            if (mode == shown) updateScreen();
            // The map under this screen does not run: the soft keys follow the screen from here.
            Session.updateMenuLabels();
            sceneTimer.step();
            showMessage(messageText, messageName);
            input.flush();

            // The body runs exactly once per frame. Every per-scene step and both frame counters
            // advance once per pass, so a larger bound would speed them up together.
            for (int pass = 0; pass <= (0); pass++)
            {
                advanceScene();

                if (mode == 14)
                {
                    // debugCode records which section of this pass ran last, and toString reports
                    // it.
                    debugCode = 907000;
                    blinkCount += 3;
                    debugCode = 907010;
                }

                debugCode = 7910;

                if (mode == 17)
                {

                    System.out.println(phase + " " + sceneFrame);
                    if (phase == 0)
                    {
                        if (sceneFrame == 0)
                        {
                            for (int i = 0; i < itemY.length; i++)
                            {
                                itemTimer[i] = 0;
                                itemState[i] = 0;
                            }
                            // spawnFinished is set before the first spawn. Phase 1 still waits,
                            // because the spawn check below counts any busy slot.
                            spawnFinished = 1;
                            idleFrames = 0;

                            // Higher difficulty shortens the gap and adds items. A spawn comes
                            // every interval + 1 frames, so 10 items at interval 5 span 54 frames.
                            if (difficulty <= 20)
                            {
                                spawnInterval = 5;
                                spawnRemaining = 10;
                            }
                            else if (difficulty <= 50)
                            {
                                spawnInterval = 3;
                                spawnRemaining = 13;
                            }
                            else
                            {
                                spawnInterval = 3;
                                spawnRemaining = 16;
                            }

                            laneCount = 4;
                        }

                        // 查找空闲的槽位
                        int emptySlot = -1;
                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] == 0)
                            {
                                emptySlot = i;
                                break;
                            }
                        }
                        int spawnNow = 0;
                        int spawnType = 0;

                        if (spawnRemaining > 0)
                        {
                            if (spawnDelay == 0)
                            {
                                spawnRemaining--;
                                if (spawnRemaining > 0)
                                {
                                    // spawnDelay counts down one per frame before the next spawn,
                                    // so interval 3 spaces spawns four frames apart.
                                    spawnDelay = spawnInterval;
                                    spawnType = 5;
                                    spawnNow = 1;
                                }
                                else
                                {
                                    spawnType = 5;
                                    spawnNow = 1;
                                }
                            }
                            else
                            {
                                spawnDelay--;
                            }
                        }

                        if (emptySlot >= 0 && spawnNow == 1)
                        {
                            // The -50 written here is overwritten by the update loop below in the
                            // same frame.
                            itemTimer[emptySlot] = 15;
                            itemState[emptySlot] = 2;
                            itemY[emptySlot] = -50;
                            itemType[emptySlot] = spawnType;
                        }

                        // 更新各槽位的位置
                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] != 0)
                            {
                                if (itemState[i] == 1)
                                {
                                    itemTimer[i]++;
                                }
                                else
                                {
                                    itemTimer[i]--;
                                }
                                // A scene-17 slot starts falling at timer 15 and is decremented in
                                // its spawn frame, so it shows -42 first. It is freed when the
                                // timer reaches -1 (3), after 15 updates.
                                itemY[i] = -itemTimer[i] * 3;

                                if (itemState[i] == 1 && itemY[i] < -50)
                                {
                                    itemState[i] = 2;
                                }
                                if (itemState[i] == 2 && itemY[i] > 0)
                                {
                                    itemState[i] = 0;
                                }
                            }
                        }

                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] == 0)
                            {
                                int[] steps = comboStep;
                            }
                        }

                        if (spawnFinished == 1)
                        {
                            int busyCount = 0;
                            for (int i = 0; i < itemY.length; i++)
                            {
                                if (itemState[i] != 0 || comboStep[itemType[i]] > 0)
                                {
                                    busyCount++;
                                }
                            }

                            if (busyCount == 0)
                            {
                                // idleFrames is only raised, never cleared when slots fill again,
                                // so the six idle frames need not be consecutive.
                                idleFrames++;

                                if (idleFrames > 5)
                                {
                                    // sceneFrame becomes 1 at the end of this pass, so phase 1
                                    // reaches 100 ninety-nine frames after the switch.
                                    phase = 1;
                                    sceneFrame = 0;
                                }
                            }
                        }
                    }
                    else if (phase == 1)
                    {
                        if (sceneFrame == 100)
                        {
                            sceneDone = 1;
                        }
                    }
                }

                debugCode = 7920;

                if (mode == 25)
                {
                    if (sceneFrame == 0)
                    {
                        ideaCount = 0;
                        ideaScore = 0;
                        spawnFinished = 0;
                        power = 50;
                        if (subMode != 0)
                        {
                            int mode = subMode;
                        }

                        // The director's bonus (keys of 0-39) and the director as the writer.
                        powerBonus = bonusRate;
                        memberIds[memberIndex] = staffOrder[activeStaff] = selected;
                        // Integer percentage with truncation; example: bonus 120 makes 50 * 120 /
                        // 100 = 60, bonus 33 makes 16.
                        power = power * powerBonus / 100;

                        for (int i = 0; i < itemY.length; i++)
                        {
                            itemTimer[i] = 0;
                            itemState[i] = 0;
                        }

                        trackId = 5;
                        assignTrack(0, trackId);
                    }

                    // Clears the line ten frames before the next idea is due, but only while ideas
                    // are still coming.
                    if (ideaTimer == 10 && spawnFinished == 0)
                    {
                        ideaText = "";
                    }

                    // Once spawnFinished is 1, ideaTimer stays at 0 and no further ideas are
                    // generated.
                    if (ideaTimer == 0)
                    {
                        // genreMatch is computed before ideaCount grows, and only the subMode 0 second
                        // idea reads it.
                        if (spawnFinished != 1)
                        {
                            int genreMatch = rateCombination(selectedGenre, genreIds[0], genreIds[1], 0);

                            ideaCount++;
                            // From the second idea on, track slot 1 switches to track 6 and stays
                            // there.
                            if (ideaCount >= 2)
                            {
                                assignTrack(1, 6);
                            }

                            if (subMode == 0)
                            {
                                if (ideaCount == 1)
                                {
                                    ideaText = stageNames[selectedGenre] + "为舞台吗…";
                                    ideaRank = 1;
                                }
                                if (ideaCount == 2)
                                {

                                    if (power <= 16 && random(2) <= 0)
                                    {
                                        spawnFinished = 1;
                                        if (random(2) == 0)
                                        {
                                            ideaText = "嗯，就这样吧。";
                                            ideaRank = 1;
                                        }
                                        else
                                        {
                                            ideaText = "那这样试试看吧!!";
                                            ideaRank = 2;
                                        }
                                    }
                                    else
                                    {
                                        if (random(2) == 0)
                                        {
                                            if (genreIds[1] == 0)
                                            {
                                                ideaText = "内容为" + contentNames[genreIds[0]] + "这一个…";
                                            }
                                            else
                                            {
                                                ideaText = contentNames[genreIds[0]] + "和" + contentNames[genreIds[1]] + "…";
                                            }
                                            ideaRank = 1;
                                        }
                                        else
                                        {
                                            if (genreMatch == 1 || genreMatch == 2)
                                            {
                                                ideaText = "内容已经感觉很有趣了!!";
                                                ideaRank = 3;
                                            }
                                            else if (genreMatch == 3 || genreMatch == 4)
                                            {
                                                ideaText = "内容…真让人苦恼…";
                                                ideaRank = 2;
                                                spawnFinished = 1;
                                            }
                                            else
                                            {
                                                ideaText = "内容为" + contentNames[genreIds[0]] + "然后…";
                                                ideaRank = 2;
                                            }
                                        }
                                    }
                                }

                                if (ideaCount >= 3)
                                {
                                    if (ideaCount == 3)
                                    {
                                        if (power <= 50 && random(3) <= 1 || random(9) == 0)
                                        {

                                            if (random(2) == 0)
                                            {
                                                ideaText = "让这样的事发生看看吧。";
                                                spawnFinished = 1;
                                                ideaRank = 1;
                                            }
                                            else
                                            {
                                                ideaText = "让主人公在这里登场…";
                                                spawnFinished = 1;
                                                ideaRank = 2;
                                            }
                                        }
                                        else
                                        {
                                            if (random(2) == 0)
                                            {
                                                ideaText = "浮现出了不错的故事";
                                                ideaRank = 2;
                                            }
                                            else
                                            {
                                                ideaText = "啊，这里这么做的话!!";
                                                ideaRank = 3;
                                            }
                                        }
                                    }
                                    else if (ideaCount == 4)
                                    {
                                        if (power > 120 && random(12) != 0)
                                        {
                                            if (random(2) == 0)
                                            {
                                                ideaText = "再追加一些!!";
                                                ideaRank = 2;
                                            }
                                            else
                                            {
                                                ideaText = "嗯嗯!!浮现出妙案了!!";
                                                ideaRank = 3;
                                            }
                                        }
                                        else
                                        {
                                            ideaText = "好，然后追加这个。";
                                            spawnFinished = 1;
                                            ideaRank = 2;
                                        }
                                    }
                                    else if (ideaCount == 5)
                                    {
                                        if (random(2) == 0)
                                        {
                                            ideaText = "开始有杰作的预感了!!";
                                            ideaRank = 2;
                                            spawnFinished = 1;
                                        }
                                        else
                                        {
                                            ideaText = "咯吱咯吱咯吱…";
                                            ideaRank = 3;
                                            spawnFinished = 1;
                                        }
                                    }
                                }
                            }
                            else if (subMode == 1)
                            {
                                // 取得最高和最低的能力
                                int maxKindIdx = 0;
                                int minKindIdx = 0;
                                for (int i = 0; i < 5; i++)
                                {
                                    // Strict comparisons keep the lowest index on ties, so equal
                                    // stats report kind 0. The actor's row must hold at least five
                                    // stats.
                                    if (stats[actorIndex][maxKindIdx] < stats[actorIndex][i])
                                    {
                                        maxKindIdx = i;
                                    }
                                    if (stats[actorIndex][minKindIdx] > stats[actorIndex][i])
                                    {
                                        minKindIdx = i;
                                    }
                                }

                                int maxVal = stats[actorIndex][maxKindIdx];
                                int minVal = stats[actorIndex][minKindIdx];

                                if (ideaCount == 1)
                                {
                                    if (maxKindIdx == 0)
                                    {
                                        ideaText = "首先是飒爽登场";
                                    }
                                    else if (maxKindIdx == 1)
                                    {
                                        ideaText = "从慌忙的画面开始";
                                    }
                                    else if (maxKindIdx == 2)
                                    {
                                        ideaText = "登场于一如既往的日常画面";
                                    }
                                    else if (maxKindIdx == 3)
                                    {
                                        ideaText = "害羞地登场于画面…";
                                    }
                                    else if (maxKindIdx == 4)
                                    {
                                        ideaText = "首先登场于神秘的画面";
                                    }
                                    ideaRank = 1;
                                }
                                if (ideaCount == 2)
                                {
                                    if (maxKindIdx == 0)
                                    {
                                        if (maxVal <= 12)
                                        {
                                            ideaText = "精神地奔跑在画面上";
                                        }
                                        else
                                        {
                                            ideaText = "展示勇敢的姿态!!";
                                        }
                                    }
                                    else if (maxKindIdx == 1)
                                    {
                                        if (maxVal <= 12)
                                        {
                                            ideaText = "开个诙谐的玩笑";
                                        }
                                        else
                                        {
                                            ideaText = "突然进行搞笑!!";
                                        }
                                    }
                                    else if (maxKindIdx == 2)
                                    {
                                        if (maxVal <= 12)
                                        {
                                            ideaText = "展示平淡无奇的生活";
                                        }
                                        else
                                        {
                                            ideaText = "在明朗的画面下展示笑容";
                                        }
                                    }
                                    else if (maxKindIdx == 3)
                                    {
                                        if (maxVal <= 12)
                                        {
                                            ideaText = "利用害羞的笑容展示魅力";
                                        }
                                        else
                                        {
                                            ideaText = "利用出色的笑容展示魅力";
                                        }
                                    }
                                    else if (maxKindIdx == 4)
                                    {
                                        if (maxVal <= 12)
                                        {
                                            ideaText = "通过背影引诱哀愁…";
                                        }
                                        else
                                        {
                                            ideaText = "通过神秘的表情引诱关心";
                                        }
                                    }
                                    ideaRank = 1;
                                }

                                if (ideaCount >= 3)
                                {
                                    if (ideaCount == 3)
                                    {
                                        if (power <= 50 && random(3) <= 1 || random(9) == 0)
                                        {
                                            if (random(2) == 0)
                                            {
                                                int lineChoice = random(3);
                                                if (lineChoice == 0)
                                                {
                                                    ideaText = "然后从画面离去…";
                                                }
                                                else if (lineChoice == 1)
                                                {
                                                    ideaText = "就那样突入结尾";
                                                }
                                                else if (lineChoice == 2)
                                                {
                                                    ideaText = "以更佳的活跃为目标…";
                                                }
                                                spawnFinished = 1;
                                                ideaRank = 1;
                                            }
                                            else
                                            {
                                                if (random(2) == 0)
                                                {
                                                    ideaText = "然后面向画面做出帅气姿势";
                                                }
                                                else
                                                {
                                                    ideaText = "ＣＭ后故事一气展开…";
                                                }
                                                spawnFinished = 1;
                                                ideaRank = 2;
                                            }
                                        }
                                        else
                                        {
                                            if (minKindIdx == 0)
                                            {
                                                ideaText = "稍微有些恐惧…";
                                            }
                                            else if (minKindIdx == 1)
                                            {
                                                ideaText = "通过严肃的画面引诱泪水…";
                                            }
                                            else if (minKindIdx == 2)
                                            {
                                                ideaText = "展示坚持到最后的姿态";
                                            }
                                            else if (minKindIdx == 3)
                                            {
                                                ideaText = "以冷酷的表情展开故事…";
                                            }
                                            else if (minKindIdx == 4)
                                            {
                                                ideaText = "做出大家会想去支持的活跃表现";
                                            }
                                            ideaRank = random(2) + 2;
                                        }
                                    }
                                    else if (ideaCount == 4)
                                    {
                                        if (power > 120 && random(12) != 0)
                                        {
                                            if (random(2) == 0)
                                            {
                                                ideaText = "再多加活跃一下!!";
                                                ideaRank = 2;
                                            }
                                            else
                                            {
                                                ideaText = "一气进入高潮!!";
                                                ideaRank = 3;
                                            }
                                        }
                                        else
                                        {
                                            ideaText = "进入这样的高潮!!";
                                            spawnFinished = 1;
                                            ideaRank = 2;
                                        }
                                    }
                                    else if (ideaCount == 5)
                                    {
                                        if (maxKindIdx == 0)
                                        {
                                            ideaText = "最后展示雄姿结束!!";
                                        }
                                        else if (maxKindIdx == 1)
                                        {
                                            ideaText = "让茶间陷入大爆笑的漩涡!!";
                                        }
                                        else if (maxKindIdx == 2)
                                        {
                                            ideaText = "让人想继续看下去的结局!!";
                                        }
                                        else if (maxKindIdx == 3)
                                        {
                                            ideaText = "以让人想拥抱的笑容摆姿势!!";
                                        }
                                        else if (maxKindIdx == 4)
                                        {
                                            ideaText = "让茶间的预想大大地落空!!";
                                        }
                                    }
                                }
                            }

                            // ideaRank picks the spawn pacing for the idea just chosen. A rank
                            // left over from an earlier idea applies again if no branch above set
                            // a new one.
                            if (ideaRank == 1)
                            {
                                if (power > 30 && random(3) > 1)
                                {
                                    spawnInterval = 5;
                                    spawnRemaining = random(2) + 4;
                                }
                                else
                                {
                                    spawnInterval = 6;
                                    spawnRemaining = random(2) + 3;
                                }
                            }
                            if (ideaRank == 2)
                            {
                                if (power > 60 && random(3) > 1)
                                {
                                    if (power > 100)
                                    {
                                        spawnInterval = 4;
                                        spawnRemaining = random(4) + 6;
                                    }
                                    else
                                    {
                                        spawnInterval = 3;
                                        spawnRemaining = random(8) + 8;
                                    }
                                }
                                else
                                {
                                    spawnInterval = 4;
                                    spawnRemaining = random(3) + 5;
                                }
                            }
                            if (ideaRank == 3)
                            {
                                if (power < 100)
                                {
                                    spawnInterval = 3;
                                    spawnRemaining = random(6) + 9;
                                }
                                else
                                {
                                    if (power < 230)
                                    {
                                        spawnInterval = 3;
                                        // Example: power 150 adds 150 / 25 = 6 to the base of 10.
                                        spawnRemaining = random(6) + 10 + (power / 25);
                                    }
                                    else
                                    {
                                        spawnInterval = 3;
                                        // Example: power 830 adds (830 - 230) * 25 / 600 = 25 to
                                        // the base of 22. At 230 the base jumps from 10 + 9 to 22.
                                        spawnRemaining = random(6) + 22 + ((power - 230) * 25 / 600);
                                    }
                                }

                            }

                            // Example: 8 spawns at interval 3 on the second idea give 24 + 20 + 10
                            // = 54 frames before the next idea.
                            ideaTimer = spawnRemaining * spawnInterval + 20 + ideaCount * 5;
                        }
                    }
                    else
                    {
                        ideaTimer--;
                    }

                    // 查找空闲的槽位
                    int emptySlot = -1;
                    for (int i = 0; i < itemY.length; i++)
                    {
                        if (itemState[i] == 0)
                        {
                            emptySlot = i;
                            break;
                        }
                    }
                    int spawnNow = 0;
                    int spawnType = 0;

                    if (spawnRemaining > 0)
                    {
                        if (spawnDelay == 0)
                        {
                            int r = random(8);

                            if (subMode == 0)
                            {
                                {
                                    int memberStyle = memberStyles[memberIds[memberIndex]];
                                    poolSize = 0;
                                    // Each style 0..7 rewrites all eight pool entries, so values
                                    // stored in pool by scene 32 never reach item types. A style
                                    // outside 0..7 would reuse whatever pool holds.
                                    if (memberStyle == 0)
                                    {
                                        pool[0] = 0;
                                        pool[1] = 0;
                                        pool[2] = 0;
                                        pool[3] = 0;
                                        pool[4] = 0;
                                        pool[5] = 0;
                                        pool[6] = 1;
                                        pool[7] = 1;
                                    }
                                    else if (memberStyle == 1)
                                    {
                                        pool[0] = 0;
                                        pool[1] = 0;
                                        pool[2] = 0;
                                        pool[3] = 0;
                                        pool[4] = 0;
                                        pool[5] = 1;
                                        pool[6] = 1;
                                        pool[7] = 1;
                                    }
                                    else if (memberStyle == 2)
                                    {
                                        pool[0] = 2;
                                        pool[1] = 2;
                                        pool[2] = 3;
                                        pool[3] = 3;
                                        pool[4] = 3;
                                        pool[5] = 3;
                                        pool[6] = 3;
                                        pool[7] = 3;
                                    }
                                    else if (memberStyle == 3)
                                    {
                                        pool[0] = 1;
                                        pool[1] = 1;
                                        pool[2] = 1;
                                        pool[3] = 1;
                                        pool[4] = 1;
                                        pool[5] = 1;
                                        pool[6] = 1;
                                        pool[7] = 1;
                                    }
                                    else if (memberStyle == 4)
                                    {
                                        pool[0] = 0;
                                        pool[1] = 0;
                                        pool[2] = 2;
                                        pool[3] = 2;
                                        pool[4] = 0;
                                        pool[5] = 2;
                                        pool[6] = 3;
                                        pool[7] = 3;
                                    }
                                    else if (memberStyle == 5)
                                    {
                                        pool[0] = 0;
                                        pool[1] = 1;
                                        pool[2] = 2;
                                        pool[3] = 0;
                                        pool[4] = 1;
                                        pool[5] = 1;
                                        pool[6] = 2;
                                        pool[7] = 0;
                                    }
                                    else if (memberStyle == 6)
                                    {
                                        pool[0] = 2;
                                        pool[1] = 2;
                                        pool[2] = 2;
                                        pool[3] = 3;
                                        pool[4] = 2;
                                        pool[5] = 2;
                                        pool[6] = 2;
                                        pool[7] = 3;
                                    }
                                    else if (memberStyle == 7)
                                    {
                                        pool[0] = 0;
                                        pool[1] = 1;
                                        pool[2] = 2;
                                        pool[3] = 3;
                                        pool[4] = 0;
                                        pool[5] = 1;
                                        pool[6] = 2;
                                        pool[7] = 3;
                                    }

                                    r = pool[random(8)];
                                }
                            }
                            else if (subMode == 1)
                            {
                                // Every branch leaves r as a type 0..3, the four entries
                                // comboStep, comboCount and statGains are walked with.
                                if (r <= 4)
                                {
                                    r = 1;
                                }
                                else if (r == 5)
                                {
                                    r = 2;
                                }
                                else if (r == 6)
                                {
                                    r = 3;
                                }
                                else
                                {
                                    r = 0;
                                }
                            }
                            else
                            {
                                r = 0;
                            }

                            spawnType = r;
                            spawnNow = 1;

                            spawnRemaining--;
                            if (spawnRemaining > 0)
                            {
                                spawnDelay = spawnInterval;
                            }
                        }
                        else
                        {
                            spawnDelay--;
                        }
                    }

                    if (emptySlot >= 0 && spawnNow == 1)
                    {
                        itemTimer[emptySlot] = 0;
                        itemState[emptySlot] = 1;
                        itemType[emptySlot] = spawnType;
                    }

                    // 更新各槽位的位置
                    for (int i = 0; i < itemY.length; i++)
                    {
                        if (itemState[i] != 0)
                        {
                            if (itemState[i] == 1)
                            {
                                itemTimer[i]++;
                            }
                            else
                            {
                                itemTimer[i]--;
                            }
                            // A slot spawned in state 1 rises 3 per frame. At timer 17 it reaches
                            // -51 and turns to state 2, then falls until timer -1 gives 3 and
                            // frees it, so it is busy 34 frames.
                            itemY[i] = -itemTimer[i] * 3;

                            if (itemState[i] == 1 && itemY[i] < -50)
                            {
                                itemState[i] = 2;
                            }
                            if (itemState[i] == 2 && itemY[i] > 0)
                            {
                                itemState[i] = 0;
                                // 连续
                                if (comboStep[itemType[i]] > 0 && comboStep[itemType[i]] <= 3)
                                {
                                    comboCount[itemType[i]]++;
                                    statGains[itemType[i]]++;
                                }

                                comboStep[itemType[i]] = 1;
                            }
                        }
                    }

                    if (spawnFinished == 1)
                    {
                        int busyCount = 0;
                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] != 0 || comboStep[itemType[i]] > 0)
                            {
                                busyCount++;
                            }
                        }

                        if (busyCount == 0)
                        {
                            if (sceneDone == 0)
                            {
                                sceneDone = 1;

                                if (subMode == 0)
                                {
                                    if (ideaCount <= 2)
                                    {
                                        if (random(2) == 0)
                                        {
                                            ideaText = "嗯，感觉整理好了";
                                        }
                                        else
                                        {
                                            ideaText = "这次就这样了吧…";
                                        }
                                    }
                                    else if (ideaCount == 3)
                                    {
                                        if (random(2) == 0)
                                        {
                                            ideaText = "呼，我还真是做得不错呢";
                                        }
                                        else
                                        {
                                            ideaText = "收尾了出色的脚本";
                                        }
                                    }
                                    else if (ideaCount == 4)
                                    {
                                        ideaText = "这个感觉能成为优秀的作品!!";
                                    }
                                    else if (ideaCount >= 5)
                                    {
                                        ideaText = "我的最高杰作完成了!!";
                                    }
                                }
                                else if (subMode == 1)
                                {
                                    if (ideaCount <= 2)
                                    {
                                        ideaText = "精彩场面" + ideaCount + "个，准备好了!!";
                                    }
                                    else if (ideaCount == 3)
                                    {
                                        if (random(2) == 0)
                                        {
                                            ideaText = ideaCount + "个精彩场面敬请期待";
                                        }
                                        else
                                        {
                                            ideaText = "精彩场面" + ideaCount + "个，值得期待!!";
                                        }
                                    }
                                    else if (ideaCount == 4)
                                    {
                                        ideaText = "呼，非常活跃了!!";
                                    }
                                    else if (ideaCount >= 5)
                                    {
                                        ideaText = "一定会是大盛况!!";
                                    }
                                }

                            }
                        }
                    }

                    int[] comboPattern =
                    {
                        0,
                        1,
                        2,
                        3,
                        3,
                        2,
                        1,
                        0
                    };

                    for (int i = 0; i < 4; i++)
                    {
                        if (comboStep[i] > 0)
                        {
                            comboStep[i]++;
                            // Reaching step 4, two frames after a landing, credits the type once.
                            // Another landing before then resets the step to 1, so that credit
                            // never fires for the earlier item.
                            if (comboStep[i] == 4)
                            {
                                comboCount[i]++;
                                statGains[i]++;
                            }
                            // Only the pattern's length is read here. A step rises from 1 and
                            // returns to 0 once it passes 8, so each type is busy for eight frames
                            // after its last landing.
                            if (comboStep[i] > comboPattern.length)
                            {
                                comboStep[i] = 0;
                            }
                        }
                    }

                    // The draw of 20-29 shows this run under its names (the items and their landings
                    // through link()); a confirm counts once the run is done (keys of 0-39).
                    productionPhase = subMode;
                    progressCount = ideaCount;
                    statusText = ideaText;
                    effectTime = spawnRemaining;
                    tickCount = sceneFrame;
                    currentCharacter = heroIndex;
                    pickupEffect = selectedGenre;
                    pageDone = confirmed = sceneDone;
                }

                debugCode = 7940;

                if (mode == 29)
                {
                    // Integer division truncates toward zero: dayCount 1..6 and also 0 give 0 or 1
                    // and add 50 per frame. Day 7 and later add only 1.
                    int dayGroup = (dayCount - 1) / 3;
                    if (dayGroup <= 1 && eventTarget >= 0)
                    {
                        eventScore += 49;
                    }
                    eventScore += 1;
                }

                debugCode = 7960;
                if (mode == 30)
                {
                    // The chart (screens 30-39) shows the change of this visit (sub-mode 1).
                    chartData = subMode;
                    // Runs only on sceneFrame 1, so the deltas are clamped once per visit to the
                    // scene.
                    if (subMode == 1 && sceneFrame == 1)
                    {
                        // 将合计值限制在 0 到 999 之间
                        for (int i = 0; i < baseValues.length; i++)
                        {
                            // Example: base 990 with delta 20 becomes delta 9; base 5 with delta
                            // -12 becomes delta -5.
                            if (deltaValues[i] + baseValues[i] < 0)
                            {
                                deltaValues[i] = -baseValues[i];
                            }
                            if (deltaValues[i] + baseValues[i] > 999)
                            {
                                deltaValues[i] = 999 - baseValues[i];
                            }
                        }
                    }
                }

                if (mode == 32)
                {
                    eventTimer++;

                    if (eventTimer >= 25 && eventTimer <= 25 + 60)
                    {
                        // Within the window 25..85, only eventTimer 45 and 85 satisfy this, so at
                        // most two visitors are picked. The visitor is cleared from 110 on.
                        if ((eventTimer - 5) % 40 == 0)
                        {
                            poolSize = 0;
                            pool[poolSize++] = 5;
                            pool[poolSize++] = 7;
                            pool[poolSize++] = 19;
                            pool[poolSize++] = 20;
                            pool[poolSize++] = 42;
                            pool[poolSize++] = 43;
                            pool[poolSize++] = 51;
                            visitorId = pool[random(poolSize)];
                            // slotIds and slotCount must already hold at least one usable slot.
                            visitorSlot = slotIds[random(slotCount)];
                        }
                    }
                    if (eventTimer >= 25 + 60 + 25)
                    {
                        visitorId = 0;
                    }
                }

                // Kept in 0..99999.
                loopCounter++;
                loopCounter = loopCounter % 100000;

                // 帧计数器
                sceneFrame++;
                totalFrame++;
            }

            // The cursor timer gets one extra step whenever the scene number changes. The initial
            // lastIndex of -1 makes this fire on the first frame.
            if (lastIndex != mode)
            {
                cursorTimer.step();
                lastIndex = mode;
            }

            // The message is cleared before finishing, so no text carries into the next screen.
            if (mode == 0 && menuActive == 0)
            {
                messageText = "";
                messageName = "";
                result = finish();
            }
        }
        else if (kind == 3 || kind == 4 || kind == 0 || kind == 5 || kind == 6)
        {

        }
        else if (kind == 7)
        {
            if (infoMode == 0)
            {
                // The save runs one frame after entering mode 1, so the screen is drawn once
                // before it.
                infoMode = 1;
            }
            else if (infoMode == 1)
            {
                try
                {
                    engine.save();
                    pageTitle = "游戏记录完毕";
                }
                catch (Exception e)
                {
                    // A failed save still moves on to mode 2, showing the exception text in the
                    // title.
                    pageTitle = "记录失败了" + e;
                }
                infoMode = 2;
            }
            else if (infoMode == 2)
            {
                // This reads the engine's key state rather than input.
                if (GameEngine.isKeyTriggered(0x100000))
                {
                    result = finish();
                }
            }
        }
        else if (kind == 8)
        {
            // A countdown that starts at 0 or less finishes on the first frame.
            countdown--;
            if (countdown <= 0)
            {
                result = finish();
            }
        }
        return result;
    }

    @Override
    public final void handleInput(int key, int lparam)
    {
        // The upper 16 bits select the command and lparam carries its argument. The low 16 bits of
        // key are dropped, including for commands passed to the superclass.
        int command = key & 0xFFFF0000;
        int param = lparam;
        switch (command)
        {

        case 0x00010000:
            // Java masks shift counts to five bits, so param 32 sets bit 0 again; params are
            // expected in 0..31.
            input.press(1 << param);
            break;
        case 0x00020000:
            cursor = param;
            // The popup menus beside the side menu (keys of 0-39) keep their row in subCursor.
            if (mode == 2 || mode == 5 || mode == 7 || mode == 9) subCursor = param;
            if (kind != 1)
            {
                if (mode == 48)
                {
                    // Scene 48 lays choices in rows of four; example: cursor 9 is column 1, row 2.
                    cursorCol = cursor % 4;
                    cursorRow = cursor / 4;
                }
                else if (mode == 56)
                {
                    // Scene 56 uses rows of six; example: cursor 9 is column 3, row 1.
                    cursorCol = cursor % 6;
                    cursorRow = cursor / 6;
                }
                else
                {
                    cursorRow = cursor - baseIndex;
                    cursorBase = baseIndex;
                }
                // The staff list's and the training's keys move subCursor, the recruiting's, the
                // new character's and the level-up's column (see advanceScene).
                if (mode == 12 || mode == 18)
                {
                    subCursor = cursorRow;
                }
                if (mode == 53 || mode == 57)
                {
                    column = cursorRow;
                }
                if (mode == 50 || mode == 55 || mode == 60)
                {
                    column = cursor;
                }
                if (mode == 48 || mode == 56)
                {
                    index = cursorCol;
                    column = cursorRow;
                }
            }
            break;
        case 0x00040000:
            baseIndex = param;
            if (mode == 1)
            {
                cursorBase = 1;
                // Scene 1 pages two-column grids. Page baseIndex starts at cursor baseIndex * 2;
                // example: cursor 7 on page 2 is column 1, row 1. The page also becomes subMode.
                cursorCol = (cursor - baseIndex * 2) % 2;
                cursorRow = (cursor - baseIndex * 2) / 2;
                subMode = baseIndex;
            }
            else
            {
                cursorRow = cursor - baseIndex;
                cursorBase = baseIndex;
                // A scroll moves the staff card's page (10) and the job change's first row (57).
                if (mode == 10) pageOffset = baseIndex;
                if (mode == 57) pageTop = baseIndex;
            }
            break;
        case 0x00050000:

            phase = param;
            break;
        case 0x000C0000:

            menuCursor = param;
            scriptStep = 0;
            // With scene at 0, the next kind-9 update closes the screen unless advanceScene starts
            // a scene or scenePending is 1.
            mode = 0;
            break;
        case 0x000D0000:

            pendingFlag = param;
            break;
        case 0x000E0000:

            eventTarget = moveChoice = param;
            break;
        case 0x000F0000:

            entryIndex = param;
            // The challenge's yes and no (see advanceScene).
            if (mode == 58)
            {
                index = param;
            }
            break;
        case 0x00120000:
            engine.settings.switchOn = param == 1;
            break;
        default:
            super.handleInput(command, param);
            break;
        }
    }

    @Override
    public final boolean isModal()
    {
        // Always modal.
        return true;
    }

    public final boolean isAutoPlay()
    {
        // kind must index a menuSpecs row with at least four entries.
        return menuSpecs[kind][3] == 1;
    }

    @Override
    public final String toString()
    {
        return "SubForm:" + kind + " MF=" + mode + " DC=" + debugCode;
    }

    // ==== Issue 6: GameScreen's own state, helpers and actions ====

    // ---- State of the sub-screens ----

    /**
     * Size of the tables indexed by a staff, work, character, content, station, facility or design
     * id. The code never states their sizes: 160 holds the largest ids it uses (150 face designs).
     */
    static final int CAPACITY = 160;

    // The popup menu
    static int cursorTick;
    static int menuOpenStep;
    static int outlineMode;

    // Dialogs 10-19 (staff, production, conversation, messages, facilities, training)
    static int animTick;
    static int assignedCount;
    static int[] assignedStaff = new int[CAPACITY];
    /** A room's building time, counted up by the map from 1 (0 built): GameData.cellFlag. */
    static int[] buildTimes = cellFlag;
    static String companyName = "";
    static int confirmState;
    static int[] contentIndices;
    static Image costumeImage;
    static int cursorRow;
    static int decorCount;
    static int[] decorFacility = new int[CAPACITY];
    static int[] decorHeight = new int[CAPACITY];
    static int[] decorImageIds = new int[CAPACITY];
    static Image[] decorImages;
    static int[] decorSrcX = new int[CAPACITY];
    static int[] decorSrcY = new int[CAPACITY];
    static int[] decorWidth = new int[CAPACITY];
    static int[] decorX = new int[CAPACITY];
    static int[] decorY = new int[CAPACITY];
    static int discoveredContent;
    static int[] evCost;
    static int evId;
    static Image faceImage;
    static Image[] facilityImages;
    static int facilityIndex;
    static Image facilityPicture;
    static int[] floaterIcons = new int[8];
    static int[] floaterKinds = new int[8];
    static int[] floaterY = new int[8];
    static int levelUpState;
    static int listCount;
    static int[] listIndices = new int[CAPACITY];
    static int[] members = new int[CAPACITY];
    static Image[] miscImages;
    static int pageNo;
    static Image paramImage;
    static int pendingAction;
    static Image[] portraitImages;
    static int salaryRaise;
    static String[] saveNames = texts(2);
    static int[] saveTimes = new int[2];
    static int speakerColor;
    static int speakerLook;
    static String speakerName = "";
    static int staffIndex;
    static Image[] stageImages;
    static int stageIndex;
    static int[] statDeltas = new int[4];
    static Image[] symbolImages;
    static String[] textLines = texts(64);
    static int textPage;
    static int textProgress;
    static int trace;
    static int trainingIndex;
    // Frames the training gauge takes to fill (the code never sets it; 50, its comment's example).
    static int trainingLength = 50;
    static int trainingOutcome;
    static int viewIndex;
    static int visitorCount;
    static int[] visitorSlots = new int[CAPACITY];
    static short[] visitorStaff = new short[CAPACITY];
    static int[] workIconX = new int[CAPACITY];
    static int[] workIconY = new int[CAPACITY];
    static int workIndex;
    static int[] workParams = new int[5];

    // Screens 20-29 (completion, studio info, work details, new game, production, events)
    static int activeStaff;
    static int[] bestParams = new int[4];
    // The code never lists the animation steps: plain ones, a frame row (16) apart.
    static int[] bobOffsets = { 0, 16, 32, 16 };
    static int[] bodyDesigns = new int[CAPACITY];
    static int[] characterLevels = new int[CAPACITY];
    static int[] characterSeen = new int[CAPACITY];
    static int choiceCursor;
    static int currentCharacter;
    static int[] currentContents = new int[2];
    static int currentWork;
    static int effectTime;
    static String eventTitle = "";
    static int[] faceDesigns = new int[CAPACITY];
    static int[][][] financeHistory;
    static int[] finishedParams = new int[4];
    static int[] goodsApplied = new int[CAPACITY];
    static int goodsCount;
    static int headerData;
    static int infoPage;
    static int leadCharacter;
    static int messageTimer;
    static int pageDone;
    static int[] paramBounce = new int[4];
    static Image paramIcons;
    static int peakViewers;
    static int pickupEffect;
    static int[] popupKinds = new int[8];
    static int[] popupOffsets = new int[8];
    static int[] popupParams = new int[8];
    static int[] productionParams = new int[4];
    static int productionPhase;
    static int progressCount;
    static String[] ratingLabels = texts(CAPACITY);
    static int releaseCount;
    static int[] staffAway = new int[CAPACITY];
    static Image[] staffImages;
    static int[] staffJoined = new int[CAPACITY];
    static int[] staffOrder = new int[2];
    static int[] staffSprites = new int[CAPACITY];
    static int stageCount;
    static int[] stageLevels = new int[CAPACITY];
    static int[] stageSeen = new int[CAPACITY];
    static String statusText = "";
    static int studioFame;
    static int studioIcon;
    static int studioRating;
    static int[] supporterCounts = new int[5];
    static int textLineCount;
    static int tickCount;
    static Image[] uiSheets;
    // The code never lists the animation steps: plain ones, a frame row (16) apart.
    static int[] walkOffsets = { 0, 16, 0, 32 };
    static int[] workAirDates = new int[CAPACITY];
    static int[] workAudienceRates = new int[CAPACITY];
    static int[] workCharacterBodies = new int[CAPACITY];
    static int[] workCharacterFaces = new int[CAPACITY];
    static int[][] workContents = new int[CAPACITY][2];
    static int[] workCosts = new int[CAPACITY];
    static int[] workIncomes = new int[CAPACITY];
    static int[] workOrder = new int[CAPACITY];
    static int[] workPeakViewers = new int[CAPACITY];
    // The work's score, GameData's workScore under the name screens 20-29 use.
    static int[] workScores = workScore;
    static int[] workStages;

    // Screens 30-39 (charts, contents, preview, awards, ledger, works, top 10)
    static String[] awardNames = texts(CAPACITY);
    static int chartData;
    static int contentCount;
    static int[] contentInUse = new int[CAPACITY];
    static int contentLimit;
    static int[] contentUses = new int[CAPACITY];
    static int frame;
    static Image[] icons;
    static int[][][] ledger;
    static int listPage;
    static int promptState;
    static Image ratingImage;
    static int[] ratings = new int[4];
    static int reactionStaff;
    static int reactionTimer;
    static int screenContent;
    static int screeningTimer;
    static Image seatImage;
    static int[] staffVariants = new int[CAPACITY];
    static int supporters;
    static int tabIndex;
    /** The top 10 (39) is the map's table of the best works: rankNames, rankValues (viewers). */
    static String[] topTitles = data.GameData.rankNames;
    static int[] topViewers = data.GameData.rankValues;
    static int[] trophyFrames = new int[CAPACITY];
    static int[] workIds = new int[CAPACITY];

    // Panels 40-49 (items, ads, commissions, characters, stages, gallery, stations)
    static int[] characterLastAppearance = new int[CAPACITY];
    static int[] characterList = new int[CAPACITY];
    static int characterListCount;
    static int[] characterScripts = new int[CAPACITY];
    static int characterSlotCount;
    static int[] characterSprites;
    static int[] characterStyles;
    static int costLevel;
    static int[] costRates = new int[CAPACITY];
    static String[] descriptionLines = texts(3);
    static String[] itemDescriptions = texts(CAPACITY);
    static String[] itemNames = texts(CAPACITY);
    static Image markImage;
    static int[] mascotColors = new int[CAPACITY];
    static int mascotIndex;
    static int[] mascotStyles = new int[CAPACITY];
    static int materials;
    static String newCharacterName = "";
    static int page;
    static int productionJob;
    static int productionTime;
    static int productionType;
    static Image resourceImage;
    static int[] scriptCosts = new int[CAPACITY];
    static int[] scriptImages = new int[CAPACITY];
    static String[] scriptNames = texts(CAPACITY);
    static int[] scriptPopularity = new int[CAPACITY];
    static int[] scriptUseCounts = new int[CAPACITY];
    static int selectedCharacter;
    static int[] selectedGenres = new int[2];
    static int selectedScript;
    static int[] stationBroadcasts = new int[CAPACITY];
    static Image[] stationImages;
    static int[] stationIntimacy = new int[CAPACITY];
    static String[] stationLines = texts(2);
    static String[] statNames = texts(5);
    static Image[] uiImages;

    // Menus 50-59 (staff menu, letters, recruiting, rankings, designs, job change, challenge, review)
    static int animDone;
    static int animTimer;
    static int[] backdropFrames = new int[CAPACITY];
    static Image[] backgroundImages;
    static int bestScore;
    static byte[] bodyUnlocked;
    static int cameraX;
    static int cameraY;
    static int[] challengeBackdrops = new int[CAPACITY];
    static int[] challengeGauges = new int[CAPACITY];
    static Image[] challengeImages;
    static int challengeIndex;
    static int challengeResult;
    static int[] challengeStaff = new int[CAPACITY];
    static int[] characterStudio = new int[CAPACITY];
    static int currentCost;
    static int currentMagazine;
    static int currentPage;
    static int designerCount;
    static int[] designerIds = new int[CAPACITY];
    static Image[] digitImages;
    static Image[] effectSheets;
    static Image[] faceImages;
    static byte[] faceUnlocked;
    static int[] gaugeRows = new int[CAPACITY];
    static Image jobIcons;
    static String letterSender = "";
    static String[] magazineNames = texts(CAPACITY);
    static int[] magazineScores = new int[CAPACITY];
    static int pointerX;
    static int pointerY;
    static int[][] rankingCharacters = new int[5][CAPACITY];
    static String[] rankingTitles = texts(CAPACITY);
    static int[][] rankingVotes = new int[5][CAPACITY];
    static int reviewLineCount;
    static String[] reviewLines = texts(64);
    static int rollingScore;
    static int selectedBody;
    static int selectedFace;
    static int[] staffBodies;
    static int[] staffFaces;
    static int[] statGains = new int[5];
    static Image statIcons;
    static int talkCounter;

    // Key input of screens 0-39 (menus, staff, production, facilities, stations, works)
    // The studio's finished works, as the keys of 0-39 count them (not Session's staff records of the
    // same name, nor the drawing counter of 20-29, animFrames).
    static int animCount;
    static int animFrames;
    static int activeIndex;
    static String[] activeNames = texts(CAPACITY);
    static int activeSlots;
    static int[] activeStates = new int[CAPACITY];
    static int activeTotal;
    static int actorIndex;
    static int[] actorLevels = new int[CAPACITY];
    static String[] actorNames;
    static int[] actorSlots = new int[CAPACITY];
    static int adCount;
    static int appearanceCount;
    /** The top-10 table as studio info reads it: rankValues, and rankIds (-1 an empty place). */
    static int[] archiveScores = data.GameData.rankValues;
    static int[] archiveSlots = rankIds;
    static int backdropId;
    static int bonusRate;
    static int bonusScore;
    static int clientIndex;
    static int[] condition = new int[CAPACITY];
    static int confirmed;
    static int[] contentChecked = new int[CAPACITY];
    static int contentIndex;
    static int[] contentLevel = new int[CAPACITY];
    static int[] costs = new int[CAPACITY];
    static int[] courseChance = new int[CAPACITY];
    static int[] courseCosts = new int[CAPACITY];
    static int courseCount;
    static int[] courseGenre = new int[CAPACITY];
    static int[] courseStamina = new int[CAPACITY];
    static int[][] effectGain = new int[CAPACITY][4];
    static int[][] effectLimit = new int[CAPACITY][4];
    static int empCount;
    static int[] employeeState = new int[CAPACITY];
    static int[] employeeTimer = new int[CAPACITY];
    static int entryIndex;
    static int episodeNo;
    static int[] eventCounters = new int[CAPACITY];
    static int facilityChoice;
    static int[] facilityCooldown = cellFlag;
    static int[] facilityEffects = new int[CAPACITY];
    static int[] facilityUses = new int[CAPACITY];
    static int[] gains = new int[4];
    static int genreCount;
    static int[] genreStatus = new int[CAPACITY];
    static int[] hintFlags = new int[CAPACITY];
    static int inputMode;
    /** The office stage from which an advert is offered (addPromotion's state). */
    static int[] itemLevel = adStatus;
    static int[] itemScore = new int[CAPACITY];
    static int lastCost;
    static int lastKey = -1;
    static int lastValue = -999;
    static int layoutDirty;
    static int listPos;
    static int mediaCount;
    static int[] mediaStatus = new int[CAPACITY];
    static int[] menuValues = new int[6];
    static int messageActive;
    static int messageReturnMode;
    /** The event popup's yes (0) or no (1) on its last page; -1: the popup asks nothing. */
    static int moveChoice = -1;
    static int[] moveCosts = new int[CAPACITY];
    static String[] names;
    static int nextBackdrop;
    static int pageOffset;
    static int pageReset;
    static int[] panelValues = new int[4];
    static int pendingFlag;
    static int pendingIncome;
    static int pendingIncomeType;
    static int pendingKind;
    // The own pendingAction of the keys of 40-62: 1 once a contract is taken, 2 once a review is read (the
    // map's follow-up; nothing in the code reads it). Not pendingKind, whose 2 hires someone.
    static int laterAction;
    static int pendingMsg;
    static int pendingMsgType;
    static int pendingPick;
    static int[] pendingPoints = new int[5];
    static int pendingRecruit;
    static int pendingSlot = -1;
    static int popupAction;
    static int popupIcon;
    static int popupScroll;
    static int[] portraitIds;
    static int[] portraitTypes;
    static int prevMode;
    static int promoFlag;
    static int raisePct;
    static int recruitTarget;
    static int resultFlag;
    static int resultTime;
    static int returnMode;
    static int[][] roleCost = new int[8][10];
    static int roleCount;
    static byte[] roleIndex;
    static int[][] roleLevels;
    static String[] roleNames;
    static int[][][] roleRewards = new int[8][10][4];
    static int rowIndex;
    static int[] salary = new int[CAPACITY];
    static int screenState;
    static int scriptRating;
    static int scrollPos;
    static int[] seatUsed = new int[CAPACITY];
    int selected;
    static int[] selectedContent = new int[2];
    static int selectedGenre;
    static final SessionLink session = new SessionLink();
    static int[] slotStatus = new int[CAPACITY];
    static int soundId;
    static int[] staffActive = new int[CAPACITY];
    static int[] staffAd = new int[CAPACITY];
    static int[] staffBusy = new int[CAPACITY];
    static int[] staffCounter = new int[CAPACITY];
    static int[] staffDelay = new int[CAPACITY];
    static int[] staffEvent = new int[CAPACITY];
    static int[] staffMarks = new int[CAPACITY];
    static int[] staffMedia = new int[CAPACITY];
    static int[] staffMembers = new int[CAPACITY];
    static int[] staffMood = new int[CAPACITY];
    static int[] staffProgress = new int[CAPACITY];
    static int[] staffSeats = new int[CAPACITY];
    static int staffSlot;
    static int[] staffSlotIndex = new int[CAPACITY];
    static int[] staffSlots = new int[CAPACITY];
    static int[] staffTally = new int[CAPACITY];
    static int[] staffTask = new int[CAPACITY];
    static int[] staffTicks = new int[CAPACITY];
    static int[] staffTimer = new int[CAPACITY];
    static int staffTotal;
    static int statA;
    static int statB;
    static int statC;
    static int[][] stats = new int[CAPACITY][5];
    static String[] studioNames = texts(CAPACITY);
    static int subCursor;
    static int textCount;
    static String[] titles;
    static int[] tokens = new int[CAPACITY];
    static int[][] training = new int[CAPACITY][5];
    static int trainResult;
    static int traitCount;
    static int[] traitList = new int[CAPACITY];
    static String[] traitNames = texts(CAPACITY);
    static int[] traitPoints = new int[5];
    static int[] troupeIds;
    static int[][] troupeMembers;
    static int[] troupeSlots = new int[2];
    static String[] unitClientNames = texts(CAPACITY);
    static int[] unitDuration = new int[CAPACITY];
    static int[] unitIcons = new int[CAPACITY];
    static int[] unitRequests = new int[CAPACITY];
    static int[] unitReward = new int[CAPACITY];
    static int[] unitState = new int[CAPACITY];
    static int[] unitTimer = new int[CAPACITY];
    static int[][] unitTraits = new int[CAPACITY][5];
    static int[] unitWait = new int[CAPACITY];
    static int[] unlock = new int[CAPACITY];
    static int[] viewerDelta = new int[5];
    static int viewerReturnMode;
    static int[] viewers = new int[5];
    static int workA;
    static int workB;
    static int[] workBonus = new int[5];
    static int workCost;
    static int workExtra;
    static int[] workFlags = new int[8];
    static int workInProgress;
    static int workLine = -1;
    static int workOverlap;
    static int[] workPoints = new int[5];
    static int workRepeat;
    static int[] workSkill = new int[8];
    static int workStarted;
    static int[] workStatus = new int[7];
    static int workStep;
    static int workTime;
    static int[] workTimers = new int[7];
    static int workType;

    // Screens 60-62 (character level-up, ending, new character)
    static int blinkCounter;
    static int[] bonusAlloc = new int[5];
    static int charCount;
    static int[] charLevels;
    static String[] charNames;
    static int[] charPalettes;
    static int[] charSprites;
    static int column;
    static int endYear;
    static int headerId;
    static int heroIndex;
    static Image[] iconImages;
    static int[] personBodies;
    static int[] personFaces;
    static int[] projectThemes = new int[CAPACITY];
    static int[] projectTypes = new int[CAPACITY];
    static int textDone;
    static int[] themeRows = new int[CAPACITY];
    static int[][] traitGrowth;
    static int[] typeIcons = new int[CAPACITY];
    static Image[] workImages;

    // Key input of screens 40-62, 91, 98-100 (and the debug menu)
    static int bigSuccess;
    static int body;
    static int bookRow;
    static int bookSize;
    static int[] candidateIds = new int[CAPACITY];
    static int[][] chairOwned = new int[CAPACITY][CAPACITY];
    static int[] channelMode = new int[2];
    static int channelTrack;
    static int[] craftCost;
    static int craftIndex;
    static int[] craftSlot = new int[CAPACITY];
    static int[] craftState = new int[CAPACITY];
    static String[] craftText;
    static int craftTotal;
    static int[] craftValue = new int[CAPACITY];
    static int[] currentStat = new int[5];
    static int[][] deskOwned = new int[CAPACITY][CAPACITY];
    static int dialogArg;
    static int energy;
    static int eventMarker = -999;
    static int face;
    static int fadeTimer;
    static int fanNotice;
    static int[] genreState = new int[CAPACITY];
    static int hallOfFameCount;
    static int[] heroActive = new int[CAPACITY];
    static int heroBody;
    static int heroCount;
    static int heroCreated;
    static int heroFace;
    static int[] heroLast = new int[CAPACITY];
    static int heroMoney;
    static String heroName = "";
    static byte[] heroRole;
    static int[] heroValue = new int[CAPACITY];
    static int index;
    static int[][] itemChange = new int[CAPACITY][5];
    static int[] itemCost;
    static int itemId;
    static int[] itemMax = new int[CAPACITY];
    static String[] itemName;
    static int jobId;
    static int jobPullActive;
    static int keyHoldTime;
    static int labelId;
    static int lastHero;
    static int loadProgress;
    static int moodFace;
    static int officeLevel;
    static String[] officeName = texts(CAPACITY);
    static int[] ownedIds = new int[CAPACITY];
    static int pageTop;
    static int pageWrapEffect;
    static int panelParamIndex;
    static int[] panelParams = new int[CAPACITY];
    static int[] pickBuf = new int[CAPACITY];
    static int pickedHero;
    static int popupTarget;
    static int[][] primaryTheme = new int[CAPACITY][2];
    static int[][] primaryThemeFound = new int[CAPACITY][2];
    static String[] rankingCategory = texts(4);
    static int[] rankingHero = new int[CAPACITY];
    static int[][] rankingSlot = new int[5][4];
    static int resultFrame;
    static int[][] roleLearned = new int[CAPACITY][8];
    static String[] roleName;
    static int row;
    static int[] seatChair = new int[CAPACITY];
    static int[] seatDesk = new int[CAPACITY];
    static int[][] secondaryTheme = new int[CAPACITY][2];
    static int[][] secondaryThemeFound = new int[CAPACITY][2];
    static int[] seriesActive = new int[16];
    static int[] seriesPhase = new int[16];
    static int[][] seriesResult = new int[16][2];
    static int skillCount;
    static int[] skillState = new int[CAPACITY];
    static int[] staffBody;
    static int[] staffFace;
    static String[] staffName;
    static int[] staffSeat = new int[CAPACITY];
    static int stageLevel;
    static int stake;
    static int[] statValue = new int[5];
    static int debugAura;
    static int debugEvent;
    static int debugRush;
    static int debugPage;
    static int debugDigits;
    static int debugAlpha;
    static int debugCheat;
    static int subG;
    static int debugOffice;
    static int debugReturnMode;
    static int subZ;
    static int[] tally = new int[CAPACITY];
    static int tallySlot;
    static int tickFlag;
    static int[] trainBonus = new int[5];
    static int[] traitCaps = new int[CAPACITY];
    static String[] traitLabels = texts(CAPACITY);
    static int[] traitLevel = new int[CAPACITY];
    static int[][] traitOptions = new int[CAPACITY][2];
    static int[] traitSlots = new int[CAPACITY];
    static int[] traitValues = new int[CAPACITY];
    static int unlockFlag;
    static int[] unlocks = new int[CAPACITY];
    static int[] useCount = new int[CAPACITY];
    static int workActive;
    static int[] workCategory = new int[CAPACITY];
    static int workCraft;
    static int[] workDelta = new int[5];
    static int workDone;
    static int workKind;

    // Debug screens and overlays
    static int camX;
    static int camY;
    static int[][] stageContentRating = new int[CAPACITY][CAPACITY];
    static int[][] contentPairRating = new int[CAPACITY][CAPACITY];
    static int curX;
    static int curY;
    static int[] degs = new int[CAPACITY];
    static int[] entryIds = new int[CAPACITY];
    static int[][] entryParts = new int[CAPACITY][2];
    static int fps;
    static int[] frameIntervals = new int[8];
    static int frameMs;
    static int[] frameTimes = new int[8];
    static Image gauge;
    static int[] gval = new int[CAPACITY];
    static int[] hidden = new int[CAPACITY];
    static int[] hx = new int[CAPACITY];
    static int[] hy = new int[CAPACITY];
    static int[] ids = new int[CAPACITY];
    static int[] jval = new int[CAPACITY];
    static int[] kind2 = new int[CAPACITY];
    static int[] kval = new int[CAPACITY];
    static String[] labels = texts(CAPACITY);
    static int[] labelsX = new int[CAPACITY];
    static int[] labelsY = new int[CAPACITY];
    static int[] linkCount = new int[CAPACITY];
    static int[][] links = new int[CAPACITY][8];
    static int lock;
    static int[] lval = new int[CAPACITY];
    static int[] mval = new int[CAPACITY];
    static int[] nameIndex = new int[CAPACITY];
    static int[] node = new int[CAPACITY];
    static int[] owner = new int[CAPACITY];
    static int[][] path = new int[CAPACITY][CAPACITY];
    static int[] pathLen = new int[CAPACITY];
    static int[] pick = new int[2];
    static int[] px = new int[CAPACITY];
    static int[] py = new int[CAPACITY];
    static int[] rate = new int[CAPACITY];
    static int[] rushFrames = new int[CAPACITY];
    static int sel;
    static int step;
    static int[] stops = new int[CAPACITY];
    static int[] tallies = new int[4];
    static int[] times = new int[CAPACITY];
    static String[] ratingNames = texts(CAPACITY);
    static int[] vval = new int[CAPACITY];

    // High scores and net ranking
    static Image[] arrowImages;
    // The code never lists the blink steps: plain pixel offsets.
    static int[] blinkOffsets = { 0, 1, 2, 1 };
    /** Net ranking request running (1 register, 2 list, 3 own rank), 0 none. */
    public static int networkState;
    static int nextPageIndex;
    static int rankingPage;
    static int rankingPeriod;
    public static int rankingStep;
    /** Entry number of the record registered on the server, per board; 0 not registered. */
    public static int[] registeredFlags = new int[CAPACITY];
    // The net list's rows, and the own ranks of step 3 (Session's top 10 keeps GameData's).
    public static String[] rankNames = {}, rankValues = { "-", "-", "-", "-" };
    // The request's thread and answer, and the flag that the key closing a notice is not used again.
    static Thread netRequest;
    static byte[] netReply;
    static boolean rankingNotice;
    // The soft-key labels of the high scores, given back on leaving the ranking.
    static String[] rankingLabels;
    static Image[] scoreImages;
    static Image scrollArrowImage;
    static int scrollTop;

    // The main screen side menu and popups
    static int[] aboutBodyIds = new int[3];
    static int[] aboutFaceIds = new int[3];
    static Image[] helpImages;
    static int helpPage;
    static int lastPage;
    int[] menuAnimation = new int[1];
    static int popupCursor;
    static int sideMenuCount = 6;
    static int sideMenuCursor;
    static int[] sideMenuIcons = { 0, 1, 2, 3, 4, 5 };
    // The side menu's six items, in the order of the main menu's handlers (targets 0-5).
    static String[] sideMenuLabels = { "新作品", "商品申请", "宣传广告", "社员", "情报", "系统" };
    static int sideMenuOpen;

    // Touch state of the tabbed screens (per screen)
    int pageCount;
    int rows;
    int score;
    int wrap;

    // Scene player
    static int[] baseValues = new int[5];
    static int blinkCount;
    static int[] comboStep = new int[16];
    static int cursorBase;
    static int cursorCol;
    static int debugCode;
    static int[] deltaValues = new int[5];
    static int displayMode;
    static int eventScore;
    static int eventTarget;
    static int eventTimer;
    static int[] genreIds = new int[2];
    static int ideaCount;
    static int ideaRank;
    static int ideaScore;
    static String ideaText = "";
    static int ideaTimer;
    static int idleFrames;
    static int[] itemState = new int[16];
    static int[] itemTimer = new int[16];
    static int[] itemType = new int[16];
    static int[] itemY = new int[16];
    static int laneCount;
    static int loopCounter;
    static int memberIndex;
    static int[] memberStyles = new int[CAPACITY];
    static String messageName = "";
    static int phase;
    static int[] pool = new int[8];
    static int poolSize;
    static int power;
    static int powerBonus;
    static int sceneDone;
    static int sceneFrame;
    static FrameTimer sceneTimer = new FrameTimer();
    static int scriptStep;
    static int spawnDelay;
    static int spawnFinished;
    static int spawnInterval;
    static int spawnRemaining;
    static int totalFrame;
    static int trackId;
    static int visitorId;
    static int visitorSlot;

    // ---- Links between the sections' names, and the archive pictures ----

    // Every new sub-screen links again, after the boot screen has loaded the archives.
    {
        link();
    }

    /**
     * The sections name some tables differently: these names share one array. The pictures come from
     * the archives BootForm loads; which entry serves which picture is chosen by how many each
     * needs, since the archives hold placeholder art.
     */
    static void link() {
        heroRole = roleIndex = staffJobs;
        roleLevels = jobLevels;
        financeHistory = ledger = scoreTable;
        staffFaces = staffFace = personFaces = portraitTypes = staffLooks;
        staffBodies = staffBody = personBodies = portraitIds = staffColors;
        characterStyles = charSprites = characterFaces;
        characterSprites = charPalettes = characterBodies;
        charNames = characterNames;
        charLevels = characterLevels;
        staffName = names = staffNames;
        traitGrowth = characterStats;
        contentIndices = selectedContent;
        troupeMembers = workContents;
        troupeIds = workStages = workGenre;
        evCost = stationRightsCosts;
        roleNames = roleName = jobNames;
        titles = workTitles;
        itemName = adNames;
        itemCost = adCosts;
        craftText = jobDescriptions;
        craftCost = jobMaterialCosts;
        empCount = stationCount;
        // The scene player's rising and falling items as the production (25)
        // and the level-up (17) draw them, and what the landed ones gain.
        popupKinds = floaterKinds = itemState;
        popupOffsets = floaterY = itemY;
        popupParams = floaterIcons = itemType;
        paramBounce = comboStep;
        productionParams = pendingPoints = comboCount;
        // The work's name and contents: the completion screen (20) renames workNames and shows
        // currentContents, the other screens show workTitles and the plan's contents.
        workNames = workTitles;
        currentContents = selectedContent;
        // The plan's contents as the protagonist's choice (48) and the script (25) read them,
        // and the level-up's points (60) as the character scene (25) clears them.
        selectedGenres = genreIds = selectedContent;
        traitPoints = bonusAlloc;
        // The supporters by group and their last change, as the chart (30) and its scene
        // (the scene player), the keys of 0-39 and the ads (keys of 40-62) name them; the save and the
        // airing's viewers (Session's tick) keep the supporters as yearlyGains.
        supporterCounts = viewers = baseValues = currentStat = yearlyGains;
        viewerDelta = deltaValues = statValue;
        genreStatus = settingState;
        scriptNames = stageNames;
        scriptImages = stageImageIds;
        contentInUse = contentChecked;
        uiImages = miscImages = icons = iconImages = uiSheets = helpImages = panelImages;
        digitImages = scoreImages = numberImages;
        stageImages = butaiImages;
        portraitImages = butaiEduImages;
        stationImages = billImages;
        facilityImages = decorImages = itemImages;
        faceImages = new Image[] { bodyImages[3], bodyImages[4] };
        effectSheets = challengeImages = effectImages;
        Image[] other = { otherImage0, otherImage1, otherImage2, otherImage3, otherImage4, otherImage5,
                otherImage6 };
        staffImages = workImages = backgroundImages = symbolImages = other;
        arrowImages = GameEngine.getInstance().widgets.images;
        faceImage = bodyImages[5];
        costumeImage = bodyImages[6];
        facilityPicture = floorImages[0];
        paramImage = panelImages[0];
        paramIcons = panelImages[1];
        statIcons = panelImages[2];
        jobIcons = panelImages[3];
        markImage = panelImages[4];
        ratingImage = panelImages[5];
        resourceImage = panelImages[6];
        seatImage = panelImages[7];
        scrollArrowImage = panelImages[8];
        gauge = panelImages[9];
        // GameData's pictures of the sub-screens and the studio map.
        uiImage = panelImages[10];
        iconImage = panelImages[11];
        gaugeImage = panelImages[12];
        pointImage = panelImages[13];
        mapImages[0] = floorImages[0];
        decorImage = floorImage20;
        stackImage = floorImage21;
        plantImage = comImage88;
        labelImage = comImage89;
        screenImages[0] = eventImages[0];
        System.arraycopy(itemImages, 0, furnitureImages, 0, furnitureImages.length);
        System.arraycopy(itemImages, 8, genreImages, 0, genreImages.length);
        stageCount = genreCount = settingCount;
        contentCount = themeCount;
        courseCount = trainingCount;
        adCount = promotionCount;
        roleCount = jobTitleCount;
        goodsCount = craftTotal = contractCount;
        // Commissions: the units (keys of 0-39) and the crafts (keys of 40-62) are Session's contracts (state 2
        // on offer, 3 taken; days until offered again; goods, paid in data points, first).
        unitState = craftState = jobStates;
        unitTimer = jobDaysLeft;
        unitReward = jobRewards;
        unitIcons = craftIcons;
        unitWait = jobMaterialCosts;
        // The works list (37) and their details (22): the works, newest first.
        workOrder = workIds;
        // Staff: the keys of 0-39 and 40-62 name Session's staff tables so. A staff member's slot is its
        // id (Session keeps the map's staff by id), a slot's index in slotStatus its desk.
        condition = staffStamina;
        salary = staffSalaries;
        costs = staffContractFees;
        ownedIds = rosterIds;
        slotStatus = deskOccupant;
        staffSlotIndex = staffDesk;
        employeeState = staffStatus;
        for (int i = 0; i < staffSlots.length; i++) {
            staffSlots[i] = i;
        }
        activeNames = jobName;
        activeTotal = recruitMethodCount;
        // Training and level-up: the course tables and gains of the keys are Session's trainings and
        // what the dialogs (10-19) show.
        courseCosts = trainingCosts;
        courseStamina = trainingStaminaCosts;
        effectGain = trainingGains;
        statDeltas = gains;
        roleCost = levelUpCosts;
        // Characters: the heroes (keys of 40-62) and the actors (keys of 0-39) are the characters that
        // the panels draw; a slot with no body (-1) is empty. The designs unlocked are kept in
        // the records (Session.loadState).
        heroActive = actorSlots = characterBodies;
        actorNames = characterNames;
        actorLevels = characterLevels;
        characterList = candidateIds;
        heroCount = characterSlotCount = characterNames.length;
        faceUnlocked = faceUnlocks;
        bodyUnlocked = bodyUnlocks;
    }

    /** n empty texts, for the text tables that the game fills. */
    private static String[] texts(int n) {
        String[] s = new String[n];
        java.util.Arrays.fill(s, "");
        return s;
    }

    // ---- Drawing helpers (coordinates on the 240 x 240 layout) ----

    /** A window w x h centred on the layout with its title bar; style 11 is a list window. */
    static void drawWindow(Graphics g, int w, int h, int style, String title) {
        int x = 120 - w / 2, y = 120 - h / 2;
        g.setColor(23, 40, 91);
        g.fillRect(x, y, w, h);
        g.setColor(224, 236, 255);
        g.fillRect(x + 2, y + 2, w - 4, h - 4);
        if (style == 11) {
            g.setColor(234, 134, 39);
        } else {
            g.setColor(60, 100, 200);
        }
        g.fillRect(x + 4, y + 4, w - 8, 18);
        g.setColor(255, 255, 255);
        g.drawString(title, 120, y + 7, 2);
    }

    static void drawTitle(Graphics g, int w, int h, int style, String title) {
        drawWindow(g, w, h, style, title);
    }

    /** The menus (50-59) name the framed box (x1, y1)-(x2, y2) so. */
    static void drawWindow(Graphics g, int x1, int y1, int x2, int y2) {
        drawPanel(g, x1, y1, x2, y2);
    }

    static void drawFrame(Graphics g, int x1, int y1, int x2, int y2) {
        drawPanel(g, x1, y1, x2, y2);
    }

    static void drawBorder(Graphics g, int x1, int y1, int x2, int y2) {
        drawPanel(g, x1, y1, x2, y2);
    }

    static void drawPanelBox(Graphics g, int x1, int y1, int x2, int y2) {
        drawPanel(g, x1, y1, x2, y2);
    }

    /** A framed box at (x, y), w x h. */
    static void drawFrameBox(Graphics g, int x, int y, int w, int h) {
        drawPanel(g, x, y, x + w, y + h);
    }

    /** A sunken box at (x, y), w x h: a dark rim around a pale face. */
    static void drawInsetBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(120, 130, 160);
        g.fillRect(x, y, w, h);
        g.setColor(236, 240, 250);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    /** The label strip under a window title, w x h at (x, y). */
    static void drawLabelBar(Graphics g, int x, int y, int w, int h) {
        g.setColor(60, 100, 200);
        g.fillRect(x, y, w, h);
        g.setColor(156, 216, 255);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    static void drawLabelPlate(Graphics g, int x, int y, int w, int h) {
        drawLabelBar(g, x, y, w, h);
    }

    /** The picture area of a dialog, w x h at (x, y): a white face in a thin frame. */
    static void drawSubPanel(Graphics g, int x, int y, int w, int h) {
        g.setColor(60, 70, 110);
        g.fillRect(x, y, w, h);
        g.setColor(255, 255, 255);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    static void drawBanner(Graphics g, int x, int y, int w, int h) {
        drawSubPanel(g, x, y, w, h);
    }

    /**
     * A staff member standing at (x, y) (the feet): look picks the sheet of body.dat, colour 100 and
     * up the founders' own sheets (101 to 108); pose picks the frame, 16 frames of 15 x 25 a row.
     */
    static void drawCharacter(Graphics g, int x, int y, int look, int colour, int pose) {
        Image sheet = colour < 100 ? bodyImages[Math.floorMod(look, bodyImages.length)]
                : colour < 102 ? bodyImages101[0] : colour < 105 ? bodyImages102[(colour - 102) % 3]
                : colour < 107 ? bodyImages105[colour - 105] : bodyImages107[(colour - 107) % 2];
        int frame = Math.floorMod(pose, 128);
        g.drawRegion(sheet, x - 7, y - 25, frame % 16 * 15, frame / 16 * 25, 15, 25);
    }

    /**
     * A character design at (x, y) (the feet): body design body (56 a sheet, 8 x 7 cells of 30 x 21
     * on bodyImages) under face design face (84 a sheet, 12 x 7 cells of 20 x 20 on faceImages).
     */
    static void drawCharacter(Graphics g, int x, int y, int face, int body) {
        g.drawRegion(bodyImages[Math.floorMod(body / 56, 3)], x - 15, y - 21, body % 56 % 8 * 30, body % 56 / 8 * 21,
                30, 21);
        g.drawRegion(faceImages[Math.floorMod(face / 84, 2)], x - 10, y - 41, face % 84 % 12 * 20, face % 84 / 12 * 20,
                20, 20);
    }

    static void drawStaff(Graphics g, int x, int y, int look, int colour, int pose) {
        drawCharacter(g, x, y, look, colour, pose);
    }

    static void drawMascot(Graphics g, int x, int y, int look, int colour, int pose) {
        drawCharacter(g, x, y, look, colour, pose);
    }

    /** The high scores' figure. */
    static void drawRank(Graphics g, int x, int y, int look, int colour, int pose) {
        drawCharacter(g, x, y, look, colour, pose);
    }

    /** The debug screens' figure (the lifted pose while the gauge jumps). */
    static void drawGauge(Graphics g, int x, int y, int look, int colour, int pose) {
        drawCharacter(g, x, y, look, colour, pose);
    }

    /** The debug screens' cell: the figure in pose pose, with the pose number under it. */
    static void drawCell(Graphics g, int x, int y, int look, int colour, int pose) {
        drawCharacter(g, x, y, look, colour, pose);
        drawNumber(g, x, y + 2, pose, 0, 0);
    }

    /** Balloon (emotion icon) id, 16 x 16 from comtouch.dat, centred over (x, y). */
    static void drawBalloon(Graphics g, int x, int y, int id) {
        GameEngine.getInstance().comtouchArchive.drawIcon(g, x, y - 8, id, 0);
    }

    static void drawEmotion(Graphics g, int x, int y, int id) {
        drawBalloon(g, x, y, id);
    }

    /** The balloon over the high-score figure. */
    static void drawValue(Graphics g, int x, int y, int id) {
        drawBalloon(g, x, y, id);
    }

    /** A sparkle at (x, y) at its frame t: it grows for 6 frames, shrinks for 6, and is gone otherwise. */
    static void drawSparkle(Graphics g, int x, int y, int t) {
        if (t < 0 || t > 12) {
            return;
        }
        int r = t <= 6 ? t : 12 - t;
        g.setColor(255, 240, 120);
        g.fillRect(x - r, y, 2 * r + 1, 1);
        g.fillRect(x, y - r, 1, 2 * r + 1);
    }

    /** A number (the dialogs' parameter values) with its right edge at x, in digit row style. */
    static void drawNumber(Graphics g, int x, int y, int value, int style) {
        drawNumber(g, x, y, value, 0, style);
    }

    static void drawNumber(Graphics g, int x, int y, int value, int sign, int align, int color) {
        drawNumberColored(g, x, y, value, sign, align, color);
    }

    static void drawNumberStyled(Graphics g, int x, int y, int value, int style, int align) {
        drawNumber(g, x, y, value, style, align);
    }

    /** The debug screens' point labels. */
    static void drawLabel(Graphics g, int x, int y, int value, int style, int align) {
        drawNumber(g, x, y, value, style, align);
    }

    /**
     * A number as text: sign 2 shows + before a gain; align 1 puts its right edge at x, -1 its left
     * edge, 0 its centre; color 0 dark, 1 blue (a gain), 2 red (short of money).
     */
    static void drawNumberColored(Graphics g, int x, int y, int value, int sign, int align, int color) {
        if (color == 2) {
            g.setColor(255, 30, 30);
        } else if (color == 1) {
            g.setColor(30, 30, 255);
        } else {
            g.setColor(30, 30, 30);
        }
        g.drawString((sign == 2 && value > 0 ? "+" : "") + value, x, y, align > 0 ? 4 : align < 0 ? 0 : 2);
    }

    /** The picture strip of a dialog at y: picture id of the event pictures (effect.dat). */
    static void drawHeader(Graphics g, int y, int id) {
        drawSubPanel(g, 20, y, 200, 70);
        g.drawRegion(effectImages[Math.floorMod(id, effectImages.length)], 21, y + 1, 0, 0, 198, 68);
    }

    /** A facility's room picture at y, with its decorations drawn over it by the caller. */
    static void drawFacilityPreview(Graphics g, int y, Image picture) {
        drawSubPanel(g, 20, y, 200, 70);
        g.drawRegion(picture, 21, y + 1, 0, 0, 198, 68);
    }

    /**
     * The supporters by group (5 groups) as bars; with change not 0 the change about to be applied
     * (deltaValues) is marked on each bar, gains blue beyond it and losses red at its end.
     */
    static void drawSupporterChart(Graphics g, int change) {
        int max = 1;
        for (int i = 0; i < 5; i++) {
            max = Math.max(max, supporterCounts[i] + (change != 0 ? Math.max(deltaValues[i], 0) : 0));
        }
        for (int i = 0; i < 5; i++) {
            int y = 100 + i * 18, w = supporterCounts[i] * 140 / max;
            g.setColor(60, 100, 200);
            g.fillRect(60, y, w, 10);
            if (change != 0 && deltaValues[i] != 0) {
                int d = Math.abs(deltaValues[i]) * 140 / max;
                if (deltaValues[i] > 0) {
                    g.setColor(30, 30, 255);
                    g.fillRect(60 + w, y, d, 10);
                } else {
                    g.setColor(255, 30, 30);
                    g.fillRect(60 + w - d, y, d, 10);
                }
            }
            drawNumberColored(g, 56, y - 1, supporterCounts[i], 0, 1, 0);
        }
    }

    static void drawChart(Graphics g, int change) {
        drawSupporterChart(g, change);
    }

    /** A work's icon: cell (ix, iy) of the 24 x 24 cells of iconImage, at (x, y). */
    static void drawWorkIcon(Graphics g, int x, int y, int ix, int iy) {
        g.drawRegion(iconImage, x, y, ix * 24, iy * 24, 24, 24);
    }

    /** A rating 0..100 as a gauge 40 wide at (x, y); style 1 blue, 2 orange. */
    static void drawRating(Graphics g, int x, int y, int value, int style) {
        g.setColor(200, 200, 200);
        g.fillRect(x, y + 2, 40, 6);
        if (style == 2) {
            g.setColor(234, 134, 39);
        } else {
            g.setColor(60, 100, 200);
        }
        g.fillRect(x, y + 2, Math.max(0, Math.min(value, 100)) * 40 / 100, 6);
    }

    /** The magazine's score in a stamp at (x, y): red under 50, blue from 80. */
    static void drawScoreStamp(Graphics g, int x, int y, int score) {
        if (score < 50) {
            g.setColor(255, 30, 30);
        } else if (score >= 80) {
            g.setColor(30, 30, 255);
        } else {
            g.setColor(234, 134, 39);
        }
        g.fillRect(x - 20, y - 2, 40, 18);
        g.setColor(255, 255, 255);
        g.drawString(score + "点", x, y, 2);
    }

    /** A vertical scroll bar at x from y, length long, its thumb at page of pages. */
    static void drawBar(Graphics g, int x, int y, int length, int page, int pages) {
        g.setColor(200, 200, 200);
        g.fillRect(x, y, 4, length);
        g.setColor(60, 100, 200);
        g.fillRect(x, y + page * length / Math.max(1, pages), 4, length / Math.max(1, pages));
    }

    /** An arrow button centred on (x, y) (frame 0 left, 1 right) that presses key number key. */
    static void drawButton(Graphics g, int x, int y, int frame, int key) {
        SpriteDrawer.drawArrow(g, x, y, arrowImages[0], frame, key);
    }

    // ---- Rules and values ----

    /** Staff s's stat (0 drawing, 1 script, 2 sense, 3 sound, 4 stamina): learned plus trained, at most 999. */
    static int getStat(int s, int stat) {
        return Math.min(999, stats[s][stat] + training[s][stat]);
    }

    static int statOf(int s, int stat) {
        return getStat(s, stat);
    }

    /** Full stamina of staff s in the tenths that staffStamina counts: ten times its stamina stat, at least 10. */
    static int getMaxStamina(int s) {
        return Math.max(10, getStat(s, 4) * 10);
    }

    /** Stamina restored in full (a rest facility). */
    static int restValue(int s) {
        return getMaxStamina(s);
    }

    /** Motivation 0..7 (the face shown): how full staff s's stamina is. */
    static int getMotivation(int s) {
        return Math.max(0, Math.min(7, staffStamina[s] * 8 / getMaxStamina(s)));
    }

    /** The studio leadership of the staff shown: the mean of the four work stats, in tenths. */
    static int leadership() {
        int s = staffIndex;
        return (getStat(s, 0) + getStat(s, 1) + getStat(s, 2) + getStat(s, 3)) / 40;
    }

    /** Chance of a big success in a challenge, in percent (what the challenge rolls against). */
    static int getSuccessRate() {
        return Math.min(100, leadership() + 5);
    }

    /**
     * Cost of an action in 10 000 yen: 0 the planned work (station fee, stage script at the cost
     * rate, and its contents); 2 one use of the chosen facility, a tenth of its price.
     */
    static int getCost(int kind) {
        if (kind == 0) {
            return stationFees[evId] + scriptCosts[selectedGenre] * costRates[costLevel] / 100
                    + contentCost(selectedContent[0]) + contentCost(selectedContent[1]);
        }
        return facilityPrices[facilityChoice] / 10;
    }

    /** Price of content c (none for 0): the cost of its popularity tier. */
    static int contentCost(int c) {
        return c <= 0 ? 0 : tierCosts[Math.min(tierCosts.length - 1, contentPopularity[c])];
    }

    /** Market value of character h in 10 000 yen: its standing plus ten per point of its five stats. */
    static int marketValue(int h) {
        int v = heroValue[h];
        for (int i = 0; i < 5; i++) {
            v += characterStats[h][i] * 10;
        }
        return v;
    }

    static int characterValue(int h) {
        return marketValue(h);
    }

    /**
     * How well stage s goes with contents a and b (b 0: none): 0 ordinary, 1 good, 2 excellent,
     * 3 a little off, 4 poor, from the stage-content table stageContentRating and the
     * content-content table contentPairRating (each holding such a rating).
     */
    static int rateCombination(int s, int a, int b, int unused) {
        int sum = weight(stageContentRating[s][a]) + (b > 0 ? weight(stageContentRating[s][b]) + weight(contentPairRating[a][b]) : 0);
        return sum >= 3 ? 2 : sum >= 1 ? 1 : sum == 0 ? 0 : sum >= -2 ? 3 : 4;
    }

    private static int weight(int rating) {
        return rating == 1 ? 1 : rating == 2 ? 2 : rating == 3 ? -1 : rating == 4 ? -2 : 0;
    }

    /** The rating of the finished plan (the last argument, 1 for a finished script, changes nothing). */
    static int calcScore(int s, int a, int b, int step) {
        return rateCombination(s, a, b, step);
    }

    /** Whether a character with this face and body already exists. */
    static boolean isDesignKnown(int face, int body) {
        for (int i = 0; i < characterCount; i++) {
            if (characterFaces[i] == face && characterBodies[i] == body) {
                return true;
            }
        }
        return false;
    }

    /** The lead character of work w: the one with the work's lead face and body (else the current actor). */
    static int getActorIndex(int w) {
        for (int i = 0; i < characterCount; i++) {
            if (characterFaces[i] == workCharacterFaces[w] && characterBodies[i] == workCharacterBodies[w]) {
                return i;
            }
        }
        return actorIndex;
    }

    /** The desk and the chair (seat prop) of the staff member drawn at work. */
    static int deskIndex() {
        return seatDesk[staffOrder[activeStaff]];
    }

    static int propIndex() {
        return seatChair[staffOrder[activeStaff]];
    }

    /** Whether yes and no go in one string: when the font is not proportional. */
    static boolean useCombinedLabels() {
        return !TextLayout.usesVariableWidth();
    }

    /** Touch id of value v of a settings row (its command in the upper half). */
    static int optionId(int command, int v) {
        return command | v;
    }

    static boolean isMuted() {
        return ralrarex.android.util.DeviceAudio.isSilent();
    }

    // ---- Text ----

    /**
     * Breaks text into lines of at most width characters: '|' ends a line, '/' ends a page of
     * perPage lines (the rest of the page is left blank). The lines go into into; returns their
     * count (pages included), the rest of into is blank.
     */
    static int wrapLines(String text, int width, int perPage, String[] into) {
        java.util.Arrays.fill(into, "");
        int n = 0;
        for (String page : text.split("/", -1)) {
            if (n % perPage != 0) {
                n += perPage - n % perPage;
            }
            for (String line : page.split("\\|", -1)) {
                do {
                    int end = Math.min(line.length(), width);
                    if (n < into.length) {
                        into[n] = line.substring(0, end);
                    }
                    n++;
                    line = line.substring(end);
                } while (line.length() > 0);
            }
        }
        return Math.min(n, into.length);
    }

    static void wrapText(String text, int width, int lines) {
        wrapLines(text, width, lines, textLines);
    }

    static void wrapDescription(String text, int width, int lines) {
        wrapLines(text, width, lines, descriptionLines);
    }

    static void wrapStationText(String text, int width, int lines) {
        wrapLines(text, width, lines, stationLines);
    }

    /** The review of a finished work for the magazine screen, width characters a line, perPage lines a page. */
    static void showNotice(String text, int width, int perPage) {
        reviewLineCount = wrapLines(text, width, perPage, reviewLines);
        currentPage = 0;
    }

    /** The conversation window (screen 14), 4 lines a page, the assistant speaking; it returns to screen back. */
    static void showMessage(String text, int back) {
        textCount = wrapLines(text, 14, 4, textLines);
        textPage = 0;
        textProgress = 0;
        messageReturnMode = back;
        messageActive = 1;
        speakerLook = -2;
        speakerName = "";
        mode = 14;
    }

    /**
     * The conversation window with a speaker: name, and look and colour (a person), or -3 and a face
     * tile. Screen is the window (14) and lines its lines a page (4); kind is 1 for every caller.
     */
    void showCard(String text, int back, int kind, int screen, int lines, String name, int look, int colour) {
        showMessage(text, back);
        textCount = wrapLines(text, 14, lines, textLines);
        speakerName = name;
        speakerLook = look;
        speakerColor = colour;
        mode = screen;
    }

    /** The event popup (screen 29, set by the caller): picture header, lines a page; it pages once each page is shown. */
    static void showDialog(String text, int header, int lines) {
        textCount = textLineCount = wrapLines(text, 14, lines, textLines);
        textPage = 0;
        headerData = header;
        eventTitle = "";
        popupScroll = messageTimer = 0;
        pageDone = confirmed = 0;
    }

    static void showPopup(String text, int header, int lines) {
        showDialog(text, header, lines);
    }

    /** One line for the news ticker under the map: the newest on top, the one before below it. */
    static void logEvent(String text) {
        messageName = messageText;
        messageText = text;
    }

    // ---- Sound ----

    /**
     * Channel 0 plays BGM track n (-1 stops it), and from past the tracks on a jingle; channel 1
     * plays sound effect n.
     */
    static void playSound(int channel, int n) {
        GameEngine e = GameEngine.getInstance();
        int[] ids = GameEngine.seChannelIds;
        if (channel == 0 && n >= GameEngine.musicChannelIds.length) {
            // A jingle is a cue played once over the music, which goes on.
            ids = GameEngine.jingleIds;
            n -= GameEngine.musicChannelIds.length;
        } else if (channel == 0) {
            e.playSound(n);
            return;
        }
        if (n < 0 || n >= ids.length || e.soundBank.sounds == null || ids[n] >= e.soundBank.sounds.length) {
            return;
        }
        try {
            SoundPlayer.getInstance().play(1, e.soundBank.sounds[ids[n]]);
        } catch (IOException ex) {
            System.out.println("SE " + n + " failed: " + ex);
        }
    }

    /** Channel 0 as assignTrack's slot 0: the track stays in trackId, which kind 9 replays. */
    static void setBackdrop(int channel, int n) {
        if (channel == 0) {
            trackId = n;
        }
        playSound(channel, n);
    }

    static void adjustMood(int channel, int n) {
        playSound(channel, n);
    }

    /** The click of a cursor or a button. */
    static void playClick() {
        playSound(1, 0);
    }

    /** Scene music: slot 0 is the BGM the scene keeps playing (trackId), slot 1 a sound over it. */
    void assignTrack(int slot, int track) {
        if (slot == 0) {
            trackId = track;
            engine.selectTrack(track);
        } else {
            playSound(1, track);
        }
    }

    /** The studio session as the sub-screens reach it: its sound channels, its save and its end. */
    static final class SessionLink {

        void setFlag(int channel, int n) {
            playSound(channel, n);
        }

        void setFace(int channel, int n) {
            playSound(channel, n);
        }

        /** Saves the game (the menu's save): the save screen (kind 7) saves and shows how it went. */
        void reset() {
            GameLoop.getInstance().showMessage(new GameScreen(7));
        }

        /** The session ends (back to the title without saving): the music stops. */
        void release() {
            playSound(0, -1);
        }
    }

    /** Steps the blink clock of the menu cursor (cursorTick). */
    static final class FrameTimer {

        void step() {
            cursorTick++;
        }
    }

    // ---- Screens and lists ----

    /** Enters screen n: its cursors, pages and clocks start at 0, and it takes one confirm. */
    void enterMode(int n) {
        mode = n;
        // A scene starts at its first frame and phase, not yet done.
        sceneFrame = phase = sceneDone = 0;
        pageNo = listPage = page = currentPage = tabIndex = infoPage = bookRow = 0;
        cursorX = cursorY = cursorRow = viewIndex = pageTop = column = row = index = subState = 0;
        entryIndex = rowIndex = 0;
        textPage = textProgress = 0;
        animTick = animTimer = frame = reactionTimer = screeningTimer = resultFrame = 0;
        entryIndex = pageOffset = subCursor = rowIndex = confirmState = 0;
        confirmed = 1;
    }

    void enterState(int n) {
        enterMode(n);
    }

    /** A list is about to be refilled: its page and cursor go back to the top. */
    static void clearList() {
        pageNo = viewIndex = cursorRow = listPos = pageOffset = 0;
    }

    /** The grid cursor of the keys of 40-62 goes back to the first cell. */
    static void clearSelection() {
        row = column = index = pageTop = 0;
    }

    /** The list under the screen changed: the entry shown stays within it, and the screen is drawn again. */
    void refreshView() {
        int n = mode == 10 && subMode != 0 ? memberCount : listCount;
        if (pageNo >= n) {
            pageNo = Math.max(0, n - 1);
        }
        gameLoop.invalidate();
    }

    /** The main menus close (a new game starts on the bare map). */
    static void hideMenus() {
        menuActive = 0;
        sideMenuOpen = 0;
        menuCursor = subCursor = 0;
    }

    /** Figures of the studio-info screen: peak viewers of the works, fame, rank and supporters. */
    static void refreshLounge() {
        peakViewers = 0;
        for (int w = 0; w < animCount; w++) {
            peakViewers = Math.max(peakViewers, workPeakViewers[w]);
        }
        studioFame = popularity;
        studioRating = studioRank;
        supporters = 0;
        for (int i = 0; i < 5; i++) {
            supporters += supporterCounts[i];
        }
    }

    /**
     * The finished works, newest first, for the works list (workIds); the two newest are the recent
     * works (troupeSlots) that a new plan is compared with.
     */
    static void resetSlots() {
        for (int i = 0; i < animCount; i++) {
            workIds[i] = animCount - 1 - i;
        }
        troupeSlots[0] = workIds[0];
        troupeSlots[1] = animCount > 1 ? workIds[1] : workIds[0];
    }

    /** Work w is done: its stage, contents and cost are kept, and the production's state is cleared for the next. */
    static void resetWork(int w) {
        workStages[w] = selectedGenre;
        workCosts[w] = workCost;
        workContents[w][0] = selectedContent[0];
        workContents[w][1] = selectedContent[1];
        workA = workB = workExtra = workRepeat = workStep = workTime = workOverlap = 0;
        java.util.Arrays.fill(workPoints, 0);
        java.util.Arrays.fill(workStatus, 0);
        java.util.Arrays.fill(workTimers, 0);
        java.util.Arrays.fill(workFlags, 0);
        java.util.Arrays.fill(workSkill, 0);
    }

    /**
     * The production is done (Session's day-by-day work): its notice, whose close opens the preview
     * screening (32, pendingKind 7).
     */
    static void finishWork() {
        pendingKind = 7;
        showMessage("\u4f5c\u54c1\u5b8c\u6210\u4e86!!|\u8fdb\u884c\u521d\u53f7\u8bd5\u6620\u5427\u3002", 0);
    }

    /** The production is delivered: it stops, its points are the finished work's, and the completion screen opens. */
    void delivery() {
        workInProgress = 0;
        // The completion screen (20) names and airs the next work slot, after the finished ones.
        workIndex = animCount;
        cursorCol = 0;
        for (int i = 0; i < 4; i++) {
            finishedParams[i] = workPoints[i];
        }
        playSound(0, 14);
        enterMode(20);
    }

    /** Money in (amount > 0) or out, booked under its category for the year, the month and the week. */
    static void adjustPoints(int amount, int category) {
        money += amount;
        // The high scores' second record: the most money up to year 20, the studio's.
        if (year <= 20 && bestScores[1] < money) {
            bestScores[1] = money;
            bestNames[1] = studioName;
        }
        for (int period = 0; period < 3; period++) {
            scoreTable[category][amount >= 0 ? 0 : 1][period] += Math.abs(amount);
        }
    }

    static void adjustGold(int amount, int category) {
        adjustPoints(amount, category);
    }

    /**
     * Hires staff member who (kind 1: from the hire list): they join the roster at the first free desk
     * (Session.hire shows them on the map), the contract fee is paid and they start rested.
     */
    void recruit(int kind, int who) {
        int desk = 0;
        while (deskOccupant[desk] >= 0) {
            desk++;
        }
        Session.hire(who, desk);
        adjustPoints(-staffContractFees[who], 3);
        condition[who] = restValue(who);
        pendingRecruit = 0;
        logEvent(staffNames[who] + " 入社");
        showCard("请多关照!!", 0, 1, 14, 4, staffNames[who], staffLooks[who], staffColors[who]);
    }

    /**
     * The applicants of a recruitment run (screen 53) arrive: up to jobPullActive of the people free
     * to hire (kind 2, status 0, as for the starting hires) fill the hire list (10, sub-mode 0).
     */
    static void openApplicants() {
        listCount = 0;
        for (int j = 0; j < staffCount && listCount < jobPullActive; j++) {
            if (staffKind[j] == 2 && staffStatus[j] == 0) {
                listIndices[listCount++] = j;
            }
        }
        jobPullActive = 0;
        if (listCount > 0) {
            mode = 10;
            subMode = entryIndex = pageOffset = 0;
        }
    }

    /** The popup (29) asks whether the studio moves for moveCosts[currentStage]; yes moves it (popupAction 2). */
    static void offerMove() {
        soundId = 10;
        session.setFlag(0, soundId);
        popupIcon = 4;
        popupAction = 2;
        moveChoice = 0;
        showPopup("\u642c\u52a8\u5de5\u4f5c\u5ba4\u5417\uff1f|\u8d39\u7528\u3000"
                + formatMoney(moveCosts[currentStage]) + "\u4e07\u5186", 15, 3);
        mode = 29;
    }

    /** The studio moves steps offices up: more staff may be hired, more tenant rooms, and the map is drawn again. */
    static void transfer(int steps) {
        officeLevel = currentStage;
        staffLimit += 4 * steps;
        Session.prepareRooms(currentStage);
        redraw();
    }

    static void refreshRooms(int steps) {
        currentStage = officeLevel;
        transfer(steps);
    }

    /** Room slot now holds facility id (-1: empty). */
    static void setSlot(int slot, int id) {
        facilitySlots[slot] = id;
        facilityCooldown[slot] = 0;
        resetOrder = 1;
        redraw();
    }

    /** Balloon icon over map object at, for frames frames. */
    static void spawnEntry(int icon, int frames, int at) {
        effectIcon[at][0] = (short) icon;
        effectTimer[at][0] = 0;
        effectDuration[at][0] = frames;
    }

    /** Queues a map event for the studio map to run (kind, and its two arguments). */
    static void applyEffect(int kind, int a, int b) {
        for (int i = 0; i < eventKinds.length; i++) {
            if (eventKinds[i] == 0) {
                eventKinds[i] = kind;
                effectX[i] = a;
                effectY[i] = b;
                pendingEvents++;
                return;
            }
        }
    }

    static void grantReward(int kind, int a, int b) {
        applyEffect(kind, a, b);
    }

    static void openPanel(int kind, int a, int b) {
        applyEffect(kind, a, b);
    }

    /** Character h is created or replaced: name, design (face and body) and five stats. */
    static void registerHero(int h, String name, int face, int body, int s0, int s1, int s2, int s3, int s4) {
        characterNames[h] = name;
        characterFaces[h] = face;
        characterBodies[h] = body;
        int[] s = characterStats[h];
        s[0] = s0;
        s[1] = s1;
        s[2] = s2;
        s[3] = s3;
        s[4] = s4;
        characterCount = Math.max(characterCount, h + 1);
    }

    /** Characters a and b trade places in the gallery. */
    static void swapHero(int a, int b) {
        String n = characterNames[a];
        characterNames[a] = characterNames[b];
        characterNames[b] = n;
        int[][] tables = { characterFaces, characterBodies, characterLevels, heroValue };
        for (int[] t : tables) {
            int v = t[a];
            t[a] = t[b];
            t[b] = v;
        }
        int[] s = characterStats[a];
        characterStats[a] = characterStats[b];
        characterStats[b] = s;
    }

    /** Soft-key labels of the screen. */
    static void setLabels(String left, String right) {
        setSoftKeys(left, right);
    }

    /**
     * One frame of the scene: the clocks that only the drawing reads step; and the drawing's names
     * take the values the keys set (the keys of 0-39 and the side menu name the menu state differently).
     */
    void advanceScene() {
        textProgress++;
        animTick++;
        animTimer++;
        frame++;
        screeningTimer++;
        // The preview screening (32): its scene counts eventTimer and picks a
        // visitor (a reaction balloon) and the staff member it shows over; the drawing names them
        // screeningTimer, reactionTimer and reactionStaff.
        if (mode == 32) {
            eventTimer = screeningTimer;
            reactionTimer = visitorId;
            reactionStaff = visitorSlot;
        }
        if (popupScroll == 0) {
            pageDone = 0;
        }
        messageTimer = ++popupScroll;
        if (pageDone == 1) {
            confirmed = 1;
        }
        choiceCursor = moveChoice;
        // The updates page these screens with entryIndex (16, 34, 36) and rowIndex (21); their
        // drawing reads pageNo, tabIndex and infoPage.
        if (mode == 16) {
            pageNo = entryIndex;
        }
        tabIndex = entryIndex;
        if (mode == 21) {
            infoPage = rowIndex;
        }
        sideMenuOpen = menuActive;
        sideMenuCursor = menuCursor;
        menuMode = mode == 2 || mode == 3 || mode == 4 || mode == 5 || mode == 7 || mode == 9 ? mode : 0;
        popupCursor = subCursor;
        helpPage = scrollPos;
        // The staff card (10) and the staff list (12): the keys (0-39) move entryIndex (the
        // entry, or the list's page), pageOffset (the card's page, or the list's first row) and
        // subCursor (the row); the dialog draws pageNo, viewIndex and cursorRow.
        if (mode == 10 || mode == 12) {
            pageNo = entryIndex;
            viewIndex = pageOffset;
            cursorRow = mode == 12 ? subCursor : cursorRow;
        }
        // Training (18, 19): the keys move rowIndex (the page) and subCursor (the row) and choose
        // chosenIndex with outcome trainResult; the drawing shows subState, cursorRow, trainingIndex
        // and trainingOutcome.
        if (mode == 18 || mode == 19) {
            subState = rowIndex;
            cursorRow = subCursor;
            trainingIndex = chosenIndex;
            trainingOutcome = trainResult;
            discoveredContent = contentIndex;
        }
        salaryRaise = raisePct;
        // Characters: the keys of 40-62 move row (the page), column and index, and keep the
        // character shown in heroIndex and the new one's design, name and fee in hero*; the panels
        // and the menus draw page or currentPage, cursorY, cursorX, selectedCharacter and the new one's
        // selectedFace, selectedBody, newCharacterName and currentCost.
        if (mode == 46 || mode == 48 || mode == 55 || mode == 56) {
            page = currentPage = row;
            cursorY = column;
            cursorX = index;
            characterListCount = candidateCount;
            selectedFace = heroFace;
            selectedBody = heroBody;
            newCharacterName = heroName;
            currentCost = heroMoney;
        }
        if (mode == 46 && subMode != 0) {
            heroIndex = actorIndex = candidateIds[index];
        }
        // The recruiting (53), the staff popup (50) and the job change (57) move column and draw
        // cursorY; the job change scrolls pageTop and draws from scrollOffset. The staff popup
        // opens on the staff member the map chose (selectedStaff), the staffIndex of the keys of 40-62; the
        // job change and the challenge (58) draw the one chosen in the staff list.
        if (mode == 50 || mode == 53 || mode == 57) {
            cursorY = column;
            scrollOffset = pageTop;
        }
        if (mode == 50) {
            staffIndex = selectedStaff;
            // The popup opens by that member on the map: its place less the map's scroll.
            pointerX = staffX[staffIndex];
            pointerY = staffY[staffIndex];
            cameraX = scrollX;
            cameraY = scrollY;
        }
        if (mode == 57 || mode == 58) {
            selectedStaff = staffIndex;
        }
        // The challenge: yes or no (index), then the result plays from resultFrame 0 and is done
        // when the drawing says so (animDone).
        if (mode == 58) {
            cursorX = index;
            animTimer = resultFrame++;
            textDone = animDone;
        }
        // The level-up (17) learns for resultTime frames, then shows its result (subState
        // resultFlag) from tick 0, and takes the confirm once the result has played (tick 107).
        if (mode == 17 && resultTime > 0 && --resultTime == 0) {
            subState = resultFlag;
            animTick = 0;
        }
        if (mode == 17 && subState == 1 && animTick >= 107) {
            confirmState = 1;
        }
    }
}
