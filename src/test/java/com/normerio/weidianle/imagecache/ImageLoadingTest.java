/*
 * Follows the image loader from network to memory cache to disk cache, with downloads served by
 * the stub server. A first display fetches on the loader's thread and fades the picture in through
 * a TransitionDrawable set as the view's background. A second display of the same URL is filled
 * from memory during the call, as the view's drawable. The disk cache is then cleared and written
 * directly; the second test blocks the cache folder to show that downloads still succeed.
 */
package com.normerio.weidianle.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.normerio.weidianle.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void displayDownloadsThroughServerThenServesFromMemory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://w.shopapp.example/upload/image-loading-test.jpg";
        ImageView first = new ImageView(activity);
        // As the list adapters call it: the loader downloads on its thread and fades the picture in.
        ImageLoader.getInstance(activity).display(first, url, 0);
        // The fade is set only once the download finishes off the main thread, so the test polls
        // for it; layer 1 holds the new picture.
        StubServerRule.waitFor(() -> first.getBackground() instanceof TransitionDrawable);
        Bitmap picture = ((BitmapDrawable) ((TransitionDrawable) first.getBackground()).getDrawable(1)).getBitmap();
        assertEquals(16, picture.getWidth()); // the stub server's placeholder picture
        // The URL is left as the view's tag, tying the view to its request.
        assertEquals(url, first.getTag());

        // A second view with the same URL is filled at once from the memory cache, without fading.
        ImageView second = new ImageView(activity);
        ImageLoader.getInstance(activity).display(second, url, 0);
        // No waiting here: the memory hit fills the view within display().
        assertNotNull(second.getDrawable());
        assertEquals(picture, ((BitmapDrawable) second.getDrawable()).getBitmap());
        assertNull(second.getBackground());

        // once the disk cache is cleared, the same key is written to disk again
        DiskImageCache disk = ImageLoader.getInstance(activity).diskCache;
        // The file path is derived from the thumbnails folder and the URL, so the test can see the
        // entry appear and disappear.
        File file = new File(DiskImageCache.getFilePath(DiskImageCache.getDiskCacheDir(activity, "thumbnails"), url));
        disk.clear();
        assertFalse(file.exists());
        disk.put(url, picture);
        assertTrue(file.exists());
    }

    @Test
    public void withoutADiskCacheImagesAreStillDownloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a file where the thumbnails folder goes: no disk cache can be opened
        assertTrue(DiskImageCache.getDiskCacheDir(activity, "thumbnails").createNewFile());
        ImageView view = new ImageView(activity);
        ImageLoader.getInstance(activity).display(view, "http://w.shopapp.example/upload/no-disk-cache.jpg", 0);
        // Reaching the fade shows the loader went on to the network after failing to open the disk
        // cache.
        StubServerRule.waitFor(() -> view.getBackground() instanceof TransitionDrawable);
    }
}
