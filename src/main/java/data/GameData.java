package data;

import java.util.Arrays;

import game.GameEngine;
import ralrarex.android.app.Scene;
import ralrarex.android.ui.Archive;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

/**
 * The game state that the screens share: static, so that the studio map, its sub-screens and the
 * save writer and reader all see one copy. Session.initGameData fills it for a new game,
 * Session.load from a save, Session.initialize clears it.
 */
public abstract class GameData extends Scene {

    /** The running game's system data, its settings and the common image archive (see getInstance). */
    public GameEngine.Data status, options;

    public Archive textures;

    /** Written by the boot screen when it loads comtouch.dat. */
    public static Image comtouchImage;

    /**
     * Dialog join: the screen number GameScreen(9) shows (0 = the map), its sub-mode, and the main-menu
     * flag; GameScreen(9) closes when both mode and menuActive are 0.
     */
    public static int mode, subMode, menuActive, menuCount, menuCursor;

    /** The popup menu GameScreen shows beside the side menu (2, 3, 4, 5, 7, 9), 0 none. */
    public static int menuMode;
    public static int[] menuTargets = new int[8];

    /**
     * Studio and calendar: dayCounter counts weeks (4 a month, 48 a year); phaseCounter runs to
     * phasePeriod once a week: 200, whose fractions the day's events take; the airing checks every
     * 10th pass need a multiple of 10. tickInterval is set by initGameData and read by nothing.
     */
    public static String studioName = "", favoriteName = "";
    public static int money, dataPoints, popularity, studioRank, year, monthsPerYear, dayCounter, phaseCounter,
            phasePeriod = 200, gameSpeed, scrollSpeed, difficulty, staffLimit, stage,
            gameMode, currentStage, gameOverFlag, deadlineDay, winFlag, lockFlag, tickInterval;

    /**
     * Map view: view box top left (scrollX/Y), the map cursor that it centres on (mapWidth/Height), the
     * scroll bounds, zoom and touch state.
     */
    public static int scrollX, scrollY, mapWidth, mapHeight, hudOffsetX, hudOffsetY, screenWidth, screenHeight,
            gameWidth, gameHeight, focusX, focusY, focusIndex, selectedObject, lastTouchX,
            lastTouchY, touchWait, holdFrames, holdCount, holdTimer, moveDelay, moveCount, aimX2;

    /**
     * Map state shown by the frame: view mode (0 map, 1 preview, 2 award), modal state, redraw markers and
     * timers.
     */
    public static int viewMode, lastViewMode, lastMenuMode, modalState, dialogState, infoMode, subPage, pageKind,
            slotChoice, udownMode, udownTimer, choiceIndex, listOffset, stationFlag, resetOrder, tick, blinkTick,
            animDelay, fanBounce, noticeTimer, fontBase, menuOpen, blockedFlag, inputLock, nextScreen, saveWriting,
            pendingMode, messageType, savedMode, savedCountA, savedCountB;
    public static int[] choiceList = new int[32], hudCache = new int[1], decorOffsets = new int[3],
            pressState = new int[1];
    public static String noticeText = "";

    /**
     * Objects on the map, by object: position, size, sprite, type (0 staff, 1 desk, 2 pile, 3 blinking
     * item, 4 and 5 furniture, 6 plant) and what objRef points at.
     */
    public static int objectCount;
    public static short[] drawOrder = new short[128];
    public static int[] objX = new int[128], objY = new int[128], objDepth = new int[128],
            objElevation = new int[128], objWidth = new int[128], objHeight = new int[128],
            objOffsetX = new int[128], objOffsetY = new int[128], objSrcX = new int[128], objSrcY = new int[128],
            objType = new int[128], objActive = new int[128], objVisible = new int[128],
            objImageIndex = new int[128], objRef = new int[128], stackOwner = new int[64], stackAmount = new int[64];
    public static int[][] effectTimer = new int[128][2], effectDuration = new int[128][2],
            effectCount = new int[128][2];
    public static short[][] effectIcon = new short[128][2];

