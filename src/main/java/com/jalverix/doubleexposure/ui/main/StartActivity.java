/*
 * Launch screen that decides whether to show an update prompt and then routes to the main or error
 * screen, with optional notification deep links. onCreate stores an adjusted screen width, starts
 * the presenter's app-detail load, and schedules a delayed version check when the "data_base"
 * preference exists. A fresh, non-cached detail also triggers the check. checkVersion either shows
 * the update dialog or calls openNextScreen. In the dialog, install asks for storage permission,
 * then starts DownloadingService and shows a progress HUD that a local broadcast receiver updates.
 * A DownloadVersionNew event closes the activity.
 */
package com.jalverix.doubleexposure.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailApp;
import com.jalverix.doubleexposure.data.model.NotifyUnread;
import com.jalverix.doubleexposure.data.model.eventbus.DownloadVersionNew;
import com.jalverix.doubleexposure.data.services.DownloadingService;
import com.jalverix.doubleexposure.ui.ErrorActivity;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.alert.inbox.detail.InboxDetailActivity;
import com.jalverix.doubleexposure.ui.base.ItemUpdateConstants;
import com.jalverix.doubleexposure.ui.detail.DetailItemActivity;
import com.jalverix.doubleexposure.ui.detailpost.DetailPostActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.utils.SessionUtils;
import com.jalverix.doubleexposure.widget.HtmlImageGetter;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class StartActivity extends DownloadInstallActivity implements MainView {

  /**
   * Presenter attached in onCreate; its listener is cleared in onDestroy.
   */
  MainPresenter dataManager = new MainPresenter();



  /**
   * Set only by showDownloadProgress; while null, the progress receiver drops updates.
   */
  private KProgressHUD progressHud;

  /**
   * Created by showUpdateDialog; dismissUpdateDialog is reached only from that dialog's cancel
   * button, so it exists there.
   */
  private Dialog updateDialog;

  /**
   * Latest detail from the presenter; showUpdateDialog fills it from App.loadDetailApp when still
   * null.
   */
  DetailApp detailApp;


  private BroadcastReceiver progressReceiver;
  @Override
  public void onCreate(Bundle savedInstanceState) {

    // Set before super.onCreate, so it is already true while the superclass onCreate runs.
    isSplash = true;

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_start);

    errorView = findViewById(R.id.errorCustomView);

    KeyboardUtils.hideKeyboard(StartActivity.this);
    dataManager.attachView(this);

    // The 2300 ms delayed check runs only when the "data_base" key is stored; otherwise only a
    // non-cached showAppDetail result leads to checkVersion.
    if (AppPreferences
        .getInstance()
        .contains("data_base")) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          checkVersion();
        }
      }, 2300);
    }
    dataManager.loadAppDetail();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay()
        .getMetrics(displayMetrics);
    int widthScreen = displayMetrics.widthPixels;

    // Stored under "widthScreen" after subtracting KeyboardUtils.dpToPx(this, 16) from the full
    // pixel width.
    widthScreen -= KeyboardUtils.dpToPx(this, 16);
    AppPreferences
        .getInstance()
        .putLong2("widthScreen", widthScreen);

    // The base onCreate has already registered this instance, and EventBus throws when the same
    // subscriber registers twice, so the check is needed.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    progressReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Missing extras read as 0; the HUD's maximum is 100.
        int progress = intent.getIntExtra("progress", 0);



        if (progressHud != null) {
          progressHud.setProgress(progress);
        }
      }
    };
    // The receiver listens on the local broadcast action ItemUpdateConstants.updateItemAction and
    // is unregistered in onDestroy.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(progressReceiver, new IntentFilter(ItemUpdateConstants.updateItemAction));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dataManager.clearListener();


    EventBus.getDefault().unregister(this);

    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(progressReceiver);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDownload(DownloadVersionNew dvn) {
    finish();
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, StartActivity.class);
    // NEW_TASK lets a non-activity context start this screen; CLEAR_TOP removes activities above
    // an existing instance.
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(starter);
  }

  @Override
  public void showAppDetail(DetailApp detailApp, boolean isCache) {

    // A null detail returns early, so no version check comes from this call.
    if (detailApp == null) return;


    try {
      this.detailApp = detailApp;


    }catch (Exception e){
      e.printStackTrace();
    }
    // Cached details only update the field; only a fresh result runs the version check.
    if (!isCache) checkVersion();
  }


  private void checkVersion() {

    try {

      // A non-numeric App.getVersion() throws NumberFormatException, which the catch turns into
      // openNextScreen. For example, "20230915" is above 20230801, while "20230801" is not and
      // goes straight on.
      int version = Integer.parseInt(App.getVersion());

      String versionMessage = "20230801/" + version;

      // Versions newer than 20230801 get the update dialog
      if (version > 20230801) {
        showUpdateDialog();
      } else {
        openNextScreen();
      }
    } catch (Exception e) {
      e.printStackTrace();
      openNextScreen();
    }
  }

  @Override
  public void showDetailError() {
    if (errorView != null) errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showUnread(NotifyUnread notifyUnread, boolean isChache) {
  }



  public void openNextScreen() {

    try {

      // Without an available session, the user goes to ErrorActivity instead of MainActivity.
      if (SessionUtils.isAvailable(this)) {

        Bundle bundle1 = getIntent().getExtras();

        // MainActivity starts first, so any deep-link screen started below opens on top of it.
        Intent intent0 = new Intent(this, MainActivity.class);
        startActivity(intent0);

        if (bundle1 == null) {
          this.finish();
          return;
        }

        // Recognised types are "alert", "conversation" and "post_game"; any other value only opens
        // MainActivity.
        String type = bundle1.getString("type");

        if (type != null) {

          if (type.equals("alert")) {

            String contentType = bundle1.getString("content_type");
            String contentAction = bundle1.getString("content_action");
            String threadId = bundle1.getString("thread_id");
            String threadName = bundle1.getString("thread_name");
            String contentId = bundle1.getString("content_id");

            // Only post alerts navigate. "forumwatch_insert" opens the thread, and any other
            // action opens the post with its ids parsed to int. A non-numeric id throws, and the
            // catch finishes the activity.
            if (contentType != null && contentType.equals("post")) {
              Intent intent;

              if (contentAction.equals("forumwatch_insert")) {
                intent = new Intent(getApplicationContext(), DetailItemActivity.class);
                intent.putExtra("threadId", threadId);
              }else {
                intent = new Intent(getApplicationContext(), DetailPostActivity.class);
                intent.putExtra("post_id", Integer.parseInt(contentId));
                intent.putExtra("thread_id", Integer.parseInt(threadId));
                intent.putExtra("thread_name", threadName);
              }
              startActivity(intent);
            }

          }else if (type.equals("conversation")) {

            String conversationId = bundle1.getString("conversation_id");
            String creatorUsername = bundle1.getString("creator_username");

            Intent intent = new Intent(getApplicationContext(), InboxDetailActivity.class);
            // conversation_id must be numeric; otherwise parseInt throws into the catch.
            intent.putExtra(InboxFragment.EXTRA_CONVERSATION_ID, Integer.parseInt(conversationId));
            intent.putExtra(InboxFragment.EXTRA_CREATOR, creatorUsername);
            startActivity(intent);
          }else if (type.equals("post_game")) {
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("thread_id") != null) {


              // These two lookups have no effect; only thread_id is used.
              getIntent().getExtras().getString("creator_user_id");
              getIntent().getExtras().getString("package_name");


              DetailItemActivity.start(this, getIntent().getExtras().getString("thread_id"));

            }
          }
        }

        // Reached after any deep link has been started, so this screen leaves the back stack.
        this.finish();

      }else {

        ErrorActivity.start(this);

        this.finish();
      }

    } catch (Exception e) {
      // On any exception the screen just finishes; MainActivity may already have been started.
      e.printStackTrace();
      finish();
    }
  }

  @Override
  public void onRetry() {
    super.onRetry();

    // Retry reloads the detail, and its result runs the version check again through showAppDetail.
    if (dataManager != null) {
      beforeRetry();
      dataManager.loadAppDetail();
    }
  }




  private void dismissUpdateDialog(View v) {
    updateDialog.dismiss();
    openNextScreen();
  }

  private void startDownloadWithPermission(DetailApp detailApp, View v) {

    try {

      // An optional update closes the dialog before the permission request; a required update
      // keeps it open so install can be tapped again.
      if (detailApp != null && !detailApp.isUpdateRequired()) {
        updateDialog.dismiss();
      }

      TedPermission permissionRequest = new TedPermission(this);
      permissionRequest.setPermissionListener(permissionListener);
      permissionRequest.setDeniedMessage("If you refuse to allow, you can not download game\nPlease turn on permissions [Setting]> [Permission]");
      permissionRequest.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      permissionRequest.check();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Annular HUD from 0 to 100, labelled with the version text and kept in progressHud for the
   * receiver.
   */
  private void showDownloadProgress(String version) {
    KProgressHUD progressDialog = KProgressHUD.create(this);
    progressDialog.setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE);
    progressDialog.setLabel(version);
    progressDialog.setMaxProgress(100);
    progressDialog.show();
    progressHud = progressDialog;
  }

  PermissionListener permissionListener = new PermissionListener() {
    @Override
    public void onPermissionGranted() {

      Toast.makeText(StartActivity.this,"Updating, please wait !",Toast.LENGTH_LONG).show();

      try {
      String urlDownloadServer = null;

      // The URL comes from the stored App.loadDetailApp() detail; when it is null, the fixed
      // default URL below is used.
      if (App.loadDetailApp() != null) {
        urlDownloadServer = App.loadDetailApp().getDownload_url();

      }


      if (updateDialog != null) updateDialog.dismiss();

      // Each download gets a random UUID id and a title of the app name plus the version name, or
      // "new version" when no detail is known.
      DownloadingService.startDownload(StartActivity.this,
          UUID.randomUUID().toString(),
          getString(R.string.app_name) + "_" + (detailApp != null ? detailApp.getVersion_name() : "new version"),
          urlDownloadServer == null ? "https://downloads.example/update.apk" : urlDownloadServer, 6000000L);

      showDownloadProgress(getString(R.string.app_name) + "_" + (detailApp != null ? detailApp.getVersion_name() : "new version"));

      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onPermissionDenied(ArrayList<String> arrayList) {
      // On denial, the next screen opens only if the dialog is gone, as with an optional update. A
      // required update keeps the dialog showing and the user stays on it.
      if (updateDialog == null || !updateDialog.isShowing()) {
        openNextScreen();
      }
    }
  };


  private void showUpdateDialog() {

    updateDialog = new Dialog(this);

    updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // This local detail shadows the field; cancelability, the cancel button and the install
    // handler use it, while the texts use the field.
    DetailApp detailApp = App.loadDetailApp();
    if (detailApp != null) {
      updateDialog.setCancelable(!detailApp.isUpdateRequired());
    }
    updateDialog.setContentView(R.layout.view_popup_update);

    TextView tvVersion = updateDialog.findViewById(R.id.tvVersion);
    HtmlTextView tvContent = updateDialog.findViewById(R.id.tvContent);
    TextView btnCancel = updateDialog.findViewById(R.id.btnCancel);
    TextView btnInstall = updateDialog.findViewById(R.id.tvInstall);


    if (this.detailApp == null) {
      this.detailApp = detailApp;
    }

    try {
      if (this.detailApp != null) {
        tvVersion.setText(this.detailApp.getVersion_name() + " (" + this.detailApp.getVersion_code() + ")");
        tvContent.setHtml(this.detailApp.getMessage(), new HtmlImageGetter(tvContent, null, true));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    tvContent.setOnClickATagListener(new org.sufficientlysecure.htmltextview.OnClickATagListener() {
      @Override
      public boolean onClick(View view, String spannedText, String s) {
        // Only links containing "http" open with ACTION_VIEW; returning true consumes every link
        // tap.
        if (s != null && s.contains("http")) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
          startActivity(intent);
        }
        return true;
      }
    });

    if (detailApp != null) {
      if (detailApp.isUpdateRequired()) {
        btnCancel.setVisibility(View.GONE);
      } else {
        btnCancel.setVisibility(View.VISIBLE);
      }
    }

    btnCancel.setOnClickListener(v -> dismissUpdateDialog(v));
    btnInstall.setOnClickListener(v -> startDownloadWithPermission(detailApp, v));


    // The dialog width is 90% of the screen, for example 1080 px gives 972 px; the height wraps
    // content.
    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
    updateDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

    updateDialog.show();
  }



}
