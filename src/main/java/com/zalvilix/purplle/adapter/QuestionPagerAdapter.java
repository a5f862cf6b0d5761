package com.zalvilix.purplle.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BeautyProfileOnboardFragment;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;

import java.util.List;

/**
 * The beauty quiz's pages: one BeautyProfileOnboardFragment per question, handed its question in
 * the argument it reads; the page reports the picked option to the quiz screen (onItemClick).
 * isMyBeautyProfile is the callers' mode flag; these pages look the same in both.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private List<? extends BeautyProfileQuestion> questions;

    public QuestionPagerAdapter(FragmentManager fragmentManager, Context context,
                                List<? extends BeautyProfileQuestion> questions, boolean isMyBeautyProfile) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.questions = questions;
    }

    /** Shows a new question list (after the gender answer picks the questions); every page is rebuilt. */
    public void updateQuestions(List<? extends BeautyProfileQuestion> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(context.getString(R.string.beauty_question_key), questions.get(position));
        BeautyProfileOnboardFragment fragment = new BeautyProfileOnboardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
