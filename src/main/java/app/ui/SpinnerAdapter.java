/*
 * Spinner adapter that draws both the closed view and the dropdown rows from one row layout. Each
 * row takes its text and tag from its own items list and a fixed width. Drawing does not use the
 * list passed to super, so inflater, items and width must be assigned before the spinner draws.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvilix.purplle.R;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerAdapter extends ArrayAdapter<String> {
    public LayoutInflater inflater;
    public ArrayList items;
    public int width;

    public SpinnerAdapter(Context context, int textViewResourceId, List items2) {
        super(context, textViewResourceId, items2);
    }

    @Override
    @NonNull
    public final View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        // The recycled view is ignored, so every call inflates a new row.
        return buildView(i, viewGroup);
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return buildView(i, viewGroup);
    }

    public final View buildView(int position, ViewGroup mainView) {
        View row = this.inflater.inflate(R.layout.spinner_row, mainView, false);
        TextView title = (TextView) row.findViewById(R.id.title_view);
        // The tag holds the same string as the text, so it can be read back from the view.
        title.setTag(this.items.get(position));
        title.setText((CharSequence) this.items.get(position));
        // Inflating with the parent gives the row layout params, which are then given the fixed
        // width.
        row.getLayoutParams().width = this.width;
        return row;
    }
}
