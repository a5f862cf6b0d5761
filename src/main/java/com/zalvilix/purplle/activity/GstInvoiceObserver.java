/*
 * Reacts to the GST-number list request from the shopping bag screen by driving the progress
 * indicator and opening the GST invoice bottom sheet. The observed value is a Pair whose first
 * element is the request Resource; a null pair or a null resource is ignored. While the request is
 * loading, progress is shown. On success, error or network error, progress is hidden, the non-null
 * GST numbers in the response are gathered into a GstInvoice tagged with the cart source, and the
 * sheet opens with that invoice, or with null when no numbers were found. The sheet's callbacks
 * keep the static shipping-dialog flag in step with the sheet.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.dto.gst.GetGstListResponseDto;
import com.zalvilix.purplle.data.dto.gst.GstInDto;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.gst.GstInvoice;
import com.zalvilix.purpllebase.views.CustomSnackbar;

import java.util.ArrayList;
import java.util.List;

import app.common.GstBottomSheetInterop;

public final class GstInvoiceObserver implements Observer {
    public final ShopBagActivity activity;

    public GstInvoiceObserver(ShopBagActivity shopBagActivity) {
        this.activity = shopBagActivity;
    }

    @Override
    public void onChanged(final Object listResource) {
        Pair pair1 = (Pair) listResource;

        if (pair1 != null) {
            Resource getGstListResource = (Resource) pair1.first;
            if (getGstListResource != null) {
                // Stays null unless the response holds a GST list; that later decides whether any
                // invoice is built.
                List<String> gstNumbersList = null;
                switch (getGstListResource.status) {
                    case SUCCESS:
                        activity.showProgress(false, false);
                        GetGstListResponseDto getGstListResponseDto = (GetGstListResponseDto) getGstListResource.data;


                        if (getGstListResponseDto != null) {
                            List<GstInDto> gstList = getGstListResponseDto.getGstIns();

                            if (gstList != null) {
                                gstNumbersList = new ArrayList<>();
                                // Entries that are null or have no GST number are skipped; for
                                // example, the entries A, null and one with no number yield the
                                // list [A].
                                for (GstInDto gstInDto : gstList) {
                                    String gstNum = (gstInDto != null) ? gstInDto.getGstIn() : null;
                                    if (gstNum != null) {
                                        gstNumbersList.add(gstNum);
                                    }
                                }
                            }
                        }

                        GstInvoice gstInvoice = null;
                        // An invoice is built only from at least one number; an empty or absent
                        // list leaves it null, and null is passed to the sheet.
                        if (gstNumbersList != null && !gstNumbersList.isEmpty()) {
                            gstInvoice = new GstInvoice(gstNumbersList, null, null, null, null, null);
                        }

                        if (gstInvoice != null) {
                            gstInvoice.setCartID(activity.cartSource);
                        }


                        GstBottomSheetInterop.show(activity, gstInvoice, activity.getString(R.string.add_gst_details_for_invoice),
                                () -> {
                                    ShopBagActivity.isShippingDialogOpen = true;
                                    activity.showProgress(false, false);
                                    return null;
                                },
                                (String message) -> {
                                    ShopBagActivity.isShippingDialogOpen = false;
                                    if (message != null) {
                                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, activity.findViewById(R.id.shop_cart_root_view));
                                        snackbar.setMessageText(message);
                                        snackbar.show();
                                    }
                                    return null;
                                });
                        break;
                    case LOADING:
                        // Loading only shows progress; the sheet waits for a final status.
                        activity.showProgress(true, false);

                        break;
                    case ERROR:
                    // A failed request is handled like a success: any GST list the failed resource
                    // still carries is gathered the same way. The sheet therefore opens even when
                    // fetching fails, with a null invoice if no data came back.
                    case NETWORK_ERROR:
                        activity.showProgress(false, false);
                        GetGstListResponseDto getGstListResponseDtoData = (GetGstListResponseDto) getGstListResource.data;


                        if (getGstListResponseDtoData != null) {
                            List<GstInDto> gstInDtos = getGstListResponseDtoData.getGstIns();

                            if (gstInDtos != null) {
                                gstNumbersList = new ArrayList<>();
                                for (GstInDto gstInDto : gstInDtos) {
                                    String gstNum = (gstInDto != null) ? gstInDto.getGstIn() : null;
                                    if (gstNum != null) {
                                        gstNumbersList.add(gstNum);
                                    }
                                }
                            }
                        }

                        GstInvoice gstInvoiceData = null;
                        if (gstNumbersList != null && !gstNumbersList.isEmpty()) {
                            gstInvoiceData = new GstInvoice(gstNumbersList, null, null, null, null, null);
                        }

                        if (gstInvoiceData != null) {
                            gstInvoiceData.setCartID(activity.cartSource);
                        }


                        GstBottomSheetInterop.show(activity, gstInvoiceData, activity.getString(R.string.add_gst_details_for_invoice),
                                () -> {
                                    ShopBagActivity.isShippingDialogOpen = true;
                                    activity.showProgress(false, false);
                                    return null;
                                },
                                (String message) -> {
                                    ShopBagActivity.isShippingDialogOpen = false;
                                    if (message != null) {
                                        CustomSnackbar snackbar = CustomSnackbar.createFor(-1, activity.findViewById(R.id.shop_cart_root_view));
                                        snackbar.setMessageText(message);
                                        snackbar.show();
                                    }
                                    return null;
                                });
                        break;
                }
            }
        }


    }
}
