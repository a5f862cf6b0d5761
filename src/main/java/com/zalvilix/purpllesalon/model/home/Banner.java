package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Typed Object because Gson keeps the JSON value's own kind. It may be a String, a Double for
     * any number (5 becomes 5.0), a list, a map or null, so check with instanceof before casting.
     */
    @SerializedName("text")
    @Expose
    private Object text;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("shortlabel")
    @Expose
    private String shortlabel;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("promoid")
    @Expose
    private String promoid;
    /**
     * Only the annotation binds this field to "visibility_id", so the Java name can change freely
     * while the annotation stays.
     */
    @SerializedName("visibility_id")
    @Expose
    private String visibilityId;
    /**
     * This tnc is a String, while Venue's tnc is an Object, so code reading both cannot treat them
     * alike.
     */
    @SerializedName("tnc")
    @Expose
    private String tnc;
    @SerializedName("name")
    @Expose
    private String name;
    private String deep_link;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The text
     */
    public Object getText() {
        return text;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(Object text) {
        this.text = text;
    }

    /**
     * 
     * @return
     *     The link
     */
    public String getLink() {
        return link;
    }

    /**
     * 
     * @param link
     *     The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 
     * @return
     *     The shortlabel
     */
    public String getShortlabel() {
        return shortlabel;
    }

    /**
     * 
     * @param shortlabel
     *     The shortlabel
     */
    public void setShortlabel(String shortlabel) {
        this.shortlabel = shortlabel;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The promoid
     */
    public String getPromoid() {
        return promoid;
    }

    /**
     * 
     * @param promoid
     *     The promoid
     */
    public void setPromoid(String promoid) {
        this.promoid = promoid;
    }

    /**
     * 
     * @return
     *     The visibilityId
     */
    public String getVisibilityId() {
        return visibilityId;
    }

    /**
     * 
     * @param visibilityId
     *     The visibility_id
     */
    public void setVisibilityId(String visibilityId) {
        this.visibilityId = visibilityId;
    }


    /**
     * 
     * @return
     *     The tnc
     */
    public String getTnc() {
        return tnc;
    }

    /**
     * 
     * @param tnc
     *     The tnc
     */
    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }
}
