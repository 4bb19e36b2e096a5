/*
 * Shows the photos picked so far as a list of thumbnails, keyed by file path, each with a close
 * button that removes it. Callers append paths through addPhoto and read the live list back with
 * getPhotoPaths. A removal edits the list, refreshes every row and then tells the listener, so the
 * listener sees the shortened list.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tormerel.multipleexposure.utils.AssetUtils;
import com.jalverix.doubleexposure.R;

import java.io.File;
import java.util.ArrayList;

public class MultiplePhotoAdapter extends RecyclerView.Adapter<MultiplePhotoAdapter.ViewHolder> {
    private static final String TAG = MultiplePhotoAdapter.class.getSimpleName();

    private Context context;
    ArrayList<String> photoPaths;

    OnPhotoRemoveListener listener;

    public interface OnPhotoRemoveListener {
        void onPhotoRemoved();
    }

    public MultiplePhotoAdapter(Context context, OnPhotoRemoveListener listener) {
        this.context = context;
        photoPaths = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Returns the backing list itself, so callers see each later add or removal.
     */
    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    public void addPhoto(String path) {
        photoPaths.add(path);
        // The new path sits at the last index: with three paths after the add, position 2 is
        // announced.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_photo_pick, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = photoPaths.get(position);
        Picasso.with(context)
                .load(new File(path))
                .placeholder(R.drawable.loading_holder_photo)
                .resize(AssetUtils.dpToPx(70), AssetUtils.dpToPx(70))
                .onlyScaleDown()
                .centerCrop()
                .into(holder.mIvMultiPhoto);

        // The path, not the position, identifies the row, because positions shift once earlier
        // rows are removed.
        holder.mIvMultiPhotoClose.setTag(path);

        // The close button carries the photo path as its tag
        holder.mIvMultiPhotoClose.setOnClickListener(view -> {
            String tag = (String) view.getTag();
            // remove(Object) drops only the first equal string, so a path added twice loses one
            // copy per click.
            photoPaths.remove(tag);
            // A full refresh rebinds every row, so each remaining close button is re-tagged.
            notifyDataSetChanged();
            listener.onPhotoRemoved();
        });
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivMultiPhoto)
        ImageView mIvMultiPhoto;
        @BindView(R.id.ivMultiPhotoClose)
        ImageView mIvMultiPhotoClose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
