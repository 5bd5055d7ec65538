/*
 * Backs a draggable grid of selected subject categories and holds the list that drag, add and
 * remove operations edit in place. exchange moves an item and marks the drop slot, so the next
 * getView draws that slot as an empty, selected placeholder; setVisible(false) does the same for
 * the last cell. isListChanged reports whether any edit has happened, and each edit calls
 * notifyDataSetChanged to redraw.
 */
package com.garvirel.android.wiki.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.game.bean.HPSubjectCategoryBean;

import java.util.ArrayList;

public class SelectedCagetoryAdapter extends BaseAdapter {

	private Context context;
	private TextView item_text;
	/**
	 * Public and also returned by getChannnelLst, so outside code sees and can edit this same
	 * list.
	 */
	public ArrayList<HPSubjectCategoryBean> categoryList;
	private boolean isItemShow = false;
	private boolean isChanged = false;
	private boolean isListChanged = false;

	private static final String TAG = "DragAdapter";
	boolean isVisible = true;
	public int remove_position = -1;
	/**
	 * Drop slot from the last exchange; it is blanked once, on the next bind of that position.
	 */
	private int holdPosition;

	public SelectedCagetoryAdapter(Context context,
			ArrayList<HPSubjectCategoryBean> channelList) {
		this.context = context;
		this.categoryList = channelList;
	}

	@Override
	public int getCount() {
		return categoryList == null ? 0 : categoryList.size();
	}

	@Override
	public HPSubjectCategoryBean getItem(int position) {
		return (categoryList != null && categoryList.size() != 0) ? categoryList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call instead of reusing convertView, so no state from an
		// earlier cell carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.category_item, null);
		item_text = ((TextView) view.findViewById(R.id.text_item));
		RelativeLayout mRela = (RelativeLayout) view.findViewById(R.id.rl_subscribe);
		final HPSubjectCategoryBean channel = getItem(position);
		item_text.setText(channel.getName());
		
		// Cells 0 and 1 get disabled text; the placeholder branches below re-enable the text if
		// one of them is the placeholder.
		if ((position == 0) || (position == 1)) {
			item_text.setEnabled(false);
		}
		// isChanged is cleared here, so the placeholder is drawn only on the first bind of
		// holdPosition after an exchange, and only while setShowDropItem is false.
		if (isChanged && (position == holdPosition) && !isItemShow) {
			item_text.setText("");
			item_text.setSelected(true);
			item_text.setEnabled(true);
			isChanged = false;
		}
		// With isVisible false the last cell is blanked and its container hidden; with 8
		// categories that is position 7.
		if (!isVisible && (position == -1 + categoryList.size())) {
			item_text.setText("");
			item_text.setSelected(true);
			item_text.setEnabled(true);
			 mRela.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	public void addItem(HPSubjectCategoryBean channel) {
		categoryList.add(channel);
		isListChanged = true;
		notifyDataSetChanged();
	}

	/**
	 * Worked example on [A,B,C,D,E]: exchange(1,3) inserts B at 4, giving [A,B,C,D,B,E], then
	 * removes index 1, leaving [A,C,D,B,E]. exchange(3,1) inserts D at 1 and removes index 4,
	 * leaving [A,D,B,C,E]. The insert happens first, so when dropping before the drag position the
	 * removal index is one higher.
	 */
	public void exchange(int dragPostion, int dropPostion) {
		holdPosition = dropPostion;
		HPSubjectCategoryBean dragItem = getItem(dragPostion);
		Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
		if (dragPostion < dropPostion) {
			categoryList.add(dropPostion + 1, dragItem);
			categoryList.remove(dragPostion);
		} else {
			categoryList.add(dropPostion, dragItem);
			categoryList.remove(dragPostion + 1);
		}
		isChanged = true;
		isListChanged = true;
		notifyDataSetChanged();
	}

	public ArrayList<HPSubjectCategoryBean> getChannnelLst() {
		return categoryList;
	}

	/**
	 * Only records the index; remove() performs the deletion.
	 */
	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	public void remove() {
		if( categoryList.size() > remove_position){
		    categoryList.remove(remove_position);
	        remove_position = -1;
	        isListChanged = true;
	        notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the list without notifying observers or setting isListChanged.
	 */
	public void setListDate(ArrayList<HPSubjectCategoryBean> list) {
		this.categoryList = list;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public boolean isListChanged() {
		return isListChanged;
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public void setShowDropItem(boolean show) {
		isItemShow = show;
	}

}
