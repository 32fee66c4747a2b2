/*
 * Hosts a survey as a series of question screens whose state is held by a view model. onCreate
 * reads the survey id from the launch intent and restores any saved view model state. It then
 * registers observers and asks the view model to load the survey. For each question,
 * inflateQuestionView builds an input view, prefills it from an earlier answer and wires its next
 * button to an AnswerSubmitListener. transitionViews swaps the old view for the new one with a
 * slide animation, and at most one animation runs at a time because currentAnimator tracks it.
 */
package com.garberen.android.ui.survey

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.garberen.android.model.Question
import com.garberen.android.model.QuestionType
import com.garberen.android.model.SurveyAnswer
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.childrenOfType
import com.garberen.android.util.closeKeyboard
import com.garberen.bakerblock.R
import com.trafi.ratingseekbar.RatingSeekBar

class SurveyActivity : TrackedActivity() {
    private val viewModel by lazy(SurveyViewModelProvider(this))
    /**
     * Non-null while a slide started by transitionViews is running. A new transition that finds
     * this set ends the slide and swaps views at once instead of starting a second animation.
     */
    var currentAnimator: ValueAnimator? = null
    private val animationDuration by lazy(ShortAnimTimeProvider(this))

    override val screenName: String
        get() = "Survey"

    companion object {
        /**
         * The extra key must match the key onCreate reads, or the activity finishes right after it
         * starts.
         */
        fun createIntent(context: Context, surveyId: String): Intent {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra("com.garberen.android.extras.survey_id", surveyId)
            return intent
        }

        /**
         * These give code outside the class access to the private viewModel and
         * reportUnknownQuestionType through an activity instance.
         */
        fun viewModelOf(activity: SurveyActivity) = activity.viewModel
        fun throwUnknownQuestionType(activity: SurveyActivity): Nothing = activity.reportUnknownQuestionType()
    }

    /**
     * super is not called, so the default of finishing the activity does not run and the back
     * press is passed only to the view model.
     */
    override fun onBackPressed() {
        viewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_survey)

        // On API 19 and earlier the progress bar is tinted manually
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            val surveyColor = resources.getColor(R.color.colorHomeAccent)

