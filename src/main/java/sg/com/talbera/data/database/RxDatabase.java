/*
 * Declares the Room database contract that hands out six data-access objects. A concrete subclass
 * supplies each accessor, and the accessor userDao is typed to return a PromotionDao.
 */
package sg.com.talbera.data.database;

import androidx.room.RoomDatabase;

import sg.com.talbera.data.database.dao.AccountDao;
import sg.com.talbera.data.database.dao.BannerDao;
import sg.com.talbera.data.database.dao.ContactUsTypeDao;
import sg.com.talbera.data.database.dao.FilterDao;
import sg.com.talbera.data.database.dao.NationalityDao;
import sg.com.talbera.data.database.dao.PromotionDao;

public abstract class RxDatabase extends RoomDatabase {
    public abstract PromotionDao userDao();
    public abstract NationalityDao nationalityDao();
    public abstract BannerDao bannerDao();
    public abstract AccountDao accountDao();
    public abstract ContactUsTypeDao contactUsTypeDao();
    public abstract FilterDao filterDao();
}
