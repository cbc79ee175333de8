/*
 * Bottom sheet for picking chapters to download in bulk. onCreate binds the views, feeds the
 * chapter list to a BatchDownloadAdapter and registers the popup as its check-change listener.
 * Each check change rebuilds downloadChapterList and the tip text from the checked chapters. The
 * select-all label toggles every check through the adapter. The download button hands the current
 * selection to the DownloadHelper singleton and closes the sheet.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.BatchDownloadAdapter;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.interfaces.OnCheckChangeListener;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BatchDownloadPopup extends BottomPopupView implements OnCheckChangeListener {

    BatchDownloadAdapter batchDownloadAdapter;
    List<Chapter> chapterList;
    /**
     * Starts empty, so pressing download before any check change passes an empty list. Each change
     * replaces this list rather than clearing it.
     */
    List<Chapter> downloadChapterList = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.btn_download)
    Button btnDownload;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public BatchDownloadPopup(@NonNull Context context, List<Chapter> chapterList) {
        super(context);
        this.chapterList = chapterList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        batchDownloadAdapter = new BatchDownloadAdapter(getContext(), chapterList);
        ViewUtil.setRecyclerViewAdapter(getContext(), batchDownloadAdapter, recyclerView);
        batchDownloadAdapter.setOnCheckChangeListener(this);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_batch_download;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at three quarters of the window height; for example, a 2000-pixel window
        // gives 1500.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }

    @OnClick(R.id.iv_back)
    public void dismissClick() {
        dismiss();
    }

    @OnClick(R.id.tv_all)
    public void allClick() {
        // The adapter reports the new select-all state: true shows the selected drawable on the
        // label, false the unchecked one.
        if (batchDownloadAdapter.toggleCheckAll()) {
            ViewUtil.setBoundsImage(getContext(), tvAll, R.drawable.ic_buy_selected, 1);
        } else {
            ViewUtil.setBoundsImage(getContext(), tvAll, R.drawable.ic_buy_uncheck, 1);
        }
    }

    @OnClick(R.id.btn_download)
    public void downloadClick() {
        DownloadHelper.getInstance().batchDownload(downloadChapterList);
        dismiss();
    }

    @Override
    public void onCheckChangeListener(List<Chapter> chapterList) {
        // Rebuilt from the adapter-supplied list on every change, so unchecked chapters drop out.
        // The audio_length of each checked chapter is summed into a long; two checked chapters of
        // 1000 and 2500 give 3500, which is passed to the size formatter.
        downloadChapterList = new ArrayList<>();
        long selectedSize = 0l;
        for (Chapter chapter : chapterList) {
            if (chapter.isCheck()) {
                selectedSize += chapter.getAudio_length();
                downloadChapterList.add(chapter);
            }
        }
        // The tip reads "selected N items, total" followed by the formatted size.
        ViewUtil.setTextViewInfo(tvTip, "已选择" + downloadChapterList.size() + "条,共" + ConvertUtil.byte2FitMemorySize(selectedSize));
    }


}
