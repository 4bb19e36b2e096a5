/*
 * Callback for an edit-text view to report a back-key press and which text target was clicked.
 */
package com.tormerel.core.sticker.model;

import com.tormerel.core.sticker.view.TextClickTarget;

public interface JEditTextListener {

    void onBackKeyPressed();

    void onClickTextView(TextClickTarget target);

}
