/*
 * Shows search results as search_item_layout rows with title, rating and cover thumbnail visible.
 * For each of three variants (720, 1080, 3D), a quality label is shown, while the url, magnet and
 * size are written into views that are hidden at creation. Those views serve as the row's storage:
 * onClick reads their text back and sends it as Intent extras to Movie_Details, so the fields set
 * in onBindViewHolder and the extras sent must stay in step. A tap opens the details screen only
 * while isOnline reports a network; otherwise a toast is shown.
 */
package com.belrobex.yifytorrent.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrobex.yifytorrent.Movie_Details;
import com.belrobex.yifytorrent.Pojo.Global_Pojo.Global_Pojo;
import com.belrobex.yifytorrent.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {
    /**
     * Used for Picasso, the connectivity lookup and startActivity, so it must be able to reach
     * system services.
     */
    Context context;
    ArrayList<Global_Pojo> data;
    LayoutInflater inflator;

    public SearchAdapter(Context context, ArrayList<Global_Pojo> data) {

        this.context = context;
        this.data = data;
        inflator = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each holder gets the same context and list reference the adapter holds.
        return new MyViewHolder(inflator.inflate(R.layout.search_item_layout, parent, false), context, data);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.title_long1.setText(data.get(position).getTitle_long());

        // The three quality strings are read first because only their nullness decides which
        // blocks below are filled or cleared.
        String qual = data.get(position).getQuality720();
        String qual1 = data.get(position).getQuality1080();
        String qual2 = data.get(position).getQuality3D();
        // A rating of 7.5 shows as "7.5". A rating never set is the primitive default 0.0 and
        // shows as "0.0".
        holder.rating.setText(Double.toString(data.get(position).getRating()));
        Picasso.with(context).load(data.get(position).getLarge_cover_image()).into(holder.thumbnail);
        // The cover URL is copied into the hidden image_Large_path view, because onClick forwards
        // text from views rather than from the list item.
        holder.image_Large_path.setText(data.get(position).getLarge_cover_image());

        // Each quality block is written when that variant's quality string is non-null. When it is
        // null, the block's views are cleared, so a recycled row keeps no earlier movie's values.
        if (qual != null) {
            holder.quality.setText(data.get(position).getQuality720());
            holder.url.setText(data.get(position).getUrl720());
            holder.mag1.setText(data.get(position).getMag720());
            holder.size1.setText(data.get(position).getSize720());
        } else {
            holder.quality.setText("");
            holder.url.setText("");
            holder.mag1.setText("");
            holder.size1.setText("");
        }
        if (qual1 != null) {
            holder.quality2.setText(data.get(position).getQuality1080());
            holder.url2.setText(data.get(position).getUrl1080());
            holder.mag2.setText(data.get(position).getMag1080());
            holder.size2.setText(data.get(position).getSize1080());
        } else {
            holder.quality2.setText("");
            holder.url2.setText("");
            holder.mag2.setText("");
            holder.size2.setText("");
        }
        if (qual2 != null) {
            holder.quality3.setText(data.get(position).getQuality3D());
            holder.url3.setText(data.get(position).getUrl3D());
            holder.mag3.setText(data.get(position).getMag3D());
            holder.size3.setText(data.get(position).getSize3D());
        } else {
            holder.quality3.setText("");
            holder.url3.setText("");
            holder.mag3.setText("");
            holder.size3.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();

    }

    /**
     * The check is true when the active network is connected or connecting. When there is no
     * active network, getActiveNetworkInfo returns null and the check is false. The call needs the
     * network-state permission.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * An inner, non-static class, so onClick can call the adapter's isOnline.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title_long1;
        TextView quality;
        TextView quality2;
        TextView quality3;
        TextView url;
        TextView url2;
        TextView url3;
        TextView mag1;
        TextView mag2;
        TextView mag3;
        TextView size1;
        TextView size2;
        TextView size3;
        TextView image_Large_path;
        ImageView thumbnail;
        TextView rating;

        Context context;
        /**
         * The empty list from this initializer is replaced in the constructor by the adapter's
         * list.
         */
        ArrayList<Global_Pojo> data = new ArrayList<>();

        public MyViewHolder(View itemView, Context context, ArrayList<Global_Pojo> data) {
            super(itemView);
            this.data = data;
            this.context = context;
            // If a view id is absent from the layout, findViewById returns null and the next
            // setVisibility throws. The catch then shows a toast, and the fields not yet assigned
            // stay null.
            try {
                itemView.setOnClickListener(this);
                title_long1 = itemView.findViewById(R.id.title_long);
                quality = itemView.findViewById(R.id.first);
                quality2 = itemView.findViewById(R.id.second);
                quality3 = itemView.findViewById(R.id.third);
                url = itemView.findViewById(R.id.url1);
                url2 = itemView.findViewById(R.id.url2);
                url3 = itemView.findViewById(R.id.url3);
                // GONE hides these views and takes no space, but their text stays readable by
                // onClick.
                url.setVisibility(View.GONE);
                url2.setVisibility(View.GONE);
                url3.setVisibility(View.GONE);
                mag1 = itemView.findViewById(R.id.mag1);
                mag2 = itemView.findViewById(R.id.mag2);
                mag3 = itemView.findViewById(R.id.mag3);
                mag1.setVisibility(View.GONE);
                mag2.setVisibility(View.GONE);
                mag3.setVisibility(View.GONE);
                size1 = itemView.findViewById(R.id.size1);
                size2 = itemView.findViewById(R.id.size2);
                size3 = itemView.findViewById(R.id.size3);
                size1.setVisibility(View.GONE);
                size2.setVisibility(View.GONE);
                size3.setVisibility(View.GONE);
                image_Large_path = itemView.findViewById(R.id.image_Large_path);
                image_Large_path.setVisibility(View.GONE);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                rating = itemView.findViewById(R.id.rate);
            } catch (Exception e) {
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onClick(View v) {

            try {
                // Checked on every tap, so the network state is read at the moment of the click.
                if (isOnline()) {
                    Intent i = new Intent(context, Movie_Details.class);
                    // Each extra is the text written during the last bind. A block cleared there
                    // arrives as an empty string, not as a missing extra.
                    i.putExtra("title_long", title_long1.getText().toString());
                    i.putExtra("rate", rating.getText().toString());
                    i.putExtra("image_Large_path", image_Large_path.getText().toString());
                    i.putExtra("qual", quality.getText().toString());
                    i.putExtra("url720", url.getText().toString());
                    i.putExtra("mag720", mag1.getText().toString());
                    i.putExtra("size720", size1.getText().toString());
                    i.putExtra("qual1", quality2.getText().toString());
                    i.putExtra("url1080", url2.getText().toString());
                    i.putExtra("mag1080", mag2.getText().toString());
                    i.putExtra("size1080", size2.getText().toString());
                    i.putExtra("qual2", quality3.getText().toString());
                    i.putExtra("url3D", url3.getText().toString());
                    i.putExtra("mag3D", mag3.getText().toString());
                    i.putExtra("size3D", size3.getText().toString());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "No Network Connection!!!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, "Server Error. Again open app. Thanks!!!", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
