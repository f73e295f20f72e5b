package sprite;

import java.util.ArrayList;

import effect.Effect;
import ralrarex.android.app.Scene;
import ralrarex.android.event.EventTarget;
import ralrarex.android.input.InputDevice;
import ralrarex.android.input.TouchConfig;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;
import ralrarex.android.ui.KeyInput;
import ralrarex.common.data.Codes;

/**
 * The touch areas of the frame being drawn. Screens register them while drawing, at the
 * Graphics's current origin, so an area lies where its art is; KeyInput hit-tests the areas of the
 * last frame drawn, the latest registered first. What a tap on an area does follows its id: below
 * 0x20000 the low 16 bits are a key number that is pressed (22 back, 0x10010 key 16; id 0 none);
 * otherwise the top scene's handleInput gets the upper 16 bits and the low 16 bits as value, and select is
 * pressed as well when the scene's getValue already reported that value (a second tap) or the area
 * is a menu item or button. Arrows are drawn here and are areas too.
 */
public final class SpriteDrawer {

    /** Area kind of the arrows. */
    private static final int ARROW = 18;

    /** Half the side of the area that takes any touch. */
    private static final int ANY = 20000;

    /** When a tap on an area also presses select: never, on a second tap, always. */
    private static final int NEVER = 0, SECOND_TAP = 1, ALWAYS = 2;

    private static final SpriteDrawer instance = new SpriteDrawer();

    private final ArrayList<Area> areas = new ArrayList<Area>();

    private final ArrayList<Effect> effects = new ArrayList<Effect>();

    /** The option of areas registered without one, until the next clear. */
    private TouchConfig defaults;

    /** The area the touch went down on, and the scene that was on top then. */
    private Area pressed;

    private Scene pressedScene;

    private static final class Area extends EventTarget {

        final TouchConfig option;

        final int left, top, right, bottom;

        /** The area's own size, without the padding. */
        final int width, height;

        Area(int kind, int id, int x, int y, int w, int h, TouchConfig o) {
            super(kind, id, x, y);
            option = o;
            width = w;
            height = h;
            left = x - (o == null ? 0 : o.left);
            top = y - (o == null ? 0 : o.top);
            right = x + w + (o == null ? 0 : o.right);
            bottom = y + h + (o == null ? 0 : o.bottom);
        }

        boolean contains(int px, int py) {
            return px >= left && px < right && py >= top && py < bottom;
        }

        /** Whether the area is padded and (px, py) lies within it without the padding. */
        boolean containsUnpadded(int px, int py) {
            return (left != x || top != y || right != x + width || bottom != y + height) && px >= x
                    && px < x + width && py >= y && py < y + height;
        }
    }

    private SpriteDrawer() {
    }

    public static SpriteDrawer getInstance() {
        return instance;
    }

    /** The registry is also the touch handler that getHandler().clear() empties. */
    public static SpriteDrawer getHandler() {
        return instance;
    }

    /** Registers a w x h area at (x, y) of g's origin, with the default option. */
    public static void addArea(Graphics g, int kind, int x, int y, int w, int h, int id) {
        addArea(g, kind, x, y, w, h, id, instance.defaults);
    }

    public static void addArea(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        int ox = g.getOriginX();
        int oy = g.getOriginY();
        instance.areas.add(new Area(kind, id, ox + x, oy + y, w, h, option));
    }

    public static void addButton(Graphics g, int kind, int x, int y, int w, int h, int id) {
        addArea(g, kind, x, y, w, h, id);
    }

    public static void addButton(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        addArea(g, kind, x, y, w, h, id, option);
    }

    public static void registerButton(Graphics g, int kind, int x, int y, int w, int h, int id) {
        addArea(g, kind, x, y, w, h, id);
    }

    public static void registerButton(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        addArea(g, kind, x, y, w, h, id, option);
    }

    public static void addRegion(Graphics g, int kind, int x, int y, int w, int h, int id) {
        addArea(g, kind, x, y, w, h, id);
    }

    public static void addRegion(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        addArea(g, kind, x, y, w, h, id, option);
    }

    public static void addAreaWithOption(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        addArea(g, kind, x, y, w, h, id, option);
    }

    public static void addTouchArea(Graphics g, int kind, int x, int y, int w, int h, int id,
            TouchConfig option) {
        addArea(g, kind, x, y, w, h, id, option);
    }

    public static void addTouchRect(Graphics g, int kind, int x, int y, int w, int h, int id) {
        addArea(g, kind, x, y, w, h, id);
    }

    /** Makes the whole screen an area that presses select, behind every other area. */
    public static void acceptAnyTouch() {
        instance.areas.add(0, new Area(4, Codes.SELECT, -ANY, -ANY, 2 * ANY, 2 * ANY, null));
    }

    /**
     * Draws frame f of the arrow image centred on (x, y) and makes it an area that presses key
     * number key (16 left, 18 right). A tapped arrow is pushed aside by its effect.
     */
    public static void drawArrow(Graphics g, int x, int y, Image img, int f, int key) {
        int side = Math.min(img.getWidth(), img.getHeight());
        int shift = 0;
        long now = System.currentTimeMillis();
        for (Effect e : instance.effects) {
            if (e.target.kind == ARROW && e.target.id == key) {
                shift += e.offset(now);
            }
        }
        img.draw(g, x + shift, y, f);
        addArea(g, ARROW, x - side / 2, y - side / 2, side, side, key, null);
    }

