/*
 * Serves two separate roles around one stored object. send treats that object as a
 * CctTransportBackend. It POSTs the request body as gzip-compressed JSON to the request URL and
 * turns the HTTP outcome into a BackendResponse made of a status code, an optional redirect URL
 * and a wait time. invoke treats the same object as a MediaSource and passes it, with the
 * listener, to BasePreloadManager.e. Failures while opening the connection or writing the body
 * come back as status 500 or 400 rather than being thrown. Failures after that point, such as
 * reading the status or the response, propagate as IOException.
 */
package androidx.media3.exoplayer.source.preload;

import android.util.Log;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaSource;

import cct.CctTransportBackend;

import com.google.firebase.encoders.EncodingException;

import json.encoding.JsonConfig;
import json.encoding.JsonDataEncoderBuilder;
import json.encoding.JsonValueWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import logging.Logging;

import messages.JsonEncodable;
import messages.ResponseParser;

public final class CctRequestSender implements ListenerSet.Event {
    public final Object source;

    public CctRequestSender(Object obj) {
        this.source = obj;
    }

    /**
     * Precondition: source must hold a CctTransportBackend, whose read timeout and JSON config are
     * used below.
     */
    public CctTransportBackend.BackendResponse send(CctTransportBackend.BackendRequest backendRequest) throws IOException {
        CctTransportBackend cctTransportBackend = (CctTransportBackend) this.source;
        URL url = backendRequest.url;
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically. A 301, 302 or 307 response is returned to the
        // caller with its Location URL, so the caller decides whether to retry there.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.2.0 android/");
        // Content-Encoding gzip matches the GZIPOutputStream that wraps the body below.
        // Accept-Encoding lets the server gzip its reply, which the reading step handles.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = backendRequest.apiKey;
        // The API key header is sent only when the request carries a key.
        if (str2 != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        // The request body is written as gzip-compressed JSON.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            JsonConfig jsonConfig = cctTransportBackend.jsonConfig;
            JsonEncodable body = backendRequest.body;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            JsonDataEncoderBuilder jsonDataEncoderBuilder = jsonConfig.encoderBuilder;
            // The writer takes the encoder builder's object and value encoders, its fallback
            // encoder and its null-skipping flag, so body fields are encoded by those
            // registrations.
            JsonValueWriter jsonValueWriter = new JsonValueWriter(bufferedWriter, jsonDataEncoderBuilder.objectEncoders, jsonDataEncoderBuilder.valueEncoders, jsonDataEncoderBuilder.fallbackEncoder, jsonDataEncoderBuilder.ignoreNullValues);
            jsonValueWriter.encodeObject(body);
            jsonValueWriter.ensureActive();
            // Flushing pushes the JSON still held in the BufferedWriter into the gzip stream. This
            // must happen before try-with-resources closes the gzip stream and writes its trailer,
            // because the writer itself is never closed and unflushed data would be lost.
            jsonValueWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctTransportBackend.BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctTransportBackend.BackendResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(Logging.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        Logging.debug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        Logging.debug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = httpURLConnection.getHeaderField("Location");
            return new CctTransportBackend.BackendResponse(responseCode, new URL(location), 0L);
        }
        // Any other status that is not 200 is returned with no redirect URL and a zero wait.
        if (responseCode != 200) {
            return new CctTransportBackend.BackendResponse(responseCode, null, 0L);
        }
        // The body is unzipped only when the server reports Content-Encoding gzip; otherwise the
        // raw stream is parsed as is.
        try (InputStream inputStream = httpURLConnection.getInputStream();
                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                        ? new GZIPInputStream(inputStream)
                        : inputStream) {
            // The parsed response supplies nextRequestWaitMillis, which is returned as the wait
            // alongside status 200.
            long j = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new CctTransportBackend.BackendResponse(responseCode, null, j);
        }
    }

    /**
     * Here source must be a MediaSource and the argument a PreloadManagerListener; each method
     * casts source to its own type.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        BasePreloadManager.e((MediaSource) this.source, (PreloadManagerListener) obj);
    }
}
