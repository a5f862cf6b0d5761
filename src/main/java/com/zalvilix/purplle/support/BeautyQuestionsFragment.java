/*
 * Shows one beauty-profile question and its answer options in a RecyclerView, in either of two
 * modes chosen by isMyBeautyProfile. onAttach keeps the context and onCreate reads the question
 * and the flag from the arguments. onCreateView then binds the views and builds the list, so
 * populateQuestion depends on both earlier callbacks having run. The question sets the list layout
 * and answer mode, and the adapter is handed either the hosting BeautyProfileActivity or the
 * fragment tagged Beauty Profile. The recycler also serves as the scroll target that keeps a
 * SmoothAppBarLayout in step.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.BeautyQuestionsAdapter;
import com.zalvilix.purplle.activity.BeautyProfileActivity;
import com.zalvilix.purplle.bean.model.beautyProfile.BeautyProfileQuestion;
import com.zalvilix.purplle.bean.model.beautyProfile.QuizOptions;

import java.util.ArrayList;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

public class BeautyQuestionsFragment extends Fragment implements ObservableFragment {

    private Context context;
    private BeautyProfileQuestion question;
    private TextView questionTitle, questionDescription;
    private RecyclerView answersRecycler;
    private int answerType, layoutType;
    private boolean isMyBeautyProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beauty_questions, container, false);

        bindViews(view);
        populateQuestion();

        return view;
    }

    private void populateQuestion() {
        String title = question.getQuestion();
        String description = question.getAdditionalInfo();

        // In the my-beauty-profile mode both texts are hidden here, and the description becomes
        // the first list row instead.
        if (isMyBeautyProfile || (title == null || title.trim().isEmpty())) {
            questionTitle.setVisibility(View.GONE);
        } else {
            questionTitle.setVisibility(View.VISIBLE);
            questionTitle.setText(title);
        }

        if (isMyBeautyProfile || (description == null || description.trim().isEmpty())) {
            questionDescription.setVisibility(View.GONE);
        } else {
            questionDescription.setVisibility(View.VISIBLE);
            questionDescription.setText(description);
        }

        // Starts as a three-column grid. A display type other than RL, CL or CLT keeps that grid
        // and leaves layoutType at its current value, 0 at first.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        switch (question.getDisplayType()) {
            case "RL":
                layoutType = 0;
                layoutManager = new LinearLayoutManager(context);
                break;
            case "CL":
                layoutType = 1;
                layoutManager = new GridLayoutManager(context, 3);
                break;
            case "CLT":
                layoutType = 2;
                layoutManager = new GridLayoutManager(context, 3);
                break;
        }

        // Only radio (11) and checkbox (12) set answerType; any other type keeps the previous
        // value, 0 on first use.
        switch (question.getQuestionType()) {
            case "radio":
                answerType = 11;
                break;
            case "checkbox":
                answerType = 12;
                break;
        }

        int selectedAnsPosition = -1;
        List<String> selectedOptions = question.getAnswers();
        // A new list is built, so inserting the header row leaves the question's own list
        // untouched. The QuizOptions objects are shared, though, so setIsSelected below marks them
        // on the question too.
        List<QuizOptions> options = new ArrayList<>(question.getQuizOptions());

        if (selectedOptions != null && !selectedOptions.isEmpty()) {
            // selectedAnsPosition ends as the last match: if the answers match options 1 and 4, it
            // is 4, and with no saved answers it stays -1.
            for (int i = 0; i < options.size(); i++) {
                QuizOptions cat = options.get(i);
                if (selectedOptions.contains(cat.getId())) {
                    cat.setIsSelected(true);
                    selectedAnsPosition = i;
                }
            }
        }

        if (isMyBeautyProfile) {
            QuizOptions quizJsonObject = new QuizOptions();
            quizJsonObject.setTitle(description);
            options.add(0, quizJsonObject);
        }

        if (isMyBeautyProfile && layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header at 0 and position options.size(), one past the last option, span
                    // all three columns. With a header and five options, positions 0 and 6 are
                    // full width and positions 1 to 5 take one column each.
                    return (position == 0 || position == options.size()) ? 3 : 1;
                }
            });
        }

        BeautyQuestionsAdapter questionsAdapter;
        if (context instanceof BeautyProfileActivity) {
            questionsAdapter = new BeautyQuestionsAdapter(context, options, layoutType, (BeautyProfileActivity) context,
                    answerType, selectedAnsPosition, false);
        } else {
            // findFragmentByTag yields null when no fragment has the Beauty Profile tag, and that
            // null is passed to the adapter.
            MyBeautyProfileFragment myBeautyProfileFragment = (MyBeautyProfileFragment)
                    getFragmentManager().findFragmentByTag("Beauty Profile");
            // The position is shifted by one, so -1 becomes 0 and 4 becomes 5, matching the header
            // row added at index 0 in the my-beauty-profile mode.
            questionsAdapter = new BeautyQuestionsAdapter(context, options, layoutType, myBeautyProfileFragment,
                    answerType, (selectedAnsPosition + 1), true);
        }
        answersRecycler.setLayoutManager(layoutManager);
        answersRecycler.setAdapter(questionsAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle questionBundle = getArguments();
        // Without arguments, question stays null and isMyBeautyProfile stays false.
        if (questionBundle == null) return;
        question = questionBundle.getParcelable(context.getString(R.string.beauty_question_key));
        isMyBeautyProfile = questionBundle.getBoolean(getString(R.string.is_my_beauty_profile_key), false);
    }

    private void bindViews(View view) {
        questionDescription = (TextView) view.findViewById(R.id.question_description);
        questionTitle = (TextView) view.findViewById(R.id.question_title);
        answersRecycler = (RecyclerView) view.findViewById(R.id.answers_recycler);
    }

    @Override
    public View getScrollTarget() {
        return answersRecycler;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout layout, View header, int offset) {
        return Utils.syncOffset(layout, header, offset, getScrollTarget());
    }

}
