/*
 * Holds the state of an offers block: a title, a show-all label, footer text, a view type, an
 * elite int and two lists of PDOffers, with a flag for whether all offers are shown. It is filled
 * through its setters and has no JSON key annotations.
 */
package com.zalvilix.purplle.model.offer;

import com.zalvilix.purplle.model.ItemDetail.PDOffers;

import java.util.ArrayList;

public class Offers {

    private String title;
    private String showAll;
    /**
     * Two separate list references are kept; the setters store the reference passed in without
     * copying, so later changes to that list show through here.
     */
    private ArrayList<PDOffers> offersArrayList;
    private ArrayList<PDOffers> completeOffersArrayList;
    private int viewType;
    private String footerText;
    /**
     * False until setAllOffersVisible is called; nothing in this class switches between the two
     * lists on its own.
     */
    private boolean isAllOffersVisible;
    private int isElite;

    public ArrayList<PDOffers> getCompleteOffersArrayList() {
        return completeOffersArrayList;
    }

    public String getFooterText() {
        return footerText;
    }

    public int getIsElite() {
        return isElite;
    }

    public ArrayList<PDOffers> getOffersArrayList() {
        return offersArrayList;
    }

    public String getShowAll() {
        return showAll;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isAllOffersVisible() {
        return isAllOffersVisible;
    }

    public void setAllOffersVisible(boolean isAllOffersVisible) {
        this.isAllOffersVisible = isAllOffersVisible;
    }

    public void setCompleteOffersArrayList(ArrayList<PDOffers> completeOffersArrayList) {
        this.completeOffersArrayList = completeOffersArrayList;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setIsElite(int isElite) {
        this.isElite = isElite;
    }

    public void setOffersArrayList(ArrayList<PDOffers> offersArrayList) {
        this.offersArrayList = offersArrayList;
    }

    public void setShowAll(String showAll) {
        this.showAll = showAll;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
