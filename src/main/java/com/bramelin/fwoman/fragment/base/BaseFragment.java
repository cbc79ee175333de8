/*
 * Gives fragments a shared creation sequence: onCreateView inflates the subclass's layout, binds
 * annotated views, caches the host activity and stored account, then calls initViews and initData
 * in that order. Subclasses supply the layout and both hooks, and may use the loading-dialog
 * helpers, LoadSir registration and the page and pageSize fields.
 */
package com.bramelin.fwoman.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.utils.DialogUtil;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    public Context context;
    //所有加载失败的视图，点击后即可重新加载
    public LoadService loadService;
    private MaterialDialog materialDialog;
    public  Account account;

    public int page=1;
    public int pageSize=20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(attachLayoutRes(), container,false);
        // Binding must come before initViews so the subclass's bound view fields are already set.
        ButterKnife.bind(this,mRootView);
        context=getActivity();
        account= SPHelper.getAccountInfo();
        initViews();
        initData();
        return mRootView;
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

    public void  initLoadSir(){
        loadService= LoadSir.getDefault().register(this);
    }

    protected void showDialog() {
        showDialog("加载中...");
    }

    protected void showDialog(String msg) {
        materialDialog = DialogUtil.showLoadingDialog(getActivity(), msg);
    }

    protected void cancelDialog() {
        // Only the dialog from the latest showDialog call is held; the null check covers
        // cancelling before any was shown.
        if (materialDialog != null)
            materialDialog.cancel();
    }

}