    /** Staff on the map, by staff id: desk, position, look, pose, action and point pop-ups. */
    public static int[] staffDesk = new int[64], staffHomeDesk = new int[64], staffTargetDesk = new int[64],
            staffState = new int[64], staffWait = new int[64], staffChara = new int[64], staffPose = new int[64],
            staffHighlight = new int[64], staffBubble = new int[64], staffWorkTime = new int[64],
            staffAction = new int[64], staffActionTimer = new int[64], staffJob = new int[64],
            charaPattern = new int[64], charaColor = new int[64], popupTimer = new int[64], popupDelay = new int[64],
            popupStyle = new int[64], popupCount = new int[64], popupBonusCount = new int[64];
    public static short[] staffX = new short[64], staffY = new short[64];
    public static int[][] staffJobLevel = new int[64][8];
    public static byte[] popupKind = new byte[64], popupBonusKind = new byte[64];

    /** Desks: their places and occupants. */
    public static int deskCount, freeDesk;
    public static int[] deskX = new int[64], deskY = new int[64], deskOccupant = new int[64],
            seatStaff = new int[64], seatTarget = new int[64];

    /**
     * Staff list (the 58 people the builders add), hiring, and the roster: the studio's own staff in
     * list order (rosterIds, rosterSize), which the map and GameScreen's staff screens share.
     */
    public static int staffCount, candidateCount, staffPick, hiredIndex, rosterSize, selectedStaff = -1;
    public static int[] rosterIds = new int[64], staffIds = new int[64], staffKind = new int[64], staffStatus = new int[64],
            staffColors = new int[64], staffTypes = new int[64], staffSalaries = new int[64],
            staffStamina = new int[64], staffFlags = new int[64], candidates = new int[64];
    public static String[] staffNames = texts(64);

    /** Bottom panel, news ticker, captions and the queue of notices. */
    public static int panelSlide, panelBounce, panelScroll, panelScrollDir, statLeft,
            statRight, workProgress, workTotal, workPhase, releasedCount, producedCount, workCount;
    public static int[] panelPageType = new int[8], panelPageWork = new int[8], points = new int[5],
            pointFlash = new int[5], pointBounce = new int[5], pointGain = new int[5], newsTimer = new int[4],
            newsDuration = new int[4], newsIcon = new int[4], popupTimers = new int[16],
            popupStartTimers = new int[16];
    public static String[] newsText = texts(4), popupTexts = texts(16), messages = texts(1), messageLines = texts(8);
    public static String messageText = "";

    /**
     * Works shown in the panel, by work: title, score, rating, state and the 8 episodes (state,
     * episode, events and viewers are the tick's records: see the static block below).
     */
    public static String[] workTitles = texts(128), workNames = texts(128);
    public static int[] workStates = new int[128], workSlots = new int[128], workScore = new int[128],
            workState, workGenre = new int[128], workTheme = new int[128], workStyle = new int[128],
            workEpisode, workEventTimer, genreIcon = new int[16];
    public static short[] workRating = new short[128];
    public static int[][] workEvents, workViewers;
    public static short[][] workRatings;

    /** Award ceremony (viewMode 2). */
    public static int awardStep, awardTimer, awardReady, awardCounter, awardPhase, awardCategory, rouletteIndex,
            resultTimer;
    public static int[] awardWinners = new int[3], rouletteCandidates = new int[8], balloonTimer = new int[3],
            balloonId = new int[3];
    public static String[] categoryNames = texts(3), rouletteNames = texts(8);

    /** Label rects of the preview screen, animation frames, bonus patterns and sheets. */
    public static int labelRectCount, frameCursor, bonusPatternCount, frameCount2, hintA, hintB, hintC, toggleState,
            phaseTick, spriteIndex, animState2, contractSlot, hatSelection, hairSelection, clothSelection,
            accessorySelection, faceIndex, bodyIndex, effectId;
    public static int[] labelX = new int[80], labelY = new int[80], labelWidth = new int[80],
            optionIndexes = new int[3], animOffsets = new int[4];
    public static Image[] panelSheets = new Image[2], optionSheets = new Image[1];

