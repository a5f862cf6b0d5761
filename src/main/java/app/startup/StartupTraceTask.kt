package app.startup

import app.logging.TraceLogTask
import app.metrics.ProcessState
import app.metrics.TraceMetric
import app.youtube.PlayerHolder
import com.google.firebase.perf.metrics.AppStartTrace

/**
 * Background task with two jobs, chosen by [kind]:
 *
 * - `0`: builds the app start metric ("_as") with its sub-traces from an [AppStartTrace]
 *   and hands it to the transport manager's executor.
 * - any other value: calls the YouTube player's `youTubePlayerInitListener`.
 */
class StartupTraceTask(
    val payload: Any,
    val kind: Int,
) : Runnable {

    /**
     * Kind 0 needs an AppStartTrace payload and any other kind needs a PlayerHolder; a mismatched
     * pair fails with ClassCastException in the casts below.
     */
    override fun run() {
        when (kind) {
            // ClassName : AppStartTrace
            0 -> {
                val trace = payload as AppStartTrace

                // 👉 Build main metric ("_as")
                val metricBuilder = TraceMetric.O()
                metricBuilder.q("_as")
                metricBuilder.o(trace.e.a)
                metricBuilder.p(trace.e.b(trace.v))


                // 👉 Subtasks
                val subtasks = ArrayList<TraceMetric>(3)

                // _astui
                run {
                    // The three sub-traces use the pairs (e, t), (t, u) and (u, v), the same chain
                    // whose ends e and v give "_as" itself.
                    val sub = TraceMetric.O()
                    sub.q("_astui")
                    sub.o(trace.e.a)
                    sub.p(trace.e.b(trace.t))
                    subtasks.add(sub.k())
                }

                // _astfd
                run {
                    val sub = TraceMetric.O()
                    sub.q("_astfd")
                    sub.o(trace.t.a)
                    sub.p(trace.t.b(trace.u))
                    subtasks.add(sub.k())
                }

                // _asti
                run {
                    val sub = TraceMetric.O()
                    sub.q("_asti")
                    sub.o(trace.u.a)
                    sub.p(trace.u.b(trace.v))
                    subtasks.add(sub.k())

                }

                // m() is called before each direct update of metricBuilder.b; keep that pairing
                // when adding further updates.
                metricBuilder.m()
                TraceMetric.y(metricBuilder.b, subtasks)

                // 👉 Attach session
                val transportSession = trace.w.a()
                metricBuilder.m()
                TraceMetric.A(
                    metricBuilder.b,
                    transportSession
                )

                // 👉 Dispatch trace
                trace.b.w.execute(TraceLogTask(
                    trace.b,
                    metricBuilder.k(),
                    ProcessState.FOREGROUND_BACKGROUND))


            }

            // ClassName : PlayerHolder
            else -> {
                val holder = payload as PlayerHolder

                holder.player.let { webView ->
                    webView.youTubePlayerInitListener.invoke(webView.c)
                }

            }
        }
    }

}
