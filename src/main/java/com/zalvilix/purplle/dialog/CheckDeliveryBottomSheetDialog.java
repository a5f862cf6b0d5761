/*
 * Runs a bottom sheet where the shopper types a six-digit pincode or picks a saved address to see
 * whether a product can be delivered there. onCreateView binds the views and reads the product and
 * message arguments. It also wires the check button and keyboard action to listener classes and
 * starts an address fetch whose result goes to CheckDeliveryAddressObserver. A check tap lands in
 * handleCheckClick, which validates the pincode and calls checkPincodeServiceability.
 * PostalCodeObserver then passes the outcome to showPincodeResult, which either reopens the field
 * for editing or shows a red or green message. Every method relies on the view fields and
 * viewModel set in onCreateView and the context stored in onAttach.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.AddressRequest;
import com.zalvilix.purplle.repository.PincodeRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;

import app.ui.AddressAdapter;

import app.viewmodels.WishlistViewModel;

import app.ui.callbacks.CheckDeliveryClickListener;
import app.ui.callbacks.CheckDeliveryDismissListener;
import app.ui.callbacks.CheckDeliveryEditorActionListener;

import java.util.HashMap;

public class CheckDeliveryBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Host context captured in onAttach; every color lookup and toast in this class reads it, so
     * none of these methods may run before attach.
     */
    public Context context;
    public LinearLayout addressLayout;
    public MaterialProgressBar progressBar;
    public RecyclerView recyclerView;
    public EditText pinCodeEditText;
    public TextInputLayout pinCodeInputLayout;
    public TextView serviceableMessage;
    public ProgressBar checkProgressBar;
    public TextView checkButton;
    public TextView selectAddressText;
    public LinearLayout pincodeLayout;
    public ItemClickListener addressData;
    /**
     * Last pincode sent for a serviceability check; it is set only when the network is available
     * and the request is actually built.
     */
    public String pincode;
    /**
     * Read from the arguments in onCreateView and sent with the pincode request and the analytics
     * event; productId stays null when there are no arguments.
     */
    public String pageTitle, productId;
    public String experimentalId;
    /**
     * The watcher added by the latest edit-mode call of showPincodeResult, kept so that the next
     * call can remove it before adding a new one.
     */
    private TextWatcher pinCodeWatcher;

    /**
     * Handles a tap on the check button or the keyboard action. It first unchecks whichever saved
     * address the adapter marks as selected (-1 means none). It then branches on the button label
     * rather than on a separate state flag, and only the check label triggers validation and a
     * request.
     */
    public final void handleCheckClick(String message, boolean fromProductDetail) {

        if(recyclerView.getAdapter()!=null) {
            int position = ((AddressAdapter)recyclerView.getAdapter()).selectedPosition;
            if (position != -1) {
                ((AddressAdapter)recyclerView.getAdapter()).addresses.get(position).setChecked(false);
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }

        String buttonText = checkButton.getText().toString().trim();

        String enteredPinCode = pinCodeEditText.getText().toString();

        // The label is trimmed and compared ignoring case, so the labels set elsewhere decide the
        // branch: after invalid input the change label sends the next tap to the else branch.
        if (buttonText.equalsIgnoreCase(getString(com.zalvilix.purplle.R.string.check))) {

            // A pincode is accepted only if it is exactly six characters and does not start with
            // '0': "400001" passes, while "040001" and "40001" fail. Six spaces also fail, through
            // the trim check, even though they pass the length and first-character tests.
            boolean isPinCodeValid = !enteredPinCode.trim().isEmpty() && enteredPinCode.length() == 6 && enteredPinCode.charAt(0) != '0';
            if (isPinCodeValid) {
                // Valid input: the hint, button and outline turn purple and the message is hidden
                // before the request is sent.
                pinCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp)));
                checkButton.setText(getString(com.zalvilix.purplle.R.string._check));
                checkButton.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp));
                pincodeLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext,
                        com.zalvilix.purplle.R.dimen._1dp,
                        PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp),
                        ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp),
                        ContextCompat.getColor(context, com.zalvilix.purplle.R.color.gray_background_listing)));
                serviceableMessage.setVisibility(View.GONE);

            } else {
                // Invalid input: red hint and outline plus an inline error shown along with the
                // toast below. The button switches to the change label, so the next tap reopens
                // the field instead of validating again.
                pinCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp)));
                checkButton.setText(getString(com.zalvilix.purplle.R.string.change));
                checkButton.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp));
                pincodeLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext,
                        com.zalvilix.purplle.R.dimen._1dp,
                        PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp),
                        ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp),
                        ContextCompat.getColor(context, com.zalvilix.purplle.R.color.gray_background_listing)));

                serviceableMessage.setVisibility(View.VISIBLE);
                serviceableMessage.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp));
                serviceableMessage.setText(getString(com.zalvilix.purplle.R.string.please_enter_valid_pincode));
            }
            if (isPinCodeValid) {
                // Logged only for valid input, and it carries the entered pincode and the product
                // id.
                AnalyticsTracker.dispatchEvent(PurplleApplication.appContext,
                        AnalyticsTracker.newRoutedPageEvent(getString(com.zalvilix.purplle.R.string.delivery).toLowerCase(), productId, getString(com.zalvilix.purplle.R.string.check_delivery), enteredPinCode, 1, "product_detail", productId, pageTitle, experimentalId, getString(com.zalvilix.purplle.R.string.is_fragment), null), "feature_click");

                // The spinner is shown just before the request is attempted.
                checkProgressBar.setVisibility(View.VISIBLE);
                checkPincodeServiceability(enteredPinCode);

            } else {
                Toast.makeText(context.getApplicationContext(), getString(com.zalvilix.purplle.R.string.enter_valid_pin), Toast.LENGTH_SHORT).show();
            }
        } else {

            // Any other label reopens the input. The true third argument selects the edit-mode
            // branch of showPincodeResult, which prefills the current text and does not read
            // message or setError.
            showPincodeResult(message, fromProductDetail, true, enteredPinCode);

        }
    }

    public WishlistViewModel viewModel;

    /**
     * Sends the pincode check for the current product. Offline it only shows a toast, and pincode
     * keeps its previous value. Online it builds a fresh PincodeRequest and stores its LiveData on
     * the view model. It observes that LiveData with this fragment as lifecycle owner, so delivery
     * to PostalCodeObserver stops once the fragment is destroyed.
     */
    public final void checkPincodeServiceability(String pincode) {

        if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
            this.pincode = pincode;
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(com.zalvilix.purplle.R.string.pincode_str), pincode);
            params.put(getString(com.zalvilix.purplle.R.string.page_type), "pd");
            params.put(getString(com.zalvilix.purplle.R.string.productid), productId);
            // The derived-pincode parameter is always sent as the false string from this path.
            params.put(getString(com.zalvilix.purplle.R.string.is_derived_pincode), getString(com.zalvilix.purplle.R.string.false_));

            TaggedString endpoint = new TaggedString("v3/pincode-check");
            HomeWidgetRepository target = viewModel.wishlistRepository;
            viewModel.pincodeLiveData = new PincodeRequest("get", target.context.getApplicationContext(), params, endpoint, PostalCodeResponse.class).liveData;
            viewModel.pincodeLiveData.observe(this, new PostalCodeObserver(this));
        } else {
            Toast.makeText(context.getApplicationContext(), getString(com.zalvilix.purplle.R.string.network_failure_msg),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the sheet after a check or before a new entry. With fromProductDetail true it enters
     * edit mode. Otherwise it shows the outcome, and setError chooses between a red error and a
     * green success that also closes the sheet.
     */
    public final void showPincodeResult(String message, final boolean setError, boolean fromProductDetail, String pinCode) {
        if (fromProductDetail) {
            serviceableMessage.setVisibility(View.GONE);
            pinCodeEditText.setVisibility(View.VISIBLE);
            pinCodeInputLayout.setVisibility(View.VISIBLE);

            // Pre-fill pin code if available
            if (pinCode != null && !pinCode.isEmpty()) {
                pinCodeEditText.setText(pinCode);
                pinCodeEditText.setSelection(pinCode.length()); // Move cursor to end
                pinCodeEditText.setText(pinCode);
                pinCodeEditText.setSelection(pinCodeEditText.getText().length());
            }

            // Edit mode labels the button with the check_lowercase string, which handleCheckClick
            // later compares with the check string while ignoring case.
            String checkText = context.getString(com.zalvilix.purplle.R.string.check_lowercase);
            checkButton.setText(checkText);

            // Each call replaces the previous watcher. The watcher restores the neutral purple styling
            // and hides the message on any edit.
            pinCodeEditText.removeTextChangedListener(pinCodeWatcher);
            pinCodeEditText.addTextChangedListener(pinCodeWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    pinCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp)));
                    checkButton.setText(getString(com.zalvilix.purplle.R.string._check));
                    checkButton.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp));
                    pincodeLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext,
                            com.zalvilix.purplle.R.dimen._1dp,
                            PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp),
                            ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp),
                            ContextCompat.getColor(context, com.zalvilix.purplle.R.color.gray_background_listing)));
                    serviceableMessage.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } else {
            // The keyboard is hidden only when saved addresses are listed; with an empty or
            // missing list it stays open for another entry.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0)
                KeyboardUtils.hideKeyboard(context, pinCodeEditText);
            String deliverToText = getString(com.zalvilix.purplle.R.string.deliver_to);
            checkButton.setText(getString(com.zalvilix.purplle.R.string.change));
            // Error path: a non-empty message is shown as given, and an empty or null one is
            // replaced by the fallback no-shipping text.
            if (setError) {
                serviceableMessage.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp));
                if (StringUtils2.isNotEmpty(message))
                    serviceableMessage.setText(message);
                else {
                    serviceableMessage.setText(getString(com.zalvilix.purplle.R.string.unfortunately_we_do_not_ship_to_this_area));
                }
                serviceableMessage.setVisibility(View.VISIBLE);
            } else {
                // Success path: the message is shown in green and the sheet is dismissed at once,
                // which also runs onDismiss.
                serviceableMessage.setText(message);
                serviceableMessage.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.green));
                serviceableMessage.setVisibility(View.VISIBLE);

                dismiss();
            }

            // Falls back to the field's current text when no pincode was passed.
            if (pinCode == null) {
                pinCode = pinCodeEditText.getText().toString();
            }

            // These red styles are applied after either outcome, once the message branch above has
            // run.
            pinCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp)));
            checkButton.setTextColor(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp));

            pincodeLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext,
                    com.zalvilix.purplle.R.dimen._1dp,
                    PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp),
                    ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_red_color_revamp),
                    ContextCompat.getColor(context, com.zalvilix.purplle.R.color.gray_background_listing)));

        }
    }

    @Override
    public final void onAttach(Context context) {
        // The context is stored before super so that it is available as soon as attachment begins.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, com.zalvilix.purplle.R.style.DialogStyle);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.zalvilix.purplle.R.layout.blush_check_product_serviceable_layout, container, false);

        // The view model is scoped to this fragment, so its LiveData fields last as long as the
        // sheet; getActivity() must be non-null at this point.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(WishlistViewModel.class);


        addressLayout = view.findViewById(R.id.address_layout);
        progressBar = view.findViewById(R.id.progress_bar);

        recyclerView = view.findViewById(R.id.recyclerview);
        pinCodeEditText = view.findViewById(R.id.pin_code_edit_text);
        pinCodeInputLayout = view.findViewById(R.id.pin_code_edit_text_layout);
        serviceableMessage = view.findViewById(R.id.serviceable_message);

        checkProgressBar = view.findViewById(R.id.check_pincode_progressbar);
        checkButton = view.findViewById(R.id.check_button);
        selectAddressText = view.findViewById(R.id.tv_select_addr);
        pincodeLayout = view.findViewById(R.id.edit_text_pincode_layout);


        ImageView imageView = view.findViewById(R.id.check_delivery_close_button);
        imageView.setOnClickListener(new CheckDeliveryDismissListener(this) );

        pincodeLayout.setBackground(ReportFileDeleter.createRoundedBackground(PurplleApplication.appContext,
                com.zalvilix.purplle.R.dimen._1dp,
                PurplleApplication.appContext.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp),
                ContextCompat.getColor(context, com.zalvilix.purplle.R.color.primary_purple_color_revamp),
                ContextCompat.getColor(context, com.zalvilix.purplle.R.color.gray_background_listing)));

        // Focus goes to the pincode field, and the soft input mode set at the end of this method
        // keeps the keyboard open.
        pinCodeEditText.requestFocus();

        // Saved addresses scroll horizontally in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        // Every argument key is a resource string, so callers must build the Bundle with the same
        // strings. Without arguments the check button gets no click listener and the product
        // fields stay null.
        if (getArguments() != null) {
            boolean isShowDelivery = getArguments().getBoolean(context.getString(com.zalvilix.purplle.R.string.is_show_delivery));
            final String message = getArguments().getString(context.getString(com.zalvilix.purplle.R.string.serviceable_messaage));
            final boolean error = getArguments().getBoolean(context.getString(com.zalvilix.purplle.R.string.serviceable_error_code));
            final String errorCode = getArguments().getString(context.getString(com.zalvilix.purplle.R.string.serviceable_error_code));
            productId = getArguments().getString(context.getString(com.zalvilix.purplle.R.string.product_id));
            pageTitle = getArguments().getString(context.getString(com.zalvilix.purplle.R.string.page_title));
            experimentalId = getArguments().getString(PurplleApplication.appContext.getString(com.zalvilix.purplle.R.string.experimental_id));

            // The click listener and the keyboard listener both receive the message and the error
            // flag from the arguments, and both route back into this fragment.
            checkButton.setOnClickListener(new CheckDeliveryClickListener(this, message, error));
            checkProgressBar.setVisibility(View.GONE);

            // When delivery input is off, the pincode row is hidden and the keyboard action is not
            // wired, but the check button listener is still set.
            if (isShowDelivery) {
                pincodeLayout.setVisibility(View.VISIBLE);
                pinCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, com.zalvilix.purplle.R.color.ash_gray)));
                pinCodeEditText.setOnEditorActionListener(new CheckDeliveryEditorActionListener(this,message,error));
            } else {
                pincodeLayout.setVisibility(View.GONE);
            }
        }

        // Saved addresses are fetched only when online, with an empty parameter map and the
        // progress bar shown first. Offline, the list stays empty and no toast is shown.
        if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
            progressBar.setVisibility(View.VISIBLE);
            TaggedString endpoint = new TaggedString("userAddresses");
            HashMap<String, String> params = new HashMap<>();
            HomeWidgetRepository target = viewModel.wishlistRepository;
            viewModel.addressLiveData = new AddressRequest("get", target.context.getApplicationContext(), params, endpoint, AddressResponse.class).liveData;
            viewModel.addressLiveData.observe(this, new CheckDeliveryAddressObserver(this));
        }


        // Page info switches to the check-delivery page while the sheet is open, and onDismiss
        // later restores the application-wide values.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageInfo("check_delivery_option", PurplleApplication.appContext.getString(com.zalvilix.purplle.R.string.default_str), "");
        }
        AnalyticsTracker.trackPageView(getContext(), "check_delivery_option", "default", "", "fragment", "");


        if (getDialog() != null && getDialog().getWindow() != null) {
            // Keeps the soft keyboard shown whenever the dialog window gains input focus.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        return view;
    }

    /**
     * Restores the host activity's page info when the dialog is dismissed.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The isDeliveryDialogShown flag is cleared only when the host also passes the
        // AndroidBaseActivity check. The restored page info comes from the application's current
        // page type and value.
        if (getActivity() instanceof AndroidBaseActivity) {
            if (getActivity() instanceof ProductDetailActivity) {
                ((ProductDetailActivity) getActivity()).isDeliveryDialogShown = false;
            }
            PurplleApplication application = PurplleApplication.instance;
            ((AndroidBaseActivity) getActivity()).setPageInfo(application.currentPageType, application.currentPageTypeValue, "");
        }
    }


    /***
     * Wraps the bottom sheet height to its content and expands it once laid out.
     */
    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // design_bottom_sheet is the Material bottom sheet container, and wrapping its height
            // lets short content decide the sheet's size.
            View bottomSheet = dialog.findViewById(com.zalvilix.purplle.R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            View view = getView();
            // Posting defers the expansion until after the pending layout pass. getView() must be
            // non-null here, which holds once onCreateView has returned its view.
            view.post(new ExpandSheetRunnable(view));
        }

    }

}
