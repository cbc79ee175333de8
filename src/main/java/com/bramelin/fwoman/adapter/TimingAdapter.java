/*
 * Lists sleep-timer options and applies one when its row is tapped. A tap either clears the saved
 * timing, saves one with a computed end time, or saves a follow-the-current-song timing, and each
 * choice sets the player's repeat mode. Each holder compares its option with the timing saved in
 * SPHelper. It highlights the active one and replaces its label with the time left, taken from the
 * saved end time or from the current track's remaining duration.
 */
package com.bramelin.fwoman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramelin.fwoman.R;
import com.bramelin.fwoman.adapter.base.WBaseAdapter;
import com.bramelin.fwoman.adapter.base.WBaseViewHolder;
import com.bramelin.fwoman.bean.resp.TimingInfo;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.musicplayer.ext.PlaybackStateCompatExt;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;

import java.util.List;

public class TimingAdapter extends WBaseAdapter<TimingInfo, TimingAdapter.ViewHolder> {
    public TimingAdapter(Context context, List<TimingInfo> timingInfos) {
        super(context, timingInfos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.layout_item_timing));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TimingInfo timingInfo = data.get(position);

        holder.covertView(timingInfo);

        holder.itemView.setOnClickListener(v -> {
            // The status picks the mode: close clears the saved timing, a timed option stores an
            // absolute end time, and a single-song option keeps the timing so the row can show the
            // remaining track time.
            switch (timingInfo.getStatus()){
                case Constant.TimingType.CLOSE:
                    SPHelper.saveTiming(null);
                    MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.REPEAT_MODE_NONE);
                    break;
                case Constant.TimingType.TIMING:
                    //定时结束
                    timingInfo.setEndTime(System.currentTimeMillis() + timingInfo.getTime());
                    SPHelper.saveTiming(timingInfo);
                    MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.REPEAT_MODE_NONE);
                    break;
                case Constant.TimingType.SINGLE_SONG:
                    SPHelper.saveTiming(timingInfo);
                    // Unlike the other two cases, the repeat mode is not REPEAT_MODE_NONE here,
                    // tying the timing to the currently playing song.
                    MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                    break;

            }
        });
    }

    public class ViewHolder extends WBaseViewHolder<TimingInfo>{

        @BindView(R.id.tv_timing)
        TextView tvTiming;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void covertView(TimingInfo timingInfo) {
            ViewUtil.setTextViewInfo(tvTiming, timingInfo.getName());
            // The default colour is reset first because holders are reused; without it a highlight
            // from an earlier row would stay.
            tvTiming.setTextColor(context.getResources().getColor(R.color.color_333333));

            TimingInfo timingInfoSP = SPHelper.getTiming();

            // With no saved timing, the option named "不开启" is highlighted as the current choice.
            if (timingInfoSP == null && timingInfo.getName().equals("不开启")){//还没自定义时间
                tvTiming.setTextColor(context.getResources().getColor(R.color.main_color));
            }

            // The saved timing is matched by name, so two options with the same name would both
            // show as active.
            if (timingInfoSP != null && timingInfo.getName().equals(timingInfoSP.getName())){
                if (timingInfo.getStatus() == Constant.TimingType.TIMING){//定时操作
                    tvTiming.setTextColor(context.getResources().getColor(R.color.main_color));
                    // Remaining seconds come from the saved end time, for example an end time
                    // 90500 ms ahead gives 90, which is then formatted by sec2Min.
                    int leftTime = (int) ((timingInfoSP.getEndTime() - System.currentTimeMillis())/1000);
                    // Once the end time has passed, leftTime is zero or less and the row keeps its
                    // name, still in the highlight colour.
                    if(leftTime > 0){
                        ViewUtil.setTextViewInfo(tvTiming, TimeUtil.sec2Min(leftTime));
                    }
                }
                if (timingInfo.getStatus() == Constant.TimingType.SINGLE_SONG){//定时为跟随播放操作
                    long pos = MusicManager.getInstance().getPlayingPosition();
                    long duration = MusicManager.getInstance().getDuration();
                    // Remaining seconds of the playing track, for example a duration of 240000 ms
                    // at position 60000 gives 180.
                    int leftTime = (int) ((duration - pos)/1000);
                    // Unlike the timed case, this row is only highlighted while some of the track
                    // is left.
                    if (leftTime > 0) {
                        ViewUtil.setTextViewInfo(tvTiming, TimeUtil.sec2Min(leftTime));
                        tvTiming.setTextColor(context.getResources().getColor(R.color.main_color));
                    }
                }
            }

        }
    }

}
