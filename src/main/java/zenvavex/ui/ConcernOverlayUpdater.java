/*
 * Pushes one concern result onto the selfie overlay view. It computes x and y scale factors as the
 * view's measured size divided by the analysed image size in imageSize, then sets the overlay's
 * measurement type, locations, score level and scales. It clears skipDraw and invalidates the
 * view. Because it reads measured sizes, it has to run after the selfie view has been measured, or
 * both scales come out as 0.
 */
package zenvavex.ui;

import com.zalvilix.purplle.zenvavex.FaceConcernOverlayView;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserMeasurementLocationsModel;

import java.util.List;

public final class ConcernOverlayUpdater implements Runnable {
    public final ZenvaVexResultActivity activity;
    public final SkinAnalyserConcernResultModel concernResult;
    public final String concernType;

    public ConcernOverlayUpdater(ZenvaVexResultActivity zenvaVexResultActivity, SkinAnalyserConcernResultModel skinAnalyserConcernResultModel, String str) {
        this.activity = zenvaVexResultActivity;
        this.concernResult = skinAnalyserConcernResultModel;
        this.concernType = str;
    }

    @Override
    public final void run() {
        ZenvaVexResultActivity zenvaVexResultActivity = this.activity;
        int measuredWidth = zenvaVexResultActivity.selfieView.getMeasuredWidth();
        int measuredHeight = zenvaVexResultActivity.selfieView.getMeasuredHeight();
        SkinAnalyserConcernResultModel skinAnalyserConcernResultModel = this.concernResult;
        // Scale from the analysed image size to the view size
        float[] fArr = zenvaVexResultActivity.imageSize;
        // For example, a view measured 1080 wide over an imageSize[0] of 720 gives scaleX = 1.5,
        // and the same rule gives scaleY from heights. The 1.0f factors do not change the value. A
        // zero in imageSize gives Infinity or NaN, not an exception.
        float f = ((measuredWidth * 1.0f) / (fArr[0] * 1.0f)) * 1.0f;
        float f2 = ((measuredHeight * 1.0f) / (1.0f * fArr[1])) * 1.0f;
        FaceConcernOverlayView faceConcernOverlayView = zenvaVexResultActivity.selfieView;
        String type = skinAnalyserConcernResultModel.getType();
        List<SkinAnalyserMeasurementLocationsModel> measurement_locations = skinAnalyserConcernResultModel.getMeasurement_locations();
        faceConcernOverlayView.measurementType = type;
        faceConcernOverlayView.measurementLocations = measurement_locations;
        // The string passed to the constructor as the concern type becomes the overlay's
        // scoreLevel.
        faceConcernOverlayView.scoreLevel = this.concernType;
        faceConcernOverlayView.scaleX = f;
        faceConcernOverlayView.scaleY = f2;
        // skipDraw is cleared before invalidate() asks for the redraw.
        faceConcernOverlayView.skipDraw = false;
        faceConcernOverlayView.invalidate();
    }
}
