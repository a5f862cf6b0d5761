/*
 * Logs a throwable in the background: it is logged first on its own, then its message, each with
 * the same params.
 */
package logging;

import android.os.AsyncTask;

import java.util.Map;

public final class ErrorReportTask extends AsyncTask {
    public final Throwable throwable;
    public final Map params;


    public ErrorReportTask(Throwable throwable, Map params) {
        this.throwable = throwable;
        this.params = params;
    }


    @Override
    public final Object doInBackground(Object[] args) {
        Throwable throwable = this.throwable;
        Map params = this.params;
        ErrorReporter.logThrowable(throwable, params);
        // getMessage may be null and is passed on as it is.
        ErrorReporter.logMessage(throwable.getMessage(), params);
        return null;
    }
}
