package in.dortarix.ec.sdk.activities.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;

import java.util.Stack;

/**
 * Multi-Column selectable {@code TableView}. Each row has one, two or three columns.
 * <br />
 *
 * Internally, This view uses a {@code Stack} to populate itself with {@code TextView}/{@code ImageView}s.
 */
public class TableView extends LinearLayout {
	/**
	 * Number of cells a row can hold.
	 */
	public static final int SINGLE = 1;
	public static final int DOUBLE = 2;
	public static final int TRIPLE = 3;

	/**
	 * Interface to listen to item selection events.
	 */
	public interface OnItemSelectedListener {
		/**
		 * This provides a view reference to the clicked row, clicked cell and its position.
		 */
		void onItemSelected(View clickedView, ViewGroup clickedRow, TableView tableView, int row, int column);
	}

	public @interface Columns {}

	public OnItemSelectedListener itemSelectedListener;

	/**
	 * OnClickListener added to each of the cell in this table view. It notifies the registered listener
	 * with the clicked view and its position.
	 */
	private final OnClickListener genericClickDispatch = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Finds the tapped cell by scanning every row and reports its row index i and column
			// index j.
			for (int i = 0; i < getChildCount(); i++) {
				LinearLayout row = (LinearLayout) getChildAt(i);
				for (int j = 0; j < row.getChildCount(); j++) {
					LinearLayout cell = (LinearLayout) row.getChildAt(j);
					if (view == cell) {
						if (itemSelectedListener != null) {
							itemSelectedListener.onItemSelected(cell, row, TableView.this, i, j);
						}
					}
				}
			}
		}
	};

	/**
	 * Each of these instances is shared by every row or cell that uses it, so changing one changes
	 * all of them.
	 */
	private final LayoutParams rowLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	private final LayoutParams leftContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
	private final LayoutParams rightContentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);

	public TableView(Context context) {
		super(context, null);
		// A 2 px gap after non-last cells lets the grey background show through as a column
		// divider.
		leftContentLayoutParams.rightMargin = 2;
	}


	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftContentLayoutParams.rightMargin = 2;
	}

	public TableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		leftContentLayoutParams.rightMargin = 2;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	/**
	 * Populates the table with information with values from the provided {@code Stack}. The
	 * {@code String} of each entry represents the label and the
	 * {@code Integer} represents the drawable resource identifier associated with it.
	 *
	 * @param tableData Information to populate this table view with, in a {@code Stack} format.
	 */
	public void renderView(final Stack<Pair<String, Integer>> tableData) {
		// This grey shows through the 2 px row margins and the bottom padding, forming the grid
		// lines.
		setBackgroundColor(Color.parseColor("#C3C3C3"));
		setOrientation(VERTICAL);
		final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 30;
		layoutParams.rightMargin = 30;
		layoutParams.topMargin = 50;
		setLayoutParams(layoutParams);
		setPadding(0, 0, 0, 2);

		LayoutInflater inflater = LayoutInflater.from(getContext());

		int dividerColor = Color.parseColor("#C3C3C3");

		// Consumes the stack, leaving it empty. Each call appends rows rather than replacing them.
		while (tableData.size() > 0) {
			LinearLayout row = new LinearLayout(getContext());
			row.setLayoutParams(rowLayoutParams);
			row.setOrientation(HORIZONTAL);
			// This is the shared rowLayoutParams object, so these margins apply to every row.
			LayoutParams params = (LayoutParams) row.getLayoutParams();
			params.leftMargin = 2;
			params.rightMargin = 2;
			params.topMargin = 2;
			row.setBackgroundColor(dividerColor);

			// The top of the stack comes first, so the last pushed entry lands in the top-left
			// cell. For example, 7 entries give rows of 3, 3 and 1.
			Pair<String, Integer> entry = tableData.pop();
			if (!tableData.empty()) {
				Pair<String, Integer> entry1 = tableData.pop();
				if (!tableData.empty()) {
					Pair<String, Integer> entry2 = tableData.pop();
					row = populateElementsInRow(inflater, row, entry, entry1, entry2);
				} else {
					row = populateElementsInRow(inflater, row, entry, entry1);
				}
			} else {
				row = populateElementsInRow(inflater, row, entry);
			}

			addView(row);
		}
	}

	/**
	 * Inflates a {@code LinearLayout} with a {@code TextView} and an {@code ImageView} and returns it.
	 */
	private LinearLayout getLinearLayout(LayoutInflater inflater, String key, Integer imageId) {
		// Inflated without a parent; the row's addView supplies the layout params.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cell_layout, null, false);
		ImageView view = (ImageView) layout.findViewById(R.id.cell_image);
		// imageId is unboxed here, so every entry needs a non-null drawable id.
		view.setImageResource(imageId);
		TextView textView = (TextView) layout.findViewById(R.id.cell_text);
		textView.setText(key);

		return layout;
	}

    /**
     * Populates a {@code LinearLayout} with up to three {@code LinearLayout}s, each holding a {@code TextView} and an ImageView.
     *
     * @param entries Array of {@code Pair}s containing the {@code TextView} contents as {@code String} and the {@code ImageView} resource
     *                identifier, in column order.
     */
	private LinearLayout populateElementsInRow(LayoutInflater inflater, LinearLayout row,
                                               Pair<String, Integer>... entries) {
		// The last cell in a row uses rightContentLayoutParams (no margin). Earlier cells use the
		// left params, which carry the 2 px divider.
		switch (entries.length) {
			case 1:
				LinearLayout linearLayout = getLinearLayout(inflater, entries[0].first, entries[0].second);
				linearLayout.setOnClickListener(genericClickDispatch);
				row.addView(linearLayout, rightContentLayoutParams);
                break;
			case 2:
                linearLayout = getLinearLayout(inflater, entries[0].first, entries[0].second);
                linearLayout.setOnClickListener(genericClickDispatch);
                row.addView(linearLayout, leftContentLayoutParams);

                linearLayout = getLinearLayout(inflater, entries[1].first, entries[1].second);
                linearLayout.setOnClickListener(genericClickDispatch);
                row.addView(linearLayout, rightContentLayoutParams);
				break;
			case 3:
                linearLayout = getLinearLayout(inflater, entries[0].first, entries[0].second);
                linearLayout.setOnClickListener(genericClickDispatch);
                row.addView(linearLayout, leftContentLayoutParams);

                linearLayout = getLinearLayout(inflater, entries[1].first, entries[1].second);
                linearLayout.setOnClickListener(genericClickDispatch);
                row.addView(linearLayout, leftContentLayoutParams);

                linearLayout = getLinearLayout(inflater, entries[2].first, entries[2].second);
                linearLayout.setOnClickListener(genericClickDispatch);
                row.addView(linearLayout, rightContentLayoutParams);
				break;
		}
		return row;
	}
}
