/*
 * Callbacks a post detail screen implements: its loader delivers post details and updated posts
 * through them, along with errors, messages, the loading state and confirmation that a report was
 * sent.
 */
package com.jalverix.doubleexposure.ui.detail;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.response.DetailPostResponse;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface DetailPostView extends Listener {

    void showError(BaseException error);

    void showPostUpdate(Commends.PostsBean post);

    void showMessage(String message);

    void showPostDetail(DetailPostResponse response);

    void showPost(Commends.PostsBean post);

    void showLoading();

    void onReportSent();
}