    /** Images that the map draws, and its back buffers. */
    public static Image[] mapImages = new Image[1], furnitureImages = new Image[27],
            panelImages = new Image[21], screenImages = new Image[1], genreImages = new Image[16];
    public static Image decorImage, stackImage, plantImage, iconImage, pointImage, uiImage, labelImage, gaugeImage,
            backImage, offscreenCache;
    public static Graphics backGraphics, bufferPool;

    /** Records kept across games (loadState/saveState). */
    public static int saveVersionA, saveVersionB, saveCountA, saveCountB, timestamp, checksumA, checksumB;
    public static int[] channelCounts2 = new int[2], bestScores = new int[2], bestIndex = new int[2];
    public static String[] bestNames = texts(2);
    public static byte[] itemUnlocked = new byte[128], relicUnlocked = new byte[64], tokenUnlocked = new byte[64],
            faceUnlocks = new byte[150], bodyUnlocks = new byte[136], contentLevels = new byte[108];

    /** The game save (load/writeSave), in stream order. */
    public static int saveVersion = 103, baseLevel, headerX, bonusPoints, bonusCount, headerBr, headerBu,
            headerBv, headerBx, headerBF;

    /**
     * Rooms (cards) and tenant groups (the facilities): cellGroup is a room's facility (-1 none; the
     * facility screen says facilitySlots), cellFlag counts its building up from 1 (0 built), and
     * facilityStates is a facility's state (2 on offer, 3 built once). chosenIndex is the room the
     * map opens the facility screen for; its list of free facilities is GameScreen.listIndices.
     */
    public static int cardCount, labelCount, chosenIndex, contractIndex;
    public static int[] cardKind = new int[32], cardLevel = new int[32], cellFlag = new int[32],
            cellGroup = new int[32], cardUnitId = new int[32], facilityStates = new int[32], bandEnds32 = new int[32],
            facilityUseTypes = new int[32], facilityPrices = new int[32];

    /** Employees, by employee: kind (4 away), job, animation and the per-job levels. */
    public static int animCount, activeCount, spriteCount;
    public static int[] animKind = new int[256], animWidth = new int[256], animTimers = new int[256],
            activeList = new int[256];
    public static short[] partnerIndex = new short[256], animSpeedA = new short[256], animSpeedB = new short[256],
            animSubKind = new short[256];
    public static short[][] animParams = new short[256][4];
    public static int[][] intGrid256x5 = new int[256][5], staffJobLevels = new int[256][8];
    public static byte[][] animModeA = new byte[256][4], animModeB = new byte[256][4], animTable = new byte[256][4];
    public static byte[] animPriority = new byte[256], animLayer = new byte[256], animState = new byte[256];
    public static String[] animNames = texts(256);

    /** Units and entries. */
    public static int unitCount, entryCount, slotCount2, entryCountB;
    public static int[] friendshipCount = new int[16], slotFlags16G = new int[16],
            slotFlags16I = new int[16], friendshipLevel = new int[16], stationOpenYear = new int[16],
            stationOpenMonth = new int[16], stationBaseViewers = new int[16], entryStage = new int[20],
            tokenLimits20B = new int[20], entryKinds128 = new int[128], entryFlags128A = new int[128];
    public static int[][] slotPairs16x2A = new int[16][2], slotPairs16x2B = new int[16][2];

    /** Contracts and outsourcing jobs: state (1 open, 2 offered, 3 done), days left, needs. */
    public static int jobCount;
    public static int[] jobStates = new int[128], jobDaysLeft = new int[128], jobViewers = new int[128],
            jobViewersNeeded = new int[128], jobStartYear = new int[128], candidateBuffer = new int[128];
    public static int[][] jobStatNeeds = new int[128][5];

    /** Blocks (heroes) and flags. */
    public static int groupCount, groupFlags;
    public static String[] blockNames = texts(16);
    public static int[] blockX = new int[16], blockY = new int[16], blockEndX = new int[16], blockEndY = new int[16],
            blockCountA = new int[16], blockStamp = new int[16], blockOwner = new int[16], blockStateA = new int[16],
            blockStateB = new int[16], blockStateC = new int[16], blockStateD = new int[16];
    public static int[][] blockParams = new int[16][5];
    public static byte[][] flagBits = new byte[16][16];

