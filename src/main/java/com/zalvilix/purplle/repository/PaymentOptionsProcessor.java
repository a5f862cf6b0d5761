/*
 * Runnable that prepares a payment options response for display and posts it, with its tag, to
 * resultLiveData. Failed or empty responses, and those whose status is not 1, are posted back
 * unchanged. Otherwise it stores the source's TaggedString as the session state on RepositoryState
 * and adds an Other Banks method to the first more_payment_options entry. It then gives each shown
 * option a display view type, trimming UPI and preferred methods according to which apps are
 * installed, and records some option positions in the session state's code. Finally it inserts an
 * alerts item at the top, appends a coupons item and a closing item, and posts the edited
 * response.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.helpers.StringUtils2;
import app.helpers.TaggedString;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.paymentoptions.PaymentAlerts;
import com.zalvilix.purplle.model.paymentoptions.PaymentMethods;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.model.paymentoptions.PurpllePaymentOptions;

import java.util.ArrayList;
import java.util.List;

public final class PaymentOptionsProcessor implements Runnable {

    /**
     * Supplies the application context and receives the session state recorded by this run.
     */
    public final RepositoryState target;

    /**
     * The response to process. The tag posted with it always comes from sourceLiveData, never from
     * this resource.
     */
    public final Resource resource;

    public final MutableLiveData sourceLiveData;

    public final MutableLiveData resultLiveData;

    public PaymentOptionsProcessor(RepositoryState target, Resource resource, MutableLiveData sourceLiveData, MutableLiveData resultLiveData) {
        this.target = target;
        this.resource = resource;
        this.sourceLiveData = sourceLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final void run() {
        RepositoryState repositoryState = target;
        Resource resource = this.resource;
        MutableLiveData sourceLiveData = this.sourceLiveData;
        MutableLiveData resultLiveData = this.resultLiveData;
        // Any one of these conditions skips every edit and posts the resource as given; for
        // example, response status 0 leaves the option list untouched.
        if (resource.status != Status.SUCCESS || resource.data == null || ((PaymentOptionsResponse) resource.data).getStatus() != 1) {
            resultLiveData.postValue(Pair.create(resource, (TaggedString) ((Pair) sourceLiveData.getValue()).second));
            return;
        }
        PaymentOptionsResponse responseData = (PaymentOptionsResponse) resource.data;
        // The tag object is stored by reference, so the code updates made below are also visible
        // through the Pair held in sourceLiveData.
        repositoryState.sessionState = (TaggedString) ((Pair) sourceLiveData.getValue()).second;
        List<PurpllePaymentOptions> purpllePaymentOptionsList = responseData.getPurpllePaymentOptionsList();
        if (purpllePaymentOptionsList != null) {
            // add an "Other Banks" entry to the top methods of the first more payment options entry
            int morePaymentOptionsIndex = -1;
            // Null entries, and entries with a null option, are stepped over while searching.
            for (int i = 0; i < purpllePaymentOptionsList.size(); i++) {
                if (purpllePaymentOptionsList.get(i) != null && purpllePaymentOptionsList.get(i).getOption() != null && purpllePaymentOptionsList.get(i).getOption().equalsIgnoreCase("more_payment_options")) {
                    morePaymentOptionsIndex = i;
                    break;
                }
            }
            if (morePaymentOptionsIndex != -1) {
                List<PaymentMethods> paymentMethodsList = purpllePaymentOptionsList.get(morePaymentOptionsIndex).getTopMethods();
                if (paymentMethodsList != null) {
                    // The method starts from whatever the CREATOR builds out of a freshly
                    // obtained, empty Parcel. The setters below then fill in the shown fields, and
                    // the parcel is recycled straight after use.
                    Parcel p = Parcel.obtain();
                    PaymentMethods otherbankmethod = PaymentMethods.CREATOR.createFromParcel(p);
                    p.recycle();
                    otherbankmethod.setDisplayName("Other Banks");
                    otherbankmethod.setName("Other banks");
                    otherbankmethod.setImageUrl("");
                    otherbankmethod.setIsDisable(0);
                    otherbankmethod.setPaymentType("dortarix");
                    // The method is appended after the existing top methods; when the entry has no
                    // top methods list, nothing is added.
                    paymentMethodsList.add(otherbankmethod);
                }
            }
        }
        Context context = repositoryState.application;
        // The list is fetched again. When the response has none, a new empty list is used, and it
        // is attached to the response at the end.
        purpllePaymentOptionsList = responseData.getPurpllePaymentOptionsList();
        if (purpllePaymentOptionsList == null) {
            purpllePaymentOptionsList = new ArrayList<>();
        }
        // The size is read once before the loop. The alerts, coupons and closing items are all
        // added after the loop ends, so it never visits them.
        for (int i = 0, purpllePaymentOptionsListSize = purpllePaymentOptionsList.size(); i < purpllePaymentOptionsListSize; i++) {
            PurpllePaymentOptions purpllePaymentOptions = purpllePaymentOptionsList.get(i);
            // Only options flagged for the payment page get a display view type. A hidden option
            // can still record a cod position through the retry popup branch below.
            if (purpllePaymentOptions.getIsShowPaymentPage() == 1) {

                //updating the display view type accordingly
                switch (purpllePaymentOptions.getOption()) {
                    case "purplle_credit":
                        purpllePaymentOptions.setDisplayViewType(2);
                        // apply the credit when there is a balance
                        if (purpllePaymentOptions.getMethods().get(0).getPaymentMethodsDetails().getWalletbalance() > 0.0) {
                            purpllePaymentOptions.setSelected(true);
                            purpllePaymentOptions.getMethods().get(0).setIsWalletApplied(1);
                            responseData.setPurplleCreditApplied(true);
                        }
                        break;
                    case "purplle_wallet":
                        purpllePaymentOptions.setDisplayViewType(1);
                        break;
                    case "wallet":
                        purpllePaymentOptions.setDisplayViewType(4);
                        break;
                    case "cod":
                        purpllePaymentOptions.setDisplayViewType(7);
                        // Cod, more_payment_options and the retry cod branch all write the same
                        // code field, so the last of them in list order wins.
                        repositoryState.sessionState.code = i;
                        break;
                    case "zest_emi":
                        purpllePaymentOptions.setDisplayViewType(3);
                        break;
                    case "net_banking":
                        // default and default_coupon view types get their own net banking view
                        if (purpllePaymentOptions.getViewType() != null && (purpllePaymentOptions.getViewType().equalsIgnoreCase("default") ||
                                purpllePaymentOptions.getViewType().equalsIgnoreCase("default_coupon"))) {
                            purpllePaymentOptions.setDisplayViewType(5);
                        } else {
                            purpllePaymentOptions.setDisplayViewType(6);
                        }
                        break;
                    case "card":
                        purpllePaymentOptions.setDisplayViewType(14);
                        break;
                    case "upi":
                        /*
                         * collect the intent methods whose upi app is installed;
                         * the intent view is shown only if there is at least one
                         */
                        List<PaymentMethods> methodsList = purpllePaymentOptions.getMethods();
                        ArrayList<PaymentMethods> filterPaymentMethodsList = new ArrayList<>();
                        // After a removal, get(j--) steps the index back so the element that
                        // shifted into slot j is checked next. For example, removing index 1 of
                        // [a, b, c] moves c to 1, and j is 1 again on the next pass.
                        for (int j = 0; j < methodsList.size(); j++) {
                            // Outside layout a, an intent method is kept in the list even when its
                            // app is not installed. In layout a, every intent method is removed,
                            // whether installed or not.
                            if (methodsList.get(j).getPaymentMethodsDetails() != null && methodsList.get(j).getPaymentMethodsDetails().getIsIntent() == 1) {
                                if (StringUtils2.isAppInstalled(context, methodsList.get(j).getPaymentMethodsDetails().getPackageName())) {
                                    filterPaymentMethodsList.add(methodsList.get(j));
                                }

                                //Remove upi intent from UPI for Layout-A
                                if (responseData.getUiUpdateAB() != null && responseData.getUiUpdateAB().equalsIgnoreCase("a")) {
                                    methodsList.remove(methodsList.get(j--));
                                }
                            }
                        }

                        //Attach the installed upi intents to New UPI for Layout-A
                        if (responseData.getUiUpdateAB() != null && responseData.getUiUpdateAB().equalsIgnoreCase("a") && methodsList.size() > 0) {
                            // Only the last remaining method is checked. The installed intents are
                            // attached to it when its name is NEW_UPI and are dropped otherwise.
                            int index = methodsList.size() - 1;
                            if (methodsList.get(index).getName().equalsIgnoreCase("NEW_UPI")) {
                                purpllePaymentOptions.getMethods().get(index).setUpiIntentMethods(filterPaymentMethodsList);
                            }
                        }
                        //intent view only if an intent is present
                        //not done here for UPI Layout-A
                        if (!(responseData.getUiUpdateAB() != null && responseData.getUiUpdateAB().equalsIgnoreCase("a")) && !filterPaymentMethodsList.isEmpty()) {
                            // Layout a always gets view type 9, and so does any other layout with
                            // no installed intent app.
                            purpllePaymentOptions.setDisplayViewType(23);
                        } else {
                            purpllePaymentOptions.setDisplayViewType(9);
                        }
                        break;
                    case "pay_later":
                        purpllePaymentOptions.setDisplayViewType(13);
                        break;
                    case "more_payment_options":
                        purpllePaymentOptions.setDisplayViewType(24);
                        repositoryState.sessionState.code = i;
                        break;
                    case "preferred_methods":
                        // With a null or empty methods list, no display view type is set here for
                        // this option.
                        if (purpllePaymentOptions.getMethods() != null && !purpllePaymentOptions.getMethods().isEmpty()) {
                            PaymentMethods paymentMethods = purpllePaymentOptions.getMethods().get(0);
                            final ArrayList<PaymentMethods> paymentMethodsList = new ArrayList<>();
                            //keep only the first preferred method, with the view type of its option
                            switch (paymentMethods.getOption()) {
                                case "wallet":
                                    purpllePaymentOptions.setDisplayViewType(18);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "cod":
                                    purpllePaymentOptions.setDisplayViewType(21);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "zest_emi":
                                    purpllePaymentOptions.setDisplayViewType(22);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "net_banking":
                                    purpllePaymentOptions.setDisplayViewType(19);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "card":
                                    purpllePaymentOptions.setDisplayViewType(20);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "upi":
                                    purpllePaymentOptions.setDisplayViewType(17);

                                    // keep the method only if its upi app can handle upi://pay
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("upi://pay"));
                                    // The method is kept only if one of the resolved activities
                                    // belongs to the package its details name. Otherwise the
                                    // option is left with an empty methods list.
                                    List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
                                    for (ResolveInfo app : apps) {
                                        String packageName = app.activityInfo.applicationInfo.packageName;
                                        if (packageName.equals(paymentMethods.getPaymentMethodsDetails().getPackageName())) {
                                            paymentMethodsList.add(paymentMethods);
                                            break;
                                        }
                                    }
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "pay_later":
                                    purpllePaymentOptions.setDisplayViewType(16);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                case "purplle_wallet":
                                    purpllePaymentOptions.setDisplayViewType(15);
                                    paymentMethodsList.add(paymentMethods);
                                    purpllePaymentOptions.setMethods(paymentMethodsList);
                                    break;
                                // A preferred method with any other option keeps the full methods
                                // list and gets no display view type here.
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (purpllePaymentOptions.getIsShowRetryPopup() == 1 && purpllePaymentOptions.getOption().equalsIgnoreCase("cod")) {
                // A cod option that is not shown on the page but is flagged for the retry popup
                // still records its position.
                repositoryState.sessionState.code = i;
            }

        }
        // Each alert's view type is chosen by its type, and alerts of an unknown type keep
        // whatever view type they had. All alerts are carried by the one item inserted at index 0.
        if (responseData.getPaymentAlerts() != null) {
            PurpllePaymentOptions purpllePaymentOption = new PurpllePaymentOptions();
            purpllePaymentOption.setDisplayViewType(0);
            for (final PaymentAlerts paymentAlert : responseData.getPaymentAlerts()) {
                switch (paymentAlert.getType()) {
                    case "caution":
                        paymentAlert.setViewType(0);
                        break;
                    case "notification":
                        paymentAlert.setViewType(1);
                        break;
                    case "publication":
                        paymentAlert.setViewType(2);
                        break;
                    default:
                        break;
                }
            }
            purpllePaymentOption.setPaymentAlerts(responseData.getPaymentAlerts());
            purpllePaymentOptionsList.add(0, purpllePaymentOption);
            responseData.setPurpllePaymentOptionsList(purpllePaymentOptionsList);
            //the stored index moves down by one as the alerts item is inserted at the top
            if (repositoryState.sessionState.code != -1)
                repositoryState.sessionState.code++;
        }
        // Coupons are carried by one item appended after all the options, with no change to the
        // stored code.
        if (responseData.getPaymentCoupons() != null) {
            PurpllePaymentOptions purpllePaymentOption = new PurpllePaymentOptions();
            purpllePaymentOption.setDisplayViewType(11);
            purpllePaymentOption.setPaymentCoupons(responseData.getPaymentCoupons());
            purpllePaymentOptionsList.add(purpllePaymentOption);
            responseData.setPurpllePaymentOptionsList(purpllePaymentOptionsList);
        }
        // A view type 12 item is appended last in every successful run, after any coupons item.
        PurpllePaymentOptions purpllePaymentOption = new PurpllePaymentOptions();
        purpllePaymentOption.setDisplayViewType(12);
        purpllePaymentOptionsList.add(purpllePaymentOption);
        responseData.setPaymentDetails(responseData.getPaymentDetails());
        responseData.setPurpllePaymentOptionsList(purpllePaymentOptionsList);
        // The response was edited in place, so resource.data holds the same changes. The tag is
        // read again from sourceLiveData at posting time.
        resultLiveData.postValue(Pair.create(Resource.success(responseData), (TaggedString) ((Pair) sourceLiveData.getValue()).second));
    }
}
