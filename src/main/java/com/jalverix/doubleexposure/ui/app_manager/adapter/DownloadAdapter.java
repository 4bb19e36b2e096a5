/*
 * Shows one RecyclerView list that mixes finished APK entries with downloads in progress. Items of
 * type ApkInfo use view type 0 and the downloaded layout; anything else is view type 1 and is cast
 * to DataDownloading with the downloading layout. Progress changes arrive through updateProgress,
 * which marks rows with a payload so only the progress button is redrawn. Row actions go to a
 * single DownloadActionListener, which must be set before any row is clicked.
 */
package com.jalverix.doubleexposure.ui.app_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.data.model.DataDownloading;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * An owned list that is never null. setItems copies into it, so later changes to the caller's
     * list are not seen.
     */
    private List<Object> items;
    private Context context;
    private DownloadActionListener listener;

    public interface DownloadActionListener {
        void onRemoveClick(ApkInfo item, View view);
        void onInstallClick(ApkInfo item, View view, String basicInfo);
        void onPropertiesClick(ApkInfo item);

        void onCancelDownload(String id);
    }
    public void setItems(List<Object> items){
        // Because the list is cleared first, an empty argument empties it.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void removeDownloadingById(String id){
        // Removes only the first DataDownloading whose id equals the argument exactly,
        // case-sensitive; breaking right after removal stops the loop before shifted indices come
        // into play.
        for(int i = 0; i < items.size(); i++){
            Object item = items.get(i);
            if(item instanceof DataDownloading){
                DataDownloading downloading = (DataDownloading) item;
                if(downloading.getId().equals(id)){
                    items.remove(i);
                    // notifyItemRemoved animates just that row and shifts later positions down by
                    // one.
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Any item that is not an ApkInfo maps to 1, so the list must hold only ApkInfo or
        // DataDownloading, or the cast in onBindViewHolder fails.
        if(items.get(position) instanceof ApkInfo){
            return 0;
        }else {
            return 1;
        }
    }

    public void removeItem(ApkInfo item) {
        // Removes the first element equal to item by equals, then redraws every row.
        items.remove(item);
        notifyDataSetChanged();
    }
    /**
     * Starts empty; rows appear only after setItems.
     */
    public DownloadAdapter(Context context) {
        this.context = context;
        this.items =new ArrayList<>();
    }
    public void setListener(DownloadActionListener listener) {
        this.listener = listener;
    }
    public void updateProgress(String id, int progress){
        // Matches ids ignoring case and updates every match, unlike removeDownloadingById.
        // Example: updateProgress("abc", 40) sets 40 on an item with id "ABC" and notifies that
        // row with the update_progress payload.
        for (int i = 0;i <items.size(); i++) {
            Object item = items.get(i);
            if(item instanceof DataDownloading){
                DataDownloading downloading = (DataDownloading) item;
                if(downloading.getId().equalsIgnoreCase(id)){
                    downloading.setProgressDownload(progress);
                    notifyItemChanged(i, "update_progress");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_app_downloaded, parent, false);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_app_downloading, parent, false);
            return new DownloadingViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. With update_progress on a downloading row, only
        // setProgress runs; a payload of any other kind binds nothing. An empty payload list falls
        // back through super to the full two-argument bind.
        if(payloads.size()>0){
            if(payloads.get(0).toString().equals("update_progress")){
                if(holder instanceof DownloadingViewHolder){
                    DownloadingViewHolder holder1 =(DownloadingViewHolder) holder;
                    // The row is read back from items by position, so it must still be the
                    // DataDownloading that updateProgress changed.
                    DataDownloading downloading = (DataDownloading)items.get(position);
                    holder1.setProgress(downloading.getProgressDownload());
                }
            }
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        if(holder1 instanceof ViewHolder) {

            ViewHolder holder = (ViewHolder)holder1;
            ApkInfo item =(ApkInfo)items.get(i);
            if(item.getName() != null){
                holder.tvItemappdownTitle.setText(item.getName());
            }
            // Example: type "XAPK" or null shows textView47, while "apk" hides it.
            if ("APK".equalsIgnoreCase(item.type)) {
                holder.textView47.setVisibility(View.GONE);
            } else {
                holder.textView47.setVisibility(View.VISIBLE);
            }

            // A non-empty sourceName is loaded as an image at 60 by 60; otherwise the drawable
            // icon is used. With neither, the row keeps its recycled image.
            if(item.getSourceName() != null && item.getSourceName().length() > 0){
                ImageLoader.loadImageResized(holder.ivItemappCover,item.getSourceName(),60, 60);
            }else  if(item.getIcon() != null){
                holder.ivItemappCover.setImageDrawable( item.getIcon());
            }
            holder.tvItemappdownInstall.setTag(item);
            holder.tvItemappdownSize.setText(item.versionName + " (" + item.versionCode + ")");
            holder.tvSize.setText(item.getFormattedSize());
            holder.btnMenu.setOnClickListener(view -> showPopupMenu(holder,item,view));
            holder.tvItemappdownInstall.setOnClickListener(view -> onInstallClick(item,view));
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.tvItemappdownTitle.setSelected(true);
                    return false;
                }
            });

            // Same touch handling as the installed-apps adapter: the event goes to the view, a
            // cancel clears the long-press title selection, and returning false lets handling
            // continue.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.onTouchEvent(event);

                    if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                        holder.tvItemappdownTitle.setSelected(false);
                    }

                    String s = "action:"+ event.getAction();
                    return false;
                }
            });
        }else {
            DataDownloading downloading = (DataDownloading)items.get(i);
            DownloadingViewHolder holder= (DownloadingViewHolder)holder1;
            holder.button_progress_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the progress button asks the listener to cancel by this item's id;
                    // this method does not remove the row.
                    listener.onCancelDownload(downloading.getId());
                }
            });
            // bind sets the title only when it is non-null and formats the size. It does not touch
            // the progress button, which changes only through setProgress.
            holder.bind(downloading);
        }

    }

    @Override
    public void onClick(View view) {}

    private boolean onDownloadMenuItemClick(ApkInfo item,View view, MenuItem menuItem) {
        // The properties and remove items map to their listener calls; any other id is ignored,
        // and returning true marks the click as handled.
        if (menuItem.getItemId() == R.id.properties) {
            listener.onPropertiesClick(item);
        } else if (menuItem.getItemId() == R.id.removePost) {
            listener.onRemoveClick(item,view);
        }
        return  true;
    }
    private void showPopupMenu(ViewHolder k,ApkInfo item,View v) {

        PopupMenu mPopupMenu = new PopupMenu(context, k.btnMenu);

        mPopupMenu.getMenuInflater().inflate(R.menu.menu_apk, mPopupMenu.getMenu());

        mPopupMenu.setOnMenuItemClickListener(menuItem -> onDownloadMenuItemClick(item,v,menuItem));

        mPopupMenu.show();

    }
    private void onInstallClick(ApkInfo item,View v) {
        // The item's name field is passed as the basicInfo argument.
        listener.onInstallClick(item,v, item.name);
    }
    /**
     * Holder for in-progress rows; it is static, so it holds no reference to the adapter.
     */
    static class DownloadingViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_itemappdown_title)
        TextView tv_itemappdown_title;
        @BindView(R.id.tv_itemappdown_size)
        TextView tv_itemappdown_size;
        @BindView(R.id.button_progress_3)
        DownloadButtonProgress button_progress_3;

        public DownloadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bind(DataDownloading item){
            if(item.getTitle() != null){
                tv_itemappdown_title.setText(item.getTitle());
            }
            tv_itemappdown_size.setText(ClickUtils.formatSize(item.getSize()));
        }
        public void setProgress(int progress){
            button_progress_3.setCurrentProgress(progress);
        }
    }
    /**
     * Holder for finished APK rows, bound by ButterKnife in its constructor.
     */
    static  class ViewHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_itemapp_cover)
        SimpleDraweeView ivItemappCover;
        @BindView(R.id.tv_itemappdown_title)
        TextView tvItemappdownTitle;
        @BindView(R.id.tv_itemappdown_size)
        TextView tvItemappdownSize;

        @BindView(R.id.btnMenu)
        ImageView btnMenu;
        @BindView(R.id.tv_itemappdown_install)
        TextView tvItemappdownInstall;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.textView47)
        TextView textView47;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
