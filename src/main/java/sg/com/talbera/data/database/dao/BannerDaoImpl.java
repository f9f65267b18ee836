package sg.com.talbera.data.database.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import sg.com.talbera.data.database.entity.BannerEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDaoImpl implements BannerDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  private final SharedSQLiteStatement __deleteAdapterOfBannerEntity;

  public BannerDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 stands for "no id". Any other id replaces
        // a conflicting stored row.
        return "INSERT OR REPLACE INTO `banner` (`id`,`title`,`subtitle`,`location`,`description`,`image`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, BannerEntity value) {
        // Bound as an integer even when it is 0; the SQL, not this code, maps 0 to NULL.
        stmt.I(1, value.getId());
        if (value.getTitle() == null) {
          stmt.a0(2);
        } else {
          stmt.r(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.a0(3);
        } else {
          stmt.r(3, value.getSubtitle());
        }
        if (value.getLocation() == null) {
          stmt.a0(4);
        } else {
          stmt.r(4, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.a0(5);
        } else {
          stmt.r(5, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.a0(6);
        } else {
          stmt.r(6, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.a0(7);
        } else {
          stmt.r(7, value.getUrl());
        }
      }
    };
    this.__deleteAdapterOfBannerEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM banner";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __database.b();
    final SupportSQLiteStatement _stmt = __deleteAdapterOfBannerEntity.a();
    __database.c();
    try {
      // This value is what deleteAll returns to the caller.
      final int _result = _stmt.t();
      __database.r();
      return _result;
    } finally {
      __database.g();
      __deleteAdapterOfBannerEntity.f(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(final List<BannerEntity> banners) {
    __database.b();
    __database.c();
    try {
      // The whole list goes through one call. An exception skips the next call but still reaches
      // finally.
      List<Long> _result = __insertionAdapterOfBannerEntity.i(banners);
      __database.r();
      return _result;
    } finally {
      __database.g();
    }
  }
}
