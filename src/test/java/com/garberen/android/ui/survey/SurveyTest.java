/*
 * Robolectric tests for the survey screen. open builds the activity through a kept controller, so
 * it can later be recreated, and waits until the view model's state is anything but IdleState. It
 * then lets the animations run out. click and settle step through the questions the way a user
 * would. The tests cover a full survey with every kind of question, a step back that keeps
 * answers, leaving from the intro, a refused submission that keeps the answer for a retry, and a
 * survey id the server does not know.
 */
package com.garberen.android.ui.survey;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;
import com.trafi.ratingseekbar.RatingSeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SurveyTest extends ServerTest {
    private SurveyActivity activity;
    /**
     * Kept only so a test can recreate the activity.
     */
    private ActivityController<SurveyActivity> controller;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    private void open(String surveyId) throws Exception {
        controller = Robolectric.buildActivity(SurveyActivity.class, SurveyActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), surveyId)).setup();
        activity = controller.get();
        // The view model is reached through the Companion helper, and its current state must have
        // moved past IdleState.
        waitUntil(() -> !(SurveyActivity.Companion.viewModelOf(activity).getState().getValue() instanceof IdleState));
        settle();
    }

    /** Lets the slide animations and delayed posts run out. */
    private static void settle() {
        // Moves the looper's clock one second forward, so that animations and delayed posts due
        // within that second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String shown() {
        return texts(activity.getWindow().getDecorView());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Settling after each tap lets the next question finish appearing before the test reads
        // it.
        settle();
    }

    @Test
    public void answeringEveryKindOfQuestionSubmitsTheAnswersAndClosesTheCard() throws Exception {
        open("301");
        assertTrue(shown().contains("Tell us how we are doing."));
        click(R.id.surveyStartButton);

        assertTrue(shown().contains("What should we improve?"));
        // The free-text question cannot go on while its input is empty.
        assertFalse(activity.findViewById(R.id.surveyQuestionFreeTextNextButton).isEnabled());
        ((EditText) activity.findViewById(R.id.surveyQuestionFreeTextInput)).setText("  More bike racks ");
        click(R.id.surveyQuestionFreeTextNextButton);

        assertTrue(shown().contains("Would you recommend the building?"));
        RadioGroup group = activity.findViewById(R.id.surveyQuestionMultipleChoiceRadioGroup);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        click(R.id.surveyQuestionMultipleChoiceNextButton);

        assertTrue(shown().contains("Which amenities do you use?"));
        android.view.ViewGroup boxes = activity.findViewById(R.id.surveyQuestionMultipleSelectCheckBoxLayout);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        click(R.id.surveyQuestionMultipleSelectNextButton);

        assertTrue(shown().contains("How happy are you with maintenance?"));
        // On the last question, the next button reads Submit.
        assertEquals("Submit", ((TextView) activity.findViewById(R.id.surveyQuestionRangeNextButton)).getText().toString());
        // Back shows the previous question with its answers kept.
        activity.onBackPressed();
        settle();
        // The layout is looked up again after going back, instead of reusing the earlier
        // reference.
        boxes = activity.findViewById(R.id.surveyQuestionMultipleSelectCheckBoxLayout);
        assertTrue(((CheckBox) boxes.getChildAt(2)).isChecked());
        assertFalse(((CheckBox) boxes.getChildAt(1)).isChecked());
        click(R.id.surveyQuestionMultipleSelectNextButton);

        ((RatingSeekBar) activity.findViewById(R.id.surveyQuestionRangeRatingSeekBar)).setProgress(8);
        click(R.id.surveyQuestionRangeNextButton);

        waitUntil(() -> activity.isFinishing());
        assertEquals("Thanks for taking the survey!", ShadowToast.getTextOfLatestToast());
        // The test takes the first stored response as the one just sent.
        JsonObject stored = server.list("survey_responses").get(0).getAsJsonObject();
        assertEquals("301", stored.get("survey_id").getAsString());
        String answers = stored.get("answers").toString();
        assertTrue(answers, answers.contains("{\"question_id\":\"3011\",\"value\":\"More bike racks\"}"));
        assertTrue(answers, answers.contains("{\"question_id\":\"3012\",\"value\":\"30121\"}"));
        // A multi-select answer is sent under "values" as an array; the other answers are sent
        // under "value".
        assertTrue(answers, answers.contains("{\"question_id\":\"3013\",\"values\":[\"30131\",\"30133\"]}"));
        assertTrue(answers, answers.contains("{\"question_id\":\"3014\",\"value\":\"8\"}"));
        // Submitting removes the survey card from user 101's record.
        assertFalse(server.find("users", "101").has("survey_card"));
    }

    @Test
    public void leavingAtTheIntroAsksFirstAndExitCloses() throws Exception {
        open("301");
        // Recreated, e.g. on rotation, the screen shows the intro again.
        controller.recreate();
        activity = controller.get();
        settle();
        assertTrue(shown().contains("Tell us how we are doing."));
        // Pressing back on the intro asks for confirmation first instead of closing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Progress will be lost."));
        // The negative button keeps the survey open.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // Leaving from the intro sends no response.
        assertTrue(server.list("survey_responses").size() == 0);
    }

    @Test
    public void aSurveyWithoutIntroStartsAtItsQuestionAndThanksInADialog() throws Exception {
        open("302");
        // Survey 302 starts directly at its question.
        assertTrue(shown().contains("Why are you leaving?"));
        ((EditText) activity.findViewById(R.id.surveyQuestionFreeTextInput)).setText("Moving to Boston");
        // Withdrawn meanwhile, the survey is refused: the question stays, its answer kept to send again.
        JsonObject survey = server.find("surveys", "302");
        // Removing the survey from the store makes the server refuse the submission.
        server.list("surveys").remove(survey);
        click(R.id.surveyQuestionFreeTextNextButton);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        settle();
        assertFalse(activity.isFinishing());
        // After the refusal, the question stays on screen with the typed answer still there.
        assertEquals("Moving to Boston", ((EditText) activity.findViewById(R.id.surveyQuestionFreeTextInput)).getText().toString());
        // The survey is put back so the second submission is accepted.
        server.list("surveys").add(survey);
        click(R.id.surveyQuestionFreeTextNextButton);
        // Thanks for this survey come in a dialog rather than a toast, so the test waits until a
        // dialog is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.survey_dialog_for_lease_renewal_thanks)));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity closes only after the thanks dialog is confirmed.
        assertTrue(activity.isFinishing());
        assertTrue(server.list("survey_responses").get(0).toString().contains("Moving to Boston"));
    }

    @Test
    public void anUnknownSurveyExitsWithTheServersMessage() throws Exception {
        open("399");
        // A survey id the server does not know ends the activity, and the toast shows the server's
        // message.
        waitUntil(() -> activity.isFinishing());
        assertEquals("This survey is no longer available.", ShadowToast.getTextOfLatestToast());
    }
}