    public static void addArrow(Graphics g, int x, int y, Image img, int f, int key) {
        drawArrow(g, x, y, img, f, key);
    }

    public static void drawSprite(Graphics g, int x, int y, Image img, int f, int key) {
        drawArrow(g, x, y, img, f, key);
    }

    public static void draw(Graphics g, int x, int y, Image img, int f, int key) {
        drawArrow(g, x, y, img, f, key);
    }

    /** Sets the option of the areas registered without one, until the next clear. */
    public static void setDefaultOption(TouchConfig option) {
        instance.defaults = option;
    }

    public static void setStyle(TouchConfig option) {
        setDefaultOption(option);
    }

    /** Drops every area and the default option (the loop calls this before each frame's draw). */
    public void clear() {
        areas.clear();
        defaults = null;
        long now = System.currentTimeMillis();
        for (int i = effects.size() - 1; i >= 0; i--) {
            if (effects.get(i).isOver(now)) {
                effects.remove(i);
            }
        }
    }

    public static void flush() {
        instance.clear();
    }

    public static void clearRegions() {
        instance.clear();
    }

    public static void clearButtons() {
        instance.clear();
    }

    /** Forgets the area the touch is down on: it shows unpressed and its release taps nothing. */
    public static void resetFocus() {
        instance.pressed = null;
    }

    /** Whether the touch is down on an area of this kind. */
    public boolean isPressed(int kind) {
        return pressed != null && pressed.kind == kind;
    }

    /** The latest registered area of this kind and id, or null. */
    public static EventTarget find(int kind, int id) {
        for (int i = instance.areas.size() - 1; i >= 0; i--) {
            Area a = instance.areas.get(i);
            if (a.kind == kind && a.id == id) {
                return a;
            }
        }
        return null;
    }

    /**
     * Starts an effect on the target; the caller sets its velocity. Only arrows are drawn here, so
     * an arrow target is what moves; type, position and frame pick nothing else.
     */
    public static Effect spawn(int type, int x, int y, int frame, EventTarget target) {
        Effect e = new Effect(target);
        instance.effects.add(e);
        return e;
    }

    /**
     * Touch down: the area hit becomes the pressed one; returns it, or the screen target. A padded
     * area hit within its own rectangle goes first (padded fields overlap their neighbours).
     */
    public EventTarget press(Scene top, int x, int y) {
        pressed = null;
        pressedScene = top;
        for (int i = areas.size() - 1; i >= 0 && pressed == null; i--) {
            if (areas.get(i).containsUnpadded(x, y)) {
                pressed = areas.get(i);
            }
        }
        for (int i = areas.size() - 1; i >= 0 && pressed == null; i--) {
            if (areas.get(i).contains(x, y)) {
                pressed = areas.get(i);
            }
        }
        return target(x, y);
    }

    /** The target of a touch event at (x, y): the pressed area, or the screen. */
    public EventTarget target(int x, int y) {
        return pressed != null ? pressed : new EventTarget(InputDevice.TOUCH.kind, 0, x, y);
    }

    /** While down on a slider: hands the value under x to the scene, then the linked id. */
    public void slide(Scene top, int x, int y) {
        Area a = pressed;
        if (a == null || a.option == null || a.option.sliderW <= 0 || top != pressedScene
                || !a.contains(x, y)) {
            return;
        }
        TouchConfig o = a.option;
        int max = o.mode + 1;
        int value = ((x - o.sliderX) * max + o.sliderW / 2) / o.sliderW;
        top.handleInput(a.id & 0xFFFF0000, Math.max(0, Math.min(max, value)));
        if (o.key != 0) {
            send(top, o.key, NEVER);
        }
    }

    /** Touch up: a tap (released inside the pressed area, same scene) does what the area says. */
    public void release(Scene top, int x, int y, boolean tap) {
        Area a = pressed;
        pressed = null;
        if (!tap || a == null || top != pressedScene || !a.contains(x, y)) {
            return;
        }
        TouchConfig o = a.option;
        if (o == null) {
            send(top, a.id, SECOND_TAP);
        } else if (o.scroll != null) {
            int key = a.id & 0xFFFF0000;
            int base = top.getValue(key, 0) + (y < (a.top + a.bottom) / 2 ? -o.step : o.step);
            top.handleInput(key, Math.max(0, Math.min(o.scroll[0] - o.scroll[1], base)));
        } else if (o.sliderW <= 0) {
            boolean oneTap = (o.flags & (TouchConfig.MENU | TouchConfig.BUTTON)) != 0;
            send(top, a.id, o.key != 0 ? NEVER : oneTap ? ALWAYS : SECOND_TAP);
            if (o.key != 0) {
                send(top, o.key, NEVER);
            }
        }
    }

    /** Presses the key of a key id, or hands the id to the scene and maybe confirms (see above). */
    private static void send(Scene top, int id, int confirm) {
        int key = id & 0xFFFF0000;
        int value = id & 0xFFFF;
        if (key <= 0x10000) {
            // Id 0 is no key: the map's areas (the map, its bottom panel) only show as pressed.
            if (id != 0) {
                KeyInput.getInstance().press(1 << value);
            }
            return;
        }
        if (confirm == SECOND_TAP && top.getValue(key, -1) == value) {
            confirm = ALWAYS;
        }
        top.handleInput(key, value);
        if (confirm == ALWAYS) {
            KeyInput.getInstance().press(1 << Codes.SELECT);
        }
    }
}
