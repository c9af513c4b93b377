/*
 * Feeds an Android list from a flat sequence of rows built out of sections: each section with
 * children adds its header row (view type 0), unless the label is empty, then its children.
 * getView inflates a row layout once per recycled view and caches the child view lookups in a
 * RowHolder stored as the view tag. It then toggles the icon, the ratings and the divider, and
 * binds each value into a text view with formatting chosen by the value's type. The SectionIndexer
 * methods map between section indices and flat positions by comparing header text with section
 * labels. ListItem carries the per-row data, and SectionItem and SpacerItem are preset variants of
 * it.
 */
package se.velvivio.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SectionIndexer;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import se.velvivio.R;
import se.velvivio.api.domain.PercentDouble;
import se.velvivio.ui.util.FontHelper;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.util.UiHelper;

import app.common.CurrencyFormat;
import app.extensions.ColorResolver;

@Instrumented
public class SectionedListAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Rows in display order, where the list index equals the adapter position.
	 */
	private final List<ListItem> items;
	/**
	 * Holds every section passed in, including those with no children and so no rows, so section
	 * indices also count empty sections.
	 */
	private final Object[] sections;
	private final Context context;
	private final LayoutInflater inflater;

	public Context getContext()
	{
		return context;
	}

	public SectionedListAdapter(Context c, List<SectionItem> sections) {
		// An empty fallback text means an adapter with no rows stays empty.
		this(c, sections, "");
	}

	public SectionedListAdapter(Context c, List<SectionItem> sections, String defaultListItem) {
		this.context = c;
		this.inflater = LayoutInflater.from(c);
		this.sections = sections.toArray();
		this.items = buildItems(sections);
		// The fallback row appears only when no section has children. For example, two empty
		// sections and the text "No data" give getCount 1. The row is disabled because the
		// two-argument ListItem constructor passes enabled false.
		if (this.items.isEmpty() && defaultListItem != null && !defaultListItem.isEmpty())
		{
			ListItem li = new ListItem(defaultListItem, 1);
			li.position = ItemPosition.FirstAndOnlyItem;
			this.items.add(li);
		}
	}

	/**
	 * Sections without children are skipped, header included, and a section with an empty label
	 * adds its children with no header row. Example: A[2 children], B[0], C[1] yield A, a1, a2, C,
	 * c1.
	 */
	private static List<ListItem> buildItems(List<SectionItem> sections) {
		List<ListItem> list = new ArrayList<ListItem>();
		for (SectionItem section : sections) {
			if(!section.hasNoChildren()) {
				if(section.toString().length() != 0) {
					list.add(section);
				}
				list.addAll(section.children);
			}
		}
		return list;
	}

	/**
	 * Wraps the inflated layout in a new FrameLayout and stores a RowHolder as the wrapper's tag,
	 * so getView can reuse a recycled wrapper without repeating findViewById.
	 */
	private ViewGroup createRow(ListItem item) {
		ViewGroup wrapper = new FrameLayout(this.getContext());
		ViewGroup row = (ViewGroup)inflater.inflate(item.layout, null);
		RowHolder rowHolder = new RowHolder(wrapper, row, item.viewIds);
		wrapper.addView(row);
		wrapper.setTag(rowHolder);
		return wrapper;
	}

	@Override
	public ListItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * Casts the view to ICABankTextView, so any other view type throws here. A null value changes
	 * neither the text nor the color.
	 */
	public void bindValue(Object value, View view, int valueIndex, ListItem listItem) {
		ICABankTextView cv = (ICABankTextView)view;
		if(listItem.bold) {
			final Typeface type = FontHelper.getTypeface(getContext(), FontHelper.FontStyle.BOLD);
			cv.setTypeface(type, Typeface.BOLD);
		}

		if(value instanceof Double) {
			Double doubleValue = (Double)value;
			cv.setText(CurrencyFormat.formatSwedishCurrency(doubleValue));
            if (doubleValue < 0.0) {
                cv.setTextColor(ColorResolver.getColor(context, R.color.red));
			} else {
				// A non-negative Double uses the item's custom color only when the item's separate
				// value field is non-null and textColor is non-zero. For example, 5.0 with a null
				// value field shows in textRegular, and -5.0 is red in every case.
				if(listItem.getValue() != null && listItem.textColor != 0) {
					cv.setTextColor(listItem.textColor);
				} else {
					cv.setTextColor(ColorResolver.getColor(context, R.color.textRegular));
				}
			}
		} else if(value instanceof PercentDouble) {
			PercentDouble pd = (PercentDouble)value;
			cv.setText(pd.getPercentageValue());
            if (pd.getValue() < 0.0) {
                cv.setTextColor(ColorResolver.getColor(context, R.color.red));
			} else {
                // Zero and positive percentages both show green.
                cv.setTextColor(ColorResolver.getColor(context, R.color.green));
			}
		} else if(value != null) {
			cv.setText(value.toString());
			// A textColor of zero means no custom color was chosen.
			if(listItem.textColor != 0){
				cv.setTextColor(listItem.textColor);
			} else {
				cv.setTextColor(ColorResolver.getColor(context, R.color.textRegular));
			}
		}
	}

	/**
	 * Called once per getView after the divider is set; since it is public, a subclass can
	 * override it to style rows by position.
	 */
	public void bindPosition(ListItem item, ViewGroup row, ViewGroup wrapper) {
		// No styling is applied by position here
		ItemPosition position = item.position;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		// BaseAdapter recycling requires each returned type to lie in 0 to getViewTypeCount()-1,
		// so every viewType used must be 0 to 7.
		return items.get(position).viewType;
	}

	@Override
	public int getViewTypeCount()
	{
		return 8;
	}

	/**
	 * Returns the position of the first header row whose text equals the section's label. It
	 * returns 0 when nothing matches, for example for a section with no children and so no header
	 * row. An out-of-range section index is caught and also gives 0.
	 */
	@Override
	public int getPositionForSection(int section)
	{
		try {
			String str = sections[section].toString();
			for (int i = 0; i < items.size(); i++) {
				{
					ListItem li = items.get(i);
					// Only header rows are compared, so a child whose text equals a label never
					// matches.
					if (li.viewType == 0)
						if (li.toString().equals(str))
							return i;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Walks backward from position to the nearest header row, then returns the index of the first
	 * section whose label equals that header's text. Example: rows A, a1, a2, C, c1 with sections
	 * [A, B, C]: position 4 reaches C at 3 and returns 2. No header at or above the position, or a
	 * position past the end, gives 0.
	 */
	@Override
	public int getSectionForPosition(int position)
	{
		try {
			for (int i = position; i >= 0; i--) {
				ListItem li = items.get(i);
				if (li.viewType == 0) {
					String str = li.toString();
					for (int j = 0; j < sections.length; j++) {
						if (sections[j].toString().equals(str))
							return j;
					}
					// A header with no matching section ends the search here instead of looking
					// further up.
					return 0;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object[] getSections()
	{
		// Returns the internal array itself, not a copy.
		return sections;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowWrapper = null;
		ListItem item = getItem(position);
		// With no view to recycle, a new wrapper and holder are built for this item's layout.
		if (view == null) {
			rowWrapper = createRow(item);
		} else {
			rowWrapper = view;
		}
		RowHolder rowHolder = (RowHolder)rowWrapper.getTag();

		boolean disabled = item.enabled == false;

		// A positive iconRes takes priority over a Drawable icon. The bitmap is decoded from
		// resources on every bind through New Relic's instrumented BitmapFactory wrapper.
		if(item.iconRes > 0) {
			rowHolder.image.setVisibility(View.VISIBLE);
			Bitmap bm = BitmapFactoryInstrumentation.decodeResource(context.getResources(), item.iconRes);
			rowHolder.image.setImageBitmap(bm);
		} else if(item.icon != null) {
			rowHolder.image.setVisibility(View.VISIBLE);
			rowHolder.image.setImageDrawable(item.icon);
		} else {
			// The null check lets layouts without an image view have no icon.
			if(rowHolder.image != null)
				rowHolder.image.setVisibility(View.GONE);
		}

		if(item.showRating) {
			rowHolder.rating.setVisibility(View.VISIBLE);
			rowHolder.rating.setRating(item.ratingValue);
			UiHelper.tintRatingBar(rowHolder.rating, this.context);
		} else {
			if(rowHolder.rating != null)
				rowHolder.rating.setVisibility(View.GONE);
		}

		if(item.showSecondRating) {
			rowHolder.sustainabilityRating.setVisibility(View.VISIBLE);
			rowHolder.sustainabilityRating.setRating(item.secondRatingValue);
		} else {
			if(rowHolder.sustainabilityRating != null)
				rowHolder.sustainabilityRating.setVisibility(View.GONE);
		}

		// View types 6 and 7 never show a divider
		boolean hasSeparator = item.viewType != 6 && item.viewType != 7;
		// The divider is also hidden when the next row is a section header. For rows A, a1, a2, C,
		// row a2 gets no divider. For the last row the lookup throws IndexOutOfBoundsException,
		// which is swallowed so the default is kept.
		try {
			ListItem nextItem = items.get(position + 1);
			if (nextItem != null && nextItem.viewType == 0)
				hasSeparator = false;
		}
		catch(IndexOutOfBoundsException ex) {}
		// Layouts without a divider view are left as they are.
		View separator = rowWrapper.findViewById(R.id.divider);
		if (separator != null) {
			if (hasSeparator)
				separator.setVisibility(View.VISIBLE);
			else
				separator.setVisibility(View.GONE);
		}

		bindPosition(item, rowHolder.content, rowHolder.wrapper);

		// Binds values[i] into views[i] pairwise. If the item has fewer values than the holder has
		// views, the exception stops binding at that index.
		try {
			for (int i = 0; i < rowHolder.views.length; i++) {
				bindValue(item.values[i], rowHolder.views[i], i, item);
			}
		}
		catch(ArrayIndexOutOfBoundsException ex)
		{
			ex.printStackTrace();
		}
		// Sets the wrapper's id to its adapter position, replacing any id it had before.
		rowWrapper.setId(position);

		return rowWrapper;
	}

	@Override
	public boolean isEnabled(int position) {
		// Section headers and spacers are built disabled, so the list treats them as not
		// clickable.
		return items.get(position).enabled;
	}

	/**
	 * Caches the lookups for one inflated row: views[i] is the view for viewIds[i]. image, rating
	 * and sustainabilityRating are null when the layout lacks those ids, because findViewById
	 * returns null for a missing id.
	 */
	public static class RowHolder {
		ViewGroup wrapper;
		ViewGroup content;
		View[] views;
		ImageView image;
		RatingBar rating;
		RatingBarVector sustainabilityRating;

		public RowHolder(ViewGroup wrapper, ViewGroup row, int[] viewIds) {
			views = new View[viewIds.length];
			for (int i = 0; i < viewIds.length; i++) {
				views[i] = row.findViewById(viewIds[i]);
			}
			image = row.findViewById(R.id.image);
			rating = row.findViewById(R.id.rating);
			sustainabilityRating = row.findViewById(R.id.sustainability_rating);
			this.wrapper = wrapper;
			this.content = row;
		}
	}

	/**
	 * Describes one row. Entries of values are bound in order into the views named by viewIds
	 * inside layout. viewType picks the recycling bucket, and 0 marks a header. value is kept
	 * apart from values and only gates the custom color for non-negative amounts.
	 */
	public static class ListItem {
		public ListItem(String content, int viewType) {
			this(null, new Object[] { content }, R.layout.two_columns_list_item, new int[] {R.id.textView1}, viewType, false, 0, false);
		}

		Object value;
		Object[] values;
		int layout;
		int[] viewIds;
		int viewType;
		boolean enabled;
		ItemPosition position;
		int iconRes;
		boolean bold;
		boolean showRating;
		int ratingValue;

		public Object getValue()
		{
			return value;
		}

		Drawable icon;

		int textColor;
		boolean showSecondRating;
		int secondRatingValue;

		public ListItem() {
			// Placeholder of view type 6, which never gets a divider; its single null value binds
			// no text.
			this(null, new Object[] { null }, R.layout.empty_list_item, new int[] {0}, 6, false, 0, false);
		}

		public ListItem(String content, int viewType, boolean enabled) {
			this(null, new Object[] { content }, R.layout.two_columns_list_item, new int[] {R.id.textView1}, viewType, enabled, 0, false);
		}

		public ListItem(Object key, Object value) {
			// Key/value row that is disabled and of view type 1, using the assignment details
			// layout.
			this(null, new Object[] { key, value }, R.layout.assignment_details_list_item, new int[] {R.id.textView1, R.id.textView2}, 1, false, 0, false);
		}

		public ListItem(Object key, Object value, int viewType, boolean enabled) {
			this(null, new Object[] { key, value }, R.layout.two_columns_list_item, new int[] {R.id.textView1, R.id.textView2}, viewType, enabled, 0, false);
		}

		/**
		 * The only overload that defaults enabled to true; the other short forms default it to
		 * false or take it as an argument.
		 */
		public ListItem(Object value, Object[] values, int layout, int[] viewIds, int viewType) {
			this(value, values, layout, viewIds, viewType, true, 0, false);
		}

		public ListItem(Object value, Object[] values, int layout, int[] viewIds, int viewType, boolean enabled, boolean bold) {
			this(value, values, layout, viewIds, viewType, enabled, 0, bold);
		}

		public ListItem(Object value, Object[] values, int layout, int[] viewIds, int viewType, boolean enabled, int iconRes, boolean bold) {
			this(value, values, layout, viewIds, viewType, enabled, iconRes, bold, false, 0);
		}

		/**
		 * showSecondRating and secondRatingValue keep their Java defaults of false and 0 here.
		 */
		public ListItem(Object value, Object[] values, int layout, int[] viewIds, int viewType, boolean enabled, int iconRes, boolean bold, boolean showRating, int ratingValue) {
			this.value = value;
			this.values = values;
			this.layout = layout;
			this.viewIds = viewIds;
			this.viewType = viewType;
			this.enabled = enabled;
			// Every item starts as a middle row, and the SectionItem constructors then mark the
			// first and last child.
			this.position = ItemPosition.MiddleItem;
			this.iconRes = iconRes;
			this.bold = bold;
			this.showRating = showRating;
			this.ratingValue = ratingValue;
		}

		public ListItem(Object value, Object[] values, int layout, int[] viewIds, int viewType, boolean enabled, int iconRes, boolean bold, boolean showRating, int ratingValue, boolean showSecondRating, int secondRatingValue) {
			this.value = value;
			this.values = values;
			this.layout = layout;
			this.viewIds = viewIds;
			this.viewType = viewType;
			this.enabled = enabled;
			this.position = ItemPosition.MiddleItem;
			this.iconRes = iconRes;
			this.bold = bold;
			this.showRating = showRating;
			this.showSecondRating = showSecondRating;
			this.ratingValue = ratingValue;
			this.secondRatingValue = secondRatingValue;
		}
	}

	/**
	 * Disabled header row of view type 0 whose label is values[0]. Its constructor marks the
	 * children's positions in place. For example, three children become FirstItem, MiddleItem,
	 * LastItem, and one child becomes FirstAndOnlyItem. children must be non-null because size()
	 * is called on it.
	 */
	public static class SectionItem extends ListItem {
		List<ListItem> children = null;

		public SectionItem(String label, List<ListItem> children) {
			super(null, new Object[] { label }, R.layout.section, new int[] {R.id.textView1}, 0, false, false);
			this.children = children;
			if (children.size() == 1) {
				children.get(0).position = ItemPosition.FirstAndOnlyItem;
			} else if (children.size() > 1) {
				children.get(0).position = ItemPosition.FirstItem;
				children.get(children.size()-1).position = ItemPosition.LastItem;
			}

			// The header itself has no position within a section.
			this.position = null;
		}

		/**
		 * The label is bound into R.id.textView1 of the caller-chosen layout.
		 */
		public SectionItem(String label, List<ListItem> children, int layoutId) {
			super(null, new Object[] { label }, layoutId, new int[] {R.id.textView1}, 0, false, false);
			this.children = children;
			if (children.size() == 1) {
				children.get(0).position = ItemPosition.FirstAndOnlyItem;
			} else if (children.size() > 1) {
				children.get(0).position = ItemPosition.FirstItem;
				children.get(children.size()-1).position = ItemPosition.LastItem;
			}

			this.position = null;
		}

		public boolean hasNoChildren() {
			return children.isEmpty();
		}

		/**
		 * Section indexing compares this label, so two sections with the same label both resolve
		 * to the first matching header.
		 */
		@Override public String toString() {
			return values[0].toString();
		}
	}

	/**
	 * Disabled filler row of view type 6, so getView never shows a divider under it; values,
	 * layout and view ids come from the caller.
	 */
	public static class SpacerItem extends ListItem {
		public SpacerItem(Object[] values, int layoutId, int[] viewIds) {
			super(null, values, layoutId, viewIds, 6, false, 0, false);
		}
	}

	/**
	 * Assigned by the adapter constructor and by SectionItem, and read only when getView hands the
	 * item to bindPosition.
	 */
	enum ItemPosition { FirstAndOnlyItem, FirstItem, LastItem, MiddleItem }
}
