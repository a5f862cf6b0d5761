/*
 * An immutable list of curl arguments; toString puts each pair on its own line, e.g. "curl \n-X
 * GET".
 */
package app.network.logging

data class CurlCommand(val command: String, val arguments: List<Pair<String, String>>) {
    fun addHeader(value: String): CurlCommand = CurlCommand(command, arguments + Pair("-H", value))

    override fun toString(): String = arguments.fold(command) { cmd, pair -> "$cmd \n${pair.first} ${pair.second}" }
}
