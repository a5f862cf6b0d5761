/*
 * Shows the sections of a thread detail screen as rows, each with an optional image, title and
 * HTML description. Each part is hidden when its value is null or blank. A description is first
 * set at full length while invisible. A DescriptionLayoutRunnable is then posted to the
 * description view with the holder, and a SeeMoreClickListener gets the description and its
 * button.
 */
package app.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.model.threadDetail.Sections;

import app.helpers.StringUtils2;

import java.util.ArrayList;

public final class ThreadDetailAdapter2 extends RecyclerView.Adapter {
    public final ThreadDetailActivity activity;
    public final ArrayList<Sections> sections;

    /**
     * The list is stored as given, not copied, and a null list gives zero rows.
     */
    public ThreadDetailAdapter2(ThreadDetailActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.sections = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList<Sections> arrayList = this.sections;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Sections sections = this.sections.get(i);
        String imageUrl = sections.getImageUrl();
        // A URL of only spaces counts as missing, while a present URL is passed to the helper
        // without trimming.
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            headerViewHolder.image.setVisibility(View.GONE);
        } else {
            headerViewHolder.image.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.get().load(StringUtils2.buildImageUrl(this.activity, imageUrl)).into(headerViewHolder.image, null);
        }
        String title = sections.getTitle();
        if (title == null || title.trim().isEmpty()) {
            headerViewHolder.title.setVisibility(View.GONE);
        } else {
            headerViewHolder.title.setText(title);
            headerViewHolder.title.setVisibility(View.VISIBLE);
        }
        String description = sections.getDescription();
        // With no description the method returns early, hiding both the text and its see-more
        // button.
        if (description == null || description.trim().isEmpty()) {
            headerViewHolder.seeMore.setVisibility(View.GONE);
            headerViewHolder.description.setVisibility(View.GONE);
            return;
        }
        // INVISIBLE rather than GONE keeps the text measured and laid out while it is hidden.
        headerViewHolder.description.setVisibility(View.INVISIBLE);
        TextView textView = headerViewHolder.description;
        // Max lines are reset to unlimited on each bind, so a recycled row does not keep an
        // earlier line limit.
        textView.setMaxLines(Integer.MAX_VALUE);
        // The description is parsed as HTML, so its tags become styled text.
        textView.setText(Html.fromHtml(description));
        TextView textView2 = headerViewHolder.seeMore;
        textView2.setOnClickListener(new SeeMoreClickListener(this, textView, textView2));
        // Posting queues the work on the UI thread, so it runs after this bind has returned.
        textView.post(new DescriptionLayoutRunnable(this, headerViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.thread_detail_view_type_header, viewGroup, false);
        // The view references are filled in here and not in the holder's constructor.
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
        headerViewHolder.image = (ImageView) inflate.findViewById(R.id.image);
        headerViewHolder.description = (TextView) inflate.findViewById(R.id.description);
        headerViewHolder.title = (TextView) inflate.findViewById(R.id.title);
        headerViewHolder.seeMore  = (TextView) inflate.findViewById(R.id.see_more_button);
        return headerViewHolder;
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, description;
        public TextView seeMore;

        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
