/*
 * Fills a TimeLineFragment's fields with eight views found under source: an empty-data text, a
 * pull-to-refresh container, a list, loading and insert layouts, a send image, a login text and a
 * reply input field. Each lookup throws if the id is missing, and the typed lookups also throw on
 * a class mismatch. No listeners are attached, so unbind only nulls the same eight fields.
 */
package com.jalverix.doubleexposure.ui.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  @UiThread
  public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
    this.target = target;

    target.tvNoDataTimeline = Utils.findRequiredViewAsType(source, R.id.tvNoDataTimeline, "field 'tvNoDataTimeline'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The loading layout is stored as a plain View, so only its presence is checked. The other
    // lookups also require the stated class.
    target.layoutLoadingTimeline = Utils.findRequiredView(source, R.id.layoutLoadingTimeline, "field 'layoutLoadingTimeline'");
    target.layoutInsertTimeline = Utils.findRequiredViewAsType(source, R.id.layoutInsertTimeline, "field 'layoutInsertTimeline'", RelativeLayout.class);
    target.btnSendTimeline = Utils.findRequiredViewAsType(source, R.id.btnSendTimeline, "field 'btnSendTimeline'", ImageView.class);
    target.tvLoginTimeline = Utils.findRequiredViewAsType(source, R.id.tvLoginTimeline, "field 'tvLoginTimeline'", TextView.class);
    target.edContentReplytimeline = Utils.findRequiredViewAsType(source, R.id.edContentReplytimeline, "field 'edContentReplytimeline'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields. A repeated unbind therefore reaches the check above and
    // throws instead of clearing the fields twice.
    this.target = null;

    target.tvNoDataTimeline = null;
    target.swipeRefreshLayout = null;
    target.rvList = null;
    target.layoutLoadingTimeline = null;
    target.layoutInsertTimeline = null;
    target.btnSendTimeline = null;
    target.tvLoginTimeline = null;
    target.edContentReplytimeline = null;
  }
}
