/*
 * Callback through which the new-conversation presenter reports a created conversation or a failed
 * attempt.
 */
package com.jalverix.doubleexposure.ui.alert.inbox.newconversation;

import com.jalverix.doubleexposure.network.response.NewConversationResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface NewConversationCallback extends Listener {
    void onConversationCreated(NewConversationResponse response);

    void onCreateFailed();
}
