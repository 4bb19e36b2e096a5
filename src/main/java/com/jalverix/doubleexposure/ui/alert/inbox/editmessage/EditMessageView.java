/*
 * Callbacks the presenter uses to drive the edit screen: loading and content toggles, try-again
 * and network error notices, and success for a message edit or a comment edit.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.editmessage;

import com.jalverix.doubleexposure.network.response.EditCommentResponse;
import com.jalverix.doubleexposure.network.response.MessageResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface EditMessageView extends Listener {
    void showTryAgainError();
    void showContent();
    void showLoading();
    void showNetworkError();
    void onMessageUpdated(MessageResponse response);
    void onEditCommentSuccess(EditCommentResponse response);
}
