package app.studio;

import dialog.TextInputDialog;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.util.ItemList;

public final class GameScreen extends BaseScreen {
    protected static final int[] CODE_TABLE = {393216, 458752, 524288, 589824, 720896};
    public int count;
    public long time;
    protected boolean active;

    //Key
    private KeyInput input;
    private GameLoop mid;
    public int selection = -1;
    protected ItemList list = new ItemList<>();
    public boolean enabled;


    // ---------------------------------------------------------
    //  更新処理
    // ---------------------------------------------------------

    // 画面状態ごとのキー入力処理
    private boolean updateScreen() {
        // Handles one frame of input for the current state and always returns true. Only one state
        // branch runs per call, and a branch may change state so that the next call runs a
        // different one. This branch is a six-column grid: column wraps 0..5 and row wraps over
        // (itemCount - 1) / 6, the last row index. With itemCount 13, rows run 0..2. With
        // itemCount 0, Java's truncating division gives 0, so row stays 0.
        if (state == 40) {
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
                if (row > (itemCount - 1) / 6) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (itemCount - 1) / 6;
            }
        } else if (state == 41) {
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
                if (row > (itemCount - 1) / 6) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (itemCount - 1) / 6;
            }
            // The cursor can reach cells past itemCount on the last row, so the flat index row * 6
            // + column is checked before reading itemIds. Example: row 2, column 3 is item 15.
            if (input.isPressed(1048576)) {
                if (row * 6 + column < itemCount) {
                    itemId = itemIds[row * 6 + column];
                    // When gold is short, dialog 52 opens through state 15, and previousState
                    // keeps this screen.
                    if (gold < itemCost[itemId]) {
                        previousState = state;
                        state = 15;
                        dialogId = 52;
                    } else {
                        clearSelection();
                        energy += rand(2);
                        adjustGold(-itemCost[itemId], 4);
                        String itemLog = itemName[itemId] + itemMax[itemId];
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
                            String statLog = i + " 现状" + currentStat[i] + " 最大" + itemMax[itemId] + " 变化" + itemChange[itemId][i] + " 结果" + statValue[i];
                        }
                        // If every stat change came out 0, unlocks[9] is set.
                        int changed = 0;
                        for (int i = 0; i < 5; i++) {
                            if (statValue[i] != 0) {
                                changed++;
                            }
                        }
                        if (changed == 0) unlocks[9] = 1;
                        returnState = state;
                        state = 30;
                        enterState(state);
                        mode = 1;
                        showMessage("宣传广告的|" + itemName[itemId] + "进行了。", state);
                    }
                }
            }
        } else if (state == 43) {
            // Five-column grid: same wrap rules as the six-column ones, but the last row is
            // (itemCount - 1) / 5.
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
                if (row > (itemCount - 1) / 5) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (itemCount - 1) / 5;
            }
            if (input.isPressed(1048576)) {
                if (row * 5 + column < itemCount) {
                    // The flat index is saved before clearSelection and assigned after enterState.
                    // Whatever those calls do to the cursor, state 44 starts on the picked item.
                    int picked = row * 5 + column;
                    clearSelection();
                    state = 44;
                    enterState(state);
                    index = picked;
                }
            }
        } else if (state == 44) {
            // index walks the whole list and wraps at both ends. Here it is a flat position, not a
            // position within a row.
            if (input.isHeld(262144)) {
                index++;
                if (index > itemCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = itemCount - 1;
            }
            if (input.isPressed(4194304)) {
                state = 43;
                enterState(state);
                playClick();
            }
            if (input.isPressed(1048576)) {
                // An item with a positive craftCost is bought once with points. One with cost 0 is
                // taken as contract work.
                craftIndex = itemIds[index];
                if (craftCost[craftIndex] > 0) {
                    if (points < craftCost[craftIndex]) {
                        showMessage("资料点数不足…", state);
                    } else {
                        // Points are deducted and craftState set to 3, then statValue is rebuilt
                        // from zero. The item's slot gets craftValue + rand(3), and the slot below
                        // gets craftValue / 3 + rand(craftValue / 2). Example: craftValue 9 gives
                        // 9 + rand(3) and 3 + rand(4).
                        points -= craftCost[craftIndex];
                        showMessage(craftText[craftIndex], 2);
                        craftState[craftIndex] = 3;
                        for (int i = 0; i < 5; i++) statValue[i] = 0;
                        statValue[craftSlot[craftIndex]] = craftValue[craftIndex] + rand(3);
                        if (craftSlot[craftIndex] - 1 >= 0) {
                            statValue[craftSlot[craftIndex] - 1] = craftValue[craftIndex] / 3 + rand(craftValue[craftIndex] / 2);
                        }
                        if (craftSlot[craftIndex] + 1 >= 0) {
                            statValue[craftSlot[craftIndex] + 1] = craftValue[craftIndex] / 3 + rand(craftValue[craftIndex] / 2);
                        }
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog("工作室提供资料|" + craftName[craftIndex] + "实现了!!", 15, 3);
                        adjustMood(1, 4);
                        state = 29;
                        enterState(state);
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
                        craftState[workCraft] = 3;
                        workActive = 1;
                        workTotal = 7500;
                        workDone = 0;
                        for (int i = 0; i < workBonus.length; i++) workBonus[i] = 0;
                        for (int i = 0; i < workDelta.length; i++) workDelta[i] = 0;
                        showMessage(craftName[workCraft] + "的工作接受了。加油进行制作吧!!", 0);
                        pendingAction = 1;
                    }
                }
            }
        } else if (state == 45) {
        } else if (state == 46) {
            // Mode 1 browses candidateIds built by state 48. index is the position in that list.
            if (mode == 1) {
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
                        showMessage("现在制作中的动画角色无法引退。", state);
                    } else {
                        if (activeCount <= 1) {
                            showMessage("最后的一个无法引退。", state);
                        } else {
                            previousState = state;
                            state = 15;
                            dialogId = 155;
                            dialogArg = 1;
                        }
                    }
                }
                if (input.isPressed(4194304)) {
                    state = 48;
                    playClick();
                }
            } else if (mode == 2) {
                if (input.isHeld(262144)) {
                    index++;
                    if (index > candidateCount - 1) index = 0;
                }
                if (input.isHeld(65536)) {
                    index--;
                    if (index < 0) index = candidateCount - 1;
                }
                if (input.isPressed(4194304)) {
                    state = 48;
                    playClick();
                }
                if (input.isPressed(1048576)) {
                    lastHero = heroIndex;
                    heroLast[heroIndex] = pickedHero;
                    String traitLog = "主人公决定处理 - 内容的升级加算 " + traitCount;
                    // For each filled trait slot with a level of at least 10, the hero's
                    // traitGrowth for up to two traitOptions is added to the trait value, then
                    // clamped to traitCaps[level / 10]. Only tiers 1..4 apply, so level 50 and
                    // above adds nothing. A negative option entry is skipped.
                    for (int i = 0; i < traitCount; i++) {
                        if (traitSlots[i] > 0) {
                            String slotLog = "设定1 " + traitNames[traitSlots[i]] + " 现在值" + traitValues[traitSlots[i]];
                            if (traitLevel[traitSlots[i]] >= 10) {
                                for (int j = 0; j < 2; j++) {
                                    if (traitOptions[traitSlots[i]][j] >= 0 && traitLevel[traitSlots[i]] / 10 <= 4) {
                                        String addLog = "\t加算 + " + traitLabels[traitOptions[traitSlots[i]][j]] + "分 " + traitGrowth[heroIndex][traitOptions[traitSlots[i]][j]];
                                        traitValues[traitSlots[i]] += traitGrowth[heroIndex][traitOptions[traitSlots[i]][j]];
                                        if (traitValues[traitSlots[i]] > traitCaps[traitLevel[traitSlots[i]] / 10]) {
                                            traitValues[traitSlots[i]] = traitCaps[traitLevel[traitSlots[i]] / 10];
                                        }
                                        String resultLog = "\t最终结果 + " + traitValues[traitSlots[i]];
                                    }
                                }
                            }
                        }
                    }
                    fadeTimer = 100;
                    for (int i = 0; i < 4; i++) trainBonus[i] = 0;
                    session.setFace(0, 15);
                    state = 25;
                    enterState(state);
                    mode = 1;
                }
            } else if (mode == 3) {
                // Either press leaves to state 0.
                if (input.isPressed(4194304) || input.isPressed(1048576)) {
                    state = 0;
                }
            }
        } else if (state == 47) {
            // Same five-column grid as state 43. The pick is stored in pickedHero, and state 13 is
            // entered again.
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
                if (row > (itemCount - 1) / 5) row = 0;
            }
            if (input.isHeld(65536)) {
                row--;
                if (row < 0) row = (itemCount - 1) / 5;
            }
            if (input.isPressed(4194304)) {
                state = 13;
                enterState(state);
                playClick();
            }
            if (input.isPressed(1048576)) {
                if (row * 5 + column < itemCount) {
                    clearSelection();
                    pickedHero = itemIds[row * 5 + column];
                    state = 13;
                    enterState(state);
                    playClick();
                }
            }
        } else if (state == 48) {        //  主人公選択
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
            if (mode == 0) {
                input.isPressed(2097152);
                if (input.isPressed(4194304)) {
                    state = 0;
                }
                if (input.isPressed(1048576)) {
                    heroIndex = row * 8 + column * 4 + index;
                    // heroActive of 0 or more marks a used slot. A negative value is an empty slot
                    // and leads to creating a new hero.
                    if (heroActive[row * 8 + column * 4 + index] >= 0) {
                        clearSelection();
                        state = 46;
                        enterState(state);
                        // candidateIds gets every active hero in slot order. index is re-seeded to
                        // the selected hero's position in that list, so state 46 opens focused on
                        // it. From here index means a position in the candidate list, not a
                        // position in a column.
                        candidateCount = 0;
                        for (int i = 0; i < heroCount; i++) {      //候補リストに
                            if (heroActive[i] >= 0) {
                                if (i == heroIndex) {
                                    index = candidateCount;
                                    String focusLog = "焦点 " + index;
                                }
                                candidateIds[candidateCount++] = i;
                            }
                        }
                        System.out.println("HeroMax = " + heroCount);
                        mode = 1;
                    } else {
                        clearSelection();
                        // A new hero needs at least one owned staff member with heroRole 3.
                        // Without one, only a message is shown and the state stays.
                        int designers = 0;
                        for (int i = 0; i < ownedCount; i++) {
                            if (heroRole[ownedIds[i]] == 3) {
                                designers++;
                            }
                        }
                        if (designers == 0) {
                            showMessage("想要孕育出新角色需要职业为『角色设计』的人…现在工作室内好像没有。/让社员转职或者招聘新人吧!!", state);
                        } else {
                            // The default name is numbered from heroCreated + 1. The creation cost
                            // heroMoney is set to 1000 before state 55 is shown.
                            heroName = "新角色" + (heroCreated + 1);
                            state = 55;
                            enterState(state);
                            heroMoney = 1000;
                            showMessage("制作新角色。决定设计和名字吧。", state);
                        }
                    }
                }
            } else if (mode == 2) {      // 主人公の入れ替え。
                if (input.isPressed(4194304)) {
                    mode = 0;
                }
                if (input.isPressed(1048576)) {
                    // Swaps the hero chosen earlier (heroIndex) with the slot under the cursor.
                    // mode returns to 0 whether the swap is confirmed or cancelled.
                    swapHero(heroIndex, row * 8 + column * 4 + index);
                    mode = 0;
                }
                // trainBonus is cleared on every frame spent in mode 2.
                for (int i = 0; i < 4; i++) trainBonus[i] = 0;
            } else if (mode == 3) {
                if (input.isPressed(4194304)) {
                    previousState = state;
                    state = 15;
                    dialogId = 154;
                    dialogArg = 1;
                }
                if (input.isPressed(1048576)) {
                    // Builds the same candidate list as mode 0, but continues in state 46 mode 2
                    // to pick the hero instead of mode 1.
                    if (heroActive[row * 8 + column * 4 + index] >= 0) {
                        heroIndex = row * 8 + column * 4 + index;
                        clearSelection();
                        state = 46;
                        enterState(state);
                        candidateCount = 0;
                        for (int i = 0; i < heroCount; i++) {      //候補リストに
                            if (heroActive[i] >= 0) {
                                if (i == heroIndex) { //最初は主人公を焦点に
                                    index = candidateCount;
                                }
                                candidateIds[candidateCount++] = i;
                            }
                        }
                        mode = 2;
                    }
                }
            }
        } else if (state == 49) {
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
                if (index > itemCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = itemCount - 1;
            }
            if (input.isPressed(4194304)) {
                if (mode == 0) {
                    state = 13;
                    enterState(state);
                    playClick();
                } else {
                    state = 0;
                }
            }
            if (input.isPressed(1048576)) {
                if (mode == 0) {
                    // evStatus 2 marks a paid event. It goes through dialog 52 when gold is short,
                    // or confirmation dialog 158 otherwise. Other events go straight into labelId.
                    evId = itemIds[index];
                    clearSelection();
                    if (evStatus[evId] == 2) {   //有料のイベント
                        if (gold < evCost[evId]) {
                            previousState = state;
                            state = 15;
                            dialogId = 52;
                        } else {
                            previousState = state;
                            state = 15;
                            dialogId = 158;
                            dialogArg = 0;
                        }
                    } else {
                        labelId = evId;
                        state = 13;
                        enterState(state);
                        playClick();
                    }
                }
            }
        } else if (state == 50) {
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 1;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 1) column = 0;
            }
            if (input.isPressed(1048576)) {
                // Both options build sortedIds from all owned staff in owned order. They seed
                // index at staffIndex's position, so the list opens on the current staff member.
                // They differ in mode, and option 1 also sets previousState to 0.
                if (column == 0) {
                    listOffset = 0;
                    state = 10;
                    enterState(state);
                    mode = 4;
                    sortCount = 0;
                    for (int i = 0; i < ownedCount; i++) {
                        if (ownedIds[i] == staffIndex) {
                            index = sortCount;
                        }
                        sortedIds[sortCount++] = ownedIds[i];
                    }
                } else if (column == 1) {
                    previousState = 0;
                    state = 10;
                    enterState(state);
                    mode = 7;
                    sortCount = 0;
                    for (int i = 0; i < ownedCount; i++) {      //ソート一覧
                        if (ownedIds[i] == staffIndex) {
                            index = sortCount;
                        }
                        sortedIds[sortCount++] = ownedIds[i];
                    }
                } else if (column == 2) {
                    state = 35;
                    enterState(state);
                }
            }
        } else if (state == 51) {
            // Holding the down key or pressing 1048576 both advance one page of 6. pageWrapEffect
            // is set only when the press, not the held key, wraps back to page 0.
            if ((input.isHeld(262144)) || (input.isPressed(1048576))) {
                bookRow++;
                if (bookRow > (bookCount - 1) / 6) {
                    bookRow = 0;
                    if (input.isPressed(1048576)) {
                        pageWrapEffect = 6;
                    }
                }
            }
            if (input.isHeld(65536)) {
                bookRow--;
                if (bookRow < 0) bookRow = (bookCount - 1) / 6;
            }
            // On leaving, any nonzero statValue counts as a change. When fanNotice is 1, the sign
            // of the sum picks the fan message. Once there were changes, fanNotice is cleared and
            // a dialog is shown through state 29. With no changes the screen goes to state 0.
            if (input.isPressed(4194304)) {
                state = 0;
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
                    adjustMood(1, 0);
                    moodFace = 1;
                    session.setFace(0, moodFace);
                    showDialog(text, 15, 3);
                    state = 29;
                }
                bookRow = 0;
                eventMarker = -999;
            }
        } else if (state == 52) {
            if (input.isHeld(262144)) {
                index++;
                if (index > itemCount - 1) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = itemCount - 1;
            }
            if (input.isPressed(4194304)) {
                state = 35;
                playClick();
            }
            if (input.isPressed(1048576)) {
                state = 35;
                if (mode == 0) {
                    // The price is charged only the first time this staff member uses this desk.
                    // deskOwned remembers that, so later picks of the same desk are free. The seat
                    // is updated on every pick. Ids are stored as byte, so they must fit in
                    // -128..127.
                    if (deskOwned[staffIndex][itemIds[index]] == 0) {     // 初めて使用した。
                        deskOwned[staffIndex][itemIds[index]] = 1;
                        adjustGold(-deskPrice[itemIds[index]], 5);
                        showNotice("非常感谢!!|在新的桌子上工作感觉会卓有成效。", state, 1, 14, 4,
                                "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                    }
                    seatDesk[staffSeat[staffIndex]] = (byte) itemIds[index];
                } else if (mode == 1) {
                    // Same rule as desks: a chair is charged once per staff member, and the seat
                    // is always updated.
                    if (chairOwned[staffIndex][itemIds[index]] == 0) {    // 初めて使用した。
                        chairOwned[staffIndex][itemIds[index]] = 1;
                        adjustGold(-chairPrice[itemIds[index]], 5);
                        showNotice("非常感谢!!|在新的椅子上工作感觉会一切顺利。", state, 1, 14, 4,
                                "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                    }
                    seatChair[staffSeat[staffIndex]] = (byte) itemIds[index];
                }
                playClick();
            }
        } else if (state == 53) {
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 5;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 5) column = 0;
            }
            // column is not bounded by itemCount while moving, so the press checks it before
            // reading itemIds.
            if (input.isPressed(1048576) && column < itemCount) {
                jobId = itemIds[column];
                if (gold < jobCost[jobId]) {  //お金が足りない
                    previousState = state;
                    state = 15;
                    dialogId = 52;
                } else {
                    adjustGold(-jobCost[jobId], 3);
                    jobPullActive = jobPull[jobId];
                    showMessage("『" + jobName[jobId] + "』实行。过一段时间应该会有优秀的人们来应征。", 0);
                    logEvent("社员募集开始");
                }
            }
        } else if (state == 54) {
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
                    state = 29;
                    enterState(state);
                } else {
                    state = 0;
                    text = "这次好像没有进入到TOP5榜单内呢…期待下次的成绩!!";
                    // unlocks[11] makes the longer explanation appear only the first time no hero
                    // places.
                    if (unlocks[11] == 0) {
                        unlocks[11] = 1;
                        text = "自社角色还没有入榜呢。/这个榜单是每年通过问答表统计出的作品中登场主人公的人气排名。/如果能做出在各部门入榜的人气角色就好了呢!!";
                    }
                    showMessage(text, state);
                }
            }
        } else if (state == 55) {       // 主人公作成画面
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) column = 3;
            }
            if (input.isHeld(524288)) {
                column++;
                if (column > 3) column = 0;
            }
            if (input.isPressed(4194304)) {
                state = 0;
            }
            if (input.isPressed(1048576)) {
                if (column == 0) {
                    clearSelection();
                    state = 56;
                    enterState(state);
                    mode = 0;
                    // The face id is split back into the cursor layout used by state 56: row = id
                    // / 18, column = (id / 6) % 3, index = id % 6. Example: heroFace 47 gives row
                    // 2, column 1, index 5, and 2 * 18 + 1 * 6 + 5 = 47.
                    row = heroFace / 18;
                    index = heroFace % 6;
                    column = (heroFace / 6) % 3;
                } else if (column == 1) {
                    clearSelection();
                    state = 56;
                    enterState(state);
                    mode = 1;
                    row = heroBody / 18;
                    index = heroBody % 6;
                    column = (heroBody / 6) % 3;
                } else if (column == 2) {             // 名前入力
                    // inputMode is 4 only while the text dialog is open. Afterwards touchIndex is
                    // reset and mid resumed. A null result keeps the current name.
                    inputMode = 4;
                    String name = new TextInputDialog("角色名", heroName, 12).show(input);
                    touchIndex = -1;
                    mid.resume();
                    inputMode = 0;
                    if (name != null) heroName = name;
                } else if (column == 3) {           // 作成開始
                    if (gold < heroMoney) {
                        previousState = state;
                        state = 15;
                        dialogId = 52;
                    } else {
                        clearSelection();
                        // Only staff with heroRole 3 go into sortedIds, so mode 10 of state 10 can
                        // pick the one in charge only from them.
                        sortCount = 0;
                        for (int i = 0; i < ownedCount; i++) {
                            if (heroRole[ownedIds[i]] == 3) {
                                sortedIds[sortCount++] = ownedIds[i];
                            }
                        }
                        state = 10;
                        enterState(state);
                        mode = 10;
                        showMessage("选择制作担当人吧。可以选择职业为角色设计的人。", state);
                    }
                }
            }
        } else if (state == 56) {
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
                state = 55;
                enterState(state);
            }
            if (input.isHeld(262144)) {
                index++;
                if (index > 5) {
                    row++;
                    index = 0;
                    if (mode == 0) {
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
                    if (mode == 0) {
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
                if (mode == 0) {
                    // Ids at or above 150 (faces) or 136 (bodies) fall in the empty part of the
                    // last row. Those and locked ids (unlocked value 0) do nothing when picked.
                    if (150 > row * 18 + index + column * 6) {
                        if (faceUnlocked[row * 18 + index + column * 6] > 0) {
                            heroFace = row * 18 + index + column * 6;
                            state = 55;
                            enterState(state);
                            playClick();
                        }
                    }
                } else {
                    if (136 > row * 18 + index + column * 6) {
                        if (bodyUnlocked[row * 18 + index + column * 6] > 0) {
                            heroBody = row * 18 + index + column * 6;
                            state = 55;
                            enterState(state);
                            playClick();
                        }
                    }
                }
            }
        } else if (state == 57) {
            // Five visible columns over a scrolling list: pageTop is the first shown item and
            // ranges 0..itemCount - 5. Moving left past column 0 scrolls back one, and scrolling
            // before 0 jumps to the end at column 4. Moving right past column 4 scrolls forward,
            // and going past the end returns to the start. With itemCount 8, pageTop runs 0..3.
            if (input.isHeld(131072)) {
                column--;
                if (column < 0) {
                    column = 0;
                    if (--pageTop < 0) {
                        column = 4;
                        pageTop = itemCount - 4 - 1;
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
                    if (pageTop > itemCount - 4 - 1) {
                        column = 0;
                        pageTop = 0;
                    }
                }
            }
            if (input.isPressed(4194304)) {
                state = 10;
                enterState(state);
                playClick();
            }
            if (input.isPressed(1048576)) {
                // column can sit beyond the last item when the list is short, hence the bounds
                // check.
                if (pageTop + column < itemCount) {
                    // The change is counted in tally and charged calcCost(2) before heroRole
                    // changes. roleLearned records every role this staff member has held.
                    tally[tallySlot]++;                         // 集計を追加
                    adjustGold(-calcCost(2), 3);
                    heroRole[staffIndex] = (byte) itemIds[pageTop + column];
                    if (roleLearned[staffIndex][heroRole[staffIndex]] == 0) {
                        roleLearned[staffIndex][heroRole[staffIndex]] = 1;
                    }
                    String text = "非常感谢!!|今后会在" + roleName[heroRole[staffIndex]] + "路上奋发努力的!!";
                    logEvent(staffName[staffIndex] + " 转职成功");
                    showNotice(text, 0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                }
            }
        } else if (state == 58) {
            if (mode == 0) {
                if (input.isHeld(262144) || (input.isHeld(65536))) {
                    index++;
                    index = index % 2;
                }
                if (input.isPressed(1048576)) {
                    if (index == 0) {
                        if (points <= 0) {
                            showMessage("没有挑战需要的资料点数…", state);
                        } else if (heroMoney > gold) {
                            showMessage("挑战需要的资金不足…", state);
                        } else {
                            // Entering the stake screen clamps stake to 1..points. points is above
                            // 0 here, so the range is never empty.
                            if (stake <= 0) stake = 1;
                            if (stake > points) stake = points;
                            mode = 1;
                            keyHoldTime = 0;
                        }
                    } else {
                        openPanel(17, 40, panelParams[panelParamIndex]);
                        state = 0;
                    }
                }
            } else if (mode == 1) {
                // stake steps by 1, or by 10 once keyHoldTime reaches 21. Each direction clamps
                // only its own end: increasing clamps to points, decreasing to 1.
                if (input.isHeld(131072) || input.isHeld(262144)) {
                    if (keyHoldTime < 21) {
                        stake++;
                    } else {
                        stake += 10;
                    }
                    if (stake > points) stake = points;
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
                    mode = 0;
                }
                if (input.isPressed(1048576)) {
                    traceStep = 5000;
                    adjustGold(-heroMoney, 0);
                    points -= stake;
                    traceStep = 5020;
                    bigSuccess = 0;
                    // The chance of a big success grows with leadership(). The first ever use
                    // (useCount[17] is 0) always succeeds. trainBonus is cleared first, so only
                    // the slots set below carry values into workBonus.
                    if (leadership() + 5 > rand(100)) bigSuccess = 1;
                    for (int i = 0; i < trainBonus.length; i++) trainBonus[i] = 0;
                    if (useCount[17] == 0) bigSuccess = 1;
                    useCount[17]++;
                    traceStep = 5040;
                    if (bigSuccess == 1) {
                        traceStep = 5050;
                        for (int i = 0; i < 4; i++) {
                            traceStep = 5055;
                            // Success fills slots 0..3 with 4 plus up to stageLevel * 3 + 3;
                            // failure fills only slot 4. Any value over 30 is redrawn as 28 +
                            // rand(3), so results land near 30 instead of above it.
                            trainBonus[i] = rand(stageLevel * 3 + 3 + 1) + 4;
                            traceStep = 5060;
                            if (trainBonus[i] > 30) {
                                traceStep = 5065;
                                trainBonus[i] = rand(3) + 28;
                            }
                        }
                    } else {
                        trainBonus[4] = rand(stageLevel * 3 + 1) + 5 + rand(5);
                        if (trainBonus[4] > 30) {
                            trainBonus[4] = rand(3) + 28;
                        }
                    }
                    touchIndex = -1;
                    resultFrame = 0;
                    mode = 2;
                }
            } else if (mode == 2) {
                if (input.isPressed(1048576)) {
                    // The bonus is added only after the result text has finished (textDone 1).
                    // textDone is cleared so one press applies it once.
                    if (textDone == 1) {
                        textDone = 0;
                        if (bigSuccess == 1) {
                            for (int i = 0; i < 4; i++) workBonus[i] += trainBonus[i];
                            showNotice((rand(2) == 0 ? "非常感谢|给我这次机会。" : "真是非常感谢，让我能有这么出色的表现。") + "|很期待这部作品的完成呢!!",
                                    0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                        } else {
                            workBonus[4] += trainBonus[4];
                            int pick = rand(3);
                            showNotice(pick == 0 ? "啊哇哇哇…事情变得非常糟糕了…会在今后的制作中挽回的。/对不起。" :
                                            pick == 1 ? "很可惜…失败了…/下次会加油的。" :
                                            "对、对不起!!以后会努力挽回的!!", 0, 1, 14, 4, "" + staffName[staffIndex], staffFace[staffIndex], staffBody[staffIndex]);
                        }
                    }
                }
            }
        } else if (state == 59) {
            // Input is ignored until the text finishes. Pages hold 5, with the same advance and
            // wrap rules as state 51.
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
                    pendingAction = 2;
                    state = 0;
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
                        state = 29;
                    } else {
                        showMessage((workScore[workIndex] >= 75 ? "" + "再进一步就是殿堂动画了!!|有着这样的点数的话，试听率感觉也值得期待呢。" :
                                workScore[workIndex] >= 70 ? "" + "很高的点数呢!!|下部作品努力瞄准殿堂动画吧。" :
                                workScore[workIndex] >= 65 ? "" + "不错的点数呢!!期待试听率会增加多少呢。" :
                                workScore[workIndex] >= 55 ? "" + "很可惜的点数呢，|根据宣传状况，视听率可能会增加也说不定…" :
                                workScore[workIndex] >= 45 ? "" + "虽然点数有点低…|不过评论家的喜爱要素成分也很大，不用太在意等待放送吧!!" :
                                workScore[workIndex] >= 40 ? "" + "虽然点数有点低…|但说不定试听者的反响会不错。/期待会有人气吧!!" :
                                        "" + "点数很低呢…|重新审视下社员的教育与企划的设定，下次努力得高分吧!!"), state);
                    }
                }
            }
        } else if (state == 60) {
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
                        showMessage("还留有点数哦。", state);
                    } else {
                        for (int i = 0; i < 5; i++) {
                            traitGrowth[heroIndex][i] += bonusAlloc[i];
                        }
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog("主人公的魅力上升了|商品申请说不定|也会增加", 15, 3);
                        adjustMood(1, 4);
                        state = 29;
                    }
                }
            }
        } else if (state == 61) {
            if (input.isPressed(1048576)) {
                if (textDone == 1) {
                    textDone = 0;
                    state = 0;
                }
            }
        } else if (state == 62) {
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
                    String powerLog = "角色制作人 " + staffName[staffIndex] + " POWER" + power;
                    String totalLog = "合计点数为 " + total + " 分配的中心为 " + center;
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
                    popupKind = 3;
                    popupTarget = heroIndex;
                    popupIcon = 5;
                    showDialog("新角色|『" + heroName + "』|登录到图鉴了!!", 15, 3);
                    state = 29;
                }
            }
        } else if (state == 91) {
            // index toggles 0..1. Leaving sets column to 2.
            if (input.isHeld(262144)) {
                index++;
                if (index >= 2) index = 0;
            }
            if (input.isHeld(65536)) {
                index--;
                if (index < 0) index = 1;
            }
            if (input.isPressed(4194304)) {
                state = 0;
                column = 2;
            }
        } else if (state == 100) {
            int progress = loadProgress;
        } else if (state == 98) {
            // subMode 0 edits six fields chosen by subCursor. Ranges are subA 0..44, subB 0..24,
            // subC 0..12 in steps of 3, subD 0..3, and subE and subF 0..1. subModes 1..7 are a
            // chain of pages stepped left and right.
            if (subMode == 0) {
                if (input.isHeld(131072)) {
                    subCursor--;
                    if (subCursor < 0) subCursor = 4;
                }
                if (input.isHeld(524288)) {
                    subCursor++;
                    // Moving right from 5 keeps the cursor at 5 and enters subMode 1.
                    if (subCursor > 5) {
                        subCursor = 5;
                        subMode = 1;
                    }
                }
                if (subCursor == 0) {
                    if (input.isHeld(262144)) {
                        subA++;
                        if (subA >= 45) subA = 0;
                    }
                    if (input.isHeld(65536)) {
                        subA--;
                        if (subA < 0) subA = 44;
                    }
                }
                if (subCursor == 1) {
                    if (input.isHeld(262144)) {
                        subB++;
                        if (subB >= 25) subB = 0;
                    }
                    if (input.isHeld(65536)) {
                        subB--;
                        if (subB < 0) subB = 24;
                    }
                }
                if (subCursor == 2) {
                    if (input.isHeld(262144)) {
                        subC += 3;
                        if (subC > 12) subC = 0;
                    }
                    if (input.isHeld(65536)) {
                        subC -= 3;
                        if (subC < 0) subC = 12;
                    }
                }
                if (subCursor == 3) {
                    if (input.isHeld(262144)) {
                        subD++;
                        if (subD >= 4) subD = 0;
                    }
                    if (input.isHeld(65536)) {
                        subD--;
                        if (subD < 0) subD = 3;
                    }
                }
                if (subCursor == 4) {
                    if (input.isHeld(262144) || (input.isHeld(65536))) {
                        subE++;
                        subE = subE % 2;
                    }
                }
                if (subCursor == 5) {
                    if ((input.isHeld(262144) || (input.isHeld(65536)))) {
                        subF++;
                        if (subF >= 2) subF = 0;
                    }
                }
            } else if (subMode == 1) {
                subG = 0;
                if (input.isHeld(131072)) subMode = 0;
                if (input.isHeld(524288)) subMode = 2;
            } else if (subMode == 2) {
                subG = 0;
                if (input.isHeld(131072)) subMode = 1;
                if (input.isHeld(524288)) subMode = 3;
            } else if (subMode == 3) {
                subG = 0;
                if (input.isHeld(131072)) subMode = 2;
                if (input.isHeld(524288)) subMode = 4;
            } else if (subMode == 4) {
                subG = 0;
                if (input.isHeld(131072)) subMode = 3;
                if (input.isHeld(524288)) subMode = 5;
            } else if (subMode == 5) {
                subG = 0;
                if (input.isHeld(131072)) subMode = 4;
                if (input.isHeld(524288)) subMode = 6;
            } else if (subMode == 6) {
                if (input.isHeld(131072)) subMode = 5;
                if (input.isHeld(524288)) subMode = 7;
            } else if (subMode == 7) {
                if (input.isHeld(131072)) subMode = 6;
                input.isHeld(524288);
            }
        } else if (state == 99) {
            // Two pages (subDepth 0 and 1) of 11 cursor slots. Running off an inner end moves to
            // the other page. At the outer ends the cursor wraps within its page instead.
            if (input.isHeld(131072)) {
                subCursor--;
                if (subCursor < 0) {
                    subCursor = 10;
                    subDepth--;
                    if (subDepth < 0) {
                        subCursor = 10;
                        subDepth = 0;
                    }
                }
            }
            if (input.isHeld(524288)) {
                subCursor++;
                if (subCursor > 10) {
                    subCursor = 0;
                    subDepth++;
                    if (subDepth > 1) {
                        subDepth = 1;
                    }
                }
            }
            if (subDepth == 0) {
                if (subCursor > 0 && subCursor <= 2) {
                    if ((input.isHeld(262144) || (input.isHeld(65536)))) {
                        subPick[subCursor - 1]++;
                        if (subPick[subCursor - 1] > 1) subPick[subCursor - 1] = 0;
                    }
                }
                if (subCursor == 3) {
                    if (input.isHeld(262144)) {
                        subPick[subCursor]++;
                        if (subPick[subCursor] > 7) subPick[subCursor] = 0;
                    }
                    if (input.isHeld(65536)) {
                        subPick[subCursor]--;
                        if (subPick[subCursor] < 0) subPick[subCursor] = 7;
                    }
                }
                if (subCursor == 4) {
                    if (input.isHeld(262144)) {
                        subPick[subCursor]++;
                        if (subPick[subCursor] > 10) subPick[subCursor] = 0;
                    }
                    if (input.isHeld(65536)) {
                        subPick[subCursor]--;
                        if (subPick[subCursor] < 0) subPick[subCursor] = 10;
                    }
                }
                if (subCursor == 5) {
                    if (input.isHeld(262144)) {
                        subF2++;
                        if (subF2 > 6) subF2 = 0;
                    }
                    if (input.isHeld(65536)) {
                        subF2--;
                        if (subF2 < 0) subF2 = 6;
                    }
                }
                if (subCursor == 6) {
                    if (input.isHeld(262144)) {
                        subC2++;
                        if (subC2 > 9) subC2 = 0;
                    }
                    if (input.isHeld(65536)) {
                        subC2--;
                        if (subC2 < 0) subC2 = 9;
                    }
                }
                if (subCursor == 8) {
                    if (input.isHeld(262144)) {
                        subH++;
                        if (subH > 2) subH = 0;
                    }
                    if (input.isHeld(65536)) {
                        subH--;
                        if (subH < 0) subH = 2;
                    }
                }
                if (input.isPressed(1048576)) {
                    if (subCursor == 0) {
                        subZ = 0;
                        tickCount = 0;
                        tickFlag = 1;
                    }
                    // subPick 0 sets channelMode to 0. Otherwise a channelMode of 0 becomes 3 (4
                    // for the second channel), and subPick - 1 is passed on.
                    if (subCursor == 3) {
                        if (channelMode[0] == 0) channelMode[0] = 3;
                        if (subPick[subCursor] == 0) channelMode[0] = 0;
                        channelTrack = subPick[subCursor] - 1;
                        adjustMood(0, subPick[subCursor] - 1);
                    }
                    if (subCursor == 4) {
                        if (channelMode[1] == 0) channelMode[1] = 4;
                        if (subPick[subCursor] == 0) channelMode[1] = 0;
                        adjustMood(1, subPick[subCursor] - 1);
                    }
                    if (subCursor == 5) {
                        // subF2 0 adds 50000 gold and 1 sets points to 999. Values 2 and 3 unlock
                        // every face (150) or body (136), the same counts the picker accepts.
                        if (subF2 == 0) gold += 50000;
                        else if (subF2 == 1) points = 999;
                        else if (subF2 == 2) {
                            for (int i = 0; i < 150; i++) {
                                if (faceUnlocked[i] == 0) faceUnlocked[i] = 1;
                            }
                        } else if (subF2 == 3) {
                            for (int i = 0; i < 136; i++) {
                                if (bodyUnlocked[i] == 0) bodyUnlocked[i] = 1;
                            }
                        }
                    }
                    if (subCursor == 6) {
                        if (subC2 == 0) {
                            moodFace = 1;
                            session.setFace(0, moodFace);
                            adjustMood(1, 0);
                            showDialog("快乐的图的测试!!", 15, 3);
                            state = 29;
                        } else if (subC2 == 1) {
                            moodFace = 9;
                            session.setFace(0, moodFace);
                            adjustMood(1, 5);
                            showDialog("悲伤的图的测试…", 15, 3);
                            state = 29;
                        } else if (subC2 == 2) {
                            previousState = 51;
                            state = 15;
                            dialogId = 5;
                            showDialog("\u3000Anista杂志的创刊０号。", 13, 6);
                        } else if (subC2 == 3) {
                            previousState = 51;
                            state = 15;
                            dialogId = 6;
                            showDialog("\u3000来自于热情的支持者的信件。", 13, 6);
                        } else if (subC2 == 4) {
                            // Only the first series with seriesActive 1 and seriesPhase 2 is
                            // affected; break stops after it.
                            for (int i = 0; i < seriesActive.length; i++) {
                                if (seriesActive[i] == 1 && seriesPhase[i] == 2) {
                                    applyEffect(23, 0, i);
                                    seriesResult[i][1] = -1;
                                    break;
                                }
                            }
                            state = 0;
                        } else if (subC2 == 5) {
                            for (int i = 0; i < seriesActive.length; i++) {
                                if (seriesActive[i] == 1 && seriesPhase[i] == 2) {
                                    applyEffect(23, 1, i);
                                    seriesResult[i][1] = -1;
                                    break;
                                }
                            }
                            state = 0;
                        }
                    }
                    // The early return skips the subReturn assignment and the cancel check below,
                    // so state 98 is kept.
                    if (subCursor == 7) {
                        state = 98;
                        subCursor = 4;
                        return true;
                    }
                    if (subCursor == 8) {
                        officeLevel = subH;
                        moodFace = 1;
                        session.setFace(0, moodFace);
                        showDialog(officeName[officeLevel] + "搬到了!!/可以雇用的人数和|房客的数量增加了!!", 15, 3);
                        state = 29;
                        enterState(state);
                        refreshRooms(1);
                    }
                    if (subCursor == 9) {
                        state = 45;
                        enterState(state);
                        showMessage("那么从设计角色开始吧。请选择脸与身体。", state);
                    }
                    // Options 3, 4, 6, 8 and 9 set their own state or stay on this screen. Every
                    // other option returns to subReturn.
                    if (subCursor == 3 || subCursor == 4 || subCursor == 6 || subCursor == 8 || subCursor == 9) {
                    } else {
                        state = subReturn;
                        eventMarker = -999;
                    }
                }
            } else if (subDepth == 1) {
                if (input.isPressed(1048576)) {
                    if (subCursor == 0) {
                        // itemIds is rebuilt from staff whose staffStatus is 2 before entering
                        // state 10 mode 0.
                        itemCount = 0;
                        for (int i = 0; i < staffTotal; i++) {
                            if (staffStatus[i] == 2) {
                                itemIds[itemCount++] = i;
                            }
                        }
                        state = 10;
                        enterState(state);
                        mode = 0;
                    } else if (subCursor == 1) {
                        // These entries raise every state-1 entry to 2. Settings also need
                        // settingRank above 0, and events are raised from 1 or below.
                        for (int i = 0; i < skillCount; i++) {
                            if (skillState[i] == 1) {
                                skillState[i] = 2;
                            }
                        }
                        state = subReturn;
                    } else if (subCursor == 2) {
                        for (int i = 0; i < genreCount; i++) {
                            if (genreState[i] == 1) {
                                genreState[i] = 2;
                            }
                        }
                        state = subReturn;
                    } else if (subCursor == 3) {
                        for (int i = 0; i < settingCount; i++) {
                            if (settingState[i] <= 1 && settingRank[i] > 0) {
                                settingState[i] = 2;
                            }
                        }
                        state = subReturn;
                    } else if (subCursor == 4) {
                        for (int i = 0; i < eventCount; i++) {
                            if (evStatus[i] <= 1) {
                                evStatus[i] = 2;
                            }
                        }
                        state = subReturn;
                    } else if (subCursor == 5) {
                        applyEffect(14, 0, 0);
                        state = subReturn;
                    } else if (subCursor == 6) {
                        unlockFlag = 1;
                        applyEffect(10, 0, 0);
                        state = subReturn;
                    } else if (subCursor == 7) {
                        applyEffect(16, 0, 0);
                        state = subReturn;
                    } else if (subCursor == 8) {
                        for (int i = 0; i < craftTotal; i++) {
                            if (craftState[i] == 1) {
                                craftState[i] = 2;
                            }
                        }
                        state = subReturn;
                    } else if (subCursor == 9) {
                        applyEffect(14, 0, 0);
                    }
                }
            } else if (subDepth == 2) {
                for (int i = 0; i < skillCount; i++) {
                    if (skillState[i] == 1) {
                        skillState[i] = 2;
                    }
                }
            }
            // Cancel is checked after the page logic on every page, and goes to state 0 rather
            // than subReturn.
            if (input.isPressed(4194304)) {
                state = 0;
                eventMarker = -999;
            }
        }
        return true;
    }
}
