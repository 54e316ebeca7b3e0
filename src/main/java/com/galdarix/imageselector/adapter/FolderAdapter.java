/*
 * Feeds a list of image folders to a list view, one row per folder with its cover, name, path and
 * image count. Folders are loaded with setFolders or replaceFolders, and each call refreshes the
 * view. getView reuses recycled rows through a holder kept in the row's tag. Only the row at
 * selectedPosition shows its indicator, so changing it through setSelectedPosition moves the
 * marker.
 */
package com.galdarix.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.imageselector.R;
import com.galdarix.imageselector.bean.CFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    /**
     * Can be replaced by the caller's own list in setFolders, so it is not always owned by this
     * adapter.
     */
    private List<CFolder> folders = new ArrayList<>();

    /**
     * Edge length in pixels used to size cover thumbnails, read once from the dimension resource.
     */
    private final int coverSize;

    /**
     * Row whose indicator is visible; starts on the first folder.
     */
    private int selectedPosition = 0;

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = context.getResources().getDimensionPixelOffset(R.dimen.mis_folder_cover_size);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public CFolder getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.mis_list_item_folder, viewGroup, false);
            holder = new FolderHolder(view);
        } else {
            // A recycled row carries its holder as a tag, set in the FolderHolder constructor.
            holder = (FolderHolder) view.getTag();
        }
        if (holder != null) {
            holder.bind(getItem(i));

            // Every row sets the indicator either way, because a recycled row may still show it
            // from an earlier folder.
            if (selectedPosition == i) {
                holder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.indicatorView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void replaceFolders(List<CFolder> folders) {
        // Copying first keeps this safe when the argument is this adapter's own list, which
        // clear() would otherwise empty before addAll ran.
        List<CFolder> copy = new ArrayList<>(folders);
        this.folders.clear();
        this.folders.addAll(copy);
        notifyDataSetChanged();
    }

    public void setFolders(List<CFolder> folders) {
        if (folders != null && folders.size() > 0) {
            // Keeps the given list itself rather than a copy, so later changes the caller makes to
            // it show up here.
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Skips the refresh when the selection does not change.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    class FolderHolder {
        ImageView cover;
        TextView nameView;
        TextView pathView;
        TextView sizeView;
        ImageView indicatorView;

        FolderHolder(View view) {
            cover = view.findViewById(R.id.cover);
            nameView = view.findViewById(R.id.name);
            pathView = view.findViewById(R.id.path);
            sizeView = view.findViewById(R.id.size);

            indicatorView = view.findViewById(R.id.indicator);

            // Stores the holder on the row so getView can find it when the row is recycled.
            view.setTag(this);
        }

        void bind(CFolder folder) {
            if (folder == null) {
                return;
            }
            nameView.setText(folder.getName());
            pathView.setText(folder.getPath());

            if (folder.getImages() != null) {
                // The count comes first and the unit string follows, so five images show as 5 plus
                // the unit text.
                sizeView.setText(String.format("%d%s", folder.getImages().size(),
                        context.getResources().getString(R.string.mis_photo_unit)));
            } else {
                // A folder without an image list shows an asterisk in place of a count.
                sizeView.setText("*"+context.getResources().getString(R.string.mis_photo_unit));
            }

            if (folder.getCover() != null) {
                // Loads the cover center-cropped at coverSize by coverSize, and shows the default
                // error drawable while loading and on failure.
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.mis_default_error).error(R.drawable.mis_default_error).override(coverSize, coverSize);
                Glide.with(cover).load(new File(folder.getCover().getPath())).apply(options).into(cover);
            } else {
                cover.setImageResource(R.drawable.mis_default_error);
            }
        }
    }
}
