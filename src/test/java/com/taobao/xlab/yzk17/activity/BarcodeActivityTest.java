/*
 * Drives the barcode scanner end to end under Robolectric: codes drawn with ZXing writers are
 * painted into a camera preview frame and handed to BarcodeActivity.onPreviewFrame, and the test
 * follows what the scanner does next. A product barcode leads to ScanResultActivity, then to the
 * additive list, the amount picker and the diary, with the saved entry checked in the test
 * server's store through ScanServerTests. An unknown code offers a form to add the food. A waybill
 * and a plain-text QR code end in a dialog while the scanner stays open. Asynchronous work is
 * waited out with ScanServerTests.until before each check.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.scan.AdditiveAnalysisActvity;
import com.taobao.xlab.yzk17.mvp.view.scan.ScanResultActivity;
import com.taobao.xlab.yzk17.server.ScanServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeActivityTest {
    /**
     * Application context, set before each test and used to build the intents that open screens
     * directly.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before every test, resetting the store and signing a user in before any screen is
        // built so each test starts from the same setup.
        Store.reset();
        ScanServerTests.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** A camera frame (NV21) showing the code in the middle of the viewfinder. */
    private byte[] frame(Camera camera, BitMatrix code) {
        // The frame is sized to the camera's own preview size, so the scanner reads it as a real
        // preview.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by chroma at a quarter of the resolution,
        // hence width × height × 3 / 2 bytes; a 640×480 preview gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at the light value 0xEB. Only the luma plane is painted below, so the
        // chroma bytes keep this fill.
        java.util.Arrays.fill(frame, (byte) 0xEB);
        // These offsets centre the code: with a 640-wide preview and a 190-wide EAN-13, left =
        // (640 − 190) / 2 = 225. The code must fit inside the preview, or the offsets turn
        // negative.
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int x = 0; x < code.getWidth(); x++)
            for (int y = 0; y < code.getHeight(); y++)
                if (code.get(x, y)) frame[(top + y) * size.width + left + x] = 0x10;
        return frame;
    }

    /** Opens the scanner as the home screen does and holds the code before the camera. */
    private BarcodeActivity scan(BitMatrix code) throws Exception {
        // The empty back extra is how the home screen opens the scanner; setup() takes the
        // activity through create, start and resume.
        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class,
                new Intent(app, BarcodeActivity.class).putExtra("back", "")).setup().get();
        // Lets work posted to the main looper during setup run before a frame arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = Camera.open();
        // The frame goes straight to the preview callback, so no camera stream is needed. The
        // outcome comes later, and the wait stops on either result: the scanner finishing after
        // passing a product on, or a dialog showing the text.
        scanner.onPreviewFrame(frame(camera, code), camera);
        ScanServerTests.until(() -> scanner.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return scanner;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The product of a scanned barcode, its additives, and the eaten amount added to the diary. */
    @Test
    public void scannedProductIsAddedToTheDiary() throws Exception {
        // A product code: the scanner must hand it to ScanResultActivity in the code extra instead
        // of showing it.
        BarcodeActivity scanner = scan(new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 190, 80));
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6901234567892", result.getStringExtra("code"));

        ScanResultActivity product = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        // The product screen loads its data asynchronously, and a filled title marks the load as
        // done.
        ScanServerTests.until(() -> !text(product, R.id.txtViewTitle).isEmpty());
        assertEquals("原味酸奶", text(product, R.id.txtViewTitle));
        assertEquals("生产企业：青山乳业有限公司", text(product, R.id.txtViewBrand));
        // 86 kcal is per 100 g. The additives row shows because this product has additives, and
        // the add-food row stays hidden because the code is known.
        assertEquals("86kcal", text(product, R.id.txtViewPerKcalTrans));
        assertEquals(View.VISIBLE, product.findViewById(R.id.rlAdditive).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.rlAdd).getVisibility());

        product.findViewById(R.id.rlAdditive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdditiveAnalysisActvity additives = Robolectric.buildActivity(AdditiveAnalysisActvity.class,
                shadowOf(product).getNextStartedActivity()).setup().get();
        LinearLayout rows = additives.findViewById(R.id.llAdditive);
        // Two additive rows, the first being pectin (果胶).
        assertEquals(2, rows.getChildCount());
        assertEquals("果胶", ((TextView) rows.getChildAt(0).findViewById(R.id.txtViewName)).getText().toString());

        product.findViewById(R.id.rlUseWeight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The amount picker is started for a result, and its reply is faked with 150 g as if the
        // user had picked it.
        Intent amount = shadowOf(product).getNextStartedActivityForResult().intent;
        shadowOf(product).receiveResult(amount, Activity.RESULT_OK, new Intent().putExtra("amount", 150));
        // 129 kcal = 86 kcal per 100 g × 150 g / 100.
        assertEquals("129kcal", text(product, R.id.txtViewKcal));
        product.findViewById(R.id.btnSave).performClick();
        // Saving is asynchronous; the result banner becomes visible once the server has answered.
        ScanServerTests.until(() -> product.findViewById(R.id.rlRet).getVisibility() == View.VISIBLE);
        assertEquals("已保存到日记\n+129kcal", text(product, R.id.txtViewRet));
        // The entry really reached the store's diary list, carrying the same 129 kcal on its first
        // material.
        JSONObject entry = ScanServerTests.list("diary").getJSONObject(0);
        assertEquals("原味酸奶", entry.getString("recipeTitle"));
        assertEquals(129, entry.getJSONArray("materials").getJSONObject(0).getInt("kcal"));

        // After saving, the screen finishes by itself and opens the diary for the entry's
        // writeDate.
        ScanServerTests.until(() -> product.isFinishing());
        Intent diary = shadowOf(product).getNextStartedActivity();
        assertEquals(DiaryMainActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(entry.getString("writeDate"), diary.getStringExtra("writeDate"));

        // the diary's week splits the yogurt's energy: 150 g with 3.1 g fat, 2.9 g protein and 9.3 g carbohydrate per 100 g
        UserLogin.yzkUser.setDiaryLoad(true);
        DiaryMainActivity main = Robolectric.buildActivity(DiaryMainActivity.class, diary).setup().get();
        RecyclerView days = main.findViewById(R.id.recyclerView);
        // The recycler view fills asynchronously, so at least two rows must be laid out before the
        // first is read.
        ScanServerTests.until(() -> days.getChildCount() >= 2);
        // Energy per 100 g is 3.1 × 9 + 2.9 × 4 + 9.3 × 4 = 27.9 + 11.6 + 37.2 = 76.7 kcal. Fat's
        // 27.9 is 36% of that and protein's 11.6 is 15%, which is what the first day row shows.
        assertEquals("脂肪 36%", ((TextView) days.getChildAt(0).findViewById(R.id.txtViewFat)).getText().toString());
        assertEquals("蛋白质 15%", ((TextView) days.getChildAt(0).findViewById(R.id.txtViewProtein)).getText().toString());
    }

    /** An unknown code offers 新增食物; its form, with no additives or similar goods, opens when asked. */
    @Test
    public void unknownCodeOffersToAddTheFood() throws Exception {
        // Opened directly with a code the store does not know, skipping the scanner.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class,
                new Intent(app, ScanResultActivity.class).putExtra("code", "6900000000017")).setup().get();
        ScanServerTests.until(() -> result.findViewById(R.id.rlAdd).getVisibility() == View.VISIBLE);
        assertEquals("暂未找到与当前条码的匹配", text(result, R.id.txtViewInfo));
        // Neither the food details nor the save banner may show for an unknown code. isShown also
        // fails when a parent is hidden.
        assertTrue(!result.findViewById(R.id.llFood).isShown() && !result.findViewById(R.id.rlRet).isShown());
        assertTrue(!result.findViewById(R.id.rlAdditive).isShown() && !result.findViewById(R.id.llSimilar).isShown());

        // Tapping the offer hides it and opens the form with its name and fat rows, still without
        // additives or similar goods.
        result.findViewById(R.id.rlAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, result.findViewById(R.id.rlAdd).getVisibility());
        assertTrue(result.findViewById(R.id.rlName).isShown() && result.findViewById(R.id.rlFat).isShown());
        assertTrue(!result.findViewById(R.id.rlAdditive).isShown() && !result.findViewById(R.id.llSimilar).isShown());
    }

    /** A parcel's waybill is no product: it is only shown, to copy, and the scanner stays open. */
    @Test
    public void waybillIsShownToCopy() throws Exception {
        // A Code 128 text that is not a product code: no product screen opens, and the dialog
        // message holds exactly the scanned text.
        BarcodeActivity scanner = scan(new Code128Writer().encode("YT1234567890", BarcodeFormat.CODE_128, 190, 80));
        assertTrue(!scanner.isFinishing());
        assertEquals("YT1234567890", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A QR code holding plain text is no web page: it is shown to copy, as from a picked picture. */
    @Test
    public void plainTextQrIsShownToCopy() throws Exception {
        // QR text that is not a web address takes the same path as a waybill.
        BarcodeActivity scanner = scan(new QRCodeWriter().encode("Tomato 500g", BarcodeFormat.QR_CODE, 120, 120));
        assertTrue(!scanner.isFinishing());
        assertEquals("Tomato 500g", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A code in the lower right of the viewfinder, off the frame's centre, is read too. */
    @Test
    public void codeOffCentreInTheViewfinderIsRead() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("Tomato 500g", BarcodeFormat.QR_CODE, 90, 90);
        // A 300×300 view with the 90×90 QR in its lower right corner, its modules at 210–299 on
        // both axes. Once frame() centres the whole view, the code lies away from the frame's
        // centre.
        BitMatrix view = new BitMatrix(300, 300);
        for (int x = 0; x < 90; x++)
            for (int y = 0; y < 90; y++)
                if (qr.get(x, y)) view.set(210 + x, 210 + y);
        // Only the dialog is checked: its text must match what a centred QR gives.
        scan(view);
        assertEquals("Tomato 500g", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
