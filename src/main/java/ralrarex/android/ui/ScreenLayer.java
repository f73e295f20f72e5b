package ralrarex.android.ui;

/**
 * Brackets drawing into a layer of the screen: begin saves the state of the graphics, end gives
 * the saved state back.
 */
public final class ScreenLayer {

    public Graphics begin(Graphics g) {
        g.saveState();
        return g;
    }

    public void end(Graphics g) {
        g.restore();
    }
}
