/*
 * Converts a ProductDescription, taken from the Resource in the first half of sourceResult's
 * current Pair, into a ProductOverViewList made of ProductInfoItem rows. That list is posted
 * inside a success ProductDetailResponse to resultLiveData. Three independent sections are built
 * in turn: the A+ content, the ingredients list and the description details. Each is dispatched on
 * a widget type string compared with string resources. The view type number on each row tells the
 * consumer how to render it, and nothing is posted unless the source Resource is SUCCESS.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.APlusContent;
import com.zalvilix.purplle.model.ItemDetail.IngredientTypes;
import com.zalvilix.purplle.model.ItemDetail.IngredientsWidget;
import com.zalvilix.purplle.model.ItemDetail.ProductDescription;
import com.zalvilix.purplle.model.ItemDetail.ProductDetailWidget;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem;
import com.zalvilix.purplle.model.ItemDetail.ProductInfoValue;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purpllebase.PurplleApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ProductDetailTask implements Runnable {
    public final HomeWidgetRepository repository;

    public ProductDetailTask(HomeWidgetRepository repository, MutableLiveData sourceResult, MutableLiveData resultLiveData) {
        this.repository = repository;
        this.sourceResult = sourceResult;
        this.resultLiveData = resultLiveData;
    }

    public final MutableLiveData sourceResult;

    public final MutableLiveData resultLiveData;

    @Override
    public final void run() {
        ProductDetailResponse detailResponse = new ProductDetailResponse();
        // sourceResult must hold a non-null Pair when run executes. Only the first element is
        // read, so the tag is dropped and resultLiveData receives a bare Resource rather than a
        // Pair.
        Resource sourceResource = (Resource) (((Pair) (sourceResult.getValue())).first);
        if (sourceResource.status == Status.SUCCESS) {
            // With SUCCESS but null data, the item data stays unset and an empty
            // ProductDetailResponse is still posted as success.
            if (sourceResource.data != null) {
                ProductDescription description = (ProductDescription) sourceResource.data;

                ProductOverViewList productOverViewList = new ProductOverViewList();

                productOverViewList.setExperimentalId(description.getX_id());
                productOverViewList.setAsyncResponseLoaded(true);
                productOverViewList.setTypes(100);

                if (description.getaPlusContent() != null) {
                    if (description.getaPlusContent().getType() != null) {
                        // A+ content is kept only when its type equals the simple_string resource
                        // exactly, case-sensitive unlike the widget checks below. Its raw value is
                        // copied into valueString through toString, and any other type leaves A+
                        // content unset.
                        if (description.getaPlusContent().getType().equals(PurplleApplication.appContext.getString(R.string.simple_string))) {
                            APlusContent aPlusContent = description.getaPlusContent();
                            if (aPlusContent.getValue() != null)
                                aPlusContent.setValueString(aPlusContent.getValue().toString());
                            productOverViewList.setaPlusContent(aPlusContent);
                        }
                    }
                }


                if (description.getIngredientsWidgetList() != null) {

                    List<IngredientsWidget<?>> ingredientsWidgetList = description.getIngredientsWidgetList();

                    ArrayList<ProductInfoItem> productInfoItems = new ArrayList<>();

                    // Ingredient widgets append rows in order to one flat list; a widget that is
                    // null, untyped or of an unmatched type adds nothing.
                    for (IngredientsWidget<?> ingredientsWidget : ingredientsWidgetList) {
                        if (ingredientsWidget != null && ingredientsWidget.getType() != null
                                && ingredientsWidget.getType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.simple_string))) {

                            // for title
                            ProductInfoItem productTitle = new ProductInfoItem();
                            // A simple ingredient widget becomes two rows: a type 6 title row
                            // holding the key, then a type 2 value row. The value row is added
                            // even when the value is null, in which case its mValue stays unset.
                            productTitle.setmViewType(6);
                            productTitle.setmTitle(ingredientsWidget.getKey());
                            productInfoItems.add(productTitle);

                            // Add to add value of key
                            ProductInfoItem productInfoItemValue = new ProductInfoItem();
                            productInfoItemValue.setmViewType(2);
                            if (ingredientsWidget.getValue() != null)
                                productInfoItemValue.setmValue(ingredientsWidget.getValue().toString());
                            productInfoItems.add(productInfoItemValue);

                        } else if (ingredientsWidget != null && ingredientsWidget.getType() != null
                                && ingredientsWidget.getType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.iterate_image))) {

                            List<IngredientTypes> ingredientTypes = ingredientsWidget.getValues();
                            ArrayList<ProductInfoItem> ingredientListSecond = new ArrayList<>();

                            // The see-more row is added when there are more than two ingredient
                            // types, or when any type keeps more than three values after
                            // filtering. For example, three types with one value each trigger it,
                            // and so does one type with four values.
                            boolean isShowSeeMoreView = false;
                            if (ingredientTypes != null) {

                                if (ingredientTypes.size() > 2) {
                                    isShowSeeMoreView = true;
                                }

                                for (IngredientTypes ingredientType : ingredientTypes) {

                                    // The untyped value is serialized with the list type and
                                    // parsed back by Gson to get an ArrayList<ProductInfoValue>; a
                                    // null parse skips this type through continue.
                                    Type listType = new ProductInfoValueListType().getType();
                                    String jsonString = new Gson().toJson(ingredientType.getValue(), listType);

                                    ArrayList<ProductInfoValue> productInfoValueList = new Gson().fromJson(jsonString, listType);
                                    if (productInfoValueList == null) continue;
                                    // Filtering productInfoValues which has null or empty values
                                    ArrayList<ProductInfoValue> filteredProductInfoValues = new ArrayList<>();

                                    // Null entries and entries whose value is null or empty are
                                    // dropped. If none remain, the type adds no rows at all, not
                                    // even its title.
                                    for (ProductInfoValue productInfoValue : productInfoValueList) {
                                        if (productInfoValue != null && productInfoValue.getValue() != null && !productInfoValue.getValue().isEmpty()) {
                                            filteredProductInfoValues.add(productInfoValue);
                                        }
                                    }

                                    if (!filteredProductInfoValues.isEmpty()) {
                                        if (filteredProductInfoValues.size() > 3) {
                                            isShowSeeMoreView = true;
                                        }
                                        ProductInfoItem ingredientTitle = new ProductInfoItem();
                                        ingredientTitle.setmViewType(6);
                                        ingredientTitle.setmTitle(ingredientType.getKey());
                                        // Each kept type adds a type 6 title row and a type 5
                                        // values row to the main list, and the same two objects to
                                        // ingredientListSecond, which the see-more row then
                                        // carries.
                                        productInfoItems.add(ingredientTitle);

                                        ingredientListSecond.add(ingredientTitle);

                                        ProductInfoItem productInfoItem = new ProductInfoItem();
                                        productInfoItem.setmViewType(5);
                                        productInfoItem.setProductInfoValues(filteredProductInfoValues);
                                        productInfoItems.add(productInfoItem);

                                        ingredientListSecond.add(productInfoItem);

                                    }
                                }
                                // The type 7 see-more row comes last, after every type, and holds
                                // the full title and value list even though the main list already
                                // contains those rows.
                                if (isShowSeeMoreView) {
                                    ProductInfoItem seeMoreTextView = new ProductInfoItem();
                                    seeMoreTextView.setmViewType(7);
                                    seeMoreTextView.setIngredientList(ingredientListSecond);
                                    productInfoItems.add(seeMoreTextView);
                                }
                            }
                        }
                    }
                    // When no rows were produced, the ingredient list is left unset rather than
                    // set to an empty list.
                    if (!productInfoItems.isEmpty()) {
                        productOverViewList.setIngredientList(productInfoItems);
                    }
                }

                if (description.getProductDetailWidgetList() != null) {

                    List<ProductDetailWidget<?>> productDetailWidgetList = description.getProductDetailWidgetList();

                    ArrayList<ProductInfoItem> productInfoItems = new ArrayList<>();

                    // Each matching detail widget yields one row, with the type compared ignoring
                    // case. simple_string gives a type 1 title and value row, iterate_text a type
                    // 4 row with a ProductInfoValue list, and bullet_string a type 3 row with
                    // string values.
                    for (ProductDetailWidget<?> detailWidget : productDetailWidgetList) {


                        if (detailWidget != null && detailWidget.getType() != null
                                && detailWidget.getType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.simple_string))) {
                            ProductInfoItem productInfoItem = new ProductInfoItem();
                            productInfoItem.setmViewType(1);
                            productInfoItem.setmTitle(detailWidget.getKey());

                            if (detailWidget.getValue() != null)
                                productInfoItem.setmValue(detailWidget.getValue().toString());

                            productInfoItems.add(productInfoItem);

                        } else if (detailWidget != null && detailWidget.getType() != null && detailWidget.getType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.iterate_text))) {

                            // This uses the same Gson round trip as the ingredients, with
                            // ProductInfoListType. Here the parsed values are not filtered; the
                            // list only has to be non-null and non-empty to produce a row.
                            Type listType = new ProductInfoListType().getType();
                            String jsonString = new Gson().toJson(detailWidget.getValue(), listType);

                            ArrayList<ProductInfoValue> values = new Gson().fromJson(jsonString, listType);

                            if (values != null && !values.isEmpty()) {
                                ProductInfoItem productInfoItem = new ProductInfoItem();
                                productInfoItem.setmTitle(detailWidget.getKey());
                                productInfoItem.setmViewType(4);
                                productInfoItem.setProductInfoValues(values);
                                productInfoItems.add(productInfoItem);
                            }

                        } else if (detailWidget != null && detailWidget.getType() != null && detailWidget.getType().equalsIgnoreCase(PurplleApplication.appContext.getString(R.string.bullet_string))) {


                            // Bullet values are round-tripped through Gson into an
                            // ArrayList<String>; a null or empty list adds no row.
                            Type listType = new StringListType().getType();
                            String jsonString = new Gson().toJson(detailWidget.getValue(), listType);

                            ArrayList<String> values = new Gson().fromJson(jsonString, listType);

                            if (values != null && !values.isEmpty()) {
                                ProductInfoItem productInfoItem = new ProductInfoItem();
                                productInfoItem.setmViewType(3);
                                productInfoItem.setmTitle(detailWidget.getKey());
                                productInfoItem.setValueArrayList(values);
                                productInfoItems.add(productInfoItem);

                            }


                        }
                    }
                    // As with ingredients, an empty row list leaves the description details unset.
                    if (!productInfoItems.isEmpty()) {
                        productOverViewList.setDescriptionDetial(productInfoItems);
                    }
                }

                productOverViewList.setAsyncResponseLoaded(true);

                detailResponse.setItemData(productOverViewList);
            }


            // A success Resource is posted whenever the status is SUCCESS, even when no section
            // produced any content.
            Resource<ProductDetailResponse> resource = Resource.success(detailResponse);

            resultLiveData.postValue(resource);
        }
    }
}
