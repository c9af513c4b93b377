package app.service

typealias BankRepository = ServiceFacade
