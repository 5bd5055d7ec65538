/*
 * Screen for composing and posting a moment: text, up to nine reorderable images, a topic and a
 * visibility scope with optional class list. Route parameters read in initView preset the topic,
 * class, origin and an optional starting image, after which initAdapter builds the image grid and
 * registers the media picker. The topic and scope popups report back through OnSelectTopic and
 * OnSelectClass, which overwrite the shared scope, topic and class fields that submit later reads.
 * submit sends everything through MainService, and on success opens a result route, posts a
 * refresh event chosen by the origin and closes the screen.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.feedback.app.model.FeedbackImageModel;
import com.garvirel.android.modules.keclass.controller.ClassHomeActivity;
import com.garvirel.android.modules.main.app.adapter.ListStringItemAdapter;
import com.garvirel.android.modules.main.app.adapter.MomentImageAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.helper.MomentAddTopicPopHelper;
import com.garvirel.android.modules.main.app.helper.MomentScopeClassPopHelper;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.app.view.AskPop;
import com.garvirel.android.modules.main.callback.ItemTouchCallBack;
import com.garvirel.android.modules.main.callback.OnRecyclerItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/moment/sub")
public class MomentSubActivity extends MBABaseActivity implements ItemTouchCallBack.OnItemTouchListener, View.OnTouchListener, View.OnClickListener, MomentAddTopicPopHelper.OnSelectTopicListener, MomentScopeClassPopHelper.OnSelectClassListListener {

    /**
     * Upper bound on image entries; it sets the picker's selection limit, the adapter's image size
     * and the point at which no add tile is appended.
     */
    private static final int IMAGE_NUM = 9;
    /**
     * Recomputed from scratch in setImageNum on each call, so it only reflects the list at that
     * moment.
     */
    private boolean hasAddImage;
    private ConstraintLayout clScope;
    private ConstraintLayout clTopic;
    /**
     * Holds the class-name list (rv_class), not the image grid, which is a local view inside
     * initAdapter.
     */
    private RecyclerView recyclerView;

    ActivityResultLauncher<PickVisualMediaRequest> pickMultipleMedia;
    private MomentImageAdapter adapterImage;
    private String scope = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String topic;
    private String key = "";
    private String selectTime = "";
    private String topicTitle;
    private String imageUrl;
    private String classId;
    private String className;
    private String material_id;
    private String class_ids;
    private String from;
    /**
     * Names of the selected classes shown in cl_class; replaced by OnSelectClass only when a
     * non-empty list arrives, and handed back to the scope popup so it can show the current
     * choice.
     */
    private List<String> class_names = new ArrayList<>();
    private EditText edContent;
    MomentAddTopicPopHelper pop;
    MomentScopeClassPopHelper scopePop;
    private TextView tvScope;
    private TextView tvTopic;
    private ListStringItemAdapter adapter;
    private ConstraintLayout cl_class;
    /**
     * Set while a submit request is in flight, so repeated taps on the send button do nothing
     * until onSuccess or onFailure clears it.
     */
    private boolean isRequest;

    @Override
    protected int layoutId() {
        return R.layout.main_activity_moment_sub;
    }

    /**
     * Reports whether the text box can still scroll, so onTouch knows when to keep the parent from
     * taking the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the visible area cannot scroll either way.
        if (scrollDifference == 0) {
            return false;
        }

        // True when scrolled down at all or not yet at the bottom; with range 500 and extent 300
        // the difference is 200, so scrollY 0 gives 0 < 199 (true), and so does scrollY 150.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Builds the three-column image grid with drag reordering, registers the picker and seeds the
     * list; it runs from initView after from, imageUrl and topic are read, because those values
     * decide the starting content.
     */
    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapterImage = new MomentImageAdapter();
        adapterImage.setFromSubmit(true);
        recyclerView.setAdapter(adapterImage);
        adapterImage.setContext(context);
        ItemTouchCallBack itemTouchCallBack = new ItemTouchCallBack();
        // Drag events from the touch helper arrive in onMove, which reorders the adapter's list.
        itemTouchCallBack.setOnItemTouchListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapterImage.setImageSize(IMAGE_NUM);


        recyclerView.setOnTouchListener(this);
        // Registration happens here, during initView, so the launcher exists before the delete
        // listener's pickImage callback can call launch.
        pickImage();
        adapterImage.setOnDeleteImageClickListener(new MomentImageAdapter.OnDeleteImageClickListener() {
            @Override
            public void delete(int position) {
                // Removing an image can leave room below the limit, so setImageNum runs next to
                // restore the add tile.
                adapterImage.deleteItem(position);
                setImageNum();
            }

            @Override
            public void pickImage(int position) {
                pickMultipleMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            }
        });

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                // The add tile is never dragged, so it stays after the real images.
                if (adapterImage.getDataList().get(viewHolder.getAdapterPosition()).isAdd()) return;
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        // For these three origins the image passed in the route becomes the first entry of the
        // grid; for every other origin the grid starts with only the add tile.
        if (TextUtils.equals(from, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(from, StringFog.decrypt(new byte[]{}, new byte[]{})) || TextUtils.equals(from, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android版本是否 >= 33 ?
                MBAImageUtil.getInstance().requestSDPermission(context, imageUrl, true);
                if (!TextUtils.isEmpty(imageUrl)) {
                    FeedbackImageModel feedbackImageModel = new FeedbackImageModel(false);
                    feedbackImageModel.setImage(imageUrl);
                    adapterImage.addData(feedbackImageModel);
                }
                // Runs after the route image is added so the add tile lands behind it.
                setImageNum();
            } else {
                // The registration for the ActivityResult callbacks MUST be unconditional and before the activity reaches the STARTED state.
                pickImage();
            }
        } else {
            setImageNum();
        }
    }

    /**
     * Handles the picker result: empty selections only log, otherwise the paths of the picked
     * images replace the last list entry and are appended.
     */
    private void onPickImageResult(List<Uri> uri) {
        if (uri.isEmpty()) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            if (uri.size() == 0)
                return;
            List<FeedbackImageModel> imageList = new ArrayList<>();
            // Drops the last entry before appending; with three images plus the add tile (four
            // entries) and two picks, the list becomes three plus two images, and setImageNum then
            // adds a new tile since five is under nine.
            adapterImage.deleteItem(adapterImage.getDataList().size() -1);
            for (Uri uri1 : uri) {
                String path = ImagePickHelper.getPathFromUri(this, uri1);
                // URIs that cannot be resolved to a path are skipped without notice.
                if (path != null) {
                    imageList.add(new FeedbackImageModel(path));
                }
            }
            adapterImage.addDataList(imageList);
            setImageNum();
        }

    }

    private void pickImage() {
        // The picker allows at most IMAGE_NUM images per selection and delivers them to
        // onPickImageResult.
        pickMultipleMedia = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(IMAGE_NUM), uri -> {
            onPickImageResult(uri);
        });
    }

    /**
     * Appends a single add tile when there are fewer than IMAGE_NUM entries and none of them is
     * already an add tile; with nine images the grid stays full and no tile appears.
     */
    private void setImageNum() {
        hasAddImage = false;
        for (FeedbackImageModel image : adapterImage.getDataList()) {
            if (image.isAdd()) {
                hasAddImage = true;
            }
        }
        if (adapterImage.getDataList().size() < IMAGE_NUM && !hasAddImage) {
            adapterImage.addData(new FeedbackImageModel(true));
        }
        // For a topic containing this fixed text the rv_class list is hidden and the image adapter
        // emptied, so nothing reaches submit's image list; topic must be non-null by this point.
        if (topic.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            recyclerView.setVisibility(View.GONE);
            adapterImage.clear();
        }
    }

    /**
     * Validates the text, collects image paths, maps the scope label to its request value and
     * sends the post through MainService.
     */
    private void submit() {
        String content = edContent.getText().toString();
        // Text made only of whitespace counts as empty and stops the submit with a toast.
        if (TextUtils.isEmpty(content.trim())) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (FeedbackImageModel image : adapterImage.getDataList()) {
            // The add tile is a placeholder, not an image, so it is left out of the uploaded list.
            if (image.isAdd())
                continue;
            imageList.add(image.getImage());
        }
        // The scope sent is derived from the label currently shown in tvScope, not from the scope
        // field set by the popup; two known labels map to their own values and every other label
        // to a third.
        scope = tvScope.getText().toString();
        if (scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            scope = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else if (scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            scope = StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            scope = StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        // Checked after validation so a rejected submit never sets the flag.
        if (isRequest) {
            return;
        }
        isRequest = true;
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).momentSub(content, class_ids, imageList, scope, topic, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject result) {
                MBALoadingDialog.hideProgressDislog();
                // The created post's id from the response is passed, together with from, as
                // parameters to the route opened next.
                String topic_id = result.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Map<String, Object> parameters = new HashMap<>();
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), topic_id);
                parameters.put(StringFog.decrypt(new byte[]{}, new byte[]{}), from);
                isRequest = false;
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameters);
                // The refresh event goes to the list screen matching the origin, so that screen
                // can reload; an unmatched origin posts nothing.
                if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)) {
                    EventBus.getDefault().post(new MomentUserListActivity.EventBusType(true));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)) {
                    EventBus.getDefault().post(new ClassHomeActivity.EventBusType(true));
                } else if (TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), from)) {
                    EventBus.getDefault().post(new MomentPublicListActivity.EventBusType(true));
                }
                // The screen closes only on success; on failure it stays open with the text and
                // images kept for another try.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
                // Cleared here as well so a failed request still allows a new submit.
                isRequest = false;
            }
        });
    }

    /**
     * Called by the scope popup; two of the scope values clear the class ids and hide the class
     * list, any other stores the ids and shows the names.
     */
    @Override
    public void OnSelectClass(String class_ids, String scope, List<String> class_names) {
        this.scope = scope;
        if (scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvScope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.class_ids = "";
            cl_class.setVisibility(View.GONE);
        } else if (scope.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            tvScope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.class_ids = "";
            cl_class.setVisibility(View.GONE);
        } else {
            tvScope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            this.class_ids = class_ids;
            // An empty name list leaves the previous names and list visibility as they were, even
            // though class_ids was updated above.
            if (class_names.size() > 0) {
                this.class_names = class_names;
                cl_class.setVisibility(View.VISIBLE);
                adapter.setDataList(class_names);
            }
        }
    }

    /**
     * Called by the topic popup; the stored key, time and material id are handed back to the popup
     * on its next opening so it can show the current choice.
     */
    @Override
    public void OnSelectTopic(String topic, String key, String topic_title, String selectTime, String material_id) {
        this.topic = topic;
        this.key = key;
        this.selectTime = selectTime;
        this.material_id = material_id;
        tvTopic.setText(topic_title);
    }

    /**
     * Reads the route parameters before building views, because initAdapter and setImageNum depend
     * on from, imageUrl and topic.
     */
    @Override
    protected void initView() {
        isShowBottomFragment = false;
        classId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        className = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        topic = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        topicTitle = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        material_id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        key = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        selectTime = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        from = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        imageUrl = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String bar_title = StringFog.decrypt(new byte[]{}, new byte[]{});
        // The back button shows AskPop instead of leaving at once.
        ToolBarManager.with(context).setTitle(bar_title).setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskPop.with(context).show(edContent);
            }
        }).setRightTextBackground(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.white, R.drawable.bg_blue_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the send button opens a route for result instead of submitting.
                if (!MBAAccountHelper.isLogin()) {
                    MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                submit();
            }
        });
        edContent = findViewById(R.id.ed_content);
        edContent.setOnTouchListener(this);
        clTopic = findViewById(R.id.cl_topic);
        clTopic.setOnClickListener(this);
        clScope = findViewById(R.id.cl_scope);
        clScope.setOnClickListener(this);
        tvScope = findViewById(R.id.tv_scope);
        tvTopic = findViewById(R.id.tv_topic);
        // A topic title passed in fixes the topic: the row shows it and is disabled so the popup
        // cannot change it.
        if (!TextUtils.isEmpty(topicTitle)) {
            tvTopic.setText(topicTitle);
            MBAViewUtil.drawableTop(tvTopic, 0);
            clTopic.setEnabled(false);
        } else {
            clTopic.setEnabled(true);
        }
        cl_class = findViewById(R.id.cl_class);
        recyclerView = findViewById(R.id.rv_class);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The class-list adapter must exist before initAdapter, since setImageNum may touch
        // recyclerView and OnSelectClass fills this adapter.
        adapter = new ListStringItemAdapter();

        recyclerView.setAdapter(adapter);
        initAdapter();
        // A class passed in presets the scope to one fixed value and shows that single class,
        // matching what OnSelectClass does for a class scope.
        if (!TextUtils.isEmpty(classId)) {
            scope = StringFog.decrypt(new byte[]{}, new byte[]{});
            tvScope.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            class_ids = classId;
            class_names.add(className);
            cl_class.setVisibility(View.VISIBLE);
            adapter.setDataList(class_names);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both popups are created once on first use and reused; before each show they receive the
        // current selection so they open on it.
        switch (v.getId()) {
            case R.id.cl_topic:
                if (pop == null) {
                    pop = MomentAddTopicPopHelper.with(this);
                    pop.setSelectTopicListener(this);
                }
                pop.setselectKey(key, selectTime, material_id, topic, topicTitle);
                pop.show();

                break;
            case R.id.cl_scope:
                if (scopePop == null) {
                    scopePop = MomentScopeClassPopHelper.with(this);
                    scopePop.setSelectClassListListener(this);
                }
                scopePop.setScope(class_ids, scope, class_names);
                scopePop.show();
                break;


        }
    }

    /**
     * Moves the dragged image step by step with adjacent swaps, so the items in between shift by
     * one; moving 0 to 2 swaps 0-1 then 1-2.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // A drop onto the last slot is ignored, which keeps the add tile at the end of the grid.
        if (toPosition == adapterImage.getDataList().size() - 1) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapterImage.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapterImage.getDataList(), i, i - 1);
            }
        }
        adapterImage.notifyItemMoved(fromPosition, toPosition);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the text box is handled here; other views fall through and return false.
        switch (v.getId()) {
            case R.id.ed_content:
                //内容可滚动时阻止父控件拦截触摸事件，抬起时恢复
                if (canVerticalScroll(edContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // On lift the parent may intercept again, so later gestures outside the text
                    // can scroll the page.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                break;
        }
        // Returning false leaves the event to the view's own handling, so the text box still
        // scrolls, selects and takes focus.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
