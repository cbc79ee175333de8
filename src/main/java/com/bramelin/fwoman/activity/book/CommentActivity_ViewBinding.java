/*
 * Links the views in CommentActivity's layout to its fields and its send button to sendClick, and
 * undoes that link in unbind. The constructor looks each view up by id under a root view and
 * stores it in the activity. unbind clears those fields and the click listener, and it may run
 * only once.
 */
package com.bramelin.fwoman.activity.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.BaseListActivity_ViewBinding;

public class CommentActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CommentActivity target;

  private View tvSendView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if tv_send is missing; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps do not send
    // the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.etContent = null;

    // Removing the listener lets the button stop holding a reference to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}
