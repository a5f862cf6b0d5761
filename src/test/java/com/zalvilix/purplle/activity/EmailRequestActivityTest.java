/*
 * Launches EmailRequestActivity directly by component and submits its field twice: an address with
 * no dot after the @ must keep the screen open with the invalid-email error, and a full address
 * must finish it with result code 1 and the address in an extra.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;

/** EmailRequestActivity (no route in the built login: only the other version's social login opens it): a bad address is refused, a good one returned. */
@RunWith(RobolectricTestRunner.class)
public class EmailRequestActivityTest extends AppTest {

    @Test
    public void invalidEmailIsRefusedAndAValidOneReturned() throws Exception {
        StartRun.framesWithClock();
        EmailRequestActivity screen = (EmailRequestActivity) StartRun.launch(new Intent().setComponent(new ComponentName(app, EmailRequestActivity.class)));
        EditText email = screen.findViewById(R.id.req_email_id);
        email.setText("anita@example");
        screen.findViewById(R.id.submit).performClick();
        // getError returns a CharSequence, so it is turned into a String for comparison; no error
        // at all would become "null" and fail.
        assertEquals(app.getString(R.string.invalid_email_msg), String.valueOf(email.getError()));
        assertFalse(screen.isFinishing());

        email.setText("anita@example.com");
        screen.findViewById(R.id.submit).performClick();
        assertTrue(screen.isFinishing());
        // The result code is 1, which is RESULT_FIRST_USER and not RESULT_OK (-1).
        assertEquals(1, shadowOf(screen).getResultCode());
        // The extra's key is the value of the email string resource, so renaming that string moves
        // the key.
        assertEquals("anita@example.com", shadowOf(screen).getResultIntent().getStringExtra(app.getString(R.string.email)));
    }
}
