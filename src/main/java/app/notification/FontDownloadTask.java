/*
 * Downloads the file at the given URL on an AsyncTask worker thread into the app's data directory
 * under files, named after the last path segment without its extension. The background step
 * returns the saved path, or null on failure after deleting a partly written file. onPostExecute
 * then stores that path in preferences, keyed by the URL.
 */
package app.notification;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalvilix.purpllebase.PurplleApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.prefs.AppPreferences2;

public final class FontDownloadTask extends AsyncTask<Void, Void, String> {

    public final String url;

    public FontDownloadTask(String strUrl) {
        this.url = strUrl;
    }

    @Override
    public String doInBackground(Void... params) {
        PackageManager packageManager = PurplleApplication.instance.getPackageManager();
        String packageName = PurplleApplication.instance.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // If the package lookup fails, the package name itself is used as the directory
            // prefix.
            packageName = packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        File dataDirectory = new File(packageName + "/files");
        if (!dataDirectory.exists())
            dataDirectory.mkdir();
        // A URL ending in /fonts/Sans.ttf gives the file name Sans; the extension is dropped.
        String file = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.'));
        String filePath = dataDirectory.getAbsolutePath() + "/" + file;
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL _url = new URL(url);
            // The connection is wrapped by Firebase Performance Monitoring so the request is
            // recorded as a network trace.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(_url.openConnection());
            connection.setRequestMethod("GET");
            connection.connect();
            fos = new FileOutputStream(filePath);
            is = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FontDownloadTask", "Download Error Exception " + e.getMessage());
            // The output stream exists only once the file has been opened, so only then is the
            // partial file closed and deleted.
            if (fos != null) {
                closeQuietly(fos);
                new File(filePath).delete();
            }
            // Null tells onPostExecute to record nothing.
            filePath = null;
        } finally {
            // Closing again here covers streams left open by an exception and does no harm after
            // the normal closes.
            closeQuietly(fos);
            closeQuietly(is);
            if (connection != null)
                connection.disconnect();
        }
        return filePath;
    }

    @Override
    public void onPostExecute(String filePath) {
        // Only a successful download records the URL-to-path entry.
        if (filePath != null)
            AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString(url, filePath);
    }

    /**
     * Close errors are printed and swallowed, so cleanup never throws.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
