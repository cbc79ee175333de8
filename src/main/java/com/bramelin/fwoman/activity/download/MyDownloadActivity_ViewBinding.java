/*
 * Connects MyDownloadActivity to its layout. It looks up the two recycler views and two header
 * layouts by id, stores them in the activity's fields, and routes clicks on the headers to the
 * activity's list-opening methods. unbind reverses this by clearing the fields and listeners, and
 * it may be called only once.
 */
package com.bramelin.fwoman.activity.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  private View bookDownloadView;

  private View lessonDownloadView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    target.recyclerViewBook = Utils.findRequiredViewAsType(source, R.id.recyclerViewBook, "field 'recyclerViewBook'", RecyclerView.class);
    View view;
    // If no view has this id, the lookup throws, and the message uses the quoted field and method
    // names.
    view = Utils.findRequiredView(source, R.id.ll_book_download, "field 'llBookDownload' and method 'bookDownloadListClick'");
    target.llBookDownload = Utils.castView(view, R.id.ll_book_download, "field 'llBookDownload'", LinearLayout.class);
    // Kept so that unbind can detach the listener after the activity field is cleared.
    bookDownloadView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bookDownloadListClick();
      }
    });
    target.recyclerViewLesson = Utils.findRequiredViewAsType(source, R.id.recyclerViewLesson, "field 'recyclerViewLesson'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_lesson_download, "field 'llLessonDownload' and method 'lessonDownloadListClick'");
    target.llLessonDownload = Utils.castView(view, R.id.ll_lesson_download, "field 'llLessonDownload'", LinearLayout.class);
    lessonDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.lessonDownloadListClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBook = null;
    target.llBookDownload = null;
    target.recyclerViewLesson = null;
    target.llLessonDownload = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    bookDownloadView.setOnClickListener(null);
    bookDownloadView = null;
    lessonDownloadView.setOnClickListener(null);
    lessonDownloadView = null;
  }
}
