/*
 * Binds a list of ProductColor entries to rows that each show a colour name next to a swatch box.
 * onCreateViewHolder inflates colorrecycle, and the holder looks up the swatch and label once.
 * onBindViewHolder sets the label text and paints the swatch by parsing the entry's hex string.
 */
package com.torrolin.makeupproducts.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolin.makeupproducts.Model.ProductColor;
import com.torrolin.makeupproducts.R;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.colorViewHolder> {
    List<ProductColor> productColorsList;
    Context mContext;

    public ColorsAdapter(List<ProductColor> productColorsList, Context mContext) {
        this.productColorsList= productColorsList;
        this.mContext= mContext;
    }


    @NonNull
    @Override
    public colorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.colorrecycle,parent,false);
        return new colorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull colorViewHolder holder, int position) {

        holder.colorName.setText(productColorsList.get(position).getColour_name());
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and some colour names; for example
        // "#FF0000" paints the box opaque red, while a malformed value throws
        // IllegalArgumentException and stops the bind.
        holder.boxcolor.setBackgroundColor(Color.parseColor(productColorsList.get(position).getHex_value()));
    }

    @Override
    public int getItemCount() {
        return productColorsList.size();
    }

    public class colorViewHolder extends RecyclerView.ViewHolder{

        /**
         * A plain View is enough because only its background colour is changed.
         */
        View boxcolor;
        TextView colorName;

        public colorViewHolder(@NonNull View itemView) {
            super(itemView);

            boxcolor=itemView.findViewById(R.id.colorBox);
            colorName=itemView.findViewById(R.id.colortext);


        }
    }
}
