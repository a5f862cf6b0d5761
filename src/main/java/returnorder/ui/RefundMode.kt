package returnorder.ui

/** Where a refund goes. */
enum class RefundMode {
    BACK_TO_SOURCE,
    BANK_ACCOUNT,
    PURPLLE_CREDIT
}
