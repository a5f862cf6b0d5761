/*
 * Builds the Compose layout of the edit profile screen as a stack of layers in one full-size Box.
 * Later children are drawn over earlier ones. The Scaffold with the top bar and form comes first,
 * then a centered progress indicator, then the update button pinned to the bottom. The indicator
 * and the snackbar follow the view model's nameEditable and mobileEditable LiveData, which
 * EditProfileUpdateCallback sets when a request finishes. The button's third argument comes from
 * emailEditable.
 */
package com.zalvilix.purplle.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.currentComposer
import app.ui.components.PurplleCircularIndicator
import app.ui.components.PurplleFilledButton
import com.zalvilix.purplle.R
import kotlinx.coroutines.launch
import theme.AppColors

class EditScreenContent(private val activity: EditProfileActivity, private val scaffoldState: ScaffoldState) {

    @Composable
    operator fun invoke(values: PaddingValues) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background), contentAlignment = Alignment.TopStart
        ) {

            Scaffold(

                topBar = { EditProfileScreenContent(activity).invoke(currentComposer, 0) }
            ) { EditProfileContent(activity)(it) }

            // Shows the centered indicator only while nameEditable is true; a null or false value
            // leaves the Box empty.
            activity
                .viewModel.nameEditable.observeAsState().value.let {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        if(it == true)
                            PurplleCircularIndicator()
                    }
                }

            // Throws if emailEditable has no value when this first composes, because
            // observeAsState starts from the LiveData's current value.
            val emailEditable = activity.viewModel.emailEditable.observeAsState().value!!

            // Keyed on the activity, so recompositions reuse one submit action instead of building
            // a new one each time.
            val edit = remember(activity) { EditProfileSubmitAction(0, activity) }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 15.dp,
                        top = 0.dp,
                        end = 15.dp,
                        bottom = 20.dp
                    ),
                contentAlignment = Alignment.BottomStart
            ) {

                // Declared after the Scaffold so the button sits above the form at the bottom of
                // the screen.
                PurplleFilledButton(
                    stringResource(R.string.update_profile),
                    edit,
                    emailEditable
                )
            }

            activity.viewModel.mobileEditable.observeAsState().value.let {
                if(it == true) {
                    // Launched from an effect keyed on the flag, so recompositions that still see
                    // it true do not launch another snackbar. The flag is reset once the snackbar
                    // is gone, so a later failure shows it again.
                    LaunchedEffect(it) {
                        scaffoldState.snackbarHostState.showSnackbar("Failed to update user information")
                        activity.viewModel.mobileEditable.value = false
                    }
                }
            }
        }
    }
}
