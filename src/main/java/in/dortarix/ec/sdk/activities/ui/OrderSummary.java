/*
 * A Parcelable holder pairing a fragment class name with a Bundle of arguments for that fragment.
 * The public constructor keeps the built-in default class name when given null.
 * DefaultOrderSummaryBuilder fills a Bundle with two titles and parallel key and value lists, then
 * builds an instance that uses that default class. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, the class name string first and then the
 * Bundle.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class OrderSummary implements Parcelable {
    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<OrderSummary> CREATOR = new Parcelable.Creator<OrderSummary>() {
        @Override
        public OrderSummary createFromParcel(Parcel parcel) {
            return new OrderSummary(parcel);
        }

        @Override
        public OrderSummary[] newArray(int size) {
            return new OrderSummary[size];
        }
    };
    /**
     * The default class name; it is replaced only by a non-null constructor argument or by the
     * value read from a Parcel.
     */
    private String customFragmentClass = "in.dortarix.ec.sdk.activities.fragments.DefaultOrderSummaryFragment";
    private Bundle customFragmentArguments;

    private OrderSummary(Parcel parcel) {
        customFragmentClass = parcel.readString();
        // Read after the string, mirroring the order used in writeToParcel.
        customFragmentArguments = parcel.readBundle(Bundle.class.getClassLoader());
    }

    /**
     * Construct an instance from the provided fragments class name and arguments.
     *
     * @param fragmentClass Name of the fragment class; if {@code null}, the default one is kept.
     * @param arguments     {@link Bundle} of the arguments.
     */
    public OrderSummary(String fragmentClass, Bundle arguments) {
        if (fragmentClass != null) {
            customFragmentClass = fragmentClass;
        }
        customFragmentArguments = arguments;
    }

    public String getCustomFragmentClass() {
        return customFragmentClass;
    }

    public Bundle getCustomFragmentArguments() {
        return customFragmentArguments;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(customFragmentClass);
        parcel.writeBundle(customFragmentArguments);
    }

    /**
     * Helper class to build the default instance of a order summary.
     */
    public static final class DefaultOrderSummaryBuilder {
        private final Bundle orderSummaryArguments = new Bundle();
        /**
         * Kept parallel to orderSummaryKeys: index i of one list matches index i of the other,
         * because addItem always appends to both.
         */
        private final ArrayList<CharSequence> orderSummaryValues;
        private final ArrayList<CharSequence> orderSummaryKeys;

        public DefaultOrderSummaryBuilder(CharSequence orderNumber, CharSequence orderAmount,
                                          CharSequence closedModeTitle, CharSequence openModeTitle) {
            orderSummaryArguments.putCharSequence("closedModeTitle", closedModeTitle);
            orderSummaryArguments.putCharSequence("openModeTitle", openModeTitle);
            orderSummaryValues = new ArrayList<>();
            orderSummaryKeys = new ArrayList<>();

            // Order Id and Amount always occupy the first two rows, so entries from later addItem
            // calls follow them.
            addItem("Order Id", orderNumber);
            addItem("Amount", orderAmount);
        }

        /**
         * Duplicate keys are kept as separate rows; returning this allows chained calls.
         */
        public DefaultOrderSummaryBuilder addItem(String key, CharSequence value) {
            orderSummaryKeys.add(key);
            orderSummaryValues.add(value);
            return this;
        }

        public OrderSummary build() {
            // The two lists are stored under the keys "keys" and "values", next to the two titles
            // set in the constructor.
            orderSummaryArguments.putCharSequenceArrayList("keys", orderSummaryKeys);
            orderSummaryArguments.putCharSequenceArrayList("values", orderSummaryValues);
            // Passing null makes the new instance keep the default fragment class.
            return new OrderSummary(null, orderSummaryArguments);
        }
    }
}
