/*
 * Supplies the concrete Room database for six tables: it creates, drops, validates and clears
 * them, and lazily builds one DAO implementation per accessor. Room calls createOpenHelper, whose
 * RoomOpenHelper delegate has three jobs: it creates the schema for a new file, checks each table
 * against the expected columns, and on every open records the live database and starts
 * invalidation tracking. The tracker from createInvalidationTracker watches the same six table
 * names, so writes through the DAOs can notify observers of those tables. The DAO accessors share
 * this object as their lock, and each caches its instance in a volatile field; the field names
 * differ from their types, for example bannerDao holds the AccountDao.
 */
package sg.com.talbera.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import sg.com.talbera.data.database.dao.AccountDao;
import sg.com.talbera.data.database.dao.AccountDaoImpl;
import sg.com.talbera.data.database.dao.BannerDao;
import sg.com.talbera.data.database.dao.BannerDaoImpl;
import sg.com.talbera.data.database.dao.ContactUsTypeDao;
import sg.com.talbera.data.database.dao.ContactUsTypeDaoImpl;
import sg.com.talbera.data.database.dao.FilterDao;
import sg.com.talbera.data.database.dao.FilterDaoImpl;
import sg.com.talbera.data.database.dao.NationalityDao;
import sg.com.talbera.data.database.dao.NationalityDaoImpl;
import sg.com.talbera.data.database.dao.PromotionDao;
import sg.com.talbera.data.database.dao.UserDaoImpl;

public final class RxDatabase_Impl extends RxDatabase {
  /**
   * Cache for the PromotionDao returned by userDao(). Each cached DAO field starts null and is
   * filled at most once by its accessor; volatile lets the unlocked first read see an instance
   * fully built by another thread.
   */
  private volatile PromotionDao userDao;

  /**
   * Cache for the NationalityDao returned by nationalityDao().
   */
  private volatile NationalityDao contactUsTypeDao;

  /**
   * Cache for the BannerDao returned by bannerDao().
   */
  private volatile BannerDao accountDao;

  /**
   * Cache for the AccountDao returned by accountDao().
   */
  private volatile AccountDao bannerDao;

  /**
   * Cache for the ContactUsTypeDao returned by contactUsTypeDao().
   */
  private volatile ContactUsTypeDao nationalityDao;

