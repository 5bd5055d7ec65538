/*
 * Runs a role-play training conversation: the user types or dictates a line, the server stores it,
 * and the AI reply and later a coach review arrive as server-sent event streams that are drawn
 * into a chat list and a face-to-face panel and read aloud by speech synthesis. The activity loads
 * the training detail, creates a record on the first submission through start(), and posts each
 * line through userSub(), which then opens sseLastContent(); the coach path goes through remark().
 * Both streams accumulate fragments in lastContent, remember the last event mode in mode, and on
 * close rebuild the final list row with setData(). Spoken output is a queue: isSymbol() splits
 * lastContent into sentences, setVoiceText() and the timer feed them to the synthesizer one file
 * at a time, and the synthesizer listener starts WavPlayer on the first finished file.
 * setTtsParam() must run before each new reply so the sentence queues and the audio folder start
 * empty.
 */
package com.garvirel.android.modules.train.controller;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.YCAppBar;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONException;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.StatusBarUtil;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.SoftKeyBoardListener;
import com.garvirel.android.modules.main.app.view.GridItemDecoration;
import com.garvirel.android.modules.main.dialog.ShareDialogV3;
import com.garvirel.android.modules.train.adapter.TrainChatItemAdapter;
import com.garvirel.android.modules.train.dialog.ExitTrainPop;
import com.garvirel.android.modules.train.dialog.TrainDataPop;
import com.garvirel.android.modules.train.model.LastContentModel;
import com.garvirel.android.modules.train.model.ShareRecordModel;
import com.garvirel.android.modules.train.model.TrainChatContentModel;
import com.garvirel.android.modules.train.model.TrainDetailModel;
import com.garvirel.android.modules.train.model.TrainModel;
import com.garvirel.android.modules.train.service.TrainServiceImpl;
import com.garvirel.android.modules.train.service.TrainUrlManager;
import com.garvirel.android.modules.train.utils.AnimationUtils;
import com.garvirel.android.modules.train.utils.JsonParser;
import com.garvirel.android.modules.train.utils.WavPlayer;
import com.garvirel.android.modules.wiki.app.view.WikiVipScrollView;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.helper.MBAPermissionHelper;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAStringSpanUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.sse.RealEventSource;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

import org.json.JSONObject;

/**
 * Reached through the router path below; it also serves as the callback target for both pop-ups
 * (data and exit), for soft keyboard changes and for the audio permission request, so several
 * flows re-enter the activity through the interface methods further down.
 */
