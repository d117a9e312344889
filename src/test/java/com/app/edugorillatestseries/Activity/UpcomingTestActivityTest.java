/*
 * Robolectric tests that open UpcomingTestActivity with JSON built around the current clock. They
 * check each group row's status, countdown, date range, font and nested test list, and the empty
 * case of a missing extra. Groups sit before, during and after now, so one run covers all three
 * states.
 */
package com.app.edugorillatestseries.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.edugorillatestseries.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/**
 * The 2000dp-tall screen lets all four rows be laid out at once, since getChildAt only returns
 * attached views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UpcomingTestActivityTest {
    private static final long HOUR = 3600000L;

    private static String utc(long millis) {
        // Writes instants in UTC with a literal +00 suffix, the form the activity's data uses for
        // start and end times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+00");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String group(String name, long start, long end, String tests) {
        return "{\"group_name\":\"" + name + "\",\"start_time\":\"" + utc(start) + "\",\"end_time\":\""
                + utc(end) + "\",\"test_details\":" + tests + "}";
    }

    private static RecyclerView open(String groups) {
        Intent intent = new Intent().putExtra("upcoming_tests", groups);
        UpcomingTestActivity activity = Robolectric.buildActivity(UpcomingTestActivity.class, intent).setup().get();
        // Runs work posted to the main looper during start-up, so the list and its nested lists
        // are laid out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.upcoming_test_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachGroupWithStatusCountdownAndTests() {
        long now = System.currentTimeMillis();
        RecyclerView list = open("[" + group("Soon", now + 50 * HOUR, now + 60 * HOUR, "[{\"test_name\":\"Mock 3\",\"test_id\":\"3\"}]")
                + "," + group("Running", now - HOUR, now + HOUR,
                "[{\"test_name\":\"Mock 1\",\"test_id\":\"1\"},{\"test_name\":\"Mock 2\",\"test_id\":\"2\"}]")
                + "," + group("Over", now - 3 * HOUR, now - 2 * HOUR, "[{\"test_id\":\"4\"}]")
                + "," + "{\"group_name\":\"Bad\",\"start_time\":\"soon\",\"end_time\":\"later\",\"test_details\":[]}]");
        // There are four items: the Bad group is listed because all its keys are present, even
        // though its times cannot be parsed.
        assertEquals(4, list.getAdapter().getItemCount());
        View soon = list.getChildAt(0), running = list.getChildAt(1), over = list.getChildAt(2), bad = list.getChildAt(3);

        assertEquals("Soon", text(soon, R.id.test_group_name));
        assertEquals("Starts in", text(soon, R.id.test_status));
        assertEquals("Ends in", text(running, R.id.test_status));
        assertEquals("Expired", text(over, R.id.test_status));
        SimpleDateFormat local = new SimpleDateFormat("dd MMM yy");
        assertEquals(local.format(new Date(now + 50 * HOUR)) + " - " + local.format(new Date(now + 60 * HOUR)),
                text(soon, R.id.tv_start_end_date));
        // 50 hours ahead is 2 days and 2 hours, so the days field shows 2.
        assertEquals("2", text(soon, R.id.tv_days));
        assertEquals("0", text(over, R.id.tv_sec));
        ShadowLegacyTypeface font = Shadow.extract(((TextView) soon.findViewById(R.id.test_status)).getTypeface());
        assertEquals("fonts/roboto-regular.ttf", font.getFontDescription().getFamilyName());

        RecyclerView tests = running.findViewById(R.id.test_list);
        assertEquals(2, tests.getAdapter().getItemCount());
        assertEquals("Mock 1", ((TextView) tests.getChildAt(0)).getText().toString());
        assertTrue(tests.getChildAt(1).isEnabled());
        assertFalse(((RecyclerView) soon.findViewById(R.id.test_list)).getChildAt(0).isEnabled());
        // An expired group gets no adapter on its test list.
        assertNull(((RecyclerView) over.findViewById(R.id.test_list)).getAdapter());
        assertEquals("", text(bad, R.id.tv_start_end_date));

        // Rebinds the Soon row with the Over group's data and lets two seconds pass, then checks
        // that the days field follows the newly bound group.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(soon), 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("0", text(soon, R.id.tv_days));
    }

    @Test
    public void withoutGroupsTheListIsEmpty() {
        // A null extra must give an adapter with no items rather than a crash.
        assertEquals(0, open(null).getAdapter().getItemCount());
    }
}
