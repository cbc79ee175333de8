/*
 * Bottom sheet listing timing options read from the timing.json asset, with the list rebound every
 * second. onCreate parses the asset with Gson into TimingInfo items, hands them to TimingAdapter,
 * and starts a one-second interval whose ticks rebind every row. The subscription is kept from
 * onSubscribe and disposed when the sheet is dismissed. A close button dismisses the sheet.
 */
package com.bramelin.fwoman.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.TimingAdapter;
import com.bramelin.fwoman.bean.resp.TimingInfo;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimingPopup extends BottomPopupView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TimingAdapter timingAdapter;
    /**
     * Handle of the one-second refresh, null until the subscription starts.
     */
    Disposable disposable;

    public TimingPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_play_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The asset is read and parsed every time the sheet is created, on the calling thread.
        String json = ResourceUtils.readAssets2String("timing.json");
        Gson gson = new Gson();
        List<TimingInfo> datas = gson.fromJson(json, new TypeToken<List<TimingInfo>>() {
        }.getType());
        timingAdapter = new TimingAdapter(getContext(), datas);
        ViewUtil.setRecyclerViewAdapter(getContext(), timingAdapter, recyclerView);
        initTiming();
    }

    @Override
    protected void onShow() {
        super.onShow();

    }


    private void initTiming() {
        // Each tick calls notifyDataSetChanged, so every row is rebound once a second while the
        // subscription lives.
        Observable.interval(1, TimeUnit.SECONDS).compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The handle is stored here because subscribing with an Observer returns nothing
                // to keep.
                TimingPopup.this.disposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                if (timingAdapter != null) {
                    timingAdapter.notifyDataSetChanged();
                }
            }

            // Errors are ignored, and an error ends the interval, so the refresh simply stops.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDismiss() {
        // Stops the ticks on dismiss so the adapter is no longer refreshed while the sheet is
        // hidden.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height. For example, a 2000-pixel window gives 1300.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @OnClick(R.id.tv_close)
    protected void closeClick() {
        dismiss();
    }


}
