/*
 * Lists phone photos grouped by date label, one row per date, with each row's photos laid out in
 * an NSFlexboxLayout. setData replaces the date order and the date-to-photos map, and a row's
 * position picks a date that keys the map. The adapter is the touch listener of every row
 * container. On press it highlights the child under the finger. On a release within 200 ms it
 * passes that child's tagged PhonePhoto to the listener. pressedItem and lastTouchTime are shared
 * by all rows.
 */
package com.tormerel.multipleexposure.ui.pickphoto.adapter;

import android.content.Context;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormerel.multipleexposure.model.PhonePhoto;
import com.tormerel.multipleexposure.ui.custom.NSFlexboxLayout;
import com.jalverix.doubleexposure.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhonePhotosAdapter extends RecyclerView.Adapter<PhonePhotosAdapter.ViewHolder>
        implements View.OnTouchListener {
    private static final String TAG = PhonePhotosAdapter.class.getSimpleName();

    private Context context;

    /**
     * Keyed by the strings in dates; a date missing here gives the container null photos.
     */
    private ArrayMap<String, ArrayList<PhonePhoto>> photosByDate;

    /**
     * Row order; its size is the item count.
     */
    private List<String> dates;

    private OnPhotoClickListener listener;

    /**
     * Child found by the last hit test, shared across rows and unpressed at the start of every
     * touch event.
     */
    LinearLayout pressedItem = null;
    /**
     * Time of the last ACTION_DOWN, in milliseconds, compared on ACTION_UP.
     */
    private long lastTouchTime;

    public interface OnPhotoClickListener {
        void onPhotoClick(PhonePhoto photo);
    }

    public PhonePhotosAdapter(Context context, OnPhotoClickListener listener) {
        this.context = context;
        this.photosByDate = new ArrayMap<>();
        this.dates = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Both arguments are stored as given, and notifyDataSetChanged rebinds every row.
     */
    public void setData(ArrayMap<String, ArrayList<PhonePhoto>> photosByDate, List<String> dates) {
        this.photosByDate = photosByDate;
        this.dates = dates;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String date = dates.get(position);
        ArrayList<PhonePhoto> previewPaths = photosByDate.get(date);

        // Routes this row's touches to onTouch, so one handler serves all rows.
        holder.mCtnPhonePhotos.setOnTouchListener(this);

        holder.mTvDatePhone.setText(date);
        holder.mCtnPhonePhotos.setData(previewPaths);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float touchX = event.getX(0);
        float touchY = event.getY(0);

        NSFlexboxLayout flexBoxLayout = (NSFlexboxLayout) view;

        // Any event drops the old highlight, and only a press or a quick release sets it again.
        if (pressedItem != null) {
            pressedItem.setPressed(false);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Children are scanned in order, and the first whose bounds strictly contain the
                // point is pressed. For example, a child at x 100 with width 50 holds touchX 120
                // but not 100.
                for(int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                    pressedItem = (LinearLayout) flexBoxLayout.getChildAt(i);
                    if(touchX > pressedItem.getX() && touchX < pressedItem.getX() + pressedItem.getWidth() &&
                            (touchY > pressedItem.getY() && touchY < pressedItem.getY() + pressedItem.getHeight())) {
                        pressedItem.setPressed(true);
                        break;
                    }
                }

                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                // Do nothing
                break;

            case MotionEvent.ACTION_UP:
                long currentTouchTime = Calendar.getInstance().getTimeInMillis();
                long ds = currentTouchTime - lastTouchTime;
                pressedItem.setPressed(false);
                // With a press at 1000 ms, a release at 1150 gives ds 150 and counts as a tap. A
                // release at 1250 gives 250, which is ignored.
                if(ds < 200) {
                    // Selected
                    for(int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                        pressedItem = (LinearLayout) flexBoxLayout.getChildAt(i);
                        // The item's first child carries the PhonePhoto as its tag.
                        View img = pressedItem.getChildAt(0);
                        if(touchX > pressedItem.getX() && touchX < pressedItem.getX() + pressedItem.getWidth() &&
                                (touchY > pressedItem.getY() && touchY < pressedItem.getY() + pressedItem.getHeight())) {
                            pressedItem.setPressed(true);
                            // Select photo
                            listener.onPhotoClick((PhonePhoto) img.getTag());
                            break;
                        }
                    }
                }
                break;
        }

        // Consuming every event keeps the following MOVE and UP of the gesture coming to this
        // listener.
        return true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDatePhone)
        TextView mTvDatePhone;
        @BindView(R.id.ctnPhonePhotos)
        NSFlexboxLayout mCtnPhonePhotos;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