    /** Contents: level per content, names. */
    public static int gridCount, firstAwardSlot;
    public static int[] gridKind = new int[108], contentPoints = new int[108], tierCosts = new int[5];
    public static String[] contentNames = texts(108);

    /** Event flags, tables and the queue of timed events (queueEvent). */
    public static short[] seenEvents = new short[32], shortTable120 = new short[120];
    public static int[] intTable300 = new int[300], eventKinds = new int[32], effectX = new int[32],
            effectY = new int[32], faceUnlockThemes = new int[150], faceUnlockLevels = new int[150],
            bodyUnlockThemes = new int[136], bodyUnlockLevels = new int[136], achievements = new int[25],
            milestones = new int[3], dayFlags = new int[6], bonusTimers = new int[3], bonusCounters = new int[3];
    public static int pendingEvents, pendingEvent = -1, eventCount, secondaryEventCount, pendingTimer, pendingCoins,
            coins, coinsChanged;

    /** Money by category and period (income, expense; year, 4 weeks, week). */
    public static int[][][] scoreTable = new int[7][2][3];

    /** Top works and totals. */
    public static String topWorkTitle = "";
    public static int topWorkViewers, currentIndex, coinsExtra, coinsExtraB, lastYearTotal, selectedMode,
            selectedCategory;
    public static long totalViewers;
    public static int[] yearlyGains = new int[5];

    /** Lines, shops, floors and listeners. */
    public static int flagCount, lineCount, lineTotal;
    public static int[] flagKind = new int[32], lineX = new int[32], lineY = new int[32], lineTextA = new int[32],
            lineTextB = new int[32], mapSlotB = new int[8], mapSlotC = new int[8], floorValues = new int[4],
            listenerSlots = new int[2], listenerSlotsB = new int[2], listenerSlotsC = new int[2];
    public static String[] mapSlotA = texts(8);

    /**
     * Anime list, by anime: the built-in titles and the studio's works; airing state, budgets, viewers and
     * ratings per episode.
     */
    public static int animeTitleCount, baseAnimeTitleCount;
    public static int[] airedFlags = new int[128], animeKinds = new int[128], animeAirDates = new int[128],
            savedMood = new int[128], savedPower = new int[128], savedSpeed = new int[128],
            savedStamina = new int[128], scores = new int[128], animeStatus = new int[128],
            animeBudgets = new int[128], animeCooldowns = new int[128], minTargets = new int[128],
            animeFans = new int[128], timers = new int[128], animeMarks = new int[128], counters = new int[128],
            savedTrophies = new int[128], savedRank = new int[128], lastPoints = new int[128],
            animeProducerIdx = new int[128], playFlags = new int[128], peakRatings = new int[128],
            stationIndex = new int[128], rankIds = new int[10], rankValues = new int[10];
    public static String[] animeTitles = texts(128), savedNames = texts(128), rankNames = texts(10);
    public static int[][] animeScores = new int[128][5], animeStaffs = new int[128][8],
            animeViewers = new int[128][10], ninkiChoices = new int[128][5], savedLimitsA = new int[128][10],
            savedLimitsB = new int[128][10];
    public static short[] shortFlags = new short[128], animeRatings = new short[128];
    public static short[][] episodeRatings = new short[128][10];
    public static byte[] crossValues = new byte[128];

    /** The map panel's airing page reads a work's airing by its anime index: the tick's records. */
    static {
        workState = animeStatus;
        workEpisode = counters;
        workEventTimer = playFlags;
        workEvents = savedLimitsA;
        workViewers = animeViewers;
        workRatings = episodeRatings;
    }

    /** Party and categories. */
    public static int profileA, profileB, profileC, softSkillA, softSkillB, softSkillC, softSkillD, projectIndex,
            savedHeat, savedFlag, savedCount, spawnLock, active, maxPartySize = 100, rank, boostTimer;
    public static int[] rosterA = new int[8], rosterB = new int[8], rosterC = new int[8], comboParts = new int[8],
            categoryScores = new int[5], stockUpdated = new int[5], stockSeen = new int[4], lsTimers = new int[4],
            levelLimits = new int[2];
    public static int[][] stageLimits = new int[8][4];

