/*
 * Holds what a cart snackbar needs: styled SpannableString text, an optional animation URL, and
 * sticky and tada flags, all given to the constructor. The text, URL and sticky flag can change
 * later; showTada is fixed once built.
 */
package com.zalvilix.purplle.model.cart;

import android.text.SpannableString;

public class CartSnackBarItem {

	private SpannableString snackBarText;
	private String animationUrl;
	private boolean isSticky;
	private boolean showTada;

	/**
	 * Takes every value at once; there is no no-argument constructor.
	 */
	public CartSnackBarItem(SpannableString snackBarText, String animationUrl, boolean isSticky, boolean showTada) {
		this.snackBarText = snackBarText;
		this.animationUrl = animationUrl;
		this.isSticky = isSticky;
		this.showTada = showTada;
	}

	public SpannableString getSnackBarText() {
		return snackBarText;
	}

	public String getAnimationUrl() {
		return animationUrl;
	}

	public void setAnimationUrl(String animationUrl) {
		this.animationUrl = animationUrl;
	}

	public void setSnackBarText(SpannableString snackBarText) {
		this.snackBarText = snackBarText;
	}

	public boolean isSticky() {
		return isSticky;
	}

	public void setSticky(boolean sticky) {
		isSticky = sticky;
	}

	public boolean isShowTada() {
		return showTada;
	}
}
