/*
 * List adapter over the gallery's bucket list, with one TextView row per bucket showing its name.
 * It holds the caller's list itself, so changes appear after notifyDataSetChanged.
 */
package com.bralefen.imagepicker.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralefen.game.R;

import java.util.List;

/** The list of image buckets shown under the gallery's title, the all-photos entry first. */
class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final List<FolderBean> folders;

    FolderAdapter(Context context, List<FolderBean> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public FolderBean getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id; it is the same index GalleryActivity uses to key its
        // photo lists.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; the gallery_folder_item layout's root must be a
        // TextView for either cast to hold.
        TextView view = convertView == null
                ? (TextView) View.inflate(context, R.layout.gallery_folder_item, null) : (TextView) convertView;
        view.setText(getItem(position).getName());
        return view;
    }
}
