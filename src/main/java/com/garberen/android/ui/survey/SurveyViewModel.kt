/*
 * Runs a survey screen as a state machine held in a LiveData. loadSurvey sets an idle state and
 * fetches the survey, startSurvey moves from the intro to the first question, submitAnswer follows
 * each answer's next id, and goBack pops the list of previously answered questions. Each question
 * state carries the survey, the current question, the ordered visited questions and the answers
 * keyed by question id, so every move builds a new state from the old one. When no next id exists,
 * a submitting state is set and the answers on the visited path are sent.
 */
package com.garberen.android.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garberen.android.surveys.SurveysApi
import com.garberen.android.model.AnswerPayload
import com.garberen.android.model.Question
import com.garberen.android.model.Survey
import com.garberen.android.model.SurveyAnswer
import com.garberen.android.model.SurveyAnswer.FreeTextAnswer
import com.garberen.android.model.SurveyAnswer.MultipleChoiceAnswer
import com.garberen.android.model.SurveyAnswer.RangeAnswer
import com.garberen.android.model.SurveyAnswer.SingleChoiceAnswer
import com.garberen.android.model.SurveyAnswers
import com.garberen.android.util.SingleEventLiveData
import timber.log.Timber

class SurveyViewModel : ViewModel() {
    /**
     * Created on first use, which is the first loadSurvey or submission.
     */
    private val surveysApi: SurveysApi by lazy { SurveyApiProvider() }
    private val _state = MutableLiveData<SurveyState>()
    val state: MutableLiveData<SurveyState>
        get() = _state
    /**
     * Both events carry a bare Any, so only the fact that a value was set matters to observers.
     */
    val dismissEvent = SingleEventLiveData<Any>()
    val exitEvent = SingleEventLiveData<Any>()

    /**
     * Returns the current state prepared for saving: the direction is reset to NONE and a
     * submitting state is turned back into its question state.
     */
    fun saveState(): SurveyState? {
        // The IntroState and QuestionState branches use copy, but a submitting state becomes a
        // QuestionState for the same question. Any other value, including null, is returned
        // unchanged.
        val state = _state.value
        Timber.d("Saving: $state")
        return when (state) {
            is IntroState -> state.copy(direction = SurveyDirection.NONE)
            is QuestionState -> state.copy(direction = SurveyDirection.NONE)
            is SubmittingState -> state.withDirection(SurveyDirection.NONE)
            else -> _state.value
        }
    }

    fun startSurvey() {
        when (val state = _state.value) {
            is IntroState -> {
                // The first question is looked up by id, while previousQuestions and answers are
                // carried over from the intro state.
                val nextQuestion = state.survey.getQuestion(state.survey.firstQuestionId)
                _state.value = QuestionState(
                    state.survey,
                    nextQuestion,
                    state.previousQuestions,
                    state.answers,
                    direction = SurveyDirection.FORWARDS
                )
            }
            else -> {
                // startSurvey is only valid from the intro, so calling it twice or before the
                // survey loads fails loudly.
                throw IllegalStateException(
                    "Cannot startSurvey when not in the IntroState. Current state: $state"
                )
            }
        }
    }

    private fun exitOrReset() {
        when (val state = _state.value) {
            is IntroState -> {
                // Leaving an intro with no answers exits at once, while an intro that still holds
                // answers moves to ExitState.
                if (state.answers.isEmpty()) {
                    exitEvent.value = Any()
                } else {
                    // This branch also handles ExitState and null when reached through goBack.
                    _state.value = ExitState()
                }
            }
            is QuestionState -> {
                // When there is no intro to the survey and we're on the first question, we should
                // just exit the survey on 'back'
                exitEvent.value = Any()
            }
            else -> _state.value = ExitState()
        }
    }

    fun goBack() {
        val state = _state.value
        Timber.d("previous from $state")
        when (state) {
            is IdleState -> {
                // Backing out while the survey is still loading skips the fetch result and moves
                // straight to ExitState.
                _state.value = ExitState()
            }
            is IntroState, is ExitState, null -> exitOrReset()
            is QuestionState -> {
                // The last entry of previousQuestions is the question answered just before the
                // current one. When the list is empty, the user is on the first question.
                val previousQuestion = state.previousQuestions.lastOrNull()
                    ?: if (state.survey.hasIntro) {
                        // They're on the first question and there is an intro, so take them to the
                        // intro
                        _state.value = IntroState(
                            state.survey,
                            state.previousQuestions,
                            state.answers,
                            SurveyDirection.BACKWARDS
                        )
                        // The return leaves goBack before the pop below, because there is no
                        // previous question to pop.
                        return
                    } else {
                        // There is no intro and they're on the first question, so exit the survey
                        exitOrReset()
                        return
                    }

                // dropLast(1) pops only the list of questions. The answers map keeps the popped
                // answer, and buildAnswers later filters it out if the user takes another branch.
                _state.value = QuestionState(
                    state.survey,
                    previousQuestion,
                    previousQuestions = state.previousQuestions.dropLast(1),
                    answers = state.answers,
                    SurveyDirection.BACKWARDS
                )
            }
            is SubmittingState -> {
                // Don't you dare step back
            }
        }
    }

