/*
 * Holds one bookable row of a venue's menu as plain fields, set one by one through setters, with
 * no parsing or checks of its own. MenuAdapter reads only the header, id, name, cleanPrice and
 * cleanOfferPrice. The header decides whether a chosen row is kept as a package or as a service,
 * and the id is the key of that choice.
 */
package com.zalvilix.purpllesalon.menu;

import com.zalvilix.purpllesalon.model.VenueDetails.PackageService;

import java.util.List;

/** One bookable row of a venue's menu: a service price or a package, under its section's header. */
public class MenuItem2 {
    /**
     * Every value is a string, prices included. The menu shows cleanOfferPrice in place of
     * cleanPrice whenever it is non-empty.
     */
    private String header, typeName, cleanPrice, cleanOfferPrice, price, offerPrice, id, description, duration,
            products, offerLabel, name, tags, expiryDayText;
    /**
     * The services a package holds; null until setServices is called.
     */
    private List<PackageService> services;

    /**
     * MenuAdapter compares this with the packages_header string to choose the package map.
     */
    public String getHeader() { return header; }
    public void setHeader(String header) { this.header = header; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public String getCleanPrice() { return cleanPrice; }
    public void setCleanPrice(String cleanPrice) { this.cleanPrice = cleanPrice; }
    public String getCleanOfferPrice() { return cleanOfferPrice; }
    public void setCleanOfferPrice(String cleanOfferPrice) { this.cleanOfferPrice = cleanOfferPrice; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOfferPrice() { return offerPrice; }
    public void setOfferPrice(String offerPrice) { this.offerPrice = offerPrice; }
    /**
     * The selection key in MenuAdapter's maps; rows of one kind sharing an id share one selection.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getProducts() { return products; }
    public void setProducts(String products) { this.products = products; }
    public String getOfferLabel() { return offerLabel; }
    public void setOfferLabel(String offerLabel) { this.offerLabel = offerLabel; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public String getExpiryDayText() { return expiryDayText; }
    public void setExpiryDayText(String expiryDayText) { this.expiryDayText = expiryDayText; }
    public List<PackageService> getServices() { return services; }
    public void setServices(List<PackageService> services) { this.services = services; }
}
