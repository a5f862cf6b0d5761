/*
 * Carries values as public mutable fields: strings, boxed and primitive numbers, string lists,
 * lists of string-keyed maps, JSON objects and a nested ProductOption. Beyond its two constructors
 * it has no methods, so it never validates, copies or formats data. Since equals and hashCode are
 * not overridden, two instances compare by identity. Everything a caller needs must be assigned
 * field by field after construction.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Mutable holder with only public fields and no checks; callers read and write fields directly.
 * Reference fields start null, numberT0 starts at 0, and isFirstSession and clickedBranchLink start false under either
 * constructor.
 */
public final class ProductDetails2 {
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public String quaternaryText;
    public String quinaryText;
    public String senaryText;
    public String septenaryText;
    public String octonaryText;
    public String textM;
    /**
     * numberM0, numberN0, numberO0 and numberP0 are boxed Integers, so null means unset and
     * differs from 0. Unboxing an unset one into an int throws NullPointerException.
     */
    public Integer numberM0;
    public String textN;
    public Integer numberN0;
    public String textO;
    public Integer numberO0;
    /**
     * A caller must create a list before adding to listP or any other ArrayList field here;
     * calling add on an unset field throws NullPointerException.
     */
    public ArrayList<String> listP;
    public Integer numberP0;
    public ArrayList<String> listQ;
    public ArrayList<String> listQ0;
    public ArrayList<String> listR;
    public ArrayList<String> listR0;
    /**
     * Nothing here ties the length of filterValues to filterKeys, so a caller pairing them by
     * index must check both lengths first.
     */
    public String[] filterKeys;
    public String textS0;
    public String[][] filterValues;
    /**
     * numberT0 is a primitive int, so an unset value reads as 0 and cannot be told apart from a
     * stored 0.
     */
    public int numberT0;
    public String textU;
    public ArrayList<String> listU0;
    public String textV;
    public ArrayList<String> listV0;
    public String textW;
    public String textW0;
    public String textX;
    public String textX0;
    public String textY;
    public String categoryL1;
    public String textZ;
    public String categoryL2;
    public ArrayList<String> listA0;
    public String stockStatus;
    public String valueD0;
    public String valueE;
    public String valueE0;
    public String valueF;
    public String valueF0;
    public String valueG;
    public String valueG0;
    public String valueH;
    public String valueH0;
    public String valueI;
    /**
     * cartProductOos is the only field with a non-zero start value, and only when built with the
     * no-argument constructor.
     */
    public int cartProductOos;
    public String valueJ;
    public String valueJ0;
    public String productName;
    public String valueK0;
    public String productId;
    public String valueL0;
    public String valueM;
    public String valueM0;
    public String valueN;
    public String valueN0;
    /**
     * payload and extra are typed Object, so a reader must cast them to whatever type the writer
     * stored; a wrong cast throws ClassCastException.
     */
    public Object payload;
    public String payloadText;
    public String categoryName;
    public String valueP0;
    public String brandName;
    /**
     * pageData must be assigned a ProductOption before a caller sets its fields, such as
     * pageData.pageNumber, or the access throws NullPointerException.
     */
    public ProductOption pageData;
    public String categoryId;
    /**
     * Like eventData and webViewData, jsonR0 holds no JSONObject until one is assigned, so a put
     * on it needs an object created first.
     */
    public JSONObject jsonR0;
    public String brandId;
    public ArrayList<String> listS0;
    public Object extra;
    public ArrayList<String> listT0;
    public String valueU;
    public ArrayList<String> listU0b;
    public String valueV;
    public String valueV0b;
    public String eventSource;
    public String valueW0;
    public String eventMedium;
    public String valueX0;
    public String eventCampaign;
    public String eventLabel;
    public String valueY0;
    public boolean isFirstSession;
    public String textZ0b;
    public boolean clickedBranchLink;
    public String textA0;
    public String creatorName;
    public String mode;
    public String gclid;
    public String textB0;
    public String visitorPpl;
    public String textC0;
    public String textD;
    public String textD0;
    public String textE;
    public String sendType;
    public String textF;
    public String targetSendType;
    public String textG;
    public String textG0;
    /**
     * mapListH, items, productList and products each hold maps from String to Object, so values
     * read out of them must be cast.
     */
    public ArrayList<HashMap<String, Object>> mapListH;
    public String textH0;
    public String textI;
    public String textI0;
    public String textJ;
    public String textJ0;
    public String textK;
    public ArrayList<String> listK0;
    public String textL;
    public String textL0;

