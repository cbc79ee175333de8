/*
 * Binds AccountEditActivity's avatar image and three setting rows from a source view, and routes
 * the avatar row's clicks to avatarClick. unbind nulls those fields and removes the click
 * listener.
 */
package com.bramelin.fwoman.activity.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.view.LSettingItem;

/**
 * Binds AccountEditActivity's rows and routes the avatar row's clicks to avatarClick.
 */
public class AccountEditActivity_ViewBinding implements Unbinder {
  private AccountEditActivity target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View rlAvatarView;

  @UiThread
  public AccountEditActivity_ViewBinding(AccountEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountEditActivity_ViewBinding(final AccountEditActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.itemNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'itemNickname'", LSettingItem.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", LSettingItem.class);
    target.itemBirthday = Utils.findRequiredViewAsType(source, R.id.item_birthday, "field 'itemBirthday'", LSettingItem.class);
    // The avatar row is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'avatarClick'");
    rlAvatarView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap calls avatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountEditActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.itemNickname = null;
    target.itemSex = null;
    target.itemBirthday = null;

    // Removing the listener ends the anonymous class's hold on the activity.
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
  }
}
