/*
 * Binds each test group to a card showing its underlined name, its start and end date and time in
 * local time, a status with a matching background, and a live days/hours/minutes/seconds
 * countdown. onBindViewHolder parses the model's UTC timestamps and compares them with the current
 * time to pick upcoming, ongoing or expired. It stores that choice in the shared fields
 * timer_millisec, test_active and type, then starts a CountDownTimer that is kept on the holder.
 * setTestlist reads the same fields to tag each test parsed from the group's JSON details and
 * shows those tests in a nested list.
 */
package com.app.edugorillatestseries.Adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.edugorillatestseries.Modals.UpcomintestModel;
import com.app.edugorillatestseries.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingTestAdapter extends RecyclerView.Adapter<UpcomingTestAdapter.Holder> {
    /**
     * Group rows shown by this adapter, one card per element; its size is the item count.
     */
    private ArrayList<UpcomintestModel> data;
    /**
     * Tests parsed for the most recent bind; setTestlist replaces it with a new list on each call.
     */
    private ArrayList<UpcomintestModel> list;
    Context context;
    /**
     * Per-bind scratch state: onBindViewHolder sets these and the timer and setTestlist read them
     * right after, so each bind overwrites the previous row's values.
     */
    long timer_millisec;
    String type;
    Boolean test_active=false;


    public UpcomingTestAdapter(ArrayList<UpcomintestModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_upcoming_test_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UpcomintestModel model = data.get(position);
        // Stops the countdown left on a reused holder, so an old timer stops writing another row's
        // time into these views.
        onViewRecycled(holder);
        holder.test_group_name.setText(Html.fromHtml("<u>" + model.getGroup_name() + "</u>"));
        try {

            // Server timestamps are UTC, written as yyyy-MM-dd and the time followed by a literal
            // +00; kk reads hours numbered 1 to 24. A ParseException from any parse skips the
            // status and the timer for this row.
            SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss+00");
            df_date.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat display_date = new SimpleDateFormat("dd MMM yy");
            SimpleDateFormat display_time = new SimpleDateFormat("hh:mm:a");
            display_date.setTimeZone(TimeZone.getDefault());
            display_time.setTimeZone(TimeZone.getDefault());
            String start_time = display_time.format(df_date.parse(model.getStart_time()));
            String end_time = display_time.format(df_date.parse(model.getEnd_time()));
            holder.tv_starttime.setText(start_time + " - " + end_time);
            String date_start_time = display_date.format(df_date.parse(model.getStart_time()));
            String date_end_time = display_date.format(df_date.parse(model.getEnd_time()));
            holder.tv_start_end_date.setText(date_start_time + " - " + date_end_time);
            // Formatting now and parsing it back drops the milliseconds, so the differences below
            // are whole seconds.
            Date currentDate = df_date.parse(df_date.format(new Date()));
            Date startingDate = df_date.parse(model.getStart_time());
            Date endDate = df_date.parse(model.getEnd_time());
            long cur_start = startingDate.getTime() - currentDate.getTime();
            long cur_end = endDate.getTime() - currentDate.getTime();
            // Start still ahead means upcoming, counting down to the start; started but end still
            // ahead means ongoing, counting down to the end; otherwise the row is expired with a
            // zero timer. Only ongoing marks the tests active.
            if (cur_start > 0) {
                holder.test_status.setText(context.getResources().getString(R.string.starts));
                holder.test_container.setBackground(context.getResources().getDrawable(R.drawable.light_yellow_design));
                test_active=false;
                timer_millisec = cur_start;
                type="upcoming";
            } else {
                if ( cur_end > 0) {
                    holder.test_status.setText(context.getResources().getString(R.string.endsin));
                    holder.test_container.setBackground(context.getResources().getDrawable(R.drawable.light_green_design));
                    test_active=true;
                    timer_millisec = cur_end;
                    type="ongoing";
                } else {
                    holder.test_status.setText(context.getResources().getString(R.string.expire));
                    holder.test_container.setBackground(context.getResources().getDrawable(R.drawable.light_red_design));
                    // A zero duration makes the CountDownTimer call onFinish as soon as it starts,
                    // so the clock shows all zeros.
                    timer_millisec=0;
                    test_active=false;
                    type="expired";
                }
            }

            // Ticks once a second and writes to this holder's views, which is why the timer is
            // stored on the holder so it can be cancelled.
            CountDownTimer mCountDownTimer = new CountDownTimer(timer_millisec, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Splits the remaining time into units. For example, 90061000 ms gives 90061
                    // s, which is 1 day with 3661 s left, then 1 hour with 61 s left, then 1
                    // minute and 1 second.
                    long seconds_total = millisUntilFinished / 1000;

                    long days = seconds_total / 86400;
                    long daysremainder=seconds_total%86400;
                    long hours = daysremainder / 3600;
                    long hourremainder=daysremainder%3600;
                    long minutes = hourremainder / 60;
                    long minutesremainder=hourremainder%60;
                    // minutesremainder is already below 60, so this modulo leaves it unchanged.
                    long seconds = minutesremainder % 60;
                    holder.tv_days.setText("" + days);
                    holder.tv_hour.setText("" + hours);
                    holder.tv_min.setText("" + minutes);
                    holder.tv_sec.setText("" + seconds);
                }

                public void onFinish() {
                    holder.tv_days.setText("0");
                    holder.tv_hour.setText("0");
                    holder.tv_min.setText("0");
                    holder.tv_sec.setText("0");
                }
            };
            holder.timer = mCountDownTimer;
            mCountDownTimer.start();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Passes the status decided above, so each nested test carries the group's active flag and
        // status string.
        setTestlist(model.getTest_details(),holder,test_active,type);

    }

    /**
     * Parses testlist as a JSON array of objects with test_name and test_id and copies the group's
     * flag and status into each one. It then gives the nested RecyclerView a fresh vertical layout
     * manager and adapter. Malformed JSON or a missing key prints the stack trace, and no new
     * adapter is set for this bind.
     */
    private void setTestlist(String testlist,Holder holder,Boolean start,String type) {
        try {
            JSONArray array = new JSONArray(testlist);
            list=new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                UpcomintestModel model=new UpcomintestModel();
                JSONObject object=array.getJSONObject(i);
                model.setTest_name(object.getString("test_name"));
                model.setTest_active(start);
                model.setTest_id(object.getString("test_id"));
                model.setTest_type(type);
                list.add(model);
            }
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            holder.test_list.setLayoutManager(layoutManager);
            UpcomingTeslisttAdapter adapter=new UpcomingTeslisttAdapter(list,context);
            holder.test_list.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(Holder holder) {
        // Also called from onBindViewHolder; the null check covers holders that have not started a
        // timer yet.
        if (holder.timer != null) holder.timer.cancel();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife binds these views from the inflated card layout by id; timer holds this card's
     * running countdown so it can be cancelled on rebind or recycle.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.test_group_name)
        TextView test_group_name;
        @BindView(R.id.tv_days)
        TextView tv_days;
        @BindView(R.id.tv_hour)
        TextView tv_hour;
        @BindView(R.id.tv_min)
        TextView tv_min;
        @BindView(R.id.tv_sec)
        TextView tv_sec;
        @BindView(R.id.tv_start_end_date)
        TextView tv_start_end_date;
        @BindView(R.id.tv_starttime)
        TextView tv_starttime;
        @BindView(R.id.stop_watch_layout)
        LinearLayout stop_watch_layout;
        @BindView(R.id.test_status)
        TextView test_status;
        @BindView(R.id.test_container)
        LinearLayout test_container;
        @BindView(R.id.test_list)
        RecyclerView test_list;
        CountDownTimer timer;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
