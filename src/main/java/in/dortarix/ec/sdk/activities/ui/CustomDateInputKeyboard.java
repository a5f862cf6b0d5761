/*
 * A panel for picking a month from a 4 by 3 grid and a year from a list, reporting each pick to an
 * OnDateSelectedListener. The layout is inflated in the constructors. onFinishInflate then builds
 * the twelve month cells in code, fills the year list and styles the panel, leaving it hidden.
 * setUp must supply the listener before the user taps a month or a year, because both click
 * handlers call it directly. The month field lets a tap find and clear the previously highlighted
 * cell. The year handler tracks its own checked row.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;

import java.util.Calendar;

public class CustomDateInputKeyboard extends LinearLayout {
	public interface OnDateSelectedListener {
		void onMonthSelected(int month);
		void onYearSelected(int year);
	}

	private OnDateSelectedListener dateSelectedListener;
	/**
	 * Starts at 1, so the first month tap clears the cell labelled 1, at row 0, column 0.
	 */
	private int month = 1;
	private int year;
	public CustomDateInputKeyboard(Context context) {
		super(context);
		initializeViews();
	}

	public CustomDateInputKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeViews();
	}

	public CustomDateInputKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeViews();
	}

	private void initializeViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.date_input_keyboard, this);
	}

	public void setUp(OnDateSelectedListener dateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final TableLayout monthsKeypad = (TableLayout) findViewById(R.id.date_input_months_table);

		// colors[0] is the resource id resolved from the orderSummaryOpenBackground theme
		// attribute, and it serves as the accent colour throughout.
		final int [] colors = Theming.getResourceIdsForCustomThemeAttrs(getContext(), R.attr.orderSummaryOpenBackground, R.attr.orderSummaryClosedBackground);
		setBackgroundColor(Color.WHITE);

		OnClickListener monthClickListener = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// remove previous selection.
				TextView textView = (TextView) ((TableRow) monthsKeypad.getChildAt((month - 1) / 3)).getChildAt((month - 1) % 3);
				// The previous cell is found at row (month - 1) / 3 and column (month - 1) % 3;
				// for example, month 8 gives row 2, column 1, which is the cell labelled 8.
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(getResources().getColor(colors[0]));

				// highlight current selection.
				textView = (TextView) view;
				textView.setBackgroundColor(getResources().getColor(colors[0]));
				textView.setTextColor(Color.WHITE);

				// Each cell's label is its month number, so the stored value is 1 to 12, which the
				// grid lookup above depends on.
				month = Integer.parseInt(textView.getText().toString());
				dateSelectedListener.onMonthSelected(Integer.parseInt(((TextView) view).getText().toString()));
			}
		};

		// Four rows of three cells; the label i * 3 + j + 1 numbers them row by row, so i = 2 and
		// j = 1 gives 8, matching the lookup in the click handler.
		for (int i = 0; i < 4; i++) {
			TableRow row = new TableRow(getContext());
			row.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			row.setOrientation(VERTICAL);
			for (int j = 0; j < 3; j++) {
				TextView textView = new TextView(getContext());
				textView.setTextColor(getResources().getColor(colors[0]));
				textView.setGravity(Gravity.CENTER);
				// Width 0 with weight 1 splits each row evenly among its three cells.
				textView.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				textView.setText(Integer.toString((i * 3) + j + 1));
				textView.setOnClickListener(monthClickListener);
				row.addView(textView);
			}
			monthsKeypad.addView(row);
		}

		ListView yearsList = (ListView) findViewById(R.id.date_input_years_list);
		ArrayAdapter<Integer> yearsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice);
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Offers the current year and the 49 following years, and no past years.
		for (int i = 0; i < 50; i++) {
			yearsAdapter.add(currentYear + i);
		}
		yearsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		yearsList.setAdapter(yearsAdapter);
		yearsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Remembers the last checked row view, so the next tap can uncheck it before checking
			// the new one.
			private CheckedTextView currentSelectedView;
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (currentSelectedView != null) {
					currentSelectedView.setChecked(false);
				}
				this.currentSelectedView = (CheckedTextView) view;
				currentSelectedView.setChecked(true);
				// Each item's text is the string form of its Integer, so parsing it gives back the
				// chosen year.
				dateSelectedListener.onYearSelected(Integer.parseInt(currentSelectedView.getText().toString()));
			}
		});

		findViewById(R.id.date_input_keyboard_vertical_seperator).setBackgroundColor(getResources().getColor(colors[0]));
		setPadding(20, 20, 20, 20);
		setOrientation(HORIZONTAL);
		// Being clickable, the panel consumes taps on its padding instead of letting them reach
		// views behind it.
		setClickable(true);
		// Starts hidden, so code elsewhere must make it visible.
		setVisibility(GONE);
	}
}
