package comparators;

import android.content.Context;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserConcernResultModel;

import java.util.Comparator;

/**
 * Orders the skin analyser's concerns so that those whose status is the error string come after
 * the evaluated ones; the sort is stable, so each part keeps the order the analyser sent.
 */
public final class ConcernComparator implements Comparator<SkinAnalyserConcernResultModel> {
    private final String error;

    public ConcernComparator(Context context) {
        this.error = context.getString(R.string.error);
    }

    @Override
    public int compare(SkinAnalyserConcernResultModel a, SkinAnalyserConcernResultModel b) {
        return Boolean.compare(error.equalsIgnoreCase(a.getStatus()), error.equalsIgnoreCase(b.getStatus()));
    }
}
