/*
 * Centered popup that shows a payment result message with an optional title, closes on the OK
 * button, and reports each dismissal through OnPopupDismissListener. The constructors only store
 * the text and listener. onCreate binds the views and fills them, so the text must be given before
 * the popup is created.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.utils.ViewUtil;

/**
 * 支付结果弹框
 */
public class PayResultPopup extends CenterPopupView {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public interface OnPopupDismissListener{
        void onDismissListener();
    }

    OnPopupDismissListener onPopupDismissListener;

    /**
     * Null or empty content leaves the content view as the layout defines it; non-empty content is
     * shown and made visible.
     */
    String content;
    String title;

    public PayResultPopup(@NonNull Context context, String content,OnPopupDismissListener onPopupDismissListener) {
        super(context);
        this.content = content;
        this.onPopupDismissListener = onPopupDismissListener;
    }

    public PayResultPopup(@NonNull Context context, String content,String title,OnPopupDismissListener onPopupDismissListener) {
        super(context);
        this.content = content;
        this.title = title;
        this.onPopupDismissListener = onPopupDismissListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        if (!StringUtils.isEmpty(content)){
            ViewUtil.setTextViewInfo(tvContent,content);
            tvContent.setVisibility(VISIBLE);
        }

        if (!StringUtils.isEmpty(title)){
            // An empty title keeps whatever title the layout defines.
            ViewUtil.setTextViewInfo(tvTitle,title);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (onPopupDismissListener != null){
            // Runs on each dismissal, including the one triggered by okClick.
            onPopupDismissListener.onDismissListener();
        }
    }

    @OnClick(R.id.iv_ok)
    protected void okClick(){
        dismiss();
    }

    /**
     * Replaces the listener given to the constructor; null turns the callback off.
     */
    public void setOnPopupDismissListener(OnPopupDismissListener onPopupDismissListener) {
        this.onPopupDismissListener = onPopupDismissListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pay_result;
    }
}
