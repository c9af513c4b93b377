/*
 * Makes ServiceFacade another name for BankRepository, interchangeable everywhere.
 */
package app.service

typealias ServiceFacade = BankRepository
