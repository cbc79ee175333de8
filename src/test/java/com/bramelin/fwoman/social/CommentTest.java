/*
 * Covers posting and liking comments on a book, recovering the comment list from failed requests,
 * and what a reused row shows after rebinding. The first test opens the comment page from a detail
 * page and checks that a post updates both the page title count and the still-open detail page's
 * counter. The last test seeds two comments through the HTTP client and inserts a third,
 * account-less comment into the adapter. It then binds one detached holder to two positions in
 * turn, so the like reply arrives after the holder shows another comment.
 */
package com.bramelin.fwoman.social;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.CommentActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.adapter.CommentAdapter;
import com.bramelin.fwoman.bean.req.Comment;
import com.bramelin.fwoman.bean.resp.CommentInfo;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends AppTestBase {

    /** J37 and J36's comment like: a blank comment is refused, a posted one tops the list and raises both counts. */
    @Test
    public void commentsOnABookAndLikesTheComment() {
        loginAs("13800001201");
        DetailActivity detail = openDetail("book", 102);
        // The detail page's comment count is taken before posting so both screens can be checked
        // against before + 1.
        int before = Integer.parseInt(text(detail, R.id.tv_comment));
        detail.findViewById(R.id.tv_comment).performClick();
        CommentActivity page = open(CommentActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> page.recyclerView.getAdapter() != null);
        assertEquals("评论(" + before + ")", text(page, R.id.tv_title));

        EditText input = page.findViewById(R.id.et_content);
        // A whitespace-only comment counts as blank and is refused with a toast.
        input.setText("  ");
        page.findViewById(R.id.tv_send).performClick();
        assertEquals("评论不能为空", toast());
        shadowOf(Looper.getMainLooper()).idle(); // the send button takes taps again

        input.setText("好书");
        page.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "评论发送成功".equals(toast()));
        assertEquals("评论(" + (before + 1) + ")", text(page, R.id.tv_title));
        assertEquals(String.valueOf(before + 1), text(detail, R.id.tv_comment));

        // A new comment is inserted at position 0, so the first child is the one just posted, with
        // no likes yet.
        View row = page.recyclerView.getChildAt(0);
        assertEquals("好书", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_admire)).getText().toString());
        row.findViewById(R.id.tv_admire).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("1", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.tv_admire)).getText().toString());
    }

    /** Failed loads stop their spinners and a failed page is asked for again; a post shows after a failed first page. */
    @Test
    public void failedLoadsEndAndAPostShowsAfterAFailedFirstPage() {
        loginAs("13800001208");
        // Marking commentList offline makes the first page and the refresh both fail before
        // anything is posted.
        offline.add("commentList");
        CommentActivity page = open(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", 102).putExtra("type", "book"));
        waitForToast("数据请求失败");
        pull(page.smartRefreshLayout, true);
        waitForSettled(page.smartRefreshLayout);

        ((EditText) page.findViewById(R.id.et_content)).setText("好书");
        page.findViewById(R.id.tv_send).performClick();
        waitFor(() -> page.recyclerView.getChildCount() == 1);
        assertEquals("好书", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("评论发送成功", toast());

        assertEquals(2, loadMoreAfterAFailure(page.smartRefreshLayout, "commentList")[2]);
    }

    /** A row recycled for a comment with no account drops the earlier commenter, and a like still pending goes to the comment tapped. */
    @Test
    public void recycledRowShowsItsOwnCommenterAndLike() {
        loginAs("13800001202");
        for (String text : new String[]{"一", "二"}) {
            // Each post blocks until the server answers, so both comments exist before the page
            // loads; the later one, "二", comes first in the list.
            Http.create().getRequest().comment(new Comment(103, "book", text)).compose(ResponseTransformer.handleResult()).blockingFirst();
        }
        CommentActivity page = open(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", 103).putExtra("type", "book"));
        waitFor(() -> page.recyclerView.getAdapter() != null);
        CommentAdapter adapter = (CommentAdapter) page.recyclerView.getAdapter();
        CommentInfo noAccount = new CommentInfo();
        noAccount.setContent("无名");
        // Position 2 puts the account-less comment after the two seeded ones, giving three rows.
        adapter.addData(2, noAccount);
        waitFor(() -> page.recyclerView.getChildCount() == 3);

        // A row held apart from the list, as one scrolled away is, liked and then bound again before the reply.
        CommentAdapter.ViewHolder row = adapter.onCreateViewHolder(page.recyclerView, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("二", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        row.itemView.findViewById(R.id.tv_admire).performClick();
        // Rebinding to position 2 before the like reply arrives is the case under test: the name
        // field must be empty, not keep the first commenter.
        adapter.bindViewHolder(row, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        waitForToast("点赞成功");
        // Only position 0, the comment that was tapped, gains the like; rows 1 and 2 stay at zero.
        String[] likes = {"1", "0", "0"};
        for (int i = 0; i < likes.length; i++) {
            // A copy of i is needed because the lambda below may capture only an effectively final
            // variable.
            int position = i;
            // findViewHolderForAdapterPosition returns null until layout has placed that row, so
            // each position is awaited before it is read.
            waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(position) != null);
            assertEquals(likes[i], ((TextView) page.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_admire)).getText().toString());
        }
    }
}
