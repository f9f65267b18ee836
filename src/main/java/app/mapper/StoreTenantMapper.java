/*
 * Converts store and tenant responses into app models. Stores are mapped one by one together with
 * their two operating-hour lists. Tenants are flattened into a single mixed list of category-name
 * strings and Tenant2 objects. The class keeps no state.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.OperatingHours2;
import app.model.Store;
import app.model.Tenant2;

import sg.com.talbera.data.model.response.OperatingHours;
import sg.com.talbera.data.model.response.StoreDataResponse;
import sg.com.talbera.data.model.response.StoreResponse;
import sg.com.talbera.data.model.response.Tenant;
import sg.com.talbera.data.model.response.TenantListResponse;
import sg.com.talbera.data.model.response.TenantResponse;

public final class StoreTenantMapper {
    /**
     * A null data list gives an empty list. Each store's two operating-hour lists must be
     * non-null, because the loops walk them directly.
     */
    public final List<Store> mapStores(StoreResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Store> list = new ArrayList<>();
        List<StoreDataResponse> stores = response.getData();
        if (stores != null) {
            for (StoreDataResponse data : stores) {
                ArrayList<OperatingHours2> storeHours = new ArrayList<>();
                for (OperatingHours storeOperatingHour : data.getStoreOperatingHours()) {
                    // Each hour entry keeps only its name and period, and the response order is
                    // preserved.
                    storeHours.add(new OperatingHours2(storeOperatingHour.getName(), storeOperatingHour.getPeriod()));
                }
                ArrayList<OperatingHours2> otherHours = new ArrayList<>();
                for (OperatingHours otherHour : data.getOtherOperatingHours()) {
                    otherHours.add(new OperatingHours2(otherHour.getName(), otherHour.getPeriod()));
                }

                String notes;
                String otherNotes;
                // The outer null test and the inner one check the same getter, so notes ends up as
                // "" whenever the getter returns null.
                if (data.getNotes() == null) {
                    notes = "";
                } else {
                    String value = data.getNotes();
                    if (value == null) {
                        notes = "";
                    } else {
                        notes = value;
                    }
                }

                // Works like the notes handling above: a null other-notes value becomes "".
                if (data.getOtherNotes() == null) {
                    otherNotes = "";
                } else {
                    otherNotes = data.getOtherNotes();
                    if (otherNotes == null) {
                        otherNotes = "";
                    }
                }

                // The argument order here must match the Store constructor. The hours title,
                // phone, coordinates and type are copied without defaults.
                Store o = new Store(data.getId(),
                        data.getName(),
                        data.getAddress(),
                        storeHours,
                        data.getTitleOfOthersOperatingHours(),
                        otherHours,
                        data.getPhone(),
                        data.getLatitude(),
                        data.getLongitude(),
                        data.getType(),
                        notes,
                        otherNotes);
                list.add(o);
            }
        }
        return list;
    }

    /** Flattens the categories: each category name is followed by its tenants. */
    public final List<Object> mapTenants(TenantResponse response) {
        // A null data list gives an empty list. Consumers have to tell the two element kinds
        // apart, String for a header and Tenant2 for an entry. For example, two categories holding
        // 2 and 1 tenants give five elements: header, tenant, tenant, header, tenant.
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Object> list = new ArrayList<>();
        List<TenantListResponse> categories = response.getData();
        if (categories != null) {
            for (TenantListResponse tenantList : categories) {
                list.add(tenantList.getCategoryName());
                for (Tenant tenant : tenantList.getList()) {
                    // The last argument is the tenant's position in its category's list, as
                    // returned by indexOf, so it restarts at 0 for each category. The category's
                    // list must be non-null.
                    list.add(new Tenant2(tenant.getName(), tenant.getDescription(), tenant.getUnitNo(), tenant.getPhone(), tenant.getCategoryName(), tenantList.getList().indexOf(tenant)));
                }
            }
        }
        return list;
    }
}
