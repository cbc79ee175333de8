/*
 * Runs the audio player for one book or lesson chapter inside the detail screen: cover, a seek bar
 * whose thumb shows elapsed and total time, speed, sleep timer, download, playlist and language
 * controls, with intro, manuscript or web content below. The chapter and shared state (chapter
 * list, language, playNow flag, id) come from the hosting DetailActivity. Playback goes through
 * the singleton MusicManager. Player events return through PlayerEventListener, which starts or
 * stops a TimerTaskManager running the progress runnable. A one-second Rx ticker refreshes the
 * download state and the sleep-timer countdown until removeListener disposes it.
 */
package com.bramelin.fwoman.fragment.book;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.XPopup;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.bean.resp.Chapter;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.bean.resp.TabEntity;
import com.bramelin.fwoman.bean.resp.TimingInfo;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.db.DownloadHelper;
import com.bramelin.fwoman.db.HistoryPlayDbHelper;
import com.bramelin.fwoman.fragment.base.BaseFragment;
import com.bramelin.fwoman.fragment.other.BookDescFragment;
import com.bramelin.fwoman.fragment.other.BookManuscriptFragment;
import com.bramelin.fwoman.fragment.other.WebViewFragment;
import com.bramelin.fwoman.musicplayer.manager.MusicManager;
import com.bramelin.fwoman.musicplayer.manager.OnPlayerEventListener;
import com.bramelin.fwoman.musicplayer.model.SongInfo;
import com.bramelin.fwoman.musicplayer.utils.TimerTaskManager;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.Constant;
import com.bramelin.fwoman.utils.GoToActivityUtils;
import com.bramelin.fwoman.utils.TimeUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.bramelin.fwoman.view.MyCommonTableLayout;
import com.bramelin.fwoman.view.PlayListPopup;
import com.bramelin.fwoman.view.TimingPopup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioFragment extends BaseFragment {

    @BindView(R.id.rl_progress_control)
    RelativeLayout rlProgressControl;
    @BindView(R.id.fragment_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_book_list)
    TextView tvBookList;
    @BindView(R.id.tv_change_language)
    TextView tvChangeLanguage;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_cover1)
    ImageView ivCover1;
    @BindView(R.id.iv_cover2)
    ImageView ivCover2;
    @BindView(R.id.tv_derailleur_num)
    TextView tvDerailleurNum;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ll_derailleur)
    LinearLayout llDerailleur;
    @BindView(R.id.rl_play_control)
    RelativeLayout rlPlayControl;
    @BindView(R.id.commonTabLayout)
    MyCommonTableLayout commonTabLayout;

    /**
     * All access to parent state goes through this cast, so the fragment works only inside
     * DetailActivity; any other host throws ClassCastException.
     */
    protected DetailActivity getParent() {
        return (DetailActivity) getActivity();
    }

    /**
     * Holds the one-second ticker subscription; being non-null is also what stops initTiming from
     * starting a second one.
     */
    Disposable disposable;
    /**
     * Runs the progress runnable periodically; PlayerEventListener starts it on play and stops it
     * on pause, stop and completion.
     */
    private TimerTaskManager mTimerTask;
    OnPlayerEventListener onPlayerEventListener;
    /**
     * Compared against "book" and "lesson"; any other value takes the non-book cover and the
     * non-lesson content branch.
     */
    private String type;

    /**
     * The type goes into the arguments bundle, which the framework restores on recreation;
     * initViews reads it back from there.
     */
    public static AudioFragment newInstance(String type) {
        AudioFragment fragment = new AudioFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The two arrays are parallel: label i describes speed i, and both are indexed by
     * checkDerailleurPositon, whose default 1 selects 1x.
     */
    String[] derailleurTextList = new String[]{"0.75倍", "1倍", "1.25倍", "1.5倍", "2倍"};
    Float[] derailleurNumList = new Float[]{0.75F, 1F, 1.25F, 1.5F, 2f};
    int checkDerailleurPositon = 1;
    public PlayListPopup playListPopup;
    /**
     * Playback position in the seek bar's units (getThumb divides by 1000 for seconds); it is the
     * resume point playMusic seeks to, and seek drags and the skip buttons change it.
     */
    long progress;
    /**
     * The entry for this fragment's chapter, captured while playMusic builds the playlist; its id
     * picks the track to start.
     */
    SongInfo songInfo;

    /**
     * Makes playMusic send the playSave report only once per fragment instance.
     */
    boolean firstPlay = false;
    /**
     * In dp; scaled by progress/max so the wide time-label thumb shifts as playback advances.
     */
    private int thumbOffset = 50;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initViews() {
        // getArguments() is null when the fragment was not created through newInstance, and this
        // line would then throw.
        type = getArguments().getString("type");
        onPlayerEventListener = new PlayerEventListener();
        // Registered on the singleton here and removed in removeListener; without removal the
        // manager would keep calling into a destroyed fragment.
        MusicManager.getInstance().addPlayerEventListener(onPlayerEventListener);
        mTimerTask = new TimerTaskManager();
        // The runnable must be attached before any startToUpdateProgress call, including the one a
        // few lines below.
        mTimerTask.setUpdateProgressTask(runnable);
        if (getDetail().getChapter() != null) {
            // Download state is always looked up by the Chinese audio URL, whatever language is
            // selected.
            int status = DownloadHelper.getInstance().getDownloadStatus(getDetail().getChapter().getAudio());
            ViewUtil.setBoundsImage(context, tvDownload, DownloadHelper.getInstance().getIconWithState(status), ViewUtil.TOP);
            ViewUtil.setTextViewInfo(tvDownload, DownloadHelper.getInstance().covertState2Text(status));
            // The current language decides which URL keys the saved history position and which
            // duration becomes the seek bar's maximum.
            if (getParent().musicLanguageType.equals("chinese")) {
                progress = HistoryPlayDbHelper.getInstance().getPlayProgress(getDetail().getChapter().getAudio());
                this.seekBar.setMax(getDetail().getChapter().getAudio_duration());
            } else {
                progress = HistoryPlayDbHelper.getInstance().getPlayProgress(getDetail().getChapter().getEnglish_audio());
                this.seekBar.setMax((int) getDetail().getChapter().getEnglish_audio_duration());
            }

            this.seekBar.setProgress((int) progress);

            this.seekBar.setThumb(getThumb((int) progress, seekBar.getMax()));
            if (seekBar.getMax() > 0) {
                // thumbOffset / 4 is 12 by integer division, so at progress 300000 of max 600000
                // the offset is half of dp2px(12). Because progress is long, the product is
                // computed in long.
                this.seekBar.setThumbOffset((int) (SizeUtils.dp2px(thumbOffset / 4) * progress / seekBar.getMax()));
            }
            this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
            //获取正在播放的歌曲是否是该歌曲
            if (MusicManager.getInstance().isCurrMusicIsPlaying(getDetail().getChapter().getStringId())) {
                ivControl.setImageResource(R.drawable.ic_play_suspended);
                mTimerTask.startToUpdateProgress();
                SongInfo nowPlayingSongInfo = MusicManager.getInstance().getNowPlayingSongInfo();
                getParent().musicLanguageType = nowPlayingSongInfo.getLanguage();
            }
        }
        // Safe to call repeatedly; the ticker is created only while disposable is null.
        initTiming();
        // The language toggle appears only when the chapter has a non-empty English audio URL.
        if (getDetail().getChapter() == null || StringUtils.isEmpty(getDetail().getChapter().getEnglish_audio())) {
            tvChangeLanguage.setVisibility(View.GONE);
        } else {
            tvChangeLanguage.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void initData() {
        // Books show their cover in ivCover1 and everything else in ivCover2; the other view is
        // hidden.
        if (type.equals("book")) {
            GlideApp.with(context).load(getDetail().getCover()).transform(new RoundedCorners(10)).into(ivCover1);
            ivCover1.setVisibility(View.VISIBLE);
            ivCover2.setVisibility(View.GONE);
        } else {
            GlideApp.with(context).load(getDetail().getCover()).transform(new RoundedCorners(10)).into(ivCover2);
            ivCover2.setVisibility(View.VISIBLE);
            ivCover1.setVisibility(View.GONE);
        }
        // Lessons, and books with no manuscript, get a single web view of the detail content and
        // no tabs. Otherwise two tabs are built, and the fragment list must stay in the same order
        // as mTitles.
        if (type.equals("lesson") || StringUtils.isEmpty(getDetail().getManuscript())) {
            //课程，或者无文稿内容
            commonTabLayout.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, WebViewFragment.newInstance(getDetail().getDetail(), null)).commit();
        } else {
            commonTabLayout.setVisibility(View.VISIBLE);
            String[] mTitles = {"简介", "文稿"};
            ArrayList<Fragment> mFragments = new ArrayList<>();
            mFragments.add(BookDescFragment.newInstance(getDetail().getDetail(), getDetail().getRelate_books()));
            mFragments.add(BookManuscriptFragment.newInstance(getDetail().getManuscript(), getDetail().isBought(), getDetail().getRelate_books()));
            ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
            for (int i = 0; i < mTitles.length; i++) {
                // Each tab carries only its title; the other two arguments are passed as 0.
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
            commonTabLayout.setTabData(mTabEntities,getChildFragmentManager(),R.id.fragment_container,mFragments);
        }
        // Runs after the content area is set, so an auto-play request from the parent starts once
        // the screen is built.
        playNow();
    }

    //详情页直接播放
    private void playNow() {
        // Auto-play happens only when the parent asked for it and the chapter is playable: bought,
        // free, or with a free preview. The flag is cleared so a later initData does not play
        // again, and a chapter that is already current is not restarted.
        if (getParent().playNow && getDetail().getChapter() != null && (getDetail().isBought() || getDetail().getChapter().getFree() == 1 || getDetail().getChapter().getFree_audio_duration() > 0)) {
            getParent().playNow = false;
            if (!MusicManager.getInstance().isCurrMusicIsPlaying(getDetail().getChapter().getStringId()))
                playMusic(false);
        }
    }

    /**
     * Each tick refreshes the download label and the sleep-timer text. In SINGLE_SONG mode the
     * time left is (duration - position) / 1000, e.g. (300000 - 240000) / 1000 = 60 s; other modes
     * count down to the saved end time. At zero or below, playback pauses and the saved timing is
     * cleared, so the next tick shows the default label.
     */
    public void initTiming() {
        if (disposable == null) {
            Observable.interval(1, TimeUnit.SECONDS)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeping the subscription lets removeListener dispose it and marks
                            // the ticker as started.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            Chapter chapter = getDetail().getChapter();
                            if (chapter != null) {
                                int status = DownloadHelper.getInstance().getDownloadStatus(chapter.getAudio());
                                ViewUtil.setBoundsImage(context, tvDownload, DownloadHelper.getInstance().getIconWithState(status), ViewUtil.TOP);
                                ViewUtil.setTextViewInfo(tvDownload, DownloadHelper.getInstance().covertState2Text(status));
                            }
                            TimingInfo timing = SPHelper.getTiming();

                            // With no timer, or a closed one, the label falls back to the default
                            // text before the countdown branch below.
                            if (timing == null || timing.getStatus() == Constant.TimingType.CLOSE) {
                                ViewUtil.setTextViewInfo(tvTiming, "定时");
                            }

                            if (timing != null) {
                                int differTime;
                                if (timing.getStatus() == Constant.TimingType.SINGLE_SONG) {
                                    long currentPosition = MusicManager.getInstance().getPlayingPosition();
                                    differTime = (int) ((MusicManager.getInstance().getDuration() - currentPosition) / 1000);
                                } else {
                                    differTime = (int) ((timing.getEndTime() - System.currentTimeMillis()) / 1000);
                                }

                                if (differTime > 0)
                                    ViewUtil.setTextViewInfo(tvTiming, TimeUtil.sec2Min(differTime));
                                else {
                                    if (MusicManager.getInstance().isPlaying())
                                        MusicManager.getInstance().pauseMusic();
                                    SPHelper.saveTiming(null);
                                }
                            }
                        }

                        // Errors are ignored; the interval then ends, and since disposable stays
                        // set, initTiming does not start another.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @OnClick(R.id.iv_control)
    public void playControlClick() {
        // A tap on the play button toggles pause and resume for the current chapter, or starts it.
        playMusic(false);
    }

    /**
     * languageSwitched true skips the pause/resume toggle and always rebuilds the playlist, as a
     * language switch needs.
     */
    private void playMusic(boolean languageSwitched) {
        Chapter chapter = getDetail().getChapter();
        if (chapter == null) {
            // No chapter means nothing to play; the toast says so and nothing else happens.
            ToastUtils.showShort("该书籍没有播放信息");
            return;
        }

        // The same playability rule as playNow; a locked chapter opens the purchase flow instead
        // of playing.
        if (!getDetail().isBought() && chapter.getFree() != 1 && chapter.getFree_audio_duration() <= 0) {
            getParent().showBuy();
            return;
        }
        //获取正在播放的歌曲是否是该歌曲
        if (MusicManager.getInstance().isCurrMusicIsPlaying(getDetail().getChapter().getStringId()) && !languageSwitched) {
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().pauseMusic();
                return;
            }

            if (MusicManager.getInstance().isPaused()) {
                MusicManager.getInstance().playMusic();
                return;
            }
        }
        // The playlist is built off the main thread from the parent's chapter list. Chapters that
        // are not playable get no URL, and only the current chapter uses the English URL when
        // English is selected.
        new Thread(() -> {
            List<SongInfo> songInfoList = new ArrayList<>();
            for (Chapter item : getParent().chapterList) {
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(String.valueOf(item.getId()));
                if (item.isBought() || item.getFree() == 1 || item.getFree_audio_duration() > 0) {
                    // Chapter ids are compared so that only the chapter shown here switches
                    // language.
                    if (chapter.getId() == item.getId() && getParent().musicLanguageType.equals("english"))
                        songInfo.setSongUrl(item.getEnglish_audio());
                    else
                        songInfo.setSongUrl(item.getAudio());
                }
                songInfo.setLanguage(getParent().musicLanguageType);
                songInfo.setAlbumCover(item.getParent_cover());
                songInfo.setSongName(item.getTitle());
                if (type.equals("book"))
                    songInfo.setArtist(item.getAuthorName());
                else
                    songInfo.setArtist(getDetail().getTitle());
                songInfo.setTrackNumber(item.getNo());
                songInfo.setArtistId(String.valueOf(item.getBook_id()));
                songInfo.setType(String.valueOf(type));

                // Unbought chapters carry their free preview length, so the player knows how much
                // of them may play.
                if (!item.isBought()) {
                    songInfo.setFree_duration(item.getFree_audio_duration());
                }
                if (chapter.getId() == item.getId()) {
                    // This assigns the field; the local inside the loop shadows it. The next uses
                    // after the loop read the field.
                    this.songInfo = songInfo;
                }
                songInfoList.add(songInfo);
            }
            MusicManager.getInstance().updatePlayList(songInfoList);
            MusicManager.getInstance().playMusicById(songInfo.getSongId());
            // Play first, then apply the selected speed and seek to the saved position. After a
            // language switch progress is 0, so playback starts at the beginning.
            MusicManager.getInstance().onDerailleur(false, derailleurNumList[checkDerailleurPositon]);
            MusicManager.getInstance().seekTo(progress);
        }).start();
        if (!firstPlay) {
            firstPlay = true;
            // The report's result and errors are ignored; only the first call per fragment sends
            // it.
            Http.create().getRequest().playSave(getParent().detail.getId(), getParent().type, getParent().id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(result -> {
                    }, error -> {
                    }, () -> {
                    });
        }
    }

    //弹出倍率选择
    @OnClick(R.id.ll_derailleur)
    public void derailleurClick() {
        // The dialog preselects the current speed. The lambda parameter shadows the field, hence
        // this. below. Picking index 2 applies 1.25 and shows "1.25X".
        new XPopup.Builder(getContext())
                .asBottomList("请选择倍数", derailleurTextList, null, checkDerailleurPositon,
                        (checkDerailleurPositon, s) -> {
                            this.checkDerailleurPositon = checkDerailleurPositon;
                            MusicManager.getInstance().onDerailleur(false, derailleurNumList[this.checkDerailleurPositon]);
                            tvDerailleurNum.setText(derailleurNumList[this.checkDerailleurPositon] + "X");
                        })
                .show();
    }

    //选择定时器时间
    @OnClick(R.id.tv_timing)
    public void timingClick() {
        // The countdown text comes from the saved timing that the ticker in initTiming reads every
        // second.
        new XPopup.Builder(getActivity())
                .asCustom(new TimingPopup(getActivity()))
                .show();
    }


    @OnClick(R.id.iv_backward)
    public void backwardClick() {
        // Moves back 15000 units per tap, only while playing; e.g. progress 20000 becomes 5000.
        if (MusicManager.getInstance().isPlaying()) {
            progress = progress - 15000;
            MusicManager.getInstance().seekTo(progress);
        }
    }

    @OnClick(R.id.iv_forward)
    public void forwardClick() {
        // Moves forward 15000 units per tap, only while playing.
        if (MusicManager.getInstance().isPlaying()) {
            progress = progress + 15000;
            MusicManager.getInstance().seekTo(progress);
        }
    }

    /**
     * Runs on each tick. setProgress fires SeekBarListener.onProgressChanged, which redraws the
     * thumb and copies the position into progress, so progress follows playback.
     */
    Runnable runnable = () -> {
        long position = MusicManager.getInstance().getPlayingPosition();
        long duration = MusicManager.getInstance().getDuration();
        if (seekBar.getMax() != duration) {
            seekBar.setMax((int) duration);
        }
        seekBar.setProgress((int) position);
        SongInfo nowPlayingSongInfo = MusicManager.getInstance().getNowPlayingSongInfo();
        if (nowPlayingSongInfo == null) {
            return;
        }
        // A stored completion id that differs from the now-playing song, while the activity is in
        // the foreground, means the player has moved past the recorded track. The detail screen
        // then reopens for the new item and this one finishes.
        String completeId = SPStaticUtils.getString("complete_id");
        if (!StringUtils.isEmpty(completeId)) {
            if (!completeId.equals(nowPlayingSongInfo.getSongId()) && !getParent().inBackService) {
                SPStaticUtils.put("complete_id", "");
                // For books the detail id is the book id, kept as artistId; for other types it is
                // the song id itself.
                if (nowPlayingSongInfo.getType().equals("book"))
                    getParent().id = Integer.parseInt(nowPlayingSongInfo.getArtistId());
                else
                    getParent().id = Integer.parseInt(nowPlayingSongInfo.getSongId());
                GoToActivityUtils.toDetail(getParent().id, type, true);
                getParent().finish();
            }
        }
    };


    @OnClick(R.id.tv_download)
    public void downloadClick() {
        // Downloading requires purchase, which is stricter than playback: free or preview chapters
        // cannot be downloaded.
        if (!getDetail().isBought()) {
            getParent().showBuy();
            return;
        }
        Chapter chapter = getDetail().getChapter();
        if (chapter == null) {
            ToastUtils.showShort("没有音频资源");
            return;
        }
        // Type, parent title and cover are copied onto the chapter so the download record carries
        // them.
        chapter.setType(type);
        chapter.setParent_title(getDetail().getTitle());
        chapter.setParent_cover(getDetail().getCover());
        // toggleDownload returns the new state, so the label updates at once without waiting for
        // the ticker.
        int status = DownloadHelper.getInstance().toggleDownload(chapter);
        ViewUtil.setBoundsImage(context, tvDownload, DownloadHelper.getInstance().getIconWithState(status), ViewUtil.TOP);
        ViewUtil.setTextViewInfo(tvDownload, DownloadHelper.getInstance().covertState2Text(status));
    }

    @OnClick(R.id.tv_book_list)
    public void chapterListClick() {
        // The playlist opens only once the parent has loaded its chapter list; the parent id is
        // passed along with it.
        if (getParent().chapterList != null) {
            playListPopup = (PlayListPopup) new XPopup.Builder(getContext())
                    .autoOpenSoftInput(true)
                    .asCustom(new PlayListPopup(getActivity(), getParent().chapterList, getParent().id))
                    .show();
        }
    }

    @OnClick(R.id.tv_change_language)
    protected void changeLanguageMusic() {
        Chapter chapter = getDetail().getChapter();
        if (chapter == null) {
            ToastUtils.showShort("该书籍没有播放信息");
            return;
        }
        // The same purchase gate as playMusic, checked before offering a switch.
        if (!getDetail().isBought() && chapter.getFree() != 1 && chapter.getFree_audio_duration() <= 0) {
            getParent().showBuy();
            return;
        }

        // The dialog offers the language opposite to the current one.
        String targetLanguage = "中文";
        if (getParent().musicLanguageType.equals("chinese")) {
            targetLanguage = "英文";
        }
        new MaterialDialog.Builder(getActivity())
                .content("是否切换至" + targetLanguage + "音频")
                .positiveColor(getActivity().getResources().getColor(R.color.color_333333))
                .positiveText("切换")
                .negativeColor(getActivity().getResources().getColor(R.color.color_333333))
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    if (getParent().musicLanguageType.equals("english")) {
                        getParent().musicLanguageType = ("chinese");
                    } else {
                        getParent().musicLanguageType = ("english");
                    }
                    // When playing, the player is only stopped here. onPlayerStop sees
                    // changeLanguage and calls playMusic(true) once the stop arrives; otherwise
                    // playMusic(true) is called directly.
                    changeLanguage = true;
                    progress = 0;
                    if (MusicManager.getInstance().isPlaying()) {
                        MusicManager.getInstance().stopMusic();
                    } else {
                        playMusic(true);
                    }
                    ToastUtils.showShort("切换成功");
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Renders the thumb layout into a bitmap showing "elapsed / total" in seconds; e.g. 65000 and
     * 300000 give 65 and 300 seconds, formatted by sec2Min. It returns null when detached.
     */
    public Drawable getThumb(int progress, int duration) {
        if (getActivity() == null) {
            return null;
        }
        View thumbView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_seek_bar_thumb, null, false);
        progress = progress / 1000;
        duration = duration / 1000;
        String textDuration = TimeUtil.sec2Min(progress) + " / " + TimeUtil.sec2Min(duration);
        TextView tvProgress = thumbView.findViewById(R.id.tv_progress);
        tvProgress.setText(textDuration);
        // An unspecified measure gives the view its natural size, and layout must come before draw
        // or nothing is rendered.
        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap viewBmp = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBmp);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(),
                thumbView.getMeasuredHeight());
        thumbView.draw(canvas);
        return new BitmapDrawable(getResources(), viewBmp);
    }

    public class PlayerEventListener implements OnPlayerEventListener {
        @Override
        public void onMusicSwitch(SongInfo song) {
        }

        @Override
        public void onPlayerStart() {
            // Stops any Jzvd video players so video and audio never play together.
            mTimerTask.startToUpdateProgress();
            ivControl.setImageResource(R.drawable.ic_play_suspended);
            JzvdStd.releaseAllVideos();
        }

        @Override
        public void onPlayerPause() {
            mTimerTask.stopToUpdateProgress();
            ivControl.setImageResource(R.drawable.ic_play_continue);
        }

        @Override
        public void onPlayerStop() {
            // Stop reuses the pause handling; a pending language switch then rebuilds playback,
            // and the flag is cleared so it happens only once.
            onPlayerPause();
            if (changeLanguage) {
                playMusic(true);
                changeLanguage = false;
            }
        }

        @Override
        public void onBuffering() {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {

        }

        @Override
        public void onPlayCompletion(SongInfo song) {
            onPlayerPause();
            // Resetting to 0 fires onProgressChanged, which also sets progress back to 0.
            seekBar.setProgress(0);
        }
    }

    /**
     * Set by the language dialog and consumed by onPlayerStop.
     */
    private boolean changeLanguage = false;

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Called for both user drags and programmatic updates. The offset is dp2px(50) scaled
            // by i/max, so at the midpoint the thumb shifts by half of 50dp in pixels.
            seekBar.setThumb(getThumb(i, seekBar.getMax()));
            if (seekBar.getMax() > 0) {
                seekBar.setThumbOffset(SizeUtils.dp2px(thumbOffset) * i / seekBar.getMax());
            }
            progress = i;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A seek happens only on release and only while playing; otherwise the new value stays
            // in progress.
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().seekTo(progress);
            }
        }
    }

    protected Detail getDetail() {
        // Reads the detail from the host through the same DetailActivity cast as getParent.
        return ((DetailActivity) getActivity()).detail;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches from the singleton player and stops the timers so no callback reaches the
        // destroyed views.
        removeListener();
    }

    /**
     * Public so callers can detach early. disposable is not cleared, so initTiming will not start
     * a new ticker on this instance afterwards.
     */
    public void removeListener() {
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
            mTimerTask.stopToUpdateProgress();
        }
        MusicManager.getInstance().removePlayerEventListener(onPlayerEventListener);
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


}
