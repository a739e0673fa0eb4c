/*
 * Shows the single school channel notice taken from the intent under "object" through
 * UnReadSchoolChannelNotificationAdapter in a SuperRecyclerView. The toolbar carries the school
 * name when an admin is signed in, plus a small school channel subtitle, and the up arrow acts as
 * back. Without the extra, the list stays empty.
 */
package ca.elvenix.SmartSchool.schoolchannel.unread;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.schoolchannel.unread.adapter.UnReadSchoolChannelNotificationAdapter;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists who has not yet read a school channel notice, for the notice passed under "object".
 */
public class UnReadSchoolChannelNotificationActivity extends AppCompatActivity {

    private static final String OBJECT = "object";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    private UnReadSchoolChannelNotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_school_channel_notification);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The title is set only when an admin is signed in; otherwise the default title stays.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (SmartSchoolApp.getInstance().getAdmin() != null) {
                getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
            }
            getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_channel) + "</small>"));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnReadSchoolChannelNotificationAdapter(this);
        recyclerView.setAdapter(adapter);

        // The bean must arrive as a Serializable extra. It is wrapped in a one-item list because
        // addItem takes a list.
        SchoolChannelInfoBean bean = (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
        if (bean != null) {
            List<SchoolChannelInfoBean> list = new ArrayList<>();
            list.add(bean);
            adapter.addItem(list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
