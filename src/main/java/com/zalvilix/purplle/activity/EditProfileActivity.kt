/*
 * Lets the user edit the profile fields held in EditProfileViewModel on a Compose screen. onCreate
 * seeds the editable name, sets the content, then observes each editable LiveData. Any value that
 * differs from its loaded value sets emailEditable to true. The date picker callback writes a
 * formatted date into dateOfBirthLive, where that observer sees it.
 */
package com.zalvilix.purplle.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.widget.DatePicker
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import app.ui.components.PurplleText
import dagger.hilt.android.AndroidEntryPoint
import app.pager.clickableWithoutRipple
import app.helpers.applyStatusBarStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import theme.titleTypography
import app.viewmodels.EditProfileViewModel

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity(), DatePickerDialog.OnDateSetListener {

	val viewModel by viewModels<EditProfileViewModel>()

	/**
	 * Edit profile screen, also used as preview
	 */
	@Preview
	@Composable
	fun EditScreen() {
		// The same ScaffoldState is handed to EditScreenContent along with the activity, and the
		// Scaffold's content padding is passed to the function it returns.
		val scaffoldState = rememberScaffoldState()
		Scaffold(scaffoldState = scaffoldState) {
			EditScreenContent(this@EditProfileActivity, scaffoldState)(it)
		}
	}

	/**
	 * Selectable gender option, showing a tick when selected
	 */
	@Composable
	fun GenderPreference(value: String, modifier: Modifier, select: Boolean?) {
		var isSelected = select
		// Taps go to a GenderSelectionAction built with this option's value and the activity, and
		// show no ripple.
		Row(
			modifier = modifier
				.padding(16.dp)
				.height(50.dp)
				.clickableWithoutRipple(GenderSelectionAction(Ref.ObjectRef<Boolean>(), value, this@EditProfileActivity)).border(1.dp, if (isSelected == true) colorResource(R.color.primary_purple_color_revamp) else colorResource(R.color.variant_oos_border), RoundedCornerShape(5.dp)),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			// The tick and the purple border appear only when select is true. False or null gives
			// the plain border and no tick.
			if (isSelected == true) {
				Icon(
					imageVector = ImageVector.vectorResource(id = R.drawable.pd_tick), contentDescription = null,
					modifier = Modifier
						.padding(end = 5.dp)
						.size(14.dp),
					tint = colorResource(id = R.color.primary_purple_color_revamp)
				)
			}
			PurplleText(value, titleTypography.bodyMedium, colorResource(id = R.color.black))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both calls tag this screen as edit_profile for page tracking.
		setPageInfo("edit_profile", null, null)
		AnalyticsTracker.trackPageView(application, "edit_profile", getString(R.string.default_str), getString(R.string.edit_profile_untranslatable), getString(R.string.page), "b")
		applyStatusBarStyle(this)
		// Example: first name Jane and last name Doe give firstNameLive "Jane Doe". pincode keeps
		// the same string as the baseline that the name observer compares against. With an empty
		// last name, both hold just Jane.
		viewModel.firstNameLive.value = viewModel.firstName
		viewModel.pincode = viewModel.firstName
		if (viewModel.lastName.isNotEmpty()) {
			viewModel.firstNameLive.value += " ${viewModel.lastName}"
			viewModel.pincode = viewModel.firstNameLive.value!!
		}
		setContent {
			// The content lambda's Java body composes EditScreen with this composition's composer.
			EditProfileContentFunction(this@EditProfileActivity).invoke(currentComposer, 0)
		}
		// Each observer is bound to this activity's lifecycle, so it stops when the activity is
		// destroyed and logs every change until then.
		// A value other than the one loaded is an edit, and an edit turns Update profile on.
		viewModel.emailLive.observe(this, {
			Log.e("Email", it.toString())
			if (it != viewModel.email) viewModel.emailEditable.value = true
		})
		// The name is seeded before observing, so its first delivery equals pincode and does not
		// set the flag.
		viewModel.firstNameLive.observe(this, {
			Log.e("First Name", it.toString())
			if (it != viewModel.pincode) viewModel.emailEditable.value = true
		})
		viewModel.dateOfBirthLive.observe(this, {
			Log.e("First Name", it.toString())
			if (it != viewModel.dateOfBirth) viewModel.emailEditable.value = true
		})
		viewModel.genderLive.observe(this, {
			Log.e("Gender", it.toString())
			if (it != viewModel.gender) viewModel.emailEditable.value = true
		})
	}

	override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
		val calendar: Calendar = Calendar.getInstance()
		// DatePicker months are zero-based, as Calendar.MONTH is, so month passes through
		// unchanged. Year 1995, month 0, day 7 becomes "07/01/1995".
		calendar.set(Calendar.YEAR, year)
		calendar.set(Calendar.MONTH, month)
		calendar.set(Calendar.DAY_OF_MONTH, day)
		// The pattern uses the default locale, and the time of day from Calendar.getInstance does
		// not appear in the output.
		val format = SimpleDateFormat("dd/MM/yyyy")
		// Setting the value triggers the date observer, which sets emailEditable when the date
		// differs from the loaded dateOfBirth.
		viewModel.dateOfBirthLive.value = format.format(calendar.time)
	}

}
