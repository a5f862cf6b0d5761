package com.zalvilix.purplle.activity

import androidx.compose.material.ScaffoldState

/**
 * This function is responsible to display update failure Snackbar
 * @param scaffoldState Scaffold State reference
 */
suspend fun UpdateFailureSnackbar(scaffoldState: ScaffoldState) {
	// Suspends until the snackbar is dismissed, so call it from a coroutine.
	scaffoldState.snackbarHostState.showSnackbar("Problem while updating details, please try again.")
}
