/*
 * Serves contact-us types read from the local cache and converted to domain models by the mapper;
 * no network source is involved.
 */
package app.repository2;

import io.reactivex.Observable;

import java.util.List;

import app.mapper.ContactTypeMapper;
import app.model.ContactUsType;
import app.profile.api.CountryApi;
import app.repository.ContactUsRepository;

/**
 * Default implementation of CountryApi backed by the cached contact-us types
 */
public final class ContactUsTypeRepositoryImpl implements CountryApi {

    private final ContactUsRepository cachedContactUsTypeDataSource;

    private final ContactTypeMapper contactUsTypeMapper;

    public ContactUsTypeRepositoryImpl(ContactUsRepository cachedContactUsTypeDataSource, ContactTypeMapper contactUsTypeMapper) {
        this.cachedContactUsTypeDataSource = cachedContactUsTypeDataSource;
        this.contactUsTypeMapper = contactUsTypeMapper;
    }

    @Override
    public Observable<List<ContactUsType>> listCountries() {
        // Each list the cache emits is converted as a whole into a list of ContactUsType.
        return cachedContactUsTypeDataSource.getContactUsTypes().map(it -> contactUsTypeMapper.toContactTypeList(it));
    }

}
