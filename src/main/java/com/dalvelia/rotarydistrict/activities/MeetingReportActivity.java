/*
 * The report of a meeting, the ClubMeeting in extra "PARCELABLE_CLUB_MEETING": loaded from
 * iOSClubMeetingReport.php as a MeetingReport and saved with iOSAddMeetingReport.php: the President,
 * Secretary and IT Office save it as a draft, only the President publishes it, and anyone else reads
 * it with its fields disabled.
 */
package com.dalvelia.rotarydistrict.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.RotaryApplication;
import com.dalvelia.rotarydistrict.beans.ClubMeeting;
import com.dalvelia.rotarydistrict.beans.Default;
import com.dalvelia.rotarydistrict.beans.MeetingReport;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

/**
 * Both the Save and the Approve button send their clicks here, and onClick tells them apart only
 * by view id.
 */
public class MeetingReportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This comes from the launching intent and must be present. onCreate calls getId() on it
     * without a null check, and onClick reads it again for the save.
     */
    private ClubMeeting mMeeting;
    /**
     * These are filled from the first report in the load reply and sent back trimmed on save.
     */
    private EditText etReport, etMembersPresent, etAnnetsPresent, etVisitingRotarians;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_report);
        Toolbar toolbar = findViewById(R.id.tb_meeting_report);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // getParcelableExtra gives null when the extra is missing, which fails at the params.put
        // below.
        mMeeting = getIntent().getParcelableExtra("PARCELABLE_CLUB_MEETING");
        etReport = findViewById(R.id.et_mr_report);
        etMembersPresent = findViewById(R.id.et_mr_members_present);
        etAnnetsPresent = findViewById(R.id.et_mr_annets_present);
        etVisitingRotarians = findViewById(R.id.et_mr_visiting_rotarians);
        // equals is called on this value, so the access level must be set before the screen opens.
        String accessLevel = RotaryApplication.getAccessLevel();
        // This is an exact, case-sensitive match against three roles. For example, "Member" gives
        // false, so all four fields are read-only and both buttons are gone.
        boolean editor = accessLevel.equals("President") || accessLevel.equals("Secretary") || accessLevel.equals("IT Office");
        for (EditText field : new EditText[]{etReport, etMembersPresent, etAnnetsPresent, etVisitingRotarians}) {
            field.setEnabled(editor);
        }
        View btnSave = findViewById(R.id.btn_mr_save);
        btnSave.setOnClickListener(this);
        btnSave.setVisibility(editor ? View.VISIBLE : View.GONE);
        View btnApprove = findViewById(R.id.btn_mr_approve);
        btnApprove.setOnClickListener(this);
        // This is a separate check from editor, so a Secretary or IT Office gets Save but not
        // Approve.
        btnApprove.setVisibility(accessLevel.equals("President") ? View.VISIBLE : View.GONE);

        // The load request sends only the meeting id.
        Map<String, String> params = new HashMap<>();
        params.put("MeetingId", mMeeting.getId());
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSClubMeetingReport.php?",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // The reply is parsed only when it is text that starts, after trimming,
                        // with "[", that is, a JSON array. Anything else leaves the fields blank
                        // and shows no message.
                        if (response instanceof String && ((String) response).trim().startsWith("[")) {
                            MeetingReport[] reports = new Gson().fromJson((String) response, MeetingReport[].class);
                            // Only the first report is used. An empty array leaves every field
                            // blank, and any further reports are ignored.
                            if (reports.length > 0) {
                                etReport.setText(reports[0].getReport());
                                etMembersPresent.setText(reports[0].getClubMembersPresent());
                                etAnnetsPresent.setText(reports[0].getAnnetPresent());
                                etVisitingRotarians.setText(reports[0].getVisitingRotarians());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so returning to the screen logs the screen name again.
        AnalyticsUtil.setScreenName(this, "Android_Meeting_Reporting");
    }

    @Override
    public void onClick(View v) {
        // Only the report text is required. The three counts may be left empty and are then sent
        // as empty strings.
        if (TextUtils.isEmpty(etReport.getText().toString().trim())) {
            etReport.setError(getString(R.string.msg_enter_report));
            // No request is made until a report is entered; the error is shown on the field
            // instead.
            return;
        }
        // The meeting's own id, number, date and type are sent along with the four trimmed field
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("MeetingId", mMeeting.getId());
        params.put("MeetingNo", mMeeting.getMeetingNo());
        params.put("MeetingDate", mMeeting.getMeetingDate());
        params.put("MeetingType", mMeeting.getMeetingType());
        params.put("Report", etReport.getText().toString().trim());
        params.put("ClubMembersPresent", etMembersPresent.getText().toString().trim());
        params.put("AnnetPresent", etAnnetsPresent.getText().toString().trim());
        params.put("VisitingRotarians", etVisitingRotarians.getText().toString().trim());
        // Approve sends "Publish" and Save sends "Draft". Both buttons go through this same
        // request.
        params.put("ReportApproveStatus", v.getId() == R.id.btn_mr_approve ? "Publish" : "Draft");
        new NetworkRequests().webRequestPOSTString(this, "https://members.club-portal.example/member-login/android/iOSAddMeetingReport.php?",
                params, getString(R.string.dialog_msg_loading_data), true, new IResponseListener() {
                    @Override
                    public void networkResponse(Object response) {
                        // reply stays null when the response is not a String or is empty, and that
                        // leads to the failure branch.
                        Default reply = response instanceof String && !TextUtils.isEmpty((String) response)
                                ? new Gson().fromJson((String) response, Default.class) : null;
                        // The match is case-insensitive, so "SUCCESS" also counts. On success the
                        // screen closes.
                        if (reply != null && "Success".equalsIgnoreCase(reply.getResponse())) {
                            Toast.makeText(MeetingReportActivity.this, R.string.msg_report_saved, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // On failure the server's msg is shown if the reply has one. Otherwise
                            // the generic failed-to-load text is shown.
                            Toast.makeText(MeetingReportActivity.this, reply != null && reply.getMsg() != null ? reply.getMsg()
                                    : getString(R.string.msg_failed_to_load_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, just as back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
