/*
 * Shows package-file entries (ApkInfo) as rows in a RecyclerView and hands row actions to an
 * ItemActionListener. setItems and removeItem change the adapter's own list and redraw every row.
 * onBindViewHolder fills a recycled row from its item and wires the menu, install, long-press and
 * touch handlers. The menu entries and the install button call the listener, so setActionListener
 * has to be called before a user can tap a row.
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

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.installer.ApkInfo;
import com.jalverix.doubleexposure.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstallerAdapter extends RecyclerView.Adapter<InstallerAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ApkInfo> items;

    public interface ItemActionListener {
        void onProperties(ApkInfo item);

        void onDelete(ApkInfo item, View view);

        void onInstall(ApkInfo item, View view, String displayName);
    }

    private ItemActionListener listener;

    public InstallerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Returns true for every menu id, so the click counts as handled even when it matches neither
     * entry. The view passed on is the button that opened the popup.
     */
    private boolean onMenuItemSelected(ApkInfo apkInfo, View view, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.properties) {
            listener.onProperties(apkInfo);
        } else if (menuItem.getItemId() == R.id.removePost) {
            listener.onDelete(apkInfo, view);
        }
        return true;
    }

    private void showPopupMenu(ViewHolder holder, ApkInfo apkInfo, View view) {
        // The popup is anchored to this row's menu button, so it opens beside the row that was
        // tapped.
        PopupMenu popup = new PopupMenu(context, holder.btnMenu);
        popup.getMenuInflater().inflate(R.menu.menu_apk, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(apkInfo, view, item));
        popup.show();
    }

    private void onInstallClick(ApkInfo apkInfo, View view) {
        // Passes the raw name field as the display name, without the file-name fallback that the
        // row title uses.
        listener.onInstall(apkInfo, view, apkInfo.name);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up. An empty list leaves no rows.
     */
    public void setItems(List<ApkInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApkInfo apkInfo = items.get(position);
        // With no name, the title falls back to the last path segment, e.g. "/sdcard/x/app.apk"
        // shows "app.apk".
        if (apkInfo.getName() != null) {
            holder.tvItemappdownTitle.setText(apkInfo.getName());
        } else {
            holder.tvItemappdownTitle.setText(new File(apkInfo.filePath).getName());
        }
        // The comparison ignores case, so "apk" also hides the label. A null type shows it.
        if ("APK".equalsIgnoreCase(apkInfo.type)) {
            holder.textView47.setVisibility(View.GONE);
        } else {
            holder.textView47.setVisibility(View.VISIBLE);
        }
        // A non-empty source name is loaded at 60 by 60. Failing that, the icon drawable is used,
        // and if neither exists the cover keeps whatever the recycled view last showed.
        if (apkInfo.getSourceName() != null && apkInfo.getSourceName().length() > 0) {
            ImageLoader.loadImageResized(holder.ivItemappCover, apkInfo.getSourceName(), 60, 60);
        } else if (apkInfo.getIcon() != null) {
            holder.ivItemappCover.setImageDrawable(apkInfo.getIcon());
        }
        holder.tvItemappdownInstall.setTag(apkInfo);
        // For example, versionName "1.2" and versionCode 12 give "1.2 (12)".
        holder.tvItemappdownSize.setText(apkInfo.versionName + " (" + apkInfo.versionCode + ")");
        holder.tvSize.setText(apkInfo.getFormattedSize());
        // Listeners are set again on every bind so they capture this position's item and replace
        // the handlers left from the holder's previous item.
        holder.btnMenu.setOnClickListener(view -> showPopupMenu(holder, apkInfo, view));
        holder.tvItemappdownInstall.setOnClickListener(view -> onInstallClick(apkInfo, view));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Marks the title as selected and returns false, so the long click is not
                // consumed.
                holder.tvItemappdownTitle.setSelected(true);
                return false;
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Passing the event to the view's own handler keeps click and long-click detection
                // working even though this listener returns true. The selection is cleared only on
                // ACTION_CANCEL.
                view.onTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.tvItemappdownTitle.setSelected(false);
                }
                return true;
            }
        });
    }

    @Override
    public InstallerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rowView = inflater.inflate(R.layout.item_app_downloaded, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);
        return viewHolder;
    }

    /**
     * Removes the first entry equal to the argument and does nothing if there is none. The whole
     * list is then redrawn.
     */
    public void removeItem(ApkInfo apkInfo) {
        items.remove(apkInfo);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void setActionListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
