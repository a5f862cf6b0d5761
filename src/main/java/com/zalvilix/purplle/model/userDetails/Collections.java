/*
 * Holds an array of collection id strings behind a plain getter and setter.
 */
package com.zalvilix.purplle.model.userDetails;

public class Collections {

    private String[] collectionId;


    public String[] getCollectionId() {
        return collectionId;
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public void setCollectionId(String[] collectionId) {
        this.collectionId = collectionId;
    }
}
