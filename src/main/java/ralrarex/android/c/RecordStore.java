package ralrarex.android.c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ralrarex.android.ui.App;

/**
 * A record store in the app's private files: records numbered from 1, each a run of bytes, kept
 * together in one file per store. {@link #open(int)} opens a store, {@link #closeStore()} writes
 * and closes it.
 */
public final class RecordStore {

    /** The store opened by {@link #open(int)} and not yet closed. */
    private static RecordStore open;

    private final int number;

    private final ArrayList<byte[]> records = new ArrayList<byte[]>();

    private RecordStore(int number) throws IOException {
        this.number = number;
        File file = file(number);
        if (file.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                for (int i = in.readInt(); i > 0; i--) {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    records.add(b);
                }
            } finally {
                in.close();
            }
        }
    }

    private static File file(int number) {
        return new File(App.getActivity().getFilesDir(), "store" + number);
    }

    /** First-run set-up: closes the open store and removes every store kept so far. */
    public static synchronized void deleteAll() {
        open = null;
        for (File f : App.getActivity().getFilesDir().listFiles()) {
            if (f.getName().startsWith("store")) {
                f.delete();
            }
        }
    }

    /** Opens store n (empty if it was never written); the same object until {@link #closeStore()}. */
    public static synchronized RecordStore open(int n) throws IOException {
        if (open == null || open.number != n) {
            open = new RecordStore(n);
        }
        return open;
    }

    /** Writes the open store to its file and closes it. */
    public static synchronized void closeStore() throws IOException {
        if (open != null) {
            open.save();
            open = null;
        }
    }

    /** Adds an empty record; returns its number. */
    public synchronized int addRecord() {
        records.add(new byte[0]);
        return records.size();
    }

    /** True when record id holds data. */
    public synchronized boolean exists(int id) {
        return id >= 1 && id <= records.size() && records.get(id - 1).length > 0;
    }

    /** Reads record id. */
    public synchronized InputStream openInput(int id) throws IOException {
        if (!exists(id)) {
            throw new IOException("no record " + id);
        }
        return new ByteArrayInputStream(records.get(id - 1));
    }

    /** Writes record id (adding empty records up to it); the store is saved when this is closed. */
    public OutputStream openOutput(final int id) {
        return new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                put(id, toByteArray());
            }
        };
    }

    /** Empties record id and saves the store. */
    public void delete(int id) throws IOException {
        put(id, new byte[0]);
    }

    private synchronized void put(int id, byte[] data) throws IOException {
        while (records.size() < id) {
            records.add(new byte[0]);
        }
        records.set(id - 1, data);
        save();
    }

    /** Writes all records to a new file, then puts it in place of the old one. */
    private synchronized void save() throws IOException {
        File file = file(number);
        File tmp = new File(file.getPath() + ".tmp");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
        try {
            out.writeInt(records.size());
            for (byte[] b : records) {
                out.writeInt(b.length);
                out.write(b);
            }
        } finally {
            out.close();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }
}
