/*
 * Shows a conference registration form and keeps a running payable amount as the member changes
 * registration type, guests, children, accommodation and the rotaractor option. On submit it posts
 * the registration and, for online transfer, opens a payment page in the browser. onCreate binds
 * the views and then posts two lookups keyed by the stored user id; those replies and the later
 * registration reply all come back through networkResponse, which tells them apart by the text
 * they contain. Every selection change funnels into makeCalculation, which rewrites the amount
 * field and onlineFinalAmt; storeRegDetails and the payment step later read both. Login details
 * saved under ROTARY_LOGIN_DETAILS supply the name, ids and contact data sent with each request.
 */
package com.dalvelia.rotarydistrict.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.common.TextViewUtils;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import nbit.com.networkreauest.request.NetworkRequests;
import nbit.com.networkreauest.util.IResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for button clicks, spinner selections, network replies and
 * compound-button state changes, so each callback below branches on the id of the view that fired
 * it.
 */
public class ConferenceRegistrationActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, IResponseListener, CompoundButton.OnCheckedChangeListener {

    private String TAG = ConferenceRegistrationActivity.class.getSimpleName();

    /**
     * Fee labels, filled from string resources every time the screen starts.
     */
    private TextView tvForRotarianValue, tvForNewRotarianValue, tvForRotaractorsValue, tvForChildValue,
            tvForRotarianWithSpouseValue;
    /**
     * The children and accommodation spinners each have a first entry that the code treats as
     * none; every other entry is parsed as an integer count.
     */
    private Spinner spinnerNoOfChildrenOtherThanInfants, spinnerNoOfGuest, spinnerNoOfAccomodationCharges;
    private RadioButton rbPayOptionTransfer, rbPayOptionCheque, rbPayOptionDd, rbRegTypePatron, rbSingle,
            rbWithSpouse, rbRegTypePatronIndividual,
            rbRegTypePatronCouple;
    private CheckBox cbTNC, cbRotaractors, cbAcomodation;
    private RadioGroup rg_patron, rg_patron_couple;
    private RadioGroup rg_rotarian;
    /**
     * Guest name fields 1 to 5 are shown in order according to the guest count, each together with
     * the matching TextInputLayout in tilGuest1 to tilGuest5.
     */
    private EditText etGuest1, etGuest2, etGuest3, etGuest4, etGuest5, etRtnName, etChequeDdNo, etSpouseName,
            etPayAmt;
    private TextInputLayout tilGuest1, tilGuest2, tilGuest3, tilGuest4, tilGuest5, tilChequeDdNo;

