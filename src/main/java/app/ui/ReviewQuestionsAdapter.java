/*
 * Binds customer-feedback questions into rows that show a styled title, a review count, a
 * percentage label and a progress bar. Each QuestionsItem supplies the text, a total count and a
 * percent. The count is shortened once it passes 9999, and the title is assembled as HTML before
 * display.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.QuestionsItem;
import com.zalvilix.purpllebase.views.PurplleTextView;

import java.util.List;

public final class ReviewQuestionsAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and binding read this list directly; the context argument is not kept.
     */
    public List<QuestionsItem> questions;

    public ReviewQuestionsAdapter(Context context, List<QuestionsItem> questions) {
        this.questions = questions;
    }

    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public PurplleTextView title;
        public ProgressBar progressBar;
        public PurplleTextView percentText;

        public ReviewViewHolder(View view) {

            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
        QuestionsItem questionsItem = this.questions.get(i);
        // Invalid entries are skipped entirely, so a recycled row keeps the previous entry's
        // views.
        if (StringUtils2.isValid(questionsItem)) {
            int totalCount = questionsItem.getTotalCount();
            String str;
            try {
                // Counts below 10000 are shown whole, so 9999 stays 9999 while 10000 becomes
                // 10.0k.
                if (totalCount < 10000) {
                    str = "" + totalCount;
                } else {
                    // Abbreviate large counts with a unit suffix, e.g. 12500 -> 12.5k
                    double d = (double) totalCount;
                    // log is the power-of-1000 band of the count. For example, 2500000 gives log 2
                    // and the value 2.5, which picks the second suffix letter and prints 2.5M. log
                    // - 1 indexes the suffixes because the smallest band reached here is 1.
                    int log = (int) (Math.log(d) / Math.log(1000.0d));
                    str = String.format("%.1f%c", new Object[]{Double.valueOf(d / Math.pow(1000.0d, (double) log)), Character.valueOf("kMGTPE".charAt(log - 1))});
                }
            } catch (Exception unused) {
                str = String.valueOf(totalCount);
            }
            // The question text is black and the count grey and small. The singular "review"
            // appears only when the formatted count is exactly 1.
            CharSequence concat = TextUtils.concat(new CharSequence[]{"<font color='#000000'>" + questionsItem.getText() + "</font>", " ", "1".equals(str) ? "<font color='#988989'><small>(" + str + " review)</small></font>" : "<font color='#988989'><small>(" + str + " reviews)</small></font>"});
            reviewViewHolder.title.setText(Html.fromHtml(concat.toString()));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(questionsItem.getPercent());
            sb2.append("%");
            reviewViewHolder.percentText.setText(sb2.toString());
            // A percent of -1 leaves the bar empty; any other value is used as it is, so 45 sets
            // progress 45.
            int percent = questionsItem.getPercent();
            int progress = 0;
            if (percent != -1) {
                progress = 100;
                try {
                    progress = (percent * 100) / 100;
                } catch (Exception unused2) {
                }
            }
            reviewViewHolder.progressBar.setProgress(progress);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = androidx.compose.ui.text.input.ItemViewInflater.inflate(viewGroup, R.layout.arrow_button_customer_feedback_item, viewGroup, false);
        // i2 tracks the ID being checked, so the exception names the first missing view; the two
        // guidelines are only checked for presence.
        int i2 = R.id.guideline1;
        if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline1)) != null) {
            i2 = R.id.guideline2;
            if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline2)) != null) {
                i2 = R.id.review_progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.review_progress_bar);
                if (progressBar != null) {
                    i2 = R.id.tv_percent;
                    PurplleTextView purplleTextView = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.tv_percent);
                    if (purplleTextView != null) {
                        i2 = R.id.tv_review;
                        PurplleTextView purplleTextView2 = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.tv_review);
                        if (purplleTextView2 != null) {
                            // tv_review holds the title, tv_percent the percentage, and
                            // review_progress_bar the bar.
                            ReviewViewHolder reviewViewHolder = new ReviewViewHolder((ConstraintLayout) inflate);
                            reviewViewHolder.title = purplleTextView2;
                            reviewViewHolder.progressBar = progressBar;
                            reviewViewHolder.percentText = purplleTextView;
                            return reviewViewHolder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
