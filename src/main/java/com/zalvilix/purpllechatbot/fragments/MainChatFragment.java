/*
 * Runs a chat screen that sends the user's typed text, button taps and filter choices to a socket
 * session, and shows the bot's replies as rows in a RecyclerView. User actions arrive through
 * onClick, onItemClicked (adapter callbacks) and onItemClick (dropdown), and all of them end in
 * sendMessage. sendMessage appends a user bubble, queues it in pendingMessages and emits it;
 * sentMessageListener then consumes the head of that queue as each acknowledgement arrives.
 * onSocketEvent handles three events: it shows a typing indicator, turns received JSON into typed
 * rows through handleReceivedMessage, and re-sends queued messages after a reconnect. Wishlist,
 * cart and profile requests go through ChatApiClient, which reports back to onResponse. The flags
 * isCallToWit, isFirstMessage and isQuestion are read when a payload is built, so callers set them
 * before calling sendMessage.
 */
package com.zalvilix.purpllechatbot.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import app.model2.ProductDetails2;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import app.core2.DataChangeNotifier;
import app.core2.FontUtils;
import android.util.Log;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.adapter.ButtonSubListAdapter;
import com.zalvilix.purpllechatbot.adapter.ChatAdapter;
import com.zalvilix.purpllechatbot.adapter.SuggestionAdapter;
import com.zalvilix.purpllechatbot.adapter.TagsAdapter;
import com.zalvilix.purpllechatbot.activity.ChatBotActivity;
import com.zalvilix.purpllechatbot.activity.TutorialOverlayActivity;
import com.zalvilix.purpllechatbot.network.ChatApiClient;
import helpers.NetworkUtils;
import com.zalvilix.purpllechatbot.network.ResponseListener;
import com.zalvilix.purpllechatbot.socket.SessionListener;
import com.zalvilix.purpllechatbot.socket.SessionManager;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllechatbot.listener.FilterActionListener;
import com.zalvilix.purpllechatbot.helper.ChatPayloads;
import com.zalvilix.purpllechatbot.model.chat.ChatMessage;
import com.zalvilix.purpllechatbot.model.chat.ChatResponse;
import com.zalvilix.purpllechatbot.model.filter.ChatFilter;
import com.zalvilix.purpllebase.model.common.AddItemResponse;
import com.zalvilix.purpllechatbot.model.product.ProductDetails;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;
import com.zalvilix.purpllechatbot.model.widgets.ButtonWidget;
import com.zalvilix.purpllechatbot.model.widgets.Tutorial;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat Fragment
 */
public class MainChatFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResponseListener, SessionListener, FilterActionListener {

    /**
     * Backing list of chatAdapter, which holds this same reference, so every add or remove here is
     * followed by a notify call at the matching position. Row types used in this class: 10 user
     * message, 11 typing indicator, 12 assistant text, 13 expert message and 6 a trailing button
     * widget. Received messages are typed 1 to 5 by view type.
     */
    private List<ChatMessage> chatMessages = new ArrayList<>();
    /**
     * Options picked in multi-select mode. The list is shared with tagsAdapter for the tag strip,
     * joined with commas when sent, and cleared by resetInputState.
     */
    private ArrayList<ButtonData> selectedTags = new ArrayList<>();
    /**
     * Static, so the value outlives any single fragment instance. It is updated from received
     * messages and read by the sentAck and reconnect payloads and by every analytics event.
     */
    public static String conversationId = null;

    /**
     * Copied into each outgoing payload and onto each user ChatMessage, so reconnect can re-emit
     * the message with the same value. Each send path assigns it just before calling sendMessage.
     */
    private int isCallToWit;
    /**
     * Taken from the last received message, or forced to 1 when that message enables free text,
     * and echoed back in the next payload.
     */
    private int isFirstMessage;
    /**
     * Copied from the last received ChatResponse. While it is 1 and entityIds is non-null, each
     * emit also posts entityIds to the beauty-profile endpoint.
     */
    private int isQuestion;
    /**
     * Limits how many typed messages enter pendingMessages; see the queue rule in sendMessage for
     * how it is set and reset.
     */
    private boolean lastActionQueued;
    /**
     * Set by enableFreeTextInput. The next send-button message gets the "hated_it_reason~" prefix,
     * and the flag is then cleared.
     */
    private boolean feedbackMode;
    /**
     * Selection type of the last received message. A value of "single" or null makes dropdown
     * picks send immediately; any other value makes them toggle tags.
     */
    private String selectionType;
    /**
     * Tag of the last tapped wishlist or buy button, sent as the feature_value parameter and in
     * analytics. It falls back to "default" when null.
     */
    private String featureValue;
    /**
     * Comma-joined entity ids of the submitted options, or the single id of a tapped button. It is
     * kept after sending and reused by later emits until it is replaced.
     */
    private StringBuilder entityIds;
    private String singleChoiceText;
    private String multipleChoiceText;
    private Drawable sendButtonBg;
    private Drawable inactiveButtonBg;
    /**
     * Built in onCreateView from the fragment arguments and reused on every reconnect, with the
     * conversation id added. It stays null when no arguments were given.
     */
    private JSONObject connectPayload;
    private Context context;
    private ChatAdapter chatAdapter;
    private TagsAdapter tagsAdapter;
    private RecyclerView chatBodyRecycler;
    private RecyclerView optionsTagRecycler;
    private HorizontalScrollView horizontalScroll;
    private AutoCompleteTextView messageInput;
    private LinearLayout tutorialTextLayout;
    /**
     * Items of a received button widget with more than 18 entries. onItemClick indexes it by
     * dropdown position, so it must be the same list that subListAdapter was built on.
     */
    private List<ButtonData> buttonList;
    /**
     * Non-null only while a large button list is offered; send paths set it to null so remove_tag
     * stops syncing the dropdown.
     */
    private ButtonSubListAdapter subListAdapter;
    private SuggestionAdapter suggestionAdapter;
    private TextView editTextHint;
    private TextView tutorialText;
    private TextView sendButton;
    private SessionManager sessionManager;
    private ChatApiClient apiClient;
    /**
     * FIFO of emitted user messages waiting for a server acknowledgement. Acknowledgements remove
     * entries from the head, and a reconnect re-emits every entry still in it.
     */
    private Queue<ChatMessage> pendingMessages;
    /**
     * Captured in onCreate and read in onCreateView.
     */
    private Bundle arguments;
    /**
     * Product of the last wishlist or buy tap. The request builders and the response handlers both
     * read it, so a second tap before a response arrives changes which product the response
     * updates.
     */
    private ProductDetails selectedProduct;

