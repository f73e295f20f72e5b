package app.studio;

import game.GameEngine;
import ralrarex.android.engine.geom.Vector2;
import ralrarex.android.input.HitArea;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import widget.SpriteDrawer;

public final class GameScreen extends BaseScreen {

    private int baseIndex;
    private int modePickCounter;
    private GameEngine engine;
    protected static final String[][] optionLabels = new String[][] { {"绘画优先", "速度优先" }, {"高速", "普通" }, {} , {}, {"自动", "固定"}};
    protected static final int[] modeFlags = { 393216, 458752, 524288, 589824, 720896 };
    protected static final int[] frameCounts = { 2, 2, 6, 6, 2 };
    public boolean dirty;
    protected Vector2 painter = new Vector2();

    // Draws the list or detail panel selected by the current panel mode.
    private void drawPanel(Graphics spr) {
        Font fm = spr.getFont();
        // Each panel mode is tested with its own if rather than else-if. This method never assigns
        // panelMode, so at most one block draws per call.
        if(panelMode == 40) {
            drawWindow(spr, 220, 170, 11, "使用道具" + (cursorX + 1) + "/" + ((listCount - 1) / 6 + 1));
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
            spr.drawRegion(iconImage, 216 - tick / 5 % 3 - 3, 108 - 13 + cursorY * 16 + 2, 66, 0, 16, 10);
            for(int i = 0; i < 6; i++) {
                if(page * 6 + i < listCount) {
                    spr.drawRegion(markImage, 24, 106 - 15 + i * 16, 0, 17, 17, 17);
                    spr.setColor(30, 30, 30);
                    spr.drawString("" + itemNames[listIndices[page + i]], 46f, 106 + i * 16);
                    spr.drawString(formatNumber((long)itemCounts[listIndices[page + i]]) + "个", 212f, 106 + i * 16, 4);
                }
            }
            if(page + cursorY < listCount) {
                spr.setColor(30, 30, 30);
                spr.drawString(itemDescriptions[listIndices[page + cursorY]], 120f, 210f, 2);
            }
        }
        if(panelMode == 41) {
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
                spr.drawRegion(iconImage, 216 - tick / 5 % 3 - 3, 108 - 13 + cursorY * 16 + 2, 66, 0, 16, 10);
                for(int i = 0; i < 6; i++) {
                    if(page * 6 + i < listCount) {
                        // The button id is the row offset from baseIndex with the 0x20000 bit set.
                        // The hit area is widened by 20 px on the left and right.
                        SpriteDrawer.registerButton(spr, 23 - 12, 24, 106 - 13 + i * 16 - 1, 189, 16, (baseIndex + i) | 0x20000, HitArea.obtain(16).inset(20, 20, 0, 0));
                        spr.drawRegion(images[15], 26, 106 - 13 + i * 16, 0, adIcons[listIndices[page * 6 + i]] * 16, 16, 16);
                        spr.setColor(30, 30, 30);
                        spr.drawString("" + adNames[listIndices[page * 6 + i]], 48f, 106 - 12 + i * 16);
                        // The cost turns red when it exceeds the current money. The colour then
                        // stays red for the rest of that row only, because the next row resets it.
                        if(adCosts[listIndices[page * 6 + i]] > money) spr.setColor(255, 30, 30);
                        spr.drawString(formatNumber((long)adCosts[listIndices[page * 6 + i]]) + "万", 212, 106 - 12 + i * 16, 4);
                    }
                }
                if(page * 6 + cursorY < listCount) {
                    spr.setColor(60, 100, 200);
                    spr.drawString(adDescriptions[listIndices[page * 6 + cursorY]], 114f, 198f, 2);
                }
            }
            spr.drawRegion(images[11], 203, 208, 188, 47, 19, 6);
            spr.drawRegion(images[11], 203, 188 + tick / 10 % 2, 188, 27, 19, 20);
        }
        if(panelMode == 43) {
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
                spr.drawString("转包『" + jobNames[productionJob] + "』制作中", 120, 198f, 2);
            }
            else if(page * 5 + cursorY < listCount){
                spr.setColor(60, 100, 200);
                spr.drawString("点击确认详细内容", 120, 198f, 2);
            }
            {
                spr.setColor(156, 216, 255);
                spr.fillRect(24, 106 - 13 + cursorY * 20, 189, 14);
                spr.drawRegion(iconImage, 216 - tick / 5 % 3 - 3, 106 - 13 + cursorY * 20 + 2, 66, 0, 16, 10);
                for(int i = 0; i < 5; i++) {
                    if(page * 5 + i < listCount) {
                        SpriteDrawer.registerButton(spr, 23 - 12, 24, 106 - 13 + i * 20 - 3, 189, 20, baseIndex + i | 0x20000, HitArea.obtain().inset(20, 20, 0, 0));
                        spr.drawRegion(images[18], 24, 106 - 12 + i * 20, 0, jobIcons[listIndices[page * 5 + i]] * 16, 14, 14);
                        // A job with a material cost shows the resource icon and the amount. Other
                        // jobs show a fixed label region instead.
                        if(jobMaterialCosts[listIndices[page * 5 + i]] > 0) {
                            spr.drawRegion(resourceImage, 128, 106 - 10 + i * 20 - 5, 105, 0, 21, 17);
                            drawNumber(spr, 165, 106 - 10 + i * 20, jobMaterialCosts[listIndices[page * 5 + i]], 0, 1, 0);
                        }
                        else spr.drawRegion(images[0], 128 + 2, 106 - 12 + i * 20, 40 + 1, 192, 30 + 5, 12);
                        spr.setColor(30, 30, 30);
                        spr.drawString(jobNames[listIndices[page * 5 + i]], 43f, 106 - 12 + i * 20);
                        spr.drawString(formatNumber((long)jobRewards[listIndices[page * 5 + i]]) + "万", 212f + 2, 106 - 12 + i * 20, 4);
                    }
                }
            }
        }
        if(panelMode == 44) {
            // This detail view shows one job per page. cursorX indexes listIndices directly, so
            // the page total is listCount itself.
            drawWindow(spr, 220, 170, 11, "委托内容 " + (cursorX + 1) + "/" + listCount);
            drawPanelBox(spr, 17, 85, 223, 151);
            drawInsetBox(spr, 18, 153, 204, 41);
            if(listCount >= 2) {
                SpriteDrawer.drawSprite(spr, 24 - tick / 4 % 3, 54, engine.widgets.sprites[0], 3, 16);
                SpriteDrawer.drawSprite(spr, 214 + tick / 4 % 3, 54, engine.widgets.sprites[0], 1, 18);
            }

            if(jobMaterialCosts[listIndices[cursorX]] == 0) spr.drawRegion(images[0], 118 + 66, 64 + 6, 40 + 1, 192, 30 + 5, 12);
            spr.setColor(60, 100, 200);
            spr.drawString(jobNames[listIndices[cursorX]], 120f, 70f, 2);
            // The icon sits 20 px left of the centred name. Its x is the centre 120 minus half the
            // string width.
            spr.drawRegion(images[18], 120 - fm.stringWidth(jobNames[listIndices[cursorX]]) / 2 - 20, 70f, 0, jobIcons[listIndices[cursorX]] * 16, 14, 14);
            spr.drawString("报酬", 126f, 160f);
            spr.setColor(30, 30, 30);
            // The description is split into descriptionLines, and exactly three lines are drawn at
            // 18 px spacing.
            wrapDescription(jobDescriptions[listIndices[cursorX]], 15, 2);
            spr.drawString(descriptionLines[0], 30, 94f);
            spr.drawString(descriptionLines[1], 30, 94f + 18);
            spr.drawString(descriptionLines[2], 30, 94f + 18 * 2);
            spr.drawString(formatNumber((long)jobRewards[listIndices[cursorX]]) + "万", 186f, 176f, 4);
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
                        spr.drawRegion(iconImage, 47, 170f + t * 18 - 10, 31, i * 10 + 68, 40, 10);
                        // i/4+1 is 1 for every i from 0 to 3, so every requirement uses the same
                        // rating style.
                        drawRating(spr, 111, 170 + t * 18 - 11, jobRequirements[listIndices[cursorX]][i], i / 4 + 1);
                        t++;
                    }
                }
            }

            spr.setColor(156, 216, 255);
            spr.fillRect(83, 197, 74, 14);
            spr.drawRegion(iconImage, 156 + tick / 4 % 3 - 2, 197 + 2, 66, 0, 16, 10);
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

        int previousMode = panelMode;
        if(panelMode == 46) {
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
                    spr.drawRegion(iconImage, 156 + tick / 4 % 3 + 6 - 2, 69 + 2, 66, 0, 16, 10);
                }
                else if(cursorY == 1) {
                    spr.fillRect(89, 197, 62, 14);
                    spr.drawRegion(iconImage, 120 + tick / 4 % 3 + 30 - 2, 197 + 2, 66, 0, 16, 10);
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
                spr.drawRegion(iconImage, 155 + 16, 71 + 1, 108, 16, 14, 10);
                drawNumber(spr, 155 + 16 + 30, 70 + 1, characterLevels[selectedCharacter], 0, 1, 0);
            }
            // Level 5 and above adds a badge beside the level number.
            if(characterLevels[selectedCharacter] >= 5) spr.drawRegion(markImage, 201 + 1, 70 + 2, 0, 51, 25, 10);
            for(int i = 0; i < 5; i++) {
                spr.drawRegion(images[17], 110, 106 - 13 + i * 20, 0, i * 16, 16, 16);
                spr.setColor(60, 100, 200);
                spr.drawString("" + statNames[i], 132f, 106 - 12 + i * 20);
                drawRating(spr, 202, 106 - 11 + i * 20, characterStats[selectedCharacter][i], 1);
            }
            spr.setColor(60, 100, 200);
            spr.drawString("市场价值", 28, 158f);
            spr.setColor(30, 30, 30);
            spr.drawString(formatNumber((long)characterValue(selectedCharacter)) + "万円", 100f, 174f, 4);
            if(subMode == 2) {
                spr.setColor(156, 216, 255);
                spr.fillRect(59, 197, 122, 14);
                spr.drawRegion(iconImage, 156 + tick / 4 % 3 + 24 - 2, 197 + 2, 66, 0, 16, 10);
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
        if(panelMode == 47) {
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
                    SpriteDrawer.registerButton(spr, 11, 20, 128 - 13 + i * 18 - 2, 200, 18, 0x20000 | i, HitArea.obtain().inset(20, 20, 0, 0));
                    spr.setColor(30, 30, 30);
                    spr.drawString(scriptNames[listIndices[page * 5 + i]], 26f, 128 - 12 + i * 18);
                    // The cost is scaled by a percentage rate before display. It multiplies first
                    // and then divides, so cost 500 at rate 120 shows 600, and fractions truncate.
                    spr.drawString(formatNumber((long)(scriptCosts[listIndices[page * 5 + i]] * costRates[costLevel] / 100)) + "万", 210f, 128 - 12 + i * 18, 4);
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
            spr.drawRegion(iconImage, 214 + tick / 4 % 3 - 2, 128 - 10 + cursorY * 18, 66, 0, 16, 10);
            if(page * 5 + cursorY < listCount) spr.drawRegion(stageImages[scriptImages[listIndices[page * 5 + cursorY]]], 17, 68f, 0, 0, 72, 42);
        }
        if(panelMode == 48) {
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
                String[] scriptNameList = scriptNames;
                int scriptIndex = selectedScript;
                spr.setColor(60, 100, 200);
                spr.drawString("+", 120 - 42, 199f);
                spr.drawString("(", 120 - 30, 199f);
                spr.drawString("+", 150, 199f);
                spr.drawString(")", 210, 199f);
                spr.setColor(30, 30, 30);
                spr.drawString(scriptNames[selectedScript], 120 - 72, 199f, 2);
                spr.drawString(genreNames[selectedGenres[0]], 120, 199f, 2);
                spr.drawString(genreNames[selectedGenres[1]], 120 + 66, 199f, 2);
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
                int bmpbouncing = 0;
                if(subMode == 2 && (selectedCharacter == page * 8 + i)) {
                    // Only the character being moved bounces, alternating 0 and 1 px every ten
                    // ticks. The emote and the sprite both shift with it.
                    bmpbouncing = tick / 10 % 2;
                    drawEmote(spr, 28 + 18 + i % 4 * 50, 102 - 20 - bmpbouncing + i / 4 * 54, 36);
                }
                drawCharacter(spr, 20 + i % 4 * 50, 106 - bmpbouncing + i / 4 * 54, characterStyles[page * 8 + i], characterSprites[page * 8 + i]);
                if(characterSprites[page * 8 + i] >= 0) {
                    if(characterLevels[page * 8 + i] > 0) {
                        spr.drawRegion(iconImage, 36 + i % 4 * 50 + 4, 67 + 27 + i / 4 * 54, 108, 16, 14, 10);
                        drawNumber(spr, 32 + i % 4 * 50 + 32, 66 + 28 + i / 4 * 54, characterLevels[page * 8 + i], 0, 1, 0);
                    }
                    else spr.drawRegion(iconImage, 36 + i % 4 * 50 + 4, 67 + 27 + i / 4 * 54, 23, 49, 23, 12);
                }
                // The page terms cancel, so this test reduces to i == cursorY*4 + cursorX. It
                // blinks the new-character marker on the empty slot under the cursor.
                if(subMode == 0 && characterSprites[page * 8 + i] == -1 && page * 8 + i == page * 8 + cursorX + cursorY * 4) spr.drawRegion(iconImage, 33 + i % 4 * 50, 67 + 27 + i / 4 * 54, (tick / 10 % 2) * 23 + 0, 49, 23, 12);

                SpriteDrawer.registerButton(spr, 3, 26 - 6 + i % 4 * 50, 98 - 6 + i / 4 * 54, 48, 43, 0x20000 | i, HitArea.obtain(16).inset(2, 2, 6, 6));
            }
            // The column uses selectedCharacter%4, which equals the on-page column because page*8
            // is a multiple of 4. The row must subtract page*8 first.
            if(subMode == 2) spr.drawRegion(iconImage, 28 + 30 + selectedCharacter % 4 * 50, 106 + 6 - 8 + (selectedCharacter - page * 8) / 4 * 54, 66, 0, 16, 10);
            spr.drawRegion(iconImage, 28 + 30 + cursorX * 50 + tick / 4 % 3 - 2, 112 + 6 + cursorY * 54, 66, 0, 16, 10);
            if(characterSprites[page * 8 + cursorY * 4 + cursorX] >= 0) {
                spr.setColor(30, 30, 30);
                spr.drawString(characterNames[page * 8 + cursorY * 4 + cursorX], 120f, 72f, 2);
            }
            else {
                spr.setColor(30, 30, 30);
                spr.drawString("空槽", 120f, 72f, 2);
            }
        }
        if(panelMode == 49) {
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
            spr.drawRegion(images[18], 18, 68f, 0, 0, 14, 14);
            spr.drawString(stationNames[listIndices[cursorX]], 40, 70f);
            // Type 11 shows unlimited viewers and uses distribution wording instead of broadcast
            // wording throughout this panel.
            if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("∞", 202, 94f, 4);
            else spr.drawString(formatNumber((long)(stationViewers[listIndices[cursorX]] / 10000)) + "万人", 214, 94f, 4);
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
                spr.drawString(formatNumber((long)stationRightsCosts[listIndices[cursorX]]) + "万円", 214, 112f, 4);
            }
            else{
                spr.setColor(60, 100, 200);
                if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("配给费用", 90, 112f);
                else spr.drawString("放送费用", 90, 112f);
                spr.setColor(30, 30, 30);
                spr.drawString(formatNumber((long)stationFees[listIndices[cursorX]]) + "万円", 214, 112f, 4);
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
                    spr.drawRegion(iconImage, 120 + tick / 4 % 3 + 45 - 2, 201, 66, 0, 16, 10);
                    spr.setColor(30, 30, 30);
                    if(stationTypes[listIndices[cursorX]] == 11) spr.drawString("获得配给权", 120, 200f, 2);
                    else spr.drawString("获得放送权", 120, 200f, 2);
                    SpriteDrawer.registerButton(spr, 3, 74, 199, 92, 14, 131072);
                }
                else {
                    spr.setColor(156, 216, 255);
                    spr.fillRect(89, 199, 62, 14);
                    spr.drawRegion(iconImage, 150 + tick / 4 % 3 - 2, 201, 66, 0, 16, 10);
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
    private static GameScreen createAlternate(String s, String s1) {
        GameScreen screen = create(s, s1);
        screen.modePickCounter = 1;
        return screen;
    }
}
