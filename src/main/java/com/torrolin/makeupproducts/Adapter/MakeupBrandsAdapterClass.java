/*
 * Lists makeup products in a RecyclerView with a name, rating and image per row, and opens a
 * detail screen when an image is tapped. onCreateViewHolder inflates makeuprecyceview, and the
 * holder caches the image, title and RatingBar. onBindViewHolder fills them from the
 * MakeupProducts entry at that position and loads the image with Glide. The click handler copies
 * the product's fields into the Intent under the public key constants, adds the colour list as a
 * Serializable extra, and starts ProductDetail. Where the platform allows it, the start uses a
 * shared-element transition on the image.
 */
package com.torrolin.makeupproducts.Adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolin.makeupproducts.Model.MakeupProducts;
import com.torrolin.makeupproducts.Model.ProductColor;
import com.torrolin.makeupproducts.ProductDetail;
import com.torrolin.makeupproducts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class MakeupBrandsAdapterClass extends RecyclerView.Adapter<MakeupBrandsAdapterClass.MakeupViewHolder> {
    /**
     * Public keys under which the click handler stores product fields as Intent extras; the
     * receiving screen has to read with the same constants.
     */
    public static String ID="id";
    public static String BRAND="brand";
    public static String NAME="name";
    public static String PRICE="price";
    public static String IMAGELINK="imagelink";
    public static String PRODUCTLINK="product_link";
    public static String WEBSITELINK="website_link";
    public static String colors="colors";
    public static String DISCRIPTION="discription";
    public static String PRODUCTTYPE="producttype";
    public static String RATING="rating";
    List<MakeupProducts> makeupProductsList;
    Context mContext;

    public MakeupBrandsAdapterClass(List<MakeupProducts> makeupProductsList, Context mContext) {
        this.makeupProductsList = makeupProductsList;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public MakeupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.makeuprecyceview,parent,false);
        return new MakeupBrandsAdapterClass.MakeupViewHolder( view);
    }


    @Override
    public void onBindViewHolder(@NonNull MakeupViewHolder holder, int position) {

        //set text
      holder.makeupText.setText(makeupProductsList.get(position).getName());
      // set rating
        holder.rating.setRating((float)makeupProductsList.get(position).getRating());

        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, and skipMemoryCache(false)
        // leaves the memory cache on, so scrolling back to a row can reuse the bitmap.
        final RequestOptions requestOptions=new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.skipMemoryCache(false);

        // thumbnail(0.7f) first shows a copy at 70% of the target size; the listener returns false
        // in both cases, so Glide's normal handling of success and failure stays in place.
        Glide.with(mContext)
                .load(makeupProductsList.get(position).getImage_link())
                .thumbnail(0.7f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(holder.makeupImage);

        holder.makeupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, ProductDetail.class);
                intent.putExtra(ID,makeupProductsList.get(position).getId());
                intent.putExtra(BRAND,makeupProductsList.get(position).getBrand());
                intent.putExtra(NAME,makeupProductsList.get(position).getName());
                // Price and rating are sent as strings through String.valueOf, for example a
                // rating of 4.5 arrives as "4.5", so the receiver has to read them with
                // getStringExtra rather than a numeric getter.
                intent.putExtra(PRICE,String.valueOf(makeupProductsList.get(position).getPrice()));
                intent.putExtra(IMAGELINK,makeupProductsList.get(position).getImage_link());
                intent.putExtra(PRODUCTLINK,makeupProductsList.get(position).getProduct_link());
                intent.putExtra(WEBSITELINK,makeupProductsList.get(position).getWebsite_link());
                intent.putExtra(DISCRIPTION,makeupProductsList.get(position).getDiscription());
                intent.putExtra(RATING,String.valueOf(makeupProductsList.get(position).getRating()));
                intent.putExtra(PRODUCTTYPE,makeupProductsList.get(position).getProduct_type());

                ArrayList<ProductColor> productColorArrayList= new ArrayList<>();

               // The size() check below needs getProduct_colors() to return a non-null list.
               productColorArrayList= makeupProductsList.get(position).getProduct_colors();

                if(productColorArrayList.size() >0){
                    System.out.println("data hai "+makeupProductsList.get(position).getProduct_colors().get(0).getColour_name());
                }else{
                    System.out.println("data hai 2");
                }


                Bundle bundle= new Bundle();
                // ArrayList is Serializable, so the list travels under the key "color" provided
                // ProductColor is Serializable too; otherwise writing the extras fails when the
                // activity starts.
                bundle.putSerializable("color",productColorArrayList);
                intent.putExtras(bundle);

                // Scene transitions exist only from API 21, so older devices get a plain start.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
                    // The cast requires mContext to be an Activity. "Image" is the shared element
                    // name that pairs the tapped image with the view carrying that transition name
                    // in the started activity.
                    mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext,holder.makeupImage,"Image").toBundle());

                }else{
                    mContext.startActivity(intent);

                }

            }
        });




    }

    @Override
    public int getItemCount() {
        return makeupProductsList.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    public class MakeupViewHolder  extends RecyclerView.ViewHolder{
        ImageView makeupImage;
        TextView makeupText;
        RatingBar rating;

        public MakeupViewHolder(@NonNull View itemView) {
            super(itemView);

            makeupImage= itemView.findViewById(R.id.makeupImage);
            makeupText=itemView.findViewById(R.id.title);
            rating=itemView.findViewById(R.id.rating);



        }
    }
}
