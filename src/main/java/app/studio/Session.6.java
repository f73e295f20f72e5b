package app.studio;

/**
 * A screen type whose static initGameData sets up shared game state. That method does not touch
 * the instance fields declared here.
 */
public final class Session extends BaseScreen {
    public int offsetX;
    public int offsetY;
    public int selection;
    public boolean visible;
    public int mode;
    int[][] grid;

    /**
     * Rebuilds the whole starting game state in static fields. The tables come first because the
     * hiring steps at the end read staff, desk and id arrays filled here. Calling it again resets
     * a running game to these values.
     */
    public static void initGameData() {
        selectedStaff = -1;
        monthsPerYear = 12;
        gameSpeed = 3;
        scrollSpeed = 6;
        difficulty = 2;
        pendingEvent = -1;
        studioName = "\u6668\u661f\u5de5\u4f5c\u5ba4";
        defaultAnimeTitle = "\u54c8\u59c6\u516c\u4e3b\u5927\u5192\u9669";
        // Starting money, data points and popularity for a new game.
        funds = 3000;
        dataPoints = 15;
        popularity = 10;
        studioRank = 5;
        tickInterval = 45;
        year = 1;
        // focusX and focusY both start at -1, the same value this method uses for empty slots.
        focusX = -1;
        focusY = -1;
        staffLimit = 16;
        scrollX = 0;
        scrollY = 0;
        menuItemCount = 0;
        // Post-increment appends in order, leaving menuItemCount at 6 and entries 0 to 5 in slots
        // 0 to 5.
        menuItems[menuItemCount++] = 0;
        menuItems[menuItemCount++] = 1;
        menuItems[menuItemCount++] = 2;
        menuItems[menuItemCount++] = 3;
        menuItems[menuItemCount++] = 4;
        menuItems[menuItemCount++] = 5;
        // Bounded by workSlots.length but writes workNames and workStates. Both must be at least
        // that long.
        for (int i = 0; i < workSlots.length; i++) {
            workNames[i] = "";
            workStates[i] = -1;
        }
        // Every row uses the column count of historyTexts[0]. historyTexts needs at least
        // historyRows.length rows, and each row needs at least that many columns.
        for (int i = 0; i < historyRows.length; i++) {
            for (int j = 0; j < historyTexts[0].length; j++) {
                historyTexts[i][j] = "";
            }
        }
        for (int i = 0; i < seatStaff.length; i++) {
            seatStaff[i] = -1;
            seatTarget[i] = -1;
        }
        // The free-desk search near the end relies on this reset. Any negative occupant counts as
        // a free desk.
        for (int i = 0; i < deskOccupant.length; i++) {
            deskOccupant[i] = -1;
        }
        for (int i = 0; i < facilitySlots.length; i++) {
            facilitySlots[i] = -1;
        }
        for (int i = 0; i < eventQueue.length; i++) {
            eventQueue[i] = -1;
        }
        for (int i = 0; i < messageLines.length; i++) {
            messageLines[i] = "";
        }
        for (int i = 0; i < rankingIds.length; i++) {
            rankingIds[i] = -1;
        }
        // Indices 0 to 5, 18 to 20 and 84 to 91 start unlocked.
        unlockTopic(0);
        unlockTopic(1);
        unlockTopic(2);
        unlockTopic(3);
        unlockTopic(4);
        unlockTopic(5);
        unlockTopic(18);
        unlockTopic(19);
        unlockTopic(20);
        unlockTopic(84);
        unlockTopic(85);
        unlockTopic(86);
        unlockTopic(87);
        unlockTopic(88);
        unlockTopic(89);
        unlockTopic(90);
        unlockTopic(91);
        // Options 0 to 3, 5, 6, 57 to 61, 113 and 120 start unlocked.
        unlockOption(0);
        unlockOption(1);
        unlockOption(2);
        unlockOption(3);
        unlockOption(5);
        unlockOption(6);
        unlockOption(57);
        unlockOption(58);
        unlockOption(59);
        unlockOption(60);
        unlockOption(61);
        unlockOption(113);
        unlockOption(120);
        // Set after the unlock calls so this value is the one left in place.
        optionFlags[1] = 1;
        // animation frames, grouped by the base index set before each block
        frameCursor = 0;
        addFrame(0, 13, 0, 0, 16, 16, 0, 1, 0, 16, 16, 1);
        addFrame(0, 13, 16, 0, 16, 16, 0, 2, 0, 16, 16, 1);
        addFrame(0, 13, 32, 0, 16, 16, 0, 2, 0, 16, 16, 1);
        addFrame(0, 13, 0, 16, 16, 16, 0, 1, 16, 16, 16, 2);
        addFrame(0, 13, 16, 16, 16, 16, 0, 2, 16, 16, 16, 2);
        addFrame(0, 13, 32, 16, 16, 16, 0, 2, 16, 16, 16, 2);
        addFrame(0, 13, 0, 32, 16, 16, 0, 1, 32, 16, 16, 3);
        addFrame(0, 13, 16, 32, 16, 16, 0, 2, 32, 16, 16, 3);
        addFrame(0, 13, 32, 32, 16, 16, 0, 2, 32, 16, 16, 3);
        addFrame(0, 13, 0, 48, 16, 16, 0, 1, 48, 16, 16, 4);
        addFrame(0, 13, 16, 48, 16, 16, 0, 2, 48, 16, 16, 4);
        addFrame(0, 13, 32, 48, 16, 16, 0, 2, 48, 16, 16, 4);
        addFrame(0, 13, 0, 0, 16, 16, 0, 1, 16, 16, 16, 1);
        addFrame(0, 13, 0, 0, 16, 16, -1, 1, 48, 16, 16, 1);
        addFrame(0, 13, 0, 16, 16, 16, -1, 1, 32, 16, 16, 2);
        addFrame(0, 13, 0, 16, 16, 16, 0, 1, 0, 16, 16, 2);
        addFrame(0, 13, 0, 32, 16, 16, 1, 1, 16, 16, 16, 3);
        addFrame(0, 13, 0, 32, 16, 16, 0, 1, 48, 16, 16, 3);
        addFrame(0, 13, 0, 48, 16, 16, 1, 1, 0, 16, 16, 4);
        addFrame(0, 13, 0, 48, 16, 16, -1, 1, 32, 16, 16, 4);
        addFrame(0, 13, 0, 0, 16, 16, 0, 2, 0, 16, 16, 1);
        addFrame(0, 13, 0, 16, 16, 16, 0, 2, 16, 16, 16, 2);
        addFrame(0, 13, 0, 32, 16, 16, 0, 2, 32, 16, 16, 3);
        addFrame(0, 13, 0, 48, 16, 16, 0, 2, 48, 16, 16, 4);
        // Two calls here, with room for ten before the base of 40.
        frameCursor = 30;
        addFrame(1, 8, 89, 0, 17, 21, 1, 2, 0, 16, 16, 1);
        addFrame(1, 8, 89, 21, 17, 21, 1, 1, 0, 16, 16, 1);
        frameCursor = 40;
        addFrame(2, 8, 48, 0, 19, 21, 1, 1, 0, 16, 16, 1);
        addFrame(2, 8, 48, 21, 19, 21, 1, 2, 0, 16, 16, 1);
        addFrame(2, 8, 48, 42, 19, 21, 2, 1, 0, 16, 16, 1);
        addFrame(2, 8, 67, 0, 22, 21, 3, 1, 0, 16, 16, 1);
        addFrame(2, 8, 67, 21, 22, 21, 3, 1, 0, 16, 16, 1);
        addFrame(2, 8, 67, 42, 22, 21, 3, 2, 0, 16, 16, 1);
        addFrame(2, 8, 48, 21, 19, 21, 1, 2, 0, 16, 16, 1);
        addFrame(2, 8, 48, 42, 19, 21, 2, 1, 0, 16, 16, 1);
        addFrame(2, 8, 48, 21, 19, 21, 1, 2, 16, 16, 16, 1);
        addFrame(2, 8, 48, 21, 19, 21, 0, 2, 48, 16, 16, 1);
        addFrame(-3, 8, 89, 42, 25, 21, -2, 1, 0, 16, 16, 1);
        frameCursor = 60;
        addFrame(2, 8, 106, 0, 17, 21, 2, 2, 16, 16, 16, 1);
        addFrame(-1, 8, 106, 21, 17, 21, 0, 1, 16, 16, 16, 1);
        // Twelve calls from 450, with room for twenty before 470.
        frameCursor = 450;
        addFrame(0, 0, 0, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 18, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 36, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 0, 26, 18, 26, 0, 0, 0, 0, 0, 2);
        addFrame(0, 0, 18, 26, 18, 26, 0, 0, 0, 0, 0, 2);
        addFrame(0, 0, 36, 26, 18, 26, 0, 0, 0, 0, 0, 2);
        addFrame(0, 0, 0, 52, 18, 26, 0, 0, 0, 0, 0, 3);
        addFrame(0, 0, 18, 52, 18, 26, 0, 0, 0, 0, 0, 3);
        addFrame(0, 0, 36, 52, 18, 26, 0, 0, 0, 0, 0, 3);
        addFrame(0, 0, 0, 78, 18, 26, 0, 0, 0, 0, 0, 4);
        addFrame(0, 0, 18, 78, 18, 26, 0, 0, 0, 0, 0, 4);
        addFrame(0, 0, 36, 78, 18, 26, 0, 0, 0, 0, 0, 4);
        frameCursor = 470;
        addFrame(0, 0, 0, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 0, 26, 18, 26, 0, 0, 0, 0, 0, 2);
        addFrame(0, 0, 0, 52, 18, 26, 0, 0, 0, 0, 0, 3);
        addFrame(0, 0, 0, 78, 18, 26, 0, 0, 0, 0, 0, 4);
        // The blocks from 480 to 500 are five apart. Three calls each leaves two spare slots per
        // block.
        frameCursor = 480;
        addFrame(0, 0, 54, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 72, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 90, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        frameCursor = 485;
        addFrame(0, 0, 54, 26, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 72, 26, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 90, 26, 18, 26, 0, 0, 0, 0, 0, 1);
        frameCursor = 490;
        addFrame(0, 0, 54, 52, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 72, 52, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 90, 52, 18, 26, 0, 0, 0, 0, 0, 1);
        frameCursor = 495;
        addFrame(0, 0, 54, 78, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 72, 78, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 90, 78, 18, 26, 0, 0, 0, 0, 0, 1);
        frameCursor = 500;
        addFrame(0, 0, 108, 0, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 108, 26, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 108, 52, 18, 26, 0, 0, 0, 0, 0, 1);
        addFrame(0, 0, 108, 78, 18, 26, 0, 0, 0, 0, 0, 1);
        // The last block starts at 505 and has four calls.
        frameCursor = 505;
        addFrame(0, 2, 0, 104, 18, 22, 0, 0, 0, 0, 0, 1);
        addFrame(0, 2, 18, 104, 18, 22, 0, 0, 0, 0, 0, 1);
        addFrame(0, 2, 36, 104, 18, 22, 0, 0, 0, 0, 0, 1);
        addFrame(0, 2, 54, 104, 18, 22, 0, 0, 0, 0, 0, 1);
        // The count is reset before the list is appended. Call order, not coordinates, decides
        // each rect's place, so the rows are not sorted: entries at y 50 and y 40 appear among
        // later rows. The list has 65 entries and the first one has zero width.
        labelRectCount = 0;
        addLabelRect(0, 0, 0);
        addLabelRect(0, 0, 27);
        addLabelRect(28, 0, 35);
        addLabelRect(64, 0, 17);
        addLabelRect(89, 0, 19);
        addLabelRect(113, 0, 31);
        addLabelRect(145, 0, 31);
        addLabelRect(177, 0, 35);
        addLabelRect(212, 0, 24);
        addLabelRect(109, 10, 39);
        addLabelRect(149, 10, 41);
        addLabelRect(191, 10, 32);
        addLabelRect(0, 20, 37);
        addLabelRect(38, 20, 36);
        addLabelRect(75, 20, 31);
        addLabelRect(0, 30, 9);
        addLabelRect(9, 30, 33);
        addLabelRect(43, 30, 29);
        addLabelRect(73, 30, 31);
        addLabelRect(105, 30, 23);
        addLabelRect(129, 30, 22);
        addLabelRect(152, 30, 37);
        addLabelRect(190, 30, 35);
        addLabelRect(0, 40, 33);
        addLabelRect(34, 40, 31);
        addLabelRect(66, 40, 31);
        addLabelRect(98, 40, 30);
        addLabelRect(216, 50, 21);
        addLabelRect(139, 20, 29);
        addLabelRect(169, 20, 45);
        addLabelRect(215, 20, 19);
        addLabelRect(0, 50, 39);
        addLabelRect(40, 50, 23);
        addLabelRect(65, 50, 27);
        addLabelRect(93, 50, 43);
        addLabelRect(137, 50, 18);
        addLabelRect(156, 50, 19);
        addLabelRect(0, 60, 28);
        addLabelRect(29, 60, 40);
        addLabelRect(70, 60, 22);
        addLabelRect(93, 60, 31);
        addLabelRect(125, 60, 44);
        addLabelRect(170, 60, 33);
        addLabelRect(204, 60, 33);
        addLabelRect(0, 70, 27);
        addLabelRect(28, 70, 27);
        addLabelRect(56, 70, 48);
        addLabelRect(105, 70, 30);
        addLabelRect(136, 70, 30);
        addLabelRect(167, 70, 34);
        addLabelRect(0, 80, 34);
        addLabelRect(35, 80, 39);
        addLabelRect(75, 80, 26);
        addLabelRect(102, 80, 23);
        addLabelRect(126, 80, 56);
        addLabelRect(129, 40, 19);
        addLabelRect(0, 90, 28);
        addLabelRect(29, 90, 35);
        addLabelRect(65, 90, 35);
        addLabelRect(101, 90, 33);
        addLabelRect(135, 90, 31);
        addLabelRect(167, 90, 27);
        addLabelRect(195, 90, 15);
        addLabelRect(149, 40, 23);
        addLabelRect(173, 40, 29);
        // Thirty-two patterns, each with four values.
        bonusPatternCount = 0;
        addBonusPattern(8, 0, 3, 0);
        addBonusPattern(9, 3, 0, 0);
        addBonusPattern(12, 0, 1, 2);
        addBonusPattern(16, 4, 4, 3);
        addBonusPattern(0, 15, 0, 1);
        addBonusPattern(0, 10, 4, 1);
        addBonusPattern(7, 8, 4, 1);
        addBonusPattern(3, 16, 6, 2);
        addBonusPattern(0, 1, 2, 10);
        addBonusPattern(2, 1, 1, 8);
        addBonusPattern(0, 1, 2, 8);
        addBonusPattern(3, 1, 3, 18);
        addBonusPattern(8, 1, 0, 2);
        addBonusPattern(10, 0, 3, 1);
        addBonusPattern(8, 0, 2, 2);
        addBonusPattern(20, 3, 5, 6);
        addBonusPattern(0, 1, 10, 12);
        addBonusPattern(2, 2, 11, 10);
        addBonusPattern(1, 4, 12, 12);
        addBonusPattern(3, 2, 18, 18);
        addBonusPattern(16, 12, 10, 8);
        addBonusPattern(15, 8, 5, 10);
        addBonusPattern(13, 12, 10, 0);
        addBonusPattern(23, 17, 10, 20);
        addBonusPattern(12, 12, 0, 11);
        addBonusPattern(12, 11, 8, 3);
        addBonusPattern(11, 12, 0, 5);
        addBonusPattern(22, 20, 15, 0);
        addBonusPattern(1, 1, 1, 1);
        addBonusPattern(15, 16, 12, 10);
        addBonusPattern(30, 24, 20, 20);
        addBonusPattern(60, 40, 40, 40);
        // Each count field is zeroed right before its list, so rerunning this method rebuilds the
        // tables instead of appending to them. There are twelve stations, ids 0 to 11. Each
        // description holds one '|' between its two parts.
        stationCount = 0;
        addStation(0, 2, "\u7f51\u7edc\u64ad\u653e\u5c40", 1, 2, -1, -1, 87, 300, 100, 0, 0, 0, 0, 0, 15,
                "\u901a\u8fc7\u89c6\u9891\u7f51\u7ad9|\u4ee5\u4f4e\u4ef7\u7ed9\u89c2\u4f17\u63d0\u4f9b\u52a8\u753b");
        addStation(1, 2, "\u6709\u7ebf\u7535\u89c6\u5c40", 0, 3, 2, -1, 156, 800, 120, 0, 0, 30, 0, 1, 37,
                "\u5728\u5730\u533a\u751f\u6839\u7684\u7535\u89c6\u5c40|\u5728\u52a8\u753b\u9891\u9053\u64ad\u653e");
        addStation(2, 1, "\u4fdd\u8c37TV", 0, 8, 4, -1, 264, 1300, 200, 2, 9, 40, 1600, 2, 19,
                "\u516c\u53f8\u89c4\u6a21\u5c0f\uff0c\u8282\u76ee\u5236\u4f5c\u7cbe\u826f\uff0c|\u9971\u53d7\u4fe1\u8d56\u7684\u7535\u89c6\u5c40");
        addStation(3, 1, "TV\u4e1c\u90fd", 5, 7, 1, 2, 353, 2000, 300, 4, 8, 75, 3500, 8, 26,
                "\u64c5\u957f\u6df1\u591c\u52a8\u753b\uff0c|\u5524\u8d77\u4e00\u9635\u9759\u9759\u7684\u70ed\u6f6e\u3002");
        addStation(4, 1, "JipangTV", 0, 1, 5, 3, 434, 3000, 400, 6, 9, 88, 8000, 4, 25,
                "\u4f1e\u4e0b\u62e5\u6709\u68d2\u7403\u961f\u7684\u7535\u89c6\u53f0\u3002|\u64c5\u957f\u64ad\u653e\u8fd0\u52a8\u8282\u76ee\u3002");
        addStation(5, 1, "\u90fd\u5e02\u5e03\u7f57\u5fb7TV", 4, 6, 1, 7, 824, 5000, 500, 7, 5, 89, 10000, 6, 41,
                "\u64c5\u957f\u64ad\u653e\u8fde\u7eed\u5267\u7684\u7535\u89c6\u53f0\u3002|\u5bf9\u52a8\u753b\u4e5f\u5f88\u4e0a\u5fc3\u3002");
        addStation(6, 1, "\u52a8\u753b\u64ad\u653e\u534f\u4f1a", 2, 7, 5, 8, 1272, 15000, 600, 10, 5, 100, 50000, 3, 34,
                "\u6536\u7740\u6536\u770b\u8d39\uff0c|\u4e13\u95e8\u64ad\u653e\u52a8\u753b\u3002");
        addStation(7, 1, "TV\u5915\u65e5", 1, 8, 6, 0, 1145, 20000, 500, 12, 5, 120, 100000, 5, 12,
                "\u65d7\u4e0b\u62e5\u6709\u62a5\u793e\uff0c|\u8fde\u8f7d\u7684\u56db\u683c\u4e5f\u505a\u6210\u4e86\u52a8\u753b\u3002");
        addStation(8, 1, "\u7ae0\u9c7cTV", 6, 9, 2, 1, 1400, 30000, 800, 18, 5, 150, 288888, 7, 14,
                "\u64c5\u957f\u7efc\u827a\u8282\u76ee\uff0c|\u957f\u671f\u7ef4\u6301\u7740\u9ad8\u6536\u89c6\u7387\u3002");
        addStation(9, 1, "\u597d\u83b1\u575eTV", 9, 10, 8, 2, 1650, 30000, 900, 19, 5, 200, 300000, 9, 39,
                "\u5728\u5168\u4e16\u754c\u536b\u661f\u76f4\u64ad\u3002|\u7ecf\u5e38\u64ad\u653e\u53d7\u6b22\u8fce\u7684\u7535\u5f71\u3002");
        addStation(10, 1, "\u6668\u661fTV", 0, 1, -1, -1, 1500, 80000, 850, 28, 4, 300, 500000, 10, 8,
                "\u4e13\u95e8\u64ad\u653e\u5e7c\u513f\u5411\u8282\u76ee\uff0c|\u636e\u8bf4\u5168\u4e16\u754c\u90fd\u6709\u72c2\u70ed\u7c89\u4e1d\u3002");
        addStation(11, 1, "\u5267\u573a\u7248", 0, 0, -1, -1, 9999, 44444, 1000, 0, 0, 0, 100000, 11, 40,
                "\u5236\u4f5c\u5267\u573a\u7248\u52a8\u753b|\u53d1\u5e03\u5230\u5168\u4e16\u754c\u7684\u7535\u5f71\u9662\u3002");
        // Depends on addStation having filled stationIds, so it must stay after the station list.
        // Stations 0 and 1 are the two added with 2 as their second argument.
        stationState[stationIds[0]] = 3;
        stationState[stationIds[1]] = 3;
        // Eleven settings, ids 0 to 10. The linkSettingTheme calls below use the same 0..10 range
        // as their first argument.
        settingCount = 0;
        addSetting(0, 2, "\u4f4f\u5b85\u8857", 0, 3, 0, 0, 300);
        addSetting(1, 2, "\u5b66\u56ed", 1, 4, 0, 0, 400);
        addSetting(2, 1, "\u8fd1\u672a\u6765", 8, 1, 0, 3, 800);
        addSetting(3, 1, "\u6218\u56fd\u65f6\u4ee3", 7, 4, 1, 4, 1000);
        addSetting(4, 2, "\u5916\u56fd", 9, 1, 0, 0, 400);
        addSetting(5, 1, "\u519c\u573a", 10, 1, 2, 5, 300);
        addSetting(6, 1, "\u5357\u65b9\u5c0f\u5c9b", 5, 2, 3, 4, 500);
        addSetting(7, 1, "\u9b54\u754c", 6, 3, 4, 4, 800);
        addSetting(8, 1, "\u5927\u57ce\u5e02", 4, 4, 5, 5, 1000);
        addSetting(9, 1, "\u5927\u81ea\u7136", 3, 4, 6, 4, 1000);
        addSetting(10, 1, "\u5b87\u5b99", 2, 4, 7, 5, 1800);
        audienceCount = 0;
        addAudience(0, "\u9ad8\u4e2d\u751f", 5, 200);
        addAudience(1, "\u4e2d\u5b66\u751f", 5, 300);
        addAudience(2, "\u5927\u5b66\u751f", 4, 500);
        addAudience(3, "\u5de5\u85aa\u65cf", 3, 200);
        addAudience(4, "\u7f8e\u5c11\u5973", 7, 300);
        addAudience(5, "\u4e11\u5c11\u5973", 1, 300);
        addAudience(6, "\u673a\u5668\u4eba", 5, 300);
        addAudience(7, "\u5927\u7329\u7329", 8, 300);
        addAudience(8, "\u9b54\u6cd5\u4f7f", 7, 300);
        // 88 themes, ids 0 to 87. themeCount ends at 88, which the two loops below depend on.
        themeCount = 0;
        addTheme(0, "\u65e0", 2, 17, 0, 0, 0, 0);
        addTheme(1, "\u6d77\u76d7", 4, 16, 0, 0, 0, 4);
        addTheme(2, "\u602a\u7269", 3, 3, 1, 1, 2, 3);
        addTheme(3, "\u4fa6\u63a2", 3, 15, 1, 0, 0, 4);
        addTheme(4, "\u64ad\u97f3\u5458", 3, 4, 2, 1, 3, 4);
        addTheme(5, "\u5b85", 1, 5, 2, 0, 1, 4);
        addTheme(6, "\u8b66\u5bdf", 2, 5, 3, 1, 0, 2);
        addTheme(7, "\u5f8b\u5e08", 0, 12, 3, 3, 0, 2);
        addTheme(8, "\u5076\u50cf", 4, 7, 4, 2, 2, 3);
        addTheme(9, "\u6b7b\u795e", 2, 3, 4, 1, 1, 4);
        addTheme(10, "\u4e0d\u826f\u5c11\u5973", 1, 3, 5, 2, 3, 4);
        addTheme(11, "\u9634\u9633\u5e08", 4, 8, 5, 0, 0, 2);
        addTheme(12, "\u52c7\u8005", 4, 3, 6, 1, 0, 1);
        addTheme(13, "\u827a\u672f\u5bb6", 3, 11, 6, 2, 1, 4);
        addTheme(14, "\u602a\u76d7", 4, 0, 7, 3, 2, 4);
        addTheme(15, "\u72d9\u51fb\u624b", 3, 15, 7, 4, 0, 4);
        addTheme(16, "\u95f4\u8c0d", 4, 2, 0, 3, 0, 2);
        addTheme(17, "\u516d\u80de\u80ce", 4, 0, 0, 1, 1, 3);
        addTheme(18, "\u7ba1\u7406\u4eba", 1, 8, 1, 2, 3, 4);
        addTheme(19, "\u5de5\u85aa\u65cf", 3, 12, 1, 3, 0, 2);
        addTheme(20, "\u9ed1\u793e\u4f1a", 1, 8, 2, 2, 0, 4);
        addTheme(21, "\u8d35\u65cf", 2, 11, 2, 1, 1, 4);
        addTheme(22, "\u5e7d\u7075", 3, 6, 3, 2, 1, 3);
        addTheme(23, "\u673a\u5668\u4eba", 4, 5, 3, 3, 2, 4);
        addTheme(24, "\u53cc\u5b50", 3, 2, 3, 1, 2, 3);
        addTheme(25, "\u5fcd\u8005", 5, 1, 3, 0, 0, 1);
        addTheme(26, "\u5b66\u751f", 3, 0, 5, 1, 2, 3);
        addTheme(27, "\u7f8e\u5c11\u5973", 4, 2, 5, 2, 2, 3);
        addTheme(28, "\u4e11\u5c11\u5973", 0, 7, 6, 3, 1, 4);
        addTheme(29, "\u5e05\u54e5", 4, 2, 3, 4, 3, 4);
        addTheme(30, "\u604b\u7231\u559c\u5267", 3, 8, 1, 1, 2, 3);
        addTheme(31, "\u5e7b\u60f3", 3, 7, 7, 1, 0, 0);
        addTheme(32, "\u4e25\u8083\u5411", 1, 13, 0, 2, 0, 2);
        addTheme(33, "\u5199\u5b9e", 1, 15, 0, 3, 4, 4);
        addTheme(34, "\u6e29\u99a8\u5411", 4, 1, 1, 4, 2, 3);
        addTheme(35, "SF", 4, 3, 1, 5, 4, 4);
        addTheme(36, "\u65f6\u95f4\u65c5\u884c", 4, 12, 2, 0, 0, 4);
        addTheme(37, "\u5192\u9669", 3, 3, 2, 1, 0, 0);
        addTheme(38, "\u53d8\u8eab", 4, 1, 3, 2, 0, 4);
        addTheme(39, "cosplay", 3, 5, 3, 3, 3, 3);
        addTheme(40, "\u604b\u7231", 4, 2, 4, 4, 2, 3);
        addTheme(41, "\u683c\u6597", 2, 6, 4, 5, 0, 1);
        addTheme(42, "\u53d1\u660e", 1, 12, 5, 0, 2, 4);
        addTheme(43, "\u6574\u5bb9", 1, 12, 5, 1, 4, 4);
        addTheme(44, "\u8fd0\u52a8", 3, 5, 6, 2, 0, 2);
        addTheme(45, "\u67d4\u9053", 1, 14, 6, 3, 0, 0);
        addTheme(46, "\u5c06\u68cb", 2, 0, 7, 4, 2, 4);
        addTheme(47, "\u68d2\u7403", 4, 8, 7, 5, 0, 2);
        addTheme(48, "\u8db3\u7403", 3, 13, 0, 0, 1, 2);
        addTheme(49, "\u7f51\u7403", 3, 8, 0, 1, 0, 3);
        addTheme(50, "\u9493\u9c7c", 1, 6, 1, 2, 4, 4);
        addTheme(51, "\u62f3\u51fb", 3, 1, 1, 3, 0, 4);
        addTheme(52, "\u8d5b\u9a6c", 0, 6, 2, 4, 1, 3);
        addTheme(53, "\u7bee\u7403", 4, 6, 2, 5, 2, 3);
        addTheme(54, "\u7535\u8111", 2, 5, 3, 0, 4, 4);
        addTheme(55, "\u6316\u7ea2\u85af", 2, 10, 3, 1, 1, 3);
        addTheme(56, "\u667a\u80fd\u624b\u673a", 4, 5, 4, 3, 1, 4);
        addTheme(57, "\u4e03\u9897\u5b9d\u7389", 4, 8, 4, 2, 0, 1);
        addTheme(58, "\u91d1\u5b57\u5854", 1, 7, 7, 5, 0, 1);
        addTheme(59, "\u94dc\u9523\u70e7", 4, 8, 0, 1, 1, 2);
        addTheme(60, "\u70c8\u9a6c", 1, 6, 6, 2, 4, 4);
        addTheme(61, "\u5927\u7329\u7329", 4, 13, 1, 3, 1, 3);
        addTheme(62, "\u9f99", 2, 13, 5, 4, 0, 0);
        addTheme(63, "\u52a8\u7269", 3, 13, 2, 0, 2, 3);
        addTheme(64, "\u840c", 4, 5, 4, 0, 3, 3);
        addTheme(65, "\u773c\u955c", 3, 3, 3, 1, 3, 4);
        addTheme(66, "\u732b\u8033", 4, 5, 3, 2, 3, 4);
        addTheme(67, "\u53e3\u888b", 2, 9, 4, 3, 1, 2);
        addTheme(68, "\u9b54\u6cd5", 3, 8, 2, 4, 0, 4);
        addTheme(69, "\u8d85\u80fd\u529b", 3, 12, 5, 5, 2, 4);
        addTheme(70, "\u70bc\u91d1\u672f", 4, 12, 1, 0, 0, 2);
        addTheme(71, "\u8003\u53e4\u5b66", 3, 16, 6, 1, 4, 4);
        addTheme(72, "\u7535\u8f66", 0, 6, 0, 2, 3, 4);
        addTheme(73, "\u6218\u8230", 4, 15, 7, 3, 0, 0);
        addTheme(74, "\u6bd4\u8d5b", 2, 6, 7, 4, 0, 2);
        addTheme(75, "\u5395\u6240", 1, 6, 0, 5, 1, 1);
        addTheme(76, "\u7f8e\u4e3d", 4, 1, 6, 3, 2, 3);
        addTheme(77, "\u6e38\u620f\u5f00\u53d1", 4, 10, 1, 1, 1, 4);
        addTheme(78, "\u6ce2\u599e", 0, 17, 5, 2, 1, 3);
        addTheme(79, "\u677e\u8338", 3, 15, 2, 3, 2, 2);
        addTheme(80, "\u6210\u4eba\u5411", 3, 3, 6, 5, 3, 4);
        addTheme(81, "\u4e0d\u6b7b\u9e1f", 3, 13, 3, 0, 0, 1);
        addTheme(82, "\u53ef\u4e50\u997c", 2, 6, 3, 1, 1, 2);
        addTheme(83, "\u80f8\u7f69", 4, 17, 4, 5, 3, 3);
        addTheme(84, "\u897f\u90e8\u5267", 1, 16, 2, 3, 0, 1);
        addTheme(85, "\u8d4c\u535a", 1, 6, 4, 4, 4, 4);
        addTheme(86, "\u5e55\u672b", 3, 11, 1, 5, 0, 4);
        addTheme(87, "\u56db\u69bb\u534a", 0, 0, 0, 0, 1, 4);
        // The index i % (themeCount - 1) + 1 never reaches theme 0 and needs themeCount >= 2, or
        // the modulus divides by zero. With 88 themes the modulus is 87: i = 0..86 covers themes
        // 1..87, and i = 87..149 covers themes 1..63 a second time. The second argument cycles 2,
        // 3, 4, 5.
        for (int i = 0; i < 150; i++) {
            setThemeRating(i % (themeCount - 1) + 1, i % 4 + 2);
        }
        // Same mapping over 136 steps. Themes 1..49 get two calls and themes 50..87 get one, each
        // with a value from 2 to 5.
        for (int i = 0; i < 136; i++) {
            setThemeTrend(i % (themeCount - 1) + 1, i % 4 + 2);
        }
        // setting index, theme index, match level
        linkSettingTheme(0, 1, 4);
        linkSettingTheme(0, 2, 1);
        linkSettingTheme(0, 10, 1);
        linkSettingTheme(0, 17, 2);
        linkSettingTheme(0, 18, 1);
        linkSettingTheme(0, 22, 1);
        linkSettingTheme(0, 26, 1);
        linkSettingTheme(0, 30, 1);
        linkSettingTheme(0, 41, 1);
        linkSettingTheme(0, 58, 4);
        linkSettingTheme(0, 62, 4);
        linkSettingTheme(0, 67, 1);
        linkSettingTheme(0, 70, 4);
        linkSettingTheme(0, 71, 4);
        linkSettingTheme(0, 73, 4);
        linkSettingTheme(0, 82, 1);
        linkSettingTheme(0, 84, 4);
        linkSettingTheme(0, 86, 4);
        linkSettingTheme(0, 87, 2);
        linkSettingTheme(1, 1, 4);
        linkSettingTheme(1, 7, 4);
        linkSettingTheme(1, 8, 2);
        linkSettingTheme(1, 10, 1);
        linkSettingTheme(1, 15, 4);
        linkSettingTheme(1, 17, 1);
        linkSettingTheme(1, 19, 4);
        linkSettingTheme(1, 20, 1);
        linkSettingTheme(1, 24, 2);
        linkSettingTheme(1, 25, 2);
        linkSettingTheme(1, 26, 1);
        linkSettingTheme(1, 27, 2);
        linkSettingTheme(1, 28, 4);
        linkSettingTheme(1, 29, 1);
        linkSettingTheme(1, 30, 1);
        linkSettingTheme(1, 35, 1);
        linkSettingTheme(1, 36, 1);
        linkSettingTheme(1, 41, 1);
        linkSettingTheme(1, 40, 2);
        linkSettingTheme(1, 43, 4);
        linkSettingTheme(1, 44, 1);
        linkSettingTheme(1, 45, 1);
        linkSettingTheme(1, 47, 1);
        linkSettingTheme(1, 48, 1);
        linkSettingTheme(1, 49, 1);
        linkSettingTheme(1, 50, 4);
        linkSettingTheme(1, 52, 4);
        linkSettingTheme(1, 53, 2);
        linkSettingTheme(1, 55, 1);
        linkSettingTheme(1, 58, 4);
        linkSettingTheme(1, 62, 4);
        linkSettingTheme(1, 64, 1);
        linkSettingTheme(1, 65, 1);
        linkSettingTheme(1, 68, 1);
        linkSettingTheme(1, 69, 1);
        linkSettingTheme(1, 70, 4);
        linkSettingTheme(1, 71, 4);
        linkSettingTheme(1, 72, 4);
        linkSettingTheme(1, 73, 4);
        linkSettingTheme(2, 1, 4);
        linkSettingTheme(2, 2, 4);
        linkSettingTheme(2, 6, 1);
        linkSettingTheme(2, 8, 2);
        linkSettingTheme(2, 11, 4);
        linkSettingTheme(2, 20, 4);
        linkSettingTheme(2, 22, 4);
        linkSettingTheme(2, 23, 2);
        linkSettingTheme(2, 31, 2);
        linkSettingTheme(2, 32, 1);
        linkSettingTheme(2, 33, 1);
        linkSettingTheme(2, 35, 1);
        linkSettingTheme(2, 36, 2);
        linkSettingTheme(2, 42, 1);
        linkSettingTheme(2, 43, 4);
        linkSettingTheme(2, 54, 1);
        linkSettingTheme(2, 55, 1);
        linkSettingTheme(2, 56, 1);
        linkSettingTheme(2, 58, 4);
        linkSettingTheme(2, 71, 4);
        linkSettingTheme(2, 73, 2);
        linkSettingTheme(2, 74, 2);
        linkSettingTheme(2, 84, 4);
        linkSettingTheme(2, 86, 4);
        linkSettingTheme(3, 2, 1);
        linkSettingTheme(3, 3, 4);
        linkSettingTheme(3, 4, 4);
        linkSettingTheme(3, 6, 4);
        linkSettingTheme(3, 7, 4);
        linkSettingTheme(3, 8, 1);
        linkSettingTheme(3, 10, 4);
        linkSettingTheme(3, 11, 2);
        linkSettingTheme(3, 15, 4);
        linkSettingTheme(3, 19, 4);
        linkSettingTheme(3, 22, 1);
        linkSettingTheme(3, 23, 4);
        linkSettingTheme(3, 25, 2);
        linkSettingTheme(3, 36, 2);
        linkSettingTheme(3, 37, 1);
        linkSettingTheme(3, 44, 4);
        linkSettingTheme(3, 45, 1);
        linkSettingTheme(3, 47, 4);
        linkSettingTheme(3, 48, 4);
        linkSettingTheme(3, 49, 4);
        linkSettingTheme(3, 50, 4);
        linkSettingTheme(3, 51, 4);
        linkSettingTheme(3, 52, 4);
        linkSettingTheme(3, 53, 4);
        linkSettingTheme(3, 54, 4);
        linkSettingTheme(3, 55, 4);
        linkSettingTheme(3, 56, 4);
        linkSettingTheme(3, 57, 4);
        linkSettingTheme(3, 58, 4);
        linkSettingTheme(3, 60, 2);
        linkSettingTheme(3, 70, 1);
        linkSettingTheme(3, 71, 2);
        linkSettingTheme(3, 79, 2);
        linkSettingTheme(3, 86, 2);
        linkSettingTheme(4, 3, 2);
        linkSettingTheme(4, 11, 4);
        linkSettingTheme(4, 14, 2);
        linkSettingTheme(4, 13, 1);
        linkSettingTheme(4, 16, 1);
        linkSettingTheme(4, 21, 1);
        linkSettingTheme(4, 25, 4);
        linkSettingTheme(4, 31, 1);
        linkSettingTheme(4, 45, 4);
        linkSettingTheme(4, 46, 4);
        linkSettingTheme(4, 47, 1);
        linkSettingTheme(4, 48, 2);
        linkSettingTheme(4, 49, 1);
        linkSettingTheme(4, 55, 1);
        linkSettingTheme(4, 60, 4);
        linkSettingTheme(4, 70, 1);
        linkSettingTheme(4, 84, 2);
        linkSettingTheme(4, 86, 4);
        linkSettingTheme(5, 1, 4);
        linkSettingTheme(5, 4, 4);
        linkSettingTheme(5, 6, 4);
        linkSettingTheme(5, 7, 4);
        linkSettingTheme(5, 11, 1);
        linkSettingTheme(5, 13, 2);
        linkSettingTheme(5, 18, 1);
        linkSettingTheme(5, 19, 4);
        linkSettingTheme(5, 30, 1);
        linkSettingTheme(5, 33, 2);
        linkSettingTheme(5, 32, 1);
        linkSettingTheme(5, 34, 1);
        linkSettingTheme(5, 37, 1);
        linkSettingTheme(5, 41, 4);
        linkSettingTheme(5, 43, 4);
        linkSettingTheme(5, 47, 1);
        linkSettingTheme(5, 48, 4);
        linkSettingTheme(5, 50, 2);
        linkSettingTheme(5, 52, 1);
        linkSettingTheme(5, 55, 1);
        linkSettingTheme(5, 60, 2);
        linkSettingTheme(5, 63, 2);
        linkSettingTheme(5, 66, 1);
        linkSettingTheme(5, 79, 2);
        linkSettingTheme(6, 1, 1);
        linkSettingTheme(6, 5, 4);
        linkSettingTheme(6, 27, 2);
        linkSettingTheme(6, 28, 4);
        linkSettingTheme(6, 30, 2);
        linkSettingTheme(6, 32, 1);
        linkSettingTheme(6, 33, 2);
        linkSettingTheme(6, 34, 2);
        linkSettingTheme(6, 37, 2);
        linkSettingTheme(6, 39, 4);
        linkSettingTheme(6, 40, 1);
        linkSettingTheme(6, 42, 1);
        linkSettingTheme(6, 43, 4);
        linkSettingTheme(6, 51, 4);
        linkSettingTheme(6, 53, 4);
        linkSettingTheme(6, 58, 4);
        linkSettingTheme(6, 63, 1);
        linkSettingTheme(6, 64, 2);
        linkSettingTheme(6, 72, 4);
        linkSettingTheme(6, 76, 1);
        linkSettingTheme(6, 78, 2);
        linkSettingTheme(6, 83, 2);
        linkSettingTheme(6, 87, 4);
        linkSettingTheme(6, 86, 4);
        linkSettingTheme(7, 2, 2);
        linkSettingTheme(7, 4, 4);
        linkSettingTheme(7, 6, 4);
        linkSettingTheme(7, 9, 2);
        linkSettingTheme(7, 11, 2);
        linkSettingTheme(7, 10, 4);
        linkSettingTheme(7, 15, 4);
        linkSettingTheme(7, 22, 1);
        linkSettingTheme(7, 25, 1);
        linkSettingTheme(7, 27, 1);
        linkSettingTheme(7, 31, 1);
        linkSettingTheme(7, 33, 4);
        linkSettingTheme(7, 38, 1);
        linkSettingTheme(7, 40, 4);
        linkSettingTheme(7, 41, 2);
        linkSettingTheme(7, 43, 4);
        linkSettingTheme(7, 44, 4);
        linkSettingTheme(7, 45, 4);
        linkSettingTheme(7, 46, 4);
        linkSettingTheme(7, 47, 4);
        linkSettingTheme(7, 49, 4);
        linkSettingTheme(7, 50, 4);
        linkSettingTheme(7, 53, 4);
        linkSettingTheme(7, 48, 4);
        linkSettingTheme(7, 62, 1);
        linkSettingTheme(7, 68, 1);
        linkSettingTheme(7, 69, 2);
        linkSettingTheme(7, 71, 1);
        linkSettingTheme(7, 84, 4);
        linkSettingTheme(8, 1, 4);
        linkSettingTheme(8, 4, 1);
        linkSettingTheme(8, 8, 1);
        linkSettingTheme(8, 10, 4);
        linkSettingTheme(8, 18, 1);
        linkSettingTheme(8, 19, 1);
        linkSettingTheme(8, 35, 2);
        linkSettingTheme(8, 42, 2);
        linkSettingTheme(8, 43, 1);
        linkSettingTheme(8, 44, 1);
        linkSettingTheme(8, 45, 1);
        linkSettingTheme(8, 46, 1);
        linkSettingTheme(8, 47, 1);
        linkSettingTheme(8, 48, 1);
        linkSettingTheme(8, 49, 1);
        linkSettingTheme(8, 51, 1);
        linkSettingTheme(8, 52, 1);
        linkSettingTheme(8, 53, 1);
        linkSettingTheme(8, 55, 1);
        linkSettingTheme(8, 56, 1);
        linkSettingTheme(8, 58, 4);
        linkSettingTheme(8, 59, 1);
        linkSettingTheme(8, 77, 2);
        linkSettingTheme(8, 84, 1);
        linkSettingTheme(8, 84, 4);
        linkSettingTheme(8, 87, 2);
        linkSettingTheme(9, 2, 1);
        linkSettingTheme(9, 9, 4);
        linkSettingTheme(9, 13, 2);
        linkSettingTheme(9, 20, 4);
        linkSettingTheme(9, 25, 1);
        linkSettingTheme(9, 27, 1);
        linkSettingTheme(9, 30, 1);
        linkSettingTheme(9, 33, 1);
        linkSettingTheme(9, 39, 4);
        linkSettingTheme(9, 34, 1);
        linkSettingTheme(9, 49, 1);
        linkSettingTheme(9, 50, 2);
        linkSettingTheme(9, 55, 4);
        linkSettingTheme(9, 56, 4);
        linkSettingTheme(9, 60, 1);
        linkSettingTheme(9, 61, 1);
        linkSettingTheme(9, 63, 2);
        linkSettingTheme(9, 72, 4);
        linkSettingTheme(9, 75, 4);
        linkSettingTheme(9, 79, 1);
        linkSettingTheme(10, 1, 2);
        linkSettingTheme(10, 9, 4);
        linkSettingTheme(10, 25, 4);
        linkSettingTheme(10, 26, 4);
        linkSettingTheme(10, 28, 2);
        linkSettingTheme(10, 35, 2);
        linkSettingTheme(10, 36, 1);
        linkSettingTheme(10, 44, 1);
        linkSettingTheme(10, 45, 4);
        linkSettingTheme(10, 46, 4);
        linkSettingTheme(10, 47, 4);
        linkSettingTheme(10, 48, 4);
        linkSettingTheme(10, 49, 4);
        linkSettingTheme(10, 50, 4);
        linkSettingTheme(10, 51, 4);
        linkSettingTheme(10, 52, 4);
        linkSettingTheme(10, 53, 4);
        linkSettingTheme(10, 69, 1);
        linkSettingTheme(10, 73, 2);
        linkSettingTheme(10, 75, 2);
        linkSettingTheme(10, 84, 4);
        linkSettingTheme(10, 86, 4);
        // theme pairs that combine well
        linkThemes(3, 32, 2);
        linkThemes(3, 9, 1);
        linkThemes(5, 14, 1);
        linkThemes(6, 85, 1);
        linkThemes(8, 68, 1);
        linkThemes(8, 38, 1);
        linkThemes(8, 29, 1);
        linkThemes(19, 20, 1);
        linkThemes(24, 40, 2);
        linkThemes(27, 40, 2);
        linkThemes(41, 57, 2);
        linkThemes(33, 44, 1);
        linkThemes(34, 63, 2);
        linkThemes(37, 57, 2);
        linkThemes(39, 40, 2);
        linkThemes(66, 67, 2);
        linkThemes(54, 65, 1);
        linkThemes(56, 42, 1);
        linkThemes(42, 75, 1);
        linkThemes(32, 87, 1);
        linkThemes(74, 52, 1);
        linkThemes(85, 52, 1);
        linkThemes(78, 82, 2);
        linkThemes(87, 80, 1);
        linkThemes(77, 33, 2);
        linkThemes(64, 30, 2);
        linkThemes(32, 83, 1);
        linkThemes(87, 75, 1);
        linkThemes(63, 74, 1);
        linkThemes(28, 38, 1);
        linkThemes(28, 43, 1);
        linkThemes(23, 67, 2);
        linkThemes(23, 36, 1);
        linkThemes(66, 23, 1);
        linkThemes(28, 60, 2);
        linkThemes(28, 71, 1);
        linkThemes(44, 86, 4);
        linkThemes(76, 41, 2);
        linkThemes(6, 23, 1);
        linkThemes(77, 87, 2);
        linkThemes(8, 69, 2);
        linkThemes(61, 42, 2);
        linkThemes(56, 16, 2);
        linkThemes(54, 42, 2);
        linkThemes(38, 16, 2);
        linkThemes(16, 38, 2);
        linkThemes(27, 36, 2);
        linkThemes(23, 41, 2);
        linkThemes(73, 35, 2);
        linkThemes(31, 62, 2);
        linkThemes(58, 37, 2);
        linkThemes(65, 68, 2);
        // Reads themeIds, so it must follow addTheme. It marks nine themes with state 2.
        themeState[themeIds[3]] = 2;
        themeState[themeIds[8]] = 2;
        themeState[themeIds[26]] = 2;
        themeState[themeIds[37]] = 2;
        themeState[themeIds[42]] = 2;
        themeState[themeIds[44]] = 2;
        themeState[themeIds[50]] = 2;
        themeState[themeIds[53]] = 2;
        themeState[themeIds[86]] = 2;
        // 31 contracts, ids 0 to 30. Entries with an empty name string are the ones whose second
        // argument is 2, plus the last four.
        contractCount = 0;
        addContract(0, 2, "\u6e38\u620f\u52a8\u753b", 800, 0, 0, 18, 16, 0, 0, 12, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, "",
                "\u80fd\u4e3a\u8d4c\u4e0a\u516c\u53f8\u547d\u8fd0\u7684\u6211\u793e\u6e38\u620f\u5236\u4f5c\u5145\u6ee1\u9b44\u529b\u7684\u5f71\u7247\u5417\uff1f");
        addContract(1, 2, "\u5065\u5eb7\u98df\u54c1\u5e7f\u544a", 1000, 0, 0, 19, 42, 1, 0, 0, 0, 25, 25, 0, 0, 0, 0, 0, 0, 0, "",
                "\u6211\u60f3\u4e3a\u62db\u724c\u5546\u54c1\u7684\u51cf\u80a5\u98df\u54c1\u505a\u5e7f\u544a\uff0c\u8bf7\u60a8\u505a\u4e00\u6bb5\u4f1a\u8ba9\u770b\u7684\u4eba\u4e0d\u7981\u8ddf\u7740\u8df3\u8d77\u821e\u6765\u7684\u5e7f\u544a\u3002");
        addContract(2, 2, "\u7535\u89c6\u52a8\u753b\u7684\u4e00\u90e8\u5206", 500, 0, 0, 20, 3, 0, 0, 0, 12, 25, 0, 0, 0, 0, 0, 0,
                0, 0, "",
                "\u6211\u4eec\u516c\u53f8\u7684\u804c\u5de5\u4e0d\u89c1\u4e86\uff0c\u80fd\u8bf7\u60a8\u5e2e\u5fd9\u505a\u52a8\u753b\u5417\uff1f");
        addContract(3, 2, "\u6751\u529e\u516c\u6240\u5409\u7965\u7269", 600, 0, 0, 21, 12, 3, 0, 5, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                "",
                "\u4e3a\u4e86\u4e0b\u6b21\u9009\u4e3e\uff0c\u6211\u60f3\u5c06\uff62\u6751\u529e\u516c\u6240\u541b\uff63\u5f62\u8c61\u66f4\u65b0\u4e00\u4e0b\uff0c\u56e0\u6b64\u6765\u6446\u653e\u56e0\u5f62\u8c61\u8bbe\u8ba1\u95fb\u540d\u7684\u8d35\u5de5\u4f5c\u5ba4\u3002");
        addContract(4, 1, "\u624b\u673a\u94fe", 300, 0, 2, 0, 11, 3, 10, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 10,
                "\u6742\u8d27\u5e97\u5e97\u957f",
                "\u8bf7\u62dc\u6258\u8bbe\u8ba1\u4e00\u6b3e\u65b0\u578b\u624b\u673a\u9644\u8d60\u7684\u624b\u673a\u94fe\uff01\uff01");
        addContract(5, 1, "\u6e38\u620f\u8f6f\u4ef6", 800, 0, 6, 0, 16, 2, 10, 0, 0, 0, 0, 8, 0, 5, 0, 0, 1, 10,
                "\u6e38\u620f\u516c\u53f8\u7ba1\u7406",
                "\u6211\u60f3\u5236\u4f5c\u5de8\u4f5c\u6e38\u620f\uff0c\u5728\u5bfb\u627e\u80af\u8fdb\u884c\u4e16\u754c\u89c2\u548c\u89d2\u8272\u8bbe\u5b9a\u7684\u52a8\u753b\u516c\u53f8\u3002");
        addContract(6, 1, "\u7b49\u8eab\u5927\u624b\u529e", 1000, 0, 10, 0, 47, 3, 15, 0, 0, 0, 0, 15, 0, 0, 0, 0, 3, 10,
                "\u624b\u529e\u9020\u5f62\u5e08",
                "\u6211\u60f3\u4ee5\u5728\u624b\u529e\u754c\u6df7\u4e8630\u5e74\u7684\u96c6\u5927\u6210\u6280\u672f\u505a\u51fa\u7b49\u8eab\u5927\u624b\u529e\uff0c\u5e0c\u671b\u60a8\u6765\u8bbe\u8ba1\u89d2\u8272\u3002");
        addContract(7, 1, "\u4ea4\u6362\u5361\u7247", 800, 0, 30, 0, 22, 3, 15, 0, 0, 0, 0, 10, 0, 10, 0, 0, 3, 10,
                "\u73a9\u5177\u516c\u53f8CEO",
                "\u4ea4\u6362\u5361\u7247\u9700\u8981\u753b\u5f88\u591a\u5f88\u591a\u56fe\u3002\u5e0c\u671b\u64c5\u957f\u8bbe\u8ba1\u7684\u5927\u5bb6\u80fd\u5e2e\u5e2e\u6211\u3002");
        addContract(8, 1, "\u94f6\u884c\u7684\u5409\u7965\u7269\u89d2\u8272", 3000, 0, 100, 0, 38, 4, 30, 0, 0, 0, 0, 0, 0, 20,
                10, 0, 1, 10, "\u94f6\u884c\u884c\u957f",
                "\u5e0c\u671b\u60a8\u5236\u4f5c\u4ee5\u793e\u957f\u4e3a\u84dd\u672c\u5236\u4f5c\u7684\u53eb\uff62\u7231\u94b1\u7537\u7235\uff63\u7684\u5409\u7965\u7269\u3002");
        addContract(9, 1, "\u89d2\u8272\u5185\u88e4", 200, 0, 50, 0, 19, 3, 15, 0, 0, 0, 0, 0, 0, 5, 16, 0, 1, 10,
                "\u5185\u8863\u5236\u4f5c\u5546\u90e8\u957f",
                "\u6253\u7b97\u53d1\u5356\u9762\u5411\u6210\u719f\u4e2d\u5e74\u7537\u6027\u7684\u5185\u88e4\uff0c\u56e0\u6b64\u6253\u7b97\u53d6\u5f97\u8981\u5370\u7684\u89d2\u8272\u7684\u8bb8\u53ef\u3002");
        addContract(10, 1, "\u73a9\u5076\u5316", 300, 0, 10, 0, 32, 3, 10, 0, 0, 0, 0, 0, 0, 5, 5, 0, 3, 10,
                "\u4e0b\u753a\u5de5\u573a",
                "\u6211\u4eec\u90a3\u91cc\u624b\u5de7\u7684\u517c\u804c\u8005\u8981\u505a\u73a9\u5076\uff0c\u6211\u60f3\u4e00\u5b9a\u8981\u505a\uff0c\u5c31\u4f7f\u7528\u52a8\u753b\u89d2\u8272\u5427\u3002");
        addContract(11, 1, "\u89d2\u8272\u6b4cCD", 1000, 0, 30, 0, 34, 2, 30, 0, 0, 0, 0, 0, 8, 0, 12, 0, 1, 10,
                "\u97f3\u4e50\u516c\u53f8\u4f01\u5212\u90e8",
                "\u6211\u4eec\u60f3\u8981\u505a\u4eba\u6c14\u89d2\u8272\u5531\u7684\u68a6\u4e4b\u97f3\u4e50CD\u3002");
        addContract(12, 1, "\u89d2\u8272\u6bdb\u5dfe", 600, 0, 10, 0, 37, 3, 15, 0, 0, 0, 0, 0, 0, 12, 0, 0, 0, 10,
                "\u8d34\u8eab\u8863\u7269\u5de5\u573a\u7ba1\u7406\u4eba",
                "\u60f3\u5c06\u5370\u7740\u52a8\u753b\u89d2\u8272\u7684\u6bdb\u5dfe\u5356\u7ed9\u5e74\u8f7b\u7684\u804c\u4e1a\u5973\u6027\u3002");
        addContract(13, 1, "\u655e\u7bf7\u8f66", 3000, 0, 500, 0, 33, 4, 30, 0, 0, 0, 0, 0, 0, 20, 0, 15, 1, 10,
                "\u6c7d\u8f66\u516c\u53f8CEO",
                "\u6211\u5df2\u7ecf\u4e58\u817b\u4e86\u666e\u901a\u7684\u8f66\uff0c\u80fd\u8bf7\u60a8\u8bbe\u5b9a\u4e00\u8f86\u5947\u7279\u7684\u655e\u7bf7\u8f66\u5417\uff1f");
        addContract(14, 1, "\u75db\u98de\u673a", 5000, 0, 600, 0, 39, 4, 50, 0, 0, 0, 0, 0, 0, 30, 30, 0, 4, 15,
                "\u98de\u673a\u516c\u53f8CEO",
                "\u4e3a\u4e86\u53d6\u5f97\u5bb6\u5ead\u987e\u5ba2\uff0c\u60f3\u5728\u98de\u673a\u4e0a\u5370\u4e0a\u4eba\u6c14\u89d2\u8272\u3002");
        addContract(15, 1, "\u7761\u8863", 400, 0, 80, 0, 29, 3, 10, 0, 0, 0, 0, 0, 0, 12, 0, 0, 0, 10,
                "\u8d34\u8eab\u8863\u7269\u5de5\u573a\u90e8\u957f",
                "\u6211\u60f3\u505a\u5168\u9762\u753b\u7740\u89d2\u8272\u7684\u591c\u665a\u4f1a\u53d1\u5149\u7684\u7761\u8863\u4f01\u5212\uff0c\u53ef\u4ee5\u53d6\u5f97\u4f7f\u7528\u52a8\u753b\u89d2\u8272\u7684\u8bb8\u53ef\u5417\uff1f");
        addContract(16, 1, "\u89d2\u8272\u62c9\u9762", 800, 0, 20, 0, 27, 3, 20, 0, 0, 0, 0, 0, 12, 0, 0, 10, 1, 10,
                "\u98df\u54c1\u5236\u4f5c\u5546\u5f00\u53d1\u90e8",
                "\u65b0\u5f00\u53d1\u7684\u676f\u9762\u4e0a\uff0c\u6211\u60f3\u5370\u4e0a\u52a8\u753b\u89d2\u8272\uff0c\u4f5c\u4e3a\u62c9\u9762\u7684\u5409\u7965\u7269\u3002");
        addContract(17, 1, "\u89d2\u8272\u6613\u62c9\u7f50\u5496\u5561", 1200, 0, 30, 0, 14, 3, 30, 0, 0, 0, 0, 25, 0, 0, 0, 5, 1,
                10, "\u98df\u54c1\u5382\u5546\u90e8\u957f",
                "\u6211\u60f3\u5728\u9500\u552e\u7ed9\u5de5\u85aa\u65cf\u7684\u542c\u88c5\u5496\u5561\u4e0a\u5370\u89d2\u8272\uff0c\u6765\u63d0\u9ad8\u9500\u91cf\u3002");
        addContract(18, 1, "\u5408\u4f5c\u624b\u673a", 1500, 0, 40, 0, 15, 2, 40, 0, 0, 0, 0, 30, 0, 0, 0, 0, 1, 10,
                "\u624b\u673a\u516c\u53f8CEO",
                "\u6211\u60f3\u53d1\u5356\u9762\u5411\u72c2\u70ed\u7c89\u4e1d\u7684\u4e0e\u52a8\u753b\u89d2\u8272\u5408\u4f5c\u7684\u624b\u673a\u3002");
        addContract(19, 1, "\u89d2\u8272\u94b1\u5305", 400, 0, 60, 0, 23, 3, 20, 0, 0, 0, 0, 0, 15, 0, 0, 4, 2, 10,
                "\u5468\u8fb9\u516c\u53f8\u8001\u677f",
                "\u6211\u4eec\u516c\u53f8\u5356\u4e0d\u51fa\u53bb\u7684\u94b1\u5305\uff0c\u5370\u4e0a\u89d2\u8272\u4f30\u8ba1\u5c31\u80fd\u5356\u51fa\u53bb\u4e86\uff0c\u6211\u6765\u5bfb\u6c42\u8bb8\u53ef\u3002");
        addContract(20, 1, "\u75db\u7535\u8f66", 1500, 0, 70, 0, 5, 4, 80, 0, 0, 0, 0, 0, 0, 30, 0, 20, 2, 10,
                "\u6d3b\u52a8\u516c\u53f8CEO",
                "\u6211\u60f3\u5f00\u52a8\u75db\u7535\u8f66\uff0c\u901a\u8fc7\u8fdd\u6cd5\u800c\u767b\u62a5\u3002");
        addContract(21, 1, "\u75db\u516c\u8f66", 1800, 0, 80, 0, 13, 4, 80, 0, 0, 0, 0, 0, 0, 25, 10, 0, 2, 10,
                "\u6d3b\u52a8\u516c\u53f8CEO",
                "\u6211\u60f3\u5f00\u52a8\u75db\u516c\u8f66\uff0c\u8ba9\u72c2\u70ed\u7c89\u805a\u96c6\uff0c\u5728\u7f51\u7edc\u4e0a\u5f15\u53d1\u8bdd\u9898\u3002");
        addContract(22, 1, "\u89d2\u8272\u7b77\u5b50", 800, 0, 90, 0, 29, 3, 40, 0, 0, 0, 0, 0, 20, 0, 9, 0, 0, 10,
                "\u5927\u578b\u7b77\u5b50\u5236\u4f5c\u5546CEO",
                "\u5df2\u7ecf\u6709\u9762\u5411\u5c0f\u5b69\u5b50\u7684\u5370\u7740\u89d2\u8272\u7684\u7b77\u5b50\u4e86\uff0c\u6211\u4eec\u8fd9\u6b21\u4f01\u5212\u505a\u51fa\u9762\u5411\u8001\u4eba\u7684\u5d2d\u65b0\u7684\u7b77\u5b50\u3002");
        addContract(23, 1, "\u89d2\u8272\u62cc\u996d\u6d77\u82d4", 1000, 0, 120, 0, 27, 3, 30, 0, 0, 0, 0, 0, 10, 0, 0, 0, 1, 8,
                "\u5927\u578b\u98df\u7269\u5236\u4f5c\u5546\u603b\u52a1",
                "\u6211\u4eec\u516c\u53f8\u7684\u6d77\u82d4\u660e\u660e\u8fd9\u4e48\u597d\u5403\u5374\u5b8c\u5168\u5356\u4e0d\u51fa\u53bb\uff0c\u6240\u4ee5\u6211\u60f3\u52a0\u4e0a\u89d2\u8272\u56fe\u6848\u3002");
        addContract(24, 1, "\u5feb\u9910\u5408\u4f5c", 2500, 0, 250, 0, 42, 3, 60, 0, 0, 0, 0, 30, 0, 40, 0, 0, 1, 10,
                "\u6c49\u5821\u8fde\u9501\u5e97CEO",
                "\u6211\u5728\u5bfb\u627e\u7528\u4f5c\u513f\u7ae5\u5957\u9910\u9644\u8d60\u73a9\u5177\u7684\u65b0\u89d2\u8272\u3002");
        addContract(25, 1, "\u89d2\u8272\u997c\u5e72", 800, 0, 300, 0, 45, 3, 10, 0, 0, 0, 0, 0, 20, 0, 20, 0, 0, 10,
                "\u4e0b\u753a\u997c\u5e72\u516c\u53f8",
                "\u89d2\u8272\u5f00\u59cb\u53d1\u5356\u5370\u5237\u7684\u52a8\u7269\u997c\u5e72\u3002");
        addContract(26, 1, "\u989d\u5934\u4e09\u89d2\u5dfe", 1200, 0, 777, 0, 18, 4, 30, 0, 0, 0, 0, 0, 0, 0, 20, 30, 1, 10,
                "\u5bfa\u9662\u76f8\u5173\u4eba\u58eb",
                "\u5e0c\u671b\u5728\u6211\u4eec\u989d\u5934\u7684\u91cd\u8981\u88c5\u9970\u54c1\u4e0a\u5370\u4e0a\u52a8\u753b\u89d2\u8272\u3002");
        addContract(27, 1, "\u597d\u83b1\u575e\u52a8\u753b\u5f71\u7247", 8000, 16, 0, 21, 8, 1, 0, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0,
                0, "",
                "\u5e0c\u671b\u5404\u4f4d\u5236\u4f5c\u6211\u4eec\u516c\u53f8\u51fa\u8d44\u7684\u7535\u5f71\u516c\u53f8\u7684\u4e00\u90e8\u5206CG\u52a8\u753b\u3002\u62a5\u916c\u5f88\u591a\u7684\u3002");
        addContract(28, 1, "\u597d\u83b1\u575e\u52a8\u753b\u5f71\u7247", 5500, 10, 0, 21, 30, 1, 0, 0, 0, 50, 50, 0, 0, 0, 0, 0,
                0, 0, "",
                "\u8bf7\u5916\u5305\u5236\u4f5c\u5370\u5ea6\u6210\u7acb\u7684\u7535\u5f71\u516c\u53f8\u4f7f\u7528\u7684\u52a8\u753b\u7684\u4e00\u90e8\u5206\u3002");
        addContract(29, 1, "\u5e86\u795d\u52a8\u753b\u5236\u4f5c", 9000, 22, 0, 21, 6, 0, 0, 50, 0, 50, 0, 0, 0, 0, 0, 0, 0, 0,
                "",
                "\u6211\u60f3\u5728\u670b\u53cb\u5a5a\u793c\u653e\u4e00\u6bb5\u52a8\u753b\uff0c\u6240\u4ee5\u53d6\u51fa\u4e86\u94b1\uff0c\u62dc\u6258\u4e86\u3002");
        addContract(30, 1, "\u7ed9\u5b59\u5b50\u52a8\u753b\u505a\u793c\u7269", 3000, 14, 0, 21, 32, 0, 0, 0, 40, 0, 30, 0, 0, 0,
                0, 0, 0, 0, "",
                "\u6f14\u6b4c\u7684\u5370\u7a0e\u9001\u6765\u4e86\uff0c\u6240\u4ee5\u8bf7\u4e3a\u5b59\u5b50\u5236\u4f5c\u4ee5\u6211\u4e3a\u4e3b\u4eba\u516c\u7684\u52a8\u753b\u3002");
        // Five desk types and eight chair types. The first of each costs 0.
        deskTypeCount = 0;
        addDesk("\u52a8\u753b\u5236\u4f5c\u684c", 0, 0);
        addDesk("\u6e05\u723d\u673a\u80fd\u684c", 1, 300);
        addDesk("\u767d\u8272\u673a\u80fd\u684c", 2, 500);
        addDesk("\u8d85\u7ea7\u52a8\u753b\u684c", 3, 1000);
        addDesk("\u6570\u7801CG\u684c", 4, 2500);
        chairTypeCount = 0;
        addChair("\u7b80\u7ea6\u6905", 0, 0);
        addChair("\u7ea2\u6905", 1, 100);
        addChair("\u79d1\u957f\u6905", 2, 200);
        addChair("\u90e8\u957f\u6905", 3, 400);
        addChair("\u8463\u4e8b\u6905", 4, 600);
        addChair("\u53e4\u5178\u6905", 5, 800);
        addChair("\u7eb8\u7bb1\u6905", 6, 50);
        addChair("\u5b66\u6821\u6905", 7, 10);
        addHero(0, "\u624b\u67aa\u5927\u52a9", 54, 47, 12, 1, 4, 1, 1);
        addHero(1, "\u62f3\u6cd5\u5c11\u5973", 92, 78, 10, 4, 4, 1, 3);
        addHero(2, "\u5356\u706b\u67f4\u7684\u591a\u60e0\u5b50", 88, 65, 2, 6, 5, 2, 3);
        addHero(3, "\u52a0\u85e4\u5efa\u6b21\u541b", 61, 25, 2, 2, 10, 12, 1);
        addHero(4, "\u5439\u7b1b\u7537", 57, 23, 3, 4, 12, 8, 2);
        voiceCastCount = 0;
        addVoiceCast(0, "\u672c\u516c\u53f8\u793e\u5458", 14, 6, 5, 5, 10, 0,
                "\u6bcf\u4e2a\u4eba\u9690\u85cf\u7684\u624d\u80fd|\u4e5f\u8bb8\u4f1a\u663e\u9732\u51fa\u6765");
        addVoiceCast(1, "\u4e13\u4e1a\u5b66\u751f", 20, 21, 12, 3, 8, 150,
                "\u61a7\u61ac\u58f0\u4f18\u7684\u5b66\u751f\u4eec|\u4f1a\u70ed\u60c5\u5730\u8868\u6f14\u3002");
        addVoiceCast(2, "\u5e74\u8f7b\u58f0\u4f18", 38, 44, 15, 10, 12, 300,
                "\u5c3d\u7ba1\u6f14\u6280\u7c97\u72b7\uff0c\u58f0\u97f3\u5374\u7cbe\u795e\uff0c|\u6f14\u6280\u5f88\u6709\u7cbe\u795e\u3002");
        addVoiceCast(3, "\u5076\u50cf\u4e8b\u52a1\u6240", 15, 27, 10, 15, 20, 500,
                "\u5e0c\u671b\u4eba\u6c14\u5076\u50cf\u80fd\u7ed9\u4f5c\u54c1|\u6dfb\u7816\u52a0\u74e6\u3002");
        addVoiceCast(4, "\u6a21\u4eff\u827a\u4eba", 36, 24, 25, 5, 5, 700,
                "\u4f1a\u53d1\u51fa\u4e4b\u524d\u5728\u54ea\u91cc|\u542c\u8fc7\u7684\u58f0\u97f3");
        addVoiceCast(4, "\u9ad8\u624b\u58f0\u4f18", 39, 28, 30, 30, 30, 850,
                "\u4ee5\u5b89\u5b9a\u7684\u4eba\u6c14\u4e0e\u6f14\u6280|\u7092\u70ed\u4f5c\u54c1\u3002");
        addVoiceCast(5, "\u9ad8\u624b\u6f14\u5458", 19, 32, 40, 40, 40, 1000,
                "\u4ee5\u4eb2\u8fd1\u7684\u6f14\u6280|\u7092\u70ed\u4f5c\u54c1\u3002");
        addVoiceCast(6, "\u4e09\u6d41\u827a\u4eba", 35, 10, 50, 50, 50, 1500,
                "\u8d77\u7528\u63d0\u524d\u9020\u6210\u8bdd\u9898\u7684\u827a\u4eba|\u767b\u5728\u4f53\u80b2\u62a5\u7eb8\u4e0a");
        addVoiceCast(7, "\u4e00\u6d41\u827a\u4eba", 34, 11, 80, 80, 80, 3000,
                "\u534e\u7f8e\u7684\u58f0\u97f3\u5bf9\u4e00\u822c\u4eba\u7fa4|\u6e17\u900f\u529b\u8f83\u5f3a");
        addVoiceCast(8, "\u597d\u83b1\u575e\u5f71\u661f", 31, 43, 100, 100, 100, 10000,
                "\u62e5\u6709\u6700\u9ad8\u6f14\u6280\u7684\u804c\u4e1a\u56e2\u4f53\uff0c|\u65e5\u8bed\u4e5f\u5341\u5206\u6d41\u7545\u3002");
        // Facility ids skip 13 and 14. Each id added here has a matching setFacilityIcon call
        // below, and the two lists must stay in step.
        facilityCount = 0;
        addFacility(0, 2, "\u6587\u5177\u5e97", 1600, 0, "\u793e\u5458\u7684\u300e\u753b\u529b\u300f +10");
        addFacility(1, 2, "\u8d44\u6599\u5ba4", 1600, 0, "\u793e\u5458\u7684\u300e\u5267\u672c\u300f +10");
        addFacility(2, 2, "\u5bb6\u5ead\u5f71\u9662\u5957\u88c5", 1600, 0, "\u793e\u5458\u7684\u300e\u5ba1\u7f8e\u300f +10");
        addFacility(3, 1, "\u58f0\u4f18\u4e8b\u52a1\u6240", 1600, 0, "\u793e\u5458\u7684\u300e\u58f0\u97f3\u300f +10");
        addFacility(4, 2, "\u4f11\u606f\u5ba4", 2000, 1, "\u793e\u5458\u7684\u4f53\u529b\u5168\u90e8\u56de\u590d");
        addFacility(5, 1, "\u5ba4\u5185\u6e29\u6cc9", 8000, 0, "\u793e\u5458\u7684 \u6700\u5927\u4f53\u529b +15");
        addFacility(6, 1, "\u52a8\u4f5c\u6355\u6349\u5668", 6000, 0, "\u5236\u4f5c\u52a8\u753b\u7684\u6620\u50cf\u4e0a\u5347");
        addFacility(7, 1, "\u5de5\u4f5c\u7ad9", 15000, 0, "\u5236\u4f5c\u52a8\u753b\u7684\u8d28\u91cf\u4e0a\u5347");
        addFacility(8, 1, "\u8bd5\u6620\u5ba4", 12000, 0,
                "\u8bd5\u6620\u4f1a\u5236\u4f5c\u80fd\u529b\u503c\u5bb9\u6613\u4e0a\u5347");
        addFacility(9, 1, "\u7279\u5de5\u623f\u95f4", 12000, 0, "\u5546\u54c1\u62a5\u76d8\u62a5\u916c\u4e0a\u5347");
        addFacility(10, 1, "\u4e13\u4e1a\u5b66\u6821", 12000, 0, "\u4f1a\u6709\u4f18\u79c0\u5b66\u751f\u5e94\u52df");
        addFacility(11, 1, "\u8f6c\u804c\u7814\u7a76\u6240", 2000, 1, "\u53ef\u4ee5\u8f6c\u804c\u4e3a\u5176\u4ed6\u804c\u4e1a");
        addFacility(12, 1, "\u793e\u5458\u98df\u5802", 8000, 0, "\u793e\u5458\u52e4\u52a1\u6001\u5ea6\u4e0a\u53471\u7ea7\u522b");
        addFacility(15, 1, "\u4f1a\u8bae\u7a7a\u95f4", 8500, 0, "\u5165\u624b\u7684\u8d44\u6599\u70b9\u6570\u589e\u52a0");
        addFacility(16, 1, "\u4e13\u5bb6\u987e\u95ee", 30000, 0, "\u5ba3\u4f20\u5e7f\u544a\u6548\u679c\u4e0a\u5347");
        addFacility(17, 1, "\u672c\u516c\u53f8\u7535\u89c6\u5c40", 60000, 0,
                "\u5927\u5e45\u63d0\u5347\u64ad\u653e\u52a8\u753b\u7684\u6536\u89c6\u7387");
        addFacility(18, 1, "\u6668\u661f\u541b\u96d5\u50cf", 95000, 0,
                "\u611f\u89c9\u4f1a\u53d1\u751f\u4ec0\u4e48\u7684\u8c1c\u4e4b\u673a\u5668\u4eba");
        // Icon entries use the same ids as the facilities above, including the gap at 13 and 14.
        facilityIconCount = 0;
        setFacilityIcon(0, 23);
        setFacilityIcon(1, 8);
        setFacilityIcon(2, 2);
        setFacilityIcon(3, 22);
        setFacilityIcon(4, 24);
        setFacilityIcon(5, 13);
        setFacilityIcon(6, 11);
        setFacilityIcon(7, 12);
        setFacilityIcon(8, 18);
        setFacilityIcon(9, 15);
        setFacilityIcon(10, 19);
        setFacilityIcon(11, 20);
        setFacilityIcon(12, 21);
        setFacilityIcon(15, 10);
        setFacilityIcon(16, 17);
        setFacilityIcon(17, 25);
        setFacilityIcon(18, 26);
        trainingCount = 0;
        addTraining(0, 0, "\u8f6c\u7b14", 250, 18, 1, 3, 2, 2, 0, 0, 30, 25, 0, 0);
        addTraining(1, 0, "\u89c2\u8d4f\u624b\u529e", 300, 12, 2, 3, 0, 2, 3, 0, 0, 30, 30, 0);
        addTraining(2, 0, "\u4eba\u7269\u7d20\u63cf", 400, 8, 7, 4, 3, 3, 0, 0, 60, 50, 0, 0);
        addTraining(3, 1, "\u89c2\u8d4f\u52a8\u753b", 1200, 8, 2, 6, 0, 3, 0, 4, 0, 70, 0, 65);
        addTraining(4, 0, "\u542c\u97f3\u4e50", 800, 12, 2, 5, 0, 0, 3, 4, 0, 0, 70, 80);
        addTraining(5, 0, "\u53c2\u89c2\u79cb\u53f6\u539f", 1200, 7, 6, 7, 0, 4, 0, 3, 0, 70, 0, 70);
        addTraining(6, 2, "\u6563\u6b65", 1000, 8, 5, 11, 5, 0, 4, 3, 70, 0, 70, 70);
        addTraining(7, 1, "\u770b\u5199\u771f\u96c6", 1000, 7, 1, 4, 6, 0, 0, 0, 100, 0, 0, 0);
        addTraining(8, 0, "\u770b\u6f2b\u753b", 700, 10, 2, 4, 0, 4, 5, 0, 0, 20, 80, 0);
        addTraining(9, 1, "\u67cf\u9752\u54e5", 2000, 10, 3, 7, 2, 2, 2, 2, 30, 30, 30, 30);
        addTraining(10, 1, "\u6e38\u620f\u4e2d\u5fc3", 1500, 8, 3, 8, 0, 4, 0, 6, 0, 60, 0, 60);
        addTraining(11, 1, "\u53c2\u89c2\u7f8e\u672f\u9986", 2500, 14, 11, 9, 4, 0, 5, 3, 90, 0, 60, 0);
        addTraining(12, 2, "\u8bbf\u95ee\u7814\u7a76\u6240", 1800, 8, 5, 10, 3, 3, 3, 0, 60, 60, 60, 0);
        addTraining(13, 1, "\u53c2\u89c2\u52a8\u7269\u56ed", 2000, 10, 9, 5, 4, 0, 4, 0, 70, 0, 70, 0);
        addTraining(14, 2, "\u6500\u767b\u963f\u5c14\u5351\u65af", 4000, 12, 0, 12, 8, 8, 8, 8, 80, 80, 80, 80);
        addTraining(15, 2, "\u5de1\u65e5\u672c\u4e00\u5468", 5500, 10, 0, 13, 10, 10, 12, 12, 90, 90, 90, 90);
        addTraining(16, 2, "\u5de1\u4e16\u754c\u4e00\u5468", 8500, 10, 8, 14, 12, 12, 12, 12, 100, 110, 100, 110);
        addTraining(17, 2, "\u597d\u83b1\u575e\u65c5\u884c", 11100, 8, 4, 15, 15, 15, 18, 18, 150, 150, 150, 150);
        recruitMethodCount = 0;
        addRecruitMethod(0, 2, "\u5bfb\u627e\u719f\u4eba", 500, 0, 3, 2, "\u5bfb\u627e\u672c\u793e\u793e\u5458\u719f\u4eba");
        addRecruitMethod(1, 2, "\u5728\u52a8\u753b\u6742\u5fd7\u52df\u96c6", 1200, 1, 4, 2,
                "\u5728\u52a8\u753b\u6742\u5fd7\u7b49\u62db\u8058");
        addRecruitMethod(2, 2, "\u5728\u7f51\u7edc\u4e0a\u52df\u96c6", 3000, 1, 4, 3,
                "\u7528\u6700\u65b0\u7684IT\u6280\u672f\u5bfb\u627e");
        addRecruitMethod(3, 1, "\u5728\u7535\u89c6\u4e0a\u52df\u96c6", 6000, 2, 5, 4, "\u5728\u4e16\u4e0a\u5e7f\u6cdb\u52df\u96c6");
        addRecruitMethod(4, 1, "\u64ad\u653e\u5e7f\u544a\u5f71\u7247", 20000, 3, 5, 5,
                "\u5bf9\u6267\u7740\u4e0e\u5f71\u7247\u7684\u4eba\u7fa4\u5ba3\u4f20");
        addRecruitMethod(5, 1, "\u5728\u597d\u83b1\u575e\u5bfb\u627e", 40000, 4, 7, 6,
                "\u6316\u6398\u4e16\u754c\u8303\u56f4\u6d3b\u8dc3\u7684\u804c\u4e1a\u4eba\u58eb");
        promotionCount = 0;
        addPromotion(0, 0, "\u53d1\u914d\u4f20\u5355", 500, 1, 7, 4, 0, 1, 0, 30,
                "\u5bf9\u9644\u8fd1\u7684\u4eba\u4eec\u5ba3\u4f20\u5de5\u4f5c\u5ba4");
        addPromotion(1, 0, "\u52a8\u753b\u6742\u5fd7", 800, 1, 9, 9, 5, 1, 0, 60,
                "\u5728\u4e13\u95e8\u6742\u5fd7\u4e0a\u767b\u56fe\u50cf\u5e7f\u544a");
        addPromotion(2, 0, "\u5316\u5986\u5e7f\u544a\u5458", 1000, 0, 12, 0, 11, 1, 0, 90,
                "\u7a7f\u7740cosplay\u5728\u57ce\u91cc\u8d70\u8def");
        addPromotion(3, 0, "\u53d1\u5e03\u5ba3\u4f20DVD", 3050, 2, 13, 3, 0, 12, 0, 120,
                "\u53d1\u5e03\u672c\u516c\u53f8\u7684\u4ecb\u7ecdDVD");
        addPromotion(4, 1, "\u53d1\u5356cosplay\u5546\u54c1", 5000, 0, 0, 19, 9, 1, 2, 150,
                "\u5bf9\u72c2\u70ed\u4eba\u7fa4\u6709\u7740\u5de8\u5927\u7684\u6548\u679c");
        addPromotion(5, 1, "\u73a9\u5076\u670d\u8868\u6f14", 3500, 3, 0, 3, 0, 14, 3, 220,
                "\u5bf9\u5c0f\u5b69\u5b50\u548c\u73a9\u5177\u516c\u53f8\u5ba3\u4f20");
        addPromotion(6, 1, "\u7535\u89c6\u64ad\u5e7f\u544a", 6000, 3, 16, 1, 16, 0, 11, 230,
                "\u8336\u996d\u4e4b\u95f4\u53d1\u6325\u62d4\u7fa4\u7684\u5ba3\u4f20\u6548\u679c");
        addPromotion(7, 1, "\u75db\u516c\u8f66", 10000, 5, 14, 0, 13, 15, 0, 300,
                "\u8def\u4e0a\u8d70\u7740\u7684\u4eba\u4e0d\u7981\u5c31\u4f1a\u56de\u5934");
        addPromotion(8, 2, "\u98de\u884c\u8239\u5ba3\u4f20", 15000, 5, 18, 11, 12, 0, 13, 330,
                "\u7ed9\u4eba\u4eec\u5e26\u6765\u68a6\u60f3\u4e0e\u60ca\u8bb6");
        addPromotion(9, 2, "\u4e0e\u624b\u673a\u7f51\u7ad9\u5408\u4f5c", 20000, 2, 13, 12, 12, 15, 14, 500,
                "\u5728\u6210\u4e3a\u8bdd\u9898\u7684\u7f51\u7ad9\u4e0a\u767b\u5e7f\u544a");
        addPromotion(10, 2, "\u6536\u4e70\u7403\u56e2", 30000, 0, 17, 22, 18, 11, 16, 600,
                "\u5927\u5e45\u63d0\u5347\u4eba\u7fa4\u77e5\u540d\u5ea6");
        addPromotion(11, 2, "\u6295\u8d44\u4e3b\u9898\u516c\u56ed", 50000, 4, 21, 15, 21, 21, 24, 800,
                "\u56fd\u9645\u77e5\u540d\u5ea6\u4e5f\u5927\u5e45\u4e0a\u5347");
        animeTitleCount = 0;
        addAnimeTitle("\u54c8\u59c6\u5343\u94a7\u4e00\u53d1");
        addAnimeTitle("\u60ac\u5d16\u4e0a\u7684\u6ce2\u599e");
        addAnimeTitle("\u9f99\u5a46\u5a46");
        addAnimeTitle("\u540d\u4fa6\u63a2\u9c81\u90a6");
        addAnimeTitle("\u5929\u624d\u535a\u58eb");
        addAnimeTitle("Dr.IC");
        addAnimeTitle("\u54c8\u59c6\u5927\u5192\u9669");
        addAnimeTitle("\u6851\u5df4 1\uff0f2048");
        addAnimeTitle("\u591a\u5566O\u68a62012");
        addAnimeTitle("\u94f6\u6cb3\u516c\u8def885");
        addAnimeTitle("\u5047\u9762\u8dd1\u58eb");
        addAnimeTitle("\u7d2b\u6770\u514b");
        addAnimeTitle("\u58a8\u955c\u6765\u4e86");
        addAnimeTitle("\u820d\u4eba\u5927\u548c");
        addAnimeTitle("\u5c71\u98ce\u8c37\u672c");
        addAnimeTitle("\u30d1\u30f3\u30c0\u00d7\u30d1\u30f3\u30c0");
        addAnimeTitle("\u7236\u4eb2\u5927\u4eba");
        addAnimeTitle("\u5377\u53d1\u8d85\u4eba");
        addAnimeTitle("\u5fcd\u8005\u6b27\u7279\u91cc");
        addAnimeTitle("\u4e24\u4e2a\u4eba\u662f\u535a\u7f8e\u72ac");
        addAnimeTitle("1000\u7247\u62fc\u56fe");
        addAnimeTitle("\u5357\u56fd\u9752\u5e74\u5f17\u5229\u5148\u751f");
        addAnimeTitle("\u5317\u4e1c\u4e4b\u5238");
        addAnimeTitle("\u6c7d\u6c34\uff06\uff16\uff15");
        addAnimeTitle("\u7ea2\u53f6\u94c1\u8def\uff18\uff18\u4ebf");
        addAnimeTitle("\u54ed\u6ce3\u7684\u9500\u552e\u5458");
        addAnimeTitle("\u9f99\u4e0e\uff22\uff22\uff31");
        addAnimeTitle("\u718a\u732b\u8def");
        addAnimeTitle("\u560e\u560e\u560e\u7684\u7e41\u592a\u90ce");
        addAnimeTitle("\u5584\u826fV\u536b\u95e8");
        addAnimeTitle("\u6885\u5e72\u6df7\u86cb");
        addAnimeTitle("\u591a\u4e48\u5947\u5999\u7684\u53d1\u9970");
        addAnimeTitle("\u4e09\u80a1\u8fab\u516c\u4e3b");
        addAnimeTitle("\u704c\u7bee\u4e13\u5bb6");
        addAnimeTitle("\uff31\uff34\u54c8\u5c3c");
        addAnimeTitle("\u5662\u5662\uff0c\u6211\u7684\u4f2f\u7236");
        addAnimeTitle("\u534a\u4eba\u8d1d\u6bcd\u6797\u6069");
        addAnimeTitle("\u6c34\u624b\u6843\u5b50");
        addAnimeTitle("\u8fd9\u91cc\u662f\u897f\u65b0\u5bbf\u516c\u56ed");
        addAnimeTitle("\u5148\u9a71\uff01\u5e73\u516b\u65e5\u8bb0");
        addAnimeTitle("\uff13\uff18\u95e8\u592a");
        addAnimeTitle("\u5b87\u5b99\u519b\u603b\u4e54");
        addAnimeTitle("\u5929\u5730\u65e0\u6599");
        addAnimeTitle("\u4e09\u00d7\u4e09\uff8e\uff72\uff8e\uff72\uff8e\uff72");
        addAnimeTitle("Mr.\u8ff7\u7cca\u5b50");
        addAnimeTitle("\u9ad8\u6821\u516d\u4eba\u7ec4");
        addAnimeTitle("DBCS");
        addAnimeTitle("I catch");
        addAnimeTitle("\u4e09\u6bb5\u8179\u6545\u4e8b");
        addAnimeTitle("\u5662\u5662\uff0c\u6211\u7684\u4f2f\u7236");
        addAnimeTitle("\u677e\u8338\u683d\u57f9\u6545\u4e8b");
        addAnimeTitle("\u677e\u8338\u683d\u57f9\u6545\u4e8b2");
        addAnimeTitle("\u5c71\u6b62\u7559\u5409\u65e5\u8bb0");
        addAnimeTitle("\u5929\u7136\u64c2\u53f0");
        addAnimeTitle("\u4e1c\u4e45\u7559\u7c73\u6cb3\u7ae5\u6545\u4e8b");
        addAnimeTitle("\u4e09\u89d2\u516c\u56ed\u7684\u8bb0\u5fc6");
        addAnimeTitle("\u90a6\u9c8113\u4e16");
        addAnimeTitle("\u54c8\u59c6\u516c\u4e3b\u53bb\u8d85\u5e02");
        addAnimeTitle("\u6668\u661f\u8f6f\u4ef6\u6545\u4e8b");
        addAnimeTitle("\u518d\u89c1\u6668\u661f\u541b");
        addAnimeTitle("\u6218\u6597\u5427\uff0c\u7a0b\u5e8f\u5458\u8f85\u4f50");
        addAnimeTitle("\u672c\u6751\u6218\u961f\u9ed1\u673a\u4eba");
        addAnimeTitle("\u9694\u58c1\u7684\u90aa\u9a6c\u53f0\u56fd");
        addAnimeTitle("\u7d2b\u8272\u826f\u5b50\u7684\u91ce\u5fc3");
        addAnimeTitle("\u54c8\u59c6\u7684\u79fb\u52a8\u5c0f\u5c4b");
        addAnimeTitle("\u6668\u661f\u541b\u5343\u94a7\u4e00\u53d1");
        addAnimeTitle("\u7329\u7329\u5927\u9a9a\u52a8");
        addAnimeTitle("\u963f\u62c9\u4f2f\u77f3\u6cb9\u6545\u4e8b");
        addAnimeTitle("\u79d8\u4e66\u5b50\u7684\u5185\u804c\u65e5\u8bb0");
        addAnimeTitle("\u6b6a\u7f57\u541b\u6253\u5b98\u53f8");
        addAnimeTitle("\u563f\u560e\u560e\u7684\u706b\u592a\u90ce");
        addAnimeTitle("\u5e2e\u624b\u95f4\u5bab");
        addAnimeTitle("\u68b3\u8fab\u5b50\u7684\u7ef4\u5c3c\u592a\u90ce");
        addAnimeTitle("\u515c\u7f51\u74039");
        addAnimeTitle("\u5356\u4e0d\u51fa\u4e4b\u6b4c");
        addAnimeTitle("\u6597\u9b42\u6597\u7bf7");
        addAnimeTitle("\u4e0d\u6b7b\u8eab\u7684\u6d77\u80c6\u4e4b\u6cea");
        addAnimeTitle("\u5c0f\u5de5\u573a\u6bdb\u8863");
        addAnimeTitle("\u4e1c\u6d77\u5370\u5143\u041c");
        addAnimeTitle("\u51ef\u6069\u4e0e\u5f7c\u5f97");
        // Snapshot of how many titles the fixed list adds, 80 here. It must stay after the last
        // built-in addAnimeTitle call so later additions come at or after this index.
        baseAnimeTitleCount = animeTitleCount;
        characterCount = 0;
        addCharacter("\u4e0d\u53ef\u601d\u8bae\u8f6c\u6821\u751f", 107, 80, 10, 10, 20, 12, 30);
        addCharacter("\u5b87\u5b99\u4eba\u5c0f\u54c8\u59c6", 112, 75, 10, 10, 20, 30, 10);
        addCharacter("\u6843\u5c71\u6843\u5b50", 120, 83, 10, 10, 15, 22, 10);
        addCharacter("\u5956\u724c\u5c0f\u53ef", 150, 20, 13, 15, 15, 24, 10);
        addCharacter("\u5706\u8138\u8d85\u4eba", 72, 22, 14, 30, 20, 12, 10);
        addCharacter("\u7af9\u7530\u73cd\u8a00", 11, 34, 10, 28, 20, 12, 10);
        addCharacter("\u513f\u7ae5\u533b\u751f", 25, 48, 14, 26, 20, 12, 10);
        addCharacter("\u4f60\u597d\u826f\u5b50", 87, 64, 15, 15, 20, 12, 10);
        addCharacter("\u81ea\u884c\u8f66\u606d\u5b50", 144, 87, 12, 15, 20, 12, 12);
        addCharacter("\u4e00\u4e2a\u4eba\u5435\u95f9\u95f9", 100, 60, 10, 15, 30, 20, 20);
        addCharacter("\u5df4\u6602\u738b\u5b50", 0, 125, 12, 25, 20, 12, 12);
        addCharacter("\u804c\u4e1a\u9ad8\u5c14\u592b\u5ca9\u672c", 76, 39, 16, 15, 20, 12, 12);
        addCharacter("\u6c6a\u55b5\u6b66\u58eb", 6, 19, 16, 24, 20, 12, 12);
        addCharacter("\u7384\u7406\u6c34\u6717", 43, 4, 17, 15, 20, 12, 12);
        addCharacter("\u52e4\u594b\u6c64\u59c6\u6b27", 52, 15, 16, 23, 20, 12, 12);
        addCharacter("\u5bb6\u653f\u592b\u6c34\u6237", 77, 44, 16, 15, 20, 12, 12);
        addCharacter("\u6c89\u7538\u7538\u592b\u4eba", 140, 103, 16, 21, 20, 12, 12);
        addCharacter("\u5317\u6761\u8fbd\u592a\u90ce", 84, 47, 30, 14, 25, 10, 20);
        addCharacter("\u5c71\u7530\u756a\u6728\u74dc", 30, 43, 15, 16, 20, 10, 24);
        addCharacter("\u80e1\u841d\u535c\u68a7\u6717", 64, 3, 33, 16, 20, 10, 24);
        addCharacter("\u6c60\u9762\u96f6\u592a\u90ce", 39, 15, 5, 10, 14, 26, 24);
        // Same snapshot for characters, 21 here. Keep it right after the last built-in
        // addCharacter.
        baseCharacterCount = characterCount;
        jobTitleCount = 0;
        addJobTitle("\u539f\u753b", 12, 25, 45, 60, 100, 80, 80, 70, "");
        addJobTitle("\u811a\u672c\u62c5\u5f53", 15, 20, 32, 50, 60, 100, 100, 80, "");
        addJobTitle("\u97f3\u54cd\u52b9\u679c", 15, 25, 28, 50, 60, 50, 90, 110, "");
        addJobTitle("\u89d2\u8272\u8bbe\u8ba1", 15, 25, 35, 60, 80, 70, 100, 60, "");
        addJobTitle("\u5bfc\u6f14", 30, 40, 50, 80, 110, 95, 80, 70, "");
        addJobTitle("\u4f5c\u753b\u76d1\u7763", 35, 50, 88, 100, 160, 100, 100, 80, "");
        addJobTitle("\u5236\u4f5c\u4eba", 40, 60, 95, 130, 120, 100, 150, 120, "");
        addJobTitle("\u8d85\u76d1\u7763", 33, 66, 122, 300, 150, 160, 200, 200, "");
        // 58 staff entries with first arguments 0 to 57. The first two use 1 as their second
        // argument and the rest use 2. The hires below go through staffIds with these first
        // arguments.
        staffCount = 0;
        addStaff(0, 1, "\u793e\u957f\u592a\u90ce", 0, 100, 10, 10, 10, 10, 3, -1, 20, 100, 100, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0,
                0, "\u6211\u5c31\u662f\u793e\u957f");
        addStaff(1, 1, "\u79d8\u5c71\u79d8\u4e66\u5b50", 0, 101, 10, 10, 10, 10, 3, -1, 20, 105, 100, 0, 1, 2, 0, 0, 0, 0, 0,
                0, 0, 0, "\u543e\u4e43\u79d8\u4e66");
        addStaff(2, 2, "\u539f\u7530\u5065\u6b21", 4, 5, 15, 5, 12, 6, 2, 0, 20, 180, 400, 0, 2, 5, 0, 1, 0, 0, 0, 0, 0, 0,
                "\u6bcd\u4eb2\u5251\u7389\u56db\u6bb5");
        addStaff(3, 2, "\u5317\u91ce\u58a8\u5b50", 21, 14, 14, 20, 8, 14, 3, 0, 25, 280, 400, 1, 3, 4, 0, 0, 2, 0, 0, 0, 0, 0,
                "\u5c06\u6765\u60f3\u62c5\u8d77\u52a8\u753b\u4e1a\u754c\u91cd\u62c5");
        addStaff(4, 2, "\u4e09\u53f6\u4e9a\u7f8e\u6c5f", 31, 13, 10, 8, 15, 6, 2, 0, 22, 160, 400, 0, 4, 3, 1, 0, 0, 0, 0, 0,
                0, 0, "\u9ad8\u4e2d\u65f6\u7531\u6f2b\u7814\u9996\u5e2d\u6bd5\u4e1a");
        addStaff(5, 2, "\u895f\u5ddd\u590f\u5b50", 23, 9, 4, 12, 5, 10, 1, 0, 18, 280, 500, 2, 5, 6, 0, 0, 1, 0, 0, 0, 0, 0,
                "\u53c2\u52a0\u8fc7\u8d85\u7ea7\u5236\u4f5c\u4eba\u7684\u8bb2\u5ea7");
        addStaff(6, 2, "\u798f\u4e0e\u82b1\u7f8e\u4ee3\u5409", 2, 6, 25, 20, 12, 6, 3, 0, 19, 230, 400, 3, 6, 5, 0, 0, 2, 0, 0,
                0, 0, 0, "\u6700\u559c\u6b22\u7b2c\u4e09\u987f\u996d\u548c\u7f8e\u5c11\u5973\u624b\u529e");
        addStaff(7, 2, "\u962a\u90e8\u90c1\u91d1\u9999", 30, 10, 25, 20, 12, 6, 4, 0, 20, 250, 300, 0, 7, 10, 0, 0, 0, 0, 0, 0,
                0, 0, "\u4ece\u798f\u4e95\u901a\u8fc7\u5404\u7ad9\u505c\u8f66\u4e0a\u4eac");
        addStaff(8, 2, "\u9ad8\u6865\u7eaf\u4e00", 7, 8, 26, 12, 10, 5, 0, 0, 25, 300, 400, 1, 7, 4, 0, 0, 0, 3, 0, 0, 0, 0,
                "\u80cc\u4e0b\u4e86\u559c\u6b22\u7684\u52a8\u753b\u7684\u540d\u53f0\u8bcd");
        addStaff(9, 2, "\u8bf8\u661f\u6e90\u6b21", 1, 3, 16, 22, 5, 24, 1, 0, 20, 300, 500, 3, 6, 3, 0, 0, 0, 0, 0, 0, 0, 0,
                "\u5728\u8001\u5bb6\u505a\u8fc7\u5076\u50cf");
        addStaff(10, 2, "\u5e15\u6602\uff65\u5b89\u5c3c\u7231\u535a", 32, 14, 25, 20, 12, 6, 2, 1, 22, 250, 600, 0, 5, 7, 3, 0,
                0, 0, 0, 0, 0, 0, "\u4f18\u70b9\u5728\u4e8e\u7f8e\u4e3d\u7684\u753b\u98ce");
        addStaff(11, 2, "\u52a0\u8482\u59c6\u4e73\u5c71", 28, 17, 8, 30, 20, 5, 3, 1, 20, 300, 900, 1, 4, 6, 0, 3, 0, 0, 0, 0,
                0, 0, "\u6324\u5976\u5168\u56fd38\u540d\u7684\u5370\u8c61\u6d3e");
        addStaff(12, 2, "\u6076\u9b54\u5361\u7279\u5170", 4, 5, 20, 19, 25, 12, 0, 1, 23, 450, 800, 0, 3, 9, 0, 0, 3, 0, 0, 0,
                0, 0, "\u4e4b\u524d\u5f00\u53d1\u7535\u8111\u7684OS");
        addStaff(13, 2, "\u6d77\u6d85\uff65\u5f17\u6d1b\u65af\u63d0", 5, 4, 20, 29, 41, 2, 1, 1, 23, 450, 1200, 4, 2, 3, 0, 0,
                0, 3, 0, 0, 0, 0, "\u53ef\u4ee5\u753b\u4fbf\u5b9c\u5bbd\u5e7f\u7684\u4e8b\u52a1\u6240\u7684\u56fe");
        addStaff(14, 2, "\u91d1\u521a\u6625\u5948", 35, 16, 5, 20, 27, 4, 2, 1, 25, 550, 1400, 5, 1, 4, 0, 0, 0, 0, 3, 0, 0, 0,
                "\u70e6\u607c\u81ea\u5df1\u65e0\u6cd5\u8f7b\u6613\u5730\u8d70\u5c0f\u788e\u6b65");
        addStaff(15, 2, "\u534a\u81c0\uff65\u6b27\u897f\u5229\u52aa", 5, 2, 34, 20, 8, 54, 3, 1, 27, 600, 1500, 4, 0, 5, 0, 0,
                0, 0, 0, 3, 0, 0, "\u61a7\u61ac\u4e58\u7535\u8f66\u4e0a\u5b66");
        addStaff(16, 2, "\u684c\u7089\uff65\u6696\u547c\u547c", 24, 11, 35, 20, 39, 5, 4, 2, 29, 500, 2500, 4, 1, 6, 2, 0, 3,
                0, 0, 0, 0, 0, "\u4e0a\u7f8e\u672f\u5b66\u6821\u65f6\u4ece\u4e0d\u8fdf\u5230\u4ece\u4e0d\u7f3a\u5e2d");
        addStaff(17, 2, "\u6728\u6751\u4fca\u52a9", 3, 0, 15, 20, 20, 40, 4, 2, 25, 650, 2000, 3, 2, 7, 0, 2, 0, 3, 0, 0, 0, 0,
                "\u4e0d\u505a3DCG\u540e\u5f00\u59cb\u505a\u70b9\u7ed8");
        addStaff(18, 2, "\u914d\u5e15\u5c14\u6df1\u96ea", 29, 14, 30, 15, 10, 25, 3, 2, 30, 500, 1500, 2, 3, 8, 0, 0, 2, 0, 3,
                0, 0, 0, "\u7ecf\u5e38\u6495\u7834\u8d5b\u7490\u73de\u753b\u7684\u7c7b\u578b");
        addStaff(19, 2, "\u7af9\u5185\u8d44\u6599\u5dde", 8, 2, 36, 72, 28, 34, 1, 2, 24, 444, 2200, 1, 4, 7, 0, 0, 0, 2, 0, 2,
                0, 0, "\u85aa\u6c34\u5168\u90fd\u4e70\u4e86\u52a8\u753b\u624b\u529e");
        addStaff(20, 2, "\u6f58\u63d0\u62c9\u5b50", 31, 12, 40, 20, 30, 40, 2, 2, 30, 666, 2500, 0, 5, 6, 0, 0, 3, 0, 2, 0, 0,
                0, "\u5c0f\u788e\u6b65\u65f6\u901f20km");
        addStaff(21, 2, "\u540e\u85e4\u516b\u90ce\u592a", 5, 4, 30, 20, 15, 60, 3, 2, 40, 760, 4000, 4, 6, 5, 3, 0, 4, 0, 2, 0,
                0, 0, "\u804c\u4e1a\u68d2\u7403\u9690\u9000\u540e\uff0c\u8fdb\u4e86\u52a8\u753b\u4e1a\u754c");
        addStaff(22, 2, "\u5965\u5c14\u7279\uff65\u65af\u7279\u51e1", 1, 5, 60, 10, 30, 45, 5, 3, 36, 800, 3000, 5, 7, 4, 0, 3,
                2, 4, 0, 0, 0, 0, "\u54e5\u54e5\u662f\u73b0\u5b9e\u4e3b\u4e49\u8005\uff0c\u5f88\u56f0\u6270");
        addStaff(23, 2, "\u7f57\u8036\u5c14\uff65\u65af\u7279\u51e1", 5, 6, 37, 84, 19, 25, 5, 3, 38, 1000, 2200, 5, 6, 3, 0,
                0, 3, 0, 4, 2, 0, 0, "\u5f1f\u5f1f\u662f\u7406\u60f3\u4e3b\u4e49\u8005\uff0c\u5f88\u56f0\u6270");
        addStaff(24, 2, "\u677e\u6728\u5948\u56e0", 11, 8, 50, 20, 38, 44, 3, 3, 27, 850, 2300, 4, 5, 2, 3, 3, 0, 0, 3, 0, 0,
                0, "\u67cf\u9752\u54e5\u7ecf\u5e38\u4e2d\u5956");
        addStaff(25, 2, "\u76ae\u8036\u5c14\u65b0\u79cb\u6d25", 17, 3, 80, 40, 68, 14, 2, 3, 25, 640, 2500, 3, 4, 3, 0, 3, 3,
                0, 2, 2, 0, 0, "\u5174\u8da3\u662f\u89c2\u5bdf\u9644\u8fd1\u7684\u5efa\u7b51");
        addStaff(26, 2, "\u8db3\u585a\u8d1d\u96f7", 16, 7, 55, 66, 77, 55, 4, 3, 27, 760, 3000, 2, 3, 4, 1, 2, 0, 3, 0, 3, 0,
                0, "\u51fa\u7248\u8fc7\u4e09\u518c\u6f2b\u753b\u7684\u804c\u4e1a\u4eba\u58eb");
        addStaff(27, 2, "\u76ae\u5361\u8fea\u91cc\u8352\u5ddd", 13, 18, 30, 20, 100, 30, 0, 3, 27, 660, 4100, 1, 4, 5, 4, 3, 3,
                0, 0, 3, 0, 0, "\u62e5\u6709\u8000\u773c\u5934\u8111\u7684\u5b9e\u529b\u6d3e");
        addStaff(28, 2, "\u5188\u672c\u7389\u4e09\u90ce", 20, 6, 88, 33, 88, 55, 1, 3, 25, 800, 3500, 0, 5, 6, 0, 0, 2, 3, 0,
                3, 0, 0, "\u8ba4\u4e3a\u52a8\u753b\u662f\u7206\u70b8");
        addStaff(29, 2, "\u5b89\u897f\u535a\u96c4", 19, 5, 20, 90, 54, 25, 2, 3, 20, 900, 5500, 1, 6, 7, 0, 4, 0, 5, 2, 0, 0,
                0, "\u505a\u8fc7\u771f\u4eba\u7535\u5f71\u7684\u5bfc\u6f14");
        addStaff(30, 2, "\u65e9\u5ddd\u5bab\u513f", 18, 7, 90, 80, 80, 5, 3, 4, 27, 700, 6500, 3, 7, 8, 5, 0, 3, 0, 4, 0, 0, 0,
                "\u64c5\u957f\u81ea\u7136\u9898\u6750\u7684\u58ee\u5927\u4f5c\u54c1");
        addStaff(31, 2, "\u82b1\u5c71\u82b1\u5b50", 27, 10, 80, 20, 100, 30, 1, 5, 23, 280, 5500, 5, 3, 7, 0, 4, 0, 0, 2, 0, 0,
                0, "\u51b7\u4e4c\u51ac\u9762\u66f4\u559c\u6b22\u5173\u4e1c\u98ce\u5473");
        addStaff(32, 2, "\u65af\u76ae\u5c14\uff65\u6c49\u5821\u8089", 14, 1, 60, 80, 58, 64, 3, 4, 28, 500, 7000, 6, 5, 6, 0,
                0, 0, 0, 0, 0, 0, 0, "\u66fe\u7ecf\u5728\u597d\u83b1\u575e\u505aAD");
        addStaff(33, 2, "\u94c3\u6728\u6625\u592b", 10, 2, 70, 30, 20, 70, 4, 4, 18, 1000, 6500, 4, 3, 4, 0, 4, 2, 0, 0, 1, 0,
                0, "\u6bcf\u5e74\u8981\u770b8\u90e8\u7535\u5f71");
        addStaff(34, 2, "\u77f6\u5c71\u6492\u624e\u5c14", 9, 1, 90, 50, 64, 43, 3, 4, 19, 1200, 6000, 5, 2, 3, 0, 0, 4, 0, 0,
                0, 1, 0, "\u5c0f\u533a\u5361\u62c9OK\u5927\u8d5b\u56e2\u4f53\u7efc\u5408\u4e9a\u519b");
        addStaff(35, 2, "\u671b\u6708\u78b0\u592a", 6, 5, 88, 83, 38, 88, 0, 4, 12, 1050, 7500, 4, 1, 2, 3, 0, 3, 3, 0, 2, 0,
                0, "\u753b\u8d5b\u7490\u73de\u65f6\u4e0d\u4f1a\u6e17\u51fa\u989c\u8272");
        addStaff(36, 2, "Miss X\u5b50", 25, 16, 50, 50, 60, 60, 2, 4, 25, 1111, 8000, 3, 0, 4, 4, 2, 0, 4, 0, 0, 0, 0,
                "\u6027\u683c\u5f00\u6717\uff0c\u64c5\u957f\u4ea4\u5f80");
        addStaff(37, 2, "\u767d\u96ea\u548c\u8bfa\u5361\u63d0", 22, 13, 20, 100, 100, 10, 5, 5, 20, 1200, 8000, 5, 4, 6, 4, 3,
                0, 5, 0, 0, 0, 0, "\u7ecf\u5e38\u88ab\u4eba\u8bf4\u957f\u5f97\u50cf\u52a8\u753b\u4e3b\u4eba\u516c");
        addStaff(38, 2, "\u753b\u5c71\u857e\u8482\u5b50", 35, 11, 78, 45, 42, 54, 1, 5, 30, 1200, 12000, 2, 7, 3, 2, 0, 0, 0,
                0, 3, 0, 0, "\u64c5\u957f\u753b\u5012\u7acb\u7684\u6cb3\u9a6c");
        addStaff(39, 2, "\u4e4c\u5c71\u79cb\u7ed8", 34, 14, 120, 80, 69, 64, 3, 5, 31, 1300, 15000, 3, 6, 4, 0, 3, 0, 0, 0, 2,
                0, 0, "\u9996\u5e2d\u6bd5\u4e1a\u4e8e\u827a\u672f\u5927\u5b66");
        addStaff(40, 2, "\u7d2b\u8272\u7531\u7f8e\u7ed8", 33, 15, 75, 65, 35, 65, 4, 5, 32, 1400, 12000, 4, 5, 5, 0, 0, 4, 0,
                2, 0, 4, 0, "\u6709\u56db\u4e2a\u76f8\u5f53\u6f2b\u753b\u5bb6\u7684\u670b\u53cb");
        addStaff(41, 2, "\u6012\u7406\u5e9c\u5065\u8336", 11, 0, 30, 50, 90, 90, 5, 4, 33, 1500, 10000, 4, 4, 5, 5, 0, 2, 4, 0,
                0, 0, 0, "\u559c\u5267\u5929\u5206\u5728\u5c0f\u533a\u91cc\u540d\u5217\u524d\u8305");
        addStaff(42, 2, "\u897f\u5c71\u53ef\u5357\u5b50", 24, 15, 34, 70, 38, 54, 2, 5, 34, 1200, 11000, 4, 2, 5, 2, 0, 5, 0,
                0, 3, 0, 0, "\u6709\u8fc7\u4f5c\u4e3a\u6b4c\u624b\u51fa\u9053\u7684\u7ecf\u9a8c");
        addStaff(43, 2, "\u4e09\u80a1\u8fab\uff65\u73cd\u73e0", 26, 13, 34, 70, 38, 54, 3, 5, 35, 1500, 12000, 3, 3, 4, 0, 0,
                0, 3, 0, 0, 4, 0, "\u53bb\u5e74\u5f00\u59cb\u559c\u6b22\u4e0a\u4e86\u52a8\u753b");
        addStaff(44, 2, "\u80dc\u5c71\u6797 4\u4e16", 0, 0, 99, 99, 99, 99, 4, 5, 50, 1800, 15000, 2, 4, 5, 2, 3, 0, 0, 3, 0,
                0, 0, "\u4ed6\u5728\u957f\u91ce\u505a\u5b9d\u5200\u804c\u4eba");
        addStaff(45, 2, "\u96c4\u5c3b\u4e38\u96c4", 15, 0, 88, 40, 120, 35, 4, 4, 30, 2000, 20000, 2, 6, 7, 0, 3, 4, 2, 0, 4,
                0, 0, "\u7535\u52a8\u81ea\u884c\u8f66\u7206\u80ce\u4e86");
        addStaff(46, 2, "\u4e2d\u91ce\u5742\u4e4b\u52a9", 12, 2, 5, 30, 37, 120, 2, 5, 28, 1600, 18000, 1, 5, 6, 4, 0, 3, 0, 0,
                0, 0, 0, "\u770b\u8fc7\u4e00\u6b21\u7684\u4e1c\u897f\uff0c\u4ed6\u90fd\u4f1a\u753b");
        addStaff(47, 2, "\u76f8\u672c\u5b89\u5fb7\u7f57\u4ecb", 14, 6, 80, 140, 50, 50, 1, 5, 20, 2100, 20000, 3, 6, 6, 5, 3,
                3, 2, 0, 1, 0, 0, "\u624b\u673a\u7535\u91cf\u5f88\u5feb\u5c31\u4f1a\u7528\u5b8c");
        addStaff(48, 2, "\u683c\u5c14\u6bd4\u4e1c\u4e61", 2, 2, 120, 54, 88, 99, 4, 5, 45, 2000, 24000, 4, 7, 4, 5, 0, 0, 0, 3,
                0, 0, 0, "\u62a5\u916c\u62dc\u6258\u4ece\u745e\u58eb\u94f6\u884c\u51fa");
        addStaff(50, 2, "\u7532\u8d3a\u4f0a\u8d3a\u96c4", 39, 8, 40, 100, 50, 54, 4, -1, 40, 3000, 25000, 6, 6, 3, 0, 5, 5, 0,
                0, 0, 0, 0, "\u6765\u81ea\u5fcd\u8005\u6751");
        addStaff(49, 2, "\u5357\u74dc3\u4e16", 37, 2, 100, 40, 100, 60, 3, -1, 30, 333, 5555, 5, 2, 4, 5, 5, 0, 0, 0, 0, 0, 0,
                "\u76ee\u6807\u662f\u4ece\u901a\u8baf\u8d29\u5356\u90e8\u72ec\u7acb");
        addStaff(51, 2, "\u80a5\u561f\u561f\u732a\u8089", -1, 24, 20, 80, 100, 120, 1, -1, 15, 666, 5000, 4, 3, 4, 0, 0, 5, 5,
                0, 0, 0, 0, "\u5728\u90a3\u987b\u9ad8\u539f\u5065\u5eb7\u5730\u53d1\u80d6\u4e86");
        addStaff(52, 2, "\u718a\u732b\u7530\u6b66", 38, 19, 100, 50, 40, 20, 3, -1, 20, 777, 6000, 3, 4, 5, 0, 0, 0, 5, 5, 0,
                0, 0, "\u4e4b\u524d\u505a\u8fc7\u6f2b\u753b\u5bb6\u7684\u52a9\u624b");
        addStaff(53, 2, "\u68ee\u91ce\u718a\u79d1\u65af", 41, 22, 100, 100, 100, 100, 3, -1, 25, 999, 8000, 2, 5, 6, 0, 0, 0,
                0, 5, 5, 0, 0, "\u60f3\u88ab\u7f8e\u56fd\u52a8\u753b\u5de5\u4f5c\u5ba4\u6316\u89d2");
        addStaff(54, 2, "\u963f\u5e03\u6cd5\u62c9\u524d\u56fd\u738b", 40, 18, 50, 60, 200, 100, 2, -1, 49, 1300, 10500, 3, 6,
                5, 0, 0, 0, 0, 0, 5, 5, 0, "\u6700\u8fd1\u53d1\u751f\u9769\u547d\uff0c\u56fd\u738b\u5931\u52bf\u4e86");
        addStaff(55, 2, "\u7329\u7329\uff27\u592a", 42, 21, 150, 160, 100, 88, 3, -1, 35, 1500, 10000, 6, 7, 4, 0, 0, 0, 0, 5,
                0, 5, 5, "\u5de6\u624b\u63e1\u529b\u548cIQ\u6709300");
        addStaff(56, 2, "\u6668\u661f\u541b", 43, 20, 222, 222, 222, 222, 0, -1, 44, 2500, 2000, 0, 0, 5, 1, 5, 5, 5, 3, 3, 3,
                5, "\u4ee5\u52a8\u753b\u51fa\u9053\u4e3a\u76ee\u6807\u6253\u5de5\u4e2d");
        addStaff(57, 2, "\u8f6f\u4ef6\u5b50\u516c\u4e3b", 44, 23, 230, 230, 230, 230, 5, -1, 50, 2500, 8888, 6, 7, 6, 5, 5, 5,
                5, 5, 5, 5, 5, "\u4ee5\u624b\u529e\u5316\u4e3a\u76ee\u6807\u4fee\u884c\u4e2d");
        // Hired staff start from zero before the roster is prepared and the starting hires are
        // made.
        hiredCount = 0;
        prepareRoster(0);
        // hire two starting staff (the first one fixed) and seat each at the first free desk
        for (int i = 0; i < 2; i++) {
            // The search below must find a desk. If none has a negative occupant, freeDesk stays
            // -1, and the seating code then writes deskOccupant[-1], which throws
            // ArrayIndexOutOfBoundsException.
            freeDesk = -1;
            for (int j = 0; j < deskCount; j++) {
                if (deskOccupant[j] < 0) {
                    freeDesk = j;
                    break;
                }
            }
            // The candidate list is rebuilt on every pass from the current staffKind and
            // staffStatus values, so it reflects whatever the previous pass's hire changed.
            candidateCount = 0;
            for (int j = 0; j < staffCount; j++) {
                if (staffKind[j] == 2 && staffStatus[j] == 0) {
                    candidates[candidateCount++] = j;
                }
            }
            // With no candidates, nobody is hired in this pass, including the fixed first pick,
            // and the random draw below is skipped.
            if (candidateCount > 0) {
                // The draw happens on the first pass too, even though that pick is overwritten.
                // The random sequence therefore advances once per pass with candidates, whatever
                // the override does.
                staffPick = candidates[random(candidateCount)];
                if (i == 0) {
                    // The first pass always hires staffIds[9], even when that entry is not in the
                    // candidate list.
                    staffPick = staffIds[9];
                }
                // hireStaff signals failure with a negative index, and then the seat is not
                // assigned. The desk stays unoccupied and the next pass picks it again.
                if ((hiredIndex = hireStaff(staffPick, 0)) >= 0) {
                    staffDesk[hiredIndex] = freeDesk;
                    // Marking the desk occupied is what stops the second pass from choosing the
                    // same desk.
                    deskOccupant[staffDesk[hiredIndex]] = hiredIndex;
                    staffHomeDesk[hiredIndex] = staffDesk[hiredIndex];
                    staffState[hiredIndex] = 2;
                    staffTargetDesk[hiredIndex] = freeDesk;
                    // Desk coordinates are narrowed to short. Values outside -32768..32767 would
                    // wrap.
                    staffX[hiredIndex] = (short) deskX[freeDesk];
                    staffY[hiredIndex] = (short) deskY[freeDesk];
                }
            }
        }
        // These two hires are not checked for a negative result. A failed hire here makes
        // staffDesk[-1] throw.
        hiredIndex = hireStaff(staffPick = staffIds[0], 1);
        // Desks 41 and 42 are assigned directly and not written to deskOccupant. The free-desk
        // search above would still see them as free.
        staffDesk[hiredIndex] = 41;
        staffWait[hiredIndex] = 0;
        hiredIndex = hireStaff(staffPick = staffIds[1], 2);
        staffDesk[hiredIndex] = 42;
        staffWait[hiredIndex] = 10;
        tutorialStep = 1;
        // dayLength is not set in this method, so its value at call time decides this timer. For
        // example, a dayLength of 45 gives 90.
        timers[2] = dayLength * 2;
        // Runs last so it sees every value set above.
        refreshStatus();
    }
}
