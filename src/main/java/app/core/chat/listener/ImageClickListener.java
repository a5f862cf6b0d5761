package app.core.chat.listener;

import android.view.View;

import com.zalvilix.purpllechatbot.activity.NewChatOnboardingActivity2;

/**
 * The moved category image of the second onboarding screen: a tap goes back from a category's
 * children to the first widget's list, turning the image back to where it started (imageOffset).
 */
public class ImageClickListener implements View.OnClickListener {

    private final NewChatOnboardingActivity2 activity;

    public ImageClickListener(NewChatOnboardingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adapter.items = activity.initWidget.getChilds();
        activity.adapter.notifyDataSetChanged();
        activity.categoryNameView.animate().alpha(0f);
        activity.subCategoriesRoot.animate().alpha(0f);
        activity.cardView.animate().alpha(1f);
        activity.mainCategoryDummyImage.animate().setListener(null).translationX(activity.imageOffset)
                .scaleX(1f).scaleY(1f).rotation(0);
    }
}
