/*
 * Lists the bag's coupons and applies one. onCreate seeds the list with a header row and requests
 * the listing. onResponse tells the two answers apart by their request tag: the listing appends a
 * valid and a not-valid section after the header, and the apply answer either finishes the screen
 * or shows the server's message in the header. applyCoupon sends the code typed in the header, or
 * else the ticked row's code.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cartCoupon.AllCouponResponse;
import com.zalvilix.purplle.model.cartCoupon.CouponItem;
import com.zalvilix.purplle.model.coupon.CouponResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiUtils;
import app.callbacks.ResultCallback;
import app.ui.CouponAdapter;

/**
 * The bag's coupon screen: lists the valid and the not-valid coupons under a code field, and
 * applies the typed or the ticked coupon. A coupon that applies ends the screen with RESULT_OK
 * and the CouponResponse under R.string.coupon_response.
 */
public class CouponActivity extends AppCompatActivity implements ResultCallback<Object> {
    /** The key of the coupon the bag shows as applied. */
    public static String appliedCouponKey;

    /**
     * The endpoint paths also serve as request tags. onResponse compares the tag with LISTING, and
     * treats any other tag as an apply answer.
     */
    private static final String LISTING = "coupon/listing-coupon";
    private static final String APPLY = "coupon/apply-coupon";

    public CouponAdapter adapter;
    /**
     * This list is shared with the adapter, and adapter.selectedPosition indexes into it. The
     * header is added first and the sections are only appended after it, so index 0 stays the
     * header row; that is why header updates call notifyItemChanged(0).
     */
    private final ArrayList<CouponItem> couponItems = new ArrayList<>();
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        progress = findViewById(R.id.progress_bar);
        RecyclerView list = findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        CouponItem header = new CouponItem();
        header.setViewType(R.layout.coupon_header);
        couponItems.add(header);
        adapter = new CouponAdapter(this, couponItems, this, -1);
        // The code the caller passes in prefills the header's code field.
        adapter.enteredCode = getIntent().getStringExtra(getString(R.string.coupon_code));
        list.setAdapter(adapter);
        findViewById(R.id.apply_coupon_button).setOnClickListener(v -> applyCoupon());
        // The progress view stays visible until onResponse hides it.
        progress.setVisibility(View.VISIBLE);
        ApiUtils.sendRequest(getApplicationContext(), new HashMap<>(), LISTING, LISTING, this);
    }

    /** Applies the code typed in the header, or else the ticked coupon. */
    public void applyCoupon() {
        String code = adapter.enteredCode;
        // The ticked row is used only when the typed code is blank and a row is selected. For
        // example, typed "  " with row 3 ticked applies row 3's coupon code.
        if ((code == null || code.trim().isEmpty()) && adapter.selectedPosition >= 0) {
            code = couponItems.get(adapter.selectedPosition).getCouponCode();
        }
        // If there is neither a typed nor a ticked code, the header shows enter_coupon_code and no
        // request is sent.
        if (code == null || code.trim().isEmpty()) {
            adapter.headerMessage = getString(R.string.enter_coupon_code);
            adapter.notifyItemChanged(0);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.coupon_code), code.trim());
        params.put(getString(R.string.action), getString(R.string.add));
        progress.setVisibility(View.VISIBLE);
        ApiUtils.sendRequest(getApplicationContext(), params, APPLY, APPLY, this);
    }

    @Override
    public void onResponse(JSONObject response, Object data) {
        // The progress view is hidden for every answer, including a null one.
        progress.setVisibility(View.GONE);
        if (response == null) {
            Toast.makeText(this, R.string.network_failure_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // If the listing answer has no coupons object, the list keeps only the header row.
        if (LISTING.equals(data)) {
            AllCouponResponse coupons = new Gson().fromJson(response.toString(), AllCouponResponse.class);
            if (coupons.getCoupons() != null) {
                addSection(getString(R.string.valid_coupons), coupons.getCoupons().getValid(), true);
                addSection(getString(R.string.not_valid_coupons), coupons.getCoupons().getNotValid(), false);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        CouponResponse couponResponse = new Gson().fromJson(response.toString(), CouponResponse.class);
        // The status is compared with the success string regardless of case. A missing status
        // counts as a failure.
        if (couponResponse.getStatus() != null && couponResponse.getStatus().equalsIgnoreCase(getString(R.string.success))) {
            Intent result = new Intent();
            result.putExtra(getString(R.string.coupon_response), couponResponse);
            setResult(RESULT_OK, result);
            finish();
        } else {
            // On failure the screen stays open and the server's message replaces the header text.
            adapter.headerMessage = couponResponse.getMessage();
            adapter.notifyItemChanged(0);
        }
    }

    private void addSection(String title, List<CouponItem> items, boolean valid) {
        // A null or empty list adds nothing, not even its title row.
        if (items == null || items.isEmpty()) {
            return;
        }
        CouponItem titleRow = new CouponItem();
        titleRow.setTitle(title);
        // Title rows use view type 2. Coupon rows and the header use layout ids as their view
        // types.
        titleRow.setViewType(2);
        couponItems.add(titleRow);
        for (CouponItem item : items) {
            item.setIsValid(valid);
            item.setViewType(R.layout.coupon_list_item);
            couponItems.add(item);
        }
    }

    @Override
    public void reportEvent(String eventCategory, String eventAction, String eventLabel, int value, Object object, String type) {
    }

    /** A tap on a coupon's "Details" shows its full terms. */
    public void onItemClick(View view, int position, CouponItem item) {
        // The detail text is rendered as HTML.
        new AlertDialog.Builder(this)
                .setTitle(item.getCouponCode())
                .setMessage(Html.fromHtml(item.getCouponMessageDetail()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Ticking a coupon replaces the typed code, so the ticked one is what applies. */
    public void onItemSelected(View view, int position, CouponItem item) {
        // Only the header message is cleared here, so an earlier error stops showing once a coupon
        // is ticked.
        adapter.headerMessage = null;
    }
}