            val progress = findViewById<ProgressBar>(R.id.surveyProgressBar)
            // mutate() gives this bar its own drawable state, so the color filter does not tint
            // other views that share the same drawable resource.
            val progressDrawable = progress.progressDrawable.mutate()
            progressDrawable.setColorFilter(surveyColor, PorterDuff.Mode.SRC_IN)
            progress.progressDrawable = progressDrawable
        }

        val toolbar = findViewById<Toolbar>(R.id.surveyToolbar)
        toolbar.setNavigationOnClickListener(SurveyBackClickListener(this))

        // The saved state is read back under the same key that onSaveInstanceState writes. The
        // safe cast ignores a missing entry or one of a different type.
        if (savedInstanceState != null) {
            val state = savedInstanceState["view_model_state"] as? SurveyState
            if (state != null) {
                viewModel.setState(state)
            }
        }

        val bundle = intent?.extras
        val surveyId = bundle?.get("com.garberen.android.extras.survey_id") as? String
        // loadSurvey runs only when the extra is present and is a String. Otherwise the problem is
        // reported and the activity closes.
        surveyId?.let(::loadSurvey) ?: run {
            CrashReporter.captureMessage("${SurveyActivity::class.java.simpleName} started with invalid or missing extra com.garberen.android.extras.survey_id")
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("view_model_state", viewModel.saveState())
        super.onSaveInstanceState(outState)
    }

    private fun loadSurvey(surveyId: String) {
        // The observers use the activity as lifecycle owner and are registered before the load
        // starts.
        viewModel.state.observe(this, SurveyStateObserver(this))
        viewModel.dismissEvent.observe(this, SurveyErrorObserver(this))
        viewModel.exitEvent.observe(this, ExitRequestObserver(this))

        viewModel.loadSurvey(surveyId)
    }

    /**
     * Builds a detached view for one question. Each layout is inflated with surveyContent as
     * parent only for layout params (attachToRoot false), so the caller must add it to a
     * container. A question with a null type throws through reportUnknownQuestionType. In every
     * branch the next button reads "submit" on the final question, and the earlier answer, if any,
     * is restored into the inputs.
     */
    fun inflateQuestionView(question: Question, answer: SurveyAnswer?): View {
        val answerSubmitListener = AnswerSubmitListener(this)

        val view = when (question.type ?: reportUnknownQuestionType()) {
            QuestionType.MULTIPLE_CHOICE,
            QuestionType.YES_NO -> {
                val root = layoutInflater.inflate(
                    R.layout.content_survey_question_multiple_choice,
                    findViewById(R.id.surveyContent),
                    false
                )

                val questionText = root.findViewById<TextView>(R.id.surveyQuestionMultipleChoiceText)
                questionText.text = question.text

                val radioGroup = root.findViewById<RadioGroup>(R.id.surveyQuestionMultipleChoiceRadioGroup)
                for (choice in question.choices) {
                    val radioButton = layoutInflater.inflate(
                        R.layout.content_survey_question_multiple_choice_radio_button,
                        radioGroup,
                        false
                    ) as RadioButton
                    radioButton.text = choice.text
                    // The choice is stored as the tag so that listeners and the prefill lookup
                    // below can map a button back to its choice, matched by equals.
                    radioButton.tag = choice
                    radioGroup.addView(radioButton)
                }

                val radioListener = ChoiceCheckedListener(root)
                // The listener is set before check() below, so restoring an earlier answer also
                // triggers ChoiceCheckedListener.
                radioGroup.setOnCheckedChangeListener(radioListener)

                if (answer != null) {
                    when (answer) {
                        is SurveyAnswer.SingleChoiceAnswer -> {
                            val choice = answer.value
                            val currentButton = radioGroup.children.firstOrNull { child ->
                                child.tag == choice
                            }

                            // When no button's tag equals the saved choice, check(-1) clears the
                            // selection instead of failing.
                            val currentId = currentButton?.id ?: -1
                            radioGroup.check(currentId)
                        }
                        else -> {
                            // Any answer type other than SingleChoiceAnswer for this kind of
                            // question throws IllegalStateException.
                            error("Cannot inflate question view with invalid answer $answer")
                        }
                    }
                }

                if (question.isFinalQuestion) {
                    root.findViewById<Button>(R.id.surveyQuestionMultipleChoiceNextButton)
                        .setText(R.string.survey_question_button_submit)
                }

                val nextButton = root.findViewById<Button>(R.id.surveyQuestionMultipleChoiceNextButton)
                nextButton.setOnClickListener(MultipleChoiceClickListener(root, answerSubmitListener, question))

                val contentLayout = findViewById<FrameLayout>(R.id.surveyContent)
                contentLayout.closeKeyboard()

                root
            }
            QuestionType.MULTIPLE_SELECT -> {
                val root = layoutInflater.inflate(
                    R.layout.content_survey_question_multiple_select,
                    findViewById(R.id.surveyContent),
                    false
                )

                val questionText = root.findViewById<TextView>(R.id.surveyQuestionMultipleSelectText)
                questionText.text = question.text

                val checkboxLayout = root.findViewById<LinearLayout>(R.id.surveyQuestionMultipleSelectCheckBoxLayout)
                // A null answer or one of another type leaves every box unchecked.
                val selectedAnswer = answer as? SurveyAnswer.MultipleChoiceAnswer
                val checkedAnswers = selectedAnswer?.value ?: emptyList()
                for (choice in question.choices) {
                    val checkBox = layoutInflater.inflate(
                        R.layout.content_survey_question_multiple_select_check_box,
                        checkboxLayout,
                        false
                    ) as CheckBox
                    checkBox.text = choice.text
                    checkBox.tag = choice
                    checkBox.isChecked = checkedAnswers.contains(choice)
                    checkboxLayout.addView(checkBox)
                }

                val nextButtonUpdater = SurveyMultipleSelectNextButtonUpdater(root)
                val checkboxListener = CheckedChangeListener(nextButtonUpdater)
                // The checkbox listeners are attached only after isChecked is set above, so
                // prefilled boxes never reach them. Calling the updater once here brings the next
                // button in line with the restored selection.
                nextButtonUpdater()

                for (checkbox in checkboxLayout.childrenOfType<CheckBox>()) {
                    checkbox.setOnCheckedChangeListener(checkboxListener)
                }

                if (question.isFinalQuestion) {
                    root.findViewById<Button>(R.id.surveyQuestionMultipleSelectNextButton)
                        .setText(R.string.survey_question_button_submit)
                }

                val nextButton = root.findViewById<Button>(R.id.surveyQuestionMultipleSelectNextButton)
                nextButton.setOnClickListener(SurveyMultipleSelectClickListener(root, answerSubmitListener, question))

                val contentLayout = findViewById<FrameLayout>(R.id.surveyContent)
                contentLayout.closeKeyboard()

                root
            }
            QuestionType.RANGE -> {
                val root = layoutInflater.inflate(
                    R.layout.content_survey_question_range,
                    findViewById(R.id.surveyContent),
                    false
                )

                val questionText = root.findViewById<TextView>(R.id.surveyQuestionRangeText)
                questionText.text = question.text

                val ratingSeekBar = root.findViewById<RatingSeekBar>(R.id.surveyQuestionRangeRatingSeekBar)
                val listener = RatingChangeListener(root)
                ratingSeekBar.setOnSeekBarChangeListener(listener)

                // Without an earlier RangeAnswer the bar starts at 5. For example, a saved value
                // of 8 sets progress 8, and no answer sets 5.
                ratingSeekBar.setProgress((answer as? SurveyAnswer.RangeAnswer)?.value ?: 5)

                if (question.isFinalQuestion) {
                    root.findViewById<Button>(R.id.surveyQuestionRangeNextButton)
                        .setText(R.string.survey_question_button_submit)
                }

                val ratingButton = root.findViewById<Button>(R.id.surveyQuestionRangeNextButton)
                ratingButton.setOnClickListener(RatingSubmitClickListener(root, answerSubmitListener, question))

                val contentLayout = findViewById<FrameLayout>(R.id.surveyContent)
                contentLayout.closeKeyboard()

                root
            }
            QuestionType.FREE_TEXT -> {
                val root = layoutInflater.inflate(
                    R.layout.content_survey_question_free_text,
                    findViewById(R.id.surveyContent),
                    false
                )

                val questionText = root.findViewById<TextView>(R.id.surveyQuestionFreeTextText)
                questionText.text = question.text

                val editText = root.findViewById<EditText>(R.id.surveyQuestionFreeTextInput)
                // The watcher is added before setText restores an earlier answer, so the restored
                // text also passes through it.
                val watcher = NextButtonTextWatcher(root)
                editText.addTextChangedListener(watcher)

                if (answer is SurveyAnswer.FreeTextAnswer) {
                    root.findViewById<EditText>(R.id.surveyQuestionFreeTextInput).setText(answer.value)
                }

                if (question.isFinalQuestion) {
                    root.findViewById<Button>(R.id.surveyQuestionFreeTextNextButton)
                        .setText(R.string.survey_question_button_submit)
                }

                val nextButton = root.findViewById<Button>(R.id.surveyQuestionFreeTextNextButton)
                nextButton.setOnClickListener(FreeTextClickListener(root, answerSubmitListener, question))

                root.findViewById<EditText>(R.id.surveyQuestionFreeTextInput)
                    .setOnTouchListener(TouchInterceptListener)

                // Handler() binds to the current thread's looper, here the main thread.
                // ShowKeyboardRunnable therefore runs on the UI thread about 200 ms after this
                // call, not during inflation. The other question types close the keyboard instead.
                val handler = Handler()
                handler.postDelayed(ShowKeyboardRunnable(root), 200)

                root
            }
        }

        return view
    }

    /**
     * Adds nextView to the container. For FORWARDS or BACKWARDS it runs a ValueAnimator from 0 to
     * 1, whose update listeners move the two views and whose end listener gets both views for
     * cleanup.
     */
    fun transitionViews(container: ViewGroup, currentView: View, nextView: View, direction: SurveyDirection) {
        // end() jumps the running slide to its final value and fires its end listeners. The
        // container is then rebuilt with only nextView, and the non-local return skips starting a
        // new animation.
        currentAnimator?.let {
            it.end()
            currentAnimator = null
            container.removeAllViews()
            container.addView(nextView)
            return
        }

        when (direction) {
            SurveyDirection.FORWARDS -> {
                // nextView is added before the slide begins, so both views are in the container
                // while the animation runs.
                container.addView(nextView)

                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = animationDuration
                // The interpolator starts fast and eases toward the end over the short animation
                // time from ShortAnimTimeProvider.
                animator.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                animator.addUpdateListener(SlideOutUpdateListener(this, container, currentView, nextView))
                animator.addListener(SlideEndCleanupListener(this, container, currentView, nextView))

                animator.start()

                currentAnimator = animator
            }
            SurveyDirection.BACKWARDS -> {
                container.addView(nextView)

                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = animationDuration
                animator.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                animator.addUpdateListener(SlideInUpdateListener(this, container, currentView, nextView))
                animator.addListener(SlideEndCleanupListener(this, container, currentView, nextView))

                animator.start()

                currentAnimator = animator
            }
            // NONE replaces the content at once with no animation and leaves currentAnimator
            // untouched.
            SurveyDirection.NONE -> {
                container.removeAllViews()
                container.addView(nextView)
            }
        }
    }

    /**
     * Returning Nothing lets this call sit on the right of the elvis operator in
     * inflateQuestionView, which makes the when subject non-null.
     */
    private fun reportUnknownQuestionType(): Nothing {
        error("Survey with unknown question type")
    }
}
