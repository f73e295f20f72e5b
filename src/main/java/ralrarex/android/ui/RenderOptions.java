package ralrarex.android.ui;

/**
 * Options that every Graphics reads when it draws images.
 */
public final class RenderOptions {

    private static final RenderOptions INSTANCE = new RenderOptions();

    private boolean filtering = true;

    private RenderOptions() {
    }

    public static RenderOptions getInstance() {
        return INSTANCE;
    }

    /** Whether scaled images are smoothed (true) or keep hard pixel edges (false). */
    public boolean isFiltering() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }
}
