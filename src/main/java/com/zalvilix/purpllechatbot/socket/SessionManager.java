package com.zalvilix.purpllechatbot.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvilix.purpllebase.util.UrlConfig;

import app.prefs.AppPreferences2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The chat's socket.io session with the chat server (at the BOT_URL of the app's config, which the
 * start stores as chat_bot_url; else at the app's base URL). It connects on the
 * first emit, tells its listeners the "connect", "typingMessage" and "recievedMessage" events on
 * the main thread, and hands an emit's acknowledgement to the given listener.
 */
public class SessionManager {

    private static final String[] EVENTS = {Socket.EVENT_CONNECT, "typingMessage", "recievedMessage"};

    private static SessionManager instance;

    private final List<SessionListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Socket socket;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void addListener(SessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    /** A session is valid once its socket could be made for the server's URL. */
    public boolean isSessionValid() {
        return socket != null;
    }

    public void emit(Context context, String event, Object payload) {
        emit(context, event, payload, null);
    }

    public void emit(Context context, String event, Object payload, final Emitter.Listener ackListener) {
        Socket session = connect(context);
        if (session == null) {
            return;
        }
        if (ackListener == null) {
            session.emit(event, payload);
        } else {
            session.emit(event, payload, new Ack() {
                @Override
                public void call(Object... args) {
                    ackListener.call(args);
                }
            });
        }
    }

    private synchronized Socket connect(Context context) {
        if (socket == null) {
            try {
                String botUrl = AppPreferences2.getInstance(context.getApplicationContext()).appStore.getString("chat_bot_url", null);
                socket = IO.socket(botUrl != null && !botUrl.isEmpty() ? botUrl : UrlConfig.getBaseUrl(context.getApplicationContext()));
            } catch (URISyntaxException e) {
                return null;
            }
            for (final String event : EVENTS) {
                socket.on(event, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        final Object data = args.length > 0 ? args[0] : null;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (SessionListener listener : new ArrayList<>(listeners)) {
                                    listener.onSocketEvent(event, data);
                                }
                            }
                        });
                    }
                });
            }
        }
        if (!socket.connected()) {
            socket.connect();
        }
        return socket;
    }
}
