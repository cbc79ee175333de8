package com.bramelin.fwoman.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.account.CheckSmsActivity;
import com.bramelin.fwoman.activity.account.LoginActivity;
import com.bramelin.fwoman.business.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account screens' tests start logged out; helpers for the steps several jobs share. */
public abstract class AccountTestBase extends AppTestBase {

    @Before
    public void loggedOut() {
        SPHelper.clearLogin();
    }

    @After
    public void runPosted() {
        // ButterKnife's click listeners stay disabled until their posted re-enable has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone into LoginActivity and presses its button: the code is sent, LoginActivity closes and CheckSmsActivity opens. */
    static CheckSmsActivity sendCode(ActivityController<LoginActivity> controller, String phone) {
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        login.findViewById(R.id.btn).performClick();
        waitFor(login::isFinishing);
        controller.destroy();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CheckSmsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CheckSmsActivity.class, next).setup().get();
    }

    /** Enters the code the server sent to the phone. */
    static void checkCode(CheckSmsActivity check, String phone) {
        ((EditText) check.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        check.findViewById(R.id.btn).performClick();
        waitFor(check::isFinishing);
    }

    /** Whether a toast with the text showed since the last call; ToastUtils puts the text into its own view. */
    static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = ShadowToast.showedToast(text);
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            shown |= toast.getView() != null && texts(toast.getView()).contains(text);
        }
        ShadowToast.reset();
        return shown;
    }
}
