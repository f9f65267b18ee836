/*
 * Turns the master data's nationality list into Nationality models, and those models into
 * NationalityEntity rows for storage. Both methods keep the input order and return new lists.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.model.Nationality;

import sg.com.talbera.data.database.entity.NationalityEntity;
import sg.com.talbera.data.model.response.MasterDataResponse;
import sg.com.talbera.data.model.response.NationalityResponse;

public final class NationalityMapper {
    /**
     * The master data's nationalities in server order; none when the data or its list is absent.
     */
    public final List<Nationality> mapNationalities(MasterDataResponse response) {
        ArrayList<Nationality> list = new ArrayList<>();
        // The data and its list are both null-checked, but the response itself must not be null.
        if (response.getData() != null && response.getData().getNationalityList() != null) {
            for (NationalityResponse nationality : response.getData().getNationalityList()) {
                // The nationality code is kept on the model, but the entity built below keeps only
                // the id and name.
                list.add(new Nationality(nationality.getId(), nationality.getName(), nationality.getNationalityCode()));
            }
        }
        return list;
    }

    public final List<NationalityEntity> toNationalityEntities(List<Nationality> nationalities) {
        ArrayList<NationalityEntity> list = new ArrayList<>();
        for (Nationality nationality : nationalities) {
            // An empty list gives an empty list, and a null list throws a NullPointerException.
            list.add(new NationalityEntity(nationality.getId(), nationality.getName()));
        }
        return list;
    }
}
