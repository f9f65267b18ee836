/*
 * Opens ContactUsActivity from More, waits for four enquiry types, fills in name, email and
 * mobile, then picks the third type, which enables submit. A typed message sent this way closes
 * the form with RESULT_OK and a "message" extra, and More shows that text once the result is
 * delivered back. Submitting with the message left empty shows a refusal and keeps the form open.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.contactUs.ContactUsActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 50: contact us, opened from More: the enquiry types, a message sent, and the reply shown back on More. */
public class ContactUsTest extends ContentTest {

    /**
     * Submit must stay disabled until a type is chosen. Position 2 is "Membership", the third of
     * four entries. idle after setSelection lets the selection listener run before isEnabled is
     * read.
     */
    private ContactUsActivity form(MainActivity main) {
        click(main, R.id.contactUsText);
        ContactUsActivity contact = open(nextStarted(), ContactUsActivity.class);
        Spinner types = contact.findViewById(R.id.sp_regard);
        await("the enquiry types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        assertEquals("Membership", types.getAdapter().getItem(2));
        type(contact, R.id.etName, "Alice Tan");
        type(contact, R.id.etEmail, "alice@example.com");
        type(contact, R.id.etMobile, "91234567");
        assertFalse(contact.findViewById(R.id.btn_submit).isEnabled());
        types.setSelection(2);
        idle();
        assertTrue(contact.findViewById(R.id.btn_submit).isEnabled());
        return contact;
    }

    @Test
    public void aMessageIsSentAndTheReplyShownOnMore() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navMore);
        ContactUsActivity contact = form(main);
        type(contact, R.id.etComments, "Where can I park?");
        click(contact, R.id.btn_submit);
        await("the form to close", contact::isFinishing);
        // The result code and intent are read from the shadow, which keeps what the form set
        // before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        Intent result = shadowOf(contact).getResultIntent();
        assertEquals("Thank you, we have received your message.", result.getStringExtra("message"));

        // Robolectric does not pass a finished activity's result to its caller on its own, so it
        // is handed to main here.
        shadowOf(main).receiveResult(new Intent(main, ContactUsActivity.class), Activity.RESULT_OK, result);
        await("the reply on More", () -> shows(main, "Thank you, we have received your message."));
    }

    @Test
    public void aMessageLeftEmptyIsRefusedAndTheFormStays() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navMore);
        ContactUsActivity contact = form(main);
        // The comments field is left empty. The button is enabled, since a type is chosen, yet the
        // form must refuse to send and stay open.
        click(contact, R.id.btn_submit);
        awaitWhileTimePasses("the refusal", () -> shows(contact, "Please fill in your name, email and message."));
        assertFalse(contact.isFinishing());
    }
}
