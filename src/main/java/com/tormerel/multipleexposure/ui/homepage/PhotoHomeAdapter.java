/*
 * Adapts a list of PhonePhoto entries into a three-column grid of square thumbnails. Each row is
 * inflated from row_photo_home and given one shared square size. A tap on a cell passes that photo
 * to OnPhotoClickListener, which HomepageActivity implements to start a crop. The list starts
 * empty, so getItemCount is 0 until entries are added.
 */
package com.tormerel.multipleexposure.ui.homepage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tormerel.multipleexposure.utils.AssetUtils;
import com.tormerel.multipleexposure.model.PhonePhoto;
import com.jalverix.doubleexposure.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoHomeAdapter extends RecyclerView.Adapter {

  private static final String TAG = PhotoHomeAdapter.class.getSimpleName();

  private int screenWidth;
  private Context context;
  private int itemSize;
  private final LinearLayout.LayoutParams itemLayoutParams;
  private List<PhonePhoto> photos;
  private PhotoHomeAdapter.OnPhotoClickListener listener;


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder always returns PhotoHomeAdapter.ViewHolder.
    bindViewHolder((PhotoHomeAdapter.ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createPhotoViewHolder(parent, viewType);
  }

  public interface OnPhotoClickListener {
    void onPhotoSelected(PhonePhoto url);
  }

  public PhotoHomeAdapter(final Context context, PhotoHomeAdapter.OnPhotoClickListener listener) {
    this.context = context;
    this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
    // three columns sharing the screen width minus the spacing
    this.itemSize = (screenWidth - AssetUtils.dpToPx(5)) / 3;
    this.photos = new ArrayList<>();
    this.listener = listener;
    // Every cell shares this single LayoutParams instance. For example, if dpToPx(5) returned 15,
    // a 1080-pixel-wide screen would give (1080 - 15) / 3 = 355 pixels per side.
    this.itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
  }

  public PhotoHomeAdapter.ViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
    View rowView = LayoutInflater.from(context).inflate(R.layout.row_photo_home, parent, false);
    return new PhotoHomeAdapter.ViewHolder(rowView);
  }

  public void bindViewHolder(PhotoHomeAdapter.ViewHolder holder, int position) {
    final PhonePhoto photo = photos.get(position);
    holder.mIvPhotoDevice.setLayoutParams(itemLayoutParams);
    // Each thumbnail is decoded at 200×200 and center-cropped, whatever the cell size; the image
    // view then scales it to the cell.
    Picasso.with(context)
        .load("file:" + photo.getPhotoUri())
        .resize(200, 200)
        .centerCrop()
        .into(holder.mIvPhotoDevice);
    // The click handler captures the photo for this position. When the holder is recycled, it is
    // rebound and its listener is replaced.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onPhotoSelected(photo);
      }
    });
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivPhotoDevice) ImageView mIvPhotoDevice;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
