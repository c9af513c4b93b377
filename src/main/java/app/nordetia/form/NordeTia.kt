package app.nordetia.form

internal sealed class NordeTia {

    /**
     * Next is the only event and carries the whole form result.
     */
    data class Next(val result: CardNordeTiaFormData) : NordeTia()
}
