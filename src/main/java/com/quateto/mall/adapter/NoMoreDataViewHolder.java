/*
 * Holds the footer row that ends a list; txt is its TextView from R.id.txt, public so that
 * adapters can change its text.
 */
package com.quateto.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quateto.mall.R;

public class NoMoreDataViewHolder extends RecyclerView.ViewHolder {
    public TextView txt;

    public NoMoreDataViewHolder(View view) {
        super(view);
        txt = (TextView) view.findViewById(R.id.txt);
    }
}
