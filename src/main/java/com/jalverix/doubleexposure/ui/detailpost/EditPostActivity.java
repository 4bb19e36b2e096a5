/*
 * Screen where the user edits a message's text and hands the result back to the calling activity.
 * start packs the message id and current content into extras and launches for a result; onCreate
 * renders that content into the editor, moves the cursor and shows the keyboard. updateMessage
 * checks the network, and for non-blank text returns the id and trimmed text with RESULT_OK and
 * finishes; blank text only shows a toast.
 */
package com.jalverix.doubleexposure.ui.detailpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity;
import com.jalverix.doubleexposure.utils.KeyboardUtils;

public class EditPostActivity extends DownloadInstallActivity {

    /**
     * These keys name both the incoming extras and the extras in the result intent, so the caller
     * reads the edited values back with the same constants.
     */
    public static String ID_EXTRA = "id_message";
    public static String CONTENT_EXTRA = "content_post";

    private long messageId;
    private String content;


    @BindView(R.id.edContentEditMessage)
    EditText edContentEditMessage;
    @BindView(R.id.frameLoading)
    FrameLayout frameLoading;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.btnUpdateEditMessage)
    Button btnUpdateEditMessage;

    /**
     * requestCode is delivered back to the calling activity's onActivityResult, letting it tell
     * this edit apart from other results.
     */
    public static void start(Activity activity, long messageId, String content, int requestCode) {
        Intent intent = new Intent(activity, EditPostActivity.class);
        intent.putExtra(ID_EXTRA, messageId);
        intent.putExtra(CONTENT_EXTRA, content);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        ButterKnife.bind(this, this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.txt_edit));

        Intent intent = getIntent();
        // With no intent, content stays null and messageId stays 0, so the editor is left empty.
        if (intent == null) return;
        content = intent.getStringExtra(CONTENT_EXTRA);
        // A missing id extra gives the default 0.
        messageId = intent.getLongExtra(ID_EXTRA, 0);

        // Null content leaves the editor empty and the keyboard hidden.
        if (content == null) return;
        // Stored content is treated as HTML, so Html.fromHtml renders markup as styled text
        // instead of showing tags; an empty string skips parsing.
        edContentEditMessage.setText(!content.isEmpty() ? Html.fromHtml(content.trim()) : "");
        edContentEditMessage.requestFocus();
        // The cursor goes to the length of the trimmed text, which is the end unless the rendered
        // text begins or ends with whitespace.
        edContentEditMessage.setSelection(edContentEditMessage.getText().toString().trim().length());
        KeyboardUtils.showKeyboard(this);
    }

    public void updateMessage(View view) {
        try {
            // The network check comes first, so nothing is returned while offline even when the
            // text is valid.
            if (!NetworkChecker.isAvailable()) {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // toString drops the styling, so markup rendered in onCreate comes back as plain
            // trimmed text, not HTML.
            String txt = edContentEditMessage.getText().toString().trim();
            if (!txt.isEmpty()) {
                KeyboardUtils.hideKeyboard(this);
                Intent intent = new Intent();
                intent.putExtra(ID_EXTRA, messageId);
                intent.putExtra(CONTENT_EXTRA, txt);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.txt_pl_insert), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any failure is only printed; the activity stays open with the text untouched.
            e.printStackTrace();
        }


    }


}
