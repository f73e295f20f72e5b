package app.studio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import android.graphics.Bitmap;
import data.GameData;
import game.GameEngine;
import ralrarex.android.engine.math.Vector2;
import ralrarex.android.engine.math.Vector3;
import ralrarex.android.input.InputDevice;
import ralrarex.android.input.InputEvent;
import ralrarex.android.input.TouchConfig;
import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.ui.RenderOptions;
import ralrarex.android.ui.ScreenLayer;
import ralrarex.android.util.Cache;
import ralrarex.android.util.ObjectVector;
import ralrarex.android.util.DataReader;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.Strings;
import sprite.SpriteDrawer;

public final class Session extends BaseScreen {
   private Image overlay;
   private GameScreen gameScreen;
   public static int scale;
   public static Image display;
   public int cameraX;
   public int health;
   private Image screenImage;
   public int energy;
   private int frameCounter;
   public int wheelZoom;
   public int speed;
   public boolean dirty;
   protected Vector3 momentum;
   protected Vector3 scrollCarry;
   protected boolean grounded;
   public boolean saveRequested;
   protected Cache cache;
   public SpriteDrawer drawer;
   int[] slotPair;
   public int cursorMode;
   public int combo;
   public int chain;
   public boolean autoPlay;
   public boolean dragged;
   GameLoop gameLoop;
   public int cursor;
   private int ammo;
   private int centerX;
   private int lastSlot;
   private int cooldown2;
   public boolean clicked;
   int selectedIndex;
   int hoverX;
   int hoverY;
   int dragStartX;
   int dragStartY;
   int dragMode;
   int dashTimer;
   int dragStarted;
   int dragPhase;
   int blinkTimer2;
   int[][] tileGrid;
   protected boolean facingLeft;
   static int viewBoxWidth;
   static int viewBoxHeight;
   static GameEngine engine;
   KeyInput keys;
   public static int drawStep = 0;
   public static int viewWidth = 240;
   public static int viewHeight = 240;

   /**
    * viewBoxWidth is the screen width in view units, with scale as a percentage: a 480-pixel width at
    * scale 200 gives 240. A scale of 0 throws ArithmeticException.
    */
   private int updateWidth() {
      return viewBoxWidth = (screenSize.getWidth() + 0) * 100 / scale;
   }

   /**
    * The bottom 24 pixels are left out before scaling: a height of 264 at scale 100 gives 240.
    */
   private int updateHeight() {
      return viewBoxHeight = (screenSize.getHeight() - 24) * 100 / scale;
   }

   // drawFrame's name for the view-box size
   private int getGameWidth() { return updateWidth(); }

   private int getGameHeight() { return updateHeight(); }

