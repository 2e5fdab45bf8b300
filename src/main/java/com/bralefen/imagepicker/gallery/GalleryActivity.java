/*
 * Single-photo picker. On create it asks GalleryLoader to load the photos through GalleryHandler
 * and shows them in a grid whose first tile opens the camera. Tapping the title toggles a list of
 * image buckets. Picking a bucket switches the grid to that bucket's paths, which are loaded once
 * and kept in photoPaths by bucket index. A tapped photo and a camera shot both end the screen
 * through returnPhoto.
 */
package com.bralefen.imagepicker.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks one photo from the device's images, or takes one with the camera tile. The path goes back
 * as extra "pics", a bundle whose "pics_array" is the list of picked paths.
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final int REQUEST_CODE_CAMERA = 1;
    final List<FolderBean> folders = new ArrayList<FolderBean>();
    /**
     * Photo paths of each bucket, keyed by the bucket's position in folders; an index already
     * present is shown without a new load.
     */
    final Map<Integer, List<String>> photoPaths = new HashMap<Integer, List<String>>();
    FolderAdapter folderAdapter;
    GridView state;
    GalleryAdapter photoAdapter;
    GalleryHandler handler;
    private TextView titleText;
    private ListView folderList;
    /**
     * Where the camera writes the current shot; it is kept in the saved state so the result can
     * still be read after the activity is recreated.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The activity may be recreated while the camera app runs; restoring the path lets
        // onActivityResult find the shot.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            cameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        handler = new GalleryHandler(this);
        findViewById(R.id.gallery_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.gallery_title);
        titleText.setOnClickListener(this);
        folderList = (ListView) findViewById(R.id.gallery_folder_list);
        folderAdapter = new FolderAdapter(this, folders);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(this);
        state = (GridView) findViewById(R.id.gallery_grid);
        photoAdapter = new GalleryAdapter(this, photoPaths);
        state.setAdapter(photoAdapter);
        state.setOnItemClickListener(this);
        GalleryLoader.loadAllPhotos(handler);
    }

    /** Shows that the title opens the folder list. */
    void showArrowDown() {
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gallery_arrow_down, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gallery_back) {
            finish();
        } else if (v.getId() == R.id.gallery_title && !folders.isEmpty()) {
            folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == folderList) {
            folderList.setVisibility(View.GONE);
            FolderBean folder = folders.get(position);
            titleText.setText(folder.getName());
            // Switching bucket clears the grid selection, since a position from the old bucket
            // would point at a different photo.
            photoAdapter.setBucketIndex(position);
            photoAdapter.setSelectedPosition(-1);
            // Bucket 0, the all-photos entry, and any bucket already in photoPaths are only
            // redrawn; any other bucket is loaded by its folder id and index.
            if (photoPaths.containsKey(position) || position == 0) {
                photoAdapter.notifyDataSetChanged();
            } else {
                GalleryLoader.loadBucketPhotos(folder.getFolderId(), position, handler);
            }
        } else if (position == 0) {
            takePhoto();
        } else {
            photoAdapter.setSelectedPosition(position);
            returnPhoto(photoAdapter.getItemPath(position));
        }
    }

    private void takePhoto() {
        File dir = getExternalFilesDir(null);
        // With no external files dir the shot goes to internal files; the time in the name keeps
        // each shot's file apart.
        cameraFile = new File(dir == null ? getFilesDir() : dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file: uri may not leave the app from Android 7 on; the camera writes through this provider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no camera app can take the intent, nothing starts and the picker stays open.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or one whose file was never written, returns nothing and leaves the
        // picker open.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            returnPhoto(cameraFile.getAbsolutePath());
        }
    }

    private void returnPhoto(String path) {
        // Callers read a list even though one path is picked; for example, a shot yields "pics"
        // holding {"pics_array": [that path]}.
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(path);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pics_array", pics);
        Intent data = new Intent();
        data.putExtra("pics", bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
