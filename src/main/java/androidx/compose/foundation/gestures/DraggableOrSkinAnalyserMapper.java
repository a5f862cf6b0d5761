/*
 * Post-processes a skin-analysis response resource in place for any classId other than 0 and
 * returns that same resource; kind 0 returns true. On a successful response with error code 0 and
 * a results list, it stores the gratification link and image in app preferences, cleans each
 * concern's description and status, sorts the concerns, and builds the overall-card summaries and
 * the joined concern names. If no concern passes the status and score checks, it sets the error
 * code to 1 instead.
 */
package androidx.compose.foundation.gestures;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputChange;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserOverallCardConcernInfo;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;
import com.zalvilix.purpllebase.PurplleApplication;

import comparators.ConcernComparator;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.WordUtils;

import app.prefs.AppPreferences2;

public final class DraggableOrSkinAnalyserMapper implements Function1 {

    public final int classId;

    public DraggableOrSkinAnalyserMapper(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Counts concerns that pass both the status check and the score check; it decides success
        // and limits how many sorted concerns are summarised.
        int count;
        switch (classId) {
            case 0:
                // The library's own drag filter (DraggableElement's CanDrag, { true }), which R8
                // had merged into this class; the app never builds kind 0.
                PointerInputChange it = (PointerInputChange) obj;
                return Boolean.TRUE;
            default:
                Resource skinAnalyserDataModel = (Resource) obj;
                SkinAnalyserParentModel skinAnalyserParentModel = (SkinAnalyserParentModel) skinAnalyserDataModel.data;
                // Processing runs only when status is SUCCESS, the model, its error, data and
                // results are all non-null, and the error code is 0; otherwise the resource is
                // returned untouched.
                if (skinAnalyserDataModel.status == Status.SUCCESS && skinAnalyserParentModel != null && skinAnalyserParentModel.getError() != null && skinAnalyserParentModel.getData() != null && skinAnalyserParentModel.getData().getResults() != null && skinAnalyserParentModel.getError().getCode() == 0) {
                    ArrayList<SkinAnalyserConcernResultModel> arrayList = new ArrayList<>();
                    // Records the size of the results as received, before concerns without a
                    // description are dropped below.
                    skinAnalyserParentModel.getData().setReceivedTotalConcernCount(skinAnalyserParentModel.getData().getResults().size());
                    Context applicationContext = PurplleApplication.appContext;
                    if (skinAnalyserParentModel.getData().getGratificationDeepLink() != null) {
                        // Writes the deep link under gratification_link only when present; when it
                        // is absent, whatever was stored before stays.
                        AppPreferences2.getInstance(applicationContext).store.putString("gratification_link", skinAnalyserParentModel.getData().getGratificationDeepLink());
                    }
                    // An image value that is blank after trimming is not stored.
                    if (skinAnalyserParentModel.getData().getSkinAnalyserImage() != null && !skinAnalyserParentModel.getData().getSkinAnalyserImage().trim().isEmpty()) {
                        AppPreferences2 appPreferences = AppPreferences2.getInstance(applicationContext);
                        String skinAnalyserImage = skinAnalyserParentModel.getData().getSkinAnalyserImage();
                        appPreferences.store.putString("for_you_img", skinAnalyserImage);
                    }
                    count = 0;
                    for (SkinAnalyserConcernResultModel concern : skinAnalyserParentModel.getData().getResults()) {
                        String description = concern.getDescription();
                        // Concerns with a null or empty description are left out of the new list,
                        // which replaces the results only when count ends above zero.
                        if (description != null && !description.isEmpty()) {
                            // Example: "dark_circles " becomes "dark circles " here, then "Dark
                            // Circles" after trimming and full capitalisation.
                            String replace = description.replace("_", " ");
                            concern.setDescription(WordUtils.capitalizeFully(replace.trim()));
                            // A missing status, or one equal to the invalid or error string
                            // ignoring case, is set to the error string; the concern is kept but
                            // not counted.
                            if (concern.getStatus() == null || concern.getStatus().isEmpty() || concern.getStatus().equalsIgnoreCase(applicationContext.getString(R.string.invalid)) || concern.getStatus().equalsIgnoreCase(applicationContext.getString(R.string.error))) {
                                concern.setStatus(applicationContext.getString(R.string.error));
                                arrayList.add(concern);
                            } else if (concern.getScore() == null || concern.getScore().getMeaning() == null || concern.getScore().getScorePercentage() < 0 || concern.getScore().getScorePercentage() > 100) {
                                concern.setStatus(applicationContext.getString(R.string.error));
                                arrayList.add(concern);
                            } else {
                                // Only concerns passing both checks increase count.
                                arrayList.add(concern);
                                count++;
                            }
                        }
                    }
                    // With no valid concern, the response gets error code 1 while its status stays
                    // SUCCESS.
                    if (count >= 1) {
                        // The loop below reads only the first count entries of the sorted list, so
                        // the comparator's order decides which concerns are summarised.
                        Collections.sort(arrayList, new ConcernComparator(applicationContext));
                        skinAnalyserParentModel.getData().setResults(arrayList);
                        // Each summarised description is followed by a comma, so the joined string
                        // ends with one, for example "Acne,Dullness,".
                        String concernNames = "";
                        int concernIndex = 0;
                        for (SkinAnalyserConcernResultModel concern2 : arrayList) {
                            concernIndex++;
                            // Example: with count 2 and five sorted concerns, entries 1 and 2 are
                            // examined and the loop stops at the third.
                            if (concernIndex > count) {
                                break;
                            }
                            // Error concerns may have no score, so this guard keeps such an entry
                            // from being dereferenced if it falls within the first count
                            // positions.
                            if (concern2.getDescription() != null && concern2.getScore() != null && concern2.getScore().getMeaning() != null) {
                                skinAnalyserParentModel.getData().addTotalEvaluatedConcernCount();
                                concernNames = concernNames + concern2.getDescription() + ",";
                                // Position, not the number of entries that passed, decides the
                                // card: positions 1 to 3 go to main concern info and later ones to
                                // other concern info, even when the guard skipped an earlier
                                // position.
                                if (concernIndex <= 3) {
                                    skinAnalyserParentModel.getData().addOverallCardMainConcernInfo(new SkinAnalyserOverallCardConcernInfo(concern2.getDescription(), concern2.getScore().getMeaning(), concern2.getScore().getScorePercentage()));
                                } else {
                                    skinAnalyserParentModel.getData().addOverallCardOtherConcernInfo(new SkinAnalyserOverallCardConcernInfo(concern2.getDescription(), concern2.getScore().getMeaning(), concern2.getScore().getScorePercentage()));
                                }
                            }
                        }
                        skinAnalyserParentModel.getData().setJoinedConcernedNames(concernNames);
                    } else {
                        skinAnalyserParentModel.getError().setCode(1);
                    }
                }
                // The same resource object is returned whether or not it was changed, so callers
                // see the edits made to its data.
                return skinAnalyserDataModel;
        }
    }
}
