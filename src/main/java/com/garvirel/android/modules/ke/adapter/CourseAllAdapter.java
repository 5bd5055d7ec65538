/*
 * Shows a user's course overview as a list with three kinds of rows (section titles, item rows and
 * footer rows), picking the row kind from the view type the base adapter passes in. Item rows read
 * each model's data type to choose one of three bind paths (study, task or certificate), which
 * fill the title, type label, sign text and progress circle. On tap, an item row logs a custom
 * event and opens a screen through the router. A footer row switches the hosting activity's tab
 * instead.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.controller.MyCourseActivity;
import com.garvirel.android.modules.ke.app.model.CourseAllModelWrap;
import com.garvirel.android.modules.ke.app.view.ProgressView;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseMulViewHolder;
import com.garvirel.android.modules.main.app.controller.NeedJsWebActivity;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseAllAdapter extends MBABaseMulAdapter {

    /**
     * Compares the given type with one fixed constant, so that study and task rows can choose
     * between two type labels.
     */
    private boolean isCourse(String type) {
        return TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), type);
    }

    /**
     * View type 1 gives a section holder and 2 gives an item holder; any other value, including 0
     * or a negative number, falls through to the footer holder.
     */
    @Override
    protected MBABaseMulViewHolder getViewHolder(View view, int viewType) {
        if (viewType == 1)
            return new SectionHolder(view);
        else if (viewType == 2)
            return new ListHolder(view);
        else
            return new FootHolder(view);
    }

    /**
     * Uses the same 1 / 2 / other split as getViewHolder, so each holder is inflated with the
     * layout whose ids it looks up.
     */
    @Override
    protected int layoutId(int viewType) {
        if (viewType == 1)
            return 2131493644;
        else if (viewType == 2)
            return 2131493469;
        else
            return 2131493642;
    }

    /**
     * Binds only the title of a section header row.
     */
    class SectionHolder extends MBABaseMulViewHolder<CourseAllModelWrap> {
        TextView tvTitle;

        public SectionHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(CourseAllModelWrap data) {
            tvTitle.setText(data.getTitle());
        }

    }

    /**
     * Item row holding a title, a type label, a sign line, a status label and a ProgressView that
     * the deal methods fill in.
     */
    class ListHolder extends MBABaseMulViewHolder<CourseAllModelWrap> {
        TextView tvTitle;
        TextView tvType;
        TextView tvSigns;
        TextView tvEnable;
        ProgressView progressView;

        public ListHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvType = view.findViewById(R.id.tv_type);
            tvSigns = view.findViewById(R.id.tv_signs);
            tvEnable = view.findViewById(R.id.tv_enable);
            progressView = view.findViewById(R.id.progress_view);
        }

        @Override
        public void bindData(final CourseAllModelWrap model) {
            progressView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            final String dataType = model.getDataType();

            // Only one of the three deal methods runs. If the data type matches none of them, the
            // recycled views keep whatever the previous bind left in them.
            if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                dealStudyData(model);
            } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                dealTaskData(model);
            } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                dealCertificate(model);
            }

            // A new listener is set on every bind, and it captures this model and data type, so a
            // tap always acts on the row's current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        CustomEventUtil.setCustomEvent(itemView.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The event is logged before this state check, so a tap on a row in any
                        // other state is still counted but opens nothing.
                        if (!TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getState())) {
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();

                        // Both branches put the id as a string under one key, and differ only in
                        // the number under the second key (2 or 1) and in the route they open.
                        if (TextUtils.equals(model.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 2);

                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        } else {
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }

                    } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {

                        // Logs the event, then either builds web params from the model URL or
                        // routes with only the id as a string.
                        CustomEventUtil.setCustomEvent(itemView.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        Map<String, Object> map = new HashMap<>();
                        if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            map = NeedJsWebActivity.params(model.getUrl(), true);
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        } else {
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getId() + "");
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                        }

                    } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        CustomEventUtil.setCustomEvent(itemView.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Unlike the branch above, this one passes false as the second argument to
                        // NeedJsWebActivity.params.
                        Map<String, Object> map = NeedJsWebActivity.params(model.getUrl(), false);
                        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    }


                }
            });


        }

        /**
         * Hides the type and status labels, because certificate rows show only a title, the
         * progress circle and the key line.
         */
        private void dealCertificate(CourseAllModelWrap data) {
            tvEnable.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            tvTitle.setText(data.getTitle());
            progressView.setViewType(0);
            // TextUtils.isEmpty is true for both null and empty strings. Writing the literal back
            // into the model keeps the concatenation below from adding the word null.
            if (TextUtils.isEmpty(data.getKey())) {
                // no certificate key yet
                data.setKey("");
                progressView.setCircelColor(2131099982);
                progressView.setShadowColor(2131099982);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                progressView.setCircelColor(2131100139);
                progressView.setShadowColor(2131100139);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // The key is appended after a fixed prefix, and it is read after the branch above, so
            // it sees the normalised value.
            tvSigns.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getKey());
        }

        /**
         * Makes both labels visible first, because a recycled holder may still have them hidden
         * from an earlier certificate bind.
         */
        private void dealStudyData(CourseAllModelWrap data) {
            tvEnable.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);

            tvTitle.setText(data.getTitle());
            progressView.setViewType(0);

            if (isCourse(data.getType())) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            // The status label is hidden only when the state equals this one constant, and is
            // shown for every other state, including null.
            if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                tvEnable.setVisibility(View.GONE);
            } else {
                tvEnable.setVisibility(View.VISIBLE);
            }
            tvSigns.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getSigns() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            progressView.setProgressText(data.getListen_radio() + StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Only an exact value of 100 takes the first colour and description; for example, 99
            // or 101 both take the second set.
            if (data.getListen_radio() == 100) {
                progressView.setCircelColor(2131100139);
                progressView.setShadowColor(2131100139);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                progressView.setCircelColor(2131099982);
                progressView.setShadowColor(2131099982);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }


        /**
         * Unlike dealStudyData, this method sets no label visibility, so a holder last used for a
         * certificate row keeps both labels hidden.
         */
        private void dealTaskData(CourseAllModelWrap data) {
            tvTitle.setText(data.getTitle());

            if (isCourse(data.getType())) {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                tvType.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            progressView.setViewType(0);

            // The colour choice here runs the other way from the certificate path: a matching
            // state takes the colour that the certificate path uses for a missing key.
            if (TextUtils.equals(data.getState(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                progressView.setCircelColor(2131099982);
                progressView.setShadowColor(2131099982);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                progressView.setCircelColor(2131100139);
                progressView.setShadowColor(2131100139);
                progressView.setDesText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Footer row whose title, when tapped, moves the host screen to tab 1, 2 or 3 according to the
     * row's data type.
     */
    class FootHolder extends MBABaseMulViewHolder<CourseAllModelWrap> {
        private TextView tvTitle;

        public FootHolder(final View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(final CourseAllModelWrap data) {
            tvTitle.setText(data.getTitle());
            final String dataType = data.getDataType();

            // The item view's context is cast to MyCourseActivity, so this adapter must be hosted
            // by that activity, or a tap throws ClassCastException. A data type matching none of
            // the three constants does nothing.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        ((MyCourseActivity) (itemView.getContext())).setTab(1);
                    } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        ((MyCourseActivity) (itemView.getContext())).setTab(2);
                    } else if (TextUtils.equals(dataType, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        ((MyCourseActivity) (itemView.getContext())).setTab(3);
                    }
                }
            });
        }
    }

}
