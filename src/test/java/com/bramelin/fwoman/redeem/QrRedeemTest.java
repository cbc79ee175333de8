/*
 * Tests redeeming codes through the QR scanner. A code scanned from the home screen goes to the
 * scanner, whose result is passed back to the home screen by hand; a refused code shows the error
 * in the home popup and hides the redeem button. Album images are written as PNG files into the
 * cache and handed to the scanner as the picker's result. A code holding a link opens a web page,
 * and an image without a code leaves the scanner open. The redeem button of a valid-looking result
 * shows the server's refusal as a toast.
 */
package com.bramelin.fwoman.redeem;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.other.QrCodeActivity;
import com.bramelin.fwoman.activity.other.WebActivity;
import com.king.zxing.util.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrRedeemTest extends AppTestBase {

    /**
     * The camera permission is granted before every test, so the scanner does not ask for it.
     */
    @Before
    public void grantCamera() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** J50: a scanned code goes to redeemDetail; the refusal comes back to the home screen's popup. */
    @Test
    public void scannedCodeRefusedShowsTheErrorPopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_zxing);
        Intent scan = shadowOf(main).getNextStartedActivity();
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, scan).setup().get();

        // The decoded text is handed straight to the capture helper instead of coming from the
        // camera.
        qr.getCaptureHelper().onResult("CODE-2024");
        waitFor(qr::isFinishing);
        ShadowActivity shadowQr = shadowOf(qr);
        // Robolectric does not pass results between activities built separately, so the scanner's
        // result is given to the home screen by hand.
        shadowOf(main).receiveResult(scan, shadowQr.getResultCode(), shadowQr.getResultIntent());

        // The refusal text fills the popup, and the redeem button is hidden.
        assertEquals("兑换码无效", ((TextView) main.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_redeem).getVisibility());
    }

    /** The album path: the picked image's QR text holding "http" opens it as a web page. */
    @Test
    public void albumImageWithLinkOpensWebPage() throws Exception {
        String link = "http://example.com/h5/gift?id=7";
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        click(qr, R.id.nav_right_text);
        Intent picker = shadowOf(qr).getNextStartedActivity();

        // A 300-pixel QR image of the link is written to the cache directory, then returned as the
        // album picker's result.
        File png = new File(qr.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            CodeUtils.createQRCode(link, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked(qr, picker, png);

        Intent web = shadowOf(qr).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A link opens the web screen with this title and the exact scanned URL, and the scanner
        // closes.
        assertEquals("领取", web.getStringExtra("name"));
        assertEquals(link, web.getStringExtra("url"));
        assertTrue(qr.isFinishing());
    }

    /** ScanResultPopup over a valid-looking detail: "立即兑换" goes to redeemUse, which the server refuses. */
    @Test
    public void redeemButtonShowsTheServersRefusal() {
        loginAs("13800000231");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_zxing);
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The scan result is built by hand with the fields the home screen reads, so the popup
        // shows a detail without scanning.
        Intent detail = new Intent().putExtra("code", 200).putExtra("message", "VIP月卡").putExtra("qrCode", "CODE-2024");
        // The constant is passed as the result code.
        shadowOf(main).receiveResult(scan, QrCodeActivity.QR_CODE_REQUEST, detail);

        assertEquals("VIP月卡", ((TextView) main.findViewById(R.id.tv_content)).getText().toString());
        // The redeem request goes to the server, whose refusal shows up as a toast.
        click(main, R.id.tv_redeem);
        waitFor(() -> "兑换码无效".equals(toast()));
    }

    /** An album image with no code in it leaves the scanner open. */
    @Test
    public void albumImageWithoutCodeKeepsScanning() throws Exception {
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        click(qr, R.id.nav_right_text);
        Intent picker = shadowOf(qr).getNextStartedActivity();

        File png = new File(qr.getCacheDir(), "plain.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 300 by 300 bitmap holds no code.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked(qr, picker, png);

        // No screen is started, and the scanner keeps running.
        assertNull(shadowOf(qr).getNextStartedActivity());
        assertFalse(qr.isFinishing());
    }

    /** Clicks a view once the looper has run (ButterKnife lets one click through per looper turn). */
    private static void click(Activity activity, int id) {
        // Idles before the click, so any click accepted earlier in the same looper turn cannot
        // swallow this one.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }
}
