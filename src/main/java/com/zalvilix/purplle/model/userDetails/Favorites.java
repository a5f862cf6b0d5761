/*
 * Groups a Collections holder and a Products holder, each behind a plain getter and setter; both
 * references stay null until their setters run.
 */
package com.zalvilix.purplle.model.userDetails;

public class Favorites {


    private Collections collections;
    private Products products;


    public Collections getCollections() {
        return collections;
    }

    public Products getProducts() {
        return products;
    }

    public void setCollections(Collections collections) {
        this.collections = collections;
    }

    public void setProducts(Products products) {
        this.products = products;
    }
}
