/*
 * Shows and changes the VPN protocol choice and the auto-connect switch. Protocols come from two
 * sources: a cached list loaded through the view model, and a network request whose successful
 * result replaces the in-memory list and rewrites the Room protocol table. Both sources share
 * mProtocolNameModelsList, which the picker dialog displays and onSelectClick indexes by position.
 * Each protocol pick and each auto-connect toggle is saved through the view model or the settings
 * and reported to three analytics helpers. setupData depends on hawaViewModel, which setupView
 * assigns, so setupData must run after setupView.
 */
package com.seldatec.supervpn.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.ProtocolHawaNameModel;
import com.seldatec.base.room.Room;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.databinding.ActivityHawaSelectProtocolBinding;
import com.seldatec.supervpn.ui.adapter.HawaSelectProtocolAdapter;
import com.seldatec.supervpn.ui.base.BaseHawaActivity;
import com.seldatec.supervpn.ui.dialog.HawaSelectProtocolDialog;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user toggle auto-connect and choose the VPN protocol.
 */
public class HawaAutoProtocolActivity extends BaseHawaActivity<ActivityHawaSelectProtocolBinding> implements View.OnClickListener, HawaSelectProtocolDialog.SelectProtocalListener {

    private HawaViewModel hawaViewModel;
    private HawaSelectProtocolDialog selectHawaVpnProtocolDialog;
    /**
     * Each non-empty result from either source replaces this list outright, so a dialog position
     * always refers to whichever list arrived last.
     */
    private List<ProtocolHawaNameModel> mProtocolNameModelsList = new ArrayList<>();
    private LoadingHawaDialog hawaLoadingDialog;
    /**
     * Holds the "on" or "off" text sent to every reporter when the auto-connect switch changes.
     */
    private String switchAutoState = "off";


    /**
     * An empty cached list is ignored so the fallback entry in onClick can take over. If several
     * entries are marked SELECT, the label ends on the last one; if none is, the label keeps its
     * previous text.
     */
    private void loadProtocol() {
        hawaViewModel.loadProtocolList().observe(this, list -> {
            if (list.size() != 0) {
                mProtocolNameModelsList = list;
                for (int n = 0; n < mProtocolNameModelsList.size(); n++) {
                    if (mProtocolNameModelsList.get(n).getSelectStatus() == HawaSelectProtocolAdapter.State.SELECT) {
                        binding.tvHawaProtocolName.setText(mProtocolNameModelsList.get(n).getProtocolName());
                    }
                }
            }
        });
    }

