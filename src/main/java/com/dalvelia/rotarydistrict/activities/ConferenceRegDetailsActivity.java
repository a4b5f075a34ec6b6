/*
 * Shows a read-only summary of one conference registration passed in through the launching Intent
 * as a parcelable RotaryConference under the "CONFERENCE_DETAILS" key. onCreate binds every view,
 * hides the five guest rows and then hands the object to placeDataToControls, which fills the
 * fields and reveals only the guest rows that carry a name. Fee figures and headings come from
 * string resources, not from the registration object. Nothing is loaded from the network and the
 * screen does not change after onCreate.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.beans.RotaryConference;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;

public class ConferenceRegDetailsActivity extends AppCompatActivity {

    private String TAG = ConferenceRegDetailsActivity.class.getSimpleName();
    /**
     * Value labels bound in onCreate and filled only by placeDataToControls.
     */
    private TextView tvNameValue, tvSpouseNameValue, tvRegistrationTypeValue, tvRotractorsValue, tvChildAboveValue, tvConfTitle,
            tvForRotarianValue, tvForChildValue, tvForRotaractorsValue, tvForNewRotarianValue, tvForRotarianWithSpouseValue,
            tvConfNote, tvAttending, tvRegType, tvPaymentAmountValue, tv_no_of_guest_value;
    private boolean isNewMember;
    /**
     * Each guest slot has a row view, a label and a value view; the three always change visibility
     * together.
     */
    private View view_guest_1, view_guest_2, view_guest_3, view_guest_4, view_guest_5;
    private TextView tv_guest_1_name, tv_guest_2_name, tv_guest_3_name, tv_guest_4_name, tv_guest_5_name;
    /**
     * The value views receive the guest names; the label views keep their layout text and are only
     * shown or hidden.
     */
    private TextView tv_guest_1_name_value, tv_guest_2_name_value, tv_guest_3_name_value, tv_guest_4_name_value, tv_guest_5_name_value;
    private TextView  tvAccomodation, tvAccomodationMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_reg_details);
        Toolbar mToolbar = findViewById(R.id.tb_conf_reg_details);
        TextView tvConfDetails = findViewById(R.id.tv_conf_details);
        tvConfNote = findViewById(R.id.tv_conf_note);
        tvConfTitle = findViewById(R.id.tv_conf_title);
        tvAttending = findViewById(R.id.tv_attending);
        tvRegType = findViewById(R.id.tv_reg_type);
        tvNameValue = findViewById(R.id.tv_name_value);
        tvRegistrationTypeValue = findViewById(R.id.tv_registration_type_value);
        tvForRotarianWithSpouseValue = findViewById(R.id.tv_for_rotarian_with_spouse_value);
        tvForNewRotarianValue = findViewById(R.id.tv_for_new_rotarian_value);
        tvForRotaractorsValue = findViewById(R.id.tv_for_rotaractors_value);
        tvForChildValue = findViewById(R.id.tv_for_child_value);
        tvRotractorsValue = findViewById(R.id.tv_rotractors_value);
        tvPaymentAmountValue = findViewById(R.id.tv_payment_amount_value);
        tvSpouseNameValue = findViewById(R.id.tv_spouse_name_value);
        tvChildAboveValue = findViewById(R.id.tv_child_above_value);
        tv_no_of_guest_value = findViewById(R.id.tv_no_of_guest_value);
        tvForRotarianValue = findViewById(R.id.tv_for_rotarian_value);
        view_guest_1 = findViewById(R.id.view_guest_1);
        tv_guest_1_name = findViewById(R.id.tv_guest_1_name);
        tv_guest_1_name_value = findViewById(R.id.tv_guest_1_name_value);
        view_guest_2 = findViewById(R.id.view_guest_2);
        tv_guest_2_name = findViewById(R.id.tv_guest_2_name);
        tv_guest_2_name_value = findViewById(R.id.tv_guest_2_name_value);
        view_guest_3 = findViewById(R.id.view_guest_3);
        tv_guest_3_name = findViewById(R.id.tv_guest_3_name);
        tv_guest_3_name_value = findViewById(R.id.tv_guest_3_name_value);
        view_guest_4 = findViewById(R.id.view_guest_4);
        tv_guest_4_name = findViewById(R.id.tv_guest_4_name);
        tv_guest_4_name_value = findViewById(R.id.tv_guest_4_name_value);
        view_guest_5 = findViewById(R.id.view_guest_5);
        tv_guest_5_name = findViewById(R.id.tv_guest_5_name);
        tv_guest_5_name_value = findViewById(R.id.tv_guest_5_name_value);


        // Both accommodation views are filled straight from the registration object with no
        // visibility handling.
        tvAccomodation = findViewById(R.id.tv_accommodation);
        tvAccomodationMember = findViewById(R.id.tv_accommodation_member);

        tvConfDetails.setText(getString(R.string.conf_reg_title));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // All guest rows start hidden, so a missing extra or a null object leaves no empty guest
        // lines on screen.
        view_guest_1.setVisibility(View.GONE);
        tv_guest_1_name.setVisibility(View.GONE);
        tv_guest_1_name_value.setVisibility(View.GONE);
        view_guest_2.setVisibility(View.GONE);
        tv_guest_2_name.setVisibility(View.GONE);
        tv_guest_2_name_value.setVisibility(View.GONE);
        view_guest_3.setVisibility(View.GONE);
        tv_guest_3_name.setVisibility(View.GONE);
        tv_guest_3_name_value.setVisibility(View.GONE);
        view_guest_4.setVisibility(View.GONE);
        tv_guest_4_name.setVisibility(View.GONE);
        tv_guest_4_name_value.setVisibility(View.GONE);
        view_guest_5.setVisibility(View.GONE);
        tv_guest_5_name.setVisibility(View.GONE);
        tv_guest_5_name_value.setVisibility(View.GONE);

        // Without the extra, placeDataToControls is never called and every field keeps its layout
        // default.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("CONFERENCE_DETAILS")) {
                // The key must match the one the launching screen used, and RotaryConference must
                // be Parcelable for this read to work.
                RotaryConference rotaryConference = intent.getParcelableExtra("CONFERENCE_DETAILS");
                placeDataToControls(rotaryConference);
            }
        }
    }

    /**
     * Returns on null without touching any view, leaving the defaults and hidden guest rows from
     * onCreate.
     */
    private void placeDataToControls(RotaryConference rotaryConference) {
        if (rotaryConference == null) {
            Log.e(TAG, "received null user registration details");
            return;
        }

        // Fee values are fixed resource strings, the same for every registration.
        tvForRotarianValue.setText(getString(R.string.rs_6000));
        tvForRotarianWithSpouseValue.setText(getString(R.string.rs_11500));
        tvForNewRotarianValue.setText(getString(R.string.rs_20000));
        tvForRotaractorsValue.setText(getString(R.string.rs_4000));
        tvForChildValue.setText(getString(R.string.rs_2500));
        tv_no_of_guest_value.setText(rotaryConference.getNumberofGuests());
        // Html.fromHtml renders markup held inside the resource strings instead of showing the
        // tags as text.
        tvConfNote.setText(Html.fromHtml(getString(R.string.conf_note_fees)));
        tvConfTitle.setText(Html.fromHtml(getString(R.string.conference_title)));
        // Acceptance "reject" in any letter case shows "Not Attending"; any other value is put
        // into registered_note as is, so "Accept" shows "Accept", and a null acceptance is
        // formatted by getString as the text "null".
        if (!TextUtils.isEmpty(rotaryConference.getAcceptance()) && rotaryConference.getAcceptance().equalsIgnoreCase("reject")) {
            tvAttending.setText(Html.fromHtml(getString(R.string.registered_note, "Not Attending")));
        } else {
            tvAttending.setText(Html.fromHtml(getString(R.string.registered_note, rotaryConference.getAcceptance())));
        }

        // Remaining fields are copied straight from the getters with no checks for empty values.
        tvNameValue.setText(rotaryConference.getName());
        tvSpouseNameValue.setText(rotaryConference.getSpouseName());
        tvChildAboveValue.setText(rotaryConference.getNumberofChildrenBelow());
        tvRotractorsValue.setText(rotaryConference.getRotaractors());
        tvPaymentAmountValue.setText(rotaryConference.getPaymentAmount());

        tvRegistrationTypeValue.setText(rotaryConference.getMainType());

        tvAccomodation.setText(rotaryConference.getAccomodation());
        tvAccomodationMember.setText(rotaryConference.getNumberofMember());

        // Guest slots are handled independently: guest_1 empty and guest_2 set shows only the
        // second row, so the visible numbering can start at 2.
        String guest_1 = rotaryConference.getGuest_1();
        if (!TextUtils.isEmpty(guest_1)){
            view_guest_1.setVisibility(View.VISIBLE);
            tv_guest_1_name.setVisibility(View.VISIBLE);
            tv_guest_1_name_value.setVisibility(View.VISIBLE);
            tv_guest_1_name_value.setText(guest_1);
        }else {
            view_guest_1.setVisibility(View.GONE);
            tv_guest_1_name.setVisibility(View.GONE);
            tv_guest_1_name_value.setVisibility(View.GONE);
        }

        // Same show-or-hide rule as guest 1, for the second slot.
        String guest_2 = rotaryConference.getGuest_2();
        if (!TextUtils.isEmpty(guest_2)){
            view_guest_2.setVisibility(View.VISIBLE);
            tv_guest_2_name.setVisibility(View.VISIBLE);
            tv_guest_2_name_value.setVisibility(View.VISIBLE);
            tv_guest_2_name_value.setText(guest_2);
        }else {
            view_guest_2.setVisibility(View.GONE);
            tv_guest_2_name.setVisibility(View.GONE);
            tv_guest_2_name_value.setVisibility(View.GONE);
        }


        // Same rule for the third slot.
        String guest_3 = rotaryConference.getGuest_3();
        if (!TextUtils.isEmpty(guest_3)){
            view_guest_3.setVisibility(View.VISIBLE);
            tv_guest_3_name.setVisibility(View.VISIBLE);
            tv_guest_3_name_value.setVisibility(View.VISIBLE);
            tv_guest_3_name_value.setText(guest_3);
        }else {
            view_guest_3.setVisibility(View.GONE);
            tv_guest_3_name.setVisibility(View.GONE);
            tv_guest_3_name_value.setVisibility(View.GONE);
        }

        // Same rule for the fourth slot.
        String guest_4 = rotaryConference.getGuest_4();
        if (!TextUtils.isEmpty(guest_4)){
            view_guest_4.setVisibility(View.VISIBLE);
            tv_guest_4_name.setVisibility(View.VISIBLE);
            tv_guest_4_name_value.setVisibility(View.VISIBLE);
            tv_guest_4_name_value.setText(guest_4);
        }else {
            view_guest_4.setVisibility(View.GONE);
            tv_guest_4_name.setVisibility(View.GONE);
            tv_guest_4_name_value.setVisibility(View.GONE);
        }

        // Same rule for the fifth and last slot; a sixth guest has no views.
        String guest_5 = rotaryConference.getGuest_5();
        if (!TextUtils.isEmpty(guest_5)){
            view_guest_5.setVisibility(View.VISIBLE);
            tv_guest_5_name.setVisibility(View.VISIBLE);
            tv_guest_5_name_value.setVisibility(View.VISIBLE);
            tv_guest_5_name_value.setText(guest_5);
        }else {
            view_guest_5.setVisibility(View.GONE);
            tv_guest_5_name.setVisibility(View.GONE);
            tv_guest_5_name_value.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.setScreenName(this, "Android_Conference_Reg_Details");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow just closes this screen, returning to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
