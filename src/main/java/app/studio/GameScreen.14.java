package app.studio;

import game.GameEngine;
import java.io.IOException;
import ralrarex.android.render.geom.Vector2;
import ralrarex.android.ui.KeyInput;
import ralrarex.common.data.Codes;

/**
 * Modal sub-screen whose per-frame behavior is chosen by kind. Kinds 1 and 2 are choice lists, 12
 * is a three-row menu with confirmation submenus, 9 runs scripted scenes, 7 saves and 8 closes
 * after a countdown.
 */
public final class GameScreen extends BaseScreen {

    /**
     * Rows 2 and 3 hold no labels, so code that reads a row by index must handle an empty array.
     */
    protected static final String[][] optionLabels2 =
    {
        {
                "绘画优先", "速度优先"
        },
        {
                "高速", "普通"
        },
        {

        },
        {

        },
        {
                "自动", "固定"
        },
    };

    /**
     * Each value keeps its low 16 bits clear, the same form handleInput masks its command to.
     */
    protected static final int[] modeFlags =
    {
            0x60000, 0x70000, 0x80000, 0x90000, 0xB0000
    };

    private int baseIndex;
    private int frameCounter;
    public int countdown;
    public int waitFrames;
    public long frameCount;
    private String[] choiceNames;
    private String pageTitle;
    private GameScreen subMenu;
    private int infoMode;
    private GameEngine engine;
    private KeyInput input;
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
    protected Vector2 painter = new Vector2();
    public boolean dirty;
    public int kind;
    private int cursor;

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
        frameCounter = (frameCounter + 1) % 0x7FFFFFFF;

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
            if ((scenePending == 1) || (scene == 2) || (scene == 5) || (scene == 7) || (scene == 9) || (scene == 50))
            {
                cursorTimer.step();
            }
            // The skip check applies only when a scene is running or about to start.
            if ((scene == 0 && scenePending == 1) || scene > 0)
            {
                // 不可以按键跳过的场面
                if (scene != 0 && scene != 2 && scene != 5 && scene != 7 && scene != 9 && scene != 10 && scene != 14 && scene != 15 && scene != 17 && scene != 18 && scene != 19 && scene != 20 && scene != 24 && scene != 25 && scene != 29 && scene != 30 && scene != 31 && scene != 32 && scene != 33 && scene != 36 && scene != 38 && scene != 39 && scene != 44 && scene != 46 && scene != 47 && scene != 48 && scene != 49 && scene != 51 && scene != 52 && scene != 54 && scene != 55 && scene != 56 && scene != 58 && scene != 59 && scene != 60 && scene != 61 && scene != 62 && scene != 91 && scene != 100)
                {
                    if (input.isTriggered(0x400000))
                    {
                        // Clearing both scene and scenePending means the check at the end of this
                        // branch closes the screen in this same frame. This holds unless
                        // advanceScene starts a new scene first.
                        scene = 0;
                        scenePending = 0;
                        pendingEvent = -999;
                    }
                }
            }
            processInput();
            updateScreen();
            sceneTimer.step();
            showMessage(messageText, messageName);
            input.flush();

