/*
 * Feeds a three-column photo grid from a map of bucket index to path lists, showing the list of
 * the current bucket. GalleryHandler fills the map and switches the bucket, and ItemClickListener
 * toggles the single selected position through the package-visible field. Position 0 of every list
 * is the camera placeholder that the loaders insert, so it is drawn as a camera tile and cannot be
 * selected.
 */
package com.bralefen.imagepicker.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralefen.game.R;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

public class GalleryAdapter extends BaseAdapter{

    private Activity activity = null;
    /**
     * Keys are bucket indexes; 0 holds all photos and each other key is filled when its bucket's
     * message arrives.
     */
    private Map<Integer, List<String>> items = null;
    /**
     * Side length in pixels of each square grid cell.
     */
    private int itemSize;

    /**
     * -1 means nothing is selected; otherwise a grid position of at least 1.
     */
    int selectedPosition = -1;
    private int bucketIndex = 0;

    private View.OnClickListener clickListener = new ItemClickListener(this);

    @Override
    public Object getItem(int position) {
        return getItemPath(position);
    }

    public GalleryAdapter(Activity activity, Map<Integer, List<String>> items) {
        this.activity = activity;
        this.items = items;

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Three cells share the width left after 2dp of spacing, e.g. 1080 px wide at density 3
        // gives (1080 - 6) / 3 = 358 px.
        itemSize = (screenWidth - ScreenUtils.dpToPx(2.0F)) / 3;
    }

    @Override
    public int getCount() {
        // A bucket whose photos have not arrived yet counts as empty, so the grid shows nothing
        // instead of failing.
        if (items.size() == 0 || !items.containsKey(bucketIndex)) {
            return 0;
        }
        return items.get(bucketIndex).size();
    }

    public void setBucketIndex(int bucketIndex) {
        this.bucketIndex = bucketIndex;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The current bucket must already be in the map; getCount keeps the grid from asking
     * otherwise.
     */
    public String getItemPath(int position) {
        return items.get(bucketIndex).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryListItemView galleryItemView = null;
        if (convertView == null) {
            galleryItemView = new GalleryListItemView(activity, itemSize);
            convertView = galleryItemView;
        } else {
            galleryItemView = (GalleryListItemView) convertView;
        }

        // The camera placeholder gets state 0 and no click listener, so a recycled photo cell
        // cannot keep its old selection handler.
        if (position == 0) {
            galleryItemView.getImage().setImageURI(FrescoImageLoader.resourceUri(R.drawable.bg_imagepicker_camera_selector));
            galleryItemView.setState(0);
            galleryItemView.getImage().setImageResource(R.drawable.bg_imagepicker_camera_selector);
            galleryItemView.getCheckBox().setOnClickListener(null);
        } else {
            // State 1 marks the selected cell and state 2 every other photo.
            if (selectedPosition == position) {
                galleryItemView.setState(1);
            } else {
                galleryItemView.setState(2);
            }

            String path = getItemPath(position);
            // Images are requested at 360 by 360 pixels whatever the cell size.
            FrescoImageLoader.getInstance().displayUri(galleryItemView.getImage(), FrescoImageLoader.fileUri(path), 360, 360);
            // The position tag is what ItemClickListener reads to know which cell was tapped.
            galleryItemView.getCheckBox().setTag(position);
            galleryItemView.getCheckBox().setOnClickListener(clickListener);
        }
        galleryItemView.getCheckBox().setVisibility(View.GONE);

        return convertView;
    }
}
