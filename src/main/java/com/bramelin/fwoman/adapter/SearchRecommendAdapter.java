/*
 * Shows a list of home modules, each as a title above a flow layout of clickable string tags, and
 * reports the text of a clicked tag to one outside listener. onBindViewHolder hands each module to
 * its holder. The holder builds a fresh TagAdapter over the module's string list and registers
 * itself as the tag click listener. On a click the holder looks up the tag by position in the
 * module it last bound, then forwards it if a listener has been set.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.bean.resp.BaseHomeModule;
import com.bramelin.fwoman.utils.ViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchRecommendAdapter extends WBaseAdapter<BaseHomeModule<List<String>>,SearchRecommendAdapter.ViewHolder> {

    LayoutInflater mInflater;
    public SearchRecommendAdapter(Context context, List<BaseHomeModule<List<String>>> data) {
        super(context, data);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // data is the list kept by WBaseAdapter, so position indexes straight into the modules
        // given to the constructor.
        holder.covertView(data.get(position));
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements TagFlowLayout.OnTagClickListener{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tagFlowLayout)
        TagFlowLayout tagFlowLayout;

        /**
         * Kept so onTagClick can turn a tag position back into its string; it is replaced on every
         * rebind of a recycled holder.
         */
        BaseHomeModule<List<String>> baseHomeModule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void covertView(BaseHomeModule<List<String>> baseHomeModule){
            this.baseHomeModule = baseHomeModule;
            // A new TagAdapter is set on every bind, so a recycled holder never shows the tags of
            // its previous module.
            tagFlowLayout.setAdapter(new TagAdapter<String>(baseHomeModule.getData()) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    // Each tag is inflated with tagFlowLayout as the parent only to resolve layout
                    // params; attachToRoot is false because the flow layout adds the view itself.
                    TextView view = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.layout_flow_text, tagFlowLayout, false);
                    view.setText(tag);
                    return view;
                }
            });
            // The holder handles its own tag clicks and forwards them through the adapter-wide
            // onTagClickListener.
            tagFlowLayout.setOnTagClickListener(this);
            ViewUtil.setTextViewInfo(tvTitle, baseHomeModule.getName());
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // Returning true only when a listener exists tells the flow layout the click was
            // consumed; with none set, the click is left unhandled.
            if (onTagClickListener != null){
                // The position comes from the same list given to the TagAdapter, so it maps to the
                // tapped tag, for example position 2 of ["a","b","c"] sends "c".
                onTagClickListener.onTagClick(baseHomeModule.getData().get(position));
                return true;
            }
            return false;
        }
    }

    OnTagClickListener onTagClickListener;
    public interface OnTagClickListener{
        void onTagClick(String tag);
    }

    /**
     * A null argument is ignored, so once a listener is set it can be swapped but never cleared.
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        if (onTagClickListener != null){
            this.onTagClickListener = onTagClickListener;
        }
    }


}
