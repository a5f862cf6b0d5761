/*
 * Holds an array of collection ids. The setter stores the given array itself and the getter
 * returns it, so every holder shares its changes.
 */
package com.zalvilix.purplle.bean.model.userDetails;

public class Collections
{
    private String[] collectionId;

    public String[] getCollectionId ()
    {
        return collectionId;
    }

    public void setCollectionId (String[] collectionId)
    {
        this.collectionId = collectionId;
    }
}