    // Read and written by name by the event builders (EventDataBuilder, AnalyticsEvents2, EcommerceEvents,
    // AnalyticsTracker2, AnalyticsEventHandler)
    public JSONObject eventData;
    public JSONObject webViewData;
    /**
     * statusCode starts at 0 under either constructor, so 0 also stands for not yet set.
     */
    public int statusCode;
    /**
     * firstOrder is a boxed Integer, so code comparing it with 0 must handle null first.
     */
    public Integer firstOrder;
    public ArrayList<String> stockStatuses;
    /** The bag subtotals that go with a recommendation widget's impression. */
    public ArrayList<String> cartSubtotals;
    public ArrayList<String> thirdPartyEventParamList;
    /**
     * mrpList, ourPriceList and offerPriceList keep prices as text. Nothing here keeps them the
     * same length, so a caller pairing entries by index must check each size.
     */
    public ArrayList<String> mrpList;
    public ArrayList<String> ourPriceList;
    public ArrayList<String> offerPriceList;
    public ArrayList<String> targetEntityTags;
    public ArrayList<String> itemXids;
    public ArrayList<String> highMatchList;
    public ArrayList<String> bucketTypes;
    public ArrayList<String> targetEntityTypes;
    public ArrayList<String> featureTypes;
    public ArrayList<String> featureValues;
    public ArrayList<HashMap<String, Object>> items;
    public ArrayList<HashMap<String, Object>> productList;
    public ArrayList<HashMap<String, Object>> products;
    public String actionType;
    public String eddPincode;
    public String startDeliveryDate;
    public String endDeliveryDate;
    public String reference;
    public String entityValue;
    public String actionId;
    public String cartId;
    public String emailId;
    public String message;
    public String moduleType;
    public String requestPayload;
    public String responsePayload;
    public String searchTerm;
    public String searchPlace;
    public String intent;
    public String selectedSearchType;
    public String selectedSearchTypeText;
    public String selectedSearchId;
    public String action;
    public String subtype;
    public String targetEntityType;
    public String featureType;
    public String featurePosition;
    /** Section position of each impressed item (widget impressions) and the tab the list sits under. */
    public ArrayList<String> sectionPositions;
    public String tabName;
    public String featureValue;
    public String targetType;
    public String targetTypeValue;
    public String xId;
    public String widgetId;
    public String highMatch;
    public String bucketType;
    public String referrerPageType;
    public String referrerPageValue;
    public String type;
    public String priority;
    public String deliveryMethod;
    public String countResult;
    public String listTotal;
    /**
     * subTotal, total, discount, discountTax, shippingCost and orderTotal are Strings, so any
     * arithmetic on them needs parsing first and must handle a null field.
     */
    public String subTotal;
    public String total;
    public String discount;
    public String discountTax;
    public String couponCode;
    public String uniqueCouponCode;
    public String shippingCost;
    public String value;
    public String outOfStockProducts;
    public String productIds;
    public String productNames;
    public String brandNames;
    public String categoryNames;
    public String moduleId;
    public String pageType;
    public String pageTypeValue;
    public String pageTitle;
    public String iconSelectName;
    public String iconSelectValue;
    public String pageSection;
    public String orderId;
    public String paymentMethod;
    public String category;
    public String orderTotal;
    public String shipping;
    public String coupon;
    public String listName;
    public String displayName;
    public String transactionId;
    public String orderAmount;
    public String thirdPartyEventParams;
    public String valueB0;
    public String valueZ0;
    // The product-detail view event (ProductDetailAnalytics.buildProductDetailEvent)
    public String sessionId;
    public String currency;
    public String entityType;
    public String listPosition;
    public String variant;
    public String itemTitle;
    public String pageId;
    public String pageName;
    public String deviceType;
    public String listSource;

    /**
     * Callers that test cartProductOos against -1 depend on this constructor. An instance built with
     * ProductDetails2(int) reads 0 there, which looks like a real index.
     */
    public ProductDetails2() {
        // Starting at -1 puts cartProductOos outside any non-negative range, so a check such as
        // cartProductOos >= 0 stays false until a value is stored.
        cartProductOos = -1;
    }

    // Leaves cartProductOos at 0 instead of -1
    public ProductDetails2(int i) {}
}
