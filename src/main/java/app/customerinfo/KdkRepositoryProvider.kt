/*
 * Builds a CustomerInfoRepository on top of ServiceFacade by translating between the product
 * questionnaire network types and the app's ProductGroup models. getItems maps the fetched
 * response into groups and keeps only single- and multiple-choice questions. submitAnswers turns
 * one edited group back into a request. The repository keeps no state of its own, so every call
 * goes straight to the facade.
 */
package app.customerinfo

import app.service.ServiceFacade
import se.velvivio.api.domain.request.Answer
import se.velvivio.api.domain.request.Group
import se.velvivio.api.domain.request.ProductKdkRequest
import se.velvivio.api.domain.request.Question
import se.velvivio.api.domain.responses.ChoiceType
import se.velvivio.api.domain.responses.ProductKdkResponse
import se.velvivio.ui.customerinfo.ProductGroupType
import io.reactivex.Completable
import io.reactivex.Single

object KdkRepositoryProvider {
/**
 * Each call returns a new anonymous repository bound to the given facade.
 */
fun create(serviceFacade: ServiceFacade) : CustomerInfoRepository = object : CustomerInfoRepository {
    override fun getItems(): Single<List<ProductGroup>> {
        // Errors from productKyc pass through map unchanged; only a successful response is
        // converted.
        return serviceFacade.productKyc.map {
            it.toProductGroups()
        }
    }

    override fun submitAnswers(productGroup: ProductGroup): Completable {
        // The request always carries exactly one group. Every option is sent with its selected
        // flag, not only the chosen ones, so each question is sent in full: a question with
        // options a (selected) and b gives answers [a=true, b=false].
        val groups = listOf(Group(groupId = productGroup.groupId, questions = productGroup.questions.map { question ->
            Question(masterdataId = question.id, answers = question.options.map { option ->
                Answer(valueId = option.id, selected = option.selected)
            })
        }))
        // Completes or fails with whatever submitProductKyc emits; nothing is cached locally.
        return serviceFacade.submitProductKyc(ProductKdkRequest(groups))

    }

    // groupName comes from groupId, so a groupId that matches no ProductGroupType name becomes
    // ProductGroupType.Unknown.
    private fun ProductKdkResponse.toProductGroups() = group.map { kdkGroup ->
        ProductGroup(
            groupId = kdkGroup.groupId,
            type = parseAccountType(kdkGroup.groupId, ProductGroupType.Unknown),
            header = kdkGroup.groupText,
            questions = kdkGroup.questions.mapNotNull { kdkQuestion ->
                when (kdkQuestion.choice) {
                    // A question whose choice is neither Single nor Multi reaches the else branch
                    // and is dropped by mapNotNull, so a group of three questions with one of
                    // another type yields two.
                    ChoiceType.Single -> ProductQuestion.Single(
                        id = kdkQuestion.masterdataId,
                        title = kdkQuestion.questionText,
                        options = kdkQuestion.answers.map { option ->
                            Option(option.valueId, option.answerText, option.selected)
                        }
                    )

                    // Multi differs from Single only in the ProductQuestion subtype; the options
                    // and their selected flags from the response are copied the same way.
                    ChoiceType.Multi -> ProductQuestion.Multi(
                        id = kdkQuestion.masterdataId,
                        title = kdkQuestion.questionText,
                        options = kdkQuestion.answers.map { option ->
                            Option(option.valueId, option.answerText, option.selected)
                        }
                    )

                    else -> null
                }
            }
        )
    }

    // The title argument must match a ProductGroupType name exactly, case included. Anything else
    // returns defaultValue.
    fun parseAccountType(title: String, defaultValue: ProductGroupType) : ProductGroupType =
        try {
            ProductGroupType.valueOf(title)
        } catch (e: IllegalArgumentException) {
            defaultValue
        }

}
}