    /** Active slots. */
    public static int activeSlotCount, freeSlot;
    public static byte[] slotActive = new byte[64], tier = new byte[64], actionType = new byte[64],
            dropItem = new byte[64], dropAmount = new byte[64], animFrame2 = new byte[64], helperFlag = new byte[64],
            assignedHelpers = new byte[64], phaseFlag = new byte[64], actionState = new byte[64],
            actionPhase = new byte[64], unitTypeA = new byte[64], unitTypeB = new byte[64],
            unitKillCount = new byte[64], modeFlag = new byte[64], unitFlagC = new byte[64], unitFlagD = new byte[64];
    public static short[] headingDeg = new short[64], stepTicks = new short[64], unitRegen = new short[64],
            cooldown = new short[64], frameIndex = new short[64], targetRef = new short[64], posX = new short[64],
            posY = new short[64], unitAnim = new short[64], memberSalaries = new short[64], slotId = new short[64],
            slotCoolA = new short[64], slotCoolB = new short[64], overrideX = new short[64],
            overrideY = new short[64];
    public static int[] idleTicks = new int[64], hitFlags = new int[64], unitShield = new int[64],
            attackKind = new int[64], attackTimer = new int[64], actionTimer = new int[64], stunTimer = new int[64],
            rewardAmount = new int[64], currentNode = new int[64], nextNode = new int[64], memberWages = new int[64],
            pathIndex = new int[64], pathLength = new int[64], currentX = new int[64], currentY = new int[64],
            goalNode = new int[64], waitTimer = new int[64], idleTimer = new int[64];
    public static byte[][] actionFlags = new byte[64][4];
    public static short[][] unitDebuffs = new short[64][4];
    public static int[][] pathBuffer = new int[64][32];

    /** Seats and map cells (touch areas of the map). */
    public static int heroSlots, cellCount, lastUnitId;
    public static int[] seatX = new int[16], seatY = new int[16], seatOwner = new int[16], seatCellA = new int[16],
            nodeToSlot = new int[16], seatPosA = new int[16], seatPosB = new int[16], cellKind = new int[128],
            cellOwner = new int[128], cellX = new int[128], cellY = new int[128],
            bgBlockHeight = new int[128], unlockedItems = new int[16];
    public static byte[] cellActive = new byte[128], bgFlagsB = new byte[128], doneFlag = new byte[128];
    public static short[] bgUnitIds = new short[128], unitSlotOf = new short[128], entryVx = new short[128],
            entryVy = new short[128], entryVz = new short[128], entryAx = new short[128], boxWidth = new short[128],
            boxHeight = new short[128], bobOffset = new short[128], bobStep = new short[128],
            boxDepth = new short[128], unitDelay = new short[128];
    public static short[][] attackReady = new short[128][2], attackDamage = new short[128][2],
            attackPower = new short[128][2];
    public static byte[][] attackFlag = new byte[128][2];
    public static int[][] attackCount = new int[128][2], attackExtra = new int[128][2];

    /**
     * Map items under the item key, awards (the five kinds the awards screen pages; the year's
     * ceremony gives the first three) and options. The items are the bottom panel's pages:
     * cursorIndex the page shown, itemCount the pages, itemKinds their types and itemArgs their works.
     */
    public static int cursorIndex, itemCount, itemActive, itemFlag, itemRepeat, selectedCount, pickCount;
    public static int[] itemKinds = panelPageType, itemArgs = panelPageWork, selectedList = new int[32],
            awardCounts = new int[5], itemCounts = new int[19], facilitySlots = cellGroup,
            eventQueue = new int[16], rankingIds = new int[10], historyRows = new int[16];
    public static String[][] awardWorks = texts(5, 5), historyTexts = texts(16, 8);
    public static int[][] awardYears = new int[5][5];
    public static byte[] optionFlags = new byte[128];
    public static String[] jobNames = texts(8);

