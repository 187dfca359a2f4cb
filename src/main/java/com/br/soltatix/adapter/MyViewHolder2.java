/*
 * A minimal RecyclerView holder that just keeps its row view.
 */
package com.br.soltatix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MyViewHolder2 extends RecyclerView.ViewHolder{

    /**
     * This public field hides the inherited itemView; both refer to the same view passed to the
     * constructor.
     */
    public View itemView;

    public MyViewHolder2(View itemView) {
        super(itemView);

        this.itemView = itemView;

    }
}
