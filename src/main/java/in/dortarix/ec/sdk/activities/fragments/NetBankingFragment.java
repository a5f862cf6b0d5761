/*
 * Shows the net-banking options that the host activity returns for PaymentInstrument.NB. Options
 * whose code is in TOP_BANKS become logo tiles in a TableView, and the remaining descriptions fill
 * a spinner. Both widgets write the chosen label into selectedBankName, and validate() maps that
 * label back to a payment_method code by scanning the same options array. The spinner's row is
 * hidden when every option is a top bank. onDestroyView clears the array and the selection, so
 * validate() needs the view to exist.
 */
package in.dortarix.ec.sdk.activities.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;
import in.dortarix.ec.sdk.activities.ExpressCheckoutActivity;
import in.dortarix.ec.sdk.activities.ui.AccordionAnimator;
import in.dortarix.ec.sdk.activities.ui.TableView;
import in.dortarix.ec.sdk.activities.ui.Theming;
import in.dortarix.ec.sdk.api.PaymentInstrument;
import in.dortarix.ec.sdk.api.core.NetBankingPayment;

import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetBankingFragment extends AccordionFormFragment implements FormFragmentBehaviour<NetBankingPayment> {
    public static final String TAG = "NetBankingFragment";
    /**
     * Maps a payment_method code to a display label and a logo drawable. Codes found here become
     * tiles and all others go to the spinner. After a tile tap, the label is what selectedBankName
     * holds.
     */
    private static final Map<String, Pair<String, Integer>> TOP_BANKS = new android.support.v4.util.ArrayMap<>();

    static {
        TOP_BANKS.put("NB_AXIS", Pair.create("AXIS", R.drawable.axis));
        TOP_BANKS.put("NB_HDFC", Pair.create("HDFC", R.drawable.hdfc));
        TOP_BANKS.put("NB_ICICI", Pair.create("ICICI", R.drawable.icici));
        TOP_BANKS.put("NB_KOTAK", Pair.create("KOTAK", R.drawable.kotak));
        TOP_BANKS.put("NB_CITI", Pair.create("CITI", R.drawable.citi));
        TOP_BANKS.put("NB_SBI", Pair.create("SBI", R.drawable.sbi));
    }

    private String selectedBankName = null;
    private JSONArray netBankingOptions;

    public static NetBankingFragment newInstance() {
        return new NetBankingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the activity to return a JSONArray for net banking.
        netBankingOptions = (JSONArray) ((ExpressCheckoutActivity)getActivity()).getPaymentMethods(PaymentInstrument.NB);
        root = (ViewGroup) inflater.inflate(R.layout.nb_form, container, false);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final Spinner options = (Spinner) root.findViewById(R.id.net_banking_options);
        final TableView top = (TableView) root.findViewById(R.id.nb_top_banks);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_spinner_item
        );

        Stack<Pair<String, Integer>> topBanks = new Stack<>();
        for (int i = 0; i < netBankingOptions.length(); i++) {
            // Every entry must be a JSON object, because optJSONObject returns null otherwise and
            // the next line would throw. An entry with a missing or unknown payment_method goes to
            // the spinner under its description.
            JSONObject element = netBankingOptions.optJSONObject(i);
            if (TOP_BANKS.containsKey(element.optString("payment_method"))) {
                topBanks.push(TOP_BANKS.get(element.optString("payment_method")));
            } else {
                adapter.add(element.optString("description"));
            }
        }

        // When no options are left for the spinner, its parent row is hidden and no listener is
        // attached, so a selection can only come from the tiles.
        if (adapter.getCount() > 0) {
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            options.setAdapter(adapter);
            options.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The cast matches simple_spinner_item, whose view is a single TextView.
                    TextView textView = (TextView) view;
                    selectedBankName = textView.getText().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        } else {
            ((View)options.getParent()).setVisibility(View.GONE);
        }

        // Resolved once here and reused as the text colour of whichever tile is tapped.
        final int themeDarkColor = getResources().getColor(Theming.getResourceIdsForCustomThemeAttrs(getContext(), R.attr.orderSummaryClosedBackground)[0]);
        top.renderView(topBanks);
        top.setOnItemSelectedListener(new TableView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View childView, ViewGroup parentView, TableView table, int row, int column) {
                // Every cell in every row is reset to gray with an empty tick, and only the tapped
                // cell gets the theme colour and the tick image. Rows must be ViewGroups whose
                // children are LinearLayouts. The tapped cell's label becomes selectedBankName, so
                // a tile tap overrides an earlier spinner pick, and a later spinner pick overrides
                // the tile.
                for (int i = 0; i < table.getChildCount(); i++) {
                    ViewGroup vg = (ViewGroup) table.getChildAt(i);
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        LinearLayout ll = (LinearLayout) vg.getChildAt(j);
                        ((TextView)ll.findViewById(R.id.cell_text)).setTextColor(Color.GRAY);
                        ((ImageView)ll.findViewById(R.id.bank_is_selected)).setImageResource(android.R.color.transparent);
                        selectedBankName = ((TextView)childView.findViewById(R.id.cell_text)).getText().toString();
                        if (ll == childView) {
                            ((TextView)childView.findViewById(R.id.cell_text)).setTextColor(themeDarkColor);
                            ((ImageView)childView.findViewById(R.id.bank_is_selected)).setImageDrawable(Theming.Drawables.getTickIcon());
                        }
                    }
                }
            }
        });

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ExpressCheckoutActivity)getActivity()).fragmentIsVisible(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, validate() would read a null array, so it belongs only to the lifetime of
        // the view.
        netBankingOptions = null;
        selectedBankName = null;
    }

    @Override
    public void setAccordionAnimator(AccordionAnimator accordionAnimator) {}

    @Override
    public NetBankingPayment validate() {
        // With selection "HDFC", the entry whose code is NB_HDFC matches on its TOP_BANKS label
        // and the bank becomes "NB_HDFC". A spinner description matches an entry's own description
        // instead. A null selection never equals a string, so it always ends with a null bank.
        NetBankingPayment netBankingPayment = new NetBankingPayment();
        for (int i = 0; i < netBankingOptions.length(); i++) {
            JSONObject element = netBankingOptions.optJSONObject(i);
            // The first option whose description, or top-bank label, equals the selection wins.
            // With no selection or no match, the bank is set to null.
            Pair<String, Integer> topBank = TOP_BANKS.get(element.optString("payment_method"));
            if (element.optString("description", "").equals(selectedBankName)
                    || (topBank != null && topBank.first.equals(selectedBankName))) {
                return netBankingPayment.setBank(element.optString("payment_method"));
            }
        }
        return netBankingPayment.setBank(null);
    }
}
