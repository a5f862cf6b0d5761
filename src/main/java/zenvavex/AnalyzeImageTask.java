package zenvavex;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.UrlConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The skin analysis of a selfie, run on the holder's executor (ZenvaVexResultActivity): uploads the
 * image with the chosen gender to the analyser endpoint over the app's upload client and posts the
 * parsed result, or the failed call's status code and body, to the holder's result LiveData. The
 * code names no path for this call; it is {@link #PATH} under the app's base URL.
 */
public final class AnalyzeImageTask implements Runnable {
    static final String PATH = "/neo/utils/zenvaVexAnalyse";

    public final SkinAnalyserHolder repository;
    public final File imageFile;
    public final String gender;
    public final Context context;

    public AnalyzeImageTask(SkinAnalyserHolder repository, File imageFile, String gender, Context context) {
        this.repository = repository;
        this.imageFile = imageFile;
        this.gender = gender;
        this.context = context;
    }

    @Override
    public void run() {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("gender", gender == null ? "" : gender)
                .addFormDataPart("image", imageFile.getName(), RequestBody.create(imageFile, MediaType.parse("image/jpeg")))
                .build();
        Request request = new Request.Builder().url(UrlConfig.getBaseUrl(context) + PATH).post(body).build();
        try (Response response = PurplleApplication.getOkhttpClient().newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                repository.resultLiveData.postValue(Resource.success(new Gson().fromJson(text, SkinAnalyserParentModel.class)));
            } else {
                repository.resultLiveData.postValue(Resource.error(response.message(), null, response.code(), "skin_analyser", text));
            }
        } catch (IOException e) {
            repository.resultLiveData.postValue(Resource.networkError());
        }
    }
}