    /** Table counters of initGameData. */
    public static int stationCount, settingCount, audienceCount, themeCount, contractCount, deskTypeCount,
            chairTypeCount, voiceCastCount, facilityCount, facilityIconCount, trainingCount, recruitMethodCount,
            promotionCount, jobTitleCount, characterCount, baseCharacterCount;
    public static int[] stationIds = new int[16], themeIds = new int[108];

    /** State that initialize() clears. */
    public static int gameState, scoreTotal, elapsedTicks, roundCount, stepCount, actionCount, penaltyCount,
            streakCount, missCount, hitCount, retryCount, recordCount, markerCount, slotCount, selectedSlot,
            taskCount, orderCount, memberCount, selectedMember, rewardCount, requestCount, tableMode, titleIndex,
            subtitleIndex, cursorX, cursorY, scrollOffset, pageIndex, menuDepth, dayCount, monthCount, yearCount,
            offerCount, projectCount, totalIncome, totalExpense, totalProfit, weekIncome, weekExpense, weekProfit,
            monthIncome, monthExpense, monthProfit, yearIncome, yearExpense, yearProfit, bestProfit, worstProfit,
            historyCount, historyIndex, historyStart, historyEnd, studioLevel, studioSize, rivalCount, selectedRival,
            newsCount;
    public static int[] comboCount = new int[8], recordIds = new int[32], recordTypes = new int[32],
            recordValues = new int[32], recordTimes = new int[32], recordFlags = new int[32],
            markerPositions = new int[32], markerValues = new int[32], slotIds = new int[16],
            slotStates = new int[16], slotLevels = new int[16], slotTimers = new int[16], slotCosts = new int[16],
            slotGains = new int[16], slotLimits = new int[16], slotOwners = new int[16], unitIds = new int[16],
            unitHealth = new int[16], unitTypes = new int[16], unitLevels = new int[16], unitStates = new int[16],
            itemIds = new int[32], itemAmounts = new int[32], taskStates = new int[16], flagValues = new int[32],
            orderIds = new int[32], orderAmounts = new int[32], memberIds = new int[64], memberTypes = new int[64],
            memberLevels = new int[64], memberRanks = new int[64], memberSkills = new int[64],
            memberMoods = new int[64], memberCosts = new int[64], memberAges = new int[64],
            memberStates = new int[64], memberRoles = new int[64], rewardIds = new int[32],
            rewardAmounts = new int[32], unlockFlags = new int[32], clearFlags = new int[8], seenFlags = new int[32],
            requestIds = new int[16], requestTargets = new int[16], requestDeadlines = new int[16],
            inputBuffer = new int[16], keyStates = new int[32], dailyTotals = new int[7], contractIds = new int[32],
            contractTerms = new int[32], offerIds = new int[16], offerValues = new int[16],
            entryScores = new int[10], entryRanks = new int[10], rankingValues = new int[10], rangeMins = new int[2],
            rangeMaxes = new int[2], rangeSteps = new int[2], projectIds = new int[16], projectGenres = new int[16],
            projectBudgets = new int[16], projectCosts = new int[16], projectProgress = new int[16],
            projectQuality = new int[16], projectPopularity = new int[16], projectRatings = new int[16],
            projectEpisodes = new int[16], projectLengths = new int[16], projectStages = new int[16],
            projectStartDays = new int[16], projectEndDays = new int[16], projectStates = new int[16],
            projectPriorities = new int[16], projectRevenue = new int[16], projectProfits = new int[16],
            projectSlot = new int[16], projectAwards = new int[16], projectFlags = new int[16],
            projectOwners = new int[16], projectResults = new int[16], incomeHistory = new int[12],
            expenseHistory = new int[12], profitHistory = new int[12], historyValues = new int[16],
            chartValues = new int[12], chartMarks = new int[12], staffLevels = new int[64], staffExp = new int[64],
            staffSkills = new int[64], staffSpeed = new int[64], staffQuality = new int[64],
            staffMorale = new int[64], staffAges = new int[64], staffGenders = new int[64], staffRanks = new int[64],
            staffStates = new int[64], staffAssignments = new int[64], staffContracts = new int[64],
            staffJoinDays = new int[64], staffTraits = new int[64], staffTalents = new int[64],
            staffPotentials = new int[64], staffGrowth = new int[64], staffFatigue = new int[64],
            staffLoyalty = new int[64], staffFame = new int[64], staffStress = new int[64], staffBonus = new int[64],
            staffPenalty = new int[64], staffWorkDays = new int[64], staffRestDays = new int[64],
            staffTraining = new int[64], staffMentors = new int[64], staffPartners = new int[64],
            staffAwards = new int[64], staffWorks = new int[64], staffHits = new int[64], staffFlops = new int[64],
            staffOffers = new int[64], staffRequests = new int[64], staffMoods = new int[64],
            staffEvents = new int[64], staffNoteCounts = new int[64], staffPortraits = new int[64],
            staffIcons = new int[64], staffPoses = new int[64], staffVoices = new int[64], staffHomes = new int[64],
            staffRivals = new int[64], staffFriends = new int[64], roomIds = new int[8], roomLevels = new int[8],
            equipmentIds = new int[16], equipmentLevels = new int[16], equipmentStates = new int[16],
            facilityIds = new int[32], facilityLevels = new int[32], rivalIds = new int[16],
            rivalTypes = new int[16], rivalLevels = new int[16], rivalFunds = new int[16], rivalFame = new int[16],
            rivalStaff = new int[16], rivalWorks = new int[16], rivalHits = new int[16], rivalRanks = new int[16],
            rivalStates = new int[16], rivalGrowth = new int[16], rivalQuality = new int[16],
            rivalSpeed = new int[16], rivalBudgets = new int[16], rivalTargets = new int[16],
            rivalFlags = new int[16], rivalScores = new int[16], rivalShares = new int[16],
            rivalTrends = new int[16], newsTypes = new int[16], eventFlags = new int[32], slotValues = new int[16];
    public static int[][] slotParams = new int[16][4], slotLinks = new int[16][4], slotCoordsX = new int[16][4],
            slotCoordsY = new int[16][4], slotHistory = new int[16][8], unitPositions = new int[16][2],
            unitTargets = new int[16][2], memberStats = new int[64][5], gridValues = new int[8][8],
            projectStaff = new int[16][8], projectTags = new int[16][4], projectWeeklyViews = new int[16][8],
            projectWeeklyRatings = new int[16][8], projectSponsors = new int[16][4],
            projectMediaIds = new int[16][4], projectMediaLevels = new int[16][4], staffSkillLevels = new int[64][8],
            staffSkillExp = new int[64][8], staffNotes = new int[64][4], rivalProjectIds = new int[16][8],
            rivalProjectGenres = new int[16][8], rivalProjectStages = new int[16][8],
            rivalProjectScores = new int[16][8], rivalProjectViews = new int[16][8],
            rivalProjectRatings = new int[16][8], newsValues = new int[16][4];
    public static String[] memberNames = texts(64), entryNames = texts(10), projectTitles = texts(16),
            projectSubtitles = texts(16);
    public static int[][][] tableValues = new int[7][2][3];
    public static String titleText = "", subtitleText = "";
    public static long totalMoney;
    public static String[][] newsTexts = texts(16, 4);

