/*
 * Gives every row holder its view bindings at construction and leaves covertView for subclasses,
 * which fill a row from one item.
 */
package com.bramelin.fwoman.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ViewHolder的基类，创建时绑定子类的@BindView字段
 */
public abstract class WBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public WBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs in the base constructor, so subclass fields are set before any covertView
        // call.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 把一条数据显示到item上
     */
    public abstract void covertView(T item);
}
