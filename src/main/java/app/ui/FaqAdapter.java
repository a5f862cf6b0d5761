/*
 * Shows FAQ entries in a RecyclerView. Each row has a question, an answer shown only when the
 * entry is expanded, a chevron string reflecting that state, and an optional underlined link.
 * onCreateViewHolder inflates the row and caches its four text views on the holder.
 * onBindViewHolder reads the FAQ at that position, builds the answer text, sets visibility from
 * isExpanded and attaches fresh click listeners. Both faqs and activity must be set before the
 * list is laid out, because inflation, binding and the item count all read them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ElitePageActivity;
import com.zalvilix.purplle.model.cart.FAQ;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter {
    public List<FAQ> faqs;
    public ElitePageActivity activity;

    public final class FaqViewHolder extends RecyclerView.ViewHolder  {
         public TextView answerView;
         public TextView chevronView;
         public TextView questionView;
         public TextView linkView;

        public FaqViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.faq_item, parent, false);
        FaqViewHolder faqViewHolder = new FaqViewHolder(inflate);
        // Views are looked up once here and kept on the holder, so binding never searches the
        // layout again.
        faqViewHolder.questionView = inflate.findViewById(R.id.question);
        faqViewHolder.answerView = inflate.findViewById(R.id.answer);
        faqViewHolder.chevronView = inflate.findViewById(R.id.chevron_icon);
        faqViewHolder.linkView = inflate.findViewById(R.id.link_tv);
        return faqViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        Context context = this.activity;
        FAQ faq = this.faqs.get(position);
        TextView textView = holder.questionView;
        TextView textView2 = holder.chevronView;
        TextView textView3 = holder.answerView;
        TextView textView4 = holder.linkView;
        textView.setText(faq.getQuestion());
        // The answer is filled only when a non-empty main answer exists. Otherwise it is cleared,
        // even if points are present, so a recycled row never keeps another entry's text.
        if (!(faq.getAnswer() == null || faq.getAnswer().getMainAnswer() == null || faq.getAnswer().getMainAnswer().isEmpty())) {
            StringBuilder stringBuilder = new StringBuilder(faq.getAnswer().getMainAnswer());
            if (!(faq.getAnswer().getPoints() == null || faq.getAnswer().getPoints().size() <= 0)) {
                // Each point follows on its own line, prefixed with "> ", with no newline after
                // the last one. For example, main answer "A" with points "x" and "y" gives "A\n>
                // x\n> y".
                stringBuilder.append("\n");
                int i = 0;
                while (i < faq.getAnswer().getPoints().size()) {
                    if (i == faq.getAnswer().getPoints().size() - 1) {
                        stringBuilder.append("> ");
                        stringBuilder.append(faq.getAnswer().getPoints().get(i));
                    } else {

                        stringBuilder.append("> ");
                        stringBuilder.append(faq.getAnswer().getPoints().get(i));
                        stringBuilder.append("\n");
                    }
                    i++;
                }
            }
            textView3.setText(stringBuilder);
        } else {
            textView3.setText("");
        }
        textView3.setVisibility(View.GONE);

        // The expanded state decides whether the answer and link are visible and which arrow
        // string the chevron shows. The link can still be hidden again below.
        if (faq.isExpanded()) {
            textView3.setVisibility(View.VISIBLE);
            textView4.setVisibility(View.VISIBLE);
            textView2.setText(context.getString(R.string.arrow_down));
        } else {
            textView3.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
            textView2.setText(context.getString(R.string.chevron_right));
        }
        // A new listener on each bind captures this row's FAQ and holder, so a recycled holder
        // never acts on the entry it showed before.
        holder.questionView.setOnClickListener(new FaqClickListener(this, faq, holder));
        // The link needs both a URL and a deep link. If either is null or empty, the link stays
        // hidden and gets no click listener.
        if (faq.getLinkUrl() == null || faq.getLinkUrl().isEmpty() || faq.getLinkDeeplink() == null || faq.getLinkDeeplink().isEmpty()) {
            textView4.setVisibility(View.GONE);
            return;
        }
        textView4.setText(faq.getLinkUrl());
        // The link is shown only for an expanded entry, matching the answer's visibility.
        if (faq.isExpanded()) {
            textView4.setVisibility(View.VISIBLE);
        }
        textView4.setPaintFlags(textView4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView4.setOnClickListener(new FaqClickListener2(this, faq));
    }

    @Override
    public final int getItemCount() {
        // Requires faqs to be set, since size is called on it directly.
        return this.faqs.size();
    }
}
