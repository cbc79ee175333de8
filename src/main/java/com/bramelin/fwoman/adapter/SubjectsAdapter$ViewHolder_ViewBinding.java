/*
 * Binds the five views of a subject-list row holder by id when constructed and nulls them on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws when the id is
 * missing from the inflated row or the view has another type. The target field doubles as a state
 * flag: unbind clears it first, so a second unbind throws instead of running again.
 */
package com.bramelin.fwoman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramelin.fwoman.R;

public class SubjectsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectsAdapter.ViewHolder target;

  @UiThread
  public SubjectsAdapter$ViewHolder_ViewBinding(SubjectsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names only label the exception message when the lookup fails; they must
    // match the holder's field names to make that message useful.
    target.ivBookListIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_list_icon, "field 'ivBookListIcon'", ImageView.class);
    target.ivBookListTitle = Utils.findRequiredViewAsType(source, R.id.iv_book_list_title, "field 'ivBookListTitle'", TextView.class);
    target.ivBookListDesc = Utils.findRequiredViewAsType(source, R.id.iv_book_list_desc, "field 'ivBookListDesc'", TextView.class);
    target.tvBookListRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_book_list_recommend_num, "field 'tvBookListRecommendNum'", TextView.class);
    target.tvBookListJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_book_list_join_num, "field 'tvBookListJoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectsAdapter.ViewHolder target = this.target;
    // Nulling the views lets the holder drop references to the row's view tree once the binding is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookListIcon = null;
    target.ivBookListTitle = null;
    target.ivBookListDesc = null;
    target.tvBookListRecommendNum = null;
    target.tvBookListJoinNum = null;
  }
}
