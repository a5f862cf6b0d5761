/*
 * Resolves one redirect hop of a video URL in the background, then hands the result to the video
 * fragment. doInBackground sends a GET of the first argument with automatic redirects off. It
 * returns that URL on 200, the first Location header on 302, and null for any other status or any
 * exception. onPostExecute stores a non-null result in the fragment's video details and starts
 * loading the video. The fragment is read through the callback's client field, so callback must be
 * set and client must be a BSVideoFragment, or the cast fails.
 */
package app.api;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.zalvilix.purplle.fragment.BSVideoFragment;
import com.zalvilix.purplle.fragment.RedirectUrlCallback;
import com.zalvilix.purplle.model.videoCom.Details;
import com.zalvilix.purplle.model.videoCom.VideoDetail;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;

public final class RedirectResolveTask extends AsyncTask<String, Void, String> {
    public RedirectUrlCallback callback;

    @Override
    public final String doInBackground(String... strings) {
        DefaultHttpClient client = null;
        try {

            String result_url = null;
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Redirect following is off so that a 302 reaches the status checks below instead of
            // being followed by the client.
            HttpClientParams.setRedirecting(httpParameters, false);
            client = new DefaultHttpClient(httpParameters);

            HttpGet googleIpPost = new HttpGet(strings[0]);
            BasicHttpContext localContext = new BasicHttpContext();
            HttpResponse imageResp = null;

            try {
                imageResp = FirebasePerfHttpClient.execute(client, googleIpPost, localContext);
            } catch (Exception clientProtocolException) {
                callback.log(clientProtocolException.getMessage());
                return null;
            }

            // A 200 means no redirect, so the requested URL itself is the result.
            if (imageResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                imageResp.getStatusLine().getStatusCode();
                result_url = strings[0];
            } else if (imageResp.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
                Header locationHeader[] = imageResp.getHeaders("Location");
                if (locationHeader.length > 0) {
                    result_url = locationHeader[0].getValue();
                    return result_url;
                }else {
                    return null;
                }
            } else
                try {
                    imageResp.getStatusLine().getStatusCode();
                    // The status line is thrown and caught at once only to pass it to
                    // callback.log.
                    throw new IOException(imageResp.getStatusLine().toString());
                } catch (IOException e) {
                    callback.log(e.getMessage());
                }
            return result_url;
        } catch (Exception ex) {
            return null;
        } finally {
            // Runs on every exit, early returns included, so the client's connections are released
            // each time.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }

    @Override
    public final void onPostExecute(String s) {
        // A null result means resolution failed. In that case the video source is not loaded at
        // all.
        if (s != null) {
            BSVideoFragment bsVideoFragment = (BSVideoFragment) callback.client;
            VideoDetail videoDetail = bsVideoFragment.getVideoDetail();
            if (videoDetail != null) {
                Details details = videoDetail.getDetails();
                if (details != null) {
                    // The resolved URL is stored before loadVideoSource so playback can pick it up.
                    details.setRedirectedVideoUrl(s);
                }
            }
            bsVideoFragment.loadVideoSource();
        }
    }
}