    /**
     * Acknowledgement callback for socket emits. It may run off the UI thread, so it hops to the
     * UI thread before touching the list. Each call enables the oldest queued message and removes
     * it, which matches replies to messages by order. The reconnect emit also passes this
     * listener, so its acknowledgement consumes a queue entry as well.
     */
    private Emitter.Listener sentMessageListener = new Emitter.Listener() {

        @Override
        public void call(Object... args) {

            // The fragment may already be detached when the acknowledgement arrives; then
            // getActivity() is null and nothing is updated.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Acknowledgements can outnumber queued entries (the connect
                        // acknowledgement, or emits that were never queued), so an empty queue is
                        // simply skipped.
                        if (!pendingMessages.isEmpty()) {
                            pendingMessages.peek().setEnabled(true);
                            chatAdapter.notifyDataSetChanged();
                            pendingMessages.remove();
                        }
                    }
                });
            }
        }
    };

    /**
     * Keeps the host context, which the rest of the class uses for resources, toasts, network
     * checks and API calls; those methods expect the fragment to be attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates the view and wires it before any message is added, then announces the session to
     * the socket and starts listening for socket events.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(com.zalvilix.purpllechatbot.R.layout.fragment_main_chat, container, false);

        // Shared socket session; the same instance is used for emits and for listener
        // registration.
        sessionManager = SessionManager.getInstance();

        // Must run before addAssistantMessage below, because it creates chatAdapter and
        // pendingMessages.
        initViews(view);

        // Without arguments, no connect event is emitted here and connectPayload remains null.
        if (arguments != null) {
            String moduleId = arguments.getString(getString(com.zalvilix.purpllechatbot.R.string.module_id_key));
            String moduleName = arguments.getString(getString(com.zalvilix.purpllechatbot.R.string.module_name_key));
            String module = arguments.getString(getString(com.zalvilix.purpllechatbot.R.string.module_key));
            String intentAction = arguments.getString(getString(com.zalvilix.purpllechatbot.R.string.intent_action));
            String chatInitMessage = arguments.getString(getString(com.zalvilix.purpllechatbot.R.string.chat_init_message));

            // Opening from the home module shows the tutorial overlay. Its result, request 120,
            // either sends the chosen answer or finishes the activity.
            if (module != null && module.equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.home))) {
                openTutorial(false);
            }

            // Keys come from string resources so they match the server contract. The object is
            // kept as a field because the connect handler later adds the conversation id to it.
            connectPayload = new JSONObject();
            try {
                connectPayload.put(getString(com.zalvilix.purpllechatbot.R.string.module_id_key), moduleId);
                connectPayload.put(getString(com.zalvilix.purpllechatbot.R.string.module_name_key), moduleName);
                connectPayload.put(getString(com.zalvilix.purpllechatbot.R.string.module_key), module);
                connectPayload.put(getString(com.zalvilix.purpllechatbot.R.string.intent_action), intentAction);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The initial text is shown locally as an assistant bubble and is never sent to the
            // server.
            if (chatInitMessage != null) {
                ChatResponse response = new ChatResponse();
                response.setAssistantMessage(chatInitMessage);
                addAssistantMessage(response);
            }

            // Announces the module context to the session; replies then arrive through
            // onSocketEvent once the listener below is registered.
            sessionManager.emit(context, "socketconnect", ChatPayloads.build(context, 1,
                    connectPayload));
        }

        sessionManager.addListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate and kept for onCreateView.
        arguments = getArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops socket callbacks into this destroyed fragment.
        sessionManager.removeListener(this);
        // Clears the whole listener list of the shared DataChangeNotifier singleton, including any
        // listeners registered elsewhere.
        DataChangeNotifier.getInstance().listeners.clear();
    }

    /**
     * Routes results by request code: 103 login from submitWishlist, 105 shop bag, 120 tutorial
     * overlay, 121 filter menu (set as target fragment).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A successful login retries the wishlist toggle for the same selectedProduct. Any
                // other outcome only redraws the rows, so the tapped button returns to its
                // previous state.
                if (data.getStringExtra(getString(com.zalvilix.purpllechatbot.R.string.login)).equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.ok))) {
                    submitWishlist();
                } else {
                    chatAdapter.notifyDataSetChanged();
                }
            } else {
                chatAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            chatAdapter.notifyDataSetChanged();

        } else if (requestCode == 120) {

            // The tutorial answer is sent as both display and sent text, with isCallToWit 1.
            // Leaving the overlay without an answer inside ChatBotActivity closes the chat screen.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String searchAnswer = data.getStringExtra(getString(com.zalvilix.purpllechatbot.R.string.search_answer_key));
                isCallToWit = 1;
                subListAdapter = null;
                sendMessage(searchAnswer, searchAnswer);
            } else if (getActivity() instanceof ChatBotActivity) {
                ((ChatBotActivity) getActivity()).finishBackPressed();
            }
        } else if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
            // A null sent text adds a local bubble that is already enabled and is neither queued
            // nor emitted; the real filter payload goes out through emitFilterMessage below.
            sendMessage("Refine Results", null);
            String selectedFilters = data.getStringExtra(getString(com.zalvilix.purpllechatbot.R.string.selected_items_filter_key));
            String removedFilters = data.getStringExtra(getString(com.zalvilix.purpllechatbot.R.string.removed_items_filter_key));
            String importantFilters = data.getStringExtra(getString(com.zalvilix.purpllechatbot.R.string.important_items_filter_key));
            // Set before emitFilterMessage because that payload reads the field.
            isCallToWit = 0;
            emitFilterMessage(selectedFilters, removedFilters, importantFilters);
            // The same selected and important filter strings are reported to both analytics
            // streams.
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "apply_filter", null, null, "Selected Items : " + selectedFilters + ", Important Items : " + importantFilters, null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

            ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "apply_filter", "Selected Items : " + selectedFilters + ", Important Items : " + importantFilters, null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the API client once, a fresh pending queue, the cached texts and button backgrounds,
     * and wires the recyclers, the send button, the tutorial views and the keyboard action.
     */
    private void initViews(View view) {

        if (apiClient == null) {
            apiClient = ChatApiClient.getInstance(context);
        }
        // A new queue is created on every view creation, so entries queued against an earlier view
        // are dropped.
        pendingMessages = new LinkedList<>();
        singleChoiceText = context.getString(com.zalvilix.purpllechatbot.R.string.choose_single_text);
        multipleChoiceText = context.getString(com.zalvilix.purpllechatbot.R.string.choose_multiple_text);
        inactiveButtonBg = ContextCompat.getDrawable(context, com.zalvilix.purpllechatbot.R.drawable.inactive_button_bg);
        sendButtonBg = ContextCompat.getDrawable(context, com.zalvilix.purpllechatbot.R.drawable.send_button_bg);

        chatBodyRecycler = (RecyclerView) view.findViewById(com.zalvilix.purpllechatbot.R.id.chat_body_recycler);
        messageInput = (AutoCompleteTextView) view.findViewById(com.zalvilix.purpllechatbot.R.id.message_input);
        messageInput.setTypeface(FontUtils.getTypeface(context));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the
        // input.
        layoutManager.setStackFromEnd(true);
        chatBodyRecycler.setLayoutManager(layoutManager);
        // The adapter receives this fragment as its FilterActionListener; row taps arrive in
        // onItemClicked.
        chatAdapter = new ChatAdapter(context, chatMessages, this);
        chatBodyRecycler.setAdapter(chatAdapter);

        // The dropdown spans the full display width taken from the window, and is offset 20 pixels
        // below the input.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        messageInput.setDropDownWidth(size.x);
        messageInput.setDropDownVerticalOffset(20);

        //Recycler for Horizontal scroll
        optionsTagRecycler = (RecyclerView) view.findViewById(com.zalvilix.purpllechatbot.R.id.options_tag_recycler);
        optionsTagRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Shares the selectedTags list, so callers only need to notify the adapter after changing
        // it.
        tagsAdapter = new TagsAdapter(selectedTags, this);
        horizontalScroll = (HorizontalScrollView) view.findViewById(com.zalvilix.purpllechatbot.R.id.horizontal_scroll);

        optionsTagRecycler.setAdapter(tagsAdapter);

        suggestionAdapter = new SuggestionAdapter(context);

        editTextHint = (TextView) view.findViewById(com.zalvilix.purpllechatbot.R.id.edit_text_hint_message);
        tutorialTextLayout = (LinearLayout) view.findViewById(com.zalvilix.purpllechatbot.R.id.tutorial_text_layout);
        tutorialText = (TextView) view.findViewById(com.zalvilix.purpllechatbot.R.id.tutorial_text);
        TextView tutorialCancelButton = (TextView) view.findViewById(com.zalvilix.purpllechatbot.R.id.tutorial_cancel_btn);
        sendButton = (TextView) view.findViewById(com.zalvilix.purpllechatbot.R.id.send_button);

        sendButton.setOnClickListener(this);
        tutorialCancelButton.setOnClickListener(this);
        tutorialText.setOnClickListener(this);

        messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the hardware Enter key and the IME Done action send the text. When both key
                // events fire, the second sees the input already cleared by sendMessage, and its
                // blank text is ignored.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    isCallToWit = 1;
                    sendMessage(messageInput.getText().toString(), messageInput.getText().toString());
                }
                // Returning false leaves the default editor handling in place.
                return false;
            }
        });

        setupGestureDetector();
        setItemAnimatorEnabled(true);
    }

    /**
     * New rows fade in over 500 ms. Callers switch the animator off before removing rows, so
     * removals take effect without animation, and handleReceivedMessage switches it back on for
     * incoming rows.
     */
    private void setItemAnimatorEnabled(boolean isEnabled) {
        if (isEnabled) {
            RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(500);
            chatBodyRecycler.setItemAnimator(itemAnimator);
        } else {
            chatBodyRecycler.setItemAnimator(null);
        }
    }

    /**
     * Touches on the tag strip's scroll view feed a gesture detector: a tap focuses the input and
     * opens the keyboard, and a scroll focuses the input. Every callback returns false, so the
     * scroll view still handles the touch itself.
     */
    private void setupGestureDetector() {

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                messageInput.requestFocus();
                KeyboardUtils.showKeyboard(context, messageInput);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                messageInput.requestFocus();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        horizontalScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Keeps the button's enabled state and its background in step.
     */
    private void setSendButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            sendButton.setEnabled(true);
            sendButton.setBackground(sendButtonBg);
        } else {
            sendButton.setEnabled(false);
            sendButton.setBackground(inactiveButtonBg);
        }
    }

    /**
     * Turns the input into a dropdown over subListAdapter, with picks routed to onItemClick. The
     * width is narrowed to 11 ems so the input fits beside the tag strip.
     */
    private void showSubListOptions() {

        messageInput.setVisibility(View.VISIBLE);
        messageInput.setAdapter(subListAdapter);
        messageInput.setHint(com.zalvilix.purpllechatbot.R.string.other_options_hint_text);
        messageInput.setEms(11);
        messageInput.setOnItemClickListener(this);
    }

    /**
     * With true, the input shows question suggestions and a pick sends the item's ButtonData (read
     * from the view tag) before returning to plain mode. With false, the text, adapter and item
     * listener are cleared and the default hint is restored.
     */
    private void setupSuggestionMode(boolean setAdapter) {

        messageInput.setVisibility(View.VISIBLE);
        if (setAdapter) {
            messageInput.setAdapter(suggestionAdapter);
            messageInput.setHint(com.zalvilix.purpllechatbot.R.string.search_question_hint);
            messageInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ButtonData buttonData = (ButtonData) view.getTag();
                    isCallToWit = buttonData.getIsCallToWit();
                    sendMessage(buttonData.getDisplayText(), buttonData.getSentMessage());
                    setupSuggestionMode(false);
                    // The analytics position is 1-based, so the first suggestion is reported as
                    // "1".
                    ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "QUESTION_OPTION", null, null, buttonData.getSentMessage(), String.valueOf(i + 1), null);
                    AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");
                }
            });
        } else {
            messageInput.setText("");
            messageInput.setAdapter(null);
            messageInput.setHint(getString(com.zalvilix.purpllechatbot.R.string.type_here));
            messageInput.setOnItemClickListener(null);
        }
    }

    /**
     * Empties the conversation and the adapter's own state before sending the start-over command,
     * so only the new "Start Over" bubble remains, and then reopens the tutorial marked as coming
     * from start over.
     */
    public void startOver(int isCallToWit) {

        this.isCallToWit = isCallToWit;
        chatMessages.clear();
        chatAdapter.reset();
        sendMessage("Start Over", "start_over");
        openTutorial(true);
    }

    /**
     * Starts the login screen through an implicit action. Its result returns to onActivityResult
     * under the given request code.
     */
    private void startAuthentication(int requestCode) {
        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.activity.AuthenticationActivity");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the cart through an implicit action; the result comes back under code 105 and only
     * redraws the rows.
     */
    private void openShopBag() {
        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.activity.ShopBagActivity");
        startActivityForResult(intent, 105);
    }

    private void setTutorialVisible(boolean visible) {
        // The height is read at call time; before the layout has been measured it is 0, and
        // showing then shifts nothing.
        int tutorialHeight = tutorialTextLayout.getHeight();
        // Showing slides both the chat list and the tutorial bar up by the bar's height.
        if (visible) {
            tutorialTextLayout.setVisibility(View.VISIBLE);
            chatBodyRecycler.animate().translationY(-tutorialHeight);
            tutorialTextLayout.animate().translationY(-tutorialHeight);
            tutorialTextLayout.animate().setStartDelay(200);

        } else {
            // Hiding only acts when the bar is visible. It animates both views back to 0 and makes
            // the bar invisible after 500 ms, once the slide has finished.
            if (tutorialTextLayout.getVisibility() == View.VISIBLE) {
                tutorialTextLayout.animate().translationY(0);
                chatBodyRecycler.animate().translationY(0);
                chatBodyRecycler.animate().setStartDelay(200);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tutorialTextLayout.setVisibility(View.INVISIBLE);
                    }
                }, 500);
            }
        }
    }

    private void removeTypingIndicator() {
        // Only a typing indicator (type 11) in the last row is removed. Example: with 5 rows the
        // indicator sits at index 4; after removal the size is 4, so the notify call reports
        // position 4.
        if (chatMessages.size() > 0 && chatMessages.get(chatMessages.size() - 1).getMsgType() == 11) {
            setItemAnimatorEnabled(false);
            chatMessages.remove(chatMessages.size() - 1);
            chatAdapter.notifyItemRemoved(chatMessages.size());
        }
    }

    /**
     * Sends analytics only, for the "liked", "hated" and "more options" keys; any other sent
     * message is ignored.
     */
    private void trackButtonFeedback(ButtonData buttonData) {
        String sentMessage = buttonData.getSentMessage();
        if (sentMessage.equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.liked_it_key))) {
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "CHAT_FEEDBACK", null, null, "LIKED", null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

            ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "feedback", "liked", null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
        } else if (sentMessage.equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.hated_it_key))) {
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "CHAT_FEEDBACK", null, null, "HATED", null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

            ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "feedback", "hated", null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
        } else if (sentMessage.equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.more_options))) {
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "MORE_OPTIONS", null, null, buttonData.getDeepLinkUrl(), null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

            ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "more_options", buttonData.getDeepLinkUrl(), null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
        }
    }

    /**
     * Opens a free-text reply: the send button is enabled, suggestions are turned off, the input
     * is widened to 17 ems, and feedbackMode is set so the next typed message is sent as a
     * hated-it reason.
     */
    private void enableFreeTextInput() {
        setSendButtonEnabled(true);
        setupSuggestionMode(false);
        editTextHint.setVisibility(View.GONE);
        messageInput.requestFocus();
        messageInput.setEms(17);
        messageInput.setHint(com.zalvilix.purpllechatbot.R.string.feedback_hint_text);
        KeyboardUtils.showKeyboard(context, messageInput);
        feedbackMode = true;
    }

    /**
     * Shows a short toast when offline, so callers only need to branch on the result.
     */
    private boolean isNetworkAvailable() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        }
        Toast.makeText(context.getApplicationContext(), context.getString(com.zalvilix.purpllechatbot.R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Runs just before each emit, after sendMessage has appended the user bubble. It closes the
     * keyboard, hides the input and hint, clears the tag strip, disables send and hides the
     * tutorial.
     */
    private void resetInputState() {

        KeyboardUtils.hideKeyboard(context, getActivity().getCurrentFocus());
        messageInput.setVisibility(View.GONE);
        editTextHint.setVisibility(View.GONE);
        selectedTags.clear();
        tagsAdapter.notifyDataSetChanged();
        setSendButtonEnabled(false);
        setTutorialVisible(false);

        // The row before the new user bubble is the bot widget being answered. The check needs at
        // least 4 rows; for example, 5 rows inspect index 3.
        if (chatMessages.size() - 2 > 1) {
            ChatMessage lastMessage = chatMessages.get(chatMessages.size() - 2);
            switch (lastMessage.getMsgType()) {

                // List and image widgets (types 3 and 4) are disabled, so they cannot be answered
                // twice.
                case 3:
                case 4:
                    lastMessage.getChatResponse().getButtonWidget().setEnabled(false);
                    chatAdapter.notifyDataSetChanged();
                    break;

                // A trailing button row (type 6) is removed. Example: 5 rows, index 3 removed, new
                // size 4, so position 3 is reported to the adapter.
                case 6:
                    setItemAnimatorEnabled(false);
                    chatMessages.remove(chatMessages.size() - 2);
                    chatAdapter.notifyItemRemoved(chatMessages.size() - 1);
                    break;

            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Send works with non-blank typed text or with at least one selected tag. When tags exist
        // they are sent and any typed text is ignored.
        if (id == com.zalvilix.purpllechatbot.R.id.send_button) {
            if (!messageInput.getText().toString().trim().isEmpty() || !selectedTags.isEmpty()) {

                String displayText, sentMessage;

                if (selectedTags.isEmpty()) {
                    displayText = messageInput.getText().toString();
                    isCallToWit = 1;
                    // In feedback mode, typing "too oily" sends "hated_it_reason~too oily" with
                    // isCallToWit 0.
                    if (feedbackMode) {
                        sentMessage = "hated_it_reason~" + displayText;
                        feedbackMode = false;
                        isCallToWit = 0;
                    } else {
                        sentMessage = displayText;
                    }

                } else {

                    // Tags are joined with commas and the trailing comma is deleted; the list is
                    // non-empty here, so the delete is in range. Example: tags A (entity 7) and B
                    // (entity 9) give "A,B", and entityIds becomes "7,9". isCallToWit comes from
                    // the last tag.
                    StringBuilder displayTextBuilder = new StringBuilder();
                    StringBuilder sentMessageBuilder = new StringBuilder();
                    entityIds = new StringBuilder();

                    for (ButtonData optionTag : selectedTags) {
                        displayTextBuilder.append(optionTag.getDisplayText()).append(",");
                        sentMessageBuilder.append(optionTag.getSentMessage()).append(",");
                        entityIds.append(optionTag.getEntityId()).append(",");
                        isCallToWit = optionTag.getIsCallToWit();
                    }

                    displayTextBuilder.deleteCharAt(displayTextBuilder.length() - 1);
                    sentMessageBuilder.deleteCharAt(sentMessageBuilder.length() - 1);
                    entityIds.deleteCharAt(entityIds.length() - 1);
                    displayText = displayTextBuilder.toString();
                    sentMessage = sentMessageBuilder.toString();
                }

                // Leaves sub-list mode before sending.
                subListAdapter = null;
                sendMessage(displayText, sentMessage);
            }

        } else if (id == com.zalvilix.purpllechatbot.R.id.tutorial_cancel_btn) {
            setTutorialVisible(false);

        } else if (id == com.zalvilix.purpllechatbot.R.id.tutorial_text) {

            if (isNetworkAvailable()) {
                // The tag holds the deeplink stored when the tutorial hint was shown; a blank link
                // does nothing.
                String linkUrl = (String) view.getTag();
                if (linkUrl != null && !linkUrl.trim().isEmpty()) {
                    Util.openDeeplink(context, linkUrl);
                }
            }
        }
    }

    /**
     * Callback from the chat and tag adapters, dispatched on the id of the tapped view.
     */
    @Override
    public void onItemClicked(View view, int position, Object object) {

        int id = view.getId();
        if (id == com.zalvilix.purpllechatbot.R.id.remove_tag) {

            ButtonData buttonData = (ButtonData) object;
            // Removing a tag also clears its selected flag in the dropdown list and in the widget
            // of the last chat row, so all three views agree.
            selectedTags.remove(buttonData);

            if (subListAdapter != null) {
                if (buttonList.contains(buttonData)) {
                    buttonList.get(buttonList.indexOf(buttonData)).setSelected(false);
                }
                subListAdapter.notifyDataSetChanged();
            }

            // Assumes the last chat row is the widget that offered these tags and has a
            // ChatResponse with a button widget.
            ButtonWidget buttonWidget = chatMessages.get(chatMessages.size() - 1).getChatResponse().getButtonWidget();
            List<ButtonData> optionTags = buttonWidget.getData();

            if (optionTags.contains(buttonData)) {
                optionTags.get(optionTags.indexOf(buttonData)).setSelected(false);
                chatAdapter.notifyDataSetChanged();
            }

            if (selectedTags.isEmpty()) {
                setSendButtonEnabled(false);
            } else {
                setSendButtonEnabled(true);
            }

        } else if (id == com.zalvilix.purpllechatbot.R.id.btn_widget_button1 || id == com.zalvilix.purpllechatbot.R.id.btn_widget_button2
                || id == com.zalvilix.purpllechatbot.R.id.btn_widget_button3 || id == com.zalvilix.purpllechatbot.R.id.btn_widget_button4
                || id == com.zalvilix.purpllechatbot.R.id.button_layout || id == com.zalvilix.purpllechatbot.R.id.image_root_layout) {

            editTextHint.setVisibility(View.GONE);

            ButtonData buttonData = (ButtonData) object;
            String actionType = buttonData.getActionType();

            // A missing or blank action type is treated as a callback.
            if (actionType == null || actionType.trim().isEmpty()) {
                actionType = "callback";
            }

            // A true boolean tag on the view means the button toggles in the tag strip and waits
            // for send, except when its action is "list". The view must carry a Boolean tag, or
            // the cast fails.
            if ((boolean) view.getTag() && !actionType.trim().equalsIgnoreCase("list")) {
                if (selectedTags.contains(buttonData)) {
                    int pos = selectedTags.indexOf(buttonData);
                    buttonData.setSelected(false);
                    selectedTags.remove(buttonData);
                    tagsAdapter.notifyItemRemoved(pos);

                } else {
                    buttonData.setSelected(true);
                    selectedTags.add(buttonData);
                    tagsAdapter.notifyItemInserted(selectedTags.size() - 1);
                    scrollToSelectedTag();
                }

                if (selectedTags.isEmpty()) {
                    setSendButtonEnabled(false);
                } else {
                    setSendButtonEnabled(true);
                }

            } else if (actionType.equalsIgnoreCase("callback")) {
                // Position indexes chatMessages directly. The widget is disabled before sending so
                // it cannot be answered again.
                chatMessages.get(position).getChatResponse().getButtonWidget().setEnabled(false);
                chatAdapter.notifyDataSetChanged();

                // The start-over key clears the conversation through startOver instead of sending
                // the button's text.
                if (buttonData.getSentMessage().equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.start_over_key))) {
                    startOver(buttonData.getIsCallToWit());
                    ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "CHAT_START_OVER", "CHAT_RESPONSE", null, null, null, null);
                    AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

                    ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "start_over", null, null, "chat_response");
                    AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
                } else {
                    buttonData.setSelected(true);
                    // A button's entity id replaces any earlier entityIds, so a following profile
                    // submission carries only this id.
                    if (buttonData.getEntityId() != null) {
                        entityIds = new StringBuilder();
                        entityIds.append(buttonData.getEntityId());
                    }
                    isCallToWit = buttonData.getIsCallToWit();
                    sendMessage(buttonData.getDisplayText(), buttonData.getSentMessage());
                }
            } else if (actionType.equalsIgnoreCase("list")) {
                showSubListOptions();
                messageInput.requestFocus();
                editTextHint.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(context, messageInput);
                // Analytics reports the chat text two rows above the widget; the widget is assumed
                // to be at position 2 or later.
                ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "other_options", null, null, chatMessages.get(position - 2).getChatMessage(), null, null);
                AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

                ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "other_options", chatMessages.get(position - 2).getChatMessage(), null, null);
                AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
            } else if(actionType.equalsIgnoreCase("free_text")){
                enableFreeTextInput();
            }
            else {//perform deeplink
                Util.openDeeplink(context, buttonData.getDeepLinkUrl());
            }

        }  else if (id == com.zalvilix.purpllechatbot.R.id.wishlist_btn) {
            if (isNetworkAvailable()) {
                // The view tag carries the feature value sent with the request; the object is the
                // product.
                featureValue = (String) view.getTag();
                selectedProduct = (ProductDetails) object;
                submitWishlist();
            } else {
                // Redrawing while offline returns the tapped button to its previous state.
                chatAdapter.notifyDataSetChanged();
            }

        } else if (id == com.zalvilix.purpllechatbot.R.id.see_similar_btn) {
            ProductDetails productDetails = (ProductDetails) object;
            // Sends "see_similar~" plus the product id, for example "see_similar~123", with
            // isCallToWit 0. The analytics position is passed as received, without adding 1.
            isCallToWit = 0;
            sendMessage(getString(com.zalvilix.purpllechatbot.R.string.see_similar),
                    "see_similar~" + productDetails.getId());
            ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "see_similar", null, null, productDetails.getId(), String.valueOf(position), null);
            AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

            ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(productDetails.getId(), productDetails.getName(), "CHAT_LANDING", conversationId, null, "see_similar", productDetails.getId(), null, null);
            AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");

        } else if (id == com.zalvilix.purpllechatbot.R.id.buy_this_btn) {
                if (isNetworkAvailable()) {
                    selectedProduct = (ProductDetails) object;
                    featureValue = (String) view.getTag();
                    // A product already in the cart opens the cart; otherwise one unit is added.
                    if (selectedProduct.getIsInCart() == 1) {
                        openShopBag();
                    } else {
                        addToCart();
                    }
                } else {
                    chatAdapter.notifyDataSetChanged();
                }

        } else if (id == com.zalvilix.purpllechatbot.R.id.bubble_name) {
            // Name bubbles behave like widget buttons but never toggle tags or disable a widget,
            // and they also open the filter menu. Action types not listed here do nothing.
            ButtonData buttonData = (ButtonData) object;
            String actionType = buttonData.getActionType();
            if (actionType == null || actionType.trim().isEmpty()) {
                actionType = "callback";
            }
            if (actionType.equalsIgnoreCase("callback")) {
                trackButtonFeedback(buttonData);
                if (buttonData.getSentMessage().equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.start_over_key))) {
                    startOver(buttonData.getIsCallToWit());
                    ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "CHAT_START_OVER", null, null, "CHAT_RESPONSE", null, null);
                    AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

                    ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "start_over", null, null, "chat_response");
                    AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");
                } else {
                    if (buttonData.getEntityId() != null) {
                        entityIds = new StringBuilder();
                        entityIds.append(buttonData.getEntityId());
                    }
                    isCallToWit = buttonData.getIsCallToWit();
                    sendMessage(buttonData.getDisplayText(), buttonData.getSentMessage());
                }
            } else if (actionType.equalsIgnoreCase("deeplink")) {
                Util.openDeeplink(context, buttonData.getDeepLinkUrl());
            } else if (actionType.equalsIgnoreCase("free_text")) {
                enableFreeTextInput();
            } else if (actionType.equalsIgnoreCase("filter")) {
                openFilterMenu(buttonData);
            }
        }
    }

    /**
     * Shows the filter menu on top of the current placeholder content. The menu targets this
     * fragment with request 121 and is added to the back stack, so Back closes it. Its choices
     * return through onActivityResult.
     */
    public void openFilterMenu(ButtonData buttonData) {

        FilterMenuFragment menuFragment = new FilterMenuFragment();
        menuFragment.setTargetFragment(this, 121);

        List<ChatFilter> chatFilterList = buttonData.getChatFilterList();

        Bundle args = new Bundle();
        // The filter list is cast to a raw ArrayList for the parcelable bundle, so
        // getChatFilterList must return an ArrayList.
        args.putParcelableArrayList(getString(com.zalvilix.purpllechatbot.R.string.filter_list_key), (ArrayList) chatFilterList);
        menuFragment.setArguments(args);

        ProductDetails2 analyticsEvent = AnalyticsTracker.buildInteractionEvent("CHAT_LANDING", "Conversation_Id: " + conversationId, null, null, "REFINE_CHAT", null, null, "REFINE_RESULT", null, null);
        AnalyticsTracker.dispatchEvent(context, analyticsEvent, "ICON_SELECTED");

        ProductDetails2 analyticsEventClick = AnalyticsTracker.buildClickStreamEvent(null, null, "CHAT_LANDING", conversationId, null, "refine_result", null, null, null);
        AnalyticsTracker.dispatchEvent(context, analyticsEventClick, "CLICK_STREAM");

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_out);
        fragmentTransaction.add(com.zalvilix.purpllechatbot.R.id.fragment_place_holder, menuFragment, "Chat_Filter");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position indexes buttonList, the same list subListAdapter was built from.
        ButtonData buttonData = buttonList.get(position);
        String displayText = buttonData.getDisplayText();

        // A "single" or missing selection type sends immediately. Any other value toggles the item
        // in the tag strip and waits for the send button.
        if (selectionType == null || selectionType.equalsIgnoreCase("single")) {
            isCallToWit = buttonData.getIsCallToWit();
            sendMessage(displayText, buttonData.getSentMessage());
        } else {

            // Toggles the tag, mirroring the widget-button toggle; the selected flag is set on the
            // shared ButtonData.
            if (selectedTags.contains(buttonData)) {
                int pos = selectedTags.indexOf(buttonData);
                selectedTags.remove(buttonData);
                tagsAdapter.notifyItemRemoved(pos);
                buttonData.setSelected(false);
            } else {
                selectedTags.add(buttonData);
                tagsAdapter.notifyItemInserted(selectedTags.size() - 1);
                buttonData.setSelected(true);
                scrollToSelectedTag();
            }

            if (!selectedTags.isEmpty()) {
                setSendButtonEnabled(true);
            } else {
                setSendButtonEnabled(false);
            }

            // The widget row and the dropdown show the same ButtonData objects, so both are
            // redrawn. The text is cleared so the dropdown filter resets.
            chatAdapter.notifyDataSetChanged();
            subListAdapter.notifyDataSetChanged();
            messageInput.setText("");
        }
    }

    private void scrollToSelectedTag() {

        // Waits 100 ms so the tag recycler has laid out the new child. It then scrolls the strip
        // to the left edge of the only child or, when there are more, of the second-last laid-out
        // child.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int scrollX;
                View lastView;
                if (optionsTagRecycler.getChildCount() == 1) {
                    lastView = optionsTagRecycler.getChildAt(optionsTagRecycler.getChildCount() - 1);
                    scrollX = lastView.getLeft();
                } else {
                    lastView = optionsTagRecycler.getChildAt(optionsTagRecycler.getChildCount() - 2);
                    scrollX = lastView.getLeft();
                }
                horizontalScroll.scrollTo(scrollX, 0);
            }
        }, 100);
    }

    /**
     * Ignores blank display text. Otherwise it drops any typing indicator, appends a type 10
     * bubble that records the current flags and the sent text, and clears the input.
     */
    private void sendMessage(String displayMsg, String sentMsg) {
        if (!displayMsg.trim().isEmpty()) {
            removeTypingIndicator();
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setChatMessage(displayMsg);
            chatMessage.setMsgType(10);
            chatMessage.setIsCallToWit(isCallToWit);
            chatMessage.setActionMessage(sentMsg);
            chatMessage.setIsFirstMessage(isFirstMessage);
            // A null sent text marks a local-only bubble, enabled at once because no
            // acknowledgement will come.
            if (sentMsg == null) {
                chatMessage.setEnabled(true);
            }
            chatMessages.add(chatMessage);
            chatAdapter.notifyItemInserted(chatMessages.size() - 1);
            scrollToLast();
            messageInput.setText("");

            if (sentMsg != null) {

                // Queue rule. A button tap ("Yes" sent as "yes_key") resets the flag and is
                // queued. Typing "hi" is queued and sets the flag. A following typed "ok" is
                // emitted but not queued, until the next tap with a different sent text resets the
                // flag.
                if (!displayMsg.equals(sentMsg)) {
                    lastActionQueued = false;
                }

                if (!pendingMessages.contains(chatMessage) && !lastActionQueued) {
                    pendingMessages.add(chatMessage);
                    if (displayMsg.equals(sentMsg)) {
                        lastActionQueued = true;
                    }
                }
                // The message is emitted whether or not it was queued.
                emitMessage(sentMsg);
            }
        }
    }

    private void scrollToLast() {
        // Scrolls to the adapter's last item so the newest row is visible.
        chatBodyRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Offline, nothing is sent and no toast appears; the bubble stays in the list and, if queued,
     * is re-emitted on the next connect event. The flags are read at emit time.
     */
    private void emitMessage(String msgToSend) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Runs before the payload is built so the answered widget is disabled or removed as
            // soon as the user commits.
            resetInputState();

            JSONObject messagePayload = new JSONObject();
            try {
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.emit_msg_key), msgToSend);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.call_to_wit_key), isCallToWit);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.is_first_message_key), isFirstMessage);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.is_question_key), isQuestion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The acknowledgement goes to sentMessageListener, which consumes the head of
            // pendingMessages.
            sessionManager.emit(context, "sentMessage", messagePayload, sentMessageListener);

            if (isQuestion == 1 && entityIds!= null) {
                submitBeautyProfile(entityIds.toString());
            }
        }
    }

    /**
     * Like emitMessage, but the message is the selected-filter string and the payload adds the
     * removed and important filter strings; it has no is-question key.
     */
    private void emitFilterMessage(String msgToSend, String isRemoved, String isImportant) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            resetInputState();

            JSONObject messagePayload = new JSONObject();
            try {
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.emit_msg_key), msgToSend);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.is_removed_key), isRemoved);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.is_important_key), isImportant);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.call_to_wit_key), isCallToWit);
                messagePayload.put(getString(com.zalvilix.purpllechatbot.R.string.is_first_message_key), isFirstMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sessionManager.emit(context, "sentMessage", messagePayload, sentMessageListener);

            if (isQuestion == 1 && entityIds != null) {
                submitBeautyProfile(entityIds.toString());
            }
        }
    }

    @Override
    public void onSocketEvent(String event, Object data) {

        // Events arriving while detached are ignored. Every handled event first drops a trailing
        // typing indicator, so at most one indicator is shown.
        if (isAdded()) {

            removeTypingIndicator();

            if (event.equalsIgnoreCase("typingMessage")) {
                // While the bot is typing the input is hidden; resetInputState or a new widget
                // brings it back.
                messageInput.setVisibility(View.GONE);
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setMsgType(11);
                chatMessages.add(chatMessage);
                chatAdapter.notifyItemInserted(chatMessages.size() - 1);
                scrollToLast();

            } else if (event.equalsIgnoreCase("recievedMessage")) {

                // The acknowledgement goes out before parsing and carries the conversation id from
                // earlier messages, which can still be null for the first reply.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(getString(com.zalvilix.purpllechatbot.R.string.conversation_id_key), conversationId);
                    jsonObject.put(getString(com.zalvilix.purpllechatbot.R.string.device_id), AppPreferences.getDeviceId(context));
                    sessionManager.emit(context, "sentAck", jsonObject);

                    JSONObject json = new JSONObject(data.toString());
                    handleReceivedMessage(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (event.equalsIgnoreCase("connect")) {

                // On every connect, including reconnects, the stored connect payload is re-sent
                // with the current conversation id added.
                try {
                    connectPayload.put(getString(com.zalvilix.purpllechatbot.R.string.conversation_id_key), conversationId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sessionManager.emit(context, "socketconnect", ChatPayloads.build(context, 1,
                        connectPayload), sentMessageListener);

                // Each queued message is re-emitted with its own saved flags. The queue is not
                // cleared here; entries leave only as acknowledgements arrive.
                if (!pendingMessages.isEmpty()) {
                    for (ChatMessage queuedMessage : pendingMessages) {
                        isCallToWit = queuedMessage.getIsCallToWit();
                        isFirstMessage = queuedMessage.getIsFirstMessage();
                        emitMessage(queuedMessage.getActionMessage());
                    }
                }
            }
        }
    }

    /**
     * The extra tells the overlay whether it opens from start over; its result returns under code
     * 120.
     */
    private void openTutorial(boolean fromStartOver) {
        Intent intent = new Intent(context, TutorialOverlayActivity.class);
        intent.putExtra(getString(com.zalvilix.purpllechatbot.R.string.start_over_key), fromStartOver);
        startActivityForResult(intent, 120);
    }

    /**
     * Parses the reply with Gson, updates the shared conversation state and hint text, gives the
     * row a type from its view type, and schedules the widget row and the tutorial hint. Replies
     * without a ChatResponse only update the state.
     */
    private void handleReceivedMessage(JSONObject jsonObject) {

        ChatMessage receivedMessage = new Gson().fromJson(jsonObject.toString(), ChatMessage.class);
        if (receivedMessage != null) {

            // The conversation id is replaced only when the reply carries one.
            if (receivedMessage.getConversationId() != null) {
                conversationId = receivedMessage.getConversationId();
            }

            String viewType = receivedMessage.getViewType();
            // A reply that allows free text resets isFirstMessage to 1. Otherwise the server's
            // value is kept and the choose-options hint is shown.
            if (receivedMessage.isEnableFreeText()) {
                isFirstMessage = 1;
            } else {
                isFirstMessage = receivedMessage.getIsFirstMessage();
                editTextHint.setVisibility(View.VISIBLE);
            }

            selectionType = receivedMessage.getSelectionType();

            // Only "multiple" selects the multiple-choice hint; null or any other value uses the
            // single-choice text.
            if (selectionType == null || !selectionType.equalsIgnoreCase("multiple")) {
                editTextHint.setText(singleChoiceText);
            } else {
                editTextHint.setText(multipleChoiceText); // multi choice
            }

            ChatResponse chatResponse = receivedMessage.getChatResponse();
            if (chatResponse != null) {

                // Every new response starts at scroll index 0.
                chatResponse.setScrollIndex(0);

                isQuestion = chatResponse.getIsQuestion();

                Log.d("PostAnswer", " is question : " + isQuestion);

                setItemAnimatorEnabled(true);

                // The animator is switched off when the previous row carries expert data, so the
                // new row appears without the add animation.
                if (!chatMessages.isEmpty()) {
                    ChatMessage previousMessage = chatMessages.get(chatMessages.size() - 1);
                    if (previousMessage.getChatResponse() != null && previousMessage.getChatResponse().getExpertData() != null) {
                        setItemAnimatorEnabled(false);
                    }
                }

                switch (viewType) {

                    case "plain_text":
                        receivedMessage.setMsgType(1);
                        showMessage(receivedMessage);
                        editTextHint.setVisibility(View.GONE);
                        break;

                    // Button widgets: more than 18 items also build the dropdown list; 5 to 18
                    // items become type 3; anything else becomes type 2. Examples: 3 items give
                    // type 2, 10 give type 3, 25 give type 2 with a sub list.
                    case "buttons":
                        ButtonWidget buttonWidget = chatResponse.getButtonWidget();
                        buttonWidget.setEnabled(true);
                        int listSize = buttonWidget.getCount();
                        if (listSize > 18) {
                            buttonList = buttonWidget.getData();
                            subListAdapter = new ButtonSubListAdapter(context, buttonList);
                            buttonWidget.setHasSubList(false);
                        }

                        if (listSize > 4 && listSize < 19) {
                            receivedMessage.setMsgType(3);
                        } else {
                            receivedMessage.setMsgType(2);
                        }
                        showMessage(receivedMessage);
                        break;

                    // Here showMessage runs before setMsgType, so its type-2 check sees the type
                    // parsed from JSON.
                    case "image_list":
                        chatResponse.getButtonWidget().setEnabled(true);
                        chatResponse.setAnimate(true);
                        showMessage(receivedMessage);
                        receivedMessage.setMsgType(4);
                        break;

                    case "product_list":
                        editTextHint.setVisibility(View.GONE);
                        showMessage(receivedMessage);
                        chatResponse.setAnimate(true);
                        receivedMessage.setMsgType(5);
                        break;
                }

                // The response carries the same type as its row.
                chatResponse.setMsgType(receivedMessage.getMsgType());

                // Product lists wait 1300 ms before their row appears; all other types are added
                // without delay.
                int delayToDisplayWidget;
                if (receivedMessage.getMsgType() == 5) {
                    delayToDisplayWidget = 1300;
                } else {
                    delayToDisplayWidget = 0;
                }

                int finalDelayToDisplayWidget = delayToDisplayWidget;
                // Adds the reply row itself, except plain text (type 1), which appears only as the
                // assistant bubble added by showMessage.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (receivedMessage.getMsgType() != 1) {
                            chatMessages.add(receivedMessage);
                            chatAdapter.notifyItemInserted(chatMessages.size() - 1);
                            scrollToLast();
                            KeyboardUtils.hideKeyboard(context, messageInput);
                        }
                    }
                }, finalDelayToDisplayWidget);

                // Runs at twice the delay (2600 ms for product lists, otherwise 0), so it follows
                // the reply row. Plain text and product lists that carry buttons get a separate
                // type 6 row sharing the same response, which resetInputState removes once
                // answered.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if ((receivedMessage.getMsgType() == 5 || receivedMessage.getMsgType() == 1)
                                && chatResponse.getButtonWidget() != null) {
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setMsgType(6);
                            chatMessage.setChatResponse(receivedMessage.getChatResponse());
                            chatMessages.add(chatMessage);
                            chatAdapter.notifyItemInserted(chatMessages.size() - 1);
                            scrollToLast();
                        }

                        Tutorial tutorialHint = chatResponse.getTutorialHint();
                        //Tutorial Section
                        if (tutorialHint != null) {
                            // The hint text is rendered as HTML, and its deeplink is stored on the
                            // view for onClick.
                            tutorialText.setText(Html.fromHtml(tutorialHint.getTutorialText()));
                            tutorialText.setTag(tutorialHint.getDeeplinkUrl());
                            setTutorialVisible(true);
                        }
                    }
                }, finalDelayToDisplayWidget + finalDelayToDisplayWidget);
            }
        }
    }

    /**
     * Expert data yields a type 13 row. Otherwise an assistant bubble is added, except for type 2
     * button widgets.
     */
    private void showMessage(ChatMessage message) {

        ChatResponse chatResponse = message.getChatResponse();

        if (chatResponse.getExpertData() != null) {
            addExpertMessage(chatResponse);
        } else if (message.getMsgType() != 2) {
            addAssistantMessage(chatResponse);
        }
    }

    private void addExpertMessage(ChatResponse chatResponse) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setChatResponse(chatResponse);
        chatMessage.setMsgType(13);
        chatMessages.add(chatMessage);
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        scrollToLast();
    }

    private void addAssistantMessage(ChatResponse chatResponse) {
        // An empty assistant text adds no row.
        if (!chatResponse.getAssistantMessage().isEmpty()) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setMsgType(12);
            chatMessage.setChatResponse(chatResponse);
            chatMessages.add(chatMessage);
            chatAdapter.notifyItemInserted(chatMessages.size() - 1);
            scrollToLast();
        }
    }

    /**
     * Handles API replies by endpoint path, and only while attached. Profile submissions match
     * neither case and are ignored.
     */
    @Override
    public void onResponse(String url, JSONObject json) {

        if (isAdded()) {

            switch (url) {

                case "account/user/wishlist":
                    WishListResponse wishListResponse = new Gson().fromJson(json.toString(), WishListResponse.class);
                    if (wishListResponse != null) {
                        handleWishlistResponse(wishListResponse);
                    }
                    break;

                case "shop/addtocart":

                    AddItemResponse response = new Gson().fromJson(json.toString(), AddItemResponse.class);
                    // Success is compared case-insensitively against a string resource. On success
                    // the stored cart count and the product's in-cart flag are updated, so the
                    // next buy tap opens the cart.
                    if (response != null && response.getStatus().equalsIgnoreCase(context.getString(com.zalvilix.purpllechatbot.R.string.success))) {

                        Toast.makeText(context, getString(com.zalvilix.purpllechatbot.R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        AppPreferences2.getInstance(context.getApplicationContext()).store.putString("cart_count", String.valueOf(response.getCount()));
                        selectedProduct.setIsInCart(1);
                        chatAdapter.notifyDataSetChanged();
                        if (getActivity() != null && getActivity() instanceof ChatBotActivity) {
                            ((ChatBotActivity) getActivity()).updateCartCount();
                        }

                        //Add to cart analytics
                        ProductDetails2 analyticsEventAddToCart = AnalyticsTracker.newProductEvent(selectedProduct.getId(), selectedProduct.getName(),
                                selectedProduct.getCategoryName(), "CHAT_LANDING", conversationId,
                                "default", null, featureValue, null, response.getCartId());
                        analyticsEventAddToCart.stockStatus = selectedProduct.getStockStatus();
                        analyticsEventAddToCart.tertiaryText = selectedProduct.getOfferPrice();
                        analyticsEventAddToCart.senaryText = selectedProduct.getSpecialOfferPrice();
                        AnalyticsTracker.dispatchEvent(context.getApplicationContext(), analyticsEventAddToCart, "add_to_cart");

                    } else if (response != null && response.getMessage() != null) {
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context.getApplicationContext(), getString(com.zalvilix.purpllechatbot.R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Redraws the rows so buttons that were tapped return to their previous state.
     */
    @Override
    public void onError(String message, int errorType, String url) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        chatAdapter.notifyDataSetChanged();
    }

    //Wishlist APIs
    private void submitWishlist() {
        // Logged-out users go to login with request 103, and a successful login retries this call.
        // The action toggles on the product's liked flag: 0 sends add, 1 sends remove.
        if (AppPreferences.isUserLoggedIn(context)) {
            //Is have internet?
            if (NetworkUtils.isNetworkAvailable(context)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(context.getString(com.zalvilix.purpllechatbot.R.string.type), context.getString(com.zalvilix.purpllechatbot.R.string.product));
                params.put(context.getString(com.zalvilix.purpllechatbot.R.string.type_id), selectedProduct.getId());

                params.put(getString(com.zalvilix.purpllechatbot.R.string.page_type), "CHAT_LANDING");
                params.put(getString(com.zalvilix.purpllechatbot.R.string.page_value), "default");
                params.put(getString(com.zalvilix.purpllechatbot.R.string.page_title), "default");
                params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_type), "default");

                // A missing feature value is sent as "default".
                if (featureValue == null) {
                    params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_value), "default");
                } else {
                    params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_value), featureValue);
                }

                params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_position), "default");
                //PageName, PageValue, PageTitle, FeatureType, FeaturePosition

                if (selectedProduct.getIsLiked() != 1)
                    params.put(context.getString(com.zalvilix.purpllechatbot.R.string.action), context.getString(com.zalvilix.purpllechatbot.R.string.add));
                else {
                    params.put(context.getString(com.zalvilix.purpllechatbot.R.string.action), context.getString(com.zalvilix.purpllechatbot.R.string.remove));
                }
                // The reply arrives in onResponse under the same path string.
                apiClient.post("account/user/wishlist", params, this);
            } else {
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            startAuthentication(103);
        }
    }

    /**
     * On success, an "add" action reports analytics and marks the product liked, and any other
     * action unmarks it; the rows are then redrawn. A failure shows the server message when one is
     * present.
     */
    private void handleWishlistResponse(WishListResponse wishListResponse) {

        if (wishListResponse.getStatus().equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.success))) {
            if (wishListResponse.getAction().equalsIgnoreCase(getString(com.zalvilix.purpllechatbot.R.string.add))) {
                Toast.makeText(context.getApplicationContext(), R.string.added_wish_list, Toast.LENGTH_SHORT).show();

                ProductDetails2 analyticsEvent = AnalyticsTracker.newBasicProductEvent(selectedProduct.getId(),
                        selectedProduct.getName(), selectedProduct.getCategoryName(), "CHAT_LANDING", conversationId,
                        "default", null, featureValue, null);
                analyticsEvent.stockStatus = selectedProduct.getStockStatus();
                analyticsEvent.tertiaryText = selectedProduct.getMrp();
                analyticsEvent.senaryText = selectedProduct.getSpecialOfferPrice();
                AnalyticsTracker.dispatchEvent(context, analyticsEvent, "add_to_wishlist");

                selectedProduct.setIsLiked(1);
            } else {
                Toast.makeText(context.getApplicationContext(), R.string.remove_wish_list, Toast.LENGTH_SHORT).show();
                selectedProduct.setIsLiked(0);
            }
            chatAdapter.notifyDataSetChanged();
        } else if (wishListResponse.getMessage() != null) {
            Toast.makeText(context.getApplicationContext(), wishListResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void addToCart() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Always adds a quantity of 1 for the selected product, with the same page parameters
            // as the wishlist call.
            params.put(context.getString(com.zalvilix.purpllechatbot.R.string.quantity), "1");
            params.put(context.getString(com.zalvilix.purpllechatbot.R.string.product_id), selectedProduct.getId());
            params.put(getString(com.zalvilix.purpllechatbot.R.string.page_type), "CHAT_LANDING");
            params.put(getString(com.zalvilix.purpllechatbot.R.string.page_value), "default");
            params.put(getString(com.zalvilix.purpllechatbot.R.string.page_title), "default");
            params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_type), "default");
            if (featureValue == null) {
                params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_value), "default");
            } else {
                params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_value), featureValue);
            }

            params.put(getString(com.zalvilix.purpllechatbot.R.string.feature_position), "default");

            //PageName, PageValue, PageTitle, FeatureType, FeaturePosition

            apiClient.post("shop/addtocart", params, this, null);
        } else {
            Toast.makeText(context, context.getString(com.zalvilix.purpllechatbot.R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the comma-joined entity ids with source "chatbot". Offline, the call is skipped
     * silently, and onResponse has no case for its reply.
     */
    private void submitBeautyProfile(String entity) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            HashMap<String, String> params = new HashMap<>();
            params.put(context.getString(com.zalvilix.purpllechatbot.R.string.entities), entity);
            params.put(context.getString(com.zalvilix.purpllechatbot.R.string.source), "chatbot");
            Log.d("PostAnswer"," Answers : " + entity);
            apiClient.post("social/beautyprofile/submit_profile", params, this);
        }
    }
}
