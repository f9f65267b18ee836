package sg.com.talbera.data.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import sg.com.talbera.data.database.entity.NationalityEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NationalityDaoImpl implements NationalityDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<NationalityEntity> __insertionAdapterOfNationalityEntity;

  public NationalityDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfNationalityEntity = new EntityInsertionAdapter<NationalityEntity>(__db) {
      @Override
      public String d() {
        // Unlike the banner insert, an id of 0 is stored as 0 and not turned into NULL.
        return "INSERT OR REPLACE INTO `nationality` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, NationalityEntity value) {
        // No null branch for the id, unlike the name below.
        stmt.I(1, value.getId());
        if (value.getName() == null) {
          stmt.a0(2);
        } else {
          stmt.r(2, value.getName());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<NationalityEntity> nationalities) {
    __database.b();
    __database.c();
    try {
      List<Long> _result = __insertionAdapterOfNationalityEntity.i(nationalities);
      __database.r();
      return _result;
    } finally {
      __database.g();
    }
  }
}
