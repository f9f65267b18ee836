/*
 * Drives the stores tab of the main screen against seeded content. Expanding a store reveals its
 * address. Its location button starts a map view intent built from the store's coordinates and
 * name, and its tenants button passes the store id to the tenants screen, whose list is then
 * scrolled to its last row. A second test opens the tenants screen directly with an id the server
 * refuses and expects the refusal text.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.tenants.TenantsActivity;

/** Job 46: the stores tab, a store's map, and its tenants. */
public class StoresTest extends ContentTest {

    @Test
    public void storesOpenTheirMapAndTheirTenants() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navStores);
        await("the stores", () -> shows(main, "Example Mall") && shows(main, "Sample Plaza"));
        ExpandableListView stores = main.findViewById(R.id.lvGroup);
        // Group 0 is the first store in the list, and its address appears only once that group is
        // expanded.
        stores.expandGroup(0);
        idle();
        assertTrue(shows(main, "10 Example Road, Singapore 100010"));

        click(main, R.id.btnLocation);
        Intent map = nextStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=1.3001,103.8001(Example Mall)", map.getDataString());

        click(main, R.id.btnTenants);
        Intent started = nextStarted();
        assertEquals("S1", started.getStringExtra("id"));
        TenantsActivity tenants = open(started, TenantsActivity.class);
        await("the tenants", () -> shows(tenants, "Thread & Co"));
        assertTrue(shows(tenants, "Fashion"));
        RecyclerView list = tenants.findViewById(R.id.recTenants);
        assertEquals(5, list.getAdapter().getItemCount());
        settle(); // its second load (when the connection is reported) would put the list back at the top
        // Position 4 is the fifth and last of the five rows counted above, so the last tenant's
        // row is bound only after this scroll.
        list.scrollToPosition(4);
        await("the last tenant", () -> shows(tenants, "Noodle House"));
    }

    @Test
    public void theTenantsOfAStoreTheServerDoesNotKnowShowItsRefusal() {
        TenantsActivity tenants = open(new Intent(app, TenantsActivity.class).putExtra("id", "S9"), TenantsActivity.class);
        // No sign-in happens here; the screen is opened straight from an intent carrying the
        // unknown id.
        awaitWhileTimePasses("the refusal", () -> shows(tenants, "This store was not found."));
    }
}
