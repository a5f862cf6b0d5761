/*
 * Checks every item concurrently in the receiver scope and reports a map from name to Boolean
 * through onResult. Each item gets its own async job, which calls onStart and then checker. A
 * non-null checker result counts as success and calls onSuccess; anything else calls onFailure. If
 * every job finishes within the context timeout, the jobs' returned pairs are reported. Otherwise
 * the shared results map is reported.
 */
package app.urlcheck

import androidx.compose.foundation.text.modifiers.k_2

import app.download.InProgressMetaHandler
import app.download.SuccessMetaHandler
import app.urlmeta.UrlType

import kotlin.system.measureTimeMillis

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

class UrlCheckCoroutine(
    private val items: ArrayList<Pair<String, UrlType>>,
    private val context: CheckContext,
    private val onResult: (Map<String, Boolean>) -> Unit,
    private val onStart: InProgressMetaHandler,
    private val checker: ActionFunction,
    private val onSuccess: SuccessMetaHandler,
    private val onFailure: k_2,
) {
    suspend fun CoroutineScope.run() {
        // 준비 작업
        val jobs: MutableList<Deferred<Pair<String, Boolean>>> = mutableListOf()
        // Every name starts as false, so items still unfinished at the timeout appear in the
        // report as false. Duplicate names collapse into one key.
        val next: Map<String, Boolean> = items.map { Pair(it.first, false) }.toMap()
        val results: MutableMap<String, Boolean> = next.toMutableMap()

        // 동작 설정
        items.forEach { item ->
            jobs.add(
                async {
                    onStart(item)
                    var isEquals = false
                    measureTimeMillis {
                        if (checker(item) != null) {
                            onSuccess(item)
                            isEquals = true
                        } else {
                            onFailure(item)
                            isEquals = false
                        }
                    }

                    // Writing to the shared map as well as returning the pair keeps finished
                    // outcomes available if the timeout fires before awaitAll returns.
                    results[item.first] = isEquals

                    Pair(item.first, isEquals)
                })
        }
        // Evaluates to null if context.timeout (300000 ms) passes before awaitAll completes.
        val finished = withTimeoutOrNull(context.timeout) {
            jobs.awaitAll()
        }
        // 시간 초과 시 지금까지 모인 결과를 전달
        if (finished != null) {
            // The map is built from the job results in item order, so for a duplicate name the
            // later item's outcome wins.
            onResult(finished.toMap())
        } else {
            onResult(results)
        }
    }
}
