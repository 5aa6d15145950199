/*
 * Tests the teacher contact tab: the list sorted under letter headers, the search box filtering
 * it, and the call and text actions on each row. The rows helper turns the laid-out list into one
 * string of headers and names, so each filter state is checked with a single comparison. Calls go
 * through a confirm dialog before the ACTION_CALL intent is started, while texting starts
 * ACTION_SENDTO directly.
 */
package com.norvatro.smartcampus.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeacherContactFragmentTest {

    @Test
    public void searchesCallsAndTextsTheClassTeachers() {
        // Both permissions are granted before login, so neither action stops for a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        Activity home = TestServer.login(TestServer.PARENT, TestServer.PASSWORD);
        View page = TestServer.openTab(home, 2);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The contacts load after the tab opens; the wait ends as soon as a first row is laid out.
        TestServer.waitUntil(() -> list.getChildCount() > 0, 5000);
        // Header rows and name rows alternate: header "L", then 刘强, then header "W", then 王芳.
        assertEquals("L 刘强 W 王芳", rows(list));

        EditText search = page.findViewById(R.id.search_contact_edit);
        search.setText("王");
        assertEquals("W 王芳", rows(list));
        // A search of only spaces gives back the full list, not an empty one.
        search.setText("  ");
        assertEquals("L 刘强 W 王芳", rows(list));
        search.setText("陈");
        // A name with no match leaves no rows at all, headers included, and the empty-state layout
        // is shown.
        assertEquals("", rows(list));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_layout).getVisibility());
        search.requestFocus();
        page.findViewById(R.id.cancel_text).performClick();
        assertEquals("L 刘强 W 王芳", rows(list));

        // Child 1 is 刘强's row, since child 0 is the "L" header; the dialog's message is the number
        // that gets dialed.
        list.getChildAt(1).findViewById(R.id.dial_phone_img).performClick();
        assertEquals("13900000002", ((TextView) TestServer.dialogView(R.id.message_text)).getText().toString());
        TestServer.dialogView(R.id.sure_text).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        // Child 3 is 王芳's row; texting starts without a confirm dialog.
        list.getChildAt(3).findViewById(R.id.send_message_img).performClick();
        Intent text = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:13900000001", text.getDataString());
    }

    private static String rows(RecyclerView list) {
        // The wait lets the list settle after a search change before its children are read.
        TestServer.waitUntil(() -> false, 50);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_text);
            TextView sort = list.getChildAt(i).findViewById(R.id.sort_text);
            // A row without a name view is taken as a header and its letter is used instead; rows
            // are joined by single spaces, so an empty list gives an empty string.
            rows.append(i == 0 ? "" : " ").append((name != null ? name : sort).getText());
        }
        return rows.toString();
    }
}
