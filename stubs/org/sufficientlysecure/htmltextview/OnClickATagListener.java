// Stand-in for html-textview 4.0's OnClickATagListener: told of a tapped link; returning true means it was handled.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}
