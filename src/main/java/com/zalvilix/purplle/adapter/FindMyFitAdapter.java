/*
 * Builds each find-my-fit row from one inflated layout and shows only the parts its type needs.
 * These parts are the question and info texts, a container filled with option or answer views, or
 * a single button. An option click changes the options' answer flags in place, redraws the whole
 * list and then reports to the listener. An edit-answer click or a button click reports the
 * position stored on that answer or row. updateList swaps the whole list and redraws everything.
 */
package com.zalvilix.purplle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.FindMyFitActivity;
import com.zalvilix.purplle.bean.model.findMyFit.AnswerItem;
import com.zalvilix.purplle.bean.model.findMyFit.Common;
import com.zalvilix.purplle.bean.model.findMyFit.Options;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

/**
 * The rows of one find-my-fit page, by the row's type as FindMyFitActivity.buildItems sets it: 1 the
 * question and its note, 2 the question's options (a "radio" question keeps one answer and moves on
 * to the next page, others add and remove answers), 3 the answers given so far with a button to edit
 * each question, 5 a button to the next question and 6 (the last question) a button to the matching
 * products. Clicks go to the page's listener with the view whose id and label it reads.
 */
public class FindMyFitAdapter extends RecyclerView.Adapter<FindMyFitAdapter.RowHolder> {
    /**
     * Used as the context for inflating views and reading strings and colours.
     */
    private final FindMyFitActivity activity;
    private final ItemClickListener listener;
    /**
     * updateList replaces this list as a whole; a null list shows no rows.
     */
    private ArrayList<Common> list;

    public FindMyFitAdapter(FindMyFitActivity activity, ArrayList<Common> list, ItemClickListener listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    public void updateList(ArrayList<Common> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Index of the answers row (type 3), or 0 when the page has none. */
    public int getAnswerSectionPosition() {
        // Returns the first type 3 row in list order. When there is no such row, the 0 returned is
        // the same as the first row's index.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getType() == 3) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.find_my_fit_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Holders are reused, so every part is hidden and the container emptied before the row's
        // type shows its own parts. Without this, views from an earlier row would remain.
        Common common = list.get(position);
        holder.question.setVisibility(View.GONE);
        holder.info.setVisibility(View.GONE);
        holder.button.setVisibility(View.GONE);
        holder.rows.removeAllViews();
        switch (common.getType()) {
            case 1:
                showText(holder.question, common.getQuestion());
                showText(holder.info, common.getAdditionalInfo());
                break;
            case 2:
                bindOptions(holder, common);
                break;
            case 3:
                bindAnswers(holder, common);
                break;
            case 5:
                showButton(holder.button, activity.getString(R.string.next), common.getPosition());
                break;
            case 6:
                showButton(holder.button, activity.getString(R.string.find_your_match), common.getPosition());
                break;
            // Any other type, such as 4, binds to a row with every part hidden.
            default:
                break;
        }
    }

    private void bindOptions(RowHolder holder, final Common common) {
        // Compared ignoring case; a null question type counts as multi-select.
        final boolean single = "radio".equalsIgnoreCase(common.getQuestionType());
        for (final Options option : common.getOptions()) {
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.find_my_fit_option, holder.rows, false);
            row.setText(option.getOptionValue());
            // An option is chosen when its flag is 1; a chosen row is selected and grey, any other
            // row is white.
            row.setSelected(option.getIfAnswer() == 1);
            row.setBackgroundColor(ContextCompat.getColor(activity, option.getIfAnswer() == 1 ? R.color.app_grey : R.color.white));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click toggles the flag: a chosen option is cleared and any other becomes
                    // chosen.
                    boolean chosen = option.getIfAnswer() != 1;
                    if (single) {
                        // For a radio question every option is cleared first, so at most one stays
                        // chosen. Clicking the chosen one leaves none chosen.
                        for (Options other : common.getOptions()) {
                            other.setIfAnswer(0);
                        }
                    }
                    option.setIfAnswer(chosen ? 1 : 0);
                    // Redraws every row, because bind rebuilds the option views from the flags.
                    notifyDataSetChanged();
                    // A radio question passes its head count as the position, and any other
                    // question passes -1. The clicked option is the payload.
                    listener.onItemClick(view, single ? common.getHeadCount() : -1, option);
                }
            });
            holder.rows.addView(row);
        }
    }

    private void bindAnswers(RowHolder holder, Common common) {
        for (final AnswerItem answer : common.getAnsweredList()) {
            TextView row = new TextView(activity);
            // An answer of type 3 becomes an edit link with the edit id and reports the answer's
            // own position.
            if (answer.getType() == 3) {
                row.setId(R.id.edit);
                row.setText(activity.getString(R.string.click_to_edit));
                row.setTextColor(ContextCompat.getColor(activity, R.color.app_grey));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, answer.getPosition(), answer);
                    }
                });
            } else {
                row.setText(answer.getTitle());
                row.setTextColor(ContextCompat.getColor(activity, R.color.black));
                // Answers of type 1 are bold and all others are normal.
                row.setTypeface(null, answer.getType() == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            }
            holder.rows.addView(row);
        }
    }

    private void showText(TextView view, String text) {
        // Blank or null text leaves the view hidden, as bind left it.
        if (text != null && !text.trim().isEmpty()) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showButton(Button button, String label, final int position) {
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends no payload, only the button view and the row's position.
                listener.onItemClick(view, position, null);
            }
        });
    }

    /**
     * Holds the four parts that every row type draws into; the button is the view with the answer
     * id.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView info;
        final LinearLayout rows;
        final Button button;

        RowHolder(View view) {
            super(view);
            question = view.findViewById(R.id.find_my_fit_question);
            info = view.findViewById(R.id.find_my_fit_info);
            rows = view.findViewById(R.id.find_my_fit_rows);
            button = view.findViewById(R.id.answer);
        }
    }
}
