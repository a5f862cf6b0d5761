/*
 * Builds the analytics payload for a product-detail event and also declares a set of plain state
 * fields. buildProductDetailEvent is static and uses none of those fields. It fills a new
 * ProductDetails2 from its arguments and the given DataPricing, and attaches a ProductOption as
 * pageData.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import app.model2.ProductDetails2;
import app.model2.ProductOption;

import app.prefs.AppPreferences2;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purpllebase.model.common.DataPricing;

import java.util.List;

public final class ProductDetailAnalytics {
    /**
     * dataPricing must be non-null, because its getters are called without a check. Every other
     * argument is copied as is, so nulls pass straight through.
     */
    public static ProductDetails2 buildProductDetailEvent(
            String sessionId,
            String currency,
            String listId,
            String itemId,
            String listPosition,
            String listType,
            String listSource,
            DataPricing dataPricing,
            String itemName,
            String itemTitle,
            String pageId,
            String pageName,
            String deviceType
    ) {
        ProductDetails2 productDetails = new ProductDetails2();
        // The page type is fixed to product_detail on both the event and its page data, and the
        // entity type is always item.
        productDetails.pageType = "product_detail";
        productDetails.sessionId = sessionId;
        productDetails.currency = currency;
        productDetails.entityType = "item";
        // listId is carried in payload rather than in a field of its own.
        productDetails.payload = listId;
        ProductOption productOption = new ProductOption();
        productOption.currency = currency;
        // Page data always has position 0 and section type page, whatever list position is passed
        // in.
        productOption.position = 0;
        productOption.pageType = "product_detail";
        productOption.sessionId = sessionId;
        productOption.sectionType = "page";
        productDetails.pageData = productOption;
        productDetails.productId = itemId;
        productDetails.listPosition = listPosition;
        productDetails.variant = "default";
        // listType goes into extra, while listSource and itemName are copied further down into
        // listSource and productName.
        productDetails.extra = listType;
        productDetails.primaryText = dataPricing.getMrp();
        productDetails.tertiaryText = dataPricing.getOurPrice();
        productDetails.senaryText = dataPricing.getOfferPrice();
        productDetails.stockStatus = dataPricing.getStockStatus();
        productDetails.itemTitle = itemTitle;
        productDetails.pageId = pageId;
        productDetails.pageName = pageName;
        productDetails.brandName = dataPricing.getBrandName();
        productDetails.categoryId = dataPricing.getCategoryId();
        productDetails.brandId = dataPricing.getBrandId();
        productDetails.deviceType = deviceType;
        productDetails.listSource = listSource;
        productDetails.productName = itemName;
        productDetails.categoryL1 = dataPricing.getCategoryL1();
        productDetails.categoryL2 = dataPricing.getCategoryL2();
        productDetails.secondaryText = dataPricing.getProductBasePackId();
        productDetails.quinaryText = dataPricing.getProductBasePackName();
        productDetails.octonaryText = dataPricing.getMasterProductCode();
        return productDetails;
    }

    public Application application;

    public AppPreferences2 preferences;

    public int pageSize;

    public int pageCount;

    public boolean isLoggedIn;

    public String listType;

    public String listSource;

    public String itemTitle;

    public List<ProductOverViewList> productOverviewList;
}
