/*
 * Shows a bottom sheet after an elite membership is added, and the user cannot dismiss it by back
 * press or outside touch. In it the user either accepts an auto-added joining gift or picks one
 * from a horizontal list, and the choice is posted to the add-freebie cart endpoint. newInstance
 * packs an ElitePro and a page type into the arguments. onCreate reads them, starts a load through
 * one of two fragment-scoped view models, fills the tracking fields and records a screen view.
 * onCreateView binds the layout and fills the header texts, and onViewCreated routes clicks to
 * onClick, whose branches track the action and most of them end in addFreebieToCart. The
 * choose-gift branch reads adapter and offerProducts, so offerProducts must hold at least one item
 * by the time that button is clicked.
 */
package com.zalvilix.purplle.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purplle.repository.ApplicationHolder2;
import com.zalvilix.purplle.repository.AddFreebieToCartRequest;
import com.zalvilix.purplle.repository.ResourceValueMapper;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.common.ElitePro;
import com.zalvilix.purpllebase.views.CircularIndicatorView;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.OfferProductAdapter;
import app.ui.binding.EliteGiftItemBinding;
import app.ui.binding.LottieStatusBinding;
import app.ui.binding.RecommendationBinding;
import app.model2.ProductDetails2;
import app.core2.FontUtils;
import app.helpers.TaggedString;
import app.prefs.AppPreferences2;
import analytics2.EventDataBuilder;
import app.viewmodels.CartViewModel;
import app.viewmodels.FreebieViewModel;

import java.util.HashMap;
import java.util.List;

