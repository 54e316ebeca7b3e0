/*
 * Shows images in a grid, with an optional camera tile at position zero ahead of all the images.
 * Each image tile shows a thumbnail and, when checkboxes are enabled, its 1-based selection
 * number. Taps on a tile go to a listener, either as an item click or as a select action. The
 * listener calls toggleSelection to keep selectedImages and each image's select position in step,
 * and selectImages sets up an initial selection from file paths.
 */
package com.galdarix.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdarix.imageselector.R;
import com.galdarix.imageselector.bean.CImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private List<CImage> images = new ArrayList<>();

    /**
     * Selected images in selection order; the image at index j is expected to carry select
     * position j + 1.
     */
    private final List<CImage> selectedImages = new ArrayList<>();

    private boolean showCamera;
    private boolean showCheckbox = true;

    private OnItemClickListener listener;

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.context = context;
        this.showCamera = showCamera;
    }

    @Override
    public int getItemCount() {
        // The camera tile adds one item, so ten images give a count of eleven when it is shown.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the camera tile and 1 is an image tile; onCreateViewHolder picks the
        // layout by these values.
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            // Shifts past the camera tile, so with the camera shown, adapter position 3 binds
            // images[2].
            int i = showCamera ? position - 1 : position;
            ((ImageHolder) holder).bind(images.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0: {
                View view = layoutInflater.inflate(R.layout.mis_list_item_camera, parent, false);
                return new CameraHolder(view);
            }
            default: {
                View view = layoutInflater.inflate(R.layout.mis_list_item_image, parent, false);
                return new ImageHolder(view);
            }
        }
    }

    public void addImages(List<CImage> images) {
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void replaceImages(List<CImage> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Adds to the existing selection. Numbers come from each path's index in the list, so for
     * paths a, missing, c, image a gets 1 and c gets 3 because the missing path is skipped.
     */
    public void selectImages(ArrayList<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            CImage image = findImage(paths.get(i));
            if (image != null) {
                selectedImages.add(image);
                image.setSelectPosition(i + 1);
                image.setSelected(true);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setImages(List<CImage> images) {
        if (images != null && images.size() > 0) {
            // Keeps the caller's list itself, not a copy; an empty or null argument clears the
            // current list.
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowCamera(boolean show) {
        if (showCamera == show) {
            return;
        }
        showCamera = show;
        notifyDataSetChanged();
    }

    public void setShowCheckbox(boolean showCheckbox) {
        // Has no refresh of its own, so the change appears only as tiles are bound again.
        this.showCheckbox = showCheckbox;
    }

    public void toggleSelection(CImage img) {
        if (selectedImages.contains(img)) {
            // Removing an image moves every later selection down by one. With A=1, B=2, C=3,
            // removing A sets B to 1 and C to 2. The loop is skipped when the image is the last
            // one selected.
            if (img.getSelectPosition() < selectedImages.size()) {
                for (int j = img.getSelectPosition(); j < selectedImages.size(); j++) {
                    selectedImages.get(j).setSelectPosition(j);
                }
            }
            img.setSelectPosition(0);
            img.setSelected(false);
            selectedImages.remove(img);
        } else {
            selectedImages.add(img);
            // A newly added image takes the next number, which is the new size of the selection.
            img.setSelectPosition(selectedImages.size());
            img.setSelected(true);
        }
        notifyDataSetChanged();
    }

    private CImage findImage(String path) {
        if (images != null && images.size() > 0) {
            for (CImage img : images) {
                // Compares paths ignoring case and returns the first match, or null when no image
                // matches.
                if (img.getPath().equalsIgnoreCase(path)) {
                    return img;
                }
            }
        }
        return null;
    }

    class CameraHolder extends RecyclerView.ViewHolder {

        public CameraHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onCameraClicked);
        }

        private void onCameraClicked(View view) {
            if (listener != null) {
                listener.onCameraClick();
            }
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnailView;
        private final TextView checkmarkView;
        private final View maskView;

        private final View selectLayout;

        /**
         * The image last bound to this holder; both click handlers pass it to the listener.
         */
        private CImage image;

        public ImageHolder(View imageView) {
            super(imageView);
            thumbnailView = imageView.findViewById(R.id.image);
            checkmarkView = imageView.findViewById(R.id.checkmark);
            maskView = imageView.findViewById(R.id.mask);
            selectLayout = imageView.findViewById(R.id.layout_select);

            // A tap on the selection area is reported as a select action, apart from a tap on the
            // rest of the tile.
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemSelect(image);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(image);
                    }
                }
            });
        }

        void bind(CImage image) {
            if (image == null) {
                return;
            }
            this.image = image;

            // Both branches set the checkmark and mask, because a recycled holder may still show
            // the state of another image.
            if (showCheckbox) {
                checkmarkView.setVisibility(View.VISIBLE);
                if (image.isSelected()) {
                    checkmarkView.setText(image.getSelectPosition() + "");
                    checkmarkView.setBackgroundResource(R.drawable.mis_btn_selected);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    checkmarkView.setText("");
                    checkmarkView.setBackgroundResource(R.drawable.mis_btn_unselected);
                    maskView.setVisibility(View.GONE);
                }
            } else {
                checkmarkView.setVisibility(View.GONE);
            }

            File imgFile = new File(image.getPath());
            // Only loads files that exist; a missing file shows the error drawable at once,
            // without going through Glide.
            if (imgFile.exists()) {
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.mis_default_error).error(R.drawable.mis_default_error);
                Glide.with(thumbnailView).load(imgFile).apply(options).into(thumbnailView);
            } else {
                thumbnailView.setImageResource(R.drawable.mis_default_error);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CImage image);
        void onItemSelect(CImage image);
        void onCameraClick();
    }

}
