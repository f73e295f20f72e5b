package app.studio;

import ralrarex.android.util.Strings;

public final class TsvRecord {
    public int id;
    public int level;
    public int score;
    public String name;
    public String note;

    /**
     * The first three fields must be present and numeric, or parsing throws. Missing name and note
     * become empty.
     */
    public TsvRecord(String line) {
        String[] pices = Strings.split(line, "\t");
        int idx = 0;
        id = Integer.parseInt(pices[idx++]);
        level = Integer.parseInt(pices[idx++]);
        score = Integer.parseInt(pices[idx++]);
        name = idx < pices.length ? pices[idx++] : "";
        note = idx < pices.length ? Strings.replace(pices[idx++], "<pid>", String.valueOf(73)) : "";
    }
}
