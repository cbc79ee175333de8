/*
 * Bottom sheet that shows a share card for a Detail item and sends a link or a picture of the card
 * to WeChat chats or Moments through the WeChat open SDK. onCreate binds the views, fills the card
 * from the Detail, and then, when no ShareInfo was passed in, fetches one, draws a QR code of its
 * link and starts loading thumbnails. Each click handler requires a ShareInfo and builds either a
 * web page object or an image object, then hands it to sendShare, which picks the title,
 * description and thumbnail by fallback and posts the request. The pending request is disposed
 * when the sheet is dismissed.
 */
package com.bramelin.fwoman.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.king.zxing.util.CodeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.bramelin.fwoman.App;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.Detail;
import com.bramelin.fwoman.bean.resp.ShareInfo;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.utils.ConvertUtil;
import com.bramelin.fwoman.utils.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public class SharePopup extends BottomPopupView {
    /**
     * Item being shared. When it is null or its type is "subject", the sheet shares only the link
     * and hides the link and save rows.
     */
    Detail detail;
    @BindView(R.id.iv_cover1)
    ImageView ivCover1;
    @BindView(R.id.iv_cover2)
    ImageView ivCover2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.ll_share_info)
    LinearLayout llShareInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.card_view_1)
    CardView cardView1;
    @BindView(R.id.card_view_2)
    CardView cardView2;
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    /**
     * Share data, either passed to the constructor or filled in by the response in initShareInfo.
     * Every share click returns early while it is null.
     */
    ShareInfo shareInfo;
    /**
     * JPEG bytes of the share image at 100x100 and the first choice for the message thumbnail. Set
     * asynchronously by loadShareImage or directly by setThumbImage.
     */
    byte[] thumbImage;
    /**
     * JPEG bytes of the item cover at 100x100, used as the thumbnail only while thumbImage is
     * still null.
     */
    byte[] coverThumbImage;
    /**
     * Picture sent for image shares. It comes from the ShareInfo constructor, or is rendered from
     * llShareInfo on the first image click and then reused.
     */
    Bitmap screenImage;
    /** The share-info request, dropped when the sheet is dismissed. */
    Disposable shareInfoDisposable;

    public SharePopup(@NonNull Context context) {
        super(context);
    }

    public SharePopup(@NonNull Context context, Detail detail) {
        super(context);
        this.detail = detail;
    }

    /**
     * Takes the picture from the ShareInfo up front, so an image share sends it instead of
     * rendering the card.
     */
    public SharePopup(@NonNull Context context, ShareInfo shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
        screenImage = shareInfo.getScreenImage();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views must be bound before initBookInfo and initShareInfo run, because both write to the
        // bound fields.
        ButterKnife.bind(this);
        initBookInfo();
        initShareInfo();
    }

    private void initShareInfo() {
        // Skips the request when share data was supplied, or when there is no Detail, since the
        // request needs the Detail's id and type.
        if (shareInfo != null || detail == null) return;
        shareInfoDisposable = Http.create().getRequest().shareInfo(detail.getId(), detail.getType())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<ShareInfo>() {
                    @Override
                    public void accept(ShareInfo shareInfo) throws Exception {
                        SharePopup.this.shareInfo = shareInfo;
                        // Encodes the share link as a 200-pixel QR code with the app icon as its
                        // logo.
                        Bitmap bitmap = CodeUtils.createQRCode(shareInfo.getShareLink(), 200, ConvertUtils.drawable2Bitmap(getResources().getDrawable(R.drawable.app_icon)));
                        GlideApp.with(getContext()).load(bitmap).into(ivQrCode);
                        ViewUtil.setTextViewInfo(tvTitle, shareInfo.getPosterTitle());
                        ViewUtil.setTextViewInfo(tvSubTitle, shareInfo.getPosterSubTitle());
                        // Only a non-empty intro replaces the description text that initBookInfo
                        // wrote.
                        if (!StringUtils.isEmpty(shareInfo.getIntro())) {
                            ViewUtil.setTextViewInfo(tvDesc, shareInfo.getIntro());
                        }
                        // Thumbnails start loading only after the response, so a share clicked
                        // before they finish falls back to a later choice in sendShare.
                        loadShareImage(shareInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failure only shows a message. shareInfo stays null, so the share
                        // clicks keep returning early.
                        NetUtil.showErrorMessage(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * Starts two independent Glide loads, each scaled to 100x100 and stored as full-quality JPEG
     * bytes when ready. Neither blocks, so either field may still be null when sendShare runs.
     */
    private void loadShareImage(ShareInfo shareInfo) {
        GlideApp.with(getContext()).asBitmap().override(100, 100).load(shareInfo.getShareImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                thumbImage = ImageUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.JPEG, 100);
            }
        });
        // The cover load is skipped when there is no Detail or its cover is empty, which leaves
        // coverThumbImage null.
        if (detail == null || StringUtils.isEmpty(detail.getCover())) return;
        GlideApp.with(getContext()).asBitmap().override(100, 100).load(detail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                coverThumbImage = ImageUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.JPEG, 100);
            }
        });
    }

    /**
     * Fills the card from the Detail. A missing Detail or a "subject" type leaves the card as the
     * layout sets it and hides the link and save rows.
     */
    private void initBookInfo() {
        if (detail == null || detail.getType().equals("subject")) {
            rlLink.setVisibility(GONE);
            rlSave.setVisibility(GONE);
            return;
        }
        llShareInfo.setVisibility(VISIBLE);
        // The "book" type shows the cover in the first card and any other type in the second; the
        // unused card is hidden.
        if (detail.getType().equals("book")) {
            GlideApp.with(getContext()).load(detail.getCover()).transform(new RoundedCorners(10)).into(ivCover1);
            cardView1.setVisibility(VISIBLE);
            cardView2.setVisibility(GONE);
        } else {
            GlideApp.with(getContext()).load(detail.getCover()).transform(new RoundedCorners(10)).into(ivCover2);
            cardView2.setVisibility(VISIBLE);
            cardView1.setVisibility(GONE);
        }
        ViewUtil.setTextViewInfo(tvName, "《" + detail.getTitle() + "》");
        if (detail.getAuthor() != null) {
            ViewUtil.setTextViewInfo(tvAuthor, detail.getAuthor().getName());
        } else {
            tvAuthor.setVisibility(GONE);
        }
        // Description priority: the author intro is written first, then a non-empty slogan
        // overwrites it. For example, an item that has both shows the slogan.
        if (detail.getAuthor() != null && !StringUtils.isEmpty(detail.getAuthor().getIntro())) {
            ViewUtil.setTextViewInfo(tvDesc, detail.getAuthor().getIntro());
        }
        if (!StringUtils.isEmpty(detail.getSlogan())) {
            ViewUtil.setTextViewInfo(tvDesc, detail.getSlogan());
        }
        // The description is hidden only when neither source gave text, which is checked after
        // both writes.
        if (StringUtils.isEmpty(tvDesc.getText())) {
            tvDesc.setVisibility(GONE);
        }
        //设置账号名称
        Account account = SPHelper.getAccountInfo();
        // When no account is stored, the account line keeps whatever the layout sets.
        if (account != null) {
            ViewUtil.setTextViewInfo(tvAccountName, "我是" + account.getNickname());
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        if (shareInfoDisposable != null) shareInfoDisposable.dispose();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 90% of the window height. For example, a 2000-pixel window gives 1800.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .9f);
    }

    @OnClick(R.id.tv_weixin)
    public void weixinShareClick() {
        if (shareInfo == null) return;
        // Without a Detail, or for a "subject", the share is the link; otherwise it is a picture
        // of the card.
        if (detail == null || detail.getType().equals("subject")) {
            //分享链接
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getShareLink();
            sendShare(webpage, SendMessageToWX.Req.WXSceneSession);
        } else {
            //分享图片
            WXImageObject imageObject = new WXImageObject();
            if (screenImage == null) {
                // Renders the card view into a bitmap once and keeps it, so repeat clicks reuse
                // the same picture.
                screenImage = ConvertUtil.createBitmap(llShareInfo);
            }
            // Each click writes the bitmap to a new file under the external pictures folder, named
            // with the current milliseconds. The SDK receives the file path rather than the bytes.
            File file = new File(PathUtils.getExternalPicturesPath(), System.currentTimeMillis() + "_share.png");
            ConvertUtil.compressQuality(screenImage, 100, file);
            imageObject.setImagePath(file.getAbsolutePath());
            sendShare(imageObject, SendMessageToWX.Req.WXSceneSession);
        }
    }

    /**
     * Same flow as weixinShareClick, but posts to the Moments timeline instead of a chat session.
     */
    @OnClick(R.id.tv_friend)
    public void friendShareClick() {
        if (shareInfo == null) return;
        if (detail == null || detail.getType().equals("subject")) {
            //分享链接
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareInfo.getShareLink();
            sendShare(webpage, SendMessageToWX.Req.WXSceneTimeline);
        } else {
            //分享图片
            WXImageObject imageObject = new WXImageObject();
            if (screenImage == null) {
                screenImage = ConvertUtil.createBitmap(llShareInfo);
            }
            File file = new File(PathUtils.getExternalPicturesPath(), System.currentTimeMillis() + "_share.png");
            ConvertUtil.compressQuality(screenImage, 100, file);
            imageObject.setImagePath(file.getAbsolutePath());
            sendShare(imageObject, SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * Shares the link to a chat session whatever the item type.
     */
    @OnClick(R.id.tv_link)
    public void shareLinkClick() {
        if (shareInfo == null) return;
        //分享链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getShareLink();
        sendShare(webpage, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares the link to the Moments timeline whatever the item type.
     */
    @OnClick(R.id.tv_save)
    public void shareSceneLinkClick() {
        if (shareInfo == null) return;
        //分享链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getShareLink();
        sendShare(webpage, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Requires a non-null shareInfo. The title falls back from the share title to the Detail title
     * to the poster title, and the description falls back from the share intro to the Detail intro
     * to the poster subtitle. For example, an empty share title with a Detail titled X sends X.
     */
    public void sendShare(WXMediaMessage.IMediaObject mediaObject, int scene) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        String title = shareInfo.getTitle();
        if (StringUtils.isEmpty(title) && detail != null) {
            title = detail.getTitle();
        }
        msg.title = StringUtils.isEmpty(title) ? shareInfo.getPosterTitle() : title;
        String description = shareInfo.getIntro();
        if (StringUtils.isEmpty(description) && detail != null) {
            description = detail.getIntro();
        }
        msg.description = StringUtils.isEmpty(description) ? shareInfo.getPosterSubTitle() : description;
        msg.mediaObject = mediaObject;
        // The thumbnail preference is share image, then cover, then the app icon encoded on the
        // spot, so every message carries a thumbnail.
        if (thumbImage != null) {
            msg.thumbData = thumbImage;
        } else if (coverThumbImage != null) {
            msg.thumbData = coverThumbImage;
        } else {
            msg.thumbData = ImageUtils.drawable2Bytes(getResources().getDrawable(R.drawable.app_icon), Bitmap.CompressFormat.JPEG, 100);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction tag, which the SDK returns in its response to identify the request.
        req.transaction = "wechat";
        req.message = msg;
        req.scene = scene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Lets the caller supply thumbnail bytes. A share-image load started by initShareInfo
     * overwrites them when it finishes.
     */
    public void setThumbImage(byte[] thumbImage) {
        this.thumbImage = thumbImage;
    }
}
