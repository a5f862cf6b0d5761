/*
 * Shows a vertical list of product information items handed over in the launching intent and lets
 * the user send yes/no feedback on individual rows. It also loads a persona and places it in the
 * list at personaPosition. onCreate reads the intent extras and builds the adapter before it calls
 * fetchPersona, because fetchPersona and the response handling both depend on pageTypeValue and
 * adapter.items. Click handling starts requests whose RequestTag names ("submit_info_feedback",
 * "persona") are the keys that handleResponse and handleError switch on. Returning from the beauty
 * profile screen with request code 501 and RESULT_OK fetches the persona again, which updates the
 * row that was already inserted.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.Persona;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem;
import com.zalvilix.purplle.utils.Util;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import com.google.gson.Gson;
import e.app.main.adapter.ProductInfoAdapter;
import e.app.main.callback.ProductInfoCallback;
import e.app.main.network.RequestTag;
import helpers.NetworkUtils;
import e.app.base.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProductInformation extends AndroidBaseActivity implements OnItemClickListener, ProductInfoCallback {

    public RecyclerView recyclerView;
    public List<ProductInfoItem> descriptionItems;
    public RecyclerView.LayoutManager layoutManager;
    public ProductInfoAdapter adapter;
    public String pageTitle, categoryId, pageTypeValue,xId;
    public MaterialProgressBar progressBar;
    /**
     * Index in adapter.items where the persona row goes. It defaults to -1 when the extra is
     * missing, and -1 turns off both inserting and updating the persona row.
     */
    public int personaPosition;
    /**
     * Starts false. The first successful persona response sets it to true, and every later
     * response then updates the row instead of inserting another one.
     */
    public boolean personaInserted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_information);
        Util.applyStatusBarColor(this, getResources().getColor(R.color.status_bar_color));
        Toolbar toolbar = findViewById(R.id.tool_bar_generic);
        setSupportActionBar(toolbar);
        Toolbar toolBar = findViewById(R.id.tool_bar_generic);
        setSupportActionBar(toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        Util.setToolbarTitle(this, "Product Information");
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The extras are read here before fetchPersona and setPageDetails run, since both of them
        // use pageTypeValue.
        if (getIntent() != null) {
            personaPosition = getIntent().getIntExtra("mPersonaPosition", -1);
            pageTitle = getIntent().getStringExtra("page_title");
            categoryId = getIntent().getStringExtra("item_category_id");
            pageTypeValue = getIntent().getStringExtra("page_type_value");
            xId =getIntent().getStringExtra("x_id");
            descriptionItems = getIntent().getParcelableArrayListExtra("description");
            // The cast works because getParcelableArrayListExtra returns an ArrayList. The adapter
            // keeps this list as adapter.items, and handleResponse later changes it in place.
            adapter = new ProductInfoAdapter(this, this, (ArrayList<ProductInfoItem>) descriptionItems, pageTitle, pageTypeValue);
            recyclerView.setAdapter(adapter);
        }
        fetchPersona();
        setPageDetails(pageTypeValue, pageTypeValue, pageTitle);
        e.i.c.a.b.e.a.l2(getApplicationContext()
                ,"product_information"
                , pageTypeValue
                ,pageTitle,"page", xId
        );

    }

    @Override
    public void handleItemClick(View view, int pos, Object object) {
        // Only the edit-profile and feedback buttons are handled; clicks on any other view id are
        // ignored.
        switch (view.getId()) {
            case R.id.edit_beauty_profile_button:
                // The clicked row becomes the persona position, so the persona fetched again after
                // returning from the profile screen updates this row.
                personaPosition =  pos;
                Intent intent = new Intent(ProductInformation.this, BeautyProfileActivity.class);
                intent.putExtra(getString(R.string.category_id), categoryId);
                intent.putExtra(getString(R.string.show_all), "1");
                intent.putExtra(getString(R.string.format), "long");
                intent.putExtra(getString(R.string.from_shop), true);
                // Request code 501 is the value onActivityResult checks for.
                startActivityForResult(intent, 501);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                break;
            case R.id.feedback_no:
            case R.id.feedback_yes:
                // Yes and no take the same path. The adapter passes the answer in object, and its
                // toString becomes the feedback parameter.
                String feedback = object.toString();
                if (NetworkUtils.isNetworkAvailable(getBaseContext())) {
                    // The bar stays visible until handleResponse or handleError hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("feedback", feedback);
                    params.put(getString(R.string.product_id), pageTypeValue);
                    RequestTag requestTag = new RequestTag("submit_info_feedback");
                    // The row position is stored on the tag so the response can mark the correct
                    // item as submitted.
                    requestTag.position=pos;
                    e.i.c.a.b.e.a.R1(getApplicationContext(), params, requestTag, this);
                } else {
                    Toast.makeText(getBaseContext().getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The persona is fetched again only when the profile screen returns RESULT_OK; a cancel
        // leaves the current row as it is.
        if (requestCode == 501) {
            if (resultCode == RESULT_OK) {
                // fetch updated persona
                fetchPersona();
            }
        }
    }

    /**
     * fetch persona
     */
    public final void fetchPersona() {
        HashMap<String, String> params = new HashMap<>();
        // The product id sent comes from pageTypeValue, so this must run after onCreate has read
        // the extras.
        params.put(getString(R.string.product_id), pageTypeValue);
        e.i.c.a.b.e.a.P0(getApplicationContext(), params, new RequestTag("persona"), null, this);

    }

    @Override
    public void handleResponse(Object responseObj, Object tag) {
        RequestTag requestTag = (RequestTag) tag;
        // Tag names that match neither case are ignored.
        switch (requestTag.name) {
            case "submit_info_feedback":
                progressBar.setVisibility(View.GONE);
                // optString returns an empty string when status is missing, so a response without
                // a status shows the generic error toast.
                if (((JSONObject) responseObj).optString("status").equalsIgnoreCase(getString(R.string.success))) {
                    // Marks the item whose position travelled on the tag, then redraws only that
                    // row.
                    adapter.items.get(requestTag.position).setFeedbackSubmit(true);
                    adapter.notifyItemChanged(requestTag.position);
                    Toast.makeText(getBaseContext().getApplicationContext(), getString(R.string.feedback_response_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getBaseContext().getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            
            case "persona":
                JSONObject object = (JSONObject)responseObj;
                if (object.optString("status").equalsIgnoreCase(getString(R.string.success))) {
                    JSONObject jsonObject = object.optJSONObject("persona");
                    if (jsonObject != null ) {
                        Persona mProduct = new Gson().fromJson(jsonObject.toString(), Persona.class);
                        if(mProduct != null){
                            // Example: with personaPosition 2 and four items, a view-type-5 row is
                            // inserted at index 2 and the list grows to five. A later refresh
                            // lands in the else branch and replaces the persona on index 2.
                            if(!personaInserted && personaPosition != -1) {
                                personaInserted =  true; // persona inserted one time only
                                List<ProductInfoItem> items = adapter.items;
                                // If the list is empty, the flag has already been set but no row
                                // is inserted. Later responses then reach the update branch, whose
                                // size check skips them.
                                if (items != null && items.size() > 0){
                                    ProductInfoItem item =  new ProductInfoItem();
                                    item.setmViewType(5);
                                    item.setPersona(mProduct);
                                    items.add(personaPosition,item);
                                    adapter.notifyItemInserted(personaPosition);
                                }
                            }else{
                                List<ProductInfoItem> items = adapter.items;
                                // Makes sure personaPosition is a valid index before the item is
                                // read.
                                if (items != null && items.size() >0 && personaPosition !=-1 && personaPosition < items.size()) {
                                    ProductInfoItem item = adapter.items.get(personaPosition);
                                    item.setPersona(mProduct);
                                    // The item is passed as the change payload, so the adapter can
                                    // rebind the row partially.
                                    adapter.notifyItemChanged(personaPosition,item);
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    public void handleError(String msg, RequestTag errTag) {
        // The bar is hidden for every error tag, the persona tag included.
        progressBar.setVisibility(View.GONE);
        // Only feedback errors are shown to the user; a null or blank message is replaced by the
        // generic error text.
        if (errTag.name == "submit_info_feedback") {
            if (msg == null || msg.trim().isEmpty()) {
                msg = getString(R.string.something_went_wrong);
            }
            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void handleFailure(String s, int i, Object o, String s1, Object o1) {
        // The third argument is expected to be the RequestTag the request was sent with; the cast
        // throws if it is anything else.
        handleError(s,(RequestTag) o);
    }


}
