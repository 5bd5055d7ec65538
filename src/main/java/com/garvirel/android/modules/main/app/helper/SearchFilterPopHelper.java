/*
 * Builds and runs a full-screen bottom popup where the user picks a sort option, a limit option
 * and either a preset page option or a typed start/end page range, then hands the choices back as
 * a map. The constructor inflates the layout and fills three three-column grids, each backed by
 * its own SearchFilterAdapter. setMap restores earlier choices into those grids and fields, and
 * show() opens the window. Confirming reads the selections into the map, passes it to the listener
 * and closes. The text watcher and the page grid's click callback keep the preset page choice and
 * the typed range from being used together.
 */
package com.garvirel.android.modules.main.app.helper;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.SearchFilterAdapter;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterPopHelper implements View.OnClickListener, TextWatcher {

    /**
     * Held for inflating, sizing and showing the popup, and for the background dim helper in
     * show() and onDismiss().
     */
    private Activity activity;
    private View view;
    private PopupWindow popuWindow;
    private EditText etEndPage,etStartPage;
    private SearchFilterAdapter adapterSort,adapterLimit,adapterPage;

    private static final String SORT = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String LIMIT=StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String PAGE=StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String STARTPAGE=StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String ENDPAGE=StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Optional; sure() still dismisses the window when no listener is set.
     */
    private OnFilterClickListener listener;
    
    /**
     * Shared between setMap() and sure(): the reference passed to setMap is stored as is, so
     * sure() writes the new choices into that same map object; when none was given, sure() creates
     * one.
     */
    private Map<String, Object> map;

    public interface OnFilterClickListener {
        void filter(Map<String, Object> map);
    }

    /**
     * Private so every instance comes from with(), which guarantees init() has built the view and
     * filled the adapters before setMap() or show() touch them.
     */
    private SearchFilterPopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Each call inflates a new layout and creates a new PopupWindow, so a caller that keeps no
     * reference gets a fresh popup with no prior selections.
     */
    public static SearchFilterPopHelper with(Activity activity) {
        return new SearchFilterPopHelper(activity);
    }

    @SuppressWarnings("ResourceType")
    private void init() {
        view = activity.getLayoutInflater().inflate(2131493851, null);
        // 创建一个PoppuWindow对象
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // With clipping off and MATCH_PARENT sizes, the popup may cover the whole window area,
        // including system bar regions.
        popuWindow.setClippingEnabled(false);
        // 使其聚集
        view.setFocusable(true);
        // 设置允许在外点击消失
        popuWindow.setOutsideTouchable(true);
        popuWindow.setBackgroundDrawable(new BitmapDrawable());// 空实现下 点击外围会消失
        popuWindow.setAnimationStyle(2131886328);
        initButton();
        initSortAdapter();
        initLimitAdapter();
        initPageAdapter();
        
        view.findViewById(R.id.cancel_look).setOnClickListener(this);
        
        final LinearLayout ll_main = view.findViewById(R.id.ll_main);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_main.getLayoutParams();
        // The content panel takes four fifths of the screen width, for example 1080 px gives 864
        // px; the cast assumes ll_main sits inside a ConstraintLayout.
        layoutParams.width = MBADimension.getScreenWith()*4/5;
        ll_main.setLayoutParams(layoutParams);
        // 防止触摸内容区域的时候隐藏掉弹窗
		ll_main.setOnClickListener(null);
		// Fires on every dismissal, including outside touches, so the background added in show()
		// is always removed; this pairs with addBackground() in show().
		popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WikiPlayHelper.with(activity).cancelBackground();
			}
		});
    }
    
    /**
     * Looks up the confirm/reset buttons and the two page fields, styles them, and registers this
     * object both as click listener and as the text watcher shared by both fields.
     */
    private void initButton(){
        ConstraintLayout cl_sure = view.findViewById(R.id.cl_sure);
        ConstraintLayout cl_reset = view.findViewById(R.id.cl_reset);
        etEndPage = view.findViewById(R.id.end_page);
        etStartPage = view.findViewById(R.id.start_page);
        TextView tvReset = view.findViewById(R.id.reset);
        TextView tvSure = view.findViewById(R.id.sure);
        //渐变色帮助类
		GradientDrawableHelper.whit(cl_sure).setColor(2131099863);
		GradientDrawableHelper.whit(cl_reset).setColor(2131099863);
		GradientDrawableHelper.whit(tvReset)
				.setColor(2131100387)
				.setStroke(MBADimension.dip2px(1.0F), 2131099806)
				.setCornerRadius(50.0F);
		//事件监听
		tvReset.setOnClickListener(this);
		tvSure.setOnClickListener(this);
        etEndPage.addTextChangedListener(this);
        etStartPage.addTextChangedListener(this);
    }
    
    /**
     * Sort grid with four options in three columns, so the last option sits alone on a second row.
     */
    private void initSortAdapter(){
        RecyclerView sortGrid = view.findViewById(R.id.sort_grid);
        sortGrid.setLayoutManager(new GridLayoutManager(activity, 3));
        int space = 15;
		int topSize = 10;
        sortGrid.addItemDecoration(new GridItemDecoration(activity, space, topSize, 2131100387));
        adapterSort = new SearchFilterAdapter();
        sortGrid.setAdapter(adapterSort);
        List<SectionModel> list = new ArrayList<>();
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		adapterSort.setDataList(list);
    }

    /**
     * Limit grid with two options.
     */
    private void initLimitAdapter(){
    	RecyclerView limitGrid = view.findViewById(R.id.limit_grid);
    	limitGrid.setLayoutManager(new GridLayoutManager(activity, 3));
        int space = 15;
		int topSize = 10;
        limitGrid.addItemDecoration(new GridItemDecoration(activity, space, topSize, 2131100387));
        adapterLimit = new SearchFilterAdapter();
        limitGrid.setAdapter(adapterLimit);
        List<SectionModel> list = new ArrayList<>();
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		adapterLimit.setDataList(list);
    	
    }
    
    /**
     * Page grid with five preset options, laid out as three plus two.
     */
    private void initPageAdapter(){
    	RecyclerView pageGrid = view.findViewById(R.id.page_grid);
        pageGrid.setLayoutManager(new GridLayoutManager(activity, 3));
        int space = 15;
		int topSize = 10;
        pageGrid.addItemDecoration(new GridItemDecoration(activity, space, topSize, 2131100387));
        adapterPage = new SearchFilterAdapter();
        pageGrid.setAdapter(adapterPage);
        List<SectionModel> list = new ArrayList<>();
        list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		list.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
		adapterPage.setDataList(list);
		
		// Choosing a preset page clears the typed range; clearing the fields also triggers
		// onTextChanged, which then finds both fields empty and leaves the new preset selection
		// alone.
		adapterPage.setOnPageItemClickListener(new SearchFilterAdapter.OnPageItemClickListener() {
			
			@Override
			public void click(int position) {
				etEndPage.setText("");
				etStartPage.setText("");
			}
		});
    }
    
    /**
     * Returns the date1 of the first selected item in adapter order, or null when nothing is
     * selected, which sure() stores as a null map value.
     */
    private String getSelectData(SearchFilterAdapter adapter){
        for (SectionModel section : adapter.getDataList()) {
            if(section.isSelect()){
               return section.getDate1();
            }
        } 
        return null;
    }
    
    /**
     * Marks every item whose date1 equals the given value, then redraws; items that do not match
     * are left as they were.
     */
    private void setSelectData(SearchFilterAdapter adapter,String date1){
    	for (SectionModel section : adapter.getDataList()) {
    		if(section.getDate1().equals(date1)){
    			section.setSelect(true);
    		}
    	}
    	adapter.notifyDataSetChanged();
    }

    private void resetData(SearchFilterAdapter adapter){
        for (SectionModel section : adapter.getDataList()) {
            section.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Clears all three grids and both page fields; the setText calls go through onTextChanged,
     * which does nothing when both fields are empty.
     */
    private void reset(){
        resetData(adapterSort);
        resetData(adapterLimit);
        resetData(adapterPage);
        etEndPage.setText("");
        etStartPage.setText("");
    }
    
    /**
     * Writes the sort and limit choices, then either the preset page or the typed range, so
     * exactly one of the two page forms carries values and the other is set to null.
     */
    private void sure(){
        if(map == null){
            map = new HashMap<>();
        }
        String sort = getSelectData(adapterSort);
        map.put(SORT, sort);
        String limit = getSelectData(adapterLimit);
        map.put(LIMIT, limit);
        String page = getSelectData(adapterPage);
        // Both range entries are nulled first so a range saved by an earlier confirm does not
        // survive when a preset page is chosen now.
        map.put(STARTPAGE, null);
        map.put(ENDPAGE, null);
        if(!MBAStringUtils.isEmpty(page)){
            map.put(PAGE, page);
        }else{
            String startNum = etStartPage.getText().toString();
            String endNum = etEndPage.getText().toString();
            int startPage = 0;
            int endpage = 0;
            // An empty field leaves its bound at 0; a field is stored as the typed string, while
            // its parsed int is used only for the order check below.
            if(!MBAStringUtils.isEmpty(startNum)){
                map.put(STARTPAGE, startNum);
                startPage = Integer.parseInt(startNum);
            }
            if(!MBAStringUtils.isEmpty(endNum)){
                endpage = Integer.parseInt(endNum);
                map.put(ENDPAGE, endNum);
            }
            // The order check runs only when both bounds are positive: start 5 with end 3 shows a
            // message and returns without calling the listener or dismissing, whereas start 0 or
            // an empty field skips the check.
            if(startPage > 0 && endpage > 0 && startPage > endpage){
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            // Range mode: any preset page value from a previous confirm is cleared.
            map.put(PAGE, null);
        }
        
        if(listener != null){
            listener.filter(map);
        }
        dismiss();
    }
    
    /**
     * Call after with() and before show(); null stores nothing and leaves the defaults. Each
     * non-empty value is cast to String and selected or typed back in, and values with no matching
     * item simply select nothing.
     */
    public SearchFilterPopHelper setMap(Map<String, Object> map){
    	this.map = map;
    	if(map == null){
    		return this;
    	}
    	if(!MBAStringUtils.isEmpty((String) map.get(SORT))){
    		setSelectData(adapterSort, (String) map.get(SORT));
    	}
    	if(!MBAStringUtils.isEmpty((String) map.get(LIMIT))){
    		setSelectData(adapterLimit, (String) map.get(LIMIT));
    	}
    	if(!MBAStringUtils.isEmpty((String) map.get(PAGE))){
    		setSelectData(adapterPage, (String) map.get(PAGE));
    	}
    	// Typing the range back in fires onTextChanged, which clears the page grid, so a restored
    	// range overrides a restored preset page.
    	if(!MBAStringUtils.isEmpty((String) map.get(STARTPAGE))){
    		etStartPage.setText((String) map.get(STARTPAGE));
    	}
    	if(!MBAStringUtils.isEmpty((String) map.get(ENDPAGE))){
    		etEndPage.setText((String) map.get(ENDPAGE));
    	}
		return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id for the close button, confirm and reset.
        switch (v.getId()) {
            case R.id.cancel_look:
                dismiss();
                break;
                
            case R.id.sure:
                sure();
                break;
                
            case R.id.reset:
                reset();
                break;

        }
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    /**
     * Adds the background effect before showing, anchored at the bottom of the activity's content
     * view; onDismiss() removes the effect again.
     */
    public SearchFilterPopHelper show() {
        //显示窗口
        //添加、添加背景效果
        WikiPlayHelper.with(activity).addBackground();
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        return this;
    }
    
    public void setOnFilterClickListener(OnFilterClickListener listener){
        this.listener = listener;
    }

	/**
	 * Both page fields share this watcher, so it reads both fields instead of s; as soon as either
	 * one holds text, the preset page selection is dropped so a typed range and a preset page are
	 * never both selected.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String startNum = etStartPage.getText().toString();
        String endNum = etEndPage.getText().toString();
        if(!MBAStringUtils.isEmpty(startNum) || !MBAStringUtils.isEmpty(endNum)){
        	for (SectionModel section : adapterPage.getDataList()) {
                section.setSelect(false);
            }
            adapterPage.notifyDataSetChanged();
        }
		
	}
	
	/**
	 * Left empty; only onTextChanged is needed to keep the two page forms exclusive.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
}