    /**
     * Shrinks the back image to 95% while pressed and restores it on release. Returning false lets
     * the same touch still reach the click listener.
     */
    private void viewClickAnim() {
        binding.hawaSelectProtocolBackimg.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.hawaSelectProtocolBackimg.setScaleX(0.95f);
                binding.hawaSelectProtocolBackimg.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.hawaSelectProtocolBackimg.setScaleX(1f);
                binding.hawaSelectProtocolBackimg.setScaleY(1f);
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hawa_select_protocol;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hawa_select_protocol_backimg:
                finish();

                break;

            case R.id.re_select_protocol:
                if (mProtocolNameModelsList.size() == 0) {
                    // Fall back to an automatic entry when no protocols are loaded
                    ProtocolHawaNameModel protocolNameModel = new ProtocolHawaNameModel();
                    protocolNameModel.setProtocolName("Automatic(recommended)");
                    protocolNameModel.setProtocolId(-1);
                    protocolNameModel.setSelectStatus(HawaSelectProtocolAdapter.State.SELECT);

                    // Once this entry is added the list is no longer empty, so a second click will
                    // not add another fallback.
                    mProtocolNameModelsList.add(protocolNameModel);
                }
                // The dialog reports the picked row back through onSelectClick as an index into
                // this same list.
                selectHawaVpnProtocolDialog.show(mProtocolNameModelsList);
                break;
            default:
                break;
        }
    }

    /**
     * Picking the fallback entry sends protocol id -1 to the view model. The label is updated here
     * before any server reply, and the protocol name, not the id, goes to the three reporters.
     */
    @Override
    public void onSelectClick(int position) {
        selectHawaVpnProtocolDialog.dismiss();
        binding.tvHawaProtocolName.setText(mProtocolNameModelsList.get(position).getProtocolName());
        hawaViewModel.selectProtocal(mProtocolNameModelsList.get(position).getProtocolId());

        AnalyticsHelper.get().reportEventSwitchProtocol(mProtocolNameModelsList.get(position).getProtocolName());
        AppsflyerHawaHelper.get().reportSwitchEvent(mProtocolNameModelsList.get(position).getProtocolName());
        HawaApiReportHelper.get().selectProtocal(mProtocolNameModelsList.get(position).getProtocolName());
    }

    @Override
    protected void setupData() {
        // Loading states neither dismiss the dialog nor change anything; only success or error
        // does. On success with data, the cached protocol table is cleared and refilled with the
        // whole new list, so a later loadProtocol call sees the server's selection.
        hawaViewModel.getProtocaleData().observe(this, it -> {
            if (it.isSuccessful()) {
                hawaLoadingDialog.dismiss();
                if (it.getData() != null && it.getData().size() != 0) {
                    mProtocolNameModelsList = it.getData();

                    for (int n = 0; n < mProtocolNameModelsList.size(); n++) {
                        if (mProtocolNameModelsList.get(n).getSelectStatus() == HawaSelectProtocolAdapter.State.SELECT) {
                            binding.tvHawaProtocolName.setText(mProtocolNameModelsList.get(n).getProtocolName());
                            Room.Companion.getDb().getServerDao().deleteAllProtocol();
                            Room.Companion.getDb().getServerDao().insertServerProtocol(mProtocolNameModelsList);
                        }
                    }
                }

            } else if (it.isError()) {
                hawaLoadingDialog.dismiss();

                // The error text is the response code and message joined by ">>", tagged with the
                // page names.
                HawaApiReportHelper.get().reportApiErrorFail(it.getCode() +">>"+ it.getMessage(), "api/MKNJ/LO/JH", "setting_page","protocol_page");
            }
        });

        // Only failures are handled, because the label was already changed optimistically in
        // onSelectClick.
        hawaViewModel.getSelectProtocalData().observe(this,it->{
            if(it.isError()){
                HawaApiReportHelper.get().reportApiErrorFail(it.getCode()+">>"+it.getMessage(), "/api/XT/Ske/KSK", "setting_page","protocol_page");
            }
        });
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.hawaSelectProtocolBackimg.setOnClickListener(this);
        binding.reSelectProtocol.setOnClickListener(this);

        // The view model must exist before loadProtocol and the observers in setupData use it.
        hawaViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        viewClickAnim();
        binding.hawaSlideButton.setSmallCircleModel(getResources().getColor(R.color.hawa_CACFDB), getResources().getColor(R.color.hawa_FF805C),
                getResources().getColor(R.color.hawa_CACFDB), getResources().getColor(R.color.swift_color_ffffff),
                getResources().getColor(R.color.hawa_FF805C));
        // The switch is only forced on here; when auto-connect is off, the button keeps its
        // default state.
        if (AppHawaSettings.INSTANCE.getAutoVpn()) {
            binding.hawaSlideButton.setChecked(true);
        }

        // This listener is registered after the restore above, so restoring the saved state does
        // not save or report it again through this listener.
        binding.hawaSlideButton.setOnCheckedListener(aBoolean -> {
            AppHawaSettings.INSTANCE.setAutoVpn(aBoolean);
            if (aBoolean) {
                switchAutoState = "on";
            } else {
                switchAutoState = "off";
            }
            AnalyticsHelper.get().reportEventSwitchAuto(switchAutoState);
            AppsflyerHawaHelper.get().reportEnterAutoEvent(switchAutoState);
            HawaApiReportHelper.get().switchAutoCon(switchAutoState);
        });

        selectHawaVpnProtocolDialog = new HawaSelectProtocolDialog(this);
        selectHawaVpnProtocolDialog.setSelectListener(this);

        hawaLoadingDialog = new LoadingHawaDialog(this);
        // The cached list is shown first, then the network request starts. The loading dialog
        // stays up until the setupData observer sees success or error.
        loadProtocol();

        hawaViewModel.protocalList();
        hawaLoadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
    }

}
