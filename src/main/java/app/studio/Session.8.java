package app.studio;

import java.io.IOException;

import game.GameEngine;
import ralrarex.android.engine.math.Vector2;
import ralrarex.android.ui.Form;
import ralrarex.android.ui.Hud;
import ralrarex.android.ui.Layer;
import ralrarex.android.util.Cache;

/**
 * Main game screen. Each tick() runs one or two simulation passes, advancing the day clock in
 * phaseCounter and firing timed events through addEffect.
 */
public final class Session extends BaseScreen {

    public int speed;

    protected boolean facingLeft;

    protected Vector2 baseTransform;
    protected Cache cache;

    public int cursor;

    public int mode;
    public int combo;
    public int chain;

    int[][] tileGrid;

    int selectedIndex;
    int hoverX;
    int hoverY;

    public int health;
    private GameScreen currentItem;

    int cellSize;

    public boolean dragged;
    public boolean autoPlay;
    Hud hud;
    private int frameCounter;
    private Layer screenImage;
    private Form overlay;

    public int cameraX;

    public static int viewWidth = 240;
    public static int viewHeight = 240;
    static GameEngine archive;
    public boolean dirty;
    public boolean loaded;

    @Override
    public final boolean tick() throws IOException, InterruptedException {
        // animDelay holds the last reached checkpoint, reported by toString()
        animDelay = 60000;
        super.tick();
        animDelay = 61000;
        animDelay = 62000;
        // number of update passes this frame
        int passes = 1;
        if (overlayState == 0 && pauseState == 0) {

            // Two update passes run this tick when archive.pendingData.values[1] is 1 and neither
            // overlay nor pause is up.
            if (archive.pendingData.values[1] == 1) {
                passes = 2;
            }
        }
        animDelay = 63000;
        // dragged is read and cleared in one step, so it forces a single pass for this tick only.
        boolean flag = dragged;
        dragged = false;
        if (flag) {
            passes = 1;
        }
        animDelay = 64000;
        for (int pass = 0; pass < passes; pass++) {
            animDelay = 79000;
            // viewHeight keeps 24 pixels out of the play area. Both view fields are static and
            // shared by every instance.
            viewWidth = screenSize.getWidth() + 0;
            viewHeight = screenSize.getHeight() - 24;
            // A pending GameScreen result is consumed only once, because currentItem is cleared
            // before the follow-up screen is set. That pass skips the simulation. Selection 0
            // takes the first text and any other value the second.
            if (currentItem != null) {
                int choice = currentItem.selection;
                currentItem = null;
                if (choice == 0) {
                    setScreen(GameScreen.create("\u9009\u62e9\u4e86\u300e\u662f\u300f"));
                } else {
                    setScreen(GameScreen.create("\u9009\u62e9\u4e86\u300e\u5426\u300f"));
                }
            } else {
                archive.playSound(messageType);
                // The modulo keeps frameCounter in 0 to Integer.MAX_VALUE - 1. The step after
                // MAX_VALUE - 1 yields 0, so the sum never overflows.
                frameCounter = (frameCounter + 1) % Integer.MAX_VALUE;
                animDelay = 80000;
                // Input is read on the first pass only, so a two-pass tick does not handle the
                // same input twice.
                if (pass == 0) {
                    updateInput();
                }

                // bankedMoney is capped at 1,999,999,999 each pass, which is 147,483,648 below
                // Integer.MAX_VALUE.
                if (bankedMoney >= 1999999999) {
                    bankedMoney = 1999999999;
                }
                animDelay = 2030;
                if (modalState == 0 && overlayState == 0 && pauseState == 0) {
                    animDelay = 2040;
                    // attackReady counts up from 1 while an attack runs, and 0 means idle. For
                    // slot 1, reaching 12 credits attackCount to the categoryScores entry chosen
                    // by attackDamage and starts its highlight. The counter returns to 0 once it
                    // passes attackPower.
                    for (int unit = 0; unit < activeCount3; unit++) {
                        if (bgFlagsA[unit] == 1) {

                            for (int slot = 0; slot < attackReady[unit].length; slot++) {
                                if (attackReady[unit][slot] > 0) {

                                    attackReady[unit][slot]++;
                                    if (slot == 1) {
                                        if (attackReady[unit][slot] == 12) {

                                            categoryScores[attackDamage[unit][slot]] += attackCount[unit][slot];
                                            stockUpdated[attackDamage[unit][slot]] = 1;
                                        }
                                    }
                                    if (attackReady[unit][slot] > attackPower[unit][slot]) {
                                        attackReady[unit][slot] = 0;
                                    }
                                }
                            }
                        }
                    }

                    // popupTimers is a queue packed from index 0, and the first non-positive timer
                    // ends it. Only the head counts down to 0. Queued entries above 21 count down
                    // to 21 and then wait, so an entry has at most 21 ticks left when it becomes
                    // the head.
                    for (int n = 0; n < popupTimers.length; n++) {
                        if (popupTimers[n] <= 0) {
                            break;
                        }
                        if (n > 0 && popupTimers[n] > 21) {
                            if (pauseState == 0 && overlayState == 0) {
                                popupTimers[n]--;
                            }
                        } else {
                            if (n == 0) {
                                if (pauseState == 0 && overlayState == 0) {
                                    popupTimers[n]--;
                                }
                            }
                            // When the head expires, every entry shifts one place left and the
                            // last slot is emptied. Null texts are carried along as empty strings.
                            if (n == 0 && popupTimers[n] == 0) {
                                for (int m = 0; m < popupTimers.length - 1; m++) {
                                    if (popupTexts[m + 1] == null) {
                                        popupTexts[m + 1] = "";
                                    }
                                    popupTexts[m] = popupTexts[m + 1];
                                    popupTimers[m] = popupTimers[m + 1];
                                }

                                popupTexts[popupTimers.length - 1] = "";
                                popupTimers[popupTimers.length - 1] = 0;
                            }
                        }
                        if (pauseState == 0 && overlayState == 0) {
                            // This fires on the first decrement of an entry, when its timer is
                            // exactly one below its start value.
                            if (popupStartTimers[n] - popupTimers[n] == 1) {
                                selectMenuItem(1, 1);
                            }
                        }
                    }

                    // pick the entity under the touch point
                    if (touchState > 0) {
                        int hitBox = -1;
                        for (int n = 0; n < activeCount3; n++) {
                            if (bgFlagsA[n] > 0) {
                                if (cellKind[n] == 0) {
                                    if (touchX >= entryY[n] - 2 && touchX <= entryY[n] + boxWidth[n] + 2 && touchY >= entryZ[n] - 2 && touchY <= entryZ[n] + boxHeight[n] + 2) {
                                        // Boxes are hit with a 2-pixel margin on every side. Among
                                        // overlapping boxes the one with the largest entryZ +
                                        // boxDepth wins, and on a tie the later index wins because
                                        // the comparison is <=.
                                        if (hitBox == -1 || hitBox >= 0 && entryZ[hitBox] + boxDepth[hitBox] <= entryZ[n] + boxDepth[n]) {
                                            hitBox = n;
                                        }
                                    }
                                }
                            }
                        }

                        int hitTile = -1;
                        if (hitBox == -1) {
                            for (int n = 0; n < activeCount3; n++) {
                                if (bgFlagsA[n] > 0) {
                                    // Floor tiles use a diamond hit test in the skewed coordinates
                                    // u = x/2 + y and v = -x/2 + y. A touch hits when u lies 22 to
                                    // 68 above the tile's u and v lies within 22 of the tile's v.
                                    // For a tile at (0, 0), a touch at (40, 25) gives u = 45 and v
                                    // = 5, which is a hit. If several tiles match, the last one
                                    // wins.
                                    if (cellKind[n] == 2 && touchX / 2 + touchY - 22 >= entryY[n] / 2 + entryZ[n] && touchX / 2 + touchY - 68 <= entryY[n] / 2 + entryZ[n] && -touchX / 2 + touchY - 22 <= -entryY[n] / 2 + entryZ[n] && -touchX / 2 + touchY + 22 >= -entryY[n] / 2 + entryZ[n]) {
                                        hitTile = n;
                                    }
                                }
                            }
                        }
                        if (hitBox >= 0) {
                            // A box whose unit slot has modeFlag 2 takes the hit but leaves
                            // touchWait and focusIndex unchanged.
                            if (modeFlag[unitSlotOf[hitBox]] != 2) {
                                touchWait = 0;
                                focusIndex = hitBox;
                            }
                        } else if (hitTile >= 0) {
                            touchWait = 0;
                            focusIndex = hitTile;
                        } else {
                            // With nothing under the touch, focus is dropped only after at least 6
                            // such passes and only on a pass where the touch point moved. Holding
                            // still keeps the focus.
                            touchWait++;
                            if (lastTouchX != touchX || lastTouchY != touchY) {
                                if (touchWait >= 6) {
                                    touchWait = 0;
                                    focusIndex = -1;
                                }
                            }
                            if (focusIndex >= 0) {
                                if (bgFlagsA[focusIndex] == 0) {
                                    focusIndex = -1;
                                }
                            }
                        }

                        lastTouchX = touchX;
                        lastTouchY = touchY;
                    }
                }

                // coinsChanged and each stockUpdated entry are highlight timers. A positive value
                // counts up each pass and returns to 0 after passing 10.
                if (coinsChanged > 0) {
                    coinsChanged++;
                    if (coinsChanged > 10) {
                        coinsChanged = 0;
                    }
                }
                for (int n = 0; n < stockUpdated.length; n++) {
                    if (stockUpdated[n] > 0) {
                        stockUpdated[n]++;
                        if (stockUpdated[n] > 10) {
                            stockUpdated[n] = 0;
                        }
                    }
                }
                animDelay = 2100;
                if (modalState <= 1 && overlayState == 0 && menuOpen == 0 && pauseState == 0 && blockedFlag == 0 && pendingEvents == 0) {
                    // seenEvents[0] counts three eligible passes and fires effect 2 once, on the
                    // third. seenEvents[8] going from 1 to 2 fires effect 24 once.
                    if (seenEvents[0] < 3) {
                        seenEvents[0]++;
                        if (seenEvents[0] == 3) {
                            addEffect(2, 0, 0);
                        }
                    }
                    if (seenEvents[8] == 1) {
                        seenEvents[8] = 2;
                        addEffect(24, 8, 0);
                    }

                    if (pendingCoins > 0) {

                        coins += pendingCoins;
                        pendingCoins = 0;
                    }

                    // For bonus timers, 0 means off. Once started at 1, they step every 6 passes
                    // for [0] and [1] and every 36 for [2]. All three switch off after about 720
                    // passes: 120 steps of 6, or 20 steps of 36.
                    if (bonusTimers[0] > 0) {
                        bonusCounters[0]++;
                        if (bonusCounters[0] % 6 == 0) {
                            bonusTimers[0]++;
                        }
                        if (bonusTimers[0] > 120) {
                            bonusTimers[0] = 0;
                        }
                    }

                    if (bonusTimers[1] > 0) {
                        bonusCounters[1]++;
                        if (bonusCounters[1] % 6 == 0) {
                            bonusTimers[1]++;
                        }
                        if (bonusTimers[1] > 120) {
                            bonusTimers[1] = 0;
                        }
                    }

                    if (bonusTimers[2] > 0) {
                        bonusCounters[2]++;
                        if (bonusCounters[2] % 36 == 0) {
                            bonusTimers[2]++;
                        }
                        if (bonusTimers[2] > 20) {
                            bonusTimers[2] = 0;
                        }
                    }

                    // phaseCounter runs from 0 to phasePeriod - 1, and each wrap to 0 is one day,
                    // so phasePeriod must be positive. The day events below compare against exact
                    // fractions of the period. With phasePeriod 200 they fall on 50, 80, 120, 140,
                    // 160 and 199.
                    phaseCounter = ++phaseCounter % phasePeriod;
                    if (phaseCounter == 0) {

                        System.gc();
                        // dayCounter % 4 gives a 4-day cycle, and dayCounter % 48 gives a 48-day
                        // cycle made of twelve of those. dayCounter / 48 + 1 is the 1-based count
                        // of 48-day cycles.
                        dayCounter++;
                        updateSeason();
                        updateCounts();

                        for (int n = 0; n < animCount; n++) {
                            if (animTimers[n] > 0) {
                                animTimers[n]--;
                                if (animTimers[n] == 0 && animKind[n] == 4) {
                                    animKind[n] = 2;
                                    String returnText = animNames[n] + "\u5148\u751f\u56de\u5230\u4e86\u804c\u573a";
                                }
                            }
                        }

                        // scoreTable column 2 resets every day, column 1 every 4 days, and column
                        // 0 every 48 days.
                        for (int n = 0; n < scoreTable.length; n++) {
                            scoreTable[n][0][2] = 0;
                            scoreTable[n][1][2] = 0;
                        }

                        if (dayCounter % 4 + 1 == 1) {
                            for (int n = 0; n < scoreTable.length; n++) {
                                scoreTable[n][0][1] = 0;
                                scoreTable[n][1][1] = 0;
                            }

                            // Setting loaded requests the save at the end of tick, so a save
                            // happens every 4 days.
                            loaded = true;
                        }
                        if (dayCounter % 48 + 1 == 1) {
                            for (int n = 0; n < scoreTable.length; n++) {
                                scoreTable[n][0][0] = 0;
                                scoreTable[n][1][0] = 0;
                            }

                        }

                        // wordEnds128 entries are day countdowns that stop at 0. The job check at
                        // a quarter of the day waits for 0.
                        for (int n = 0; n < tileCount; n++) {
                            if (wordEnds128[n] > 0) {
                                wordEnds128[n]--;
                            }
                        }

                        int today = dayCounter;
                        if (dayCounter % 48 + 1 == 1) {

                            lastYearTotal = 0;
                            for (int n = 0; n < yearlyGains.length; n++) {
                                lastYearTotal += yearlyGains[n];

                            }

                            // The fee is 25% of each qualifying group's bandWidths32, truncated: a
                            // width of 10 costs 2 and a width of 3 costs 0. It is charged and
                            // reported only when the total is positive.
                            int fee = 0;
                            for (int n = 0; n < cardCount; n++) {
                                if (cellGroup[n] >= 0 && cellFlag[n] == 0 && bandOffsets32[cellGroup[n]] == 0) {

                                    fee += bandWidths32[cellGroup[n]] * 25 / 100;
                                }
                            }

                            if (fee > 0) {
                                addScore((long) -fee, 5);
                                addPopup("\u627f\u79df\u8005\u4f7f\u7528\u8d39\u7528 " + formatCost((long) fee) + "\u4e07 \u53d6\u6b3e");
                            }
                        }

                        if (dayCounter % 48 == 17) {
                            bonusTimers[0] = 1;
                            bonusCounters[0] = 0;
                        }
                        if (dayCounter % 48 == 21) {
                            bonusTimers[1] = 1;
                            bonusCounters[1] = 0;
                        }
                        if (dayCounter % 48 == 25) {
                            bonusTimers[2] = 1;
                            bonusCounters[2] = 0;
                        }
                        // This needs at least one itemCounts[18]. A 1-in-100 roll pays 15000;
                        // otherwise the payout is 1000 plus randomInt(500).
                        if (dayCounter % 48 == 13 && itemCounts[18] > 0) {
                            dayFlags[5] = 0;
                            if (randomInt(100) == 0) {
                                addScore(15000L, 5);
                                addPopup("\u5f00\u7f57\u541b\u50cf\u4e2d\u53d1\u73b0\u4e86\u91d1\u68d2");
                                addPopup("\u4e34\u65f6\u6536\u5165 " + formatCost(15000L) + "\u4e07\u65e5\u5143GET!!");
                            } else {
                                int amount = randomInt(500) + 1000;
                                addScore((long) amount, 5);
                                addPopup("\u4ece\u5f00\u7f57\u541b\u50cf\u4e2d\u53d1\u73b0\u4e86\u7a00\u6709\u91d1\u5c5e");
                                addPopup("\u4e34\u65f6\u6536\u5165 " + formatCost((long) amount) + "\u4e07\u65e5\u5143GET!!");
                            }
                        }
                        // Effect 16 fires on every day boundary from deadlineDay on, until
                        // gameOverFlag is set.
                        if (deadlineDay <= dayCounter && gameOverFlag == 0) {
                            addEffect(16, 0, 0);
                        }

                    }
                    if (phaseCounter % 50 == 5) {
                        checkTrackProgress();

                    }
                    if (phaseCounter == phasePeriod * 40 / 100) {

                        // pendingTimer counts days, and effect 5 fires on the day it reaches 0.
                        if (pendingTimer > 0) {
                            pendingTimer--;
                            if (pendingTimer == 0) {
                                addEffect(5, 0, 0);
                            }
                        }

                        // This is checked every 4 days from the fourth 48-day cycle on.
                        // achievements[1] acts as a cooldown: it is set to 7 on firing and lowered
                        // by one per check, so effect 14 can repeat no sooner than 28 days later.
                        if (dayCounter / 48 + 1 >= 4 && battleMode < 2 && stage > 0) {

                            if (dayCounter % 4 + 1 == 3) {
                                if (achievements[1] > 0) {
                                    achievements[1]--;
                                }

                                int awards = 0;
                                if (awardCounts[0] > 0) {
                                    awards++;
                                }
                                if (awardCounts[1] > 0) {
                                    awards++;
                                }
                                if (awardCounts[2] > 0) {
                                    awards++;
                                }

                                // Mode 0 qualifies on money alone. Mode 1 also needs at least two
                                // awards and the tenth 48-day cycle. The bar is 120% of
                                // levelLimits, so a limit of 1000 needs 1200 banked.
                                if (battleMode == 0 || battleMode == 1 && awards >= 2 && dayCounter / 48 + 1 >= 10) {
                                    if (levelLimits[battleMode] * 120 / 100 <= bankedMoney && achievements[1] == 0) {
                                        achievements[1] = 7;
                                        addEffect(14, 0, 0);
                                    }
                                }
                            }
                        }

                        // contentLevels / 10 is the level compared with each event's requirement.
                        // The last event of each list also needs winFlag 1.
                        for (int n = 0; n < eventCount; n++) {
                            if (byteBuffer150A[n] == 0 && byteBuffer150B[n] > 0) {
                                if (contentLevels[byteBuffer150B[n]] / 10 >= byteBuffer150C[n]) {

                                    if (n < eventCount - 1 || n == eventCount - 1 && winFlag == 1) {
                                        addEffect(27, n, 0);
                                    }
                                }
                            }
                        }

                        for (int n = 0; n < secondaryEventCount; n++) {
                            if (blockFlags[n] == 0 && byteBuffer136B[n] > 0) {
                                if (contentLevels[byteBuffer136B[n]] / 10 >= byteBuffer136C[n]) {

                                    if (n < secondaryEventCount - 1 || n == secondaryEventCount - 1 && winFlag == 1) {
                                        addEffect(28, n, 0);
                                    }
                                }
                            }
                        }

                    }
                    animDelay = 2200;
                    if (phaseCounter == phasePeriod * 60 / 100) {

                        for (int n = 0; n < activeCount; n++) {
                            if (staffJobLevels[activeList[n]][animState[activeList[n]]] >= 5 && achievements[16] == 0) {
                                achievements[16] = 1;
                                addEffect(21, 16, activeList[n]);
                            }
                        }

                        // achievements[24] counts days. Effect 19 needs 140 of them and a day 5 to
                        // 11 after achievements[19]. The reset to -randomInt(10) delays the next
                        // one by that many extra days.
                        achievements[24]++;
                        if (stage > 1 && dayCounter - achievements[19] > 4 && dayCounter - achievements[19] < 12) {

                            if (achievements[24] >= 140) {
                                dayFlags[5] = 0;
                                achievements[24] = -randomInt(10);

                                addEffect(19, 0, 0);
                            }
                        }
                        if (dayCounter >= 117 && bankedMoney >= 1500 && lockFlag == 0) {

                            if (seenEvents[14] == 0) {
                                dayFlags[5] = 0;
                                seenEvents[14] = 1;
                                addEffect(24, 14, 0);
                            }
                        }
                    }

                    if (phaseCounter == phasePeriod * 70 / 100) {
                        // At most one effect 23 fires per day, because the loop breaks after the
                        // first. Setting ninkiChoices[n][1] to -1 limits each work to one.
                        for (int n = 0; n < airedFlags.length; n++) {
                            if (airedFlags[n] == 1 && animeStatus[n] == 2) {
                                if (counters[n] >= 5 && randomInt(2) == 0) {
                                    if (ninkiChoices[n][1] >= 0) {

                                        addEffect(23, ninkiChoices[n][1], n);
                                        ninkiChoices[n][1] = -1;
                                        break;
                                    }
                                }
                                // ninkiChoices[n][4] stores tier + 1, so 0 means not yet awarded.
                                // The chain is a 1-in-4 roll, then a tier from crossValues (60
                                // gives 1 + randomInt(5) / 2), then randomInt(100) <= 55. Values
                                // above 100 yield no tier.
                                if (stage >= 3 && ninkiChoices[n][4] == 0 && crossValues[n] >= 45) {
                                    int tier = -1;
                                    if (randomInt(4) == 0) {

                                        if (crossValues[n] <= 45) {
                                            tier = 0;
                                        } else if (crossValues[n] <= 50) {
                                            tier = randomInt(4) / 2 + 0;
                                        } else if (crossValues[n] <= 65) {
                                            tier = randomInt(5) / 2 + 1;
                                        } else if (crossValues[n] <= 80) {
                                            tier = randomInt(5) / 2 + 2;
                                        } else if (crossValues[n] <= 90) {
                                            tier = randomInt(4) / 2 + 3;
                                        } else if (crossValues[n] <= 100) {
                                            tier = 4;
                                        }

                                        if (tier >= 0 && randomInt(100) <= 55) {
                                            ninkiChoices[n][4] = tier + 1;
                                            addEffect(29, tier, n);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    if (phaseCounter == phasePeriod * 80 / 100) {

                        for (int n = 0; n < unitCount; n++) {
                            if (slotStarts16[n] == 1) {
                                // The start day comes from 1-based slotFlags16B (48-day cycle) and
                                // slotFlags16C (4-day group). B = 2 and C = 3 give day 48 + 8 + 1
                                // = 57. A slot with B of 0 never starts.
                                if (dayCounter >= (slotFlags16B[n] - 1) * 48 + (slotFlags16C[n] - 1) * 4 + 1 && slotFlags16B[n] > 0) {

                                    slotStarts16[n] = 2;
                                    addEffect(12, n, 0);
                                }
                            }
                        }

                        if (dayCounter % 4 + 1 == 3 && bankedMoney < 500) {
                            if (achievements[0] == 0) {
                                achievements[0] = 1;

                                addEffect(8, 0, 0);
                            }
                        }
                    }
                    // achievements[3] counts passes. The check below needs phasePeriod * 6 of them
                    // and a phaseCounter on a multiple of 10. It then restarts below zero by up to
                    // phasePeriod, lengthening the next gap.
                    achievements[3]++;
                    if (phaseCounter % 10 == 0 && achievements[3] >= phasePeriod * 6 && stage >= 2) {
                        achievements[3] = -randomInt(phasePeriod);
                        animDelay = 2500;
                        int airing = -1;
                        // The last aired work with status 2 is the one used.
                        for (int n = 0; n < airedFlags.length; n++) {
                            if (airedFlags[n] == 1) {
                                if (animeStatus[n] == 2) {
                                    airing = n;
                                }
                            }
                        }

                        candidateCount = 0;
                        if (airing >= 0) {
                            animDelay = 2510;
                            // candidateBuffer must hold tileCount entries. A job qualifies when
                            // topWorkViewers reaches tileSizeX * 10000 and all five tileFramesB
                            // values are within that work's hero blockParams.
                            for (int job = 0; job < tileCount; job++) {
                                if (applicantStates[job] == 1 || applicantStates[job] == 3) {
                                    if (tileTypeC[job] > 0 && topWorkViewers >= tileSizeX[job] * 10000) {
                                        animDelay = 2520;
                                        int met = 0;
                                        for (int stat = 0; stat < 5; stat++) {
                                            animDelay = 2530;
                                            if (tileFramesB[job][stat] <= blockParams[findHeroIndex(airing)][stat]) {
                                                animDelay = 2540;
                                                met++;
                                            }
                                            animDelay = 2542;
                                        }
                                        animDelay = 2550;
                                        if (met >= 5) {
                                            animDelay = 2560;
                                            candidateBuffer[candidateCount++] = job;
                                        }
                                    }
                                }
                            }
                            if (candidateCount > 0) {
                                addEffect(18, airing, candidateBuffer[randomInt(candidateCount)]);
                            }
                        }
                    }
                    if (phaseCounter == phasePeriod * 25 / 100) {

                        // At most one job per day moves from state 1 to 2, on a 1-in-10 roll. It
                        // must have no wordEnds128 days left and a tileColor no higher than the
                        // current 1-based 48-day cycle count.
                        for (int n = 0; n < tileCount; n++) {
                            if (tileTypeC[n] == 0) {
                                if (applicantStates[n] == 1) {
                                    if (wordEnds128[n] == 0) {
                                        if (tileColor[n] <= dayCounter / 48 + 1) {
                                            if (randomInt(10) == 0) {
                                                applicantStates[n] = 2;
                                                addPopup("\u5916\u5305 \u8ffd\u52a0\u300e" + jobNames[n] + "\u300f");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                    animDelay = 2300;
                    // On the last pass of the day, effects fire on absolute day 103 and on days
                    // 11, 23 and 46 of each 48-day cycle.
                    if (phaseCounter == phasePeriod - 1) {

                        if (dayCounter == 103) {
                            addEffect(9, 1, 0);
                        }
                        if (dayCounter % 48 == 11) {
                            addEffect(9, 0, 0);
                        }
                        if (dayCounter % 48 == 46) {
                            addEffect(10, 0, 0);
                        }
                        if (dayCounter % 48 == 23) {
                            addEffect(25, 0, 0);
                        }
                    }

                    for (int n = 0; n < heroSlots; n++) {
                        int tierOffset = getTierOffset();
                        // Sprite offsets come from a 5-column table of 54 by 48 cells, so
                        // tierOffset 7 gives x 54 and y 96. tierIndex picks one of 8 rows spaced
                        // 20 apart.
                        entryVx[seatCellA[n]] = (short) (tierOffset / 5 * 54);
                        entryVy[seatCellA[n]] = (short) (tierOffset % 5 * 48);
                        int tierIndex = getTierIndex();
                        entryVy[nodeToSlot[n]] = (short) (tierIndex % 8 * 20);
                    }
                    for (int n = 0; n < unlockedItems.length; n++) {
                        unlockedItems[n] = 0;
                    }
                    entryVx[listenerSlots[0]] = 0;

                    updateEntities();
                    animDelay = 750;
                    // assignedHelpers is recounted from zero each pass. busy counts active slots
                    // still attacking, idling, acting or stunned; a non-zero busy holds back
                    // spawnLock and the full-party event.
                    for (int n = 0; n < activeSlotCount; n++) {
                        assignedHelpers[n] = 0;
                    }
                    int busy = 0;
                    int idx;
                    for (idx = 0; idx < activeSlotCount; idx++) {
                        if (slotActive[idx] > 0) {
                            if (active > 0 && (attackReady[slotId[idx]][1] > 0 || idleTimer[idx] > 0 || actionTimer[idx] > 0 || stunTimer[idx] > 0)) {
                                busy++;
                            }
                            if (helperFlag[idx] == 1 && animKind[targetRef[idx]] == 3) {
                                assignedHelpers[partnerIndex[targetRef[idx]]]++;
                            }
                        }
                    }

                    if (active > 0) {
                        if (stage > 0) {
                            for (idx = 0; idx < 4; idx++) {
                                if (stockSeen[idx] == 0 && categoryScores[idx] > floorValues[idx]) {
                                    lsTimers[idx] = 60;
                                    stockSeen[idx] = 1;
                                }
                            }

                        }
                        achievements[2]++;
                        if (achievements[2] > phasePeriod * 48) {
                            achievements[2] = phasePeriod * 48;
                        }
                        // Outside gameMode 5, boostTimer adds 6 per pass while spawnLock is 0,
                        // capped at maxPartySize. maxPartySize must be positive for the percentage
                        // checks below.
                        if (boostTimer > 0) {
                            if (spawnLock == 0) {
                                if (gameMode != 5) {
                                    active += 6;
                                }
                                if (active >= maxPartySize) {
                                    active = maxPartySize;
                                }
                            }
                        }

                        // The 40% and 80% milestones wait through spawnLock. It is set to 1, grows
                        // by one per pass only while busy is 0, and the milestone fires once it
                        // passes 30. All waits share this one counter.
                        if (active * 100 / maxPartySize >= 40 && milestones[0] == 0) {
                            if (spawnLock == 0) {
                                spawnLock = 1;
                            }

                            if (spawnLock > 30) {
                                spawnLock = 0;
                                milestones[0] = 1;

                                addEffect(3, 0, idx);
                            }
                        }
                        // Fires once. Every gridKind 2-or-higher entry at level 1 to 4 whose
                        // rowFlags108B reaches tierCosts for its level gains one level (+10).
                        if (active * 100 / maxPartySize >= 60 && milestones[2] == 0) {
                            milestones[2] = 1;
                            for (idx = 0; idx < gridCount; idx++) {
                                if (gridKind[idx] >= 2) {
                                    if (contentLevels[idx] / 10 > 0 && contentLevels[idx] / 10 <= 4) {
                                        String progressText = contentNames[idx] + " " + rowFlags108B[idx] + "/" + tierCosts[contentLevels[idx] / 10];
                                        if (tierCosts[contentLevels[idx] / 10] <= rowFlags108B[idx]) {
                                            String levelUpText = contentNames[idx] + "\u5347\u7ea7" + contentLevels[idx] / 10;
                                            contentLevels[idx] += 10;
                                            addEffect(26, firstAwardSlot, idx);
                                        }
                                    }
                                }
                            }
                        }
                        if (active * 100 / maxPartySize >= 80 && milestones[1] == 0) {
                            if (spawnLock == 0) {
                                spawnLock = 1;
                            }

                            if (spawnLock > 30) {
                                spawnLock = 0;
                                milestones[1] = 1;

                                addEffect(3, 1, idx);
                            }
                        }
                        if (gameMode == 3 && categoryScores[4] > 0 && spawnLock > 0) {
                            spawnLock = 0;
                        }
                        // When the party is full and no one is busy, gameMode 2 waits past 40
                        // passes of spawnLock. gameMode 3 waits past 10, and only while
                        // categoryScores[4] is 0; a positive value cancels the wait above.
                        if ((active >= maxPartySize) && (busy == 0)) {
                            if (gameMode == 2 || gameMode == 3 && categoryScores[4] == 0) {
                                if (spawnLock == 0) {
                                    spawnLock = 1;
                                }

                                if (gameMode == 2 && spawnLock > 40 || gameMode == 3 && spawnLock > 10) {
                                    spawnLock = 0;

                                    addEffect(1, 0, 0);
                                }
                            }
                        }

                        // In gameMode 5, effect 13 fires on every pass while all four categories
                        // meet the stageLimits row for projectIndex.
                        if (gameMode == 5) {
                            int reached = 0;
                            for (int cat = 0; cat < 4; cat++) {
                                if (categoryScores[cat] >= stageLimits[projectIndex][cat]) {
                                    reached++;
                                }
                            }
                            if (reached >= 4) {
                                addEffect(13, 0, 0);
                            }
                        }

                        if (spawnLock > 0 && busy == 0) {
                            spawnLock++;
                        }
                    }
                    animDelay = 770;
                    // Works update on every 10th pass only. Because of this gate, the phasePeriod
                    // - 10 check inside is reached only when phasePeriod is a multiple of 10.
                    if (phaseCounter % 10 == 0) {
                        for (int anime = 0; anime < airedFlags.length; anime++) {
                            animDelay = 775;
                            if (airedFlags[anime] == 1) {

                                // animeStatus 0 is skipped here. 1 becomes 2 at the next day
                                // start, 2 is airing, and 3 is cooling down.
                                if (animeStatus[anime] == 0) {
                                    continue;
                                }

                                animDelay = 77500;
                                // At day start the episode count advances. Past 10 episodes the
                                // work stops with a cooldown of 40 and status 0. playFlags
                                // restarts only for an episode that has a savedLimitsA marker.
                                if (phaseCounter == 0) {
                                    counters[anime]++;
                                    if (counters[anime] > 10) {
                                        counters[anime] = 0;
                                        animeCooldowns[anime] = 40;
                                        animeStatus[anime] = 0;
                                        showCaption(animeTitles[anime] + " \u64ad\u653e\u7ed3\u675f");
                                        addEffect(7, 2, anime);
                                    }
                                    if (animeStatus[anime] == 1) {
                                        animeStatus[anime] = 2;
                                    }

                                    playFlags[anime] = 0;
                                    if (counters[anime] > 0) {
                                        if (savedLimitsA[anime][counters[anime] - 1] > 0) {
                                            playFlags[anime] = 1;
                                        }
                                    }
                                }

                                animDelay = 77510;
                                if (animeStatus[anime] == 2) {

                                    // Worked example: targets 10, no fans, scores 1000 and
                                    // slotFlags16E 0 give fanBase 100 and gain (10 + 100 + 100) *
                                    // 1000 / 200 * 20 / 100 * 150 / 100 = 315. A minTargets of 0
                                    // or less counts as 1.
                                    if (animeCooldowns[anime] > 0) {
                                        int targets = minTargets[anime];
                                        if (targets <= 0) {
                                            targets = 1;
                                        }

                                        animDelay = 775100;
                                        int fanBase = (animeFans[anime] * 2 + targets) * 10;
                                        int gain = (targets * targets / 10 + fanBase + scores[anime] / 10) * scores[anime] / 200 * 20 / 100
                                                * (slotFlags16E[stationIndex[anime]] / 10000 + 150) / 100;

                                        int total = 0;
                                        for (int n = 0; n < 5; n++) {
                                            total += yearlyGains[n];
                                        }

                                        animDelay = 775110;
                                        // rate is a percent taken from the sum of the five
                                        // yearlyGains, in piecewise steps. A sum of 500 gives 120
                                        // + 200 * 40 / 700 = 131, so 315 gain becomes 412 viewers.
                                        int rate;
                                        if (total < 300) {
                                            total += 0;
                                            rate = total * 20 / 300 + 100;
                                        } else if (total < 1000) {
                                            total -= 300;
                                            rate = total * 40 / 700 + 120;
                                        } else if (total < 2000) {
                                            total -= 1000;
                                            rate = total * 40 / 1000 + 140;
                                        } else if (total < 3000) {
                                            total -= 2000;
                                            rate = total * 50 / 1000 + 180;
                                        } else if (total < 5000) {
                                            total -= 3000;
                                            rate = total * 40 / 2000 + 230;
                                        } else {
                                            total -= 5000;
                                            rate = total * 40 / 5000 + 270;
                                        }
                                        int viewers = rate * gain / 100;

                                        // Below a cooldown of 25, viewers are divided by the gap:
                                        // cooldown 20 divides by 5 and cooldown 24 by 1. A result
                                        // of 0 is raised to 1.
                                        if (animeCooldowns[anime] < 25) {
                                            viewers /= 25 - animeCooldowns[anime];
                                        }

                                        if (viewers <= 0) {
                                            viewers = 1;
                                        }
                                        animDelay = 775120;
                                        animeBudgets[anime] += viewers;

                                        animDelay = 775122;
                                        totalViewers += (long) viewers;

                                        animDelay = 775124;
                                        // This relies on counters[anime] being at least 1 while
                                        // the work airs.
                                        animeViewers[anime][counters[anime] - 1] += viewers;

                                        animDelay = 775126;
                                        // share is counted per 10000 of the cumulative budget. It
                                        // is 400 while slotFlags16E is at most 10,000,000, 280 up
                                        // to 18,500,000, and 120 above that. A budget of 100,000
                                        // at 400 gives 4000 points.
                                        int share = slotFlags16E[stationIndex[anime]] > 10000000 ? slotFlags16E[stationIndex[anime]] > 18500000 ? 120 : 280 : 400;
                                        animDelay = 775130;
                                        long points = (long) animeBudgets[anime] * share / 10000L;
                                        // timers holds the points already credited, so each call
                                        // adds only the increase since the last one.
                                        addScore(points - timers[anime], 0);
                                        lastPoints[anime] = (int) points;
                                        timers[anime] = (int) points;

                                        if (animeFans[anime] > 0) {
                                            animeFans[anime]--;
                                        }

                                        animDelay = 775140;
                                        // Captions appear at phaseCounter 20. Markers 1 to 3 add
                                        // 20 fans and markers 4 and 5 add 30. Every marker extends
                                        // the cooldown by 10 + randomInt(6).
                                        if (phaseCounter == 20) {
                                            if (counters[anime] == 1) {
                                                showCaption(animeTitles[anime] + "\u64ad\u653e\u5f00\u59cb");
                                            }

                                            if (savedLimitsA[anime][counters[anime] - 1] == 1) {
                                                showCaption("\u4e3b\u4eba\u516c\u767b\u573a");

                                                animeFans[anime] += 20;
                                                animeCooldowns[anime] += 10 + randomInt(6);
                                            }

                                            if (savedLimitsA[anime][counters[anime] - 1] == 2) {
                                                showCaption("\u5bf9\u624b\u767b\u573a");

                                                animeFans[anime] += 20;
                                                animeCooldowns[anime] += 10 + randomInt(6);
                                            }

                                            if (savedLimitsA[anime][counters[anime] - 1] == 3) {
                                                showCaption("\u540d\u573a\u9762\u955c\u5934");
                                                animeFans[anime] += 20;
                                                animeCooldowns[anime] += 10 + randomInt(6);
                                            }
                                            if (savedLimitsA[anime][counters[anime] - 1] == 4) {
                                                showCaption("\u9ad8\u6f6e\u955c\u5934");
                                                animeFans[anime] += 30;
                                                animeCooldowns[anime] += 10 + randomInt(6);
                                            }
                                            if (savedLimitsA[anime][counters[anime] - 1] == 5) {
                                                showCaption("\u540d\u573a\u9762\u955c\u5934");
                                                animeFans[anime] += 30;
                                                animeCooldowns[anime] += 10 + randomInt(6);
                                            }
                                        }
                                    }

                                    animDelay = 77520;
                                    // The rating comes from the episode's viewers in piecewise
                                    // steps and is capped at 1000. For example, 100,000 viewers
                                    // give 90 + 50,000 * 50 / 150,000 = 106. peakRatings keeps the
                                    // best value.
                                    if (phaseCounter == phasePeriod - 10) {
                                        if (counters[anime] > 0) {
                                            int episodeViewers = animeViewers[anime][counters[anime] - 1];
                                            int rating;
                                            if (episodeViewers <= 50000) {
                                                rating = 10 + episodeViewers * 80 / 50000;
                                            } else if (episodeViewers <= 200000) {
                                                rating = 90 + (episodeViewers - 50000) * 50 / 150000;
                                            } else if (episodeViewers <= 400000) {
                                                rating = 140 + (episodeViewers - 200000) * 70 / 200000;
                                            } else if (episodeViewers <= 600000) {
                                                rating = 210 + (episodeViewers - 400000) * 90 / 200000;
                                            } else if (episodeViewers <= 1000000) {
                                                rating = 300 + (episodeViewers - 600000) * 100 / 400000;
                                            } else if (episodeViewers <= 2000000) {
                                                rating = 400 + (episodeViewers - 1000000) * 50 / 1000000;
                                            } else {
                                                rating = 450 + (episodeViewers - 2000000) * 80 / 3000000;
                                            }
                                            if (rating >= 1000) {
                                                rating = 1000;
                                            }

                                            animeRatings[anime] = (short) rating;
                                            episodeRatings[anime][counters[anime] - 1] = animeRatings[anime];
                                            if (peakRatings[anime] < animeRatings[anime]) {
                                                peakRatings[anime] = animeRatings[anime];
                                            }
                                        }

                                        // After the eighth episode the work enters status 3 with a
                                        // cooldown of 40. The cooldown drops once per 10 passes,
                                        // so it lasts 400 passes.
                                        if (counters[anime] >= 8) {
                                            animeCooldowns[anime] = 40;
                                            animeStatus[anime] = 3;
                                            showCaption(animeTitles[anime] + " \u64ad\u653e\u7ed3\u675f");
                                            addEffect(7, 2, anime);
                                        }

                                        if (counters[anime] == 1) {
                                            addEffect(7, 1, anime);
                                        }

                                    }
                                } else if (animeStatus[anime] == 3) {

                                    if (animeCooldowns[anime] > 0) {
                                        animeCooldowns[anime]--;
                                        if (animeCooldowns[anime] == 0) {
                                            animeStatus[anime] = 0;
                                        }
                                    }
                                }

                                // Budget achievements 4 to 11 each fire once, the first time any
                                // work crosses the threshold.
                                if (achievements[4] == 0) {
                                    if (animeBudgets[anime] >= 100000) {
                                        achievements[4] = 1;
                                        addEffect(17, anime, 4);
                                    }
                                }
                                if (achievements[5] == 0) {
                                    if (animeBudgets[anime] >= 250000) {
                                        achievements[5] = 1;
                                        addEffect(17, anime, 5);
                                    }
                                }
                                if (achievements[6] == 0) {
                                    if (animeBudgets[anime] >= 500000) {
                                        achievements[6] = 1;
                                        addEffect(17, anime, 6);
                                    }
                                }
                                if (achievements[7] == 0) {
                                    if (animeBudgets[anime] >= 1000000) {
                                        achievements[7] = 1;
                                        addEffect(17, anime, 7);
                                    }
                                }
                                if (achievements[8] == 0) {
                                    if (animeBudgets[anime] >= 2000000) {
                                        achievements[8] = 1;
                                        addEffect(17, anime, 8);
                                    }
                                }
                                if (achievements[9] == 0) {
                                    if (animeBudgets[anime] >= 5000000) {
                                        achievements[9] = 1;
                                        addEffect(17, anime, 9);
                                    }
                                }
                                if (achievements[10] == 0) {
                                    if (animeBudgets[anime] >= 10000000) {
                                        achievements[10] = 1;
                                        addEffect(17, anime, 10);
                                    }
                                }
                                if (achievements[11] == 0) {
                                    if (animeBudgets[anime] >= 20000000) {
                                        achievements[11] = 1;
                                        addEffect(17, anime, 11);
                                    }
                                }

                                // ranking of the best works, highest viewers first
                                int order[] = new int[10];
                                int ranked = 0;
                                for (ranked = 0; ranked < 10;) {
                                    // rankIds of -1 marks the first unused slot, and the table
                                    // holds at most 10 entries.
                                    if (rankIds[ranked] == -1) {
                                        break;
                                    }
                                    order[ranked] = ranked;
                                    ranked++;

                                }

                                // This is an insertion sort of the indices by rankValues, highest
                                // first; the table entries themselves stay in place.
                                for (int sorted = 0; sorted < ranked; sorted++) {
                                    for (int pos = sorted; pos > 0 && rankValues[order[pos]] > rankValues[order[pos - 1]]; pos--) {
                                        int tmp = order[pos - 1];
                                        order[pos - 1] = order[pos];
                                        order[pos] = tmp;
                                    }

                                }

                                if (ranked == 0) {
                                    rankNames[0] = animeTitles[anime];
                                    rankValues[0] = animeBudgets[anime];
                                    rankIds[0] = savedMood[anime];
                                } else {
                                    // An entry with the same savedMood id is updated in place.
                                    // Otherwise the work takes the next free slot, or replaces the
                                    // lowest-ranked one once all 10 are used.
                                    int place = -1;
                                    for (int r = 0; r < ranked; r++) {
                                        if (rankIds[order[r]] == savedMood[anime]) {
                                            place = order[r];
                                        }
                                    }

                                    if (place == -1) {
                                        if (ranked >= 10) {
                                            place = order[9];
                                        } else {
                                            place = ranked;
                                        }
                                    }
                                    rankNames[place] = animeTitles[anime];
                                    rankValues[place] = animeBudgets[anime];
                                    rankIds[place] = savedMood[anime];
                                }

                                // topWorkViewers is the best budget so far and feeds the job check
                                // above. From stage 2, the caption shows once per work.
                                if (topWorkViewers < animeBudgets[anime]) {
                                    topWorkTitle = animeTitles[anime];
                                    topWorkViewers = animeBudgets[anime];

                                    if (stage > 1 && ninkiChoices[anime][0] == 0) {
                                        ninkiChoices[anime][0] = 1;
                                        showCaption("\u672c\u516c\u53f8\u6700\u9ad8\u6536\u89c6\u4eba\u6570\u66f4\u65b0\uff01\uff01");
                                    }
                                }
                            }
                        }
                    }
                    animDelay = 760;
                    for (int n = 0; n < airedFlags.length; n++) {
                        if (airedFlags[n] == 1 && playFlags[n] > 0) {
                            playFlags[n]++;
                            if (playFlags[n] > 1000) {
                                playFlags[n] = 1000;
                            }
                        }
                    }
                    animDelay = 770;

                    for (int card = 0; card < cardCount; card++) {
                        // doneFlag is 0 while the card belongs to a group and is not counting.
                        // Every other card gets 1.
                        if ((cellGroup[card] != -1) && (cellFlag[card] <= 0)) {
                            doneFlag[cardUnitId[card]] = 0;
                        } else {
                            doneFlag[cardUnitId[card]] = 1;
                        }

                        // cellFlag counts up from 1 while a card works. At 280 passes (70 * 4) it
                        // finishes: bandStarts32 is raised to at least 3, and the first finish on
                        // a group with bandOffsets32 0 fires effect 20 once. The counter is reset
                        // before placeEffects runs.
                        if (cellFlag[card] > 0 && cellGroup[card] >= 0) {
                            cellFlag[card]++;
                            if (cellFlag[card] >= 70 * 4) {
                                if (bandStarts32[cellGroup[card]] < 3) {
                                    bandStarts32[cellGroup[card]] = 3;
                                }
                                if (seenEvents[7] == 0 && bandOffsets32[cellGroup[card]] == 0) {

                                    seenEvents[7] = 1;
                                    addEffect(20, 0, cellGroup[card]);
                                }

                                cellFlag[card] = 0;
                                placeEffects(card, cellGroup[card]);
                                playEffect(30, 40, cardUnitId[card]);
                            }
                        }
                    }

                }
                updateState();
                processEvents();
                // blinkTick wraps at 100000.
                blinkTick = ++blinkTick % 100000;
                animFrame++;
                hitCount++;
                animDelay = 81000;
                updateMenuLabels();
                showMessage(messageLine1, messageLine2);
                hud.update();
                animDelay = 82000;

                // With overlay or pause up, both message lines are blanked and GameScreen 9 is
                // shown.
                if (overlayState == 0 && pauseState == 0) {
                    animDelay = 83000;
                } else {
                    messageLine1 = " ";
                    messageLine2 = " ";
                    setScreen(new GameScreen(9));
                }
            }
        }
        animDelay = 65000;
        // The save waits while a modal or overlay is open. It runs once per request, because
        // loaded is cleared after it.
        if (modalState == 0 && overlayState == 0) {
            if (loaded) {
                animDelay = 65100;
                archive.saveData(true);
                loaded = false;
            }
        }
        animDelay = 66000;
        return true;
    }

    @Override
    public final void applyProperty(int i, int j) {
        // The top 16 bits select the property and the low 16 bits are ignored. Unknown keys go to
        // the base class still masked. 131072, 1179648 and 1245184 are 0x20000, 0x120000 and
        // 0x130000.
        switch (i & 0xffff0000) {
            default:
                super.applyProperty(i & 0xffff0000, j);
                break;

            case 131072:
                cursor = j;
                break;

            case 1179648:
                // autoPlay is on only for a value of exactly 1.
                autoPlay = (j == 1);
                break;

            case 1245184:
                slotCount = j;
                break;
        }
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final boolean hasEnded() {
        // Always reports the end after the base call and stopping deviceInfo.
        super.hasEnded();
        deviceInfo.stop();
        return true;
    }

    /**
     * Releases the overlay, screen image, buffer pool and offscreen cache, then nulls them. A
     * second call throws NullPointerException.
     */
    public final void countAlive() {
        overlay.dispose();
        screenImage.release();
        overlay = null;
        screenImage = null;

        bufferPool.dispose();
        offscreenCache.release();
        bufferPool = null;
        offscreenCache = null;
        pendingMode = -1;
    }

    public final void resetCursor() {
        mode = 0;
        combo = 0;
        chain = 0;
        // A selectedIndex or hoverX of -1 means nothing is selected or hovered.
        selectedIndex = -1;
        hoverX = -1;
        hoverY = 0;
    }

    @Override
    public final String toString() {

        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("GameForm:");
        stringbuilder.append(speed);
        stringbuilder.append(" MF=");
        stringbuilder.append(overlayState);
        stringbuilder.append(" DC=");
        stringbuilder.append(animDelay);
        return stringbuilder.toString();
    }
}
