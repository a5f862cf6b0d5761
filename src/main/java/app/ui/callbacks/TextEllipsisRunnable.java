package app.ui.callbacks;

import android.text.Layout;

import com.zalvilix.purplle.dialog.SimilarProductsDialog;

/**
 * Shortens the offer text so that it fits in two lines together with the "more" label, then hands
 * the result to the dialog's showOfferNudge. It needs offerTextView to be laid out already,
 * because it reads the line count and layout.
 */
public final class TextEllipsisRunnable implements Runnable {
    public final SimilarProductsDialog dialog;
    public final String fullText;
    public final String title;
    public final String moreLabel;

    public TextEllipsisRunnable(SimilarProductsDialog similarProductsDialog, String fullText, String title, String moreLabel) {
        this.dialog = similarProductsDialog;
        this.fullText = fullText;
        this.title = title;
        this.moreLabel = moreLabel;
    }

    @Override
    public final void run() {
        String text = this.fullText;
        String title = this.title;
        String moreLabel = this.moreLabel;
        SimilarProductsDialog similarProductsDialog = this.dialog;
        // One line fits as is, so the full text is shown with true as the last argument.
        if (similarProductsDialog.offerTextView.getLineCount() < 2) {
            similarProductsDialog.showOfferNudge(text, title, moreLabel, true);
            return;
        }
        if (similarProductsDialog.offerTextView.getLineCount() > 2) {
            // Cut the text so that it fits in two lines together with the label
            int lineVisibleEnd = similarProductsDialog.offerTextView.getLayout().getLineVisibleEnd(1);
            similarProductsDialog.offerTextView.setMaxLines(2);
            String suffix = " " + moreLabel;
            // Keeps the text up to the second line's visible end, minus the suffix length and 5
            // more characters, then adds "...". Example: visible end 80 with label "more" gives
            // suffix " more" (5), so 80 - 5 - 5 = 70 characters are kept.
            text = android.support.v4.media.AppendedText.of(new StringBuilder(), text.substring(0, (lineVisibleEnd - suffix.length()) - 5), "...");
            similarProductsDialog.showOfferNudge(text, title, moreLabel, false);
            return;
        }
        if (similarProductsDialog.offerTextView.getLineCount() == 2) {
            Layout layout = similarProductsDialog.offerTextView.getLayout();
            int lineStart = layout.getLineStart(1);
            // When the second line already shows the label, nothing is redone.
            if (!similarProductsDialog.offerTextView.getText().subSequence(lineStart, layout.getLineEnd(1)).toString().contains(moreLabel)) {
                similarProductsDialog.showOfferNudge(text, title, moreLabel, true);
            }
        }
    }
}
