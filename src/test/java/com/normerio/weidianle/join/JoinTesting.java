/*
 * Helpers the join tests share for driving forms under Robolectric. settle and pick run the main
 * looper in small steps, so cascading spinner loads from the stub server land before the next
 * step. type fills fields; toastOf returns the toast a click shows at once, and answerOf the one a
 * server reply brings. givePicture plays the external camera or gallery and then the crop app by
 * answering the intents the screen starts for a result, copying image files to the paths those
 * intents name. picture makes the PNG files it feeds in.
 */
package com.normerio.weidianle.join;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.fragment.ShopJoinFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/** What the join tests share: typing, picking regions, the camera, gallery and crop apps. */
final class JoinTesting {
    private JoinTesting() {
    }

    /** Runs the looper and the frames a while, so cascaded loads and spinner selections settle. */
    static void settle() {
        // A fixed 300 ms window: the looper is idled in 20 ms steps, which also runs posts delayed
        // within each step, until the wall clock passes the end.
        long end = System.currentTimeMillis() + 300;
        StubServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return System.currentTimeMillis() > end;
        });
    }

    /**
     * Finds a spinner item by its zoneName entry, since region spinners hold maps; -1 means the
     * list is not loaded yet or has no such name, and a null adapter counts as empty.
     */
    static int indexOf(Spinner spinner, String name) {
        Adapter a = spinner.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (name.equals(((Map<?, ?>) a.getItem(i)).get("zoneName"))) {
                return i;
            }
        }
        return -1;
    }

    /** Chooses an entry by name once its list has come from the server (reported on layout, as on a device). */
    static void pick(View root, int spinnerId, String name) {
        Spinner spinner = (Spinner) root.findViewById(spinnerId);
        // The list comes from the server, so the test waits for the name first; settle then lets
        // earlier selections finish.
        StubServerRule.waitFor(() -> indexOf(spinner, name) >= 0);
        settle();
        // Set before every selection so that selecting an entry reaches the screen's listener,
        // which asks for the next level's list.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The index is looked up again after settle rather than reused.
        spinner.setSelection(indexOf(spinner, name));
        settle();
    }

    /**
     * Order matters: each level's list loads only after the level above is picked.
     */
    static void pickRegion(View root, String province, String city, String district) {
        pick(root, R.id.province_spinner, province);
        pick(root, R.id.city_spinner, city);
        pick(root, R.id.country_spinner, district);
    }

    /** Types texts into views: id, text, id, text... */
    static void type(View root, Object... idsAndTexts) {
        // Reads pairs two at a time; an odd count fails at i + 1, and an id that is not an Integer
        // or a text that is not a String fails the cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) root.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks and gives the toast the click showed at once (null: none). */
    static String toastOf(View button) {
        // Reset first so a toast from an earlier step is not taken for this click's; null then
        // means the click showed none.
        ShadowToast.reset();
        button.performClick();
        // Runs only the work already queued on the main thread and does not wait for the server,
        // so this sees the client-side checks alone.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks, then waits for the toast the server's answer brings. */
    static String answerOf(View button) {
        ShadowToast.reset();
        button.performClick();
        // Polls until any toast appears; the first toast after the click is taken as the answer.
        StubServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the first attached fragment of the type, or fails the test rather than returning
     * null.
     */
    static Fragment page(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A picture file as the camera or the gallery has it. */
    static File picture(String name, Color color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 24 by 24 image filled with one colour, so pictures can be told apart by colour.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 24, 24);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Plays the camera (button camera) or the gallery, then the crop app, for the popup the add view opened. */
    static void givePicture(Activity a, View addView, boolean camera, File given) throws Exception {
        addView.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(camera ? R.id.item_popupwindows_camera : R.id.item_popupwindows_Photo).performClick();
        ShadowActivity screen = shadowOf(a);
        // Each call takes the oldest queued request, so the source request must be read before the
        // crop request.
        ShadowActivity.IntentForResult source = screen.getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, source.intent.getAction());
            // The camera is played by copying the given file to the output URI the screen asked
            // for; its result carries no data.
            Uri out = source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(given.toPath(), new File(out.getPath()).toPath());
            screen.receiveResult(source.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            // The gallery answers with the file's URI as data.
            screen.receiveResult(source.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(given)));
        }
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app writes where "output" says; /sdcard is the external storage, as on a device
        String out = ((Uri) crop.intent.getParcelableExtra("output")).getPath()
                .replaceFirst("^/sdcard", ShopJoinFragment.ExternalDir.getPath());
        // Files.copy fails if the parent folder is missing, and also if the target already exists.
        new File(out).getParentFile().mkdirs();
        Files.copy(new File(crop.intent.getData().getPath()).toPath(), new File(out).toPath());
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // Idling runs the screen's handling of the crop result before returning.
        shadowOf(Looper.getMainLooper()).idle();
        // the app names a crop by the second it was made in
        Thread.sleep(1100);
    }
}
