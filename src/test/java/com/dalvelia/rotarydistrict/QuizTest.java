/*
 * Robolectric tests for the monthly quiz reached through dashboard tile 17. They cover the
 * previous-months list, the check that the member may take the quiz, the rules screen, the
 * question pager with its submit dialogs, and a refusal. Every test signs in and gives the
 * previous-months reply first. The requests are checked to carry the English month name and the
 * year from rotaryYear().
 */
package com.dalvelia.rotarydistrict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvelia.rotarydistrict.gml.QuizActivity;
import com.dalvelia.rotarydistrict.gml.QuizInstActivity;
import com.dalvelia.rotarydistrict.gml.QuizQuestionsActivity;
import com.dalvelia.rotarydistrict.host.PortalStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QuizTest extends AppTestBase {
    /**
     * All six placeholders take the same number n, giving Question n with answers An to Dn. The
     * correct option is always B.
     */
    private static final String QUESTION = "{\"Id\":\"%d\",\"QuizQuestion\":\"Question %d\",\"QuizAnsA\":\"A%d\",\"QuizAnsB\":\"B%d\","
            + "\"QuizAnsC\":\"C%d\",\"QuizAnsD\":\"D%d\",\"QuizCorrAnsOpt\":\"B\"}";

    @Before
    public void signedIn() throws Exception {
        signIn(true);
        reply("iOSGMLPrevMonth.php", "{\"Response\":\"Success\",\"msg\":\"data received\",\"data\":[{\"QuizMonth\":\"October\"},{\"QuizMonth\":\"November\"}]}");
    }

    /** The Rotary year, which starts in July, e.g. "2026-2027" from July 2026 to June 2027. */
    private static String rotaryYear() {
        Calendar now = Calendar.getInstance();
        // Calendar months count from 0, so JULY is 6. A MONTH of 5 (June) therefore still belongs
        // to the year that began the July before.
        int start = now.get(Calendar.MONTH) >= Calendar.JULY ? now.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 1;
        return start + "-" + (start + 1);
    }

    @Test
    public void previousMonthsOpenTheirQuiz() {
        tile(17);
        RecyclerView months = next(QuizActivity.class).findViewById(R.id.rv_old_quize_list);
        assertEquals(2, months.getAdapter().getItemCount());
        // Rows are numbered from 1, so position 1 shows 2. followed by the month.
        assertEquals("2. Quiz of November", ((TextView) row(months, 1)).getText().toString());
        row(months, 1).performClick();
        // The row hands its month name to the rules screen in the MONTH extra.
        assertEquals("November", next(QuizInstActivity.class).getIntent().getStringExtra("MONTH"));
    }

    @Test
    public void aQuizIsCheckedAnsweredSubmittedAndScoredForTheSameRotaryYear() throws Exception {
        reply("iOSGMLRes.php", "{\"Response\":\"Success\",\"msg\":\"Ok, You can take the Quiz\"}");
        reply("iOSGML.php", "[" + String.format(QUESTION, 1, 1, 1, 1, 1, 1) + "," + String.format(QUESTION, 2, 2, 2, 2, 2, 2) + "]");
        reply("iOSGMLResponse.php", "{\"Response\":\"success\",\"msg\":\"Thank you, result stored\"}");
        // With a French default locale, the request's Month must still be the English month name,
        // as the comparison below expects.
        Locale.setDefault(Locale.FRANCE);
        tile(17);
        next(QuizActivity.class).findViewById(R.id.btn_scan_qr).performClick();
        host.settle();
        // The check request sends the year from rotaryYear() as RYear.
        assertEquals(rotaryYear(), host.portal.last("iOSGMLRes.php").fields.get("RYear"));
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date()), host.portal.last("iOSGMLRes.php").fields.get("Month"));
        QuizInstActivity rules = next(QuizInstActivity.class);
        assertTrue(((TextView) rules.findViewById(R.id.tv_intro_rules)).getText().toString().startsWith("Rules"));
        rules.findViewById(R.id.btn_start_quize).performClick();
        QuizQuestionsActivity quiz = next(QuizQuestionsActivity.class);
        PortalStandIn.Request load = host.portal.last("iOSGML.php");
        assertEquals(rotaryYear(), load.fields.get("RYear"));
        // The questions request uses the same month as the check request.
        assertEquals(host.portal.last("iOSGMLRes.php").fields.get("Month"), load.fields.get("Month"));

        ViewPager pager = quiz.findViewById(R.id.vp_questions);
        ((RadioButton) pager.getChildAt(0).findViewById(R.id.rb_option_b)).setChecked(true);
        quiz.findViewById(R.id.btn_next).performClick();
        host.settle();
        assertEquals(1, pager.getCurrentItem());
        // On the last question, the next button reads Submit.
        assertEquals("Submit", ((Button) quiz.findViewById(R.id.btn_next)).getText().toString());
        quiz.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        quiz.findViewById(R.id.btn_next).performClick();
        host.settle();
        ((RadioButton) pager.getChildAt(1).findViewById(R.id.rb_option_c)).setChecked(true);
        quiz.findViewById(R.id.btn_next).performClick();
        // Submit opens a dialog, and cancel closes it without sending anything.
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        asked.findViewById(R.id.btn_dacc_cancel).performClick();
        assertFalse(asked.isShowing());
        // The page's own submit button opens the confirm dialog, whose save sends the result.
        pager.getChildAt(1).findViewById(R.id.btn_submit_answer).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.btn_dacc_save).performClick();
        host.settle();

        PortalStandIn.Request result = host.portal.last("iOSGMLResponse.php");
        // One correct out of two attempted, which matches the "You scored 1 of 2" text in the
        // score dialog.
        assertEquals("1", result.fields.get("CorrectAns"));
        assertEquals("2", result.fields.get("QuestionsAttempted"));
        assertEquals(rotaryYear(), result.fields.get("RYear"));
        AlertDialog score = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) score.findViewById(R.id.tv_msg_n_score)).getText().toString().contains("You scored 1 of 2"));
    }

    @Test
    public void aQuizAlreadyTakenIsRefused() throws Exception {
        reply("iOSGMLRes.php", "{\"Response\":\"Failure\",\"msg\":\"Sorry, You have already taken the Quiz\"}");
        tile(17);
        next(QuizActivity.class).findViewById(R.id.btn_scan_qr).performClick();
        host.settle();
        // A Failure reply shows its msg as a toast.
        assertEquals("Sorry, You have already taken the Quiz", ShadowToast.getTextOfLatestToast());
        // No further screen is started after the refusal.
        assertEquals(null, host.next());
    }
}
