package app.common

/**
 * Formats string resources, optionally with placeholder arguments.
 */
interface TextFormatter {
    /**
     * Returns the indicated string resource, formatted with the indicated
     * arguments. Parameters with the syntax %x$s will be resolved in sequence.
     *
     * Example: "%1$s and %2$s" will resolve to formatArguments[0] and formatArguments[1].
     */
    fun format(resourceId: Int, vararg formatArguments: Any): CharSequence
}
