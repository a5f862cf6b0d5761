/*
 * Forwards a variant click to the adapter's helper, passing the position from the view's Integer
 * tag and the adapter's variants. Views without a tag are ignored.
 */
package app.ui;

import android.view.View;

public final class ViewHolderClickListener3 implements View.OnClickListener {
    public final MultipleVariantsAdapter viewHolder;

    public ViewHolderClickListener3(MultipleVariantsAdapter parent) {
        super();
        viewHolder = parent;
    }

    @Override public void onClick(View obj) {
        if (obj.getTag() != null) {
            viewHolder.helper.onItemClick(obj, (Integer) obj.getTag(), viewHolder.variants);
        }
    }
}
