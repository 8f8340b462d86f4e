/*
 * Holds one product to buy and exposes it through getters only; the images list holds Image
 * entries, and each gives one picture URL through getImage.
 */
package com.torrolin.makeupproducts.Model;

import java.util.List;

/**
 * One child of the Firebase "products" node.
 */
public class BuyProductModel {
    private String productName;
    private String productLink;
    private String description;
    private List<Image> images;

    public String getProductName() {
        return productName;
    }

    public String getProductLink() {
        return productLink;
    }

    public String getDescription() {
        return description;
    }

    public List<Image> getImages() {
        return images;
    }
}
