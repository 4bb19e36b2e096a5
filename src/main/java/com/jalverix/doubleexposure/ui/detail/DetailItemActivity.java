/*
 * Shows one forum thread as a scrolling detail screen, with a detail tab and a comments tab, and
 * lets the user comment with photos, reply, edit, like, report, delete, share and track the
 * thread's download. The launch intent carries a thread id that feeds the comment tab, while
 * DetailItemFragment later pushes the loaded GameInfo back through onGameInfoChanged, which fills
 * the header and begins watching the thread's download work. Comment actions flow from
 * CommentFragment callbacks into CommendsPresenter and PostDetailPresenter, whose view callbacks
 * (showPost, showPostUpdate, showPostDetail, showError) update page 1 of the pager. Many handlers
 * read gameInfo, so they only work after that callback; their exceptions are caught and printed.
 * The activity keeps its own LifecycleRegistry, created lazily and moved through STARTED, RESUMED
 * and DESTROYED from its lifecycle overrides.
 */
package com.jalverix.doubleexposure.ui.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.abdularis.buttonprogress.DownloadButtonProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.data.model.DetailUser;
import com.jalverix.doubleexposure.data.model.EventDownloadProgress;
import com.jalverix.doubleexposure.data.model.eventbus.EventMainActivity;
import com.jalverix.doubleexposure.data.services.worker.DownloadWorkManager;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.network.response.DetailPostResponse;
import com.jalverix.doubleexposure.share.ShareHelper;
import com.jalverix.doubleexposure.ui.base.LoadingDialogFragment;
import com.jalverix.doubleexposure.ui.dialog.GameStatusDialogFragment;
import com.jalverix.doubleexposure.ui.detail.adapter.LinkDownloadAdapter;
import com.jalverix.doubleexposure.ui.detail.download.LinksDownloadActivity;
import com.jalverix.doubleexposure.ui.detail.fragment.CommentFragment;
import com.jalverix.doubleexposure.ui.detail.fragment.DetailItemFragment;
import com.jalverix.doubleexposure.ui.detail.fragment.IntroduceFragment;
import com.jalverix.doubleexposure.ui.detail.postactions.PostDetailPresenter;
import com.jalverix.doubleexposure.ui.detailpost.EditPostActivity;
import com.jalverix.doubleexposure.ui.home.HomePagerAdapter;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.ui.upgradevip.UpgradeVipActivity;
import com.jalverix.doubleexposure.utils.AppPreferences;
import com.jalverix.doubleexposure.utils.ClickUtils;
import com.jalverix.doubleexposure.utils.DateUtils;
import com.jalverix.doubleexposure.utils.FilePathUtils;
import com.jalverix.doubleexposure.utils.ImageLoader;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;
import com.safedk.android.utils.Logger;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import xyz.hanks.library.bang.SmallBangView;

public class DetailItemActivity extends DownloadInstallActivity implements CommendsView, CommentFragment.CommentActions, DetailItemFragment.OnGameInfoListener, AppBarLayout.OnOffsetChangedListener, LinkDownloadAdapter.LinkClickListener, DetailPostView, IntroduceFragment.QueryCallback, LifecycleOwner {
    /**
     * Game data for this thread, set only by onGameInfoChanged; until then the like, download,
     * share and creator handlers hit a null and fall into their catch blocks.
     */
    private DetailItemResponse.GameInfo gameInfo;
    /**
     * The fields annotated with BindView are filled by ButterKnife.bind in onCreate and are null
     * until that call, so no code that touches them may run earlier.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.btnDeleteReply)
    ImageView btnDeleteReply;
    @BindView(R.id.btnDowload)
    TextView btnDowload;
    @BindView(R.id.btnDowload2)
    View btnDowload2;
    @BindView(R.id.btnDowloadSmall)
    ImageView btnDowloadSmall;
    @BindView(R.id.btnFIleAttach)
    View btnFIleAttach;
    @BindView(R.id.btnLikeGame)
    View btnLikeGame;
    @BindView(R.id.btnLogin)
    View btnLogin;
    @BindView(R.id.btnMenu)
    ImageView btnMenu;
    @BindView(R.id.btnSendComment)
    ImageView btnSendComment;
    @BindView(R.id.btnShare)
    ImageView btnShare;
    @BindView(R.id.btnSupport)
    ImageView btnSupport;
    @BindView(R.id.clComment)
    View clComment;
    @BindView(R.id.collapseActionView)
    CollapsingToolbarLayout collapseActionView;
    @BindView(R.id.ctnAttachPhoto)
    LinearLayout ctnAttachPhoto;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.grReply)
    Group grReply;
    @BindView(R.id.ivGameStatus)
    ImageView ivGameStatus;
    @BindView(R.id.like_heart)
    SmallBangView like_heart;
    @BindView(R.id.linearlayout_title)
    LinearLayout linearlayoutTitle;
    @BindView(R.id.llGameStatus)
    LinearLayout llGameStatus;
    @BindView(R.id.llLoading)
    View llLoading;
    @BindView(R.id.simpleDraweeView2)
    SimpleDraweeView simpleDraweeView2;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.tlHome)
    TabLayout tlHome;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCreatorName)
    TextView tvCreatorName;
    @BindView(R.id.tvGameStatus)
    TextView tvGameStatus;
    @BindView(R.id.tvInternet)
    TextView tvInternet;
    @BindView(R.id.tvReplyContent)
    TextView tvReplyContent;
    @BindView(R.id.tvRoot)
    TextView tvRoot;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Post being edited through EditPostActivity, kept by onShare so that onActivityResult can
     * rebuild that post's quote blocks when the edit returns with request code 3.
     */
    private Commends.PostsBean currentPost;
    /**
     * Holds the two tabs in a fixed order, detail at index 0 and comments at index 1; every
     * getItem(1) call in this class depends on setupViewPager adding them in that order.
     */
    HomePagerAdapter pagerAdapter;
    @BindView(R.id.vpHome)
    ViewPager vpHome;
    /**
     * Progress buttons found by id after binding; the WorkManager observer swaps them in place of
     * btnDowload and btnDowloadSmall while a download is queued or running.
     */
    private DownloadButtonProgress downloadProgressTop;
    private DownloadButtonProgress downloadProgressBottom;
    /**
     * Footer shown while the comment list loads more items, hidden when the sort changes or the
     * detail tab is selected.
     */
    View loadMoreView;
    /**
     * Tracks whether the collapsed-title fade-in has already run, so the fade animation plays once
     * per crossing of the threshold rather than on every scroll offset callback.
     */
    private boolean titleVisible = false;
    /**
     * Thread id from the launch intent; it names the comment thread, the unique download work in
     * WorkManager through gameInfo, and the copied or shared thread link.
     */
    String threadId = "";
    /**
     * Presenter for thread-level calls such as likeThread; attached in onCreate and detached in
     * onStop.
     */
    CommendsPresenter gamePresenter = new CommendsPresenter();
    /**
     * Presenter for post-level calls (create, update, like, unlike, report, delete, send with
     * images); attached in onCreate and not detached in this class.
     */
    PostDetailPresenter postPresenter = new PostDetailPresenter();
    /**
     * Last URL handed over by onLinkClick, onUrlReceived or onQuery; openPendingUrl opens it if it
     * is non-empty.
     */
    private String pendingUrl = "";
    /**
     * Blocking dialog shown while a post with attached photos is sent or an edited post is saved;
     * the presenter result callbacks dismiss it.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * Photo chooser built at the end of onCreate; onActivityResult passes every result to it, so
     * it must exist before any activity result arrives.
     */
    private pl.aprilapps.easyphotopicker.EasyImage photoPicker;
    /**
     * Path of the most recently attached photo; the list of attachments actually sent is read from
     * the tags of the views in ctnAttachPhoto, not from this field.
     */
    private String attachedPhotoPath = "";

