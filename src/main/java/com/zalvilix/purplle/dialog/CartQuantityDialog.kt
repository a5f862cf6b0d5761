/*
 * Shows a bottom sheet that lists quantity options for one cart line and sends the chosen quantity
 * on through the cart screen. When the view is created, the options list and the line position are
 * read from the arguments and handed to CartQuantityAdapter. applySelectedQuantity is then called
 * with the picked option. It needs cartQuantityListener to have been set to the CartAdapter
 * beforehand. It rewrites the line's selected quantity as the product's new total in the cart,
 * asks ShopBagActivity to add to cart, and dismisses the sheet.
 */
package com.zalvilix.purplle.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.CartAdapter
import app.ui.CartQuantityAdapter
import app.ui.binding.ScrollRecyclerBinding
import app.ui.callbacks.CartQuantityDismissListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cart.CartItem
import com.zalvilix.purplle.model.cart.CartQuantityModel
import com.zalvilix.purpllebase.PurplleApplication

class CartQuantityDialog : BottomSheetDialogFragment() {
    private var dialog: BottomSheetDialog? = null
    lateinit var cartQuantityModelList: ArrayList<CartQuantityModel>
    lateinit var cartQuantityAdapter: CartQuantityAdapter
    lateinit var cartQuantityListener: CartQuantityListener
    var binding: ScrollRecyclerBinding? = null
    /**
     * Stays null until onViewCreated reads it from the arguments.
     */
    var position: Int? = null

    interface CartQuantityListener

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(
            STYLE_NORMAL,
            R.style.CartDialogStyle
        )
    }

    /**
     * The sheet opens fully expanded and has no collapsed step, so dragging it down hides it
     * directly; back and outside touches cancel it.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener(this)
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog as BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.quantity_cart_dialog, viewGroup, false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.let {
            // The options list must be in the arguments, or the !! throws; a missing position key
            // reads as 0 through getInt.
            cartQuantityModelList = it
                .getParcelableArrayList(getString(R.string.in_app_data))!!
            position = it.getInt(getString(R.string.position))
            cartQuantityAdapter = CartQuantityAdapter(context, cartQuantityModelList, this)
            val linearLayoutManager = LinearLayoutManager(PurplleApplication.appContext)
            binding?.recyclerQuantity?.layoutManager = linearLayoutManager
            binding?.recyclerQuantity?.adapter = cartQuantityAdapter
        }
        binding?.removeCircleIcon?.setOnClickListener(CartQuantityDismissListener(this))
    }

    fun applySelectedQuantity(selectedQuantity: CartQuantityModel) {
        val listener = cartQuantityListener
        // Throws if onViewCreated ran without arguments, because position is then still null.
        val selectedPosition = position!!
        // The listener must really be a CartAdapter, or the cast throws; its cartItems list
        // supplies the line at the stored position.
        val cartAdapter = listener as CartAdapter
        val title = selectedQuantity.title
        val item: CartItem = cartAdapter.cartItems[selectedPosition]
        val qtyInCart = item.qtyInCart
        // Turn the quantity chosen for this line into the product's new total across the cart
        try {
            val selected = Integer.parseInt(title)
            val totalInCart = Integer.parseInt(item.totalProdQtyInCart)
            // Both branches give total + selected − qtyInCart. For example, with 2 on this line
            // and 5 in the cart, picking 4 gives 7 and picking 1 gives 4.
            item.selectedQuantity = (if (selected > qtyInCart) selected - qtyInCart + totalInCart
            else totalInCart - (qtyInCart - selected)).toString()
        } catch (e: NumberFormatException) {
            // A title that is not a number, or a total that is not one, is stored as the title
            // text unchanged.
            item.selectedQuantity = title
        }
        val activity = cartAdapter.context as ShopBagActivity
        activity.actionText = "quantity"
        // The two trailing nulls fill the last two parameters of addToCart; the line position and
        // the new total are what identify the change.
        activity.addToCart(
            selectedPosition,
            item.itemId,
            item.itemName,
            item.selectedQuantity,
            item.itemCategoryName,
            null,
            null
        )
        dismiss()
    }
}
