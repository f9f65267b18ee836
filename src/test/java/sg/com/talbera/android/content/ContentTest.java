package sg.com.talbera.android.content;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;

/** The content jobs start where a person reaches them: the app started (its master data fetched, as Splash does) and a tab of the main screen. */
abstract class ContentTest extends AppTest {
    MainActivity mainOnTab(int tab) {
        masterData();
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        idle();
        return main;
    }
}
