/*
 * A composable function object that draws the profile icon. Tapping it, with no ripple, sets the
 * shared expandedState to true so whoever holds that state can react. The tint follows selected.
 */
package app.home.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import app.pager.clickableWithoutRipple

import com.zalvilix.purplle.R

import theme.AppColors

class ProfileIconLambda(
    val selected: Boolean?,
    val expandedState: MutableState<Boolean>
) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier) {

        val painter = painterResource(R.drawable.healthicons_ui_user_profile_outline)

        // remember without keys keeps one click lambda across recompositions, so the modifier
        // receives the same instance each time.
        val onClick = remember {
            {
                expandedState.value = true
            }
        }

        // A null selected counts as unselected.
        Icon(
            painter = painter,
            contentDescription = "Profile Icon",
            modifier = modifier.clickableWithoutRipple(onClick),
            tint = if (selected == true) AppColors.iconSelected else AppColors.iconUnselected
        )
    }
}
