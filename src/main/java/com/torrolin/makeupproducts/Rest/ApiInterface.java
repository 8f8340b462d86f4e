/*
 * Declares the Retrofit calls that fetch lists of makeup products; each method returns a Call that
 * runs only when it is executed or enqueued.
 */
package com.torrolin.makeupproducts.Rest;

import com.torrolin.makeupproducts.Model.MakeupProducts;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The brand filter is fixed in the path, so this call takes no arguments.
     */
    @GET("products.json?brand=maybelline")
    Call<List<MakeupProducts>> getMakeupProducts();

    @GET("products.json")
    Call<List<MakeupProducts>> getSearch(@Query("product_type") String product_type);

    @GET("products.json")
    Call<List<MakeupProducts>> getMakeupBrands(@Query("brand") String brand);
}
