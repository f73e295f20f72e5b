package app.studio;

import ralrarex.android.engine.math.Vector2;
import ralrarex.android.ui.Graphics;
import model.Entry;
import sprite.SpriteDrawer;

/**
 * 遊戲畫面
 */
public final class GameScreen extends BaseScreen
{
    public int kind;
    public static int resultCode = 0;

    private int pageIndex;
    private ralrarex.android.ui.RenderOptions renderOptions;
    public int infoMode;

    private int menuX;
    private int menuY;
    private int elapsedTime;

    private int blinkTimer;

    private int[][] entries;
    private String[] choiceNames;
    
    private static final int[][] menuSpecs = { {0, 0, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {7, 3, 3, 1}, {11, 3, 3, 1}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 3, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 0, 13, 0}, {0, 3, 13, 0} };
    private static final String[] menuTitles = { "系统", "记录", "变更设定", "玩法", "Net榜单", "游戏结束", "情报", "继续游戏", "最初开始", "进行删除" };
    protected static final String[] optionLabels = { "画面", "速度", "BGM", "效果音", "画面回转" };
    protected static final String[][] optionLabels2 = { { "绘画优先", "速度优先" }, { "高速", "普通" }, new String[0], new String[0], { "自动", "固定" } };
    
    protected static final int[] modeFlags = { 393216, 458752, 524288, 589824, 720896 };
    protected static final boolean[] isACyclic = { true, true, false, false, false };
    protected static final int[] frameCounts = { 2, 2, 6, 6, 2 };
    
  
    private String pageTitle;

    public int itemCount;
    public long startTime;

    private GameScreen parentMenu;
    

    protected boolean paused;
    protected boolean active;
    protected Vector2 listA = new Vector2();
    protected Vector2 painter = new Vector2();
    protected ralrarex.android.util.ObjectList rect = new ralrarex.android.util.ObjectList<>();

    private Entry entry;

    private int lastIndex = -1;

    public int cursorIndex = -1;
    public int selection = -1;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean dirty;

    int dragStep = 0;
    int dragOffset = 0;

    
    private int baseX;
    private int baseY;
    private GameLoop cursorPos;
    
    public GameScreen(int i, byte b)
    {
        super(4);
        kind = 12;
        baseX = 136;
        baseY = i;
        menuX = 0;
        dirty = true;
    }

    public GameScreen()
    {
        super(4);
        dirty = true;
    }

    public GameScreen(int i)
    {
        super(4);
        kind = i;
        menuX = 0;
        dirty = true;
    }

    // 繪製直向選單：選中項高亮，並在右側顯示閃爍游標
    private void drawMenu(Graphics g, String[] items, int x, int y, int items_len, int selected )
    {
    	x = x + 1;
        // The caller's translation is saved and reset so the menu is drawn in absolute
        // coordinates; it is restored after the cursor.
        int k = g.getTranslateX();
        int l = g.getTranslateY();
        g.setTranslate(0, 0);
        // Filtering is turned off for the menu body and restored before the cursor is drawn, so
        // the cursor uses the caller's setting.
        boolean flag = renderOptions.isFiltering();
        renderOptions.setFiltering(false);
        g.saveState();
        // 展開動畫，最多 3 步
        if (++menuOpenStep > 3)
        {
            menuOpenStep = 3;
        }

        for (int i = 0; i < items.length; i++)
        {
            // The clip grows with the step. With items_len 80 the width goes 26, 53, 80 and the
            // height goes 10, 20, 31.
            g.setClip(x + 1, (y - 1 + (i * 26)),  menuOpenStep * items_len / 3,  menuOpenStep * 31 / 3);

            // The first row gets an extra cap piece above its body.
            if (i == 0)
            {
                g.drawScaledImage(mStringBuilder[0], x + 1, (y - 1 + (i * 26)),  items_len,  28, 0,  212, 80, 28);
                g.drawScaledImage(mStringBuilder[0], x + 1, (y - 1 + (i * 26 + 2)),  items_len,  26, 0,  240, 80, 26);
            }
            else
            {
                g.drawScaledImage(mStringBuilder[0], x + 1, (y - 1 + (i * 26 + 2)), items_len, 29, 0, 240, 80, 29);
            }

            g.clearClip();
            SpriteDrawer.drawFrame(g, 9, x + 1, y - 1 + (i * 26) + 2, items_len, 26, 131072 | i);
        }

		// The highlight goes over the finished rows but under the text.
		g.drawScaledImage(mStringBuilder[0], x + 1, y - 1+selected*(26)+2,items_len, 26,0, 214, 80, 26);

        g.setColor(23, 40, 91);

        for (int i = 0; i < items.length; i++)
        {
            if (selected == i)
            {
                g.setColor(234, 134, 39);
            }
            else
            {
                g.setColor(224, 236, 255);
            }

            // In font mode 1 the text is drawn eight times at one-pixel offsets to make an
            // outline. Its colour depends on whether the row is selected.
            if (fontMode == 1)
            {
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
                g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
                g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
                g.drawString(items[i], x + 15 + 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 + 1 - 12);
                g.drawString(items[i], x + 15 - 1, (y + 24 - 19) + (i * 26) + 12 + 4 - 1 - 12);
            }

            if (selected == i)
            {
                g.setColor(242, 241, 239);

                if (fontMode == 0)
                {
                    g.setColor(255, 255, 255);
                }
            }
            else
            {
                g.setColor(60, 40, 10);
            }

            // The fill pass goes last so it covers the outline. Its y works out to y + 9 + i * 26.
            g.drawString(items[i], x + 15 + 0, (y + 24 - 19) + (i * 26) + 12 + 4 + 0 - 12);
        }

        renderOptions.setFiltering(flag);

        // The cursor shifts by one pixel every 7 ticks. Its x works out to x + items_len - 12.
        g.drawRegion(cursorImage, x - 52 + 120 +cursorTick / 7 % 2+ items_len-80,y+20-19+ selected * 26+4 , 66,0,16,10);

        g.setTranslate(k, l);
    }

}
