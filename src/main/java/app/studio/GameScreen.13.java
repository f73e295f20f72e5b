package app.studio;

import effect.Effect;
import game.GameEngine;
import java.io.IOException;
import ralrarex.android.event.EventTarget;
import ralrarex.android.event.InputEvent;
import ralrarex.android.ui.InputManager;
import ralrarex.android.util.ObjectList;

public final class GameScreen extends BaseScreen
{
	protected ralrarex.android.graphics.math.Vector2 listA = new ralrarex.android.graphics.math.Vector2();
	protected boolean paused;

	protected boolean active;
	protected ObjectList gesture = new ObjectList<>();
	private GameEngine engine;
	private InputManager input;

	protected static final int[] modeFlags = {
			393216,
			458752,
			524288,
			589824,
			720896 };

	private int[][] entries;
	int dragStep = 0;
	int pageIndex = 0;
	public int kind;
	public long elapsedTime;
	private int cursor;
	private int baseIndex;
	private int blinkTimer;
	private GameLoop cursorPos;

	@Override
	public final boolean init()
		throws IOException
	{
		super.init();
		engine = GameEngine.getInstance();
		input = InputManager.getInstance();
		cursorPos = GameLoop.getInstance();
		input.reset();
		blinkTimer = 0;
		if (this.kind == 3)
		{
			entries = null;

			addEntry(6);
			addEntry(0);
			return true;
		}
		if (this.kind == 12)
		{
			int i = menuConfig[kind][0];
			int j = menuConfig[kind][1];
			setLabels(GameEngine.buttonLabels[i], GameEngine.buttonLabels[j]);

			addEntry(7);
			addEntry(8);
			addEntry(9);
			return true;
		}
		if (this.kind == 7)
		{
			initText("游戏记录中", "");
			return true;
		}
		return true;
	}

