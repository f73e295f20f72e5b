package app.studio;

import java.io.IOException;

import game.GameEngine;
import ralrarex.android.input.InputDevice;
import ralrarex.android.input.InputEvent;
import ralrarex.android.math.linear.Vector2;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.InputController;
import ralrarex.android.util.ObjectVector;
import sprite.SpriteDrawer;

/**
 * Touch input, zoom and drawing for the main play screen. Zoom is a percentage in scale; 100 draws
 * one world pixel per screen pixel.
 */
public final class Session extends BaseScreen{
	
	static int boxWidth2;
	static int boxHeight2;

	public static int scale;

	static GameEngine engine;
	
	final static int[][]initialSlots=
		{
			{7,8},{0,0},{0,0},{0,0},{0,0},{0,0}
		};

	public static int viewWidth  = 240;

	public static int viewHeight = 240;
	
	public boolean autoPlay;
	
	int downScreenX;
	int downScreenY;
	
	public int coins2;
	public boolean pressHandled;
	public int vol;
	public int mood;
	public boolean is_allow;
	public int moveCount;
	public boolean dragged;
	
	private Image gameScreenImage;
	private Panel activePanel;
	private int panelState;
	private int x0;
	private int y0;
	
	public SpriteDrawer spriteDrawer;
	public int speed;

	protected boolean dragEnabled;
	protected boolean followTouch;
	
	int[][] gridValues;
	
	public int subWndX;
	public int flgDrag;
	
	protected Vector2 vel;
	protected Vector2 vel2;
	protected ObjectVector touch;
	
	int[] scaleRange;
	
	public int mode;
	
	int dragDir;
	int releaseState;
	int drawMode;
	int draggingFlag;
	int touching;
	int gestureState;
	
	InputController controller;

