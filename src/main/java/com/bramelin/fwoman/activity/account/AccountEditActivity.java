/*
 * Edits the stored account. Each row opens a picker whose result is sent as one server update.
 * Every update goes through save, which stores the returned Account in SPHelper and redraws the
 * screen from it. The avatar row picks an image through ImagePickerBaseActivity, which calls
 * imagePicker, and the upload and the avatar update then run as one chain. initData reads the
 * account from SPHelper, and the row handlers read that field.
 */
package com.bramelin.fwoman.activity.account;

import android.app.DatePickerDialog;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bramelin.fwoman.GlideApp;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.base.ImagePickerBaseActivity;
import com.bramelin.fwoman.bean.resp.Account;
import com.bramelin.fwoman.bean.resp.BaseResp;
import com.bramelin.fwoman.business.SPHelper;
import com.bramelin.fwoman.net.Http;
import com.bramelin.fwoman.net.NetUtil;
import com.bramelin.fwoman.net.ResponseTransformer;
import com.bramelin.fwoman.net.SchedulerProvider;
import com.bramelin.fwoman.view.LSettingItem;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑资料: 头像、昵称、性别、生日. 每次修改后保存服务器返回的帐号资料
 */
public class AccountEditActivity extends ImagePickerBaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.item_nickname)
    LSettingItem itemNickname;
    @BindView(R.id.item_sex)
    LSettingItem itemSex;
    @BindView(R.id.item_birthday)
    LSettingItem itemBirthday;

    /**
     * The account shown on screen; each successful save replaces it.
     */
    Account account;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_edit;
    }

    @Override
    protected void initViews() {
        setTitle("编辑资料");
        itemNickname.setmOnLSettingItemClick(v -> {
            // The input is filled in with the current nickname, and the new one is sent trimmed.
            new MaterialDialog.Builder(context)
                    .title("修改昵称")
                    .input("请输入昵称", account.getNickname(), (dialog, input) ->
                            save("保存中...", Http.create().getRequest().updateNickname(input.toString().trim())))
                    .positiveText("确定")
                    .negativeText("取消")
                    .show();
        });
        itemSex.setmOnLSettingItemClick(v -> {
            // The chosen item's text, 男 or 女, is sent as the sex value.
            new MaterialDialog.Builder(context)
                    .title("性别")
                    .items("男", "女")
                    .itemsCallback((dialog, itemView, position, text) ->
                            save("保存中...", Http.create().getRequest().updateSex(text.toString())))
                    .show();
        });
        itemBirthday.setmOnLSettingItemClick(v -> {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date.
            new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
                // DatePicker months start at 0, hence month + 1, and Locale.CHINA keeps the digits
                // ASCII. For example, month 0 and day 5 end the string with -01-05.
                String birthday = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                save("保存中...", Http.create().getRequest().updateBirthday(birthday));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    @Override
    protected void initData() {
        account = SPHelper.getAccountInfo();
        showAccount();
    }

    private void showAccount() {
        // The placeholder and the error image are the same drawable, so a missing or failed avatar
        // looks the same as one still loading.
        GlideApp.with(context)
                .load(account.getAvatar())
                .placeholder(R.drawable.bak_buddha2)
                .error(R.drawable.bak_buddha2)
                .transform(new CircleCrop())
                .into(ivAvatar);
        itemNickname.setRightText(account.getNickname());
        // An account without them keeps the layout's "未设置".
        if (!StringUtils.isEmpty(account.getSex())) itemSex.setRightText(account.getSex());
        if (!StringUtils.isEmpty(account.getBirthday())) itemBirthday.setRightText(account.getBirthday());
    }

    @OnClick(R.id.rl_avatar)
    protected void avatarClick() {
        chooseSingleImage();
    }

    /**
     * 上传选中的头像, 再用返回的地址修改头像
     */
    @Override
    public void imagePicker(List<String> imageFileList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : imageFileList) {
            File file = new File(path);
            // Each part uses the file's name both as its form field name and as its file name.
            parts.add(MultipartBody.Part.createFormData(file.getName(), file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // handleResult unwraps the upload reply, and only its first URL becomes the avatar. An
        // exception inside flatMap, such as one from an empty URL list, reaches save's error
        // branch.
        save("上传中...", Http.create().getRequest().uploadFile(parts, "avatar")
                .compose(ResponseTransformer.handleResult())
                .flatMap(upload -> Http.create().getRequest().updateAvatar(upload.getUrls().get(0))));
    }

    private void save(String msg, Observable<BaseResp<Account>> request) {
        // The dialog is closed in both branches. The new Account is saved to SPHelper before the
        // field and the views are updated.
        showDialog(msg);
        request.compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(account -> {
                    cancelDialog();
                    SPHelper.saveAccountInfo(account);
                    this.account = account;
                    showAccount();
                }, e -> {
                    cancelDialog();
                    NetUtil.showErrorMessage(e);
                });
    }
}
