/*
 * Holds an enabled flag and a list of information groups.
 */
package app.swish.activation

class InformationContent(
        val enabled: Boolean,
        val informationGroup: List<InformationGroup>) {

    companion object
}
