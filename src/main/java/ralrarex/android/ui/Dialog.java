package ralrarex.android.ui;

import java.util.concurrent.CountDownLatch;

import android.app.AlertDialog;

/**
 * A message dialog shown with Android's own dialog on the UI thread while the game thread waits for
 * the answer.
 */
public final class Dialog {

    /** The answer of the OK button. */
    public static final int OK = 0;

    /** The answer of the details button that kind 3 adds. */
    public static final int DETAILS = 4;

    private final int kind;

    private final String title;

    private String message = "";

    private AlertDialog shown;

    private volatile int answer;

    public Dialog(int kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    /** Sets the message. */
    public void setMessage(String text) {
        message = text;
    }

    /** Shows the dialog and waits until it is answered; returns {@link #OK} or {@link #DETAILS}. */
    public int show() {
        final CountDownLatch answered = new CountDownLatch(1);
        App.runOnUi(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(App.getActivity()).setTitle(title)
                    .setMessage(message).setCancelable(false)
                    .setPositiveButton("OK", (d, which) -> {
                        answer = OK;
                        answered.countDown();
                    });
            if (kind == 3) {
                builder.setNeutralButton("详细", (d, which) -> {
                    answer = DETAILS;
                    answered.countDown();
                });
            }
            shown = builder.show();
        });
        try {
            answered.await();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    public void dispose() {
        if (shown != null) {
            final AlertDialog d = shown;
            App.runOnUi(d::dismiss);
            shown = null;
        }
    }
}
