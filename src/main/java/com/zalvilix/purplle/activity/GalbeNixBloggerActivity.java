/*
 * Shows a vertical list through ItemListAdapter and styles a follow button with a rounded
 * background in the pink colour resource. onCreate looks up the views first, builds the background
 * from the _4dp dimension, and attaches the layout manager before setting the adapter. The
 * activity passes itself to the adapter both as context and as the item click listener.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;

import app.core.ui.adapters.ItemListAdapter;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.util.ItemClickListener;

public class GalbeNixBloggerActivity extends AndroidBaseActivity implements View.OnClickListener,ItemClickListener {

	public RecyclerView recyclerView;
	public TextView followButton;
	public ItemListAdapter itemAdapter;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty_studio_blogger);
		recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
		followButton = (TextView)findViewById(R.id.tv_follow);
		// getDimension converts the dimension resource to pixels for the current screen density
		// before it is passed on.
		followButton.setBackground(KeyboardUtils.createRoundedBackground(getResources().getDimension(R.dimen._4dp),ContextCompat.getColor(this,R.color.pink)));
		// The false argument keeps the normal order, so items run from the top down rather than
		// reversed.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
		recyclerView.setLayoutManager(layoutManager);
		itemAdapter = new ItemListAdapter(this, 1,null,this);
		recyclerView.setAdapter(itemAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.tv_follow:
                break;

        }
	}

	@Override
	public void onItemClick(View view, int position, Object model) {

	}

}
