/*
 * Fills a grid with the phone's albums, each showing a square cover, its name and its photo count.
 * The cell size is worked out once from the screen width in the constructor, and each bind gives
 * the cover its own copy of those square layout params. setAlbums swaps in a whole new list and
 * redraws everything. A tap on a row hands that row's album to the listener.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tormerel.multipleexposure.utils.AssetUtils;
import com.tormerel.multipleexposure.model.PhoneAlbum;
import com.jalverix.doubleexposure.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneAlbumsAdapter extends RecyclerView.Adapter<PhoneAlbumsAdapter.ViewHolder> {
    private static final String TAG = PhoneAlbumsAdapter.class.getSimpleName();

    private Context context;
    private List<PhoneAlbum> albums;

    private int screenWidth;
    private int itemSize;

    private OnAlbumClickListener listener;

    private ConstraintLayout.LayoutParams itemLayoutParams;

    public interface OnAlbumClickListener {
        void onAlbumClick(PhoneAlbum album);
    }

    public PhoneAlbumsAdapter(Context context, OnAlbumClickListener listener) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division halves the width left after 12dp: on a 1080px screen, with dpToPx(12)
        // giving 36, each side is (1080 - 36) / 2 = 522px.
        this.itemSize = (screenWidth - AssetUtils.dpToPx(12)) / 2;

        this.albums = new ArrayList<>();
        this.listener = listener;

        // Kept as a template only; it is copied in onBindViewHolder rather than set on views
        // directly.
        this.itemLayoutParams = new ConstraintLayout.LayoutParams(itemSize, itemSize);
    }

    public void setAlbums(List<PhoneAlbum> albums) {
        // The caller's list is kept as given, with no copy, and every row is rebound.
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PhoneAlbum album = albums.get(position);
        holder.mTvPhoneAlbumTitle.setText(album.getName());
        // Renders the count as, for example, " (12)", with a leading space so it can follow the
        // title.
        holder.tvCountAlbum.setText(" (" + album.getAlbumPhotos().size() + ")");

        // A fresh params object per bind, so no two covers share one instance.
        holder.mIvPhoneAlbumCover.setLayoutParams(new ConstraintLayout.LayoutParams(itemLayoutParams));
        Picasso.with(context)
                .load("file:" + album.getCoverUri())
                .resize(250, 250)
                .centerCrop()
                .into(holder.mIvPhoneAlbumCover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the album captured at bind time, so a recycled row reports whatever album
                // it was last bound to.
                listener.onAlbumClick(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPhoneAlbumCover)
        ImageView mIvPhoneAlbumCover;
        @BindView(R.id.tvPhoneAlbumTitle)
        TextView mTvPhoneAlbumTitle;
        @BindView(R.id.tvCountAlbum)
        TextView tvCountAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
