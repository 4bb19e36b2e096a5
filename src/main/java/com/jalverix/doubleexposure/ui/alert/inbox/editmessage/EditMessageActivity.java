/*
 * Lets the user edit the text of either an inbox message or a timeline post, picked by which extra
 * the launching Intent carries. onCreate fills the EditText with the item's HTML body as styled
 * text and shows the keyboard. updateMessage sends the trimmed text through the presenter, using
 * editMessage or editComment by messageType. The presenter answers through the EditMessageView
 * callbacks. On success the activity returns the saved position and the response with RESULT_OK,
 * then finishes.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.editmessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.InboxDetailResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.ui.alert.inbox.InboxFragment;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

public class EditMessageActivity extends DownloadInstallActivity implements EditMessageView {
    @BindView(R.id.edContentEditMessage)
    EditText edContentEditMessage;
    @BindView(R.id.frameLoading)
    FrameLayout frameLoading;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.btnUpdateEditMessage)
    Button btnUpdateEditMessage;

    /**
     * Only one of inboxItem and postItem is set in onCreate, matching messageType; the other stays
     * null.
     */
    private InboxDetailResponse.ItemsBean inboxItem;
    private Commends.PostsBean postItem;
    // 1 = inbox message, 0 = timeline post
    int messageType = -1;
    /**
     * attachView in onCreate must run before any request, so the presenter's callbacks reach this
     * activity.
     */
    private EditMessagePresenter presenter = new EditMessagePresenter();
    /**
     * Read from the launching Intent and returned unchanged in the result Intent; -1 when that
     * extra is absent.
     */
    private int position = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message);
        // Binding must come before any use of the annotated fields, which are null until then.
        ButterKnife.bind(this, this);
        presenter.attachView(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.txt_edit));
        Intent intent = getIntent();
        if (intent != null) {
            // The inbox extra is checked first, so an Intent carrying both extras is treated as an
            // inbox message.
            if (intent.hasExtra(InboxFragment.EXTRA_MESSAGE)) {
                messageType = 1;
                position = intent.getIntExtra(InboxFragment.EXTRA_POSITION, -1);
                inboxItem = (InboxDetailResponse.ItemsBean) intent.getSerializableExtra(InboxFragment.EXTRA_MESSAGE);
                if (inboxItem != null) {
                    // A null or empty body leaves the field empty; otherwise the trimmed HTML is
                    // rendered, e.g. " <b>Hi</b> " shows a bold "Hi".
                    edContentEditMessage.setText((inboxItem.getMessage_body_html() != null && !inboxItem.getMessage_body_html().isEmpty()) ? Html.fromHtml(inboxItem.getMessage_body_html().trim()) :"");
                    edContentEditMessage.requestFocus();
                    // Puts the cursor after the trimmed text, e.g. "Hi" gives selection 2, so
                    // typing continues at the end.
                    edContentEditMessage.setSelection(edContentEditMessage.getText().toString().trim().length());
                    KeyboardUtils.showSoftKeyboard(this);
                }
            } else if (intent.hasExtra("dataTimeline")) {
                messageType = 0;
                // Timeline posts use their own "dataPosition" key rather than the inbox position
                // key.
                position = intent.getIntExtra("dataPosition", -1);
                postItem = intent.getParcelableExtra("dataTimeline");
                if (postItem != null) {
                    edContentEditMessage.setText((postItem.getPostBody() != null && !postItem.getPostBody().isEmpty()) ? Html.fromHtml(postItem.getPostBody().trim()) :"");
                    edContentEditMessage.requestFocus();
                    edContentEditMessage.setSelection(edContentEditMessage.getText().toString().trim().length());
                    KeyboardUtils.showSoftKeyboard(this);
                }
            }
        }
    }

    public void updateMessage(View view) {
        // Trimming means whitespace-only input counts as empty and shows the toast instead of
        // sending.
        String message = edContentEditMessage.getText().toString().trim();
        if (message != null && !message.isEmpty()) {
            hideKeyboard(this);
            if (messageType == 1) {
                // The id comes from the item captured in onCreate, with the new trimmed text.
                presenter.editMessage(inboxItem.getMessage_id(), message);
            } else if (messageType == 0) {
                presenter.editComment(postItem.getProfilePostID(), message);
            }
        } else {
            Toast.makeText(EditMessageActivity.this, getResources().getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the soft keyboard through InputMethodManager using the focused view's window token;
     * flag 0 requests no special hide behaviour.
     */
    void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showTryAgainError() {
        // Each view callback checks btnUpdateEditMessage first and does nothing while it is null.
        if (btnUpdateEditMessage != null) {
            Toast.makeText(this, getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showContent() {
        if (btnUpdateEditMessage != null) {
            // The button and the loading frame swap visibility, so the button cannot be pressed
            // again while a request is running.
            btnUpdateEditMessage.setVisibility(View.VISIBLE);
            frameLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (btnUpdateEditMessage != null) {
            btnUpdateEditMessage.setVisibility(View.GONE);
            frameLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetworkError() {
        if (btnUpdateEditMessage != null) {
            Toast.makeText(this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMessageUpdated(MessageResponse response) {
        // A null response is ignored and the screen stays open for another try.
        if (response != null) {
            KeyboardUtils.hideSoftKeyboard(this);
            Intent intent = new Intent();
            // The result uses the inbox keys: the original list position plus the server's
            // response.
            intent.putExtra(InboxFragment.EXTRA_POSITION, position);
            intent.putExtra(InboxFragment.EXTRA_MESSAGE, response);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onEditCommentSuccess(EditCommentResponse response) {
        if (response != null) {
            KeyboardUtils.hideSoftKeyboard(this);
            Intent intent = new Intent();
            // The timeline result uses the "dataPosition" and "dataTimeline" keys, carrying the
            // edit response.
            intent.putExtra("dataPosition", position);
            intent.putExtra("dataTimeline", response);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the keyboard is hidden afterwards.
        super.onBackPressed();
        KeyboardUtils.hideSoftKeyboard(this);
    }
}