            // The body runs exactly once per frame. Every per-scene step and both frame counters
            // advance once per pass, so a larger bound would speed them up together.
            for (int pass = 0; pass <= (0); pass++)
            {
                advanceScene();

                if (scene == 14)
                {
                    // debugCode records which section of this pass ran last, and toString reports
                    // it.
                    debugCode = 907000;
                    blinkCount += 3;
                    debugCode = 907010;
                }

                debugCode = 7910;

                if (scene == 17)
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
                        int si = -1;
                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] == 0)
                            {
                                si = i;
                                break;
                            }
                        }
                        int sn = 0;
                        int st = 0;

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
                                    st = 5;
                                    sn = 1;
                                }
                                else
                                {
                                    st = 5;
                                    sn = 1;
                                }
                            }
                            else
                            {
                                spawnDelay--;
                            }
                        }

                        if (si >= 0 && sn == 1)
                        {
                            // The -50 written here is overwritten by the update loop below in the
                            // same frame.
                            itemTimer[si] = 15;
                            itemState[si] = 2;
                            itemY[si] = -50;
                            itemType[si] = st;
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
                            int sm = 0;
                            for (int i = 0; i < itemY.length; i++)
                            {
                                if (itemState[i] != 0 || comboStep[i] > 0)
                                {
                                    sm++;
                                }
                            }

                            if (sm == 0)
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

                if (scene == 25)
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
                        // tt is computed before ideaCount grows, and only the subMode 0 second
                        // idea reads it.
                        if (spawnFinished != 1)
                        {
                            int tt = rateCombination(stageId, genreIds[0], genreIds[1], 0);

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
                                    ideaText = stageNames[stageId] + "为舞台吗…";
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
                                                ideaText = "内容为" + genreNames[genreIds[0]] + "这一个…";
                                            }
                                            else
                                            {
                                                ideaText = genreNames[genreIds[0]] + "和" + genreNames[genreIds[1]] + "…";
                                            }
                                            ideaRank = 1;
                                        }
                                        else
                                        {
                                            if (tt == 1 || tt == 2)
                                            {
                                                ideaText = "内容已经感觉很有趣了!!";
                                                ideaRank = 3;
                                            }
                                            else if (tt == 3 || tt == 4)
                                            {
                                                ideaText = "内容…真让人苦恼…";
                                                ideaRank = 2;
                                                spawnFinished = 1;
                                            }
                                            else
                                            {
                                                ideaText = "内容为" + genreNames[genreIds[0]] + "然后…";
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
                                String maxValS = "高 " + statNames[maxKindIdx] + " " + maxVal;
                                String minValS = "低 " + statNames[minKindIdx] + " " + minVal;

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
                                                int d2 = random(3);
                                                if (d2 == 0)
                                                {
                                                    ideaText = "然后从画面离去…";
                                                }
                                                else if (d2 == 1)
                                                {
                                                    ideaText = "就那样突入结尾";
                                                }
                                                else if (d2 == 2)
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

                            String ccc = "能力力量 " + power + "  力量提升 " + powerBonus + "%";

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
                    int si = -1;
                    for (int i = 0; i < itemY.length; i++)
                    {
                        if (itemState[i] == 0)
                        {
                            si = i;
                            break;
                        }
                    }
                    int sn = 0;
                    int st = 0;

                    if (spawnRemaining > 0)
                    {
                        if (spawnDelay == 0)
                        {
                            int r = random(8);

                            if (subMode == 0)
                            {
                                {
                                    int wst = memberStyles[memberIds[memberIndex]];
                                    poolSize = 0;
                                    // Each style 0..7 rewrites all eight pool entries, so values
                                    // stored in pool by scene 32 never reach item types. A style
                                    // outside 0..7 would reuse whatever pool holds.
                                    if (wst == 0)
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
                                    else if (wst == 1)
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
                                    else if (wst == 2)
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
                                    else if (wst == 3)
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
                                    else if (wst == 4)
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
                                    else if (wst == 5)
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
                                    else if (wst == 6)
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
                                    else if (wst == 7)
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

                            st = r;
                            sn = 1;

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

                    if (si >= 0 && sn == 1)
                    {
                        itemTimer[si] = 0;
                        itemState[si] = 1;
                        itemType[si] = st;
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
                        int sm = 0;
                        for (int i = 0; i < itemY.length; i++)
                        {
                            if (itemState[i] != 0 || comboStep[i] > 0)
                            {
                                sm++;
                            }
                        }

                        if (sm == 0)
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
                }

                debugCode = 7940;

                if (scene == 29)
                {
                    // Integer division truncates toward zero: dayCount 1..6 and also 0 give 0 or 1
                    // and add 50 per frame. Day 7 and later add only 1.
                    int temp20 = (dayCount - 1) / 3;
                    if (temp20 <= 1 && eventTarget >= 0)
                    {
                        eventScore += 49;
                    }
                    eventScore += 1;
                }

                debugCode = 7960;
                if (scene == 30)
                {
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

                if (scene == 32)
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
            if (lastIndex != scene)
            {
                cursorTimer.step();
                lastIndex = scene;
            }

            // The message is cleared before finishing, so no text carries into the next screen.
            if (scene == 0 && scenePending == 0)
            {
                messageText = "";
                messageName = "";
                finish();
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
            if (kind != 1)
            {
                if (scene == 48)
                {
                    // Scene 48 lays choices in rows of four; example: cursor 9 is column 1, row 2.
                    cursorCol = cursor % 4;
                    cursorRow = cursor / 4;
                }
                else if (scene == 56)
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
            }
            break;
        case 0x00040000:
            baseIndex = param;
            if (scene == 1)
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
            }
            break;
        case 0x00050000:

            phase = param;
            break;
        case 0x000C0000:

            nextScript = param;
            scriptStep = 0;
            // With scene at 0, the next kind-9 update closes the screen unless advanceScene starts
            // a scene or scenePending is 1.
            scene = 0;
            break;
        case 0x000D0000:

            scriptParam = param;
            break;
        case 0x000E0000:

            eventTarget = param;
            break;
        case 0x000F0000:

            cursorCol = param;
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

    @Override
    public final boolean onEnter()
    {
        super.onEnter();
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
        return "SubForm:" + kind + " MF=" + scene + " DC=" + debugCode;
    }
}
