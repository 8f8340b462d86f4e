/*
 * Supplies a list of strings to an AdapterView such as a ListView, drawing each one as a text row
 * from the itemlist layout. getView reuses the recycled row when one is passed in and inflates a
 * new one only otherwise, then sets the text for that position.
 */
package com.torrolin.makeupproducts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrolin.makeupproducts.R;

import java.util.ArrayList;

public class FilterListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> stringArrayList;

    public FilterListAdapter(Context mContext, ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
        this.mContext = mContext;
        // Fetched once here so each getView call can inflate without another service lookup.
        this.mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return stringArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item if the list is reordered
        // or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            // Inflates only when no recycled row is offered; attachToRoot is false because the
            // AdapterView adds the row itself.
            convertView = mLayoutInflater.inflate(R.layout.itemlist,parent,false);

        }

        TextView textView = convertView.findViewById(R.id.tvCat);

        textView.setText(stringArrayList.get(position));

        return convertView;
    }
}
