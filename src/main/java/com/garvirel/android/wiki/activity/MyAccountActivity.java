/*
 * Shows the signed-in user's account screen, with masked phone and email, and routes each row to
 * the matching password, phone, email, linked-account or logout screen. On creation it fills the
 * labels from the locally stored user, then asks the server for fresh account data and redraws
 * when that data arrives. Opening the screen also starts the favourite and news sync to the server
 * and retries operations that failed before. The shared field `bean` holds the latest user data,
 * and click handling uses it to choose between "set" and "change" screens.
 */
package com.garvirel.android.wiki.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.bean.FavoriteBean;
import com.garvirel.android.wiki.bean.GarviRelErrorBean;
import com.garvirel.android.wiki.bean.NoteBean;
import com.garvirel.android.wiki.bean.WFUserBean;
import com.garvirel.android.wiki.bean.WFUserInfoBean;
import com.garvirel.android.wiki.bean.XMGameUserInfoBean;
import com.garvirel.android.wiki.detail.bean.NewsInfo;
import com.garvirel.android.wiki.helper.WFGameURLHelper;
import com.garvirel.android.wiki.service.FavorSyncUtils;
import com.garvirel.android.wiki.service.WFMyAccountService;
import com.garvirel.android.wiki.service.WFUserService;
import com.garvirel.android.wiki.service.XMNewsFavorSyncService;
import com.garvirel.android.wiki.service.base.WFUICallBackHandle;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.android.wiki.util.ToastUtils;
import com.garvirel.android.wiki.util.Utils;
import com.garvirel.android.wiki.util.WFErrorToast;
import com.umeng.analytics.MobclickAgent;
import com.dramerix.http.cache.WFHttpCacheManager;

import java.util.List;

public class MyAccountActivity extends SwipeBackActivity implements View.OnClickListener{
	private TextView mTV_Photo;
	private TextView mTV_Email;
	/**个人信息*/
	private WFUserInfoBean bean;
	/**
	 * Service used both to retry failed operations on open and to clear the stored user on logout.
	 */
	private WFMyAccountService wFMyAccountUI;
	private FavorSyncUtils mFavorSyncUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated and `initUI` run before `updateUI`, because `updateUI`
		// writes into the two label fields that `initUI` looks up.
		setContentView(R.layout.activity_my_account);
		initUI();
		wFMyAccountUI=new WFMyAccountService();
		bean=WFUserInfoBean.getUser();
		// The cached user is drawn at once, so the screen is filled before the server reply from
		// `getUserSafeInfo` replaces it.
		updateUI(bean);
		getUserSafeInfo();
		//点击我的帐号时，属于同步数据的情景之一
		mFavorSyncUtils=new FavorSyncUtils();
		// Passes a null callback, so this screen ignores the result of the favourite upload.
		mFavorSyncUtils.syncFavorDataToServer(null);
		//处理未同步成功的数据
		wFMyAccountUI.operationFailData();
		//同步新闻数据到服务端
		XMNewsFavorSyncService.syncFavorDataToServer(new WFUICallBackHandle(){});

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initUI(){
		Button mDele=(Button)findViewById(R.id.title_dele);
		ImageButton mBtnBack=(ImageButton)findViewById(R.id.title_btn);
		TextView mTitle=(TextView)findViewById(R.id.title_title);
		mTitle.setText(R.string.my_account);
		mTV_Photo=(TextView)findViewById(R.id.tv_my_account_photo);
		mTV_Email=(TextView)findViewById(R.id.tv_my_account_email);
		RelativeLayout mRelaSettingPassword=(RelativeLayout)findViewById(R.id.rela_my_account_settingc_password);
		RelativeLayout mRelaSettingPhone=(RelativeLayout)findViewById(R.id.rela_my_account_settingc_tel);
		RelativeLayout mRelaSettingEmail=(RelativeLayout)findViewById(R.id.rela_my_account_settingc_email);
		RelativeLayout mRelaExit=(RelativeLayout)findViewById(R.id.rela_my_account_settingc_exit);
		RelativeLayout mRelaThird=(RelativeLayout)findViewById(R.id.rela_my_account_settingc_other);
		TextView mTV_Exit=(TextView)findViewById(R.id.my_account_settingc_exit);

		mBtnBack.setOnClickListener(MyAccountActivity.this);
		mRelaExit.setOnClickListener(MyAccountActivity.this);
		mTV_Exit.setOnClickListener(MyAccountActivity.this);
		mRelaThird.setOnClickListener(MyAccountActivity.this);
		mRelaSettingPassword.setOnClickListener(MyAccountActivity.this);
		mRelaSettingPhone.setOnClickListener(MyAccountActivity.this);
		mRelaSettingEmail.setOnClickListener(MyAccountActivity.this);
		mDele.setVisibility(View.GONE);

	}
	
