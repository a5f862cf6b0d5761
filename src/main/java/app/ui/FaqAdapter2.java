/*
 * Shows FAQ entries in a RecyclerView, binding each entry's question and its first answer into an
 * inflated row. An entry that lacks a non-blank question or a non-blank first answer stays in the
 * list but has its container hidden, so the item count still includes it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.pdpBlush.FAQQuestionAnswersResponse;

import java.util.ArrayList;

public final class FaqAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list: each element is cast to FAQQuestionAnswersResponse when bound, so an element of
     * any other type throws ClassCastException.
     */
    public final ArrayList items;

    public FaqAdapter2(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(context).inflate(R.layout.blush_faq_question_answer, parent, false);

        return new FaqViewHolder(layoutView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        FaqViewHolder holder = (FaqViewHolder) viewHolder;

        FAQQuestionAnswersResponse faqItem = (FAQQuestionAnswersResponse) items.get(i);
        // Only the first answer is checked and shown, and further answers are ignored. Blank means
        // empty after trim, so a question made only of spaces hides the row.
        if (faqItem.getQuestion() != null && faqItem.getQuestion().getQuestion() != null && !faqItem.getQuestion().getQuestion().trim().isEmpty() && faqItem.getAnswers() != null
                && !faqItem.getAnswers().isEmpty()
                && faqItem.getAnswers().get(0).getAnswer() != null && !faqItem.getAnswers().get(0).getAnswer().trim().isEmpty()) {
            holder.questionText.setText(faqItem.getQuestion().getQuestion());
            holder.answerText.setText(faqItem.getAnswers().get(0).getAnswer());
            holder.container.setVisibility(View.VISIBLE);
        } else {
            // Positions stay aligned with the list because the item is hidden, not removed. A
            // recycled holder must be reset here, since it may have been made visible for an
            // earlier item.
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list yields an empty adapter instead of an exception, so binding is never reached
        // in that case.
        return (items != null) ? items.size() : 0;
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final TextView answerText;
        public final TextView questionText;

        public FaqViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.faq_container);
            answerText = itemView.findViewById(R.id.faq_answer_text);
            questionText = itemView.findViewById(R.id.faq_question_text);
        }
    }
}
