/*
 * Lists cart coupons in a RecyclerView with three row kinds: a header with a code input and
 * message, coupon rows with a tick text, and plain title rows. Each CouponItem supplies its own
 * view type, which is either a layout id or 2 for a title row. That value picks the inflated view,
 * the views the holder looks up and the branch in onBindViewHolder. Typing in the header clears
 * the header message and the ticked coupon and switches selectionMode, which decides whether the
 * check boxes and the input are enabled. Header message refreshes notify index 0, so the header
 * row is expected to come first.
 */
package app.ui;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.CouponActivity;
import com.zalvilix.purplle.model.cartCoupon.CouponItem;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.views.PurplleTextView;

import java.util.ArrayList;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter {
   /**
    * The code last typed in the header, kept here so a rebound header shows it again; the header's
    * TextWatcher updates it.
    */
   public String enteredCode;
   /**
    * The message under the input; null hides it. It is cleared as soon as the user edits the code.
    */
   public String headerMessage;
   public final CouponActivity listener;
   /**
    * Set once the adapter is attached. The header's TextWatcher needs it to check whether layout
    * is being computed and to post deferred updates.
    */
   public RecyclerView recyclerView;
   /**
    * Compared against "both", "edit" and "checkbox" below, and starts as "both". The check boxes
    * are enabled by mode in "both" and "checkbox"; the input is enabled in "both" and "edit".
    */
   public String selectionMode;
   public List<CouponItem> couponItems;
   /**
    * Index of the ticked coupon row, or -1 for none; it is compared with each row's adapter
    * position when binding.
    */
   public int selectedPosition;
   /**
    * Strings set as the check box text for ticked and unticked rows.
    */
   public final String activeIconId;
   public final String uncheckedIconId;
   public final int primaryColor;
   public final int highlightColor;
   public final CouponActivity activity;


   @SuppressWarnings("unchecked")
   public CouponAdapter(CouponActivity activity, ArrayList couponItems, CouponActivity listener, int selectedPosition) {
      this.activity = activity;
      this.listener = listener;
      selectionMode = "both";
      this.couponItems = couponItems;
      this.selectedPosition = selectedPosition;
      primaryColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp);
      highlightColor = ContextCompat.getColor(activity, R.color.primary_purple_color_revamp);
      activeIconId = activity.getString(R.string.radio_active_icon_id);
      uncheckedIconId = activity.getString(R.string.unchecked_radio_button);
   }

   @Override
   public int getItemCount() {
      // couponItems must not be null here, since its size is read directly.
      return couponItems.size();
   }

   @Override
   public int getItemViewType(int position) {
      // The item's view type doubles as the layout id to inflate, except 2, which marks a title
      // row.
      return couponItems.get(position).getViewType();
   }


   @Override
   public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.recyclerView = recyclerView;
   }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final CouponViewHolder viewHolder = (CouponViewHolder) holder;
      switch (viewHolder.getItemViewType()) {
         case R.layout.coupon_list_item: {
            final List<CouponItem> couponItems = this.couponItems;
            // The list is indexed with the holder's adapter position rather than the position
            // argument.
            final int adapterPosition = viewHolder.getAdapterPosition();
            TextView checkBox = viewHolder.checkBox;
            final TextView descriptionText = viewHolder.descriptionText;
            final TextView expiryText = viewHolder.expiryText;
            final CouponItem item = couponItems.get(adapterPosition);
            final TextView couponTextView = viewHolder.couponText;
            viewHolder.couponCodeText.setText(item.getCouponCode());

            String couponText = item.getCouponText();
            // Empty coupon text makes the view INVISIBLE rather than GONE, so the row keeps its
            // space.
            if (couponText != null && !couponText.isEmpty()) {
               couponTextView.setText(Html.fromHtml(couponText));
               couponTextView.setVisibility(View.VISIBLE);
            } else {
               couponTextView.setVisibility(View.INVISIBLE);
            }
            // Only the row whose position equals selectedPosition shows the active string. Every
            // other row shows the unchecked one, including all rows when selectedPosition is -1.
            if (selectedPosition == viewHolder.getAdapterPosition()) {
               checkBox.setText(activeIconId);
               checkBox.setTextColor(primaryColor);
            } else {
               checkBox.setText(uncheckedIconId);
               checkBox.setTextColor(highlightColor);
            }
            if (selectionMode.equalsIgnoreCase("both")
                    || selectionMode.equalsIgnoreCase("checkbox")) {
               checkBox.setClickable(true);
               checkBox.setEnabled(Boolean.TRUE);

            } else {
               checkBox.setEnabled(Boolean.FALSE);
               checkBox.setClickable(false);
            }
            // This runs after the mode check, so an item's validity sets the final enabled state
            // of its check box. An invalid coupon also dims the whole row to half opacity and
            // disables it.
            if (item.getIsValid()) {
               checkBox.setClickable(true);
               checkBox.setEnabled(Boolean.TRUE);
               viewHolder.itemView.setAlpha(1f);
               viewHolder.itemView.setEnabled(true);
            } else {
               checkBox.setEnabled(Boolean.FALSE);
               checkBox.setClickable(false);
               viewHolder.itemView.setAlpha(0.5f);
               viewHolder.itemView.setEnabled(false);
            }

            String couponMsg = item.getCouponMessage();
            if (couponMsg != null && !couponMsg.isEmpty()) {
               descriptionText.setVisibility(View.VISIBLE);
               String couponMsgDetail = item.getCouponMessageDetail();
               // When detail text exists, " Details" is appended to the rendered message and made
               // clickable. LinkMovementMethod is needed for the span to receive taps.
               if ((couponMsgDetail != null && !couponMsgDetail.trim().isEmpty())) {
                  CouponClickableSpan span = new CouponClickableSpan(this, viewHolder, item);
                  SpannableString spannableString = new SpannableString(Html.fromHtml(couponMsg) + " Details");
                  // the link covers the trailing "Details" word of the rendered text
                  int detailsStart = spannableString.length() - "Details".length();
                  spannableString.setSpan(span, detailsStart, spannableString.length(), 0);

                  // colors the "Details" link text
                  spannableString.setSpan(new ForegroundColorSpan(activity.getResources()
                                  .getColor(R.color.primary_purple_color_revamp)), detailsStart,
                          spannableString.length(),
                          0);

                  // applies the app typeface to the "Details" link text
                  PurplleTypefaceSpan purplleTypefaceSpanActive = new PurplleTypefaceSpan(FontUtils.getTypeface(PurplleApplication.T));
                  spannableString.setSpan(purplleTypefaceSpanActive, detailsStart, spannableString.length(), 0);
                  descriptionText.setText(spannableString);
                  descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
               } else {
                  descriptionText.setText(Html.fromHtml(couponMsg));
               }
            } else {
               descriptionText.setVisibility(View.GONE);
            }

            String couponExpiry = item.getCouponExpiry();
            // A blank expiry hides the expiry line.
            if ((couponExpiry != null && !couponExpiry.trim().isEmpty())) {
               expiryText.setText(couponExpiry);
               expiryText.setVisibility(View.VISIBLE);
            } else {
               expiryText.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new CouponSelectListener(this, viewHolder, item));
            break;
         }
         case R.layout.coupon_header: {
            String code = enteredCode;
            EditText editText = viewHolder.couponEditText;
            // Restores the stored code and moves the cursor to its end. setText fires the
            // TextWatcher, where a stored code longer than one character equals previousCode, so
            // the rebind leaves the mode unchanged. A null code clears the field, which the
            // watcher sees as a zero-length change and answers with mode "both".
            if (code != null) {
               editText.setText(enteredCode);
               editText.setSelection(enteredCode.length());
            } else
               viewHolder.couponEditText.setText("");

            if (selectionMode.equalsIgnoreCase("both")
                    || selectionMode.equalsIgnoreCase("edit")) {
               editText.setEnabled(true);
            } else {
               editText.setEnabled(Boolean.FALSE);
            }


            // A null message hides the line under the input.
            if (headerMessage != null) {
               viewHolder.couponMessageText.setVisibility(View.VISIBLE);
               viewHolder.couponMessageText.setText(headerMessage);
            } else
               viewHolder.couponMessageText.setVisibility(View.GONE);
            break;
         }
         case 2: {
            CouponItem item = couponItems.get(viewHolder.getAdapterPosition());
            // Title rows render the item's title as HTML.
            viewHolder.headerText.setText(Html.fromHtml(item.getTitle()));
            break;
         }
         default:
            break;

      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // view type 2 is a plain title row; other view types are layout ids
      if (viewType != 2) {
         return new CouponViewHolder(LayoutInflater.from(activity).inflate(viewType, parent, false), viewType);
      }
      // Title rows are a bare PurplleTextView created in code and styled in the holder
      // constructor.
      return new CouponViewHolder(new PurplleTextView(activity), viewType);
   }


   /**
    * Holds only the views for its view type; the rest stay null. As an inner class it reads and
    * writes the adapter's fields.
    */
   public final class CouponViewHolder extends RecyclerView.ViewHolder {
      public TextView checkBox;
      public TextView couponCodeText;
      public TextView descriptionText;
      public TextView expiryText;
      public EditText couponEditText;
      public TextView couponMessageText;
      public TextView couponText;
      public TextView headerText;

      public CouponViewHolder(View itemView, int viewType) {
         super(itemView);
         if (viewType != 2) {
            switch (viewType) {
               case R.layout.coupon_header: {
                  couponEditText = itemView.findViewById(R.id.edit_apply_coupon);
                  couponMessageText = itemView.findViewById(R.id.coupon_msg);


                  // The watcher is added once per header holder and writes adapter state directly,
                  // so it keeps working after the holder is rebound.
                  couponEditText.addTextChangedListener(new TextWatcher() {
                     @Override
                     public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                     }

                     @Override
                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String previousCode = enteredCode;
                        enteredCode = s.toString();
                        // count is the number of characters inserted. A single-character insert,
                        // or a longer insert that changes the stored code (a paste or a keyboard
                        // suggestion), switches to "edit" mode and clears the header message and
                        // the ticked coupon.
                        if (count == 1 || (count > 1 && !enteredCode.equals(previousCode))) {
                           selectionMode = "edit";
                           // First clears the header message and refreshes row 0, then unticks the
                           // selected coupon and refreshes that coupon's row.
                           int positionToUpdate = -1;
                           if (headerMessage != null) {
                              headerMessage = null;
                              positionToUpdate = 0;
                              // RecyclerView does not allow notifyItemChanged while it computes
                              // layout, which is the case when the text is set during a bind. The
                              // refresh is therefore posted to run afterwards.
                              if (recyclerView.isComputingLayout()) {
                                 recyclerView.post(new NotifyItemRunnable(CouponAdapter.this, positionToUpdate));
                              } else {
                                 notifyItemChanged(0);
                              }
                           }
                           if (selectedPosition != -1) {
                              positionToUpdate = selectedPosition;
                              selectedPosition = -1;
                              if (recyclerView.isComputingLayout()) {
                                 recyclerView.post(new NotifyItemRunnable(CouponAdapter.this, positionToUpdate));
                              } else {
                                 notifyItemChanged(positionToUpdate);
                              }
                           }
                        } else if (count == 0) {
                           // A zero-character insert, such as a deletion, returns to "both", so
                           // the mode check enables the check boxes again.
                           selectionMode = "both";
                        }

                     }

                     @Override
                     public void afterTextChanged(Editable s) {
                     }
                  });

                  break;
               }
               case R.layout.coupon_list_item: {
                  checkBox = itemView.findViewById(R.id.check_box);
                  couponCodeText = itemView.findViewById(R.id.coupon_code_text);
                  descriptionText = itemView.findViewById(R.id.description);
                  couponText = itemView.findViewById(R.id.coupon_text);
                  expiryText = itemView.findViewById(R.id.expiry);
                  break;
               }
               default:
                  break;

            }
         } else {
            this.headerText = (TextView) itemView;
            // Title rows get the _20dp padding on the top and sides and the _10dp padding at the
            // bottom. getDimension returns pixels, which is why the text size is set with
            // COMPLEX_UNIT_PX.
            int paddingTop = (int) activity.getResources()
                    .getDimension(R.dimen._20dp);
            int paddingStart = paddingTop;
            int paddingEnd = paddingTop;
            int paddingBottom = (int) activity.getResources()
                    .getDimension(R.dimen._10dp);
            this.headerText.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            this.headerText.setTypeface(FontUtils.getTypeface(PurplleApplication.T));
            this.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimension(com.intuit.ssp.R.dimen._12ssp));
            this.headerText.setTextColor(ContextCompat.getColor(activity, R.color.toolbar_item_color));
         }

      }


   }


}
