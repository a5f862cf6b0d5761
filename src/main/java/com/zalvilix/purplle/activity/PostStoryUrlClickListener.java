/*
 * Handles the confirm button of the post-story URL dialog. Blank input shows a prompt, and input
 * whose extracted video id is not exactly 11 characters shows an invalid-URL toast. A valid link
 * stores the id on the story media adapter, refreshes it, stores the trimmed URL on the activity
 * and closes the dialog.
 */
package com.zalvilix.purplle.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.StoryImageAdapter;

public final class PostStoryUrlClickListener implements View.OnClickListener {
    public final PostStoryActivity activity;
    public final EditText urlField;
    public final AlertDialog dialog;

    public PostStoryUrlClickListener(PostStoryActivity activity, EditText urlField, AlertDialog dialog) {
        this.activity = activity;
        this.urlField = urlField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText urlField = this.urlField;
        Editable text = urlField.getText();
        PostStoryActivity activity = this.activity;
        // Both null and whitespace-only text count as empty and leave the dialog open.
        if (text != null && !urlField.getText().toString().trim().isEmpty()) {
            String url = urlField.getText().toString().trim();
            // extracts the 11-character YouTube video id
            Matcher matcher = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|e\\/|watch\\?v=|watch\\?.*v=)([^#&\\?]*).*",
                    Pattern.CASE_INSENSITIVE).matcher(url);
            if (matcher.matches() && matcher.group(1).length() == 11) {
                StoryImageAdapter adapter = activity.storyMediaAdapter;
                // Without an adapter the id and URL are not stored, but the dialog still closes.
                if (adapter != null) {
                    adapter.videoId = matcher.group(1);
                    adapter.notifyDataSetChanged();
                    activity.videoUrl = url;
                }
                dialog.dismiss();
                return;
            }
            Toast.makeText(activity, "Enter valid URL", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Please enter URL", Toast.LENGTH_SHORT).show();
    }
}
