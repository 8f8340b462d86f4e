package com.torrolin.makeupproducts.Model;

/**
 * One picture of a product to buy: its URL.
 */
public class Image {
    private String image;

    public String getImage() {
        return image;
    }
}
