/*
 * RankingServer: a stand-in for the game's net-ranking server. It is no copy of the maker's
 * server (whose code and protocol are not in this tree): it is a small working replacement,
 * written from the client's calls. game.GameEngine.requestBytes(id, arg) sends
 * GET <studio.server>?id=<id>&arg=<arg>, and the answer is text in lines, the first "OK" or "NG":
 *
 *   id -1, arg 0                         the start-up check (BootForm's STAGE_INIT, which reads
 *                                        line 2 as a number): "OK", a version
 *   id 1, arg board,score,name           register a record: "OK", its entry number
 *   id 2, arg board,period,from,entry    a page of the list, from rank index `from`, or the page
 *                                        with the entry's rank when from is -1: "OK", the first
 *                                        index, the count in the period, then "rank\tname\tscore"
 *                                        lines; NG when the entry is unknown
 *   id 3, arg board,entry                the entry's rank in each period, 0 when it is not in it:
 *                                        "OK" and four ranks; NG when the entry is unknown
 *
 * Boards: 0 top viewers of a work, 1 funds at year 20. Periods: 0 the last day, 1 week (7 days),
 * 2 month (30 days), 3 all time. Scores are kept in memory, for as long as the server runs.
 *
 * Run it on this machine: java stubs/ranking/RankingServer.java [port]   (default 8765, the
 * address GameEngine uses unless -Dstudio.server=URL says otherwise). Tests start it with
 * start(0) on a free loopback port.
 */
package ranking;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class RankingServer {

    /** Rows in a page of the list (what screen 100 shows at once). */
    public static final int ROWS = 6;

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Length of periods 0 to 3. */
    private static final long[] PERIODS = { DAY, 7 * DAY, 30 * DAY, Long.MAX_VALUE };

    /** A registered record. */
    private static final class Entry {
        final int id, board, score;
        final String name;
        final long time;

        Entry(int id, int board, int score, String name, long time) {
            this.id = id;
            this.board = board;
            this.score = score;
            this.name = name;
            this.time = time;
        }
    }

    private final HttpServer http;

    private final List<Entry> entries = new ArrayList<Entry>();

    /** While set, answers wait for release() (so a test can see the client's waiting state). */
    private volatile CountDownLatch gate;

    private RankingServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static RankingServer start(int port) throws IOException {
        return new RankingServer(port);
    }

    public static void main(String[] args) throws IOException {
        RankingServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ranking server at " + s.url());
    }

    /** The address for -Dstudio.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        release();
        http.stop(0);
    }

    /** Answers wait from now on until release(). */
    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch g = gate;
        gate = null;
        if (g != null) {
            g.countDown();
        }
    }

    /** Adds a record registered at time (ms); returns its entry number. */
    public synchronized int add(int board, int score, String name, long time) {
        Entry e = new Entry(entries.size() + 1, board, score, name, time);
        entries.add(e);
        return e.id;
    }

    /** The score of entry id, -1 if there is none. */
    public synchronized int score(int id) {
        Entry e = find(id);
        return e == null ? -1 : e.score;
    }

    private Entry find(int id) {
        return id >= 1 && id <= entries.size() ? entries.get(id - 1) : null;
    }

    /** The board's records of the period, best first (equal scores: the earlier first). */
    private List<Entry> ranked(int board, int period, long now) {
        List<Entry> list = new ArrayList<Entry>();
        for (Entry e : entries) {
            if (e.board == board && now - e.time < PERIODS[period]) {
                list.add(e);
            }
        }
        list.sort((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Integer.compare(a.id, b.id));
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        CountDownLatch g = gate;
        try {
            if (g != null) {
                g.await(20, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String id = "", arg = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
            if (k.equals("id")) {
                id = v;
            } else if (k.equals("arg")) {
                arg = v;
            }
        }
        String body;
        int status = 200;
        try {
            body = answer(id, arg, System.currentTimeMillis());
        } catch (RuntimeException e) {
            status = 400;
            body = "NG\n" + e;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized String answer(String id, String arg, long now) {
        String[] a = arg.split(",", 3);
        StringBuilder sb = new StringBuilder("OK\n");
        switch (id) {
        case "-1":
            return "OK\n1\n";
        case "1": {
            int board = board(a[0]), score = Integer.parseInt(a[1]);
            if (score <= 0) {
                return "NG\nscore\n";
            }
            return "OK\n" + add(board, score, a.length > 2 ? a[2] : "", now) + "\n";
        }
        case "2": {
            a = arg.split(",");
            int board = board(a[0]), period = Integer.parseInt(a[1]), from = Integer.parseInt(a[2]);
            List<Entry> list = ranked(board, period, now);
            if (from < 0) {
                Entry own = find(Integer.parseInt(a[3]));
                if (own == null || own.board != board) {
                    return "NG\nentry\n";
                }
                from = Math.max(0, list.indexOf(own)) / ROWS * ROWS;
            }
            sb.append(from).append('\n').append(list.size()).append('\n');
            for (int i = from; i < list.size() && i < from + ROWS; i++) {
                Entry e = list.get(i);
                sb.append(i + 1).append('\t').append(e.name.replace('\t', ' ').replace('\n', ' '))
                        .append('\t').append(e.score).append('\n');
            }
            return sb.toString();
        }
        case "3": {
            int board = board(a[0]);
            Entry own = find(Integer.parseInt(a[1]));
            if (own == null || own.board != board) {
                return "NG\nentry\n";
            }
            for (int p = 0; p < PERIODS.length; p++) {
                sb.append(ranked(board, p, now).indexOf(own) + 1).append('\n');
            }
            return sb.toString();
        }
        default:
            throw new IllegalArgumentException("id " + id);
        }
    }

    private static int board(String s) {
        int b = Integer.parseInt(s);
        if (b != 0 && b != 1) {
            throw new IllegalArgumentException("board " + b);
        }
        return b;
    }
}
