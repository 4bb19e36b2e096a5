/*
 * Runs one inbox conversation screen: it loads the conversation's messages page by page into a
 * bottom-anchored list and sends new replies, with or without attached photos. It also toggles
 * likes and edits or deletes messages through a bottom sheet or a separate edit screen. User
 * actions go to the presenter, which reports back through the InboxDetailView callbacks; those
 * callbacks then update the adapter and the local item list. editPosition, messageId, isEditing
 * and loadingDialog are set by one step and read by a later one. For example, a long press records
 * the target message, and the reply or edit result later writes back to that same position.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.detail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.eventbus.UpdateNotifyCount;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse.ItemsBean;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.alert.inbox.adapter.InboxDetailAdapter;
import com.jalverix.doubleexposure.ui.alert.inbox.editmessage.EditMessageActivity;
import com.jalverix.doubleexposure.ui.base.LoadingDialogFragment;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.EndlessScrollListener;
import com.jalverix.doubleexposure.utils.KeyboardUtils;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaSource;

public class InboxDetailActivity extends DownloadInstallActivity implements InboxDetailView, View.OnClickListener {
    /**
     * Created with the activity but only usable after onCreate attaches this view to it, which
     * happens before initViews triggers the first load.
     */
    private InboxDetailPresenter presenter = new InboxDetailPresenter();
    private InboxDetailAdapter adapter;
    private Unbinder unbinder;
    /**
     * Stays -1 until initViews reads the conversation id from the launching intent; it is reused
     * for paging, sending and the sync menu.
     */
    private long conversationId = -1;
    /**
     * -1 means no message has been picked; onLongClick2 and openEditMessage set them, and
     * onDestroy resets them.
     */
    private int messageId = -1, editPosition = -1;
    /**
     * Decides whether a plain reply goes to replyToMessage (for messageId) or to sendMessage;
     * several callbacks and any request-66 result clear it again.
     */
    private boolean isEditing = false;
    private String photoPath = "", messageBody;
    private EasyImage photoPicker;
    /**
     * Shared by attachment sends and deletes, so whichever result callback arrives (sent, deleted
     * or item error) dismisses it.
     */
    private LoadingDialogFragment loadingDialog;

    private BottomSheetDialog bottomSheet;

    private EndlessScrollListener scrollListener;

    /**
     * Holds the list last handed to the adapter by showDetail; the reply and edit results
     * overwrite entries in it at editPosition.
     */
    private List<ItemsBean> items;

    @BindView(R.id.tvNodata)
    TextView tvNodata;

    @BindView(R.id.progresLoadmore)
    LinearLayout progresLoadmore;

    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.textView50)
    TextView textView50;

    @BindView(R.id.rcvInboxDetail)
    RecyclerView rcvInboxDetail;

    @BindView(R.id.edReplyInbox)
    EditText edReplyInbox;

    @BindView(R.id.imgSendReplyInbox)
    ImageView imgSendReplyInbox;

    @BindView(R.id.btnFIleAttach)
    View btnFIleAttach;

    @BindView(R.id.ctnAttachPhoto)
    LinearLayout ctnAttachPhoto;

    /**
     * The chooser opens for whatever sources the builder in initViews configured; any failure to
     * launch is only printed, so the user sees nothing happen.
     */
    private void openPhotoPicker(int requestCode) {
        try {
            photoPicker.openChooser(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDetail(InboxDetailResponse res) {
        try {
            // A missing response or item list leaves the current list and loading state untouched.
            if (res == null || res.getItems() == null) {
                return;
            }
            items = res.getItems();
            adapter.setItems(res.getItems());
            hideLoading();
            if (tvNodata.getVisibility() == View.VISIBLE) {
                tvNodata.setVisibility(View.GONE);
            }
            // Posts an UpdateNotifyCount event on the default EventBus after each successful load,
            // so other subscribers can refresh their counts.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateNotifyCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showItemStatusError(int position, ItemsBean item) {

        try {
            // Undoes the optimistic toggle from onLikeClick when the server call fails. For
            // example, liked with 5 likes became unliked with 4; the error flips it back to liked
            // with 5.
            if (item.isMessage_is_liked()) {
                item.setMessage_is_liked(false);
                item.setMessage_like_count(item.getMessage_like_count() - 1);
            }
            else {
                item.setMessage_is_liked(true);
                item.setMessage_like_count(item.getMessage_like_count() +1);
            }
            adapter.updateItemLike(position, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showItemDeleted(ItemsBean item) {
        // Only reached after a delete, which always created loadingDialog in showMessageOptions
        // before calling the presenter.
        loadingDialog.dismiss();
        adapter.removeItem(item);
    }

    @Override
    public void appendMessages(InboxDetailResponse response) {
        progresLoadmore.setVisibility(View.GONE);
            // Defers the insert to the RecyclerView's message queue, so the new page is added
            // outside the scroll callback that asked for it.
            rcvInboxDetail.post(new Runnable() {
                @Override
                public void run() {
                    adapter.addItems(response.getItems());
                }
            });
    }


    void setupRecyclerView() {
        // The adapter is given the current user's id at construction.
        adapter = new InboxDetailAdapter(App.getUser().getUser_id());
        // reverseLayout is true, so adapter position 0 sits at the bottom edge; that is why sent
        // messages go in with addItemAtTop and the list scrolls to 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rcvInboxDetail.setLayoutManager(linearLayoutManager);
        rcvInboxDetail.setAdapter(adapter);
        adapter.setItemActionListener(new InboxDetailAdapter.ItemActionListener() {
            @Override
            public void onReplyClick(int position, ItemsBean item) {
                edReplyInbox.requestFocus();
                KeyboardUtils.showKeyboard(getApplicationContext(), edReplyInbox);
            }

            @Override
            public void onEditClick(int position, ItemsBean item) {
                openEditMessage(position, item);

            }

            @Override
            public void onLikeClick(int position, ItemsBean item) {


                try {
                    // Updates the item and its count before the server answers; if the presenter
                    // reports failure, showItemStatusError reverses exactly this change.
                    if (item.isMessage_is_liked()) {
                        item.setMessage_is_liked(false);
                        item.setMessage_like_count(item.getMessage_like_count() - 1);
                        presenter.setItemStatus(item, position, false);
                    }
                    else{
                        item.setMessage_is_liked(true);
                        item.setMessage_like_count(item.getMessage_like_count() +1);
                        presenter.setItemStatus(item, position, true);
                    }
                    adapter.updateItemLike(position, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick2(int position, ItemsBean item) {
                // The options sheet captures position and item itself; the three fields are
                // recorded for the later reply path, which sends to messageId when isEditing is
                // set.
                try {
                    showMessageOptions(position, item);
                    bottomSheet.show();
                    editPosition = position;
                    messageId = item.getMessage_id();
                    messageBody = item.getMessage_body();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each page the listener asks for is loaded for the current conversationId, and the
        // results arrive in appendMessages.
        scrollListener = new EndlessScrollListener(rcvInboxDetail.getLayoutManager(), 20) {
            @Override
            public void onLoadMore(int page) {
                presenter.loadMessages(conversationId, page);

            }
        };
        rcvInboxDetail.addOnScrollListener(scrollListener);
    }

    @Override
    public void showSendError() {
        // Clears edit mode so that the next send goes out as a new message rather than a reply.
        isEditing = false;
        // tvNodata is non-null only while the views are bound, so this skips the toast if the
        // callback arrives without a bound layout.
        if (tvNodata != null) {
            Toast.makeText(this, getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    void sendReply() {
        // Text is trimmed first, so input of only spaces counts as empty and shows the insert
        // prompt instead of sending.
        String body = edReplyInbox.getText().toString().trim();
        if (body == null || body.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
            return;
        }

        // Clears the box before the request; showSendFailure puts the text back if sending fails.
        edReplyInbox.setText(null);

        // Any attached photo routes the send through the attachment call, which ignores isEditing
        // and always targets the conversation.
        if (ctnAttachPhoto.getChildCount() > 0) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
            // each attached photo keeps its file path in the remove button's tag
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < ctnAttachPhoto.getChildCount(); i++) {
                photos.add((String) ctnAttachPhoto.getChildAt(i).findViewById(R.id.btnRemoveAttach).getTag());
            }

            presenter.sendMessageWithAttachments(this, conversationId, body, photos);
        } else {
            if (isEditing) {
                presenter.replyToMessage(messageId, body);
            } else {
                presenter.sendMessage(conversationId, body);
            }
        }

    }

    /**
     * Sets editPosition so the result handled in onActivityResult under request code 66 knows
     * which row to replace.
     */
    void openEditMessage(int position, ItemsBean item) {
        editPosition = position;
        Intent intent = new Intent(getApplicationContext(), EditMessageActivity.class);
        intent.putExtra(InboxFragment.EXTRA_MESSAGE, item);
        intent.putExtra(InboxFragment.EXTRA_POSITION, position);
        startActivityForResult(intent, 66);
    }

    /**
     * Lets a listener implement only the after-change step; afterTextChanged passes the view given
     * at construction, along with the edited text.
     */
    abstract class TextChangeWatcher<T> implements TextWatcher {
        private T view;

        public TextChangeWatcher(T view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onTextEdited(view, s);
        }

        public abstract void onTextEdited(T view, Editable s);
    }

    void initViews() {
        isEditing = false;
        // Must run after setContentView and before any @BindView field is touched below.
        unbinder = ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The adapter has to exist before loadMessages, because the load result goes to
        // adapter.setItems in showDetail.
        setupRecyclerView();
        Intent intent = getIntent();
        if (intent != null) {
            String creator = intent.getStringExtra(InboxFragment.EXTRA_CREATOR);
            // Read as an int with -1 as the fallback; a missing extra therefore loads page 1 for
            // conversation -1.
            int id = intent.getIntExtra(InboxFragment.EXTRA_CONVERSATION_ID, -1);
            conversationId = id;


            // Falls back to the generic detail label when the creator extra is null or empty.
            getSupportActionBar().setTitle((creator != null && !creator.isEmpty()) ? creator : getString(R.string.txt_label_detail_inbox));
            this.presenter.loadMessages(id, 1);
        }

        edReplyInbox.addTextChangedListener(new TextChangeWatcher<EditText>(edReplyInbox) {
            @Override
            public void onTextEdited(EditText view, Editable s) {
                // Shows the send icon only while the trimmed text is non-empty; "  " trims to "",
                // so the icon stays hidden.
                String content = edReplyInbox.getText().toString().trim();
                if (content != null && !content.isEmpty()) {
                    imgSendReplyInbox.setVisibility(View.VISIBLE);
                } else {
                    imgSendReplyInbox.setVisibility(View.GONE);
                }
            }
        });


        btnFIleAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for WRITE_EXTERNAL_STORAGE each time attach is tapped; only a grant opens
                // the picker, and a denial does nothing here beyond the denied message set on the
                // request.
                com.gun0912.tedpermission.TedPermission permissionUtils = new com.gun0912.tedpermission.TedPermission(InboxDetailActivity.this);
                permissionUtils.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                permissionUtils.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionUtils.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openPhotoPicker(1);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                });
                permissionUtils.check();
            }
        });

        EasyImage.Builder pickerBuilder = new EasyImage.Builder(this);
        pickerBuilder.setChooserTitle("Choose Photo");
        pickerBuilder.setChooserType(pl.aprilapps.easyphotopicker.ChooserType.CAMERA_AND_DOCUMENTS);
        pickerBuilder.setChooserType(pl.aprilapps.easyphotopicker.ChooserType.CAMERA_AND_GALLERY);
        // Picked images are copied into a public gallery folder with the given name, and selection
        // is limited to one image.
        pickerBuilder.setCopyImagesToPublicGalleryFolder(true);
        pickerBuilder.setFolderName("BlackImage");
        pickerBuilder.allowMultiple(false);

        photoPicker = pickerBuilder.build();
    }


    @Override
    public void onClick(View v) {
        // Only the send icon reaches this listener, wired in onCreate; any other id falls through.
        switch (v.getId()) {
            case R.id.imgSendReplyInbox:
                sendReply();
                break;
        }
    }

    /**
     * Builds a new sheet on every long press and replaces the bottomSheet field; edit and delete
     * rows show only when the item's permissions allow them.
     */
    void showMessageOptions(int position, ItemsBean item) {
        View sheetView = getLayoutInflater().inflate(R.layout.bottomsheet_inbox_detail, null);
        LinearLayout bottomSheetView = sheetView.findViewById(R.id.bottomsheetInboxDetail);
        TextView tvEdit = sheetView.findViewById(R.id.tvEditBottomSheet);
        TextView tvRemove = sheetView.findViewById(R.id.tvRemoveBottomSheet);

        if (item.getPermissions().isEdit()) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }

        if (item.getPermissions().isDelete()) {
            tvRemove.setVisibility(View.VISIBLE);
        } else {
            tvRemove.setVisibility(View.GONE);
        }

        bottomSheet = new BottomSheetDialog(InboxDetailActivity.this);
        bottomSheet.setContentView(sheetView);
        bottomSheet.show();


        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until showItemDeleted or showItemError dismisses it.
                loadingDialog = new LoadingDialogFragment();
                loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
                presenter.deleteMessage(item);
                bottomSheet.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                // Permission is checked again at tap time; only a permitted edit sets isEditing
                // before opening the edit screen.
                if (item.getPermissions().isEdit()) {
                    isEditing = true;
                    openEditMessage(position, item);
                } else {
                    showNoPermission();
                }
            }
        });
    }

    public void showNoPermission() {

        if (tvNodata != null) {
            Toast.makeText(this, getResources().getString(R.string.txt_you_no_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (progresLoadmore != null) {
                tvNodata.setVisibility(View.GONE);
                progresLoadmore.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        try {
            if (progresLoadmore != null) {
                tvNodata.setVisibility(View.GONE);
                progresLoadmore.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors only toast; nothing is restored or retried here.
     */
    @Override
    public void showNoInternet() {
        if (progresLoadmore != null) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessageSent(MessageResponse response) {
        try {
            // A plain-text send never creates loadingDialog, so it may still be null, or left over
            // from an earlier send or delete.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // Clears attached photos after a successful send so they are not sent again with the
            // next message.
            ctnAttachPhoto.removeAllViews();

            if (response.getConversation() != null) {
                // Adds the new message at position 0, which the reversed layout shows at the
                // bottom, then scrolls there.
                adapter.addItemAtTop(response.getConversation());
            }

            rcvInboxDetail.smoothScrollToPosition(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showReplySent(MessageResponse response) {
        try {
            isEditing = false;

            // Replaces the entry at editPosition in both the local list and the adapter;
            // editPosition must still point to the row that was long-pressed.
            if (response.getConversation() != null) {
                items.set(editPosition, response.getConversation());
                adapter.updateItemBody(editPosition, response.getConversation());
                rcvInboxDetail.smoothScrollToPosition(editPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSendFailure(String message, BaseException error) {
        try {
            if (tvNodata != null) {
                // Puts the failed text back into the box and places the cursor at its end, so the
                // user can resend without retyping.
                edReplyInbox.setText(message);
                edReplyInbox.setSelection(message.length());
                if (error == null) {
                    DialogHelper.showDefaultError(InboxDetailActivity.this);
                    return;
                }

                // Only SERVER errors show the server's own message; a null error or any other type
                // shows the default error dialog.
                if (error.getErrorType() == BaseException.Type.SERVER) {
                    DialogHelper.showServerError(InboxDetailActivity.this, error.getMessage());
                } else {
                    DialogHelper.showDefaultError(InboxDetailActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Edit mode ends whenever the edit screen returns, whether it was saved or cancelled.
        if (requestCode == 66) {
            isEditing = false;
        }

        if (requestCode == 66 && resultCode == RESULT_OK) {
            try {
                // The edit screen returns a MessageResponse under EXTRA_MESSAGE; its conversation
                // replaces the row at editPosition in both the adapter and items.
                MessageResponse res = (MessageResponse) data.getSerializableExtra(InboxFragment.EXTRA_MESSAGE);
                isEditing = false;
                if (res.getConversation() != null) {
                    adapter.updateItemBody(editPosition, res.getConversation());
                    items.set(editPosition, res.getConversation());
                    rcvInboxDetail.smoothScrollToPosition(editPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every result is also passed to the picker, which handles only the results it started, so
        // edit results and photo results can share this method.
        photoPicker.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(@NonNull Throwable error, @NonNull MediaSource source) {
                error.printStackTrace();

            }

            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                if (imageFiles != null && imageFiles.length > 0) {
                    // Only the first picked file is used, matching the single-selection setting in
                    // initViews.
                    photoPath = imageFiles[0].getFile().getPath();
                    View view = LayoutInflater.from(InboxDetailActivity.this)
                            .inflate(R.layout.item_photo_attach_post, null);

                    SimpleDraweeView ivAttachPhoto = view.findViewById(R.id.ivAttachPhoto);
                    View btnRemoveAttach = view.findViewById(R.id.btnRemoveAttach);
                    ivAttachPhoto.setImageURI(Uri.fromFile(new File(photoPath)));
                    // The file path is stored as the remove button's tag; sendReply later reads
                    // these tags to build the upload list.
                    btnRemoveAttach.setTag(photoPath);
                    btnRemoveAttach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Removes the first row whose tag matches this button's path. With
                                // photos A and B attached, removing B deletes index 1 and leaves
                                // one row visible.
                                for (int i = 0; i < ctnAttachPhoto.getChildCount(); i++) {
                                    if (ctnAttachPhoto.getChildAt(i).findViewById(R.id.btnRemoveAttach).getTag().toString().equals(v.getTag().toString())) {
                                        ctnAttachPhoto.removeViewAt(i);
                                        break;
                                    }
                                }

                                // Hides the container once the last photo is removed.
                                if (ctnAttachPhoto.getChildCount() == 0) {
                                    ctnAttachPhoto.setVisibility(View.GONE);
                                } else {
                                    ctnAttachPhoto.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ctnAttachPhoto.addView(view);
                    ctnAttachPhoto.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCanceled(@NonNull MediaSource source) {

            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);

        // Must be set before initViews, because callbacks may write into items at editPosition.
        items = new ArrayList<>();

        // Attaches before initViews, since initViews already asks the presenter to load page 1.
        presenter.attachView(this);

        initViews();

        imgSendReplyInbox.setOnClickListener(this::onClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sync_message, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Resets the shared selection state so nothing from this screen is kept after it is
        // destroyed.
        conversationId = -1;
        messageId = -1;
        editPosition = -1;
        isEditing = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSyncMessage) {
            // Resets paging so endless scroll starts again after the reload; page 1 then replaces
            // the whole list through showDetail.
            scrollListener.reset();
            presenter.loadMessages(conversationId, 1);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showItemUpdated(int position) {

    }

    @Override
    public void showItemError(ItemsBean item, Throwable error) {
        // Also used for delete failures, so it closes whichever loading dialog is showing without
        // changing any item.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