	/**
	 * Sets the two soft-key labels from the current dialog state. Branch order matters: the first
	 * matching test wins, and anything unmatched gets an empty left label and "返回" on the right.
	 */
	public static void updateMenuLabels()
	{
		if(modalState<=1&&dialogFace==0&&subPage==0)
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
		}else if(dialogFace==0&&subPage==1)
		{
			leftLabel="存档";
			rightLabel="返回";
		}else if(dialogFace==48)
		{
			leftLabel="";
			if(dialogMood==0)
			{
				int[] choiceList=Session.choiceList;
				int choiceIndex=Session.choiceIndex;
				int udownMode=Session.udownMode;
				int listOffset=Session.listOffset;
			}
			rightLabel=dialogMood==3?"中止":"返回";
			
		}else if(dialogFace==12&&
				 udownTimer+Session.udownMode>0&&
				 udownTimer+Session.udownMode<menuCount)
		{
			leftLabel="往上";
			rightLabel="返回";
		}else if(dialogFace==2)
		{
			leftLabel="网站";
			rightLabel="返回";
		}else if(dialogFace==11)
		{
			leftLabel="中止";
			rightLabel="返回";
		}else if(dialogFace==31)
		{
			leftLabel="解除";
			rightLabel="返回";
		}else if(dialogFace==46&&dialogMood==1)
		{
			leftLabel="引退";
			rightLabel="返回";
		}else if(dialogFace==59)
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
		}else if(dialogFace==10)
		{
			if(dialogMood==0)
			{
				leftLabel="自社";
				rightLabel="中止";
			}else
			{
				leftLabel="";
				rightLabel="返回";
			}
		}else if(modalState==2||(modalState==3&&dialogFace==0)||
				dialogFace==14||dialogFace==17||
				dialogFace==19||dialogFace==20||
				dialogFace==25||dialogFace==29||
				dialogFace==30||dialogFace==32||
				(58==dialogFace&&(dialogMood==0||dialogMood==2))||
				dialogFace==60||dialogFace==61||
				dialogFace==62)
		{
			leftLabel="";
			rightLabel="";
		}else if(dialogFace==100&&pageKind==2)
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
			if(modalState==10&&dialogFace==0)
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
	 * nextScreen is set before the save, so it stays 103 whether or not saveAll throws, because
	 * the exception is dropped.
	 */
	public static void saveArchive()
	{
		saveWriting=1;
		release();
		
		nextScreen=103;
		try
		{
			
			engine.saveAll();
			System.out.println("存档结束");
			
		}catch(Exception ex)
		{
					
		}
	}
		
	/**
	 * Clamps the requested zoom to 100..200 before applying it.
	 */
	private void moveWorker(int scale2) {
		scaleRange[0]=100;
		scaleRange[1]=200;

		int[] range=scaleRange;
	
		int nscale=GameEngine.clamp(scale2, range[0], range[1]);
		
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
		// The 24 rows taken off the height match the 24 subtracted from touch y in allowsDispatch.
		Session.viewWidth=view.getGameWidth()+0;
		Session.viewHeight=view.getGameHeight()-24;
		
		// draw accepts up to 240, but moveWorker caps at 200.
		int nscale=GameEngine.clamp(scale,100,240);
		if(nscale!=scale)
		{
			moveWorker(nscale);
		}
		drawScreen(g);
		
		// on-screen debug overlay
		if(debugFlags[1]==1)
		{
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
			g.drawString("imgGameScreen_ "+gameScreenImage.getWidth()+","+gameScreenImage.getHeight(),view.getGameWidth(),66.0F,4);
			g.drawString("getGameWidth() "+updateWidth()+","+updateHeight(),view.getGameWidth(),81.0F,4);
			g.drawString("VIEW_W, VIEW_H "+Session.viewWidth+","+Session.viewHeight,view.getGameWidth(),96.0F,4);
			g.drawString("view_.getSideSoftWidth() "+view.getSideSoftWidth(),view.getGameWidth(),111.0F,4);
			g.drawString("(view_.getGameHeight() - 240) / 2 "+(view.getGameHeight()-240)/2,view.getGameWidth(),126.0F,4);
		}
		int width=Session.viewWidth;
		int height=Session.viewHeight;
	}

	@Override
	public final boolean onEnter() throws IOException
	{					
		super.onEnter();
		controller.reset();

		scale=100;

		coins2=120;
		
		view.getGameWidth();
		view.getGameHeight();
				
		// The offscreen cache is sized at scale 100, which onEnter has just set.
		bufferPool=(offscreenCache=Image.createImage(updateWidth(),updateHeight())).getGraphics();
				
		{
			int[]m=initialSlots[0];
		    
			if(m!=null)
			{
				int ix=m[0];
				int iy=m[1];
				
				setCursorPos(GameEngine.coordTable[ix],GameEngine.coordTable[iy]);
				
			}
		}
		
		panelState=0;
		activePanel=null;
		
		this.speed=0;
		
		DeviceInfo.configure(engine.pendingData.values[12]);
		
		controller.setFlag(engine.systemData.values[3]==1);
		
		spriteDrawer=SpriteDrawer.getInstance();
				
		return true;
	}
	
	/**
	 * Returns false when a touch event is handled here, and true for other devices so they are
	 * passed on.
	 */
	@Override
	public final boolean allowsDispatch(InputEvent event)
	{
		boolean passOn=false;
		
		// 17: touch device
		if(event.device.kind==17)
		{
			int type=event.type;

			int code=event.device.code;
			InputDevice device=event.device;
			
			// Screen to world, e.g. scale 200, event.x 60 gives startGold+30. The screen y is
			// shifted 24 up first.
			int x=startGold+event.x*100/scale;
			int y=startLife+(event.y-24)*100/scale;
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
				vel.set(0.0F,0.0F,0.0F);
				dragEnabled=true;
				followTouch=false;
				vol=event.x;
				mood=event.y;
				pressHandled=false;
				is_allow=true;
				moveCount=0;
				
				if(modalState==0&&dialogFace==0)
				{
					crossHair=-1;
					int prevMapWidth=mapWidth;
					int prevMapHeight=mapHeight;
					mapWidth=x;
					mapHeight=y;
					holdTimer=40;
					
					// pick the front-most object under the touch point
					int cross=-1;
					for(int n=0;n<activeCount3;n++)
					{
						if(bgFlagsA[n]>0&&cellKind[n]==0&&mapWidth>=bgBlockOffY[n]-4
								&&mapWidth<=bgBlockOffY[n]+bgBlockWidth[n]+4&&mapHeight>=bgBlockScaleOffX[n]-4
								&&mapHeight<=bgBlockScaleOffX[n]+bgBlockLength[n]+4
								&&(cross==-1||cross>=0&&bgBlockScaleOffX[cross]+boxDepth[cross]<=bgBlockScaleOffX[n]+boxDepth[n]))
						{
							cross=n;
						}
					}
					
					if(cross==-1)
					{
						for(int n=0;n<activeCount3;n++)
						{
							if(bgFlagsA[n]>0&&cellKind[n]==2&&mapWidth/2+mapHeight-22>=bgBlockOffY[n]/2+bgBlockScaleOffX[n]
									&&mapWidth/2+mapHeight-68<=bgBlockOffY[n]/2+bgBlockScaleOffX[n]
									&&-mapWidth/2+mapHeight-22<=-bgBlockOffY[n]/2+bgBlockScaleOffX[n])
							{
								int markX=mapWidth;
								int markY=mapHeight;
								int[] offY=bgBlockOffY;
								int[] scaleOffX=bgBlockScaleOffX;
							}
						}
					}
				
					if(cross>=0&&modeFlag[unitSlotOf[cross]]!=2)
					{
						aimX2=0;
						crossHair=cross;
						view.showMessage(2,-startGold+bgBlockOffY[crossHair],
								-startLife+bgBlockScaleOffX[crossHair]-bgBlockHeight[crossHair],-1,null).payload=new int[]{0,0,crossHair};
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
						vel.set((int)dx-xy0[0],0.0F,(int)dy-xy0[1]);			
						vel2.set(0.0F,0.0F,0.0F);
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
				if(touch.size<5&&modalState==0&&dialogFace==0)
				{
					controller.pressKey(1048576);
				}
			}break;
			case 8:
			{
				// ignore tiny movements right after the touch went down
				if(is_allow&&Math.abs(vol-event.x)<4&&Math.abs(mood-event.y)<4)
				{
					break;
				}
				is_allow=false;
				
				if(dragEnabled)
				{
					// 625 is 25 squared, so one step longer than 25 pixels marks the gesture as a
					// drag.
					if(dx*dx+dy*dy>625.0F)
					{
						dragged=true;
					}
					draggingFlag=1;
					
					if(draggingFlag==1&&subPage==0&&dialogFace==0&&(dx!=0.0F||dy!=0.0F))
					{
						drawMode=1;
						
						if(startGold!=mapWidth-boxWidth2/2)
							mapWidth=startGold+boxWidth2/2;
						if(startLife!=mapHeight-boxHeight2/2)
							mapHeight=startLife+boxHeight2/2;
						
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
				coins2=GameEngine.clamp(coins2+event.wheel,100,240);
				
				int val=coins2;
				if(val>100)
				{
					val-=40;
					val=GameEngine.max(val,100);
				}
				moveWorker(val);
				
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
	public final int queryValue(int id,int val)
	{
		// Only the upper 16 bits select the value. The masked key, not the full id, is passed to
		// the superclass.
		int key=~0xffff&id;
		switch(key)
		{
		case 131072:
			return mode;
		case 1179648:
			return autoPlay?1:0;
		case 1245184:
			return reportValue;
		default:
			return super.queryValue(key,val);
		}
	}
	
}
