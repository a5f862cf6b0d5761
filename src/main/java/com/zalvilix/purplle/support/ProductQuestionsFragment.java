/*
 * Loads a product's questions and answers, shows them in a RecyclerView, filters them by the
 * search box and posts new questions. onCreateView reads the product id and title from the
 * arguments and fetches "productqna". onResponse and onError dispatch on the request id, which is
 * also the retry source passed to the error panel. showQuestions flattens the response into typed
 * rows (1 question, 2 answers, 3 no-match placeholder, 4 newly posted question) and keeps them in
 * qnaList, the unfiltered source for the search listener. Asking goes through the activity's ask
 * screen, which reports back through onItemClick, and the text waits in pendingQuestion until the
 * "addquestion" reply.
 */
package com.zalvilix.purplle.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.adapter.QnaAdapter;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.bean.model.ItemDetail.AddQuestionResponse;
import com.zalvilix.purplle.bean.model.questionAnswer.QnAList;
import com.zalvilix.purplle.bean.model.questionAnswer.Qna;
import com.zalvilix.purplle.bean.model.questionAnswer.QuestionAnswerResponse;
import com.zalvilix.purplle.utils.ApiCallback;
import com.zalvilix.purplle.utils.RetryListener;
import com.zalvilix.purplle.utils.NetworkErrorHelper;
import app.core2.FontUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purplle.network.ApiClient;
import com.zalvilix.purpllesalon.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductQuestionsFragment extends Fragment implements View.OnClickListener, ApiCallback<String>, RetryListener, ItemClickListener {

    private Context context;
    private SearchView questionSearch;
    /**
     * Unfiltered rows built by showQuestions, null until the first successful load. The search
     * filter always reads from this list, not from the adapter.
     */
    private List<QnAList> qnaList;
    private RecyclerView qaList;
    private MaterialProgressBar progressBar;
    private LinearLayout noQuestionLayout;
    /**
     * pendingQuestion holds the text being posted until the reply arrives. lastSearchText is the
     * latest query; the header ask button uses it to prefill the ask screen.
     */
    private String productId, productTitle, pendingQuestion, lastSearchText;
    private QnaAdapter qnaAdapter;
    private LinearLayout errorContainer;

    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling. Filtering
            // happens on every text change instead.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            List<QnAList> tempQnaList = new ArrayList<>();
            lastSearchText = newText;
            if (qnaList != null) {
                for (int i = 0; i < qnaList.size(); i++) {
                    String questionString = qnaList.get(i).getQuestionName();
                    // Case-insensitive substring match on each row's question name. Answer rows
                    // also carry their question's name, so they stay with their question. Example:
                    // "oil" keeps a question "Is it oily?" and its answer row. An empty query
                    // matches every row that has a name.
                    if (questionString != null && questionString.toLowerCase().contains(newText.toLowerCase())) {
                        tempQnaList.add(qnaList.get(i));
                    }
                }
                // Example: a query that matches nothing yields a single type 3 row.
                if (tempQnaList.size() == 0) {
                    // add empty item when no question matches
                    QnAList qAList = new QnAList();
                    qAList.setType(3);
                    tempQnaList.add(0, qAList);
                }
            }
            // Before the first load, qnaList is null, so an existing adapter receives an empty
            // list with no placeholder.
            if (qnaAdapter != null) {
                qnaAdapter.updateList(tempQnaList);
            }
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_question_answer_fragment, container, false);
        // Set before initViews, which uses it for the font and the layout manager.
        context = getActivity();
        initViews(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("product_id") != null) {
                productId = getArguments().getString("product_id");
            }
            if (bundle.getString("title") != null) {
                productTitle = bundle.getString("title");
            }
        }
        fetchQuestions();
        return rootView;
    }

    private void initViews(View rootView) {
        qaList = (RecyclerView) rootView.findViewById(R.id.qa_list);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        questionSearch = (SearchView) rootView.findViewById(R.id.question_search);
        int searchTextViewID = R.id.search_src_text;
        // Reaches the SearchView's inner text field through its search_src_text id to set its text
        // size and font.
        EditText searchText = (EditText) questionSearch.findViewById(searchTextViewID);
        searchText.setTextSize(14);
        searchText.setTypeface(FontUtils.getFont(context));
        errorContainer = (LinearLayout) rootView.findViewById(R.id.network_error_container);
        noQuestionLayout = (LinearLayout) rootView.findViewById(R.id.no_question_layout);
        questionSearch.setOnQueryTextListener(queryListener);
        qaList.setLayoutManager(new LinearLayoutManager(context));
    }

    private void fetchQuestions() {
        // When offline, no request is sent. The error panel shows with "productqna" as its retry
        // source, and onRetry fetches again.
        if (NetworkUtils.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(context.getString(R.string.product_id), productId);
            ApiClient.postRequest(context, params, "productqna", this);
        } else {
            NetworkErrorHelper.showError(context, errorContainer, getString(R.string.network_failure_msg), "productqna", this);
        }
    }

    private void postQuestion() {
        // When offline, only a toast is shown and pendingQuestion is left as it is.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.mdl), context.getString(R.string.product));
            params.put(getString(R.string.mdl_id), productId);
            params.put(getString(R.string.question_text), pendingQuestion);
            // The reply arrives in onResponse or onError under the "addquestion" id.
            ApiClient.sendRequest(context, params, "addquestion", this);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the ask screen with no prefilled text, unlike the header case in onItemClick,
            // which passes lastSearchText.
            case R.id.ask_button_header:
                ProductDetailActivity.openAskQuestion(context, null, this);
                break;
        }
    }

    @Override
    public void onResponse(Object response, String requestId) {
        // Replies that arrive after the fragment is detached are dropped, since the views and
        // getString need it attached.
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            errorContainer.setVisibility(View.GONE);
            switch (requestId) {
                case "productqna":
                    if (response != null) {
                        // The questions tab is selected for any non-null reply, even when the
                        // status is not success.
                        selectQnaTab();
                        QuestionAnswerResponse qnaResponse = new Gson()
                                .fromJson(response.toString(), QuestionAnswerResponse.class);
                        // Any status other than success shows the no-questions layout. The search
                        // box is made visible only on success.
                        if (qnaResponse != null && qnaResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                            noQuestionLayout.setVisibility(View.GONE);
                            questionSearch.setVisibility(View.VISIBLE);
                            showQuestions(qnaResponse);
                        } else {
                            noQuestionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "addquestion":
                    AddQuestionResponse addQuestionResponse = new Gson()
                            .fromJson(response.toString(), AddQuestionResponse.class);
                    if (addQuestionResponse != null && addQuestionResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        Toast.makeText(context, R.string.question_posted, Toast.LENGTH_SHORT).show();
                        // On success, the text still held in pendingQuestion is added at the top
                        // of the list.
                        addQuestionToList(pendingQuestion);
                    } else {
                        // pendingQuestion is cleared only when the failure carries a message.
                        if (addQuestionResponse != null && addQuestionResponse.getMessage() != null) {
                            pendingQuestion = null;
                            Toast.makeText(context, addQuestionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * New rows are type 4 and go to index 0. With an adapter, the row is added in front of the
     * adapter's current items, which may be a filtered view. qnaList is not changed, so the next
     * search text change rebuilds the list without the new row. Without an adapter, a one-row
     * adapter is created and the no-questions layout is hidden.
     */
    public void addQuestionToList(String question) {
        if (isAdded()) {
            if (qnaAdapter != null) {
                List<QnAList> existingList = qnaAdapter.getItems();
                QnAList newQuestion = new QnAList();
                newQuestion.setType(4);
                newQuestion.setQuestionName(question);
                existingList.add(0, newQuestion);
                qnaAdapter.updateList(existingList);
            } else {

                noQuestionLayout.setVisibility(View.GONE);
                List<QnAList> qAList = new ArrayList<>();
                QnAList newQuestion = new QnAList();
                newQuestion.setType(4);
                newQuestion.setQuestionName(question);
                qAList.add(newQuestion);
                qnaAdapter = new QnaAdapter(context, qAList, this);
                qaList.setAdapter(qnaAdapter);
            }
        }
    }


    /**
     * Example: a question with answer count "3" followed by one with "0" gives the rows [question
     * type 1, answers type 2, question type 1]. Questions whose is_active is "0" are dropped, and
     * entries with a null question are skipped.
     */
    private void showQuestions(QuestionAnswerResponse qnaResponse) {
        if (qnaResponse.getQna() != null) {
            List<Qna> qnaList = qnaResponse.getQna();
            this.qnaList = new ArrayList<>();
            for (Qna aQna : qnaList) {
                if (aQna.getQuestion() != null) {
                    if (!aQna.getQuestion().getIs_active().equalsIgnoreCase("0")) {
                        QnAList questionNode = new QnAList();
                        questionNode.setType(1);
                        questionNode.setQuestion(aQna.getQuestion());
                        questionNode.setQuestionName(aQna.getQuestion().getQuestion());
                        this.qnaList.add(questionNode);
                        if (aQna.getAnswers().getCount() != null && !aQna.getAnswers().getCount().equalsIgnoreCase("0")) {
                            QnAList answerNode = new QnAList();
                            answerNode.setType(2);
                            answerNode.setQuestionName(aQna.getQuestion().getQuestion());
                            answerNode.setList(aQna.getAnswers().getAnswer());
                            this.qnaList.add(answerNode);
                        }
                    }
                }
            }
            // Reuses the adapter when one exists, so the RecyclerView keeps it. Otherwise it
            // creates one and attaches it.
            if (this.qnaList != null) {
                if (this.qnaAdapter != null) {
                    this.qnaAdapter.updateList(this.qnaList);
                } else {
                    qnaAdapter = new QnaAdapter(context, this.qnaList, this);
                    qaList.setAdapter(this.qnaAdapter);
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage, int errorCode, String requestId) {
        if (isAdded()) {
            progressBar.setVisibility(View.GONE);
            switch (requestId) {
                case "productqna":
                    // A 406 on the list request retries at once through onRetry, without showing
                    // the error panel.
                    if (errorCode == 406) {
                        onRetry(requestId);
                    } else {
                        // Retryable codes show the error panel with a retry. Other codes only show
                        // a toast, and only for a non-blank message.
                        if (NetworkErrorHelper.isRetryableError(errorCode)) {
                            NetworkErrorHelper.showError(context, errorContainer, errorMessage, requestId, this);
                        } else if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case "addquestion":
                    // Any failure of the post drops the pending text, so it is never added to the
                    // list.
                    pendingQuestion = null;
                    if (errorMessage != null && !errorMessage.trim().isEmpty()) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.ask_question_button:
                // The ask screen passes the question text as data. Clearing the query with submit
                // runs onQueryTextChange with an empty string, which resets the visible list to
                // all loaded rows before the post starts.
                pendingQuestion = (String) data;
                questionSearch.setQuery("", true);
                postQuestion();
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM",
                        AnalyticsTracker.buildEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle,
                                "ask_question", null, "pop_up", "PRODUCT_QUESTIONS"), "SHOP");
                break;
            case R.id.ask_button_header:
                // Prefills the ask screen with the latest search text, so a search that found
                // nothing can be asked directly.
                ProductDetailActivity.openAskQuestion(context, lastSearchText, this);
                AnalyticsTracker.trackEvent(context, "CLICK_STREAM",
                        AnalyticsTracker.buildEvent(null, null, null, "PRODUCT_DETAIL", productId, productTitle,
                                "ask_question", null, "top", "PRODUCT_QUESTIONS"), "SHOP");
                break;
        }
    }

    @Override
    public void onRetry(String source) {
        if (isAdded()) {
            // Only the "productqna" source is retried. Any other source does nothing.
            switch (source) {
                case "productqna":
                    fetchQuestions();
                    break;
            }
        }
    }

    /**
     * Selects tab index 3 only when the host is a ProductDetailActivity.
     */
    private void selectQnaTab() {
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).selectTab(3);
        }
    }
}
