/*
 * Renders each SurveyState emitted to the survey activity by swapping the single child of the
 * content frame and updating the toolbar title and progress bar. Idle inflates a loading layout
 * directly. Intro and Question build a new view and hand it, with the old child and the state's
 * direction, to the activity's transition. Exit shows a toast or dialog and finishes, and
 * Submitting only disables the current question's next button. Intro and Question both need the
 * frame to already hold a child, which the Idle branch provides when it runs first.
 */
package com.garberen.android.ui.survey

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources.surveyContent
import com.garberen.android.ViewIdResources.surveyIntroDescription
import com.garberen.android.ViewIdResources.surveyProgressBar
import com.garberen.android.ViewIdResources.surveyQuestionFreeTextNextButton
import com.garberen.android.ViewIdResources.surveyQuestionMultipleChoiceNextButton
import com.garberen.android.ViewIdResources.surveyQuestionMultipleSelectNextButton
import com.garberen.android.ViewIdResources.surveyQuestionRangeNextButton
import com.garberen.android.ViewIdResources.surveyStartButton
import com.garberen.android.ViewIdResources.surveyToolbar
import com.garberen.android.model.QuestionType
import com.garberen.android.util.HtmlImageGetter
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import com.afollestad.materialdialogs.MaterialDialog

internal class SurveyStateObserver(internal val activity: SurveyActivity) : Observer<SurveyState> {

    override fun onChanged(state: SurveyState) {
        timber.log.Timber.d(state.toString())

        // The bar shows only while answering or submitting, so the loading, intro and exit screens
        // hide it.
        activity.findViewById<ProgressBar>(surveyProgressBar).visibility =
                if (state is QuestionState || state is SubmittingState) View.VISIBLE else View.GONE
        // During submission the bar switches to an indeterminate spinner instead of showing the
        // question position.
        activity.findViewById<ProgressBar>(surveyProgressBar).isIndeterminate = state is SubmittingState

        if (state is IdleState) {

            // Clearing first and then attaching the loading layout leaves later branches exactly
            // one child at index 0 to transition away from.
            activity.findViewById<FrameLayout>(surveyContent).removeAllViews()
            activity.layoutInflater.inflate(
                    R.layout.content_survey_loading,
                    activity.findViewById<FrameLayout>(surveyContent), true)

        } else if (state is IntroState) {

            activity.findViewById<Toolbar>(surveyToolbar).title = state.survey.title
            // The intro resets progress to 0 out of the survey's question count.
            activity.findViewById<ProgressBar>(surveyProgressBar).max = state.survey.questionCount
            activity.findViewById<ProgressBar>(surveyProgressBar).progress = 0

            // Throws if the frame is empty, for example when no Idle state was rendered before the
            // intro.
            val currentView = activity.findViewById<FrameLayout>(surveyContent).getChildAt(0)
                ?: throw IllegalArgumentException("No " +
                        "current view while moving to $state")
            // Inflated with attachToRoot false so it is not added here; it is handed to
            // transitionViews along with the current view.
            val nextView = activity.layoutInflater.inflate(
                    R.layout.content_survey_intro,
                    activity.findViewById<FrameLayout>(surveyContent), false)

            val imageGetter = HtmlImageGetter(activity, nextView.findViewById(surveyIntroDescription))
            // Android N and later use the overload with compact-mode flags; older versions fall
            // back to the deprecated overload, hence the suppression.
            @Suppress("DEPRECATION")
            nextView.findViewById<TextView>(surveyIntroDescription).text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(state.survey.description,
                                Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
                    else
                        Html.fromHtml(state.survey.description, imageGetter, null)

            nextView.findViewById<Button>(surveyStartButton).setOnClickListener(ContinueClickListener(this))
            activity.transitionViews(
                    activity.findViewById<FrameLayout>(surveyContent), currentView, nextView, state.direction)

        } else if (state is QuestionState) {

            activity.findViewById<Toolbar>(surveyToolbar).title = state.survey.title
            activity.findViewById<ProgressBar>(surveyProgressBar).max = state.survey.questionCount
            // Progress equals the question's position, so position 3 in a 10-question survey fills
            // three tenths of the bar.
            activity.findViewById<ProgressBar>(surveyProgressBar).progress = state.question.position

            val currentView = activity.findViewById<FrameLayout>(surveyContent).getChildAt(0)
                    ?: throw IllegalArgumentException("No " +
                            "current view while moving to $state")
            // Any answer already recorded under this question id is passed to the inflater
            // together with the question.
            val answer = state.answers[state.question.id]
            val nextView = activity.inflateQuestionView(state.question, answer)
            activity.transitionViews(
                    activity.findViewById<FrameLayout>(surveyContent), currentView, nextView, state.direction)

        } else if (state is ExitState) {

            if (state.toastMessage != null) {
                activity.makeToast(state.toastMessage)
            }

            // There are three exits. Success with an outro shows a thank-you dialog whose done
            // button goes to FinishOnDismissListener. Success without one shows a long thanks
            // toast and finishes. Anything else just finishes.
            if (state.successfulExit && state.showOutroDialog) {
                val dialog = MaterialDialog.Builder(activity)
                dialog.content(R.string.survey_dialog_for_lease_renewal_thanks)
                dialog.positiveText(R.string.done)
                dialog.onPositive(FinishOnDismissListener(this))
                dialog.show()
            } else if (state.successfulExit) {
                activity.makeToast(R.string.survey_toast_thanks, Toast.LENGTH_LONG)
                activity.finish()
            } else {
                activity.finish()
            }

        } else if (state is SubmittingState) {

            val currentView = activity.findViewById<FrameLayout>(surveyContent).getChildAt(0)

            // Disable the next button of the current question while its answer is submitted
            when (state.question.type ?: SurveyActivity.throwUnknownQuestionType(activity)) {

                // Each question type has its own next button id, and YES_NO shares the
                // multiple-choice button. A null type goes to throwUnknownQuestionType instead of
                // matching a branch.
                QuestionType.FREE_TEXT ->
                    currentView.findViewById<Button>(surveyQuestionFreeTextNextButton).isEnabled = false


                QuestionType.RANGE ->
                    currentView.findViewById<Button>(surveyQuestionRangeNextButton).isEnabled = false

                QuestionType.YES_NO, QuestionType.MULTIPLE_CHOICE ->
                    currentView.findViewById<Button>(surveyQuestionMultipleChoiceNextButton).isEnabled = false

                QuestionType.MULTIPLE_SELECT ->
                    currentView.findViewById<Button>(surveyQuestionMultipleSelectNextButton).isEnabled = false
            }
        }
    }  // override fun onChanged(state: SurveyState)
}
