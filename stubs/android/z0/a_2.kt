// Stand-in for an unidentified obfuscated library hook (z0.a_2.a), called with the new
// AuthenticationService from its constructor; no served library matches it (library-names.md,
// "Unresolved"). It does nothing.
package z0

@Suppress("ClassName")
object a_2 {
    @JvmStatic
    fun a(target: Any) = Unit
}