@Route(path = "/train/start")
public class TrainStartActivity extends MBABaseActivity implements View.OnClickListener,
        TrainDataPop.DismissListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
        ExitTrainPop.DismissListener, MBAPermissionHelper.OnRequestPermissionResult {

    private boolean isClick;
    /**
     * Holds the last value reported by the data pop through setDismiss; nothing else in the
     * activity reads it back.
     */
    private boolean popDismiss;
    /**
     * Tracks whether the data pop is open; getData sets it after the first automatic show, and the
     * title click toggles it to decide between dismissing and reopening.
     */
    private boolean popIsShow;
    /**
     * Set only by the exit pop's confirm-leave callback so that the following onBackPressed
     * finishes at once instead of showing the exit pop again.
     */
    private boolean isBack;

    /**
     * Folder under the app's external files directory that receives synthesized audio; it is
     * emptied before each new recording or voice setup and on destroy, and WavPlayer reads from
     * it.
     */
    String filePath;
    /**
     * Taken from the launch parameters; used to load the detail, to create the record in start(),
     * and passed on again when the user retrains.
     */
    private String appId;
    /**
     * The line being submitted, filled either from the edit box on send or from the recognized
     * voice text in voiceSendData, and read by userSub both for the request and for the user's
     * chat row.
     */
    private String sendContent;
    /**
     * Concatenation of the content fragments of the current stream; reset to empty before each
     * reply or review stream starts, and read by setData, setRecyclerView and isSymbol to show and
     * speak the text so far.
     */
    private String lastContent = "";
    private boolean edEditorFocus;
    /**
     * Becomes true only when the coach review stream closes in its finished mode; it unlocks
     * sharing, retraining and leaving without the exit prompt.
     */
    private boolean successJldp;
    /**
     * Set once remark() has run; the list item click uses it to decide whether a retry reopens the
     * coach review or the AI reply stream.
     */
    private boolean isJldp;
    /**
     * Set after the first AI reply finishes so hideKey can bring the end button back when the
     * keyboard closes.
     */
    private boolean isShowEnd;
    /**
     * True from the moment voice input is started until the line is submitted or recording is
     * closed; the long-press handler starts voice input only while it is false.
     */
    private boolean isStartVoice;

    private View view_bg;
    private View layout_facetoface;
    private View pop_bg;
    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private TrainChatItemAdapter adapter;
    private WikiVipScrollView scrollView_face;

    private SpeechRecognizer mIat;
    private SpeechSynthesizer mTts;

    private ImageView tvBlack;
    private TextView tvTitle;
    private TextView tvEnd;
    private TextView tv_face_coach;
    private TextView tv_coach_dp;
    private TextView tv_train_agin;
    private TextView tv_text_train_agin;
    private TextView tv_share;
    private TextView tv_role;
    private TextView tv_ai_role;
    private TextView tv_data;
    private TextView tv_user_voice;
    private TextView tv_face_roles;
    private TextView voiceInput;
    private TextView iv_close;
    private TextView tvFaceEnd;
    private TextView toolbar_tv_right;
    private ConstraintLayout cl_toolbar;
    private ConstraintLayout cl_role;
    private ConstraintLayout cl_voice;
    private ConstraintLayout cl_voice_data;
    private ConstraintLayout cl_facetocoach;
    private ConstraintLayout ll_more_btn;
    private ImageView iv_bubble;
    private ImageView iv_face_coach;

    private EditText tvInput;
    private RelativeLayout sendBtn;
    private ImageView coach_avatar;
    private TrainDetailModel detailModel = new TrainDetailModel();

    private LinearLayout ll_bottom;
    private LottieAnimationView voiceLottieView;
    private View cursorView;

    /**
     * Record id returned by start(); it is part of the submit call, both stream URLs and the share
     * call, and stays 0 until start()'s callback has arrived.
     */
    private int record_id;

    /**
     * Mode field of the most recent stream event; onClosed compares it with a decoded constant to
     * tell a finished reply from an interrupted one.
     */
    private String mode;
    /**
     * Makes start() run only for the first submitted line of this screen.
     */
    private boolean isStartPost = true;

    /**
     * Single placeholder row object for AI and coach replies; the same instance is added to the
     * adapter on every reply, so changes to its fields apply to every position that holds it.
     */
    TrainChatContentModel dataEntity1 = new TrainChatContentModel();
    /**
     * Assigned in getData's success callback and reused for every later show from the title and
     * the mask.
     */
    TrainDataPop pop;
    /**
     * Recognizer partial results keyed by their sn string; the LinkedHashMap keeps insertion
     * order, so joining the values in printResult rebuilds the sentence in the order the pieces
     * arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Remaining count reported by each successful submit; when it is zero after a reply closes,
     * the input controls give way to the coach review button.
     */
    private int usableNum;

    /**
     * Result format passed to the recognizer in setParam and compared in the recognizer's onResult
     * to choose between parsed handling and appending the raw string.
     */
    private String resultType = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Collects raw recognizer strings for the non-parsed result format; cleared at the start of
     * each recording.
     */
    private StringBuffer buffer = new StringBuffer();

    private String voicer = StringFog.decrypt(new byte[]{}, new byte[]{});
    int counter = 0;

    /**
     * Compared in setTtsParam against a decoded constant to pick which set of synthesizer
     * parameters is applied, including whether the given voice is set.
     */
    private String mEngineType = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * False until the first synthesized file of the current reply is ready; the synthesizer
     * listener then starts playback once and later only refreshes the player's file list.
     */
    private boolean isStartPlay = false;

    private String ai_voice;
    private String coach_voice;

    /**
     * Sentences of the current reply already handed to setVoiceText, so isSymbol does not queue
     * the same sentence twice while the stream keeps growing.
     */
    private List<String> texts = new ArrayList<>();

    /**
     * Ordered queue of sentences to synthesize for the current reply; the index of a sentence here
     * matches the count in mTtList when its turn comes.
     */
    List<String> text = new ArrayList<>();
    String voieceText = "";
    /**
     * Ten-minute countdown ticking once a second that keeps the synthesis queue moving: on a tick
     * while the synthesizer is idle and some queued sentences are not yet synthesized, the next
     * one is sent to a numbered file.
     */
    private CountDownTimer timer = new CountDownTimer(10 * 60 * 1000, 1000) {

        @Override
        public void onTick(long l) {
            if (!mTts.isSpeaking()) {
                if (mTtList.size() != text.size()) {
                    // The next sentence's file number is one past the finished count; for example
                    // with three queued sentences and one finished, num is 2 and text.get(1) is
                    // written to the file numbered 2.
                    int num = mTtList.size() + 1;
                    String path = getExternalFilesDir(StringFog.decrypt(new byte[]{}, new byte[]{})).getAbsolutePath()
                            + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            num + StringFog.decrypt(new byte[]{}, new byte[]{});
                    cunStr = text.get(mTtList.size());
                    mTts.synthesizeToUri(cunStr, path, mTtsListener);

                }
            }
            // Stops ticking when both queues are empty, which is the state setTtsParam leaves
            // behind.
            if (text.size() == 0 && mTtList.size() == 0) {
                timer.cancel();
            }
        }

        @Override
        public void onFinish() {
            // If sentences are still pending when the ten minutes run out, the countdown restarts,
            // so synthesis can continue past that limit.
            if (mTtList.size() != text.size()) {
                timer.start();
            } else {
                timer.cancel();
            }
        }
    };
    /**
     * The sentence most recently handed to the synthesizer by the timer or the buffer-progress
     * callback.
     */
    private String cunStr;
    /**
     * Sentences whose synthesis reached 100 percent buffering, in queue order; its size is always
     * read as the index of the next sentence to synthesize in text.
     */
    private List<String> mTtList = new ArrayList<>();
    int retryLimit = 2;
    private int percents = 100;

    @Override
    protected int layoutId() {
        return 2131492952;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), ev)) {
                InputMethodManager im = (InputMethodManager) this.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        // Hands the event to the window's views first and falls back to the activity's own
        // onTouchEvent only when no view consumed it.
        return (getWindow().superDispatchTouchEvent(ev)) || onTouchEvent(ev);
    }

    /**
     * Binds every view, attaches the click, focus and keyboard listeners, chooses the starting
     * display from the launch tag, starts loading the detail and creates the speech engines; the
     * engines and filePath exist only after this runs.
     */
    @Override
    protected void initView() {
        isShowBottomFragment = false;

        // Both values come from the route parameters under decoded keys; tag only decides the
        // initial display.
        appId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String tag = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099890));
        StatusBarUtil.setStatusBarLightMode1(context);

        cl_toolbar = findViewById(R.id.cl_toolbar);
        //标题
        tvTitle = findViewById(R.id.tv_title);
        //返回按钮
        tvBlack = findViewById(R.id.black);

        tvTitle.setOnClickListener(this);
        tvBlack.setOnClickListener(this);
        toolbar_tv_right = findViewById(R.id.tv_right);
        toolbar_tv_right.setOnClickListener(this);
        tvInput = findViewById(R.id.ed_train_input);
        // Focus on the edit box shows the send button and the keyboard; losing focus goes through
        // hideKey, which also restores the end button once a reply has finished.
        tvInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    sendBtn.setVisibility(View.VISIBLE);
                    MBAViewUtil.showSoftInputView(context, tvInput);
                } else {
                    hideKey();
                }

            }
        });
        // Keyboard visibility reaches keyBoardShow and keyBoardHide on this activity.
        new SoftKeyBoardListener(context).setListener(this);
        tv_role = findViewById(R.id.tv_role);

        //切换角色
        cl_role = findViewById(R.id.cl_change_role);
        MBAViewUtil.setCorner(cl_role, 30);
        // Tapping the role card only closes the keyboard.
        cl_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKey();
            }
        });
        //遮罩层
        pop_bg = findViewById(R.id.pop_back_bg);
        // The dimmed mask behind the pop-ups closes the data pop and hides itself when tapped.
        pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dissmiss();
                pop_bg.setVisibility(View.GONE);
            }
        });
        pop_bg.setVisibility(View.GONE);


        //消息列表
        recyclerView = findViewById(R.id.recyclerview);
        // Chat rows are stacked vertically with a spacing decoration between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new GridItemDecoration(recyclerView.getContext(), 0, 16,
                2131100339));
        adapter = new TrainChatItemAdapter();
        recyclerView.setAdapter(adapter);

        //结束训练
        tvEnd = findViewById(R.id.tv_end);
        MBAViewUtil.setCorner(tvEnd, 8);
        tvEnd.setOnClickListener(this);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_train_agin = findViewById(R.id.tv_train_agin);
        tv_text_train_agin = findViewById(R.id.tv_text_train_agin);
        tv_text_train_agin.setOnClickListener(this);
        tv_train_agin.setOnClickListener(this);
        //分享按钮
        tv_share = findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        tv_coach_dp = findViewById(R.id.tv_coach_dp);
        tv_coach_dp.setOnClickListener(this);
        // The coach review button stays hidden until a reply finishes with no remaining count or
        // the exit pop switches to the coach.
        tv_coach_dp.setVisibility(View.GONE);

        sendBtn = findViewById(R.id.send);
        sendBtn.setOnClickListener(this);

        ll_more_btn = findViewById(R.id.ll_more_btn);
        scrollView = findViewById(R.id.scrollview);
        //面对面模式
        layout_facetoface = findViewById(R.id.layout_facetoface);
        view_bg = layout_facetoface.findViewById(R.id.view_bg);

        tv_ai_role = layout_facetoface.findViewById(R.id.tv_ai_role);
        tv_face_roles = layout_facetoface.findViewById(R.id.tv_face_roles);
        MBAViewUtil.setCorner(tv_face_roles, 30);

        coach_avatar = layout_facetoface.findViewById(R.id.coach_avata);
        tv_data = layout_facetoface.findViewById(R.id.tv_data);
        tv_data.setOnClickListener(this);
        tvFaceEnd = layout_facetoface.findViewById(R.id.tv_face_end);
        tv_user_voice = layout_facetoface.findViewById(R.id.tv_user_voice);
        tvFaceEnd.setOnClickListener(this);
        voiceInput = layout_facetoface.findViewById(R.id.tv_voice_input);
        // A long press starts voice input only when no voice session is running; returning false
        // lets the normal click listener still fire afterwards.
        voiceInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isStartVoice) {
                    clickVoiceInput();
                }
                return false;
            }
        });
        voiceInput.setOnClickListener(this);
        cl_voice = layout_facetoface.findViewById(R.id.cl_voice);
        voiceLottieView = layout_facetoface.findViewById(R.id.lottie_microphone);
        voiceLottieView.setOnClickListener(this);
        // The microphone animation stays hidden until the audio permission has been granted.
        voiceLottieView.setVisibility(View.GONE);
        cursorView = layout_facetoface.findViewById(2131296971);
        iv_close = layout_facetoface.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        cl_facetocoach = layout_facetoface.findViewById(R.id.cl_facetocoach);
        cl_facetocoach.setOnClickListener(this);
        tv_face_coach = layout_facetoface.findViewById(R.id.tv_face_coach);
        tv_face_coach.setOnClickListener(this);
        iv_face_coach = layout_facetoface.findViewById(R.id.iv_face_coach);

        iv_bubble = layout_facetoface.findViewById(R.id.iv_bubble);
        cl_voice_data = layout_facetoface.findViewById(R.id.cl_voice_data);

        // Retry handler for the chat list: whichever row is tapped, it inspects only the last row,
        // and only when that row's text equals a decoded constant does it reopen the coach review
        // or the AI reply depending on isJldp.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKey();

                isStartPlay = false;
                int i = adapter.getDataList().size();

                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(i - 1);
                if (viewHolder != null) {

                    TextView time = viewHolder.itemView.findViewById(2131296392);
                    if (time.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                        if (isJldp) {


                            setTtsParam(coach_voice);

                            remark();
                        } else {
                            // Before reconnecting, the last row is swapped for an empty AI row
                            // with the cursor showing, and the synthesizer is reset so the retried
                            // reply starts a fresh audio queue.
                            setData(false, true, true);

                            setTtsParam(ai_voice);
                            sseLastContent();
                        }
                    }
                }
            }
        });
        scrollView_face = layout_facetoface.findViewById(R.id.scrollview_facetoface);

        // The tag picks which of the two displays is visible first and sets the toolbar button
        // label, which onClick later compares to know which way to toggle.
        if (tag.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            layout_facetoface.setVisibility(View.GONE);
            toolbar_tv_right.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            scrollView.setVisibility(View.VISIBLE);
        } else {
            layout_facetoface.setVisibility(View.VISIBLE);
            toolbar_tv_right.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            scrollView.setVisibility(View.GONE);
        }

        getData();
        //讯飞语音
        SpeechUtility.createUtility(this, StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mTts = SpeechSynthesizer.createSynthesizer(this, mInitListener);
        // Uses the same external files directory the synthesizer output path points at, so
        // deleting this folder clears the generated audio.
        filePath = this.context.getExternalFilesDir(StringFog.decrypt(new byte[]{}, new byte[]{})).getAbsolutePath();
    }

    /**
     * The voice button has two states: when its label equals a decoded constant, set by onResult
     * while recording, this press stops recording and submits; otherwise it asks for audio
     * permission and recording starts in onResult.
     */
    private void clickVoiceInput() {
        isStartVoice = true;
        tv_face_roles.setVisibility(View.GONE);
        iv_bubble.setVisibility(View.VISIBLE);
        cl_voice_data.setVisibility(View.VISIBLE);
        // The toolbar display toggle is disabled while recording or submitting and enabled again
        // when a stream ends or the input is aborted.
        toolbar_tv_right.setEnabled(false);

        if (voiceInput.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            voiceSendData();
        } else {
            MBAPermissionHelper permissionHelp = new MBAPermissionHelper();
            permissionHelp.requestAudioPermisi(this);
        }

    }

    /**
     * Permission result: on grant it pauses any music playback, clears the previous recognition
     * text and partial results, starts listening through setParam, removes old audio files and
     * restyles the button into its recording state with the label clickVoiceInput checks for.
     */
    @Override
    public void onResult(boolean isGranted) {
        if (isGranted) {
            //暂停音乐
            MBAPlayer player = MBAPlayer.get();
            if (player.isPlaying()) {
                player.pause();
            }
            voiceLottieView.setVisibility(View.VISIBLE);
            voiceLottieView.setSpeed(1.0f);
            //清空之前的数据
            buffer.setLength(0);
            tv_user_voice.setText("");
            mIatResults.clear();
            setParam();

            // Clearing the folder here keeps audio of the previous reply out of the folder
            // WavPlayer reads for the next one.
            deleteGlideFolderFile(filePath, true);
            MBAViewUtil.drawableTop(voiceInput, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            voiceInput.setLayoutParams(layoutParams);
            voiceInput.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099806));
        }

    }

    /**
     * Recursive delete: for a folder, every child is deleted first with the flag forced to true;
     * then the path itself is removed when the flag is set and it is a file or an empty folder.
     * For example filePath containing a.wav and sub/b.wav deletes b.wav, sub, a.wav and then
     * filePath itself. Exceptions are printed and otherwise ignored.
     */
    private void deleteGlideFolderFile(String path, boolean isDeleteFolder) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        deleteGlideFolderFile(file.getAbsolutePath(), true);
                    }
                }
                if (isDeleteFolder) {
                    if (!dir.isDirectory()) {
                        dir.delete();
                    } else {
                        if (dir.listFiles().length == 0) {
                            dir.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads the training detail for appId; on success it stores the model and both voice names,
     * shows the data pop under the toolbar, loads the AI image and builds the role introduction
     * shown in both displays.
     */
    private void getData() {

        BeanContext.getBean(TrainServiceImpl.class).appDetail(appId, new MBAUICallback<TrainDetailModel>() {
            @Override
            public void onSuccess(Boolean result, TrainDetailModel entityObject) {
                detailModel = entityObject;
                ai_voice = entityObject.getAi_voice();
                coach_voice = entityObject.getCoach_voice();
                pop = TrainDataPop.with(TrainStartActivity.this);

                // Data pop shows automatically once; its dismissal comes back through setDismiss,
                // and the mask set visible below is hidden there.
                pop.setData(detailModel, false, false)
                        .show(cl_toolbar);
                popIsShow = true;
                ImageLoader.load(entityObject.getAi_image()).into(coach_avatar);

                pop_bg.setVisibility(View.VISIBLE);

                // The introduction is built from three decoded fragments in one color around the
                // user role and the AI role, which are in another color and bold over their whole
                // length.
                SpannableStringBuilder text = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setTextColor(ContextCompat.getColor(context, 2131099824)).getStringBuilder();
                SpannableStringBuilder title = MBAStringSpanUtil.setText(entityObject.getUser_role())
                        .setTextColor(ContextCompat.getColor(context, 2131099806)).getStringBuilder();
                title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder text2 = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setTextColor(ContextCompat.getColor(context, 2131099824)).getStringBuilder();
                SpannableStringBuilder role = MBAStringSpanUtil.setText(entityObject.getAi_role())
                        .setTextColor(ContextCompat.getColor(context, 2131099806)).getStringBuilder();
                role.setSpan(new StyleSpan(Typeface.BOLD), 0, role.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableStringBuilder s = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setTextColor(ContextCompat.getColor(context, 2131099824)).getStringBuilder();

                // append modifies and returns the first builder, so infoBuilder is the same object
                // as text, holding all five parts in order; the one builder is set on both role
                // labels.
                SpannableStringBuilder infoBuilder = text.append(title).append(text2).append(role).append(s);
                tv_role.setText(infoBuilder);
                tv_face_roles.setText(infoBuilder);
                tv_ai_role.setText(entityObject.getAi_role());


            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure a loading dialog is hidden and the server message is toasted;
                // detailModel keeps its empty default, so later reads return empty fields.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });

    }

    /**
     * Asks the server for share data of the current record and opens the poster share dialog with
     * the returned link and poster plus the training title; it needs record_id from start().
     */
    private void getShare() {
        BeanContext.getBean(TrainServiceImpl.class).shareRecord(record_id, new MBAUICallback<ShareRecordModel>() {
            @Override
            public void onSuccess(Boolean result, ShareRecordModel entityObject) {
                ShareDialogV3.with(context, ShareDialogV3.ShareType.Bill)
                        .setBillNoParam()
                        .setParams(entityObject.getShare_url(), entityObject.getShare_poster()
                                , detailModel.getTitle(), StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .show();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    @Override
    public void keyBoardShow(int height) {
        // While the keyboard is up, the send button replaces the end button; hideKey reverses
        // this.
        sendBtn.setVisibility(View.VISIBLE);
        tvEnd.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {

    }

    /**
     * Opens the AI reply stream for the current record: the URL joins the reply endpoint, the
     * record id and the user's access token with decoded separators, and a new client with
     * 60-second connect and read timeouts is built per call. Stream callbacks arrive off the main
     * thread, so every view change is posted with runOnUiThread.
     */
    private void sseLastContent() {
        String url = TrainUrlManager.sseLastContent() + StringFog.decrypt(new byte[]{}, new byte[]{}) + record_id
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAAccountHelper.getUserInfo().getAccess_token();

        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();

        RealEventSource factory = new RealEventSource(request, new EventSourceListener() {
            // printEvent logs seconds since the stream opened; the start time is reset when the
            // message equals the decoded open marker, so for example 1,500,000,000 elapsed
            // nanoseconds prints as 1.5.
            long callStartNanos;
            private void printEvent(String msg) {
                long nowNanos = System.nanoTime();
                if (msg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    callStartNanos = nowNanos;
                }
                long elapsedNanos = nowNanos - callStartNanos;
                System.out.printf(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        elapsedNanos / 1000000000d, msg);
            }

            @Override
            public void onOpen(EventSource eventSource, Response response) {
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {

                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each event hides the send button and disables the display toggle until
                        // the stream closes or fails.
                        sendBtn.setVisibility(View.GONE);
                        toolbar_tv_right.setEnabled(false);
                        // Each event's data is parsed as JSON into one content fragment with its
                        // mode.
                        LastContentModel.Data message = MBAJsonUtils.jsonToModel(data, LastContentModel.Data.class);
                        cl_voice.setVisibility(View.GONE);
                        // mode is stored before branching so onClosed can read the mode of the
                        // last event.
                        mode = message.getMode();
                        if (TextUtils.equals(message.getMode(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            scrollView();
                            // Fragments are appended, so each event's content is treated as new
                            // text following the previous events; the accumulated text then
                            // replaces the last row and the face-to-face text.
                            lastContent = lastContent + message.getContent();
                            System.out.println(data);
                            setRecyclerView(false);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099698));
                            tv_data.setText(lastContent);
                            MBAViewUtil.drawableTop(voiceInput, 2131232730);
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
                            layoutParams.setMargins(0, MBADimension.dip2px(32), 0, 0);
                            voiceInput.setLayoutParams(layoutParams);
                            // The voice button is locked while the reply streams and is enabled
                            // again in onClosed.
                            voiceInput.setEnabled(false);
                            voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099835));
                            // Sentences are queued for speech only while the face-to-face display
                            // is visible; in the list display the reply is shown without audio.
                            if (layout_facetoface.getVisibility() == View.VISIBLE) {
                                isSymbol(message, false);
                            }
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                        } else if (!TextUtils.equals(message.getMode(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            System.out.println(data);
                            setRecyclerView(true);
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                            tv_data.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_data.setEnabled(true);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099806));
                        }
                    }
                });
            }

            // On close, a last event in the decoded finished mode rebuilds the last row with the
            // full lastContent and shows the end button; the remaining count then decides between
            // offering the coach review and re-enabling voice input.
            @Override
            public void onClosed(EventSource eventSource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar_tv_right.setEnabled(true);
                        if (TextUtils.equals(mode, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            setData(false, false, false);

                            tvEnd.setVisibility(View.VISIBLE);
                            isShowEnd = true;
                            // With no remaining count the more-buttons row is replaced by the
                            // coach review button and the face-to-face panel swaps the voice and
                            // end buttons for its coach entry.
                            if (usableNum == 0) {
                                ll_more_btn.setVisibility(View.GONE);
                                tv_coach_dp.setVisibility(View.VISIBLE);
                                tv_coach_dp.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBAViewUtil.setCorner(tv_coach_dp, 8);
                                tv_coach_dp.setBackgroundColor(ContextCompat.getColor(tv_coach_dp.getContext(), 2131100315));
                                cl_facetocoach.setVisibility(View.VISIBLE);
                                voiceInput.setVisibility(View.GONE);
                                tvFaceEnd.setVisibility(View.GONE);
                            } else {
                                if (layout_facetoface.getVisibility() == View.VISIBLE) {
                                    setData(false, false, false);
                                }

                                cl_facetocoach.setVisibility(View.GONE);
                                tvFaceEnd.setVisibility(View.VISIBLE);
                                voiceInput.setVisibility(View.VISIBLE);
                                // The voice button returns to its idle style and label so
                                // clickVoiceInput takes the permission branch on the next press.
                                voiceInput.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                MBAViewUtil.drawableTop(voiceInput, 2131232732);
                                voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099698));
                                ConstraintLayout.LayoutParams layoutParams =
                                        (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
                                layoutParams.setMargins(0, MBADimension.dip2px(32), 0, 0);
                                voiceInput.setLayoutParams(layoutParams);
                                voiceInput.setEnabled(true);
                            }
                        } else {
                            // When the stream ends in any other mode, the last row is marked for
                            // retry if it is an empty row of the role matched by the decoded
                            // constant, and the list is then rebuilt with a retry-labeled AI row.
                            List<TrainChatContentModel> dataList = adapter.getDataList();
                            String userRole = dataList.get(adapter.getItemCount() - 1).getUserRole();
                            String content = dataList.get(adapter.getItemCount() - 1).getContent();
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userRole) && TextUtils.isEmpty(content)) {
                                setRecyclerView(true);
                            }
                            setData(false, true, false);
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                        }
                    }
                });
                // Runs on the stream thread after the UI work has been posted, so the log can
                // appear before the views change.
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // A failed connection or read re-enables the toggle and turns the last row and the
            // face-to-face text into the retry state, the same as an unfinished close.
            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar_tv_right.setEnabled(true);
                        List<TrainChatContentModel> dataList = adapter.getDataList();
                        String userRole = dataList.get(adapter.getItemCount() - 1).getUserRole();
                        String content = dataList.get(adapter.getItemCount() - 1).getContent();
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userRole) && TextUtils.isEmpty(content)) {
                            setRecyclerView(true);
                        }
                        setData(false, true, false);
                        tv_data.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        tv_data.setEnabled(true);
                        tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099806));
                        cursorView.clearAnimation();
                        cursorView.setVisibility(View.GONE);
                    }
                });
            }
        });
        // connect starts the request asynchronously; this method returns immediately and all
        // results come through the listener.
        factory.connect(client);
    }

    /**
     * Submits sendContent: the first call also creates the record, and after 500 ms the line is
     * posted. On success the user's row is appended, and 1500 ms later the AI placeholder row is
     * appended and the reply stream opened, so a typed line reaches the stream about two seconds
     * after submission.
     */
    private void userSub() {
        isStartVoice = false;
        if (isStartPost) {
            // record_id is filled only by start()'s asynchronous callback; the 500 ms delay below
            // is the only thing between that request and the submit that uses the id.
            start();
            isStartPost = false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BeanContext.getBean(TrainServiceImpl.class).userSub(record_id, sendContent, new MBAUICallback<TrainModel>() {
                    @Override
                    public void onSuccess(Boolean result, TrainModel entityObject) {
                        scrollView();
                        sendBtn.setVisibility(View.GONE);
                        cl_voice.setVisibility(View.GONE);
                        cl_role.setVisibility(View.GONE);
                        // The remaining count from each submit is kept for onClosed of the reply
                        // stream.
                        usableNum = entityObject.getUsableNum();
                        tvInput.setText("");
                        TrainChatContentModel dataEntity2 = new TrainChatContentModel();
                        // User rows carry the decoded user role, the account avatar and the
                        // submitted text.
                        dataEntity2.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        dataEntity2.setAvatar(MBAAccountHelper.getUserInfo2().getAvatar());
                        dataEntity2.setContent(sendContent);
                        adapter.addData(dataEntity2);

                        tv_face_roles.setVisibility(View.GONE);
                        cl_voice_data.setVisibility(View.VISIBLE);
                        iv_bubble.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The placeholder takes the large AI image in face-to-face and the
                                // small AI avatar in the list, judged at the moment it is added.
                                if (layout_facetoface.getVisibility() == View.VISIBLE) {
                                    dataEntity1.setAvatar(detailModel.getAi_image());
                                } else {
                                    dataEntity1.setAvatar(detailModel.getAi_avatar());
                                }
                                dataEntity1.setAiRoleName(detailModel.getAi_role());
                                dataEntity1.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // The cursor flag is set before adding so the new row shows the
                                // typing cursor until the first fragment arrives.
                                adapter.isSHowCursor(true);
                                adapter.addData(dataEntity1);
                                // lastContent is cleared right before the stream opens so
                                // fragments of the previous reply are not prepended.
                                lastContent = "";
                                sseLastContent();

                            }
                        }, 1500);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(msg);
                    }
                });
            }
        }, 500);

    }


    @Override
    public void setDismiss(boolean diss) {
        popDismiss = diss;
        if (diss) {
            pop_bg.setVisibility(View.GONE);
            MBAViewUtil.drawableRight(tvTitle, 2131231640);
        }
    }

    @Override
    public void setEixtDismiss(boolean isDismiss, boolean isTrain) {
        if (isTrain && !isDismiss) {
            isBack = true;
            onBackPressed();
        } else if (isDismiss && !isTrain) {
            //切换为面对面教练
            scrollView();
            // Switching to the coach hides voice input and shows the review and retrain buttons
            // with coach styling.
            voiceInput.setVisibility(View.GONE);
            tv_ai_role.setText(detailModel.getCoach_role());
            ll_more_btn.setVisibility(View.GONE);
            tv_coach_dp.setVisibility(View.VISIBLE);
            tv_coach_dp.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_face_coach.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            tv_coach_dp.setBackground(ContextCompat.getDrawable(tv_coach_dp.getContext(), 2131230861));
            tv_text_train_agin.setVisibility(View.VISIBLE);

            cl_facetocoach.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            // The synthesizer is reset to the coach voice before remark() streams, so the review
            // is spoken in that voice from an empty queue.
            setTtsParam(coach_voice);
            isStartPlay = false;
            ImageLoader.load(detailModel.getCoach_image()).into(coach_avatar);

            cursorView.setVisibility(View.VISIBLE);
            cursorView.setBackground(ContextCompat.getDrawable(cursorView.getContext(), 2131231018));
            AnimationUtils.flicker(cursorView);
            tv_data.setText("");
            iv_bubble.setBackground(ContextCompat.getDrawable(context, 2131232735));
            view_bg.setBackground(ContextCompat.getDrawable(view_bg.getContext(), 2131231159));
            cl_voice.setBackgroundColor(ContextCompat.getColor(cl_voice.getContext(), 2131100315));
            cl_voice_data.setBackgroundColor(ContextCompat.getColor(cl_voice_data.getContext(), 2131099861));
            MBAViewUtil.setCorner(cl_voice_data, 16);
            iv_face_coach.setVisibility(View.VISIBLE);
            cl_voice_data.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(57)
                    , MBADimension.dip2px(16), MBADimension.dip2px(16));

            //修改title 和 状态栏颜色
            if (layout_facetoface.getVisibility() == View.VISIBLE) {
                cl_toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099861));
                YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099861));
                StatusBarUtil.setStatusBarLightMode1(context);
                dataEntity1.setAvatar(detailModel.getCoach_image());

            }

            // The placeholder row is marked as a coach row with the coach role name before being
            // appended for the review stream.
            dataEntity1.setAvatar(detailModel.getCoach_avatar());
            dataEntity1.setCoach(true);
            dataEntity1.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));
            dataEntity1.setAiRoleName(detailModel.getCoach_role());

            adapter.isSHowCursor(true);
            adapter.isJldp(true);
            adapter.addData(dataEntity1);

            cursorView.setVisibility(View.VISIBLE);
            cursorView.setBackground(ContextCompat.getDrawable(cursorView.getContext(), 2131231018));
            AnimationUtils.flicker(cursorView);

            // Cleared before remark() so the review text starts empty.
            lastContent = "";

            tvFaceEnd.setVisibility(View.GONE);
            remark();
            pop_bg.setVisibility(View.GONE);

        } else {
            pop_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Resets speech output for a new reply: deletes the audio folder, replaces all three sentence
     * lists with new empty ones and reapplies synthesizer parameters with the given voice. Because
     * the lists restart empty, the first sentence queued afterwards takes the direct path in
     * setVoiceText again.
     */
    private void setTtsParam(String voice) {

        deleteGlideFolderFile(filePath, true);
        texts = new ArrayList<>();
        text = new ArrayList<>();
        mTtList = new ArrayList<>();
        voieceText = "";
        mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        // Only in this branch is the given voice applied; in the other branch the corresponding
        // parameter is set to an empty string.
        if (mEngineType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {

            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            //设置发音人
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), voice);

            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        }
        mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Output audio goes to a path under the same external files directory that filePath points
        // at.
        mTts.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), getExternalFilesDir(StringFog.decrypt(new byte[]{}, new byte[]{})).getAbsolutePath()
                + StringFog.decrypt(new byte[]{}, new byte[]{}));

    }

    /**
     * Creates the training record for appId and stores its id; nothing waits on this callback, and
     * later calls read record_id whenever they run.
     */
    private void start() {
        BeanContext.getBean(TrainServiceImpl.class).start(appId, new MBAUICallback<TrainModel>() {
            @Override
            public void onSuccess(Boolean result, TrainModel entityObject) {
                record_id = entityObject.getRecord_id();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }
        });
    }

    /**
     * Opens the coach review stream with the same structure as sseLastContent, using the review
     * endpoint and coach styling; isJldp is set first so a later retry tap reopens this stream
     * rather than the AI reply.
     */
    private void remark() {

        isJldp = true;

        String url = TrainUrlManager.remark() + StringFog.decrypt(new byte[]{}, new byte[]{}) + record_id
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAAccountHelper.getUserInfo().getAccess_token();

        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();

        RealEventSource factory = new RealEventSource(request, new EventSourceListener() {
            long callStartNanos;

            private void printEvent(String msg) {
                long nowNanos = System.nanoTime();
                if (msg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    callStartNanos = nowNanos;
                }
                long elapsedNanos = nowNanos - callStartNanos;
                System.out.printf(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        elapsedNanos / 1000000000d, msg);
            }

            @Override
            public void onOpen(EventSource eventSource, Response response) {
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onEvent(EventSource eventSource, String id, String type, String data) {

                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendBtn.setVisibility(View.GONE);
                        LastContentModel.Data message = MBAJsonUtils.jsonToModel(data, LastContentModel.Data.class);
                        // Each review event scrolls both displays to the bottom and relabels the
                        // coach buttons while the review streams.
                        scrollView();
                        cl_voice.setVisibility(View.GONE);
                        mode = message.getMode();
                        toolbar_tv_right.setEnabled(false);
                        tv_coach_dp.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        tv_face_coach.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        tv_coach_dp.setBackground(ContextCompat.getDrawable(tv_coach_dp.getContext(), 2131230861));
                        tv_text_train_agin.setVisibility(View.VISIBLE);

                        if (TextUtils.equals(message.getMode(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                            // As in the reply stream, fragments accumulate in lastContent and the
                            // last row shows the text so far.
                            lastContent = lastContent + message.getContent();
                            System.out.println(data);
                            setRecyclerView(false);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099698));
                            tv_data.setText(lastContent);
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                            cl_voice_data.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(57)
                                    , MBADimension.dip2px(16), MBADimension.dip2px(16));

                            if (layout_facetoface.getVisibility() == View.VISIBLE) {
                                // Here the status bar color is also changed because isSymbol
                                // receives true, and sentences are queued for speech only in
                                // face-to-face.
                                isSymbol(message, true);
                            }

                        } else if (!TextUtils.equals(message.getMode(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                            System.out.println(data);
                            setRecyclerView(true);
                            cl_voice_data.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(57)
                                    , MBADimension.dip2px(16), MBADimension.dip2px(16));
                            // Any other mode rebuilds the last row as a coach row with the retry
                            // label and puts the face-to-face text in its retry state.
                            setData(true, true, false);
                            tv_data.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_data.setEnabled(true);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099876));
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                        }
                    }
                });
            }


            @Override
            public void onClosed(EventSource eventSource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar_tv_right.setEnabled(true);

                        // A review that closes in the decoded finished mode writes the final coach
                        // row, shows the retrain and share area and sets successJldp, which
                        // unlocks share, retrain and leaving without the exit prompt.
                        if (TextUtils.equals(mode, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                            setData(true, false, false);

                            ll_more_btn.setVisibility(View.GONE);
                            tv_coach_dp.setVisibility(View.VISIBLE);
                            tv_coach_dp.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_coach_dp.setBackground(ContextCompat.getDrawable(tv_coach_dp.getContext(), 2131230861));
                            tv_text_train_agin.setVisibility(View.VISIBLE);

                            tv_face_coach.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            cl_facetocoach.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            successJldp = true;

                            if (layout_facetoface.getVisibility() == View.VISIBLE) {
                                setData(true, false, false);
                            }
                        } else {
                            // A review that closes in any other mode leaves a coach row with the
                            // retry label, and the last empty row is marked for retry when its
                            // role matches the decoded constant.
                            List<TrainChatContentModel> dataList = adapter.getDataList();
                            String userRole = dataList.get(adapter.getItemCount() - 1).getUserRole();
                            String content = dataList.get(adapter.getItemCount() - 1).getContent();
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userRole) && TextUtils.isEmpty(content)) {
                                setRecyclerView(true);
                            }
                            setData(true, true, false);

                            cl_voice_data.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(57)
                                    , MBADimension.dip2px(16), MBADimension.dip2px(16));

                            tv_data.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_data.setEnabled(true);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099876));
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                        }
                    }
                });
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onFailure(EventSource eventSource, Throwable t, Response response) {
                // On failure the retry state is applied only when the last row is an empty row of
                // the matched role; otherwise just the toggle is re-enabled.
                printEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toolbar_tv_right.setEnabled(true);

                        List<TrainChatContentModel> dataList = adapter.getDataList();
                        String userRole = dataList.get(adapter.getItemCount() - 1).getUserRole();
                        String content = dataList.get(adapter.getItemCount() - 1).getContent();
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(userRole) && TextUtils.isEmpty(content)) {
                            setRecyclerView(true);
                            setData(true, true, false);
                            cl_voice_data.setPadding(MBADimension.dip2px(16), MBADimension.dip2px(57)
                                    , MBADimension.dip2px(16), MBADimension.dip2px(16));

                            tv_data.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            tv_data.setEnabled(true);
                            tv_data.setTextColor(ContextCompat.getColor(tv_data.getContext(), 2131099876));
                            cursorView.clearAnimation();
                            cursorView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
        factory.connect(client);
    }

    /**
     * Queues one sentence for speech; empty strings are not queued. Only when the queue holds
     * exactly one sentence, the first of this reply, is it synthesized directly and the timer
     * started; later sentences are picked up by the buffer-progress callback or the timer. For
     * example the first sentence gives size 1 and starts synthesis, the second gives size 2 and
     * only waits.
     */
    private void setVoiceText(String data) {
        if (!data.isEmpty()) {
            text.add(data);
        }
        if (text.size() == 1) {
            // The first sentence's file uses the base path with one decoded suffix and no number;
            // later files are numbered from 2 by the timer and the buffer-progress callback.
            String path = getExternalFilesDir(StringFog.decrypt(new byte[]{}, new byte[]{})).getAbsolutePath() +
                    StringFog.decrypt(new byte[]{}, new byte[]{});
            int result = mTts.synthesizeToUri(data, path, mTtsListener);
            timer.start();

        }

    }

    /**
     * Rebuilds the list with its last row replaced: it copies the rows, drops the last one and
     * appends a new AI or coach row, for example [user, placeholder] becomes [user, new row].
     * isJldp selects coach or AI avatar and name, isRefresh puts the decoded retry label instead
     * of lastContent, and isShowCursor empties the content and turns the cursor on.
     */
    private void setData(boolean isJldp, boolean isRefresh, boolean isShowCursor) {
        recyclerView.removeAllViews();
        List<TrainChatContentModel> dataList = adapter.getDataList();
        List<TrainChatContentModel> trainChatContentModels = new ArrayList<>();
        trainChatContentModels.addAll(dataList);
        int i = trainChatContentModels.size() - 1;
        trainChatContentModels.remove(i);
        TrainChatContentModel dataEntity = new TrainChatContentModel();
        dataEntity.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isJldp) {
            dataEntity.setAvatar(detailModel.getCoach_avatar());
            dataEntity.setAiRoleName(detailModel.getCoach_role());
            dataEntity.setCoach(true);
        } else {
            dataEntity.setAvatar(detailModel.getAi_avatar());
            dataEntity.setAiRoleName(detailModel.getAi_role());
            dataEntity.setCoach(false);
        }
        if (isRefresh) {
            dataEntity.setContent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else {
            dataEntity.setContent(lastContent);
        }
        if (isShowCursor) {
            dataEntity.setContent("");
            adapter.isSHowCursor(true);
        }
        trainChatContentModels.add(dataEntity);
        // The adapter is cleared and refilled with the copy, so the shared placeholder object is
        // no longer in the list after this call.
        adapter.clear();
        adapter.addDataList(trainChatContentModels);
        adapter.notifyDataSetChanged();
    }


    /**
     * Updates the last row's text view in place without notifying the adapter: true shows the
     * decoded retry label and makes it tappable, false shows lastContent and disables it. It also
     * turns off the adapter's cursor flag and hides the row's cursor, and does nothing when that
     * row is not on screen.
     */
    private void setRecyclerView(boolean refresh) {
        int itemCount = adapter.getDataList().size() - 1;
        adapter.isSHowCursor(false);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(itemCount);

        if (viewHolder != null) {
            TextView time = viewHolder.itemView.findViewById(2131296392);

            if (refresh) {
                time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                time.setEnabled(true);
                time.setTextColor(ContextCompat.getColor(time.getContext(), 2131099806));
            } else {
                time.setText(lastContent);
                time.setEnabled(false);
                time.setTextColor(ContextCompat.getColor(time.getContext(), 2131099698));
            }
            View cursorView = viewHolder.itemView.findViewById(2131300261);
            cursorView.clearAnimation();
            cursorView.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both scroll containers are moved to the bottom, whichever one is visible.
     */
    private void scrollView() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        scrollView_face.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * When the newest fragment equals one of four decoded constants, lastContent is split on a
     * decoded delimiter and sentences not yet spoken are queued. The first time only the first
     * piece is queued; afterwards each piece not already in texts is queued in order, so for
     * pieces [A, B, C] with texts holding [A], B then C are queued. Identical sentences within one
     * reply are spoken once.
     */
    private void isSymbol(LastContentModel.Data entityObject, boolean isScroll) {
        if (isScroll) {
            YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099861));
        }
        StatusBarUtil.setStatusBarLightMode1(context);
        if (entityObject.getContent().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || entityObject.getContent().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
                || entityObject.getContent().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                entityObject.getContent().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {


            String s = StringFog.decrypt(new byte[]{}, new byte[]{});
            String delimiter = s;
            // String.split treats the delimiter as a regular expression and drops trailing empty
            // pieces.
            String[] tokens = lastContent.split(delimiter);
            int size = texts.size();
            if (size == 0) {
                setVoiceText(tokens[0]);
                texts.add(tokens[0]);
            } else {
                for (int o = 0; o < tokens.length; o++) {
                    if (!texts.contains(tokens[o])) {
                        setVoiceText(tokens[o]);
                        texts.add(tokens[o]);
                    }
                }
            }

        }
    }

    /**
     * Resets and configures the recognizer under decoded keys, passing resultType as one of them,
     * and starts listening with mRecognizerListener; it is called when audio permission has been
     * granted.
     */
    public void setParam() {
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), resultType);
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        mIat.setParameter(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        //开始听写
        mIat.startListening(mRecognizerListener);
    }

    /**
     * Merges one recognizer result into the running transcript: the parsed text is stored under
     * the result's sn key. When pgs equals a decoded constant, rg is stripped of two decoded
     * characters and split into a start and end number, and the entries keyed by those numbers as
     * strings are removed first; for example a range of 2 to 3 removes keys "2" and "3" before the
     * new piece is stored. The remaining values are joined in insertion order and shown.
     */
    private void printResult(RecognizerResult results) {

        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        String pgs = null;
        String rg = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            pgs = resultJson.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            rg = resultJson.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        if (pgs.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            String replace = rg.replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "").replace(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            String[] split = replace.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            int intBeg = Integer.parseInt(split[0]);
            int intend = Integer.parseInt(split[1]);

            for (int i = intBeg; i <= intend; i++) {
                mIatResults.remove(i + "");
            }
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        tv_user_voice.setText(resultBuffer.toString());
        //听写还在继续
        if (mIat.isListening()) {

            cl_voice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        // Both speech engines report their init code here, and it is only logged.
        @Override
        public void onInit(int code) {
            MBALog.d("", StringFog.decrypt(new byte[]{}, new byte[]{}) + code);

        }
    };

    /**
     * Entry point used by the coach and share buttons once the review has finished.
     */
    public void share() {
        getShare();
    }

    /**
     * 语音听写监听器
     */

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {

            // Recognition errors are only logged; the recording UI is left as it is.
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) +
                    error.getPlainDescription(true));

        }

        // When the recognizer detects the end of speech, the line is submitted automatically, the
        // same as pressing the button a second time.
        @Override
        public void onEndOfSpeech() {
            cl_voice.setVisibility(View.VISIBLE);

            voiceSendData();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), results.getResultString());
            if (isLast) {
                MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // Results are handled according to resultType: one decoded value goes through
            // printResult, another appends the raw string to buffer; results in other formats are
            // ignored.
            if (resultType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                printResult(results);
            } else if (resultType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                buffer.append(results.getResultString());
                tv_user_voice.setText(buffer.toString());
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // The session id is read from the event bundle only for logging.
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sid);
            }
        }
    };

    /**
     * 语音输入结束
     */
    private void voiceSendData() {
        // Ends recording and submits: the speech timer is cancelled and the recognizer stopped,
        // then the shown transcript becomes sendContent. An empty transcript restores the idle
        // button and toasts; otherwise speech is reset with the AI voice, the button is locked,
        // the cursor starts and userSub runs after 1000 ms.
        if (timer != null) {
            timer.cancel();
        }
        mIat.stopListening();
        mIat.cancel();
        sendContent = tv_user_voice.getText().toString();
        if (TextUtils.isEmpty(sendContent)) {
            voiceLottieView.setVisibility(View.GONE);
            voiceInput.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099698));
            MBAViewUtil.drawableTop(voiceInput, 2131232732);
            cl_voice.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
            layoutParams.setMargins(0, MBADimension.dip2px(32), 0, 0);
            voiceInput.setLayoutParams(layoutParams);
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            toolbar_tv_right.setEnabled(true);

        } else {
            cl_voice.setVisibility(View.GONE);
            // The AI voice is set up here so the reply that follows starts with empty sentence
            // queues and an empty audio folder.
            setTtsParam(ai_voice);
            voiceInput.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            MBAViewUtil.drawableTop(voiceInput, 2131232730);
            voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099835));

            voiceInput.setEnabled(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
            layoutParams.setMargins(0, MBADimension.dip2px(32), 0, 0);
            voiceInput.setLayoutParams(layoutParams);
            // Speed and progress are set to zero before hiding so the animation starts from the
            // beginning on the next recording.
            voiceLottieView.setSpeed(0);
            voiceLottieView.setProgress(0);
            voiceLottieView.setVisibility(View.GONE);

            cursorView.setVisibility(View.VISIBLE);
            AnimationUtils.flicker(cursorView);
            tv_user_voice.setText("");
            tv_data.setText("");
            isStartPlay = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    userSub();
                }
            }, 1000);
        }
    }

    /**
     * 语音合成（TTS）监听器
     */

    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        // Synthesis completion is not used; progress through the queue is driven by the
        // buffer-progress callback below and the timer.
        @Override
        public void onCompleted(SpeechError error) {

        }

        // 缓冲进度回调
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {

            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + percent);
            // At 100 percent the sentence at index mTtList.size() is recorded as done and the next
            // one, if any, is written to the next numbered file; for example with [A, B] queued,
            // finishing A makes num 1 and n 2, so B goes to the file numbered 2.
            if (percent == 100) {
                //合成成功后，将字段添加到mTtList列表中
                int s = mTtList.size();
                mTtList.add(text.get(s));
                int num = mTtList.size();
                int n = num + 1;
                if (num < text.size()) {
                    String path = getExternalFilesDir(StringFog.decrypt(new byte[]{}, new byte[]{})).getAbsolutePath() +
                            StringFog.decrypt(new byte[]{}, new byte[]{}) +
                            n + StringFog.decrypt(new byte[]{}, new byte[]{});
                    cunStr = text.get(num);
                    mTts.synthesizeToUri(cunStr, path, mTtsListener);
                }

                //如果语音未播放
                if (!isStartPlay) {
                    isStartPlay = true;
                    //延迟 500毫秒播放语音
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WavPlayer.getInstance().startPlay(filePath);
                        }
                    }, 500);
                } else {
                    // After playback has started, each further finished file calls
                    // getAllDataFileName on the audio folder instead of starting playback again.
                    WavPlayer.getInstance().getAllDataFileName(filePath);
                }

            }
        }


        //开始播放
        @Override
        public void onSpeakBegin() {

        }

        //暂停播放
        @Override
        public void onSpeakPaused() {
        }

        //播放进度回调
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // Speaking progress is only logged.
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + percent);
            MBALog.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + beginPos + StringFog.decrypt(new byte[]{}, new byte[]{}) + endPos);
        }

        //恢复播放回调接口
        @Override
        public void onSpeakResumed() {
        }


        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                byte[] buf = obj.getByteArray(StringFog.decrypt(new byte[]{}, new byte[]{}));

            }
        }
    };


    @Override
    public void onBackPressed() {
        if (successJldp || isBack) {
            finish();
        } else {
            ExitTrainPop.with(TrainStartActivity.this).setData(true)
                    .show(cl_toolbar);
            pop_bg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer and synthesizer, stops the speech timer and deletes the audio
        // folder when the screen is destroyed.
        super.onDestroy();
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        deleteGlideFolderFile(filePath, true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Single click dispatcher for every view that registered this activity as its listener.
        switch (v.getId()) {
            //返回
            case R.id.iv_close:
                // Closing the voice panel stops and cancels recognition without submitting and
                // restores the idle voice button.
                isStartVoice = false;
                toolbar_tv_right.setEnabled(true);
                mIat.stopListening();
                mIat.cancel();
                voiceLottieView.setVisibility(View.GONE);
                voiceInput.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                voiceInput.setTextColor(ContextCompat.getColor(voiceInput.getContext(), 2131099698));
                MBAViewUtil.drawableTop(voiceInput, 2131232732);
                cl_voice.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) voiceInput.getLayoutParams();
                layoutParams.setMargins(0, MBADimension.dip2px(32), 0, 0);
                voiceInput.setLayoutParams(layoutParams);

                break;
            case R.id.black:
                // The toolbar back arrow checks only successJldp, not isBack; before the review
                // finishes it opens the exit pop the same way onBackPressed does.
                hideKey();
                if (successJldp) {
                    onBackPressed();
                } else {
                    ExitTrainPop.with(TrainStartActivity.this).setData(true)
                            .show(cl_toolbar);
                    pop_bg.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_title:
                // The title toggles the data pop; when reopening, its second argument is true only
                // in face-to-face while the coach image is visible.
                if (popIsShow) {
                    popIsShow = false;
                    pop.dissmiss();
                    pop_bg.setVisibility(View.GONE);
                    MBAViewUtil.drawableRight(tvTitle, 2131231640);
                } else {

                    if (layout_facetoface.getVisibility() == View.VISIBLE) {
                        if (iv_face_coach.getVisibility() == View.VISIBLE) {

                            pop.setData(detailModel, true, true)
                                    .show(cl_toolbar);
                        } else {
                            pop.setData(detailModel, false, true)
                                    .show(cl_toolbar);
                        }
                    } else {
                        pop.setData(detailModel, false, true)
                                .show(cl_toolbar);
                    }

                    MBAViewUtil.drawableRight(tvTitle, 2131231647);
                    pop_bg.setVisibility(View.VISIBLE);
                    popIsShow = true;
                }

                break;
            case R.id.tv_coach_dp:
            case R.id.tv_face_coach:
            case R.id.cl_facetocoach:
                hideKey();
                tv_coach_dp.getText().toString();
                tv_face_coach.getText().toString();
                // The coach buttons start the review only when either label equals a decoded
                // constant; otherwise they share the result after a finished review or toast
                // before it.
                if (tv_coach_dp.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                        tv_face_coach.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // In face-to-face the panel switches to the coach image, voice and colors; in
                    // the list display the placeholder becomes a coach row with the cursor
                    // showing.
                    if (layout_facetoface.getVisibility() == View.VISIBLE) {
                        dataEntity1.setAvatar(detailModel.getCoach_image());
                        dataEntity1.setAiRoleName(detailModel.getAi_role());
                        setTtsParam(coach_voice);

                        tv_ai_role.setText(detailModel.getCoach_role());
                        ImageLoader.load(detailModel.getCoach_image()).into(coach_avatar);

                        cursorView.setVisibility(View.VISIBLE);
                        cursorView.setBackground(ContextCompat.getDrawable(cursorView.getContext(), 2131231018));
                        AnimationUtils.flicker(cursorView);
                        tv_data.setText("");

                        cl_toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099861));
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099861));
                        AnimationUtils.flicker(cursorView);
                        view_bg.setBackground(ContextCompat.getDrawable(view_bg.getContext(), 2131231159));
                        cl_voice.setBackgroundColor(ContextCompat.getColor(cl_voice.getContext(), 2131100315));
                        cl_voice_data.setBackgroundColor(ContextCompat.getColor(cl_voice_data.getContext(), 2131099861));
                        MBAViewUtil.setCorner(cl_voice_data, 16);
                        iv_face_coach.setVisibility(View.VISIBLE);
                        iv_bubble.setBackground(ContextCompat.getDrawable(context, 2131232735));
                        cl_facetocoach.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        dataEntity1.setAvatar(detailModel.getCoach_avatar());
                        dataEntity1.setCoach(true);


                        dataEntity1.setAiRoleName(detailModel.getCoach_role());
                        cursorView.setVisibility(View.VISIBLE);
                        cursorView.setBackground(ContextCompat.getDrawable(cursorView.getContext(), 2131231018));
                        AnimationUtils.flicker(cursorView);
                        adapter.isSHowCursor(true);
                        adapter.isJldp(true);
                    }


                    dataEntity1.setUserRole(StringFog.decrypt(new byte[]{}, new byte[]{}));


                    adapter.addData(dataEntity1);
                    // lastContent is cleared and playback re-armed before the review stream opens.
                    lastContent = "";

                    isStartPlay = false;
                    toolbar_tv_right.setEnabled(false);
                    remark();
                } else {
                    if (!successJldp) {
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {

                        share();
                    }
                }


                break;
            case R.id.tv_right:
                // The toolbar button toggles between the two displays by its current label;
                // switching into face-to-face resets speech with the coach voice when the coach
                // entry is visible and the AI voice otherwise, which empties the sentence queues.
                hideKey();
                if (toolbar_tv_right.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    toolbar_tv_right.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    layout_facetoface.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099890));
                    StatusBarUtil.setStatusBarLightMode1(context);
                    cl_toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099890));
                    // Coming back to the list display scrolls it to the latest row.
                    scrollView();

                } else {
                    toolbar_tv_right.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (cl_facetocoach.getVisibility() == View.VISIBLE) {
                        setTtsParam(coach_voice);

                    } else {
                        setTtsParam(ai_voice);
                    }
                    layout_facetoface.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    if (iv_face_coach.getVisibility() == View.VISIBLE) {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099861));
                        cl_toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099861));
                    } else {
                        YCAppBar.setStatusBarColor(context, ContextCompat.getColor(context, 2131099890));
                        cl_toolbar.setBackgroundColor(ContextCompat.getColor(context, 2131099890));

                    }
                    StatusBarUtil.setStatusBarLightMode1(context);
                }
                break;

            case R.id.tv_end:
            // Both end buttons open the exit pop in its non-leaving form; confirming it switches
            // to the coach review through setEixtDismiss.
            case R.id.tv_face_end:
                hideKey();
                scrollView();
                ExitTrainPop.with(TrainStartActivity.this).setData(false)
                        .show(cl_toolbar);
                pop_bg.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_text_train_agin:
            case R.id.tv_train_agin:
                // Retraining reopens the route with appId and a decoded flag and closes this
                // screen, and is allowed only after the review has finished.
                if (!successJldp) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    Map<String, Object> param = new HashMap<>();
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), appId);
                    param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
                    finish();

                }
                break;
            case R.id.tv_share:
                if (!successJldp) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else {

                    share();
                }


                break;
            case R.id.tv_data:
                // The face-to-face text acts as a retry button only while it shows the decoded
                // retry label; it disables itself until the reopened stream answers.
                if (tv_data.getText().toString().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    sseLastContent();

                    cursorView.setVisibility(View.VISIBLE);
                    AnimationUtils.flicker(cursorView);
                    tv_data.setText("");
                    tv_data.setEnabled(false);

                }

                break;

            case R.id.tv_voice_input:

            // The voice button and the microphone animation share the same two-state handler.
            case R.id.lottie_microphone:
                clickVoiceInput();
                break;


            // Sending typed text: an empty box toasts and re-enables the toggle; otherwise the
            // line is submitted and the cursor shown while the toggle stays disabled until the
            // stream ends.
            case R.id.send:
                scrollView();
                hideKey();
                sendContent = tvInput.getText().toString();
                if (TextUtils.isEmpty(sendContent)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    toolbar_tv_right.setEnabled(true);

                } else {

                    userSub();

                    cursorView.setVisibility(View.VISIBLE);
                    AnimationUtils.flicker(cursorView);
                    toolbar_tv_right.setEnabled(false);


                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the keyboard: hides send, brings the end button back once a reply has finished,
     * clears the edit box focus and asks the input method manager, obtained under a decoded
     * service name, to hide the soft input for that window.
     */
    private void hideKey() {
        sendBtn.setVisibility(View.GONE);
        if (isShowEnd) {
            tvEnd.setVisibility(View.VISIBLE);
        }
        tvInput.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
        manager.hideSoftInputFromWindow(tvInput.getWindowToken(), 0);
    }


}
