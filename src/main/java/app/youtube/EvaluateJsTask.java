/*
 * Calls a named JavaScript function inside the player's WebView by loading a javascript: URL of
 * the form name(args). The arguments are joined with commas and inserted verbatim, so each one
 * must already be valid JavaScript source text, with quotes included for strings.
 */
package app.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import java.util.ArrayList;

import collections.ListUtils;

public final class EvaluateJsTask implements Runnable {

    public final WebViewYouTubePlayer player;
    public final String functionName;
    public final ArrayList<String> args;

    public EvaluateJsTask(WebViewYouTubePlayer player, String functionName,
            ArrayList<String> args) {
        this.player = player;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public final void run() {
        String functionArg = ListUtils.joinToString(args, ",", null, null,
                null, 62);
        String command = "javascript:" + functionName + "(" + functionArg + ")";
        player.loadUrl(command);
    }
}
