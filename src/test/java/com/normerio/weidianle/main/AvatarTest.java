/*
 * Checks the center tab's avatar flow under Robolectric. The portrait opens a dialog, and the
 * gallery or camera option starts a pick. Its result starts CropImageActivity with the picture
 * path and member id, and the crop screen uploads to the stub server and returns a result that the
 * main screen shows. choose and crop are the shared steps: choose logs in, opens the tab and taps
 * a dialog option, and crop builds the crop screen from main's intent and waits for the upload to
 * end. After an upload, the stub's member record and the kept member read through member() must
 * agree; after a failed upload both stay unchanged.
 */
package com.normerio.weidianle.main;

import static com.normerio.weidianle.main.MainTesting.logIn;
import static com.normerio.weidianle.main.MainTesting.member;
import static com.normerio.weidianle.main.MainTesting.start;
import static com.normerio.weidianle.main.MainTesting.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.information.CropImageActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Job 9: the avatar, from the gallery or the camera, cropped, uploaded and kept. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    /**
     * A new stub server per test, so portraits and member changes from one test never reach
     * another.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A picture file as the gallery or camera leaves it: 300 x 200. */
    static File picture(File file) throws Exception {
        // Creates missing parent folders, so the camera test can write to whatever output path the
        // capture intent names.
        file.getParentFile().mkdirs();
        // The 300 x 200 size is wider than tall, so the 200 x 200 image shown later can be told
        // apart from the raw file.
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        // PNG ignores the quality value, so the written file is lossless either way.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Opens the center tab logged in and taps an option of the avatar dialog. */
    private static MainActivity choose(int option) {
        logIn();
        MainActivity main = start();
        // The portrait view is looked up inside the center tab view returned by tab; clicking it
        // opens the avatar dialog.
        tab(main, R.id.main_tab_more).findViewById(R.id.user_info_portrait_url).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Tapping an option must also close the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    /** Crops and uploads as the crop screen does; returns its answer. */
    private static CropImageActivity crop(Intent intent) {
        // Fails at once if main started anything other than the crop screen, or started it without
        // the member id 1 used throughout.
        assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("memberId"));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Clearing toasts first means a non-null latest toast below was produced by this crop.
        ShadowToast.reset();
        crop.findViewById(R.id.btn_crop_ok).performClick();
        // The upload is awaited rather than done inline. The wait ends on either outcome,
        // finishing on success or a toast on failure, and the caller checks which one it expected.
        StubServerRule.waitFor(() -> crop.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return crop;
    }

    @Test
    public void galleryPictureIsCroppedUploadedKeptAndShown() throws Exception {
        MainActivity main = choose(R.id.gl_choose_img);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick must use ACTION_PICK on the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        File chosen = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen.png"));
        // The gallery answer is a file Uri; the next check shows the crop intent's path extra is
        // that file's absolute path.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(chosen.getAbsolutePath(), cropIntent.getStringExtra("path"));
        CropImageActivity crop = crop(cropIntent);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        JSONObject m = stub.server.store.find("members", "memberId", "1");
        // The stored path has the form /upload/portrait/1_<digits>.png, for example
        // /upload/portrait/1_42.png, and exactly one portrait is saved.
        assertTrue(m.getString("portraitUrl").matches("/upload/portrait/1_\\d+\\.png"));
        assertEquals(1, stub.server.store.list("portraits").length());
        // The locally kept member picks up the same path the server stored.
        assertEquals(m.getString("portraitUrl"), member().getPortraitUrl());

        // The crop screen's own result intent is fed back to main, as the system would do when it
        // finishes.
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        ImageView portrait = (ImageView) main.findViewById(R.id.user_info_portrait_url);
        Bitmap shown = ((BitmapDrawable) portrait.getDrawable()).getBitmap();
        // The shown bitmap is 200 by 200, square, unlike the 300 by 200 source.
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
    }

    @Test
    public void galleryPickWithNoPictureRowStartsNoCrop() {
        MainActivity main = choose(R.id.gl_choose_img);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cursor with the data column but no rows stands for a gallery item that has no file.
        RoboCursor none = new RoboCursor();
        none.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        Uri picked = Uri.parse("content://gallery.example/images/7");
        shadowOf(main.getContentResolver()).setCursor(picked, none);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // No row means no path: main shows the not-found toast, starts no crop and closes the
        // cursor it queried.
        assertEquals("图片没找到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(none.isClosed());
    }

    @Test
    public void cameraPictureGoesToTheCropToo() throws Exception {
        // Storage is marked mounted before the camera option is chosen; the capture intent's
        // output extra names the file the camera would write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = choose(R.id.gl_choose_phone);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the picture to the output Uri itself. The camera then answers RESULT_OK
        // with no data, so the crop path can only come from the Uri main put on the capture
        // intent.
        Uri output = camera.getParcelableExtra("output");
        picture(new File(output.getPath()));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(output.getPath(), cropIntent.getStringExtra("path"));
        assertTrue(crop(cropIntent).isFinishing());
        // Only the prefix is checked, since the digits after it vary per upload.
        assertTrue(member().getPortraitUrl().startsWith("/upload/portrait/1_"));
    }

    @Test
    public void failedUploadKeepsTheOldPortrait() throws Exception {
        logIn();
        File chosen = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "chosen.png"));
        stub.server.store.data.getJSONArray("members").remove(0); // the server knows no such member
        // The crop screen is started directly with the two extras main would set, skipping the
        // dialog and the pick.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("path", chosen.getAbsolutePath()).putExtra("memberId", "1");
        CropImageActivity failed = crop(intent);
        // On failure the crop screen stays open and shows the failure toast.
        assertFalse(failed.isFinishing());
        assertEquals("头像上传失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The kept member still has the portrait path it had before the crop.
        assertEquals("/upload/portrait/1.jpg", member().getPortraitUrl());
    }
}
