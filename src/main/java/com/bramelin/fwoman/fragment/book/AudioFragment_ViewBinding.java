/*
 * Binds the views of an audio-playback fragment's layout to fields of an AudioFragment and sends
 * clicks on eight of those views to its handler methods, and unbind undoes all of it. The
 * constructor finds each view in the source view by resource id. A missing view, or one of the
 * wrong type, throws at bind time, and the quoted description in the exception names the field or
 * method that needed it. Every click listener is a DebouncingOnClickListener, so rapid repeated
 * taps are collapsed. The eight View fields hold the clicked views only so that unbind can detach
 * their listeners.
 */
package com.bramelin.fwoman.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.MyCommonTableLayout;

public class AudioFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private AudioFragment target;

  /**
   * The eight View fields are kept only so unbind can remove their click listeners. The fragment's
   * own fields are cleared separately.
   */
  private View tvBookListView;

  private View tvTimingView;

  private View rlPlayControlView;

  private View tvDownloadView;

  private View llDerailleurView;

  private View tvChangeLanguageView;

  private View ivPlayBackwardView;

  private View ivPlayForwardView;

  /**
   * Must run on the UI thread. Every lookup here is required, so the layout under source must
   * contain each id used, or construction throws.
   */
  @UiThread
  public AudioFragment_ViewBinding(final AudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The string argument appears only in the
    // error message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.ivCover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover1, "field 'ivCover1'", ImageView.class);
    target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover2, "field 'ivCover2'", ImageView.class);
    target.rlProgressControl = Utils.findRequiredViewAsType(source, R.id.rl_progress_control, "field 'rlProgressControl'", RelativeLayout.class);
    // This view is both a field and a click target, so lookup and cast are split. The raw view can
    // then be stored in tvBookListView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_book_list, "field 'tvBookList' and method 'chapterListClick'");
    target.tvBookList = Utils.castView(view, R.id.tv_book_list, "field 'tvBookList'", TextView.class);
    tvBookListView = view;
    // doClick ignores the clicked view and calls the no-argument handler on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chapterListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timing, "field 'tvTiming' and method 'timingClick'");
    target.tvTiming = Utils.castView(view, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    tvTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timingClick();
      }
    });
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_play_control, "field 'rlPlayControl' and method 'playControlClick'");
    target.rlPlayControl = Utils.castView(view, R.id.rl_play_control, "field 'rlPlayControl'", RelativeLayout.class);
    rlPlayControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playControlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'downloadClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_derailleur, "field 'llDerailleur' and method 'derailleurClick'");
    target.llDerailleur = Utils.castView(view, R.id.ll_derailleur, "field 'llDerailleur'", LinearLayout.class);
    llDerailleurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.derailleurClick();
      }
    });
    target.tvDerailleurNum = Utils.findRequiredViewAsType(source, R.id.tv_derailleur_num, "field 'tvDerailleurNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_language, "field 'tvChangeLanguage' and method 'changeLanguageMusic'");
    target.tvChangeLanguage = Utils.castView(view, R.id.tv_change_language, "field 'tvChangeLanguage'", TextView.class);
    tvChangeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguageMusic();
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'rlContainer'", RelativeLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", MyCommonTableLayout.class);
    // The backward and forward images have no field on the fragment. Only their click handlers are
    // bound, so the stored raw view is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_play_backward, "method 'backwardClick'");
    ivPlayBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_forward, "method 'forwardClick'");
    ivPlayForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forwardClick();
      }
    });
  }

  /**
   * Reads and nulls the target before clearing anything, so a repeated call throws
   * IllegalStateException instead of touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the fragment, so the fragment no longer holds
    // views after unbinding.
    target.seekBar = null;
    target.ivCover1 = null;
    target.ivCover2 = null;
    target.rlProgressControl = null;
    target.tvBookList = null;
    target.tvTiming = null;
    target.ivControl = null;
    target.rlPlayControl = null;
    target.tvDownload = null;
    target.llDerailleur = null;
    target.tvDerailleurNum = null;
    target.tvChangeLanguage = null;
    target.rlContainer = null;
    target.commonTabLayout = null;

    // The anonymous listeners capture target, so leaving them attached would keep the fragment
    // reachable from the views. Each listener is removed before its view reference is dropped.
    tvBookListView.setOnClickListener(null);
    tvBookListView = null;
    tvTimingView.setOnClickListener(null);
    tvTimingView = null;
    rlPlayControlView.setOnClickListener(null);
    rlPlayControlView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    llDerailleurView.setOnClickListener(null);
    llDerailleurView = null;
    tvChangeLanguageView.setOnClickListener(null);
    tvChangeLanguageView = null;
    ivPlayBackwardView.setOnClickListener(null);
    ivPlayBackwardView = null;
    ivPlayForwardView.setOnClickListener(null);
    ivPlayForwardView = null;
  }
}
