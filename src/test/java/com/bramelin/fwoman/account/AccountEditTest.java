/*
 * Drives the account edit screen under Robolectric through four edits in one logged-in session:
 * nickname through an input dialog, sex through a list dialog, birthday through a date picker, and
 * avatar through a faked picture-chooser answer. Each edit is checked first on its row's text,
 * polled with waitFor because saving does not finish at once. At the end the same values are read
 * from SPHelper, so the changes must reach the stored account and not only the views.
 */
package com.bramelin.fwoman.account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.AccountEditActivity;
import com.bramelin.fwoman.business.SPHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountEditTest extends AccountTestBase {

    @Test
    public void editsAvatarNicknameSexAndBirthday() throws IOException {
        loginAs("13800000031");
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class).setup().get();
        // The expected default nickname carries the last four digits of the phone logged in with,
        // 0031.
        assertTrue(texts(edit.findViewById(R.id.item_nickname)).contains("用户0031"));
        assertTrue(texts(edit.findViewById(R.id.item_birthday)).contains("未设置"));

        edit.findViewById(R.id.item_nickname).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("小凤");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> texts(edit.findViewById(R.id.item_nickname)).contains("小凤"));

        edit.findViewById(R.id.item_sex).performClick();
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The list dialog's rows are only laid out once the main looper runs, so getChildAt would
        // find no child before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 picks the second row of the sex list, which must save as 女.
        items.getChildAt(1).performClick();
        waitFor(() -> texts(edit.findViewById(R.id.item_sex)).contains("女"));

        edit.findViewById(R.id.item_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 here is May and the row must read
        // 1990-05-06.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(edit.findViewById(R.id.item_birthday)).contains("1990-05-06"));

        // The picture chooser answers with the chosen file.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        edit.findViewById(R.id.rl_avatar).performClick();
        // The avatar row starts an activity for a result; its request intent goes to picked
        // together with the file as the answer.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        picked(edit, pick.intent, image);
        waitFor(() -> SPHelper.getAccountInfo().getAvatar().endsWith("/me.png"));

        assertEquals("小凤", SPHelper.getAccountInfo().getNickname());
        assertEquals("女", SPHelper.getAccountInfo().getSex());
        assertEquals("1990-05-06", SPHelper.getAccountInfo().getBirthday());
    }
}
