/*
 * Binds a SearchActivity to the views under a root view. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click handlers that call
 * the activity's setEdtSearch and back methods. unbind undoes this: it clears those fields and
 * detaches both listeners. unbind must come after construction and may run only once, because a
 * second call finds target already null and throws.
 */
package com.jalverix.doubleexposure.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalverix.doubleexposure.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SearchActivity target;
    /**
     * Kept only so unbind can remove the click listener from the back button.
     */
    private View backButtonView;
    private View searchEditView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
        // The search field is both a bound field and a click source, so it is looked up once as a
        // plain View and then cast.
        View view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'setEdtSearch'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        this.searchEditView = view;
        // The debouncing listener passes clicks on to the activity, so tapping the field calls
        // setEdtSearch instead of only focusing it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setEdtSearch();
            }
        });
        target.rvListSearch = Utils.findRequiredViewAsType(source, R.id.rvListSearch, "field 'rvListSearch'", RecyclerView.class);
        target.progresbar = Utils.findRequiredViewAsType(source, R.id.progresbar, "field 'progresbar'", ProgressBar.class);
        // Bound as a plain View with no type check, unlike the neighbouring fields.
        target.progresLoadmore = Utils.findRequiredView(source, R.id.progresLoadmore, "field 'progresLoadmore'");
        target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // The view local is reused here; the search field has already been saved in
        // searchEditView.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind call hit the IllegalStateException
            // branch.
            this.target = null;
            target.imgSearch = null;
            target.edtSearch = null;
            target.rvListSearch = null;
            target.progresbar = null;
            target.progresLoadmore = null;
            target.swRefresh = null;
            target.tvEmpty = null;
            // Removing the listeners drops their references to the activity before the stored
            // views are released.
            this.searchEditView.setOnClickListener(null);
            this.searchEditView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