	@Override
	public final boolean onInput(InputEvent event)
	{
		EventTarget target = event.target;
		boolean result = true;
		int j = 0;
		Effect arrowEffect;
		EventTarget selectedTarget;
		if (event.target.kind == 17)
		{
			// touch gestures are only logged and tracked, never passed on
			result = false;
			int i = event.type;
			int arg = event.target.id;
			// Touch position is taken relative to the screen centre, shifted by 120. On a 480-wide
			// screen, a touch at x=240 gives x=120.
			int x = event.x - ScreenSize.getWidth() / 2 + 120;
			int y = event.y - ScreenSize.getHeight() / 2 + 120;
			int rawX = event.x;
			int rawY = event.y;
			float dx = event.dx;
			float dy = event.dy;
			switch (i)
			{
				case 0:
					dragStep = 0;
					pageIndex = 0;
					gesture.clear();
					listA.set(0.0F, 0.0F, 0.0F);
					paused = true;
					active = false;
					break;
				case 1:
					System.out.println("TYPE_UP " + x + "," + y + "    " + gesture.count + "  dx=" + dx + "," + dy);
					active = false;
					pageIndex = 0;
					break;
				case 5:
					System.out.println("TYPE_CLICK " + x + "," + y + " " + gesture.count + " dx=" + dx + "," + dy);
					int k = gesture.count;
					// A click sends the key only while the touch is active and has not turned into
					// a drag.
					if (pageIndex == 0 && active)
						input.sendKey(1048576);
					break;
				case 6:
					break;
				case 7:
					break;
				case 8:
					System.out.println("TYPE_GRID_DRAG " + x + "," + y + " " + dx + "," + dy);
					if (!active)
						break;
					// a move of two or more units turns the touch into a drag
					if ((dx >= 2.0F) || (dx <= -2.0F) || (dy >= 2.0F) || (dy <= -2.0F))
						pageIndex = 1;
					if ((pageIndex == 1) && (dx == 0.0F) && (dy != 0.0F))
					{
					}
					break;
				case 12:
					System.out.println("TYPE_PINCH " + x + "," + y);
					break;
				default:
					break;
			}
		}
		else if (mode == 1)
		{
			switch (target.kind)
			{
				case 3:
					// Tab targets carry 327680 in the upper 16 bits and the tab index in the lower
					// 16. j becomes the step from the current tab, so pressing tab 2 while tab 0
					// is selected gives j=2.
					if ((target.id & 0xFFFF0000) == 327680)
					{
						if ((event.type == 1) || (event.type == 2))
							j = (target.id & 0xFFFF) - selected;
						result = false;
					}
					break;
				case 18:
					if (event.type != 5)
						break;

					// Arrow 16 steps left and spawns effect 2 moving at -10. Any other arrow steps
					// right and spawns effect 3 moving at +10.
					arrowEffect = ScreenSize.spawn(0, target.x,
							target.y,
							target.id != 16 ? 3 : 2,
							target);
					if (target.id == 16) {
						arrowEffect.velocity = -10.0F;
						j = -1;
					}else {
						arrowEffect.velocity = 10.0F;
						j = 1;
					}
					result = false;
					break;
				default:

					break;
			}

			if (j != 0)
			{
				int m = selected;
				// cycle through the three tabs
				selected = ((m + j + 3) % 3);
				// Switching tabs resets score, level, wrap, baseIndex and cursor to 0.
				score = (this.level = this.wrap = this.baseIndex = this.cursor = 0);

				selectedTarget = ScreenSize.find(3, 327680 | selected);
				// The tab target may be absent, in which case no highlight is spawned.
				if (selectedTarget != null)
					ScreenSize.spawn(1, selectedTarget.x, selectedTarget.y, -1, selectedTarget);
			}
		}
		else if (mode == 48)
		{
			switch (target.kind)
			{
				case 1:
					switch (event.type)
					{
						case 0:
							if (target.id == 16)
							{
								selected -= 1;

								if (selected < 0)
								{
									// Pages hold eight items. With 17 items the last page is
									// (17-1)/8 = 2. With no items, Java division truncates -1/8 to
									// 0.
									selected = ((itemCount - 1) / 8);
								}
								System.out.println("LEFT");
							} else if (target.id == 18)
							{
								selected += 1;
								if (selected > (itemCount - 1) / 8)
								{
									selected = 0;
								}

								System.out.println("RIGHT");
							}
							result = false;
							break;
						case 1:
						case 5:
							result = false;
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}else if (mode== 56)
		{
			switch (target.kind)
			{
				case 1:
					switch(event.type)
					{
						case 0:
							if (target.id == 16)
							{
								selected -= 1;
								// With wrap at 0 the selection runs 0..8; otherwise it runs 0..7.
								if (wrap == 0)
								{
									if (selected < 0)
									{
										selected = 8;
									}
								}else if (selected < 0)
								{
									selected = 7;
								}
							}else if (target.id == 18)
							{
								selected += 1;

								if (wrap == 0)
								{
									if (selected > 8)
										selected = 0;
								}
								else if (selected > 7)
								{
									selected = 0;
								}
							}
							result = false;
							break;
						case 1:
						case 5:
							result = false;
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}

		}

		return result;
	}

	@Override
	public final int getValue(int key, int param)
	{
		int result = 0;
		// the upper 16 bits of the key select the value
		switch (key & 0xFFFF0000)
		{
			case 65536:
				break;
			case 131072:
				result = cursor;
				break;
			case 262144:
				result = baseIndex;
				break;
			case 327680:
				result = selected;
				break;
			case 786432:
				result = pageCount;
				break;
			case 851968:
				result = pageItems;
				break;
			case 917504:
				result = rows;
				break;
			case 983040:
				result = score;
				break;
			case 1179648:
				if (engine.options.enabled)
					result = 1;
				break;
			default:
				// Only the upper half of the key is passed on; param goes through unchanged.
				result = super.getValue(key & 0xFFFF0000, param);
		}
		return result;
	}
}
