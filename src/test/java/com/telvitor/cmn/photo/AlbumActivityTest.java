/*
 * Robolectric tests of photo picking. A fake media-store provider serves the paths of images
 * written to a temporary folder. AlbumActivity, started with "max" 2, lists them by folder.
 * Clicking a folder starts PhotoActivity for a result, and that activity is then built from the
 * same intent and driven by clicks. Its result is handed back to the album, which finishes with
 * the chosen paths as a JSON "imgs" array.
 */
package com.telvitor.cmn.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.*;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.AppTest;
import com.telvitor.cmn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class AlbumActivityTest extends AppTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AlbumActivity album;
    private Intent photos;

    /**
     * Every query ignores its uri, columns, filter and sort order and returns the one static
     * cursor, so rows must be filled before the activity queries.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * openFolder replaces this cursor on each call, and the test expects the activity to close
         * it after reading.
         */
        static MatrixCursor rows;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return rows; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Writes a one-byte file under the temporary root and adds its absolute path as a row; rows
     * must already exist, which openFolder ensures.
     */
    private void image(String dir, String name, long modified) throws Exception {
        File file = new File(tmp.getRoot(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1]);
        // These times fix the expected grid order: b (1000000), c (2000000), a (3000000) gives
        // b.png, c.gif, a.jpg, which is oldest first and not by name.
        file.setLastModified(modified);
        MediaStoreProvider.rows.addRow(new Object[] {file.getPath()});
    }

    private GridView openFolder() throws Exception {
        MediaStoreProvider.rows = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        // Camera gets three images and shots one, so the list should read "camera (3)" then "shots
        // (1)".
        image("camera", "b.png", 1000000);
        image("shots", "x.gif", 1500000);
        image("camera", "c.gif", 2000000);
        image("camera", "a.jpg", 3000000);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The no-storage test sets REMOVED beforehand, so this call restores a mounted state for
        // it too.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        album = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("max", 2)).setup().get();
        ListView list = album.findViewById(R.id.album_list);
        // The list is read only once it has an adapter, because setup alone does not leave the
        // listing ready.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(MediaStoreProvider.rows.isClosed());
        assertEquals("camera (3)", list.getAdapter().getItem(0));
        assertEquals("shots (1)", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(0);
        // This intent is used twice: to build PhotoActivity and as the request that receiveResult
        // answers.
        photos = shadowOf(album).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PhotoActivity.class, photos).setup().get().findViewById(R.id.photo_gridView);
    }

    @Test
    public void picksPhotosOldestFirstForTheCaller() throws Exception {
        GridView grid = openFolder();
        assertEquals(Arrays.asList("b.png", "c.gif", "a.jpg"),
                Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1), grid.getAdapter().getItem(2)));
        // Positions 0 and 2 select b.png and a.jpg, leaving c.gif out.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(2, null, grid).performClick();
        PhotoActivity photo = (PhotoActivity) grid.getContext();
        photo.findViewById(R.id.title_btn).performClick();
        // Delivers the photo activity's result code and intent to the album as the reply to the
        // photos request.
        shadowOf(album).receiveResult(photos, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertTrue(album.isFinishing());
        String dir = new File(tmp.getRoot(), "camera").getPath();
        assertEquals(JSON.toJSONString(Arrays.asList(dir + "/b.png", dir + "/a.jpg")),
                shadowOf(album).getResultIntent().getStringExtra("imgs"));
    }

    @Test
    public void refusesPastMaxNoneSelectedAndNoStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.buildActivity(AlbumActivity.class).setup();
        assertEquals("暂无外部存储", toast());
        GridView grid = openFolder();
        PhotoActivity photo = (PhotoActivity) grid.getContext();
        photo.findViewById(R.id.title_btn).performClick();
        assertEquals("请选择图片", toast());
        for (int i = 0; i < 3; i++)
            grid.getAdapter().getView(i, null, grid).performClick();
        assertEquals("最多选择2张图片", toast());
        photo.findViewById(R.id.title_btn).performClick();
        assertEquals(2, JSON.parseArray(shadowOf(photo).getResultIntent().getStringExtra("imgs")).size());
    }
}
