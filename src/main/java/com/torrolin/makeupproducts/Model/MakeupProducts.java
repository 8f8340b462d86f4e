/*
 * Gson fills these fields by matching JSON keys to field names, except that the "description" key
 * goes into discription through SerializedName; the getters return the fields unchanged.
 */
package com.torrolin.makeupproducts.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One product of the makeup API's JSON, mapped by Gson. A null price or rating stays 0.
 */
public class MakeupProducts {
    private int id;
    private String brand;
    private String name;
    private double price;
    private String image_link;
    private String product_link;
    private String website_link;
    /**
     * Without this annotation the JSON description would be dropped, since no field is named
     * description.
     */
    @SerializedName("description")
    private String discription;
    private double rating;
    private String product_type;
    /**
     * Starts as an empty list, so a product whose JSON has no product_colors key still returns a
     * list rather than null.
     */
    private ArrayList<ProductColor> product_colors = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getProduct_link() {
        return product_link;
    }

    public String getWebsite_link() {
        return website_link;
    }

    public String getDiscription() {
        return discription;
    }

    public double getRating() {
        return rating;
    }

    public String getProduct_type() {
        return product_type;
    }

    public ArrayList<ProductColor> getProduct_colors() {
        return product_colors;
    }
}