    /**
     * Stations (addStation): name, description, state (2 open, 3 rights owned), type (11 theatrical),
     * picture, director's face, viewers, fees and rights cost.
     */
    public static String[] stationNames = texts(16), stationDescriptions = texts(16);
    public static int[] stationStates = new int[16], stationTypes = new int[16], stationImageIndices = new int[16],
            stationFaces = new int[16], stationIcons = new int[16], stationViewers = new int[16],
            stationFees = new int[16], stationRightsCosts = new int[16], stationCosts = new int[16];

    /** Settings of a work, the stages (addSetting). */
    public static String[] stageNames = texts(16);
    public static int[] stageImageIds = new int[16], settingState = new int[16], settingRank = new int[16];

    /** Audiences (addAudience). */
    public static String[] audienceNames = texts(16);

    /** Contents, the themes of a work (addTheme, setThemeRating, setThemeTrend). */
    public static int[] contentStatus = new int[108], contentPopularity = new int[108], contentGenre = new int[108],
            contentMin = new int[108], contentStyle = new int[108], contentAmount = new int[108];

    /**
     * Contracts (addContract): name, description, reward, client's face, icon, data cost and the four
     * point needs.
     */
    public static String[] craftName = texts(128), jobDescriptions = texts(128);
    public static int[] jobRewards = new int[128], jobClientFaces = new int[128], craftIcons = new int[128],
            jobMaterialCosts = new int[128];
    public static int[][] jobRequirements = new int[128][4];

