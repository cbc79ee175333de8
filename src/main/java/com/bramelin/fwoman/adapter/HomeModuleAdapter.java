/*
 * Builds the home page as a vertical list of modules, each drawn from the same row layout with a
 * title, a "more" link and a nested list. getItemViewType returns the module's own type number,
 * which onCreateViewHolder maps to one of five holder subclasses. On bind, initView stores the
 * module and position, sets the title and more-link handler, then calls the subclass's covertView.
 * covertView builds a fresh adapter over that module's data for the nested list, and moreClick
 * decides where the more link leads.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.subject.SubjectListActivity;
import com.bramelin.fwoman.bean.HomeModuleItem;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class HomeModuleAdapter extends RecyclerView.Adapter<HomeModuleAdapter.BaseViewHolder> {

    /**
     * These values are the types returned by HomeModuleItem.getType. They are used directly as
     * view types in onCreateViewHolder.
     */
    public static final int RECOMMEND_COLUMN=1;
    public static final int SUBJECTS=2;
    public static final int CATEGORIES=3;
    public static final int HOT_LESSONS=4;
    public static final int RECOMMEND_BOOKS=5;
    /**
     * The caller's list itself, not a copy; it drives item count, view type and binding.
     */
    private List<HomeModuleItem> homeModuleItemList;
    /**
     * Used to build nested adapters and layout managers; the inner holder classes read it from the
     * outer instance.
     */
    private Context context;

    public HomeModuleAdapter( List<HomeModuleItem> homeModuleItemList, Context context) {
        this.homeModuleItemList = homeModuleItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every module shares this one row layout; only the holder class, and so the nested
        // adapter, differs by type.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_module, null, false);
        switch (viewType){
            case RECOMMEND_COLUMN:
                return new RecommendColumnViewHolder(inflate);
            case SUBJECTS:
                return new SubjectsViewHolder(inflate);
            case CATEGORIES:
                return new CategoriesViewHolder(inflate);
            case HOT_LESSONS:
                return new HotLessonsViewHolder(inflate);
            case RECOMMEND_BOOKS:
                return new RecommendBooksViewHolder(inflate);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.initView(homeModuleItemList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return homeModuleItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The module's own type is the view type, so the constants above must match the values
        // HomeModuleItem reports.
        return homeModuleItemList.get(position).getType();
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_module_title)
        TextView tvModuleTitle;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        HomeModuleItem homeModuleItem;
        int position;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the base constructor means every module holder has its title, more link
            // and nested list set before initView first runs.
            ButterKnife.bind(this, itemView);
        }

        public void hideMore(){
            tvMore.setVisibility(View.GONE);
        }

        /**
         * Runs on every bind, including when a recycled holder is reused for another module of the
         * same type, so the stored module, title and more-link listener are replaced each time.
         */
        public void initView(HomeModuleItem homeModuleItem,int position){
            this.homeModuleItem=homeModuleItem;
            this.position=position;
            tvModuleTitle.setText(homeModuleItem.getName());
            tvMore.setOnClickListener(view -> moreClick());
            // Must run after homeModuleItem is stored, since every covertView reads its data from
            // that field.
            covertView();

        }
        public abstract void covertView();
        public abstract void moreClick();


    }

    public class RecommendBooksViewHolder extends BaseViewHolder{

        public RecommendBooksViewHolder(@NonNull View inflate) {
            super(inflate);
        }

        @Override
        public void covertView() {
            // RecyclerView reuses holders only for the same view type, so hiding the link here
            // never affects other modules.
            hideMore();
            // Each bind creates a new nested adapter rather than updating an existing one.
            BookAdapter bookAdapter=new BookAdapter(context, homeModuleItem.getRecommend_books().getData());
            ViewUtil.setRecyclerViewAdapter(context,bookAdapter,recyclerView);
        }

        @Override
        public void moreClick() {

        }
    }

    public class HotLessonsViewHolder extends BaseViewHolder{


        public HotLessonsViewHolder(@NonNull View inflate) {
            super(inflate);
        }

        @Override
        public void covertView() {
            ColumnAdapter columnAdapter=new ColumnAdapter(context,homeModuleItem.getHot_lessons().getData());
            ViewUtil.setRecyclerViewAdapter(context,columnAdapter,recyclerView);
        }

        @Override
        public void moreClick() {
            // Same destination arguments as the recommended-column module's more link.
            GoToActivityUtils.toCategory(2,0);
        }
    }

    public class CategoriesViewHolder extends BaseViewHolder{

        public CategoriesViewHolder(@NonNull View inflate) {
            super(inflate);
        }

        @Override
        public void covertView() {
            CategoriesAdapter categoriesAdapter=new CategoriesAdapter(context,homeModuleItem.getCategories().getData());
            // Categories are laid out four per row in a grid instead of going through the shared
            // ViewUtil helper.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(categoriesAdapter);

        }

        @Override
        public void moreClick() {
            GoToActivityUtils.toCategory(1,0);
        }
    }

    public class SubjectsViewHolder extends BaseViewHolder{
        public SubjectsViewHolder(@NonNull View inflate) {
            super(inflate);
        }

        @Override
        public void covertView() {
            SubjectsAdapter subjectsAdapter=new SubjectsAdapter(context,homeModuleItem.getSubjects().getData());
           ViewUtil.setRecyclerViewAdapter(context,subjectsAdapter,recyclerView);
        }
        @Override
        public void moreClick() {
            Bundle bundle=new Bundle();
            // The module name becomes the title extra for the subject list screen.
            bundle.putString("title",homeModuleItem.getName());
            ActivityUtils.startActivity(bundle,SubjectListActivity.class);
        }
    }

    public class RecommendColumnViewHolder extends BaseViewHolder{

        public RecommendColumnViewHolder(@NonNull View inflate) {
            super(inflate);
        }

        @Override
        public void covertView() {
            RecommendColumnAdapter recommendColumnAdapter = new RecommendColumnAdapter(context,homeModuleItem.getRecommend_column().getData());
            ViewUtil.setRecyclerViewAdapter(context,recommendColumnAdapter,recyclerView);

        }

        @Override
        public void moreClick() {
            GoToActivityUtils.toCategory(2,0);
        }
    }

}
