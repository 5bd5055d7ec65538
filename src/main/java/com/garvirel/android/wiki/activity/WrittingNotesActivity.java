/*
 * Runs a single-note editor screen: it takes a NoteBean from the launching intent and loads the
 * note's text from the local NoteBean store, or from WFNoteService when no local record exists. It
 * shows the text in an editable field along with its created or modified time. The field
 * mLocalContent holds the last loaded or saved text, and the save button, back key and back
 * buttons compare against it before calling submitData. A bottom popup shares or deletes the note.
 * Layout and colours follow tablet and skin flags, and a broadcast receiver recolours the views
 * when the skin flag changes.
 */
package com.garvirel.android.wiki.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.modules.main.app.view.KeyboardLayout;
import com.garvirel.android.wiki.detail.PostDetailActivity;
import com.garvirel.android.wiki.helper.WFConfigHelper;
import com.garvirel.android.wiki.helper.WFHandleHelper;
import com.garvirel.android.wiki.helper.WFKeyValueManager;
import com.garvirel.android.wiki.service.WFNoteService;
import com.garvirel.android.wiki.service.WikiCallbackActivity;
import com.garvirel.android.wiki.util.DialogUtils;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dramerix.http.WFHttpResponseHandler;

/**
 * The screen's views and the popup's share and delete rows all report to this activity's onClick,
 * which dispatches on view id.
 */
