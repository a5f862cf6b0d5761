package com.zalvilix.analytics;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Publishes JSON payloads to Pub/Sub topics of the project named in resources.
 */
public final class PubSubPublisher {

    public final ra.a_2 publisher;
    public final String       topicPrefix;

    public PubSubPublisher(Context context) throws IOException {
        this.topicPrefix = "projects/" + context.getString(R.string.pub_sub_project_name) + "/topics/";
        // Credentials come from the raw resource named "credentials". getIdentifier returns 0 when
        // it is absent, and openRawResource then throws.
        int resourceId = context.getResources().getIdentifier("credentials", "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        ca.a_2 credential;
        try {
            credential = ca.a_2.k(inputStream).j(Collections.singleton("https://www.googleapis.com/auth/pubsub"));
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("c", "Error closing input stream", e);
            }
        }
        ia.d_2 transport = new ia.d_2();
        ka.d_2.a_2 parserBuilder = new ka.d_2.a_2(la.a_2.a_3.a);
        parserBuilder.b = Collections.EMPTY_SET;
        ka.d_2 parser = new ka.d_2(parserBuilder);
        ra.a_2.a_3 clientBuilder = new ra.a_2.a_3(transport, parser, credential);
        clientBuilder.f = context.getPackageName();
        this.publisher = new ra.a_2(clientBuilder);
    }

    /**
     * data must be a JSONObject. Its text is Base64-encoded on one line. An IOException is
     * swallowed.
     */
    public final void publish(Object data, String topic) {
        JSONObject jsonObject = ((JSONObject) data);
        try {
            Objects.toString(jsonObject);
            sa.c_2 pubsubMessage = new sa.c_2();
            pubsubMessage.j(Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP));
            sa.a_2 publishRequest = new sa.a_2();
            publishRequest.j(Collections.singletonList(pubsubMessage));

            sa.b_2 publishResponse = (sa.b_2) publisher.new b_2().
                    new a_3().
                    new a_4(topicPrefix + topic, publishRequest).
                    g();

            if (publishResponse != null) {
                publishResponse.j().toString();
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }
}
