/*
 * Shows one game's detail blocks in a RecyclerView and handles the actions tapped in them.
 * onAttach requires the host to implement OnGameInfoListener. onCreate builds the presenter and
 * attaches this fragment as its view. onCreateView binds views, creates the adapter and asks the
 * presenter to load the item named by the host intent's "threadId" extra. The presenter answers
 * through the view methods: showBlocks fills the adapter, and showGameInfo stores the info that
 * the report dialog later reads and forwards it to the host.
 */
package com.jalverix.doubleexposure.ui.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalverix.doubleexposure.App;
import com.jalverix.doubleexposure.R;
import com.jalverix.doubleexposure.data.model.DetailItemKeyValue;
import com.jalverix.doubleexposure.network.response.BlockDetailItemResponse;
import com.jalverix.doubleexposure.network.response.DetailItemResponse;
import com.jalverix.doubleexposure.ui.detail.DetailItemView;
import com.jalverix.doubleexposure.ui.detail.postactions.DetailItemPresenter;
import com.jalverix.doubleexposure.ui.home.gamebygenre.GameByGenreActivity;
import com.jalverix.doubleexposure.ui.login.LoginDialog;
import com.jalverix.doubleexposure.ui.dialog.GameStatusDialogFragment;
import com.jalverix.doubleexposure.widget.dialog.DialogHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class DetailItemFragment extends Fragment implements DetailItemView {

    /**
     * Host activity, set in onAttach and cleared in onDetach; it is null outside that span, so
     * showGameInfo checks it.
     */
    private OnGameInfoListener listener;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;

    private DetailItemPresenter presenter;
    private DetailListItemAdapter adapter;
    private Unbinder unbinder;
    /**
     * Latest info from the presenter; null until showGameInfo runs, so a report confirmed before
     * then throws inside the positive callback and is only logged.
     */
    private DetailItemResponse.GameInfo gameInfo;

    public DetailItemFragment() {
    }

    @Override
    public void showGameInfo(DetailItemResponse.GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        // A null info is still stored but is not forwarded to the host.
        if (gameInfo != null && listener != null) {
            listener.onGameInfoChanged(gameInfo);
        }
    }

    public interface OnGameInfoListener {
        void onGameInfoChanged(DetailItemResponse.GameInfo gameInfo);
    }

    @Override
    public void showLoading() {
        // rcvList is null before onCreateView binds it and after unbind, so the toast only appears
        // while a view exists.
        if (rcvList != null) {
            Toast.makeText(getContext(), getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        // Shows a message through DialogHelper, then closes the host activity.
        DialogHelper.showMessage(getContext());
        getActivity().finish();
    }

    /**
     * Builds a dialog around the report layout. On confirm it joins the free-text note and the
     * checked reason's label as "note-reason" and submits that against gameInfo's first post id;
     * for example, note "spam link" and reason "Offensive" give "spam link-Offensive".
     */
    public void showReportDialog(int threadId) {
        final View reportView = LayoutInflater.from(getContext()).inflate(R.layout.item_view_report_game, null);
        MaterialDialog.Builder inputBuilder = new MaterialDialog.Builder(getContext());
        inputBuilder.backgroundColorRes(R.color.bg_item);
        inputBuilder.customView(reportView, false);
        inputBuilder.titleColorRes(R.color.whiteCl);
        inputBuilder.widgetColorRes(R.color.whiteCl);
        inputBuilder.customView(reportView, false);
        inputBuilder.positiveText(getString(R.string.txt_create));
        inputBuilder.negativeText(getString(R.string.cancel));
        inputBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                try {
                    TextView tv = (TextView) reportView.findViewById(R.id.editTextTextPersonName);
                    RadioGroup radioGrp = (RadioGroup) reportView.findViewById(R.id.groupReson);
                    // Returns -1 when no reason is checked, so findViewById yields null, getText
                    // throws, the catch only logs it and nothing is submitted.
                    int idChecked = radioGrp.getCheckedRadioButtonId();
                    RadioButton radioBtn = (RadioButton) reportView.findViewById(idChecked);
                    String note = tv.getText().toString();
                    String reason = radioBtn.getText().toString();
                    presenter.submitReport(String.valueOf(gameInfo.getFirstPostId()), note + "-" + reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        inputBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // DO NOTHING
            }
        });
        inputBuilder.show();
    }

    @Override
    public void showBlocks(List<BlockDetailItemResponse> blocks) {
        // adapter exists only after onCreateView, so blocks must arrive after the view is created.
        adapter.setItems(blocks);
    }


    @Override
    public void showEmpty() {
        if (rcvList != null) {
            Toast.makeText(getContext(), getResources().getString(R.string.report_succes), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive game info.
        if (context instanceof OnGameInfoListener) {
            listener = (OnGameInfoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and before the view, so the loadDetailItem call in
        // onCreateView has a presenter.
        presenter = new DetailItemPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_item_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 20 off-screen item views ready instead of rebinding them through the
        // adapter.
        rcvList.setItemViewCacheSize(20);
        adapter = new DetailListItemAdapter(new DetailListItemAdapter.ItemActionListener() {
            @Override
            public void onKeyValueClick(DetailItemKeyValue keyValue) {
                // Opens the listing screen for the tapped pair, passing its label, value, slug and
                // key.
                GameByGenreActivity.start(keyValue.getLabel(), getContext(), keyValue.getValue(), keyValue.getSLug(), keyValue.getKey());
            }

            @Override
            public void onMoreClick() {
                GameStatusDialogFragment sdl = new GameStatusDialogFragment();
                sdl.show(getChildFragmentManager(), "DocumentGameStatusDialog");
            }

            @Override
            public void onFlagClick() {
                try {
                    // Reporting requires a logged-in user
                    if (App.getOauthToken().trim().length() ==0){
                        LoginDialog.showInActivity((AppCompatActivity)getContext(), new LoginDialog.OnLoginListener() {
                            @Override
                            public void onLoginComplete() {

                            }
                        });
                    }else {
                        // parseInt throws on a missing or non-numeric "threadId" extra; the catch
                        // below logs it and no dialog is shown.
                        showReportDialog(Integer.parseInt(getActivity().getIntent().getStringExtra("threadId")));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        rcvList.setAdapter(adapter);
        // Loading starts only after the adapter is set, so showBlocks has an adapter to fill.
        presenter.loadDetailItem(getActivity().getIntent().getStringExtra("threadId"));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases in this order: presenter listener, then host reference, then the bound rcvList.
        presenter.clearListener();
        listener = null;
        unbinder.unbind();
    }

    @Override
    public void showRetry() {
        if (rcvList != null) {
            Toast.makeText(getContext(), getResources().getString(R.string.txt_pl_try_again), Toast.LENGTH_SHORT).show();
        }
    }


}
