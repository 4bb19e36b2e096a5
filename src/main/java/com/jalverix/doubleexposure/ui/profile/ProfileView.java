/*
 * Callbacks a profile screen implements so that follow, block, user-info, error and message-sent
 * results can be shown.
 */
package com.jalverix.doubleexposure.ui.profile;

import com.jalverix.doubleexposure.data.model.UserResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface ProfileView extends Listener {
    void onFollowChanged(boolean isfolow);

    void showUserInfo(UserResponse userResponse);

    void onBlockChanged(boolean isBlock);

    void showError();

    void onMessageSent();
}
