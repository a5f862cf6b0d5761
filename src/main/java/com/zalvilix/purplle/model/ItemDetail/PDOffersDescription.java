package com.zalvilix.purplle.model.ItemDetail;

/**
 * One entry of an offer's terms: its type ("text" entries are shown) and its detail, one line per
 * row.
 */
public class PDOffersDescription {
 private String type;
 private String detail;

 public String getType() {
  return type;
 }

 public String getDetail() {
  return detail;
 }
}
