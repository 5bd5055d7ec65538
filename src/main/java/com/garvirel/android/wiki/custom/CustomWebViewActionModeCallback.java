/*
 * Wraps another ActionMode.Callback for text selection, adds a custom menu, and passes every
 * callback on to the wrapped one. The two custom items each make the wrapped callback run its copy
 * action and then log the clipboard text. Any other item goes to the wrapped callback as clicked.
 * setCotext must be called before any item is clicked, because the clipboard lookup uses that
 * context.
 */
package com.garvirel.android.wiki.custom;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.garvirel.android.wiki.R;

@SuppressLint("NewApi")
public class CustomWebViewActionModeCallback implements ActionMode.Callback {
	
	private Context context;
	private MenuItem copyItem;
	private ActionMode.Callback parent;

	public CustomWebViewActionModeCallback(ActionMode.Callback  callback) { 
		parent = callback;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Inflate custom action mode menu
		mode.getMenuInflater().inflate(R.menu.webview_selection_menu, menu);
		
		// Runs after the custom menu is inflated, so the wrapped callback adds its items to the
		// same menu. The copy item it adds is cached for the custom entries.
		parent.onCreateActionMode(mode, menu);
		copyItem = menu.findItem(android.R.id.copy);
		
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		
		parent.onPrepareActionMode(mode, menu);
		// Returning false tells the framework the menu was not changed, whatever the wrapped
		// callback did.
		return false;
		
	}


	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

		ClipboardManager cmb=(ClipboardManager)context
		.getSystemService(Context.CLIPBOARD_SERVICE);
		
      switch (item.getItemId()) {
          case R.id.webview_notes:
        	  // Passes the cached copy item instead of the clicked one, so the wrapped callback
        	  // copies the selection, and the clipboard is read right after.
        	  parent.onActionItemClicked(mode,copyItem);
        	  Log.e("TAG", "aaaa  "+cmb.getText());
              break;
          case R.id.webview_error_correction:
        	  parent.onActionItemClicked(mode,copyItem);
        	  Log.e("TAG", "aaaa  "+cmb.getText());
              break;
          default:
              parent.onActionItemClicked(mode,item);
              break;
      }
		return true;
	}

	
	@Override
	public void onDestroyActionMode(ActionMode mode) {
		
		parent.onDestroyActionMode(mode);
	}
	
	public void setCotext(Context context){
		this.context=context;
	}

}
