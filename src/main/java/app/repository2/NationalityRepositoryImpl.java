/*
 * Implements Marker with no members of its own; the constructor takes a cache repository and a
 * mapper but keeps neither.
 */
package app.repository2;

import app.mapper.NationalityMapper;
import app.repository.EntityRepository;
import app.profile.api.Marker;

public final class NationalityRepositoryImpl implements Marker {
    public NationalityRepositoryImpl(EntityRepository cacheNationalityDataSource, NationalityMapper nationalityMapper) {
    }
}
