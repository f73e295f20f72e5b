package app.studio;

/**
 * resetState is static and only touches fields inherited from GameData. The instance fields value
 * and index are left unchanged by a reset.
 */
public final class Session extends GameData {
    public int value;
    public int index;

    /** Clears all game state back to its initial values, then re-applies the defaults. */
    public static void resetState() {
        gameState = 0;
        messageText = "";
        scoreTotal = 0;
        elapsedTicks = 0;
        roundCount = 0;
        stepCount = 0;
        moveCount = 0;
        actionCount = 0;
        eventCount = 0;
        bonusCount = 0;
        penaltyCount = 0;
        streakCount = 0;
        comboCount = 0;
        scoreTotal = 0;
        missCount = 0;
        hitCount = 0;
        retryCount = 0;
        recordCount = 0;
        // Arrays are cleared in place and never reallocated, so their lengths survive a reset. The
        // other record arrays are indexed by recordIds.length and must be at least that long. The
        // same parallel-array rule applies to every group below that shares a loop bound.
        for (int i = 0; i < recordIds.length; i++) {
            recordIds[i] = 0;
            recordTypes[i] = 0;
            recordValues[i] = 0;
            recordTimes[i] = 0;
            recordFlags[i] = 0;
        }
        markerCount = 0;
        for (int i = 0; i < markerPositions.length; i++) {
            markerPositions[i] = 0;
            markerValues[i] = 0;
        }
        slotCount = 0;
        for (int i = 0; i < slotIds.length; i++) {
            slotIds[i] = 0;
            slotStates[i] = 0;
            slotLevels[i] = 0;
            // Each slot's nested arrays must be non-null, or this throws NullPointerException
            // partway through the reset. The fields before that point would then already be
            // zeroed.
            for (int i1 = 0; i1 < slotParams[i].length; i1++) {
                slotParams[i][i1] = 0;
            }
            for (int i1 = 0; i1 < slotLinks[i].length; i1++) {
                slotLinks[i][i1] = 0;
            }
            // slotCoordsY[i] is indexed by the length of slotCoordsX[i], so it must be at least as
            // long.
            for (int i1 = 0; i1 < slotCoordsX[i].length; i1++) {
                slotCoordsX[i][i1] = 0;
                slotCoordsY[i][i1] = 0;
            }
            slotTimers[i] = 0;
            slotCosts[i] = 0;
            slotGains[i] = 0;
            slotLimits[i] = 0;
            slotOwners[i] = 0;
            for (int i1 = 0; i1 < slotHistory[i].length; i1++) {
                slotHistory[i][i1] = 0;
            }
        }
        selectedSlot = 0;
        unitCount = 0;
        for (int i = 0; i < unitIds.length; i++) {
            unitIds[i] = 0;
            unitHealth[i] = 0;
            unitTypes[i] = 0;
            unitLevels[i] = 0;
            unitStates[i] = 0;
            // Only indexes 0 and 1 of each position and target are cleared. Each inner array needs
            // at least two entries, and any entries past index 1 are left as they were.
            unitPositions[i][0] = 0;
            unitPositions[i][1] = 0;
            unitTargets[i][0] = 0;
            unitTargets[i][1] = 0;
        }
        itemCount = 0;
        for (int i = 0; i < itemIds.length; i++) {
            itemIds[i] = 0;
            itemAmounts[i] = 0;
        }
        taskCount = 0;
        for (int i = 0; i < taskStates.length; i++) {
            taskStates[i] = 0;
        }
        flagCount = 0;
        for (int i = 0; i < flagValues.length; i++) {
            flagValues[i] = 0;
        }
        orderCount = 0;
        for (int i = 0; i < orderIds.length; i++) {
            orderIds[i] = 0;
            orderAmounts[i] = 0;
        }
        memberCount = 0;
        selectedMember = 0;
        for (int i = 0; i < memberNames.length; i++) {
            // Name slots are reset to the empty string rather than null, so code reading them
            // after a reset gets a non-null String.
            memberNames[i] = "";
            memberIds[i] = 0;
            memberTypes[i] = 0;
            memberLevels[i] = 0;
            memberRanks[i] = 0;
            memberSkills[i] = 0;
            memberMoods[i] = 0;
            memberCosts[i] = 0;
            memberSalaries[i] = 0;
            memberAges[i] = 0;
            memberStates[i] = 0;
            memberRoles[i] = 0;
            for (int i1 = 0; i1 < memberStats[i].length; i1++) {
                memberStats[i][i1] = 0;
            }
        }
        for (int i = 0; i < gridValues.length; i++) {
            // Every row is walked using the length of row 0. A row shorter than row 0 throws
            // ArrayIndexOutOfBoundsException, and a longer row keeps its extra cells. When
            // gridValues has no rows, row 0 is never read.
            for (int i1 = 0; i1 < gridValues[0].length; i1++) {
                gridValues[i][i1] = 0;
            }
        }
        rewardCount = 0;
        for (int i = 0; i < rewardIds.length; i++) {
            rewardIds[i] = 0;
            rewardAmounts[i] = 0;
        }
        for (int i = 0; i < unlockFlags.length; i++) {
            unlockFlags[i] = 0;
        }
        for (int i = 0; i < clearFlags.length; i++) {
            clearFlags[i] = 0;
        }
        for (int i = 0; i < seenFlags.length; i++) {
            seenFlags[i] = 0;
        }
        requestCount = 0;
        for (int i = 0; i < requestIds.length; i++) {
            requestIds[i] = 0;
            requestTargets[i] = 0;
            requestDeadlines[i] = 0;
        }
        tableMode = 0;
        // The bounds 7, 2 and 3 are fixed here rather than read from the array, so tableValues
        // must be at least 7 by 2 by 3. Any cells beyond those bounds keep their old values.
        for (int i = 0; i < 7; i++) {
            for (int i1 = 0; i1 < 2; i1++) {
                for (int i2 = 0; i2 < 3; i2++) {
                    tableValues[i][i1][i2] = 0;
                }
            }
        }
        titleText = "";
        subtitleText = "";
        titleIndex = 0;
        subtitleIndex = 0;
        // totalMoney is a long, unlike the int totals below.
        totalMoney = 0L;
        cursorX = 0;
        cursorY = 0;
        scrollOffset = 0;
        pageIndex = 0;
        menuIndex = 0;
        menuDepth = 0;
        dialogState = 0;
        for (int i = 0; i < inputBuffer.length; i++) {
            inputBuffer[i] = 0;
        }
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = 0;
        }
        dayCount = 0;
        monthCount = 0;
        yearCount = 0;
        for (int i = 0; i < dailyTotals.length; i++) {
            dailyTotals[i] = 0;
        }
        contractCount = 0;
        for (int i = 0; i < contractIds.length; i++) {
            contractIds[i] = 0;
            contractTerms[i] = 0;
        }
        offerCount = 0;
        for (int i = 0; i < offerIds.length; i++) {
            offerIds[i] = 0;
            offerValues[i] = 0;
        }
        for (int i = 0; i < entryNames.length; i++) {
            entryNames[i] = "";
            entryScores[i] = 0;
            entryRanks[i] = 0;
        }
        for (int i = 0; i < rankingValues.length; i++) {
            rankingValues[i] = 0;
        }
        // Only the first two entries of each range array are reset. Each array must hold at least
        // two entries.
        rangeMins[0] = 0;
        rangeMins[1] = 0;
        rangeMaxes[0] = 0;
        rangeMaxes[1] = 0;
        rangeSteps[0] = 0;
        rangeSteps[1] = 0;
        projectCount = 0;
        for (int i = 0; i < projectIds.length; i++) {
            projectIds[i] = 0;
            projectTitles[i] = "";
            projectSubtitles[i] = "";
            for (int i1 = 0; i1 < projectStaff[i].length; i1++) {
                projectStaff[i][i1] = 0;
            }
            projectGenres[i] = 0;
            for (int i1 = 0; i1 < projectTags[i].length; i1++) {
                projectTags[i][i1] = 0;
            }
            projectBudgets[i] = 0;
            projectCosts[i] = 0;
            projectProgress[i] = 0;
            projectQuality[i] = 0;
            projectPopularity[i] = 0;
            projectRatings[i] = 0;
            projectEpisodes[i] = 0;
            projectLengths[i] = 0;
            projectStages[i] = 0;
            projectStartDays[i] = 0;
            projectEndDays[i] = 0;
            projectStates[i] = 0;
            projectPriorities[i] = 0;
            projectRevenue[i] = 0;
            projectProfits[i] = 0;
            // projectWeeklyRatings[i] is indexed by the length of projectWeeklyViews[i]. In the
            // same way, projectMediaLevels[i] is indexed by the length of projectMediaIds[i].
            for (int i1 = 0; i1 < projectWeeklyViews[i].length; i1++) {
                projectWeeklyViews[i][i1] = 0;
                projectWeeklyRatings[i][i1] = 0;
            }
            projectSlot[i] = 0;
            for (int i1 = 0; i1 < projectSponsors[i].length; i1++) {
                projectSponsors[i][i1] = 0;
            }
            projectAwards[i] = 0;
            for (int i1 = 0; i1 < projectMediaIds[i].length; i1++) {
                projectMediaIds[i][i1] = 0;
                projectMediaLevels[i][i1] = 0;
            }
            projectFlags[i] = 0;
            projectOwners[i] = 0;
            projectResults[i] = 0;
        }
        totalIncome = 0;
        totalExpense = 0;
        totalProfit = 0;
        weekIncome = 0;
        weekExpense = 0;
        weekProfit = 0;
        monthIncome = 0;
        monthExpense = 0;
        monthProfit = 0;
        yearIncome = 0;
        yearExpense = 0;
        yearProfit = 0;
        bestProfit = 0;
        worstProfit = 0;
        for (int i = 0; i < incomeHistory.length; i++) {
            incomeHistory[i] = 0;
        }
        for (int i = 0; i < expenseHistory.length; i++) {
            expenseHistory[i] = 0;
        }
        for (int i = 0; i < profitHistory.length; i++) {
            profitHistory[i] = 0;
        }
        historyCount = 0;
        for (int i = 0; i < historyValues.length; i++) {
            historyValues[i] = 0;
        }
        historyIndex = 0;
        historyStart = 0;
        historyEnd = 0;
        for (int i = 0; i < chartValues.length; i++) {
            chartValues[i] = 0;
            chartMarks[i] = 0;
        }
        staffCount = 0;
        selectedStaff = 0;
        for (int i = 0; i < staffIds.length; i++) {
            staffIds[i] = 0;
        }
        // This second pass over the staff arrays is also bounded by staffIds.length. Every staff
        // array, and each row of staffSkillLevels and staffSkillExp, must be at least that long.
        for (int i = 0; i < staffIds.length; i++) {
            staffTypes[i] = 0;
            staffLevels[i] = 0;
            staffExp[i] = 0;
            staffSkills[i] = 0;
            staffSpeed[i] = 0;
            staffQuality[i] = 0;
            staffStamina[i] = 0;
            staffMorale[i] = 0;
            staffSalaries[i] = 0;
            staffAges[i] = 0;
            staffGenders[i] = 0;
            staffRanks[i] = 0;
            staffStates[i] = 0;
            staffAssignments[i] = 0;
            staffContracts[i] = 0;
            staffJoinDays[i] = 0;
            staffTraits[i] = 0;
            staffTalents[i] = 0;
            staffPotentials[i] = 0;
            staffGrowth[i] = 0;
            staffFatigue[i] = 0;
            staffLoyalty[i] = 0;
            staffFame[i] = 0;
            staffStress[i] = 0;
            staffBonus[i] = 0;
            staffPenalty[i] = 0;
            staffWorkDays[i] = 0;
            staffRestDays[i] = 0;
            staffTraining[i] = 0;
            staffMentors[i] = 0;
            staffPartners[i] = 0;
            for (int i1 = 0; i1 < staffSkillLevels[i].length; i1++) {
                staffSkillLevels[i][i1] = 0;
            }
            for (int i1 = 0; i1 < staffSkillExp[i].length; i1++) {
                staffSkillExp[i][i1] = 0;
            }
            staffAwards[i] = 0;
            staffWorks[i] = 0;
            staffHits[i] = 0;
            staffFlops[i] = 0;
            staffOffers[i] = 0;
            staffRequests[i] = 0;
            staffMoods[i] = 0;
            staffEvents[i] = 0;
            staffNoteCounts[i] = 0;
            for (int i1 = 0; i1 < staffNoteCounts[i]; i1++) {
                staffNotes[i][i1] = 0;
            }
            staffPortraits[i] = 0;
            staffIcons[i] = 0;
            staffColors[i] = 0;
            staffPoses[i] = 0;
            staffVoices[i] = 0;
            staffHomes[i] = 0;
            staffRivals[i] = 0;
            staffFriends[i] = 0;
            staffFlags[i] = 0;
        }
        studioLevel = 0;
        studioSize = 0;
        for (int i = 0; i < roomIds.length; i++) {
            roomIds[i] = 0;
            roomLevels[i] = 0;
        }
        for (int i = 0; i < equipmentIds.length; i++) {
            equipmentIds[i] = 0;
            equipmentLevels[i] = 0;
            equipmentStates[i] = 0;
        }
        for (int i = 0; i < facilityIds.length; i++) {
            facilityIds[i] = 0;
            facilityLevels[i] = 0;
        }
        rivalCount = 0;
        selectedRival = 0;
        for (int i = 0; i < rivalIds.length; i++) {
            rivalIds[i] = 0;
        }
        // The per-rival arrays share the rivalIds.length bound. Each rivalProject* row must be at
        // least as long as rivalProjectIds[i].
        for (int i = 0; i < rivalIds.length; i++) {
            rivalTypes[i] = 0;
            rivalLevels[i] = 0;
            rivalFunds[i] = 0;
            rivalFame[i] = 0;
            rivalStaff[i] = 0;
            rivalWorks[i] = 0;
            rivalHits[i] = 0;
            rivalRanks[i] = 0;
            rivalStates[i] = 0;
            rivalGrowth[i] = 0;
            rivalQuality[i] = 0;
            rivalSpeed[i] = 0;
            rivalBudgets[i] = 0;
            rivalTargets[i] = 0;
            rivalFlags[i] = 0;
            rivalScores[i] = 0;
            rivalShares[i] = 0;
            rivalTrends[i] = 0;
            for (int i1 = 0; i1 < rivalProjectIds[i].length; i1++) {
                rivalProjectIds[i][i1] = 0;
                rivalProjectGenres[i][i1] = 0;
                rivalProjectStages[i][i1] = 0;
                rivalProjectScores[i][i1] = 0;
                rivalProjectViews[i][i1] = 0;
                rivalProjectRatings[i][i1] = 0;
            }
        }
        newsCount = 0;
        for (int i = 0; i < newsTypes.length; i++) {
            newsTypes[i] = 0;
            // The inner bound comes from newsTexts[0], so each newsTexts[i] and newsValues[i] must
            // be at least that long. Text slots are set to the empty string, not null.
            for (int i1 = 0; i1 < newsTexts[0].length; i1++) {
                newsTexts[i][i1] = "";
                newsValues[i][i1] = 0;
            }
        }
        for (int i = 0; i < eventFlags.length; i++) {
            eventFlags[i] = 0;
        }
        for (int i = 0; i < slotCount; i++) {
            slotValues[i] = 0;
        }
        // Defaults are applied last so they land on top of the zeroed state. Calling initDefaults
        // before the clearing would have its values wiped by the loops above.
        initDefaults();
    }
}
