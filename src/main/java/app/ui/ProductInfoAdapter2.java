/*
 * Renders a list of product information items where each item's own view type picks its row
 * layout: heading plus HTML description, a rounded grey HTML block, a two-column grid or list of
 * nested values, an ingredient title, or a see-full-ingredients link. onCreateViewHolder inflates
 * and wires views per type, and onBindViewHolder fills them from the item at the same position,
 * building a nested ProductInfoAdapter for the grid and ingredient rows. The constructor's
 * viewType does not choose layouts; it only sets a flag for the nested ingredient adapter.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.List;

public final class ProductInfoAdapter2 extends RecyclerView.Adapter<ProductInfoAdapter2.ProductInfoViewHolder> {

    public final Context context;
    public final List<ProductInfoItem> productInfoItems;
    /**
     * Read only when binding ingredient rows, where a nonzero value becomes the true flag given to
     * the nested adapter; row types come from the items.
     */
    public final int viewType;
    /**
     * Created once from the constructor context and reused for every row.
     */
    public final LayoutInflater inflater;
    public final ItemClickListener listener;

    public ProductInfoAdapter2(Context context, int viewType, List<ProductInfoItem> productInfoItems, ItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewType = viewType;
        this.productInfoItems = productInfoItems;
        this.listener = listener;
    }

    @Override
    @NonNull
    public ProductInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case 1:
            case 3:
                itemView = inflater.inflate(R.layout.simple_string_layout, parent, false);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.simple_string_w_bg, parent, false);
                break;
            case 4:
                itemView = inflater.inflate(R.layout.iterate_text_recycler, parent, false);
                break;
            case 5:
                itemView = inflater.inflate(R.layout.ingredient_recycler, parent, false);
                break;
            case 6:
                itemView = inflater.inflate(R.layout.key_prod_ingredient_title, parent, false);
                break;
            case 7:
                itemView = inflater.inflate(R.layout.see_full_ingredients, parent, false);
                break;
        }

        ProductInfoViewHolder productInfoViewHolder = new ProductInfoViewHolder(itemView);

        // Wires only the views each type binds; all other holder fields stay null, so binding must
        // branch on the same type.
        switch (viewType) {
            case 1:
            case 3:
                productInfoViewHolder.headingView = itemView.findViewById(R.id.simple_heading_tv);
                productInfoViewHolder.descriptionView = itemView.findViewById(R.id.simple_description_tv);
                break;
            case 2:
                ConstraintLayout constraintLayout = itemView.findViewById(R.id.simple_string_bg_root);
                // The rounded background is built in code from the _9dp dimension and the
                // shade_grey color.
                constraintLayout.setBackground(KeyboardUtils.createRoundedBackground(context.getResources().getDimension(R.dimen._9dp), ContextCompat.getColor(context, R.color.shade_grey)));
                productInfoViewHolder.simpleStringView = itemView.findViewById(R.id.simple_string_tv);
                break;
            case 4:
                productInfoViewHolder.iterateTextView = itemView.findViewById(R.id.iterate_text_tv);
                productInfoViewHolder.iterateRecycler = itemView.findViewById(R.id.iterate_text_rv);
                // Nested values lay out two per row; the layout manager is set once here because
                // the holder is reused across binds.
                productInfoViewHolder.iterateRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                break;
            case 5:
                productInfoViewHolder.ingredientRecycler = itemView.findViewById(R.id.ingredient_recycler);
                // Ingredients stack in a vertical list.
                productInfoViewHolder.ingredientRecycler.setLayoutManager(new LinearLayoutManager(context));
                break;
            case 6:
                productInfoViewHolder.ingredientTitleView = itemView.findViewById(R.id.ingredient_title_tv);
                break;
            case 7:
                productInfoViewHolder.seeIngredientsRoot = itemView.findViewById(R.id.see_ingredients_root);
                break;
        }
        return productInfoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductInfoViewHolder productInfoViewHolder, int position) {
        switch (productInfoViewHolder.getItemViewType()) {
            case 1:
                productInfoViewHolder.headingView.setText(productInfoItems.get(position).getmTitle());
                // A null value is replaced by a single space so Html.fromHtml gets a string and
                // the description shows blank.
                productInfoViewHolder.descriptionView.setText(Html.fromHtml(productInfoItems.get(position).getmValue() != null ?
                        productInfoItems.get(position).getmValue() : " "));
                break;

            case 2:
                productInfoViewHolder.simpleStringView.setText(Html.fromHtml(productInfoItems.get(position).getmValue() != null ?
                        productInfoItems.get(position).getmValue() : " "));
                break;

            case 3:
                productInfoViewHolder.headingView.setText(productInfoItems.get(position).getmTitle());

                // Joins the item's values with no separator and renders the result as HTML, so
                // spacing or line breaks must come from the values or their markup; an empty list
                // gives empty text.
                StringBuilder stringBuilder = new StringBuilder();
                List<String> values = productInfoItems.get(position).getValueArrayList();
                for (String value : values) {
                    stringBuilder.append(value);
                }
                productInfoViewHolder.descriptionView.setText(Html.fromHtml(String.valueOf(stringBuilder)));
                break;

            case 4:
                productInfoViewHolder.iterateTextView.setText(productInfoItems.get(position).getmTitle());
                // A new nested adapter is built on every bind from the item's values, with TRUE
                // and 2.
                ProductInfoAdapter iterateTextAdapter = new ProductInfoAdapter(productInfoItems.get(position).getProductInfoValues(),
                        context, Boolean.TRUE, 2);
                productInfoViewHolder.iterateRecycler.setAdapter(iterateTextAdapter);
                break;

            case 5:
                // Same nested adapter with 3, and a flag that is true when the constructor's
                // viewType is nonzero.
                ProductInfoAdapter ingredientAdapter = new ProductInfoAdapter(productInfoItems.get(position).getProductInfoValues(),
                        context, viewType != 0, 3);
                productInfoViewHolder.ingredientRecycler.setAdapter(ingredientAdapter);
                break;

            case 6:
                productInfoViewHolder.ingredientTitleView.setText(productInfoItems.get(position).getmTitle());
                break;

            case 7:
                // The listener gets this adapter and the item, and is replaced on each bind so a
                // recycled row acts on its current item.
                productInfoViewHolder.seeIngredientsRoot.setOnClickListener(new ProductInfoClickListener(this, productInfoItems.get(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return productInfoItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's type comes from its item, so one list may mix all seven layouts.
        return productInfoItems.get(position).getmViewType();
    }

    /**
     * Holds the views for every row type; each instance fills only the fields of its own type.
     */
    public final class ProductInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView headingView;
        public TextView descriptionView;
        public TextView simpleStringView;
        public TextView iterateTextView;
        public RecyclerView iterateRecycler;
        public RecyclerView ingredientRecycler;
        public TextView ingredientTitleView;
        public ConstraintLayout seeIngredientsRoot;

        public ProductInfoViewHolder(View view) {
            super(view);
        }
    }
}
