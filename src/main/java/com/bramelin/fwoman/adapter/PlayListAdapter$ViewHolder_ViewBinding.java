/*
 * Binds the play-list row views into a PlayListAdapter.ViewHolder and routes three click targets
 * to its downloadClick, itemClick and delClick methods. The constructor looks up each view by id
 * in the source layout and assigns the typed views to the holder's fields. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners later. Clicks go
 * through DebouncingOnClickListener, which drops a repeat click fired right after another. unbind
 * can run only once, because a second call finds target null and throws.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.bramelin.fwoman.R;

public class PlayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayListAdapter.ViewHolder target;

  private View downloadView;

  private View contentView;

  private View delView;

  @UiThread
  public PlayListAdapter$ViewHolder_ViewBinding(PlayListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // iv_download is both a bound field and a click source, so a single lookup serves both. The
    // description string is what the exception reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'downloadClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    // Each listener calls back into the holder captured as target, so the holder must stay bound
    // for clicks to reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.easySwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.easySwipeMenuLayout, "field 'easySwipeMenuLayout'", EasySwipeMenuLayout.class);
    // content and tv_del only carry click handlers, so they stay plain View references with no
    // cast and no holder field.
    view = Utils.findRequiredView(source, R.id.content, "method 'itemClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'delClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListAdapter.ViewHolder target = this.target;
    // Clearing target before anything else makes the binding single-use; a repeated unbind fails
    // fast here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDownload = null;
    target.ivPlayStatus = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvFree = null;
    target.easySwipeMenuLayout = null;

    // The listeners are removed so that these views no longer refer to the holder through their
    // anonymous click listeners.
    downloadView.setOnClickListener(null);
    downloadView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
