/*
 * Shows a vertical list of ButtonData images passed in the intent and scrolls to the one at the
 * given index, under a toolbar that shows only an up arrow.
 */
package com.zalvilix.purpllechatbot.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import app.helpers.StringUtils2;
import app.modules.chatbot.adapter.ImageListAdapter;

import java.util.List;

public class ImageListingActivity extends AppCompatActivity {

    public List<ButtonData> buttons;
    public int photoIndex;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_listing);
        Bundle extras = getIntent().getExtras();
        // Without extras, buttons stays null and photoIndex stays 0, so the adapter receives null.
        if (extras != null) {
            buttons = extras.getParcelableArrayList(getString(R.string.image_list_key));
            photoIndex = extras.getInt(getString(R.string.photo_index_key));
        }
        recyclerView = findViewById(R.id.image_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ImageListAdapter(this, buttons));
        // The list scrolls with animation from the top to photoIndex; index 3 moves past the first
        // three items.
        recyclerView.smoothScrollToPosition(photoIndex);
        StringUtils2.setupWindow(this);
        Toolbar toolbar = (Toolbar) findViewById(com.zalvilix.purpllebase.R.id.tool_bar_generic);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home acts as back, and the method still returns the superclass's result for every item.
        return super.onOptionsItemSelected(item);
    }
}
