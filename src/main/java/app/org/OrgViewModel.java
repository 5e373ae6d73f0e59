/*
 * Fills two LiveData values for the organisation screen: the current user's own entry, set at once
 * in load, and the organisation list, set only when the service call succeeds. Each OrgItemData
 * decides at construction whether it is the current organisation by comparing ids with the current
 * user's organisation.
 */
package app.org;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.User;
import com.fentevik.motorcycle.data.api.model.OrgData;

import java.util.ArrayList;
import java.util.List;

import app.util.ErrorMessages;
import app.util.RxErrorUtil;

/**
 * The organisation switch: the user's own entry on top, the organisations from
 * TgService.getOrganizations below. The current one is selected; a click on another switches to
 * it through MainHandler's message 10000.
 */
public class OrgViewModel {
    private final MutableLiveData<OrgItemData> data = new MutableLiveData<>();
    private final MutableLiveData<List<OrgItemData>> itemsList = new MutableLiveData<>();

    public LiveData<OrgItemData> getData() {
        return data;
    }

    public LiveData<List<OrgItemData>> getItemsList() {
        return itemsList;
    }

    public void load() {
        User user = App.getComponent().getUserManager().getCurrentUser();
        data.setValue(new OrgItemData(OrgData.Companion.fromUser(user)));
        // On failure the error is reported and shown, and the list keeps its earlier value, null
        // on a first load.
        App.getComponent().getTgService().getOrganizations()
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(this::onOrganizations, ErrorMessages::reportAndShowError);
    }

    private void onOrganizations(List<OrgData> organizations) {
        // The full list, entries with an empty id included, is stored on the user manager before
        // filtering.
        App.getComponent().getUserManager().setOrgList(organizations);
        List<OrgItemData> items = new ArrayList<>();
        for (OrgData org : organizations) {
            // An entry with an empty id gets no row.
            if (!org.getId().isEmpty()) {
                items.add(new OrgItemData(org));
            }
        }
        itemsList.setValue(items);
    }

    public static class OrgItemData {
        private final OrgData orgData;
        private final MutableLiveData<Boolean> selected;

        public OrgItemData(OrgData orgData) {
            this.orgData = orgData;
            // The selection is fixed here; nothing in this class changes it afterwards.
            String currentId = App.getComponent().getUserManager().getCurrentUser().getCurrentOrg().getId();
            this.selected = new MutableLiveData<>(currentId.equals(orgData.getId()));
        }

        public OrgData getOrgData() {
            return orgData;
        }

        public LiveData<Boolean> getSelected() {
            return selected;
        }

        public void onClick(View view) {
            // A click on the selected item does nothing; a null value counts as unselected.
            if (!Boolean.TRUE.equals(selected.getValue())) {
                App.getComponent().getMainHandler().obtainMessage(10000, orgData.getId()).sendToTarget();
            }
        }
    }
}
