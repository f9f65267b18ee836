/*
 * Keeps filter rows, each an id, a name, a type and an integer isSelected, in the SQLite `filter`
 * table. insertAll replaces whole rows by key. update rewrites only rows that already exist,
 * matched by id, and never adds new ones. Both run synchronously inside a transaction. Three reads
 * return Singles that query the table when subscribed: every filter, only the filters whose
 * isSelected equals 1, or just the ids of those selected filters. The selection values written by
 * insertAll or update are therefore exactly what getSelected and getSelectedIds later see.
 */
package sg.com.talbera.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sg.com.talbera.data.database.entity.FilterEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements FilterDao {
  private final RoomDatabase __database;

  private final EntityInsertionAdapter<FilterEntity> __insertionAdapterOfFilterEntity;

  // Rewrites all four columns of the row whose id equals the entity's id. The id is bound twice:
  // once as the new value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<FilterEntity> __updateAdapterOfFilterEntity;

  public FilterDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfFilterEntity = new EntityInsertionAdapter<FilterEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `filter` (`id`,`name`,`type`,`isSelected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // isSelected is stored as the int the entity returns, unchanged. The queries below count
        // only the value 1 as selected, so a stored 2 is kept but is never returned by
        // getSelected.
        stmt.bindLong(4, value.getSelected());
      }
    };
    this.__updateAdapterOfFilterEntity = new EntityDeletionOrUpdateAdapter<FilterEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw and abort this statement, instead of replacing
        // or skipping rows. The transaction in update then rolls back every earlier update from
        // the same call.
        return "UPDATE OR ABORT `filter` SET `id` = ?,`name` = ?,`type` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getSelected());
        // Placeholder 5 is the WHERE id. A null id binds NULL, and because id = NULL is never true
        // in SQL, that entity updates no row.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filter";
        return _query;
      }
    };
  }

  @Override
  public int update(final List<FilterEntity> filterEntities) {
    __database.assertNotSuspendingTransaction();
    int _total = 0;
    __database.beginTransaction();
    try {
      // Runs the UPDATE once per entity and adds up the rows changed. For example, three filters
      // where one id is not in the table return 2, and the filter that is absent is not inserted.
      _total += __updateAdapterOfFilterEntity.handleMultiple(filterEntities);
      __database.setTransactionSuccessful();
      return _total;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public Single<List<FilterEntity>> getSelected() {
    // Only the value 1 counts as selected. Rows holding any other value, including NULL, are left
    // out.
    final String _sql = "SELECT * FROM filter WHERE isSelected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FilterEntity>>() {
      @Override
      public List<FilterEntity> call() {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<FilterEntity> _result = new ArrayList<FilterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilterEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
            _item = new FilterEntity(_tmpId,_tmpName,_tmpType,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> insertAll(final List<FilterEntity> cartFilters) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Ids come back in list order. A failure partway through rolls back every row written by
      // this call.
      List<Long> _result = __insertionAdapterOfFilterEntity.insertAndReturnIdsList(cartFilters);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public Single<List<String>> getSelectedIds() {
    // Only the id column is selected, so the loop below reads it by position 0 instead of by name.
    final String _sql = "SELECT id FROM filter WHERE isSelected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          // Gives an empty list when no filter is selected.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FilterEntity>> getAll() {
    // Same mapping as getSelected, but with no condition on isSelected, so every row is returned.
    final String _sql = "SELECT * FROM filter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FilterEntity>>() {
      @Override
      public List<FilterEntity> call() {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<FilterEntity> _result = new ArrayList<FilterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilterEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final int _tmpIsSelected;
            _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected);
            _item = new FilterEntity(_tmpId,_tmpName,_tmpType,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is garbage collected, not after each run,
      // so repeated subscriptions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
