package app.home.components

import app.data.local.SearchHistoryEntity

/**
 * Represents an object for a action bound with its arguments.
 */
public class BoundAction(
  private val block: (SearchHistoryEntity, Int) -> Unit,
  private val target: SearchHistoryEntity,
  private val argument: Int
) : () -> Unit {
  /**
   * Calls block with the target and argument fixed at construction.
   */
  override fun invoke() {
    block(target, argument)
  }
}
