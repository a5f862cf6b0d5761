/*
 * Renders the edit-profile form as a column of name, email, mobile and birthday fields plus a
 * two-option gender row, each bound to LiveData on the activity's view model. Each field reads its
 * value with observeAsState, so a change in that LiveData recomposes the form, and it passes the
 * same LiveData as viewModelField for PurplleTextField to write back to. The birthday row forwards
 * taps to an EditProfileFunction built for the activity, and the activity's GenderPreference draws
 * the two gender options.
 */
package com.zalvilix.purplle.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.pager.clickableWithoutRipple
import app.ui.components.PurplleTextField
import theme.captionTypography
import theme.subtitleTypography
import theme.titleTypography
import com.zalvilix.purplle.R

class EditProfileContent(
    val activity: EditProfileActivity
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            val personName = activity.viewModel.firstNameLive.observeAsState()
            val personNameError = activity.viewModel.dobEditable.observeAsState()
            val personNameHintError = activity.viewModel.fullNameError.observeAsState()
            // The !! reads require firstNameLive, dobEditable and fullNameError to hold a value
            // before the first composition, because a null current value throws
            // NullPointerException here.
            val personNamePlaceholder = personName.value!!
            val personNameHint = personNameHintError.value!!
            val personNameText = personNameError.value!!
            // Helper text comes from fullNameError and its visibility from dobEditable, so the
            // message shows only while dobEditable is true.
            PurplleTextField(
                text = personNamePlaceholder,
                hint = stringResource(R.string.full_name),
                textStyle = titleTypography.bodyMedium,
                enabled = true,
                readOnly = false,
                outOfStock = false,
                helperText = personNameHint,
                showHelper = personNameText,
                helperStyle = captionTypography.bodyMedium,
                viewModelField = activity.viewModel.firstNameLive,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            val email = activity.viewModel.emailLive.observeAsState()
            val emailError = activity.viewModel.genderEditable.observeAsState()
            // The email helper shows a fixed validation string, and its visibility follows
            // genderEditable; both of these LiveData must be non-null, as above.
            val emailPlaceholder = email.value!!
            PurplleTextField(
                text = emailPlaceholder,
                hint = stringResource(R.string.email_hint_text),
                textStyle = titleTypography.bodyMedium,
                enabled = true,
                readOnly = false,
                outOfStock = false,
                helperText = stringResource(R.string.email_validation_string),
                showHelper = emailError.value!!,
                helperStyle = captionTypography.bodyMedium,
                viewModelField = activity.viewModel.emailLive,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            )

            val phone = activity.viewModel.mobileLive.observeAsState()
            val phonePlaceholder = phone.value!!
            // The mobile field is editable only while it is empty: "" gives enabled true and
            // readOnly false, while "12345" gives enabled false and readOnly true, so a saved
            // number cannot be changed here.
            PurplleTextField(
                text = phonePlaceholder,
                hint = stringResource(R.string.mobile_number),
                textStyle = titleTypography.bodyMedium,
                enabled = phone.value!!.isEmpty(),
                readOnly = !(phone.value!!.isEmpty()),
                outOfStock = false,
                viewModelField = activity.viewModel.mobileLive,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            )

            // remember keyed on the activity keeps one EditProfileFunction across recompositions
            // and builds a new one only when a different activity is passed.
            val onDobClick = remember(activity) {
                EditProfileFunction(activity, 0)
            }
            // Taps on this full-width row go to the remembered handler, and no ripple is shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple { onDobClick.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                val dob = activity.viewModel.dateOfBirthLive.observeAsState()
                val dobPlaceholder = dob.value!!
                // Editability comes from dobEditFlag, which is read directly from the view model
                // rather than observed, while the value itself is observed from dateOfBirthLive;
                // the birthday message is always shown.
                PurplleTextField(
                    text = dobPlaceholder,
                    hint = stringResource(R.string.select_bday_hint),
                    textStyle = titleTypography.bodyMedium,
                    enabled = activity.viewModel.dobEditFlag,
                    readOnly = !(activity.viewModel.dobEditFlag),
                    outOfStock = false,
                    helperText = stringResource(R.string.elite_bday_msg),
                    showHelper = true,
                    helperStyle = subtitleTypography.bodyMedium,
                    viewModelField = activity.viewModel.dateOfBirthLive,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // isMale and isFemale are passed without !!, so a null current value reaches
                // GenderPreference unchanged.
                val isMale = activity.viewModel.isMale.observeAsState()
                val isFemale = activity.viewModel.isFemale.observeAsState()
                // Weight 1f on both options splits the row width equally, with female on the start
                // side and male after it.
                activity.GenderPreference(
                    value = stringResource(R.string.female),
                    modifier = Modifier.weight(1f),
                    select = isFemale.value
                )
                activity.GenderPreference(
                    value = stringResource(R.string.male),
                    modifier = Modifier.weight(1f),
                    select = isMale.value
                )
            }
        }
    }
}
