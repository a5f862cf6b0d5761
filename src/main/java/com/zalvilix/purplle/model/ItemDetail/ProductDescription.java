/*
 * The product description response as Gson parses it: a status, an id accepted under two keys, tab
 * and detail widget lists, two popup widget lists, an A+ content block and three title strings.
 * Unlike the classes around it, it does not implement Parcelable, so it is not passed through
 * Parcels. Every list starts null and stays null when its key is missing from the JSON. Readers
 * must therefore null-check before iterating.
 */
package com.zalvilix.purplle.model.ItemDetail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductDescription {

  @SerializedName("status")
  private String status;

  /**
   * Both "x_id" and "xId" fill this field, and Gson writes it back under "x_id".
   */
  @SerializedName(value = "x_id", alternate = "xId")
  private String x_id;
  /**
   * An explicit null, so a missing "tab_widget" or "detail_widget" leaves the getter returning
   * null, not an empty list.
   */
  @SerializedName("tab_widget")
  private List<TabWidget> tab_widget = null;

  @SerializedName("detail_widget")
  private List<DetailWidget> detail_widget = null;

  /**
   * No annotation and no setters, so these three titles come only from JSON keys spelled exactly
   * like the field names.
   */
  private String descriptionTopTitle;
  private String descriptionBottomTitle;
  private String descriptionBottomSubTitle;



  /**
   * The two popup lists use camelCase JSON keys, while the widget lists above use snake_case keys.
   */
  @SerializedName("productDetailPopup")
  private List<ProductDetailWidget<?>> productDetailWidgetList = null;

  @SerializedName("ingredientsPopup")
  private List<IngredientsWidget<?>> ingredientsWidgetList = null;

  /**
   * The key "aPlusContent" fills this block, and it stays null when the key is absent.
   */
  @SerializedName("aPlusContent")
  private APlusContent<?> aPlusContent;


  public String getDescriptionBottomSubTitle() {
    return descriptionBottomSubTitle;
  }

  public String getDescriptionBottomTitle() {
    return descriptionBottomTitle;
  }

  public String getDescriptionTopTitle() {
    return descriptionTopTitle;
  }

  public List<DetailWidget> getDetail_widget() {
    return detail_widget;
  }

  public List<IngredientsWidget<?>> getIngredientsWidgetList() {
    return ingredientsWidgetList;
  }

  public List<ProductDetailWidget<?>> getProductDetailWidgetList() {
    return productDetailWidgetList;
  }

  public String getStatus() {
    return status;
  }

  public List<TabWidget> getTab_widget() {
    return tab_widget;
  }

  public String getX_id() {
    return x_id;
  }

  public APlusContent<?> getaPlusContent() {
    return aPlusContent;
  }

  public void setDetail_widget(List<DetailWidget> detail_widget) {
    this.detail_widget = detail_widget;
  }

  public void setIngredientsWidgetList(List<IngredientsWidget<?>> ingredientsWidgetList) {
    this.ingredientsWidgetList = ingredientsWidgetList;
  }

  public void setProductDetailWidgetList(List<ProductDetailWidget<?>> productDetailWidgetList) {
    this.productDetailWidgetList = productDetailWidgetList;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTab_widget(List<TabWidget> tab_widget) {
    this.tab_widget = tab_widget;
  }

  public void setX_id(String x_id) {
    this.x_id = x_id;
  }

  public void setaPlusContent(APlusContent<?> aPlusContent) {
    this.aPlusContent = aPlusContent;
  }

}
