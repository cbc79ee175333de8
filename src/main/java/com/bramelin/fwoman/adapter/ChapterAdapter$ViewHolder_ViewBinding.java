/*
 * Connects a ChapterAdapter row holder to its layout. The download icon is looked up once and
 * serves both as the ivDownload field and as the click target for downloadClick. The title,
 * duration and free-label text views are stored on the holder. unbind nulls the fields, detaches
 * the download listener and throws if the holder is already unbound.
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

import com.bramelin.fwoman.R;

public class ChapterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChapterAdapter.ViewHolder target;

  private View downloadView;

  @UiThread
  public ChapterAdapter$ViewHolder_ViewBinding(final ChapterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the handler, which is why the description names both.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'downloadClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap normally reaches
    // downloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDownload = null;
    target.tvTitle = null;
    target.tvDuration = null;
    target.tvFree = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