	/**
	 * Fetches account data from the server; on success it replaces `bean` and redraws, and on
	 * failure it either forces a new login or shows an error toast.
	 */
	public void getUserSafeInfo(){
		WFUserService.Action_getUserSafeInfo(new WFUICallBackHandle(){
			@Override
			public void onFailure(Throwable t) {
				super.onFailure(t);
				// `instanceof` is already false for null, so the null check adds nothing to the
				// test.
				if(t!=null&&t instanceof GarviRelErrorBean){
					int errorno=((GarviRelErrorBean) t).getErrorno();
					// These two error numbers are answered with a login-expired toast: stored user
					// info is cleared, the login screen is opened, and this screen finishes so
					// Back cannot return to a stale account.
					if(errorno==10002||errorno==10604){
						ToastUtils.showToast(MyAccountActivity.this, "登录已失效，请重新登录");
						WFUserBean.clearUserInfo();
				   		Intent intent=new Intent();
				   		intent.setClass(MyAccountActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
					}else{
						WFErrorToast.failureToast(MyAccountActivity.this, t);
					}
				}else{
					WFErrorToast.failureToast(MyAccountActivity.this, t);
				}

			}
			@Override
			public void onSuccess(Object responseObject) {
				super.onSuccess(responseObject);
				if(responseObject!=null&&responseObject instanceof WFUserInfoBean){
					bean=(WFUserInfoBean)responseObject;
					updateUI(bean);
				}
				
			}

		});
	}
	
	/**
	 * Masks bound contact details for display and falls back to the "unbound" text. For example,
	 * with mobileBind 1 but a mobile that `Utils.hidePhone` turns into an empty string, the label
	 * still reads unbound. With a null bean, each label is checked for null before it is written.
	 */
	private void updateUI(WFUserInfoBean bean){
		if(bean!=null){
			if(bean.getMobileBind()==0){
				mTV_Photo.setText(getResources().getString(R.string.myaccount_unbind));
			}else{
				String mobile=bean.getMobile();
				
				String hidePhone=Utils.hidePhone(mobile);
				if(TextUtils.isEmpty(hidePhone)){
					mTV_Photo.setText(getResources().getString(R.string.myaccount_unbind));
				}else{
					mTV_Photo.setText(hidePhone);
				}
			}
			if(bean.getEmailBind()==0){
				mTV_Email.setText(getResources().getString(R.string.myaccount_unbind));
			}else{
				String email=bean.getEmail();
				String hideEmail=Utils.hideEmail(email);
				if(TextUtils.isEmpty(hideEmail)){
					mTV_Email.setText(getResources().getString(R.string.myaccount_unbind));
				}else{
					mTV_Email.setText(hideEmail);
				}
			}
			
		}else{
			if(mTV_Photo!=null){
				mTV_Photo.setText(getResources().getString(R.string.myaccount_unbind));
			}
			if(mTV_Email!=null){
				mTV_Email.setText(getResources().getString(R.string.myaccount_unbind));
			}
		}		
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.title_btn: //返回
			finish();
			break;
		//设置密码
		case R.id.rela_my_account_settingc_password:
			// If `bean` is null, or passwordSet is neither 1 nor 0, the tap does nothing.
			if(bean!=null&&bean.getPasswordSet()==1){ //已设置密码
				intent.setClass(MyAccountActivity.this, PasswordModifytActivity.class);
				startActivityForResult(intent, 0);
			}else if(bean!=null&&bean.getPasswordSet()==0){   //未设置密码
				intent.setClass(MyAccountActivity.this, PasswordFirstSetActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
			
		//设置绑定手机号
		case R.id.rela_my_account_settingc_tel:
			// A phone counts as bound only when the flag is 1 and the number is non-empty;
			// otherwise the bind screen opens. The bound number is passed on for the unbind
			// screen.
			if(bean!=null&&bean.getMobileBind()==1&&(!TextUtils.isEmpty(bean.getMobile()))){//绑定过手机号
				intent.setClass(MyAccountActivity.this, UnBundlePhoneActivity.class);
				intent.putExtra("unbindPhoneNum", bean.getMobile());
				startActivityForResult(intent, 0);
				
			}else{//未绑定过手机号
				intent.setClass(MyAccountActivity.this, BundlePhoneActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		//设置邮箱
		case R.id.rela_my_account_settingc_email:
			if(bean!=null&&bean.getEmailBind()==1&&(!TextUtils.isEmpty(bean.getEmail()))){ //已经绑定过邮箱
				intent.setClass(MyAccountActivity.this, UnBundleEmailActivity.class);
				intent.putExtra("unbindEmailNum", bean.getEmail());
				// The email screens are started with `startActivity`, not for a result, so
				// `onActivityResult` does not refresh the labels when they close.
				startActivity(intent);
				
			}else{ //未绑定过邮箱
				intent.setClass(MyAccountActivity.this, BundleEmailActivity.class);
				startActivity(intent);
			}
			break;
		//绑定第三方
		case R.id.rela_my_account_settingc_other:
			intent.setClass(MyAccountActivity.this, AccountAssociatedActivity.class);
			startActivity(intent);
			break;
		//退出登录
		case R.id.rela_my_account_settingc_exit:
		// The exit row and its text label are both wired to this same logout path.
		case R.id.my_account_settingc_exit:
			CustomEventUtil.setCustomEvent(this, "MorePage", "dest", "退出账户");
			// Logout is refused while any favourite, note or news item is still unsynced, so
			// pending local changes are not cleared by the logout.
			if(FavoriteBean.hasSyncData()||judgeNoteSynData()||NewsInfo.hasSyncData()){
				ToastUtils.showToast(this,"你还有未同步的数据，请先同步");
			}else{
				ExitDialog();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		bean=WFUserInfoBean.getUser();
		updateUI(bean);
	}

	//退出账号的对话框
	public void ExitDialog(){
		// Builds the logout confirmation from a custom layout; only the positive button clears
		// anything.
		LayoutInflater flater=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View v=flater.inflate(R.layout.dialog_exit_layout, null);
		TextView exit_message=(TextView)v.findViewById(R.id.textView1);
		exit_message.setText(R.string.exit_current_account_tip);
		
				
		new AlertDialog.Builder(this)
		              .setView(v)
		              .setPositiveButton("退出账号", new DialogInterface.OnClickListener() {
		                  public void onClick(DialogInterface dialog, int which) { 
		                	  // Clears local news data, the stored user, the game user and the
		                	  // cached game ranking response before closing this screen.
		                	  NewsInfo.deleteAll();
		                	  wFMyAccountUI.clearUserInfo();
		                	  //游戏退出
		                	  XMGameUserInfoBean.clearGameUserInfo();
		                	  // The ranking API URL serves as the cache key, so deleting it drops
		                	  // the cached response for this account.
		                	  String randKey=WFGameURLHelper.Game_getApiRushranking();
		                	  WFHttpCacheManager.deleteCache(randKey);
		                	  finish();
		                  }
		              })
		              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		                  public void onClick(DialogInterface dialog, int which) { 
		                      dialog.dismiss();
		                          
		                  }
		              })
		              .show();
	}	
	
	//查找数据库中有无本地笔记数据的同步
	private boolean judgeNoteSynData(){
		// Checks whether any note failed to save or failed to delete on the server. A null list
		// counts as empty, and either non-empty list returns true.
		List<NoteBean> mNoteSaveFail=NoteBean.findAllSaveFail();
		List<NoteBean> mNoteDeleFail=NoteBean.findAllDeleFail();
		
		if(mNoteSaveFail!=null&&mNoteSaveFail.size()!=0||mNoteDeleFail!=null&&mNoteDeleFail.size()!=0){
			return true;
		}else{
			return false;
		}
	}
}
