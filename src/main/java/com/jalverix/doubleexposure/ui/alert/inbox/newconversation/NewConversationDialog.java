/*
 * Shows a non-cancelable form with title and content fields, checks them, and passes a filled-in
 * pair to NewConversationPresenter along with the given user id. The constructor creates the
 * presenter, registers the caller's callback on it, prepares a progress dialog and then shows the
 * form, so constructing the object is what opens it. The presenter drives the progress dialog and
 * the network-error toast through the view methods here. The result of the create request goes
 * straight to the callback, not back through this class.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.newconversation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.jalverix.doubleexposure.R;

public class NewConversationDialog implements NewConversationPresenter.NewConversationView {
    private EditText titleInput, contentInput;
    private Context context;
    private AlertDialog dialog;
    private TextView createButton, cancelButton;
    private ProgressDialog progressDialog;
    private String userId;
    private NewConversationPresenter presenter;
    private NewConversationCallback callback;

    public NewConversationDialog(String userId, Context context, NewConversationCallback callback) {
        this.userId = userId;
        this.context = context;
        this.callback = callback;
        this.presenter = new NewConversationPresenter(this);
        // The presenter reports every outcome through this callback, so it is attached before the
        // form can be submitted.
        this.presenter.attachView(this.callback);

        // Built once here and reused for each request; showProgress and hideProgress only show and
        // dismiss this same instance.
        progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(context.getResources().getString(R.string.txt_label_please_wait));

        showDialog();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void showNetworkError() {
        if (progressDialog != null) {
            Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }


    public void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_conversation, null);

        builder.setView(view);

        titleInput = view.findViewById(R.id.edTitleNewConversation);
        contentInput = view.findViewById(R.id.edContentNewConversation);
        createButton = view.findViewById(R.id.tvCreateNewConversation);
        cancelButton = view.findViewById(R.id.tvCancelNewConversation);

        // Back presses and touches outside the form do not close it, so only the cancel button or
        // a valid submit dismisses it.
        builder.setCancelable(false);

        dialog = builder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        dialog.show();
    }

    /**
     * Title is checked before content, and the first empty field gets focus plus an error and ends
     * the submit. The request is sent only when both trimmed values are non-empty. For example, a
     * title of three spaces trims to "" and is rejected.
     */
    public void submit() {
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();

        if (title == null || content == null) {
            return;
        }

        if (title.isEmpty()) {
            titleInput.requestFocus();
            titleInput.setError(context.getResources().getString(R.string.txt_pl_insert));
            return;
        } else {
            titleInput.clearFocus();
            titleInput.setError(null);
        }

        if (content.isEmpty()) {
            contentInput.requestFocus();
            contentInput.setError(context.getResources().getString(R.string.txt_pl_insert));
            return;
        } else {
            contentInput.clearFocus();
            contentInput.setError(null);
        }

        // The form closes as soon as the request starts, without waiting for the result; progress
        // and errors then show through the separate progress dialog and the toast.
        presenter.createConversation(title, userId, content);
        dialog.dismiss();
    }

}
