/*
 * Adds paging to SubjectsAdapter: addData appends a page to the list passed in at construction and
 * tells the RecyclerView which positions are new.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;

import com.bramelin.fwoman.bean.resp.Subjects;

import java.util.List;

/**
 * 书单列表页的Adapter：行和点击同首页书单(SubjectsAdapter)，另可追加下一页
 */
public class SubjectListAdapter extends SubjectsAdapter {

    /**
     * The same list SubjectsAdapter shows, which keeps it as passed.
     */
    private List<Subjects> subjectsList;

    public SubjectListAdapter(Context context, List<Subjects> subjectsList) {
        super(context, subjectsList);
        this.subjectsList = subjectsList;
    }

    public void addData(List<Subjects> list) {
        // Insertion starts at the old size; for example, 20 rows plus a page of 10 notifies
        // positions 20 to 29.
        int start = subjectsList.size();
        subjectsList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
