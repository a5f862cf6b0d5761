/*
 * Draws skin-analysis markers over an image. For each measurement location, measurementType
 * decides whether to circle the area of interest or to plot the location's visualization points as
 * dots, a polyline or a filled polygon. Coordinates are multiplied by scaleX and scaleY to map
 * them into view space. Colours come from score level strings mapped through getColorForLevel.
 * Until positive scales, the locations and the type are all set, onDraw draws only the image. The
 * shared path is reset after each visualization entry, so separate entries never join into one
 * shape.
 */
package com.zalvilix.purplle.zenvavex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserMeasurementLocationsModel;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserVisualizationDataModel;

import java.util.List;

public class FaceConcernOverlayView extends AppCompatImageView {
    /**
     * Paint used for all overlay drawing.
     **/
    @NonNull
    public final Paint paint;

    @NonNull
    public final Path path = new Path();

    /**
     * Horizontal scale applied to measurement coordinates.
     */
    public float scaleX = -1f;

    /**
     * Vertical scale applied to measurement coordinates.
     */
    public float scaleY = -1f;

    /**
     * Skip drawing if true.
     **/
    public boolean skipDraw;

    @Nullable
    public List<SkinAnalyserMeasurementLocationsModel> measurementLocations;

    @Nullable
    public String measurementType;

    @Nullable
    public String scoreLevel;

    public FaceConcernOverlayView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAntiAlias(true);
    }


    /**
     * Unlike the two-argument constructor, this one and the three-argument one leave the paint
     * without anti-aliasing or a starting colour. onDraw sets the colour and style before each
     * shape.
     */
    public FaceConcernOverlayView(Context context) {
        super(context);
        paint = new Paint();
    }


    public FaceConcernOverlayView(Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint = new Paint();
    }

    @ColorRes
    public static int getColorForLevel(@Nullable String levelStr) {
        if (levelStr == null) return R.color.white;
        switch (levelStr) {
            case "Moderate":
                return R.color.color_moderate;
            case "Mild":
                return R.color.color_mild;
            case "Critical":
                return R.color.primary_red_color_revamp;
            default:
                return R.color.white;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Avoid drawing until valid scale values are being set.
        if (skipDraw || scaleX <= 0 || scaleY <= 0) return;

        //Avoid drawing when measurement locations or its type is null
        if (measurementLocations == null || measurementType == null) return;

        for (SkinAnalyserMeasurementLocationsModel modelItem : measurementLocations) {
            //For drawing measurement of Type - AOI_Shape
            if (measurementType.equalsIgnoreCase("AOI_SHAPE")) {
                paint.setStrokeWidth(5f);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ContextCompat.getColor(getContext(), FaceConcernOverlayView.getColorForLevel(scoreLevel)));
                // The radius is scaled by scaleY only, so with unequal scales the ring keeps the
                // area's vertical size.
                canvas.drawCircle(modelItem.getAOICenterX() * scaleX, modelItem.getAOICenterY() * scaleY,
                        modelItem.getAOIRadius() * scaleY, paint);
                continue;
            }

            //For drawing measurement data
            if (modelItem.getVisualizationDataList() == null) continue;
            for (SkinAnalyserVisualizationDataModel visualizationDataModel
                    : modelItem.getVisualizationDataList()) {
                if (visualizationDataModel.getX() == null || visualizationDataModel.getY() == null)
                    continue;

                // Only indices present in both lists are used. If X has 5 entries and Y has 3,
                // three points are drawn.
                int min = Math.min(visualizationDataModel.getX().size(), visualizationDataModel.getY().size());
                for (int i = 0; i < min; i++) {
                    paint.setColor(ContextCompat.getColor(getContext(),
                            FaceConcernOverlayView.getColorForLevel(visualizationDataModel.getScoreMessage())));
                    int x = visualizationDataModel.getX().get(i);
                    int y = visualizationDataModel.getY().get(i);
                    if (measurementType.equalsIgnoreCase("SPOT")) {
                        paint.setStrokeWidth(3f);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(x * scaleX, y * scaleY, 8, paint);
                    } else if (measurementType.equalsIgnoreCase("LINE") ||
                            measurementType.equalsIgnoreCase("AREA") ||
                            measurementType.equalsIgnoreCase("AREA_TRANSLUCENT")) {
                        paint.setStrokeWidth(5f);
                        paint.setStyle(Paint.Style.FILL);
                        if (measurementType.equalsIgnoreCase("LINE"))
                            paint.setStyle(Paint.Style.STROKE);
                        // The first point starts the subpath, and the lineTo below then adds a
                        // zero-length segment at that same point.
                        if (i == 0) {
                            path.moveTo(x * scaleX, y * scaleY);
                        }
                        path.lineTo(x * scaleX, y * scaleY);
                    }
                }
                if (measurementType.equalsIgnoreCase("AREA") ||
                        measurementType.equalsIgnoreCase("AREA_TRANSLUCENT")) {
                    // Closing joins the last point back to the first, giving a polygon that the
                    // FILL style paints solid.
                    path.close();
                }

                if (measurementType.equalsIgnoreCase("LINE") ||
                        measurementType.equalsIgnoreCase("AREA") ||
                        measurementType.equalsIgnoreCase("AREA_TRANSLUCENT")) {
                    if (measurementType.equalsIgnoreCase("AREA_TRANSLUCENT")) {
                        // Example: an area alpha of 0.4 gives a paint alpha of 102.
                        paint.setAlpha((int) (255 * visualizationDataModel.getAreaAlpha()));
                    }
                    canvas.drawPath(path, paint);
                }
                // The path is reset after every entry, drawn or not, so the next entry starts a
                // fresh shape instead of extending this one.
                path.reset();

                //After drawing revert to normal draw path alpha
                paint.setAlpha(255);
            }
        }
    }
}