    fun loadSurvey(surveyId: String) {
        // The fetch starts only while no state exists yet. Setting IdleState first makes repeated
        // calls, such as those after recreation, do nothing.
        if (_state.value == null) {
            _state.value = IdleState()
            surveysApi.getSurvey(surveyId).enqueue(SurveyFetchCallback(this))
        }
    }

    fun submitAnswer(answer: SurveyAnswer) {
        Timber.d(answer.toString())
        when (val state = _state.value) {
            is QuestionState -> {
                // Only a single-choice answer picks a branch, through its chosen option's nextId.
                // The other answer types use the question's own nextId.
                val nextQuestionId = when (answer) {
                    is MultipleChoiceAnswer, is RangeAnswer, is FreeTextAnswer -> {
                        state.question.nextId
                    }
                    is SingleChoiceAnswer -> {
                        answer.value.nextId
                    }
                }
                val newPreviousQuestions = state.previousQuestions + state.question
                // Because the map is keyed by question id, answering the same question again after
                // going back replaces the earlier answer.
                val newAnswers = state.answers + (state.question.id to answer)
                if (nextQuestionId != null) {
                    val nextQuestion = state.survey.getQuestion(nextQuestionId)
                    _state.value = QuestionState(
                        state.survey,
                        nextQuestion,
                        newPreviousQuestions,
                        newAnswers,
                        direction = SurveyDirection.FORWARDS
                    )
                } else {
                    // The current question stays in SubmittingState, so saveState can turn it back
                    // into a question state.
                    _state.value = SubmittingState(
                        state.survey,
                        state.question,
                        newPreviousQuestions,
                        newAnswers,
                        direction = SurveyDirection.NONE
                    )
                    // For example, suppose the user answers q1 and q2, goes back to q1, picks a
                    // branch to q4 and finishes. The visited list is then [q1, q4] while the
                    // answers hold q1, q2 and q4, so only the q1 and q4 answers are sent.
                    val surveyAnswerPayload = buildAnswers(newPreviousQuestions, newAnswers)
                    submitAnswers(state.survey, surveyAnswerPayload)
                }
            }
            else -> {
                throw IllegalStateException("Can't call next from $state with answer: $answer")
            }
        }
    }

    private fun submitAnswers(survey: Survey, answers: SurveyAnswers) {
        surveysApi.submitSurvey(survey.id, answers).enqueue(SurveySubmitCallback(this, survey))
    }

    internal fun withDirection(state: SubmittingState) = state.withDirection()

    /**
     * The default keeps the submitting state's own direction. previousQuestions here already
     * includes the current question.
     */
    private fun SubmittingState.withDirection(direction: SurveyDirection = this.direction) = QuestionState(
        survey,
        question,
        previousQuestions,
        answers,
        direction
    )

    private fun buildAnswers(
        questions: List<Question>,
        answers: Map<String, SurveyAnswer>
    ): SurveyAnswers {
        // Filter out answers for questions the user didn't see.
        val questionIds = questions.map(Question::id)
        // Each answer becomes one payload. Multiple choice sends a list of option ids, range sends
        // its number as text, single choice sends the option id and free text sends the text.
        val answerPayloads = answers.filterKeys { it in questionIds }.values
            .map { answer ->
                when (answer) {
                    is MultipleChoiceAnswer -> AnswerPayload(
                        answer.questionId,
                        values = answer.value.map { it.id }
                    )
                    is RangeAnswer -> AnswerPayload(answer.questionId, answer.value.toString())
                    is SingleChoiceAnswer -> AnswerPayload(answer.questionId, answer.value.id)
                    is FreeTextAnswer -> AnswerPayload(answer.questionId, answer.value)
                }
            }
        return SurveyAnswers(answerPayloads)
    }

    internal fun setState(state: SurveyState) {
        _state.value = state
    }
}
