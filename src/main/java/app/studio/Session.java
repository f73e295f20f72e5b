package app.studio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import game.GameEngine;
import ralrarex.android.engine.math.Vector3;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.KeyInput;
import ralrarex.android.ui.Overlay;
import ralrarex.android.util.Cache;
import ralrarex.android.util.StreamUtil;
import ralrarex.android.util.Strings;
import render.SpriteDrawer;

public final class Session extends BaseScreen {
   private Overlay overlay;
   private GameScreen gameScreen;
   public static int scale;
   public static Image display;
   public int cameraX;
   public int health;
   private Image screenImage;
   public int energy;
   private int frameCounter;
   public int coins2;
   public int speed;
   public boolean dirty;
   protected Vector3 animator;
   protected Vector3 baseTransform;
   protected boolean grounded;
   public boolean loaded;
   protected Cache cache;
   public SpriteDrawer drawer;
   int[] slotPair;
   public int mode;
   public int combo;
   public int chain;
   public boolean autoPlay;
   public boolean dragged;
   GameLoop effects;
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
   static int boxWidth2;
   static int boxHeight2;
   static GameEngine archive;
   KeyInput hud;
   public static int drawStep = 0;
   static final int[][] initialSlots = new int[][]{{7, 8}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
   public static int viewWidth = 240;
   public static int viewHeight = 240;

   /**
    * boxWidth2 is the screen width in view units, with scale as a percentage: a 480-pixel width at
    * scale 200 gives 240. A scale of 0 throws ArithmeticException.
    */
   private int updateWidth() {
      return boxWidth2 = (screen.getWidth() + 0) * 100 / scale;
   }

   /**
    * The bottom 24 pixels are left out before scaling: a height of 264 at scale 100 gives 240.
    */
   private int updateHeight() {
      return boxHeight2 = (screen.getHeight() - 24) * 100 / scale;
   }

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
               panelSheets[0] = archive.widgetY.frames[index];
            }
         } else if(group == 1) {
            if(optionIndexes[group] != index) {
               optionIndexes[group] = index;
               panelSheets[1] = archive.widgetY.frames[index];
            }
         } else if(group == 2 && optionIndexes[group] != index) {
            optionIndexes[group] = index;
            optionSheets[0] = archive.widgetZ.frames[index];
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public Session() {
      super(2);
      this.tileGrid = new int[4][4];
      this.mode = 0;
      this.combo = 0;
      this.chain = 0;
      this.animator = new Vector3();
      this.baseTransform = new Vector3();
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
      // archive is static, so the most recently constructed Session sets it for linkCells.
      archive = GameEngine.getInstance();
      this.hud = KeyInput.getInstance();
      this.effects = GameLoop.getInstance();
   }

   private void updateInput() {
      if(this.hud.isPressed(1)) {
         // toggle the pause screen, remembering the mode it interrupted
         if(dialogFace == 99) {
            dialogFace = savedMode;
         } else {
            savedMode = dialogFace;
            savedCountA = 0;
            savedCountB = 0;
            dialogFace = 99;
         }
      }

      if(modalState == 0 && stateFlag == 0 && dialogFace == 0) {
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

         boolean up = this.hud.isHeld(131072);
         boolean down = this.hud.isHeld(524288);
         boolean left = this.hud.isHeld(65536);
         boolean right = this.hud.isHeld(262144);
         // nearEdge is 1 when the view box touches any bound. It is cleared again below if the
         // scroll centre is strictly inside the range the box may take.
         int nearEdge = 0;
         if(startGold <= hudOffsetX) {
            nearEdge = 1;
         }

         if(startGold >= screenWidth - boxWidth2) {
            nearEdge = 1;
         }

         if(startLife <= hudOffsetY) {
            nearEdge = 1;
         }

         if(startLife >= screenHeight - boxHeight2) {
            nearEdge = 1;
         }

         if(nearEdge == 1 && mapWidth - boxWidth2 / 2 > hudOffsetX && mapWidth - boxWidth2 / 2 < screenWidth - boxWidth2 && mapHeight - boxHeight2 / 2 > hudOffsetY && mapHeight - boxHeight2 / 2 < screenHeight - boxHeight2) {
            nearEdge = 0;
         }

         int moved = 0;
         if(up) {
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
         } else if(up && right) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth += diagonalStep / 1;
            mapHeight -= diagonalStep / 2;
         } else if(down && right) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth += diagonalStep / 1;
            mapHeight += diagonalStep / 2;
         } else if(down && left) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth -= diagonalStep / 1;
            mapHeight += diagonalStep / 2;
         } else if(up && left) {
            moved = 1;
            if(nearEdge == 0) {
               syncPositionFromBox();
            }

            mapWidth -= diagonalStep / 1;
            mapHeight -= diagonalStep / 2;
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
            this.animator.set(0.0F, 0.0F, 0.0F);
         } else if(this.animator.x != 0.0F || this.animator.z != 0.0F) {
            // glide on the remaining momentum; the fractional part is carried to the next frame
            this.baseTransform.add(this.animator.x, this.animator.y, this.animator.z);
            // Each frame divides the momentum by 1.75 and zeroes an axis once it falls below 0.5.
            // Starting at 3, the map moves 3, then 1 carrying 0.71, then 1 carrying 0.69, and so
            // on.
            this.animator.set(this.animator.x / 1.75F, this.animator.y / 1.75F, this.animator.z / 1.75F);
            if(Math.abs(this.animator.x) < 0.5F) {
               this.animator.x = 0.0F;
            }

            if(Math.abs(this.animator.z) < 0.5F) {
               this.animator.z = 0.0F;
            }

            mapWidth += (int)this.baseTransform.x;
            mapHeight += (int)this.baseTransform.z;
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
            this.baseTransform.add(-((int)this.baseTransform.x), 0.0F, -((int)this.baseTransform.z));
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
            if(this.hud.isPressed(2097152)) {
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
            } else if(this.hud.isPressed(4194304)) {
               pressState[0] = 0;
               stateFlag = 1;
               menuCursor = 0;
            } else {
               if(this.hud.isPressed(2048)) {
                  // What the action key opens depends on the kind of item under the cursor. Kind 1
                  // needs active > 0.
                  if(itemKinds[cursorIndex] == 1) {
                     if(active > 0) {
                        dialogFace = 11;
                        resetState(11);
                        pickCount = 1;
                     }
                  } else if(itemKinds[cursorIndex] == 2) {
                     handleAction(2, 0);
                     dialogFace = 22;
                     resetState(22);

                     // If several entries match, the last one sets pickCount. With no match,
                     // pickCount keeps its old value.
                     for(int i = 0; i < selectedCount; ++i) {
                        if(itemArgs[cursorIndex] == selectedList[i]) {
                           pickCount = i;
                        }
                     }
                  } else if(itemKinds[cursorIndex] == 3) {
                     dialogFace = 21;
                     resetState(21);
                  }
               }

               if(this.hud.isPressed(1048576)) {
                  // A negative cellKind2 means nothing is selected. menuCursor is still reset
                  // below.
                  if(cellKind2 >= 0) {
                     if(cellKind[cellKind2] == 0) {
                        if(modeFlag[unitSlotOf[cellKind2]] == 0) {
                           freeSlot = unitSlotOf[cellKind2];
                           personIndex = memberSalaries[freeSlot];
                           dialogFace = 50;
                           resetState(50);
                        } else if(modeFlag[unitSlotOf[cellKind2]] == 1) {
                           dialogFace = 21;
                           resetState(21);
                        } else if(modeFlag[unitSlotOf[cellKind2]] == 2) {
                        }
                     } else if(cellKind[cellKind2] == 2) {
                        chosenIndex = cellOwner[cellKind2];
                        if(cellGroup[chosenIndex] == -1) {
                           // count how often each group is already in use
                           int[] groupCounts = new int[bandStarts32.length];

                           for(int i = 0; i < cardCount; ++i) {
                              if(cellGroup[i] >= 0) {
                                 ++groupCounts[cellGroup[i]];
                              }
                           }

                           // The queue is rebuilt from scratch with groups whose bandStarts32 is
                           // at least 2 and that no card is using yet.
                           queueCount = 0;

                           for(int i = 0; i < labelCount; ++i) {
                              if(bandStarts32[i] >= 2 && groupCounts[i] == 0) {
                                 pendingUnits[queueCount++] = i;
                              }
                           }

                           effectId = 4;
                           linkCells(0, effectId);
                           animState2 = 4;
                           dialogFace = 16;
                           resetState(16);
                           dialogMood = 0;
                           // This explanation is shown once. The longer text is chosen when
                           // bankedMoney is 3500 or less.
                           if(seenEvents[6] == 0) {
                              seenEvents[6] = 1;
                              String message;
                              if(bankedMoney <= 3500) {
                                 message = "选择导入公司的承租者。/承租者算是工作室的装备品，有些可以发挥提升社员能力等特殊效果。/需要付维持费用，因此请注意不要让制作动画资金不够。";
                              } else {
                                 message = "选择导入公司的承租者。/承租者算是工作室的装备品，有些可以发挥提升社员能力等特殊效果。";
                              }

                              addDefault(message, dialogFace);
                           }
                        } else {
                           contractIndex = cellGroup[chosenIndex];
                           effectId = 6;
                           linkCells(0, effectId);
                           dialogFace = 16;
                           resetState(16);
                           dialogMood = 1;
                           pickCount = 1;
                        }
                     }
                  }

                  menuCursor = 0;
               }
            }
         } else if(this.hud.isPressed(4194304)) {
            inputLock = 0;
            dialogFace = 35;
            restoreState();
         }
      } else if(modalState == 2 && dialogFace == 0 && this.hud.isPressed(1048576) && animFrame > 10) {
         animFrame = 0;
         this.runAwardSequence();
      }

   }

   // move the scroll position to the centre of the current view box
   private static void syncPositionFromBox() {
      // Halves use integer division, so an odd boxWidth2 of 241 puts the centre 120 from the box's
      // left edge.
      if(startGold != mapWidth - boxWidth2 / 2) {
         mapWidth = startGold + boxWidth2 / 2;
      }

      if(startLife != mapHeight - boxHeight2 / 2) {
         mapHeight = startLife + boxHeight2 / 2;
      }

   }

   // place the view box so that the scroll position is its centre
   private static void syncBoxFromPosition() {
      startGold = mapWidth - boxWidth2 / 2;
      startLife = mapHeight - boxHeight2 / 2;
   }

   /**
    * The box stays within [hudOffsetX, screenWidth - boxWidth2] horizontally, and the same pattern
    * applies vertically. If boxWidth2 is larger than the bound, the upper limit is applied last
    * and wins.
    */
   private static void clampBoxToBounds() {
      if(startGold < hudOffsetX) {
         startGold = hudOffsetX;
      }

      if(startGold > screenWidth - boxWidth2) {
         startGold = screenWidth - boxWidth2;
      }

      if(startLife < hudOffsetY) {
         startLife = hudOffsetY;
      }

      if(startLife > screenHeight - boxHeight2) {
         startLife = screenHeight - boxHeight2;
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

      for(i = 0; i < byteBuffer150A.length; ++i) {
         byteBuffer150A[i] = StreamUtil.readBytes(stream, 1)[0];
      }

      for(i = 0; i < blockFlags.length; ++i) {
         blockFlags[i] = StreamUtil.readBytes(stream, 1)[0];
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

      for(i = 0; i < byteBuffer150A.length; ++i) {
         stream.write(byteBuffer150A[i]);
      }

      for(i = 0; i < blockFlags.length; ++i) {
         stream.write(blockFlags[i]);
      }

      for(i = 0; i < contentLevels.length; ++i) {
         stream.write(contentLevels[i]);
      }

      StreamUtil.writeInt(stream, checksumA);
      StreamUtil.writeInt(stream, checksumB);
   }
}
