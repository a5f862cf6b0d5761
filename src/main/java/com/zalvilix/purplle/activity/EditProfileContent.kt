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
import components.ProfileTextField
import modifiers.clickableWithoutRipple
import theme.captionTypography
import theme.subtitleTypography
import theme.titleTypography
import com.zalvilix.purplle.R

/**
 * Can be passed anywhere a composable taking PaddingValues is expected, because it implements that
 * function type itself.
 */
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

            // Each field reads its LiveData through observeAsState, so any later change to that
            // LiveData recomposes this column.
            val personName = activity.viewModel.firstNameLive.observeAsState()
            val personNameError = activity.viewModel.isFullNameError.observeAsState()
            val personNameHintError = activity.viewModel.fullNameError.observeAsState()
            // observeAsState starts from null until the LiveData holds a value, so name, error
            // flag and message must already be set before this composes, or the !! throws.
            val personNamePlaceholder = personName.value!!
            val personNameHint = personNameHintError.value!!
            val personNameText = personNameError.value!!
            // Name uses ImeAction.Next, email and mobile use Done; both options go through
            // counterText.
            ProfileTextField(
                placeholder = personNamePlaceholder,
                label = stringResource(R.string.full_name),
                placeholderTextStyle = titleTypography.bodyMedium,
                isEditable = true,
                columnType = false,
                isMobile = false,
                errorMsg = personNameHint,
                hasError = personNameText,
                errorTextStyle = captionTypography.bodyMedium,
                cursorBrush = colorResource(id = R.color.primary_red_color_revamp),
                live = activity.viewModel.firstNameLive,
                counterText = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )

            val email = activity.viewModel.emailLive.observeAsState()
            val emailError = activity.viewModel.isEmailError.observeAsState()
            // The email and its error flag must also be non-null here; the error text is a fixed
            // resource, not taken from the view model.
            val emailPlaceholder = email.value!!
            ProfileTextField(
                placeholder = emailPlaceholder,
                label = stringResource(R.string.email_hint_text),
                placeholderTextStyle = titleTypography.bodyMedium,
                isEditable = true,
                columnType = false,
                isMobile = false,
                errorMsg = stringResource(R.string.email_validation_string),
                hasError = emailError.value!!,
                errorTextStyle = captionTypography.bodyMedium,
                cursorBrush = colorResource(id = R.color.primary_red_color_revamp),
                live = activity.viewModel.emailLive,
                counterText = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            )

            val phone = activity.viewModel.mobileLive.observeAsState()
            val phonePlaceholder = phone.value!!
            // The mobile field stays editable only while the number is empty; once any number is
            // present it cannot be edited here.
            ProfileTextField(
                placeholder = phonePlaceholder,
                label = stringResource(R.string.mobile_number),
                placeholderTextStyle = titleTypography.bodyMedium,
                isEditable = phone.value!!.isEmpty(),
                columnType = false,
                isMobile = true,
                live = activity.viewModel.mobileLive,
                counterText = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            )

            // Keyed on activity, so recompositions reuse the same click handler unless the
            // activity instance changes.
            val onDobClick = remember(activity) {
                EditProfileFunction(activity, 0)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutRipple(onDobClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                val dob = activity.viewModel.dateOfBirthLive.observeAsState()
                val dobPlaceholder = dob.value!!
                // hasError is always true here, so this field is always given elite_bday_msg in
                // its error slot, locked or not.
                ProfileTextField(
                    placeholder = dobPlaceholder,
                    label = stringResource(R.string.select_bday_hint),
                    placeholderTextStyle = titleTypography.bodyMedium,
                    isEditable = !activity.viewModel.isBirthdayLocked,
                    columnType = true,
                    isMobile = !activity.viewModel.isBirthdayLocked,
                    errorMsg = stringResource(R.string.elite_bday_msg),
                    hasError = true,
                    errorTextStyle = subtitleTypography.bodyMedium,
                    live = activity.viewModel.dateOfBirthLive,
                    counterText = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Unlike the text fields, these values are passed on without !!, so a LiveData
                // with no value yet reaches GenderPreference as null.
                val isMale = activity.viewModel.isMale.observeAsState()
                val isFemale = activity.viewModel.isFemale.observeAsState()
                // Both options use weight(1f), so the row is split evenly between female and male.
                activity.GenderPreference(
                    text = stringResource(R.string.female),
                    modifier = Modifier.weight(1f),
                    isEnabled = isFemale.value
                )
                activity.GenderPreference(
                    text = stringResource(R.string.male),
                    modifier = Modifier.weight(1f),
                    isEnabled = isMale.value
                )
            }
        }
    }
}
