/*
 * Base class for the app's screens. onCreate sets the layout from attachLayoutRes, binds the
 * views, records context and registers a LoadSir service, then calls initViews and initData in
 * that order. The title-bar helpers look up shared ids in the current layout and do nothing where
 * the layout lacks them. showDialog and cancelDialog share one loading-dialog reference.
 */
package com.bramelin.fwoman.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.utils.DialogUtil;
import com.bramelin.fwoman.utils.StatusBarUtil;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the activity itself; null before that.
     */
    public Context context;
    //所有加载失败的视图，点击后即可重新加载
    public LoadService loadService;
    /**
     * Holds only the most recently shown dialog.
     */
    private MaterialDialog materialDialog;

    /**
     * Paging state for list screens: page counts from 1, with 20 items per page.
     */
    public int page=1;
    public int pageSize=20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds its views in it.
        setContentView(attachLayoutRes());
        // Binding runs before initViews so bound fields are set when subclasses use them.
        ButterKnife.bind(this);
        context=this;
        // Registered on the whole screen; list screens register again on their refresh layout.
        loadService= LoadSir.getDefault().register(this);
        // Subclasses set up their views before loading data, so initData can write into them.
        initViews();
        initData();
    }

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 载入布局视图
     * */
    protected abstract int attachLayoutRes();

    /**
     * Writes the title bar text and lets the back button close the screen.
     */
    public void setTitle(String title) {
        // Every screen titled through this method also gets a working back button.
        setTitleText(title);
        initBackBtn();
    }

    public void setTitleText(String title) {
        // findViewById returns null when the layout has no title bar, and then the text is skipped
        // instead of failing.
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void initBackBtn() {
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(v -> finish());
        }
    }

    public void setNavRightText(String text) {
        TextView textView = findViewById(R.id.nav_right_text);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setNavRightTextClick(View.OnClickListener onClickListener) {
        TextView textView = findViewById(R.id.nav_right_text);
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The image is made visible here, so the icon appears only on screens that call this method.
     */
    public void setNavRightImg(int drawableRes, View.OnClickListener onClickListener) {
        ImageView imageView = findViewById(R.id.nav_right_img);
        if (imageView != null) {
            imageView.setImageResource(drawableRes);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 状态栏文字改为深色
     */
    public void setDarkStatusBar() {
        StatusBarUtil.setDarkStatusBar(this);
    }

    /**
     * 取消全屏
     */
    public void cancelFullScreen() {
        StatusBarUtil.cancelFullScreen(this);
    }

    protected void showDialog() {
        showDialog("加载中...");
    }

    protected void showDialog(String msg) {
        // DialogUtil builds and shows the dialog, and its handle is kept for cancelDialog.
        materialDialog = DialogUtil.showLoadingDialog(this, msg);
    }

    protected void cancelDialog() {
        // Does nothing if no dialog was ever shown. After repeated showDialog calls, only the
        // latest dialog is cancelled.
        if (materialDialog != null)
            materialDialog.cancel();
    }

}
