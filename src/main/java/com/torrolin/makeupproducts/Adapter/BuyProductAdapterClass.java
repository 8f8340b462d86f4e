/*
 * Shows products to buy in a RecyclerView, one row per BuyProductModel, each with a title, the
 * first image and a link button. onCreateViewHolder inflates the buyproductrecycle row, and the
 * holder caches its three views. onBindViewHolder then fills them from the list entry at the given
 * position and sets up two click paths. The button opens the product link in whatever app handles
 * it, while tapping the image starts BuyProductDetail with the name, first image, description and
 * link as string extras.
 */
package com.torrolin.makeupproducts.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolin.makeupproducts.BuyProductDetail;
import com.torrolin.makeupproducts.Model.BuyProductModel;
import com.torrolin.makeupproducts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class BuyProductAdapterClass extends RecyclerView.Adapter<BuyProductAdapterClass.modelViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes show up in the next count or
     * bind.
     */
    List<BuyProductModel> buymakeupProductList;
    /**
     * Used both by Glide and to start activities; any Context works because both intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context mContext;


    public BuyProductAdapterClass(List<BuyProductModel> buymakeupProductList, Context mContext) {
        this.buymakeupProductList= buymakeupProductList;
        this.mContext=mContext;

    }

    @NonNull
    @Override
    public modelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.buyproductrecycle,parent,false);
        return new BuyProductAdapterClass.modelViewHolder( view);
    }


    @Override
    public void onBindViewHolder(@NonNull modelViewHolder holder, int position) {

        // RESOURCE stores the decoded, resized image on disk rather than the downloaded source, so
        // rebinding the same row can skip decoding.
        final RequestOptions requestOptions= new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        holder.buytitle.setText(buymakeupProductList.get(position).getProductName());

        holder.linkopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // for link open
                Intent i = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with the parsed link lets the system pick a handler such as a
                // browser; if nothing can handle the URI, startActivity throws
                // ActivityNotFoundException.
                i.setData(Uri.parse(buymakeupProductList.get(position).getProductLink()));
                // Needed because mContext may not be an Activity, and starting an activity from a
                // non-Activity context without this flag throws.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });


        // Only the first image is shown, so each product needs at least one entry in getImages();
        // an empty list throws IndexOutOfBoundsException here. thumbnail(0.09f) first shows a copy
        // at 9% of the target size while the full image loads.
        Glide.with(mContext)
                .load(buymakeupProductList.get(position).getImages().get(0).getImage())
                .apply(requestOptions)
                .thumbnail(0.09f)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default handling, so the target still
                        // receives the error or placeholder drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into ProductImage
                        // itself.
                        return false;
                    }
                }).into(holder.ProductImage);


        holder.ProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext,BuyProductDetail.class);
                // The keys "pname", "pimage", "description" and "link" are plain strings, so
                // anything reading this intent has to use exactly the same names.
                intent.putExtra("pname",buymakeupProductList.get(position).getProductName());
                intent.putExtra("pimage",buymakeupProductList.get(position).getImages().get(0).getImage());
                intent.putExtra("description",buymakeupProductList.get(position).getDescription());
                intent.putExtra("link",buymakeupProductList.get(position).getProductLink());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return buymakeupProductList.size();
    }


    /**
     * Looks up the row's views once per inflation so binding avoids repeated findViewById calls.
     */
    public class modelViewHolder extends RecyclerView.ViewHolder{

        public  ImageView ProductImage;
        public TextView buytitle;
        public Button linkopen;


        public modelViewHolder( View itemView) {
            super(itemView);
            ProductImage= itemView.findViewById(R.id.image);
            buytitle= itemView.findViewById(R.id.buytitle);
            linkopen=itemView.findViewById(R.id.linkopen);



        }
    }


}
