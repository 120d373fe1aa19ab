/*
 * RecyclerView adapter that lists recommendations as plain TextViews showing each package name.
 */
package com.bralerix.plugin.themestore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.request.model.Recommend;

import java.util.ArrayList;
import java.util.List;

public class ThemeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Recommend> data = new ArrayList<>();

    public ThemeCategoryAdapter(int contentType) {
    }

    /**
     * Keeps the caller's list itself, not a copy, and rebinds every row. Later changes to that
     * list show only after another setData or notify call.
     */
    public void setData(List<Recommend> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getPkg_name());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
