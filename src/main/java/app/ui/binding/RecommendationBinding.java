/*
 * Builds a binding by looking up required views under a given root and failing fast when any is
 * absent. bind checks top-level ids and the children of three nested layouts in a fixed order,
 * casts found views to their expected types, and wraps the title layout in an EmptyRootBinding. On
 * a missing view it throws NullPointerException naming the id resource of the first view not
 * found. The constructor can also be called directly with views already in hand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.helper.ImpressionRecyclerView;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.views.CircularIndicatorView;
import com.zalvilix.purpllebase.views.PurplleTextView;

public final class RecommendationBinding implements ViewBinding {
  @NonNull
  public final PercentVisibleLayout rootView;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final CircularIndicatorView indicator;

  @NonNull
  public final ImpressionRecyclerView offersRecommendationRecycler;

  @NonNull
  public final EmptyRootBinding titleLayout;

  /**
   * Stores the references as given, with no lookup; unlike bind, it never throws for a missing
   * view.
   */
  public RecommendationBinding(@NonNull PercentVisibleLayout rootView,
      @NonNull LinearLayout headerLl, @NonNull CircularIndicatorView indicator,
      @NonNull ImpressionRecyclerView offersRecommendationRecycler,
      @NonNull EmptyRootBinding titleLayout) {
    this.rootView = rootView;
    this.headerLl = headerLl;
    this.indicator = indicator;
    this.offersRecommendationRecycler = offersRecommendationRecycler;
    this.titleLayout = titleLayout;
  }

  /**
   * Each lookup first records the id being tried, in id or in the id variable of the nested
   * layout, then breaks to the matching label if the view is absent. The code after that label
   * turns the recorded id into its resource name for the exception. Casts are unchecked, so a view
   * of the wrong class raises ClassCastException instead.
   */
  @NonNull
  public static RecommendationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips every return and lands on the final throw, so bind
    // succeeds only through the innermost return.
    missingId: {
      id = R.id.added_to_cart_layout;
      View addedToCartLayout;
      addedToCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (addedToCartLayout == null) {
        break missingId;
      }
      // A missing child of an included layout is reported against that layout.
      int addedToCartId;
      // Checks check_iv, close_popup_iv, offer_filled_icon_iv, offer_nudge_card, offer_nudge_cl,
      // offer_text_tv, product_name_tv and title_tv in turn. Example: if check_iv exists but
      // close_popup_iv does not, addedToCartId holds close_popup_iv's id at the break, and the
      // message ends with package:id/close_popup_iv.
      missingAddedToCartId: {
        addedToCartId = R.id.check_iv;
        ImageView checkIv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (checkIv == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.close_popup_iv;
        ImageView closePopupIv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (closePopupIv == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.offer_filled_icon_iv;
        ImageView offerFilledIconIv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (offerFilledIconIv == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.offer_nudge_card;
        MaterialCardView offerNudgeCard = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (offerNudgeCard == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.offer_nudge_cl;
        ConstraintLayout offerNudgeCl = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (offerNudgeCl == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.offer_text_tv;
        PurplleTextView offerTextTv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (offerTextTv == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.product_name_tv;
        PurplleTextView productNameTv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (productNameTv == null) {
          break missingAddedToCartId;
        }
        addedToCartId = R.id.title_tv;
        PurplleTextView titleTv = ViewBindings.findChildViewById(addedToCartLayout, addedToCartId);
        if (titleTv == null) {
          break missingAddedToCartId;
        }
        ConstraintLayout addedToCartRoot = (ConstraintLayout) addedToCartLayout;

        // Later top-level lookups break to missingId, which also exits this nested block, so a
        // missing header_layout is reported by its own id and not through the added-to-cart
        // message.
        View headerLayout;
        id = R.id.header_layout;
        headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }
        LinearLayout headerLl = (LinearLayout) headerLayout;

        View indicatorLayout;
        id = R.id.indicator_layout;
        indicatorLayout = ViewBindings.findChildViewById(rootView, id);
        if (indicatorLayout == null) {
          break missingId;
        }
        CircularIndicatorView indicator = (CircularIndicatorView) indicatorLayout;

        View offersRecommendationRecycler;
        id = R.id.offers_recommendation_recycler;
        offersRecommendationRecycler = ViewBindings.findChildViewById(rootView, id);
        if (offersRecommendationRecycler == null) {
          break missingId;
        }
        ImpressionRecyclerView offersRecommendationRecyclerCasted = (ImpressionRecyclerView) offersRecommendationRecycler;

        PurplleTextView recoWidgetTitle;
        id = R.id.reco_widget_title;
        recoWidgetTitle = ViewBindings.findChildViewById(rootView, id);
        if (recoWidgetTitle == null) {
          break missingId;
        }

        // The root passed in must itself be a PercentVisibleLayout, because this cast becomes the
        // stored root.
        PercentVisibleLayout rootView_ = (PercentVisibleLayout) rootView;
        View similarProductsLayout;
        id = R.id.similar_products_layout;
        similarProductsLayout = ViewBindings.findChildViewById(rootView, id);
        if (similarProductsLayout == null) {
          break missingId;
        }
        int similarProductsId;
        missingSimilarProductsId: {
          similarProductsId = R.id.close_popup_iv;
          ImageView closePopupIv_ = ViewBindings.findChildViewById(similarProductsLayout, similarProductsId);
          if (closePopupIv_ == null) {
            break missingSimilarProductsId;
          }
          similarProductsId = R.id.similar_prod_icon;
          ImageView similarProdIcon = ViewBindings.findChildViewById(similarProductsLayout, similarProductsId);
          if (similarProdIcon == null) {
            break missingSimilarProductsId;
          }
          similarProductsId = androidx.media.R.id.title;
          PurplleTextView title = ViewBindings.findChildViewById(similarProductsLayout, similarProductsId);
          if (title == null) {
            break missingSimilarProductsId;
          }
          ConstraintLayout similarProductsRoot = (ConstraintLayout) similarProductsLayout;

          View titleLayout;
          id = R.id.title_layout;
          titleLayout = ViewBindings.findChildViewById(rootView, id);
          if (titleLayout == null) {
            break missingId;
          }
          ConstraintLayout titleLayoutRoot = (ConstraintLayout) titleLayout;
          int titleLayoutId;
          missingTitleLayoutId: {
            titleLayoutId = R.id.view_all_button;
            PurplleTextView viewAllButton = ViewBindings.findChildViewById(titleLayout, titleLayoutId);
            if (viewAllButton == null) {
              break missingTitleLayoutId;
            }
            titleLayoutId = R.id.widget_sub_title;
            PurplleTextView widgetSubTitle = ViewBindings.findChildViewById(titleLayout, titleLayoutId);
            if (widgetSubTitle == null) {
              break missingTitleLayoutId;
            }
            titleLayoutId = R.id.widget_title;
            PurplleTextView widgetTitle = ViewBindings.findChildViewById(titleLayout, titleLayoutId);
            if (widgetTitle == null) {
              break missingTitleLayoutId;
            }
            // Only the title layout's root goes into EmptyRootBinding; its three children are
            // required above but are not passed on.
            EmptyRootBinding binding_titleLayout = new EmptyRootBinding(titleLayoutRoot);

            return new RecommendationBinding(rootView_, headerLl, indicator,
                offersRecommendationRecyclerCasted, binding_titleLayout);
          }
          // Reached only by a break from missingTitleLayoutId, so titleLayoutId names the first
          // absent child among view_all_button, widget_sub_title and widget_title.
          String missingTitleLayoutChild = titleLayout.getResources().getResourceName(titleLayoutId);
          throw new NullPointerException("Missing required view with ID: ".concat(missingTitleLayoutChild));
        }
        // Reached only from missingSimilarProductsId, so similarProductsId names the first absent
        // child of similar_products_layout.
        String missingSimilarProductsChild = similarProductsLayout.getResources().getResourceName(similarProductsId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingSimilarProductsChild));
      }
      String missingAddedToCartChild = addedToCartLayout.getResources().getResourceName(addedToCartId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingAddedToCartChild));
    }
    // Reached from any missingId break, including breaks fired inside the nested blocks, so id
    // holds the top-level id tried last. getResourceName throws Resources.NotFoundException if
    // that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
