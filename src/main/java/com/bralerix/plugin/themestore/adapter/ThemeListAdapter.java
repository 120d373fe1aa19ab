/*
 * Theme-grid adapter with two kinds of row: a TextView showing the key for ordinary items, and an
 * ImageView loading the image URI for the active-preview item.
 */
package com.bralerix.plugin.themestore.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.request.model.Item;

import java.util.ArrayList;
import java.util.List;

public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Item> data = new ArrayList<>();

    public void setData(List<Item> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The constant comes first, so a null key, as from a JSON object without one, gives type 0
        // instead of throwing.
        return "VIEW_TYPE_ACTIVE_PREVIEW".equals(data.get(position).key) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = viewType == 0 ? new TextView(parent.getContext()) : new ImageView(parent.getContext());
        // Every row is full width and a fixed 160 pixels high, whatever its kind.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = data.get(position);
        // Branches on the view's class, which matches the view type chosen in onCreateViewHolder.
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(item.key);
        } else {
            ((ImageView) holder.itemView).setImageURI(Uri.parse(item.image));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
