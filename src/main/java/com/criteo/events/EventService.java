/*
 * Sends single JSON events off the caller's thread: a(...) drops null events and queues a b task
 * on a single-thread executor, so tasks run one at a time in submission order. Each task wraps its
 * event in a one-element "events" array, adds it to the object returned by d.b for this service,
 * and hands the serialised string, timestamp and stored context to EventSenderService.a. The
 * constructor stores the context in a static field shared by all instances and reads the default
 * locale's country and language.
 */
package com.criteo.events;

import android.content.Context;
import android.util.Log;

import e.g.a.d;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventService {

    public enum EmailType {
        CLEARTEXT,
        HASHED_MD5
    }

    public static Context e_4;
    public String c;
    public String a;
    public String b_3;
    public Executor d_3;

    public EventService(Context context) {
        e_4 = context;
        a = Locale.getDefault().getCountry();
        b_3 = Locale.getDefault().getLanguage();
        c = e.g.a.b.a();
        d_3 = Executors.newSingleThreadExecutor();
    }

    public final void a(JSONObject event, long timestamp) {
        if (event == null) {
            return;
        }
        d_3.execute(new b(event, timestamp));
    }

    public class b implements Runnable {
        public JSONObject a;
        public long b;

        public b(JSONObject event, long timestamp) {
            this.a = event;
            this.b = timestamp;
        }

        @Override
        public void run() {
            try {
                JSONObject configuration = d.b(EventService.this);

                JSONArray events = new JSONArray();
                events.put(a);

                configuration.put("events", events);
                EventSenderService.a(configuration.toString(), b, e_4);
            } catch (JSONException e) {
                Log.e("[Criteo]", "Error in JSON serialisation", e);
            }
        }
    }

}
