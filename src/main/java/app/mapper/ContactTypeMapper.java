/*
 * Converts contact-us types from the master-data response into database entities, and from
 * entities into ContactUsType models. Both methods copy only the id and name of each item and keep
 * the input order. A missing settings block or type list produces an empty list rather than null.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.format.DateFormatter;
import app.model.ContactUsType;

import sg.com.talbera.data.database.entity.ContactUsTypeEntity;
import sg.com.talbera.data.model.response.ContactUsTypeResponse;
import sg.com.talbera.data.model.response.MasterDataResponse;
import sg.com.talbera.data.model.response.SettingsResponse;

public final class ContactTypeMapper {

    public ContactTypeMapper(DateFormatter dateUtils) {
    }

    /**
     * The list must not be null; an empty list gives an empty result.
     */
    public final List<ContactUsType> toContactTypeList(List<ContactUsTypeEntity> list) {
        ArrayList<ContactUsType> result = new ArrayList<>();
        for (ContactUsTypeEntity entity : list) {
            result.add(new ContactUsType(entity.getId(), entity.getName()));
        }
        return result;
    }

    /**
     * Returns an empty list when data or its contact types are null, so callers can store the
     * result without a null check.
     */
    public final List<ContactUsTypeEntity> fromMasterData(MasterDataResponse response) {
        ArrayList<ContactUsTypeEntity> list = new ArrayList<>();
        SettingsResponse data = response.getData();
        if (data != null) {
            Iterable<ContactUsTypeResponse> contactUsTypes = data.getContactUsTypes();
            if (contactUsTypes != null) {
                for (ContactUsTypeResponse type : contactUsTypes) {
                    list.add(new ContactUsTypeEntity(type.getId(), type.getName()));
                }
            }
        }
        return list;
    }
}
