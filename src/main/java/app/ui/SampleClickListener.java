/*
 * Passes a tap on a cart sample to the CartAdapter2 listener, together with the position and
 * Sample captured when this listener was created.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.cart.Sample;

public final class SampleClickListener implements View.OnClickListener
{
    public final CartAdapter2 adapter;

    public final int position;

    public final Sample sample;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        CartAdapter2 cartAdapter2 = this.adapter;
        Sample sample = this.sample;
        // The position is fixed at construction and not re-read when the tap happens.
        cartAdapter2.listener.onItemClick(view, this.position, sample);
    }

    public SampleClickListener(CartAdapter2 cartAdapter2, int i11, Sample sample)
    {
        this.adapter = cartAdapter2;
        this.position = i11;
        this.sample = sample;
    }
}
