/*
 * Parses one tab-separated line into a record: id, level and score are required integers, while
 * name and note are optional and default to empty.
 */
package app.studio;

import ralrarex.android.util.Strings;

public final class TsvRecord {
    public int id;
    public int level;
    public int score;
    public String name;
    public String note;

    public TsvRecord(String line) {
        String[] fields = Strings.split(line, "\t");
        int idx = 0;
        id = Integer.parseInt(fields[idx++]);
        level = Integer.parseInt(fields[idx++]);
        score = Integer.parseInt(fields[idx++]);
        name = idx < fields.length ? fields[idx++] : "";
        // Each "<pid>" in the note becomes "73"; a missing or non-numeric integer field throws
        // instead.
        note = idx < fields.length ? Strings.replace(fields[idx++], "<pid>", String.valueOf(73)) : "";
    }
}