public class EliteProBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Null until onCreateView has found every required child; hideOfferView checks for null
     * because onCreate can call it before the view exists.
     */
    public LottieStatusBinding binding;

    public ElitePro elitePro;
    public String pageType = "";
    public OfferProductAdapter adapter;
    public List<OfferProducts> offerProducts;
    public FreebieViewModel freebieViewModel;
    public CartViewModel eliteProViewModel;
    public int currentPosition = 0;

    /**
     * Tracking values passed to trackClick; onCreate sets their defaults and each onClick branch
     * overwrites the ones it needs before tracking.
     */
    public String offerId="", actionName = "", actionItem = "", actionDetail="", actionSource="";
    /**
     * membershipTrack goes into every page screen event; both fields stay empty when the
     * membership type matches neither elite string in onCreate.
     */
    public String membershipTrack = "", membershipId = "";
    public final String pageName = "freebie_page";
    /**
     * Records which screen is showing: the auto-add label at first, then the select label once the
     * chooser opens; the close branch sends it as actionDetail.
     */
    public String joiningGifttitle = "";
    /**
     * Stays null until the choose-gift click preselects the first offer; while it is null,
     * addFreebieToCart skips the request and just dismisses.
     */
    public OfferProducts selectedProduct;


    /**
     * The bundle keys come from string resources, so onCreate reads back the values under exactly
     * the same keys.
     */
    public static EliteProBottomSheetFragment newInstance(ElitePro elitePro, String pageType) {
        EliteProBottomSheetFragment eliteProBottomSheetFragment = new EliteProBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(PurplleApplication.instance.getString(R.string.elite_pro), elitePro);
        args.putString(PurplleApplication.instance.getString(R.string.page_type), pageType);
        eliteProBottomSheetFragment.setArguments(args);
        return eliteProBottomSheetFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing below runs: elitePro, the view models and the tracking fields
        // stay unset, and onCreateView leaves the layout's own texts.
        if (getArguments() != null) {
            elitePro = getArguments().getParcelable(PurplleApplication.instance.getString(R.string.elite_pro));
            pageType = getArguments().getString(PurplleApplication.instance.getString(R.string.page_type));

            // Both view models are scoped to this fragment, so they are created once per fragment
            // instance and outlive configuration changes.
            freebieViewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                    .get(FreebieViewModel.class);

            eliteProViewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                    .get(CartViewModel.class);

            // On the cart page the offer is loaded from its URL through the freebie view model; on
            // any other page the cart is loaded instead. In both cases a blank offer URL hides the
            // progress bar instead, although binding is still null here, which is why
            // onViewCreated repeats the check.
            if(pageType.equalsIgnoreCase(getContext().getString(R.string.cart_))) {
                if (elitePro.getOfferUrl()!= null && !elitePro.getOfferUrl().trim().isEmpty()) {
                    freebieViewModel.loadTalvavik(elitePro.getOfferUrl());
                    // The fragment itself is the lifecycle owner, so updates arrive while it is
                    // started, not tied to the view's lifecycle.
                    freebieViewModel.freebieLiveData.observe(this, new FreebieOfferObserver(this));
                } else {
                    hideOfferView();
                }
            }
            else {
                if (elitePro.getOfferUrl()!= null && !elitePro.getOfferUrl().trim().isEmpty()) {
                    eliteProViewModel.loadCart(getContext());
                    eliteProViewModel.cartLiveData.observe(this, new EliteProStateObserver(this));
                } else {
                    hideOfferView();
                }
            }
            joiningGifttitle = getContext().getString(R.string.joining_gift_auto_add);
            offerId = elitePro.getOfferId() != null ? elitePro.getOfferId() : "";

            actionName = getContext().getString(R.string.joining_gift);
            actionItem = getContext().getString(R.string.yay_thanks_untranslatable).toLowerCase();
            actionDetail = getContext().getString(R.string.yay_thanks_untranslatable).toLowerCase();
            actionSource = getContext().getString(R.string.is_fragment);
            // The type is compared, ignoring case, with two elite strings; each match picks its
            // own track value and a fixed default id used only when the payload's membership id is
            // blank.
            if (elitePro.getMembershipType().toLowerCase().equalsIgnoreCase(getContext().getString(R.string._elite_pro))) {
                membershipId = elitePro.getMembershipId() != null && !elitePro.getMembershipId().trim().isEmpty()
                        ? elitePro.getMembershipId() : "7";
                membershipTrack = "elite:b";
            } else if (elitePro.getMembershipType().toLowerCase().equalsIgnoreCase(getContext().getString(R.string.elite_untranslatable))) {
                membershipId = elitePro.getMembershipId() != null && !elitePro.getMembershipId().trim().isEmpty()
                        ? elitePro.getMembershipId() : "2";
                membershipTrack = "elite:a";
            }

            // Sent with isPageScreen true, so the host activity's page info is also set;
            // membershipTrack is already filled in at this point, so the event carries it.
            trackScreenView(getContext().getString(R.string._elite_congratulation), membershipId,
                    elitePro.getMembershipType(),
                    elitePro.getEliteProductId(), getContext().getString(R.string.elite_congratulation), true);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast gives the BottomSheetDialog type that the show listener is built from.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, 0));
        // With cancelling off, the sheet closes only through the click branches that end in
        // addFreebieToCart.
        setCancelable(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_elite_pro_bottom_sheet, container, false);
        // Each required child is looked up in turn; the first one missing is reported below
        int missingId = R.id.cl_rounded;
        // Example: if cl_rounded and grp_choose_gift exist but grp_free_gift does not, missingId
        // is grp_free_gift when control falls through to the throw.
        if (ViewBindings.findChildViewById(view, R.id.cl_rounded) != null) {
            missingId = R.id.grp_choose_gift;
            Group chooseGiftGroup = ViewBindings.findChildViewById(view, R.id.grp_choose_gift);
            if (chooseGiftGroup != null) {
                missingId = R.id.grp_free_gift;
                Group freeGiftGroup = ViewBindings.findChildViewById(view, R.id.grp_free_gift);
                if (freeGiftGroup != null) {
                    missingId = R.id.iv_close;
                    ImageView closeImage = ViewBindings.findChildViewById(view, R.id.iv_close);
                    if (closeImage != null) {
                        missingId = R.id.layout_choose_gift;
                        View chooseGiftLayout = ViewBindings.findChildViewById(view, R.id.layout_choose_gift);
                        if (chooseGiftLayout != null) {
                            // The two included layouts are bound with their own binding classes
                            // and nested inside the main binding.
                            RecommendationBinding chooseGiftBinding = RecommendationBinding.bind(chooseGiftLayout);
                            missingId = R.id.layout_free_gift;
                            View freeGiftLayout = ViewBindings.findChildViewById(view, R.id.layout_free_gift);
                            if (freeGiftLayout != null) {
                                EliteGiftItemBinding freeGiftBinding = EliteGiftItemBinding.bind(freeGiftLayout);
                                missingId = R.id.lotti_view;
                                LottieAnimationView lottieView = ViewBindings.findChildViewById(view, R.id.lotti_view);
                                if (lottieView != null) {
                                    missingId = R.id.progress_bar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        missingId = R.id.tv_congratulations;
                                        PurplleTextView congratulationsText = ViewBindings.findChildViewById(view,
                                                R.id.tv_congratulations);
                                        if (congratulationsText != null) {
                                            missingId = R.id.tv_done;
                                            PurplleTextView doneText = ViewBindings.findChildViewById(view, R.id.tv_done);
                                            if (doneText != null) {
                                                missingId = R.id.tv_elite_pro_added;
                                                PurplleTextView eliteProAddedText = ViewBindings.findChildViewById(view,
                                                        R.id.tv_elite_pro_added);
                                                if (eliteProAddedText != null) {
                                                    missingId = R.id.tv_select_one;
                                                    PurplleTextView selectOneText = ViewBindings.findChildViewById(view,
                                                            R.id.tv_select_one);
                                                    if (selectOneText != null) {
                                                        missingId = R.id.tv_thanks;
                                                        PurplleButton thanksButton = ViewBindings.findChildViewById(view,
                                                                R.id.tv_thanks);
                                                        if (thanksButton != null) {
                                                            // Reached only after all twelve children are found;
                                                            // the root view must be a ConstraintLayout for the
                                                            // cast to succeed.
                                                            binding = new LottieStatusBinding((ConstraintLayout) view,
                                                                    chooseGiftGroup, freeGiftGroup, closeImage,
                                                                    chooseGiftBinding, freeGiftBinding, lottieView,
                                                                    progressBar, congratulationsText, doneText,
                                                                    eliteProAddedText, selectOneText, thanksButton);
                                                            if(elitePro!=null) {
                                                                // The empty failure listener replaces Lottie's
                                                                // default one, so a failed download is ignored, and
                                                                // the catch covers errors raised while starting the
                                                                // load.
                                                                try {
                                                                    binding.nestedSV.setFailureListener(result -> { });
                                                                    binding.nestedSV.setAnimationFromUrl(elitePro.getFreegiftHeaderIcon());
                                                                } catch (Exception e) {
                                                                    // The header animation is optional
                                                                }
                                                                String pro = getString(R.string.pro);
                                                                String freegitTitle = elitePro.getFreegitTitle();
                                                                // The title is lowercased but the resource string is
                                                                // not, so a match needs the resource in lowercase.
                                                                // Example: with title "You are a PRO member" and a
                                                                // resource "pro", start is 10 and end is 13.
                                                                int start = freegitTitle.toLowerCase().indexOf(pro);
                                                                // end is computed before the check but is used only
                                                                // when start is not -1.
                                                                int end = pro.length() + start;

                                                                if(start != -1) {
                                                                    SpannableString spannableString = new SpannableString(freegitTitle);
                                                                    // Whole-text spans go on first: black, 12sp and the
                                                                    // regular typeface. The bold typeface over the match
                                                                    // is added after them, so it takes effect on that
                                                                    // range.
                                                                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), 0,
                                                                            spannableString.length(), 0);
                                                                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), 0);
                                                                    spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(requireContext())), 0, spannableString.length(), 0);
                                                                    spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(requireContext())), start, end, 0);
                                                                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), start, end, 0);
                                                                    binding.strAddedSuccessfully.setText(spannableString);
                                                                } else {
                                                                    binding.strAddedSuccessfully.setText(elitePro.getFreegitTitle());
                                                                }
                                                                binding.verifyOTPButton.setText(elitePro.getFreegiftButtonText());
                                                                binding.enterOTPLabel.setText(elitePro.getCongratulationsText());
                                                                binding.verifyOTPButton.setText(elitePro.getFreegiftButtonText());
                                                            }
                                                            return binding.rootView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full package:type/name form
        // of the id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four views route clicks here. onClick acts only on the ids tv_choose_gift, tv_thanks,
        // tv_done and iv_close, and any other id falls through the switch.
        binding.imgBarCodeScanner.setOnClickListener(this);
        binding.masterDetailLayout.tvChooseGift.setOnClickListener(this);
        binding.rootMaterialCardView.setOnClickListener(this);
        binding.verifyOTPButton.setOnClickListener(this);
        // The gift list stays hidden until the choose-gift branch sets up the chooser.
        binding.lottieAnimationLayout.rootView.setVisibility(View.GONE);
        // Repeats onCreate's blank-URL check, because binding did not yet exist when onCreate
        // called hideOfferView.
        if (elitePro != null && (elitePro.getOfferUrl() == null || elitePro.getOfferUrl().trim().isEmpty())) {
            hideOfferView();
        }
    }

    /**
     * Only hides the progress bar; does nothing until binding is inflated.
     */
    public final void hideOfferView() {
        if (binding != null) {
            binding.progressBarCartDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the selected product with the offer id as a POST to the add-freebie endpoint, using
     * the application context taken from the freebie view model's holder. Each call builds a new
     * request and adds a new observer.
     */
    public final void addFreebieToCart() {
        HashMap<String, String> param = new HashMap<>();
        if(selectedProduct != null) {
            // Falls back to an empty offer id only when elitePro is null.
            param.put("offerid", elitePro != null ? elitePro.getOfferId() : "");
            param.put("item_ids", selectedProduct.getProductId());
            TaggedString endpoint = new TaggedString("/api/shop/addfreebietocart");
            ApplicationHolder2 repository = freebieViewModel.applicationHolder;
            AddFreebieToCartRequest request = new AddFreebieToCartRequest("post",
                    repository.application.getApplicationContext(), param, endpoint, AddFreebieToCartResponse.class);
            ResourceValueMapper executor = new ResourceValueMapper(repository, request);
            // switchMap passes each emission of the request's LiveData through the mapper. The
            // result is observed with the fragment as owner, so EliteProGiftObserver stops
            // receiving once the fragment is destroyed.
            Transformations.switchMap(request.liveData, executor)
                    .observe(this, new EliteProGiftObserver(EliteProBottomSheetFragment.this));
        } else {
            // Nothing selected: clear the flag and close
            AppPreferences2.getInstance(getContext()).store.putBoolean("elite_gift_added", false);
            dismiss();
        }
    }

    /**
     * Builds a shop-home event for freebie_page with event type "click" and value "0", then sends
     * it as an "interaction" event. getActivity() must be non-null, so this works only while the
     * fragment is attached.
     */
    public final void trackClick(String actionName, String actionItem, String actionDetail, String actionSource, String productId) {
        ProductDetails2 eventData = AnalyticsTracker.newShopHomeEvent(pageName, productId,
                "", "", "click", actionName, actionItem, actionDetail, "0", actionSource);
        EventDataBuilder.trackEvent(getActivity().getApplicationContext(), "interaction", eventData);
    }

    /**
     * setPageInfo runs only when isPageScreen and needs the host to be an AndroidBaseActivity;
     * any exception, including a failed cast, skips the rest of the tracking and is swallowed so
     * it never reaches the UI flow.
     */
    public final void trackScreenView(String pageType_, String pageEntityId, String pageEntityType, String productId, String contextValue, boolean isPageScreen) {
        // The page screen event always carries the current membershipTrack field, whatever
        // arguments are passed.
        try {
            if (isPageScreen) {
                ((AndroidBaseActivity) getActivity()).setPageInfo(pageType_, pageEntityId, contextValue);
            }
            AnalyticsTracker.dispatchEvent(getContext(), AnalyticsTracker.newPageScreenEvent(0, pageType_, pageEntityId,
                    pageEntityType, productId, contextValue, "fragment", membershipTrack), "PAGE_SCREEN_VIEW");
        } catch (Exception e) {
            // Tracking failures are ignored
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Opens the chooser. The screen view is tracked with isPageScreen false, so the host
            // activity's page info stays unchanged.
            case R.id.tv_choose_gift:
                trackScreenView(getContext().getString(R.string.freebie_page), elitePro.getOfferId(),
                        getContext().getString(R.string.offer), elitePro.getOfferId(),
                        getContext().getString(R.string.choose_your_freebie), false);
                binding.masterDetailLayout.rootLayout.setVisibility(View.INVISIBLE);
                joiningGifttitle = getContext().getString(R.string.joining_gift_select);
                // Splits at the first "(" into at most two parts; with no "(" the array has one
                // element and the plain choose-gift text is used instead. Example: "Pick one (any
                // 1)" gives "Pick one " and "any 1)", which are joined back with " (".
                String[] parts = elitePro.getChooseJoiningGift().split("\\(", 2);
                if(parts!=null && parts.length>1) {
                    SpannableString spannableString = new SpannableString(parts[0] + " (" + parts[1]);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), 0,
                            spannableString.length(), 0);
                    // The head, up to parts[0].length(), gets 14sp and the regular typeface. The
                    // tail gets 10sp, the light typeface and gray, which is added after the
                    // whole-text black so it wins there. Bold style covers everything.
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, parts[0].length(), 0);
                    spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getLightTypeface(requireContext())), parts[0].length(), spannableString.length(), 0);
                    spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(requireContext())), 0, parts[0].length(), 0);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gray)), parts[0].length(), spannableString.length(), 0);
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true), parts[0].length(), spannableString.length(), 0);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                    binding.tvGotoOrderDetail.setText(spannableString);
                } else {
                    binding.tvGotoOrderDetail.setText(elitePro.getChooseGift());
                }
                actionName = getContext().getString(R.string.gift_selection);
                ImpressionRecyclerView recyclerView = binding.lottieAnimationLayout.offersRecommendationRecycler;
                // The list scrolls horizontally and its elevation is cleared.
                recyclerView.setElevation(0.0f);
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                CircularIndicatorView indicatorView = binding.lottieAnimationLayout.indicator;
                binding.gpPasswordProductDesc.setVisibility(View.VISIBLE);
                binding.gpPasswordProductList.setVisibility(View.GONE);
                binding.lottieAnimationLayout.titleLayout.root.setVisibility(View.GONE);
                binding.masterDetailLayout.tvChooseGift.setText(elitePro.getChooseGift());
                binding.masterDetailLayout.tvFree.setText(elitePro.getFreeDescription());
                binding.masterDetailLayout.tvEliteGiftAdded.setText(elitePro.getFreegiftInfo());
                binding.rootMaterialCardView.setText(elitePro.getSubmitButtonText());
                // The adapter field must already be assigned here, because the list shows whatever
                // it holds.
                recyclerView.setAdapter(adapter);
                // The first offer is preselected, so the submit button is enabled in its purple
                // style right away. This throws if offerProducts is empty.
                selectedProduct = offerProducts.get(0);
                binding.rootMaterialCardView.setBackground(getContext().getResources().getDrawable(R.drawable.button_rounded_solid_purple));
                binding.rootMaterialCardView.setTextColor(getContext().getResources().getColor(R.color.white));
                binding.rootMaterialCardView.setEnabled(true);
                // The indicator shows only with three or more offers; with two it is set
                // INVISIBLE, which keeps its layout space.
                if(offerProducts.size()>=3) {
                    indicatorView.setVisibility(View.VISIBLE);
                    indicatorView.setup(recyclerView, layoutManager);
                } else {
                    indicatorView.setVisibility(View.INVISIBLE);
                }
                break;
            // Accepts the auto-added gift; offerId is sent as the tracked product id.
            case R.id.tv_thanks:
                actionName = getString(R.string.joining_gift_auto_add).toLowerCase();
                trackClick(actionName, actionItem, actionDetail, actionSource, offerId);
                addFreebieToCart();
                break;
            case R.id.tv_done:
                // Needs selectedProduct to be non-null, which holds only after the choose-gift
                // branch has run.
                actionItem = selectedProduct.getProductId();
                actionName = getContext().getString(R.string.done_untranslatable).toLowerCase();
                actionDetail = getContext().getString(R.string.joining_gift_select).toLowerCase();
                trackClick(actionName, actionItem, actionDetail, actionSource, offerId);
                addFreebieToCart();
                break;
            // Closing still goes through addFreebieToCart, so a preselected product is added. With
            // no selection the preference flag is cleared and the sheet is dismissed; actionDetail
            // records which screen was open.
            case R.id.iv_close:
                actionItem = getContext().getString(R.string.cross);
                actionName = getContext().getString(R.string.cross);
                actionDetail = joiningGifttitle;
                trackClick(actionName, actionItem, actionDetail, actionSource, offerId);
                addFreebieToCart();
                break;
        }
    }
}
