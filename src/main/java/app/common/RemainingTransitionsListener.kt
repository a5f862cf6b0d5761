/*
 * Removes a reported item id from the activity's trackedItemIds collection and refreshes the
 * sticky widgets once none remain.
 */
package app.common

import com.zalvilix.purplle.activity.ShopBagActivity

class RemainingTransitionsListener(
    private val provider: CymeViaProvider
) : Function1<String, Unit>
{
    override fun invoke(remainingTransitions: String)
    {
        // Nothing happens when the provider holds no activity.
        val shopBagActivity = provider.activity as ShopBagActivity?
        shopBagActivity?.let { activity ->
            val localTrackedItemIds = activity.trackedItemIds
            // An empty id is ignored entirely.
            if (remainingTransitions.isNotEmpty())
            {
                val isRemoved = localTrackedItemIds.remove(remainingTransitions)
                if (isRemoved)
                {
                    val remainingSet = localTrackedItemIds.size
                }
                else
                {
                    localTrackedItemIds.toString()
                }
                // This check runs whether or not an id was removed, so an unknown id still
                // triggers updateStickyWidgets when the collection is already empty.
                if (localTrackedItemIds.isEmpty())
                {
                    activity.updateStickyWidgets()
                }
                else
                {
                    localTrackedItemIds.size
                    localTrackedItemIds.toString()
                }
            }
        }
    }
}