    /**
     * When non-null, the send button edits this post's body instead of creating a new post;
     * clearing the comment text resets it to null through the text watcher.
     */
    Commends.PostsBean replyingPost;
    private WorkManager workManager;
    /**
     * LiveData of WorkInfo for the unique work named after the thread id, observed with
     * observeForever and so released by hand in onDestroy.
     */
    private LiveData<List<WorkInfo>> workInfoLiveData;
    private Observer<List<WorkInfo>> workInfoObserver;
    /**
     * Lifecycle exposed through getLifecycle; it may be created by onCreate or by getLifecycle,
     * whichever the framework calls first.
     */
    private LifecycleRegistry lifecycleRegistry;

    // Starts the activity unless the intent is null.
    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logs the call through the imported Logger before the null check, so the log line appears
        // even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same null-guarded start as startActivitySafely, taking a Context so that the static start
     * method can call it without an Activity.
     */
    public static void startContextActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Decides what the comment bar shows: the input for a signed-in user, a login button
     * otherwise, and an upgrade button when a signed-in non-VIP user views a VIP-only thread. The
     * VIP check runs second so it overrides the signed-in layout. A null token makes trim throw,
     * which the outer catch swallows and leaves the views unchanged; a null gameInfo throws inside
     * the inner try and leaves the login result in place.
     */
    private void updateCommentAccess() {
        try {
            if (App.getOauthToken().trim().length() > 0) {
                this.btnLogin.setVisibility(View.GONE);
                this.clComment.setVisibility(View.VISIBLE);
            } else {
                this.btnLogin.setVisibility(View.VISIBLE);
                this.clComment.setVisibility(View.GONE);
                ClickUtils.setOnClick(new LoginClickListener(), this.btnLogin);
            }
            try {
                if (App.getOauthToken() != null) {
                    DetailUser user = App.getUser();
                    if (user != null && !user.isVIP() && this.gameInfo.isVipOnly()) {
                        this.btnLogin.setVisibility(View.VISIBLE);
                        this.clComment.setVisibility(View.GONE);
                        this.tvComment.setText(R.string.upgrade_vip_to_comment);
                        ClickUtils.setOnClick(new UpgradeVipClickListener(), this.btnLogin);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens the photo chooser; the request code argument is not passed on, so results are told
     * apart by the picker's own handling in onActivityResult.
     */
    private void openPhotoPicker(int requestCode) {
        try {
            this.photoPicker.openChooser(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file path stored in the content provider's _data column for the given URI. A null
     * cursor or missing column throws inside the try, which returns the empty result; the finally
     * block closes the cursor on every path where it was opened.
     */
    private String queryDataPath(Context context, Uri contentUri) {
        String result = "";
        Cursor cursor = null;
        try {
            String[] proj = {"_data"};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Shows the toolbar title and small download button once the app bar has collapsed by at least
     * 80 percent and hides them below that. For a scroll range of 300 px, an offset of -240 gives
     * 0.8 and fades them in, while -239 gives about 0.797 and fades them out. The title goes
     * INVISIBLE to keep its space; the button goes GONE.
     */
    private void toggleTitleFade(float percentage) {
        try {
            if (percentage >= 0.8f) {
                if (!this.titleVisible) {
                    fadeView(this.textviewTitle, 200, View.VISIBLE);
                    fadeView(this.btnDowload2, 200, View.VISIBLE);
                    this.titleVisible = true;
                }
            } else if (this.titleVisible) {
                fadeView(this.textviewTitle, 200, View.INVISIBLE);
                fadeView(this.btnDowload2, 200, View.GONE);
                this.titleVisible = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch extras, then builds the pager and hooks the header. threadId must be read
     * before setupViewPager, because the comment fragment is created with it; a missing extra
     * makes it null rather than empty.
     */
    private void setupContent() {
        try {
            String title = getIntent().getStringExtra("title");
            String packageName = getIntent().getStringExtra("package_name");
            String creator = getIntent().getStringExtra("creator");
            this.threadId = getIntent().getStringExtra("threadId");
            String prefixId = getIntent().getStringExtra("prefix_id");
            String videoUrl = getIntent().getStringExtra("video_url");
            int themeBg = getIntent().getIntExtra("themeBg", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter built here is not stored anywhere; its constructor receives this activity as
        // the link listener.
        new LinkDownloadAdapter(this, this);
        this.pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        setupViewPager();
        this.appBarLayout.addOnOffsetChangedListener(this);
        // A zero-length fade leaves the title and small download button fully transparent at
        // start, matching titleVisible being false, so the first collapse past the threshold fades
        // them in.
        fadeView(this.textviewTitle, 0, View.INVISIBLE);
        fadeView(this.btnDowload2, 0, View.GONE);
        this.llLoading.setVisibility(View.VISIBLE);
        this.tlHome.setupWithViewPager(this.vpHome);
        ClickUtils.setOnClick(new DownloadClickListener(), this.btnDowload, this.btnDowloadSmall);
    }

    /**
     * Opens the list of download links for the loaded thread; before onGameInfoChanged has run,
     * gameInfo is null and the user sees an error toast instead.
     */
    private void onDownloadClick(View v) {
        try {
            LinksDownloadActivity.start(this, String.valueOf(this.gameInfo.getThreadId()), this.gameInfo.getThreadTitle());
        } catch (Exception e) {
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Handles every item of the popup menu the same way, placing the thread link built from
     * threadId on the clipboard and confirming with a toast; the item itself is not inspected.
     */
    private boolean copyLink(MenuItem item) {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text label", "https://forum.example/threads/" + this.threadId));
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Builds a VIEW intent for the given URL, rewriting it into the Facebook app's web-modal deep
     * link when that app is installed and enabled. If the package is missing,
     * NameNotFoundException is swallowed and the plain URL intent is returned, so the browser or
     * another handler opens it.
     */
    public static Intent buildUrlIntent(PackageManager pm, String source) {
        Uri uri = Uri.parse(source);
        try {
            if (pm.getApplicationInfo("com.facebook.katana", 0).enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + source);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Intent("android.intent.action.VIEW", uri);
    }

    /**
     * Entry point for other screens; the threadId extra written here is the only extra this class
     * reads that drives loading.
     */
    public static void start(Context context, String threadId2) {
        Intent starter = new Intent(context, DetailItemActivity.class);
        starter.putExtra("threadId", threadId2);
        startContextActivitySafely(context, starter);
    }

    /**
     * Fades a view by alpha only. View.VISIBLE is 0, so passing it fades in from 0 to 1, while
     * INVISIBLE or GONE fade out from 1 to 0. setFillAfter keeps the end alpha after the
     * animation, but the view's real visibility is never changed, so a faded-out view still takes
     * touches and layout space.
     */
    public static void fadeView(View view, long duration, int fadeType) {
        AlphaAnimation fadeAnimation;
        if (fadeType == 0) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        fadeAnimation.setDuration(duration);
        fadeAnimation.setFillAfter(true);
        view.startAnimation(fadeAnimation);
    }

    /**
     * Unlikes a comment; an empty token opens the login dialog instead of calling the presenter. A
     * null token would throw here, since length is called directly.
     */
    @Override
    public void onUnlike(Commends.PostsBean postsBean) {
        if (App.getOauthToken().length() == 0) {
            requireLogin();
        } else {
            this.postPresenter.unlikePost(String.valueOf(postsBean.getPostId()));
        }
    }

    /**
     * Opens the list of games by this thread's developer, passing the developer name both as the
     * title and as the filter value.
     */
    @OnClick(R.id.llCreator)
    void Creator() {
        try {
            GameByGenreActivity.start(this.gameInfo.getDeveloper(), this, this.gameInfo.getDeveloper(), "game", "developer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presenter callback for an updated post: the comment fragment refreshes that post, any
     * pending reply target is cleared, and both loading indicators are removed. The dialog is
     * dismissed in a separate try so that a failure in the fragment update cannot leave it on
     * screen.
     */
    @Override
    public void showPost(Commends.PostsBean post) {
        try {
            if (this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                ((CommentFragment) this.pagerAdapter.getItem(1)).onCommentUpdated(post);
                // A reply target is stored as the tag of tvReplyContent; clearing it here together
                // with hiding grReply and restoring the hint returns the input to plain-comment
                // mode.
                if (this.tvReplyContent.getTag() != null) {
                    this.grReply.setVisibility(View.GONE);
                    this.edtComment.setHint(R.string.comment_feed);
                    this.tvReplyContent.setTag(null);
                }
            }
            this.llLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a report reason in a dialog and sends it with the post id once entered. A
     * signed-out user gets the login dialog and no report dialog.
     */
    @Override
    public void onReport(Commends.PostsBean postsBean) {
        if (App.getOauthToken().length() == 0) {
            requireLogin();
            return;
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title(getString(R.string.report_post));
        dialogBuilder.inputType(1);
        dialogBuilder.backgroundColorRes(R.color.bg_item);
        dialogBuilder.titleColorRes(R.color.whiteCl);
        dialogBuilder.widgetColorRes(R.color.whiteCl);
        dialogBuilder.input(getString(R.string.reason_for_report), "", false, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                DetailItemActivity.this.postPresenter.reportPost(String.valueOf(postsBean.getPostId()), input.toString());
            }
        });
        // The input field exists only after show, so its colours are set on the shown dialog.
        EditText EEDDITTEXT = dialogBuilder.show().getInputEditText();
        EEDDITTEXT.setHintTextColor(ContextCompat.getColor(this, R.color.text_grey));
        EEDDITTEXT.setTextColor(ContextCompat.getColor(this, R.color.whiteCl));
    }

    /**
     * Deletion is allowed only when the post's permissions say so; otherwise a toast explains the
     * refusal.
     */
    @Override
    public void onDelete(Commends.PostsBean postsBean) {
        if (postsBean.getPermissions().isDelete()) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.title(getString(R.string.delete_post));
            dialogBuilder.inputType(1);
            dialogBuilder.backgroundColorRes(R.color.bg_item);
            dialogBuilder.titleColorRes(R.color.whiteCl);
            dialogBuilder.widgetColorRes(R.color.whiteCl);
            // After the delete request, showMessage is called with the post id, which shows the
            // comment-deleted toast and passes the id to the comment fragment's onCommentError.
            dialogBuilder.input(getString(R.string.reason_for_deletion), "", new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                    if (DetailItemActivity.this.postPresenter != null) {
                        DetailItemActivity.this.postPresenter.deletePost(postsBean.getPostId(), input.toString());
                    }
                    DetailItemActivity.this.showMessage(String.valueOf(postsBean.getPostId()));
                }
            });
            EditText EEDDITTEXT = dialogBuilder.show().getInputEditText();
            EEDDITTEXT.setHintTextColor(ContextCompat.getColor(this, R.color.text_grey));
            EEDDITTEXT.setTextColor(ContextCompat.getColor(this, R.color.whiteCl));
            return;
        }
        Toast.makeText(this, getString(R.string.not_permission_delete), Toast.LENGTH_SHORT).show();
    }

    /**
     * Server errors show their own message; any other error type shows the default error dialog. A
     * null exception shows nothing.
     */
    @Override
    public void showError(BaseException baseCommendError) {
        if (baseCommendError != null) {
            try {
                if (baseCommendError.getErrorType() == BaseException.Type.SERVER) {
                    DialogHelper.showServerError(this, baseCommendError.getMessage());
                } else {
                    DialogHelper.showDefaultError(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second way to read a file path from the _data column. Only IllegalArgumentException is
     * caught here, so a null cursor's NullPointerException reaches the caller, whose try in
     * onActivityResult catches it.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String path = "";
        try {
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path2 = cursor.getString(columnIndex);
            cursor.close();
            return path2;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * Presenter callback for a newly created post: the comment fragment appends it, reply mode is
     * cleared and the loading indicators are removed, with the dialog dismissed in its own try as
     * in showPost.
     */
    @Override
    public void showPostUpdate(Commends.PostsBean postsBean) {
        try {
            if (this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                DetailUser user = App.getUser();
                ((CommentFragment) this.pagerAdapter.getItem(1)).onCommentAdded(postsBean);
                if (this.tvReplyContent.getTag() != null) {
                    this.grReply.setVisibility(View.GONE);
                    this.edtComment.setHint(R.string.comment_feed);
                    this.tvReplyContent.setTag(null);
                }
            }
            this.llLoading.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the comment-deleted toast for every message and forwards the message text to the
     * comment fragment.
     */
    @Override
    public void showMessage(String message) {
        try {
            Toast.makeText(this, getString(R.string.toast_comment_deleted), Toast.LENGTH_SHORT).show();
            if (this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                ((CommentFragment) this.pagerAdapter.getItem(1)).onCommentError(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the URL; opening it is left to openPendingUrl.
     */
    @Override
    public void onLinkClick(String url) {
        try {
            this.pendingUrl = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the login dialog; after a successful login the comment bar is rebuilt for the new
     * account and the comment list is reloaded so that per-user state is refreshed.
     */
    void requireLogin() {
        LoginDialog.showInActivity(this, new LoginDialog.OnLoginListener() {
            @Override
            public void onLoginComplete() {
                DetailItemActivity.this.updateCommentAccess();
                if (DetailItemActivity.this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                    ((CommentFragment) DetailItemActivity.this.pagerAdapter.getItem(1)).reloadComments();
                }
            }
        });
    }

    /**
     * Adds the detail page at index 0 and the comments page at index 1 before setting the adapter,
     * then ties the comment bar to the selected page.
     */
    void setupViewPager() {
        this.pagerAdapter.addFragment(new DetailItemFragment(), getResources().getString(R.string.detail));
        this.pagerAdapter.addFragment(CommentFragment.newInstance(this.threadId), getResources().getString(R.string.comment));
        this.vpHome.setAdapter(this.pagerAdapter);
        this.vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // The detail page hides the comment input, login button and load-more footer;
                    // the comments page rebuilds the bar from login and VIP state and tells the
                    // fragment it was selected. loadMoreView is assigned in onCreate after
                    // setupContent, so a page change before that throws and is caught.
                    if (position == 0) {
                        DetailItemActivity.this.clComment.setVisibility(View.GONE);
                        DetailItemActivity.this.btnLogin.setVisibility(View.GONE);
                        DetailItemActivity.this.loadMoreView.setVisibility(View.GONE);
                    } else {
                        DetailItemActivity.this.updateCommentAccess();
                        HomePagerAdapter adapter = DetailItemActivity.this.pagerAdapter;
                        if (adapter != null && adapter.getFragments() != null && DetailItemActivity.this.pagerAdapter.getFragments().size() > 0) {
                            Fragment fragment = DetailItemActivity.this.pagerAdapter.getFragments().get(1);
                            if (fragment instanceof CommentFragment) {
                                ((CommentFragment) fragment).onTabSelected();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * Handles three kinds of result in sequence: a successful edit with request code 3, any result
     * the photo picker recognises, and a request code 1 with a data URI, which is resolved to a
     * file path by several fallbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 comes from onShare; on success the comment bar is rebuilt and comments
        // reloaded before the edited text is saved at the end of this method.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            try {
                updateCommentAccess();
                if (this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                    ((CommentFragment) this.pagerAdapter.getItem(1)).reloadComments();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The picker callback keeps only the first picked file. Each attachment view is tagged
        // with its path on the remove button, and sending later collects the paths from those
        // tags.
        this.photoPicker.handleActivityResult(requestCode, resultCode, data, this, new pl.aprilapps.easyphotopicker.DefaultCallback() {
            @Override
            public void onCanceled(@NonNull MediaSource source) {
            }

            @Override
            public void onImagePickerError(@NonNull Throwable throwable, @NonNull MediaSource source) {
                throwable.printStackTrace();
            }

            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                if (imageFiles != null && imageFiles.length > 0) {
                    DetailItemActivity.this.attachedPhotoPath = imageFiles[0].getFile().getPath();
                    View itemAttach = LayoutInflater.from(DetailItemActivity.this).inflate(R.layout.item_photo_attach_post, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) itemAttach.findViewById(R.id.ivAttachPhoto);
                    View btnRemove = itemAttach.findViewById(R.id.btnRemoveAttach);
                    imageView.setImageURI(Uri.fromFile(new File(DetailItemActivity.this.attachedPhotoPath)));
                    btnRemove.setTag(DetailItemActivity.this.attachedPhotoPath);
                    btnRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                int i = 0;
                                // Removes the first attachment whose remove-button tag matches the
                                // clicked one. With two identical paths attached, one click
                                // removes only the earlier view; the container is hidden once no
                                // children are left.
                                while (i < DetailItemActivity.this.ctnAttachPhoto.getChildCount()) {
                                    if (!DetailItemActivity.this.ctnAttachPhoto.getChildAt(i).findViewById(R.id.btnRemoveAttach).getTag().toString().equals(v.getTag().toString())) {
                                        i++;
                                    } else {
                                        DetailItemActivity.this.ctnAttachPhoto.removeViewAt(i);
                                        if (DetailItemActivity.this.ctnAttachPhoto.getChildCount() == 0) {
                                            DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.GONE);
                                            return;
                                        } else {
                                            DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    }
                                }
                                if (DetailItemActivity.this.ctnAttachPhoto.getChildCount() == 0) {
                                    DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.GONE);
                                } else {
                                    DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    DetailItemActivity.this.ctnAttachPhoto.addView(itemAttach);
                    DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                }
            }
        });
        try {
            // The path is reset before resolving the returned URI, so each result starts from the
            // _data query and then the _data fallback.
            this.attachedPhotoPath = "";
            if (data != null && requestCode == 1) {
                if (this.attachedPhotoPath.trim().isEmpty()) {
                    this.attachedPhotoPath = queryDataPath(this, data.getData());
                    if (this.attachedPhotoPath == null || this.attachedPhotoPath.trim().isEmpty()) {
                        this.attachedPhotoPath = getRealPathFromUri(data.getData());
                    }
                }
                // When both column queries fail, a helper chosen by API level resolves the URI:
                // below 11, below 19, or 19 and above.
                if (this.attachedPhotoPath == null || this.attachedPhotoPath.trim().isEmpty()) {
                    if (Build.VERSION.SDK_INT < 11) {
                        this.attachedPhotoPath = FilePathUtils.getContentUriPath(this, data.getData());
                    } else if (Build.VERSION.SDK_INT < 19) {
                        this.attachedPhotoPath = FilePathUtils.getDataColumnPath(this, data.getData());
                    } else {
                        this.attachedPhotoPath = FilePathUtils.getMediaStorePath(this, data.getData());
                    }
                }
                // A resolved path gets the same attachment view and remove behaviour as a photo
                // picked through the chooser callback above.
                if (this.attachedPhotoPath != null && this.attachedPhotoPath.length() > 0) {
                    View itemAttach = LayoutInflater.from(this).inflate(R.layout.item_photo_attach_post, null);
                    SimpleDraweeView imageView = (SimpleDraweeView) itemAttach.findViewById(R.id.ivAttachPhoto);
                    View btnRemove = itemAttach.findViewById(R.id.btnRemoveAttach);
                    imageView.setImageURI(Uri.fromFile(new File(this.attachedPhotoPath)));
                    btnRemove.setTag(this.attachedPhotoPath);
                    btnRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i = 0;
                            try {
                                while (i < DetailItemActivity.this.ctnAttachPhoto.getChildCount()) {
                                    if (!DetailItemActivity.this.ctnAttachPhoto.getChildAt(i).findViewById(R.id.btnRemoveAttach).getTag().toString().equals(v.getTag().toString())) {
                                        i++;
                                    } else {
                                        DetailItemActivity.this.ctnAttachPhoto.removeViewAt(i);
                                        if (DetailItemActivity.this.ctnAttachPhoto.getChildCount() == 0) {
                                            DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.GONE);
                                            return;
                                        } else {
                                            DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                    }
                                }
                                if (DetailItemActivity.this.ctnAttachPhoto.getChildCount() == 0) {
                                    DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.GONE);
                                } else {
                                    DetailItemActivity.this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    this.ctnAttachPhoto.addView(itemAttach);
                    this.ctnAttachPhoto.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Rebuilds quote blocks for the edited post and saves the text. For a quote by user "ann",
        // post 12, member 5 with message "hi", the prefix is [QUOTE="ann, post: 12, member:
        // 5"]hi[/QUOTE], and the edited text follows directly after it. A missing ID_EXTRA sends
        // post id 0; a null currentPost throws and is caught with the loading dialog still shown.
        if (resultCode == RESULT_OK && requestCode == 3) {
            try {
                this.loadingDialog = new LoadingDialogFragment();
                this.loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
                String result = data.getStringExtra(EditPostActivity.CONTENT_EXTRA);
                StringBuilder replyString = new StringBuilder();
                if (this.currentPost.getPostQuote() != null) {
                    for (Commends.PostsBean.PostQuoteBean postQuote : this.currentPost.getPostQuote()) {
                        replyString.append("[QUOTE=");
                        replyString.append('\"');
                        replyString.append(postQuote.getUserName());
                        replyString.append(", ");
                        replyString.append("post: " + postQuote.getPostId());
                        replyString.append(", ");
                        replyString.append("member: " + postQuote.getUserId());
                        replyString.append('\"');
                        replyString.append("]");
                        replyString.append(postQuote.getMessageComment());
                        replyString.append("[/QUOTE]");
                    }
                }
                this.postPresenter.updatePost(data.getLongExtra(EditPostActivity.ID_EXTRA, 0L), replyString.append(result).toString(), null);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Creates the lifecycle registry first, because the framework may ask for getLifecycle during
     * super.onCreate. The layout must be set before ButterKnife.bind, and binding must happen
     * before setupContent, which uses the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_item);
        // Both presenters are attached before any request can start, so their callbacks have a
        // view to reach.
        this.gamePresenter.attachView(this);
        this.postPresenter.attachView(this);
        KeyboardUtils.setupKeyboard(this);
        ButterKnife.bind(this);
        setupContent();
        // These views are found by id because they are not among the bound fields; they are read
        // after setupContent, which sets up the pager.
        this.downloadProgressTop = (DownloadButtonProgress) findViewById(R.id.button_progress_2);
        this.downloadProgressBottom = (DownloadButtonProgress) findViewById(R.id.button_progress_3);
        this.loadMoreView = findViewById(R.id.loadmore);
        this.downloadProgressTop.addOnClickListener(new DownloadButtonProgress.OnClickListener() {
            @Override
            public void onIdleButtonClick(View v) {
            }

            @Override
            public void onFinishButtonClick(View v) {
            }

            @Override
            public void onCancelButtonClick(View v) {
            }
        });
        // The send button appears only while there is text; emptying the field also drops
        // replyingPost, so clearing after a send ends edit mode.
        this.edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    DetailItemActivity.this.btnSendComment.setVisibility(View.VISIBLE);
                } else {
                    DetailItemActivity.this.btnSendComment.setVisibility(View.GONE);
                    DetailItemActivity.this.replyingPost = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Likes the thread through its first post id. The heart hides itself when the animation
        // ends, and the thanks toast is shown at the same time, whatever the server answers.
        this.like_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (App.getOauthToken().length() == 0) {
                        DetailItemActivity.this.requireLogin();
                        return;
                    }
                    DetailItemActivity.this.like_heart.likeAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            DetailItemActivity.this.like_heart.setVisibility(View.GONE);
                            Toast.makeText(DetailItemActivity.this, "Thanks for like post!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    DetailItemActivity.this.gamePresenter.likeThread(String.valueOf(DetailItemActivity.this.gameInfo.getFirstPostId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sends a comment only when it has more than six characters, so "thanks!" with seven is
        // sent and "thanks" with six shows the length toast. The reply target comes from the
        // tvReplyContent tag, photos come from the attachment tags, and replyingPost switches to
        // editing an existing post.
        this.btnSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final String content = DetailItemActivity.this.edtComment.getText().toString();
                    if (content.length() > 6) {
                        String replyId = "";
                        String replyContent = "";
                        if (DetailItemActivity.this.tvReplyContent.getTag() != null) {
                            Commends.PostsBean parent = (Commends.PostsBean) DetailItemActivity.this.tvReplyContent.getTag();
                            replyId = String.valueOf(parent.getPostId());
                            replyContent = parent.getPostReply();
                        }
                        if (DetailItemActivity.this.replyingPost == null) {
                            DetailItemActivity.this.llLoading.setVisibility(View.VISIBLE);
                            // With attachments, the blocking loading dialog is shown as well as
                            // the overlay, and the paths are read from each child's remove-button
                            // tag in display order.
                            if (DetailItemActivity.this.ctnAttachPhoto.getChildCount() > 0) {
                                DetailItemActivity.this.loadingDialog = new LoadingDialogFragment();
                                DetailItemActivity.this.loadingDialog.show(DetailItemActivity.this.getSupportFragmentManager(), "LoadingDialog");
                                List<String> listPath = new ArrayList<>();
                                for (int i = 0; i < DetailItemActivity.this.ctnAttachPhoto.getChildCount(); i++) {
                                    listPath.add((String) DetailItemActivity.this.ctnAttachPhoto.getChildAt(i).findViewById(R.id.btnRemoveAttach).getTag());
                                }
                                DetailItemActivity.this.postPresenter.sendReplyWithImages(DetailItemActivity.this, DetailItemActivity.this.threadId, content, replyId, listPath);
                            } else {
                                DetailItemActivity.this.postPresenter.createPost(DetailItemActivity.this.threadId, content, replyId);
                            }
                        } else {
                            DetailItemActivity.this.llLoading.setVisibility(View.VISIBLE);
                            DetailItemActivity.this.postPresenter.updatePostBody(DetailItemActivity.this.replyingPost.getPostId(), content);
                            DetailItemActivity.this.replyingPost = null;
                        }
                        // Clearing the text fires the watcher, which hides the send button and
                        // clears replyingPost before the keyboard is hidden.
                        DetailItemActivity.this.edtComment.setText("");
                        KeyboardUtils.hideKeyboard(DetailItemActivity.this.edtComment, DetailItemActivity.this);
                        return;
                    }
                    Toast.makeText(DetailItemActivity.this, DetailItemActivity.this.getString(R.string.comment_valid_text_than6characters), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks for the storage write permission before opening the chooser; on denial nothing
        // happens beyond the message shown by the permission library.
        this.btnFIleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.gun0912.tedpermission.TedPermission permissionBuilder = new com.gun0912.tedpermission.TedPermission(DetailItemActivity.this);
                permissionBuilder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permissionBuilder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                permissionBuilder.setPermissionListener(new com.gun0912.tedpermission.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        DetailItemActivity.this.openPhotoPicker(1);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                    }
                });
                permissionBuilder.check();
            }
        });
        // Cancels reply mode by hiding the reply preview and removing its tag; the input hint is
        // left as it is.
        this.btnDeleteReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailItemActivity.this.grReply.setVisibility(View.GONE);
                DetailItemActivity.this.tvReplyContent.setTag(null);
            }
        });
        // The reply preview and comment bar start hidden; the page listener or login state decides
        // later whether the bar appears.
        this.grReply.setVisibility(View.GONE);
        this.clComment.setVisibility(View.GONE);
        // The picker copies chosen images into a public gallery folder named ForumImages and
        // returns a single file per pick.
        pl.aprilapps.easyphotopicker.EasyImage.Builder photoPickerBuilder = new pl.aprilapps.easyphotopicker.EasyImage.Builder(this);
        photoPickerBuilder.setChooserTitle("Choose Photo");
        photoPickerBuilder.setChooserType(pl.aprilapps.easyphotopicker.ChooserType.CAMERA_AND_DOCUMENTS);
        photoPickerBuilder.setChooserType(pl.aprilapps.easyphotopicker.ChooserType.CAMERA_AND_GALLERY);
        photoPickerBuilder.setCopyImagesToPublicGalleryFolder(true);
        photoPickerBuilder.setFolderName("ForumImages");
        photoPickerBuilder.allowMultiple(false);
        this.photoPicker = photoPickerBuilder.build();
    }

    /**
     * Dismisses the loading dialog and overlay, then shows the default error dialog.
     */
    @Override
    public void showLoading() {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            if (this.llLoading != null) {
                this.llLoading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogHelper.showDefaultError(this);
    }

    @Override
    public void onReportSent() {
        Toast.makeText(this, R.string.report_succes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Likes a comment after the same login check as onUnlike; here a null token throws inside the
     * try and is caught.
     */
    @Override
    public void onLike(Commends.PostsBean postsBean) {
        try {
            if (App.getOauthToken().length() == 0) {
                requireLogin();
                return;
            }
            this.postPresenter.likePost(String.valueOf(postsBean.getPostId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the loaded game data, then in a second block starts watching the
     * thread's download work. The blocks are separate, so a failure in the header, such as a bad
     * background value, still leaves the download watch and status badge running. Calling this
     * again replaces the stored gameInfo and creates a fresh observer.
     */
    @Override
    public void onGameInfoChanged(DetailItemResponse.GameInfo gameInfo2) {
        try {
            this.gameInfo = gameInfo2;
            this.llLoading.setVisibility(View.GONE);
            if (this.gameInfo.getDeveloper() == null || this.gameInfo.getDeveloper().length() <= 0) {
                this.tvCreatorName.setVisibility(View.GONE);
            } else {
                this.tvCreatorName.setText(this.gameInfo.getDeveloper());
                this.tvCreatorName.setVisibility(View.VISIBLE);
            }
            this.tvVersion.setText(gameInfo2.getVersion());
            // The post date arrives in seconds and is turned into milliseconds for formatting; 90
            // seconds becomes 90,000 ms.
            this.textView8.setText(DateUtils.formatDate(TimeUnit.SECONDS.toMillis(gameInfo2.getPostDate())));
            // hide reaction button
            if (gameInfo2.isPostIsLiked()) {
                this.like_heart.setVisibility(View.GONE);
            } else {
                this.like_heart.setVisibility(View.VISIBLE);
            }
            if (gameInfo2.getThreadTitle().length() > 0) {
                this.tvTitle.setText(gameInfo2.getThreadTitle());
                this.textviewTitle.setText(gameInfo2.getThreadTitle());
            } else {
                this.textviewTitle.setText(this.gameInfo.getThreadTitle());
                this.tvTitle.setText(this.gameInfo.getThreadTitle());
            }
            if (gameInfo2.getThumbnail().length() > 0) {
                ImageLoader.loadImageResized(this.simpleDraweeView2, gameInfo2.getThumbnail(), KeyboardUtils.dpToPixels(this, 90), KeyboardUtils.dpToPixels(this, 90));
            }
            // The background value must parse as an integer; 3 selects shape_bg_3, values outside
            // 0 to 5 keep the current background, and text such as "a" throws
            // NumberFormatException, caught below.
            int bgApp = Integer.parseInt(gameInfo2.getBackgroundApp());
            if (bgApp == 0) {
                this.collapseActionView.setBackgroundResource(R.color.bg_top_item_detail);
            } else if (bgApp == 1) {
                this.collapseActionView.setBackgroundResource(R.drawable.shape_bg_1);
            } else if (bgApp == 2) {
                this.collapseActionView.setBackgroundResource(R.drawable.shape_bg_2);
            } else if (bgApp == 3) {
                this.collapseActionView.setBackgroundResource(R.drawable.shape_bg_3);
            } else if (bgApp == 4) {
                this.collapseActionView.setBackgroundResource(R.drawable.shape_bg_4);
            } else if (bgApp == 5) {
                this.collapseActionView.setBackgroundResource(R.drawable.shape_bg_5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.workManager = WorkManager.getInstance(this);
            // The unique work name is the thread id as a string, so only downloads enqueued under
            // that same name are tracked here.
            this.workInfoLiveData = this.workManager.getWorkInfosForUniqueWorkLiveData("" + this.gameInfo.getThreadId());
            this.workInfoObserver = new Observer<List<WorkInfo>>() {
                @Override
                public void onChanged(List<WorkInfo> workStatus) {
                    try {
                        // Only the first WorkInfo is read. Queued and running work show the
                        // progress buttons and register for progress events, guarded by
                        // isRegistered because EventBus rejects a second registration; succeeded
                        // or cancelled work restores the download buttons and unregisters; failed
                        // work only restores the buttons.
                        if (workStatus.size() > 0) {
                            WorkInfo workInfo = workStatus.get(0);
                            if (workInfo.getState() == WorkInfo.State.RUNNING) {
                                if (!EventBus.getDefault().isRegistered(DetailItemActivity.this)) {
                                    EventBus.getDefault().register(DetailItemActivity.this);
                                }
                                RunningDownloadClickListener runningListener = new RunningDownloadClickListener();
                                DetailItemActivity.this.downloadProgressTop.setOnClickListener(runningListener);
                                DetailItemActivity.this.downloadProgressBottom.setOnClickListener(runningListener);
                                DetailItemActivity.this.downloadProgressTop.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.downloadProgressBottom.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.btnDowload.setVisibility(View.GONE);
                                DetailItemActivity.this.btnDowloadSmall.setVisibility(View.GONE);
                            } else if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
                                if (!EventBus.getDefault().isRegistered(DetailItemActivity.this)) {
                                    EventBus.getDefault().register(DetailItemActivity.this);
                                }
                                DetailItemActivity.this.downloadProgressTop.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.downloadProgressBottom.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.btnDowload.setVisibility(View.GONE);
                                DetailItemActivity.this.btnDowloadSmall.setVisibility(View.GONE);
                                QueuedDownloadClickListener queuedListener = new QueuedDownloadClickListener();
                                DetailItemActivity.this.downloadProgressTop.setOnClickListener(queuedListener);
                                DetailItemActivity.this.downloadProgressBottom.setOnClickListener(queuedListener);
                            } else if (workInfo.getState() == WorkInfo.State.SUCCEEDED || workInfo.getState() == WorkInfo.State.CANCELLED) {
                                DetailItemActivity.this.downloadProgressTop.setVisibility(View.GONE);
                                DetailItemActivity.this.downloadProgressBottom.setVisibility(View.GONE);
                                DetailItemActivity.this.btnDowload.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.btnDowloadSmall.setVisibility(View.VISIBLE);
                                EventBus.getDefault().unregister(DetailItemActivity.this);
                            } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                                DetailItemActivity.this.downloadProgressTop.setVisibility(View.GONE);
                                DetailItemActivity.this.downloadProgressBottom.setVisibility(View.GONE);
                                DetailItemActivity.this.btnDowload.setVisibility(View.VISIBLE);
                                DetailItemActivity.this.btnDowloadSmall.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The first status entry chooses the badge icon by code, ignoring case, and an unknown
            // code keeps the previous icon. The badge colour goes through Color.parseColor, which
            // throws on an invalid colour string; the catch then skips making the badge visible.
            try {
                if (gameInfo2.getStatus() != null) {
                    if (gameInfo2.getStatus().size() > 0) {
                        DetailItemResponse.GameInfo.StatusBean statusBean = gameInfo2.getStatus().get(0);
                        if (statusBean.getStatusCode().equalsIgnoreCase("trust")) {
                            this.ivGameStatus.setImageResource(R.drawable.ic_black_status_trust);
                        } else if (statusBean.getStatusCode().equalsIgnoreCase("wait")) {
                            this.ivGameStatus.setImageResource(R.drawable.ic_black_status_wait);
                        } else if (statusBean.getStatusCode().equalsIgnoreCase("outdate")) {
                            this.ivGameStatus.setImageResource(R.drawable.ic_black_status_outdate);
                        } else if (statusBean.getStatusCode().equalsIgnoreCase("untest")) {
                            this.ivGameStatus.setImageResource(R.drawable.ic_black_status_untest);
                        }
                        if (statusBean.isShowIcon()) {
                            this.ivGameStatus.setVisibility(View.VISIBLE);
                        } else {
                            this.ivGameStatus.setVisibility(View.GONE);
                        }
                        if (statusBean.getLabel() == null || statusBean.getLabel().length() <= 0) {
                            this.tvGameStatus.setVisibility(View.GONE);
                        } else {
                            this.tvGameStatus.setText(statusBean.getLabel());
                            this.tvGameStatus.setVisibility(View.VISIBLE);
                        }
                        Drawable background = this.llGameStatus.getBackground();
                        if (background instanceof GradientDrawable) {
                            ((GradientDrawable) background).setColor(Color.parseColor(statusBean.getColor()));
                        }
                        this.llGameStatus.setVisibility(View.VISIBLE);
                    } else {
                        this.llGameStatus.setVisibility(View.GONE);
                    }
                } else {
                    this.llGameStatus.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Tapping the status badge opens the dialog that explains game statuses.
            this.llGameStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new GameStatusDialogFragment().show(DetailItemActivity.this.getSupportFragmentManager(), "DocumentGameStatusDialog");
                }
            });
            // observeForever is not tied to any lifecycle, so the observer runs even while the
            // screen is stopped and must be removed in onDestroy.
            this.workInfoLiveData.observeForever(this.workInfoObserver);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Receives download progress on the main thread while this activity is registered, and applies
     * only events whose post id equals this thread's id, so progress of other downloads is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownload(EventDownloadProgress event) {
        try {
            if (event.getIdPost().equals(String.valueOf(this.gameInfo.getThreadId()))) {
                this.downloadProgressTop.setCurrentProgress(event.getProgress());
                this.downloadProgressBottom.setCurrentProgress(event.getProgress());
                if (event.getProgress() <= 0) {
                    event.getProgress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSortChanged() {
        this.loadMoreView.setVisibility(View.GONE);
    }

    /**
     * Recreates the screen when an EventMainActivity with action 0 arrives; delivery happens only
     * while the activity is registered with EventBus, which the download observer controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetApp(EventMainActivity eventMainActivity) {
        if (eventMainActivity.getAction() == 0) {
            recreate();
        }
    }

    /**
     * Removes the forever observer by reference and any observers owned by this activity, then
     * marks the custom lifecycle as destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (this.workInfoLiveData != null) {
                this.workInfoLiveData.removeObserver(this.workInfoObserver);
                this.workInfoLiveData.removeObservers(this);
            }
            this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    void setBtnBack() {
        finish();
    }

    @Override
    public void showCommentError(String message) {
    }

    @Override
    public void showCommends(Commends commends) {
    }

    /**
     * Called by the comment fragment when it begins loading another page of comments.
     */
    @Override
    public void onLoadMore() {
        this.loadMoreView.setVisibility(View.VISIBLE);
    }

    /**
     * Both the URL and query callbacks are routed into onLinkClick, so the latest value becomes
     * the pending URL.
     */
    @Override
    public void onUrlReceived(String articleLinkUrl) {
        onLinkClick(articleLinkUrl);
    }

    @Override
    public void onQuery(String query) {
        onLinkClick(query);
    }

    /**
     * The custom registry follows the activity into RESUMED here, after STARTED is set in onStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    /**
     * Opens the post editor with request code 3, keeping the post so that its quotes can be
     * restored when the edit result comes back.
     */
    @Override
    public void onShare(Commends.PostsBean postsBean) {
        try {
            if (this.edtComment.getTag() != null) {
                this.edtComment.setTag(null);
            }
            this.currentPost = postsBean;
            EditPostActivity.start(this, postsBean.getPostId(), postsBean.getPostReply(), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters reply mode for a signed-in user: the post is stored as the reply target, and its
     * preview shows the post's reply HTML, or its body when there is none.
     */
    @Override
    public void onReply(Commends.PostsBean postBean) {
        try {
            if (App.getOauthToken().length() == 0) {
                requireLogin();
                return;
            }
            this.grReply.setVisibility(View.VISIBLE);
            this.tvReplyContent.setTag(postBean);
            if (postBean.getPostReply() != null) {
                this.tvReplyContent.setText(Html.fromHtml(postBean.getPostReply()));
            } else {
                this.tvReplyContent.setText(Html.fromHtml(postBean.getPostBody()));
            }
            this.edtComment.setHint(getString(R.string.comment_reply));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Presenter callback after a post with images is created: all input state is reset, including
     * text, attachments and reply mode, and the returned post is appended to the comment list.
     */
    @Override
    public void showPostDetail(DetailPostResponse postDetailResponse) {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            if (this.llLoading != null) {
                this.llLoading.setVisibility(View.GONE);
            }
            this.edtComment.setTag(null);
            this.edtComment.setText("");
            this.ctnAttachPhoto.removeAllViews();
            this.ctnAttachPhoto.setVisibility(View.GONE);
            try {
                if (this.pagerAdapter.getItem(1) instanceof CommentFragment) {
                    DetailUser user = App.getUser();
                    ((CommentFragment) this.pagerAdapter.getItem(1)).onCommentAdded(postDetailResponse.getPost());
                    if (this.tvReplyContent.getTag() != null) {
                        this.grReply.setVisibility(View.GONE);
                        this.edtComment.setHint(R.string.comment_feed);
                        this.tvReplyContent.setTag(null);
                    }
                }
                this.llLoading.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    /**
     * Only the thread presenter is detached here; the post presenter stays attached, so post
     * results arriving while stopped still reach this activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.gamePresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the registry if it is still null, so a call during super.onCreate, before the field
     * is set in onCreate, still returns a usable lifecycle.
     */
    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
        return this.lifecycleRegistry;
    }

    /**
     * Routes the three header buttons: the menu copies the thread link, share builds a short link,
     * and support opens the page stored under the fapages preference key.
     */
    @OnClick({R.id.btnMenu, R.id.btnShare, R.id.btnSupport})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnMenu:
                    PopupMenu popup = new PopupMenu(this, this.btnMenu);
                    popup.getMenuInflater().inflate(R.menu.menu_detail, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> copyLink(item));
                    popup.show();
                    break;
                case R.id.btnShare:
                    try {
                        // The overlay stays visible while the short link is created; success
                        // shares the returned link, while a failed task or any exception in the
                        // callback falls back to sharing the plain thread URL through a chooser.
                        this.llLoading.setVisibility(View.VISIBLE);
                        ShareHelper.shareThreadLink(this, String.valueOf(this.gameInfo.getThreadId()),  this.gameInfo.getThreadTitle(), this.gameInfo.getShortDescription(), this.gameInfo.getThumbnail(),
                                new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        try {
                                            if (task.isSuccessful()) {
                                                Uri shortLink = task.getResult().getShortLink();
                                                task.getResult().getPreviewLink();
                                                shortLink.toString();
                                                DetailItemActivity.this.llLoading.setVisibility(View.GONE);
                                                ShareHelper.shareText(DetailItemActivity.this, task.getResult());
                                            } else {
                                                DetailItemActivity.this.llLoading.setVisibility(View.GONE);
                                                Intent sendIntent = new Intent("android.intent.action.SEND");
                                                sendIntent.setType("text/plain");
                                                sendIntent.putExtra("android.intent.extra.SUBJECT", "Forum Staff");
                                                sendIntent.putExtra("android.intent.extra.TEXT", "https://forum.example/threads/" + DetailItemActivity.this.threadId);
                                                DetailItemActivity.startActivitySafely(DetailItemActivity.this, Intent.createChooser(sendIntent, "Share Game"));
                                            }
                                        } catch (Exception ex) {
                                            DetailItemActivity.this.llLoading.setVisibility(View.GONE);
                                            Intent sendIntent = new Intent("android.intent.action.SEND");
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra("android.intent.extra.SUBJECT", "Forum Staff");
                                            sendIntent.putExtra("android.intent.extra.TEXT", "https://forum.example/threads/" + DetailItemActivity.this.threadId);
                                            DetailItemActivity.startActivitySafely(DetailItemActivity.this, Intent.createChooser(sendIntent, "Share Game"));
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        this.llLoading.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                case R.id.btnSupport:
                    startActivitySafely(this, buildUrlIntent(getPackageManager(), AppPreferences.getInstance().getString("fapages")));
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Runs the parent's hook first, then opens the stored URL with a VIEW intent when one has been
     * recorded.
     */
    @Override
    protected void openPendingUrl() {
        super.openPendingUrl();
        try {
            if (this.pendingUrl != null && this.pendingUrl.length() > 0) {
                startActivitySafely(this, new Intent("android.intent.action.VIEW", Uri.parse(this.pendingUrl)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the app bar offset into a collapse fraction. If the scroll range and offset are
     * both 0, 0/0 gives NaN, which fails the 0.8 comparison and is treated as expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        toggleTitleFade(((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange()));
    }

    /**
     * Click target for the login button when no one is signed in.
     */
    class LoginClickListener implements View.OnClickListener {
        LoginClickListener() {
        }

        @Override
        public void onClick(View it) {
            DetailItemActivity.this.requireLogin();
        }
    }

    /**
     * Click target that sends a non-VIP user to the upgrade screen from the comment bar.
     */
    class UpgradeVipClickListener implements View.OnClickListener {
        UpgradeVipClickListener() {
        }

        @Override
        public void onClick(View it) {
            DetailItemActivity.startActivitySafely(DetailItemActivity.this, new Intent(DetailItemActivity.this, UpgradeVipActivity.class));
        }
    }

    /**
     * Shared handler for the large and small download buttons.
     */
    class DownloadClickListener implements View.OnClickListener {
        DownloadClickListener() {
        }

        @Override
        public void onClick(View it) {
            DetailItemActivity.this.onDownloadClick(it);
        }
    }

    /**
     * While work is running, tapping either progress button logs an analytics event and cancels
     * the download for this thread's work name.
     */
    class RunningDownloadClickListener implements View.OnClickListener {
        RunningDownloadClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                FirebaseAnalytics.getInstance(DetailItemActivity.this).logEvent("onClickDownloadFromDetail", new Bundle());
                DownloadWorkManager.getInstance().cancelDownload(DetailItemActivity.this, "" + DetailItemActivity.this.gameInfo.getThreadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While work is only queued, tapping a progress button cancels it without logging an event.
     */
    class QueuedDownloadClickListener implements View.OnClickListener {
        QueuedDownloadClickListener() {
        }

        @Override
        public void onClick(View view) {
            try {
                DownloadWorkManager.getInstance().cancelDownload(DetailItemActivity.this, "" + DetailItemActivity.this.gameInfo.getThreadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
