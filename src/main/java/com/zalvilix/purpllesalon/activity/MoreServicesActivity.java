/*
 * Lists the names of the service categories passed in the intent. A tap opens SalonListActivity
 * with the type "service" and the slug of the tapped category.
 */
package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.home.ServiceCategoryList;

import java.util.ArrayList;
import java.util.List;

import app.helpers.StringUtils2;

/** All the service categories of the salon home ("servicesList"); a tap lists the salons of that category. */
public class MoreServicesActivity extends BaseActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_list);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        // When the extra is missing, the list stays empty, so no tap can reach categories.
        final List<ServiceCategoryList> categories = (List<ServiceCategoryList>) getIntent().getSerializableExtra("servicesList");
        List<String> names = new ArrayList<>();
        if (categories != null) {
            for (ServiceCategoryList category : categories) {
                names.add(category.getName());
            }
        }
        ListView listView = findViewById(R.id.city_search_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes categories directly, because names was built from that list in the same
        // order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SalonListActivity.class);
            intent.putExtra(getString(R.string.type_key), getString(R.string.service));
            intent.putExtra(getString(R.string.typeslug), categories.get(position).getSlugName());
            startActivity(intent);
        });
    }
}
