/*
 * Writes banner rows to the SQLite `banner` table. insertAll stores a whole list inside one
 * transaction, and deleteAll empties the table. Both run synchronously and commit only when their
 * statement succeeds, so an insert that fails partway through a list leaves none of that list's
 * rows behind.
 */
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
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which for an integer primary key makes SQLite
        // pick a new key. A banner with id 7 is written as 7 and replaces any existing row with
        // that key.
        return "INSERT OR REPLACE INTO `banner` (`id`,`title`,`subtitle`,`location`,`description`,`image`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity value) {
        // The id is always bound as a long. The SQL, not this method, is what turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
      }
    };
    this.__deleteAdapterOfBannerEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banner";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, so the shared statement goes
    // back to the pool on both success and failure.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfBannerEntity.acquire();
    __database.beginTransaction();
    try {
      // Number of rows deleted, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __deleteAdapterOfBannerEntity.release(_stmt);
    }
  }

  @Override
  public List<Long> insertAll(final List<BannerEntity> banners) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Inserts each banner in list order and returns the row ids in that same order. An empty
      // list inserts nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfBannerEntity.insertAndReturnIdsList(banners);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }
}
