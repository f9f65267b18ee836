package app.repository;

import java.util.List;

import sg.com.talbera.data.database.entity.DatabaseHolder;
import sg.com.talbera.data.database.entity.NationalityEntity;

public final class EntityRepository {
  private final DatabaseHolder dbHelper;

  /**
   * Stores the given nationalities; true when the insert wrote any row, false for an empty
   * result.
   */
  public final boolean hasEntities(List<NationalityEntity> entities) {
    return !dbHelper.getNationalityDao()
        .insertAll(entities)
        .isEmpty();
  }

  public EntityRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
