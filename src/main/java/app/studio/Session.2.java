package app.studio;

import java.io.IOException;
import java.io.InputStream;
import ralrarex.android.util.DataReader;
import ralrarex.android.util.Strings;

/**
 * Holds the session state as static fields. load fills them from one sequential stream in a fixed
 * order.
 */
public final class Session extends BaseScreen {

    /**
     * 存档
     */
    public static void load(InputStream in) throws IOException {
        // Shared by both version branches at the end. It is not advanced before then, so each
        // branch walks the animation entries from zero up to animCount.
        int animIndex = 0;

        // Each read takes the next value in stream order, so the reads must keep exactly the order
        // in which the values were written. Moving, adding or dropping one read shifts every value
        // after it. If an IOException is thrown partway, the fields read so far have already been
        // overwritten.
        saveVersion = DataReader.readInt(in);

        animeTitle = Strings.decode(DataReader.readByteArray(in));

        baseLevel = DataReader.readInt(in);
        gridFlag = DataReader.readInt(in);
        startRound = DataReader.readInt(in);
        bonusPoints = DataReader.readInt(in);
        bonusCount = DataReader.readInt(in);
        bonusLimit = DataReader.readInt(in);
        mapWidth = DataReader.readInt(in);
        mapHeight = DataReader.readInt(in);
        layerA = DataReader.readInt(in);
        layerB = DataReader.readInt(in);
        pieceCount = DataReader.readInt(in);
        baseLevel = DataReader.readInt(in);
        baseFactor = DataReader.readInt(in);
        startGold = DataReader.readInt(in);
        startLife = DataReader.readInt(in);

        // Counts read from the stream bound the loops that follow, but the arrays are already
        // allocated. A count above an array's length throws ArrayIndexOutOfBoundsException partway
        // through. A count of zero or less reads no records. Entries past the count keep whatever
        // they held before.
        cardCount = DataReader.readInt(in);
        for (int i = 0; i < cardCount; i++) {
            cardKind[i] = DataReader.readInt(in);
            cardLevel[i] = DataReader.readInt(in);
            cellFlag[i] = DataReader.readInt(in);
            cellGroup[i] = DataReader.readInt(in);
            cardUnitId[i] = DataReader.readInt(in);
        }

        labelCount = DataReader.readInt(in);
        for (int i = 0; i < labelCount; i++) {
            bandStarts32[i] = DataReader.readInt(in);
            bandEnds32[i] = DataReader.readInt(in);
        }

        animCount = DataReader.readInt(in);
        for (int i = 0; i < animCount; i++) {
            animKind[i] = DataReader.readInt(in);
            partnerIndex[i] = DataReader.readShort(in);
            animWidth[i] = DataReader.readInt(in);
            // Inner lengths come from the allocated arrays, not from the stream. Resizing
            // animParams, intGrid256x5, animModeA or animTable changes how many values each stored
            // record holds.
            for (int j = 0; j < animParams[i].length; j++) {
                animParams[i][j] = DataReader.readShort(in);
            }
            for (int j = 0; j < intGrid256x5[i].length; j++) {
                intGrid256x5[i][j] = DataReader.readInt(in);
            }
            // animModeA and animModeB are read interleaved, one byte each per j. animModeB must be
            // at least as long as animModeA.
            for (int j = 0; j < animModeA[i].length; j++) {
                // readBytes(in, 1)[0] takes a single byte. Java bytes are signed, so a stored
                // value above 127 comes back negative.
                animModeA[i][j] = DataReader.readBytes(in, 1)[0];
                animModeB[i][j] = DataReader.readBytes(in, 1)[0];
            }
            animSpeedA[i] = DataReader.readShort(in);
            animSpeedB[i] = DataReader.readShort(in);
            animPriority[i] = DataReader.readBytes(in, 1)[0];
            animLayer[i] = DataReader.readBytes(in, 1)[0];
            animState[i] = DataReader.readBytes(in, 1)[0];
            for (int j = 0; j < animTable[i].length; j++) {
                animTable[i][j] = DataReader.readBytes(in, 1)[0];
            }
        }

        spriteCount = DataReader.readInt(in);

        unitCount = DataReader.readInt(in);
        for (int i = 0; i < unitCount; i++) {
            slotStarts16[i] = DataReader.readInt(in);
            friendshipCount[i] = DataReader.readInt(in);
            slotFlags16G[i] = DataReader.readInt(in);
            slotFlags16I[i] = DataReader.readInt(in);
            friendshipLevel[i] = DataReader.readInt(in);
            slotPairs16x2A[i][0] = DataReader.readInt(in);
            slotPairs16x2A[i][1] = DataReader.readInt(in);
            slotPairs16x2B[i][0] = DataReader.readInt(in);
            slotPairs16x2B[i][1] = DataReader.readInt(in);
        }

        entryCount = DataReader.readInt(in);
        for (int i = 0; i < entryCount; i++) {
            entryStage[i] = DataReader.readInt(in);
            tokenLimits20B[i] = DataReader.readInt(in);
        }

        slotCount2 = DataReader.readInt(in);
        for (int i = 0; i < slotCount2; i++) {
            entryKinds128[i] = DataReader.readInt(in);
        }

        entryCount2 = DataReader.readInt(in);
        for (int i = 0; i < entryCount2; i++) {
            entryFlags128A[i] = DataReader.readInt(in);
        }

        tileCount = DataReader.readInt(in);
        for (int i = 0; i < tileCount; i++) {
            applicantStates[i] = DataReader.readInt(in);
            wordEnds128[i] = DataReader.readInt(in);
        }

        // groupTotal sits between the count and its records, so it has to be read right here.
        groupCount = DataReader.readInt(in);
        groupTotal = DataReader.readInt(in);
        for (int i = 0; i < groupCount; i++) {
            blockNames[i] = Strings.decode(DataReader.readByteArray(in));
            blockX[i] = DataReader.readInt(in);
            blockY[i] = DataReader.readInt(in);
            blockEndX[i] = DataReader.readInt(in);
            blockEndY[i] = DataReader.readInt(in);
            blockCountA[i] = DataReader.readInt(in);
            blockStamp[i] = DataReader.readInt(in);
            blockOwner[i] = DataReader.readInt(in);
            blockStateA[i] = DataReader.readInt(in);
            blockStateB[i] = DataReader.readInt(in);
            blockStateC[i] = DataReader.readInt(in);
            blockStateD[i] = DataReader.readInt(in);
            for (int j = 0; j < blockParams[i].length; j++) {
                blockParams[i][j] = DataReader.readInt(in);
            }
        }
        // Every row uses the width of flagBits[0], so all rows are read as if they were as wide as
        // the first.
        for (int i = 0; i < flagBits.length; i++) {
            for (int j = 0; j < flagBits[0].length; j++) {
                flagBits[i][j] = DataReader.readBytes(in, 1)[0];
            }
        }

        gridCount = DataReader.readInt(in);
        for (int i = 0; i < gridCount; i++) {
            gridKind[i] = DataReader.readInt(in);
            rowFlags108B[i] = DataReader.readInt(in);
        }

        for (int i = 0; i < seenEvents.length; i++) {
            seenEvents[i] = DataReader.readShort(in);
        }
        for (int i = 0; i < shortTable120.length; i++) {
            shortTable120[i] = DataReader.readShort(in);
        }
        for (int i = 0; i < intTable300.length; i++) {
            intTable300[i] = DataReader.readInt(in);
        }

        // pendingEvents does not bound the loop below. All eventKinds.length slots are always
        // read, and effectX and effectY must be at least that long.
        pendingEvents = DataReader.readInt(in);
        for (int i = 0; i < eventKinds.length; i++) {
            eventKinds[i] = DataReader.readInt(in);
            effectX[i] = DataReader.readInt(in);
            effectY[i] = DataReader.readInt(in);
        }

        bankedMoney = DataReader.readInt(in);

        // A fixed block of 7 x 2 x 3 = 42 values in i, j, k order. The bounds are written out here
        // rather than taken from scoreTable.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 3; k++) {
                    scoreTable[i][j][k] = DataReader.readInt(in);
                }
            }
        }

        placeholderText = Strings.decode(DataReader.readByteArray(in));
        topWorkTitle = Strings.decode(DataReader.readByteArray(in));
        viewerCount = DataReader.readInt(in);
        currentIndex = DataReader.readInt(in);
        // The only long in the stream. It sits between two ints.
        totalViewers = DataReader.readLong(in);
        coins = DataReader.readInt(in);
        coinBonus = DataReader.readInt(in);
        scoreBonus = DataReader.readInt(in);
        reputation = DataReader.readInt(in);
        extraPoints = DataReader.readInt(in);
        gameOverFlag = DataReader.readInt(in);
        lastYearTotal = DataReader.readInt(in);
        for (int i = 0; i < yearlyGains.length; i++) {
            yearlyGains[i] = DataReader.readInt(in);
        }
        for (int i = 0; i < activeList.length; i++) {
            activeList[i] = DataReader.readInt(in);
        }
        selectedMode = DataReader.readInt(in);
        selectedCategory = DataReader.readInt(in);

        flagCount = DataReader.readInt(in);
        for (int i = 0; i < flagCount; i++) {
            flagKind[i] = DataReader.readInt(in);
        }

        lineCount = DataReader.readInt(in);
        for (int i = 0; i < lineCount; i++) {
            lineX[i] = DataReader.readInt(in);
            lineY[i] = DataReader.readInt(in);
        }

        fieldCount = DataReader.readInt(in);
        for (int i = 0; i < fieldCount; i++) {
            fieldIds[i] = DataReader.readInt(in);
            fieldValues[i] = DataReader.readInt(in);
        }
        // One name, price and stock per shop slot, interleaved, for every shopNames entry.
        for (int i = 0; i < shopNames.length; i++) {
            shopNames[i] = Strings.decode(DataReader.readByteArray(in));
            shopPrices[i] = DataReader.readInt(in);
            shopStocks[i] = DataReader.readInt(in);
        }
        for (int i = 0; i < floorValues.length; i++) {
            floorValues[i] = DataReader.readInt(in);
        }
        listenerSlots[0] = DataReader.readInt(in);
        listenerSlots[1] = DataReader.readInt(in);
        dataSlotsA[0] = DataReader.readInt(in);
        dataSlotsA[1] = DataReader.readInt(in);
        dataSlotsB[0] = DataReader.readInt(in);
        dataSlotsB[1] = DataReader.readInt(in);

        animCount2 = DataReader.readInt(in);

        // A record follows only when its flag is positive. A flag of 0 or less reads nothing more
        // for that slot, and that slot's old values stay in place.
        for (int i = 0; i < airedFlags.length; i++) {
            airedFlags[i] = DataReader.readInt(in);
            if (0 < airedFlags[i]) {
                animeTitles[i] = Strings.decode(DataReader.readByteArray(in));
                savedNames[i] = Strings.decode(DataReader.readByteArray(in));
                for (int j = 0; j < animeScores[i].length; j++) {
                    animeScores[i][j] = DataReader.readInt(in);
                }
                animeKinds[i] = DataReader.readInt(in);
                for (int j = 0; j < animeStaffs[i].length; j++) {
                    animeStaffs[i][j] = DataReader.readInt(in);
                }
                animeAirDates[i] = DataReader.readInt(in);
                savedMood[i] = DataReader.readInt(in);
                savedPower[i] = DataReader.readInt(in);
                savedSpeed[i] = DataReader.readInt(in);
                savedStamina[i] = DataReader.readInt(in);
                scores[i] = DataReader.readInt(in);
                animeStatus[i] = DataReader.readInt(in);
                animeBudgets[i] = DataReader.readInt(in);
                ticks[i] = DataReader.readInt(in);
                animeCooldowns[i] = DataReader.readInt(in);
                minTargets[i] = DataReader.readInt(in);
                animeFans[i] = DataReader.readInt(in);
                timers[i] = DataReader.readInt(in);
                counters[i] = DataReader.readInt(in);
                shortFlags[i] = DataReader.readShort(in);
                // Each j reads a short rating followed by an int viewer value, so animeViewers[i]
                // must be at least as long as animeRatings[i].
                for (int j = 0; j < animeRatings[i].length; j++) {
                    animeRatings[i][j] = DataReader.readShort(in);
                    animeViewers[i][j] = DataReader.readInt(in);
                }
                crossValues[i] = DataReader.readBytes(in, 1)[0];
                for (int j = 0; j < ninkiChoices[i].length; j++) {
                    ninkiChoices[i][j] = DataReader.readInt(in);
                }
                animeRatingAux[i] = DataReader.readInt(in);
                for (int j = 0; j < savedLimitsA[i].length; j++) {
                    savedLimitsA[i][j] = DataReader.readInt(in);
                    savedLimitsB[i][j] = DataReader.readInt(in);
                }
                savedRank[i] = DataReader.readInt(in);
                lastPoints[i] = DataReader.readInt(in);
                animeProducerIdx[i] = DataReader.readInt(in);
            }
        }
        ownerIndex = DataReader.readInt(in);
        ownerCount = DataReader.readInt(in);
        comboKey = DataReader.readInt(in);

        {
            gameMode = DataReader.readInt(in);
            softSkillA = DataReader.readInt(in);
            softSkillB = DataReader.readInt(in);
        }

        {
            projectIndex = DataReader.readInt(in);
            warningLevelA = DataReader.readInt(in);
            warningLevelB = DataReader.readInt(in);
            warningBonus = DataReader.readInt(in);
            warningPenalty = DataReader.readInt(in);
            spawnCount = DataReader.readInt(in);
            spawnLock = DataReader.readInt(in);
        }

        {
        	// Read in the order C, A, B. That order is part of the stream layout.
        	for (int i = 0; i < defaultLimitsC.length; i++) {
                defaultLimitsC[i] = DataReader.readInt(in);
            }
        	for (int i = 0; i < defaultLimitsA.length; i++) {
                defaultLimitsA[i] = DataReader.readInt(in);
            }
        	for (int i = 0; i < defaultLimitsB.length; i++) {
                defaultLimitsB[i] = DataReader.readInt(in);
            }
            firstAwardSlot = DataReader.readInt(in);
            for (int i = 0; i < comboParts.length; i++) {
                comboParts[i] = DataReader.readInt(in);
            }
            active = DataReader.readInt(in);
            maxPartySize = DataReader.readInt(in);
            rank = DataReader.readInt(in);
            for (int i = 0; i < categoryScores.length; i++) {
                categoryScores[i] = DataReader.readInt(in);
                stockUpdated[i] = DataReader.readInt(in);
            }
        }
        {
            // Active slots are stored in two passes: all flags first, then records only for
            // flagged slots. Example: activeSlotCount 3 with flags 1, 0, 2 gives three flag bytes,
            // then two records for slots 0 and 2.
            activeSlotCount = DataReader.readInt(in);
            freeSlot = DataReader.readInt(in);

            for (int i = 0; i < activeSlotCount; i++) {
                slotActive[i] = DataReader.readBytes(in, 1)[0];
            }
            for (int i = 0; i < activeSlotCount; i++) {
                // A flag of 0 or a negative byte means no record follows for this slot.
                if (0 < slotActive[i]) {
                    headingDeg[i] = DataReader.readShort(in);
                    stepTicks[i] = DataReader.readShort(in);
                    unitRegen[i] = DataReader.readShort(in);
                    idleTicks[i] = DataReader.readInt(in);
                    hitFlags[i] = DataReader.readInt(in);
                    unitShield[i] = DataReader.readInt(in);
                    attackKind[i] = DataReader.readInt(in);
                    attackTimer[i] = DataReader.readInt(in);
                    actionTimer[i] = DataReader.readInt(in);
                    stunTimer[i] = DataReader.readInt(in);
                    tier[i] = DataReader.readBytes(in, 1)[0];
                    actionType[i] = DataReader.readBytes(in, 1)[0];
                    dropItem[i] = DataReader.readBytes(in, 1)[0];
                    dropAmount[i] = DataReader.readBytes(in, 1)[0];
                    rewardAmount[i] = DataReader.readInt(in);
                    cooldown[i] = DataReader.readShort(in);
                    frameIndex[i] = DataReader.readShort(in);
                    animFrame2[i] = DataReader.readBytes(in, 1)[0];
                    helperFlag[i] = DataReader.readBytes(in, 1)[0];
                    assignedHelpers[i] = DataReader.readBytes(in, 1)[0];
                    targetRef[i] = DataReader.readShort(in);
                    phaseFlag[i] = DataReader.readBytes(in, 1)[0];
                    posX[i] = DataReader.readShort(in);
                    posY[i] = DataReader.readShort(in);
                    unitAnim[i] = DataReader.readShort(in);
                    actionState[i] = DataReader.readBytes(in, 1)[0];
                    actionPhase[i] = DataReader.readBytes(in, 1)[0];
                    memberSalaries[i] = DataReader.readShort(in);
                    unitFlagA[i] = DataReader.readBytes(in, 1)[0];
                    unitFlagB[i] = DataReader.readBytes(in, 1)[0];
                    slotId[i] = DataReader.readShort(in);
                    for (int j = 0; j < actionFlags[i].length; j++) {
                        actionFlags[i][j] = DataReader.readBytes(in, 1)[0];
                    }
                    for (int j = 0; j < unitDebuffs[i].length; j++) {
                        unitDebuffs[i][j] = DataReader.readShort(in);
                    }
                    unitKillCount[i] = DataReader.readBytes(in, 1)[0];
                    modeFlag[i] = DataReader.readBytes(in, 1)[0];
                    currentNode[i] = DataReader.readInt(in);
                    nextNode[i] = DataReader.readInt(in);
                    memberWages[i] = DataReader.readInt(in);
                    slotCoolA[i] = DataReader.readShort(in);
                    slotCoolB[i] = DataReader.readShort(in);
                    pathIndex[i] = DataReader.readInt(in);
                    pathLength[i] = DataReader.readInt(in);
                    // pathLength comes from the stream and sets how many path entries follow. It
                    // must not exceed pathBuffer[i].length.
                    for (int j = 0; j < pathLength[i]; j++) {
                        pathBuffer[i][j] = DataReader.readInt(in);
                    }
                    currentX[i] = DataReader.readInt(in);
                    currentY[i] = DataReader.readInt(in);
                    overrideX[i] = DataReader.readShort(in);
                    overrideY[i] = DataReader.readShort(in);
                    goalNode[i] = DataReader.readInt(in);
                    unitFlagC[i] = DataReader.readBytes(in, 1)[0];
                    unitFlagD[i] = DataReader.readBytes(in, 1)[0];
                    waitTimer[i] = DataReader.readInt(in);
                    idleTimer[i] = DataReader.readInt(in);
                }
            }
        }
        {
            battleMode = DataReader.readInt(in);
            heroSlots = DataReader.readInt(in);

            for (int i = 0; i < seatX.length; i++) {
                seatX[i] = DataReader.readInt(in);
                seatY[i] = DataReader.readInt(in);
            }
            for (int i = 0; i < seatOwner.length; i++) {
                seatOwner[i] = DataReader.readInt(in);
                seatCellA[i] = DataReader.readInt(in);
                nodeToSlot[i] = DataReader.readInt(in);
            }
            for (int i = 0; i < nodeOffsetX.length; i++) {
                nodeOffsetX[i] = DataReader.readInt(in);
                nodeOffsetY[i] = DataReader.readInt(in);
            }

            // Same two-pass layout as the active slots above, keyed by bgFlagsA.
            activeCount3 = DataReader.readInt(in);
            lastUnitId = DataReader.readInt(in);

            for (int i = 0; i < activeCount3; i++) {
                bgFlagsA[i] = DataReader.readBytes(in, 1)[0];
            }
            for (int i = 0; i < activeCount3; i++) {
                if (0 < bgFlagsA[i]) {
                    unitSlotFlag[i] = DataReader.readShort(in);
                    unitSlotOf[i] = DataReader.readShort(in);
                    bgFlagsB[i] = DataReader.readBytes(in, 1)[0];
                    cellKind[i] = DataReader.readInt(in);
                    cellOwner[i] = DataReader.readInt(in);
                    entryY[i] = DataReader.readInt(in);
                    entryZ[i] = DataReader.readInt(in);
                    entryVx[i] = DataReader.readShort(in);
                    entryVy[i] = DataReader.readShort(in);
                    entryVz[i] = DataReader.readShort(in);
                    entryAx[i] = DataReader.readShort(in);
                    boxWidth[i] = DataReader.readShort(in);
                    boxHeight[i] = DataReader.readShort(in);
                    bobOffset[i] = DataReader.readShort(in);
                    bobStep[i] = DataReader.readShort(in);
                    boxDepth[i] = DataReader.readShort(in);
                    doneFlag[i] = DataReader.readBytes(in, 1)[0];
                    unitDelay[i] = DataReader.readShort(in);

                    for (int j = 0; j < attackReady[i].length; j++) {
                        attackReady[i][j] = DataReader.readShort(in);
                        // An attack entry's details are present only when its readiness value is
                        // positive. Otherwise the next value belongs to the following j.
                        if (0 < attackReady[i][j]) {
                            attackType[i][j] = DataReader.readBytes(in, 1)[0];
                            attackDamage[i][j] = DataReader.readShort(in);
                            attackPower[i][j] = DataReader.readShort(in);
                            attackCount[i][j] = DataReader.readInt(in);
                            attackLevel[i][j] = DataReader.readInt(in);
                        }
                    }
                }
            }
        }
        cursorIndex = DataReader.readInt(in);

        for (int i = 0; i < listCounts.length; i++) {
            listCounts[i] = DataReader.readInt(in);
            // Every list reads listNames[0].length entries, whatever listCounts[i] says.
            for (int j = 0; j < listNames[0].length; j++) {
                listNames[i][j] = Strings.decode(DataReader.readByteArray(in));
                listValues[i][j] = DataReader.readInt(in);
            }
        }

        String txt = "存档Ver." + saveVersion;
        // Version 103 and later append option flags and one sub kind per animation. Older streams
        // end before these values.
        if (103 <= saveVersion) {
            for (int i = 0; i < optionFlags.length; i++) {
                optionFlags[i] = DataReader.readBoolean(in);
            }
            for (; animIndex < animCount; animIndex++) {
                animSubKind[animIndex] = DataReader.readShort(in);
            }
        } else {
            // older saves carry no sub kind; kind 4 defaults to 5
            for (; animIndex < animCount; animIndex++) {
                if (animKind[animIndex] == 4) {
                    animSubKind[animIndex] = 5;
                }
            }
        }
        // Applied after all reads. A stored zero therefore reads no block records, yet groupCount
        // ends as 16, and the 16 block entries keep their previous values.
        if (groupCount == 0) {
            groupCount = 16;
        }
        System.out.println("游戏存档读取完毕");
    }

}
