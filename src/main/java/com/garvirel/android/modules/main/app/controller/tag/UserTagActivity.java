/*
 * Leads the user through pages of tag choices, one page for each entry of the tag config. getData
 * fetches the config from PassportService and keeps its user tags. setData then builds one
 * UserTagFragment per entry, passing each its index plus the whole list and the user tags as JSON
 * strings. The pager moves forward through skipToNext, which records each choice in paramMap,
 * shared through getParam, and back through onBackPressed.
 */
package com.garvirel.android.modules.main.app.controller.tag;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.FmPagerAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.fragment.UserTagFragment;
import com.garvirel.android.modules.main.app.view.NoScrollViewPager;
import com.garvirel.framework.app.model.UserTagConfigModel;
import com.garvirel.framework.app.model.UserTagConfigModel2;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/tag")
public class UserTagActivity extends MBABaseActivity implements View.OnClickListener{


    private TextView tvCurrentPage,tvAllPage;
    private NoScrollViewPager viewPager;

    private UserTagConfigModel2.UserTags userTags;

    private int allPage;

    /**
     * Answers collected across pages, keyed by field; a second put for the same field replaces the
     * earlier tag, so only the latest choice is kept.
     */
    private Map<String,Object> paramMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_tag;
    }

    @Override
    protected void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        tvCurrentPage = (TextView) findViewById(R.id.tv_current_page);
        tvAllPage = (TextView) findViewById(R.id.tv_all_page);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);

        ivBack.setOnClickListener(this);

        getData();

    }

    @Override
    public void onClick(View view) {
        // The back icon goes through onBackPressed, so it steps back one page instead of always
        // closing.
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void getData() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(PassportService.class).getUserTagConfig2(new MBAUICallback<UserTagConfigModel2>() {

            @Override
            public void onSuccess(Boolean aBoolean, UserTagConfigModel2 userTagConfigModel) {
                MBALoadingDialog.hideProgressDislog();
                List<UserTagConfigModel> userTagConfigModel2s = userTagConfigModel.getData();
                // When the reply carries no user tags, userTags keeps its earlier value, which is
                // null before any reply.
                if (userTagConfigModel.getUserTags()!=null){
                    userTags = userTagConfigModel.getUserTags();
                }
                setData(userTagConfigModel2s);
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

    private void setData(List<UserTagConfigModel> models) {
        // With no entries, another route is opened and the pager gets no adapter; this activity is
        // not finished here.
        if (models==null || models.size()==0){
            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            return;
        }
        allPage = models.size();
        List<MBABaseFragment> fragmentList = new ArrayList<>();
        // The whole list is serialised once and given to every fragment with its own index; for
        // example, three entries give fragments 0, 1 and 2 the same data string.
        String data = MBAJsonUtils.objectToString(models);
        String userTag = MBAJsonUtils.objectToString(userTags);
        for (int i = 0; i < allPage; i++) {
            fragmentList.add(UserTagFragment.newInstance(i, data, userTag));
        }

        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // ViewPager keeps this many pages alive on each side of the current one, so with a limit
        // equal to the page count every fragment stays created while paging.
        viewPager.setOffscreenPageLimit(allPage);

        tvCurrentPage.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvAllPage.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+allPage);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the label shows position + 1; the third page shows
                // 3.
                tvCurrentPage.setText((position+1)+"");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Stores the chosen tag under field, then moves to the next page after 200 ms. currentItem is
     * read before the delay, so the target is the page after the one shown at call time. On the
     * last page the value is still stored, and ViewPager clamps the index, so the pager stays on
     * that page.
     */
    public void skipToNext(String field, String tag){
        final int currentItem = viewPager.getCurrentItem();
        if (currentItem<=allPage){
            paramMap.put(field,tag);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(currentItem+1);
                }
            }, 200);
        }
    }


    /**
     * Returns the live map, so callers see every stored answer and any change they make is shared.
     */
    public Map<String,Object> getParam(){
        return paramMap;
    }


    @Override
    public void onBackPressed() {
        int currentItem = viewPager.getCurrentItem();
        // Any page after the first steps back one page; only the first page closes the activity.
        if (currentItem>0){
            viewPager.setCurrentItem(currentItem-1);
        }else {
            finish();
        }
    }
}
