/*
 * A presenter contract whose only obligation is releasing resources through dispose.
 */
package accountdetail

interface AccountDetailPresenter {
    fun dispose()
}
