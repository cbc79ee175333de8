package com.bramelin.fwoman.social;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.PathUtils;
import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.account.InviteActivity;
import com.bramelin.fwoman.activity.book.DetailActivity;
import com.bramelin.fwoman.view.SharePopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestBase {

    /** J39: the poster of a book with the QR code of its share link, saved as a PNG for WeChat. */
    @Test
    public void sharesTheBookPosterToWeChat() {
        loginAs("13800001206");
        DetailActivity detail = openDetail("book", 101);
        detail.findViewById(R.id.nav_right_img).performClick();
        SharePopup popup = popup(detail);
        waitFor(() -> ((ImageView) popup.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        assertTrue(shows(detail, "我是用户1206"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        File pictures = new File(PathUtils.getExternalPicturesPath());
        pictures.mkdirs();
        popup.findViewById(R.id.tv_weixin).performClick();
        File[] posters = pictures.listFiles((dir, name) -> name.endsWith("_share.png"));
        assertEquals(1, posters.length);
        assertTrue(posters[0].length() > 0);
    }

    /** J40: the invite card names the account and carries the QR code of its own invite link. */
    @Test
    public void invitesFriendsWithTheAccountsLink() {
        loginAs("13800001207");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_person).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_invite).performClick();
        InviteActivity page = open(InviteActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("用户1207", text(page, R.id.tv_name));
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        assertEquals("邀请好友", text(page, R.id.tv_title));
        assertTrue(server.store.shareLinks.containsValue(server.store.accountByPhone("13800001207").id));

        page.findViewById(R.id.tv_invite).performClick();
        SharePopup popup = popup(page);
        assertEquals(View.GONE, popup.findViewById(R.id.rl_link).getVisibility());
        popup.findViewById(R.id.tv_weixin).performClick(); // no WeChat here: the SDK turns the link down quietly
    }

    /** The popup the XPopup stand-in laid over the screen last. */
    private static SharePopup popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (SharePopup) content.getChildAt(content.getChildCount() - 1);
    }
}
