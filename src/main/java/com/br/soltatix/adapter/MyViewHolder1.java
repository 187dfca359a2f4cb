/*
 * A RecyclerView holder that looks up the tp_image view once at creation, so binding code can use
 * the field without repeated lookups.
 */
package com.br.soltatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.br.soltatix.R;

class MyViewHolder1 extends RecyclerView.ViewHolder {

    public ImageView tp_image;

    public MyViewHolder1(View itemView) {
        super(itemView);

        tp_image = itemView.findViewById(R.id.tp_image);
    }
}
