/*
 * Package-private Gson model for one promotional visibility slot: image, text, landing-page URL,
 * labels, promo and visibility ids, module type, terms and a list of modules. Each field is bound
 * to an explicit JSON key, and most are exposed only through getters.
 */
package com.zalvilix.purplle.bean.model.Item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class Visibility {
    @SerializedName(value = "slot")
    @Expose
    private String slot;
    @SerializedName(value = "imageurl")
    @Expose
    private String imageurl;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a string becomes String, a
     * number Double, an object a map and an array a list. Callers must check the type before they
     * use it.
     */
    @SerializedName(value = "text")
    @Expose
    private Object text;

    @SerializedName(value = "lp_url")
    @Expose
    private String lpUrl;

    @SerializedName(value = "shortlabel")
    @Expose
    private String shortlabel;

    @SerializedName(value = "description")
    @Expose
    private String description;
    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "promoid")
    @Expose
    private String promoid;

    @SerializedName(value = "visibility_id")
    @Expose
    private String visibilityId;

    @SerializedName(value = "module_type")
    @Expose
    private String moduleType;

    @SerializedName(value = "tnc")
    @Expose
    private String tnc;

    /**
     * Starts as an empty list, so it is non-null when the JSON has no module key, but an explicit
     * JSON null replaces it with null. Its elements are Object and take the same Gson typing as
     * text.
     */
    @SerializedName(value = "module")
    @Expose
    private List<Object> module = new ArrayList<Object>();

    /**
     * @return The slot
     */
    public String getSlot()
    {
        return slot;
    }

    /**
     * @return The imageurl
     */
    public String getImageurl()
    {
        return imageurl;
    }

    /**
     * @param imageurl The imageurl
     */
    public void setImageurl(String imageurl)
    {
        this.imageurl = imageurl;
    }

    /**
     * @return The text
     */
    public Object getText()
    {
        return text;
    }

    /**
     * @param text The text
     */
    public void setText(Object text)
    {
        this.text = text;
    }

    public String getLpUrl()
    {
        return lpUrl;
    }

    public String getShortlabel()
    {
        return shortlabel;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getPromoid()
    {
        return promoid;
    }

    public String getVisibilityId()
    {
        return visibilityId;
    }

    public String getTnc()
    {
        return tnc;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getModuleType()
    {
        return moduleType;
    }

    public List<Object> getModule()
    {
        return module;
    }

}
