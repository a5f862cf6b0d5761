/*
 * Confirms the video link typed into a dialog while creating a story. A blank field, or a link
 * whose extracted video id is not exactly 11 characters, only shows a toast and leaves the dialog
 * open. A valid link stores the id and the trimmed URL on the activity, opens the post screen in
 * video mode and closes the dialog.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YoutubeUrlClickListener implements View.OnClickListener {
    public final CreateStoryActivity storyActivity;
    public final EditText urlField;
    public final AlertDialog dialog;

    public YoutubeUrlClickListener(CreateStoryActivity storyActivity,
                                   EditText urlField,
                                   AlertDialog dialog) {
        this.storyActivity = storyActivity;
        this.urlField = urlField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (urlField.getText() == null || urlField.getText().toString().trim().isEmpty()) {
            Toast.makeText(storyActivity, "Please enter URL", Toast.LENGTH_SHORT).show();
            return;
        }

        String videoUrl = urlField.getText().toString().trim();
        Pattern pattern = Pattern.compile(
                ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|e\\/|watch\\?v=|watch\\?.*v=)([^#&\\?]*).*",
                Pattern.CASE_INSENSITIVE
        );
        Matcher matcher = pattern.matcher(videoUrl);
        if (!matcher.matches() || matcher.group(1).length() != 11) {
            Toast.makeText(storyActivity, "Enter valid URL", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both values are stored before openPostStory runs, and the dialog is dismissed only after
        // that call.
        storyActivity.selectedVideoId = matcher.group(1);
        storyActivity.selectedVideoUrl = videoUrl;
        storyActivity.openPostStory("video");
        dialog.dismiss();
    }
}
