/*
 * Shows a list of Global_Pojo items as item_view rows, with each item's title as text and its
 * large cover image loaded by Picasso. Tapping a row shows a toast with that row's adapter
 * position.
 */
package com.belrobex.yifytorrent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrobex.yifytorrent.Pojo.Global_Pojo.Global_Pojo;
import com.belrobex.yifytorrent.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapt extends RecyclerView.Adapter<Adapt.Myholder> {

    private Context context;
    /**
     * Stored as passed, not copied. getItemCount and onBindViewHolder read it directly, so changes
     * to the caller's list show on the next bind.
     */
    private ArrayList<Global_Pojo> receiveList;
    LayoutInflater inflater;

    public Adapt(Context context, ArrayList<Global_Pojo> imageList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.receiveList = imageList;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View v = inflater.inflate(R.layout.item_view, parent, false);
        return new Myholder(v, context);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {

        holder.tv.setText(receiveList.get(position).getTitle());
        // Picasso loads asynchronously into the holder's ImageView, so a recycled view is given
        // the new URL on each bind.
        Picasso.with(context).load(receiveList.get(position).getLarge_cover_image()).into(holder.im);

    }

    @Override
    public int getItemCount() {
        return receiveList.size();
    }

    class Myholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv;
        private ImageView im;
        private Context ctx;

        public Myholder(View itemView, Context ctx) {
            super(itemView);
            this.ctx = ctx;
            im = itemView.findViewById(R.id.img);
            tv = itemView.findViewById(R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives -1 (NO_POSITION) when the row no longer maps to an item,
            // and that value is what the toast shows.
            int p = getAdapterPosition();
            Toast.makeText(context, p + "", Toast.LENGTH_SHORT).show();
        }
    }


    public interface ClickListner {
        public void itemClick(View view, int position);
    }
}
