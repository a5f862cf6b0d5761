package app.bank.scope

import home.callbacks.RetryTrigger

/**
 * Holds the RetryTrigger it is given and adds no behaviour of its own.
 */
class BankScopeHolder(val scope: RetryTrigger)
