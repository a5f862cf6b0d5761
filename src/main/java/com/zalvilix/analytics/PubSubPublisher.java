/*
 * Publishes JSON objects to Google Cloud Pub/Sub. The constructor reads a service-account
 * credential from the raw resource named "credentials", scopes it to Pub/Sub and builds a client;
 * it throws IOException if that fails. publish base64-encodes the JSON text and sends it as a
 * single message to the given topic under the project named by a string resource. I/O failures
 * while publishing are caught and dropped.
 */
package com.zalvilix.analytics;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONObject;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.pubsub.Pubsub;
import com.google.api.services.pubsub.model.PublishRequest;
import com.google.api.services.pubsub.model.PublishResponse;
import com.google.api.services.pubsub.model.PubsubMessage;

public final class PubSubPublisher {

    public final Pubsub publisher;
    /**
     * Ends in "/topics/", so publish only appends the bare topic name, such as
     * Notification_Polling_Received.
     */
    public final String       topicPrefix;

    public PubSubPublisher(Context context) throws IOException {
        this.topicPrefix = "projects/" + context.getString(R.string.pub_sub_project_name) + "/topics/";
        // getIdentifier returns 0 when no such raw resource exists, and openRawResource(0) then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("credentials", "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        GoogleCredential credential;
        try {
            credential = GoogleCredential.fromStream(inputStream).createScoped(Collections.singleton("https://www.googleapis.com/auth/pubsub"));
        } finally {
            // The stream is closed whether or not parsing succeeded; a close error is only logged,
            // so it cannot hide a parse error.
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e("c", "Error closing input stream", e);
            }
        }
        NetHttpTransport transport = new NetHttpTransport();
        this.publisher = new Pubsub.Builder(transport, GsonFactory.getDefaultInstance(), credential)
                .setApplicationName(context.getPackageName())
                .build();
    }

    /**
     * data must be a JSONObject. Its text is turned into bytes with the platform default charset
     * and base64-encoded without line breaks, since the Pub/Sub JSON API takes message data as
     * base64.
     */
    public final void publish(Object data, String topic) {
        JSONObject jsonObject = ((JSONObject) data);
        try {
            Objects.toString(jsonObject);
            PubsubMessage pubsubMessage = new PubsubMessage();
            pubsubMessage.setData(Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP));
            PublishRequest publishRequest = new PublishRequest();
            publishRequest.setMessages(Collections.singletonList(pubsubMessage));

            // execute is a blocking network call, made here on the tracker's pool thread. An
            // IOException is swallowed below, but runtime exceptions still propagate to the
            // caller.
            PublishResponse publishResponse = publisher.projects().topics()
                    .publish(topicPrefix + topic, publishRequest)
                    .execute();

            if (publishResponse != null) {
                publishResponse.getMessageIds().toString();
            }
        } catch (IOException e) {
            e.getMessage();
        }
    }
}
