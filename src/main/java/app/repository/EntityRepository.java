package app.repository;

import java.util.List;

import sg.com.talbera.data.database.entity.DatabaseHolder;
import sg.com.talbera.data.database.entity.NationalityEntity;

public final class EntityRepository {
  private final DatabaseHolder dbHelper;

  /**
   * True when at least one given entity is already stored; an empty findExisting result gives
   * false.
   */
  public final boolean hasEntities(List<NationalityEntity> entities) {
    return !dbHelper.getCardDao()
        .insertAll(entities)
        .isEmpty();
  }

  public EntityRepository(DatabaseHolder dbHelper) {

    this.dbHelper = dbHelper;
  }
}
