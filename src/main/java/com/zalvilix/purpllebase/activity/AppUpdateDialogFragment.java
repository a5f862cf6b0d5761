/*
 * Dialog that invites the user to update the app. It shows the new version, optional HTML
 * what's-new text and an animated rocket, plus a button that opens the app's store listing.
 * onCreate reads the AppUpdate from the arguments under a key taken from a string resource.
 * onCreateView then reads its version and text, so the dialog expects those arguments to be
 * present.
 */
package com.zalvilix.purpllebase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zalvilix.purpllebase.R;
import com.zalvilix.purpllebase.model.AppUpdate;

public class AppUpdateDialogFragment extends DialogFragment {
    private AppUpdate appUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title bar and keeps the default theme, since the layout supplies its
        // own heading.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (getArguments() != null) {
            appUpdate = getArguments().getParcelable(getString(R.string.app_update_data));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_update_layout, container, false);

        View updateButton = view.findViewById(R.id.app_update_btn);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A market-scheme view intent, so the store app handles it. FLAG_ACTIVITY_NEW_TASK
                // starts it as a separate task.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.zalvilix.purplle"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        loadRocketGif(view);

        TextView appVersionView = (TextView) view.findViewById(R.id.app_version);
        TextView appMsgView = (TextView) view.findViewById(R.id.app_whats_new);
        appVersionView.setText("Version " + appUpdate.getVersion());
        // The what's-new view is hidden when there is no text, instead of showing an empty block.
        if (appUpdate.getWhatsNew() != null) {
            appMsgView.setText(Html.fromHtml(appUpdate.getWhatsNew()));
        } else {
            appMsgView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Fresco loads local drawables through a res-scheme URI whose path is the resource id.
     * Auto-play makes an animated drawable start as soon as it loads.
     */
    private void loadRocketGif(View view) {
        SimpleDraweeView rocketGif = (SimpleDraweeView) view.findViewById(R.id.rocket_gif);
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.rocket))
                .build();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .build();
        rocketGif.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build());
    }
}
