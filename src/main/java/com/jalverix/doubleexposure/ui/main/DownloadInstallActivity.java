/*
 * Base activity that offers to install files when background downloads finish, and gives
 * subclasses shared back navigation, error-view wiring and a download-links helper. It registers
 * with the default EventBus in onCreate and unregisters in onDestroy. Download progress events
 * arrive on the main thread, and the lifecycle callbacks keep a state string that lets events be
 * ignored while paused. A finished download is sent either to XAPKActivity for .xapk or .zip
 * files, or to the system package installer for anything else.
 */
package com.jalverix.doubleexposure.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.ads.AdBaseActivity;
import com.jalverix.doubleexposure.data.model.EventDownloadProgress;
import com.jalverix.doubleexposure.data.model.forums.LastPost;
import com.jalverix.doubleexposure.ui.app_manager.XAPKActivity;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadActivity;
import com.jalverix.doubleexposure.widget.ErrorCustomView;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DownloadInstallActivity extends AdBaseActivity implements ErrorCustomView.ErrorCallback {

  protected ErrorCustomView errorView;

  /**
   * Name of the last lifecycle callback seen (onStart, onResume or onPause). It starts empty, so
   * an event that arrives before onStart is still handled.
   */
  String lifecycleState = "";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * An event that arrives while paused is dropped, not queued, so a download finishing in the
   * background shows no dialog when the user returns.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAppDownloaded(EventDownloadProgress event) {
    try {
    if (!lifecycleState.equalsIgnoreCase("onPause")) {
      if (event.getStatus() == EventDownloadProgress.COMPLETE) {

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.title(event.getTitlePost());
        dialog.content("Download Complete. Do u want install now?");
        dialog.positiveText("Install");
        dialog.negativeText("Later");
        dialog.positiveColorRes(R.color.blue_color);
        dialog.negativeColorRes(R.color.gray_dark);
        dialog.onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            // The extension is the text after the last dot, compared ignoring case: "/x/game.XAPK"
            // gives "XAPK" and matches. A path with no dot gives lastIndexOf -1, so substring(0)
            // returns the whole path, which falls through to installApk.
            if (event.getPathFile().substring(event.getPathFile().lastIndexOf(".") + 1).equalsIgnoreCase("xapk") || event.getPathFile().substring(event.getPathFile().lastIndexOf(".") + 1).equalsIgnoreCase("zip")) {
              installXapk(event.getPathFile(), event.getPathFile());
            } else installApk(event.getPathFile());
          }
        });
        dialog.onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
          }
        });

        dialog.show();
      } else if (event.getStatus() == EventDownloadProgress.FAIL) {

        // A failure event with a null message shows nothing.
        if (event.getMessage() != null)
          DialogHelper.showMessage(this, event.getMessage());
      }
    }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  private void installApk(String pathFile) {
    try {
      Uri uri;
      Intent installIntent;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Strings that are already content URIs, such as the one built in onActivityResult, are
        // parsed directly rather than wrapped by FileProvider.
        if (pathFile.contains("content://")) {

          uri = Uri.parse(pathFile);
        } else {
          uri = FileProvider.getUriForFile(this,
              getString(R.string.file_provider_authority),
              new File(pathFile));
        }
        installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        installIntent.setData(uri);
        // setFlags replaces all flags; the read grant is what lets the installer open the
        // FileProvider URI.
        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      } else {
        uri = Uri.fromFile(new File(pathFile));
        installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }


      startActivity(installIntent);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  protected void beforeRetry() {}

  protected void onRefresh() {}

  @Override
  public void onRetry() {}

  @Override
  public void onResume() {
    super.onResume();
    lifecycleState = "onResume";
  }

  @Override
  protected void onPause() {
    super.onPause();
    lifecycleState = "onPause";
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycleState = "onStart";

    // The lookup runs in onStart, after subclasses have called setContentView in onCreate; layouts
    // without this view leave errorView null.
    errorView = findViewById(R.id.errorCustomView);

    if (errorView != null) {
      errorView.setiErrorCallback(this);
    }
  }
  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Extras are read by XAPKActivity under the keys app_path, action and name.
   */
  private void installXapk(String pathFile, String name) {
    Intent intent = new Intent(this, XAPKActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("app_path", pathFile);
    intent.putExtra("action", "install");
    intent.putExtra("name", name);
    startActivity(intent);
  }

  /**
   * Any exception from LinksDownloadActivity.startWithLinks, including post being null, ends in a
   * short "Error!" toast.
   */
  protected void openLinksDownload(LastPost.First_post post, String name, String content) {
    try {
      LinksDownloadActivity.startWithLinks(this, name, content, post.getDataLinks());
    } catch (Exception e) {
      Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
      Uri uri = data.getData();
      String uriStr = uri.toString();
      installApk(uriStr);
    }
  }
}
