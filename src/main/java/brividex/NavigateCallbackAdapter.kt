/*
 * Passes each received path to onNavigate unchanged.
 */
package brividex

class NavigateCallbackAdapter(
    private val onNavigate: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(path:String) {
        onNavigate(path)
    }
}
