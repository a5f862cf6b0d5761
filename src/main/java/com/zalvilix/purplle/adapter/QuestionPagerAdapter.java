package com.zalvilix.purplle.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BeautyQuestionsFragment;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;

import java.util.List;

/**
 * The beauty quiz's pages: one BeautyQuestionsFragment per question, handed its question (and
 * whether it is shown inside My Beauty Profile) in the arguments it reads.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final boolean isMyBeautyProfile;
    private List<? extends BeautyProfileQuestion> questions;

    public QuestionPagerAdapter(FragmentManager fragmentManager, Context context,
                                List<? extends BeautyProfileQuestion> questions, boolean isMyBeautyProfile) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.questions = questions;
        this.isMyBeautyProfile = isMyBeautyProfile;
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
        arguments.putBoolean(context.getString(R.string.is_my_beauty_profile_key), isMyBeautyProfile);
        BeautyQuestionsFragment fragment = new BeautyQuestionsFragment();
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