    /** Desks and chairs (addDesk, addChair). */
    public static String[] deskNames = texts(8), chairNames = texts(8);
    public static int[] deskPrice = new int[8], chairPrice = new int[8];

    /** Heroes (addHero) and voice casts (addVoiceCast). */
    public static String[] heroNames = texts(32), voiceCastNames = texts(16);

    /** Facilities, the tenants of the rooms (addFacility, setFacilityIcon). */
    public static String[] facilityNames = texts(32), facilityTexts = texts(32);
    // One table each under the names the screens use: the facilities' price and use (0 a yearly
    // fee, 1 used on demand), declared with the rooms above.
    public static int[] facilityCosts = facilityPrices,
            facilityUsable = facilityUseTypes, facilityTypes = new int[32], facilityKinds = new int[32],
            facilityIcons = new int[32];

    /** Trainings (addTraining). */
    public static String[] trainingNames = texts(32);
    public static int[] trainingCosts = new int[32], trainingStaminaCosts = new int[32],
            trainingImageIds = new int[32];
    public static int[][] trainingGains = new int[32][4];

    /** Recruiting methods (addRecruitMethod) and promotions (addPromotion). */
    public static String[] recruitNames = texts(8), recruitDescriptions = texts(8), jobName = texts(8),
            adNames = texts(16), adDescriptions = texts(16);
    public static int[] recruitCosts = new int[8], jobCost = new int[8], jobPull = new int[8], adCosts = new int[16],
            adIcons = new int[16], adStatus = new int[16];

    /** Characters (addCharacter) and job titles (addJobTitle). */
    public static String[] characterNames = texts(64);
    public static int[] characterFaces = new int[64], characterBodies = new int[64];
    public static int[][] characterStats = new int[64][5], levelUpCosts = new int[8][8];

    /** Staff (addStaff): look, job, stats, stamina, salary, contract fee, level per job, profile. */
    public static String[] staffProfiles = texts(64);
    public static int[] staffLooks = new int[64], staffContractFees = new int[64];
    public static byte[] staffJobs = new byte[64];
    public static int[][] jobLevels = new int[64][8];

    /**
     * Animation frames (addFrame): body dx, sheet, region, head dx, dy, head region, direction; and the
     * bonus patterns.
     */
    public static int[][] frameTable = new int[512][12], bonusPatterns = new int[32][4];

    /** The game's map screen (type 2), made once by GameEngine. */
    private static GameData game;

    protected GameData(int type) {
        super(type);
        if (type == 2) {
            game = this;
        }
    }

    /** The game (the map screen), pointed at the engine's current system data, settings and archive. */
    public static GameData getInstance() {
        GameEngine engine = GameEngine.getInstance();
        game.status = engine.systemData;
        game.options = engine.gameSettings;
        game.textures = engine.comArchive;
        return game;
    }

    /** The width a panel takes on a screen: the whole screen width, but never less than it needs. */
    public static int fitWidth(int screenWidth, int needed) {
        return Math.max(screenWidth, needed);
    }

    private static String[] texts(int n) {
        String[] a = new String[n];
        Arrays.fill(a, "");
        return a;
    }

    private static String[][] texts(int n, int m) {
        String[][] a = new String[n][];
        for (int i = 0; i < n; i++) {
            a[i] = texts(m);
        }
        return a;
    }
}
