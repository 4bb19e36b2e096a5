/*
 * Shows five game status descriptions in a dialog. It reads a JSON document from the
 * "sp_document_game_status" preference, parses it with Gson, and renders each description as HTML
 * into its own TextView. If the value is missing or cannot be parsed, the dialog uses a
 * default-constructed DocumentGameStatus.
 */
package com.jalverix.doubleexposure.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DocumentGameStatus;
import com.jalverix.doubleexposure.utils.AppPreferences;

public class GameStatusDialogFragment extends DialogFragment {

    /**
     * Each description is parsed in compact HTML mode, so its markup is shown as styled text.
     */
    private void setStatus(View view, int id, String content) {
        ((TextView) view.findViewById(id)).setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_status, container, false);
        DocumentGameStatus status = null;
        // Any parse failure only prints the stack trace and leaves status null.
        try {
            status = new Gson().fromJson(AppPreferences.getInstance().getString("sp_document_game_status"), DocumentGameStatus.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unparsable preference falls back to a default-constructed
        // DocumentGameStatus, and its values fill the views.
        if (status == null) {
            status = new DocumentGameStatus();
        }
        setStatus(view, R.id.tvStatusVip, status.getVip());
        setStatus(view, R.id.tvStatusTrust, status.getTrust());
        setStatus(view, R.id.tvStatusUntest, status.getUntest());
        setStatus(view, R.id.tvStatusOutdate, status.getOutdate());
        setStatus(view, R.id.tvStatusWait, status.getWait());
        return view;
    }
}
