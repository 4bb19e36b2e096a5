// Stand-in for AvatarView (agency.tango.android:avatar-view): an ImageView showing a user's picture.
package agency.tango.android.avatarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarView extends ImageView {
    public AvatarView(Context context, AttributeSet attrs) { super(context, attrs); }
}
