/*
 * Checks that the goods category screen, opened from the consumption screen, saves which of its
 * five categories are ticked. The helpers open the screen and wait for five rows, fetch a row by
 * position, and encode the check boxes as a string of 0s and 1s in row order.
 */
package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetConsumptionGoodsCategoryActivityTest {

    @Test
    public void savesTickedCategories() {
        Activity my = MyConsumptionActivityTest.open(TestServer.PARENT);
        Activity goods = open(my);
        // 主食 饮料 零食 水果 文具, with 零食 ticked
        assertEquals("零食", ((TextView) row(goods, 2).findViewById(R.id.name_text)).getText().toString());
        // 00100 means that only the third row, 零食, is ticked.
        assertEquals("00100", ticks(goods));

        row(goods, 0).findViewById(R.id.check_box).performClick();
        row(goods, 2).findViewById(R.id.check_box).performClick();
        // Toggling rows 0, 2 and 4 turns 00100 into 10001.
        row(goods, 4).findViewById(R.id.check_box).performClick();
        goods.findViewById(R.id.sure_btn).performClick();
        assertTrue(TestServer.waitUntil(() -> goods.isFinishing() && "设置完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Reopening loads the saved choices again, so this checks what was stored, not what the
        // old screen held.
        assertEquals("10001", ticks(open(my)));
    }

    private static Activity open(Activity my) {
        my.findViewById(R.id.set_consumption_goods_layout).performClick();
        Activity goods = TestServer.follow(my);
        ListView list = goods.findViewById(R.id.goods_category_list_view);
        // ListView children exist only after the data arrives and the list is laid out. All five
        // rows are expected to be on screen at once.
        assertTrue(TestServer.waitUntil(() -> list.getChildCount() == 5, 5000));
        return goods;
    }

    private static android.view.View row(Activity goods, int i) {
        // getChildAt counts on-screen children, so the index matches the list position only while
        // the list is unscrolled.
        return ((ListView) goods.findViewById(R.id.goods_category_list_view)).getChildAt(i);
    }

    private static String ticks(Activity goods) {
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // A checked box adds 1 and an unchecked box adds 0, one digit per row.
            ticks.append(((CheckBox) row(goods, i).findViewById(R.id.check_box)).isChecked() ? 1 : 0);
        }
        return ticks.toString();
    }
}
