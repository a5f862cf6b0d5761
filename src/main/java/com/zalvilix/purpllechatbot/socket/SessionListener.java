package com.zalvilix.purpllechatbot.socket;

/** Events of the chat socket ("connect", "typingMessage", "recievedMessage"), told on the main thread. */
public interface SessionListener {
    void onSocketEvent(String event, Object data);
}
