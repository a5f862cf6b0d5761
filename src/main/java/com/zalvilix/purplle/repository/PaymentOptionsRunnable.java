/*
 * Reduces a payment-options response to at most one preferred option and posts it. run walks the
 * option list in order, considering only entries shown on the payment page; preferred_methods,
 * purplle_credit and upi entries can each become the pick, and later matches overwrite earlier
 * ones, except upi, which is tried only while nothing has been picked. A purplle_credit entry that
 * covers the whole cart ends the scan. The response held by the resource is changed in place, its
 * option list replaced by one holding just the pick or nothing, and it is then posted as a new
 * success Resource.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;
import java.util.List;

public final class PaymentOptionsRunnable implements Runnable {

    public final Resource resource;
    public final AddressHolder contextProvider;
    public final MutableLiveData result;

    public PaymentOptionsRunnable(AddressHolder contextProvider, Resource resource, MutableLiveData result) {
        this.contextProvider = contextProvider;
        this.resource = resource;
        this.result = result;
    }

    @Override
    public void run() {
        // The AddressHolder's application supplies the context for the package-manager lookups
        // below.
        Context context = contextProvider.application;
        // Holds the current pick; if no option qualifies it stays null, which leaves the final
        // list empty.
        PurpllePaymentOptions walletPaymentOption = null;
        // Anything other than a SUCCESS resource with data whose status field is 1 results in no
        // post at all.
        if (resource.status == Status.SUCCESS && resource.data != null && ((PaymentOptionsResponse) resource.data).getStatus() == 1) {
            double cartTotal = ((PaymentOptionsResponse) resource.data).getPaymentDetails().getCartTotal();
            List<PurpllePaymentOptions> purpllePaymentOptionsList = ((PaymentOptionsResponse) resource.data).getPurpllePaymentOptionsList();
            // A null list is treated as empty, so the response ends up with an empty option list.
            if (purpllePaymentOptionsList == null) {
                purpllePaymentOptionsList = new ArrayList<>();
            }
            for (int i = 0; i < purpllePaymentOptionsList.size(); i++) {
                PurpllePaymentOptions purpllePaymentOptions = purpllePaymentOptionsList.get(i);
                // Entries whose isShowPaymentPage is not 1 are skipped and end up dropped from the
                // result.
                if (purpllePaymentOptions.getIsShowPaymentPage() == 1) {
                    String optionName = purpllePaymentOptionsList.get(i).getOption();
                    if (optionName.equals("preferred_methods")) {
                        // Only the first method of the preferred_methods entry is examined.
                        PaymentMethods preferredMethod = purpllePaymentOptionsList.get(i).getMethods().get(0);
                        List<PaymentMethods> paymentMethodsList = new ArrayList<>();
                        String paymentOption = preferredMethod.getOption();
                        // Options other than wallet, card and upi fall through the switch and
                        // leave the pick unchanged.
                        switch (paymentOption) {
                            case "wallet":
                            case "card": {
                                // The feature type comes from the preferred_payment string
                                // resource and the feature value is the option name, e.g. "card";
                                // the methods list stays as received.
                                String featureType = PurplleApplication.T.getString(R.string.preferred_payment);
                                String featureValue = paymentOption;
                                purpllePaymentOptions.setFeatureType(featureType);
                                purpllePaymentOptions.setFeatureValue(featureValue);
                                walletPaymentOption = purpllePaymentOptions;
                                break;
                            }
                            case "upi":
                                if (preferredMethod.getPaymentMethodsDetails().getIsIntent() == 1) {
                                    // keep the preferred UPI app only if it is installed
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("upi://pay"));
                                    PackageManager pm = context.getPackageManager();
                                    List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
                                    for (ResolveInfo resolveInfo : appList) {
                                        if (resolveInfo.activityInfo.applicationInfo
                                                .packageName.equals(preferredMethod.getPaymentMethodsDetails().getPackageName())) {
                                            // On a match the method list shrinks to this single
                                            // method; with no match the entry is neither picked
                                            // nor changed.
                                            paymentMethodsList.add(preferredMethod);
                                            purpllePaymentOptions.setMethods(paymentMethodsList);
                                            String featureType1 = PurplleApplication.T.getString(R.string.preferred_payment);
                                            String featureValue1 = paymentOption;
                                            purpllePaymentOptions.setFeatureType(featureType1);
                                            purpllePaymentOptions.setFeatureValue(featureValue1);
                                            walletPaymentOption = purpllePaymentOptions;
                                            // Leaves only the ResolveInfo loop; the scan of the
                                            // outer option list continues.
                                            break;
                                        }
                                    }

                                } else {
                                    // Non-intent UPI is picked without any install check, and its
                                    // methods are left as they are.
                                    String featureType = PurplleApplication.T.getString(R.string.preferred_payment);
                                    String featureValue = paymentOption;
                                    purpllePaymentOptions.setFeatureType(featureType);
                                    purpllePaymentOptions.setFeatureValue(featureValue);
                                    walletPaymentOption = purpllePaymentOptions;
                                }
                                break;
                        }

                    } else if (optionName.equals("purplle_credit")) {
                        // Full cover: e.g. a cart total of 450 with a usable wallet amount of 500
                        // marks credit applied, sets the first method's option to
                        // "purplle_credit", picks this entry and ends the scan, so later options
                        // are never examined.
                        if (cartTotal <= purpllePaymentOptionsList.get(i).getMethods().get(0).getPaymentMethodsDetails().getUsableWalletAmount()) {
                            //cart total within usable wallet amount
                            purpllePaymentOptionsList.get(i).getMethods().get(0).setOption(optionName);
                            ((PaymentOptionsResponse) resource.data).setPurplleCreditApplied(true);
                            String featureType2 = PurplleApplication.T.getString(R.string.preferred_payment);
                            String featureValue2 = optionName;
                            purpllePaymentOptions.setFeatureType(featureType2);
                            purpllePaymentOptions.setFeatureValue(featureValue2);
                            walletPaymentOption = purpllePaymentOptions;
                            // wallet covers the cart, stop scanning the options
                            break;
                        } else if (cartTotal != 0 && purpllePaymentOptionsList.get(i).getMethods().get(0).getPaymentMethodsDetails().getUsableWalletAmount() > 0
                                && cartTotal > purpllePaymentOptionsList.get(i).getMethods().get(0).getPaymentMethodsDetails().getUsableWalletAmount()) {
                            //apply purplle credit partially
                            purpllePaymentOptions.setSelected(true);
                            // Partial cover: e.g. a cart total of 800 with 300 usable flags the
                            // entry as selected, marks the wallet applied, records 300 as the
                            // credit balance and keeps scanning without picking the entry. A
                            // usable amount of 0 with a positive cart total matches neither
                            // branch.
                            purpllePaymentOptionsList.get(i).getMethods().get(0).setIsWalletApplied(1);
                            ((PaymentOptionsResponse) resource.data).setPurplleCreditApplied(true);
                            ((PaymentOptionsResponse) resource.data).getPaymentDetails().setPurplleCreditBalance(
                                    purpllePaymentOptionsList.get(i).getMethods().get(0).getPaymentMethodsDetails().getUsableWalletAmount());
                        }

                    } else if (optionName.equals("upi")) {
                        // A UPI entry is considered only while no earlier entry has been picked.
                        if (walletPaymentOption == null) {
                            List<PaymentMethods> paymentMethodsList = purpllePaymentOptionsList.get(i).getMethods();
                            List<PaymentMethods> paymentMethodsList2 = new ArrayList<>();
                            // The first method that has details, an intent flag of 1 and an
                            // installed app wins: the entry's method list becomes just that
                            // method, its option is set to "upi", and the feature type and value
                            // become "upi" and the package name. Methods without details are
                            // skipped.
                            for (int j = 0; j < paymentMethodsList.size(); j++) {
                                if (paymentMethodsList.get(j).getPaymentMethodsDetails() != null) {
                                    if (paymentMethodsList.get(j).getPaymentMethodsDetails().getIsIntent() == 1 &&
                                            StringUtils2.isAppInstalled(context, paymentMethodsList.get(j).getPaymentMethodsDetails().getPackageName())) {
                                        paymentMethodsList2.add(paymentMethodsList.get(j));
                                        purpllePaymentOptionsList.get(i).setMethods(paymentMethodsList2);
                                        purpllePaymentOptionsList.get(i).getMethods().get(0).setOption(optionName);
                                        String featureType3 = optionName;
                                        String featureValue3 = paymentMethodsList.get(j).getPaymentMethodsDetails().getPackageName();
                                        purpllePaymentOptions.setFeatureType(featureType3);
                                        purpllePaymentOptions.setFeatureValue(featureValue3);
                                        walletPaymentOption = purpllePaymentOptions;
                                        // Ends the method scan only; later option entries are
                                        // still visited.
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // The final list has one element when a pick exists and none otherwise; every other
            // entry is discarded.
            List<PurpllePaymentOptions> updatedList = new ArrayList<PurpllePaymentOptions>();
            if (walletPaymentOption != null) {
                updatedList.add(walletPaymentOption);
            }
            ((PaymentOptionsResponse) resource.data).setPurpllePaymentOptionsList(updatedList);
            Resource<PaymentOptionsResponse> updatedResource = Resource.success((PaymentOptionsResponse) resource.data);
            // postValue lets this run on a worker thread.
            result.postValue(updatedResource);
        }
    }

}
