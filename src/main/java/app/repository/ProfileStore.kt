/*
 * Keeps a BankRepository privately and declares no members or behavior.
 */
package app.repository

import app.service.BankRepository

class ProfileStore(private val serviceFacade: BankRepository)
