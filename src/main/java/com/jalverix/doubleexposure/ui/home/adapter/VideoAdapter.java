/*
 * Displays a list of media items as RecyclerView rows, each with a thumbnail, title, description,
 * published time and an embedded YouTube player in a WebView. ViewHolderMedia gets its views from
 * ButterKnife.bind, which fills the holder's fields through the matching _ViewBinding class.
 * setItems replaces the list reference and rebinds every row, and the constructor starts with an
 * empty list so getItemCount works before any data arrives. The constructor's context is used only
 * to convert the thumbnail size from dp to pixels.
 */
package com.jalverix.doubleexposure.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Media;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolderMedia> {
    Context context;
    List<Media.Items> items;

    /**
     * The list is kept by reference and must not be null, because getItemCount calls size on it.
     */
    public void setItems(List<Media.Items> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VideoAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public ViewHolderMedia onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolderMedia(inflater.inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderMedia holder, int position) {
        Media.Items item = items.get(position);
        // Sets a fresh WebViewClient on every bind in addition to the one set when the holder is
        // constructed; with a client set, pages open inside the WebView instead of being handed to
        // an outside browser.
        holder.wvMedia.setWebViewClient(new WebViewClient());
        // Needs the snippet, its thumbnails and the medium thumbnail to be non-null; the image is
        // resized to 60 dp square, converted to pixels by KeyboardUtils.dpToPx.
        ImageLoader.loadImageResized(holder.sdAvaItem,item.getSnippet().getThumbnails().getMedium().getUrl(),
                KeyboardUtils.dpToPx(context, 60), KeyboardUtils.dpToPx(context, 60));
        holder.title.setText(item.getSnippet().getTitle());
        holder.tvDescription.setText(item.getSnippet().getDescription());
        // The published time is shown exactly as the string the model holds, without formatting.
        holder.tvTime.setText(item.getSnippet().getPublishedAt());

        holder.wvMedia.loadUrl("https://www.youtube.com/embed/" + item.getId().getVideoId());
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are package-private so the binding class in this package can assign them directly.
     */
    public class ViewHolderMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.sdAvaItem)
        SimpleDraweeView sdAvaItem;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.wvMedia)
        WebView wvMedia;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.textView16)
        TextView textView16;
        @BindView(R.id.imageView21)
        ImageView imageView21;
        @BindView(R.id.textView161)
        TextView textView161;
        @BindView(R.id.linearLayout2)
        LinearLayout linearLayout2;
        @BindView(R.id.view1)
        View view1;
        @BindView(R.id.textView18)
        TextView textView18;

        public ViewHolderMedia(View view) {
            super(view);
            ButterKnife.bind(this, view);
            wvMedia.setWebViewClient(new WebViewClient());
        }
    }
}
