/*
 * Base class for the list adapters. It owns a copy of the rows, reports their count, inflates row
 * layouts against the parent, and offers append, insert and replace operations that each send the
 * matching RecyclerView change notice.
 */
package com.bramelin.fwoman.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter的基类，持有context和数据列表
 */
public abstract class WBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * A copy of the caller's list: list screens keep their own list beside the adapter's and
     * append each loaded page to both.
     */
    protected List<T> data;

    public WBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected View inflate(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addData(int index, T item) {
        // index must be between 0 and the current size, or List.add throws before anything is
        // notified.
        data.add(index, item);
        notifyItemInserted(index);
    }

    public void replaceData(List<T> list) {
        // This keeps the passed list itself, not a copy, so from now on the caller's list and the
        // adapter's rows are one object.
        data = list;
        notifyDataSetChanged();
    }
}
