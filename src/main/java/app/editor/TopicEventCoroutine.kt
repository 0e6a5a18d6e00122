/*
 * Navigates the template list view model with MainToPolicyAction carrying the given topic string.
 */
package app.editor

import app.elsato.MainToPolicyAction

internal class TopicEventCoroutine(
    private val owner: TemplateListViewModel,
    private val topic: String,
) {
    suspend operator fun invoke() {
        owner.navigate(MainToPolicyAction(topic))
    }
}
