/*
 * Attaches the views of a layout to fields of GameByGenreActivity, and later detaches them. The
 * constructor finds each view by its id inside the given source view and casts it to the field's
 * type. unbind then clears the stored target and sets every field the constructor filled back to
 * null. The code expects one unbind after construction; a second call throws.
 */
package com.jalverix.doubleexposure.ui.home.gamebygenre;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class GameByGenreActivity_ViewBinding implements Unbinder {
    private GameByGenreActivity target;

    /**
     * Call on the UI thread with a source tree that holds all eight ids. A missing id or a view of
     * another type makes the lookup fail instead of leaving the field null, and the quoted field
     * name identifies the failing field.
     */
    @UiThread
    public GameByGenreActivity_ViewBinding(GameByGenreActivity target, View source) {
        this.target = target;

        target.tvNodataGameByGenre = Utils.findRequiredViewAsType(source, R.id.tvNodataGameByGenre, "field 'tvNodataGameByGenre'", TextView.class);
        target.layoutLoadingGameByGenre = Utils.findRequiredViewAsType(source, R.id.layoutLoadingGameByGenre, "field 'layoutLoadingGameByGenre'", LinearLayout.class);
        target.pgrGameByGenre = Utils.findRequiredViewAsType(source, R.id.pgrGameByGenre, "field 'pgrGameByGenre'", ProgressBar.class);
        target.tvPrgGameByGenre = Utils.findRequiredViewAsType(source, R.id.tvPrgGameByGenre, "field 'tvPrgGameByGenre'", TextView.class);
        target.swipeGameByGenre = Utils.findRequiredViewAsType(source, R.id.swipeGameByGenre, "field 'swipeGameByGenre'", SwipeRefreshLayout.class);
        target.rcvGameByGenre = Utils.findRequiredViewAsType(source, R.id.rcvGameByGenre, "field 'rcvGameByGenre'", RecyclerView.class);
        target.shimmerGameByGenre = Utils.findRequiredViewAsType(source, R.id.shimmerGameByGenre, "field 'shimmerGameByGenre'", ShimmerLayout.class);
        target.btnAgainGameByGenre = Utils.findRequiredViewAsType(source, R.id.btnAgainGameByGenre, "field 'btnAgainGameByGenre'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and clearing this.target before the fields are nulled is
        // what makes a repeated unbind hit the null check.
        GameByGenreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to these views once they are
        // unbound.
        target.tvNodataGameByGenre = null;
        target.layoutLoadingGameByGenre = null;
        target.pgrGameByGenre = null;
        target.tvPrgGameByGenre = null;
        target.swipeGameByGenre = null;
        target.rcvGameByGenre = null;
        target.shimmerGameByGenre = null;
        target.btnAgainGameByGenre = null;
    }
}
