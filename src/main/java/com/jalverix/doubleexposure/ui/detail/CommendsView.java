/*
 * Callbacks a view implements to receive a page of thread comments, or an error message, from
 * CommendsPresenter.
 */
package com.jalverix.doubleexposure.ui.detail;

import com.jalverix.doubleexposure.data.model.Commends;
import com.jalverix.doubleexposure.ui.holder.Listener;

public interface CommendsView extends Listener {

    void showCommends(Commends commends);

    void showCommentError(String error);
}
