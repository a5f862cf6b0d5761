/*
 * Parses skin analysis replies with Gson, wraps them as successful Resources and runs them through
 * DraggableOrSkinAnalyserMapper(1), then checks the mapped model. The concern helper writes one
 * result's JSON from a description, status and score percentage, so each test lists its concerns
 * in a line. The assertions cover the count, joined names, main and other cards, result order and
 * error code.
 */
package com.zalvilix.purplle.zenvavex;

import static org.junit.Assert.assertEquals;

import androidx.compose.foundation.gestures.DraggableOrSkinAnalyserMapper;

import com.google.gson.Gson;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserDataModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The result screen maps each analysis through DraggableOrSkinAnalyserMapper(1) before ResultObserver
 * reads the main concerns: unusable concerns are marked as errors and sorted last, and an analysis
 * with no usable concern gets error code 1.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinAnalyserResultMappingTest {
    /**
     * The mapper is invoked as a function on the whole Resource and returns one, which is cast
     * back, unchecked, to the parent model type.
     */
    private static Resource<SkinAnalyserParentModel> map(String json) {
        Resource<SkinAnalyserParentModel> result = Resource.success(new Gson().fromJson(json, SkinAnalyserParentModel.class));
        return (Resource<SkinAnalyserParentModel>) new DraggableOrSkinAnalyserMapper(1).invoke(result);
    }

    private static String concern(String description, String status, int score) {
        return "{\"description\":\"" + description + "\",\"status\":\"" + status
                + "\",\"score\":{\"meaning\":\"Mild\",\"score_percentage\":" + score + "}}";
    }

    @Test
    public void usableConcernsFillTheCardsAndErrorsGoLast() {
        SkinAnalyserDataModel data = map("{\"error\":{\"code\":0},\"data\":{\"results\":["
                + concern("dark_circles", "invalid", 40) + "," + concern("acne", "ok", 70) + ","
                + concern("wrinkles", "ok", 120) + "," + concern("pores", "ok", 30) + ","
                + concern("redness", "ok", 20) + "," + concern("spots", "ok", 10) + "]}}").data.getData();

        // The count is a string and covers all six results received. Wrinkles, scored 120, drops
        // out of the names along with the invalid dark_circles, leaving four title-cased names,
        // each followed by a comma.
        assertEquals("6", data.getReceivedTotalConcernCount());
        assertEquals("Acne,Pores,Redness,Spots,", data.getJoinedConcernedNames());
        // Three of the four usable concerns fill the main cards, starting with Acne; Spots, the
        // fourth and lowest at 10, starts the other list.
        assertEquals(3, data.getOverallCardMainConcernInfoList().size());
        assertEquals("Acne", data.getOverallCardMainConcernInfoList().get(0).getConcernName());
        assertEquals("Spots", data.getOverallCardOtherConcernInfoList().get(0).getConcernName());
        // The two unusable concerns sit at indexes 4 and 5: dark_circles comes out as "Dark
        // Circles", and the last result has its status set to error.
        assertEquals("Dark Circles", data.getResults().get(4).getDescription());
        assertEquals("error", data.getResults().get(5).getStatus());

        // A reply whose only concern has status error starts with error code 0 and comes out with
        // code 1 and no main cards.
        SkinAnalyserParentModel none = map("{\"error\":{\"code\":0},\"data\":{\"results\":["
                + concern("acne", "error", 50) + "]}}").data;
        assertEquals(1, none.getError().getCode());
        assertEquals(0, none.getData().getOverallCardMainConcernInfoList().size());
    }
}
