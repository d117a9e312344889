/*
 * Reads the test groups passed as JSON text in an intent extra and turns each into a model holding
 * its name, start time, end time and tests as JSON text. It then shows them in a vertical list
 * through UpcomingTestAdapter. Parsing stops at the first malformed entry, and only the groups
 * read before it are kept.
 */
package com.app.edugorillatestseries.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.edugorillatestseries.Adapter.UpcomingTestAdapter;
import com.app.edugorillatestseries.Modals.UpcomintestModel;
import com.app.edugorillatestseries.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the test groups handed in the intent extra "upcoming_tests" as the text of a JSON array.
 */
public class UpcomingTestActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before anything is inflated, so ViewPump's
        // interceptors see every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_test);
        ArrayList<UpcomintestModel> data = new ArrayList<>();
        try {
            // A missing extra becomes the text "null", which is not an array, so the constructor
            // throws and the list stays empty.
            JSONArray array = new JSONArray(String.valueOf(getIntent().getStringExtra("upcoming_tests")));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                UpcomintestModel model = new UpcomintestModel();
                model.setGroup_name(object.getString("group_name"));
                model.setStart_time(object.getString("start_time"));
                model.setEnd_time(object.getString("end_time"));
                // The tests are kept as the array's JSON text rather than parsed here.
                model.setTest_details(object.getJSONArray("test_details").toString());
                data.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView recyclerView = findViewById(R.id.upcoming_test_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UpcomingTestAdapter(data, this));
    }

    /**
     * The adapter was given this activity as its context, so clearing it here drops that reference
     * from the list.
     */
    @Override
    protected void onDestroy() {
        ((RecyclerView) findViewById(R.id.upcoming_test_list)).setAdapter(null);
        super.onDestroy();
    }
}
