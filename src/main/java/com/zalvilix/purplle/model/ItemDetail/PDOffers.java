/*
 * Describes one offer: description texts, a deeplink and target, terms text, button text and
 * deeplink, an applied flag, a name, an id, an elite marker and an optional OfferNudge. Gson
 * parses it from JSON and Parcels copy it between components. OfferWidget keeps these in a list
 * and rebuilds them through CREATOR. writeToParcel and the Parcel constructor follow the same
 * field order. offersDescriptions and isImpressionFired are not part of that order, so a copy
 * rebuilt from a parcel has them as null and false.
 */
package com.zalvilix.purplle.model.ItemDetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PDOffers implements Parcelable {

 /**
  * No annotation on these three strings, so Gson matches them only by their field names.
  */
 private String description;
 private String descriptionApp;
 private String deeplink;

 @SerializedName("subDescription")
 private ArrayList<PDOffersDescription> offersDescriptions;

 /**
  * Gson accepts either "targetName" or "view_deeplink". If both appear, the one parsed last wins,
  * and serializing writes "targetName".
  */
 @SerializedName(value = "targetName", alternate = "view_deeplink")
 private String targetName;

 @SerializedName("tnc_text")
 private String tncText;

 @SerializedName("button_text")
 private String buttonText;

 @SerializedName("button_deeplink")
 private String buttonDeepLink;

 @SerializedName("offer_appiled")
 private boolean offerApplied;

 @SerializedName("name")
 private String offerName;

 @SerializedName("offer_id")
 private String offerId;

 private int isElite;
 /**
  * Filled from either "offerDescription" or "message" in the JSON, with the same last-one-wins
  * rule.
  */
 @SerializedName(value = "offerDescription",alternate = "message")
 private String offerDescription;

 /**
  * A per-instance flag that starts false and is changed only through setImpressionFired.
  */
 private boolean isImpressionFired = false;

 /**
  * The nested object under "atcOfferDetails" becomes an OfferNudge, or stays null when the key is
  * missing.
  */
 @SerializedName("atcOfferDetails")
 private OfferNudge offerNudge;

 public PDOffers() {
 }

 public String getButtonDeepLink() {
  return buttonDeepLink;
 }

 public String getButtonText() {
  return buttonText;
 }

 public String getDeeplink() {
  return deeplink;
 }

 public String getDescription() {
  return description;
 }

 public String getDescriptionApp() {
  return descriptionApp;
 }

 public int getIsElite() {
  return isElite;
 }

 public String getOfferDescription() {
  return offerDescription;
 }

 public String getOfferId() {
  return offerId;
 }

 public String getOfferName() {
  return offerName;
 }

 public OfferNudge getOfferNudge() {
  return offerNudge;
 }

 public ArrayList<PDOffersDescription> getOffersDescriptions() {
  return offersDescriptions;
 }

 public String getTargetName() {
  return targetName;
 }

 public String getTncText() {
  return tncText;
 }

 public boolean isImpressionFired() {
  return isImpressionFired;
 }

 public boolean isOfferApplied() {
  return offerApplied;
 }

 public void setDeeplink(String deeplink) {
  this.deeplink = deeplink;
 }

 public void setDescription(String description) {
  this.description = description;
 }

 public void setDescriptionApp(String descriptionApp) {
  this.descriptionApp = descriptionApp;
 }

 public void setImpressionFired(boolean impressionFired) {
  isImpressionFired = impressionFired;
 }

 public void setIsElite(int isElite) {
  this.isElite = isElite;
 }

 public void setOffersDescriptions(ArrayList<PDOffersDescription> offersDescriptions) {
  this.offersDescriptions = offersDescriptions;
 }

 //parasable

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel parcel, int i) {

  parcel.writeString(this.description);
  parcel.writeString(this.descriptionApp);
  parcel.writeString(this.deeplink);
  parcel.writeString(this.offerDescription);
  parcel.writeString(this.targetName);
  parcel.writeString(this.tncText);
  parcel.writeString(this.buttonText);
  parcel.writeString(this.buttonDeepLink);
  parcel.writeByte((byte) (this.offerApplied ? 1 : 0));
  parcel.writeString(this.offerName);
  parcel.writeString(this.offerId);
  parcel.writeInt(this.isElite);
  // writeParcelable writes the nudge's class name before its fields. When offerNudge is null it
  // writes a null marker instead, and readParcelable below then returns null.
  parcel.writeParcelable(offerNudge,i);
  }
  public PDOffers(Parcel in) {
   this.description=in.readString();
   this.descriptionApp= in.readString();
   this.deeplink= in.readString();
   this.offerDescription= in.readString();
   this.targetName= in.readString();
   this.tncText= in.readString();
   this.buttonText= in.readString();
   this.buttonDeepLink=in.readString();
   this.offerApplied = in.readByte() != 0;
   this.offerName= in.readString();
   this.offerId= in.readString();
   this.isElite= in.readInt();
   // The class loader lets the platform resolve the recorded class name and find
   // OfferNudge.CREATOR.
   this.offerNudge = in.readParcelable(OfferNudge.class.getClassLoader());
  }
  public static final Creator<PDOffers> CREATOR = new Creator<PDOffers>() {
   @Override
   public PDOffers createFromParcel(Parcel in) {
    return new PDOffers(in);
   }

   @Override
   public PDOffers[] newArray(int size) {
    return new PDOffers[size];
   }
  };
 }