   /**
    * Every call resets the animation and selection fields below, even when the sheet is unchanged.
    * A sheet is fetched only when index differs from the one stored for the group.
    */
   public static void linkCells(int group, int index) {
      try {
         frameCount2 = 0;
         hintA = 0;
         hintB = 0;
         hintC = 0;
         toggleState = 0;
         phaseTick = 0;
         spriteIndex = -1;
         animState2 = -1;
         contractSlot = -1;
         hatSelection = -1;
         hairSelection = -1;
         clothSelection = -1;
         accessorySelection = -1;
         faceIndex = -1;
         bodyIndex = -1;
         // Each entry is 2 lower than the one before it: 0, -2, -4, -6.
         animOffsets[0] = 0;
         animOffsets[1] = -2;
         animOffsets[2] = -4;
         animOffsets[3] = -6;
         if(group == 0) {
            if(optionIndexes[group] != index) {
               optionIndexes[group] = index;
               panelSheets[0] = engine.eventArchive.frames[index];
            }
         } else if(group == 1) {
            if(optionIndexes[group] != index) {
               optionIndexes[group] = index;
               panelSheets[1] = engine.eventArchive.frames[index];
            }
         } else if(group == 2 && optionIndexes[group] != index) {
            optionIndexes[group] = index;
            optionSheets[0] = engine.floorArchive.frames[index];
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public Session() {
      super(2);
      this.tileGrid = new int[4][4];
      this.cursorMode = 0;
      this.combo = 0;
      this.chain = 0;
      this.momentum = new Vector3();
      this.scrollCarry = new Vector3();
      this.cache = new Cache<>();
      this.slotPair = new int[2];
      this.cursor = -1;
      this.selectedIndex = 0;
      this.hoverX = -1;
      this.hoverY = -1;
      this.dragMode = 0;
      this.dashTimer = 0;
      this.dragStarted = 0;
      this.dragPhase = 0;
      this.blinkTimer2 = 0;
      // engine is static, so the most recently constructed Session sets it for linkCells.
      engine = GameEngine.getInstance();
      this.keys = KeyInput.getInstance();
      this.gameLoop = GameLoop.getInstance();
      sharedData = GameData.getInstance();
      this.screenLayer = new ScreenLayer();
      this.controller = KeyInput.getInstance();
      this.touch = new ObjectVector();
      this.scaleRange = new int[2];
   }

   private void updateInput() {
      if(this.keys.isPressed(1)) {
         // toggle the pause screen, remembering the mode it interrupted
         if(mode == 99) {
            mode = savedMode;
         } else {
            savedMode = mode;
            savedCountA = 0;
            savedCountB = 0;
            mode = 99;
         }
      }

      if(modalState == 0 && menuActive == 0 && mode == 0) {
         int step;
         int diagonalStep;
         // scrolling speeds up the longer a direction is held
         if(holdFrames <= 3) {
            step = 3;
            diagonalStep = 4;
         } else if(holdFrames <= 20) {
            step = 6;
            diagonalStep = 8;
         } else {
            step = 12;
            diagonalStep = 10;
         }

         boolean up = this.keys.isHeld(131072);
         boolean down = this.keys.isHeld(524288);
         boolean left = this.keys.isHeld(65536);
         boolean right = this.keys.isHeld(262144);
         // nearEdge is 1 when the view box touches any bound. It is cleared again below if the
         // scroll centre is strictly inside the range the box may take.
         int nearEdge = 0;
         if(scrollX <= hudOffsetX) {
            nearEdge = 1;
         }

         if(scrollX >= screenWidth - viewBoxWidth) {
            nearEdge = 1;
         }

         if(scrollY <= hudOffsetY) {
            nearEdge = 1;
         }

         if(scrollY >= screenHeight - viewBoxHeight) {
            nearEdge = 1;
         }

         if(nearEdge == 1 && mapWidth - viewBoxWidth / 2 > hudOffsetX && mapWidth - viewBoxWidth / 2 < screenWidth - viewBoxWidth && mapHeight - viewBoxHeight / 2 > hudOffsetY && mapHeight - viewBoxHeight / 2 < screenHeight - viewBoxHeight) {
            nearEdge = 0;
         }

         int moved = 0;
         if(up && right) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth += diagonalStep;
            mapHeight -= diagonalStep / 2;
         } else if(down && right) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth += diagonalStep;
            mapHeight += diagonalStep / 2;
         } else if(down && left) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth -= diagonalStep;
            mapHeight += diagonalStep / 2;
         } else if(up && left) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth -= diagonalStep;
            mapHeight -= diagonalStep / 2;
         } else if(up) {
            moved = 1;
            // Away from the edges, the position is first re-centred on the box. At an edge it
            // keeps its own value, which may be past the box centre.
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapHeight -= step;
         } else if(down) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapHeight += step;
         } else if(right) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth += step;
         } else if(left) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth -= step;
         }

         // Any movement restarts the 40-frame delay. Releasing all directions drops the scroll
         // speed back to the slowest step.
         if(moved == 1) {
            ++holdFrames;
            moveDelay = 40;
         } else {
            holdCount = 0;
            holdFrames = 0;
         }

         // The position may range over the whole bound, but the box is clamped afterwards to stay
         // inside it. The position can therefore sit up to half a box beyond the box centre.
         if(moved == 1) {
            if(mapWidth < hudOffsetX) {
               mapWidth = hudOffsetX;
            }

            if(mapWidth > screenWidth) {
               mapWidth = screenWidth;
            }

            if(mapHeight < hudOffsetY) {
               mapHeight = hudOffsetY;
            }

            if(mapHeight > screenHeight) {
               mapHeight = screenHeight;
            }

            syncBoxFromPosition();
            // Explicit movement cancels any momentum left from earlier frames.
            this.momentum.set(0.0F, 0.0F, 0.0F);
         } else if(this.momentum.x != 0.0F || this.momentum.z != 0.0F) {
            // glide on the remaining momentum; the fractional part is carried to the next frame
            this.scrollCarry.add(this.momentum.x, this.momentum.y, this.momentum.z);
            // Each frame divides the momentum by 1.75 and zeroes an axis once it falls below 0.5.
            // Starting at 3, the map moves 3, then 1 carrying 0.71, then 1 carrying 0.69, and so
            // on.
            this.momentum.set(this.momentum.x / 1.75F, this.momentum.y / 1.75F, this.momentum.z / 1.75F);
            if(Math.abs(this.momentum.x) < 0.5F) {
               this.momentum.x = 0.0F;
            }

            if(Math.abs(this.momentum.z) < 0.5F) {
               this.momentum.z = 0.0F;
            }

            mapWidth += (int)this.scrollCarry.x;
            mapHeight += (int)this.scrollCarry.z;
            if(mapWidth < hudOffsetX) {
               mapWidth = hudOffsetX;
            }

            if(mapWidth > screenWidth) {
               mapWidth = screenWidth;
            }

            if(mapHeight < hudOffsetY) {
               mapHeight = hudOffsetY;
            }

            if(mapHeight > screenHeight) {
               mapHeight = screenHeight;
            }

            syncBoxFromPosition();
            // Only the whole-pixel part applied above is removed, so fractional motion builds up
            // across frames.
            this.scrollCarry.add(-((int)this.scrollCarry.x), 0.0F, -((int)this.scrollCarry.z));
            clampBoxToBounds();
            if(moveDelay > 0) {
               --moveDelay;
            }

            // While gliding, the item and menu input below is not read for this frame.
            return;
         }

         clampBoxToBounds();
         if(moveDelay > 0) {
            --moveDelay;
         }

         if(inputLock == 0) {
            if(this.keys.isPressed(2097152)) {
               if(itemCount > 1) {
                  ++cursorIndex;
                  itemActive = 1;
                  itemFlag = 1;
                  // Stepping past the last item wraps to 0 and clears itemActive.
                  if(cursorIndex >= itemCount) {
                     itemActive = 0;
                     cursorIndex = 0;
                  }

                  if(itemKinds[cursorIndex] == 1 || itemKinds[cursorIndex] == 2) {
                     itemRepeat = 40;
                  }
               }
            } else if(this.keys.isPressed(4194304)) {
               pressState[0] = 0;
               menuActive = 1;
               menuCursor = 0;
            } else {
               if(this.keys.isPressed(2048)) {
                  // What the action key opens depends on the kind of item under the cursor. Kind 1
                  // needs active > 0.
                  if(itemKinds[cursorIndex] == 1) {
                     if(active > 0) {
                        mode = 11;
                        resetState(11);
                        pickCount = 1;
                     }
                  } else if(itemKinds[cursorIndex] == 2) {
                     fillSelectedList(2, 0);
                     mode = 22;
                     resetState(22);

                     // If several entries match, the last one sets pickCount. With no match,
                     // pickCount keeps its old value.
                     for(int i = 0; i < selectedCount; ++i) {
                        if(itemArgs[cursorIndex] == selectedList[i]) {
                           pickCount = i;
                        }
                     }
                  } else if(itemKinds[cursorIndex] == 3) {
                     mode = 21;
                     resetState(21);
                  }
               }

               if(this.keys.isPressed(1048576)) {
                  // A negative focusIndex means nothing is selected. menuCursor is still reset
                  // below.
                  if(focusIndex >= 0) {
                     if(cellKind[focusIndex] == 0) {
                        if(modeFlag[unitSlotOf[focusIndex]] == 0) {
                           freeSlot = unitSlotOf[focusIndex];
                           selectedStaff = memberSalaries[freeSlot];
                           mode = 50;
                           resetState(50);
                        } else if(modeFlag[unitSlotOf[focusIndex]] == 1) {
                           mode = 21;
                           resetState(21);
                        } else if(modeFlag[unitSlotOf[focusIndex]] == 2) {
                        }
                     } else if(cellKind[focusIndex] == 2) {
                        chosenIndex = cellOwner[focusIndex];
                        if(cellGroup[chosenIndex] == -1) {
                           // count how often each group is already in use
                           int[] groupCounts = new int[facilityStates.length];

                           for(int i = 0; i < cardCount; ++i) {
                              if(cellGroup[i] >= 0) {
                                 ++groupCounts[cellGroup[i]];
                              }
                           }

                           // The queue is rebuilt from scratch with groups whose facilityStates is
                           // at least 2 and that no card is using yet.
                           GameScreen.listCount = 0;

                           for(int i = 0; i < labelCount; ++i) {
                              if(facilityStates[i] >= 2 && groupCounts[i] == 0) {
                                 GameScreen.listIndices[GameScreen.listCount++] = i;
                              }
                           }

                           effectId = 4;
                           linkCells(0, effectId);
                           animState2 = 4;
                           mode = 16;
                           resetState(16);
                           subMode = 0;
                           // This explanation is shown once. The longer text is chosen when
                           // money is 3500 or less.
                           if(seenEvents[6] == 0) {
                              seenEvents[6] = 1;
                              String message;
                              if(money <= 3500) {
                                 message = "选择导入公司的承租者。/承租者算是工作室的装备品，有些可以发挥提升社员能力等特殊效果。/需要付维持费用，因此请注意不要让制作动画资金不够。";
                              } else {
                                 message = "选择导入公司的承租者。/承租者算是工作室的装备品，有些可以发挥提升社员能力等特殊效果。";
                              }

                              setHelpText(message, mode);
                           }
                        } else {
                           GameScreen.facilityIndex = GameScreen.facilityChoice = cellGroup[chosenIndex];
                           effectId = 6;
                           linkCells(0, effectId);
                           mode = 16;
                           resetState(16);
                           subMode = 1;
                           pickCount = 1;
                        }
                     }
                  }

                  menuCursor = 0;
               }
            }
         } else if(this.keys.isPressed(4194304)) {
            inputLock = 0;
            mode = 35;
            restoreState();
         }
      } else if(modalState == 2 && mode == 0 && this.keys.isPressed(1048576) && animFrame > 10) {
         animFrame = 0;
         this.runAwardSequence();
      }

   }

   // move the scroll position to the centre of the current view box
   private static void syncPositionFromBox() {
      // Halves use integer division, so an odd viewBoxWidth of 241 puts the centre 120 from the box's
      // left edge.
      if(scrollX != mapWidth - viewBoxWidth / 2) {
         mapWidth = scrollX + viewBoxWidth / 2;
      }

      if(scrollY != mapHeight - viewBoxHeight / 2) {
         mapHeight = scrollY + viewBoxHeight / 2;
      }

   }

   // place the view box so that the scroll position is its centre
   private static void syncBoxFromPosition() {
      scrollX = mapWidth - viewBoxWidth / 2;
      scrollY = mapHeight - viewBoxHeight / 2;
   }

   /**
    * The box stays within [hudOffsetX, screenWidth - viewBoxWidth] horizontally, and the same pattern
    * applies vertically. If viewBoxWidth is larger than the bound, the upper limit is applied last
    * and wins.
    */
   private static void clampBoxToBounds() {
      if(scrollX < hudOffsetX) {
         scrollX = hudOffsetX;
      }

      if(scrollX > screenWidth - viewBoxWidth) {
         scrollX = screenWidth - viewBoxWidth;
      }

      if(scrollY < hudOffsetY) {
         scrollY = hudOffsetY;
      }

      if(scrollY > screenHeight - viewBoxHeight) {
         scrollY = screenHeight - viewBoxHeight;
      }

   }

   /**
    * The fields are read in exactly the order saveState writes them. There are no length prefixes,
    * so every array must have the same length when saving and loading.
    */
   public static void loadState(InputStream stream) throws IOException {
      saveVersionA = StreamUtil.readInt(stream);
      saveVersionB = StreamUtil.readInt(stream);
      saveCountA = StreamUtil.readInt(stream);
      saveCountB = StreamUtil.readInt(stream);
      channelCounts2[0] = StreamUtil.readInt(stream);
      channelCounts2[1] = StreamUtil.readInt(stream);
      bestNames[0] = Strings.decode(StreamUtil.readText(stream));
      bestNames[1] = Strings.decode(StreamUtil.readText(stream));

      int i;
      for(i = 0; i < bestIndex.length; ++i) {
         bestScores[i] = StreamUtil.readInt(stream);
         bestIndex[i] = StreamUtil.readInt(stream);
      }

      for(i = 0; i < itemUnlocked.length; ++i) {
         // Each entry is one byte. saveState writes it with OutputStream.write, which keeps only
         // the low 8 bits.
         itemUnlocked[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      for(i = 0; i < relicUnlocked.length; ++i) {
         relicUnlocked[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      for(i = 0; i < tokenUnlocked.length; ++i) {
         tokenUnlocked[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      timestamp = StreamUtil.readInt(stream);

      for(i = 0; i < faceUnlocks.length; ++i) {
         faceUnlocks[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      for(i = 0; i < bodyUnlocks.length; ++i) {
         bodyUnlocks[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      for(i = 0; i < contentLevels.length; ++i) {
         contentLevels[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      // The two checksum ints come last and are stored exactly as read.
      checksumA = StreamUtil.readInt(stream);
      checksumB = StreamUtil.readInt(stream);
   }

   /**
    * Any change to the order or to an array length here must be made in loadState too, or older
    * data will be read into the wrong fields.
    */
   public static void saveState(OutputStream stream) throws IOException {
      StreamUtil.writeInt(stream, saveVersionA);
      StreamUtil.writeInt(stream, saveVersionB);
      StreamUtil.writeInt(stream, saveCountA);
      StreamUtil.writeInt(stream, saveCountB);
      StreamUtil.writeInt(stream, channelCounts2[0]);
      StreamUtil.writeInt(stream, channelCounts2[1]);
      StreamUtil.writeText(stream, bestNames[0]);
      StreamUtil.writeText(stream, bestNames[1]);

      int i;
      for(i = 0; i < bestIndex.length; ++i) {
         StreamUtil.writeInt(stream, bestScores[i]);
         StreamUtil.writeInt(stream, bestIndex[i]);
      }

      for(i = 0; i < itemUnlocked.length; ++i) {
         stream.write(itemUnlocked[i]);
      }

      for(i = 0; i < relicUnlocked.length; ++i) {
         stream.write(relicUnlocked[i]);
      }

      for(i = 0; i < tokenUnlocked.length; ++i) {
         stream.write(tokenUnlocked[i]);
      }

      StreamUtil.writeInt(stream, timestamp);

      for(i = 0; i < faceUnlocks.length; ++i) {
         stream.write(faceUnlocks[i]);
      }

      for(i = 0; i < bodyUnlocks.length; ++i) {
         stream.write(bodyUnlocks[i]);
      }

      for(i = 0; i < contentLevels.length; ++i) {
         stream.write(contentLevels[i]);
      }

      StreamUtil.writeInt(stream, checksumA);
      StreamUtil.writeInt(stream, checksumB);
   }

/**
 * Holds the session state as static fields. load fills them from one sequential stream in a fixed
 * order.
 */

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

        favoriteName = Strings.decode(DataReader.readByteArray(in));

        baseLevel = DataReader.readInt(in);
        headerX = DataReader.readInt(in);
        dayCounter = DataReader.readInt(in);
        bonusPoints = DataReader.readInt(in);
        bonusCount = DataReader.readInt(in);
        headerBr = DataReader.readInt(in);
        mapWidth = DataReader.readInt(in);
        mapHeight = DataReader.readInt(in);
        headerBu = DataReader.readInt(in);
        headerBv = DataReader.readInt(in);
        headerBx = DataReader.readInt(in);
        baseLevel = DataReader.readInt(in);
        headerBF = DataReader.readInt(in);
        scrollX = DataReader.readInt(in);
        scrollY = DataReader.readInt(in);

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
            facilityStates[i] = DataReader.readInt(in);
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
            stationStates[i] = DataReader.readInt(in);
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

        entryCountB = DataReader.readInt(in);
        for (int i = 0; i < entryCountB; i++) {
            entryFlags128A[i] = DataReader.readInt(in);
        }

        jobCount = DataReader.readInt(in);
        for (int i = 0; i < jobCount; i++) {
            jobStates[i] = DataReader.readInt(in);
            jobDaysLeft[i] = DataReader.readInt(in);
        }

        // groupFlags sits between the count and its records, so it has to be read right here.
        groupCount = DataReader.readInt(in);
        groupFlags = DataReader.readInt(in);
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
            contentPoints[i] = DataReader.readInt(in);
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

        money = DataReader.readInt(in);

        // A fixed block of 7 x 2 x 3 = 42 values in i, j, k order. The bounds are written out here
        // rather than taken from scoreTable.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 3; k++) {
                    scoreTable[i][j][k] = DataReader.readInt(in);
                }
            }
        }

        studioName = Strings.decode(DataReader.readByteArray(in));
        topWorkTitle = Strings.decode(DataReader.readByteArray(in));
        topWorkViewers = DataReader.readInt(in);
        currentIndex = DataReader.readInt(in);
        // The only long in the stream. It sits between two ints.
        totalViewers = DataReader.readLong(in);
        coins = DataReader.readInt(in);
        coinsExtra = DataReader.readInt(in);
        coinsExtraB = DataReader.readInt(in);
        popularity = DataReader.readInt(in);
        dataPoints = DataReader.readInt(in);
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

        lineTotal = DataReader.readInt(in);
        for (int i = 0; i < lineTotal; i++) {
            lineTextA[i] = DataReader.readInt(in);
            lineTextB[i] = DataReader.readInt(in);
        }
        // One name, price and stock per shop slot, interleaved, for every mapSlotA entry.
        for (int i = 0; i < mapSlotA.length; i++) {
            mapSlotA[i] = Strings.decode(DataReader.readByteArray(in));
            mapSlotB[i] = DataReader.readInt(in);
            mapSlotC[i] = DataReader.readInt(in);
        }
        for (int i = 0; i < floorValues.length; i++) {
            floorValues[i] = DataReader.readInt(in);
        }
        listenerSlots[0] = DataReader.readInt(in);
        listenerSlots[1] = DataReader.readInt(in);
        listenerSlotsB[0] = DataReader.readInt(in);
        listenerSlotsB[1] = DataReader.readInt(in);
        listenerSlotsC[0] = DataReader.readInt(in);
        listenerSlotsC[1] = DataReader.readInt(in);

        animeTitleCount = DataReader.readInt(in);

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
                animeCooldowns[i] = DataReader.readInt(in);
                minTargets[i] = DataReader.readInt(in);
                animeFans[i] = DataReader.readInt(in);
                timers[i] = DataReader.readInt(in);
                animeMarks[i] = DataReader.readInt(in);
                counters[i] = DataReader.readInt(in);
                shortFlags[i] = DataReader.readShort(in);
                // Each j reads a short rating followed by an int viewer value, so animeViewers[i]
                // must be at least as long as episodeRatings[i].
                for (int j = 0; j < episodeRatings[i].length; j++) {
                    episodeRatings[i][j] = DataReader.readShort(in);
                    animeViewers[i][j] = DataReader.readInt(in);
                }
                crossValues[i] = DataReader.readBytes(in, 1)[0];
                for (int j = 0; j < ninkiChoices[i].length; j++) {
                    ninkiChoices[i][j] = DataReader.readInt(in);
                }
                savedTrophies[i] = DataReader.readInt(in);
                for (int j = 0; j < savedLimitsA[i].length; j++) {
                    savedLimitsA[i][j] = DataReader.readInt(in);
                    savedLimitsB[i][j] = DataReader.readInt(in);
                }
                savedRank[i] = DataReader.readInt(in);
                lastPoints[i] = DataReader.readInt(in);
                animeProducerIdx[i] = DataReader.readInt(in);
            }
        }
        profileA = DataReader.readInt(in);
        profileB = DataReader.readInt(in);
        profileC = DataReader.readInt(in);

        {
            gameMode = DataReader.readInt(in);
            softSkillA = DataReader.readInt(in);
            softSkillB = DataReader.readInt(in);
        }

        {
            projectIndex = DataReader.readInt(in);
            softSkillC = DataReader.readInt(in);
            softSkillD = DataReader.readInt(in);
            savedHeat = DataReader.readInt(in);
            savedFlag = DataReader.readInt(in);
            savedCount = DataReader.readInt(in);
            spawnLock = DataReader.readInt(in);
        }

        {
        	for (int i = 0; i < rosterA.length; i++) {
                rosterA[i] = DataReader.readInt(in);
            }
        	for (int i = 0; i < rosterB.length; i++) {
                rosterB[i] = DataReader.readInt(in);
            }
        	for (int i = 0; i < rosterC.length; i++) {
                rosterC[i] = DataReader.readInt(in);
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
                    unitTypeA[i] = DataReader.readBytes(in, 1)[0];
                    unitTypeB[i] = DataReader.readBytes(in, 1)[0];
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
            currentStage = DataReader.readInt(in);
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
            for (int i = 0; i < seatPosA.length; i++) {
                seatPosA[i] = DataReader.readInt(in);
                seatPosB[i] = DataReader.readInt(in);
            }

            // Same two-pass layout as the active slots above, keyed by cellActive.
            cellCount = DataReader.readInt(in);
            lastUnitId = DataReader.readInt(in);

            for (int i = 0; i < cellCount; i++) {
                cellActive[i] = DataReader.readBytes(in, 1)[0];
            }
            for (int i = 0; i < cellCount; i++) {
                if (0 < cellActive[i]) {
                    bgUnitIds[i] = DataReader.readShort(in);
                    unitSlotOf[i] = DataReader.readShort(in);
                    bgFlagsB[i] = DataReader.readBytes(in, 1)[0];
                    cellKind[i] = DataReader.readInt(in);
                    cellOwner[i] = DataReader.readInt(in);
                    cellX[i] = DataReader.readInt(in);
                    cellY[i] = DataReader.readInt(in);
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
                            attackFlag[i][j] = DataReader.readBytes(in, 1)[0];
                            attackDamage[i][j] = DataReader.readShort(in);
                            attackPower[i][j] = DataReader.readShort(in);
                            attackCount[i][j] = DataReader.readInt(in);
                            attackExtra[i][j] = DataReader.readInt(in);
                        }
                    }
                }
            }
        }
        cursorIndex = DataReader.readInt(in);

        for (int i = 0; i < awardCounts.length; i++) {
            awardCounts[i] = DataReader.readInt(in);
            // Every list reads awardWorks[0].length entries, whatever awardCounts[i] says.
            for (int j = 0; j < awardWorks[0].length; j++) {
                awardWorks[i][j] = Strings.decode(DataReader.readByteArray(in));
                awardYears[i][j] = DataReader.readInt(in);
            }
        }

        // Version 103 and later append option flags and one sub kind per animation. Older streams
        // end before these values.
        if (103 <= saveVersion) {
            for (int i = 0; i < optionFlags.length; i++) {
                optionFlags[i] = DataReader.readBytes(in, 1)[0];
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
        seatSavedStaff();
        System.out.println("游戏存档读取完毕");
    }

/**
 * Save writer: every value it writes is a static field reached from this class, so the whole file
 * is one snapshot of global state.
 */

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
        StreamUtil.write(os,  favoriteName);
        StreamUtil.write(os,  baseLevel);
        StreamUtil.write(os,  headerX);
        StreamUtil.write(os,  dayCounter);
        StreamUtil.write(os,  bonusPoints);
        StreamUtil.write(os,  bonusCount);
        StreamUtil.write(os,  headerBr);
        StreamUtil.write(os,  mapWidth);
        StreamUtil.write(os,  mapHeight);
        StreamUtil.write(os,  headerBu);
        StreamUtil.write(os,  headerBv);
        StreamUtil.write(os,  headerBx);

        animDelay = 6523010;
        // baseLevel is written a second time here, so the loader must consume both copies.
        StreamUtil.write(os,  baseLevel               );
        StreamUtil.write(os,  headerBF               );
        StreamUtil.write(os,  scrollX               );
        StreamUtil.write(os,  scrollY               );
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
            StreamUtil.write(os,  facilityStates[i]              );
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
            StreamUtil.write(os,  stationStates[i]        );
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
        StreamUtil.write(os,  jobCount                    );
        for (i = 0; i < jobCount; i++) {
            StreamUtil.write(os,  jobStates[i]                   );
            StreamUtil.write(os,  jobDaysLeft[i]                   );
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
            StreamUtil.write(os,  contentPoints[i]                   );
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
        StreamUtil.write(os,  money                     );             //money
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
        StreamUtil.write(os,  studioName                     );             //studioName
        StreamUtil.write(os,  topWorkTitle                     );             //topWorkTitle
        StreamUtil.write(os,  topWorkViewers                     );             //topWorkViewers
        StreamUtil.write(os,  currentIndex                     );             //currentIndex
        StreamUtil.write(os,  totalViewers                     );             //totalViewers
        StreamUtil.write(os,  coins                     );             //coins
        StreamUtil.write(os,  coinsExtra                     );             //coinsExtra
        StreamUtil.write(os,  coinsExtraB                     );             //coinsExtraB
        StreamUtil.write(os,  popularity                     );             //popularity
        StreamUtil.write(os,  dataPoints                     );             //dataPoints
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
        // animeTitleCount (the base titles and the studio's works) does not bound the following loop;
        // every entry of airedFlags is visited.
        StreamUtil.write(os,  animeTitleCount              );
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
                // episodeRatings[i] sets the count, and animeViewers[i] must be at least as long.
                // The same holds for savedLimitsA and savedLimitsB below.
                for (j = 0; j < episodeRatings[i].length; j++) {
                    StreamUtil.write(os,  episodeRatings[i][j]   );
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
        StreamUtil.write(os,  spawnLock       );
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
        StreamUtil.write(os,  maxPartySize           );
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
        StreamUtil.write(os,   currentStage         );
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
        StreamUtil.write(os,   cellCount         );
        StreamUtil.write(os,   lastUnitId         );
        // Same two-pass layout as the slot section: flag bytes for all cellCount entries, then
        // records for the entries with cellActive[i] > 0.
        for (i = 0; i < cellCount; i++) {
            os.write( cellActive[i]                   );
        }
        animDelay = 6523650;
        for (i = 0; i < cellCount; i++) {
            if (cellActive[i] > 0) {
                animDelay = 6523660;
                StreamUtil.write(os,   bgUnitIds[i]         );
                StreamUtil.write(os,   unitSlotOf[i]         );
                os.write( bgFlagsB[i]                   );
                StreamUtil.write(os,   cellKind[i]         );
                StreamUtil.write(os,   cellOwner[i]         );
                animDelay = 6523670;
                StreamUtil.write(os,   cellX[i]         );
                StreamUtil.write(os,   cellY[i]         );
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
            // awardWorks[0].length bounds every row, so each awardWorks and awardYears row
            // must be at least that long.
            for (j = 0; j < awardWorks[0].length; j++) {
                StreamUtil.write(os,   awardWorks[i][j]         );
                StreamUtil.write(os,   awardYears[i][j]         );
            }
        }
        animDelay = 6523730;
        for (i = 0; i < optionFlags.length; i++) {
            os.write( optionFlags[i]                   );
        }
        animDelay = 6523740;
        // animCount was already written near the start, so this trailing block has no count of its
        // own. The loader must keep that earlier value to read it.
        for (i = 0; i < animCount; i++) {
            StreamUtil.write(os,   animSubKind[i]         );
        }


        animDelay = 6523750;

        // Reached only if every write succeeded; it prints once on each save.
        System.out.println("游戏存档准备完毕");
    }

// Draws one frame of the studio screen: rebuilds the back buffers when the screen size
// changes, then paints the map objects, the top bar, the preview and award screens,
// the news ticker and the bottom info panel.

	static GameData sharedData;

	/**
	 * Starts at 240 and is replaced whenever the back buffers are rebuilt.
	 */
	public static int VIEW_W = 240;
	public static int VIEW_H = 240;

	public boolean enabled;

	public int animFrame;

	public int baseX;

	public int baseY;

	public int targetX;

	public boolean zoom;

	/** 游戏画面贴图 **/
	private Image imgGameScreen;

	private Graphics screenGraphics;

	private int lastGameWidth;

	private int lastGameHeight;

	public SpriteDrawer spriteDrawer;

	public int targetY;

	int[][] grid;

	protected Vector2 mouseP;

	int markerX;

	int markerY;

	int markerState;

	ScreenLayer screenLayer;

	private void drawFrame(Graphics g) {
		int[] statusValues = GameData.getInstance().status.values;
		// Back buffers are 100/60 of the engine size, using integer division. For example 240x240
		// gives 400x400 and 480x320 gives 800x533. The finished buffer is scaled down into the
		// view at the blit in the finally block.
		int width = screenSize.getWidth() * 100 / 60 + 0;
		int height = screenSize.getHeight() * 100 / 60 + 0;
		// rebuild the back buffers when the screen size changes
		if (imgGameScreen == null || imgGameScreen.getWidth() != width || imgGameScreen.getHeight() != height) {
			System.out.println("\u5927\u5c0f\u53d8\u66f4\u5f00\u59cb " + Session.cursorX + "," + cursorY + " " + scrollX + "," + scrollY);
			beginResize();
			// drawStep is set to increasing markers at each stage of the rebuild, so its last
			// value shows how far the rebuild got.
			drawStep = 5025;
			if (imgGameScreen != null) {
				drawStep = 5030;
				getGameWidth();
				getGameHeight();
				if (width > imgGameScreen.getWidth()) {
					drawStep = 5040;
					getGameWidth();
					getGameHeight();
				} else {
					drawStep = 5060;
					getGameWidth();
					getGameHeight();
				}
			}
			endResize();
			drawStep = 5080;
			// Only a previous buffer is disposed; on the first frame imgGameScreen is still null.
			// Each Graphics is disposed along with its image.
			if (imgGameScreen != null) {
				System.out.println("_draw _ dispose");
				this.screenGraphics.dispose();
				imgGameScreen.dispose();
				backImage.dispose();
				backGraphics.dispose();
			}
			drawStep = 5100;
			if (sharedData.options.values[3] == 1) {
				drawStep = 5120;
				// RGB_565 is a 16-bit format with no alpha. Clearing to black leaves any area the
				// map does not cover black.
				imgGameScreen = Image.create(width, height, false, Bitmap.Config.RGB_565);
				this.screenGraphics = imgGameScreen.getGraphics();
				this.screenGraphics.setColor(0, 0, 0);
				this.screenGraphics.fillRect(0.0F, 0.0F, width, height);
				backGraphics = (backImage = Image.create(width, height, false, Bitmap.Config.RGB_565)).getGraphics();
				drawStep = 5150;
			} else {
				drawStep = 5200;
				imgGameScreen = Image.create(width, height, false, Bitmap.Config.RGB_565);
				this.screenGraphics = imgGameScreen.getGraphics();
				this.screenGraphics.setColor(0, 0, 0);
				this.screenGraphics.fillRect(0.0F, 0.0F, width, height);
				backGraphics = (backImage = Image.create(width, height, false, Bitmap.Config.RGB_565)).getGraphics();
				drawStep = 5250;
			}
			// The view is the full engine width and the height minus the 24-pixel top bar. For
			// example, 240x240 gives 240x216.
			Session.VIEW_W = screenSize.getWidth() + 0;
			Session.VIEW_H = screenSize.getHeight() - 24;
			System.out.println("\u753b\u9762\u5927\u5c0f\u53d8\u66f4\u4e86");
			System.out.println("getGameWidth()\t" + getGameWidth() + "," + getGameHeight());
			System.out.println("imgGameScreen_\t" + imgGameScreen.getWidth() + "," + imgGameScreen.getHeight());
			System.out.println("VIEW_W\t\t\t" + Session.VIEW_W + "," + Session.VIEW_H);
			drawStep = 5300;
			lastGameWidth = getGameWidth();
			lastGameHeight = getGameHeight();
			drawStep = 5350;
			System.out.println("\u518d\u63cf\u753b");
			// Setting lastMenuMode to -1 makes the full-redraw test below pass and clears
			// hudCache, so the new buffers are painted on this same frame.
			lastMenuMode = -1;
			redraw();
		}
		gameWidth = getGameWidth();
		gameHeight = getGameHeight();
		// While button 17 is held, its area spans -1000 to 1000 on both axes, so the pointer stays
		// inside it anywhere on screen.
		if (screenSize.isHeld(17)) {
			SpriteDrawer.addButton(g, 17, -1000, -1000, 2000, 2000, 0, TouchConfig.create(40));
		} else {
			SpriteDrawer.addButton(g, 17, 0, 24, Session.VIEW_W, Session.VIEW_H + 23, 0, TouchConfig.create());
		}
		if (viewMode == 0) {
			SpriteDrawer.addButton(g, 4, 0, -200, Session.VIEW_W, 247, 22, TouchConfig.create(32));
		}
		Font font = g.getFont();
		if (lastViewMode != viewMode) {
			lastMenuMode = -1;
		}
		// drawOrder must hold each object index exactly once for the sort and draw loops.
		// Resetting it to 0..objectCount-1 restores that before refreshObjects runs.
		if (resetOrder != 0) {
			for (int i = 0; i < objectCount; i++) {
				drawOrder[i] = (short) i;
			}
			refreshObjects();
			resetOrder = 0;
		}
		int fullRedraw;
		Graphics canvas;
		// The map is repainted only in view modes 0 and 2. Menu modes 0, 2, 5, 7, 9 and 50 repaint
		// it every frame; any other menu mode repaints it only on the frame that mode is entered.
		if ((viewMode == 0 || viewMode == 2)
				&& (mode == 0 || lastMenuMode != mode || mode == 2 || mode == 5 || mode == 7 || mode == 9 || mode == 50)) {
			fullRedraw = 1;
			Graphics screen = g;
			try {
				g = screenLayer.begin(g);
				screen = this.screenGraphics;
				screen.drawImage(mapImages[0], -scrollX - 25, -scrollY + 0, 0, 0, 430, 370);
				if (currentStage == 2) {
					// Months run 1 to 12, and each month is 4 counts. dayCounter 13 gives month
					// 4.
					if (dayCounter / 4 % 12 + 1 == 4) {
						screen.drawImage(decorImage, -scrollX + 44, -scrollY + 272, 0, 0, 13, 25);
					}
					if (dayCounter / 4 % 12 + 1 == 12) {
						screen.drawImage(decorImage, -scrollX + 345, -scrollY + 291, 14, 0, 12, 26);
					}
					if (decorOffsets[0] > 0) {
						screen.drawImage(decorImage, -scrollX + 56 + 0, -scrollY + 250 + decorOffsets[0], 68, 0, 40, 36);
						// Two frames alternate every 20 ticks, reading from source x 108 or 134.
						screen.drawImage(decorImage, -scrollX + 56 + 16, -scrollY + 250 + decorOffsets[0], tick / 20 % 2 * 26 + 108, 0, 25, 25);
					}
					if (decorOffsets[1] > 0) {
						screen.drawImage(decorImage, -scrollX + 327 + 0, -scrollY + 260 + decorOffsets[1], 159, 0, 40, 36);
						screen.drawImage(decorImage, -scrollX + 327 - 1, -scrollY + 260 + decorOffsets[1], tick / 20 % 2 * 26 + 199, 0, 25, 25);
					}
					if (decorOffsets[2] > 0) {
						screen.drawImage(decorImage, -scrollX + 16 + 0, -scrollY + 24 + decorOffsets[2], 27, 0, 40, 36);
					}
				}
				// sort the objects by depth
				for (int i = 0; i < objectCount; i++) {
					// Stable insertion sort of drawOrder by objY plus objDepth, so objects lower
					// on the map are painted later and overlap those above. Equal keys keep their
					// previous order. Because drawOrder persists between frames and is usually
					// already sorted, this pass is close to linear.
					for (int j = i; j > 0 && objY[drawOrder[j]] + objDepth[drawOrder[j]] < objY[drawOrder[j - 1]] + objDepth[drawOrder[j - 1]]; j--) {
						short tmp = drawOrder[j - 1];
						drawOrder[j - 1] = drawOrder[j];
						drawOrder[j] = tmp;
					}
				}
				int order = 0;
				while (order < objectCount) {
					short obj = drawOrder[order];
					if (objActive[obj] == 1 && -scrollX + objX[obj] + objWidth[obj] >= 0 && -scrollX + objX[obj] < gameWidth
							&& -scrollY + objY[obj] - objElevation[obj] + objHeight[obj] > 0 && -scrollY + objY[obj] - objElevation[obj] < gameHeight
							&& objVisible[obj] == 1) {
						if (objType[obj] == 0) {
							if (staffHighlight[Session.objRef[obj]] > 0) {
								screen.drawImage(effectImages[1], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] - 21,
										tick / 3 % 3 * 26, 0, 26, 55);
							}
							drawCharacter(screen, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], charaPattern[staffChara[Session.objRef[obj]]],
									charaColor[staffChara[Session.objRef[obj]]], staffPose[Session.objRef[obj]]);
							if (staffState[Session.objRef[obj]] == 2) {}
						} else if (objType[obj] == 1) {
							screen.drawImage(furnitureImages[0], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
							screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 20, -scrollY + objY[obj] + objOffsetY[obj] + 22, 29, 1, 18,
									10);
							if (deskOccupant[Session.objRef[obj]] >= 0) {
								int staff = deskOccupant[Session.objRef[obj]];
								if (staffBubble[staff] > 0) {
									// Bubble values 1-3 use row 3, 4-6 use row 4, and 7 and above
									// use row 5. The source y is row*14+16, so row 3 reads from y
									// 58. Horizontal shift equals the bubble value; vertical shift
									// starts at 8, so a value of 10 moves the bubble down 1 pixel.
									int row = staffBubble[staff] < 4 ? 3 : staffBubble[staff] < 7 ? 4 : 5;
									int shiftX = staffBubble[staff];
									int shiftY = staffBubble[staff] >= 8 ? (staffBubble[staff] - 8) / 2 : 0;
									screen.drawImage(furnitureImages[5], shiftX + (-scrollX + objX[obj] + objOffsetX[obj] + 21),
											shiftY + (-scrollY + objY[obj] + objOffsetY[obj]) + 20, 1, row * 14 + 16, 30, 13);
									// Values 17 to 19 add a second bubble offset 3, 2 and 1 pixels
									// up and to the right.
									if (staffBubble[staff] == 17) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 3,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 3, 1, 16, 30, 13);
									}
									if (staffBubble[staff] == 18) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 2,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 2, 1, 16, 30, 13);
									}
									if (staffBubble[staff] == 19) {
										screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21 + 1,
												-scrollY + objY[obj] + objOffsetY[obj] + 20 - 1, 1, 16, 30, 13);
									}
								} else if (staffWorkTime[staff] > 0 || staffWorkTime[staff] == -1) {
									// The first two ranges require a non-negative value, so -1
									// falls into row 2. For example, 50 gives row 0, 250 gives row
									// 1, and 500 or -1 gives row 2.
									int row = staffWorkTime[staff] >= 0 && staffWorkTime[staff] < 100 ? 0
											: staffWorkTime[staff] >= 0 && staffWorkTime[staff] < 400 ? 1 : 2;
									screen.drawImage(furnitureImages[5], -scrollX + objX[obj] + objOffsetX[obj] + 21, -scrollY + objY[obj] + objOffsetY[obj] + 20, 1,
											row * 14 + 16, 30, 13);
								}
								if (staffAction[staff] == 3 && staffActionTimer[staff] > 0) {
									// Each step lasts 5 ticks and the cycle has 8 steps. Steps 0
									// to 6 show frames 0,1,2,1,2,1,2, and step 7 draws nothing.
									// For example, timer 36 gives (35/5)%8 = 7, which is blank.
									int step = (staffActionTimer[staff] - 1) / 5 % 8;
									int frame = -1;
									if (step == 0) {
										frame = 0;
									}
									if (step == 1) {
										frame = 1;
									}
									if (step == 2) {
										frame = 2;
									}
									if (step == 3) {
										frame = 1;
									}
									if (step == 4) {
										frame = 2;
									}
									if (step == 5) {
										frame = 1;
									}
									int shown;
									if (step == 6) {
										shown = 2;
									} else {
										shown = frame;
									}
									if (shown >= 0) {
										screen.drawImage(effectImages[9], -scrollX + objX[obj] + objOffsetX[obj] + 12, -scrollY + objY[obj] + objOffsetY[obj] + 11,
												shown * 30, 0, 30, 22);
									}
								}
								if (staffAction[staff] == 4 && staffActionTimer[staff] > 0) {
									// Five steps of 5 ticks each: steps 0 to 3 show frames 0 to 3,
									// and step 4 draws nothing.
									int step = (staffActionTimer[staff] - 1) / 5 % 5;
									int frame = -1;
									if (step == 0) {
										frame = 0;
									}
									if (step == 1) {
										frame = 1;
									}
									if (step == 2) {
										frame = 2;
									}
									int shown;
									if (step == 3) {
										shown = 3;
									} else {
										shown = frame;
									}
									if (shown >= 0) {
										screen.drawImage(effectImages[10], -scrollX + objX[obj] + objOffsetX[obj] + 14, -scrollY + objY[obj] + objOffsetY[obj] - 5,
												shown * 31, 0, 31, 43);
									}
								}
							}
						} else if (objType[obj] == 4) {
							screen.drawImage(furnitureImages[1], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
						} else if (objType[obj] == 5) {
							screen.drawImage(furnitureImages[3], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
						} else if (objType[obj] == 2) {
							// Three stack heights: 1 to 80, 81 to 160, and above 160. Each taller
							// sprite is lifted so that all bottoms land on the same line: -7+52,
							// -19+64 and -23+68 all equal 45.
							if (stackOwner[Session.objRef[obj]] >= 0 && stackAmount[Session.objRef[obj]] > 0) {
								if (stackAmount[Session.objRef[obj]] <= 80) {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 7, 0, 0, 92, 52);
								} else if (stackAmount[Session.objRef[obj]] <= 160) {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 19, 0, 53, 92,
											64);
								} else {
									screen.drawImage(stackImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj] - 23, 0, 117, 92,
											68);
								}
							} else {
								screen.drawImage(furnitureImages[7], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
										objWidth[obj], objHeight[obj]);
							}
						} else if (objType[obj] == 3) {
							screen.drawImage(furnitureImages[objImageIndex[obj]], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj],
									objWidth[obj], objHeight[obj]);
							if (tick / 20 % 2 == 0) {
								screen.drawImage(furnitureImages[objImageIndex[obj]], -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj],
										objSrcX[obj] + objWidth[obj], objSrcY[obj], objWidth[obj], objHeight[obj]);
							}
						} else if (objType[obj] == 6) {
							screen.drawImage(plantImage, -scrollX + objX[obj] + objOffsetX[obj], -scrollY + objY[obj] + objOffsetY[obj], objSrcX[obj], objSrcY[obj], objWidth[obj],
									objHeight[obj]);
						}
					}
					order++;
				}
				// staff actions and point popups above the heads
				for (int index = 0; index < objectCount; index++) {
					short obj = drawOrder[index];
					if (objActive[obj] == 1 && objVisible[obj] == 1 && -scrollX + objX[obj] + objWidth[obj] >= 0 && -scrollX + objX[obj] < gameWidth
							&& -scrollY + objY[obj] - objElevation[obj] + objHeight[obj] > 23 && -scrollY + objY[obj] - objElevation[obj] < gameHeight
							&& objType[obj] == 0) {
						if (staffActionTimer[Session.objRef[obj]] > 0) {
							// Each effect frame lasts two ticks, so timers 1 and 2 both give frame
							// 0.
							int frame = (staffActionTimer[Session.objRef[obj]] - 1) / 2;
							if (staffAction[Session.objRef[obj]] == 1) {
								if (frame == 0) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 1) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 3, -scrollY + objY[obj] + objOffsetY[obj] + 8, 25, 0,
											14, 15);
								}
								if (frame == 2) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 11, 39,
											0, 10, 7);
								}
								if (frame == 4 || frame == 9) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 20, 0,
											27, 18, 12);
								}
								if (frame == 5 || frame == 10) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 15, 18,
											27, 18, 10);
								}
								if (frame == 6 || frame == 11) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 1, -scrollY + objY[obj] + objOffsetY[obj] + 11, 36,
											27, 16, 6);
								}
								if (frame == 7 || frame == 12) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 5, -scrollY + objY[obj] + objOffsetY[obj] + 2, 39, 9,
											9, 2);
								}
								if (frame == 14) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 9, 25, 0,
											14, 15);
								}
								if (frame == 15) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 16) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
								}
								if (frame == 17) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
								if (frame == 18) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
							}
							// Action 2 uses the same frames as action 1 but repeats the 4-to-7
							// sequence three times instead of twice. Its closing frames therefore
							// run 19 to 23 instead of 14 to 18.
							if (staffAction[Session.objRef[obj]] == 2) {
								if (frame == 0) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 1) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 3, -scrollY + objY[obj] + objOffsetY[obj] + 8, 25, 0,
											14, 15);
								}
								if (frame == 2) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 11, 39,
											0, 10, 7);
								}
								if (frame == 4 || frame == 9 || frame == 14) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 20, 0,
											27, 18, 12);
								}
								if (frame == 5 || frame == 10 || frame == 15) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 0, -scrollY + objY[obj] + objOffsetY[obj] + 15, 18,
											27, 18, 10);
								}
								if (frame == 6 || frame == 11 || frame == 16) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 1, -scrollY + objY[obj] + objOffsetY[obj] + 11, 36,
											27, 16, 6);
								}
								if (frame == 7 || frame == 12 || frame == 17) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 5, -scrollY + objY[obj] + objOffsetY[obj] + 2, 39, 9,
											9, 2);
								}
								if (frame == 19) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] + 4, -scrollY + objY[obj] + objOffsetY[obj] + 9, 25, 0,
											14, 15);
								}
								if (frame == 20) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 3, -scrollY + objY[obj] + objOffsetY[obj] + 1, 0, 0,
											25, 27);
								}
								if (frame == 21) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
								}
								if (frame == 22) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12, -scrollY + objY[obj] + objOffsetY[obj] - 7, 52,
											0, 43, 44);
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
								if (frame == 23) {
									screen.drawImage(effectImages[0], -scrollX + objX[obj] + objOffsetX[obj] - 12 + 1, -scrollY + objY[obj] + objOffsetY[obj] - 7,
											95, 0, 41, 44);
								}
							}
						}
						// Popups stay hidden until popupDelay reaches 0.
						if (Session.popupTimer[Session.objRef[obj]] > 0 && popupDelay[Session.objRef[obj]] == 0) {
							int popX = -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) - 2 + 11;
							int popY = -scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) - 15;
							if (popupStyle[Session.objRef[obj]] <= 1) {
								// Index is popupTimer-1, clamped to 0..19. The lift climbs to 24,
								// then settles back to 18 and holds there.
								int[] rise = {0, 3, 6, 9, 12, 15, 18, 20, 21, 22, 23, 24, 24, 23, 23, 22, 21,
										20, 19, 18};
								int step = Session.popupTimer[Session.objRef[obj]] - 1;
								if (step < 0) {
									step = 0;
								}
								int clamped;
								if (step > rise.length - 1) {
									clamped = rise.length - 1;
								} else {
									clamped = step;
								}
								int lift = rise[clamped];
								int drawX;
								if (popupCount[Session.objRef[obj]] > 1) {
									drawX = popX - 5;
								} else {
									drawX = popX;
								}
								int growSrcY = 0;
								int growHeight = 0;
								int growOffset = 0;
								// The icon grows in stages: steps 1-2 show a 1-pixel slice, 3-4 a
								// 3-pixel slice, 5-7 an 11-pixel slice, and 8 onward the full 17
								// pixels. At step 0 the height is 0, so nothing is drawn.
								if (clamped == 1 || clamped == 2) {
									growSrcY = 32;
									growHeight = 1;
									growOffset = 10;
								}
								if (clamped == 3 || clamped == 4) {
									growSrcY = 28;
									growHeight = 3;
									growOffset = 10;
								}
								if (clamped == 5 || clamped == 6 || clamped == 7) {
									growSrcY = 17;
									growHeight = 11;
									growOffset = 4;
								}
								int iconOffset;
								int iconSrcY;
								int iconHeight;
								if (clamped >= 8) {
									iconOffset = 0;
									iconSrcY = 0;
									iconHeight = 17;
								} else {
									iconOffset = growOffset;
									iconSrcY = growSrcY;
									iconHeight = growHeight;
								}
								if (popupKind[Session.objRef[obj]] != 6) {
									if (popupKind[Session.objRef[obj]] == 5) {
										// Truncating division keeps burst/3 at 0 for timers 6 to
										// 10. The three burst frames cover timers 11-13, 14-16 and
										// 17-19.
										int burst = Session.popupTimer[Session.objRef[obj]] - 8;
										if (burst / 3 == 1) {
											screen.drawImage(Session.iconImage, drawX + 3 - 10, popY + 22 - lift - 10, 81, 114, 21, 21);
										}
										if (burst / 3 == 2) {
											screen.drawImage(Session.iconImage, drawX + 3 - 17, popY + 22 - lift - 17, 103, 107, 35, 35);
										}
										if (burst / 3 == 3) {
											screen.drawImage(Session.iconImage, drawX + 3 - 19 + 1, popY + 22 - lift - 18, 139, 107, 39,
													36);
										}
									}
									byte kind = popupKind[Session.objRef[obj]];
									byte shownKind = kind == 6 ? (byte) 4 : kind;
									screen.drawImage(pointImage, drawX - 9 + 2, popY + 14 + iconOffset - lift, shownKind * 21 + 0, iconSrcY, 21, iconHeight);
									if (popupCount[Session.objRef[obj]] > 1) {
										// The count glyph lags the icon by one tick and the value
										// lags by two. The glyph appears once its step reaches 2
										// and the value once its step reaches 4.
										int countStep = Session.popupTimer[Session.objRef[obj]] - 1;
										if (countStep < 0) {
											countStep = 0;
										}
										if (countStep > rise.length - 1) {
											countStep = rise.length - 1;
										}
										if (countStep >= 2) {
											int countLift = rise[countStep];
											if (popupKind[Session.objRef[obj]] == 4) {
												screen.drawImage(numberImages[0], drawX + 8, popY + 22 - countLift, 92, 20, 8, 10);
											} else {
												screen.drawImage(numberImages[0], drawX + 8, popY + 22 - countLift, 92, 0, 8, 10);
											}
										}
										int valueStep = Session.popupTimer[Session.objRef[obj]] - 2;
										if (valueStep < 0) {
											valueStep = 0;
										}
										if (valueStep > rise.length - 1) {
											valueStep = rise.length - 1;
										}
										if (valueStep >= 4) {
											int valueLift = rise[valueStep];
											if (popupKind[Session.objRef[obj]] == 4) {
												drawValue(screen, drawX + 8 + 9, popY + 22 - valueLift, popupCount[Session.objRef[obj]], 0, 0, 2);
											} else {
												drawValue(screen, drawX + 8 + 9, popY + 22 - valueLift, popupCount[Session.objRef[obj]], 0, 0, 0);
											}
										}
									}
								} else {
									// In this branch integer division truncates toward zero.
									// Timers 13 to 16 all give phase 0, and phase is negative only
									// for timers up to 12. Phases 1 to 5 each last two ticks, and
									// from phase 6 on no burst sprite is drawn.
									int phase = (Session.popupTimer[Session.objRef[obj]] - 15) / 2;
									// The rise grows 2 pixels per tick and is capped at 22 from
									// timer 6 onward.
									int raise = Session.popupTimer[Session.objRef[obj]] * 2 + 10;
									int raiseClamped;
									if (raise > 22) {
										raiseClamped = 22;
									} else {
										raiseClamped = raise;
									}
									// The bonus icon appears from phase 4 and climbs one pixel per
									// phase, up to 4 extra pixels.
									if (phase >= 4) {
										byte bonusKind = popupBonusKind[Session.objRef[obj]];
										if (bonusKind >= 0) {
											int extra = phase - 4;
											int extraClamped;
											if (extra > 4) {
												extraClamped = 4;
											} else {
												extraClamped = extra;
											}
											screen.drawImage(pointImage, drawX - 9 + 2, popY + 14 + 0 - raiseClamped - extraClamped, bonusKind * 21 + 0, iconSrcY,
													21, iconHeight);
											if (popupBonusCount[Session.objRef[obj]] > 1) {
												drawValue(screen, drawX + 8, popY + 22 - raiseClamped - extraClamped, popupBonusCount[Session.objRef[obj]], 2, 0, 0);
											}
										}
									}
									if (phase < 0) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 0, 34, 17, 17);
									}
									if (phase == 0) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 0, 34, 17, 17);
									}
									if (phase == 1) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 17, 34, 17, 17);
									}
									if (phase == 2) {
										screen.drawImage(pointImage, drawX - 9 + 4, popY + 14 + 0 - raiseClamped, 34, 34, 17, 17);
									}
									if (phase == 3) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 2, popY + 14 + 0 - raiseClamped, 51, 34, 23, 17);
									}
									if (phase == 4) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 9, popY + 14 + 0 - raiseClamped - 2, 0, 51, 35, 21);
									}
									if (phase == 5) {
										screen.drawImage(pointImage, drawX - 9 + 4 - 12, popY + 14 + 0 - raiseClamped - 7, 35, 51, 41, 32);
									}
								}
							} else if (popupStyle[Session.objRef[obj]] == 2) {
								int[] rise = {0, 2, 4, 6, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
										22, 23, 24};
								int step = Session.popupTimer[Session.objRef[obj]] - 1;
								if (step < 0) {
									step = 0;
								}
								if (step > rise.length - 1) {
									step = rise.length - 1;
								}
								int lift = rise[step];
								int[] sway = {0, 1, 0, -1, 0};
								// The sway advances one step every 4 ticks through 0, 1, 0, -1 and
								// stays at 0 from timer 17.
								int swayStep = (Session.popupTimer[Session.objRef[obj]] - 1) / 4;
								if (swayStep < 0) {
									swayStep = 0;
								}
								if (swayStep > sway.length - 1) {
									swayStep = sway.length - 1;
								}
								int swayX = sway[swayStep];
								// The icon grows 2 pixels per tick and is capped at 17. For
								// example, timer 5 gives 6 pixels.
								int iconH = (Session.popupTimer[Session.objRef[obj]] - 2) * 2;
								if (iconH >= 17) {
									iconH = 17;
								}
								int[] bounce = {0, 1, 2, 3, 4, 5, 5, 5, 4, 3, 2, 1, 0};
								// The bounce starts at timer 125, runs 13 steps, and is back to 0
								// from timer 137.
								int bounceStep = Session.popupTimer[Session.objRef[obj]] - 125;
								if (bounceStep < 0) {
									bounceStep = 0;
								}
								if (bounceStep > bounce.length - 1) {
									bounceStep = bounce.length - 1;
								}
								int totalLift = lift + bounce[bounceStep];
								// The icon and value show for timers 5 to 132. The burst at 126 to
								// 139 overlaps their last frames.
								if (Session.popupTimer[Session.objRef[obj]] - 3 >= 2 && Session.popupTimer[Session.objRef[obj]] < 133) {
									int iconW = popupKind[Session.objRef[obj]] / 5 * 2 + 21;
									if (iconW > 21) {
										iconW = 21;
									}
									screen.drawImage(pointImage, popX - 10 + swayX - popupKind[Session.objRef[obj]] / 5, popY + 14 - totalLift,
											popupKind[Session.objRef[obj]] * 21 + 0, 0, iconW, iconH);
									if (popupKind[Session.objRef[obj]] == 4) {
										drawValue(screen, popX + 3 + swayX, popY + 22 - totalLift, popupCount[Session.objRef[obj]], 2, 0, 2);
									} else {
										drawValue(screen, popX + 3 + swayX, popY + 22 - totalLift, popupCount[Session.objRef[obj]], 2, 0, 0);
									}
								}
								if (Session.popupTimer[Session.objRef[obj]] >= 126 && Session.popupTimer[Session.objRef[obj]] < 140) {
									drawBurst(screen, popX - 2, popY - 2, Session.popupTimer[Session.objRef[obj]] - 126);
								}
							}
						}
					}
				}
				// effect icons and balloons
				for (int index = 0; index < objectCount; index++) {
					if (objActive[drawOrder[index]] == 1 && objVisible[drawOrder[index]] == 1) {
						if (effectTimer[drawOrder[index]][1] > 0 && effectTimer[drawOrder[index]][1] < effectDuration[drawOrder[index]][1]) {
							int effectX = -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) - 2 + 7;
							int effectY = -scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) - 10;
							if (effectCount[drawOrder[index]][1] == 1 && staffHighlight[Session.objRef[drawOrder[index]]] == 0) {
								int[] rise = {3, 6, 8, 10, 12, 14, 15, 16, 17, 18, 19, 20, 21, 21, 20};
								int[] lifts = new int[3];
								for (int j = 0; j < 3; j++) {
									int step = effectTimer[drawOrder[index]][1] - j;
									if (step < 0) {
										step = 0;
									}
									if (step >= rise.length) {
										step = rise.length - 1;
									}
									lifts[j] = rise[step];
								}
								int iconX;
								if (effectCount[drawOrder[index]][1] > 1) {
									iconX = effectX - 10;
								} else {
									iconX = effectX;
								}
								iconX -= 10;
								screen.drawImage(Session.iconImage, iconX, effectY + 14 - lifts[0], effectIcon[drawOrder[index]][1] * 17, 17, 17, 17);
							} else if (effectCount[drawOrder[index]][1] > 1) {
								int shown = 0;
								for (int c = 0; c < effectCount[drawOrder[index]][1]; c++) {
									int[] rise = {3, 6, 8, 10, 12, 14, 15, 16, 17, 18, 19, 20, 21, 21, 20};
									byte[] lift = new byte[3];
									int step;
									// Multiple icons start staggered: 7 ticks apart for up to 3
									// icons, 4 apart for up to 8, and 2 apart for more. An icon
									// with a negative step is not drawn yet. shown counts the
									// icons whose step has passed 4. For example, count 3 at timer
									// 12 gives steps 12, 5 and -2, so shown is 2.
									if (effectCount[drawOrder[index]][1] <= 3) {
										step = effectTimer[drawOrder[index]][1] - c * 7;
									} else if (effectCount[drawOrder[index]][1] <= 8) {
										step = effectTimer[drawOrder[index]][1] - c * 4;
									} else {
										step = effectTimer[drawOrder[index]][1] - c * 2;
									}
									if (step > rise.length - 1) {
										step = rise.length - 1;
									}
									int next;
									if (step > 4) {
										shown++;
										next = shown;
									} else {
										next = shown;
									}
									if (step >= 0) {
										lift[0] = (byte) rise[step];
										screen.drawImage(Session.iconImage, effectX - 10, effectY + 14 - lift[0], effectIcon[drawOrder[index]][1] * 17 + 0, 17,
												17, 17);
									}
									shown = next;
								}
								if (shown > 0) {
									drawValue(screen, effectX + 9, effectY - 2, shown, 0, 0, 0);
								}
							}
						}
						if (effectTimer[drawOrder[index]][0] > 0) {
							short balloon = effectIcon[drawOrder[index]][0];
							if (balloon > 0) {
								drawBalloon(screen, -scrollX + (objX[drawOrder[index]] + objWidth[drawOrder[index]] / 2) + 0,
										-scrollY + (objY[drawOrder[index]] - objElevation[drawOrder[index]]) + 8 - 27, balloon);
							}
						}
					}
				}
				// The selection marker shows only on the base menu with no dialog open. Staff get
				// a fixed marker; other objects hop up to 5 pixels over a 14-tick cycle.
				if (mode == 0 && dialogState == 0 && moveDelay > 0) {
					if (selectedObject >= 0) {
						if (objType[selectedObject] == 0) {
							screen.drawImage(uiImage, -scrollX + objX[selectedObject] + objWidth[selectedObject] / 2 - 5, -scrollY + objY[selectedObject] - 18, 122, 0, 10, 16);
						} else {
							int[] hop = {0, 1, 2, 3, 4, 4, 5, 5, 5, 4, 4, 3, 2, 1};
							screen.drawImage(uiImage, -scrollX + objX[selectedObject] + objWidth[selectedObject] / 2 - 5 + 2,
									-scrollY + objY[selectedObject] - 18 - hop[tick % hop.length], 122, 0, 10, 16);
						}
					}
					screen.drawImage(uiImage, -scrollX + mapWidth, -scrollY + mapHeight, 0, 8, 12, 20);
				}
			} finally {
				// These calls are in finally so the layer is always ended and the buffer is always
				// copied, even when drawing throws. The getGameWidth by getGameHeight source area
				// is scaled into VIEW_W by VIEW_H, starting below the 24-pixel top bar.
				screenLayer.end(screen);
				g.setClip(0.0F, 24.0F, screenSize.getWidth(), screenSize.getHeight() - 24);
				g.drawImage(imgGameScreen, 0.0F, 24.0F, Session.VIEW_W, Session.VIEW_H, 0, 0, getGameWidth(), getGameHeight());
				g.resetClip();
			}
			// top bar
			if (lastMenuMode != mode) {
				for (int i = 0; i < hudCache.length; i++) {
					hudCache[i] = -999999;
				}
			}
			g.drawImage(panelImages[0], 0.0F, 0.0F, 0, 0, 130, 24);
			// From year 10, and again from year 100, a 58-pixel slice is redrawn further right to
			// widen the date plate.
			if (dayCounter / 48 + 1 >= 10) {
				g.drawImage(panelImages[0], 68.0F, 0.0F, 58, 0, 58, 24);
			}
			if (dayCounter / 48 + 1 >= 100) {
				g.drawImage(panelImages[0], 78.0F, 0.0F, 58, 0, 58, 24);
			}
			g.drawImage(uiImage, 1.0F, 3.0F, gameSpeed * 18 + 145, 0, 18, 18);
			g.drawImage(panelImages[0], Session.VIEW_W - 54, 24.0F, 160, 120, 54, 22);
			// Digit lifts are staggered: hundreds use fanBounce-2, tens fanBounce-1, ones
			// fanBounce. The ones digit leads the wave. A step past the table end clamps to its
			// last entry, 0.
			int[] bounce = {0, 1, 2, 3, 3, 2, 1, 0};
			int hundredsLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce - 2;
				if (step < 0) {
					step = 0;
				}
				hundredsLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			if (popularity >= 100) {
				// Digit positions are anchored to the right edge. At width 240 the hundreds, tens
				// and ones sit at x 216, 224 and 232. Only the lowest three digits appear, so 1234
				// shows as 234.
				drawNumber(g, Session.VIEW_W - 240 + 232 - 16, 30 - hundredsLift, popularity / 100 % 10, 0, 1);
			}
			int tensLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce - 1;
				if (step < 0) {
					step = 0;
				}
				tensLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			if (popularity >= 10) {
				drawNumber(g, Session.VIEW_W - 240 + 232 - 8, 30 - tensLift, popularity / 10 % 10, 0, 1);
			}
			int onesLift = 0;
			if (fanBounce > 0) {
				int step = fanBounce + 0;
				if (step < 0) {
					step = 0;
				}
				onesLift = bounce[step >= bounce.length - 1 ? bounce.length - 1 : step];
			}
			drawNumber(g, Session.VIEW_W - 240 + 232, 30 - onesLift, popularity % 10, 0, 1);
			// Money is repainted only when it changes, or on every frame of view mode 2.
			if (hudCache[0] != money || viewMode == 2) {
				hudCache[0] = money;
				g.setOrigin(0, 0);
				g.drawImage(panelImages[0], 130.0F, 0.0F, Session.VIEW_W - 130, 24.0F, 130, 0, 110, 24);
				if (viewMode == 0) {
					String text = formatNumber(money) + "\u4e07\u65e5\u5143";
					int right = Session.VIEW_W - 12;
					// outlined text
					g.setColor(0, 85, 172);
					g.drawString(text, right + 1, 6.0F, 4);
					g.drawString(text, right - 1, 6.0F, 4);
					g.drawString(text, right + 0, 5.0F, 4);
					g.drawString(text, right + 0, 7.0F, 4);
					g.drawString(text, right + 1, 5.0F, 4);
					g.drawString(text, right + 1, 7.0F, 4);
					g.drawString(text, right - 1, 7.0F, 4);
					g.drawString(text, right - 1, 5.0F, 4);
					g.setColor(255, 255, 255);
					g.drawString(text, right + 0, 6.0F, 4);
				}
			}
			// date: year, month, week
			int dateX = 27;
			// 48 counts make a year, 4 a month, 1 a week. For example, dayCounter 53 gives year
			// 2, month 2, week 2.
			int year = dayCounter / 48 + 1;
			// Each digit is 8 pixels wide, and leading digits are drawn only when the year needs
			// them.
			if (year >= 1000) {
				g.drawImage(numberImages[1], 27.0F, 6.0F, year / 1000 % 10 * 8, 0, 8, 12);
				dateX = 35;
			}
			if (year >= 100) {
				g.drawImage(numberImages[1], dateX, 6.0F, year / 100 % 10 * 8, 0, 8, 12);
				dateX += 8;
			}
			if (year >= 10) {
				g.drawImage(numberImages[1], dateX, 6.0F, year / 10 % 10 * 8, 0, 8, 12);
				dateX += 8;
			}
			g.drawImage(numberImages[1], dateX, 6.0F, year % 10 * 8, 0, 8, 12);
			dateX += 8;
			g.drawImage(numberImages[1], dateX + 1, 6.0F, 80, 0, 11, 12);
			int monthX = dateX + 14;
			int month = dayCounter / 4 % 12 + 1;
			if (month >= 10) {
				g.drawImage(numberImages[1], monthX, 6.0F, month / 10 % 10 * 8, 0, 8, 12);
				monthX += 8;
			}
			g.drawImage(numberImages[1], monthX, 6.0F, month % 10 * 8, 0, 8, 12);
			monthX += 8;
			g.drawImage(numberImages[1], monthX + 1, 6.0F, 92, 0, 11, 12);
			int weekX = monthX + 14;
			int week = dayCounter % 4 + 1;
			g.drawImage(numberImages[1], weekX, 6.0F, week % 10 * 8, 0, 8, 12);
			int markX = weekX + 8;
			g.drawImage(numberImages[1], markX + 1, 6.0F, 103, 0, 11, 12);
			// The day marker moves down 0 to 12 pixels as phaseCounter goes from 0 to phasePeriod.
			g.drawImage(panelImages[0], markX + 14 + 1, phaseCounter * 12 / phasePeriod + 6 - 2, 0, 102, 6, 5);
			canvas = g;
		} else {
			// The preview is a fixed 240x240 layout drawn straight to the screen with no back
			// buffer.
			if (viewMode == 1) {
				g.setColor(20, 51, 155);
				g.fillRect(0.0F, 0.0F, 240.0F, 240.0F);
				g.drawImage(screenImages[0], 0.0F, 10.0F, 0, 0, 240, 155);
				g.setColor(255, 255, 255);
				g.fillRect(10.0F, 170.0F, 220.0F, 64.0F);
				g.setColor(255, 255, 255);
				g.drawString("\u54c8\u59c6\u516c\u4e3b\u5927\u5192\u9669\uff12 \u5728\u9644\u8fd1\u4e3e\u529e\u8bd5\u6620\u4f1a",
						120.0F, 8.0F, 2);
				g.drawString("\u5165\u573a\u8005\u3000503,029\u4eba", 120.0F, 152.0F, 2);
				for (int i = 0; i < 4; i++) {
					int label = i + 15;
					g.drawImage(labelImage, 30.0F, i * 14 + 180, labelX[label], labelY[label], labelWidth[label], 10);
					drawNumber(g, 100, i * 14 + 180, 18, 0, 1);
				}
			}
			fullRedraw = 0;
			canvas = g;
		}
		// award ceremony
		if (viewMode == 2) {
			SpriteDrawer.clearButtons();
			canvas.drawImage(sharedData.textures.images[7], 0.0F, 0.0F, screenSize.getWidth(), screenSize.getHeight(), 0, 0, 1, 1);
			canvas.setOrigin((screenSize.getWidth() - 240) / 2, (screenSize.getHeight() - 240) / 2);
			canvas.drawImage(screenImages[0], 0.0F, 0.0F, 0, 0, 240, 240);
			canvas.setColor(30, 30, 30);
			if (awardStep == 0) {
				canvas.drawString("\u7b2c" + (dayCounter / 48 + 1) + "\u5c4a\u3000\u52a8\u753b\u91d1\u50cf\u5956", 120.0F, 4.0F, 2);
			}
			// Shade reaches 255 at awardTimer 7. awardReady becomes 1 only once the uncapped value
			// passes 255, which is from awardTimer 8.
			int shade = awardTimer * 25 + 80;
			if (shade > 255) {
				shade = 255;
				awardReady = 1;
			} else {
				awardReady = 0;
			}
			stepCounter(awardCounter, 18, 2);
			canvas.setColor(shade, shade, shade);
			canvas.drawString(messages[0], 120.0F, 206.0F, 2);
			canvas.setColor(shade, shade, shade);
			if (awardReady == 1 && tick / 8 % 2 == 0) {
				canvas.drawImage(uiImage, 210.0F, 229.0F, 91, 3, 8, 5);
			}
			if (balloonTimer[0] > 0) {
				// Balloon timers count down only while this view is drawn.
				balloonTimer[0]--;
				drawBalloon(canvas, 58, 126, balloonId[0]);
			}
			if (balloonTimer[1] > 0) {
				balloonTimer[1]--;
				drawBalloon(canvas, 166, 124, balloonId[1]);
			}
			if (balloonTimer[2] > 0) {
				balloonTimer[2]--;
				drawBalloon(canvas, 100, 148, balloonId[2]);
			}
			canvas.setColor(60, 60, 60);
			if (awardPhase > 0) {
				canvas.setColor(30, 30, 30);
				canvas.drawString(categoryNames[Session.awardCategory], 120.0F, 46.0F, 2);
				canvas.drawImage(Session.iconImage, 66.0F, 42.0F, Session.awardCategory * 16, 18, 16, 16);
				canvas.drawImage(Session.iconImage, 158.0F, 42.0F, Session.awardCategory * 16, 18, 16, 16);
			}
			if (awardPhase == 2) {
				if (awardTimer % 4 == 0) {
					rouletteIndex = pickRandom(Session.rouletteCandidates);
				}
				canvas.setColor(80, 80, 80);
				canvas.drawString(rouletteNames[rouletteIndex], 120.0F, 72.0F, 2);
			}
			if (awardPhase >= 3) {
				resultTimer++;
				// The text starts at 255 and darkens 20 per frame, stopping at 30 from resultTimer
				// 12.
				int fade = 255 - resultTimer * 20;
				if (fade < 30) {
					fade = 30;
				}
				canvas.setColor(fade, fade, fade);
				// A non-negative winner indexes workTitles. A negative winner w indexes
				// rouletteNames at -w-1, so -1 maps to 0 and -3 maps to 2.
				if (awardWinners[Session.awardCategory] >= 0) {
					canvas.drawString(workTitles[awardWinners[Session.awardCategory]], 120.0F, 72.0F, 2);
				} else {
					int name = -awardWinners[Session.awardCategory] - 1;
					canvas.drawString(rouletteNames[name], 120.0F, 72.0F, 2);
				}
			}
			canvas.setOrigin(0, 0);
		}
		// news ticker
		if (viewMode == 0 && mode == 0 && dialogState == 0) {
			canvas.setClip(0.0F, 24.0F, 240.0F, 216.0F);
			int top = 26;
			int line = 0;
			while (line < newsTimer.length && newsTimer[line] > 0 && newsDuration[line] - newsTimer[line] > 0) {
				int lineTop;
				if (line == 0 && newsTimer[line] < 21) {
					lineTop = 26 - (21 - newsTimer[line]);
				} else {
					lineTop = top;
				}
				String text = newsText[line];
				// Box width is the text plus 10 pixels, plus 16 more when an icon is shown. A
				// 2-pixel end cap from source x 238 closes the right side.
				int boxWidth = font.stringWidth(text) + 8 + 2;
				if (newsIcon[line] > 0) {
					boxWidth += 16;
				}
				canvas.drawImage(panelImages[20], 4.0F, line * 21 + lineTop, 0, 0, boxWidth, 22);
				canvas.drawImage(panelImages[20], boxWidth + 4, line * 21 + lineTop, 238, 0, 2, 22);
				canvas.setColor(96, 85, 71);
				canvas.drawString(text, 10.0F, line * 21 + lineTop + 16 - 12);
				line++;
				top = lineTop;
			}
			canvas.resetClip();
		}
		int marginX = screenSize.getMarginX();
		int panelWidth = GameData.fitWidth(screenSize.getWidth(), marginX * 2 + 240);
		// Scale maps the 240-wide layout onto the panel's inner width. For example, panelWidth 520
		// with margin 20 gives 480/240 = 2.0.
		float scale = (panelWidth - marginX * 2) / 240.0F;
		// bottom info panel
		if (viewMode == 0) {
			canvas.setOrigin(marginX, screenSize.getHeight() - 240);
			// The panel rises as panelSlide grows.
			int panelTop = 240 - panelSlide;
			if (mode == 0 || lastMenuMode != mode || fullRedraw == 1) {
				SpriteDrawer.addButton(canvas, 27, 0, panelTop, panelWidth - marginX * 2, 45, 0);
				if (spriteDrawer.isPressed(27)) {
					canvas.drawImage(panelImages[7], 0.0F, panelTop, panelWidth - marginX * 2, 45.0F, 0, 45, 240, 45);
				} else {
					canvas.drawImage(panelImages[7], 0.0F, panelTop, panelWidth - marginX * 2, 45.0F, 0, 0, 240, 45);
				}
			}
			if (noticeTimer > 0 && mode == 0) {
				canvas.setClip(0.0F, 174.0F, panelWidth, 21.0F);
				// The notice slides up 3 pixels per tick and is fully shown after 7 ticks, at y
				// 174, the top of the clip.
				int slide = noticeTimer * 3;
				int noticeTop = 195 - (slide > 21 ? 21 : slide);
				canvas.drawImage(panelImages[20], panelWidth - marginX * 2 - (font.stringWidth(noticeText) + 12 + 10) - 2, noticeTop, 0, 0, font.stringWidth(noticeText) + 12 + 10, 21);
				canvas.drawImage(panelImages[20], panelWidth - marginX * 2 - 2, noticeTop, 238, 0, 2, 21);
				canvas.drawImage(panelImages[0], panelWidth - marginX * 2 - (font.stringWidth(noticeText) + 12 + 10) - 6, noticeTop + 2, 85, 109, 19, 18);
				canvas.setColor(96, 85, 71);
				canvas.drawString(noticeText, panelWidth - marginX * 2 - 6, noticeTop + 21 - 4 - 12, 4);
				canvas.resetClip();
			}
			if (mode == 50) {
				drawPortrait(canvas, (int) (6.0F * scale), panelTop + 8, charaPattern[selectedStaff], charaColor[selectedStaff], 3);
				canvas.setColor(30, 30, 30);
				canvas.drawString(jobNames[staffJob[selectedStaff]], 26.0F * scale, panelTop + 19 + 18 - 12);
				drawNumber(canvas, (int) (111.0F * scale), panelTop + 19 + 18 - 11, staffJobLevel[selectedStaff][staffJob[selectedStaff]], 0, 1);
				canvas.drawImage(uiImage, 82.0F * scale, panelTop + 19 + 18 - 10, 108, 16, 14, 10);
				canvas.setColor(204, 221, 247);
				// The name is drawn twice, one pixel apart: a light shadow first, then blue on
				// top.
				canvas.drawString("" + staffNames[selectedStaff], 26.0F * scale, panelTop + 19 + 1 - 12);
				canvas.setColor(12, 69, 251);
				canvas.drawString("" + staffNames[selectedStaff], 26.0F * scale, panelTop + 19 + 0 - 12);
				canvas.setColor(30, 30, 30);
				canvas.fillRect(120.0F * scale, panelTop + 8, 1.0F, 30.0F);
				for (int stat = 0; stat < 4; stat++) {
					canvas.drawImage(Session.iconImage, (stat * 26 + 134) * scale, panelTop + 19 - 12, stat * 17, 34, 17, 17);
					drawNumber(canvas, (int) ((stat * 26 + 134 + 16) * scale), panelTop + 19 + 18 - 11, getStaffStat(selectedStaff, stat), 0, 1);
				}
			} else {
				// The arrow height is panelBounce capped at 9. panelBounce drops by one each
				// frame.
				int arrowOffset = -panelBounce;
				int arrowLift;
				if (arrowOffset < -9) {
					arrowLift = -9;
				} else {
					arrowLift = arrowOffset;
				}
				if (panelBounce > 0) {
					panelBounce--;
				}
				if (-arrowLift > 0) {
					canvas.drawImage(panelImages[0], 189.0F * scale, arrowLift + 195, 52, 99, 51, -arrowLift);
				}
				canvas.setClip(0.0F, 197.0F, panelWidth, 41.0F);
				drawScrollBar(canvas, (int) (234.0F * scale), 198, 40, cursorIndex, itemCount);
				for (int page = 0; page < itemCount; page++) {
					// Pages are stacked 45 pixels apart. During a scroll the remaining offset is
					// (panelScroll-1)*9: 36 at panelScroll 5 and 0 at 1.
					int pageTop = page * 45 + 195 - cursorIndex * 45;
					int pageY;
					if (panelScroll > 0) {
						if (panelScrollDir == 0) {
							pageTop -= 45;
							pageY = pageTop + (panelScroll - 1) * 45 / 5;
						} else {
							pageTop += 45;
							pageY = pageTop - (panelScroll - 1) * 45 / 5;
						}
					} else {
						pageY = pageTop;
					}
					if (panelPageType[page] == 0) {
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u5e74\u5229\u6da6", 8.0F * scale, pageY + 45 - 37 + 11 + 0 - 12);
						int profit = 0;
						for (int entry = 0; entry < scoreTable.length; entry++) {
							profit = profit + scoreTable[entry][0][0] - scoreTable[entry][1][0];
						}
						if (profit >= 0) {
							canvas.setColor(30, 30, 30);
						} else {
							canvas.setColor(255, 30, 30);
						}
						canvas.drawString(formatNumber(profit) + "\u4e07", 110.0F * scale, pageY + 45 - 37 + 11 + 0 - 12, 4);
						canvas.setColor(30, 30, 30);
					} else if (panelPageType[page] == 1) {
						canvas.drawImage(panelImages[0], 3.0F * scale, pageY - 195 + 198, 0, 114, 40, 40);
						canvas.drawImage(panelImages[0], 6.0F * scale, pageY - 195 + 229, 17, 99, 33, 9);
						// Up to 16 bars of 2 pixels each. For example, progress 30 of 120 gives 4
						// bars and 25 percent.
						int bars = workProgress * 16 / workTotal;
						for (int bar = 0; bar < bars; bar++) {
							canvas.drawImage(panelImages[0], 6.0F * scale, pageY - 195 + 229 + 2 - bar * 2, 17, 109, 33, 3);
						}
						canvas.drawImage(panelImages[0], 10.0F * scale, pageY - 195 + 198 + 1, 7, 115, 25, 14);
						if (workPhase <= 2) {
							int percent = workProgress * 100 / workTotal;
							if (percent >= 100) {
								canvas.drawImage(numberImages[4], 29.0F * scale, pageY - 195 + 217, 126, 0, 9, 12);
								canvas.drawImage(numberImages[4], 10.0F * scale, pageY - 195 + 216, 100, 0, 17, 12);
							} else {
								canvas.drawImage(numberImages[4], 29.0F * scale, pageY - 195 + 217, 117, 0, 9, 12);
								if (percent >= 10) {
									canvas.drawImage(numberImages[4], 8.0F * scale, pageY - 195 + 216, percent / 10 % 10 * 10, 0, 10, 12);
								}
								canvas.drawImage(numberImages[4], 18.0F * scale, pageY - 195 + 216, percent % 10 * 10, 0, 10, 12);
							}
						} else {
							canvas.drawImage(panelImages[0], 7.0F * scale, pageY - 195 + 218, 118, 178, 30, 12);
						}
						int kind;
						for (kind = 0; kind < 5; kind++) {
							int[] bounceTable = {0, 1, 2, 3, 4, 4, 3, 2, 1, 0};
							if (pointFlash[kind] == 1) {
								// kind/4 is 0 for kinds 0 to 3 and 1 for kind 4. That puts kind 4
								// one row (19 pixels) below kind 3, and its digits read from
								// source row 24 instead of 12.
								canvas.drawImage(panelImages[0], (kind * 45 + 51 - kind / 4 * 45 + 13) * scale, pageY + 6 + kind / 4 * 19 - 4,
										tick / 4 % 2 * 32 + 160, 143, 32, 23);
							}
							canvas.drawImage(pointImage, (kind * 45 + 51 - kind / 4 * 45 - 1) * scale, pageY + 6 + kind / 4 * 19 - 1,
									kind * 21 + 0, 0, 21, 17);
							int value = points[kind];
							int shift;
							// Three-digit values shift 6 pixels right.
							if (value >= 100) {
								shift = 6;
							} else {
								shift = 0;
							}
							int hundredsLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind] - 2;
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								hundredsLift = bounceTable[step];
							} else {
								hundredsLift = 0;
							}
							if (value >= 100) {
								canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 30 + shift) * scale,
										pageY + 8 - hundredsLift + kind / 4 * 19, value / 100 % 10 * 10 + 80, (kind / 4 + 1) * 12,
										10, 12);
							}
							int tensLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind] - 1;
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								tensLift = bounceTable[step];
							} else {
								tensLift = 0;
							}
							if (value >= 10) {
								canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 20 + shift) * scale,
										pageY + 8 - tensLift + kind / 4 * 19, value / 10 % 10 * 10 + 80, (kind / 4 + 1) * 12,
										10, 12);
							}
							int onesLift;
							if (pointBounce[kind] > 0) {
								int step = pointBounce[kind];
								if (step < 0) {
									step = 0;
								}
								if (step >= bounceTable.length - 1) {
									step = bounceTable.length - 1;
								}
								onesLift = bounceTable[step];
							} else {
								onesLift = 0;
							}
							canvas.drawImage(numberImages[3], (kind * 45 + 89 - kind / 4 * 45 - 10 + shift) * scale, pageY + 8 - onesLift + kind / 4 * 19,
									value % 10 * 10 + 80, (kind / 4 + 1) * 12, 10, 12);
						}
						canvas.drawImage(panelImages[0], 52.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 215, 113, 25, 14);
						// kind is 5 after the loop, so kind/4 adds 18 pixels here.
						drawNumber(canvas, (int) (106.0F * scale), pageY + 10 + kind / 4 * 18, statLeft, 0, 1);
						canvas.drawImage(panelImages[0], 118.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 215, 128, 25, 14);
						drawNumber(canvas, (int) (172.0F * scale), pageY + 10 + kind / 4 * 18, statRight, 0, 1);
					} else if (panelPageType[page] == 2) {
						canvas.drawImage(panelImages[13], 147.0F * scale, pageY - 195 + 197, 82.0F * scale, 26.0F, 0, 0, 82, 26);
						int maxViewers = 0;
						short maxRating = 1;
						int ep = 0;
						while (ep < 8) {
							if (maxViewers < workViewers[panelPageWork[page]][ep]) {
								maxViewers = workViewers[panelPageWork[page]][ep];
							}
							short next = maxRating < workRatings[panelPageWork[page]][ep] ? workRatings[panelPageWork[page]][ep] : maxRating;
							ep++;
							maxRating = next;
						}
						// The graph ceiling steps through 3000, 5000, 10000 and 15000, or is the
						// maximum itself above that. For example, 1500 viewers against 3000 gives
						// a 12-pixel bar.
						int scaleMax = maxViewers < 3000 ? 3000 : maxViewers < 5000 ? 5000 : maxViewers < 10000 ? 10000 : maxViewers < 15000 ? 15000 : maxViewers;
						for (int e = 0; e < 8; e++) {
							int barH = workViewers[panelPageWork[page]][e] * 24 / scaleMax;
							if (workEpisode[panelPageWork[page]] - 1 == e) {
								canvas.drawImage(panelImages[13], (e * 9 + 154) * scale, pageY - 195 + 197 + 1 + 24 - barH, 127, 1, 6, barH);
							} else {
								canvas.drawImage(panelImages[13], (e * 9 + 154) * scale, pageY - 195 + 197 + 1 + 24 - barH, 121, 1, 6, barH);
							}
						}
						for (int e = 0; e < 8; e++) {
							canvas.setColor(0, 0, 255);
							// Rating segments join each pair of aired episodes before the current
							// one.
							if (e < workEpisode[panelPageWork[page]] - 1 && e > 0) {
								canvas.drawLine(((e - 1) * 9 + 156) * scale, pageY - 195 + 198 + 24 - workRatings[panelPageWork[page]][e - 1] * 16 / maxRating,
										((e - 1) * 9 + 158 + 8) * scale,
										pageY - 195 + 198 + 24 - workRatings[panelPageWork[page]][e + 0] * 16 / maxRating);
							}
						}
						canvas.resetClip();
						for (int e = 0; e < 8; e++) {
							if (workEvents[panelPageWork[page]][e] > 0) {
								int eventFrame;
								if (workEpisode[panelPageWork[page]] - 1 == e) {
									// The current episode animates, later episodes show a static
									// frame 0, and earlier ones are hidden.
									eventFrame = (workEventTimer[panelPageWork[page]] - 5) / 4;
								} else if (workEpisode[panelPageWork[page]] - 1 < e) {
									eventFrame = 0;
								} else {
									eventFrame = -1;
								}
								int eventX = e * 9 + 154 - 2;
								if (eventFrame == 0) {
									canvas.drawImage(panelImages[0], eventX * scale, pageY - 195 + 197 + 1 + 16, 0, 194, 13, 8);
								} else if (eventFrame > 0 && eventFrame <= 6) {
									canvas.drawImage(panelImages[0], eventX * scale, pageY - 195 + 197 + 1 + 16, 0, 202, 13, 8);
									if (eventFrame == 1) {
										canvas.drawImage(panelImages[0], (eventX - 2) * scale, pageY - 195 + 197 + 1 + 16 - 2, 0, 189, 13, 5);
									}
									if (eventFrame == 2) {
										canvas.drawImage(panelImages[0], (eventX - 8) * scale, pageY - 195 + 197 + 1 + 16 - 11, 0, 175, 25, 14);
									}
									if (eventFrame == 3) {
										canvas.drawImage(panelImages[0], (eventX - 9) * scale, pageY - 195 + 197 + 1 + 16 - 16, 0, 159, 26, 16);
									}
									if (eventFrame == 4) {
										canvas.drawImage(panelImages[0], (eventX - 14) * scale, pageY - 195 + 197 + 1 + 16 - 18, 0, 154, 39, 5);
									}
								}
							}
						}
						canvas.setClip(0.0F, 197.0F, panelWidth, 42.0F);
						canvas.drawImage(panelImages[2], 8.0F * scale, pageY + 6, 32, 0, 32, 32);
						canvas.setColor(204, 221, 247);
						canvas.drawString(animeTitles[panelPageWork[page]], 49.0F * scale, pageY + 45 - 37 + 12 + 0 - 12);
						canvas.setColor(12, 69, 251);
						canvas.drawString(animeTitles[panelPageWork[page]], 48.0F * scale, pageY + 45 - 37 + 12 + 0 - 12);
						drawNumber(canvas, (int) (216.0F * scale), pageY + 30, scores[panelPageWork[page]], 0, 1);
						canvas.drawImage(panelImages[13], 219.0F * scale, pageY - 195 + 225, 110, 10, 9, 10);
						canvas.setColor(30, 30, 30);
						short rating = animeRatings[panelPageWork[page]];
						if (workState[panelPageWork[page]] == 3) {
							canvas.drawImage(panelImages[0], 46.0F * scale, pageY - 195 + 222, 41, 178, 42, 13);
						} else {
							canvas.drawImage(panelImages[0], 49.0F * scale, pageY - 195 + 222, 84, 178, 33, 13);
							canvas.drawImage(genreImages[genreIcon[workGenre[panelPageWork[page]]]], 12.0F * scale, pageY + 6 + 10, 16, 20, 19, 16);
						}
						// Ratings are stored in tenths: 123 shows as 12.3% and 5 as 0.5%. A rating
						// appears only from episode 2 onward.
						if (rating != 0 && workEpisode[panelPageWork[page]] > 1) {
							canvas.drawString(rating / 10 + "." + rating % 10 + "%", 92.0F * scale, pageY - 195 + 234 - 12);
						} else {
							canvas.drawString("\u7edf\u8ba1\u4e2d", 122.0F * scale, pageY - 195 + 234 - 12, 4);
						}
						drawWorkIcon(canvas, (int) (-2.0F * scale), pageY + 10, workTheme[panelPageWork[page]], workStyle[panelPageWork[page]]);
					} else if (panelPageType[page] == 3) {
						canvas.setColor(30, 30, 30);
						canvas.drawString("\u73b0\u65e0\u5236\u4f5c", 222.0F * scale, pageY + 45 - 37 + 12 - 12, 4);
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u672c\u671f\u5229\u6da6", 8.0F * scale, pageY + 45 - 37 + 11 + 0 - 12);
						int profit = 0;
						for (int entry = 0; entry < scoreTable.length; entry++) {
							profit = profit + scoreTable[entry][0][0] - scoreTable[entry][1][0];
						}
						if (profit >= 0) {
							canvas.setColor(30, 30, 30);
						} else {
							canvas.setColor(255, 30, 30);
						}
						canvas.drawString(formatNumber(profit) + "\u4e07", 116.0F * scale, pageY + 45 - 37 + 11 + 0 - 12, 4);
						canvas.drawImage(panelImages[0], 7.0F * scale, pageY - 195 + 222, 41, 164, 41, 13);
						canvas.drawImage(panelImages[0], 86.0F * scale, pageY - 195 + 222, 83, 164, 38, 13);
						canvas.drawImage(panelImages[0], 163.0F * scale, pageY - 195 + 222, 122, 164, 32, 13);
						canvas.setColor(30, 30, 30);
						drawValue(canvas, (int) (69.0F * scale), pageY + 45 - 37 + 21, releasedCount, 0, -1, 0);
						drawValue(canvas, (int) (143.0F * scale), pageY + 45 - 37 + 21, producedCount, 0, -1, 0);
						canvas.drawString(workCount + "\u4f5c", 228.0F * scale, pageY + 45 - 37 + 12 + 18 - 12, 4);
					} else if (panelPageType[page] == 4) {
						canvas.setColor(30, 30, 30);
						canvas.drawImage(panelImages[18], 28.0F * scale, pageY - 195 + 195 + 16, 0, 0, 14, 14);
						canvas.drawString("\u65e0\u64ad\u653e\u4e2d\u7684\u52a8\u753b", 127.0F * scale, pageY + 45 - 37 + 12 + 9 - 12,
								2);
					} else if (panelPageType[page] == 5) {
						canvas.setColor(30, 30, 30);
						canvas.drawImage(panelImages[18], 6.0F * scale, pageY - 195 + 195 + 7, 0, craftIcons[contractIndex] * 16, 14, 14);
						canvas.drawString("\u5916\u5305\u5236\u4f5c", 26.0F * scale, pageY - 195 + 195 + 20 - 12);
						canvas.setColor(30, 60, 255);
						canvas.drawString("\u62a5\u916c", 6.0F * scale, pageY - 195 + 195 + 20 + 18 - 12);
						canvas.drawString(jobRewards[contractIndex] + "\u4e07\u65e5\u5143", 86.0F * scale, pageY - 195 + 195 + 20 + 18 - 12, 4);
						int row = 0;
						for (int kind = 0; kind < 4; kind++) {
							if (jobRequirements[contractIndex][kind] > 0) {
								canvas.drawImage(pointImage, 90.0F * scale, pageY - 195 + 195 + 5 + row * 18, kind * 21, 0, 21, 17);
								canvas.drawImage(Session.iconImage, 135.0F * scale, pageY - 195 + 195 + 8 + row * 18, 49, 0, 11, 11);
								drawDigits(canvas, (int) (134.0F * scale), pageY - 195 + 195 + 5 + row * 18 + 3, points[kind], 1);
								drawDigits(canvas, (int) (166.0F * scale), pageY - 195 + 195 + 5 + row * 18 + 3, jobRequirements[contractIndex][kind], 1);
								canvas.drawImage(gaugeImage, 171.0F * scale, pageY - 195 + 195 + 9 + row * 18, 56.0F * scale, 8.0F, 0, 10, 56, 8);
								// For example, 30 of 60 required points fills 28 of 56 pixels.
								int fill = points[kind] * 56 / jobRequirements[contractIndex][kind];
								canvas.drawImage(gaugeImage, 171.0F * scale, pageY - 195 + 195 + 9 + row * 18, fill * scale, 8.0F, 0, 18, fill, 8);
								canvas.drawImage(gaugeImage, 227.0F * scale, pageY - 195 + 195 + 9 + row * 18, 0, 10, 1, 8);
								row++;
							}
						}
					}
				}
			}
			canvas.setOrigin(0, 0);
		}
		// point gain marks over the production page
		if (panelPageType[cursorIndex] == 1 && panelScroll == 0) {
			canvas.setOrigin(marginX, screenSize.getHeight() - 240);
			canvas.resetClip();
			for (int i = 0; i < 4; i++) {
				if (pointGain[i] > 0) {
					pointGain[i]--;
					if (viewMode == 0) {
						canvas.drawImage(uiImage, i * 45 + 56, pointGain[i] / 8 % 2 + 178, 47, 49, 24, 18);
						canvas.drawImage(uiImage, i * 45 + 56 + 45 - 22, pointGain[i] / 8 % 2 + 178, 97, 49, 22, 18);
						canvas.drawImage(uiImage, i * 45 + 76, pointGain[i] / 8 % 2 + 194, 119, 49, 5, 5);
						canvas.drawImage(uiImage, i * 45 + 78 - 14, i / 4 * 19 + 184 - 4 + pointGain[i] / 8 % 2, 145, 19, 29, 14);
					}
				}
			}
			canvas.setOrigin(0, 0);
		}
		// These are stored so the next frame can detect a mode change and repaint.
		lastMenuMode = mode;
		lastViewMode = viewMode;
	}

