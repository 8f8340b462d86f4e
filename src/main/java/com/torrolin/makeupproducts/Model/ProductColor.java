package com.torrolin.makeupproducts.Model;

import java.io.Serializable;

/**
 * One shade of a product; it travels to ProductDetail inside a Bundle.
 */
public class ProductColor implements Serializable {
    private String hex_value;
    private String colour_name;

    public String getHex_value() {
        return hex_value;
    }

    public String getColour_name() {
        return colour_name;
    }
}
