/*
 * Shows recommended columns as banner images and opens a column's detail screen when a banner is
 * tapped. It extends RecyclerView.Adapter directly, so it holds its own list and context, and its
 * holder calls ButterKnife.bind itself. Each bind loads the banner with Glide and sets the row's
 * click listener.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.RecommendColumn;
import com.bramelin.fwoman.utils.GoToActivityUtils;

import java.util.List;

public class RecommendColumnAdapter extends RecyclerView.Adapter<RecommendColumnAdapter.ViewHolder> {
    private List<RecommendColumn> recommendColumnList;
    private Context context;

    public RecommendColumnAdapter(Context context, List<RecommendColumn> recommendColumnList) {
        this.context = context;
        this.recommendColumnList = recommendColumnList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout_ attributes on the item's root view are not applied, and
        // the row falls back to default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_recommend, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.covertView(recommendColumnList.get(position));
        // The listener is replaced on each bind. It captures position from this bind and
        // reads the list again at that index on click.
        viewHolder.itemView.setOnClickListener(v -> {
            GoToActivityUtils.toColumnDetail(recommendColumnList.get(position).getId());
        });
    }


    @Override
    public int getItemCount() {
        // The count reads the list held by reference, so the list and the adapter must be changed
        // together before the adapter is notified.
        return recommendColumnList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend_bac)
        ImageView ivRecommendBac;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The banner field is bound once at construction, so covertView can use it on every
            // rebind of this holder.
            ButterKnife.bind(this, itemView);
        }

        public void covertView(RecommendColumn recommendColumn) {
            // The image load is tied to the adapter's context, and each bind starts a new load
            // into the same ImageView.
            GlideApp.with(context)
                    .load(recommendColumn.getBanner())
                    .into(ivRecommendBac);
        }

    }
}
