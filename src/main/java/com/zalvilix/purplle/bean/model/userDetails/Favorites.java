/*
 * Groups favourite collections and products under the "collections" and "products" keys. Either
 * one is null when the payload omits it, so callers check both before reading into them.
 */
package com.zalvilix.purplle.bean.model.userDetails;

public class Favorites {
    private Collections collections;
    private Products products;

    public Collections getCollections() {
        return collections;
    }

    public void setCollections(Collections collections) {
        this.collections = collections;
    }

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }
}
