/*
 * Binds a snake_case question: answers, a ChoiceType choice, an integer masterdata_id and question
 * text, all non-null.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class Question(
        @param:JsonProperty("answers") val answers: List<Answer>,
        @param:JsonProperty("choice") val choice: ChoiceType,
        @param:JsonProperty("masterdata_id") val masterdataId: Int,
        @param:JsonProperty("question_text") val questionText: String
)
