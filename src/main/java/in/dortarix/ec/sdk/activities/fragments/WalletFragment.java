/*
 * Lists wallets for selection. It copies the activity's WALLET array, appends three fixed entries
 * to the copy, and inflates one tile per entry into powerWalletContainer. Tapping a tile turns
 * every tick edge-on except the tapped one, and stores that tile's payment_method code. validate()
 * wraps that code in a WalletPayment, and it passes a null wallet if no tile has been tapped.
 * Entries are not checked for duplicates, so a wallet the activity already lists appears twice.
 */
package in.dortarix.ec.sdk.activities.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;
import in.dortarix.ec.sdk.activities.ExpressCheckoutActivity;
import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;
import in.dortarix.ec.sdk.api.PaymentInstrument;
import in.dortarix.ec.sdk.api.core.WalletPayment;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragment extends AccordionFormFragment implements FormFragmentBehaviour<WalletPayment> {
    public static final String TAG = "WalletPayment";
    /**
     * Keyed by payment_method. A listed wallet without an entry here is shown without a logo.
     */
    private static final Map<String, Integer> WALLETS = new android.support.v4.util.ArrayMap<>();

    static {
        WALLETS.put("PAYTM", R.drawable.paytm);
        WALLETS.put("OLAMONEY", R.drawable.ola);
        WALLETS.put("PAYU", R.drawable.payu);
        WALLETS.put("FREECHARGE", R.drawable.freecharge);
        WALLETS.put("MOBIKWIK", R.drawable.mobikwik);
    }

    /**
     * Holds the payment_method code read from the tapped tile's tag. onDestroyView does not clear
     * it, unlike walletOptions.
     */
    private String selectedWallet;
    /**
     * A field used only as the loop counter in generatePowerWallet. The tile click listeners never
     * read it.
     */
    private int walletIndex;
    private JSONArray walletOptions;
    private LinearLayout powerWalletContainer;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        walletOptions = (JSONArray) ((ExpressCheckoutActivity) getActivity()).getPaymentMethods(PaymentInstrument.WALLET);

        // Add wallets manually
        JSONObject mobikwik = new JSONObject();
        JSONObject freecharge = new JSONObject();
        JSONObject olamoney = new JSONObject();
        try {
            // If the copy fails, the catch only logs. walletOptions then stays the activity's own
            // array, so the puts below append to it directly, and an object whose puts were
            // skipped is appended empty.
            walletOptions = new JSONArray(walletOptions.toString());
            mobikwik.put("description", "MobiKwik");
            mobikwik.put("payment_method", "MOBIKWIK");
            freecharge.put("description", "FreeCharge");
            freecharge.put("payment_method", "FREECHARGE");
            olamoney.put("description", "OlaMoney");
            olamoney.put("payment_method", "OLAMONEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These three entries are appended to a copy of the activity's array, so a recreated view
        // starts again from the activity's wallets.
        walletOptions.put(mobikwik);
        walletOptions.put(freecharge);
        walletOptions.put(olamoney);
        root = (ViewGroup) inflater.inflate(R.layout.wallets_form, container, false);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        powerWalletContainer = (LinearLayout) root.findViewById(R.id.powerWalletContainer);
        // root and powerWalletContainer must be set before this call, because generatePowerWallet
        // uses both.
        generatePowerWallet(walletOptions);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        walletOptions = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ExpressCheckoutActivity)getActivity()).fragmentIsVisible(this);
    }

    @Override
    public void setAccordionAnimator(AccordionAnimator accordionAnimator) {}

    @Override
    public WalletPayment validate() {
        return new WalletPayment().setWallet(selectedWallet);
    }

    private void generatePowerWallet(JSONArray walletOptions) {
        LayoutInflater inflater = (LayoutInflater) this.root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(walletIndex=0; walletIndex<walletOptions.length(); walletIndex++) {
            // The tile is inflated with the container's layout params but not attached, and it is
            // added explicitly at the end of each pass.
            View walletContainer = inflater.inflate(R.layout.powerwalletlayout, powerWalletContainer, false);
            ImageView walletLogo = (ImageView) walletContainer.findViewById(R.id.powerWalletLogo);
            TextView walletName = (TextView) walletContainer.findViewById(R.id.walletName);
            TextView walletTag = (TextView) walletContainer.findViewById(R.id.tag);
            Integer logo = WALLETS.get(walletOptions.optJSONObject(walletIndex).optString("payment_method"));
            if (logo != null)
                walletLogo.setImageResource(logo);
            walletName.setText(walletOptions.optJSONObject(walletIndex).optString("description"));
            // This hidden carrier holds the value that handleClick reads back as the selection.
            // For example, an entry with description "X" and payment_method "Y" shows "X" and
            // selects "Y".
            walletTag.setText(walletOptions.optJSONObject(walletIndex).optString("payment_method"));
            walletContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(view, powerWalletContainer);
                }
            });
            powerWalletContainer.addView(walletContainer);
        }
    }

    private void handleClick(View self, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Every tick is turned edge-on to 90 degrees. The second animate() call on the tapped
            // tile's tick then retargets its rotation to 0, so only that tick faces the user.
            parent.getChildAt(i).findViewById(R.id.walletTick).animate().rotationY(90);
        }
        (self.findViewById(R.id.walletTick)).animate().rotationY(0);
        selectedWallet = (String) ((TextView) self.findViewById(R.id.tag)).getText();
    }
}
