package returnorder.ui

/** What the customer gets for a return: a refund or the item sent again. */
enum class RefundMethod {
    REFUND,
    REDISPATCH
}
