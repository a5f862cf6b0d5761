/*
 * One page of a question pager that lets the user pick options, sends the picks to the server, and
 * keeps a summary section of answered questions in sync. onItemClick updates answeredIds, posts
 * them through sendAnswer and reports the option to FindMyFitActivity. The activity can then call
 * updateAnswers, which adds or removes summary rows. Summary rows form groups: a type 1 question
 * title, one or more type 2 option values, then a type 3 closing row, all tagged with the
 * question's position. contains, indexOf and remove are called with newly built items, so they
 * find rows only if AnswerItem's equals compares those fields.
 */
package com.zalvilix.purplle.support;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.FindMyFitAdapter;
import com.zalvilix.purplle.activity.FindMyFitActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.bean.model.findMyFit.AnswerItem;
import com.zalvilix.purplle.bean.model.findMyFit.Common;
import com.zalvilix.purplle.bean.model.findMyFit.Options;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * Also acts as an ObservableFragment, so a SmoothAppBarLayout can follow this page's scrolling.
 */
public class FindMyFitItemFragment extends Fragment implements ApiCallback<String>, ItemClickListener, ObservableFragment {

    /**
     * The cast requires the host to be FindMyFitActivity. Selection, tab and start-over calls all
     * go to it.
     */
    private FindMyFitActivity activity;
    private FindMyFitAdapter adapter;
    private ArrayList<Common> commonList;
    private RecyclerView recyclerView;
    /**
     * Index read from the arguments and passed back to the activity with each selection. It is
     * separate from the position parameter of onItemClick.
     */
    private int position;
    private String questionId, questionTitle;
    /**
     * Option ids currently chosen for this page's question, joined into the answer request.
     */
    private ArrayList<String> answeredIds;
    /**
     * A value above zero makes the page scroll near the top once it is created.
     */
    private int questionListIndex;
    private LinearLayoutManagerWithSmoothScroller layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_my_fit_pager_item, container, false);
        activity = ((FindMyFitActivity) getActivity());
        // Runs after activity is set, because the layout manager is built from it.
        initViews(view);
        if (getArguments() != null) {
            commonList = getArguments().getParcelableArrayList("list");
            questionId = getArguments().getString(getString(R.string.question_id));
            questionTitle = getArguments().getString(getString(R.string.question_title));
            answeredIds = (ArrayList) getArguments().getParcelableArrayList(getString(R.string.answered_list));
            position = getArguments().getInt(getString(R.string.position));
            questionListIndex = getArguments().getInt(getString(R.string.question_list_index));
        }
        // Without arguments, or without saved answers, selection starts from an empty list.
        if (answeredIds == null) {
            answeredIds = new ArrayList<>();
        }
        if (questionListIndex > 0) {
            scrollToTop();
        }
        // The adapter receives commonList, which stays null if no arguments were given.
        adapter = new FindMyFitAdapter(activity, commonList, this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.find_my_fit_pager_recycler);
        layoutManager = new LinearLayoutManagerWithSmoothScroller(activity);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        switch (view.getId()) {
            case R.id.select_layout:
                Options options = (Options) object;
                // Position zero or above: single choice. A chosen option replaces all ids and
                // selects that tab, and any other pick clears the ids. A negative position toggles
                // one id. Example: [a,b] with b unchosen becomes [a].
                if (position >= 0) {
                    if (options.getIfAnswer() == 1) {
                        activity.selectTab(position);
                        answeredIds.clear();
                        answeredIds.add(options.getId());
                    } else {
                        answeredIds.clear();
                    }
                } else if (options.getIfAnswer() == 1) {
                    answeredIds.add(options.getId());
                } else {
                    answeredIds.remove(options.getId());
                }
                // The server is told first, then the activity gets the page position, the option
                // and the question title.
                sendAnswer();
                activity.onOptionSelected(this.position, options, questionTitle);
                break;
            case R.id.answer:
            case R.id.edit:
                String title = ((TextView) view).getText().toString();
                // The action is picked by comparing the tapped view's text with resource strings.
                // Any other text selects the tab at position.
                if (title.equalsIgnoreCase(getString(R.string.find_your_match))) {
                    // This page's own questionnaire, not the static slug a later screen may have
                    // overwritten.
                    String slug = activity.getIntent().getStringExtra(getString(R.string.slug));
                    Intent intent = new Intent(getContext(), ShopActivity.class);
                    intent.putExtra(getString(R.string.is_from_find_my_fit), true);
                    intent.putExtra(getString(R.string.is_hide_bottom_bar), true);
                    intent.putExtra(getString(R.string.slug), slug);
                    intent.putExtra(getString(R.string.list_type), "FIT_ME_RESULT");
                    intent.putExtra(getString(R.string.type_id), slug);
                    intent.putExtra(getString(R.string.is_listing), false);
                    intent.putExtra(getString(R.string.request_type), getString(R.string.fit_me));
                    // Opened for a result with request code 100. The slug is sent both as the slug
                    // and as the type id.
                    startActivityForResult(intent, 100);
                    //Analytics
                    Object event = AnalyticsTracker.buildClickStreamEvent(null, null, "FIND_MY_FIT", slug, null,
                            "meet_your_match", null, null, null);
                    AnalyticsTracker.dispatchEvent(activity, event, "CLICK_STREAM");
                } else if (title.equalsIgnoreCase(getString(R.string.start_over))) {
                    activity.startOver();
                } else if (title.equalsIgnoreCase(getString(R.string.click_to_edit))) {
                    activity.showTab(position);
                } else {
                    activity.selectTab(position);
                }
                break;
        }
    }

    /**
     * Joins the ids with commas. Example: [12, 15] gives "12,15" with action "answer", and an
     * empty list sends an empty id with action "remove".
     */
    private void sendAnswer() {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (String ids : answeredIds) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(ids);
        }
        String action = stringBuilder.length() > 0 ? "answer" : "remove";
        params.put(getString(R.string.question_id), questionId);
        params.put(getString(R.string.answer_id_key), stringBuilder.toString().trim());
        params.put(getString(R.string.action), action);
        params.put(getString(R.string.quiz_page), "thread");
        // The reply is not used: onResponse and onError have empty bodies.
        ApiClient.sendRequest(getContext(), params, "answer", this);
    }


    @Override
    public void onResponse(Object object, String requestCode) {

    }

    @Override
    public void onError(String error, int errorCode, String requestCode) {

    }

    /**
     * Finds the summary section through the adapter. "RL" options replace the one value row, and
     * other options add or remove a value row. With no summary yet, a chosen option creates a new
     * type 3 section at index 0 holding one group.
     */
    public void updateAnswers(int position, Options options, String questionTitle) {
        List<AnswerItem> answerList = commonList.get(adapter.getAnswerSectionPosition()).getAnsweredList();
        if (answerList != null) {
            if (options.getDisplayType().equalsIgnoreCase("RL")) {
                applyRadioAnswer(answerList, position, options, questionTitle);
            } else {
                applyAnswer(answerList, position, options, questionTitle);
            }
        } else {
            if (options.getIfAnswer() == 1) {
                List<AnswerItem> list = new ArrayList<>();
                list.add(createAnswerItem(questionTitle, 1, position));
                list.add(createAnswerItem(options.getOptionValue(), 2, position));
                list.add(createAnswerItem(null, 3, position));
                Common common = new Common();
                common.setType(3);
                common.setAnsweredList(list);
                commonList.add(0, common);
            }
        }
        // The adapter gets the whole list again, then the page scrolls near the top to show the
        // summary.
        adapter.updateList(commonList);
        scrollToTop();
    }

    /**
     * If the question is already listed, a chosen value goes right after its title. Otherwise a
     * full group is inserted at findInsertIndex. Unchoosing removes the value row, and the whole
     * group too once no value row follows the title.
     */
    private void applyAnswer(List<AnswerItem> answerList, int position, Options options, String questionTitle) {
        AnswerItem questionItem = createAnswerItem(questionTitle, 1, position);
        if (options.getIfAnswer() == 1) {
            if (answerList.contains(questionItem)) {
                answerList.add(answerList.indexOf(questionItem) + 1, createAnswerItem(options.getOptionValue(), 2, position));
            } else {
                int questionIndex = findInsertIndex(position, answerList);
                answerList.add(questionIndex, createAnswerItem(questionTitle, 1, position));
                answerList.add(questionIndex + 1, createAnswerItem(options.getOptionValue(), 2, position));
                answerList.add(questionIndex + 2, createAnswerItem(null, 3, position));
            }
        } else {
            if (answerList.contains(questionItem)) {
                answerList.remove(createAnswerItem(options.getOptionValue(), 2, position));
                if (hasFollowingAnswer(answerList, questionItem)) {
                    answerList.remove(createAnswerItem(questionTitle, 1, position));
                    answerList.remove(createAnswerItem(null, 3, position));
                }
            }
        }
    }

    /**
     * True when a row follows the title and it is not a value. Example: [Q,V,F] minus V gives
     * [Q,F], and row 1 is F (type 3), so the result is true.
     */
    private boolean hasFollowingAnswer(List<AnswerItem> answerList, AnswerItem questionItem) {
        int questionIndex = answerList.indexOf(questionItem) + 1;
        return questionIndex < answerList.size() && answerList.get(questionIndex).getType() != 2;
    }

    /**
     * Single choice: an existing group has its one value row retitled. Unchoosing removes the
     * group if the summary has more than three rows; otherwise it removes the whole summary
     * section.
     */
    private void applyRadioAnswer(List<AnswerItem> answerList, int position, Options options, String questionTitle) {
        AnswerItem questionItem = createAnswerItem(questionTitle, 1, position);
        if (options.getIfAnswer() == 1) {
            if (answerList.contains(questionItem)) {
                answerList.get(answerList.indexOf(questionItem) + 1).setTitle(options.getOptionValue());
            } else {
                int questionIndex = findInsertIndex(position, answerList);
                answerList.add(questionIndex, createAnswerItem(questionTitle, 1, position));
                answerList.add(questionIndex + 1, createAnswerItem(options.getOptionValue(), 2, position));
                answerList.add(questionIndex + 2, createAnswerItem(null, 3, position));
            }
        } else {
            if (commonList.get(adapter.getAnswerSectionPosition()).getAnsweredList().size() > 3) {
                answerList.remove(createAnswerItem(questionTitle, 1, position));
                answerList.remove(createAnswerItem(options.getOptionValue(), 2, position));
                answerList.remove(createAnswerItem(null, 3, position));
            } else {
                commonList.remove(adapter.getAnswerSectionPosition());
            }
        }
    }

    /**
     * Walks the rows counting from 1. Each type 3 row records the index just after itself, and the
     * walk stops at the first row with a larger position. Example: [Q0,V0,F0,Q5,V5,F5] with
     * position 3 returns 3, so the new group goes between the two groups.
     */
    private int findInsertIndex(int position, List<AnswerItem> answerList) {
        int answerIndex = 0;
        int index = 1;
        for (AnswerItem answerItem : answerList) {
            if (answerItem.getType() == 3) {
                answerIndex = index;
            }
            if (answerItem.getPosition() > position) {
                break;
            }
            index++;
        }
        // A result of 1, or one past the end, falls back to 0, so the group is inserted at the
        // front.
        if (answerIndex > answerList.size() || answerIndex == 1) {
            answerIndex = 0;
        }
        return answerIndex;
    }

    /**
     * Replaces the page's data and clears selections. It must be called after onCreateView,
     * because it uses the adapter.
     */
    public void setCommonList(ArrayList<Common> commonList) {
        this.commonList = commonList;
        answeredIds = new ArrayList<>();
        questionListIndex = 0;
        adapter.updateList(commonList);
    }

    /**
     * Builds a row for one of the three summary row types, tagged with the question's position.
     * The same helper builds the match keys used by contains and remove.
     */
    private AnswerItem createAnswerItem(String answer, int viewType, int position) {
        AnswerItem answerItem = new AnswerItem();
        answerItem.setTitle(answer);
        answerItem.setType(viewType);
        answerItem.setPosition(position);
        return answerItem;
    }

    /**
     * Posted to the RecyclerView, so it runs after pending layout. It scrolls to row 1 with an
     * offset of 20.
     */
    public void scrollToTop() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPositionWithOffset(1, 20);
            }
        });
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout view, View child, int offset) {
        // Passes the app bar offset to the library helper, using this page's RecyclerView as the
        // scroll target.
        return Utils.syncOffset(view, child, offset, getScrollTarget());
    }
}
