/*
 * Builds a screen in code with a Done button above a multiple-choice list of one filter item's
 * options and ticks the options already selected. On Done it writes the ticked options back into
 * the item and returns the item as the activity result. List positions and option indices match
 * because the display names are built in option order.
 */
package com.zalvilix.purpllechatbot.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.filter.FilterItem;
import com.zalvilix.purpllechatbot.model.widgets.ButtonData;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of one list filter of the chat's filter menu: the user ticks some and the item comes
 * back (filter_item_key) with them as its selected items.
 */
public class FilterSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FilterItem filterItem = getIntent().getParcelableExtra(getString(R.string.filter_item_key));
        final List<ButtonData> options = filterItem.getData();
        List<String> names = new ArrayList<>();
        for (ButtonData data : options) {
            names.add(data.getDisplayText());
        }

        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < options.size(); i++) {
            // contains uses ButtonData's equals, so an option is ticked only if it compares equal
            // to one of the item's selected items.
            listView.setItemChecked(i, filterItem.getSelectedItems().contains(options.get(i)));
        }

        Button done = new Button(this);
        done.setText(R.string.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ButtonData> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Walking the options rather than the sparse array keeps the selection in option
                // order; positions never ticked read as false.
                for (int i = 0; i < options.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(options.get(i));
                    }
                }
                filterItem.setSelectedItems(selected);
                Intent result = new Intent();
                result.putExtra(getString(R.string.filter_item_key), filterItem);
                // The result uses the same key as the incoming extra, so the caller reads back the
                // item it sent, now carrying the new selection; leaving by back sets no result
                // here.
                setResult(RESULT_OK, result);
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        // Height 0 with weight 1 lets the list take all the space left under the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
