/*
 * Shows one row per skin concern. Each row pairs a "name - description" label with a score
 * progress indicator. The concern's description selects one color, through
 * FaceConcernOverlayView.getColorForLevel, for both the description part of the label and the
 * indicator. The list is fixed at construction and read directly on each bind.
 */
package zenvavex.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.FaceConcernOverlayView;
import com.zalvilix.purplle.zenvavex.SkinAnalyserConcernScoreProgressIndicator;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserOverallCardConcernInfo;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.List;

import app.core2.FontUtils;

public final class ConcernAdapter extends RecyclerView.Adapter {

    @NonNull
    public final List<SkinAnalyserOverallCardConcernInfo> concerns;

    public ConcernAdapter(@NonNull List<SkinAnalyserOverallCardConcernInfo> concerns) {
        this.concerns = concerns;
    }

    @Override
    public int getItemCount() {
        return concerns.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConcernViewHolder viewHolder = (ConcernViewHolder) holder;
        SkinAnalyserOverallCardConcernInfo concernInfo = concerns.get(position);
        // getColorForLevel yields a color resource id rather than a color value. The label
        // resolves it through ContextCompat.getColor, while the indicator receives the raw id.
        int progressColor = FaceConcernOverlayView.getColorForLevel(concernInfo.getConcernDescription());

        // The span below starts at the name's length plus 3, the length of " - ", so only the
        // description is colored. For name "Acne" and description "Mild", the text is "Acne -
        // Mild" and the span covers indices 7 to 11.
        String resultString = concernInfo.getConcernName() + " - " + concernInfo.getConcernDescription();
        SpannableString spannableString = new SpannableString(resultString);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text inserted at either
        // edge of the span.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.itemView.getContext(), FaceConcernOverlayView.getColorForLevel(concernInfo.getConcernDescription()))),
                concernInfo.getConcernName().length() + 3, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.concernText.setText(spannableString, TextView.BufferType.SPANNABLE);
        // The app font is applied in bold across the whole label, independently of the colored
        // span.
        viewHolder.concernText.setTypeface(FontUtils.getTypeface(PurplleApplication.instance), android.graphics.Typeface.BOLD);

        // The same score percentage is passed as both of the first two arguments, followed by the
        // resource id from getColorForLevel.
        viewHolder.progressIndicator.setScore(
                concernInfo.getScorePercentage(),
                concernInfo.getScorePercentage(),
                progressColor
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConcernViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skin_analyser_other_concern_item, parent, false));
    }

    public static final class ConcernViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView concernText;
        @NonNull
        public final SkinAnalyserConcernScoreProgressIndicator progressIndicator;

        public ConcernViewHolder(@NonNull View view) {
            super(view);
            concernText = view.findViewById(R.id.concern);
            progressIndicator = view.findViewById(R.id.concern_progress_indicator);
        }
    }
}
