/*
 * Runs the location-suggestion pipeline: each non-empty text from queryFlow sets the view model's
 * shared state to LOADING, passes through i_2.g (given 500L) and i_2.h, and SuggestionMapper turns
 * it into a FetchSuggestions flow. The lists that come back are stored in state as SUCCESS, and
 * errors given to v_2's handler are logged and stored as ERROR. Every write goes through
 * mutableState, the same object as state.
 */
package app.viewmodels

import android.util.Log
import app.helpers.LocationStatus
import app.helpers.Resource2
import kotlin.coroutines.EmptyCoroutineContext
import kq.g_2
import kq.h_2
import kq.i_2
import kq.m1_2
import kq.q1_2
import kq.v_2
import kq.y0_2
import zn.o_2

class SuggestionSearch(
    private val queryFlow: m1_2<String>,
    private val viewModel: PlacesViewModel
) {
    suspend fun run() {
        val typedQueryFlow = SuggestionFlow(queryFlow, viewModel)
        val finalizedQueryFlow = SuggestionMapper(viewModel)

        val suggestions = i_2.h(i_2.g(typedQueryFlow, 500L))
        val responseFlow = lq.k_2(finalizedQueryFlow::transform, suggestions, EmptyCoroutineContext, -2, jq.a_2.SUSPEND)

        v_2(responseFlow) { e -> SuggestionErrorHandler(viewModel).handle(e) }
            .collect(SuggestionCollector(viewModel))
    }

    private class SuggestionFlow(
        private val queryFlow: m1_2<String>,
        private val viewModel: PlacesViewModel
    ) : g_2<String> {
        override suspend fun collect(collector: h_2<String>) {
            queryFlow.collect(NonBlankFilter(collector, viewModel))
        }

        private class NonBlankFilter(
            private val downstream: h_2<String>,
            private val viewModel: PlacesViewModel
        ) : h_2<String> {
            override suspend fun emit(value: String) {
                // An empty string is dropped before any state change, so clearing the text neither
                // shows loading nor reaches the mapper.
                if (value.isNotEmpty()) {
                    // j(null, value) replaces the current state
                    viewModel.mutableState.j(null, Resource2<Any?>(LocationStatus.LOADING, null, null))
                    downstream.emit(value)
                }
            }
        }
    }

    private class SuggestionMapper(private val viewModel: PlacesViewModel) {
        suspend fun transform(collector: h_2<List<Any?>?>, value: String) {
            val suggestionFlow: g_2<List<Any?>?> = y0_2(FetchSuggestions(value, viewModel, null))
            // A collector that carries an error rethrows it instead of collecting
            if (collector is q1_2) {
                throw collector.a
            }
            suggestionFlow.collect(collector)
        }
    }

    private class SuggestionCollector(private val viewModel: PlacesViewModel) : h_2<List<Any?>?> {
        override suspend fun emit(value: List<Any?>?) {
            // A null list is ignored and leaves the last state in place, so a LOADING set earlier
            // stays shown.
            if (value != null) {
                value.toString()
                viewModel.mutableState.j(null, Resource2<Any?>(LocationStatus.SUCCESS, o_2.A0(value), null))

            }
        }
    }

    private class SuggestionErrorHandler(private val viewModel: PlacesViewModel) {
        fun handle(e: Throwable) {
            Log.e("CheckoutLocationBottomSheet_d", "Error in Flow API: ${e.message}", e)
            // If the throwable has no localized message, the stored text becomes "null".
            viewModel.mutableState.j(null, Resource2<Any?>(LocationStatus.ERROR, null, e.localizedMessage.toString()))

        }
    }
}
