package dialog;

import java.util.concurrent.CountDownLatch;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.widget.EditText;

import ralrarex.android.ui.App;
import ralrarex.android.ui.KeyInput;

/**
 * Asks for a line of text with Android's own dialog on the UI thread while the game thread waits.
 */
public final class TextInputDialog {

    private final String title;

    private final String initial;

    private final int maxLength;

    private volatile String result;

    public TextInputDialog(String title, String initial, int maxLength) {
        this.title = title;
        this.initial = initial;
        this.maxLength = maxLength;
    }

    /**
     * Shows the dialog and waits; returns the text, or null when cancelled or left empty. The keys
     * pressed meanwhile are dropped.
     */
    public String show(KeyInput input) {
        final CountDownLatch answered = new CountDownLatch(1);
        App.runOnUi(() -> {
            final EditText field = new EditText(App.getActivity());
            field.setSingleLine(true);
            field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            field.setText(initial == null ? "" : initial);
            new AlertDialog.Builder(App.getActivity()).setTitle(title).setView(field)
                    .setCancelable(false)
                    .setPositiveButton("OK", (d, which) -> {
                        String text = field.getText().toString().trim();
                        result = text.length() == 0 ? null : text;
                        answered.countDown();
                    })
                    .setNegativeButton("取消", (d, which) -> answered.countDown()).show();
        });
        try {
            answered.await();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        input.reset();
        return result;
    }
}