/**
 * initialize is static and only touches fields inherited from GameData. The instance fields value
 * and index are left unchanged by a reset.
 */
    public int value;
    public int index;

    /** Clears all game state back to its initial values, then re-applies the defaults. */
    public static void initialize() {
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
        Arrays.fill(comboCount, 0);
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
            for (int j = 0; j < slotParams[i].length; j++) {
                slotParams[i][j] = 0;
            }
            for (int j = 0; j < slotLinks[i].length; j++) {
                slotLinks[i][j] = 0;
            }
            // slotCoordsY[i] is indexed by the length of slotCoordsX[i], so it must be at least as
            // long.
            for (int j = 0; j < slotCoordsX[i].length; j++) {
                slotCoordsX[i][j] = 0;
                slotCoordsY[i][j] = 0;
            }
            slotTimers[i] = 0;
            slotCosts[i] = 0;
            slotGains[i] = 0;
            slotLimits[i] = 0;
            slotOwners[i] = 0;
            for (int j = 0; j < slotHistory[i].length; j++) {
                slotHistory[i][j] = 0;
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
            for (int j = 0; j < memberStats[i].length; j++) {
                memberStats[i][j] = 0;
            }
        }
        for (int i = 0; i < gridValues.length; i++) {
            // Every row is walked using the length of row 0. A row shorter than row 0 throws
            // ArrayIndexOutOfBoundsException, and a longer row keeps its extra cells. When
            // gridValues has no rows, row 0 is never read.
            for (int j = 0; j < gridValues[0].length; j++) {
                gridValues[i][j] = 0;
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
            for (int j = 0; j < 2; j++) {
                for (int k = 0; k < 3; k++) {
                    tableValues[i][j][k] = 0;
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
            for (int j = 0; j < projectStaff[i].length; j++) {
                projectStaff[i][j] = 0;
            }
            projectGenres[i] = 0;
            for (int j = 0; j < projectTags[i].length; j++) {
                projectTags[i][j] = 0;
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
            for (int j = 0; j < projectWeeklyViews[i].length; j++) {
                projectWeeklyViews[i][j] = 0;
                projectWeeklyRatings[i][j] = 0;
            }
            projectSlot[i] = 0;
            for (int j = 0; j < projectSponsors[i].length; j++) {
                projectSponsors[i][j] = 0;
            }
            projectAwards[i] = 0;
            for (int j = 0; j < projectMediaIds[i].length; j++) {
                projectMediaIds[i][j] = 0;
                projectMediaLevels[i][j] = 0;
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
            for (int j = 0; j < staffSkillLevels[i].length; j++) {
                staffSkillLevels[i][j] = 0;
            }
            for (int j = 0; j < staffSkillExp[i].length; j++) {
                staffSkillExp[i][j] = 0;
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
            for (int j = 0; j < staffNotes[i].length; j++) {
                staffNotes[i][j] = 0;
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
            for (int j = 0; j < rivalProjectIds[i].length; j++) {
                rivalProjectIds[i][j] = 0;
                rivalProjectGenres[i][j] = 0;
                rivalProjectStages[i][j] = 0;
                rivalProjectScores[i][j] = 0;
                rivalProjectViews[i][j] = 0;
                rivalProjectRatings[i][j] = 0;
            }
        }
        newsCount = 0;
        for (int i = 0; i < newsTypes.length; i++) {
            newsTypes[i] = 0;
            // The inner bound comes from newsTexts[0], so each newsTexts[i] and newsValues[i] must
            // be at least that long. Text slots are set to the empty string, not null.
            for (int j = 0; j < newsTexts[0].length; j++) {
                newsTexts[i][j] = "";
                newsValues[i][j] = 0;
            }
        }
        for (int i = 0; i < eventFlags.length; i++) {
            eventFlags[i] = 0;
        }
        for (int i = 0; i < slotValues.length; i++) {
            slotValues[i] = 0;
        }
        // Defaults are applied last so they land on top of the zeroed state. Calling initDefaults
        // before the clearing would have its values wiped by the loops above.
        initDefaults();
    }

/**
 * A screen type whose static initGameData sets up shared game state. That method does not touch
 * the instance fields declared here.
 */
    public int offsetX;
    public int offsetY;
    public int selection;
    public boolean visible;

    /**
     * Rebuilds the whole starting game state in static fields. The tables come first because the
     * hiring steps at the end read staff, desk and id arrays filled here. Calling it again resets
     * a running game to these values.
     */
    public static void initGameData() {
        initialize();
        selectedStaff = -1;
        monthsPerYear = 12;
        gameSpeed = 3;
        scrollSpeed = 6;
        difficulty = 2;
        pendingEvent = -1;
        studioName = "\u6668\u661f\u5de5\u4f5c\u5ba4";
        favoriteName = "\u54c8\u59c6\u516c\u4e3b\u5927\u5192\u9669";
        // Starting money, data points and popularity for a new game.
        money = 3000;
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
        menuCount = 0;
        // Post-increment appends in order, leaving menuCount at 6 and entries 0 to 5 in slots
        // 0 to 5.
        menuTargets[menuCount++] = 0;
        menuTargets[menuCount++] = 1;
        menuTargets[menuCount++] = 2;
        menuTargets[menuCount++] = 3;
        menuTargets[menuCount++] = 4;
        menuTargets[menuCount++] = 5;
        // Bounded by workSlots.length but writes workNames and workStates. Both must be at least
        // that long.
        for (int i = 0; i < workSlots.length; i++) {
            workNames[i] = "";
            workStates[i] = -1;
        }
        // A new studio has no production running (GameScreen keeps it).
        GameScreen.workInProgress = 0;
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
        stationStates[stationIds[0]] = 3;
        stationStates[stationIds[1]] = 3;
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
        contentStatus[themeIds[3]] = 2;
        contentStatus[themeIds[8]] = 2;
        contentStatus[themeIds[26]] = 2;
        contentStatus[themeIds[37]] = 2;
        contentStatus[themeIds[42]] = 2;
        contentStatus[themeIds[44]] = 2;
        contentStatus[themeIds[50]] = 2;
        contentStatus[themeIds[53]] = 2;
        contentStatus[themeIds[86]] = 2;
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
        addVoiceCast(5, "\u9ad8\u624b\u58f0\u4f18", 39, 28, 30, 30, 30, 850,
                "\u4ee5\u5b89\u5b9a\u7684\u4eba\u6c14\u4e0e\u6f14\u6280|\u7092\u70ed\u4f5c\u54c1\u3002");
        addVoiceCast(6, "\u9ad8\u624b\u6f14\u5458", 19, 32, 40, 40, 40, 1000,
                "\u4ee5\u4eb2\u8fd1\u7684\u6f14\u6280|\u7092\u70ed\u4f5c\u54c1\u3002");
        addVoiceCast(7, "\u4e09\u6d41\u827a\u4eba", 35, 10, 50, 50, 50, 1500,
                "\u8d77\u7528\u63d0\u524d\u9020\u6210\u8bdd\u9898\u7684\u827a\u4eba|\u767b\u5728\u4f53\u80b2\u62a5\u7eb8\u4e0a");
        addVoiceCast(8, "\u4e00\u6d41\u827a\u4eba", 34, 11, 80, 80, 80, 3000,
                "\u534e\u7f8e\u7684\u58f0\u97f3\u5bf9\u4e00\u822c\u4eba\u7fa4|\u6e17\u900f\u529b\u8f83\u5f3a");
        addVoiceCast(9, "\u597d\u83b1\u575e\u5f71\u661f", 31, 43, 100, 100, 100, 10000,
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
        // The character slots after them are empty (no body) until a new character is made.
        Arrays.fill(characterBodies, characterCount, characterBodies.length, -1);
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
        rosterSize = 0;
        prepareRoster(0);
        prepareRooms(0);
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
        stage = 1;
        // phasePeriod is the day's length, 200, so this timer starts at 400.
        timers[2] = phasePeriod * 2;
        // Runs last so it sees every value set above.
        refreshStatus();
    }

/**
 * Touch input, zoom and drawing for the main play screen. Zoom is a percentage in scale; 100 draws
 * one world pixel per screen pixel.
 */
	
	final static int[][]initialSlots=
		{
			{7,8},{0,0},{0,0},{0,0},{0,0},{0,0}
		};

	int downScreenX;
	int downScreenY;
	
	public boolean pressHandled;
	public int pressX;
	public int pressY;
	public boolean ignoreSmallMoves;
	
	private Object activePanel;
	private int panelState;
	private int x0;
	private int y0;
	
	protected boolean dragEnabled;
	protected boolean followTouch;
	
	public int subWndX;
	public int flgDrag;
	
	protected ObjectVector touch;
	
	int[] scaleRange;
	
	int dragDir;
	int releaseState;
	int drawMode;
	int draggingFlag;
	int touching;
	int gestureState;
	
	KeyInput controller;

	/**
	 * Sets the two soft-key labels from the current dialog state. Branch order matters: the first
	 * matching test wins, and anything unmatched gets an empty left label and "返回" on the right.
	 */
	public static void updateMenuLabels()
	{
		if(modalState<=1&&mode==0&&menuActive==0)
		{
			if(infoMode==0)
			{
				leftLabel="情报";
				rightLabel="菜单";
			}else
			{
				leftLabel="";
				rightLabel="返回";
			}
		}else if(mode==0&&menuActive==1)
		{
			leftLabel="存档";
			rightLabel="返回";
		}else if(mode==48)
		{
			leftLabel="";
			rightLabel=subMode==3?"中止":"返回";
			
		}else if(mode==12&&
				 udownTimer+Session.udownMode>0&&
				 udownTimer+Session.udownMode<menuCount)
		{
			leftLabel="往上";
			rightLabel="返回";
		}else if(mode==2)
		{
			leftLabel="网站";
			rightLabel="返回";
		}else if(mode==11)
		{
			leftLabel="中止";
			rightLabel="返回";
		}else if(mode==31)
		{
			leftLabel="解除";
			rightLabel="返回";
		}else if(mode==46&&subMode==1)
		{
			leftLabel="引退";
			rightLabel="返回";
		}else if(mode==59)
		{
			if(stationFlag==0)
			{
				leftLabel="";
				rightLabel="";
			}else
			{
				leftLabel="";
				rightLabel="返回";
			}
		}else if(mode==10)
		{
			if(subMode==0)
			{
				leftLabel="自社";
				rightLabel="中止";
			}else
			{
				leftLabel="";
				rightLabel="返回";
			}
		}else if(modalState==2||(modalState==3&&mode==0)||
				mode==14||mode==17||
				mode==19||mode==20||
				mode==25||mode==29||
				mode==30||mode==32||
				(58==mode&&(subMode==0||subMode==2))||
				mode==60||mode==61||
				mode==62)
		{
			leftLabel="";
			rightLabel="";
		}else if(mode==100&&GameScreen.rankingStep==0)
		{
			leftLabel="登录";
			rightLabel="返回";
		}else if(mode==100&&GameScreen.rankingStep==2)
		{
			if(slotChoice==0)
			{
				leftLabel="上位";
				rightLabel="返回";
			}else
			{
				leftLabel="自分";
				rightLabel="返回";
			}
		}else
		{
			if(modalState==10&&mode==0)
			{
				leftLabel="网站";
				rightLabel="";
			}else
			{
				leftLabel="";
				rightLabel="返回";
			}
		}
	}
	
	/**
	 * nextScreen is set before the save, so it stays 103 whether or not saveInterrupt throws, because
	 * the exception is caught and printed here.
	 */
	public static void saveArchive()
	{
		saveWriting=1;
		release();
		
		nextScreen=103;
		try
		{
			
			engine.saveInterrupt();
			System.out.println("存档结束");
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
		
	/**
	 * Clamps the requested zoom to 100..200 before applying it.
	 */
	private void applyScale(int newScale) {
		scaleRange[0]=100;
		scaleRange[1]=200;

	
		int nscale=GameEngine.clamp(newScale, scaleRange[0], scaleRange[1]);
		
		if(nscale!=scale)
		{
			
			// Sizes are refreshed at the old scale first, so syncPositionFromBox reads the box
			// under the sizes it was built with. The box is then rebuilt from that position under
			// the new sizes.
			updateWidth();
			updateHeight();		
			
			scale=nscale;				

			syncPositionFromBox();

			updateWidth();
			updateHeight();
			
		    syncBoxFromPosition();
		
		}
		
	}
	
	@Override
	public final void draw(Graphics g)
	{
		super.draw(g);
		// The 24 rows taken off the height match the 24 subtracted from touch y in onInput.
		Session.viewWidth=view.getGameWidth()+0;
		Session.viewHeight=view.getGameHeight()-24;
		
		// draw accepts up to 240, but applyScale caps at 200.
		int nscale=GameEngine.clamp(scale,100,240);
		if(nscale!=scale)
		{
			applyScale(nscale);
		}
		drawFrame(g);
		
		// on-screen debug overlay
		if(debugFlags[1]==1)
		{
			// drawFrame may leave a bottom panel's clip set.
			g.resetClip();
			g.setColor(30,30,255);
			g.drawString("subWndX_ = "+subWndX+" dragDir_="+dragDir,5.0F,53.0F);
			g.drawString("flgDrag_="+flgDrag,5.0F,67.0F);
			g.setColor(255,255,255);
			g.fillRect(0.0F,0.0F,12.0F,1.0F);
			g.drawString("0",16.0F,0.0F);
			g.fillRect(0.0F,240.0F,12.0F,1.0F);
			g.drawString("240",16.0F,240.0F);
			g.fillRect(0.0F,view.getGameHeight()-1,12.0F,1.0F);
			g.drawString("view_.getGameHeight()-1",16.0F,view.getGameHeight(),64);
			g.fillRect(view.getGameWidth()-12,updateHeight()-1,12.0F,1.0F);
			g.drawString("getGameHeight()-1",view.getGameWidth(),updateHeight(),68);
			g.setColor(0,0,255);
			g.drawString("scale_ = "+scale+"%",view.getGameWidth(),36.0F,4);
			g.setColor(0,0,255);
			g.drawString("外屏存储 "+offscreenCache.getWidth()+","+offscreenCache.getHeight(),view.getGameWidth(),51.0F,4);
			g.drawString("imgGameScreen_ "+imgGameScreen.getWidth()+","+imgGameScreen.getHeight(),view.getGameWidth(),66.0F,4);
			g.drawString("getGameWidth() "+updateWidth()+","+updateHeight(),view.getGameWidth(),81.0F,4);
			g.drawString("VIEW_W, VIEW_H "+Session.viewWidth+","+Session.viewHeight,view.getGameWidth(),96.0F,4);
			g.drawString("view_.getSideSoftWidth() "+view.getSideSoftWidth(),view.getGameWidth(),111.0F,4);
			g.drawString("(view_.getGameHeight() - 240) / 2 "+(view.getGameHeight()-240)/2,view.getGameWidth(),126.0F,4);
		}
	}

	@Override
	public final boolean onEnter() throws IOException
	{					
		super.onEnter();
		controller.reset();
		// The map's pictures, from the archives BootForm loaded: a loaded game reaches the map
		// before any sub-screen has linked them.
		GameScreen.link();

		scale=100;

		wheelZoom=120;
		
		view.getGameWidth();
		view.getGameHeight();
				
		// The offscreen cache is sized at scale 100, which onEnter has just set.
		bufferPool=(offscreenCache=Image.createImage(updateWidth(),updateHeight())).getGraphics();
				
		{
			int[]m=initialSlots[0];
		    
			if(m!=null)
			{
				
				setCursorPos(GameEngine.coordTable[m[0]],GameEngine.coordTable[m[1]]);
				
			}
		}
		
		panelState=0;
		activePanel=null;
		
		this.speed=0;
		
		DeviceInfo.configure(engine.gameSettings.values[12]);
		
		RenderOptions.getInstance().setFiltering(engine.gameSettings.values[3]!=1);
		
		spriteDrawer=SpriteDrawer.getInstance();
				
		return true;
	}
	
	/**
	 * Returns false when a touch event is handled here, and true for other devices so they are
	 * passed on.
	 */
	@Override
	public final boolean onInput(InputEvent event)
	{
		boolean passOn=false;
		
		// 17: touch device
		// (the target: the map's own area, kind 17, or no area; the top strip, the panel and the
		// soft keys are other kinds and act as areas)
		if(event.target.kind==17)
		{
			int type=event.type;

			int code=event.device.code;
			InputDevice device=event.device;
			
			// Screen to world, e.g. scale 200, event.x 60 gives scrollX+30. The screen y is
			// shifted 24 up first.
			int x=scrollX+event.x*100/scale;
			int y=scrollY+(event.y-24)*100/scale;
			float dx=event.dx*100/scale;
			float dy=event.dy*100/scale;
			
			switch(type)
			{
			case 0:
			{
				x0=x;
				y0=y;
				downScreenX=event.x;
				downScreenY=event.y;
				drawMode=0;
				draggingFlag=0;
				touching=1;
				System.out.println("TYPE_DOWN "+x+","+y+" VIEW_Y=24 "+scale);
				touch.removeAllElements();
				momentum.set(0.0F,0.0F,0.0F);
				dragEnabled=true;
				followTouch=false;
				pressX=event.x;
				pressY=event.y;
				pressHandled=false;
				ignoreSmallMoves=true;
				moveCount=0;
				
				if(modalState==0&&mode==0)
				{
					focusIndex=-1;
					int prevMapWidth=mapWidth;
					int prevMapHeight=mapHeight;
					mapWidth=x;
					mapHeight=y;
					holdTimer=40;
					
					// pick the front-most object under the touch point
					int cross=-1;
					for(int n=0;n<cellCount;n++)
					{
						if(cellActive[n]>0&&cellKind[n]==0&&mapWidth>=cellX[n]-4
								&&mapWidth<=cellX[n]+boxWidth[n]+4&&mapHeight>=cellY[n]-4
								&&mapHeight<=cellY[n]+boxHeight[n]+4
								&&(cross==-1||cross>=0&&cellY[cross]+boxDepth[cross]<=cellY[n]+boxDepth[n]))
						{
							cross=n;
						}
					}
					
					if(cross==-1)
					{
						for(int n=0;n<cellCount;n++)
						{
							if(cellActive[n]>0&&cellKind[n]==2&&mapWidth/2+mapHeight-22>=cellX[n]/2+cellY[n]
									&&mapWidth/2+mapHeight-68<=cellX[n]/2+cellY[n]
									&&-mapWidth/2+mapHeight-22<=-cellX[n]/2+cellY[n])
							{
								int markX=mapWidth;
								int markY=mapHeight;
								int[] offY=cellX;
								int[] scaleOffX=cellY;
							}
						}
					}
				
					if(cross>=0&&modeFlag[unitSlotOf[cross]]!=2)
					{
						aimX2=0;
						focusIndex=cross;
						view.showMessage(2,-scrollX+cellX[focusIndex],
								-scrollY+cellY[focusIndex]-bgBlockHeight[focusIndex],-1,null).payload=new int[]{0,0,focusIndex};
					}
				}
			}break;
			case 1:
			{
				drawMode=0;
				touching=0;
				gestureState=0;
				releaseState=0;
				System.out.println("TYPE_UP "+x+","+y+"    "+touch.size+"  dx="+dx+","+dy);
				
				// touch holds newest deltas first, so element 0 is the latest move sample.
				if(touch.size>0&&dragEnabled&&draggingFlag==1)
				{
					int[]xy0=(int[])touch.elements[0];
					if(draggingFlag==1)
					{
						momentum.set((int)dx-xy0[0],0.0F,(int)dy-xy0[1]);			
						scrollCarry.set(0.0F,0.0F,0.0F);
					}
				}
			
				draggingFlag=0;
			}break;
			case 5:
			{
				System.out.println("TYPE_CLICK "+x+","+y
						+" "+touch.size+
						" dx="+dx+","+dy+" TDragStart="+draggingFlag);
				 
				// With fewer than five move samples the gesture counts as a tap.
				if(touch.size<5&&modalState==0&&mode==0)
				{
					controller.pressKey(1048576);
				}
			}break;
			case 8:
			{
				// ignore tiny movements right after the touch went down
				if(ignoreSmallMoves&&Math.abs(pressX-event.x)<4&&Math.abs(pressY-event.y)<4)
				{
					break;
				}
				ignoreSmallMoves=false;
				
				if(dragEnabled)
				{
					// 625 is 25 squared, so one step longer than 25 pixels marks the gesture as a
					// drag.
					if(dx*dx+dy*dy>625.0F)
					{
						dragged=true;
					}
					draggingFlag=1;
					
					if(draggingFlag==1&&subPage==0&&mode==0&&(dx!=0.0F||dy!=0.0F))
					{
						drawMode=1;
						
						if(scrollX!=mapWidth-viewBoxWidth/2)
							mapWidth=scrollX+viewBoxWidth/2;
						if(scrollY!=mapHeight-viewBoxHeight/2)
							mapHeight=scrollY+viewBoxHeight/2;
						
						mapWidth-=(int)dx;
						mapHeight-=(int)dy;
						
						if(mapWidth<hudOffsetX)
							mapWidth=hudOffsetX;
						if(mapWidth>screenWidth)
							mapWidth=screenWidth;
						if(mapHeight<hudOffsetY)
							mapHeight=hudOffsetY;
						if(mapHeight>screenHeight)
							mapHeight=screenHeight;
						
						syncBoxFromPosition();
						
						// Cleared before the bounds check, so holdTimer only counts down if
						// clampBoxToBounds set it.
						holdTimer=0;
						clampBoxToBounds();
						if(holdTimer>0)
							holdTimer--;
					}
				}
				
				if(followTouch)
				{
					mapWidth=x;
					mapHeight=y;
				}
				
				// keep the latest five movement deltas, newest first
				int[] buf;
				if(touch.size<5)
				{
					buf=new int[]{(int)dx,(int)dy};
				}else
				{
					buf=(int[])touch.lastElement();
					buf[0]=(int)dx;
					buf[1]=(int)dy;
					touch.removeElementAt(touch.size-1);
				}
				touch.insertElementAt(buf,0);
			}break;
			case 12:
			{
				holdTimer=40;
				followTouch=false;
				
				// The wheel total runs 100..240, and the zoom applied is 40 less, floored at 100.
				// For example, 180 gives 140 and 120 gives 100.
				wheelZoom=GameEngine.clamp(wheelZoom+event.wheel,100,240);
				
				int val=wheelZoom;
				if(val>100)
				{
					val-=40;
					val=GameEngine.max(val,100);
				}
				applyScale(val);
				
				// Drag stays off after a wheel step until the next touch-down turns it back on.
				dragEnabled=false;
			}break;
			default:
				break;
			}
		}else
		{
			passOn=true;
		}
		
		return passOn;
	}

	@Override
	public final int getValue(int id,int val)
	{
		// Only the upper 16 bits select the value. The masked key, not the full id, is passed to
		// the superclass.
		int key=~0xffff&id;
		switch(key)
		{
		case 131072:
			return cursor;
		case 1179648:
			return autoPlay?1:0;
		case 1245184:
			return slotCount;
		default:
			return super.getValue(key,val);
		}
	}
	
/**
 * Main game screen. Each update() runs one or two simulation passes, advancing the day clock in
 * phaseCounter and firing timed events through queueEvent.
 */

    private GameScreen currentItem;

    int cellSize;

    @Override
    public final boolean update() throws IOException, InterruptedException {
        // animDelay holds the last reached checkpoint, reported by toString()
        animDelay = 60000;
        super.update();
        animDelay = 61000;
        animDelay = 62000;
        // number of update passes this frame
        int passes = 1;
        if (mode == 0 && menuActive == 0) {

            // Two update passes run this tick when engine.gameSettings.values[1] is 1 and neither
            // overlay nor pause is up.
            if (engine.gameSettings.values[1] == 1) {
                passes = 2;
            }
        }
        animDelay = 63000;
        // dragged is read and cleared in one step, so it forces a single pass for this tick only.
        boolean wasDragged = dragged;
        dragged = false;
        if (wasDragged) {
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
                engine.playSound(messageType);
                // The modulo keeps frameCounter in 0 to Integer.MAX_VALUE - 1. The step after
                // MAX_VALUE - 1 yields 0, so the sum never overflows.
                frameCounter = (frameCounter + 1) % Integer.MAX_VALUE;
                animDelay = 80000;
                // Input is read on the first pass only, so a two-pass tick does not handle the
                // same input twice.
                if (pass == 0) {
                    updateInput();
                }

                // money is capped at 1,999,999,999 each pass, which is 147,483,648 below
                // Integer.MAX_VALUE.
                if (money >= 1999999999) {
                    money = 1999999999;
                }
                animDelay = 2030;
                if (modalState == 0 && mode == 0 && menuActive == 0) {
                    animDelay = 2040;
                    // attackReady counts up from 1 while an attack runs, and 0 means idle. For
                    // slot 1, reaching 12 credits attackCount to the categoryScores entry chosen
                    // by attackDamage and starts its highlight. The counter returns to 0 once it
                    // passes attackPower.
                    for (int unit = 0; unit < cellCount; unit++) {
                        if (cellActive[unit] == 1) {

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
                            if (menuActive == 0 && mode == 0) {
                                popupTimers[n]--;
                            }
                        } else {
                            if (n == 0) {
                                if (menuActive == 0 && mode == 0) {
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
                        if (menuActive == 0 && mode == 0) {
                            // This fires on the first decrement of an entry, when its timer is
                            // exactly one below its start value.
                            if (popupStartTimers[n] - popupTimers[n] == 1) {
                                playSound(1, 1);
                            }
                        }
                    }

                    // pick the entity under the touch point
                    // (the map's cursor, which the arrow keys move; picked while it shows)
                    if (moveDelay > 0) {
                        int hitBox = -1;
                        for (int n = 0; n < cellCount; n++) {
                            if (cellActive[n] > 0) {
                                if (cellKind[n] == 0) {
                                    if (mapWidth >= cellX[n] - 2 && mapWidth <= cellX[n] + boxWidth[n] + 2 && mapHeight >= cellY[n] - 2 && mapHeight <= cellY[n] + boxHeight[n] + 2) {
                                        // Boxes are hit with a 2-pixel margin on every side. Among
                                        // overlapping boxes the one with the largest cellY +
                                        // boxDepth wins, and on a tie the later index wins because
                                        // the comparison is <=.
                                        if (hitBox == -1 || hitBox >= 0 && cellY[hitBox] + boxDepth[hitBox] <= cellY[n] + boxDepth[n]) {
                                            hitBox = n;
                                        }
                                    }
                                }
                            }
                        }

                        int hitTile = -1;
                        if (hitBox == -1) {
                            for (int n = 0; n < cellCount; n++) {
                                if (cellActive[n] > 0) {
                                    // Floor tiles use a diamond hit test in the skewed coordinates
                                    // u = x/2 + y and v = -x/2 + y. A touch hits when u lies 22 to
                                    // 68 above the tile's u and v lies within 22 of the tile's v.
                                    // For a tile at (0, 0), a touch at (40, 25) gives u = 45 and v
                                    // = 5, which is a hit. If several tiles match, the last one
                                    // wins.
                                    if (cellKind[n] == 2 && mapWidth / 2 + mapHeight - 22 >= cellX[n] / 2 + cellY[n] && mapWidth / 2 + mapHeight - 68 <= cellX[n] / 2 + cellY[n] && -mapWidth / 2 + mapHeight - 22 <= -cellX[n] / 2 + cellY[n] && -mapWidth / 2 + mapHeight + 22 >= -cellX[n] / 2 + cellY[n]) {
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
                            if (lastTouchX != mapWidth || lastTouchY != mapHeight) {
                                if (touchWait >= 6) {
                                    touchWait = 0;
                                    focusIndex = -1;
                                }
                            }
                            if (focusIndex >= 0) {
                                if (cellActive[focusIndex] == 0) {
                                    focusIndex = -1;
                                }
                            }
                        }

                        lastTouchX = mapWidth;
                        lastTouchY = mapHeight;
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
                if (modalState <= 1 && mode == 0 && menuOpen == 0 && menuActive == 0 && blockedFlag == 0 && pendingEvents == 0) {
                    // seenEvents[0] counts three eligible passes and fires effect 2 once, on the
                    // third. seenEvents[8] going from 1 to 2 fires effect 24 once.
                    if (seenEvents[0] < 3) {
                        seenEvents[0]++;
                        if (seenEvents[0] == 3) {
                            queueEvent(2, 0, 0);
                        }
                    }
                    if (seenEvents[8] == 1) {
                        seenEvents[8] = 2;
                        queueEvent(24, 8, 0);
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
                        // The applicants of a recruitment run come the next day, when the map is idle.
                        if (GameScreen.jobPullActive > 0 && mode == 0 && menuActive == 0) {
                            GameScreen.openApplicants();
                        }

                        for (int n = 0; n < animCount; n++) {
                            if (animTimers[n] > 0) {
                                animTimers[n]--;
                                if (animTimers[n] == 0 && animKind[n] == 4) {
                                    animKind[n] = 2;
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

                            // Setting saveRequested requests the save at the end of tick, so a save
                            // happens every 4 days.
                            saveRequested = true;
                        }
                        if (dayCounter % 48 + 1 == 1) {
                            for (int n = 0; n < scoreTable.length; n++) {
                                scoreTable[n][0][0] = 0;
                                scoreTable[n][1][0] = 0;
                            }

                        }

                        // jobDaysLeft entries are day countdowns that stop at 0. The job check at
                        // a quarter of the day waits for 0.
                        for (int n = 0; n < jobCount; n++) {
                            if (jobDaysLeft[n] > 0) {
                                jobDaysLeft[n]--;
                            }
                        }

                        if (dayCounter % 48 + 1 == 1) {

                            lastYearTotal = 0;
                            for (int n = 0; n < yearlyGains.length; n++) {
                                lastYearTotal += yearlyGains[n];

                            }

                            // The fee is 25% of each qualifying group's facilityPrices, truncated: a
                            // width of 10 costs 2 and a width of 3 costs 0. It is charged and
                            // reported only when the total is positive.
                            int fee = 0;
                            for (int n = 0; n < cardCount; n++) {
                                if (cellGroup[n] >= 0 && cellFlag[n] == 0 && facilityUseTypes[cellGroup[n]] == 0) {

                                    fee += facilityPrices[cellGroup[n]] * 25 / 100;
                                }
                            }

                            if (fee > 0) {
                                addScore(-fee, 5);
                                addPopup("\u627f\u79df\u8005\u4f7f\u7528\u8d39\u7528 " + formatCost(fee) + "\u4e07 \u53d6\u6b3e");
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
                                addScore(amount, 5);
                                addPopup("\u4ece\u5f00\u7f57\u541b\u50cf\u4e2d\u53d1\u73b0\u4e86\u7a00\u6709\u91d1\u5c5e");
                                addPopup("\u4e34\u65f6\u6536\u5165 " + formatCost(amount) + "\u4e07\u65e5\u5143GET!!");
                            }
                        }
                        // Effect 16 fires on every day boundary from deadlineDay on, until
                        // gameOverFlag is set.
                        if (deadlineDay <= dayCounter && gameOverFlag == 0) {
                            queueEvent(16, 0, 0);
                        }

                    }
                    if (phaseCounter % 50 == 5) {
                        updateMapTrack();

                    }
                    if (phaseCounter == phasePeriod * 40 / 100) {

                        // pendingTimer counts days, and effect 5 fires on the day it reaches 0.
                        if (pendingTimer > 0) {
                            pendingTimer--;
                            if (pendingTimer == 0) {
                                queueEvent(5, 0, 0);
                            }
                        }

                        // This is checked every 4 days from the fourth 48-day cycle on.
                        // achievements[1] acts as a cooldown: it is set to 7 on firing and lowered
                        // by one per check, so effect 14 can repeat no sooner than 28 days later.
                        if (dayCounter / 48 + 1 >= 4 && currentStage < 2 && stage > 0) {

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
                                if (currentStage == 0 || currentStage == 1 && awards >= 2 && dayCounter / 48 + 1 >= 10) {
                                    if (levelLimits[currentStage] * 120 / 100 <= money && achievements[1] == 0) {
                                        achievements[1] = 7;
                                        queueEvent(14, 0, 0);
                                    }
                                }
                            }
                        }

                        // contentLevels / 10 is the level compared with each event's requirement.
                        // The last event of each list also needs winFlag 1.
                        for (int n = 0; n < eventCount; n++) {
                            if (faceUnlocks[n] == 0 && faceUnlockThemes[n] > 0) {
                                if (contentLevels[faceUnlockThemes[n]] / 10 >= faceUnlockLevels[n]) {

                                    if (n < eventCount - 1 || n == eventCount - 1 && winFlag == 1) {
                                        queueEvent(27, n, 0);
                                    }
                                }
                            }
                        }

                        for (int n = 0; n < secondaryEventCount; n++) {
                            if (bodyUnlocks[n] == 0 && bodyUnlockThemes[n] > 0) {
                                if (contentLevels[bodyUnlockThemes[n]] / 10 >= bodyUnlockLevels[n]) {

                                    if (n < secondaryEventCount - 1 || n == secondaryEventCount - 1 && winFlag == 1) {
                                        queueEvent(28, n, 0);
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
                                queueEvent(21, 16, activeList[n]);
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

                                queueEvent(19, 0, 0);
                            }
                        }
                        if (dayCounter >= 117 && money >= 1500 && lockFlag == 0) {

                            if (seenEvents[14] == 0) {
                                dayFlags[5] = 0;
                                seenEvents[14] = 1;
                                queueEvent(24, 14, 0);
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

                                        queueEvent(23, ninkiChoices[n][1], n);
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
                                            queueEvent(29, tier, n);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    if (phaseCounter == phasePeriod * 80 / 100) {

                        for (int n = 0; n < unitCount; n++) {
                            if (stationStates[n] == 1) {
                                // The start day comes from 1-based stationOpenYear (48-day cycle) and
                                // stationOpenMonth (4-day group). Year 2 and month 3 give day 48 + 8 + 1
                                // = 57. A station with year 0 never starts.
                                if (dayCounter >= (stationOpenYear[n] - 1) * 48 + (stationOpenMonth[n] - 1) * 4 + 1 && stationOpenYear[n] > 0) {

                                    stationStates[n] = 2;
                                    queueEvent(12, n, 0);
                                }
                            }
                        }

                        if (dayCounter % 4 + 1 == 3 && money < 500) {
                            if (achievements[0] == 0) {
                                achievements[0] = 1;

                                queueEvent(8, 0, 0);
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
                            // candidateBuffer must hold jobCount entries. A job qualifies when
                            // topWorkViewers reaches jobViewersNeeded * 10000 and all five jobStatNeeds
                            // values are within that work's hero blockParams.
                            for (int job = 0; job < jobCount; job++) {
                                if (jobStates[job] == 1 || jobStates[job] == 3) {
                                    if (jobViewers[job] > 0 && topWorkViewers >= jobViewersNeeded[job] * 10000) {
                                        animDelay = 2520;
                                        int met = 0;
                                        for (int stat = 0; stat < 5; stat++) {
                                            animDelay = 2530;
                                            if (jobStatNeeds[job][stat] <= blockParams[findHeroIndex(airing)][stat]) {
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
                                queueEvent(18, airing, candidateBuffer[randomInt(candidateCount)]);
                            }
                        }
                    }
                    if (phaseCounter == phasePeriod * 25 / 100) {

                        // At most one job per day moves from state 1 to 2, on a 1-in-10 roll. It
                        // must have no jobDaysLeft days left and a jobStartYear no higher than the
                        // current 1-based 48-day cycle count.
                        for (int n = 0; n < jobCount; n++) {
                            if (jobViewers[n] == 0) {
                                if (jobStates[n] == 1) {
                                    if (jobDaysLeft[n] == 0) {
                                        if (jobStartYear[n] <= dayCounter / 48 + 1) {
                                            if (randomInt(10) == 0) {
                                                jobStates[n] = 2;
                                                addPopup("\u5916\u5305 \u8ffd\u52a0\u300e" + craftName[n] + "\u300f");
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
                            queueEvent(9, 1, 0);
                        }
                        if (dayCounter % 48 == 11) {
                            queueEvent(9, 0, 0);
                        }
                        if (dayCounter % 48 == 46) {
                            queueEvent(10, 0, 0);
                        }
                        if (dayCounter % 48 == 23) {
                            queueEvent(25, 0, 0);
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
                    advanceWork();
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

                                queueEvent(3, 0, idx);
                            }
                        }
                        // Fires once. Every gridKind 2-or-higher entry at level 1 to 4 whose
                        // contentPoints reaches tierCosts for its level gains one level (+10).
                        if (active * 100 / maxPartySize >= 60 && milestones[2] == 0) {
                            milestones[2] = 1;
                            for (idx = 0; idx < gridCount; idx++) {
                                if (gridKind[idx] >= 2) {
                                    if (contentLevels[idx] / 10 > 0 && contentLevels[idx] / 10 <= 4) {
                                        if (tierCosts[contentLevels[idx] / 10] <= contentPoints[idx]) {
                                            contentLevels[idx] += 10;
                                            queueEvent(26, firstAwardSlot, idx);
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

                                queueEvent(3, 1, idx);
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

                                    queueEvent(1, 0, 0);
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
                                queueEvent(13, 0, 0);
                            }
                        }

                        if (spawnLock > 0 && busy == 0) {
                            spawnLock++;
                        }
                    }
                    animDelay = 770;
                    // Works update on every 10th pass only; phasePeriod (200) is a multiple of 10,
                    // so the phasePeriod - 10 check inside is reached once a day.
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
                                        queueEvent(7, 2, anime);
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
                                    // stationBaseViewers 0 give fanBase 100 and gain (10 + 100 + 100) *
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
                                                * (stationBaseViewers[stationIndex[anime]] / 10000 + 150) / 100;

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
                                        totalViewers += viewers;

                                        animDelay = 775124;
                                        // This relies on counters[anime] being at least 1 while
                                        // the work airs.
                                        animeViewers[anime][counters[anime] - 1] += viewers;

                                        animDelay = 775126;
                                        // share is counted per 10000 of the cumulative budget. It
                                        // is 400 while stationBaseViewers is at most 10,000,000, 280 up
                                        // to 18,500,000, and 120 above that. A budget of 100,000
                                        // at 400 gives 4000 points.
                                        int share = stationBaseViewers[stationIndex[anime]] > 10000000 ? stationBaseViewers[stationIndex[anime]] > 18500000 ? 120 : 280 : 400;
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
                                            queueEvent(7, 2, anime);
                                        }

                                        if (counters[anime] == 1) {
                                            queueEvent(7, 1, anime);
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
                                        queueEvent(17, anime, 4);
                                    }
                                }
                                if (achievements[5] == 0) {
                                    if (animeBudgets[anime] >= 250000) {
                                        achievements[5] = 1;
                                        queueEvent(17, anime, 5);
                                    }
                                }
                                if (achievements[6] == 0) {
                                    if (animeBudgets[anime] >= 500000) {
                                        achievements[6] = 1;
                                        queueEvent(17, anime, 6);
                                    }
                                }
                                if (achievements[7] == 0) {
                                    if (animeBudgets[anime] >= 1000000) {
                                        achievements[7] = 1;
                                        queueEvent(17, anime, 7);
                                    }
                                }
                                if (achievements[8] == 0) {
                                    if (animeBudgets[anime] >= 2000000) {
                                        achievements[8] = 1;
                                        queueEvent(17, anime, 8);
                                    }
                                }
                                if (achievements[9] == 0) {
                                    if (animeBudgets[anime] >= 5000000) {
                                        achievements[9] = 1;
                                        queueEvent(17, anime, 9);
                                    }
                                }
                                if (achievements[10] == 0) {
                                    if (animeBudgets[anime] >= 10000000) {
                                        achievements[10] = 1;
                                        queueEvent(17, anime, 10);
                                    }
                                }
                                if (achievements[11] == 0) {
                                    if (animeBudgets[anime] >= 20000000) {
                                        achievements[11] = 1;
                                        queueEvent(17, anime, 11);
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

                                // The works list (GameScreen 37) shows the work's viewers by its work id, and its
                                // details (22) the income booked for it and its best rating.
                                GameScreen.workPeakViewers[savedMood[anime]] = animeBudgets[anime];
                                GameScreen.workIncomes[savedMood[anime]] = lastPoints[anime];
                                GameScreen.workAudienceRates[savedMood[anime]] = peakRatings[anime];

                                // The high scores' first record outlives the game: the work with
                                // the most viewers (the system data keeps it).
                                if (bestScores[0] < animeBudgets[anime]) {
                                    bestScores[0] = animeBudgets[anime];
                                    bestNames[0] = animeTitles[anime];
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
                        // finishes: facilityStates is raised to at least 3, and the first finish on
                        // a group with facilityUseTypes 0 fires effect 20 once. The counter is reset
                        // before showGroupIcon runs.
                        if (cellFlag[card] > 0 && cellGroup[card] >= 0) {
                            cellFlag[card]++;
                            if (cellFlag[card] >= 70 * 4) {
                                if (facilityStates[cellGroup[card]] < 3) {
                                    facilityStates[cellGroup[card]] = 3;
                                }
                                if (seenEvents[7] == 0 && facilityUseTypes[cellGroup[card]] == 0) {

                                    seenEvents[7] = 1;
                                    queueEvent(20, 0, cellGroup[card]);
                                }

                                cellFlag[card] = 0;
                                showGroupIcon(card, cellGroup[card]);
                                showBalloon(30, 40, cardUnitId[card]);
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
                showMessage(messageTop, messageBottom);
                keys.update();
                animDelay = 82000;

                // With overlay or pause up, both message lines are blanked and GameScreen 9 is
                // shown.
                if (mode == 0 && menuActive == 0) {
                    animDelay = 83000;
                } else {
                    messageTop = " ";
                    messageBottom = " ";
                    setScreen(new GameScreen(9));
                }
            }
        }
        animDelay = 65000;
        // The save waits while a modal or overlay is open. It runs once per request, because
        // saveRequested is cleared after it.
        if (modalState == 0 && mode == 0) {
            if (saveRequested) {
                animDelay = 65100;
                engine.saveData(true);
                saveRequested = false;
            }
        }
        animDelay = 66000;
        return true;
    }

    @Override
    public final void handleInput(int id, int value) {
        // The top 16 bits select the property and the low 16 bits are ignored. Unknown keys go to
        // the base class still masked. 131072, 1179648 and 1245184 are 0x20000, 0x120000 and
        // 0x130000.
        switch (id & 0xffff0000) {
            default:
                super.handleInput(id & 0xffff0000, value);
                break;

            case 131072:
                cursor = value;
                break;

            case 1179648:
                // autoPlay is on only for a value of exactly 1.
                autoPlay = (value == 1);
                break;

            case 1245184:
                slotCount = value;
                break;
        }
    }

    @Override
    public final boolean isFinished() {
        return super.isFinished();
    }

    @Override
    public final boolean onExit() {
        // Always reports the end after the base call and stopping deviceInfo.
        super.onExit();
        deviceInfo.stop();
        return true;
    }

    /**
     * Releases the overlay, screen image, buffer pool and offscreen cache, then nulls them. A
     * second call throws NullPointerException.
     */
    public final void releaseImages() {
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
        cursorMode = 0;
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
        stringbuilder.append(mode);
        stringbuilder.append(" DC=");
        stringbuilder.append(animDelay);
        return stringbuilder.toString();
    }

    // ---- Opening the numbered screens of GameScreen(9) from the map ----------------------------

    /**
     * The map opens screen n of GameScreen(9): mode becomes n and the sub-state that the screens
     * share starts over (sub-mode, cursors, list and page offsets). update() then shows
     * GameScreen(9) until mode and menuActive are both 0 again.
     */
    static void resetState(int n) {
        mode = n;
        subMode = 0;
        cursorX = cursorY = 0;
        listOffset = scrollOffset = 0;
        subPage = 0;
        choiceIndex = udownMode = udownTimer = 0;
        GameScreen.entryIndex = 0;
    }

    /** Starts the screen just set in mode afresh. */
    static void restoreState() {
        resetState(mode);
    }

    /**
     * Fills selectedList with what screen kind opens on: kind 2, the studio's works that have aired
     * (those whose status is at least minStatus).
     */
    static void fillSelectedList(int kind, int minStatus) {
        selectedCount = 0;
        if (kind == 2) {
            for (int i = baseAnimeTitleCount; i < animeTitleCount; i++) {
                if (airedFlags[i] > 0 && animeStatus[i] >= minStatus && selectedCount < selectedList.length) {
                    selectedList[selectedCount++] = i;
                }
            }
        }
    }

    /** A help text for the screen being opened; GameScreen(9) shows messageText while it runs. */
    static void setHelpText(String text, int screen) {
        if (screen == mode) {
            messageText = text.replace('/', ' ');
        }
    }

    /** Where the map's cursor starts: the view box is centred on (x, y). */
    private void setCursorPos(int x, int y) {
        updateWidth();
        updateHeight();
        mapWidth = x;
        mapHeight = y;
        syncBoxFromPosition();
        clampBoxToBounds();
    }

    /** The back buffers are about to be rebuilt for a new size: keep the view's centre. */
    private static void beginResize() {
        syncPositionFromBox();
    }

    /** After the rebuild: the view box takes the new size around the same centre. */
    private void endResize() {
        updateWidth();
        updateHeight();
        syncBoxFromPosition();
        clampBoxToBounds();
    }

    /** Before the interrupt save: keys held now are let go, so none is stuck when play resumes. */
    static void release() {
        KeyInput.getInstance().reset();
    }

    // ---- The simulation steps called by update() -------------------------------------------------

    /** Queues timed event code with its two values; processEvents takes them in order. */
    static void queueEvent(int code, int a, int b) {
        if (pendingEvents < eventKinds.length) {
            eventKinds[pendingEvents] = code;
            effectX[pendingEvents] = a;
            effectY[pendingEvents] = b;
            pendingEvents++;
        }
    }

    /**
     * Takes the first queued event once the map is idle (no screen, menu or ceremony up): the year's
     * end (10) starts the award ceremony, a merchandise offer (18) opens the contract; the news of
     * day 11 and 103 (9) says the supporters' letters (0) or the magazine (1) came, then shows them
     * (51); the invitation to move (14) asks about the move (GameScreen.offerMove); the game's end
     * (16) shows the ending (61) and unlocks the speed setting (systemData 11); a station on sale
     * (12) shows its name and description, then the notice (GameScreen follow-up kind 8). The code
     * of any other event is left in pendingEvent (the code base has no texts or scenes for them).
     */
    private static void processEvents() throws IOException {
        if (pendingEvents == 0 || mode != 0 || menuActive != 0 || modalState != 0) {
            return;
        }
        int code = eventKinds[0], a = effectX[0], b = effectY[0];
        pendingEvents--;
        System.arraycopy(eventKinds, 1, eventKinds, 0, eventKinds.length - 1);
        System.arraycopy(effectX, 1, effectX, 0, effectX.length - 1);
        System.arraycopy(effectY, 1, effectY, 0, effectY.length - 1);
        if (code == 10) {
            startAwards();
        } else if (code == 18) {
            jobStates[b] = 2;
            addPopup("\u5916\u5305 \u8ffd\u52a0\u300e" + craftName[b] + "\u300f");
        } else if (code == 12) {
            GameScreen.pendingKind = 8;
            GameScreen.showMessage(stationNames[a] + "|" + stationDescriptions[a], 0);
        } else if (code == 9) {
            GameScreen.prevMode = 51;
            GameScreen.pendingAction = 6 - a;
            // Their lines, 6 a page, as the debug menu's test gives them: the code holds no text.
            GameScreen.showDialog("", 13, 6);
            mode = 15;
        } else if (code == 14) {
            GameScreen.offerMove();
        } else if (code == 16) {
            gameOverFlag = 1;
            GameScreen.endYear = dayCounter / 48;
            GameScreen.animTimer = 0;
            resetState(61);
            GameEngine engine = GameEngine.getInstance();
            engine.systemData.values[11] = 1;
            engine.saveSystem();
        } else {
            pendingEvent = code;
        }
    }

    /** Money in or out (negative) under category, booked as GameScreen.adjustPoints does; the money shown flashes. */
    static void addScore(long amount, int category) {
        GameScreen.adjustPoints((int) amount, category);
        coinsChanged = 1;
    }

    /** Queues a notice; the first one shows in the bottom panel until its timer runs out. */
    static void addPopup(String text) {
        for (int n = 0; n < popupTimers.length; n++) {
            if (popupTimers[n] <= 0) {
                popupTexts[n] = text;
                popupTimers[n] = popupStartTimers[n] = 60;
                return;
            }
        }
    }

    /** Adds a line to the news ticker over the map (up to newsText.length lines at once). */
    static void showCaption(String text) {
        int line = 0;
        while (line < newsTimer.length - 1 && newsTimer[line] > 0) {
            line++;
        }
        newsText[line] = text;
        newsIcon[line] = 0;
        newsDuration[line] = 100;
        newsTimer[line] = 100;
    }

    /** Plays sound n on channel (1: the effects), as GameScreen.playSound does. */
    static void playSound(int channel, int n) {
        GameScreen.playSound(channel, n);
    }

    /** A new week: the calendar (week 1-4, month 1-12, year) follows dayCounter. */
    private static void updateSeason() {
        dayCount = dayCounter % 4 + 1;
        monthCount = dayCounter / 4 % 12 + 1;
        yearCount = year = dayCounter / 48 + 1;
    }

    /** Weekly counts: the studio's works made, aired and on air now, and staff waiting to start. */
    private static void updateCounts() {
        producedCount = animeTitleCount - baseAnimeTitleCount;
        releasedCount = workCount = 0;
        for (int i = baseAnimeTitleCount; i < animeTitleCount; i++) {
            if (airedFlags[i] > 0) {
                releasedCount++;
                if (animeStatus[i] == 2) {
                    workCount++;
                }
            }
        }
        for (int s = 0; s < staffWait.length; s++) {
            if (staffWait[s] > 0) {
                staffWait[s]--;
            }
        }
    }

    /** Every 50 passes: the map's music, track 2 while one of the studio's works is on air, else 1. */
    private static void updateMapTrack() {
        messageType = workCount > 0 ? 2 : 1;
    }

    /** The hero block (blockParams) that belongs to work anime, block 0 when none does. */
    private static int findHeroIndex(int anime) {
        for (int i = 0; i < groupCount; i++) {
            if (blockOwner[i] == anime) {
                return i;
            }
        }
        return 0;
    }

    /** The studio's rank as a sprite cell (5 columns of 54 x 48) for the seats. */
    private static int getTierOffset() {
        return Math.min(Math.max(studioRank, 0), 14);
    }

    /** The popularity tier, 0 to 7, as the row of the seats' marks. */
    private static int getTierIndex() {
        return Math.min(popularity / 50, 7);
    }

    /** A room's work is done: its cell shows the group's icon rising for 30 passes. */
    private static void showGroupIcon(int card, int group) {
        int obj = cardUnitId[card];
        effectTimer[obj][1] = 1;
        effectDuration[obj][1] = 30;
        effectCount[obj][1] = 1;
        effectIcon[obj][1] = (short) group;
    }

    /** Shows balloon icon over object obj for the given passes. */
    private static void showBalloon(int passes, int icon, int obj) {
        effectTimer[obj][0] = passes;
        effectIcon[obj][0] = (short) icon;
    }

    /** Each pass: staff on the map walk to their desks, and their timers and pop-ups run. */
    private static void updateEntities() {
        for (int o = 0; o < objectCount; o++) {
            if (objType[o] != 0) {
                continue;
            }
            int s = objRef[o], desk = staffTargetDesk[s];
            if (desk >= 0 && staffWait[s] == 0) {
                staffX[s] += (short) Integer.signum(deskX[desk] - staffX[s]);
                staffY[s] += (short) Integer.signum(deskY[desk] - staffY[s]);
                staffState[s] = staffX[s] == deskX[desk] && staffY[s] == deskY[desk] ? 2 : 1;
            }
            objX[o] = staffX[s];
            objY[o] = staffY[s];
            staffPose[s] = staffState[s] == 1 ? tick / 6 % 3 : 0;
            if (staffActionTimer[s] > 0) {
                staffActionTimer[s]--;
            }
            if (popupDelay[s] > 0) {
                popupDelay[s]--;
            } else if (popupTimer[s] > 0 && ++popupTimer[s] > (popupStyle[s] == 2 ? 140 : 20)) {
                popupTimer[s] = 0;
            }
        }
    }

    /**
     * Each idle pass: the production (GameScreen's workInProgress, its phase workType and its
     * length workTime) as the panel shows it (workProgress of workTotal, workPhase); each pass every
     * staff member at a desk moves it on by the mean of the four work stats the staff list shows
     * (a month or so for the first staff; the code gives no rate, so this is the plainest one that
     * lets a work finish). Once done it
     * is deliverable (workType 3, which the production screen's broadcast reads) and a notice
     * opens its preview screening (32).
     */
    private static void advanceWork() {
        if (GameScreen.workInProgress == 0) {
            workProgress = 0;
            return;
        }
        workTotal = GameScreen.workTime;
        workPhase = GameScreen.workType;
        for (int o = 0; o < objectCount && workPhase < 3; o++) {
            if (objType[o] == 0 && staffState[objRef[o]] == 2) {
                for (int stat = 0; stat < 4; stat++) {
                    workProgress += getStaffStat(objRef[o], stat) / 4;
                }
            }
        }
        if (workPhase == 0 && workProgress >= workTotal / 2) {
            // Midway, once a work, the protagonist is chosen (the character book, 48 sub-mode 3).
            GameScreen.workType = workPhase = 1;
            GameScreen.clearSelection();
            mode = 48;
            subMode = 3;
        }
        if (workPhase < 3 && workProgress >= workTotal) {
            workProgress = workTotal;
            GameScreen.workType = workPhase = 3;
            GameScreen.finishWork();
        }
    }

    /**
     * Each pass: the frame counter, the effects on the objects, the news ticker, the notice taken
     * from the notice queue, the panel pages (profit, production, each work on air) and the award
     * ceremony's timer.
     */
    private static void updateState() {
        tick++;
        for (int o = 0; o < objectCount; o++) {
            if (effectTimer[o][0] > 0) {
                effectTimer[o][0]--;
            }
            if (effectTimer[o][1] > 0 && ++effectTimer[o][1] >= effectDuration[o][1]) {
                effectTimer[o][1] = 0;
            }
        }
        for (int line = 0; line < newsTimer.length; line++) {
            if (newsTimer[line] > (line == 0 ? 0 : 21)) {
                newsTimer[line]--;
            }
        }
        if (newsTimer[0] == 0 && newsTimer[1] > 0) {
            for (int line = 0; line < newsTimer.length - 1; line++) {
                newsText[line] = newsText[line + 1];
                newsIcon[line] = newsIcon[line + 1];
                newsDuration[line] = newsDuration[line + 1];
                newsTimer[line] = newsTimer[line + 1];
            }
            newsTimer[newsTimer.length - 1] = 0;
        }
        noticeText = popupTexts[0];
        noticeTimer = popupTimers[0] > 0 ? popupStartTimers[0] - popupTimers[0] + 1 : 0;
        if (panelSlide < 45) {
            panelSlide += 5;
        }
        itemCount = 0;
        panelPageType[itemCount++] = 0;
        panelPageType[itemCount++] = workProgress > 0 ? 1 : 3;
        for (int i = baseAnimeTitleCount; i < animeTitleCount && itemCount < panelPageType.length - 1; i++) {
            if (airedFlags[i] > 0 && animeStatus[i] == 2) {
                panelPageWork[itemCount] = i;
                panelPageType[itemCount++] = 2;
            }
        }
        if (itemCount == 2) {
            panelPageType[itemCount++] = 4;
        }
        if (cursorIndex >= itemCount) {
            cursorIndex = 0;
        }
        if (viewMode == 2) {
            awardTimer++;
        }
    }

    // ---- The award ceremony (viewMode 2) ---------------------------------------------------------

    /**
     * The year's awards: each of the three categories goes to the studio's best aired work of the
     * year, or to one of the rival works on the roulette.
     */
    private static void startAwards() {
        int best = -1;
        for (int i = baseAnimeTitleCount; i < animeTitleCount; i++) {
            if (airedFlags[i] > 0 && (best < 0 || animeBudgets[i] > animeBudgets[best])) {
                best = i;
            }
        }
        for (int c = 0; c < awardWinners.length; c++) {
            rouletteCandidates[c] = c;
            rouletteNames[c] = animeTitles[randomInt(baseAnimeTitleCount)];
            awardWinners[c] = best >= 0 && randomInt(3) <= c ? best : -c - 1;
        }
        viewMode = 2;
        modalState = 2;
        awardStep = awardPhase = awardTimer = awardCategory = 0;
    }

    /**
     * Confirm during the ceremony: the category is shown, then the roulette runs, then the winner
     * is shown; after the last category the map comes back. A work of the studio that wins is
     * recorded in awardCounts, awardWorks and awardYears.
     */
    private void runAwardSequence() {
        awardTimer = 0;
        awardStep++;
        if (awardPhase < 3) {
            awardPhase++;
            resultTimer = 0;
            if (awardPhase == 3 && awardWinners[awardCategory] >= 0) {
                int c = awardCategory, n = Math.min(awardCounts[c], awardWorks[c].length - 1);
                System.arraycopy(awardWorks[c], 0, awardWorks[c], 1, n);
                System.arraycopy(awardYears[c], 0, awardYears[c], 1, n);
                awardWorks[c][0] = animeTitles[awardWinners[c]];
                awardYears[c][0] = dayCounter / 48 + 1;
                awardCounts[c]++;
            }
        } else if (awardCategory < awardWinners.length - 1) {
            awardCategory++;
            awardPhase = 1;
        } else {
            viewMode = 0;
            modalState = 0;
        }
    }

    /** The next value of a counter that steps by step and wraps at limit. */
    private static int stepCounter(int value, int limit, int step) {
        return (value + step) % limit;
    }

    /** One of the candidates, at random. */
    private static int pickRandom(int[] candidates) {
        return candidates[randomInt(candidates.length)];
    }

    // ---- The tables that initGameData builds for a new game --------------------------------------

    /** Animation frame frameCursor: body dx, sheet, region x, y, w, h, head dx, dy, head x, y, size, direction. */
    private static void addFrame(int bodyDx, int sheet, int x, int y, int w, int h, int headDx, int headDy, int headX,
            int headY, int headSize, int direction) {
        frameTable[frameCursor++] = new int[] { bodyDx, sheet, x, y, w, h, headDx, headDy, headX, headY, headSize, direction };
    }

    /** A label row of the preview screen (viewMode 1). */
    private static void addLabelRect(int x, int y, int width) {
        labelX[labelRectCount] = x;
        labelY[labelRectCount] = y;
        labelWidth[labelRectCount++] = width;
    }

    private static void addBonusPattern(int a, int b, int c, int d) {
        bonusPatterns[bonusPatternCount++] = new int[] { a, b, c, d };
    }

    /**
     * Station id: its state (2 open, 3 rights owned), name and description; of the numbers, viewers
     * (in 10,000), broadcast fee, rights cost, type (11 the theatrical release, also its picture)
     * and the director's face are shown by the station screens (the airing's tick reads the
     * viewers as stationBaseViewers); the year and month (1-based, 0 never) of the date that the day
     * tick puts a station of state 1 on sale.
     */
    private static void addStation(int id, int state, String name, int genreA, int genreB, int genreC, int genreD,
            int viewers, int fee, int rating, int year, int month, int popularity, int rightsCost, int type, int face,
            String text) {
        stationIds[stationCount++] = id;
        unitCount = stationCount;
        stationStates[id] = state;
        stationOpenYear[id] = year;
        stationOpenMonth[id] = month;
        stationNames[id] = name;
        stationDescriptions[id] = text;
        stationViewers[id] = stationBaseViewers[id] = viewers * 10000;
        stationFees[id] = fee;
        stationRightsCosts[id] = stationCosts[id] = rightsCost;
        stationTypes[id] = stationImageIndices[id] = type;
        stationFaces[id] = stationIcons[id] = face;
    }

    /** A setting (stage) of a work: state, name, picture and the rank that unlocks it. */
    private static void addSetting(int id, int state, String name, int image, int match, int order, int rank, int cost) {
        settingCount++;
        settingState[id] = state;
        stageNames[id] = name;
        stageImageIds[id] = image;
        settingRank[id] = rank;
        GameScreen.scriptCosts[id] = cost;
        GameScreen.scriptPopularity[id] = match;
    }

    private static void addAudience(int id, String name, int rate, int cost) {
        audienceCount++;
        audienceNames[id] = name;
    }

    /** A content (theme) of a work: name, popularity, genre, level needed and the job it suits. */
    private static void addTheme(int id, String name, int popularity, int genre, int level, int style, int a, int b) {
        themeIds[themeCount++] = id;
        contentNames[id] = name;
        contentPopularity[id] = popularity;
        contentGenre[id] = genre;
        contentMin[id] = level;
        contentStyle[id] = style;
    }

    /** How much material a content has to work with. */
    private static void setThemeRating(int theme, int amount) {
        contentAmount[theme] = amount;
    }

    /** A content's current popularity. */
    private static void setThemeTrend(int theme, int popularity) {
        contentPopularity[theme] = popularity;
    }

    /** How well a setting and a content go together: GameScreen.rateCombination reads it. */
    private static void linkSettingTheme(int setting, int theme, int level) {
        GameScreen.stageContentRating[setting][theme] = level;
    }

    /** How well two contents go together, both ways round: GameScreen.rateCombination reads it. */
    private static void linkThemes(int a, int b, int level) {
        GameScreen.contentPairRating[a][b] = GameScreen.contentPairRating[b][a] = level;
    }

    /** Contents the studio knows from the start, not yet usable. */
    private static void unlockTopic(int content) {
        contentStatus[content] = Math.max(contentStatus[content], 1);
    }

    private static void unlockOption(int option) {
        optionFlags[option] = 2;
    }

    /**
     * Contract id: state (1 open, 2 offered), name, client and text; reward, the viewers of a hit
     * that merchandise needs (in 10,000, 0 for outsourcing), icon, the client's face, the data it
     * uses, the points it needs, the stats needed and the days it runs.
     */
    private static void addContract(int id, int state, String name, int reward, int year, int viewers, int icon, int face,
            int level, int dataCost, int a, int b, int c, int d, int e, int needA, int needB, int needC, int needD,
            int statA, int days, String client, String text) {
        jobCount = ++contractCount;
        jobStates[id] = state;
        craftName[id] = name;
        jobDescriptions[id] = text;
        jobRewards[id] = reward;
        jobViewers[id] = jobViewersNeeded[id] = viewers;
        jobStartYear[id] = year;
        craftIcons[id] = icon;
        jobClientFaces[id] = face;
        jobMaterialCosts[id] = dataCost;
        int[] need = { needA, needB, needC, needD };
        System.arraycopy(need, 0, jobRequirements[id], 0, 4);
        for (int stat = 0; stat < 5; stat++) {
            jobStatNeeds[id][stat] = stat < 4 ? need[stat] : statA;
        }
        jobDaysLeft[id] = days;
        GameScreen.unitDuration[id] = days;
    }

    private static void addDesk(String name, int icon, int price) {
        deskNames[deskTypeCount] = name;
        deskPrice[deskTypeCount++] = price;
    }

    private static void addChair(String name, int icon, int price) {
        chairNames[chairTypeCount] = name;
        chairPrice[chairTypeCount++] = price;
    }

    private static void addHero(int id, String name, int face, int body, int a, int b, int c, int d, int e) {
        heroNames[id] = name;
    }

    private static void addVoiceCast(int id, String name, int face, int body, int a, int b, int c, int cost, String text) {
        voiceCastCount++;
        voiceCastNames[id] = name;
    }

    /** A tenant for the rooms: state, name, price, use (0 a yearly fee, 1 used on demand) and text. */
    private static void addFacility(int id, int state, String name, int price, int use, String text) {
        facilityCount++;
        facilityNames[id] = name;
        facilityTexts[id] = text;
        facilityPrices[id] = price;
        facilityUseTypes[id] = use;
        facilityTypes[id] = facilityKinds[id] = id;
        // The map offers a room the facilities of state 2 and up (the groups below labelCount).
        facilityStates[id] = state;
        labelCount = id + 1;
    }

    private static void setFacilityIcon(int id, int icon) {
        facilityIconCount++;
        facilityIcons[id] = icon;
    }

    /**
     * A training: the office stage from which it is offered (type), name, cost, stamina it takes,
     * picture, the gains in the four stats and the trained amount up to which each gain applies.
     */
    private static void addTraining(int id, int type, String name, int cost, int stamina, int image, int days, int gainA,
            int gainB, int gainC, int gainD, int expA, int expB, int expC, int expD) {
        trainingCount++;
        trainingNames[id] = name;
        trainingCosts[id] = cost;
        trainingStaminaCosts[id] = stamina;
        trainingImageIds[id] = image;
        trainingGains[id] = new int[] { gainA, gainB, gainC, gainD };
        GameScreen.unlock[id] = type;
        GameScreen.effectLimit[id] = new int[] { expA, expB, expC, expD };
    }

    /**
     * A way of recruiting: state (2 offered, 1 not yet), name, cost, the level of the people it draws,
     * how many people it draws (b, GameScreen's jobPull), text.
     */
    private static void addRecruitMethod(int id, int state, String name, int cost, int level, int a, int b, String text) {
        recruitMethodCount++;
        recruitNames[id] = jobName[id] = name;
        recruitCosts[id] = jobCost[id] = cost;
        recruitDescriptions[id] = text;
        jobPull[id] = b;
        GameScreen.activeStates[id] = state;
    }

    /** A promotion (advert): state, name, cost, icon, text. */
    private static void addPromotion(int id, int state, String name, int cost, int icon, int a, int b, int c, int d, int e,
            int f, String text) {
        promotionCount++;
        adStatus[id] = state;
        adNames[id] = name;
        adCosts[id] = cost;
        adIcons[id] = icon;
        adDescriptions[id] = text;
        // Its gains in the five supporter groups, and the level at which they stop growing.
        GameScreen.itemChange[id] = new int[] { a, b, c, d, e };
        GameScreen.itemMax[id] = f;
    }

    /** An anime title of the list (the built-in ones are the rivals' works). */
    private static void addAnimeTitle(String title) {
        animeTitles[animeTitleCount++] = title;
    }

    /** A character: name, face, body and five stats. */
    private static void addCharacter(String name, int face, int body, int a, int b, int c, int d, int e) {
        characterNames[characterCount] = name;
        characterFaces[characterCount] = face;
        characterBodies[characterCount] = body;
        characterStats[characterCount++] = new int[] { a, b, c, d, e };
    }

    /** A job: its title and the cost of each level-up. */
    private static void addJobTitle(String name, int a, int b, int c, int d, int e, int f, int g, int h, String text) {
        jobNames[jobTitleCount] = name;
        levelUpCosts[jobTitleCount++] = new int[] { a, b, c, d, e, f, g, h };
    }

    /**
     * Staff member id of the kind (1 founder, 2 can be hired): name, look and colour, the four stats,
     * job, status (0 free, -1 not on offer), stamina, salary, contract fee, the level in each of the
     * eight jobs, profile.
     */
    private static void addStaff(int id, int kind, String name, int look, int color, int statA, int statB, int statC,
            int statD, int job, int status, int stamina, int salary, int fee, int a, int b, int c, int level0, int level1,
            int level2, int level3, int level4, int level5, int level6, int level7, String profile) {
        staffIds[staffCount++] = id;
        staffKind[id] = kind;
        staffStatus[id] = status;
        staffNames[id] = name;
        staffProfiles[id] = profile;
        staffLooks[id] = look;
        staffColors[id] = color;
        GameScreen.stats[id] = new int[] { statA, statB, statC, statD, stamina };
        staffJobs[id] = (byte) job;
        staffStamina[id] = stamina * 10;
        staffSalaries[id] = salary;
        staffContractFees[id] = fee;
        jobLevels[id] = new int[] { level0, level1, level2, level3, level4, level5, level6, level7 };
    }

    /** The desks of office rank: staffLimit desks in rows, and desks 41 and 42 by the window. */
    private static void prepareRoster(int rank) {
        deskCount = Math.min(staffLimit, 40);
        for (int d = 0; d < deskCount; d++) {
            deskX[d] = 70 + d % 4 * 72 + rank * 8;
            deskY[d] = 130 + d / 4 * 48;
        }
        deskX[41] = 300;
        deskY[41] = 60;
        deskX[42] = 350;
        deskY[42] = 84;
    }

    /**
     * The tenant rooms of office rank (the move, GameScreen.transfer, says their number grows). The
     * code holds no count or places for them, so the plainest that serves: one room a rank, floor
     * cells in a row along the top wall, 96 apart (refreshObjects lays them out); a new room is empty.
     */
    static void prepareRooms(int rank) {
        for (; cardCount <= rank; cardCount++) {
            cellGroup[cardCount] = -1;
            cellFlag[cardCount] = 0;
        }
        resetOrder = 1;
    }

    /**
     * Hires staff member id as an employee of the given kind; false (-1) when the member is already
     * with the studio or the studio is full. The member then shows on the map.
     */
    private static int hireStaff(int id, int kind) {
        if (staffStatus[id] == 2 || animCount >= animKind.length) {
            return -1;
        }
        staffStatus[id] = 2;
        rosterIds[rosterSize++] = id;
        animKind[animCount] = kind;
        animNames[animCount] = staffNames[id];
        animState[animCount] = staffJobs[id];
        staffJobLevels[animCount] = jobLevels[id];
        partnerIndex[animCount++] = (short) id;
        staffChara[id] = id;
        charaPattern[id] = staffLooks[id];
        charaColor[id] = staffColors[id];
        staffJob[id] = staffJobs[id];
        staffJobLevel[id] = jobLevels[id];
        staffDesk[id] = staffTargetDesk[id] = -1;
        resetOrder = 1;
        return id;
    }

    /**
     * A hire from GameScreen's hire list: staff member id joins (as the starting hires do) and sits
     * at desk; false when the hire fails.
     */
    static boolean hire(int id, int desk) {
        if (hireStaff(id, 0) < 0) {
            return false;
        }
        seat(id, desk);
        return true;
    }

    /** Staff member id sits at desk, as the starting hires do (initGameData). */
    private static void seat(int id, int desk) {
        staffDesk[id] = staffHomeDesk[id] = staffTargetDesk[id] = desk;
        deskOccupant[desk] = id;
        staffState[id] = 2;
        staffX[id] = (short) deskX[desk];
        staffY[id] = (short) deskY[desk];
    }

    /** After a new game or a load: calendar, counts and the map's objects are worked out again. */
    private static void refreshStatus() {
        updateSeason();
        updateCounts();
        resetOrder = 1;
        lastMenuMode = -1;
    }

    /**
     * Rebuilds the map's objects from the desks, the staff with a desk and the piles of paper (the
     * draw order starts as the list order), and the desks' touch cells: a desk with someone at it
     * opens that person's screen (50), an empty one is not picked; then the tenant rooms' floor
     * cells, which open the facility screen (16).
     */
    private static void refreshObjects() {
        // GameScreen marks a dismissed member -1 in the roster and asks for this layout: the
        // roster closes up.
        int kept = 0;
        for (int i = 0; i < rosterSize; i++) {
            if (rosterIds[i] >= 0) {
                rosterIds[kept++] = rosterIds[i];
            }
        }
        rosterSize = kept;
        objectCount = cellCount = 0;
        for (int d = 0; d < deskX.length; d++) {
            if (d < deskCount || d == 41 || d == 42) {
                addObject(1, d, deskX[d] - 16, deskY[d] - 8, 48, 34, 0, 0);
                int person = -1, n = cellCount++;
                for (int s = 0; s < staffDesk.length; s++) {
                    if (staffDesk[s] == d && staffStatus[s] == 2) {
                        person = s;
                    }
                }
                cellActive[n] = 1;
                cellKind[n] = 0;
                unitSlotOf[n] = (short) d;
                cellX[n] = deskX[d] - 16;
                cellY[n] = deskY[d] - 34;
                boxWidth[n] = 48;
                boxHeight[n] = boxDepth[n] = 42;
                modeFlag[d] = (byte) (person >= 0 ? 0 : 2);
                memberSalaries[d] = (short) person;
                // The desk is an active slot: the save keeps its person (memberSalaries) and state.
                slotActive[d] = 1;
                activeSlotCount = d + 1;
            }
        }
        for (int r = 0; r < cardCount; r++) {
            int n = cellCount++;
            cellActive[n] = 1;
            cellKind[n] = 2;
            cellOwner[n] = r;
            cardUnitId[r] = n;
            cellX[n] = r * 96;
            cellY[n] = 30;
            // On the map the room shows its tenant's picture (objType 3, setFacilityIcon's image) as
            // the object of its cell's index, as a desk's: the done icon and balloon land on it.
            addObject(3, r, cellX[n], cellY[n], 90, 45, 0, 0);
            objImageIndex[n] = facilityIcons[Math.max(cellGroup[r], 0)];
            objVisible[n] = cellGroup[r] >= 0 ? 1 : 0;
        }
        for (int s = 0; s < staffDesk.length; s++) {
            if (staffDesk[s] >= 0 && staffStatus[s] == 2) {
                staffTargetDesk[s] = staffDesk[s];
                addObject(0, s, staffX[s], staffY[s], 18, 26, 0, -20);
            }
        }
        for (int p = 0; p < stackOwner.length; p++) {
            if (stackOwner[p] >= 0 && stackAmount[p] > 0) {
                addObject(2, p, deskX[stackOwner[p]] + 24, deskY[stackOwner[p]], 92, 52, -40, -30);
            }
        }
        for (int i = 0; i < objectCount; i++) {
            drawOrder[i] = (short) i;
        }
    }

    /**
     * After a load: the staff sit at the desks the save holds for them (the person of each active
     * slot, memberSalaries, as refreshObjects keeps it), hired and on the roster once each in the
     * order of their hires (partnerIndex of the animation records), in place of the new game's.
     */
    private static void seatSavedStaff() {
        Arrays.fill(deskOccupant, -1);
        for (int s = 0; s < staffDesk.length; s++) {
            staffDesk[s] = -1;
            staffStatus[s] = staffStatus[s] == 2 ? 0 : staffStatus[s];
        }
        for (int d = 0; d < activeSlotCount; d++) {
            int p = memberSalaries[d];
            if (slotActive[d] > 0 && p >= 0) {
                seat(p, d);
                staffChara[p] = p;
                charaPattern[p] = staffLooks[p];
                charaColor[p] = staffColors[p];
            }
        }
        rosterSize = 0;
        for (int i = 0; i < animCount; i++) {
            if (staffDesk[partnerIndex[i]] >= 0 && staffStatus[partnerIndex[i]] != 2) {
                staffStatus[partnerIndex[i]] = 2;
                rosterIds[rosterSize++] = partnerIndex[i];
            }
        }
        resetOrder = 1;
    }

    private static void addObject(int type, int ref, int x, int y, int w, int h, int dx, int dy) {
        int o = objectCount++;
        objType[o] = type;
        objRef[o] = ref;
        objX[o] = x;
        objY[o] = y;
        objWidth[o] = w;
        objHeight[o] = h;
        objOffsetX[o] = dx;
        objOffsetY[o] = dy;
        objDepth[o] = h / 2;
        objElevation[o] = objSrcX[o] = objSrcY[o] = 0;
        objActive[o] = objVisible[o] = 1;
        effectTimer[o][0] = effectTimer[o][1] = 0;
    }

    /**
     * The defaults of a cleared game (the end of initialize): the map and the simulation start
     * idle, with no staff, works, events or notices.
     */
    private static void initDefaults() {
        mode = subMode = menuActive = modalState = viewMode = 0;
        money = dayCounter = phaseCounter = pendingEvents = objectCount = animCount = rosterSize = cardCount = 0;
        currentStage = 0;
        phasePeriod = 200;
        maxPartySize = 100;
        groupCount = 16;
        messageType = 1;
        // The help: the game ends after 20 years (event 16 from this day on).
        deadlineDay = 20 * 48;
        saveVersion = 103;
        hudOffsetX = -25;
        hudOffsetY = 0;
        screenWidth = 405;
        screenHeight = 370;
        selectedStaff = pendingEvent = focusIndex = -1;
        resetOrder = 1;
        Arrays.fill(airedFlags, 0);
        Arrays.fill(animeStatus, 0);
        Arrays.fill(rankIds, -1);
        Arrays.fill(staffDesk, -1);
        Arrays.fill(stackOwner, -1);
        Arrays.fill(popupTimers, 0);
        Arrays.fill(newsTimer, 0);
        Arrays.fill(staffStatus, 0);
        for (int[][] table : scoreTable) {
            for (int[] row : table) {
                Arrays.fill(row, 0);
            }
        }
    }

    // ---- Drawing helpers of the map ---------------------------------------------------------------

    /** A staff member on the map: look, colour and pose as GameScreen draws its figures. */
    private static void drawCharacter(Graphics g, int x, int y, int pattern, int color, int pose) {
        GameScreen.drawCharacter(g, x + 8, y + 25, pattern, color, pose);
    }

    /** The staff card's picture of a staff member, the figure standing. */
    private static void drawPortrait(Graphics g, int x, int y, int pattern, int color, int pose) {
        GameScreen.drawCharacter(g, x + 8, y + 25, pattern, color, pose);
    }

    /** A speech balloon with icon id above (x, y). */
    private static void drawBalloon(Graphics g, int x, int y, int id) {
        GameScreen.drawBalloon(g, x, y, id);
    }

    /** Frame 0 to 13 of the burst behind a big point pop-up. */
    private static void drawBurst(Graphics g, int x, int y, int frame) {
        GameScreen.drawSparkle(g, x, y, frame);
    }

    /** A work's icon: its content's genre with the style's frame. */
    private static void drawWorkIcon(Graphics g, int x, int y, int theme, int style) {
        if (iconImage != null) {
            g.drawImage(iconImage, x, y, contentGenre[theme] * 16, 0, 16, 16);
            g.drawImage(iconImage, x, y, style * 16, 52, 16, 16);
        }
    }

    /** A number: sign 2 shows + before a gain; align and colour as GameScreen.drawNumberColored. */
    private static void drawValue(Graphics g, int x, int y, int value, int sign, int align, int color) {
        GameScreen.drawNumberColored(g, x, y, value, sign, align, color);
    }

    private static void drawDigits(Graphics g, int x, int y, int value, int align) {
        drawNumber(g, x, y, value, 0, align);
    }

    /** The panel's scroll bar: page of count, as GameScreen's list bars. */
    private static void drawScrollBar(Graphics g, int x, int y, int h, int page, int count) {
        GameScreen.drawBar(g, x, y - h, h, page, count);
    }

    /** One of a staff member's stats: the staff card shows the same values as GameScreen.getStat. */
    private static int getStaffStat(int staff, int stat) {
        return GameScreen.getStat(staff, stat);
    }
}
