package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.ProductListAdapter;

public class BSSimilarProductsSheetFragment extends BottomSheetDialogFragment implements ProductListAdapter.EmptyStateListener {
    public Context context;
    public int position;
    public ItemClickListener listener;
    public RecyclerView recyclerView;
    public ProductListAdapter adapter;

    /**
     * Empty constructor so the framework can recreate the fragment. onAttach then takes the state
     * back from the arguments.
     */
    public BSSimilarProductsSheetFragment() {
    }

    /**
     * The context passed here is used until onAttach replaces it with the attached one.
     */
    public BSSimilarProductsSheetFragment(int position, ItemClickListener listener, Context context) {
        this.context = context;
        this.position = position;
        this.listener = listener;
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
        // A sheet recreated after rotation or process death has only its arguments. It becomes the
        // similar-products sheet of the new activity again, with the products it last showed.
        if (listener == null) {
            position = getArguments().getInt("position");
            listener = (ItemClickListener) context;
            ((GalbeNixActivity) context).similarProductsSheet = this;
            showProducts(getArguments().getInt("viewMode", 5), getArguments().getParcelableArrayList("items"));
        }
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.beauty_studio_similar_prod_bottom_sheet_layout, null);
        if (getDialog() != null) {
            getDialog().setContentView(contentView);
        }
        final View parent = (View) contentView.getParent();
        parent.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        recyclerView = contentView.findViewById(R.id.rcv_similar_products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Unless products were already given, the list starts with view mode 5 and no items. Later calls to showProducts fill it.
        if (adapter == null) {
            showProducts(5, null);
        } else {
            recyclerView.setAdapter(adapter);
        }
        contentView.findViewById(R.id.cut_button).setOnClickListener(view -> dismiss());
    }

    /** The empty state needs nothing more here: the observer that shows it also shows the toast. */
    @Override
    public void onEmptyPlaceholder() {
    }

    /**
     * This can run before setupDialog has found the list. In that case only the adapter is built
     * or updated, and it is attached on a later call. The arguments keep what is shown for a
     * recreated sheet.
     */
    public void showProducts(int viewMode, List<Item> items) {
        getArguments().putInt("viewMode", viewMode);
        getArguments().putParcelableArrayList("items", items == null ? null : new ArrayList<>(items));
        if (adapter != null) {
            adapter.viewType = viewMode;
            adapter.products = items;
            adapter.similar_position = position;
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ProductListAdapter(context, viewMode, items, position, KeyboardUtils.getScreenWidth(), listener, this);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }
}
