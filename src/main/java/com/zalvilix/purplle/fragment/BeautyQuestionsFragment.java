/*
 * Shows one beauty profile question as a list of selectable options. The display type code picks
 * the option style and the layout manager, and the question type becomes a numeric code for
 * QuizOptionAdapter. Options whose ids appear in the saved answers are pre-selected before the
 * adapter is built. Click handling goes to the host activity when it is a BeautyProfileActivity,
 * and otherwise to the fragment tagged "Beauty Profile". The options list also serves as the
 * scroll target for SmoothAppBarLayout through the ObservableFragment methods.
 */
package com.zalvilix.purplle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.BeautyProfileActivity;
import com.zalvilix.purplle.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;

import app.shop.main.adapter.QuizOptionAdapter;
import app.shop.main.ui.QuestionSpanSizeLookup;

import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * Fragment for displaying questions of beauty profile
 */
public class BeautyQuestionsFragment extends Fragment implements ObservableFragment {
    /**
     * Style codes passed to QuizOptionAdapter: "RL" maps to DEFAULT_STYLE, "CL" to CIRCULAR_STYLE
     * and "CLT" to CIRCULAR_STYLE_WITH_TEXT.
     */
    public static final int DEFAULT_STYLE = 0;
    public static final int CIRCULAR_STYLE = 1;
    public static final int CIRCULAR_STYLE_WITH_TEXT = 2;
    public TextView descriptionText;
    public TextView titleText;
    public BeautyProfileQuestion question;
    public Context context;
    /**
     * questionTypeCode is 11 for "radio", 12 for "checkbox", and keeps its default 0 for any other
     * question type.
     */
    public int displayStyle, questionTypeCode;
    public RecyclerView answersRecycler;
    /**
     * When true, the title and description are hidden and a QuestionSpanSizeLookup is attached if
     * the layout is a grid.
     */
    public boolean isMyBeautyProfile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_beauty_questions, container, false);
        descriptionText = (TextView) rootView.findViewById(R.id.question_description);
        titleText = (TextView) rootView.findViewById(R.id.question_title);
        answersRecycler = (RecyclerView) rootView.findViewById(R.id.answers_recycler);
        // The question must have been supplied in the arguments, since it is dereferenced here
        // without a check.
        String title = question.getQuestion();
        String description = question.getAdditionalInfo();
        // A title made only of whitespace counts as blank after trim, so it is hidden just like a
        // null title.
        if (isMyBeautyProfile || title == null || title.trim().isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        if (isMyBeautyProfile || description == null || description.trim().isEmpty()) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
        String displayType = question.getDisplayType();
        // Starts as a 3-column grid, so an unrecognised display type keeps this layout and leaves
        // displayStyle at its default 0, which is DEFAULT_STYLE.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        switch (displayType) {
            case "CL":
                displayStyle = CIRCULAR_STYLE;
                layoutManager = new GridLayoutManager(context, 3);
                break;
            case "RL":
                displayStyle = DEFAULT_STYLE;
                layoutManager = new LinearLayoutManager(context);
                break;
            case "CLT":
                displayStyle = CIRCULAR_STYLE_WITH_TEXT;
                layoutManager = new GridLayoutManager(context, 3);
                break;
        }
        String questionType = question.getQuestionType();
        switch (questionType) {
            case "radio":
                questionTypeCode = 11;
                break;
            case "checkbox":
                questionTypeCode = 12;
                break;
        }
        List<String> answers = question.getAnswers();
        List<QuizOptions> options = question.getQuizOptions();
        int radioPos = -1;
        // Answers hold option ids. Every matching option is marked selected, and radioPos ends at
        // the last matching index. For example, with ids a, b, c and answers a and c, both are
        // marked and radioPos is 2. With no answers or no match, it stays -1.
        if (answers != null && !answers.isEmpty()) {
            for (int i = 0; i < options.size(); i++) {
                QuizOptions option = options.get(i);
                if (answers.contains(option.getId())) {
                    option.setIsSelected(true);
                    radioPos = i;
                }
            }
        }
        // Custom span sizes apply only in the my-beauty-profile view and only to grid layouts,
        // never to the "RL" linear list.
        if(isMyBeautyProfile && layoutManager instanceof GridLayoutManager){
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new QuestionSpanSizeLookup(this, options));
        }
        QuizOptionAdapter recyclerAdapter;
        // A BeautyProfileActivity host receives option clicks directly, with the final flag false.
        // Any other host gets the fragment found under the "Beauty Profile" tag as listener, with
        // the flag true.
        if (context instanceof BeautyProfileActivity) {
            recyclerAdapter = new QuizOptionAdapter(context, options, displayStyle,
                    (BeautyProfileActivity) context, questionTypeCode, radioPos, false);
        } else {
            MyBeautyProfileFragment fragment = (MyBeautyProfileFragment) getFragmentManager()
                    .findFragmentByTag("Beauty Profile");
            recyclerAdapter = new QuizOptionAdapter(context, options, displayStyle
                    , fragment, questionTypeCode, radioPos, true);
        }
        answersRecycler.setLayoutManager(layoutManager);
        answersRecycler.setAdapter(recyclerAdapter);
        return rootView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View parent, int scrollY) {
        return Utils.syncOffset(appBarLayout, parent, scrollY, getScrollTarget());
    }

    @Override
    public View getScrollTarget() {
        return answersRecycler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so context is available; isMyBeautyProfile defaults to false when
        // the key is absent.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            question = arguments.getParcelable(context.getString(R.string.beauty_question_key));
            isMyBeautyProfile = arguments.getBoolean(getString(R.string.is_my_beauty_profile_key), false);
        }
    }
}
