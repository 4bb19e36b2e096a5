/*
 * Callbacks a reply screen implements for like-state changes and refresh completion.
 */
package com.jalverix.doubleexposure.ui.detail.viewmorereply;

public interface ReplyView {
    void updateLikeState(int id, int position, boolean isLiked, boolean likeState);

    void onRefreshed();
}
