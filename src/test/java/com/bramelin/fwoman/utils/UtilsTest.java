/*
 * Tests small helpers of the utils package against the running app. It checks JSON-to-bean lists,
 * the zero result of dateToStamp for text that does not parse, the text of the normal dialog, and
 * that a gallery save leaves alone a plain file sitting where its folder would go.
 */
package com.bramelin.fwoman.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.bean.resp.Book;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest extends AppTestBase {

    @Test
    public void jsonListGivesBeansAndUnparsableDatesGiveZero() {
        List<Book> books = Util.jsonToList("[{\"id\":7,\"title\":\"情绪的力量\"}]", Book.class);
        assertEquals("情绪的力量", books.get(0).getTitle());

        // 0 is what dateToStamp gives when the text does not parse. The second call passes the
        // pattern itself, and the dotted text still does not fit yyyy-MM-dd.
        assertEquals(0, DateUtil.dateToStamp("2026/12/18"));
        assertEquals(0, DateUtil.dateToStamp("18.12.2026", "yyyy-MM-dd"));
    }

    @Test
    public void normalDialogShowsItsMessageAndButtonText() {
        // A bare Activity built and set up by Robolectric gives the dialog a window context to
        // show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog dialog = DialogUtil.showNormalDialog(activity, "已保存", "知道了");
        assertEquals("已保存", dialog.getContentView().getText().toString());
        assertEquals("知道了", ((TextView) dialog.getActionButton(DialogAction.POSITIVE)).getText().toString());
        // Dismissed so the dialog's window does not stay open past the test.
        dialog.dismiss();
    }

    @Test
    public void galleryWithoutItsFolderSavesNothing() throws Exception {
        // A plain file is put at the package-named path under external storage, where the save
        // would want its folder.
        File blocked = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getPackageName());
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        ConvertUtil.saveImageToGallery(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The path is still a plain file after the call, so the save did not replace it with a
        // folder. The call itself also must not throw.
        assertTrue(blocked.isFile());
    }
}
