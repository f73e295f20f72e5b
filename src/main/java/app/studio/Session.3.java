package app.studio;

import java.io.IOException;
import java.io.OutputStream;

import ralrarex.android.util.StreamUtil;

/**
 * Save writer: every value it writes is a static field reached from this class, so the whole file
 * is one snapshot of global state.
 */
public final class Session extends BaseScreen {

    /**
     * Writes the save as one flat stream with no section tags or lengths beyond those written
     * explicitly, so a loader must read every field in exactly this order and with the same
     * widths. The stream is neither flushed nor closed here; the caller owns it. An IOException
     * stops the write midway and leaves a partial save.
     */
    public static void writeSave(OutputStream os) throws IOException {
        int i, j, k;
        // Each section first stores a distinct, increasing value in animDelay, so if a write
        // throws, animDelay shows the last section reached. Whatever animDelay held before the
        // call is lost; it ends as 6523750.
        animDelay = 6523000;                                      //=======================存档开始

        //顶层全局 (共 13 项)
        StreamUtil.write(os,  saveVersion);
        StreamUtil.write(os,  animeTitle);
        StreamUtil.write(os,  baseLevel);
        StreamUtil.write(os,  headerX);
        StreamUtil.write(os,  headerBa);
        StreamUtil.write(os,  headerBp);
        StreamUtil.write(os,  headerBq);
        StreamUtil.write(os,  headerBr);
        StreamUtil.write(os,  headerBs);
        StreamUtil.write(os,  headerBt);
        StreamUtil.write(os,  headerBu);
        StreamUtil.write(os,  headerBv);
        StreamUtil.write(os,  headerBx);

        animDelay = 6523010;
        // baseLevel is written a second time here, so the loader must consume both copies.
        StreamUtil.write(os,  baseLevel               );
        StreamUtil.write(os,  headerBF               );
        StreamUtil.write(os,  startGold               );
        StreamUtil.write(os,  startLife               );
        animDelay = 6523020;
        // Count-prefixed block: the count is written before the elements, and the loop is bounded
        // by the count, not by array length. cardCount must not exceed the length of any of the
        // five arrays, or an ArrayIndexOutOfBoundsException aborts the save.
        StreamUtil.write(os,  cardCount          );             //cardCount
        for (i = 0; i < cardCount; i++) {
            StreamUtil.write(os,  cardKind[i]          );
            StreamUtil.write(os,  cardLevel[i]     );
            StreamUtil.write(os,  cellFlag[i]          );
            StreamUtil.write(os,  cellGroup[i]          );
            StreamUtil.write(os,  cardUnitId[i]       );
        }
        animDelay = 6523030;
        StreamUtil.write(os,  labelCount          );             //labelCount
        for (i = 0; i < labelCount; i++) {
            StreamUtil.write(os,  bandStarts32[i]              );
            StreamUtil.write(os,  bandEnds32[i]               );
        }

        animDelay = 6523040;
        StreamUtil.write(os,  animCount           );             //animCount
        for (i = 0; i < animCount; i++) {
            animDelay = 6523050;
            StreamUtil.write(os,  animKind[i]                );
            StreamUtil.write(os,  partnerIndex[i]       );
            StreamUtil.write(os,  animWidth[i]                   );
            animDelay = 6523060;

            // Row lengths are not written, so the loader must already know the length of each
            // animParams, intGrid256x5 and animTable row.
            for (j = 0; j < animParams[i].length; j++) {
                StreamUtil.write(os,  animParams[i][j]                     );
            }
            for (j = 0; j < intGrid256x5[i].length; j++) {
                StreamUtil.write(os,  intGrid256x5[i][j]                     );
            }
            // animModeA and animModeB are interleaved one byte each, and animModeA[i] sets the
            // count. animModeB[i] must be at least as long.
            for (j = 0; j < animModeA[i].length; j++) {
                // OutputStream.write(int) keeps only the low 8 bits, so values outside 0..255 come
                // back changed; for example, 300 is stored as 44. The same holds for every
                // os.write in this method.
                os.write(animModeA[i][j]                     );
                os.write(animModeB[i][j]                     );
            }
            animDelay = 6523070;

            StreamUtil.write(os,  animSpeedA[i]                     );
            StreamUtil.write(os,  animSpeedB[i]                     );
            os.write(animPriority[i]     );
            os.write(animLayer[i]             );
            os.write(animState[i]            );
            animDelay = 6523080;

            for (j = 0; j < animTable[i].length; j++) {
                os.write(animTable[i][j]                     );
            }

        }

        // spriteCount is written alone; no elements follow it.
        StreamUtil.write(os,  spriteCount          );             //spriteCount

        animDelay = 6523090;
        StreamUtil.write(os,  unitCount       );                //unitCount
        for (i = 0; i < unitCount; i++) {
            animDelay = 6523100;
            StreamUtil.write(os,  slotStarts16[i]        );
            StreamUtil.write(os,  friendshipCount[i]     );
            StreamUtil.write(os,  slotFlags16G[i]        );
            StreamUtil.write(os,  slotFlags16I[i]        );
            StreamUtil.write(os,  friendshipLevel[i]      );
            // Fixed pairs: exactly two entries from each of slotPairs16x2A and slotPairs16x2B, so
            // each row needs at least two elements.
            StreamUtil.write(os,  slotPairs16x2A[i][0]             );
            StreamUtil.write(os,  slotPairs16x2A[i][1]             );
            StreamUtil.write(os,  slotPairs16x2B[i][0]             );
            StreamUtil.write(os,  slotPairs16x2B[i][1]             );
        }

        animDelay = 6523110;
        StreamUtil.write(os,  entryCount         );              //entryCount
        for (i = 0; i < entryCount; i++) {
            StreamUtil.write(os,  entryStage[i]        );
            StreamUtil.write(os,  tokenLimits20B[i]         );
        }

        animDelay = 6523120;
        StreamUtil.write(os,  slotCount2          );
        for (i = 0; i < slotCount2; i++) {
            StreamUtil.write(os,  entryKinds128[i]         );
        }
        StreamUtil.write(os,  entryCountB       );
        for (i = 0; i < entryCountB; i++) {
            StreamUtil.write(os,  entryFlags128A[i]                   );
        }
        animDelay = 6523130;
        StreamUtil.write(os,  tileCount                    );
        for (i = 0; i < tileCount; i++) {
            StreamUtil.write(os,  applicantStates[i]                   );
            StreamUtil.write(os,  wordEnds128[i]                   );
        }
        animDelay = 6523140;
        StreamUtil.write(os,  groupCount                    );                 //groupCount
        StreamUtil.write(os,  groupFlags                    );                 //groupFlags
        animDelay = 6523150;
        for (i = 0; i < groupCount; i++) {
            animDelay = 6523160;
            StreamUtil.write(os,  blockNames[i]                   );
            StreamUtil.write(os,  blockX[i]                   );
            StreamUtil.write(os,  blockY[i]                   );
            StreamUtil.write(os,  blockEndX[i]                   );
            StreamUtil.write(os,  blockEndY[i]                   );
            StreamUtil.write(os,  blockCountA[i]                   );
            animDelay = 6523170;
            StreamUtil.write(os,  blockStamp[i]                   );
            StreamUtil.write(os,  blockOwner[i]                   );
            StreamUtil.write(os,  blockStateA[i]                   );
            StreamUtil.write(os,  blockStateB[i]                   );
            StreamUtil.write(os,  blockStateC[i]                   );
            StreamUtil.write(os,  blockStateD[i]                   );
            animDelay = 6523180;
            for (j = 0; j < blockParams[i].length; j++) {
                StreamUtil.write(os,  blockParams[i][j]         );
        }
            animDelay = 6523190;
        }
        animDelay = 6523200;

        // flagBits[0].length bounds every row, so all rows must be at least that long. Longer rows
        // are cut to that length in the file.
        for (i = 0; i < flagBits.length; i++) {
            for (j = 0; j < flagBits[0].length; j++) {
                os.write( flagBits[i][j] ) ;
        }
    }

        animDelay = 6523210;
        StreamUtil.write(os,  gridCount                    );
        for (i = 0; i < gridCount; i++) {
            StreamUtil.write(os,  gridKind[i]                   );
            StreamUtil.write(os,  rowFlags108B[i]                   );
        }
        animDelay = 6523220;
        // Fixed-length tables from here on are written without a length prefix. Resizing any of
        // these arrays changes the file layout.
        for (i = 0; i < seenEvents.length; i++) {
            StreamUtil.write(os,  seenEvents[i]                   );
        }

        animDelay = 6523230;
        for (i = 0; i < shortTable120.length; i++) {
            StreamUtil.write(os,  shortTable120[i]                        );
        }
        for (i = 0; i < intTable300.length; i++) {
            StreamUtil.write(os,  intTable300[i]                        );
        }
        animDelay = 6523240;
        // pendingEvents does not bound the next loop. Every entry of eventKinds is written,
        // together with effectX and effectY, which must be at least as long.
        StreamUtil.write(os,  pendingEvents                      );
        for (i = 0; i < eventKinds.length; i++) {
            StreamUtil.write(os,  eventKinds[i]                   );
            StreamUtil.write(os,  effectX[i]                   );
            StreamUtil.write(os,  effectY[i]                   );
        }

        animDelay = 6523250;
        StreamUtil.write(os,  bankedMoney                     );             //bankedMoney
        // Fixed bounds of 7 x 2 x 3 = 42 values, whatever scoreTable's real size. Each dimension
        // must be at least that large.
        for (i = 0; i < 7; i++) {                            //scoreTable
            for (j = 0; j < 2; j++) {
                for (k = 0; k < 3; k++) {
                    StreamUtil.write(os,  scoreTable[i][j][k]                     );
                }
            }
        }
        animDelay = 6523260;
        StreamUtil.write(os,  placeholderText                     );             //placeholderText
        StreamUtil.write(os,  topWorkTitle                     );             //topWorkTitle
        StreamUtil.write(os,  viewerCount                     );             //viewerCount
        StreamUtil.write(os,  currentIndex                     );             //currentIndex
        StreamUtil.write(os,  totalViewers                     );             //totalViewers
        StreamUtil.write(os,  coins                     );             //coins
        StreamUtil.write(os,  coinsExtra                     );             //coinsExtra
        StreamUtil.write(os,  coinsExtraB                     );             //coinsExtraB
        StreamUtil.write(os,  reputation                     );             //reputation
        StreamUtil.write(os,  extraPoints                     );             //extraPoints
        StreamUtil.write(os,  gameOverFlag                     );             //gameOverFlag
        StreamUtil.write(os,  lastYearTotal                     );             //lastYearTotal
        animDelay = 6523270;
        for (i = 0; i < yearlyGains.length; i++) {
            StreamUtil.write(os,  yearlyGains[i]                   );
        }
        for (i = 0; i < activeList.length; i++) {
            StreamUtil.write(os,  activeList[i]                   );
        }

        animDelay = 6523280;
        StreamUtil.write(os,  selectedMode                     );             //selectedMode
        StreamUtil.write(os,  selectedCategory                     );             //selectedCategory

        animDelay = 6523290;
        StreamUtil.write(os,  flagCount               );                //flagCount
        for (i = 0; i < flagCount; i++) {
            StreamUtil.write(os,  flagKind[i]                   );
        }

        animDelay = 6523300;
        StreamUtil.write(os,  lineCount);
        for (i = 0; i < lineCount; i++) {
            StreamUtil.write(os,  lineX[i]                   );
            StreamUtil.write(os,  lineY[i]                   );
        }

        animDelay = 6523310;
        StreamUtil.write(os,  lineTotal);
        for (i = 0; i < lineTotal; i++) {
            StreamUtil.write(os,  lineTextA[i]                   );
            StreamUtil.write(os,  lineTextB[i]                   );
        }

        animDelay = 6523320;
        // mapSlotA's length bounds the loop, so mapSlotB and mapSlotC must be at least as long.
        for (i = 0; i < mapSlotA.length; i++) {
            StreamUtil.write(os,  mapSlotA[i]                   );
            StreamUtil.write(os,  mapSlotB[i]                   );
            StreamUtil.write(os,  mapSlotC[i]                   );
        }

        animDelay = 6523330;
        for (i = 0; i < floorValues.length; i++) {
            StreamUtil.write(os,  floorValues[i]                   );
        }

        animDelay = 6523340;
        StreamUtil.write(os,  listenerSlots[0]               );
        StreamUtil.write(os,  listenerSlots[1]               );
        StreamUtil.write(os,  listenerSlotsB[0]               );
        StreamUtil.write(os,  listenerSlotsB[1]               );
        StreamUtil.write(os,  listenerSlotsC[0]               );
        StreamUtil.write(os,  listenerSlotsC[1]               );
        animDelay = 6523350;
        // animCount2 does not bound the following loop; every entry of airedFlags is visited.
        StreamUtil.write(os,  animCount2               );
        for (i = 0; i < airedFlags.length; i++) {
            animDelay = 6523360;
            // A per-entry presence flag: the full record follows only when airedFlags[i] > 0. The
            // loader must read the flag and skip the rest when it is zero or negative.
            StreamUtil.write(os,  airedFlags[i]            );
            if (airedFlags[i]> 0) {
                animDelay = 6523370;
                StreamUtil.write(os,  animeTitles[i]            );
                StreamUtil.write(os,  savedNames[i]            );
                for (j = 0; j < animeScores[i].length; j++) {
                    StreamUtil.write(os,  animeScores[i][j]   );
                }
                StreamUtil.write(os,  animeKinds[i]            );
                animDelay = 6523380;
                for (j = 0; j < animeStaffs[i].length; j++) {
                    StreamUtil.write(os,  animeStaffs[i][j]   );
                }
                animDelay = 6523390;
                StreamUtil.write(os,  animeAirDates[i]            );
                StreamUtil.write(os,  savedMood[i]            );
                StreamUtil.write(os,  savedPower[i]     );
                StreamUtil.write(os,  savedSpeed[i]            );
                StreamUtil.write(os,  savedStamina[i]       );
                StreamUtil.write(os,  scores[i]            );
                StreamUtil.write(os,   animeStatus[i]            );
                StreamUtil.write(os,   animeBudgets[i]            );
                StreamUtil.write(os,   animeCooldowns[i]            );
                StreamUtil.write(os,   minTargets[i]            );
                StreamUtil.write(os,   animeFans[i]            );
                StreamUtil.write(os,   timers[i]            );
                StreamUtil.write(os,   animeMarks[i]            );
                animDelay = 6523400;
                StreamUtil.write(os,   counters[i]       );
                StreamUtil.write(os,   shortFlags[i]       );
                // animeRatings[i] sets the count, and animeViewers[i] must be at least as long.
                // The same holds for savedLimitsA and savedLimitsB below.
                for (j = 0; j < animeRatings[i].length; j++) {
                    StreamUtil.write(os,  animeRatings[i][j]   );
                    StreamUtil.write(os,  animeViewers[i][j]            );
                }
                // crossValues[i] is one byte; see the truncation note above.
                os.write( crossValues[i]         );
                animDelay = 6523410;
                for (j = 0; j < ninkiChoices[i].length; j++) {
                    StreamUtil.write(os,  ninkiChoices[i][j]   );
                }
                animDelay = 6523420;
                StreamUtil.write(os,  savedTrophies[i]            );

                for (j = 0; j < savedLimitsA[i].length; j++) {
                    StreamUtil.write(os,  savedLimitsA[i][j]   );
                    StreamUtil.write(os,  savedLimitsB[i][j]            );
                }
                animDelay = 6523430;

                StreamUtil.write(os,  savedRank[i]            );
                StreamUtil.write(os,  lastPoints[i]            );
                StreamUtil.write(os,  animeProducerIdx[i]            );
            }
        }
        animDelay = 6523440;
        StreamUtil.write(os,  profileA               );
        StreamUtil.write(os,  profileB               );
        StreamUtil.write(os,  profileC               );
        StreamUtil.write(os,  gameMode               );
        StreamUtil.write(os,  softSkillA               );
        StreamUtil.write(os,  softSkillB               );
        StreamUtil.write(os,  projectIndex               );
        animDelay = 6523450;
        StreamUtil.write(os,  softSkillC       );
        StreamUtil.write(os,  softSkillD       );
        StreamUtil.write(os,  savedHeat           );
        StreamUtil.write(os,  savedFlag           );
        StreamUtil.write(os,  savedCount           );
        animDelay = 6523460;
        StreamUtil.write(os,  maxPartySize       );
        for (i = 0; i < rosterA.length; i++) {
            StreamUtil.write(os,  rosterA[i]   );
        }
        animDelay = 6523470;
        for (i = 0; i < rosterB.length; i++) {
            StreamUtil.write(os,  rosterB[i]   );
        }
        for (i = 0; i < rosterC.length; i++) {
            StreamUtil.write(os,  rosterC[i]   );
        }
        animDelay = 6523480;
        StreamUtil.write(os,  firstAwardSlot         );
        for (i = 0; i < comboParts.length; i++) {
            StreamUtil.write(os,  comboParts[i]   );
        }
        animDelay = 6523490;
        StreamUtil.write(os,  active      );
        StreamUtil.write(os,  partySize           );
        StreamUtil.write(os,  rank       );
        // categoryScores drives the loop, so stockUpdated must be at least as long.
        for (i = 0; i < categoryScores.length; i++) {
            StreamUtil.write(os,  categoryScores[i]   );
            StreamUtil.write(os,  stockUpdated[i]   );
        }
        animDelay = 6523500;
        StreamUtil.write(os,  activeSlotCount         );

        StreamUtil.write(os,  freeSlot         );
        // Two passes: all activeSlotCount flag bytes come first, then the records for flagged
        // slots only. The loader must read every flag before any record.
        for (i = 0; i < activeSlotCount; i++) {
            os.write(  slotActive[i]         );
        }
        animDelay = 6523510;
        for (i = 0; i < activeSlotCount; i++) {
            // A slot with a flag of zero writes nothing here, so its fields are not restored from
            // the file.
            if (slotActive[i] > 0) {
                animDelay = 6523520;
                StreamUtil.write(os,   headingDeg[i]         );
                StreamUtil.write(os,   stepTicks[i]         );
                StreamUtil.write(os,   unitRegen[i]         );
                StreamUtil.write(os,   idleTicks[i]         );
                StreamUtil.write(os,   hitFlags[i]         );
                StreamUtil.write(os,   unitShield[i]         );
                StreamUtil.write(os,   attackKind[i]         );
                StreamUtil.write(os,   attackTimer[i]         );
                StreamUtil.write(os,   actionTimer[i]         );
                StreamUtil.write(os,   stunTimer[i]         );
                os.write(  tier[i]         );
                os.write(  actionType[i]         );
                os.write(  dropItem[i]         );
                os.write(  dropAmount[i]         );
                StreamUtil.write(os,   rewardAmount[i]         );
                animDelay = 6523530;
                StreamUtil.write(os,   cooldown[i]         );
                StreamUtil.write(os,   frameIndex[i]         );
                os.write( animFrame2[i]                  );
                os.write( helperFlag[i]                  );
                os.write( assignedHelpers[i]                 );
                StreamUtil.write(os,   targetRef[i]         );
                os.write( phaseFlag[i]                   );
                StreamUtil.write(os,   posX[i]         );
                StreamUtil.write(os,   posY[i]         );
                animDelay = 6523540;
                StreamUtil.write(os,   unitAnim[i]         );
                os.write( actionState[i]                  );
                os.write( actionPhase[i]                   );
                StreamUtil.write(os,   memberSalaries[i]         );
                os.write( unitTypeA[i]                   );
                os.write( unitTypeB[i]                   );
                StreamUtil.write(os,   slotId[i]         );
                animDelay = 6523550;
                for (j = 0; j < actionFlags[i].length; j++) {
                    os.write( actionFlags[i][j]                   );
                }
                for (j = 0; j < unitDebuffs[i].length; j++) {
                    StreamUtil.write(os,   unitDebuffs[i][j]         );
                }

                animDelay = 6523560;
                os.write( unitKillCount[i]                   );
                os.write( modeFlag[i]                   );
                StreamUtil.write(os,   currentNode[i]         );
                StreamUtil.write(os,   nextNode[i]         );
                StreamUtil.write(os,   memberWages[i]         );
                animDelay = 6523570;
                StreamUtil.write(os,   slotCoolA[i]         );
                StreamUtil.write(os,   slotCoolB[i]         );
                // pathLength[i] is written before the path, so the loader knows how many entries
                // follow.
                StreamUtil.write(os,   pathIndex[i]         );
                StreamUtil.write(os,   pathLength[i]         );
                animDelay = 6523580;
                // Only the first pathLength[i] entries of pathBuffer[i] are stored; the rest of
                // the buffer is not saved. pathLength[i] must not exceed the buffer length.
                for (j = 0; j < pathLength[i]; j++) {
                    StreamUtil.write(os,   pathBuffer[i][j]         );
                }
                StreamUtil.write(os,   currentX[i]         );
                StreamUtil.write(os,   currentY[i]         );
                StreamUtil.write(os,   overrideX[i]         );
                StreamUtil.write(os,   overrideY[i]         );
                StreamUtil.write(os,   goalNode[i]         );
                animDelay = 6523590;
                os.write( unitFlagC[i]                   );
                os.write( unitFlagD[i]                   );
                StreamUtil.write(os,   waitTimer[i]         );
                StreamUtil.write(os,   idleTimer[i]         );
            }
        }
        animDelay = 6523600;
        StreamUtil.write(os,   battleMode         );
        StreamUtil.write(os,   heroSlots         );
        animDelay = 6523610;
        // seatX's length bounds the loop, and seatY must be at least as long. The same rule covers
        // seatOwner with seatCellA and nodeToSlot, and seatPosA with seatPosB.
        for (i = 0; i < seatX.length; i++) {
            StreamUtil.write(os,   seatX[i]         );
            StreamUtil.write(os,   seatY[i]         );
        }
        animDelay = 6523620;
        for (i = 0; i < seatOwner.length; i++) {
            StreamUtil.write(os,   seatOwner[i]         );
            StreamUtil.write(os,   seatCellA[i]         );
            StreamUtil.write(os,   nodeToSlot[i]         );
        }
        animDelay = 6523630;
        for (i = 0; i < seatPosA.length; i++) {
            StreamUtil.write(os,   seatPosA[i]         );
            StreamUtil.write(os,   seatPosB[i]         );
        }
        animDelay = 6523640;
        StreamUtil.write(os,   activeCount3         );
        StreamUtil.write(os,   lastUnitId         );
        // Same two-pass layout as the slot section: flag bytes for all activeCount3 entries, then
        // records for the entries with bgFlagsA[i] > 0.
        for (i = 0; i < activeCount3; i++) {
            os.write( bgFlagsA[i]                   );
        }
        animDelay = 6523650;
        for (i = 0; i < activeCount3; i++) {
            if (bgFlagsA[i] > 0) {
                animDelay = 6523660;
                StreamUtil.write(os,   bgUnitIds[i]         );
                StreamUtil.write(os,   unitSlotOf[i]         );
                os.write( bgFlagsB[i]                   );
                StreamUtil.write(os,   cellKind[i]         );
                StreamUtil.write(os,   cellOwner[i]         );
                animDelay = 6523670;
                StreamUtil.write(os,   entryY[i]         );
                StreamUtil.write(os,   entryZ[i]         );
                StreamUtil.write(os,   entryVx[i]         );
                StreamUtil.write(os,   entryVy[i]         );
                StreamUtil.write(os,   entryVz[i]         );
                StreamUtil.write(os,   entryAx[i]         );
                StreamUtil.write(os,   boxWidth[i]         );
                StreamUtil.write(os,   boxHeight[i]         );
                StreamUtil.write(os,   bobOffset[i]         );
                StreamUtil.write(os,   bobStep[i]         );
                StreamUtil.write(os,   boxDepth[i]         );
                animDelay = 6523680;
                os.write(  doneFlag[i]         );
                StreamUtil.write(os,   unitDelay[i]         );
                animDelay = 6523690;
                // Nested presence flags: the attack fields follow only when attackReady[i][j] > 0.
                // A zero entry costs just the attackReady value itself.
                for (j = 0; j < attackReady[i].length; j++) {
                    StreamUtil.write(os,   attackReady[i][j]         );
                    if (attackReady[i][j] > 0) {
                        animDelay = 6523700;
                        os.write( attackFlag[i][j]                    );
                        StreamUtil.write(os,   attackDamage[i][j]         );
                        StreamUtil.write(os,   attackPower[i][j]         );
                        StreamUtil.write(os,   attackCount[i][j]         );
                        StreamUtil.write(os,   attackExtra[i][j]         );
                    }
                }
            }
        }
        StreamUtil.write(os,   cursorIndex         );
        animDelay = 6523710;
        for (i = 0; i < awardCounts.length; i++) {
            StreamUtil.write(os,   awardCounts[i]         );
            animDelay = 6523720;
            // awardWinners[0].length bounds every row, so each awardWinners and awardYears row
            // must be at least that long.
            for (j = 0; j < awardWinners[0].length; j++) {
                StreamUtil.write(os,   awardWinners[i][j]         );
                StreamUtil.write(os,   awardYears[i][j]         );
            }
        }
        animDelay = 6523730;
        for (i = 0; i < queuedBytes.length; i++) {
            os.write( queuedBytes[i]                   );
        }
        animDelay = 6523740;
        // animCount was already written near the start, so this trailing block has no count of its
        // own. The loader must keep that earlier value to read it.
        for (i = 0; i < animCount; i++) {
            StreamUtil.write(os,   shortMap256A[i]         );
        }


        animDelay = 6523750;

        // Reached only if every write succeeded; it prints once on each save.
        System.out.println("游戏存档准备完毕");
    }

}