    /**
     * guestNo drives the guest fee and also decides which guest-name fields are shown, validated
     * and sent; it stays 0 until a non-first entry is picked in the guest spinner.
     */
    private int memberNo, guestNo, childNo;
    private LinearLayout llAccomodation;
    /**
     * Spinners report their initial selection once they are laid out; this flag lets the first
     * report of the children spinner's first entry return without recalculating.
     */
    private boolean firstBelow = false;
    /**
     * Set by onClick to Attending or Reject before storeRegDetails runs, which reads it to decide
     * whether online charges are sent.
     */
    private String acceptance;
    /**
     * Online charge in whole units, derived by makeCalculation from the current total; it is sent
     * as OnlineCharges and added to the amount in the payment link.
     */
    private int onlineFinalAmt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_registration);

        //init
        initComponents();
        // Runs after initComponents because the replies write into etSpouseName, which must
        // already be bound.
        loadSpouseName();
    }

    private void loadSpouseName() {
        // One request helper serves both posts; passing this as the listener routes both replies
        // to networkResponse.
        NetworkRequests network = new WeakReference<>(new NetworkRequests()).get();
        // Retrieve spouse name
        Map<String, String> params = new HashMap<>();
        // If no login id is stored, an empty user id is sent.
        params.put("UserId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                .getString("LOGIN_USER_ID", ""));
        // Spouse name lookup; networkResponse recognises its reply by the S_Name key.
        network.webRequestPOSTString(this, "https://members.district-portal.example/member-login/android/"
                        + "iOSDisEventSymphonySpouseName.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);

        // Retrieve member reg date details
        params = new HashMap<>();
        // A fresh map is built so the second request does not share the map object already handed
        // to the first.
        params.put("UserId", getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                .getString("LOGIN_USER_ID", ""));
        network.webRequestPOSTString(this, "https://members.district-portal.example/member-login/android/" +
                        "iOSDisEventJaiHoMemberRegDate.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    /**
     * Binds every view, sets initial visibility and registers listeners; the cheque field and all
     * five guest fields start hidden and are revealed later by the payment radio buttons and the
     * guest spinner.
     */
    private void initComponents() {
        llAccomodation = findViewById(R.id.llAccomodationCharges);

        Toolbar toolbar = findViewById(R.id.tb_new_conf);
        TextView tvConfTitle = findViewById(R.id.tv_conf_title);
        TextView tvConfNote = findViewById(R.id.tv_conf_note);
        TextView tvRegType = findViewById(R.id.tv_reg_type);
        tvForRotarianValue = findViewById(R.id.tv_for_rotarian_value);
        tvForRotarianWithSpouseValue = findViewById(R.id.tv_for_rotarian_with_spouse_value);
        tvForNewRotarianValue = findViewById(R.id.tv_for_new_rotarian_value);
        tvForRotaractorsValue = findViewById(R.id.tv_for_rotaractors_value);
        tvForChildValue = findViewById(R.id.tv_for_child_value);
        etRtnName = findViewById(R.id.et_rtn_name);
        rg_patron = findViewById(R.id.rg_patron);
        rg_patron_couple = findViewById(R.id.rg_patron_couple);
        rg_rotarian = findViewById(R.id.rg_rotarian);
        rbPayOptionTransfer = findViewById(R.id.rb_pay_option_transfer);
        rbPayOptionCheque = findViewById(R.id.rb_pay_option_cheque);
        rbPayOptionDd = findViewById(R.id.rb_pay_option_dd);
        rbSingle = findViewById(R.id.rb_single);
        rbWithSpouse = findViewById(R.id.rb_with_spouse);
        rbRegTypePatron = findViewById(R.id.rb_reg_type_patron);
        rbRegTypePatronIndividual = findViewById(R.id.rb_reg_type_patron_individual);
        rbRegTypePatronCouple = findViewById(R.id.rb_reg_type_patron_couple);
        etGuest1 = findViewById(R.id.et_guest_1);
        etGuest2 = findViewById(R.id.et_guest_2);
        etGuest3 = findViewById(R.id.et_guest_3);
        etGuest4 = findViewById(R.id.et_guest_4);
        etGuest5 = findViewById(R.id.et_guest_5);
        tilGuest1 = findViewById(R.id.til_guest_1);
        tilGuest2 = findViewById(R.id.til_guest_2);
        tilGuest3 = findViewById(R.id.til_guest_3);
        tilGuest4 = findViewById(R.id.til_guest_4);
        tilGuest5 = findViewById(R.id.til_guest_5);
        etSpouseName = findViewById(R.id.et_spouse_name);
        tilChequeDdNo = findViewById(R.id.til_cheque_dd_no);
        etChequeDdNo = findViewById(R.id.et_cheque_dd_no);
        spinnerNoOfGuest = findViewById(R.id.spinner_no_of_guest);
        spinnerNoOfChildrenOtherThanInfants = findViewById(R.id.spinner_no_of_children_other_than_infants);
        spinnerNoOfAccomodationCharges = findViewById(R.id.spinner_no_of_accomodation_charges);
        // Holds the computed total; it is read back as PaymentAmount and parsed again for the
        // payment link.
        etPayAmt = findViewById(R.id.et_pay_amt);
        cbTNC = findViewById(R.id.cb_t_n_c);
        cbRotaractors = findViewById(R.id.cb_rotaractors);
        cbAcomodation = findViewById(R.id.cb_accomodation);
        Button btnAttending = findViewById(R.id.btn_attending);
        Button btnNotAttending = findViewById(R.id.btn_not_attending);

        //set action bar
        setSupportActionBar(toolbar);
        // The cheque number stays hidden until the cheque option is clicked.
        tilChequeDdNo.setVisibility(View.GONE);
        etChequeDdNo.setVisibility(View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //listeners
        btnAttending.setOnClickListener(this);
        btnNotAttending.setOnClickListener(this);
        TextViewUtils.setTextChangeListener(etSpouseName);

        //setup spinner adapter
        setupSpinnerAdapter();


        // Ticking or unticking the rotaractor box changes the total by 7000, so the amount is
        // recomputed either way.
        cbRotaractors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                makeCalculation();
            }
        });

        cbAcomodation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Showing the accommodation row alone does not change the total, because its
                // spinner still holds the first entry; the count is added once an entry is picked.
                if (isChecked) {
                    llAccomodation.setVisibility(View.VISIBLE);
                    makeCalculation();
                } else {
                    llAccomodation.setVisibility(View.GONE);
                    // Resetting to the first entry before recalculating drops the accommodation
                    // charge from the total; without the reset, a hidden count of 2 would still
                    // add 9000.
                    spinnerNoOfAccomodationCharges.setSelection(0);
                    makeCalculation();
                }
            }
        });
        // These three spinners share onItemSelected, which branches on the spinner's id.
        spinnerNoOfAccomodationCharges.setOnItemSelectedListener(this);
        spinnerNoOfChildrenOtherThanInfants.setOnItemSelectedListener(this);
        spinnerNoOfGuest.setOnItemSelectedListener(this);
        // The title, fee note and registration type label are stored as HTML in string resources
        // and rendered with their markup.
        tvConfTitle.setText(Html.fromHtml(getString(R.string.conference_title)));
        tvConfNote.setText(Html.fromHtml(getString(R.string.conf_note_fees)));
        tvRegType.setText(Html.fromHtml(getString(R.string.registration_type)));

        tilGuest1.setVisibility(View.GONE);
        etGuest1.setVisibility(View.GONE);
        tilGuest2.setVisibility(View.GONE);
        etGuest2.setVisibility(View.GONE);
        tilGuest3.setVisibility(View.GONE);
        etGuest3.setVisibility(View.GONE);
        tilGuest4.setVisibility(View.GONE);
        etGuest4.setVisibility(View.GONE);
        tilGuest5.setVisibility(View.GONE);
        etGuest5.setVisibility(View.GONE);

        // These state changes only reach the logging onCheckedChanged at the end of this class;
        // recalculation for these buttons happens in onRadioButtonClicked.
        rbRegTypePatronIndividual.setOnCheckedChangeListener(this);
        rbRegTypePatronCouple.setOnCheckedChangeListener(this);
        rbRegTypePatron.setOnCheckedChangeListener(this);
        rbSingle.setOnCheckedChangeListener(this);
        rbWithSpouse.setOnCheckedChangeListener(this);


    }

    /**
     * Fills the three spinners from array resources; the rest of the code compares against the
     * first entry of each array as the no-selection value.
     */
    private void setupSpinnerAdapter() {
        ArrayAdapter<CharSequence> noOfChildrenOtherThanInfantsAdapter = ArrayAdapter.createFromResource(this,
                R.array.no_of_child_below, android.R.layout.simple_spinner_item);
        spinnerNoOfChildrenOtherThanInfants.setAdapter(noOfChildrenOtherThanInfantsAdapter);

        ArrayAdapter<CharSequence> noOfGuestAdapter = ArrayAdapter.createFromResource(this,
                R.array.no_of_guests, android.R.layout.simple_spinner_item);
        spinnerNoOfGuest.setAdapter(noOfGuestAdapter);

        ArrayAdapter<CharSequence> noOfAccomodationChargesAdapter = ArrayAdapter.createFromResource(this,
                R.array.no_of_members, android.R.layout.simple_spinner_item);
        spinnerNoOfAccomodationCharges.setAdapter(noOfAccomodationChargesAdapter);
    }


    /**
     * Runs on every start, so the fee labels are refreshed and the screen name is reported to
     * analytics each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //populate data
        tvForRotarianValue.setText(getString(R.string.rs_6000));
        tvForRotarianWithSpouseValue.setText(getString(R.string.rs_11500));
        tvForNewRotarianValue.setText(getString(R.string.rs_20000));
        tvForRotaractorsValue.setText(getString(R.string.rs_4000));
        tvForChildValue.setText(getString(R.string.rs_2500));

        AnalyticsUtil.setScreenName(this, "Android_Conference_Registration");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the name as first name, a space, then last name from the stored login details; if
        // neither is stored, the field gets a single space.
        String rtnName = "";
        rtnName = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                .getString("LOGIN_FIRST_NAME", "");
        rtnName = rtnName + " ";
        rtnName = rtnName + getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                .getString("LOGIN_LAST_NAME", "");

        Log.i(TAG, "onResume::RtnName::" + rtnName);
        // Because this runs on every resume, any edit to the name field is replaced when the
        // screen comes back.
        etRtnName.setText(rtnName);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Check if options menu item is from this implementation
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen without sending anything.
            case android.R.id.home:
                //navigate back
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles clicks on the registration-type and payment-option radio buttons, branching on the
     * clicked view's id. Registration types sit in separate radio groups, so the code clears the
     * other groups by hand to keep only one type selected, then recalculates.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        RadioButton rb = (RadioButton) view;
        boolean checked = rb.isChecked();
        Log.i(TAG, "onRadioButtonClicked::checked::" + checked);
        Log.i(TAG, "onRadioButtonClicked::title::" + rb.getText());
        // Check which radio button was clicked
        switch (view.getId()) {
            // Choosing single clears both patron groups and disables the individual patron option;
            // that option is enabled again only after a patron button is clicked.
            case R.id.rb_single:
                if (checked) {
                    rg_patron_couple.clearCheck();
                    rbRegTypePatronCouple.setChecked(false);
                    rbRegTypePatronIndividual.setChecked(false);
                    rbRegTypePatronIndividual.setEnabled(false);
                    rg_patron.clearCheck();
                    makeCalculation();
                }
                break;
            // With spouse gets the same clearing as single, so any earlier patron choice stops
            // counting toward the total.
            case R.id.rb_with_spouse:
                if (checked) {
                    rg_patron_couple.clearCheck();
                    rg_patron.clearCheck();
                    rbRegTypePatronCouple.setChecked(false);
                    rbRegTypePatronIndividual.setChecked(false);
                    rbRegTypePatronIndividual.setEnabled(false);
                    makeCalculation();
                }
                break;
            // Picking the individual patron option clears the rotarian group; makeCalculation then
            // charges 12500 only if the patron option itself is also checked.
            case R.id.rb_reg_type_patron_individual:
                if (checked) {
                    rg_rotarian.clearCheck();
                    rbRegTypePatronIndividual.setChecked(true);
                    makeCalculation();
                }
                break;
            // Only the cheque option shows the cheque number field. Transfer and DD hide it, but
            // text already typed stays in it, and storeRegDetails still sends that text when it is
            // not empty.
            case R.id.rb_pay_option_transfer:
                // Pay by transfer
                tilChequeDdNo.setVisibility(View.GONE);
                etChequeDdNo.setVisibility(View.GONE);
                break;
            case R.id.rb_pay_option_cheque:
                // Pay by cheque
                tilChequeDdNo.setVisibility(View.VISIBLE);
                etChequeDdNo.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_pay_option_dd:
                // Pay by DD
                tilChequeDdNo.setVisibility(View.GONE);
                etChequeDdNo.setVisibility(View.GONE);
                break;
            // Either patron button clears the rotarian group, defaults the patron choice to couple
            // and enables the individual option; with the patron option checked, the total then
            // starts at 22000.
            case R.id.rb_reg_type_patron:
            case R.id.rb_reg_type_patron_couple:
                if (checked) {
                    rg_rotarian.clearCheck();
                    rbRegTypePatronCouple.setChecked(true);
                    rbRegTypePatronIndividual.setEnabled(true);
                    makeCalculation();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemSelected");
        // This outer catch only receives number parse errors thrown out of makeCalculation,
        // because each parse in the branches has its own catch.
        try {
            switch (parent.getId()) {
                case R.id.spinner_no_of_children_other_than_infants:
                    //get values and calculate
                    if (spinnerNoOfChildrenOtherThanInfants.getSelectedItem().toString()
                            .equals(getResources().getStringArray(R.array.no_of_child_below)[0])) {
                        // Only the first report of the first entry is skipped; later picks of that
                        // entry continue below and recalculate.
                        if (!firstBelow) {
                            firstBelow = true;
                            return;
                        }
                    }

                    // If this text does not parse, the exception is printed and childNo keeps its
                    // previous value; makeCalculation still runs and rereads the spinner itself.
                    String childNoS = spinnerNoOfChildrenOtherThanInfants.getSelectedItem().toString();

                    try {
                        childNo = Integer.parseInt(childNoS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    makeCalculation();

                    break;
                case R.id.spinner_no_of_accomodation_charges:
                    //get values and calculate
                    String memberNoS = spinnerNoOfAccomodationCharges.getSelectedItem().toString();
                    try {
                        memberNo = Integer.parseInt(memberNoS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    makeCalculation();

                    break;
                case R.id.spinner_no_of_guest:
                    //get values and calculate; the first entry ("Select") is skipped while no guests
                    //are picked (the spinner reports it when the form opens) and else means none
                    if (guestNo > 0 || !spinnerNoOfGuest.getSelectedItem().toString()
                            .equals(getResources().getStringArray(R.array.no_of_guests)[0])) {

                        String guestNoS = spinnerNoOfGuest.getSelectedItem().toString();

                        try {
                            // Shows the first guestNo name fields and hides the rest; for example,
                            // 3 shows guests 1 to 3 and hides 4 and 5.
                            guestNo = TextUtils.isDigitsOnly(guestNoS) ? Integer.parseInt(guestNoS) : 0;
                            if (guestNo == 1) {
                                tilGuest1.setVisibility(View.VISIBLE);
                                etGuest1.setVisibility(View.VISIBLE);
                                tilGuest2.setVisibility(View.GONE);
                                etGuest2.setVisibility(View.GONE);
                                tilGuest3.setVisibility(View.GONE);
                                etGuest3.setVisibility(View.GONE);
                                tilGuest4.setVisibility(View.GONE);
                                etGuest4.setVisibility(View.GONE);
                                tilGuest5.setVisibility(View.GONE);
                                etGuest5.setVisibility(View.GONE);
                            } else if (guestNo == 2) {
                                tilGuest1.setVisibility(View.VISIBLE);
                                etGuest1.setVisibility(View.VISIBLE);
                                tilGuest2.setVisibility(View.VISIBLE);
                                etGuest2.setVisibility(View.VISIBLE);
                                tilGuest3.setVisibility(View.GONE);
                                etGuest3.setVisibility(View.GONE);
                                tilGuest4.setVisibility(View.GONE);
                                etGuest4.setVisibility(View.GONE);
                                tilGuest5.setVisibility(View.GONE);
                                etGuest5.setVisibility(View.GONE);
                            } else if (guestNo == 3) {
                                tilGuest1.setVisibility(View.VISIBLE);
                                etGuest1.setVisibility(View.VISIBLE);
                                tilGuest2.setVisibility(View.VISIBLE);
                                etGuest2.setVisibility(View.VISIBLE);
                                tilGuest3.setVisibility(View.VISIBLE);
                                etGuest3.setVisibility(View.VISIBLE);
                                tilGuest4.setVisibility(View.GONE);
                                etGuest4.setVisibility(View.GONE);
                                tilGuest5.setVisibility(View.GONE);
                                etGuest5.setVisibility(View.GONE);
                            } else if (guestNo == 4) {
                                tilGuest1.setVisibility(View.VISIBLE);
                                etGuest1.setVisibility(View.VISIBLE);
                                tilGuest2.setVisibility(View.VISIBLE);
                                etGuest2.setVisibility(View.VISIBLE);
                                tilGuest3.setVisibility(View.VISIBLE);
                                etGuest3.setVisibility(View.VISIBLE);
                                tilGuest4.setVisibility(View.VISIBLE);
                                etGuest4.setVisibility(View.VISIBLE);
                                tilGuest5.setVisibility(View.GONE);
                                etGuest5.setVisibility(View.GONE);
                            } else if (guestNo == 5) {
                                tilGuest1.setVisibility(View.VISIBLE);
                                etGuest1.setVisibility(View.VISIBLE);
                                tilGuest2.setVisibility(View.VISIBLE);
                                etGuest2.setVisibility(View.VISIBLE);
                                tilGuest3.setVisibility(View.VISIBLE);
                                etGuest3.setVisibility(View.VISIBLE);
                                tilGuest4.setVisibility(View.VISIBLE);
                                etGuest4.setVisibility(View.VISIBLE);
                                tilGuest5.setVisibility(View.VISIBLE);
                                etGuest5.setVisibility(View.VISIBLE);
                            } else {
                                tilGuest1.setVisibility(View.GONE);
                                etGuest1.setVisibility(View.GONE);
                                tilGuest2.setVisibility(View.GONE);
                                etGuest2.setVisibility(View.GONE);
                                tilGuest3.setVisibility(View.GONE);
                                etGuest3.setVisibility(View.GONE);
                                tilGuest4.setVisibility(View.GONE);
                                etGuest4.setVisibility(View.GONE);
                                tilGuest5.setVisibility(View.GONE);
                                etGuest5.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Recalculates after each pick, so returning to the first entry drops the
                        // guest fee from the total.
                        makeCalculation();
                    }

                    break;
            }

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Nothing to do; the amount only changes on an actual selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the total from the base fee of the checked registration type plus per-head add-ons,
     * writes it to the amount field, and derives onlineFinalAmt from it. Example: with spouse
     * 16000, one child 7000 and two guests at 2 × 8000 gives 39000. The spinners are read
     * directly, so every entry other than the first must parse as an integer; otherwise a
     * NumberFormatException leaves this method.
     */
    private void makeCalculation() {
        Log.i(TAG, "makeCalculation::");
        int finalAmount = 0;
        // Only one base fee applies, checked in the order single, with spouse, patron. A patron
        // with neither couple nor individual checked adds nothing, so the total can be 0.
        if (rbSingle.isChecked()) {
            finalAmount = 8000;
        } else if (rbWithSpouse.isChecked()) {
            finalAmount = 16000;
        } else if (rbRegTypePatron.isChecked()) {
            // Couple takes precedence if both patron sub-options report checked.
            if (rbRegTypePatronCouple.isChecked()) {
                finalAmount = 22000;
            } else if (rbRegTypePatronIndividual.isChecked()) {
                finalAmount = 12500;
            }
        }

        //rotaractors
        if (cbRotaractors.isChecked() || cbRotaractors.isSelected()) {
            // Rotaractors add a flat 7000, with no count involved.
            finalAmount = finalAmount + 7000;
        }

        //children
        if (!spinnerNoOfChildrenOtherThanInfants.getSelectedItem().toString()
                .equals(getResources().getStringArray(R.array.no_of_child_below)[0])) {
            // Each child adds 7000; for example, 2 children add 14000.
            finalAmount = finalAmount + (Integer.parseInt(spinnerNoOfChildrenOtherThanInfants.getSelectedItem().toString()) * 7000);
        }

        //guest
        if (guestNo > 0) {
            // Each guest adds 8000; guestNo is the last number picked in the guest spinner.
            finalAmount = finalAmount + (guestNo * 8000);
        }

        //accomodation
        if (!spinnerNoOfAccomodationCharges.getSelectedItem().toString()
                .equals(getResources().getStringArray(R.array.no_of_members)[0])) {
            // Each accommodation member adds 4500; for example, 3 members add 13500.
            finalAmount = finalAmount + (Integer.parseInt(spinnerNoOfAccomodationCharges.getSelectedItem().toString()) * 4500);
        }

        if (finalAmount > 0) {
            etPayAmt.setText(String.valueOf(finalAmount));
        } else {
            etPayAmt.setText(String.valueOf(0));
        }
        // online charges are 1.7% of the amount, rounded up above .4
        double onlineChgs = (double) finalAmount * 0.017;
        // Example of the rounding below: 12500 gives 212.5, which truncates to 212 with a dropped
        // fraction of 0.5, so the charge is 213; 8000 gives exactly 136; 39000 gives 663.
        int onlineChgs1 = (int) onlineChgs;
        onlineFinalAmt = onlineChgs1;
        if (onlineChgs - onlineChgs1 > 0.4) {
            onlineChgs1 = onlineChgs1 + 1;
            onlineFinalAmt = onlineChgs1;
        }

        Log.i(TAG, "makeCalculation::final amount ::" + finalAmount);
    }

    /**
     * Attending submits only after validation passes; not attending submits at once with whatever
     * the form holds and skips every check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_attending:
                // acceptance must be set before storeRegDetails, which calls equalsIgnoreCase on
                // it.
                acceptance = "Attending";
                if (validateFields()) {
                    storeRegDetails();
                }
                break;
            case R.id.btn_not_attending:
                acceptance = "Reject";
                storeRegDetails();
                break;
        }
    }

    /**
     * Collects the form and the stored login details into POST parameters and sends them;
     * networkResponse handles the reply.
     */
    private void storeRegDetails() {

        //process and store
        SharedPreferences sharedPreferences = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("UserId", sharedPreferences.getString("LOGIN_USER_ID", ""));
        params.put("Name", etRtnName.getText().toString());
        params.put("ClubName", sharedPreferences.getString("CLUB_NAME", ""));
        params.put("ClubNumber", sharedPreferences.getString("CLUB_NUMBER", ""));
        params.put("Email", sharedPreferences.getString("LOGIN_EMAIL_ID", ""));
        params.put("Mobile", sharedPreferences.getString("LOGIN_CONTACT_NO", ""));
        params.put("SpouseName", etSpouseName.getText().toString());
        //children
        String childs = spinnerNoOfChildrenOtherThanInfants.getSelectedItem().toString();
        // The first spinner entry is sent as 0 rather than as its own text.
        if (childs.equals(getResources().getStringArray(R.array.no_of_child_below)[0])) {
            childs = "0";
        }
        params.put("NumberofChildrenBelow", childs);

        // Without accommodation, the member count is sent as 0 whatever the spinner shows.
        if (cbAcomodation.isSelected() || cbAcomodation.isChecked()) {
            params.put("Accomodation", "Yes");
            String member = spinnerNoOfAccomodationCharges.getSelectedItem().toString();
            if (member.equals(getResources().getStringArray(R.array.no_of_members)[0])) {
                member = "0";
            }
            params.put("NumberofMember", member);
        } else {
            params.put("Accomodation", "No");
            params.put("NumberofMember", "0");
        }

        // Only attending submissions carry OnlineCharges, taken from the most recent
        // makeCalculation run.
        if (acceptance.equalsIgnoreCase("Attending"))
            params.put("OnlineCharges", String.valueOf(onlineFinalAmt));

        // PaymentAmount is the amount field's text as it stands, which makeCalculation keeps in
        // step with the selections.
        params.put("PaymentAmount", etPayAmt.getText().toString());
        params.put("Acceptance", acceptance);

        // The checked button's label text is sent, so the value depends on the button texts in the
        // layout; if none is checked, an empty string is sent.
        String regType = "";
        if (rbSingle.isChecked()) {
            regType = rbSingle.getText().toString();
        } else if (rbWithSpouse.isChecked()) {
            regType = rbWithSpouse.getText().toString();
        } else if (rbRegTypePatron.isChecked()) {
            regType = rbRegTypePatron.getText().toString();
        }
        params.put("MainType", regType);
        Log.i(TAG, "storeRegDetails::mainType::" + regType);

        // Rotaractors is sent only when ticked; otherwise the key is absent.
        if (cbRotaractors.isSelected() || cbRotaractors.isChecked()) {
            params.put("Rotaractors", "Yes");
        }

        String chequeDdNo = etChequeDdNo.getText().toString();
        // Transfer maps to Online, DD to Cash and cheque to Cheque; with no option checked, as in
        // a not-attending submission, PaymentMethod is left out.
        if (rbPayOptionTransfer.isChecked()) {
            params.put("PaymentMethod", "Online");
        } else if (rbPayOptionDd.isChecked()) {
            params.put("PaymentMethod", "Cash");
        } else if (rbPayOptionCheque.isChecked()) {
            params.put("PaymentMethod", "Cheque");
        }
        // The cheque or DD number is sent whenever the field holds text, whatever payment option
        // is chosen.
        if (!TextUtils.isEmpty(chequeDdNo))
            params.put("ChequeDDNumber", chequeDdNo);

        // RegType is always A from this screen.
        params.put("RegType", "A");

        params.put("NumberofGuests", String.valueOf(guestNo));
        // Guest names are sent only up to guestNo, matching the fields validateFields checks.
        if (1 <= guestNo)
            params.put("Guest_1", etGuest1.getText().toString());
        if (2 <= guestNo)
            params.put("Guest_2", etGuest2.getText().toString());
        if (3 <= guestNo)
            params.put("Guest_3", etGuest3.getText().toString());
        if (4 <= guestNo)
            params.put("Guest_4", etGuest4.getText().toString());
        if (5 <= guestNo)
            params.put("Guest_5", etGuest5.getText().toString());

        Log.i(TAG, "storeRegDetails::" + params);

        // Posts to the registration endpoint with this activity as listener; the success branch of
        // networkResponse then opens payment.
        WeakReference<NetworkRequests> network = new WeakReference<>(new NetworkRequests());
        network.get().webRequestPOSTString(this, "https://members.district-portal.example/member-login/" +
                        "android/iOSDisCon2022Response.php?",
                params, getString(R.string.dialog_msg_loading_data), true, this);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, focusing the failing view
     * or showing a toast, so the member sees one problem at a time.
     */
    private boolean validateFields() {
        //spouse name
        if (TextUtils.isEmpty(etSpouseName.getText().toString())) {
            // The spouse name is required even when the single type is chosen.
            etSpouseName.requestFocus();
            etSpouseName.setError("Enter Spouse Name");
            return false;
        }

        //reg type
        if (!(rbSingle.isChecked() || rbWithSpouse.isChecked() || rbRegTypePatron.isChecked())) {
            // One of the three main registration types must be checked; a patron sub-choice is not
            // required here.
            rbSingle.requestFocus();
            Toast.makeText(this, getString(R.string.msg_select_reg_type), Toast.LENGTH_LONG).show();
            return false;
        }

        //guest
        if (1 <= guestNo)
            if (TextUtils.isEmpty(etGuest1.getText().toString())) {
                etGuest1.requestFocus();
                etGuest1.setError(getString(R.string.err_enter_guest1_name));
                return false;
            }

        // Each guest field up to guestNo must be non-empty; for example, guestNo 2 checks guests 1
        // and 2 only.
        if (2 <= guestNo)
            if (TextUtils.isEmpty(etGuest2.getText().toString())) {
                etGuest2.requestFocus();
                etGuest2.setError(getString(R.string.err_enter_guest2_name));
                return false;
            }

        if (3 <= guestNo)
            if (TextUtils.isEmpty(etGuest3.getText().toString())) {
                etGuest3.requestFocus();
                etGuest3.setError(getString(R.string.err_enter_guest3_name));
                return false;
            }

        if (4 <= guestNo)
            if (TextUtils.isEmpty(etGuest4.getText().toString())) {
                etGuest4.requestFocus();
                etGuest4.setError(getString(R.string.err_enter_guest4_name));
                return false;
            }

        if (5 <= guestNo)
            if (TextUtils.isEmpty(etGuest5.getText().toString())) {
                etGuest5.requestFocus();
                etGuest5.setError(getString(R.string.err_enter_guest5_name));
                return false;
            }

        // T&C
        if (!cbTNC.isChecked()) {
            cbTNC.requestFocus();
            Toast.makeText(this, "Select terms and conditions.", Toast.LENGTH_LONG).show();
            return false;
        }

        //pay option
        if (!(rbPayOptionTransfer.isChecked() || rbPayOptionCheque.isChecked() || rbPayOptionDd.isChecked())) {
            // A payment option is required before submission.
            rbPayOptionTransfer.requestFocus();
            Toast.makeText(this, "Select Payment option", Toast.LENGTH_LONG).show();
            return false;
        } else {
            if (rbPayOptionCheque.isChecked() && TextUtils.isEmpty(etChequeDdNo.getText().toString())) {
                Toast.makeText(this, "Enter DD or Cheque details", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        //Accomodation
        if (cbAcomodation.isChecked() && spinnerNoOfAccomodationCharges.getSelectedItemPosition() == 0) {
            // Position 0 is the no-selection entry, so ticking accommodation requires an actual
            // count.
            Toast.makeText(this, "Select number of members for Accommodation", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Receives the replies of all three posts and tells them apart by substrings, checking in
     * order for the spouse name, registration success, registration failure and then a generic
     * success.
     */
    @Override
    public void networkResponse(Object response) {
        if (response == null) {
            Log.e(TAG, "Received null response");
            return;
        }
        if (!(response instanceof String)) {
            Log.e(TAG, "Received invalid response");
        } else {
            String responseString = (String) response;
            // Empty replies and any reply containing Failure are only logged, except a failed
            // registration, which the branch below reports to the user.
            if (TextUtils.isEmpty(responseString) || (responseString.contains("Failure") && !responseString.contains("Failed to Register"))) {
                //data error
                Log.e(TAG, "networkResponse::invalid records");
            } else {
                // The spouse lookup reply is a JSON array whose first object holds S_Name, which
                // fills the spouse field; on a JSON error the field is left as it is.
                if (responseString.contains("S_Name")) {
                    //spouse name found
                    try {
                        JSONArray jsonArray = new JSONArray(responseString);
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        String spouseName = jsonObject.getString("S_Name");
                        etSpouseName.setText(spouseName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (responseString.contains("Registration complete") && responseString.contains("success")) {
                    //success
                    Toast.makeText(this, "Registration complete successfully", Toast.LENGTH_SHORT).show();

                    //proceed with payment
                    String rtnName = "";
                    rtnName = etRtnName.getText().toString();

                    // The amount field holds the digits written by makeCalculation; it is parsed
                    // back here so the online charge can be added.
                    int amt = Integer.parseInt(etPayAmt.getText().toString());
                    String email = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                            .getString("LOGIN_EMAIL_ID", "");
                    String phone = getSharedPreferences("ROTARY_LOGIN_DETAILS", MODE_PRIVATE)
                            .getString("LOGIN_CONTACT_NO", "");
                    // Only online transfer opens the payment page. The total in its path is the
                    // amount plus onlineFinalAmt, for example 12500 + 213 = 12713, and the name,
                    // email and phone are URL-encoded as query values.
                    if (rbPayOptionTransfer.isChecked()) {
                        String url = "https://easebuzz.in/pay/RotaryConference2021/" + (amt + onlineFinalAmt) +
                                "?name=" + Uri.encode(rtnName) + "&email=" + Uri.encode(email)
                                + "&phone=" + Uri.encode(phone);
                        Log.i(TAG, "url::" + url);

                        Uri uriUrl = Uri.parse(url);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }

                    // The screen closes after a successful registration whatever payment option
                    // was chosen.
                    finish();
                } else if (responseString.contains("Failed to Register") && responseString.contains("Failure")) {
                    //failed
                    Toast.makeText(this, "Registration failed", Toast.LENGTH_SHORT).show();
                } else if (responseString.contains("success") && responseString.contains("Success")) {
                    // A reply containing both spellings of success also closes the screen.
                    finish();
                }
            }
        }
    }

    /**
     * Registered on the registration-type buttons; it only logs the new state, because the switch
     * has no cases.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.i(TAG, "isChecked::" + isChecked);
        switch (compoundButton.getId()) {

        }
    }
}
