/*
 * Lists product detail key/value entries in one of two layouts, chosen by the view type passed at
 * construction. Type 3 shows each entry as an ingredient chip with a name and an icon loaded by
 * Glide, either as SVG through the shared SvgLoader or as an ordinary image. Every other type
 * shows key and value as two text lines. Type 3 entries with no icon value are removed from the
 * list after binding, and all rows share one view type, so a holder always has the views
 * onBindViewHolder reads.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.StringUtils2;
import app.imaging.SvgLayerListener;
import app.imaging.SvgLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import java.util.ArrayList;

public final class ProductInfoAdapter extends RecyclerView.Adapter
{
    public final Context context;

    /**
     * The same list is mutated by the delayed removal in onBindViewHolder.
     */
    public final ArrayList<ProductInfoValue> items;

    public final LayoutInflater inflater;

    /**
     * When false and the type is not 2, at most three rows are shown.
     */
    public final boolean showAll;

    /**
     * Fixed for the adapter and returned for every position.
     */
    public final int viewType;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount()
    {
        // Example: five items, viewType 1 and showAll false give min(5, 3) = 3 rows; viewType 2
        // always gives all five.
        int iMin;
        if (this.viewType != 2) {
            iMin = this.showAll ? this.items.size() : Math.min(this.items.size(), 3);
        } else {
            iMin = this.items.size();
        }
        return iMin;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i11)
    {
        return this.viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i11)
    {
        final ProductInfoViewHolder productInfoViewHolder = (ProductInfoViewHolder) viewHolder;
        int i12 = this.viewType;
        ArrayList<ProductInfoValue> arrayList = this.items;
        // Types other than 3 bind the key and value texts; a null entry binds nothing.
        if (i12 != 3) {
            ProductInfoValue productInfoValue = arrayList.get(i11);
            if (productInfoValue != null) {
                productInfoViewHolder.primaryText.setText(productInfoValue.getKey());
                productInfoViewHolder.secondaryText.setText(productInfoValue.getValue());
                return;
            }
            return;
        }
        ProductInfoValue productInfoValue2 = arrayList.get(i11);
        if (productInfoValue2 != null) {
            final TextView textView = productInfoViewHolder.keyView;
            final ImageView imageView = productInfoViewHolder.iconView;
            textView.setText(productInfoValue2.getKey());
            // An extension of "svg" (any case) with a value goes through the shared SvgLoader. Any
            // other extension loads as an ordinary image URL.
            if (productInfoValue2.getExtension() != null && !productInfoValue2.getExtension().trim().isEmpty() && productInfoValue2.getExtension().equalsIgnoreCase("svg") && productInfoValue2.getValue() != null) {
                final Context context = this.context;
                // The SvgLoader instance is created lazily on first use and then shared by every
                // bind.
                if (SvgLoader.instance == null) {
                    SvgLoader.instance = new SvgLoader();
                }
                SvgLoader svgLoader = SvgLoader.instance;
                RequestManager requestManager = Glide.with(context);
                // A fresh PictureDrawable request is built on each bind, with disk caching of the
                // source data (DiskCacheStrategy.DATA).
                svgLoader.requestBuilder = requestManager.as(PictureDrawable.class).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new SvgLayerListener());
                // SvgLoadListener gets this adapter, the position and the holder, and is wrapped
                // in an SvgLayerListener that is set on the shared request builder before the load
                // starts.
                SvgLoadListener svgLoadListener = new SvgLoadListener(this, i11, productInfoViewHolder);
                RequestBuilder<PictureDrawable> requestBuilder = SvgLoader.instance.requestBuilder;
                SvgLayerListener layerListener = new SvgLayerListener();
                layerListener.listener = svgLoadListener;
                requestBuilder.listener(layerListener);
                // The SVG value is parsed as a URI as it stands, without the buildImageUrl step
                // used for other icons.
                SvgLoader.instance.requestBuilder.load(Uri.parse(productInfoValue2.getValue())).into(imageView);
            } else if (productInfoValue2.getValue() == null || productInfoValue2.getValue().trim().isEmpty()) {
                try {
                    // RecyclerView refuses a change while it binds, so the row leaves after this pass.
                    productInfoViewHolder.itemView.post(() -> {
                        // remove(Object) drops the first entry equal to this one, not the entry at
                        // a position, so a shifted list still loses the right entry;
                        // notifyDataSetChanged then recounts and rebinds.
                        arrayList.remove(productInfoValue2);
                        notifyDataSetChanged();
                    });
                } catch (Exception e2) {
                    // If posting throws, the entry stays in the list and only its icon is hidden.
                    imageView.setVisibility(View.GONE);
                }
            } else {
                // Non-SVG icons resolve through buildImageUrl and show grey when the load fails.
                Context context2 = this.context;
                ((RequestBuilder) ((RequestBuilder) Glide.with(context2).load(StringUtils2.buildImageUrl(context2, productInfoValue2.getValue())).error(R.color.shade_grey)).centerInside()).into(imageView);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i11)
    {
        ProductInfoViewHolder productInfoViewHolder;
        // Only type 3 fills keyView and iconView; any other type fills primaryText and
        // secondaryText, and the pair not filled stays null.
        if (this.viewType != 3) {
            productInfoViewHolder = new ProductInfoViewHolder(this.inflater.inflate(R.layout.iterate_text_item, viewGroup, false));
            productInfoViewHolder.primaryText = (TextView) productInfoViewHolder.itemView.findViewById(R.id.primary_tv);
            productInfoViewHolder.secondaryText = (TextView) productInfoViewHolder.itemView.findViewById(R.id.secondary_tv);
        } else {
            ProductInfoViewHolder productInfoViewHolder2 = new ProductInfoViewHolder(this.inflater.inflate(R.layout.key_prod_ingredient_item, viewGroup, false));
            ((ConstraintLayout) productInfoViewHolder2.itemView.findViewById(R.id.ingredient_cl)).setBackground(KeyboardUtils.createRoundedBackground(this.context.getResources().getDimension(R.dimen._9dp), ContextCompat.getColor(this.context, R.color.shade_grey)));
            productInfoViewHolder2.keyView = (TextView) productInfoViewHolder2.itemView.findViewById(R.id.ingredient_tv);
            productInfoViewHolder2.iconView = (ImageView) productInfoViewHolder2.itemView.findViewById(R.id.ingredient_iv);
            productInfoViewHolder = productInfoViewHolder2;
        }
        return productInfoViewHolder;
    }

    /**
     * bool is unboxed, so a null would throw here; i11 becomes the view type for every row.
     */
    public ProductInfoAdapter(ArrayList<ProductInfoValue> arrayList, Context context, Boolean bool, int i11)
    {
        this.items = arrayList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showAll = bool.booleanValue();
        this.viewType = i11;
    }

    /**
     * Fields are filled in onCreateViewHolder according to the adapter's view type, not in this
     * constructor.
     */
    public final class ProductInfoViewHolder extends RecyclerView.ViewHolder
    {
        public TextView keyView;

        public ImageView iconView;

        public TextView primaryText;

        public TextView secondaryText;

        public ProductInfoViewHolder(View view)
        {
            super(view);
        }
    }
}