public class WrittingNotesActivity extends WikiCallbackActivity implements View.OnClickListener {
	private String mTitle;
	private TextView mTabletTitle;
	private RelativeLayout mLoadingView;
	/**
	 * Holds the editor text captured when a save, back or delete action runs; the save callbacks
	 * copy it into mLocalContent.
	 */
	private String mCurrentContent;
	private TextView mTVWNBuildTime, mTVWNBuild;
	private EditText mETContent;
	private NoteBean mNoteDataItem;
	private RelativeLayout mRela, mRela2, mRelaSave,mRelaCommentTitleBar,mRelaBottom,mRelaTitle;
	private InputMethodManager mImm;
	private ImageButton mPhoneBackBtn;
	private TextView mTvSave, mPhoneTitle,mTVWNTitle;
	private ImageView mImageWNBuildSetting;
	/**
	 * mLocalContent is the baseline text, last loaded from the local store or accepted by a save;
	 * judgeContentChange treats a null baseline as empty.
	 */
	private String mArticleId, mLocalContent;
	/**
	 * mIsTablet chooses the tablet or phone header. bSkinMode true selects the day colours and
	 * false selects the resources whose names end in night; it defaults to true when unset.
	 */
	private boolean mIsTablet, bSkinMode;
	private Intent mIntent;
	private String mShareContent;
	private KeyboardLayout mRelaMain;
	/**
	 * Settings popup with share and delete rows, built once in initSettingPopupWindow and anchored
	 * above mRelaBottom whenever it is shown.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Popup content view, measured up front so onClick can read its measured width and height
	 * before the popup has ever been shown.
	 */
	private View mContentView;
	private TextView line1,line2;
	/**
	 * Set when the save button starts a submit and cleared when the editor is tapped; while it is
	 * set, judgeContentChange finishes without submitting again.
	 */
	private boolean btnHasSave;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are read before setContentView and initUI, because initUI picks visibilities
        // and colours from them.
        mIsTablet = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_IsTablet, false);
        mIntent = this.getIntent();
        bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);
        setContentView(R.layout.activity_writting_notes);
        PushAgent.getInstance(this).onAppStart();
        // initUI must run before setData, which writes into the views initUI looks up. The
        // receiver is registered last, so onReceive runs only after those view fields are
        // assigned.
        initUI();
        setData();
        initSettingPopupWindow();
        IntentFilter mIntentFilter = new IntentFilter(
                "com.garvirel.android.wiki.night.mode.switch");
        // Each broadcast of this action makes the receiver reread the skin flag; onDestroy
        // unregisters it.
        registerReceiver(mNightModeReceiver, mIntentFilter);
    }

    private void initSettingPopupWindow() {
        mContentView = getLayoutInflater().inflate(R.layout.writting_note_popup, null);
        // Wrap-content popup that is focusable and outside-touchable, so a touch outside it can
        // close it; the keyboard listener in initUI can also dismiss it.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true); 
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout mRelaShare = (RelativeLayout) mContentView.findViewById(R.id.rela_share);
        RelativeLayout mRelaDele = (RelativeLayout) mContentView.findViewById(R.id.rela_dele);
        mRelaShare.setOnClickListener(this);
        mRelaDele.setOnClickListener(this);
        
        // Without this UNSPECIFIED measure, the measured width and height would be 0 in onClick,
        // and the popup would be placed at the bottom bar's top right corner instead of above and
        // inside it.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
    }

    private void initUI() {
        mRelaMain = (KeyboardLayout) this.findViewById(R.id.main);
        mRela = (RelativeLayout) this.findViewById(R.id.rela1);
        mRelaSave = (RelativeLayout) this.findViewById(R.id.writting_note_tablet_top_save_rela);
        mRelaTitle = (RelativeLayout) this.findViewById(R.id.note_title_layout);
        ScrollView scrollView = (ScrollView) this.findViewById(R.id.scrollView);
        mRelaBottom = (RelativeLayout) this.findViewById(R.id.writting_note_setting_layout);
        mRela2 = (RelativeLayout) this.findViewById(R.id.writting_note_rela);
        mRelaCommentTitleBar = (RelativeLayout) this.findViewById(R.id.writting_note_title_bar);
        mPhoneBackBtn = (ImageButton) this.findViewById(R.id.writting_note_phone_top_back);
        mTvSave = (TextView) this.findViewById(R.id.writting_note_tablet_top_save);
        line1 = (TextView) this.findViewById(R.id.line);
        line2 = (TextView) this.findViewById(R.id.line2);
        mTabletTitle = (TextView) this.findViewById(R.id.writting_note_tablet_title);
        TextView mTabletTitleLeft = (TextView) this.findViewById(R.id.writting_note_tablet_title_left);
        mPhoneTitle = (TextView) this.findViewById(R.id.writting_note_top_title);
        mTVWNTitle = (TextView) this.findViewById(R.id.writting_note_content_tv);
        mTVWNBuild = (TextView) this.findViewById(R.id.writting_note_build_tv);
        mTVWNBuildTime = (TextView) this.findViewById(R.id.writting_note_build_time);
        mImageWNBuildSetting = (ImageView) this
                .findViewById(R.id.writting_note_setting);
        mETContent = (EditText) this.findViewById(R.id.writting_note_ed);
        
        // The phone layout hides the tablet back area rela1 and the tablet titles, and shows the
        // phone title, note title row and back button; the tablet branch does the reverse. Both
        // night branches colour the texts with title_night.
        if (!mIsTablet) {
            mRela.setVisibility(View.GONE);
            mTabletTitleLeft.setVisibility(View.GONE);
            mTabletTitle.setVisibility(View.GONE);
            mPhoneTitle.setVisibility(View.VISIBLE);
            mRelaTitle.setVisibility(View.VISIBLE);
            mPhoneBackBtn.setVisibility(View.VISIBLE);
            if (bSkinMode) {
                mTvSave.setTextColor(this.getResources().getColor(R.color.white));
            } else {
                mTvSave.setTextColor(this.getResources().getColor(R.color.title_night));
                mTabletTitle.setTextColor(this.getResources().getColor(R.color.title_night));
                mPhoneTitle.setTextColor(this.getResources().getColor(R.color.title_night));
                mTVWNTitle.setTextColor(this.getResources().getColor(R.color.title_night));
            }
        } else {
            mRela.setVisibility(View.VISIBLE);
            mTabletTitleLeft.setVisibility(View.VISIBLE);
            mTabletTitle.setVisibility(View.VISIBLE);
            mRelaTitle.setVisibility(View.GONE);
            mPhoneTitle.setVisibility(View.GONE);
            mPhoneBackBtn.setVisibility(View.GONE);
            if (bSkinMode) {
                mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_tablet);
                mTvSave.setTextColor(this.getResources().getColor(R.color.writting_note_btn_save_text_color));
                mTabletTitle.setTextColor(Color.BLACK);
            } else {
                mTvSave.setTextColor(this.getResources().getColor(R.color.title_night));
                mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_night);
                mTabletTitle.setTextColor(this.getResources().getColor(R.color.title_night));
                mPhoneTitle.setTextColor(this.getResources().getColor(R.color.title_night));
                mTVWNTitle.setTextColor(this.getResources().getColor(R.color.title_night));
            }

        }
        
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        mLoadingView = (RelativeLayout) this.findViewById(R.id.loading_layout);
        
       
        // All these views share the single onClick switch; mRela2 and the setting image both open
        // the settings popup.
        mPhoneBackBtn.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mRela.setOnClickListener(this);
        mRela2.setOnClickListener(this);
        mRelaTitle.setOnClickListener(this);
        mRelaSave.setOnClickListener(this);
        mETContent.setOnClickListener(this);
        
        scrollView.setVerticalScrollBarEnabled(false);
        
        mImageWNBuildSetting.setOnClickListener(this);
        // 加载中遮罩拦截所有触摸事件
        mLoadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mRelaMain.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // Only state -2 has an effect: it dismisses the settings popup, posted through
                // WFHandleHelper.getMainThread. Every other state is ignored.
                switch (state) {
					case -2:
						WFHandleHelper.getMainThread(new WFHandleHelper.WFUIHandelInterface() {
 							@Override
 							public void updateUI() {
 								if (mPopupWindow!=null) {
 									mPopupWindow.dismiss();
								}
 							}
 						});
						break;
					default:
						break;
				}
            }
        });
    }

    private void setData() {
        // The loading overlay goes up before the intent is read; the callbacks in getLocalNoteData
        // and getNoteDataFromService take it down.
        mLoadingView.setVisibility(View.VISIBLE);
    	// The NoteBean comes from the Serializable extra writtingNoteData. Its key becomes
    	// mArticleId, which every later lookup, save, delete and post detail link uses.
    	mNoteDataItem = (NoteBean) mIntent.getSerializableExtra("writtingNoteData");
        if (null != mNoteDataItem) {
            mTitle = mNoteDataItem.title;
            mArticleId = mNoteDataItem.key;
            if (null != mTitle) {
                mTVWNTitle.setText(mTitle);
            }
            getLocalNoteData();
        }
    }

    // 获取本地数据
    private void getLocalNoteData() {
       // There are three outcomes. A stored note whose status is anything other than no, or a null
       // key, is shown at once. A stored note with status no is first resent through
       // Action_saveNote and shown when that request ends, whether it succeeds or fails. When no
       // note is stored, the code falls through to a server fetch.
       NoteBean mNoteData = NoteBean.find(mArticleId);
        if (null != mNoteData) {
            mLocalContent = mNoteData.content;
            if (!mNoteData.syncStatus.equals("no")||mArticleId==null) {
                mLoadingView.setVisibility(View.GONE);
                settingLocalNoteData();
                updateUI();
            }else {
            	// The stored time is written back as its own string, so the resend keeps the
            	// original timestamp while marking the record as an update.
            	mNoteData.setTime(mNoteData.getTime()+"");
            	mNoteData.setTimeType("update");
            	mNoteData.setOperationType("update");
            	
            	 // Only onFailure and the no-argument onSuccess fill the editor; the byte and JSON
            	 // variants just hide the overlay and defer to the base handler.
            	 WFNoteService.Action_saveNote(mNoteData, new WFHttpResponseHandler(){

					@Override
					public void onFailure(Throwable t) {
						super.onFailure(t);
						mLoadingView.setVisibility(View.GONE);
	            		settingLocalNoteData();
	            		updateUI();
					}

					@Override
					public void onSuccess() {
						super.onSuccess();
						mLoadingView.setVisibility(View.GONE);
	            		settingLocalNoteData();
	            		updateUI();
					}

					@Override
					public void onSuccess(byte[] responseByte, boolean cache) {
						mLoadingView.setVisibility(View.GONE);
						super.onSuccess(responseByte, cache);
					}

					@Override
					public void onSuccess(Object responseJSON, boolean cache) {
						mLoadingView.setVisibility(View.GONE);
						super.onSuccess(responseJSON, cache);
					}});
            }
        } else {
            getNoteDataFromService();
        }
    }

    private void settingLocalNoteData() {
            // Fills the editor with the baseline text and puts the cursor after its last
            // character, for example at index 5 for the text hello.
            mETContent.setText(mLocalContent);
            mETContent.setSelection(mETContent.length());
    }
    

    // 从网络获取数据
    private void getNoteDataFromService() {
    	// After either outcome, updateUI calls NoteBean.find again, so the editor shows whatever
    	// local record exists by then; this handler copies nothing from the response into the
    	// views.
    	WFNoteService.Action_getNote(mArticleId, new WFHttpResponseHandler(){
    		@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				mLoadingView.setVisibility(View.GONE);
				updateUI();
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				mLoadingView.setVisibility(View.GONE);
				updateUI();
			}

			@Override
			public void onSuccess(byte[] responseByte, boolean cache) {
				mLoadingView.setVisibility(View.GONE);
				super.onSuccess(responseByte, cache);
			}

			@Override
			public void onSuccess(Object responseJSON, boolean cache) {
				mLoadingView.setVisibility(View.GONE);
				 super.onSuccess(responseJSON, cache);
			}});
       
    }

    /**
     * Refreshes the editor and time row from the local record for mArticleId, and does nothing
     * when the id is empty. A stored time of 1000 seconds becomes 1000000 milliseconds before
     * formatting, matching the seconds that submitData writes. With no record, or a time type
     * other than update, the label reads created time and shows the current date.
     */
    private void updateUI() {
        if (!TextUtils.isEmpty(mArticleId)) {
        	NoteBean mNoteData = NoteBean.find(mArticleId);
            if (null != mNoteData) {
                mLocalContent = mNoteData.getContent();
                mETContent.setText(mNoteData.getContent());
                String timeType = mNoteData.getTimeType();
                if (timeType != null && timeType.equals("update")) {
                    mTVWNBuild.setText("修改时间");
                    mTVWNBuildTime.setText(Utils.changeDateFormat(Long.valueOf(Long.valueOf(mNoteData.getTime())
                            * 1000)));
                } else {
                    mTVWNBuild.setText("创建时间");
                    mTVWNBuildTime.setText(Utils.getCurrentDate());
                }
            } else {
                mTVWNBuild.setText("创建时间");
                mTVWNBuildTime.setText(Utils.getCurrentDate());
            }
            // An empty note opens for editing, with the keyboard forced up and the save bar shown.
            // A note with text opens with the cursor hidden and the save bar gone until the editor
            // is tapped.
            boolean isEmpty = TextUtils.isEmpty(mETContent.getText().toString());
            mETContent.setCursorVisible(isEmpty);
            if (isEmpty) {
                mImm.showSoftInput(mETContent, InputMethodManager.SHOW_FORCED);
                mRelaSave.setVisibility(View.VISIBLE);
            } else {
                mRelaSave.setVisibility(View.GONE);
                getWindow().setSoftInputMode(3); // 隐藏输入法
            }
        }
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page and duration tracking are paired: they start here and end in onPause.
        MobclickAgent.onPageStart("SplashScreen"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first runs judgeContentChange, which may submit the edit and always
        // finishes the activity, then closes any dialog before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            judgeContentChange();
            DialogUtils.hideDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares the editor text with mLocalContent. If both are empty, including a null baseline,
     * or the texts are equal, the screen finishes without a request. Otherwise submitData runs
     * unless the save button already started one, and the screen finishes right after without
     * waiting for the save callback. Example: baseline abc, editor abcd and btnHasSave false give
     * one submit, then finish.
     */
    private void judgeContentChange() {
        mCurrentContent = mETContent.getText().toString();
        if ((TextUtils.isEmpty(mCurrentContent) && TextUtils.isEmpty(mLocalContent))
                || mCurrentContent.equals(mLocalContent)) {
            this.finish();
        } else {
            if(!btnHasSave){
                submitData();
            }
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // rela1 is the tablet back area and writting_note_phone_top_back is the phone back
            // button; both leave through judgeContentChange.
            case R.id.rela1:
            case R.id.writting_note_phone_top_back:
                judgeContentChange();
                break;
            // Empty text only prompts for input. Text equal to the baseline leaves edit mode and
            // reports it as saved without sending a request. Changed text sets btnHasSave and
            // submits.
            case R.id.writting_note_tablet_top_save_rela:
            case R.id.writting_note_tablet_top_save:
                mCurrentContent = mETContent.getText().toString();
                if(TextUtils.isEmpty(mCurrentContent)){
                    ToastUtils.showToast(WrittingNotesActivity.this, "请输入笔记");
                }else if (mCurrentContent.equals(mLocalContent)) {
                    mETContent.setCursorVisible(false);
                    mRelaSave.setVisibility(View.GONE);
                    mImm.hideSoftInputFromWindow(mETContent.getWindowToken(), 0); // 隐藏键盘
                    ToastUtils.showToast(WrittingNotesActivity.this, "已保存笔记");
                } else {
                    btnHasSave = true;
                    submitData();
                }
                break;
            // Tapping the title row opens PostDetailActivity for the same key, passed as the
            // postDetail extra.
            case R.id.note_title_layout:
               Intent intent = new Intent();
               intent.putExtra("postDetail", mArticleId);
               intent.setClass(this, PostDetailActivity.class);
               startActivity(intent);
                break;
            // Tapping the editor returns to edit mode and clears btnHasSave, so a later back press
            // will submit new changes.
            case R.id.writting_note_ed:
                btnHasSave = false;
                mRelaSave.setVisibility(View.VISIBLE);
                mETContent.setCursorVisible(true);
                break;
            case R.id.writting_note_rela:
            case R.id.writting_note_setting:
                // The popup sits just above the bottom bar, right-aligned with a margin of one
                // fifth of its own width. Example: a bar at x 0, y 1800 and width 1080 with a 200
                // by 300 popup gives x 1080 - 240 = 840 and y 1800 - 300 = 1500.
                int[] location = new int[2] ;  
                mRelaBottom.getLocationOnScreen(location); 
                int width = mContentView.getMeasuredWidth();
                int height = mContentView.getMeasuredHeight();
                mPopupWindow.showAtLocation(mRelaBottom, Gravity.NO_GRAVITY, location[0]+mRelaBottom.getWidth()-width*6/5, location[1]-height);
                break;
            case R.id.rela_share:
                // Non-empty text goes out as a plain text ACTION_SEND through the system chooser;
                // empty text gets a toast and closes the popup.
                mShareContent = mETContent.getText().toString();
                if(!TextUtils.isEmpty(mShareContent)){
                    Intent shareintent = new Intent(Intent.ACTION_SEND);

                    shareintent.setType("text/plain");

                    shareintent.putExtra(Intent.EXTRA_TEXT, mShareContent);

                    startActivity(Intent.createChooser(shareintent, "分享笔记"));
                }else{
                    ToastUtils.showToast(WrittingNotesActivity.this, "笔记内容为空，不能分享");
                    if(mPopupWindow.isShowing()){
                        mPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.rela_dele:
                mCurrentContent = mETContent.getText().toString();
                // Deletion goes ahead only when NoteBean.isFavor reports the key; otherwise the
                // user is told the note has not been created yet and the popup closes.
                boolean isFavor = NoteBean.isFavor(mArticleId);
                if(isFavor){
                    deleData();
                }else{
                    ToastUtils.showToast(WrittingNotesActivity.this, "该笔记还未创建，不能删除");
                    if(mPopupWindow.isShowing()){
                        mPopupWindow.dismiss();
                    }
                }
                break;
        }
    }
    private BroadcastReceiver mNightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is reread from WFConfigHelper and not from the intent. Both branches also
            // set the title row, bottom bar, divider and editor backgrounds, which initUI leaves
            // at their layout defaults.
            bSkinMode = WFConfigHelper.getBoolean(WFKeyValueManager.kWFConfig_Skin, true);

            if (bSkinMode) {
                if(mIsTablet){
                    mTvSave.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.writting_note_btn_save_text_color));
                    mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_tablet);
                }else{
                    mTvSave.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.white));
                    mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top);
                }
                mTVWNTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.black));
                mTabletTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.white));
                mPhoneTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.white));
                mRelaTitle.setBackgroundResource(R.color.white);
                mRelaBottom.setBackgroundResource(R.color.white);
                
                line1.setBackgroundResource(R.color.line_bg);
                line2.setBackgroundResource(R.color.line_bg);
                
                mETContent.setBackgroundResource(R.drawable.note_rectangle);
                mPhoneBackBtn.setBackgroundResource(R.drawable.btn_bar_back_home);
            } else {
                // The night branch mirrors the day branch with the night resources; on tablets the
                // save text takes bg_top_night rather than title_night.
                mPhoneBackBtn.setBackgroundResource(R.drawable.btn_bar_back_home_night);
                if(mIsTablet){
                    mTvSave.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.bg_top_night));
                }else{
                    mTvSave.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.title_night));
                }
                mTabletTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.title_night));
                mPhoneTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.title_night));
                line1.setBackgroundResource(R.color.note_divider_line_bg_ng);
                line2.setBackgroundResource(R.color.note_divider_line_bg_ng);
                
                mTVWNTitle.setTextColor(WrittingNotesActivity.this.getResources().getColor(R.color.title_night));
                
                mRelaCommentTitleBar.setBackgroundResource(R.color.bg_top_night);
                mRelaTitle.setBackgroundResource(R.color.bg_top_night);
                mRelaBottom.setBackgroundResource(R.color.bg_top_night);
                mETContent.setBackgroundResource(R.drawable.note_rectangle_night);
            }

        }
    };
    
    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registerReceiver call in onCreate; an open popup is
        // dismissed here as well.
        unregisterReceiver(mNightModeReceiver);
        DialogUtils.hideDialog();
        super.onDestroy();
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * 删除笔记
     */
    private void deleData() {
		// Shows the progress dialog, then sends a NoteBean that carries only the key, sync status
		// no and operation delete.
		DialogUtils.showNoTitleDialog(WrittingNotesActivity.this, getResources().getString(R.string.feedback_current_tijiao), false,true);
		NoteBean mNoteData = new NoteBean();
		mNoteData.setKey(mArticleId);
		mNoteData.setSyncStatus("no");
		mNoteData.setOperationType("delete");
		WFNoteService.Action_deleNote(mNoteData, new WFHttpResponseHandler(){
			// onFailure and the no-argument onSuccess run the same steps: close the popup, set
			// result 1 for the caller, show the toast, hide the dialog and finish. The byte and
			// JSON variants set the result and hide the dialog but leave the screen open.
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				WrittingNotesActivity.this.setResult(1);
				ToastUtils.showToast(WrittingNotesActivity.this, "删除成功");
				DialogUtils.hideDialog();
				WrittingNotesActivity.this.finish();
				
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				WrittingNotesActivity.this.setResult(1);
				ToastUtils.showToast(WrittingNotesActivity.this, "删除成功");
				DialogUtils.hideDialog();
				WrittingNotesActivity.this.finish();
			}

			@Override
			public void onSuccess(byte[] responseByte, boolean cache) {
				super.onSuccess(responseByte, cache);
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				WrittingNotesActivity.this.setResult(1);
				DialogUtils.hideDialog();
			}

			@Override
			public void onSuccess(Object responseJSON, boolean cache) {
				super.onSuccess(responseJSON, cache);
				if (mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
				}
				WrittingNotesActivity.this.setResult(1);
				DialogUtils.hideDialog();
			}});
	}

	/*
     * 提交笔记内容
     */
    private void submitData() {
    	// The result is set before the request because judgeContentChange may finish the screen
    	// right after calling this, before any callback runs.
    	setResult(1);
        mCurrentContent = mETContent.getText().toString();
        mETContent.setCursorVisible(false);
        // The editor's token is used because getCurrentFocus can be null when nothing holds focus.
        mImm.hideSoftInputFromWindow(mETContent.getApplicationWindowToken(),
        		InputMethodManager.HIDE_NOT_ALWAYS);
        DialogUtils.showNoTitleDialog(WrittingNotesActivity.this, getResources().getString(R.string.feedback_current_tijiao), false,true);
		// The record stamps its time in whole seconds and is marked with sync status no and type
		// update. For example, 1500 ms gives 1, which updateUI multiplies back to 1000 ms.
		NoteBean mNoteData = new NoteBean();
		mNoteData.setKey(mArticleId);
		mNoteData.setTitle(mTitle);
		mNoteData.setContent(mCurrentContent);
		mNoteData.setSyncStatus("no");
		mNoteData.setTime((System.currentTimeMillis()/1000)+"");
		mNoteData.setTimeType("update");
		mNoteData.setOperationType("update");
		 WFNoteService.Action_saveNote(mNoteData, new WFHttpResponseHandler(){

			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				DialogUtils.hideDialog();
				mLocalContent = mCurrentContent;
                ToastUtils.showToast(WrittingNotesActivity.this, "已保存笔记");
                mRelaSave.setVisibility(View.GONE);
                WrittingNotesActivity.this.setResult(1);
			}

			@Override
			public void onSuccess() {
				super.onSuccess();
				DialogUtils.hideDialog();
				mRelaSave.setVisibility(View.GONE);
				mLocalContent = mCurrentContent;
				ToastUtils.showToast(WrittingNotesActivity.this, "已保存笔记");
				WrittingNotesActivity.this.setResult(1);
				updateUI();
			}
			// The byte and JSON variants only hide the progress dialog and leave the baseline and
			// save bar unchanged.
			@Override
			public void onSuccess(byte[] responseByte, boolean cache) {
				super.onSuccess(responseByte, cache);
				DialogUtils.hideDialog();
			}

			@Override
			public void onSuccess(Object responseJSON, boolean cache) {
				super.onSuccess(responseJSON, cache);
				DialogUtils.hideDialog();
			}});
	}
}
