/*
 * Drives the result screen from the analysis LiveData. A LOADING emission creates a new
 * ZenvaVexLoader and starts its first stage. A later ERROR or SUCCESS emission asks that loader to
 * complete, and the loader then runs either ErrorStateCallback or ResultDataCallback. Because
 * completion goes through activity.resultController, an ERROR or SUCCESS relies on an earlier
 * LOADING having set it.
 */
package zenvavex.ui;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.zenvavex.ZenvaVexLoader;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;

public final class ResultObserver implements Observer<Resource<SkinAnalyserParentModel>> {
    public final ZenvaVexResultActivity activity;

    public ResultObserver(ZenvaVexResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<SkinAnalyserParentModel> resource) {
        if (resource.status == Status.LOADING) {
            // Each LOADING replaces the stored controller, so only the newest loader is completed
            // later.
            activity.resultController = new ZenvaVexLoader(
                    activity,
                    activity.animationView,
                    activity.loadingHeadingInitial,
                    activity.loadingHeadingFinal
            );
            activity.resultController.playStage(activity.loadingSubtitle, 1, 1);
            activity.trackSummaryView(activity.getString(R.string.result_loading),
                    activity.getString(R.string.result_animation));
        } else if (resource.status == Status.ERROR) {
            int statusCode = resource.getStatusCode();
            String apiResponse = resource.getApiResponse();
            // Both failure paths set isResultLoading to true before handing off to the error
            // callback.
            activity.isResultLoading = true;
            activity.resultController
                    .completeWithCallback(new ErrorStateCallback(activity, apiResponse, statusCode));
        } else if (resource.status == Status.SUCCESS) {
            // A SUCCESS counts as a usable result only if all of these hold: the body exists, it
            // carries an error object with code 0, it has a data payload with a non-empty main
            // concern list, and it has results. If any piece is missing, the emission takes the
            // error path with the same status code and raw response as a real ERROR.
            if (resource.data != null
                    && resource.data.getError() != null
                    && resource.data.getError().getCode() == 0
                    && resource.data.getData() != null
                    && !resource.data.getData().getOverallCardMainConcernInfoList().isEmpty()
                    && resource.data.getData().getResults() != null) {

                // Success
                activity.resultController
                        .completeWithCallback(new ResultDataCallback(activity, resource));
            } else {
                // Error response
                int statusCode = resource.getStatusCode();
                String apiResponse = resource.getApiResponse();
                activity.isResultLoading = true;
                activity.resultController
                        .completeWithCallback(new ErrorStateCallback(activity, apiResponse, statusCode));
            }
        }
    }
}
