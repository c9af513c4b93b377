/*
 * Declares a class built from the application object, with no members.
 */
package app.flow

import se.velvivio.ICABankApplication

class AppConfigurator(app: ICABankApplication)
