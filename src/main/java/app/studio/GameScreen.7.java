package app.studio;

import java.io.IOException;

import dialog.TextInputDialog;
import game.GameEngine;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.Buffer;
import ralrarex.common.data.Urls;

/**
 * Per-frame input dispatch for the studio screen. Each mode reads the keys, moves its cursors with
 * wraparound, and switches mode or queues a confirmation through mode 15.
 */
public final class GameScreen extends BaseScreen {

	// Settings screen: labels, value labels, setting keys, whether the stored value is inverted, value counts
	protected static final String[] optionLabels = {"\u753b\u9762", "\u901f\u5ea6", "BGM", "\u6548\u679c\u97f3",
			"\u753b\u9762\u56de\u8f6c"};
	/**
	 * Options with no value labels use empty arrays, so this table still has one row per option.
	 */
	protected static final String[][] optionLabels2 = {{"\u7ed8\u753b\u4f18\u5148", "\u901f\u5ea6\u4f18\u5148"},
			{"\u9ad8\u901f", "\u666e\u901a"}, new String[0], new String[0], {"\u81ea\u52a8", "\u56fa\u5b9a"}};
	/**
	 * These arrays are parallel to optionLabels and indexed by cursor 0..4. Each must keep the
	 * same length, because the cursor wraps over optionLabels.length.
	 */
	protected static final int[] modeFlags = {393216, 458752, 524288, 589824, 720896};
	protected static final boolean[] optionCyclic = {true, true, false, false, false};
	protected static final int[] frameCounts = {2, 2, 6, 6, 2};
	private int blinkTimer;
	public int level;
	public long elapsedTime;
	protected boolean paused;
	protected boolean active;
	private GameEngine engine;
	private Controller input;
	private GameLoop cursorPos;
	public int cursorIndex = -1;
	public int selection = -1;
	protected Buffer gesture = new Buffer<>();
	int dragStep = 0;
	public boolean dirty;
	private int cursor;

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
					for (int j = 0; j < unitCount; j++) {
						if (unitState[j] == 2 && unitWait[j] > 0) {
							listIndices[listCount++] = j;
						}
					}
					for (int j = 0; j < unitCount; j++) {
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
					for (int j = 0; j < itemCount; j++) {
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

			// The cursor is wrapped once after all handlers into 0..menuCount-1.
			if (menuCursor < 0) menuCursor = menuCount - 1;
			if (menuCursor > menuCount - 1) menuCursor = 0;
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
						Controller.openUrl(Urls.menuLink);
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
								engine.saveSystem2();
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
						// scrollPos wraps over 0..25. A colour set is rolled only when a key press
						// this frame lands on 25, not when the position merely stays there.
						if (scrollPos > 25) scrollPos = 0;
						if (scrollPos < 0) scrollPos = 25;
						if (scrollPos == 25 && changed == 1) {
							// The five colour sets are chosen by roll bands: 0, 1-6, 7-40, 41-70,
							// and the rest.
							int roll = randomInt(100);
							if (roll == 0) {
								colorA[0] = 119; colorB[0] = 112;
								colorA[1] = 110; colorB[1] = 82;
								colorA[2] = 119; colorB[2] = 98;
							} else if (roll <= 6) {
								colorA[0] = 1; colorB[0] = 123;
								colorA[1] = 146; colorB[1] = 111;
								colorA[2] = 110; colorB[2] = 82;
							} else if (roll <= 40) {
								colorA[0] = 12; colorB[0] = 54;
								colorA[1] = 26; colorB[1] = 26;
								colorA[2] = 115; colorB[2] = 66;
							} else if (roll <= 70) {
								colorA[0] = 105; colorB[0] = 89;
								colorA[1] = 27; colorB[1] = 38;
								colorA[2] = 16; colorB[2] = 9;
							} else {
								colorA[0] = 12; colorB[0] = 54;
								colorA[1] = 108; colorB[1] = 68;
								colorA[2] = 1; colorB[2] = 118;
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
									if (empStatus[empIndex] < 3) {
										for (int j = 0; j < empCount; j++) {
											if (empStatus[j] >= 3) {
												empIndex = j;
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
						int currentMode = mode;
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
									rosterCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										roster[rosterCount++] = rosterIds[j];
									}
									if (rosterCount == 0) {
										showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026", mode);
									} else {
										returnMode = 0;
										mode = 10;
										enterMode(10);
										subMode = 4;
									}
								} else if (subCursor == 1) {
									rosterCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										roster[rosterCount++] = rosterIds[j];
									}
									if (rosterCount == 0) {
										showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026", mode);
									} else {
										prevMode = 0;
										mode = 10;
										enterMode(10);
										subMode = 7;
									}
								} else if (subCursor == 2) {
									if (activeCount > 0) {
										showMessage("\u73b0\u5728\u300e" + activeNames[activeIndex]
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
									rosterCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										roster[rosterCount++] = rosterIds[j];
									}
									if (rosterCount == 0) {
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
										rosterCount = 0;
										for (i = 0; i < rosterSize; i++) {
											roster[rosterCount++] = rosterIds[i];
										}
										if (rosterCount == 0) {
											showMessage("\u6ca1\u6709\u4efb\u4f55\u793e\u5458\u2026|\u8d76\u5feb\u96c7\u7528\u5427!!", mode);
										} else {
											mode = 12;
											enterMode(12);
										}
									} else if (subCursor == 2) {
										refreshLounge();
										mode = 21;
										enterMode(21);
									} else if (subCursor == 3) {
										mode = 34;
										enterMode(34);
									} else if (subCursor == 4) {
										mode = 49;
										enterMode(49);
										subMode = 1;
										listCount = 0;
										for (i = 0; i < empCount; i++) {
											if (empStatus[i] >= 2) {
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
										if (entryIndex > rosterCount - 1) entryIndex = 0;
									}
									if (input.isRepeated(65536)) {
										entryIndex--;
										if (entryIndex < 0) entryIndex = rosterCount - 1;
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
									rosterCount = 0;
									for (int j = 0; j < rosterSize; j++) {
										roster[rosterCount++] = rosterIds[j];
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
										points += getCost(0);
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
										selected = roster[entryIndex];
									}
									if (subMode == 0) {
										// Not enough points opens confirmation 52, which can only
										// go back.
										if (points >= costs[selected]) {
											freeSlot = -1;
											for (int j = 0; j < slotCount; j++) {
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
												rosterCount = 0;
												for (i = 0; i < rosterSize; i++) {
													roster[rosterCount++] = rosterIds[i];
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
										workScore = 0;
										workExtra = 0;
										workBonus = 0;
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
											workScore = overlap;
											String note = "\u5185\u5bb9\u7684\u8fde\u7eed\u6027\u662f " + workScore + "\u70b9";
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
										} else if (workScore >= 4) {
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
												opening += "\u6b63\u597d\u60f3\u8981\u5236\u4f5c\u4ee5" + genreNames[selectedGenre]
														+ "\u4e3a\u821e\u53f0\u7684\u52a8\u753b\u6765\u7740\u3002/";
											}
											if (roll <= 45) {
												opening += "\u821e\u53f0\u4e3a" + genreNames[selectedGenre]
														+ "\u7684\u90a3\u4e2a\u4f5c\u54c1\u5f88\u6709\u540d\u2026/";
											}
											if (roll <= 60) {
												msg = opening + genreNames[selectedGenre]
														+ "\u4e3a\u821e\u53f0\u7684\u5236\u4f5c\u771f\u662f\u8ba9\u4eba\u671f\u5f85\u3002/";
											} else {
												bonusRate += 15;
												msg = opening + genreNames[selectedGenre]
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
											} else if (score < roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]]) {
												showMessage("\u8d44\u6599\u70b9\u6570\u4e0d\u8db3\u2026", mode);
											} else {
												lastCost = roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]];
												score -= roleCost[roleIndex[selected]][roleLevels[selected][roleIndex[selected]]];
												for (i = 0; i < 4; i++) {
													gains[i] = roleRewards[roleIndex[selected]][roleLevels[selected][roleIndex[selected]] - 1][i];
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
												// last page starts at rosterCount - 8. With 12
												// members, moving up from the top of the first page
												// jumps to offset 4, row 7, which is member 11. With
												// fewer than 8 members the offset clamps to 0.
												pageOffset = rosterCount - 7 - 1;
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
											if (pageOffset > rosterCount - 7 - 1) {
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
									if (input.isTriggered(2097152) && pageOffset + subCursor > 0 && pageOffset + subCursor < rosterCount) {
										int tmp = rosterIds[pageOffset + subCursor - 1];
										rosterIds[pageOffset + subCursor - 1] = rosterIds[pageOffset + subCursor];
										rosterIds[pageOffset + subCursor] = tmp;
										rosterCount = 0;
										for (int k = 0; k < rosterSize; k++) {
											roster[rosterCount++] = rosterIds[k];
										}
										subCursor--;
										if (subCursor < 0) {
											subCursor = 0;
											pageOffset--;
											if (pageOffset < 0) {
												subCursor = 7;
												pageOffset = rosterCount - 7 - 1;
												if (pageOffset < 0) pageOffset = 0;
											}
										}
									}

									if (input.isTriggered(1048576) && pageOffset + subCursor < rosterCount) {
										selected = roster[pageOffset + subCursor];
										returnMode = 12;
										clearList();
										mode = 10;
										enterMode(10);
										subMode = 4;
										// Opens the detail list on the same member by finding its
										// position in roster. If the id is not found, entryIndex
										// keeps its old value.
										for (i = 0; i < rosterCount; i++) {
											if (roster[i] == selected) entryIndex = i;
										}
									}
								} else {
									trace = 6240;
									if (mode == 13) {
										if (input.isRepeated(131072)) {
											subCursor--;
											if (subCursor < 0) subCursor = 3;
										}
										if (input.isRepeated(524288)) {
											subCursor++;
											if (subCursor > 3) subCursor = 0;
										}

										if (input.isTriggered(1048576)) {
											if (subCursor == 0) {
												clearList();
												mode = 49;
												enterMode(49);
												subMode = 0;
												listCount = 0;
												for (i = 0; i < empCount; i++) {
													if (empStatus[i] >= 2) {
														if (empIndex == i) {
															entryIndex = listCount;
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
											} else if (points < getCost(0)) {
												prevMode = mode;
												mode = 15;
												pendingAction = 52;
											} else {
												clearList();
												points -= getCost(0);
												// Moves a lone second content into slot 0, so slot 0
												// is filled whenever any content is chosen.
												if (selectedContent[0] == 0 && selectedContent[1] > 0) {
													selectedContent[0] = selectedContent[1];
													selectedContent[1] = 0;
												}

												String text = genreNames[selectedGenre] + "\u4e3a\u821e\u53f0|";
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
												rosterCount = 0;
												for (i = 0; i < rosterSize; i++) {
													roster[rosterCount++] = rosterIds[i];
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
											// length exceeds maxTextLen, the first confirm only
											// records that length and the next one advances. A
											// page whose lines are all empty advances on the first
											// press, because its length cannot exceed 0.
											if (textLines[textIndex * 4 + 0].length() + textLines[textIndex * 4 + 1].length()
													+ textLines[textIndex * 4 + 2].length() + textLines[textIndex * 4 + 3].length() > maxTextLen) {
												trace = 906015;
												maxTextLen = textLines[textIndex * 4 + 0].length() + textLines[textIndex * 4 + 1].length()
														+ textLines[textIndex * 4 + 2].length() + textLines[textIndex * 4 + 3].length();
											} else {
												trace = 906020;
												maxTextLen = 0;
												// The last page index is (textCount - 1) / 4. For
												// example, 9 lines give pages 0, 1 and 2.
												if (textIndex < (textCount - 1) / 4) {
													textIndex++;
												} else {
													trace = 906030;
													messageActive = 0;
													textIndex = 0;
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
															adjustPoints(-stationCosts[stationIndex], 1);
															soundId = 1;
															session.setFlag(0, soundId);
															popupAction = 1;
															setBackdrop(1, 3);
															showPopup(stationNames[stationIndex] + "\u7684|\u653e\u9001\u6743\u5230\u624b\u4e86!!", 15, 3);
															mode = 29;
														}
														if (kind == 4) {
															setBackdrop(0, -1);
														}
														if (kind == 5) {
															soundId = 10;
															session.setFlag(0, soundId);
															popupIcon = unitIcons[titleIndex];
															popupStyle = 51;
															unitState[titleIndex] = 1;
															unitTimer[titleIndex] = unitDuration[titleIndex] + randomInt(4);
															setBackdrop(1, 4);
															String msg = "\u987a\u5229\u7eb3\u54c1|" + formatMoney((long) unitReward[titleIndex])
																	+ "\u4e07\u5186\u5230\u624b\u4e86!!";
															int bonus = randomInt(15) + 15;
															materialBonus += bonus;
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
															soundId = 10;
															session.setFlag(0, soundId);
															popupIcon = 4;
															popupAction = 2;
															moveChoice = 0;
															showPopup("\u642c\u52a8\u5de5\u4f5c\u5ba4\u5417\uff1f|\u8d39\u7528\u3000"
																	+ formatMoney((long) moveCosts[currentStage]) + "\u4e07\u5186", 15, 3);
															mode = 29;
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
															cursorPos.exit();
															String packageName = IApplication.getInstance().getPackageName();
															// The last character of the package name is dropped
															// before the market link is built.
															Controller.openUrl("market://details?id="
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
													// Action 150 leaves through cursorPos.exit and
													// returns its result instead of the usual true.
													return cursorPos.exit();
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
																staffFlags[j][0] = 1;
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
																+ formatMoney((long) value)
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
														layoutDirty = 1;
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
														empStatus[stationIndex] = 3;
														showCard("\u4f60\u597d\uff0c\u611f\u8c22\u8003\u8651\u8d2d\u5165\u6211\u4eec\u7684\u8282\u76ee\u680f\u3002/\u5728\u6211\u4eec\u516c\u53f8\u5185"
																+ studioName
																+ "\u7684\u53c2\u5165\u4e5f\u662f\u4e2a\u5927\u8bdd\u9898\u3002/\u8bf7\u4e00\u5b9a\u8981\u653e\u9001\u51fa\u597d\u7684\u52a8\u753b\u4f5c\u54c1\u554a\u3002\u5341\u5206\u671f\u5f85\u3002",
																mode, 1, 14, 4, stationNames[stationIndex] + " \u7f16\u6210\u5c40\u957f", -3,
																stationIcons[stationIndex]);
														pendingKind = 3;
													} else if (pendingAction == 159) {
														logEvent(facilityNames[facilitySlots[facilityIndex]] + "\u64a4\u53bb\u4e86");
														facilitySlots[facilityIndex] = -1;
														setSlot(facilityIndex, facilitySlots[facilityIndex]);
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
															engine.saveSystem2();
															return cursorPos.load(engine.resourceManager);
														}
														if (pendingAction != 200 && pendingAction == 250) {
														}
													}
												}
											} else {
												mode = prevMode;
												lastValue = -999;
											}
											redraw = 1;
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
													if (points < facilityCosts[facilityChoice]) {
														prevMode = mode;
														mode = 15;
														pendingAction = 52;
													} else {
														adjustPoints(-facilityCosts[facilityChoice], 5);
														facilitySlots[facilityIndex] = facilityChoice;
														// A newly placed facility starts at cooldown 1, and
														// both use and removal require a cooldown of 0 or
														// less.
														facilityCooldown[facilityIndex] = 1;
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
														if (facilityCooldown[facilityIndex] <= 0) {
															if (facilityKinds[facilityChoice] == -1) {
																if (points < getCost(2)) {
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
																	score += found;
																	showPopup(facilityNames[facilityChoice] + "\u5229\u7528\u540e|\u8d44\u6599 " + found
																			+ "\u70b9\u6570\u53d1\u73b0\u4e86!!", 15, 3);
																	mode = 29;
																}
															} else if (facilityKinds[facilityChoice] == 4) {
																if (points < getCost(2)) {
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
																if (points < getCost(2)) {
																	prevMode = mode;
																	mode = 15;
																	pendingAction = 52;
																} else {
																	rosterCount = 0;
																	for (i = 0; i < rosterSize; i++) {
																		roster[rosterCount++] = rosterIds[i];
																	}
																	mode = 10;
																	enterMode(10);
																	subMode = 8;
																}
															}
														}
													} else if (facilityCooldown[facilityIndex] <= 0) {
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

												if (points < courseCosts[chosenIndex]) {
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

											if (input.isTriggered(1048576)) {
												if (entryIndex == 0) {
													inputMode = 2;
													// A null result keeps the old name, and lastKey and
													// finishEdit are reset either way.
													String name = new TextInputDialog("\u4f5c\u54c1\u540d", workNames[workIndex], 16).show(input);
													lastKey = -1;
													cursorPos.finishEdit();
													inputMode = 0;
													if (name != null) {
														workNames[workIndex] = name;
													}
												} else if (entryIndex == 1) {
													workInProgress = 0;
													resetWork(workIndex);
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
															review += "\u821e\u53f0\u4e3a" + genreNames[selectedGenre] + "\uff0c";
															review += "\u5185\u5bb9\u4e3a" + contentNames[selectedContent[0]];
															if (selectedContent[1] > 0) review += "\u548c" + contentNames[selectedContent[1]];
															review += "\u3002|\u3000\u611f\u89c9\u8fd8\u662f\u5f88\u4e0d\u9519\u7684\uff0c\u5e0c\u671b\u80fd\u66f4\u52a0\u52aa\u529b\u3002";
														} else {
															review = "\u3000\u8fd9\u6b21\u662f" + studioName + "\u7684\u7b2c" + workNames[workIndex] + "\u7684\u4ecb\u7ecd\u3002";
															review += "\u6545\u4e8b\u7684\u821e\u53f0\u4e3a" + genreNames[selectedGenre] + "\uff0c\u4e3b\u4eba\u516c\u7684";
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
												subCursor++;
												subCursor %= 2;
											}
											if (input.isTriggered(1048576) && rowIndex == 0) {
												if (subCursor == 0) {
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
												} else if (subCursor == 1) {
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
										} else if (mode == 24) {
											if (input.isRepeated(131072)) {
												subCursor--;
												if (subCursor < 0) subCursor = 2;
											}
											if (input.isRepeated(524288)) {
												subCursor++;
												if (subCursor > 2) subCursor = 0;
											}

											if (input.isTriggered(4194304)) {
												mode = 0;
												subCursor = 0;
											}

											if (input.isTriggered(1048576)) {
												if (subCursor == 0) {
													inputMode = 1;
													String name = new TextInputDialog("\u5de5\u4f5c\u5ba4\u540d", studioName, 16).show(input);
													lastKey = -1;
													cursorPos.finishEdit();
													inputMode = 0;
													// Cancelling the dialog returns at once, skipping
													// the other choices this frame.
													if (name == null) {
														return result;
													}
													studioName = name;
												}

												if (subCursor == 1) {
													inputMode = 3;
													String name = new TextInputDialog("\u559c\u6b22\u7684\u52a8\u753b\u4f5c\u54c1", favoriteName, 16).show(input);
													lastKey = -1;
													cursorPos.finishEdit();
													inputMode = 0;
													if (name == null) {
														return result;
													}
													favoriteName = name;
												}

												if (subCursor == 2) {
													hideMenus();
													setBackdrop(0, -1);
													mode = 0;
													screenState = 0;
													engine.updateTitle("");
													engine.systemData.values[13] = isMuted() ? 0 : 1;
													// Screens larger than 409920 pixels force
													// pendingData.values[3] to 0 before the game is
													// loaded.
													if (device.getWidth() * device.getHeight() > 409920) {
														engine.pendingData.values[3] = 0;
													}
													input.setOption(engine.pendingData.values[3] == 1 ? true : i != 0);
													cursorPos.load(engine.gameSerializer);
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
													if (actorLevels[workLine] < 5) {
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
														traitBudget = randomInt(5) + 5;
													}
												} else {
													mode = 0;
												}
											}
										} else {
											trace = 6280;
											trace = 6285;
											if (mode == 29) {
												if ((input.isRepeated(262144) || input.isRepeated(65536)) && textIndex >= (textCount - 1) / 3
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
														if (textIndex < (textCount - 1) / 3) {
															popupScroll = 0;
															textIndex++;
														} else {
															popupScroll = 0;
															textIndex = 0;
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
													} else {
														trace = 6300;
														if (mode == 32) {
															if (input.isTriggered(1048576) && confirmed == 1) {
																confirmed = 0;
																setBackdrop(0, -1);
																score += bonusScore;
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
															} else {
																int lastMode = mode;
																if (mode == 39 && (input.isTriggered(4194304) || input.isTriggered(1048576))) {
																	mode = 21;
																	enterMode(21);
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

}
