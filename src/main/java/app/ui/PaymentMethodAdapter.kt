/*
 * Lists payment methods in one of two layouts, picked by the constructor's viewType for the whole
 * list rather than per item. With viewType 1, each row shows only a logo loaded with Picasso.
 * Otherwise each row shows the app name, a logo with a drawn rounded background or a placeholder,
 * and a divider. That row's click goes to PaymentMethodClickListener14 with this adapter, the
 * holder, its position and the method.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ReportFileDeleter
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods
import com.zalvilix.purpllebase.PurplleApplication
import app.payment.listeners.UpiSelectListener
import com.squareup.picasso.Picasso

class PaymentMethodAdapter(
    val context: Context,
    val methods: List<PaymentMethods>,
    val listener: UpiSelectListener,
    val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = methods.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType1: Int,
    ): RecyclerView.ViewHolder {

        // The per-item viewType1 argument is ignored, so every row gets the same layout.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.upi_logo_layout, parent, false)
            LogoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.upi_intent_row_item, parent, false)
            AppViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (viewType == 1) {
            // The cast holds because viewType never changes, so onCreateViewHolder and this method
            // always agree on the holder type.
            val logoHolder = holder as LogoViewHolder
            val item = methods[position]

            Picasso
                .get()
                .load(item.imageUrl?.ifEmpty { null })
                .into(logoHolder.logoView, null)
        } else {
            val appHolder = holder as AppViewHolder
            val divider = appHolder.dividerView
            val upiLogoIv = appHolder.logoView
            val item = methods[position]

            appHolder.nameView.text = item.displayName


            // Any pending load is cancelled first, so a request started for the recycled row
            // cannot later overwrite the placeholder.
            if (item.imageUrl.isNullOrEmpty()) {
                Picasso.get().cancelRequest(upiLogoIv)
                upiLogoIv.background = null
                upiLogoIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.circle_img_placeholder,
                    ),
                )
            } else {
                Picasso
                    .get()
                    .load(item.imageUrl)
                    .into(upiLogoIv, null)
                // Uses the application instance; the !! throws if PurplleApplication.T is null.
                val logoSize =
                    PurplleApplication.T!!.resources.getDimension(R.dimen._26dp)

                // The background is built from the border width resource, the logo size and the
                // border and fill colours. It is cleared in the placeholder branch above, so
                // recycled rows stay consistent.
                upiLogoIv.background = ReportFileDeleter.createRoundedBackground(
                    PurplleApplication.T!!,
                    R.dimen._0P8dp,
                    logoSize,
                    ContextCompat.getColor(context, R.color.upi_logo_border_color),
                    ContextCompat.getColor(context, R.color.white),
                )
            }

            // Only the last row hides its divider: with 4 methods, position 3 hides it and
            // positions 0 to 2 show it.
            if (position == methods.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Set only in the app-row layout; logo-only rows get no click listener.
            holder.itemView.setOnClickListener(
                PaymentMethodClickListener14(
                    this,
                    appHolder,
                    position,
                    item,
                ),
            )
        }
    }

    inner class LogoViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView =
            itemView.findViewById(R.id.upi_logo_iv)
    }

    inner class AppViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = itemView.findViewById(R.id.upi_logo_iv)
        val nameView: TextView = itemView.findViewById(R.id.upi_app_name)
        val dividerView: View = itemView.findViewById(R.id.upi_divider_view)
    }
}