  private volatile FilterDao filterDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly, or observers of a table
    // would never be told that it changed.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "user","nationality","banner","account","contactUsType","filter");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(23) sets the schema version, which RoomOpenHelper compares with the file's stored
    // version to choose between create, migrate or plain open. The first hash passed after the
    // delegate must equal the one written into room_master_table below. The second hash is a
    // legacy hash that Room checks when that table is missing.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs for a new database file or after dropAllTables. IF NOT EXISTS keeps a repeat run from
      // failing on tables already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so each insert must supply all eighteen values. Flags such as
        // phoneCall and sendSMS are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`ipc` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `mobile` TEXT NOT NULL, `dob` TEXT NOT NULL, `gender` TEXT NOT NULL, `nationality` INTEGER NOT NULL, `address` TEXT NOT NULL, `unitNo` TEXT NOT NULL, `buildingName` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `phoneCall` INTEGER NOT NULL, `sendSMS` INTEGER NOT NULL, `sendEmail` INTEGER NOT NULL, `sendMail` INTEGER NOT NULL, `facebookId` TEXT NOT NULL, `googleId` TEXT NOT NULL, `appleId` TEXT NOT NULL, PRIMARY KEY(`ipc`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nationality` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // banner is the only table with a generated key. AUTOINCREMENT makes SQLite assign ids
        // above the largest ever used, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `location` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL)");
        // account is keyed on ipc like user, but no foreign key links the two tables, so nothing
        // enforces matching rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`ipc` TEXT NOT NULL, `tier` INTEGER NOT NULL, `iPoints` INTEGER NOT NULL, `erBalance` INTEGER NOT NULL, `epcBalance` INTEGER NOT NULL, `egvValue` INTEGER NOT NULL, `ipcMembershipExpiryDate` TEXT NOT NULL, `pointsExpiryDate` TEXT NOT NULL, `isMembershipExpired` INTEGER NOT NULL, `isMembershipExpiring` INTEGER NOT NULL, `isPointsExpiring` INTEGER NOT NULL, `isErExpiring` INTEGER NOT NULL, `cardImage` TEXT NOT NULL, `backgroundImage` TEXT NOT NULL, `barcodeImage` TEXT NOT NULL, `theme` TEXT NOT NULL, PRIMARY KEY(`ipc`))");
        // contactUsType and filter use TEXT keys, unlike nationality's INTEGER id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contactUsType` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash in a single row. INSERT OR REPLACE overwrites
        // that row instead of adding a second one. Room reads the hash back on later opens to
        // detect a file whose schema no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd76bfd2ea55f0c882224819a1310eaa9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this during a destructive migration and then runs createAllTables, so every
        // row in these six tables is lost.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `nationality`");
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        _db.execSQL("DROP TABLE IF EXISTS `account`");
        _db.execSQL("DROP TABLE IF EXISTS `contactUsType`");
        _db.execSQL("DROP TABLE IF EXISTS `filter`");
        // The null check covers a database built without callbacks. The callbacks run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh file and only forwards the event to registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection. The user onOpen callbacks run last, so they see a ready
        // tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers once migrations have finished.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected schema of each table with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column gives its name, SQL type, not-null flag, primary-key position (1 for the
        // single key column, 0 otherwise) and no default. The map must list exactly the columns
        // created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(18);
        _columnsUser.put("ipc", new TableInfo.Column("ipc", "TEXT", true, 1, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsUser.put("dob", new TableInfo.Column("dob", "TEXT", true, 0, null, 1));
        _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        _columnsUser.put("nationality", new TableInfo.Column("nationality", "INTEGER", true, 0, null, 1));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsUser.put("unitNo", new TableInfo.Column("unitNo", "TEXT", true, 0, null, 1));
        _columnsUser.put("buildingName", new TableInfo.Column("buildingName", "TEXT", true, 0, null, 1));
        _columnsUser.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, 1));
        _columnsUser.put("phoneCall", new TableInfo.Column("phoneCall", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sendSMS", new TableInfo.Column("sendSMS", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sendEmail", new TableInfo.Column("sendEmail", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sendMail", new TableInfo.Column("sendMail", "INTEGER", true, 0, null, 1));
        _columnsUser.put("facebookId", new TableInfo.Column("facebookId", "TEXT", true, 0, null, 1));
        _columnsUser.put("googleId", new TableInfo.Column("googleId", "TEXT", true, 0, null, 1));
        _columnsUser.put("appleId", new TableInfo.Column("appleId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read inspects the live table. equals compares columns, foreign keys and
        // indices, so an extra column, a changed type or an added index in the file fails
        // validation.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          // Returns at the first mismatch, so later tables go unchecked. The message names the
          // entity class and prints both schemas side by side. A false result makes RoomOpenHelper
          // refuse the open.
          return new RoomOpenHelper.ValidationResult(false, "user(sg.com.talbera.data.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Same check for nationality, whose single key column is an INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsNationality = new HashMap<String, TableInfo.Column>(2);
        _columnsNationality.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNationality.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNationality = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNationality = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNationality = new TableInfo("nationality", _columnsNationality, _foreignKeysNationality, _indicesNationality);
        final TableInfo _existingNationality = TableInfo.read(_db, "nationality");
        if (!_infoNationality.equals(_existingNationality)) {
          return new RoomOpenHelper.ValidationResult(false, "nationality(sg.com.talbera.data.database.entity.NationalityEntity).\n"
                  + " Expected:\n" + _infoNationality + "\n"
                  + " Found:\n" + _existingNationality);
        }
        // banner's id is checked only as an INTEGER key in position 1. The AUTOINCREMENT keyword
        // does not appear in the column description.
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(7);
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBanner.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBanner.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsBanner.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsBanner.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsBanner.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsBanner.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (!_infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "banner(sg.com.talbera.data.database.entity.BannerEntity).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // account expects sixteen columns; its expiry flags are INTEGER and its dates are TEXT.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(16);
        _columnsAccount.put("ipc", new TableInfo.Column("ipc", "TEXT", true, 1, null, 1));
        _columnsAccount.put("tier", new TableInfo.Column("tier", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("iPoints", new TableInfo.Column("iPoints", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("erBalance", new TableInfo.Column("erBalance", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("epcBalance", new TableInfo.Column("epcBalance", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("egvValue", new TableInfo.Column("egvValue", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("ipcMembershipExpiryDate", new TableInfo.Column("ipcMembershipExpiryDate", "TEXT", true, 0, null, 1));
        _columnsAccount.put("pointsExpiryDate", new TableInfo.Column("pointsExpiryDate", "TEXT", true, 0, null, 1));
        _columnsAccount.put("isMembershipExpired", new TableInfo.Column("isMembershipExpired", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isMembershipExpiring", new TableInfo.Column("isMembershipExpiring", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isPointsExpiring", new TableInfo.Column("isPointsExpiring", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isErExpiring", new TableInfo.Column("isErExpiring", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("cardImage", new TableInfo.Column("cardImage", "TEXT", true, 0, null, 1));
        _columnsAccount.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", true, 0, null, 1));
        _columnsAccount.put("barcodeImage", new TableInfo.Column("barcodeImage", "TEXT", true, 0, null, 1));
        _columnsAccount.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(sg.com.talbera.data.database.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // contactUsType and filter below are checked the same way, each with a TEXT key.
        final HashMap<String, TableInfo.Column> _columnsContactUsType = new HashMap<String, TableInfo.Column>(2);
        _columnsContactUsType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactUsType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactUsType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactUsType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactUsType = new TableInfo("contactUsType", _columnsContactUsType, _foreignKeysContactUsType, _indicesContactUsType);
        final TableInfo _existingContactUsType = TableInfo.read(_db, "contactUsType");
        if (!_infoContactUsType.equals(_existingContactUsType)) {
          return new RoomOpenHelper.ValidationResult(false, "contactUsType(sg.com.talbera.data.database.entity.ContactUsTypeEntity).\n"
                  + " Expected:\n" + _infoContactUsType + "\n"
                  + " Found:\n" + _existingContactUsType);
        }
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(4);
        _columnsFilter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFilter.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFilter.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilter = new TableInfo("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(_db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "filter(sg.com.talbera.data.database.entity.FilterEntity).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        // Reached only when all six tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d76bfd2ea55f0c882224819a1310eaa9", "4e9d31d2364f3804000454557efcec3e");
    // The file name comes from the Room builder. The callback is the RoomOpenHelper above, so
    // create, validation and migration all run through it when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE empties the rows but keeps the tables and room_master_table, so the next open does
      // not need to recreate or revalidate anything. banner's AUTOINCREMENT counter also survives:
      // if the highest id was 7, the first banner inserted after clearing gets 8.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `nationality`");
      _db.execSQL("DELETE FROM `banner`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `contactUsType`");
      _db.execSQL("DELETE FROM `filter`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed.
      super.endTransaction();
    }
  }

  @Override
  public AccountDao accountDao() {
    // This is double-checked lazy init. The unlocked read returns the cached AccountDaoImpl on
    // most calls. The second check inside synchronized(this) stops two threads that both saw null
    // from building two instances. For example, if threads A and B both see null, A enters first
    // and builds it, and B then finds the field set and returns the same object.
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        if(bannerDao == null) {
          bannerDao = new AccountDaoImpl(this);
        }
        return bannerDao;
      }
    }
  }

  @Override
  public BannerDao bannerDao() {
    // Same lazy pattern, caching the BannerDaoImpl in the field accountDao.
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new BannerDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  @Override
  public ContactUsTypeDao contactUsTypeDao() {
    // Same lazy pattern, caching the ContactUsTypeDaoImpl in the field nationalityDao.
    if (nationalityDao != null) {
      return nationalityDao;
    } else {
      synchronized(this) {
        if(nationalityDao == null) {
          nationalityDao = new ContactUsTypeDaoImpl(this);
        }
        return nationalityDao;
      }
    }
  }

  @Override
  public FilterDao filterDao() {
    // Same lazy pattern, caching the FilterDaoImpl in filterDao.
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        if(filterDao == null) {
          filterDao = new FilterDaoImpl(this);
        }
        return filterDao;
      }
    }
  }

  @Override
  public NationalityDao nationalityDao() {
    // Same lazy pattern, caching the NationalityDaoImpl in the field contactUsTypeDao.
    if (contactUsTypeDao != null) {
      return contactUsTypeDao;
    } else {
      synchronized(this) {
        if(contactUsTypeDao == null) {
          contactUsTypeDao = new NationalityDaoImpl(this);
        }
        return contactUsTypeDao;
      }
    }
  }

  @Override
  public PromotionDao userDao() {
    // Same lazy pattern, caching a UserDaoImpl as the PromotionDao in userDao.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
