/*
 * Shows and adds comments for one item, picked by the "id" and "type" extras of the launching
 * intent. initData loads page 1 and builds the adapter, loadMore appends later pages to that
 * adapter, and sendClick posts a new comment and puts it at the top of the list. All three share
 * id, type and the inherited page counter, so id and type must be read in initData before the
 * other two run. The title tracks comment_count, which starts from the intent extra and rises with
 * each sent comment.
 */
package com.bramelin.fwoman.activity.book;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity;
import com.bramelin.fwoman.adapter.CommentAdapter;
import com.bramelin.fwoman.bean.req.Comment;
import com.bramelin.fwoman.bean.resp.CommentInfo;
import com.bramelin.fwoman.callback.EmptyCallback;
import com.bramelin.fwoman.events.CommentEvent;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CommentActivity extends BaseListActivity<CommentInfo> {
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private int id;
    private String type;
    private int comment_count;

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is absent, so the title then reads "评论(0)".
        comment_count = getIntent().getIntExtra("comment_count", 0);
        setTitle("评论(" + comment_count + ")");
        id = getIntent().getIntExtra("id", 0);
        // May be null if the launching intent carries no "type" extra; it is passed to both
        // requests as is.
        type = getIntent().getStringExtra("type");
        // Each call to initData starts again from the first page, so a later loadMore asks for
        // page 2.
        page = 1;
        Http.create().getRequest().commentList(id, type, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(commentInfos -> {
                    // A new adapter is made on every first-page load rather than reused, and it is
                    // set on the list before the empty check so the list has an adapter either
                    // way.
                    commentAdapter = new CommentAdapter(context, commentInfos);
                    ViewUtil.setRecyclerViewAdapter(context, commentAdapter, recyclerView);
                    // Null and an empty list both show the empty view with its custom message
                    // instead of the list.
                    if (commentInfos == null || commentInfos.size() == 0){
                        loadService.setCallBack(EmptyCallback.class,((context1, view) -> {
                            EmptyCallback.setCustomView(view,R.drawable.ic_default_sofa,"还没有评论~快来抢个沙发吧");
                        }));
                        loadService.showCallback(EmptyCallback.class);
                    }else {
                        loadService.showSuccess();
                    }

                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                    // false ends the refresh as failed; on success only the completion handler
                    // below ends it.
                    smartRefreshLayout.finishRefresh(false);
                }, () -> {
                    smartRefreshLayout.finishRefresh();
                });
    }

    @Override
    protected void loadMore() {
        // Incremented before the request, so the first load-more after initData asks for page 2.
        page ++;
        Http.create().getRequest().commentList(id, type, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(commentInfos -> {
                    // Relies on commentAdapter having been created by initData; the new page goes
                    // after the rows already shown.
                    commentAdapter.addData(commentInfos);
                }, throwable -> {
                    // The failed page is asked for again on the next load-more.
                    page--;
                    NetUtil.showErrorMessage(throwable);
                    smartRefreshLayout.finishLoadMore(false);
                }, () -> {
                    smartRefreshLayout.finishLoadMore();
                });
    }


    @OnClick(R.id.tv_send)
    public void sendClick(){
        // trim means a comment of only spaces counts as empty and is rejected below without a
        // request.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)){
            ToastUtils.showShort("评论不能为空");
            return;
        }
        Comment comment = new Comment(id,type,content);
        Http.create().getRequest().comment(comment)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(commentInfo -> {
                    etContent.setText("");
                    ToastUtils.showShort("评论发送成功");
                    // The adapter is still missing when the first page failed to load.
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(context, new ArrayList<>());
                        ViewUtil.setRecyclerViewAdapter(context, commentAdapter, recyclerView);
                    }
                    // Index 0 puts the new comment first, above the loaded pages.
                    commentAdapter.addData(0,commentInfo);
                    commentAdapter.notifyDataSetChanged();
                    // Switches away from the empty view that a first load with no comments may
                    // have shown.
                    loadService.showSuccess();
                    // Pre-increment updates the field before the title is built, so a count of 5
                    // shows "评论(6)".
                    setTitle("评论(" + ++comment_count + ")");
                    KeyboardUtils.hideSoftInput(this);
                    // Tells other subscribers that a comment was added.
                    EventBus.getDefault().post(new CommentEvent());
                }, throwable -> {
                    NetUtil.showErrorMessage(throwable);
                }, () -> {

                });
    }

    /**
     * Assigned in initData, or by sendClick when the first page failed; null until then.
     */
    CommentAdapter commentAdapter;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment;
    }
}
