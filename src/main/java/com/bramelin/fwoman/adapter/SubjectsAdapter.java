/*
 * Lists subjects as rows with a rounded cover image, title, intro and two counters, and opens a
 * subject's detail screen when its row is tapped. onBindViewHolder fills the holder through
 * covertView and then attaches the click handler. The holder loads the cover with Glide using the
 * context stored by the adapter, and the counters are built as display strings before being set on
 * the views.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Subjects;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsAdapter.ViewHolder> {

    private List<Subjects> subjectsList;

    /**
     * Used by each holder for Glide, so it must stay valid for as long as rows are bound.
     */
    private Context context;

    public SubjectsAdapter(Context context, List<Subjects> subjectsList) {
        this.context = context;
        this.subjectsList = subjectsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_list, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.covertView(subjectsList.get(position));

        // The listener is set again on every bind, replacing the one left by the row's previous
        // subject; a click passes that subject's id to the detail screen.
        holder.itemView.setOnClickListener(v -> {
            GoToActivityUtils.toSubjectDetail(subjectsList.get(position).getId());
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list yields no rows.
        return subjectsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_book_list_icon)
        ImageView ivBookListIcon;
        @BindView(R.id.iv_book_list_title)
        TextView ivBookListTitle;
        @BindView(R.id.iv_book_list_desc)
        TextView ivBookListDesc;
        @BindView(R.id.tv_book_list_recommend_num)
        TextView tvBookListRecommendNum;
        @BindView(R.id.tv_book_list_join_num)
        TextView tvBookListJoinNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void covertView(Subjects subjects){

            // CenterCrop runs before RoundedCorners, so the 10-pixel radius rounds the corners of
            // the already cropped image.
            GlideApp.with(context).load(subjects.getCover())
                    .transforms(new CenterCrop(), new RoundedCorners(10))
                    .into(ivBookListIcon);

            ViewUtil.setTextViewInfo(ivBookListTitle, subjects.getTitle());

            ViewUtil.setTextViewInfo(ivBookListDesc, subjects.getIntro());

            // Builds the recommended-book count label, for example a book_num of 12 gives "推荐12本".
            ViewUtil.setTextViewInfo(tvBookListRecommendNum, "推荐" + subjects.getBook_num()+ "本");

            // Builds the participant count label, for example a join_num of 35 gives "人参与"
            // prefixed with 35.
            ViewUtil.setTextViewInfo(tvBookListJoinNum, subjects.getJoin_num() + "人参与");
        }
    }
}
