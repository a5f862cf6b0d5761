/*
 * Lets the user choose gallery photos grouped by folder, take a camera photo or enter a video
 * link, and then passes the choice to PostStoryActivity or back to the calling screen. onCreate
 * reads the mode flags and asks for read access. onPermissionGranted runs LoadImagesTask, which
 * groups images into imageBuckets on a background thread; its onPostExecute then binds the grid
 * and the folder spinner. Grid clicks replace selectedIdSet, which is shared by reference with the
 * adapter's selectionCounts, and updateSelectionState turns the menu action on or off. Request
 * codes 100 (camera) and 200 (post screen) tie each launch to its branch in onActivityResult.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.model.createStory.ImageItem;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;
import com.zalvilix.purplle.R;

import app.conversion.EcommerceEvents;
import app.core2.FontUtils;
import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.permission.PermissionBroadcastReceiver;
import app.ui.ImageGridAdapter;
import app.ui.SpinnerAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CreateStoryActivity extends AndroidBaseActivity implements ItemClickListener,
        View.OnClickListener, PermissionBroadcastReceiver.PermissionCallback {
    /**
     * Created once on the first non-camera grant and reused by later grants; onBackPressed cancels
     * it in its plain exit branch.
     */
    public LoadImagesTask loadTask;
    /**
     * Maps a folder name to that folder's tiles. The background load reassigns it, and the spinner
     * keys and the grid lists are read from it. "All" is inserted first, so it is always spinner
     * position 0.
     */
    public LinkedHashMap imageBuckets;
    public Spinner folderSpinner;
    public ImageGridAdapter imageAdapter;
    /**
     * Pixel width of one of three grid columns, computed once in onCreate and passed to the
     * adapter.
     */
    public float columnWidth;
    /**
     * Chosen images mapped to an Integer from the adapter. The same map object is installed as
     * imageAdapter.selectionCounts, so grid changes and this field stay in step. It is null until
     * a grid click, an incoming extra or a returned result assigns it.
     */
    public HashMap<ImageItem, Integer> selectedIdSet;
    public MaterialProgressBar progressBar;
    public Toolbar toolbar;
    /**
     * Cached result of updateSelectionState; onPrepareOptionsMenu reads it to enable the first
     * menu item.
     */
    public boolean hasSelection;
    public GridView imageGrid;
    /**
     * Absolute path of the file handed to the camera; onActivityResult reads it back to run the
     * media scan after request 100 succeeds.
     */
    public String currentPhotoPath;
    public boolean transitionRequired;
    /**
     * Set when the caller wants the selection returned rather than posted. It raises the limit to
     * 3, hides the video tile and changes the menu label to DONE.
     */
    public boolean fromReturn;
    /**
     * Set when the caller reviews a selection. The limit comes from the intent, and a non-empty
     * selection is returned to the caller on the menu click.
     */
    public boolean fromReview;
    /**
     * Selection count on entry in return or review mode; onBackPressed compares only this count,
     * so a swap that keeps the count the same exits without a prompt.
     */
    public int originalSelectionSize;
    /**
     * Static, so it is shared by every instance. onCreate resets it to 1 for plain mode; the
     * return and review paths then assign their own limits.
     */
    public static int selectionLimit = 1;
    /**
     * Read by openPostStory when the type is "video" and sent to PostStoryActivity in place of the
     * image selection.
     */
    public String selectedVideoId;
    public String selectedVideoUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_story_activity);

        // Both flags come from the intent. If both are true, the review block runs second and its
        // limit and selection win.
        fromReturn = getIntent().getBooleanExtra(getString(R.string.is_from_return), false);
        fromReview = getIntent().getBooleanExtra(getString(R.string.is_from_review), false);

        // Reset before the mode checks because the static field keeps the value left by any
        // earlier instance.
        selectionLimit = 1;
        if (fromReturn) {
            selectionLimit = 3;
            selectedIdSet = (HashMap) getIntent().getSerializableExtra(getString(R.string.selected_id_set_list));
            originalSelectionSize = selectedIdSet != null ? selectedIdSet.size() : 0;
            // Runs before the views are bound; it only sets hasSelection and invalidates the menu,
            // so it does not touch the grid.
            updateSelectionState();
        }

        if (fromReview) {
            // Defaults to 10 when the caller gives no limit.
            selectionLimit = getIntent().getIntExtra(getString(R.string.selection_limit), 10);
            selectedIdSet = (HashMap) getIntent().getSerializableExtra(getString(R.string.selected_id_set_list));
            originalSelectionSize = selectedIdSet != null ? selectedIdSet.size() : 0;
            updateSelectionState();
        }

        imageGrid = (GridView) findViewById(R.id.images);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        folderSpinner = (Spinner) findViewById(R.id.spinner_nav);
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        StringUtils2.setupWindow(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Hide the action bar title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Show the home/up button
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //set up the grid view
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        float padding = 20 * (getResources().getDisplayMetrics().density);
        int availableWidth = width - (int) padding;
        // availableWidth / 3 is integer division, done before the float store. For example, width
        // 1081 px at density 3 gives padding 60, availableWidth 1021 and a column width of 340, so
        // the remainder is dropped.
        columnWidth = availableWidth / 3;
        //request storage access to load the photos
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and above, which permission is requested depends on what hasPermission
            // reports: READ_MEDIA_IMAGES alone, else the user-selected permission alone, else both
            // together. Loading begins only when onPermissionGranted is called back.
            if (KeyboardUtils.hasPermission(getBaseContext(), android.Manifest.permission.READ_MEDIA_IMAGES)) {
                PermissionBroadcastReceiver.getInstance(this)
                        .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                                getString(R.string.read_storage_permission_msg_dont_ask), this);
            } else if (KeyboardUtils.hasPermission(getBaseContext(), android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                PermissionBroadcastReceiver.getInstance(this)
                        .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                                getString(R.string.read_storage_permission_msg_dont_ask), this);
            } else {
                PermissionBroadcastReceiver.getInstance(this)
                        .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                                        android.Manifest.permission.READ_MEDIA_IMAGES},
                                getString(R.string.read_storage_permission_msg_dont_ask), this);
            }
        }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
            PermissionBroadcastReceiver.getInstance(this)
                    .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                            getString(R.string.read_storage_permission_msg_dont_ask), this);
        } else {
            PermissionBroadcastReceiver.getInstance(this)
                    .requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            getString(R.string.read_storage_permission_msg_dont_ask), this);
        }

        // Read here and used only at the end of onBackPressed to choose the exit animation.
        transitionRequired = getIntent().getBooleanExtra(getString(R.string.is_transition_required), false);
        setPageInfo("create_story", "default", "");
        AnalyticsTracker.trackPageView(this.getApplicationContext(), "create_story",
                "default", "", "page", "");

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The action view's RelativeLayout is wired to this activity's onClick, where the
        // R.id.clear branch either posts or returns the selection.
        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.reviews_filter_menu, menu);
        MenuItem item = menu.findItem(R.id.clear);
        final RelativeLayout relativeLayout = (RelativeLayout) item.getActionView();
        TextView title = (TextView) item.getActionView().findViewById(R.id.title);
        // Return mode shows an upper-case DONE, because that click sends the selection back
        // instead of moving forward.
        if (fromReturn) {
            title.setText(getString(R.string.done).toUpperCase());
        } else {
            title.setText(getString(R.string.next));
        }
        title.setTypeface(FontUtils.getTypeface(getBaseContext()));
        relativeLayout.setOnClickListener(this);

        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu must already hold an item at index 0; it stays disabled until a selection
        // exists.
        menu.getItem(0).setEnabled(hasSelection);
        return true;
    }

    /**
     * Updates whether any image is selected and refreshes the options menu accordingly.
     */
    public final void updateSelectionState() {
        // Figure out if we have any selected images
        hasSelection = selectedIdSet != null && selectedIdSet.size() > 0;
        // Fire off an event to allow the menu system to recalculate itself
        invalidateOptionsMenu();
    }

    /**
     * Shows the images of the folder that the user selects in the spinner.
     */
    private class CreateStoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
        /**
         * Swaps the grid to the chosen folder's list, looked up by the spinner's item at that
         * position as the key. Then, if a selection exists, it re-points the adapter at the shared
         * selection map.
         */
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            imageAdapter.items = (List<ImageItem>) imageBuckets.get(folderSpinner.getItemAtPosition(position));
            imageAdapter.notifyDataSetChanged();

            if (selectedIdSet != null) {
                // Clears the adapter's old map only when it is a different object. Clearing the
                // shared map itself would erase the user's selection.
                if (imageAdapter.selectionCounts != selectedIdSet) {
                    imageAdapter.selectionCounts.clear();
                }
                imageAdapter.selectionCounts = selectedIdSet;
                imageAdapter.notifyDataSetChanged();

                updateSelectionState();
            }
        }


        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * The click handler for the done icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear) {
            // In review mode a non-empty selection goes straight back to the caller. Otherwise a
            // non-empty selection moves on as an image post, and an empty one does nothing.
            if (fromReview && selectedIdSet != null && selectedIdSet.size() > 0) {
                // Return the selection to the calling screen.
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.selected_id_set_list), selectedIdSet);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (selectedIdSet != null && selectedIdSet.size() > 0) {
                    // Go to the next activity.
                    openPostStory("image");
                }
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Needs a network connection, or it only shows a toast. In plain or review mode it opens
     * PostStoryActivity with request code 200 and sends either the video id and URL or the image
     * selection. In return mode it hands the selection back to the caller and closes.
     */
    public final void openPostStory(String type) {
        if (ApiUtils.isNetworkAvailable(this)) {
            if (!fromReturn) {
                Intent intent = new Intent(this, PostStoryActivity.class);
                if (type.equalsIgnoreCase("video")) {
                    intent.putExtra(getString(R.string.video_id_key), selectedVideoId);
                    intent.putExtra(getString(R.string.video_url_key), selectedVideoUrl);
                } else {
                    intent.putExtra(getString(R.string.selected_id_set_list), selectedIdSet);
                }
                intent.putExtra(getString(R.string.type), type);
                startActivityForResult(intent, 200);
            } else {
                Intent intent = new Intent();
                intent.putExtra(getString(R.string.selected_id_set_list), selectedIdSet);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles clicks on the items of the image grid.
     */

    @Override
    public final void onItemClick(View view, int position, Object object) {
        int id = view.getId();
        // The camera_view tiles are told apart by grid position: 0 opens the camera and 1 opens
        // the video link dialog. Position 1 is ignored in return mode.
        if (id == R.id.camera_view) {
            if (position == 0) {
                // Camera
                if (selectedIdSet == null || (selectedIdSet.size() < selectionLimit)) {
                    if (KeyboardUtils.hasPermission(getApplicationContext(), android.Manifest.permission.CAMERA)) {
                        launchCamera();
                    } else {
                        PermissionBroadcastReceiver.getInstance(getApplicationContext())
                                .requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                                        getString(R.string.camera__permission_msg), this);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.can_t_upload_more_then, selectionLimit), Toast.LENGTH_SHORT).show();
                }
            } else if (position == 1 && !fromReturn) {
                // Video
                if (selectedIdSet == null || selectedIdSet.size() == 0) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CreateStoryActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    final View dialogView = inflater.inflate(R.layout.enter_url_custom_dailog, null);
                    dialogBuilder.setView(dialogView);

                    final AlertDialog alertDialog = dialogBuilder.create();
                    EditText enterUrlEditText = (EditText) dialogView.findViewById(R.id.enter_url_edit_text);
                    TextView nextTv = (TextView) dialogView.findViewById(R.id.next);
                    TextView cancelTv = (TextView) dialogView.findViewById(R.id.cancel);

                    // The entered link is handled by YoutubeUrlClickListener, which gets this
                    // activity, the text field and the dialog.
                    nextTv.setOnClickListener(new YoutubeUrlClickListener(this, enterUrlEditText, alertDialog));
                    cancelTv.setOnClickListener(new AlertDismissClickListener(alertDialog));
                    alertDialog.show();
                } else {
                    Toast.makeText(this, "Can't post video with photo ", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (id == R.id.grid_item_view) {
            // The adapter passes its selection map as the object, and that map becomes the shared
            // selection.
            selectedIdSet = (HashMap) object;
            updateSelectionState();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the camera launch. The scan of currentPhotoPath is posted with a 1000 ms
        // delay on the main looper; its completion listener does nothing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{currentPhotoPath}, null, new CreateStoryScanListener(CreateStoryActivity.this));
                }
            }, 1000);
        } else if (requestCode == 200 && data != null) {
            if (data.getBooleanExtra(getString(R.string.story_published), false)) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                if (selectedIdSet != null) {
                    // Clearing also empties the adapter's map when it is the same object. If the
                    // result carries no selection extra, the grid is left with nothing selected.
                    selectedIdSet.clear();
                }
                if (data.getSerializableExtra(getString(R.string.selected_id_set_list)) != null) {
                    selectedIdSet = null;
                    selectedIdSet = (HashMap) data.getSerializableExtra(getString(R.string.selected_id_set_list));
                    // Expects the grid adapter to exist already, since request 200 is only reached
                    // through a grid-driven selection.
                    imageAdapter.selectionCounts.clear();
                    imageAdapter.selectionCounts = selectedIdSet;
                    imageAdapter.notifyDataSetChanged();

                    updateSelectionState();
                }
            }
        }
    }

    /**
     * Completion callback for the media scan of a new camera photo. It stores the activity but
     * does nothing with the result.
     */
    private class CreateStoryScanListener implements MediaScannerConnection.OnScanCompletedListener {
        private Activity activity;

        public CreateStoryScanListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {

        }
    }

    /**
     * async task to load the photos
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, List<ImageItem>> {
        @Override
        protected List<ImageItem> doInBackground(Void... params) {
            // The query reads only id, title, bucket name and file path, sorted newest first by
            // _id DESC. That order sets both the order of the tiles and the order in which folders
            // first appear in imageBuckets.
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_id DESC");
            // a map to hold the different buckets of the folders
            imageBuckets = new LinkedHashMap<>();
            // a list of all the images that will be loaded
            List<ImageItem> all = new ArrayList<ImageItem>();
            // Leading tiles for "All": a camera tile unless in review mode, and a video tile only
            // in plain mode. The grid's camera_view positions 0 and 1 depend on this order.
            if(!fromReview) {
                ImageItem item = new ImageItem();
                item.setName("camera");
                all.add(item);
            }
            if (!fromReturn && !fromReview) {
                ImageItem itemVideo = new ImageItem();
                itemVideo.setName("video");
                all.add(itemVideo);
            }
            // Put before the try block, so "All" exists and the returned list is non-null even
            // when the query fails or returns no cursor.
            imageBuckets.put("All", all);
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            // get the bucket name for the image
                            String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                            // see if we have the folder, reference it if we do, otherwise create it
                            List<ImageItem> bucket;
                            // A LinkedHashMap accepts a null key, so images with no bucket name
                            // collect under one null-keyed folder. A new folder keeps its
                            // first-seen position.
                            if (imageBuckets.containsKey(bucketName)) {
                                bucket = (List<ImageItem>) imageBuckets.get(bucketName);
                            } else {
                                bucket = new ArrayList<ImageItem>();
                                // Every new folder starts with a camera tile, and with a video
                                // tile unless in return mode, in the same order as the "All" list.
                                ImageItem itemPhoto = new ImageItem();
                                itemPhoto.setName("camera");
                                bucket.add(itemPhoto);
                                if (!fromReturn) {
                                    ImageItem itemVideo = new ImageItem();
                                    itemVideo.setName("video");
                                    bucket.add(itemVideo);
                                }
                            }
                            // create the image item and add to the folder list
                            ImageItem imageItem = new ImageItem();
                            imageItem.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                            imageItem.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE)));
                            imageItem.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                            bucket.add(imageItem);
                            // The put is repeated for folders that already exist; the same list is
                            // stored again, so the order is unchanged.
                            imageBuckets.put(bucketName, bucket);
                            // and the all folder
                            List<ImageItem> allImages = (List<ImageItem>) imageBuckets.get("All");
                            // Each image is added to its own folder and to "All", so "All" holds
                            // every image in query order after its leading tiles.
                            allImages.add(imageItem);
                            imageBuckets.put("All", allImages);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                // A failure partway through keeps the tiles gathered so far. The cursor is still
                // closed in finally.
                EcommerceEvents.trackException(e, CreateStoryActivity.this);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return (List<ImageItem>) imageBuckets.get("All");
        }

        @Override
        protected void onPostExecute(List<ImageItem> result) {
            // Runs on the main thread, so it is the place where the grid and spinner are touched.
            if (result != null) {
                progressBar.setVisibility(View.GONE);
                // The first load builds the adapter with the mode flags; a later load only swaps
                // its items. Either way, an existing selection is installed as the adapter's
                // selection map.
                if (imageAdapter == null) {
                    // set up the adapter for the images in All
                    imageAdapter = new ImageGridAdapter(CreateStoryActivity.this, result, CreateStoryActivity.this,
                            columnWidth, fromReturn, fromReview);
                    imageGrid.setAdapter(imageAdapter);
                    if (selectedIdSet != null) {
                        imageAdapter.selectionCounts.clear();
                        imageAdapter.selectionCounts = selectedIdSet;
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    imageAdapter.items = result;
                    imageAdapter.notifyDataSetChanged();
                    if (selectedIdSet != null) {
                        imageAdapter.selectionCounts.clear();
                        imageAdapter.selectionCounts = selectedIdSet;
                        imageAdapter.notifyDataSetChanged();
                    }
                }

                // set up the folder spinner
                Context applicationContext = getApplicationContext();
                // Spinner entries follow the map's insertion order, with "All" first and then
                // folders in order of their newest image.
                ArrayList folderNames = new ArrayList(imageBuckets.keySet());
                SpinnerAdapter spinnerAdapter = new SpinnerAdapter(applicationContext, R.layout.spinner_row, folderNames);
                spinnerAdapter.items = folderNames;
                spinnerAdapter.inflater = LayoutInflater.from(applicationContext);
                spinnerAdapter.width = (int) applicationContext.getResources().getDimension(R.dimen._300dp);
                folderSpinner.setAdapter(spinnerAdapter);
                // Shows "All" first. The listener is attached only after this call, so this
                // explicit selection reaches no listener.
                folderSpinner.setSelection(0, false);
                folderSpinner.setPadding(0, 0, 50, 0);
                folderSpinner.setOnItemSelectedListener(new CreateStoryItemSelectedListener());
            }
        }
    }

    /**
     * Does nothing when no app can take the ACTION_IMAGE_CAPTURE intent or when the folder can
     * neither be found nor created.
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;

            // FileProvider.getUriForFile needs this authority to match a provider declared for the
            // app; otherwise it throws.
            final String authority = getApplicationContext().getPackageName() + ".com.zalvilix.purplle.provider";

            File image;
            // The photo is saved under the app's own external Pictures directory, in a Purplle
            // subfolder.
            File imagesFolder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/Purplle");

            if (!imagesFolder.exists() && !imagesFolder.mkdirs()) {
                image = null;
            } else {
                // The file name is IMG_ plus a yyyyMMdd_HHmmss timestamp at second resolution,
                // with a .jpg extension.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "IMG_" + timeStamp;

                image = new File(imagesFolder.getPath() + File.separator
                        + imageFileName + ".jpg");

                // Saved before launch because the camera result carries no path; onActivityResult
                // scans this path.
                currentPhotoPath = image.getAbsolutePath();

                photoFile = new File(currentPhotoPath);
            }

            if (photoFile == null) {
                return;
            }
            Uri photoURI = FileProvider.getUriForFile(getBaseContext(), authority, photoFile);
            // The camera writes to the content URI given in EXTRA_OUTPUT, and the read-grant flag
            // lets the camera app open that URI.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 100 routes the result to the media scan branch of onActivityResult.
            startActivityForResult(takePictureIntent, 100);
        }
    }

    @Override
    public final void onPermissionGranted(String permission) {
        // A camera grant opens the camera. Any other granted permission is taken as read access
        // and starts the image load.
        if (permission.equalsIgnoreCase(android.Manifest.permission.CAMERA)) {
            launchCamera();
        } else {
            if (loadTask == null) {
                // Begin asynchronous task:
                loadTask = new LoadImagesTask();
            }
            loadTask.execute();
        }
    }

    @Override
    public final void onPermissionDenied(String permission) {
        if (permission.equalsIgnoreCase(android.Manifest.permission.CAMERA)) {
            // Both dialogs use the same contract: action 0 repeats the request, and any other
            // action shows a toast and closes the screen.
            KeyboardUtils.showAlertDialog(this,
                    2, getString(R.string.permission_required)
                    , getString(R.string.camera__permission_msg), false, new ConfirmDialogListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 0) {
                                PermissionBroadcastReceiver.getInstance(CreateStoryActivity.this)
                                        .requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                                                getString(R.string.camera__permission_msg), CreateStoryActivity.this);
                            } else {
                                Toast.makeText(getBaseContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                                // close the screen
                                finish();
                            }
                        }
                    });
        } else {
            KeyboardUtils.showAlertDialog(this,
                    2, getString(R.string.permission_required)
                    , getString(R.string.read_storage_permission_msg), false, new ConfirmDialogListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 0) {
                                // The retry asks for both media permissions on API 34 and above
                                // and for images only on API 33. This differs from onCreate, which
                                // on API 34 can ask for a single permission.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    PermissionBroadcastReceiver.getInstance(CreateStoryActivity.this)
                                            .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES,
                                                            android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED},
                                                    getString(R.string.read_storage_permission_msg_dont_ask), CreateStoryActivity.this);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    PermissionBroadcastReceiver.getInstance(CreateStoryActivity.this)
                                            .requestPermissions(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                                                    getString(R.string.read_storage_permission_msg_dont_ask), CreateStoryActivity.this);
                                } else {
                                    PermissionBroadcastReceiver.getInstance(CreateStoryActivity.this)
                                            .requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    getString(R.string.read_storage_permission_msg_dont_ask), CreateStoryActivity.this);
                                }
                            } else {
                                Toast.makeText(getBaseContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                                // close the screen
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public final void onBackPressed() {
        // A non-empty post_story_pref store is taken to mean an unfinished story draft.
        final SharedPreferences prefs = getSharedPreferences(getString(R.string.post_story_pref), Context.MODE_PRIVATE);

        // In plain or review mode, a saved draft triggers a discard prompt; confirming clears the
        // draft store and closes the screen.
        if (!fromReturn && prefs.getAll().size() > 0) {
            KeyboardUtils.showAlertDialog(this, 2,
                    "Discard", "Are you sure that you want to discard this story?", true,
                    new ConfirmDialogListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 0) {
                                prefs.edit().clear().apply();
                                finish();
                            }
                        }
                    });
        } else if (fromReturn && selectedIdSet != null && selectedIdSet.size() != originalSelectionSize) {
            KeyboardUtils.showAlertDialog(this, 2,
                    "Discard", "Are you sure that you want to discard changes?", true,
                    new ConfirmDialogListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 0) {
                                finish();
                            }
                        }
                    });
        } else {
            // With no prompt to show, any running load is cancelled before the screen closes.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            finish();
        }

        // Applied in every branch right after the dialog or finish call, so it runs even while a
        // discard prompt is still waiting for an answer.
        if (transitionRequired) {
            overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        }
    }

}
