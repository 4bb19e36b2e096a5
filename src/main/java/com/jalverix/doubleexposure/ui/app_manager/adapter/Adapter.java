/*
 * Binds a list of installed packages to RecyclerView rows that show icon, label, version and APK
 * file size. Each bind wires the install button to the OnInstallClickListener given at
 * construction, and the menu button to a popup whose selection launches that package. A long press
 * selects the title and a cancelled touch deselects it. The package list is the one handed to the
 * constructor, and setItems edits it in place.
 */
package com.jalverix.doubleexposure.ui.app_manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in; setItems clears and refills it, so the
     * caller sees the change.
     */
    List<PackageInfo> packages;
    Context context;
    private final PackageManager packageManager;
    private OnInstallClickListener listener;
    public interface OnInstallClickListener {
        void onInstall(PackageInfo packageInfo);
    }
    public Adapter(List<PackageInfo> packages, Context context, OnInstallClickListener listener) {
        this.packages = packages;
        this.context = context;
        this.listener =listener;
        this.packageManager = context.getPackageManager();
    }
    public void setItems(List<PackageInfo> items) {
        // A null list is left alone and no refresh is signalled.
        if (packages != null) {
            packages.clear();
            packages.addAll(items);
            notifyDataSetChanged();
        }
    }
    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PackageInfo packageInfo = packages.get(position);
        String packageName = packageInfo.packageName;

        Uri uri = null;

        try {
            uri = Uri.parse("android.resource://" + packageName + "/" + packageInfo.applicationInfo.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            ImageLoader.loadImageResized(holder.ivAva,uri.toString(),60, 60);
        } else {
            // Reached only when no URI was built; if loading the drawable also throws, the loading
            // placeholder is shown.
            try {
                holder.ivAva.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
            } catch (Exception e) {
                e.printStackTrace();
                holder.ivAva.setActualImageResource(R.drawable.img_holder_loading);
            }
        }

        holder.tvTitle.setText(context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
        // Example: versionName 2.1 with versionCode 21 shows "2.1 (21)".
        holder.textView26.setText(packageInfo.versionName + " (" + packageInfo.versionCode + ")");
        try {
            // The size is the byte length of the installed base APK at publicSourceDir. If the
            // package is gone, tvSize keeps whatever text the recycled row had.
            File file = new File(context.getPackageManager().getApplicationInfo(packageInfo.packageName, 0).publicSourceDir);
            long sizeInByte = file.length();
            holder.tvSize.setText(holder.formatSize(sizeInByte));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.tv_itemappdown_install.setOnClickListener(view -> handleInstallClick(packageInfo, view));
        holder.btnMenu.setOnClickListener(view -> showPopupMenu(holder,packageInfo,view));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the title selected; returning false leaves the long click unconsumed.
                holder.tvTitle.setSelected(true);
                return false;
            }
        });

        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards the event to the view itself, then returns false so other handling
                // continues; ACTION_CANCEL clears the title selection set on long press.
                v.onTouchEvent(event);

                if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.tvTitle.setSelected(false);
                }

                String s = "action:"+ event.getAction();
                return false;
            }
        });
    }
    private void handleInstallClick(PackageInfo packageInfo, View v) {
        // With no listener, install taps do nothing.
        if (listener != null){
            listener.onInstall(packageInfo);
        }
    }
    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.ivAva)
        SimpleDraweeView ivAva;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMenu)
        ImageView btnMenu;
        @BindView(R.id.textView26)
        TextView textView26;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.tv_itemappdown_install)
        TextView tv_itemappdown_install;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Uses powers of 1024 with two decimals: 1536 bytes gives 1.50 Kb and 3145728 gives 3.00
         * Mb. Sizes under 1024 bytes still show in Kb, so 512 gives 0.50 Kb. String.format uses
         * the default locale for the decimal mark.
         */
        public String formatSize(long size) {
            if (size < 1024 * 1024) {
                double fSize = size / 1024.0;
                return String.format("%.2f Kb", fSize);
            } else if (size < (1024 * 1024 * 1024)) {
                double fSize = ((double) size) / (1024 * 1024);
                return String.format("%.2f Mb", fSize);
            } else {
                double fSize = ((double) size) / (1024 * 1024 * 1024);
                return String.format("%.2f Gb", fSize);
            }
        }
    }
    private void showPopupMenu(ViewHolder k,PackageInfo packageInfo, View v) {
        // The popup anchors to the row's menu button.
        PopupMenu mPopupMenu = new PopupMenu(context, k.btnMenu);

        mPopupMenu.getMenuInflater().inflate(R.menu.menu_manager_app, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemClick(packageInfo, menuItem));
        mPopupMenu.show();
    }
    private boolean onMenuItemClick(PackageInfo packageInfo, MenuItem item) {
        // Every menu item leads to the same action: launching the package, on API 21 and above
        // only. Failures are printed and the click is still reported as handled.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                String packageName = packageInfo.packageName;
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                startActivityIfResolved(context,intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return  true;
    }
    // Starts the activity only when a launch intent was resolved
    public static void startActivityIfResolved(Context context, Intent intent) {
        // Logs before starting. getLaunchIntentForPackage returns null for packages without a
        // launchable activity, and the null check turns that case into a no-op.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
