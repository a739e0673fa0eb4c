/*
 * Checks the photo-album tile: deleting an album, viewing a photo and deleting one, opening an
 * album that holds a video with no thumbnail, and creating an album from an uploaded file. albums
 * returns the tile's list, where row 0 is al2 and row 1 is al1; the tests that act on rows rely on
 * that order. Each opened activity is built by Robolectric from the intent its launcher recorded,
 * and outcomes are read from the server's album records, polled with waitFor where the update
 * comes later.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.photo_album.add.AddPhotosActivity;
import ca.elvenix.SmartSchool.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.SmartSchool.photo_album.viewer.ImageViewerActivity;

/** P1–P3: the school's photo albums. */
public class PhotoAlbumTest extends EventsTest {

    /** The albums, latest first: Art Fair (al2), Sports Day (al1). */
    private RecyclerView albums(Fragment f) {
        // The SuperRecyclerView is unwrapped to its inner RecyclerView, which is the view rows and
        // row work on.
        return rows(((SuperRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView(), 2);
    }

    /** P1: a long press offers an album's delete, which removes it from the list. */
    @Test
    public void deleteAlbum() throws Exception {
        Fragment f = openTile(R.string.photo_album);
        RecyclerView list = albums(f);
        row(list, 0).itemView.performLongClick();
        // rows is called again after the long press and before the delete icon is looked up, so
        // the icon is taken from the rows shown after the press.
        rows(list, 2);
        click(row(list, 0).itemView.findViewById(R.id.iv_delete));
        // The album record stays on the server with isDeleted set to true; the list then drops to
        // one row.
        waitFor(() -> record("albums", "al2").get("isDeleted").getAsBoolean());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    /** P3: an album's photo opens full-screen; in edit mode a chosen photo is deleted from it. */
    @Test
    public void viewAndDeletePhoto() throws Exception {
        Fragment f = openTile(R.string.photo_album);
        click(row(albums(f), 1).itemView);
        PhotosOfAlbumActivity album = Robolectric.buildActivity(PhotosOfAlbumActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView photos = rows(((SuperRecyclerView) album.findViewById(R.id.recyclerView)).getRecyclerView(), 2);
        click(row(photos, 1).itemView);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, nextStarted(album)).setup().get();
        // The viewer must open at index 1, the photo that was tapped, not at the album's first
        // photo.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());

        // In edit mode the tap on row 1 picks that photo for the delete menu item; al1 is then
        // left with one file, relay.jpg.
        shadowOf(album).clickMenuItem(R.id.itm_edit);
        click(row(photos, 1).itemView);
        shadowOf(album).clickMenuItem(R.id.itm_delete);
        waitFor(() -> record("albums", "al1").getAsJsonArray("files").size() == 1);
        assertEquals("relay.jpg", record("albums", "al1").getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    /** P3 on a phone: an album holding a video that has no thumbnail yet opens with all its items, the video marked as one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void albumWithVideoWithoutThumbnail() throws Exception {
        JsonObject video = new JsonObject();
        video.addProperty("id", "ph9");
        video.addProperty("fileName", "race.mp4");
        video.addProperty("filePath", "CommonServices/albums/race.mp4");
        video.addProperty("fileType", "video/mp4");
        video.addProperty("mediaType", "video");
        video.addProperty("isDeleted", false);
        // The video entry has no thumbnail field and is added to al1's files before the tile
        // opens, so the album list already sees it.
        record("albums", "al1").getAsJsonArray("files").add(video);
        Fragment f = openTile(R.string.photo_album);
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // reach comes before findViewHolderForAdapterPosition, which returns null for a position
        // that is not laid out.
        reach(list);
        touch(home, list.findViewHolderForAdapterPosition(1).itemView);
        PhotosOfAlbumActivity album = Robolectric.buildActivity(PhotosOfAlbumActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView photos = ((SuperRecyclerView) album.findViewById(R.id.recyclerView)).getRecyclerView();
        // Three items: al1's two files plus the added video.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);
        reach(photos);
        // The video is the last item, at position 2; its rl_video mark must be visible.
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_video).getVisibility());
    }

    /** P2: a school-wide album is made from a picked photo, uploaded first. */
    @Test
    public void createAlbum() throws Exception {
        Fragment f = openTile(R.string.photo_album);
        click(f.getView().findViewById(R.id.fab_create));
        AddPhotosActivity form = Robolectric.buildActivity(AddPhotosActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) form.findViewById(R.id.et_title)).setText("Winter Concert");
        // btn_select asks for a file for a result; the test answers that request itself with
        // receiveResult, passing the temp file under FileSelectionActivity.UPLOAD.
        click(form.findViewById(R.id.btn_select));
        File photo = File.createTempFile("choir", ".jpg");
        // Three bytes are written so the picked file is not empty.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<File> picked = new ArrayList<>(List.of(photo));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(FileSelectionActivity.UPLOAD, picked));
        click(form.findViewById(R.id.btn_upload));
        waitFor(form::isFinishing);
        JsonObject made = server.find("albums", "title", "Winter Concert");
        // The stored album's first file carries the temp file's name, which ties the new album to
        // the picked file.
        assertEquals(photo.getName(), made.getAsJsonArray("files").get(0).getAsJsonObject().get("fileName").getAsString());
    }
}
