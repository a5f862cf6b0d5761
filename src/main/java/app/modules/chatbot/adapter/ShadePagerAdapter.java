/*
 * Pager adapter that inflates one shade_pager_item view per SkinShade and uses that view itself as
 * the page key. Each page gets either a Picasso image built from the shade code or a solid
 * background parsed from the code as a colour. Its pick button reports the shade and its page
 * position to the ItemClickListener.
 */
package app.modules.chatbot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllechatbot.R;
import com.zalvilix.purpllechatbot.model.complexion.SkinShade;

import app.helpers.StringUtils2;

import java.util.List;

/**
 * The complexion finder's zoomed shades, one page each: the shade large (its colour, or its image
 * for an image-type shade), its name and a "Pick this shade" button that hands the shade and its
 * position to the listener.
 */
public class ShadePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SkinShade> shades;
    private final ItemClickListener listener;

    public ShadePagerAdapter(Context context, List<SkinShade> shades, ItemClickListener listener) {
        this.context = context;
        this.shades = shades;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The shade list must not be null; its size is the page count.
        return shades.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, which is why instantiateItem returns the view and
        // destroyItem casts the key back to View.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final SkinShade shade = shades.get(position);
        // The page is inflated without attaching, then added to the container below, because
        // PagerAdapter expects instantiateItem to do that itself.
        View page = LayoutInflater.from(context).inflate(R.layout.shade_pager_item, container, false);
        ImageView image = page.findViewById(R.id.image);
        // The comparison ignores case; any other view type, including null, takes the colour
        // branch.
        if ("image".equalsIgnoreCase(shade.getViewType())) {
            Picasso.get().load(StringUtils2.buildImageUrl(context, shade.getShadeCode()))
                    .placeholder(R.color.placeholder_color).into(image, null);
        } else {
            // Color.parseColor throws IllegalArgumentException for a code that is not a colour
            // string such as #RRGGBB.
            image.setBackgroundColor(Color.parseColor(shade.getShadeCode()));
        }
        ((TextView) page.findViewById(R.id.shade_name)).setText(shade.getShadeName());
        page.findViewById(R.id.pick_this_shade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position and shade are final per page, so each page's button reports its own
                // shade.
                listener.onItemClick(view, position, shade);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
