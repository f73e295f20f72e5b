package ralrarex.android.util;

import java.util.Locale;

/**
 * The user's language: whether it is Chinese, Japanese or Korean, and the game's headings in
 * English for other languages.
 */
public final class Lang {

    private static final String[][] ENGLISH = {
        { "记录槽", "Save slot" },
        { "高分数", "High scores" },
    };

    private Lang() {
    }

    public static boolean isCjk() {
        String language = Locale.getDefault().getLanguage();
        return language.equals("zh") || language.equals("ja") || language.equals("ko");
    }

    /** The text in the user's language: unchanged for CJK, else its English heading if known. */
    public static String translate(String text) {
        if (!isCjk()) {
            for (String[] entry : ENGLISH) {
                if (entry[0].equals(text)) {
                    return entry[1];
                }
            }
        }
        return text;
    }
}
