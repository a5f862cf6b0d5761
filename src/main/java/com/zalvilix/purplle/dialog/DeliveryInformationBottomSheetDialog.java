/*
 * Bottom sheet showing whether a product qualifies for free cash on delivery and free delivery,
 * driven by three boolean arguments. The argument keys are string resources resolved through the
 * context saved in onAttach, so onAttach must run before onCreateView. When the sheet is dismissed
 * over a ProductDetailActivity, it clears that activity's isDeliveryDialogShown flag.
 */
package com.zalvilix.purplle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;

public class DeliveryInformationBottomSheetDialog extends BottomSheetDialogFragment {

    public LinearLayout servicesRootLayout;
    public LinearLayout freeShippingLayout;
    public TextView freeCodIcon;
    public TextView freeCodText;
    public TextView freeShippingIcon;
    public TextView freeShippingText;
    /**
     * Saved in onAttach and used in onCreateView to resolve argument keys.
     */
    public Context context;
    public LinearLayout freeCodLayout;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_shipping_info_layout, container, false);
        servicesRootLayout = view.findViewById(R.id.services_root_layout);
        freeShippingLayout = view.findViewById(R.id.free_shipping_layout);
        freeCodIcon = view.findViewById(R.id.free_cod_icon);
        freeCodText = view.findViewById(R.id.free_cod_text);
        freeShippingIcon = view.findViewById(R.id.free_shipping_icon);
        freeShippingText = view.findViewById(R.id.free_shipping_text);
        freeCodLayout = view.findViewById(R.id.free_cod_layout);

        // With no arguments, the inflated layout is returned unchanged.
        if (getArguments() != null) {
            // A missing key reads as false, so absent arguments hide the services section.
            boolean isShowServices = getArguments().getBoolean(context.getString(R.string.is_show_services));
            boolean isFreeCod = getArguments().getBoolean(context.getString(R.string.is_free_cod));
            boolean isFreeShipping = getArguments().getBoolean(context.getString(R.string.is_free_shipping));
            if (isShowServices) {
                servicesRootLayout.setVisibility(View.VISIBLE);

                /* Free COD Options : Start */
                int codResId;
                // A qualifying row shows at full opacity with the check icon. Otherwise it is
                // dimmed to 0.4 with the remove icon. The icon is a string resource set as the
                // TextView's text.
                if (isFreeCod) {
                    freeCodLayout.setAlpha(1f);
                    codResId = R.string.thin_circle_check_icon_id;
                } else {
                    freeCodLayout.setAlpha(0.4f);
                    codResId = R.string.circular_remove_unfilled_icon_id;
                }
                freeCodIcon.setText(codResId);
                freeCodText.setText("Qualifies for free COD");
                /* Free COD Options : End */

                /* Free Shipping Options : Start */
                int shippingResId;
                // Same rule as the COD row, applied to the delivery row.
                if (isFreeShipping) {
                    freeShippingLayout.setAlpha(1f);
                    shippingResId = R.string.thin_circle_check_icon_id;
                } else {
                    freeShippingLayout.setAlpha(0.4f);
                    shippingResId = R.string.circular_remove_unfilled_icon_id;
                }
                freeShippingIcon.setText(shippingResId);
                freeShippingText.setText("Qualifies for free delivery");
                /* Free Shipping Options : End */
            } else {
                servicesRootLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a ProductDetailActivity host has its flag reset; any other host is left alone.
        if(getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity)getActivity()).isDeliveryDialogShown = false;
        }
    }
}
