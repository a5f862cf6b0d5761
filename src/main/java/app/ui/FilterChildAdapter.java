/*
 * Backs the list of options under one filter, drawing each row as a section header, a "nothing
 * found" placeholder, a price range slider, or a checkbox option shown as text or as a colour
 * swatch. setItems must run before rows are drawn, because it supplies the filterType and item
 * list that getItemViewType reads, and it sorts options within each header section. filterItems
 * narrows the list to a search query. Releasing the slider writes the chosen range into shared
 * FilterActivity fields and calls loadFilters, while option row taps go to
 * FilterChildClickListener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.slider.RangeSlider;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.FilterActivity;
import com.zalvilix.purplle.activity.FilterActivityRef;
import com.zalvilix.purplle.model.filter.FilterChildItem;

import app.helpers.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FilterChildAdapter extends BaseAdapter {
   public FilterActivityRef childListener;
   /**
    * Receives the price range chosen on the slider; activity below supplies the Context for
    * inflating rows and resolving colours, and both must be set before getView runs.
    */
   public FilterActivity filterActivity;
   /**
    * Rows in display order; setItems keeps the caller's list and reorders it in place, while
    * filterItems swaps in a new list.
    */
   public ArrayList<FilterChildItem> items;
   public FilterActivity activity;
   public String currencySymbol;
   public String filterType;
   /**
    * Working copy of the range row's selected bounds, recomputed from the item each time that row
    * is drawn.
    */
   public int selectedMinPrice;
   public int selectedMaxPrice;
   /**
    * While false, the slider always starts at the item's full range and any saved selection is
    * ignored.
    */
   public boolean priceRangeSet;

   /**
    * Builds the HTML label for an option: a positive count gives a black name with a grey count,
    * anything else greys out both, with four non-breaking spaces between name and count. showCount
    * must parse as an int or Integer.valueOf throws NumberFormatException.
    */
   public static String formatChildLabel(FilterChildItem item) {
      int showCount = Integer.valueOf(item.getShowCount());
      if (showCount > 0) {
         return
         "<font color='#000000'>" + item.getChildName() + "</font>\u00a0\u00a0\u00a0\u00a0<font color='#988989'><small>" + item.getShowCount() + "</small></font>";
      } else {
         return "<font color='#C0BDBD'>"+ item.getChildName() +"</font>\u00a0\u00a0\u00a0\u00a0<font color='#C0BDBD'><small>"+item.getShowCount()+"</small></font>";
      }
   }

   /**
    * Reorders the list in place so options with a count come first, in CheckedFilterComparator
    * order, followed by those whose count is "0", in FilterChildItemComparator order. For counts
    * 3, 0, 5, 0 the two non-zero options lead and the two zero ones trail.
    */
   public static void sortChildItems(ArrayList<FilterChildItem> childCheckedItems) {
      ArrayList<FilterChildItem> parentItemsWithoutCount = new ArrayList();
      Collections.sort(childCheckedItems, new FilterChildItemComparator());

      int i;
      for (i = 0; i < childCheckedItems.size(); ++i) {
         // Only the literal "0" counts as empty; a count such as "00" stays with the non-zero
         // group.
         if ((childCheckedItems.get(i)).getShowCount().equalsIgnoreCase("0")) {
            parentItemsWithoutCount.add(childCheckedItems.get(i));
         }
      }

      // Removal goes through the iterator so elements can be dropped mid-walk without skipping any
      // or raising ConcurrentModificationException.
      Iterator it = childCheckedItems.iterator();

      while(it.hasNext()) {
         FilterChildItem childItem = (FilterChildItem)it.next();
         if (childItem.getShowCount().equalsIgnoreCase("0")) {
            it.remove();
         }
      }

      Collections.sort(childCheckedItems, new CheckedFilterComparator());
      Collections.sort(parentItemsWithoutCount, new FilterChildItemComparator());
      childCheckedItems.addAll(childCheckedItems.size(), parentItemsWithoutCount);
   }

   public int getCount() {
      return this.items != null ? this.items.size() : 0;
   }

   public Object getItem(int position) {
      return null;
   }

   public long getItemId(int position) {
      return 0L;
   }

   /**
    * The header check comes first, so headers keep type 3 even in a range filter; every other row
    * in a range filter gets 2, and otherwise the item's own type is used, where 1 marks the
    * placeholder from filterItems. filterType is read here, so setItems must have run.
    */
   public int getItemViewType(int position) {
      if (this.items.get(position).isHeader()) {
         return 3;
      } else if(this.filterType.equalsIgnoreCase("range")){
         return 2;
      }
      else {
         return this.items.get(position).getType();
      }
   }

   /**
    * Only option rows reuse convertView, and only when it carries a ChildViewHolder tag; header,
    * placeholder and slider views are never tagged, so a recycled one of those is replaced rather
    * than misused.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      Context context = this.activity;
      String currencySymbol = this.currencySymbol;
      View view = convertView;
      RangeSlider priceSlider;
      ChildViewHolder holder;
      FilterChildItem item;
      int shadeColor;
      if (this.getItemViewType(position) == 3) {
           // Header rows always inflate a fresh layout and ignore convertView; only the label text
           // is set on it.
           convertView = LayoutInflater.from(context).inflate(R.layout.layout_filter_header, parent, false);

            ConstraintLayout root = convertView.findViewById(R.id.root);
            AppCompatCheckBox childSelectCheckBox = convertView.findViewById(R.id.child_select_check_box);
            TextView tv_label = convertView.findViewById(R.id.tv_label);
            LinearLayout ll_shade = convertView.findViewById(R.id.ll_shade);
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            ImageView iv_shade = convertView.findViewById(R.id.iv_shade);
            TextView cTv_label = convertView.findViewById(R.id.tv_label);
            TextView tv_price_range = convertView.findViewById(R.id.tv_price_range);
            TextView tv_total_products = convertView.findViewById(R.id.tv_total_products);
            priceSlider = convertView.findViewById(R.id.rs_range_slider);

         tv_label.setText(this.items.get(position).getHeaderText());
         view = convertView;
      } else if (this.getItemViewType(position) == 1) {
         view = LayoutInflater.from(context).inflate(R.layout.new_no_item_found_layout, parent, false);
      } else if(this.getItemViewType(position) == 2 ){
            // The slider row is rebuilt on every call and never tagged, so each slider gets
            // exactly one touch listener.
            view = LayoutInflater.from(context).inflate(R.layout.layout_filter_price_range, parent, false);
            holder = new ChildViewHolder(view);
            item = this.items.get(position);
            // When min is not below max the slider is left unconfigured, but the product count
            // below is still shown.
            if (item.getMinPrice() < item.getMaxPrice()) {
               priceSlider = holder.priceSlider;
               // A step of 100 is used only when the span divides evenly by 100: 0 to 1500 gives a
               // step of 100, while 99 to 1500 spans 1401 and gets 0, a continuous slider.
               priceSlider.setStepSize((item.getMaxPrice() - item.getMinPrice()) % 100 == 0 ? 100.0F : 0.0F);
               // -1 means no saved bound, so a missing end falls back to the item's limit: a saved
               // minimum of 200 with no maximum and a limit of 1500 gives 200 to 1500.
               if (item.getSelectedMininum() != -1 && item.getSelectedMaximum() != -1) {
                  this.selectedMinPrice = item.getSelectedMininum();
                  this.selectedMaxPrice = item.getSelectedMaximum();
               } else if (item.getSelectedMininum() != -1) {
                  this.selectedMinPrice = item.getSelectedMininum();
                  this.selectedMaxPrice = item.getMaxPrice();
               } else if (item.getSelectedMaximum() != -1) {
                  this.selectedMinPrice = item.getMinPrice();
                  this.selectedMaxPrice = item.getSelectedMaximum();
               } else {
                  this.selectedMinPrice = item.getMinPrice();
                  this.selectedMaxPrice = item.getMaxPrice();
               }

               // Separation is 100, so the two thumbs stay at least one step of 100 apart.
               priceSlider.setMinSeparationValue(100.0F);
               priceSlider.setValueFrom((float)item.getMinPrice());
               priceSlider.setValueTo((float)item.getMaxPrice());

               try {
                  // Saved bounds outside the item's limits are clamped to them: for limits 100 to
                  // 2000, a selection of 50 to 2500 shows 100 to 2000 and 50 to 800 shows 100 to
                  // 800.
                  if (!this.priceRangeSet) {
                     priceSlider.setValues(Float.valueOf((float)item.getMinPrice()), Float.valueOf((float)item.getMaxPrice()));
                     holder.priceRangeView.setText(currencySymbol + item.getMinPrice() + "-" + currencySymbol + item.getMaxPrice());
                  } else if (this.selectedMinPrice < item.getMinPrice() && this.selectedMaxPrice > item.getMaxPrice()) {
                     priceSlider.setValues(Float.valueOf((float)item.getMinPrice()), Float.valueOf((float)item.getMaxPrice()));
                     holder.priceRangeView.setText(currencySymbol + item.getMinPrice() + "-" + currencySymbol + item.getMaxPrice());
                  } else if (this.selectedMinPrice < item.getMinPrice()) {
                     priceSlider.setValues(Float.valueOf((float)item.getMinPrice()), Float.valueOf((float)this.selectedMaxPrice));
                     holder.priceRangeView.setText(currencySymbol + item.getMinPrice() + "-" + currencySymbol + this.selectedMaxPrice);
                  } else if (this.selectedMaxPrice > item.getMaxPrice()) {
                     priceSlider.setValues(Float.valueOf((float)this.selectedMinPrice), Float.valueOf((float)item.getMaxPrice()));
                     holder.priceRangeView.setText(currencySymbol + this.selectedMinPrice + "-" + currencySymbol + item.getMaxPrice());
                  } else {
                     priceSlider.setValues(Float.valueOf((float)this.selectedMinPrice), Float.valueOf((float)this.selectedMaxPrice));
                     holder.priceRangeView.setText(currencySymbol + this.selectedMinPrice + "-" + currencySymbol + this.selectedMaxPrice);
                  }
               } catch (IllegalStateException ex) {
                  ex.getMessage();
                  ex.printStackTrace();
               }

               priceSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
                  @Override
                  public void onStartTrackingTouch(@NonNull RangeSlider slider) {
                     // The filter is applied only once the thumb is released
                  }

                  @Override
                  public void onStopTrackingTouch(@NonNull RangeSlider slider) {
                     // Thumb values are rounded to whole numbers before being shown and stored, so
                     // 499.6 becomes 500.
                     List values = slider.getValues();
                     String symbol = FilterChildAdapter.this.currencySymbol;
                     holder.priceRangeView.setText(symbol
                             + Math.round((Float)values.get(0))
                             + "-"
                             + symbol
                             + Math.round((Float)values.get(1)));
                     FilterActivity filterActivity = FilterChildAdapter.this.filterActivity;
                     int minValue = Math.round((Float)values.get(0));
                     int maxValue = Math.round((Float)values.get(1));
                     filterActivity.minPrice = minValue;
                     filterActivity.maxPrice = maxValue;
                     filterActivity.isRangeFilterActive = true;
                     // When the selected parent already holds a non-empty child list, that list is
                     // reused so the range entry is updated rather than added again.
                     if (filterActivity.selectedPosition >= 0 && filterActivity.parentItems != null && !filterActivity.parentItems.isEmpty() && filterActivity.parentItems.get(filterActivity.selectedPosition) != null && filterActivity.selectedChildren.get(filterActivity.parentItems.get(filterActivity.selectedPosition)) != null && filterActivity.selectedChildren.get(filterActivity.parentItems.get(filterActivity.selectedPosition)).size() > 0) {
                        filterActivity.currentChildList = filterActivity.selectedChildren.get(filterActivity.parentItems.get(filterActivity.selectedPosition));
                     }

                     if (filterActivity.currentChildList == null) {
                        filterActivity.currentChildList = new ArrayList();
                     }

                     FilterChildItem selectedChild = new FilterChildItem();
                     selectedChild.setMaxPrice(maxValue);
                     selectedChild.setMinPrice(minValue);
                     selectedChild.setValue(minValue + "-" + maxValue);
                     // With no entries yet, an entry is added only if the range is narrower than
                     // the default: with defaults 0 to 5000, releasing at 0 to 5000 adds nothing,
                     // while 500 to 5000 adds "500-5000". Otherwise the first entry is rewritten
                     // in place.
                     if (!StringUtils2.isNotEmpty(filterActivity.currentChildList)) {
                        if (minValue > filterActivity.defaultMinPrice || maxValue < filterActivity.defaultMaxPrice) {
                           filterActivity.currentChildList.add(selectedChild);
                        }
                     } else {
                        filterActivity.currentChildList.get(0).setMinPrice(minValue);
                        filterActivity.currentChildList.get(0).setMaxPrice(maxValue);
                        filterActivity.currentChildList.get(0).setValue(minValue + "-" + maxValue);
                     }

                     // The flags and the map entry are updated before loadFilters is called, so
                     // the reload sees the new range under the selected parent.
                     filterActivity.hasPendingChange = true;
                     filterActivity.isFilterChanged = true;
                     filterActivity.shouldScrollToSelection = true;
                     filterActivity.isCleared = false;
                     filterActivity.selectedChildren.put(filterActivity.parentItems.get(filterActivity.selectedPosition), filterActivity.currentChildList);
                     filterActivity.loadFilters();
                  }
               });
            }

            String productCount = context.getString(R.string.count_product_found, new Object[]{item.getCount()});
            holder.totalProductsView.setText(productCount);

      } else {
         if (convertView != null && convertView.getTag() != null) {
            holder = (ChildViewHolder) convertView.getTag();
         } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_child_filter_list_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
         }

         item = items.get(position);
         // Text options hide the swatch and show the name and checkbox only when displayValue is
         // present; the checkbox is tinted purple for a positive count and grey otherwise, and
         // stays visible in both cases.
         if (items.get(position).getDisplayTYpe().equalsIgnoreCase("text")) {
            View shadeView = holder.shadeLayout;
            TextView childNameView = holder.nameView;
            AppCompatCheckBox childCheckBoxView = holder.checkBox;
            shadeView.setVisibility(View.GONE);
            if (items.get(position).getDisplayValue() != null) {
               String displayValue = formatChildLabel(items.get(position));
               childNameView.setText(Html.fromHtml(displayValue));
               int childItemShowCount = Integer.valueOf(items.get(position).getShowCount());
               if (childItemShowCount > 0) {
                  childCheckBoxView.setButtonTintList(ContextCompat.getColorStateList(context, R.color.primary_purple_color_revamp));
                  childCheckBoxView.setVisibility(View.VISIBLE);
               } else {
                  childCheckBoxView.setButtonTintList(ContextCompat.getColorStateList(context, R.color.filter_greyed_out));
                  childCheckBoxView.setVisibility(View.VISIBLE);
               }

               childNameView.setVisibility(View.VISIBLE);
            } else {
               childNameView.setVisibility(View.GONE);
               childCheckBoxView.setVisibility(View.GONE);
            }
         } else if (items.get(position).getDisplayTYpe().equalsIgnoreCase("color")) {
            // Colour options decide name visibility from childName, while the swatch depends
            // separately on displayValue, which holds the colour string.
            if (items.get(position).getChildName() != null) {
               String displayValue = formatChildLabel(items.get(position));
               TextView childNameView = holder.nameView;
               AppCompatCheckBox childCheckBoxView = holder.checkBox;
               childNameView.setText(Html.fromHtml(displayValue));
               int childItemShowCount = Integer.valueOf(items.get(position).getShowCount());
               if (childItemShowCount > 0) {
                  childCheckBoxView.setButtonTintList(ContextCompat.getColorStateList(context, R.color.primary_purple_color_revamp));
                  childCheckBoxView.setVisibility(View.VISIBLE);
               } else {
                  childCheckBoxView.setButtonTintList(ContextCompat.getColorStateList(context, R.color.filter_greyed_out));
                  childCheckBoxView.setVisibility(View.VISIBLE);
               }

               holder.nameView.setVisibility(View.VISIBLE);
            } else {
               holder.nameView.setVisibility(View.GONE);
               holder.checkBox.setVisibility(View.GONE);
            }

            if (items.get(position).getDisplayValue() != null && !items.get(position).getDisplayValue().isEmpty()) {
               shadeColor = ContextCompat.getColor(context, R.color.white);

               try {
                  // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
                  // IllegalArgumentException otherwise; trimming first lets padded values parse.
                  shadeColor = Color.parseColor(items.get(position).getDisplayValue().trim());
               } catch (IllegalArgumentException e) {
                  // Unparsable colour: the shade stays white
               }
               holder.shadeImage.setBackgroundColor(shadeColor);
               holder.shadeLayout.setVisibility(View.VISIBLE);
            } else {
               holder.shadeLayout.setVisibility(View.GONE);
            }
         }

         // The checked state is read back from the model for this position, so a recycled row
         // shows its new item's state rather than the old one.
         holder.checkBox.setTag(position);
         holder.checkBox.setChecked(items.get((int) holder.checkBox.getTag()).isChecked());
         // A new listener is bound on each call so it carries this row's current position, item
         // and holder.
         holder.root.setOnClickListener(new FilterChildClickListener(this, position, item, holder));
         view = convertView;
      }

      return view;
   }

   /**
    * Caches the views of one row; any ID missing from the inflated layout leaves its field null,
    * which lets the same holder serve both the option layout and the price range layout.
    */
   public final class ChildViewHolder {
      public final AppCompatCheckBox checkBox;
      public final LinearLayout shadeLayout;
      public final ImageView shadeImage;
      public final ConstraintLayout root;
      public final TextView nameView;
      public final RangeSlider priceSlider;
      public final TextView priceRangeView;
      public final TextView totalProductsView;

      public ChildViewHolder(View view) {
         root = view.findViewById(R.id.root);
         checkBox = view.findViewById(R.id.child_select_check_box);
         TextView tv_label = view.findViewById(R.id.tv_label);
         shadeLayout = view.findViewById(R.id.ll_shade);
         nameView = view.findViewById(R.id.tv_name);
         shadeImage = view.findViewById(R.id.iv_shade);
         TextView cTv_label = view.findViewById(R.id.tv_label);
         priceRangeView = view.findViewById(R.id.tv_price_range);
         totalProductsView = view.findViewById(R.id.tv_total_products);
         priceSlider = view.findViewById(R.id.rs_range_slider);
      }
   }

   /**
    * Keeps non-header options whose name contains the query, compared in lower case, and drops
    * headers while filtering; an empty query keeps everything, headers included. The source list
    * itself is not changed.
    */
   public void filterItems(String queryText, ArrayList<FilterChildItem> listM) {
      queryText = queryText.toLowerCase();
      ArrayList<FilterChildItem> shortList = new ArrayList();
      if (queryText.length() == 0) {
         shortList.addAll(listM);
      } else {
         Iterator iterator = listM.iterator();

         while(iterator.hasNext()) {
            FilterChildItem item = (FilterChildItem)iterator.next();
            if (!item.isHeader() && item.getChildName() != null && item.getChildName().toLowerCase().contains(queryText)) {
               shortList.add(item);
            }
         }
      }

      // An empty result becomes one type 1 item, which getItemViewType draws as the placeholder
      // row when the filter is not a range.
      if (shortList.isEmpty()) {
         FilterChildItem childItem = new FilterChildItem();
         childItem.setType(1);
         shortList.add(childItem);
      }

      this.items = shortList;
      this.notifyDataSetChanged();
   }

   /**
    * Range filters are kept as given. Otherwise a list starting with a header is split into
    * sections and each section's options are sorted after its header: H1, a, b, H2, c becomes H1,
    * sorted(a, b), H2, sorted(c). A list not starting with a header is sorted whole. The first
    * item is read, so the list must not be empty for non-range filters.
    */
   public void setItems(String filterType, ArrayList<FilterChildItem> childItems) {
      this.items = childItems;
      this.filterType = filterType;
      if (!filterType.equalsIgnoreCase("range")) {
         int i = 0;
         ArrayList<FilterChildItem> checkedChildItems = new ArrayList();
         ArrayList<FilterChildItem> childItemsFinal = new ArrayList();
         if (this.items.get(0).isHeader()) {
            childItemsFinal.add(this.items.get(0));

            for(i = 1; i < this.items.size(); ++i) {
               if (this.items.get(i).isHeader()) {
                  sortChildItems(checkedChildItems);
                  childItemsFinal.addAll(checkedChildItems);
                  childItemsFinal.add(this.items.get(i));
                  checkedChildItems.clear();
               } else {
                  checkedChildItems.add(this.items.get(i));
               }
            }

            // Options after the last header have no following header to flush them, so they are
            // sorted and added here.
            sortChildItems(checkedChildItems);
            childItemsFinal.addAll(checkedChildItems);
            checkedChildItems.clear();
            // The caller's list is cleared and refilled, so the sorted order is visible through
            // any other reference to it.
            this.items.clear();
            this.items.addAll(childItemsFinal);
         } else {
            sortChildItems(this.items);
         }
      }

      this.notifyDataSetChanged();
   }
}
